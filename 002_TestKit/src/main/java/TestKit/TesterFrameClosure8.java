package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TesterFrameClosure8 extends WindowAdapter
{
            private final TesterFrame frame;

            TesterFrameClosure8(TesterFrame frame)
            {
                this.frame = frame;
            }

            public void windowClosing(WindowEvent evt)
            {
                frame.exitForm(evt);
            }
}
