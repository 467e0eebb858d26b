/*
 * A Swing internal frame that collects a name, type, author, contact and description for a new
 * test, writes that test's files into DirName when Create is pressed, and then reports back to its
 * listeners. On success it writes the .psw, .hdx and .cus files, makes the Sound folder, fires an
 * AnswerEvent with ID 0 and disposes. Cancel fires ID 2 and disposes without writing anything. The
 * four editable text fields share one UndoManager, which is driven from outside through "Undo" and
 * "Redo" property changes; the resulting state is published as the CanUndo and CanRedo client
 * properties.
 */
package TestKit;

// Written from its caller (TestKitFrame.NewTestActionPerformed), the original class is missing.
// Records a new test: Create writes <name>.psw (the test type, no passwords, no times), <name>.hdx
// (the details as plain text, shown by ViewTestDetails), <name>.cus and the <name>Sound folder, then answers with the test's folder, name and type.

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoManager;

public class NewTest extends javax.swing.JInternalFrame
{
    /**
     * Target folder, shown read-only in DirNameField; every file path is built from it, and it is
     * passed back in both the Create and the Cancel events.
     */
    String DirName;
    /**
     * Used only by Cancel, which hands it back in place of whatever was typed.
     */
    String defaultTestName;
    /**
     * Passed back by Create; Cancel always sends false instead.
     */
    boolean Wizard;
    /**
     * Replaced from TYPES on each Create attempt that passes validation. Cancel sends the current
     * value, which is ".exm" unless an earlier Create got past validation and then failed on I/O.
     */
    String testType = ".exm";
    // The test types that TestKitFrame.setItemButtons and the wizard compare, and their names.
    static final String[] TYPES = {".exm", ".svy", ".elt", ".abm", ".qit", ".cus"};
    /**
     * Parallel to TYPES and TYPE_PARTS by index (six entries each). The combo box is filled in
     * this order, so its selected index selects from all three arrays; keep the arrays the same
     * length and order.
     */
    static final String[] TYPE_NAMES = {"Exam", "Survey", "Election", "Album", "Qualitative", "Custom"};
    // The parts of each type in <name>.cus after the title page and the biographical details; the item
    // screens count their items into the parts marked "Auto created", Change Test Type edits them all.
    static final String[][] TYPE_PARTS = {{"Practice", "Exam", "Qualitative"}, {"Survey"}, {"Election"}, {"Album"}, {"Qualitative"}, {}};
    // The time base TesterFrame takes off the test and practice times (TesterFrame t_lastDate).
    final Calendar t_calendar = Calendar.getInstance(Locale.UK);
    /**
     * The millisecond value is the zone offset plus the DST offset of the default time zone at
     * construction; the locale does not choose the zone. For example, a zone at UTC+1 with no
     * daylight saving gives 3,600,000 ms. It is written as both the test and the practice time.
     */
    final Date t_lastDate = new Date(t_calendar.get(Calendar.ZONE_OFFSET) + t_calendar.get(Calendar.DST_OFFSET));
    /**
     * One history for the name, author, contact and description documents, so undo steps back
     * through edits across all four fields in the order they were made.
     */
    UndoManager undo = new UndoManager();
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    protected java.util.Vector listeners = new java.util.Vector();

    /**
     * No duplicate check: a listener added twice is called twice for each event.
     */
    public void addAnswerListener(AnswerListener listener) {
      listeners.addElement(listener);
    }

