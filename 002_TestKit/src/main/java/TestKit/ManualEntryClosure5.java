package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ManualEntryClosure5 extends KeyAdapter
{
    private final ManualEntry entry;

    ManualEntryClosure5(ManualEntry entry)
    {
        this.entry = entry;
    }

    public void keyTyped(KeyEvent evt)
    {
        entry.formKeyTyped(evt);
    }
}
