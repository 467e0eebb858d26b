/*
 * Swing window that composes a support message from sender, recipient, subject and body fields and
 * sends it through a mailto: URLConnection, reporting progress and failures in a read-only text
 * area. The constructor builds the form, loads a JavaHelp help set, registers one shared
 * UndoManager on all four text documents, and prefills the sender. Undo and redo requests arrive
 * as "Undo" or "Redo" property changes on the frame whose new value is true. The first time the
 * window is deactivated while a JavaHelp frame is open, that frame's toolbar gets a home button.
 * Both ways of closing store the sender text, which getEmail then returns.
 */
package TestKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.undo.UndoManager;

public class MailSupport extends javax.swing.JFrame {
    
    // ********************************************************************
    String lastEmail;
    String defaultPath;
    String lastPath;
    String defaultTestName = "";
    String lastTest = "";
    boolean trialVersion;
    Date installDate;
    String TESTKIT_DIR;
    /**
     * Set to true by formKeyTyped whenever a key event is delivered to the frame itself.
     */
    boolean changed = false;
    
    /**
     * Text component that last gained focus.
     */
    JComponent lastComponent = null;
    
    /**
     * One manager shared by the From, To, Subject and message documents, so undo and redo step
     * through edits in the order they were made, across fields.
     */
    UndoManager undo = new UndoManager();
    
    private static long serialVersionUID;
    
    /**
     * Loaded by createHelp; stays null if loading fails, and then the help home button's action
     * fails silently.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    
    /**
     * Resource name that HelpSet.findHelpSet resolves through this class's class loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    
    /**
     * Frame containing help system.
     */
    Frame m_helpFrame = null;
    
    /**
     * Home button used in help system.
     */
    JButton home = new JButton(new ImageIcon(this.getClass().getResource("/HomeIcon.gif")));
    

