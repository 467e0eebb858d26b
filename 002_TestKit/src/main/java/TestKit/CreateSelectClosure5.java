package TestKit;

import java.io.File;

class CreateSelectClosure5 extends Thread
{
    private final File jarFile;
    private final File[] selected;
    private final CreateSelect select;

    CreateSelectClosure5(CreateSelect select, File jarFile, File[] selected)
    {
        this.select = select;
        this.jarFile = jarFile;
        this.selected = selected;
    }

    public void run()
    {
        select.createJarArchive(jarFile, selected);
    }
}
