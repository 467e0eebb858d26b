/*
 * Window listener for the locally opened TesterFrame that calls the owning tester's stop method on
 * close.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StartTester$2 extends WindowAdapter {
    private final StartTester$1 runner;

    StartTester$2(StartTester$1 start) {
        runner = start;
    }

    public void windowClosing(WindowEvent windowevent) {
            runner.tester.stop();
    }
}
