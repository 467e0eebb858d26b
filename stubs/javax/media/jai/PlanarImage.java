// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An image held whole in one BufferedImage, placed at (minX, minY) in image
 * coordinates (one tile). Property names are case-insensitive.
 */
public abstract class PlanarImage implements RenderedImage {

	BufferedImage image;
	int minX;
	int minY;
	Map<String, Object> properties = new HashMap<String, Object>();

	public Rectangle getBounds() {
		return new Rectangle(minX, minY, image.getWidth(), image.getHeight());
	}

	public int getNumBands() {
		return image.getSampleModel().getNumBands();
	}

	public Object getProperty(String name) {
		Object value = properties.get(name.toLowerCase());
		return value == null ? Image.UndefinedProperty : value;
	}

	/**
	 * Always null, even when properties are set, unlike JAI, which lists the property names the
	 * image holds.
	 */
	public String[] getPropertyNames() {
		return null;
	}

	public Vector<RenderedImage> getSources() {
		return null;
	}

	public ColorModel getColorModel() {
		return image.getColorModel();
	}

	public SampleModel getSampleModel() {
		return image.getSampleModel();
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int getMinX() {
		return minX;
	}

	public int getMinY() {
		return minY;
	}

	public int getNumXTiles() {
		return 1;
	}

	public int getNumYTiles() {
		return 1;
	}

	public int getMinTileX() {
		return 0;
	}

	public int getMinTileY() {
		return 0;
	}

	public int getTileWidth() {
		return image.getWidth();
	}

	public int getTileHeight() {
		return image.getHeight();
	}

	public int getTileGridXOffset() {
		return minX;
	}

	public int getTileGridYOffset() {
		return minY;
	}

	/**
	 * Ignores tileX and tileY and returns the whole image as its single tile.
	 */
	public Raster getTile(int tileX, int tileY) {
		return image.getRaster().createTranslatedChild(minX, minY);
	}

	public Raster getData() {
		return image.copyData(null).createTranslatedChild(minX, minY);
	}

	public Raster getData(Rectangle rect) {
		return image.getData(new Rectangle(rect.x - minX, rect.y - minY, rect.width, rect.height))
				.createTranslatedChild(rect.x, rect.y);
	}

	public WritableRaster copyData(WritableRaster raster) {
		if (raster == null)
			return image.copyData(null).createWritableTranslatedChild(minX, minY);
		raster.setRect(getData());
		return raster;
	}
}
