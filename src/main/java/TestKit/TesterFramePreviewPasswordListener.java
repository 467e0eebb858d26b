/*
 * Validates the preview dialog's password the same way as TesterFramePreviewAcceptListener. A
 * match disposes the dialog; otherwise numberTries grows and an error message appears.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

class TesterFramePreviewPasswordListener implements ActionListener
{
            private final JPasswordField passwordPrev ;
            private final TesterFrame.previewPassword preview;

            TesterFramePreviewPasswordListener(TesterFrame.previewPassword preview, JPasswordField passwordPrev)
            {
                this.preview = preview;
                this.passwordPrev = passwordPrev;
            }

            public void actionPerformed(ActionEvent e)
            {
                if (preview.frame.isPasswordCorrect(passwordPrev.getPassword(), preview.frame.TestPassField))
                    preview.dispose();
                else
                {
                    // numberTries lives on the preview object, so every listener holding that
                    // preview adds to one shared count toward the exit limit.
                    preview.numberTries++;
                    JOptionPane.showMessageDialog (new JFrame(), "Invalid password.\n","Tester",JOptionPane.ERROR_MESSAGE);
                    // Quit after the third failed attempt
                    if (preview.numberTries > 2)
                        System.exit(0);
                }
            }
}
