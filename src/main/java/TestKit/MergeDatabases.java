/*
 * Presents an internal window that merges test results returned from a distributed installation
 * into a central test chosen by its password file. On construction it works out the application
 * directory from where its icon resource was loaded, reads the chosen test's .psw settings and its
 * .dst distribution records, and fills the Source list with each installation that is installed
 * and has not returned all its runs. The user picks a target .psw through the Target list, Up
 * Directory or Find, and then enters the test's password; a wrong password disables Target, the
 * detail fields and Merge, and a correct one enables them. Merging turns the selected source path
 * into a URL, notifies registered answer listeners and hands the work to a MergeConnect window,
 * while closing after a property change on the frame first asks whether to merge.
 */
package TestKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Internal frame that owns all state for one merge session: the target location (DirName,
 * defaultTestName), settings read from the .psw file, and parallel arrays of .dst distribution
 * records, which the event handlers read and refresh in place.
 */
public class MergeDatabases extends JInternalFrame {

/**
 * Application base directory derived in the constructor from the icon resource location;
 * RETURN_DIR and INSTALL_DIR are built under it, and readDistribution looks for .dst files in
 * INSTALL_DIR.
 */
String TESTKIT_DIR;
String RETURN_DIR;
String INSTALL_DIR;
public static int BUFFER_SIZE =10240;

private java.io.File currentDir;
/**
 * firstTargetList keeps listDirectory from reporting an empty target list the first time it runs.
 */
boolean firstSourceList=true;
boolean firstTargetList=true;
private java.io.FilenameFilter sourceFilter;
private java.io.FilenameFilter targetFilter;
private String[]sourceFiles;
private String[]targetFiles;
private DateFormat dateFormatter =
            DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.SHORT);
/**
 * Set by any property change on this frame and cleared after a merge; when true, Close asks
 * whether to merge before leaving.
 */
boolean changed=false;
String DirName;
boolean atRoot=false;
public String testType="";
/**
 * Password characters read from the .psw file by getTotalInstalled; stays null until that file is
 * read, and PasswordFieldActionPerformed treats null as a mismatch.
 */
char[] TestPassField;
long   testTime;
long   practiceTime;
char[] TestTimePField;
char[] PracTimePField;
int    defaultRuns;
/**
 * totalInstalled sizes the distribution arrays; it and totalAllocated are overwritten each time
 * getTotalInstalled reads the .psw file.
 */
