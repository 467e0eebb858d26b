/*
 * A Swing internal frame lets the user browse to a test's ".psw" settings file and unlock it with
 * its password. It then builds a text report of which parts of that test exist on disk. Browsing
 * runs through listDirectory, which fills LookinCombo; choosing a file reads the ".psw" fields,
 * and PasswordFieldActionPerformed compares the typed password with the stored one before enabling
 * the Check button. getTotalAllocated re-reads the same ".psw" file and rebuilds fullTestDetails
 * as the summary shown in StatusTP, while CheckButtonActionPerformed reuses that field to collect
 * the per-file report for CheckTP and optional distribution totals for DistTP. Registered
 * AnswerListener objects hear about a successful unlock and about closing through fireEvent.
 */
package TestKit;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/**
 * State for one check session lives in instance fields shared by all handlers. DirName and
 * currentDir locate the files, the ".psw" values are kept after each read, and fullTestDetails is
 * rebuilt by getTotalAllocated and then appended to by the Check handler. The ".psw" values must
 * be read in one fixed order, which both readers in this class repeat field for field.
 */
public class CheckStatus extends javax.swing.JInternalFrame{

    /**
     * Directory whose listing LookinCombo currently shows; listDirectory replaces it, and
     * LookinComboActionPerformed resolves a chosen relative name against it.
     * UpDirButtonActionPerformed declares a local of the same name and starts from the text field
     * instead.
     */
    private File currentDir;
    /**
     * One-letter code derived from testType in getTotalAllocated and used there to pick
     * fullTestType.
     */
    char   switchType;
    /**
     * Set to the extension of the section being checked in CheckButtonActionPerformed; the survey
     * section declares a local of the same name, so this field keeps the previous section's value
     * while the survey is read.
     */
    String fileType;
    String fullTestType;
    /**
     * Report text shared by two writers: getTotalAllocated resets it to the settings summary, and
     * CheckButtonActionPerformed clears it and appends one line per checked file. Because both
     * write the same field, calling getTotalAllocated after a check replaces the check report with
     * the summary.
     */
    String fullTestDetails;
    /**
     * While true, TestNameFieldPropertyChange reloads the settings summary whenever a property of
     * the test name field changes.
     */
    boolean firstPass = true;
    /**
     * Mirrors the Include Distribution checkbox; the Check handler reads the ".dst" totals only
     * when it is true.
     */
    boolean includeDistribution;
    /**
     * Assigned in the constructor before the first listDirectory call; File.list with a null
     * filter would return every entry in the directory.
     */
    private FilenameFilter filter;
    /**
     * Names from the most recent listing, still with extensions, in the order left by Sorter.sort;
     * combo item i+1 was built from files[i] because item 0 is the header.
     */
    private String[] files;
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);;
    /**
     * Set to 0 when the frame is closed through the Close button.
     */
    public int proceedAnswer;
    
    String DirName;                         //Chosen Directory Name
    /**
     * An extension-like string such as ".exm" or ".svy"; it decides which sections the Check
     * handler reads and which display name getTotalAllocated chooses.
     */
    String testType;                        //Chosen test type
    
    /**
     * Loaded from the ".psw" file; until a read succeeds it is null, and
     * PasswordFieldActionPerformed then rejects every entry.
     */
    char[] TestPassField;                    //Password field
    
    //Used during test
    long testTime;                          //Maximum time (in minutes) for test responses
    /**
     * This value and testTime are stored as millisecond values; getTotalAllocated turns them into
     * minutes by subtracting the matching last-date offset and dividing by 60000.
     */
    long practiceTime;                      //Maximum time (in minutes) for practice test responses
    char[] TestTimePField;                  //Password to alter Test Flag fields.
    char[] PracTimePField;                  //Password to alter Practice Flag fields.
    /**
     * defaultRuns, totalInstalled, totalAllocated and totalQuestions are read as four consecutive
     * ints from the ".psw" file in this order.
     */
    int defaultRuns;                         //Default number of users
    int totalInstalled;                      //Total number of copies available
    int totalAllocated;                      //Total number of copies allocated
    int totalQuestions;                      //Total number of questions answered
    boolean basePsw;                         //This is set to true if changes have been made 
    //which affect the passwords.
    String installDir;                      //Installation Directory
    
    /**
     * Reused by every section of the check: each read overwrites it with the length of that file's
     * first array, so it holds only the count of the most recently read file.
     */
    int noQuestions;                        //Total item count
     
    final Calendar p_calendar = Calendar.getInstance (Locale.UK);
    /**
     * A Date at the epoch shifted by the current zone and daylight offsets of the default time
     * zone's calendar. With a zone offset of 3,600,000 ms and no daylight offset, getTime()
     * returns 3,600,000, which getTotalAllocated subtracts from practiceTime.
     */
    final Date p_lastDate = new Date(p_calendar.get(Calendar.ZONE_OFFSET) + p_calendar.get(Calendar.DST_OFFSET));
    final Calendar t_calendar = Calendar.getInstance (Locale.UK);
    /**
     * Built the same way as p_lastDate, from its own calendar, and subtracted from testTime.
     */
    final Date t_lastDate = new Date(t_calendar.get(Calendar.ZONE_OFFSET) + t_calendar.get(Calendar.DST_OFFSET));
    
    /**
     * Set true by any matching isPasswordCorrect call, including the display checks inside
     * getTotalAllocated; reset to false when a new test file is chosen from the combo.
     */
    boolean passwordEntered;
    /**
     * Its characters serve as the comparison value when getTotalAllocated decides whether a stored
     * password counts as set.
     */
    JPasswordField dummyPassword = new JPasswordField();
    
    /**
     * Set when the combo holds filesystem roots, so the next selection is taken as an absolute
     * path rather than being resolved against currentDir.
     */
    boolean atRoot = false;
    /**
     * Shown while the roots list is built in UpDirButtonActionPerformed; the Check handler uses
     * the predefined cursors instead.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Top-level window that setMaximum moves this frame's content pane into; the Close handler
     * hides it so a maximised view closes together with the internal frame.
     */
    JFrame fullSize = new JFrame();
    /**
     * Gives the anonymous WindowListener in setMaximum a handle on this frame, since inside that
     * listener this refers to the listener.
     */
    JInternalFrame me = this;
    
    // Controls for Install distribution
    String InstallTo; //Administrator/Trustee/Company 
    int    InstallRuns;  
    /**
     * Together with InstallTo and the fields below, receives one ".dst" record's values in stored
     * order; after a read they hold the last record's values.
     */
    String Destination; //Name of corresponding Administrator/Trustee/Company
    String DateDistributed;
    int    RunsDistributed;  
    String DateReturned;
    int    RunsReturned;  
    boolean Created;
    boolean Installed;
    String Executable;
   
    /**
     * Both totals are reset to zero before each ".dst" read and then sum RunsDistributed and
     * RunsReturned over every record.
     */
    int totalDistributed = 0;
    int totalReturned    = 0;
    
    //Used during test.
    double marks[];               //Marks available per question.
    /**
     * Filled from the exam item file during a check and indexed from 0 to noQuestions-1 in the
     * report loop, so each must be at least as long as the item text array.
     */
    Integer answers[];              //Correct answers per question.
    
    /**
     * Both help objects are set in createHelp and stay null if help setup fails.
     */
    protected javax.help.HelpSet m_hs;              //Help
    protected javax.help.HelpBroker m_hb;           //Help Broker
    /**
     * Resource path resolved through this class's loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * Raw Vector whose elements fireEvent casts to AnswerListener.
     */
    protected Vector listeners = new Vector();
    
    /**
     * Appends without checking for duplicates, so a listener added twice receives every event
     * twice.
     */
    public void addAnswerListener( AnswerListener listener ) {
        listeners.addElement( listener );
    }

    /**AnswerListener methods.*/
    public void fireEvent( AnswerEvent ae ) {
        // Dispatch runs over a shallow copy so that a listener added during a callback neither
        // joins the current round nor shifts the index loop.
        Vector targets = (Vector) listeners.clone();
            
        for (int i = 0; i < targets.size(); i++){
            AnswerListener listener = (AnswerListener)targets.elementAt(i);
            // ID 0 signals a successful unlock and calls yes, differentPath, differentTest,
            // differentWizard, differentType and passwordEntered in that order. ID 2 signals
            // closing and calls cancel then differentWizard. Any other ID reaches no listener
            // method.
            switch( ae.getID() ) {
                case 0: //Yes
                    listener.yes( ae );
                    listener.differentPath( ae );
                    listener.differentTest( ae );
                    listener.differentWizard( ae );
                    listener.differentType( ae );
                    listener.passwordEntered( ae );
                    break;
                case 2: //Cancel
                    listener.cancel( ae );
                    listener.differentWizard( ae );
                    break;
                default:
                //Unused choice
            }
        }
    }

    /** Creates new CheckStatus */
    public CheckStatus(String DirName, String TestName, String testType) {
        
        // Components must exist before the fields are filled. DirName must also be set before
        // getTotalAllocated, which builds the ".psw" path from DirName and the test name field.
        initComponents();
        DirNameField.setText(DirName);
        TestNameField.setText(TestName);
        this.DirName = DirName;
        currentDir = new File(DirName);
        // The constructor argument stays in effect when no ".psw" file supplies a type;
        // getTotalAllocated then reads its second character, so it must have at least two
        // characters.
        this.testType = testType;
        createHelp();
        
        //Display actual current total allocated.
        totalAllocated = getTotalAllocated();
        
        File testFile = new File(DirName);
        
        //Set up left side split pane.
        CentreSplitPane.setLeftComponent(LeftSideSP);
        CentreSplitPane.setRightComponent(CheckSP);
        LeftSideSP.setTopComponent(StatusSP);
        LeftSideSP.setBottomComponent(DistSP);
        
        /** Set up Filter */
        String TestExtension = ".psw";       
        // Accepts names ending in TestExtension and any directory, so the listing offers both
        // tests to open and folders to enter. The test is case-sensitive: "exam1.psw" passes,
        // while "exam1.tii" and "EXAM1.PSW" do not.
        filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.endsWith(TestExtension)) {
                    return true;
                } else {
                    // Check if it is a directory
                    File f = new File(dir, name);
                    return f.isDirectory();
                }
            }
        };
        // Display directory contents
        listDirectory(DirName);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every component, wires each listener to its handler method and places the
        // controls with absolute coordinates in the north and south panels around a central split
        // pane. The handlers rely on all of these fields being non-null.
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        LookinComboLabel = new javax.swing.JLabel();
        DirNameField = new javax.swing.JTextField();
        LookinCombo = new javax.swing.JComboBox();
        UpDirButton = new javax.swing.JButton();
        FindButton = new javax.swing.JButton();
        PasswordLabel = new javax.swing.JLabel();
        PasswordField = new javax.swing.JPasswordField();
        DistributionCB = new javax.swing.JCheckBox();
        WestPanel = new javax.swing.JPanel();
        CentreSplitPane = new javax.swing.JSplitPane();
        LeftSideSP = new javax.swing.JSplitPane();
        StatusSP = new javax.swing.JScrollPane();
        StatusTP = new javax.swing.JTextPane();
        DistSP = new javax.swing.JScrollPane();
        DistTP = new javax.swing.JTextPane();
        CheckSP = new javax.swing.JScrollPane();
        CheckTP = new javax.swing.JTextPane();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        CheckButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Check Test Status");
        setToolTipText("Use this selection to verify that all aspects of a test have been correctly defined.");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/StatusIcon.gif")));
        setName("CheckStatus"); // NOI18N
        setPreferredSize(new java.awt.Dimension(700, 500));
        // AbsoluteConstraints take x and y positions; the two -1 values used below keep each
        // component at its preferred size.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel"); // NOI18N
        NorthPanel.setPreferredSize(new java.awt.Dimension(600, 110));
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setToolTipText("Test to Open.");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setMaximumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setMinimumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setName("FileNameLabel"); // NOI18N
        TestNameLabel.setPreferredSize(new java.awt.Dimension(70, 17));
        NorthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        // Read-only for the user; LookinComboActionPerformed fills in the name when a test file is
        // chosen.
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Select Image File to Convert.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
        TestNameField.setMinimumSize(new java.awt.Dimension(200, 25));
        TestNameField.setName("TestNameField"); // NOI18N
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // Called for any bound property change on the field, not just a change of its text.
        TestNameField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                TestNameFieldPropertyChange(evt);
            }
        });

        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, -1, -1));

        LookinComboLabel.setForeground(new java.awt.Color(153, 51, 0));
        LookinComboLabel.setHorizontalAlignment(SwingConstants.LEFT);
        LookinComboLabel.setText("Look in");
        LookinComboLabel.setLabelFor(DirNameField);
        LookinComboLabel.setName("FromImageList"); // NOI18N
        NorthPanel.add(LookinComboLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 50, -1, -1));

        DirNameField.setBackground(new java.awt.Color(255, 255, 240));
        DirNameField.setEditable(false);
        DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The file will be saved in this directory.");
        DirNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        DirNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
        DirNameField.setMinimumSize(new java.awt.Dimension(4, 25));
        DirNameField.setName("DirNameField"); // NOI18N
        DirNameField.setPreferredSize(new java.awt.Dimension(290, 25));
        DirNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, -1, -1));

        LookinCombo.setBackground(new java.awt.Color(255, 255, 240));
        LookinCombo.setToolTipText("Select Directory");
        LookinCombo.setMinimumSize(new java.awt.Dimension(200, 25));
        LookinCombo.setName("FromImageCombo"); // NOI18N
        LookinCombo.setPreferredSize(new java.awt.Dimension(380, 25));
        // JComboBox fires this both on a user choice and while items are added or removed, which
        // is why the handler ignores index 0 and below.
        LookinCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                LookinComboActionPerformed(evt);
            }
        });

        NorthPanel.add(LookinCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 76, -1, -1));

        UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
        UpDirButton.setText("Up Directory");
        UpDirButton.setToolTipText("Choose Previous Directory.");
        UpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
        UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        UpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
        UpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
        UpDirButton.setName("UpDirectory"); // NOI18N
        UpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
        UpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpDirButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 40, -1, -1));

        FindButton.setBackground(new java.awt.Color(255, 255, 240));
        FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 40, -1, -1));

        PasswordLabel.setForeground(new java.awt.Color(153, 51, 0));
        PasswordLabel.setText("Password");
        PasswordLabel.setLabelFor(PasswordField);
        PasswordLabel.setName("PasswordLabel"); // NOI18N
        NorthPanel.add(PasswordLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 20, -1, -1));

        PasswordField.setToolTipText("Enter the test password to open the test.");
        PasswordField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        PasswordField.setName("PasswordField"); // NOI18N
        PasswordField.setPreferredSize(new java.awt.Dimension(150, 25));
        PasswordField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // Fires when Enter is pressed in the password field.
        PasswordField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PasswordFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(PasswordField, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 10, -1, -1));

        DistributionCB.setBackground(new java.awt.Color(204, 204, 153));
        DistributionCB.setFont(new java.awt.Font("Dialog", 1, 11));
        DistributionCB.setForeground(new java.awt.Color(153, 0, 0));
        DistributionCB.setText("Include Distribution");
        DistributionCB.setName("DistributionCB"); // NOI18N
        DistributionCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DistributionCBActionPerformed(evt);
            }
        });

        NorthPanel.add(DistributionCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 50, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setMinimumSize(new java.awt.Dimension(10, 200));
        WestPanel.setName("WestPanel"); // NOI18N
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentreSplitPane.setBackground(new java.awt.Color(102, 102, 0));
        // Divider positions are in pixels from the left or top edge.
        CentreSplitPane.setDividerLocation(240);
        CentreSplitPane.setDividerSize(5);
        CentreSplitPane.setName("CentreSplitPane"); // NOI18N
        CentreSplitPane.setAutoscrolls(true);
        LeftSideSP.setBackground(new java.awt.Color(102, 102, 0));
        LeftSideSP.setDividerLocation(210);
        LeftSideSP.setDividerSize(5);
        LeftSideSP.setOrientation(JSplitPane.VERTICAL_SPLIT);
        LeftSideSP.setName("LeftSideSP"); // NOI18N
        LeftSideSP.setPreferredSize(new java.awt.Dimension(240, 300));
        LeftSideSP.setAutoscrolls(true);
        StatusSP.setBackground(new java.awt.Color(102, 102, 0));
        StatusSP.setName("StatusSP"); // NOI18N
        StatusSP.setPreferredSize(new java.awt.Dimension(240, 190));
        StatusTP.setBackground(new java.awt.Color(255, 250, 205));
        StatusTP.setBorder(new javax.swing.border.TitledBorder(null, "Test Details", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), java.awt.Color.red));
        StatusTP.setEditable(false);
        StatusTP.setFont(new java.awt.Font("Serif", 1, 14));
        StatusTP.setForeground(new java.awt.Color(0, 102, 0));
        StatusTP.setName("StatusTP"); // NOI18N
        StatusTP.setPreferredSize(new java.awt.Dimension(10, 25));
        StatusSP.setViewportView(StatusTP);

        LeftSideSP.setLeftComponent(StatusSP);
        DistSP.setBackground(new java.awt.Color(102, 102, 0));
        DistSP.setName("DistSP"); // NOI18N
        DistSP.setPreferredSize(new java.awt.Dimension(240, 75));
        DistTP.setBackground(new java.awt.Color(230, 230, 205));
        DistTP.setBorder(new javax.swing.border.TitledBorder(null, "Distribution", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11)));
        DistTP.setEditable(false);
        DistTP.setFont(new java.awt.Font("Dialog", 1, 12));
        DistTP.setName("DistTP"); // NOI18N
        DistTP.setPreferredSize(new java.awt.Dimension(10, 25));
        DistSP.setViewportView(DistTP);

        LeftSideSP.setRightComponent(DistSP);

        // CentreSplitPane's right component is assigned twice in this method; the later call wins,
        // and the constructor later assigns both sides explicitly.
        CentreSplitPane.setRightComponent(LeftSideSP);

        CheckSP.setBackground(new java.awt.Color(102, 102, 0));
        CheckSP.setName("CheckSP"); // NOI18N
        CheckSP.setPreferredSize(new java.awt.Dimension(395, 400));
        CheckTP.setBackground(new java.awt.Color(230, 230, 250));
        CheckTP.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CheckTP.setEditable(false);
        CheckTP.setFont(new java.awt.Font("Dialog", 1, 12));
        CheckTP.setName("CheckTP"); // NOI18N
        CheckTP.setPreferredSize(new java.awt.Dimension(4, 4));
        CheckSP.setViewportView(CheckTP);

        CentreSplitPane.setRightComponent(CheckSP);

        getContentPane().add(CentreSplitPane, java.awt.BorderLayout.CENTER);

        EastPanel.setLayout(new javax.swing.BoxLayout(EastPanel, javax.swing.BoxLayout.X_AXIS));

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setMinimumSize(new java.awt.Dimension(10, 200));
        EastPanel.setName("EastPanel"); // NOI18N
        EastPanel.setPreferredSize(new java.awt.Dimension(10, 310));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setForeground(new java.awt.Color(153, 51, 0));
        SouthPanel.setFont(new java.awt.Font("Dialog", 1, 12));
        SouthPanel.setMaximumSize(new java.awt.Dimension(600, 60));
        SouthPanel.setName("SouthPanel"); // NOI18N
        SouthPanel.setPreferredSize(new java.awt.Dimension(600, 60));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage"); // NOI18N
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 40));
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));

        CheckButton.setBackground(new java.awt.Color(255, 255, 240));
        CheckButton.setForeground(new java.awt.Color(95, 158, 160));
        CheckButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/StatusIcon.gif")));
        CheckButton.setText("Check");
        CheckButton.setToolTipText("Confirm Test to Open.");
        CheckButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CheckButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CheckButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CheckButton.setName("CheckButton"); // NOI18N
        // Stays disabled until PasswordFieldActionPerformed accepts the password; choosing another
        // test disables it again.
        CheckButton.setEnabled(false);
        CheckButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CheckButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CheckButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CheckButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 10, -1, -1));

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton"); // NOI18N
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 10, -1, -1));

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    private void DistributionCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DistributionCBActionPerformed
        ErrorMessage.setText("");
        // Only the flag changes here; the distribution pane is filled on the next check.
        if (DistributionCB.isSelected())
            includeDistribution = true;
        else
            includeDistribution = false;
    }//GEN-LAST:event_DistributionCBActionPerformed

    private void TestNameFieldPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_TestNameFieldPropertyChange
        ErrorMessage.setText("");
        // An empty name stops here with a message and a beep; otherwise all three report panes are
        // cleared.
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Test name must be selected.");
            this.getToolkit().beep();
            return;
        }
        else {
            //Clear everything
            StatusTP.setText("");
            CheckTP.setText("");                
            DistTP.setText("");                
            fullTestDetails = "";
            // getTotalAllocated rewrites fullTestDetails with the settings summary, so the
            // clearing just above lasts only when firstPass is false.
            if (firstPass) {
                totalAllocated = getTotalAllocated();
                StatusTP.setText(fullTestDetails);
                PasswordField.requestFocus();
            }
        }
    }//GEN-LAST:event_TestNameFieldPropertyChange

    private void PasswordFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PasswordFieldActionPerformed
        ErrorMessage.setText("");
        // The event source is the password field itself. TestPassField comes from the last ".psw"
        // read, and a null value rejects every entry. isPasswordCorrect compares lengths first and
        // then each character, so typed "abc" against a stored "abd" fails at the third character.
        if (TestPassField != null && isPasswordCorrect(((JPasswordField) evt.getSource()).getPassword(),TestPassField)) {
            passwordEntered = true;
            CheckButton.setEnabled(true);
            ErrorMessage.setText(TestNameField.getText()+" opened.");
            // ID 0 takes the unlock path through fireEvent, passing the current directory, test
            // name and type.
            fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),false,passwordEntered,testType));             
            //Display actual current total allocated.
            totalAllocated = getTotalAllocated();
            // getTotalAllocated has just rebuilt fullTestDetails from the ".psw" file, so this
            // shows the fresh summary.
            StatusTP.setText(fullTestDetails);                
        }
        else {
            CheckButton.setEnabled(false);
            ErrorMessage.setText("Invalid password.");
            this.getToolkit().beep();
        }
    }//GEN-LAST:event_PasswordFieldActionPerformed

    private void FindButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
        ErrorMessage.setText("");
        /** Display Directory List for selection.*/
        FindFileDialog ffd = new FindFileDialog(DirName,"psw", new JFrame() ,true);
        ffd.show(); //Suspend until ready to return.
        String dir = ffd.returnDirectory();
        // An empty string means nothing was chosen. Otherwise the parent of the returned path
        // becomes the new location: for "/tests/exam1.psw" the listing switches to "/tests".
        if (dir.length() > 0) {
            File newDir = new File(dir);
            DirName = newDir.getParent();
            DirNameField.setText(newDir.getParent());
            listDirectory(newDir.getParent());
        }
    }//GEN-LAST:event_FindButtonActionPerformed

    private void UpDirButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed
        ErrorMessage.setText("");
        // Starts from the directory shown in the text field rather than the currentDir field.
        // After the roots are listed the field is empty, an empty path has no parent, and so
        // pressing the button again lists the roots once more.
        File currentDir = new File(DirNameField.getText());                
        String parentDir = currentDir.getParent();
        
        // No parent means a filesystem root. The combo is refilled with File.listRoots() entries
        // after a prompt item at index 0, and atRoot tells the next selection to treat its item as
        // an absolute path.
        if (parentDir == null) {
            this.setCursor(waitCursor);
            File[] roots = currentDir.listRoots();
            LookinCombo.removeAllItems();
            LookinCombo.addItem("Select Root Directory");
            DirNameField.setText("");
            for (int i = 0; i < roots.length; i++){
                if (roots[i].exists()) {
                    LookinCombo.addItem(roots[i]);
                }
                else {
                    // Each inaccessible root overwrites the message, so only the last one stays
                    // visible.
                    ErrorMessage.setText(""+roots[i]+" not accessible.");
                }
                this.setCursor(defaultCursor);
                //Set atRoot to alert subsequent button activity.
                atRoot = true;
            }
        }
        else {
            DirNameField.setText(parentDir);
            listDirectory(parentDir);
        }
    }//GEN-LAST:event_UpDirButtonActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        //Notify listeners of the cancel and close.
        proceedAnswer = 0;
        // ID 2 runs cancel and differentWizard on every listener before the frame goes away.
        fireEvent(new AnswerEvent(this,2,DirName,TestNameField.getText(),false,true,testType));
        // Also hides the top-level window used by setMaximum, so a maximised view does not outlive
        // the internal frame.
        fullSize.setVisible(false);
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void CheckButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CheckButtonActionPerformed
        ErrorMessage.setText("");
        // Clears the report so this check starts from empty text; StatusTP keeps the summary it
        // was given earlier.
        fullTestDetails = "";
        //Set cursor
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        //Check the title files; the binary file is used in preference to the xml file.
        File testFile = new File(DirName, TestNameField.getText()+".tii");       
        // Every section follows the same pattern. A binary file, here ".tii", read with
        // TestFileObjectInputStream is preferred over an XML file, here ".tit", read with
        // ItemXMLDecoder, and the section is checked if either one exists and is readable.
        File testXMLFile = new File(DirName, TestNameField.getText()+".tit");
        
        if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
            try {
                
                JTextPane[] testText = null;
                Point[] testPositions = null;
                String[] testTitles = null; 
                javax.media.jai.RenderedOp [] testImages = null;
                byte[][] testImageBackups = null;
                Point[] backdropPositions = null;
                String[] backdropFilenames = null;
                Point[] imagePositions = null;
                String[] imageFilenames = null;
                Point[] finalScreens = null;
                int[] displayPeriods = null;
                int[] helpScreens = null;
                
                // Objects must be read in the exact order they were written. The binary form holds
                // a RenderedOp array after the titles that the XML form lacks, so the two read
                // sequences differ by that one object; the other sections follow the same rule.
                if (testFile.exists() && testFile.canRead()) {
                    ObjectInputStream tF = new TestFileObjectInputStream(new
                    BufferedInputStream(new FileInputStream(testFile)));

                    testText = (JTextPane[]) tF.readObject();
                    testPositions = (Point[]) tF.readObject();
                    testTitles = (String[]) tF.readObject(); 
                    testImages = (javax.media.jai.RenderedOp [])tF.readObject();
                    testImageBackups = (byte[][]) tF.readObject();
                    backdropPositions = (Point[]) tF.readObject();
                    backdropFilenames = (String[]) tF.readObject();
                    imagePositions = (Point[]) tF.readObject();
                    imageFilenames = (String[]) tF.readObject();
                    finalScreens = (Point[]) tF.readObject();
                    displayPeriods = (int[]) tF.readObject();
                    helpScreens = (int[]) tF.readObject();
                    
                    // The count is the length of the first array; the other arrays are read to
                    // move through the stream and are not examined further.
                    noQuestions = testText.length;
                    tF.close();
                }
                else {
                    XMLDecoder tXMLFile = new ItemXMLDecoder(
                    new BufferedInputStream(new FileInputStream(testXMLFile)));

                    testText = (JTextPane[]) tXMLFile.readObject();
                    testPositions = (Point[]) tXMLFile.readObject();
                    testTitles = (String[]) tXMLFile.readObject(); 
                    testImageBackups = (byte[][]) tXMLFile.readObject();
                    backdropPositions = (Point[]) tXMLFile.readObject();
                    backdropFilenames = (String[]) tXMLFile.readObject();
                    imagePositions = (Point[]) tXMLFile.readObject();
                    imageFilenames = (String[]) tXMLFile.readObject();
                    finalScreens = (Point[]) tXMLFile.readObject();
                    displayPeriods = (int[]) tXMLFile.readObject();
                    helpScreens = (int[]) tXMLFile.readObject();
                    noQuestions = testText.length;
                    tXMLFile.close();
                }              
                fullTestDetails = fullTestDetails+noQuestions+" title items defined.\n";
                // With fewer than two title items a title page and a final page cannot both exist;
                // one item, for example, triggers the warning.
                if (noQuestions < 2) {
                    fullTestDetails = fullTestDetails+"WARNING: A title and final page are not defined.\n";
                }                
                CheckTP.setText(fullTestDetails);
            } catch (Exception ex) {
                ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                this.getToolkit().beep();
            }
            
        }
        else {
            // This warning is only appended; the report pane shows it once a later section calls
            // setText on CheckTP.
            fullTestDetails = fullTestDetails+"WARNING:  No title items defined.\n";
        }

        //Check biographical details file exists.
        File testBioFile = new File(DirName, TestNameField.getText()+".bio");
        // Only the presence and readability of the ".bio" file are checked; its contents are not
        // read.
        if (testBioFile.exists() && testBioFile.canRead()) {
            fullTestDetails = fullTestDetails+"\nValid Biographical Details found.\n\n";
        }
        else {
            fullTestDetails = fullTestDetails+"\nWARNING:  Biographical Details undefined.\n\n";
        }
        
