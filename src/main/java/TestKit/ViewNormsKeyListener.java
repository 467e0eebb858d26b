/*
 * Only keyTyped is overridden here. Pressed and released keys in the norms window keep
 * KeyAdapter's empty defaults and are never forwarded.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes typed keys on to {@link ViewNorms}.
 * 
 */
class ViewNormsKeyListener extends KeyAdapter 
{
    private final ViewNorms norms;

    ViewNormsKeyListener( ViewNorms norms ) 
    {
        this.norms = norms;
    }

    public void keyTyped(KeyEvent Event) 
    {
        norms.formKeyTyped(Event);
    }
}
