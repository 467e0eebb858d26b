/*
 * Forwards the closing request of the window it is added to, event included, to closeDialog of the
 * ResizeImage it was built with.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ResizeImageCloseListener extends WindowAdapter
{
    private final ResizeImage image;

    ResizeImageCloseListener(ResizeImage image)
    {
        this.image = image;
    }

    public void windowClosing(WindowEvent evt)
    {
        image.closeDialog(evt);
    }
}
