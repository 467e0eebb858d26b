package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateSurveyItemClosure4 extends KeyAdapter
{
    private final CreateSurveyItem item;

    CreateSurveyItemClosure4(CreateSurveyItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
