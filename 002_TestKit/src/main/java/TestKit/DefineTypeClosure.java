package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DefineTypeClosure extends KeyAdapter
{
    private final DefineType type;

    DefineTypeClosure(DefineType type)
    {
        this.type = type;
    }

    public void keyTyped(KeyEvent evt)
    {
        type.formKeyTyped(evt);
    }
}
