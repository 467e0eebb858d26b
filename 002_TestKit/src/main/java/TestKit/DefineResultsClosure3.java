package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineResultsClosure3
	extends KeyAdapter
{
	private final DefineResults results;

	 DefineResultsClosure3(DefineResults results) {
		this.results = results;
	}
	public void keyTyped(KeyEvent e) {
		results.GenericTableKeyTyped(e);
	}
}
