/*
 * Builds the title, practice and exam item screens inside a desktop frame, types into their text
 * panes through Gui and clicks their buttons. Their modal dialogs are answered by a daemon thread
 * armed before the click that opens them. After Accept, each test reads the saved .tii, .pri or
 * .iti back as a fixed count of serialized objects and checks the positions holding the item
 * texts, picture, sound names, options, answers and marks. Helper files come first: media() writes
 * a picture, a sound and a sound folder, and biography() writes a .bio. shown() and saved() turn
 * the screen's items and the file's items into the same strings, so the two can be compared.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Choice;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 21, 23 and 24, Build > Define Item > Title Page, Practice Item and Exam Item: each screen made with the
 * arguments TestKitFrame gives it, shown in a desktop, driven by its buttons and its modal dialogs (answered from
 * another thread), and its item file read back in the order TesterFrame reads it (displayTitle, displayPractice,
 * displayItem).
 */
class TitlePracticeExamTest
{
	@AfterEach
	void close() throws Exception
	{
		// Disposes every window, including the JFrame that open() makes for each screen.
		Gui.edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	@Test
	void titlePageOfTwoItemsIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		// media() writes the picture and sound that the combo boxes are set to below.
		media(dir);
		CreateTitleItem[] title = new CreateTitleItem[1];
		Gui.edt(() -> title[0] = new CreateTitleItem(dir.toString(), "Quiz", ".exm", false));
		open(title[0]);
		// it opens on the title page
		JTextField titleField = (JTextField) shown(title[0], "TitleSP");
		Gui.edt(() -> titleField.setText("Geography Quiz"));
		type(title[0], "ItemSP", "Answer every question.");
		choose(title[0], "GraphicsCB", "pic.gif");
		choose(title[0], "SoundCB", "beep.wav");
		// Deleting the title page is refused with a message.
		Gui.click(title[0], "DeleteButton");
		assertEquals("Title and Final items may not be deleted.  Use Clear.", message(title[0]));
		Gui.click(title[0], "FinalCB");
		// type inserts at offset 0, so "Well done. " goes in front of the final page's existing
		// text, giving the text asserted for page 1.
		type(title[0], "ItemSP", "Well done. ");
		// the divider a new title page starts with is deleted
		Gui.click(title[0], "DividerCB");
		Gui.click(title[0], "DeleteButton");
		assertEquals(2, ((Choice) Gui.get(title[0], "QuestionNoChoice")).getItemCount());
		preview(title[0], 0);
		Gui.click(title[0], "AcceptButton");
		assertEquals("Quiz updated.", message(title[0]));

		// Twelve objects: [0] the pages, [2] to [4] the picture of page 0, [6] one sound name per
		// page with "" for none, and [8] the page titles.
		Object[] tii = read(dir.resolve("Quiz.tii"), 12);
		JTextPane[] pages = (JTextPane[]) tii[0];
		assertEquals(2, pages.length);
		assertEquals("Answer every question.", pages[0].getText());
		assertEquals("Well done. End of test.  Use the time remaining to review your answers.", pages[1].getText());
		picture(tii, dir);
		assertArrayEquals(new String[] {"beep.wav", ""}, (String[]) tii[6]);
		// The chosen sound is copied into the test's sound folder.
		assertTrue(Files.exists(dir.resolve("QuizSound/beep.wav")));
		assertArrayEquals(new String[] {"Geography Quiz", "Quiz Final"}, (String[]) tii[8]);
	}

	@Test
	void practiceItemWithItsAnswerIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Practice");
		media(dir);
		CreatePracticeItem[] practice = new CreatePracticeItem[1];
		Gui.edt(() -> practice[0] = new CreatePracticeItem(dir.toString(), "Quiz", false, ".exm"));
		open(practice[0]);
		type(practice[0], "ItemSP", "Which is a mammal?");
		options(practice[0], "Shark", "Whale", "Trout");
		choose(practice[0], "GraphicsCB", "pic.gif");
		choose(practice[0], "SoundCB", "beep.wav");
		// Results saves the item first, then asks for the answer
		whenShown(PracticeResults.class, results -> {
			enter(results, "AnswerField", "2");
			((AbstractButton) Gui.get(results, "AcceptButton")).doClick(0);
		});
		Gui.click(practice[0], "ResultsButton");
		preview(practice[0], 0);
		// Replace is set up before Accept, because Results has already saved the item.
		Gui.press("Replace");
		Gui.click(practice[0], "AcceptButton");

