/*
 * Passes each focus-gained event to the given BioWriteFrame's TextFocusGained; focus loss uses
 * FocusAdapter's empty default.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BioWriteFrameUDED3FocusListener extends FocusAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameUDED3FocusListener(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void focusGained(FocusEvent evt)
    {
        frame.TextFocusGained(evt);
    }
}
