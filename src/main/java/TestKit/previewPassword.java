/*
 * Builds a password prompt that must be passed before a test can be previewed with feedback. The
 * entry is checked against the parent frame's TestPassField. A match disposes the dialog, which
 * returns control to whoever opened it. A mismatch shows an error and leaves the dialog open for
 * another try. Cancel ends the whole application.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

class previewPassword extends javax.swing.JDialog {
    /** Creates new form previewPassword */    
    public previewPassword(final TesterFrame parent, boolean modal) {
        // When modal is true, showing this dialog blocks the caller until dispose runs, so the
        // caller resumes only after a correct password.
        super(parent, modal);
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        int width = screenSize.width;
        int height = screenSize.height;
        // On a 1920x1080 screen the dialog's top-left lands at (640, 360); the 700x150 size is
        // later replaced by pack, so only the position survives.
        setBounds(width / 3, height / 3, 700, 150);         
        
        Container mainpane = getContentPane();
        JLabel label = new JLabel("Password must be entered to preview this test with feedback:");
        label.setHorizontalAlignment(JLabel.LEFT);
        label.setBackground(new Color(204, 204, 153));
        
        // Declared final so the Accept listener below can read the typed characters when it fires.
        final JPasswordField passwordPrev = new JPasswordField();
        passwordPrev.setBackground(new Color(255, 255, 240));
        passwordPrev.setPreferredSize(new java.awt.Dimension(100, 20));
        passwordPrev.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        passwordPrev.setName("passwordPrev");
        passwordPrev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt){
             }
        });
        
        JPanel upperPanel = new JPanel();
        upperPanel.setBackground(new Color(204, 204, 153));
        upperPanel.add(label);
        upperPanel.add(passwordPrev);
        mainpane.add(upperPanel, BorderLayout.CENTER);
        
        JButton acceptButton = new JButton();
        // The icon is loaded from the classpath root; if the resource is absent, getResource
        // yields null and building the ImageIcon fails, aborting construction.
        acceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        acceptButton.setToolTipText("Confirm password.");        
        acceptButton.setForeground(new Color(95, 158, 160));
        acceptButton.setText("Accept");
        acceptButton.setBackground(new Color(255, 255, 240)); 
        acceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        acceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        acceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        acceptButton.setName("AcceptButton");
        acceptButton.setMinimumSize(new java.awt.Dimension(100, 35));        
        acceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt){  
                // The typed characters are compared exactly and case-sensitively with the stored
                // test password.
                String password = new String(passwordPrev.getPassword());
                if (!password.equals(new String(parent.TestPassField))) {
                    // The dialog is not closed here, so the user can correct the entry and press
                    // Accept again.
                    javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Invalid password.\n", "Tester", javax.swing.JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Reached only on a match; disposing releases a modal caller waiting on this
                // dialog.
                dispose();        
            }
        });
        
        JPanel downPanel = new JPanel();        
        downPanel.add(acceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 30, -1, -1));
        downPanel.setBackground(new Color(204, 204, 153));
        
        JButton cancelButton = new JButton();
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        cancelButton.setToolTipText("Exit from this screen.");    
        cancelButton.setForeground(new Color(95, 158, 160));
        cancelButton.setText("Cancel");        
        cancelButton.setBackground(new Color(255, 255, 240));
        cancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        cancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        cancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        cancelButton.setName("CancelButton");
        cancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt){
                // Cancel terminates the entire JVM rather than just closing this dialog, so
                // nothing in the parent continues.
                System.exit(0);
            }
        });        
        
        downPanel.add(cancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 30, -1, -1));        
        
        mainpane.add(downPanel, BorderLayout.SOUTH);
        // Resizes the dialog to fit the preferred sizes of the label, field and buttons,
        // overriding the size given to setBounds.
        pack();
    }    
}
