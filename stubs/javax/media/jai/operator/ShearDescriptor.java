// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai.operator;

/** Directions for the "shear" operation. */
public class ShearDescriptor {

	public static final ShearDir SHEAR_HORIZONTAL = new ShearDir();
	public static final ShearDir SHEAR_VERTICAL = new ShearDir();
}
