/*
 * Shows a modal dialog for picking a clockwise rotation amount, either from four preset radio
 * buttons (0, 45, 90, 180) or by typing a number in a text field that up and down arrow buttons
 * can step. Every handler writes the single shared value in radians, which a caller reads through
 * getRadians once the dialog has been disposed. Preset handlers clear the text field and select
 * exactly one radio button, while the field handler deselects all of them and parses the text with
 * US number rules. Accept re-reads any non-blank field text before closing, and Cancel resets the
 * value to 0. A JavaHelp set loaded at construction binds the help key to the dialog.
 */
package TestKit;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The radio buttons are not in a ButtonGroup, so each preset and field handler sets all four
 * selection states itself.
 */
public class RotateImage extends JDialog
{

  /**
   * Holds the chosen amount: 0, 45, 90 or 180 from the presets, a parsed field value, or a value
   * stepped by the arrows; it starts at 0, matching RB0 being preselected.
   */
  public float radians = (float) 0;
  /**
   * Set by createHelp; they stay null if an exception is thrown before they are assigned.
   */
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  /**
   * Resource name resolved through the class loader by HelpSet.findHelpSet.
   */
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

  /**
   * Once a modal show returns, which happens when one of the closing handlers disposes the dialog,
   * this returns the final choice.
   */
  public float getRadians()
  {
     return radians;
  }

  /**
   * pack runs before the arrow buttons are placed because RadianField's position and width are
   * only set once layout has happened. The arrows are then pinned just right of the field, the up
   * arrow 3 pixels above its top and the down arrow 12 pixels below, and the -1 sizes let each
   * take its preferred size.
   */
  public RotateImage(Frame parent, boolean modal)
  {
    super(parent, modal);
    initComponents();
    pack();
 
    createHelp();
    BasicArrowButton up = new BasicArrowButton(BasicArrowButton.NORTH);
    up.addActionListener( new ActionListener() {
               public void actionPerformed( ActionEvent evt ) {
                   a_upAction( evt );
               }
    });
    BasicArrowButton down = new BasicArrowButton(BasicArrowButton.SOUTH);
    down.addActionListener( new ActionListener() {
               public void actionPerformed( ActionEvent evt ) {
                   a_downAction( evt );
               }
    });
    CentrePanel.add( up, new org.netbeans.lib.awtextra.AbsoluteConstraints( RadianField.getX()+RadianField.getWidth(), RadianField.getY()-3, -1, -1 ));
    CentrePanel.add( down, new org.netbeans.lib.awtextra.AbsoluteConstraints( RadianField.getX()+RadianField.getWidth(), RadianField.getY()+12, -1, -1 ));

  }

