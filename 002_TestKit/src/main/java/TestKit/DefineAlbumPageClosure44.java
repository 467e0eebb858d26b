package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineAlbumPageClosure44
	extends FocusAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageClosure44(DefineAlbumPage page) {
		this.page = page;
	}
	public void focusGained(FocusEvent e) {
		page.TextPaneFocusGained(e);
	}
}
