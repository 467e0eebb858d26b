/*
 * Checks the File > Print screen, PrintTest, against test folders written to a temporary
 * directory. For results, the test writes a .ans and a .ban by hand in the record layout the
 * Tester appends. For HTML, it drives the item-making screens so they write the test first. Each
 * screen is built on the event thread through Gui.edt and its output format is picked in the
 * OutputCombo. The text then shown in the PrintPane, or the .htm file written beside the test, is
 * searched for the values that were put in. Dialogs raised while printing are answered with
 * Gui.press or ResultsAnalysisTest.answering, so the screen's work can finish.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Job 6, File > Print: the results as text, the questions as HTML. */
class PrintTestTest
{
	@Test
	void printsResultsAsText(@TempDir Path dir) throws Exception
	{
		File d = dir.toFile();
		// The fixture writes an exam part named "Exam" with two questions whose answer keys are 2
		// and 1; the .ans records below must use the same part name to be matched to these items.
		new TestFolder(d, "Quiz").psw().part("Exam", 2, 1)
			.exam(new String[] {"Which colour is the sky?", "How many legs has a cat?"},
				new String[][] {{"Red", "Blue"}, {"Four", "Two"}}, new Integer[] {2, 1});
		// one run's answers, as TesterFrame.writeAnswers and writeBiogAnswers append them
		try (DataOutputStream ans = new DataOutputStream(new FileOutputStream(new File(d, "Quiz.ans")))) {
			// Each record is run ID, question number, item index from 0, part name, then the
			// option chosen: question q of run 1 picks 3 - q, so question 1 gets 2 and question 2
			// gets 1.
			for (int q = 1; q <= 2; q++) {
				ans.writeInt(1);
				ans.writeInt(q);
				ans.writeInt(q - 1);
				ans.writeUTF("Exam");
				ans.writeInt(3 - q);
			}
		}
		try (DataOutputStream ban = new DataOutputStream(new FileOutputStream(new File(d, "Quiz.ban")))) {
			// One details record: the run ID, then 35 strings where positions 1 and 3 hold the
			// first and last name; the comma in the surname is there to test the comma-delimited
			// output.
			ban.writeInt(1);
			for (int i = 0; i < 35; i++)
				ban.writeUTF(i == 1 ? "Ann" : i == 3 ? "Smith, Jr" : "");
		}

		// The one-element array carries the screen out of the event-thread lambda, since a lambda
		// can only assign into an effectively final holder.
		PrintTest[] print = new PrintTest[1];
		Gui.edt(() -> print[0] = new PrintTest(d.getPath(), "Quiz", ".exm"));
		JTextPane pane = Gui.get(print[0], "PrintPane");
		JComboBox<?> output = Gui.get(print[0], "OutputCombo");
		// The text is read before any format is picked, so it checks the screen's first,
		// plain-text output.
		String text = pane.getText();
		assertTrue(text.contains("Ann") && text.contains("Smith, Jr"), text);
		// (?s) lets .* cross line ends; the row for question 2 must read run 1, question 2, item
		// 1, Exam, answer 1, with the columns split by runs of spaces and trailing spaces allowed.
		assertTrue(text.matches("(?s).*\\n1 +2 +1 +Exam +1 *\\n.*"), text);

		Gui.edt(() -> output.setSelectedItem("Comma Delimited"));
		text = pane.getText();
		// In comma form string fields are quoted, so the comma in the surname stays inside one
		// field, and each answer record is one line in the order written.
		assertTrue(text.contains("\n1,1,0,\"Exam\",2\n1,2,1,\"Exam\",1\n"), text);
		assertTrue(text.contains(",\"Smith, Jr\","), text);
	}

