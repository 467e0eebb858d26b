/*
 * Written from its caller (ViewTestItem MoveButtonActionPerformed), not the original MoveImage.
 * Modal dialog in the manner of CropImage/ScaleImage: choose a component of the item, give it new
 * coordinates, Accept. getCoords() returns { x, y, moveFlag, buttonSeparation, saveFlag } with the
 * caller's move flags: 0 question, 1 graphic, 2 sound, 3 title, 4 date, 5 options, 6 rankings,
 * 7 parties, 9 + buttons, 10 - buttons, 11 answer area, 12 rank labels, 13/14 - and + buttons back
 * to their default places; saveFlag is 1 after Accept, 0 after Cancel.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Serves five item layouts from one dialog. Each constructor hands init three parallel arrays: the
 * combo box entries, their move flags and their current places. The selected index picks from all
 * three.
 */
public class MoveImage extends JDialog {

    /**
     * Set only by a valid Accept; Cancel or closing leaves them at their last values, which is 0
     * for a new dialog.
     */
    public int coordX;
    public int coordY;
    /**
     * Updated on every selection, so it reflects the choice shown even after Cancel.
     */
    public int moveFlag;
    /**
     * Starts at 40, or 60 for election items, and is replaced by the separation field on Accept.
     */
    public int buttonSeparation = 40;
    /**
     * 1 only after a valid Accept, otherwise 0.
     */
    public int saveFlag = 0;
    /**
     * Item file suffix; ".elt", ".elp" and ".eli" make the + and - buttons count as groups that
     * take a separation.
     */
    public String fileType;

    /**
     * Page size; X may not exceed its width, while Y has no upper check.
     */
    private Dimension size;
    /**
     * Parallel arrays of equal length, indexed by the combo box selection.
     */
    private String[] names;
    private int[] flags;
    private Point[] points;

    /** Album page: question, graphic, sound, title and date. */
    public MoveImage(Dimension d, Point question, Point graphic, Point sound, Point title, Point date,
                     String suffix, Frame parent, boolean modal) {
        super(parent, modal);
        init(d, suffix, new String[] { "Question", "Graphic", "Sound", "Title", "Date" },
             new int[] { 0, 1, 2, 3, 4 }, new Point[] { question, graphic, sound, title, date });
    }

    /** Qualitative item: question, graphic, sound and answer area. */
    public MoveImage(Dimension d, Point question, Point graphic, Point sound, String suffix, Point answer,
                     Frame parent, boolean modal) {
        super(parent, modal);
        init(d, suffix, new String[] { "Question", "Graphic", "Sound", "Answer Area" },
             new int[] { 0, 1, 2, 11 }, new Point[] { question, graphic, sound, answer });
    }

    /** Title page: question, graphic, sound and title. */
    public MoveImage(Dimension d, Point question, Point graphic, Point sound, Point title, String suffix,
                     Frame parent, boolean modal) {
        super(parent, modal);
        init(d, suffix, new String[] { "Question", "Graphic", "Sound", "Title" },
             new int[] { 0, 1, 2, 3 }, new Point[] { question, graphic, sound, title });
    }

    /** Practice, test and survey items: question, graphic, sound, options and the + and - buttons. */
    public MoveImage(Dimension d, Point question, Point graphic, Point sound, Point option, Point increment,
                     Point decrement, String suffix, Frame parent, boolean modal) {
        super(parent, modal);
        // The two default choices reuse the increment and decrement places; flag 14 sends the +
        // buttons and flag 13 the - buttons back to their defaults.
        init(d, suffix, new String[] { "Question", "Graphic", "Sound", "Options", "+ Button", "- Button",
                                       "+ Button to default", "- Button to default" },
             new int[] { 0, 1, 2, 5, 9, 10, 14, 13 },
             new Point[] { question, graphic, sound, option, increment, decrement, increment, decrement });
    }

