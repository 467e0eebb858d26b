/*
 * A Swing internal frame edits one test's record in <test>.psw. The constructor builds the form,
 * loads the whole record into the fields with readPassword and shows each time as minutes above
 * the time base. Accept parses the form, writes every field of the record back in the order
 * readPassword reads them, notifies each registered AnswerListener through fireEvent with ID 0 and
 * closes; Cancel writes nothing and fires ID 2. The counts, basePsw and installDir never appear on
 * the form but are carried from the read to the write so they survive. Undo and redo come in
 * through the Undo and Redo properties, and formPropertyChange serves them from one UndoManager
 * shared by the three numeric fields.
 */
package TestKit;

// Written from its callers (TestKitFrame.DefineTestActionPerformed, the wizard's last step,
// and TestKitFrame.TestSecurityActionPerformed), the original class is missing.
// Sets the test and practice times, the passwords that override them while the test runs, the test
// maintenance password and the default runs, and rewrites those fields of <test>.psw, keeping the others.
// Times are entered in minutes and stored as TesterFrame reads them: milliseconds plus its time base
// (zone and daylight offsets, t_lastDate/p_lastDate); a time of 0 leaves that phase untimed.
// An existing test (newTest false) with a maintenance password asks for that password first.

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.undo.UndoManager;

/**
 * The fields below hold the .psw record from readPassword until Accept writes it, so they are the
 * one copy the form is loaded from and saved to.
 */
public class DefineTestParameters extends javax.swing.JInternalFrame
{
    /**
     * Directory and base name together give <DirName>/<defaultTestName>.psw for both the read and
     * the write, and both go out unchanged in every AnswerEvent.
     */
    String DirName;
    String defaultTestName;
    /**
     * Starts as the constructor's type argument, but readPassword replaces it with the type stored
     * in the file when the read gets that far.
     */
    String testType;
    boolean Wizard;
    boolean newTest;
    /**
     * True unless the constructor locks the form; once locked, only a correct entry in
     * CurrentPassField sets it again, and Accept passes its value on in the ID 0 event.
     */
    boolean passwordEntered = true;
    /**
     * Maintenance password as read from the file; an empty array means no lock, and it stays empty
     * when the file can't be read.
     */
    char[] TestPassField = new char[0];
    /**
     * Stored times in milliseconds, the minutes entered times 60000 plus the matching base below;
     * they are 0 until readPassword fills them.
     */
    long testTime;
    long practiceTime;
    char[] TestTimePField = new char[0];
    char[] PracTimePField = new char[0];
    /**
     * Written back as entered; 1 is what the record gets when readPassword doesn't reach it.
     */
    int defaultRuns = 1;
    /**
     * None of these five values is on the form: readPassword loads them and Accept writes them
     * back unchanged, so the write depends on the read having happened first.
     */
    int totalInstalled;
    int totalAllocated;
    int totalQuestions;
    boolean basePsw = true;
    String installDir = "";
    /**
     * Each base is the default time zone's offset plus its daylight offset in milliseconds, taken
     * when the frame is built; Calendar.getInstance with a locale uses the default zone. For a
     * zone one hour ahead in summer that is 3600000 + 3600000 = 7200000, so a 30-minute test is
     * stored as 1800000 + 7200000 = 9000000.
     */
    final Calendar p_calendar = Calendar.getInstance(Locale.UK);
    final Date p_lastDate = new Date(p_calendar.get(Calendar.ZONE_OFFSET) + p_calendar.get(Calendar.DST_OFFSET));
    final Calendar t_calendar = Calendar.getInstance(Locale.UK);
    final Date t_lastDate = new Date(t_calendar.get(Calendar.ZONE_OFFSET) + t_calendar.get(Calendar.DST_OFFSET));
    /**
     * Shared by the three numeric text fields only; the password fields get no undo listener.
     */
    UndoManager undo = new UndoManager();
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * Raw Vector of AnswerListener, filled by addAnswerListener and walked by fireEvent.
     */
    protected java.util.Vector listeners = new java.util.Vector();

