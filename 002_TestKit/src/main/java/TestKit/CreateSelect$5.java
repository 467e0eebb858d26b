package TestKit;

import java.io.File;

class CreateSelect$5 extends Thread
{
    private final File jarFile;
    private final File[] selected;
    private final CreateSelect select;

    CreateSelect$5(CreateSelect select, File jarFile, File[] selected)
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
