/*
 * Forwards each key typed on the component it is registered with, unchanged, to
 * ManualEntry.formKeyTyped.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ManualEntryKeyListener extends KeyAdapter
{
    private final ManualEntry entry;

    ManualEntryKeyListener(ManualEntry entry)
    {
        this.entry = entry;
    }

    public void keyTyped(KeyEvent evt)
    {
        entry.formKeyTyped(evt);
    }
}
