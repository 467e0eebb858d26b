/*
 * Shows one test's output in an editable text pane and prints it, rebuilding the pane each time
 * the Output choice changes. For HTML, showOutput has WriteHTML write <test>.htm and loads it with
 * its empty html blocks stripped. Otherwise writeResults decodes each result file record by
 * record, using RECORDS to choose readInt, readUTF or readDouble for each field. Undo history is
 * reset on every rebuild and is driven from outside through "Undo" and "Redo" property changes,
 * which report back through the CanUndo and CanRedo client properties. Closing fires an
 * AnswerEvent whose id depends on whether Print went ahead, then disposes the frame.
 */
package TestKit;

// Written from its caller (TestKitFrame.PrintTestActionPerformed), the original class is missing.
// Shows a test's data in a styled text pane that can be edited (TestKitFrame's font, colour and paragraph
// tools) and printed: the results (.ban, .ans, .qan, .ean, as TesterFrame writes them) as formatted text
// or comma delimited, or the questions as HTML (WriteHTML writes <test>.htm, which is then shown).

import java.awt.print.PrinterException;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.undo.UndoManager;

public class PrintTest extends javax.swing.JInternalFrame
{
    /**
     * The directory holding the test's result files, where WriteHTML's .htm output is also read
     * from.
     */
    String DirName;
    String defaultTestName;
    String testType;
    /**
     * Holds the result of the last PrintPane.print call and decides the event id sent on close.
     */
    boolean printed = false;
    // The result files and their records: I int, U UTF, D double (TesterFrame.writeAnswers, writeBiogAnswers).
    static final String[] EXTENSIONS = {".ban", ".ans", ".qan", ".ean"};
    /**
     * TITLES, RECORDS and HEADINGS are parallel to EXTENSIONS by index.
     */
    static final String[] TITLES = {"Biographical Details", "Answers", "Qualitative Answers", "Election Answers"};
    /**
     * One letter per field, read in order; "IIIUI" for .ans reads run, question and item as ints,
     * type as a UTF string and answer as an int, so each pattern must be as long as its HEADINGS
     * row.
     */
    static final String[] RECORDS = {"IUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUU", "IIIUI", "IIIUUUD", "IIIUII"};
    static final String[][] HEADINGS = {
        {"Run", "Title", "First Name", "Middle Name", "Last Name", "Student No", "Address Line 1", "Address Line 2",
         "Address Line 3", "Suburb", "State", "Post Code", "Country", "Sex", "Date of Birth", "Race", "Religion",
         "Education", "Marital Status", "Income Group", "Test Date", "Year", "Subject", "Grade", "Teacher", "School",
         "User Defined 1", "User Defined 2", "User Defined 3", "User Defined 4", "User Defined 5", "User Defined 6",
         "UDED 1", "UDED 2", "UDED 3", "UDED 4"},
        {"Run", "Question", "Item", "Type", "Answer"},
        {"Run", "Question", "Item", "Type", "Answer", "Comment", "Mark"},
        {"Run", "Question", "Item", "Type", "Option", "Rank"}};
    /**
     * One manager serves every rebuild; showOutput discards its edits each time.
     */
    UndoManager undo = new UndoManager();
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * A raw Vector of AnswerListener; fireEvent casts each element back.
     */
    protected java.util.Vector listeners = new java.util.Vector();

    public void addAnswerListener(AnswerListener listener) {
      listeners.addElement(listener);
    }

