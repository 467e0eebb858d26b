package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TesterFrameClosure11 implements ActionListener
{
            private final TesterFrame.ClockExample example;

            TesterFrameClosure11(TesterFrame.ClockExample example)
            {
                this.example = example;
            }

            public void actionPerformed(ActionEvent e)
            {
                example.frame.HelpButtonActionPerformed(e);
            }
}
