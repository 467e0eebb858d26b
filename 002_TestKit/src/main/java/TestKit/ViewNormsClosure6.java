package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys on to {@link ViewNorms}.
 * 
 */
class ViewNormsClosure6 extends KeyAdapter 
{
    private final ViewNorms norms;

    ViewNormsClosure6( ViewNorms norms ) 
    {
        this.norms = norms;
    }

    public void keyTyped(KeyEvent Event) 
    {
        norms.formKeyTyped(Event);
    }
}
