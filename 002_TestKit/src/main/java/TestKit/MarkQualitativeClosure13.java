package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MarkQualitativeClosure13 extends KeyAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeClosure13(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void keyTyped(KeyEvent evt)
    {
        qualitative.formKeyTyped(evt);
    }
}
