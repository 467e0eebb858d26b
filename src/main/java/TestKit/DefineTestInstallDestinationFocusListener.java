/*
 * Passes each focus-gained event, unchanged, to TextFocusGained on the stored DefineTestInstall,
 * as the install-to focus listener also does.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineTestInstallDestinationFocusListener
	extends FocusAdapter
{
	private final DefineTestInstall install;

	 DefineTestInstallDestinationFocusListener(DefineTestInstall install) {
		this.install = install;
	}
	public void focusGained(FocusEvent e) {
		install.TextFocusGained(e);
	}
}
