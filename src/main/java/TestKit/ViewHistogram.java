/*
 * A Swing window that charts precomputed group results for one test, either for the whole test or
 * for one question at a time, with statistics beside the chart. The constructor builds the form,
 * then reads the master password file and the custom type file to size the result arrays. For
 * election tests it also reads the biography template to get party labels, then loads the group
 * results file. Every view change (chart type, data type, question field, arrow buttons) sets
 * questionNum, the Mean and SD fields and the dataP/dataQ/nData triple, then calls
 * PlotButtonActionPerformed, which rereads the results and builds a JChart2D. Preview captures the
 * window into JPEGPanel, a Printable that tiles the image across pages, and a separate thread
 * handles printing.
 */
package TestKit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

public class ViewHistogram extends javax.swing.JFrame {
    
    // file i/o
    int noQuestions, qLength;         // the number of test questions
    String DirName;                     // current directory for files
    private File currentDir;            // current directory for filechooser
    private FilenameFilter filter;      // filter to only access cbt password files
    private String files[];             // list of all files being used by the test
    public int proceedAnswer;           // user's choice to permit or not permit a file to be overwritten
    public boolean Wizard = false;      // indicates if change to test should exit the ExamWizard object
    public String testType;             // extension type for this test
    public String defaultTestName;      // name of the test under current processing
    boolean changed = false;            // indicates if any change has been made to any field
    
    public boolean passwordEntered;             // exam password, testing for edit or run
    char TestPassField[];                       // backup of the actual password that was used to access this exam
    long testTime, practiceTime;                // current time alloted for exam at password
    char TestTimePField[], PracTimePField[];    // current time alloted for exam text form
    
    int defaultRuns, totalAllocated,            // master password data
        totalInstalled, totalQuestions;         // master password data
    
    boolean basePsw;                            // indicates if default test is used
    
    String installDir;                          // Install directory for TestKit application
    public int[] noOptions;
    int typeCount = 0, itemQuantity = 0;        // type count includes items and collections
    int questionNum = 0, RunNum = 0,            // items array
        maxAnswers = 0, maxRunID = 1, ARunID[], AquestionNumber[][];
    double AquestionMark[][], RunIDTotal[];
    /**
     * Fixed capacity of 100 type records, indexed by typeCount in getType_2; a record whose type
     * is not kept is read into slot typeCount and then overwritten by the next record, because
     * typeCount only advances for kept types.
     */
    int typeSequence[] = new int [100],         // number of types as in differing item types
        typeQuantity[] = new int [100];         // instances of same item type in any item
    /**
     * iType is grown with Arrays.copyOf in getType_2 when the item count passes its length; fType
     * is not grown.
     */
    String fType[] = new String[100],           // type of question each item is from getType()
        iType[] = new String[100];              // item type from getType()
    /**
     * iNumber is resized with iType so both stay the same length; each entry is the zero-based
     * question number for the matching iType slot.
     */
    int  qNumber[] = new int[100],              // question number to start at
        iNumber[] = new int[100];               // question number to use for display
    String description[] = new String[100];     // for types
    
    /**
     * Sized in the constructor as totalAllocated * itemQuantity, so a missing password file
     * (totalAllocated 0) leaves them all with length zero.
     */
    int RunID[], questionNumber[], itemNumber[], questionAnswer[];      // item arrays
    String questionType[];
    /**
     * Sized in the constructor as totalAllocated * qualQuantity, where qualQuantity counts only
     * the Qualitative records found in the custom type file.
     */
    int currentRunID = 0, maxQuestions = 0, QRunID[],                   // qualtative arrays
        QquestionNumber[], qitNumber[];
    String QquestionType[], qualAnswer[], qualComment[];
    double qualMark[];
    boolean qualExists = false, RunIDExists = false, questionExists = false;
    int qualQuantity = 0;
    JTextPane[] questions;
    Point[] questionPoint;              // Location to display question
    String[] graphicsFileNames;         // Names of graphics image files
    File[] graphicsFiles;               // The graphics image data files
    RenderedOp[] graphicsImages;        // The graphics image for each question
    Point[] graphicsPoint;              // Location of the graphic image for each question
    String[] soundFileNames;            // Names of sound files
    File[] soundFiles;                  // The sound data files
    Point[] soundButtonPoint;           // Location of the sound button for each question
    Point[] incrementsPoint, decrementsPoint; // location of up and down arrows for renumbering
    JTextPane[][] options;          // 2D array
    Point[][]  optionsPoint;       // location of Options JTextPane; for each question stores location of its options
    Integer[] answers;                          // the possible correct answers for each question
    double[] marks;                       // relative mark for each option
    String[] questionNotes;                     // the comment for each question
    String[] instructions;
    Point[] instructionPoint;
    int[] increments;
    JTextPane[][] parties;
    Point[][] partiesPoint, rankPoint, incrementsButtonPoint, decrementsButtonPoint;
    JTextPane[] Qquestions;
    Point[] QquestionPoint;                              // Location to display question
    String[] QgraphicsFileNames;                // Names of graphics image files
    File[] QgraphicsFiles;                      // The graphics image data files
    RenderedOp[] QgraphicsImages;               // The graphics image for each question
    Point[] QgraphicsPoint;                     // Location of the graphic image for each question
    String[] QsoundFileNames;                   // Names of sound files
    File[] QsoundFiles;                         // The sound data files
    Point[] QsoundButtonPoint;                   // Location of the sound button for each question
    double[] Qmarks;
    String[] quantNotes;
    /**
     * Shared by every handler that writes MeanField and SDField; the constructor caps it at five
     * integer digits.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance();
    int noRuns, numElements = 0;
    
    // Statistics variables
    JChart2D chart;
    boolean atRoot = false;
    Cursor waitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR); // set the cursor type
    Cursor defaultCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR); // set the cursor type
    boolean Party = false;
    /**
     * Read from the biography template; for an .elt test with at least one party it replaces the
     * data count passed to the chart.
     */
    int PartyCount = 0;
    String [] PartyLabels;
    double TestMean, TestMin, TestMax, TestMode, TestMedian, TestSD, Skew, Kurtosis;
    double QuestionMean[], QuestionMin[], QuestionMax[], QuestionMode[], QuestionMedian[], QuestionSD[], QSkew[], QKurtosis[];
    /**
     * Passed to JChart2D as the number of points; set to PartyCount, tData or qData[questionNum]
     * depending on test type and view.
     */
    public int nData;                       // the number of data points to display
    /**
     * Equals dataY.length after readGroupAnswers.
     */
    public int tData;         // all data
    /**
     * qData[i] is QdataY[i].length, one count per question in the results file.
     */
    public int qData[];       // data for each question
    /**
     * Whole-test chart data read from the group results file; dataX and dataY arrive as separate
     * arrays.
     */
    public int dataX[], dataY[], dataY0[];     // the data points per test in x and y
    int[][] AnswerCount;
    /**
     * One row per question; row questionNum supplies the x and y data in question view.
     */
    public int QdataX[][], QdataY[][];
    /**
     * These alias the arrays they are assigned from, so rereading the results file replaces what
     * they point to only when they are assigned again.
     */
    public int [] dataP, dataQ;         // the data points currently displayed in x and y
    
