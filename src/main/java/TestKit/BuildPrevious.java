/*
 * Lets the user pick an existing test by its .psw file and build a new test from it, by copying
 * the chosen component files under a new name in the same directory. The constructor lays out the
 * frame, fills the component checklist for the given test type, and lists the .psw files and
 * subdirectories of the start directory in the Look in combo. Choosing a directory relists it.
 * Choosing a file, or an action on the old-test field, reads the test's settings from its .psw
 * object stream, rebuilds the checklist and disables Build until an accepted password is entered.
 * Build checks the names and asks through a VerifyFrame before overwriting an existing target;
 * buildPrevious then walks the checklist and calls buildFile for each matching extension. DirName,
 * currentDir and atRoot carry directory state between the navigation handlers, and listeners added
 * here get the overwrite and build answers through fireEvent.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;
import java.text.DateFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

// BuildPrevious.java is a GUI which presents a list of all TestKit file types,
// and prompts the user to select the file(s) to be transcribed to the new test.

public class BuildPrevious extends JInternalFrame {

// Declarations.



// NORTH PANEL:
  private JPanel NorthPanel;
	private JLabel LookinLabel;
  /**
   * Rebuilt by listDirectory with a "Current Directory" placeholder followed by the filtered
   * names, or filled with filesystem roots by the Up button.
   */
  private JComboBox LookinCombo;
    private JButton UpDirButton;
    private JButton FindButton;
	/**
	 * Read-only display of the directory that both Build and buildPrevious take their source and
	 * target paths from.
	 */
	private JTextField DirNameField;

// WEST PANEL:
  private JPanel WestPanel;

  // SOUTH PANEL:
  private JPanel SouthPanel;
  private JLabel OldTestLabel;
  /**
   * Read-only; holds the old test's base name without extension, which is set from the combo or
   * the constructor.
   */
  private JTextField OldTestField;
  private JLabel NewTestLabel;
  /**
   * Base name, without extension, that every copied component file is renamed to.
   */
  private JTextField NewTestField;
  private JLabel PasswordLabel;
  private JPasswordField PasswordField;
	/**
	 * Single status line shared by every handler; most paths clear it first and then write their
	 * own message.
	 */
	private JTextArea ErrorMessage;

  // EAST PANEL:
  private JPanel EastPanel;
	private JButton BuildButton;
	private JButton CancelButton;

  // CENTER Panel:
  private JPanel CentrePanel;
	private JScrollPane DirSP;

  /**
   * Replaced in the constructor by a second JList, which is the one shown in the scroll pane and
   * the one CheckListener toggles.
   */
  private JList DirList;
	
  
	/**
	 * Directory used to locate the old test's .psw file; kept in step with DirNameField by the
	 * navigation handlers.
	 */
	String DirName;
	/**
	 * Directory last listed, used to resolve relative names picked in the combo.
	 */
	private File currentDir;
	/**
	 * Set in the constructor to accept .psw files and subdirectories; listDirectory needs it
	 * before its first call.
	 */
	private FilenameFilter filter;
	/**
	 * Set in the constructor to accept names that begin with the initial test name.
	 */
	private FilenameFilter filterTypes;
	/**
	 * Names produced by the last listDirectory call, never null after it runs.
	 */
	private String[] files;
	private String[] fileTypes;
  private DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
  /**
   * True after the Up button has shown filesystem roots, so the next combo choice is taken as an
   * absolute path rather than one under currentDir.
   */
  boolean atRoot = false;

  // Data read from the old test's password file:
  char [] TestPassField;
  /**
   * Filled from the .psw stream in the same order the fields are declared here; TestPassField
   * stays null until a .psw has been read, which turns the password check off.
   */
  char [] TestTimePField;
  char [] PracTimePField;

  /**
   * Read from the .psw stream as two longs, in the order test time then practice time.
   */
  long testTime;
  long practiceTime;

/**
 * Holds the ID of the last AnswerEvent received from a VerifyFrame.
 */
public int proceedAnswer; //user choice as to whether to continue building

  public String testType;
  /**
   * Set by formKeyTyped; when true, Close asks whether to build before disposing.
   */
  boolean changed = false;
  public String defaultTestName;
  public boolean Wizard = false;   // false if entered app directly, true if through Test Wizard.
  /**
   * Set true by isPasswordCorrect or after the password handler finishes, false when a new old
   * test is loaded or a password is rejected.
   */
  public boolean passwordEntered = false;

	/**
	 * Last text component that gained focus, recorded by TextFocusGained.
	 */
	JComponent lastComponent = null;
  UndoManager undo = new UndoManager(); // implements Undo/Redo.


 // Create storage and retrieval elements
  int defaultRuns;
  /**
   * Counts read from the .psw stream after defaultRuns; read in this order to keep the stream
   * aligned.
   */
  int totalInstalled;
  int totalAllocated;
  int totalQuestions;
  boolean basePsw;
  String installDir;

/**
 * Separate top-level frame that setMaximum moves the content pane into.
 */
JFrame fullSize = new JFrame();
/**
 * Lets the anonymous window listener in setMaximum reach this internal frame.
 */
JInternalFrame me = this;
  
  
  // Help Declarations.
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  /**
   * Resource path searched on the class loader by createHelp.
   */
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

  // cursors:
  Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

//Use a vector to maintain listeners for answer events.
protected Vector listeners = new Vector();

/**
 * Copies source to target in chunks sized by available(), stopping when available() reports 0 or
 * read returns -1. A FileNotFoundException from opening either stream is turned into a dialog and
 * not rethrown; other IOExceptions reach the caller, and buildPrevious stops on them.
 */
public static void buildFile(File source, File target) throws IOException{
    FileInputStream sourceStream = null;
    FileOutputStream targetStream = null;
    int s;//total # of bytes (length) in input stream

    try{
      sourceStream = new FileInputStream(source);
      targetStream = new FileOutputStream(target);

  // available() is re-queried each pass, so a 10000-byte file may be read as one 10000-byte array
  // or in several smaller ones.
  while((s=sourceStream.available())>0){    

  	synchronized (sourceStream) {
    	synchronized (targetStream){
      	byte[] b = new byte [s];
      	int c = sourceStream.read(b);
      	// Returning here still runs the finally block, so both streams are closed.
      	if (c ==-1) return;
        targetStream.write(b, 0, c);
    	} // end - synchronized with target stream
  	} // end- synchronized with input stream
  } // end while
    }
    catch (FileNotFoundException e){
      // A fresh, never-shown JFrame serves only as the dialog's parent.
      JFrame f = new JFrame();
      JOptionPane.showMessageDialog(f, "Source file not found.\n" , "Build", JOptionPane.INFORMATION_MESSAGE);
    }
    finally {
      // Nested finally makes the target close even if closing the source throws.
      try { if (sourceStream != null) sourceStream.close(); }
      finally { if (targetStream != null) targetStream.close(); }
    }

}

