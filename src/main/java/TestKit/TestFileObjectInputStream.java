package TestKit;

import java.awt.dnd.DragGestureRecognizer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/** TestFileObjectInputStream reads a test's serialised files (.psw .tii .pri .iti .qii .svi .eli .abi and the like)
 * as ObjectInputStream does, making objects only of the Java platform's classes, the image classes and the
 * platform's drag recognisers that the text panes hold, so a file from another source can make no object of
 * another class.
 */
public class TestFileObjectInputStream extends ObjectInputStream {

    /** Creates a new instance of TestFileObjectInputStream. */
    public TestFileObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    /** Resolves the class of each object, refusing any but primitives, the java, javax and JAI classes and drag recognisers. */
    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class c = super.resolveClass(desc), e = c;
        while (e.isArray()) e = e.getComponentType();
        String n = e.getName();
        if (!e.isPrimitive() && !n.startsWith("java.") && !n.startsWith("javax.") && !n.startsWith("com.sun.media.jai.")
                && !DragGestureRecognizer.class.isAssignableFrom(e))
            throw new InvalidClassException(desc.getName(), "rejected");
        return c;
    }
}
