/*
 * Passes each focus-gained event to the owning BioWriteFrame's TextFocusGained; focus loss falls
 * to FocusAdapter's empty default.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameEDDefault3FocusListener extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameEDDefault3FocusListener(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
