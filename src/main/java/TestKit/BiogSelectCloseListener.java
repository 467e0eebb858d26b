/*
 * Sends each window-closing event to the BiogSelect given at construction, through its exitForm
 * method.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BiogSelectCloseListener extends WindowAdapter
{
    private final BiogSelect select;

    BiogSelectCloseListener(BiogSelect select)
    {
        this.select = select;
    }

    public void windowClosing(WindowEvent evt)
    {
        select.exitForm(evt);
    }
}
