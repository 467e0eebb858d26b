/*
 * Checks the item editors for survey, election, album and qualitative parts. Each test writes a
 * .psw and a .cus, and where needed a .bio and media, into a temporary folder, then builds the
 * editor and shows it in a desktop through open. It fills items through the per-item component
 * arrays that Gui.get returns and presses buttons by name. The saved item file is then read back
 * as a fixed number of serialized objects and checked by index, while quantity reads the item
 * count that Accept writes into the part's .cus record.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Choice;
import java.awt.Point;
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
import java.text.DateFormat;
import javax.imageio.ImageIO;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 25-28, Build > Define Item > Survey, Election, Album and Qualitative Item: each screen made with the
 * arguments TestKitFrame gives it, shown in a desktop, driven by its buttons, and its item file read back in the
 * order TesterFrame reads it (displaySurvey, displayElection, displayAlbum, displayQuant).
 */
class ItemScreensTest
{
	/**
	 * Disposing every window after each test stops a ViewTestItem or DefineWeights left by one
	 * test from being found by the window scans of the next.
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
	void surveyOfAFivePointScaleIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		// A .psw of type .svy and a .cus whose Survey part starts with no items.
		test(dir, ".svy", "Survey");
		media(dir);
		CreateSurveyItem[] survey = new CreateSurveyItem[1];
		Gui.edt(() -> survey[0] = new CreateSurveyItem(dir.toString(), "Quiz", false));
		open(survey[0]);
		// Item 0 gets the question, the picture and the sound; the chosen sound is copied into
		// QuizSound, as checked below.
		type(survey[0], 0, "How useful was the course?");
		choose(survey[0], "GraphicsCB", "pic.gif");
		choose(survey[0], "SoundCB", "beep.wav");
		// a second item, its scale stepped up from five with the arrow
		Gui.click(survey[0], "NewButton");
		type(survey[0], 1, "How clear were the notes?");
		// The increment arrows are an array with one button per item; index 1 steps the second
		// item's five-point scale up to six.
		Gui.edt(() -> ((AbstractButton[]) Gui.get(survey[0], "a_incrementButton"))[1].doClick(0));
		// a third, with descriptors of its own
		Gui.click(survey[0], "NewButton");
		type(survey[0], 2, "Which did you prefer?");
		// Custom descriptors replace the scale: three are added, so the third item ends with three
		// option points.
		Gui.click(survey[0], "CustomRB");
		for (String descriptor : new String[] {"Lectures", "Labs", "Reading"}) {
			Gui.edt(() -> ((JTextArea) Gui.get(survey[0], "DescriptorTA")).setText(descriptor));
			Gui.click(survey[0], "AddButton");
		}
		// The preview opened on the third item must report item number 2.
		preview(survey[0], "ViewItemButton", 2);
		Gui.click(survey[0], "AcceptButton");

		Object[] svi = read(dir.resolve("Quiz.svi"), 15);
		JTextPane[] questions = (JTextPane[]) svi[0];
		assertEquals(3, questions.length);
		assertEquals("How useful was the course?", text(questions[0]));
		assertEquals("Which did you prefer?", text(questions[2]));
		picture(svi, dir);
		assertEquals("beep.wav", ((String[]) svi[6])[0]);
		assertTrue(Files.exists(dir.resolve("QuizSound/beep.wav")));
		// Index 14 holds each item's scale size: 5 for the untouched first item and 6 for the
		// stepped second.
		int[] increments = (int[]) svi[14];
		assertEquals(5, increments[0]);
		assertEquals(6, increments[1]);
		// A standard scale stores no descriptor panes, so item 0 has none, while item 2 keeps its
		// three descriptors in the order they were added.
		JTextPane[][] options = (JTextPane[][]) svi[10];
		assertEquals(0, options[0].length);
		assertEquals("Labs", options[2][1].getText());
		// Index 11 holds one point per option: 5, 6 and 3 for the three items.
		Point[][] optionsPoint = (Point[][]) svi[11];
		assertEquals(5, optionsPoint[0].length);
		assertEquals(6, optionsPoint[1].length);
		assertEquals(3, optionsPoint[2].length);
		assertTrue(((String[]) svi[12])[0].startsWith("Select the option"));
		// Accept writes the item count, 3, into the Survey record of the .cus.
		assertEquals(3, quantity(dir, "Survey"));

		// after the save, and in the survey opened again, an item added on a standard one still steps its scale from five
		Gui.click(survey[0], "PreviousButton");
		Gui.click(survey[0], "NewButton");
		// Index 3 is the item New just added; one step up from its default scale shows 6.
		Gui.edt(() -> ((AbstractButton[]) Gui.get(survey[0], "a_incrementButton"))[3].doClick(0));
		assertEquals("6", ((JTextField[]) Gui.get(survey[0], "IncrementsField"))[3].getText());
		// Reopening reads the saved file: the second item's 6 comes back, and a new item again
		// starts from five.
		Gui.edt(() -> survey[0] = new CreateSurveyItem(dir.toString(), "Quiz", false));
		open(survey[0]);
		assertEquals("6", ((JTextField[]) Gui.get(survey[0], "IncrementsField"))[1].getText());
		Gui.click(survey[0], "NewButton");
		Gui.edt(() -> ((AbstractButton[]) Gui.get(survey[0], "a_incrementButton"))[3].doClick(0));
		assertEquals("6", ((JTextField[]) Gui.get(survey[0], "IncrementsField"))[3].getText());
	}

	@Test
	void surveyDescriptorLeftEmptyIsRefused(@TempDir Path dir) throws Exception
	{
		CreateSurveyItem[] survey = new CreateSurveyItem[1];
		Gui.edt(() -> survey[0] = new CreateSurveyItem(dir.toString(), "Quiz", false));
		open(survey[0]);
		// With the custom box ticked and nothing typed, Add must show the message and leave the
		// first item's descriptor list empty.
		Gui.click(survey[0], "CustomRB");
		Gui.click(survey[0], "AddButton");
		assertEquals("Please enter the descriptor which is to appear as the label for the ranking.", message(survey[0]));
		assertEquals(0, ((JComboBox<?>[]) Gui.get(survey[0], "DescriptorCB"))[0].getItemCount());
	}

	@Test
	void surveyItemDeletedFirstIsNoLongerCounted(@TempDir Path dir) throws Exception
	{
		test(dir, ".svy", "Survey");
		CreateSurveyItem[] survey = new CreateSurveyItem[1];
		Gui.edt(() -> survey[0] = new CreateSurveyItem(dir.toString(), "Quiz", false));
		open(survey[0]);
		type(survey[0], 0, "How useful was the course?");
		Gui.click(survey[0], "NewButton");
		type(survey[0], 1, "How clear were the notes?");
		// Previous returns to the first item, so Delete removes it and the saved file holds only
		// the second question.
		Gui.click(survey[0], "PreviousButton");
		Gui.click(survey[0], "DeleteButton");
		Gui.click(survey[0], "AcceptButton");
		JTextPane[] questions = (JTextPane[]) read(dir.resolve("Quiz.svi"), 15)[0];
		assertEquals(1, questions.length);
		assertEquals("How clear were the notes?", text(questions[0]));
		// The count in the Survey record falls to 1 along with it.
		assertEquals(1, quantity(dir, "Survey"));
	}

	@Test
	void electionItemCopiedIsSavedWithItsOwnText(@TempDir Path dir) throws Exception
	{
		test(dir, ".elt", "Election");
		CreateElection[] election = new CreateElection[1];
		Gui.edt(() -> election[0] = new CreateElection(dir.toString(), "Quiz", false));
		open(election[0]);
		// The copy is saved first, so text typed through ItemSP lands at index 0 while index 1
		// keeps the original; both are compared trimmed.
		type(election[0], 0, "Rank the candidates for mayor.");
		Gui.click(election[0], "CopyButton");
		TitlePracticeExamTest.type(election[0], "ItemSP", "Again: ");
		Gui.click(election[0], "AcceptButton");
		JTextPane[] questions = (JTextPane[]) read(dir.resolve("Quiz.eli"), 15)[0];
		assertEquals(2, questions.length);
		assertEquals("Again: Rank the candidates for mayor.", text(questions[0]).trim());
		assertEquals("Rank the candidates for mayor.", text(questions[1]).trim());
	}

	@Test
	void electionOfThreeCandidatesAndTheirPartiesIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		test(dir, ".elt", "Election");
		// The .bio lists Red Party and Blue Party, which the party combo then offers.
		biography(dir, "Red Party", "Blue Party");
		media(dir);
		CreateElection[] election = new CreateElection[1];
		Gui.edt(() -> election[0] = new CreateElection(dir.toString(), "Quiz", false));
		open(election[0]);
		type(election[0], 0, "Rank the candidates for mayor.");
		choose(election[0], "GraphicsCB", "pic.gif");
		// Each candidate is typed, its party chosen and Add pressed, in the order they are
		// expected to be saved.
		String[][] candidates = {{"Ann", "Red Party"}, {"Bob", "Blue Party"}, {"Cy", "Red Party"}};
		for (String[] c : candidates) {
			Gui.edt(() -> ((JTextArea) Gui.get(election[0], "DescriptorTA")).setText(c[0]));
			choose(election[0], "PartyCombo", c[1]);
			Gui.click(election[0], "AddButton");
		}
		preview(election[0], "ViewButton", 0);
		Gui.click(election[0], "AcceptButton");

		Object[] eli = read(dir.resolve("Quiz.eli"), 15);
		assertEquals("Rank the candidates for mayor.", text(((JTextPane[]) eli[0])[0]));
		picture(eli, dir);
		// Index 8 holds each item's candidate names and index 10 their parties, matched by
		// position.
		JTextPane[] options = ((JTextPane[][]) eli[8])[0];
		JTextPane[] parties = ((JTextPane[][]) eli[10])[0];
		assertEquals(3, options.length);
		for (int c = 0; c < 3; c++) {
			assertEquals(candidates[c][0], options[c].getText());
			assertEquals(candidates[c][1], parties[c].getText());
		}
		// Each of these indices holds one point per candidate, three for the one item.
		for (int k : new int[] {9, 11, 12, 13, 14})
			assertEquals(3, ((Point[][]) eli[k])[0].length);
		assertEquals(1, quantity(dir, "Election"));
	}

	@Test
	void electionCandidateLeftEmptyIsRefusedAndOneAddedCanBeRemoved(@TempDir Path dir) throws Exception
	{
		CreateElection[] election = new CreateElection[1];
		Gui.edt(() -> election[0] = new CreateElection(dir.toString(), "Quiz", false));
		open(election[0]);
		// The empty third entry is refused, so only Ann and Bob reach the list.
		for (String c : new String[] {"Ann", "Bob", ""}) {
			Gui.edt(() -> ((JTextArea) Gui.get(election[0], "DescriptorTA")).setText(c));
			Gui.click(election[0], "AddButton");
		}
		assertEquals("Please enter the descriptor which is to appear as the label for the ranking.", message(election[0]));
		JComboBox<?> candidates = ((JComboBox<?>[]) Gui.get(election[0], "DescriptorCB"))[0];
		assertEquals(2, candidates.getItemCount());
		// no parties in this test's biographical details
		Gui.click(election[0], "SubtractButton");
		assertEquals(1, candidates.getItemCount());
		assertEquals("Ann", candidates.getItemAt(0));
	}

	@Test
	void albumOfTwoEntriesIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		test(dir, ".abm", "Album");
		media(dir);
		DefineAlbumPage[] album = new DefineAlbumPage[1];
		Gui.edt(() -> album[0] = new DefineAlbumPage(dir.toString(), "Quiz", false));
		// listen must come before open and Accept so the event is caught; 0 is expected after
		// Accept.
		int[] answer = listen(album[0]);
		open(album[0]);
		type(album[0], 0, "Our first camp.");
		Gui.edt(() -> ((JTextField[]) Gui.get(album[0], "TitleField"))[0].setText("Beach"));
		// One press on the first entry's date arrow moves its date forward, which the date check
		// below relies on.
		Gui.edt(() -> ((AbstractButton[]) Gui.get(album[0], "dt_incrementButton"))[0].doClick(0));
		choose(album[0], "GraphicsCB", "pic.gif");
		choose(album[0], "SoundCB", "beep.wav");
		Gui.click(album[0], "AddButton");
		type(album[0], 1, "The walk home.");
		Gui.edt(() -> ((JTextField[]) Gui.get(album[0], "TitleField"))[1].setText("Hill"));
		preview(album[0], "ViewItemButton", 1);
		Gui.click(album[0], "AcceptButton");
		assertEquals(0, answer[0]);

		// An album file holds 12 objects: 0 the entries, 2 to 4 the picture, 6 the sounds, 8 the
		// titles, 10 the dates as text and 11 one point per entry.
		Object[] abi = read(dir.resolve("Quiz.abi"), 12);
		JTextPane[] entries = (JTextPane[]) abi[0];
		assertEquals(2, entries.length);
		assertEquals("The walk home.", text(entries[1]));
		picture(abi, dir);
		assertEquals("beep.wav", ((String[]) abi[6])[0]);
		assertArrayEquals(new String[] {"Beach", "Hill"}, (String[]) abi[8]);
		String[] dates = (String[]) abi[10];
		// the first entry's date was moved on with its arrow, the second's is today
		DateFormat format = DateFormat.getDateTimeInstance();
		assertTrue(format.parse(dates[0]).after(format.parse(dates[1])), dates[0] + " / " + dates[1]);
		assertEquals(2, ((Point[]) abi[11]).length);
		assertEquals(2, quantity(dir, "Album"));
	}

	@Test
	void copiedAlbumEntryIsSavedWithItsEdits(@TempDir Path dir) throws Exception
	{
		test(dir, ".abm", "Album");
		DefineAlbumPage[] album = new DefineAlbumPage[1];
		Gui.edt(() -> album[0] = new DefineAlbumPage(dir.toString(), "Quiz", false));
		open(album[0]);
		type(album[0], 0, "Our first camp.");
		Gui.edt(() -> ((JTextField[]) Gui.get(album[0], "TitleField"))[0].setText("Beach"));
		Gui.click(album[0], "CopyButton");
		// the copy is shown first; its title is changed there
		Gui.edt(() -> ((JTextField) ((java.util.List<?>) Gui.get(album[0], "ltitles")).get(0)).setText("Beach again"));
		Gui.click(album[0], "AcceptButton");

		Object[] abi = read(dir.resolve("Quiz.abi"), 12);
		assertEquals("Our first camp.", text(((JTextPane[]) abi[0])[0]).trim());
		assertArrayEquals(new String[] {"Beach again", "Beach"}, (String[]) abi[8]);
	}

	@Test
	void surveyElectionAlbumAndQualitativeItemsOfAnUnreadableFileSayItAndOpenAsNew(@TempDir Path dir) throws Exception
	{
		test(dir, ".cus", "Survey");
		for (String file : new String[] {"Quiz.svi", "Quiz.eli", "Quiz.abi", "Quiz.qii"})
			Files.write(dir.resolve(file), new byte[] {1, 2, 3});
		JInternalFrame[] screens = new JInternalFrame[4];
		// Each constructor is wrapped as a Gui.Action so the loop can build all four screens the
		// same way; QualitativeItem also takes the test type.
		Gui.Action[] opens = {() -> screens[0] = new CreateSurveyItem(dir.toString(), "Quiz", false),
				() -> screens[1] = new CreateElection(dir.toString(), "Quiz", false),
				() -> screens[2] = new DefineAlbumPage(dir.toString(), "Quiz", false),
				() -> screens[3] = new QualitativeItem(dir.toString(), "Quiz", false, ".cus")};
		for (int k = 0; k < 4; k++) {
			Gui.Action made = opens[k];
			// The screen reports the failure while it is being built;
			// ResultsAnalysisTest.answering presses OK and returns what was said, which must begin
			// with the error text.
			String said = ResultsAnalysisTest.answering("OK", () -> Gui.edt(made)).toString();
			assertTrue(said.startsWith("[Error accessing file"), said);
			open(screens[k]);
			// After the failure, the screen starts as new, with a single item in the question
			// choice.
			assertEquals(1, ((Choice) Gui.get(screens[k], "QuestionNoChoice")).getItemCount());
		}
	}

	@Test
	void qualitativeItemWithItsMarkIsSavedAsTheTesterReadsIt(@TempDir Path dir) throws Exception
	{
		test(dir, ".qit", "Qualitative");
		biography(dir, "Red Party");
		media(dir);
		// the test type as the main window holds it after Open Test: read from the .psw
		String testType;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dir.resolve("Quiz.psw").toFile()))) {
			testType = (String) in.readObject();
		}
		QualitativeItem[] item = new QualitativeItem[1];
		Gui.edt(() -> item[0] = new QualitativeItem(dir.toString(), "Quiz", false, testType));
		open(item[0]);
		type(item[0], 0, "Explain why the sky is blue.");
		choose(item[0], "GraphicsCB", "pic.gif");
		choose(item[0], "SoundCB", "beep.wav");
		preview(item[0], "ViewButton", 0);
		Gui.click(item[0], "AcceptButton");

		// A qualitative file holds 11 objects; index 9 is each item's mark, 1.0 when none is set,
		// and index 10 holds a string per item, empty here.
		Object[] qii = read(dir.resolve("Quiz.qii"), 11);
		assertEquals("Explain why the sky is blue.", text(((JTextPane[]) qii[0])[0]));
		picture(qii, dir);
		assertEquals("beep.wav", ((String[]) qii[6])[0]);
		assertArrayEquals(new double[] {1.0}, (double[]) qii[9]);
		assertArrayEquals(new String[] {""}, (String[]) qii[10]);
		assertEquals(1, quantity(dir, "Qualitative"));

		// the party is a weighting field: Weights opens DefineWeights
		assertTrue(((AbstractButton) Gui.get(item[0], "WeightButton")).isVisible());
		Gui.click(item[0], "WeightButton");
		boolean weights = false;
		// The weights screen is found by scanning every window for a showing DefineWeights.
		for (Window w : Window.getWindows())
			weights |= w instanceof DefineWeights && w.isShowing();
		assertTrue(weights);
	}

	// ---- the screens as TestKitFrame shows them

	private static void open(JInternalFrame frame) throws Exception
	{
		// The main window is a local here; close still disposes it along with every other window.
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

	/** Types into the item's text pane, as a user does. */
	private static void type(Object screen, int item, String text) throws Exception
	{
		// Gui.get returns the array of item panes; the text is inserted at offset 0 of the chosen
		// item's document, ahead of anything it already holds.
		JTextPane pane = ((JTextPane[]) Gui.get(screen, "ItemTextArea"))[item];
		Gui.edt(() -> pane.getDocument().insertString(0, text, null));
	}

