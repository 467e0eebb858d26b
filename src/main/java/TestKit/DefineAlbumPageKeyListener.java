/*
 * Forwards each key-typed event to formKeyTyped on the stored DefineAlbumPage; other key events
 * are ignored.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineAlbumPageKeyListener
	extends KeyAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageKeyListener(DefineAlbumPage page) {
		this.page = page;
	}
	public void keyTyped(KeyEvent e) {
		page.formKeyTyped(e);
	}
}
