/*
 * Passes each key-pressed event to the given BuildPrevious's DirListKeyPressed; typed and released
 * keys use KeyAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPreviousDirListKeyListener extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPreviousDirListKeyListener(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyPressed(KeyEvent evt)
    {
        previous.DirListKeyPressed(evt);
    }
}
