/*
 * Forwards every focusGained event to TextPaneFocusGained of the QualitativeItem held since
 * construction; other focus events do nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QualitativeItemInsertedItemFocusListener extends FocusAdapter
{
    private final QualitativeItem item;

    QualitativeItemInsertedItemFocusListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
