package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreatePracticeItem$33 extends FocusAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItem$33(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
