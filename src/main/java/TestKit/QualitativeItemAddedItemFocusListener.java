/*
 * Forwards every focusGained event to TextPaneFocusGained of the QualitativeItem given at
 * construction; other focus events are ignored.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QualitativeItemAddedItemFocusListener extends FocusAdapter
{
    private final QualitativeItem item;

    QualitativeItemAddedItemFocusListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
