/*
 * Shows a modal dialog with two message lines and an accept and a close button, and reports the
 * user's choice to registered AnswerListener objects. The constructor builds the layout and stores
 * the texts, the button caption and the path, test name and wizard values in fields. display
 * centres and shows the dialog. Pressing either button builds an AnswerEvent from the stored
 * values, fires it to every listener, then closes the dialog and records a status that
 * getReturnStatus returns. Closing the window only records the cancel status and fires no event.
 */
package TestKit;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog for verifying Test not defined.
 */


public class VerifyDialog extends JDialog {

/** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 2;
    /**
     * These statics are shared by all instances; each constructor overwrites defaultPath,
     * defaultTestName and Wizard, and every event reads them.
     */
    public static String defaultPath;
    public static String defaultTestName;
    public static boolean Wizard;
    /**
     * Only read here, when events are built; it stays null unless assigned.
     */
    public static String testType;
/** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 0;
    /**
     * Copied from the constructor argument.
     */
    public boolean passwordEntered;
    /**
     * ID of the last event fired: 0 for accept, 2 for cancel, the same values as RET_OK and
     * RET_CANCEL.
     */
    int type;
    /**
     * Shown after the accept button is pressed and kept until the dialog is disposed.
     */
    Cursor waitCursor   = new java.awt.Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor   = new java.awt.Cursor(Cursor.DEFAULT_CURSOR);

  protected
    Vector listeners = new Vector();

  public
    void addAnswerListener(AnswerListener l) {
        listeners.addElement(l);
    }

  public
    void fireEvent(AnswerEvent e) {
        // Clone the vector in case a listener wants to remove itself
        Vector targets;
        // Listeners added during the loop are also not called this round.
        targets = (Vector) listeners.clone();

        for (int i = 0; i < targets.size(); i++) {
            AnswerListener l = (AnswerListener) targets.elementAt(i);

            // For ID 2 each listener gets cancel, then differentWizard. For ID 0 it gets yes,
            // differentPath, differentTest, differentWizard and passwordEntered in that order. Any
            // other ID reaches no listener. With two listeners, accept makes five calls on the
            // first listener, then five on the second.
            switch (e.getID()) {
                case 2:
                    l.cancel(e);
                    l.differentWizard(e);
                    break;
                case 0:
                    l.yes(e);
                    l.differentPath(e);
                    l.differentTest(e);
                    l.differentWizard(e);
                    l.passwordEntered(e);
                    break;
                default:
                    break;
            }
        }
    }
/** Creates new form VerificationDialog */
    public VerifyDialog(String text1,String text2,String acceptButton,String Path, String testName, boolean wizard, boolean passEntered, JFrame helpFrame, boolean Replay) {
        // Runs first so the labels and button exist before their texts are set.
        initComponents ();
        MessageText1.setText(text1);
        MessageText2.setText(text2);
        AcceptButton.setText(acceptButton);
        // Assigns the static field through an instance reference, so the value seen by every
        // instance changes.
        this.Wizard = wizard;
        this.defaultPath = Path;
        this.defaultTestName = testName;
        this.passwordEntered = passEntered;
    }
    
    /**
     * Centres the dialog from its current size. For example, a 400x200 dialog on a 1920x1080
     * screen gets x = 760 and y = 440; pack then applies the preferred size.
     */
    public void display() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int w = getSize().width;
        int h = getSize().height;
        int x = (screenSize.width-w)/2;
        int y = (screenSize.height-h)/2;
        setBounds(x,y,w,h);
        pack();
        // The dialog is modal, so this call blocks until doClose hides it; by then any answer
        // event has already been fired.
        show();
    }

    /** Returns the return status of this dialog - one of RET_OK or RET_CANCEL */
    public int getReturnStatus() {
        return returnStatus;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        MessageText1 = new javax.swing.JLabel();
        MessageText2 = new javax.swing.JLabel();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        // Closing by the window also runs closeDialog through the listener added below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Verify");
        setModal(true);
        setName("VerifyDialog");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(200, 40));
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(40, 100));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // Two rows and one column: one message label per row.
        CentrePanel.setLayout(new java.awt.GridLayout(2, 1));

        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(250, 100));
        MessageText1.setBackground(new java.awt.Color(255, 255, 240));
        MessageText1.setForeground(new java.awt.Color(218, 165, 32));
        MessageText1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        MessageText1.setText("This test has not been defined.");
        MessageText1.setName("MessageText1");
        CentrePanel.add(MessageText1);

        MessageText2.setBackground(new java.awt.Color(255, 255, 240));
        MessageText2.setForeground(new java.awt.Color(218, 165, 32));
        MessageText2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        MessageText2.setText("Create this test?");
        MessageText2.setName("MessageText2");
        CentrePanel.add(MessageText2);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new java.awt.Dimension(40, 100));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(215, 50));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Create");
        AcceptButton.setToolTipText("");
        AcceptButton.setActionCommand("yes");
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
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window.");
        CancelButton.setActionCommand("cancel");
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

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // set answer type to cancel then fire answer event.
        type = 2;
        // Listeners run synchronously while the dialog is still showing; only afterwards is the
        // status recorded and the dialog closed.
        fireEvent(new AnswerEvent(this, type, defaultPath, defaultTestName, Wizard, true,testType));
        doClose(RET_CANCEL);

    }//GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        // Set cursor to wait
        this.setCursor(waitCursor); // This is for the VerifyDialog, not the Test.
        type = 0;
        fireEvent(new AnswerEvent(this, type, defaultPath, defaultTestName, Wizard, true,testType)); 
        doClose(RET_OK);
    }//GEN-LAST:event_AcceptButtonActionPerformed

    
    /** Closes the dialog */
    private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Records cancel without firing an event, so listeners hear nothing when the window is
        // closed.
        doClose(RET_CANCEL);
    }//GEN-LAST:event_closeDialog

    /**
     * The status is stored before hiding, so code waiting on the modal display sees it;
     * setVisible(false) ends that wait and dispose releases the dialog.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JLabel MessageText2;
    private javax.swing.JLabel MessageText1;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JPanel WestPanel;
    // End of variables declaration//GEN-END:variables
    
    private int returnStatus;
}
