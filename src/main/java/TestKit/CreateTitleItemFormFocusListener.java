/*
 * Splits focus changes for the stored CreateTitleItem: a gain goes to formFocusGained and a loss
 * goes to formFocusLost, each receiving the original event.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateTitleItemFormFocusListener extends FocusAdapter
{
    private final CreateTitleItem item;

    CreateTitleItemFormFocusListener(CreateTitleItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.formFocusGained(evt);
    }

    public void focusLost(FocusEvent evt)
    {
        item.formFocusLost(evt);
    }
}
