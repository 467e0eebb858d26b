/*
 * Builds a modal dialog that lists a test's distributions which have been created but not yet
 * installed, and records the chosen ones as installed. The constructor first reads the test's .psw
 * file in the test directory to learn how many distributions exist, and sizes a set of parallel
 * per-distribution arrays from that count. It then works out an Installation directory from where
 * the class's icon resource was loaded and reads the matching .dst file into those arrays. Only
 * rows that are created but not installed get a check box and a name field. On Accept, each ticked
 * row opens a MergeConnect dialog, and then the whole .dst file is rewritten in the same record
 * layout.
 */
package TestKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class InstallSelect extends JDialog {
  
  /**
   * Test directory passed to the constructor; getTotalInstalled looks for the .psw file here, and
   * MergeConnect receives it.
   */
  String DirName;
  
  // Information read from test password file.
  public String testType;
  public String defaultTestName;
  String Entry;
  boolean Wizard = false;
  boolean passwordEntered = true;
  File passwordfile;
  JPasswordField TestPassField;
  char[] testPassword;
  long testTime;        // test duration.
  long practiceTime;    // practice test duration.
  JPasswordField TestTimePField;
  JPasswordField PracTimePField;
  int defaultRuns;
  
  /**
   * Count read from the .psw file; it sizes every per-distribution array, so it must be set before
   * those arrays are built.
   */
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
  
  public static int BUFFER_SIZE = 10240;
  String INSTALL_DIR;
  /**
   * Number of records actually read from the .dst file; every loop over the per-distribution
   * arrays stops here rather than at the array length.
   */
  public int noDistributions = 0;
  
  /**
   * Parallel arrays indexed by distribution record number, in the same order as the records in the
   * .dst file, so index i in each array describes the same distribution.
   */
  String[] InstallTo;
  int[] InstallRuns;      // number of test to be distributed.
  String[] Destination;
  String[] DateDistributed;
  int[] RunsDistributed;
  String[] DateReturned;
  int[] RunsReturned;
  /**
   * Created marks a distribution as built and Installed marks it as already installed; a row is
   * offered for selection only when the first is true and the second false.
   */
  boolean[] Created;
  boolean[] Installed;
  String[] Executable;
  
  /**
   * One check box and one name field per record; both are built for every record, but only offered
   * rows are added to the panel.
   */
  public JCheckBox[] CreateCB;
  JTextField[] ExecutionNameField;
  
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
  
  /** Creates new form InstallSelect */
  public InstallSelect(String dirName, String defaultTestName,
                       java.awt.Frame parent, boolean modal) {
    // initComponents must run before anything below, because getTotalInstalled and the .dst reader
    // report failures through ErrorMessage and add rows to CBPanel.
    super(parent, modal);
    initComponents();
    createHelp();
    
    // defaultTestName and DirName must be assigned before getTotalInstalled runs, since it builds
    // the .psw file name from both.
    this.defaultTestName = defaultTestName;
    
    DirName = dirName;
    File testDirectory = new File(dirName);
    
    // Vertical position of the next row in the absolute layout; rows start at 30, below the column
    // headings at 10, and each added row moves it down 30.
    int y = 30;
    
    // Find out total number of distributed tests.
    totalInstalled = getTotalInstalled();
    
    // Find out the installation directory.
    String check = getClass().getResource("/MortarIcon.gif").getPath();
    // Strips the URL scheme prefix and the resource name, keeping the directory part; for example
    // file:/opt/app/TestKit.jar!/MortarIcon.gif becomes /opt/app/TestKit.jar!.
    if (check.startsWith("jar:file:")) {
      INSTALL_DIR = check.substring(10, check.indexOf("/MortarIcon.gif"));
    } else if (check.startsWith("file:")) {
      INSTALL_DIR = check.substring(5, check.indexOf("/MortarIcon.gif"));
    } else {
      INSTALL_DIR = check.substring(0, check.indexOf("/MortarIcon.gif"));
    }
    // Replace %20 with blank.
    StringBuffer buf = new StringBuffer(INSTALL_DIR.length());
    // Rebuilds the path with %20 turned into spaces: when i reaches an occurrence, a space is
    // appended and the rest of the string after %20 is spliced on, so /my%20dir becomes /my dir.
    for (int i=0; i<INSTALL_DIR.length(); i++){
      if (i == INSTALL_DIR.indexOf("%20")){
        buf.append(' ');
        INSTALL_DIR = buf.toString()+INSTALL_DIR.substring(i+3);
      }else{
        buf.append(INSTALL_DIR.charAt(i));
      }
    }
    INSTALL_DIR = buf.toString();
    // When the icon came from inside TestKit.jar, the jar name is swapped for a TestKit folder
    // beside it, so /opt/app/TestKit.jar! becomes /opt/app/TestKit, and then
    // /opt/app/TestKit/Installation.
    if (INSTALL_DIR.endsWith("/TestKit.jar!")){
      INSTALL_DIR = INSTALL_DIR.substring(0, INSTALL_DIR.indexOf("/TestKit.jar!"))+"/TestKit";
    } 
    INSTALL_DIR += "/Installation";
    
    // Get details of distributed tests.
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
    
    // The distribution record file sits in the Installation directory and is named after the test;
    // when it is absent or unreadable no rows are shown and noDistributions stays 0.
    File dstFile = new File(INSTALL_DIR, defaultTestName+".dst");
    if (!dstFile.exists() || !dstFile.canRead()){
      
    }else{
      try{
        RandomAccessFile dist = new RandomAccessFile(dstFile, "rw");
        // Initialise data stream for reading.
        DataInputStream distFile = new DataInputStream(new BufferedInputStream(
                                                         new FileInputStream(dstFile)));
        
        // Read all distibution details.
        while (distFile.available() > 0){
          InstallTo[noDistributions] = distFile.readUTF();
          Destination[noDistributions] = distFile.readUTF();
          DateDistributed[noDistributions] = distFile.readUTF();
          RunsDistributed[noDistributions] = distFile.readInt();
          DateReturned[noDistributions] = distFile.readUTF();
          RunsReturned[noDistributions] = distFile.readInt();
          Created[noDistributions] = distFile.readBoolean();
          Installed[noDistributions] = distFile.readBoolean();
          Executable[noDistributions] = distFile.readUTF();
          
          // Check box label joins date, run count, destination and install path with two spaces,
          // such as the date followed by "  5  " and the destination.
          String checkbox = DateDistributed[noDistributions] +"  "+
            RunsDistributed[noDistributions] +"  "+
            Destination[noDistributions] +"  "+
            InstallTo[noDistributions];
          
          CreateCB[noDistributions] = new JCheckBox(checkbox);
          CreateCB[noDistributions].setName("CreateCB "+noDistributions);
          CreateCB[noDistributions].setSelected(false);
          ExecutionNameField[noDistributions] = new JTextField();
          
          // Created but not yet installed records get a read-only field showing the stored
          // executable name, with the check box beside it at x 160.
          if (Created[noDistributions] && !Installed[noDistributions]){
            ExecutionNameField[noDistributions].setFont(new Font ("Dialog", 1, 12));
            ExecutionNameField[noDistributions].setBackground(new Color (255, 255, 240));
            ExecutionNameField[noDistributions].setPreferredSize(new Dimension (100, 21));
            ExecutionNameField[noDistributions].setBorder(new BevelBorder (BevelBorder.LOWERED));
            ExecutionNameField[noDistributions].setText(Executable[noDistributions]);
            ExecutionNameField[noDistributions].setEditable(false);
            
            CBPanel.add(ExecutionNameField[noDistributions], new AbsoluteConstraints(30, y, -1, -1));
            CreateCB[noDistributions].setBackground(new Color (228, 179, 255));
            CreateCB[noDistributions].setToolTipText("Enter a unique name to be used for the distributable form of the test.");
            CBPanel.add(CreateCB[noDistributions], new AbsoluteConstraints(160, y, -1, -1));
            y += 30;
          }
          noDistributions++;
        }
        distFile.close();
      }catch(IOException e){
        ErrorMessage.setText("File read failed "+dstFile+" "+e);
      }
    }
    // Select the most recent distribution, if any.
    if (noDistributions > 0 && Created[noDistributions-1] && !Installed[noDistributions-1]){
      CreateCB[noDistributions-1].setSelected(true);
    }
    // setSize uses the row count, for example three rows give a height of 30+90+100 = 220, but
    // pack afterwards resizes the dialog to its preferred size.
    setSize(400, y+100);
    pack();
    
  }
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Builds the fixed parts of the dialog: title and error area at the top, a scrolling
    // absolute-layout panel in the centre that the constructor fills with rows, and the Accept and
    // Close buttons at the bottom.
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

    setTitle("Select");
    setName("PrintSelect");
    addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent evt) {
          closeDialog(evt);
        }
      });

    NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    DistLabel.setBackground(new java.awt.Color(255, 255, 204));
    DistLabel.setForeground(new java.awt.Color(153, 0, 0));
    DistLabel.setText("Select distributions to install:");
    DistLabel.setName("TitleLabel");
    NorthPanel.add(DistLabel);

    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
    ErrorMessage.setLineWrap(true);
    ErrorMessage.setRows(2);
    ErrorMessage.setWrapStyleWord(true);
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 40));
    NorthPanel.add(ErrorMessage);

    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
    WestPanel.setName("WestPanel");
    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

    CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));

    CentrePanel.setName("CentrePanel");
    // Absolute layout lets the constructor place each row at explicit x and y positions under the
    // two headings.
    CBPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    CBPanel.setBackground(new java.awt.Color(228, 179, 255));
    ExecutionNameLabel.setText("Execution Name");
    CBPanel.add(ExecutionNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, -1, -1));

    DistributionLabel.setText("Distribution Details");
    CBPanel.add(DistributionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 10, -1, -1));

    FieldCheckSP.setViewportView(CBPanel);

    CentrePanel.add(FieldCheckSP);

    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

    EastPanel.setBackground(new java.awt.Color(204, 204, 153));
    EastPanel.setName("EastPanel");
    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

    SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
    SouthPanel.setName("SouthPanel");
    AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
    AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
    AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
    AcceptButton.setText("Accept");
    AcceptButton.setToolTipText("Save");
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
    CancelButton.setToolTipText("Exit from this selection.");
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
  
  private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
    // Walks every record, not only offered ones; the URL is built for each, and any conversion
    // failure stops the whole action before anything is written.
    for (int i=0; i<noDistributions; i++){
      File installDir = new File(InstallTo[i]); 
      URL url;
      try{url = installDir.toURL();}catch(MalformedURLException e){ErrorMessage.setText("Invalid URL "+e); getToolkit().beep(); return;}
      if (CreateCB[i].isVisible() && CreateCB[i].isSelected()){
        // The name field is filled from the stored executable name and is not editable, so an
        // empty stored name blocks Accept.
        if (ExecutionNameField[i].getText().length() <= 0){
          ErrorMessage.setText("A unique name must be entered for the test executable.");
          getToolkit().beep();
          ExecutionNameField[i].requestFocus();
          return;
        }
        // Opens a MergeConnect dialog for the selected distribution, passing its install location
        // as a URL plus the test directory and test name.
        MergeConnect mergeConnect = new MergeConnect(url, DirName,
                                                     defaultTestName, "P");
        mergeConnect.show();
      }
    }
    // Runs after every selected row has been handled, and rewrites the .dst file even when no row
    // was selected.
    updateDistribution();
    return;
  }//GEN-LAST:event_AcceptButtonActionPerformed
  
  /**
   * Closes the dialog without writing anything, so selections not yet accepted are lost.
   */
  private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
    dispose();
  }//GEN-LAST:event_CancelButtonActionPerformed
  
  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog
  
  public static void main(String args[]) {
    // Stand-alone launch for trying the dialog with a fixed directory and test name.
    new InstallSelect("C:\\TestKit", "kkke", new javax.swing.JFrame(), true).show();
  }
  
  /** Create the help set and help broker and enable the help key
    for this dialog.
    */
  protected void createHelp() {
    // Find the HelpSet file and create the HelpSet object
    ClassLoader cl = this.getClass().getClassLoader();
    // Any failure to find or load the help set is only printed; the dialog still opens, just
    // without help on the help key.
    try {
      URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
      m_hs = new HelpSet(cl, hsURL);
      // Create a HelpBroker object
      m_hb = m_hs.createHelpBroker();
      // Binds the help key on the root pane to the Distribution help topic.
      m_hb.enableHelpKey(this.getRootPane(),"Distribution",m_hs);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  // Check password file.
  public int getTotalInstalled() {
    File pswFile = new File(DirName, defaultTestName+".psw");
    if (!pswFile.exists() || !pswFile.canRead()){
      return totalInstalled;
    }else{
      try{
        // Fields are read strictly in the order they were written: type, password field, two
        // durations, two more password fields, four counts, a flag and a directory string, so this
        // order must not change.
        ObjectInputStream pswStream = new TestFileObjectInputStream(new FileInputStream(pswFile));
        testType = (String)pswStream.readObject();
        TestPassField = (JPasswordField)pswStream.readObject();
        testTime = pswStream.readLong();
        practiceTime = pswStream.readLong();
        TestTimePField = (JPasswordField)pswStream.readObject();
        PracTimePField = (JPasswordField)pswStream.readObject();
        defaultRuns = pswStream.readInt();
        totalInstalled = pswStream.readInt();
        totalAllocated = pswStream.readInt();
        totalQuestions = pswStream.readInt();
        basePsw = pswStream.readBoolean();
        installDir = (String)pswStream.readObject();
        pswStream.close();
      }catch(Exception e){
        ErrorMessage.setText("Error accessing file: "+pswFile+" "+e);
        getToolkit().beep();    
      }
    }
    return totalInstalled;
  }
  
  /**
   * Writes every record back in the layout read by the constructor, overwriting the old file;
   * ticked rows get the current date as their distribution date and are marked installed, and all
   * other fields are written back unchanged.
   */
  public void updateDistribution(){
    File dstFile = new File(INSTALL_DIR, defaultTestName+".dst");
    try{
      RandomAccessFile dist = new RandomAccessFile(dstFile, "rw");
      DataOutputStream distFile = new DataOutputStream(new BufferedOutputStream(
                                                         new FileOutputStream(dstFile)));
      
      for (int i=0; i<noDistributions; i++){
        distFile.writeUTF(InstallTo[i]);
        distFile.writeUTF(Destination[i]);
        // Date is stored as the text of Date.toString rather than in a fixed format, so whatever
        // reads DateDistributed must treat it as plain text.
        if (CreateCB[i].isSelected()){
          distFile.writeUTF(""+new Date());
        }else{
          distFile.writeUTF(DateDistributed[i]);
        }
        distFile.writeInt(RunsDistributed[i]);
        distFile.writeUTF(DateReturned[i]);
        distFile.writeInt(RunsReturned[i]);
        distFile.writeBoolean(Created[i]);
        // Installed is never cleared here: a record already installed stays installed whether or
        // not its box is ticked.
        if (Installed[i] || CreateCB[i].isSelected()){
          distFile.writeBoolean(true);
        }else{
          distFile.writeBoolean(false);
        }
        distFile.writeUTF(Executable[i]);
      }
      distFile.close();
      ErrorMessage.setText("Distribution installed.");
    }catch(IOException e){
      ErrorMessage.setText("View failed: "+e);
      return;
    }
  }
  
  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JButton AcceptButton;
  private javax.swing.JPanel WestPanel;
  private javax.swing.JLabel DistributionLabel;
  private javax.swing.JButton CancelButton;
  private javax.swing.JScrollPane FieldCheckSP;
  private javax.swing.JPanel EastPanel;
  private javax.swing.JPanel CBPanel;
  private javax.swing.JPanel NorthPanel;
  private javax.swing.JPanel SouthPanel;
  private javax.swing.JLabel ExecutionNameLabel;
  private javax.swing.JTextArea ErrorMessage;
  private javax.swing.JLabel DistLabel;
  private javax.swing.JPanel CentrePanel;
  // End of variables declaration//GEN-END:variables
  
}
