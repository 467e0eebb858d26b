package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MarkQualitativeClosure5 extends FocusAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeClosure5(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void focusGained(FocusEvent evt)
    {
        qualitative.CommentTPFocusGained(evt);
    }
}
