package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineResultsClosure
	extends KeyAdapter
{
	private final DefineResults results;

	 DefineResultsClosure(DefineResults results) {
		this.results = results;
	}
	public void keyTyped(KeyEvent e) {
		results.GenericTableKeyTyped(e);
	}
}
