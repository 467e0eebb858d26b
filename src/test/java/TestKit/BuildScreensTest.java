/*
 * Drives the test-building screens end to end. Each test writes the files a screen reads into a
 * JUnit temporary folder, builds the screen through Gui.edt and places it in a desktop with open.
 * It then presses the screen's buttons by name through Gui.click and checks either the files the
 * screen wrote or a fresh copy of the screen reading them back. Modal VerifyDialogs are answered
 * by a watcher thread that answer starts before the click that opens one, and listen catches
 * AnswerEvents; close disposes every window after each test.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.sun.media.jai.codec.ByteArraySeekableStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 22 (Biographical Details), 32 (Change Test Type), 31 (Enter Answers), 33 (Build from Previous),
 * 18 (View Test Details) and 4 (Export External, with its inverse, the import): each screen made with the
 * arguments TestKitFrame gives it, shown in a desktop as the main window shows it, and driven by its buttons.
 */
class BuildScreensTest
{
	/**
	 * The main window of the last open call; each open replaces it, and close disposes it along
	 * with every other window.
	 */
	private JFrame main;

	/**
	 * Disposing every window after each test keeps the screens and dialogs of one test out of the
	 * Window.getWindows scan that answer makes in the next.
	 */
	@AfterEach
	void close() throws Exception
	{
		Gui.edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	void biographicalFieldsSavedAreTheOnesTheCandidateIsAsked(@TempDir Path dir) throws Exception
	{
		// A one-element array, because a lambda may only capture effectively final locals; the
		// screen made inside Gui.edt is carried out through its slot.
		BioWriteFrame[] bio = new BioWriteFrame[1];
		Gui.edt(() -> bio[0] = new BioWriteFrame(dir.toString(), "Quiz", ".exm", false));
		// Registered before the screen is shown so the event Accept fires is caught; the slot
		// starts at -1 and the assertion below expects 0.
		int[] answer = listen(bio[0]);
		open(bio[0]);
		// Each click flips a box from where the new screen starts it: by the checks below, Title
		// ends up not asked, while Sex, School and the first user-defined field end up asked.
		Gui.click(bio[0], "TitleRB");
		Gui.click(bio[0], "SexRB");
		Gui.click(bio[0], "SchoolRB");
		type(bio[0], "DefaultSchoolField", "Hill School");
		Gui.click(bio[0], "UserDefinedRB1");
		type(bio[0], "UserDefinedField1", "Favourite colour");
		Gui.click(bio[0], "AcceptButton");
		assertEquals(0, answer[0]);

		// A reader opened on the same folder shows a field only when the writer saved it as asked,
		// so visibility tells which choices reached the saved details.
		BioReadFrame[] read = new BioReadFrame[1];
		Gui.edt(() -> { read[0] = new BioReadFrame(dir.toString(), "Quiz", ".bio", ".exm", false, "K"); read[0].setVisible(true); });
		for (String asked : new String[] {"FirstNameField", "LastNameField", "StudentNoField", "CountryField", "SexField",
				"SchoolField", "UserDefined1Field"})
			assertTrue(((JTextField) Gui.get(read[0], asked)).isVisible(), asked);
		for (String notAsked : new String[] {"TitleField", "DOBField", "RaceField", "IncomeField", "TestDateField", "UserDefined2Field"})
			assertFalse(((JTextField) Gui.get(read[0], notAsked)).isVisible(), notAsked);
		// The default school typed above comes back as the field's text, and the first
		// user-defined prompt comes back as its label.
		assertEquals("Hill School", ((JTextField) Gui.get(read[0], "SchoolField")).getText());
		assertEquals("Favourite colour", ((JLabel) Gui.get(read[0], "UserDefined1Label")).getText());
		assertEquals(14, read[0].getNoFields());
	}

	@Test
	void partiesListedThenNotAskedForLeaveTheDetailsReadable(@TempDir Path dir) throws Exception
	{
		BioWriteFrame[] bio = new BioWriteFrame[1];
		Gui.edt(() -> bio[0] = new BioWriteFrame(dir.toString(), "Vote", ".elt", false));
		// The party box is ticked, one party is added, and the box is unticked again before
		// Accept, so the saved details hold a party list for a question no longer asked.
		Gui.click(bio[0], "PartyRB");
		type(bio[0], "PartyField", "Greens");
		Gui.click(bio[0], "PartyAddButton");
		Gui.click(bio[0], "PartyRB");
		Gui.click(bio[0], "AcceptButton");

		// Opening the writer again reads what Accept saved; an empty error message shows the file
		// was read without complaint, and the party box comes back unticked.
		Gui.edt(() -> bio[0] = new BioWriteFrame(dir.toString(), "Vote", ".elt", false));
		assertEquals("", text(bio[0], "ErrorMessage"));
		assertFalse(((AbstractButton) Gui.get(bio[0], "PartyRB")).isSelected());
		assertTrue(((AbstractButton) Gui.get(bio[0], "EDCityRB")).isSelected());
	}

	@Test
	void customTypeOfThreePartsIsSavedAndReadBack(@TempDir Path dir) throws Exception
	{
		// The table screen reads the password file, a title page and two exam items, so each is
		// written first.
		password(dir, "Quiz", ".exm", "");
		titleItems(dir, "Quiz");
		examItems(dir, "Quiz", null);
		// the test's registration, with no parts yet
		Files.write(dir.resolve("Quiz.cus"), new byte[0]);
		DefineType[] type = new DefineType[1];
		Gui.edt(() -> type[0] = new DefineType(dir.toString(), "Quiz", false));
		int[] answer = listen(type[0]);
		open(type[0]);
		// Each Insert After click adds one row, giving the three rows filled next.
		JTable table = Gui.get(type[0], "DefineTypeTable");
		for (int i = 0; i < 3; i++)
			Gui.click(type[0], "InsertAfterButton");
		Object[][] parts = {{"1", "Title", "1", "Welcome"}, {"1", "Biographical Details", "1", "Candidate"}, {"2", "Exam", "1", "Questions"}};
		// Column 0 is left alone: the checks below find that it holds the row numbers 1, 2 and 3
		// by itself, so the parts fill columns 1 to 4.
		Gui.edt(() -> {
			for (int row = 0; row < 3; row++)
				for (int col = 0; col < 4; col++)
					table.setValueAt(parts[row][col], row, col + 1);
		});
		// The watcher must start before the click, since the confirmation is modal and the click
		// does not return until it is answered.
		answer("AcceptButton");
		Gui.click(type[0], "AcceptButton");
		assertEquals(0, answer[0]);

		// A new screen on the same folder reads the saved type; cells are compared as text because
		// they may come back as numbers rather than the strings that were entered.
		Gui.edt(() -> type[0] = new DefineType(dir.toString(), "Quiz", false));
		JTable again = Gui.get(type[0], "DefineTypeTable");
		assertEquals(3, again.getRowCount());
		for (int row = 0; row < 3; row++) {
			assertEquals(row + 1, again.getValueAt(row, 0));
			for (int col = 0; col < 4; col++)
				assertEquals(parts[row][col], again.getValueAt(row, col + 1).toString());
		}
	}

	@Test
	void answersOfATestOfMoreThanAHundredItemsAreListed(@TempDir Path dir) throws Exception
	{
		// TestFolder.longExam writes the test; with 101 rows expected, the table holds more than a
		// hundred answers at once.
		TestFolder.longExam(dir.toFile());
		DefineResults[] results = new DefineResults[1];
		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".cus", false));
		assertEquals(101, results[0].ResultsTable.getRowCount());
	}

	@Test
	void answersAndMarksOfTwoExamItemsAreSavedAndReadBack(@TempDir Path dir) throws Exception
	{
		password(dir, "Quiz", ".exm", "");
		examItems(dir, "Quiz", null);
		DefineResults[] results = new DefineResults[1];
		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".exm", false));
		int[] answer = listen(results[0]);
		open(results[0]);
		JTable table = results[0].ResultsTable;
		assertEquals(2, table.getRowCount());
		// Values go in as strings and come back typed: "3" and "2" in column 1 as Integers, "2.5"
		// and "4" in column 2 as the Doubles 2.5 and 4.0, and column 3 as the text entered.
		Gui.edt(() -> {
			table.setValueAt("3", 0, 1);
			table.setValueAt("2.5", 0, 2);
			table.setValueAt("Capital", 0, 3);
			table.setValueAt("2", 1, 1);
			table.setValueAt("4", 1, 2);
			table.setValueAt("River", 1, 3);
		});
		answer("AcceptButton");
		Gui.click(results[0], "AcceptButton");
		assertEquals(0, answer[0]);

		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".exm", false));
		JTable again = results[0].ResultsTable;
		assertEquals(3, again.getValueAt(0, 1));
		assertEquals(2.5, again.getValueAt(0, 2));
		assertEquals("Capital", again.getValueAt(0, 3));
		assertEquals(2, again.getValueAt(1, 1));
		assertEquals(4.0, again.getValueAt(1, 2));
		assertEquals("River", again.getValueAt(1, 3));
	}

	@Test
	void answersAndMarksOfAnExamExportedToXmlAreSavedAndReadBack(@TempDir Path dir) throws Exception
	{
		password(dir, "Quiz", ".exm", "");
		examItems(dir, "Quiz", null);
		// One .cus record in the layout that quantity in ItemScreensTest reads: an int, the part's
		// item count, its name, another int and a text; here a single Exam part of 2 items.
		try (DataOutputStream cus = new DataOutputStream(new FileOutputStream(dir.resolve("Quiz.cus").toFile()))) {
			cus.writeInt(1);
			cus.writeInt(2);
			cus.writeUTF("Exam");
			cus.writeInt(1);
			cus.writeUTF("Auto created");
		}
		TestConverterTo[] to = new TestConverterTo[1];
		// The converter is a dialog given a new owner frame; setVisible is posted with invokeLater
		// rather than run through Gui.edt, so showing it does not hold up the clicks that follow.
		Gui.edt(() -> { to[0] = new TestConverterTo(dir.toString(), "Quiz", ".exm", new JFrame(), true); to[0].setSize(550, 400); });
		SwingUtilities.invokeLater(() -> to[0].setVisible(true));
		// Accept writes the export, as the XML test below confirms by finding Quiz.itm; Cancel is
		// then pressed to leave the dialog.
		Gui.click(to[0], "AcceptButton");
		Gui.click(to[0], "CancelButton");
		// The item file is removed after the export, so the results screen below does not open on
		// the Quiz.iti that examItems wrote.
		Files.delete(dir.resolve("Quiz.iti"));

		DefineResults[] results = new DefineResults[1];
		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".exm", false));
		open(results[0]);
		JTable table = results[0].ResultsTable;
		Gui.edt(() -> {
			table.setValueAt("3", 0, 1);
			table.setValueAt("2.5", 0, 2);
			table.setValueAt("Capital", 0, 3);
		});
		answer("AcceptButton");
		Gui.click(results[0], "AcceptButton");

		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".exm", false));
		JTable again = results[0].ResultsTable;
		assertEquals(3, again.getValueAt(0, 1));
		assertEquals(2.5, again.getValueAt(0, 2));
		assertEquals("Capital", again.getValueAt(0, 3));
		// The second item was not edited, so its answer is still the 1 that examItems wrote.
		assertEquals(1, again.getValueAt(1, 1));
	}

	@Test
	void answersOfACustomTestWithASurveyPartOpenWithoutError(@TempDir Path dir) throws Exception
	{
		TestFolder quiz = new TestFolder(dir.toFile(), "Quiz");
		quiz.type = ".cus";
		// One exam item of two options and two survey items of three options each, in a custom
		// test with a password file.
		quiz.psw().part("Exam", 1, 1).part("Survey", 2, 1)
			.exam(new String[] {"Which city?"}, new String[][] {{"Rome", "Oslo"}}, new Integer[] {1})
			.survey(new String[] {"Liked it?", "Again?"}, new String[][] {{"Yes", "No", "Unsure"}, {"Yes", "No", "Unsure"}});
		DefineResults[] results = new DefineResults[1];
		Gui.edt(() -> results[0] = new DefineResults(dir.toString(), "Quiz", ".cus", false));
		assertEquals("", results[0].ErrorMessage.getText());
		assertArrayEquals(new int[] {3, 3}, results[0].noOptions);
	}

	@Test
	void testBuiltFromPreviousHoldsItsRegistration(@TempDir Path dir) throws Exception
	{
		// A non-empty password, so the copy's .psw carries it; the three files checked below must
		// be copied byte for byte under the new name.
		password(dir, "Quiz", ".exm", "secret");
		registration(dir, "Quiz");
		examItems(dir, "Quiz", null);
		BuildPrevious[] build = new BuildPrevious[1];
		Gui.edt(() -> build[0] = new BuildPrevious(dir.toString(), "Quiz", ".exm"));
		open(build[0]);
		type(build[0], "NewTestField", "Quiz2");
		Gui.click(build[0], "BuildButton");

		for (String ext : new String[] {".psw", ".hdx", ".iti"})
			assertArrayEquals(Files.readAllBytes(dir.resolve("Quiz" + ext)), Files.readAllBytes(dir.resolve("Quiz2" + ext)), ext);
	}

	@Test
	void partUntickedAfterTheTestIsPickedIsNotCopied(@TempDir Path dir) throws Exception
	{
		password(dir, "Quiz", ".exm", "secret");
		registration(dir, "Quiz");
		examItems(dir, "Quiz", null);
		// practice items, as CreatePracticeItem writes them: exam items without their marks and notes
		Object[] items = read(dir.resolve("Quiz.iti"));
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir.resolve("Quiz.pri").toFile()))) {
			for (int k = 0; k < 13; k++)
				out.writeObject(items[k]);
		}
		BuildPrevious[] build = new BuildPrevious[1];
		Gui.edt(() -> build[0] = new BuildPrevious(dir.toString(), "Quiz", ".exm"));
		open(build[0]);
		// Picking the test's .psw and submitting the password it was written with must come first,
		// before the list of parts is checked below.
		Gui.edt(() -> Gui.<JComboBox<?>>get(build[0], "LookinCombo").setSelectedItem("Quiz.psw"));
		type(build[0], "PasswordField", "secret");
		Gui.edt(() -> Gui.<JTextField>get(build[0], "PasswordField").postActionEvent());
		// a click on the box of "Practice Items" in the list shown
		JList<?> shown = (JList<?>) Gui.<JScrollPane>get(build[0], "DirSP").getViewport().getView();
		Gui.edt(() -> {
			// Index 5 is checked first, so the click lands on the Practice Items row and not on
			// another entry.
			assertEquals("Practice Items", shown.getModel().getElementAt(5).toString());
			Rectangle row = shown.getCellBounds(5, 5);
			// Pressed, released and clicked are sent in that order, as a real click produces them,
			// 5 pixels in from the row's left edge and halfway down it.
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				shown.dispatchEvent(new MouseEvent(shown, id, 0, InputEvent.BUTTON1_DOWN_MASK, row.x + 5, row.y + row.height / 2, 1, false, MouseEvent.BUTTON1));
		});
		// With Practice Items unticked, the build copies the exam items but not Quiz.pri.
		type(build[0], "NewTestField", "Quiz2");
		Gui.click(build[0], "BuildButton");

		assertTrue(Files.exists(dir.resolve("Quiz2.iti")));
		assertFalse(Files.exists(dir.resolve("Quiz2.pri")));
	}

	@Test
	void testDetailsAreShown(@TempDir Path dir) throws Exception
	{
		password(dir, "Quiz", ".exm", "");
		registration(dir, "Quiz");
		examItems(dir, "Quiz", null);
		ViewTestDetails[] view = new ViewTestDetails[1];
		// The details come from the .hdx text, shown unchanged, and from the .psw and .iti: Exam
		// as the type, 2 questions and 2 answers from examItems' two items, and No for protection
		// since the password written was empty.
		Gui.edt(() -> view[0] = new ViewTestDetails(dir.toString(), "Quiz"));
		open(view[0]);

		assertEquals(new String(Files.readAllBytes(dir.resolve("Quiz.hdx"))), text(view[0], "ViewDetailTA"));
		assertEquals("Exam", text(view[0], "TestTypeField"));
		assertEquals("2", text(view[0], "QuestionsField"));
		assertEquals("2", text(view[0], "AnswersField"));
		assertEquals("No", text(view[0], "PwdProtectField"));
	}

	@Test
	void electionTestIsShownAsAnElection(@TempDir Path dir) throws Exception
	{
		// An .elt type in the password file is shown as Election; no item file is written, and the
		// type field is read without the screen being opened in a desktop.
		password(dir, "Vote", ".elt", "");
		registration(dir, "Vote");
		ViewTestDetails[] view = new ViewTestDetails[1];
		Gui.edt(() -> view[0] = new ViewTestDetails(dir.toString(), "Vote"));
		assertEquals("Election", text(view[0], "TestTypeField"));
	}

	@Test
	void testExportedToXmlAndImportedBackHasTheSameItems(@TempDir Path dir) throws Exception
	{
		// A plain red picture of 40 by 30, so the image rebuilt by the import can be checked by
		// its size.
		BufferedImage png = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = png.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 40, 30);
		g.dispose();
		File picture = dir.resolve("map.png").toFile();
		ImageIO.write(png, "png", picture);
		password(dir, "Quiz", ".exm", "");
		examItems(dir, "Quiz", picture);
		titleItems(dir, "Quiz");
		// Two records in the layout quantity reads: Exam with 2 items and Title with 1, matching
		// the two exam items and the one title page written above.
		try (DataOutputStream cus = new DataOutputStream(new FileOutputStream(dir.resolve("Quiz.cus").toFile()))) {
			cus.writeInt(1);
			cus.writeInt(2);
			cus.writeUTF("Exam");
			cus.writeInt(1);
			cus.writeUTF("Auto created");
			cus.writeInt(2);
			cus.writeInt(1);
			cus.writeUTF("Title");
			cus.writeInt(3);
			cus.writeUTF("Auto created");
		}
		// The item file as first written, kept to compare against the one the import writes.
		Object[] before = read(dir.resolve("Quiz.iti"));

		TestConverterTo[] to = new TestConverterTo[1];
		Gui.edt(() -> { to[0] = new TestConverterTo(dir.toString(), "Quiz", ".exm", new JFrame(), true); to[0].setSize(550, 400); });
		SwingUtilities.invokeLater(() -> to[0].setVisible(true));
		Gui.click(to[0], "AcceptButton");
		Gui.click(to[0], "CancelButton");
		assertTrue(Files.exists(dir.resolve("Quiz.itm")));
		// Both the item file and the title file are removed, so any found afterwards must have
		// been written by the import.
		Files.delete(dir.resolve("Quiz.iti"));
		Files.delete(dir.resolve("Quiz.tii"));

		// Convert All converts each part the screen offers, then closes
		TestConverterFrom[] from = new TestConverterFrom[1];
		Gui.edt(() -> from[0] = new TestConverterFrom(dir.toString(), "Quiz", ".exm", new JFrame(), true));
		SwingUtilities.invokeLater(() -> from[0].setVisible(true));
		Gui.click(from[0], "AcceptButton");
		assertFalse(from[0].isShowing());
		// The title file rebuilt by the import must hold the page's Welcome text.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir.resolve("Quiz.tii").toFile()))) {
			assertEquals("Welcome", ((JTextPane[]) in.readObject())[0].getText());
		}

		Object[] after = read(dir.resolve("Quiz.iti"));
		JTextPane[] questions = (JTextPane[]) after[0];
		assertEquals(2, questions.length);
		// Text panes are compared by their text, because JTextPane keeps Object's identity equals;
		// arrays of Points, strings, Integers and doubles compare element by element.
		for (int q = 0; q < 2; q++) {
			assertEquals(((JTextPane[]) before[0])[q].getText(), questions[q].getText());
			for (int o = 0; o < 3; o++)
				assertEquals(((JTextPane[][]) before[10])[q][o].getText(), ((JTextPane[][]) after[10])[q][o].getText());
		}
		assertArrayEquals((Object[]) before[1], (Object[]) after[1]);
		assertArrayEquals((Object[]) before[2], (Object[]) after[2]);
		// Only the first item's bytes are compared: the second item has no picture, and its slot
		// stays null.
		assertArrayEquals(((byte[][]) before[4])[0], ((byte[][]) after[4])[0]);
		assertArrayEquals((Object[]) before[12], (Object[]) after[12]);
		assertArrayEquals((double[]) before[13], (double[]) after[13]);
		assertArrayEquals((Object[]) before[14], (Object[]) after[14]);
		// Index 3 holds the images the import built, which must be 40 by 30 like the picture drawn
		// above.
		RenderedOp image = ((RenderedOp[]) after[3])[0];
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
	}

	// ---- the screens as TestKitFrame shows them

	private void open(JInternalFrame frame) throws Exception
	{
		// Builds a fresh main window with a desktop on each call and adds the frame at 700 by 500;
		// the window is kept in main until close disposes it.
		Gui.edt(() -> {
			main = new JFrame("TestKit");
			JDesktopPane workSpace = new JDesktopPane();
			main.setContentPane(workSpace);
			main.setSize(900, 650);
			main.setVisible(true);
			frame.setSize(700, 500);
			workSpace.add(frame);
			frame.setVisible(true);
		});
	}

	/** Records the id of the last AnswerEvent the screen fires to the main window. */
	private static int[] listen(Object screen) throws Exception
	{
		// Starts at -1, so a 0 afterwards proves an event came; only yes and cancel record their
		// event, and the other callbacks ignore theirs.
		int[] id = {-1};
		AnswerListener l = new AnswerListener() {
			public void yes(AnswerEvent e) { id[0] = e.getID(); }
			public void cancel(AnswerEvent e) { id[0] = e.getID(); }
			public void differentPath(AnswerEvent e) { }
			public void differentTest(AnswerEvent e) { }
			public void differentWizard(AnswerEvent e) { }
			public void passwordEntered(AnswerEvent e) { }
			public void differentType(AnswerEvent e) { }
		};
		// Added through Gui.call by name, so one helper serves screens of any class that has
		// addAnswerListener.
		Gui.call(screen, "addAnswerListener", l);
		return id;
	}

	/** Clicks the named button of the next VerifyDialog that shows (it is modal: the click that opens it waits). */
	private static void answer(String button)
	{
		// Polls every 50 ms, up to 200 times or about ten seconds, and clicks the first showing
		// VerifyDialog it finds, then ends; if none shows, it gives up without a sound.
		Thread watcher = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof VerifyDialog && w.isShowing()) {
						try {
							Gui.click(w, button);
						} catch (Exception e) {
							// The lambda cannot throw a checked exception, so a failed click is
							// rethrown unchecked, which ends only this thread.
							throw new IllegalStateException(e);
						}
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon thread, so one still polling does not keep the test JVM alive.
		watcher.setDaemon(true);
		watcher.start();
	}

	private static void type(Object screen, String field, String text) throws Exception
	{
		// setText replaces the whole text of the field.
		JTextComponent f = Gui.get(screen, field);
		Gui.edt(() -> f.setText(text));
	}

	private static String text(Object screen, String field) throws Exception
	{
		return ((JTextComponent) Gui.get(screen, field)).getText();
	}

	// ---- test files, in the formats the screens read

	private static void password(Path dir, String test, String type, String password) throws Exception
	{
		// Fields in the order the screens read them: the test type, the password as a char array,
		// then two longs, two empty char arrays, four ints, a flag and an empty string.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir.resolve(test + ".psw").toFile()))) {
			out.writeObject(type);
			out.writeObject(password.toCharArray());
			out.writeLong(0);
			out.writeLong(0);
			out.writeObject(new char[0]);
			out.writeObject(new char[0]);
			out.writeInt(1);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(true);
			out.writeObject("");
		}
	}

	private static void registration(Path dir, String test) throws Exception
	{
		try (FileWriter hdx = new FileWriter(dir.resolve(test + ".hdx").toFile())) {
			hdx.write("Test: " + test + "\nAuthor: A. Teacher\nDescription:\nGeography\n");
		}
	}

	/** One title page, as CreateTitleItem writes <test>.tii. */
	private static void titleItems(Path dir, String test) throws Exception
	{
		// Twelve objects for one page; each array has a single entry, for that page, and the
		// picture slots are left empty.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir.resolve(test + ".tii").toFile()))) {
			out.writeObject(new JTextPane[] {pane("Welcome")});
			out.writeObject(new Point[] {new Point(10, 10)});
			out.writeObject(new String[] {""});
			out.writeObject(new RenderedOp[1]);
			out.writeObject(new byte[1][]);
			out.writeObject(new Point[] {new Point(0, 0)});
			out.writeObject(new String[] {""});
			out.writeObject(new Point[] {new Point(0, 0)});
			out.writeObject(new String[] {""});
			out.writeObject(new Point[] {new Point(0, 0)});
			out.writeObject(new int[] {0});
			out.writeObject(new int[] {0});
		}
	}

	/** Two exam items of three options, as CreateTestItem writes <test>.iti; the first shows the picture, if any. */
	private static void examItems(Path dir, String test, File picture) throws Exception
	{
		// The picture slots of both items start empty; only the first item's slots are filled when
		// a picture is given.
		String[] names = {"", ""};
		RenderedOp[] images = new RenderedOp[2];
		byte[][] bytes = new byte[2][];
		if (picture != null) {
			names[0] = picture.getAbsolutePath();
			bytes[0] = Files.readAllBytes(picture.toPath());
			// The image is built with a JAI stream source over an in-memory seekable stream of the
			// same bytes that are stored at index 4.
			images[0] = JAI.create("stream", new ByteArraySeekableStream(bytes[0]));
		}
		JTextPane[][] options = new JTextPane[2][3];
		Point[][] optionsPoint = new Point[2][3];
		for (int q = 0; q < 2; q++)
			for (int o = 0; o < 3; o++) {
				options[q][o] = pane("Option " + (q + 1) + "." + (o + 1));
				// The options of each item stack down the page 30 pixels apart, at y 100, 130 and
				// 160.
				optionsPoint[q][o] = new Point(20, 100 + 30 * o);
			}
		// Fifteen objects in the order read expects: index 0 the questions, 2 to 4 the picture's
		// name, image and bytes, 10 and 11 the options and their points, 12 the answers, 13 the
		// marks and 14 a string per item.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir.resolve(test + ".iti").toFile()))) {
			out.writeObject(new JTextPane[] {pane("Which city is the capital?"), pane("Which river is longest?")});
			out.writeObject(new Point[] {new Point(10, 10), new Point(10, 10)});
			out.writeObject(names);
			out.writeObject(images);
			out.writeObject(bytes);
			out.writeObject(new Point[] {new Point(300, 50), new Point(300, 50)});
			out.writeObject(new String[] {"", ""});
			out.writeObject(new Point[] {new Point(0, 0), new Point(0, 0)});
			out.writeObject(new Point[] {new Point(0, 0), new Point(0, 0)});
			out.writeObject(new Point[] {new Point(0, 0), new Point(0, 0)});
			out.writeObject(options);
			out.writeObject(optionsPoint);
			out.writeObject(new Integer[] {1, 1});
			out.writeObject(new double[] {1, 1});
			out.writeObject(new String[] {"", ""});
		}
	}

	private static JTextPane pane(String text)
	{
		JTextPane pane = new JTextPane();
		pane.setText(text);
		return pane;
	}

	private static Object[] read(Path iti) throws Exception
	{
		// Fifteen, the count examItems writes; reading more would run past the end of the stream.
		Object[] objects = new Object[15];
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(iti.toFile()))) {
			for (int k = 0; k < objects.length; k++)
				objects[k] = in.readObject();
		}
		return objects;
	}
}
