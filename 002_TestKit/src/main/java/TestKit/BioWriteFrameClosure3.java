package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BioWriteFrameClosure3 extends KeyAdapter
{
    private final BioWriteFrame frame;

    BioWriteFrameClosure3(BioWriteFrame frame)
    {
        this.frame = frame;
    }

    public void keyTyped(KeyEvent evt)
    {
        frame.formKeyTyped(evt);
    }
}
