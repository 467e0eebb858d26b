/*
 * On every ChangeEvent it receives, tells the stored DefineAlbumPage.DateTimeEditor to run
 * setCurField; the event itself is not passed along.
 */
package TestKit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DefineAlbumPageCaretListener
	implements ChangeListener
{
	private final DefineAlbumPage.DateTimeEditor editor;

	 DefineAlbumPageCaretListener(DefineAlbumPage.DateTimeEditor editor) {
		this.editor = editor;
	}
	public void stateChanged(ChangeEvent e) {
        editor.setCurField();
    }
}
