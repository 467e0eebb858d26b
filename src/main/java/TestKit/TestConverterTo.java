/*
 * Written from its caller (TestKitFrame, File > Export External) and from its inverse,
 * TestConverterFrom, not the original TestConverterTo.
 * For each part of the test listed in <test>.cus, reads the serialised item file (.tii .pri .iti .qii .svi .eli .abi)
 * and writes its objects with XMLEncoder to the XML item file (.tit .prc .itm .qit .svy .elt .abm), in the order
 * TestConverterFrom reads them back, leaving out graphicsImages (TestConverterFrom rebuilds them from imageBytes).
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * An export dialog for TestKit: serialised form to XML.
 */
public class TestConverterTo extends JDialog {

    /**
     * DirName is the directory that every file path in this dialog is resolved against, so it must
     * be set before displayButtons or convert run.
     */
    String DirName, defaultTestName;
    public String testType;
    /**
     * These cursors are swapped in around each conversion, which runs on the thread that handles
     * the button click, so the window waits until the files are written.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    // The parts as .cus names them, their serialised and XML files, and how many objects the serialised file holds
    // (written by the item screens and by TestConverterFrom; the fourth object is always graphicsImages).
    static final String[] PARTS = {"Title", "Practice", "Exam", "Qualitative", "Survey", "Election", "Album"};
    /**
     * SERIAL, XML, OBJECTS, PartButton, ICONS and LABELS are parallel to PARTS: index 2, Exam,
     * reads 15 objects from .iti and writes them to .itm.
     */
    static final String[] SERIAL = {".tii", ".pri", ".iti", ".qii", ".svi", ".eli", ".abi"};
    static final String[] XML = {".tit", ".prc", ".itm", ".qit", ".svy", ".elt", ".abm"};
    static final int[] OBJECTS = {12, 13, 15, 11, 15, 15, 12};
    /**
     * A 0-based index into each object array, so the k == 3 test in convert drops the fourth
     * object, and Exam writes 14 of its 15 objects.
     */
    static final int GRAPHICS_IMAGES = 3;

    /**
     * One button for each part, at the same index as PARTS; each stays hidden until displayButtons
     * finds that part.
     */
    JButton[] PartButton = new JButton[PARTS.length];
    static final String[] ICONS = {"/TitleIcon.gif", "/PracticeIcon.gif", "/ExamIcon.gif", "/QuantIcon.gif",
        "/SurveyIcon.gif", "/VoteIcon.gif", "/AlbumIcon.gif"};
    /**
     * Shorter button captions, such as Qual for Qualitative, that also give each button its
     * component name.
     */
    static final String[] LABELS = {"Title", "Practice", "Exam", "Qual", "Survey", "Election", "Album"};

    /** Creates new TestConverterTo dialog.
     * @param dirName The test directory.
     * @param testName The test name.
     * @param extension The test type.
     * @param parent The parent of this dialog.
     * @param modal If <code>true</code> then dialog will be modal.
     */
    public TestConverterTo(String dirName, String testName, String extension, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The components must exist first, because displayButtons reads TestNameField and
        // PartButton.
        initComponents();

        testType = extension;
        defaultTestName = testName;
        // DirName is assigned before displayButtons because that method builds its file paths from
        // it.
        DirName = dirName;
        TestNameField.setText(testName);
        DirNameField.setText(dirName);

        // With no part shown, Convert All is disabled, and this message replaces any .cus error
        // text that displayButtons set.
        if (displayButtons() < 1) {
            AcceptButton.setEnabled(false);
            ErrorMessage.setText("No internal files available for conversion.");
        }
    }

