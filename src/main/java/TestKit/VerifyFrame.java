package TestKit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks the user whether a test should be created or modified. The fields
 * in the frame contain the appropriate messages and the buttons say
 * Create/Close. Clicking a button fires an {@link AnswerEvent}.
 */
public class VerifyFrame extends JFrame {

    /**
     * These two values match the event IDs that fireEvent dispatches on (0 goes to yes, 2 goes to
     * cancel), so they must change together.
     */
    public static final int RET_OK = 0;
    public static final int RET_CANCEL = 2;

    /**
     * These fields are static, so every VerifyFrame shares them. The constructor overwrites them,
     * and a click on any open frame fires the values from the most recently constructed one.
     */
    public static String defaultPath;
    public static String defaultTestName;
    public static boolean Wizard;
    /**
     * Nothing in this class assigns testType, so the events carry whatever value was last set
     * elsewhere, or null.
     */
    public static String testType;

    Cursor waitCursor =  new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /**
     * A Vector of listeners for {@link AnswerEvent}s.
     */
    protected Vector listeners = new Vector();

    public void addAnswerListener(
        AnswerListener al) {

        listeners.addElement( al );
    }

    public void fireEvent(
        AnswerEvent event) {

        // Listeners are notified from a copy, so a listener that registers another listener during
        // dispatch does not change the current loop.
        Vector targets = (Vector)listeners.clone();

        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener)targets.elementAt(i);
            // Any event ID other than 0 or 2 reaches no listener method and is silently dropped.
            switch (event.getID()) {
            case 0:
                target.yes(event);
                break;
            case 2:
                target.cancel(event);
                break;
            }
        }
    }
    // End of event firing code.

    public VerifyFrame() {
        // This constructor leaves the shared static fields as they are and shows the default
        // labels and button text from initComponents.
        initComponents ();
    }

    /**
     * Creates new form VerifyFrame. The contents of the action buttons depends on the
     * parameters. When a pushbutton is clicked, an {@link AnswerEvent} is fired.
     *
     * @param Message1
     * The first line of the message to be displayed.
     * @param Message2
     * The SECOND line of the message to be displayed.
     * @param Button
     * The text for the action button.
     * @param Path
     * The initial directory.
     * @param TestName
     * The name of the test beeing modified or created.
     * @param WizardEnabled
     * Passed on in the fired {@link AnswerEvent}s.
     * @param windowClose
     * Not used.
     */
    public VerifyFrame(String Message1, String Message2, String Button, String Path, String TestName, boolean WizardEnabled, boolean windowClose) {
            // The icon is loaded from the classpath root, unlike the button icons, which are read
            // from fixed file paths.
            setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
            initComponents();
            MessageText1.setText(Message1);
            MessageText2.setText(Message2);
            AcceptButton.setText(Button);
            // This writes to static state, so the value is replaced for frames that already exist.
            Wizard = WizardEnabled;
            defaultPath = Path;
            defaultTestName = TestName;


    }
    // end of constuctor

    /**
    * Centers the VerifyFrame and shows it.
    */
    public void display() {

        // The frame is centred using its size before pack. For example, a 1920x1080 screen and a
        // 400x300 frame give a position of (760, 390).
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = getSize().width;
        int y = getSize().height;

        setBounds( ( screenSize.width - x ) / 2, ( screenSize.height - y ) / 2 , x , y );

        pack();

        show();
    }
    // end of display()

    /**
    * Gets the return status of this frame.
    *
    * @return VerifyFrame.RET_OK if Create/OK was clicked, VerifyFrame.RET_CANCEL if Cancel was clicked
    * or the window was closed.
    */
    public int getReturnStatus() {
        // Before any close has happened, returnStatus is 0, which equals RET_OK.
        return returnStatus;
    }
    // end of getReturnStatus()

    /**
    * Sets up the panels and the buttons.
    *
    */
    private void initComponents () 
    {//GEN-BEGIN:initComponents
        NorthPanel = new JPanel();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        MessageText1 = new JLabel();
        MessageText2 = new JLabel();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        AcceptButton = new JButton();
        CancelButton = new JButton();

        setTitle("Verify");
        setName("VerifyFrame");
        setBackground(new java.awt.Color(204, 204, 153));
        // Closing the window through its title bar sets RET_CANCEL but fires no AnswerEvent, so
        // listeners are not told.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        }
        );

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setPreferredSize(new java.awt.Dimension(200, 40));
        NorthPanel.setName("NorthPanel");
        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setPreferredSize(new java.awt.Dimension(40, 100));
        WestPanel.setName("WestPanel");
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // The two rows of the grid hold one message label each.
        CentrePanel.setLayout(new java.awt.GridLayout(2, 1));
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setPreferredSize(new java.awt.Dimension(250, 100));
        CentrePanel.setName("CentrePanel");

        MessageText1.setText("This test has not been defined.");
        MessageText1.setForeground(new java.awt.Color(218, 165, 32));
        MessageText1.setBackground(new java.awt.Color(255, 255, 240));
        MessageText1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        MessageText1.setName("MessageText1");
        CentrePanel.add(MessageText1);

        MessageText2.setText("Create this test?");
        MessageText2.setForeground(new java.awt.Color(218, 165, 32));
        MessageText2.setBackground(new java.awt.Color(255, 255, 240));
        MessageText2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        MessageText2.setName("MessageText2");
        CentrePanel.add(MessageText2);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setPreferredSize(new java.awt.Dimension(40, 100));
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, BorderLayout.EAST);

        // The buttons are aligned to the right edge of the south panel.
        SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setPreferredSize(new java.awt.Dimension(215, 50));
        SouthPanel.setName("SouthPanel");
        AcceptButton.setIcon(new ImageIcon("C:\\TestKit\\AcceptIcon.gif"));
        AcceptButton.setToolTipText("");
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setText("Create");
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        // The handlers never read this action command. The event ID passed to fireEvent decides
        // which listener method runs.
        AcceptButton.setActionCommand("yes");
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        }
        );

        SouthPanel.add(AcceptButton);

        CancelButton.setIcon(new ImageIcon("C:\\TestKit\\RejectIcon.gif"));
        CancelButton.setToolTipText("Exit from this window.");
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setText("Close");
        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setActionCommand("cancel");
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        }
        );

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

	private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        
        // Listeners run before doClose, so during their callbacks the frame is still visible and
        // returnStatus still holds its previous value.
        fireEvent(
            new AnswerEvent(
            this,
            2,
            defaultPath,
            defaultTestName,
            Wizard,
            true,
            testType ));

        doClose(RET_CANCEL);
	}//GEN-LAST:event_CancelButtonActionPerformed

	private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        // The wait cursor is set before the listeners run so that it shows while they work. It is
        // never reset because the frame is disposed afterwards.
        setCursor(waitCursor);
        fireEvent(
            new AnswerEvent(
            this,
            0,
            defaultPath,
            defaultTestName,
            Wizard,
            true,
            testType ));
        doClose( RET_OK );
    }//GEN-LAST:event_AcceptButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel MessageText1;
    private javax.swing.JLabel MessageText2;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;

    /** 
     * Return value from the dialog, used to get the result when calling getReturnStatus.
     */
    private int returnStatus;
    // End of variables declaration//GEN-END:variables

    /**
    * Closes this VerrifyFrame.
    *
    * @param evt
    * The WindowEvent that closes VerifyFrame.
    */
    final void exitForm(java.awt.event.WindowEvent evt) {
        doClose(RET_CANCEL);
    } 
    // end of  exitForm()

    /**
    * Closes this VerifyFrame.
    *
    * @param retStatus
    * The return status of this frame.
    */
    private void doClose(int retStatus) {
        // The status is stored before the frame is hidden and disposed, so getReturnStatus still
        // reports the choice after the window is gone.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

}
