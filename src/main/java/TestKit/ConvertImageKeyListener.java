/*
 * Passes each key-typed event to the given ConvertImage's formKeyTyped; presses and releases use
 * KeyAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConvertImageKeyListener extends KeyAdapter
{
    private final ConvertImage image;

    ConvertImageKeyListener(ConvertImage image)
    {
        this.image = image;
    }

    public void keyTyped(KeyEvent evt)
    {
        image.formKeyTyped(evt);
    }
}
