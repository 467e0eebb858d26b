/*
 * Sets a test's time limits and passwords through the define screen, then runs the Tester over the
 * same folder to see them kept. It also checks that the security screen enables Accept once the
 * right maintenance password is entered. Test files come from TestFolder and practice. The Tester
 * is started on its own thread and found by polling with await, with skipSplash cutting its title
 * pause short. Its clock and phase are read and set as fields through Gui.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 30 and 36, Build > Define Test and Manage > Test Security, and the Tester keeping to what they set (job 54). */
class DefineTestParametersTest
{
	@AfterEach
	void closeAll() throws Exception
	{
		Gui.edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	@Test
	void timesAndPasswordsAreKeptByTheTester(@TempDir Path dir) throws Exception
	{
		File d = dir.toFile();
		String[] questions = {"Which colour is the sky?", "How many legs has a cat?"};
		String[][] options = {{"Red", "Blue"}, {"Four", "Two"}};
		// A two-part test, practice then exam, with registration and a title page; the practice
		// item copies the first question.
		TestFolder quiz = new TestFolder(d, "Quiz").psw().part("Practice", 1, 1).part("Exam", 2, 1).bio().title("Quiz", "Practise first.")
			.exam(questions, options, new Integer[] {2, 1});
		practice(quiz, questions[0], options[0]);

		// Build > Define Test, as DefineTestActionPerformed opens it for the test just made
		DefineTestParameters[] define = new DefineTestParameters[1];
		Gui.edt(() -> define[0] = new DefineTestParameters(d.getPath(), "Quiz", ".exm", false, true));
		List<AnswerEvent> answers = Gui.answers(define[0]);
		Gui.edt(() -> {
			// The test time starts at "0"; the practice password, "go", is the one that later ends
			// the practice, while "stop" is refused.
			assertEquals("0", ((JTextField) Gui.get(define[0], "TestTimeField")).getText());
			((JTextField) Gui.get(define[0], "TestTimeField")).setText("1");
			((JTextField) Gui.get(define[0], "PracTimeField")).setText("1");
			((JPasswordField) Gui.get(define[0], "TestTimePassField")).setText("stop");
			((JPasswordField) Gui.get(define[0], "PracTimePassField")).setText("go");
		});
		Gui.click(define[0], "AcceptButton");
		assertEquals(0, answers.get(0).getID());
		assertSame(".exm", answers.get(0).getType());

		// View > Run Test, as RunTestActionPerformed starts it
		TesterFrame[] tester = new TesterFrame[1];
		// Built off the event thread, so this thread can go on to skip the title page while the
		// constructor and setVisible run.
		new Thread(() -> {
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			tester[0] = new TesterFrame(d.getPath(), "Quiz", "T");
			tester[0].setBounds(0, 0, screen.width, screen.height);
			tester[0].setVisible(true);
		}).start();
		// Each try interrupts the title pause, then looks for a showing biography screen.
		BioReadFrame bio = await(() -> { skipSplash(); return showing(BioReadFrame.class); });
		Gui.click(bio, "ReturnButton");
		await(() -> tester[0] != null && tester[0].isShowing() ? tester[0] : null);
		assertFalse(((JButton) Gui.get(tester[0], "CloseButton")).isVisible(), "a timed test cannot be closed");

		// F2 and the practice password end the practice
		JPasswordField password = Gui.get(tester[0], "PasswordField");
		Gui.edt(() -> {
			// The key handler is called by name with a made F2 press, rather than typing through
			// the focused window.
			Gui.call(tester[0], "formKeyPressed", new KeyEvent(tester[0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
			assertTrue(password.isVisible());
			password.setText("stop");
			password.postActionEvent();
		});
		assertEquals("Invalid password.", ((JTextField) Gui.get(tester[0], "ErrorMessage")).getText());
		assertEquals('P', (char) Gui.<Character>get(tester[0], "phase"));
		Gui.press("OK");	// "Proceed to test now."
		Gui.edt(() -> {
			password.setText("go");
			password.postActionEvent();
		});
		assertEquals('R', (char) Gui.<Character>get(tester[0], "phase"));

		// a minute on, the test closes by itself
		Object clock = Gui.get(tester[0], "timeTest");
		// Moving the start 61 seconds back puts it past the one-minute test time set above, so the
		// test times out.
		Gui.set(clock, "latestStartTime", new Date(System.currentTimeMillis() - 61000));
		Gui.press("OK");	// "Time to complete test has expired."
		// Polls up to ten seconds for the frame to dispose itself; by then it has written
		// Quiz.ans.
		for (long end = System.currentTimeMillis() + 10000; tester[0].isDisplayable() && System.currentTimeMillis() < end; )
			Thread.sleep(100);
		assertFalse(tester[0].isDisplayable());
		assertTrue(new File(d, "Quiz.ans").exists());
	}

	@Test
	void testSecurityAsksForTheMaintenancePassword(@TempDir Path dir) throws Exception
	{
		TestFolder quiz = new TestFolder(dir.toFile(), "Quiz");
		quiz.password = "keeper";
		quiz.psw();
		// Manage > Test Security, as TestSecurityActionPerformed opens it
		DefineTestParameters[] security = new DefineTestParameters[1];
		Gui.edt(() -> security[0] = new DefineTestParameters(dir.toString(), "Quiz", ".exm", false, false));
		JButton accept = Gui.get(security[0], "AcceptButton");
		JPasswordField current = Gui.get(security[0], "CurrentPassField");
		// Accept stays off until the current password is entered; a wrong one leaves it off with a
		// message.
		assertFalse(accept.isEnabled());
		Gui.edt(() -> { current.setText("thief"); current.postActionEvent(); });
		assertEquals("Invalid password.", ((JTextField) Gui.get(security[0], "ErrorMessage")).getText());
		assertFalse(accept.isEnabled());
		Gui.edt(() -> { current.setText("keeper"); current.postActionEvent(); });
		assertTrue(accept.isEnabled());
	}

	/** Ends the title page's fifteen second pause (TesterFrame.SplashTest) early. */
	private static void skipSplash()
	{
		// Interrupts every thread with a $SplashTest class anywhere on its stack.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getClassName().endsWith("$SplashTest"))
					t.getKey().interrupt();
	}

	private static <T extends Window> T showing(Class<T> type)
	{
		// Returns the first showing window of the type, or null so that await keeps trying.
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	private static <T> T await(Callable<T> check) throws Exception
	{
		// Calls check every 50 ms for up to 20 seconds and returns its first non-null result; fail
		// is typed to return T, so the timeout path compiles.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T result = check.call();
			if (result != null)
				return result;
		}
		return fail("timed out");
	}

	/** Writes <test>.pri, the practice items: an exam item file without its marks and notes. */
	static void practice(TestFolder test, String question, String[] options) throws Exception
	{
		// A scratch folder keeps test P's files apart from the test's own.
		File work = new File(test.dir, "practice");
		work.mkdir();
		new TestFolder(work, "P").exam(new String[] {question}, new String[][] {options}, new Integer[] {1});
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(work, "P.iti")));
			 ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(test.file(".pri")))) {
			// Copies objects 0 to 12 of P.iti into the test's .pri, then removes the scratch file
			// and folder.
			for (int i = 0; i < 13; i++)
				out.writeObject(in.readObject());
		}
		new File(work, "P.iti").delete();
		work.delete();
	}
}
