/*
 * Ends the whole program with exit status 0 whenever the cancel action fires. Nothing is saved or
 * disposed first, and the event is not examined.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TesterFramePreviewCancelListener implements ActionListener
{
            private final TesterFrame.previewPassword preview;

            TesterFramePreviewCancelListener(TesterFrame.previewPassword preview)
            {
                this.preview = preview;
            }

            public void actionPerformed(ActionEvent e)
            {
                System.exit(0);
            }
}
