/*
 * Passes each focus-gained event to the given BuildPrevious's TextFocusGained; focus loss uses
 * FocusAdapter's empty default.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class BuildPreviousNewTestFocusListener extends FocusAdapter
{
    private final BuildPrevious previous;

    BuildPreviousNewTestFocusListener(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void focusGained(FocusEvent evt)
    {
        previous.TextFocusGained(evt);
    }
}
