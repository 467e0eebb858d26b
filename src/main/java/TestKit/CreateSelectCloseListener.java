/*
 * Hands the window-closing event to closeDialog on the stored CreateSelect; every other window
 * event keeps WindowAdapter's empty default.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSelectCloseListener extends WindowAdapter
{
    private final CreateSelect select;

    CreateSelectCloseListener(CreateSelect select)
    {
        this.select = select;
    }

    public void windowClosing(WindowEvent evt)
    {
        select.closeDialog(evt);
    }
}