//Methods for implementing AnswerEvents.
  public void addAnswerListener(AnswerListener a) { 
  // Listeners are kept in registration order; the same listener added twice is called twice.
  listeners.addElement(a);
}
/**
 * Dispatches by event ID: 0 sends yes followed by every "different" callback and passwordEntered,
 * 2 sends cancel and differentWizard, and any other ID is ignored.
 */
public void fireEvent(AnswerEvent b) {
  Vector v=null;
  
    // Iterates over a copy so a listener that adds another listener during dispatch does not
    // change this pass.
    v = (Vector)listeners.clone();
 

  for (int i = 0; i < v.size(); i++) {
    AnswerListener a = (AnswerListener)v.elementAt(i);
    // For ID 0 the calls run in the order shown, so yes runs before the path, test, wizard, type
    // and password values are handed over.
    switch (b.getID()) {
      case 0:
        a.yes(b);
		a.differentPath(b);
		a.differentTest(b);
		a.differentWizard(b);
		a.differentType(b);
		a.passwordEntered(b);
        break;
      // Cancel also passes the wizard flag so a listener can reset it.
      case 2:
        a.cancel(b);
		a.differentWizard(b);
        break;
      default:
        break;
     }
  }
}


  // Constructor accepting the pathname as parameter:
  public BuildPrevious(String fullPath, String testName, String selectedTestType) {
    // This title is replaced by setTitle inside initComponents.
    super("Swing List [Check boxes]");
    // Must run first: every field written below, such as DirNameField and OldTestField, is created
    // there.
    initComponents();
		testType = selectedTestType;
		File selectedTestPath = new File (fullPath);
    DirName = fullPath;
    defaultTestName = testName;

    DirNameField.setText(fullPath);
	  OldTestField.setText(testName);
    // Every edit to the new-name field is recorded in the shared UndoManager that
    // formPropertyChange drives.
    NewTestField.getDocument().addUndoableEditListener(new UndoHandler(undo));

  // Captures the constructor's testName, so it matches names beginning with the initial test name,
  // e.g. "exam1.psw" and "exam1.bio" for "exam1".
  filterTypes = new FilenameFilter() {
    public boolean accept(File dir, String name) {
        if (name.startsWith(testName)) {
            return true;
        }
        return false;
    }
  };

    // Use an instance of JList:
    DirList = new JList();
    // Fills the fresh list before its renderer is set; every entry starts checked because the new
    // list has no selection.
    populateList(selectedTestType);

    createHelp();

    // Use a custom cell renderer:
    CheckListCellRenderer renderer = new CheckListCellRenderer(this);
    // Draws each row as a checkbox whose tick comes from InstallData, not from list selection.
    DirList.setCellRenderer(renderer);
    DirList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Handle mouse events for the list:
    CheckListener lst = new CheckListener(this);
    // CheckListener reads DirList when built, so it is created after the reassignment above and
    // toggles the list that is shown.
    DirList.addMouseListener(lst);
    DirList.addKeyListener(lst);
    // Puts the new list in the viewport, replacing the one initComponents placed there.
    DirSP.getViewport().add(DirList);
    pack();

	String pswExt = ".psw";

	// Must be assigned before listDirectory below, which passes it to File.list; ".psw" files and
	// any directory pass, and everything else is hidden.
	filter = new FilenameFilter() {
		public boolean accept(File dir, String name) {
			if (name.endsWith(pswExt)) {
				return true;
			}
			return (new File(dir, name).isDirectory());
		}
	};
	setNextFocusableComponent(NewTestField);
    // Populates the combo from the given path; a path that is not a directory gives an empty list.
    listDirectory(fullPath);
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    
//// NORTH PANEL:

    NorthPanel = new JPanel();
    // North and South panels use absolute positions; constraints with -1 width or height fall back
    // to the component's preferred size.
    NorthPanel.setLayout(new AbsoluteLayout());
    LookinLabel = new JLabel();
    LookinCombo = new JComboBox();
    UpDirButton = new JButton();
    FindButton = new JButton();
    DirNameField = new JTextField();

//// WEST PANEL:

    WestPanel = new JPanel();

//// CENTER PANEL:

    CentrePanel = new JPanel();
    DirSP = new JScrollPane();
    DirList = new JList();

//// EAST PANEL:

    EastPanel = new JPanel();
    BuildButton = new JButton();
    CancelButton = new JButton();

//// SOUTH PANEL:

    SouthPanel = new JPanel();
    SouthPanel.setLayout(new AbsoluteLayout());
    OldTestLabel = new JLabel();
    OldTestField = new JTextField();
    NewTestLabel = new JLabel();
    NewTestField = new JTextField();
    PasswordLabel = new JLabel();
    PasswordField = new JPasswordField();
    ErrorMessage = new JTextArea();
    
    // Frame chrome setup; setTitle here is the title the user sees.
    setClosable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Build from Previous");
    setFrameIcon(new ImageIcon(getClass().getResource("/CloneIcon.gif")));
    setName("BuildPrevious");
    // Reads the current next-focus component and sets it back.
    setNextFocusableComponent(this.getNextFocusableComponent());
    setPreferredSize(new Dimension(700, 500));
    // Key typing on the frame is routed to a separate listener class that takes this frame.
    addKeyListener(new BuildPreviousKeyListener(this));
    
    // Undo and Redo requests arrive as property changes on this frame and are handled by
    // formPropertyChange.
    addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        formPropertyChange(evt);
      }
    });
    
    NorthPanel.setBackground(new Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    NorthPanel.setPreferredSize(new Dimension(650, 100));
    LookinLabel.setForeground(new Color(153, 51, 0));
    LookinLabel.setHorizontalAlignment(SwingConstants.LEFT);
    LookinLabel.setText("Look in:");
    LookinLabel.setLabelFor(LookinCombo);
    LookinLabel.setName("FromImageList");
    // Label at x=10, y=30 with its preferred size.
    NorthPanel.add(LookinLabel, new AbsoluteConstraints(10, 30, -1, -1));
    
    LookinCombo.setBackground(new Color(255, 255, 240));
    LookinCombo.setToolTipText("Select Directory");
    LookinCombo.setMinimumSize(new Dimension(200, 25));
    LookinCombo.setName("FromImageCombo");
    LookinCombo.setPreferredSize(new Dimension(400, 25));
    // Every selection change in the combo, including ones caused by removeAllItems or addItem,
    // reaches LookinComboActionPerformed.
    LookinCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        LookinComboActionPerformed(evt);
      }
    });
    
    NorthPanel.add(LookinCombo, new AbsoluteConstraints(70, 50, -1, -1));
    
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
    UpDirButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        UpDirButtonActionPerformed(evt);
      }
    });
    
    NorthPanel.add(UpDirButton, new AbsoluteConstraints(390, 10, -1, -1));
    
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
    FindButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        FindButtonActionPerformed(evt);
      }
    });
    
    NorthPanel.add(FindButton, new AbsoluteConstraints(430, 10, -1, -1));
    
    DirNameField.setBackground(new Color(255, 255, 240));
    // Not editable: the directory changes only through the Up, Find and combo actions.
    DirNameField.setEditable(false);
    DirNameField.setFont(new Font("Dialog", 1, 12));
    DirNameField.setToolTipText("The file will be saved in this directory.");
    DirNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    DirNameField.setMaximumSize(new Dimension(200, 25));
    DirNameField.setMinimumSize(new Dimension(4, 25));
    DirNameField.setName("DirNameField");
    DirNameField.setPreferredSize(new Dimension(300, 25));
    DirNameField.setSelectionColor(new Color(204, 204, 153));
    NorthPanel.add(DirNameField, new AbsoluteConstraints(70, 20, -1, -1));
    
    // The five panels fill the BorderLayout regions of the content pane.
    getContentPane().add(NorthPanel, BorderLayout.NORTH);
    
    
    WestPanel.setBackground(new Color(204, 204, 153));
    WestPanel.setMinimumSize(new Dimension(10, 200));
    WestPanel.setName("WestPanel");
    WestPanel.setPreferredSize(new Dimension(100, 200));
    getContentPane().add(WestPanel, BorderLayout.WEST);
    
    
    // Horizontal box so the scroll pane stretches across the centre region.
    CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));
    CentrePanel.setBackground(new Color(255, 255, 240));
    CentrePanel.setBorder(new TitledBorder(null, "Select test components to include: ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11)));
    CentrePanel.setMinimumSize(new Dimension(10, 200));
    CentrePanel.setPreferredSize(new Dimension(200, 200));
    DirList.setBackground(new Color(255, 255, 204));
    DirList.setBorder(new BevelBorder(BevelBorder.LOWERED));
    DirList.setForeground(new Color(95, 158, 160));
    // These listeners are attached to the list built here, which the constructor later takes out
    // of the scroll pane.
    DirList.addKeyListener(new BuildPreviousDirListKeyListener(this));
    
    DirList.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        DirListValueChanged(evt);
      }
    });
    
    DirList.addMouseListener(new BuildPreviousDirListMouseListener(this));
    
    // Placed in the viewport now; the constructor swaps in another list afterwards.
    DirSP.setViewportView(DirList);
    CentrePanel.add(DirSP);
    
    getContentPane().add(CentrePanel, BorderLayout.CENTER);
    
    
    EastPanel.setBackground(new Color(204, 204, 153));
    EastPanel.setMinimumSize(new Dimension(10, 200));
    EastPanel.setName("EastPanel");
    EastPanel.setPreferredSize(new Dimension(150, 200));
    BuildButton.setBackground(new Color(255, 255, 240));
    BuildButton.setForeground(new Color(95, 158, 160));
    BuildButton.setIcon(new ImageIcon(getClass().getResource("/CloneIcon.gif")));
    BuildButton.setText("Build");
    BuildButton.setToolTipText("Press this button to begin the merge process.");
    BuildButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    BuildButton.setMaximumSize(new Dimension(103, 35));
    BuildButton.setMinimumSize(new Dimension(103, 35));
    BuildButton.setName("BuildButton");
    BuildButton.setPreferredSize(new Dimension(103, 35));
    // Build is the only entry to the copy; it is enabled or disabled by the password and old-test
    // handlers.
    BuildButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        BuildButtonActionPerformed(evt);
      }
    });
    
    EastPanel.add(BuildButton);
    
    CancelButton.setBackground(new Color(255, 255, 240));
    CancelButton.setForeground(new Color(95, 158, 160));
    CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
    CancelButton.setText("Close");
    CancelButton.setToolTipText("Exit from this screen.");
    CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    CancelButton.setMaximumSize(new Dimension(100, 35));
    CancelButton.setMinimumSize(new Dimension(100, 35));
    CancelButton.setName("CancelButton");
    CancelButton.setPreferredSize(new Dimension(100, 35));
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });
    
    EastPanel.add(CancelButton);
    
    getContentPane().add(EastPanel, BorderLayout.EAST);
    
    
    SouthPanel.setBackground(new Color(204, 204, 153));
    SouthPanel.setForeground(new Color(153, 51, 0));
    SouthPanel.setFont(new Font("Dialog", 1, 12));
    SouthPanel.setName("SouthPanel");
    SouthPanel.setPreferredSize(new Dimension(650, 110));
    OldTestLabel.setForeground(new Color(153, 51, 0));
    OldTestLabel.setText("Existing Test");
    OldTestLabel.setToolTipText("Enter the name and location of the results which are to be copied into the central repository.");
    OldTestLabel.setLabelFor(OldTestField);
    OldTestLabel.setMaximumSize(new Dimension(30, 17));
    OldTestLabel.setMinimumSize(new Dimension(30, 17));
    OldTestLabel.setName("SourceLabel");
    OldTestLabel.setPreferredSize(new Dimension(30, 17));
    SouthPanel.add(OldTestLabel, new AbsoluteConstraints(20, 10, 90, 30));
    
    OldTestField.setBackground(new Color(255, 255, 240));
    // Not editable, so its text comes only from code, e.g. the combo handler.
    OldTestField.setEditable(false);
    OldTestField.setFont(new Font("Dialog", 1, 12));
    OldTestField.setToolTipText("Select Image File to Convert.");
    OldTestField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    OldTestField.setMaximumSize(new Dimension(200, 25));
    OldTestField.setMinimumSize(new Dimension(200, 25));
    OldTestField.setName("OldTestField");
    OldTestField.setPreferredSize(new Dimension(200, 25));
    OldTestField.setSelectionColor(new Color(204, 204, 153));
    // Enter on this field reloads the old test's .psw data.
    OldTestField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        OldTestFieldActionPerformed(evt);
      }
    });
    
    SouthPanel.add(OldTestField, new AbsoluteConstraints(20, 40, -1, -1));
    
    NewTestLabel.setForeground(new Color(153, 51, 0));
    NewTestLabel.setText("Test to be Created");
    NewTestLabel.setToolTipText("Enter the name of the database which will serve as the central repository.");
    NewTestLabel.setLabelFor(NewTestField);
    NewTestLabel.setName("TargetLabel");
    SouthPanel.add(NewTestLabel, new AbsoluteConstraints(480, 10, 120, 30));
    
    NewTestField.setBackground(new Color(255, 255, 240));
    NewTestField.setToolTipText("Enter File Name for Converted Graphic. ");
    NewTestField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    NewTestField.setMaximumSize(new Dimension(200, 25));
    NewTestField.setMinimumSize(new Dimension(200, 25));
    NewTestField.setName("NewTestField");
    NewTestField.setPreferredSize(new Dimension(200, 25));
    NewTestField.setSelectionColor(new Color(204, 204, 153));
    NewTestField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        NewTestFieldActionPerformed(evt);
      }
    });
    
    // Focus on the new-name field is reported to a separate listener class that takes this frame.
    NewTestField.addFocusListener(new BuildPreviousNewTestFocusListener(this));
    
    SouthPanel.add(NewTestField, new AbsoluteConstraints(480, 40, -1, -1));
    
    PasswordLabel.setForeground(new Color(153, 51, 0));
    PasswordLabel.setText("Password");
    PasswordLabel.setName("PasswordLabel");
    SouthPanel.add(PasswordLabel, new AbsoluteConstraints(250, 20, -1, -1));
    
    PasswordField.setBackground(new Color(255, 255, 240));
    PasswordField.setToolTipText("Enter the password of the existing test.");
    PasswordField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    PasswordField.setMinimumSize(new Dimension(4, 25));
    PasswordField.setName("PasswordField");
    PasswordField.setPreferredSize(new Dimension(200, 25));
    PasswordField.setSelectionColor(new Color(204, 204, 153));
    // Enter in the password field runs the check that re-enables Build.
    PasswordField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        PasswordFieldActionPerformed(evt);
      }
    });
    
    SouthPanel.add(PasswordField, new AbsoluteConstraints(250, 40, -1, -1));
    
    // Non-editable two-row text area styled to blend into the south panel.
    ErrorMessage.setBackground(new Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new Font("Dialog", 1, 11));
    ErrorMessage.setRows(2);
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new Dimension(600, 30));
    SouthPanel.add(ErrorMessage, new AbsoluteConstraints(20, 70, -1, -1));
    
    getContentPane().add(SouthPanel, BorderLayout.SOUTH);
    
  }//GEN-END:initComponents

  private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
      // Acts only when the property is set to true; the reset to false fired below comes back here
      // with a false value and matches neither branch, so it does not recurse.
      if (evt.getPropertyName().equals("Undo")
      && evt.getNewValue().equals(new Boolean(true))) {
        try { undo.undo(); ErrorMessage.setText(""); }
      catch (Exception e) {
    ErrorMessage.setText("Unable to undo.");
      }
         // Resets the request so the next "Undo" true is a change again, then publishes whether
         // further undo or redo is possible.
         firePropertyChange("Undo",true,false);
        putClientProperty(new String("CanUndo"),
          new Boolean(undo.canUndo()));
        putClientProperty(new String("CanRedo"),
          new Boolean(undo.canRedo()));
      }

          // Same pattern as Undo: run the redo, reset the request, and republish both availability
          // flags.
          if (evt.getPropertyName().equals("Redo")
            && evt.getNewValue().equals(new Boolean(true))) {
        try { undo.redo(); ErrorMessage.setText("");  }
        catch (Exception e) {
            ErrorMessage.setText("Unable to redo.");
          }
          firePropertyChange("Redo",true,false);

          putClientProperty(new String("CanRedo"),
            new Boolean(undo.canRedo()));
          putClientProperty(new String("CanUndo"),
            new Boolean(undo.canUndo()));
          }
}//GEN-LAST:event_formPropertyChange

 // Focus control for all field entries
  final void TextFocusGained(FocusEvent ev)
  {
    // Assumes the source is a JComponent; the frame's next-focus hint then points back at it.
    lastComponent = (JComponent)ev.getSource();
    setNextFocusableComponent(lastComponent);
  }

