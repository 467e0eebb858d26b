/*
 * Shows the norms of one test. It reads the group statistics and score distributions from the
 * test's .grs file and each run's marks from its .irs file, fills the statistic fields, and draws
 * a Gaussian or cumulative-frequency chart with JChart2D. The fields dataP, dataQ and nData hold
 * whichever series is on show, either the whole test or one question. The handlers that move
 * between questions or runs set them, and getCumPercent and NormButtonActionPerformed read them.
 * The nested classes tile a captured window image or a box view onto printed pages, and the help
 * code adds a home button to the JavaHelp window.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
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
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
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
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Most of the state is spread over fields declared later in the body. The arrays the handlers
 * index are filled by readAnswers and getIndividual, and they stay null when the .grs or .irs file
 * is missing or cannot be read.
 */
public class ViewNorms extends javax.swing.JFrame {

// Define variables used by all methods.

    int noQuestions;
    int qLength;
    /**
     * Directory that holds every file of the test. Each reader below joins it with the test name
     * and an extension such as .psw, .cus, .grs or .irs.
     */
    String DirName;
    private File currentDir;
    private FilenameFilter filter;
    // for a tally of the files in the selected directory
    private String[] files;
    // for carrying out action of question dialog
    public int proceedAnswer;
    // for wizard
    public boolean Wizard = false;
    public String testType;
    public String defaultTestName;

    /**
     * Set to true by formKeyTyped whenever a typed key reaches the frame's key handling.
     */
    boolean changed = false;

    public boolean passwordEntered = false;

    /**
     * Listeners registered for answer events.
     */
    protected Vector listeners = new Vector();

    /**
     * Listeners are kept in registration order. A listener added twice is stored twice and is
     * called twice for each event.
     */
    public void addAnswerListener(AnswerListener ol) {
        listeners.addElement(ol);
    }

    /**
     * Fires an answer event to the registered listeners.
     */
    public void fireEvent(AnswerEvent oe) {
        Vector targets;
        // Dispatch walks a copy of the vector, so a listener that registers another one during its
        // callback does not change the current pass.
        targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);
            // For ID 0, each listener gets five callbacks in the order written. For ID 2 it gets
            // cancel and then differentWizard. Any other ID matches no case, and no listener is
            // called.
            switch (oe.getID()) {
                case 0:
                    target.yes(oe);
                    target.differentTest(oe);
                    target.differentWizard(oe);
                    target.differentType(oe);
                    target.passwordEntered(oe);
                    break;
                case 2:
                    target.cancel(oe);
                    target.differentWizard(oe);
                    break;
            }
        }
    }
    /**
     * Number of runs allocated to the test, read from the .psw file by getTotalAllocated. The
     * constructor multiplies it by itemQuantity or qualQuantity to size the answer arrays.
     */
    int totalAllocated = 0;
    int noRuns = 0;
    /**
     * Rebuilt on every redraw in NormButtonActionPerformed and then set as the graph scroll pane's
     * view.
     */
    JChart2D chart;
    boolean atRoot = false;

    /**
     * Creates new form ViewNorms
     */
    public ViewNorms(String rDirName, String rTestName, String rType) {

    
    // The window icon, the widgets and the help set are set up before the test-name check, so they
    // exist even when the constructor returns early below.
    this.setIconImage(new ImageIcon(getClass().getResource("/NormsIcon.gif")).getImage());    
        
        // Creates every widget field. The readers called later write their results into these
        // fields, so this call must come first.
        initComponents();

        createHelp();

        File fa = new File(rDirName);
        DirName = rDirName;
        
        TestNameField.setText(rTestName);
        testType = rType;
        // DirName and defaultTestName must be set before getTotalAllocated and getType_2, which
        // build the .psw and .cus paths from them. The .grs and .irs readers use TestNameField
        // instead, which holds the same name.
        defaultTestName = rTestName;

// Test that the file name has data in it.

        if (TestNameField.getText().length() == 0) {
            // With an empty name the constructor stops here. The answer arrays stay null, neither
            // combo gets any items, the arrow buttons are never placed, and the file filter is
            // never created.
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
            return;
        }
       
        // Order matters. getTotalAllocated supplies the run count, and getType_2 supplies both
        // itemQuantity and qualQuantity before any array below is sized.
        totalAllocated = getTotalAllocated();
        itemQuantity = getType_2();
               
        // Each item array gets one slot per allocated run per item. For example, 30 allocated runs
        // and 20 items give 600 slots. The Q arrays use qualQuantity, the qualitative share of
        // those items, in place of itemQuantity.
        RunID = new int[totalAllocated * itemQuantity];
        questionNumber = new int[totalAllocated * itemQuantity];
        itemNumber = new int[totalAllocated * itemQuantity];
        questionAnswer = new int[totalAllocated * itemQuantity];
        questionType = new String[totalAllocated * itemQuantity];
        QRunID = new int[totalAllocated * qualQuantity];
        QquestionNumber = new int[totalAllocated * qualQuantity];
        qitNumber = new int[totalAllocated * qualQuantity];
        QquestionType = new String[totalAllocated * qualQuantity];
        qualAnswer = new String[totalAllocated * qualQuantity];
        qualComment = new String[totalAllocated * qualQuantity];
        qualMark = new double[totalAllocated * qualQuantity];
            
        // readAnswers loads the group statistics and distributions from the .grs file and fills
        // the test fields. getIndividual loads each run's marks and totals from the .irs file and
        // sets maxRunID.
        readAnswers();
        getIndividual();
        
        // Starts with the whole-test series. This must happen before the combos get items, because
        // the first item added to each combo runs its handler, which draws from these fields.
        dataP = dataX;
        dataQ = dataY;
        nData = tData;
        
        // Adding the first item to an empty combo selects it and fires its action listener. This
        // line therefore already draws the first Gaussian chart from the series set above.
        GraphTypeCombo.addItem("Gaussian Distribution");
        GraphTypeCombo.addItem("Cumulative Frequency");
        
        // The first item fires the data-type handler's By Test branch. That branch hides the
        // question field and its arrows, refills the test statistic fields and redraws the chart.
        DataTypeCombo.addItem("By Test");
        DataTypeCombo.addItem("By Question");
        
        // pack lays out the frame, so QuestionField and RunIDField report their real positions and
        // widths. The arrow buttons below are placed against those bounds.
        pack();
        
  // Knock in the arrow buttons beside the question and Run ID fields.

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
        
        BasicArrowButton r_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
        r_incrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                r_upAction(evt);
            }
        });

        BasicArrowButton r_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
        r_decrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                r_downAction(evt);
            }
        });
 
        // Each arrow pair sits at the right edge of its field. The up arrow starts 3 pixels above
        // the field's top and the down arrow 12 pixels below it. The -1 sizes give each button its
        // preferred size.
        NorthPanel.add(q_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints
        (QuestionField.getX()+QuestionField.getWidth(), QuestionField.getY()-3, -1,-1));
        NorthPanel.add(q_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints
        (QuestionField.getX()+QuestionField.getWidth(), QuestionField.getY()+12, -1,-1));
        IndivPanel.add(r_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints
        (RunIDField.getX()+RunIDField.getWidth(), RunIDField.getY()-3, -1,-1));
        IndivPanel.add(r_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints
        (RunIDField.getX()+RunIDField.getWidth(), RunIDField.getY()+12, -1,-1));
        
        // Numbers shown after this point are limited to five integer digits, so 123456 would
        // appear as 23,456 in a grouping locale. The first fills during construction ran before
        // this call and used the default limits.
        formatter.setMaximumIntegerDigits(5);
        
        
        
