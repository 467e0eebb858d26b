package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JComboBox;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6, File > Print: the results as text, the questions as HTML. */
class PrintTestTest
{
	@Test
	void printsResultsAsTextAndQuestionsAsHtml(@TempDir Path dir) throws Exception
	{
		File d = dir.toFile();
		new TestFolder(d, "Quiz").psw().part("Exam", 2, 1)
			.exam(new String[] {"Which colour is the sky?", "How many legs has a cat?"},
				new String[][] {{"Red", "Blue"}, {"Four", "Two"}}, new Integer[] {2, 1});
		// one run's answers, as TesterFrame.writeAnswers and writeBiogAnswers append them
		try (DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(d, "Quiz.ans")))) {
			for (int q = 1; q <= 2; q++) {
				ans.writeInt(1);
				ans.writeInt(q);
				ans.writeInt(q - 1);
				ans.writeUTF("Exam");
				ans.writeInt(3 - q);
			}
		}
		try (DataOutputStream ban = new DataOutputStream(new FileOutputStream(new File(d, "Quiz.ban")))) {
			ban.writeInt(1);
			for (int i = 0; i < 35; i++)
				ban.writeUTF(i == 1 ? "Ann" : i == 3 ? "Smith, Jr" : "");
		}

		PrintTest[] print = new PrintTest[1];
		Gui.edt(() -> print[0] = new PrintTest(d.getPath(), "Quiz", ".exm"));
		JTextPane pane = Gui.get(print[0], "PrintPane");
		JComboBox<?> output = Gui.get(print[0], "OutputCombo");
		String text = pane.getText();
		assertTrue(text.contains("Ann") && text.contains("Smith, Jr"), text);
		assertTrue(text.matches("(?s).*\\n1 +2 +1 +Exam +1 *\\n.*"), text);

		Gui.edt(() -> output.setSelectedItem("Comma Delimited"));
		text = pane.getText();
		assertTrue(text.contains("\n1,1,0,\"Exam\",2\n1,2,1,\"Exam\",1\n"), text);
		assertTrue(text.contains(",\"Smith, Jr\","), text);

		Gui.press("OK");	// WriteHTML's "HTML file saved."
		Gui.edt(() -> output.setSelectedItem("HTML"));
		String html = new String(Files.readAllBytes(dir.resolve("Quiz.htm")), "UTF-8");
		assertTrue(html.startsWith("<html>"), html);
		assertTrue(html.contains("Which colour is the sky?") && html.contains("Four"), html);
		assertEquals("text/html", pane.getContentType());
	}
}
