/*
 * Passes each focus-gained event, unchanged, to TextFocusGained on the stored DefineTestInstall,
 * as the destination focus listener also does.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineTestInstallInstallToFocusListener
	extends FocusAdapter
{
	private final DefineTestInstall install;

	 DefineTestInstallInstallToFocusListener(DefineTestInstall install) {
		this.install = install;
	}
	public void focusGained(FocusEvent e) {
		install.TextFocusGained(e);
	}
}
