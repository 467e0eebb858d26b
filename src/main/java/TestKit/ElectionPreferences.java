// Written for TestKit from its caller (ReallocatePreferences.ReallocateButtonActionPerformed).
package TestKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Reallocates the preferences of an election test: the parties chosen are excluded and each vote
 * for one of their candidates goes to the voter's best-ranked candidate of a party still in.
 * The reallocated answers are written to <test>.ran (the .ans format; a vote with no such candidate
 * is left out) and summarised by CalculateResults into <test>.rrs and <test>.rss, the reallocated
 * statistics ReallocatePreferences shows once this window is closed.
 */
public class ElectionPreferences extends JFrame {
    /**
     * Directory and base name shared by every file this window reads or writes: .eli, .elt, .ean,
     * .ans and .ran.
     */
    String DirName;
    String defaultTestName;
    JTextPane[][] parties; // Party of each candidate (option) of each election item.
    /**
     * Distinct party texts in the order they are first met across parties; this Vector is the data
     * of PartyList, so a selection returns these same Strings.
     */
    Vector partyNames = new Vector();
    private JPanel NorthPanel;
    private JLabel TestNameLabel;
    private JTextField TestNameField;
    private JScrollPane PartySP;
    private JList PartyList;
    private JPanel SouthPanel;
    JTextArea ErrorMessage;
    private JButton ReallocateButton;
    private JButton CancelButton;

    /**
     * readParties must run after initComponents because its failure paths write to ErrorMessage;
     * when it fails, the list shows no parties.
     */
    public ElectionPreferences(String dir, String test) {
        DirName = dir;
        defaultTestName = test;
        initComponents();
        TestNameField.setText(test);
        readParties();
        PartyList.setListData(partyNames);
    }

