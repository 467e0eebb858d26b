/*
 * Drives the Tester end to end, mostly in this JVM and once in a child JVM. Each test writes a
 * test folder with TestFolder and launches TesterFrame.main or StartTester on a background thread.
 * start() then cuts the title page's sleep short, fills the biographical form and waits for the
 * test frame. A Swing timer shared by the tests records each option pane's message in messages and
 * answers it with OK, so steps that show modal dialogs can return. Keys are posted to the system
 * event queue against the focused component, and results are checked on screen through Gui.get and
 * in the .ban, .ans and .psw files, read field by field in the order they were written.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 52-55, the Tester: start, the applet, taking a test, the help window. */
class TesterTest
{
	/**
	 * Messages of the option panes the program showed; a timer on the event thread answers each one with OK once
	 * it has shown for 200 ms (a modal dialog that a thread shows and that is hidden at once can leave it waiting).
	 */
	private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	/**
	 * When each option-pane dialog was first seen, in milliseconds, keyed by its window so each
	 * dialog's message is recorded once; only the timer below touches it, and Swing timers fire on
	 * the event thread.
	 */
	private final Map<Window, Long> shown = new HashMap<>();
	/**
	 * Every 50 ms the timer scans all windows for showing dialogs whose content pane holds a
	 * JOptionPane. The first sighting stores the time and the message. Later ticks set OK as the
	 * pane's value once more than 200 ms have passed. For example, a pane first seen at 1000 ms is
	 * answered on the first tick after 1200 ms.
	 */
	private final Timer watcher = new Timer(50, e -> {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				for (Component c : ((JDialog) w).getContentPane().getComponents())
					if (c instanceof JOptionPane) {
						if (!shown.containsKey(w)) {
							shown.put(w, System.currentTimeMillis());
							messages.add(String.valueOf(((JOptionPane) c).getMessage()));
						}
						else if (System.currentTimeMillis() - shown.get(w) > 200)
							((JOptionPane) c).setValue(JOptionPane.OK_OPTION);	// again while shown: showing resets it
					}
	});

	@BeforeEach
	void watch()
	{
		// Started before each test so that dialogs shown during start-up are already being
		// answered.
		watcher.start();
	}

