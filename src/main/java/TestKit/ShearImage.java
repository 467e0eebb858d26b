/*
 * Collects a shear direction, a shear amount and X and Y translations, and keeps them as floats in
 * public fields. Pressing Enter in a text field parses that field into its value. The arrow
 * buttons step a value by one and rewrite the field text. Accept sets the direction and re-parses
 * all three fields before disposing the dialog, while Cancel zeroes only the shear amount and
 * closing the window changes no value. getShear copies the four values into an array, and JavaHelp
 * context help is attached when the help set loads.
 */
package TestKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * ShearImage is a dialog used to enter the shear direction, the shear
 * amount and the X and Y translation of an image.
 */

public class ShearImage extends JDialog {
    /**
     * Stays 0, matching the preselected horizontal box, unless Accept runs with Shear Vertical
     * selected, which sets it to 1; nothing in this class sets it back to 0.
     */
    public float shearDir;
    /**
     * These start at 0 to match the "0.0" text each field is created with, and the arrow handlers
     * step these values directly rather than reading the field text.
     */
    public float shearAmount = 0.0F;
    public float xTrans = 0.0F;
    public float yTrans = 0.0F;

    //Field variables
    protected HelpSet m_hs;
    /**
     * Both stay null if createHelp fails, since its catch only prints the stack trace.
     */
    protected HelpBroker m_hb;
    /**
     * Resource name looked up through this class's class loader by createHelp.
     */
    static final String HELPSETNAME="TestKit/Help/TestKitContext.hs";

    /**
     * Read-only status line in the south panel; the parse handlers write "Invalid number." into it
     * and none of them clears it.
     */
    private JTextField ErrorMessage;
    private JLabel XTranslationLabel;
    private JPanel CentrePanel;
    private JPanel NorthPanel;
    private JLabel ShearAmountLabel;
    private JPanel EastPanel;
    private JPanel WestPanel;
    private JButton CancelButton;
    private JTextField XTranslationField;
    private JTextField ShearAmountField;
    private JButton AcceptButton;
    private JPanel SouthPanel;
    private JCheckBox ShearHorizontal;
    private JTextField YTranslationField;
    private JLabel YTranslationLabel;
    private JCheckBox ShearVertical;

    /**
     * Builds a new four-element array on each call, so changing it does not reach the fields;
     * index 0 is the direction, 1 the amount, 2 the X and 3 the Y translation.
     */
    public float[] getShear() {
        float[] tmp = new float[4];
        tmp[0] = shearDir;
        tmp[1] = shearAmount;
        tmp[2] = xTrans;
        tmp[3] = yTrans;
        return tmp;
    }
    
