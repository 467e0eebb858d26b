/*
 * Shows population, sample and weighted statistics for one test side by side and charts them. The
 * constructor reads the .psw and .cus files, and for .elt tests the .bio file, to size the answer
 * arrays and count parties. It then loads serialised statistics from the .grs, .gss and .wss files
 * into three parallel field groups. Handlers pick either the whole-test arrays or the row for the
 * zero-based questionNum, depending on whether QuestionField is visible. PlotButtonActionPerformed
 * rereads all three files before replacing the chart panels.
 */
package TestKit;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.RenderedOp;
import javax.swing.ImageIcon;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The frame keeps three parallel sets of statistics. Fields without a prefix come from the .grs
 * file and feed the population panes, Sample-prefixed ones come from the .gss file, and
 * Weight-prefixed ones come from the .wss file. Before a chart is built, handlers repoint each
 * set's P and Q arrays and its n count, so those three fields per set describe what the next plot
 * draws.
 */
public class SampleStats extends javax.swing.JFrame {
int noQuestions, qLength;
public String DirName;
private java.io.File currentDir;
private java.io.FilenameFilter filter;
private String[] files;
public int proceedAnswer;
public boolean Wizard=false;
public String testType,defaultTestName;
boolean changed=false;
public boolean passwordEntered;
char[] TestPassField; long testTime;long practiceTime; char[] TestTimePField; char[] PracTimePField;
/**
 * Set by getTotalAllocated from the .psw file. The constructor multiplies totalAllocated by the
 * item counts to size the per-answer arrays.
 */
int defaultRuns; int totalInstalled; int totalAllocated; int totalQuestions;
 boolean basePsw; String installDir; boolean atRoot=false;
Cursor waitCursor= new Cursor(Cursor.WAIT_CURSOR); Cursor defaultCursor= new Cursor(Cursor.DEFAULT_CURSOR);
   /**
    * Population, sample and weighted charts. PlotButtonActionPerformed rebuilds each one and
    * installs it into PopTopSP, SampleBottomSP and SampleTopSP respectively.
    */
   JChart2D chart;JChart2D Samplechart;JChart2D Weightchart;
   /**
    * Shared formatter for every statistic shown in the text fields. The constructor caps it at
    * five integer digits.
    */
   NumberFormat formatter = NumberFormat.getNumberInstance();
  /**
   * PartyCount comes from the .bio file via readBiogTemplate and stays 0 for other test types.
   * When it is positive on an .elt test, it replaces every per-series point count. questionNum is
   * the zero-based index of the question charted in By Question mode, and QuestionField shows it
   * plus one.
   */
  int PartyCount=0; String[] PartyLabels; public int[] noOptions; int typeCount=0,itemQuantity=0, questionNum=0, RunNum=1, maxAnswers=0, maxRunID=1;

  int[] ARunID; int[][] AquestionNumber; double[][] AquestionMark; double[] RunIDTotal;

  /**
   * Fixed 100-slot tables filled by getType_2 from the .cus records. When the items outnumber 100,
   * iType and iNumber are grown there with Arrays.copyOf.
   */
  int[] typeSequence=new int[100];int[] typeQuantity=new int[100];  String[] fType=new String[100]; String[] iType=new String[100];
     int[] qNumber=new int[100]; int[] iNumber=new int[100];   String[] description=new String[100];

  /**
   * Sized by the constructor to totalAllocated times itemQuantity. The Q-prefixed and qual arrays
   * on the next lines use qualQuantity instead of itemQuantity.
   */
  int[] RunID; int[] questionNumber; int[] itemNumber; int[] questionAnswer;int currentRunID=0; int maxQuestions=0;
  String[] questionType; int[] QRunID; int[] QquestionNumber; int[] qitNumber;
  String[] QquestionType; String[] qualAnswer; String[] qualComment; double[] qualMark;
  boolean qualExists=false,RunIDExists=false,questionExists=false; int qualQuantity=0;
  JTextPane[] questions; Point[] questionPoint; String[]graphicsFileNames;
  File[]graphicsFiles; RenderedOp[] graphicsImages; Point[] graphicsPoint; String[]soundFileNames;
  File[] soundFiles; Point[] soundButtonPoint; Point[] incrementsPoint; Point[] decrementsPoint;
  JTextPane[][] options; Point[][] optionsPoint; Integer[] answers; double[] marks; String[] questionNotes;
  JTextPane []Qquestions; Point[] QquestionPoint; String[]QgraphicsFileNames;
  File[]QgraphicsFiles; RenderedOp[] QgraphicsImages; Point[] QgraphicsPoint; String[]QsoundFileNames;
  File[] QsoundFiles; Point[] QsoundButtonPoint; double[] Qmarks; String[] quantNotes;
  /**
   * Whole-test statistics read from the first eight doubles of the .grs file.
   */
  double TestMean ,TestMin, TestMax, TestMode, TestMedian, TestSD, Skew, Kurtosis;
  /**
   * Per-question statistics from the .grs file, indexed by the zero-based question number.
   */
  double[] QuestionMean, QuestionMin, QuestionMax, QuestionMode, QuestionMedian, QuestionSD, QSkew, QKurtosis;
  /**
   * nData is the point count passed to the population chart. tData is the length of dataY, and
   * qData[i] is the length of QdataY[i]; readAnswers computes both.
   */
  int nData; public int tData; public int[] qData; int[] dataX, dataY;public int[] dataY0;

  /**
   * dataP and dataQ are the x and y arrays the next population chart draws. They point either at
   * dataX/dataY or at one row of QdataX/QdataY; they are references, not copies.
   */
  int[][] AnswerCount; public int[][] QdataX, QdataY; public int[] dataP,dataQ;
  /**
   * Sample counterparts, read by readSampleAnswers from the .gss file named by samFile. Handlers
   * rebuild samFile from the test name before checking whether it exists.
   */
  File samFile; double SampleTestMean ,SampleTestMin, SampleTestMax, SampleTestMode, SampleTestMedian, SampleTestSD, SampleSkew, SampleKurtosis;
  double[] SampleQuestionMean, SampleQuestionMin, SampleQuestionMax, SampleQuestionMode, SampleQuestionMedian, SampleQuestionSD, SampleQSkew, SampleQKurtosis;
  int[] SampledataX, SampledataY;public int[] SampledataY0;

  int[][] SampleAnswerCount; public int[][] SampleQdataX, SampleQdataY; public int[] SampledataP,SampledataQ;public int SamplenData,SampletData;public int[] SampleqData;
  /**
   * Weighted counterparts, read by readWeightAnswers from the .wss file named by wgtFile. The file
   * has the same layout as the .grs data.
   */
  File wgtFile; double WeightTestMean ,WeightTestMin, WeightTestMax, WeightTestMode, WeightTestMedian, WeightTestSD, WeightSkew, WeightKurtosis;
  double[] WeightQuestionMean, WeightQuestionMin, WeightQuestionMax, WeightQuestionMode, WeightQuestionMedian, WeightQuestionSD, WeightQSkew, WeightQKurtosis;
  int WeightnData; public int WeighttData; public int[] WeightqData; int[] WeightdataX, WeightdataY;public int[] WeightdataY0;

  int[][] WeightAnswerCount; public int[][] WeightQdataX, WeightQdataY;public int[] WeightdataP,WeightdataQ;
  /**
   * Screen size, captured once at construction. Every divider position is computed from its height
   * minus the north and south panel heights.
   */
  Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
  protected JPEGPanel m_panel;
  /**
   * Image captured for preview. JPEGPanel reads and writes it through its owner, so display and
   * printing share one image. The arrow buttons step questionNum; the constructor places them
   * beside QuestionField.
   */
  protected java.awt.image.BufferedImage m_bi1; BasicArrowButton q_incrementButton= new BasicArrowButton(BasicArrowButton.NORTH);
                                                BasicArrowButton q_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
      /**
       * Filled by createHelp. Both stay null if the help set can't be found or loaded.
       */
      protected HelpSet m_hs;protected HelpBroker m_hb;
      static final String HELPSETNAME = "TestKit/Help/TestKit.hs";
 /**
  * Help window found by formWindowDeactivated. Once it is set, later deactivations return at once,
  * so the Home Topic button is added only once.
  */
 Frame m_helpFrame = null;
/**
 * Registered AnswerListener objects, notified by fireEvent.
 */
protected Vector listeners=new Vector();

	public void addAnswerListener(AnswerListener l) {listeners.addElement(l);}

