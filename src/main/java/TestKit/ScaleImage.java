/*
 * Shows a dialog that collects x and y scale factors and the component they apply to, then hands
 * them back as a float array through getScale. The constructor builds the form, adds arrow buttons
 * beside each scale field and fills the component list according to the file suffix. Each field is
 * parsed into xScale or yScale when Enter is pressed in it and again when Accept is pressed.
 * Accept sets actionType to 1 only when both values parse. Cancel and closing the window set it to
 * 0. Callers read getScale or the public fields after the dialog is disposed.
 */
package TestKit;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class ScaleImage extends javax.swing.JDialog {
    
    /** Creates new form ScaleImage */
    public ScaleImage(String suffix, Frame parent, boolean modal) {
        // pack must run before the arrow buttons are placed below. It lays out the AbsoluteLayout
        // panel, so getX, getY and getWidth of the scale fields return their real positions rather
        // than zero.
        super(parent, modal);
        fileType = suffix;
        initComponents();
        pack();
        createHelp(); 
        // Concatenating a float with an empty string shows the starting value of 1 as "1.0".
        ScaleXField.setText(""+xScale);
        ScaleYField.setText(""+yScale);
        // The X arrows call a_upAction and a_downAction, and the Y arrows call m_upAction and
        // m_downAction. Each changes the float field and the text together.
        BasicArrowButton UpXArrow = new BasicArrowButton(BasicArrowButton.NORTH);
        UpXArrow.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            a_upAction(e);
          }
        });
        BasicArrowButton DownXArrow = new BasicArrowButton(BasicArrowButton.SOUTH);
        DownXArrow.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            a_downAction(e);
          }
        });
        BasicArrowButton UpYArrow = new BasicArrowButton(BasicArrowButton.NORTH);
        UpYArrow.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            m_upAction(e);
          }
        });
        BasicArrowButton DownYArrow = new BasicArrowButton(BasicArrowButton.SOUTH);
        DownYArrow.addActionListener(new ActionListener(){
          public void actionPerformed(ActionEvent e){
            m_downAction(e);
          }
        });
        
        // Each arrow sits just right of its field, with the up arrow 3 pixels above the field's
        // top and the down arrow 12 below it. For the X field at (120, 20) with preferred width
        // 50, the arrows go to (170, 17) and (170, 32). A size of -1 keeps the button's preferred
        // size.
        CentrePanel.add(UpXArrow, new AbsoluteConstraints(ScaleXField.getX()+ScaleXField.getWidth(),ScaleXField.getY()-3,-1,-1));
        CentrePanel.add(DownXArrow, new AbsoluteConstraints(ScaleXField.getX()+ScaleXField.getWidth(),ScaleXField.getY()+12,-1,-1));
        CentrePanel.add(UpYArrow, new AbsoluteConstraints(ScaleYField.getX()+ScaleYField.getWidth(),ScaleYField.getY()-3,-1,-1));
        CentrePanel.add(DownYArrow, new AbsoluteConstraints(ScaleYField.getX()+ScaleYField.getWidth(),ScaleYField.getY()+12,-1,-1));
        
        // ComponentCBActionPerformed maps these labels to resizeType codes by matching the same
        // literal strings, so any new label must be added here and handled there.
        ComponentCB.addItem("Question");
        ComponentCB.addItem("Graphic");
        // The suffix must match exactly, including the dot and letter case. The suffixes .elt and
        // .elp get both "Options" and "Rankings".
        if(fileType.equals(".prc") || fileType.equals(".ptp") || fileType.equals(".itm") ||
         fileType.equals(".itp") || fileType.equals(".svy") || fileType.equals(".svp") ||
         fileType.equals(".elt") || fileType.equals(".elp")){
          ComponentCB.addItem("Options");
        }
        if(fileType.equals(".qit") || fileType.equals(".qip")){
          ComponentCB.addItem("Text Area");
          ComponentCB.addItem("View Area");
        }
        if(fileType.equals(".elt") || fileType.equals(".elp")){
          ComponentCB.addItem("Rankings");
        }
    }
    
    /**
     * Both scales start at 1. Only a successful parse or an arrow press changes them.
     */
    public float xScale = 1;
    public float yScale = 1;
    /**
     * Holds the code of the chosen component: 0 Question, 1 Graphic, 2 Options, 3 Text Area, 4
     * View Area, 5 Rankings. It is a float so it fits in the array getScale returns.
     */
    public float resizeType = 0;
    /**
     * Set to 1 when Accept succeeds and to 0 on Cancel or window close. Callers use it to tell
     * whether the scale values should be applied.
     */
    public float actionType = 0;
    public String fileType;
    
    /** This method is called from within the constructor to
     * initialise the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        ComponentCB = new javax.swing.JComboBox();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        ScaleXLabel = new javax.swing.JLabel();
        ScaleXField = new javax.swing.JTextField();
        ScaleYLabel = new javax.swing.JLabel();
        ScaleYField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setTitle("Scale");
        setName("ScaleImage");
        // Closing the window goes through closeDialog, so it counts as a cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(360, 45));

        ComponentCB.setBackground(new java.awt.Color(255, 255, 240));
        ComponentCB.setForeground(new java.awt.Color(95, 158, 160));
        ComponentCB.setName("ComponentCB");
        ComponentCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ComponentCBActionPerformed(evt);
            }
        });

        NorthPanel.add(ComponentCB);

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // AbsoluteLayout places children at fixed pixel coordinates. The constructor relies on
        // this when it positions the arrow buttons relative to the fields.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        CentrePanel.setBackground(new java.awt.Color(182, 182, 255));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(313, 320));
        ScaleXLabel.setForeground(new java.awt.Color(153, 0, 0));
        ScaleXLabel.setText("Scale X");
        ScaleXLabel.setName("ScaleXLabel");
        CentrePanel.add(ScaleXLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, -1));

        ScaleXField.setBackground(new java.awt.Color(255, 255, 240));
        ScaleXField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ScaleXField.setName("ShearAmountField");
        ScaleXField.setPreferredSize(new java.awt.Dimension(50, 25));
        ScaleXField.setSelectionColor(new java.awt.Color(204, 204, 153));
        ScaleXField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ScaleXFieldActionPerformed(evt);
            }
        });

        CentrePanel.add(ScaleXField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 20, -1, -1));

        ScaleYLabel.setForeground(new java.awt.Color(153, 0, 0));
        ScaleYLabel.setText("Scale Y");
        ScaleYLabel.setName("ScaleYLabel");
        CentrePanel.add(ScaleYLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, -1, -1));

        ScaleYField.setBackground(new java.awt.Color(255, 255, 240));
        ScaleYField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ScaleYField.setName("XTranslationField");
        ScaleYField.setPreferredSize(new java.awt.Dimension(50, 25));
        ScaleYField.setSelectionColor(new java.awt.Color(204, 204, 153));
        ScaleYField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ScaleYFieldActionPerformed(evt);
            }
        });

        CentrePanel.add(ScaleYField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 60, -1, -1));

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(360, 90));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        // Style 1 is Font.BOLD.
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(300, 40));
        SouthPanel.add(ErrorMessage);

        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        // The icon is loaded from the classpath root. If the resource is absent, getResource
        // returns null and creating the ImageIcon fails, so the dialog cannot be built.
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm radians to rotate.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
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
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }//GEN-END:initComponents

  private void ComponentCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ComponentCBActionPerformed
    // The == reference comparison matches only because the items were added as these same string
    // literals, which Java interns. If nothing is selected, no branch matches and resizeType keeps
    // its previous value.
    if(ComponentCB.getSelectedItem()=="Question"){
      resizeType = 0;
    }
    if(ComponentCB.getSelectedItem()=="Graphic"){
      resizeType = 1;
    }
    if(ComponentCB.getSelectedItem()=="Options"){
      resizeType = 2;
    }
    if(ComponentCB.getSelectedItem()=="Text Area"){
      resizeType = 3;
    }
    if(ComponentCB.getSelectedItem()=="View Area"){
      resizeType = 4;
    }
    if(ComponentCB.getSelectedItem()=="Rankings"){
      resizeType = 5;
    }
  }//GEN-LAST:event_ComponentCBActionPerformed

  private void ScaleYFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ScaleYFieldActionPerformed
    String s = ScaleYField.getText();
    // With Locale.US the decimal separator is a point and a comma is read as grouping, so "1,000"
    // gives 1000. Parsing stops at the first character it cannot use, so "2.5x" gives 2.5. Text
    // with no leading number, including an empty string, throws ParseException.
    NumberFormat format = NumberFormat.getInstance(Locale.US);
    float r = 0;
    try{
      r = format.parse(s).floatValue();
      // yScale changes only after a successful parse.
      yScale = r;
    }
    catch(ParseException ex){
        // On failure the field is reset to "0", but yScale keeps its last good value. The message
        // stays until Accept clears it.
        ErrorMessage.setText("Invalid number.");
        ScaleYField.setText("0");
        getToolkit().beep();
    }
  }//GEN-LAST:event_ScaleYFieldActionPerformed

  private void ScaleXFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ScaleXFieldActionPerformed
    String s = ScaleXField.getText();
    NumberFormat format = NumberFormat.getInstance(Locale.US);
    float r = 0;
    try{
      // Same rules as the Y field: US number format, leading-number parse, and xScale changes only
      // on success.
      r = format.parse(s).floatValue();
      xScale = r;
    }
    catch(ParseException ex){
        // The field shows "0" after a failure, while xScale keeps its previous value.
        ErrorMessage.setText("Invalid number.");
        ScaleXField.setText("0");
        getToolkit().beep();
    }
  }//GEN-LAST:event_ScaleXFieldActionPerformed

  private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
    // An empty field stops Accept before any parsing. Only the first empty field is reported.
    if(ScaleXField.getText().length()==0){
      ErrorMessage.setText("x value must be entered.");
      getToolkit().beep();
    }
    else if(ScaleYField.getText().length()==0){
      ErrorMessage.setText("y value must be entered.");
      getToolkit().beep();
    }
    else{
       // The error text is cleared before both fields are parsed again. Its length afterwards is
       // the only signal that a parse failed. This also picks up text typed without pressing
       // Enter. For example, with X "2" and Y "abc", Y fails, the message is set and the dialog
       // stays open with Y showing "0". A second Accept then parses "0" and accepts a y scale of
       // 0.
       ErrorMessage.setText("");
       ScaleXFieldActionPerformed(evt);
       ScaleYFieldActionPerformed(evt);
       if(ErrorMessage.getText().length()==0){
         actionType = 1;
         // The array returned here is discarded. Callers must call getScale themselves after the
         // dialog closes.
         getScale();
         this.dispose();
       }
    }

  }//GEN-LAST:event_AcceptButtonActionPerformed

  private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
    // Scales changed by typing or the arrows are left as they are. The 0 tells callers to ignore
    // them.
    actionType = 0;
    this.dispose();
  }//GEN-LAST:event_CancelButtonActionPerformed

  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    actionType = 0;
    // The dialog is hidden before it is disposed.
    setVisible (false);
    this.dispose();
  }//GEN-LAST:event_closeDialog

  /**
   * Adds one to the x scale, so 1.5 becomes 2.5 and the field shows "2.5".
   */
  private void a_upAction(ActionEvent e){
    xScale++;
    ScaleXField.setText(""+xScale);
  }

  private void a_downAction(ActionEvent e){
    // Steps down by one only while the value is above zero, so 3.0 becomes 2.0 and a value of 0
    // stays at 0.
    if(xScale>0){
      xScale--;
      ScaleXField.setText(""+xScale);
    }
  }

  /**
   * Adds one to the y scale and shows the new value in its field.
   */
  private void m_upAction(ActionEvent e){
    yScale++;
    ScaleYField.setText(""+yScale);
  }

  private void m_downAction(ActionEvent e){
    // Steps the y scale down by one only while it is above zero, like the x arrow.
    if(yScale>0){
      yScale--;
      ScaleYField.setText(""+yScale);
    }
  }


  /**
   * Returns a new array on each call, laid out as [xScale, yScale, resizeType, actionType].
   */
  public float[] getScale(){
    float[] values = new float[4];
    values[0] = xScale;
    values[1] = yScale;
    values[2] = resizeType;
    values[3] = actionType;

    return values;
  }

  /**
   * @param args the command line arguments
   */
  public static void main(final String args[]) {

  }
    
  /**
   * Both help fields stay null if createHelp fails.
   */
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  /**
   * This help set is looked up through the class loader, relative to the classpath root.
   */
  final static String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
  
  /**
   * Loads the help set, creates its broker and binds the help key on this dialog's root pane to
   * the "Scale" topic. Any exception is printed and the dialog works without help.
   */
  protected void createHelp() {
    ClassLoader cl = getClass().getClassLoader();
    try {
      URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
      m_hs = new HelpSet(cl, url);
      m_hb = m_hs.createHelpBroker();
      m_hb.enableHelpKey(getRootPane(), "Scale", m_hs);
    } catch (Exception ee) {
      ee.printStackTrace();
    }
  }
  
    
  // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JComboBox ComponentCB;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextField ScaleXField;
    private javax.swing.JLabel ScaleXLabel;
    private javax.swing.JTextField ScaleYField;
    private javax.swing.JLabel ScaleYLabel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JPanel WestPanel;
    // End of variables declaration//GEN-END:variables
    
}
