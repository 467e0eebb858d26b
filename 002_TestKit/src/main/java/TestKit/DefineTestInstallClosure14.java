package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineTestInstallClosure14
	extends FocusAdapter
{
	private final DefineTestInstall install;

	 DefineTestInstallClosure14(DefineTestInstall install) {
		this.install = install;
	}
	public void focusGained(FocusEvent e) {
		install.TextFocusGained(e);
	}
}
