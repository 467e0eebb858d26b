/*
 * Forwards each key-typed event to formKeyTyped on the stored DefineTestInstall; other key events
 * are ignored.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineTestInstallKeyListener
	extends KeyAdapter
{
	private final DefineTestInstall install;

	 DefineTestInstallKeyListener(DefineTestInstall install) {
		this.install = install;
	}
	public void keyTyped(KeyEvent e) {
		install.formKeyTyped(e);
	}
}
