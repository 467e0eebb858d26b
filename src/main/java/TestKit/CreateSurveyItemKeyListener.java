/*
 * Forwards each key-typed event to formKeyTyped on the stored CreateSurveyItem; key presses and
 * releases are not handled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateSurveyItemKeyListener extends KeyAdapter
{
    private final CreateSurveyItem item;

    CreateSurveyItemKeyListener(CreateSurveyItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