	/**
	 * Copies the listener list before dispatch, so listeners added during a callback don't change
	 * this loop. Event ID 0 calls yes, differentTest, differentWizard, differentType and
	 * passwordEntered in that order. ID 2 calls cancel, then differentWizard. Every other ID is
	 * ignored.
	 */
	public void fireEvent(AnswerEvent event) {
		Vector targets = (Vector) listeners.clone();
		for (int i=0; i < targets.size(); i++) {
			AnswerListener target = (AnswerListener) targets.elementAt(i);
			switch(event.getID()) {
				case 0:target.yes(event);target.differentTest(event); target.differentWizard(event);target.differentType(event);target.passwordEntered(event);break;
				case 2:target.cancel(event);target.differentWizard(event);break;
				default:break;
		}}
	}
// _________________________________________________________________________________________________
    /** Creates new form SampleStats */
    public SampleStats(String installDir, String defaultTestName,String testType) {
 setIconImage(new ImageIcon(getClass().getResource("/MathIcon.gif")).getImage());
  // initComponents must run first because every later step touches the components it creates.
  // createHelp then binds the help key on the root pane.
  initComponents ();createHelp();   File f=new File(installDir);
this.DirName=installDir;  TestNameField.setText(defaultTestName);
this.testType=testType; this.defaultTestName=defaultTestName;
// With an empty test name the constructor stops after showing the error. The data arrays, split
// panes and chart choices below are then never set up.
if (TestNameField.getText().length()==0)
{ErrorMessage.setText("Error obtaining test name."); getToolkit().beep();return;}
//_________________________________________________________________________
CorrelationLabel.setVisible(false);CorrelationField.setVisible(false);
WeightTop.setVisible(false);

// The .wgt file decides whether Apply Weights is offered. For .elt tests, readBiogTemplate runs
// first to load PartyCount, and the button is shown only when parties exist and the .wgt file
// exists.
File f1=new File(installDir,defaultTestName+".wgt");
if(testType.equals(".elt")){readBiogTemplate(); if(PartyCount>0&&f1.exists()) WeightButton.setVisible(true);}
else {if(f1.exists()) WeightButton.setVisible(true); else WeightButton.setVisible(false);}
// Only .exm tests keep the sample statistics panel and the population statistics pane. Other types
// hide both and show the sample chart pane alone.
if(testType.equals(".exm")) {
                             SampleTopSP.setViewportView(SampleTop);
                             SampleTopSP.setVisible(true); PopBottomSP.setVisible(true); SampleTop.setVisible(true);
                             WeightTop.setVisible(false);
                            } else {SampleTopSP.setVisible(false);PopBottomSP.setVisible(false); SampleBottomSP.setVisible(true);}
// getType_2 also sets qualQuantity, so it must run before the qualitative arrays below are sized.
// Example: totalAllocated 40 and itemQuantity 12 give 480-slot answer arrays, and qualQuantity 3
// gives 120-slot qualitative arrays. getTotalAllocated may also replace testType with the value
// stored in the .psw file, and every later type check uses that value.
totalAllocated=getTotalAllocated();itemQuantity=getType_2();
RunID=new int[totalAllocated*itemQuantity];questionNumber=new int[totalAllocated*itemQuantity];
itemNumber=new int[totalAllocated*itemQuantity];questionAnswer=new int[totalAllocated*itemQuantity];questionType=new String[totalAllocated*itemQuantity];
QRunID=new int[totalAllocated*qualQuantity];QquestionNumber=new int[totalAllocated*qualQuantity];
qitNumber=new int[totalAllocated*qualQuantity];QquestionType=new String[totalAllocated*qualQuantity];
qualAnswer=new String[totalAllocated*qualQuantity];qualComment=new String[totalAllocated*qualQuantity];
qualMark=new double[totalAllocated*qualQuantity];
//2________________________charting____________________________________________
                 ChartTypeCB.addItem("Histogram - Vertical");
                 ChartTypeCB.addItem("Histogram - Horizontal");
                 ChartTypeCB.addItem("Pie Chart");
                 if(testType.equals(".exm")) ChartTypeCB.addItem("Line Chart");
// .svy tests get no whole-test entry. .elt tests get By Election only when the template lists
// parties, and the other types get By Test. DataTypeCBActionPerformed treats any entry other than
// By Question as the whole-test view.
if(!testType.equals(".svy")){if(testType.equals(".elt")){readBiogTemplate();if(PartyCount>0)DataTypeCB.addItem("By Election");} else DataTypeCB.addItem("By Test");}
                       DataTypeCB.addItem("By Question");
//3________________________plotting___________________________________________
readAnswers();
dataP=dataX;
dataQ=dataY;
// For an .elt test with parties, PartyCount replaces the array length as the number of points to
// draw.
if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=tData;

  readSampleAnswers();
   SampledataP=SampledataX;
   SampledataQ=SampledataY;
if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampletData;

      readWeightAnswers();
    WeightdataP=WeightdataX;
   WeightdataQ=WeightdataY;
if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeighttData;
//__________________Assigning and referencing______________________________________
        CentreSplitPane.setLeftComponent(PopSplit); CentreSplitPane.setRightComponent(SampleSplit);
        PopSplit.setTopComponent(PopTopSP); PopSplit.setBottomComponent(PopBottomSP);
        SampleSplit.setTopComponent(SampleTopSP);SampleSplit.setBottomComponent(SampleBottomSP);
             // pack lays the frame out first, so the north and south panel heights used below are
             // real. Example: a screen height of 768 with panels of 70 and 45 puts the population
             // divider at (768-115)*2/3 = 435.
             this.pack();CentreSplitPane.setDividerLocation(dim.width/ 2);
                        PopSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))*2/3);

     // The weighted view is selectable only when the .wss file is readable. StatWgtCB then lists
     // Weights, plus Statistics when the .gss file is also readable. With the .wss file alone, the
     // weighted panel becomes the top view.
     wgtFile=new File(DirName,TestNameField.getText()+".wss"); samFile=new File(DirName,TestNameField.getText()+".gss");
      if(wgtFile.exists() && wgtFile.canRead()){StatWgtCB.addItem("Weights"); StatWgtCB.setVisible(true);
       if(samFile.exists() && samFile.canRead()){SampleSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))/2);StatWgtCB.addItem("Statistics");}
       else {SampleSplit.setDividerLocation(dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight())); SampleTopSP.setViewportView(WeightTop);}
                                                 }
                  else {SampleSplit.setDividerLocation(dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight())); StatWgtCB.setVisible(false);}

            // Runs after the block above and overrides its divider setting. .exm, .qit and .cus
            // tests give the top pane a third of the usable height, e.g. (768-115)/3 = 217, and
            // all other types collapse it to 0.
            if(testType.equals(".exm")||testType.equals(".qit")||testType.equals(".cus"))
            SampleSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))/3);
             else SampleSplit.setDividerLocation(0);
          //q buttons
                q_incrementButton.addActionListener( new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {q_upAction(e);}});
                q_decrementButton.addActionListener( new java.awt.event.ActionListener() {public void actionPerformed(ActionEvent e) {q_downAction(e);}});
                    // Placed relative to QuestionField, which pack has already laid out. With
                    // QuestionField at x 580, width 50 and y 20, the up arrow sits at (630, 17)
                    // and the down arrow at (630, 32).
                    NorthPanel.add(q_incrementButton, new AbsoluteConstraints(QuestionField.getX()+QuestionField.getWidth(), QuestionField.getY()-3, -1, -1));
                    NorthPanel.add(q_decrementButton, new AbsoluteConstraints(QuestionField.getX()+QuestionField.getWidth(), QuestionField.getY()+12, -1, -1));
              // Higher integer digits are dropped rather than shown, so 123456 formats with only
              // its last five digits.
              formatter.setMaximumIntegerDigits(5);
        // Accepts names ending in .psw, and any entry that is a directory inside the given folder.
        String psw=".psw"; filter = new java.io.FilenameFilter() {public boolean accept(File dir, String name) {
             if (name.endsWith(".psw")) return true;else return  new File(dir,  name).isDirectory();}};
              }
 //___________________________________________________________________

    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds every component, wires its listener to the matching handler and adds it to the
        // content pane. AbsoluteConstraints coordinates are fixed pixels, and -1 for width or
        // height means the preferred size.
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        ChartTypeCB = new JComboBox();
        DataTypeCB = new JComboBox();
        QuestionField = new JTextField();
        SelectButton = new JButton();
        WeightButton = new JButton();
        CorrelationLabel = new JLabel();
        CorrelationField = new JTextField();
        StatWgtCB = new JComboBox();
        WestPanel = new JPanel();
        CentreSplitPane = new JSplitPane();
        SampleSplit = new JSplitPane();
        SampleTopSP = new JScrollPane();
        SampleTop = new JPanel();
        SampleStatLabel = new JLabel();
        SampleMeanLabel = new JLabel();
        SampleMeanField = new JTextField();
        SampleSDLabel = new JLabel();
        SampleSDField = new JTextField();
        SampleModeLabel = new JLabel();
        SampleModeField = new JTextField();
        SampleMedianLabel = new JLabel();
        SampleMedianField = new JTextField();
        SampleMinimumLabel = new JLabel();
        SampleMinimumField = new JTextField();
        SampleMaximumLabel = new JLabel();
        SampleMaximumField = new JTextField();
        SampleSkewLabel = new JLabel();
        SampleSkewField = new JTextField();
        SampleKurtosisLabel = new JLabel();
        SampleKurtosisField = new JTextField();
        WeightTop = new JPanel();
        SampleBottomSP = new JScrollPane();
        SampleBottom = new JPanel();
        PopSplit = new JSplitPane();
        PopTopSP = new JScrollPane();
        PopTop = new JPanel();
        PopBottomSP = new JScrollPane();
        PopBottom = new JPanel();
        StatisticsLabel = new JLabel();
        MeanLabel = new JLabel();
        MeanField = new JTextField();
        SDLabel = new JLabel();
        SDField = new JTextField();
        ModeLabel = new JLabel();
        ModeField = new JTextField();
        MedianLabel = new JLabel();
        MedianField = new JTextField();
        MinLabel = new JLabel();
        MinField = new JTextField();
        MaxLabel = new JLabel();
        MaxField = new JTextField();
        SkewLabel = new JLabel();
        SkewField = new JTextField();
        KurtosisLabel = new JLabel();
        KurtosisField = new JTextField();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        PreviewButton = new JButton();
        RecalculateButton = new JButton();
        PlotButton = new JButton();
        CancelButton = new JButton();

        setTitle("Sample Statistics");
        setName("SampleStats");
        // Key and window events go to SampleStatsKeyListener and SampleStatsWindowListener, each
        // given this frame.
        addKeyListener(new SampleStatsKeyListener(this));

        addWindowListener(new SampleStatsWindowListener(this));

        // The north strip uses absolute positions, which is why the constructor can place the
        // arrow buttons by reading QuestionField's bounds.
        NorthPanel.setLayout(new AbsoluteLayout());

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(860, 70));
        TestNameLabel.setForeground(new Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setToolTipText("Test to Open.");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setMaximumSize(new Dimension(70, 17));
        TestNameLabel.setMinimumSize(new Dimension(70, 17));
        TestNameLabel.setName("FileNameLabel");
        TestNameLabel.setPreferredSize(new Dimension(70, 17));
        NorthPanel.add(TestNameLabel, new AbsoluteConstraints(10, 30, -1, -1));

        TestNameField.setBackground(new Color(255, 255, 240));
        TestNameField.setEditable(false);
        // Font style 1 is bold, here and in the other Dialog fonts of this method.
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Select Image File to Convert.");
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setMaximumSize(new Dimension(2147483647, 25));
        TestNameField.setMinimumSize(new Dimension(200, 25));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        TestNameField.setSelectionColor(new Color(204, 204, 153));
        NorthPanel.add(TestNameField, new AbsoluteConstraints(80, 20, -1, -1));

        ChartTypeCB.setBackground(new Color(255, 255, 240));
        ChartTypeCB.setFont(new Font("Dialog", 1, 11));
        ChartTypeCB.setForeground(new Color(95, 158, 160));
        ChartTypeCB.setName("ChartTypeCB");
        ChartTypeCB.setPreferredSize(new Dimension(140, 25));
        // The chart type box, and both branches of the data type box, end in
        // PlotButtonActionPerformed, so changing either one redraws every chart.
        ChartTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ChartTypeCBActionPerformed(evt);
            }
        });

        NorthPanel.add(ChartTypeCB, new AbsoluteConstraints(300, 20, -1, -1));

        DataTypeCB.setBackground(new Color(255, 255, 240));
        DataTypeCB.setFont(new Font("Dialog", 1, 11));
        DataTypeCB.setForeground(new Color(95, 158, 160));
        DataTypeCB.setPreferredSize(new Dimension(100, 25));
        DataTypeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DataTypeCBActionPerformed(evt);
            }
        });

        NorthPanel.add(DataTypeCB, new AbsoluteConstraints(470, 20, -1, -1));

        QuestionField.setBackground(new Color(255, 255, 240));
        // Starts at question 1, matching questionNum's zero-based default of 0.
        QuestionField.setText("1");
        QuestionField.setToolTipText("Select the question for analysis.");
        QuestionField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        QuestionField.setName("QuestionField");
        QuestionField.setPreferredSize(new Dimension(50, 25));
        QuestionField.setSelectionColor(new Color(204, 204, 153));
        QuestionField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QuestionFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(QuestionField, new AbsoluteConstraints(580, 20, -1, -1));

        SelectButton.setBackground(new Color(255, 255, 240));
        SelectButton.setForeground(new Color(95, 158, 160));
        SelectButton.setIcon(new ImageIcon(getClass().getResource("/BiogIcon.gif")));
        SelectButton.setText("Select");
        SelectButton.setToolTipText("Select restrictions for the sample set.");
        SelectButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        SelectButton.setMaximumSize(new Dimension(100, 35));
        SelectButton.setMinimumSize(new Dimension(100, 35));
        SelectButton.setName("SelectButton");
        SelectButton.setPreferredSize(new Dimension(100, 35));
        SelectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SelectButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(SelectButton, new AbsoluteConstraints(890, 20, -1, -1));

        WeightButton.setBackground(new Color(255, 255, 240));
        WeightButton.setForeground(new Color(95, 158, 160));
        WeightButton.setIcon(new ImageIcon(getClass().getResource("/WeightIcon.gif")));
        WeightButton.setText("Apply Weights");
        WeightButton.setToolTipText("Recalculate results to be used in analysis based upon weights defined.");
        WeightButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        WeightButton.setMaximumSize(new Dimension(120, 35));
        WeightButton.setMinimumSize(new Dimension(120, 35));
        WeightButton.setName("WeightButton");
        WeightButton.setPreferredSize(new Dimension(120, 35));
        WeightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WeightButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(WeightButton, new AbsoluteConstraints(760, 20, -1, -1));

        CorrelationLabel.setForeground(new Color(153, 0, 51));
        CorrelationLabel.setText("Correlation");
        CorrelationLabel.setName("MedianLabel");
        NorthPanel.add(CorrelationLabel, new AbsoluteConstraints(30, 50, -1, -1));

        CorrelationField.setBackground(new Color(255, 255, 240));
        CorrelationField.setEditable(false);
        CorrelationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CorrelationField.setName("CorrelationField");
        CorrelationField.setPreferredSize(new Dimension(100, 25));
        CorrelationField.setSelectionColor(new Color(204, 204, 153));
        NorthPanel.add(CorrelationField, new AbsoluteConstraints(110, 50, -1, -1));

        StatWgtCB.setBackground(new Color(255, 255, 240));
        StatWgtCB.setFont(new Font("Dialog", 1, 11));
        StatWgtCB.setForeground(new Color(95, 158, 160));
        // The constructor and PlotButtonActionPerformed add at most two entries here: Weights and
        // Statistics.
        StatWgtCB.setMaximumRowCount(2);
        StatWgtCB.setName("StatWgtCB");
        StatWgtCB.setPreferredSize(new Dimension(80, 26));
        StatWgtCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StatWgtCBActionPerformed(evt);
            }
        });

        NorthPanel.add(StatWgtCB, new AbsoluteConstraints(660, 20, -1, -1));

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        CentreSplitPane.setDividerLocation(500);
        // Divider size 0 hides the divider, so the user can't drag it. The constructor and the
        // StatWgtCB handler set the positions instead.
        CentreSplitPane.setDividerSize(0);
        CentreSplitPane.setName("CentreSplitPane");
        CentreSplitPane.setAutoscrolls(true);
        SampleSplit.setDividerSize(0);
        // Orientation 0 is a vertical split, where setRightComponent fills the bottom and the top
        // is the left component.
        SampleSplit.setOrientation(0);
        SampleSplit.setName("SampleSplit");
        SampleSplit.setPreferredSize(new Dimension(200, 200));
        SampleSplit.setAutoscrolls(true);
        SampleTopSP.setName("SampleTopSP");
        SampleTop.setLayout(new AbsoluteLayout());

        SampleTop.setBackground(new Color(255, 204, 204));
        SampleTop.setName("SampleTop");
        SampleStatLabel.setForeground(new Color(153, 0, 51));
        SampleStatLabel.setText("Sample Statistics");
        SampleStatLabel.setName("StatisticsLabel");
        SampleTop.add(SampleStatLabel, new AbsoluteConstraints(20, 20, -1, -1));

        SampleMeanLabel.setFont(new Font("Dialog", 1, 11));
        SampleMeanLabel.setForeground(new Color(153, 0, 51));
        SampleMeanLabel.setText("Mean");
        SampleMeanLabel.setName("SampleMeanLabel");
        SampleTop.add(SampleMeanLabel, new AbsoluteConstraints(40, 60, -1, -1));

        SampleMeanField.setBackground(new Color(255, 255, 240));
        SampleMeanField.setEditable(false);
        SampleMeanField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleMeanField.setName("MeanField");
        SampleMeanField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleMeanField, new AbsoluteConstraints(80, 60, -1, -1));

        SampleSDLabel.setFont(new Font("Dialog", 1, 11));
        SampleSDLabel.setForeground(new Color(153, 0, 51));
        SampleSDLabel.setText("Standard Deviation");
        SampleSDLabel.setName("SDLabel");
        SampleTop.add(SampleSDLabel, new AbsoluteConstraints(220, 60, -1, -1));

        SampleSDField.setBackground(new Color(255, 255, 240));
        SampleSDField.setEditable(false);
        SampleSDField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleSDField.setName("StatisticsField");
        SampleSDField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleSDField, new AbsoluteConstraints(330, 60, -1, -1));

        SampleModeLabel.setFont(new Font("Dialog", 1, 11));
        SampleModeLabel.setForeground(new Color(153, 0, 51));
        SampleModeLabel.setText("Mode");
        SampleModeLabel.setName("ModeLabel");
        SampleTop.add(SampleModeLabel, new AbsoluteConstraints(40, 120, -1, -1));

        SampleModeField.setBackground(new Color(255, 255, 240));
        SampleModeField.setEditable(false);
        SampleModeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleModeField.setName("MeanField");
        SampleModeField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleModeField, new AbsoluteConstraints(80, 120, -1, -1));

        SampleMedianLabel.setFont(new Font("Dialog", 1, 11));
        SampleMedianLabel.setForeground(new Color(153, 0, 51));
        SampleMedianLabel.setText("Median");
        SampleMedianLabel.setName("MedianLabel");
        SampleTop.add(SampleMedianLabel, new AbsoluteConstraints(30, 90, -1, -1));

        SampleMedianField.setBackground(new Color(255, 255, 240));
        SampleMedianField.setEditable(false);
        SampleMedianField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleMedianField.setName("StatisticsField");
        SampleMedianField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleMedianField, new AbsoluteConstraints(80, 90, -1, -1));

        SampleMinimumLabel.setFont(new Font("Dialog", 1, 11));
        SampleMinimumLabel.setForeground(new Color(153, 0, 51));
        SampleMinimumLabel.setText("Minimum");
        SampleMinimumLabel.setName("MedianLabel");
        SampleTop.add(SampleMinimumLabel, new AbsoluteConstraints(270, 90, -1, -1));

        SampleMinimumField.setBackground(new Color(255, 255, 240));
        SampleMinimumField.setEditable(false);
        SampleMinimumField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleMinimumField.setName("StatisticsField");
        SampleMinimumField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleMinimumField, new AbsoluteConstraints(330, 90, -1, -1));

        SampleMaximumLabel.setFont(new Font("Dialog", 1, 11));
        SampleMaximumLabel.setForeground(new Color(153, 0, 51));
        SampleMaximumLabel.setText("Maximum");
        SampleMaximumLabel.setName("MedianLabel");
        SampleTop.add(SampleMaximumLabel, new AbsoluteConstraints(270, 120, -1, -1));

        SampleMaximumField.setBackground(new Color(255, 255, 240));
        SampleMaximumField.setEditable(false);
        SampleMaximumField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleMaximumField.setName("StatisticsField");
        SampleMaximumField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleMaximumField, new AbsoluteConstraints(330, 120, -1, -1));

        SampleSkewLabel.setFont(new Font("Dialog", 1, 11));
        SampleSkewLabel.setForeground(new Color(153, 0, 51));
        SampleSkewLabel.setText("Skew");
        SampleSkewLabel.setName("ModeLabel");
        SampleTop.add(SampleSkewLabel, new AbsoluteConstraints(40, 150, -1, -1));

        SampleSkewField.setBackground(new Color(255, 255, 240));
        SampleSkewField.setEditable(false);
        SampleSkewField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleSkewField.setName("MeanField");
        SampleSkewField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleSkewField, new AbsoluteConstraints(80, 150, -1, -1));

        SampleKurtosisLabel.setFont(new Font("Dialog", 1, 11));
        SampleKurtosisLabel.setForeground(new Color(153, 0, 51));
        SampleKurtosisLabel.setText("Kurtosis");
        SampleKurtosisLabel.setName("MedianLabel");
        SampleTop.add(SampleKurtosisLabel, new AbsoluteConstraints(270, 150, -1, -1));

        SampleKurtosisField.setBackground(new Color(255, 255, 240));
        SampleKurtosisField.setEditable(false);
        SampleKurtosisField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SampleKurtosisField.setName("StatisticsField");
        SampleKurtosisField.setPreferredSize(new Dimension(100, 20));
        SampleTop.add(SampleKurtosisField, new AbsoluteConstraints(330, 150, -1, -1));

        // The viewport is set twice, and the later call with WeightTop wins. The constructor puts
        // SampleTop back for .exm tests.
        SampleTopSP.setViewportView(SampleTop);

        WeightTop.setBackground(new Color(204, 102, 255));
        // TitledBorder justification and position 0 select the border's defaults.
        WeightTop.setBorder(new TitledBorder(null, "Weighted", 0, 0, new Font("Dialog", 1, 11)));
        WeightTop.setName("WeightTop");
        WeightTop.setPreferredSize(new Dimension(430, 170));
        SampleTopSP.setViewportView(WeightTop);

        // In a vertical split the right component is the bottom one, so the setRightComponent call
        // below replaces this one. The constructor later sets top and bottom explicitly.
        SampleSplit.setRightComponent(SampleTopSP);

        SampleBottomSP.setBackground(new Color(255, 255, 240));
        SampleBottomSP.setBorder(new TitledBorder(null, "Sample", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
        SampleBottomSP.setName("SampleBottomSP");
        SampleBottom.setBackground(new Color(255, 255, 240));
        SampleBottom.setName("SampleBottom");
        SampleBottomSP.setViewportView(SampleBottom);

        SampleSplit.setRightComponent(SampleBottomSP);

        CentreSplitPane.setRightComponent(SampleSplit);

        PopSplit.setDividerSize(0);
        PopSplit.setOrientation(0);
        PopSplit.setName("PopSplit");
        PopSplit.setPreferredSize(new Dimension(200, 200));
        PopSplit.setAutoscrolls(true);
        PopTopSP.setBackground(new Color(255, 255, 240));
        PopTopSP.setBorder(new TitledBorder(null, "Population", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
        PopTopSP.setName("PopTopSP");
        PopTop.setBackground(new Color(255, 255, 240));
        PopTop.setBorder(new TitledBorder(null, "Population", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
        PopTop.setName("PopTop");
        PopTopSP.setViewportView(PopTop);

        PopSplit.setRightComponent(PopTopSP);

        PopBottomSP.setName("PopBottomSP");
        PopBottom.setLayout(new AbsoluteLayout());

        PopBottom.setBackground(new Color(255, 255, 204));
        PopBottom.setName("PopBottom");
        StatisticsLabel.setForeground(new Color(153, 0, 51));
        StatisticsLabel.setText("Population Statistics");
        StatisticsLabel.setName("StatisticsLabel");
        PopBottom.add(StatisticsLabel, new AbsoluteConstraints(20, 20, -1, -1));

        MeanLabel.setFont(new Font("Dialog", 1, 11));
        MeanLabel.setForeground(new Color(153, 0, 51));
        MeanLabel.setText("Mean");
        PopBottom.add(MeanLabel, new AbsoluteConstraints(40, 60, -1, -1));

        MeanField.setBackground(new Color(255, 255, 240));
        MeanField.setEditable(false);
        MeanField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MeanField.setName("MeanField");
        MeanField.setPreferredSize(new Dimension(100, 20));
        MeanField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(MeanField, new AbsoluteConstraints(80, 60, -1, -1));

        SDLabel.setFont(new Font("Dialog", 1, 11));
        SDLabel.setForeground(new Color(153, 0, 51));
        SDLabel.setText("Standard Deviation");
        SDLabel.setName("SDLabel");
        PopBottom.add(SDLabel, new AbsoluteConstraints(220, 60, -1, -1));

        SDField.setBackground(new Color(255, 255, 240));
        SDField.setEditable(false);
        SDField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SDField.setName("StatisticsField");
        SDField.setPreferredSize(new Dimension(100, 20));
        SDField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(SDField, new AbsoluteConstraints(330, 60, -1, -1));

        ModeLabel.setFont(new Font("Dialog", 1, 11));
        ModeLabel.setForeground(new Color(153, 0, 51));
        ModeLabel.setText("Mode");
        ModeLabel.setName("ModeLabel");
        PopBottom.add(ModeLabel, new AbsoluteConstraints(40, 120, -1, -1));

        ModeField.setBackground(new Color(255, 255, 240));
        ModeField.setEditable(false);
        ModeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ModeField.setName("MeanField");
        ModeField.setPreferredSize(new Dimension(100, 20));
        ModeField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(ModeField, new AbsoluteConstraints(80, 120, -1, -1));

        MedianLabel.setFont(new Font("Dialog", 1, 11));
        MedianLabel.setForeground(new Color(153, 0, 51));
        MedianLabel.setText("Median");
        MedianLabel.setName("MedianLabel");
        PopBottom.add(MedianLabel, new AbsoluteConstraints(30, 90, -1, -1));

        MedianField.setBackground(new Color(255, 255, 240));
        MedianField.setEditable(false);
        MedianField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MedianField.setName("StatisticsField");
        MedianField.setPreferredSize(new Dimension(100, 20));
        MedianField.setSelectionColor(new Color(204, 204, 153));
        // The median field alone gets a fixed height of 20 in its constraints.
        PopBottom.add(MedianField, new AbsoluteConstraints(80, 90, -1, 20));

        MinLabel.setFont(new Font("Dialog", 1, 11));
        MinLabel.setForeground(new Color(153, 0, 51));
        MinLabel.setText("Minimum");
        MinLabel.setName("MedianLabel");
        PopBottom.add(MinLabel, new AbsoluteConstraints(270, 90, -1, -1));

        MinField.setBackground(new Color(255, 255, 240));
        MinField.setEditable(false);
        MinField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MinField.setName("StatisticsField");
        MinField.setPreferredSize(new Dimension(100, 20));
        MinField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(MinField, new AbsoluteConstraints(330, 90, -1, -1));

        MaxLabel.setFont(new Font("Dialog", 1, 11));
        MaxLabel.setForeground(new Color(153, 0, 51));
        MaxLabel.setText("Maximum");
        MaxLabel.setName("MedianLabel");
        PopBottom.add(MaxLabel, new AbsoluteConstraints(270, 120, -1, -1));

        MaxField.setBackground(new Color(255, 255, 240));
        MaxField.setEditable(false);
        MaxField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MaxField.setName("StatisticsField");
        MaxField.setPreferredSize(new Dimension(100, 20));
        MaxField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(MaxField, new AbsoluteConstraints(330, 120, -1, -1));

        SkewLabel.setFont(new Font("Dialog", 1, 11));
        SkewLabel.setForeground(new Color(153, 0, 51));
        SkewLabel.setText("Skew");
        SkewLabel.setName("ModeLabel");
        PopBottom.add(SkewLabel, new AbsoluteConstraints(40, 150, -1, -1));

        SkewField.setBackground(new Color(255, 255, 240));
        SkewField.setEditable(false);
        SkewField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SkewField.setName("MeanField");
        SkewField.setPreferredSize(new Dimension(100, 20));
        SkewField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(SkewField, new AbsoluteConstraints(80, 150, -1, -1));

        KurtosisLabel.setFont(new Font("Dialog", 1, 11));
        KurtosisLabel.setForeground(new Color(153, 0, 51));
        KurtosisLabel.setText("Kurtosis");
        KurtosisLabel.setName("MedianLabel");
        PopBottom.add(KurtosisLabel, new AbsoluteConstraints(270, 150, -1, -1));

        KurtosisField.setBackground(new Color(255, 255, 240));
        KurtosisField.setEditable(false);
        KurtosisField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        KurtosisField.setName("StatisticsField");
        KurtosisField.setPreferredSize(new Dimension(100, 20));
        KurtosisField.setSelectionColor(new Color(204, 204, 153));
        PopBottom.add(KurtosisField, new AbsoluteConstraints(330, 150, -1, -1));

        PopBottomSP.setViewportView(PopBottom);

        PopSplit.setRightComponent(PopBottomSP);

        CentreSplitPane.setLeftComponent(PopSplit);

        getContentPane().add(CentreSplitPane, BorderLayout.CENTER);

        EastPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new Color(204, 204, 153));
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setRows(2);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(400, 30));
        SouthPanel.add(ErrorMessage);

        PreviewButton.setBackground(new Color(255, 255, 240));
        PreviewButton.setForeground(new Color(95, 158, 160));
        PreviewButton.setIcon(new ImageIcon(getClass().getResource("/PreviewIcon.gif")));
        PreviewButton.setText("Preview");
        PreviewButton.setToolTipText("Preview the printing of this test.");
        PreviewButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PreviewButton.setMaximumSize(new Dimension(100, 35));
        PreviewButton.setMinimumSize(new Dimension(100, 35));
        PreviewButton.setName("PrintPreviewButton");
        PreviewButton.setPreferredSize(new Dimension(100, 35));
        PreviewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PreviewButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PreviewButton);

        RecalculateButton.setBackground(new Color(255, 255, 240));
        RecalculateButton.setForeground(new Color(95, 158, 160));
        RecalculateButton.setIcon(new ImageIcon(getClass().getResource("/CalculateIcon.gif")));
        RecalculateButton.setText("Recalculate");
        RecalculateButton.setToolTipText("Recalculate results to be used in analysis.");
        RecalculateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RecalculateButton.setMaximumSize(new Dimension(120, 35));
        RecalculateButton.setMinimumSize(new Dimension(120, 35));
        RecalculateButton.setName("RecalculateButton");
        RecalculateButton.setPreferredSize(new Dimension(120, 35));
        RecalculateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RecalculateButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RecalculateButton);

        PlotButton.setBackground(new Color(255, 255, 240));
        PlotButton.setForeground(new Color(95, 158, 160));
        PlotButton.setIcon(new ImageIcon(getClass().getResource("/MathIcon.gif")));
        PlotButton.setText("Re-Plot");
        PlotButton.setToolTipText("Draw a bar chart of the test results.");
        PlotButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PlotButton.setMaximumSize(new Dimension(100, 35));
        PlotButton.setMinimumSize(new Dimension(100, 35));
        PlotButton.setName("PlotButton");
        PlotButton.setPreferredSize(new Dimension(100, 35));
        PlotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PlotButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PlotButton);

        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit  from this screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    private void StatWgtCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_StatWgtCBActionPerformed
        // Returns at once while the box is empty, as it is during the removeAllItems rebuild in
        // PlotButtonActionPerformed. getSelectedItem is therefore not read on an empty box.
        if(StatWgtCB.getItemCount()>0)
if(StatWgtCB.getSelectedItem().equals("Weights") ){
           SampleBottomSP.setBackground(new Color(255, 204, 204));
           SampleTopSP.setBackground(new Color(204, 153, 255));
           SampleTopSP.setBorder( new TitledBorder(null, "Weighted", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
           SampleTopSP.setViewportView(WeightTop);SampleTopSP.setVisible(true);
            if(samFile.exists()) SampleSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))/2);
            else SampleSplit.setDividerLocation(dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()));
                                                   } else {
           // Statistics restores the sample statistics panel. Only .exm, .qit and .cus tests keep
           // a visible top half; the rest collapse the divider to 0.
           SampleBottomSP.setBackground(new Color(255,255,240));
           SampleTopSP.setBackground(new Color(255, 204, 204));
           SampleTopSP.setBorder( new TitledBorder(null, "Statistics", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
            if(testType.equals(".exm")||testType.equals(".qit")||testType.equals(".cus"))
            SampleSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))/2);
           else {SampleBottomSP.setBackground(new Color(255, 204, 204));
            SampleSplit.setDividerLocation(0);}
            SampleTopSP.setViewportView(SampleTop);
                                                   }
 }//GEN-LAST:event_StatWgtCBActionPerformed
    /**
     * Finds the help window among all open frames: it is the frame whose first content component
     * is a JHelp. It recolours that window and adds a Home Topic button to each toolbar inside it.
     * It also gives each HistoryView navigator view its navigator.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowDeactivated
       if (m_helpFrame != null) return;
      Frame[] frames = this.getFrames();
   	for (int i=0; i < frames.length; ++i) {
           if (frames[i] instanceof JFrame) {
               JFrame frame = (JFrame)frames[i];
   		// Frames with empty content panes are skipped, so getComponent(0) can't throw.
   		if (frame.getContentPane().getComponentCount() == 0)  continue;
   		Component cmp = frame.getContentPane().getComponent(0);
   		if (cmp == null || !(cmp instanceof JHelp)) continue;
   		m_helpFrame = frame;
   		JHelp help = (JHelp)cmp;help.setBackground(new Color(204, 204, 153));
    	   for (int j=0; j<help.getComponentCount(); j++) {
   		Component cmp1 = help.getComponent(j);
                  if (cmp1 != null && cmp1 instanceof JToolBar ) {
   			JToolBar tb = (JToolBar)cmp1;
                        tb.setBackground(new Color(204, 204, 153));
   			// The button jumps to the help set's home ID through the broker built in createHelp.
   			// Any failure there is ignored.
   			tb.addSeparator();JButton button = new JButton(new ImageIcon(getClass().getResource("/home.gif")));button.setToolTipText("Home Topic");tb.add(button);
   			button.addActionListener( new ActionListener() {  
   				public void actionPerformed(ActionEvent e) {
   					try{m_hb.setCurrentID(m_hs.getHomeID());} 
                           catch (Exception ee) {}}});
   		}}
   		Enumeration en = help.getHelpNavigators();
    	while (en.hasMoreElements()) {JHelpNavigator nav = (JHelpNavigator)en.nextElement();
   		NavigatorView view = nav.getNavigatorView();
   		if (view instanceof HistoryView )
                  ((HistoryView)view).setNavigator(nav);}}}
    }//GEN-LAST:event_formWindowDeactivated
    /**
     * Opens WeightSelect for this test. When that window closes, the .wss path is rebuilt and, if
     * the file is readable, reloaded. No chart is redrawn until the next plot, and the cursor is
     * reset right after show returns.
     */
    private void WeightButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_WeightButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        WeightSelect s = new WeightSelect(DirName, TestNameField.getText(), testType);
     s.addWindowListener(new WindowListener() {
   public void windowOpened(WindowEvent e) {}
 public void windowClosing(WindowEvent e) {}
 public void windowClosed(WindowEvent e) {WeightButton.setSelected(false);
     wgtFile=new File(DirName,TestNameField.getText()+".wss");
   if(wgtFile.exists() && wgtFile.canRead()) {readWeightAnswers();}}
 public void windowIconified(WindowEvent e) {}
 public void windowDeiconified(WindowEvent e) {}
 public void windowActivated(WindowEvent e) {}
 public void windowDeactivated(WindowEvent e) {}});
        s.show();setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_WeightButtonActionPerformed