/**Show practice answer file and questions if .exm or .cus. */
        if (testType.equals(".exm") || testType.equals(".cus")) {
            fileType = ".prc";
            testFile = new File(DirName, TestNameField.getText()+".pri");   
            // The binary ".pri" file is preferred over the XML ".prc" file; when neither exists,
            // no warning is added for practice questions.
            testXMLFile = new File(DirName, TestNameField.getText()+".prc");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                try {
                
                    JTextPane[] pracText = null;
                    Point[] pracQPositions = null;
                    String[] pracQFilenames = null; 
                    javax.media.jai.RenderedOp [] pracQImages = null;
                    byte[][] pracQImageBackups = null;
                    Point[] pracServePositions = null;
                    String[] backdropFilenames = null;
                    Point[] backdropPositions = null;
                    Point[] imagePositions = null;
                    Point[] eachPracImagePositions = null;
                    JTextPane[][] optionText = null;
                    Point[][] optionPositions = null;
                    Integer[] pracAnswers = null;
                    
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream pF = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        pracText = (JTextPane[]) pF.readObject();
                        pracQPositions = (Point[]) pF.readObject();
                        pracQFilenames = (String[]) pF.readObject(); 
                        pracQImages = (javax.media.jai.RenderedOp [])pF.readObject();
                        pracQImageBackups = (byte[][]) pF.readObject();
                        pracServePositions = (Point[]) pF.readObject();
                        backdropFilenames = (String[]) pF.readObject();
                        backdropPositions = (Point[]) pF.readObject();
                        imagePositions = (Point[]) pF.readObject();
                        eachPracImagePositions = (Point[]) pF.readObject();
                        optionText = (JTextPane[][]) pF.readObject();
                        optionPositions = (Point[][]) pF.readObject();
                        pracAnswers = (Integer[]) pF.readObject();

                        // The practice count is the length of the question text array, the first
                        // object in either file.
                        noQuestions = pracText.length;
                        pF.close();
                    }
                    else {
                        XMLDecoder pXMLFile = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        pracText = (JTextPane[]) pXMLFile.readObject();
                        pracQPositions = (Point[]) pXMLFile.readObject();
                        pracQFilenames = (String[]) pXMLFile.readObject(); 
                        pracQImageBackups = (byte[][]) pXMLFile.readObject();
                        pracServePositions = (Point[]) pXMLFile.readObject();
                        backdropFilenames = (String[]) pXMLFile.readObject();
                        backdropPositions = (Point[]) pXMLFile.readObject();
                        imagePositions = (Point[]) pXMLFile.readObject();
                        eachPracImagePositions = (Point[]) pXMLFile.readObject();
                        optionText = (JTextPane[][]) pXMLFile.readObject();
                        optionPositions = (Point[][]) pXMLFile.readObject();
                        pracAnswers = (Integer[]) pXMLFile.readObject();
                        noQuestions = pracText.length;
                        pXMLFile.close();
                    }              
                    fullTestDetails = fullTestDetails+noQuestions+" practice questions defined.\n";
                    CheckTP.setText(fullTestDetails);
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }   
            }
        
        /**Show item answer file and items if .exm or .cus. */
            fileType = ".itm";
            testFile = new File(DirName, TestNameField.getText()+".iti");   
            // The binary ".iti" file is preferred over the XML ".itm" file; the exam item read
            // also stores answers and marks into the fields.
            testXMLFile = new File(DirName, TestNameField.getText()+".itm");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                try {

                    JTextPane[] itemText = null;
                    Point[] itmQPositions = null;
                    String[] itmQFilenames = null; 
                    javax.media.jai.RenderedOp [] itmQImages = null;
                    byte[][] itmQImageBackups = null;
                    Point[] itmServePositions = null;
                    String[] backdropFilenames = null;
                    Point[] backdropPositions = null;
                    Point[] imagePositions = null;
                    Point[] eachItmImagePositions = null;
                    JTextPane[][] itemOptionText = null;
                    Point[][] itemOptionPositions = null;
                    String[] choiceTitles = null;
                    
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream irF = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        itemText = (JTextPane[]) irF.readObject();
                        itmQPositions = (Point[]) irF.readObject();
                        itmQFilenames = (String[]) irF.readObject(); 
                        itmQImages = (javax.media.jai.RenderedOp [])irF.readObject();
                        itmQImageBackups = (byte[][]) irF.readObject();
                        itmServePositions = (Point[]) irF.readObject();
                        backdropFilenames = (String[]) irF.readObject();
                        backdropPositions = (Point[]) irF.readObject();
                        imagePositions = (Point[]) irF.readObject();
                        eachItmImagePositions = (Point[]) irF.readObject();
                        itemOptionText = (JTextPane[][]) irF.readObject();
                        itemOptionPositions = (Point[][]) irF.readObject();
                        // Answers and marks go into the fields rather than locals, so after a
                        // check they hold the last item file's values.
                        answers  = (Integer[]) irF.readObject();
                        marks  = (double[]) irF.readObject();  
                        choiceTitles  = (String[]) irF.readObject();  

                        noQuestions = itemText.length;
                        int ansLength = answers.length;
                        int markLength = marks.length; 
                        irF.close();
                    }
                    else {
                        XMLDecoder irXMLFile = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        itemText = (JTextPane[]) irXMLFile.readObject();
                        itmQPositions = (Point[]) irXMLFile.readObject();
                        itmQFilenames = (String[]) irXMLFile.readObject(); 
                        itmQImageBackups = (byte[][]) irXMLFile.readObject();
                        itmServePositions = (Point[]) irXMLFile.readObject();
                        backdropFilenames = (String[]) irXMLFile.readObject();
                        backdropPositions = (Point[]) irXMLFile.readObject();
                        imagePositions = (Point[]) irXMLFile.readObject();
                        eachItmImagePositions = (Point[]) irXMLFile.readObject();
                        itemOptionText = (JTextPane[][]) irXMLFile.readObject();
                        itemOptionPositions = (Point[][]) irXMLFile.readObject();
                        answers  = (Integer[]) irXMLFile.readObject();
                        marks  = (double[]) irXMLFile.readObject();  
                        choiceTitles  = (String[]) irXMLFile.readObject();  

                        noQuestions = itemText.length;
                        int ansLength = answers.length;
                        int markLength = marks.length; 
                        irXMLFile.close();
                    }
                    fullTestDetails = fullTestDetails+"\n"+noQuestions+" exam items defined.\n";
                    int answeredItems = 0;
                    int markedItems = 0;
                    
                    // Counts items whose mark and answer are above zero and lists both for each
                    // item. With marks {2.0, 0.0, 1.5} and answers {3, 0, 2}, two items are
                    // counted for each. answers[i] is unboxed, so a null entry throws and lands in
                    // the catch, as do arrays shorter than noQuestions.
                    for (int i = 0; i < noQuestions; i++){
                        if (marks[i] > 0) markedItems ++;
                        if (answers[i] > 0) answeredItems ++;
                        fullTestDetails = fullTestDetails+"       Q"+(i+1)+" Answer: "+answers[i]+"\n";
                        fullTestDetails = fullTestDetails+"       Q"+(i+1)+" Mark: "+marks[i]+"\n";
                    }
                    fullTestDetails = fullTestDetails+answeredItems+" exam answers defined, "+markedItems+" maximum question marks defined.\n\n";
                    CheckTP.setText(fullTestDetails);
                    
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }   
            }
            else {
                fullTestDetails = fullTestDetails+"WARNING:  No exam items defined.\n";
            }
        }
        
