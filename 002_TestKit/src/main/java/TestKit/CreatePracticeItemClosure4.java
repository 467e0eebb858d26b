package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreatePracticeItemClosure4 extends KeyAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemClosure4(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
