/*
 * Shows, side by side, the statistics and charts for a test's raw results and for its reallocated
 * results, read from files named after the test in its directory. The constructor reads the .psw,
 * .cus and, for election tests, .bio files to learn sizes and parties. readAnswers then loads the
 * .grs statistics and readRdtAnswers loads the .rss statistics. The question field, its arrow
 * buttons and both combo boxes replot through PlotButtonActionPerformed, which rereads both files
 * and rebuilds both charts. State shared by all handlers is the zero-based questionNum, the
 * dataP/dataQ/nData and RdtdataP/RdtdataQ/RdtnData sets that choose what is plotted, and the
 * question field's visibility, which picks per-question data over whole-test data.
 */
package TestKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;

public class ReallocatePreferences extends javax.swing.JFrame {

    int noQuestions; //number of questions
    int qLength;
    
    /**
     * Directory that holds every file this frame reads; each file name is built as DirName plus
     * the test name plus an extension such as .psw, .cus, .grs, .rss or .bio.
     */
    public String DirName;
    private java.io.File currentDir;
    /**
     * Built in the constructor to accept names ending in .psw and any name that resolves to a
     * directory under the given folder.
     */
    private FilenameFilter filter;
    private String files[];

    public int proceedAnswer;
    public boolean Wizard = false;
    public String testType;
    public String defaultTestName;
    boolean changed = false; //used to determine if changes have been made to this form
    
    public boolean passwordEntered;
    /**
     * TestPassField through installDir are filled by getTotalAllocated in exactly the order their
     * values sit in the .psw stream, so the declaration order here carries no meaning but the read
     * order does.
     */
    char[] TestPassField;
    long testTime, practiceTime;
    char[] TestTimePField, PracTimePField;
    int defaultRuns, totalInstalled, totalAllocated, totalQuestions;
    boolean basePsw;
    String installDir;
    
    boolean atRoot = false;
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    
    /**
     * Rebuilt on every replot; chart becomes the viewport view of PopTopSP and Rdtchart that of
     * RdtBottomSP, replacing the panels created in initComponents.
     */
    JChart2D chart, Rdtchart;
    /**
     * With at most five integer digits, higher digits are dropped rather than rounded: in a locale
     * with comma grouping, 123456.789 prints as 23,456.789, using the default three fraction
     * digits.
     */
    java.text.NumberFormat formatter = java.text.NumberFormat.getNumberInstance();
    
    /**
     * PartyCount comes from readBiogTemplate; for .elt tests with at least one party, every
     * handler sets nData and RdtnData to PartyCount instead of the length of the plotted array.
     */
    boolean Party = false;
    int PartyCount = 0;
    String [] PartyLabels;
    boolean PartyGroup = false;
    
    public int [] noOptions;
    
    //Population data
    int typeCount = 0;
    /**
     * itemQuantity is the total number of counted questions summed by getType_2; questionNum is
     * the zero-based index of the question on show, except inside QuestionFieldActionPerformed,
     * where it briefly holds the one-based number typed.
     */
    int itemQuantity = 0;
    int questionNum = 0;
    int RunNum = 1;
    int maxAnswers = 0;
    int maxRunID = 1;
    int [] ARunID;
    int [][] AquestionNumber;
    double [][] AquestionMark;
    double [] RunIDTotal;
    /**
     * One slot per counted question-type record from the .cus file, indexed by typeCount; these
     * have a fixed 100 slots, whereas iType and iNumber are per question and getType_2 enlarges
     * them when needed.
     */
    int [] typeSequence = new int[100];
    int [] typeQuantity = new int[100];
    String [] fType = new String[100];
    String [] iType = new String[100];
    int [] qNumber = new int[100];
    int [] iNumber = new int[100];
    String [] description = new String[100];
    /**
     * Sized in the constructor to totalAllocated times itemQuantity, one entry per question per
     * allocated run.
     */
    int [] RunID, questionNumber, itemNumber, questionAnswer;
    String [] questionType;
    int currentRunID = 0;
    int maxQuestions = 0;
    
    //qualitative question data
    int [] QRunID, QquestionNumber, qitNumber;
    /**
     * The qualitative arrays are sized to totalAllocated times qualQuantity, so getType_2 must
     * have counted the qualitative questions before they are created.
     */
    String [] QquestionType;
    String [] qualAnswer, qualComment;
    double [] qualMark;
    
    boolean qualExists = false;
    boolean RunIDExists = false;
    boolean questionExists = false;
    int qualQuantity = 0;
    
    //population question preview variables
    JTextPane [] questions;
    Point [] questionPoint;
    String [] graphicsFileNames;
    java.io.File [] graphicsFiles;
    javax.media.jai.RenderedOp [] graphicsImages;
    Point [] graphicsPoint;
    String [] soundFileNames;
    java.io.File [] soundFiles;
    Point [] soundButtonPoint;
    Point [] incrementsPoint;
    Point [] decrementsPoint;
    JTextPane [][] options;
    Point [][] optionsPoint;
    Integer [] answers;
    double [] marks;
    String [] questionNotes;
    
    //Rdt question preview variables
    JTextPane [] Qquestions;
    Point [] QquestionPoint;
    String [] QgraphicsFileNames;
    java.io.File [] QgraphicsFiles;
    javax.media.jai.RenderedOp [] QgraphicsImages;
    Point [] QgraphicsPoint;
    String [] QsoundFileNames;
    java.io.File [] QsoundFiles;
    Point [] QsoundButtonPoint;
    double [] Qmarks;
    String [] quantNotes;
        
    //Population Statistics variables
    double TestMean;
    double TestMin;
    double TestMax;
    double TestMode;
    double TestMedian;
    double TestSD;
    double Skew, Kurtosis;
    
    /**
     * Per-question statistics loaded from the .grs file and indexed by zero-based question number.
     */
    double [] QuestionMean;
    double [] QuestionMin;
    double [] QuestionMax;
    double [] QuestionMode;
    double [] QuestionMedian;
    double [] QuestionSD;
    double [] QSkew, QKurtosis;    
    
    /**
     * nData is the count passed to the population chart; tData is the length of dataY and qData[i]
     * the length of QdataY[i], all set by readAnswers.
     */
    int nData;
    public int tData;
    public int [] qData;
    /**
     * dataX/dataY hold the whole-test points and QdataX/QdataY one row per question; dataP and
     * dataQ point at one of these arrays rather than holding copies, so replacing the source
     * arrays in readAnswers needs the pointers reassigned.
     */
    int [] dataX, dataY;
    public int [] dataY0;
    int [][] AnswerCount;
    public int [][] QdataX, QdataY;
    public int [] dataP, dataQ;
    
    //Reallocated Statistics variables
    java.io.File rdtFile;
    /**
     * Reallocated counterparts of the population statistics, loaded from the .rss file by
     * readRdtAnswers in the same order as the .grs fields.
     */
    double RdtTestMean, RdtTestMin, RdtTestMax, RdtTestMode, RdtTestMedian, RdtTestSD, RdtSkew, RdtKurtosis;
    double [] RdtQuestionMean, RdtQuestionMin, RdtQuestionMax, RdtQuestionMode, RdtQuestionMedian, RdtQuestionSD, RdtQSkew, RdtQKurtosis;        
    int RdtnData;
    public int RdttData;
    public int [] RdtqData;
    int [] RdtdataX, RdtdataY;
    public int [] RdtdataY0;
    int [][] RdtAnswerCount;
    public int [][] RdtQdataX, RdtQdataY;
    public int [] RdtdataP, RdtdataQ;
        
    /**
     * Screen size used for the split-pane dividers: on a 1280 by 1024 screen the centre divider
     * sits at 640, and if the north and south panels measure 124 together the left divider lands
     * at 900 * 2 / 3 = 600 and the right at 900 / 3 = 300.
     */
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * m_panel is created by the Preview button and handed to the printer job in printData; m_bi1
     * is the captured image, written through JPEGPanel.setBufferedImage and read by both painting
     * and printing.
     */
    protected JPEGPanel m_panel;
    protected java.awt.image.BufferedImage m_bi1;
    
