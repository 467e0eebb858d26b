/*
 * Closing goes to exitForm and deactivation goes to formWindowDeactivated, each with the original
 * event. Opening, iconifying and the other window events fall to WindowAdapter's no-op methods.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes window closing and deactivation events on to {@link ViewHistogram}.
 * 
 */
class ViewHistogramWindowListener extends WindowAdapter
{

    private final ViewHistogram histogram;

    ViewHistogramWindowListener( ViewHistogram histogram )
    {
        this.histogram = histogram;
    }

    public void windowClosing(WindowEvent Event) 
    {
        histogram.exitForm(Event);
    }

    public void windowDeactivated(WindowEvent Event)
    {
        histogram.formWindowDeactivated(Event);
    }
}
