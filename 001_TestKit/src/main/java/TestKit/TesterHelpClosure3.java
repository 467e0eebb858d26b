package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TesterHelpClosure3 extends WindowAdapter {
    private final TesterHelp help;

    TesterHelpClosure3(TesterHelp testerhelp) {
        help = testerhelp;
    }

    public void windowClosing(WindowEvent windowevent) {
        help.exitForm(windowevent);
    }
}
