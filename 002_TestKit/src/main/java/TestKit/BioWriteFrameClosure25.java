package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameClosure25 extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameClosure25(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
