/*
 * Sends each key-typed event to DefineResults.GenericTableKeyTyped, the same handler the
 * results-table key listener uses.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineResultsQuantTableKeyListener
	extends KeyAdapter
{
	private final DefineResults results;

	 DefineResultsQuantTableKeyListener(DefineResults results) {
		this.results = results;
	}
	public void keyTyped(KeyEvent e) {
		results.GenericTableKeyTyped(e);
	}
}
