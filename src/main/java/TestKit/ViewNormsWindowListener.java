package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listen for window events that happen on the {@link ViewNorms} window. 
 * 
 */
class ViewNormsWindowListener extends WindowAdapter {

	private final ViewNorms norms;

    ViewNormsWindowListener( ViewNorms norms ){
		this.norms = norms;
	}

    /**
     * Closing and deactivation are forwarded; other window events keep the empty WindowAdapter
     * defaults.
     */
    public void windowClosing(WindowEvent Event) {
		norms.exitForm(Event);
	} 

    public void windowDeactivated(WindowEvent Event){
		norms.formWindowDeactivated(Event);
	}

}
