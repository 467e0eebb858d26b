package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TestConverterFromClosure2 extends WindowAdapter
{
    private final TestConverterFrom converter;

    TestConverterFromClosure2(TestConverterFrom converter)
    {
        this.converter = converter;
    }

    public void windowClosing(WindowEvent evt)
    {
        converter.closeDialog(evt);
    }
}
