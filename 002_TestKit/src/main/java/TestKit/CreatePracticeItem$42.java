package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItem$42 extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItem$42(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