	private static void choose(Object screen, String combo, String entry) throws Exception
	{
		JComboBox<?> box = Gui.get(screen, combo);
		// Selecting an entry fires the combo's listeners, as a user's choice would.
		Gui.edt(() -> box.setSelectedItem(entry));
	}

	/** View Item opens ViewTestItem on the item being edited. */
	private static void preview(Object screen, String button, int item) throws Exception
	{
		Gui.click(screen, button);
		// The last showing ViewTestItem found is taken, and it must be on the given item; it is
		// then disposed so that later scans do not find it.
		ViewTestItem view = null;
		for (Window w : Window.getWindows())
			if (w instanceof ViewTestItem && w.isShowing())
				view = (ViewTestItem) w;
		assertNotNull(view);
		assertEquals(item, view.getItemNumber());
		// Copied to a final local, because view is reassigned in the loop and a lambda can only
		// capture effectively final variables.
		ViewTestItem shown = view;
		Gui.edt(() -> shown.dispose());
	}

	private static int[] listen(Object screen) throws Exception
	{
		// Stays -1 until yes or cancel fires; the other callbacks record nothing.
		int[] id = {-1};
		Gui.call(screen, "addAnswerListener", new AnswerListener() {
			public void yes(AnswerEvent e) { id[0] = e.getID(); }
			public void cancel(AnswerEvent e) { id[0] = e.getID(); }
			public void differentPath(AnswerEvent e) { }
			public void differentTest(AnswerEvent e) { }
			public void differentWizard(AnswerEvent e) { }
			public void passwordEntered(AnswerEvent e) { }
			public void differentType(AnswerEvent e) { }
		});
		return id;
	}

