package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DefineTestBatteryClosure10
	extends FocusAdapter
{
	private final DefineTestBattery battery;

	 DefineTestBatteryClosure10(DefineTestBattery battery) {
		this.battery = battery;
	}
	public void focusGained(FocusEvent e) {
		battery.TextFocusGained(e);
	}
}
