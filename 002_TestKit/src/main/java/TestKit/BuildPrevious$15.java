package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BuildPrevious$15 extends FocusAdapter
{
    private final BuildPrevious previous;

    BuildPrevious$15(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void focusGained(FocusEvent evt)
    {
        previous.TextFocusGained(evt);
    }
}
