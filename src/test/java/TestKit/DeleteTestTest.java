package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5, File > Delete Test. */
class DeleteTestTest
{
	@Test
	void deletesTheSelectedTestButNotTheOpenOne(@TempDir Path dir) throws Exception
	{
		File d = dir.toFile();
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
		Gui.press("Yes");
		Gui.click(delete[0], "OpenButton");
		String[] left = d.list();
		Arrays.sort(left);
		assertArrayEquals(new String[] {"Open.psw", "Quiz2.psw"}, left);
	}

	private static void select(DeleteTest screen, JList<?> tests, String test) throws Exception
	{
		Gui.edt(() -> {
			tests.setSelectedValue(test, false);
			Gui.call(screen, "DirListMouseClicked", new MouseEvent(tests, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
	}
}
