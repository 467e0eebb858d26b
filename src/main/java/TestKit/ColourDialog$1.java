/*
 * Forwards the dialog's window-closing and window-deactivated events to ColourDialog, so the close
 * box disposes the dialog and deactivation runs its empty handler.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ColourDialog$1 extends WindowAdapter
{
    private final ColourDialog dialog;

    ColourDialog$1(ColourDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent evt)
    {
        dialog.closeDialog(evt);
    }

    public void windowDeactivated(WindowEvent evt)
    {
        dialog.formWindowDeactivated(evt);
    }
}
