package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ReallocatePreferencesClosure5 extends WindowAdapter {
  private final ReallocatePreferences outer;

	ReallocatePreferencesClosure5(ReallocatePreferences parent) {
		this.outer = parent;
	}

  public void windowClosing(WindowEvent evt) {
    outer.exitForm(evt);
  }
  public void windowDeactivated(WindowEvent evt) {outer.formWindowDeactivated(evt);	}
}
