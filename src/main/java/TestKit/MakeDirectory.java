/*
 * Lets the user create one new folder directly under a given parent directory. The parent is shown
 * in a read-only field, and the typed name is checked and passed to File.mkdir when Create is
 * clicked or Enter is pressed in the name field. On any failure the dialog stays open with a
 * message and a beep; success, Cancel or the window's close box disposes it. The dialog is not
 * made modal here, so a caller that must react to the new folder has to listen for the window
 * closing.
 */
package TestKit;

// Written from its caller (SaveTest.CreateDirActionPerformed), the original class is missing.
// Makes a new folder under parentDir; the caller re-lists the folder in windowClosed.

import java.io.File;

public class MakeDirectory extends javax.swing.JDialog
{
    /**
     * The directory the new folder is made in; it is also shown read-only in ParentField.
     */
    String parentDir;

    public MakeDirectory(String parentDir)
    {
        this.parentDir = parentDir;
        initComponents();
        // Filled after initComponents, because the field does not exist until then.
        ParentField.setText(parentDir);
        pack();
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        CentrePanel = new javax.swing.JPanel();
        ParentLabel = new javax.swing.JLabel();
        ParentField = new javax.swing.JTextField();
        NameLabel = new javax.swing.JLabel();
        NameField = new javax.swing.JTextField();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        // DISPOSE_ON_CLOSE makes the close box act like Cancel, and disposing fires windowClosed
        // for any window listeners.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Make Directory");
        setName("MakeDirectory");
        setResizable(false);

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        // A fixed preferred size, so the layout does not change when a message appears after pack.
        ErrorMessage.setPreferredSize(new java.awt.Dimension(340, 35));
        NorthPanel.add(ErrorMessage);
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        // AbsoluteLayout places each child at the x and y in its constraints; -1 for width and
        // height keeps the child's preferred size.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(360, 90));
        ParentLabel.setForeground(new java.awt.Color(153, 51, 0));
        ParentLabel.setText("In:");
        CentrePanel.add(ParentLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));

        ParentField.setBackground(new java.awt.Color(255, 255, 240));
        // Read-only, because the folder is created under parentDir from the constructor and never
        // under this field's text.
        ParentField.setEditable(false);
        ParentField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ParentField.setName("ParentField");
        ParentField.setPreferredSize(new java.awt.Dimension(260, 22));
        CentrePanel.add(ParentField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 12, -1, -1));

        NameLabel.setForeground(new java.awt.Color(153, 51, 0));
        NameLabel.setText("New folder:");
        NameLabel.setLabelFor(NameField);
        CentrePanel.add(NameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 52, -1, -1));

        NameField.setBackground(new java.awt.Color(255, 255, 240));
        NameField.setFont(new java.awt.Font("Dialog", 1, 12));
        NameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        NameField.setName("NameField");
        NameField.setPreferredSize(new java.awt.Dimension(260, 22));
        NameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // Pressing Enter in the name field runs the same check and create as the Create button.
        NameField.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AcceptButtonActionPerformed(evt);
            }
        });
        CentrePanel.add(NameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 50, -1, -1));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        // The icon is loaded from the root of the class path by its absolute resource name.
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Create");
        AcceptButton.setToolTipText("Create the folder.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AcceptButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Exit without creating a folder.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // Closes without creating anything.
                dispose();
            }
        });
        SouthPanel.add(CancelButton);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Surrounding spaces are dropped, so "  data " creates "data", and a name of only spaces
        // counts as empty.
        String name = NameField.getText().trim();
        if (name.length() == 0)
        {
            ErrorMessage.setText("Enter a name for the new folder.");
            getToolkit().beep();
            return;
        }
        // The name is resolved against parentDir, so a name with separators such as "a/b" points
        // deeper, and mkdir then succeeds only if "a" already exists.
        File newDir = new File(parentDir, name);
        // A file or folder of that name already there is refused before mkdir, which gives a
        // clearer message than mkdir's plain false.
        if (newDir.exists())
        {
            ErrorMessage.setText(newDir + " already exists.");
            getToolkit().beep();
            return;
        }
        // mkdir makes only the last path element and returns false on any failure, such as a
        // missing or unwritable parent.
        if (!newDir.mkdir())
        {
            ErrorMessage.setText("Cannot create " + newDir);
            getToolkit().beep();
            return;
        }
        // Only a successful create gets here, and closing the dialog is what lets a listener see
        // the new folder.
        dispose();
    }

    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel ParentLabel;
    private javax.swing.JTextField ParentField;
    private javax.swing.JLabel NameLabel;
    private javax.swing.JTextField NameField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton CancelButton;
}
