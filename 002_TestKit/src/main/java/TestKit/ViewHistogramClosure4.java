package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys on to {@link ViewHistogram}.
 * 
 */
class ViewHistogramClosure4 extends KeyAdapter
{

    private final ViewHistogram histogram;

    ViewHistogramClosure4( ViewHistogram histogram )
    {
        this.histogram = histogram;
    }

    public void keyTyped(KeyEvent Event) 
    {
        histogram.formKeyTyped(Event);
    }
}
