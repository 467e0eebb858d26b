/*
 * Runs createJarArchive of its SaveTest on a separate thread for the jar file and the selected
 * files given at construction, so the caller does not wait for the archive.
 */
package TestKit;

import java.io.File;

class SaveTestJarThread extends Thread {
    private final File jarFile;
    private final File[] selected;
    private final SaveTest saveTest;
    
    SaveTestJarThread(SaveTest test, File jarFile, File[] selected) {
        this.saveTest = test;
        this.jarFile = jarFile;
        this.selected = selected;
    }

    public void run() {
           saveTest.createJarArchive( jarFile, selected );
    }
    
}
