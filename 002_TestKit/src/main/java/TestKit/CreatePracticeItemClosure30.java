package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItemClosure30 extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemClosure30(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
