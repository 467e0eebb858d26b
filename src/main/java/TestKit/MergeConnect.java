/*
 * Installs a test into the folders recorded in its .dst file, or gathers results back from one of
 * them, through a small modal dialog whose Accept button runs install or gather once. Both paths
 * share the dialog's fields: readPassword fills them from a .psw stream, readDistribution loads
 * the .dst rows into distributions, the chosen rows are changed in memory, and writePassword and
 * writeDistribution save them. writePassword writes every field from the last readPassword except
 * the four passed in, so a .psw must be read before one is written; gather reads the test's own
 * .psw last so that its values are the ones kept.
 */
package TestKit;

// Written from its callers (DefineTestInstall, InstallSelect, MergeDatabases), the original class is missing.
// Modal window between the test folder and its installations, as recorded in <INSTALL_DIR>/<test>.dst.
// Mode "P": installs each created, not yet installed distribution whose folder is dir (all of them when
//   dir is the test folder itself): copies the test files (not results) and Tester.jar there, writes there
//   an installation .psw (basePsw false, totalInstalled = runs distributed, totalAllocated 0, installDir =
//   that folder), marks the distribution installed and adds its runs to totalInstalled of the test's .psw.
// Mode "G": gathers the results of the installation at dir: appends the runs of its .ans .qan .ean .ban
//   not yet returned to the test's own files, renumbered after the test's last run (totalAllocated),
//   and records them in the .dst (runs and date returned) and the test's .psw (totalAllocated).
// The callers re-read the .dst and .psw when show() returns or in windowClosed.

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Modal dialog, so a caller's show() returns only after the window is disposed by Close or the
 * window's own close box.
 */
public class MergeConnect extends javax.swing.JDialog
{
    /**
     * Folder of the installation the dialog works on. Its getFile() is compared as a File with the
     * test folder and with .dst paths, and gather resolves answer file names against it by URL
     * rules, so a folder URL without a trailing slash would resolve names beside the folder rather
     * than inside it.
     */
    URL dir;
    /**
     * Path of the test's own folder: the source of the copied files in mode "P", the destination
     * of the appended answers in mode "G".
     */
    String DirName;
    /**
     * Base name shared by all of the test's files, as in name.psw, name.dst and nameSound.
     */
    String testName;
    /**
     * Exactly "P" selects installing; any other value, not only "G", selects gathering, both in
     * the constructor's texts and in the Accept handler.
     */
    String mode;
    /**
     * Kit folder worked out in the constructor from where MortarIcon.gif was loaded; its parent
     * holds Tester.jar.
     */
    String TESTKIT_DIR;
    /**
     * Folder holding name.dst; readDistribution and writeDistribution build the .dst path from it.
     */
    String INSTALL_DIR;

    // Fields of a .psw file.
    String testType;
    /**
     * Serialised password of the test, carried through unchanged from the .psw that was read to
     * each .psw written.
     */
    char[] TestPassField;
    /**
     * Time values are kept and written back as read; this dialog never interprets them.
     */
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    /**
     * Runs the .psw allows. install adds each newly installed distribution's runs to the test's
     * copy; an installation's own copy gets just its row's run count.
     */
    int totalInstalled;
    /**
     * Number of the last run used. gather numbers incoming runs after the test's value and reads
     * an installation's value as the highest run it handed out.
     */
    int totalAllocated;
    int totalQuestions;
    /**
     * True in the test's own .psw; every installation copy is written with false, which
     * TesterFrame treats as a limited installation.
     */
    boolean basePsw;
    /**
     * For an installation copy, the absolute folder it was written to; TesterFrame refuses to run
     * such a copy from any other path.
     */
    String installDir;

    // Rows of the .dst file, each an Object[9] in file order.
    Vector distributions = new Vector();

    // Answer files and their record layouts after the run number: i int, U UTF, d double.
    static final String[] ANSWER_EXTS = {".ans", ".qan", ".ean", ".ban"};
    /**
     * Each letter stands for one field after the run number, in file order; they mirror the
     * records TesterFrame.writeAnswers and writeBiogAnswers append, for example .qan as int slot,
     * int item, type, answer, comment and a double mark. A layout that drifts from the writer
     * misaligns every later record in that file.
     */
    static final String[] ANSWER_LAYOUTS = {"iiUi", "iiUUUd", "iiUii", "UUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUU"};

