/*
 * Forwards every keyTyped event to formKeyTyped of the QualitativeItem given at construction;
 * presses and releases are ignored.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class QualitativeItemKeyListener extends KeyAdapter
{
    private final QualitativeItem item;

    QualitativeItemKeyListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
