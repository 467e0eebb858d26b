// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai.operator;

/** Kind of transpose: one of the TransposeDescriptor constants. */
public final class TransposeType {

	/**
	 * Carries no name or value, unlike JAI's EnumeratedParameter.
	 */
	TransposeType() {
	}
}
