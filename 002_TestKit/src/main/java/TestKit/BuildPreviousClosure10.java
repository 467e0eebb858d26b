package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuildPreviousClosure10 extends MouseAdapter
{
    private final BuildPrevious previous;

    BuildPreviousClosure10(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void mouseClicked(MouseEvent evt)
    {
        previous.DirListMouseClicked(evt);
    }
}
