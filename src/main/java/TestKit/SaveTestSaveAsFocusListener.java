/*
 * Hands every focus-gained event of the component it is attached to on to TextFocusGained of its
 * SaveTest.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SaveTestSaveAsFocusListener extends FocusAdapter {
    private final SaveTest saveTest;
    
    SaveTestSaveAsFocusListener(SaveTest test) {
        this.saveTest = test;
    }

    public void focusGained(FocusEvent evt) {
        saveTest.TextFocusGained(evt);
    }
}
