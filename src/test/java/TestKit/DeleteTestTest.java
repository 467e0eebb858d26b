/*
 * Deletes tests through the delete screen and restores them from archives through the main window,
 * checking which files go and that a restore gives back exactly what was there. The first test
 * drives DeleteTest alone. The others borrow a TestKitFrameTest for its main window, menu and
 * screen lookups, pointing its root at a temporary folder before start and closing it after each
 * test.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5, File > Delete Test, and job 42, Manage > Restore Archive of what it archived. */
class DeleteTestTest
{
	final TestKitFrameTest kit = new TestKitFrameTest();

	@AfterEach
	void close() throws Exception
	{
		kit.close();
	}

	@Test
	void deletesTheSelectedTestButNotTheOpenOne(@TempDir Path dir) throws Exception
	{
		File d = dir.toFile();
		// Quiz2 shares Quiz's prefix and Open is the test passed as open, so the last check shows
		// that deletion takes only Quiz's files and QuizSound.
		for (String f : new String[] {"Quiz.psw", "Quiz.cus", "Quiz.ans", "Quiz2.psw", "Open.psw"})
			new File(d, f).createNewFile();
		new File(d, "QuizSound").mkdir();
		new File(d, "QuizSound/bell.wav").createNewFile();

		DeleteTest[] delete = new DeleteTest[1];
		Gui.edt(() -> delete[0] = new DeleteTest(d.getPath(), "Open", true));
		JList<?> tests = Gui.get(delete[0], "DirList");
		select(delete[0], tests, "Open");
		Gui.click(delete[0], "OpenButton");
		assertEquals("Test Open is open and cannot be deleted.", ((JTextField) Gui.get(delete[0], "ErrorMessage")).getText());
		assertTrue(new File(d, "Open.psw").exists());

		select(delete[0], tests, "Quiz");
		// Answers the confirmation that the click below brings up.
		Gui.press("Yes");
		Gui.click(delete[0], "OpenButton");
		// The archive lands on the class path under /Archives; the assertion shows it was written,
		// and deleting it leaves that folder as it was.
		assertTrue(new File(DeleteTest.class.getResource("/Archives/Quiz.zip").toURI()).delete());	// archived in the classes' Archives
		String[] left = d.list();
		Arrays.sort(left);
		assertArrayEquals(new String[] {"Open.psw", "Quiz2.psw"}, left);
	}

	/** File > Delete Test archives the test in the TestKit folder's Archives; Manage > Restore Archive gives back its files. */
	@Test
	void deletedTestIsRestoredFromItsArchive(@TempDir Path dir) throws Exception
	{
		kit.root = dir;
		JFrame main = kit.start();
		File projects = new File(kit.folder, "TestKitProjects");
		ResultsAnalysisTest.three(projects.toPath());
		new File(projects, "ThreeSound").mkdir();
		Files.write(new File(projects, "ThreeSound/bell.wav").toPath(), "ring".getBytes());
		for (int round = 0; round < 2; round++) {	// the sound folder holding bell.wav, then empty as New Test makes it
			if (round == 1)
				Files.delete(new File(projects, "ThreeSound/bell.wav").toPath());
			// A snapshot of the project folder before deletion, compared after the restore.
			Map<String, String> before = files(projects);

			TestKitFrameTest.menu(main, "DeleteTest");
			JInternalFrame delete = TestKitFrameTest.screen(main, "DeleteTest");
			Gui.edt(() -> Gui.<JTextField>get(delete, "TestNameField").setText("Three"));
			Gui.press("Yes");
			Gui.click(delete, "OpenButton");
			// Deletion leaves the project folder empty, sound folder included.
			assertEquals(0, projects.list().length);

			TestKitFrameTest.menu(main, "RestoreArchiveItem");
			Window restore = TestKitFrameTest.window("TestKit.RestoreArchive");
			Gui.click(restore, "RestoreButton");
			// Polls up to 100 times, 50 ms apart, for the message Archive restored.
			for (int i = 0; i < 100 && !Gui.<JTextComponent>get(restore, "ErrorMessage").getText().equals("Archive restored."); i++)
				Thread.sleep(50);
			// Equal maps mean every path comes back with the same bytes, the empty sound folder of
			// round 2 included.
			assertEquals(before, files(projects));
			Gui.edt(restore::dispose);
		}
	}

	/** Manage > Restore Archive on a new install, before any test was archived: it opens and says so. */
	@Test
	void restoreArchiveWithNoArchivesFolderShowsItsMessage(@TempDir Path dir) throws Exception
	{
		kit.root = dir;
		TestKitFrameTest.menu(kit.start(), "RestoreArchiveItem");
		assertEquals("No archived test files found in this directory.",
			Gui.<JTextComponent>get(TestKitFrameTest.window("TestKit.RestoreArchive"), "ErrorMessage").getText());
	}

	/** Each file and folder under the folder, by its path there, with its content (a folder: "folder"). */
	private static Map<String, String> files(File dir) throws Exception
	{
		// Sorted by relative path, so the maps compare in any walk order; skip(1) leaves out the
		// folder itself, and ISO-8859-1 turns each byte into one character so any content
		// compares.
		Map<String, String> files = new TreeMap<>();
		try (Stream<Path> walk = Files.walk(dir.toPath()).skip(1)) {
			for (Path p : (Iterable<Path>) walk::iterator)
				files.put(dir.toPath().relativize(p).toString(),
					Files.isDirectory(p) ? "folder" : new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1));
		}
		return files;
	}

	private static void select(DeleteTest screen, JList<?> tests, String test) throws Exception
	{
		Gui.edt(() -> {
			// Selecting a value fires no mouse handler, so DirListMouseClicked is called by name
			// with a made click to act on it.
			tests.setSelectedValue(test, false);
			Gui.call(screen, "DirListMouseClicked", new MouseEvent(tests, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
	}
}
