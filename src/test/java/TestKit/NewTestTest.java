/*
 * Creates a test through NewTest and opens it again through OpenTest, checking the answer events
 * each screen sends and the files it writes in the folder. Events are collected with Gui.answers
 * before any click, since the assertions follow the click directly. The .cus is read back record
 * by record to list its part names in file order. Refusals show as no event plus the screen's
 * error text, and the last test adds a qualitative item to a new test and checks that the
 * converter offers that part.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1 and 2, File > New Test and File > Open Test. */
class NewTestTest
{
	@Test
	void newTestIsOpenedWithItsNameAndType(@TempDir Path dir) throws Exception
	{
		NewTest[] create = new NewTest[1];
		Gui.edt(() -> create[0] = new NewTest(dir.toString(), "", false));
		// Collected before the click; the size check straight after the click relies on the event
		// having been sent during it.
		List<AnswerEvent> created = Gui.answers(create[0]);
		Gui.edt(() -> {
			((JTextField) Gui.get(create[0], "TestNameField")).setText("Quiz");
			((JComboBox<?>) Gui.get(create[0], "TestTypeCombo")).setSelectedItem("Survey");
			((JTextField) Gui.get(create[0], "AuthorField")).setText("A. Author");
			((JTextArea) Gui.get(create[0], "DescriptionTA")).setText("A short survey.");
		});
		Gui.click(create[0], "CreateButton");
		assertEquals(1, created.size());
		assertEquals(0, created.get(0).getID());
		assertEquals("Quiz", created.get(0).getTest());
		// assertSame checks for the very string instance of the literal, not merely equal text.
		assertSame(".svy", created.get(0).getType());
		String details = new String(Files.readAllBytes(dir.resolve("Quiz.hdx")), "UTF-8");
		assertTrue(details.contains("A. Author") && details.contains("A short survey."), details);
		// Each .cus record has five fields; only the part name is kept, so the parts come out in
		// file order.
		java.io.DataInputStream cus = new java.io.DataInputStream(Files.newInputStream(dir.resolve("Quiz.cus")));
		StringBuilder parts = new StringBuilder();
		while (cus.available() > 0) {
			cus.readInt(); cus.readInt();
			parts.append(cus.readUTF()).append(';');
			cus.readInt(); cus.readUTF();
		}
		cus.close();
		// A new Survey test gets three parts, with Biographical Details between Title and the
		// Survey part.
		assertEquals("Title;Biographical Details;Survey;", parts.toString());

		OpenTest[] open = new OpenTest[1];
		Gui.edt(() -> open[0] = new OpenTest(dir.toString()));
		List<AnswerEvent> opened = Gui.answers(open[0]);
		JList<?> tests = Gui.get(open[0], "DirList");
		Gui.edt(() -> {
			tests.setSelectedIndex(0);
			// A mouse event with a click count of 2 on the selected first entry opens it, sending
			// one answer event with ID 0 and the test's folder, name and type.
			Gui.call(open[0], "DirListMouseClicked", new MouseEvent(tests, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertEquals(1, opened.size());
		AnswerEvent e = opened.get(0);
		assertEquals(0, e.getID());
		assertEquals(dir.toString(), e.getTestPath());
		assertEquals("Quiz", e.getTest());
		// TestKitFrame's wizard compares the type with ==
		assertSame(".svy", e.getType());
	}

	@Test
	void emptyNameAndMissingTestAreRefused(@TempDir Path dir) throws Exception
	{
		NewTest[] create = new NewTest[1];
		Gui.edt(() -> create[0] = new NewTest(dir.toString(), "", false));
		List<AnswerEvent> created = Gui.answers(create[0]);
		// A name of spaces only counts as empty: no event is sent, the message shows and nothing
		// is written to the folder.
		Gui.edt(() -> ((JTextField) Gui.get(create[0], "TestNameField")).setText("  "));
		Gui.click(create[0], "CreateButton");
		assertTrue(created.isEmpty());
		assertEquals("Please enter a test name.", ((JTextField) Gui.get(create[0], "ErrorMessage")).getText());
		assertEquals(0, dir.toFile().list().length);

		OpenTest[] open = new OpenTest[1];
		Gui.edt(() -> open[0] = new OpenTest(dir.toString()));
		List<AnswerEvent> opened = Gui.answers(open[0]);
		// A typed name with no entry selected in the list is not enough to open a test.
		Gui.edt(() -> ((JTextField) Gui.get(open[0], "TestNameField")).setText("Quiz"));
		Gui.click(open[0], "OpenButton");
		assertTrue(opened.isEmpty());
		assertEquals("Please select a test.", ((JTextField) Gui.get(open[0], "ErrorMessage")).getText());
	}

	/** Job 1 with jobs 28 and 4: a new Exam test keeps the qualitative items made for it, and Export External offers them. */
	@Test
	void newExamTestKeepsItsQualitativeItems(@TempDir Path dir) throws Exception
	{
		NewTest[] create = new NewTest[1];
		Gui.edt(() -> {
			// Only the name is set; the type stays as the screen's default.
			create[0] = new NewTest(dir.toString(), "", false);
			((JTextField) Gui.get(create[0], "TestNameField")).setText("Quiz");
		});
		Gui.click(create[0], "CreateButton");
		QualitativeItem[] item = new QualitativeItem[1];
		Gui.edt(() -> item[0] = new QualitativeItem(dir.toString(), "Quiz", false, ".exm"));
		TitlePracticeExamTest.open(item[0]);
		JTextPane text = ((JTextPane[]) Gui.get(item[0], "ItemTextArea"))[0];
		Gui.edt(() -> text.getDocument().insertString(0, "Explain why the sky is blue.", null));
		Gui.click(item[0], "AcceptButton");
		// Accept raises the Qualitative part count in the .cus to 1, read with
		// ItemScreensTest.quantity.
		assertEquals(1, ItemScreensTest.quantity(dir, "Qualitative"));

		TestConverterTo[] to = new TestConverterTo[1];
		Gui.edt(() -> to[0] = new TestConverterTo(dir.toString(), "Quiz", ".exm", new JFrame(), true));
		// Index 3 of PartButton is taken to be the Qualitative part's button; it must be visible
		// for this Exam test.
		assertTrue(Gui.<JButton[]>get(to[0], "PartButton")[3].isVisible(), "Qualitative offered");
		// Both windows are disposed here on the event thread, since this class has no hook that
		// closes windows after each test.
		Gui.edt(() -> { item[0].dispose(); to[0].dispose(); });
	}
}