    /** Election items: question, graphic, sound, rank labels, rankings, parties and the + and - buttons. */
    public MoveImage(Dimension d, Point question, Point graphic, Point sound, Point option, Point rank,
                     Point party, Point increment, Point decrement, String suffix, Frame parent, boolean modal) {
        super(parent, modal);
        // Set before init so the separation field shows 60 rather than 40.
        buttonSeparation = 60;
        init(d, suffix, new String[] { "Question", "Graphic", "Sound", "Rank Labels", "Rankings", "Parties",
                                       "+ Buttons", "- Buttons" },
             new int[] { 0, 1, 2, 12, 6, 7, 9, 10 },
             new Point[] { question, graphic, sound, option, rank, party, increment, decrement });
    }

    /**
     * pack must run before addArrows, because the arrows are placed from each field's bounds, and
     * the layout sets those only during pack.
     */
    private void init(Dimension d, String suffix, String[] names, int[] flags, Point[] points) {
        size = d;
        fileType = suffix;
        this.names = names;
        this.flags = flags;
        this.points = points;
        initComponents();
        pack();

        addArrows(XField, 0);
        addArrows(YField, 1);
        addArrows(SeparationField, 2);
        SeparationField.setText("" + buttonSeparation);
        for (int i = 0; i < names.length; i++)
            ComponentCB.addItem(names[i]);
        // Called directly so the fields show the first entry's place and moveFlag is set before
        // any user choice.
        ComponentCBActionPerformed(null);
    }