/**
 * The capture rectangle is in screen coordinates, taken from the frame's own position. If a Robot
 * can't be created, the error is shown and the blank image of the same size is used. A
 * SampleStatsPreviewThread given this frame is then started.
 */
private void PreviewButtonActionPerformed(ActionEvent evt) {
 // Captures the window area above the button bar for the print preview
 java.awt.Rectangle d = new java.awt.Rectangle(getX(), getY(), getWidth(), getHeight()-SouthPanel.getHeight()); java.awt.image.BufferedImage image = new java.awt.image.BufferedImage((int)d.getWidth(), (int)d.getHeight(),  java.awt.image.BufferedImage.TYPE_INT_RGB);try {image = new java.awt.Robot().createScreenCapture(d); }  catch ( java.awt.AWTException ex ) {ErrorMessage.setText(""+ex);}
 // setBufferedImage stores the capture in m_bi1, which later printing reads.
 m_panel = new JPEGPanel( SampleStats.this ); m_panel.setBufferedImage( image ); m_panel.add( new javax.media.jai.widget.ImageCanvas ( image ));
   new SampleStatsPreviewThread(this).start();}    
   /**
    * Printable panel that draws the shared m_bi1 image and prints it split into page-sized tiles,
    * without scaling.
    */
   static class JPEGPanel extends JPanel implements Printable {
        public int m_maxNumPage;
        private final SampleStats owner;
        /**
         * m_maxNumPage starts at 1 so page 0 is attempted. print then recomputes the real page
         * count.
         */
        public JPEGPanel(SampleStats stats) { owner = stats; m_maxNumPage = 1; }
        /**
         * A null image is ignored, so an earlier one stays. Otherwise the preferred size becomes
         * the image size, and the panel is laid out and repainted.
         */
        public void setBufferedImage( BufferedImage bi ) { if (bi==null) return;  owner.m_bi1 = bi; setPreferredSize( new Dimension( owner.m_bi1.getWidth( this ), owner.m_bi1.getHeight( this ) ) );
            revalidate(); repaint();}
        public void paintComponent( Graphics g ) {super.paintComponent( g ); Dimension dim = getSize();g.setColor( getBackground() );g.fillRect( 0, 0, dim.width, dim.height );if ( owner.m_bi1 != null ) g.drawImage( owner.m_bi1, 0, 0, this); }
        public BufferedImage getBufferedImage() { return owner.m_bi1; }
        /**
         * Pages run left to right, then top to bottom. Example: a 1200x900 image on a 468x648
         * imageable area gives 3 columns and 2 rows, 6 pages. Page 4 is column 1, row 1, so its
         * source starts at (468, 648) and is 468 wide and 252 high, clipped at the image's bottom
         * edge.
         */
        public int print(Graphics g, PageFormat pageFormat,  int pageIndex) throws PrinterException {
        // The first call uses the initial count of 1. Pages are asked for from 0 upward, so
        // m_maxNumPage is already updated before any later index is checked.
        if (pageIndex >= m_maxNumPage || owner.m_bi1 == null)  return NO_SUCH_PAGE;
        // The origin moves to the printable area, so each tile is drawn at (0,0) there.
        g.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
        int W = (int) pageFormat.getImageableWidth(), H = (int) pageFormat.getImageableHeight();
        int wI = owner.m_bi1.getWidth( this ), hI = owner.m_bi1.getHeight( this );
        // A zero-width or zero-height image is reported as having no page.
        if (wI==0 || hI==0) return NO_SUCH_PAGE;
        // Math.max keeps at least one column and one row.
        int numWPage = Math.max((int)Math.ceil((double)wI / (double)W), 1);
        int numHPage = Math.max((int)Math.ceil((double)hI / (double)H), 1);
        m_maxNumPage = numWPage * numHPage;
        int xIndex = pageIndex % numWPage, yIndex = pageIndex / numWPage;
        int sx = xIndex * W, sy = yIndex * H;
        // The last column and row are narrower when the image size isn't an exact multiple of the
        // page size.
        int sW = Math.min(W, wI-sx), sH = Math.min(H, hI-sy);
        int dW = sW, dH = sH;
        g.drawImage(owner.m_bi1,  0, 0, // dest <x,y>
        dW, dH, // dest <w,h>
        sx, sy, // src <x,y>
        sx + sW, // src <w + sx = sx + sW>
        sy + sH, // src <h + sy = sy + sH>
        this);System.gc(); return PAGE_EXISTS;}}

