/*
 * Written from its caller (TestKitFrame ParagraphEditActionPerformed), not the original ParagraphFrame.
 * Non-modal: the caller fills it with setAttributes and shows it; OK or Cancel disposes it, and the
 * caller's windowClosed applies getAttributes (line spacing, space above/below, indents, alignment)
 * as paragraph attributes when getOption() is OK_OPTION.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class ParagraphFrame extends JDialog {

    /**
     * Starts as cancel, so closing through the window or the Cancel button leaves it unchanged;
     * only a successful OK sets OK_OPTION.
     */
    protected int m_option = JOptionPane.CANCEL_OPTION;
    /**
     * Null until OK succeeds, so getAttributes returns null after a cancel.
     */
    protected MutableAttributeSet m_attributes;

    /**
     * Listed in the order of StyleConstants.ALIGN_LEFT (0), ALIGN_CENTER (1), ALIGN_RIGHT (2) and
     * ALIGN_JUSTIFIED (3), so a combo index is used directly as an alignment value and back.
     */
    static final String[] ALIGNMENTS = { "Left", "Centre", "Right", "Justified" };

    /** Creates the dialog.
     * @param owner the TestKit window.
     */
    public ParagraphFrame(TestKitFrame owner) {
        // Non-modal, so showing the dialog returns at once; results can be read only after it is
        // disposed.
        super(owner, "Paragraph", false);
        // Closing the window disposes it exactly as Cancel does, leaving the option at cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        initComponents();
        // pack must come before setLocationRelativeTo so that centring uses the dialog's real
        // size.
        pack();
        setLocationRelativeTo(owner);
    }

    // Declaration of the components for the class
    private JTextField LineSpacingField;
    private JTextField SpaceAboveField;
    private JTextField SpaceBelowField;
    private JTextField LeftIndentField;
    private JTextField RightIndentField;
    private JTextField FirstIndentField;
    private JComboBox AlignmentCB;
    private JLabel ErrorMessage;

    private void initComponents() {
        LineSpacingField = new JTextField(5);
        SpaceAboveField = new JTextField(5);
        SpaceBelowField = new JTextField(5);
        LeftIndentField = new JTextField(5);
        RightIndentField = new JTextField(5);
        FirstIndentField = new JTextField(5);
        AlignmentCB = new JComboBox(ALIGNMENTS);
        // A single space keeps the label's height in the layout, so the dialog does not change
        // size when an error appears.
        ErrorMessage = new JLabel(" ");

        setName("ParagraphFrame");
        // Zero rows means as many as needed, with four columns, so the label and field pairs sit
        // two per row. The seven pairs give four rows, with the last one half filled.
        JPanel CentrePanel = new JPanel(new java.awt.GridLayout(0, 4, 5, 5));
        CentrePanel.setBackground(new java.awt.Color(255, 228, 196));
        CentrePanel.setBorder(new javax.swing.border.EmptyBorder(10, 10, 10, 10));
        CentrePanel.add(label("Line spacing"));
        CentrePanel.add(LineSpacingField);
        CentrePanel.add(label("Left indent"));
        CentrePanel.add(LeftIndentField);
        CentrePanel.add(label("Space above"));
        CentrePanel.add(SpaceAboveField);
        CentrePanel.add(label("Right indent"));
        CentrePanel.add(RightIndentField);
        CentrePanel.add(label("Space below"));
        CentrePanel.add(SpaceBelowField);
        CentrePanel.add(label("First line indent"));
        CentrePanel.add(FirstIndentField);
        CentrePanel.add(label("Alignment"));
        CentrePanel.add(AlignmentCB);

        ErrorMessage.setForeground(new java.awt.Color(153, 0, 0));
        ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(2, 10, 2, 10));

        JPanel SouthPanel = new JPanel();
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        JButton ok = button("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OKButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(ok);
        JButton cancel = button("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        SouthPanel.add(cancel);

        getContentPane().setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
        getContentPane().add(ErrorMessage, java.awt.BorderLayout.NORTH);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    private JLabel label(String text) {
        JLabel l = new JLabel(text);
        l.setForeground(new java.awt.Color(153, 51, 0));
        return l;
    }

    private JButton button(String text) {
        JButton b = new JButton(text);
        b.setBackground(new java.awt.Color(255, 255, 240));
        b.setForeground(new java.awt.Color(95, 158, 160));
        return b;
    }

    /** Reads the fields into the attributes and closes; a bad number keeps the dialog open. */
    private void OKButtonActionPerformed(ActionEvent evt) {
        // A fresh set is built on each press. All six fields are parsed before any state changes,
        // so one bad field leaves m_attributes and m_option as they were.
        MutableAttributeSet a = new SimpleAttributeSet();
        try {
            // An empty or non-numeric field throws NumberFormatException: for example, "" trims to
            // "" and fails. Values such as "-2" or "1.5e1" parse without complaint.
            StyleConstants.setLineSpacing(a, Float.parseFloat(LineSpacingField.getText().trim()));
            StyleConstants.setSpaceAbove(a, Float.parseFloat(SpaceAboveField.getText().trim()));
            StyleConstants.setSpaceBelow(a, Float.parseFloat(SpaceBelowField.getText().trim()));
            StyleConstants.setLeftIndent(a, Float.parseFloat(LeftIndentField.getText().trim()));
            StyleConstants.setRightIndent(a, Float.parseFloat(RightIndentField.getText().trim()));
            StyleConstants.setFirstLineIndent(a, Float.parseFloat(FirstIndentField.getText().trim()));
        } catch (NumberFormatException e) {
            ErrorMessage.setText("Invalid number.");
            getToolkit().beep();
            return;
        }
        // Reached only if all six numbers parsed; the combo index becomes the alignment constant.
        StyleConstants.setAlignment(a, AlignmentCB.getSelectedIndex());
        m_attributes = a;
        m_option = JOptionPane.OK_OPTION;
        dispose();
    }

    /** Shows the paragraph attributes of the text at the caret. */
    public void setAttributes(AttributeSet a) {
        // Concatenating with "" gives text such as "0.0", which parses back through OK.
        // StyleConstants getters return their defaults (0 for these floats and ALIGN_LEFT for
        // alignment) when an attribute is absent.
        LineSpacingField.setText("" + StyleConstants.getLineSpacing(a));
        SpaceAboveField.setText("" + StyleConstants.getSpaceAbove(a));
        SpaceBelowField.setText("" + StyleConstants.getSpaceBelow(a));
        LeftIndentField.setText("" + StyleConstants.getLeftIndent(a));
        RightIndentField.setText("" + StyleConstants.getRightIndent(a));
        FirstIndentField.setText("" + StyleConstants.getFirstLineIndent(a));
        // The alignment must lie between 0 and 3; setSelectedIndex throws IllegalArgumentException
        // for any value outside the combo's range.
        AlignmentCB.setSelectedIndex(StyleConstants.getAlignment(a));
    }

    /** The paragraph attributes chosen (set when OK is pressed). */
    public AttributeSet getAttributes() {
        // Null unless OK was pressed with valid numbers.
        return m_attributes;
    }

    /** JOptionPane.OK_OPTION if the user pressed OK, else JOptionPane.CANCEL_OPTION. */
    public int getOption() {
        // Check this before calling getAttributes, since cancel leaves the attributes null.
        return m_option;
    }
}
