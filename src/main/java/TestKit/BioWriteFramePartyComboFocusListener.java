/*
 * Passes each focus-gained event to the owning BioWriteFrame's TextFocusGained; focus loss falls
 * to FocusAdapter's empty default.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFramePartyComboFocusListener extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFramePartyComboFocusListener(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
