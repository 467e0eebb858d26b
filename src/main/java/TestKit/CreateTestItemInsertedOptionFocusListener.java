/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored CreateTestItem;
 * focus loss keeps FocusAdapter's empty default behaviour.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTestItemInsertedOptionFocusListener extends FocusAdapter
{
    private final CreateTestItem item;

    CreateTestItemInsertedOptionFocusListener(CreateTestItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