private void DirListValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_DirListValueChanged

    // Selection index -1 (nothing selected) is also below 3, so it reports the message too.
    int index = DirList.getSelectedIndex();
    // Rows 0 to 2 (Registration, Security, Customized Elements) are treated as mandatory and
    // always copied.
    if (index < 3) {
      ErrorMessage.setText("Component mandatory.");
      this.getToolkit().beep();
      return;
    }
}//GEN-LAST:event_DirListValueChanged

  // Uncheck/check selection by pressing the spacebar
  final void DirListKeyPressed(KeyEvent evt)
  {
    // Only the space character toggles; other keys are ignored.
    char sel = evt.getKeyChar();
    if (sel==' ')
      {
        int index = DirList.getSelectedIndex();
        // Mandatory rows 0 to 2 cannot be unchecked; index -1 with no selection is refused the
        // same way.
        if (index<3) return;

        ((InstallData)(DirList.getModel().getElementAt(index))).invertSelected();

        DirList.repaint();
      }
  }

  // Uncheck/check selection by clicking on it
  final void DirListMouseClicked(MouseEvent evt)
  {
    // Only clicks in the leftmost 20 pixels, where the checkbox is drawn, toggle the row.
    if (evt.getX()<20)
      {
        int index = DirList.getSelectedIndex();
        if (index<3) return;

        ((InstallData)(DirList.getModel().getElementAt(index))).invertSelected();

        DirList.repaint();
      }
  }

