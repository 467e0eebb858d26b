/*
 * Written from its callers (TestKitFrame Find and Replace, FindDialogWindowListener), not the original FindDialog.
 * Finds and replaces text in the owner's current text component (owner.m_monitor) and shows each
 * match with owner.setSelection. Tab 0 is Find, tab 1 is Replace.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Modeless dialog that reads the owner's m_monitor afresh at every action, so it searches
 * whichever text component is current then.
 */
public class FindDialog extends JDialog {

    protected TestKitFrame m_owner;

    /** Creates the dialog; it searches whatever text component the owner's m_monitor holds at the time.
     * @param owner the TestKit window.
     * @param monitor the text component to search (the owner's m_monitor).
     * @param index the tab to show: 0 Find, 1 Replace.
     */
    public FindDialog(TestKitFrame owner, JTextComponent monitor, int index) {
        // false makes the dialog modeless, letting the user edit the owner's text while it stays
        // open.
        super(owner, "Find and Replace", false);
        m_owner = owner;
        initComponents();
        addWindowListener(new FindDialogWindowListener(this));
        // Needs FindTabs, so it must follow initComponents.
        setSelectedIndex(index);
        pack();
    }

    // Declaration of the components for the class
    private JTabbedPane FindTabs;
    private JTextField FindField;
    private JTextField FindField2;
    private JTextField ReplaceField;
    private JCheckBox MatchCaseCB;
    private JCheckBox WholeWordCB;

