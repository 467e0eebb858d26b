/*
 * Drives Swing screens of the TestKit application end to end against real files. Before each test
 * a fresh TestKit folder is built under a JUnit temporary directory from the compiled classes,
 * with Tester.jar beside it, and TestFolder writes a test into it. Each test then opens a screen
 * through a separate class loader, drives its fields and buttons by component name through Gui,
 * and checks the files or messages that result. Modal dialogs are answered from a helper thread
 * that answer starts before the click that opens them; joined rethrows that thread's failure,
 * passed through the volatile answerFailure field, on the test thread. Long jobs such as writing
 * jars are waited for by polling with until.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 3 (Save Test), 15 (Extract File), 35 (Test Battery), 37 (Check Status), 38 (Distribution), 39 (Merge Databases)
 * and 42 (Restore Archive), each screen made as the main window makes it, in a TestKit folder of its own.
 * These screens find the TestKit folder from where their own images lie (getResource("/MortarIcon.gif") and the like),
 * so the folder is a copy of the built classes loaded apart from the test's, as `java -cp <folder> TestKit.TestKitFrame`
 * would load them, with Tester.jar beside it as `mvn package` leaves it beside target/classes. Tests live in
 * <folder>/TestKitProjects, distributions in <folder>/Installation, batteries in <folder>/bin, archives in <folder>/Archives.
 */
@Timeout(60)
class TestKitFolderTest
{
	/**
	 * A fresh directory for each test method, holding the TestKit folder, Tester.jar and, in some
	 * tests, TestKit.jar and the Site installation folder, so no test sees another's files.
	 */
	@TempDir
	Path root;
	/**
	 * folder is the copied TestKit folder, projects its TestKitProjects test folder, and testerJar
	 * the jar beside folder whose path the battery lines must contain.
	 */
	File folder, projects, testerJar;
	/**
	 * Loads the TestKit classes from the copied folder rather than from the test's class path, so
	 * that resource lookups made by those classes resolve inside folder.
	 */
	URLClassLoader loader;
	/**
	 * Its content pane is a JDesktopPane, which internal() adds each screen to.
	 */
	JFrame main;
	/**
	 * Written by an answer thread and read by joined on the test thread. It is never reset, but
	 * JUnit makes a new instance of this class for each test method, so a failure only affects its
	 * own test.
	 */
	volatile Throwable answerFailure;