    public ShearImage(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        
         initComponents();
         // pack must run before the arrow buttons are placed, because their positions come from
         // the text fields' getX, getY and getWidth, which are zero until the layout has been
         // computed.
         pack();
         createHelp();
         
         // Each text field gets an up and down arrow pair; up adds 1.0 to the matching value and
         // down subtracts 1.0 only while the value is above zero.
         BasicArrowButton shearUpButton = new BasicArrowButton( SwingConstants.NORTH);
         shearUpButton.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 sa_upAction(e);
             }
         });
         
         BasicArrowButton shearDownButton = new BasicArrowButton( SwingConstants.SOUTH);
         shearDownButton.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 sa_downAction(e);
             }
         });
         BasicArrowButton xUpButton = new BasicArrowButton( SwingConstants.NORTH);
         xUpButton.addActionListener( new ActionListener() {
             public void actionPerformed(ActionEvent e){
                 x_upAction(e);
             }
         });
         
         BasicArrowButton xDownButton = new BasicArrowButton( SwingConstants.SOUTH);
         xDownButton.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 x_downAction(e);
             }
         });
         
         BasicArrowButton yUpButton = new BasicArrowButton( SwingConstants.NORTH);
         yUpButton.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 y_upAction(e);
             }
         });
         
         BasicArrowButton yDownButton = new BasicArrowButton( SwingConstants.SOUTH);
         yDownButton.addActionListener( new ActionListener(){
             public void actionPerformed(ActionEvent e){
                 y_downAction(e);
             }
         });
         
         // Arrows sit just right of their field, the up arrow 3 pixels above the field's top and
         // the down arrow 12 pixels below it; for the shear field at (300, 30) with its 50-pixel
         // preferred width this gives (350, 27) and (350, 42), and the -1 sizes give each button
         // its preferred size.
         CentrePanel.add( shearUpButton, new AbsoluteConstraints(
                 ShearAmountField.getX() + ShearAmountField.getWidth(),
                 ShearAmountField.getY() - 3, -1, -1));
         
         CentrePanel.add( shearDownButton, new AbsoluteConstraints(
                 ShearAmountField.getX() + ShearAmountField.getWidth(),
                 ShearAmountField.getY() + 12, -1, -1));
         
         CentrePanel.add( xUpButton, new AbsoluteConstraints(
                 XTranslationField.getX() + XTranslationField.getWidth(),
                 XTranslationField.getY() - 3, -1, -1));
         
         CentrePanel.add( xDownButton, new AbsoluteConstraints(
                 XTranslationField.getX() + XTranslationField.getWidth(),
                 XTranslationField.getY() + 12, -1, -1));
         
         CentrePanel.add( yUpButton, new AbsoluteConstraints(
                 YTranslationField.getX() + YTranslationField.getWidth(),
                 YTranslationField.getY() - 3, -1, -1));
         
         CentrePanel.add( yDownButton, new AbsoluteConstraints(
                 YTranslationField.getX() + YTranslationField.getWidth(),
                 YTranslationField.getY() + 12, -1, -1));
         
         // The group makes the two check boxes exclusive, so selecting one clears the other; with
         // Shear Horizontal preselected, exactly one is selected at start.
         ButtonGroup rg = new ButtonGroup();
         rg.add( ShearHorizontal);
         rg.add( ShearVertical);
    }
    
    /**
     * Builds the widgets: coloured margin panels in four border regions of the content pane, the
     * check boxes, labels and fields at absolute positions in the centre panel, and the status
     * line with Accept and Cancel in the south panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new JPanel();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        ShearHorizontal = new JCheckBox();
        ShearVertical = new JCheckBox();
        ShearAmountLabel = new JLabel();
        ShearAmountField = new JTextField();
        XTranslationLabel = new JLabel();
        XTranslationField = new JTextField();
        YTranslationLabel = new JLabel();
        YTranslationField = new JTextField();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextField();
        AcceptButton = new JButton();
        CancelButton = new JButton();
        setTitle("Shear");
        // Routes the window's close button to closeDialog, which hides and disposes the dialog
        // without touching the entered values.
        addWindowListener(new ShearCloseListener(this));
        
        NorthPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(NorthPanel, "North");
        
        WestPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(WestPanel, "West");
        
        // Absolute coordinates are used here, and the arrow buttons added later in the constructor
        // are placed in this same layout.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new Color(182, 182, 255));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(313, 320));
        ShearHorizontal.setBackground(new Color(182, 182, 255));
        ShearHorizontal.setForeground(new Color(153, 0, 0));
        // Horizontal is the default direction, consistent with shearDir starting at 0.
        ShearHorizontal.setSelected(true);
        ShearHorizontal.setText("Shear Horizontal");
        ShearHorizontal.setName("ShearHorizontal");
        CentrePanel.add(ShearHorizontal, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, -1));
        
        ShearVertical.setBackground(new Color(182, 182, 255));
        ShearVertical.setForeground(new Color(153, 0, 0));
        ShearVertical.setText("Shear Vertical");
        ShearVertical.setName("FlipVertical");
        CentrePanel.add(ShearVertical, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, -1, -1));
        
        ShearAmountLabel.setForeground(new Color(153, 0, 0));
        ShearAmountLabel.setText("Shear Amount");
        ShearAmountLabel.setName("ShearAmountLabel");
        CentrePanel.add(ShearAmountLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 40, -1, -1));
        
        ShearAmountField.setBackground(new Color(255, 255, 240));
        ShearAmountField.setFont(new Font("Dialog", 1, 12));
        ShearAmountField.setText("0.0");
        ShearAmountField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ShearAmountField.setName("ShearAmountField");
        ShearAmountField.setPreferredSize(new Dimension(50, 25));
        ShearAmountField.setSelectionColor(new Color(204, 204, 153));
        // A JTextField fires its action on Enter, so typed text is parsed only when Enter is
        // pressed here or when Accept re-runs this handler.
        ShearAmountField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ShearAmountFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(ShearAmountField, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 30, -1, -1));
        
        XTranslationLabel.setForeground(new Color(153, 0, 0));
        XTranslationLabel.setText("X Translation");
        XTranslationLabel.setName("XTranslationLabel");
        CentrePanel.add(XTranslationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 70, -1, -1));
        
        XTranslationField.setBackground(new Color(255, 255, 240));
        XTranslationField.setFont(new Font("Dialog", 1, 12));
        XTranslationField.setText("0.0");
        XTranslationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        XTranslationField.setName("XTranslationField");
        XTranslationField.setPreferredSize(new Dimension(50, 25));
        XTranslationField.setSelectionColor(new Color(204, 204, 153));
        XTranslationField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                XTranslationFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(XTranslationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 60, -1, -1));
        
        YTranslationLabel.setForeground(new Color(153, 0, 0));
        YTranslationLabel.setText("Y Translation");
        YTranslationLabel.setName("YTranslationLabel");
        YTranslationLabel.setPreferredSize(new Dimension(76, 17));
        CentrePanel.add(YTranslationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 100, -1, -1));
        
        YTranslationField.setBackground(new Color(255, 255, 240));
        YTranslationField.setFont(new Font("Dialog", 1, 12));
        YTranslationField.setText("0.0");
        YTranslationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        YTranslationField.setName("YTranslationField");
        YTranslationField.setPreferredSize(new Dimension(50, 25));
        YTranslationField.setSelectionColor(new Color(204, 204, 153));
        YTranslationField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                YTranslationFieldActionPerformed(evt);
            }
        });
        
        CentrePanel.add(YTranslationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 90, -1, -1));
        
        getContentPane().add(CentrePanel, "Center");
        
        EastPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(EastPanel, "East");
        
        SouthPanel.setBackground(new Color(204, 204, 153));
        // Same background as the panel and an empty border, so the read-only field reads like a
        // label.
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(150, 40));
        SouthPanel.add(ErrorMessage);
        
        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm radians to rotate.");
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
        
        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Cancel");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        
        SouthPanel.add(CancelButton);
        
        getContentPane().add(SouthPanel, "South");
        
    }//GEN-END:initComponents
        
    /**
     * Parses with a US-locale NumberFormat, which reads the longest numeric prefix: "12.5px" gives
     * 12.5, and "1,234" gives 1234 because the comma is a grouping separator. Text with no leading
     * number throws ParseException.
     */
    private void YTranslationFieldActionPerformed(ActionEvent evt){//GEN-FIRST:event_YTranslationFieldActionPerformed
        
        String field = YTranslationField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        
        try {
            Number n = nf.parse( field);
            yTrans = n.floatValue();
        }
        catch( ParseException pe) {
            ErrorMessage.setText("Invalid number.");
            YTranslationField.setText("0");
            getToolkit().beep();
        }
        
    }//GEN-LAST:event_YTranslationFieldActionPerformed
        
    /**
     * Same parsing and failure rules as the Y handler, writing xTrans instead.
     */
    private void XTranslationFieldActionPerformed(ActionEvent evt){//GEN-FIRST:event_XTranslationFieldActionPerformed
        
        String field = XTranslationField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        
        try {
            Number n = nf.parse( field);
            xTrans = n.floatValue();
        }
        catch( ParseException pe) {
            ErrorMessage.setText("Invalid number.");
            XTranslationField.setText("0");
            getToolkit().beep();
        }
        
    }//GEN-LAST:event_XTranslationFieldActionPerformed
        
    /**
     * Same parsing and failure rules as the Y handler; a leading minus is accepted, so "-2" stores
     * -2. Accept also calls this.
     */
    private void ShearAmountFieldActionPerformed(ActionEvent evt){//GEN-FIRST:event_ShearAmountFieldActionPerformed
        
        String field = ShearAmountField.getText();
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        
        try {
            Number n = nf.parse( field);
            shearAmount = n.floatValue();
        }
        catch( ParseException pe) {
            ErrorMessage.setText("Invalid number.");
            ShearAmountField.setText("0");
            getToolkit().beep();
        }
        
    }//GEN-LAST:event_ShearAmountFieldActionPerformed
        
    /**
     * Resets only shearAmount, so xTrans, yTrans and shearDir keep whatever Enter or the arrows
     * last set before the dialog is disposed.
     */
    private void CancelButtonActionPerformed(ActionEvent evt){//GEN-FIRST:event_CancelButtonActionPerformed
        
        shearAmount = 0.0F;
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed
        
    /**
     * The three handlers re-parse in the order shear, X, Y; a field that fails keeps its earlier
     * value, and the dialog is disposed either way.
     */
    private void AcceptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        
        // Only the vertical case is written; with Horizontal selected, shearDir keeps its current
        // value, which is 0 unless it was set earlier.
        if (ShearVertical.isSelected()) shearDir = 1;
        // Re-running the Enter handlers picks up text the user typed without pressing Enter.
        ShearAmountFieldActionPerformed(evt);
        XTranslationFieldActionPerformed(evt);
        YTranslationFieldActionPerformed(evt);
        getShear();
        // For a modal dialog, dispose ends the blocking show or setVisible call, so the caller
        // resumes and can read the public fields.
        dispose();
    }//GEN-LAST:event_AcceptButtonActionPerformed
        
    /** Closes the dialog */
    final void closeDialog( WindowEvent ev) {
        // Reached from ShearCloseListener on window closing; none of the four values is changed
        // here.
        setVisible(false);
        dispose();
    }
    
    /**
     * Steps the stored value, not the field text, so typing not yet entered is overwritten: with
     * shearAmount 0 and "7" typed without Enter, one click shows "1.0", the form float
     * concatenation produces.
     */
    private void sa_upAction(ActionEvent e){
        shearAmount += 1.0f;
        ShearAmountField.setText("" + shearAmount);
    }
    
    private void sa_downAction(ActionEvent e){
        // The guard only checks that the value is above zero before subtracting, so 0.5 becomes
        // -0.5, while 0 or a typed negative value is left unchanged by this button.
        if( shearAmount > 0.0) {
            shearAmount -= 1.0f;
            ShearAmountField.setText("" + shearAmount);
        }
    }
    
    /**
     * Same stepping as sa_upAction, applied to xTrans and its field.
     */
    private void x_upAction(ActionEvent e){
        xTrans += 1.0f;
        XTranslationField.setText("" + xTrans);
    }
    
    private void x_downAction(ActionEvent e){
        // Same above-zero guard as sa_downAction, so 0.25 steps to -0.75.
        if( xTrans > 0.0) {
            xTrans -= 1.0f;
            XTranslationField.setText("" + xTrans);
        }
    }
    
    /**
     * Same stepping as sa_upAction, applied to yTrans and its field.
     */
    private void y_upAction(ActionEvent e){
        yTrans += 1.0f;
        YTranslationField.setText("" + yTrans);
    }
    
    private void y_downAction(ActionEvent e){
        // Same above-zero guard as sa_downAction, applied to yTrans.
        if( yTrans > 0.0) {
            yTrans -= 1.0f;
            YTranslationField.setText("" + yTrans);
        }
    }
    
    public static void main(String args[]) {
        // Standalone launch with a throwaway JFrame parent; because the dialog is modal, show
        // blocks until the dialog is disposed.
        new ShearImage( new JFrame(), true).show();
    }
    
    /**
     * Finds the help set named by HELPSETNAME through this class's loader and binds the help key
     * on the root pane to the "Shear" topic. Any exception is caught and printed, so the dialog
     * still opens without help.
     */
    protected void createHelp(){
        ClassLoader cl = this.getClass().getClassLoader();
        
        try{
            URL hsURL=HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs=new HelpSet(cl,hsURL);
            m_hb=m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Shear", m_hs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