int    totalInstalled;
int    totalAllocated;
int    totalQuestions;
boolean basePsw;
String  installDir;

  public int proceedAnswer;
  public String defaultTestName="";
  public boolean passwordEntered;
  public boolean Wizard=false;


  Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  /**
   * Parallel arrays with one slot per .dst record: index i in every array describes the same
   * distribution, and only the first noDistributions slots are valid after readDistribution.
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
   * Count of records read by readDistribution, including records that are left out of the Source
   * list.
   */
  int noDistributions=0;
  URL fromURL;

  protected SimpleDateFormat m_frm = new SimpleDateFormat("dd MMM, yyyy");
  /**
   * Separate top-level window that setMaximum moves this frame's content pane into; Close hides
   * it.
   */
  JFrame fullSize = new JFrame();
  /**
   * Alias of this frame for use inside anonymous listeners, where this names the listener instead.
   */
  JInternalFrame me= this;
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    // answer event listeners
    protected Vector listeners = new Vector();
    boolean isPasswordCorrect;

    /**
     * Registers a listener for the answer events sent by fireEvent; adding the same listener twice
     * makes it receive each event twice.
     */
    public void addAnswerListener(AnswerListener al) {
        listeners.addElement(al);
    }

    /**
     * Dispatches an answer event to every registered listener by ID: ID 0 calls yes followed by
     * the five value setters, ID 2 calls cancel and differentWizard, and any other ID reaches no
     * listener method.
     */
    public void fireEvent(AnswerEvent ce) {
       // Iterates over a copy, so a listener that registers another listener during dispatch does
       // not change this loop.
       Vector targets = (Vector)listeners.clone();

       // pass the event to the interested parties
       for(int i=0; i < targets.size(); ++i) {
            AnswerListener target =(AnswerListener)targets.elementAt(i);
            switch (ce.getID()) {
            case 0:
                 target.yes(ce);
                 target.differentPath(ce);
                 target.differentTest(ce);
                 target.differentWizard(ce);
                 target.differentType(ce);
                 target.passwordEntered(ce);
                 break;
            case 2:
                 target.cancel(ce);
                 target.differentWizard(ce);
                 break;
           }
        }
    }

  /**
   * Builds the UI, locates the application directories, loads the test named tn in directory dn,
   * then reads its distributions and lists dn in the Target combo. The arrays must exist, sized
   * from getTotalInstalled, before readDistribution fills them, so the order of these steps
   * matters.
   */
  public MergeDatabases(String dn, String tn) {

    initComponents();
    pack();
    createHelp();
    // Path of the icon resource; its form depends on whether classes are loaded from a jar or from
    // a plain directory.
    String Dir = this.getClass().getResource("/CompressIcon.gif").getPath();
    // For a jar path the jar:file: prefix and the one character after it are dropped, a file: path
    // loses just its prefix, and in every case the text from the icon name onward is cut off.
    if (Dir.startsWith("jar:file:")) {
       TESTKIT_DIR = Dir.substring(10,Dir.indexOf("/CompressIcon.gif"));
    } else if (Dir.startsWith("file:")) {
       TESTKIT_DIR = Dir.substring(5,Dir.indexOf("/CompressIcon.gif"));
    } else {
       TESTKIT_DIR=Dir.substring(0,Dir.indexOf("/CompressIcon.gif"));
    }//end else
    // When loaded from inside TestKit.jar the path ends at the jar name plus !, so the folder
    // holding the jar is used with /TestKit appended, e.g. /apps/TestKit.jar! becomes
    // /apps/TestKit.
    if (TESTKIT_DIR.endsWith("/TestKit.jar!")){
      TESTKIT_DIR = TESTKIT_DIR.substring(0,TESTKIT_DIR.indexOf("/TestKit.jar!")) + "/TestKit";
    }//end TESTKIT_DIR
    // Replaces each %20 escape with a space. When i reaches an escape, a space is appended and
    // TESTKIT_DIR is rebuilt as the buffer plus the text after the escape, so the string shrinks
    // by two and later indexOf calls find the next escape; e.g. /a%20b becomes /a b at i=2, and
    // i=3 then copies b.
    StringBuffer buffer = new StringBuffer(TESTKIT_DIR.length());
    for(int i=0; i < TESTKIT_DIR.length(); i++) {
      char ch = TESTKIT_DIR.charAt(i);
      if(i==TESTKIT_DIR.indexOf("%20")){
        buffer.append(' ');
        TESTKIT_DIR = buffer.toString() + TESTKIT_DIR.substring(i+3);
      } else{
        buffer.append(ch);
      }//end else
    }//end for
    TESTKIT_DIR = buffer.toString();
    RETURN_DIR = TESTKIT_DIR +"/Returns";
    INSTALL_DIR =TESTKIT_DIR +"/Installation";
    // Creates the Returns directory, with any missing parents, if it is not already there.
    File testKitDir = new File(RETURN_DIR);
    if(!testKitDir.exists())testKitDir.mkdirs();
    DirName = dn;
    defaultTestName = tn;
    TargetTestField.setText(tn);
    File dirname = new File(dn);
    // With no test name the constructor stops here, so the distribution arrays and file filters
    // are never created and the window shows only the error.
    if (TargetTestField.getText().length()==0) {
        ErrorMessage.setText("Error obtaining test name.");
        this.getToolkit().beep();
        return;
    };
    java.util.Date myDate = new java.util.Date();
    DateFormat df = DateFormat.getDateInstance();
    String todaysDate = df.format(myDate);

    // Reads the .psw settings; this also sets totalAllocated, which is displayed as Total Used.
    totalInstalled = getTotalInstalled();
    TotalInstalledField.setText(totalInstalled+"");
    TotalUsedField.setText(totalAllocated+"");
    // Each array holds one slot per installed copy; readDistribution stores each .dst record in
    // the next slot, so the file must not hold more records than totalInstalled.
    InstallTo = new String[totalInstalled];
    InstallRuns = new int[totalInstalled];
    Destination = new String[totalInstalled];
    DateDistributed = new String[totalInstalled];
    RunsDistributed = new int[totalInstalled];
    DateReturned = new String[totalInstalled];
    RunsReturned = new int[totalInstalled];
    Created= new boolean[totalInstalled];
    Installed = new boolean[totalInstalled];
    Executable = new String[totalInstalled];
    // Fills the Source combo; if no records are found it shows a message and disposes this frame,
    // but construction still continues below.
    readDistribution();
    // The source filter accepts .ans files and subdirectories; the target filter accepts .psw
    // files and subdirectories.
    sourceFilter = new java.io.FilenameFilter() {
	public boolean accept(File dir, String name) {
             if(name.endsWith(".ans")){
                return true;
             } else {
                 return new File(dir,name).isDirectory();
             }//end else
        }
    };
    targetFilter = new java.io.FilenameFilter() {
	public boolean accept(File dir, String name) {
             if(name.endsWith(".psw")){
                return true;
             } else {
                 return new File(dir,name).isDirectory();
             }//end else
        }
    };
    setNextFocusableComponent(PasswordField);
    listDirectory(dn,"T");
   }

  private void initComponents() {//GEN-BEGIN:initComponents
    NorthPanel = new javax.swing.JPanel();
    SourceDirLabel = new javax.swing.JLabel();
    SourceCombo = new javax.swing.JComboBox();
    TargetDirLabel = new javax.swing.JLabel();
    TargetTestField = new javax.swing.JTextField();
    TargetCombo = new javax.swing.JComboBox();
    UpDirButton = new javax.swing.JButton();
    FindButton = new javax.swing.JButton();
    PasswordLabel = new javax.swing.JLabel();
    PasswordField = new javax.swing.JPasswordField();
    WestPanel = new javax.swing.JPanel();
    CentrePanel = new javax.swing.JPanel();
    DestinationLabel = new javax.swing.JLabel();
    DestinationField = new javax.swing.JTextField();
    RunsLabel = new javax.swing.JLabel();
    RunsField = new javax.swing.JTextField();
    DateReturnedLabel = new javax.swing.JLabel();
    DateReturnedField = new javax.swing.JTextField();
    TotalInstalledLabel = new javax.swing.JLabel();
    TotalInstalledField = new javax.swing.JTextField();
    TotalUsedField = new javax.swing.JTextField();
    TotalUsedLabel = new javax.swing.JLabel();
    RunsRemainingLabel = new javax.swing.JLabel();
    RunsRemainingField = new javax.swing.JTextField();
    EastPanel = new javax.swing.JPanel();
    SouthPanel = new javax.swing.JPanel();
    ErrorMessage = new javax.swing.JTextArea();
    MergeButton = new javax.swing.JButton();
    CancelButton = new javax.swing.JButton();

    setClosable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Merge Databases");
    setToolTipText("Combine any results collected elsewhere into a central test repository.");
    setFrameIcon(new ImageIcon(getClass().getResource("/CompressIcon.gif")));
    setName("MergeDatabases");
    setNextFocusableComponent(getNextFocusableComponent());
    setPreferredSize(new Dimension(700, 500));
    // Any bound property change on the frame marks the session as changed.
    addPropertyChangeListener(new java.beans.PropertyChangeListener() {
      public void propertyChange(java.beans.PropertyChangeEvent evt) {
        formPropertyChange(evt);
      }
    });

    // AbsoluteLayout places each child at the given x,y; a width or height of -1 uses the child's
    // preferred size.
    NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    NorthPanel.setBackground(new Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    NorthPanel.setPreferredSize(new Dimension(650, 130));
    SourceDirLabel.setForeground(new Color(153, 51, 0));
    SourceDirLabel.setHorizontalAlignment(SwingConstants.LEFT);
    SourceDirLabel.setText("Source:");
    SourceDirLabel.setLabelFor(SourceCombo);
    SourceDirLabel.setName("Source");
    NorthPanel.add(SourceDirLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

    SourceCombo.setBackground(new Color(255, 255, 240));
    SourceCombo.setToolTipText("Select Directory");
    SourceCombo.setMinimumSize(new Dimension(200, 25));
    SourceCombo.setName("FromImageCombo");
    SourceCombo.setPreferredSize(new Dimension(400, 25));
    SourceCombo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SourceComboActionPerformed(evt);
      }
    });

    NorthPanel.add(SourceCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 20, -1, -1));

    TargetDirLabel.setForeground(new Color(153, 51, 0));
    TargetDirLabel.setHorizontalAlignment(SwingConstants.LEFT);
    TargetDirLabel.setText("Target:");
    TargetDirLabel.setLabelFor(TargetTestField);
    TargetDirLabel.setName("FromImageList");
    NorthPanel.add(TargetDirLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));

    TargetTestField.setBackground(new Color(255, 255, 240));
    // Read-only: the target name is set only by the constructor and by the Find and Target
    // handlers.
    TargetTestField.setEditable(false);
    TargetTestField.setFont(new Font("Dialog", 1, 12));
    TargetTestField.setToolTipText("The file will be saved in this directory.");
    TargetTestField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    TargetTestField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
    TargetTestField.setMinimumSize(new Dimension(4, 25));
    TargetTestField.setName("DirNameField");
    TargetTestField.setPreferredSize(new Dimension(300, 25));
    TargetTestField.setSelectionColor(new Color(204, 204, 153));
    NorthPanel.add(TargetTestField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, -1, -1));

    TargetCombo.setBackground(new Color(255, 255, 240));
    TargetCombo.setToolTipText("Select Directory");
    TargetCombo.setMinimumSize(new Dimension(200, 25));
    TargetCombo.setName("FromImageCombo");
    TargetCombo.setPreferredSize(new Dimension(400, 25));
    // Choosing a directory here descends into it; choosing a password file picks the target test.
    TargetCombo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        TargetComboActionPerformed(evt);
      }
    });

    NorthPanel.add(TargetCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 100, -1, -1));

    UpDirButton.setBackground(new Color(255, 255, 240));
    UpDirButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
    UpDirButton.setText("Up Directory");
    UpDirButton.setToolTipText("Choose Previous Directory.");
    UpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
    UpDirButton.setMargin(new Insets(2, 2, 2, 2));
    UpDirButton.setMaximumSize(new Dimension(35, 35));
    UpDirButton.setMinimumSize(new Dimension(35, 35));
    UpDirButton.setName("UpDirButton");
    UpDirButton.setPreferredSize(new Dimension(35, 35));
    // Up Directory moves the Target listing to the parent of the path shown in TargetTestField.
    UpDirButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        DirListButtonActionPerformed(evt);
      }
    });

    NorthPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 60, -1, -1));

    FindButton.setBackground(new Color(255, 255, 240));
    FindButton.setForeground(new Color(95, 158, 160));
    FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
    FindButton.setText("Find");
    FindButton.setToolTipText("Find all tests in the selected directory.");
    FindButton.setHorizontalAlignment(SwingConstants.LEFT);
    FindButton.setMargin(new Insets(2, 2, 2, 2));
    FindButton.setMaximumSize(new Dimension(35, 35));
    FindButton.setMinimumSize(new Dimension(35, 35));
    FindButton.setPreferredSize(new Dimension(35, 35));
    FindButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        FindButtonActionPerformed(evt);
      }
    });

    NorthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 60, -1, -1));

    PasswordLabel.setForeground(new Color(153, 51, 0));
    PasswordLabel.setText("Password");
    PasswordLabel.setName("PasswordLabel");
    NorthPanel.add(PasswordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, -1, -1));

    PasswordField.setBackground(new Color(255, 255, 240));
    PasswordField.setToolTipText("Enter the password of the existing test.");
    PasswordField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    PasswordField.setMinimumSize(new Dimension(4, 25));
    PasswordField.setName("PasswordField");
    PasswordField.setPreferredSize(new Dimension(150, 25));
    PasswordField.setSelectionColor(new Color(204, 204, 153));
    // Pressing Enter in the password field checks it against the stored test password.
    PasswordField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        PasswordFieldActionPerformed(evt);
      }
    });

    NorthPanel.add(PasswordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 40, -1, -1));

    // The content pane uses BorderLayout: controls north, record details in the centre, status and
    // buttons south, with thin coloured spacers east and west.
    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new Color(204, 204, 153));
    WestPanel.setMinimumSize(new Dimension(10, 200));
    WestPanel.setPreferredSize(new Dimension(10, 200));
    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

    CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    CentrePanel.setBackground(new Color(255, 228, 181));
    CentrePanel.setBorder(new BevelBorder(BevelBorder.RAISED));
    CentrePanel.setName("CentrePanel");
    CentrePanel.setPreferredSize(new Dimension(10, 170));
    DestinationLabel.setForeground(new Color(153, 0, 0));
    DestinationLabel.setText("Returned From");
    DestinationLabel.setName("DestinationLabel");
    CentrePanel.add(DestinationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, -1, -1));

    DestinationField.setBackground(new Color(255, 255, 240));
    DestinationField.setEditable(false);
    DestinationField.setFont(new Font("Dialog", 1, 12));
    DestinationField.setToolTipText("Enter the name of the destination from which this data is being returned.");
    DestinationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    DestinationField.setName("DestinationField");
    DestinationField.setPreferredSize(new Dimension(300, 25));
    DestinationField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(DestinationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 70, -1, -1));

    RunsLabel.setForeground(new Color(153, 0, 0));
    RunsLabel.setText("Runs Distributed");
    RunsLabel.setName("RunsLabel");
    CentrePanel.add(RunsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 50, -1, -1));

    RunsField.setBackground(new Color(255, 255, 240));
    // The detail fields are display-only; the handlers fill them from the distribution arrays.
    RunsField.setEditable(false);
    RunsField.setFont(new Font("Dialog", 1, 12));
    RunsField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    RunsField.setName("RunsField");
    RunsField.setPreferredSize(new Dimension(90, 25));
    RunsField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(RunsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 70, -1, -1));

    DateReturnedLabel.setForeground(new Color(153, 0, 0));
    DateReturnedLabel.setText("Date Returned");
    DateReturnedLabel.setName("RunsLabel");
    CentrePanel.add(DateReturnedLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 130, -1, -1));

    DateReturnedField.setBackground(new Color(255, 255, 240));
    DateReturnedField.setEditable(false);
    DateReturnedField.setFont(new Font("Dialog", 1, 12));
    DateReturnedField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    DateReturnedField.setName("DateReturnedField");
    DateReturnedField.setPreferredSize(new Dimension(150, 25));
    DateReturnedField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(DateReturnedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, -1, -1));

    TotalInstalledLabel.setForeground(new Color(153, 0, 0));
    TotalInstalledLabel.setText("Total Installed");
    TotalInstalledLabel.setName("TotalInstalledLabel");
    CentrePanel.add(TotalInstalledLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 130, -1, -1));

    TotalInstalledField.setBackground(new Color(255, 255, 240));
    TotalInstalledField.setEditable(false);
    TotalInstalledField.setFont(new Font("Dialog", 1, 12));
    TotalInstalledField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    TotalInstalledField.setName("RunsField");
    TotalInstalledField.setPreferredSize(new Dimension(90, 25));
    TotalInstalledField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(TotalInstalledField, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 150, -1, -1));

    TotalUsedField.setBackground(new Color(255, 255, 240));
    TotalUsedField.setEditable(false);
    TotalUsedField.setFont(new Font("Dialog", 1, 12));
    TotalUsedField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    TotalUsedField.setName("TotalUsedField");
    TotalUsedField.setPreferredSize(new Dimension(90, 25));
    TotalUsedField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(TotalUsedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 150, -1, -1));

    TotalUsedLabel.setForeground(new Color(153, 0, 0));
    TotalUsedLabel.setText("Total Used");
    TotalUsedLabel.setName("TotalUsedLabel");
    CentrePanel.add(TotalUsedLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 130, -1, -1));

    RunsRemainingLabel.setForeground(new Color(153, 0, 0));
    RunsRemainingLabel.setText("Runs Remaining");
    RunsRemainingLabel.setName("RunsRemainingLabel");
    CentrePanel.add(RunsRemainingLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 50, -1, -1));

    RunsRemainingField.setBackground(new Color(255, 255, 240));
    RunsRemainingField.setEditable(false);
    RunsRemainingField.setFont(new Font("Dialog", 1, 12));
    RunsRemainingField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    RunsRemainingField.setName("RunsRemainingField");
    RunsRemainingField.setPreferredSize(new Dimension(90, 25));
    RunsRemainingField.setSelectionColor(new Color(204, 204, 153));
    CentrePanel.add(RunsRemainingField, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 70, -1, -1));

    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

    EastPanel.setBackground(new Color(204, 204, 153));
    EastPanel.setMinimumSize(new Dimension(10, 200));
    EastPanel.setPreferredSize(new Dimension(10, 200));
    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

    SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    SouthPanel.setBackground(new Color(204, 204, 153));
    SouthPanel.setForeground(new Color(153, 51, 0));
    SouthPanel.setFont(new Font("Dialog", 1, 12));
    SouthPanel.setMaximumSize(new Dimension(700, 75));
    SouthPanel.setMinimumSize(new Dimension(700, 75));
    SouthPanel.setPreferredSize(new Dimension(700, 75));
    // ErrorMessage is the non-editable status line, wrapping over up to three rows, used for both
    // errors and prompts.
    ErrorMessage.setBackground(new Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new Font("Dialog", 1, 11));
    ErrorMessage.setLineWrap(true);
    ErrorMessage.setRows(3);
    ErrorMessage.setDisabledTextColor(new Color(204, 204, 153));
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new Dimension(420, 45));
    SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

    MergeButton.setBackground(new Color(255, 255, 240));
    MergeButton.setForeground(new Color(95, 158, 160));
    MergeButton.setIcon(new ImageIcon(getClass().getResource("/CompressIcon.gif")));
    MergeButton.setText("Merge");
    MergeButton.setToolTipText("Press this button to begin the merge process.");
    MergeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    MergeButton.setMaximumSize(new Dimension(100, 35));
    MergeButton.setMinimumSize(new Dimension(100, 35));
    MergeButton.setName("MergeButton");
    MergeButton.setPreferredSize(new Dimension(100, 35));
    MergeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        MergeButtonActionPerformed(evt);
      }
    });

    SouthPanel.add(MergeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 20, -1, -1));

    CancelButton.setBackground(new Color(255, 255, 240));
    CancelButton.setForeground(new Color(95, 158, 160));
    CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
    CancelButton.setText("Close");
    CancelButton.setToolTipText("Exit from this window.");
    CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    CancelButton.setMaximumSize(new Dimension(100, 35));
    CancelButton.setMinimumSize(new Dimension(100, 35));
    CancelButton.setName("CancelButton");
    CancelButton.setPreferredSize(new Dimension(100, 35));
    // Close runs CancelButtonActionPerformed, which may ask whether to merge first.
    CancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });

    SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 20, -1, -1));

    getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

  /**
   * Shows the destination and returned-run count of the record behind the chosen Source entry;
   * does nothing when there are no records or no record matches the position, such as index -1
   * while the combo is cleared.
   */
  private void SourceComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SourceComboActionPerformed
     int d = distributionIndex(SourceCombo.getSelectedIndex());
     if ((noDistributions>0) && (d>=0)) {
         DestinationField.setText(Destination[d]);
         RunsField.setText(RunsReturned[d]+"");
     };
  }//GEN-LAST:event_SourceComboActionPerformed

  /**
   * Maps a Source combo position to a distribution array index by counting only records that
   * readDistribution put in the combo, i.e. installed with fewer runs returned than distributed.
   * E.g. record 0 not installed, 1 with 2 of 5 returned, 2 with 3 of 3, 3 with 1 of 4: the combo
   * shows 1 and 3, so position 1 maps to 3; any unmatched position gives -1.
   */
  private int distributionIndex(int comboIndex) {
     int n = 0;
     for (int i=0;i<noDistributions;i++) {
         if ((Installed[i]) & (RunsReturned[i]<RunsDistributed[i])) {
             if (n==comboIndex) return i;
             n++;
         }
     }
     return -1;
  }

  private void formPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
    changed=true;
  }//GEN-LAST:event_formPropertyChange

  /**
   * Rereads the .psw file so the check uses the stored password, then on a match enables the
   * Target combo, the detail fields and Merge and reloads the distributions; on a mismatch, or
   * when no password was ever read, it disables them, prompts again and beeps.
   */
  private void PasswordFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PasswordFieldActionPerformed
    ErrorMessage.setText("");
    totalInstalled = getTotalInstalled();
    TotalInstalledField.setText(totalInstalled+"");
    TotalUsedField.setText(totalAllocated+"");
    // The typed characters come from the event's password field, and the comparison covers every
    // character.
    if (TestPassField != null && isPasswordCorrect(((JPasswordField)evt.getSource()).getPassword(),TestPassField)) {
        TargetCombo.setEnabled(true);
        DestinationField.setEnabled(true);
        RunsField.setEnabled(true);
        MergeButton.setEnabled(true);
        ErrorMessage.setText("");
	readDistribution();
    } else {
        TargetCombo.setEnabled(false);
        DestinationField.setEnabled(false);
        RunsField.setEnabled(false);
        MergeButton.setEnabled(false);
        ErrorMessage.setText("Passwords do not match.  Please re-enter.");
    	this.getToolkit().beep();
    };
  }//GEN-LAST:event_PasswordFieldActionPerformed

  private void TargetFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TargetFieldActionPerformed
  }//GEN-LAST:event_TargetFieldActionPerformed

  /**
   * Closes the window. If the session is marked changed it opens a VerifyFrame instead, whose yes
   * forwards an ID 0 event and runs the merge and whose cancel forwards ID 2; otherwise it sends
   * ID 2 at once, hides the full-size frame and closes.
   */
  private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
    Wizard=false;
    if (changed) {
        VerifyFrame verifyouter = new VerifyFrame("Tests not merged.","Merge?","Merge", DirName, defaultTestName, false,true);
        verifyouter.addAnswerListener(new AnswerListener() {
            public void yes(AnswerEvent re){
                // Inside this anonymous listener this is the listener, so the forwarded event
                // names it as source rather than the frame.
                fireEvent(new AnswerEvent(this, 0, DirName,defaultTestName, false, true,  testType));
     	        performMerge();
            };
            // The dialog's answers overwrite this frame's target path, test name, wizard flag,
            // password flag and type before the forwarded events are handled.
            public void differentPath(AnswerEvent re){
         	DirName =re.getTestPath();
            };
            public void differentTest(AnswerEvent re){
         	defaultTestName =re.getTest();
            };
            public void differentWizard(AnswerEvent re){
         	Wizard =re.getWiz();
            };
            public void passwordEntered(AnswerEvent re){
         	passwordEntered =re.getPasswd();
            };
            public void differentType(AnswerEvent re) {
                testType=re.getType();
            }
            public void cancel(AnswerEvent re){
    	        fireEvent(new AnswerEvent(this, 2, DirName,defaultTestName, false, true,  testType));
            };
    	});
        this.getToolkit().beep();
        verifyouter.display();
    } else {
    	fireEvent(new AnswerEvent(this, 2,DirName,defaultTestName, false, true,  testType));
        fullSize.setVisible(false);
        this.doDefaultCloseAction();
    }//end cancelButton
  }//GEN-LAST:event_CancelButtonActionPerformed

  /**
   * Opens a modal FindFileDialog starting at DirName; show blocks until it closes. An empty result
   * changes nothing, otherwise the chosen path becomes the target and its parent folder is listed.
   */
  private void FindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
    FindFileDialog fback = new FindFileDialog(DirName,"",new Frame(),true);
    fback.show();
    String dn =fback.returnDirectory();
    if (dn.length()>0) {
        File dirname = new File(dn);
        TargetTestField.setText(dirname.getAbsolutePath());
        DirName = dirname.getParent();
        this.listDirectory(dirname.getParent(),"T");
    }//end Target

  }//GEN-LAST:event_FindButtonActionPerformed

  /**
   * Moves the Target listing up one level from the path in TargetTestField. With no parent, as for
   * a filesystem root, it lists the roots instead and writes a status message for any root that
   * does not exist.
   */
  private void DirListButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DirListButtonActionPerformed
      this.setCursor(waitCursor);
      File dir = new File(TargetTestField.getText());
      String dirLabel= dir.getParent();
      if (dirLabel==null){
        File roots[] = File.listRoots();
        TargetCombo.removeAllItems();
        TargetCombo.addItem("Select Root Directory");
        for (int i=0;i<roots.length;i++) {
            if (roots[i].exists()) {
                TargetCombo.addItem(roots[i]);
            } else {
                ErrorMessage.setText(roots[i]+ " not accessible.");
            }//end else
            // atRoot makes the next Target choice treat the item as a full root path rather than a
            // name inside currentDir; it becomes true once any root is listed.
            atRoot=true;
        }//end roots
      } else {
        TargetTestField.setText(dirLabel);
        DirName = dirLabel;
        listDirectory(dirLabel,"T");
      }//end else
      this.setCursor(defaultCursor);
  }//GEN-LAST:event_DirListButtonActionPerformed

  /**
   * Handles a choice in the Target combo by either descending into a directory or selecting a
   * password file, then asks for the password.
   */
  private void TargetComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TargetComboActionPerformed
    File name;
    int preLoadint = TargetCombo.getSelectedIndex();
    // Position 0 is the heading entry (the listed directory or the root prompt) and -1 means no
    // selection, so both are ignored, including events fired while the list is rebuilt.
    if (preLoadint<1) {
        return;
    };
    String preLoad = TargetCombo.getSelectedItem().toString();
    // Items are names relative to currentDir unless a root listing was just shown; a single choice
    // uses up atRoot.
    if (!atRoot){
      name= new File(currentDir, preLoad);
    } else {
      name=new File(preLoad);
      atRoot = false;
    }//end else not atRoot
    String fchName =  name.getAbsolutePath();
    if (preLoadint >0) {
        // A directory is descended into; anything else is a .psw entry whose extension
        // listDirectory removed, so its bare name becomes the target test.
        if(name.isDirectory()) {
            DirName=fchName;
            this.listDirectory(fchName,"T");
        } else {//must be a password file
            TargetTestField.setText(name.getName());
        }//end else
        // In both cases the chosen name becomes the test name, and Merge and the detail fields
        // stay disabled until PasswordFieldActionPerformed accepts the password.
        defaultTestName=name.getName();
        TargetTestField.setEnabled(false);
        DestinationField.setEnabled(false);
        RunsField.setEnabled(false);
        MergeButton.setEnabled(false);
        this.getToolkit().beep();
        ErrorMessage.setText("Enter test password.");
        PasswordField.requestFocus();
    };
  }//GEN-LAST:event_TargetComboActionPerformed

  /**
   * Runs the merge, then rereads the distribution records and .psw totals so the fields reflect
   * the stored files, and clears the changed flag.
   */
  private void MergeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MergeButtonActionPerformed
      performMerge();
      readDistribution();
      totalInstalled = getTotalInstalled();
      TotalInstalledField.setText(totalInstalled+"");
      TotalUsedField.setText(totalAllocated+"");
      changed=false;
  }//GEN-LAST:event_MergeButtonActionPerformed

  /**
   * Shows this frame full screen instead of maximizing inside the desktop: it is hidden and its
   * content pane moved into fullSize, a top-level frame sized to the parent container. Iconifying
   * fullSize moves the pane back and shows this frame again; closing fullSize disposes both.
   */
  public void setMaximum(boolean save) {
	// shows the content pane in a separate full-size frame
	Dimension winDim = me.getParent().getSize();
	int landScapeWidth =winDim.getSize().width;
	int landScapeHeight = winDim.getSize().height;
	// The origin is fixed at 0,0, so the bounds are exactly the parent's width and height.
	Point winPoint=new Point(0,0);
	me.setVisible(false);
	fullSize.setBounds(winPoint.x,winPoint.y,landScapeWidth -winPoint.x,landScapeHeight-winPoint.y);
	fullSize.setIconImage(new ImageIcon(this.getClass().getResource("/CompressIcon.gif")).getImage());
	fullSize.setResizable(true);
        // The pane is moved, not copied: a Swing component has one parent, so while fullSize is
        // shown this frame has no content of its own.
        fullSize.setContentPane(me.getContentPane());

	fullSize.addWindowListener(new WindowListener(){
		public void windowActivated(WindowEvent we) {}
		public void windowClosed(WindowEvent we) {
		    fullSize.dispose();
		    me.dispose();
		}
		public void windowClosing(WindowEvent we) {}
		public void windowDeactivated(WindowEvent we) {}
		public void windowDeiconified(WindowEvent we) {}
		public void windowIconified(WindowEvent we) {
			fullSize.setVisible(false);
			me.setVisible(false);
			me.setContentPane(fullSize.getContentPane());
			me.setVisible(true);
		}
		public void windowOpened(WindowEvent we) {}
	});

	fullSize.setVisible(true);
  }
	
    /**
     * Loads the JavaHelp set through this class's loader and binds the help key on this frame's
     * root pane to the Merge Databases topic; any failure prints its stack trace and construction
     * carries on.
     */
    protected void createHelp() {
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Merge Databases", m_hs);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

	/**
	 * Lists dirName: .ans files and subfolders go to sourceFiles, .psw files and subfolders to
	 * targetFiles, each sorted, and currentDir becomes dirName so Target choices resolve against
	 * it. Only a listType of "T" rebuilds the Target combo; each caller here passes that literal.
	 */
	public void listDirectory(String dirName,  String listType) {
		File inDir = new File(dirName);
		sourceFiles= inDir.list(sourceFilter);
		targetFiles= inDir.list(targetFilter);
		// File.list returns null when dirName is not a readable directory, so both lists fall back
		// to empty.
		if(sourceFiles==null) sourceFiles=new String[0];
		if(targetFiles==null) targetFiles=new String[0];
		//Sort File Lists Here
		Sorter.sort(sourceFiles);
		Sorter.sort(targetFiles);
		currentDir=inDir;
		ErrorMessage.setText("");
		String aDir;
		if (listType=="T"){
			TargetCombo.removeAllItems();
			// The directory itself is item 0, which TargetComboActionPerformed ignores.
			TargetCombo.addItem(dirName);
			for (int i=0;i< targetFiles.length;i++) {
				String aDir2=targetFiles[i];
				File checkItOut= new File(currentDir,aDir2);
				// Files are shown without their extension, e.g. Maths.psw appears as Maths;
				// subdirectories appear as they are.
				if (checkItOut.isFile()) {
					aDir= targetFiles[i].substring(0,targetFiles[i].lastIndexOf("."));
					TargetCombo.addItem(aDir);
				} else {
					TargetCombo.addItem(targetFiles[i]);
				}
			}
			if ((TargetCombo.getItemCount()==0) & (!firstTargetList)){
				ErrorMessage.setText("No target files found in " + dirName);
			};
			firstTargetList = false;
		};
	}//end list Directory

  /**
   * Reads the test's .psw file from DirName and returns its installed count, setting every other
   * settings field on the way. Values are read in a fixed order that must match how the file was
   * written. A missing or unreadable file returns the previous totalInstalled, 0 at first; a read
   * error reports itself and keeps whatever values were read before it.
   */
  public int getTotalInstalled() {
      File pswFile = new File(DirName, defaultTestName+".psw");
      if(pswFile.exists() && pswFile.canRead()) {
     	try{
	     // The .psw file mixes serialized objects with primitive values, read through
	     // TestFileObjectInputStream.
	     ObjectInputStream qs = new TestFileObjectInputStream(new FileInputStream(pswFile));
 	     testType = (String) qs.readObject();
	     TestPassField =     (char[]) qs.readObject();
 	     testTime= (long) qs.readLong();
 	     practiceTime = (long) qs.readLong();
	     TestTimePField =     (char[]) qs.readObject();
	     PracTimePField =     (char[]) qs.readObject();
 	     defaultRuns= (int) qs.readInt();
 	     totalInstalled = (int) qs.readInt();
 	     totalAllocated = (int) qs.readInt();
 	     totalQuestions = (int) qs.readInt();
 	     basePsw = (boolean) qs.readBoolean();
 	     installDir = (String) qs.readObject();
 	     qs.close();
      	} catch (Exception g) {
        	ErrorMessage.setText("Error accessing file: "+ pswFile +" " +g);
                this.getToolkit().beep();
     	};
      }//end file exists
      return totalInstalled;
  }

  /**
   * Reloads the .dst records for the current test into the parallel arrays and the Source combo,
   * then shows the details of the first record listed there.
   */
  public void  readDistribution() {
  /**The file format for a distribution is as follows:
   * utf-8 installTo
   * utf-8 destination
   * utf-8 dateDistributed
   * int runsDistributed
   * utf-8 dateReturned
   * int runsReturned
   * boolean created
   * boolean installed
   * utf-8 executable
   *
   * for each distribution. The number of records read is kept in the
   * field noDistributions.
   *
   */
      noDistributions = 0;
      // The .dst file lives in INSTALL_DIR, not in the test's own directory.
      File DistributionFile = new File(INSTALL_DIR, defaultTestName+".dst");
      if(DistributionFile.exists() && DistributionFile.canRead()) {
          try{
              RandomAccessFile displayAllFiles = new RandomAccessFile(DistributionFile, "rw");
	      DataInputStream dataOutputStream_1 = new DataInputStream(new BufferedInputStream(new FileInputStream(DistributionFile)));
	      SourceCombo.removeAllItems();
              // available() drives the loop, so reading stops at end of file; a truncated final
              // record throws and is reported below, and noDistributions counts only whole
              // records.
              while(dataOutputStream_1.available()>0){
		  InstallTo[noDistributions]= dataOutputStream_1.readUTF();
		  Destination[noDistributions]= dataOutputStream_1.readUTF();
		  DateDistributed[noDistributions]= dataOutputStream_1.readUTF();
                  RunsDistributed[noDistributions]= dataOutputStream_1.readInt();
		  DateReturned[noDistributions]= dataOutputStream_1.readUTF();
                  RunsReturned[noDistributions]= dataOutputStream_1.readInt();
		  Created[noDistributions]= dataOutputStream_1.readBoolean();
		  Installed[noDistributions]= dataOutputStream_1.readBoolean();
                  Executable[noDistributions]= dataOutputStream_1.readUTF();//Not used in this context
                  // Only installed records with runs still outstanding are offered as sources;
                  // distributionIndex applies the same test and must stay in step with it.
                  if ((Installed[noDistributions]) & (RunsReturned[noDistributions]<RunsDistributed[noDistributions])){
                    SourceCombo.addItem(InstallTo[noDistributions]);
                  }
                  noDistributions++;
                  SourceCombo.repaint();
	      }//end readAll
	      dataOutputStream_1.close();
	      // Fills the details from the first record shown in Source. Remaining runs are
	      // distributed minus returned, e.g. 10 and 4 give 6; RunsField receives the returned
	      // count.
	      int d = distributionIndex(0);
	      if (d>=0) {
	          DestinationField.setText(Destination[d]);
                  RunsField.setText(RunsReturned[d]+"");
                  RunsRemainingField.setText((RunsDistributed[d]-RunsReturned[d])+"");
	      };
          }//end try
          catch(IOException ex){
                ErrorMessage.setText("File read failed "+ DistributionFile + " " + ex);
          }//end catch
      }//end file exists
      // With no records at all, including when the file is missing, the user is told and this
      // frame is disposed; records that exist but are all ineligible do not trigger this.
      if (noDistributions<1) {
        JOptionPane.showMessageDialog(this
        , "Tests must be installed before using this option.\n"
        , "Merge"
        , JOptionPane.INFORMATION_MESSAGE);
        this.getToolkit().beep();
        this.dispose();
      }//end noDistributions
  }//end readDistribution

  /**
   * Compares two password arrays in full: a length difference fails at once, otherwise every
   * position is checked with no early exit, e.g. abc against abd is false after three comparisons.
   * Both arrays must be non-null.
   */
  private static boolean isPasswordCorrect(char[] input,char[] correctPassword) {
   boolean isCorrect = true;
   if (input.length != correctPassword.length) {
      isCorrect = false;
   } else {
       for (int i=0;i<input.length;i++){
           if(input[i]!=correctPassword[i]) {
               isCorrect=false;
           }
       }
   }//end else not Length
   return isCorrect;
  }//end isPasswordCorrect

  /**
   * Checks the Source selection and target name, turns the source installation path into a file
   * URL, notifies listeners with an ID 0 event carrying the target and wizard flag, and opens a
   * MergeConnect window to do the merge. Each failed check writes a status message, beeps and
   * returns before any event is sent.
   */
  public void performMerge(){
    if (SourceCombo.getSelectedItem().toString().length()==0)  {
       ErrorMessage.setText("Source installation must be selected.");
       this.getToolkit().beep();
       return;
    }//end Dest
    String url = (SourceCombo.getSelectedItem().toString());
    // File.toURL gives a file: URL for the selected installation path, with a relative path
    // resolved against the working directory.
    File fd= new File(url);
    try{
        fromURL = fd.toURL();
    }catch( MalformedURLException ex ) {
        ErrorMessage.setText("Invalid URL "+ ex);
        this.getToolkit().beep();
        return;
    }// end catch()
    if (TargetTestField.getText().length()==0)  {
       ErrorMessage.setText("Target test must be entered.");
       this.getToolkit().beep();
       return;
    }//end Dest
    fireEvent(new AnswerEvent(this, 0, DirName, TargetTestField.getText(), Wizard, true,  testType));
    // The target passed is the TargetTestField text, which after Find is a full path but after a
    // Target choice is a bare name.
    MergeConnect mc = new MergeConnect(fromURL, DirName, TargetTestField.getText(),"G");
    mc.show();
  }//end performMerge

  //Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextArea ErrorMessage;
  /**
   * Components created in initComponents; the handlers enable, disable and fill them but never
   * replace them.
   */
  private javax.swing.JTextField RunsField;
  private javax.swing.JButton MergeButton;
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JTextField TotalUsedField;
  private javax.swing.JLabel RunsRemainingLabel;
  private javax.swing.JComboBox SourceCombo;
  private javax.swing.JLabel SourceDirLabel;
  private javax.swing.JTextField TotalInstalledField;
  private javax.swing.JPanel NorthPanel;
  private javax.swing.JLabel TargetDirLabel;
  private javax.swing.JTextField TargetTestField;
  private javax.swing.JButton FindButton;
  private javax.swing.JPanel EastPanel;
  private javax.swing.JLabel DateReturnedLabel;
  private javax.swing.JLabel DestinationLabel;
  private javax.swing.JButton UpDirButton;
  private javax.swing.JPanel WestPanel;
  private javax.swing.JComboBox TargetCombo;
  private javax.swing.JButton CancelButton;
  private javax.swing.JTextField RunsRemainingField;
  private javax.swing.JLabel TotalInstalledLabel;
  private javax.swing.JPasswordField PasswordField;
  private javax.swing.JTextField DateReturnedField;
  private javax.swing.JLabel RunsLabel;
  private javax.swing.JPanel SouthPanel;
  private javax.swing.JLabel PasswordLabel;
  private javax.swing.JTextField DestinationField;
  private javax.swing.JLabel TotalUsedLabel;
  //End of variables declaration//GEN-END:variables

}
