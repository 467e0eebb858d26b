package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TestKit main window (jobs 1, 7, 10, 11, 21, 22, 24, 51 and the start-up), started as a new user starts it:
 * TestKitFrame takes its TestKit folder from where its own /TKSplash.gif lies (TestKit.jar: the folder TestKit beside
 * the jar), so each test puts the built classes in a TestKit.jar of its own in a fresh folder and starts
 * TestKit.TestKitFrame.main from it, in a class loader or in a JVM of its own.
 */
@Timeout(120)
class TestKitFrameTest
{
	@TempDir
	Path root;
	File folder;
	URLClassLoader loader;
	Thread watcher;
	/**
	 * Synchronized because the watcher thread adds while the test thread reads.
	 */
	final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

	/** Closes this test's windows; the loader stays open, as windows disposed again later still load their images. */
	@AfterEach
	void close() throws Exception
	{
		// Stops the watcher so it does not report or answer windows of later tests.
		if (watcher != null)
			watcher.interrupt();
		Gui.edt(() -> {
			for (Window w : Window.getWindows())
				if (w.isDisplayable() && (w.getClass().getClassLoader() == loader
						|| w.getOwner() != null && w.getOwner().getClass().getClassLoader() == loader))
					w.dispose();
		});
	}

	/** TestKit.jar, built from the classes and images, alone in a fresh folder: its TestKit folder is to be made beside it. */
	private List<String> folder() throws Exception
	{
		File jar = new File(root.toFile(), "TestKit.jar");
		folder = new File(root.toFile(), "TestKit");
		// The place VerifySignature was loaded from, walked below as a folder of class and image
		// files.
		Path classes = Paths.get(VerifySignature.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes); JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// The cast lets the stream's iterator drive a for-each loop.
			for (Path p : (Iterable<Path>) files::iterator)
				if (!p.equals(classes)) {
					// Jar entry names always use '/', whatever the platform's separator.
					String name = classes.relativize(p).toString().replace(File.separatorChar, '/');
					// Directory entries end in "/".
					out.putNextEntry(new JarEntry(Files.isDirectory(p) ? name + "/" : name));
					if (!Files.isDirectory(p))
						Files.copy(p, out);
				}
		}
		List<String> path = new ArrayList<>();
		path.add(jar.getPath());
		// Libraries TestKit needs beyond its own classes, taken from where this test loaded them.
		for (Class<?> c : new Class<?>[] {javax.help.HelpSet.class, org.netbeans.lib.awtextra.AbsoluteLayout.class,
				com.github.jaiimageio.impl.plugins.tiff.TIFFImageReader.class})
			path.add(Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
		return path;
	}

