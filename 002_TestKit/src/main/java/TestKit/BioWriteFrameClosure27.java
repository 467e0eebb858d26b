package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameClosure27 extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameClosure27(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
