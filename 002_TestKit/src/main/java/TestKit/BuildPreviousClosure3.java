package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPreviousClosure3 extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPreviousClosure3(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyTyped(KeyEvent evt)
    {
        previous.formKeyTyped(evt);
    }
}
