// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai.operator;

/** Kinds of the "transpose" operation. */
public class TransposeDescriptor {

	public static final TransposeType FLIP_VERTICAL = new TransposeType();
	public static final TransposeType FLIP_HORIZONTAL = new TransposeType();
	public static final TransposeType FLIP_DIAGONAL = new TransposeType();
	public static final TransposeType FLIP_ANTIDIAGONAL = new TransposeType();
}
