/*
 * Passes every key typed on the component it listens to into formKeyTyped of the DefineType it was
 * built with.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineTypeKeyListener extends KeyAdapter
{
    private final DefineType type;

    DefineTypeKeyListener(DefineType type)
    {
        this.type = type;
    }

    public void keyTyped(KeyEvent evt)
    {
        type.formKeyTyped(evt);
    }
}
