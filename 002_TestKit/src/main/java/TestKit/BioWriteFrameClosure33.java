package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameClosure33 extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameClosure33(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
