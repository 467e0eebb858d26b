/*
 * Once the window it is added to has closed, relists the directory selected in the SaveTest
 * ToCombo, passing "T" as the second argument.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SaveTestNewDirCloseListener extends WindowAdapter {
    private final SaveTest saveTest;
    
    SaveTestNewDirCloseListener(SaveTest test) {
        this.saveTest = test;
    }

    public void windowClosed(WindowEvent evt) {
           saveTest.listDirectory( saveTest.ToCombo.getSelectedItem().toString(), "T" );
    }
    
}
