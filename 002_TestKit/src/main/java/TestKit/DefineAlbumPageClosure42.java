package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineAlbumPageClosure42
	extends FocusAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageClosure42(DefineAlbumPage page) {
		this.page = page;
	}
	public void focusGained(FocusEvent e) {
		page.TextPaneFocusGained(e);
	}
}
