/*
 * Passes each focusGained event to the TextPaneFocusGained method of the QualitativeItem it was
 * built with, ignoring focus loss.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QualitativeItemDefaultItemFocusListener extends FocusAdapter
{
    private final QualitativeItem item;

    QualitativeItemDefaultItemFocusListener(QualitativeItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
