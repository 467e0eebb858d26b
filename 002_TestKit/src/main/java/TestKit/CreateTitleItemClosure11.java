package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CreateTitleItemClosure11 extends ComponentAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemClosure11(CreateTitleItem item)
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
