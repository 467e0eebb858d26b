/*
 * Forwards the help button's action from a clock example to the tester frame that example holds.
 * It calls HelpButtonActionPerformed on example.frame with the event unchanged.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TesterFrameClockHelpListener implements ActionListener
{
            private final TesterFrame.ClockExample example;

            TesterFrameClockHelpListener(TesterFrame.ClockExample example)
            {
                this.example = example;
            }

            public void actionPerformed(ActionEvent e)
            {
                example.frame.HelpButtonActionPerformed(e);
            }
}
