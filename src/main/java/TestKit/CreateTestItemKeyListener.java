/*
 * Forwards each key-typed event to formKeyTyped on the stored CreateTestItem; key presses and
 * releases are not handled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateTestItemKeyListener extends KeyAdapter
{
    private final CreateTestItem item;

    CreateTestItemKeyListener(CreateTestItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
