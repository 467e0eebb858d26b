/*
 * Forwards both kinds of container change in the workspace to the frame. Additions go to
 * TestKitWorkSpaceComponentAdded and removals go to TestKitWorkSpaceComponentRemoved, each with
 * the original event.
 */
package TestKit;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class TestKitFrameWorkSpaceListener extends ContainerAdapter
{
    private final TestKitFrame frame;

    TestKitFrameWorkSpaceListener(TestKitFrame frame)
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