    public void addAnswerListener(AnswerListener listener) {
      listeners.addElement(listener);
    }

    /**
     * Dispatch walks a clone, so a listener that adds or removes listeners during the call only
     * changes later dispatches. ID 0 calls all six notification methods, from yes to
     * passwordEntered, on one listener before moving to the next; ID 2 calls cancel and
     * differentWizard; any other ID does nothing.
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

    public DefineTestParameters(String path, String test, String type, boolean wizard, boolean newTest)
    {
        DirName = path;
        defaultTestName = test;
        testType = type;
        Wizard = wizard;
        this.newTest = newTest;
        // initComponents must come first, because the lines below and readPassword's error path
        // use the components it creates.
        initComponents();
        TestTimeField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        PracTimeField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        DefaultRunsField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        createHelp();
        TestNameField.setText(test);
        // readPassword overwrites the fields that the lines below copy into the form; if it fails
        // part way, the fields read before the failure keep their new values and the rest keep
        // their defaults.
        readPassword();
        // Minutes shown are the stored time less the current base, divided by 60000 with the
        // remainder dropped, or 0 when that difference isn't positive: with base 7200000, a stored
        // 9030000 shows 30 and a stored 7200000 shows 0.
        TestTimeField.setText("" + (testTime - t_lastDate.getTime() > 0 ? (testTime - t_lastDate.getTime()) / 60000 : 0));
        PracTimeField.setText("" + (practiceTime - p_lastDate.getTime() > 0 ? (practiceTime - p_lastDate.getTime()) / 60000 : 0));
        TestTimePassField.setText(new String(TestTimePField));
        PracTimePassField.setText(new String(PracTimePField));
        MaintPassField.setText(new String(TestPassField));
        DefaultRunsField.setText("" + defaultRuns);
        // The frame's next focus target starts at the test time field, and TextFocusGained moves
        // it to whichever numeric field last gained focus.
        setNextFocusableComponent(TestTimeField);
        // Only an existing test with a non-empty maintenance password is locked: every editing
        // field and Accept stay disabled until CurrentPassFieldActionPerformed accepts the
        // password, while Cancel stays usable. Otherwise the current-password row is hidden and
        // the form opens unlocked.
        if (!newTest && TestPassField.length > 0) {
            // The maintenance password guards the changes.
            passwordEntered = false;
            setFieldsEnabled(false);
            ErrorMessage.setText("Please enter the test maintenance password.");
        } else {
            CurrentPassLabel.setVisible(false);
            CurrentPassField.setVisible(false);
        }
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        CurrentPassLabel = new javax.swing.JLabel();
        CurrentPassField = new javax.swing.JPasswordField();
        CentrePanel = new javax.swing.JPanel();
        TestTimeLabel = new javax.swing.JLabel();
        TestTimeField = new javax.swing.JTextField();
        TestTimePassLabel = new javax.swing.JLabel();
        TestTimePassField = new javax.swing.JPasswordField();
        PracTimeLabel = new javax.swing.JLabel();
        PracTimeField = new javax.swing.JTextField();
        PracTimePassLabel = new javax.swing.JLabel();
        PracTimePassField = new javax.swing.JPasswordField();
        MaintPassLabel = new javax.swing.JLabel();
        MaintPassField = new javax.swing.JPasswordField();
        DefaultRunsLabel = new javax.swing.JLabel();
        DefaultRunsField = new javax.swing.JTextField();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextField();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Define Test Parameters");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/SecurityIcon.gif")));
        setName("DefineTestParameters");
        // The listener is registered on the frame itself, so it also receives the frame's own
        // property changes, including the Undo and Redo resets that formPropertyChange fires.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });
        // One listener instance is shared by the three numeric fields: test time, practice time
        // and default runs.
        java.awt.event.FocusListener focus = new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        };

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test:");
        NorthPanel.add(TestNameLabel);

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        // The test name is shown but can't be edited; the file name comes from defaultTestName,
        // not from this field.
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        NorthPanel.add(TestNameField);

        CurrentPassLabel.setForeground(new java.awt.Color(153, 51, 0));
        CurrentPassLabel.setText("Maintenance password:");
        CurrentPassLabel.setLabelFor(CurrentPassField);
        NorthPanel.add(CurrentPassLabel);

        CurrentPassField.setToolTipText("Enter Test Password");
        CurrentPassField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CurrentPassField.setName("CurrentPassField");
        CurrentPassField.setPreferredSize(new java.awt.Dimension(150, 25));
        // Pressing Enter in the field fires this action, which is the only place the lock password
        // is checked.
        CurrentPassField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CurrentPassFieldActionPerformed(evt);
            }
        });
        NorthPanel.add(CurrentPassField);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        // Components sit at fixed coordinates, so moving or resizing one means editing its
        // AbsoluteConstraints.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        TestTimeLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestTimeLabel.setText("Test time (minutes):");
        TestTimeLabel.setLabelFor(TestTimeField);
        CentrePanel.add(TestTimeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 33, -1, -1));

        TestTimeField.setToolTipText("Time allowed for the test; 0 for no limit.");
        TestTimeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestTimeField.setName("TestTimeField");
        TestTimeField.setPreferredSize(new java.awt.Dimension(80, 25));
        TestTimeField.addFocusListener(focus);
        CentrePanel.add(TestTimeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 30, -1, -1));

        TestTimePassLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestTimePassLabel.setText("Test time password:");
        TestTimePassLabel.setLabelFor(TestTimePassField);
        CentrePanel.add(TestTimePassLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 33, -1, -1));

        TestTimePassField.setToolTipText("Password that stops the test timer and allows the test to be closed.");
        TestTimePassField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestTimePassField.setName("TestTimePassField");
        TestTimePassField.setPreferredSize(new java.awt.Dimension(150, 25));
        CentrePanel.add(TestTimePassField, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 30, -1, -1));

        PracTimeLabel.setForeground(new java.awt.Color(153, 51, 0));
        PracTimeLabel.setText("Practice time (minutes):");
        PracTimeLabel.setLabelFor(PracTimeField);
        CentrePanel.add(PracTimeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 83, -1, -1));

        PracTimeField.setToolTipText("Time allowed for the practice items; 0 for no limit.");
        PracTimeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        PracTimeField.setName("PracTimeField");
        PracTimeField.setPreferredSize(new java.awt.Dimension(80, 25));
        PracTimeField.addFocusListener(focus);
        CentrePanel.add(PracTimeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 80, -1, -1));

        PracTimePassLabel.setForeground(new java.awt.Color(153, 51, 0));
        PracTimePassLabel.setText("Practice time password:");
        PracTimePassLabel.setLabelFor(PracTimePassField);
        CentrePanel.add(PracTimePassLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 83, -1, -1));

        PracTimePassField.setToolTipText("Password that ends the practice phase and starts the test.");
        PracTimePassField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        PracTimePassField.setName("PracTimePassField");
        PracTimePassField.setPreferredSize(new java.awt.Dimension(150, 25));
        CentrePanel.add(PracTimePassField, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 80, -1, -1));

        MaintPassLabel.setForeground(new java.awt.Color(153, 51, 0));
        MaintPassLabel.setText("Test maintenance password:");
        MaintPassLabel.setLabelFor(MaintPassField);
        CentrePanel.add(MaintPassLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 133, -1, -1));

        MaintPassField.setToolTipText("Password needed to change the test; leave empty for none.");
        MaintPassField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MaintPassField.setName("MaintPassField");
        MaintPassField.setPreferredSize(new java.awt.Dimension(150, 25));
        CentrePanel.add(MaintPassField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 130, -1, -1));

        DefaultRunsLabel.setForeground(new java.awt.Color(153, 51, 0));
        DefaultRunsLabel.setText("Default runs:");
        DefaultRunsLabel.setLabelFor(DefaultRunsField);
        CentrePanel.add(DefaultRunsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 183, -1, -1));

        DefaultRunsField.setToolTipText("Number of runs given to each installation of the test.");
        DefaultRunsField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        DefaultRunsField.setName("DefaultRunsField");
        DefaultRunsField.setPreferredSize(new java.awt.Dimension(80, 25));
        DefaultRunsField.addFocusListener(focus);
        CentrePanel.add(DefaultRunsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 180, -1, -1));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setForeground(new java.awt.Color(153, 0, 0));
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 20));
        SouthPanel.add(ErrorMessage);

        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Save the test parameters.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Exit without saving.");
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
     * Covers every field that edits the record plus Accept; CurrentPassField and Cancel are left
     * alone, so a locked form can still be unlocked or abandoned.
     */
    void setFieldsEnabled(boolean enabled) {
        TestTimeField.setEnabled(enabled);
        TestTimePassField.setEnabled(enabled);
        PracTimeField.setEnabled(enabled);
        PracTimePassField.setEnabled(enabled);
        MaintPassField.setEnabled(enabled);
        DefaultRunsField.setEnabled(enabled);
        AcceptButton.setEnabled(enabled);
    }

