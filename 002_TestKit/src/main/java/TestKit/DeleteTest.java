package TestKit;

// Written from its caller (TestKitFrame.DeleteTestActionPerformed), the original class is missing.
// Lists the folders and the tests (<name>.psw) of a folder; Delete, once confirmed, deletes the test's
// files <name>.* and its sound folder <name>Sound (the set SaveTest copies), results included.
// The test open in TestKit is not deleted.

import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.DefaultListModel;

public class DeleteTest extends javax.swing.JInternalFrame
{
    String DirName;
    String defaultPath;
    String defaultTestName;
    boolean testOpened;
    boolean atRoot = false;
    private File currentDir;
    private FilenameFilter filter;
    DefaultListModel DirListModel = new DefaultListModel();
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    public DeleteTest(String path, String test, boolean testOpened)
    {
        DirName = path;
        defaultPath = path;
        defaultTestName = test;
        this.testOpened = testOpened;
        initComponents();
        createHelp();
        filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.endsWith(".psw")) return true;
                return new File(dir, name).isDirectory();
            }
        };
        DirList.setModel(DirListModel);
        DirList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        setNextFocusableComponent(TestNameField);
        listDirectory(path);
        TestNameField.setText(test);
    }

    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        DirNameLabel = new javax.swing.JLabel();
        DirNameField = new javax.swing.JTextField();
        UpDirButton = new javax.swing.JButton();
        FindButton = new javax.swing.JButton();
        DirCombo = new javax.swing.JComboBox();
        CentrePanel = new javax.swing.JPanel();
        DirListSP = new javax.swing.JScrollPane();
        DirList = new javax.swing.JList();
        SouthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        DeleteButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        ErrorMessage = new javax.swing.JTextField();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Delete Test");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/DeleteIcon.gif")));
        setName("DeleteTest");

        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(600, 90));
        DirNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        DirNameLabel.setText("Look in:");
        NorthPanel.add(DirNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        DirNameField.setBackground(new java.awt.Color(255, 255, 240));
        DirNameField.setEditable(false);
        DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The test is deleted from this directory.");
        DirNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        DirNameField.setName("DirNameField");
        DirNameField.setPreferredSize(new java.awt.Dimension(390, 25));
        NorthPanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 15, -1, -1));

        UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
        UpDirButton.setToolTipText("Choose Previous Directory.");
        UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        UpDirButton.setName("UpDirButton");
        UpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
        UpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpDirButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 10, -1, -1));

        FindButton.setBackground(new java.awt.Color(255, 255, 240));
        FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setName("FindButton");
        FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 10, -1, -1));

        DirCombo.setBackground(new java.awt.Color(255, 255, 240));
        DirCombo.setToolTipText("Select a child directory.");
        DirCombo.setName("DirCombo");
        DirCombo.setPreferredSize(new java.awt.Dimension(390, 25));
        DirCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DirComboActionPerformed(evt);
            }
        });
        NorthPanel.add(DirCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, -1, -1));
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.TitledBorder(null, "Select test:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
        CentrePanel.setName("CentrePanel");
        DirList.setBackground(new java.awt.Color(255, 255, 240));
        DirList.setName("DirList");
        DirList.setSelectionBackground(new java.awt.Color(204, 204, 153));
        DirList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DirListMouseClicked(evt);
            }
        });
        DirListSP.setViewportView(DirList);
        CentrePanel.add(DirListSP);
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(600, 80));
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test");
        TestNameLabel.setLabelFor(TestNameField);
        SouthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Test to Delete.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        TestNameField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, -1, -1));

        DeleteButton.setBackground(new java.awt.Color(255, 255, 240));
        DeleteButton.setForeground(new java.awt.Color(95, 158, 160));
        DeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Delete this test.");
        DeleteButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        DeleteButton.setName("DeleteButton");
        DeleteButton.setPreferredSize(new java.awt.Dimension(100, 35));
        DeleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(DeleteButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 5, -1, -1));

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Cancel");
        CancelButton.setToolTipText("Exit without deleting a test.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 5, -1, -1));

        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setForeground(new java.awt.Color(153, 0, 0));
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(560, 20));
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, -1));
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    private void DeleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ErrorMessage.setText("");
        final String name = TestNameField.getText();
        if (name.length() == 0 || !new File(DirName, name + ".psw").exists()) {
            ErrorMessage.setText("Please select a test.");
            getToolkit().beep();
            return;
        }
        if (testOpened && name.equals(defaultTestName) && new File(DirName).equals(new File(defaultPath))) {
            ErrorMessage.setText("Test " + name + " is open and cannot be deleted.");
            getToolkit().beep();
            return;
        }
        if (javax.swing.JOptionPane.showConfirmDialog(this, "Delete test " + name + " and all its results?",
                "Delete Test", javax.swing.JOptionPane.YES_NO_OPTION) != javax.swing.JOptionPane.YES_OPTION)
            return;
        File[] files = new File(DirName).listFiles(new FilenameFilter() {
            public boolean accept(File dir, String fileName) {
                return fileName.startsWith(name + ".") || fileName.equals(name + "Sound");
            }
        });
        for (int i = 0; i < files.length; i++)
            deleteFile(files[i]);
        dispose();
    }

    // Deletes a file, or a folder with all it holds.
    static void deleteFile(File file) {
        File[] inner = file.listFiles();
        if (inner != null)
            for (int i = 0; i < inner.length; i++)
                deleteFile(inner[i]);
        file.delete();
    }

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void DirListMouseClicked(java.awt.event.MouseEvent evt) {
        if (DirList.getSelectedValue() == null) return;
        TestNameField.setText(DirList.getSelectedValue().toString());
    }

    private void DirComboActionPerformed(java.awt.event.ActionEvent evt) {
        int index = DirCombo.getSelectedIndex();
        if (index < 1) return;
        File dir = atRoot ? new File(DirCombo.getSelectedItem().toString())
                          : new File(currentDir, DirCombo.getSelectedItem().toString());
        atRoot = false;
        listDirectory(dir.getAbsolutePath());
    }

    private void UpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {
        String upPath = new File(DirNameField.getText()).getParent();
        if (upPath == null) {
            // At the top: offer the file system roots.
            File[] roots = File.listRoots();
            DirListModel.removeAllElements();
            DirCombo.removeAllItems();
            DirCombo.addItem("Select Root Directory");
            for (int i = 0; i < roots.length; i++)
                DirCombo.addItem(roots[i]);
            atRoot = true;
        } else {
            listDirectory(upPath);
        }
    }

    private void FindButtonActionPerformed(java.awt.event.ActionEvent evt) {
        FindFileDialog findFile = new FindFileDialog(DirName, "psw", new Frame(), true);
        findFile.show();
        String found = findFile.returnDirectory();
        if (found.length() > 0) {
            File testFile = new File(found);
            listDirectory(testFile.getParent());
            String name = testFile.getName();
            TestNameField.setText(name.endsWith(".psw") ? name.substring(0, name.lastIndexOf(".")) : name);
        }
    }

    public void listDirectory(String dirName) {
        File dir = new File(dirName);
        String[] files = dir.list(filter);
        Sorter.sort(files);
        currentDir = dir;
        DirName = dirName;
        DirNameField.setText(dirName);
        ErrorMessage.setText("");
        DirListModel.removeAllElements();
        DirCombo.removeAllItems();
        DirCombo.addItem("Current Directory");
        for (int i = 0; i < files.length; i++) {
            if (new File(dir, files[i]).isDirectory())
                DirCombo.addItem(files[i]);
            else
                DirListModel.addElement(files[i].substring(0, files[i].lastIndexOf(".")));
        }
        if (DirListModel.size() == 0) ErrorMessage.setText("No test files found in this directory.");
    }

    protected void createHelp() {
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Delete Test", m_hs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel DirNameLabel;
    private javax.swing.JTextField DirNameField;
    private javax.swing.JButton UpDirButton;
    private javax.swing.JButton FindButton;
    private javax.swing.JComboBox DirCombo;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JScrollPane DirListSP;
    private javax.swing.JList DirList;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JButton DeleteButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JTextField ErrorMessage;
}
