/*
 * Hands each focusGained event to TextPaneFocusGained of the QualitativeItem it was constructed
 * with; focus loss is left unhandled.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QualitativeItemLoadedItemFocusListener extends FocusAdapter
{
    private final QualitativeItem item;

    QualitativeItemLoadedItemFocusListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
