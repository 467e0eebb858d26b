// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

/** A writable copy of an image. */
public class TiledImage extends PlanarImage {

	/**
	 * areBuffersShared is ignored and pixels are always copied; JAI may share them.
	 */
	public TiledImage(RenderedImage source, boolean areBuffersShared) {
		Raster data = source.getData();
		WritableRaster raster = data.createCompatibleWritableRaster(source.getWidth(), source.getHeight());
		raster.setRect(-source.getMinX(), -source.getMinY(), data);
		ColorModel cm = source.getColorModel();
		image = new BufferedImage(cm, raster, cm.isAlphaPremultiplied(), null);
		minX = source.getMinX();
		minY = source.getMinY();
	}

	/** Copies the pixels of the raster whose centres lie inside the ROI. */
	public void setData(Raster raster, ROI roi) {
		Rectangle r = raster.getBounds().intersection(getBounds());
		int[] pixel = null;
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++)
				if (roi.area.contains(x + 0.5, y + 0.5)) {
					pixel = raster.getPixel(x, y, pixel);
					image.getRaster().setPixel(x - minX, y - minY, pixel);
				}
	}

	public PlanarImage createSnapshot() {
		ColorModel cm = image.getColorModel();
		return new RenderedOp(new BufferedImage(cm, image.copyData(null), cm.isAlphaPremultiplied(), null), minX, minY);
	}
}