/**
 * Runs CalculateResults with this test's directory, name, type and file extensions, then rereads
 * only the .grs data. It rebinds the population chart arrays to whole-test data; sample and
 * weighted data stay as they were, and nothing is redrawn here.
 */
private void RecalculateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RecalculateButtonActionPerformed
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  new CalculateResults(this.DirName, TestNameField.getText(), this.testType,".ans",".ean",".irs",".grs");
 readAnswers();
dataP=dataX;
dataQ=dataY;
if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=tData;
       RecalculateButton.setSelected(false);
       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   
     }//GEN-LAST:event_RecalculateButtonActionPerformed

/**
 * Parses the typed number. NumberFormat.parse stops at the first character that isn't part of a
 * number, so "3x" reads as 3, and intValue truncates, so "2.9" selects question 2. Values outside
 * 1 to the question count, or text that doesn't parse, show an error and reset the field to 1.
 */
private void QuestionFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_QuestionFieldActionPerformed
String s=QuestionField.getText(); samFile=new File(DirName,defaultTestName+".gss"); wgtFile=new File(DirName,defaultTestName+".wss");
     NumberFormat form = NumberFormat.getInstance();
    // questionNum briefly holds the one-based number here. It is turned back into the zero-based
    // index before plotting.
    try {int n = form.parse(s).intValue(); if (n<1 || n>QdataY.length) throw new ParseException(s, 0); questionNum = n;
if(PopBottomSP.isVisible()){ MeanField.setText(""+formatter.format(QuestionMean[questionNum-1]));
                 // The mode is shown as an answer value. Every entry whose count equals the stored
                 // mode writes its value, so the last match wins. Example: values {1,2,3} with
                 // counts {4,7,7} and mode 7 show 3.
                 for (int k=0;k<QdataY[questionNum-1].length;k++){if (QdataY[questionNum-1][k]==QuestionMode[questionNum-1]) ModeField.setText(""+QdataX[questionNum-1][k]);}
                 MedianField.setText(""+formatter.format(QuestionMedian[questionNum-1]));
                 SDField.setText(""+formatter.format(QuestionSD[questionNum-1]));
                 MaxField.setText(""+formatter.format(QuestionMax[questionNum-1]));
                 MinField.setText(""+formatter.format(QuestionMin[questionNum-1]));
                 SkewField.setText(""+formatter.format(QSkew[questionNum-1]));
                 KurtosisField.setText(""+formatter.format(QKurtosis[questionNum-1]));}
if(samFile.exists() && samFile.canRead()) {if(SampleTopSP.isVisible()){
            SampleMeanField.setText(""+formatter.format(SampleQuestionMean[questionNum-1]));
            for (int k=0;k<SampleQdataY[questionNum-1].length;k++){if (SampleQdataY[questionNum-1][k]==SampleQuestionMode[questionNum-1]) SampleModeField.setText(""+SampleQdataX[questionNum-1][k]);}
            SampleMedianField.setText(""+formatter.format(SampleQuestionMedian[questionNum-1]));
            SampleSDField.setText(""+formatter.format(SampleQuestionSD[questionNum-1]));
            SampleMaximumField.setText(""+formatter.format(SampleQuestionMax[questionNum-1]));
            SampleMinimumField.setText(""+formatter.format(SampleQuestionMin[questionNum-1]));
            SampleSkewField.setText(""+formatter.format(SampleQSkew[questionNum-1]));
            SampleKurtosisField.setText(""+formatter.format(SampleQKurtosis[questionNum-1]));
                                }}
if(wgtFile.exists() && wgtFile.canRead()){ } 
        // Must happen before the plot, because PlotButtonActionPerformed and readAnswers index the
        // arrays with questionNum as a zero-based value.
        questionNum = questionNum - 1;
        PlotButtonActionPerformed(evt);
    } catch (ParseException e) {ErrorMessage.setText("Invalid number."); QuestionField.setText("1");getToolkit().beep();}
    }//GEN-LAST:event_QuestionFieldActionPerformed

