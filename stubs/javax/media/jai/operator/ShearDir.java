// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai.operator;

/** Shear direction: ShearDescriptor.SHEAR_HORIZONTAL or SHEAR_VERTICAL. */
public final class ShearDir {

	/**
	 * Carries no name or value, unlike JAI's EnumeratedParameter.
	 */
	ShearDir() {
	}
}