// Filter accepting password files and directories.

        String myExt = ".psw";
        // Accepts a name that ends in .psw, or any name that is a directory inside dir.
        filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.endsWith(myExt)) {
                    return true;
                } else {
                    return new File(dir, name).isDirectory();
                }
            }
        };
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds four border panels and a split pane, with the statistics on the left and the
        // graph on the right, plus the button row at the bottom. Each control's listener forwards
        // to the matching handler further down.
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        GraphTypeCombo = new javax.swing.JComboBox();
        DataTypeCombo = new javax.swing.JComboBox();
        QuestionField = new javax.swing.JTextField();
        WestPanel = new javax.swing.JPanel();
        CentreSplitPane = new javax.swing.JSplitPane();
        StatisticSP = new javax.swing.JScrollPane();
        StatisticPanel = new javax.swing.JPanel();
        IndivPanel = new javax.swing.JPanel();
        RunIDLabel = new javax.swing.JLabel();
        RunIDField = new javax.swing.JTextField();
        PencentileRankLabel = new javax.swing.JLabel();
        PercentileRankField = new javax.swing.JTextField();
        ScoreLabel = new javax.swing.JLabel();
        ScoreField = new javax.swing.JTextField();
        TestPanel = new javax.swing.JPanel();
        MaxLabel = new javax.swing.JLabel();
        MaxField = new javax.swing.JTextField();
        MinField = new javax.swing.JTextField();
        MeanField = new javax.swing.JTextField();
        MedianField = new javax.swing.JTextField();
        ModeField = new javax.swing.JTextField();
        ModeField2 = new javax.swing.JTextField();
        SDField = new javax.swing.JTextField();
        MinLabel = new javax.swing.JLabel();
        MeanLabel = new javax.swing.JLabel();
        MedianLabel = new javax.swing.JLabel();
        ModeLabel = new javax.swing.JLabel();
        SDLabel = new javax.swing.JLabel();
        SkewLabel = new javax.swing.JLabel();
        SkewField = new javax.swing.JTextField();
        KurtosisLabel = new javax.swing.JLabel();
        KurtosisField = new javax.swing.JTextField();
        ObsLabel = new javax.swing.JLabel();
        ObsField = new javax.swing.JTextField();
        BiModalCB = new javax.swing.JCheckBox();
        GraphSP = new javax.swing.JScrollPane();
        GraphPanel = new javax.swing.JPanel();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        PreviewButton = new javax.swing.JButton();
        RecalculateButton = new javax.swing.JButton();
        NormButton = new javax.swing.JButton();
        DetailButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        // The key listener and the window listener are helper classes that are given this frame.
        setTitle("View Norms");
        setName("ViewNorms");
        addKeyListener(new ViewNormsKeyListener(this));
        addWindowListener(new ViewNormsWindowListener(this));

        // NorthPanel, StatisticPanel, IndivPanel and TestPanel use AbsoluteLayout, so every child
        // is placed by pixel coordinates.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(820, 75));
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
        // Not editable, so the test name shown is always the one passed to the constructor.
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Select Image File to Convert.");
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setMaximumSize(new java.awt.Dimension(2147483647, 25));
        TestNameField.setMinimumSize(new java.awt.Dimension(200, 25));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        GraphTypeCombo.setBackground(new java.awt.Color(255, 255, 240));
        GraphTypeCombo.setFont(new java.awt.Font("Dialog", 1, 11));
        GraphTypeCombo.setForeground(new java.awt.Color(95, 158, 160));
        GraphTypeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GraphTypeComboActionPerformed(evt);
            }
        });

        NorthPanel.add(GraphTypeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, -1, -1));

        DataTypeCombo.setBackground(new java.awt.Color(255, 255, 240));
        DataTypeCombo.setFont(new java.awt.Font("Dialog", 1, 11));
        DataTypeCombo.setForeground(new java.awt.Color(95, 158, 160));
        DataTypeCombo.setName("DataTypeCombo");
        DataTypeCombo.setPreferredSize(new java.awt.Dimension(100, 25));
        DataTypeCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DataTypeComboActionPerformed(evt);
            }
        });

        NorthPanel.add(DataTypeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 20, -1, -1));

        // Starts at 1, which matches questionNum 0, the first entry of every per-question array.
        QuestionField.setText("1");
        QuestionField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        QuestionField.setName("QuestionField");
        QuestionField.setPreferredSize(new java.awt.Dimension(50, 25));
        QuestionField.setSelectionColor(new java.awt.Color(204, 204, 153));
        QuestionField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QuestionFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(QuestionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(800, 20, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentreSplitPane.setName("CentreSplitPane");
        StatisticSP.setMinimumSize(new java.awt.Dimension(300, 500));
        StatisticSP.setName("StatisticSP");
        StatisticSP.setPreferredSize(new java.awt.Dimension(300, 500));
        StatisticPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        StatisticPanel.setBackground(new java.awt.Color(228, 214, 188));
        StatisticPanel.setMinimumSize(new java.awt.Dimension(300, 500));
        StatisticPanel.setName("StatisticPanel");
        StatisticPanel.setPreferredSize(new java.awt.Dimension(300, 500));
        IndivPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        IndivPanel.setBackground(new java.awt.Color(255, 255, 204));
        IndivPanel.setBorder(new javax.swing.border.TitledBorder(null, "Individual Results", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11)));
        RunIDLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        RunIDLabel.setForeground(new java.awt.Color(153, 0, 51));
        RunIDLabel.setText("Run ID");
        RunIDLabel.setName("RunIDLabel");
        IndivPanel.add(RunIDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));

        RunIDField.setBackground(new java.awt.Color(255, 255, 240));
        // Not editable. Its value is changed by the Run ID arrow buttons placed beside it by the
        // constructor.
        RunIDField.setEditable(false);
        RunIDField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        RunIDField.setName("RunIDField");
        RunIDField.setPreferredSize(new java.awt.Dimension(110, 20));
        RunIDField.setSelectionColor(new java.awt.Color(204, 204, 153));
        RunIDField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RunIDFieldActionPerformed(evt);
            }
        });

        IndivPanel.add(RunIDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, -1, -1));

        PencentileRankLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        PencentileRankLabel.setForeground(new java.awt.Color(153, 0, 51));
        PencentileRankLabel.setText("Percentile Rank");
        IndivPanel.add(PencentileRankLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

        PercentileRankField.setBackground(new java.awt.Color(255, 255, 240));
        PercentileRankField.setEditable(false);
        PercentileRankField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        PercentileRankField.setName("PercentileRankField");
        PercentileRankField.setPreferredSize(new java.awt.Dimension(110, 20));
        PercentileRankField.setSelectionColor(new java.awt.Color(204, 204, 153));
        IndivPanel.add(PercentileRankField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 60, -1, 20));

        ScoreLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        ScoreLabel.setForeground(new java.awt.Color(153, 0, 51));
        ScoreLabel.setText("Score");
        ScoreLabel.setName("RunIDLabel");
        IndivPanel.add(ScoreLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 90, -1, -1));

        ScoreField.setBackground(new java.awt.Color(255, 255, 240));
        ScoreField.setEditable(false);
        ScoreField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ScoreField.setName("RunIDField");
        ScoreField.setPreferredSize(new java.awt.Dimension(110, 20));
        ScoreField.setSelectionColor(new java.awt.Color(204, 204, 153));
        IndivPanel.add(ScoreField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 90, -1, -1));

        // The two result panels get fixed 260-pixel widths here, unlike their children, which use
        // preferred sizes.
        StatisticPanel.add(IndivPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 30, 260, 140));

        TestPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        TestPanel.setBackground(new java.awt.Color(204, 204, 255));
        TestPanel.setBorder(new javax.swing.border.TitledBorder(null, "Test Results", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11)));
        TestPanel.setPreferredSize(new java.awt.Dimension(230, 360));
        MaxLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MaxLabel.setForeground(new java.awt.Color(153, 0, 0));
        MaxLabel.setText("Maximum");
        MaxLabel.setLabelFor(MeanField);
        MaxLabel.setName("MeanLabel");
        TestPanel.add(MaxLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 230, -1, -1));

        MaxField.setBackground(new java.awt.Color(255, 255, 240));
        MaxField.setEditable(false);
        MaxField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MaxField.setName("MeanField");
        MaxField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(MaxField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 230, -1, -1));

        MinField.setBackground(new java.awt.Color(255, 255, 240));
        MinField.setEditable(false);
        MinField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MinField.setName("MeanField");
        MinField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(MinField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 190, -1, -1));

        MeanField.setBackground(new java.awt.Color(255, 255, 240));
        MeanField.setEditable(false);
        MeanField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MeanField.setName("MeanField");
        MeanField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(MeanField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 150, -1, -1));

        MedianField.setBackground(new java.awt.Color(255, 255, 240));
        MedianField.setEditable(false);
        MedianField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MedianField.setName("MedianField");
        MedianField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(MedianField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 110, -1, -1));

        ModeField.setBackground(new java.awt.Color(255, 255, 240));
        ModeField.setEditable(false);
        ModeField.setToolTipText("Value");
        ModeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ModeField.setName("ModeField");
        ModeField.setPreferredSize(new java.awt.Dimension(50, 20));
        TestPanel.add(ModeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 70, -1, -1));

        ModeField2.setBackground(new java.awt.Color(255, 255, 240));
        ModeField2.setEditable(false);
        // ModeField shows the value at which the mode occurs and ModeField2 shows the mode's
        // frequency, as their tooltips say.
        ModeField2.setToolTipText("Frequency");
        ModeField2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ModeField2.setName("ModeField");
        ModeField2.setPreferredSize(new java.awt.Dimension(50, 20));
        TestPanel.add(ModeField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 70, -1, -1));

        SDField.setBackground(new java.awt.Color(255, 255, 240));
        SDField.setEditable(false);
        SDField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SDField.setName("SDField");
        SDField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(SDField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, -1, -1));

        MinLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MinLabel.setForeground(new java.awt.Color(153, 0, 0));
        MinLabel.setText("Minimum");
        MinLabel.setLabelFor(MeanField);
        MinLabel.setName("MeanLabel");
        TestPanel.add(MinLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 190, -1, -1));

        MeanLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MeanLabel.setForeground(new java.awt.Color(153, 0, 0));
        MeanLabel.setText("Mean");
        MeanLabel.setLabelFor(MeanField);
        MeanLabel.setName("MeanLabel");
        TestPanel.add(MeanLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 150, -1, -1));

        MedianLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        MedianLabel.setForeground(new java.awt.Color(153, 0, 0));
        MedianLabel.setText("Median");
        MedianLabel.setLabelFor(MedianField);
        MedianLabel.setName("MedianLabel");
        TestPanel.add(MedianLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 110, -1, -1));

        ModeLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        ModeLabel.setForeground(new java.awt.Color(153, 0, 0));
        ModeLabel.setText("Mode");
        ModeLabel.setLabelFor(ModeField);
        ModeLabel.setName("ModeLabel");
        TestPanel.add(ModeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 70, -1, -1));

        SDLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        SDLabel.setForeground(new java.awt.Color(153, 0, 51));
        SDLabel.setText("Standard Deviation");
        SDLabel.setName("SDLabel");
        TestPanel.add(SDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        SkewLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        SkewLabel.setForeground(new java.awt.Color(153, 0, 0));
        SkewLabel.setText("Skew");
        SkewLabel.setLabelFor(SkewField);
        SkewLabel.setName("MeanLabel");
        TestPanel.add(SkewLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 270, -1, -1));

        SkewField.setBackground(new java.awt.Color(255, 255, 240));
        SkewField.setEditable(false);
        SkewField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SkewField.setName("MeanField");
        SkewField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(SkewField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 270, -1, -1));

        KurtosisLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        KurtosisLabel.setForeground(new java.awt.Color(153, 0, 0));
        KurtosisLabel.setText("Kurtosis");
        KurtosisLabel.setLabelFor(SkewField);
        KurtosisLabel.setName("MeanLabel");
        TestPanel.add(KurtosisLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 310, -1, -1));

        KurtosisField.setBackground(new java.awt.Color(255, 255, 240));
        KurtosisField.setEditable(false);
        KurtosisField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        KurtosisField.setName("MeanField");
        KurtosisField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(KurtosisField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 310, -1, -1));

        ObsLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        ObsLabel.setForeground(new java.awt.Color(153, 0, 0));
        ObsLabel.setText("Observations");
        ObsLabel.setLabelFor(SkewField);
        ObsLabel.setName("MeanLabel");
        TestPanel.add(ObsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 350, -1, -1));

        ObsField.setBackground(new java.awt.Color(255, 255, 240));
        ObsField.setEditable(false);
        // Starts at 0. getIndividual replaces it with the number of runs found in the .irs file.
        ObsField.setText("0");
        ObsField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ObsField.setName("MeanField");
        ObsField.setPreferredSize(new java.awt.Dimension(110, 20));
        TestPanel.add(ObsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 350, -1, -1));

        // Ticked by the mode loops when two or more distribution points share the mode frequency.
        BiModalCB.setBackground(new java.awt.Color(204, 204, 255));
        BiModalCB.setToolTipText("A tick in this box indicates the distribution is bimodal or multimodal.");
        TestPanel.add(BiModalCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 70, -1, -1));

        StatisticPanel.add(TestPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 190, 260, 380));

        StatisticSP.setViewportView(StatisticPanel);

        CentreSplitPane.setLeftComponent(StatisticSP);

        GraphSP.setFont(new java.awt.Font("Dialog", 1, 11));
        GraphSP.setMinimumSize(new java.awt.Dimension(300, 500));
        GraphSP.setName("GraphSP");
        GraphSP.setPreferredSize(new java.awt.Dimension(300, 500));
        GraphPanel.setBackground(new java.awt.Color(255, 255, 240));
        GraphPanel.setName("GraphPanel");
        // Placeholder only. NormButtonActionPerformed replaces it with each new chart.
        GraphPanel.setPreferredSize(new java.awt.Dimension(300, 500));
        GraphSP.setViewportView(GraphPanel);

        CentreSplitPane.setRightComponent(GraphSP);

        getContentPane().add(CentreSplitPane, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        // A two-row text area used as the status line, where handlers post errors and notices.
        ErrorMessage.setRows(2);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(350, 40));
        SouthPanel.add(ErrorMessage);

        PreviewButton.setBackground(new java.awt.Color(255, 255, 240));
        PreviewButton.setForeground(new java.awt.Color(95, 158, 160));
        PreviewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PreviewIcon.gif")));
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
        RecalculateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/CalculateIcon.gif")));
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

        NormButton.setBackground(new java.awt.Color(255, 255, 240));
        NormButton.setForeground(new java.awt.Color(95, 158, 160));
        NormButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NormsIcon.gif")));
        NormButton.setText("Re-Plot");
        NormButton.setToolTipText("Draw a bar chart of the test results.");
        NormButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        NormButton.setMaximumSize(new java.awt.Dimension(100, 35));
        NormButton.setMinimumSize(new java.awt.Dimension(100, 35));
        NormButton.setName("PlotButton");
        NormButton.setPreferredSize(new java.awt.Dimension(100, 35));
        NormButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NormButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(NormButton);

        DetailButton.setBackground(new java.awt.Color(255, 255, 240));
        DetailButton.setForeground(new java.awt.Color(95, 158, 160));
        DetailButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/BiogIcon.gif")));
        DetailButton.setText("Detail");
        DetailButton.setToolTipText("Show further details of this Run ID.");
        DetailButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        DetailButton.setMaximumSize(new java.awt.Dimension(100, 35));
        DetailButton.setMinimumSize(new java.awt.Dimension(100, 35));
        DetailButton.setName("PlotButton");
        DetailButton.setPreferredSize(new java.awt.Dimension(100, 35));
        DetailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DetailButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(DetailButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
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
     * Each deactivation searches the application's frames for one whose content pane starts with a
     * JHelp component, and then restyles it. The frame found is cached in m_helpFrame, so the work
     * is done at most once.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {

    // If the help frame has already been found, there is nothing to do.
        if (m_helpFrame != null) {
            return;
        }

        // Try to find help frame
        Frame allFrames[] = getFrames();
        // getFrames lists every frame this application has created, including the help window once
        // it exists.
        int componentsCount = allFrames.length;
        JFrame currentJFrame = null;

        for (int i = 0; i <
                componentsCount; i++) {
            // Try to cast each frame to JFrame
            if (allFrames[i] instanceof JFrame) {
                currentJFrame = (JFrame) allFrames[ i];
            } else {
                continue;
            }

            // If frame doesn't contain any component continue;
            if (currentJFrame.getContentPane().getComponentCount() == 0) {
                continue;
            }

            // Get first component
            Component cmp = currentJFrame.getContentPane().getComponent(0);


            // and if it's JHelp component
            // then found
            if (cmp != null &&
                    (cmp instanceof JHelp)) {
                // Cached so that later deactivations return at the first check.
                m_helpFrame = currentJFrame;

                // Change background color
                JHelp acurrentJHelp = (JHelp) cmp;
                acurrentJHelp.setBackground(new Color(204, 204, 153));

                // Change toolbar background color and add a 'home' button

                // enumerate toolbar components
                for (int j = 0;
                        j < acurrentJHelp.getComponentCount(); ++j) {
                    cmp = acurrentJHelp.getComponent(j);

                    if (cmp != null &&
                            (cmp instanceof JToolBar)) {
                        JToolBar aJToolBar = (JToolBar) cmp;
                        aJToolBar.setBackground(new Color(204, 204, 153));
                        //Create home JButton
                        aJToolBar.addSeparator();
                        home.setToolTipText("Home Topic");
                        // The one shared home button is added to each toolbar child of the JHelp,
                        // after a separator.
                        aJToolBar.add(home);
                        ActionListener homeAction = new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                try {
                                    // Goes to the help set's home topic. Any exception, such as
                                    // m_hb or m_hs being null because createHelp failed, is
                                    // ignored.
                                    m_hb.setCurrentID(m_hs.getHomeID());
                                } catch (Exception e) {}
                            }
                        }
                        ;
                        home.addActionListener(homeAction);
                    }
                }

                // enumerate navigator views
                // to find a history view
                Enumeration aEnum = acurrentJHelp.getHelpNavigators();

                while (aEnum.hasMoreElements()) {
                    JHelpNavigator aJHelpNavigator = (JHelpNavigator) aEnum.nextElement();
                    NavigatorView aNavigatorView = aJHelpNavigator.getNavigatorView();

                    // Each history view is given the navigator that hosts it.
                    if (aNavigatorView instanceof HistoryView) {
                        HistoryView aHistoryView = (HistoryView) aNavigatorView;
                        aHistoryView.setNavigator(aJHelpNavigator);
                    }
                }
            }
        }
    }//GEN-LAST:event_formWindowDeactivated

    private void PreviewButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PreviewButtonActionPerformed

