package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TesterHelpClosure2 extends KeyAdapter {
    private final TesterHelp help;

    TesterHelpClosure2(TesterHelp testerhelp) {
        help = testerhelp;
    }

    public void keyPressed(KeyEvent keyevent) {
        help.formKeyPressed(keyevent);
    }
}