  /**
   * Builds a BorderLayout content pane with coloured strips on four sides, an AbsoluteLayout
   * centre holding the label, radio buttons and field at fixed pixel positions, and a left-aligned
   * south row with the read-only message field and the two buttons; each listener only forwards to
   * its handler.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    NorthPanel = new JPanel();
    WestPanel = new JPanel();
    CentrePanel = new JPanel();
    RotateLabel = new JLabel();
    RB0 = new JRadioButton();
    RB45 = new JRadioButton();
    RB90 = new JRadioButton();
    RB180 = new JRadioButton();
    RadianLabel = new JLabel();
    RadianField = new JTextField();
    EastPanel = new JPanel();
    SouthPanel = new JPanel();
    ErrorMessage = new JTextField();
    AcceptButton = new JButton();
    CancelButton = new JButton();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Rotate Image");
    // Forces modality on, whatever modal argument was passed to the constructor.
    setModal(true);
    setName("RotateImage");
    // Closing from the title bar goes through closeDialog and leaves radians unchanged, unlike
    // Cancel.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    }
    );

    NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    NorthPanel.setPreferredSize(new java.awt.Dimension(360, 30));
    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
    WestPanel.setName("WestPanel");
    WestPanel.setPreferredSize(new java.awt.Dimension(10, 320));
    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

    CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    CentrePanel.setBackground(new java.awt.Color(230, 230, 250));
    CentrePanel.setPreferredSize(new java.awt.Dimension(313, 320));
    RotateLabel.setForeground(new java.awt.Color(153, 51, 0));
    RotateLabel.setText("Rotate Clockwise");
    CentrePanel.add(RotateLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

    RB0.setBackground(new java.awt.Color(230, 230, 250));
    RB0.setFont(new java.awt.Font("Dialog", 1, 11));
    RB0.setForeground(new java.awt.Color(153, 51, 0));
    RB0.setSelected(true);
    RB0.setText("0 degrees");
    RB0.setToolTipText("Rotate 0 degrees");
    RB0.setName("RB0");
    RB0.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        RB0ActionPerformed(evt);
      }
    }
    );

    CentrePanel.add(RB0, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 60, -1, -1));

    RB45.setBackground(new java.awt.Color(230, 230, 250));
    RB45.setFont(new java.awt.Font("Dialog", 1, 11));
    RB45.setForeground(new java.awt.Color(153, 51, 0));
    RB45.setText("45 degrees");
    RB45.setToolTipText("Rotate 45 degrees");
    RB45.setName("RB45");
    RB45.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        RB45ActionPerformed(evt);
      }
    }
    );

    CentrePanel.add(RB45, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 60, -1, -1));

    RB90.setBackground(new java.awt.Color(230, 230, 250));
    RB90.setFont(new java.awt.Font("Dialog", 1, 11));
    RB90.setForeground(new java.awt.Color(153, 51, 0));
    RB90.setText("90 degrees");
    RB90.setToolTipText("Rotate 90 degrees");
    RB90.setName("RB90");
    RB90.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        RB90ActionPerformed(evt);
      }
    }
    );

    CentrePanel.add(RB90, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 60, -1, -1));

    RB180.setBackground(new java.awt.Color(230, 230, 250));
    RB180.setFont(new java.awt.Font("Dialog", 1, 11));
    RB180.setForeground(new java.awt.Color(153, 51, 0));
    RB180.setText("180 degrees");
    RB180.setToolTipText("Rotate 180 degrees");
    RB180.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        RB180ActionPerformed(evt);
      }
    }
    );

    CentrePanel.add(RB180, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 110, -1, -1));

    RadianLabel.setFont(new java.awt.Font("Dialog", 1, 11));
    RadianLabel.setForeground(new java.awt.Color(153, 51, 0));
    RadianLabel.setText("Other");
    RadianLabel.setName("RadianLabel");
    CentrePanel.add(RadianLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 115, -1, -1));

    RadianField.setFont(new java.awt.Font("Dialog", 1, 12));
    RadianField.setToolTipText("Select the radian degrees for rotation.");
    RadianField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    RadianField.setName("RadianField");
    RadianField.setPreferredSize(new java.awt.Dimension(50, 25));
    RadianField.setSelectionColor(new java.awt.Color(204, 204, 153));
    RadianField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        RadianFieldActionPerformed(evt);
      }
    }
    );

    CentrePanel.add(RadianField, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 110, -1, -1));

    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

    EastPanel.setBackground(new java.awt.Color(204, 204, 153));
    EastPanel.setPreferredSize(new java.awt.Dimension(10, 320));
    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

    SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
    SouthPanel.setName("SouthPanel");
    SouthPanel.setPreferredSize(new java.awt.Dimension(360, 45));
    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
    // Read-only, so it shows only the text set by the field handler.
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
    ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new java.awt.Dimension(200, 40));
    SouthPanel.add(ErrorMessage);

    AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
    AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
    // The icon is looked up at the classpath root; if it is absent, getResource returns null and
    // the ImageIcon constructor throws, so the dialog cannot be built.
    AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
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
    }
    );

    SouthPanel.add(AcceptButton);

    CancelButton.setBackground(new java.awt.Color(255, 255, 240));
    CancelButton.setForeground(new java.awt.Color(95, 158, 160));
    // Loaded from a file-system path rather than the classpath; a missing file gives an icon with
    // no image instead of an error.
    CancelButton.setIcon(new ImageIcon("C:\\TestKit\\RejectIcon.gif"));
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
    }
    );

    SouthPanel.add(CancelButton);

    getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

  /**
   * Clears any typed text so that Accept, which re-parses non-blank text, does not override this
   * preset.
   */
  private void RB0ActionPerformed(ActionEvent evt)//GEN-FIRST:event_RB0ActionPerformed
  {
     RB0.setSelected(true);
     RB45.setSelected(false);
     RB90.setSelected(false);
     RB180.setSelected(false);
     RadianField.setText("");
     radians = (float) 0;
  }//GEN-LAST:event_RB0ActionPerformed

  /**
   * Runs the field parser only when the trimmed text is non-empty, so a number typed without
   * pressing Enter still counts, while a blank field keeps the preset value. Example: after
   * choosing 45 and pressing the up arrow, the field reads 46.0; Accept parses it, clears all
   * radio buttons and leaves radians at 46 before dispose ends the modal wait.
   */
  private void AcceptButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_AcceptButtonActionPerformed
  {
     if ( RadianField.getText().trim().length() > 0 )
     {
        RadianFieldActionPerformed(evt);
     }
     getRadians();
     dispose();
  }//GEN-LAST:event_AcceptButtonActionPerformed

