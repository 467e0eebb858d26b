package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineResultsClosure6
	extends KeyAdapter
{
	private final DefineResults results;

	 DefineResultsClosure6(DefineResults results) {
		this.results = results;
	}
	public void keyTyped(KeyEvent e) {
		results.formKeyTyped(e);
	}
}