    /**
     * Id 0 calls the full set of callbacks on each listener in the order shown, id 2 calls only
     * cancel and differentWizard, and any other id is ignored.
     */
    public void fireEvent(AnswerEvent answerEvent) {
      @SuppressWarnings("unchecked")
      java.util.Vector<AnswerListener> targets;
      // Delivery runs over a copy, so listeners added while an event is being delivered do not get
      // that event.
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

    public PrintTest(String path, String test, String type)
    {
        DirName = path;
        defaultTestName = test;
        testType = type;
        initComponents();
        createHelp();
        setNextFocusableComponent(PrintPane);
        // The first fill uses the combo's first item, Formatted Text.
        showOutput();
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        OutputLabel = new javax.swing.JLabel();
        OutputCombo = new javax.swing.JComboBox();
        PrintButton = new javax.swing.JButton();
        CloseButton = new javax.swing.JButton();
        PrintSP = new javax.swing.JScrollPane();
        PrintPane = new javax.swing.JTextPane();
        ErrorMessage = new javax.swing.JTextField();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Print Test: " + defaultTestName);
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/PrintIcon.gif")));
        setName("PrintTest");
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        OutputLabel.setForeground(new java.awt.Color(153, 51, 0));
        OutputLabel.setText("Output:");
        OutputLabel.setLabelFor(OutputCombo);
        NorthPanel.add(OutputLabel);

        OutputCombo.setBackground(new java.awt.Color(255, 255, 240));
        OutputCombo.setToolTipText("Results as formatted text or comma delimited, or the questions as HTML.");
        // showOutput matches these strings literally; any item other than "HTML" and "Comma
        // Delimited" gives formatted text.
        OutputCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"Formatted Text", "Comma Delimited", "HTML"}));
        OutputCombo.setName("OutputCombo");
        OutputCombo.setPreferredSize(new java.awt.Dimension(180, 25));
        // Each selection rebuilds the pane, discarding edits made to the previous output.
        OutputCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showOutput();
            }
        });
        NorthPanel.add(OutputCombo);

        PrintButton.setBackground(new java.awt.Color(255, 255, 240));
        PrintButton.setForeground(new java.awt.Color(95, 158, 160));
        PrintButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PrintIcon.gif")));
        PrintButton.setText("Print");
        PrintButton.setToolTipText("Print the text shown.");
        PrintButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        PrintButton.setName("PrintButton");
        PrintButton.setPreferredSize(new java.awt.Dimension(100, 35));
        PrintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PrintButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(PrintButton);

        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Exit from this screen.");
        CloseButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CloseButton.setName("CloseButton");
        CloseButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CloseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(CloseButton);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        PrintPane.setBackground(new java.awt.Color(255, 255, 240));
        PrintPane.setMargin(new java.awt.Insets(10, 10, 10, 10));
        PrintPane.setName("PrintPane");
        PrintPane.setSelectionColor(new java.awt.Color(204, 204, 153));
        PrintSP.setViewportView(PrintPane);
        getContentPane().add(PrintSP, java.awt.BorderLayout.CENTER);

        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setForeground(new java.awt.Color(153, 0, 0));
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        getContentPane().add(ErrorMessage, java.awt.BorderLayout.SOUTH);
    }

    // Fills the pane with the output chosen in OutputCombo.
    void showOutput() {
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        ErrorMessage.setText("");
        try {
            if (OutputCombo.getSelectedItem().equals("HTML")) {
                // WriteHTML is constructed only for the file it writes, <test>.htm in DirName,
                // which is then read back.
                new WriteHTML(DirName, defaultTestName, "text/html");
                PrintPane.setContentType("text/html");
                // WriteHTML writes an empty <html> document before each pane's items, and the HTML kit reads no further than the first
                PrintPane.setText(new String(java.nio.file.Files.readAllBytes(new File(DirName, defaultTestName + ".htm").toPath())).replaceAll("(?s)<html>.*?</html>", ""));
            } else {
                // A fresh StyledEditorKit switches the pane back from HTML and gives it a new
                // empty document, so writeResults starts from position 0.
                PrintPane.setEditorKit(new StyledEditorKit());
                writeResults(OutputCombo.getSelectedItem().equals("Comma Delimited"));
            }
        } catch (Exception e) {
            ErrorMessage.setText("Error accessing file: " + e);
            getToolkit().beep();
        }
        // The handler is attached after the content is built, so loading the output cannot itself
        // be undone, and history from the previous output is dropped.
        undo.discardAllEdits();
        PrintPane.getDocument().addUndoableEditListener(new UndoHandler(undo));
        // Caret to the start so the view opens at the top.
        PrintPane.setCaretPosition(0);
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    // Writes each result file of the test into the pane, as columns or comma delimited.
    void writeResults(boolean comma) throws IOException, BadLocationException {
        StyledDocument doc = PrintPane.getStyledDocument();
        SimpleAttributeSet heading = new SimpleAttributeSet();
        StyleConstants.setBold(heading, true);
        StyleConstants.setFontSize(heading, 14);
        StyleConstants.setForeground(heading, new java.awt.Color(153, 51, 0));
        SimpleAttributeSet body = new SimpleAttributeSet();
        StyleConstants.setFontFamily(body, "Monospaced");
        StyleConstants.setFontSize(body, 11);
        doc.insertString(doc.getLength(), "Test: " + defaultTestName + "\n\n", heading);
        boolean found = false;
        for (int f = 0; f < EXTENSIONS.length; f++) {
            File file = new File(DirName, defaultTestName + EXTENSIONS[f]);
            if (!file.exists()) continue;
            found = true;
            String[] heads = HEADINGS[f];
            String kinds = RECORDS[f];
            // Every file in comma mode, and any file with fewer than 10 headings, comes out as one
            // row per record; only the biographical file in formatted mode uses labelled blocks.
            boolean table = comma || heads.length < 10;
            StringBuffer text = new StringBuffer();
            if (table) text.append(row(heads, comma));
            DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // available() > 0 serves as the end-of-file test; a truncated last record throws
            // EOFException, which showOutput reports.
            while (in.available() > 0) {
                String[] values = new String[kinds.length()];
                for (int k = 0; k < values.length; k++) {
                    switch (kinds.charAt(k)) {
                        case 'I': values[k] = "" + in.readInt(); break;
                        case 'D': values[k] = "" + in.readDouble(); break;
                        // In comma mode, text fields are quoted with inner quotes doubled, so He
                        // said "hi" becomes "He said ""hi""". Numbers stay unquoted.
                        default: values[k] = comma ? "\"" + in.readUTF().replaceAll("\"", "\"\"") + "\"" : in.readUTF();
                    }
                }
                if (table) {
                    text.append(row(values, comma));
                } else {
                    // Biographical details: one block of labelled lines per run.
                    for (int k = 0; k < values.length; k++)
                        if (values[k].length() > 0) text.append(pad(heads[k] + ":", 16) + values[k] + "\n");
                    text.append("\n");
                }
            }
            in.close();
            // Each section is inserted only after its whole file has been read, so a failure part
            // way through adds nothing from that file.
            doc.insertString(doc.getLength(), TITLES[f] + "\n", heading);
            doc.insertString(doc.getLength(), text.toString() + "\n", body);
        }
        if (!found) doc.insertString(doc.getLength(), "No results recorded.\n", body);
    }

    /**
     * Formatted rows pad each value to 12 characters plus a space, giving 13-character columns;
     * longer values are not cut and push later columns right. Comma rows put commas only between
     * values.
     */
    static String row(String[] values, boolean comma) {
        StringBuffer line = new StringBuffer();
        for (int k = 0; k < values.length; k++) {
            if (comma) line.append(k > 0 ? "," : "").append(values[k]);
            else line.append(pad(values[k], 12)).append(" ");
        }
        return line.append("\n").toString();
    }

    /**
     * Only adds spaces; text already at or past the width is returned unchanged.
     */
    static String pad(String text, int width) {
        StringBuffer padded = new StringBuffer(text);
        while (padded.length() < width) padded.append(' ');
        return padded.toString();
    }

    private void PrintButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // JTextPane.print shows a print dialog and returns false when it is cancelled; each
            // press overwrites the flag, so cancelling after a successful print clears it.
            printed = PrintPane.print();
        } catch (PrinterException e) {
            ErrorMessage.setText("Print failed: " + e);
            getToolkit().beep();
        }
    }

    private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Sends id 0 if the last print went ahead and 2 otherwise, matching fireEvent's two cases.
        fireEvent(new AnswerEvent(this, printed ? 0 : 2, DirName, defaultTestName, false, false, testType));
        dispose();
    }

    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {
        // Undo/redo trigged as a pseudo action by TestKitFrame
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                // UndoManager throws when there is nothing to undo; that is reported in the status
                // line instead.
                undo.undo();
            } catch (Exception e) {
                ErrorMessage.setText("Unable to undo.");
            }
            // Announces the request as handled with a true-to-false change, then publishes whether
            // more undo and redo are possible as client properties.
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
     * A missing or unreadable help set is only printed, and the frame works without the help key.
     */
    protected void createHelp() {
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            // Ties the help key on the root pane to the "Print Test" help ID.
            m_hb.enableHelpKey(getRootPane(), "Print Test", m_hs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel OutputLabel;
    private javax.swing.JComboBox OutputCombo;
    private javax.swing.JButton PrintButton;
    private javax.swing.JButton CloseButton;
    private javax.swing.JScrollPane PrintSP;
    private javax.swing.JTextPane PrintPane;
    private javax.swing.JTextField ErrorMessage;
}
