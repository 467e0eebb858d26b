/*
 * Calls TextPaneFocusGained on the QualitativeItem given at construction whenever focus is gained;
 * focus loss is left unhandled.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QualitativeItemCopiedItemFocusListener extends FocusAdapter
{
    private final QualitativeItem item;

    QualitativeItemCopiedItemFocusListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
