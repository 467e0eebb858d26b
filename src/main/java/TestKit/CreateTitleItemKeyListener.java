/*
 * Forwards each key-typed event to formKeyTyped on the stored CreateTitleItem; key presses and
 * releases are not handled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateTitleItemKeyListener extends KeyAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemKeyListener(CreateTitleItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