    private void initComponents() {
        NorthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        MessageText2 = new JLabel();
        TestNameField = new JTextField();
        TestNameLabel = new JLabel();
        ButtonPanel = new JPanel();
        DirNameField = new JTextField();
        DirNameLabel = new JLabel();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        AcceptButton = new JButton();
        CancelButton = new JButton();

        setTitle("Convert from serialised form to XML");
        // Closing the window from its frame takes the same path as the Close button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(550, 40));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setRows(1);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(500, 15));
        NorthPanel.add(ErrorMessage);

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(35, 300));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // AbsoluteConstraints take x, y, width and height in pixels; a width or height of -1 keeps
        // the component's preferred size.
        CentrePanel.setLayout(new AbsoluteLayout());

        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(250, 100));
        MessageText2.setBackground(new java.awt.Color(255, 255, 240));
        MessageText2.setForeground(new java.awt.Color(218, 165, 32));
        MessageText2.setHorizontalAlignment(SwingConstants.CENTER);
        MessageText2.setText("Convert from serialised form to XML");
        MessageText2.setName("MessageText2");
        // Placed at y = 250, below the button panel, which spans y = 100 to 230.
        CentrePanel.add(MessageText2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 250, 230, 20));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("The test to export.");
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(300, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        CentrePanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, -1, -1));

        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        TestNameLabel.setText("Test");
        TestNameLabel.setName("TestNameLabel");
        CentrePanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(33, 20, 30, 20));

        DirNameField.setBackground(new java.awt.Color(255, 255, 240));
        DirNameField.setEditable(false);
        DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The files will be saved in this directory.");
        DirNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DirNameField.setName("DirNameField");
        DirNameField.setPreferredSize(new Dimension(300, 25));
        DirNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        CentrePanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, -1, -1));

        DirNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        DirNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        DirNameLabel.setText("Directory");
        DirNameLabel.setName("DirNameLabel");
        CentrePanel.add(DirNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 53, -1, -1));

        ButtonPanel.setBackground(new java.awt.Color(255, 255, 204));
        ButtonPanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        ButtonPanel.setName("ButtonPanel");
        for (int i = 0; i < PARTS.length; i++) {
            // The listener needs a final copy of i, because the loop variable changes after the
            // listener is created.
            final int part = i;
            PartButton[i] = new JButton();
            PartButton[i].setBackground(new java.awt.Color(255, 255, 240));
            PartButton[i].setForeground(new java.awt.Color(95, 158, 160));
            PartButton[i].setIcon(new javax.swing.ImageIcon(getClass().getResource(ICONS[i])));
            PartButton[i].setText(LABELS[i]);
            PartButton[i].setToolTipText("Convert the " + PARTS[i].toLowerCase() + " items to XML.");
            PartButton[i].setBorder(new BevelBorder(BevelBorder.RAISED));
            PartButton[i].setName(LABELS[i] + "Button");
            PartButton[i].setPreferredSize(new Dimension(100, 35));
            // Hidden here; displayButtons shows only the parts that are listed in .cus and have a
            // serialised file.
            PartButton[i].setVisible(false);
            PartButton[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ErrorMessage.setText("");
                    setCursor(waitCursor);
                    // convert writes its own success or error text, and the cursor goes back once
                    // that one part is done.
                    convert(part);
                    setCursor(normalCursor);
                }
            });
            ButtonPanel.add(PartButton[i]);
        }
        // The panel's flow layout fits three 100-pixel buttons in a 390-pixel row (5 + 3 × 105 =
        // 320), so seven visible buttons take three 35-pixel rows, 125 pixels with gaps, within
        // the 130 allowed.
        CentrePanel.add(ButtonPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, 390, 130));

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new Dimension(35, 100));
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new Dimension(215, 50));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Convert All");
        AcceptButton.setToolTipText("Convert every part shown.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // closeDialog ignores its event, so null is passed here.
                closeDialog(null);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

        // Sizes the dialog from the preferred sizes set above.
        pack();
    }

    /**
     * Converts every shown part in PARTS order and keeps going after a failure, counting only the
     * parts that return true.
     */
    private void AcceptButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        setCursor(waitCursor);
        int converted = 0;
        for (int i = 0; i < PARTS.length; i++) {
            // The && skips hidden parts, so convert is never called for a part that displayButtons
            // did not show.
            if (PartButton[i].isVisible() && convert(i))
                converted++;
        }
        setCursor(normalCursor);
        // With 3 parts shown and 1 failing, the text becomes "<test>: 2 part(s) converted to XML."
        // and replaces the failure message; when every part fails, the last error stays.
        if (converted > 0)
            ErrorMessage.setText(TestNameField.getText() + ": " + converted + " part(s) converted to XML.");
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Hides the dialog, then dispose releases its window resources; the event is not used.
        setVisible(false);
        dispose();
    }

    /** Shows a button for each part registered in the .cus file whose serialised file exists. */
    public int displayButtons() {
        int buttonsDisplayed = 0;
        // The .cus name comes from TestNameField, which the constructor fills with the test name.
        File file = new File(DirName, TestNameField.getText() + ".cus");
        if (file.exists() && file.canRead()) {
            try {
                DataInputStream buff = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                // Each record holds an int, an int, the part name, an int and a string, and only
                // the name is used; a record cut short raises EOFException, which the IOException
                // handler reports.
                while (buff.available() > 0) {
                    buff.readInt();
                    buff.readInt();
                    String partName = buff.readUTF();
                    buff.readInt();
                    buff.readUTF();
                    for (int i = 0; i < PARTS.length; i++) {
                        File serialFile = new File(DirName, TestNameField.getText() + SERIAL[i]);
                        // The isVisible test counts each part once, even when .cus lists it more
                        // than once.
                        if (partName.equals(PARTS[i]) && serialFile.exists() && !PartButton[i].isVisible()) {
                            PartButton[i].setVisible(true);
                            buttonsDisplayed++;
                        }
                    }
                }
                buff.close();
            } catch (IOException ioe) {
                ErrorMessage.setText("Test structure file read failed. " + file.getName() + " " + ioe);
                getToolkit().beep();
            }
        } else {
            ErrorMessage.setText("Error accessing test registration.");
            getToolkit().beep();
        }
        return buttonsDisplayed;
    }

    /** Reads the serialised file of one part and writes its objects, less graphicsImages, to the XML file. */
    public boolean convert(int part) {
        // Both files sit in DirName under the test name, with that part's serialised and XML
        // extensions.
        File inputFile = new File(DirName, TestNameField.getText() + SERIAL[part]);
        File outputFile = new File(DirName, TestNameField.getText() + XML[part]);
        try {
            ObjectInputStream in = new CustomObjectInputStream(new BufferedInputStream(new FileInputStream(inputFile)));
            // All OBJECTS[part] objects are read before the output file is opened, so a short or
            // unreadable input fails before any existing XML file is overwritten.
            Object[] objects = new Object[OBJECTS[part]];
            for (int k = 0; k < objects.length; k++)
                objects[k] = in.readObject();
            in.close();
            // The encoder writes the objects in the order read, the order in which the reader
            // loads them back.
            XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(outputFile)));
            for (int k = 0; k < objects.length; k++) {
                if (k != GRAPHICS_IMAGES)
                    encoder.writeObject(objects[k]);
            }
            // close flushes the stream and ends the XML document; without it the file would be cut
            // short.
            encoder.close();
            ErrorMessage.setText(TestNameField.getText() + " " + PARTS[part].toLowerCase() + " items converted to XML.");
            return true;
        } catch (Exception ex) {
            ErrorMessage.setText("Error accessing file: " + inputFile.getName() + " " + ex);
            getToolkit().beep();
            return false;
        }
    }

    private JPanel CentrePanel;
    private JLabel MessageText2;
    private JLabel DirNameLabel;
    private JTextField DirNameField;
    private JPanel SouthPanel;
    private JPanel ButtonPanel;
    private JButton CancelButton;
    private JPanel NorthPanel;
    private JTextArea ErrorMessage;
    private JPanel WestPanel;
    private JPanel EastPanel;
    private JButton AcceptButton;
    private JTextField TestNameField;
    private JLabel TestNameLabel;
}
