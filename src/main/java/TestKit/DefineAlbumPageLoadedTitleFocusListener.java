/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored DefineAlbumPage;
 * focus loss is left unhandled.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineAlbumPageLoadedTitleFocusListener
	extends FocusAdapter
{
	private final DefineAlbumPage page;

	 DefineAlbumPageLoadedTitleFocusListener(DefineAlbumPage page) {
		this.page = page;
	}
	public void focusGained(FocusEvent e) {
		page.TextPaneFocusGained(e);
	}
}
