package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPrevious$3 extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPrevious$3(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyTyped(KeyEvent evt)
    {
        previous.formKeyTyped(evt);
    }
}
