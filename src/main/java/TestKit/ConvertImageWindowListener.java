/*
 * Routes two window events to the ConvertImage given at construction: closing goes to exitForm,
 * and deactivation goes to formWindowDeactivated, each with the event unchanged.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConvertImageWindowListener extends WindowAdapter
{
    private final ConvertImage image;

    ConvertImageWindowListener(ConvertImage image)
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
