/*
 * Copies console output into a file. start saves System.out and System.err, opens the named file,
 * and swaps in wrappers. Each wrapper writes every byte to the file before passing it to the saved
 * stream. stop restores both saved streams and closes the file. Both wrappers share one static
 * file stream, so start must run before any write or stop.
 */
package TestKit;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

class TestKitLog extends PrintStream {

    static OutputStream logfile;
    static PrintStream oldStdout;
    static PrintStream oldStderr;
    
    TestKitLog(PrintStream ps) {
        super(ps);
    }

    public static void start(String pattern) throws IOException {
        oldStdout = System.out;
        oldStderr = System.err;
        
        logfile = new PrintStream(new BufferedOutputStream(new FileOutputStream(pattern)), true);
        System.setOut(new TestKitLog(System.out)); 
        System.setErr(new TestKitLog(System.err)); 
    }

    public static void stop() {
        System.setOut(oldStdout);
        System.setErr(oldStderr);
        try {
            logfile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void write(int b) {
        try {
            logfile.write(b);
        } catch (Exception e) {
            e.printStackTrace();         
            // A failed file write sets this stream's error flag, yet the bytes still reach the
            // console.
            setError();
        }
        super.write(b);
    }

    public void write(byte[] buf, int off, int len) {
        try {
            logfile.write(buf, off, len);
        } catch (Exception e) {
            e.printStackTrace();
            setError();
        }
        super.write(buf, off, len);
    }
}
