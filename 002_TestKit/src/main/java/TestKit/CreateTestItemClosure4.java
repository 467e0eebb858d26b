package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateTestItemClosure4 extends KeyAdapter
{
    private final CreateTestItem item;

    CreateTestItemClosure4(CreateTestItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
