package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** The Close Listener for the ShearImage frame class. */
class ShearCloseListener extends WindowAdapter {
    private final ShearImage dialog;
    
    ShearCloseListener( ShearImage dialog) {
        this.dialog = dialog;
    }
    
    /**
     * The event goes to closeDialog so the dialog handles its closing.
     */
    public void windowClosing ( WindowEvent ev) {
        dialog.closeDialog(ev);
    }
}
