/*
 * Forwards key presses on the tester frame to TesterFrame.formKeyPressed. Key releases and typed
 * characters fall through to KeyAdapter's empty methods.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TesterFrameKeyListener extends KeyAdapter
{
            private final TesterFrame frame;

            TesterFrameKeyListener(TesterFrame frame)
            {
                this.frame = frame;
            }

            public void keyPressed(KeyEvent evt)
            {
                frame.formKeyPressed(evt);
            }
}
