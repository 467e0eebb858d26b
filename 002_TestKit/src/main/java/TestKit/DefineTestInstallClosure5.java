package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineTestInstallClosure5
	extends KeyAdapter
{
	private final DefineTestInstall install;

	 DefineTestInstallClosure5(DefineTestInstall install) {
		this.install = install;
	}
	public void keyTyped(KeyEvent e) {
		install.formKeyTyped(e);
	}
}
