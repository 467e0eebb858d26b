package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPreviousClosure8 extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPreviousClosure8(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyPressed(KeyEvent evt)
    {
        previous.DirListKeyPressed(evt);
    }
}
