package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTestItemClosure57 extends FocusAdapter
{
    private final CreateTestItem item;

    CreateTestItemClosure57(CreateTestItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
