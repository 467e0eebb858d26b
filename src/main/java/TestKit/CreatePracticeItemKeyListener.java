/*
 * Forwards each key-typed event to formKeyTyped on the CreatePracticeItem set at construction; key
 * presses and releases are not handled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreatePracticeItemKeyListener extends KeyAdapter
{
    private final CreatePracticeItem item;

    CreatePracticeItemKeyListener(CreatePracticeItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
