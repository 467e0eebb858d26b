package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class QualitativeItemClosure4 extends KeyAdapter
{
    private final QualitativeItem item;

    QualitativeItemClosure4(QualitativeItem item)
    {
        this.item = item;
    }

    public void keyTyped(KeyEvent evt)
    {
        item.formKeyTyped(evt);
    }
}
