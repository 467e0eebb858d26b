package TestKit;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class TestKitFrame extends JFrame {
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
        this.addWindowListener(new TestKitFrameClosure3(this));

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
        TestKitWorkSpace.addContainerListener(new TestKitFrameClosure56(this));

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
}
