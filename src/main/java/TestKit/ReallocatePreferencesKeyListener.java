/*
 * Keeps the ReallocatePreferences it was built with and calls its formKeyTyped with each typed-key
 * event, leaving presses and releases unhandled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Forwards typed keys to the form.
class ReallocatePreferencesKeyListener extends KeyAdapter {
	private final ReallocatePreferences outer;

	ReallocatePreferencesKeyListener(ReallocatePreferences parent) {
		this.outer = parent;
	}
	public void keyTyped(KeyEvent e) {outer.formKeyTyped(e);}
}
