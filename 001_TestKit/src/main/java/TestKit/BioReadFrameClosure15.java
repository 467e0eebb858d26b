package TestKit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BioReadFrameClosure15 implements ChangeListener {
    private final BioReadFrame.DateTimeEditor editor;

    BioReadFrameClosure15(BioReadFrame.DateTimeEditor editor) {
        this.editor = editor;
    }

    public void stateChanged(ChangeEvent changeevent) {
        this.editor.setCurField();
    }
}