    /**
     * Both arrow buttons are placed beside QuestionField in the constructor after pack, and they
     * step questionNum up or down.
     */
    BasicArrowButton q_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton q_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    
    /**
     * Created by the Preview handler and used by printData as the Printable; null until Preview
     * has run.
     */
    protected JPEGPanel m_panel;
    /**
     * Holds the captured window image; JPEGPanel reads and writes this field rather than keeping
     * its own copy.
     */
    protected BufferedImage m_bi1;
    /**
     * Both help fields are set by createHelp; if loading the help set fails they stay null and the
     * Home button does nothing useful.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    /**
     * Resolved through the class loader, so the help set must be on the classpath under this path.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKit.hs";
    
    /**
     * Once the help frame has been found and decorated, this reference stops formWindowDeactivated
     * from searching and adding a second Home button.
     */
    Frame m_helpFrame = null;
    JButton home = new JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));     // use image from the classpath        
    
    /**
     * Listeners registered through addAnswerListener; fireEvent iterates a clone of this vector.
     */
    protected Vector listeners = new Vector();
    
    /**
     * Listeners are appended in order and never removed in the code shown; a listener added twice
     * gets every event twice.
     */
    public void addAnswerListener(AnswerListener l)
    {
        /*** adds the eventlistener to the list */
        listeners.addElement(l);
    }
    
    /**
     * The event ID selects the callbacks: ID 0 calls yes, differentPath, differentTest,
     * differentWizard, differentType and passwordEntered in that order, ID 2 calls cancel then
     * differentWizard, and any other ID calls nothing.
     */
    public void fireEvent(AnswerEvent e)
    {
        Vector targets;
        
        // Iterating a clone means a listener that registers another listener during dispatch does
        // not change this loop.
        targets = (Vector)listeners.clone();
        
        for (int i = 0; i < targets.size(); i++)
        {
            AnswerListener target = (AnswerListener)targets.elementAt(i);
            
            switch (e.getID())
            {
                case 0:
                    target.yes(e);
                    target.differentPath(e);
                    target.differentTest(e);
                    target.differentWizard(e);
                    target.differentType(e);
                    target.passwordEntered(e);
                    break;
                case 2:
                    target.cancel(e);
                    target.differentWizard(e);
                    break;
            }
        }
    }
    
    /**
     * Creates new form Folder
     * @param String s = current working directory
     */
    public ViewHistogram(String s, String defTest, String type)
    {
        // The window icon is set first, then the form and help are built, and only then are data
        // files read, because those reads write their errors into ErrorMessage, which exists only
        // after initComponents.
        Image img = new ImageIcon(this.getClass().getResource("/HistogramIcon.gif")).getImage();
        setIconImage(img);
        
        // Creates every Swing field used below; any earlier access to TestNameField or the combo
        // boxes would hit null.
        initComponents();
        
        createHelp();
        
        new File(s);
        DirName = s;        // set this now, could be altered by a load or save
        
        // The test name shown in this field is the one readGroupAnswers and the plot handler use
        // to build file names, while the other readers use defaultTestName.
        TestNameField.setText(defTest);
        testType = type;
        defaultTestName = defTest;
        
        // Run through options if must have a test name to proceed
        if (TestNameField.getText().length() != 0)
        {
            // The statistics pane is shown only for .exm tests; other types show the chart alone.
            if (type.equals(".exm"))
                 StatsSP.setVisible(true);
                else StatsSP.setVisible(false);
            
            // Besides returning the count, this read overwrites testType with the type stored in
            // the password file when that file is readable.
            totalAllocated = getTotalAllocated();
            
            // getType_2 also sets qualQuantity, so it has to run before the qualitative arrays
            // below are sized.
            itemQuantity = getType_2();
            // Example: totalAllocated 30 and itemQuantity 20 give 600 slots in each item array.
            RunID = new int[totalAllocated * (itemQuantity)];
            questionNumber = new int[totalAllocated * (itemQuantity)];
            itemNumber = new int[totalAllocated * (itemQuantity)];
            questionAnswer = new int[totalAllocated * (itemQuantity)];
            questionType = new String[totalAllocated * (itemQuantity)];
            
            QRunID = new int[totalAllocated * (qualQuantity)];                    // qualitative arrays
            QquestionNumber = new int[totalAllocated * (qualQuantity)];
            qitNumber = new int[totalAllocated * (qualQuantity)];
            QquestionType = new String[totalAllocated * (qualQuantity)];
            qualAnswer = new String[totalAllocated * (qualQuantity)];
            qualComment = new String[totalAllocated * (qualQuantity)];
            qualMark = new double[totalAllocated * (qualQuantity)];
            
            // Line Chart is offered only for .exm tests; the other three chart types are always
            // listed.
            ChartTypeCB.addItem("Histogram - Vertical");
            ChartTypeCB.addItem("Histogram - Horizontal");
            ChartTypeCB.addItem("Pie Chart");
            if (type.equals(".exm"))
                 ChartTypeCB.addItem("Line Chart");
            
            // A .svy test gets no whole-test entry; an .elt test gets By Election only when its
            // template lists parties, and every other type gets By Test.
            if (!type.equals(".svy"))
            {
                if (type.equals(".elt"))
                {
                    // Sets PartyCount and PartyLabels from the .bio file, or shows an error dialog
                    // and leaves PartyCount at 0.
                    readBiogTemplate();
                    if (PartyCount > 0)
                        DataTypeCB.addItem("By Election");
                    // Making QuestionField visible puts the window in question view, because
                    // readGroupAnswers and the plot handler check this visibility to choose
                    // question data.
                    QuestionField.setVisible (true);
                }
                else
                {
                    DataTypeCB.addItem("By Test");
                }
            }
            // Every test type offers By Question.
            DataTypeCB.addItem("By Question");
            
            // Loads statistics and chart arrays; the next lines then pick whole-test data, or the
            // party count for an election with parties.
            readGroupAnswers();
            dataP = dataX;
            dataQ = dataY;
            if (type.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = tData;

        }
        else
        {
            // Returning here skips pack, the arrow buttons and the file filter, so the window is
            // left unsized.
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
            return;   	// abort processing
        }
        
        pack();     // call this here so Question buttons draw properly
        
        // Define the listener for the incrementButton
        q_incrementButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                q_upAction(e);
            }
        });
        
        // Define the listener for the decrementButton
        q_decrementButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                q_downAction(e);
            }
        });
        // The up arrow sits just right of QuestionField, 3 pixels above its top, and the down
        // arrow 12 pixels below its top; QuestionField has its final position only after the pack
        // above.
        NorthPanel.add(q_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(QuestionField.getX() + QuestionField.getWidth(), QuestionField.getY() - 3, -1, -1));
        NorthPanel.add(q_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(QuestionField.getX() + QuestionField.getWidth(), QuestionField.getY() + 12, -1, -1));
        
        // for NumberFormat number of digits allowed
        formatter.setMaximumIntegerDigits(5);
        
        String pswExt = ".psw";
        
        // collect list of available master password files for testing
        filter = new FilenameFilter()
        {
            public boolean accept(File dir, String s)
            {
                if (s.endsWith(pswExt))
                    return true;
                else
                    return new File(dir, s).isDirectory();
            }
        };
        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        ChartTypeCB = new javax.swing.JComboBox();
        DataTypeCB = new javax.swing.JComboBox();
        QuestionField = new javax.swing.JTextField();
        WestPanel = new javax.swing.JPanel();
        CentreSplitPane = new javax.swing.JSplitPane();
        GraphSP = new javax.swing.JScrollPane();
        GraphPanel = new javax.swing.JPanel();
        StatsSP = new javax.swing.JScrollPane();
        StatsPanel = new javax.swing.JPanel();
        StatisticsLabel = new javax.swing.JLabel();
        MeanLabel = new javax.swing.JLabel();
        MeanField = new javax.swing.JTextField();
        SDLabel = new javax.swing.JLabel();
        SDField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        PreviewButton = new javax.swing.JButton();
        RecalculateButton = new javax.swing.JButton();
        PlotButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        
        setTitle("View Histogram");
        setName("ViewHistogram");

        // The listener objects are given this frame so that their events can reach its handlers.
        addKeyListener(new ViewHistogramKeyListener(this));

        addWindowListener(new ViewHistogramWindowListener(this));
        
        // AbsoluteLayout places each child at the x and y in its AbsoluteConstraints; a width or
        // height of -1 means the preferred size.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(880, 70));
        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setToolTipText("Test to Open.");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setMaximumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setMinimumSize(new java.awt.Dimension(70, 17));
        TestNameLabel.setName("FileNameLabel");
        TestNameLabel.setPreferredSize(new java.awt.Dimension(70, 17));
        NorthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Select Image File to Convert.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 25));
        TestNameField.setMinimumSize(new java.awt.Dimension(200, 25));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 20, -1, -1));

        ChartTypeCB.setBackground(new java.awt.Color(255, 255, 240));
        ChartTypeCB.setFont(new java.awt.Font("Dialog", 1, 11));
        ChartTypeCB.setForeground(new java.awt.Color(95, 158, 160));
        // Changing chart type only triggers a replot; the data selection is unchanged.
        ChartTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ChartTypeCBActionPerformed(evt);
            }
        });
        NorthPanel.add(ChartTypeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, -1, -1));

        DataTypeCB.setBackground(new java.awt.Color(255, 255, 240));
        DataTypeCB.setFont(new java.awt.Font("Dialog", 1, 11));
        DataTypeCB.setForeground(new java.awt.Color(95, 158, 160));
        DataTypeCB.setPreferredSize(new java.awt.Dimension(100, 25));
        DataTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DataTypeCBActionPerformed(evt);
            }
        });
        NorthPanel.add(DataTypeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 20, -1, -1));

        // Starts at 1, matching questionNum 0 in the one-based numbering the field shows.
        QuestionField.setText("1");
        QuestionField.setToolTipText("Select the question number of the results to view.");
        QuestionField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        QuestionField.setPreferredSize(new java.awt.Dimension(50, 25));
        QuestionField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QuestionFieldActionPerformed(evt);
            }
        });
        NorthPanel.add(QuestionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(830, 20, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);
        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentreSplitPane.setMinimumSize(new java.awt.Dimension(715, 502));
        CentreSplitPane.setName("CentreSplitPane");
        GraphSP.setFont(new java.awt.Font("Dialog", 1, 11));
        GraphSP.setName("GraphSP");
        GraphSP.setPreferredSize(new java.awt.Dimension(600, 500));
        GraphPanel.setBackground(new java.awt.Color(255, 255, 240));
        GraphPanel.setName("GraphPanel");
        GraphPanel.setPreferredSize(new java.awt.Dimension(600, 500));
        // This placeholder panel is replaced by each new JChart2D when a chart is plotted.
        GraphSP.setViewportView(GraphPanel);

        CentreSplitPane.setLeftComponent(GraphSP);

        StatsSP.setMinimumSize(new java.awt.Dimension(300, 500));
        StatsSP.setName("StatsSP");
        StatsSP.setPreferredSize(new java.awt.Dimension(300, 500));
        StatsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        StatsPanel.setBackground(new java.awt.Color(255, 255, 204));
        StatsPanel.setForeground(new java.awt.Color(153, 0, 0));
        StatsPanel.setFont(new java.awt.Font("Dialog", 1, 11));
        StatsPanel.setName("StatsPanel");
        StatsPanel.setPreferredSize(new java.awt.Dimension(300, 500));
        StatisticsLabel.setForeground(new java.awt.Color(153, 0, 51));
        StatisticsLabel.setText("Statistics");
        StatisticsLabel.setName("StatisticsLabel");
        StatsPanel.add(StatisticsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, -1, -1));

        MeanLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MeanLabel.setForeground(new java.awt.Color(153, 0, 51));
        MeanLabel.setText("Mean");
        StatsPanel.add(MeanLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, -1, -1));

        MeanField.setBackground(new java.awt.Color(255, 255, 240));
        MeanField.setEditable(false);
        MeanField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MeanField.setName("MeanField");
        MeanField.setPreferredSize(new java.awt.Dimension(75, 25));
        MeanField.setSelectionColor(new java.awt.Color(204, 204, 153));
        StatsPanel.add(MeanField, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 80, -1, -1));

        SDLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        SDLabel.setForeground(new java.awt.Color(153, 0, 51));
        SDLabel.setText("Standard Deviation");
        StatsPanel.add(SDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 130, -1, -1));

        SDField.setBackground(new java.awt.Color(255, 255, 240));
        SDField.setEditable(false);
        SDField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SDField.setName("SDField");
        SDField.setPreferredSize(new java.awt.Dimension(75, 25));
        SDField.setSelectionColor(new java.awt.Color(204, 204, 153));
        StatsPanel.add(SDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 120, -1, -1));

        StatsSP.setViewportView(StatsPanel);

        CentreSplitPane.setRightComponent(StatsSP);

        getContentPane().add(CentreSplitPane, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        // The message area uses the panel colour and is not editable, so it reads as a status line
        // rather than an input.
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setRows(2);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(300, 40));
        SouthPanel.add(ErrorMessage);

        PreviewButton.setBackground(new java.awt.Color(255, 255, 240));
        PreviewButton.setForeground(new java.awt.Color(95, 158, 160));
        PreviewButton.setIcon(new ImageIcon(getClass().getResource("/PreviewIcon.gif")));     // use image from the classpath        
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

        RecalculateButton.setBackground(new java.awt.Color(255, 255, 240));
        RecalculateButton.setForeground(new java.awt.Color(95, 158, 160));
        RecalculateButton.setIcon(new ImageIcon(getClass().getResource("/CalculateIcon.gif")));     // use image from the classpath        
