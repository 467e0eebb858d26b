/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored
 * CreateSurveyItem; focus loss keeps FocusAdapter's empty default and does nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateSurveyItemDefaultInstructionsFocusListener extends FocusAdapter
{
    private final CreateSurveyItem item;

    CreateSurveyItemDefaultInstructionsFocusListener(CreateSurveyItem item)
    {
        this.item = item;
    }

    public void focusGained(FocusEvent evt)
    {
        item.TextPaneFocusGained(evt);
    }
}
