package TestKit;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledEditorKit;
import java.awt.BorderLayout;
import javax.swing.SwingConstants;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.AttributeSet;
import java.awt.event.ContainerEvent;
import java.awt.AWTException;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.awt.datatransfer.StringSelection;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.StyleConstants;

/**
* The user interface for TestKit.  This is the top level of the program and
* controls the operation of all TestKit tools.
*/
public class TestKitFrame extends JFrame {
    
    /**
     * Static, and replaced by every child screen's differentPath event. It starts as the projects
     * folder, then takes the saved path from TKuserProps.
     */
    public static String defaultPath;
    public String defaultTestName ="";
    public boolean runWiz = false;
    public String testType ="";
    public boolean passwordEntered = false;
    Hashtable actions;
    String lastEmail = "";
    File TKuserProps;
    /**
     * Starts true. readTKuserProps replaces it with the stored value.
     */
    private boolean trialVersion = true;
    /**
     * Never reassigned in this class. readTKuserProps compares trialVersion against it.
     */
    private boolean origVersion = true;
    File trial;
    private Date installDate;
    Calendar trial_calendar;
   String TESTKIT_DIR;
  
    /**
     * A non-final static field is ignored by Java serialization. This one only holds the value
     * read from TKuserProps.
     */
    private static long serialVersionUID;

    protected transient DefaultStyledDocument m_doc;
	protected transient Document undoDoc;
    
    protected JTextComponent m_monitor;

    /**
     * -1 means no selection has been saved yet.
     */
    protected int m_xStart = -1;
    protected int m_xFinish = -1;

    protected transient StyleContext m_context;
    protected transient StyledEditorKit m_kit;

    /**
     * Set while showAttributes reads attributes, so setAttributeSet ignores calls made in the
     * meantime.
     */
    protected boolean m_skipUpdate;

    protected String[] m_fontNames;
    protected String[] m_fontSizes;
    protected MutableAttributeSet m_attributes;
    protected FontDialog m_fontDialog;
    protected FindDialog m_findDialog;
    protected ParagraphFrame m_paragraphDialog;
    protected ColourDialog m_colorDialog;
    Frame m_helpFrame = null;
    
    /**
     * Starts as an unattached frame, so it is not null before the first screen opens.
     * getSelectedFrame can still set it to null later.
     */
    JInternalFrame currentFrame = new JInternalFrame();
    
    public String selection = new String();
    /**
     * Holds the answer from whichever child screen reported last. The close handlers treat 0
     * (JOptionPane.YES_OPTION and OK_OPTION) as accepted.
     */
    public int proceedAnswer;
    /**
     * True once a test has been opened or created and the View menu is showing. It is passed to
     * SaveTest and DeleteTest.
     */
    public boolean testOpened = false;
    
    CaretListener lst = new CaretListener() {
        public void caretUpdate(CaretEvent e) {
            showAttributes(e.getDot());
        }
    };

    // Restores the selection that was active when the monitor lost focus
    FocusListener flst = new FocusListener() {
        public void focusGained(FocusEvent e) {
            // Nothing is restored until focusLost has saved a selection at least once.
            if (m_xStart >= 0 && m_xFinish >= 0)

                if (m_monitor.getCaretPosition() == m_xStart) {
                    m_monitor.setCaretPosition(m_xFinish);
                    m_monitor.moveCaretPosition(m_xStart);
                   
                }
                else {
                    m_monitor.select(m_xStart, m_xFinish);
                   
                }
        }
        // Saves the selection so that focusGained and setAttributeSet can still use it after a
        // dialog has taken focus.
        public void focusLost(FocusEvent e) {
            m_xStart = m_monitor.getSelectionStart();
            m_xFinish = m_monitor.getSelectionEnd();
        }
    };

    protected class MyDocumentListener implements DocumentListener {
      public void insertUpdate(DocumentEvent e) {
        displayEditInfo(e);
      }

      public void removeUpdate(DocumentEvent e) {
        displayEditInfo(e);
      }

      public void changedUpdate(DocumentEvent e) {
        displayEditInfo(e);
      }

      private void displayEditInfo(DocumentEvent e) {
        Document doc = e.getDocument();
        int changeLength = e.getLength();
      }
    }
    
    private JToolBar FileTB;
    private JToggleButton RunBatteryButton;
    private JSeparator jSeparator2;
    private JMenu FileMenu;
    private JMenu ViewMenu;
    private JToggleButton OpenButton;
    private JMenuItem ElectionItem;
    private JToggleButton HintButton;
    private JMenu HelpMenu;
    private JMenuItem ManualEntryItem;
    private JToggleButton TestDetailsButton;
    private JMenuItem DeleteTest;
    private JToggleButton ConvertButton;
    private JMenuItem EnterAnswers;
    private JToggleButton AlbumButton;
    private JScrollPane DeskTopSP;
    private JToggleButton ManualButton;
    private JMenuItem RunTestBattery;
    private JSeparator jSeparator10;
    private JSeparator jSeparator19;
    private JButton CalculateButton;
    private JToggleButton DeleteButton;
    private JMenuItem SaveTest;
    private JMenuItem Wizard;
    private JMenuItem RedoEdit;
    private JSeparator jSeparator23;
    private JToggleButton BiogButton;
    private JSeparator jSeparator9;
    private JMenuItem BiogDetailsItem;
    private JToolBar ManageTB;
    private JMenuItem TestBatteryItem;
    private JMenuItem Histograms;
    private JToggleButton TimeButton;
    private JPanel SouthPanel;
    private JMenuItem TestSecurity;
    private JToolBar HelpTB;
    private JToggleButton TitleButton;
    private JSeparator jSeparator3;
    private JCheckBoxMenuItem LogFileCB;
    private JToggleButton ViewTestButton;
    private JMenuItem ExamItem;
    private JToggleButton SelectAllButton;
    private JCheckBoxMenuItem DisplayHints;
    private JToggleButton CheckStatusButton;
    private JToggleButton FontButton;
    private JMenuItem ConvertEdit;
    private JMenuItem PrintTest;
    private JMenuItem ExtractFileEdit;
    private JToggleButton AnswersButton;
    private JDesktopPane TestKitWorkSpace;
    private JMenuItem MailSupport;
    private JMenuItem ExportItem;
    private JMenuItem ImportItem;
    private JToggleButton DefineItemButton;
    private JToggleButton UndoButton;
    private JToggleButton FindButton;
    private JMenuItem FindEdit;
    private JSeparator jSeparator28;
    private JToggleButton RedoButton;
    private JToolBar ViewTB;
    private JMenuItem HelpAbout;
    private JPanel WestPanel;
    private JButton NormButton;
    private JMenuItem SetTestType;
    private JMenuItem SampleStats;
    private JMenuItem OpenTest;
    private JMenuBar MainMenu;
    private JToggleButton CutButton;
    private JSeparator jSeparator18;
    private JToggleButton SecurityButton;
    private JMenu DefineItem;
    private JMenuItem ColourEdit;
    private JMenuItem RestoreArchiveItem;
    private JToggleButton WizardButton;
    private JMenu ManageMenu;
    private JSeparator jSeparator14;
    private JMenuItem ViewTestDetails;
    private JMenuItem Allocate;
    private JSeparator jSeparator4;
    private JPanel CentrePanel;
    private JMenuItem BuildPreviousItem;
    private JMenuItem PasteEdit;
    private JSeparator jSeparator12;
    private JToggleButton SurveyButton;
    private JSeparator jSeparator5;
    private JMenuItem ExitItem;
    private JSeparator jSeparator11;
    private JToolBar AnalyseTB;
    private JMenuItem PracticeItem;
    private JMenuItem SelectAllEdit;
    private JToggleButton PrintButton;
    private JToggleButton ElectionButton;
    private JToggleButton CopyButton;
    private JMenuItem DefineTest;
    private JMenuItem DefineTextEdit;
    private JButton SampleButton;
    private JToggleButton QuantButton;
    private JSeparator jSeparator15;
    private JSeparator jSeparator21;
    private JMenu AnalyzeMenu;
    private JMenu EditMenu;
    private JToggleButton ColourButton;
    private JToolBar BuildTB;
    private JMenuItem GetStart;
    private JSeparator jSeparator7;
    private JPanel EastPanel;
    private JToggleButton TutorButton;
    private JMenuItem UndoEdit;
    private JMenuItem CheckInstall;
    private JMenuItem HelpDocumentation;
    private JTextArea HintText;
    private JToggleButton MailButton;
    private JMenuItem MergeDatabasesItem;
    private JMenuItem Calculate;
    private JSeparator jSeparator26;
    private JSeparator jSeparator16;
    private JButton AllocateButton;
    private JToggleButton MarkQualButton;
    private JToggleButton ExtractButton;
    private JToggleButton ExitButton;
    private JMenuItem MarkQualitativeItem;
    private JSeparator jSeparator6;
    JToggleButton RunButton;
    private JToggleButton ParagraphButton;
    private JMenuItem CutEdit;
    private JMenuItem ParagraphEdit;
    private JMenu BuildMenu;
    private JSeparator jSeparator27;
    private JMenuItem CheckStatusItem;
    private JSeparator jSeparator22;
    private JToggleButton BuildPreviousButton;
    private JMenuItem CopyEdit;
    private JToggleButton ReplaceButton;
    private JMenuItem AlbumItem;
    private JButton HistogramButton;
    private JToggleButton PasteButton;
    private JToggleButton InstallButton;
    private JToggleButton SaveButton;
    private JPanel ButtonsPanel;
    private JMenuItem HelpTutorial;
    private JSeparator jSeparator8;
    private JToggleButton PracticeButton;
    private JMenuItem ReplaceEdit;
    private JSeparator jSeparator1;
    private JToggleButton NewTestButton;
    private JToggleButton SetTypeButton;
    private JMenuItem TitlePageItem;
    private JToolBar EditTB;
    private JSeparator jSeparator25;
    private JMenuItem QualitativeItem;
    private JMenuItem Norms;
    private JToggleButton DocumentationButton;
    private JToggleButton MergeDatabasesButton;
    private JMenuItem RunTest;
    private JSeparator jSeparator24;
    private JMenuItem SurveyItem;
    private JToggleButton BatteryButton;
    private JMenuItem TestPreview;
    private JMenuItem NewTest;
    
    
    /**
     * Sets up the UI, finds the installation directory and runs the trial and signature checks,
     * any of which may end the program. It then hides the test menus and shows the splash.
     */
    public TestKitFrame(){
        try{
            // Set cross-platform Java L&F (also called "Metal")
        UIManager.setLookAndFeel(
            UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception e) {
        }
        // initComponents must run before the trial and settings checks, because those checks
        // report failures through HintText.
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
    
        String path = getClass().getResource("/TKSplash.gif").getPath();
        // A path such as "file:/opt/tk/TestKit.jar!/TKSplash.gif" takes the "file:" branch and
        // yields "/opt/tk/TestKit.jar!", which the check below turns into "/opt/tk/TestKit". A
        // plain path such as "/opt/tk/classes/TKSplash.gif" yields "/opt/tk/classes".
        if (path.startsWith("jar:file:"))
            defaultPath = path.substring(10, path.indexOf("/TKSplash.gif"));
        else
            if (path.startsWith("file:"))
            defaultPath = path.substring(5, path.indexOf("/TKSplash.gif"));
        else
            defaultPath = path.substring(0, path.indexOf("/TKSplash.gif"));
      
        // A jar named TestKit.jar or TestKitTrial.jar maps to a sibling directory called TestKit,
        // so "/opt/tk/TestKit.jar!" becomes "/opt/tk/TestKit". Any other jar name keeps its "!"
        // suffix.
        if (defaultPath.endsWith("/TestKit.jar!"))
            defaultPath = defaultPath.substring(0, defaultPath.indexOf("/TestKit.jar!"))+"/TestKit";
        if (defaultPath.endsWith("/TestKitTrial.jar!"))
        {
            defaultPath = defaultPath.substring(0, defaultPath.indexOf("/TestKitTrial.jar!"))+"/TestKit";
            trialVersion = true;
        }
        
        // Decode URL-escaped spaces ("%20") in the installation path
        StringBuffer s = new StringBuffer(defaultPath.length());
        // Only "%20" is decoded. defaultPath is rewritten inside the loop so that each escape
        // shrinks to one space, and the loop bound shrinks with it. For "/a%20b", "/a" is
        // appended, then at i=2 a space is appended and defaultPath becomes "/a b", then i=3 picks
        // up "b", giving "/a b". Each later "%20" is found by indexOf on the already shortened
        // string, so several escapes are replaced in turn.
        for (int i=0; i<defaultPath.length(); i++)
        {
            if (i==defaultPath.indexOf("%20"))
            {
                s.append(' ');
                defaultPath = s.toString() + defaultPath.substring(i+3);
            }
            else
                s.append(defaultPath.charAt(i));
        }
        // TESTKIT_DIR is the decoded installation directory. TKuserProps, the trial marker and the
        // Installation folder all live under it.
        TESTKIT_DIR = s.toString();
        
        File temp = new File(TESTKIT_DIR + "/TestKitProjects");
        // The projects folder is only the starting value. readTKuserProps below may replace it
        // with the path saved on the last exit.
        defaultPath = TESTKIT_DIR +"/TestKitProjects";
        
        // trialVersion still holds its initial true value here. Only readTKuserProps, called
        // further down, can change it.
        if (trialVersion) {
            trial = new File(TESTKIT_DIR, "trial");
        }
        
        // There are three start-up cases. If the trial marker and the projects folder both exist,
        // a fresh TKuserProps is written (installDate is set now) and the marker is removed when
        // the JVM exits normally, so this branch is not taken again. If there is no projects
        // folder, it is created, and a trial that already has TKuserProps exits instead of writing
        // a new one. Otherwise the stored settings are read and the trial period is checked.
        if (trialVersion && trial.exists() && temp.exists())
        {
            writeTKuserProps();
            trial.deleteOnExit();
        }
        else if (!temp.exists())
        { 
            temp.mkdirs();
            // The else below belongs to the inner if. A trial with no TKuserProps writes one; a
            // non-trial start writes nothing here.
            if (trialVersion)
                if (new File(TESTKIT_DIR, "TKuserProps").exists())
                {
                    JOptionPane.showMessageDialog(this, "Invalid trial version.  Program exiting.\n",
                    "TestKit", JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                    
                }
                else
                    writeTKuserProps();                    
        }
        else
        {
            // readTKuserProps may end the program. It also sets installDate from the file, and the
            // expiry check below uses that value.
            readTKuserProps();
            if (trialVersion)
            {
                // The trial period lasts 30 days from the install date
                Calendar trialEndDate = Calendar.getInstance();
                trialEndDate.setTime(installDate);
                // The trial ends 30 calendar days after installDate, at the same time of day it
                // was installed.
                trialEndDate.add(Calendar.DATE, 30);
                Date endDate = trialEndDate.getTime();
                Date date_and_time = new Date();
                if (date_and_time.after(endDate) && trialVersion)
                {
                    JOptionPane.showMessageDialog(this, "Trial version has expired.\n",
                    "TestKit", JOptionPane.INFORMATION_MESSAGE);
                    System.exit(0);
                }
                else
                    JOptionPane.showMessageDialog(this, "Trial version has "+
                    (endDate.getTime()-date_and_time.getTime())/(86400000L)+" days to expiration.\n", 
                    "TestKit", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        FileMenu.setMnemonic('F');
        EditMenu.setMnemonic('E');
        ViewMenu.setMnemonic('V');
        BuildMenu.setMnemonic('B');
        ManageMenu.setMnemonic('M');
        AnalyzeMenu.setMnemonic('A');
        HelpMenu.setMnemonic('H');
        // Until a test is opened or created, only File and Help are visible. The OpenTest and
        // NewTest close handlers reveal the rest.
        EditMenu.setVisible(false);
        EditTB.setVisible(false);
        ViewMenu.setVisible(false);
        ViewTB.setVisible(false);
        BuildMenu.setVisible(false);
        BuildTB.setVisible(false);
        ManageMenu.setVisible(false);
        ManageTB.setVisible(false);
        AnalyzeMenu.setVisible(false);
        AnalyseTB.setVisible(false);
		
        // One styled document is shared by every text-format operation. The font and paragraph
        // handlers load the target component's text into it.
        m_context = new StyleContext();
        m_doc = new DefaultStyledDocument(m_context);
        m_doc.addDocumentListener(new MyDocumentListener());

        CutEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        PasteEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_P, ActionEvent.CTRL_MASK));
        FindEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_F, ActionEvent.CTRL_MASK));
        ReplaceEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        UndoEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_U, ActionEvent.CTRL_MASK));
        RedoEdit.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		 
        TestKitWorkSpace.setPreferredSize(new Dimension(700, 500));
        TestKitWorkSpace.setBackground(new Color(255, 255, 240));
        pack();
        
