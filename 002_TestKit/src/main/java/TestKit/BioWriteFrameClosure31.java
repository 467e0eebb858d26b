package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameClosure31 extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameClosure31(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