final void formKeyTyped(KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
    // Any typed key marks the form as changed, which makes Close ask whether to build.
    changed = true;
}//GEN-LAST:event_formKeyTyped

private void PasswordFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PasswordFieldActionPerformed
       // Verify password entered.
    ErrorMessage.setText("");
    // Skipped when no .psw has been read yet (TestPassField null). A mismatch in length or in any
    // character disables Build and the checklist.
    if (TestPassField != null && !isPasswordCorrect(((JPasswordField)evt.getSource()).getPassword(), TestPassField)) {
      BuildButton.setEnabled(false);
    	DirList.setEnabled(false);
      passwordEntered = false;
		ErrorMessage.setText("Invalid password.");
    this.getToolkit().beep();

    return;
	}

  try{
    String testName = OldTestField.getText();

    // With no old test name it returns here before Build is re-enabled, so Build stays disabled.
    if (testName == null || testName.length() == 0){

      return;
    }
    // Reads the old test's .psw as characters; numChars uses the byte length, so it can be more
    // than the character count for multibyte text.
    File passwordFile = new File(DirName, testName + ".psw");
    FileReader reader =  new FileReader(passwordFile);
    int numChars = (int) passwordFile.length();

    char [] tt = new char[numChars];

    int tempChars = 0;
    int charRead =0;

    // read may return fewer characters than asked, so it loops until the array is full or the
    // reader reports end of file.
    while(tempChars < numChars) {
      charRead = reader.read(tt,tempChars,numChars-tempChars);
      if (charRead == -1) break;
      tempChars += charRead;
    }

    reader.close();
    }
    catch(IOException e  ){
      ErrorMessage.setText("Error " + e);
    this.getToolkit().beep();
    }

    ErrorMessage.setText("");

    // Reached after a passing check or with no stored password: unlocks Build and the checklist.
    BuildButton.setEnabled(true);
 	  DirList.setEnabled(true);
 	  DirList.repaint();

    passwordEntered = true;

}//GEN-LAST:event_PasswordFieldActionPerformed

