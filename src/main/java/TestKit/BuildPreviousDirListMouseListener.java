/*
 * Passes each mouse click to the given BuildPrevious's DirListMouseClicked; other mouse events use
 * MouseAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuildPreviousDirListMouseListener extends MouseAdapter
{
    private final BuildPrevious previous;

    BuildPreviousDirListMouseListener(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void mouseClicked(MouseEvent evt)
    {
        previous.DirListMouseClicked(evt);
    }
}
