package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BiogSelectClosure extends WindowAdapter
{
    private final BiogSelect select;

    BiogSelectClosure(BiogSelect select)
    {
        this.select = select;
    }

    public void windowClosing(WindowEvent evt)
    {
        select.exitForm(evt);
    }
}
