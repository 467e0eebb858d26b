package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineAlbumPageClosure4
	extends KeyAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageClosure4(DefineAlbumPage page) {
		this.page = page;
	}
	public void keyTyped(KeyEvent e) {
		page.formKeyTyped(e);
	}
}