    /**
     * Puts an up arrow and a down arrow right of the field, 3 above and 12 below its top, each
     * stepping the field by one.
     */
    private void addArrows(JTextField field, final int which) {
        BasicArrowButton up = new BasicArrowButton(BasicArrowButton.NORTH);
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(which, 1);
            }
        });
        BasicArrowButton down = new BasicArrowButton(BasicArrowButton.SOUTH);
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                step(which, -1);
            }
        });
        CentrePanel.add(up, new AbsoluteConstraints(field.getX() + field.getWidth(), field.getY() - 3, -1, -1));
        CentrePanel.add(down, new AbsoluteConstraints(field.getX() + field.getWidth(), field.getY() + 12, -1, -1));
    }

    // Declaration of the components for the class
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JComboBox ComponentCB;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel XLabel;
    private javax.swing.JTextField XField;
    private javax.swing.JLabel YLabel;
    private javax.swing.JTextField YField;
    private javax.swing.JLabel SeparationLabel;
    private javax.swing.JTextField SeparationField;
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;

    /** This method is called from within the constructor to
     * initialise the dialog.
     */
    private void initComponents() {
        NorthPanel = new javax.swing.JPanel();
        ComponentCB = new javax.swing.JComboBox();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        XLabel = new javax.swing.JLabel();
        XField = new javax.swing.JTextField();
        YLabel = new javax.swing.JLabel();
        YField = new javax.swing.JTextField();
        SeparationLabel = new javax.swing.JLabel();
        SeparationField = new javax.swing.JTextField();
        ErrorMessage = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setTitle("Move");
        setName("MoveImage");
        // Closing from the window frame goes through closeDialog, so the result reads as
        // cancelled.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(360, 40));
        ComponentCB.setBackground(new java.awt.Color(255, 255, 240));
        ComponentCB.setForeground(new java.awt.Color(95, 158, 160));
        ComponentCB.setName("ComponentCB");
        ComponentCB.setToolTipText("The part of the item to move.");
        ComponentCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ComponentCBActionPerformed(evt);
            }
        });
        NorthPanel.add(ComponentCB);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 120));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(255, 228, 196));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(390, 120));

        XLabel.setForeground(new java.awt.Color(153, 51, 0));
        XLabel.setText("X");
        CentrePanel.add(XLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 15, -1, -1));
        // Number fields sit at X (60,10), Y (200,10) and separation (100,45) on the absolute
        // layout.
        field(XField, 60, 10);

        YLabel.setForeground(new java.awt.Color(153, 51, 0));
        YLabel.setText("Y");
        CentrePanel.add(YLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 15, -1, -1));
        field(YField, 200, 10);

        SeparationLabel.setForeground(new java.awt.Color(153, 51, 0));
        SeparationLabel.setText("Separation");
        CentrePanel.add(SeparationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));
        field(SeparationField, 100, 45);
        SeparationField.setToolTipText("Space between the buttons or labels of a group.");

        ErrorMessage.setBackground(new java.awt.Color(255, 228, 196));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(360, 20));
        CentrePanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, -1, -1));

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setPreferredSize(new java.awt.Dimension(10, 120));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(360, 45));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Move to these coordinates.");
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
        CancelButton.setToolTipText("Cancel");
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
     * Styles a number field and adds it to the centre panel at the given position.
     */
    private void field(JTextField field, int x, int y) {
        field.setBackground(new java.awt.Color(255, 255, 240));
        field.setFont(new java.awt.Font("Dialog", 1, 12));
        field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        field.setPreferredSize(new java.awt.Dimension(50, 25));
        field.setSelectionColor(new java.awt.Color(204, 204, 153));
        CentrePanel.add(field, new org.netbeans.lib.awtextra.AbsoluteConstraints(x, y, -1, -1));
    }

    /** Shows the place of the chosen component; coordinates do not apply to the "to default" choices,
     * the separation only to groups. */
    private void ComponentCBActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        int i = ComponentCB.getSelectedIndex();
        moveFlag = flags[i];
        // A component with no recorded place starts at 0,0.
        Point p = points[i] == null ? new Point(0, 0) : points[i];
        XField.setText("" + p.x);
        YField.setText("" + p.y);
        // Groups are options, rankings, parties, rank labels and the - buttons back to default.
        // The + and - buttons count only for election suffixes: flag 9 with ".elt" enables the
        // separation, while the same flag with another suffix does not.
        boolean group = moveFlag == 5 || moveFlag == 6 || moveFlag == 7 || moveFlag == 12 || moveFlag == 13
            || ((moveFlag == 9 || moveFlag == 10) && (fileType.equals(".elt") || fileType.equals(".elp") || fileType.equals(".eli")));
        // The default choices disable X and Y, but Accept still reads and checks them.
        XField.setEnabled(moveFlag != 13 && moveFlag != 14);
        YField.setEnabled(moveFlag != 13 && moveFlag != 14);
        SeparationField.setEnabled(group);
    }

    /** Reads a field; -1 and an error message if it is not a number. */
    private int value(JTextField field) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException e) {
            ErrorMessage.setText("Invalid number.");
            getToolkit().beep();
            return -1;
        }
    }

    /** Arrow buttons: X (0), Y (1) or separation (2) up or down by one. */
    private void step(int which, int by) {
        ErrorMessage.setText("");
        JTextField field = which == 0 ? XField : which == 1 ? YField : SeparationField;
        int v = value(field);
        if (v < 0)
            return;
        if (v + by < 0 || (which == 0 && v + by > size.width)) {
            ErrorMessage.setText("Coordinate outside the page.");
            getToolkit().beep();
            return;
        }
        field.setText("" + (v + by));
    }

    /**
     * All three fields are read whatever is enabled, so an invalid separation blocks Accept even
     * for a component that ignores it. An X beyond the width, e.g. 820 on an 800-wide page, keeps
     * the dialog open with a message.
     */
    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        int x = value(XField);
        int y = value(YField);
        int separation = value(SeparationField);
        if (x < 0 || y < 0 || separation < 0)
            return;
        if (x > size.width) {
            ErrorMessage.setText("X is beyond the width of the page.");
            getToolkit().beep();
            return;
        }
        coordX = x;
        coordY = y;
        buttonSeparation = separation;
        saveFlag = 1;
        dispose();
    }

    /**
     * Keeps the previous coordinates; only saveFlag tells the caller to ignore them.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        saveFlag = 0;
        dispose();
    }

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        saveFlag = 0;
        setVisible(false);
        dispose();
    }

    /** The move: { x, y, moveFlag, buttonSeparation, saveFlag }. */
    public int[] getCoords() {
        int[] values = new int[5];
        values[0] = coordX;
        values[1] = coordY;
        values[2] = moveFlag;
        values[3] = buttonSeparation;
        values[4] = saveFlag;
        return values;
    }
}
