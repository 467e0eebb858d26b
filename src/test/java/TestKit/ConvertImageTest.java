/*
 * Drives the image conversion dialog over a temporary folder: a PNG written there is picked as the
 * source and converted to JPEG and BMP, and an empty destination name is refused with a message.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 16, Edit > Convert Image. */
class ConvertImageTest
{
	@Test
	void convertsPngToJpegAndBmp(@TempDir Path dir) throws Exception
	{
		BufferedImage png = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = png.createGraphics();
		g.setColor(Color.RED);
		// Only the left half is filled on an otherwise transparent ARGB image, so the converters
		// get more than one colour and an alpha channel.
		g.fillRect(0, 0, 20, 30);
		g.dispose();
		ImageIO.write(png, "png", dir.resolve("source.png").toFile());

		ConvertImage[] dlg = new ConvertImage[1];
		Gui.edt(() -> dlg[0] = new ConvertImage(dir.toString(), "Quiz", ".itm"));
		JComboBox<?> source = Gui.get(dlg[0], "SourceImageCombo");
		JComboBox<?> type = Gui.get(dlg[0], "TypeCombo");
		JTextField dest = Gui.get(dlg[0], "DestImageField");
		// Picking the file by name fills the source field with its full path in the folder.
		Gui.edt(() -> source.setSelectedItem("source.png"));
		assertEquals(dir.resolve("source.png").toString(), ((JTextField) Gui.get(dlg[0], "SourceImageField")).getText());

		for (String ext : new String[] {".jpg", ".bmp"}) {
			// Both formats go to the same name, converted, so each run writes converted plus that
			// format's extension; ImageIO.read gives null when it cannot read the file.
			Gui.edt(() -> { type.setSelectedItem(ext); dest.setText("converted"); });
			Gui.click(dlg[0], "AcceptButton");
			BufferedImage out = ImageIO.read(new File(dir.toFile(), "converted" + ext));
			assertNotNull(out, ext);
			assertEquals(40, out.getWidth());
			assertEquals(30, out.getHeight());
		}
	}

	@Test
	void refusesAMissingDestinationName(@TempDir Path dir) throws Exception
	{
		ConvertImage[] dlg = new ConvertImage[1];
		Gui.edt(() -> dlg[0] = new ConvertImage(dir.toString(), "Quiz", ".itm"));
		Gui.edt(() -> ((JTextField) Gui.get(dlg[0], "SourceImageField")).setText("x.png"));
		Gui.click(dlg[0], "AcceptButton");
		assertEquals("Destination image name must be entered.", ((JTextArea) Gui.get(dlg[0], "ErrorMessage")).getText());
	}
}
