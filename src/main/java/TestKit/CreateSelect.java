/*
 * Shows a dialog listing a test's recorded distributions that have not yet been built, and builds
 * a runnable jar for each one the user checks and names. The jar holds the test's files, a
 * password file for that distribution and the tester runtime. The constructor first loads settings
 * from the test's .psw file. It then finds the installation folders from where the icon resource
 * lies and reads the .dst distribution records into parallel arrays, one index per record, adding
 * a name field and checkbox for each uncreated record. Accept rewrites the .psw with the chosen
 * distribution's run count, gathers the files and starts CreateSelectJarThread, then rewrites
 * every .dst record. The .dst and .psw write orders must match their read orders field for field.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Creates the dialog box used to maintain data related to the creation of distribution disks.
 */
public class CreateSelect extends JDialog {
  
  /**
   * Folder holding the test files; getTotalInstalled reads the .psw from here and createInstall
   * lists this folder.
   */
  String DirName;
  public String testType;
  public String defaultTestName;
  /**
   * Set from the same title as defaultTestName, so the two always hold equal text.
   */
  final String testName;
  String Entry;
  boolean Wizard = false;
  boolean passwordEntered = true;
  File passwordfile;
  char[] TestPassField;
  long testTime;
  long practiceTime;
  char[] TestTimePField;
  char[] PracTimePField;
  int defaultRuns;
  int totalInstalled;
  int totalAllocated;
  int totalQuestions;
  int proceedAnswer;
  boolean basePsw;
  String installDir;
  private String[] tstfiles;
  private String[] dirfiles;
  private FilenameFilter filter;
  private FilenameFilter testFilter;
  
  private String[] testFiles;
  
  /**
   * Chunk size, 10 KiB, for copying each test file into the jar.
   */
  public static int BUFFER_SIZE = 10*1024;
  int type;
  
  String TESTKIT_DIR;
  String TESTKIT_ROOT_DIR;
  String INSTALL_DIR;
  String ICON_DIR;
  /**
   * Number of .dst records read; it bounds every loop over the parallel arrays below.
   */
  public int noDistributions = 0;
  
  /**
   * Parallel arrays, one slot per .dst record, sized from the distribution data's row count in the
   * constructor.
   */
  String[] InstallTo;
  int[] InstallRuns;
  
  String[] Destination;
  String[] DateDistributed;
  int[] RunsDistributed;
  String[] DateReturned;
  int[] RunsReturned;
  boolean[] Created;
  boolean[] Installed;
  String[] Executable;
  
  /**
   * Same indexing as the record arrays; only records not yet created get their checkbox and name
   * field added to the panel.
   */
  public JCheckBox[] CreateCB;
  JTextField[] ExecutionNameField;
  
  /**
   * Stamps the distribution date as day, abbreviated month name and year.
   */
  protected SimpleDateFormat m_frm = new SimpleDateFormat ("dd MMM, yyyy");
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
  /**
   * AnswerListener objects that fireEvent notifies.
   */
  protected Vector listeners = new Vector();
  
  public void addAnswerListener(AnswerListener al){
    listeners.addElement(al);
  }
  
  /**
   * Event ID 0 drives yes and five follow-up callbacks, ID 2 drives cancel and differentWizard,
   * and ID 1 or any other ID calls nothing.
   */
  public void fireEvent(AnswerEvent e) {
    Vector targets;
    // Iterates over a copy so a listener added during dispatch does not change this loop.
    targets = (Vector) listeners.clone();
    for (int i = 0; i < targets.size(); i++) {
      AnswerListener al = (AnswerListener)targets.elementAt(i);
      switch (e.getID()) {
        case 0:
          al.yes(e);
          al.differentPath(e);
          al.differentTest(e);
          al.differentWizard(e);
          al.differentType(e);
          al.passwordEntered(e);
          break;
        case 2:
          al.cancel(e);
          al.differentWizard(e);
          break;
        case 1:
          break;
      }
      
    }
    
  }
  
