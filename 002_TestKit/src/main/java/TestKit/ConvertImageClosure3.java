package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConvertImageClosure3 extends KeyAdapter
{
    private final ConvertImage image;

    ConvertImageClosure3(ConvertImage image)
    {
        this.image = image;
    }

    public void keyTyped(KeyEvent evt)
    {
        image.formKeyTyped(evt);
    }
}
