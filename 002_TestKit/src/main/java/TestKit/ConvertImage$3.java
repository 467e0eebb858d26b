package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConvertImage$3 extends KeyAdapter
{
    private final ConvertImage image;

    ConvertImage$3(ConvertImage image)
    {
        this.image = image;
    }

    public void keyTyped(KeyEvent evt)
    {
        image.formKeyTyped(evt);
    }
}
