/*
 * Hands each window-closing event to the given BioReadFrame's exitForm, so closing runs the
 * frame's own exit handling.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BioReadFrameCloseListener extends WindowAdapter {
    private final BioReadFrame frame;

    BioReadFrameCloseListener(BioReadFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent windowevent) {
        frame.exitForm(windowevent);
    }
}
