// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import javax.imageio.ImageIO;

/**
 * The result of JAI.create. Serialized as its origin and its pixels as PNG bytes
 * (TestKit's item files hold RenderedOp[]); properties are not kept.
 */
public class RenderedOp extends PlanarImage implements Serializable {

	private static final long serialVersionUID = 1L;

	RenderedOp(BufferedImage image, int minX, int minY) {
		this.image = image;
		this.minX = minX;
		this.minY = minY;
	}

	/**
	 * Returns this op itself, where JAI renders a new image.
	 */
	public PlanarImage createInstance() {
		return this;
	}

	public void setProperty(String name, Object value) {
		properties.put(name.toLowerCase(), value);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(minX);
		out.writeInt(minY);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		out.writeObject(png.toByteArray());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		minX = in.readInt();
		minY = in.readInt();
		image = ImageIO.read(new ByteArrayInputStream((byte[]) in.readObject()));
	}
}
