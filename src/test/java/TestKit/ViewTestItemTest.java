/*
 * Drives the item preview ViewTestItem through its own Swing dialogs and checks the resulting
 * image, sizes and positions, either in memory or in the Quiz.iti file that Accept writes. Each
 * test first writes a preview file of serialized arrays in a fixed order and opens the preview on
 * the event thread: open does this for an exam item, and the reset test does it inline for an
 * election item. dialog presses a preview button and polls until the modal window shows, after
 * which the tests fill its fields and click its buttons through Gui. close disposes the shared
 * view after each test.
 */
package TestKit;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 29: the item preview that CreateTestItem's View Item opens, and its image edits. */
class ViewTestItemTest
{
	/**
	 * The preview under test, set by open or by the election test.
	 */
	private ViewTestItem view;

	@AfterEach
	void close() throws Exception
	{
		// JUnit makes a new instance per test, so view is still null if a test stopped before the
		// preview was opened.
		if (view != null)
			Gui.edt(() -> view.dispose());
	}

	@Test
	void flipRotateAndMoveAreSavedWithTheItem(@TempDir Path dir) throws Exception
	{
		open(dir);
		FlipImage flip = dialog(FlipImage.class, "FlipButton");
		// A horizontal flip swaps the halves, so blue moves to columns 0-19.
		Gui.edt(() -> ((AbstractButton) Gui.get(flip, "FlipHorizontal")).setSelected(true));
		Gui.click(flip, "AcceptButton");
		RotateImage rotate = dialog(RotateImage.class, "RotateButton");
		// A quarter turn makes the 40 by 30 image 30 by 40.
		Gui.click(rotate, "RB90");
		Gui.click(rotate, "AcceptButton");
		move("Graphic", 300, 200, 40);
		// A separation of 50 spaces the two options down: the first at 100,300 and the second at
		// 100,350, as the file check below expects.
		move("Options", 100, 300, 50);
		Gui.click(view, "AcceptButton");
		// The empty task lets work queued by Accept finish before the file is read.
		Gui.edt(() -> { });

		// Entries come back in the order open wrote them: 0 question panes, 3 images, 5 image
		// points, 10 option panes, 11 option points. The reads without casts skip the other
		// entries.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir.toFile(), "Quiz.iti")))) {
			JTextPane[] questions = (JTextPane[]) in.readObject();
			assertEquals("Which colour is on the left?", questions[0].getText());
			in.readObject();
			in.readObject();
			RenderedOp image = ((RenderedOp[]) in.readObject())[0];
			assertEquals(30, image.getWidth());
			assertEquals(40, image.getHeight());
			// flipped, blue came to the left; turned a quarter clockwise, the left is on top
			int[] top = image.getData().getPixel(image.getMinX() + 15, image.getMinY() + 5, (int[]) null);
			// For a clockwise turn, row 5 of the result holds what was column 5, which the flip
			// had made blue.
			assertEquals(255, top[2]);
			assertEquals(0, top[0]);
			in.readObject();
			assertEquals(new Point(300, 200), ((Point[]) in.readObject())[0]);
			// Skips entries 6 to 9 to reach the option panes.
			for (int i = 0; i < 4; i++)
				in.readObject();
			JTextPane[][] options = (JTextPane[][]) in.readObject();
			assertEquals("Blue", options[0][1].getText());
			Point[][] optionsPoint = (Point[][]) in.readObject();
			assertEquals(new Point(100, 300), optionsPoint[0][0]);
			assertEquals(new Point(100, 350), optionsPoint[0][1]);
		}
	}

	@Test
	void draggedQuestionAndImageAreSavedWhereDropped(@TempDir Path dir) throws Exception
	{
		open(dir);
		// The saved point must equal the drop point, given in the parent's coordinates.
		drag(Gui.<JTextPane[]>get(view, "questionLabel")[0], new Point(300, 100));
		drag(Gui.<ImageCanvas[]>get(view, "graphicsCanvas")[0], new Point(500, 400));
		Gui.click(view, "AcceptButton");
		Gui.edt(() -> { });
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir.toFile(), "Quiz.iti")))) {
			// Skips the question panes to reach their points at entry 1.
			in.readObject();
			assertEquals(new Point(300, 100), ((Point[]) in.readObject())[0]);
			// Skips entries 2 to 4 to reach the image points at entry 5.
			for (int i = 0; i < 3; i++)
				in.readObject();
			assertEquals(new Point(500, 400), ((Point[]) in.readObject())[0]);
		}
	}

	@Test
	void resizeAndVerticalShearGiveTheImageTheirSizes(@TempDir Path dir) throws Exception
	{
		open(dir);
		ResizeImage resize = dialog(ResizeImage.class, "ResizeButton");
		// Resize targets only the Graphic part, at 80 by 15.
		Gui.edt(() -> {
			((JComboBox<?>) Gui.get(resize, "ComponentCB")).setSelectedItem("Graphic");
			((JTextField) Gui.get(resize, "WidthField")).setText("80");
			((JTextField) Gui.get(resize, "HeightField")).setText("15");
		});
		Gui.click(resize, "AcceptButton");
		ShearImage shear = dialog(ShearImage.class, "ShearButton");
		// A vertical shear of 0.5 on an 80-wide image offsets its far edge by 0.5 × 80 = 40 rows.
		// The height therefore grows from 15 to 55 while the width stays 80. postActionEvent sends
		// the field's action event, as Enter would.
		Gui.edt(() -> {
			((AbstractButton) Gui.get(shear, "ShearVertical")).setSelected(true);
			((JTextField) Gui.get(shear, "ShearAmountField")).setText("0.5");
			((JTextField) Gui.get(shear, "ShearAmountField")).postActionEvent();
		});
		Gui.click(shear, "AcceptButton");
		Gui.edt(() -> { });
		// These checks read the preview's image array directly; nothing is saved.
		RenderedOp image = Gui.<RenderedOp[]>get(view, "graphicsImages")[0];
		assertEquals(80, image.getWidth());
		assertEquals(15 + 40, image.getHeight());
	}

	@Test
	void cropAfterRotateGivesTheCroppedPart(@TempDir Path dir) throws Exception
	{
		open(dir);
		RotateImage rotate = dialog(RotateImage.class, "RotateButton");
		// After the quarter turn the image is 30 by 40, with red in rows 0-19 and blue in rows
		// 20-39.
		Gui.click(rotate, "RB90");
		Gui.click(rotate, "AcceptButton");
		CropImage crop = dialog(CropImage.class, "CropButton");
		Gui.edt(() -> {
			// Each value is followed by its action event. The crop covers columns 2-21 and rows
			// 10-34 of the turned image.
			for (String[] field : new String[][] {{"widthField", "20"}, {"heightField", "25"}, {"xField", "2"}, {"yField", "10"}}) {
				((JTextField) Gui.get(crop, field[0])).setText(field[1]);
				((JTextField) Gui.get(crop, field[0])).postActionEvent();
			}
		});
		Gui.click(crop, "AcceptButton");
		Gui.edt(() -> { });
		RenderedOp image = Gui.<RenderedOp[]>get(view, "graphicsImages")[0];
		assertEquals(20, image.getWidth());
		assertEquals(25, image.getHeight());
		// turned a quarter clockwise, red is the top half (rows 0-19): the part from row 10 is red, then blue
		assertEquals(255, image.getData().getPixel(image.getMinX(), image.getMinY(), (int[]) null)[0]);
		// Row 24 of the crop is row 34 of the turned image, in the blue half.
		assertEquals(255, image.getData().getPixel(image.getMinX(), image.getMinY() + 24, (int[]) null)[2]);
	}

	@Test
	void rotateUsesTheTypedAngleWithoutEnter(@TempDir Path dir) throws Exception
	{
		open(dir);
		RotateImage rotate = dialog(RotateImage.class, "RotateButton");
		// Only the text is set and no action event is sent, so Accept has to read the field
		// itself. A quarter turn shows as 40 by 30 becoming 30 by 40.
		Gui.edt(() -> ((JTextField) Gui.get(rotate, "RadianField")).setText("90"));
		Gui.click(rotate, "AcceptButton");
		Gui.edt(() -> { });
		RenderedOp image = Gui.<RenderedOp[]>get(view, "graphicsImages")[0];
		assertEquals(30, image.getWidth());
		assertEquals(40, image.getHeight());
	}

	@Test
	void cropUsesTheTypedValuesWithoutEnter(@TempDir Path dir) throws Exception
	{
		open(dir);
		CropImage crop = dialog(CropImage.class, "CropButton");
		Gui.edt(() -> {
			// Only the text is set. The crop from (2,10), 20 by 15, takes source columns 2-21 and
			// rows 10-24. Crop column 19 is therefore source column 21, which is blue.
			for (String[] field : new String[][] {{"xField", "2"}, {"yField", "10"}, {"widthField", "20"}, {"heightField", "15"}})
				((JTextField) Gui.get(crop, field[0])).setText(field[1]);
		});
		Gui.click(crop, "AcceptButton");
		Gui.edt(() -> { });
		RenderedOp image = Gui.<RenderedOp[]>get(view, "graphicsImages")[0];
		assertEquals(20, image.getWidth());
		assertEquals(15, image.getHeight());
		// from column 2: red to column 19, then blue
		assertEquals(255, image.getData().getPixel(image.getMinX() + 19, image.getMinY(), (int[]) null)[2]);
	}

	@Test
	void resetGivesPartyLabelsTheirOwnSize(@TempDir Path dir) throws Exception
	{
		File picture = new File(dir.toFile(), "picture.png");
		// The picture is left all black, since only its size matters here.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
		// an election item of one candidate and party, as CreateElection writes it for View Item
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir.toFile(), "Quiz.elp")))) {
			// Election layout: option panes at entry 8, option points at 9, party panes at 10,
			// then four arrays of points per option.
			out.writeObject(new JTextPane[] {pane("Rank the candidates for mayor of the city.", "ItemTextArea0")});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new String[] {picture.getPath()});
			out.writeObject(new RenderedOp[] {JAI.create("fileload", picture.getPath())});
			out.writeObject(new byte[][] {Files.readAllBytes(picture.toPath())});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new String[] {""});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new JTextPane[][] {{pane("Ann", "OptionTextArea0")}});
			out.writeObject(new Point[][] {{new Point()}});
			out.writeObject(new JTextPane[][] {{pane("Red Party", "PartyTextArea0")}});
			for (int k = 0; k < 4; k++)
				out.writeObject(new Point[][] {{new Point()}});
		}
		Gui.edt(() -> {
			// Opened with .elp, the preview builds the party labels read below.
			view = new ViewTestItem(dir.toString(), "Quiz", ".elp", 0, false);
			view.setBounds(0, 0, 1000, 700);
			view.show();
		});
		JLabel party = Gui.<JLabel[][]>get(view, "partyLabel")[0][0];
		// The preferred size before any edit is the baseline that Reset must restore.
		Dimension size = party.getPreferredSize();
		ResizeImage resize = dialog(ResizeImage.class, "ResizeButton");
		Gui.edt(() -> ((JComboBox<?>) Gui.get(resize, "ComponentCB")).setSelectedItem("Party Labels"));
		Gui.click(resize, "ResetButton");
		Gui.edt(() -> { });
		assertEquals(size, party.getPreferredSize());
	}

	@Test
	void cancelledFlipAndShearLeaveTheImage(@TempDir Path dir) throws Exception
	{
		open(dir);
		FlipImage flip = dialog(FlipImage.class, "FlipButton");
		Gui.edt(() -> ((AbstractButton) Gui.get(flip, "FlipHorizontal")).setSelected(true));
		// Reject closes the dialog without applying the selected flip.
		Gui.click(flip, "RejectButton");
		ShearImage shear = dialog(ShearImage.class, "ShearButton");
		// An amount of 2 is entered with its action event, and then Cancel must drop it.
		Gui.edt(() -> {
			((JTextField) Gui.get(shear, "ShearAmountField")).setText("2");
			((JTextField) Gui.get(shear, "ShearAmountField")).postActionEvent();
		});
		Gui.click(shear, "CancelButton");
		Gui.edt(() -> { });
		RenderedOp image = Gui.<RenderedOp[]>get(view, "graphicsImages")[0];
		// A width of 40 and a red top-left pixel show that neither the flip nor the shear reached
		// the image.
		assertEquals(40, image.getWidth());
		assertEquals(255, image.getData().getPixel(image.getMinX(), image.getMinY(), (int[]) null)[0]);
	}

	/** The preview file that CreateTestItem's View Item writes (writeExam) for one new exam item, and the preview opened on it. */
	private void open(Path dir) throws Exception
	{
		BufferedImage png = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = png.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 20, 30);
		g.setColor(Color.BLUE);
		g.fillRect(20, 0, 20, 30);
		g.dispose();
		File picture = new File(dir.toFile(), "picture.png");
		ImageIO.write(png, "png", picture);
		// The preview reads these entries by position, and the casts in the tests depend on this
		// order, for example images at entry 3.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir.toFile(), "Quiz.itp")))) {
			out.writeObject(new JTextPane[] {pane("Which colour is on the left?", "ItemTextArea0")});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new String[] {picture.getPath()});
			out.writeObject(new RenderedOp[] {JAI.create("fileload", picture.getPath())});
			out.writeObject(new byte[][] {Files.readAllBytes(picture.toPath())});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new String[] {""});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new Point[] {new Point()});
			out.writeObject(new JTextPane[][] {{pane("Red", "OptionTextArea0"), pane("Blue", "OptionTextArea1")}});
			out.writeObject(new Point[][] {{new Point(), new Point()}});
			out.writeObject(new Integer[] {1});
			out.writeObject(new double[] {1.0});
			out.writeObject(new String[] {""});
		}
		Gui.edt(() -> {
			// Bounds of 1000 by 700 leave room for drop points up to (500,400).
			view = new ViewTestItem(dir.toString(), "Quiz", ".itp", 0, false);
			view.setBounds(0, 0, 1000, 700);
			view.show();
		});
	}

	private static JTextPane pane(String text, String name)
	{
		JTextPane pane = new JTextPane();
		pane.setText(text);
		pane.setName(name);
		return pane;
	}

	/** Moves one part of the item with the Move dialog. */
	private void move(String part, int x, int y, int separation) throws Exception
	{
		MoveImage move = dialog(MoveImage.class, "MoveButton");
		// The values are only typed, with no action events, so Accept must take them from the
		// fields.
		Gui.edt(() -> {
			((JComboBox<?>) Gui.get(move, "ComponentCB")).setSelectedItem(part);
			((JTextField) Gui.get(move, "XField")).setText("" + x);
			((JTextField) Gui.get(move, "YField")).setText("" + y);
			((JTextField) Gui.get(move, "SeparationField")).setText("" + separation);
		});
		Gui.click(move, "AcceptButton");
	}

	/** Drags a part of the item with the mouse to a point of the page. */
	private void drag(Component part, Point to) throws Exception
	{
		Robot robot = new Robot();
		// Waits for queued events to settle before screen positions are read.
		robot.waitForIdle();
		Point[] at = new Point[2];
		// The array carries the positions out of the lambda, which can only capture effectively
		// final variables.
		Gui.edt(() -> {
			at[0] = part.getLocationOnScreen();
			at[1] = part.getParent().getLocationOnScreen();
		});
		// The grab is 5 pixels inside the part, and the cursor ends at the parent's screen origin
		// plus the target. Example: part at screen (108,130), parent at (100,100), target
		// (300,100) gives a start of (113,135), dx 287 and dy 65, ending at (400,200).
		int x = at[0].x + 5, y = at[0].y + 5, dx = at[1].x + to.x - x, dy = at[1].y + to.y - y;
		robot.setAutoDelay(10);
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// Twenty steps give a run of drag events rather than one jump, and the last step lands
		// exactly on the end point.
		for (int i = 1; i <= 20; i++)
			robot.mouseMove(x + dx * i / 20, y + dy * i / 20);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Waits up to 100 × 20 ms = 2 s for the part to reach the target, then returns either way
		// so that the caller's assertion reports a miss.
		for (int i = 0; i < 100 && !to.equals(part.getLocation()); i++)
			Thread.sleep(20);
	}

	/** Presses a button of the preview that opens a modal dialog, and returns the dialog once it shows. */
	private <T extends Window> T dialog(Class<T> type, String button) throws Exception
	{
		JButton b = Gui.get(view, button);
		// A click that opens a modal dialog does not return until the dialog closes, so the click
		// is queued on the event thread while the test thread goes on to poll.
		SwingUtilities.invokeLater(() -> b.doClick(0));
		// Polls for up to 200 × 25 ms = 5 s for a showing window of the requested type.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(25);
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}
}
