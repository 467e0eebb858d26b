package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefineResultsClosure14
	implements ActionListener
{
	private final DefineResults.answerCombo combo;

	 DefineResultsClosure14(DefineResults.answerCombo combo) {
		this.combo = combo;
	}
	public void actionPerformed(ActionEvent e) {
		combo.changeContent();
	}
}