		// Thirteen objects: [0] the questions, [10] the options per item and [12] the 1-based
		// answers.
		Object[] pri = read(dir.resolve("Quiz.pri"), 13);
		JTextPane[] questions = (JTextPane[]) pri[0];
		assertEquals(1, questions.length);
		assertEquals("Which is a mammal?", questions[0].getText());
		picture(pri, dir);
		assertArrayEquals(new String[] {"beep.wav"}, (String[]) pri[6]);
		assertEquals("[Shark, Whale, Trout]", texts(((JTextPane[][]) pri[10])[0]).toString());
		assertArrayEquals(new Integer[] {2}, (Integer[]) pri[12]);
		assertEquals(1, ItemScreensTest.quantity(dir, "Practice"));
	}

	@Test
	void threeExamItemsWithAnswersAndMarksAreSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Exam");
		media(dir);
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(dir.toString(), "Quiz", false));
		open(exam[0]);
		// Collects the AnswerEvents the screen raises; each must carry ".exm".
		java.util.List<AnswerEvent> answers = Gui.answers(exam[0]);
		// Each row holds a question, two options, a 1-based answer and a mark.
		String[][] items = {{"Capital of France?", "Rome", "Paris", "2", "2"}, {"2 + 2?", "4", "5", "1", "1.5"},
				{"Colour of the sky?", "Green", "Blue", "2", "3"}};
		for (int q = 0; q < 3; q++) {
			if (q > 0)
				Gui.click(exam[0], "AddButton");
			type(exam[0], "ItemSP", items[q][0]);
			options(exam[0], items[q][1], items[q][2]);
			if (q == 1) {
				choose(exam[0], "GraphicsCB", "pic.gif");
				choose(exam[0], "SoundCB", "beep.wav");
			}
			// Results saves the items first (asking to replace those saved before), then asks for the answer and mark
			if (q > 0)
				Gui.press("Replace");
			// Copied to a local so the lambda can use it.
			String[] item = items[q];
			whenShown(ResultsDialog.class, results -> {
				enter(results, "AnswerField", item[3]);
				enter(results, "MarkField", item[4]);
				((AbstractButton) Gui.get(results, "AcceptButton")).doClick(0);
			});
			Gui.click(exam[0], "ResultsButton");
		}
		// Previews index 2, the last of the three items.
		preview(exam[0], 2);
		Gui.press("Replace");
		Gui.click(exam[0], "AcceptButton");
		// the main window keeps the test's type through the confirmations
		assertFalse(answers.isEmpty());
		for (AnswerEvent answer : answers)
			assertEquals(".exm", answer.getType());

		// Fifteen objects: [12] the answers, and [13] the marks as a double[]. The picture and
		// sound were chosen only on item 1, so the checks use [2][1] and [4][1], and [6] reads "",
		// "beep.wav", "".
		Object[] iti = read(dir.resolve("Quiz.iti"), 15);
		JTextPane[] questions = (JTextPane[]) iti[0];
		assertEquals(3, questions.length);
		JTextPane[][] options = (JTextPane[][]) iti[10];
		for (int q = 0; q < 3; q++) {
			assertEquals(items[q][0], questions[q].getText());
			assertEquals("[" + items[q][1] + ", " + items[q][2] + "]", texts(options[q]).toString());
		}
		assertArrayEquals(new Integer[] {2, 1, 2}, (Integer[]) iti[12]);
		assertArrayEquals(new double[] {2, 1.5, 3}, (double[]) iti[13]);
		assertEquals(new File(dir.toFile(), "pic.gif").getAbsolutePath(), ((String[]) iti[2])[1]);
		assertArrayEquals(Files.readAllBytes(dir.resolve("pic.gif")), ((byte[][]) iti[4])[1]);
		assertArrayEquals(new String[] {"", "beep.wav", ""}, (String[]) iti[6]);
		assertEquals(3, ItemScreensTest.quantity(dir, "Exam"));
		// the .psw counts the questions
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir.resolve("Quiz.psw").toFile()))) {
			assertEquals(".exm", in.readObject());
			in.readObject();
			in.readLong();
			in.readLong();
			in.readObject();
			in.readObject();
			for (int k = 0; k < 3; k++)
				in.readInt();
			assertEquals(3, in.readInt());
		}
	}

	@Test
	void examAnswerAndMarkTypedWithoutEnterAreSaved(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Exam");
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(dir.toString(), "Quiz", false));
		open(exam[0]);
		type(exam[0], "ItemSP", "Capital of France?");
		options(exam[0], "Rome", "Paris");
		// The answer and mark are only set, with no Enter, and Accept alone must store 2 and 2.5.
		whenShown(ResultsDialog.class, results -> {
			((JTextField) Gui.get(results, "AnswerField")).setText("2");
			((JTextField) Gui.get(results, "MarkField")).setText("2.5");
			((AbstractButton) Gui.get(results, "AcceptButton")).doClick(0);
		});
		Gui.click(exam[0], "ResultsButton");
		Gui.press("Replace");
		Gui.click(exam[0], "AcceptButton");
		Object[] iti = read(dir.resolve("Quiz.iti"), 15);
		assertArrayEquals(new Integer[] {2}, (Integer[]) iti[12]);
		assertArrayEquals(new double[] {2.5}, (double[]) iti[13]);
	}

	@Test
	void examAnswerAndMarkChangedThenClosedAreNotSaved(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Exam");
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(dir.toString(), "Quiz", false));
		open(exam[0]);
		type(exam[0], "ItemSP", "Capital of France?");
		options(exam[0], "Rome", "Paris");
		// Enter is pressed in both fields, then Cancel; the single item keeps answer 0 and mark
		// 1.0.
		whenShown(ResultsDialog.class, results -> {
			enter(results, "AnswerField", "2");
			enter(results, "MarkField", "2.5");
			((AbstractButton) Gui.get(results, "CancelButton")).doClick(0);
		});
		Gui.click(exam[0], "ResultsButton");
		Gui.press("Replace");
		Gui.click(exam[0], "AcceptButton");
		// the item keeps the answer and mark it had before Results
		Object[] iti = read(dir.resolve("Quiz.iti"), 15);
		assertArrayEquals(new Integer[] {0}, (Integer[]) iti[12]);
		assertArrayEquals(new double[] {1.0}, (double[]) iti[13]);
	}

	@Test
	void titlePracticeAndExamItemsOfAnUnreadableFileSayItAndOpenAsNew(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Exam");
		// Three bytes that do not form an object stream.
		for (String file : new String[] {"Quiz.tii", "Quiz.pri", "Quiz.iti"})
			Files.write(dir.resolve(file), new byte[] {1, 2, 3});
		JInternalFrame[] screens = new JInternalFrame[3];
		Gui.Action[] opens = {() -> screens[0] = new CreateTitleItem(dir.toString(), "Quiz", ".exm", false),
				() -> screens[1] = new CreatePracticeItem(dir.toString(), "Quiz", false, ".exm"),
				() -> screens[2] = new CreateTestItem(dir.toString(), "Quiz", false)};
		for (int k = 0; k < 3; k++) {
			Gui.Action made = opens[k];
			// answering presses OK on the dialogs shown while the screen is made and returns their
			// messages.
			String said = ResultsAnalysisTest.answering("OK", () -> Gui.edt(made)).toString();
			assertTrue(said.startsWith("[Error accessing file"), said);
			open(screens[k]);
			// The title screen opens new with 3 pages (title, final and divider, as the first test
			// deletes the divider to leave 2), and the other screens with one item.
			assertEquals(k == 0 ? 3 : 1, ((Choice) Gui.get(screens[k], "QuestionNoChoice")).getItemCount());
		}
	}

	@Test
	void examWeightsNeedAWeightingFieldInTheBiographicalDetails(@TempDir Path dir) throws Exception
	{
		ItemScreensTest.test(dir, ".exm", "Exam");
		// The .bio asks for no weighting field.
		biography(dir, false);
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(dir.toString(), "Quiz", false));
		open(exam[0]);
		Gui.click(exam[0], "WeightButton");
		assertEquals("No weighting fields defined.  See Biographical Details.", message(exam[0]));
		assertNull(showing(DefineWeights.class));

		// with the city asked, Weights opens DefineWeights, whose rows are saved to the .wgt
		biography(dir, true);
		Gui.click(exam[0], "WeightButton");
		DefineWeights weights = showing(DefineWeights.class);
		assertNotNull(weights);
		// Inserts one row and fills its four columns.
		Gui.click(weights, "InsertAfterButton");
		JTable table = Gui.get(weights, "WeightTable");
		Gui.edt(() -> {
			table.setValueAt("City", 0, 0);
			table.setValueAt("Region", 0, 1);
			table.setValueAt("Sydney", 0, 2);
			table.setValueAt("2.5", 0, 3);
		});
		Gui.click(weights, "AcceptButton");
		// Each row is three UTF strings and a double; an empty string follows the last row, and
		// nothing after it.
		try (DataInputStream in = new DataInputStream(new FileInputStream(dir.resolve("Quiz.wgt").toFile()))) {
			assertEquals("City", in.readUTF());
			assertEquals("Region", in.readUTF());
			assertEquals("Sydney", in.readUTF());
			assertEquals(2.5, in.readDouble());
			assertEquals("", in.readUTF());
			assertEquals(0, in.available());
		}
	}

	@Test
	void practiceItemsAndOptionsInsertedCopiedAndDeletedAreSavedAsShown(@TempDir Path dir) throws Exception
	{
		CreatePracticeItem[] practice = new CreatePracticeItem[1];
		Gui.edt(() -> practice[0] = new CreatePracticeItem(dir.toString(), "Quiz", false, ".exm"));
		open(practice[0]);
		reorder(practice[0]);
		// the copy comes before the item copied, which stays shown
		assertEquals("[A [a1, a2], edited A [a1, new, new, a2], C []]", shown(practice[0]).toString());
		Gui.click(practice[0], "AcceptButton");
		// The file read back must match the screen item for item.
		assertEquals(shown(practice[0]), saved(dir.resolve("Quiz.pri"), 13));
	}

	@Test
	void examItemsAndOptionsInsertedCopiedAndDeletedAreSavedAsShown(@TempDir Path dir) throws Exception
	{
		CreateTestItem[] exam = new CreateTestItem[1];
		Gui.edt(() -> exam[0] = new CreateTestItem(dir.toString(), "Quiz", false));
		open(exam[0]);
		reorder(exam[0]);
		// the copy comes before the item copied, and is shown
		assertEquals("[edited A [a1, new, new, a2], A [a1, a2], C []]", shown(exam[0]).toString());
		Gui.click(exam[0], "AcceptButton");
		// Same comparison against the exam file's fifteen objects.
		assertEquals(shown(exam[0]), saved(dir.resolve("Quiz.iti"), 15));
	}

	/** Items A (options a1, a2), B and C; B deleted; A copied and the item shown then edited: an option inserted before a2, and copied. */
	private static void reorder(JInternalFrame screen) throws Exception
	{
		// Trace: A, B and C are added; Previous goes back to B, and Delete leaves A shown. Copy
		// puts a copy of A in front of it, and "edited " is typed into the item then shown. The
		// next option, a2, gets an empty option inserted in front of it; "new" is typed there and
		// copied, giving a1, new, new, a2.
		type(screen, "ItemSP", "A");
		options(screen, "a1", "a2");
		for (String item : new String[] {"B", "C"}) {
			Gui.click(screen, "AddButton");
			type(screen, "ItemSP", item);
		}
		Gui.click(screen, "PreviousButton");
		Gui.click(screen, "DeleteButton");
		Gui.click(screen, "CopyButton");
		type(screen, "ItemSP", "edited ");
		Gui.click(screen, "NextOptionButton");
		Gui.click(screen, "OptionInsertButton");
		type(screen, "OptionsSP", "new");
		Gui.click(screen, "OptionCopyButton");
	}

	/** The items as the screen shows them, one after the other: text and options. */
	private static List<String> shown(JInternalFrame screen) throws Exception
	{
		Choice items = Gui.get(screen, "QuestionNoChoice");
		// Rewinds to the first item, then steps forward with Next, so every item is read while it
		// is shown.
		while (items.getSelectedIndex() > 0)
			Gui.click(screen, "PreviousButton");
		List<String> shown = new ArrayList<>();
		for (int q = 0; q < items.getItemCount(); q++) {
			if (q > 0)
				Gui.click(screen, "NextButton");
			// OptionChoice holds one Choice per item, indexed by item.
			Choice options = ((Choice[]) Gui.get(screen, "OptionChoice"))[q];
			while (options.getSelectedIndex() > 0)
				Gui.click(screen, "PrevOptionButton");
			List<String> texts = new ArrayList<>();
			for (int o = 0; o < options.getItemCount(); o++) {
				if (o > 0)
					Gui.click(screen, "NextOptionButton");
				texts.add(shown(screen, "OptionsSP").getText());
			}
			// remove("") drops only the first empty text, such as C's unfilled option, so C reads
			// as [].
			texts.remove("");
			shown.add(shown(screen, "ItemSP").getText() + " " + texts);
		}
		return shown;
	}

	/** The items of a practice or exam item file, read as the Tester reads them. */
	private static List<String> saved(Path file, int count) throws Exception
	{
		Object[] objects = read(file, count);
		JTextPane[] questions = (JTextPane[]) objects[0];
		// Mirrors shown() on the file: [0] the questions and [10] each item's option panes.
		JTextPane[][] options = (JTextPane[][]) objects[10];
		List<String> saved = new ArrayList<>();
		for (int q = 0; q < questions.length; q++) {
			List<String> texts = texts(options[q]);
			texts.remove("");
			saved.add(questions[q].getText() + " " + texts);
		}
		return saved;
	}

	// ---- the screens as TestKitFrame shows them

	static void open(JInternalFrame frame) throws Exception
	{
		// A 900 by 650 JFrame with a JDesktopPane as its content, and the screen added at 700 by
		// 500; everything is done on the event thread.
		Gui.edt(() -> {
			JFrame main = new JFrame("TestKit");
			JDesktopPane workSpace = new JDesktopPane();
			main.setContentPane(workSpace);
			main.setSize(900, 650);
			main.setVisible(true);
			frame.setSize(700, 500);
			workSpace.add(frame);
			frame.setVisible(true);
		});
	}

	/** The text component the screen shows in this scroll pane. */
	static javax.swing.text.JTextComponent shown(Object screen, String scrollPane) throws Exception
	{
		// The view of the named scroll pane's viewport, cast to a text component.
		return (javax.swing.text.JTextComponent) ((JScrollPane) Gui.get(screen, scrollPane)).getViewport().getView();
	}

	/** Types at the start of the text shown in this scroll pane, as a user does. */
	static void type(Object screen, String scrollPane, String text) throws Exception
	{
		javax.swing.text.JTextComponent pane = shown(screen, scrollPane);
		// Inserting at 0 prepends: typing "edited " over "A" gives "edited A".
		Gui.edt(() -> pane.getDocument().insertString(0, text, null));
	}

	/** Types the first option shown, then adds one for each further text. */
	static void options(Object screen, String... texts) throws Exception
	{
		// The first text goes into the option already shown; each further one gets a new option
		// through OptionAddButton first.
		for (int o = 0; o < texts.length; o++) {
			if (o > 0)
				Gui.click(screen, "OptionAddButton");
			type(screen, "OptionsSP", texts[o]);
		}
	}

	private static void choose(Object screen, String combo, String entry) throws Exception
	{
		JComboBox<?> box = Gui.get(screen, combo);
		Gui.edt(() -> box.setSelectedItem(entry));
	}

	/** View opens ViewTestItem on the item being edited. */
	private static void preview(Object screen, int item) throws Exception
	{
		// View must open ViewTestItem on the given item index; it is then disposed on the event
		// thread.
		Gui.click(screen, "ViewItemButton");
		ViewTestItem view = showing(ViewTestItem.class);
		assertNotNull(view);
		assertEquals(item, view.getItemNumber());
		Gui.edt(() -> view.dispose());
	}

	private static String message(Object screen) throws Exception
	{
		// The screen reports its messages in the ErrorMessage text area.
		return ((JTextArea) Gui.get(screen, "ErrorMessage")).getText();
	}

	/** Types into a dialog's field and presses Enter, as its handler reads the field then. */
	private static void enter(Object dialog, String field, String text) throws Exception
	{
		// Called from whenShown actions, which already run on the event thread, so no Gui.edt is
		// used here.
		JTextField f = Gui.get(dialog, field);
		f.setText(text);
		f.postActionEvent();
	}

	private static <T extends Window> T showing(Class<T> type)
	{
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	interface DialogAction<T> { void run(T dialog) throws Exception; }

	/** From another thread, waits for the modal dialog the next click opens and answers it on the event thread. */
	private static <T extends Window> void whenShown(Class<T> type, DialogAction<T> action)
	{
		// Polls 400 times at 25 ms, about 10 s. The first showing dialog gets the action through
		// invokeLater, and the thread ends. If the action throws, the dialog is disposed so the
		// modal call returns, and the failure is rethrown on the event thread. A dialog never seen
		// just lets the thread end.
		Thread watcher = new Thread(() -> {
			for (int i = 0; i < 400; i++) {
				T dialog = showing(type);
				if (dialog != null) {
					SwingUtilities.invokeLater(() -> {
						try {
							action.run(dialog);
						} catch (Exception e) {
							dialog.dispose();
							throw new IllegalStateException(e);
						}
					});
					return;
				}
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A daemon, so a watcher still waiting does not keep the JVM alive.
		watcher.setDaemon(true);
		watcher.start();
	}

	private static List<String> texts(JTextPane[] panes)
	{
		List<String> texts = new ArrayList<>();
		for (JTextPane pane : panes)
			texts.add(pane.getText());
		return texts;
	}

	// ---- test files

	/** .bio as BioWriteFrame writes it: no personal fields asked; the city asked as a weighting field, or not. */
	private static void biography(Path dir, boolean city) throws Exception
	{
		// Written field by field in the reader's order; every value is false, 0 or empty except
		// the city flag.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("Quiz.bio").toFile()))) {
			for (int k = 0; k < 20; k++)
				out.writeBoolean(false);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeBoolean(false);
			out.writeInt(0);
			for (int k = 0; k < 6; k++)
				out.writeBoolean(false);
			out.writeUTF("");
			for (int k = 0; k < 6; k++) {
				out.writeBoolean(false);
				out.writeUTF("");
			}
			for (int k = 0; k < 4; k++) {
				out.writeBoolean(false);
				out.writeUTF("");
				out.writeUTF("");
			}
			out.writeBoolean(city);
			for (int k = 0; k < 6; k++)
				out.writeBoolean(false);
			out.writeInt(0);
			out.writeBoolean(false);
		}
	}

	/** A picture and a sound in the test folder, and the test's sound folder the chosen sounds are copied to. */
	private static void media(Path dir) throws Exception
	{
		// A 30 by 20 GIF, the size that picture() checks; the sound is four bytes, checked only by
		// name and by its copy.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", dir.resolve("pic.gif").toFile());
		Files.write(dir.resolve("beep.wav"), new byte[] {1, 2, 3, 4});
		Files.createDirectory(dir.resolve("QuizSound"));
	}

	/** The first item shows the picture: its name, image and bytes, as the Tester rebuilds it from the bytes. */
	private static void picture(Object[] items, Path dir) throws Exception
	{
		// [2] the absolute path, [3] a JAI RenderedOp of 30 by 20, and [4] bytes equal to the
		// file.
		assertEquals(new File(dir.toFile(), "pic.gif").getAbsolutePath(), ((String[]) items[2])[0]);
		RenderedOp image = ((RenderedOp[]) items[3])[0];
		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
		assertArrayEquals(Files.readAllBytes(dir.resolve("pic.gif")), ((byte[][]) items[4])[0]);
	}

	private static Object[] read(Path file, int count) throws Exception
	{
		// Reads exactly count objects in order; a file holding fewer makes readObject throw and
		// the test fail.
		Object[] objects = new Object[count];
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file.toFile()))) {
			for (int k = 0; k < count; k++)
				objects[k] = in.readObject();
		}
		return objects;
	}
}
