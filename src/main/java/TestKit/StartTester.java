/*
 * Applet, and standalone entry point, that starts a test. init reads the test path, name and entry
 * mode from applet parameters, sets the cross-platform look and feel, and builds a thread that
 * runs StartTester$1 to load the test. main skips the applet and opens a full-screen CombinedFrame
 * from command-line arguments. The fields hold state that the loading task reads and writes back.
 */
package TestKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class StartTester extends JApplet {
    /**
     * These defaults apply when no parameter overrides them, though init always replaces
     * defaultPath.
     */
    String defaultPath = new String("TestKit/TestKitProjects");
    String defaultTestName = new String("demo");
    String Entry = new String("T");
    Thread testerThread;
    TesterFrame app;
    URL currentPage = null;
    private boolean inAnApplet = true;
    URL url = null;

    public StartTester() {
        this(true);
    }

    /**
     * Only in applet mode is the root pane given the defeatSystemEventQueueCheck client property.
     */
    public StartTester(boolean inAnApplet) {
        this.inAnApplet = inAnApplet;
        if (inAnApplet) {
            this.getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
        }
    }

    public void init()
    {        
        this.setBackground(new Color(204,204,153,0));
        // currentPage must be set here, before setupTester, which reads its host and port.
        currentPage = getCodeBase();

        // Missing or empty parameters keep the field defaults, except defaultPath, which falls
        // back to the path of the code base.
        if (this.getParameter("defaultPath") != null && (this.getParameter("defaultPath")).length() > 0) this.defaultPath = this.getParameter("defaultPath");
        else this.defaultPath = getCodeBase().getPath();
        if (this.getParameter("defaultTestName") != null && (this.getParameter("defaultTestName")).length() > 0) this.defaultTestName = this.getParameter("defaultTestName");
        if (this.getParameter("Entry") != null && (this.getParameter("Entry")).length() > 0) this.Entry = this.getParameter("Entry");
        
    	try{
        	UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException e){
            // Look-and-feel failures are only reported in the status bar, and loading continues.
            showStatus("Error setting look and feel.  " + e);
        } catch (InstantiationException e){
        	showStatus("Error instantiating look and feel.  " + e);
        } catch (IllegalAccessException e){
        	showStatus("Illegal access to look and feel.  " + e);
        } catch (UnsupportedLookAndFeelException e){
        	showStatus("Unsupported look and feel.  " + e);
        }
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     	
        // setupTester must run first because it creates the thread that is started on the next
        // line.
        setupTester();
        testerThread.start();
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
    }
        
    public void stop()
    {
    	// Only the reference to the thread is dropped here.
    	testerThread = null;
    }
    
    protected void setupTester()
    {
        final String host = currentPage.getHost();
        final int port = currentPage.getPort();
        currentPage.getProtocol();

        testerThread = new Thread(new StartTester$1(this, host, port));
        
        // The loading thread is given a priority one step above the calling thread.
        testerThread.setPriority(Thread.currentThread().getPriority() + 1);
	}

	public String[][] getParameterInfo()
	{
		String[][] info = 
		{
		// Parameter Name Kind of Value Description
		{ "defaultPath", "String", "a directory" },
		{ "defaultTestName", "String", "name of test" },
		{ "Entry", "String", "way to run test, e.g. Preview" },
		};
		return info;
	}
        
    public static void main(String[] args)
    {
        // With fewer than three arguments, any arguments given are discarded and all three
        // defaults are used: the working directory, demo and T.
        if( args.length < 3)
        {
            args = new String[3];
            args[0] = new String(System.getProperty("user.dir"));
            args[1]= new String("demo");
            args[2]= new String("T");
        }
        CombinedFrame app = new CombinedFrame( args[0], args[1], args[2] );
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The window is sized to the full screen size.
        app.setSize((int)screenSize.getWidth(),(int)screenSize.getHeight());
        app.show();	
    }
}
