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

public class TestKitFrame extends JFrame {
    
    public static String defaultPath;
    public String defaultTestName ="";
    public boolean runWiz = false;
    public String testType ="";
    public boolean passwordEntered = false;
    Hashtable actions;
    String lastEmail = "";
    File TKuserProps;
    private boolean trialVersion = true;
    private boolean origVersion = true;
    File trial;
    private Date installDate;
    Calendar trial_calendar;
   String TESTKIT_DIR;
  
    private static long serialVersionUID;

    protected transient DefaultStyledDocument m_doc;
	protected transient Document undoDoc;
    
    protected JTextComponent m_monitor;

    protected int m_xStart = -1;
    protected int m_xFinish = -1;

    protected transient StyleContext m_context;
    protected transient StyledEditorKit m_kit;

    protected boolean m_skipUpdate;

    protected String[] m_fontNames;
    protected String[] m_fontSizes;
    protected MutableAttributeSet m_attributes;
    protected FontDialog m_fontDialog;
    protected FindDialog m_findDialog;
    protected ParagraphFrame m_paragraphDialog;
    protected ColourDialog m_colorDialog;
    Frame m_helpFrame = null;
    
    JInternalFrame currentFrame = new JInternalFrame();
    
    public String selection = new String();
    public int proceedAnswer;
    public boolean testOpened = false;
    
    CaretListener lst = new CaretListener() {
        public void caretUpdate(CaretEvent e) {
            showAttributes(e.getDot());
        }
    };

    // Restores the selection that was active when the monitor lost focus
    FocusListener flst = new FocusListener() {
        public void focusGained(FocusEvent e) {
            if (m_xStart >= 0 && m_xFinish >= 0)

                if (m_monitor.getCaretPosition() == m_xStart) {
                    m_monitor.setCaretPosition(m_xFinish);
                    m_monitor.moveCaretPosition(m_xStart);
                   
                }
                else {
                    m_monitor.select(m_xStart, m_xFinish);
                   
                }
        }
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
    
    
    public TestKitFrame(){
        try{
            // Set cross-platform Java L&F (also called "Metal")
        UIManager.setLookAndFeel(
            UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception e) {
        }
        initComponents();
        setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
    
        String path = getClass().getResource("/TKSplash.gif").getPath();
        if (path.startsWith("jar:file:"))
            defaultPath = path.substring(10, path.indexOf("/TKSplash.gif"));
        else
            if (path.startsWith("file:"))
            defaultPath = path.substring(6, path.indexOf("/TKSplash.gif"));
        else
            defaultPath = path.substring(0, path.indexOf("/TKSplash.gif"));
      
        if (defaultPath.endsWith("/TestKit.jar!"))
            defaultPath = defaultPath.substring(0, defaultPath.indexOf("/TestKit.jar!"))+"/TestKit";
        if (defaultPath.endsWith("/TestKitTrial.jar!"))
        {
            defaultPath = defaultPath.substring(0, defaultPath.indexOf("/TestKitTrial.jar!"))+"/TestKit";
            trialVersion = true;
        }
        
        // Decode URL-escaped spaces ("%20") in the installation path
        StringBuffer s = new StringBuffer(defaultPath.length());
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
        TESTKIT_DIR = s.toString();
        
        File temp = new File(TESTKIT_DIR + "/TestKitProjects");
        defaultPath = TESTKIT_DIR +"/TestKitProjects";
        
        if (trialVersion) {
            trial = new File(TESTKIT_DIR, "trial");
        }
        
        if (trialVersion && trial.exists() && temp.exists())
        {
            writeTKuserProps();
            trial.deleteOnExit();
        }
        else if (!temp.exists())
        { 
            temp.mkdirs();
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
            readTKuserProps();
            if (trialVersion)
            {
                // The trial period lasts 30 days from the install date
                Calendar trialEndDate = Calendar.getInstance();
                trialEndDate.setTime(installDate);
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
        
        new TestKitFrame.TKSplashTest(this);
    }

}
