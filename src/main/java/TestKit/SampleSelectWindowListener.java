/*
 * Routes two window events to the SampleSelect it holds: closing goes to exitForm and deactivation
 * goes to formWindowDeactivated, each with the event unchanged.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SampleSelectWindowListener extends WindowAdapter {
    private final SampleSelect sampleSelect;
    
    SampleSelectWindowListener(SampleSelect select) {
        this.sampleSelect = select;
    }

    public void windowClosing(WindowEvent evt) {
        sampleSelect.exitForm(evt);
    }
    
    public void windowDeactivated(WindowEvent evt) {
        sampleSelect.formWindowDeactivated(evt);
    }
    
}