	private static String message(Object screen) throws Exception
	{
		return ((JTextArea) Gui.get(screen, "ErrorMessage")).getText();
	}

	private static String text(JTextPane pane) throws Exception
	{
		// Reads the document's characters directly rather than through getText, which goes through
		// the pane's editor kit.
		return pane.getDocument().getText(0, pane.getDocument().getLength());
	}

	// ---- test files

	/** The .psw of a test of this type, and its .cus of a title page and an empty part of this kind, as DefineType writes it. */
	static void test(Path dir, String type, String kind) throws Exception
	{
		// The type comes first, then an empty password, and then the remaining fields as zeros,
		// empty arrays, a true flag and an empty string.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir.resolve("Quiz.psw").toFile()))) {
			out.writeObject(type);
			out.writeObject(new char[0]);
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
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("Quiz.cus").toFile()))) {
			// Record p holds the number p+1 and the item count 1-p, so Title gets 1 page and the
			// part of this kind starts with 0 items.
			String[] parts = {"Title", kind};
			for (int p = 0; p < 2; p++) {
				out.writeInt(p + 1);
				out.writeInt(1 - p);
				out.writeUTF(parts[p]);
				out.writeInt(1);
				out.writeUTF("Auto created");
			}
		}
	}

	/** The number of items the .cus gives the part of this kind. */
	static int quantity(Path dir, String kind) throws Exception
	{
		try (DataInputStream in = new DataInputStream(new FileInputStream(dir.resolve("Quiz.cus").toFile()))) {
			// Each record is an int, the item count, the part's name, an int and a text; records
			// are skipped until the name matches, and -1 comes back when none does.
			while (in.available() > 0) {
				in.readInt();
				int quantity = in.readInt();
				String category = in.readUTF();
				in.readInt();
				in.readUTF();
				if (category.equals(kind))
					return quantity;
			}
		}
		return -1;
	}

	/** .bio as BioWriteFrame writes it: no personal fields asked, the parties listed. */
	private static void biography(Path dir, String... parties) throws Exception
	{
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("Quiz.bio").toFile()))) {
			// Everything before the party list is written as false or zero; the true written just
			// before the count precedes the party names, and a final false ends the file.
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
			for (int k = 0; k < 6; k++)
				out.writeBoolean(false);
			out.writeBoolean(true);
			out.writeInt(parties.length);
			for (String party : parties)
				out.writeUTF(party);
			out.writeBoolean(false);
		}
	}

	/** A picture and a sound in the test folder, and the test's sound folder the chosen sounds are copied to. */
	private static void media(Path dir) throws Exception
	{
		// The gif is 30 by 20, the size that picture checks; QuizSound must already exist as the
		// folder the chosen sounds are copied to.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", dir.resolve("pic.gif").toFile());
		Files.write(dir.resolve("beep.wav"), new byte[] {1, 2, 3, 4});
		Files.createDirectory(dir.resolve("QuizSound"));
	}

	/** The first item shows the picture: its name, image and bytes, as the Tester rebuilds it from the bytes. */
	private static void picture(Object[] items, Path dir) throws Exception
	{
		// The stored name is the picture's absolute path in the test folder.
		assertEquals(new File(dir.toFile(), "pic.gif").getAbsolutePath(), ((String[]) items[2])[0]);
		RenderedOp image = ((RenderedOp[]) items[3])[0];
		assertEquals(30, image.getWidth());
		assertEquals(20, image.getHeight());
		// The stored bytes must equal the file's bytes, from which the image is rebuilt.
		assertArrayEquals(Files.readAllBytes(dir.resolve("pic.gif")), ((byte[][]) items[4])[0]);
	}

	private static Object[] read(Path file, int count) throws Exception
	{
		// count must match the objects the file holds for its kind: 15 for survey and election, 12
		// for album and 11 for qualitative; asking for more runs past the end of the stream.
		Object[] objects = new Object[count];
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file.toFile()))) {
			for (int k = 0; k < count; k++)
				objects[k] = in.readObject();
		}
		return objects;
	}
}
