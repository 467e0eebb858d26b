package TestKit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DefineAlbumPageClosure52
	implements ChangeListener
{
	private final DefineAlbumPage.DateTimeEditor editor;

	 DefineAlbumPageClosure52(DefineAlbumPage.DateTimeEditor editor) {
		this.editor = editor;
	}
	public void stateChanged(ChangeEvent e) {
        editor.setCurField();
    }
}
