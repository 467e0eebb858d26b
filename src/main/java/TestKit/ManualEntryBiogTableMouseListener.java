/*
 * Forwards each mouse press on the component it is attached to, unchanged, to the ManualEntry's
 * BiogTableMousePressed.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ManualEntryBiogTableMouseListener extends MouseAdapter
{
    private final ManualEntry entry;

    ManualEntryBiogTableMouseListener(ManualEntry entry)
    {
        this.entry = entry;
    }

    public void mousePressed(MouseEvent evt)
    {
        entry.BiogTableMousePressed(evt);
    }
}