    private void initComponents() {
        FindTabs = new JTabbedPane();
        FindField = new JTextField(20);
        FindField2 = new JTextField(20);
        // Both Find fields share one document, so text typed on either tab is the same key and the
        // actions can read FindField alone.
        FindField2.setDocument(FindField.getDocument());
        ReplaceField = new JTextField(20);
        MatchCaseCB = new JCheckBox("Match case");
        WholeWordCB = new JCheckBox("Whole words only");

        setName("FindDialog");
        getContentPane().setBackground(new java.awt.Color(204, 204, 153));
        FindTabs.setBackground(new java.awt.Color(204, 204, 153));

        JPanel findPanel = new JPanel(new java.awt.GridBagLayout());
        findPanel.setBackground(new java.awt.Color(255, 228, 196));
        addRow(findPanel, 0, "Find what:", FindField);
        JPanel findButtons = new JPanel();
        findButtons.setOpaque(false);
        findButtons.add(button("Find Next", "Find the next match after the cursor.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                findNext();
            }
        }));
        findButtons.add(button("Close", "Exit from this window.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeDialog(null);
            }
        }));
        addRow(findPanel, 2, null, findButtons);
        FindTabs.addTab("Find", findPanel);

        JPanel replacePanel = new JPanel(new java.awt.GridBagLayout());
        replacePanel.setBackground(new java.awt.Color(255, 228, 196));
        addRow(replacePanel, 0, "Find what:", FindField2);
        addRow(replacePanel, 1, "Replace with:", ReplaceField);
        JPanel replaceButtons = new JPanel();
        replaceButtons.setOpaque(false);
        replaceButtons.add(button("Find Next", "Find the next match after the cursor.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                findNext();
            }
        }));
        replaceButtons.add(button("Replace", "Replace the selected match and find the next.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                replace();
            }
        }));
        replaceButtons.add(button("Replace All", "Replace every match.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                replaceAll();
            }
        }));
        replaceButtons.add(button("Close", "Exit from this window.", new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeDialog(null);
            }
        }));
        addRow(replacePanel, 2, null, replaceButtons);
        FindTabs.addTab("Replace", replacePanel);

        JPanel options = new JPanel();
        options.setBackground(new java.awt.Color(204, 204, 153));
        MatchCaseCB.setOpaque(false);
        WholeWordCB.setOpaque(false);
        options.add(MatchCaseCB);
        options.add(WholeWordCB);

        getContentPane().add(FindTabs, java.awt.BorderLayout.CENTER);
        getContentPane().add(options, java.awt.BorderLayout.SOUTH);
    }

    /**
     * A labelled row puts the label and then the field in the next cell of the same grid row; a
     * row with no label lets the field span both cells.
     */
    private void addRow(JPanel panel, int row, String label, java.awt.Component field) {
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.gridy = row;
        c.insets = new java.awt.Insets(5, 5, 5, 5);
        c.anchor = java.awt.GridBagConstraints.WEST;
        if (label != null) {
            JLabel l = new JLabel(label);
            l.setForeground(new java.awt.Color(153, 51, 0));
            panel.add(l, c);
        }
        else
            c.gridwidth = 2;
        panel.add(field, c);
    }

    private JButton button(String text, String tip, ActionListener action) {
        JButton b = new JButton(text);
        b.setBackground(new java.awt.Color(255, 255, 240));
        b.setForeground(new java.awt.Color(95, 158, 160));
        b.setToolTipText(tip);
        b.addActionListener(action);
        return b;
    }

    /** Shows the Find (0) or the Replace (1) tab. */
    public void setSelectedIndex(int index) {
        FindTabs.setSelectedIndex(index);
    }

    /** Keeps the owner's selection visible while this dialog has the focus. */
    void formWindowActivated(WindowEvent evt) {
        // Swing's caret hides the selection when its component loses focus, so it is made visible
        // again to keep the current match shown while typing here.
        m_owner.m_monitor.getCaret().setSelectionVisible(true);
        (FindTabs.getSelectedIndex() == 0 ? FindField : FindField2).requestFocus();
    }

    /** The owner's text component takes the focus back and shows its own selection. */
    void formWindowDeactivated(WindowEvent evt) {
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /** Position of the next match at or after start, or -1. */
    private int find(String text, String key, int start) {
        // Both strings are lowered so the comparison ignores case while indexOf still returns
        // positions in the shown text.
        if (!MatchCaseCB.isSelected()) {
            text = text.toLowerCase();
            key = key.toLowerCase();
        }
        int pos = text.indexOf(key, start);
        // A hit touching a letter or digit on either side is skipped and the search resumes one
        // past it: key "cat" in "concat cat" is first found at 3, rejected for the 'n' before it,
        // then found at 7 with a space before and the text's end after.
        while (pos >= 0 && WholeWordCB.isSelected()
                && ((pos > 0 && Character.isLetterOrDigit(text.charAt(pos - 1)))
                || (pos + key.length() < text.length() && Character.isLetterOrDigit(text.charAt(pos + key.length())))))
            pos = text.indexOf(key, pos + 1);
        return pos;
    }

    /**
     * The whole text is read on each call, so every search sees edits made since the last one.
     */
    private String documentText() {
        Document doc = m_owner.m_monitor.getDocument();
        try {
            return doc.getText(0, doc.getLength());
        } catch (BadLocationException e) {
            // An empty text makes find return -1, since callers have already rejected an empty
            // key.
            return "";
        }
    }

    /** Selects the next match after the selection; false if there is none. */
    private boolean findNext() {
        String key = FindField.getText();
        if (key.length() == 0) {
            getToolkit().beep();
            return false;
        }
        // Starting at the selection end moves repeated Find Next past the match just selected;
        // there is no wrap to the start, so reaching the end reports "not found".
        int pos = find(documentText(), key, m_owner.m_monitor.getSelectionEnd());
        if (pos < 0) {
            JOptionPane.showMessageDialog(this, "\"" + key + "\" not found.", "Find", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // The selection spans the key's length.
        m_owner.setSelection(pos, pos + key.length(), false);
        m_owner.m_monitor.getCaret().setSelectionVisible(true);
        return true;
    }

    /** Replaces the selection if it is a match, then finds the next one. */
    private void replace() {
        String key = FindField.getText();
        JTextComponent monitor = m_owner.m_monitor;
        int p0 = monitor.getSelectionStart();
        // Only a selection that is exactly a match is replaced; otherwise the first press merely
        // finds a match, and the next press replaces it.
        if (key.length() > 0 && monitor.getSelectionEnd() - p0 == key.length()
                && find(documentText(), key, p0) == p0)
            monitor.replaceSelection(ReplaceField.getText());
        findNext();
    }

    /** Replaces every match from the start of the text. */
    private void replaceAll() {
        String key = FindField.getText();
        JTextComponent monitor = m_owner.m_monitor;
        // An empty key would match at every position, so it is refused along with read-only text.
        if (key.length() == 0 || !monitor.isEditable()) {
            getToolkit().beep();
            return;
        }
        String replacement = ReplaceField.getText();
        int count = 0;
        int pos = find(documentText(), key, 0);
        while (pos >= 0) {
            // Each match is selected and then replaced, so the owner's text changes once for every
            // match.
            monitor.select(pos, pos + key.length());
            monitor.replaceSelection(replacement);
            count++;
            // The text is reread after each change and the search resumes after the inserted text:
            // replacing "a" with "aa" in "a a" gives "aa a", resumes at 2, finds 3, gives "aa aa",
            // resumes at 5 and stops with count 2, never matching its own insertions.
            pos = find(documentText(), key, pos + replacement.length());
        }
        JOptionPane.showMessageDialog(this, count + " replacement(s) made.", "Replace", JOptionPane.INFORMATION_MESSAGE);
    }
}
