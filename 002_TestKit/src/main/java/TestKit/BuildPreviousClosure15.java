package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BuildPreviousClosure15 extends FocusAdapter
{
    private final BuildPrevious previous;

    BuildPreviousClosure15(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void focusGained(FocusEvent evt)
    {
        previous.TextFocusGained(evt);
    }
}