    /**
     * Iterates over a clone, so a listener that adds or removes listeners during dispatch does not
     * disturb the loop. ID 0 calls six methods on each listener in the order shown, ID 2 calls
     * cancel then differentWizard, and any other ID calls nothing.
     */
    public void fireEvent(AnswerEvent answerEvent) {
      @SuppressWarnings("unchecked")
      java.util.Vector<AnswerListener> targets;
      targets=(java.util.Vector<AnswerListener>)listeners.clone();
      for(int i=0; i<targets.size(); i++) {
        AnswerListener listener=(AnswerListener)targets.elementAt(i);

        switch(answerEvent.getID()) {
          case 0:
            listener.yes(answerEvent);
            listener.differentPath(answerEvent);
            listener.differentTest(answerEvent);
            listener.differentWizard(answerEvent);
            listener.differentType(answerEvent);
            listener.passwordEntered(answerEvent);
            break;
          case 2:
            listener.cancel(answerEvent);
            listener.differentWizard(answerEvent);
            break;
        }
      }
    }

    /**
     * initComponents must run first, because every component field is null until it has run. The
     * combo box is filled after that, from TYPE_NAMES, so index 0 ("Exam") matches the default
     * testType ".exm".
     */
    public NewTest(String path, String test, boolean wizard)
    {
        DirName = path;
        defaultTestName = test;
        Wizard = wizard;
        initComponents();
        for (int i = 0; i < TYPE_NAMES.length; i++)
            TestTypeCombo.addItem(TYPE_NAMES[i]);
        DirNameField.setText(path);
        // Each document gets its own UndoHandler, but all four feed the same undo manager.
        TestNameField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        AuthorField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        ContactField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        DescriptionTA.getDocument().addUndoableEditListener(new UndoHandler(undo));
        createHelp();
        // Starts with the name field; TextFocusGained moves this to whichever editable field last
        // gained focus.
        setNextFocusableComponent(TestNameField);
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        DirNameLabel = new javax.swing.JLabel();
        DirNameField = new javax.swing.JTextField();
        CentrePanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        TestTypeLabel = new javax.swing.JLabel();
        TestTypeCombo = new javax.swing.JComboBox();
        AuthorLabel = new javax.swing.JLabel();
        AuthorField = new javax.swing.JTextField();
        ContactLabel = new javax.swing.JLabel();
        ContactField = new javax.swing.JTextField();
        DescriptionLabel = new javax.swing.JLabel();
        DescriptionSP = new javax.swing.JScrollPane();
        DescriptionTA = new javax.swing.JTextArea();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextField();
        CreateButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("New Test");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/NewTestIcon.gif")));
        setName("NewTest");
        // Property changes are the only route by which Undo and Redo requests reach this frame;
        // see formPropertyChange.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });
        // A single listener shared by the four editable fields; the directory field does not get
        // it.
        java.awt.event.FocusListener focus = new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        };

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        DirNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        DirNameLabel.setText("Directory:");
        NorthPanel.add(DirNameLabel);