    /**
     * Arrow buttons that step questionNum down and up; they are placed beside QuestionField only
     * after pack, once its coordinates are known.
     */
    javax.swing.plaf.basic.BasicArrowButton q_incrementButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.plaf.basic.BasicArrowButton.NORTH);
    javax.swing.plaf.basic.BasicArrowButton q_decrementButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.plaf.basic.BasicArrowButton.SOUTH);
    
    /**
     * Help set and broker from createHelp; m_helpFrame stays null until formWindowDeactivated
     * finds the help window, and the home button is the one added to its toolbar.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    Frame m_helpFrame = null;    
    JButton home = new JButton(new javax.swing.ImageIcon(getClass().getResource("/HomeIcon.gif")));
    
    /**
     * Registered listeners receive the events passed to fireEvent.
     */
    protected Vector listeners = new Vector(); //note that "Vectors" have built-in thread synch code - so they slow things down!
    
    //classes can register here to know what the user did
    public void addAnswerListener( AnswerListener listener ) { listeners.addElement( listener ); } 
    
    //call to fire off an event to one and all
    public void fireEvent( AnswerEvent evt ) 
    {
      AnswerListener listener; 
      Vector targets;
      // Dispatch runs over a clone, so a listener added during the loop does not change the set
      // being notified in this pass.
      targets = (Vector) listeners.clone();
    
      for (int i = 0; i < targets.size(); i++) 
      {
        listener = (AnswerListener) targets.elementAt(i);
      
        // ID 0 calls yes, differentTest, differentWizard, differentType and passwordEntered in
        // that order; ID 2 calls cancel then differentWizard; any other ID notifies no one.
        switch (evt.getID()) 
        {
          case 0: 
            listener.yes (evt); 
            listener.differentTest(evt);
            listener.differentWizard(evt);
            listener.differentType(evt);
            listener.passwordEntered(evt);
          break;
        
          case 2: 
            listener.cancel(evt);
            listener.differentWizard(evt);
          break;
        }      
      }
    }
    
    /**
     * Order matters here: defaultTestName must be set before getTotalAllocated and getType_2,
     * which build file names from it, and both must run before the answer arrays are sized from
     * their results.
     */
    public ReallocatePreferences(String DirName, String TestName, String testType) 
    {
        // The icon and every other image are loaded from the classpath root; a missing resource
        // makes getResource return null and ImageIcon construction fails.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/AllocateIcon.gif")).getImage());
        initComponents();
        createHelp();
        
        new java.io.File(DirName);
        this.DirName = DirName; //path to test to open
        this.TestNameField.setText(TestName); //name of test to open
        this.testType = testType; //name of test type to open
        this.defaultTestName = TestName; //name of test to open

        // Returning here skips array sizing, the combo items, the arrow buttons and the file
        // reads, leaving a frame that shows only this message.
        if (this.TestNameField.getText().length() == 0)
        {
            ErrorMessage.setText("Error obtaining test name.");
            this.getToolkit().beep();                    
            return;
        }

        CorrelationLabel.setVisible(false);
        CorrelationField.setVisible(false);

        // The parameter testType decides visibility here; the field of the same name is
        // overwritten later by getTotalAllocated with the type stored in the .psw file, and the
        // other methods read the field.
        if (testType.equals(".exm"))
        {
            RdtTopSP.setVisible(true);
            PopBottomSP.setVisible(true);
        }
        else
        {
            RdtTopSP.setVisible(false);
            PopBottomSP.setVisible(false);
        }
        
        //get data from files
        this.totalAllocated = getTotalAllocated();
        // getType_2 also sets qualQuantity, which the qualitative arrays below depend on; for
        // example 3 allocated runs, 10 questions and 2 qualitative questions give arrays of 30 and
        // 6 entries.
        this.itemQuantity = getType_2(); //the number of questions in the test

        this.RunID = new int[totalAllocated * itemQuantity];
        this.questionNumber = new int[totalAllocated * itemQuantity];
        this.itemNumber = new int[totalAllocated * itemQuantity];
        this.questionAnswer = new int[totalAllocated * itemQuantity];
        this.questionType = new String[totalAllocated * itemQuantity];

        this.QRunID = new int[totalAllocated * qualQuantity];
        this.QquestionNumber = new int[totalAllocated * qualQuantity];
        this.qitNumber = new int[totalAllocated * qualQuantity];
        this.QquestionType = new String[totalAllocated * qualQuantity];
        this.qualAnswer = new String[totalAllocated * qualQuantity];
        this.qualComment = new String[totalAllocated * qualQuantity];
        this.qualMark = new double[totalAllocated * qualQuantity];

        // Adding the first item to an empty JComboBox selects it and fires the box's action
        // listener, so these calls already run the chart-type and data-type handlers during
        // construction.
        ChartTypeCB.addItem("Histogram - Vertical");
        ChartTypeCB.addItem("Histogram - Horizontal");
        ChartTypeCB.addItem("Pie Chart");

        //information switch (by test, by question, by political party etc.)
        DataTypeCB.addItem("By Question");
        
        // Survey tests offer only the per-question view; election tests add a whole-election view
        // and the parties button only when the .bio file lists at least one party; all other types
        // add a whole-test view.
        if (!testType.equals(".svy")) {
            if (testType.equals(".elt")) {
                readBiogTemplate();
                if (this.PartyCount > 0) {
                    DataTypeCB.addItem("By Election");
                    ReallocateButton.enable();
                    ReallocateButton.setVisible(true);
                }
                else
                {
                    ReallocateButton.disable();
                    ReallocateButton.setVisible(false);
                    ErrorMessage.setText("Parties must be defined to allocate election preferences."); 
                    getToolkit().beep();                                
                }
            }
            else
                DataTypeCB.addItem("By Test");
        }

        // Re-seats the panes so each split gets both its top and bottom scroll panes, since
        // initComponents assigns only one visible side to each.
        CentreSplitPane.setLeftComponent(PopSplit);
        CentreSplitPane.setRightComponent(RdtSplit);

        PopSplit.setTopComponent(PopTopSP); //chart show
        PopSplit.setBottomComponent(PopBottomSP); //statistics

        RdtSplit.setTopComponent(RdtTopSP); //statistics
        RdtSplit.setBottomComponent(RdtBottomSP); //chart show
                
        // The dividers are placed before pack, so the panel heights used here are whatever sizes
        // the panels hold at this point.
        CentreSplitPane.setDividerLocation(dim.width / 2);
        PopSplit.setDividerLocation((dim.height - (NorthPanel.getHeight() + SouthPanel.getHeight() )) * 2 / 3);
        RdtSplit.setDividerLocation((dim.height - (NorthPanel.getHeight() + SouthPanel.getHeight() )) / 3);

        q_incrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                q_upAction(evt);
            }
        });

        q_decrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                q_downAction(evt);
            }
        });        

        pack();

        //place the code below after jframe pack to avoid .getX(), .getY() errors
        //place the code below after the "pack", otherwise the button(s) appear in (0, 0) of window
        NorthPanel.add(q_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(QuestionField.getX() + QuestionField.getWidth(), QuestionField.getY() - 3, -1, -1));
        NorthPanel.add(q_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(QuestionField.getX() + QuestionField.getWidth(), QuestionField.getY() + 12, -1, -1));
                
        formatter.setMaximumIntegerDigits(5); //for display in MeanField, MedianField, etc.
        
        String fileExt = ".psw";
        
        //only accept files with ".psw" extensions and folders
        filter = new FilenameFilter() {       
            // Returns true for a name ending in .psw, otherwise true only when the name is a
            // directory inside the folder being listed.
            public boolean accept(java.io.File dir, String name) 
            { 
                if (name.endsWith(fileExt)) 
                    return true; //this is a file with a ".psw" extension
                else
                    return new java.io.File(dir, name).isDirectory(); //this is a folder
            }
        };
        
        // Loads the .grs statistics, then starts the population chart on the whole-test arrays;
        // switching to a question later reassigns dataP and dataQ.
        readAnswers();
        
        dataP = dataX;
        dataQ = dataY;
        
        // nData is the number of points the population chart will take from dataP and dataQ.
        if (testType.equals(".elt") && PartyCount > 0)
            nData = PartyCount;
        else
            nData = tData;
        
        // Loads the .rss statistics if that file exists; the Rdt pointers and count below stay
        // null and zero when it does not.
        readRdtAnswers();

        RdtdataP = RdtdataX;
        RdtdataQ = RdtdataY;
        
        if (testType.equals(".elt") && PartyCount > 0)
            RdtnData = PartyCount;
        else
            RdtnData = RdttData;
  
    } //end constructor ReallocatePreferences 

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
 
    private void initComponents() {
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        ChartTypeCB = new javax.swing.JComboBox();
        DataTypeCB = new javax.swing.JComboBox();
        ReallocateButton = new javax.swing.JButton();
        QuestionField = new javax.swing.JTextField();
        CorrelationLabel = new javax.swing.JLabel();
        CorrelationField = new javax.swing.JTextField();
        WestPanel = new javax.swing.JPanel();
        CentreSplitPane = new javax.swing.JSplitPane();
        RdtSplit = new javax.swing.JSplitPane();
        RdtTopSP = new javax.swing.JScrollPane();
        RdtTop = new javax.swing.JPanel();
        RdtStatLabel = new javax.swing.JLabel();
        RdtMeanLabel = new javax.swing.JLabel();
        RdtMeanField = new javax.swing.JTextField();
        RdtSDLabel = new javax.swing.JLabel();
        RdtSDField = new javax.swing.JTextField();
        RdtModeLabel = new javax.swing.JLabel();
        RdtModeField = new javax.swing.JTextField();
        RdtMedianLabel = new javax.swing.JLabel();
        RdtMedianField = new javax.swing.JTextField();
        RdtMinimumLabel = new javax.swing.JLabel();
        RdtMinimumField = new javax.swing.JTextField();
        RdtMaximumLabel = new javax.swing.JLabel();
        RdtMaximumField = new javax.swing.JTextField();
        RdtSkewLabel = new javax.swing.JLabel();
        RdtSkewField = new javax.swing.JTextField();
        RdtKurtosisLabel = new javax.swing.JLabel();
        RdtKurtosisField = new javax.swing.JTextField();
        RdtBottomSP = new javax.swing.JScrollPane();
        RdtBottom = new javax.swing.JPanel();
        PopSplit = new javax.swing.JSplitPane();
        PopTopSP = new javax.swing.JScrollPane();
        PopTop = new javax.swing.JPanel();
        PopBottomSP = new javax.swing.JScrollPane();
        PopBottom = new javax.swing.JPanel();
        StatisticsLabel = new javax.swing.JLabel();
        MeanLabel = new javax.swing.JLabel();
        MeanField = new javax.swing.JTextField();
        SDLabel = new javax.swing.JLabel();
        SDField = new javax.swing.JTextField();
        ModeLabel = new javax.swing.JLabel();
        ModeField = new javax.swing.JTextField();
        MedianLabel = new javax.swing.JLabel();
        MedianField = new javax.swing.JTextField();
        MinLabel = new javax.swing.JLabel();
        MinField = new javax.swing.JTextField();
        MaxLabel = new javax.swing.JLabel();
        MaxField = new javax.swing.JTextField();
        SkewLabel = new javax.swing.JLabel();
        SkewField = new javax.swing.JTextField();
        KurtosisLabel = new javax.swing.JLabel();
        KurtosisField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        PreviewButton = new javax.swing.JButton();
        PlotButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setTitle("Allocate Preferences");
        setName("ReAllocate");
        // Key and window events go to helper listener classes that are handed this frame and call
        // back into its package-visible methods.
        addKeyListener(new ReallocatePreferencesKeyListener(this));

        addWindowListener(new ReallocatePreferencesWindowListener(this));

        // Absolute layout places each north-panel control at the fixed x and y given in its
        // constraints; -1 keeps the preferred width or height.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(860, 70));
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setToolTipText("Test to Open.");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setMaximumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setMinimumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setName("FileNameLabel");
        TestNameLabel.setPreferredSize(new java.awt.Dimension(70, 17));
        NorthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 30, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Select Image File to Convert.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
        TestNameField.setMinimumSize(new java.awt.Dimension(200, 25));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, -1, -1));

        ChartTypeCB.setBackground(new java.awt.Color(255, 255, 240));
        ChartTypeCB.setFont(new java.awt.Font("Dialog", 1, 11));
        ChartTypeCB.setForeground(new java.awt.Color(95, 158, 160));
        ChartTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ChartTypeCBActionPerformed(evt);
            }
        });

        NorthPanel.add(ChartTypeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 20, -1, -1));

        DataTypeCB.setBackground(new java.awt.Color(255, 255, 240));
        DataTypeCB.setFont(new java.awt.Font("Dialog", 1, 11));
        DataTypeCB.setForeground(new java.awt.Color(95, 158, 160));
        DataTypeCB.setPreferredSize(new java.awt.Dimension(100, 25));
        DataTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DataTypeCBActionPerformed(evt);
            }
        });

        NorthPanel.add(DataTypeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 20, -1, -1));

        ReallocateButton.setBackground(new java.awt.Color(255, 255, 240));
        ReallocateButton.setForeground(new java.awt.Color(95, 158, 160));
        ReallocateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PartyIcon.gif"))); // NOI18N
        ReallocateButton.setText("Parties");
        ReallocateButton.setToolTipText("Reallocate results using party preferences.");
        ReallocateButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        ReallocateButton.setMaximumSize(new java.awt.Dimension(100, 35));
        ReallocateButton.setMinimumSize(new java.awt.Dimension(100, 35));
        ReallocateButton.setName("ReallocateButton");
        ReallocateButton.setPreferredSize(new java.awt.Dimension(100, 35));
        ReallocateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ReallocateButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(ReallocateButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(890, 20, -1, -1));

        QuestionField.setBackground(new java.awt.Color(255, 255, 240));
        QuestionField.setText("1");
        QuestionField.setToolTipText("Select the question for analysis.");
        QuestionField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        QuestionField.setName("QuestionField");
        QuestionField.setPreferredSize(new java.awt.Dimension(50, 25));
        QuestionField.setSelectionColor(new java.awt.Color(204, 204, 153));
        QuestionField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QuestionFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(QuestionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 20, -1, -1));

        CorrelationLabel.setForeground(new java.awt.Color(153, 0, 51));
        CorrelationLabel.setText("Correlation");
        CorrelationLabel.setName("MedianLabel");
        NorthPanel.add(CorrelationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 30, -1, -1));

        CorrelationField.setBackground(new java.awt.Color(255, 255, 240));
        CorrelationField.setEditable(false);
        CorrelationField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CorrelationField.setName("CorrelationField");
        CorrelationField.setPreferredSize(new java.awt.Dimension(100, 25));
        CorrelationField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(CorrelationField, new org.netbeans.lib.awtextra.AbsoluteConstraints(770, 20, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // These divider positions are only starting values; the constructor overrides all three
        // from the screen size.
        CentreSplitPane.setDividerLocation(500);
        CentreSplitPane.setDividerSize(0);
        CentreSplitPane.setName("CentreSplitPane");
        CentreSplitPane.setAutoscrolls(true);
        RdtSplit.setDividerLocation(200);
        RdtSplit.setDividerSize(0);
        RdtSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        RdtSplit.setName("SampleSplit");
        RdtSplit.setAutoscrolls(true);
        RdtTopSP.setName("SampleTopSP");
        RdtTop.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        RdtTop.setBackground(new java.awt.Color(255, 204, 204));
        RdtTop.setName("SampleTop");
        RdtStatLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtStatLabel.setText("Sample Statistics");
        RdtStatLabel.setName("StatisticsLabel");
        RdtTop.add(RdtStatLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        RdtMeanLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtMeanLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtMeanLabel.setText("Mean");
        RdtMeanLabel.setName("SampleMeanLabel");
        RdtTop.add(RdtMeanLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        RdtMeanField.setBackground(new java.awt.Color(255, 255, 240));
        RdtMeanField.setEditable(false);
        RdtMeanField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtMeanField.setName("MeanField");
        RdtMeanField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtMeanField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 60, -1, -1));

        RdtSDLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtSDLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtSDLabel.setText("Standard Deviation");
        RdtSDLabel.setName("SDLabel");
        RdtTop.add(RdtSDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 60, -1, -1));

        RdtSDField.setBackground(new java.awt.Color(255, 255, 240));
        RdtSDField.setEditable(false);
        RdtSDField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtSDField.setName("StatisticsField");
        RdtSDField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtSDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 60, -1, -1));

        RdtModeLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtModeLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtModeLabel.setText("Mode");
        RdtModeLabel.setName("ModeLabel");
        RdtTop.add(RdtModeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 120, -1, -1));

        RdtModeField.setBackground(new java.awt.Color(255, 255, 240));
        RdtModeField.setEditable(false);
        RdtModeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtModeField.setName("MeanField");
        RdtModeField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtModeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 120, -1, -1));

        RdtMedianLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtMedianLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtMedianLabel.setText("Median");
        RdtMedianLabel.setName("MedianLabel");
        RdtTop.add(RdtMedianLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, -1, -1));

        RdtMedianField.setBackground(new java.awt.Color(255, 255, 240));
        RdtMedianField.setEditable(false);
        RdtMedianField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtMedianField.setName("StatisticsField");
        RdtMedianField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtMedianField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, -1, -1));

        RdtMinimumLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtMinimumLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtMinimumLabel.setText("Minimum");
        RdtMinimumLabel.setName("MedianLabel");
        RdtTop.add(RdtMinimumLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 90, -1, -1));

        RdtMinimumField.setBackground(new java.awt.Color(255, 255, 240));
        RdtMinimumField.setEditable(false);
        RdtMinimumField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtMinimumField.setName("StatisticsField");
        RdtMinimumField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtMinimumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 90, -1, -1));

        RdtMaximumLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtMaximumLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtMaximumLabel.setText("Maximum");
        RdtMaximumLabel.setName("MedianLabel");
        RdtTop.add(RdtMaximumLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 120, -1, -1));

        RdtMaximumField.setBackground(new java.awt.Color(255, 255, 240));
        RdtMaximumField.setEditable(false);
        RdtMaximumField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtMaximumField.setName("StatisticsField");
        RdtMaximumField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtMaximumField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 120, -1, -1));

        RdtSkewLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtSkewLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtSkewLabel.setText("Skew");
        RdtSkewLabel.setName("ModeLabel");
        RdtTop.add(RdtSkewLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, -1, -1));

        RdtSkewField.setBackground(new java.awt.Color(255, 255, 240));
        RdtSkewField.setEditable(false);
        RdtSkewField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtSkewField.setName("MeanField");
        RdtSkewField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtSkewField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 150, -1, -1));

        RdtKurtosisLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RdtKurtosisLabel.setForeground(new java.awt.Color(153, 0, 51));
        RdtKurtosisLabel.setText("Kurtosis");
        RdtKurtosisLabel.setName("MedianLabel");
        RdtTop.add(RdtKurtosisLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 150, -1, -1));

        RdtKurtosisField.setBackground(new java.awt.Color(255, 255, 240));
        RdtKurtosisField.setEditable(false);
        RdtKurtosisField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RdtKurtosisField.setName("StatisticsField");
        RdtKurtosisField.setPreferredSize(new java.awt.Dimension(100, 20));
        RdtTop.add(RdtKurtosisField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 150, -1, -1));

        RdtTopSP.setViewportView(RdtTop);

        // In a vertical split the right component is the bottom one, so the second
        // setRightComponent call below replaces RdtTopSP; the constructor later assigns both sides
        // explicitly.
        RdtSplit.setRightComponent(RdtTopSP);

        RdtBottomSP.setBackground(new java.awt.Color(255, 255, 240));
        RdtBottomSP.setBorder(new javax.swing.border.TitledBorder(null, "Reallocated", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0))); // NOI18N
        RdtBottomSP.setName("SampleBottomSP");
        RdtBottom.setBackground(new java.awt.Color(255, 255, 240));
        RdtBottom.setName("SampleBottom");
        RdtBottomSP.setViewportView(RdtBottom);

        RdtSplit.setRightComponent(RdtBottomSP);

        CentreSplitPane.setRightComponent(RdtSplit);

        PopSplit.setDividerLocation(400);
        PopSplit.setDividerSize(0);
        PopSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        PopSplit.setName("PopSplit");
        PopSplit.setAutoscrolls(true);
        PopTopSP.setBackground(new java.awt.Color(255, 255, 240));
        PopTopSP.setBorder(new javax.swing.border.TitledBorder(null, "Raw Score", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0))); // NOI18N
        PopTopSP.setName("PopTopSP");
        PopTop.setBackground(new java.awt.Color(255, 255, 240));
        PopTop.setBorder(new javax.swing.border.TitledBorder(null, "Population", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0))); // NOI18N
        PopTop.setName("PopTop");
        PopTopSP.setViewportView(PopTop);

        // Same replacement as in the right split: PopBottomSP takes this slot two steps later, and
        // the constructor restores PopTopSP as the top component.
        PopSplit.setRightComponent(PopTopSP);

        PopBottomSP.setName("PopBottomSP");
        PopBottom.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        PopBottom.setBackground(new java.awt.Color(255, 255, 204));
        PopBottom.setName("PopBottom");
        StatisticsLabel.setForeground(new java.awt.Color(153, 0, 51));
        StatisticsLabel.setText("Population Statistics");
        StatisticsLabel.setName("StatisticsLabel");
        PopBottom.add(StatisticsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        MeanLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MeanLabel.setForeground(new java.awt.Color(153, 0, 51));
        MeanLabel.setText("Mean");
        PopBottom.add(MeanLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 60, -1, -1));

        MeanField.setBackground(new java.awt.Color(255, 255, 240));
        MeanField.setEditable(false);
        MeanField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MeanField.setName("MeanField");
        MeanField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(MeanField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 60, -1, -1));

        SDLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        SDLabel.setForeground(new java.awt.Color(153, 0, 51));
        SDLabel.setText("Standard Deviation");
        SDLabel.setName("SDLabel");
        PopBottom.add(SDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 60, -1, -1));

        SDField.setBackground(new java.awt.Color(255, 255, 240));
        SDField.setEditable(false);
        SDField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SDField.setName("StatisticsField");
        SDField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(SDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 60, -1, -1));

        ModeLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        ModeLabel.setForeground(new java.awt.Color(153, 0, 51));
        ModeLabel.setText("Mode");
        ModeLabel.setName("ModeLabel");
        PopBottom.add(ModeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 120, -1, -1));

        ModeField.setBackground(new java.awt.Color(255, 255, 240));
        ModeField.setEditable(false);
        ModeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ModeField.setName("MeanField");
        ModeField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(ModeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 120, -1, -1));

        MedianLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MedianLabel.setForeground(new java.awt.Color(153, 0, 51));
        MedianLabel.setText("Median");
        MedianLabel.setName("MedianLabel");
        PopBottom.add(MedianLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, -1, -1));

        MedianField.setBackground(new java.awt.Color(255, 255, 240));
        MedianField.setEditable(false);
        MedianField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MedianField.setName("StatisticsField");
        MedianField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(MedianField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 90, -1, 20));

        MinLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MinLabel.setForeground(new java.awt.Color(153, 0, 51));
        MinLabel.setText("Minimum");
        MinLabel.setName("MedianLabel");
        PopBottom.add(MinLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 90, -1, -1));

        MinField.setBackground(new java.awt.Color(255, 255, 240));
        MinField.setEditable(false);
        MinField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MinField.setName("StatisticsField");
        MinField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(MinField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 90, -1, -1));

        MaxLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MaxLabel.setForeground(new java.awt.Color(153, 0, 51));
        MaxLabel.setText("Maximum");
        MaxLabel.setName("MedianLabel");
        PopBottom.add(MaxLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 120, -1, -1));

        MaxField.setBackground(new java.awt.Color(255, 255, 240));
        MaxField.setEditable(false);
        MaxField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MaxField.setName("StatisticsField");
        MaxField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(MaxField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 120, -1, -1));

        SkewLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        SkewLabel.setForeground(new java.awt.Color(153, 0, 51));
        SkewLabel.setText("Skew");
        SkewLabel.setName("ModeLabel");
        PopBottom.add(SkewLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 150, -1, -1));

        SkewField.setBackground(new java.awt.Color(255, 255, 240));
        SkewField.setEditable(false);
        SkewField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SkewField.setName("MeanField");
        SkewField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(SkewField, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 150, -1, -1));

        KurtosisLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        KurtosisLabel.setForeground(new java.awt.Color(153, 0, 51));
        KurtosisLabel.setText("Kurtosis");
        KurtosisLabel.setName("MedianLabel");
        PopBottom.add(KurtosisLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 150, -1, -1));

        KurtosisField.setBackground(new java.awt.Color(255, 255, 240));
        KurtosisField.setEditable(false);
        KurtosisField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        KurtosisField.setName("StatisticsField");
        KurtosisField.setPreferredSize(new java.awt.Dimension(100, 20));
        PopBottom.add(KurtosisField, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 150, -1, -1));

        PopBottomSP.setViewportView(PopBottom);

        PopSplit.setRightComponent(PopBottomSP);

        CentreSplitPane.setLeftComponent(PopSplit);

        getContentPane().add(CentreSplitPane, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setRows(2);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        // The single status line in which every handler reports errors and notices; most handlers
        // clear it on entry.
        ErrorMessage.setPreferredSize(new java.awt.Dimension(350, 40));
        SouthPanel.add(ErrorMessage);

        PreviewButton.setBackground(new java.awt.Color(255, 255, 240));
        PreviewButton.setForeground(new java.awt.Color(95, 158, 160));
        PreviewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PreviewIcon.gif"))); // NOI18N
        PreviewButton.setText("Preview");
        PreviewButton.setToolTipText("Preview the printing of this test.");
        PreviewButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        PreviewButton.setMaximumSize(new java.awt.Dimension(100, 35));
        PreviewButton.setMinimumSize(new java.awt.Dimension(100, 35));
        PreviewButton.setName("PrintPreviewButton");
        PreviewButton.setPreferredSize(new java.awt.Dimension(100, 35));
        PreviewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PreviewButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PreviewButton);

        PlotButton.setBackground(new java.awt.Color(255, 255, 240));
        PlotButton.setForeground(new java.awt.Color(95, 158, 160));
        PlotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AllocateIcon.gif"))); // NOI18N
        PlotButton.setText("Re-Plot");
        PlotButton.setToolTipText("Draw a bar chart of the test results.");
        PlotButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        PlotButton.setMaximumSize(new java.awt.Dimension(100, 35));
        PlotButton.setMinimumSize(new java.awt.Dimension(100, 35));
        PlotButton.setName("PlotButton");
        PlotButton.setPreferredSize(new java.awt.Dimension(100, 35));
        PlotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PlotButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PlotButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif"))); // NOI18N
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit  from this screen.");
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

    /**
     * Searches all open frames for one whose first content component is a JHelp panel; once it is
     * found, m_helpFrame is set and every later call returns at once, so the toolbar is decorated
     * a single time.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {
        if (m_helpFrame != null) {
            return;
        }
        Frame[] frames = getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame) {
                JFrame jFrame = (JFrame) frames[i];
                if (jFrame.getContentPane().getComponentCount() != 0) {
                    Component component = jFrame.getContentPane().getComponent(0);
                    if (component != null) {
                        if (component instanceof JHelp) {
                            m_helpFrame = jFrame;
                            JHelp help2 = (JHelp) component;
                            help2.setBackground(new Color(204, 204, 153));
                            for (int ii = 0; ii < help2.getComponentCount(); ii++) {
                                Component component2 = help2.getComponent(ii);
                                if ((component2 != null) && (component2 instanceof JToolBar)) {
                                    JToolBar jToolBar = (JToolBar) component2;
                                    jToolBar.setBackground(new Color(204, 204, 153));
                                    jToolBar.addSeparator();
                                    home.setToolTipText("Home Topic");
                                    jToolBar.add(home);
                                    // Jumps the help viewer back to the help set's home topic; any
                                    // failure, such as createHelp having left the broker null, is
                                    // silently ignored.
                                    ActionListener homeAction = new ActionListener() {
                                        public void actionPerformed(ActionEvent e) {
                                            try {
                                                m_hb.setCurrentID(m_hs.getHomeID());
                                            } catch (Exception ex) {
                                            }
                                        }
                                    };
                                    home.addActionListener(homeAction);
                                }
                            }
                            Enumeration en = help2.getHelpNavigators();
                            while (en.hasMoreElements()) {
                                JHelpNavigator nav = (JHelpNavigator) en.nextElement();
                                NavigatorView navView = nav.getNavigatorView();
                                // Navigator views that are HistoryView instances are given the
                                // navigator that owns them.
                                if (navView instanceof HistoryView) {
                                    ((HistoryView) navView).setNavigator(nav);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Captures the frame's on-screen area into an image, wraps it in a JPEGPanel for printing and
     * starts a preview thread that receives this frame.
     */
    private void PreviewButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_PreviewButtonActionPerformed
    {//GEN-HEADEREND:event_PreviewButtonActionPerformed
                    
    // Frame coordinates are screen coordinates, so a 1000 by 700 frame at (50, 40) with a 60-pixel
    // south panel yields a 1000 by 640 capture starting at (50, 40), leaving the buttons out.
    Rectangle rect = new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight() - SouthPanel.getHeight());
    java.awt.image.BufferedImage buffer_image = new java.awt.image.BufferedImage((int) rect.getWidth(), (int) rect.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);

    try {
        java.awt.Robot robot = new java.awt.Robot();
        // If the Robot cannot be created, the blank image of the same size allocated above is used
        // instead and the exception text is shown.
        buffer_image = robot.createScreenCapture(rect);
    } catch (java.awt.AWTException awte) {
        ErrorMessage.setText("" + awte);
    }

    // The panel stores the image in this frame's m_bi1, which printData prints through m_panel.
    m_panel = new JPEGPanel(this);

    m_panel.setBufferedImage(buffer_image);
    m_panel.add(new ImageCanvas(buffer_image));

        new ReallocatePreferencesPreviewThread(this).start();

    }//GEN-LAST:event_PreviewButtonActionPerformed

    /**
     * Parses the typed question number, shows that question's statistics, then replots; the
     * statistics lookups use questionNum - 1 because questionNum still holds the one-based value
     * at that point.
     */
    private void QuestionFieldActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_QuestionFieldActionPerformed
    {//GEN-HEADEREND:event_QuestionFieldActionPerformed

        String textNumber = QuestionField.getText(); //question number entered by the user
        
        rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");

        java.text.NumberFormat nmbrFormat = java.text.NumberFormat.getInstance();
        try
        {
            // NumberFormat parses the leading number and ignores trailing text, so "3abc" gives 3
            // and "2.7" gives 2 after intValue; blank or non-numeric input throws ParseException.
            questionNum = nmbrFormat.parse(textNumber).intValue(); //convert user input text to number
            // Out-of-range numbers are thrown as a ParseException so they share the invalid-input
            // handling below; with 10 questions only 1 to 10 pass.
            if (questionNum < 1 || questionNum > this.itemQuantity)
                throw new java.text.ParseException(textNumber, 0);
            if (PopBottomSP.isVisible())
            {
                MeanField.setText("" + formatter.format(QuestionMean[questionNum - 1]));
                ModeField.setText("" + formatter.format(QuestionMode[questionNum - 1]));
                MedianField.setText("" + formatter.format(QuestionMedian[questionNum - 1]));
                SDField.setText("" + formatter.format(QuestionSD[questionNum - 1]));
                MaxField.setText("" + formatter.format(QuestionMax[questionNum - 1]));
                MinField.setText("" + formatter.format(QuestionMin[questionNum - 1]));
                SkewField.setText("" + formatter.format(QSkew[questionNum - 1]));
                KurtosisField.setText("" + formatter.format(QKurtosis[questionNum - 1]));
            }

            // Reallocated statistics are shown only when the .rss file is readable, since their
            // arrays stay null otherwise.
            if (rdtFile.exists() && rdtFile.canRead() && RdtTopSP.isVisible())
            {
                RdtMeanField.setText("" + formatter.format(RdtQuestionMean[questionNum - 1]));
                RdtModeField.setText("" + formatter.format(RdtQuestionMode[questionNum - 1]));
                RdtMedianField.setText("" + formatter.format(RdtQuestionMedian[questionNum - 1]));
                RdtSDField.setText("" + formatter.format(RdtQuestionSD[questionNum - 1]));
                RdtMaximumField.setText("" + formatter.format(RdtQuestionMax[questionNum - 1]));
                RdtMinimumField.setText("" + formatter.format(RdtQuestionMin[questionNum - 1]));
                RdtSkewField.setText("" + formatter.format(RdtQSkew[questionNum - 1]));
                RdtKurtosisField.setText("" + formatter.format(RdtQKurtosis[questionNum - 1]));
            }

            // PlotButtonActionPerformed and the arrow handlers index the data rows with the
            // zero-based value.
            questionNum = questionNum - 1; //zero-based index for plotting

            PlotButtonActionPerformed(evt);
        }
        
        catch (java.text.ParseException ex)
        {
            // The field is reset to "1" and questionNum to 0 together, keeping the display and the
            // index in step; no replot happens on this path.
            ErrorMessage.setText("Invalid number.");
            QuestionField.setText("1");
            questionNum = 0;
            getToolkit().beep();       
        }
    
    }//GEN-LAST:event_QuestionFieldActionPerformed

    /**
     * Steps back one question: points the population and reallocated data at the previous
     * question's rows, refreshes both statistics panels, then replots.
     */
    private void q_downAction(java.awt.event.ActionEvent evt)
    {
        ErrorMessage.setText("");
        rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");

        // questionNum is zero-based, so 0 is the first question and the button stops there.
        if (questionNum > 0)
        {
            questionNum = questionNum - 1;
            QuestionField.setText("" + (questionNum + 1)); //for display

            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            
            if (testType.equals(".elt") && PartyCount > 0)
                nData = PartyCount;
            else
                nData = qData[questionNum];

            if (PopBottomSP.isVisible())
            {

                // Shows as mode the x-value of the bar whose count equals the stored mode; with
                // several matches the last one wins, and with none the field keeps its previous
                // text.
                for (int ii = 0; ii < nData; ii++)
                    if (QdataY[questionNum][ii] == QuestionMode[questionNum])
                    ModeField.setText("" + QdataX[questionNum][ii]);

                MeanField.setText("" + formatter.format(QuestionMean[questionNum]));

                MedianField.setText("" + formatter.format(QuestionMedian[questionNum]));

                SDField.setText("" + formatter.format(QuestionSD[questionNum]));

                MaxField.setText("" + formatter.format(QuestionMax[questionNum]));

                MinField.setText("" + formatter.format(QuestionMin[questionNum]));

                SkewField.setText("" + formatter.format(QSkew[questionNum]));

                KurtosisField.setText("" + formatter.format(QKurtosis[questionNum]));
            }

            // The reallocated rows are only switched when the .rss file is readable; otherwise
            // RdtdataP, RdtdataQ and RdtnData keep their previous values.
            if (rdtFile.exists() && rdtFile.canRead())
            {
                RdtdataP = RdtQdataX[questionNum];
                RdtdataQ = RdtQdataY[questionNum];
                
                if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdtqData[questionNum];
            }

            if (RdtTopSP.isVisible())
            {
                for (int ii = 0; ii < RdtnData; ii++)
                    if (RdtQdataY[questionNum][ii] == RdtQuestionMode[questionNum])
                        RdtModeField.setText("" + RdtQdataX[questionNum][ii]);

                RdtMeanField.setText("" + formatter.format(RdtQuestionMean[questionNum]));

                RdtMedianField.setText("" + formatter.format(RdtQuestionMedian[questionNum]));

                RdtSDField.setText("" + formatter.format(RdtQuestionSD[questionNum]));

                RdtMaximumField.setText("" + formatter.format(RdtQuestionMax[questionNum]));

                RdtMinimumField.setText("" + formatter.format(RdtQuestionMin[questionNum]));

                RdtSkewField.setText("" + formatter.format(RdtQSkew[questionNum]));

                RdtKurtosisField.setText("" + formatter.format(RdtQKurtosis[questionNum]));
            }

        PlotButtonActionPerformed(evt);
        }
    
        else
        {
        ErrorMessage.setText("At first question.");
        getToolkit().beep();
        }
    }

    /**
     * Steps forward one question, mirroring q_downAction; the field text is updated after the
     * replot.
     */
    private void q_upAction(java.awt.event.ActionEvent evt)
    {
        ErrorMessage.setText("");
        rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");

        // With 10 questions the last zero-based index is 9, so the step is refused once
        // questionNum reaches 9.
        if (questionNum < this.itemQuantity - 1)
        {      
            questionNum++; //verified range is acceptable
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            
            if (testType.equals(".elt") && PartyCount > 0)
                nData = PartyCount;
            else
                nData = qData[questionNum];

            if (PopBottomSP.isVisible())
            {

                for (int ii = 0; ii < nData; ii++)
                    if (QdataY[questionNum][ii] == QuestionMode[questionNum])
                        ModeField.setText("" + QdataX[questionNum][ii]);

                MeanField.setText("" + formatter.format(QuestionMean[questionNum]));

                MedianField.setText("" + formatter.format(QuestionMedian[questionNum]));

                SDField.setText("" + formatter.format(QuestionSD[questionNum]));

                MaxField.setText("" + formatter.format(QuestionMax[questionNum]));

                MinField.setText("" + formatter.format(QuestionMin[questionNum]));

                SkewField.setText("" + formatter.format(QSkew[questionNum]));

                KurtosisField.setText("" + formatter.format(QKurtosis[questionNum]));

            }

            if (rdtFile.exists() && rdtFile.canRead())
            {
                RdtdataP = RdtQdataX[questionNum];
                RdtdataQ = RdtQdataY[questionNum];
                
                if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdtqData[questionNum];
            
            }
            
            if (RdtTopSP.isVisible())
            {
                for (int ii = 0; ii < RdtnData; ii++)
                    if (RdtQdataY[questionNum][ii] == RdtQuestionMode[questionNum])
                        RdtModeField.setText("" + RdtQdataX[questionNum][ii]);

                RdtMeanField.setText("" + formatter.format(RdtQuestionMean[questionNum]));

                RdtMedianField.setText("" + formatter.format(RdtQuestionMedian[questionNum]));

                RdtSDField.setText("" + formatter.format(RdtQuestionSD[questionNum]));

                RdtMaximumField.setText("" + formatter.format(RdtQuestionMax[questionNum]));

                RdtMinimumField.setText("" + formatter.format(RdtQuestionMin[questionNum]));

                RdtSkewField.setText("" + formatter.format(RdtQSkew[questionNum]));

                RdtKurtosisField.setText("" + formatter.format(RdtQKurtosis[questionNum]));
            }
            
            PlotButtonActionPerformed(evt);
            QuestionField.setText("" + (questionNum + 1));
        }
        
        else
        {
            ErrorMessage.setText("At maximum question.");
            getToolkit().beep();
        }
    }

    /**
     * Switches between per-question and whole-view data; QuestionField's visibility set here is
     * the flag PlotButtonActionPerformed, readAnswers and readRdtAnswers test to choose which
     * arrays to plot.
     */
    private void DataTypeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_DataTypeCBActionPerformed
    {//GEN-HEADEREND:event_DataTypeCBActionPerformed
        ErrorMessage.setText("");
        rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");

        // Any choice other than "By Question" ("By Test" or "By Election") takes the whole-view
        // branch.
        if (DataTypeCB.getSelectedItem().equals("By Question"))
        {
            QuestionField.setVisible(true);
            q_incrementButton.setVisible(true);
            q_decrementButton.setVisible(true);
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            
            if (testType.equals(".elt") && PartyCount > 0)
                nData = PartyCount;
            else
                nData = qData[questionNum];

            if (PopBottomSP.isVisible())
            {

                MeanField.setText("" + formatter.format(QuestionMean[questionNum]));

                SDField.setText("" + formatter.format(QuestionSD[questionNum]));

                ModeField.setText("" + formatter.format(QuestionMode[questionNum]));

                MedianField.setText("" + formatter.format(QuestionMedian[questionNum]));

                MaxField.setText("" + formatter.format(QuestionMax[questionNum]));

                MinField.setText("" + formatter.format(QuestionMin[questionNum]));

                SkewField.setText("" + formatter.format(QSkew[questionNum]));

                KurtosisField.setText("" + formatter.format(QKurtosis[questionNum]));
            }

            if (rdtFile.exists() && rdtFile.canRead())
            {
                RdtdataP = RdtQdataX[questionNum];
                RdtdataQ = RdtQdataY[questionNum];
                
                if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdtqData[questionNum];
                
                if (RdtTopSP.isVisible())
                {
                    RdtMeanField.setText("" + formatter.format(RdtQuestionMean[questionNum]));

                    RdtModeField.setText("" + formatter.format(RdtQuestionMode[questionNum]));

                    RdtMedianField.setText("" + formatter.format(RdtQuestionMedian[questionNum]));

                    RdtSDField.setText("" + formatter.format(RdtQuestionSD[questionNum]));

                    RdtMaximumField.setText("" + formatter.format(RdtQuestionMax[questionNum]));

                    RdtMinimumField.setText("" + formatter.format(RdtQuestionMin[questionNum]));

                    RdtSkewField.setText("" + formatter.format(RdtQSkew[questionNum]));

                    RdtKurtosisField.setText("" + formatter.format(RdtQKurtosis[questionNum]));
                }
            }

            PlotButtonActionPerformed(evt);
        }
        
        else
        {
            // Hiding the field and its arrows switches every later replot to the whole-test arrays
            // dataX/dataY and RdtdataX/RdtdataY.
            QuestionField.setVisible(false);
            q_incrementButton.setVisible(false);
            q_decrementButton.setVisible(false);
            dataP = dataX;
            dataQ = dataY;
            
            if (testType.equals(".elt") && PartyCount > 0)
                nData = PartyCount;
            else
                nData = tData;

            if (PopBottomSP.isVisible())
            {
                MeanField.setText("" + formatter.format(TestMean));

                SDField.setText("" + formatter.format(TestSD));

                ModeField.setText("" + formatter.format(TestMode));

                MedianField.setText("" + formatter.format(TestMedian));

                MaxField.setText("" + formatter.format(TestMax));

                MinField.setText("" + formatter.format(TestMin));

                SkewField.setText("" + formatter.format(Skew));

                KurtosisField.setText("" + formatter.format(Kurtosis));
            }

            if (rdtFile.exists() && rdtFile.canRead())
            {
                RdtdataP = RdtdataX;
                RdtdataQ = RdtdataY;
                
                if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdttData;
                
                if (RdtTopSP.isVisible())
                {
                    RdtMeanField.setText("" + formatter.format(RdtTestMean));

                    RdtModeField.setText("" + formatter.format(RdtTestMode));

                    RdtMedianField.setText("" + formatter.format(RdtTestMedian));

                    RdtSDField.setText("" + formatter.format(RdtTestSD));

                    RdtMaximumField.setText("" + formatter.format(RdtTestMax));

                    RdtMinimumField.setText("" + formatter.format(RdtTestMin));

                    RdtSkewField.setText("" + formatter.format(RdtSkew));

                    RdtKurtosisField.setText("" + formatter.format(RdtKurtosis));
                }
            }

        PlotButtonActionPerformed(evt);
        }

    }//GEN-LAST:event_DataTypeCBActionPerformed

    /**
     * Opens the election preferences window for this test; when that window closes, the .rss file
     * is reread so any party reallocation made there appears in the reallocated figures.
     */
    private void ReallocateButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ReallocateButtonActionPerformed
    {//GEN-HEADEREND:event_ReallocateButtonActionPerformed
    
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    ElectionPreferences party = new ElectionPreferences (DirName, TestNameField.getText());
            
    party.setBounds(0, 0, 470, 300);

    party.addWindowListener(new java.awt.event.WindowListener () 
    {
            public void windowOpened(java.awt.event.WindowEvent e) 
            {
                //not required
            }

            public void windowClosing(java.awt.event.WindowEvent e) 
            {
                //not required
            }
                    
            // Fires only after the preferences window is disposed; the reread updates the Rdt
            // arrays, but the charts are rebuilt only on the next replot.
            public void windowClosed(java.awt.event.WindowEvent e)
            {
                ReallocateButton.setSelected(false); //deselect button
                
                //returning so read and update this test analysis in case party changes were made
                rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");
                            
                if (rdtFile.exists() && rdtFile.canRead())
                    readRdtAnswers();
            }

            public void windowIconified(java.awt.event.WindowEvent e) {}
            public void windowDeiconified(java.awt.event.WindowEvent e) {}
            public void windowActivated(java.awt.event.WindowEvent e) {}
            public void windowDeactivated(java.awt.event.WindowEvent e) {}
    });

    party.show();
    
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }//GEN-LAST:event_ReallocateButtonActionPerformed

    /**
     * Changing the chart type clears the message line and rebuilds both charts with the current
     * data.
     */
    private void ChartTypeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ChartTypeCBActionPerformed
    {//GEN-HEADEREND:event_ChartTypeCBActionPerformed
        ErrorMessage.setText("");
        PlotButtonActionPerformed(evt);
    }//GEN-LAST:event_ChartTypeCBActionPerformed

    final void formKeyTyped(java.awt.event.KeyEvent evt)//GEN-FIRST:event_formKeyTyped
    {//GEN-HEADEREND:event_formKeyTyped
        changed = true; //mark the form as changed
    }//GEN-LAST:event_formKeyTyped

    /**
     * Clears the Wizard flag before discarding the frame.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
    {//GEN-HEADEREND:event_CancelButtonActionPerformed
        Wizard = false;
        dispose(); //discard this form
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Rebuilds both charts from fresh file data: rereads .grs, picks per-question or whole-test
     * arrays by QuestionField's visibility, does the same for .rss when it exists, then builds
     * charts for the selected chart type and installs them in the scroll panes.
     */
    private void PlotButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_PlotButtonActionPerformed
    {//GEN-HEADEREND:event_PlotButtonActionPerformed
                
    ErrorMessage.setText("");
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");
    // Rereading the .grs file here means each replot reflects the file as it now stands;
    // readAnswers also rewrites the population statistics fields with the whole-test figures when
    // that panel is visible.
    readAnswers();

    if (QuestionField.isVisible())
    {

        dataP = QdataX[questionNum];
        dataQ = QdataY[questionNum];
        
        if (testType.equals(".elt") && PartyCount > 0)
            nData = PartyCount;
        else
            nData = qData[questionNum];
    }
    
    else
    {
        dataP = dataX;
        dataQ = dataY;
        
        if (testType.equals(".elt") && PartyCount > 0)
            nData = PartyCount;
        else
            nData = tData;
    }
    
    // Everything touching the reallocated chart is guarded by this check, because the Rdt arrays
    // exist only after a successful .rss read.
    if (rdtFile.exists() && rdtFile.canRead())
    {
        readRdtAnswers();
        
        if (QuestionField.isVisible())
        {
            RdtdataP = RdtQdataX[questionNum];
            RdtdataQ = RdtQdataY[questionNum];
            
            if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdtqData[questionNum];
        }
        
        else
        {
            RdtdataP = RdtdataX;
            RdtdataQ = RdtdataY;
            
            if (testType.equals(".elt") && PartyCount > 0)
                    RdtnData = PartyCount;
                else
                    RdtnData = RdttData;
        }

        // The line-chart branch sits inside the .rss check, so it builds the population and
        // reallocated charts together.
        if (ChartTypeCB.getSelectedItem().toString() == "Line Chart")
        {
            chart = new JChart2D (DirName, TestNameField.getText(), 0, nData, dataP, dataQ, "Line Chart", "H", testType);
            chart.setStroke(new java.awt.BasicStroke((float)5.0, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_MITER));
            chart.setLineColor(new Color(0, 128, 128));

            Rdtchart = new JChart2D (DirName, TestNameField.getText(), 0, RdtnData, RdtdataP, RdtdataQ, "Line Chart", "H", testType);
            Rdtchart.setStroke(new java.awt.BasicStroke((float)5.0, java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_MITER));
            Rdtchart.setLineColor(new Color(0, 128, 128));
        }
    }

    // Vertical and horizontal histograms differ only in the orientation argument and gradient
    // colour; both charts of a type share one gradient object.
    if (ChartTypeCB.getSelectedItem().toString() == "Histogram - Vertical")
    {
        chart = new JChart2D(DirName, TestNameField.getText(), 1, nData, dataP, dataQ, "Histogram", "V", testType);
        java.awt.GradientPaint gp = new java.awt.GradientPaint(0, 100, Color.white, 0, 300, Color.blue, true);
        chart.setGradient(gp);
        chart.setEffectIndex(1);

        if (rdtFile.exists() && rdtFile.canRead())
        {
            Rdtchart = new JChart2D(DirName, TestNameField.getText(), 1, RdtnData, RdtdataP, RdtdataQ, "Histogram", "V", testType);
            Rdtchart.setGradient(gp);
            Rdtchart.setEffectIndex(1);
        }
    }

    if (ChartTypeCB.getSelectedItem().toString() == "Histogram - Horizontal")
    {
        chart = new JChart2D(DirName, TestNameField.getText(), 1, nData, dataP, dataQ, "Histogram", "H", testType);
        java.awt.GradientPaint gp = new java.awt.GradientPaint(0, 100, Color.white, 0, 300, Color.red, true);
        chart.setGradient(gp);
        chart.setEffectIndex(1);

        if (rdtFile.exists() && rdtFile.canRead())
        {
            Rdtchart = new JChart2D(DirName, TestNameField.getText(), 1, RdtnData, RdtdataP, RdtdataQ, "Histogram", "H", testType);
            Rdtchart.setGradient(gp);
            Rdtchart.setEffectIndex(1);
        }
    }    

    // The pie chart turns off both the effect and the shadow on each chart it builds.
    if (ChartTypeCB.getSelectedItem().toString() == "Pie Chart")
    {
        chart = new JChart2D(DirName, TestNameField.getText(), 2, nData, dataP, dataQ, "Pie Chart", "H", testType);
        java.awt.GradientPaint gp = new java.awt.GradientPaint ( 0, 100, Color.magenta, 0, 300, Color.cyan, true );
        chart.setGradient(gp);
        chart.setEffectIndex(0); //no effects
        chart.setDrawShadow(false);

        if (rdtFile.exists() && rdtFile.canRead())
        {
            Rdtchart = new JChart2D(DirName, TestNameField.getText(), 2, RdtnData, RdtdataP, RdtdataQ, "Pie Chart", "H", testType);
            Rdtchart.setGradient(gp);
            Rdtchart.setEffectIndex(0);
            Rdtchart.setDrawShadow(false);
        }
    }

    // The built chart replaces the panel object and becomes the scroll pane's view; if no
    // chart-type branch ran, the chart from the previous replot is reinstalled.
    PopTop = chart;
    PopTopSP.setViewportView (PopTop);

    // The reallocated pane is only replaced when a reallocated chart could be built, so without
    // .rss it keeps its earlier content.
    if (rdtFile.exists() && rdtFile.canRead())
    {
        RdtBottom = Rdtchart;
        RdtBottomSP.setViewportView (RdtBottom);
    }
    
    this.repaint();
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    
    }//GEN-LAST:event_PlotButtonActionPerformed

    final void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
    {//GEN-HEADEREND:event_exitForm

        this.dispose(); //discard this frame
    }//GEN-LAST:event_exitForm

    /**
     * Opens the frame on a fixed directory, test name and type string.
     */
    public static void main(String args[])
    {
        ReallocatePreferences test = new ReallocatePreferences("C:\\TestKit", "kkks", ",svy");
        test.show();
    }

    /**
     * Finds the help set on the class loader and binds the help key on the root pane to its
     * "Reallocate" topic; on failure the stack trace is printed and m_hs and m_hb may stay null.
     */
    protected void createHelp(){
        ClassLoader cl = this.getClass().getClassLoader();
        try{
            java.net.URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey (this.getRootPane(), "Reallocate", m_hs);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
  
    /**
     * Reads the .psw file and returns the number of allocated runs; when the file is missing or
     * unreadable it returns the field's current value, 0 on first use, which leaves the answer
     * arrays empty.
     */
    public int getTotalAllocated()
    {
        //read the password file settings for this test
        File typeFile = new File(DirName, defaultTestName + ".psw"); //retrieve path for this test

        if (typeFile.exists() && typeFile.canRead())
        {
            try
            {

                // openDataStream limits the stream to strings and primitives, so any other object
                // type in the file ends the read through the catch below.
                ObjectInputStream i = openDataStream(typeFile);

                // This overwrites the testType field with the type saved in the file, replacing
                // the value the constructor stored.
                testType = (String) i.readObject(); //retrieve test type
                TestPassField = (char[]) i.readObject(); //retrieve passwords
                testTime = i.readLong(); //retrieve test time allocated
                practiceTime = i.readLong(); //retrieve practice time allocated
                TestTimePField = (char[]) i.readObject();
                PracTimePField = (char[]) i.readObject();
                defaultRuns = i.readInt(); //number of runs (versions) for the given test
                totalInstalled = i.readInt(); //number of runs (versions) installed
                totalAllocated = i.readInt(); //number of runs (versions) allocated to users
                totalQuestions = i.readInt(); //total number of questions installed
                basePsw = i.readBoolean(); //using database password
                installDir = (String) i.readObject(); //installed path directory
                
                i.close(); //close the file
            }

            catch (Exception e)
            {
                ErrorMessage.setText("Error accessing file: " + typeFile + " " + e);
                getToolkit().beep(); //short beep
            }

        }

        return totalAllocated; //number of runs (versions) allocated to users

    }

    /**
     * Reads the .cus question-type records and returns the total number of questions of the
     * counted types, also summing qualitative questions into qualQuantity.
     */
    public int getType_2()
    {
    //retrieve data from file containing the number of each type of question
    File question = new File(DirName, defaultTestName + ".cus"); //retrieve path for this test
    RandomAccessFile readFromFile_1;
        
        if (question.exists() && question.canRead())
        {
            try
            {
                readFromFile_1 = new RandomAccessFile(question, "rw");

                java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(question)));
            
                // available() reports the bytes left in the file, so the loop ends at end of file;
                // a truncated record raises EOFException, caught below with the totals counted so
                // far kept.
                while (in.available() > 0) //while not end of file
                { //read each question type entry
                    typeSequence[typeCount] = in.readInt();
                    typeQuantity[typeCount] = in.readInt();
                    fType[typeCount] = new String(in.readUTF());
                    qNumber[typeCount] = in.readInt();
                    description[typeCount] = in.readUTF();

                    // Records whose type name is none of these four are read but not counted, and
                    // typeCount does not advance, so the next record overwrites their slot.
                    if (fType[typeCount].equals("Exam") || fType[typeCount].equals("Survey") || fType[typeCount].equals("Election") || fType[typeCount].equals("Qualitative"))
                    {
                        // iType and iNumber start with 100 slots; when 95 questions are already
                        // counted and a record adds 10, both are copied to length 105 before
                        // filling.
                        if (iType.length < itemQuantity + typeQuantity[typeCount])
                        {
                            iType = java.util.Arrays.copyOf(iType, itemQuantity + typeQuantity[typeCount]);
                            iNumber = java.util.Arrays.copyOf(iNumber, itemQuantity + typeQuantity[typeCount]);
                        }
                        for (int ii = 0; ii < typeQuantity[typeCount]; ii++)
                        {
                            iType[itemQuantity + ii] = fType[typeCount];
                        // Numbers the questions of this type from qNumber - 1 upward: a record
                        // with qNumber 5 and quantity 3 gives 4, 5 and 6.
                        iNumber[itemQuantity + ii] = qNumber[typeCount] + ii - 1;
                        }

                        if (fType[typeCount].equals("Qualitative"))
                        {
                            this.qualQuantity = this.qualQuantity + typeQuantity[typeCount]; //total number of qualitative questions
                            this.qualExists = true;
                        }

                        this.itemQuantity = this.itemQuantity + typeQuantity[typeCount]; //total number of questions
                        this.typeCount = this.typeCount + 1; //number of question types read
                    }

                }

                in.close(); //close the file
            }
        
        catch(java.io.IOException e)
        {
            ErrorMessage.setText("File read failed " + question + " " + e);
        }
            
        }
        
        return this.itemQuantity;
        
    } 
    
    /**
     * Loads the .grs statistics in fixed stream order, derives tData and qData, points the
     * population chart at the current view's arrays and, when the statistics panel is visible,
     * fills it with the whole-test figures.
     */
    public void readAnswers()
    {
        //read test statistics information
        File answers = new File(DirName, this.TestNameField.getText() + ".grs");

        if (answers.exists() && answers.canRead())
        {
            try
            {
                ObjectInputStream i = openDataStream(answers);

                // The eight whole-test figures come first as raw doubles, then the eight
                // per-question arrays, then the chart arrays; reading in any other order would
                // misassign every later value.
                TestMean = i.readDouble();
                TestMin = i.readDouble();
                TestMax = i.readDouble();
                TestMode = i.readDouble();
                TestMedian = i.readDouble();
                TestSD = i.readDouble();
                Skew = i.readDouble();
                Kurtosis = i.readDouble();
                
                QuestionMean = (double []) i.readObject();
                QuestionMin = (double []) i.readObject();
                QuestionMax = (double []) i.readObject();
                QuestionMode = (double []) i.readObject();
                QuestionMedian = (double []) i.readObject();
                QuestionSD = (double []) i.readObject();
                QSkew = (double []) i.readObject();
                QKurtosis = (double []) i.readObject();

                dataX = (int []) i.readObject();
                dataY = (int []) i.readObject();

                AnswerCount = (int[][]) i.readObject();
                QdataX = (int[][]) i.readObject();
                QdataY = (int[][]) i.readObject();

                // tData is the number of whole-test points; qData holds one row length per
                // question, so qData[i] equals QdataY[i].length.
                this.tData = dataY.length;
                this.qData = new int[QuestionMean.length];
                    
                for (int ii = 0; ii < QuestionMean.length; ii++)
                    qData[ii] = QdataY[ii].length;                
                
                // QuestionField's visibility is the view flag set by DataTypeCBActionPerformed;
                // questionNum must already be zero-based and in range here.
                if (QuestionField.isVisible())
                {
                    dataP = QdataX[questionNum];
                    dataQ = QdataY[questionNum];
                    
                    if (testType.equals(".elt") && PartyCount > 0)
                        nData = PartyCount;
                    else
                        nData = qData[questionNum];
                }
            
                else
                {
                    dataP = dataX;
                    dataQ = dataY;
                    
                    if (testType.equals(".elt") && PartyCount > 0)
                        nData = PartyCount;
                    else
                        nData = tData;
                }
                
                if (PopBottomSP.isVisible())
                {

                    MeanField.setText("" + formatter.format(TestMean));

                    // Sets the mode field to the x-value whose count equals TestMode; with several
                    // matches the last one wins, and with none the earlier text stays.
                    for (int ii = 0; ii < tData; ii++)
                        if (dataY[ii] == TestMode)
                            ModeField.setText("" + dataX[ii]);

                    MedianField.setText("" + formatter.format(TestMedian));        

                    SDField.setText("" + formatter.format(TestSD));

                    MaxField.setText("" + formatter.format(TestMax));

                    MinField.setText("" + formatter.format(TestMin));

                    SkewField.setText("" + formatter.format(Skew));

                    KurtosisField.setText("" + formatter.format(Kurtosis));
                }
                
                i.close(); //close the file
            }

            catch(Exception e)
            {
                ErrorMessage.setText("Error accessing file: " + answers + " " + e);
                getToolkit().beep(); //short beep
            }

        }

    }

    /**
     * Loads the .rss statistics in the same layout as readAnswers and points the reallocated chart
     * at the current view's arrays; it does nothing when the file is missing or unreadable.
     */
    public void readRdtAnswers()
    {
        //read reallocated statistics information
        rdtFile = new java.io.File(DirName, TestNameField.getText() + ".rss");

        if (rdtFile.exists() && rdtFile.canRead())
        {
            try
            {
                ObjectInputStream i = openDataStream(rdtFile);

                RdtTestMean = i.readDouble();
                RdtTestMin = i.readDouble();
                RdtTestMax = i.readDouble();
                RdtTestMode = i.readDouble();
                RdtTestMedian = i.readDouble();
                RdtTestSD = i.readDouble();
                RdtSkew = i.readDouble();
                RdtKurtosis = i.readDouble();
                
                RdtQuestionMean = (double []) i.readObject();
                RdtQuestionMin = (double []) i.readObject();
                RdtQuestionMax = (double []) i.readObject();
                RdtQuestionMode = (double []) i.readObject();
                RdtQuestionMedian = (double []) i.readObject();
                RdtQuestionSD = (double []) i.readObject();
                RdtQSkew = (double []) i.readObject();
                RdtQKurtosis = (double []) i.readObject();

                RdtdataX = (int []) i.readObject();
                RdtdataY = (int []) i.readObject();

                RdtAnswerCount = (int[][]) i.readObject();
                RdtQdataX = (int[][]) i.readObject();
                RdtQdataY = (int[][]) i.readObject();

                this.RdttData = RdtdataY.length;
                // Row lengths are taken for itemQuantity questions, the count from the .cus file,
                // so the file must hold at least that many rows in RdtQdataY; fewer rows raise an
                // index exception, reported by the catch below.
                this.RdtqData = new int[itemQuantity];
                    
                for (int ii = 0; ii < itemQuantity; ii++)
                    RdtqData[ii] = RdtQdataY[ii].length;
                
                if (QuestionField.isVisible())
                {
                    RdtdataP = RdtQdataX[questionNum];
                    RdtdataQ = RdtQdataY[questionNum];
                    
                    if (testType.equals(".elt") && PartyCount > 0)
                            RdtnData = PartyCount;
                        else
                            RdtnData = RdtqData[questionNum];
                }
                
                else
                {
                    RdtdataP = RdtdataX;
                    RdtdataQ = RdtdataY;
                    
                    if (testType.equals(".elt") && PartyCount > 0)
                            RdtnData = PartyCount;
                        else
                            RdtnData = RdttData;
                }
                
                i.close(); //close the file
            }

            catch(Exception e)
            {
                ErrorMessage.setText("Error accessing file: " + rdtFile + " " + e);
                getToolkit().beep(); //short beep
            }

        }

    }
    
    //test data files hold only strings and arrays of primitive values
    private static ObjectInputStream openDataStream(File file) throws IOException
    {
        // Each class in the stream is resolved first, then array types are stripped to their
        // element type: double[][] and int[] reduce to primitives and pass, String passes, and any
        // other element type makes the read fail with InvalidClassException.
        ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(file)) {
            protected Class resolveClass(java.io.ObjectStreamClass d) throws IOException, ClassNotFoundException { Class c = super.resolveClass(d), e = c; while (e.isArray()) e = e.getComponentType(); if (!e.isPrimitive() && e != String.class) throw new java.io.InvalidClassException(d.getName(), "rejected"); return c; } };
        return in;
    }

    /**
     * Reads the party list from the .bio file by skipping a fixed sequence of fields in the exact
     * order they are stored, so any change to that file's layout must be matched read for read
     * here.
     */
    public void readBiogTemplate ()
    {
    File biog = new File(DirName, defaultTestName + ".bio");
    RandomAccessFile readFromFile;
    
        if (biog.exists() && biog.canRead())
        {
            try
            {
                readFromFile = new RandomAccessFile(biog, "rw");
                java.io.DataInputStream in = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(biog)));

                //skip the settings stored before the party list
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();

                // Three ints, a boolean and an int are skipped after the first twenty booleans.
                in.readInt();
                in.readInt();
                in.readInt();
                in.readBoolean();
                in.readInt();

                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();

                // Seven string-and-flag pairs, each a UTF value followed by a boolean.
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readBoolean();

                // Three groups of two strings and a flag, then a final pair of strings.
                in.readUTF();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readUTF();
                in.readBoolean();
                in.readUTF();
                in.readUTF();

                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();

//Parties

                PartyCount  = in.readInt(); //number of parties

                // PartyLabels is only replaced when at least one party is listed; with zero
                // parties it keeps its earlier value, null on first use.
                if (PartyCount > 0)
                {
                    PartyLabels = new String[PartyCount];
                    
                    for (int ii = 0; ii < PartyCount; ii++)
                        PartyLabels[ii] = in.readUTF(); //party names
                }

                // A trailing boolean after the party names is consumed before closing.
                in.readBoolean();
                in.close(); //close the file
            }

            catch (IOException e)
            {
            JOptionPane.showMessageDialog(new JFrame(), "File read failed: " + biog + " " + e, "Calculate", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        else
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing " + biog, "Calculate", JOptionPane.ERROR_MESSAGE);
        
    } 

    /**
     * Prints the captured preview image through m_panel, which the Preview button must have
     * created first; a cancelled print dialog returns without printing.
     */
    public void printData()
    {
    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setPrintable(m_panel);

        if (pj.printDialog() == false)
            return;

        try
        {
            this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            pj.print();
            this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this, "Printing completed successfully", "Print Status", JOptionPane.INFORMATION_MESSAGE);
        }

        catch (PrinterException ex)
        {
            ex.printStackTrace();
            System.err.println("Printing error: " + ex.toString());
        }

    }

    /**
     * Holds a screen capture for display and printing; the image lives in the outer frame's m_bi1,
     * so this panel and the frame see the same image.
     */
    static class JPEGPanel extends JPanel implements Printable
    {
        public int m_maxNumPage;
        private final ReallocatePreferences outer;

        public JPEGPanel(ReallocatePreferences Outer)
        {
            this.outer = Outer;
            m_maxNumPage = 1;
        }
                                                                                                          
        /**
         * A null image is ignored; otherwise the panel's preferred size is set to the image size
         * and the panel is relaid out and repainted.
         */
        public void setBufferedImage(java.awt.image.BufferedImage bi)
        {
            if (bi == null)
                return;

            outer.m_bi1 = bi;
            setPreferredSize( new Dimension(outer.m_bi1.getWidth(this),  outer.m_bi1.getHeight(this)));
            revalidate();
            repaint();
        }

        /**
         * Fills the whole panel with the background colour before drawing the image at the
         * top-left corner.
         */
        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            Dimension dim = getSize();
            g.setColor(getBackground());
            g.fillRect(0, 0, dim.width, dim.height);

            if (outer.m_bi1 != null)
                g.drawImage(outer.m_bi1, 0, 0, this);
        }

        public java.awt.image.BufferedImage getBufferedImage()
        {
            return outer.m_bi1;
        }

        /**
         * Tiles the image across pages column by column: the page count is columns times rows, and
         * each page draws the image section at its column and row offset into the imageable area.
         */
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException
        {
            // m_maxNumPage starts at 1 and is raised only while page 0 is rendered, so higher page
            // indices become valid only after that first call.
            if ((pageIndex >= m_maxNumPage) || (outer.m_bi1 == null))
                return Printable.NO_SUCH_PAGE;

            // user (0,0) is typically outside the imageable area, so we must
            // translate by the X and Y values in the PageFormat to avoid clipping
            graphics.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

            int wPage = (int)pageFormat.getImageableWidth();
            int hPage = (int)pageFormat.getImageableHeight();
            int w = outer.m_bi1.getWidth(this);
            int h = outer.m_bi1.getHeight(this);

            if (w == 0 || h == 0)
                return NO_SUCH_PAGE;

            // A 1200 by 900 image on a 500 by 700 imageable area needs ceil(2.4) = 3 columns and
            // ceil(1.29) = 2 rows, so six pages.
            int nCol = Math.max((int)Math.ceil(w / (double)wPage), 1);
            int nRow = Math.max((int)Math.ceil(h / (double)hPage), 1);

            m_maxNumPage = nCol * nRow;
            // In that example page 4 is column 1 and row 1, so its section starts at x 500 and y
            // 700.
            int iCol = pageIndex % nCol;
            int iRow = pageIndex / nCol;
            int x = iCol * wPage;
            int y = iRow * hPage;
            // Edge tiles are clipped to what remains of the image: page 4 above draws min(500,
            // 700) = 500 by min(700, 200) = 200 pixels.
            int wImage = Math.min(wPage, w-x);
            int hImage = Math.min(hPage, h-y);
            graphics.drawImage(outer.m_bi1, 0, 0, wImage, hImage, x, y, x+wImage, y+hImage, this);

            System.gc();

            return Printable.PAGE_EXISTS;
        }
    }

    // Variables declaration - do not modify
    private JLabel TestNameLabel;
    private JPanel RdtBottom;
    private JLabel MedianLabel;
    JTextArea ErrorMessage;
    private JLabel RdtStatLabel;
    private JTextField RdtSkewField;
    private JTextField MinField;
    private JLabel RdtMedianLabel;
    private JLabel StatisticsLabel;
    private JSplitPane RdtSplit;
    private JScrollPane RdtBottomSP;
    private JPanel PopBottom;
    private JComboBox ChartTypeCB;
    private JLabel RdtSkewLabel;
    private JLabel SkewLabel;
    private JTextField RdtMeanField;
    private JSplitPane CentreSplitPane;
    private JLabel RdtMaximumLabel;
    private JPanel NorthPanel;
    private JTextField QuestionField;
    private JButton PreviewButton;
    private JPanel EastPanel;
    private JButton PlotButton;
    private JLabel KurtosisLabel;
    private JLabel RdtSDLabel;
    private JTextField KurtosisField;
    private JTextField RdtMedianField;
    private JScrollPane PopTopSP;
    private JPanel SouthPanel;
    private JTextField MaxField;
    private JScrollPane PopBottomSP;
    private JTextField SDField;
    private JScrollPane RdtTopSP;
    private JSplitPane PopSplit;
    private JTextField MedianField;
    private JLabel RdtMinimumLabel;
    private JButton ReallocateButton;
    private JLabel MaxLabel;
    private JLabel RdtMeanLabel;
    private JLabel MinLabel;
    private JPanel PopTop;
    private JLabel MeanLabel;
    private JPanel RdtTop;
    private JTextField MeanField;
    private JTextField RdtSDField;
    private JLabel ModeLabel;
    private JTextField ModeField;
    private JTextField RdtKurtosisField;
    private JLabel SDLabel;
    private JTextField SkewField;
    private JTextField TestNameField;
    private JPanel WestPanel;
    private JButton CancelButton;
    private JTextField RdtMinimumField;
    private JComboBox DataTypeCB;
    private JLabel CorrelationLabel;
    private JLabel RdtKurtosisLabel;
    private JTextField RdtMaximumField;
    private JLabel RdtModeLabel;
    private JTextField RdtModeField;
    private JTextField CorrelationField;
    // End of variables declaration

}
