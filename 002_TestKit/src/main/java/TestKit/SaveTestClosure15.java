package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SaveTestClosure15 extends FocusAdapter {
    private final SaveTest saveTest;
    
    SaveTestClosure15(SaveTest test) {
        this.saveTest = test;
    }

    public void focusGained(FocusEvent evt) {
        saveTest.TextFocusGained(evt);
    }
}