    private void initComponents() {
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        PartyList = new JList();
        PartySP = new JScrollPane(PartyList);
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        ReallocateButton = new JButton();
        CancelButton = new JButton();
        setTitle("Election Preferences");
        setIconImage(new ImageIcon(getClass().getResource("/PartyIcon.gif")).getImage());
        // Closing disposes only this window and writes nothing.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        NorthPanel.setLayout(new AbsoluteLayout());
        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setPreferredSize(new Dimension(450, 45));
        TestNameLabel.setForeground(new Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        NorthPanel.add(TestNameLabel, new AbsoluteConstraints(10, 15, -1, -1));
        TestNameField.setBackground(new Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setPreferredSize(new Dimension(200, 25));
        NorthPanel.add(TestNameField, new AbsoluteConstraints(90, 10, -1, -1));
        getContentPane().add(NorthPanel, "North");

        PartyList.setBackground(new Color(255, 255, 240));
        PartyList.setToolTipText("Select the parties whose preferences are to be reallocated.");
        PartySP.setBorder(new TitledBorder(new EtchedBorder(), "Exclude Parties", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(153, 51, 0)));
        getContentPane().add(PartySP, "Center");

        SouthPanel.setLayout(new AbsoluteLayout());
        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setPreferredSize(new Dimension(450, 90));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new Dimension(430, 35));
        SouthPanel.add(ErrorMessage, new AbsoluteConstraints(10, 5, -1, -1));
        ReallocateButton.setBackground(new Color(255, 255, 240));
        ReallocateButton.setForeground(new Color(95, 158, 160));
        ReallocateButton.setIcon(new ImageIcon(getClass().getResource("/AllocateIcon.gif")));
        ReallocateButton.setText("Reallocate");
        ReallocateButton.setToolTipText("Reallocate the votes for the parties selected to the next preferences.");
        ReallocateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ReallocateButton.setPreferredSize(new Dimension(120, 35));
        ReallocateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ReallocateButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(ReallocateButton, new AbsoluteConstraints(200, 45, -1, -1));
        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Return to the reallocated results.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setPreferredSize(new Dimension(100, 35));
        // Close writes nothing; the .ran and result files are produced only by Reallocate.
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        SouthPanel.add(CancelButton, new AbsoluteConstraints(330, 45, -1, -1));
        getContentPane().add(SouthPanel, "South");
    }

    // The parties of the candidates of each election item (.eli, else .elt), and the list of their names.
    void readParties() {
        File iFile = new File(DirName, defaultTestName + ".eli");
        File mFile = new File(DirName, defaultTestName + ".elt");
        try {
            // The serialized .eli is preferred, and the XML .elt is used only when no readable
            // .eli exists.
            if (iFile.exists() && iFile.canRead()) {
                ObjectInputStream in = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(iFile)));
                // The objects before the party array are read and dropped. The count must match
                // the writer's order: a wrong count casts the wrong object, and the catch below
                // reports that.
                for (int i = 0; i < 10; i++)
                    in.readObject(); // questions .. optionsPoint
                parties = (JTextPane[][]) in.readObject();
                in.close();
            } else if (mFile.exists() && mFile.canRead()) {
                XMLDecoder in = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(mFile)));
                // The XML file holds one object fewer before the party array, so nine are skipped
                // here.
                for (int i = 0; i < 9; i++)
                    in.readObject(); // questions .. optionsPoint (no images)
                parties = (JTextPane[][]) in.readObject();
                in.close();
            } else {
                ErrorMessage.setText("No election items found for " + defaultTestName + ".");
                return;
            }
        } catch (Exception e) {
            ErrorMessage.setText("Error accessing file: " + e);
            return;
        }
        // Party names are compared by text, so a name shared by several candidates appears once:
        // items whose candidates' parties are A, B and B, C give the list A, B, C.
        for (int q = 0; q < parties.length; q++)
            for (int r = 0; r < parties[q].length; r++)
                if (!partyNames.contains(parties[q][r].getText()))
                    partyNames.addElement(parties[q][r].getText());
    }

    private void ReallocateButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        // Every exit path below sets the cursor back to the default.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // These are the selected party names; with none selected no party is excluded, and each
        // election vote becomes the voter's best-ranked candidate overall.
        List excluded = PartyList.getSelectedValuesList();
        File eanFile = new File(DirName, defaultTestName + ".ean");
        File ansFile = new File(DirName, defaultTestName + ".ans");
        File ranFile = new File(DirName, defaultTestName + ".ran");
        try {
            // Ranks given to each candidate: run, item, option, rank.
            Vector ranks = new Vector();
            // Each .ean record holds run, a skipped int, item, a skipped string, option and rank.
            // Reading continues while bytes remain, so a record cut short ends in an EOFException
            // that the catch reports.
            DataInputStream ean = new DataInputStream(new BufferedInputStream(new FileInputStream(eanFile)));
            while (ean.available() > 0) {
                int run = ean.readInt();
                ean.readInt();
                int item = ean.readInt();
                ean.readUTF();
                int option = ean.readInt();
                ranks.addElement(new int[] {run, item, option, ean.readInt()});
            }
            ean.close();
            DataInputStream ans = new DataInputStream(new BufferedInputStream(new FileInputStream(ansFile)));
            // Opening .ran replaces any earlier reallocation.
            DataOutputStream ran = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ranFile)));
            while (ans.available() > 0) {
                int run = ans.readInt();
                int question = ans.readInt();
                int item = ans.readInt();
                String type = ans.readUTF();
                int answer = ans.readInt();
                // Only Election answers are recomputed; every other answer is copied unchanged.
                if (type.equals("Election")) {
                    // Best-ranked candidate of a party not excluded; none: the vote is exhausted.
                    int best = 0;
                    answer = 0;
                    // Every answer scans the whole rank list, so the time grows with the number of
                    // answers times the number of ranks.
                    for (int k = 0; k < ranks.size(); k++) {
                        int[] r = (int[]) ranks.elementAt(k);
                        // Ranks are matched on run and item alone. Options are numbered from 1, so
                        // option r[2] is parties[item][r[2] - 1], while item indexes parties
                        // directly. Example: option 2 (party A) has rank 1, option 4 (B) rank 2
                        // and option 1 (C) rank 3; excluding A skips option 2, option 4 sets best
                        // to 2 and answer to 4, and rank 3 is not below 2, so the vote goes to
                        // option 4. On equal ranks the first in .ean order is kept.
                        if (r[0] == run && r[1] == item && r[3] > 0 && (best == 0 || r[3] < best)
                                && !excluded.contains(parties[item][r[2] - 1].getText())) {
                            best = r[3];
                            answer = r[2];
                        }
                    }
                    if (answer == 0)
                        continue;
                }
                // The record is written in the layout it was read in, with only the answer
                // possibly changed.
                ran.writeInt(run);
                ran.writeInt(question);
                ran.writeInt(item);
                ran.writeUTF(type);
                ran.writeInt(answer);
            }
            ans.close();
            ran.close();
        } catch (Exception e) {
            ErrorMessage.setText("Reallocation failed: " + e);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // CalculateResults reads the reallocated answers, so it runs only after .ran has been
        // closed without error.
        new CalculateResults(DirName, defaultTestName, ".elt", ".ran", ".ean", ".rrs", ".rss");
        ErrorMessage.setText("Preferences reallocated.  Close to see the reallocated results.");
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
