package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConvertImage$4 extends WindowAdapter
{
    private final ConvertImage image;

    ConvertImage$4(ConvertImage image)
    {
        this.image = image;
    }

    public void windowClosing(WindowEvent evt)
    {
        image.exitForm(evt);
    }

    public void windowDeactivated(WindowEvent evt)
    {
        image.formWindowDeactivated(evt);
    }
}
