/*
 * Forwards each key typed on the component it is registered with, unchanged, to
 * MarkQualitative.formKeyTyped.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MarkQualitativeKeyListener extends KeyAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeKeyListener(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void keyTyped(KeyEvent evt)
    {
        qualitative.formKeyTyped(evt);
    }
}