    /**
     * A wrong entry beeps and disables editing again, even after an earlier correct one; a correct
     * entry enables editing, clears the message and moves the cursor to the test time field.
     */
    private void CurrentPassFieldActionPerformed(java.awt.event.ActionEvent evt) {
        if (isPasswordCorrect(CurrentPassField.getPassword(), TestPassField)) {
            passwordEntered = true;
            setFieldsEnabled(true);
            ErrorMessage.setText("");
            TestTimeField.requestFocus();
        } else {
            setFieldsEnabled(false);
            ErrorMessage.setText("Invalid password.");
            getToolkit().beep();
        }
    }

    /**
     * Nothing changes on bad input: the three numbers are parsed in order, and defaultRuns is
     * assigned only once both times have parsed, so a bad value leaves every field as it was.
     * Surrounding spaces are trimmed; an empty field or a fraction such as 2.5 gives the integer
     * error.
     */
    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        long testMinutes, pracMinutes;
        try {
            testMinutes = Long.parseLong(TestTimeField.getText().trim());
            pracMinutes = Long.parseLong(PracTimeField.getText().trim());
            defaultRuns = Integer.parseInt(DefaultRunsField.getText().trim());
        } catch (NumberFormatException e) {
            ErrorMessage.setText("Invalid integer value.");
            getToolkit().beep();
            return;
        }
        // Minutes become stored milliseconds by adding the base: 45 minutes with base 3600000
        // gives 2700000 + 3600000 = 6300000. An entry of 0 stores exactly the base and reads back
        // as 0 minutes; a negative entry is accepted here and also reads back as 0.
        testTime = testMinutes * 60000L + t_lastDate.getTime();
        practiceTime = pracMinutes * 60000L + p_lastDate.getTime();
        // The record now takes the passwords as typed; an empty maintenance password means the
        // frame opens unlocked next time.
        TestTimePField = TestTimePassField.getPassword();
        PracTimePField = PracTimePassField.getPassword();
        TestPassField = MaintPassField.getPassword();
        try {
            // Opening the FileOutputStream replaces any existing file. The values carry no names,
            // so the write order must stay exactly the order readPassword reads them in; adding or
            // moving one means changing both.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(DirName, defaultTestName + ".psw")));
            out.writeObject(testType);
            out.writeObject(TestPassField);
            out.writeLong(testTime);
            out.writeLong(practiceTime);
            out.writeObject(TestTimePField);
            out.writeObject(PracTimePField);
            out.writeInt(defaultRuns);
            out.writeInt(totalInstalled);
            out.writeInt(totalAllocated);
            out.writeInt(totalQuestions);
            out.writeBoolean(basePsw);
            out.writeObject(installDir);
            out.close();
        } catch (IOException e) {
            ErrorMessage.setText("Password file creation failed: " + e);
            getToolkit().beep();
            return;
        }
        // The event fires only after the file is closed and before dispose, so listeners run while
        // the frame is still open and see the new file.
        fireEvent(new AnswerEvent(this, 0, DirName, defaultTestName, Wizard, passwordEntered, testType));
        dispose();
    }

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Cancel writes nothing and reports both the wizard flag and passwordEntered as false,
        // whatever their fields hold.
        fireEvent(new AnswerEvent(this, 2, DirName, defaultTestName, false, false, testType));
        dispose();
    }

    // Reads <test>.psw (layout as TesterFrame.getTotalInstalled reads it).
    public void readPassword() {
        // Called from the constructor, it reads the fields in the order Accept writes them,
        // through TestFileObjectInputStream. Any exception, including a missing file or a record
        // that ends early, is caught and shown in ErrorMessage, which is why the components must
        // already exist.
        File pswFile = new File(DirName, defaultTestName + ".psw");
        try {
            ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(pswFile));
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
            in.close();
            // testType is replaced by the canonical interned String with the same text; a null
            // type read from the file makes this line throw, and the catch reports it like any
            // other read error.
            testType = testType.intern();
        } catch (Exception e) {
            ErrorMessage.setText("Error accessing file: " + pswFile + " " + e);
            getToolkit().beep();
        }
    }

    /**
     * The arrays are equal only when they have the same length and every position matches; the
     * loop visits every character and doesn't stop at the first mismatch. Two empty arrays count
     * as equal.
     */
    private static boolean isPasswordCorrect(char[] input, char[] correct) {
        boolean isCorrect = true;
        if (input.length != correct.length) {
            isCorrect = false;
        } else {
            for (int i = 0; i < input.length; i++) {
                if (input[i] != correct[i]) {
                    isCorrect = false;
                }
            }
        }
        return isCorrect;
    }

    /**
     * A request arrives as the Undo or Redo property changing to true. The handler takes the step
     * and reports in ErrorMessage a step that can't be taken, such as undo with nothing to undo.
     * It then fires the property from true to false; that event reaches this handler too but fails
     * the true test, so it does nothing. Finally it republishes CanUndo and CanRedo as client
     * properties.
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
     * The source is always one of the three numeric text fields, the only components given the
     * shared focus listener.
     */
    final void TextFocusGained(java.awt.event.FocusEvent evt) {
        setNextFocusableComponent((javax.swing.JComponent) evt.getSource());
    }

    /**
     * Finds the help set through this class's loader and binds the help key on the root pane to
     * the Define Test Parameters topic; any failure is printed and leaves help unbound, and the
     * frame works without it.
     */
    protected void createHelp() {
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Define Test Parameters", m_hs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Created by initComponents; until it has run, every one of these is null.
     */
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JLabel CurrentPassLabel;
    private javax.swing.JPasswordField CurrentPassField;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel TestTimeLabel;
    private javax.swing.JTextField TestTimeField;
    private javax.swing.JLabel TestTimePassLabel;
    private javax.swing.JPasswordField TestTimePassField;
    private javax.swing.JLabel PracTimeLabel;
    private javax.swing.JTextField PracTimeField;
    private javax.swing.JLabel PracTimePassLabel;
    private javax.swing.JPasswordField PracTimePassField;
    private javax.swing.JLabel MaintPassLabel;
    private javax.swing.JPasswordField MaintPassField;
    private javax.swing.JLabel DefaultRunsLabel;
    private javax.swing.JTextField DefaultRunsField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
}
