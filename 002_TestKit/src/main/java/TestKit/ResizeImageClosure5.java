package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ResizeImageClosure5 extends WindowAdapter
{
    private final ResizeImage image;

    ResizeImageClosure5(ResizeImage image)
    {
        this.image = image;
    }

    public void windowClosing(WindowEvent evt)
    {
        image.closeDialog(evt);
    }
}
