package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TesterFrameClosure7 extends KeyAdapter
{
            private final TesterFrame frame;

            TesterFrameClosure7(TesterFrame frame)
            {
                this.frame = frame;
            }

            public void keyPressed(KeyEvent evt)
            {
                frame.formKeyPressed(evt);
            }
}
