/*
 * Passes each focus-gained event, unchanged, to TextFocusGained on the DefineTestBattery given at
 * construction; focus loss is left unhandled.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineTestBatteryNameFocusListener
	extends FocusAdapter
{
	private final DefineTestBattery battery;

	 DefineTestBatteryNameFocusListener(DefineTestBattery battery) {
		this.battery = battery;
	}
	public void focusGained(FocusEvent e) {
		battery.TextFocusGained(e);
	}
}
