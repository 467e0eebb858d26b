/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored
 * CreateSurveyItem; focus loss keeps FocusAdapter's empty default behaviour.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateSurveyItemCopiedItemFocusListener extends FocusAdapter
{
    private final CreateSurveyItem item;

    CreateSurveyItemCopiedItemFocusListener(CreateSurveyItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