        // The splash blocks this constructor for about 10 seconds. main calls show() on the frame
        // only after the constructor returns.
        new TestKitFrame.TKSplashTest(this);
    }

	/**
	 * Builds all toolbars and menus. Each toolbar button and its matching menu item call the same
	 * handler. Toolbar buttons are toggles that stay selected after a click until the handler or
	 * its screen's close listener clears them.
	 */
	private void initComponents() {

        ButtonsPanel = new JPanel();
        FileTB = new JToolBar();
        WizardButton = new JToggleButton();
        NewTestButton = new JToggleButton();
        OpenButton = new JToggleButton();
        SaveButton = new JToggleButton();
        DeleteButton = new JToggleButton();
        PrintButton = new JToggleButton();
        MailButton = new JToggleButton();
        ExitButton = new JToggleButton();
        EditTB = new JToolBar();
        CutButton = new JToggleButton();
        PasteButton = new JToggleButton();
        CopyButton = new JToggleButton();
        UndoButton = new JToggleButton();
        RedoButton = new JToggleButton();
        FindButton = new JToggleButton();
        ReplaceButton = new JToggleButton();
        FontButton = new JToggleButton();
        ParagraphButton = new JToggleButton();
        ColourButton = new JToggleButton();
        ExtractButton = new JToggleButton();
        ConvertButton = new JToggleButton();
        SelectAllButton = new JToggleButton();
        ViewTB = new JToolBar();
        ViewTestButton = new JToggleButton();
        RunButton = new JToggleButton();
        TestDetailsButton = new JToggleButton();
        RunBatteryButton = new JToggleButton();
        BuildTB = new JToolBar();
        BuildPreviousButton = new JToggleButton();
        SetTypeButton = new JToggleButton();
        TimeButton = new JToggleButton();
        TitleButton = new JToggleButton();
        BiogButton = new JToggleButton();
        PracticeButton = new JToggleButton();
        DefineItemButton = new JToggleButton();
        SurveyButton = new JToggleButton();
        ElectionButton = new JToggleButton();
        AlbumButton = new JToggleButton();
        QuantButton = new JToggleButton();
        AnswersButton = new JToggleButton();
        ManageTB = new JToolBar();
        BatteryButton = new JToggleButton();
        SecurityButton = new JToggleButton();
        CheckStatusButton = new JToggleButton();
        InstallButton = new JToggleButton();
        MergeDatabasesButton = new JToggleButton();
        ManualButton = new JToggleButton();
        MarkQualButton = new JToggleButton();
        AnalyseTB = new JToolBar();
        CalculateButton = new JButton();
        NormButton = new JButton();
        HistogramButton = new JButton();
        SampleButton = new JButton();
        AllocateButton = new JButton();
        HelpTB = new JToolBar();
        DocumentationButton = new JToggleButton();
        HintButton = new JToggleButton();
        TutorButton = new JToggleButton();
        WestPanel = new JPanel();
        HintText = new JTextArea();
        CentrePanel = new JPanel();
        DeskTopSP = new JScrollPane();
        TestKitWorkSpace = new JDesktopPane();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        MainMenu = new JMenuBar();
        FileMenu = new JMenu();
        NewTest = new JMenuItem();
        jSeparator24 = new JSeparator();
        OpenTest = new JMenuItem();
        SaveTest = new JMenuItem();
        ExportItem = new JMenuItem();
        ImportItem = new JMenuItem();
        DeleteTest = new JMenuItem();
        jSeparator1 = new JSeparator();
        PrintTest = new JMenuItem();
        jSeparator2 = new JSeparator();
        MailSupport = new JMenuItem();
        jSeparator3 = new JSeparator();
        ExitItem = new JMenuItem();
        EditMenu = new JMenu();
        CutEdit = new JMenuItem();
        PasteEdit = new JMenuItem();
        jSeparator4 = new JSeparator();
        CopyEdit = new JMenuItem();
        jSeparator5 = new JSeparator();
        UndoEdit = new JMenuItem();
        RedoEdit = new JMenuItem();
        jSeparator7 = new JSeparator();
        FindEdit = new JMenuItem();
        ReplaceEdit = new JMenuItem();
        jSeparator8 = new JSeparator();
        DefineTextEdit = new JMenuItem();
        ParagraphEdit = new JMenuItem();
        ColourEdit = new JMenuItem();
        jSeparator9 = new JSeparator();
        ExtractFileEdit = new JMenuItem();
        jSeparator10 = new JSeparator();
        ConvertEdit = new JMenuItem();
        SelectAllEdit = new JMenuItem();
        ViewMenu = new JMenu();
        TestPreview = new JMenuItem();
        ViewTestDetails = new JMenuItem();
        jSeparator12 = new JSeparator();
        RunTest = new JMenuItem();
        RunTestBattery = new JMenuItem();
        BuildMenu = new JMenu();
        DefineItem = new JMenu();
        TitlePageItem = new JMenuItem();
        jSeparator25 = new JSeparator();
        BiogDetailsItem = new JMenuItem();
        jSeparator26 = new JSeparator();
        PracticeItem = new JMenuItem();
        ExamItem = new JMenuItem();
        jSeparator27 = new JSeparator();
        SurveyItem = new JMenuItem();
        ElectionItem = new JMenuItem();
        jSeparator28 = new JSeparator();
        AlbumItem = new JMenuItem();
        QualitativeItem = new JMenuItem();
        jSeparator14 = new JSeparator();
        DefineTest = new JMenuItem();
        EnterAnswers = new JMenuItem();
        jSeparator15 = new JSeparator();
        SetTestType = new JMenuItem();
        jSeparator16 = new JSeparator();
        BuildPreviousItem = new JMenuItem();
        Wizard = new JMenuItem();
        ManageMenu = new JMenu();
        TestBatteryItem = new JMenuItem();
        jSeparator18 = new JSeparator();
        TestSecurity = new JMenuItem();
        CheckStatusItem = new JMenuItem();
        jSeparator19 = new JSeparator();
        CheckInstall = new JMenuItem();
        MergeDatabasesItem = new JMenuItem();
        jSeparator21 = new JSeparator();
        ManualEntryItem = new JMenuItem();
        MarkQualitativeItem = new JMenuItem();
        jSeparator11 = new JSeparator();
        RestoreArchiveItem = new JMenuItem();
        AnalyzeMenu = new JMenu();
        Calculate = new JMenuItem();
        Norms = new JMenuItem();
        Histograms = new JMenuItem();
        SampleStats = new JMenuItem();
        Allocate = new JMenuItem();
        HelpMenu = new JMenu();
        GetStart = new JMenuItem();
        HelpTutorial = new JMenuItem();
        DisplayHints = new JCheckBoxMenuItem();
        jSeparator22 = new JSeparator();
        HelpDocumentation = new JMenuItem();
        jSeparator23 = new JSeparator();
        HelpAbout = new JMenuItem();
        jSeparator6 = new JSeparator();
        LogFileCB = new JCheckBoxMenuItem();

        this.setTitle("TestKit");
        this.setBackground(new java.awt.Color(153, 51, 0));
        this.setFont(new java.awt.Font("Dialog", 1, 12));
        this.setName("TestKit");
        this.addWindowListener(new TestKitFrameCloseListener(this));

        ButtonsPanel.setBackground(new java.awt.Color(255, 255, 204));
        ButtonsPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(204, 204, 153), null, new java.awt.Color(204, 51, 0), new java.awt.Color(153, 0, 153)));
        ButtonsPanel.setAlignmentX(0.0F);
        ButtonsPanel.setFont(new java.awt.Font("Dialog", 1, 11));
        ButtonsPanel.setMaximumSize(new java.awt.Dimension(32767, 130));
        ButtonsPanel.setMinimumSize(new java.awt.Dimension(1609, 130));
        ButtonsPanel.setPreferredSize(new java.awt.Dimension(1609, 130));

        FileTB.setToolTipText("File ToolBox");
        FileTB.setName("FileTB");
        WizardButton.setBackground(new java.awt.Color(204, 204, 153));
        WizardButton.setFont(new java.awt.Font("Dialog", 1, 11));
        WizardButton.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
        WizardButton.setText("Wizard");
        WizardButton.setToolTipText("Wizard");
        WizardButton.setHorizontalAlignment(SwingConstants.LEFT);
        WizardButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        WizardButton.setMaximumSize(new java.awt.Dimension(35, 35));
        WizardButton.setMinimumSize(new java.awt.Dimension(35, 35));
        WizardButton.setName("WizardButton");
        WizardButton.setPreferredSize(new java.awt.Dimension(35, 35));
        WizardButton.setSelectedIcon(new ImageIcon(getClass().getResource("/WizardIconG.gif")));
        WizardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                WizardActionPerformed(evt);
            }
        });

        FileTB.add(WizardButton);

        NewTestButton.setBackground(new java.awt.Color(204, 204, 153));
        NewTestButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NewTestButton.setIcon(new ImageIcon(getClass().getResource("/NewTestIcon.gif")));
        NewTestButton.setText("New Test");
        NewTestButton.setToolTipText("New Test");
        NewTestButton.setHorizontalAlignment(SwingConstants.LEFT);
        NewTestButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        NewTestButton.setMaximumSize(new java.awt.Dimension(35, 35));
        NewTestButton.setMinimumSize(new java.awt.Dimension(35, 35));
        NewTestButton.setName("NewTestButton");
        NewTestButton.setPreferredSize(new java.awt.Dimension(35, 35));
        NewTestButton.setSelectedIcon(new ImageIcon(getClass().getResource("/NewTestIconG.gif")));
        NewTestButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewTestActionPerformed(evt);
            }
        });

        FileTB.add(NewTestButton);

        OpenButton.setBackground(new java.awt.Color(204, 204, 153));
        OpenButton.setFont(new java.awt.Font("Dialog", 1, 11));
        OpenButton.setIcon(new ImageIcon(getClass().getResource("/FileCloseIcon.gif")));
        OpenButton.setText("Open Test");
        OpenButton.setToolTipText("Open Test");
        OpenButton.setHorizontalAlignment(SwingConstants.LEFT);
        OpenButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        OpenButton.setMaximumSize(new java.awt.Dimension(35, 35));
        OpenButton.setMinimumSize(new java.awt.Dimension(35, 35));
        OpenButton.setName("OpenButton");
        OpenButton.setPreferredSize(new java.awt.Dimension(35, 35));
        OpenButton.setSelectedIcon(new ImageIcon(getClass().getResource("/FileOpenIconG.gif")));
        OpenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpenTestActionPerformed(evt);
            }
        });

        FileTB.add(OpenButton);

        SaveButton.setBackground(new java.awt.Color(204, 204, 153));
        SaveButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SaveButton.setIcon(new ImageIcon(getClass().getResource("/SaveIcon.gif")));
        SaveButton.setText("Save");
        SaveButton.setToolTipText("Save As");
        SaveButton.setHorizontalAlignment(SwingConstants.LEFT);
        SaveButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SaveButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SaveButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SaveButton.setName("SaveButton");
        SaveButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SaveButton.setSelectedIcon(new ImageIcon(getClass().getResource("/SaveIconG.gif")));
        SaveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SaveTestActionPerformed(evt);
            }
        });

        FileTB.add(SaveButton);

        DeleteButton.setBackground(new java.awt.Color(204, 204, 153));
        DeleteButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DeleteButton.setIcon(new ImageIcon(getClass().getResource("/DeleteIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Delete");
        DeleteButton.setHorizontalAlignment(SwingConstants.LEFT);
        DeleteButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        DeleteButton.setMaximumSize(new java.awt.Dimension(35, 35));
        DeleteButton.setMinimumSize(new java.awt.Dimension(35, 35));
        DeleteButton.setName("DeleteButton");
        DeleteButton.setPreferredSize(new java.awt.Dimension(35, 35));
        DeleteButton.setSelectedIcon(new ImageIcon(getClass().getResource("/DeleteIconG.gif")));
        DeleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteTestActionPerformed(evt);
            }
        });

        FileTB.add(DeleteButton);

        PrintButton.setBackground(new java.awt.Color(204, 204, 153));
        PrintButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PrintButton.setIcon(new ImageIcon(getClass().getResource("/PrintIcon.gif")));
        PrintButton.setText("Print");
        PrintButton.setToolTipText("Print Test");
        PrintButton.setHorizontalAlignment(SwingConstants.LEFT);
        PrintButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        PrintButton.setMaximumSize(new java.awt.Dimension(35, 35));
        PrintButton.setMinimumSize(new java.awt.Dimension(35, 35));
        PrintButton.setName("PrintButton");
        PrintButton.setPreferredSize(new java.awt.Dimension(35, 35));
        PrintButton.setSelectedIcon(new ImageIcon(getClass().getResource("/PrintIconG.gif")));
        PrintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PrintTestActionPerformed(evt);
            }
        });

        FileTB.add(PrintButton);

        MailButton.setBackground(new java.awt.Color(204, 204, 153));
        MailButton.setFont(new java.awt.Font("Dialog", 1, 11));
        MailButton.setIcon(new ImageIcon(getClass().getResource("/MailIcon.gif")));
        MailButton.setText("Mail");
        MailButton.setToolTipText("Send Email");
        MailButton.setHorizontalAlignment(SwingConstants.LEFT);
        MailButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        MailButton.setMaximumSize(new java.awt.Dimension(35, 35));
        MailButton.setMinimumSize(new java.awt.Dimension(35, 35));
        MailButton.setName("MailButton");
        MailButton.setPreferredSize(new java.awt.Dimension(35, 35));
        MailButton.setSelectedIcon(new ImageIcon(getClass().getResource("/MailIconG.gif")));
        MailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MailSupportActionPerformed(evt);
            }
        });

        FileTB.add(MailButton);

        ExitButton.setBackground(new java.awt.Color(204, 204, 153));
        ExitButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ExitButton.setIcon(new ImageIcon(getClass().getResource("/ExitIcon.gif")));
        ExitButton.setText("Exit");
        ExitButton.setToolTipText("Exit");
        ExitButton.setHorizontalAlignment(SwingConstants.LEFT);
        ExitButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ExitButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ExitButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ExitButton.setName("ExitButton");
        ExitButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ExitButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExitIconG.gif")));
        ExitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExitItemActionPerformed(evt);
            }
        });

        FileTB.add(ExitButton);

        ButtonsPanel.add(FileTB);

        EditTB.setToolTipText("Edit ToolBox");
        EditTB.setName("EditTB");
        CutButton.setBackground(new java.awt.Color(204, 204, 153));
        CutButton.setFont(new java.awt.Font("Dialog", 1, 11));
        CutButton.setIcon(new ImageIcon(getClass().getResource("/CutIcon.gif")));
        CutButton.setText("Cut");
        CutButton.setToolTipText("Cut");
        CutButton.setAlignmentX(0.2F);
        CutButton.setHorizontalAlignment(SwingConstants.LEFT);
        CutButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        CutButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        CutButton.setMaximumSize(new java.awt.Dimension(35, 35));
        CutButton.setMinimumSize(new java.awt.Dimension(35, 35));
        CutButton.setName("CopyButton");
        CutButton.setPreferredSize(new java.awt.Dimension(35, 35));
        CutButton.setSelectedIcon(new ImageIcon(getClass().getResource("/CutIconG.gif")));
        CutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CutEditActionPerformed(evt);
            }
        });

        EditTB.add(CutButton);

        PasteButton.setBackground(new java.awt.Color(204, 204, 153));
        PasteButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PasteButton.setIcon(new ImageIcon(getClass().getResource("/PasteIcon.gif")));
        PasteButton.setText("Paste");
        PasteButton.setToolTipText("Paste");
        PasteButton.setAlignmentX(0.2F);
        PasteButton.setHorizontalAlignment(SwingConstants.LEFT);
        PasteButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        PasteButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        PasteButton.setMaximumSize(new java.awt.Dimension(35, 35));
        PasteButton.setMinimumSize(new java.awt.Dimension(35, 35));
        PasteButton.setName("PasteButton");
        PasteButton.setPreferredSize(new java.awt.Dimension(35, 35));
        PasteButton.setSelectedIcon(new ImageIcon(getClass().getResource("/PasteIconG.gif")));
        PasteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PasteEditActionPerformed(evt);
            }
        });

        EditTB.add(PasteButton);

        CopyButton.setBackground(new java.awt.Color(204, 204, 153));
        CopyButton.setFont(new java.awt.Font("Dialog", 1, 11));
        CopyButton.setIcon(new ImageIcon(getClass().getResource("/ClipBoardIcon.gif")));
        CopyButton.setText("Copy");
        CopyButton.setToolTipText("Copy");
        CopyButton.setHorizontalAlignment(SwingConstants.LEFT);
        CopyButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        CopyButton.setMaximumSize(new java.awt.Dimension(35, 35));
        CopyButton.setMinimumSize(new java.awt.Dimension(35, 35));
        CopyButton.setName("CopyButton");
        CopyButton.setPreferredSize(new java.awt.Dimension(35, 35));
        CopyButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ClipBoardIconG.gif")));
        CopyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CopyEditActionPerformed(evt);
            }
        });

        EditTB.add(CopyButton);

        UndoButton.setBackground(new java.awt.Color(204, 204, 153));
        UndoButton.setFont(new java.awt.Font("Dialog", 1, 11));
        UndoButton.setIcon(new ImageIcon(getClass().getResource("/UndoIcon.gif")));
        UndoButton.setText("Undo");
        UndoButton.setToolTipText("Undo");
        UndoButton.setAlignmentX(0.2F);
        UndoButton.setHorizontalAlignment(SwingConstants.LEFT);
        UndoButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        UndoButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        UndoButton.setMaximumSize(new java.awt.Dimension(35, 35));
        UndoButton.setMinimumSize(new java.awt.Dimension(35, 35));
        UndoButton.setName("UndoButton");
        UndoButton.setPreferredSize(new java.awt.Dimension(35, 35));
        UndoButton.setSelectedIcon(new ImageIcon(getClass().getResource("/UndoIconG.gif")));
        UndoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                UndoEditActionPerformed(evt);
            }
        });

        EditTB.add(UndoButton);

        RedoButton.setBackground(new java.awt.Color(204, 204, 153));
        RedoButton.setFont(new java.awt.Font("Dialog", 1, 11));
        RedoButton.setIcon(new ImageIcon(getClass().getResource("/RedoIcon.gif")));
        RedoButton.setText("Redo");
        RedoButton.setToolTipText("Redo");
        RedoButton.setAlignmentX(0.2F);
        RedoButton.setHorizontalAlignment(SwingConstants.LEFT);
        RedoButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        RedoButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        RedoButton.setMaximumSize(new java.awt.Dimension(35, 35));
        RedoButton.setMinimumSize(new java.awt.Dimension(35, 35));
        RedoButton.setName("RedoButton");
        RedoButton.setPreferredSize(new java.awt.Dimension(35, 35));
        RedoButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RedoIconG.gif")));
        // Redo starts disabled. The undo and redo handlers enable it from the frame's CanRedo
        // property.
        RedoButton.setEnabled(false);
        RedoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RedoEditActionPerformed(evt);
            }
        });

        EditTB.add(RedoButton);

        FindButton.setBackground(new java.awt.Color(204, 204, 153));
        FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find");
        FindButton.setToolTipText("Perform search");
        FindButton.setAlignmentX(0.2F);
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        FindButton.setName("FindButton");
        FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        FindButton.setSelectedIcon(new ImageIcon(getClass().getResource("/FindIconG.gif")));
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FindEditActionPerformed(evt);
            }
        });

        EditTB.add(FindButton);

        ReplaceButton.setBackground(new java.awt.Color(204, 204, 153));
        ReplaceButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ReplaceButton.setIcon(new ImageIcon(getClass().getResource("/ReplaceIcon.gif")));
        ReplaceButton.setText("Replace");
        ReplaceButton.setToolTipText("Search and replace");
        ReplaceButton.setAlignmentX(0.2F);
        ReplaceButton.setHorizontalAlignment(SwingConstants.LEFT);
        ReplaceButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ReplaceButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ReplaceButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ReplaceButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ReplaceButton.setName("ReplaceButton");
        ReplaceButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ReplaceButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ReplaceIconG.gif")));
        ReplaceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ReplaceEditActionPerformed(evt);
            }
        });

        EditTB.add(ReplaceButton);

        FontButton.setBackground(new java.awt.Color(204, 204, 153));
        FontButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FontButton.setIcon(new ImageIcon(getClass().getResource("/TextIcon.gif")));
        FontButton.setText("Text Attributes");
        FontButton.setToolTipText("Text attributes");
        FontButton.setAlignmentX(0.2F);
        FontButton.setHorizontalAlignment(SwingConstants.LEFT);
        FontButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        FontButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FontButton.setMaximumSize(new java.awt.Dimension(35, 35));
        FontButton.setMinimumSize(new java.awt.Dimension(35, 35));
        FontButton.setName("FontButton");
        FontButton.setPreferredSize(new java.awt.Dimension(35, 35));
        FontButton.setSelectedIcon(new ImageIcon(getClass().getResource("/TextIconG.gif")));
        FontButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DefineTextEditActionPerformed(evt);
            }
        });

        EditTB.add(FontButton);

        ParagraphButton.setBackground(new java.awt.Color(204, 204, 153));
        ParagraphButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ParagraphButton.setIcon(new ImageIcon(getClass().getResource("/CentreIcon.gif")));
        ParagraphButton.setText("Text Attributes");
        ParagraphButton.setToolTipText("Text attributes");
        ParagraphButton.setAlignmentX(0.2F);
        ParagraphButton.setHorizontalAlignment(SwingConstants.LEFT);
        ParagraphButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ParagraphButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ParagraphButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ParagraphButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ParagraphButton.setName("ParagraphButton");
        ParagraphButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ParagraphButton.setSelectedIcon(new ImageIcon(getClass().getResource("/CentreIcon.gif")));
        ParagraphButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ParagraphEditActionPerformed(evt);
            }
        });

        EditTB.add(ParagraphButton);

        ColourButton.setBackground(new java.awt.Color(204, 204, 153));
        ColourButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ColourButton.setIcon(new ImageIcon(getClass().getResource("/ColourIcon.gif")));
        ColourButton.setText("Colour");
        ColourButton.setToolTipText("Set text colour attributes");
        ColourButton.setAlignmentX(0.2F);
        ColourButton.setHorizontalAlignment(SwingConstants.LEFT);
        ColourButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ColourButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ColourButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ColourButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ColourButton.setName("ColourButton");
        ColourButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ColourButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ColourIcon.gif")));
        ColourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ColourEditActionPerformed(evt);
            }
        });

        EditTB.add(ColourButton);

        ExtractButton.setBackground(new java.awt.Color(204, 204, 153));
        ExtractButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ExtractButton.setIcon(new ImageIcon(getClass().getResource("/ExtractIcon.gif")));
        ExtractButton.setText("Extract");
        ExtractButton.setToolTipText("Extract to file");
        ExtractButton.setAlignmentX(0.2F);
        ExtractButton.setHorizontalAlignment(SwingConstants.LEFT);
        ExtractButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ExtractButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ExtractButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ExtractButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ExtractButton.setName("ExtractButton");
        ExtractButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ExtractButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExtractIconG.gif")));
        ExtractButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExtractFileEditActionPerformed(evt);
            }
        });

        EditTB.add(ExtractButton);

        ConvertButton.setBackground(new java.awt.Color(204, 204, 153));
        ConvertButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ConvertButton.setIcon(new ImageIcon(getClass().getResource("/ImageIcon.gif")));
        ConvertButton.setText("Convert");
        ConvertButton.setToolTipText("Convert graphic");
        ConvertButton.setAlignmentX(0.2F);
        ConvertButton.setHorizontalAlignment(SwingConstants.LEFT);
        ConvertButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ConvertButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ConvertButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ConvertButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ConvertButton.setName("ConvertButton");
        ConvertButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ConvertButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ImageIconG.gif")));
        ConvertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ConvertEditActionPerformed(evt);
            }
        });

        EditTB.add(ConvertButton);

        SelectAllButton.setBackground(new java.awt.Color(204, 204, 153));
        SelectAllButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SelectAllButton.setIcon(new ImageIcon(getClass().getResource("/SelectAllIcon.gif")));
        SelectAllButton.setText("Select All");
        SelectAllButton.setToolTipText("Select all text");
        SelectAllButton.setAlignmentX(0.2F);
        SelectAllButton.setHorizontalAlignment(SwingConstants.LEFT);
        SelectAllButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        SelectAllButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SelectAllButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SelectAllButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SelectAllButton.setName("SelectAllButton");
        SelectAllButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SelectAllButton.setSelectedIcon(new ImageIcon(getClass().getResource("/SelectAllIconG.gif")));
        SelectAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectAllEditActionPerformed(evt);
            }
        });

        EditTB.add(SelectAllButton);

        ButtonsPanel.add(EditTB);

        ViewTB.setToolTipText("View ToolBox");
        ViewTB.setName("ViewTB");
        ViewTestButton.setBackground(new java.awt.Color(204, 204, 153));
        ViewTestButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ViewTestButton.setIcon(new ImageIcon(getClass().getResource("/ViewTestIcon.gif")));
        ViewTestButton.setText("Preview Test");
        ViewTestButton.setToolTipText("Preview test");
        ViewTestButton.setAlignmentX(0.2F);
        ViewTestButton.setHorizontalAlignment(SwingConstants.LEFT);
        ViewTestButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ViewTestButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ViewTestButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ViewTestButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ViewTestButton.setName("ViewTestButton");
        ViewTestButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ViewTestButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ViewTestIconG.gif")));
        ViewTestButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestPreviewActionPerformed(evt);
            }
        });

        ViewTB.add(ViewTestButton);

        RunButton.setBackground(new java.awt.Color(204, 204, 153));
        RunButton.setFont(new java.awt.Font("Dialog", 1, 11));
        RunButton.setIcon(new ImageIcon(getClass().getResource("/RunIcon.gif")));
        RunButton.setText("Run Test");
        RunButton.setToolTipText("Run test");
        RunButton.setAlignmentX(0.2F);
        RunButton.setHorizontalAlignment(SwingConstants.LEFT);
        RunButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        RunButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        RunButton.setMaximumSize(new java.awt.Dimension(35, 35));
        RunButton.setMinimumSize(new java.awt.Dimension(35, 35));
        RunButton.setName("RunButton");
        RunButton.setPreferredSize(new java.awt.Dimension(35, 35));
        RunButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RunIconG.gif")));
        RunButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RunTestActionPerformed(evt);
            }
        });

        ViewTB.add(RunButton);

        TestDetailsButton.setBackground(new java.awt.Color(204, 204, 153));
        TestDetailsButton.setFont(new java.awt.Font("Dialog", 1, 11));
        TestDetailsButton.setIcon(new ImageIcon(getClass().getResource("/MasonIcon.gif")));
        TestDetailsButton.setText("View Test Details");
        TestDetailsButton.setToolTipText("View test details");
        TestDetailsButton.setAlignmentX(0.2F);
        TestDetailsButton.setHorizontalAlignment(SwingConstants.LEFT);
        TestDetailsButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        TestDetailsButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        TestDetailsButton.setMaximumSize(new java.awt.Dimension(35, 35));
        TestDetailsButton.setMinimumSize(new java.awt.Dimension(35, 35));
        TestDetailsButton.setName("TestDetailsButton");
        TestDetailsButton.setPreferredSize(new java.awt.Dimension(35, 35));
        TestDetailsButton.setSelectedIcon(new ImageIcon(getClass().getResource("/MasonIconG.gif")));
        TestDetailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ViewTestDetailsActionPerformed(evt);
            }
        });

        ViewTB.add(TestDetailsButton);

        RunBatteryButton.setBackground(new java.awt.Color(204, 204, 153));
        RunBatteryButton.setFont(new java.awt.Font("Dialog", 1, 11));
        RunBatteryButton.setIcon(new ImageIcon(getClass().getResource("/RunBatteryIcon.gif")));
        RunBatteryButton.setText("Run Test Battery");
        RunBatteryButton.setToolTipText("Run test battery");
        RunBatteryButton.setAlignmentX(0.2F);
        RunBatteryButton.setHorizontalAlignment(SwingConstants.LEFT);
        RunBatteryButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        RunBatteryButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        RunBatteryButton.setMaximumSize(new java.awt.Dimension(35, 35));
        RunBatteryButton.setMinimumSize(new java.awt.Dimension(35, 35));
        RunBatteryButton.setName("RunBatteryButton");
        RunBatteryButton.setPreferredSize(new java.awt.Dimension(35, 35));
        RunBatteryButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RunBatteryIconG.gif")));
        RunBatteryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RunTestBatteryActionPerformed(evt);
            }
        });

        ViewTB.add(RunBatteryButton);

        ButtonsPanel.add(ViewTB);

        BuildTB.setToolTipText("Build ToolBox");
        BuildTB.setName("BuildTB");
        BuildTB.setPreferredSize(new java.awt.Dimension(333, 39));
        BuildPreviousButton.setBackground(new java.awt.Color(204, 204, 153));
        BuildPreviousButton.setFont(new java.awt.Font("Dialog", 1, 11));
        BuildPreviousButton.setIcon(new ImageIcon(getClass().getResource("/CloneIcon.gif")));
        BuildPreviousButton.setText("Build from Previous");
        BuildPreviousButton.setToolTipText("Use an old test to default parameters for a new test");
        BuildPreviousButton.setHorizontalAlignment(SwingConstants.LEFT);
        BuildPreviousButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        BuildPreviousButton.setMaximumSize(new java.awt.Dimension(35, 35));
        BuildPreviousButton.setMinimumSize(new java.awt.Dimension(35, 35));
        BuildPreviousButton.setName("BuildPreviousButton");
        BuildPreviousButton.setPreferredSize(new java.awt.Dimension(35, 35));
        BuildPreviousButton.setSelectedIcon(new ImageIcon(getClass().getResource("/CloneIconG.gif")));
        BuildPreviousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BuildPreviousActionPerformed(evt);
            }
        });

        BuildTB.add(BuildPreviousButton);

        SetTypeButton.setBackground(new java.awt.Color(204, 204, 153));
        SetTypeButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SetTypeButton.setIcon(new ImageIcon(getClass().getResource("/SelectIcon.gif")));
        SetTypeButton.setText("Select Test Type");
        SetTypeButton.setToolTipText("Select test type");
        SetTypeButton.setHorizontalAlignment(SwingConstants.LEFT);
        SetTypeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SetTypeButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SetTypeButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SetTypeButton.setName("SetTypeButton");
        SetTypeButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SetTypeButton.setSelectedIcon(new ImageIcon(getClass().getResource("/SelectIconG.gif")));
        SetTypeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SetTestTypeActionPerformed(evt);
            }
        });

        BuildTB.add(SetTypeButton);

        TimeButton.setBackground(new java.awt.Color(204, 204, 153));
        TimeButton.setFont(new java.awt.Font("Dialog", 1, 11));
        TimeButton.setIcon(new ImageIcon(getClass().getResource("/TimerIcon.gif")));
        TimeButton.setText("Define test parameters");
        TimeButton.setToolTipText("Define test parameters");
        TimeButton.setHorizontalAlignment(SwingConstants.LEFT);
        TimeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        TimeButton.setMaximumSize(new java.awt.Dimension(35, 35));
        TimeButton.setMinimumSize(new java.awt.Dimension(35, 35));
        TimeButton.setName("TimerButton");
        TimeButton.setPreferredSize(new java.awt.Dimension(35, 35));
        TimeButton.setPressedIcon(new ImageIcon(getClass().getResource("/TimerIcon.gif")));
        TimeButton.setSelectedIcon(new ImageIcon(getClass().getResource("/TimerIconG.gif")));
        TimeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DefineTestActionPerformed(evt);
            }
        });

        BuildTB.add(TimeButton);

        TitleButton.setBackground(new java.awt.Color(204, 204, 153));
        TitleButton.setFont(new java.awt.Font("Dialog", 1, 11));
        TitleButton.setIcon(new ImageIcon(getClass().getResource("/TitleIcon.gif")));
        TitleButton.setText("Define Title item");
        TitleButton.setToolTipText("Define title/final/divider item");
        TitleButton.setHorizontalAlignment(SwingConstants.LEFT);
        TitleButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        TitleButton.setMaximumSize(new java.awt.Dimension(35, 35));
        TitleButton.setMinimumSize(new java.awt.Dimension(35, 35));
        TitleButton.setName("TitleButton");
        TitleButton.setPreferredSize(new java.awt.Dimension(35, 35));
        TitleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/TitleIconG.gif")));
        TitleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TitlePageItemActionPerformed(evt);
            }
        });

        BuildTB.add(TitleButton);

        BiogButton.setBackground(new java.awt.Color(204, 204, 153));
        BiogButton.setFont(new java.awt.Font("Dialog", 1, 11));
        BiogButton.setIcon(new ImageIcon(getClass().getResource("/BiogIcon.gif")));
        BiogButton.setText("Define Biographical Details");
        BiogButton.setToolTipText("Define biographical details");
        BiogButton.setHorizontalAlignment(SwingConstants.LEFT);
        BiogButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        BiogButton.setMaximumSize(new java.awt.Dimension(35, 35));
        BiogButton.setMinimumSize(new java.awt.Dimension(35, 35));
        BiogButton.setName("BiogButton");
        BiogButton.setPreferredSize(new java.awt.Dimension(35, 35));
        BiogButton.setSelectedIcon(new ImageIcon(getClass().getResource("/BiogIconG.gif")));
        BiogButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BiogDetailsItemActionPerformed(evt);
            }
        });

        BuildTB.add(BiogButton);

        PracticeButton.setBackground(new java.awt.Color(204, 204, 153));
        PracticeButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PracticeButton.setIcon(new ImageIcon(getClass().getResource("/PracticeIcon.gif")));
        PracticeButton.setText("Define Practice Item");
        PracticeButton.setToolTipText("Define practice item");
        PracticeButton.setHorizontalAlignment(SwingConstants.LEFT);
        PracticeButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        PracticeButton.setMaximumSize(new java.awt.Dimension(35, 35));
        PracticeButton.setMinimumSize(new java.awt.Dimension(35, 35));
        PracticeButton.setName("PracticeButton");
        PracticeButton.setPreferredSize(new java.awt.Dimension(35, 35));
        PracticeButton.setSelectedIcon(new ImageIcon(getClass().getResource("/PracticeIconG.gif")));
        PracticeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PracticeItemActionPerformed(evt);
            }
        });

        BuildTB.add(PracticeButton);

        DefineItemButton.setBackground(new java.awt.Color(204, 204, 153));
        DefineItemButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DefineItemButton.setIcon(new ImageIcon(getClass().getResource("/NewItemIcon.gif")));
        DefineItemButton.setText("Define Item");
        DefineItemButton.setToolTipText("Define item");
        DefineItemButton.setHorizontalAlignment(SwingConstants.LEFT);
        DefineItemButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        DefineItemButton.setMaximumSize(new java.awt.Dimension(35, 35));
        DefineItemButton.setMinimumSize(new java.awt.Dimension(35, 35));
        DefineItemButton.setName("BiogButton");
        DefineItemButton.setPreferredSize(new java.awt.Dimension(35, 35));
        DefineItemButton.setSelectedIcon(new ImageIcon(getClass().getResource("/NewItemIconG.gif")));
        DefineItemButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExamItemActionPerformed(evt);
            }
        });

        BuildTB.add(DefineItemButton);

        SurveyButton.setBackground(new java.awt.Color(204, 204, 153));
        SurveyButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SurveyButton.setIcon(new ImageIcon(getClass().getResource("/SurveyIcon.gif")));
        SurveyButton.setText("Define Survey");
        SurveyButton.setToolTipText("Define survey");
        SurveyButton.setHorizontalAlignment(SwingConstants.LEFT);
        SurveyButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SurveyButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SurveyButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SurveyButton.setName("SurveyButton");
        SurveyButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SurveyButton.setSelectedIcon(new ImageIcon(getClass().getResource("/SurveyIconG.gif")));
        SurveyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SurveyItemActionPerformed(evt);
            }
        });

        BuildTB.add(SurveyButton);

        ElectionButton.setBackground(new java.awt.Color(204, 204, 153));
        ElectionButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ElectionButton.setIcon(new ImageIcon(getClass().getResource("/VoteIcon.gif")));
        ElectionButton.setText("Define Election");
        ElectionButton.setToolTipText("Define election");
        ElectionButton.setHorizontalAlignment(SwingConstants.LEFT);
        ElectionButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ElectionButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ElectionButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ElectionButton.setName("VoteButton");
        ElectionButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ElectionButton.setSelectedIcon(new ImageIcon(getClass().getResource("/VoteIconG.gif")));
        ElectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ElectionItemActionPerformed(evt);
            }
        });

        BuildTB.add(ElectionButton);

        AlbumButton.setBackground(new java.awt.Color(204, 204, 153));
        AlbumButton.setFont(new java.awt.Font("Dialog", 1, 11));
        AlbumButton.setIcon(new ImageIcon(getClass().getResource("/AlbumIcon.gif")));
        AlbumButton.setText("Define Album");
        AlbumButton.setToolTipText("Define album");
        AlbumButton.setHorizontalAlignment(SwingConstants.LEFT);
        AlbumButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        AlbumButton.setMaximumSize(new java.awt.Dimension(35, 35));
        AlbumButton.setMinimumSize(new java.awt.Dimension(35, 35));
        AlbumButton.setName("AlbumButton");
        AlbumButton.setPreferredSize(new java.awt.Dimension(35, 35));
        AlbumButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AlbumIconG.gif")));
        AlbumButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AlbumItemActionPerformed(evt);
            }
        });

        BuildTB.add(AlbumButton);

        QuantButton.setBackground(new java.awt.Color(204, 204, 153));
        QuantButton.setFont(new java.awt.Font("Dialog", 1, 11));
        QuantButton.setIcon(new ImageIcon(getClass().getResource("/QuantIcon.gif")));
        QuantButton.setText("Define Quantitative Item");
        QuantButton.setToolTipText("Define quantitative item");
        QuantButton.setHorizontalAlignment(SwingConstants.LEFT);
        QuantButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        QuantButton.setMaximumSize(new java.awt.Dimension(35, 35));
        QuantButton.setMinimumSize(new java.awt.Dimension(35, 35));
        QuantButton.setName("QuantButton");
        QuantButton.setPreferredSize(new java.awt.Dimension(35, 35));
        QuantButton.setSelectedIcon(new ImageIcon(getClass().getResource("/QuantIconG.gif")));
        QuantButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                QualitativeItemActionPerformed(evt);
            }
        });

        BuildTB.add(QuantButton);

        AnswersButton.setBackground(new java.awt.Color(204, 204, 153));
        AnswersButton.setFont(new java.awt.Font("Dialog", 1, 11));
        AnswersButton.setIcon(new ImageIcon(getClass().getResource("/AnswersIcon.gif")));
        AnswersButton.setText("Enter Answers");
        AnswersButton.setToolTipText("Enter answers");
        AnswersButton.setHorizontalAlignment(SwingConstants.LEFT);
        AnswersButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        AnswersButton.setMaximumSize(new java.awt.Dimension(35, 35));
        AnswersButton.setMinimumSize(new java.awt.Dimension(35, 35));
        AnswersButton.setName("AnswersButton");
        AnswersButton.setPreferredSize(new java.awt.Dimension(35, 35));
        AnswersButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AnswersIconG.gif")));
        AnswersButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EnterAnswersActionPerformed(evt);
            }
        });

        BuildTB.add(AnswersButton);

        ButtonsPanel.add(BuildTB);

        ManageTB.setToolTipText("Manage ToolBox");
        ManageTB.setName("ManageTB");
        BatteryButton.setBackground(new java.awt.Color(204, 204, 153));
        BatteryButton.setFont(new java.awt.Font("Dialog", 1, 11));
        BatteryButton.setIcon(new ImageIcon(getClass().getResource("/DiplomaIcon.gif")));
        BatteryButton.setText("Define Test Battery");
        BatteryButton.setToolTipText("Define Test Battery");
        BatteryButton.setHorizontalAlignment(SwingConstants.LEFT);
        BatteryButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        BatteryButton.setMaximumSize(new java.awt.Dimension(35, 35));
        BatteryButton.setMinimumSize(new java.awt.Dimension(35, 35));
        BatteryButton.setName("BatteryButton");
        BatteryButton.setPreferredSize(new java.awt.Dimension(35, 35));
        BatteryButton.setSelectedIcon(new ImageIcon(getClass().getResource("/DiplomaIconG.gif")));
        BatteryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestBatteryActionPerformed(evt);
            }
        });

        ManageTB.add(BatteryButton);

        SecurityButton.setBackground(new java.awt.Color(204, 204, 153));
        SecurityButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SecurityButton.setIcon(new ImageIcon(getClass().getResource("/SecurityIcon.gif")));
        SecurityButton.setText("Test Secuity");
        SecurityButton.setToolTipText("Define test security");
        SecurityButton.setHorizontalAlignment(SwingConstants.LEFT);
        SecurityButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SecurityButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SecurityButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SecurityButton.setName("SecurityButton");
        SecurityButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SecurityButton.setSelectedIcon(new ImageIcon(getClass().getResource("/SecurityIconG.gif")));
        SecurityButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestSecurityActionPerformed(evt);
            }
        });

        ManageTB.add(SecurityButton);

        CheckStatusButton.setBackground(new java.awt.Color(204, 204, 153));
        CheckStatusButton.setFont(new java.awt.Font("Dialog", 1, 11));
        CheckStatusButton.setIcon(new ImageIcon(getClass().getResource("/StatusIcon.gif")));
        CheckStatusButton.setText("Check Test Status");
        CheckStatusButton.setToolTipText("Check test status");
        CheckStatusButton.setHorizontalAlignment(SwingConstants.LEFT);
        CheckStatusButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        CheckStatusButton.setMaximumSize(new java.awt.Dimension(35, 35));
        CheckStatusButton.setMinimumSize(new java.awt.Dimension(35, 35));
        CheckStatusButton.setName("CheckStatusButton");
        CheckStatusButton.setPreferredSize(new java.awt.Dimension(35, 35));
        CheckStatusButton.setSelectedIcon(new ImageIcon(getClass().getResource("/StatusIconG.gif")));
        CheckStatusButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CheckStatusActionPerformed(evt);
            }
        });

        ManageTB.add(CheckStatusButton);

        InstallButton.setBackground(new java.awt.Color(204, 204, 153));
        InstallButton.setFont(new java.awt.Font("Dialog", 1, 11));
        InstallButton.setIcon(new ImageIcon(getClass().getResource("/MortarIcon.gif")));
        InstallButton.setText("Create Test Installation");
        InstallButton.setToolTipText("Install/Distribute");
        InstallButton.setHorizontalAlignment(SwingConstants.LEFT);
        InstallButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        InstallButton.setMaximumSize(new java.awt.Dimension(35, 35));
        InstallButton.setMinimumSize(new java.awt.Dimension(35, 35));
        InstallButton.setName("InstallButton");
        InstallButton.setPreferredSize(new java.awt.Dimension(35, 35));
        InstallButton.setSelectedIcon(new ImageIcon(getClass().getResource("/MortarIconG.gif")));
        InstallButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestInstallActionPerformed(evt);
            }
        });

        ManageTB.add(InstallButton);

        MergeDatabasesButton.setBackground(new java.awt.Color(204, 204, 153));
        MergeDatabasesButton.setFont(new java.awt.Font("Dialog", 1, 11));
        MergeDatabasesButton.setIcon(new ImageIcon(getClass().getResource("/CompressIcon.gif")));
        MergeDatabasesButton.setText("Merge Databases");
        MergeDatabasesButton.setToolTipText("Import and merge databases");
        MergeDatabasesButton.setHorizontalAlignment(SwingConstants.LEFT);
        MergeDatabasesButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        MergeDatabasesButton.setMaximumSize(new java.awt.Dimension(35, 35));
        MergeDatabasesButton.setMinimumSize(new java.awt.Dimension(35, 35));
        MergeDatabasesButton.setName("MergeDatabasesButton");
        MergeDatabasesButton.setPreferredSize(new java.awt.Dimension(35, 35));
        MergeDatabasesButton.setSelectedIcon(new ImageIcon(getClass().getResource("/CompressIconG.gif")));
        MergeDatabasesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MergeDatabasesActionPerformed(evt);
            }
        });

        ManageTB.add(MergeDatabasesButton);

        ManualButton.setBackground(new java.awt.Color(204, 204, 153));
        ManualButton.setFont(new java.awt.Font("Dialog", 1, 11));
        ManualButton.setIcon(new ImageIcon(getClass().getResource("/PaperstackIcon.gif")));
        ManualButton.setText("Manual Test Data Entry");
        ManualButton.setToolTipText("Manual test data entry");
        ManualButton.setHorizontalAlignment(SwingConstants.LEFT);
        ManualButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ManualButton.setMaximumSize(new java.awt.Dimension(35, 35));
        ManualButton.setMinimumSize(new java.awt.Dimension(35, 35));
        ManualButton.setName("ManualButton");
        ManualButton.setPreferredSize(new java.awt.Dimension(35, 35));
        ManualButton.setSelectedIcon(new ImageIcon(getClass().getResource("/PaperstackIconG.gif")));
        ManualButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ManualEntryActionPerformed(evt);
            }
        });

        ManageTB.add(ManualButton);

        MarkQualButton.setBackground(new java.awt.Color(204, 204, 153));
        MarkQualButton.setFont(new java.awt.Font("Dialog", 1, 11));
        MarkQualButton.setIcon(new ImageIcon(getClass().getResource("/MarkQuantIcon.gif")));
        MarkQualButton.setText("Mark Qualitative Items");
        MarkQualButton.setToolTipText("Mark qualitative items.");
        MarkQualButton.setHorizontalAlignment(SwingConstants.LEFT);
        MarkQualButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        MarkQualButton.setMaximumSize(new java.awt.Dimension(35, 35));
        MarkQualButton.setMinimumSize(new java.awt.Dimension(35, 35));
        MarkQualButton.setName("MarkQuantButton");
        MarkQualButton.setPreferredSize(new java.awt.Dimension(35, 35));
        MarkQualButton.setSelectedIcon(new ImageIcon(getClass().getResource("/MarkQuantIconG.gif")));
        MarkQualButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MarkQualitativeItemActionPerformed(evt);
            }
        });

        ManageTB.add(MarkQualButton);

        ButtonsPanel.add(ManageTB);

        AnalyseTB.setToolTipText("Analyze ToolBox");
        AnalyseTB.setName("AnalyzeTB");
        CalculateButton.setBackground(new java.awt.Color(204, 204, 153));
        CalculateButton.setFont(new java.awt.Font("Dialog", 1, 11));
        CalculateButton.setIcon(new ImageIcon(getClass().getResource("/CalculateIcon.gif")));
        CalculateButton.setText("Calculate");
        CalculateButton.setToolTipText("Calculate results for this test.");
        CalculateButton.setHorizontalAlignment(SwingConstants.LEFT);
        CalculateButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        CalculateButton.setMaximumSize(new java.awt.Dimension(35, 35));
        CalculateButton.setMinimumSize(new java.awt.Dimension(35, 35));
        CalculateButton.setName("CalculateButton");
        CalculateButton.setPreferredSize(new java.awt.Dimension(35, 35));
        CalculateButton.setSelectedIcon(new ImageIcon(getClass().getResource("/CalculateIconG.gif")));
        CalculateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CalculateActionPerformed(evt);
            }
        });

        AnalyseTB.add(CalculateButton);

        NormButton.setBackground(new java.awt.Color(204, 204, 153));
        NormButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NormButton.setIcon(new ImageIcon(getClass().getResource("/NormsIcon.gif")));
        NormButton.setText("Norms");
        NormButton.setToolTipText("View norms for this test.");
        NormButton.setHorizontalAlignment(SwingConstants.LEFT);
        NormButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        NormButton.setMaximumSize(new java.awt.Dimension(35, 35));
        NormButton.setMinimumSize(new java.awt.Dimension(35, 35));
        NormButton.setName("NormButton");
        NormButton.setPreferredSize(new java.awt.Dimension(35, 35));
        NormButton.setSelectedIcon(new ImageIcon(getClass().getResource("/NormsIconG.gif")));
        NormButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NormsActionPerformed(evt);
            }
        });

        AnalyseTB.add(NormButton);

        HistogramButton.setBackground(new java.awt.Color(204, 204, 153));
        HistogramButton.setFont(new java.awt.Font("Dialog", 1, 11));
        HistogramButton.setIcon(new ImageIcon(getClass().getResource("/HistogramIcon.gif")));
        HistogramButton.setText("Histogram");
        HistogramButton.setToolTipText("View histograms for this test.");
        HistogramButton.setHorizontalAlignment(SwingConstants.LEFT);
        HistogramButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        HistogramButton.setMaximumSize(new java.awt.Dimension(35, 35));
        HistogramButton.setMinimumSize(new java.awt.Dimension(35, 35));
        HistogramButton.setName("CheckStatusButton");
        HistogramButton.setPreferredSize(new java.awt.Dimension(35, 35));
        HistogramButton.setSelectedIcon(new ImageIcon(getClass().getResource("/HistogramIconG.gif")));
        HistogramButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HistogramsActionPerformed(evt);
            }
        });

        AnalyseTB.add(HistogramButton);

        SampleButton.setBackground(new java.awt.Color(204, 204, 153));
        SampleButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SampleButton.setIcon(new ImageIcon(getClass().getResource("/MathIcon.gif")));
        SampleButton.setText("Sample");
        SampleButton.setToolTipText("View sample results for this test.");
        SampleButton.setHorizontalAlignment(SwingConstants.LEFT);
        SampleButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SampleButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SampleButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SampleButton.setName("SampleButton");
        SampleButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SampleButton.setSelectedIcon(new ImageIcon(getClass().getResource("/MathIconG.gif")));
        SampleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SampleStatsActionPerformed(evt);
            }
        });

        AnalyseTB.add(SampleButton);

        AllocateButton.setBackground(new java.awt.Color(204, 204, 153));
        AllocateButton.setFont(new java.awt.Font("Dialog", 1, 11));
        AllocateButton.setIcon(new ImageIcon(getClass().getResource("/AllocateIcon.gif")));
        AllocateButton.setText("Allocate");
        AllocateButton.setToolTipText("Allocate preferences.");
        AllocateButton.setHorizontalAlignment(SwingConstants.LEFT);
        AllocateButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        AllocateButton.setMaximumSize(new java.awt.Dimension(35, 35));
        AllocateButton.setMinimumSize(new java.awt.Dimension(35, 35));
        AllocateButton.setName("AllocateButton");
        AllocateButton.setPreferredSize(new java.awt.Dimension(35, 35));
        AllocateButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AllocateIconG.gif")));
        AllocateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AllocateActionPerformed(evt);
            }
        });

        AnalyseTB.add(AllocateButton);

        ButtonsPanel.add(AnalyseTB);

        HelpTB.setToolTipText("Help ToolBox");
        HelpTB.setName("HelpTB");
        DocumentationButton.setBackground(new java.awt.Color(204, 204, 153));
        DocumentationButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DocumentationButton.setIcon(new ImageIcon(getClass().getResource("/BookShelfIcon.gif")));
        DocumentationButton.setText("Documentation");
        DocumentationButton.setToolTipText("View test documentation");
        DocumentationButton.setHorizontalAlignment(SwingConstants.LEFT);
        DocumentationButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        DocumentationButton.setMaximumSize(new java.awt.Dimension(35, 35));
        DocumentationButton.setMinimumSize(new java.awt.Dimension(35, 35));
        DocumentationButton.setName("DocumentationButton");
        DocumentationButton.setPreferredSize(new java.awt.Dimension(35, 35));
        DocumentationButton.setSelectedIcon(new ImageIcon(getClass().getResource("/BookShelfIconG.gif")));
        DocumentationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpDocumentationActionPerformed(evt);
            }
        });

        HelpTB.add(DocumentationButton);

        HintButton.setBackground(new java.awt.Color(204, 204, 153));
        HintButton.setFont(new java.awt.Font("Dialog", 1, 11));
        HintButton.setIcon(new ImageIcon(getClass().getResource("/DunceIcon.gif")));
        HintButton.setText("Hints");
        HintButton.setToolTipText("Display instructions when each test selection is displayed.");
        HintButton.setHorizontalAlignment(SwingConstants.LEFT);
        HintButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        HintButton.setMaximumSize(new java.awt.Dimension(35, 35));
        HintButton.setMinimumSize(new java.awt.Dimension(35, 35));
        HintButton.setName("HintButton");
        HintButton.setPreferredSize(new java.awt.Dimension(35, 35));
        HintButton.setSelectedIcon(new ImageIcon(getClass().getResource("/DunceIconG.gif")));
        HintButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HintButtonActionPerformed(evt);
            }
        });

        HelpTB.add(HintButton);

        TutorButton.setBackground(new java.awt.Color(204, 204, 153));
        TutorButton.setFont(new java.awt.Font("Dialog", 1, 11));
        TutorButton.setIcon(new ImageIcon(getClass().getResource("/BookIcon.gif")));
        TutorButton.setText("Tutor");
        TutorButton.setToolTipText("Run a brief demonstration of testkit.");
        TutorButton.setHorizontalAlignment(SwingConstants.LEFT);
        TutorButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        TutorButton.setMaximumSize(new java.awt.Dimension(35, 35));
        TutorButton.setMinimumSize(new java.awt.Dimension(35, 35));
        TutorButton.setName("ManualButton");
        TutorButton.setPreferredSize(new java.awt.Dimension(35, 35));
        TutorButton.setSelectedIcon(new ImageIcon(getClass().getResource("/BookIconG.gif")));
        TutorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpTutorialActionPerformed(evt);
            }
        });

        HelpTB.add(TutorButton);

        ButtonsPanel.add(HelpTB);

        getContentPane().add(ButtonsPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setMinimumSize(new java.awt.Dimension(200, 200));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(200, 600));
        HintText.setBackground(new java.awt.Color(255, 255, 240));
        HintText.setEditable(false);
        HintText.setFont(new java.awt.Font("Dialog", 1, 11));
        HintText.setForeground(new java.awt.Color(102, 102, 0));
        HintText.setLineWrap(true);
        HintText.setText("Use the file menu to open a new or existing test.");
        HintText.setWrapStyleWord(true);
        HintText.setBorder(new javax.swing.border.TitledBorder(null, "Hint", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
        HintText.setMargin(new java.awt.Insets(5, 10, 5, 10));
        HintText.setName("HintText");
        HintText.setPreferredSize(new java.awt.Dimension(150, 575));
        HintText.setSelectedTextColor(new java.awt.Color(0, 153, 51));
        WestPanel.add(HintText);

        getContentPane().add(WestPanel, BorderLayout.WEST);

        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setBorder(new javax.swing.border.TitledBorder(null, "TestKit", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(153, 51, 0)));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(700, 600));
        DeskTopSP.setBackground(new java.awt.Color(255, 255, 240));
        DeskTopSP.setBorder(null);
        DeskTopSP.setForeground(new java.awt.Color(0, 0, 0));
        DeskTopSP.setName("DeskTopSP");
        DeskTopSP.setAutoscrolls(true);
        TestKitWorkSpace.setBackground(new java.awt.Color(204, 204, 153));
        TestKitWorkSpace.addContainerListener(new TestKitFrameWorkSpaceListener(this));

        DeskTopSP.setViewportView(TestKitWorkSpace);

        CentrePanel.add(DeskTopSP);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

        MainMenu.setBackground(new java.awt.Color(255, 255, 240));
        MainMenu.setForeground(new java.awt.Color(218, 165, 32));
        MainMenu.setToolTipText("Select Menu Choice.");
        MainMenu.setName("MainMenu");
        FileMenu.setBackground(new java.awt.Color(255, 255, 240));
        FileMenu.setForeground(new java.awt.Color(218, 165, 32));
        FileMenu.setMnemonic('F');
        FileMenu.setText("File");
        FileMenu.setToolTipText("Select File Operation Options");
        FileMenu.setName("FileMenu");
        NewTest.setBackground(new java.awt.Color(255, 255, 240));
        NewTest.setFont(new java.awt.Font("Dialog", 1, 11));
        NewTest.setForeground(new java.awt.Color(95, 158, 160));
        NewTest.setText("New Test");
        NewTest.setToolTipText("Create a Previously Undefined Test.");
        NewTest.setIcon(new ImageIcon(getClass().getResource("/NewTestIcon.gif")));
        NewTest.setName("NewTest");
        NewTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NewTestActionPerformed(evt);
            }
        });

        FileMenu.add(NewTest);

        FileMenu.add(jSeparator24);

        OpenTest.setBackground(new java.awt.Color(255, 255, 240));
        OpenTest.setFont(new java.awt.Font("Dialog", 1, 11));
        OpenTest.setForeground(new java.awt.Color(95, 158, 160));
        OpenTest.setText("Open Test");
        OpenTest.setToolTipText("Open a Previously Defined Test.");
        OpenTest.setIcon(new ImageIcon(getClass().getResource("/FileOpenIcon.gif")));
        OpenTest.setName("OpenTest");
        OpenTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OpenTestActionPerformed(evt);
            }
        });

        FileMenu.add(OpenTest);

        SaveTest.setBackground(new java.awt.Color(255, 255, 240));
        SaveTest.setFont(new java.awt.Font("Dialog", 1, 11));
        SaveTest.setForeground(new java.awt.Color(95, 158, 160));
        SaveTest.setText("Save Test");
        SaveTest.setToolTipText("Use this selection to save a test at any point of construction.");
        SaveTest.setIcon(new ImageIcon(getClass().getResource("/SaveIcon.gif")));
        SaveTest.setName("SaveTest");
        SaveTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SaveTestActionPerformed(evt);
            }
        });

        FileMenu.add(SaveTest);

        ExportItem.setBackground(new java.awt.Color(255, 255, 240));
        ExportItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ExportItem.setForeground(new java.awt.Color(95, 158, 160));
        ExportItem.setText("Export External");
        ExportItem.setToolTipText("Write data to version independent format\n.");
        ExportItem.setIcon(new ImageIcon(getClass().getResource("/ExportIcon.gif")));
        ExportItem.setName("ExportItem");
        ExportItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExportItemActionPerformed(evt);
            }
        });

        FileMenu.add(ExportItem);

        ImportItem.setBackground(new java.awt.Color(255, 255, 240));
        ImportItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ImportItem.setForeground(new java.awt.Color(95, 158, 160));
        ImportItem.setText("Import External");
        ImportItem.setToolTipText("Convert data from version independent format to serialised form.");
        ImportItem.setIcon(new ImageIcon(getClass().getResource("/ExportIcon.gif")));
        ImportItem.setName("ImportItem");
        ImportItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ImportItemActionPerformed(evt);
            }
        });

        FileMenu.add(ImportItem);

        DeleteTest.setBackground(new java.awt.Color(255, 255, 240));
        DeleteTest.setFont(new java.awt.Font("Dialog", 1, 11));
        DeleteTest.setForeground(new java.awt.Color(95, 158, 160));
        DeleteTest.setText("Delete Test");
        DeleteTest.setToolTipText("Delete test, and all files associated with the test.");
        DeleteTest.setIcon(new ImageIcon(getClass().getResource("/DeleteIcon.gif")));
        DeleteTest.setName("DeleteTest");
        DeleteTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteTestActionPerformed(evt);
            }
        });

        FileMenu.add(DeleteTest);

        FileMenu.add(jSeparator1);

        PrintTest.setBackground(new java.awt.Color(255, 255, 240));
        PrintTest.setFont(new java.awt.Font("Dialog", 1, 11));
        PrintTest.setForeground(new java.awt.Color(95, 158, 160));
        PrintTest.setText("Print");
        PrintTest.setToolTipText("Print Tests for Individual Applicants");
        PrintTest.setIcon(new ImageIcon(getClass().getResource("/PrintIcon.gif")));
        PrintTest.setName("PrintIndiv");
        PrintTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PrintTestActionPerformed(evt);
            }
        });

        FileMenu.add(PrintTest);

        FileMenu.add(jSeparator2);

        MailSupport.setBackground(new java.awt.Color(255, 255, 240));
        MailSupport.setFont(new java.awt.Font("Dialog", 1, 11));
        MailSupport.setForeground(new java.awt.Color(95, 158, 160));
        MailSupport.setText("Mail Support");
        MailSupport.setIcon(new ImageIcon(getClass().getResource("/MailIcon.gif")));
        MailSupport.setName("MailSupport");
        MailSupport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MailSupportActionPerformed(evt);
            }
        });

        FileMenu.add(MailSupport);

        FileMenu.add(jSeparator3);

        ExitItem.setBackground(new java.awt.Color(255, 255, 240));
        ExitItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ExitItem.setForeground(new java.awt.Color(95, 158, 160));
        ExitItem.setText("Exit");
        ExitItem.setToolTipText("End your current interaction with TestKit.");
        ExitItem.setIcon(new ImageIcon(getClass().getResource("/ExitIcon.gif")));
        ExitItem.setName("ExitItem");
        ExitItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExitItemActionPerformed(evt);
            }
        });

        FileMenu.add(ExitItem);

        MainMenu.add(FileMenu);

        EditMenu.setBackground(new java.awt.Color(255, 255, 240));
        EditMenu.setForeground(new java.awt.Color(218, 165, 32));
        EditMenu.setText("Edit");
        EditMenu.setToolTipText("Select editing functions");
        EditMenu.setName("EditMenu");
        CutEdit.setBackground(new java.awt.Color(255, 255, 240));
        CutEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        CutEdit.setForeground(new java.awt.Color(95, 158, 160));
        CutEdit.setText("Cut");
        CutEdit.setToolTipText("Cut highlighted selection.");
        CutEdit.setIcon(new ImageIcon(getClass().getResource("/CutIcon.gif")));
        CutEdit.setName("CutEdit");
        CutEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CutEditActionPerformed(evt);
            }
        });

        EditMenu.add(CutEdit);

        PasteEdit.setBackground(new java.awt.Color(255, 255, 240));
        PasteEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        PasteEdit.setForeground(new java.awt.Color(95, 158, 160));
        PasteEdit.setText("Paste");
        PasteEdit.setToolTipText("Paste the selection frm the clipboard.");
        PasteEdit.setIcon(new ImageIcon(getClass().getResource("/PasteIcon.gif")));
        PasteEdit.setName("PasteEdit");
        PasteEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PasteEditActionPerformed(evt);
            }
        });

        EditMenu.add(PasteEdit);

        EditMenu.add(jSeparator4);

        CopyEdit.setBackground(new java.awt.Color(255, 255, 240));
        CopyEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        CopyEdit.setForeground(new java.awt.Color(95, 158, 160));
        CopyEdit.setText("Copy");
        CopyEdit.setToolTipText("Copy the current selection to the clipboard.");
        CopyEdit.setIcon(new ImageIcon(getClass().getResource("/ClipBoardIcon.gif")));
        CopyEdit.setName("CopyEdit");
        CopyEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CopyEditActionPerformed(evt);
            }
        });

        EditMenu.add(CopyEdit);

        EditMenu.add(jSeparator5);

        UndoEdit.setBackground(new java.awt.Color(255, 255, 240));
        UndoEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        UndoEdit.setForeground(new java.awt.Color(95, 158, 160));
        UndoEdit.setText("Undo");
        UndoEdit.setToolTipText("Rollback the last command.");
        UndoEdit.setIcon(new ImageIcon(getClass().getResource("/UndoIcon.gif")));
        UndoEdit.setName("UndoEdit");
        UndoEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                UndoEditActionPerformed(evt);
            }
        });

        EditMenu.add(UndoEdit);

        RedoEdit.setBackground(new java.awt.Color(255, 255, 240));
        RedoEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        RedoEdit.setForeground(new java.awt.Color(95, 158, 160));
        RedoEdit.setText("Redo");
        RedoEdit.setToolTipText("Redo the undone command.");
        RedoEdit.setIcon(new ImageIcon(getClass().getResource("/RedoIcon.gif")));
        RedoEdit.setName("RedoEdit");
        RedoEdit.setEnabled(false);
        RedoEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RedoEditActionPerformed(evt);
            }
        });

        EditMenu.add(RedoEdit);

        EditMenu.add(jSeparator7);

        FindEdit.setBackground(new java.awt.Color(255, 255, 240));
        FindEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        FindEdit.setForeground(new java.awt.Color(95, 158, 160));
        FindEdit.setText("Find");
        FindEdit.setToolTipText("Search for a word or phrase.");
        FindEdit.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindEdit.setName("FindEdit");
        FindEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FindEditActionPerformed(evt);
            }
        });

        EditMenu.add(FindEdit);

        ReplaceEdit.setBackground(new java.awt.Color(255, 255, 240));
        ReplaceEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        ReplaceEdit.setForeground(new java.awt.Color(95, 158, 160));
        ReplaceEdit.setText("Replace");
        ReplaceEdit.setToolTipText("Replace words or phrases.");
        ReplaceEdit.setIcon(new ImageIcon(getClass().getResource("/ReplaceIcon.gif")));
        ReplaceEdit.setName("ReplaceEdit");
        ReplaceEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ReplaceEditActionPerformed(evt);
            }
        });

        EditMenu.add(ReplaceEdit);

        EditMenu.add(jSeparator8);

        DefineTextEdit.setBackground(new java.awt.Color(255, 255, 240));
        DefineTextEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        DefineTextEdit.setForeground(new java.awt.Color(95, 158, 160));
        DefineTextEdit.setText("Set Text Attributes");
        DefineTextEdit.setToolTipText("Define text attributes.");
        DefineTextEdit.setIcon(new ImageIcon(getClass().getResource("/TextIcon.gif")));
        DefineTextEdit.setName("DefineTextEdit");
        DefineTextEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DefineTextEditActionPerformed(evt);
            }
        });

        EditMenu.add(DefineTextEdit);

        ParagraphEdit.setBackground(new java.awt.Color(255, 255, 240));
        ParagraphEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        ParagraphEdit.setForeground(new java.awt.Color(95, 158, 160));
        ParagraphEdit.setText("Paragraph Format");
        ParagraphEdit.setToolTipText("Align text.");
        ParagraphEdit.setIcon(new ImageIcon(getClass().getResource("/CentreIcon.gif")));
        ParagraphEdit.setName("ParagraphEdit");
        ParagraphEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ParagraphEditActionPerformed(evt);
            }
        });

        EditMenu.add(ParagraphEdit);

        ColourEdit.setBackground(new java.awt.Color(255, 255, 240));
        ColourEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        ColourEdit.setForeground(new java.awt.Color(95, 158, 160));
        ColourEdit.setText("Set Colour");
        ColourEdit.setToolTipText("Define text colour attributes.");
        ColourEdit.setIcon(new ImageIcon(getClass().getResource("/ColourIcon.gif")));
        ColourEdit.setName("ColourEdit");
        ColourEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ColourEditActionPerformed(evt);
            }
        });

        EditMenu.add(ColourEdit);

        EditMenu.add(jSeparator9);

        ExtractFileEdit.setBackground(new java.awt.Color(255, 255, 240));
        ExtractFileEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        ExtractFileEdit.setForeground(new java.awt.Color(95, 158, 160));
        ExtractFileEdit.setText("Extract File");
        ExtractFileEdit.setToolTipText("Copy the current selection to a file.");
        ExtractFileEdit.setIcon(new ImageIcon(getClass().getResource("/ExtractIcon.gif")));
        ExtractFileEdit.setName("ExtractFileEdit");
        ExtractFileEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExtractFileEditActionPerformed(evt);
            }
        });

        EditMenu.add(ExtractFileEdit);

        EditMenu.add(jSeparator10);

        ConvertEdit.setBackground(new java.awt.Color(255, 255, 240));
        ConvertEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        ConvertEdit.setForeground(new java.awt.Color(95, 158, 160));
        ConvertEdit.setText("Convert Image");
        ConvertEdit.setToolTipText("Select from a list of popular image formats and convert these to a format for use with TestKit.");
        ConvertEdit.setIcon(new ImageIcon(getClass().getResource("/ImageIcon.gif")));
        ConvertEdit.setName("ConvertEdit");
        ConvertEdit.setPreferredSize(new java.awt.Dimension(127, 29));
        ConvertEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ConvertEditActionPerformed(evt);
            }
        });

        EditMenu.add(ConvertEdit);

        SelectAllEdit.setBackground(new java.awt.Color(255, 255, 240));
        SelectAllEdit.setFont(new java.awt.Font("Dialog", 1, 11));
        SelectAllEdit.setForeground(new java.awt.Color(95, 158, 160));
        SelectAllEdit.setText("Select All");
        SelectAllEdit.setToolTipText("Highlight all text for editing.");
        SelectAllEdit.setIcon(new ImageIcon(getClass().getResource("/SelectAllIcon.gif")));
        SelectAllEdit.setName("SelectAllIcon");
        SelectAllEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectAllEditActionPerformed(evt);
            }
        });

        EditMenu.add(SelectAllEdit);

        MainMenu.add(EditMenu);

        ViewMenu.setBackground(new java.awt.Color(255, 255, 240));
        ViewMenu.setForeground(new java.awt.Color(218, 165, 32));
        ViewMenu.setText("View");
        ViewMenu.setToolTipText("Use this menu to view the test and details of the test");
        ViewMenu.setName("ViewMenu");
        TestPreview.setBackground(new java.awt.Color(255, 255, 240));
        TestPreview.setFont(new java.awt.Font("Dialog", 1, 11));
        TestPreview.setForeground(new java.awt.Color(95, 158, 160));
        TestPreview.setText("Test Preview");
        TestPreview.setToolTipText("View how the currently defined test will appear on the screen.");
        TestPreview.setIcon(new ImageIcon(getClass().getResource("/ViewTestIcon.gif")));
        TestPreview.setName("TestPreview");
        TestPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestPreviewActionPerformed(evt);
            }
        });

        ViewMenu.add(TestPreview);

        ViewTestDetails.setBackground(new java.awt.Color(255, 255, 240));
        ViewTestDetails.setFont(new java.awt.Font("Dialog", 1, 11));
        ViewTestDetails.setForeground(new java.awt.Color(95, 158, 160));
        ViewTestDetails.setText("View Test Details");
        ViewTestDetails.setToolTipText("Use this selection to view any information on the test including modification history.");
        ViewTestDetails.setIcon(new ImageIcon(getClass().getResource("/MasonIcon.gif")));
        ViewTestDetails.setName("ViewTestDetails");
        ViewTestDetails.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ViewTestDetailsActionPerformed(evt);
            }
        });

        ViewMenu.add(ViewTestDetails);

        ViewMenu.add(jSeparator12);

        RunTest.setBackground(new java.awt.Color(255, 255, 240));
        RunTest.setFont(new java.awt.Font("Dialog", 1, 11));
        RunTest.setForeground(new java.awt.Color(95, 158, 160));
        RunTest.setText("Run Test");
        RunTest.setToolTipText("Run the currently defined test.");
        RunTest.setIcon(new ImageIcon(getClass().getResource("/RunIcon.gif")));
        RunTest.setName("RunTest");
        RunTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RunTestActionPerformed(evt);
            }
        });

        ViewMenu.add(RunTest);

        RunTestBattery.setBackground(new java.awt.Color(255, 255, 240));
        RunTestBattery.setFont(new java.awt.Font("Dialog", 1, 11));
        RunTestBattery.setForeground(new java.awt.Color(95, 158, 160));
        RunTestBattery.setText("Run Test Battery");
        RunTestBattery.setToolTipText("Run a defined group of tests consecutively.");
        RunTestBattery.setIcon(new ImageIcon(getClass().getResource("/RunBatteryIcon.gif")));
        RunTestBattery.setName("RunTestBattery");
        RunTestBattery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RunTestBatteryActionPerformed(evt);
            }
        });

        ViewMenu.add(RunTestBattery);

        MainMenu.add(ViewMenu);

        BuildMenu.setBackground(new java.awt.Color(255, 255, 240));
        BuildMenu.setForeground(new java.awt.Color(218, 165, 32));
        BuildMenu.setText("Build");
        BuildMenu.setToolTipText("Use these selections to build test components");
        BuildMenu.setName("BuildMenu");
        DefineItem.setBackground(new java.awt.Color(255, 255, 240));
        DefineItem.setForeground(new java.awt.Color(95, 158, 160));
        DefineItem.setText("Define Item");
        DefineItem.setToolTipText("Select and define the item types to appear on the test.");
        DefineItem.setFont(new java.awt.Font("Dialog", 1, 11));
        DefineItem.setIcon(new ImageIcon(getClass().getResource("/NewItemIcon.gif")));
        DefineItem.setName("DefineItem");
        TitlePageItem.setBackground(new java.awt.Color(255, 255, 240));
        TitlePageItem.setFont(new java.awt.Font("Dialog", 1, 11));
        TitlePageItem.setForeground(new java.awt.Color(95, 158, 160));
        TitlePageItem.setText("Title Page");
        TitlePageItem.setToolTipText("Use this selection to define a title page for the test.  This selection may also be used to create divider pages and a final page for the test.");
        TitlePageItem.setIcon(new ImageIcon(getClass().getResource("/TitleIcon.gif")));
        TitlePageItem.setName("TitlePageItem");
        TitlePageItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TitlePageItemActionPerformed(evt);
            }
        });

        DefineItem.add(TitlePageItem);

        DefineItem.add(jSeparator25);

        BiogDetailsItem.setBackground(new java.awt.Color(255, 255, 240));
        BiogDetailsItem.setFont(new java.awt.Font("Dialog", 1, 11));
        BiogDetailsItem.setForeground(new java.awt.Color(95, 158, 160));
        BiogDetailsItem.setText("Biographical Details");
        BiogDetailsItem.setToolTipText("Use this selection to define the candidate Biographical Details which are to be collected.");
        BiogDetailsItem.setIcon(new ImageIcon(getClass().getResource("/BiogIcon.gif")));
        BiogDetailsItem.setName("BiogDetailsItem");
        BiogDetailsItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BiogDetailsItemActionPerformed(evt);
            }
        });

        DefineItem.add(BiogDetailsItem);

        DefineItem.add(jSeparator26);

        PracticeItem.setBackground(new java.awt.Color(255, 255, 240));
        PracticeItem.setFont(new java.awt.Font("Dialog", 1, 11));
        PracticeItem.setForeground(new java.awt.Color(95, 158, 160));
        PracticeItem.setText("Practice Item");
        PracticeItem.setToolTipText("Use this selection to add introductory items which are used to instruct candidates on the test to be expected.");
        PracticeItem.setIcon(new ImageIcon(getClass().getResource("/PracticeIcon.gif")));
        PracticeItem.setName("PracticeItem");
        PracticeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PracticeItemActionPerformed(evt);
            }
        });

        DefineItem.add(PracticeItem);

        ExamItem.setBackground(new java.awt.Color(255, 255, 240));
        ExamItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ExamItem.setForeground(new java.awt.Color(95, 158, 160));
        ExamItem.setText("Exam Item");
        ExamItem.setToolTipText("Use this selection to add survey and exam questions and answer options.");
        ExamItem.setIcon(new ImageIcon(getClass().getResource("/ExamIcon.gif")));
        ExamItem.setName("ExamItem");
        ExamItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExamItemActionPerformed(evt);
            }
        });

        DefineItem.add(ExamItem);

        DefineItem.add(jSeparator27);

        SurveyItem.setBackground(new java.awt.Color(255, 255, 240));
        SurveyItem.setFont(new java.awt.Font("Dialog", 1, 11));
        SurveyItem.setForeground(new java.awt.Color(95, 158, 160));
        SurveyItem.setText("Survey Item");
        SurveyItem.setToolTipText("Use this selection to enter survey questions and answer options.");
        SurveyItem.setIcon(new ImageIcon(getClass().getResource("/SurveyIcon.gif")));
        SurveyItem.setName("SurveyItem");
        SurveyItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SurveyItemActionPerformed(evt);
            }
        });

        DefineItem.add(SurveyItem);

        ElectionItem.setBackground(new java.awt.Color(255, 255, 240));
        ElectionItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ElectionItem.setForeground(new java.awt.Color(95, 158, 160));
        ElectionItem.setText("Election Item");
        ElectionItem.setIcon(new ImageIcon(getClass().getResource("/VoteIcon.gif")));
        ElectionItem.setName("ElectionItem");
        ElectionItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ElectionItemActionPerformed(evt);
            }
        });

        DefineItem.add(ElectionItem);

        DefineItem.add(jSeparator28);

        AlbumItem.setBackground(new java.awt.Color(255, 255, 240));
        AlbumItem.setFont(new java.awt.Font("Dialog", 1, 11));
        AlbumItem.setForeground(new java.awt.Color(95, 158, 160));
        AlbumItem.setText("Album Item");
        AlbumItem.setToolTipText("Use this selection to add photograph items to an Album Type Test.");
        AlbumItem.setIcon(new ImageIcon(getClass().getResource("/AlbumIcon.gif")));
        AlbumItem.setName("AlbumItem");
        AlbumItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AlbumItemActionPerformed(evt);
            }
        });

        DefineItem.add(AlbumItem);

        QualitativeItem.setBackground(new java.awt.Color(255, 255, 240));
        QualitativeItem.setFont(new java.awt.Font("Dialog", 1, 11));
        QualitativeItem.setForeground(new java.awt.Color(95, 158, 160));
        QualitativeItem.setText("Qualitative Item");
        QualitativeItem.setIcon(new ImageIcon(getClass().getResource("/QuantIcon.gif")));
        QualitativeItem.setName("QuantitativeItem");
        QualitativeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                QualitativeItemActionPerformed(evt);
            }
        });

        DefineItem.add(QualitativeItem);

        BuildMenu.add(DefineItem);

        BuildMenu.add(jSeparator14);

        DefineTest.setBackground(new java.awt.Color(255, 255, 240));
        DefineTest.setFont(new java.awt.Font("Dialog", 1, 11));
        DefineTest.setForeground(new java.awt.Color(95, 158, 160));
        DefineTest.setText("Define Test");
        DefineTest.setToolTipText("Use this selection to define parameters for the test such as the time allowed.");
        DefineTest.setIcon(new ImageIcon(getClass().getResource("/TimerIcon.gif")));
        DefineTest.setName("DefineTest");
        DefineTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DefineTestActionPerformed(evt);
            }
        });

        BuildMenu.add(DefineTest);

        EnterAnswers.setBackground(new java.awt.Color(255, 255, 240));
        EnterAnswers.setFont(new java.awt.Font("Dialog", 1, 11));
        EnterAnswers.setForeground(new java.awt.Color(95, 158, 160));
        EnterAnswers.setText("Enter Answers");
        EnterAnswers.setToolTipText("Key in the answers for an exam type test to enable automatic marking.");
        EnterAnswers.setIcon(new ImageIcon(getClass().getResource("/AnswersIcon.gif")));
        EnterAnswers.setName("EnterAnswers");
        EnterAnswers.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EnterAnswersActionPerformed(evt);
            }
        });

        BuildMenu.add(EnterAnswers);

        BuildMenu.add(jSeparator15);

        SetTestType.setBackground(new java.awt.Color(255, 255, 240));
        SetTestType.setFont(new java.awt.Font("Dialog", 1, 11));
        SetTestType.setForeground(new java.awt.Color(95, 158, 160));
        SetTestType.setText("Change Test Type");
        SetTestType.setToolTipText("Convert the current test type to a customised version.");
        SetTestType.setIcon(new ImageIcon(getClass().getResource("/SelectIcon.gif")));
        SetTestType.setName("SetTestType");
        SetTestType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SetTestTypeActionPerformed(evt);
            }
        });

        BuildMenu.add(SetTestType);

        BuildMenu.add(jSeparator16);

        BuildPreviousItem.setBackground(new java.awt.Color(255, 255, 240));
        BuildPreviousItem.setFont(new java.awt.Font("Dialog", 1, 11));
        BuildPreviousItem.setForeground(new java.awt.Color(95, 158, 160));
        BuildPreviousItem.setText("Build from Previous");
        BuildPreviousItem.setToolTipText("Use this option to build a test by copying details from a previous test.");
        BuildPreviousItem.setIcon(new ImageIcon(getClass().getResource("/CloneIcon.gif")));
        BuildPreviousItem.setName("BuildPreviousItem");
        BuildPreviousItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BuildPreviousActionPerformed(evt);
            }
        });

        BuildMenu.add(BuildPreviousItem);

        Wizard.setBackground(new java.awt.Color(255, 255, 240));
        Wizard.setFont(new java.awt.Font("Dialog", 1, 11));
        Wizard.setForeground(new java.awt.Color(95, 158, 160));
        Wizard.setText("Wizard");
        Wizard.setToolTipText("Use this selection to be guided through the steps required to create a test.");
        Wizard.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
        Wizard.setName("Wizard");
        Wizard.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                WizardActionPerformed(evt);
            }
        });

        BuildMenu.add(Wizard);

        MainMenu.add(BuildMenu);

        ManageMenu.setBackground(new java.awt.Color(255, 255, 240));
        ManageMenu.setForeground(new java.awt.Color(218, 165, 32));
        ManageMenu.setText("Manage");
        ManageMenu.setToolTipText("Select these menu items to manage and distribute tests");
        ManageMenu.setName("ManageMenu");
        TestBatteryItem.setBackground(new java.awt.Color(255, 255, 240));
        TestBatteryItem.setFont(new java.awt.Font("Dialog", 1, 11));
        TestBatteryItem.setForeground(new java.awt.Color(95, 158, 160));
        TestBatteryItem.setText("Test Battery");
        TestBatteryItem.setToolTipText("Define a group of tests to run as a battery.");
        TestBatteryItem.setIcon(new ImageIcon(getClass().getResource("/DiplomaIcon.gif")));
        TestBatteryItem.setName("TestBatteryItem");
        TestBatteryItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestBatteryActionPerformed(evt);
            }
        });

        ManageMenu.add(TestBatteryItem);

        ManageMenu.add(jSeparator18);

        TestSecurity.setBackground(new java.awt.Color(255, 255, 240));
        TestSecurity.setFont(new java.awt.Font("Dialog", 1, 11));
        TestSecurity.setForeground(new java.awt.Color(95, 158, 160));
        TestSecurity.setText("Test Security");
        TestSecurity.setToolTipText("Set/Reset  the number of runs on tests and create installations for distribution.");
        TestSecurity.setIcon(new ImageIcon(getClass().getResource("/SecurityIcon.gif")));
        TestSecurity.setName("TestSecurity");
        TestSecurity.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestSecurityActionPerformed(evt);
            }
        });

        ManageMenu.add(TestSecurity);

        CheckStatusItem.setBackground(new java.awt.Color(255, 255, 240));
        CheckStatusItem.setFont(new java.awt.Font("Dialog", 1, 11));
        CheckStatusItem.setForeground(new java.awt.Color(95, 158, 160));
        CheckStatusItem.setText("Check Status");
        CheckStatusItem.setToolTipText("Verify that the test is not corrupted and that it has been defined correctly.");
        CheckStatusItem.setIcon(new ImageIcon(getClass().getResource("/StatusIcon.gif")));
        CheckStatusItem.setName("CheckStatusItem");
        CheckStatusItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CheckStatusActionPerformed(evt);
            }
        });

        ManageMenu.add(CheckStatusItem);

        ManageMenu.add(jSeparator19);

        CheckInstall.setBackground(new java.awt.Color(255, 255, 240));
        CheckInstall.setFont(new java.awt.Font("Dialog", 1, 11));
        CheckInstall.setForeground(new java.awt.Color(95, 158, 160));
        CheckInstall.setText("Distribution");
        CheckInstall.setToolTipText("Use this option to define and check the number of runs for a test installation.");
        CheckInstall.setIcon(new ImageIcon(getClass().getResource("/MortarIcon.gif")));
        CheckInstall.setName("CheckInstall");
        CheckInstall.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestInstallActionPerformed(evt);
            }
        });

        ManageMenu.add(CheckInstall);

        MergeDatabasesItem.setBackground(new java.awt.Color(255, 255, 240));
        MergeDatabasesItem.setFont(new java.awt.Font("Dialog", 1, 11));
        MergeDatabasesItem.setForeground(new java.awt.Color(95, 158, 160));
        MergeDatabasesItem.setText("Merge Databases");
        MergeDatabasesItem.setIcon(new ImageIcon(getClass().getResource("/CompressIcon.gif")));
        MergeDatabasesItem.setName("MergeDatabasesItem");
        MergeDatabasesItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MergeDatabasesActionPerformed(evt);
            }
        });

        ManageMenu.add(MergeDatabasesItem);

        ManageMenu.add(jSeparator21);

        ManualEntryItem.setBackground(new java.awt.Color(255, 255, 240));
        ManualEntryItem.setFont(new java.awt.Font("Dialog", 1, 11));
        ManualEntryItem.setForeground(new java.awt.Color(95, 158, 160));
        ManualEntryItem.setText("Manual Entry");
        ManualEntryItem.setToolTipText("Manually enter the results from old tests.");
        ManualEntryItem.setIcon(new ImageIcon(getClass().getResource("/PaperstackIcon.gif")));
        ManualEntryItem.setName("ManualEntryItem");
        ManualEntryItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ManualEntryActionPerformed(evt);
            }
        });

        ManageMenu.add(ManualEntryItem);

        MarkQualitativeItem.setBackground(new java.awt.Color(255, 255, 240));
        MarkQualitativeItem.setFont(new java.awt.Font("Dialog", 1, 11));
        MarkQualitativeItem.setForeground(new java.awt.Color(95, 158, 160));
        MarkQualitativeItem.setText("Mark Qualitative Items");
        MarkQualitativeItem.setToolTipText("Manually enter marks for short answer questions.");
        MarkQualitativeItem.setIcon(new ImageIcon(getClass().getResource("/MarkQuantIcon.gif")));
        MarkQualitativeItem.setName("ManualEntryItem");
        MarkQualitativeItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MarkQualitativeItemActionPerformed(evt);
            }
        });

        ManageMenu.add(MarkQualitativeItem);

        ManageMenu.add(jSeparator11);

        RestoreArchiveItem.setBackground(new java.awt.Color(255, 255, 240));
        RestoreArchiveItem.setFont(new java.awt.Font("Dialog", 1, 11));
        RestoreArchiveItem.setForeground(new java.awt.Color(95, 158, 160));
        RestoreArchiveItem.setText("Restore Archive");
        RestoreArchiveItem.setToolTipText("Use this selection to restore tests previously archived using the Delete Test option.");
        RestoreArchiveItem.setIcon(new ImageIcon(getClass().getResource("/ArchiveIcon.gif")));
        RestoreArchiveItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RestoreArchiveItemActionPerformed(evt);
            }
        });

        ManageMenu.add(RestoreArchiveItem);

        MainMenu.add(ManageMenu);

        AnalyzeMenu.setBackground(new java.awt.Color(255, 255, 240));
        AnalyzeMenu.setForeground(new java.awt.Color(218, 165, 32));
        AnalyzeMenu.setText("Analyze");
        AnalyzeMenu.setToolTipText("Analyze results from tests");
        AnalyzeMenu.setName("AnalyzeMenu");
        Calculate.setBackground(new java.awt.Color(255, 255, 240));
        Calculate.setFont(new java.awt.Font("Dialog", 1, 11));
        Calculate.setForeground(new java.awt.Color(95, 158, 160));
        Calculate.setText("Calculate");
        Calculate.setToolTipText("Calculate and summarise test results.");
        Calculate.setIcon(new ImageIcon(getClass().getResource("/CalculateIcon.gif")));
        Calculate.setName("Calculate");
        Calculate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CalculateActionPerformed(evt);
            }
        });

        AnalyzeMenu.add(Calculate);

        Norms.setBackground(new java.awt.Color(255, 255, 240));
        Norms.setFont(new java.awt.Font("Dialog", 1, 11));
        Norms.setForeground(new java.awt.Color(95, 158, 160));
        Norms.setText("Norms");
        Norms.setIcon(new ImageIcon(getClass().getResource("/NormsIcon.gif")));
        Norms.setName("Norms");
        Norms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                NormsActionPerformed(evt);
            }
        });

        AnalyzeMenu.add(Norms);

        Histograms.setBackground(new java.awt.Color(255, 255, 240));
        Histograms.setFont(new java.awt.Font("Dialog", 1, 11));
        Histograms.setForeground(new java.awt.Color(95, 158, 160));
        Histograms.setText("Histograms");
        Histograms.setIcon(new ImageIcon(getClass().getResource("/HistogramIcon.gif")));
        Histograms.setName("Histograms");
        Histograms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HistogramsActionPerformed(evt);
            }
        });

        AnalyzeMenu.add(Histograms);

        SampleStats.setBackground(new java.awt.Color(255, 255, 240));
        SampleStats.setFont(new java.awt.Font("Dialog", 1, 11));
        SampleStats.setForeground(new java.awt.Color(95, 158, 160));
        SampleStats.setText("Sample Statistics");
        SampleStats.setToolTipText("View population and sample results.");
        SampleStats.setIcon(new ImageIcon(getClass().getResource("/MathIcon.gif")));
        SampleStats.setName("SampleStats");
        SampleStats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SampleStatsActionPerformed(evt);
            }
        });

        AnalyzeMenu.add(SampleStats);

        Allocate.setBackground(new java.awt.Color(255, 255, 240));
        Allocate.setFont(new java.awt.Font("Dialog", 1, 11));
        Allocate.setForeground(new java.awt.Color(95, 158, 160));
        Allocate.setText("Allocate");
        Allocate.setToolTipText("Assign results from one ranking to another.");
        Allocate.setIcon(new ImageIcon(getClass().getResource("/AllocateIcon.gif")));
        Allocate.setName("Allocate");
        Allocate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AllocateActionPerformed(evt);
            }
        });

        AnalyzeMenu.add(Allocate);

        MainMenu.add(AnalyzeMenu);

        HelpMenu.setBackground(new java.awt.Color(255, 255, 240));
        HelpMenu.setForeground(new java.awt.Color(218, 165, 32));
        HelpMenu.setText("Help");
        HelpMenu.setToolTipText("Obtain additional help in the use of TestKit");
        HelpMenu.setName("HelpMenu");
        GetStart.setBackground(new java.awt.Color(255, 255, 240));
        GetStart.setFont(new java.awt.Font("Dialog", 1, 11));
        GetStart.setForeground(new java.awt.Color(95, 158, 160));
        GetStart.setText("Getting Started");
        GetStart.setIcon(new ImageIcon(getClass().getResource("/StartIcon.gif")));
        GetStart.setName("GetStart");
        GetStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GetStartActionPerformed(evt);
            }
        });

        HelpMenu.add(GetStart);

        HelpTutorial.setBackground(new java.awt.Color(255, 255, 240));
        HelpTutorial.setFont(new java.awt.Font("Dialog", 1, 11));
        HelpTutorial.setForeground(new java.awt.Color(95, 158, 160));
        HelpTutorial.setText("Tutorial");
        HelpTutorial.setToolTipText("Help Tutorial");
        HelpTutorial.setIcon(new ImageIcon(getClass().getResource("/BookIcon.gif")));
        HelpTutorial.setName("HelpTutorial");
        HelpTutorial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpTutorialActionPerformed(evt);
            }
        });

        HelpMenu.add(HelpTutorial);

        DisplayHints.setBackground(new java.awt.Color(255, 255, 240));
        DisplayHints.setFont(new java.awt.Font("Dialog", 1, 11));
        DisplayHints.setForeground(new java.awt.Color(95, 158, 160));
        DisplayHints.setSelected(true);
        DisplayHints.setText("Display Hints");
        DisplayHints.setToolTipText("Check or uncheck this box to choose whether to display or not display hints.");
        DisplayHints.setIcon(new ImageIcon(getClass().getResource("/DunceIcon.gif")));
        DisplayHints.setName("DisplayHints");
        DisplayHints.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DisplayHintsActionPerformed(evt);
            }
        });

        HelpMenu.add(DisplayHints);

        HelpMenu.add(jSeparator22);

        HelpDocumentation.setBackground(new java.awt.Color(255, 255, 240));
        HelpDocumentation.setFont(new java.awt.Font("Dialog", 1, 11));
        HelpDocumentation.setForeground(new java.awt.Color(95, 158, 160));
        HelpDocumentation.setText("Help Documentation");
        HelpDocumentation.setIcon(new ImageIcon(getClass().getResource("/BookShelfIcon.gif")));
        HelpDocumentation.setName("HelpDocumentation");
        HelpDocumentation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpDocumentationActionPerformed(evt);
            }
        });

        HelpMenu.add(HelpDocumentation);

        HelpMenu.add(jSeparator23);

        HelpAbout.setBackground(new java.awt.Color(255, 255, 240));
        HelpAbout.setFont(new java.awt.Font("Dialog", 1, 11));
        HelpAbout.setForeground(new java.awt.Color(95, 158, 160));
        HelpAbout.setText("About");
        HelpAbout.setIcon(new ImageIcon(getClass().getResource("/HelpIcon.gif")));
        HelpAbout.setName("HelpAbout");
        HelpAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                HelpAboutActionPerformed(evt);
            }
        });

        HelpMenu.add(HelpAbout);

        HelpMenu.add(jSeparator6);

        LogFileCB.setBackground(new java.awt.Color(255, 255, 240));
        LogFileCB.setFont(new java.awt.Font("Dialog", 1, 11));
        LogFileCB.setForeground(new java.awt.Color(95, 158, 160));
        LogFileCB.setText("Enable Log File");
        LogFileCB.setToolTipText("Check this box to create a log file.");
        LogFileCB.setIcon(new ImageIcon(getClass().getResource("/FileCloseIcon.gif")));
        LogFileCB.setName("LogFileCB");
        LogFileCB.setPressedIcon(new ImageIcon(getClass().getResource("/FileOpenIcon.gif")));
        LogFileCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                LogFileCBActionPerformed(evt);
            }
        });

        HelpMenu.add(LogFileCB);

        MainMenu.add(HelpMenu);

        setJMenuBar(MainMenu);
    }

   private void ExportItemActionPerformed(ActionEvent e) {

      int width = 550;
      int height = 400;

      TestConverterTo to = new TestConverterTo(
            defaultPath,
            defaultTestName,
            testType,
            new JFrame(),
            true);
      to.setSize(width, height);
      to.setVisible(true);
   }

   private void ImportItemActionPerformed(ActionEvent e) {

      int width = 550;
      int height = 400;

      TestConverterFrom from = new TestConverterFrom(
            defaultPath,
            defaultTestName,
            testType,
            new JFrame(),
            true);
      from.setSize(width, height);
      // The import dialog is made visible only when its buttonsDisplayed count is above zero.
      if (from.buttonsDisplayed > 0)
         from.setVisible(true);
   }

   private void AllocateActionPerformed(ActionEvent e) {

      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

      // The presence of ".grs" is the results-calculated check shared with Sample Statistics and
      // Histograms. Norms also needs ".irs".
      File gotResults = new File(defaultPath, defaultTestName + ".grs");
      if (!gotResults.exists() || !gotResults.canRead()) {
         //cannot re-allocate as results not calculated
         JOptionPane.showMessageDialog(
            this,
            "Results must be calculated before they can be reassigned.\n",
            "Allocate",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      } else {

         ReallocatePreferences realloc =
            new ReallocatePreferences(
               defaultPath,
               defaultTestName,
               testType);
         // Child screens report choices through AnswerListener. Each callback copies one value
         // back into this frame's shared state: path, test name, type, wizard mode, password flag
         // or proceedAnswer. The same pattern repeats for every screen below.
         realloc.addAnswerListener(new AnswerListener() {
            public void yes(AnswerEvent evt) {
               proceedAnswer = evt.getID();
            }
            public void differentPath(AnswerEvent evt) {
               defaultPath = evt.getTestPath();
            }
            public void differentTest(AnswerEvent evt) {
               defaultTestName = evt.getTest();
            }
            public void differentWizard(AnswerEvent evt) {
               runWiz = evt.getWiz();
            }
            public void passwordEntered(AnswerEvent evt) {
               passwordEntered = evt.getPasswd();
            }
            public void differentType(AnswerEvent evt) {
               testType = evt.getType();
            }
            public void cancel(AnswerEvent evt) {
               proceedAnswer = evt.getID();
            }
         });
         // add a Windows listener to determine when ReallocatePreferences is closed
         // note, not an InternalFrame listener as the screen is not in the JDesktopPane
         realloc.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               // 0 is JOptionPane.YES_OPTION. Only an accepted screen refreshes the buttons, since
               // the test type may have changed.
               if (proceedAnswer == 0) setItemButtons(testType);
               AllocateButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });

         //---resize, place and display the preferences screen
         realloc.setBounds(
            0,
            0,
            ScreenSize.getSize().width,
            ScreenSize.getSize().height);
         realloc.show();
      }
   }

   private void CalculateActionPerformed(ActionEvent e) {

      CalculateButton.setSelected(true);

      // Calculation needs .ans or .qan. An ".elt" test also needs .ean, and .ean alone is not
      // enough.
      File gotAnswers = new File(defaultPath, defaultTestName + ".ans");
      File gotExAnswers = new File(defaultPath, defaultTestName + ".ean");
      File gotQualAnswers = new File(defaultPath, defaultTestName + ".qan");
      if ((!gotAnswers.exists() || !gotAnswers.canRead())
         && (!gotQualAnswers.exists() || !gotQualAnswers.canRead())) {
         //cannot calculate as answers not recorded
         JOptionPane.showMessageDialog(
            this,
            "Answers must be recorded before results may be calculated.\n",
            "Calculate",
            JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         CalculateButton.setSelected(false);
      } else if (
         (!gotExAnswers.exists() || !gotExAnswers.canRead())
            && testType.equals(".elt")) {
         //cannot calculate as exercise answers not recorded
         JOptionPane.showMessageDialog(
            this,
            "Answers must be recorded before results may be calculated.\n",
            "Calculate",
            JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         CalculateButton.setSelected(false);
      } else {

         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         //---delete previous result files if they exist
         File gotItemStats = new File(defaultPath, defaultTestName + ".irs");
         // All ten previous result files are removed before calculating, so any result files
         // present afterwards come from this run. Deletion failures are ignored.
         if (gotItemStats.exists()) {
            gotItemStats.delete();
         }
         File gotTestStats = new File(defaultPath, defaultTestName + ".grs");
         if (gotTestStats.exists()) {
            gotTestStats.delete();
         }
         File gotSubStats = new File(defaultPath, defaultTestName + ".san");
         if (gotSubStats.exists()) {
            gotSubStats.delete();
         }
         File gotExStats = new File(defaultPath, defaultTestName + ".iss");
         if (gotExStats.exists()) {
            gotExStats.delete();
         }
         File gotExTests = new File(defaultPath, defaultTestName + ".gss");
         if (gotExTests.exists()) {
            gotExTests.delete();
         }
         File gotGrT = new File(defaultPath, defaultTestName + ".ran");
         if (gotGrT.exists()) {
            gotGrT.delete();
         }
         File gotGrGdiffRes =
            new File(defaultPath, defaultTestName + ".rrs");
         if (gotGrGdiffRes.exists()) {
            gotGrGdiffRes.delete();
         }
         File gotExDiffRes =
            new File(defaultPath, defaultTestName + ".rss");
         if (gotExDiffRes.exists()) {
            gotExDiffRes.delete();
         }
         File gotExTTestRes =
            new File(defaultPath, defaultTestName + ".wrs");
         if (gotExTTestRes.exists()) {
            gotExTTestRes.delete();
         }
         File gotExTestStats =
            new File(defaultPath, defaultTestName + ".wss");
         if (gotExTestStats.exists()) {
            gotExTestStats.delete();
         }

         //"doit"....do the calculations
         CalculateResults allResults =
            new CalculateResults(
               defaultPath,
               defaultTestName,
               testType,
               ".ans",
               ".ean",
               ".irs",
               ".grs");
         // The constructor call above is the whole calculation, run on this event thread; the
         // object is not kept. The wait cursor stays until it returns.
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         CalculateButton.setSelected(false);
      }
   }

   /**
    * Opens without any file check, unlike the item screens.
    */
   private void MarkQualitativeItemActionPerformed(ActionEvent e) {

      //Wait cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      HintText.setText("Use this screen to retrieve and mark candidate ");
      HintText.append("responses to short answer questions.");
      // display the MarkQualitative screen
      int width = 700;
      int height = 500;
      MarkQualitative marker =
         new MarkQualitative(defaultPath, defaultTestName, runWiz, testType);
      marker.addAnswerListener(new AnswerListener() {
         public void yes(AnswerEvent evt) {
            proceedAnswer = evt.getID();
         }

         public void differentPath(AnswerEvent evt) {
            defaultPath = evt.getTestPath();
         }

         public void differentTest(AnswerEvent evt) {
            defaultTestName = evt.getTest();
         }

         public void differentWizard(AnswerEvent evt) {
            runWiz = evt.getWiz();
         }

         public void passwordEntered(AnswerEvent evt) {
            passwordEntered = evt.getPasswd();
         }

         public void differentType(AnswerEvent evt) {
            testType = evt.getType();
         }

         public void cancel(AnswerEvent evt) {
            proceedAnswer = evt.getID();
         }
      });
      // add an InternalFrame listener to determine when the MarkQualitative screen is closed
      marker.addInternalFrameListener(new InternalFrameListener() {
         public void internalFrameOpened(InternalFrameEvent e) {
         }
         public void internalFrameClosing(InternalFrameEvent e) {
         }
         public void internalFrameClosed(InternalFrameEvent e) {
            MarkQualButton.setSelected(false);
            HintText.setText("");
            if (proceedAnswer == 0)
               setItemButtons(testType);
         }
         public void internalFrameIconified(InternalFrameEvent e) {
         }
         public void internalFrameDeiconified(InternalFrameEvent e) {
         }
         public void internalFrameActivated(InternalFrameEvent e) {
         }
         public void internalFrameDeactivated(InternalFrameEvent e) {
         }
      });
      marker.setSize(width, height);
      currentFrame = marker;
      TestKitWorkSpace.add(marker);
      marker.setVisible(true);
      marker.moveToFront();
      //Default cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   private void ColourEditActionPerformed(ActionEvent e) {

      // Text operations act on the component that last had focus in the selected internal frame.
      if (TestKitWorkSpace.getComponentCount() > 0) {

         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            // getSelectedFrame returns null when no frame is selected. The resulting exception
            // lands in this catch.
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for colour operation.");
            ColourButton.setSelected(false);
            return;
         }

         try {
            // Any java.version containing "1.3" uses getFocusOwner; every other version uses
            // getMostRecentFocusOwner. The two tests are exact opposites, so one branch always
            // runs. If the focus owner is not a JTextComponent, the cast fails and control falls
            // to the catch.
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.3") < 0) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            // Moving the caret to the start clears any selection before the colour dialog opens.
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            if (m_monitor != null) m_monitor.setCaretPosition(0);
         }

         if (m_monitor == null) {
            HintText.append("No focus for colour operation.\n");
            getToolkit().beep();
            return;
         }
         repaint();

         m_colorDialog =
            new ColourDialog(
               this,
               true,
               m_monitor.getForeground());

         m_colorDialog.show();
         // The colour is read as soon as show returns.
         Color colourSelection = m_colorDialog.colourSelection();
         // The colour applies to the whole component's foreground, not to the selected range.
         m_monitor.setForeground(colourSelection);
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for colour operation.\n",
            "Colour",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }
   }

   private void ParagraphEditActionPerformed(ActionEvent e) {

      if (TestKitWorkSpace.getComponentCount() > 0) {
         // The dialog is created before the focus checks and is discarded if they fail.
         m_paragraphDialog = new ParagraphFrame(this);
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for paragraph operation.");
            ParagraphButton.setSelected(false);
            return;
         }
         try {
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.3") < 0) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            if (m_monitor != null) m_monitor.setCaretPosition(0);
         }
         if (m_monitor == null) {
            HintText.append("No focus for align operation.\n");
            getToolkit().beep();
            return;
         }
         // Text and selection are saved first, because setDocument and setText replace the content
         // and move the caret. select() then restores the range inside the shared m_doc.
         String str = m_monitor.getText();
         m_xStart = m_monitor.getSelectionStart();
         m_xFinish = m_monitor.getSelectionEnd();
         m_monitor.setDocument(m_doc);
         m_monitor.setText(str);
         m_monitor.select(m_xStart, m_xFinish);
         repaint();
         // The attributes of the character at the caret seed the dialog.
         AttributeSet a =
            m_doc
               .getCharacterElement(
                  m_monitor.getCaretPosition())
               .getAttributes();
         m_paragraphDialog.setAttributes(a);
         m_paragraphDialog.show();
         m_paragraphDialog.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               // OK applies the paragraph attributes to the saved range through setAttributeSet,
               // with paragraph set to true.
               if (m_paragraphDialog.getOption() == JOptionPane.OK_OPTION) {
                  setAttributeSet(m_paragraphDialog.getAttributes(), true);
                  showAttributes(m_monitor.getCaretPosition());
               }
               ParagraphButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for paragraph operation.\n",
            "Paragraph",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }

      ParagraphButton.setSelected(false);
   }

   private void RestoreArchiveItemActionPerformed(ActionEvent e) {
      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
      RestoreArchive archDlg = new RestoreArchive(defaultPath);
      int x = ScreenSize.getSize().width;
      int y = ScreenSize.getSize().height;
      int width = 0;
      int height = 0;
      //Place the dialog a fifth across and a quarter down the screen
      x = x / 5;
      y = y / 4;
      // On a 1280x1024 screen the dialog sits at (256, 256) and measures 480 by 300.
      archDlg.setBounds(x, y, 480, 300);
      archDlg.show();
   }

   private void ReplaceEditActionPerformed(ActionEvent e) {

      if (TestKitWorkSpace.getComponentCount() > 0) {
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for replace operation.");
            ReplaceButton.setSelected(false);
            return;
         }

         try {

            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.3") < 0) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            if (m_monitor != null) m_monitor.setCaretPosition(0);
         }

         if (m_monitor == null) {
            HintText.append("No focus for replace operation.\n");
            getToolkit().beep();
            return;
         }

         repaint();
         // flst saves the selection when the find dialog takes focus and restores it when focus
         // comes back.
         m_monitor.addFocusListener(flst);
         m_monitor.requestFocus();
         m_monitor.setSelectionColor(new Color(204, 204, 153));

         // One FindDialog is created on first use and reused afterwards. Index 1 is used for
         // Replace and 0 for Find.
         if (m_findDialog == null)
            m_findDialog =
               new FindDialog(
                  this,
                  m_monitor,
                  1);
         else
            m_findDialog.setSelectedIndex(1);

         Dimension frmSize = m_findDialog.getSize();
         Dimension wndSize = getSize();
         // The dialog sits a fifth of the spare width and a quarter of the spare height in. A
         // 900x700 frame with a 400x300 dialog gives (100, 100) plus the frame's position.
         int xc = Math.max((wndSize.width - frmSize.width) / 5, 0);
         int yc = Math.max((wndSize.height - frmSize.height) / 4, 0);
         m_findDialog.setBounds(
            xc + getX(),
            yc + getY(),
            frmSize.width,
            frmSize.height);
         m_findDialog.show();
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for replace operation.\n",
            "Replace",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }

      ReplaceButton.setSelected(false);
   }

   private void ConvertEditActionPerformed(ActionEvent e) {
      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
      ConvertImage imageDlg =
         new ConvertImage(defaultPath, defaultTestName, testType);
      int x = ScreenSize.getSize().width;
      int y = ScreenSize.getSize().height;
      int width = 0;
      int height = 0;
      //Place the dialog a fifth across and a quarter down the screen
      x = x / 5;
      y = y / 4;
      // On a 1280x1024 screen the dialog sits at (256, 256) and measures 500 by 350.
      imageDlg.setBounds(x, y, 500, 350);
      imageDlg.show();
   }

   private void SelectAllEditActionPerformed(ActionEvent e) {
      if (TestKitWorkSpace.getComponentCount() > 0) {
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for select all.");
            SelectAllButton.setSelected(false);
            return;
         }

         try {
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.3") < 0) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
         }

         // Only named components are accepted. An unnamed focus owner is treated as no target.
         if (m_monitor == null || m_monitor.getName()
            == null) {
            HintText.append("No focus for select all.");
            getToolkit().beep();
         } else {
            m_monitor.requestFocus();
            m_monitor.setSelectionColor(new Color(204, 204, 153));
            m_monitor.setCaretPosition(0);
            m_monitor.selectAll();
         }
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for Select All operation.\n",
            "Select All",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }
      SelectAllButton.setSelected(false);
   }

   private void SampleStatsActionPerformed(ActionEvent e) {

      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

      File gotResults = new File(defaultPath, defaultTestName + ".grs");
      if (!gotResults.exists() || !gotResults.canRead()) {
         //not possible to give sample statistics
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "Results must be calculated before they can be displayed.\n",
            "Sample Statistics",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      } else {
         SampleStats stats =
            new SampleStats(defaultPath, defaultTestName, testType);
         stats.addAnswerListener(new AnswerListener() {
            public void yes(AnswerEvent evt) {
               proceedAnswer = evt.getID();
            }
            public void differentPath(AnswerEvent evt) {
               defaultPath = evt.getTestPath();
            }
            public void differentTest(AnswerEvent evt) {
               defaultTestName = evt.getTest();
            }
            public void differentWizard(AnswerEvent evt) {
               runWiz = evt.getWiz();
            }
            public void passwordEntered(AnswerEvent evt) {
               passwordEntered = evt.getPasswd();
            }
            public void differentType(AnswerEvent evt) {
               testType = evt.getType();
            }
            public void cancel(AnswerEvent evt) {
               proceedAnswer = evt.getID();
            }
         });
         // add a Windows listener to determine when SampleStats is closed
         // note, not an InternalFrame listener as the screen is not in the JDesktopPane
         stats.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               if (proceedAnswer == 0)
                  setItemButtons(testType);
               SampleButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });

         //---resize, place and display the statistics screen
         stats.setBounds(0, 0,
            ScreenSize.getSize().width,
            ScreenSize.getSize().height);
         stats.show();
      }
   }

   private void HintButtonActionPerformed(ActionEvent e) {
      // Hints are hidden by painting the text in the panel's background colour, not by clearing
      // it. DisplayHints is set to the opposite state of this button.
      if (!HintButton.isSelected()) {
         HintText.setBackground(new Color(204, 204, 153));
         HintText.setBorder(null);
         HintText.setForeground(new Color(204, 204, 153));
         DisplayHints.setSelected(true);
      } else {
         HintText.setBackground(new Color(255, 255, 240));
         HintText.setBorder(
            new TitledBorder(
               new EtchedBorder(),
               "Hint",
               TitledBorder.LEADING,
               TitledBorder.TOP,
               new Font("Dialog", Font.BOLD, 11),
               new Color(102, 102, 0)));
         HintText.setForeground(new Color(102, 102, 0));
         DisplayHints.setSelected(false);
      }
   }

   private void LogFileCBActionPerformed(ActionEvent e) {
      // Failures to start the log are only printed, and the box stays ticked.
      if (LogFileCB.isSelected()) {
         try {
            TestKitLog.start("TestKit.log");
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      } else {
         TestKitLog.stop();
      }
   }

    
    
    /**
     *Forces display of the EditTB and HintText and the Hint Pane
     *when a Component is present in the WorkSpace.
     */
    final void TestKitWorkSpaceComponentAdded(ContainerEvent evt) {

	// Runs for every component added to the desktop. The Edit toolbar and menu are revealed
	// whenever at least one component is present.
	if (TestKitWorkSpace.getComponentCount() > 0) {    
	    EditTB.setVisible(true);
	    EditMenu.setEnabled(true);
	    EditMenu.setVisible(true);
	    // Hints are repainted in visible colours unless HintButton is selected.
	    if (HintButton.isSelected() == true) {}
	    else {
		HintText.setForeground(new Color(102, 102, 0));
		HintText.setBackground(new Color(255, 255, 240));
		HintText.setBorder(new TitledBorder(new EtchedBorder(), "Hint",
						    TitledBorder.LEADING, TitledBorder.TOP,
						    new Font("Dialog", Font.BOLD, 11),
						    new Color(102, 102, 0)));
	    }
	}
	// Once two or more components are present, the component at index 1 is hidden. Only that one
	// index is affected.
	if (TestKitWorkSpace.getComponentCount() > 1) {
	    TestKitWorkSpace.getComponent(1).hide();
	}

    }
    
    /**
     *Hides the EditTB and HintText and the Hint Pane when all Components
     are removed from the WorkSpace.
     */
    final void TestKitWorkSpaceComponentRemoved(ContainerEvent evt) {
	if (TestKitWorkSpace.getComponentCount() < 1) {    
	    EditTB.setVisible(false);
	    EditMenu.setEnabled(false);
	    EditMenu.setVisible(false);
	    HintText.setForeground(new Color(204, 204, 153));
	    HintText.setBackground(new Color(204, 204,  153));
	    HintText.setBorder(null);
	}
	// After a removal, the component now at index 0 is shown again, and the hint text is blanked
	// just as when none remain.
	if (TestKitWorkSpace.getComponentCount() > 0) {
	    TestKitWorkSpace.getComponent(0).show();
	    HintText.setForeground(new Color(204, 204, 153));
	    HintText.setBackground(new Color(204, 204,  153));
	    HintText.setBorder(null);
	}

    }
    
    /**
     *Opens the BatteryFrame and deselects the battery button
     *when it is closed.
     */
    private void RunTestBatteryActionPerformed(ActionEvent evt) {
	
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	BatteryFrame testBatery = new BatteryFrame();
	int scrW = (int) (screenSize.getSize().width);
	int scrH =  (int) (screenSize.getSize().height);
	int xLoc = 0;
	int yLoc = 0;
	// The dialog sits a third across and a third down: a 1280x1024 screen gives (426, 341).
	testBatery.setBounds(scrW/3, scrH/3, 500, 260);
	testBatery.addWindowListener(new WindowListener() {
		public void windowOpened(WindowEvent evt) {
		}
		public void windowClosing(WindowEvent evt) {
		}
		public void windowClosed(WindowEvent evt) {
		    RunBatteryButton.setSelected(false);	
		}
		public void windowIconified(WindowEvent evt) {
		}
		public void windowDeiconified(WindowEvent evt) {
		}
		public void windowActivated(WindowEvent evt) {
		}
		public void windowDeactivated(WindowEvent evt) {
		}
	    });
	
	testBatery.show();
	// This clears the menu item. The toolbar button is cleared when the battery window closes.
	RunTestBattery.setSelected(false);


    }
   /**
     *Creates and displays the short answer item authoring panel.
     */
    private void QualitativeItemActionPerformed(ActionEvent evt) {

	// Requires a readable .bio file, then a readable .tit or .tii file.
	File testFile = null;
	testFile = new File(defaultPath, defaultTestName + ".bio");
	if ((testFile.exists()) && (testFile.canRead())) {

	    File temp = new File(defaultPath, defaultTestName + ".tit");
	    File temp1 = new File(defaultPath, defaultTestName + ".tii");
	    if (!((temp.exists() && temp.canRead()) || (temp1.exists() && temp1.canRead()))) {
		JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
		getToolkit().beep();

		QuantButton.setSelected(false);
		return;
	    }
	}

	else {
	    JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
	    getToolkit().beep();
	    QuantButton.setSelected(false);
	    return;

	}
	// 3 is Cursor.WAIT_CURSOR; the 0 at the end is Cursor.DEFAULT_CURSOR.
	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("Use this selection to enter questions for which you ");
	HintText.append("would like a short answer response.\n\n");
	HintText.append("These questions may include graphics and ");
	HintText.append("sound.\n\n");

	int width = 700;
	int height = 500;
	QualitativeItem qitItem = new QualitativeItem(defaultPath, defaultTestName, runWiz, testType);

        qitItem.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
                }
		public void differentPath(AnswerEvent evt) {
		    defaultPath = evt.getTestPath();
		}
		public void differentTest(AnswerEvent evt) {
		    defaultTestName = evt.getTest();
		}
		public void differentWizard(AnswerEvent evt) {
		    runWiz = evt.getWiz();
		}
                public void passwordEntered(AnswerEvent evt) {
                    passwordEntered = evt.getPasswd();
                }
		public void differentType(AnswerEvent evt) {
		    testType = evt.getType();
		}
		public void cancel(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
		    runWiz = false;
		    WizardButton.setSelected(false);
		    TutorButton.setSelected(false);
		}
            });


	qitItem.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {
		    ColourEdit.setEnabled(true);
		    ColourEdit.setVisible(true);
		    ColourButton.setEnabled(true);
		    ColourButton.setVisible(true);
		}
		public void internalFrameClosing(InternalFrameEvent evt) {

		}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    QuantButton.setSelected(false);
		    validate();
		    HintText.setText("");
		    // In wizard mode, an accepted ".qit" test moves on to Enter Answers. isShowing is
		    // checked first because getLocationOnScreen throws for a component that is not on
		    // screen.
		    if ((runWiz) && (defaultTestName.length() > 0) && (AnswersButton.isShowing()) && (proceedAnswer == 0) && (testType.equals(".qit"))) {
			tutorSelect(AnswersButton.getLocationOnScreen(), 0, true);
		    }
		    if (!runWiz) {
			WizardButton.setSelected(false);
			TutorButton.setSelected(false);
			HintText.setText("");
		    }
		    // Item screens enable colour editing while open and hide all text-format controls when
		    // they close.
		    DefineTextEdit.setEnabled(false);
		    DefineTextEdit.setVisible(false);
		    ColourEdit.setEnabled(false);
		    ColourEdit.setVisible(false);
		    ParagraphEdit.setEnabled(false);
		    ParagraphEdit.setVisible(false);
		    FontButton.setEnabled(false);
		    FontButton.setVisible(false);
		    ColourButton.setEnabled(false);
		    ColourButton.setVisible(false);
		    ParagraphButton.setEnabled(false);
		    ParagraphButton.setVisible(false);
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {
		}
		public void internalFrameDeiconified(InternalFrameEvent evt) {
		}
		public void internalFrameActivated(InternalFrameEvent evt) {
		}
		public void internalFrameDeactivated(InternalFrameEvent evt) {
		}
	    });

	qitItem.setSize(width, height);
	currentFrame = qitItem;
	TestKitWorkSpace.add(qitItem);
	qitItem.setVisible(true);
	QuantButton.setIcon(new ImageIcon(this.getClass().getResource("/QuantIcon.gif")));
	setCursor(Cursor.getPredefinedCursor(0));
    }
    /**
     *Creates and displays the Election item authoring panel.
     */
    private void ElectionItemActionPerformed(ActionEvent evt) {

	// Requires a readable .bio file, then a readable .tit or .tii file.
	File testFile = null;
	testFile = new File(defaultPath, defaultTestName + ".bio");
	if ((testFile.exists()) && (testFile.canRead())) {

	    File temp = new File(defaultPath, defaultTestName + ".tit");
	    File temp1 = new File(defaultPath, defaultTestName + ".tii");
	    if (!((temp.exists() && temp.canRead()) || (temp1.exists() && temp1.canRead()))) {
		JOptionPane.showMessageDialog(this, "Title items must be defined before creating an election.\n", "Election", JOptionPane.ERROR_MESSAGE);
		getToolkit().beep();

		ElectionButton.setSelected(false);
		return;
	    }
	}

	else {
	    JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an election.\n", "Election", JOptionPane.ERROR_MESSAGE);
	    getToolkit().beep();
	    ElectionButton.setSelected(false);
	    return;

	}

	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("This screen should be used to enter questions to which ");
	HintText.append("a ranking response is expected, such as an election.\n\n");
	HintText.append("Enter the question in the centre of the screen and add ");
	HintText.append("descriptions of the items to be ranked at the left.\n\n");
	HintText.append("Additional questions may be added, deleted and copied.\n\n");
	int width = 700;
	int height = 500;
	CreateElection elItem = new CreateElection(defaultPath,  defaultTestName, runWiz);

        elItem.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
                }
		public void differentPath(AnswerEvent evt) {
		    defaultPath = evt.getTestPath();
		}
		public void differentTest(AnswerEvent evt) {
		    defaultTestName = evt.getTest();
		}
		public void differentWizard(AnswerEvent evt) {
		    runWiz = evt.getWiz();
		}
                public void passwordEntered(AnswerEvent evt) {
                    passwordEntered = evt.getPasswd();
                }
		public void differentType(AnswerEvent evt) {
		    testType = evt.getType();
		}
		public void cancel(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
		    runWiz = false;
		    WizardButton.setSelected(false);
		    TutorButton.setSelected(false);
		}
            });

	elItem.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {
		    ColourEdit.setEnabled(true);
		    ColourEdit.setVisible(true);
		    ColourButton.setEnabled(true);
		    ColourButton.setVisible(true);
		}
		public void internalFrameClosing(InternalFrameEvent evt) {
		    
		}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    ElectionButton.setSelected(false);
		    validate();
		    // In wizard mode, an accepted election moves on to Define Test.
		    if ((runWiz) && (defaultTestName.length() > 0) && (TimeButton.isShowing()) && (proceedAnswer == 0)) {
			tutorSelect(TimeButton.getLocationOnScreen(), 0, true);
		    }
		    if (!runWiz) {
			WizardButton.setSelected(false);
			TutorButton.setSelected(false);
			HintText.setText("");
		    }
		    DefineTextEdit.setEnabled(false);
		    DefineTextEdit.setVisible(false);
		    ColourEdit.setEnabled(false);
		    ColourEdit.setVisible(false);
		    ParagraphEdit.setEnabled(false);
		    ParagraphEdit.setVisible(false);
		    FontButton.setEnabled(false);
		    FontButton.setVisible(false);
		    ColourButton.setEnabled(false);
		    ColourButton.setVisible(false);
		    ParagraphButton.setEnabled(false);
		    ParagraphButton.setVisible(false);
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {
		}
		public void internalFrameDeiconified(InternalFrameEvent evt) {
		}
		public void internalFrameActivated(InternalFrameEvent evt) {
		}
		public void internalFrameDeactivated(InternalFrameEvent evt) {
		}
	    });

	elItem.setSize(width, height);
	currentFrame = elItem;
        TestKitWorkSpace.add(elItem);
        elItem.setVisible(true);
	elItem.moveToFront();
	setCursor(Cursor.getPredefinedCursor(0));

    }
    /**
     *Creates and displays the ViewTestDetails panel.
     */
    private void ViewTestDetailsActionPerformed(ActionEvent evt) {

	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("The View Test Details option displays details which were ");
	HintText.append("entered when this test was created, such as the author, ");
	HintText.append("date of creation and any summary details.\n\n");
	HintText.append("The modification history shows any information, optionally ");
	HintText.append("entered, each time changes were made to the test.\n\n");
	int width = 700;
	int height = 500;
	ViewTestDetails testFrame = new ViewTestDetails(defaultPath, defaultTestName);
	testFrame.setSize(width, height);
	currentFrame = testFrame;
	TestKitWorkSpace.add(testFrame);
	testFrame.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {}
		public void internalFrameClosing(InternalFrameEvent evt) {}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    TestDetailsButton.setSelected(false);
		    HintText.setText("");
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {}
		public void internalFrameDeiconified(InternalFrameEvent evt) {}
		public void internalFrameActivated(InternalFrameEvent evt) {}
		public void internalFrameDeactivated(InternalFrameEvent evt) {}
	    });

	// The Edit tools are hidden after add(), because the workspace listener has just revealed
	// them.
	EditTB.setVisible(false);
	EditMenu.setEnabled(false);
	EditMenu.setVisible(false);

	testFrame.setVisible(true);
	testFrame.moveToFront();
	setCursor(Cursor.getPredefinedCursor(0));

    }
    /**
     *Turns the display of the hints panel on or off.
     */
    private void DisplayHintsActionPerformed(ActionEvent e) {
	
	// Hides hints in the same way as HintButtonActionPerformed. HintButton is set to the opposite
	// state of this menu item.
	if (!DisplayHints.isSelected() ) {
	    HintText.setBackground(new Color(204, 204, 153));
	    HintText.setBorder(null);
	    HintText.setForeground(new Color(204, 204, 153));

	    HintButton.setSelected(true);
	}
	else {
	    HintText.setBackground(new Color(255, 255, 240));
	    HintText.setBorder(new TitledBorder(new EtchedBorder(), "Hint",
						TitledBorder.LEADING, TitledBorder.TOP,
						new Font("Dialog", Font.BOLD, 11),
						new Color(102, 102, 0)));
	    HintText.setForeground(new Color(102, 102, 0));
	    HintButton.setSelected(false);
	}
    }

    private void DefineItemActionPerfomed(ActionEvent evt) {}
    /**
     *Creates a panel with details of the current version.
     */
    private void HelpAboutActionPerformed(ActionEvent e) {
	
	JOptionPane versionOP = new JOptionPane();
	versionOP.setBackground(new Color(255, 204,  153));
	versionOP.setForeground(new Color(204, 204,  153));
	versionOP.getColorModel();
	versionOP.setName("VersionOP");
	versionOP.setFont(new Font("Dialog", Font.BOLD, 12));

	String legality = "TestKit 2.00.000 Copyright Examplesoft Labs, 1994, 2001.  All rights reserved.\n\n";
	Class cl = null;
	try {
	    // The class is looked up by its own name only to reach its Package.
	    cl = Class.forName(this.getClass().getName());
	    cl = Class.forName(this.getClass().getName());
	} catch (java.lang.ClassNotFoundException ex) {
	    legality = legality + " " + ex;
	    dispose();
	    getToolkit().beep();
	}

	// getPackage can return null when the class loader defined no package information.
	java.lang.Package pk = cl.getPackage();
	   
	if (pk == null) {
	    getToolkit().beep();
	} else {
	    try {
		// isCompatibleWith throws NumberFormatException when the package has no dotted
		// specification version. The compatibility line is then left out.
		if (pk.isCompatibleWith("1.4")) {
		    legality = legality + " " + "Compatible with 1.4.\n";

		}
	    } catch (java.lang.NumberFormatException ex) {
	    }	    
	}
	legality =  legality + "This product and documentation is protected by copyright and distributed under licenses \n";
	legality =  legality + "restricting its use, copying, distribution, and decompilation. No part of this product \n";
	legality =  legality + "or documentation may be reproduced in any form by any means without prior written \n";
	legality =  legality + "authorization of Examplesoft Labs and its licensors, if any.\n\n";
	legality =  legality + "Software and documentation is provided as is, without warranty of any kind, either express \n";
	legality =  legality + "or implied, including but not limited to, any kind of implied or express warranty of \n";
	legality =  legality + "non-infringement or the implied warranties of merchantability or fitness for a particular purpose.\n\n";
	legality =  legality + "No responsibility is accepted for any damages arising from the use of this product and \n";
	legality =  legality + "documentation.\n\n"; 

	JOptionPane.showMessageDialog(this, legality + "TestKit is a trademark of Examplesoft Labs Ltd.\n\n", "About", JOptionPane.INFORMATION_MESSAGE);
	getToolkit().beep();
    }


    /**
     *Gets directions for getting started in TestKit.
     */
    private void GetStartActionPerformed(ActionEvent evt) {

	JOptionPane getStartOP = new JOptionPane();
	getStartOP.getColorModel();
	getStartOP.setPreferredSize(new Dimension(330, 320));
	getStartOP.setBackground(new Color(204, 204, 153));
	getStartOP.setForeground(new Color(204, 204, 153));

	JOptionPane.showMessageDialog(this, 
				      "Use the tutor in the Help Menu for a brief demonstration of some of the features of TestKit.\n\n" +
				      "The Wizard Icon, and Build Menu Wizard option, provide guidance in the construction of a test.\n" +
				      "The test constructed may be extended using additional TestKit functions, independently of the Wizard.\n\n" +
				      "Detailed instructions on the use of each TestKit feature is available under Help Documentation.\n",
				      "Getting Started", JOptionPane.INFORMATION_MESSAGE);

	getToolkit().beep();
    }





  private void HistogramsActionPerformed(ActionEvent event)
  {
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();           //Set up the manage windows size
    //Build the file descriptors for each possible file
    File grsfn = new File(defaultPath, defaultTestName+".grs");

    // Histograms need the .grs result file.
    if (grsfn.exists() && grsfn.canRead())
    {
      //Create the histogram viewer
      ViewHistogram newDraw = new ViewHistogram(defaultPath, defaultTestName, testType);
      newDraw.addAnswerListener(new AnswerListener()
        {
          public void yes(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }

          public void differentPath(AnswerEvent event)
          {
            defaultPath = event.getTestPath();
          }

          public void differentTest(AnswerEvent event)
          {
            defaultTestName = event.getTest();
          }

          public void differentWizard(AnswerEvent event)
          {
            runWiz = event.getWiz();
          }

          public void passwordEntered(AnswerEvent event)
          {
            passwordEntered = event.getPasswd();
          }

          public void differentType(AnswerEvent event)
          {
            testType = event.getType();
          }

          public void cancel(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }
        }
      );//End of AnswerListener anonymous class definition
      newDraw.addWindowListener(new WindowListener()
        {
          //This listener listens for closure of the child window.
          public void windowOpened(WindowEvent event)
          {
            //Not used
          }

          public void windowClosing(WindowEvent event)
          {
            //Not used
          }

          public void windowClosed(WindowEvent event)
          {
            if(proceedAnswer==0)
              setItemButtons(testType);                                           //Set the top level
                                                                                  //menu items and button
            HistogramButton.setSelected(false);                                   //Unselect the toggle button
          }

          public void windowIconified(WindowEvent event)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent event)
          {
            //Not used
          }

          public void windowActivated(WindowEvent event)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent event)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
      newDraw.show();
    }
    else
    {
      //Resuls not yet calculated, advise user
      JOptionPane.showMessageDialog(this,
          "Results must be calculated before they can be displayed.\n",
          "Histograms", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
  }


  private void NormsActionPerformed(ActionEvent event)
  {
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();           //Set up the manage window size
    //Build the file descriptors for each possible file
    File irsfn = new File(defaultPath, defaultTestName+".irs");
    File grsfn = new File(defaultPath, defaultTestName+".grs");

    // Norms need both .irs and .grs.
    if (irsfn.exists() && irsfn.canRead() && grsfn.exists() && grsfn.canRead())
    {
      //Create the norms viewer
      ViewNorms newDraw = new ViewNorms(defaultPath, defaultTestName, testType);
      newDraw.addAnswerListener(new AnswerListener()
        {
          public void yes(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }

          public void differentPath(AnswerEvent event)
          {
            defaultPath = event.getTestPath();
          }

          public void differentTest(AnswerEvent event)
          {
            defaultTestName = event.getTest();
          }

          public void differentWizard(AnswerEvent event)
          {
            runWiz = event.getWiz();
          }

          public void passwordEntered(AnswerEvent event)
          {
            passwordEntered = event.getPasswd();
          }

          public void differentType(AnswerEvent event)
          {
            testType = event.getType();
          }

          public void cancel(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }
        }
      );//End of AnswerListener anonymous class definition
      newDraw.addWindowListener(new WindowListener()
        {
          //This listener listens for the close of the child window
          public void windowOpened(WindowEvent event)
          {
            //Not used
          }

          public void windowClosing(WindowEvent event)
          {
            //Not used
          }

          public void windowClosed(WindowEvent event)
          {
            if(proceedAnswer==0)
              setItemButtons(testType);                                           //Set the top level
                                                                                  //menu items and button
            NormButton.setSelected(false);                                        //Unselect the button
          }

          public void windowIconified(WindowEvent event)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent event)
          {
            //Not used
          }

          public void windowActivated(WindowEvent event)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent event)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
      newDraw.show();
    }
    else
    {
      //Norms have not been calculated, advise the user
      JOptionPane.showMessageDialog(this,
          "Results must be calculated before they can be displayed.\n",
          "Norms", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
  }


  private void SetTestTypeActionPerformed(ActionEvent event)
  {
    HintText.setText("Use this selection to define a custom test type.\n\n");
    HintText.append("Enter the number of each type of item to be displayed in ");
    HintText.append("this test.  The test constructed will appear in the order ");
    HintText.append("defined.\n\n");
    HintText.append("Items of each type should be defined in each corresponding ");
    HintText.append("item definition screen.\n\n");
    HintText.append("By default, if 3 practice item types are specified, the first 3 ");
    HintText.append("previously defined practice items will be used.  To override ");
    HintText.append("this default, enter 1 as the number of items, and enter the ");
    HintText.append("exact, previously defined, item number.\n\n");
    int chX = 700;                                                            //Initial X size of child frame
    int chY = 500;                                                            //Initial Y size of child frame

    //Create a new child window and start a new test
    DefineType newTestDef = new DefineType(defaultPath, defaultTestName, runWiz);
    //Set up a callback listener for the child to inform the parent it has closed and the answer it selected
    newTestDef.addAnswerListener(new AnswerListener()
      {
        public void yes(AnswerEvent event)
        {
          proceedAnswer = event.getID();
        }

        public void differentPath(AnswerEvent event)
        {
          defaultPath = event.getTestPath();
        }

        public void differentTest(AnswerEvent event)
        {
          defaultTestName = event.getTest();
        }

        public void differentWizard(AnswerEvent event)
        {
          runWiz = event.getWiz();
        }

        public void passwordEntered(AnswerEvent event)
        {
          passwordEntered = event.getPasswd();
        }

        public void differentType(AnswerEvent event)
        {
          testType = event.getType();
        }

        public void cancel(AnswerEvent event)
        {
          proceedAnswer = event.getID();
        }
      }
    );//End of AnswerListener anonymous class definition
    newTestDef.addInternalFrameListener(
                                        new InternalFrameListener()
        {
          public void internalFrameOpened(InternalFrameEvent event)
          {
            EditTB.setVisible(false);
            EditMenu.setVisible(false);
          }

          public void internalFrameClosing(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameClosed(InternalFrameEvent event)
          {
            if (proceedAnswer==0)
            {
              setItemButtons(testType);                                           //Reset top level menu
                                                                                  //items and buttons
              validate();
            }
            SetTypeButton.setSelected(false);                                     //Unselect the button

            if (runWiz==false)
            {                                                                     //If not in wizard mode
              WizardButton.setSelected(false);                                    //Unselect wizard button
              HintText.setText("");                                               //Reset hint text
            }
          }

          public void internalFrameIconified(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameDeiconified(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameActivated(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameDeactivated(InternalFrameEvent event)
          {
            //Not used
          }

        }
          );//End of InternalFrameListener anonymous class definition
    newTestDef.setSize(chX, chY);
    currentFrame = newTestDef;
    TestKitWorkSpace.add(newTestDef);
    newTestDef.setVisible(true);                                            //Show the child window
    newTestDef.moveToFront();                                               //Move it to the front of
                                                                            //the other windows
  }


  /**
   * Starts the guided build: sets wizard mode and the custom type, then clicks New Test through a
   * Robot. Each screen's close handler then opens the next: New Test, Title Page, Biographical
   * Details, the item screen for the test type, Enter Answers where applicable, and finally Define
   * Test, which ends wizard mode.
   */
  private void WizardActionPerformed(ActionEvent event)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));                //Set the wiat cursor
    testType = "*.cus";                                                       //Set the wizard test type
    validate();                                                               //Validate the button and
                                                                              //menu item selections
    runWiz = true;                                                            //Set the wizard mode

    // runWiz is set before the Robot click. The click is queued and handled after this handler
    // returns, so NewTestActionPerformed sees wizard mode.
    try
    {
      //Simulate selection of NewTest toggle button with the wizard button
      Robot walle = new Robot();
      // getLocationOnScreen throws IllegalComponentStateException if the button is not showing.
      // Only AWTException is caught here.
      Point buttonLoc = NewTestButton.getLocationOnScreen();                  //Get location of button
      walle.mouseMove(buttonLoc.x, buttonLoc.y);                              //Move cursor to the button
      walle.mousePress(InputEvent.BUTTON1_MASK);                              //Press the button
      walle.mouseRelease(InputEvent.BUTTON1_MASK);                            //And then release it
      walle.keyPress(KeyEvent.VK_SHIFT);                                      //Press the shift key to remove sticky button
      walle.keyRelease(KeyEvent.VK_SHIFT);
      getToolkit().beep();                                                    //Let the user know to begin the test
    }
    catch(AWTException awtEx)
    {
      HintText.setText("Error "+awtEx);                                       //Report any errors
      getToolkit().beep();
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));             //Reset the cursor to the default
  }


  private void ItemPreviewActionPerformed(ActionEvent event)
  {
    Dimension mssize =(Dimension) Toolkit.getDefaultToolkit().getScreenSize();//Set up the window size
    ViewTestItem newDraw = new ViewTestItem(defaultPath, defaultTestName, testType, 0, runWiz);
    newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
    newDraw.addWindowListener(new WindowListener()
      {
        //This listener listens for the close of the child viewer
        public void windowOpened(WindowEvent event)
        {
          //Not used
        }

        public void windowClosing(WindowEvent event)
        {
          //Not used
        }

        public void windowClosed(WindowEvent event)
        {
          //Not used
        }

        public void windowIconified(WindowEvent event)
        {
          //Not used
        }

        public void windowDeiconified(WindowEvent event)
        {
          //Not used
        }

        public void windowActivated(WindowEvent event)
        {
          //Not used
        }

        public void windowDeactivated(WindowEvent event)
        {
          //Not used
        }

      }
    );//End of WindowListener anonymous class definition
    newDraw.show();
  }


  private void ExtractFileEditActionPerformed(ActionEvent event)
  {
    Clipboard clipbd = getToolkit().getSystemClipboard();                     //Connect to the system clipboard
    Transferable clipdata = clipbd.getContents(this);                         //And get the clipboard data
    String tempstr = null;
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();
    int mswidth = mssize.getSize().width;
    int msheight = mssize.getSize().height;
    int frameIndex = 0;                                                       //Frame index shown by the CC
    int frameNum = 0;                                                      //Frame number obtained by this util

    try
    {
      // The clipboard is read before the null check, so an empty clipboard first produces an
      // exception message and then returns below. Clipboard content that is not text leaves
      // tempstr null, and null is passed on to ExtractFrame.
      tempstr = (String)clipdata.getTransferData(DataFlavor.stringFlavor);    //Get the clipboard data and
                                                                              //save it as a string
    }
    catch(Throwable ex)
    {
      //Cannot get the string from the clipboard
      HintText.append("Cannot perform extract. "+ex+"\n");
      getToolkit().beep();                                                    //Issue a message
    }

    if(clipdata==null)
    {
      getToolkit().beep();                                                    //Return if no data was copied
      return;
    }

    //Create the child window for extract
    ExtractFrame extractFrame = new ExtractFrame(defaultPath, defaultTestName, runWiz, tempstr);
    // The frame sits half across and a third down: a 1280x1024 screen gives (640, 341).
    extractFrame.setBounds(mswidth/2, msheight/3, 350, 200);
    extractFrame.show();                                                      //Show it
    ExtractButton.setSelected(false);                                         //Unselect the toggle button
  }


  private void MailSupportActionPerformed(ActionEvent event)
  {
    HintText.setText("Use the mail program to email any questions you have regarding ");
    HintText.append("use of the program.\n\n");
    Runtime rn = Runtime.getRuntime();
    Process proc = null;

    try
    {
      // With no "mail" system property, exec receives null and throws. That failure, or any other
      // failure to start the program, opens the built-in mail dialog instead.
      rn.exec(System.getProperty("mail"));                                    //Try to start the mailer
    }
    catch (Exception mailerr)
    {
      //Can't use the system mail utility, use our own
      Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();         //Position the mail component
                                                                              //relative to the window
      MailSupport sendMail = new MailSupport(lastEmail);
      // The mail dialog is centred: on a 1280x1024 screen a 400x300 dialog sits at (440, 362).
      int msW = sendMail.getSize().width;
      int msH = sendMail.getSize().height;

      //And position the dialog in the center of the screen
      sendMail.setBounds((mssize.getSize().width-msW)/2,
                         (mssize.getSize().height-msH)/2,
                         msW, msH);
      sendMail.addWindowListener(new WindowListener()
        {
          public void windowOpened(WindowEvent wevent)
          {
            //Not used
          }

          public void windowClosing(WindowEvent wevent)
          {
            //Not used
          }

          public void windowClosed(WindowEvent wevent)
          {
            MailButton.setSelected(false);                                      //Unselect the button
            HintText.setText("");                                               //and clear the hint text
            // The address entered is remembered and written to TKuserProps on exit.
            lastEmail = sendMail.getEmail();
          }

          public void windowIconified(WindowEvent wevent)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent wevent)
          {
            //Not used
          }

          public void windowActivated(WindowEvent wevent)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent wevent)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      sendMail.show();
    }
  }


  private void TestPreviewActionPerformed(ActionEvent event)
  {
    //First build the file descriptors for all the files needed to preview the test
    File bioInfo = new File(defaultPath, defaultTestName+".bio");
    File titFile = new File(defaultPath, defaultTestName+".tit");
    File titiFile = new File(defaultPath, defaultTestName+".tii");
    //Test item file to be checked
    File prcInfo = new File(defaultPath, defaultTestName+".prc");               //Direct type file
    File priInfo = new File(defaultPath, defaultTestName+".pri");               //Indirect type file
    //File to be checked
    File itmInfo = new File(defaultPath, defaultTestName+".itm");               //Likert type file
    File itiInfo = new File(defaultPath, defaultTestName+".iti");               //Indirect type file
    //File to be checked
    File svyInfo = new File(defaultPath, defaultTestName+".svy");               //Survey type file
    File sviInfo = new File(defaultPath, defaultTestName+".svi");               //Indirect type file
    //File to be checked
    File eltInfo = new File(defaultPath, defaultTestName+".elt");               //ELC type file
    File eliInfo = new File(defaultPath, defaultTestName+".eli");               //Indirect type file
    //File to be checked
    File abmInfo = new File(defaultPath, defaultTestName+".abm");               //ABLE monitored type file
    File abiInfo = new File(defaultPath, defaultTestName+".abi");               //Indirect type ablemon files
    //File to be checked
    File qitFile = new File(defaultPath, defaultTestName+".qit");               //Qualitative type file
    File qiiFile = new File(defaultPath, defaultTestName+".qii");               //Indirect type file
    //To be checked

    if (bioInfo.exists() && bioInfo.canRead())
    {
      //If we have a bio file and we can read it, check the title details file
      if ((titFile.exists() && titFile.canRead()) ||
          (titiFile.exists() && titiFile.canRead()) )
      {
        // One readable item file in either direct or index form is enough. The .bio file and a
        // title file have already been checked.
        if ( (prcInfo.exists() && prcInfo.canRead()) ||
             (itmInfo.exists() && itmInfo.canRead()) ||
             (svyInfo.exists() && svyInfo.canRead()) ||
             (eltInfo.exists() && eltInfo.canRead()) ||
             (abmInfo.exists() && abmInfo.canRead()) ||
             (qitFile.exists() && qitFile.canRead()) ||
             (priInfo.exists() && priInfo.canRead()) ||                       //If we have at least 1 item type
             (itiInfo.exists() && itiInfo.canRead()) ||
             (sviInfo.exists() && sviInfo.canRead()) ||
             (eliInfo.exists() && eliInfo.canRead()) ||
             (abiInfo.exists() && abiInfo.canRead()) ||
             (qiiFile.exists() && qiiFile.canRead()) )
        {
          //Start the tester to present test items to the user
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          // The preview builds TesterFrame on its own thread in a new thread group, one priority
          // step above the caller.
          ThreadGroup gp = new ThreadGroup("Tester Threads");
          Thread t = new Thread(gp, new Runnable()
          {
            public synchronized void run()
            {
              Dimension mssize =(Dimension) Toolkit.getDefaultToolkit().getScreenSize();
              TesterFrame tf = new TesterFrame(defaultPath, defaultTestName, "A");
              tf.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
              tf.show();
              tf.toFront();
              ViewTestButton.setSelected(false);
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
          });
          t.setPriority(Thread.currentThread().getPriority()+1);
          // The main frame is sent back before the thread starts, so the tester window opens in
          // front.
          toBack();
          t.start();
        }
        else
        {
          //Items have not been defined, advise the user and return
          JOptionPane.showMessageDialog(this,"Items must be defined before previewing a test.\n",
              "Preview", JOptionPane.INFORMATION_MESSAGE);
          getToolkit().beep();
          ViewTestButton.setSelected(false);
        }
      }
      else
      {
        //Title items have not been defined, advise the user and return
        JOptionPane.showMessageDialog(this,"Title items must be defined before previewing a test.\n",
            "Preview", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        ViewTestButton.setSelected(false);
      }
    }
    else
    {
      //Biographical items have not been defined, advise the user and return
      JOptionPane.showMessageDialog(this,"Biographical details must be defined before previewing a test.\n",
          "Preview", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      ViewTestButton.setSelected(false);
    }
  }


  private void DeleteTestActionPerformed(ActionEvent event)
  {
    System.out.flush();
    HintText.setText("Enter the name of the test to delete.\n\n");
    HintText.append("Use the select a child directory arrow and change, find ");
    HintText.append(" and details icons to select the directory where the test ");
    HintText.append("resides.\n\n");
    HintText.append("Use the test files displayed to select a test name by double ");
    HintText.append("clicking on the test file name.\n\n");
    HintText.append("Use the Delete or Cancel buttons to either delete the test or ");
    HintText.append("abandon the test name specified.\n\n");

    int chX = 700;                                                            //Initial X size of child frame
    int chY = 500;                                                            //And Y size
    JInternalFrame delTest = new DeleteTest(defaultPath, defaultTestName, testOpened);
    delTest.setSize(chX, chY);
    currentFrame = delTest;
    TestKitWorkSpace.add(delTest);
    delTest.addInternalFrameListener(new InternalFrameListener()
      {
        public void internalFrameOpened(InternalFrameEvent event)
        {
          EditTB.setVisible(false);
          EditMenu.setVisible(false);
        }

        public void internalFrameClosing(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameClosed(InternalFrameEvent event)
        {
          // Buttons are refreshed on every close, accepted or not.
          setItemButtons(testType);
          DeleteButton.setSelected(false);                                    //Unselect the toggle button
          HintText.setText("");
        }

        public void internalFrameIconified(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameDeiconified(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameActivated(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameDeactivated(InternalFrameEvent event)
        {
          //Not used
        }

      }
    );//End of InternalFrameListener anonymous class declaration
    delTest.setVisible(true);
    delTest.moveToFront();
  }
  
  /**
   * Loads the focused text component into the shared styled document. The font attributes chosen
   * in FontDialog are then applied to its selection.
   */
  private void DefineTextEditActionPerformed(ActionEvent event)
    {
    if (TestKitWorkSpace.getComponentCount()>0)
    {                                                                         //Exit if no NB pages
      currentFrame =(JInternalFrame) TestKitWorkSpace.getSelectedFrame();
      try
      {
        currentFrame.restoreSubcomponentFocus();
      }
      catch(Exception exc1)
      {
        HintText.append("No focus for text operation.");                           //Exit if no page has the focus
        FontButton.setSelected(false);
        return;
      }

      try
      {
        if (System.getProperty("java.version").indexOf("1.3")>-1)
          m_monitor =(JTextComponent) currentFrame.getFocusOwner();                                   //Get the current source pane
        else if (System.getProperty("java.version").indexOf("1.3")<0)
          m_monitor =(JTextComponent)currentFrame.getMostRecentFocusOwner();
        if(m_monitor==null)
          m_monitor =(JTextComponent) currentFrame.getNextFocusableComponent();
      }
      catch(Exception exc1)
      {
        m_monitor =(JTextComponent) currentFrame.getNextFocusableComponent();
      }
        
      String text = m_monitor.getText();
      // The selection is saved before setDocument and setText replace the content; select()
      // restores it in m_doc.
      m_xStart = m_monitor.getSelectionStart();                               //Get text selection points
      m_xFinish = m_monitor.getSelectionEnd();
      m_monitor.setDocument(m_doc);                                           //Set up the font dialog
      m_monitor.setText(text);
      m_monitor.select(m_xStart, m_xFinish);

      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      String[] fonts = ge.getAvailableFontFamilyNames();
      // These fixed point sizes are offered alongside every installed font family.
      String[] sizes = { "8", "9", "10", "11", "12", "14", "16", "18", "20",
                         "22", "24", "26", "28", "36", "48", "72" };

      m_fontDialog = new FontDialog(this, fonts, sizes);
      repaint();

      AttributeSet attr = m_doc.getCharacterElement(m_monitor.getCaretPosition()).getAttributes();
      m_fontDialog.setAttributes(attr);

      Dimension d = m_fontDialog.getSize();                                   //Set up the painting area
      Dimension dim = getSize();
      // The dialog sits a sixth of the spare width and height in from the frame's corner. A
      // 900x700 frame with a 420x340 dialog gives (80, 60) plus the frame's position; a dialog
      // larger than the frame is clamped to 0.
      int dx = Math.max((dim.width-d.width)/6, 0);
      int dy = Math.max((dim.height-d.height)/6, 0);
      m_fontDialog.setBounds(dx+getX(), dy+getY(), d.width, d.height);        //Display the font dialog
      m_fontDialog.show();
        
      // The option is read right after show returns.
      if(m_fontDialog.getOption()==JOptionPane.OK_OPTION)
      {
        setAttributeSet(m_fontDialog.getAttributes());
        showAttributes(m_monitor.getCaretPosition());
      }
    }
    else
    {
      JOptionPane.showMessageDialog(this, "No focus for text operation.\n",
        "Font", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
    FontButton.setSelected(false);
  }


	private void CopyEditActionPerformed(ActionEvent evt)
	{
    	if (TestKitWorkSpace.getComponentCount() > 0)
        {
			    Clipboard clipboard = getToolkit().getSystemClipboard();

             currentFrame = TestKitWorkSpace.getSelectedFrame();
     		 try {
                  currentFrame.restoreSubcomponentFocus();
                 }
                 catch (Exception ex)
                   {
				     HintText.append("No focus for copy operation.");
    				 CopyButton.setSelected(false);
    				 return;
           		   }

             try {
                  if(System.getProperty("java.version").indexOf("1.3") > -1)
					 {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					 }
				   else if(System.getProperty("java.version").indexOf("1.3") < 0)
					{
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					}
						// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}

            }
            catch (Exception ex)
            {
           		// if we failed to get object try to use next focusable component
				m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
			}

			// getSelectedText returns null when nothing is selected; in that case nothing is
			// copied.
			selection = (m_monitor == null) ? null : m_monitor.getSelectedText();

             if (selection == null)
							 return;
             StringSelection selectable = new StringSelection(selection);
        	  clipboard.setContents(selectable,selectable);
        }
        else
        {
            JOptionPane.showMessageDialog(this,
                    "No focus for copy operation.\n",
                    "Copy",
                    JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
        }
   		  CopyButton.setSelected(false);

	}

  	private void PasteEditActionPerformed(ActionEvent evt)
    {
        if (TestKitWorkSpace.getComponentCount() > 0)
        {
            currentFrame = TestKitWorkSpace.getSelectedFrame();
            Clipboard clipboard = getToolkit().getSystemClipboard();
            Transferable contents = clipboard.getContents(this);
            String input = null;

             try {
                  currentFrame.restoreSubcomponentFocus();
                 }
                 catch (Exception ex)
                   {
				     HintText.append("No focus for paste operation.");
    				 PasteButton.setSelected(false);
    				 return;
                    }

             try {
			       // Clipboard text is fetched before the target is looked up. If the fetch fails,
			       // input is still null and the paste is abandoned; a failure after input is set
			       // only falls back to the next focusable component.
			       input = (String)contents.getTransferData(DataFlavor.stringFlavor);
                   if(System.getProperty("java.version").indexOf("1.3") > -1)
					 {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					 }
				   else if(System.getProperty("java.version").indexOf("1.3") < 0)
					{
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					}
						// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}
				}
            catch (Exception ex)
            {
				if (input == null)
				{
					HintText.append("Invalid string. Paste cannot be performed. " + ex);
					PasteButton.setSelected(false);
					return;
				}
           		// if we failed to get object try to use next focusable component
				m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
			}
			catch (Throwable t)
			{
				HintText.append("Invalid string. Paste cannot be performed. " + t);
				return;
			}

           	if (m_monitor != null) m_monitor.replaceSelection(input);

			// replaceSelection replaces highlighted text, or inserts at the
			// caret when nothing is selected.

         }
        else
        {
            JOptionPane.showMessageDialog(this,
                    "No focus for paste operation.\n",
                    "Paste",
                    JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
        }
        PasteButton.setSelected(false);
 	}

  	private void CutEditActionPerformed(ActionEvent evt)
   	{
    	if (TestKitWorkSpace.getComponentCount() > 0)
        	  {
			    Clipboard clipboard = getToolkit().getSystemClipboard();

              selection = "";
              currentFrame = TestKitWorkSpace.getSelectedFrame();
     		  try {
                   currentFrame.restoreSubcomponentFocus();
                   }
                 catch (Exception ex)
                   {
				    HintText.append("No focus for cut operation.");
    				CutButton.setSelected(false);
    				return;
           		   }
               try {
                   	if(System.getProperty("java.version").indexOf("1.3") > -1)
					  {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					  }
				   	 else if(System.getProperty("java.version").indexOf("1.3") < 0)
					 {
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					 }

					// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}
                    selection = m_monitor.getSelectedText();
            	   }
            	   catch (Exception ex)
            	   {
           			// if we failed to get object try to use next focusable component
					m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					selection = (m_monitor == null) ? null : m_monitor.getSelectedText();
                   }
                   if (selection == null)
                       return;
                   StringSelection sel = new StringSelection(selection);
                   clipboard.setContents(sel,sel);
                   // cut() removes the selected text from the component after it has been placed
                   // on the clipboard.
                   m_monitor.cut();

         	 }
         	 else
            {
                JOptionPane.showMessageDialog(this,
                    "No focus for cut operation.\n",
                    "Cut",
                    JOptionPane.INFORMATION_MESSAGE);
                getToolkit().beep();
            }

             CutButton.setSelected(false);

    }

    	/** The CheckStatus screen verifies that the test is complete and
    	ready for use.
    	*/
    	private void CheckStatusActionPerformed(ActionEvent evt) {
    		{

        HintText.setText("The Check Status screen is used to verify that all ");
        HintText.append("components required for a test have been defined, that ");
        HintText.append("the test is readable, in good order and ready for use.\n\n");


 		int sizeX = 700;
  		int sizeY = 500;
	    CheckStatus checkstatus = new CheckStatus(defaultPath, defaultTestName, testType);
		checkstatus.addAnswerListener(new AnswerListener()
      	  {
        	public void yes(AnswerEvent ge)
           		{
           	 		 proceedAnswer = ge.getID();
           		}

        	public void differentPath(AnswerEvent ge)
          		{
          		  defaultPath = ge.getTestPath();
          		}

        	public void differentTest(AnswerEvent ge)
          		{
          		  defaultTestName = ge.getTest();
          		}

        	public void differentWizard(AnswerEvent ge)
          		{
          		  runWiz = ge.getWiz();
          		}
           	public void passwordEntered(AnswerEvent ge)
          		{
          		  passwordEntered = ge.getPasswd();
             	}
          	public void differentType(AnswerEvent ge)
          		{
          		  testType = ge.getType();
          		}
                public void cancel(AnswerEvent ge)
        	    {
              	 proceedAnswer = ge.getID();
         	    }
       	   	 });

		checkstatus.addInternalFrameListener(new InternalFrameListener()
        //Reset the selector button when the screen closes.
      	{
	    	public void internalFrameOpened(InternalFrameEvent g)
        	{
                EditTB.setVisible(false);
                EditMenu.setVisible(false);
            }
      	  	public void internalFrameClosing(InternalFrameEvent g)
        	{}

    		public void internalFrameClosed(InternalFrameEvent g)
      		{
                setItemButtons(testType);
     		 	CheckStatusButton.setSelected(false);
          		HintText.setText("");
			}

    	        public void internalFrameIconified(InternalFrameEvent g)
          		{}
    		public void internalFrameDeiconified(InternalFrameEvent g)
          		{}
    		public void internalFrameActivated(InternalFrameEvent g)
          		{}
      		public void internalFrameDeactivated(InternalFrameEvent g)
          		{}
      	});

   		checkstatus.setSize(sizeX,sizeY);
    	currentFrame = checkstatus;
    	TestKitWorkSpace.add(checkstatus);
    	checkstatus.setVisible(true);
    	checkstatus.moveToFront();
    	}

   	}

    	/** Define all the parameters associated with the test.
    	*/

	  	private void DefineTestActionPerformed(ActionEvent evt) {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Set instructions for screen.
        HintText.setText("The Define Test Parameters screen should be used to ");
        HintText.append("set the times to be allowed for the test and the practice ");
        HintText.append("phases of the test.  These times may be overidden during ");
        HintText.append("test execution if passwords have been defined for this ");
        HintText.append("function.\n\n");
        HintText.append("The Test Maintenance Password is the password which must be entered prior to ");
        HintText.append("performing any changes to the test.  This password must be kept ");
        HintText.append("secure in order to prevent unauthorised access to the test.\n\n");

    	// true is passed here. Test Security opens the same screen with false.
    	boolean newTest = true;
		int sizeX = 700;
  		int sizeY = 500;

	// Get test details.
 	DefineTestParameters definetestparms = new DefineTestParameters(defaultPath, defaultTestName, testType, runWiz, newTest);
     definetestparms.addAnswerListener(new AnswerListener()
      		{
        		public void yes(AnswerEvent e)
          			{
          			  proceedAnswer = e.getID();
        			}

        		public void differentPath(AnswerEvent e)
          			{
          			  defaultPath = e.getTestPath();
          			}

        		public void differentTest(AnswerEvent e)
          			{
                        defaultTestName = e.getTest();
          			}

         		public void differentWizard(AnswerEvent e)
          			{
          			  runWiz = e.getWiz();
          			}

        		public void passwordEntered(AnswerEvent e)
          			{
          			  passwordEntered = e.getPasswd();
          			}

        		public void differentType(AnswerEvent e)
          			{
          			  testType = e.getType();
          			}

        		public void cancel(AnswerEvent e)
                {
                  proceedAnswer = e.getID();
                  runWiz = false;
			      WizardButton.setSelected(false);
			      TutorButton.setSelected(false);
		        }
      		});

      	definetestparms.addInternalFrameListener(new InternalFrameListener()
      		{
        	public void internalFrameOpened(InternalFrameEvent f)
            {
               	EditTB.setVisible(false);
                EditMenu.setVisible(false);
            }

        	public void internalFrameClosing(InternalFrameEvent f)
          		{}

        	public void internalFrameClosed(InternalFrameEvent f)
          		{
				    // Update the item buttons only when the screen was accepted.
         		    if (proceedAnswer == 0) setItemButtons(testType);
					TimeButton.setSelected(false); //Turn off button.

                    TestKitFrame.this.validate();

                    // Define Test is the last wizard step. Closing it ends wizard mode whatever
                    // the answer.
                    if (runWiz == true)
                    {
                     WizardButton.setSelected(false);
                     TutorButton.setSelected(false);
                     HintText.setText("");
	                 JOptionPane.showMessageDialog(TestKitWorkSpace,
                          "Wizard complete.\n",
                          "Wizard",
                          JOptionPane.INFORMATION_MESSAGE);
                    getToolkit().beep();
                    runWiz = false;
                   }

			 }

     	   public void internalFrameIconified(InternalFrameEvent f)
        		{}
        	public void internalFrameDeiconified(InternalFrameEvent f)
          		{}
        	public void internalFrameActivated(InternalFrameEvent f)
          		{}
      		public void internalFrameDeactivated(InternalFrameEvent f)
          		{}
      		});
     		definetestparms.setSize(sizeX,sizeY);
    		currentFrame = definetestparms;
    		TestKitWorkSpace.add(definetestparms);
    		definetestparms.setVisible(true);
    		definetestparms.moveToFront(); //Move window to front.

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    	/** The BuildPrevious class is called for creating a new test by
    	copying from a previously defined test.
   		*/

    	private void BuildPreviousActionPerformed(ActionEvent evt) {

         HintText.setText("The Build from Previous screen provides a short cut ");
  		 HintText.append("method for creating a new test by copying from a ");
   		 HintText.append("previously defined test.\n\n");
		 HintText.append("All details of the test, ");
         HintText.append("including the Biographical Details are copied.  ");
		 HintText.append("Copying of the results is an optional selection.\n\n");

  		int sizeX = 700;
  		int sizeY = 500;

	 	BuildPrevious buildPrevious = new BuildPrevious(defaultPath, defaultTestName, testType);

     	buildPrevious.addAnswerListener(new AnswerListener()
      	{
        public void yes(AnswerEvent e)

        	{
                      proceedAnswer = e.getID();
        	}

        public void differentPath(AnswerEvent e)
		{
                defaultPath = e.getTestPath();
		}

        public void differentTest(AnswerEvent e)
		{
                 defaultTestName = e.getTest();
		}

        public void differentWizard(AnswerEvent e)
        	{
                 runWiz = e.getWiz();
        	}

        public void passwordEntered(AnswerEvent e)
          {
                 passwordEntered = e.getPasswd();
          }

        public void differentType(AnswerEvent e)
          {
                 testType = e.getType();
          }

        public void cancel(AnswerEvent e)
        	{
                proceedAnswer = e.getID();
        	}
      	});

      	buildPrevious.addInternalFrameListener(new InternalFrameListener()
       	//Reset the selector button when the screen closes.
      	{
        	public void internalFrameOpened(InternalFrameEvent h)
          		{
          		}

        	public void internalFrameClosing(InternalFrameEvent h)
          		{}

        	public void internalFrameClosed(InternalFrameEvent h)
        		{
                // Update the item buttons only when the screen was accepted.
         			   if (proceedAnswer == 0) setItemButtons(testType);
          			   BuildPreviousButton.setSelected(false);
          			   HintText.setText("");
          		}

        	public void internalFrameIconified(InternalFrameEvent h)
        		{}

        	public void internalFrameDeiconified(InternalFrameEvent h)
        		{}

        	public void internalFrameActivated(InternalFrameEvent h)
          		{}

      		public void internalFrameDeactivated(InternalFrameEvent h)
          		{}
      	});

     	buildPrevious.setSize(sizeX,sizeY);
    	currentFrame = buildPrevious;
    	TestKitWorkSpace.add(buildPrevious);
    	buildPrevious.setVisible(true);
    	buildPrevious.moveToFront(); //Move window to front.
	}

    	/** The PrintTest class is used for producing file output from a test
    	as formatted text, comma delimited data or html.
    	*/

 	  	private void PrintTestActionPerformed(ActionEvent evt) {

    	HintText.setText("Use this selection to print TestKit data in a number of different formats.  ");
    	HintText.append("By selecting the output type, result data may be printed ");
    	HintText.append("as formatted output for display, or in a comma delimited ");
    	HintText.append("form ready to be imported into a spreadsheet or ");
    	HintText.append("statistical program for further analysis.\n\n");
    	HintText.append("The test questions may be printed in HTML format for ");
        HintText.append("use in presentation programs or for display on your website.\n\n");

    	int sizeX = 700;
  		int sizeY = 500;

 	// Retrieve test details.

   PrintTest printtest = new PrintTest(defaultPath, defaultTestName, testType);


     printtest.addAnswerListener(new AnswerListener()
      	  {
        public void yes(AnswerEvent e)
          {
                 proceedAnswer = e.getID();
          }

        public void differentPath(AnswerEvent e)
          {
                  defaultPath = e.getTestPath();
          }

        public void differentTest(AnswerEvent e)
          {
                  defaultTestName = e.getTest();
          }

        public void differentWizard(AnswerEvent e)
          {
                 runWiz = e.getWiz();
          }

        public void passwordEntered(AnswerEvent e)
          {
                 passwordEntered = e.getPasswd();
          }

        public void differentType(AnswerEvent e)
          {
                 testType = e.getType();
          }

        public void cancel(AnswerEvent e)
          {
                  proceedAnswer = e.getID();
          }
      });



     	printtest.addInternalFrameListener(new InternalFrameListener()
      	{
        	// Print enables all text-format controls while open; the item screens enable colour
        	// only.
        	public void internalFrameOpened(InternalFrameEvent i)
        	{
                DefineTextEdit.setEnabled(true);
                DefineTextEdit.setVisible(true);
                ColourEdit.setEnabled(true);
                ColourEdit.setVisible(true);
                ParagraphEdit.setEnabled(true);
                ParagraphEdit.setVisible(true);

 		FontButton.setEnabled(true);
	 	FontButton.setVisible(true);

                ColourButton.setEnabled(true);
                ColourButton.setVisible(true);

	        ParagraphButton.setEnabled(true);

	        ParagraphButton.setVisible(true);

                EditTB.setVisible(true);
        	}

		public void internalFrameClosing(InternalFrameEvent i)
			{
			}
        	public void internalFrameClosed(InternalFrameEvent i)
          		{
     		 	PrintButton.setSelected(false);
          		HintText.setText("");
	   		//Disable the Toolbar..

                DefineTextEdit.setEnabled(false);
                DefineTextEdit.setVisible(false);
                ColourEdit.setEnabled(false);
                ColourEdit.setVisible(false);
                ParagraphEdit.setEnabled(false);
                ParagraphEdit.setVisible(false);
 		FontButton.setEnabled(false);
	 	FontButton.setVisible(false);
                ColourButton.setEnabled(false);
                ColourButton.setVisible(false);
	        ParagraphButton.setEnabled(false);
	        ParagraphButton.setVisible(false);
               EditTB.setVisible(false);
          		}

        	public void internalFrameIconified(InternalFrameEvent i)
          		{}

        	public void internalFrameDeiconified(InternalFrameEvent i)
          		{}

        	public void internalFrameActivated(InternalFrameEvent i)
          		{}

      		public void internalFrameDeactivated(InternalFrameEvent i)
          		{}
      	});

     	printtest.setSize(sizeX,sizeY);
    	currentFrame = printtest;
    	TestKitWorkSpace.add(printtest);
    	printtest.setVisible(true);
    	printtest.moveToFront(); //Move window to front.
	}

    	/** The SaveTest class is called for saving a test under a new name
    	*/

    	private void SaveTestActionPerformed(ActionEvent evt) {

		HintText.setText("Define the directory and the name for the test to be saved.\n\n");
		HintText.append("Use the select a child directory arrow and change, create, find ");
		HintText.append("and display details icons to select the directory where the test ");
		HintText.append("will be saved.\n\n");
		HintText.append("Use the test files selected, or enter a new test name, and choose ");
   		HintText.append("whether to save the file in .htm, front end to be displayed by ");
   	 	HintText.append("Net Browser only, or as a full test database in Hexworx format.\n\n");
  	 	HintText.append("Use the Accept or Cancel buttons to either save the test or ");
  	  	HintText.append("abandon the test name specified.\n\n");

  	  	int sizeX = 700;
  	  	int sizeY = 500;

   		SaveTest savetest = new SaveTest(defaultPath, defaultTestName, testType, testOpened);

   		savetest.addAnswerListener(new AnswerListener()
      	  {
        	public void yes(AnswerEvent e)
          	{
              proceedAnswer = e.getID();
          	}

        	public void differentPath(AnswerEvent e)
          	{
              defaultPath = e.getTestPath();
          	}

        	public void differentTest(AnswerEvent e)
          	{
              defaultTestName = e.getTest();
          	}

        	public void differentWizard(AnswerEvent e)
          	{
              runWiz = e.getWiz();
          	}

         	public void passwordEntered(AnswerEvent e)
          	{
              passwordEntered = e.getPasswd();
           	}

        	public void differentType(AnswerEvent e)
          	{
              testType = e.getType();
          	}

        	public void cancel(AnswerEvent e)
          	{
                 proceedAnswer = e.getID();
          	}
      		});

      	savetest.addInternalFrameListener(new InternalFrameListener()
      	  {
        	public void internalFrameOpened(InternalFrameEvent j)
             {
                DefineTextEdit.setEnabled(false);
                DefineTextEdit.setVisible(false);
                ColourEdit.setEnabled(false);
                ColourEdit.setVisible(false);
                ParagraphEdit.setEnabled(false);
                ParagraphEdit.setVisible(false);
                FontButton.setEnabled(false);
                FontButton.setVisible(false);
                ColourButton.setEnabled(false);
                ColourButton.setVisible(false);
                ParagraphButton.setEnabled(false);
                ParagraphButton.setVisible(false);
              }

		public void internalFrameClosing(InternalFrameEvent j)
			{
			}
        	public void internalFrameClosed(InternalFrameEvent j)
          	{
			SaveButton.setSelected(false);
			HintText.setText("");
          	}

        	public void internalFrameIconified(InternalFrameEvent j)
          	{
          	}

        	public void internalFrameDeiconified(InternalFrameEvent j)
          	{
          	}

        	public void internalFrameActivated(InternalFrameEvent j)
          	{
          	}

      		public void internalFrameDeactivated(InternalFrameEvent j)
          	{
          	}
      	  });

     	savetest.setSize(sizeX,sizeY);
    	currentFrame = savetest;
    	TestKitWorkSpace.add(savetest);
    	savetest.setVisible(true);
    	savetest.moveToFront(); //Move window to front.

	}


   private void TestSecurityActionPerformed(ActionEvent evt)
   {
      HintText.setText("The Define Test Security screen should be used to ");
      HintText.append("set the times to be allowed for the test and the practice ");
      HintText.append("phases of the test.  These times may be overidden during ");
      HintText.append("test execution if passwords have been defined for this ");
      HintText.append("function.\n\n");
      HintText.append("The Test Maintenance Password is the password which must be entered prior to ");
      HintText.append("performing any changes to the test.  This password must be kept ");
      HintText.append("secure in order to prevent unauthorised access to the test.\n\n");

      // Opens the same DefineTestParameters screen as Define Test, with false as the last
      // argument. The hint text is also the same.
      final boolean tutorial = false;
      final int windowWidth = 700;
      final int windowHeight = 500;
      final DefineTestParameters frameToAdd = new DefineTestParameters(
              defaultPath, defaultTestName, testType, runWiz, tutorial );
      frameToAdd.addAnswerListener(new AnswerListener()
      {
         public void yes(AnswerEvent evt)
         {
            proceedAnswer = evt.getID();
         }

         public void differentPath(AnswerEvent evt)
         {
            defaultPath = evt.getTestPath();
         }

         public void differentTest(AnswerEvent evt)
         {
            defaultTestName = evt.getTest();
         }

         public void differentWizard(AnswerEvent evt)
         {
            runWiz = evt.getWiz();
         }

         public void passwordEntered(AnswerEvent evt)
         {
            passwordEntered = evt.getPasswd();
         }

         public void differentType(AnswerEvent evt)
         {
            testType = evt.getType();
         }

         public void cancel(AnswerEvent evt)
         {
            proceedAnswer = evt.getID();
         }
      });

      frameToAdd.addInternalFrameListener(new InternalFrameListener()
      {
         public void internalFrameOpened(InternalFrameEvent evt)
         {
         }

         public void internalFrameClosing(InternalFrameEvent evt)
         {
         }

         public void internalFrameClosed(InternalFrameEvent evt)
         {
            if( proceedAnswer == 0 )
            {
               setItemButtons( testType );
            }
            SecurityButton.setSelected(false);
            if( runWiz == false )
            {
               WizardButton.setSelected( false );
               HintText.setText("");
            }
         }

         public void internalFrameIconified(InternalFrameEvent evt)
         {
         }

         public void internalFrameDeiconified(InternalFrameEvent evt)
         {
         }

         public void internalFrameActivated(InternalFrameEvent evt)
         {
         }

         public void internalFrameDeactivated(InternalFrameEvent evt)
         {
         }
      });

      frameToAdd.setSize(windowWidth, windowHeight);
      currentFrame = frameToAdd;
      TestKitWorkSpace.add(frameToAdd);
      frameToAdd.setVisible(true);
      frameToAdd.moveToFront();
   }

   private void ManualEntryActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File svyFile = new File( defaultPath, defaultTestName + ".svy" );
         File itmFile = new File( defaultPath, defaultTestName + ".itm" );
         // Needs a readable .svy or .itm file, or an existing .svi or .iti file. The index files
         // only have to exist, not be readable.
         if( ( svyFile.exists() && svyFile.canRead() ) ||
             ( itmFile.exists() && itmFile.canRead() ) ||
             new File( defaultPath, defaultTestName + ".svi" ).exists() || new File( defaultPath, defaultTestName + ".iti" ).exists() )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

            HintText.setText("The Manual Entry screen is for the entry of candidate ");
            HintText.append("responses without the need for the test to be ");
            HintText.append("administered electronically.  Typically, this selection ");
            HintText.append("might be used for the manual entry of data obtained ");
            HintText.append("from tests previously entered in paper and pencil ");
            HintText.append("form which would benefit from electronic storage and ");
            HintText.append("analysis.\n\n");
            HintText.append("By default, the screen begins ready for entry of data ");
            HintText.append("in the currently opened test.  If entry of Biographical ");
            HintText.append("Details is to be included, and the test has not been ");
            HintText.append("previously defined, then this should be done prior to ");
            HintText.append("entry of data in this screen.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final ManualEntry frameToAdd = new ManualEntry(defaultPath,
                                                     defaultTestName,
                                                     testType );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  EditTB.setVisible(false);
                  EditMenu.setVisible(false);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  ManualButton.setSelected(false);
                  HintText.setText("");
                  if( proceedAnswer == 0 )
                  {
                     setItemButtons( testType );
                  }
               }

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);
            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            frameToAdd.moveToFront();

            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Items must be defined before manually entering answers for a test.\n",
              "Manual", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            ManualButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before manually entering answers.\n",
         "Manual",JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         ManualButton.setSelected( false );
      }
   }

   private void EnterAnswersActionPerformed(ActionEvent evt)
   {
      File ictFile = new File( defaultPath, defaultTestName + ".qit" );
      File itmFile = new File( defaultPath, defaultTestName + ".itm" );

      // Needs a readable .qit or .itm file, or an existing .iti or .qii file. There is no .bio
      // check here.
      if( ( ictFile.exists() && ictFile.canRead() ) ||
          ( itmFile.exists() && itmFile.canRead() ) ||
          new File( defaultPath, defaultTestName + ".iti" ).exists() || new File( defaultPath, defaultTestName + ".qii" ).exists() )
      {
         this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

         HintText.setText("The Enter Answers screen is used to define the answers ");
         HintText.append("for a test.\n\n");
         HintText.append("Enter the correct option number next to each question.\n\n");


         final int windowWidth = 700;
         final int windowHeight = 500;
         final DefineResults frameToAdd = new DefineResults(
                                         defaultPath,
                                         defaultTestName,
                                         testType,
                                         runWiz );
         frameToAdd.addAnswerListener(new AnswerListener()
         {
            public void yes(AnswerEvent evt)
            {
               proceedAnswer = evt.getID();
            }

            public void differentPath(AnswerEvent evt)
            {
               defaultPath = evt.getTestPath();
            }

            public void differentTest(AnswerEvent evt)
            {
               defaultTestName = evt.getTest();
            }

            public void differentWizard(AnswerEvent evt)
            {
               runWiz = evt.getWiz();
            }

            public void passwordEntered(AnswerEvent evt)
            {
               passwordEntered = evt.getPasswd();
            }

            public void differentType(AnswerEvent evt)
            {
               testType = evt.getType();
            }

            public void cancel(AnswerEvent evt)
            {
               proceedAnswer = evt.getID();
               runWiz = false;
               WizardButton.setSelected( runWiz );
               TutorButton.setSelected( runWiz );
            }
         });

         frameToAdd.addInternalFrameListener(new InternalFrameListener()
         {
            public void internalFrameOpened(InternalFrameEvent evt)
            {
               EditTB.setVisible(false);
               EditMenu.setVisible(false);
            }

            public void internalFrameClosing(InternalFrameEvent evt)
            {
            }

            public void internalFrameClosed(InternalFrameEvent evt)
            {
               AnswersButton.setSelected(false);
               validate();
               if( runWiz == true && defaultTestName.length() > 0 &&
                   TimeButton.isShowing() == true && proceedAnswer == 0)
               {
                  // In wizard mode, the next step is Define Test, clicked with doClick rather than
                  // the Robot.
                  TimeButton.doClick();
               }
               if( runWiz == false )
               {
                  WizardButton.setSelected( false );
                  TutorButton.setSelected( false );
                  HintText.setText("");
               }
            }

            public void internalFrameIconified(InternalFrameEvent evt)
            {
            }

            public void internalFrameDeiconified(InternalFrameEvent evt)
            {
            }

            public void internalFrameActivated(InternalFrameEvent evt)
            {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt)
            {
            }
         });

         frameToAdd.setSize(windowWidth, windowHeight);
         currentFrame = frameToAdd;
         TestKitWorkSpace.add(frameToAdd);
         frameToAdd.setVisible(true);

         this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      }
      else
      {
         JOptionPane.showMessageDialog( this,
           "Items must be created before defining answers for a test.\n",
           "Answers",JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         AnswersButton.setSelected( false );
      }
   }

   private void AlbumItemActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File titFile = new File( defaultPath, defaultTestName + ".tit" );
         File ititFile = new File( defaultPath, defaultTestName + ".tii" );
         if( ( titFile.exists() && titFile.canRead() ) ||
             ( ititFile.exists() && ititFile.canRead() ) )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            HintText.setText("The Album Item selection is used to create items ");
            HintText.append("which contain only graphics and text and do not have ");
            HintText.append("an associated answer.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final DefineAlbumPage frameToAdd = new DefineAlbumPage( defaultPath,
                                                            defaultTestName,
                                                            runWiz );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
                  runWiz = false;
                  WizardButton.setSelected( runWiz );
                  TutorButton.setSelected( runWiz );
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  ColourEdit.setEnabled(true);
                  ColourEdit.setVisible(true);

                  ColourButton.setEnabled(true);
                  ColourButton.setVisible(true);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  AlbumButton.setSelected(false);
                  validate();
                  if( runWiz == true && defaultTestName.length() > 0 &&
                     TimeButton.isShowing() == true )
                  {
                     tutorSelect( TimeButton.getLocationOnScreen(), 0, true );
                  }
                  if( runWiz == false )
                  {
                     WizardButton.setSelected( false );
                     TutorButton.setSelected( false );
                     HintText.setText("");
                  }
                  DefineTextEdit.setEnabled(false);
                  DefineTextEdit.setVisible(false);

                  ColourEdit.setEnabled(false);
                  ColourEdit.setVisible(false);

                  ParagraphEdit.setEnabled(false);
                  ParagraphEdit.setVisible(false);

                  FontButton.setEnabled(false);
                  FontButton.setVisible(false);

                  ColourButton.setEnabled(false);
                  ColourButton.setVisible(false);

                  ParagraphButton.setEnabled(false);
                  ParagraphButton.setVisible(false);
               }

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);

            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Title items must be defined before creating an album.\n",
              "Album", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            AlbumButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before creating an album.\n",
         "Album", JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         AlbumButton.setSelected( false );
      }
   }

   private void SurveyItemActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File titFile = new File( defaultPath, defaultTestName + ".tit" );
         File ititFile = new File( defaultPath, defaultTestName + ".tii" );
         if( ( titFile.exists() && titFile.canRead() ) ||
             ( ititFile.exists() && ititFile.canRead() ) )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            HintText.setText("Use Survey Items to create items which have associated ");
            HintText.append("options but do not have right or wrong answers.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final CreateSurveyItem frameToAdd = new CreateSurveyItem( defaultPath,
                                                            defaultTestName,
                                                            runWiz );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
                  runWiz = false;
                  WizardButton.setSelected( runWiz );
                  TutorButton.setSelected( runWiz );
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  ColourEdit.setEnabled(true);
                  ColourEdit.setVisible(true);

                  ColourButton.setEnabled(true);
                  ColourButton.setVisible(true);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  SurveyButton.setSelected(false);
                  validate();
                  if( runWiz == true && defaultTestName.length() > 0 &&
                    TimeButton.isShowing() == true && proceedAnswer == 0)
                  {
                     tutorSelect( TimeButton.getLocationOnScreen(), 0, true );
                  }
                  if( runWiz == false )
                  {
                     WizardButton.setSelected( false );
                     TutorButton.setSelected( false );
                     HintText.setText("");
                  }
                  DefineTextEdit.setEnabled(false);
                  DefineTextEdit.setVisible(false);

                  ColourEdit.setEnabled(false);
                  ColourEdit.setVisible(false);

                  ParagraphEdit.setEnabled(false);
                  ParagraphEdit.setVisible(false);

                  FontButton.setEnabled(false);
                  FontButton.setVisible(false);

                  ColourButton.setEnabled(false);
                  ColourButton.setVisible(false);

                  ParagraphButton.setEnabled(false);
                  ParagraphButton.setVisible(false);
               }

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);
            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            frameToAdd.moveToFront();
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Title items must be defined before creating a survey.\n",
              "Survey", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            SurveyButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before creating a survey.\n",
         "Survey", JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         SurveyButton.setSelected( false );
      }
   }


  private void ExamItemActionPerformed(ActionEvent e)
   {
    File testFile = new File(defaultPath, defaultTestName + ".bio");                   
    if(testFile.exists() && testFile.canRead())                                       
     {
      testFile = new File(defaultPath, defaultTestName + ".tit");
      File titerFile = new File(defaultPath, defaultTestName + ".tii");
      if((testFile.exists() && testFile.canRead()) || (titerFile.exists() && titerFile.canRead()))
       {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        HintText.setText("This selection is used to define test items with right ");
        HintText.append("and wrong answers.\n\n");
        HintText.append("Add questions in the enter questions area and possible ");
        HintText.append("answers below.\n\n");
        int skWidth = 700;
        int skHeight = 500;
        CreateTestItem newItem = new CreateTestItem(defaultPath, defaultTestName, runWiz);
        newItem.addAnswerListener(new AnswerListener()
         {
          public void yes(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
           }
          public void differentPath(AnswerEvent answer)
           {
            defaultPath = answer.getTestPath();
           }
          public void differentTest(AnswerEvent answer)
           {
            defaultTestName = answer.getTest();
           }
          public void differentWizard(AnswerEvent answer)
           {
            runWiz = answer.getWiz();
           }
          public void passwordEntered(AnswerEvent answer)
           {
            passwordEntered = answer.getPasswd();
           }
          public void differentType(AnswerEvent answer)
           {
            testType = answer.getType();
           }
          public void cancel(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
            runWiz = false;
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
           }
         }
        );
        newItem.addInternalFrameListener(new InternalFrameListener()
         {
          public void internalFrameActivated(InternalFrameEvent e) {}
          public void internalFrameClosed(InternalFrameEvent e)
           {
            DefineItemButton.setSelected(false);
            validate();
            // In wizard mode, an accepted exam item moves on to Enter Answers.
            if(runWiz && defaultTestName.length() > 0)
             {
              if(AnswersButton.isShowing() && proceedAnswer == 0)
          	   {
               tutorSelect(AnswersButton.getLocationOnScreen(), 0, true);
              }
             }
            if(!runWiz)
             {
              WizardButton.setSelected(false);
              TutorButton.setSelected(false);
              HintText.setText("");
             }
            DefineTextEdit.setEnabled(false);
            DefineTextEdit.setVisible(false);
            ColourEdit.setEnabled(false);
            ColourEdit.setVisible(false);
            ParagraphEdit.setEnabled(false);
            ParagraphEdit.setVisible(false);
            FontButton.setEnabled(false);
            FontButton.setVisible(false);
            ColourButton.setEnabled(false);
            ColourButton.setVisible(false);
            ParagraphButton.setEnabled(false);
            ParagraphButton.setVisible(false);
           }
          public void internalFrameClosing(InternalFrameEvent e) {}
          public void internalFrameDeactivated(InternalFrameEvent e) {}
          public void internalFrameDeiconified(InternalFrameEvent e) {}
          public void internalFrameIconified(InternalFrameEvent e) {}
          public void internalFrameOpened(InternalFrameEvent e)
           {
            ColourEdit.setEnabled(true);
            ColourEdit.setVisible(true);
            ColourButton.setEnabled(true);
            ColourButton.setVisible(true);
           }
         }
        );
        newItem.setSize(skWidth, skHeight);
        currentFrame = newItem;
        TestKitWorkSpace.add(newItem);
        newItem.setVisible(true);
        newItem.moveToFront();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
      else
       {
        JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        DefineItemButton.setSelected(false);
       }
     }
    else
     {
      JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      DefineItemButton.setSelected(false);
     }
   }

  private void PracticeItemActionPerformed(ActionEvent e)
   {
    File testFile = new File(defaultPath, defaultTestName + ".bio");
    if(testFile.exists() && testFile.canRead())
     {
      testFile = new File(defaultPath, defaultTestName + ".tit");
      File titerFile = new File(defaultPath, defaultTestName + ".tii");
      if((testFile.exists() && testFile.canRead()) || (titerFile.exists() && titerFile.canRead()))
       {
         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        HintText.setText("Use Create Practice Item to define the items which ");
        HintText.append("are to appear to condition the candidates to the types ");
        HintText.append("of items which are to appear in the test or survey which ");
        HintText.append("follows.\n\n");
        HintText.append("Enter the question in the item selection, along with any ");
        HintText.append("associated graphics and/or sound clip.  Enter the multiple ");
        HintText.append("choice selection which the candidate may choose as possible ");
        HintText.append("answers in the option section.\n\n");
        HintText.append("Previous items and options may be used as the base for new ");
        HintText.append("items and options by using the Copy button to copy the previous ");
        HintText.append("item or option.\n\n");
        int skWidth = 700;
        int skHeight = 500;
        CreatePracticeItem newItem = new CreatePracticeItem(defaultPath, defaultTestName,
        																										   runWiz, testType);
                                                                                     
        newItem.addAnswerListener(new AnswerListener()
         {
          public void yes(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
           }
          public void differentPath(AnswerEvent answer)
           {
            defaultPath = answer.getTestPath();
           }
          public void differentTest(AnswerEvent answer)
           {
            defaultTestName = answer.getTest();
           }
          public void differentWizard(AnswerEvent answer)
           {
            runWiz = answer.getWiz();
           }
          public void passwordEntered(AnswerEvent answer)
           {
            passwordEntered = answer.getPasswd();
           }
          public void differentType(AnswerEvent answer)
           {
            testType = answer.getType();
           }
          public void cancel(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
            runWiz = false;
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
           }
         }
        );
        newItem.addInternalFrameListener(new InternalFrameListener()
         {
          public void internalFrameActivated(InternalFrameEvent e) {}
          public void internalFrameClosed(InternalFrameEvent e)
           {
            PracticeButton.setSelected(false);
            validate();
            // In wizard mode, an accepted practice item moves on to Define Item.
            if(runWiz && defaultTestName.length() > 0)
             {
              if(DefineItemButton.isShowing() && proceedAnswer == 0)
               {
                tutorSelect(DefineItemButton.getLocationOnScreen(), 0, true);
               }
             }
            if(!runWiz)
             {
              WizardButton.setSelected(false);
              TutorButton.setSelected(false);
              HintText.setText("");
             }
            DefineTextEdit.setEnabled(false);
            DefineTextEdit.setVisible(false);
            ColourEdit.setEnabled(false);
            ColourEdit.setVisible(false);
            ParagraphEdit.setEnabled(false);
            ParagraphEdit.setVisible(false);
            FontButton.setEnabled(false);
            FontButton.setVisible(false);
            ColourButton.setEnabled(false);
            ColourButton.setVisible(false);
            ParagraphButton.setEnabled(false);
            ParagraphButton.setVisible(false);

           }
          public void internalFrameClosing(InternalFrameEvent e) {}
          public void internalFrameDeactivated(InternalFrameEvent e) {}
          public void internalFrameDeiconified(InternalFrameEvent e) {}
          public void internalFrameIconified(InternalFrameEvent e) {}
          public void internalFrameOpened(InternalFrameEvent e)
           {
            ColourEdit.setEnabled(true);
            ColourEdit.setVisible(true);
            ColourButton.setEnabled(true);
            ColourButton.setVisible(true);
           }
         }
        );
        newItem.setSize(skWidth, skHeight);
        currentFrame = newItem;
        TestKitWorkSpace.add(newItem);
        newItem.setVisible(true);
        newItem.moveToFront();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
      else
       {
        JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        PracticeButton.setSelected(false);
       }
     }
    else
     {
      JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      PracticeButton.setSelected(false);
     }
   }

  private void BiogDetailsItemActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Use this screen to check which information is to be ");
    HintText.append("collected for each candidate in the form of ");
    HintText.append("Biographical Details.\n\n");
    HintText.append("Click on all the radio buttons of the fields which are ");
    HintText.append("to be included in this test.  If the button is already ");
    HintText.append("selected, it will be included by default.\n\n");
    HintText.append("Use the different panels to include different kinds of ");
    HintText.append("information to be included by the candidates.  Enter ");
    HintText.append("text in the user defined fields to define additional ");
    HintText.append("custom information which should be collected for the ");
    HintText.append("test.\n\n");
    int skWidth = 700;
    int skHeight = 500;
    // In wizard mode, proceedAnswer starts at 1. If the screen closes without a "yes" event, it is
    // reopened below.
    if(runWiz) proceedAnswer = 1;

    BioWriteFrame newItem = new BioWriteFrame(defaultPath, defaultTestName, testType, runWiz);
    newItem.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent answer)
       {
       	proceedAnswer = answer.getID();
       }
      public void differentPath(AnswerEvent answer)
       {
        defaultPath = answer.getTestPath();
       }
      public void differentTest(AnswerEvent answer)
       {
        defaultTestName = answer.getTest();
       }
      public void differentWizard(AnswerEvent answer)
       {
        runWiz = answer.getWiz();
       }
      public void passwordEntered(AnswerEvent answer)
       {
        passwordEntered = answer.getPasswd();
       }
      public void differentType(AnswerEvent answer)
       {
        testType = answer.getType();
       }
      public void cancel(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
      	runWiz = false;
        WizardButton.setSelected(false);
        TutorButton.setSelected(false);
       }
     }
    );
    newItem.addInternalFrameListener(new InternalFrameListener()
     {
      public void internalFrameActivated(InternalFrameEvent e) {}
      public void internalFrameClosed(InternalFrameEvent e)
       {
        BiogButton.setSelected(false);
        validate();
        if(runWiz && defaultTestName.length() > 0)
         {
         	// The next wizard screen depends on the test type: Practice for ".exm" and ".cus",
         	// otherwise the Survey, Election, Album or Qualitative screen for that type.
         	if(".exm".equals(testType) || ".cus".equals(testType))
         	 {
        	  if(PracticeButton.isShowing() && proceedAnswer == 0)
             PracticeButton.doClick();
        	 }
        	if(".svy".equals(testType))
        	 {
        	  if(SurveyButton.isShowing() && proceedAnswer == 0)
             SurveyButton.doClick();
            }
          if(".elt".equals(testType))
           {
        	  if(ElectionButton.isShowing() && proceedAnswer == 0)
              ElectionButton.doClick();
        	 }
          if(".abm".equals(testType))
           {
        	  if(AlbumButton.isShowing() && proceedAnswer == 0)
              AlbumButton.doClick();
        	 }
        	if(".qit".equals(testType))
        	 {
        	  if(QuantButton.isShowing() && proceedAnswer == 0)
             QuantButton.doClick();
            }
        	// proceedAnswer still at 1 means no acceptance, so Biographical Details is opened
        	// again.
        	if(proceedAnswer == 1)
        	  BiogButton.doClick();
         }
        if(!runWiz)
         {
          WizardButton.setSelected(false);
          TutorButton.setSelected(false);
          HintText.setText("");
         }
       }
      public void internalFrameClosing(InternalFrameEvent e) {}
      public void internalFrameDeactivated(InternalFrameEvent e) {}
      public void internalFrameDeiconified(InternalFrameEvent e) {}
      public void internalFrameIconified(InternalFrameEvent e) {}
      public void internalFrameOpened(InternalFrameEvent e) {}
     }
    );
    newItem.setSize(skWidth, skHeight);
    currentFrame = newItem;
    TestKitWorkSpace.add(newItem);
    newItem.setVisible(true);
    newItem.moveToFront();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

  private void TitlePageItemActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Enter any details which are to appear before the test ");
    HintText.append("commences.  This may include a graphics image, such as ");
    HintText.append("a logo, sound and descriptive text.\n\n");
    HintText.append("The record type may be a divider page to be used to separate items, ");
    HintText.append("a title page to begin the test or the final page of the test.\n\n");
    int skWidth = 700;
    int skHeight = 500;
    CreateTitleItem newItem = new CreateTitleItem(defaultPath, defaultTestName, testType, runWiz);
    newItem.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
       }
      public void differentPath(AnswerEvent answer)
       {
        defaultPath = answer.getTestPath();
       }
      public void differentTest(AnswerEvent answer)
       {
        defaultTestName = answer.getTest();
       }
      public void differentWizard(AnswerEvent answer)
       {
        runWiz = answer.getWiz();
       }
      public void passwordEntered(AnswerEvent answer)
       {
        passwordEntered = answer.getPasswd();
       }
      public void differentType(AnswerEvent answer)
       {
        testType = answer.getType();
       }
      public void cancel(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
        runWiz = false;
        WizardButton.setSelected(false);
        TutorButton.setSelected(false);
       }
     }
    );
    newItem.addInternalFrameListener(new InternalFrameListener()
     {
      public void internalFrameActivated(InternalFrameEvent e) {}
      public void internalFrameClosed(InternalFrameEvent e)
       {
        TitleButton.setSelected(false);
        validate();
        // In wizard mode, an accepted title page moves on to Biographical Details. Otherwise the
        // wizard buttons are cleared.
        if(runWiz && defaultTestName.length() > 0 && BiogButton.isShowing() && proceedAnswer == 0)
         {
          tutorSelect(BiogButton.getLocationOnScreen(), 0, true);
         }
        else
         {
          WizardButton.setSelected(false);
          TutorButton.setSelected(false);
          HintText.setText("");
         }
        DefineTextEdit.setEnabled(false);
        DefineTextEdit.setVisible(false);
        ColourEdit.setEnabled(false);
        ColourEdit.setVisible(false);
        ParagraphEdit.setEnabled(false);
        ParagraphEdit.setVisible(false);
        FontButton.setEnabled(false);
        FontButton.setVisible(false);
        ColourButton.setEnabled(false);
        ColourButton.setVisible(false);
        ParagraphButton.setEnabled(false);
        ParagraphButton.setVisible(false);
       }
      public void internalFrameClosing(InternalFrameEvent e) {}
      public void internalFrameDeactivated(InternalFrameEvent e) {}
      public void internalFrameDeiconified(InternalFrameEvent e) {}
      public void internalFrameIconified(InternalFrameEvent e) {}
      public void internalFrameOpened(InternalFrameEvent e)
       {
        ColourEdit.setEnabled(true);
        ColourEdit.setVisible(true);
        ColourButton.setEnabled(true);
        ColourButton.setVisible(true);
       }
     }
    );
    newItem.setSize(skWidth, skHeight);
    currentFrame = newItem;
    TestKitWorkSpace.add(newItem);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    newItem.setVisible(true);
    newItem.moveToFront();
   }

  private void HelpDocumentationActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    JFrame helpDocs = new TestKitHelpTree();
    helpDocs.setBounds(0, 0, screenSize.getSize().width, screenSize.getSize().height);
    helpDocs.addWindowListener(new WindowListener()
     {
      public void windowOpened(WindowEvent e) {}
      public void windowClosing(WindowEvent e) {}
      public void windowClosed(WindowEvent e)
       {
        DocumentationButton.setSelected(false);
       }
      public void windowIconified(WindowEvent e) {}
      public void windowDeiconified(WindowEvent e) {}
      public void windowActivated(WindowEvent e) {}
      public void windowDeactivated(WindowEvent e) {}
     }
    );
    helpDocs.setVisible(true);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    java.lang.System.gc();
   }



  private void MergeDatabasesActionPerformed(ActionEvent evt) {
    // Needs TESTKIT_DIR/Installation/<test>.dst, which lives under the installation directory, not
    // the projects path.
    File dbase = new File(TESTKIT_DIR + "/Installation", defaultTestName + ".dst");
    if ( dbase.exists() && dbase.canRead() ){
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  		HintText.setText("Use this option to add returned, completed tests to the ");
      HintText.append("central repository.  Analysis may then be performed on a ");
      HintText.append("larger data set.\n\n");
      final int width = 700;
      final int height = 500;
      MergeDatabases Tests = new MergeDatabases(defaultPath, defaultTestName);
      Tests.addAnswerListener(new AnswerListener(){
        public void yes(AnswerEvent evt) {
          proceedAnswer = evt.getID();
        }
        public void differentPath(AnswerEvent evt) {
          defaultPath = evt.getTestPath();
        }
        public void differentTest(AnswerEvent evt) {
          defaultTestName = evt.getTest();
        }
        public void differentWizard(AnswerEvent evt) {
          runWiz = evt.getWiz();
        }
        public void passwordEntered(AnswerEvent evt) {
          passwordEntered = evt.getPasswd();
        }
        public void differentType(AnswerEvent evt) {
          testType = evt.getType();
        }
        public void cancel(AnswerEvent evt) {
          proceedAnswer = evt.getID();
        }
      });
      Tests.addInternalFrameListener( new InternalFrameListener() {
        public void internalFrameOpened(InternalFrameEvent evt) {
        }
        public void internalFrameClosing(InternalFrameEvent evt) {
        }
        public void internalFrameClosed(InternalFrameEvent evt) {
          setItemButtons(testType);
          MergeDatabasesButton.setSelected(false);
          HintText.setText("");
        }
        public void internalFrameIconified(InternalFrameEvent evt) {
        }
        public void internalFrameDeiconified(InternalFrameEvent evt) {
        }
        public void internalFrameActivated(InternalFrameEvent evt) {
        }
        public void internalFrameDeactivated(InternalFrameEvent evt) {
        }
      });
      Tests.setSize(width, height);
      currentFrame = Tests;
      TestKitWorkSpace.add(Tests);
      Tests.setVisible(true);
      Tests.moveToFront();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else {
      JOptionPane.showMessageDialog(this,
        "Tests must be installed before using this option.\n",
        "Merge", JOptionPane.INFORMATION_MESSAGE );
      getToolkit().beep();
      MergeDatabasesButton.setSelected(false);
    }
  }

  private void TestInstallActionPerformed(ActionEvent evt) {
		HintText.setText("This option is used to create tests which may be installed and ");
		HintText.append("distributed to other locations.\n\n");
    HintText.append("Details of the test distributions are recorded in the ");
    HintText.append("Record screen.\n\n");
		final int width = 700;
		final int height = 500;
		DefineTestInstall Tests = new DefineTestInstall(defaultPath, defaultTestName);
		Tests.addAnswerListener(new AnswerListener(){
			public void yes(AnswerEvent evt) {
				proceedAnswer = evt.getID();
			}
			public void differentPath(AnswerEvent evt) {
				defaultPath = evt.getTestPath();
			}
			public void differentTest(AnswerEvent evt) {
				defaultTestName = evt.getTest();
			}
			public void differentWizard(AnswerEvent evt) {
				runWiz = evt.getWiz();
			}
			public void passwordEntered(AnswerEvent evt) {
				passwordEntered = evt.getPasswd();
			}
			public void differentType(AnswerEvent evt) {
				testType = evt.getType();
			}
			public void cancel(AnswerEvent evt) {
				proceedAnswer = evt.getID();
			}
		});
		Tests.addInternalFrameListener( new InternalFrameListener() {
			public void internalFrameOpened(InternalFrameEvent evt) {
			}
			public void internalFrameClosing(InternalFrameEvent evt) {
			}
			public void internalFrameClosed(InternalFrameEvent evt) {
        // YES_OPTION is 0, the same accepted value the other close handlers test.
        if(proceedAnswer == JOptionPane.YES_OPTION)
				  setItemButtons(testType);
				InstallButton.setSelected(false);
				HintText.setText("");
			}
			public void internalFrameIconified(InternalFrameEvent evt) {
			}
			public void internalFrameDeiconified(InternalFrameEvent evt) {
			}
			public void internalFrameActivated(InternalFrameEvent evt) {
			}
			public void internalFrameDeactivated(InternalFrameEvent evt) {
			}
		});
		Tests.setSize(width, height);
		currentFrame = Tests;
		TestKitWorkSpace.add(Tests);
		Tests.setVisible(true);
		Tests.moveToFront();
	}

  private void TestBatteryActionPerformed(ActionEvent evt) {
    HintText.setText("A Test Battery should be created in order to define a ");
    HintText.append("series of tests to be run consecutively as would be ");
    HintText.append("typical in an examination situation.\n\n");
    final int width = 700;
    final int height = 500;
    DefineTestBattery Tests = new DefineTestBattery(defaultPath, defaultTestName, testType);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        BatteryButton.setSelected(false);
        HintText.setText("");
      }
      public void internalFrameIconified(InternalFrameEvent evt) {
      }
      public void internalFrameDeiconified(InternalFrameEvent evt) {
      }
      public void internalFrameActivated(InternalFrameEvent evt) {
      }
      public void internalFrameDeactivated(InternalFrameEvent evt) {
      }
    });
    Tests.setVisible(true);
    Tests.moveToFront();
  }

  //FILE METHODS

  //Use the OpenTest JMenuItem to select and open a test.
  private void OpenTestActionPerformed(ActionEvent evt) {
    HintText.setText("Enter the name of the test to open.\n\n");
    HintText.append("Use the select a child directory arrow and change and find ");
    HintText.append("icons to select the directory where the test ");
    HintText.append("resides.\n\n");
    HintText.append("Use the test files displayed to select a test name by double ");
    HintText.append("clicking on the test file name.\n\n");
    HintText.append("Use the Open or Cancel buttons to either open the test or ");
    HintText.append("abandon the test name specified.\n\n");
    final int width = 700;
    final int height = 500;
    OpenTest Tests = new OpenTest(defaultPath);
    Tests.addAnswerListener(new AnswerListener(){
      public void yes(AnswerEvent evt) {
        proceedAnswer = evt.getID();
      }
      public void differentPath(AnswerEvent evt) {
        defaultPath = evt.getTestPath();
      }
      public void differentTest(AnswerEvent evt) {
        defaultTestName = evt.getTest();
      }
      public void differentWizard(AnswerEvent evt) {
        runWiz = evt.getWiz();
      }
      public void passwordEntered(AnswerEvent evt) {
        passwordEntered = evt.getPasswd();
      }
      public void differentType(AnswerEvent evt) {
        testType = evt.getType();
      }
      public void cancel(AnswerEvent evt) {
        proceedAnswer = evt.getID();
      }
    });
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        OpenButton.setSelected(false);
        // When a test name was accepted, the remaining menus and toolbars are revealed and the
        // test is marked open. testOpened changes only on this path.
        if ((defaultTestName.length() > 0) && (proceedAnswer == JOptionPane.YES_OPTION) )  {
          ViewMenu.setVisible(true);
          ViewMenu.setEnabled(true);
          ViewTB.setVisible(true);
          ViewTB.setEnabled(true);
          BuildMenu.setVisible(true);
          BuildMenu.setEnabled(true);
          BuildTB.setVisible(true);
          BuildTB.setEnabled(true);
          ManageMenu.setVisible(true);
          ManageMenu.setEnabled(true);
          ManageTB.setVisible(true);
          ManageTB.setEnabled(true);
          AnalyzeMenu.setVisible(true);
          AnalyzeMenu.setEnabled(true);
          AnalyseTB.setVisible(true);
          AnalyseTB.setEnabled(true);
          setItemButtons(testType);
          OpenButton.setSelected(true);
          HintText.setText("");
          if(ViewMenu.isVisible())
            testOpened = true;
          else
            testOpened = false;
        }
      }
      public void internalFrameIconified(InternalFrameEvent evt) {
      }
      public void internalFrameDeiconified(InternalFrameEvent evt) {
      }
      public void internalFrameActivated(InternalFrameEvent evt) {
      }
      public void internalFrameDeactivated(InternalFrameEvent evt) {
      }
    });
    // The text-format controls are hidden while a test is being chosen.
    DefineTextEdit.setEnabled(false);
    DefineTextEdit.setVisible(false);
    ParagraphEdit.setEnabled(false);
    ParagraphEdit.setVisible(false);
    FontButton.setEnabled(false);
    FontButton.setVisible(false);
    ParagraphButton.setEnabled(false);
    ParagraphButton.setVisible(false);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    Tests.show();
    Tests.moveToFront();
  }

  //Use the NewTest dialog to enter the details for a new test
  private void NewTestActionPerformed(ActionEvent evt) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Enter a name for the new test to be created.\n\n");
    HintText.append("Optionally, record details pertaining to the test, ");
    HintText.append("such as, the author, and the details of the relevant contact person.\n\n");
    HintText.append("Enter any text ");
    HintText.append("describing the test and its administration.\n\n");
    HintText.append("Use the Create button to create a test of this name, ");
    HintText.append("or use the Cancel button to abandon this test.\n\n");
    HintText.append("The details entered in this screen may be viewed ");
    HintText.append("using the View Menu.\n\n");
    final int width = 700;
    final int height = 500;
    NewTest Tests = new NewTest(defaultPath, defaultTestName, runWiz);
    Tests.addAnswerListener(new AnswerListener(){
      public void yes(AnswerEvent evt) {
        proceedAnswer = evt.getID();
      }
      public void differentPath(AnswerEvent evt) {
        defaultPath = evt.getTestPath();
      }
      public void differentTest(AnswerEvent evt) {
        defaultTestName = evt.getTest();
      }
      public void differentWizard(AnswerEvent evt) {
        runWiz = evt.getWiz();
      }
      public void passwordEntered(AnswerEvent evt) {
        passwordEntered = evt.getPasswd();
      }
      public void differentType(AnswerEvent evt) {
        testType = evt.getType();
      }
      public void cancel(AnswerEvent evt) {
        proceedAnswer = evt.getID();
        runWiz = false;
        WizardButton.setSelected(false);
        TutorButton.setSelected(false);
      }
    });
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        NewTestButton.setSelected(false);
        // An accepted name gets the same reveal as Open Test, and in wizard mode Title Page is
        // clicked next. A cancelled or unnamed test passes "none", which hides the test menus.
        if((defaultTestName.length() > 0) &&
           (proceedAnswer == JOptionPane.YES_OPTION) ) {
          //Set the View
          ViewMenu.setVisible(true);
          ViewMenu.setEnabled(true);
          ViewTB.setVisible(true);
          ViewTB.setEnabled(true);
          //Set Build
          BuildMenu.setVisible(true);
          BuildMenu.setEnabled(true);
          BuildTB.setVisible(true);
          BuildTB.setEnabled(true);
          //Set Manage
          ManageMenu.setVisible(true);
          ManageMenu.setEnabled(true);
          ManageTB.setVisible(true);
          ManageTB.setEnabled(true);
          //Set Analyze
          AnalyzeMenu.setVisible(true);
          AnalyzeMenu.setEnabled(true);
          AnalyseTB.setVisible(true);
          AnalyseTB.setEnabled(true);
          //Followup
          setItemButtons(testType);
          OpenButton.setSelected(true);
          validate();
          if((runWiz) && (TitleButton.isShowing())) {
            TitleButton.doClick();
          }
          else {
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
            HintText.setText("");
          }
        }
        else {
          WizardButton.setSelected(false);
          TutorButton.setSelected(false);
          HintText.setText("Use the file menu to open a new or existing test.\n");
          setItemButtons("none");
        }
        // testOpened follows whether the View menu ended up visible.
        if(ViewMenu.isVisible())
          testOpened = true;
        else
          testOpened = false;
      }
      public void internalFrameIconified(InternalFrameEvent evt) {
      }
      public void internalFrameDeiconified(InternalFrameEvent evt) {
      }
      public void internalFrameActivated(InternalFrameEvent evt) {
      }
      public void internalFrameDeactivated(InternalFrameEvent evt) {
      }
    });
    DefineTextEdit.setEnabled(false);
    DefineTextEdit.setVisible(false);
    ParagraphEdit.setEnabled(false);
    ParagraphEdit.setVisible(false);
    FontButton.setEnabled(false);
    FontButton.setVisible(false);
    ParagraphButton.setEnabled(false);
    ParagraphButton.setVisible(false);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Tests.show();
    Tests.moveToFront();
  }

    
   /**
    * Runs the tutor window and a scripted pointer tour on two threads. The tour drives the real
    * menus through tutorSelect, so moving the mouse during it changes what gets clicked.
    */
   private void HelpTutorialActionPerformed(ActionEvent event) {
//GEN-FIRST:event_HelpTutorialActionPerformed

      HintText.setText("");
      // ".cus" shows every Build item control for the tour.
      setItemButtons(".cus");

      Thread tutor = new Thread(new Runnable() {
         public void run() {
            boolean visible = true;
            TKTutor helpTutor = new TKTutor();
            // TKTutor is shown again each time it returns while getRunStatus is true.
            while( visible ) {
               helpTutor.show();
               visible = helpTutor.getRunStatus();
            }
         }
      });                 
      // The tutor window thread runs one priority step above the caller; the tour thread runs one
      // below.
      tutor.setPriority( Thread.currentThread().getPriority()+1);
      tutor.start();
      Thread auto = new Thread(new Runnable() {
         public void run() {
            runWiz = true;
            // Enabled and visible states are recorded so that controls which were off can be
            // switched off again at the end. The ...Tools flags are read from the menus, not from
            // the toolbars.
            boolean editActive = EditMenu.isEnabled();
            boolean editVis = EditMenu.isVisible();
            boolean editToolsActive = EditTB.isEnabled();
            boolean editToolsVis = EditTB.isVisible();
            boolean viewActive = ViewMenu.isEnabled();
            boolean viewVis = ViewMenu.isVisible();
            boolean viewToolsActive = ViewMenu.isEnabled();
            boolean viewToolsVis = ViewMenu.isVisible();
            boolean buildActive = BuildMenu.isEnabled();
            boolean buildVis = BuildMenu.isVisible();
            boolean buildToolsActive = BuildMenu.isEnabled();
            boolean buildToolsVis = BuildMenu.isVisible();
            boolean analyseActive = AnalyzeMenu.isEnabled();
            boolean analyseVis = AnalyzeMenu.isVisible();
            boolean analyseToolsActive = AnalyzeMenu.isEnabled();
            boolean analyseToolsVis = AnalyzeMenu.isVisible();
            boolean manageActive = ManageMenu.isEnabled();
            boolean manageVis = ManageMenu.isVisible();
            boolean manageToolsActive = ManageMenu.isEnabled();
            boolean manageToolsVis = ManageMenu.isVisible();
            if( ! editActive )
               EditMenu.setEnabled(true);
            if( ! editVis )
               EditMenu.setVisible(true);
            if( ! viewActive )
               ViewMenu.setEnabled(true);
            if( ! viewVis )
               ViewMenu.setVisible(true);
            if( ! buildActive )
               BuildMenu.setEnabled(true);
            if( ! buildVis )
               BuildMenu.setVisible(true);
            if( ! analyseActive )
               AnalyzeMenu.setEnabled(true);
            if( ! analyseVis )
               AnalyzeMenu.setVisible(true);
            if( ! manageActive )
               ManageMenu.setEnabled(true);
            if( ! manageVis )
               ManageMenu.setVisible(true);     
            // Any component that is not on screen makes getLocationOnScreen throw, which abandons
            // the rest of this block.
            try {                
               // Clicks the File menu every 2 seconds until its popup is visible. There is no
               // retry limit.
               do {
                  tutorSelect(FileMenu.getLocationOnScreen(),2000,true);
               }
               while ( FileMenu.isPopupMenuVisible() == false ); 
               tutorSelect(EditMenu.getLocationOnScreen(),1000,false);
               tutorSelect(ViewMenu.getLocationOnScreen(),1000,false);
               tutorSelect(BuildMenu.getLocationOnScreen(),1000,false);
               tutorSelect(ManageMenu.getLocationOnScreen(),1000,false);
               tutorSelect(AnalyzeMenu.getLocationOnScreen(),1000,false);
               tutorSelect(HelpMenu.getLocationOnScreen(),2000,false);                   
               tutorSelect(AnalyzeMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(ManageMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(BuildMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(ViewMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(EditMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(FileMenu.getLocationOnScreen(),8000,false);         
               tutorSelect(FileMenu.getLocationOnScreen(),1000,true); 

               tutorSelect(HintText.getLocationOnScreen(),3000,false); 
               HintText.setForeground( new Color(220,20,60));
               String text = "This area of the screen is used to display instructions for the screen.";
               // Types the hint one character every 160 ms, about 11 seconds for its 71
               // characters.
               for( int i = 0; i < text.length(); i++) {
                  HintText.append(text.substring(i,i+1));
                  Thread.sleep(160);
                  Thread.yield();
               }
               
               tutorSelect(HelpMenu.getLocationOnScreen(),2000,true);                          
               tutorSelect(GetStart.getLocationOnScreen(),2000,false);    
               tutorSelect(HelpTutorial.getLocationOnScreen(),2000,false);    
               tutorSelect(DisplayHints.getLocationOnScreen(),2000,false);
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,true);
               // Returns the hint text to the blank background colour.
               HintText.setForeground( new Color(204,204,153));
               tutorSelect(HelpMenu.getLocationOnScreen(),1000,true);                    
               tutorSelect(GetStart.getLocationOnScreen(),1000,false);    
               tutorSelect(HelpTutorial.getLocationOnScreen(),1000,false);    
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,false); 
               tutorSelect(HelpDocumentation.getLocationOnScreen(),3000,false);                          
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,true);
            }
            catch ( Exception ignore ){}

            Thread.yield();
            // Toolbars whose recorded flag was off are shown for the second part of the tour.
            if( ! editToolsActive )
               EditTB.setEnabled(true);
            if( ! editToolsVis )
               EditTB.setVisible(true);
            if( ! viewToolsActive )
               ViewTB.setEnabled(true);
            if( ! viewToolsVis )
               ViewTB.setVisible(true);
            if( ! buildActive )
               BuildTB.setEnabled(true);
            if( ! buildToolsVis )
               BuildTB.setVisible(true);
            if( ! analyseActive )
               AnalyseTB.setEnabled(true);
            if( ! analyseVis )
               AnalyseTB.setVisible(true);
            if( ! manageActive )
               ManageTB.setEnabled(true);
            if( ! manageVis )
               ManageTB.setVisible(true); 
            try {
               FileTB.setBackground( new Color(220,20,60));
               tutorSelect(FileTB.getLocationOnScreen(),9000,false); 
               FileTB.setBackground( new Color(204,204,204));  
               EditTB.setBackground( new Color(220,20,60));
               tutorSelect(EditTB.getLocationOnScreen(),3000,false); 
               EditTB.setBackground( new Color(204,204,204)); 
               ViewTB.setBackground( new Color(220,20,60));
               tutorSelect(ViewTB.getLocationOnScreen(),3000,false); 
               ViewTB.setBackground( new Color(204,204,204)); 
               BuildTB.setBackground( new Color(220,20,60));
               tutorSelect(BuildTB.getLocationOnScreen(),3000,false); 
               BuildTB.setBackground( new Color(204,204,204)); 
               ManageTB.setBackground( new Color(220,20,60));
               tutorSelect(ManageTB.getLocationOnScreen(),3000,false); 
               ManageTB.setBackground( new Color(204,204,204)); 
               AnalyseTB.setBackground( new Color(220,20,60));
               tutorSelect(AnalyseTB.getLocationOnScreen(),3000,false); 
               AnalyseTB.setBackground( new Color(204,204,204)); 
               HelpTB.setBackground( new Color(220,20,60));
               tutorSelect(HelpTB.getLocationOnScreen(),3000,false); 
               HelpTB.setBackground( new Color(204,204,204)); 
            }
            catch ( Exception ignore ){}

            // Controls recorded as disabled at the start are disabled and hidden again.
            if( ! editActive ) {
               EditTB.setEnabled(false);
               EditTB.setVisible(false);
               EditMenu.setEnabled(false);
               EditMenu.setVisible(false);
            }
            if( ! viewActive ) {
               ViewTB.setEnabled(false);
               ViewTB.setVisible(false);
               ViewMenu.setEnabled(false);
               ViewMenu.setVisible(false);
            }
            if( ! buildActive ) {
               BuildTB.setEnabled(false);
               BuildTB.setVisible(false);
               BuildMenu.setEnabled(false);
               BuildMenu.setVisible(false);
            }
            if( ! analyseActive ) {
               AnalyseTB.setEnabled(false);
               AnalyseTB.setVisible(false);
               AnalyzeMenu.setEnabled(false);
               AnalyzeMenu.setVisible(false);
            }
            if( ! manageActive ) {
               ManageTB.setEnabled(false);
               ManageTB.setVisible(false);
               ManageMenu.setEnabled(false);
               ManageMenu.setVisible(false);
            }                     

            Thread.yield();
            try {
               Thread.sleep(10000);
            }
            catch( InterruptedException ignore ) {}

            tutorSelect(FileMenu.getLocationOnScreen(),3000,true);
            tutorSelect(DeleteTest.getLocationOnScreen(),3000,false);
            tutorSelect(BuildMenu.getLocationOnScreen(),10000,false);
            tutorSelect(Wizard.getLocationOnScreen(),6000,false);
            tutorSelect(DefineItem.getLocationOnScreen(),5000,false);                        
            tutorSelect(BuildMenu.getLocationOnScreen(),1000,true);

            Thread.yield();
            // Waits for the tutor window thread to finish before the final click on the Wizard
            // button.
            if( tutor.isAlive() ) {
               try {
                  tutor.join();   
               }
               catch ( InterruptedException ignore ) {} 
            }
            tutorSelect(WizardButton.getLocationOnScreen(),5000,true);
            return; 
         }
      });
      auto.setPriority( Thread.currentThread().getPriority()-1);
      auto.start();       
      System.gc();


   }//GEN-LAST:event_HelpTutorialActionPerformed

   private void RunTestActionPerformed(ActionEvent event) {
//GEN-FIRST:event_RunTestActionPerformed
      File bioFile = new File(defaultPath,defaultTestName+".bio");               
      File titleFile = new File(defaultPath,defaultTestName+".tit");
      File titleIdxFile = new File(defaultPath,defaultTestName+".tii");

      // Same checks as Preview: .bio first, then .tit or .tii, then at least one readable item
      // file in direct or index form.
      if( !(bioFile.exists()) || !(bioFile.canRead()) ) {
         String errStr = ("Biographical details must be defined before running a test.\n");
         JOptionPane.showMessageDialog(this,errStr,"Run",JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         RunButton.setSelected(false);
      }
      else if( !(titleFile.exists() && titleFile.canRead()) &&
               !(titleIdxFile.exists() && titleIdxFile.canRead()) ) {
         String errStr = ("Title items must be defined before running a test.\n");
         JOptionPane.showMessageDialog(this,errStr,"Run",JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         RunButton.setSelected(false);
      }
      else {
         File checklist = new File(defaultPath,defaultTestName+".prc"); 
         File proIdxList = new File(defaultPath,defaultTestName+".pri");
         File itemlist = new File(defaultPath,defaultTestName+".itm");
         File itemIdxlist = new File(defaultPath,defaultTestName+".iti");
         File svychecklist = new File(defaultPath,defaultTestName+".svy");
         File svyIdxList = new File(defaultPath,defaultTestName+".svi");
         File eltlist = new File(defaultPath,defaultTestName+".elt");
         File eltIdxList = new File(defaultPath,defaultTestName+".eli");
         File abmlist = new File(defaultPath,defaultTestName+".abm");
         File abmIdxList = new File(defaultPath,defaultTestName+".abi");
         File reflist = new File(defaultPath,defaultTestName+".qit");
         File refIdxList = new File(defaultPath,defaultTestName+".qii");
      
         if( !(checklist.exists() && checklist.canRead()) && !(itemlist.exists() && itemlist.canRead()) &&
            !(svychecklist.exists() && svychecklist.canRead()) && !(eltlist.exists() && eltlist.canRead()) &&
            !(abmlist.exists() && abmlist.canRead()) && !(reflist.exists() && reflist.canRead()) &&
            !(proIdxList.exists() && proIdxList.canRead()) && !(itemIdxlist.exists() && itemIdxlist.canRead()) &&
            !(svyIdxList.exists() && svyIdxList.canRead()) && !(eltIdxList.exists() && eltIdxList.canRead()) &&
            !(abmIdxList.exists() && abmIdxList.canRead()) && !(refIdxList.exists() && refIdxList.canRead()) ) {
            JOptionPane.showMessageDialog(this,"Items must be defined before running a test.\n","Run",JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
            RunButton.setSelected(false);
         }      
         else {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // TesterFrame is built on its own thread, one priority step above the caller, after
            // the main frame has been sent back.
            Thread testRunner = new Thread(new Runnable() {
               public void run() {
                  Dimension screenRes = (Toolkit.getDefaultToolkit()).getScreenSize(); 
                  TesterFrame runTest = new TesterFrame(defaultPath,defaultTestName,"T"); 
                  runTest.setBounds(0,0,screenRes.getSize().width,screenRes.getSize().height);                     
                  runTest.setVisible(true); 
                  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  RunButton.setSelected(false);  
               }
            });                 
            testRunner.setPriority( Thread.currentThread().getPriority()+1);
            toBack();
            testRunner.start();
         }
      }
   }//GEN-LAST:event_RunTestActionPerformed

   private void FindEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_FindEditActionPerformed
   
      currentFrame = TestKitWorkSpace.getSelectedFrame();
         
      // There is no component-count check here. An empty workspace gives a null frame, and the
      // call ends in this catch.
      try {
         currentFrame.restoreSubcomponentFocus();
      }
      catch ( Exception f ) { 
         HintText.append("No focus for find operation.");
         FindButton.setSelected(false);
         return;
      }
      
      try {
         if( System.getProperty("java.version").indexOf("1.3") > -1 )
            m_monitor = (JTextComponent)currentFrame.getFocusOwner();
         else if( System.getProperty("java.version").indexOf("1.3") < 0 )
            m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
         if( m_monitor == null )
            m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
         m_monitor.setCaretPosition(0);
      }
      catch ( Exception ignore ) {
         m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
         if (m_monitor != null) m_monitor.setCaretPosition(0);
      }
                              
      if (m_monitor == null ) {
         HintText.append("No focus for find operation.\n");
         getToolkit().beep();
         return;
      }

      repaint();
      m_monitor.addFocusListener(flst);
      m_monitor.requestFocus();    
      m_monitor.setSelectionColor( new Color(204,204,153));

      if (m_findDialog == null) 
         m_findDialog = new FindDialog(this, m_monitor, 0);
      else 
         m_findDialog.setSelectedIndex(0);
         
      Dimension ds = m_findDialog.getSize();
      Dimension fs = getSize();
      // The dialog sits a sixth across and a third down the spare space. A 900x700 frame with a
      // 400x300 dialog gives (83, 133) plus the frame's position.
      int dialogX = Math.max((fs.width-ds.width)/6, 0);
      int dialogY = Math.max((fs.height-ds.height)/3, 0);
      m_findDialog.setBounds(dialogX+getX(), dialogY+getY(), ds.width, ds.height);
         
      m_findDialog.show();
      FindButton.setSelected(false);
   }//GEN-LAST:event_FindEditActionPerformed

   private void RedoEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_RedoEditActionPerformed
      try {
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         currentFrame.restoreSubcomponentFocus();
         // Undo and redo are requested from the selected frame through property-change events
         // named "Undo" and "Redo". The frame must then set Boolean client properties "CanUndo"
         // and "CanRedo". A missing property makes equals throw, which ends in the "Nothing to
         // redo" message.
         currentFrame.firePropertyChange( "Redo", false , true );                    
         if( (currentFrame.getClientProperty("CanRedo")).equals(new Boolean(true)) ) {
            RedoButton.setEnabled(true);
            RedoEdit.setEnabled(true);            
         }
         else {
            // With nothing left to redo, Undo is enabled again.
            RedoButton.setEnabled(false);
            RedoEdit.setEnabled(false);
            UndoButton.setEnabled(true);
         }
         if( (currentFrame.getClientProperty("CanUndo")).equals(new Boolean(true)) ) {
            UndoButton.setEnabled(true);
            UndoEdit.setEnabled(true);
         }
         else {
            UndoButton.setEnabled(false);
            UndoEdit.setEnabled(false);
         }
      }
      catch ( Exception ignore ) {HintText.append("Nothing to redo."); }  
      RedoButton.setSelected(false); 
   }//GEN-LAST:event_RedoEditActionPerformed

   private void UndoEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_UndoEditActionPerformed
      try {
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         currentFrame.restoreSubcomponentFocus();
         // Same protocol as redo. Only the CanRedo property is consulted afterwards.
         currentFrame.firePropertyChange( "Undo", false , true );
         if( (currentFrame.getClientProperty("CanRedo")).equals(new Boolean(true)) ) {
            RedoButton.setEnabled(true);
            RedoEdit.setEnabled(true);            
         }
         else {
            RedoButton.setEnabled(false);
            RedoEdit.setEnabled(false);
         }
      }
      catch ( Exception ignore ) {HintText.append("Nothing to undo."); }
      UndoButton.setSelected(false);      
   }//GEN-LAST:event_UndoEditActionPerformed


        
        private void ExitItemActionPerformed(ActionEvent evt) {

                		// Settings are written before exiting, so defaultPath and defaultTestName
                		// are restored on the next start.
                		writeTKuserProps();

                System.exit(0);
        }

        /** Exit the Application */
        final void exitForm(WindowEvent evt) {
        		
                // Settings are written before the JVM ends, the same as the Exit menu item.
                writeTKuserProps();

                System.exit(0);
        }

        /**
         * Main entry point
         */
        public static void main(String [] args) {
                JFrame f = new TestKitFrame();
                f.show();
        }
        
        /**
         * Verifies the signature on TKuserProps, then reads the saved settings. The program ends
         * when the file is missing for a trial, when the signature fails, or when the stored trial
         * flag differs from origVersion.
         */
        public void readTKuserProps()
		{
        	TKuserProps = new File(TESTKIT_DIR, "TKuserProps");
			if (TKuserProps.exists())
			{
				boolean signature = true;

			    String strArray[] = {TKuserProps.getPath(), TESTKIT_DIR};

				VerifySignature vs = new VerifySignature();
				// The signature is checked before the file is opened. A file changed after
				// writeTKuserProps signed it fails here.
				signature = vs.main(strArray);
				
				
				if ((signature==false) && (origVersion == true))
				{
					
			    	JOptionPane.showMessageDialog(this,
			    		    "Invalid version.  Program exiting.\n",
			    		    "TestKit",
			    		    JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
				else
				{
				
					try {

							// The field order must match writeTKuserProps exactly: a long, the
							// path, the test name, the email, the trial flag, then the install
							// date.
							ObjectInputStream p = 
							new ObjectInputStream(
							new FileInputStream(TKuserProps)
							);
							serialVersionUID = p.readLong();
							defaultPath = (String)p.readObject();
							defaultTestName = (String)p.readObject();
							lastEmail = (String)p.readObject();
							trialVersion = (boolean)p.readBoolean();
							installDate = (Date)p.readObject();
		    
							p.close();
							
							if ((origVersion == false) && 
									(trialVersion == true))
							{
								
				    			trialVersion = origVersion;
				    			installDate = null;
							}
							
							if ((origVersion == false) && 
									(trialVersion==false)&&(signature == false))
							{
							    JOptionPane.showMessageDialog(this,
					    		    "Invalid version.  Program exiting.\n",
					    		    "TestKit",
					    		    JOptionPane.INFORMATION_MESSAGE);
									System.exit(0);
							}


					} catch(Exception ex) {
						
						// After a read failure, the fields read so far keep their new values and
						// the rest keep their old ones. The error is shown only in the hint pane.
						HintText.setText("Error accessing file: "+ex);
						getToolkit().beep();
					}
				}
	            
			} else {
				if (trialVersion == true){
					JOptionPane.showMessageDialog(this,
				    	    "Invalid trial version.  Program exiting.\n",
				    	    "TestKit",
				    	    JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
			}

			
			// origVersion is true throughout this class, so a stored trialVersion of false ends
			// the program here.
			if ((origVersion != trialVersion) && (origVersion == true))
			{
    			JOptionPane.showMessageDialog(this,
    		    	    "Invalid trial version.  Program exiting.\n",
    		    	    "TestKit",
    		    	    JOptionPane.INFORMATION_MESSAGE);
				
				System.exit(0);
			}
		}
        
        /**
         * Saves the current path, test name, email and trial data to TKuserProps, then signs the
         * file. It runs on first start and on every exit, so the next start resumes where this one
         * stopped.
         */
        public void writeTKuserProps()
		{
			File outfile = new File(TESTKIT_DIR, "TKuserProps");
			
			// installDate is set on the first write only. Later writes keep the date read back
			// from the file, which keeps the trial period fixed.
			if (installDate==null)
				installDate = new Date();

			try {
				// Builds a default address of the form user@host, preferring the mail.user
				// property over user.name. Any failure, such as an unknown host, leaves lastEmail
				// empty.
				if (lastEmail.length() < 1)
				{
					if (System.getProperty("mail.user") == null)
						lastEmail = System.getProperty("user.name")+"@"+
							InetAddress.getLocalHost().getHostName();
							else
						lastEmail = System.getProperty("mail.user")
							+"@"+InetAddress.getLocalHost().getHostName();
					
				}

			}
			catch(Exception e){}
			
			try {
				ObjectOutputStream p = 
				new ObjectOutputStream(
				new FileOutputStream(outfile)
				);
				// outfile.getClass() is java.io.File, so this writes the serial version UID of
				// File, not of this class. readTKuserProps reads it back as the first field.
				p.writeLong(ObjectStreamClass.lookup(outfile.getClass())
						.getSerialVersionUID());
				p.writeObject(defaultPath);
		        p.writeObject(defaultTestName);
		        p.writeObject(lastEmail);
		        p.writeBoolean(trialVersion);
		        p.writeObject(installDate);

				p.close();

				// The signature is generated only after the stream is closed, so it covers the
				// bytes just written. A failed write skips signing.
				String strArray[] = {outfile.getPath(), TESTKIT_DIR};
				GenerateSignature st = new GenerateSignature();
				st.main(strArray);
				
				}  catch(IOException ioe) {
					HintText.setText("File creation failed: "+outfile+" "+ioe);
				}
		}
        
        /**
         * Moves the pointer to a screen point, optionally clicks the left button, then waits delay
         * milliseconds on the calling thread. The point passed in is a component's top-left
         * corner, so the click lands on its first pixel. Each click is followed by a shift press
         * and release.
         */
        public void tutorSelect(Point point, int delay, boolean click)
{
	try {
	// Creating a Robot throws AWTException where the platform disallows low-level input. The error
	// goes to the hint pane and nothing is clicked.
	Robot robot = new Robot();
		robot.mouseMove(point.x, point.y);
		
		if (click){
			robot.mousePress(InputEvent.BUTTON1_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_MASK);
                                    
			robot.keyPress(KeyEvent.VK_SHIFT);
			robot.keyRelease(KeyEvent.VK_SHIFT); 
		}
		
			// Robot.delay rejects values above 60000 ms, and every caller here passes 10000 or
			// less. When a Swing listener passes 0, this returns at once and the synthetic click
			// is processed after that listener finishes.
			robot.delay(delay);
	} catch (AWTException e) { 
		HintText.setText("Error "+e);
	}
			
}        

        /**
         * Shows only the Build, Manage and Analyze controls that fit the given test type.
         * Everything is hidden first, then one branch re-enables controls. ".exm", ".svy", ".elt",
         * ".abm", ".qit" and ".cus" are recognised. Any other value, such as "none" or an empty
         * string, hides the View, Build, Manage and Analyze menus and toolbars and clears the
         * open-test indicator.
         */
        public void setItemButtons(String myfilename){

        	PracticeButton.setVisible(false);
        	DefineItemButton.setVisible(false);
        	ElectionButton.setVisible(false);
        	SurveyButton.setVisible(false);
        	AlbumButton.setVisible(false);
        	QuantButton.setVisible(false);
        	AnswersButton.setVisible(false);
        	ManualButton.setVisible(false);
            MarkQualButton.setVisible(false);
            NormButton.setVisible(false);
            FontButton.setVisible(false);
            ParagraphButton.setVisible(false);
            ColourButton.setVisible(false);
            CalculateButton.setVisible(false);
            AllocateButton.setVisible(false);
            AnalyseTB.setVisible(false);
        	
        	PracticeItem.setEnabled(false);
        	PracticeItem.setVisible(false);
        	ExamItem.setEnabled(false);
        	ExamItem.setVisible(false);
        	ElectionItem.setEnabled(false);
        	ElectionItem.setVisible(false);
        	SurveyItem.setEnabled(false);
        	SurveyItem.setVisible(false);
        	AlbumItem.setEnabled(false);
        	AlbumItem.setVisible(false);
        	QualitativeItem.setEnabled(false);
        	QualitativeItem.setVisible(false);
        	
        	EnterAnswers.setEnabled(false);
        	EnterAnswers.setVisible(false);
        	ManualEntryItem.setEnabled(false);
        	ManualEntryItem.setVisible(false);
        	MarkQualitativeItem.setEnabled(false);
        	MarkQualitativeItem.setVisible(false);
        	Norms.setEnabled(false);
        	Norms.setVisible(false);
        	
        	DefineTextEdit.setEnabled(false);
        	DefineTextEdit.setVisible(false);
        	ColourEdit.setEnabled(false);
        	ColourEdit.setVisible(false);
        	ParagraphEdit.setEnabled(false);
        	ParagraphEdit.setVisible(false);
        	
        	Calculate.setEnabled(false);
        	Calculate.setVisible(false);
        	Allocate.setEnabled(false);
        	Allocate.setVisible(false);

        	// Merge Databases is on for every type except ".abm".
        	MergeDatabasesButton.setVisible(true);
        	MergeDatabasesItem.setEnabled(true);
        	MergeDatabasesItem.setVisible(true);

        	if (myfilename.equals(".exm"))
        	{   
                // BuildTB width follows the type: 333 for ".exm", 230 for the single-item types
                // and 440 for ".cus".
                BuildTB.setPreferredSize(new Dimension(333,39));
        		PracticeButton.setVisible(true);
        		PracticeItem.setEnabled(true);
            	PracticeItem.setVisible(true);
        		DefineItemButton.setIcon(new ImageIcon(getClass().getResource("/ExamIcon.gif")));
        		DefineItemButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExamIconG.gif")));
            	NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	ExamItem.setEnabled(true);
            	ExamItem.setVisible(true);
            	DefineItemButton.setVisible(true);
            	QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
            	QuantButton.setVisible(true);
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	AnswersButton.setVisible(true);
            	ManualButton.setVisible(true);
            	ManualEntryItem.setEnabled(true);
            	ManualEntryItem.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);

                Norms.setEnabled(true);
            	Norms.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);

            	
        	} else if (myfilename.equals(".svy")){
                BuildTB.setPreferredSize(new Dimension(230,39));
            	SurveyItem.setEnabled(true);
            	SurveyItem.setVisible(true);
            	SurveyButton.setVisible(true);
        		ManualButton.setVisible(true);
            	ManualEntryItem.setEnabled(true);
            	ManualEntryItem.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);
        	} else if (myfilename.equals(".elt")){
                BuildTB.setPreferredSize(new Dimension(230,39));
                ElectionItem.setEnabled(true);
            	ElectionItem.setVisible(true);
                ElectionButton.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
            	AllocateButton.setVisible(true);
            	Allocate.setEnabled(true);
            	Allocate.setVisible(true);
                AnalyseTB.setVisible(true);

        	} else if (myfilename.equals(".abm")){
                
        		BuildTB.setPreferredSize(new Dimension(230,39));
            	AlbumItem.setEnabled(true);
            	AlbumItem.setVisible(true);
            	
            	AlbumButton.setVisible(true);
            	
            	MergeDatabasesButton.setVisible(false);
            	MergeDatabasesItem.setEnabled(false);
            	MergeDatabasesItem.setVisible(false);


        	} else if (myfilename.equals(".qit")){
                BuildTB.setPreferredSize(new Dimension(230,39));
        		QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
                QuantButton.setVisible(true);
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	AnswersButton.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);
                
                NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	Norms.setEnabled(true);
            	Norms.setVisible(true);
            	
            	
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);
                
        	} else if (myfilename.equals(".cus")){
                BuildTB.setPreferredSize(new Dimension(440,39));
        		PracticeItem.setEnabled(true);
            	PracticeItem.setVisible(true);
        		ExamItem.setEnabled(true);
            	ExamItem.setVisible(true);
            	SurveyItem.setEnabled(true);
            	SurveyItem.setVisible(true);
        		ElectionItem.setEnabled(true);
            	ElectionItem.setVisible(true);
            	AlbumItem.setEnabled(true);
            	AlbumItem.setVisible(true);
            	QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
        		DefineItemButton.setIcon(new ImageIcon(getClass().getResource("/ExamIcon.gif")));
        		DefineItemButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExamIconG.gif")));
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                CalculateButton.setVisible(true);
            	PracticeButton.setVisible(true);
            	DefineItemButton.setVisible(true);
            	ElectionButton.setVisible(true);
            	SurveyButton.setVisible(true);
            	AlbumButton.setVisible(true);
            	QuantButton.setVisible(true);
            	AnswersButton.setVisible(true);
            	NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);
                Norms.setEnabled(true);
            	Norms.setVisible(true);
                AnalyseTB.setVisible(true);
        	} else {
                
        		BuildTB.setVisible(false);
        		ManageTB.setVisible(false);
    			ViewTB.setVisible(false);
    			AnalyseTB.setVisible(false);

            	// OpenButton doubles as the test-is-open indicator, so it is cleared to match the
            	// hidden menus.
            	OpenButton.setSelected(false);
        		
            	BuildMenu.setVisible(false);
        		ManageMenu.setVisible(false);
        		ViewMenu.setVisible(false);
        		AnalyzeMenu.setVisible(false);


        	}
        		
        }
        
        /**
         * Selects p0..p1 in the current text component and saves the range for later restoring.
         * With select true the caret ends at p0; otherwise it ends at p1.
         */
        public void setSelection(int p0, int p1, boolean select)
        {
                if(select)
                {
                	m_monitor.setCaretPosition(p1);
                	m_monitor.moveCaretPosition(p0);
                }
                else
                	m_monitor.select(p0,p1);
                m_xStart = m_monitor.getSelectionStart();
                m_xFinish = m_monitor.getSelectionEnd();
        }        
        
        /** Reads the character attributes at the given position while updates are suppressed */
        protected void showAttributes(int p) {
            m_skipUpdate = true;

                AttributeSet a = m_doc.getCharacterElement(p).getAttributes();

                StyleConstants.getFontFamily(a);

                StyleConstants.getFontSize(a);

                StyleConstants.isBold(a);

                StyleConstants.isItalic(a);

                m_skipUpdate = false;
        }
        
        
        protected void setAttributeSet(AttributeSet attr) {
            // Applies character attributes by default.
            setAttributeSet(attr, false);
        }

        /**
         * Applies attributes to the current selection of m_monitor, or to the saved selection.
         */
        protected void setAttributeSet(AttributeSet attr, boolean paragraph) {
            if (m_skipUpdate) 
                return;

            int p0 = m_monitor.getSelectionStart();
            int p1 = m_monitor.getSelectionEnd();

            // While a dialog holds focus, the live selection may be gone. In that case the range
            // saved by focusLost or by the format handlers is used.
            if (!m_monitor.hasFocus()) {
                p0 = m_xStart;
                p1 = m_xFinish;
            }

            // Paragraph attributes apply to every paragraph touching p0..p1. Character attributes
            // need a non-empty range.
            if (paragraph)
                m_doc.setParagraphAttributes(p0, p1 - p0, attr, false);
            else if (p0 != p1)
                m_doc.setCharacterAttributes(p0, p1 - p0, attr, false);
            else {
                // With no selection, the attributes go to the input attributes and apply to text
                // typed next. This cast requires m_monitor to be a JTextPane.
                MutableAttributeSet inputAttributes = ((javax.swing.JTextPane) m_monitor).getInputAttributes();
                inputAttributes.addAttributes(attr);
            }
        }

        // Canvas to display an image
        static class ImageCanvas extends Canvas{
          /**
           * This canvas blocks in its constructor until the image has loaded, so getWidth and
           * getHeight return real sizes instead of -1.
           */
          private Image image;
          private final TestKitFrame owner;
          public ImageCanvas(TestKitFrame frame,Image image){
            owner=frame;
            MediaTracker tracker=new MediaTracker(this);
            tracker.addImage(image,0);
            try{
               // waitForID also returns when loading fails; the image is stored as it is.
               tracker.waitForID(0);
            } catch(Exception e){
               e.printStackTrace();
            }
            this.image=image;
                
          }
          public void paint(Graphics g){
            g.drawImage(image,0,0,this);
          }
          /**
           * Calls paint directly, skipping the background clear done by the default update, so the
           * image is drawn without flashing.
           */
          public void update(Graphics g){
            paint(g);
          } 
          public Dimension getPreferredSize(){
            return new Dimension(image.getWidth(this), image.getHeight(this));             
          }
        }

        /**
         * Colour chooser accessory showing sample text. The Background/Foreground toggle decides
         * which side chooser changes are applied to.
         */
        static class PreviewPanel extends JPanel 
                implements ChangeListener, ActionListener
        {
                protected JColorChooser m_chooser;
                protected JLabel m_preview;
                protected JToggleButton m_btBack;
                protected JToggleButton m_btFore;
                protected boolean m_isSelected;
                private final TestKitFrame owner;


                public PreviewPanel(TestKitFrame frame, JColorChooser chooser) {
                    this(frame, chooser, Color.white, Color.black);
                }


                public PreviewPanel(TestKitFrame frame, JColorChooser chooser, Color backColor,
                    Color foreColor) {
                    super();
                    owner = frame;
                    m_isSelected = false;
                    m_chooser = chooser;
                    // The change listener is registered before the toggles exist. The initial
                    // setColor is the last step, after m_btBack is built, so stateChanged can read
                    // it.
                    m_chooser.getSelectionModel().addChangeListener(this);

                    setLayout(new BorderLayout());

                    JPanel pp = new JPanel(new GridLayout(2,1,0,0));
                    ButtonGroup bg = new ButtonGroup();
                    m_btBack = new JToggleButton("Background");
                    m_btBack.setSelected(true);
                    m_btBack.addActionListener(this);
                    bg.add(m_btBack);
                    pp.add(m_btBack);
                    m_btFore = new JToggleButton("Foreground");
                    m_btFore.addActionListener(this);
                    bg.add(m_btFore);
                    pp.add(m_btFore);
                    add(pp, BorderLayout.WEST);

                    JPanel p = new JPanel(new BorderLayout());
                    EmptyBorder eb1 = new EmptyBorder(5,10,5,10);
                    BevelBorder lb = new BevelBorder(BevelBorder.RAISED);
                    EmptyBorder eb2 = new EmptyBorder(2,2,2,2);
                    CompoundBorder cb1 = new CompoundBorder(eb1, lb);
                    CompoundBorder cb2 = new CompoundBorder(cb1, eb2);
                    p.setBorder(cb2);

                    m_preview = new JLabel("Text colors preview", JLabel.CENTER);
                    m_preview.setBackground(backColor);
                    m_preview.setForeground(foreColor);
                    m_preview.setFont(new Font("Arial", Font.BOLD, 24));
                    m_preview.setOpaque(true);

                    p.add(m_preview, BorderLayout.CENTER);
                    add(p, BorderLayout.CENTER);

                    // The chooser starts on the background colour, matching the Background toggle
                    // selected above.
                    m_chooser.setColor(backColor);
                }

                protected boolean isSelected()
                { return m_isSelected; }

                public void setTextBackground(Color c)
                { m_preview.setBackground(c); }

                public Color getTextBackground()
                { return m_preview.getBackground(); }

                public void setTextForeground(Color c)
                { m_preview.setForeground(c); }

                public Color getTextForeground()
                { return m_preview.getForeground(); }

                public void stateChanged(ChangeEvent evt) {
                    Color color = m_chooser.getColor();
                    if (color != null) {
                        if (m_btBack.isSelected())
                            m_preview.setBackground(color);
                        else
                            m_preview.setForeground(color);
                    }
                }

                /**
                 * Returns the owner frame's shared styled document.
                 */
                public Document getDocument()
                { return owner.m_doc; }

            /**
             * Switching toggles loads that colour into the chooser, which fires stateChanged and
             * writes the same colour back. Any other action source marks the panel as selected.
             */
            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == m_btBack)
                    m_chooser.setColor( getTextBackground() );
                else if (e.getSource() == m_btFore)
                    m_chooser.setColor( getTextForeground() );
                else
                    m_isSelected = true;
            }
        }

        // The Splash Screen Image frame
        // This is the frame that displays the image
        // that contains the wait screen of the
        // application.

        static class TKSplashTest  extends Frame {
          /**
           * Undecorated window showing the splash for 10 seconds. It is built and disposed inside
           * the constructor, which blocks the calling thread for that whole time.
           */
          Toolkit tk;
          Window window;
          Image image;
          private final TestKitFrame owner;
          public TKSplashTest(TestKitFrame myframe) {
            super();
            owner=myframe;
            tk=Toolkit.getDefaultToolkit();
            window=new Window(this);
            // The trial flag here is the one the TestKitFrame constructor settled after reading
            // TKuserProps.
            if (myframe.trialVersion == true){
            image=tk.getImage(getClass().getResource("/TKSplashTrial.gif"));
            }
            else{
            	image=tk.getImage(getClass().getResource("/TKSplash.gif"));
            }
            ImageCanvas canvas=new ImageCanvas(myframe,image);
            window.add("Center",canvas);
            Dimension dim=tk.getScreenSize();
            // ImageCanvas waited for the load, so these are real dimensions. On a 1280x1024 screen
            // a 400x300 image is placed at (440, 362).
            int w=image.getWidth(this);
            int h=image.getHeight(this);
            window.setLocation(dim.width/2-w/2,dim.height/2-h/2);
            window.setSize(w,h);
            window.show();
            window.toFront();
            try{
              // sleep is static and pauses the current thread, which is the one running
              // TestKitFrame's constructor.
              Thread.currentThread().sleep(10000);
            } catch(Exception e){
              e.printStackTrace();
            }
            window.dispose();
          }
        }

}
