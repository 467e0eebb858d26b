/*
 * Sends the frame's window-closing event to TestKitFrame.exitForm. Every other window event keeps
 * WindowAdapter's empty default.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestKitFrameCloseListener extends WindowAdapter
{
    private final TestKitFrame frame;

    TestKitFrameCloseListener(TestKitFrame frame)
    {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent evt)
    {
        frame.exitForm(evt);
    }
}
