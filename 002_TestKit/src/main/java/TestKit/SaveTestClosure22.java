package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SaveTestClosure22 extends WindowAdapter {
    private final SaveTest saveTest;
    
    SaveTestClosure22(SaveTest test) {
        this.saveTest = test;
    }

    public void windowClosed(WindowEvent evt) {
           saveTest.listDirectory( saveTest.ToCombo.getSelectedItem().toString(), "T" );
    }
    
}