/**
 * Switches between whole-test and per-question data. QuestionField's visibility is set first
 * because PlotButtonActionPerformed and the read methods choose arrays by it. Statistics fields
 * are refreshed only for panes that are visible, and sample or weighted arrays only when their
 * files are readable.
 */
private void DataTypeCBActionPerformed(ActionEvent evt){
samFile=new File(DirName,defaultTestName+".gss");wgtFile=new File(DirName,defaultTestName+".wss");
  if (DataTypeCB.getSelectedItem().equals("By Question")){
   QuestionField.setVisible(true); q_incrementButton.setVisible(true);q_decrementButton.setVisible(true);
   dataP=QdataX[questionNum];dataQ=QdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=qData[questionNum];
    if(PopBottomSP.isVisible()){MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
       SDField.setText(""+formatter.format(QuestionSD[questionNum]));
       // Loops over nData entries, which for an .elt test with parties is PartyCount. The current
       // question's QdataY row must therefore hold at least that many counts.
       for (int k=0;k<nData;k++){if (QdataY[questionNum][k]==QuestionMode[questionNum]) ModeField.setText(""+QdataX[questionNum][k]);}
       MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
       MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
       MinField.setText(""+formatter.format(QuestionMin[questionNum]));
       SkewField.setText(""+formatter.format(QSkew[questionNum]));
       KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));}
      if(samFile.exists() && samFile.canRead()) {
   SampledataP=SampleQdataX[questionNum];SampledataQ=SampleQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampleqData[questionNum];
         if(SampleTopSP.isVisible()){
       SampleMeanField.setText(""+formatter.format(SampleQuestionMean[questionNum]));
       SampleSDField.setText(""+formatter.format(SampleQuestionSD[questionNum]));
       for (int k=0;k<SamplenData;k++){if (SampleQdataY[questionNum][k]==SampleQuestionMode[questionNum]) SampleModeField.setText(""+SampleQdataX[questionNum][k]);}
       SampleMedianField.setText(""+formatter.format(SampleQuestionMedian[questionNum]));
       SampleMaximumField.setText(""+formatter.format(SampleQuestionMax[questionNum]));
       SampleMinimumField.setText(""+formatter.format(SampleQuestionMin[questionNum]));
       SampleSkewField.setText(""+formatter.format(SampleQSkew[questionNum]));
       SampleKurtosisField.setText(""+formatter.format(SampleQKurtosis[questionNum]));}
       }
       if(wgtFile.exists() && wgtFile.canRead()) {
   WeightdataP=WeightQdataX[questionNum];WeightdataQ=WeightQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeightqData[questionNum];
       }
       PlotButtonActionPerformed(evt);
  } else {
   // Any selection other than By Question, including By Test and By Election, takes this
   // whole-test branch.
   QuestionField.setVisible(false); q_incrementButton.setVisible(false);q_decrementButton.setVisible(false);
   dataP=dataX;  dataQ=dataY;
   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=tData;
    if(PopBottomSP.isVisible()){MeanField.setText(""+formatter.format(TestMean));
       SDField.setText(""+formatter.format(TestSD));
       ModeField.setText(""+formatter.format(TestMode));
       MedianField.setText(""+formatter.format(TestMedian));
       MaxField.setText(""+formatter.format(TestMax));
       MinField.setText(""+formatter.format(TestMin));
       SkewField.setText(""+formatter.format(Skew));
       KurtosisField.setText(""+formatter.format(Kurtosis));}
      if(samFile.exists() && samFile.canRead()) {
   SampledataP=SampledataX;  SampledataQ=SampledataY;
   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampletData;
         if(SampleTopSP.isVisible()){
       SampleMeanField.setText(""+formatter.format(SampleTestMean));
       SampleSDField.setText(""+formatter.format(SampleTestSD));
       SampleModeField.setText(""+formatter.format(SampleTestMode));
       SampleMedianField.setText(""+formatter.format(SampleTestMedian));
       SampleMaximumField.setText(""+formatter.format(SampleTestMax));
       SampleMinimumField.setText(""+formatter.format(SampleTestMin));
       SampleSkewField.setText(""+formatter.format(SampleSkew));
       SampleKurtosisField.setText(""+formatter.format(SampleKurtosis));}
       }
       if(wgtFile.exists() && wgtFile.canRead()) {
   WeightdataP=WeightdataX;  WeightdataQ=WeightdataY;
   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeighttData;
      }
       PlotButtonActionPerformed(evt);
  }     
}//GEN-LAST:event_DataTypeCBActionPerformed

