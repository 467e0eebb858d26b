/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored CreateTestItem;
 * focus loss keeps FocusAdapter's empty default and does nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTestItemInsertedItemOptionFocusListener extends FocusAdapter
{
    private final CreateTestItem item;

    CreateTestItemInsertedItemOptionFocusListener(CreateTestItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