private void NewTestFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NewTestFieldActionPerformed

    // Clears the status only when the field is focused, so a message from elsewhere survives a
    // programmatic action.
    if (NewTestField.hasFocus()) ErrorMessage.setText("");
     String testName = NewTestField.getText();
    // The bare name is resolved against the working directory, not DirName, so "exam2" checks
    // "./exam2".
    File testFile = new File(testName);
    if (testFile.exists()) ErrorMessage.setText(NewTestField.getText() + " already exists.");
    return;

}//GEN-LAST:event_NewTestFieldActionPerformed

private void OldTestFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OldTestFieldActionPerformed

  if (OldTestField.hasFocus()) ErrorMessage.setText("");
   String testName = OldTestField.getText();
  // Reports an invalid source when the bare name does not exist relative to the working directory,
  // but still goes on to read DirName's .psw.
  File testFile = new File(testName);
  if (!testFile.exists()) ErrorMessage.setText(OldTestField.getText() + " is not a valid source test.");

  File passwordFile = new File(DirName, OldTestField.getText() + ".psw");

  try{
    // The reads below must follow the order the .psw was written: type, password, test time,
    // practice time, two char arrays, four ints, a boolean and the install directory. Any mismatch
    // or cast failure lands in the catch.
    ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(passwordFile));

    testType = (String)in.readObject();
    TestPassField = (char [])in.readObject();
    testTime = in.readLong();
    practiceTime = in.readLong();
    TestTimePField = (char [])in.readObject();
    PracTimePField = (char [])in.readObject();
    defaultRuns = in.readInt();
    totalInstalled =in.readInt();
    totalAllocated =in.readInt();
    totalQuestions =in.readInt();
    basePsw = in.readBoolean();
    installDir = (String)in.readObject();

    in.close();

    // Rebuilds the checklist for the loaded type; ".exm" adds Practice Items as an eighth row.
    populateList(testType);
	  DirList.repaint();

    ErrorMessage.setText("Enter test maintenance password in the Current Password field to define this test.");
	  // Locks Build and the checklist until the password handler accepts the password.
	  BuildButton.setEnabled(false);
   	DirList.setEnabled(false);
   	
    this.getToolkit().beep();
 	  PasswordField.setText("");
 	  PasswordField.requestFocus();
    }
    catch(Exception e){

    ErrorMessage.setText("Error accessing file: " + e);
    this.getToolkit().beep();
    }

}//GEN-LAST:event_OldTestFieldActionPerformed

private void FindButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
    // Find a directory and list .psw items within it.
    // Display the search box.
    FindFileDialog f = new FindFileDialog(DirName, "psw", new JFrame(), true);
    // The chosen path is read only after show() returns.
    f.show();

    // An empty string means nothing was chosen, and the directory stays as it was.
    String selectedFile = f.returnDirectory();
    if (selectedFile.length() > 0){

    	File file = new File(selectedFile);
    	// The directory of the found file becomes the current one, e.g. "/tests/exam1.psw" gives
    	// "/tests".
    	DirNameField.setText(file.getParent());
        DirName = file.getParent();
        listDirectory(file.getParent());
    	}

}//GEN-LAST:event_FindButtonActionPerformed

private void UpDirButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed
      // Display files from parent directory.
	String parentDir = new File(DirNameField.getText()).getParent();

 	File[] files;

	// getParent is null at a filesystem root or for an empty field; e.g. "/" has no parent, while
	// "/tests/exams" gives "/tests".
	if (parentDir == null) {
		setCursor(waitCursor);
    	// The combo then lists roots as File objects after a prompt entry, and roots that do not
    	// exist only produce a status message.
    	files = File.listRoots();
  		LookinCombo.removeAllItems();
    	LookinCombo.addItem("Select Root Directory");
    	DirNameField.setText("");
  	  	for(int i= 0; i < files.length; i++) {
    	    	if(files[i].exists()) LookinCombo.addItem(files[i]);
    			else {
					ErrorMessage.setText("" + files[i] + " not accessible.");
    			}
  		setCursor(defaultCursor);
  		atRoot = true;
  		}
  	} else {
  		// Keeps DirName, the display field and the combo listing on the same parent directory.
  		DirName = parentDir;
  		DirNameField.setText(parentDir);
		listDirectory(parentDir);
	}

	return;
}//GEN-LAST:event_UpDirButtonActionPerformed

