package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuildPrevious$10 extends MouseAdapter
{
    private final BuildPrevious previous;

    BuildPrevious$10(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void mouseClicked(MouseEvent evt)
    {
        previous.DirListMouseClicked(evt);
    }
}