/**Show Qualitative marks file and questions if .exm, .cus or .qit. */
        if (testType.equals(".exm") || testType.equals(".cus") || testType.equals(".qit")) {
            fileType = ".qit";
            testFile = new File(DirName, TestNameField.getText()+".qii");   
            testXMLFile = new File(DirName, TestNameField.getText()+".qit");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                try {
                
                    JTextPane[] itemText2 = null;
                    Point[] itmQPositions2 = null;
                    String[] itmQFilenames2 = null; 
                    javax.media.jai.RenderedOp [] itmQImages2 = null;
                    byte[][] itmQImageBackups2 = null;
                    Point[] itmServePositions2 = null;
                    String[] backdropFilenames2 = null;
                    Point[] imagePositions2 = null;
                    Point[] optionPositions2 = null; 
                    double[] marks2 = null; 
                    String[] choiceTitles2 = null;
                    
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream irF2 = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        itemText2 = (JTextPane[]) irF2.readObject();
                        itmQPositions2 = (Point[]) irF2.readObject();
                        itmQFilenames2 = (String[]) irF2.readObject(); 
                        itmQImages2 = (javax.media.jai.RenderedOp [])irF2.readObject();
                        itmQImageBackups2 = (byte[][]) irF2.readObject();
                        itmServePositions2 = (Point[]) irF2.readObject();
                        backdropFilenames2 = (String[]) irF2.readObject();
                        imagePositions2 = (Point[]) irF2.readObject();
                        // optionPositions2 is a flat Point array here, unlike the two-dimensional
                        // option arrays in the practice and item files.
                        optionPositions2 = (Point[]) irF2.readObject();
                        marks2  = (double[]) irF2.readObject();  
                        choiceTitles2  = (String[]) irF2.readObject();  
                        noQuestions = itemText2.length;
                        int markLength2 = marks2.length; 
                        irF2.close();
                    }
                    else {
                        XMLDecoder irXMLFile2 = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        itemText2 = (JTextPane[]) irXMLFile2.readObject();
                        itmQPositions2 = (Point[]) irXMLFile2.readObject();
                        itmQFilenames2 = (String[]) irXMLFile2.readObject(); 
                        itmQImageBackups2 = (byte[][]) irXMLFile2.readObject();
                        itmServePositions2 = (Point[]) irXMLFile2.readObject();
                        backdropFilenames2 = (String[]) irXMLFile2.readObject();
                        imagePositions2 = (Point[]) irXMLFile2.readObject();
                        optionPositions2 = (Point[]) irXMLFile2.readObject();
                        marks2  = (double[]) irXMLFile2.readObject();  
                        choiceTitles2  = (String[]) irXMLFile2.readObject();  
                        noQuestions = itemText2.length;
                        int markLength2 = marks2.length; 
                        irXMLFile2.close();
                    }  
                    
                    int highMarks = 0;
                    fullTestDetails = fullTestDetails+noQuestions+" quantitative questions defined.\n";
            
                    // highMarks counts marks above zero; with marks2 {0.0, 4.0} the report lists
                    // both marks and counts one.
                    for (int i = 0; i < noQuestions; i++){
                        if (marks2[i] > 0) highMarks ++;
                        fullTestDetails = fullTestDetails+"       Q"+(i+1)+" Mark: "+marks2[i]+"\n";
                    }
                        fullTestDetails = fullTestDetails+highMarks+" quantitative marks defined.\n";
                        CheckTP.setText(fullTestDetails);
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }             
            }
        }
        