private void LookinComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LookinComboActionPerformed

      // Index -1 occurs while removeAllItems empties the combo, so that event is ignored.
      if (LookinCombo.getSelectedIndex() < 0)
            return;

		File dir;
		// Root entries are File objects; toString gives their absolute path, which the atRoot
		// branch uses directly.
		String selectedItem = LookinCombo.getSelectedItem().toString();

		// Normal case: the choice is a name inside currentDir. After a root listing it is an
		// absolute path, and the flag is cleared so later picks are relative again.
		if (!atRoot) {
			dir = new File(currentDir, selectedItem);
		} else {
			dir = new File(selectedItem);
			atRoot = false;
		}
          	// The "Current Directory" placeholder resolves to a child named that way, which
          	// normally is neither a directory nor a file, so neither branch runs.
          	String selectedItemPath = dir.getAbsolutePath();
          	if (dir.isDirectory()) {
            		DirName = selectedItemPath;
            		DirNameField.setText(selectedItemPath);
            		listDirectory(selectedItemPath);
                } else if (dir.isFile()) {
                	// Strips the extension, e.g. "exam1.psw" gives "exam1"; listed files always
                	// end in ".psw", so a dot is present.
                	String testName = selectedItem.substring(0, selectedItem.lastIndexOf("."));
			
                  	// Show the selected test name.
	    	OldTestField.setText(testName);

	    	// Get the old test's data
	    	File passwordFile = new File(DirName, OldTestField.getText() + ".psw");

    	try{
      		// Same field order as OldTestFieldActionPerformed; the two readers must stay
      		// identical.
      		ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(passwordFile));
      		testType = (String)in.readObject();
      		TestPassField = (char [])in.readObject();
      		testTime = in.readLong();
      		practiceTime = in.readLong();
      		TestTimePField = (char [])in.readObject();
      		PracTimePField = (char [])in.readObject();
      		defaultRuns = in.readInt();
      		totalInstalled =in.readInt();
      		totalAllocated =in.readInt();
      		totalQuestions =in.readInt();
      		basePsw = in.readBoolean();
      		installDir = (String)in.readObject();
      		in.close();

		populateList(testType);
			DirList.repaint();

 	  // A newly picked test always starts locked, with passwordEntered reset, until its password
 	  // is accepted.
 	  BuildButton.setEnabled(false);
 	  DirList.setEnabled(false);
 	  passwordEntered = false;
 	  ErrorMessage.setText("Enter test password.");
      this.getToolkit().beep();
 	  PasswordField.requestFocus();
          }
    	catch(Exception e){
    		ErrorMessage.setText("Error accessing file: " + e);
    		this.getToolkit().beep();
   		}

   				}
  	return;

}//GEN-LAST:event_LookinComboActionPerformed

private void BuildButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_BuildButtonActionPerformed
  // Execute the build, if test with same name & dir don't already exist:

  if (OldTestField.getText().length()<1)
  {
    // Empty old or new names stop the build here, before any file checks.
    ErrorMessage.setText("Enter the original source file name.  Field must be entered to proceed.");
    this.getToolkit().beep();
    OldTestField.requestFocus();
    return;
  }

  if (NewTestField.getText().length()<1)
  {
    ErrorMessage.setText("Enter the destination target file name.  Field must be entered to proceed.");
    this.getToolkit().beep();
    NewTestField.requestFocus();
    return;
  }

  // Source and target are both in the displayed directory and differ only in base name.
  File from = new File(DirNameField.getText(), OldTestField.getText() + ".psw");
  File to = new File(DirNameField.getText(), NewTestField.getText() + ".psw");
  // Checked in order: exists, is a regular file, readable; the first failure sets the message and
  // stops.
  if (!from.exists()) {ErrorMessage.setText("No such source file: " + from); this.getToolkit().beep(); return;}
  if (!from.isFile()) {ErrorMessage.setText("Can't copy directory: " + from); this.getToolkit().beep(); return;}
  if (!from.canRead()) {ErrorMessage.setText("Source file is unreadable: " + from);this.getToolkit().beep();  return;}
  // An existing writable target needs an answer in the VerifyFrame; buildPrevious runs only from
  // its yes callback.
  if (to.exists()) {
    if (!to.canWrite()) {ErrorMessage.setText("Destination file is unwriteable: " + to); this.getToolkit().beep();return;}
	// The dialog is told the current directory and new name so its listener can hand back changed
	// values.
	final VerifyFrame verifier = new VerifyFrame("Test already exists.","Overwrite?", "Overwrite", DirName, NewTestField.getText(), false, true);
	verifier.addAnswerListener(new AnswerListener() {
      
      public void yes(AnswerEvent evt) {
		// Inside the anonymous listener, this is the listener itself, so it becomes the source of
		// the forwarded event.
		fireEvent(new AnswerEvent(this, 0, DirName,
        NewTestField.getText(), false, true, testType));

		// Records the ID of the event received from the VerifyFrame.
		proceedAnswer = evt.getID();

		buildPrevious();

       }		
   
    public void differentPath(AnswerEvent o) {
		  DirName = o.getTestPath();
	    }
    public void differentTest(AnswerEvent o) {
		  defaultTestName = o.getTest();
	    }
	  public void differentWizard(AnswerEvent o) {
		  Wizard = o.getWiz();
	    }
	  public void passwordEntered(AnswerEvent o) {
		  passwordEntered = o.getPasswd();
	    }
		  
	  public void differentType(AnswerEvent o) {
		testType = o.getType();
		}

	  // Forwards a cancel (ID 2) to this frame's listeners; nothing is copied.
	  public void cancel(AnswerEvent evt) {
      fireEvent(new AnswerEvent(this, 2, DirName,
                NewTestField.getText(), false, true, testType));

	  proceedAnswer = evt.getID();

      }
		});
    // Beeps before showing the overwrite prompt, then returns without building.
    this.getToolkit().beep();
	verifier.display();	
    return;
  } else {
  	// The target does not exist, so the copy runs at once; the password gate is only the button's
  	// enabled state.
  	buildPrevious();
  }

}//GEN-LAST:event_BuildButtonActionPerformed

private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

  // Clean up and exit.
  
  File from = new File(DirNameField.getText(), OldTestField.getText() + ".psw");
  File to = new File(DirNameField.getText(), NewTestField.getText() + ".psw");
  
  // Leaving always clears the wizard flag unless a VerifyFrame answer sets it again.
  Wizard = false;
  // Only typed changes prompt; otherwise the frame simply closes.
  if (changed) {
  // The prompt offers to build before leaving; its yes callback runs buildPrevious with the
  // current fields.
  final VerifyFrame verifier = new VerifyFrame("Test not built.","Build test?", "Yes", DirName, NewTestField.getText(), false, true);
  verifier.addAnswerListener(new AnswerListener() {
      
      public void yes(AnswerEvent evt) {
		// As in Build, the listener is the event source and ID 0 means proceed.
		fireEvent(new AnswerEvent(this, 0, DirName,
        NewTestField.getText(), false, true, testType));

		proceedAnswer = evt.getID();

		buildPrevious();

       }
    public void differentPath(AnswerEvent o) {
		  DirName = o.getTestPath();
	    }
    public void differentTest(AnswerEvent o) {
		  defaultTestName = o.getTest();
	    }
	  public void differentWizard(AnswerEvent o) {
		  Wizard = o.getWiz();
	    }
	  public void passwordEntered(AnswerEvent o) {
		  passwordEntered = o.getPasswd();
	    }

	  public void differentType(AnswerEvent o) {
		testType = o.getType();
		}
	  public void cancel(AnswerEvent evt) {
      // Cancel here sends defaultTestName rather than the typed new name.
      fireEvent(new AnswerEvent(this, 2, DirName,
                defaultTestName, false, true, testType));

      }
		});
  this.getToolkit().beep();
	verifier.display();	
  }
	// Hides the maximised top-level frame too, in case setMaximum moved the content there.
	fullSize.setVisible(false);
	dispose();

}//GEN-LAST:event_CancelButtonActionPerformed

