/*
 * Runs CreateSelect.createJarArchive with the jar file and file array fixed at construction, on a
 * thread of its own once started.
 */
package TestKit;

import java.io.File;

class CreateSelectJarThread extends Thread
{
    private final File jarFile;
    private final File[] selected;
    private final CreateSelect select;

    CreateSelectJarThread(CreateSelect select, File jarFile, File[] selected)
    {
        this.select = select;
        this.jarFile = jarFile;
        this.selected = selected;
    }

    /**
     * The work runs on a separate thread only through start(); calling run() directly builds the
     * archive on the caller's thread.
     */
    public void run()
    {
        select.createJarArchive(jarFile, selected);
    }
}
