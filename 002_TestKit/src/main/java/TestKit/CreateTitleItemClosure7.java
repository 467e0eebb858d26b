package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTitleItemClosure7 extends FocusAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemClosure7(CreateTitleItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.formFocusGained(evt);
    }

    public void focusLost(FocusEvent evt)
    {
        item.formFocusLost(evt);
    }
}
