/*
 * Hands the help window's closing event to TesterHelp.exitForm. Other window events keep
 * WindowAdapter's empty default handling.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TesterHelpCloseListener extends WindowAdapter {
    private final TesterHelp help;

    TesterHelpCloseListener(TesterHelp testerhelp) {
        help = testerhelp;
    }

    public void windowClosing(WindowEvent windowevent) {
        help.exitForm(windowevent);
    }
}
