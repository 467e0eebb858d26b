/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored
 * CreatePracticeItem; focus loss keeps FocusAdapter's empty default and does nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItemAddedItemOptionFocusListener extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemAddedItemOptionFocusListener(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