	@BeforeEach
	void folder() throws Exception
	{
		// folder is not created here: Files.walk visits the classes root first, its relative path
		// is empty, so resolving it gives folder itself, and Files.copy of a directory creates it.
		// The walk lists parents before children, so each file's directory already exists when the
		// file is copied.
		folder = new File(root.toFile(), "TestKit");
		// The directory SaveTest was loaded from, that is, the built classes of the application;
		// Paths.get needs this location to be a file URI.
		Path classes = Paths.get(SaveTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path p : (Iterable<Path>) files::iterator)
				Files.copy(p, folder.toPath().resolve(classes.relativize(p).toString()));
		}
		// This must come after the copy: had folder existed before, copying the classes root onto
		// it would throw FileAlreadyExistsException, since no REPLACE_EXISTING option is given.
		projects = new File(folder, "TestKitProjects");
		projects.mkdirs();
		testerJar = new File(root.toFile(), "Tester.jar");
		// Tester.jar has a manifest naming TesterFrame as its main class and a single entry,
		// TesterFrame.class, copied from folder.
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "TestKit.TesterFrame");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(testerJar), manifest)) {
			jar.putNextEntry(new JarEntry("TestKit/TesterFrame.class"));
			jar.write(Files.readAllBytes(new File(folder, "TestKit/TesterFrame.class").toPath()));
		}
		// Its parent is the system loader's parent, so the test class path is skipped and each
		// TestKit class comes from folder. The JavaHelp, AbsoluteLayout and TIFF reader jars are
		// found through one of their classes each and added after folder.
		loader = new URLClassLoader(new URL[] {folder.toURI().toURL(), jarOf(javax.help.HelpSet.class),
			jarOf(org.netbeans.lib.awtextra.AbsoluteLayout.class),
			jarOf(com.github.jaiimageio.impl.plugins.tiff.TIFFImageReader.class)},
			ClassLoader.getSystemClassLoader().getParent());
		// internal() adds frames to this content pane, so it must be a JDesktopPane.
		Gui.edt(() -> {
			main = new JFrame("TestKit");
			main.setContentPane(new JDesktopPane());
			main.setSize(900, 700);
			main.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception
	{
		// Disposes every window of the JVM, including dialogs a screen left open, so that window()
		// in the next test cannot match a stale window.
		Gui.edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		// Closing the loader releases the files and jars it holds open in the temporary directory.
		loader.close();
	}

	/** Job 3: saved under a new name in a folder made with mkdir, with its HTML page and a jar that starts the Tester on it. */
	@Test
	void saveTestCopiesTheTestIntoANewFolderAsARunnableJar() throws Exception
	{
		quiz("Quiz");
		// create() picks the constructor with four parameters: test folder, test name, extension
		// and a flag.
		Object save = internal("SaveTest", projects.getPath(), "Quiz", ".exm", true);
		Gui.click(save, "DetailsButton");
		// The first row of the details list is expected to report the test file's permission as
		// Read Write.
		assertTrue(Gui.<JList<?>>get(save, "DetailsList").getModel().getElementAt(0).toString().contains("\tPermission: Read Write"));

		Gui.click(save, "CreateDirButton");
		// The MakeDirectory screen is found by its class name once it is showing.
		Window mkdir = window("TestKit.MakeDirectory");
		Gui.edt(() -> Gui.<JTextField>get(mkdir, "NameField").setText("Saved"));
		Gui.click(mkdir, "AcceptButton");
		File saved = new File(projects, "Saved");
		assertTrue(saved.isDirectory());
		Gui.edt(() -> Gui.<JComboBox<?>>get(save, "ToCombo").setSelectedItem("Saved"));

		Gui.edt(() -> Gui.<JTextField>get(save, "SaveAsField").setText("Copy"));
		// With BothCB clicked, the checks below expect both an HTML page and a runnable jar.
		Gui.click(save, "BothCB");
		// the main window takes the test that the answer names as its open test
		List<String> open = new ArrayList<>();
		// The listener is a dynamic proxy of AnswerListener as loaded by loader; the same
		// interface from the test class path would be a different type. Only yes() answers are
		// recorded, as folder plus test name.
		Gui.call(save, "addAnswerListener", Proxy.newProxyInstance(loader, new Class<?>[] {loader.loadClass("TestKit.AnswerListener")},
			(proxy, m, a) -> {
				if (m.getName().equals("yes"))
					open.add(new File((String) Gui.call(a[0], "getTestPath"), (String) Gui.call(a[0], "getTest")).getPath());
				return null;
			}));
		// The answer thread is started before the click, so it is already polling when the dialog
		// titled "Operation complete" appears.
		Thread ok = answer("Operation complete", w -> Gui.edt(w::dispose));
		Gui.click(save, "AcceptButton");
		joined(ok);
		// Copy.jar is polled because complete() only finds its entries once the jar is fully
		// written.
		until(() -> complete(new File(saved, "Copy.jar")));
		// The answer names the original test Quiz, not the saved copy.
		assertEquals(Arrays.asList(new File(projects, "Quiz").getPath()), open);

		for (String ext : new String[] {".psw", ".cus", ".bio", ".tii", ".iti", ".htm"})
			assertTrue(new File(saved, "Copy" + ext).exists(), ext);
		assertTrue(new String(Files.readAllBytes(new File(saved, "Copy.htm").toPath())).contains("archive=\"Copy.jar\""));
		try (JarFile jar = new JarFile(new File(saved, "Copy.jar"))) {
			// Attributes.getValue(String) matches names regardless of case, so "Main-class" finds
			// the Main-Class attribute.
			assertEquals("TestKit.TesterFrame", jar.getManifest().getMainAttributes().getValue("Main-class"));
			for (String entry : new String[] {"Copy.psw", "Copy.tii", "Copy.iti", "Copy.bio", "TestKit/TesterFrame.class"})
				assertNotNull(jar.getEntry(entry), entry);
		}
	}

	@Test
	void saveTestTakesTheDestinationTestFoundByItsName() throws Exception
	{
		quiz("Quiz");
		File saved = new File(projects, "Saved");
		saved.mkdir();
		// Only a .psw is written for the destination; the find dialog is given its path.
		new TestFolder(saved, "Copy").psw();
		Object save = internal("SaveTest", projects.getPath(), "Quiz", ".exm", true);
		Thread found = answer("TestKit.FindFileDialog", w -> Gui.edt(() -> {
			Gui.<JTextField>get(w, "SelectedField").setText(new File(saved, "Copy.psw").getPath());
			// doClick(0) presses the button without holding it down.
			Gui.<AbstractButton>get(w, "AcceptButton").doClick(0);
		}));
		Gui.click(save, "ToFindButton");
		joined(found);
		// The destination's name and folder are expected to be taken from the chosen .psw path.
		assertEquals("Copy", text(save, "SaveAsField"));
		assertEquals(saved.getPath(), Gui.<JComboBox<?>>get(save, "ToCombo").getItemAt(0));
	}

	@Test
	void saveTestRefusesToCopyATestOntoItself() throws Exception
	{
		quiz("Quiz");
		Object save = internal("SaveTest", projects.getPath(), "Quiz", ".exm", true);
		Gui.edt(() -> Gui.<JTextField>get(save, "SaveAsField").setText("Quiz"));
		// Kept to show after Accept that Quiz.psw was not rewritten.
		long written = new File(projects, "Quiz.psw").lastModified();
		Gui.click(save, "AcceptButton");
		assertEquals("ERROR: Cannot copy file to itself.", text(save, "ErrorMessage"));
		assertEquals(written, new File(projects, "Quiz.psw").lastModified());
	}

	@Test
	void saveTestKeepsAcceptForATestNamedInItsField() throws Exception
	{
		quiz("Quiz");
		Object save = internal("SaveTest", projects.getPath(), "Quiz", ".exm", true);
		// postActionEvent fires the name field's action listeners, as pressing Enter in it would.
		Gui.edt(() -> Gui.<JTextField>get(save, "TestNameField").postActionEvent());
		assertEquals("", text(save, "ErrorMessage"));
		assertTrue(Gui.<AbstractButton>get(save, "AcceptButton").isEnabled());
	}

	/** Job 38: a distribution recorded for a second folder, its executable created, and the test installed there. */
	@Test
	void distributionRecordsCreatesAndInstallsTheTest() throws Exception
	{
		quiz("Quiz");
		File site = distribute("Quiz", 3);

		// psw() gives totalInstalled, totalAllocated and basePsw. The installed copy has 3 runs,
		// none used, and basePsw false; the project's own file keeps basePsw true.
		assertEquals(Arrays.asList(3, 0, false), psw(new File(site, "Quiz.psw")));
		assertEquals(Arrays.asList(3, 0, true), psw(new File(projects, "Quiz.psw")));
		for (String name : new String[] {"Quiz.tii", "Quiz.iti", "Quiz.bio", "Quiz.cus", "Tester.jar"})
			assertTrue(new File(site, name).exists(), name);
		// Row fields: the installation path with a trailing slash, then runs 3, returned 0, two
		// true flags and the executable name Quiz_1, which is the test name, an underscore and the
		// distribution number.
		Object[] row = dst("Quiz").get(0);
		assertEquals(site.getPath() + "/", row[0]);
		assertEquals(Arrays.asList(3, 0, true, true, "Quiz_1"), Arrays.asList(row[3], row[5], row[6], row[7], row[8]));
		File executable = new File(folder, "Installation/Quiz_1.jar");
		try (JarFile jar = new JarFile(executable)) {
			assertEquals("TestKit.TesterFrame", jar.getManifest().getMainAttributes().getValue("Main-class"));
			assertNotNull(jar.getEntry("Quiz.psw"));
			assertNotNull(jar.getEntry("TestKit/TesterFrame.class"));
		}
	}

	@Test
	void distributionRefusesARecordWithoutItsInstallationFolder() throws Exception
	{
		quiz("Quiz");
		Object install = internal("DefineTestInstall", projects.getPath(), "Quiz");
		// An empty password matches quiz(), whose TestFolder keeps the default password "".
		enter(install, "PasswordField", "");
		// The installation path field is left empty, so Record is expected to be refused and no
		// .dst written.
		Gui.click(install, "RecordButton");
		assertEquals("Installation path must be entered.", text(install, "ErrorMessage"));
		assertFalse(new File(folder, "Installation/Quiz.dst").exists());
	}

	/** Job 39: a run taken at the installation is merged back into the test, numbered after the test's own runs. */
	@Test
	void mergeDatabasesGathersTheRunsTakenAtAnInstallation() throws Exception
	{
		quiz("Quiz");
		File site = distribute("Quiz", 3);
		// One run, numbered 1, with answer 2 given to both questions.
		takeRun(site, "Quiz", 1, 2);
		Object merge = merge("Quiz");

		// The test had no runs of its own, so the merged run keeps number 1: 0 + 1 = 1.
		assertEquals("1", text(merge, "TotalUsedField"));
		assertEquals(Arrays.asList(3, 1, true), psw(new File(projects, "Quiz.psw")));
		assertEquals(1, dst("Quiz").get(0)[5]);
		// Each merged record matches takeRun's layout: run, question, question again, category
		// "Exam", answer; the final available() check shows nothing else was appended.
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(projects, "Quiz.ans")))) {
			for (int q = 1; q <= 2; q++) {
				assertEquals(1, in.readInt());
				assertEquals(q, in.readInt());
				assertEquals(q, in.readInt());
				assertEquals("Exam", in.readUTF());
				assertEquals(2, in.readInt());
			}
			assertEquals(0, in.available());
		}
		// More than 4 bytes means the biographical record holds more than its run number.
		assertTrue(new File(projects, "Quiz.ban").length() > 4);
	}

	@Test
	void mergeDatabasesRefusesAWrongPassword() throws Exception
	{
		quiz("Quiz");
		distribute("Quiz", 3);
		Object merge = internal("MergeDatabases", projects.getPath(), "Quiz");
		enter(merge, "PasswordField", "wrong");
		assertEquals("Passwords do not match.  Please re-enter.", text(merge, "ErrorMessage"));
		assertFalse(Gui.<AbstractButton>get(merge, "MergeButton").isEnabled());
	}

	@Test
	void mergeDatabasesRefusesAPasswordWhenTheTestHasNoPasswordFile() throws Exception
	{
		new File(folder, "Installation").mkdirs();
		// Only an empty .dst exists; no .psw is written for Quiz.
		assertTrue(new File(folder, "Installation/Quiz.dst").createNewFile());
		Gui.press("OK");	// "Tests must be installed before using this option."
		Object merge = internal("MergeDatabases", projects.getPath(), "Quiz");
		enter(merge, "PasswordField", "");
		// Even an empty password is refused when the test has no .psw to compare against.
		assertEquals("Passwords do not match.  Please re-enter.", text(merge, "ErrorMessage"));
		assertFalse(Gui.<AbstractButton>get(merge, "MergeButton").isEnabled());
	}

	/** Job 37: the runs used and the runs distributed and returned. */
	@Test
	void checkStatusShowsTheRunsUsedDistributedAndReturned() throws Exception
	{
		quiz("Quiz");
		// One installation of 3 runs, one run taken there and merged back before the status is
		// checked.
		takeRun(distribute("Quiz", 3), "Quiz", 1, 2);
		merge("Quiz");
		Object status = internal("CheckStatus", projects.getPath(), "Quiz", ".exm");
		enter(status, "PasswordField", "");
		Gui.click(status, "DistributionCB");
		Gui.click(status, "CheckButton");
		Gui.click(status, "CheckButton");	// a second check counts the runs afresh

		// Runs used is 1 after the merge, and quiz() defined two exam items.
		assertTrue(text(status, "StatusTP").contains("Total runs installed: 3\nRuns used: 1"), text(status, "StatusTP"));
		assertTrue(text(status, "CheckTP").contains("2 exam items defined."), text(status, "CheckTP"));
		assertEquals("Total distributed:  3\nTotal returned:  1", text(status, "DistTP"));
	}

	/** Job 37: the test and practice times, which the .psw holds as milliseconds after the time base, in minutes. */
	@Test
	void checkStatusShowsTheTimesInMinutes() throws Exception
	{
		// The .psw holds base + 10 × 60000 = base + 600000 ms for the test and base + 300000 ms
		// for practice, which the screen is expected to turn back into 10 and 5 minutes.
		TestFolder quiz = new TestFolder(projects, "Quiz");
		quiz.testMinutes = 10;
		quiz.practiceMinutes = 5;
		quiz.psw().part("Exam", 2, 1);
		Object status = internal("CheckStatus", projects.getPath(), "Quiz", ".exm");
		enter(status, "PasswordField", "");
		assertTrue(text(status, "StatusTP").contains("Test time: 10 minutes.\nPractice time: 5 minutes."), text(status, "StatusTP"));
	}

	@Test
	void checkStatusRefusesAWrongPassword() throws Exception
	{
		quiz("Quiz");
		Object status = internal("CheckStatus", projects.getPath(), "Quiz", ".exm");
		enter(status, "PasswordField", "wrong");
		assertEquals("Invalid password.", text(status, "ErrorMessage"));
		assertFalse(Gui.<AbstractButton>get(status, "CheckButton").isEnabled());
	}

	/** Job 42: an archived test, a zip in the TestKit folder's Archives, restored into the test folder. */
	@Test
	void restoreArchiveExtractsTheArchivedTest() throws Exception
	{
		File archives = new File(folder, "Archives");
		archives.mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(archives, "Old.zip")))) {
			// Each entry's content is its own name, so comparing the restored bytes shows which
			// entry landed where, including one inside a subfolder.
			for (String name : new String[] {"Old.psw", "OldSound/bell.wav"}) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes());
			}
		}
		Object restore = shown("RestoreArchive", projects.getPath());
		// The archive is listed by its name without the .zip ending.
		assertEquals("Old", Gui.<JComboBox<?>>get(restore, "TestNameCombo").getSelectedItem());
		Gui.click(restore, "RestoreButton");
		// The restore's result is only seen through its message, so the message is polled.
		until(() -> text(restore, "ErrorMessage").equals("Archive restored."));
		assertEquals("Old.psw", new String(Files.readAllBytes(new File(projects, "Old.psw").toPath())));
		assertEquals("OldSound/bell.wav", new String(Files.readAllBytes(new File(projects, "OldSound/bell.wav").toPath())));
	}

	/** Job 42 from TestKit.jar: the archives of the TestKit folder beside the jar, as `java -jar TestKit.jar` starts it. */
	@Test
	void restoreArchiveFromTheJarListsTheTestKitFoldersArchives() throws Exception
	{
		Path classes = Paths.get(SaveTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File jar = new File(root.toFile(), "TestKit.jar");
		// The root of the walk is skipped because its relative path is empty; directory entries
		// get a trailing slash as jar entries for directories need.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Path p : (Iterable<Path>) files::iterator)
				if (!p.equals(classes)) {
					out.putNextEntry(new JarEntry(classes.relativize(p) + (Files.isDirectory(p) ? "/" : "")));
					if (!Files.isDirectory(p))
						out.write(Files.readAllBytes(p));
				}
		}
		// Only folder's URL is replaced by TestKit.jar; the library jars stay. The URLs are read
		// before the old loader is closed and replaced.
		URL[] urls = loader.getURLs();
		urls[0] = jar.toURI().toURL();
		loader.close();
		loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent());
		// The archive sits in the TestKit folder beside TestKit.jar, where the screen is expected
		// to look when loaded from the jar.
		new File(folder, "Archives").mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "Archives/Old.zip")))) {
			zip.putNextEntry(new ZipEntry("Old.psw"));
			zip.write("Old.psw".getBytes());
		}
		Object restore = shown("RestoreArchive", projects.getPath());
		assertEquals("Old", Gui.<JComboBox<?>>get(restore, "TestNameCombo").getSelectedItem());
		Gui.click(restore, "RestoreButton");
		until(() -> text(restore, "ErrorMessage").equals("Archive restored."));
		assertEquals("Old.psw", new String(Files.readAllBytes(new File(projects, "Old.psw").toPath())));
	}

	@Test
	void restoreArchiveRefusesWhenNothingIsArchived() throws Exception
	{
		new File(folder, "Archives").mkdirs();
		Object restore = shown("RestoreArchive", projects.getPath());
		// With an empty Archives folder the combo has no items and Restore is disabled.
		assertEquals(0, Gui.<JComboBox<?>>get(restore, "TestNameCombo").getItemCount());
		assertFalse(Gui.<AbstractButton>get(restore, "RestoreButton").isEnabled());
	}

	/** Job 15: the clipboard's text written to a file of the test folder. */
	@Test
	void extractFileWritesTheSelectionToTheNamedFile() throws Exception
	{
		// Arguments: test folder, test name, a flag and the text to write.
		Object extract = shown("ExtractFrame", projects.getPath(), "Quiz", false, "Chosen words");
		Gui.edt(() -> Gui.<JTextField>get(extract, "FileNameField").setText("Words.txt"));
		Gui.click(extract, "ExtractButton");
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(projects, "Words.txt")))) {
			// The text is expected as writeUTF output, so it is read back with readUTF and its
			// two-byte length prefix.
			assertEquals("Chosen words", in.readUTF());
		}
		// A successful extract disposes the window; after a refusal it stays displayable.
		assertFalse(((Window) extract).isDisplayable());
	}

	@Test
	void extractFileRefusesAnEmptyFileName() throws Exception
	{
		Object extract = shown("ExtractFrame", projects.getPath(), "Quiz", false, "Chosen words");
		Gui.click(extract, "ExtractButton");
		assertEquals("A file name must be entered.", text(extract, "ErrorMessage"));
		assertTrue(((Window) extract).isDisplayable());
	}

	/** Job 35: a battery of two tests, written as the lines that run the Tester on each in turn. */
	@Test
	void testBatteryWritesOneTesterLinePerTest() throws Exception
	{
		quiz("Quiz");
		quiz("Spelling");
		Object battery = internal("DefineTestBattery", projects.getPath(), "Quiz", ".exm");
		// The expected file lists Quiz before Spelling, so the list is expected to hold them at
		// indexes 0 and 1 in that order.
		for (int i = 0; i < 2; i++) {
			int index = i;
			Gui.edt(() -> Gui.<JList<?>>get(battery, "DirList").setSelectedIndex(index));
			Gui.click(battery, "AddTest");
		}
		Gui.edt(() -> Gui.<JTextField>get(battery, "BatteryNameField").setText("Morning"));
		Gui.click(battery, "AcceptButton");

		// Each line runs Tester.jar on the test folder and one test name filled in for %s,
		// followed by "K", a semicolon and CRLF.
		String line = "java -jar \"" + testerJar.getPath() + "\" \"" + projects.getPath() + "\" \"%s\" \"K\" ; \r\n";
		assertEquals(String.format(line, "Quiz") + String.format(line, "Spelling"),
			new String(Files.readAllBytes(new File(folder, "bin/Morning.bat").toPath())));
	}

	@Test
	void testBatteryAddsNothingWhenNoTestIsHighlighted() throws Exception
	{
		quiz("Quiz");
		Object battery = internal("DefineTestBattery", projects.getPath(), "Quiz", ".exm");
		// This first Add comes with nothing highlighted, so only the second Add, after index 0 is
		// selected, puts a line in the battery.
		Gui.click(battery, "AddTest");
		Gui.edt(() -> Gui.<JList<?>>get(battery, "DirList").setSelectedIndex(0));
		Gui.click(battery, "AddTest");
		Gui.edt(() -> Gui.<JTextField>get(battery, "BatteryNameField").setText("Morning"));
		Gui.click(battery, "AcceptButton");

		assertEquals("java -jar \"" + testerJar.getPath() + "\" \"" + projects.getPath() + "\" \"Quiz\" \"K\" ; \r\n",
			new String(Files.readAllBytes(new File(folder, "bin/Morning.bat").toPath())));
	}

	@Test
	void testBatteryWritesTheFolderOfATestAddedAfterAChangeOfFolder() throws Exception
	{
		quiz("Quiz");
		File unit = new File(projects, "Unit");
		unit.mkdirs();
		new TestFolder(unit, "Spelling").psw();
		Object battery = internal("DefineTestBattery", projects.getPath(), "Quiz", ".exm");
		Gui.edt(() -> Gui.<JList<?>>get(battery, "DirList").setSelectedIndex(0));
		Gui.click(battery, "AddTest");
		// After the folder changes to Unit, the expected file holds only Spelling's line, with
		// Unit's path.
		Gui.edt(() -> Gui.<JComboBox<?>>get(battery, "SelectTestCB").setSelectedItem("Unit"));
		Gui.edt(() -> Gui.<JList<?>>get(battery, "DirList").setSelectedIndex(0));
		Gui.click(battery, "AddTest");
		Gui.edt(() -> Gui.<JTextField>get(battery, "BatteryNameField").setText("Morning"));
		Gui.click(battery, "AcceptButton");

		assertEquals("java -jar \"" + testerJar.getPath() + "\" \"" + unit.getPath() + "\" \"Spelling\" \"K\" ; \r\n",
			new String(Files.readAllBytes(new File(folder, "bin/Morning.bat").toPath())));
	}

	@Test
	void testBatteryRefusesAMissingName() throws Exception
	{
		quiz("Quiz");
		Object battery = internal("DefineTestBattery", projects.getPath(), "Quiz", ".exm");
		Gui.click(battery, "AcceptButton");
		assertEquals("Please enter battery name.", text(battery, "ErrorMessage"));
		// bin must exist and be empty: list() on a missing folder would return null and fail here.
		assertEquals(0, new File(folder, "bin").list().length);
	}

	/** Manage > Distribution on a test: password, a record for a new folder, Create, Install. Returns the folder. */
	private File distribute(String test, int runs) throws Exception
	{
		// The installation folder lies outside the TestKit folder, under the temporary root.
		File site = new File(root.toFile(), "Site");
		site.mkdirs();
		Object install = internal("DefineTestInstall", projects.getPath(), test);
		enter(install, "PasswordField", "");
		Gui.edt(() -> {
			Gui.<JTextField>get(install, "InstallToField").setText(site.getPath());
			Gui.<JTextField>get(install, "InstallRunsField").setText("" + runs);
			Gui.<JTextField>get(install, "DestinationField").setText("Branch office");
		});
		Gui.click(install, "RecordButton");
		Window record = window("TestKit.RecordDistribution");
		// Recording is expected to show one distribution row; Reject closes that window before
		// Create is checked.
		assertEquals(1, Gui.<javax.swing.JTable>get(record, "DistTable").getRowCount());
		Gui.click(record, "RejectButton");
		Gui.edt(() -> { });
		assertTrue(Gui.<AbstractButton>get(install, "CreateButton").isVisible());

		// Cancel is only pressed once Installation/<test>_1.jar is complete, so the dialog stays
		// open while the executable is written.
		Thread create = answer("TestKit.CreateSelect", w -> {
			Gui.click(w, "AcceptButton");
			until(() -> complete(new File(folder, "Installation/" + test + "_1.jar")));
			Gui.click(w, "CancelButton");
		});
		Gui.click(install, "CreateButton");
		joined(create);
		Gui.edt(() -> { });
		assertTrue(Gui.<AbstractButton>get(install, "InstallButton").isVisible());

		// Installing is expected to report exactly one distribution of the test.
		Thread connect = answer("TestKit.MergeConnect", w -> {
			Gui.click(w, "AcceptButton");
			assertEquals("1 distribution(s) of " + test + " installed.", text(w, "ErrorMessage"));
			Gui.click(w, "CancelButton");
		});
		Gui.click(install, "InstallButton");
		joined(connect);
		return site;
	}

	/** A run of the test as the Tester leaves it at an installation: answers, biographical details, the run counted. */
	private void takeRun(File site, String test, int run, int answer) throws Exception
	{
		// Appends two answer records for the run, questions 1 and 2, in the layout the merge test
		// reads back.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(site, test + ".ans"), true))) {
			for (int q = 1; q <= 2; q++) {
				out.writeInt(run);
				out.writeInt(q);
				out.writeInt(q);
				out.writeUTF("Exam");
				out.writeInt(answer);
			}
		}
		// The biographical record is the run number then 35 UTF strings, only the second of them
		// non-empty.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(site, test + ".ban"), true))) {
			out.writeInt(run);
			for (int i = 0; i < 35; i++)
				out.writeUTF(i == 1 ? "Ann" : "");
		}
		File psw = new File(site, test + ".psw");
		// The whole .psw is read first because opening the FileOutputStream below truncates it.
		// Fields are in TestFolder.psw's order, so index 8 is totalAllocated, which is set to the
		// run number: run 1 makes it 1.
		Object[] fields = new Object[12];
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(psw))) {
			fields[0] = in.readObject(); fields[1] = in.readObject(); fields[2] = in.readLong(); fields[3] = in.readLong();
			fields[4] = in.readObject(); fields[5] = in.readObject();
			for (int i = 6; i < 10; i++)
				fields[i] = in.readInt();
			fields[10] = in.readBoolean();
			fields[11] = in.readObject();
		}
		fields[8] = run;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(psw))) {
			out.writeObject(fields[0]); out.writeObject(fields[1]); out.writeLong((Long) fields[2]); out.writeLong((Long) fields[3]);
			out.writeObject(fields[4]); out.writeObject(fields[5]);
			for (int i = 6; i < 10; i++)
				out.writeInt((Integer) fields[i]);
			out.writeBoolean((Boolean) fields[10]);
			out.writeObject(fields[11]);
		}
	}

	/** Manage > Merge Databases: password, Merge, and Gather in the connection it opens. */
	private Object merge(String test) throws Exception
	{
		// Merging is expected to report one run of the test gathered.
		Object merge = internal("MergeDatabases", projects.getPath(), test);
		enter(merge, "PasswordField", "");
		Thread connect = answer("TestKit.MergeConnect", w -> {
			Gui.click(w, "AcceptButton");
			assertTrue(text(w, "ErrorMessage").startsWith("1 run(s) of " + test + " gathered"), text(w, "ErrorMessage"));
			Gui.click(w, "CancelButton");
		});
		Gui.click(merge, "MergeButton");
		joined(connect);
		return merge;
	}

	/** A test of two exam items, its title page and biographical form, in the test folder. */
	private void quiz(String name) throws Exception
	{
		// TestFolder defaults: type .exm, empty password, untimed, one default run, no runs
		// installed and basePsw true; one Exam part of two items starting at item 1, with right
		// answers 1 and 2.
		new TestFolder(projects, name).psw().part("Exam", 2, 1).bio("FirstName").title("Welcome", "Goodbye")
			.exam(new String[] {"One?", "Two?"}, new String[][] {{"a", "b"}, {"c", "d"}}, new Integer[] {1, 2});
	}

	/** totalInstalled, totalAllocated and basePsw of a .psw. */
	private static List<Object> psw(File file) throws Exception
	{
		// Skips type, password, both times, both time passwords and defaultRuns, keeps
		// totalInstalled and totalAllocated, skips totalQuestions and keeps basePsw; a fresh
		// distribution of 3 from quiz() gives [3, 0, true].
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			for (int i = 0; i < 2; i++)
				in.readObject();
			in.readLong();
			in.readLong();
			in.readObject();
			in.readObject();
			in.readInt();
			List<Object> fields = new ArrayList<>(Arrays.asList((Object) in.readInt(), in.readInt()));
			in.readInt();
			fields.add(in.readBoolean());
			return fields;
		}
	}

	/** The rows of <TestKit folder>/Installation/<test>.dst. */
	private List<Object[]> dst(String test) throws IOException
	{
		List<Object[]> rows = new ArrayList<>();
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(folder, "Installation/" + test + ".dst")))) {
			// Reads nine-field rows until no bytes remain; Java evaluates the array elements left
			// to right, so they follow the file's order.
			while (in.available() > 0)
				rows.add(new Object[] {in.readUTF(), in.readUTF(), in.readUTF(), in.readInt(), in.readUTF(), in.readInt(),
					in.readBoolean(), in.readBoolean(), in.readUTF()});
		}
		return rows;
	}

	/** Opens an internal frame of the TestKit folder's classes in the main window's desktop, as TestKitFrame does. */
	private Object internal(String name, Object... args) throws Exception
	{
		// A JDesktopPane has no layout manager, so without setSize the frame would stay 0 by 0.
		JInternalFrame frame = (JInternalFrame) create(name, args);
		Gui.edt(() -> {
			frame.setSize(700, 500);
			main.getContentPane().add(frame);
			frame.setVisible(true);
			frame.moveToFront();
		});
		return frame;
	}

	/** Shows a window of the TestKit folder's classes, as TestKitFrame does. */
	private Object shown(String name, Object... args) throws Exception
	{
		Window window = (Window) create(name, args);
		Gui.edt(() -> window.setVisible(true));
		return window;
	}

	private Object create(String name, Object... args) throws Exception
	{
		// The constructor is chosen by parameter count alone, so args must suit that constructor's
		// types; the array carries the instance out of the lambda.
		Object[] made = new Object[1];
		for (Constructor<?> c : loader.loadClass("TestKit." + name).getConstructors())
			if (c.getParameterCount() == args.length)
				Gui.edt(() -> made[0] = c.newInstance(args));
		return made[0];
	}

	/** Types into a field and presses Enter. */
	private static void enter(Object owner, String field, String text) throws Exception
	{
		JTextField f = Gui.get(owner, field);
		Gui.edt(() -> {
			f.setText(text);
			// The text is set before the event, so the listeners see the new value.
			f.postActionEvent();
		});
	}

	private static String text(Object owner, String field) throws Exception
	{
		// The one-element array carries the text out of the lambda.
		String[] text = new String[1];
		Gui.edt(() -> text[0] = Gui.<JTextComponent>get(owner, field).getText());
		return text[0];
	}

	private static void until(Check check) throws Exception
	{
		// The check runs first, so a condition that already holds returns at once; otherwise it
		// polls every 50 ms and fails after 20 s, inside the class's 60 s timeout.
		for (long end = System.currentTimeMillis() + 20000; !check.done(); Thread.sleep(50))
			assertTrue(System.currentTimeMillis() < end, "timed out");
	}

	/** The showing window of that class or title. */
	private static Window window(String key) throws Exception
	{
		// A window matches by class name or, for a dialog, by title, and only while showing; if
		// several match, the last one listed wins.
		Window[] found = new Window[1];
		until(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (w.getClass().getName().equals(key) || w instanceof Dialog && key.equals(((Dialog) w).getTitle())))
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	/** Answers, on another thread, the modal window that the next click opens; closes it if the answer fails. */
	private Thread answer(String key, Answer answer)
	{
		// Throwable is caught so assertion errors reach joined too; every modal dialog is then
		// disposed so an unanswered dialog does not keep the test waiting on the click that opened
		// it.
		Thread t = new Thread(() -> {
			Window w = null;
			try {
				w = window(key);
				answer.to(w);
			} catch (Throwable e) {
				answerFailure = e;
				for (Window open : Window.getWindows())
					if (open instanceof Dialog && ((Dialog) open).isModal())
						try { Gui.edt(open::dispose); } catch (Exception ignored) { }
			}
		});
		t.start();
		return t;
	}

	private void joined(Thread t) throws Exception
	{
		// After the join, an Error such as a failed assertion is rethrown as it is and anything
		// else as an Exception.
		t.join();
		if (answerFailure instanceof Error)
			throw (Error) answerFailure;
		if (answerFailure != null)
			throw (Exception) answerFailure;
	}

	/** Whether a jar is written to its end: its entries are listed only when it is closed. */
	private static boolean complete(File jar)
	{
		// A jar's entry list sits at its end, so a jar still being written fails to open or lacks
		// the entry, giving false until it is closed.
		try (JarFile j = new JarFile(jar)) {
			return j.getEntry("TestKit/TesterFrame.class") != null;
		} catch (IOException e) {
			return false;
		}
	}

	private static URL jarOf(Class<?> c)
	{
		// The jar or folder the class was loaded from.
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * Unlike the standard functional interfaces, both allow checked exceptions to escape their
	 * lambdas.
	 */
	interface Check { boolean done() throws Exception; }

	interface Answer { void to(Window w) throws Exception; }
}