        DirNameField.setBackground(new java.awt.Color(255, 255, 240));
        // Read-only: the folder is fixed by the caller and cannot be changed here.
        DirNameField.setEditable(false);
        DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The test will be created in this directory.");
        DirNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        DirNameField.setName("DirNameField");
        DirNameField.setPreferredSize(new java.awt.Dimension(450, 25));
        NorthPanel.add(DirNameField);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        // Absolute coordinates: labels sit at x 20 and fields at x 110, so moving one row means
        // editing its constraints by hand.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test name:");
        TestNameLabel.setLabelFor(TestNameField);
        CentrePanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 23, -1, -1));

        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Name of the new test.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        TestNameField.addFocusListener(focus);
        CentrePanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, -1, -1));

        TestTypeLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestTypeLabel.setText("Test type:");
        TestTypeLabel.setLabelFor(TestTypeCombo);
        CentrePanel.add(TestTypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 23, -1, -1));

        TestTypeCombo.setBackground(new java.awt.Color(255, 255, 240));
        TestTypeCombo.setToolTipText("The kind of items the test holds.");
        TestTypeCombo.setName("TestTypeCombo");
        TestTypeCombo.setPreferredSize(new java.awt.Dimension(150, 25));
        CentrePanel.add(TestTypeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 20, -1, -1));

        AuthorLabel.setForeground(new java.awt.Color(153, 51, 0));
        AuthorLabel.setText("Author:");
        AuthorLabel.setLabelFor(AuthorField);
        CentrePanel.add(AuthorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 63, -1, -1));

        AuthorField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        AuthorField.setName("AuthorField");
        AuthorField.setPreferredSize(new java.awt.Dimension(440, 25));
        AuthorField.setSelectionColor(new java.awt.Color(204, 204, 153));
        AuthorField.addFocusListener(focus);
        CentrePanel.add(AuthorField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 60, -1, -1));

        ContactLabel.setForeground(new java.awt.Color(153, 51, 0));
        ContactLabel.setText("Contact:");
        ContactLabel.setLabelFor(ContactField);
        CentrePanel.add(ContactLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 103, -1, -1));

        ContactField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ContactField.setName("ContactField");
        ContactField.setPreferredSize(new java.awt.Dimension(440, 25));
        ContactField.setSelectionColor(new java.awt.Color(204, 204, 153));
        ContactField.addFocusListener(focus);
        CentrePanel.add(ContactField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 100, -1, -1));

        DescriptionLabel.setForeground(new java.awt.Color(153, 51, 0));
        DescriptionLabel.setText("Description:");
        DescriptionLabel.setLabelFor(DescriptionTA);
        CentrePanel.add(DescriptionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, -1, -1));

        DescriptionTA.setLineWrap(true);
        DescriptionTA.setWrapStyleWord(true);
        DescriptionTA.setName("DescriptionTA");
        DescriptionTA.setSelectionColor(new java.awt.Color(204, 204, 153));
        DescriptionTA.addFocusListener(focus);
        DescriptionSP.setPreferredSize(new java.awt.Dimension(440, 180));
        DescriptionSP.setViewportView(DescriptionTA);
        CentrePanel.add(DescriptionSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 140, -1, -1));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        // Used as a status line: it is read-only, has no border and matches the panel colour; the
        // Create checks and failures write into it.
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setForeground(new java.awt.Color(153, 0, 0));
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 20));
        SouthPanel.add(ErrorMessage);

        CreateButton.setBackground(new java.awt.Color(255, 255, 240));
        CreateButton.setForeground(new java.awt.Color(95, 158, 160));
        CreateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        CreateButton.setText("Create");
        CreateButton.setToolTipText("Create a test of this name.");
        CreateButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CreateButton.setName("CreateButton");
        CreateButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CreateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CreateButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(CreateButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Abandon this test.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(CancelButton);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Validation runs in order: clear the message, trim the name, reject an empty name, then
     * reject a name whose .psw already exists. Each rejection beeps, refocuses the name field and
     * returns before any file is touched.
     */
    private void CreateButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        String name = TestNameField.getText().trim();
        if (name.length() == 0) {
            ErrorMessage.setText("Please enter a test name.");
            getToolkit().beep();
            TestNameField.requestFocus();
            return;
        }
        if (new File(DirName, name + ".psw").exists()) {
            ErrorMessage.setText("Test " + name + " already exists.");
            getToolkit().beep();
            TestNameField.requestFocus();
            return;
        }
        // The combo box holds six items, and the first addItem selects index 0, so the index is
        // always within 0 to 5.
        testType = TYPES[TestTypeCombo.getSelectedIndex()];
        try {
            // The password file: type, no passwords, untimed test and practice, one default run, not installed.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(DirName, name + ".psw")));
            out.writeObject(testType);
            out.writeObject(new char[0]);
            out.writeLong(t_lastDate.getTime());
            out.writeLong(t_lastDate.getTime());
            out.writeObject(new char[0]);
            out.writeObject(new char[0]);
            out.writeInt(1);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeBoolean(true);
            out.writeObject("");
            out.close();
            // The registration, read whole by ViewTestDetails.
            FileWriter hdx = new FileWriter(new File(DirName, name + ".hdx"));
            hdx.write("Test: " + name + "\n");
            hdx.write("Type: " + TYPE_NAMES[TestTypeCombo.getSelectedIndex()] + "\n");
            hdx.write("Author: " + AuthorField.getText() + "\n");
            hdx.write("Contact: " + ContactField.getText() + "\n");
            hdx.write("Description:\n" + DescriptionTA.getText() + "\n");
            hdx.close();
            // The test structure read by the item screens and the Tester: title page, biographical details, parts.
            DataOutputStream cus = new DataOutputStream(new FileOutputStream(new File(DirName, name + ".cus")));
            String[] parts = TYPE_PARTS[TestTypeCombo.getSelectedIndex()];
            // Indices -2 and -1 produce the two fixed records. For Exam, i = -2 gives (1, 1,
            // "Title"), -1 gives (2, 1, "Biographical Details"), and 0 to 2 give (3, 0,
            // "Practice"), (4, 0, "Exam") and (5, 0, "Qualitative"). Custom has no parts, so it
            // gets only the first two records.
            for (int i = -2; i < parts.length; i++) {
                cus.writeInt(i + 3);
                cus.writeInt(i < 0 ? 1 : 0);
                cus.writeUTF(i == -2 ? "Title" : i == -1 ? "Biographical Details" : parts[i]);
                cus.writeInt(1);
                cus.writeUTF("Auto created");
            }
            cus.close();
            // File.mkdir returns false without throwing if the folder already exists, so that case
            // does not fail creation.
            new File(DirName, name + "Sound").mkdir();
        } catch (IOException e) {
            ErrorMessage.setText("Test creation failed: " + e);
            getToolkit().beep();
            return;
        }
        // Reached only after every file has been written; listeners receive the folder, the
        // trimmed name, the wizard flag and the chosen type.
        fireEvent(new AnswerEvent(this, 0, DirName, name, Wizard, true, testType));
        dispose();
    }

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Ignores the fields entirely: it sends the name given at construction, false as the
        // wizard flag and the current testType.
        fireEvent(new AnswerEvent(this, 2, DirName, defaultTestName, false, false, testType));
        dispose();
    }

    /**
     * Acts only when the new value equals true. After acting it fires the same property with
     * false, which re-enters this method but is skipped because the value is no longer true. It
     * then publishes the CanUndo and CanRedo client properties for the caller to read.
     */
    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {
        // Undo/redo trigged as a pseudo action by TestKitFrame
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.undo();
            } catch (Exception e) {
                ErrorMessage.setText("Unable to undo.");
            }
            firePropertyChange("Undo", true, false);
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        }
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.redo();
            } catch (Exception e) {
                ErrorMessage.setText("Unable to redo.");
            }
            firePropertyChange("Redo", true, false);
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        }
    }

    /**
     * Records the field that last gained focus as the next focusable component.
     */
    final void TextFocusGained(java.awt.event.FocusEvent evt) {
        setNextFocusableComponent((javax.swing.JComponent) evt.getSource());
    }

    /**
     * If the help set cannot be found or loaded, the exception is printed, m_hs and m_hb may stay
     * null, and the frame works without help.
     */
    protected void createHelp() {
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            // Binds the help key on the root pane to the help ID "New Test".
            m_hb.enableHelpKey(getRootPane(), "New Test", m_hs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All assigned in initComponents and not reassigned afterwards.
     */
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel DirNameLabel;
    private javax.swing.JTextField DirNameField;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JLabel TestTypeLabel;
    private javax.swing.JComboBox TestTypeCombo;
    private javax.swing.JLabel AuthorLabel;
    private javax.swing.JTextField AuthorField;
    private javax.swing.JLabel ContactLabel;
    private javax.swing.JTextField ContactField;
    private javax.swing.JLabel DescriptionLabel;
    private javax.swing.JScrollPane DescriptionSP;
    private javax.swing.JTextArea DescriptionTA;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JButton CreateButton;
    private javax.swing.JButton CancelButton;
}
