package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SampleSelectClosure extends WindowAdapter {
    private final SampleSelect sampleSelect;
    
    SampleSelectClosure(SampleSelect select) {
        this.sampleSelect = select;
    }

    public void windowClosing(WindowEvent evt) {
        sampleSelect.exitForm(evt);
    }
    
    public void windowDeactivated(WindowEvent evt) {
        sampleSelect.formWindowDeactivated(evt);
    }
    
}
