package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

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
		assertSame(".svy", created.get(0).getType());
		String details = new String(Files.readAllBytes(dir.resolve("Quiz.hdx")), "UTF-8");
		assertTrue(details.contains("A. Author") && details.contains("A short survey."), details);
		java.io.DataInputStream cus = new java.io.DataInputStream(Files.newInputStream(dir.resolve("Quiz.cus")));
		StringBuilder parts = new StringBuilder();
		while (cus.available() > 0) {
			cus.readInt(); cus.readInt();
			parts.append(cus.readUTF()).append(';');
			cus.readInt(); cus.readUTF();
		}
		cus.close();
		assertEquals("Title;Biographical Details;Survey;", parts.toString());

		OpenTest[] open = new OpenTest[1];
		Gui.edt(() -> open[0] = new OpenTest(dir.toString()));
		List<AnswerEvent> opened = Gui.answers(open[0]);
		JList<?> tests = Gui.get(open[0], "DirList");
		Gui.edt(() -> {
			tests.setSelectedIndex(0);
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
		Gui.edt(() -> ((JTextField) Gui.get(create[0], "TestNameField")).setText("  "));
		Gui.click(create[0], "CreateButton");
		assertTrue(created.isEmpty());
		assertEquals("Please enter a test name.", ((JTextField) Gui.get(create[0], "ErrorMessage")).getText());
		assertEquals(0, dir.toFile().list().length);

		OpenTest[] open = new OpenTest[1];
		Gui.edt(() -> open[0] = new OpenTest(dir.toString()));
		List<AnswerEvent> opened = Gui.answers(open[0]);
		Gui.edt(() -> ((JTextField) Gui.get(open[0], "TestNameField")).setText("Quiz"));
		Gui.click(open[0], "OpenButton");
		assertTrue(opened.isEmpty());
		assertEquals("Please select a test.", ((JTextField) Gui.get(open[0], "ErrorMessage")).getText());
	}
}
