// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.Shape;
import java.awt.geom.Area;

/** A region of interest given by a shape. */
public class ROIShape extends ROI {

	public ROIShape(Shape shape) {
		super(new Area(shape));
	}
}
