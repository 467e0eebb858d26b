/*
 * Passes each key-typed event to the BioWriteFrame's formKeyTyped; presses and releases use
 * KeyAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BioWriteFrameKeyListener extends KeyAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameKeyListener(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void keyTyped(KeyEvent evt)
    {
        frame.formKeyTyped(evt);
    }
}
