package TestKit;

import java.io.File;

class SaveTestClosure24 extends Thread {
    private final File jarFile;
    private final File[] selected;
    private final SaveTest saveTest;
    
    SaveTestClosure24(SaveTest test, File jarFile, File[] selected) {
        this.saveTest = test;
        this.jarFile = jarFile;
        this.selected = selected;
    }

    public void run() {
           saveTest.createJarArchive( jarFile, selected );
    }
    
}
