package TestKit;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamClass;

/** CustomObjectInputStream extends TestFileObjectInputStream.
 */
public class CustomObjectInputStream extends TestFileObjectInputStream {
    
    /** Creates a new instance of CustomObjectInputStream. */
    public CustomObjectInputStream(InputStream in) throws IOException {
        super(in);
    }
    
    /** Reads in a Class Descriptor, using the local class descriptor
     * when the serialVersion number differs from the local class.
     * @throws IOException when the descriptor cannot be read.
     * @throws ClassNotFoundException when the class is not loaded.
     */
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();
        Class localClass = Class.forName(resultClassDescriptor.getName());
        if (localClass == null) {
            return resultClassDescriptor;
        }
        
        ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
        if (localClassDescriptor != null) { // only if class implements serializable
            long localSUID = localClassDescriptor.getSerialVersionUID();
            long resultSUID = resultClassDescriptor.getSerialVersionUID();
            if (resultSUID != localSUID) {
                resultClassDescriptor = localClassDescriptor;
            }
        }
        return resultClassDescriptor;
    }
}
