/*
 * Routes the tester frame's window-closing event to TesterFrame.exitForm. Opening, activation and
 * the other window events keep WindowAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TesterFrameCloseListener extends WindowAdapter
{
            private final TesterFrame frame;

            TesterFrameCloseListener(TesterFrame frame)
            {
                this.frame = frame;
            }

            public void windowClosing(WindowEvent evt)
            {
                frame.exitForm(evt);
            }
}