/**
 * Opens SampleSelect. When it closes, the .gss file is checked again and reloaded if readable.
 * That rebinds the sample chart arrays but draws nothing until the next plot.
 */
private void SelectButtonActionPerformed(ActionEvent evt){
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        SampleSelect s = new SampleSelect(DirName, TestNameField.getText(), testType);
     s.addWindowListener(new WindowListener() {
   public void windowOpened(WindowEvent e) {}
 public void windowClosing(WindowEvent e) {}
 public void windowClosed(WindowEvent e) {SelectButton.setSelected(false);
  samFile=new File(DirName,TestNameField.getText()+".gss" );
  if(samFile.exists() && samFile.canRead()) {
    readSampleAnswers();
        }
   }
 public void windowIconified(WindowEvent e) {}
 public void windowDeiconified(WindowEvent e) {}
 public void windowActivated(WindowEvent e) {}
 public void windowDeactivated(WindowEvent e) {}});
        s.show();setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_SelectButtonActionPerformed

    /**
     * The message is cleared first so an old error doesn't stay beside the new chart.
     */
    private void ChartTypeCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ChartTypeCBActionPerformed
ErrorMessage.setText("");
     PlotButtonActionPerformed(evt);
    }//GEN-LAST:event_ChartTypeCBActionPerformed

   final void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped

    /**
     * Wizard is cleared before the frame is disposed, and no answer event is fired.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        Wizard=false;
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Rereads all three statistics files on every plot, so the charts reflect the files as they
     * are now. It then builds one JChart2D per available set for the chosen chart type and swaps
     * each into its scroll pane. The third constructor argument is 0 for line, 1 for either
     * histogram and 2 for pie, and the eighth gives orientation.
     */
    private void PlotButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PlotButtonActionPerformed
ErrorMessage.setText("");
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));samFile=new File(DirName,TestNameField.getText() + ".gss" ); 
 wgtFile=new File(DirName,TestNameField.getText() + ".wss" );
 readAnswers();
    // Per-question rows are used while QuestionField is visible, which is By Question mode.
    if(QuestionField.isVisible()){  dataP=QdataX[questionNum];dataQ=QdataY[questionNum];
                            if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=qData[questionNum];
                    } else {dataP=dataX;  dataQ=dataY;
                             if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=tData;
                                               }

               if(samFile.exists() && samFile.canRead()) {
               readSampleAnswers();
            if(QuestionField.isVisible()) {SampledataP=SampleQdataX[questionNum];SampledataQ=SampleQdataY[questionNum];
                                            if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampleqData[questionNum];
                                                       } else {SampledataP=SampledataX;  SampledataQ=SampledataY;
                                                               if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampletData;
                                                              }}
        if(wgtFile.exists() && wgtFile.canRead()) {  readWeightAnswers();
            if(QuestionField.isVisible()){WeightdataP=WeightQdataX[questionNum];WeightdataQ=WeightQdataY[questionNum];
                                            if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeightqData[questionNum];
                                                  } else {WeightdataP=WeightdataX;  WeightdataQ=WeightdataY;
                                                           if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeighttData;
                                                         }}
// The selected item is the same String object added in the constructor, so this identity
// comparison matches those exact literals. Items must be added as these same literals for any
// branch to run.
if(ChartTypeCB.getSelectedItem().toString() == "Line Chart"){ //Line
//Population
     chart = new JChart2D(DirName,TestNameField.getText(),0, nData,dataP,dataQ, "Line Chart","H",testType);
     // Line charts get a thick, round-capped teal stroke instead of a gradient.
     chart.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER));
     chart.setLineColor(new Color (0,128,128));
//   Sample
  if(samFile.exists() && samFile.canRead()) {
     Samplechart = new JChart2D(DirName,TestNameField.getText(),0, SamplenData,SampledataP,SampledataQ, "Line Chart","H",testType);
     Samplechart.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER));
     Samplechart.setLineColor(new Color (0,128,128));}
//Weighting
  if(wgtFile.exists() && wgtFile.canRead()) {
       Weightchart = new JChart2D(DirName,TestNameField.getText(),0, WeightnData,WeightdataP,WeightdataQ, "Line Chart","H",testType);
     Weightchart.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER));
     Weightchart.setLineColor(new Color (0,128,128));}}

  if( ChartTypeCB.getSelectedItem().toString() == "Histogram - Vertical" ){ //Column
//Population
     chart = new JChart2D(DirName,TestNameField.getText(),1, nData,dataP,dataQ, "Histogram","V",testType);
      // Vertical histograms use a cyclic white-to-blue gradient, horizontal ones white-to-red and
      // pie charts magenta-to-cyan. The sample and weighted charts reuse the population chart's
      // gradient.
      GradientPaint gradient = new GradientPaint(0.0f, 100.0f, Color.white, 0.0f, 300.0f, Color.blue,true);

     chart.setGradient(gradient); chart.setEffectIndex(1);
//Sample
     if(samFile.exists() && samFile.canRead()) {
         Samplechart = new JChart2D(DirName,TestNameField.getText(),1, SamplenData,SampledataP,SampledataQ, "Histogram","V",testType);
     Samplechart.setGradient(gradient); Samplechart.setEffectIndex(1);}
//Weighting
  if(wgtFile.exists() && wgtFile.canRead()) {
    Weightchart = new JChart2D(DirName,TestNameField.getText(),1, WeightnData,WeightdataP,WeightdataQ, "Histogram","V",testType);
     Weightchart.setGradient(gradient); Weightchart.setEffectIndex(1);}
                                                             }
if(  ChartTypeCB.getSelectedItem().toString() == "Histogram - Horizontal" ){ //Bar
//Population
     chart = new JChart2D(DirName,TestNameField.getText(),1, nData,dataP,dataQ, "Histogram","H",testType);
    GradientPaint gradient = new GradientPaint(0.0f, 100.0f, Color.white, 0.0f, 300.0f, Color.red, true);
    chart.setGradient(gradient);chart.setEffectIndex(1);
//Sample
      if(samFile.exists() && samFile.canRead()) {
         Samplechart = new JChart2D(DirName,TestNameField.getText(),1, SamplenData,SampledataP,SampledataQ, "Histogram","H",testType);
         Samplechart.setGradient(gradient);Samplechart.setEffectIndex(1);}
//Weighting
      if(wgtFile.exists() && wgtFile.canRead()) {
           Weightchart = new JChart2D(DirName,TestNameField.getText(),1, WeightnData,WeightdataP,WeightdataQ, "Histogram","H",testType);
           Weightchart.setGradient(gradient);Weightchart.setEffectIndex(1);}
                                                              }
 if( ChartTypeCB.getSelectedItem().toString() == "Pie Chart" ){ //Pie
//Population
     chart = new JChart2D(DirName,TestNameField.getText(),2, nData,dataP,dataQ, "Pie Chart","H",testType);
        GradientPaint gradient = new GradientPaint(0.0f, 100.0f, Color.magenta, 0.0f,300.0f, Color.cyan, true);
    // Pie charts use effect index 0 and no shadow; both histogram kinds use effect index 1.
    chart.setGradient(gradient);chart.setEffectIndex(0); chart.setDrawShadow(false);
//Sample
        if(samFile.exists() && samFile.canRead()) {
     Samplechart = new JChart2D(DirName,TestNameField.getText(),2, SamplenData,SampledataP,SampledataQ, "Pie Chart","H",testType);            Samplechart.setGradient(gradient);Samplechart.setEffectIndex(0); Samplechart.setDrawShadow(false);}
//Weighting
        if(wgtFile.exists() && wgtFile.canRead()) {
        Weightchart = new JChart2D(DirName,TestNameField.getText(),2, WeightnData,WeightdataP,WeightdataQ, "Pie Chart","H",testType);            Weightchart.setGradient(gradient);Weightchart.setEffectIndex(0); Weightchart.setDrawShadow(false);}}
// The chart replaces the panel reference, so JChart2D must be a JPanel. The PopTop built in
// initComponents is no longer shown after the first plot.
PopTop=chart;PopTopSP.setViewportView(PopTop);
//Set Samples
  if(samFile.exists() && samFile.canRead()) {
         SampleBottom=Samplechart;SampleBottomSP.setViewportView(SampleBottom);}
 //Set Weightings
 if(wgtFile.exists() && wgtFile.canRead()) {
          // With a readable .wss file, the weighted chart takes the top pane and StatWgtCB is
          // rebuilt. Removing and adding items can fire its handler, which is why that handler
          // checks for an empty box.
          WeightTop=Weightchart;SampleTopSP.setViewportView(WeightTop);SampleTopSP.setBackground(new Color(204, 153, 255));
           SampleTopSP.setBorder( new TitledBorder(null, "Weighted", 0, 0, new Font("Dialog", 1, 11), new Color(102, 102, 0)));
           StatWgtCB.removeAllItems();StatWgtCB.addItem("Weights");SampleTopSP.setVisible(true);
            // Statistics is offered only when sample data also exist, and the split is then
            // halved. Otherwise the weighted chart takes the full usable height.
            if(samFile.exists() && samFile.canRead()) {StatWgtCB.addItem("Statistics");StatWgtCB.setVisible(true);SampleSplit.setDividerLocation((dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()))/2);       }
             else SampleSplit.setDividerLocation(dim.height-(NorthPanel.getHeight()+SouthPanel.getHeight()));
                                                    }
    repaint();
   setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_PlotButtonActionPerformed