// Methods for maximum size screen display

public void setMaximum(boolean maximum) {

	// Ignores the maximum argument: it always moves the content into fullSize, sized to the parent
	// container.
	Container hidden = getParent();
	Dimension hiddenSize = hidden.getSize();

	int wh = hiddenSize.getSize().width;
	int hh = hiddenSize.getSize().height;

	int x = 0;
	int y = 0;

	// The internal frame is hidden while its content pane lives in fullSize.
	setVisible(false);

	fullSize.setBounds(x,y,wh,hh);
	fullSize.setIconImage(new ImageIcon(getClass().getResource("/CloneIcon.gif")).getImage());
	fullSize.setResizable(true);
	// Shares this frame's content pane, so the components move and keep their state.
	fullSize.setContentPane(getContentPane());

	  // Each call adds another listener to the same fullSize frame.
	  fullSize.addWindowListener(new WindowListener() {
        public void windowOpened(WindowEvent e) {

		}

        public void windowClosing(WindowEvent e) {

        }

        // Closing the top-level frame disposes both it and this internal frame.
        public void windowClosed(WindowEvent e) {
	   		fullSize.dispose(); //closes dummy jframe.
	   		me.dispose(); //closes original JInternalFrame.

	   	}

        // Minimising hands the content pane back to the internal frame and shows it again.
        public void windowIconified(WindowEvent e) {
	   		fullSize.setVisible(false); //hides dummy jframe.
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
	// Shows the top-level frame that now holds the content.
	fullSize.setVisible(true);
	
	return;
  }
// Help.

  protected void createHelp() {
    // Create Help.
    ClassLoader cl = getClass().getClassLoader();
    try {
      // Looks the help set up on this class's loader; any failure is printed and the frame works
      // without help.
      URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
      m_hs = new HelpSet(cl, hsURL);
      m_hb = m_hs.createHelpBroker();
      // Binds the help key on this frame's root pane to the "Build from Previous" help ID.
      m_hb.enableHelpKey(getRootPane(), "Build from Previous", m_hs);
    }
    catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Lists dirname through filter into files and the combo, and records it as currentDir for later
   * relative picks.
   */
  public void listDirectory(String dirname) {

        File dir = new File(dirname);
        // File.list returns null when dirname is not a readable directory; that becomes an empty
        // array below.
        files = dir.list(filter);
        if (files == null) files = new String[0];
         // Called on the array before the names are added to the combo.
         Sorter.sort(files);
		// Set before the combo is refilled, because refilling fires combo actions that resolve
		// names against currentDir.
		currentDir = dir;

        ErrorMessage.setText("");
        // The placeholder is the first item, so the listed names start at index 1.
        LookinCombo.removeAllItems();
        LookinCombo.addItem("Current Directory");

        for( int i = 0; i < files.length; i++) {
            File testFile = new File(currentDir, files[i]);

            String displayName = files[i];

			LookinCombo.addItem(files[i]);
			if (LookinCombo.getComponentCount() == 0) {
				ErrorMessage.setText("No test files found in this directory.");
			}
		}

		return;
	}

  // Used to populate the list with test component names based on type
	public void populateList(String type){
		// Clearing the selection makes each new InstallData start checked, since getSelectedIndex
		// is then -1.
		DirList.clearSelection();
      	// Only ".exm" gets a Practice Items row; any other type, including an empty string, gets
      	// the seven-row list.
      	if (type.equals(".exm")){

      	// Order matters: rows 0 to 2 are the mandatory ones the toggle handlers refuse to uncheck.
      	InstallData m_data[] = {
          	  new InstallData("Registration"),
             	new InstallData("Security"),
          	  new InstallData("Customized Elements"),
              new InstallData("Biographical Details"),
              new InstallData("Title Items"),
              new InstallData("Practice Items"),
              new InstallData("Item Definition"),
              new InstallData("Results")
      	};

   	   DirList.setListData(m_data);
	  	} else {
      	// Without Practice Items, buildPrevious never copies .prc or .pri for these types.
      	InstallData m_data[] = {
            	new InstallData("Registration"),
        	  new InstallData("Security"),
        	  new InstallData("Customized Elements"),
              new InstallData("Biographical Details"),
              new InstallData("Title Items"),
              new InstallData("Item Definition"),
              new InstallData("Results")
      	};

   		DirList.setListData(m_data);
		}
	}

  /**
   * Copies old-test files to new names in DirNameField's directory. Each checklist row copies the
   * extensions mapped to its name when that row is checked and the source exists.
   */
  public void buildPrevious()
  {
    // Copy items from old test to new if they were selected and are present in the old test.
    String dirName = DirNameField.getText();
    // Falls back to the JVM working directory when the field returns null.
    if (dirName == null) dirName = System.getProperty("user.dir");

    File dir = new File(dirName);
    // Destination checks run before any copy; the first failure sets the message and returns.
    if (!dir.exists()) {ErrorMessage.setText("Destination directory doesn't exist: " + dirName); return;}
    if (dir.isFile()) {ErrorMessage.setText("Destination is not a directory: " + dirName); return;}
    if (!dir.canWrite()) {ErrorMessage.setText("Destination directory is unwriteable: " + dirName); return;}

    try {
      // Each extension maps to a single row name, so a file is copied at most once per build.
      ListModel model = DirList.getModel();
      for (int k=0; k<model.getSize(); k++)
      {
        InstallData data = (InstallData)model.getElementAt(k);
        String name = data.toString();
        boolean selected = data.isSelected();
        File from;
        File to;

        // Registration maps to .hdx; e.g. old "exam1", new "exam2" copies exam1.hdx to exam2.hdx
        // when that row is checked.
        from = new File(dirName, OldTestField.getText() + ".hdx");
        if (from.exists()) {
          if (name.equals("Registration") && selected) {
            to = new File(dirName, NewTestField.getText() + ".hdx");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".cus");
        if (from.exists()) {
          if (name.equals("Customized Elements") && selected) {
            to = new File(dirName, NewTestField.getText() + ".cus");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".bio");
        if (from.exists()) {
          if (name.equals("Biographical Details") && selected) {
            to = new File(dirName, NewTestField.getText() + ".bio");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".tit");
        if (from.exists()) {
          if (name.equals("Title Items") && selected) {
            to = new File(dirName, NewTestField.getText() + ".tit");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".itm");
        if (from.exists()) {
          if (name.equals("Item Definition") && selected) {
            to = new File(dirName, NewTestField.getText() + ".itm");
            buildFile(from, to);
          }
        }

        // Practice Items maps to .prc; that row exists only for ".exm" tests.
        from = new File(dirName, OldTestField.getText() + ".prc");
        if (from.exists()) {
          if (name.equals("Practice Items") && selected) {
            to = new File(dirName, NewTestField.getText() + ".prc");
            buildFile(from, to);
          }
        }

        // Item Definition owns .itm, .svy, .elt, .abm and .qit, plus five more extensions in the
        // table below.
        from = new File(dirName, OldTestField.getText() + ".svy");
        if (from.exists()) {
          if (name.equals("Item Definition") && selected) {
            to = new File(dirName, NewTestField.getText() + ".svy");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".elt");
        if (from.exists()) {
          if (name.equals("Item Definition") && selected) {
            to = new File(dirName, NewTestField.getText() + ".elt");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".abm");
        if (from.exists()) {
          if (name.equals("Item Definition") && selected) {
            to = new File(dirName, NewTestField.getText() + ".abm");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".qit");
        if (from.exists()) {
          if (name.equals("Item Definition") && selected) {
            to = new File(dirName, NewTestField.getText() + ".qit");
            buildFile(from, to);
          }
        }

        // the item files that the item screens write, beside the XML ones above
        String[][] itemFiles = {{".tii", "Title Items"}, {".iti", "Item Definition"}, {".pri", "Practice Items"},
          {".svi", "Item Definition"}, {".eli", "Item Definition"}, {".abi", "Item Definition"}, {".qii", "Item Definition"}};
        // Each pair is extension then owning row; e.g. {".tii", "Title Items"} copies exam1.tii to
        // exam2.tii when Title Items is checked.
        for (int e = 0; e < itemFiles.length; e++) {
          from = new File(dirName, OldTestField.getText() + itemFiles[e][0]);
          if (from.exists() && name.equals(itemFiles[e][1]) && selected)
            buildFile(from, new File(dirName, NewTestField.getText() + itemFiles[e][0]));
        }

        // Results owns .ban, .ans and .qan.
        from = new File(dirName, OldTestField.getText() + ".ban");
        if (from.exists()) {
          if (name.equals("Results") && selected) {
            to = new File(dirName, NewTestField.getText() + ".ban");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".ans");
        if (from.exists()) {
          if (name.equals("Results") && selected) {
            to = new File(dirName, NewTestField.getText() + ".ans");
            buildFile(from, to);
          }
        }

        from = new File(dirName, OldTestField.getText() + ".qan");
        if (from.exists()) {
          if (name.equals("Results") && selected) {
            to = new File(dirName, NewTestField.getText() + ".qan");
            buildFile(from, to);
          }
        }

        // Security copies the .psw file, so the new test gets the old one's password data.
        from = new File(dirName, OldTestField.getText() + ".psw");
        if (from.exists()) {
          if (name.equals("Security") && selected) {
            to = new File(dirName, NewTestField.getText() + ".psw");
            buildFile(from, to);
          }
        }
      // Written once per row, so after the loop it reflects the last pass. An IOException skips
      // it, leaving files already copied in place.
      ErrorMessage.setText("New test " + NewTestField.getText() + " built from " + OldTestField.getText() + ".");
      this.getToolkit().beep();
      }

    } catch(IOException e) {ErrorMessage.setText("Error building new test. " + e); this.getToolkit().beep();}
  }

  /**
   * Returns true only when both arrays have equal length and match at every position; a match also
   * sets passwordEntered.
   */
  private boolean isPasswordCorrect(char[] input, char[] correct) {
    if (input.length != correct.length) return false;
    for (int k=0; k<input.length; k++) {
      if (input[k]!=correct[k]) return false;
    }
    passwordEntered = true;
    return true;
  }

  /**
   * Checklist entry: a display name plus a tick state that the renderer draws and buildPrevious
   * reads.
   */
  class InstallData
  {
    protected String m_name;
    protected boolean m_selected;

    public InstallData(String name)
    {
      m_name = name;

      // Reads the enclosing frame's list; populateList clears the selection first, so -1 makes
      // every new entry start checked.
      if (DirList.getSelectedIndex() <3) m_selected = true;
      else m_selected = false;
    }

    public String getName() { return m_name; }

    public void setSelected(boolean selected) { m_selected = selected; }

    public void invertSelected() { m_selected = !m_selected; }

    public boolean isSelected() { return m_selected; }

    public String toString() { return m_name; }
  }

  /**
   * One JCheckBox is reused to draw every row, so its text, colours, tick and border are reset on
   * each call.
   */
  static class CheckListCellRenderer extends JCheckBox implements ListCellRenderer
  {
    protected Border m_noFocusBorder;
    private final BuildPrevious owner;

    public CheckListCellRenderer(BuildPrevious owner)
    {
      super();
      this.owner = owner;
      m_noFocusBorder = new EmptyBorder(1, 1, 1, 1);
      setOpaque(true);
      setBorder(m_noFocusBorder);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      // Casting below assumes every list value is an InstallData.
      setText(value.toString());

      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());

      // The tick shows the entry's own state; list selection affects only the colours.
      setSelected(((InstallData)value).isSelected());

      setFont(list.getFont());

      // The focused row gets the look-and-feel focus border, the others a one-pixel empty border
      // of the same size.
      setBorder( (cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : m_noFocusBorder);

      return this;
    }
  }

  /**
   * Toggles the selected row's tick on a click in the checkbox column or on the space key, with
   * the same mandatory-row rule as the frame's own handlers.
   */
  class CheckListener implements MouseListener, KeyListener
  {
    protected BuildPrevious m_parent;
    /**
     * Shadows the frame's field and holds the list current when the listener was built.
     */
    protected JList DirList;

    public CheckListener(BuildPrevious parent)
    {
      m_parent = parent;
      DirList = parent.DirList;
    }

    /**
     * The 20-pixel limit matches the checkbox area drawn at the left of each row.
     */
    public void mouseClicked(MouseEvent e) { if (e.getX()<20) doCheck(); }

    public void mousePressed(MouseEvent e) {}

    public void mouseReleased(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void keyPressed(KeyEvent e) { if (e.getKeyChar()==' ') doCheck(); }

    public void keyTyped(KeyEvent e) {}

    public void keyReleased(KeyEvent e) {}

    /**
     * Acts on the selected row, not the clicked point; rows 0 to 2 and no selection (-1) are left
     * unchanged.
     */
    protected void doCheck()
    {
      int index = DirList.getSelectedIndex();
      if (index<3) return;

      ((InstallData)(DirList.getModel().getElementAt(index))).invertSelected();

      DirList.repaint();
    }
  }

}
