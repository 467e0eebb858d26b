/*
 * Only keyTyped is overridden, so key presses and releases in the histogram window keep
 * KeyAdapter's empty defaults and never reach formKeyTyped.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys on to {@link ViewHistogram}.
 * 
 */
class ViewHistogramKeyListener extends KeyAdapter
{

    private final ViewHistogram histogram;

    ViewHistogramKeyListener( ViewHistogram histogram )
    {
        this.histogram = histogram;
    }

    public void keyTyped(KeyEvent Event) 
    {
        histogram.formKeyTyped(Event);
    }
}
