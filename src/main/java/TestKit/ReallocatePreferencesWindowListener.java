/*
 * Sends window-closing events to exitForm and deactivation events to formWindowDeactivated of the
 * ReallocatePreferences given at construction; other window events are ignored.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ReallocatePreferencesWindowListener extends WindowAdapter {
  private final ReallocatePreferences outer;

	ReallocatePreferencesWindowListener(ReallocatePreferences parent) {
		this.outer = parent;
	}

  public void windowClosing(WindowEvent evt) {
    outer.exitForm(evt);
  }
  public void windowDeactivated(WindowEvent evt) {outer.formWindowDeactivated(evt);	}
}
