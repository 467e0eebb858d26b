/*
 * Forwards key presses in the help window to TesterHelp.formKeyPressed. Typed and released keys
 * are not handled here.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TesterHelpKeyListener extends KeyAdapter {
    private final TesterHelp help;

    TesterHelpKeyListener(TesterHelp testerhelp) {
        help = testerhelp;
    }

    public void keyPressed(KeyEvent keyevent) {
        help.formKeyPressed(keyevent);
    }
}
