package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TesterFrameClosure31 implements ActionListener
{
            private final TesterFrame.previewPassword preview;

            TesterFrameClosure31(TesterFrame.previewPassword preview)
            {
                this.preview = preview;
            }

            public void actionPerformed(ActionEvent e)
            {
                System.exit(0);
            }
}
