/*
 * Shows a Swing dialog that wraps a JColorChooser preset to a starting colour, with Accept and
 * Close buttons that set the accepted flag and then dispose the dialog. Once the dialog has
 * closed, a caller reads colourSelection(). It returns the chooser's current colour only after
 * Accept, and otherwise the starting colour. The constructor builds the components, seeds the
 * chooser, sizes the window with pack, and then loads a JavaHelp set and binds the help key to the
 * root pane. Closing through the window's close box goes through closeDialog, which disposes the
 * dialog without touching accepted.
 */
package TestKit;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;

/**
 * Class to choose a colour for a component
 */
public class ColourDialog extends javax.swing.JDialog
{
    //colour selected for component
    Color startColour;

    //flag for whether selection accepted or cancel called for
    boolean accepted = false;

    //references to help functions
    protected HelpSet m_hs;
    /**
     * Both help fields stay null if createHelp throws before assigning them, because its exception
     * is only printed.
     */
    protected HelpBroker m_hb;
    /**
     * Resource name that createHelp resolves through the dialog's own class loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    Frame m_helpFrame = null;

    /**
     * return the selected colour
     */
    public Color colourSelection()
    {

        //accepted
        if(accepted)
        {
            //set return arg to chosen colour
            return TKColourChooser.getColor();
        }
        //return the initial value
        else
        {
            // Cancel, the close box, or a read before any button is pressed all return the
            // constructor's colour, for example Color.black when started from main.
            return startColour;
        }

    }

    /** Creates new form ColourDialog and saves chosen colour */
    public ColourDialog(java.awt.Frame parent, boolean modal, Color startCol)
    {
        // When modal is true, showing the dialog blocks the caller until it is disposed, so
        // colourSelection can be read on the next line.
        super(parent, modal);

        startColour = startCol;

        // initComponents creates TKColourChooser, so it must run before setColor, or that call
        // would dereference a null field.
        initComponents();

        TKColourChooser.setColor(startCol);

        //set size
        this.pack();

        //initialise help
        createHelp();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
  private void initComponents()//GEN-BEGIN:initComponents
  {
      // Five panels fill the content pane's BorderLayout: narrow coloured strips north, west and
      // east, the chooser in the centre, and the two buttons in the south.
      NorthPanel = new javax.swing.JPanel();
      WestPanel = new javax.swing.JPanel();
      CentrePanel = new javax.swing.JPanel();
      TKColourChooser = new javax.swing.JColorChooser();
      EastPanel = new javax.swing.JPanel();
      SouthPanel = new javax.swing.JPanel();
      AcceptButton = new javax.swing.JButton();
      CancelButton = new javax.swing.JButton();

      setTitle("Colour");
      setName("ColourDialog");
      // The adapter routes the close box to closeDialog and deactivation to formWindowDeactivated.
      addWindowListener(new ColourDialog$1(this));

      NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

      NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
      NorthPanel.setPreferredSize(new java.awt.Dimension(400, 20));
      NorthPanel.setName("NorthPanel");
      getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

      WestPanel.setBackground(new java.awt.Color(204, 204, 153));
      WestPanel.setPreferredSize(new java.awt.Dimension(10, 200));
      WestPanel.setMinimumSize(new java.awt.Dimension(10, 200));
      getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

      // BoxLayout along the X axis lets the single chooser take the panel's width.
      CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));

      CentrePanel.setBackground(new java.awt.Color(204, 204, 153));
      // pack sizes the window from preferred sizes like this one.
      CentrePanel.setPreferredSize(new java.awt.Dimension(430, 345));
      CentrePanel.setName("PaperSetupPanel");
      CentrePanel.setFont(new java.awt.Font("Dialog", 1, 12));
      TKColourChooser.setBackground(new java.awt.Color(204, 204, 153));
      TKColourChooser.setFont(new java.awt.Font("Dialog", 1, 12));
      TKColourChooser.setName("TKColourChooser");
      CentrePanel.add(TKColourChooser);

      getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

      EastPanel.setLayout(new javax.swing.BoxLayout(EastPanel, javax.swing.BoxLayout.X_AXIS));

      EastPanel.setBackground(new java.awt.Color(204, 204, 153));
      EastPanel.setPreferredSize(new java.awt.Dimension(10, 200));
      EastPanel.setMinimumSize(new java.awt.Dimension(10, 200));
      getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

