package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPrevious$8 extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPrevious$8(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyPressed(KeyEvent evt)
    {
        previous.DirListKeyPressed(evt);
    }
}
