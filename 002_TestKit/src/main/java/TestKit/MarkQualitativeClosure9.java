package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MarkQualitativeClosure9 extends FocusAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeClosure9(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void focusGained(FocusEvent evt)
    {
        qualitative.CommentTPFocusGained(evt);
    }
}