	/** Starts TestKit in this JVM as `java -jar TestKit.jar` would, and returns its main window. */
	JFrame start() throws Exception
	{
		List<String> path = folder();
		URL[] urls = new URL[path.size()];
		for (int i = 0; i < urls.length; i++)
			urls[i] = new File(path.get(i)).toURI().toURL();
		// The parent is the platform loader, so TestKit's classes come only from the new jar and
		// TestKitFrame finds its /TKSplash.gif there; close() also tells this test's windows apart
		// by this loader.
		loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent());
		// When the splash shows, the watcher interrupts this thread, which is the one running
		// main, so the splash's wait ends early.
		watcher = Start.watch(Thread.currentThread(), seen::add);
		loader.loadClass("TestKit.TestKitFrame").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		// Waits up to 100 × 50 ms = 5 s for the main window to be reported, then looks for it
		// anyway.
		for (int i = 0; i < 100 && !seen.contains(Start.MAIN); i++)
			Thread.sleep(50);
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getClass().getClassLoader() == loader && f.getClass().getName().equals("TestKit.TestKitFrame"))
				return (JFrame) f;
		throw new AssertionError("no main window");
	}

	/** Chooses a menu item of the main window. */
	static void menu(JFrame main, String item) throws Exception
	{
		JMenuItem m = Gui.get(main, item);
		// Fails with the item's name rather than clicking an item that would do nothing.
		assertTrue(m.isVisible() && m.isEnabled(), item);
		Gui.edt(() -> m.doClick(0));
	}

	/** File > New Test: an exam test named Quiz. */
	private static void newTest(JFrame main) throws Exception
	{
		menu(main, "NewTest");
		JInternalFrame newTest = screen(main, "NewTest");
		Gui.edt(() -> Gui.<JTextField>get(newTest, "TestNameField").setText("Quiz"));
		Gui.click(newTest, "CreateButton");
	}

	/**
	 * The selected screen of the desktop, which must be of class TestKit.<name>.
	 */
	static JInternalFrame screen(JFrame main, String name) throws Exception
	{
		JInternalFrame f = Gui.<JDesktopPane>get(main, "TestKitWorkSpace").getSelectedFrame();
		assertEquals("TestKit." + name, f.getClass().getName());
		return f;
	}

	/** A screen of the main window, selected or not. */
	private static JInternalFrame shown(JFrame main, String name) throws Exception
	{
		// Throws NoSuchElementException if no screen of that class is open.
		return Arrays.stream(Gui.<JDesktopPane>get(main, "TestKitWorkSpace").getAllFrames())
			.filter(f -> f.getClass().getName().equals("TestKit." + name)).findFirst().get();
	}

	private static void focus(JTextComponent pane) throws Exception
	{
		Gui.edt(pane::requestFocusInWindow);
		// Waits up to 100 × 20 ms = 2 s for the focus, and goes on even without it.
		for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != pane; i++)
			Thread.sleep(20);
	}

	/** Puts the text in the pane that has the focus, as typing does. */
	private static void type(JTextComponent pane, String text) throws Exception
	{
		focus(pane);
		// Inserted at offset 0, so in an empty pane this is the whole text.
		Gui.edt(() -> pane.getDocument().insertString(0, text, null));
	}

	/**
	 * Depth-first; the first showing button with exactly this text, or null.
	 */
	private static AbstractButton button(Container c, String text)
	{
		for (Component x : c.getComponents()) {
			if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText()) && x.isShowing())
				return (AbstractButton) x;
			if (x instanceof Container) {
				AbstractButton b = button((Container) x, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/**
	 * Polls up to 100 × 50 ms = 5 s for a showing window of this class name.
	 */
	static Window window(String name) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getClass().getName().equals(name))
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("no " + name);
	}

	/** Runs TestKit in a JVM of its own, started in the jar's folder; Start reports what it shows and then ends it. */
	private List<String> run(List<String> path, String... then) throws Exception
	{
		// Adds Start's class path entry to the caller's list, so callers that run more than once
		// pass a copy.
		path.add(Paths.get(Start.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
		List<String> command = new ArrayList<>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
		command.add("-cp");
		command.add(String.join(File.pathSeparator, path));
		command.add(Start.class.getName());
		Collections.addAll(command, then);
		// The working directory is the jar's folder, which is where Help > Enable Log File puts
		// TestKit.log.
		Process p = new ProcessBuilder(command).directory(root.toFile()).redirectErrorStream(true).start();
		Thread limit = new Thread(() -> {
			// Kills the program after 90 s so that r.lines() below reaches its end instead of
			// hanging until the class timeout.
			try { if (!p.waitFor(90, TimeUnit.SECONDS)) p.destroyForcibly(); } catch (InterruptedException e) { }
		});
		limit.setDaemon(true);
		limit.start();
		List<String> out;
		// The output is read to its end before waitFor, so the program never blocks on a full
		// pipe.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
			out = r.lines().collect(Collectors.toList());
		}
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out.toString());
		// Keeps only Start's reports; stack traces and other printing are dropped.
		return out.stream().filter(l -> l.equals(Start.SPLASH) || l.equals(Start.MAIN) || l.equals(Start.LOGGED)
			|| l.startsWith(Start.DIALOG)).collect(Collectors.toList());
	}

	/** Start-up: a fresh folder starts a signed 30-day trial, the next start accepts it, a changed TKuserProps is refused. */
	@Test
	void firstStartBeginsTheTrialNextStartAcceptsItChangedPropertiesStopTheProgram() throws Exception
	{
		List<String> path = folder();
		File props = new File(folder, "TKuserProps");
		// The program itself makes the folder on its first start.
		assertFalse(folder.exists());

		List<String> first = run(new ArrayList<>(path));
		// A first start shows no message box.
		assertEquals(Arrays.asList(Start.SPLASH, Start.MAIN), first);
		assertTrue(new File(folder, "TestKitProjects").isDirectory());
		assertTrue(VerifySignature.main(new String[] {props.getPath(), folder.getPath()}));
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(props))) {
			// Fields are read in the order they were written; the skipped ones are read and thrown
			// away.
			in.readLong();
			assertEquals(new File(folder, "TestKitProjects").getPath(), in.readObject());
			in.readObject();
			in.readObject();
			assertTrue(in.readBoolean());
			// The trial date was written by this first run, less than a minute ago.
			assertTrue(System.currentTimeMillis() - ((Date) in.readObject()).getTime() < 60000);
		}

		List<String> second = run(new ArrayList<>(path));
		assertEquals(3, second.size(), second.toString());
		// Either day count is accepted.
		assertTrue(second.get(0).matches(Start.DIALOG + "Trial version has (29|30) days to expiration\\."), second.get(0));
		assertEquals(Arrays.asList(Start.SPLASH, Start.MAIN), second.subList(1, 3));
		assertTrue(VerifySignature.main(new String[] {props.getPath(), folder.getPath()}));

		byte[] changed = Files.readAllBytes(props.toPath());
		// Flips the lowest bit of the last byte, so the signature no longer matches.
		changed[changed.length - 1] ^= 1;
		Files.write(props.toPath(), changed);
		List<String> third = run(new ArrayList<>(path));
		assertEquals(Collections.singletonList(Start.DIALOG + "Invalid version.  Program exiting."), third);
		// The refused file is left exactly as it was.
		assertArrayEquals(changed, Files.readAllBytes(props.toPath()));
	}

	/** Job 51: Help > Enable Log File copies what the program prints to TestKit.log in the folder it is started from. */
	@Test
	void enableLogFileWritesWhatTheProgramPrints() throws Exception
	{
		assertEquals(Arrays.asList(Start.SPLASH, Start.MAIN, Start.LOGGED), run(folder(), "log"));
		assertTrue(Files.readAllLines(root.resolve("TestKit.log")).contains(Start.LOGGED));
	}

	/**
	 * Jobs 1, 22, 21, 24, 11, 10, 4: File > New Test, then its biographical details, title page and an exam item from the
	 * Build menu; Edit > Replace changes a word of the question, Edit > Undo brings it back, and Accept saves the item,
	 * which File > Export External and Import External write as XML and back.
	 */
	@Test
	void examItemOfANewTestIsEditedWithReplaceAndUndoAndSaved() throws Exception
	{
		JFrame main = start();
		assertEquals(Arrays.asList(Start.SPLASH, Start.MAIN), seen);
		newTest(main);
		assertEquals("Quiz", Gui.get(main, "defaultTestName"));
		assertEquals(".exm", Gui.get(main, "testType"));
		File projects = new File(folder, "TestKitProjects");
		assertEquals(projects.getPath(), Gui.get(main, "defaultPath"));
		// New Test writes the test's .psw file at once.
		assertTrue(new File(projects, "Quiz.psw").exists());

		menu(main, "BiogDetailsItem");
		Gui.click(screen(main, "BioWriteFrame"), "AcceptButton");
		assertTrue(new File(projects, "Quiz.bio").exists());
		menu(main, "TitlePageItem");
		Gui.click(screen(main, "CreateTitleItem"), "AcceptButton");
		assertTrue(new File(projects, "Quiz.tii").exists());

		menu(main, "ExamItem");
		JInternalFrame exam = screen(main, "CreateTestItem");
		JTextPane question = Gui.<JTextPane[]>get(exam, "ItemTextArea")[0];
		type(question, "The cat sat on the mat.");
		menu(main, "ReplaceEdit");
		Window find = window("TestKit.FindDialog");
		// m_monitor is the text that the Edit menu acts on.
		assertSame(question, Gui.<JTextComponent>get(main, "m_monitor"));
		Gui.edt(() -> {
			Gui.<JTextField>get(find, "FindField2").setText("cat");
			Gui.<JTextField>get(find, "ReplaceField").setText("dog");
		});
		AbstractButton replaceAll = button(find, "Replace All");
		Gui.edt(() -> replaceAll.doClick(0));
		assertEquals("The dog sat on the mat.", question.getText());
		// The count shows up as a message box the watcher reported.
		assertTrue(seen.contains(Start.DIALOG + "1 replacement(s) made."), seen.toString());
		Gui.edt(find::dispose);

		// The replacement is two edits: the word taken out and the new one put in.
		menu(main, "UndoEdit");
		// The removed word leaves two spaces.
		assertEquals("The  sat on the mat.", question.getText());
		menu(main, "UndoEdit");
		assertEquals("The cat sat on the mat.", question.getText());

		// Edit acts on the text last in use, now an answer option.
		JTextPane option = Gui.<JTextPane[][]>get(exam, "OptionTextArea")[0][0];
		type(option, "Yes, it did.");
		menu(main, "SelectAllEdit");
		assertEquals("Yes, it did.", option.getSelectedText());
		assertSame(option, Gui.<JTextComponent>get(main, "m_monitor"));

		Gui.click(exam, "AcceptButton");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(projects, "Quiz.iti")))) {
			JTextPane[] saved = (JTextPane[]) in.readObject();
			assertEquals("The cat sat on the mat.", saved[0].getText());
		}
		// The saved item is one whose answers can be entered.
		menu(main, "EnterAnswers");
		screen(main, "DefineResults");

		// With nothing exported, File > Import External warns and shows no screen.
		JMenuItem importItem = Gui.get(main, "ImportItem");
		// Clicked without waiting, so this thread can watch for the warning while its message box
		// is open.
		SwingUtilities.invokeLater(() -> importItem.doClick(0));
		for (int i = 0; i < 100 && !seen.contains(Start.DIALOG + "WARNING:  No internal files currently available for conversion."); i++)
			Thread.sleep(50);
		// Gives a converter window that would come after the warning time to show.
		Thread.sleep(500);
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w.getClass().getName().equals("TestKit.TestConverterFrom")));

		// File > Export External writes the items in XML; File > Import External turns them back into the item file.
		JMenuItem export = Gui.get(main, "ExportItem");
		SwingUtilities.invokeLater(() -> export.doClick(0));
		Window to = window("TestKit.TestConverterTo");
		Gui.click(to, "AcceptButton");
		Gui.click(to, "CancelButton");
		assertTrue(new File(projects, "Quiz.itm").exists());
		// Without the item file, the one read below can only come from the import of Quiz.itm.
		Files.delete(new File(projects, "Quiz.iti").toPath());
		SwingUtilities.invokeLater(() -> importItem.doClick(0));
		Window from = window("TestKit.TestConverterFrom");
		Gui.click(from, "ExamButton");
		Gui.click(from, "CancelButton");
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(projects, "Quiz.iti")))) {
			assertEquals("The cat sat on the mat.", ((JTextPane[]) in.readObject())[0].getText());
		}
	}

	/**
	 * Jobs 12 and 13 on the File > Print page: Edit > Set Text Attributes makes what is typed at the caret bold,
	 * Edit > Paragraph Format centres the paragraph.
	 */
	@Test
	void textAttributesAndParagraphFormatApplyToThePrintPage() throws Exception
	{
		JFrame main = start();
		newTest(main);
		menu(main, "PrintTest");
		JTextPane page = Gui.get(screen(main, "PrintTest"), "PrintPane");
		focus(page);
		Gui.edt(() -> page.setCaretPosition(0));

		JMenuItem font = Gui.get(main, "DefineTextEdit");
		assertTrue(font.isVisible());
		SwingUtilities.invokeLater(() -> font.doClick(0));
		Window fonts = window("TestKit.FontDialog");
		Gui.edt(() -> {
			Gui.<javax.swing.JCheckBox>get(fonts, "BoldCB").setSelected(false);
			Gui.<javax.swing.JCheckBox>get(fonts, "ItalicCB").setSelected(true);
			button(fonts, "OK").doClick(0);
		});
		// Inserted at the caret, position 0, so it takes the attributes just chosen; offset 1
		// below lies inside "New ".
		Gui.edt(() -> page.replaceSelection("New "));
		Gui.edt(() -> {
			javax.swing.text.AttributeSet typed = page.getStyledDocument().getCharacterElement(1).getAttributes();
			assertTrue(javax.swing.text.StyleConstants.isItalic(typed));
			assertFalse(javax.swing.text.StyleConstants.isBold(typed));
			assertTrue(page.getText().startsWith("New "));
		});

		menu(main, "ParagraphEdit");
		Window paragraph = window("TestKit.ParagraphFrame");
		Gui.edt(() -> {
			// Index 1 is expected to give centred alignment, as the check below shows.
			Gui.<javax.swing.JComboBox<?>>get(paragraph, "AlignmentCB").setSelectedIndex(1);
			button(paragraph, "OK").doClick(0);
		});
		Gui.edt(() -> assertEquals(javax.swing.text.StyleConstants.ALIGN_CENTER, javax.swing.text.StyleConstants.getAlignment(
			page.getStyledDocument().getParagraphElement(0).getAttributes())));
	}

	/** Job 32: Build > Change Test Type gives an exam test a survey part; once accepted the main window shows the survey items. */
	@Test
	void testTypeChangedShowsTheItemMenusOfTheNewType() throws Exception
	{
		JFrame main = start();
		newTest(main);
		menu(main, "TitlePageItem");
		Gui.click(shown(main, "CreateTitleItem"), "AcceptButton");
		assertFalse(Gui.<JMenuItem>get(main, "SurveyItem").isVisible());

		menu(main, "SetTestType");
		JInternalFrame define = shown(main, "DefineType");
		Gui.click(define, "InsertAfterButton");
		javax.swing.JTable table = Gui.get(define, "DefineTypeTable");
		Gui.edt(() -> {
			table.setValueAt("0", 0, 1);
			table.setValueAt("Survey", 0, 2);
			table.setValueAt("1", 0, 3);
			table.setValueAt("Opinions", 0, 4);
		});
		Gui.press("Overwrite .exm");
		Gui.click(define, "AcceptButton");
		Gui.click(define, "CancelButton");

		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(folder, "TestKitProjects/Quiz.psw")))) {
			// The test type is the first object in the .psw file.
			assertEquals(".cus", in.readObject());
		}
		for (String item : new String[] {"SurveyItem", "ElectionItem", "ExamItem", "PracticeItem"})
			assertTrue(Gui.<JMenuItem>get(main, item).isVisible(), item);
	}

	/** Job 7: File > Mail Support sends its message through the SMTP server at mail.host (the JDK's mailto: handler, port 25). */
	@Nested
	class MailSupportSends
	{
		@RegisterExtension
		GreenMailExtension smtp = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"));

		@AfterEach
		void host()
		{
			// Cleared so later tests in this JVM do not send to this host.
			System.clearProperty("mail.host");
		}

		@Test
		void messageReachesTheMailHost() throws Exception
		{
			JFrame main = start();
			System.setProperty("mail.host", "127.0.0.1");
			menu(main, "MailSupport");
			Window mail = window("TestKit.MailSupport");
			Gui.edt(() -> {
				Gui.<JTextField>get(mail, "SubjectField").setText("Trial question");
				Gui.<JTextComponent>get(mail, "MessageTA").setText("How do I add a picture?\nThanks");
			});
			Gui.click(mail, "SendButton");
			assertEquals("Message sent.", Gui.<JTextComponent>get(mail, "ErrorMessage").getText());

			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage message = smtp.getReceivedMessages()[0];
			assertEquals("Trial question", message.getSubject());
			assertEquals("support@mailhost.example", message.getAllRecipients()[0].toString());
			// SMTP delivers the body with CRLF line ends.
			assertEquals("How do I add a picture?\nThanks", GreenMailUtil.getBody(message).replace("\r\n", "\n").trim());
		}
	}

	/**
	 * Starts TestKit.TestKitFrame.main as a user does and answers what it shows: prints each message box (and presses
	 * its OK), the splash (and cuts its ten-second wait short) and the main window, which it then closes with File > Exit.
	 * With "log" it first chooses Help > Enable Log File and prints a line.
	 */
	static class Start
	{
		static final String SPLASH = "splash";
		static final String MAIN = "main window";
		static final String DIALOG = "message: ";
		static final String LOGGED = "printed while the log is on";

		public static void main(String[] args) throws Exception
		{
			// Only "log" as the first argument turns logging on.
			boolean log = args.length > 0 && args[0].equals("log");
			watch(Thread.currentThread(), line -> {
				System.out.println(line);
				if (!line.equals(MAIN))
					return;
				// If several TestKitFrames exist, the last one found is used.
				JFrame main = null;
				for (Frame f : Frame.getFrames())
					if (f.getClass().getName().equals("TestKit.TestKitFrame"))
						main = (JFrame) f;
				JFrame m = main;
				SwingUtilities.invokeLater(() -> {
					try {
						if (log) {
							Gui.<JMenuItem>get(m, "LogFileCB").doClick(0);
							System.out.println(LOGGED);
						}
						Gui.<JMenuItem>get(m, "ExitItem").doClick(0);
					} catch (Exception e) {
						e.printStackTrace();
						// A non-zero exit makes run() fail and show the output with the stack
						// trace.
						System.exit(1);
					}
				});
			});
			// Loaded from the class path run() built, with TestKit.jar first.
			Class.forName("TestKit.TestKitFrame").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}

		/** Watches the windows: reports each once, closes message boxes, and ends the splash's wait in the starting thread. */
		static Thread watch(Thread starter, Consumer<String> report)
		{
			Thread t = new Thread(() -> {
				// Compared by identity, so each window is reported and answered only once.
				Set<Window> done = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
				try {
					while (true) {
						for (Window w : Window.getWindows()) {
							if (!w.isShowing() || done.contains(w))
								continue;
							Window owner = w.getOwner();
							// The splash is known by its owner, TKSplashTest, not by its own
							// class.
							if (owner != null && owner.getClass().getName().equals("TestKit.TestKitFrame$TKSplashTest")) {
								done.add(w);
								report.accept(SPLASH);
								starter.interrupt();
							} else if (w.getClass().getName().equals("TestKit.TestKitFrame")) {
								done.add(w);
								report.accept(MAIN);
							} else if (w instanceof JDialog) {
								JOptionPane pane = pane(((JDialog) w).getContentPane());
								if (pane != null) {
									done.add(w);
									report.accept(DIALOG + pane.getMessage().toString().trim().replace('\n', ' '));
									SwingUtilities.invokeLater(() -> {
										// the pane hides its dialog; disposing it here as well would drop the
										// starting thread's own dispose from the event queue and hang it
										pane.setValue(JOptionPane.OK_OPTION);
									});
								}
							}
						}
						// Looks again every 20 ms until interrupted.
						Thread.sleep(20);
					}
				} catch (InterruptedException e) {
				}
			});
			// A daemon thread, so it never keeps the JVM alive.
			t.setDaemon(true);
			t.start();
			return t;
		}

		/**
		 * Depth-first search for a JOptionPane; null if there is none.
		 */
		static JOptionPane pane(Container c)
		{
			for (Component x : c.getComponents()) {
				if (x instanceof JOptionPane)
					return (JOptionPane) x;
				if (x instanceof Container && pane((Container) x) != null)
					return pane((Container) x);
			}
			return null;
		}
	}
}
