package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestKitFrameClosure3 extends WindowAdapter
{
    private final TestKitFrame frame;

    TestKitFrameClosure3(TestKitFrame frame)
    {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent evt)
    {
        frame.exitForm(evt);
    }
}
