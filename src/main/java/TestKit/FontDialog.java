/*
 * Written from its caller (TestKitFrame DefineTextEditActionPerformed), not the original FontDialog.
 * Modal: the caller fills it with setAttributes, shows it, and on OK_OPTION applies getAttributes
 * (font family, size, bold, italic, underline) to the selected text.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Modal dialog: a caller's setVisible(true) blocks until OK or Cancel disposes it, and getOption
 * then reports which button was pressed.
 */
public class FontDialog extends JDialog {

    /**
     * Starts as CANCEL_OPTION, so closing the window with its frame reads as a cancel because
     * nothing sets the field then; only a button changes it.
     */
    protected int m_option = JOptionPane.CANCEL_OPTION;

    /** Creates the dialog.
     * @param owner the TestKit window.
     * @param names the font family names.
     * @param sizes the font sizes offered (the size box also takes a typed size).
     */
    public FontDialog(TestKitFrame owner, String[] names, String[] sizes) {
        // The third argument, true, makes the dialog modal.
        super(owner, "Font", true);
        initComponents(names, sizes);
        // Packed after the components exist, so the dialog takes their preferred sizes, including
        // the 300 by 70 preview.
        pack();
    }

    // Declaration of the components for the class
    private JComboBox FontNameCB;
    private JComboBox FontSizeCB;
    private JCheckBox BoldCB;
    private JCheckBox ItalicCB;
    private JCheckBox UnderlineCB;
    private JLabel Preview;

    private void initComponents(String[] names, String[] sizes) {
        FontNameCB = new JComboBox(names);
        FontSizeCB = new JComboBox(sizes);
        // Editable, so a size that is not in the list can be typed; the typed text comes back from
        // getSelectedItem and is parsed in updatePreview and getAttributes.
        FontSizeCB.setEditable(true);
        BoldCB = new JCheckBox("Bold");
        ItalicCB = new JCheckBox("Italic");
        UnderlineCB = new JCheckBox("Underline");
        Preview = new JLabel("AaBbYyZz 123", JLabel.CENTER);

        setName("FontDialog");
        // One shared listener refreshes the preview whenever any of the five controls changes.
        ActionListener update = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updatePreview();
            }
        };

        // Two columns with as many rows as needed: the Font and Size headings, then the two boxes,
        // then the three style boxes filling the grid row by row (Bold and Italic, then
        // Underline).
        JPanel CentrePanel = new JPanel(new java.awt.GridLayout(0, 2, 5, 5));
        CentrePanel.setBackground(new java.awt.Color(255, 228, 196));
        CentrePanel.setBorder(new javax.swing.border.EmptyBorder(10, 10, 10, 10));
        CentrePanel.add(label("Font"));
        CentrePanel.add(label("Size"));
        CentrePanel.add(FontNameCB);
        CentrePanel.add(FontSizeCB);
        JCheckBox[] styles = { BoldCB, ItalicCB, UnderlineCB };
        for (int i = 0; i < styles.length; i++) {
            // Transparent, so the panel's colour shows behind each check box.
            styles[i].setOpaque(false);
            styles[i].addActionListener(update);
            CentrePanel.add(styles[i]);
        }
        FontNameCB.addActionListener(update);
        FontSizeCB.addActionListener(update);

        Preview.setOpaque(true);
        Preview.setBackground(new java.awt.Color(255, 255, 240));
        Preview.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        Preview.setPreferredSize(new java.awt.Dimension(300, 70));

        JPanel SouthPanel = new JPanel();
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.add(button("OK", JOptionPane.OK_OPTION));
        SouthPanel.add(button("Cancel", JOptionPane.CANCEL_OPTION));

        getContentPane().setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.NORTH);
        getContentPane().add(Preview, java.awt.BorderLayout.CENTER);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    private JLabel label(String text) {
        JLabel l = new JLabel(text);
        l.setForeground(new java.awt.Color(153, 51, 0));
        return l;
    }

    /**
     * Builds a button that stores its option in m_option and then disposes the dialog, which ends
     * the caller's modal setVisible call.
     */
    private JButton button(String text, final int option) {
        JButton b = new JButton(text);
        b.setBackground(new java.awt.Color(255, 255, 240));
        b.setForeground(new java.awt.Color(95, 158, 160));
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_option = option;
                dispose();
            }
        });
        return b;
    }

    private void updatePreview() {
        // 12 is kept when the size text is not a whole number, for example "10.5" or "abc".
        int size = 12;
        try {
            size = Integer.parseInt(FontSizeCB.getSelectedItem().toString().trim());
        } catch (NumberFormatException ignore) {
        }
        // Bold and italic combine by OR, so both checked gives BOLD | ITALIC; Font has no
        // underline bit.
        int style = (BoldCB.isSelected() ? java.awt.Font.BOLD : 0) | (ItalicCB.isSelected() ? java.awt.Font.ITALIC : 0);
        Preview.setFont(new java.awt.Font((String) FontNameCB.getSelectedItem(), style, size));
        // Because Font has no underline style, underline is previewed by wrapping the sample in an
        // HTML u tag.
        Preview.setText(UnderlineCB.isSelected() ? "<html><u>AaBbYyZz 123</u></html>" : "AaBbYyZz 123");
    }

    /** Shows the attributes of the text at the caret. */
    public void setAttributes(AttributeSet a) {
        // An uneditable combo box keeps its previous choice when the family is not among the names
        // it was given.
        FontNameCB.setSelectedItem(StyleConstants.getFontFamily(a));
        // The size goes in as text, so 14 becomes "14" to match the String entries in sizes; the
        // editable box shows it even when it is not listed.
        FontSizeCB.setSelectedItem(Integer.toString(StyleConstants.getFontSize(a)));
        BoldCB.setSelected(StyleConstants.isBold(a));
        ItalicCB.setSelected(StyleConstants.isItalic(a));
        UnderlineCB.setSelected(StyleConstants.isUnderline(a));
        // Refreshed once at the end, so the preview reflects all five values together.
        updatePreview();
    }

    /** The character attributes chosen. */
    public AttributeSet getAttributes() {
        // Returns a new set holding the family, bold, italic and underline; the size is added only
        // when its text parses as an integer, so a bad size is left out instead of raising an
        // error.
        MutableAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setFontFamily(a, (String) FontNameCB.getSelectedItem());
        try {
            StyleConstants.setFontSize(a, Integer.parseInt(FontSizeCB.getSelectedItem().toString().trim()));
        } catch (NumberFormatException ignore) {
        }
        StyleConstants.setBold(a, BoldCB.isSelected());
        StyleConstants.setItalic(a, ItalicCB.isSelected());
        StyleConstants.setUnderline(a, UnderlineCB.isSelected());
        return a;
    }

    /** JOptionPane.OK_OPTION if the user pressed OK, else JOptionPane.CANCEL_OPTION. */
    public int getOption() {
        return m_option;
    }
}
