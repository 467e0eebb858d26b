/*
 * Calls the DateTimeEditor given at construction, through setCurField, on every change event this
 * listener receives.
 */
package TestKit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BioReadFrameCaretListener implements ChangeListener {
    private final BioReadFrame.DateTimeEditor editor;

    BioReadFrameCaretListener(BioReadFrame.DateTimeEditor editor) {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent changeevent) {
        this.editor.setCurField();
    }
}