      SouthPanel.setForeground(new java.awt.Color(153, 51, 0));
      SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
      SouthPanel.setPreferredSize(new java.awt.Dimension(400, 50));
      SouthPanel.setMinimumSize(new java.awt.Dimension(600, 75));
      SouthPanel.setFont(new java.awt.Font("Dialog", 1, 12));
      SouthPanel.setMaximumSize(new java.awt.Dimension(600, 75));
      // The leading slash makes getResource look for the icon at the classpath root rather than
      // beside the TestKit package.
      AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/AcceptIcon.gif")));

      AcceptButton.setToolTipText("Apply selected colour.");
      AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
      AcceptButton.setText("Accept");
      AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
      AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
      AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
      AcceptButton.setName("PrintButton");
      AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
      // Anonymous listeners hand button clicks to the private handlers below.
      AcceptButton.addActionListener(new java.awt.event.ActionListener()
      {
          public void actionPerformed(java.awt.event.ActionEvent evt)
          {
              AcceptButtonActionPerformed(evt);
          }
      });

      SouthPanel.add(AcceptButton);

      CancelButton.setIcon(new ImageIcon(this.getClass().getResource("/RejectIcon.gif")));

      CancelButton.setToolTipText("Exit from this screen.");
      CancelButton.setForeground(new java.awt.Color(95, 158, 160));
      CancelButton.setText("Close");
      CancelButton.setBackground(new java.awt.Color(255, 255, 240));
      CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
      CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
      CancelButton.setName("CancelButton");
      CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
      CancelButton.addActionListener(new java.awt.event.ActionListener()
      {
          public void actionPerformed(java.awt.event.ActionEvent evt)
          {
              CancelButtonActionPerformed(evt);
          }
      });

      SouthPanel.add(CancelButton);

      getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

  //no action when the dialog loses focus
    final void formWindowDeactivated(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowDeactivated
    {
    }//GEN-LAST:event_formWindowDeactivated

  /**
   * accept colour selection
   */
  private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_AcceptButtonActionPerformed
  {


      // Setting the flag before dispose makes any later colourSelection call return the chooser's
      // colour instead of startColour.
      accepted = true;
      colourSelection();



      //finished with dialog
      this.dispose();

  }//GEN-LAST:event_AcceptButtonActionPerformed




  //cancel selection and close dialog
  private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
  {
      // Clearing the flag makes colourSelection fall back to startColour even if the user changed
      // the chooser.
      accepted = false;
      colourSelection();


      //finished with dialog
      this.dispose();
  }//GEN-LAST:event_CancelButtonActionPerformed

  //call dialog close and dispose of elements
  final void closeDialog(java.awt.event.WindowEvent evt)//GEN-FIRST:event_closeDialog
  {
      // Hides and releases the window. For a modal dialog this returns control to the code that
      // showed it, with accepted left as it was, false unless Accept ran.
      this.setVisible(false);
      this.dispose();


  }//GEN-LAST:event_closeDialog


  /**
   * @param args the command line arguments
   */
    public static void main(String args[])
    {
        // Runs the dialog on its own with a new parent frame and black as the start colour. show
        // blocks until dispose because the dialog is modal.
        new ColourDialog(new javax.swing.JFrame(), true, Color.black).show();
    }

    /**
         * Create help context for this dialog
         */
    protected void createHelp()
    {
        //help
        //find the default class loader to pass to the helpset
        ClassLoader cl = this.getClass().getClassLoader();

        // Any exception while loading or binding help is printed and swallowed, so construction
        // still finishes, just without help.
        try
        {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            // Builds the help set from the resolved URL. The broker then binds the help key on the
            // root pane to the "Set Colour" topic, so pressing it anywhere in the dialog opens
            // that topic.
            m_hs = new HelpSet(cl, url);
            //help broker
            m_hb = m_hs.createHelpBroker();
            //associate help with dialog
            m_hb.enableHelpKey(getRootPane(), "Set Colour", m_hs);
        } catch (Exception ee)
        {
            // Say what the exception really is
            ee.printStackTrace();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JPanel CentrePanel;
    /**
     * The only component whose state is read after the dialog closes: colourSelection takes the
     * accepted colour from it.
     */
    private javax.swing.JColorChooser TKColourChooser;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
    // End of variables declaration//GEN-END:variables

}