RecalculateButton.setText("Recalculate");
        RecalculateButton.setToolTipText("Recalculate results to be used in analysis.");
        RecalculateButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        RecalculateButton.setMaximumSize(new java.awt.Dimension(120, 35));
        RecalculateButton.setMinimumSize(new java.awt.Dimension(120, 35));
        RecalculateButton.setName("RecalculateButton");
        RecalculateButton.setPreferredSize(new java.awt.Dimension(120, 35));
        RecalculateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RecalculateButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RecalculateButton);

        PlotButton.setBackground(new java.awt.Color(255, 255, 240));
        PlotButton.setForeground(new java.awt.Color(95, 158, 160));
        PlotButton.setIcon(new ImageIcon(getClass().getResource("/HistogramIcon.gif")));     // use image from the classpath        
PlotButton.setText("Re-Plot");
        PlotButton.setToolTipText("Redraw the chart of the test results.");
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
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));     // use image from the classpath        
CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this form.");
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
     * Runs when this window loses focus, which is when an opened help window would take it; the
     * search runs only until a help frame is found.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt)/*WindowDeactivated event handler.*/
    {
        if( m_helpFrame != null) {
            // our Help Frame is already open, do nothing
            return;
        }
        
        // Search for an opened help frame. If one is found, remember it
        // so this code won't have to run a second time, recolour it,
        // add a Home button to its toolbar and hook up its history views.
        Frame frames[] = this.getFrames();
        // Frame.getFrames returns every frame the application created, not only this window's
        // children.
        for(int f = 0; f < frames.length; f++) {
            if (frames[f] instanceof JFrame) {
                JFrame chk = (JFrame)frames[f];
                
                // A frame whose content pane is empty cannot be the help frame, so it is skipped
                // before getComponent(0).
                if (chk.getContentPane().getComponentCount() == 0) {
                    // no panels
                    continue;
                }
                
                // Only the first component of the content pane is checked; a frame is taken as the
                // help frame only if that component is a JHelp.
                Component comp = chk.getContentPane().getComponent(0);
                if ((comp == null) || !(comp instanceof JHelp)) {
                    continue;
                }
                
                m_helpFrame = (JFrame)chk;
                
                JHelp jhelp = (JHelp)comp;
                jhelp.setBackground(new java.awt.Color(204, 204, 153));
                
                // Each JToolBar directly inside the JHelp is recoloured and gets a separator and
                // the Home button at its end.
                for(int c = 0; c < jhelp.getComponentCount(); c++) {
                    
                    // find Toolbar
                    comp = jhelp.getComponent(c);
                    if ((comp == null) || !(comp instanceof JToolBar)) {
                        continue;
                    }
                    
                    JToolBar buttonBar = (JToolBar)comp;
                    buttonBar.setBackground(new java.awt.Color(204, 204, 153));
                    
                    // Add Home button at END of the help buttons.
                    buttonBar.addSeparator();
                    home.setToolTipText("Home Topic");
                    buttonBar.add(home);
                    ActionListener homeList = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            try {
                                // Jumps to the help set's home topic; any exception, including one
                                // from null help fields, is swallowed.
                                m_hb.setCurrentID(m_hs.getHomeID());
                            } catch(Exception ex) {
                            }
                        }
                    };
                    home.addActionListener(homeList);
                }
                
                // Give each history view its navigator.
                Enumeration<JHelpNavigator> e = jhelp.getHelpNavigators();
                while(e.hasMoreElements()) {
                    JHelpNavigator nav = e.nextElement();
                    NavigatorView view = nav.getNavigatorView();
                    // Only navigator views of this HistoryView type are given their navigator;
                    // other views are left alone.
                    if (view instanceof HistoryView) {
                        ((HistoryView)view).setNavigator(nav);
                    }
                }
            }
        }
    }
    
    /**
     * Captures the visible window as an image and hands it to a JPEGPanel for previewing and
     * printing.
     */
    private void PreviewButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_PreviewButtonActionPerformed
        {//GEN-HEADEREND:event_PreviewButtonActionPerformed
        // The blank image created next is kept only when the screen capture fails; otherwise the
        // capture replaces it.
        BufferedImage bi = null;
        // define the area to be printed
        Rectangle rect = new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight()-SouthPanel.getHeight());
        // get the image from the screen
        bi = new BufferedImage((int)rect.getWidth(), (int)rect.getHeight(), BufferedImage.TYPE_INT_RGB);
        
        try {
            Robot robot = new Robot();
            bi = robot.createScreenCapture(rect);
        } catch (java.awt.AWTException ee) {    // no display attached
            // An AWTException here means screen capture is unavailable; the error text is shown
            // and the blank image is still previewed.
            this.ErrorMessage.setText("" + ee);
        }
        
        // The panel stores the image in this window's m_bi1, which printData later prints through
        // m_panel.
        m_panel = new JPEGPanel(ViewHistogram.this);
        m_panel.setBufferedImage(bi);
        m_panel.add(new ImageCanvas(bi));
        
        // printing runs on its own thread
        new ViewHistogramPreviewThread(this).start();
        
    }//GEN-LAST:event_PreviewButtonActionPerformed

    /**
     * Recomputes the result files for the current test, then reloads them into the chart fields.
     */
    private void RecalculateButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_RecalculateButtonActionPerformed
        {//GEN-HEADEREND:event_RecalculateButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // The instance is not kept; only its constructor is run, with the directory, test name,
        // type and the result file extensions, before the results are reread.
        new CalculateResults( DirName, TestNameField.getText(), testType, ".ans", ".ean", ".irs", ".grs");
        
        // The data is reloaded but nothing is replotted here; the chart changes on the next plot.
        readGroupAnswers();
        dataP = dataX;
        dataQ = dataY;
        if (testType.equals(".elt") && PartyCount > 0) {
            nData = PartyCount;
        } else
            nData = tData;
        
        RecalculateButton.setSelected(false);
        setCursor(defaultCursor);
        
    }//GEN-LAST:event_RecalculateButtonActionPerformed
    
    /**
     * Switches between question view and whole-test view, updating the statistics fields and the
     * data triple before replotting.
     */
    private void DataTypeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_DataTypeCBActionPerformed
     {//GEN-HEADEREND:event_DataTypeCBActionPerformed
        ErrorMessage.setText("");
        // Any entry other than By Question, including By Test and By Election, selects whole-test
        // data.
        if (DataTypeCB.getSelectedItem().equals("By Question")) {
            QuestionField.setVisible(true);
            q_incrementButton.setVisible(true);
            q_decrementButton.setVisible(true);
            // questionNum is zero-based here, so the first question reads index 0 of the
            // statistics arrays.
            MeanField.setText("" + (formatter.format(QuestionMean[questionNum])));
            SDField.setText("" + (formatter.format(QuestionSD[questionNum])));
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = qData[questionNum];
            
            // The plot handler rereads the results file and chooses the data again from
            // QuestionField's visibility, which was just set.
            PlotButtonActionPerformed(evt);
            
        } else {
            
            QuestionField.setVisible(false);
            q_incrementButton.setVisible(false);
            q_decrementButton.setVisible(false);
            MeanField.setText("" + (formatter.format(TestMean)));
            SDField.setText("" + (formatter.format(TestSD)));
            dataP = dataX;
            dataQ = dataY;
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = tData;
            
            PlotButtonActionPerformed(evt);
            
        }
        
    }//GEN-LAST:event_DataTypeCBActionPerformed
    
    /**
     * Lets the user type a one-based question number and replots that question.
     */
    private void QuestionFieldActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_QuestionFieldActionPerformed
     {//GEN-HEADEREND:event_QuestionFieldActionPerformed
        // convert to a question number
        String stringInput = QuestionField.getText();
        NumberFormat parser = NumberFormat.getInstance();
        double num = 0;
        try {
            Number sample = parser.parse(stringInput);
            // intValue truncates, so an entry of 3.7 selects question 3.
            num = sample.intValue();
            // Valid entries run from 1 to itemQuantity; an out-of-range entry restores the field
            // to the current question, shown one-based.
            if (num < 1 || num > itemQuantity) {
                ErrorMessage.setText("Invalid question number.");
                QuestionField.setText("" + (questionNum + 1));
                getToolkit().beep();
                return;   	// abort processing
            }
            // questionNum briefly holds the one-based number; the lookups below subtract one and
            // the last step stores the zero-based value back.
            questionNum = (int)num;
        } catch (java.text.ParseException ex) {
            ErrorMessage.setText("Invalid number.");
            QuestionField.setText("1");
            getToolkit().beep();
            return;   	// abort processing
        }
        // Example: entering 4 sets questionNum to 4, reads index 3 here and leaves questionNum at
        // 3.
        MeanField.setText("" + (formatter.format(QuestionMean[questionNum - 1])));
        SDField.setText("" + (formatter.format(QuestionSD[questionNum - 1])));
        
        dataP = QdataX[questionNum - 1];
        dataQ = QdataY[questionNum - 1];
        nData = qData[questionNum - 1];
        questionNum = questionNum - 1;
        
        PlotButtonActionPerformed(evt);
        
    }//GEN-LAST:event_QuestionFieldActionPerformed
    
    private void ChartTypeCBActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_ChartTypeCBActionPerformed
     {//GEN-HEADEREND:event_ChartTypeCBActionPerformed
        ErrorMessage.setText("");
        PlotButtonActionPerformed(evt);
        
    }//GEN-LAST:event_ChartTypeCBActionPerformed
    
    /**
     * Any keystroke on the form marks it as changed; nothing in the code shown reads this flag.
     */
    final void formKeyTyped(java.awt.event.KeyEvent evt)/*KeyTyped event handler.*/
    {
        changed = true;   		// anything typed on form sets this flag
    }
    
    /**
     * Clears the Wizard flag before closing the window.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
     {//GEN-HEADEREND:event_CancelButtonActionPerformed
        Wizard = false;
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed
    
    /**
     * Rebuilds the chart from the current results file and the selected chart type, then puts it
     * in the scroll pane.
     */
    private void PlotButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_PlotButtonActionPerformed
    {//GEN-HEADEREND:event_PlotButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // Without a test name no results file name can be built, so nothing is read or drawn.
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Please enter test name.");
            return;
        }
        
        // Rereading here makes each plot reflect the file on disk, for example after Recalculate.
        readGroupAnswers();     // get this in case its edited after app is loaded
        // QuestionField visibility is the mode flag: visible means question data at questionNum,
        // hidden means whole-test data.
        if (QuestionField.isVisible()) {
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = qData[questionNum];
        } else {
            dataP = dataX;
            dataQ = dataY;
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = tData;

        }
        
        if (ChartTypeCB.getSelectedItem().toString() == "Line Chart") {
            // The integer argument picks the chart kind passed to JChart2D alongside its title,
            // and "V" or "H" selects orientation.
            chart = new JChart2D(DirName, TestNameField.getText(), 0, nData, dataP, dataQ, "Line Chart", "V", testType);
            chart.setStroke(new BasicStroke(5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
            // set line color
            chart.setLineColor(new Color(0, 128, 128));   // greenish blue
        }
        
        if (ChartTypeCB.getSelectedItem().toString() == "Histogram - Vertical") {
            chart = new JChart2D(DirName, TestNameField.getText(), 1, nData, dataP, dataQ, "Histogram", "V", testType);
            // set bar color
            // define gradient paint (reusable, can used many times)
            GradientPaint gp = new GradientPaint(0, 100, java.awt.Color.white, 0, 300, java.awt.Color.blue, true);
            chart.setGradient(gp);
            chart.setEffectIndex(1); // gradient layer effect
        }
        
        if (ChartTypeCB.getSelectedItem().toString() == "Histogram - Horizontal") {
            chart = new JChart2D(DirName, TestNameField.getText(), 1, nData, dataP, dataQ, "Histogram", "H", testType);
            GradientPaint gp = new GradientPaint(0, 100, java.awt.Color.white, 0, 300, java.awt.Color.red, true);
            chart.setGradient(gp);
            chart.setEffectIndex(1);
        }
        
        if (ChartTypeCB.getSelectedItem().toString() == "Pie Chart") {
            chart = new JChart2D(DirName, TestNameField.getText(), 2, nData, dataP, dataQ, "Pie Chart", "V", testType);
            GradientPaint gp = new GradientPaint(0, 100, java.awt.Color.magenta, 0, 300, java.awt.Color.cyan, true);
            chart.setGradient(gp);
            chart.setEffectIndex(0);
            chart.setDrawShadow(true);
        }
        // The new chart replaces GraphPanel as the scroll pane's view, so the previous chart is
        // dropped.
        GraphPanel = chart;
        GraphSP.setViewportView(GraphPanel);
        setCursor(defaultCursor);
        repaint();
        
    }//GEN-LAST:event_PlotButtonActionPerformed
    
    final void exitForm(java.awt.event.WindowEvent evt)/*Close the window*/
    {
        dispose();
    }
    
    /**
     * Moves to the next question, stopping at the last one.
     */
    private void q_upAction(java.awt.event.ActionEvent evt) {
        // up arrow pressed on questions
        ErrorMessage.setText("");
        // With itemQuantity 10, questionNum can reach 9; pressing up at 9 shows the maximum
        // message and changes nothing.
        if (questionNum < itemQuantity - 1) {
            questionNum++;
            MeanField.setText("" + (formatter.format(QuestionMean[questionNum])));
            SDField.setText("" + (formatter.format(QuestionSD[questionNum])));
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = qData[questionNum];
            
            PlotButtonActionPerformed(evt);
            
            // The field shows questionNum plus one, since questionNum is zero-based.
            QuestionField.setText("" + (questionNum + 1));
        } else {
            ErrorMessage.setText("At maximum question.");
            getToolkit().beep();
        }
        
    } // q_upAction
    
    /**
     * Moves to the previous question, stopping at index 0.
     */
    private void q_downAction(java.awt.event.ActionEvent evt) {
        // down arrow pressed on questions
        ErrorMessage.setText("");
        if (questionNum > 0) {
            
            questionNum--;
            // Unlike the up action, the field is updated before the statistics and the plot.
            QuestionField.setText("" + (questionNum + 1));
            
            MeanField.setText("" + (formatter.format(QuestionMean[questionNum])));
            SDField.setText("" + (formatter.format(QuestionSD[questionNum])));
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            if (testType.equals(".elt") && PartyCount > 0) {
                nData = PartyCount;
            } else
                nData = qData[questionNum];
            
            PlotButtonActionPerformed(evt);
           
        } else {
            ErrorMessage.setText("At first question.");
            getToolkit().beep();
        }
        
    } // q_downAction
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Starts the window for a fixed directory, test name and .exm type.
        new ViewHistogram("C:\\TestKit", "kkke", ".exm").show();  // DEBUG
    }
    
    /**
     * Loads the help set from the classpath and binds the help key on this window's root pane to
     * the View Histograms topic.
     */
    protected void createHelp()

    {
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "View Histograms", m_hs);
        } catch (Exception ee) {
            // Any failure is printed, and the help fields keep their prior values.
            ee.printStackTrace();
        }
    }  // createHelp
    
    
    /**
     * Reads the master password file and returns the allocated count; if the file is missing or
     * unreadable, the current field value, initially 0, is returned.
     */
    public int getTotalAllocated()
    {
        /* Determines the number of Tests Purchased
         * source is version info from master pasword file
         */
       File f = new File(DirName, defaultTestName + ".psw");
        
        // Reads must follow the order in which the password file was written, because
        // ObjectInputStream has no field names to match on.
        if (f.exists() && f.canRead()) {
            try {
                // read the old password information, copy from master password file
                ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(f));
                
                // The stored type overwrites the type passed to the constructor.
                testType = (String)in.readObject();
                TestPassField = (char [])in.readObject();
                testTime = in.readLong();
                practiceTime = in.readLong();
                TestTimePField = (char [])in.readObject();
                PracTimePField = (char [])in.readObject();
                defaultRuns = in.readInt();
                totalInstalled = in.readInt();
                totalAllocated = in.readInt();
                totalQuestions = in.readInt();
                basePsw = in.readBoolean();
                installDir = (String)in.readObject();
                
                in.close();
            } catch (Exception e) {
                // Fields read before a failure keep their new values, while later ones keep their
                // old values.
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
            }
        } 
        
        return totalAllocated;
        
    } // getTotalAllocated
    
    /**
     * Reads the custom type file as a sequence of records and counts the items belonging to exam,
     * survey, election and qualitative types.
     */
    public int getType_2() {
        // Called from constructor
        File file = new File(DirName, defaultTestName + ".cus");
        
        if (file.exists() && file.canRead()) {
            try {
                RandomAccessFile rand = new RandomAccessFile(file, "rw");
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                
                // read type records until no data remains
                while (in.available() > 0) {
                    // Each record is an int sequence, an int quantity, a UTF type name, an int
                    // start number and a UTF description, in that order.
                    typeSequence[typeCount] = in.readInt();
                    typeQuantity[typeCount] = in.readInt();
                    fType[typeCount] = new String(in.readUTF());
                    qNumber[typeCount] = in.readInt();
                    description[typeCount] = in.readUTF();
                    
                    // add exam items only from this typeSequence, fill arrays for each item
                    if (fType[typeCount].equals("Exam") || fType[typeCount].equals("Survey") || fType[typeCount].equals("Election") || fType[typeCount].equals("Qualitative")) {
                        
                        // Grows iType only when the new items would pass its end; its length never
                        // shrinks.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for (int j = 0; j < typeQuantity[typeCount]; j++) {
                            iType[itemQuantity + j] = fType[typeCount];
                            // Example: an Exam record with quantity 5 starting at 1 fills slots 0
                            // to 4 with question numbers 0 to 4; a following Qualitative record
                            // with quantity 3 starting at 6 fills slots 5 to 7 with 5 to 7.
                            iNumber[itemQuantity + j] = qNumber[typeCount] + j - 1;
                        }
                        
                        if (fType[typeCount].equals("Qualitative")) {
                            // Qualitative items are counted both here and in itemQuantity, so
                            // qualQuantity is a subset of the total.
                            qualQuantity += typeQuantity[typeCount];
                            qualExists = true;
                        }
                        
                        // Counts accumulate in fields, so a second call would add to the totals
                        // from the first.
                        itemQuantity += typeQuantity[typeCount];
                        typeCount++;
                        
                    }
                    
                } // while, items for exam added to itemQuantity
                
                in.close();
            } catch (IOException ioe) {
                ErrorMessage.setText("File read failed " + file + " " + ioe);
            }
        }
        
        return itemQuantity;
        
    } // getType_2
    
    /**
     * Loads the individual results file into the run ID, question number, mark and run total
     * arrays.
     */
    public void getIndividual() {
        /**
         * Reads in the individual results file into arrays so [itemnumber][questionnumber]
         */
        File f = new File(DirName, defaultTestName + ".irs");

        if (f.exists() == true && f.canRead()) {
            
            try {
                ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(f));
                ARunID = (int []) in.readObject();
                AquestionNumber = (int [][]) in.readObject();
                AquestionMark = (double [][]) in.readObject();
                RunIDTotal = (double []) in.readObject();
                
                // maxRunID becomes the number of runs stored in the file.
                maxRunID = ARunID.length;
                in.close();
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
            }
            
        }
    } //getIndividual
    
    
    /**
     * Compares element by element and returns false at the first difference or when lengths
     * differ; two empty arrays compare equal.
     */
    private static boolean isPasswordCorrect(char[] input, char[] correctPassword) {
     if (input.length != correctPassword.length) {
      return false;
     }
     for (int i = 0; i < input.length; i++) {
      if (input[i] != correctPassword[i]) {
       return false;
      }
     }
     return true;
    }
    
    /**
     * Loads test and per-question statistics plus the chart arrays, then resets the data triple
     * and the Mean and SD fields for the current view.
     */
    public void readGroupAnswers()
    {
        /**
         * Reads in test results for current .grs file, setup by
         * class CalculateResults
         */
        File f = new File(DirName, TestNameField.getText() + ".grs");

        if (f.exists() && f.canRead()) {
            try {
                ObjectInputStream in = new TestFileObjectInputStream(new FileInputStream(f));

                // Reads must follow the writer's order exactly: eight test-level doubles, eight
                // per-question double arrays, then the chart arrays.
                TestMean = in.readDouble();
                TestMin = in.readDouble();
                TestMax = in.readDouble();
                TestMode = in.readDouble();
                TestMedian = in.readDouble();
                TestSD = in.readDouble();
                Skew = in.readDouble();
                Kurtosis = in.readDouble();
                QuestionMean = (double []) in.readObject();
                QuestionMin = (double []) in.readObject();
                QuestionMax = (double []) in.readObject();
                QuestionMode = (double []) in.readObject();
                QuestionMedian = (double []) in.readObject();
                QuestionSD = (double []) in.readObject();
                QSkew = (double []) in.readObject();
                QKurtosis = (double []) in.readObject();
                dataX = (int []) in.readObject();
                dataY = (int []) in.readObject();
                AnswerCount = (int [][]) in.readObject();
                QdataX = (int [][]) in.readObject();
                QdataY = (int [][]) in.readObject();
                // Example: a dataY of 12 values gives tData 12, and a QdataY[2] of 11 values gives
                // qData[2] 11.
                tData = dataY.length;
                qData = new int[QuestionMean.length];
                for (int i = 0; i < QuestionMean.length; i++)
                    qData[i] = QdataY[i].length;    // count for each question

                if (QuestionField.isVisible()) {
                    dataP = QdataX[questionNum];
                    dataQ = QdataY[questionNum];
                    if (testType.equals(".elt") && PartyCount > 0) {
                        nData = PartyCount;
                    } else
                        nData = qData[questionNum];
                } else {
                    dataP = dataX;
                    dataQ = dataY;
                    if (testType.equals(".elt") && PartyCount > 0) {
                        nData = PartyCount;
                    } else
                        nData = tData;

                }

                // Question view shows the selected question's mean; whole-test view shows the test
                // mean.
                MeanField.setText("" + (formatter.format(QuestionField.isVisible() ? QuestionMean[questionNum] : TestMean)));
                SDField.setText("" + (formatter.format(QuestionField.isVisible() ? QuestionSD[questionNum] : TestSD )));
                in.close();
                
            } catch (Exception e) {
                // On failure the fields read so far keep their new values and the rest keep their
                // old ones.
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
            }
            
        }
    } // readGroupAnswers
    
    
    /**
     * Prints the preview panel; m_panel must have been created by Preview first.
     */
    public void printData()
    {
        try
        {
            /**
             * A Java object for a portable printer session. 
             * Each printer job is responsible for rendering 
             * pages from a 2D graphics context (as a Pageable 
             * or a Printable) onto paper.
             */
            PrinterJob printJob = PrinterJob.getPrinterJob();
            printJob.setPrintable(m_panel);
            // Returns when the user cancels the print dialog, before any cursor change.
            if (!printJob.printDialog()) {
                return;     // ignore the rest of the call
            }

            setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
            // Print the job
            printJob.print();
            setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            // Show a success message
            JOptionPane.showMessageDialog(ViewHistogram.this, 
                    "Printing completed successfully", 
                    "Print Status", JOptionPane.INFORMATION_MESSAGE);
        } catch (PrinterException pe)
        {
            // Print errors are reported on standard error only, with no message in the window.
            pe.printStackTrace();
            System.err.println("Printing error: " + pe.toString());

        } // try

    } // printData
    
    /**
     * Retrieves the information from the biography template
     */
    public void readBiogTemplate() {
        /** only the party count and party labels are kept */
        
        File file = new File(DirName, defaultTestName + ".bio");
        
        //Open the file; if it's already open in another program the raFile open will fail
        if (file.exists() && file.canRead()) {
            
            try {
                
                RandomAccessFile rand = new RandomAccessFile(file, "rw");
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
                
                // DataInputStream has no field markers, so every read up to the party count must
                // match the writer's sequence exactly or PartyCount is read from the wrong bytes.
                boolean usingArea = in.readBoolean();
                boolean makingTest = in.readBoolean();
                boolean timing = in.readBoolean();
                boolean runTest = in.readBoolean();
                boolean exact = in.readBoolean();
                boolean render = in.readBoolean();
                boolean equations = in.readBoolean();
                boolean statistics = in.readBoolean();
                boolean marking = in.readBoolean();
                boolean answerKey = in.readBoolean();
                boolean feedback = in.readBoolean();
                boolean reinforcements = in.readBoolean();
                boolean prompts = in.readBoolean();
                boolean noGuessing = in.readBoolean();
                boolean sequence = in.readBoolean();
                boolean restart = in.readBoolean();
                boolean allowZero = in.readBoolean();
                boolean jumping = in.readBoolean();
                boolean strictVoting = in.readBoolean();
                boolean oneVotePer = in.readBoolean();
                
                int minVotes = in.readInt();
                int maxVotes = in.readInt();
                int itemsPerPage = in.readInt();
                
                boolean splitResults = in.readBoolean();
                
                int pageSize = in.readInt();
                
                // skip the remaining template settings up to the party count
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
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
                in.readUTF();
                in.readUTF();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                in.readBoolean();
                
                // PartyLabels is allocated only for a positive count; with zero parties it keeps
                // its previous value.
                PartyCount = in.readInt();
                if (PartyCount > 0) {
                    PartyLabels = new String [PartyCount];
                    for (int i = 0; i < PartyCount; i++)
                        PartyLabels[i] = in.readUTF();
                }
                
                boolean displayTTC = in.readBoolean();
                
                in.close();
                
            } catch (IOException ioe) {
                
                
                // A read failure is shown in a dialog rather than in ErrorMessage, and PartyCount
                // keeps whatever value it had when the failure occurred.
                javax.swing.JOptionPane.showMessageDialog( new javax.swing.JFrame(),
                    "File read failed: "
                    + file
                    + " "
                    + ioe, "Calculate", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
            
            return;
        } else {
            
            // A missing or unreadable template is reported, and PartyCount stays at its previous
            // value, initially 0.
            javax.swing.JOptionPane.showMessageDialog( new javax.swing.JFrame(),
                "Error accessing "
                + file, "Calculate", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        
    } // readBiogTemplate
    
    /*
     * Creates an instance of your components on the screen for
     * printing or console peeking
     *
     ************************************************************/
    static class JPEGPanel extends JPanel
    implements Printable
    { 
        /**
         * Starts at 1 so the first print call, for page 0, passes the check; that call then sets
         * the real page count.
         */
        public int m_maxNumPage = 1;
        /**
         * The image lives in the owning window's m_bi1, so the panel and the window share one
         * image.
         */
        private final ViewHistogram viewHistogram;


        public JPEGPanel(ViewHistogram aThis)
        {
            viewHistogram = aThis;
        }       
        /**
         * Ignores null; otherwise stores the image and sizes the panel to it so a scroll pane can
         * show it at full size.
         */
        public void setBufferedImage(BufferedImage bi) 
        {
            if (bi == null) return;

            viewHistogram.m_bi1 = bi;
            setPreferredSize(new Dimension(viewHistogram.m_bi1.getWidth(this),
                                              viewHistogram.m_bi1.getHeight(this)));
            revalidate();
            repaint();  
        }     
        
        public void paintComponent(Graphics g) 
        {
            super.paintComponent(g);
            Dimension d = getSize();

            // Clears the whole panel before drawing the image at the origin, so any area outside
            // the image shows the background.
            g.setColor(getBackground());
            g.fillRect(0, 0, d.width, d.height);

            if (viewHistogram.m_bi1 != null) 
            {
                g.drawImage(viewHistogram.m_bi1, 0, 0, this);
            }
        }    
             
        public BufferedImage getBufferedImage()
        {
            return viewHistogram.m_bi1;
        }
      
        /**
         * Prints the image as a grid of page-sized tiles, one tile per page index, row by row.
         */
        public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException 
        {
            // The check uses the page count from the previous call, which is why m_maxNumPage
            // starts at 1.
            if (pageIndex >= m_maxNumPage || viewHistogram.m_bi1 == null) {
                return Printable.NO_SUCH_PAGE;
            }
            g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
            int wPage = (int)pf.getImageableWidth();
            int hPage = (int)pf.getImageableHeight();
            int wImage = viewHistogram.m_bi1.getWidth(this);
            int hImage = viewHistogram.m_bi1.getHeight(this);
            
            if (wImage == 0 || hImage == 0)
              return Printable.NO_SUCH_PAGE;
            
            // Example: a 900 by 590 image on a 468 by 648 imageable area gives 2 columns and 1
            // row, so 2 pages.
            int numwPage = Math.max((int)Math.ceil(wImage/(double)wPage),1);
            int numhPage = Math.max((int)Math.ceil(hImage/(double)hPage),1);
            m_maxNumPage = numwPage*numhPage;
            // For page 1 in that example, ix is 1 and iy is 0, so the tile starts at x 468 and is
            // 432 pixels wide, the remainder of the image.
            int ix = pageIndex % numwPage;
            int iy = pageIndex / numwPage;
            int xPage = ix * wPage;
            int yPage = iy * hPage;
            int wDraw = Math.min(wPage, wImage - xPage);
            int hDraw = Math.min(hPage, hImage - yPage);
            // Copies the source rectangle of the tile to the page's top-left corner at the same
            // size, without scaling.
            g.drawImage(viewHistogram.m_bi1, 0, 0, wDraw, hDraw, xPage, yPage, xPage+wDraw, yPage+hDraw, this);
            System.gc();
            return Printable.PAGE_EXISTS;
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane StatsSP;
    private javax.swing.JLabel TestNameLabel;
    /**
     * Package-private, unlike the other form fields, and used by every handler for status and
     * error text.
     */
    javax.swing.JTextArea ErrorMessage;
    private javax.swing.JLabel StatisticsLabel;
    private javax.swing.JComboBox ChartTypeCB;
    private javax.swing.JLabel MeanLabel;
    private javax.swing.JSplitPane CentreSplitPane;
    private javax.swing.JTextField MeanField;
    private javax.swing.JPanel NorthPanel;
    /**
     * Its visibility selects question view in readGroupAnswers and the plot handler.
     */
    private javax.swing.JTextField QuestionField;
    private javax.swing.JButton RecalculateButton;
    private javax.swing.JButton PreviewButton;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JButton PlotButton;
    private javax.swing.JLabel SDLabel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JButton CancelButton;
    private javax.swing.JComboBox DataTypeCB;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JScrollPane GraphSP;
    private javax.swing.JTextField SDField;
    /**
     * Replaced by each chart built in the plot handler.
     */
    private javax.swing.JPanel GraphPanel;
    private javax.swing.JPanel StatsPanel;
    // End of variables declaration//GEN-END:variables
    
    
    
}
