/*
 * Calls closeDialog of its TestConverterFrom, with the event, when the user asks to close the
 * window this listener is added to.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestConverterFromCloseListener extends WindowAdapter
{
    private final TestConverterFrom converter;

    TestConverterFromCloseListener(TestConverterFrom converter)
    {
        this.converter = converter;
    }

    public void windowClosing(WindowEvent evt)
    {
        converter.closeDialog(evt);
    }
}
