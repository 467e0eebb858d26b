// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import javax.imageio.ImageIO;
import javax.media.jai.operator.ShearDescriptor;
import javax.media.jai.operator.TransposeDescriptor;

/**
 * The operations TestKit uses, done at once with java.awt.image and javax.imageio.
 * Operation names are case-insensitive. Geometric operations sample the nearest
 * source pixel and give the image the bounds of its transformed source; they carry
 * the source's "roi" property over, transformed.
 */
public final class JAI {

	private JAI() {
	}

	/** "stream" (a ByteArraySeekableStream), "url" (a URL) or "fileload" (a file name): decode an image. */
	public static RenderedOp create(String opName, Object param) {
		// Decodes at once, unlike JAI, which builds a deferred node and reads the image only when
		// its pixels are needed.
		String op = opName.toLowerCase();
		BufferedImage image;
		try {
			if (op.equals("stream"))
				image = ImageIO.read((InputStream) param);
			else if (op.equals("url"))
				image = ImageIO.read((URL) param);
			else if (op.equals("fileload"))
				image = ImageIO.read(new File((String) param));
			else
				throw new IllegalArgumentException("JAI stand-in: no operation " + opName);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		if (image == null)
			throw new IllegalArgumentException(opName + ": no decoder for this image");
		return new RenderedOp(image, 0, 0);
	}

	/** "encode" (to an OutputStream) or "filestore" (to a file name) the image in the given format. */
	public static RenderedOp create(String opName, RenderedImage source, Object destination, Object format,
			Object param) {
		PlanarImage src = (PlanarImage) source;
		String op = opName.toLowerCase();
		String type = ((String) format).toLowerCase();
		BufferedImage image = src.image;
		if (!type.equals("png") && !type.equals("tiff")) {
			// JPEG, BMP and PNM writers take no alpha or palette
			image = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
			image.createGraphics().drawImage(src.image, 0, 0, null);
		}
		try {
			if (op.equals("encode"))
				ImageIO.write(image, type, (OutputStream) destination);
			else if (op.equals("filestore"))
				ImageIO.write(image, type, new File((String) destination));
			else
				throw new IllegalArgumentException("JAI stand-in: no operation " + opName);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return new RenderedOp(src.image, src.minX, src.minY);
	}

	public static RenderedOp create(String opName, ParameterBlock args) {
		return create(opName, args, null);
	}

	/**
	 * Parameters, after the source: "scale" xScale, yScale, xTrans, yTrans; "translate" xTrans, yTrans;
	 * "rotate" xOrigin, yOrigin, angle (radians); "shear" shear, ShearDir, xTrans, yTrans;
	 * "transpose" TransposeType; "crop" x, y, width, height; "constant" (no source) width, height, Byte[] bands.
	 */
	public static RenderedOp create(String opName, ParameterBlock args, RenderingHints hints) {
		// The hints are ignored, and every geometric operation samples the nearest pixel, unlike
		// JAI, which honours hints such as ImageLayout and takes an Interpolation parameter for
		// scale, rotate and shear.
		String op = opName.toLowerCase();
		if (op.equals("constant"))
			return constant((int) args.getFloatParameter(0), (int) args.getFloatParameter(1),
					(Number[]) args.getObjectParameter(2));
		PlanarImage src = (PlanarImage) args.getSource(0);
		if (op.equals("crop")) {
			Rectangle r = new Rectangle2D.Float(args.getFloatParameter(0), args.getFloatParameter(1),
					args.getFloatParameter(2), args.getFloatParameter(3)).getBounds().intersection(src.getBounds());
			WritableRaster in = src.image.getRaster(), raster = in.createCompatibleWritableRaster(r.width, r.height);
			raster.setDataElements(0, 0, r.width, r.height,
					in.getDataElements(r.x - src.minX, r.y - src.minY, r.width, r.height, null));
			return new RenderedOp(new BufferedImage(src.image.getColorModel(), raster, src.image.isAlphaPremultiplied(),
					null), r.x, r.y);
		}
		AffineTransform t;
		if (op.equals("scale"))
			t = new AffineTransform(args.getFloatParameter(0), 0, 0, args.getFloatParameter(1),
					args.getFloatParameter(2), args.getFloatParameter(3));
		else if (op.equals("translate"))
			t = AffineTransform.getTranslateInstance(args.getFloatParameter(0), args.getFloatParameter(1));
		else if (op.equals("rotate"))
			t = AffineTransform.getRotateInstance(args.getFloatParameter(2), args.getFloatParameter(0),
					args.getFloatParameter(1));
		else if (op.equals("shear")) {
			float shear = args.getFloatParameter(0);
			if (args.getObjectParameter(1) == ShearDescriptor.SHEAR_HORIZONTAL)
				t = new AffineTransform(1, 0, shear, 1, args.getFloatParameter(2), 0);
			else
				t = new AffineTransform(1, shear, 0, 1, 0, args.getFloatParameter(3));
		} else if (op.equals("transpose")) {
			// flips keep the image's origin
			Object type = args.getObjectParameter(0);
			int x = src.minX, y = src.minY, w = src.getWidth(), h = src.getHeight();
			if (type == TransposeDescriptor.FLIP_VERTICAL)
				t = new AffineTransform(1, 0, 0, -1, 0, 2 * y + h);
			else if (type == TransposeDescriptor.FLIP_HORIZONTAL)
				t = new AffineTransform(-1, 0, 0, 1, 2 * x + w, 0);
			else if (type == TransposeDescriptor.FLIP_DIAGONAL)
				t = new AffineTransform(0, 1, 1, 0, x - y, y - x);
			else
				t = new AffineTransform(0, -1, -1, 0, x + y + h, x + y + w);
		} else
			throw new IllegalArgumentException("JAI stand-in: no operation " + opName);
		return transform(src, t);
	}

	private static RenderedOp transform(PlanarImage src, AffineTransform t) {
		AffineTransform inverse;
		try {
			inverse = t.createInverse();
		} catch (NoninvertibleTransformException e) {
			throw new IllegalArgumentException(e);
		}
		Rectangle2D b = t.createTransformedShape(src.getBounds()).getBounds2D();
		int x = (int) Math.round(b.getMinX()), y = (int) Math.round(b.getMinY());
		int w = Math.max(1, (int) Math.round(b.getMaxX()) - x), h = Math.max(1, (int) Math.round(b.getMaxY()) - y);
		WritableRaster in = src.image.getRaster();
		WritableRaster out = in.createCompatibleWritableRaster(w, h);
		double[] p = new double[2];
		for (int dy = 0; dy < h; dy++)
			for (int dx = 0; dx < w; dx++) {
				p[0] = x + dx + 0.5;
				p[1] = y + dy + 0.5;
				inverse.transform(p, 0, p, 0, 1);
				int sx = (int) Math.floor(p[0]) - src.minX, sy = (int) Math.floor(p[1]) - src.minY;
				if (sx >= 0 && sy >= 0 && sx < in.getWidth() && sy < in.getHeight())
					out.setDataElements(dx, dy, in.getDataElements(sx, sy, null));
			}
		BufferedImage image = new BufferedImage(src.image.getColorModel(), out,
				src.image.isAlphaPremultiplied(), null);
		RenderedOp result = new RenderedOp(image, x, y);
		Object roi = src.getProperty("roi");
		if (roi instanceof ROI)
			result.properties.put("roi", new ROIShape(t.createTransformedShape(((ROI) roi).area)));
		return result;
	}

	private static RenderedOp constant(int width, int height, Number[] bandValues) {
		int bands = bandValues.length;
		WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, bands, null);
		int[] pixel = new int[bands];
		for (int i = 0; i < bands; i++)
			pixel[i] = bandValues[i].intValue() & 0xff;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				raster.setPixel(x, y, pixel);
		boolean alpha = bands == 2 || bands == 4;
		ComponentColorModel cm = new ComponentColorModel(
				ColorSpace.getInstance(bands < 3 ? ColorSpace.CS_GRAY : ColorSpace.CS_sRGB), alpha, false,
				alpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
		return new RenderedOp(new BufferedImage(cm, raster, false, null), 0, 0);
	}
}
