package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateTitleItemClosure9 extends KeyAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemClosure9(CreateTitleItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