    /**
     * Returns the sender as set in the constructor, or as read from the From field when the window
     * was last closed.
     */
    public String getEmail() {
        return lastEmail;
    }
    /** Creates new form MailSupport */
    public MailSupport(String email) {
        this.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
        // The form must be built before the undo listeners below are added, since the text fields
        // are null until initComponents runs.
        initComponents ();
        pack ();
        
        // Must follow initComponents, because enableHelpKey binds the help key on this frame's
        // root pane.
        createHelp();
        
        // Each document gets its own UndoHandler, but every handler is given the same manager.
        FromField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        ToField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        SubjectField.getDocument().addUndoableEditListener(new UndoHandler(undo));
        MessageTA.getDocument().addUndoableEditListener(new UndoHandler(undo));
        try {
            // A non-empty address is used as is; an empty one is replaced by user.name@hostname,
            // e.g. user "tester" on host "lab1" gives "tester@lab1". A null address throws here
            // and is caught below.
            if (email.length() > 0) {
                FromField.setText(email);
            } else {
                email = System.getProperty("user.name") +
                        "@" + InetAddress.getLocalHost().getHostName();
                FromField.setText(email);
            }
        } catch (Exception e) {
            // If the host lookup fails, the assignment above never completes, so email keeps its
            // empty value and lastEmail becomes "".
            FromField.setText("");
        }
        lastEmail = email;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Coloured panels fill the north, west, east and south bands of the content pane; the
        // centre panel places labels and fields at fixed pixel positions.
        NorthPanel = new javax.swing.JPanel();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        FromLabel = new javax.swing.JLabel();
        FromField = new javax.swing.JTextField();
        ToLabel = new javax.swing.JLabel();
        ToField = new javax.swing.JTextField();
        SubjectLabel = new javax.swing.JLabel();
        SubjectField = new javax.swing.JTextField();
        MessageSP = new javax.swing.JScrollPane();
        MessageTA = new javax.swing.JTextArea();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        SendButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        // Closing by the window button goes through exitForm, registered below, before the frame
        // is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mail Support");
        setName("MailFrame");
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                formKeyTyped(evt);
            }
        });

        // This listener is how undo and redo requests reach the frame; see formPropertyChange.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        // Deactivation is the moment a help window opened by the help key can be found and
        // adjusted.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowDeactivated(java.awt.event.WindowEvent evt) {
                formWindowDeactivated(evt);
            }

            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setMaximumSize(new java.awt.Dimension(10, 10));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // AbsoluteConstraints take x, y, width and height; -1 for a size means the component's
        // preferred size.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        CentrePanel.setBackground(new java.awt.Color(168, 191, 175));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(590, 400));
        FromLabel.setForeground(new java.awt.Color(153, 0, 0));
        FromLabel.setText("From:");
        FromLabel.setName("FromLabel");
        CentrePanel.add(FromLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        FromField.setToolTipText("Enter your email address.");
        FromField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        FromField.setName("FromField");
        FromField.setPreferredSize(new java.awt.Dimension(255, 25));
        FromField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // Each text component records itself in lastComponent when it gains focus.
        FromField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        });

        CentrePanel.add(FromField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, -1, -1));

        ToLabel.setForeground(new java.awt.Color(153, 0, 0));
        ToLabel.setText("To:");
        ToLabel.setName("ToLabel");
        CentrePanel.add(ToLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 60, -1, -1));

        ToField.setBackground(new java.awt.Color(255, 255, 240));
        // Default recipient; the user may overwrite it before sending.
        ToField.setText("support@mailhost.example");
        ToField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ToField.setName("ToField");
        ToField.setPreferredSize(new java.awt.Dimension(255, 25));
        ToField.setSelectionColor(new java.awt.Color(204, 204, 153));
        ToField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        });

        CentrePanel.add(ToField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, -1, -1));

        SubjectLabel.setForeground(new java.awt.Color(153, 0, 0));
        SubjectLabel.setText("Subject:");
        SubjectLabel.setName("SubjectLabel");
        CentrePanel.add(SubjectLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 100, -1, -1));

        SubjectField.setBackground(new java.awt.Color(255, 255, 240));
        SubjectField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SubjectField.setName("SubjectField");
        SubjectField.setPreferredSize(new java.awt.Dimension(450, 25));
        SubjectField.setSelectionColor(new java.awt.Color(204, 204, 153));
        SubjectField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        });

        CentrePanel.add(SubjectField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 90, -1, -1));

        MessageSP.setName("MessageSP");
        MessageSP.setPreferredSize(new java.awt.Dimension(518, 250));
        MessageTA.setBorder(new javax.swing.border.TitledBorder(null, "Enter message here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(0, 52, 137)));
        MessageTA.setName("MessageTA");
        // The fixed 2000-pixel height gives the scroll pane a constant scroll range, whatever the
        // amount of text.
        MessageTA.setPreferredSize(new java.awt.Dimension(500, 2000));
        MessageTA.setSelectionColor(new java.awt.Color(204, 204, 153));
        MessageTA.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                TextFocusGained(evt);
            }
        });

        MessageSP.setViewportView(MessageTA);

        CentrePanel.add(MessageSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 130, -1, -1));

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setMaximumSize(new java.awt.Dimension(10, 10));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        // Read-only and word-wrapped, showing both status and error text below the form.
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(450, 40));
        SouthPanel.add(ErrorMessage);

        SendButton.setBackground(new java.awt.Color(255, 255, 240));
        SendButton.setForeground(new java.awt.Color(95, 158, 160));
        SendButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/MailIcon.gif")));
        SendButton.setText("Send");
        SendButton.setToolTipText("Mail support");
        SendButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        SendButton.setMaximumSize(new java.awt.Dimension(100, 35));
        SendButton.setMinimumSize(new java.awt.Dimension(100, 35));
        SendButton.setName("SendButton");
        SendButton.setPreferredSize(new java.awt.Dimension(100, 35));
        SendButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SendButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(SendButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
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
    
    /**
     * Another component requests an undo by firing "Undo" with new value true, e.g. from false to
     * true. After undoing, the frame fires "Undo" from true to false; that event re-enters this
     * method with new value false, so the check fails and nothing loops. Redo works the same way.
     */
    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
        // The name is compared first, so getNewValue is only called on the two request properties.
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                // Throws when there is nothing left to undo; the failure is shown in the status
                // area rather than propagated.
                undo.undo();
            } catch (Exception e) {
                ErrorMessage.setText("Unable to undo.");
            }
            firePropertyChange("Undo", true, false);
        }
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.redo();
            } catch (Exception e) {
                ErrorMessage.setText("Unable to redo.");
            }
            firePropertyChange("Redo", true, false);
        }
        
    }//GEN-LAST:event_formPropertyChange
    
    /**
     * Registered on the four text components only, so the source is always one of them.
     */
    final void TextFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_TextFocusGained
        lastComponent = (JComponent)evt.getSource();
    }//GEN-LAST:event_TextFocusGained
    
    /**
     * Searches all application frames for a JFrame whose first content component is a JHelp,
     * recolours it, and adds the home button to each of its toolbars.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowDeactivated
        
        // Once the help frame is found, later deactivations return here, so the button and its
        // listener are added only once.
        if (m_helpFrame != null)
            return;
        
        Frame frames[] = getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame) {
                JFrame frame = (JFrame)frames[i];
                // Skips frames with empty content panes, where getComponent(0) would throw.
                if (frame.getContentPane().getComponentCount() == 0)
                    continue;
                Component c = frame.getContentPane().getComponent(0);
                if(c != null && c instanceof JHelp) {
                    
                    // Set help frame so we need only look once.
                    m_helpFrame = frame;
                    
                    JHelp theHelp = (JHelp)c;
                    theHelp.setBackground(new Color(204, 204, 153));
                    
                    // Modify JHelp toolbar to include HOME button.
                    for(int j = 0; j < theHelp.getComponentCount(); ++j) {
                        Component toolbar = theHelp.getComponent(j);
                        if(toolbar != null && toolbar instanceof JToolBar) {
                            JToolBar jtb = (JToolBar)toolbar;
                            
                            //Set the background color
                            jtb.setBackground(new Color(204, 204, 153));
                            jtb.addSeparator();
                            
                            home.setToolTipText("Home Topic");
                            jtb.add(home);
                            // Jumps the help viewer to the help set's home topic; any exception,
                            // such as when help failed to load, is ignored.
                            ActionListener actionListener = new ActionListener() {
                                public void actionPerformed(ActionEvent evt) {
                                    try {
                                        m_hb.setCurrentID(m_hs.getHomeID());
                                    } catch (Exception e){}
                                }
                            };
                            home.addActionListener(actionListener);
                        }
                    }
                    
                    // Passes each navigator to its view when that view is a HistoryView.
                    Enumeration enumerator = theHelp.getHelpNavigators();
                    while(enumerator.hasMoreElements()) {
                        JHelpNavigator nav = (JHelpNavigator)enumerator.nextElement();
                        NavigatorView nv = nav.getNavigatorView();
                        if(nv instanceof HistoryView)
                        ((HistoryView)nv).setNavigator(nav);
                    }
                }
            }
        }
    }//GEN-LAST:event_formWindowDeactivated
    
    /**
     * Marks the form as edited.
     */
    final void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped
    
    /**
     * Keeps the sender for getEmail, drops all undo history, ends the manager so it takes no
     * further edits, then disposes the window.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        lastEmail = FromField.getText();
        undo.discardAllEdits();
        undo.end();
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed
    
    /**
     * Opens a mailto: connection to the To address, writes From, To and Subject headers, a blank
     * line and the body, then closes the stream. Any exception ends the attempt and is shown in
     * the status area.
     */
    private void SendButtonActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_SendButtonActionPerformed
        try {
            String fromText = FromField.getText();
            String toText = ToField.getText();
            String subjectText = SubjectField.getText();
            
            // The recipient text becomes the mailto address; the platform's URL handler decides
            // how the mail is delivered.
            URL u = new URL("mailto:" + toText);
            URLConnection c = u.openConnection();
            
            //Tell the URLConnection that we want to write to the server.
            c.setDoInput(false);
            // Output must be enabled before connecting, or getOutputStream is refused.
            c.setDoOutput(true);
            
            //Connect to the mailto URL.
            ErrorMessage.setText("Connecting . . .");
            // Runs on the event thread, so the window does not repaint until this handler returns;
            // only the last status text set is then visible.
            c.connect();
            
            //Get a stream from the URLConnection
            PrintWriter out;
            out = new PrintWriter(new OutputStreamWriter(c.getOutputStream()));
            
            //Begin writing the email
            //Send the From:, To:, and Subject: lines
            String userName = System.getProperty("user.name");
            // The header address is built from the login name and local host, while the From field
            // supplies only the display name: "Support User" with user "tester" on "lab1" gives
            // From: "Support User" <tester@lab1>.
            String domain = InetAddress.getLocalHost().getHostName();
            out.println("From: \"" + fromText + "\" <" +
            userName + "@" + domain + ">");
            out.println("To: " + toText);
            out.println("Subject: " + subjectText);
            // The empty line separates the headers from the body.
            out.println();  //Blank line to end the header.
            
            //Send the message body, stopping at a '.' on a line by itself
            ErrorMessage.setText("Enter the message. End with a '.' on a line by itself.");
            // String.split drops trailing empty strings, so blank lines at the end of the message
            // are not sent.
            String[] lines = MessageTA.getText().split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                // A line consisting of a single "." ends the body: text "hi\n.\nbye" sends only
                // "hi".
                if ((line == null) || line.equals(".")) break;
                out.println(line);
            }
            
            //Close the stream and connection
            out.close();
            // Reached only if every write and the close succeeded without an exception.
            ErrorMessage.setText("Message sent.");
            // Flushes standard output; the mail writer was already flushed by close.
            System.out.flush();
        } catch (Exception e) {
            // Covers any failure above, including a malformed URL, connection errors and the host
            // lookup, with the exception's text appended.
            ErrorMessage.setText("Usage: java SendMail [<mailhost>]" + e);
        }
    }//GEN-LAST:event_SendButtonActionPerformed
    
    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Same steps as the Close button: store the sender, clear and end undo, dispose.
        lastEmail = FromField.getText();
        undo.discardAllEdits();
        undo.end();
        dispose();
    }//GEN-LAST:event_exitForm
    
    /**
     * Main method for testing mail system.
     */
    public static void main(String args[]) {
        // The argument is non-empty, so it is shown unchanged as the sender.
        new MailSupport("email name").show();
    }
    
    // Variables declaration - do not modify
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel FromLabel;
    /**
     * Its text is the display name in the From header and the value saved for getEmail.
     */
    private javax.swing.JTextField FromField;
    private javax.swing.JLabel ToLabel;
    private javax.swing.JTextField ToField;
    private javax.swing.JLabel SubjectLabel;
    private javax.swing.JTextField SubjectField;
    private javax.swing.JScrollPane MessageSP;
    private javax.swing.JTextArea MessageTA;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel SouthPanel;
    /**
     * Shows progress, success and error text for sending and undo.
     */
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JButton SendButton;
    private javax.swing.JButton CancelButton;
    // End of variables declaration
    
    /**
     * Creates help system.
     */
    protected void createHelp() {
        // The same loader both locates the help set and loads its contents.
        ClassLoader cl = getClass().getClassLoader();
        try {
            // Any failure in locating, loading or binding is printed, leaving the help fields null
            // or partly set.
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            // Binds the help key on the root pane to the "Mail Support" topic of the loaded help
            // set.
            m_hb.enableHelpKey(getRootPane(),"Mail Support", m_hs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
