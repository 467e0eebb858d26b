/*
 * Window listener that disposes its CombinedFrame when the user closes that window.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CombinedFrame$1 extends WindowAdapter {
    private final CombinedFrame frame;

    CombinedFrame$1(CombinedFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent windowevent) {
        frame.dispose();
    }
}