/**Show Election Analysis Question answer file and items if .elt or .cus. */
        if (testType.equals(".elt") || testType.equals(".cus")) {
            fileType = ".elt";
            testFile = new File(DirName, TestNameField.getText()+".eli");   
            testXMLFile = new File(DirName, TestNameField.getText()+".elt");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                
                try {

                    JTextPane[] eltItemText = null;
                    Point[] eltItmQPositions = null;
                    String[] eltItmQFilenames = null; 
                    javax.media.jai.RenderedOp [] eltItmQImages = null;
                    byte[][] eltItmQImageBackups = null;
                    Point[] eltItmServePositions = null;
                    String[] backdropFilenames = null;
                    Point[] backdropPositions = null;
                    
                    JTextPane[][] mapText = null;
                    Point[][] AandNPositions = null;
                    JTextPane[][] currentText = null;
                    Point[][] currentPositions = null;
                    Point[][] questionPositions = null;
                    Point[][] cAddPositions = null;
                    Point[][] cDelPositions = null;
                    
                    // The election files carry seven two-dimensional arrays after the backdrop
                    // data. A failure on any read sends the section to the catch, so a count is
                    // reported only for a fully read file.
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream isF = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        eltItemText = (JTextPane[]) isF.readObject();
                        eltItmQPositions = (Point[]) isF.readObject();
                        eltItmQFilenames = (String[]) isF.readObject(); 
                        eltItmQImages = (javax.media.jai.RenderedOp [])isF.readObject();
                        eltItmQImageBackups = (byte[][]) isF.readObject();
                        eltItmServePositions = (Point[]) isF.readObject();
                        backdropFilenames = (String[]) isF.readObject();
                        backdropPositions = (Point[]) isF.readObject();
                        mapText = (JTextPane[][]) isF.readObject();
                        AandNPositions = (Point[][]) isF.readObject();
                        currentText = (JTextPane[][]) isF.readObject();
                        currentPositions = (Point[][]) isF.readObject();
                        questionPositions = (Point[][]) isF.readObject();
                        cAddPositions = (Point[][]) isF.readObject();
                        cDelPositions = (Point[][]) isF.readObject();
                        noQuestions = eltItemText.length;
                        isF.close();
                    }
                    else {
                        XMLDecoder isXMLFile = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        eltItemText = (JTextPane[]) isXMLFile.readObject();
                        eltItmQPositions = (Point[]) isXMLFile.readObject();
                        eltItmQFilenames = (String[]) isXMLFile.readObject(); 
                        eltItmQImageBackups = (byte[][]) isXMLFile.readObject();
                        eltItmServePositions = (Point[]) isXMLFile.readObject();
                        backdropFilenames = (String[]) isXMLFile.readObject();
                        backdropPositions = (Point[]) isXMLFile.readObject();
                        mapText = (JTextPane[][]) isXMLFile.readObject();
                        AandNPositions = (Point[][]) isXMLFile.readObject();
                        currentText = (JTextPane[][]) isXMLFile.readObject();
                        currentPositions = (Point[][]) isXMLFile.readObject();
                        questionPositions = (Point[][]) isXMLFile.readObject();
                        cAddPositions = (Point[][]) isXMLFile.readObject();
                        cDelPositions = (Point[][]) isXMLFile.readObject();
                        noQuestions = eltItemText.length;
                        isXMLFile.close();
                    }
                    fullTestDetails = fullTestDetails+noQuestions+" election items defined.\n";
                    CheckTP.setText(fullTestDetails);
                    
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }   
            }
            else {
                fullTestDetails = fullTestDetails+"WARNING:  No election items defined.\n";
            }
        }
       