	/** A test made as File > New Test and the item screens make it: title page, biographical details, exam items without pictures. */
	@Test
	@Timeout(60)
	void printsAsHtmlTheItemsTheScreensWrote(@TempDir Path dir) throws Exception
	{
		String d = dir.toString();
		NewTest[] create = new NewTest[1];
		// NewTest's field is filled in on the event thread before Create is clicked, so the test
		// is created under the name "Quiz".
		Gui.edt(() -> {
			create[0] = new NewTest(d, "", false);
			((JTextField) Gui.get(create[0], "TestNameField")).setText("Quiz");
		});
		Gui.click(create[0], "CreateButton");
		CreateTitleItem[] title = new CreateTitleItem[1];
		Gui.edt(() -> title[0] = new CreateTitleItem(d, "Quiz", ".exm", false));
		TitlePracticeExamTest.open(title[0]);
		// The title field is reached through TitlePracticeExamTest.shown, which finds the
		// component the title screen is showing.
		Gui.edt(() -> ((JTextField) TitlePracticeExamTest.shown(title[0], "TitleSP")).setText("Geography Quiz"));
		TitlePracticeExamTest.type(title[0], "ItemSP", "Answer every question.");
		Gui.click(title[0], "AcceptButton");
		BioWriteFrame[] bio = new BioWriteFrame[1];
		Gui.edt(() -> bio[0] = new BioWriteFrame(d, "Quiz", ".exm", false));
		Gui.click(bio[0], "AcceptButton");
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(d, "Quiz", false));
		TitlePracticeExamTest.open(exam[0]);
		TitlePracticeExamTest.type(exam[0], "ItemSP", "Which colour is the sky?");
		TitlePracticeExamTest.options(exam[0], "Red", "Blue");
		Gui.click(exam[0], "AddButton");
		TitlePracticeExamTest.type(exam[0], "ItemSP", "How many legs has a cat?");
		TitlePracticeExamTest.options(exam[0], "Four", "Two");
		Gui.click(exam[0], "AcceptButton");
		QualitativeItem[] qual = new QualitativeItem[1];
		Gui.edt(() -> qual[0] = new QualitativeItem(d, "Quiz", false, ".exm"));
		TitlePracticeExamTest.open(qual[0]);
		TitlePracticeExamTest.type(qual[0], "ItemSP", "Explain why the sky is blue.");
		Gui.click(qual[0], "AcceptButton");

		PrintTest[] print = new PrintTest[1];
		Gui.edt(() -> print[0] = new PrintTest(d, "Quiz", ".exm"));
		// Pressing comes before picking HTML because the dialogs raised while the screen is
		// constructed must be closed for the steps below to go on.
		Gui.press("OK", 2);	// WriteHTML's "Please define practice items." (none made) and "HTML file saved."
		Gui.edt(() -> ((JComboBox<?>) Gui.get(print[0], "OutputCombo")).setSelectedItem("HTML"));
		// The .htm is written beside the test files and read as UTF-8.
		String html = new String(Files.readAllBytes(dir.resolve("Quiz.htm")), "UTF-8");
		assertTrue(html.startsWith("<html>"), html);
		JTextPane pane = Gui.get(print[0], "PrintPane");
		// The document's text is read rather than getText, so the HTML tags are left out and only
		// the words shown are searched.
		String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
		// at and on keep the start of the last match in the file and on the screen, so each text
		// must occur at or after the one before it; order is tested, not adjacency.
		int at = 0, on = 0;
		for (String text : new String[] {"Answer every question.", "Geography Quiz", "Which colour is the sky?", "Red", "Blue",
				"How many legs has a cat?", "Four", "Two", "Explain why the sky is blue."}) {
			assertTrue(html.indexOf(text, at) >= 0, text + " in order in " + html);
			at = html.indexOf(text, at);
			assertTrue(shown.indexOf(text, on) >= 0, text + " in order on the Print Test screen: " + shown);
			on = shown.indexOf(text, on);
		}
		// The pane must have switched to HTML rendering, not just hold HTML source as plain text.
		assertEquals("text/html", pane.getContentType());
	}

	@Test
	void aTestOfMoreThanAHundredItemsIsWrittenInHtml(@TempDir Path dir) throws Exception
	{
		TestFolder.longExam(dir.toFile());
		PrintTest[] print = new PrintTest[1];
		// The long fixture is a custom (.cus) test, so that extension is passed.
		Gui.edt(() -> print[0] = new PrintTest(dir.toString(), "Quiz", ".cus"));
		// answering clicks OK on each dialog that choosing HTML raises, so the combo change can
		// complete.
		ResultsAnalysisTest.answering("OK", () -> Gui.edt(() -> ((JComboBox<?>) Gui.get(print[0], "OutputCombo")).setSelectedItem("HTML")));
		assertTrue(new String(Files.readAllBytes(dir.resolve("Quiz.htm")), "UTF-8").contains("101 + 1 = ?"));
	}
}
