package TestKit;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/** An UndoHandler to listen for UndoableEdits. */

public class UndoHandler implements UndoableEditListener {

    /**
     * Owned by the caller and shared by reference; every edit received is added to it, so it must
     * not be null.
     */
    UndoManager undo;

    public UndoHandler(UndoManager undo) {
        this.undo = undo;
    }

    // Remember the edit
    public void undoableEditHappened(UndoableEditEvent e) {
        undo.addEdit(e.getEdit());
    }
}