    /**
     * Date text stored in the .dst for installed and returned dates, for example "05 Mar, 2004".
     */
    protected SimpleDateFormat m_frm = new SimpleDateFormat("dd MMM, yyyy");

    /**
     * dir is the installation folder URL, dirName the test folder path, test the base name and
     * mode "P" or another value; the dialog is built and filled but not shown here.
     */
    public MergeConnect(URL dir, String dirName, String test, String mode)
    {
        this.dir = dir;
        DirName = dirName;
        testName = test;
        this.mode = mode;
        setModal(true);
        initComponents();
        // Installation directory, found as the other distribution screens find it.
        String location = getClass().getResource("/MortarIcon.gif").getPath();
        if (location.startsWith("jar:file:")) {
            TESTKIT_DIR = location.substring(10, location.indexOf("/MortarIcon.gif"));
        } else if (location.startsWith("file:")) {
            TESTKIT_DIR = location.substring(5, location.indexOf("/MortarIcon.gif"));
        } else {
            TESTKIT_DIR = location.substring(0, location.indexOf("/MortarIcon.gif"));
        }
        // A kit run from TestKit.jar uses the TestKit folder beside the jar, not the jar itself.
        if (TESTKIT_DIR.endsWith("/TestKit.jar!")) {
            TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!")) + "/TestKit";
        }
        // Decodes each "%20" into a space. When x reaches the first remaining "%20", the string is
        // rebuilt as buff plus the text after it, so everything before x still matches buff and
        // the scan goes on in the shorter string: "/a%20b" becomes "/a b".
        StringBuffer buff = new StringBuffer(TESTKIT_DIR.length());
        for (int x = 0; x < TESTKIT_DIR.length(); x++) {
            if (x == TESTKIT_DIR.indexOf("%20")) {
                buff.append(' ');
                TESTKIT_DIR = buff.toString() + TESTKIT_DIR.substring(x + 3);
            } else {
                buff.append(TESTKIT_DIR.charAt(x));
            }
        }
        TESTKIT_DIR = buff.toString();
        // name.dst files live in this folder; both read and write use it.
        INSTALL_DIR = TESTKIT_DIR + "/Installation";

        // The three read-only fields show the test, its folder and the connection URL so the user
        // can check them before pressing Accept.
        TestField.setText(testName);
        FolderField.setText(DirName);
        ConnectField.setText(dir.toString());
        // Titles and button text follow the same "P" test the Accept handler uses.
        if (mode.equals("P")) {
            setTitle("Install Test");
            AcceptButton.setText("Install");
            ErrorMessage.setText("Install " + testName + " at its recorded destinations.");
        } else {
            setTitle("Gather Results");
            AcceptButton.setText("Gather");
            ErrorMessage.setText("Gather the results of the installation into " + testName + ".");
        }
        // Packs to the panels' preferred sizes and centres the dialog on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Builds a message area on top, three labelled read-only fields in the middle and Accept and
     * Close at the bottom.
     */
    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        CentrePanel = new javax.swing.JPanel();
        TestLabel = new javax.swing.JLabel();
        TestField = new javax.swing.JTextField();
        FolderLabel = new javax.swing.JLabel();
        FolderField = new javax.swing.JTextField();
        ConnectLabel = new javax.swing.JLabel();
        ConnectField = new javax.swing.JTextField();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        // Closing by the window frame disposes the dialog just as Close does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("MergeConnect");

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setRows(3);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(440, 50));
        NorthPanel.add(ErrorMessage);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        // AbsoluteLayout places each label and field at the x and y in its AbsoluteConstraints.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(460, 120));
        TestLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestLabel.setText("Test");
        CentrePanel.add(TestLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));
        FolderLabel.setForeground(new java.awt.Color(153, 51, 0));
        FolderLabel.setText("Test folder");
        CentrePanel.add(FolderLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));
        ConnectLabel.setForeground(new java.awt.Color(153, 51, 0));
        ConnectLabel.setText("Connect to");
        CentrePanel.add(ConnectLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, -1, -1));
        // Fields go at x 100 and y 12, 47 and 82, three pixels above their labels at 15, 50 and
        // 85, so each row lines up.
        javax.swing.JTextField[] fields = {TestField, FolderField, ConnectField};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setBackground(new java.awt.Color(255, 255, 240));
            fields[i].setEditable(false);
            fields[i].setFont(new java.awt.Font("Dialog", 1, 12));
            fields[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
            fields[i].setPreferredSize(new java.awt.Dimension(340, 22));
            CentrePanel.add(fields[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 12 + 35 * i, -1, -1));
        }
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Runs the whole install or gather on the event thread, so the dialog does not
                // repaint until it returns.
                if (mode.equals("P"))
                    install();
                else
                    gather();
                // Disabled after one attempt whether it succeeded or failed; the message area
                // shows the outcome and Close is the remaining action.
                AcceptButton.setEnabled(false);
            }
        });
        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Leaves without changing any file.
                dispose();
            }
        });
        SouthPanel.add(CancelButton);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    // Mode "P".
    void install()
    {
        // Installs each created, not yet installed distribution for dir and records the runs it
        // added.
        File testDir = new File(DirName);
        // Only the path part of the URL is used to name the destination folder.
        File target = new File(dir.getFile());
        // When the chosen folder is the test folder itself, every waiting distribution is
        // installed rather than one.
        boolean all = target.equals(testDir);
        // Keeps files named name.* and the nameSound folder while leaving out jars, pages, answer
        // and result files and the .dst: for a test Quiz, "Quiz.itm" and "QuizSound" are copied,
        // "Quiz.ans" and "Quiz.dst" are not.
        File[] testFiles = testDir.listFiles(new FilenameFilter() {
            public boolean accept(File d, String name) {
                return (name.startsWith(testName + ".") || name.equals(testName + "Sound"))
                    && !name.endsWith(".jar") && !name.endsWith(".htm")
                    && !name.endsWith(".qan") && !name.endsWith(".ans")
                    && !name.endsWith(".ban") && !name.endsWith(".wgt")
                    && !name.endsWith(".ean") && !name.endsWith(".grs")
                    && !name.endsWith(".irs") && !name.endsWith(".gss")
                    && !name.endsWith(".iss") && !name.endsWith(".spt")
                    && !name.endsWith(".dst") && !name.endsWith(".wss")
                    && !name.endsWith(".wrs");
            }
        });
        // Tester.jar is looked for in the parent of the kit folder, for example
        // "/opt/kit/Tester.jar" for the kit "/opt/kit/TestKit".
        File testerJar = new File(new File(TESTKIT_DIR).getParent(), "Tester.jar");
        try {
            // Loads the test's .psw first; every .psw written below repeats its other fields.
            readPassword(new FileInputStream(new File(testDir, testName + ".psw")));
            readDistribution();
            // Running total for the test's .psw, starting from the runs it already allows.
            int baseInstalled = totalInstalled;
            int count = 0;
            for (int i = 0; i < distributions.size(); i++) {
                Object[] row = (Object[]) distributions.elementAt(i);
                File dest = new File((String) row[0]);
                // Skips rows not created (column 6 false), rows already installed (column 7 true)
                // and, unless all are wanted, rows whose folder differs from the chosen one.
                if (!((Boolean) row[6]).booleanValue() || ((Boolean) row[7]).booleanValue()
                    || !(all || dest.equals(target)))
                    continue;
                // Creates the destination and any missing parents.
                dest.mkdirs();
                for (int f = 0; f < testFiles.length; f++) {
                    // The nameSound folder is copied one level deep: each entry directly inside it
                    // is copied into a folder of the same name at the destination.
                    if (testFiles[f].isDirectory()) {
                        File sound = new File(dest, testFiles[f].getName());
                        sound.mkdirs();
                        File[] sounds = testFiles[f].listFiles();
                        for (int s = 0; s < sounds.length; s++)
                            SaveTest.streamCopy(sounds[s], new File(sound, sounds[s].getName()));
                    } else {
                        SaveTest.streamCopy(testFiles[f], new File(dest, testFiles[f].getName()));
                    }
                }
                // Installs run without Tester.jar when the kit has none.
                if (testerJar.exists())
                    SaveTest.streamCopy(testerJar, new File(dest, "Tester.jar"));
                int runs = ((Integer) row[3]).intValue();
                // The installation's .psw allows just this row's runs, starts at run 0, is marked
                // as not the base copy and names its own absolute folder.
                writePassword(new File(dest, testName + ".psw"), runs, 0, false, dest.getAbsolutePath());
                // Column 2 takes the install date and column 7 marks the row installed, in memory
                // until writeDistribution runs.
                row[2] = m_frm.format(new Date());
                row[7] = Boolean.TRUE;
                // Example: the test allowed 10 runs and two rows of 5 and 3 are installed, so the
                // test's .psw is written with 18.
                baseInstalled += runs;
                count++;
                ErrorMessage.setText("Installed " + testName + " at " + dest + ".");
            }
            // Nothing was copied, so neither the .psw nor the .dst is rewritten.
            if (count == 0) {
                ErrorMessage.setText("No created distribution of " + testName + " waits for installation at " + target + ".");
                getToolkit().beep();
                return;
            }
            // Only the installed total changes in the test's .psw; allocated runs, the base flag
            // and installDir keep their read values.
            writePassword(new File(testDir, testName + ".psw"), baseInstalled, totalAllocated, basePsw, installDir);
            writeDistribution();
            ErrorMessage.setText(count + " distribution(s) of " + testName + " installed.");
        } catch (Exception e) {
            // Any failure, including one part way through the rows, ends here; the .psw and .dst
            // are written only after every chosen row has been copied.
            ErrorMessage.setText("Installation failed: " + e);
            getToolkit().beep();
        }
    }

    // Mode "G".
    void gather()
    {
        // Appends the new runs of one installation to the test's answer files and records how many
        // were returned.
        File source = new File(dir.getFile());
        try {
            readDistribution();
            Object[] row = null;
            // Finds the .dst row whose folder equals the installation; a later row with the same
            // folder replaces an earlier match.
            for (int i = 0; i < distributions.size(); i++) {
                if (new File((String) ((Object[]) distributions.elementAt(i))[0]).equals(source))
                    row = (Object[]) distributions.elementAt(i);
            }
            if (row == null) {
                ErrorMessage.setText("No distribution of " + testName + " recorded for " + source + ".");
                getToolkit().beep();
                return;
            }
            // Reads the installation's .psw only to take its allocated count, the highest run
            // number it handed out.
            readPassword(new URL(dir, testName + ".psw").openStream());
            int used = totalAllocated;
            File pswFile = new File(DirName, testName + ".psw");
            // Re-reads the test's own .psw so every field written below, apart from the counts, is
            // the test's.
            readPassword(new FileInputStream(pswFile));
            // Column 5 counts runs already gathered from this installation; only runs numbered
            // above it are taken.
            int returned = ((Integer) row[5]).intValue();
            // New runs are numbered after the test's last run.
            int offset = totalAllocated;
            for (int f = 0; f < ANSWER_EXTS.length; f++) {
                InputStream is;
                // An installation without one of the answer files just skips it; any other error
                // opening it aborts the gather.
                try {
                    is = new URL(dir, testName + ANSWER_EXTS[f]).openStream();
                } catch (FileNotFoundException e) {
                    continue;
                }
                DataInputStream in = new DataInputStream(new BufferedInputStream(is));
                // Opened in append mode, so the test's earlier records stay in place.
                DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(new File(DirName, testName + ANSWER_EXTS[f]), true)));
                try {
                    while (true) {
                        int run = in.readInt();
                        // Each record is read whole into a buffer first, so it can be written with
                        // its new number or dropped as a unit.
                        ByteArrayOutputStream record = new ByteArrayOutputStream();
                        DataOutputStream rec = new DataOutputStream(record);
                        String layout = ANSWER_LAYOUTS[f];
                        // Copies the fields in the layout's order, converting nothing: ints,
                        // strings and doubles are written back exactly as read.
                        for (int k = 0; k < layout.length(); k++) {
                            switch (layout.charAt(k)) {
                                case 'i': rec.writeInt(in.readInt()); break;
                                case 'U': rec.writeUTF(in.readUTF()); break;
                                case 'd': rec.writeDouble(in.readDouble()); break;
                            }
                        }
                        // Example: 3 runs returned before and the test's last run is 20, so run 5
                        // is written as run 22 and run 2 is dropped.
                        if (run > returned) {
                            out.writeInt(run - returned + offset);
                            record.writeTo(out);
                            // Tracks the highest run seen, in case a file holds runs beyond the
                            // installation's allocated count.
                            used = Math.max(used, run);
                        }
                    }
                } catch (EOFException e) {
                }
                // EOFException marks the end of a file, also when the last record is cut short,
                // which is then dropped.
                in.close();
                out.close();
            }
            // Example: installation allocated 7 and 3 already returned gives 4 gathered, so the
            // test's allocated count becomes offset plus 4; runs without any answers still count.
            int gathered = Math.max(used - returned, 0);
            writePassword(pswFile, totalInstalled, offset + gathered, basePsw, installDir);
            row[4] = m_frm.format(new Date());
            // Columns 4 and 5 take the return date and the new total of returned runs.
            row[5] = new Integer(returned + gathered);
            writeDistribution();
            ErrorMessage.setText(gathered + " run(s) of " + testName + " gathered from " + source + ".");
        } catch (Exception e) {
            ErrorMessage.setText("Gathering results failed: " + e);
            getToolkit().beep();
        }
    }

    /**
     * Reads the .psw fields in the fixed order writePassword and TesterFrame use;
     * TestFileObjectInputStream limits which classes the stream may create.
     */
    void readPassword(InputStream is) throws Exception
    {
        ObjectInputStream in = new TestFileObjectInputStream(is);
        testType = (String) in.readObject();
        TestPassField = (char[]) in.readObject();
        testTime = in.readLong();
        practiceTime = in.readLong();
        TestTimePField = (char[]) in.readObject();
        PracTimePField = (char[]) in.readObject();
        defaultRuns = in.readInt();
        totalInstalled = in.readInt();
        totalAllocated = in.readInt();
        totalQuestions = in.readInt();
        basePsw = in.readBoolean();
        installDir = (String) in.readObject();
        // Closing the object stream also closes the stream passed in.
        in.close();
    }

    /**
     * Rewrites a .psw from the loaded fields, replacing only the installed count, allocated count,
     * base flag and install folder with the arguments.
     */
    void writePassword(File file, int installed, int allocated, boolean base, String instDir) throws IOException
    {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject(testType);
        out.writeObject(TestPassField);
        out.writeLong(testTime);
        out.writeLong(practiceTime);
        out.writeObject(TestTimePField);
        out.writeObject(PracTimePField);
        out.writeInt(defaultRuns);
        out.writeInt(installed);
        out.writeInt(allocated);
        out.writeInt(totalQuestions);
        out.writeBoolean(base);
        out.writeObject(instDir);
        out.close();
    }

    /**
     * Replaces the rows with those in name.dst; a missing file gives no rows.
     */
    void readDistribution() throws IOException
    {
        distributions.removeAllElements();
        File dstFile = new File(INSTALL_DIR, testName + ".dst");
        // With no rows, install reports that nothing waits and gather reports that nothing is
        // recorded.
        if (!dstFile.exists())
            return;
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(dstFile)));
        // Reads rows while bytes remain; a row cut short throws EOFException, which the caller
        // reports as a failure.
        while (in.available() > 0) {
            // Columns: 0 folder, 1 and 2 text and install date, 3 runs, 4 return date, 5 runs
            // returned, 6 created, 7 installed, 8 text.
            distributions.addElement(new Object[] {in.readUTF(), in.readUTF(), in.readUTF(),
                new Integer(in.readInt()), in.readUTF(), new Integer(in.readInt()),
                new Boolean(in.readBoolean()), new Boolean(in.readBoolean()), in.readUTF()});
        }
        in.close();
    }

    /**
     * Writes every row back in the same field order readDistribution expects, replacing the whole
     * file.
     */
    void writeDistribution() throws IOException
    {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
            new FileOutputStream(new File(INSTALL_DIR, testName + ".dst"))));
        for (int i = 0; i < distributions.size(); i++) {
            Object[] row = (Object[]) distributions.elementAt(i);
            out.writeUTF((String) row[0]);
            out.writeUTF((String) row[1]);
            out.writeUTF((String) row[2]);
            out.writeInt(((Integer) row[3]).intValue());
            out.writeUTF((String) row[4]);
            out.writeInt(((Integer) row[5]).intValue());
            out.writeBoolean(((Boolean) row[6]).booleanValue());
            out.writeBoolean(((Boolean) row[7]).booleanValue());
            out.writeUTF((String) row[8]);
        }
        out.close();
    }

    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel TestLabel;
    private javax.swing.JTextField TestField;
    private javax.swing.JLabel FolderLabel;
    private javax.swing.JTextField FolderField;
    private javax.swing.JLabel ConnectLabel;
    private javax.swing.JTextField ConnectField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
}