/**Show Survey file and questions if .svy or .cus. */
        if (testType.equals(".svy") || testType.equals(".cus")) {
            String fileType = ".svy";
            testFile = new File(DirName, TestNameField.getText()+".svi");   
            testXMLFile = new File(DirName, TestNameField.getText()+".svy");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                
                try {
                
                    JTextPane[] surText = null;
                    Point[] surQPositions = null;
                    String[] surQFilenames = null; 
                    javax.media.jai.RenderedOp [] surQImages = null;
                    byte[][] surQImageBackups = null;
                    Point[] surServePositions = null;
                    String[] backdropFilenames = null;
                    Point[] backdropPositions = null;
                    Point[] imagePositions = null;
                    Point[] eachSurImagePositions = null;
                    JTextPane[][] niftyOptionText = null;
                    Point[][] niftyPositions = null;
                    String[] niftyChoiceTitles = null;  
                    Point[] niftyGPositions = null;
                    int[] niftyOColor = null;
                    
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream ssF = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        surText = (JTextPane[]) ssF.readObject();
                        surQPositions = (Point[]) ssF.readObject();
                        surQFilenames = (String[]) ssF.readObject(); 
                        surQImages = (javax.media.jai.RenderedOp [])ssF.readObject();
                        surQImageBackups = (byte[][]) ssF.readObject();
                        surServePositions = (Point[]) ssF.readObject();
                        backdropFilenames = (String[]) ssF.readObject();
                        backdropPositions = (Point[]) ssF.readObject();
                        imagePositions = (Point[]) ssF.readObject();
                        eachSurImagePositions = (Point[]) ssF.readObject();
                        niftyOptionText = (JTextPane[][]) ssF.readObject();
                        niftyPositions = (Point[][]) ssF.readObject();
                        niftyChoiceTitles  = (String[]) ssF.readObject();  
                        niftyGPositions = (Point[]) ssF.readObject();
                        niftyOColor = (int[]) ssF.readObject();
                        noQuestions = surText.length;
                        ssF.close();
                    }
                    else {
                        XMLDecoder ssXMLFile = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        surText = (JTextPane[]) ssXMLFile.readObject();
                        surQPositions = (Point[]) ssXMLFile.readObject();
                        surQFilenames = (String[]) ssXMLFile.readObject(); 
                        surQImageBackups = (byte[][]) ssXMLFile.readObject();
                        surServePositions = (Point[]) ssXMLFile.readObject();
                        backdropFilenames = (String[]) ssXMLFile.readObject();
                        backdropPositions = (Point[]) ssXMLFile.readObject();
                        imagePositions = (Point[]) ssXMLFile.readObject();
                        eachSurImagePositions = (Point[]) ssXMLFile.readObject();
                        niftyOptionText = (JTextPane[][]) ssXMLFile.readObject();
                        niftyPositions = (Point[][]) ssXMLFile.readObject();
                        niftyChoiceTitles  = (String[]) ssXMLFile.readObject();  
                        niftyGPositions = (Point[]) ssXMLFile.readObject();
                        niftyOColor = (int[]) ssXMLFile.readObject();
                        noQuestions = surText.length;
                        ssXMLFile.close();
                    }              
                        fullTestDetails = fullTestDetails+noQuestions+" survey items defined.\n";

                        CheckTP.setText(fullTestDetails);
                        // On success the survey and album sections also report the test as opened
                        // in the status line.
                        ErrorMessage.setText(TestNameField.getText()+" opened.");
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }
            }
            else {
                fullTestDetails = fullTestDetails+"WARNING:  No survey items defined.\n";
            }
        }
        
