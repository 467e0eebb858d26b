/*
 * Background task that loads a test, either remotely through the applet's browser context or
 * locally in a full-screen TesterFrame. It reads the path, test name and entry mode from the
 * StartTester it was given. On the remote path it sends those values as a query string on a jar
 * URL next to the applet's code base. If any step throws, it falls back to a local read-permission
 * check and then opens the frame, whose close handler stops the tester.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FilePermission;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

class StartTester$1 implements Runnable {
    private final String host;
    private final int port;
    final StartTester tester;

    StartTester$1(StartTester starttester, String host, int port) {
        tester = starttester;
        this.host = host;
        this.port = port;
    }

    public synchronized void run() {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        try {
            // With the default values "TestKit/TestKitProjects", "demo" and "T", the query becomes
            // ?defaultPath=TestKit%2FTestKitProjects&defaultTestName=demo&Entry=T.
            String params = "?defaultPath=" + URLEncoder.encode(tester.defaultPath) + "&defaultTestName=" + URLEncoder.encode(tester.defaultTestName) + "&Entry=" + URLEncoder.encode(tester.Entry);
            tester.url = new URL(tester.getCodeBase(), tester.defaultTestName + ".jar" + params);
            URLConnection urlconnection = tester.url.openConnection();
            urlconnection.setDoInput(true);
            urlconnection.setDoOutput(true);
            urlconnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlconnection.connect();
            // Asks the browser to show the connected URL, and reports the host and port captured
            // when the task was built.
            tester.getAppletContext().showDocument(urlconnection.getURL());
            tester.showStatus("Server connection established to host: " + host + " port: " + port + ".  Program loading.");
        } catch(Exception exception) {
            JOptionPane.showMessageDialog(new JFrame(), "Remote connection refused,\n" + exception + ",\nattempting local connection.\n", "Start Tester", 0);
            // Fall back to loading the test from the local directory
            try {
                // When no security manager is installed, the check is skipped and loading goes
                // ahead.
                SecurityManager securitymanager = System.getSecurityManager();
                // Read access is checked on the test file defaultPath/<encoded test name>.psw,
                // built with the platform file separator.
                FilePermission filepermission = new FilePermission(tester.defaultPath + System.getProperty("file.separator") + URLEncoder.encode(tester.defaultTestName) + ".psw", "read");
                if(securitymanager != null)
                	securitymanager.checkPermission(filepermission);
            } catch(SecurityException securityexception) {
                JOptionPane.showMessageDialog(new JFrame(), "Security Problem accessing the files needed by your program.  Add file read and write permission to your plug-in policy file for the test codebase URL\nor sign your jar file.  Refer to the TestKit Documentation under HTML files for further information.\n\n" + securityexception + "\n", "Start Tester", 0);
                // A denied permission ends the task without opening any frame.
                return;
            }
            tester.showStatus("Local connection established.  Program loading.");
            tester.app = new TesterFrame(tester.defaultPath, tester.defaultTestName, tester.Entry);
            // The frame covers the whole screen, starting at the top-left corner.
            int width = dimension.getSize().width;
            int height = dimension.getSize().height;
            tester.app.setBounds(0, 0, width, height);
            tester.app.addWindowListener(new StartTester$2(this));
            tester.app.show();
        }
    }
}
