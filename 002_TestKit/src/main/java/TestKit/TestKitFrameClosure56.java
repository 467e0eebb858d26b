package TestKit;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class TestKitFrameClosure56 extends ContainerAdapter
{
    private final TestKitFrame frame;

    TestKitFrameClosure56(TestKitFrame frame)
    {
        this.frame = frame;
    }

    public void componentAdded(ContainerEvent evt)
    {
        frame.TestKitWorkSpaceComponentAdded(evt);
    }

    public void componentRemoved(ContainerEvent evt)
    {
        frame.TestKitWorkSpaceComponentRemoved(evt);
    }
}
