/*
 * Forwards each key-typed event to formKeyTyped on the stored DefineResults; other key events are
 * ignored.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineResultsKeyListener
	extends KeyAdapter
{
	private final DefineResults results;

	 DefineResultsKeyListener(DefineResults results) {
		this.results = results;
	}
	public void keyTyped(KeyEvent e) {
		results.formKeyTyped(e);
	}
}
