/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored CreateTitleItem;
 * focus loss keeps FocusAdapter's empty default behaviour.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTitleItemAddedItemFocusListener extends FocusAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemAddedItemFocusListener(CreateTitleItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