	@AfterEach
	void closeAll() throws Exception
	{
		// The timer stops before the windows go, so no tick acts on a dialog being disposed;
		// disposing every window keeps showing() in the next test from finding a frame left by
		// this one.
		watcher.stop();
		Gui.edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	/** A timed test: a title page, the candidate's names, three exam items and a survey item. */
	private static TestFolder quiz(Path dir) throws IOException
	{
		// Four answerable items, three exam and one survey, which is why other tests expect
		// maxQuestions to be 4. The Integer array holds each exam item's key as a 1-based option
		// number: 2 picks "2" for 1 + 1.
		TestFolder test = new TestFolder(dir.toFile(), "Quiz");
		test.type = ".cus";
		test.testMinutes = 30;
		test.testTimePassword = "early";
		return test.part("Title", 1, 1).part("Biographical Details", 1, 1).part("Exam", 3, 1).part("Survey", 1, 1)
				.title("Arithmetic", "Choose one answer to each question.")
				.bio("FirstName", "LastName", "State", "Subject")
				.exam(new String[] {"1 + 1 = ?", "2 + 2 = ?", "3 + 3 = ?"},
						new String[][] {{"1", "2", "3"}, {"2", "3", "4"}, {"6", "7", "8"}}, new Integer[] {2, 3, 1})
				.survey(new String[] {"Was it easy?"}, new String[][] {{"Yes", "No"}});
	}

	@Test
	void takesATestAndWritesTheAnswersInItsFolder(@TempDir Path dir) throws Exception
	{
		quiz(dir).psw();
		// With entry "T" and a timed test, the Close button starts hidden.
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "T"}));
		assertFalse(((Component) Gui.get(f, "CloseButton")).isVisible(), "a timed test is not left early");

		JRadioButton[][] options = Gui.get(f, "optionButton");
		// 1-based choices, one per item: the three exam keys, then option 2 ("No") for the survey.
		int[] chosen = {2, 3, 1, 2};
		for (int q = 0; q < chosen.length; q++) {
			// Row q holds item q's buttons; subtracting one turns the 1-based choice into the
			// array index.
			JRadioButton option = options[q][chosen[q] - 1];
			Gui.edt(() -> option.doClick(0));
			// Next follows every item but the last, so the frame ends on item index 3, the survey,
			// as the next assertion checks.
			if (q < chosen.length - 1)
				Gui.click(f, "NextButton");
		}
		assertEquals(3, (int) Gui.get(f, "currentQuestion"));

		// F2 as the keyboard sends it: to the component that has the focus, not to the frame
		Component focused = await(() -> f.getFocusOwner() != f ? f.getFocusOwner() : null);
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new KeyEvent(focused, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
		JPasswordField password = Gui.get(f, "PasswordField");
		// F2 is handled on the event thread after posting, so the field is typed into only once it
		// has become visible.
		await(() -> password.isVisible() ? password : null);
		// postActionEvent fires the field's action listeners as Enter would; the right time
		// password brings up the message allowing Close, which the watcher records.
		Gui.edt(() -> { password.setText("early"); password.postActionEvent(); });
		assertTrue(messages.contains("Test may be exited using the Close button.\n"));
		Gui.click(f, "CloseButton");
		// Close disposes the frame, so it is no longer displayable.
		assertFalse(f.isDisplayable());

		// The .ban holds an int (here 1) and then 35 UTF strings of biographical details. The
		// names, state and subject entered by enterDetails land at indexes 1, 3, 9 and 21, and
		// nothing follows them.
		try (DataInputStream ban = new DataInputStream(new FileInputStream(dir.resolve("Quiz.ban").toFile()))) {
			assertEquals(1, ban.readInt());
			String[] details = new String[35];
			for (int i = 0; i < details.length; i++)
				details[i] = ban.readUTF();
			assertEquals("Ann", details[1]);
			assertEquals("Lee", details[3]);
			assertEquals("WA", details[9]);
			assertEquals("Maths", details[21]);
			assertEquals(0, ban.available());
		}
		// The .ans holds one five-field record per answered item: an int (here 1), the 1-based
		// item number across the test, the index within its part, the part's type and the 1-based
		// option chosen. The survey record, for example, is 1, 4, 0, "Survey", 2.
		try (DataInputStream ans = new DataInputStream(new FileInputStream(dir.resolve("Quiz.ans").toFile()))) {
			String[] types = {"Exam", "Exam", "Exam", "Survey"};
			int[] items = {0, 1, 2, 0};
			for (int q = 0; q < 4; q++) {
				assertEquals(1, ans.readInt());
				assertEquals(q + 1, ans.readInt());
				assertEquals(items[q], ans.readInt());
				assertEquals(types[q], ans.readUTF());
				assertEquals(chosen[q], ans.readInt());
			}
			assertEquals(0, ans.available());
		}
		// The leading objects, longs and ints are read only to skip them in their written order
		// and reach the runs-allocated count, which is 1 after this single run.
		try (ObjectInputStream psw = new ObjectInputStream(new FileInputStream(dir.resolve("Quiz.psw").toFile()))) {
			for (int i = 0; i < 2; i++)
				psw.readObject();
			psw.readLong();
			psw.readLong();
			psw.readObject();
			psw.readObject();
			psw.readInt();
			psw.readInt();
			assertEquals(1, psw.readInt(), "runs allocated");
		}
	}

	/** Down on the option button that has the focus moves the answer one option, not two. */
	@Test
	void downOnAFocusedOptionMovesTheAnswerOneOption(@TempDir Path dir) throws Exception
	{
		// Takes the folder ResultsAnalysisTest.quiz makes and gives it biographical fields of the
		// two names only, so enterDetails fills just those.
		new TestFolder(ResultsAnalysisTest.quiz(dir, 10), "Quiz").bio("FirstName", "LastName");
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "T"}));
		JRadioButton[] options = Gui.<JRadioButton[][]>get(f, "optionButton")[0];
		// Selecting and focusing the first option happen on the event thread; the await confirms
		// the focus really moved before Down is posted.
		Gui.edt(() -> { options[0].doClick(0); options[0].requestFocusInWindow(); });
		press(await(() -> options[0].isFocusOwner() ? options[0] : null), KeyEvent.VK_DOWN);
		// The message reports the third option's state, so a move of two shows in the failure.
		assertTrue(options[1].isSelected(), "the second option, not the third: " + options[2].isSelected());
		JTextPane question = Gui.<JTextPane[]>get(f, "questionLabel")[0];	// editable, as the item was written
		Gui.edt(question::requestFocusInWindow);
		// From the question text, Down still moves the selection by exactly one, from the second
		// option to the third.
		press(await(() -> question.isFocusOwner() ? question : null), KeyEvent.VK_DOWN);
		assertTrue(options[2].isSelected(), "one more from the question text");
	}

	/** Left in a qualitative item's answer moves the caret; Up outside it (no arrow buttons) does nothing. */
	@Test
	void leftInAQualitativeAnswerMovesTheCaretUpOnNextDoesNothing(@TempDir Path dir) throws Exception
	{
		new TestFolder(ResultsAnalysisTest.quiz(dir, 10), "Quiz").bio("FirstName", "LastName");
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "T"}));
		// Three Next presses reach item index 3, whose answer area is entry 3 of the QuantTA
		// array.
		for (int q = 0; q < 3; q++)
			Gui.click(f, "NextButton");
		JTextArea answer = Gui.<JTextArea[]>get(f, "QuantTA")[3];
		Gui.edt(() -> { answer.setText("Carbon"); answer.requestFocusInWindow(); });
		// setText on the event thread leaves the caret after the six letters of "Carbon", so one
		// Left gives 5.
		press(await(() -> answer.isFocusOwner() ? answer : null), KeyEvent.VK_LEFT);
		assertEquals(5, answer.getCaretPosition());
		assertEquals(3, (int) Gui.get(f, "currentQuestion"));
		// Any exception from any thread while Up is pressed on Next would appear in this list; an
		// empty list, together with the unchanged item and text, shows the key was ignored.
		assertEquals(Collections.emptyList(), thrown(() -> pressOnNext(f, KeyEvent.VK_UP)));
		assertEquals(3, (int) Gui.get(f, "currentQuestion"));
		assertEquals("Carbon", answer.getText());
	}

	/** After a divider page, Up on a survey item moves the selection, on a scale and among options. */
	@Test
	void upOnSurveyItemsAfterADividerPageMovesTheSelection(@TempDir Path dir) throws Exception
	{
		TestFolder test = new TestFolder(dir.toFile(), "Sx");
		test.type = ".svy";
		// The first survey item has no option texts and the second has three; row 0 of
		// optionButton is the divider page, so rows 1 and 2 are the two survey items.
		test.psw().part("Title", 1, 1).part("Biographical Details", 1, 1).part("Divider", 1, 1).part("Survey", 2, 1)
				.title("Course Survey", "Part two begins.").bio("FirstName", "LastName")
				.survey(new String[] {"Homework helps me learn.", "The course was well organised."},
						new String[][] {{}, {"Yes", "Somewhat", "No"}}, 5, 0);
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Sx", "T"}));
		JRadioButton[][] options = Gui.get(f, "optionButton");
		// After each Next, the item's first button is clicked, and Up must then select its second
		// button.
		assertEquals(Collections.emptyList(), thrown(() -> {
			for (int q = 1; q <= 2; q++) {
				Gui.click(f, "NextButton");
				JRadioButton first = options[q][0];
				Gui.edt(() -> { first.doClick(0); first.requestFocusInWindow(); });
				press(await(() -> first.isFocusOwner() ? first : null), KeyEvent.VK_UP);
				assertTrue(options[q][1].isSelected(), "item " + q);
			}
		}));
	}

	/** Up on an election's divider page does nothing; on its item Up raises the first rank and Down lowers it. */
	@Test
	void upAndDownOnAnElectionAfterADividerPageMoveTheFirstRankByOne(@TempDir Path dir) throws Exception
	{
		File vote = ResultsAnalysisTest.vote(dir, true);
		Files.delete(dir.resolve("Vote.cus"));
		new TestFolder(vote, "Vote").part("Title", 1, 1).part("Divider", 1, 1).part("Election", 1, 1).title("Vote", "Part two")
				.bio("FirstName", "LastName");
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Vote", "T"}));
		// The frame opens on the divider page, where Up must throw nothing.
		assertEquals(Collections.emptyList(), thrown(() -> pressOnNext(f, KeyEvent.VK_UP)));
		Gui.click(f, "NextButton");
		// Row 1 of RankField is the election item that follows the divider; entry 0 is its first
		// rank.
		JTextField first = Gui.<JTextField[][]>get(f, "RankField")[1][0];
		// Up takes the first rank to "2", and Down brings it back to "1".
		pressOnNext(f, KeyEvent.VK_UP);
		assertEquals("2", first.getText());
		pressOnNext(f, KeyEvent.VK_DOWN);
		assertEquals("1", first.getText());
	}

	private static void pressOnNext(TesterFrame f, int key) throws Exception
	{
		// Next is focused on the event thread, and the key is posted only once Next owns the
		// focus, since the key goes to the focus owner.
		Component next = Gui.get(f, "NextButton");
		Gui.edt(next::requestFocusInWindow);
		press(await(() -> next.isFocusOwner() ? next : null), key);
	}

	/** What the program throws, uncaught, while the steps run. */
	private static List<Throwable> thrown(Steps steps) throws Exception
	{
		// The default handler is swapped in only while the steps run and is restored in finally,
		// even when they throw. Exceptions no other handler catches, including those on the event
		// thread, reach it from other threads, hence the synchronized list.
		List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		try {
			steps.run();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		return thrown;
	}

	/** A key pressed as the keyboard sends it, to the component that has the focus; waits for what it sets going. */
	private static void press(Component focused, int key) throws Exception
	{
		// Only KEY_PRESSED is posted, with no release or typed event, and CHAR_UNDEFINED as for an
		// action key.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new KeyEvent(focused, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(500);	// the Tester clicks the answer's arrow button with a Robot
		// Waits, after the sleep, until the event queue is empty, so the Robot's clicks have been
		// handled before the caller asserts.
		new java.awt.Robot().waitForIdle();
	}

	/** An exam: a title page, the candidate's names, one practice item and two exam items, timed in milliseconds. */
	private static TestFolder practised(Path dir, long practiceMillis, long testMillis) throws Exception
	{
		TestFolder test = new TestFolder(dir.toFile(), "Quiz");
		// Both times are in milliseconds; the practice item itself is added after the parts,
		// through DefineTestParametersTest.practice.
		test.practiceMillis = practiceMillis;
		test.testMillis = testMillis;
		test.psw().part("Title", 1, 1).part("Practice", 1, 1).part("Exam", 2, 1).bio("FirstName", "LastName")
				.title("Arithmetic", "Practise first.")
				.exam(new String[] {"1 + 1 = ?", "2 + 2 = ?"}, new String[][] {{"1", "2"}, {"3", "4"}}, new Integer[] {2, 2});
		DefineTestParametersTest.practice(test, "0 + 1 = ?", new String[] {"1", "2"});
		return test;
	}

	@Test
	void theTestTimeCountsFromTheEndOfATimedPractice(@TempDir Path dir) throws Exception
	{
		// The practice lasts 2000 ms and the test 500 ms. If the test clock ran from start-up it
		// would be over before the practice ended; counted from the practice's end, the answer
		// below is still recorded.
		practised(dir, 2000, 500);
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "T"}));
		// pracExpired, read through Gui.get, turns positive once the practice has ended.
		await(() -> (long) Gui.get(f, "pracExpired") > 0 ? f : null);
		Gui.click(f, "NextButton");
		// Row 1 is the first exam item, after the practice item in row 0; index 1 picks option 2.
		JRadioButton option = ((JRadioButton[][]) Gui.get(f, "optionButton"))[1][1];
		Gui.edt(() -> option.doClick(0));
		// Waits until the frame disposes itself when the 500 ms run out.
		await(() -> f.isDisplayable() ? null : f);
		assertEquals(Arrays.asList("Proceed to test now.\n", "Time to complete test has expired.\n"),
				messages.subList(messages.size() - 2, messages.size()));
		try (DataInputStream ans = new DataInputStream(new FileInputStream(dir.resolve("Quiz.ans").toFile()))) {
			ans.readInt();
			ans.readInt();
			// The first record is item index 0 of the Exam part, answered with option 2.
			assertEquals(0, ans.readInt());
			assertEquals("Exam", ans.readUTF());
			assertEquals(2, ans.readInt(), "the answer given after the practice");
		}
	}

	/** Entry K, in a JVM of its own (TakeK): once the test time runs out the answers are written and the program ends. */
	@Test
	void entryKEndsTheProgramWhenTheTestTimeRunsOut(@TempDir Path dir) throws Exception
	{
		practised(dir, 0, 1000);
		// Runs the same java binary with this JVM's class path; stderr is merged into stdout so
		// one stream holds everything the child prints.
		Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), TakeK.class.getName(), dir.toString()).redirectErrorStream(true).start();
		// Bounded at 20 s; a child still running is killed, and the assertion message then reports
		// whether the .ans was written.
		boolean ended = p.waitFor(20, TimeUnit.SECONDS);
		if (!ended)
			p.destroyForcibly();
		assertTrue(ended, "still running; answers written: " + dir.resolve("Quiz.ans").toFile().exists());
		// Read only after the child has ended, so the stream holds all its output.
		String out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.joining("\n"));
		assertEquals(0, p.exitValue(), out);
		// The child prints each dialog's message behind TestKitFrameTest.Start.DIALOG, so the
		// expiry message shows here.
		assertTrue(out.contains(TestKitFrameTest.Start.DIALOG + "Time to complete test has expired."), out);
		assertTrue(dir.resolve("Quiz.ans").toFile().length() > 0);
	}

	/** Takes the test in args[0] with entry K, its messages answered, and leaves it to end by itself. */
	static class TakeK
	{
		public static void main(String[] args) throws Exception
		{
			// Hands this thread and System.out::println to TestKitFrameTest.Start.watch, whose
			// printed lines are what the parent searches at its assertion.
			TestKitFrameTest.Start.watch(Thread.currentThread(), System.out::println);
			// main returns once the frame shows; the child's exit value is checked by the parent.
			start(() -> TesterFrame.main(new String[] {args[0], "Quiz", "K"}));
		}
	}

	@Test
	void anInstalledCopyTakesItsLastRun(@TempDir Path dir) throws Exception
	{
		TestFolder test = quiz(dir);
		// An installed copy with two runs installed and one already allocated, so this start takes
		// the second and last run.
		test.basePsw = false;
		test.installDir = dir.toString();
		test.totalInstalled = 2;
		test.totalAllocated = 1;
		test.psw();
		TesterFrame f = start(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "T"}));
		assertFalse(messages.contains("Maximum runs reached.\n"), messages.toString());
		// Taking the run raises totalAllocated to 2, without the maximum-runs message.
		assertEquals(2, f.totalAllocated);
		assertEquals(4, (int) Gui.get(f, "maxQuestions"));
	}

	@Test
	void refusesAWrongPreviewPassword(@TempDir Path dir) throws Exception
	{
		TestFolder test = quiz(dir);
		test.password = "secret";
		test.psw();
		// Entry "M" with a password shows the preview password dialog before any biographical
		// form, so the thread is started here and start(null) is used later.
		new Thread(() -> TesterFrame.main(new String[] {dir.toString(), "Quiz", "M"})).start();
		TesterFrame.previewPassword dialog = await(() -> showing(TesterFrame.previewPassword.class));
		JPasswordField field = find(dialog, "passwordPrev");

		// A wrong password counts one try, shows the message and leaves the dialog open.
		Gui.edt(() -> { field.setText("wrong"); field.postActionEvent(); });
		assertTrue(messages.contains("Invalid password.\n"));
		assertEquals(1, dialog.numberTries);
		assertTrue(dialog.isShowing());

		Gui.edt(() -> { field.setText("secret"); field.postActionEvent(); });
		assertFalse(dialog.isDisplayable());
		// The Tester is already running, so start is given null and only enters the details.
		TesterFrame f = start(null);
		assertEquals(4, (int) Gui.get(f, "maxQuestions"));

		// The stand-alone preview dialog checks the password at Accept in the same way.
		previewPassword[] preview = new previewPassword[1];
		// Built with the frame and false and shown on the event thread; its Accept button runs the
		// same check, and the count of 2 includes the first dialog's message.
		Gui.edt(() -> { preview[0] = new previewPassword(f, false); preview[0].setVisible(true); });
		JPasswordField typed = find(preview[0], "passwordPrev");
		Gui.edt(() -> { typed.setText("wrong"); ((JButton) find(preview[0], "AcceptButton")).doClick(0); });
		assertEquals(2, messages.stream().filter("Invalid password.\n"::equals).count());
		assertTrue(preview[0].isShowing());
		Gui.edt(() -> { typed.setText("secret"); ((JButton) find(preview[0], "AcceptButton")).doClick(0); });
		assertFalse(preview[0].isDisplayable());
	}

	@Test
	void startTesterShowsTheTestInTheFrame(@TempDir Path dir) throws Exception
	{
		quiz(dir).psw();
		// Entry "A" through StartTester yields a CombinedFrame.
		TesterFrame f = start(() -> StartTester.main(new String[] {dir.toString(), "Quiz", "A"}));
		assertTrue(f instanceof CombinedFrame);
		JScrollPane test = Gui.get(f, "TestSP");
		Container content = f.getContentPane();
		// The component at the content pane's midpoint must lie inside the TestSP scroll pane.
		Component centre = SwingUtilities.getDeepestComponentAt(content, content.getWidth() / 2, content.getHeight() / 2);
		assertTrue(SwingUtilities.isDescendingFrom(centre, test), "the test fills the centre, not " + centre);
	}

	@Test
	void aTestOfMoreThanAHundredItemsStarts(@TempDir Path dir) throws Exception
	{
		// longExam writes a test of over a hundred items; starting must reach a showing frame.
		TestFolder.longExam(dir.toFile());
		assertTrue(start(() -> StartTester.main(new String[] {dir.toString(), "Quiz", "A"})).isShowing());
	}

	@Test
	void appletOnAFileCodeBaseOpensTheTestLocally(@TempDir Path dir) throws Exception
	{
		quiz(dir).psw();
		URL codeBase = dir.toUri().toURL();
		Map<String, String> parameters = new HashMap<>();
		parameters.put("defaultTestName", "Quiz");
		parameters.put("Entry", "A");
		// A proxy that answers every AppletContext call with null.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AppletContext.class}, (proxy, method, args) -> null);
		StartTester applet = new StartTester();
		// The stub hands the applet the file: URL as both code and document base, and the map's
		// entries as parameters.
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return parameters.get(name); }
			public AppletContext getAppletContext() { return context; }
			public void appletResize(int width, int height) { }
		});
		// init then start, the order a browser applet goes through.
		applet.init();
		applet.start();

		TesterFrame f = start(null);
		assertSame(applet.app, f);
		// The first message reports the refused remote connection; the frame then takes the code
		// base's path as DirName and loads all four items.
		assertTrue(messages.get(0).startsWith("Remote connection refused"), messages.get(0));
		assertEquals(codeBase.getPath(), f.DirName);
		assertEquals(4, (int) Gui.get(f, "maxQuestions"));
	}

	@Test
	void helpShowsTheTestTimes(@TempDir Path dir) throws Exception
	{
		TestFolder test = new TestFolder(dir.toFile(), "Quiz");
		test.testMinutes = 30;
		test.psw();
		TesterHelp[] help = new TesterHelp[1];
		// 30 * 60000 ms is 1,800,000 ms, shown as 00:30:00.
		Gui.edt(() -> help[0] = new TesterHelp(dir.toString(), "Quiz", new Date(), 30 * 60000L, 3, 0, 1, 'R', "Exam", true));
		assertEquals("00:30:00", ((JTextField) Gui.get(help[0], "TimeAllowedField")).getText());
		assertEquals("2", ((JTextField) Gui.get(help[0], "QuestionsLeftField")).getText());
	}

	@Test
	void helpShowsTimeExpiredWhenTheTimeLeftRunsOut(@TempDir Path dir) throws Exception
	{
		new TestFolder(dir.toFile(), "Quiz").psw();
		TesterHelp[] help = new TesterHelp[1];
		// Only 500 ms are allowed from now; the test waits for the field's first text and expects
		// the expiry text.
		Gui.edt(() -> help[0] = new TesterHelp(dir.toString(), "Quiz", new Date(), 500L, 3, 0, 1, 'R', "Exam", true));
		JTextField left = Gui.get(help[0], "TimeLeftField");
		await(() -> left.getText().length() > 0 ? left : null);
		assertEquals("Time expired", left.getText());
	}

	/** Runs a start of the Tester (null: one is running), skips its title page, enters the candidate and returns the test. */
	private static TesterFrame start(Runnable main) throws Exception
	{
		// Run on its own thread because the start-up path sleeps on the title page and shows modal
		// steps before the test frame.
		if (main != null)
			new Thread(main).start();
		// skipSplash runs on every poll, since the title thread may not have reached its sleep on
		// the first ones.
		await(() -> { skipSplash(); return showing(BioReadFrame.class); });
		enterDetails();
		return await(() -> showing(TesterFrame.class));
	}

	/** Ends the title page's fifteen second sleep (SplashTest) early. */
	private static void skipSplash()
	{
		// Stack frames run from innermost to outermost, so once a sleep frame has been seen, a
		// $SplashTest frame further out means that thread sleeps inside it. For example, the stack
		// [sleep, SplashTest.run] gets an interrupt.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			boolean sleeping = false;
			for (StackTraceElement e : t.getValue()) {
				sleeping |= e.getMethodName().equals("sleep");
				if (sleeping && e.getClassName().endsWith("$SplashTest"))
					t.getKey().interrupt();
			}
		}
	}

	private static void enterDetails() throws Exception
	{
		BioReadFrame bio = await(() -> showing(BioReadFrame.class));
		// The names are always set; State and Subject only where the form shows them, so one
		// helper serves both the four-field and the name-only folders.
		Gui.edt(() -> {
			((JTextField) Gui.get(bio, "FirstNameField")).setText("Ann");
			((JTextField) Gui.get(bio, "LastNameField")).setText("Lee");
			for (String[] field : new String[][] {{"StateField", "WA"}, {"SubjectField", "Maths"}})
				if (((JTextField) Gui.get(bio, field[0])).isShowing())
					((JTextField) Gui.get(bio, field[0])).setText(field[1]);
		});
		Gui.click(bio, "ReturnButton");
	}

	private static <T extends Window> T showing(Class<T> type)
	{
		// Returns null when no such window shows, which keeps await polling.
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Container c, String name)
	{
		// Depth first in child order: each child's name is checked before its own children are
		// searched, and the first match wins.
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName()))
				return (T) child;
			if (child instanceof Container) {
				T found = find((Container) child, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Lets lambdas that throw checked exceptions be passed to await and thrown.
	 */
	interface Check<T> { T get() throws Exception; }

	interface Steps { void run() throws Exception; }

	private static <T> T await(Check<T> check) throws Exception
	{
		// Polls every 50 ms for up to 20 s and returns the first non-null result; fail's generic
		// return type lets the timeout end the method.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T result = check.get();
			if (result != null)
				return result;
		}
		return fail("timed out");
	}
}
