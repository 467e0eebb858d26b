/*
 * Finds the bin folder beside the TestKit install and lets the user run one of its .bat batteries
 * line by line. The constructor works out the folder from the URL of a bundled icon, creates the
 * folder if it is missing, and fills the combo with the battery names. Run hands the chosen file
 * to runBattery on a new thread. That thread turns each line into a process, waits for it to end
 * and logs progress into the status area. The closed flag is set when the window is disposed and
 * is read by that thread, so closing the window stops the battery before its next line.
 */
package TestKit;

// Written from its caller (TestKitFrame.RunTestBatteryActionPerformed), the original class is missing.
// Runs a test battery: DefineTestBattery writes <TestKit dir>/bin/<battery>.bat, one line a test,
//   java -jar "<TestKit root>/Tester.jar" "<test dir>" "<test>" "K" ;
// Run starts the lines in order, each one after the one before has ended.

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BatteryFrame extends javax.swing.JFrame
{
    /**
     * Folder that the constructor scans for .bat files; when Run is pressed, the selected name is
     * resolved against it. It is created at startup if it does not exist.
     */
    File binDir;
    /**
     * Set by the windowClosed handler and read by the battery thread before each line. Once it is
     * true no further command starts, but a command already running is still waited for.
     */
    boolean closed = false;

    public BatteryFrame()
    {
        initComponents();
        // The battery folder, found as DefineTestBattery finds it.
        String dir = getClass().getResource("/MortarIcon.gif").getPath();
        // Strips the URL scheme and the icon name, leaving the folder that holds the icon. For
        // example, 'file:/opt/kit/TestKit.jar!/MortarIcon.gif' takes the second branch and gives
        // '/opt/kit/TestKit.jar!'.
        if (dir.startsWith("jar:file:"))
            dir = dir.substring(10, dir.indexOf("/MortarIcon.gif"));
        else if (dir.startsWith("file:"))
            dir = dir.substring(5, dir.indexOf("/MortarIcon.gif"));
        else
            dir = dir.substring(0, dir.indexOf("/MortarIcon.gif"));
        // URL paths encode spaces as %20, and they must be turned back into spaces before File can
        // find a folder with a space in its name. Other escapes are left unchanged.
        dir = dir.replaceAll("%20", " ");
        // When the icon sits inside a jar, the folder found is the jar itself, so the jar name is
        // replaced by a TestKit folder beside it. For example, '/opt/kit/TestKit.jar!' becomes
        // '/opt/kit/TestKit'.
        if (dir.endsWith("/TestKit.jar!"))
            dir = dir.substring(0, dir.indexOf("/TestKit.jar!")) + "/TestKit";
        binDir = new File(dir + "/bin");
        // A missing folder is created so that list() below has a directory to read; the combo then
        // simply stays empty.
        if (!binDir.exists())
            binDir.mkdirs();
        String[] files = binDir.list();
        // Sorted in place before filtering, so the combo shows names in Sorter's order. Entries
        // not ending in .bat are skipped, and the extension is cut at the last dot, so 'Week
        // 1.bat' is listed as 'Week 1'.
        Sorter.sort(files);
        for (int i = 0; i < files.length; i++)
            if (files[i].endsWith(".bat"))
                BatteryCombo.addItem(files[i].substring(0, files[i].lastIndexOf(".")));
        // With no battery to choose, Run is disabled, because its handler builds the file name
        // from the selected combo item.
        if (BatteryCombo.getItemCount() == 0) {
            StatusTA.setText("No test batteries defined.  Use Manage > Test Battery to define one.\n");
            RunButton.setEnabled(false);
        }
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        BatteryLabel = new javax.swing.JLabel();
        BatteryCombo = new javax.swing.JComboBox();
        StatusSP = new javax.swing.JScrollPane();
        StatusTA = new javax.swing.JTextArea();
        SouthPanel = new javax.swing.JPanel();
        RunButton = new javax.swing.JButton();
        CloseButton = new javax.swing.JButton();

        // Disposing rather than hiding fires windowClosed, both for the title-bar close and for
        // the Close button, and that event is what sets closed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Run Test Battery");
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/RunBatteryIcon.gif")).getImage());
        setName("BatteryFrame");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                closed = true;
            }
        });

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        BatteryLabel.setForeground(new java.awt.Color(153, 51, 0));
        BatteryLabel.setText("Battery:");
        BatteryLabel.setLabelFor(BatteryCombo);
        NorthPanel.add(BatteryLabel);

        BatteryCombo.setBackground(new java.awt.Color(255, 255, 240));
        BatteryCombo.setToolTipText("Select the test battery to run.");
        BatteryCombo.setName("BatteryCombo");
        BatteryCombo.setPreferredSize(new java.awt.Dimension(250, 25));
        NorthPanel.add(BatteryCombo);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        StatusTA.setBackground(new java.awt.Color(255, 255, 240));
        // Read-only so the user cannot alter the progress log that the Run handler and runBattery
        // write.
        StatusTA.setEditable(false);
        StatusTA.setFont(new java.awt.Font("Dialog", 1, 11));
        StatusTA.setForeground(new java.awt.Color(153, 51, 0));
        StatusTA.setLineWrap(true);
        StatusTA.setWrapStyleWord(true);
        StatusTA.setName("StatusTA");
        StatusSP.setViewportView(StatusTA);
        getContentPane().add(StatusSP, java.awt.BorderLayout.CENTER);

        SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        RunButton.setBackground(new java.awt.Color(255, 255, 240));
        RunButton.setForeground(new java.awt.Color(95, 158, 160));
        RunButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        RunButton.setText("Run");
        RunButton.setToolTipText("Run the tests of this battery in turn.");
        RunButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        RunButton.setName("RunButton");
        RunButton.setPreferredSize(new java.awt.Dimension(100, 35));
        RunButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RunButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(RunButton);

        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Exit from this window; no further test of the battery is started.");
        CloseButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CloseButton.setName("CloseButton");
        CloseButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CloseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Disposing fires windowClosed and so sets closed. A battery thread that is still
                // running finishes its current command and then stops.
                dispose();
            }
        });
        SouthPanel.add(CloseButton);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    private void RunButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The name is taken from the combo at click time and captured as final for the worker
        // thread, so changing the selection during a run does not affect it.
        final File batFile = new File(binDir, BatteryCombo.getSelectedItem() + ".bat");
        // Disabled for the whole run so that a second click cannot start a parallel battery. The
        // worker re-enables it when runBattery returns, whether the battery completed, was stopped
        // or failed.
        RunButton.setEnabled(false);
        StatusTA.setText("");
        // A separate thread keeps the window responsive while each waitFor blocks until its test
        // ends.
        new Thread() {
            public void run() {
                runBattery(batFile);
                RunButton.setEnabled(true);
            }
        }.start();
    }

    // Runs each line of the battery file as a command (quoted words are one argument, ";" ends the line).
    void runBattery(File batFile) {
        // Group 1 takes text between double quotes without the quotes; group 2 takes any other run
        // of non-blank characters. A lone ';' matched by group 2 is dropped.
        Pattern word = Pattern.compile("\"([^\"]*)\"|(\\S+)");
        try {
            BufferedReader in = new BufferedReader(new FileReader(batFile));
            String line;
            // closed is tested after each read, so once the window has been closed no new line is
            // started.
            while ((line = in.readLine()) != null && !closed) {
                ArrayList<String> command = new ArrayList<String>();
                // For example, 'java -jar "/k/Tester.jar" "/k/tests" "Quiz1" "K" ;' yields the
                // words java, -jar, /k/Tester.jar, /k/tests, Quiz1 and K.
                Matcher m = word.matcher(line);
                while (m.find()) {
                    if (m.group(1) != null) command.add(m.group(1));
                    else if (!m.group(2).equals(";")) command.add(m.group(2));
                }
                // Blank lines, and lines holding only ';', give no words and are skipped.
                if (command.size() == 0) continue;
                // In the line layout described above, the fifth word is the test name, giving for
                // example 'Running Quiz1 ...'. Lines with fewer than five words are shown whole.
                StatusTA.append("Running " + (command.size() > 4 ? command.get(4) : line) + " ...\n");
                // inheritIO sends the test's output to this program's console. waitFor blocks here
                // until the test ends, which is what keeps the tests sequential.
                int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
                // A non-zero exit is only reported; the loop still goes on to the next line.
                StatusTA.append(exit == 0 ? "Done.\n" : "Ended with exit code " + exit + ".\n");
            }
            in.close();
            // Also written when the loop stopped because the window was closed.
            StatusTA.append("Battery complete.\n");
        } catch (Exception e) {
            // Any exception, such as a missing battery file or a command that cannot start, ends
            // the whole battery, and the remaining lines are not run.
            StatusTA.append("Battery failed: " + e + "\n");
            getToolkit().beep();
        }
    }

    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel BatteryLabel;
    private javax.swing.JComboBox BatteryCombo;
    private javax.swing.JScrollPane StatusSP;
    private javax.swing.JTextArea StatusTA;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton RunButton;
    private javax.swing.JButton CloseButton;
}
