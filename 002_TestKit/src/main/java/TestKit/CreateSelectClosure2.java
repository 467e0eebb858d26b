package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSelectClosure2 extends WindowAdapter
{
    private final CreateSelect select;

    CreateSelectClosure2(CreateSelect select)
    {
        this.select = select;
    }

    public void windowClosing(WindowEvent evt)
    {
        select.closeDialog(evt);
    }
}
