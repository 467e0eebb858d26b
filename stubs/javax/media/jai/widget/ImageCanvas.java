// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai.widget;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

/** A canvas showing an image (or nothing, for null) with its top left corner at the canvas's. */
public class ImageCanvas extends Canvas {

	private final RenderedImage image;

	public ImageCanvas(RenderedImage image) {
		this.image = image;
	}

	public Dimension getPreferredSize() {
		return image == null ? new Dimension(0, 0) : new Dimension(image.getWidth(), image.getHeight());
	}

	public void paint(Graphics g) {
		if (image != null)
			((Graphics2D) g).drawRenderedImage(image,
					AffineTransform.getTranslateInstance(-image.getMinX(), -image.getMinY()));
	}
}
