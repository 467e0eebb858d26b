// Stand-in for JAI (Java Advanced Imaging), written for TestKit: only what TestKit calls.
package javax.media.jai;

/** Nearest-neighbour interpolation, the only kind the stand-in's operations use. */
public class InterpolationNearest {
}
