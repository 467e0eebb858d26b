/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored
 * CreatePracticeItem; focus loss keeps FocusAdapter's empty default and does nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItemCopiedItemFocusListener extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemCopiedItemFocusListener(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
