// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

import java.awt.geom.Area;

/** A region of interest, held as an area in image coordinates. */
public class ROI {

	final Area area;

	ROI(Area area) {
		this.area = area;
	}

	public ROI subtract(ROI roi) {
		Area a = new Area(area);
		a.subtract(roi.area);
		return new ROI(a);
	}
}
