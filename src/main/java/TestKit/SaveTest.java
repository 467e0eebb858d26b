/*
 * Copies a test, a set of files sharing one base name, from a source directory to a destination
 * directory under a new name, and can also write an HTML page and a jar archive for it. The
 * constructor finds the install directories from where an icon was loaded, then lists the start
 * directory into both the source and the destination controls. Accept validates the input, may ask
 * about overwriting, fires an AnswerEvent to listeners, then runs copyTest. copyTest calls
 * streamCopy per file, then updatePassword, and for HTML output createHTM and createInstall.
 * Handlers share sourcePath, currentDir, atRoot and ToCombo's item 0, which is the destination
 * path.
 */
package TestKit;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringBufferInputStream;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.undo.UndoManager;

/**
 * Keeps the dialog's state in fields rather than passing it between handlers. The order in which
 * Swing events arrive therefore decides what copyTest, createHTM and createInstall read.
 * listDirectory is the one place that refills both combos and the test list, so every directory
 * change goes through it.
 */
public class SaveTest extends javax.swing.JInternalFrame {
  
  /**
   * Destination directory path. It starts as the constructor argument and is replaced when a
   * ToCombo entry resolves to a directory or when the overwrite prompt reports a different path.
   * It is the starting point of the destination Find dialog and the path handed to VerifyDialog.
   */
  String defaultPath;
  /**
   * Directory the source test is read from. It starts equal to defaultPath and is moved by the
   * source combo, Find and Up Directory handlers. The HTML file checks, the .psw load on Enter and
   * createInstall resolve names against it, while copyTest and createHTM read DirNameField for the
   * same directory.
   */
  String sourcePath;
  /**
   * Name shown in TestNameField when the frame opens; the overwrite listener's differentTest
   * callback can replace it afterwards.
   */
  String defaultTestName;
  /**
   * Base name whose files createInstall collects. It is set at the top of createInstall because
   * testFilter and createJarArchive read it; a filter run while it is still null matches against
   * the text null followed by a dot.
   */
  String testName;
  /**
   * Directory last listed by listDirectory, or the source directory after Details is pressed. Both
   * combo handlers resolve relative entry names against it, so whichever side was refreshed most
   * recently decides the parent directory used.
   */
  private File currentDir;
  /**
   * True until the first source listing finishes, so the empty-directory message is not shown when
   * the frame first opens.
   */
  boolean firstFromList=true;
  /**
   * Plays the same role as firstFromList for the destination listing.
   */
  boolean firstToList=true;
  /**
   * Accepts directories only; listDirectory uses it to fill ToCombo with subdirectory names.
   */
  private FilenameFilter toFilter;
  /**
   * Accepts .psw names and directories. listDirectory then splits its results into combo entries
   * and test names by asking each File whether it is a directory or a plain file.
   */
  private FilenameFilter fromFilter;
  /**
   * Results of the last listing, sorted. listDirectory replaces a null result from File.list with
   * an empty array, so the loops that read these never see null.
   */
  private String[] toFiles;
  private String[] fromFiles;
  /**
   * Short date and short time in the default locale, used for the creation column of the details
   * rows.
   */
  private java.text.DateFormat dateFormatter=java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,java.text.DateFormat.SHORT);
  /**
   * Tracks whether the details rows are on. Only DetailsButtonActionPerformed changes it, although
   * the source combo and Up Directory handlers also clear the rows.
   */
  boolean Details_pressed=false;
  int proceedAnswer;
  /**
   * Passed to VerifyDialog and carried in every AnswerEvent this frame fires; the overwrite
   * listener's differentWizard callback replaces it.
   */
  boolean Wizard=false;
  /**
   * Test type. It is read as the first object of a .psw file, written back first by updatePassword
   * and carried in each AnswerEvent.
   */
  public String testType;
  /**
   * Backs DirList. It holds one entry per .psw file in the source directory, as the file name
   * without its extension.
   */
  DefaultListModel DirListModel=new DefaultListModel();
  /**
   * Backs DetailsList. When details are on, row i describes the test at row i of DirListModel, so
   * both must come from the same listing.
   */
  DefaultListModel DetailsListModel=new DefaultListModel();
  /**
   * Names accepted by testFilter in the directory createInstall packs, sorted before the File
   * array is built from them.
   */
  private String[] testFiles;
  private FilenameFilter testFilter;
  /**
   * Directory derived from where MortarIcon.gif was loaded, with each %20 turned into a space.
   * When the icon came from inside TestKit.jar, it becomes the jar's directory plus /TestKit.
   */
  String TESTKIT_DIR;
  /**
   * Directory holding TestKit.jar, or the parent of the classes directory. createJarArchive looks
   * for Tester.jar here, and ICON_DIR is built under it.
   */
  String TESTKIT_ROOT_DIR;
  String ICON_DIR;
  /**
   * Read buffer size in createJarArchive: 10 * 1024 = 10240 bytes. A 25,000-byte file is therefore
   * read in passes of 10240, 10240 and 4520 bytes.
   */
  public static int BUFFER_SIZE=10*1024;
  /**
   * Set by TextFocusGained to the component that last gained focus.
   */
  JComponent lastComponent=null;
  /**
   * Collects undoable edits from SaveAsField's document; formPropertyChange undoes and redoes them
   * on request.
   */
  UndoManager undo=new UndoManager();
  /**
   * The fields from here to installDir, after testType, mirror the .psw layout in declaration
   * order. TestNameFieldActionPerformed and updatePassword read them in this order, and
   * updatePassword writes them back in the same order. Adding, removing or moving one needs the
   * same change in all three sequences.
   */
  char[] TestPassField;
  /**
   * Read with readLong from the .psw file and written back with writeLong unchanged.
   */
  long testTime;
  long practiceTime;
  char[] TestTimePField;
  char[] PracTimePField;
  /**
   * The four int fields from here are read in this order; updatePassword writes defaultRuns,
   * totalInstalled and totalQuestions back unchanged.
   */
  int defaultRuns;
  int totalInstalled;
  /**
   * Read from the .psw file but not written back as read: updatePassword stores 0 in its slot.
   */
  int totalAllocated;
  int totalQuestions;
  /**
   * Read with readBoolean, between the four ints and installDir.
   */
  boolean basePsw;
  /**
   * Last value of the .psw layout, read and written as a serialized String.
   */
  String installDir;
  /**
   * Set when an Up Directory handler has filled a combo with filesystem roots. The next combo
   * selection then takes the entry as a full path and clears the flag. One flag serves both
   * combos.
   */
  boolean atRoot=false;
  boolean testOpened=false;
  /**
   * Created once and swapped in by the Up Directory handlers while a directory is being read.
   */
  Cursor waitCursor=new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultCursor=new Cursor(Cursor.DEFAULT_CURSOR);
  /**
   * Window that setMaximum moves the content pane into. The Close button hides it as well, in case
   * the content is showing there.
   */
  JFrame fullSize=new JFrame();
  /**
   * Refers to this frame from inside the anonymous WindowListener in setMaximum, where this names
   * the listener.
   */
  JInternalFrame me=this;
  
  /**
   * Help set and broker loaded by createHelp. They stay null if loading fails.
   */
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  /**
   * Resource path of the help set, looked up through this class's class loader.
   */
  static final String HELPSETNAME="TestKit/Help/TestKitContext.hs";
  /**
   * Registered AnswerListener objects, kept in the order they were added.
   */
  protected java.util.Vector listeners=new java.util.Vector();
  
  /**
   * Copies inputFile's bytes into newFile, creating or truncating newFile. Each pass reads as many
   * bytes as available() reports into a fresh buffer of that size and writes what was read. The
   * loop ends when available() reports 0 or read returns -1. A FileNotFoundException for either
   * file is reported in a dialog and not rethrown, so callers only see other IOExceptions.
   */
  public static void streamCopy(File inputFile, File newFile)
  throws IOException{
    try {
      FileInputStream in=new FileInputStream(inputFile);
      int bytesRead=0;
      // Opening the output stream creates newFile or empties an existing one before any byte is
      // copied.
      FileOutputStream out=new FileOutputStream(newFile);
      
      int size=0;
      while((size=in.available())>0) {
        synchronized(in) {
          synchronized(out) {
            byte[] buffer=new byte[size];
            // A read of -1 means the end of the input was reached, so nothing more is written.
            if((bytesRead=in.read(buffer))==-1)
              break;
            out.write(buffer, 0 , bytesRead);
          }
        }
      }
      // Releases both file handles once the loop ends.
      in.close();
      out.close();
      
    } catch(FileNotFoundException fnfe) {
      JOptionPane.showMessageDialog(new JFrame(),"Error saving test.  "+
      fnfe+"\n", "Save",
      JOptionPane.ERROR_MESSAGE);
    }
  }
  private javax.swing.JLabel TestNameLabel;
  /**
   * Single-row status line. Handlers clear it at the start and write errors, results and
   * createJarArchive's per-file progress into it.
   */
  private javax.swing.JTextArea ErrorMessage;
  private javax.swing.JPanel CentrePanel;
  private javax.swing.JButton CreateDirButton;
  private javax.swing.JList DetailsList;
  private javax.swing.JScrollPane DetailsSP;
  private javax.swing.JComboBox SaveTypeCombo;
  private javax.swing.JButton ToUpDirButton;
  private javax.swing.JList DirList;
  /**
   * Shows the source directory and is not editable. copyTest, createHTM, Accept and the Details
   * and Up Directory handlers read it as the source path.
   */
  private javax.swing.JTextField DirNameField;
  private javax.swing.JPanel NorthPanel;
  /**
   * Destination base name. Its edits are recorded in undo, and copyTest, createHTM and
   * createJarArchive build destination file and entry names from it.
   */
  private javax.swing.JTextField SaveAsField;
  private javax.swing.JButton FindButton;
  /**
   * Shows the output extension. copyTest compares it, upper-cased, with .HDX and .HTM to choose
   * what to produce, and Accept appends it for the overwrite check.
   */
  private javax.swing.JLabel Extension;
  private javax.swing.JButton DetailsButton;
  /**
   * Destination selector. listDirectory makes item 0 the destination directory path and fills the
   * remaining items with its subdirectory names.
   */
  javax.swing.JComboBox ToCombo;
  private javax.swing.JPanel EastPanel;
  private javax.swing.JButton UpDirButton;
  /**
   * Source test name, not editable. It is filled from the DirList selection and cleared when the
   * source directory changes.
   */
  private javax.swing.JTextField TestNameField;
  private javax.swing.JPanel WestPanel;
  private javax.swing.JButton CancelButton;
  /**
   * Source directory selector. Item 0 is a placeholder; the rest are subdirectories of the source
   * directory, or filesystem roots after Up Directory reaches the top.
   */
  private javax.swing.JComboBox FromCombo;
  /**
   * When ticked, copyTest also copies the result files of the test.
   */
  private javax.swing.JCheckBox IncludeResultsCB;
  private javax.swing.JButton AcceptButton;
  private javax.swing.JButton ToFindButton;
  private javax.swing.JPanel SouthPanel;
  private javax.swing.JLabel SaveAsLabel;
  private javax.swing.JScrollPane DirListSP;
  /**
   * When ticked, copyTest produces both the database copy and the HTML output.
   */
  private javax.swing.JCheckBox BothCB;
  private javax.swing.JLabel SaveInLabel;
  // End of variables declaration//GEN-END:variables
  
  //==========================================================================
  //
  // Event Handling
  //
    
    //==========================================================================
    // Registers event listeners with this class
    //
    public void addAnswerListener(AnswerListener listener) {
      // Appends without checking for duplicates, so a listener added twice gets each event twice.
      listeners.addElement(listener);
    }
    
    //==========================================================================
    // Calls methods on the event listeners to process events
    // as they occur
    //
    public void fireEvent(AnswerEvent answerEvent) {
      // Dispatches one AnswerEvent to every registered listener, calling several callbacks per
      // event depending on its ID.
      @SuppressWarnings("unchecked")
      java.util.Vector<AnswerListener> targets;
      // Iterates over a copy, so a listener that adds or removes listeners during a callback does
      // not change this loop.
      targets=(java.util.Vector<AnswerListener>)listeners.clone();
      for(int i=0; i<targets.size(); i++) {
        AnswerListener listener=(AnswerListener)targets.elementAt(i);
        
        // ID 0 delivers an accepted answer: yes first, then the callbacks carrying the path, test
        // name, wizard flag, type and password. ID 2 delivers cancel followed by the wizard flag.
        // Any other ID calls nothing.
        switch(answerEvent.getID()) {
          case 0:
            listener.yes(answerEvent);
            listener.differentPath(answerEvent);
            listener.differentTest(answerEvent);
            listener.differentWizard(answerEvent);
            listener.differentType(answerEvent);
            listener.passwordEntered(answerEvent);
            break;
          case 2:
            listener.cancel(answerEvent);
            listener.differentWizard(answerEvent);
            break;
        }
      }
    }
    
    /** Creates new form SaveTest */
    public SaveTest(String defaultPath, String defaultTestName, String testType, boolean testOpened) {
      // Stores the arguments before the widgets are built. sourcePath starts equal to defaultPath,
      // so the source and destination sides open on the same directory.
      this.testType=testType;
      this.defaultTestName=defaultTestName;
      this.defaultPath=defaultPath;
      sourcePath=defaultPath;
      this.testOpened=testOpened;
      // Creates every widget. The following lines touch SaveAsField, SaveTypeCombo and the lists,
      // which are null until this returns.
      initComponents();
      // Records each edit of the save-as name, so the Undo and Redo requests handled in
      // formPropertyChange can reverse it.
      SaveAsField.getDocument().addUndoableEditListener(new UndoHandler(undo));
      // Hooks the help key to this frame's root pane. A missing help set is only printed, and the
      // frame still opens.
      createHelp();
      // The two save types, database first and HTML second. SaveTypeComboActionPerformed and
      // AcceptButtonActionPerformed test these exact item texts, so renaming one needs the same
      // change there.
      SaveTypeCombo.addItem("Acme Database");
      SaveTypeCombo.addItem("HTML Document");
      //path for icon images
      // check if class is in a jar file or directory
      String resource=getClass().getResource("/MortarIcon.gif").getPath();
        if(resource.startsWith("jar:file:")) {
          TESTKIT_DIR=resource.substring(10,
          resource.indexOf("/MortarIcon.gif"));
        } else if(resource.startsWith("file:")) {
          // Example: a path of file:/opt/tk/TestKit.jar!/MortarIcon.gif loses its five-character
          // file: prefix and the icon name, leaving /opt/tk/TestKit.jar!.
          TESTKIT_DIR=resource.substring(5,
          resource.indexOf("/MortarIcon.gif"));
        } else {
          // A plain directory path such as /opt/tk/classes/MortarIcon.gif keeps its start and
          // becomes /opt/tk/classes.
          TESTKIT_DIR=resource.substring(0,
          resource.indexOf("/MortarIcon.gif"));
        }
        // Turns each %20 into a space. When i reaches the index of the next %20, a space is
        // appended and TESTKIT_DIR is rebuilt from the decoded prefix plus the text after the
        // escape. Later indexes then line up with tmpDir, and the loop bound shrinks. Example:
        // /a%20b gives /a b. Other escapes are left unchanged.
        StringBuffer tmpDir=new StringBuffer(TESTKIT_DIR.length());
        for(int i=0;i<TESTKIT_DIR.length();i++) {
          if(i==TESTKIT_DIR.indexOf("%20")) {
            // It's a space
            tmpDir.append(' ');
            // The length re-read by the loop condition already reflects this shorter string, so
            // the loop ends at the decoded length.
            TESTKIT_DIR=tmpDir.toString()+TESTKIT_DIR.substring(i+3);
          } else {
            tmpDir.append(TESTKIT_DIR.charAt(i));
          }
        }
        // The decoded text replaces the original for the tests below.
        TESTKIT_DIR=tmpDir.toString();
        // Running from inside the jar: /opt/tk/TestKit.jar! gives the root /opt/tk and TESTKIT_DIR
        // /opt/tk/TestKit.
        if(TESTKIT_DIR.endsWith("/TestKit.jar!")) {
          TESTKIT_ROOT_DIR=TESTKIT_DIR.substring(0,
          TESTKIT_DIR.indexOf("/TestKit.jar!"));
          TESTKIT_DIR=TESTKIT_DIR.substring(0,
          TESTKIT_DIR.indexOf("/TestKit.jar!"))+"/TestKit";
        } else TESTKIT_ROOT_DIR=new File(TESTKIT_DIR).getParent();	// run from a classes folder: Tester.jar is beside it
        // Icon directory beside the root: /opt/tk/TesterIcons in the example above.
        ICON_DIR=TESTKIT_ROOT_DIR+"/TesterIcons";
        final String pswExt=".psw";
        //lists the .psw files and the sub directories of the source directory
        fromFilter=new FilenameFilter() {
          public boolean accept(File dir, String name) {
            if(name.endsWith(pswExt)) return true;
            // Any other name passes only when it is a directory, so the source combo can still
            // descend into subdirectories.
            return new File(dir, name).isDirectory();
          }
        };
        //this should return a list of the directories in the destination
        toFilter=new FilenameFilter() {
          public boolean accept(File dir, String name) {
            // Every subdirectory is offered in ToCombo, whatever it contains.
            return new File(dir, name).isDirectory();
          }
        };
        
        //lists the files and the sound directory of testName,
        //leaving out results and generated files
        
        testFilter=new FilenameFilter() {
          // Matches on the text testName plus a dot. With testName Quiz, Quiz.psw passes, while
          // Quiz2.psw and Quiz.jar do not. The sound directory is matched by its exact name.
          // testName is read each time accept runs, not when the filter is built.
          public boolean accept(File dir, String name) {
            if((name.startsWith(testName+".") || 
            name.equals(testName+"Sound")) && 
            !name.endsWith(".jar") && !name.endsWith(".htm")
            && !name.endsWith(".qan") && !name.endsWith(".ans")
            && !name.endsWith(".ban") && !name.endsWith(".wgt")
            && !name.endsWith(".ean") && !name.endsWith(".grs")
            && !name.endsWith(".irs") && !name.endsWith(".gss")
            && !name.endsWith(".iss") && !name.endsWith(".spt")
            && !name.endsWith(".dst") && !name.endsWith(".wss")
            && !name.endsWith(".wrs")) {
              return true;
            } else {
              return false;
            }
          }
        };
        // Shows the starting source directory and test name before the first listing.
        DirNameField.setText(sourcePath);
        TestNameField.setText(defaultTestName);
        // The list views are bound to the shared models; handlers change the models, never the
        // lists directly.
        DirList.setModel(DirListModel);
        DetailsList.setModel(DetailsListModel);
        // Single selection keeps DirList and the details rows tied to one chosen test.
        DirList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DetailsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //Install a custom TabListCellRenderer for 
        //doing the tab list rendering
        TabListCellRenderer renderer=new TabListCellRenderer();
        renderer.setTabs(new int[] {150,160,170});
        DetailsList.setCellRenderer(renderer);
        //Load up the database files
        setNextFocusableComponent(SaveAsField);
        // Lists the destination first and the source last, so currentDir ends on the source
        // directory. Both calls clear the first-listing flags, so later empty directories produce
        // messages.
        listDirectory(defaultPath, "T");
        listDirectory(sourcePath, "F");
      }
      
      /** This method is called from within the constructor to
      * initialize the form.
      */
      private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every widget first, then configures them panel by panel. The north and south
        // panels place their children at fixed coordinates, while the centre and east panels use
        // box layouts.
        NorthPanel=new javax.swing.JPanel();
          SaveInLabel=new javax.swing.JLabel();
            DirNameField=new javax.swing.JTextField();
              UpDirButton=new javax.swing.JButton();
                FindButton=new javax.swing.JButton();
                  CreateDirButton=new javax.swing.JButton();
                    DetailsButton=new javax.swing.JButton();
                      FromCombo=new javax.swing.JComboBox();
                        IncludeResultsCB=new javax.swing.JCheckBox();
                          WestPanel=new javax.swing.JPanel();
                            CentrePanel=new javax.swing.JPanel();
                              DirListSP=new javax.swing.JScrollPane();
                                DirList=new javax.swing.JList();
                                  EastPanel=new javax.swing.JPanel();
                                    DetailsSP=new javax.swing.JScrollPane();
                                      DetailsList=new javax.swing.JList();
                                        SouthPanel=new javax.swing.JPanel();
                                          TestNameLabel=new javax.swing.JLabel();
                                            TestNameField=new javax.swing.JTextField();
                                              Extension=new javax.swing.JLabel();
                                                AcceptButton=new javax.swing.JButton();
                                                  CancelButton=new javax.swing.JButton();
                                                    ErrorMessage=new javax.swing.JTextArea();
                                                      SaveAsLabel=new javax.swing.JLabel();
                                                        SaveAsField=new javax.swing.JTextField();
                                                          ToCombo=new javax.swing.JComboBox();
                                                            SaveTypeCombo=new javax.swing.JComboBox();
                                                              BothCB=new javax.swing.JCheckBox();
                                                                ToUpDirButton=new javax.swing.JButton();
                                                                  ToFindButton=new javax.swing.JButton();
                                                                    
                                                                    // The frame can be closed, maximized and resized;
                                                                    // maximizing goes through the setMaximum override
                                                                    // below.
                                                                    setClosable(true);
                                                                    setMaximizable(true);
                                                                    setResizable(true);
                                                                    setTitle("Save Test");
                                                                    // The frame icon, like the button icons below, is
                                                                    // loaded from the class path root; each getResource
                                                                    // returns null if its image is missing.
                                                                    setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/SaveIcon.gif")));
                                                                    setName("SaveTest");
                                                                    setNextFocusableComponent(getNextFocusableComponent());
                                                                    // 700 by 500 pixels is the size the frame asks for
                                                                    // before any resize.
                                                                    setPreferredSize(new java.awt.Dimension(700, 500));
                                                                    // Routes every property change on this frame to
                                                                    // formPropertyChange, which reacts only to the Undo
                                                                    // and Redo requests.
                                                                    addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                                                                      public void propertyChange(java.beans.PropertyChangeEvent evt) {
                                                                        formPropertyChange(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    // Absolute layout: each child below is placed at an
                                                                    // x and y offset, and a width and height of -1 leave
                                                                    // it at its preferred size.
                                                                    NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                                                                    
                                                                    NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
                                                                    NorthPanel.setName("NorthPanel");
                                                                    NorthPanel.setPreferredSize(new java.awt.Dimension(600, 100));
                                                                    SaveInLabel.setForeground(new java.awt.Color(153, 51, 0));
                                                                    SaveInLabel.setHorizontalAlignment(2);
                                                                    SaveInLabel.setText("Source:");
                                                                    SaveInLabel.setName("SaveInLabel");
                                                                    // Source label at x 10, y 30, beside the directory
                                                                    // field that starts at x 60.
                                                                    NorthPanel.add(SaveInLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));
                                                                    
                                                                    DirNameField.setBackground(new java.awt.Color(255, 255, 240));
                                                                    // Read-only, so the source directory changes only
                                                                    // through the source combo, Find and Up Directory
                                                                    // handlers.
                                                                    DirNameField.setEditable(false);
                                                                    DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
                                                                    DirNameField.setToolTipText("The file will be saved in this directory.");
                                                                    DirNameField.setBorder(new javax.swing.border.BevelBorder(1));
                                                                    // Allows any width but keeps the height at 25
                                                                    // pixels.
                                                                    DirNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
                                                                    DirNameField.setMinimumSize(new java.awt.Dimension(4, 25));
                                                                    DirNameField.setName("DirNameField");
                                                                    DirNameField.setPreferredSize(new java.awt.Dimension(300, 25));
                                                                    DirNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
                                                                    NorthPanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 20, -1, -1));
                                                                    
                                                                    UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
                                                                    UpDirButton.setText("Up Directory");
                                                                    UpDirButton.setToolTipText("Choose Previous Directory.");
                                                                    UpDirButton.setHorizontalAlignment(2);
                                                                    UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    UpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    UpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
                                                                    UpDirButton.setName("UpDirButton");
                                                                    UpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Up Directory for the source side; ToUpDirButton
                                                                    // below does the same for the destination.
                                                                    UpDirButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        UpDirActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    NorthPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 10, -1, -1));
                                                                    
                                                                    FindButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
                                                                    FindButton.setText("Find Test");
                                                                    FindButton.setToolTipText("Find Test Files.");
                                                                    FindButton.setHorizontalAlignment(2);
                                                                    FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
                                                                    FindButton.setName("FindButton");
                                                                    FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Find for the source side, which starts at
                                                                    // sourcePath and looks for psw files.
                                                                    FindButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        FindButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    NorthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 10, -1, -1));
                                                                    
                                                                    CreateDirButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    CreateDirButton.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    CreateDirButton.setForeground(new java.awt.Color(95, 158, 160));
                                                                    CreateDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/MkDirIcon.gif")));
                                                                    CreateDirButton.setText("mkdir");
                                                                    CreateDirButton.setHorizontalAlignment(2);
                                                                    CreateDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    CreateDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    CreateDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
                                                                    CreateDirButton.setName("CreateDirButton");
                                                                    CreateDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Opens a dialog for making a directory, based on
                                                                    // the destination combo's selection.
                                                                    CreateDirButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        CreateDirActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    NorthPanel.add(CreateDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 10, -1, -1));
                                                                    
                                                                    DetailsButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    DetailsButton.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    DetailsButton.setForeground(new java.awt.Color(95, 158, 160));
                                                                    DetailsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DetailsIcon.gif")));
                                                                    DetailsButton.setText("Details");
                                                                    DetailsButton.setToolTipText("Display file details.");
                                                                    DetailsButton.setDoubleBuffered(true);
                                                                    DetailsButton.setHorizontalAlignment(2);
                                                                    DetailsButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    DetailsButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    DetailsButton.setName("DetailsButton");
                                                                    DetailsButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Shown while DetailsButtonActionPerformed keeps the
                                                                    // button selected, marking that the details rows are
                                                                    // on.
                                                                    DetailsButton.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/DetailsChangeIcon.gif")));
                                                                    DetailsButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        DetailsButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    NorthPanel.add(DetailsButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 10, -1, -1));
                                                                    
                                                                    FromCombo.setBackground(new java.awt.Color(255, 255, 240));
                                                                    FromCombo.setToolTipText("Select the source directory.");
                                                                    FromCombo.setName("SaveInCombo");
                                                                    FromCombo.setPreferredSize(new java.awt.Dimension(390, 25));
                                                                    // Two listeners: the action listener clears the
                                                                    // details rows, and the item listener changes the
                                                                    // source directory. The item listener runs for each
                                                                    // state change and reads the combo's current
                                                                    // selection, not the event's item.
                                                                    FromCombo.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        FromComboActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    FromCombo.addItemListener(new java.awt.event.ItemListener() {
                                                                      public void itemStateChanged(java.awt.event.ItemEvent evt) {
                                                                        FromComboItemStateChanged(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    // The source combo sits under the directory field,
                                                                    // at the same x offset of 60.
                                                                    NorthPanel.add(FromCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 50, -1, -1));
                                                                    
                                                                    IncludeResultsCB.setBackground(new java.awt.Color(204, 204, 153));
                                                                    IncludeResultsCB.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    IncludeResultsCB.setForeground(new java.awt.Color(153, 0, 0));
                                                                    IncludeResultsCB.setText("Include Results");
                                                                    IncludeResultsCB.setToolTipText("Check this box to copy the candidate results as well as the test.");
                                                                    IncludeResultsCB.setName("IncludeResultsCB");
                                                                    // The results checkbox sits to the right of the Find
                                                                    // button on the north panel.
                                                                    NorthPanel.add(IncludeResultsCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 20, -1, -1));
                                                                    
                                                                    // The north panel holds the source controls; the
                                                                    // south panel below holds the destination and output
                                                                    // controls.
                                                                    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);
                                                                    
                                                                    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
                                                                    WestPanel.setMinimumSize(new java.awt.Dimension(10, 200));
                                                                    WestPanel.setPreferredSize(new java.awt.Dimension(10, 200));
                                                                    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);
                                                                    
                                                                    // A box layout along the x axis lets the test list
                                                                    // fill the centre.
                                                                    CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));
                                                                    
                                                                    CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
                                                                    CentrePanel.setBorder(new javax.swing.border.TitledBorder(null, "Select test:", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
                                                                    CentrePanel.setName("CentrePanel");
                                                                    CentrePanel.setPreferredSize(new java.awt.Dimension(100, 200));
                                                                    DirList.setBackground(new java.awt.Color(255, 255, 240));
                                                                    DirList.setBorder(new javax.swing.border.BevelBorder(1));
                                                                    // Fixed 20-pixel rows, matching DetailsList, so the
                                                                    // details rows line up with the test names beside
                                                                    // them.
                                                                    DirList.setFixedCellHeight(20);
                                                                    DirList.setName("DirList");
                                                                    DirList.setSelectionBackground(new java.awt.Color(204, 204, 153));
                                                                    DirList.setVisibleRowCount(20);
                                                                    // Selecting a test copies its name into both name
                                                                    // fields.
                                                                    DirList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                                                                      public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                                                                        DirListValueChanged(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    DirListSP.setViewportView(DirList);
                                                                    
                                                                    CentrePanel.add(DirListSP);
                                                                    
                                                                    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
                                                                    
                                                                    // The details list sits in the east panel, beside
                                                                    // the test list in the centre.
                                                                    EastPanel.setLayout(new javax.swing.BoxLayout(EastPanel, javax.swing.BoxLayout.X_AXIS));
                                                                    
                                                                    EastPanel.setBackground(new java.awt.Color(204, 204, 153));
                                                                    EastPanel.setBorder(new javax.swing.border.TitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11), new java.awt.Color(204, 204, 153)));
                                                                    EastPanel.setMinimumSize(new java.awt.Dimension(10, 200));
                                                                    EastPanel.setName("EastPanel");
                                                                    // The details panel is 500 pixels wide, against the
                                                                    // frame's 700-pixel preferred width.
                                                                    EastPanel.setPreferredSize(new java.awt.Dimension(500, 200));
                                                                    DetailsSP.setName("DetailsSP");
                                                                    DetailsList.setBackground(new java.awt.Color(204, 204, 153));
                                                                    DetailsList.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
                                                                    DetailsList.setForeground(java.awt.Color.red);
                                                                    DetailsList.setAlignmentY(1.0F);
                                                                    // The same fixed 20-pixel row height as DirList
                                                                    // keeps row i beside test i.
                                                                    DetailsList.setFixedCellHeight(20);
                                                                    DetailsList.setName("DetailsList");
                                                                    DetailsList.setSelectionBackground(new java.awt.Color(204, 204, 153));
                                                                    DetailsList.setVisibleRowCount(20);
                                                                    DetailsSP.setViewportView(DetailsList);
                                                                    
                                                                    EastPanel.add(DetailsSP);
                                                                    
                                                                    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);
                                                                    
                                                                    // The south panel uses the same absolute placement
                                                                    // as the north panel.
                                                                    SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                                                                    
                                                                    SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
                                                                    SouthPanel.setForeground(new java.awt.Color(153, 51, 0));
                                                                    SouthPanel.setFont(new java.awt.Font("Dialog", 1, 12));
                                                                    SouthPanel.setName("SouthPanel");
                                                                    SouthPanel.setPreferredSize(new java.awt.Dimension(600, 130));
                                                                    TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
                                                                    TestNameLabel.setText("Test");
                                                                    TestNameLabel.setToolTipText("Test to Open.");
                                                                    TestNameLabel.setLabelFor(TestNameField);
                                                                    TestNameLabel.setMaximumSize(new java.awt.Dimension(70, 17));
                                                                    TestNameLabel.setMinimumSize(new java.awt.Dimension(70, 17));
                                                                    TestNameLabel.setName("TestNameLabel");
                                                                    TestNameLabel.setPreferredSize(new java.awt.Dimension(70, 17));
                                                                    SouthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));
                                                                    
                                                                    TestNameField.setBackground(new java.awt.Color(255, 255, 240));
                                                                    // Not editable: the source name is set from the list
                                                                    // selection and cleared when the source directory
                                                                    // changes.
                                                                    TestNameField.setEditable(false);
                                                                    TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
                                                                    TestNameField.setToolTipText("Select Image File to Convert.");
                                                                    TestNameField.setBorder(new javax.swing.border.BevelBorder(1));
                                                                    TestNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
                                                                    TestNameField.setMinimumSize(new java.awt.Dimension(200, 25));
                                                                    TestNameField.setName("TestNameField");
                                                                    TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
                                                                    TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
                                                                    // Pressing Enter in the test name field loads that
                                                                    // test's .psw data.
                                                                    TestNameField.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        TestNameFieldActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));
                                                                    
                                                                    Extension.setBackground(new java.awt.Color(255, 255, 240));
                                                                    Extension.setForeground(java.awt.Color.black);
                                                                    // Starts as .HDX. copyTest upper-cases the text, so
                                                                    // .HDX and .hdx both choose the database copy.
                                                                    Extension.setText(".HDX");
                                                                    Extension.setBorder(new javax.swing.border.BevelBorder(1));
                                                                    Extension.setMaximumSize(new java.awt.Dimension(35, 25));
                                                                    Extension.setMinimumSize(new java.awt.Dimension(35, 25));
                                                                    Extension.setName("Extension");
                                                                    Extension.setPreferredSize(new java.awt.Dimension(35, 25));
                                                                    SouthPanel.add(Extension, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 70, -1, -1));
                                                                    
                                                                    AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
                                                                    AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                                                                    AcceptButton.setText("Accept");
                                                                    AcceptButton.setToolTipText("Confirm Test to Open.");
                                                                    AcceptButton.setBorder(new javax.swing.border.BevelBorder(0));
                                                                    AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
                                                                    AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
                                                                    AcceptButton.setName("AcceptButton");
                                                                    AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
                                                                    // Accept runs the name checks, the optional
                                                                    // overwrite prompt and the copy.
                                                                    AcceptButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        AcceptButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 70, -1, -1));
                                                                    
                                                                    CancelButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    CancelButton.setForeground(new java.awt.Color(95, 158, 160));
                                                                    CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
                                                                    // Labelled Close; its handler also hides the
                                                                    // full-size window.
                                                                    CancelButton.setText("Close");
                                                                    CancelButton.setToolTipText("Exit from this screen.");
                                                                    CancelButton.setBorder(new javax.swing.border.BevelBorder(0));
                                                                    CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
                                                                    CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
                                                                    CancelButton.setName("CancelButton");
                                                                    CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
                                                                    CancelButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        CancelButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 70, -1, -1));
                                                                    
                                                                    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
                                                                    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    ErrorMessage.setRows(1);
                                                                    ErrorMessage.setName("ErrorMessage");
                                                                    ErrorMessage.setPreferredSize(new java.awt.Dimension(600, 25));
                                                                    // The status line spans the top of the south panel,
                                                                    // above the name fields.
                                                                    SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 0, -1, -1));
                                                                    
                                                                    SaveAsLabel.setForeground(new java.awt.Color(153, 51, 0));
                                                                    SaveAsLabel.setText("Save As");
                                                                    SaveAsLabel.setToolTipText("Test to Open.");
                                                                    SaveAsLabel.setLabelFor(TestNameField);
                                                                    SaveAsLabel.setMaximumSize(new java.awt.Dimension(70, 17));
                                                                    SaveAsLabel.setMinimumSize(new java.awt.Dimension(70, 17));
                                                                    SaveAsLabel.setName("SaveAsLabel");
                                                                    SaveAsLabel.setPreferredSize(new java.awt.Dimension(70, 17));
                                                                    SouthPanel.add(SaveAsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));
                                                                    
                                                                    SaveAsField.setBackground(new java.awt.Color(255, 255, 240));
                                                                    SaveAsField.setFont(new java.awt.Font("SansSerif", 0, 12));
                                                                    SaveAsField.setToolTipText("Select name for new test.");
                                                                    SaveAsField.setBorder(new javax.swing.border.BevelBorder(1));
                                                                    SaveAsField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
                                                                    SaveAsField.setMinimumSize(new java.awt.Dimension(200, 25));
                                                                    SaveAsField.setName("SaveAsField");
                                                                    SaveAsField.setPreferredSize(new java.awt.Dimension(200, 25));
                                                                    SaveAsField.setSelectionColor(new java.awt.Color(204, 204, 153));
                                                                    // Focus handling of the save-as field is delegated
                                                                    // to a listener that is handed this frame.
                                                                    SaveAsField.addFocusListener(new SaveTestSaveAsFocusListener(this));
                                                                    
                                                                    SouthPanel.add(SaveAsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 70, -1, -1));
                                                                    
                                                                    ToCombo.setBackground(new java.awt.Color(255, 255, 240));
                                                                    ToCombo.setToolTipText("Select the target directory.");
                                                                    ToCombo.setName("ToCombo");
                                                                    ToCombo.setPreferredSize(new java.awt.Dimension(390, 25));
                                                                    // Selecting a subdirectory moves the destination
                                                                    // into it.
                                                                    ToCombo.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        ToComboActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    // The destination combo sits under the save-as
                                                                    // field.
                                                                    SouthPanel.add(ToCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, -1, -1));
                                                                    
                                                                    SaveTypeCombo.setBackground(new java.awt.Color(255, 255, 240));
                                                                    SaveTypeCombo.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    SaveTypeCombo.setForeground(new java.awt.Color(58, 158, 160));
                                                                    SaveTypeCombo.setToolTipText("Select the format of the saved output.");
                                                                    SaveTypeCombo.setMinimumSize(new java.awt.Dimension(200, 25));
                                                                    SaveTypeCombo.setName("SaveTypeCombo");
                                                                    SaveTypeCombo.setPreferredSize(new java.awt.Dimension(200, 25));
                                                                    // Changing the save type runs the HTML prerequisite
                                                                    // checks.
                                                                    SaveTypeCombo.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        SaveTypeComboActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(SaveTypeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 30, -1, -1));
                                                                    
                                                                    BothCB.setBackground(new java.awt.Color(204, 204, 153));
                                                                    BothCB.setForeground(new java.awt.Color(153, 0, 0));
                                                                    BothCB.setText("Both");
                                                                    BothCB.setToolTipText("Select this box to create files of both types.");
                                                                    BothCB.setName("BothCB");
                                                                    // Ticking Both runs the same prerequisite checks as
                                                                    // choosing HTML.
                                                                    BothCB.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        BothCBActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(BothCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 30, -1, -1));
                                                                    
                                                                    ToUpDirButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    ToUpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
                                                                    ToUpDirButton.setText("Up Directory");
                                                                    ToUpDirButton.setToolTipText("Choose Previous Directory.");
                                                                    ToUpDirButton.setHorizontalAlignment(2);
                                                                    ToUpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    ToUpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    ToUpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
                                                                    ToUpDirButton.setName("UpDirButton");
                                                                    ToUpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Up Directory for the destination, which works on
                                                                    // ToCombo's item 0.
                                                                    ToUpDirButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        ToUpDirButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(ToUpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 60, -1, -1));
                                                                    
                                                                    ToFindButton.setBackground(new java.awt.Color(255, 255, 240));
                                                                    ToFindButton.setFont(new java.awt.Font("Dialog", 1, 11));
                                                                    ToFindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
                                                                    ToFindButton.setText("Find Test");
                                                                    ToFindButton.setToolTipText("Find Test Files.");
                                                                    ToFindButton.setHorizontalAlignment(2);
                                                                    ToFindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                                                                    ToFindButton.setMaximumSize(new java.awt.Dimension(35, 35));
                                                                    ToFindButton.setMinimumSize(new java.awt.Dimension(35, 35));
                                                                    ToFindButton.setName("FindButton");
                                                                    ToFindButton.setPreferredSize(new java.awt.Dimension(35, 35));
                                                                    // Find for the destination, which reuses a found
                                                                    // file's name and directory.
                                                                    ToFindButton.addActionListener(new java.awt.event.ActionListener() {
                                                                      public void actionPerformed(java.awt.event.ActionEvent evt) {
                                                                        ToFindButtonActionPerformed(evt);
                                                                      }
                                                                    });
                                                                    
                                                                    SouthPanel.add(ToFindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 60, -1, -1));
                                                                    
                                                                    // Adding the south panel completes the border layout
                                                                    // of the content pane.
                                                                    getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
                                                                    
                                                                    }//GEN-END:initComponents
                                                                    
                                                                    /**
                                                                     * Handles Undo and Redo requests made as property
                                                                     * changes with new value true on this frame. Each
                                                                     * request undoes or redoes one SaveAsField edit,
                                                                     * then fires the same property from true to false so
                                                                     * other listeners see it done, then publishes
                                                                     * CanUndo and CanRedo client properties. The nested
                                                                     * false event fails the true test, so this handler
                                                                     * does not loop. Only the name is checked before
                                                                     * getNewValue is used.
                                                                     */
                                                                    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
                                                                      // Undo/redo trigged as a pseudo action
                                                                      if(evt.getPropertyName().equals("Undo") &&
                                                                      evt.getNewValue().equals(new Boolean(true))) {
                                                                        // Action requested
                                                                        try {
                                                                          // UndoManager throws when there is nothing to undo;
                                                                          // that case is shown as a status message instead.
                                                                          undo.undo();
                                                                        } catch(Exception e) {
                                                                          ErrorMessage.setText("Unable to undo.");
                                                                        }
                                                                        // Fire pseudo action event to allow inspection of flags
                                                                        firePropertyChange("Undo", true, false);
                                                                        // Set CanUndo and CanRedo flags
                                                                        putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
                                                                        putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
                                                                      }
                                                                      // Undo/redo trigged as a pseudo action
                                                                      if(evt.getPropertyName().equals("Redo") &&
                                                                      evt.getNewValue().equals(new Boolean(true))) {
                                                                        // Action requested
                                                                        try {
                                                                          // Redo likewise throws when nothing is left to redo,
                                                                          // and the same status handling applies.
                                                                          undo.redo();
                                                                        } catch(Exception e) {
                                                                          ErrorMessage.setText("Unable to redo.");
                                                                        }
                                                                        // Fire pseudo action event to allow inspection of flags
                                                                        firePropertyChange("Redo", true, false);
                                                                        // Set CanUndo and CanRedo flags
                                                                        putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
                                                                        putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
                                                                      }
                                                                    }//GEN-LAST:event_formPropertyChange
                                                                    
                                                                    /**
                                                                     * Remembers the component that fired a focus-gained
                                                                     * event and makes it the next focus target of this
                                                                     * frame.
                                                                     */
                                                                    final void TextFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_TextFocusGained
                                                                      lastComponent=(javax.swing.JComponent)evt.getSource();
                                                                      setNextFocusableComponent(lastComponent);
                                                                    }//GEN-LAST:event_TextFocusGained
                                                                    
                                                                    /**
                                                                     * Runs when Both is clicked. Both needs a source and
                                                                     * a destination name. If either is empty, a message
                                                                     * asks for it, that field gets focus, the box is
                                                                     * left as it is and nothing else is checked.
                                                                     * Otherwise the source test's files are checked for
                                                                     * the HTML output, and the box is cleared when one
                                                                     * group is missing.
                                                                     */
                                                                    private void BothCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BothCBActionPerformed
                                                                      if(TestNameField.getText().length()==0 &&
                                                                      BothCB.isSelected()) {
                                                                        ErrorMessage.setText("Please enter source test name.");
                                                                        getToolkit().beep();
                                                                        TestNameField.requestFocus();
                                                                        return;
                                                                      }
                                                                      if(SaveAsField.getText().length()==0 &&
                                                                      BothCB.isSelected()) {
                                                                        ErrorMessage.setText("Please enter destination test name.");
                                                                        getToolkit().beep();
                                                                        SaveAsField.requestFocus();
                                                                        return;
                                                                      }
                                                                      //Lets check just in case
                                                                      File inFile=new File(sourcePath, TestNameField.getText()+".bio");
                                                                      File inFile2=new File(sourcePath, TestNameField.getText()+".tit");
                                                                      File inFile3=new File(sourcePath, TestNameField.getText()+".tii");
                                                                      // First rule: the .bio file must exist and be
                                                                      // readable.
                                                                      if( !inFile.exists() || !inFile.canRead()) {
                                                                        JOptionPane.showMessageDialog(this,
                                                                        "Biographical details must be defined before an HTML file may be created for this test.\n", "Save",
                                                                        JOptionPane.INFORMATION_MESSAGE);
                                                                        getToolkit().beep();
                                                                        BothCB.setSelected(false);
                                                                        return;
                                                                      } else {
                                                                        // Second rule: at least one of .tit and .tii must be
                                                                        // readable. Both missing fails; either one alone
                                                                        // passes.
                                                                        if((!inFile2.exists() || !inFile2.canRead())&&(!inFile3.exists() || !inFile3.canRead())) {
                                                                          JOptionPane.showMessageDialog(this,
                                                                          "Title items must be defined before an HTML file may be created for this test.\n", "Save",
                                                                          JOptionPane.INFORMATION_MESSAGE);
                                                                          getToolkit().beep();
                                                                          BothCB.setSelected(false);
                                                                          return;
                                                                        } else {
                                                                          File inFilea=new File(sourcePath, TestNameField.getText()+".prc");
                                                                          File inFileb=new File(sourcePath, TestNameField.getText()+".pri");
                                                                          File inFilec=new File(sourcePath, TestNameField.getText()+".itm");
                                                                          File inFiled=new File(sourcePath, TestNameField.getText()+".iti");
                                                                          File inFilee=new File(sourcePath, TestNameField.getText()+".svy");
                                                                          File inFilef=new File(sourcePath, TestNameField.getText()+".svi");
                                                                          File inFileg=new File(sourcePath, TestNameField.getText()+".elt");
                                                                          File inFileh=new File(sourcePath, TestNameField.getText()+".eli");
                                                                          File inFilei=new File(sourcePath, TestNameField.getText()+".abm");
                                                                          File inFilej=new File(sourcePath, TestNameField.getText()+".abi");
                                                                          File inFilek=new File(sourcePath, TestNameField.getText()+".qit");
                                                                          File inFilel=new File(sourcePath, TestNameField.getText()+".qii");
                                                                          // Third rule: at least one of the twelve item files
                                                                          // must be readable. The dialog appears only when all
                                                                          // twelve fail.
                                                                          if( (!inFilea.exists() || !inFilea.canRead()) &&
                                                                          (!inFileb.exists() || !inFileb.canRead())  &&
                                                                          (!inFilec.exists() || !inFilec.canRead())  &&
                                                                          (!inFiled.exists() || !inFiled.canRead())  &&
                                                                          (!inFilee.exists() || !inFilee.canRead())  &&
                                                                          (!inFilef.exists() || !inFilef.canRead())  &&
                                                                          (!inFileg.exists() || !inFileg.canRead())  &&
                                                                          (!inFileh.exists() || !inFileh.canRead())  &&
                                                                          (!inFilei.exists() || !inFilei.canRead())  &&
                                                                          (!inFilej.exists() || !inFilej.canRead())  &&
                                                                          (!inFilek.exists() || !inFilek.canRead())  &&
                                                                          (!inFilel.exists() || !inFilel.canRead()) ){
                                                                            JOptionPane.showMessageDialog(this,
                                                                            "Items must be defined before an HTML file may be created for this test.\n", "Save",
                                                                            JOptionPane.INFORMATION_MESSAGE);
                                                                            getToolkit().beep();
                                                                            BothCB.setSelected(false);
                                                                            return;
                                                                          }
                                                                        }
                                                                      }
                                                                    }//GEN-LAST:event_BothCBActionPerformed
                                                                    
                                                                    /**
                                                                     * Moves the destination into the selected entry. A
                                                                     * negative index occurs while the combo is emptied
                                                                     * and refilled, and is ignored. Entries are names
                                                                     * relative to currentDir, except after a root
                                                                     * listing, when the entry is a root taken as it
                                                                     * stands and atRoot is cleared. An entry that does
                                                                     * not resolve to a directory changes nothing.
                                                                     */
                                                                    private void ToComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ToComboActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      if(ToCombo.getSelectedIndex()<0) {
                                                                        return;
                                                                      }
                                                                      String dir=ToCombo.getSelectedItem().toString();
                                                                      File newDir=null;
                                                                      if(!atRoot) {
                                                                        newDir=new File(currentDir, dir);
                                                                      } else {
                                                                        newDir=new File(dir);
                                                                        atRoot=false;
                                                                      }
                                                                      if(newDir.isDirectory()) {
                                                                        // Example: currentDir /t and entry dest give
                                                                        // /t/dest. That path becomes defaultPath and is
                                                                        // listed, which makes it item 0.
                                                                        dir=newDir.getAbsolutePath();
                                                                        defaultPath=dir;
                                                                        listDirectory(dir, "T");
                                                                      }
                                                                    }//GEN-LAST:event_ToComboActionPerformed
                                                                    
                                                                    /**
                                                                     * Opens the find dialog at defaultPath and treats a
                                                                     * non-empty result as a file path. The file name,
                                                                     * without its last dot and what follows, becomes the
                                                                     * save-as name, and its parent directory is listed
                                                                     * as the destination.
                                                                     */
                                                                    private void ToFindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ToFindButtonActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      FindFileDialog findFile=new FindFileDialog(defaultPath, "", new Frame(), true);
                                                                      findFile.show();
                                                                      String testDir=findFile.returnDirectory();
                                                                      if(testDir.length()>0) {
                                                                        File tempDirectory=new File(testDir);;
                                                                        // Example: /t/dest/Quiz.psw gives Quiz and lists
                                                                        // /t/dest. A name a.b.c gives a.b, and a name
                                                                        // without a dot is kept whole.
                                                                        SaveAsField.setText(tempDirectory.getName().replaceFirst("\\.[^.]*$", ""));
                                                                        listDirectory(tempDirectory.getParent(), "T");
                                                                      }
                                                                    }//GEN-LAST:event_ToFindButtonActionPerformed
                                                                    
                                                                    /**
                                                                     * Moves the destination up from ToCombo's item 0;
                                                                     * for example, item 0 /t/dest lists /t. A null
                                                                     * parent occurs at a root, or when item 0 is the
                                                                     * placeholder text. The entries are then replaced
                                                                     * with the placeholder and every existing root, and
                                                                     * atRoot is set, so the next selection is taken as a
                                                                     * full path.
                                                                     */
                                                                    private void ToUpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ToUpDirButtonActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      setCursor(waitCursor); 
                                                                      String topDirectory=ToCombo.getItemAt(0).toString();
                                                                      File currentDirectory=new File(topDirectory);
                                                                      String upPath=currentDirectory.getParent();
                                                                      if(upPath==null) {
                                                                        //must be at root
                                                                        File [] Drives=File.listRoots();
                                                                        ToCombo.removeAllItems();
                                                                        ToCombo.addItem("Select Root Directory");
                                                                        for(int i=0; i< Drives.length; i++) {
                                                                          if(Drives[i].exists()) {
                                                                            ToCombo.addItem(Drives[i]);
                                                                          } else {
                                                                            // Each missing root overwrites the status line, so
                                                                            // only the last one's message stays.
                                                                            ErrorMessage.setText(""+Drives[i]+" not accessible.");
                                                                          }
                                                                          atRoot=true;
                                                                        }
                                                                      } else {
                                                                        listDirectory(upPath, "T");
                                                                      }
                                                                      setCursor(defaultCursor);
                                                                    }//GEN-LAST:event_ToUpDirButtonActionPerformed
                                                                    
                                                                    /**
                                                                     * Copies the selected test name into both the source
                                                                     * and the save-as fields, so by default the copy
                                                                     * keeps its name. A null selection, which occurs
                                                                     * when the list is cleared or the selection is
                                                                     * removed, shows the prompt instead.
                                                                     */
                                                                    private void DirListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_DirListValueChanged
                                                                      ErrorMessage.setText("");
                                                                      if(DirList.getSelectedValue()!=null){
                                                                        String testToOpen=new String(DirList.getSelectedValue().toString());
                                                                        new File(currentDir, testToOpen).getAbsolutePath();
                                                                        TestNameField.setText(testToOpen);
                                                                        SaveAsField.setText(testToOpen);
                                                                      } else {
                                                                        ErrorMessage.setText("Test name must be selected.");
                                                                      }
                                                                    }//GEN-LAST:event_DirListValueChanged
                                                                    
                                                                    /**
                                                                     * Changes the source directory from FromCombo. Index
                                                                     * 0 is the placeholder that listDirectory adds
                                                                     * first, so refilling the combo, which selects that
                                                                     * first item, never triggers a change. A negative
                                                                     * index occurs while the combo is emptied. Other
                                                                     * entries are resolved against currentDir, or taken
                                                                     * as a root path when atRoot is set.
                                                                     */
                                                                    private void FromComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_FromComboItemStateChanged
                                                                      String newDirectoryName="";
                                                                      int index=FromCombo.getSelectedIndex();
                                                                      if(index<0) {
                                                                        return;
                                                                      }
                                                                      newDirectoryName=FromCombo.getSelectedItem().toString();
                                                                      File newDir=new File(currentDir, newDirectoryName);
                                                                      // atRoot - flag to indiate whether it is possible to use Up Directory.
                                                                      if(atRoot) {
                                                                        newDirectoryName=newDirectoryName;
                                                                        atRoot=false;
                                                                      } else {
                                                                        newDirectoryName=newDir.getAbsolutePath();
                                                                      }
                                                                      // Example: currentDir /t/src and entry Unit1 give
                                                                      // /t/src/Unit1. It becomes sourcePath and
                                                                      // DirNameField and is listed, and the chosen test
                                                                      // name is cleared.
                                                                      if(index>0) {
                                                                        DirNameField.setText(newDirectoryName);
                                                                        TestNameField.setText("");
                                                                        sourcePath=newDirectoryName;
                                                                        listDirectory(newDirectoryName, "F");
                                                                      }
                                                                    }//GEN-LAST:event_FromComboItemStateChanged
                                                                    
                                                                    /**
                                                                     * Toggles the details column. Turning it on resets
                                                                     * currentDir to DirNameField and adds one row per
                                                                     * test, in DirListModel order. Each row shows the
                                                                     * last-modified time of the test's .psw file and
                                                                     * Read and Write marks for the access allowed.
                                                                     * Turning it off clears the rows and restores the
                                                                     * panel colours.
                                                                     */
                                                                    private void DetailsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DetailsButtonActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      currentDir=new File(DirNameField.getText());
                                                                      if(!Details_pressed) {
                                                                        // Turn on details display
                                                                        DetailsList.setBackground(new Color(255, 255, 240));
                                                                        DetailsList.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Details", javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, new java.awt.Font("Dialog", 0, 11), new java.awt.Color(204, 204, 153)));
                                                                        File f=null;
                                                                        String parameters=null;
                                                                        for(int i=0; i<DirListModel.size(); i++) {
                                                                          String fName=DirListModel.elementAt(i).toString();
                                                                          // A missing .psw file gives a last-modified value of
                                                                          // zero, shown as the epoch, and no permission marks.
                                                                          f=new File(currentDir, fName+".psw");
                                                                          // Example row: Created: with the short date and
                                                                          // time, a tab, then Permission: Read Write for a
                                                                          // file that can be both read and written.
                                                                          parameters="Created:  "+dateFormatter.format(new Date(f.lastModified()))+"\tPermission: ";
                                                                          if(f.canRead()) {
                                                                            parameters=parameters+"Read ";
                                                                          }
                                                                          if(f.canWrite()) {
                                                                            parameters=parameters+"Write";
                                                                          }
                                                                          DetailsListModel.addElement(parameters);
                                                                        }
                                                                        DetailsButton.setSelected(true);
                                                                        Details_pressed=true;
                                                                      } else {
                                                                        DetailsListModel.removeAllElements();
                                                                        DetailsList.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
                                                                        DetailsList.setBackground(new Color(204, 204, 153));
                                                                        DetailsButton.setSelected(false);
                                                                        Details_pressed=false ;
                                                                      }
                                                                    }//GEN-LAST:event_DetailsButtonActionPerformed
                                                                    
                                                                    /**
                                                                     * Chooses the output extension. With no source test
                                                                     * name, it falls back to the database type with .hdx
                                                                     * and asks for the name. The database type gives
                                                                     * .hdx. The HTML type runs the same three file rules
                                                                     * as the Both box in sourcePath and gives .htm when
                                                                     * all pass; otherwise it shows a dialog and
                                                                     * reselects the database type.
                                                                     */
                                                                    private void SaveTypeComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SaveTypeComboActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      if(TestNameField.getText().length()==0) {
                                                                        SaveTypeCombo.setSelectedItem("Acme Database");
                                                                        Extension.setText(".hdx");
                                                                        ErrorMessage.setText("Please enter source test name.");
                                                                        getToolkit().beep();
                                                                        TestNameField.requestFocus();
                                                                        return;
                                                                      }
                                                                      if(SaveTypeCombo.getSelectedItem()=="Acme Database"){
                                                                        Extension.setText(".hdx");
                                                                      } else { //must be html
                                                                               //Lets check just in case
                                                                        File inFile=new File(sourcePath, TestNameField.getText()+".bio");
                                                                        File inFile2=new File(sourcePath, TestNameField.getText()+".tit");
                                                                        File inFile3=new File(sourcePath, TestNameField.getText()+".tii");
                                                                        if( !inFile.exists() || !inFile.canRead()) {
                                                                          JOptionPane.showMessageDialog(this,
                                                                          "Biographical details must be defined before an HTML file may be created for this test.\n", "Save",
                                                                          JOptionPane.INFORMATION_MESSAGE);
                                                                          getToolkit().beep();
                                                                          SaveTypeCombo.setSelectedItem("Acme Database");
                                                                          return;
                                                                        } else {
                                                                          if((!inFile2.exists() || !inFile2.canRead()) && (!inFile3.exists() || !inFile3.canRead())) {
                                                                            JOptionPane.showMessageDialog(this,
                                                                            "Title items must be defined before an HTML file may be created for this test.\n", "Save",
                                                                            JOptionPane.INFORMATION_MESSAGE);
                                                                            getToolkit().beep();
                                                                            SaveTypeCombo.setSelectedItem("Acme Database");
                                                                            return;
                                                                          } else {
                                                                            File inFilea=new File(sourcePath, TestNameField.getText()+".prc");
                                                                            File inFileb=new File(sourcePath, TestNameField.getText()+".pri");
                                                                            File inFilec=new File(sourcePath, TestNameField.getText()+".itm");
                                                                            File inFiled=new File(sourcePath, TestNameField.getText()+".iti");
                                                                            File inFilee=new File(sourcePath, TestNameField.getText()+".svy");
                                                                            File inFilef=new File(sourcePath, TestNameField.getText()+".svi");
                                                                            File inFileg=new File(sourcePath, TestNameField.getText()+".elt");
                                                                            File inFileh=new File(sourcePath, TestNameField.getText()+".eli");
                                                                            File inFilei=new File(sourcePath, TestNameField.getText()+".abm");
                                                                            File inFilej=new File(sourcePath, TestNameField.getText()+".abi");
                                                                            File inFilek=new File(sourcePath, TestNameField.getText()+".qit");
                                                                            File inFilel=new File(sourcePath, TestNameField.getText()+".qii");
                                                                            if( (!inFilea.exists() || !inFilea.canRead()) &&
                                                                            (!inFileb.exists() || !inFileb.canRead())  &&
                                                                            (!inFilec.exists() || !inFilec.canRead())  &&
                                                                            (!inFiled.exists() || !inFiled.canRead())  &&
                                                                            (!inFilee.exists() || !inFilee.canRead())  &&
                                                                            (!inFilef.exists() || !inFilef.canRead())  &&
                                                                            (!inFileg.exists() || !inFileg.canRead())  &&
                                                                            (!inFileh.exists() || !inFileh.canRead())  &&
                                                                            (!inFilei.exists() || !inFilei.canRead())  &&
                                                                            (!inFilej.exists() || !inFilej.canRead())  &&
                                                                            (!inFilek.exists() || !inFilek.canRead())  &&
                                                                            (!inFilel.exists() || !inFilel.canRead()) ){
                                                                              JOptionPane.showMessageDialog(this,
                                                                              "Items must be defined before an HTML file may be created for this test.\n", "Save",
                                                                              JOptionPane.INFORMATION_MESSAGE);
                                                                              getToolkit().beep();
                                                                              SaveTypeCombo.setSelectedItem("Acme Database");
                                                                              return;
                                                                            } else {
                                                                              // Reached only when the .bio rule, the title rule
                                                                              // and the item rule have all passed.
                                                                              Extension.setText(".htm");
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }//GEN-LAST:event_SaveTypeComboActionPerformed
                                                                    
                                                                    /**
                                                                     * Hides the full-size window used by setMaximum and
                                                                     * disposes this frame; no AnswerEvent is fired from
                                                                     * here.
                                                                     */
                                                                    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
                                                                      fullSize.setVisible(false);
                                                                      this.dispose();
                                                                    }//GEN-LAST:event_CancelButtonActionPerformed
                                                                    
                                                                    /**
                                                                     * Validates the two names and the directories, then
                                                                     * copies, after an overwrite prompt when the target
                                                                     * already exists. An empty save-as name is an error
                                                                     * for the database type, while the HTML type takes
                                                                     * the source name. An AnswerEvent with ID 0 reaches
                                                                     * this frame's listeners before copyTest writes any
                                                                     * file.
                                                                     */
                                                                    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      if(TestNameField.getText().length()==0) {
                                                                        ErrorMessage.setText("Please select source test name.");
                                                                        getToolkit().beep();
                                                                        return;
                                                                      }
                                                                      if(SaveAsField.getText().length()==0) {
                                                                        //allow html to work with empty name
                                                                        if(!SaveTypeCombo.getSelectedItem().equals("HTML Document")){
                                                                          ErrorMessage.setText("Please enter destination test name.");
                                                                          getToolkit().beep();
                                                                          SaveAsField.requestFocus();
                                                                          return;
                                                                        } else {
                                                                          // Example: source Quiz with an empty save-as name
                                                                          // and the HTML type produces Quiz.htm.
                                                                          SaveAsField.setText(TestNameField.getText());
                                                                        }
                                                                      }
                                                                      //check if the test being copied is in the same source and destination
                                                                      //and if so then send a message that you cannot copy a test to itself
                                                                      //need to display message and not allow the copy
                                                                      if((SaveAsField.getText().equals(TestNameField.getText()))&&
                                                                      (DirNameField.getText().equals(ToCombo.getItemAt(0).toString()))) {
                                                                        // Same name in the same directory, with DirNameField
                                                                        // and ToCombo's item 0 compared as text. With Both
                                                                        // ticked, the request is cut down to HTML only. The
                                                                        // database type alone stops with an error. The HTML
                                                                        // type alone goes on.
                                                                        if(BothCB.isSelected()) {
                                                                          SaveTypeCombo.setSelectedItem("HTML Document");
                                                                          BothCB.setSelected(false);
                                                                          Extension.setText(".htm");
                                                                          ErrorMessage.setText("WARNING: Cannot copy file to itself.  Creating HTML only.");
                                                                          //create HTML only
                                                                        } else {
                                                                          if(SaveTypeCombo.getSelectedItem().equals("Acme Database")){
                                                                            ErrorMessage.setText("ERROR: Cannot copy file to itself.");
                                                                            return;
                                                                          }
                                                                        }
                                                                      }
                                                                      // Target checked for overwriting: destination item 0
                                                                      // plus the save-as name and the shown extension, for
                                                                      // example /t/dest/Quiz2.hdx.
                                                                      File inFile=new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+Extension.getText());
                                                                      if(inFile.exists()) {
                                                                        // The prompt's listener decides what happens next;
                                                                        // on this path no copy is made until its yes
                                                                        // callback runs.
                                                                        VerifyDialog freeze=new VerifyDialog(
                                                                        "Test already exists.", "Overwrite test?", "Overwrite", defaultPath,
                                                                        TestNameField.getText(), Wizard, true, new javax.swing.JFrame(), true);
                                                                        
                                                                        freeze.addAnswerListener(new AnswerListener() {
                                                                          public void yes(AnswerEvent e) {
                                                                            // Inside the listener, this is the listener itself,
                                                                            // so the forwarded event names it as source. Yes
                                                                            // forwards ID 0 and copies; cancel forwards ID 2 and
                                                                            // copies nothing.
                                                                            fireEvent(new AnswerEvent(this, 0, sourcePath,
                                                                            TestNameField.getText(), Wizard, true, testType));
                                                                            copyTest();
                                                                          }
                                                                          public void differentPath(AnswerEvent e) {
                                                                            // The remaining callbacks copy values from the
                                                                            // dialog's event into this frame's fields, so later
                                                                            // saves use them.
                                                                            defaultPath=e.getTestPath();
                                                                          }
                                                                          public void differentTest(AnswerEvent e) {
                                                                            defaultTestName=e.getTest();
                                                                          }
                                                                          public void differentWizard(AnswerEvent e) {
                                                                            Wizard=e.getWiz();
                                                                          }
                                                                          public void passwordEntered(AnswerEvent e) {
                                                                          }
                                                                          public void differentType(AnswerEvent e) {
                                                                            testType=e.getType();
                                                                          }
                                                                          public void cancel(AnswerEvent e) {
                                                                            fireEvent(new AnswerEvent(this, 2, sourcePath,
                                                                            TestNameField.getText(), Wizard, true, testType));
                                                                          }
                                                                        });
                                                                        getToolkit().beep();
                                                                        // display is called after the listener is attached;
                                                                        // the answer arrives through that listener.
                                                                        freeze.display();
                                                                      } else {
                                                                        // No file would be overwritten, so listeners are
                                                                        // told and the copy starts at once.
                                                                        fireEvent(new AnswerEvent(this, 0, sourcePath,
                                                                        TestNameField.getText(), Wizard, true, testType));
                                                                        copyTest();
                                                                      }
                                                                    }//GEN-LAST:event_AcceptButtonActionPerformed
                                                                    
                                                                    /**
                                                                     * Enter in TestNameField reads the named test's .psw
                                                                     * file from sourcePath into the fields that
                                                                     * updatePassword later writes. The reads follow the
                                                                     * file layout: a String, a char array, two longs,
                                                                     * two char arrays, four ints, a boolean and a
                                                                     * String. Any failure, such as a missing file, an
                                                                     * unexpected class or a short file, is shown as a
                                                                     * status message. Fields read before the failure
                                                                     * keep their new values.
                                                                     */
                                                                    private void TestNameFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TestNameFieldActionPerformed
                                                                      if(TestNameField.hasFocus()) {
                                                                        ErrorMessage.setText("");
                                                                      }
                                                                      File inFile=new File(sourcePath, TestNameField.getText()+".psw");
                                                                      try {
                                                                        // The stream refuses every serialized class except
                                                                        // String and char arrays.
                                                                        ObjectInputStream in=openPasswordStream(inFile);
                                                                        testType=(String)in.readObject();
                                                                        TestPassField=(char[])in.readObject();
                                                                        testTime=in.readLong();
                                                                        practiceTime=in.readLong();
                                                                        TestTimePField=(char[])in.readObject();
                                                                        PracTimePField=(char[])in.readObject();
                                                                        defaultRuns=in.readInt();
                                                                        totalInstalled=in.readInt();
                                                                        totalAllocated=in.readInt();
                                                                        totalQuestions=in.readInt();
                                                                        basePsw=in.readBoolean();
                                                                        installDir=(String)in.readObject();
                                                                        in.close();
                                                                      } catch(Exception ie) {
                                                                        ErrorMessage.setText("Error accessing file: "+ ie);
                                                                        getToolkit().beep();
                                                                      }
                                                                    }//GEN-LAST:event_TestNameFieldActionPerformed
                                                                    
                                                                    /**
                                                                     * Any action on the source combo drops the details
                                                                     * rows, which described the previous listing.
                                                                     * Details_pressed is left as it was.
                                                                     */
                                                                    private void FromComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FromComboActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      DetailsListModel.removeAllElements();
                                                                      DetailsList.setBackground(new Color(204, 204, 153));
                                                                    }//GEN-LAST:event_FromComboActionPerformed
                                                                    
                                                                    private void CreateDirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CreateDirActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      // Opens MakeDirectory on the text of ToCombo's
                                                                      // current selection, which is either item 0's full
                                                                      // path or a subdirectory name, and attaches a window
                                                                      // listener that is given this frame.
                                                                      MakeDirectory newDir=new MakeDirectory(ToCombo.getSelectedItem().toString());
                                                                      newDir.addWindowListener(new SaveTestNewDirCloseListener(this));
                                                                      newDir.show();
                                                                    }//GEN-LAST:event_CreateDirActionPerformed
                                                                    
                                                                    /**
                                                                     * Finds a .psw file starting from sourcePath; a
                                                                     * non-empty result moves the source directory to the
                                                                     * file's parent. Example: /t/src/Quiz.psw makes
                                                                     * /t/src the source and lists it. The test name
                                                                     * field is not filled in.
                                                                     */
                                                                    private void FindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
                                                                      ErrorMessage.setText("");
                                                                      FindFileDialog findFile=new FindFileDialog(sourcePath, "psw", new Frame(), true);
                                                                      findFile.show();
                                                                      String testDir=findFile.returnDirectory();
                                                                      if(testDir.length()>0) {
                                                                        File tempDirectory=new File(testDir);;
                                                                        sourcePath=tempDirectory.getParent();
                                                                        DirNameField.setText(tempDirectory.getParent());
                                                                        listDirectory(tempDirectory.getParent(), "F");
                                                                      }
                                                                    }//GEN-LAST:event_FindButtonActionPerformed
                                                                    
                                                                    //Go up one directory - up arrow
                                                                    private void UpDirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UpDirActionPerformed
                                                                      // Clears the test and details lists, then moves the
                                                                      // source to the parent of DirNameField; for example,
                                                                      // /t/src becomes /t and is listed. With no parent,
                                                                      // at a root, FromCombo is refilled with the
                                                                      // placeholder and each existing root. DirNameField
                                                                      // then shows the last existing root, atRoot is set
                                                                      // and sourcePath is left as it was.
                                                                      ErrorMessage.setText("");
                                                                      setCursor(waitCursor); 
                                                                      DirListModel.removeAllElements();
                                                                      DetailsListModel.removeAllElements();
                                                                      DetailsList.setBackground(new Color(204, 204, 153));
                                                                      String topDirectory=new String(DirNameField.getText());;
                                                                      File currentDirectory=new File(topDirectory);
                                                                      String upPath=currentDirectory.getParent();
                                                                      if(upPath == null) {
                                                                        //must be at root
                                                                        File [] Drives=File.listRoots();
                                                                        FromCombo.removeAllItems();
                                                                        FromCombo.addItem("Select Root Directory");
                                                                        for(int i=0; i< Drives.length; i++) {
                                                                          if(Drives[i].exists()) {
                                                                            FromCombo.addItem(Drives[i]);
                                                                            DirNameField.setText(""+Drives[i]);
                                                                          } else {
                                                                            ErrorMessage.setText(""+Drives[i]+" not accessible.");
                                                                          }
                                                                          atRoot=true;
                                                                        }
                                                                      } else {
                                                                        // Unlike the root case, this branch keeps sourcePath
                                                                        // and DirNameField equal.
                                                                        sourcePath=upPath;
                                                                        DirNameField.setText(upPath);
                                                                        listDirectory(upPath, "F");
                                                                      }
                                                                      setCursor(defaultCursor);
                                                                    }//GEN-LAST:event_UpDirActionPerformed
                                                                    
                                                                    /**
                                                                     * Replaces maximizing inside the desktop. It hides
                                                                     * this frame and moves its content pane into the
                                                                     * fullSize window, placed at 0,0 with the size of
                                                                     * this frame's parent, which must exist. Closing
                                                                     * that window disposes both frames. Iconifying it
                                                                     * moves the content pane back into this frame and
                                                                     * shows the frame again.
                                                                     */
                                                                    public void setMaximum(boolean maxAction) {
                                                                      Dimension guiSize=getParent().getSize();
                                                                      int maxWidth=guiSize.getSize().width;
                                                                      int maxHeight=guiSize.getSize().height;
                                                                      int xLoc=0;
                                                                      int yLoc=0;
                                                                      this.setVisible(false);
                                                                      fullSize.setBounds(xLoc, yLoc, maxWidth, maxHeight);
                                                                      ImageIcon maxIcon=new ImageIcon(getClass().getResource("/SaveIcon.gif"));
                                                                      fullSize.setIconImage(maxIcon.getImage());
                                                                      fullSize.setResizable(true);
                                                                      // A component has one parent, so setting it here
                                                                      // takes the content pane out of this frame;
                                                                      // windowIconified puts it back.
                                                                      fullSize.setContentPane(getContentPane());
                                                                      fullSize.addWindowListener(new WindowListener() {
                                                                        public void windowOpened(WindowEvent e) {
                                                                        }
                                                                        public void windowClosing(WindowEvent e) {
                                                                        }
                                                                        // Disposing both frames ends the dialog when the
                                                                        // full-size window closes.
                                                                        public void windowClosed(WindowEvent e) {
                                                                          fullSize.dispose();
                                                                          me.dispose();
                                                                        }
                                                                        public void windowIconified(WindowEvent e) {
                                                                          fullSize.setVisible(false);
                                                                          me.setVisible(false);
                                                                          me.setContentPane(fullSize.getContentPane());
                                                                          me.setVisible(true);
                                                                        }
                                                                        public void windowDeiconified(WindowEvent e) {
                                                                        }
                                                                        public void windowActivated(WindowEvent e) {
                                                                        }
                                                                        public void windowDeactivated(WindowEvent e) {
                                                                        }
                                                                      });
                                                                      fullSize.setVisible(true);
                                                                    }
                                                                    
                                                                    /** Creates the help context system */
                                                                    protected void createHelp() {
                                                                      // Finds the help set through this class's loader,
                                                                      // creates its broker and binds the help key on the
                                                                      // root pane to the Save Test topic. Any failure,
                                                                      // including a help set that cannot be found, is
                                                                      // printed and leaves m_hs or m_hb null.
                                                                      ClassLoader cl=getClass().getClassLoader();
                                                                      try {
                                                                        URL url=HelpSet.findHelpSet(cl, HELPSETNAME);
                                                                        m_hs=new HelpSet(cl, url);
                                                                        m_hb=m_hs.createHelpBroker();
                                                                        m_hb.enableHelpKey(getRootPane(), "Save Test", m_hs);
                                                                      } catch(Exception ex) {
                                                                        ex.printStackTrace();
                                                                      }
                                                                    }
                                                                    
                                                                    /**
                                                                     * Lists directory d with both filters and refreshes
                                                                     * one side: the literal F refills the source combo
                                                                     * and test list, and T refills the destination
                                                                     * combo. The checks use ==, so callers pass these
                                                                     * literals. A directory that cannot be listed yields
                                                                     * empty arrays. In either case currentDir becomes d.
                                                                     */
                                                                    public void listDirectory(String d, String selectedList) {
                                                                      File localDirectory=new File(d);
                                                                      toFiles=localDirectory.list(toFilter);
                                                                      fromFiles=localDirectory.list(fromFilter);
                                                                      if(toFiles==null) toFiles=new String[0];
                                                                      if(fromFiles==null) fromFiles=new String[0];
                                                                      // Sorting comes before the split, so the combo and
                                                                      // list entries keep the sorted order.
                                                                      Sorter.sort(toFiles);
                                                                      Sorter.sort(fromFiles);
                                                                      currentDir=localDirectory;
                                                                      ErrorMessage.setText("");
                                                                      // Source side. The placeholder goes in first: adding
                                                                      // it to the emptied combo selects index 0, which
                                                                      // FromComboItemStateChanged ignores, so refilling
                                                                      // does not change the directory.
                                                                      if(selectedList=="F") {
                                                                        DetailsListModel.removeAllElements();
                                                                        DirListModel.removeAllElements();
                                                                        FromCombo.removeAllItems();
                                                                        FromCombo.addItem("Current Directory");
                                                                        for(int i=0; i<fromFiles.length; i++) {
                                                                          String fName=fromFiles[i];
                                                                          File f=new File(currentDir, fName);
                                                                          if(f.isDirectory()) {
                                                                            FromCombo.addItem(fromFiles[i]);
                                                                          }
                                                                          if(f.isFile()) {
                                                                            // Tests are shown without their extension: Quiz.psw
                                                                            // becomes Quiz, and a.b.psw becomes a.b. A directory
                                                                            // named x.psw goes only into the combo.
                                                                            DirListModel.addElement(fromFiles[i].substring(0,fromFiles[i].lastIndexOf(".")));
                                                                          }
                                                                        }
                                                                        // No message on the constructor's first listing.
                                                                        if(DirListModel.size()==0 && !firstFromList) {
                                                                          ErrorMessage.setText("No test files found in this directory.");
                                                                        }
                                                                        firstFromList=false;
                                                                      }
                                                                      // Destination side. Item 0 is d exactly as passed,
                                                                      // which later readers use as the destination path,
                                                                      // followed by every subdirectory name.
                                                                      if(selectedList=="T") {
                                                                        ToCombo.removeAllItems();
                                                                        ToCombo.addItem(d);
                                                                        for(int i=0; i<toFiles.length; i++) {
                                                                          String fName=toFiles[i];
                                                                          File f=new File(currentDir, fName);
                                                                          ToCombo.addItem(toFiles[i]);
                                                                        }
                                                                        if(ToCombo.getItemCount()==0 && !firstToList) {
                                                                          ErrorMessage.setText("No sub directories found in "+d);
                                                                        }
                                                                        firstToList=false;
                                                                      }
                                                                    }
                                                                    
                                                                    /**
                                                                     * Produces the requested output. The database part,
                                                                     * chosen by a .hdx extension or Both, copies each
                                                                     * existing source file to ToCombo's item 0 under the
                                                                     * save-as name. It adds result files when Include
                                                                     * Results is ticked, copies the sound files,
                                                                     * refreshes the source list and rewrites the copied
                                                                     * .psw. The HTML part, chosen by .htm or Both,
                                                                     * writes the page and starts the jar build. An
                                                                     * IOException stops both parts.
                                                                     */
                                                                    public void copyTest() {
                                                                      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                                                                      if(Extension.getText().toUpperCase().equals(".HDX") || BothCB.isSelected()) {
                                                                        try {
                                                                          // Example: source Quiz in /t/src and save-as Quiz2
                                                                          // in /t/dest copies /t/src/Quiz.hdx to
                                                                          // /t/dest/Quiz2.hdx. Each extension below follows
                                                                          // this pattern and is skipped when the source file
                                                                          // is absent.
                                                                          File shutDown=new File(DirNameField.getText(),
                                                                          TestNameField.getText()+".hdx");
                                                                          if(shutDown.exists()) {
                                                                            streamCopy(shutDown,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".hdx"));
                                                                          }
                                                                          File dbTest=new File(DirNameField.getText(),
                                                                          TestNameField.getText()+".psw");
                                                                          // The .psw copy made here is the file updatePassword
                                                                          // rewrites at the end.
                                                                          if(dbTest.exists()) {
                                                                            streamCopy(dbTest,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".psw"));
                                                                          }
                                                                          File work=new File(DirNameField.getText(),
                                                                          TestNameField.getText()+".cus");
                                                                          if(work.exists()) {
                                                                            streamCopy(work,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".cus"));
                                                                          }
                                                                          File inFile=new File(DirNameField.getText(), TestNameField.getText()+".bio");
                                                                          if(inFile.exists()) {
                                                                            streamCopy(inFile,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".bio"));
                                                                          }
                                                                          File inFile2=new File(DirNameField.getText(), TestNameField.getText()+".tii");
                                                                          if(inFile2.exists()) {
                                                                            streamCopy(inFile2,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".tii"));
                                                                          }
                                                                          File inFile3=new File(DirNameField.getText(), TestNameField.getText()+".tit");
                                                                          if(inFile3.exists()) {
                                                                            streamCopy(inFile3,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".tit"));
                                                                          }
                                                                          File inFile4=new File(DirNameField.getText(), TestNameField.getText()+".iti");
                                                                          if(inFile4.exists()) {
                                                                            streamCopy(inFile4,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".iti"));
                                                                          }
                                                                          File inFile5=new File(DirNameField.getText(), TestNameField.getText()+".itm");
                                                                          if(inFile5.exists()) {
                                                                            streamCopy(inFile5,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".itm"));
                                                                          }
                                                                          File inFile6=new File(DirNameField.getText(), TestNameField.getText()+".pri");
                                                                          if(inFile6.exists()) {
                                                                            streamCopy(inFile6,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".pri"));
                                                                          }
                                                                          File inFile7=new File(DirNameField.getText(), TestNameField.getText()+".prc");
                                                                          if(inFile7.exists()) {
                                                                            streamCopy(inFile7,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".prc"));
                                                                          }
                                                                          File inFile8=new File(DirNameField.getText(), TestNameField.getText()+".svi");
                                                                          if(inFile8.exists()) {
                                                                            streamCopy(inFile8,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".svi"));
                                                                          }
                                                                          File inFile9=new File(DirNameField.getText(), TestNameField.getText()+".svy");
                                                                          if(inFile9.exists()) {
                                                                            streamCopy(inFile9,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".svy"));
                                                                          }
                                                                          File inFile10=new File(DirNameField.getText(), TestNameField.getText()+".eli");
                                                                          if(inFile10.exists()) {
                                                                            streamCopy(inFile10,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".eli"));
                                                                          }
                                                                          File inFile11=new File(DirNameField.getText(), TestNameField.getText()+".elt");
                                                                          if(inFile11.exists()) {
                                                                            streamCopy(inFile11,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".elt"));
                                                                          }
                                                                          File inFile12=new File(DirNameField.getText(), TestNameField.getText()+".abi");
                                                                          if(inFile12.exists()) {
                                                                            streamCopy(inFile12,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".abi"));
                                                                          }
                                                                          File inFile13=new File(DirNameField.getText(), TestNameField.getText()+".abm");
                                                                          if(inFile13.exists()) {
                                                                            streamCopy(inFile13,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".abm"));
                                                                          }
                                                                          File inFile14=new File(DirNameField.getText(), TestNameField.getText()+".qii");
                                                                          if(inFile14.exists()) {
                                                                            streamCopy(inFile14,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".qii"));
                                                                          }
                                                                          File inFile15=new File(DirNameField.getText(), TestNameField.getText()+".qit");
                                                                          if(inFile15.exists()) {
                                                                            streamCopy(inFile15,
                                                                            new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".qit"));
                                                                          }
                                                                          // These files are copied only on request; testFilter
                                                                          // leaves the same extensions out of the jar.
                                                                          if(IncludeResultsCB.isSelected()) {
                                                                            File eCopy=new File(DirNameField.getText(),
                                                                            TestNameField.getText()+".ban");
                                                                            if(eCopy.exists()) {
                                                                              streamCopy(eCopy,
                                                                              new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".ban"));
                                                                            }
                                                                            File eCopy2=new File(DirNameField.getText(),
                                                                            TestNameField.getText()+".ans");
                                                                            if(eCopy2.exists()) {
                                                                              streamCopy(eCopy2,
                                                                              new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".ans"));
                                                                            }
                                                                            File eCopy3=new File(DirNameField.getText(),
                                                                            TestNameField.getText()+".qan");
                                                                            if(eCopy3.exists()) {
                                                                              streamCopy(eCopy3,
                                                                              new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".qan"));
                                                                            }
                                                                            File eCopy4=new File(DirNameField.getText(),
                                                                            TestNameField.getText()+".wgt");
                                                                            if(eCopy4.exists()) {
                                                                              streamCopy(eCopy4,
                                                                              new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".wgt"));
                                                                            }
                                                                            File eCopy5=new File(DirNameField.getText(),
                                                                            TestNameField.getText()+".ean");
                                                                            if(eCopy5.exists()) {
                                                                              streamCopy(eCopy5,
                                                                              new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".ean"));
                                                                            }
                                                                          }
                                                                          //Deal with the sound directory
                                                                          File sourceSound=new File(DirNameField.getText(),
                                                                          TestNameField.getText()+"Sound");
                                                                          File targetSound=new File(ToCombo.getItemAt(0).toString(),
                                                                          SaveAsField.getText()+"Sound");
                                                                          // The target sound directory is created even when
                                                                          // the source test has none.
                                                                          if(!targetSound.exists()) {
                                                                            targetSound.mkdirs();
                                                                          }
                                                                          String[] filesToBeCopied=sourceSound.list();
                                                                          // a test need not have a sound directory
                                                                          if(filesToBeCopied!=null) {
                                                                            // Each entry is copied under the same name into the
                                                                            // target sound directory.
                                                                            for(int i=0; i<filesToBeCopied.length; i++) {
                                                                              File soundFile=new File(sourceSound, filesToBeCopied[i]);
                                                                              File newSoundFile=new File(targetSound, filesToBeCopied[i]);
                                                                              streamCopy(soundFile, newSoundFile);
                                                                            }
                                                                          }
                                                                          // Refreshes the source side, so a copy made into the
                                                                          // source directory appears in the test list.
                                                                          listDirectory(DirNameField.getText(), "F");
                                                                          ErrorMessage.setText(""+TestNameField.getText()+
                                                                          " successfuly copied to "+SaveAsField.getText());
                                                                              // Runs after the .psw copy, because it rewrites the
                                                                              // destination .psw that was just written.
                                                                              updatePassword();
                                                                          } catch(IOException e) {
                                                                            // The cursor is restored here because the return
                                                                            // skips the reset at the end; the HTML part does not
                                                                            // run.
                                                                            ErrorMessage.setText("Error copying test: "+e);
                                                                            getToolkit().beep();
                                                                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                                                            return;
                                                                          }
                                                                        }
                                                                        // HTML output: the page first, then the jar named
                                                                        // after the save-as name in the destination, for
                                                                        // example /t/dest/Quiz2.jar.
                                                                        if(Extension.getText().toUpperCase().equals(".HTM")|| BothCB.isSelected()){
                                                                          createHTM();
                                                                          createInstall(new File(ToCombo.getItemAt(0).toString(), SaveAsField.getText()+".jar"));
                                                                        }
                                                                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                                                                      }
                                                                      
                                                                      /**
                                                                       * Collects the files for the jar, then hands them
                                                                       * with initFile to a SaveTestJarThread. With Both,
                                                                       * it uses the copied test in ToCombo's item 0 under
                                                                       * the save-as name; otherwise the source test in
                                                                       * sourcePath. testName is set first because
                                                                       * testFilter reads it during the listing.
                                                                       */
                                                                      public void createInstall(File initFile) {
                                                                        if(BothCB.isSelected()) {
                                                                          testName=SaveAsField.getText();
                                                                        } else {
                                                                          testName=TestNameField.getText();
                                                                        }
                                                                        File testDir=new File(BothCB.isSelected() ? ToCombo.getItemAt(0).toString() : sourcePath);
                                                                        testFiles=testDir.list(testFilter);
                                                                        Sorter.sort(testFiles);
                                                                        // The array has one slot per filtered name plus one
                                                                        // per file in the sound directory. Sound files fill
                                                                        // the slots after testFiles.length, and the sound
                                                                        // directory's own slot stays null.
                                                                        File newDir=new File(testDir, testName+"Sound");
                                                                        File[] source=null;
                                                                        if(newDir.exists() && newDir.isDirectory()) {
                                                                          String[] aDir=newDir.list();
                                                                          source=new File[testFiles.length + aDir.length];
                                                                        } else {
                                                                          source=new File[testFiles.length];
                                                                        }
                                                                        int j=0;
                                                                        // Example: names Quiz.bio, Quiz.psw and QuizSound
                                                                        // with two sound files give five slots: 0 and 1 for
                                                                        // the files, 2 null, 3 and 4 for the sound files.
                                                                        for(int i=0; i< testFiles.length; i++) {
                                                                          File f=new File(testDir, testFiles[i]);
                                                                          if(f.isDirectory() && testFiles[i].equals(testName+"Sound")) {
                                                                            String[] aDir=f.list();
                                                                            for(int k=0; k<aDir.length; k++) {
                                                                              source[testFiles.length+k]=new File(f, aDir[k]);
                                                                            }
                                                                          } else {
                                                                            String secDir=testFiles[i];
                                                                            source[i]=new File(testDir, secDir);
                                                                          }
                                                                        }
                                                                        // Hands this frame, the output file and the
                                                                        // collected files to the thread object and calls
                                                                        // start on it.
                                                                        new SaveTestJarThread(this, initFile, source).start();
                                                                      }
                                                                      
                                                                      /**
                                                                       * Writes outputJar: a manifest built from text
                                                                       * naming TestKit.TesterFrame as main class and the
                                                                       * save-as name as titles, then the given files,
                                                                       * then, when Tester.jar exists in TESTKIT_ROOT_DIR,
                                                                       * every entry of it except its manifest. Null slots,
                                                                       * missing files and directories in sourceFiles are
                                                                       * skipped. Any exception is printed and shown as the
                                                                       * status text.
                                                                       */
                                                                      protected void createJarArchive(File outputJar, File[] sourceFiles) {
                                                                        File aJarFile=new File(TESTKIT_ROOT_DIR, "Tester.jar");
                                                                        byte buffer[]=new byte[BUFFER_SIZE];
                                                                        try {
                                                                          // Each manifest line ends in a newline, and a
                                                                          // closing blank line ends the main section, so
                                                                          // Manifest parses the last attribute as well.
                                                                          String manDisplay=("Manifest-Version: 1.0"+"\n"+
                                                                          "Specification-Version: "+'"'+"2.00.000"+'"'+"\n"+"Specification-Title"+": "+'"'+
                                                                          SaveAsField.getText()+'"'+"\n"+
                                                                          "Name: "+SaveAsField.getText()+"/"+"\n"+
                                                                          "Sealed: false"+"\n"+
                                                                          "Implementation-Title: "+'"'+SaveAsField.getText()+'"'+"\n"+
                                                                          "Implementation-Version: "+'"'+"2.00.000"+'"'+"\n"+
                                                                          "Main-class: TestKit.TesterFrame"+"\n"+
                                                                          "Class-Path: /"+outputJar.getName()+"\n"+
                                                                          "Implementation-Vendor: "+'"'+"Acme Software Ltd"+'"'+"\n"+
                                                                          "Specification-Vendor: "+'"'+"Acme Software Ltd"+'"'+"\n"+"\n");
                                                                          StringBufferInputStream buf=new StringBufferInputStream(manDisplay);
                                                                          Manifest manifest=new Manifest(buf);
                                                                          FileOutputStream dest=new FileOutputStream(outputJar);
                                                                          // The manifest is written as the archive's first
                                                                          // entry when the stream is created.
                                                                          JarOutputStream outputArchive=new JarOutputStream(dest, manifest);
                                                                          
                                                                          for(int i=0; i<sourceFiles.length; i++) {
                                                                            if(sourceFiles[i] !=null && sourceFiles[i].exists() && !sourceFiles[i].isDirectory()) {
                                                                              JarEntry entry;
                                                                              // Files inside the test's sound directory are stored
                                                                              // under testName plus Sound and the platform's file
                                                                              // separator, for example QuizSound/a.wav where that
                                                                              // separator is a slash. Other files go in at the top
                                                                              // level under their own names.
                                                                              if(sourceFiles[i].getParent().endsWith(testName+"Sound")) {
                                                                                entry=new JarEntry(testName+"Sound"+System.getProperty("file.separator")+
                                                                                sourceFiles[i].getName());
                                                                              } else {
                                                                                entry=new JarEntry(sourceFiles[i].getName());
                                                                              }
                                                                              // Each entry keeps the source file's last-modified
                                                                              // time.
                                                                              entry.setTime(sourceFiles[i].lastModified());
                                                                              outputArchive.putNextEntry(entry);
                                                                              FileInputStream copyFile=new FileInputStream(sourceFiles[i]);
                                                                              int count;
                                                                              // Reads up to BUFFER_SIZE bytes per pass until read
                                                                              // returns -1; a 25,000-byte file is written as
                                                                              // 10240, 10240 and 4520 bytes.
                                                                              while((count=copyFile.read(buffer, 0, buffer.length))>0) {
                                                                                ErrorMessage.setText("Adding "+sourceFiles[i].getName()+" to "+outputJar.getName());
                                                                                outputArchive.write(buffer, 0, count);
                                                                              }
                                                                              copyFile.close();
                                                                            } 
                                                                          }
                                                                          // Appends the runtime classes and resources from
                                                                          // Tester.jar, leaving out its manifest so the one
                                                                          // written above is the archive's only manifest.
                                                                          if(aJarFile.exists()) {
                                                                            JarFile aJarArchive=new JarFile(aJarFile);
                                                                            Enumeration entries=aJarArchive.entries();
                                                                            while(entries.hasMoreElements()) {
                                                                              ZipEntry entry=(ZipEntry)entries.nextElement();
                                                                              if(!entry.getName().equals("META-INF/MANIFEST.MF")) {
                                                                                InputStream newCopyFile=aJarArchive.getInputStream(entry);
                                                                                // The source entry's compressed size need not match
                                                                                // what this stream produces. -1 clears it, so the
                                                                                // output records its own size instead of rejecting a
                                                                                // mismatch.
                                                                                entry.setCompressedSize(-1);
                                                                                outputArchive.putNextEntry(entry);
                                                                                int size=0;
                                                                                while((size=newCopyFile.available())>0) {
                                                                                  synchronized(newCopyFile) {
                                                                                    synchronized(outputArchive) {
                                                                                      byte[] newBuffer=new byte[size];
                                                                                      int bytesRead=0;
                                                                                      if((bytesRead=newCopyFile.read(newBuffer))==-1) {
                                                                                        break;
                                                                                      }
                                                                                      outputArchive.write(newBuffer, 0, bytesRead);
                                                                                    }
                                                                                  }
                                                                                }
                                                                                newCopyFile.close();
                                                                              }
                                                                            }
                                                                          }
                                                                          // Closing the archive writes its central directory;
                                                                          // until then the jar is incomplete.
                                                                          outputArchive.close();
                                                                          dest.close();
                                                                          // The status line names the jar without .jar, for
                                                                          // example Quiz2 for Quiz2.jar.
                                                                          ErrorMessage.setText("Executable file "+outputJar.getName().substring(0,outputJar.getName().indexOf(".jar"))+" created for "+SaveAsField.getText()+".");
                                                                          
                                                                        } catch (Exception e) {
                                                                          e.printStackTrace();
                                                                          ErrorMessage.setText("Error: "+e.getMessage());
                                                                        }
                                                                      }
                                                                      
                                                                      /**
                                                                       * Writes destination/saveAs.htm, a page with an
                                                                       * APPLET tag whose codebase is the destination
                                                                       * directory as a file URL and whose code is
                                                                       * TestKit.StartTester. With Both, the archive, path
                                                                       * and test parameters name the copied test in the
                                                                       * destination; otherwise they name the source test
                                                                       * and DirNameField. Success and failure are both
                                                                       * reported in dialogs.
                                                                       */
                                                                      public void createHTM() {
                                                                        File newFile=new File(ToCombo.getItemAt(0).toString(),
                                                                        SaveAsField.getText()+".htm");
                                                                        File testerFile=new File(ToCombo.getItemAt(0).toString());
                                                                        DataOutputStream dataOut=null;
                                                                        try {
                                                                          // writeBytes keeps only the low eight bits of each
                                                                          // char, so characters beyond that range in the names
                                                                          // come out changed in the page.
                                                                          dataOut=new DataOutputStream(new BufferedOutputStream(new FileOutputStream(newFile)));;
                                                                          dataOut.writeBytes("<HTML>"+'\n');
                                                                          dataOut.writeBytes("<HEAD>"+'\n');
                                                                          dataOut.writeBytes("<TITLE>"+"TestKit HTML Page"+"</TITLE>"+'\n');
                                                                          dataOut.writeBytes("</HEAD>"+'\n');
                                                                          dataOut.writeBytes("<BODY>"+'\n');
                                                                          dataOut.writeBytes("<H3>"+"<HR WIDTH=\"100%\">"+"Test "+
                                                                          SaveAsField.getText()+ "<HR WIDTH=\"100%\"></H3>"+'\n');
                                                                          dataOut.writeBytes("<P>"+'\n');
                                                                          if(BothCB.isSelected()) {
                                                                            dataOut.writeBytes("<APPLET codebase=\""+testerFile.toURL().toString()+
                                                                            "\" code=\"TestKit.StartTester\" archive=\""+
                                                                            SaveAsField.getText()+".jar"+"\" width=\"100%\" height=\"100%\">"+'\n');
                                                                            dataOut.writeBytes("<param name=\"defaultPath\" value=\""+
                                                                            ToCombo.getItemAt(0).toString()+"\" />"+'\n');
                                                                            dataOut.writeBytes("<param name=\"defaultTestName\" value=\""+
                                                                            SaveAsField.getText()+"\" />"+'\n');
                                                                          } else {
                                                                            dataOut.writeBytes("<APPLET codebase=\""+testerFile.toURL().toString()+
                                                                            "\" code=\"TestKit.StartTester\" archive=\""+
                                                                            TestNameField.getText()+".jar"+"\" width=\"100%\" height=\"100%\">"+'\n');
                                                                            dataOut.writeBytes("<param name=\"defaultPath\" value=\""+
                                                                            DirNameField.getText()+"\" />"+'\n');
                                                                            dataOut.writeBytes("<param name=\"defaultTestName\" value=\""+
                                                                            TestNameField.getText()+"\" />"+'\n');
                                                                          }
                                                                          // Every page passes the Entry parameter with the
                                                                          // value T.
                                                                          dataOut.writeBytes("<param name=\"Entry\" value=\"T\" />"+'\n');
                                                                          dataOut.writeBytes("</APPLET>"+'\n');
                                                                          dataOut.writeBytes("</P>"+'\n');
                                                                          dataOut.writeBytes("<FONT SIZE=-1>"+"<I>"+"TestKit Generation"+"</I>"+"</FONT>"+'\n');
                                                                          dataOut.writeBytes("</BODY>"+'\n');
                                                                          dataOut.writeBytes("</HTML>"+'\n');
                                                                          dataOut.close();
                                                                          
                                                                          JOptionPane.showMessageDialog(this, "HTML file created.",
                                                                          "Operation complete", JOptionPane.INFORMATION_MESSAGE);
                                                                        } catch(Exception e) {
                                                                          JOptionPane.showMessageDialog(this, "Write failed.  "+e,
                                                                          newFile.getAbsolutePath(), JOptionPane.ERROR_MESSAGE);
                                                                        }
                                                                      }
                                                                      
                                                                      /**
                                                                       * Opens an ObjectInputStream on a .psw file that
                                                                       * resolves only java.lang.String and [C, the JVM
                                                                       * name for char[], and refuses proxy classes with
                                                                       * InvalidClassException. The longs, ints and boolean
                                                                       * are read with primitive calls and never reach
                                                                       * resolveClass. The caller closes the stream.
                                                                       */
                                                                      private static ObjectInputStream openPasswordStream(File file) throws IOException {
                                                                        return new ObjectInputStream(new FileInputStream(file)) {
                                                                          protected Class<?> resolveClass(java.io.ObjectStreamClass desc)
                                                                          throws IOException, ClassNotFoundException {
                                                                            String name=desc.getName();
                                                                            if(!name.equals("java.lang.String") && !name.equals("[C")) {
                                                                              throw new java.io.InvalidClassException(name, "Unexpected class in password file");
                                                                            }
                                                                            return super.resolveClass(desc);
                                                                          }
                                                                          protected Class<?> resolveProxyClass(String[] interfaces)
                                                                          throws IOException, ClassNotFoundException {
                                                                            throw new java.io.InvalidClassException("proxy", "Unexpected class in password file");
                                                                          }
                                                                        };
                                                                      }
                                                                      
                                                                      /**
                                                                       * Rewrites the destination .psw named by ToCombo's
                                                                       * item 0 and the save-as name. When that file can be
                                                                       * read, its values first replace the in-memory
                                                                       * fields. All fields are then written back in read
                                                                       * order, with 0 in the totalAllocated slot. A failed
                                                                       * read is reported, but the write still runs with
                                                                       * the fields as they stand.
                                                                       */
                                                                      public void updatePassword() {
                                                                        //First determine the file - if it exists, then we need to load base password info into the data structures
                                                                        File newFile=new File(ToCombo.getItemAt(0).toString(),
                                                                        SaveAsField.getText()+".psw");
                                                                        // Without a readable destination file, the values
                                                                        // left from the last load are what get written.
                                                                        if(newFile.exists() && newFile.canRead()) {
                                                                          //Need to load
                                                                          try {
                                                                            ObjectInputStream in=openPasswordStream(newFile);
                                                                            testType=(String)in.readObject();
                                                                            TestPassField=(char[])in.readObject();
                                                                            testTime=in.readLong();
                                                                            practiceTime=in.readLong();
                                                                            TestTimePField=(char[])in.readObject();
                                                                            PracTimePField=(char[])in.readObject();
                                                                            defaultRuns=in.readInt();
                                                                            totalInstalled=in.readInt();
                                                                            totalAllocated=in.readInt();
                                                                            totalQuestions=in.readInt();
                                                                            basePsw=in.readBoolean();
                                                                            installDir=(String)in.readObject();
                                                                            in.close();
                                                                          } catch(Exception ie) {
                                                                            ErrorMessage.setText("Error accessing file: "+newFile+" "+ ie);
                                                                            getToolkit().beep();
                                                                          }
                                                                        }
                                                                        try {
                                                                          // Opening the file empties it before the writes
                                                                          // begin.
                                                                          ObjectOutputStream out=new ObjectOutputStream(
                                                                          new FileOutputStream(newFile));
                                                                          synchronized(out) {
                                                                            out.writeObject(testType);
                                                                            out.writeObject(TestPassField);
                                                                            out.writeLong(testTime);
                                                                            out.writeLong(practiceTime);
                                                                            out.writeObject(TestTimePField);
                                                                            out.writeObject(PracTimePField);
                                                                            out.writeInt(defaultRuns);
                                                                            out.writeInt(totalInstalled);
                                                                            // Example: a copied file holding 12 in
                                                                            // totalAllocated is written back with 0, while the
                                                                            // in-memory field keeps 12.
                                                                            out.writeInt(0);
                                                                            out.writeInt(totalQuestions);
                                                                            out.writeBoolean(basePsw);
                                                                            out.writeObject(installDir);
                                                                          }
                                                                          out.close();
                                                                        } catch(IOException ioe) {
                                                                          ErrorMessage.setText("Password file creation failed: "+ioe);
                                                                          getToolkit().beep();
                                                                        }
                                                                      }
                                                                      
                                                                      
                                                                      
                                                                      }