  /**
   * Creates new form CreateSelect
   *
   * @param tn directory holding the test files
   * @param title name of the test
   * @param parent owner frame
   * @param modal whether the dialog is modal
   */
  public CreateSelect(String tn, String title, Frame parent, boolean modal) {
    super(parent, modal);
    // Must run before anything writes to ErrorMessage or adds to CBPanel, since it creates those
    // components.
    initComponents();
    createHelp();
    defaultTestName = title;
    testName = title;
    int cbPos = 30;
    DirName = tn;
    File dirFile = new File(tn);
    
    // Loads the test's settings into fields that updatePassword later writes back; the count it
    // returns is replaced below by the distribution row count.
    totalInstalled = getTotalInstalled();
    
    // Derives the install folders from where the icon resource was loaded. For example,
    // "file:/opt/tk/TestKit.jar!/MortarIcon.gif" becomes "/opt/tk/TestKit.jar!".
    URL url = getClass().getResource("/MortarIcon.gif");
    String dir = url.getPath();
    // Strips a URL scheme prefix if present, cutting the path at the icon's name.
    if (dir.startsWith("jar:file:")) {
      TESTKIT_DIR = dir.substring(10, dir.indexOf("/MortarIcon.gif"));
    } else if (dir.startsWith("file:")) {
      TESTKIT_DIR = dir.substring(5, dir.indexOf("/MortarIcon.gif"));
    }
    else {
      TESTKIT_DIR = dir.substring(0, dir.indexOf("/MortarIcon.gif"));
    }
    // replace %20 escapes in the resource path with spaces
    StringBuffer SBufferInstallDir = new StringBuffer(TESTKIT_DIR.length());
    // Copies character by character. When inx reaches the first remaining "%20", it appends a
    // space and rebuilds TESTKIT_DIR as the buffer plus the text after the escape, so later
    // indexes line up. For example, "/a%20b" becomes "/a b".
    for (int inx = 0; inx < TESTKIT_DIR.length(); inx++) {
      if (inx == TESTKIT_DIR.indexOf("%20")) {
        SBufferInstallDir.append(' ');
        TESTKIT_DIR = SBufferInstallDir.toString()+TESTKIT_DIR.substring(inx + 3);
      } else {
        SBufferInstallDir.append(TESTKIT_DIR.charAt(inx));
      }
    }
    TESTKIT_DIR = SBufferInstallDir.toString();
    
    // For a jar path, "/opt/tk/TestKit.jar!" gives root "/opt/tk" and TESTKIT_DIR
    // "/opt/tk/TestKit".
    if (TESTKIT_DIR.endsWith("/TestKit.jar!")) {
      TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"));
      TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"))+"/TestKit";
    } else TESTKIT_ROOT_DIR = new File(TESTKIT_DIR).getParent();  // run from a classes folder: Tester.jar is beside it
    INSTALL_DIR = TESTKIT_DIR+"/Installation";
    ICON_DIR = TESTKIT_ROOT_DIR+"/TesterIcons";
    
    totalInstalled = new RecordDistributionData(null, INSTALL_DIR, defaultTestName).getRowCount();  // one row a distribution
    InstallTo = new String[totalInstalled];
    InstallRuns = new int[totalInstalled];
    Destination = new String[totalInstalled];
    DateDistributed = new String[totalInstalled];
    RunsDistributed = new int[totalInstalled];
    DateReturned = new String[totalInstalled];
    RunsReturned = new int[totalInstalled];
    Created = new boolean[totalInstalled];
    Installed = new boolean[totalInstalled];
    Executable = new String[totalInstalled];
    CreateCB = new JCheckBox[totalInstalled];
    ExecutionNameField = new JTextField[totalInstalled];
    // The .dst file holds records of installTo, destination, date distributed, runs distributed,
    // date returned, runs returned, created, installed and executable. The number of records must
    // not exceed the row count used to size the arrays.
    File inFile = new File(INSTALL_DIR, defaultTestName+".dst");
    if (inFile.exists() && inFile.canRead()) {
      try{
        RandomAccessFile raf = new RandomAccessFile(inFile, "rw");
        DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(inFile)));
        // Reads records until the buffered stream reports no bytes left.
        while (dis.available() > 0) {
          InstallTo[noDistributions] = dis.readUTF();
          Destination[noDistributions] = dis.readUTF();
          DateDistributed[noDistributions] = dis.readUTF();
          RunsDistributed[noDistributions] = dis.readInt();
          DateReturned[noDistributions] = dis.readUTF();
          RunsReturned[noDistributions] = dis.readInt();
          Created[noDistributions] = dis.readBoolean();
          Installed[noDistributions] = dis.readBoolean();
          Executable[noDistributions] = dis.readUTF();
          
          // Checkbox label shows date, runs, destination and install target separated by two
          // spaces.
          String cbText = DateDistributed[noDistributions]+"  "+RunsDistributed[noDistributions];
          cbText = cbText+"  "+Destination[noDistributions]+"  "+InstallTo[noDistributions];
          CreateCB[noDistributions] = new JCheckBox(cbText);
          CreateCB[noDistributions].setName("CreateCB "+noDistributions);
          CreateCB[noDistributions].setSelected(false);
          
          ExecutionNameField[noDistributions] = new JTextField();
          ExecutionNameField[noDistributions].setText(Executable[noDistributions]);
          // A blank stored name defaults to the title plus the 1-based record number, for example
          // title_2 for the second record.
          if (ExecutionNameField[noDistributions].getText().length() < 1) {
            ExecutionNameField[noDistributions].setText(title+"_"+(noDistributions+1));
          }
          // Records already created get no row, so they cannot be built again.
          if (!Created[noDistributions]) {
            ExecutionNameField[noDistributions].setFont(new Font("Dialog", 1, 12));
            ExecutionNameField[noDistributions].setBackground(new Color(255, 255, 240));
            ExecutionNameField[noDistributions].setPreferredSize(new Dimension(100, 21));
            ExecutionNameField[noDistributions].setBorder(new BevelBorder(1));
            CBPanel.add(ExecutionNameField[noDistributions], new AbsoluteConstraints(30, cbPos, -1, -1));
            CreateCB[noDistributions].setBackground(new Color(255, 204, 255));
            CreateCB[noDistributions].setToolTipText("Enter a unique name to be used for the distributable form of the test.");
            CBPanel.add(CreateCB[noDistributions], new AbsoluteConstraints(160, cbPos, -1, -1));
            // Rows sit 30 pixels apart from y=30; two uncreated rows land at 30 and 60 and leave
            // cbPos at 90.
            cbPos += 30;
          }
          noDistributions++;
        }
        dis.close();
      } catch (IOException e) {
        ErrorMessage.setText("File read failed "+inFile+" "+e);
      }
    }
    // Preselects the last record read; this needs at least one record, since with none the index
    // is -1.
    CreateCB[(noDistributions - 1)].setSelected(true);
    
    // Test files must start with the test name and a dot.
    final String suffix = defaultTestName+".";
    
    testFilter = new FilenameFilter() {
      public boolean accept(File dir, String filename) {
        // Accepts a name with that prefix and one of the listed extensions, or the exact
        // sound-folder name with no prefix needed.
        if ((filename.startsWith(suffix)) &&
                (filename.endsWith(".cus") ||
                filename.endsWith(".tit") ||
                filename.endsWith(".bio") ||
                filename.endsWith(".prc") ||
                filename.endsWith(".itm") ||
                filename.endsWith(".svy") ||
                filename.endsWith(".elt") ||
                filename.endsWith(".abm") ||
                filename.endsWith(".qit")) ||
                filename.equals(testName+"Sound")) {
          return true;
        }
        return false;
      }
    };
    
    // Height grows with the rows shown, for example 190 for two rows; pack then resizes the dialog
    // to its preferred size.
    setSize(400, cbPos + 100);
    pack();
  }
  
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    NorthPanel = new JPanel();
    DistLabel = new JLabel();
    ErrorMessage = new JTextArea();
    WestPanel = new JPanel();
    CentrePanel = new JPanel();
    FieldCheckSP = new JScrollPane();
    CBPanel = new JPanel();
    ExecutionNameLabel = new JLabel();
    DistributionLabel = new JLabel();
    EastPanel = new JPanel();
    SouthPanel = new JPanel();
    AcceptButton = new JButton();
    CancelButton = new JButton();
    
    setTitle("Create");
    setName("CreateSelect");
    addWindowListener(new CreateSelectCloseListener(this));
    
    NorthPanel.setBackground(new Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    DistLabel.setBackground(new Color(255, 255, 204));
    DistLabel.setForeground(new Color(153, 0, 0));
    DistLabel.setText("Select distributions to create:");
    DistLabel.setName("TitleLabel");
    NorthPanel.add(DistLabel);
    
    ErrorMessage.setBackground(new Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new Font("Dialog", 1, 11));
    ErrorMessage.setLineWrap(true);
    ErrorMessage.setRows(2);
    ErrorMessage.setWrapStyleWord(true);
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new Dimension(400, 30));
    NorthPanel.add(ErrorMessage);
    
    getContentPane().add(NorthPanel, BorderLayout.NORTH);
    
    WestPanel.setBackground(new Color(204, 204, 153));
    WestPanel.setName("WestPanel");
    getContentPane().add(WestPanel, BorderLayout.WEST);
    
    CentrePanel.setLayout(new BoxLayout(CentrePanel, 0));
    CentrePanel.setName("CentrePanel");
    CBPanel.setLayout(new AbsoluteLayout());
    
    CBPanel.setBackground(new Color(255, 204, 255));
    ExecutionNameLabel.setText("Execution Name");
    CBPanel.add(ExecutionNameLabel, new AbsoluteConstraints(30, 10, -1, -1));
    
    DistributionLabel.setText("Distribution Details");
    CBPanel.add(DistributionLabel, new AbsoluteConstraints(160, 10, -1, -1));
    
    FieldCheckSP.setViewportView(CBPanel);
    CentrePanel.add(FieldCheckSP);
    
    getContentPane().add(CentrePanel, BorderLayout.CENTER);
    
    EastPanel.setBackground(new Color(204, 204, 153));
    EastPanel.setName("EastPanel");
    getContentPane().add(EastPanel, BorderLayout.EAST);
    
    SouthPanel.setBackground(new Color(204, 204, 153));
    SouthPanel.setName("SouthPanel");
    AcceptButton.setBackground(new Color(255, 255, 240));
    AcceptButton.setForeground(new Color(95, 158, 160));
    AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
    AcceptButton.setText("Accept");
    AcceptButton.setToolTipText("Save");
    AcceptButton.setBorder(new BevelBorder(0));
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
    CancelButton.setText("Close");
    CancelButton.setToolTipText("Exit from this selection.");
    CancelButton.setBorder(new BevelBorder(0));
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
    
    getContentPane().add(SouthPanel, BorderLayout.SOUTH);
  }
  
  /**
   * Builds a jar for each visible, checked record, then rewrites all .dst records.
   */
  private void AcceptButtonActionPerformed(ActionEvent evt) {
    for (int inx = 0; inx < noDistributions; inx++) {
      // Hidden checkboxes belong to records already created in this dialog and are skipped.
      if (CreateCB[inx].isVisible() && CreateCB[inx].isSelected()) {
        // An empty name stops the loop here; records earlier in the loop have already been
        // processed.
        if (ExecutionNameField[inx].getText().length() <= 0){
          ErrorMessage.setText("A unique name must be entered for the test executable.");
          getToolkit().beep();
          ExecutionNameField[inx].requestFocus();
          return;
        }
        // Must come before createInstall, because the .psw it writes is one of the files packed
        // into the jar.
        updatePassword(RunsDistributed[inx]);
        // Executable keeps the name as typed, while the field shows spaces turned into
        // underscores.
        Executable[inx] = ExecutionNameField[inx].getText();
        ExecutionNameField[inx].setText(Executable[inx].replace(' ', '_'));
        File installFile = new File(INSTALL_DIR, Executable[inx]+".jar");
        // A jar of that name already in the install folder makes the user pick another name.
        if (installFile.exists()) {
          ExecutionNameField[inx].requestFocus();
          ErrorMessage.setText("Executable name not unique.  Re-enter executable name.");
          getToolkit().beep();
          return;
        }
        else {
          createInstall(installFile);
          Created[inx] = true;
          // Install targets are stored ending in a slash.
          if (!InstallTo[inx].endsWith("/"))
            InstallTo[inx] = InstallTo[inx]+"/";
        }
      }
    }
    // Rewrites every record, stamping checked rows with today's date and hiding them.
    updateDistribution();
  }
  
  /**
   * Unchecks visible rows so their records are rewritten with their old date and created flag,
   * then closes.
   */
  private void CancelButtonActionPerformed(ActionEvent evt) {
    for (int inx = 0; inx < noDistributions; inx++) {
      if (CreateCB[inx].isVisible())
        CreateCB[inx].setSelected(false);
    }
    updateDistribution();
    dispose();
  }
  
  /** Closes the dialog */
  final void closeDialog(WindowEvent evt) {
    setVisible(false);
    dispose();
  }
  
  /**
   * Opens the dialog standalone with a fixed folder and test name.
   */
  public static void main(String args[]) {
    new CreateSelect("C:\\TestKit", "kkke", new JFrame(), true).show();
  }
  
  // Variables declaration - do not modify
  private JTextArea ErrorMessage;
  private JButton AcceptButton;
  private JPanel WestPanel;
  private JLabel DistributionLabel;
  private JButton CancelButton;
  private JScrollPane FieldCheckSP;
  private JPanel EastPanel;
  private JPanel CBPanel;
  private JPanel NorthPanel;
  private JPanel SouthPanel;
  private JLabel ExecutionNameLabel;
  private JLabel DistLabel;
  private JPanel CentrePanel;
  // End of variables declaration
  
  protected void createHelp () {
    // Loads the JavaHelp set from the classpath and binds the help key on this dialog to the
    // "Distribution" topic.
    ClassLoader cl = this.getClass().getClassLoader();
    try {
      URL url = HelpSet.findHelpSet (cl, HELPSETNAME);
      m_hs = new HelpSet (cl, url);
      m_hb = m_hs.createHelpBroker ();
      m_hb.enableHelpKey (this.getRootPane(), "Distribution", m_hs);
    } catch (Exception ee) {
      // On any failure the stack trace is printed and the dialog runs without help, leaving m_hb
      // unset.
      ee.printStackTrace ();
    }
  }
  
  /**
   * Reads the .psw fields in a fixed order that updatePassword writes back. If the file is
   * missing, unreadable or fails to read, the fields keep their values and the current
   * totalInstalled is returned, 0 if never set.
   */
  public int getTotalInstalled() {
    File outputFile = new File(DirName, defaultTestName+".psw");
    if (outputFile.exists() && outputFile.canRead()) {
      try {
        ObjectInputStream ostrm = new TestFileObjectInputStream(new FileInputStream(outputFile));
        testType = (String)ostrm.readObject();
        TestPassField = (char[])ostrm.readObject();
        testTime = ostrm.readLong();
        practiceTime = ostrm.readLong();
        TestTimePField = (char[])ostrm.readObject();
        PracTimePField = (char[])ostrm.readObject();
        defaultRuns = ostrm.readInt();
        totalInstalled = ostrm.readInt();
        totalAllocated = ostrm.readInt();
        totalQuestions = ostrm.readInt();
        basePsw = ostrm.readBoolean();
        installDir = (String)ostrm.readObject();
        ostrm.close();
      }
      catch (Exception e) {
        ErrorMessage.setText("Error accessing file: "+outputFile+" "+e);
        getToolkit().beep();
      }
    }
    return totalInstalled;
  }
  
  /**
   * Writes a copy of the test's .psw into the install folder, putting the given run count in the
   * installed-count slot and false in the base-password slot.
   */
  public void updatePassword(int rundist) {
    File outputFile = new File(INSTALL_DIR, defaultTestName+".psw");
    // The copy is removed when the JVM exits normally, after it has been packed into the jar.
    outputFile.deleteOnExit();
    try {
      ObjectOutputStream OutStream = new ObjectOutputStream(new FileOutputStream(outputFile));
      OutStream.writeObject(testType);
      OutStream.writeObject(TestPassField);
      OutStream.writeLong(testTime);
      OutStream.writeLong(practiceTime);
      OutStream.writeObject(TestTimePField);
      OutStream.writeObject(PracTimePField);
      OutStream.writeInt(defaultRuns);
      OutStream.writeInt(rundist);
      OutStream.writeInt(totalAllocated);
      OutStream.writeInt(totalQuestions);
      OutStream.writeBoolean(false);
      OutStream.writeObject(installDir);
      OutStream.close();
    }
    catch (IOException e) {
      ErrorMessage.setText("Password file creation failed: "+e);
      getToolkit().beep();
    }
  }
  
  /**
   * Rewrites the whole .dst file from the arrays in the same field order the constructor reads.
   */
  public void updateDistribution() {
    File inputFile = new File(INSTALL_DIR, defaultTestName+".dst");
    try{
      RandomAccessFile raf = new RandomAccessFile(inputFile, "rw");
      DataOutputStream outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(inputFile)));
      for (int inx = 0; inx < noDistributions; inx++) {
        outStream.writeUTF(InstallTo[inx]);
        outStream.writeUTF(Destination[inx]);
        // A checked record gets today's date and is marked created; otherwise its stored values
        // are kept.
        if (CreateCB[inx].isSelected())
          outStream.writeUTF(""+m_frm.format(new Date()));
        else
          outStream.writeUTF(DateDistributed[inx]);
        outStream.writeInt(RunsDistributed[inx]);
        outStream.writeUTF(DateReturned[inx]);
        outStream.writeInt(RunsReturned[inx]);
        if (CreateCB[inx].isSelected()) {
          outStream.writeBoolean(true);
          // Hiding the row keeps Accept from building this record again while the dialog stays
          // open.
          CreateCB[inx].setVisible(false);
          ExecutionNameField[inx].setVisible(false);
        } else
          outStream.writeBoolean(Created[inx]);
        outStream.writeBoolean(Installed[inx]);
        outStream.writeUTF(Executable[inx]);
      }
      outStream.close();
      ErrorMessage.setText("Distribution created.");
    } catch (IOException e) {
      ErrorMessage.setText("View failed: "+e);
    }
  }
  
  /**
   * Gathers the matching test files, the sound folder's files and the .psw copy, then passes them
   * with the target jar to CreateSelectJarThread.
   */
  public void createInstall(File exeFile) {
    
    File testDir = new File(DirName);
    testFiles = testDir.list(testFilter);
    // File.list gives null when the folder does not exist, so this falls back to no files.
    if (testFiles == null) testFiles = new String[0];
    Sorter.sort(testFiles);
    
    File memFile = new File(testDir, testName+"Sound");
    File[] archiveFiles;
    if (memFile.exists() && memFile.isDirectory()){
      String[] memFiles = memFile.list();
      // Leaves 102 spare slots; unused slots stay null and are skipped when the jar is written.
      archiveFiles = new File[testFiles.length + memFiles.length + 102];
    }
    else
      archiveFiles = new File[testFiles.length + 102];
    
    int inx = 0;
    for (int jnx = 0; jnx < testFiles.length; jnx++) {
      File TestFile = new File(testDir, testFiles[jnx]);
      // The sound folder is expanded into its files, since the jar holds only files.
      if (TestFile.isDirectory() && testFiles[jnx].equals(testName+"Sound")){
        String[] memFiles = TestFile.list();
        for (int k = 0; k < memFiles.length; k++){
          archiveFiles[inx] = new File(TestFile, memFiles[k]);
          inx++;
        }
      }
      else {
        String fName = testFiles[jnx];
        archiveFiles[inx] = new File(testDir, fName);
        inx++;
      }
    }
    
    File pswfile = new File(INSTALL_DIR, defaultTestName+".psw");
    // The password copy always goes right after the last test file.
    archiveFiles[inx] = pswfile;
    
    new CreateSelectJarThread(this, exeFile, archiveFiles).start();
  }
  
  /**
   * Builds the installable jar from the given files and the tester runtime.
   *
   * @param jarFile the jar to create
   * @param archiveFiles files to add to the jar
   */
  protected void createJarArchive(File jarFile, File[] archiveFiles) {
    // The tester runtime jar is read from the root folder, next to the install folder.
    File testerJarFile = new File(TESTKIT_ROOT_DIR, "Tester.jar");
    
    try {
      
      // Builds the manifest as text; Main-class makes the jar start TestKit.TesterFrame, and the
      // blank line ends the main section.
      byte buffer[] = new byte[BUFFER_SIZE];
      // open archive file
      byte jbuff[] = (new StringBuffer().
              append("Manifest-Version: 1.0\n").
              append("Specification-Version: \"2.00.000\"\n").
              append("Specification-Title: \"").
              append(defaultTestName).append("\"\n").
              append("Name: ").
              append(jarFile.getName()).append("/\n").
              append("Implementation-Title: \"").
              append(defaultTestName).append("\"\n").
              append("Implementation-Version: \"2.00.000\"\n").
              append("Main-class: TestKit.TesterFrame\n").
              append("Class-Path: /").append(jarFile.getName()).append("\n").
              append("Implementation-Vendor: \"Acme Software Ltd\"\n").
              append("Specification-Vendor: \"Acme Software Ltd\"\n").
              append("\n").
              toString()).getBytes();
      ByteArrayInputStream bais = new ByteArrayInputStream(jbuff);
      Manifest jarMan = new Manifest(bais);
      FileOutputStream jarfos = new FileOutputStream(jarFile);
      // The constructor writes the manifest entry first.
      JarOutputStream  jarjos = new JarOutputStream(jarfos, jarMan);
      
      // add archive entries
      for (int ix = 0; ix < archiveFiles.length; ix++) {
        // Skips the spare null slots, missing files and folders.
        if (archiveFiles[ix] != null && archiveFiles[ix].exists() && !archiveFiles[ix].isDirectory()) {
          JarEntry jarAdd;
          // Sound files keep their folder name in the entry path; every other file goes at the jar
          // root under its bare name.
          if (archiveFiles[ix].getParent().endsWith(testName+"Sound"))
            jarAdd = new JarEntry(testName+"Sound"+System.getProperty("file.separator")+archiveFiles[ix].getName());
          else
            jarAdd = new JarEntry(archiveFiles[ix].getName());
          jarAdd.setTime(archiveFiles[ix].lastModified());
          jarjos.putNextEntry(jarAdd);
          
          // write file to archive
          FileInputStream jis = new FileInputStream(archiveFiles[ix]);
          // Copies in BUFFER_SIZE chunks until read returns 0 or -1.
          while (true) {
            int nRead = jis.read(buffer, 0, buffer.length);
            if (nRead <= 0)
              break;
            ErrorMessage.setText("Adding "+archiveFiles[ix].getName()+" to "+jarFile.getName());
            jarjos.write(buffer, 0, nRead);
          }
          jis.close();
        }
      }
      
      // copy the tester runtime entries, except its manifest
      if (testerJarFile.exists()) {
        // If Tester.jar is missing, the jar holds only the test files and the password copy.
        JarFile jf = new JarFile(testerJarFile);
        Enumeration jarContents = jf.entries();
        while (jarContents.hasMoreElements()) {
          ZipEntry je = (ZipEntry)jarContents.nextElement();
          // The runtime's own manifest is skipped because this jar already has one, and a second
          // entry of that name would clash.
          if (je.getName().equals("META-INF/MANIFEST.MF")) {
            continue;
          }
          InputStream asm = jf.getInputStream(je);
          // Clears the source's compressed size so the output stream computes its own for the
          // recompressed data.
          je.setCompressedSize(-1);
          jarjos.putNextEntry(je);
          int avail;
          // Each pass reads as many bytes as available() reports, until it reports none.
          while ((avail = asm.available()) > 0) {
            synchronized (asm) {
              synchronized (jarjos) {
                byte wbuf[] = new byte[avail];
                int rd;
                if ((rd = asm.read(wbuf)) == -1)
                  break;
                jarjos.write(wbuf, 0, rd);
              }
            }
          }
          asm.close();
        }
      }
      
      // close archive file
      jarjos.close();
      jarfos.close();
      
      // Reports the jar name without ".jar", for example "Exam_1.jar" gives "Exam_1".
      ErrorMessage.setText("Installable executable "+jarFile.getName().substring(0,jarFile.getName().indexOf(".jar"))+" created for "+defaultTestName+".");
    }
    catch (Exception e) {
      // Any failure leaves the jar partly written and shows the exception message.
      e.printStackTrace();
      ErrorMessage.setText("Error: "+e.getMessage());
    }
  }
  
}
