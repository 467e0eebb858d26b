/*
 * A TesterFrame for standalone runs that also builds a non-applet StartTester and disposes itself
 * on close.
 */
package TestKit;

import java.awt.BorderLayout;

class CombinedFrame extends TesterFrame
{
	public CombinedFrame(String path, String testname, String entry)
	{
		super (path, testname, entry);
		StartTester tester = new StartTester(false);
		tester.start();
		
		 this.addWindowListener( new CombinedFrame$1(this) );
	}
}