// Capture an image of the window above the button panel and send it to the print preview display.

        Rectangle rect = new Rectangle(getX(), getY(), getWidth(), getHeight() - SouthPanel.getHeight());
        // The capture area is the frame's screen rectangle minus the height of the bottom button
        // panel. This blank image of the same size stays in use if Robot fails, so the preview
        // still has an image.
        m_bi1 = new BufferedImage(
                (int) rect.getWidth(), (int) rect.getHeight(),
                BufferedImage.TYPE_INT_RGB);

        try {
            m_bi1 = new Robot().createScreenCapture(rect);
        } catch (AWTException e) {
            // On failure the exception text goes to the status line and the blank image is kept.
            ErrorMessage.setText(e + "");
        }

        // The panel stores the image into this frame's m_bi1, so the frame and the panel share one
        // image.
        m_panel = new JPEGPanel(ViewNorms.this);
        prnJob = PrinterJob.getPrinterJob();
        // pageDialog returns the format the user chose. If the dialog is cancelled, it returns the
        // default page it was given.
        pf = prnJob.pageDialog(prnJob.defaultPage());
        m_panel.setBufferedImage(m_bi1);
        m_panel.add(new ImageCanvas(m_bi1));

        // The preview is built later on the event thread, with a wait cursor shown while it is
        // created.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if(m_panel.getBufferedImage() != null) {
                    new PrintPreview(
                        m_panel, defaultTestName+" Norms Preview", pf);
                } else {
                    ErrorMessage.setText("No image to print.");
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });

    }//GEN-LAST:event_PreviewButtonActionPerformed

    private void RecalculateButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_RecalculateButtonActionPerformed

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // CalculateResults is given the directory, the test name, the type and four file
        // extensions. After it returns, the .grs and .irs data are read again.
        new CalculateResults(DirName, TestNameField.getText(), testType, ".ans", ".ean", ".irs", ".grs");
        RecalculateButton.setSelected(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        readAnswers();
        getIndividual();

        // The shown series goes back to the whole-test data. The chart is redrawn only when a
        // control next calls NormButtonActionPerformed.
        dataP = dataX;
        dataQ = dataY;
        nData = tData;
        RecalculateButton.setSelected(false);

    }//GEN-LAST:event_RecalculateButtonActionPerformed

    private void DetailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DetailButtonActionPerformed

        // RunIDField shows a 1-based number, so 1 is subtracted before BiogSelect gets it. For
        // example, run 3 becomes index 2.
        if (RunIDField.getText().length() > 0) {
            // Show the details of the selected Run ID.
            new BiogSelect(DirName, TestNameField.getText(), Integer.parseInt(RunIDField.getText()) - 1).show();
        } else {
            ErrorMessage.setText("Please select Run ID.");
            getToolkit().beep();
        }
    }//GEN-LAST:event_DetailButtonActionPerformed

    private void DataTypeComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DataTypeComboActionPerformed

        ErrorMessage.setText("");
        // By Question shows the question selector and loads the series and statistics of question
        // questionNum, which is a 0-based index. Any other choice hides the selector and loads the
        // whole-test values.
        if (DataTypeCombo.getSelectedItem().equals("By Question")) {
            QuestionField.setVisible(true);
            q_incrementButton.setVisible(true);
            q_decrementButton.setVisible(true);
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            nData = qData[questionNum];
                        
            // Counts the points whose frequency equals the mode frequency. ModeField ends with the
            // value of the last such point, and the box is ticked once a second one is seen. For
            // example, frequencies 3, 5, 5 at values 60, 70, 80 with a mode of 5 leave 80 shown
            // and the box ticked.
            int k = 0;

            for (int j = 0; j < nData; j++) {
                if(QdataY[questionNum][j] == QuestionMode[questionNum]) {
                k = k + 1;
                ModeField.setText(""+QdataX[questionNum][j]);
                if (k > 1) {
                    BiModalCB.setSelected(true);
                } else {
                    BiModalCB.setSelected(false);
                }
            }
            }
            
            ModeField2.setText(""+formatter.format(QuestionMode[questionNum]));
            MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
            MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
            SDField.setText(""+formatter.format(QuestionSD[questionNum]));
            MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
            MinField.setText(""+formatter.format(QuestionMin[questionNum]));
            SkewField.setText(""+formatter.format(QSkew[questionNum]));
            KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));
            // The individual fields are cleared because the score shown belonged to the old
            // series. An empty RunIDField also makes the question arrows skip their score refresh,
            // and makes the next Run ID up arrow start again at run 1.
            RunIDField.setText("");
            ScoreField.setText("");
            PercentileRankField.setText("");
            
            NormButtonActionPerformed(evt);
        } else {
            QuestionField.setVisible(false);
            q_incrementButton.setVisible(false);
            q_decrementButton.setVisible(false);

            dataP = dataX;
            dataQ = dataY;
            nData = tData;
            
            // Same tie count against the whole-test distribution. TestMode holds a frequency,
            // which is why it is compared with dataY rather than dataX.
            int k = 0;
            
            for (int j=0;j<nData ;j++ ) {
                if (dataY[j] == TestMode) {
                    k = k + 1;
                    ModeField.setText(""+dataX[j]);
                    if (k > 1) {
                        BiModalCB.setSelected(true);
                    } else {
                        BiModalCB.setSelected(false);
                    }
                }
            }
            
            ModeField2.setText(""+formatter.format(TestMode));
            MeanField.setText(""+formatter.format(TestMean));
            MedianField.setText(""+formatter.format(TestMedian));
            SDField.setText(""+formatter.format(TestSD));
            MaxField.setText(""+formatter.format(TestMax));
            MinField.setText(""+formatter.format(TestMin));
            SkewField.setText(""+formatter.format(Skew));
            KurtosisField.setText(""+formatter.format(Kurtosis));
            RunIDField.setText("");
            ScoreField.setText("");
            PercentileRankField.setText("");
            
            NormButtonActionPerformed(evt);
        }

    }//GEN-LAST:event_DataTypeComboActionPerformed

    private void QuestionFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_QuestionFieldActionPerformed

        String answer = QuestionField.getText();
        NumberFormat parser = NumberFormat.getInstance();

        try {
            // NumberFormat parses a leading number, so 12abc reads as 12. Text with no leading
            // number throws ParseException.
            int num = (parser.parse(answer)).intValue();
            // Valid entries run from 1 to itemQuantity. Out-of-range input is routed through the
            // same error path as text that does not parse.
            if (num < 1 || num > itemQuantity) throw new ParseException(answer, 0);   // no such question
            // For a moment questionNum is 1-based, hence the -1 on every index until it is
            // decremented below. For example, entering 7 reads index 6 and leaves questionNum at
            // 6.
            questionNum = num;
            
            dataP = QdataX[questionNum-1];
            dataQ = QdataY[questionNum-1];
            nData = qData[questionNum-1];
            
            int k = 0;

            for (int j = 0; j < nData; j++) {
                if(QdataY[questionNum-1][j] == QuestionMode[questionNum-1]) {
                k = k + 1;
                ModeField.setText(""+QdataX[questionNum-1][j]);
                if (k > 1) {
                    BiModalCB.setSelected(true);
                } else {
                    BiModalCB.setSelected(false);
                }
            }
            }
            
            ModeField2.setText(""+formatter.format(QuestionMode[questionNum-1]));
            MeanField.setText(""+formatter.format(QuestionMean[questionNum-1]));
            MedianField.setText(""+formatter.format(QuestionMedian[questionNum-1]));
            SDField.setText(""+formatter.format(QuestionSD[questionNum-1]));
            MaxField.setText(""+formatter.format(QuestionMax[questionNum-1]));
            MinField.setText(""+formatter.format(QuestionMin[questionNum-1]));
            SkewField.setText(""+formatter.format(QSkew[questionNum-1]));
            KurtosisField.setText(""+formatter.format(QKurtosis[questionNum-1]));
            questionNum = questionNum - 1;
            
            NormButtonActionPerformed(evt);

        } catch (ParseException e) {
            // After a bad entry the field text is reset to 1 and the status line shows the error.
            ErrorMessage.setText("Invalid number.");
            QuestionField.setText("1");
            getToolkit().beep();
        }

    }//GEN-LAST:event_QuestionFieldActionPerformed

    private void RunIDFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_RunIDFieldActionPerformed

        String answer = RunIDField.getText();
        NumberFormat parser = NumberFormat.getInstance();

        try {
            // The shown Run ID is 1-based. RunNum stores the 0-based index used by AquestionMark
            // and RunIDTotal.
            RunNum = (parser.parse(answer)).intValue() - 1;
            // Under By Question the score is the run's mark on the current question; otherwise it
            // is the run's test total.
            ScoreField.setText(""+(DataTypeCombo.getSelectedItem().toString().equals("By Question") ? AquestionMark[RunNum][questionNum] : RunIDTotal[RunNum]));
            getCumPercent(RunNum);

        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            RunIDField.setText("1");
            // On a bad entry, run 1, index 0, is shown with its test total and percentile.
            ScoreField.setText(""+RunIDTotal[0]);
            getCumPercent(0);
            getToolkit().beep();
        }

    }//GEN-LAST:event_RunIDFieldActionPerformed

    /**
     * Clears the status line and redraws the chart with the newly chosen graph type.
     */
    private void GraphTypeComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GraphTypeComboActionPerformed

        ErrorMessage.setText("");            
        NormButtonActionPerformed(evt);
    }//GEN-LAST:event_GraphTypeComboActionPerformed

    /**
     * Any typed key that reaches the frame marks the form as changed.
     */
    final void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped

    private void NormButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NormButtonActionPerformed

        // Nothing is drawn without a test name, and the previous chart stays on show.
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Please enter test name.");
            return;
        }
        // Gaussian draws the current series as it is: nData points of value dataP against count
        // dataQ.
        if (GraphTypeCombo.getSelectedItem().toString() == "Gaussian Distribution") {
            chart = new JChart2D(DirName, TestNameField.getText(), 0, nData, dataP, dataQ,
                    "Gaussian Distribution", "V", testType);
            chart.setStroke(new BasicStroke(
                    5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
            chart.setLineColor(new Color(0, 128, 128));
        }
        
        if (GraphTypeCombo.getSelectedItem().toString() == "Cumulative Frequency") {
            
            // Cumulative frequency is a running sum of dataQ. For example, counts 2, 3, 5 become
            // 2, 5, 10, so the last point equals the total count.
            dataY0 = new int[nData];

    // Work out the Cumulative Frequency.    

            for (int k=1;k<nData ;k++ ) {
                dataY0[0] = dataQ[0];
                dataY0[k] = dataQ[k] + dataY0[k-1];
            }
            chart = new JChart2D(DirName, TestNameField.getText(), 0, nData, dataP, dataY0,
                    "Cumulative Frequency", "V", testType);
            chart.setStroke(new BasicStroke(
                    5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
            chart.setLineColor(new Color(0, 128, 128));
        }
        
        // The new chart replaces the graph panel as the scroll pane's view. If neither type
        // matched, the chart from the last draw is installed again.
        GraphPanel = chart;
        GraphSP.setViewportView(GraphPanel);
        repaint();

    }//GEN-LAST:event_NormButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed

        // Clears the wizard flag and then releases the window.
        Wizard = false;

        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm

        dispose(); // releases screen resources
    }//GEN-LAST:event_exitForm

    private void q_upAction(java.awt.event.ActionEvent evt) {
// Move to the next question and show its statistics.
        
        ErrorMessage.setText("");
        // questionNum is 0-based, so the last question is itemQuantity - 1. With 20 items the
        // arrow stops at index 19, which the field shows as 20.
        if (questionNum < itemQuantity - 1) {
            questionNum = questionNum + 1;
            // Show the statistics for this question.
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            nData = qData[questionNum];
            
            int k = 0;

            for (int j = 0; j < nData; j++) {
                if(QdataY[questionNum][j] == QuestionMode[questionNum]) {
                k = k + 1;
                ModeField.setText(""+QdataX[questionNum][j]);
                if (k > 1) {
                    BiModalCB.setSelected(true);
                } else {
                    BiModalCB.setSelected(false);
                }
            }
            }
            
            ModeField2.setText(""+formatter.format(QuestionMode[questionNum]));
            MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
            MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
            SDField.setText(""+formatter.format(QuestionSD[questionNum]));
            MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
            MinField.setText(""+formatter.format(QuestionMin[questionNum]));
            SkewField.setText(""+formatter.format(QSkew[questionNum]));
            KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));

            QuestionField.setText("" + (questionNum + 1));
            // If a run is shown, its mark for the new question and its percentile are refreshed.
            // This happens after the series fields are set, because getCumPercent reads them.
            if (RunIDField.getText().length() > 0) {
                ScoreField.setText(""+AquestionMark[RunNum][questionNum]);
                getCumPercent(RunNum);
            }
            NormButtonActionPerformed(evt);
        } else {
            ErrorMessage.setText("At maximum question.");
            getToolkit().beep();
        }
    }

    private void q_downAction(java.awt.event.ActionEvent evt) {
// Move to the previous question and show its statistics.
        
        ErrorMessage.setText("");
        // Index 0 is the first question, shown as 1. The field text is updated before the
        // statistics are filled.
        if (questionNum > 0) {
            questionNum = questionNum - 1;
            QuestionField.setText("" + (questionNum + 1));
            // Show the statistics for this question.
            
            dataP = QdataX[questionNum];
            dataQ = QdataY[questionNum];
            nData = qData[questionNum];
            
            int k = 0;    

            for (int j = 0; j < nData; j++) {
                if(QdataY[questionNum][j] == QuestionMode[questionNum]) {
                k = k + 1;
                ModeField.setText(""+QdataX[questionNum][j]);
                if (k > 1) {
                    BiModalCB.setSelected(true);
                } else {
                    BiModalCB.setSelected(false);
                }
            }
            }
            
            ModeField2.setText(""+formatter.format(QuestionMode[questionNum]));
            MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
            MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
            SDField.setText(""+formatter.format(QuestionSD[questionNum]));
            MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
            MinField.setText(""+formatter.format(QuestionMin[questionNum]));
            SkewField.setText(""+formatter.format(QSkew[questionNum]));
            KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));
            // A non-empty Run ID field means a run is selected, so its score and percentile follow
            // the question change.
            if (RunIDField.getText().length() > 0) {
                ScoreField.setText(""+AquestionMark[RunNum][questionNum]);
                getCumPercent(RunNum);
            }
            NormButtonActionPerformed(evt);
        } else {
            ErrorMessage.setText("At first question.");
            getToolkit().beep();
        }
    }

    private void r_upAction(java.awt.event.ActionEvent evt) {
// Move to the next Run ID and show its score.
        
        ErrorMessage.setText("");
        // An empty Run ID field starts at run 1, index 0. The series is set before getCumPercent
        // reads it.
        if (RunIDField.getText().length() < 1) {
            RunIDField.setText("1");
            if (DataTypeCombo.getSelectedItem().toString().equals("By Question")) {
                ScoreField.setText(""+AquestionMark[0][questionNum]);
            
                dataP = QdataX[questionNum];
                dataQ = QdataY[questionNum];
                nData = qData[questionNum];
            } else {
                ScoreField.setText(""+RunIDTotal[0]);
            
                dataP = dataX;
                dataQ = dataY;
                nData = tData;
            }
            getCumPercent(0);
            RunNum = 0;
        } else {
            // Runs stop at maxRunID - 1, the last index of the .irs arrays. The field then shows
            // RunNum + 1.
            if (RunNum < maxRunID - 1) {
                RunNum = RunNum + 1;
                getCumPercent(RunNum);
                if (DataTypeCombo.getSelectedItem().toString().equals("By Question")) {
                    ScoreField.setText(""+AquestionMark[RunNum][questionNum]);
            
                    dataP = QdataX[questionNum];
                    dataQ = QdataY[questionNum];
                    nData = qData[questionNum];
                } else {
                    ScoreField.setText(""+RunIDTotal[RunNum]);
            
                    dataP = dataX;
                    dataQ = dataY;
                    nData = tData;
                }
                RunIDField.setText("" + (RunNum + 1));
            } else {
                ErrorMessage.setText("At maximum Run ID.");
                getToolkit().beep();
            }
        }
    }

    private void r_downAction(java.awt.event.ActionEvent evt) {
// Move to the previous Run ID and show its score.
        
        ErrorMessage.setText("");
        // Stops at index 0. The field keeps showing the 1-based number.
        if (RunNum > 0) {
            RunNum = RunNum - 1;
            RunIDField.setText("" + (RunNum + 1));
            getCumPercent(RunNum);
            
            if (DataTypeCombo.getSelectedItem().toString().equals("By Question")) {
                ScoreField.setText(""+AquestionMark[RunNum][questionNum]);
            
                dataP = QdataX[questionNum];
                dataQ = QdataY[questionNum];
                nData = qData[questionNum];
            } else {
                ScoreField.setText(""+RunIDTotal[RunNum]);
            
                dataP = dataX;
                dataQ = dataY;
                nData = tData;
            }
        } else {
            ErrorMessage.setText("At minimum Run ID.");
            getToolkit().beep();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the view for a fixed directory, test name and file type.
        new ViewNorms("C:\\TestKit", "kkke", ".exm").show();
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JLabel MaxLabel;
    private javax.swing.JLabel MedianLabel;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JLabel MinLabel;
    private javax.swing.JTextField MinField;
    private javax.swing.JTextField ObsField;
    private javax.swing.JComboBox GraphTypeCombo;
    private javax.swing.JButton DetailButton;
    private javax.swing.JLabel MeanLabel;
    private javax.swing.JLabel SkewLabel;
    private javax.swing.JSplitPane CentreSplitPane;
    private javax.swing.JTextField MeanField;
    private javax.swing.JLabel ScoreLabel;
    private javax.swing.JLabel ModeLabel;
    private javax.swing.JTextField ModeField;
    private javax.swing.JLabel PencentileRankLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextField RunIDField;
    private javax.swing.JTextField QuestionField;
    private javax.swing.JComboBox DataTypeCombo;
    private javax.swing.JButton RecalculateButton;
    private javax.swing.JButton PreviewButton;
    private javax.swing.JPanel TestPanel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JLabel KurtosisLabel;
    private javax.swing.JLabel SDLabel;
    private javax.swing.JTextField SkewField;
    private javax.swing.JTextField PercentileRankField;
    private javax.swing.JButton NormButton;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JButton CancelButton;
    private javax.swing.JTextField KurtosisField;
    private javax.swing.JScrollPane StatisticSP;
    private javax.swing.JLabel RunIDLabel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JTextField MaxField;
    private javax.swing.JScrollPane GraphSP;
    private javax.swing.JLabel ObsLabel;
    private javax.swing.JTextField ModeField2;
    private javax.swing.JTextField SDField;
    private javax.swing.JTextField ScoreField;
    private javax.swing.JCheckBox BiModalCB;
    private javax.swing.JPanel GraphPanel;
    private javax.swing.JPanel IndivPanel;
    private javax.swing.JTextField MedianField;
    private javax.swing.JPanel StatisticPanel;
    // End of variables declaration//GEN-END:variables
    int questionNum = 0;
    /**
     * RunNum, like questionNum above it, is a 0-based index. questionNum selects the shown
     * question in every per-question array, and RunNum selects the shown run in the .irs arrays.
     */
    int RunNum = 0;
    protected JPEGPanel m_panel;
    /**
     * The image shared by the preview capture and JPEGPanel. JPEGPanel reads and replaces it
     * through its parent reference.
     */
    protected BufferedImage m_bi1;
    protected BufferedImage m_bi2;
    /**
     * Set by the preview handler. pf is the page format that is passed on to PrintPreview.
     */
    PrinterJob prnJob;
    PageFormat pf;
    /**
     * Created during field initialisation, before the constructor body runs, so the buttons
     * already exist when the constructor's combo handlers show or hide them.
     */
    BasicArrowButton q_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton q_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);

    /**
     * Panel that shows the captured image and prints it as a grid of page-sized tiles. The image
     * itself lives in the outer frame's m_bi1.
     */
    static class JPEGPanel extends JPanel implements Printable {

        public int m_maxNumPage;
        private final ViewNorms parent;
        // To generate the image for the norms display.
        
        public JPEGPanel(ViewNorms parent) {
            this.parent = parent;
            // Starts at one page so that the first print call, for page 0, passes the range check.
            // print then sets the real tile count.
            m_maxNumPage = 1;
        }

        public void setBufferedImage(BufferedImage bi) {

            // A null image is ignored and the previous one is kept.
            if (bi == null) {
                return;
            }
            // set the image
            
            parent.m_bi1 = bi;

            // reset the panel size and update the layout
            setPreferredSize(new Dimension(parent.m_bi1.getWidth(this),
                                           parent.m_bi1.getHeight(this)));
            // The preferred size matches the image, so a scroll pane around the panel can scroll
            // over the whole capture.
            revalidate();
            
            // repaint the panel to show the new image
            repaint();
        }

        public void paintComponent(Graphics g) {

            super.paintComponent(g);
            Dimension size = getSize();

            // fill with background color
            g.setColor(getBackground());
            g.fillRect(0, 0, size.width, size.height);

            // draw the image
            if(parent.m_bi1 != null)
                g.drawImage(parent.m_bi1, 0, 0, this);
        }

        public BufferedImage getBufferedImage() {

            return parent.m_bi1;
        }

        public int print(Graphics g, PageFormat pageFormat,
            int pageIndex) throws PrinterException {

            // Rejects any page index past the current tile count, and any call made with no image.
            if (pageIndex >= m_maxNumPage || parent.m_bi1 == null)return NO_SUCH_PAGE;
            // Moves the origin to the printable area's corner, so each tile is drawn from there.
            g.translate((int) pageFormat.getImageableX(),
                        (int) pageFormat.getImageableY());
            int wPage = (int) pageFormat.getImageableWidth();
            int hPage = (int) pageFormat.getImageableHeight();
            int w = parent.m_bi1.getWidth(this);
            int h = parent.m_bi1.getHeight(this);
            // An image with zero width or height has no pages.
            if (w == 0 || h == 0)return NO_SUCH_PAGE;
            // The tile count is columns times rows, each at least 1. For example, a 1000 by 1200
            // image on a 500 by 600 printable area gives 2 columns and 2 rows, so 4 pages.
            m_maxNumPage = Math.max((int) Math.ceil(w / (double) wPage), 1) *
                Math.max((int) Math.ceil(h / (double) hPage), 1);

            // Pages run across a row first. With 2 columns, page 3 is column 1 of row 1, so its
            // tile starts at x 500 and y 600.
            int nCol = (pageIndex) % Math.max((int) Math.ceil(w / (double) wPage), 1);
            int nRow = (pageIndex) / Math.max((int) Math.ceil(w / (double) wPage), 1);
            int xPage = nCol * wPage;
            int yPage = nRow * hPage;
            // Tiles at the right and bottom edges are cut to what is left of the image. For
            // example, an image 700 wide on 500-wide pages leaves 200 for the second column.
            int wImage = Math.min(wPage, w - xPage);
            int hImage = Math.min(hPage, h - yPage);

            // Copies the tile's source rectangle to the top-left of the printable area at the same
            // size.
            g.drawImage(parent.m_bi1, 0, 0,
                        wImage, hImage, xPage, yPage,
                        xPage + wImage, yPage + hImage, this);

            System.gc();

            return Printable.PAGE_EXISTS;
        }
    }

    /**
     * Box view that stacks its children top to bottom and paints them one page at a time. It
     * remembers which children the last page held, so each page starts where the previous one
     * ended.
     */
    static class PrintView extends BoxView {

        protected int m_firstOnPage = 0;
        protected int m_lastOnPage = 0;
        protected int m_pageIndex = 0;
        private final ViewNorms parent;

        public PrintView(ViewNorms parent, Element elem, View v, int w, int h) {
            super(elem, View.Y_AXIS);
            this.parent = parent;
            // setParent links the view into the given tree, and layout computes the child offsets
            // and spans that paintPage reads.
            setParent(v);
            setSize(w, h);
            layout(w, h);
        }

        public boolean paintPage(Graphics g, int hPage, int pageIndex) {
            // A higher page index starts after the last child painted on the previous call, and
            // returns false when none remain. Calling again with the same index repaints from the
            // same first child.
            if (pageIndex > m_pageIndex) {
                m_firstOnPage = m_lastOnPage + 1;
                if (m_firstOnPage >= getViewCount())return false;
                m_pageIndex = pageIndex;
            }
            // The page covers vertical offsets from yMin, the top of its first child, to yMin +
            // hPage.
            int yMin = getOffset(Y_AXIS, m_firstOnPage);
            int yMax = yMin + hPage;
            Rectangle rc = new Rectangle();
            for (int k = m_firstOnPage; k < getViewCount(); k++) {
                rc.x = getOffset(X_AXIS, k);
                rc.y = getOffset(Y_AXIS, k);
                rc.width = getSpan(X_AXIS, k);
                rc.height = getSpan(Y_AXIS, k);
                // Stops at the first child whose bottom would pass the page. For example, children
                // 200 high at 0, 200 and 400 with hPage 500 put two on page 0, and page 1 starts
                // at the third with yMin 400.
                if (rc.y + rc.height > yMax)break;
                m_lastOnPage = k;
                // Shifts each child up by yMin, so the page's first child is painted at the top.
                rc.y -= yMin;
                paintChild(g, rc, k);
            }
            return true;
        }
    }

    /**
     * Holds one ExtendedRandom bound to this frame.
     */
    class SimulateADie {

        ExtendedRandom gen;

        SimulateADie() {
            gen = new ExtendedRandom(ViewNorms.this);
        }
    }

    class DemonstrateNormalDistribution {

        public void main(String[] args) throws IOException {
            Random gen = new ExtendedRandom(ViewNorms.this);
            
            // The mean and spread come from the .grs figures loaded by readAnswers. They are 0
            // when no file was read.
            double avAge = TestMean;
            double spread = TestSD;
            
            int numTests = 5000;
            
            for (int j = 0; j < numTests; ++j){
            }
        }
    }
    
    /**
     * Random with a helper for drawing integers from an inclusive range. It keeps a reference to
     * the frame that created it.
     */
    static class ExtendedRandom extends Random {
        private final ViewNorms parent;

        ExtendedRandom(ViewNorms parent) {
            this.parent = parent;
        }

        /**
         * Return an integer in a specific range.
         * @param aStart is the start value of the numeric range, inclusive.
         * @param aEnd is the end value of the numeric range, inclusive.
         */
        public int nextIntUniform(int aStart, int aEnd) {
            // number of distinct integers in the range
            int span = aEnd - aStart + 1;
            // Map the abs value of nextInt into the range
            int result = Math.abs(nextInt()) % span + aStart;
            // For example, 0 to 100 gives a span of 101, so a draw of 1234 maps to 1234 % 101 =
            // 22.
            return result;
        }
        
    }
    
    class TestRandomUniform {

        static final int LOW_VALUE = 0;
        static final int HIGH_VALUE = 100;
        static final int NUM_TESTS = 50000;
        
                
        /**
         * Tallies 50000 draws from 0 to 100 and prints each value with its count, separated by a
         * tab.
         */
        public void main(String[] args) {
            ExtendedRandom gen = new ExtendedRandom(ViewNorms.this);
            // One counter per value. HIGH_VALUE + 1 is needed because both ends are included,
            // giving 101 counters for 0 to 100.
            int[] counts = new int[HIGH_VALUE + 1];

            //Generate a bunch of integers, and tally up the results.
            for (int idx = 0; idx < NUM_TESTS; ++idx) {
                int index = gen.nextIntUniform(LOW_VALUE, HIGH_VALUE);
                ++counts[index];
            }
            // Print out the results.
            // Pretty crude, but we can visually check that each item
            // is generated about equally often.
            for (int idx = 0; idx < counts.length; ++idx) {
                System.out.println(idx + "\t" + counts[idx]);
            }
        }
    }

    class TestRandomNormal {

        static final int AVERAGE = 75;
        static final int STD_DEV = 10;
        static final int NUM_TESTS = 50000;
        
        public void main(String[] args) {
            ExtendedRandom gen = new ExtendedRandom(ViewNorms.this);
            
            // 150 counters, indices 0 to 149, which is twice the average of 75.
            int[] counts = new int[AVERAGE * 2];
            
            for (int idx = 0; idx < NUM_TESTS; ++idx) {
            }
            
            // Print out the results.
            for (int idx = 0; idx < counts.length; ++idx) {
                System.out.println(idx + "\t" + counts[idx]);
            }
        }
    }
    
    /**
     * Loads the help set named by HELPSETNAME through this class's loader, builds its broker, and
     * binds the help key on the root pane to the View Norms topic. Any failure is printed and
     * leaves m_hs and m_hb null.
     */
    protected void createHelp() {
        // Load the HelpSet and create broker with current classloader
        ClassLoader cl = this.getClass().getClassLoader();

        try {
            // findHelpSet resolves the relative name to a URL through the class loader.
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "View Norms", m_hs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
    * The HelpSet and broker for this helpable frame
    **/
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    /**
     * Resource path of the help set, resolved relative to the class path.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKit.hs";
    Frame m_helpFrame = null;
    /**
     * Home button for the help toolbar, added by formWindowDeactivated. Its icon is loaded from
     * the class path when the field is initialised.
     */
    JButton home = new JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));

    /**
     * Number of points in the whole-test distribution, which is the length of dataY.
     */
    public int tData;
    /**
     * Number of distribution points for each question, taken from the lengths of the QdataY rows.
     */
    public int[] qData;
    /**
     * dataX holds the score values and dataY their frequencies. dataY0 is rebuilt as running
     * totals by NormButtonActionPerformed and getCumPercent.
     */
    public int[] dataX, dataY, dataY0;
    
    int[][] AnswerCount;
    /**
     * Distributions for each question. The first index is the 0-based question number, and the
     * second runs over that question's points.
     */
    public int[][] QdataX, QdataY;
    
    /**
     * The series now on show. These point at dataX and dataY or at one question's rows, without
     * copying, and nData says how many points to use.
     */
    public int[] dataP, dataQ;
    
    int typeCount = 0;
    int itemQuantity = 0;
    /**
     * Per-record data from the .cus file, 100 slots each, indexed by typeCount. iType and iNumber
     * hold one entry per counted item and grow as the count rises.
     */
    int[] typeSequence = new int[100], typeQuantity = new int[100];
    String fType[] = new String[100];
    String iType[] = new String [100];
    int[] qNumber = new int[100], iNumber=new int[100];
    String description[] = new String[100];
    public int[] noOptions;
    /**
     * Sized in the constructor as totalAllocated times itemQuantity. The Q arrays below are sized
     * as totalAllocated times qualQuantity.
     */
    int[] RunID, questionNumber, itemNumber, questionAnswer;
    String[] questionType;
    int currentRunID = 0;
    
    int maxQuestions = 0;
    int maxAnswers = 0;
    int[] QRunID, QquestionNumber, qitNumber;
    String[] QquestionType;
    String[] qualAnswer, qualComment;
    double[] qualMark;
    boolean qualExists = false;
    boolean RunIDExists = false;
    boolean questionExists = false;
    int qualQuantity = 0;
    
    JTextPane[] questions;
    Point[] questionPoint;
    String[] graphicsFileNames;
    File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    Point[] graphicsPoint;
    String[] soundFileNames;
    File[] soundFiles;
    Point[] soundButtonPoint;
    Point[] incrementsPoint;
    Point[] decrementsPoint;
    JTextPane[][] options;
    Point[][] optionsPoint;
    Integer[] answers;
    double[] marks;
    String[] questionNotes;
    
    JTextPane[] Qquestions;
    Point[] QquestionPoint;
    String[] QgraphicsFileNames;
    File[] QgraphicsFiles;
    RenderedOp[] QgraphicsImages;
    Point[] QgraphicsPoint;
    String[] QsoundFileNames;
    File[] QsoundFiles;
    Point[] QsoundButtonPoint;
    double[] Qmarks;
    String[] quantNotes;
    
    public int nData;
    
    /**
     * Number of runs, the length of ARunID. It stays 1 when no .irs file is read. It bounds the
     * Run ID arrows and is the divisor for percentile ranks.
     */
    int maxRunID = 1;
    
    int[] ARunID;
    /**
     * Per-run results from the .irs file. AquestionMark is indexed by run and then by question,
     * and RunIDTotal gives each run's test total.
     */
    int[][] AquestionNumber;
    double[][] AquestionMark;
    double[] RunIDTotal;
    
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    
    String Title, FirstName, MiddleName, LastName, StudentNo, AddressLine1, AddressLine2;
    String AddressLine3, Suburb, State, PostCode, Country, Sex, DOB, Race, Religion, Education;
    String MaritalStatus, IncomeGroup, TestDate, Year, Subject, Grade, Teacher, School;
    String UserDefined1, UserDefined2, UserDefined3, UserDefined4, UserDefined5, UserDefined6;
    String UDED1, UDED2, UDED3, UDED4;
    
    /**
     * Per-question statistics from the .grs file, indexed by the 0-based question number.
     * QuestionMode is a frequency.
     */
    double[] QuestionMean, QuestionMin, QuestionMax, QuestionMode, QuestionMedian, QuestionSD;
    double[] QSkew, QKurtosis;
    
    /**
     * Whole-test statistics from the .grs file. TestMode is a frequency, compared against dataY.
     */
    double TestMean,TestMin,TestMax,TestMode,TestMedian,TestSD,Skew,Kurtosis;
            
    /**
     * Number format for the current default locale. The constructor later caps it at five integer
     * digits.
     */
    NumberFormat formatter = NumberFormat.getNumberInstance();

    public int getTotalAllocated() {
// Read the total number of individuals allocated to the test from its password file.

        File rDatabase = new File(DirName, defaultTestName + ".psw");
        // Without a readable .psw file the field keeps its current value, which is 0 on first use.
        if (rDatabase.exists() && rDatabase.canRead()) {
            try {
                ObjectInputStream IOStream = openDataStream(rDatabase);

                // Values are read in the file's order. Only the third int is kept; the others are
                // read just to move past them. Any failure, including a cast mismatch, is reported
                // by the catch below.
                String storedName = (String) (IOStream.readObject());
                char[] storedUID = (char[]) IOStream.readObject();
                IOStream.readLong();
                IOStream.readLong();
                char[] storedChars1 = (char[]) IOStream.readObject();
                char[] storedChars2 = (char[]) IOStream.readObject();
                IOStream.readInt();
                IOStream.readInt();
                totalAllocated = IOStream.readInt();
                IOStream.readInt();
                IOStream.readBoolean();
                String storedType = (String) (IOStream.readObject());
                IOStream.close();

            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + rDatabase + " " + e);
                getToolkit().beep();
            }
        }
        return totalAllocated;
    }
    
    private static ObjectInputStream openDataStream(File file) throws IOException {
// Data files hold only strings and primitive arrays.
        return new TestFileObjectInputStream(new FileInputStream(file)) {
            protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Only the JVM names of char, int and double arrays and of two-dimensional int and
                // double arrays pass. Strings are written without a class descriptor, so they
                // never reach this check. Any other class throws InvalidClassException before it
                // is loaded, and each caller's catch reports it.
                if (!Arrays.asList("[C", "[I", "[[I", "[D", "[[D").contains(name)) {
                    throw new InvalidClassException(name, "Unexpected class in data file");
                }
                return super.resolveClass(desc);
            }
        };
    }
    
    public double nextGaussian(double aMean, double aVariance){
        double result = 5.0;
    return result;
    }
    
    public int getType_2() {
// Counts the number of individual items on a test.

        File Database = new File(DirName, defaultTestName + ".cus");
        if (Database.exists() && Database.canRead()) {
            try {
                RandomAccessFile IStream = new RandomAccessFile
                        (Database, "rw");

// Continue reading until end of file.

                DataInputStream DIStream = new DataInputStream
                        (new BufferedInputStream(new FileInputStream(Database)));
                // Reads one record per pass while bytes remain. Each record is an int, an int, a
                // UTF string, an int and a UTF string.
                while (DIStream.available() > 0) {
                    typeSequence[typeCount] = DIStream.readInt();
                    typeQuantity[typeCount] = DIStream.readInt();
                    fType[typeCount] = new String(DIStream.readUTF());
                    qNumber[typeCount] = DIStream.readInt();
                    description[typeCount] = DIStream.readUTF();
                    // Only these four types count as items. A record of any other type is read and
                    // then overwritten by the next record, because typeCount does not advance.
                    if (fType[typeCount].equals ("Exam")||
                            fType[typeCount].equals ("Survey")||
                            fType[typeCount].equals ("Election")||
                            fType[typeCount].equals ("Qualitative")) {
                        // iType grows to fit the running item total, and iNumber is kept at the
                        // same length.
                        iType = Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = Arrays.copyOf(iNumber, iType.length);
                        for (int j=0 ; j<typeQuantity[typeCount] ; j++) {
                            iType[itemQuantity + j] = fType[typeCount];
                            // Item numbers run upward from qNumber - 1. For example, a record with
                            // qNumber 5 and 3 items gives 4, 5 and 6.
                            iNumber[itemQuantity + j] = qNumber[typeCount]
                                    + j - 1;
                        }
                        if (fType[typeCount].equals ("Qualitative")) {
                            // Qualitative items are also counted in qualQuantity, which sizes the
                            // qualitative answer arrays.
                            qualQuantity = qualQuantity + typeQuantity[typeCount];
                            qualExists = true;
                        }
                        itemQuantity = itemQuantity + typeQuantity[typeCount];
                        typeCount = typeCount + 1;
                    }
                }
                DIStream.close();
            }
            catch (IOException e) {
                // A read failure is reported, and the item count reached so far is returned.
                ErrorMessage.setText("File read failed " + Database + " " + e);
            }
        }

        return itemQuantity;
    }
    
    public void readAnswers() {
// Read the group results for the test.

        File IDatabase = new File(DirName, TestNameField.getText() + ".grs");
        // If the file is missing, nothing is read and the distribution arrays stay null.
        if (IDatabase.exists() && IDatabase.canRead()) {
            try {
                ObjectInputStream IOStream =
                        openDataStream(IDatabase);
        
                // The read order must match the .grs layout: eight test statistics, eight
                // per-question statistic arrays, the test distribution, AnswerCount, and then the
                // per-question distributions.
                TestMean = (Double) (IOStream.readDouble());
                TestMin = (Double) (IOStream.readDouble());
                TestMax = (Double) (IOStream.readDouble());
                TestMode = (Double) (IOStream.readDouble());
                TestMedian = (Double) (IOStream.readDouble());
                TestSD = (Double) (IOStream.readDouble());
                Skew = (Double) (IOStream.readDouble());
                Kurtosis = (Double) (IOStream.readDouble());
             
                QuestionMean = (double[])IOStream.readObject();
                QuestionMin = (double[])IOStream.readObject();
                QuestionMax = (double[])IOStream.readObject();
                QuestionMode = (double[])IOStream.readObject();
                QuestionMedian = (double[])IOStream.readObject();
                QuestionSD = (double[])IOStream.readObject();
                QSkew = (double[])IOStream.readObject();
                QKurtosis = (double[])IOStream.readObject();
                
                dataX = (int[])IOStream.readObject();
                dataY = (int[])IOStream.readObject();
                AnswerCount = (int[][])IOStream.readObject();

                QdataX = (int[][])IOStream.readObject();
                QdataY = (int[][])IOStream.readObject();
                
                // Point counts come from the frequency arrays. There is one qData entry per
                // question, and the number of questions is taken from QuestionMean's length.
                tData = dataY.length;
                qData = new int[QuestionMean.length];
                
                for (int j=0;j<QuestionMean.length ;j++ ) {
                    qData[j] = QdataY[j].length;
                }
                
                MeanField.setText(""+formatter.format(TestMean));
                
                ModeField2.setText(""+formatter.format(TestMode));
                int k = 0;
                
                for (int j=0;j<tData ;j++ ) {
                    if (dataY[j] == TestMode) {
                        k = k + 1;
                        ModeField.setText(""+dataX[j]);
                        if (k > 1) {
                            BiModalCB.setSelected(true);
                        } else {
                            BiModalCB.setSelected(false);
                        }
                    }
                }

                MedianField.setText(""+formatter.format(TestMedian));
                SDField.setText(""+formatter.format(TestSD));
                MaxField.setText(""+formatter.format(TestMax));
                MinField.setText(""+formatter.format(TestMin));
                SkewField.setText(""+formatter.format(Skew));
                KurtosisField.setText(""+formatter.format(Kurtosis));

                IOStream.close();

            } catch (Exception e) {
                // Any failure, such as a rejected class or a short file, is reported in the status
                // line. Fields read before the failure keep their new values.
                ErrorMessage.setText("Error accessing file: " + IDatabase + " " + e);
                getToolkit().beep();
            }
        }
    }
    
    public void getIndividual() {
// Read the individual results for the test.
        
        File IDatabase = new File(DirName, TestNameField.getText() + ".irs");
        if (IDatabase.exists() && IDatabase.canRead()) {
            try {
                ObjectInputStream IOStream =
                        openDataStream(IDatabase);
                        
                // Four arrays, in this order: run IDs, question numbers per run, marks per run and
                // question, and each run's total.
                ARunID = (int[])IOStream.readObject();
                AquestionNumber = (int[][])IOStream.readObject();
                AquestionMark = (double[][])IOStream.readObject();
                RunIDTotal = (double[])IOStream.readObject();
               
                // The run count is the length of the run ID array. It bounds the Run ID arrows and
                // divides the percentile.
                maxRunID = ARunID.length;
                
                IOStream.close();

                // The Observations field shows the number of runs read.
                ObsField.setText(""+maxRunID);
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + IDatabase + " " + e);
                getToolkit().beep();
            }
        }
    }

    public void getCumPercent(int runID) {
        
        // Rebuilds the running totals of the shown series, then looks for the point whose value
        // equals the run's score.
        dataY0 = new int[nData];

    // Work out the Cumulative Frequency.    

        for (int k=1;k<nData ;k++ ) {
            dataY0[0] = dataQ[0];
            dataY0[k] = dataQ[k] + dataY0[k-1];
        }
        
// Find the score of this Run ID and show its percentile rank.
        
        for (int k=0;k<nData;k++ ) {
            // The int point value is compared exactly with the double score, so a score such as
            // 7.5 matches no point. When nothing matches, the percentile field keeps its old text.
            if (dataP[k] == (DataTypeCombo.getSelectedItem().toString().equals("By Question") ? AquestionMark[runID][questionNum] : RunIDTotal[runID])) {
                // The percentile is the cumulative count times 100, divided by the number of runs
                // in int arithmetic. For example, 15 of 40 runs gives 1500 / 40 = 37.
                PercentileRankField.setText(""+(int)(100 * dataY0[k] / maxRunID));
                return;
            }
        }
            if (GraphTypeCombo.getSelectedItem().toString() == "Cumulative Frequency") {
            }
    }
    
    /**
     * Prints m_panel, the image panel from the last preview, through the system print dialog.
     * Cancelling returns quietly, success shows a dialog, and a PrinterException is printed and
     * shown in the status line.
     */
    public void printData() {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(m_panel);
            boolean ok = job.printDialog();
            if (!ok)return;
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            job.print();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(this, "Printing completed successfully",
                "Print Status", JOptionPane.INFORMATION_MESSAGE);

        } catch (PrinterException e) {
            
            e.printStackTrace();
                        ErrorMessage.setText("Printing error: " + e.toString());

        }
    }
    
}
