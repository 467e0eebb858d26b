/*
 * Checks that the battery screen runs a battery's lines in the order the file lists them. A
 * one-class jar stands in for the tester, and a two-line .bat naming it goes into the frame's bin
 * folder. A fresh frame runs the battery, and the order file the jar appends to shows which line
 * ran first. The .bat and the frame are cleaned up even when an assertion fails.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 20, View > Run Test Battery. */
class BatteryFrameTest
{
	/** Stands in for Tester.jar: appends the test name to the file named as the test's folder. */
	public static class Append
	{
		public static void main(String[] args) throws Exception
		{
			// Each run adds one line, so the file's lines record the order of the runs.
			Files.write(Paths.get(args[0]), (args[1] + "\n").getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}

	@Test
	void runsTheBatteryLinesInOrder(@TempDir Path dir) throws Exception
	{
		File jar = dir.resolve("Tester.jar").toFile();
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Append.class.getName());
		// The binary name with dots made slashes, e.g. TestKit/BatteryFrameTest$Append.class; it
		// is the jar's only entry, which is enough since Append needs only JDK classes.
		String entry = Append.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
			 InputStream in = Append.class.getResourceAsStream("/" + entry)) {
			out.putNextEntry(new JarEntry(entry));
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
		}

		BatteryFrame[] frame = new BatteryFrame[1];
		Gui.edt(() -> frame[0] = new BatteryFrame());
		// the battery as DefineTestBattery.writeBattery writes it into the same bin folder
		String battery = "BatteryFrameTest" + System.nanoTime();
		File bat = new File(Gui.<File>get(frame[0], "binDir"), battery + ".bat");
		Path order = dir.resolve("order.txt");
		// Each line passes the order file as the first argument and the test name as the second,
		// the two Append reads; the file lists Second before First, the opposite of name order.
		String line = "java -jar \"" + jar + "\" \"" + order + "\" \"%s\" \"K\" ; \r\n";
		Files.write(bat.toPath(), (String.format(line, "Second") + String.format(line, "First")).getBytes("UTF-8"));
		try {
			Gui.edt(() -> frame[0].dispose());
			Gui.edt(() -> frame[0] = new BatteryFrame());
			Gui.edt(() -> ((JComboBox<?>) Gui.get(frame[0], "BatteryCombo")).setSelectedItem(battery));
			Gui.click(frame[0], "RunButton");
			JTextArea status = Gui.get(frame[0], "StatusTA");
			for (long end = System.currentTimeMillis() + 30000; !status.getText().contains("Battery complete.") && System.currentTimeMillis() < end; )
				Thread.sleep(100);
			assertEquals(Arrays.asList("Second", "First"), Files.readAllLines(order));
			assertFalse(status.getText().contains("exit code"), status.getText());
		} finally {
			bat.delete();
			Gui.edt(() -> frame[0].dispose());
		}
	}
}
