package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItem$43 extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItem$43(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