/**Show Album file and questions if .abm or .cus. */
        if (testType.equals(".abm") || testType.equals(".cus")) {
            fileType = ".abm";
            testFile = new File(DirName, TestNameField.getText()+".abi");   
            testXMLFile = new File(DirName, TestNameField.getText()+".abm");
        
            if ((testFile.exists() && testFile.canRead()) || (testXMLFile.exists() && testXMLFile.canRead())) {
                
                try {
                
                    JTextPane[] sabText = null;
                    Point[] sabQPositions = null;
                    String[] sabQFilenames = null; 
                    javax.media.jai.RenderedOp [] sabQImages = null;
                    byte[][] sabQImageBackups = null;
                    Point[] sabServePositions = null;
                    String[] backdropFilenames = null;
                    Point[] backdropPositions = null;
                    String[] imageFilenames = null;
                    Point[] imagePositions = null;
                    String[] sChoiceTitles = null;  
                    Point[] sGridPositions = null;
                    
                    // Uses .abm or .abi file.
                    if (testFile.exists() && testFile.canRead()) {
                        ObjectInputStream sabF = new TestFileObjectInputStream(new
                        BufferedInputStream(new FileInputStream(testFile)));

                        sabText = (JTextPane[]) sabF.readObject();
                        sabQPositions = (Point[]) sabF.readObject();
                        sabQFilenames = (String[]) sabF.readObject(); 
                        sabQImages = (javax.media.jai.RenderedOp [])sabF.readObject();
                        sabQImageBackups = (byte[][]) sabF.readObject();
                        sabServePositions = (Point[]) sabF.readObject();
                        backdropFilenames = (String[]) sabF.readObject();
                        backdropPositions = (Point[]) sabF.readObject();
                        imageFilenames = (String[]) sabF.readObject();
                        imagePositions = (Point[]) sabF.readObject();
                        sChoiceTitles  = (String[]) sabF.readObject(); 
                        sGridPositions = (Point[]) sabF.readObject();
                        noQuestions = sabText.length;
                        sabF.close();
                    }
                    else {
                        XMLDecoder sabXMLFile = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(testXMLFile)));

                        sabText = (JTextPane[]) sabXMLFile.readObject();
                        sabQPositions = (Point[]) sabXMLFile.readObject();
                        sabQFilenames = (String[]) sabXMLFile.readObject(); 
                        sabQImageBackups = (byte[][]) sabXMLFile.readObject();
                        sabServePositions = (Point[]) sabXMLFile.readObject();
                        backdropFilenames = (String[]) sabXMLFile.readObject();
                        backdropPositions = (Point[]) sabXMLFile.readObject();
                        imageFilenames = (String[]) sabXMLFile.readObject();
                        imagePositions = (Point[]) sabXMLFile.readObject();
                        sChoiceTitles  = (String[]) sabXMLFile.readObject(); 
                        sGridPositions = (Point[]) sabXMLFile.readObject();
                        noQuestions = sabText.length;
                        sabXMLFile.close();
                    }
                    fullTestDetails = fullTestDetails+noQuestions+" album items defined.\n";
                    CheckTP.setText(fullTestDetails);
                    ErrorMessage.setText(TestNameField.getText()+" opened.");
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file "+testFile.getName()+". "+ex);
                    this.getToolkit().beep();
                }

            }
            else {
                fullTestDetails = fullTestDetails+"WARNING:  No album items defined.\n";
            }
        }
        
        // Distribution totals are read only when the checkbox is ticked; otherwise DistTP keeps
        // its earlier text.
        if (includeDistribution) {
            //Report this test's distribution totals.
            String test = getClass().getResource("/MortarIcon.gif").getPath();
            // The application's folder is derived from where the MortarIcon.gif resource was
            // loaded. For a jar, URL.getPath() gives text like
            // "file:/apps/TestKit.jar!/MortarIcon.gif". The "file:" branch keeps
            // "/apps/TestKit.jar!", and the jar suffix is replaced to give "/apps/TestKit", so the
            // ".dst" file is sought in "/apps/TestKit/Installation".
            String absolutePath;
            String subPath;
            if (test.startsWith("jar:file:")){
                absolutePath = test.substring(10,test.indexOf("/MortarIcon.gif"));
            }
            else if (test.startsWith("file:")) {
                absolutePath = test.substring(5,test.indexOf("/MortarIcon.gif"));
            }
            else {
                // When classes load from a plain directory, the path is cut at the resource name:
                // "/build/classes/MortarIcon.gif" gives "/build/classes".
                absolutePath = test.substring(0,test.indexOf("/MortarIcon.gif"));
            }
            if (absolutePath.endsWith("/TestKit.jar!")){
                subPath = absolutePath.substring(0,absolutePath.indexOf("/TestKit.jar!"))+"/TestKit";
            }
            else 
                subPath = absolutePath;
            String distDir = subPath+"/Installation";    //Directory containing distribution file.
            File distributionFile = new File(distDir, TestNameField.getText()+".dst");              
            // Without a readable ".dst" file the test is reported as not distributed.
            if (distributionFile.exists() && distributionFile.canRead()) {
                //Read this test's distributions, which could include more than 
                //one organization.
                try{
                    // Totals restart at zero for each check so repeated checks do not accumulate.
                    totalDistributed = 0;
                    totalReturned = 0;
                    RandomAccessFile dif = new RandomAccessFile(distributionFile,"rw");
                    DataInputStream dis = new DataInputStream(new BufferedInputStream
                        (new FileInputStream(distributionFile)));
                    // Records are read until the stream reports nothing left. Each holds, in
                    // order, three UTF strings, an int of runs distributed, a UTF string, an int
                    // of runs returned, two booleans and a final UTF string. Two records with 10
                    // and 5 runs distributed and 2 and 0 returned give totals of 15 and 2.
                    while (dis.available() > 0) {
                        InstallTo = dis.readUTF();
                        Destination = dis.readUTF();
                        DateDistributed = dis.readUTF();
                        RunsDistributed = dis.readInt();
                        DateReturned = dis.readUTF();
                        RunsReturned = dis.readInt();
                        Created = dis.readBoolean();
                        Installed = dis.readBoolean();
                        Executable = dis.readUTF();
                        totalDistributed = totalDistributed + RunsDistributed;
                        totalReturned = totalReturned + RunsReturned;
                    }
                    dis.close();
                    DistTP.setText("Total distributed:  "+totalDistributed+"\nTotal returned:  "+totalReturned);
                }
                catch(IOException e){
                    // A truncated record raises EOFException, which is an IOException, so the
                    // check ends here with a message.
                    ErrorMessage.setText("Error accessing "+distributionFile+" "+e);
                    return;
                }
            }
            else 
                DistTP.setText(""+TestNameField.getText()+" has not been distributed.");
        }
        //Reset cursor.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_CheckButtonActionPerformed

    private void LookinComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LookinComboActionPerformed
        ErrorMessage.setText("");
        // Index 0 is the header item and -1 means no selection. Both occur while listDirectory or
        // the roots listing rebuilds the combo, which can fire this handler, so they are ignored.
        if (LookinCombo.getSelectedIndex() < 1)
            return;
        CheckTP.setText("");
        StatusTP.setText("");        
        DistTP.setText("");
        // Get current item(file name or Folder) and open the file. 
        // If folder, then list files.
        String item = LookinCombo.getSelectedItem().toString();
        File newFile = null;
        // Listing entries are names relative to currentDir, while root entries are absolute paths;
        // the flag is cleared once a root has been used.
        if (!atRoot) {
            newFile = new File(currentDir, item);
        }
        else {
            newFile = new File(item);
            atRoot = false;
        }
        String dir = newFile.getAbsolutePath();
        // Change directory.
        if (newFile.isDirectory()) {
            // Choosing a directory only moves the listing there; the test fields stay as they
            // were.
            DirNameField.setText(dir);
            listDirectory(dir);
        } 
        else {
            // File entries carry no extension, so the name shown is the bare test name, such as
            // "exam1" for "exam1.psw".
            TestNameField.setText(newFile.getName());
            
            //A test file has been chosen. Read the password props.
            DirName = currentDir.getPath();
            // Adds the ".psw" extension back to the bare name to reach the settings file.
            File inFile = new File(DirName, TestNameField.getText()+".psw");
            //Read the test type, then the passwords and flags.
            try{
                // The read order must match getTotalAllocated and the file itself: test type
                // string, test password, test and practice times as longs, two more passwords,
                // four ints, a boolean and the installation directory string.
                ObjectInputStream ois = new TestFileObjectInputStream(new FileInputStream(inFile));
                testType = (String) ois.readObject();
                TestPassField = (char[]) ois.readObject();
                testTime = ois.readLong();
                practiceTime = ois.readLong();
                TestTimePField = (char[]) ois.readObject();        
                PracTimePField = (char[]) ois.readObject();    
                defaultRuns = ois.readInt();  
                totalInstalled = ois.readInt();  
                totalAllocated = ois.readInt();
                totalQuestions = ois.readInt();
                basePsw = ois.readBoolean();
                installDir = (String) ois.readObject();
        
                ois.close();
                // A newly chosen test stays locked until its password is entered.
                CheckButton.setEnabled(false);
                passwordEntered = false;
            }
            catch(Exception e){
                // If a read fails partway, the fields read before the failure keep their new
                // values and the rest keep their previous ones.
                ErrorMessage.setText("Error accessing file: "+inFile+" "+e);
                this.getToolkit().beep();
                return;
            }
            ErrorMessage.setText("Enter test password.");
            this.getToolkit().beep();
            PasswordField.requestFocus();
        }
    }//GEN-LAST:event_LookinComboActionPerformed

    //Set up help messages from JavaHelp
    protected void createHelp() {
        // Locates the help set through this class's loader and binds the help key on this frame's
        // root pane to the "Check Test Status" topic. Any failure is printed and leaves help
        // unbound.
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL url = javax.help.HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new javax.help.HelpSet(cl, url);
            //Create a HelpBroker object
            m_hb = m_hs.createHelpBroker();
             //Enable help key
            m_hb.enableHelpKey(getRootPane(), "Check Test Status", m_hs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the content at the size of the container holding this frame by moving the content pane
     * into the fullSize JFrame at the origin, while the internal frame is hidden. getParent() must
     * be non-null, so this needs the frame to have been added to a container. Iconifying the
     * JFrame moves the content pane back and shows the internal frame again; closing it disposes
     * both.
     */
    public void setMaximum(boolean maxmin){
        Dimension size = getParent().getSize();
        int pw = size.getSize().width;
        int ph = size.getSize().height;
        int px = 0;
        int py = 0;
        this.setVisible(false);

        //Rebuild frame and add back internal frame.
        fullSize.setBounds(px,py,pw,ph);
        fullSize.setIconImage(new ImageIcon(getClass().getResource("/StatusIcon.gif")).getImage());
        fullSize.setResizable(true);
        // A component can have only one parent, so moving the content pane here leaves the
        // internal frame without it until windowIconified puts it back.
        fullSize.setContentPane(this.getContentPane());
        fullSize.addWindowListener(
            new WindowListener(){
                // Setting the viewport view again makes the report pane lay out in the new window.
                public void windowOpened(WindowEvent ev) {
                    //Refresh screen.
                    CheckSP.setViewportView(CheckTP);
                }

                public void windowClosing(WindowEvent ev) {
                }

                // Closing the top-level window ends the internal frame as well.
                public void windowClosed(WindowEvent ev) {
                    fullSize.dispose();
                    me.dispose();
                }
                // Iconifying acts as a restore: the content pane returns to the internal frame,
                // which becomes visible again.
                public void windowIconified(WindowEvent ev) {
                    fullSize.setVisible(false);
                    me.setVisible(false);
                    me.setContentPane(fullSize.getContentPane());
                    me.setVisible(true);
                }

                public void windowDeiconified(WindowEvent ev) {
                }
                public void windowActivated(WindowEvent ev){}
                public void windowDeactivated(WindowEvent ev){}
            }
        );
        fullSize.setVisible(true);
    }
    
    /**
     * Reloads the ".psw" settings when the file exists and is readable, maps testType to a display
     * name, rebuilds fullTestDetails as the settings summary and returns the runs-used count. When
     * the file is missing or unreadable, the fields keep their previous values and the summary is
     * built from them.
     */
    public int getTotalAllocated(){
        //Read Password Properties File.
        File inFile = new File(DirName, TestNameField.getText()+".psw");
        if (inFile.exists() && inFile.canRead()) {
            try{
                ObjectInputStream ois = new TestFileObjectInputStream(new FileInputStream(inFile));
                testType = (String) ois.readObject();
                TestPassField = (char[]) ois.readObject();
                testTime = ois.readLong();
                practiceTime = ois.readLong();
                TestTimePField = (char[]) ois.readObject();        
                PracTimePField = (char[]) ois.readObject();
                defaultRuns = ois.readInt();
                totalInstalled = ois.readInt();
                totalAllocated = ois.readInt();
                totalQuestions = ois.readInt();
                basePsw = ois.readBoolean();
                installDir = (String) ois.readObject();
                ois.close();
            }
            catch(Exception e){
                ErrorMessage.setText("Error accessing file: "+inFile+" "+e);
                this.getToolkit().beep();
            }
        }
        // ".elt" is special-cased because its second letter, E, would otherwise select Exam. Other
        // types map by their second letter in upper case: ".exm" to E, ".svy" to S, ".abm" to A,
        // ".qit" to Q, ".cus" to C, and anything else to Undefined. A testType shorter than two
        // characters throws here.
        if (testType.equals(".elt"))
            switchType ='L';
        else
            switchType = testType.toUpperCase().charAt(1);
        
        switch (switchType) {
            case 'E': fullTestType = "Exam";
                break;
            case 'S': fullTestType = "Survey";
                break;
            case 'L': fullTestType = "Election";
                break;
            case 'A': fullTestType = "Album";
                break;
            case 'Q': fullTestType = "Qualitative";
                break;
            case 'C': fullTestType = "Custom";
                break;
            default: fullTestType = "Undefined";
                break;
        }
        fullTestDetails = "Test type: "+fullTestType+"\n";
        // A password counts as not set when it is null or equal to the characters of
        // dummyPassword. Because isPasswordCorrect sets passwordEntered on any match, these
        // display checks can set that flag as well.
        if (TestPassField == null || isPasswordCorrect(TestPassField,dummyPassword.getPassword()))
            fullTestDetails = fullTestDetails+"Maintenance password set: NO\n";
        else
            fullTestDetails = fullTestDetails+"Maintenance password set:  YES\n";
       
        if (testTime > 0L) {
            // With a zone offset of 3,600,000 ms and no daylight offset, a stored testTime of
            // 5,400,000 gives (5,400,000 - 3,600,000) / 60000 = 30 minutes; long division drops
            // any remaining seconds.
            fullTestDetails = fullTestDetails+"Test time: "+(testTime - ((long)t_lastDate.getTime())) / 60000+" minutes.\n";
        }
        if (practiceTime > 0L) {
            fullTestDetails = fullTestDetails+"Practice time: "+(practiceTime - ((long)p_lastDate.getTime())) / 60000+" minutes.\n";
        }
        if (TestTimePField == null || isPasswordCorrect(TestTimePField,dummyPassword.getPassword()))
            fullTestDetails = fullTestDetails+"Test password set: NO\n";
        else
            fullTestDetails = fullTestDetails+"Test password set:  YES\n";
        
        if (PracTimePField == null || isPasswordCorrect(PracTimePField,dummyPassword.getPassword()))
            fullTestDetails = fullTestDetails+"Practice password set: NO\n";
        else
            fullTestDetails = fullTestDetails+"Practice password set:  YES\n";
        
        // The default runs line appears only for a positive value; installed and used runs are
        // always listed.
        if (defaultRuns > 0)
            fullTestDetails = fullTestDetails+"Default runs: "+defaultRuns+"\n";
        fullTestDetails = fullTestDetails+"Total runs installed: "+totalInstalled+"\n";
        fullTestDetails = fullTestDetails+"Runs used: "+totalAllocated;
        
        return totalAllocated;
    }
    
    // Display filtered directory listing.
    public void listDirectory(String dirName) {
        // Lists ".psw" files and subdirectories through filter. A path that is not a readable
        // directory makes File.list return null, which becomes an empty listing, so only the
        // header item appears.
        File dir1 = new File(dirName);
        files = dir1.list(filter);
        if (files == null) files = new String[0];
        // Sort the listing for display in the LookinCombo list.
        Sorter.sort(files);
        // Updated so that later combo choices resolve against this directory.
        currentDir = dir1;
        ErrorMessage.setText("");
        LookinCombo.removeAllItems();
        // The header sits at index 0, which LookinComboActionPerformed ignores.
        LookinCombo.addItem("Current Directory");
        for (int i = 0; i < files.length; i++) {
            // Files are listed without their extension, directories as they are.
            File fi = new File(currentDir, files[i]);
            // Files lose everything from their last dot, so "exam1.psw" shows as "exam1".
            // Directories keep their full names even when they contain dots, since only isFile
            // entries are trimmed.
            if (fi.isFile()){
                LookinCombo.addItem(files[i].substring(0, files[i].lastIndexOf("."))); 
            }
            else
                LookinCombo.addItem(files[i]); 
        }
        //If there are no files in the directory, then add a message.
        if (LookinCombo.getItemCount() == 0) {
            ErrorMessage.setText("No test files found in this directory.");
        }
    }
    
    // Function to check password match
    private boolean isPasswordCorrect(char[] input,char[] input2) {
        // Returns true only for arrays of equal length with identical characters, stopping at the
        // first difference; a match also sets passwordEntered. Both arguments must be non-null,
        // which is why callers test the stored array for null first.
        boolean isCorrect = true;
        if (input.length != input2.length) {
            isCorrect = false;
        } else {
            for (int i = 0;i < input.length;i++) {
                if (input[i] != input2[i]) {
                    isCorrect = false;
                    break;
                }
            }
        }
        if (isCorrect)
            passwordEntered = true;
        return isCorrect;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel TestNameLabel;
    /**
     * Shows the settings summary built by getTotalAllocated.
     */
    private javax.swing.JTextPane StatusTP;
    /**
     * Status line that most handlers clear first; each new message replaces the previous one.
     */
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JTextPane DistTP;
    private javax.swing.JLabel LookinComboLabel;
    /**
     * Item 0 is a header in both listings built here; the items after it are File objects for
     * roots or name strings for a directory listing.
     */
    private javax.swing.JComboBox LookinCombo;
    private javax.swing.JSplitPane LeftSideSP;
    private javax.swing.JSplitPane CentreSplitPane;
    private javax.swing.JScrollPane DistSP;
    /**
     * Shows the report built by the Check handler.
     */
    private javax.swing.JTextPane CheckTP;
    private javax.swing.JTextField DirNameField;
    private javax.swing.JScrollPane StatusSP;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JButton FindButton;
    private javax.swing.JCheckBox DistributionCB;
    private javax.swing.JButton CheckButton;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JButton UpDirButton;
    private javax.swing.JScrollPane CheckSP;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JButton CancelButton;
    private javax.swing.JPasswordField PasswordField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel PasswordLabel;
    // End of variables declaration//GEN-END:variables
    
}
