/*
 * On each action event, tells the stored DefineResults.answerCombo to run changeContent; the event
 * itself is not passed along.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefineResultsAnswerComboListener
	implements ActionListener
{
	private final DefineResults.answerCombo combo;

	 DefineResultsAnswerComboListener(DefineResults.answerCombo combo) {
		this.combo = combo;
	}
	public void actionPerformed(ActionEvent e) {
		combo.changeContent();
	}
}