  /**
   * Deselects every preset first, since a typed value replaces them. NumberFormat.parse reads the
   * longest valid leading number, so with US rules 22.5 gives 22.5, 1,000 gives 1000 and 12abc
   * gives 12; text with no leading number, including an empty string, throws ParseException.
   */
  private void RadianFieldActionPerformed(ActionEvent evt)//GEN-FIRST:event_RadianFieldActionPerformed
  {
     RB0.setSelected(false);
     RB45.setSelected(false);
     RB90.setSelected(false);
     RB180.setSelected(false);
     String newValue = RadianField.getText();
     NumberFormat formatter = NumberFormat.getInstance(Locale.US);
     try
     {
        // parse returns a Long or a Double depending on the text; floatValue narrows either one to
        // float.
        radians = (formatter.parse(newValue)).floatValue();
     }
     catch (ParseException e)
     {
        // On failure the field shows 0 and a beep sounds, but radians keeps whatever value it held
        // before; no handler clears this message afterwards.
        ErrorMessage.setText("Invalid number.");
        RadianField.setText("0");
        getToolkit().beep();
     }
  }//GEN-LAST:event_RadianFieldActionPerformed

  /**
   * Same pattern as the 0 preset: one button selected, text cleared, 180 stored.
   */
  private void RB180ActionPerformed(ActionEvent evt)//GEN-FIRST:event_RB180ActionPerformed
  {
     RB0.setSelected(false);
     RB45.setSelected(false);
     RB90.setSelected(false);
     RB180.setSelected(true);
     RadianField.setText("");
     radians = (float) 180;
  }//GEN-LAST:event_RB180ActionPerformed

  /**
   * Same pattern as the 0 preset, storing 90.
   */
  private void RB90ActionPerformed(ActionEvent evt)//GEN-FIRST:event_RB90ActionPerformed
  {
     RB0.setSelected(false);
     RB45.setSelected(false);
     RB90.setSelected(true);
     RB180.setSelected(false);
     RadianField.setText("");
     radians = (float) 90;
  }//GEN-LAST:event_RB90ActionPerformed

  /**
   * Same pattern as the 0 preset, storing 45.
   */
  private void RB45ActionPerformed(ActionEvent evt)//GEN-FIRST:event_RB45ActionPerformed
  {
     RB0.setSelected(false);
     RB45.setSelected(true);
     RB90.setSelected(false);
     RB180.setSelected(false);
     RadianField.setText("");
     radians = (float) 45;
  }//GEN-LAST:event_RB45ActionPerformed

  /**
   * Resets to 0 before closing, so a caller reading getRadians sees no rotation after a cancel.
   */
  private void CancelButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
  {
     radians = (float) 0;
     dispose() ;
  }//GEN-LAST:event_CancelButtonActionPerformed

  /** Closes the dialog */
  final void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
    // Hides and then releases the window; the last selected value stays readable through
    // getRadians.
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

  /**
  * @param args the command line arguments
  */
  public static void main(String args[])
  {
    // Standalone launch with a throwaway parent frame; show blocks here until the modal dialog is
    // disposed.
    new RotateImage(new JFrame(), true).show();
  }
//Help *****************************************************
  /** This method set up the bindings from the Java Help sets */
  protected void createHelp()
  {
     // The class's own loader both locates the help set resource and loads its contents.
     ClassLoader classLoader = this.getClass().getClassLoader();
     try
     {
        URL url = HelpSet.findHelpSet( classLoader, HELPSETNAME );
        m_hs = new HelpSet(classLoader,url);
        // The broker made here is bound to the root pane so the help key opens the topic with ID
        // Rotate.
        m_hb = m_hs.createHelpBroker();
        // Bind Help to the root pane
        m_hb.enableHelpKey(getRootPane(), "Rotate", m_hs);

     }
     catch( Exception ee )
     {
        // Any failure, such as a help set that cannot be found, is only printed; the dialog still
        // opens, just without help-key support.
        ee.printStackTrace();
     }
  }
  //---------------------------------------------------------------------
  private void a_upAction( ActionEvent evt )
  {

     // Steps up by 1 with no upper limit and writes the float's text form, so 45 becomes 46.0; the
     // radio buttons keep their state, but Accept will re-parse this text.
     radians++;
     RadianField.setText(radians+"");
  }
  private void a_downAction( ActionEvent evt )
  {

     // Steps down only while the value is above 0, so a typed -5 stays put, while a fractional 0.5
     // passes the test and becomes -0.5.
     if ( radians > 0 )
     {
        radians--;
        RadianField.setText(radians+"");
     }
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel RotateLabel;
  /**
   * Components created in initComponents and shared by the event handlers; all are assigned by the
   * time the constructor returns.
   */
  private javax.swing.JTextField ErrorMessage;
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JLabel RadianLabel;
  private javax.swing.JRadioButton RB90;
  private javax.swing.JPanel NorthPanel;
  private javax.swing.JTextField RadianField;
  private javax.swing.JRadioButton RB0;
  private javax.swing.JPanel EastPanel;
  private javax.swing.JPanel WestPanel;
  private javax.swing.JButton CancelButton;
  private javax.swing.JRadioButton RB180;
  private javax.swing.JButton AcceptButton;
  private javax.swing.JPanel SouthPanel;
  private javax.swing.JRadioButton RB45;
  // End of variables declaration//GEN-END:variables

}
