/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored
 * CreatePracticeItem; focus loss keeps FocusAdapter's empty default behaviour.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItemAddedItemFocusListener extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemAddedItemFocusListener(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
