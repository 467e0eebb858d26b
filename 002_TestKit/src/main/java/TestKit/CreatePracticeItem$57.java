package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItem$57 extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItem$57(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
