package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ManualEntryClosure extends MouseAdapter
{
    private final ManualEntry entry;

    ManualEntryClosure(ManualEntry entry)
    {
        this.entry = entry;
    }

    public void mousePressed(MouseEvent evt)
    {
        entry.BiogTableMousePressed(evt);
    }
}