/** Closes this window */
final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
// Unlike the Close button, this leaves Wizard unchanged.
dispose();}//GEN-LAST:event_exitForm

    /**
     * Moves to the next question while one remains. With itemQuantity 5, questionNum stops at 4
     * (question 5), and a further press reports the maximum. It refreshes the visible statistics,
     * rebinds all three sets to the new question, replots, and only then updates QuestionField.
     */
    private void q_upAction(ActionEvent evt) {//GEN-FIRST:event_q_upAction
   ErrorMessage.setText("");samFile=new File(DirName,TestNameField.getText()+".gss"); wgtFile=new File(DirName,TestNameField.getText()+".wss");
   // The upper bound comes from itemQuantity, read from the .cus file, not from the length of the
   // .grs arrays. The two must agree for the indexing below to stay in range.
   if(questionNum<itemQuantity-1){questionNum++;
   dataP=QdataX[questionNum];dataQ=QdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=qData[questionNum];
            if(PopBottomSP.isVisible()){for (int k=0;k<nData;k++){if (QdataY[questionNum][k]==QuestionMode[questionNum]) 
        ModeField.setText(""+QdataX[questionNum][k]);}
       MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
       MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
       SDField.setText(""+formatter.format(QuestionSD[questionNum]));
       MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
       MinField.setText(""+formatter.format(QuestionMin[questionNum]));
       SkewField.setText(""+formatter.format(QSkew[questionNum]));
       KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));}
  if(samFile.exists() && samFile.canRead()) {
   SampledataP=SampleQdataX[questionNum];SampledataQ=SampleQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampleqData[questionNum];
            if(SampleTopSP.isVisible()){for (int k=0;k<SamplenData;k++){if (SampleQdataY[questionNum][k]==SampleQuestionMode[questionNum]) 
        SampleModeField.setText(""+SampleQdataX[questionNum][k]);}
       SampleMeanField.setText(""+formatter.format(SampleQuestionMean[questionNum]));
       SampleMedianField.setText(""+formatter.format(SampleQuestionMedian[questionNum]));
       SampleSDField.setText(""+formatter.format(SampleQuestionSD[questionNum]));
       SampleMaximumField.setText(""+formatter.format(SampleQuestionMax[questionNum]));
       SampleMinimumField.setText(""+formatter.format(SampleQuestionMin[questionNum]));
       SampleSkewField.setText(""+formatter.format(SampleQSkew[questionNum]));
       SampleKurtosisField.setText(""+formatter.format(SampleQKurtosis[questionNum]));}
       }
       if(wgtFile.exists() && wgtFile.canRead()) {
   WeightdataP=WeightQdataX[questionNum];WeightdataQ=WeightQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeightqData[questionNum];
       }
       PlotButtonActionPerformed(evt);
       QuestionField.setText(""+(questionNum+1));
         } else {ErrorMessage.setText("At maximum question."); getToolkit().beep();}
    }//GEN-LAST:event_q_upAction

    /**
     * Mirrors q_upAction downward and stops at questionNum 0. Here QuestionField is updated before
     * plotting, and wgtFile keeps the path it last held.
     */
    private void q_downAction(ActionEvent evt) {//GEN-FIRST:event_q_downAction
  ErrorMessage.setText("");samFile=new File(DirName,TestNameField.getText()+".gss");
 if(questionNum>0) {questionNum--;QuestionField.setText(""+(questionNum+1));
   dataP=QdataX[questionNum];dataQ=QdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=qData[questionNum];
          if(PopBottomSP.isVisible()){ for (int k=0;k<nData;k++){if (QdataY[questionNum][k]==QuestionMode[questionNum]) 
                ModeField.setText(""+QdataX[questionNum][k]);
                }
               MeanField.setText(""+formatter.format(QuestionMean[questionNum]));
    	    MedianField.setText(""+formatter.format(QuestionMedian[questionNum]));
       SDField.setText(""+formatter.format(QuestionSD[questionNum]));
       MaxField.setText(""+formatter.format(QuestionMax[questionNum]));
       MinField.setText(""+formatter.format(QuestionMin[questionNum]));
       SkewField.setText(""+formatter.format(QSkew[questionNum]));
       KurtosisField.setText(""+formatter.format(QKurtosis[questionNum]));}
  if(samFile.exists() && samFile.canRead()) {
   SampledataP=SampleQdataX[questionNum];SampledataQ=SampleQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampleqData[questionNum];
            if(SampleTopSP.isVisible()){for (int k=0;k<SamplenData;k++){if (SampleQdataY[questionNum][k]==SampleQuestionMode[questionNum]) 
        SampleModeField.setText(""+SampleQdataX[questionNum][k]);}
       SampleMeanField.setText(""+formatter.format(SampleQuestionMean[questionNum]));
       SampleMedianField.setText(""+formatter.format(SampleQuestionMedian[questionNum]));
       SampleSDField.setText(""+formatter.format(SampleQuestionSD[questionNum]));
       SampleMaximumField.setText(""+formatter.format(SampleQuestionMax[questionNum]));
       SampleMinimumField.setText(""+formatter.format(SampleQuestionMin[questionNum]));
       SampleSkewField.setText(""+formatter.format(SampleQSkew[questionNum]));
       SampleKurtosisField.setText(""+formatter.format(SampleQKurtosis[questionNum]));}
   }
       if(wgtFile.exists() && wgtFile.canRead()) {
   WeightdataP=WeightQdataX[questionNum];WeightdataQ=WeightQdataY[questionNum];
   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeightqData[questionNum];
   } 
        PlotButtonActionPerformed(evt);
         } else {ErrorMessage.setText("At first question.");getToolkit().beep();}

    }//GEN-LAST:event_q_downAction

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Opens the window directly for an .exm test in a fixed directory.
        SampleStats s=new SampleStats("C:\\TestKit","kkke",".exm");
        s.show();
    }

    /**
     * Looks up the help set on this class's loader and binds the help key on the root pane to the
     * topic ID "View Sample Statistics". Any failure is printed and leaves m_hs and m_hb null, so
     * no help key is bound.
     */
    protected void createHelp(){
       ClassLoader cl = this.getClass().getClassLoader();
       try {
           URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
           m_hs = new HelpSet(cl, url);
           m_hb = m_hs.createHelpBroker();
           m_hb.enableHelpKey(getRootPane(), "View Sample Statistics", m_hs);
       } catch (Exception e) {e.printStackTrace();}
       }

/**
 * Reads the .psw stream field by field; the read order must match the stream exactly, since
 * primitives and objects carry no names. It also replaces testType with the stored value. If the
 * file is missing or a read fails, totalAllocated keeps its previous value, 0 on first use, and
 * the constructor then sizes the answer arrays to zero.
 */
public int getTotalAllocated(){
File f=new File(DirName,defaultTestName+".psw");
if(f.exists() && f.canRead()){
 try {
          ObjectInputStream cis=new TestFileObjectInputStream(new FileInputStream(f));
    testType=(String)cis.readObject();
    TestPassField=(char[])cis.readObject(); testTime=cis.readLong();
    practiceTime=cis.readLong(); TestTimePField=(char[])cis.readObject();
    PracTimePField=(char[])cis.readObject(); defaultRuns=cis.readInt();
       totalInstalled=cis.readInt(); totalAllocated=cis.readInt(); totalQuestions=cis.readInt();
    basePsw=cis.readBoolean(); installDir=(String)cis.readObject();cis.close();
       } catch (Exception e) {ErrorMessage.setText("Error accessing file: "+f+" "+e); getToolkit().beep();}
                    }
return totalAllocated;
    }

/**
 * Counts the test's items from the .cus file. Each record is an int sequence, an int quantity, a
 * UTF type, an int first number and a UTF description. Only Exam, Survey, Election and Qualitative
 * records are counted; Qualitative ones also add to qualQuantity. Other records are read but
 * overwritten by the next one, because typeCount doesn't advance for them.
 */
public int getType_2() {
itemQuantity=0; qualQuantity=0; typeCount=0; File f1=new File(DirName,defaultTestName+".cus");
if(f1.exists()&& f1.canRead()){     // Reads serialised input seq with type
     try {RandomAccessFile raf=new RandomAccessFile(f1,"rw");
         // The loop reads until available() reports nothing left. The fixed 100-slot arrays hold
         // at most 100 counted records.
         DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(f1)));
         while (dis.available()>0) {typeSequence[typeCount]=dis.readInt(); typeQuantity[typeCount]=dis.readInt();
                                            fType[typeCount]=new String(dis.readUTF());qNumber[typeCount]=dis.readInt();
                                            description[typeCount]=dis.readUTF();
                  if(fType[typeCount].equals("Exam")||fType[typeCount].equals("Survey")||fType[typeCount].equals("Election")||fType[typeCount].equals("Qualitative")) {
          // Grows iType to fit and never shrinks it, keeping iNumber the same length. Example: a
          // first Exam record with quantity 3 and number 5 fills iType[0..2] with Exam and
          // iNumber[0..2] with 4, 5 and 6.
          iType=java.util.Arrays.copyOf(iType,Math.max(iType.length,itemQuantity+typeQuantity[typeCount])); iNumber=java.util.Arrays.copyOf(iNumber,iType.length);
          for(int m=0;m<typeQuantity[typeCount];m++){iType[itemQuantity+m]=fType[typeCount]; iNumber[itemQuantity+m]=qNumber[typeCount]+m-1;}
                   if(fType[typeCount].equals("Qualitative")) {qualQuantity+=typeQuantity[typeCount];qualExists=true;}
                   itemQuantity+=typeQuantity[typeCount];typeCount++;}
          }
         // Only IOException is caught. The error is shown, and the item count gathered so far is
         // returned.
         dis.close();} catch (IOException e) {ErrorMessage.setText("File read failed "+f1+" "+e);}
} return itemQuantity;
 }


/**
 * Reads the .grs stream: eight whole-test doubles, eight per-question double arrays, then dataX,
 * dataY, AnswerCount, QdataX and QdataY. qData comes from QdataY row lengths, so QdataY needs at
 * least as many rows as QuestionMean has entries. The chart arrays are then bound for the current
 * mode; population fields are refreshed only in whole-test mode.
 */
public void readAnswers(){
File f=new File(DirName,TestNameField.getText()+".grs");  if(f.exists() && f.canRead()){
  try {
          ObjectInputStream cis=new TestFileObjectInputStream(new FileInputStream(f));
     TestMean=cis.readDouble();TestMin=cis.readDouble();TestMax=cis.readDouble();TestMode=cis.readDouble();
      TestMedian=cis.readDouble();TestSD=cis.readDouble();Skew=cis.readDouble();Kurtosis=cis.readDouble();
     QuestionMean=(double[])cis.readObject();QuestionMin=(double[])cis.readObject();QuestionMax=(double[])cis.readObject();QuestionMode=(double[])cis.readObject();
      QuestionMedian=(double[])cis.readObject();QuestionSD=(double[])cis.readObject();QSkew=(double[])cis.readObject();QKurtosis=(double[])cis.readObject();
     dataX=(int[])cis.readObject();dataY=(int[])cis.readObject();
     AnswerCount=(int[][])cis.readObject();QdataX=(int[][])cis.readObject();QdataY=(int[][])cis.readObject();
    // Example: QdataY rows of length 4, 3 and 5 give qData {4, 3, 5}, the point counts used in By
    // Question mode.
    tData=dataY.length;qData=new int[QuestionMean.length];for(int i=0;i<QuestionMean.length;i++) qData[i]=QdataY[i].length;
//Display Data__________________________________

         if(QuestionField.isVisible()){
                  dataP=QdataX[questionNum];dataQ=QdataY[questionNum];
                   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=qData[questionNum];
          } else {dataP=dataX; dataQ=dataY;
                   if (testType.equals(".elt")&&PartyCount>0) nData=PartyCount; else nData=tData;

                   }
    if(PopBottomSP.isVisible()&&!QuestionField.isVisible()){MeanField.setText(""+formatter.format(TestMean));
      // TestMode is matched against the counts in dataY, and the matching answer value from dataX
      // is shown. The last match wins.
      for (int i=0;i<tData;i++) if (dataY[i] ==TestMode) ModeField.setText(""+dataX[i]);
      MedianField.setText(""+formatter.format(TestMedian));SDField.setText(""+formatter.format(TestSD));
       MaxField.setText(""+formatter.format(TestMax));MinField.setText(""+formatter.format(TestMin));
       SkewField.setText(""+formatter.format(Skew));KurtosisField.setText(""+formatter.format(Kurtosis));}
    cis.close();
       } catch (Exception e) {ErrorMessage.setText("Error accessing file: "+f+" "+e); getToolkit().beep();}
    }}

