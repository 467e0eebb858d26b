package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineAlbumPageClosure33
	extends FocusAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageClosure33(DefineAlbumPage page) {
		this.page = page;
	}
	public void focusGained(FocusEvent e) {
		page.TextPaneFocusGained(e);
	}
}
