package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConvertImageClosure4 extends WindowAdapter
{
    private final ConvertImage image;

    ConvertImageClosure4(ConvertImage image)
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
