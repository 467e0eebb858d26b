package TestKit;

// Written from its caller (TestKitFrame.DeleteTestActionPerformed), the original class is missing.
// The folder browser of OpenTest; Delete, once confirmed, deletes the test's files <name>.* and its
// sound folder <name>Sound (the set SaveTest copies), results included, once written into <name>.zip in the Archives
// folder of the TestKit folder for Restore Archive. The test open in TestKit is not deleted.

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DeleteTest extends OpenTest
{
    String defaultPath;
    String defaultTestName;
    boolean testOpened;
    /**
     * The /Archives resource path made into a folder path: "file:/x/TestKit.jar!/Archives" becomes
     * "/x/TestKit/Archives". Only %20 is decoded. The resource must exist, or construction fails.
     */
    final String ARCHIVE_DIR = this.getClass().getResource("/Archives").getPath().replaceFirst("^file:", "").replace("/TestKit.jar!/", "/TestKit/").replace("%20", " ");

    public DeleteTest(String path, String test, boolean testOpened)
    {
        super(path);
        defaultPath = path;
        defaultTestName = test;
        this.testOpened = testOpened;
        setTitle("Delete Test");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/DeleteIcon.gif")));
        setName("DeleteTest");
        DirNameField.setToolTipText("The test is deleted from this directory.");
        TestNameField.setToolTipText("Test to Delete.");
        OpenButton.setText("Delete");
        OpenButton.setToolTipText("Delete this test.");
        CancelButton.setToolTipText("Exit without deleting a test.");
        if (m_hb != null)
            m_hb.enableHelpKey(getRootPane(), "Delete Test", m_hs);
        TestNameField.setText(test);
    }

    void OpenButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        final String name = TestNameField.getText();
        // A test exists only where its .psw file does. An empty name is refused first.
        if (name.length() == 0 || !new File(DirName, name + ".psw").exists()) {
            ErrorMessage.setText("Please select a test.");
            getToolkit().beep();
            return;
        }
        // Only the test open in this same folder is protected. One of that name in another folder
        // may be deleted.
        if (testOpened && name.equals(defaultTestName) && new File(DirName).equals(new File(defaultPath))) {
            ErrorMessage.setText("Test " + name + " is open and cannot be deleted.");
            getToolkit().beep();
            return;
        }
        if (javax.swing.JOptionPane.showConfirmDialog(this, "Delete test " + name + " and all its results?",
                "Delete Test", javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION)
            return;
        // Never null here, since the .psw was just found in DirName.
        File[] files = new File(DirName).listFiles(new FilenameFilter() {
            public boolean accept(File dir, String fileName) {
                return fileName.startsWith(name + ".") || fileName.equals(name + "Sound");
            }
        });
        new File(ARCHIVE_DIR).mkdirs();
        // An existing archive of that name is replaced. Files are deleted only after the whole
        // archive is closed. On any IO error nothing is deleted and the window stays open.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(ARCHIVE_DIR, name + ".zip")))) {
            for (int i = 0; i < files.length; i++)
                archiveFile(zip, files[i].getName(), files[i]);
        } catch (IOException e) {
            ErrorMessage.setText("Error archiving test: " + name + " " + e);
            getToolkit().beep();
            return;
        }
        for (int i = 0; i < files.length; i++)
            deleteFile(files[i]);
        dispose();
    }

    // Writes a file, or the files a folder holds, into the archive, named as they stand in the test's folder.
    static void archiveFile(ZipOutputStream zip, String entry, File file) throws IOException {
        File[] inner = file.listFiles();
        // listFiles gives null for a plain file, so null means copy its bytes. An empty array
        // means an empty folder.
        if (inner != null && inner.length == 0)
            zip.putNextEntry(new ZipEntry(entry + "/"));     // an empty folder, as a folder entry
        if (inner != null)
            for (int i = 0; i < inner.length; i++)
                archiveFile(zip, entry + "/" + inner[i].getName(), inner[i]);
        else {
            zip.putNextEntry(new ZipEntry(entry));
            java.nio.file.Files.copy(file.toPath(), zip);
        }
    }

    // Deletes a file, or a folder with all it holds.
    static void deleteFile(File file) {
        // Contents go first, because a folder that still holds files cannot be deleted. A file
        // that will not delete is left with no message.
        File[] inner = file.listFiles();
        if (inner != null)
            for (int i = 0; i < inner.length; i++)
                deleteFile(inner[i]);
        file.delete();
    }
}
