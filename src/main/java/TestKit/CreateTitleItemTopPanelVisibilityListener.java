/*
 * Reports when a component is shown or hidden to the stored CreateTitleItem, through
 * TopPanelComponentShown and TopPanelComponentHidden; moves and resizes keep ComponentAdapter's
 * empty defaults.
 */
package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CreateTitleItemTopPanelVisibilityListener extends ComponentAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemTopPanelVisibilityListener(CreateTitleItem item)
    {
        this.item = item;
    }

    public void componentHidden(ComponentEvent evt)
    {
        item.TopPanelComponentHidden(evt);
    }

    public void componentShown(ComponentEvent evt)
    {
        item.TopPanelComponentShown(evt);
    }
}
