/*
 * Passes each key-typed event to the given BuildPrevious's formKeyTyped; presses and releases use
 * KeyAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BuildPreviousKeyListener extends KeyAdapter
{
    private final BuildPrevious previous;

    BuildPreviousKeyListener(BuildPrevious previous)
    {
        this.previous = previous;
    }

    public void keyTyped(KeyEvent evt)
    {
        previous.formKeyTyped(evt);
    }
}
