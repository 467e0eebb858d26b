package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BioReadFrameClosure extends WindowAdapter {
    private final BioReadFrame frame;

    BioReadFrameClosure(BioReadFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent windowevent) {
        frame.exitForm(windowevent);
    }
}