/**
 * Same layout and binding as readAnswers, applied to the .gss file and the Sample-prefixed fields.
 * Those fields are shown only while SampleTopSP is visible in whole-test mode.
 */
public void readSampleAnswers(){
samFile=new File(DirName,TestNameField.getText()+".gss");  if(samFile.exists() && samFile.canRead()){
  try {
          ObjectInputStream cis=new TestFileObjectInputStream(new FileInputStream(samFile));
     SampleTestMean=cis.readDouble();SampleTestMin=cis.readDouble();SampleTestMax=cis.readDouble();SampleTestMode=cis.readDouble();
      SampleTestMedian=cis.readDouble();SampleTestSD=cis.readDouble();SampleSkew=cis.readDouble();SampleKurtosis=cis.readDouble();
     SampleQuestionMean=(double[])cis.readObject();SampleQuestionMin=(double[])cis.readObject();SampleQuestionMax=(double[])cis.readObject();SampleQuestionMode=(double[])cis.readObject();
      SampleQuestionMedian=(double[])cis.readObject();SampleQuestionSD=(double[])cis.readObject();SampleQSkew=(double[])cis.readObject();SampleQKurtosis=(double[])cis.readObject();
     SampledataX=(int[])cis.readObject();SampledataY=(int[])cis.readObject();
     SampleAnswerCount=(int[][])cis.readObject();SampleQdataX=(int[][])cis.readObject();SampleQdataY=(int[][])cis.readObject();
    SampletData=SampledataY.length;SampleqData=new int[SampleQuestionMean.length]; for(int i=0;i<SampleQuestionMean.length;i++) SampleqData[i]=SampleQdataY[i].length;
//Display Data__________________________________

         if(QuestionField.isVisible()){
                  SampledataP=SampleQdataX[questionNum];SampledataQ=SampleQdataY[questionNum];
                   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampleqData[questionNum];
          } else {SampledataP=SampledataX; SampledataQ=SampledataY;
                   if (testType.equals(".elt")&&PartyCount>0) SamplenData=PartyCount; else SamplenData=SampletData;
                   }
    if(SampleTopSP.isVisible()&&!QuestionField.isVisible()){SampleMeanField.setText(""+formatter.format(SampleTestMean));
      for (int i=0;i<SampletData;i++) if (SampledataY[i] ==SampleTestMode) SampleModeField.setText(""+SampledataX[i]);
      SampleMedianField.setText(""+formatter.format(SampleTestMedian));SampleSDField.setText(""+formatter.format(SampleTestSD));
       SampleMaximumField.setText(""+formatter.format(SampleTestMax));SampleMinimumField.setText(""+formatter.format(SampleTestMin));
       SampleSkewField.setText(""+formatter.format(SampleSkew));SampleKurtosisField.setText(""+formatter.format(SampleKurtosis));}
    cis.close();
       } catch (Exception e) {ErrorMessage.setText("Error accessing file: "+samFile+" "+e); getToolkit().beep();}
    }}

/**
 * Same layout as readAnswers, for the .wss file. It binds the weighted chart arrays but fills no
 * text fields; the weighted pane holds only a chart.
 */
public void readWeightAnswers(){
wgtFile=new File(DirName,TestNameField.getText()+".wss");  if(wgtFile.exists() && wgtFile.canRead()){
  try {
          ObjectInputStream cis=new TestFileObjectInputStream(new FileInputStream(wgtFile));
     WeightTestMean=cis.readDouble();WeightTestMin=cis.readDouble();WeightTestMax=cis.readDouble();WeightTestMode=cis.readDouble();
      WeightTestMedian=cis.readDouble();WeightTestSD=cis.readDouble();WeightSkew=cis.readDouble();WeightKurtosis=cis.readDouble();
     WeightQuestionMean=(double[])cis.readObject();WeightQuestionMin=(double[])cis.readObject();WeightQuestionMax=(double[])cis.readObject();WeightQuestionMode=(double[])cis.readObject();
      WeightQuestionMedian=(double[])cis.readObject();WeightQuestionSD=(double[])cis.readObject();WeightQSkew=(double[])cis.readObject();WeightQKurtosis=(double[])cis.readObject();
     WeightdataX=(int[])cis.readObject();WeightdataY=(int[])cis.readObject();
     WeightAnswerCount=(int[][])cis.readObject();WeightQdataX=(int[][])cis.readObject();WeightQdataY=(int[][])cis.readObject();
    WeighttData=WeightdataY.length;WeightqData=new int[WeightQuestionMean.length]; for(int i=0;i<WeightQuestionMean.length;i++) WeightqData[i]=WeightQdataY[i].length;
//Display Data__________________________________
         if(QuestionField.isVisible()){
                  WeightdataP=WeightQdataX[questionNum];WeightdataQ=WeightQdataY[questionNum];
                   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeightqData[questionNum];
          } else {WeightdataP=WeightdataX; WeightdataQ=WeightdataY;
                   if (testType.equals(".elt")&&PartyCount>0) WeightnData=PartyCount; else WeightnData=WeighttData;
                   }
    cis.close();
       } catch (Exception e) {ErrorMessage.setText("Error accessing file: "+wgtFile+" "+e); getToolkit().beep();}
    }}

/**
 * Reads past 44 booleans, 4 ints and 15 strings, then reads PartyCount and that many labels. These
 * reads must match the .bio layout exactly, or PartyCount is taken from the wrong bytes. A missing
 * file or a failed read shows an error dialog and leaves PartyCount as it was.
 */
public void readBiogTemplate(){File f=new File(DirName,this.defaultTestName+".bio");
        if (f.exists() && f.canRead()) {try {
                  RandomAccessFile raf1=new RandomAccessFile(f,"rw");
                  DataInputStream dis=new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
                // Skips the template settings that precede the party list
                dis.readBoolean();  dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean();
                dis.readBoolean();  dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean();
                dis.readInt();  dis.readInt(); dis.readInt(); dis.readBoolean();  dis.readInt();
                dis.readBoolean();  dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean();
                dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readBoolean();
                dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readBoolean();
                dis.readUTF(); dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readUTF(); dis.readBoolean();
                dis.readUTF(); dis.readUTF(); dis.readBoolean(); dis.readUTF(); dis.readUTF(); dis.readBoolean();
                dis.readBoolean();  dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); dis.readBoolean(); PartyCount=dis.readInt();
                // A PartyCount of zero or less leaves PartyLabels unchanged. Each call with
                // parties replaces the array, so the constructor's second call just rereads the
                // same labels.
                if(PartyCount>0){PartyLabels=new String[PartyCount];
                 for(int i=0;i<PartyCount;i++){PartyLabels[i]=dis.readUTF();}}
                // A final boolean follows the labels and is read before the stream is closed.
                dis.readBoolean(); dis.close();
                    } catch (IOException e) {JOptionPane.showMessageDialog(new JFrame(),  "File read failed: "+f+" "+e, "Calculate", JOptionPane.ERROR_MESSAGE);}
        }   else JOptionPane.showMessageDialog(new JFrame(), "Error accessing "+f, "Calculate", JOptionPane.ERROR_MESSAGE);
    }

/**
 * Prints the captured image through m_panel, which only PreviewButtonActionPerformed sets, so a
 * preview must have run first. Cancelling the print dialog returns without printing. On success a
 * confirmation dialog follows, and a PrinterException is printed to the error stream.
 */
public void printData() {try {
            java.awt.print.PrinterJob printerJob = java.awt.print.PrinterJob.getPrinterJob();printerJob.setPrintable(m_panel); if (!printerJob.printDialog() ) return; setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
            printerJob.print();setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));    javax.swing.JOptionPane.showMessageDialog(this,"Printing completed successfully","Print Status",javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } catch ( java.awt.print.PrinterException e ){ e.printStackTrace(); System.err.println( "Printing error: "+e.toString() ); }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox ChartTypeCB;
    private javax.swing.JSplitPane CentreSplitPane;
    private javax.swing.JButton CancelButton;
    private javax.swing.JTextField CorrelationField;
    private javax.swing.JLabel CorrelationLabel;
    private javax.swing.JComboBox DataTypeCB;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JTextField KurtosisField;
    private javax.swing.JLabel KurtosisLabel;
    private javax.swing.JTextField MaxField;
    private javax.swing.JLabel MaxLabel;
    private javax.swing.JLabel MeanLabel;
    private javax.swing.JTextField MeanField;
    private javax.swing.JTextField MedianField;
    private javax.swing.JLabel MedianLabel;
    private javax.swing.JTextField MinField;
    private javax.swing.JLabel MinLabel;
    private javax.swing.JTextField ModeField;
    private javax.swing.JLabel ModeLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JButton PlotButton;
    private javax.swing.JPanel PopBottom;
    private javax.swing.JScrollPane PopBottomSP;
    private javax.swing.JSplitPane PopSplit;
    /**
     * Replaced by the population chart in PlotButtonActionPerformed, so this panel is shown only
     * before the first plot.
     */
    private javax.swing.JPanel PopTop;
    private javax.swing.JScrollPane PopTopSP;
    private javax.swing.JButton PreviewButton;
    /**
     * Its visibility also acts as the per-question mode flag that the plot and read methods check.
     */
    private javax.swing.JTextField QuestionField;
    private javax.swing.JButton RecalculateButton;
    private javax.swing.JTextField SDField;
    private javax.swing.JLabel SDLabel;
    /**
     * Replaced by the sample chart whenever the .gss file is readable at plot time.
     */
    private javax.swing.JPanel SampleBottom;
    private javax.swing.JScrollPane SampleBottomSP;
    private javax.swing.JTextField SampleKurtosisField;
    private javax.swing.JLabel SampleKurtosisLabel;
    private javax.swing.JTextField SampleMaximumField;
    private javax.swing.JLabel SampleMaximumLabel;
    private javax.swing.JTextField SampleMeanField;
    private javax.swing.JLabel SampleMeanLabel;
    private javax.swing.JTextField SampleMedianField;
    private javax.swing.JLabel SampleMedianLabel;
    private javax.swing.JTextField SampleMinimumField;
    private javax.swing.JLabel SampleMinimumLabel;
    private javax.swing.JTextField SampleModeField;
    private javax.swing.JLabel SampleModeLabel;
    private javax.swing.JTextField SampleSDField;
    private javax.swing.JLabel SampleSDLabel;
    private javax.swing.JTextField SampleSkewField;
    private javax.swing.JLabel SampleSkewLabel;
    private javax.swing.JSplitPane SampleSplit;
    private javax.swing.JLabel SampleStatLabel;
    private javax.swing.JPanel SampleTop;
    private javax.swing.JScrollPane SampleTopSP;
    private javax.swing.JTextField SkewField;
    private javax.swing.JLabel SkewLabel;
    private javax.swing.JButton SelectButton;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JComboBox StatWgtCB;
    private javax.swing.JLabel StatisticsLabel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JLabel TestNameLabel;
    /**
     * Replaced by the weighted chart whenever the .wss file is readable at plot time. StatWgtCB's
     * Weights choice then shows that chart.
     */
    private javax.swing.JPanel WeightTop;
    private javax.swing.JButton WeightButton;
    private javax.swing.JPanel WestPanel;
    /**
     * Left at package access, unlike the other components, so classes in the same package can
     * reach it.
     */
    javax.swing.JTextArea ErrorMessage;
    // End of variables declaration//GEN-END:variables
}
