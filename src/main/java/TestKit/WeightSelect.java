/*
 * Lets the user weight test results by demographic fields and writes the weighted results to new
 * files beside the test. The constructor reads the run capacity from the .psw file, the test
 * structure, the item files and the .bio field layout. It then adds one row to the centre panel
 * for each enabled field: a tick box, a default-weight field with up and down arrows, a label, and
 * a combo of weight names taken from the .wgt file. Apply Weights rereads the biographical rows
 * and weight records, then follows one of two paths. Exam, item and custom tests have each run's
 * marks multiplied by that run's weight. Election tests have their answers counted per weight
 * record and option, and the group results rescaled. All state is shared through instance arrays
 * filled by the read methods, so the calls must run in order: biography and weights, then answers,
 * then group data, then calculation and write.
 */
package TestKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.RenderedOp;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * The WeightSelect class enables user to apply weights to test results based on given demographic characteristics
 */
public class WeightSelect extends JFrame {
 
    private File currentDir;
    private FilenameFilter filter;
    private String[] files;
    public String defaultPath;
    boolean firstGrphList = true;
    private DateFormat dateFormatter =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
    DateFormat.MEDIUM);
    /**
     * Question count from the last item file getNoQuestions read; it also sizes the second index
     * of every frequency array that readWeights allocates.
     */
    int noQuestions;
    /**
     * Number of biographical rows readBiogAnswers loaded; only rows 0 to noAnswers-1 of the column
     * arrays below hold data from the current file.
     */
    int noAnswers;
    String DirName;
    public String testType = new String();
    public String defaultTestName;
    String Entry;
    /**
     * Run capacity read from the .psw file; it sizes every biographical column and, multiplied by
     * itemQuantity, every answer array.
     */
    int totalAllocated;
    int totalInstalled;
    JComboBox[] WeightNameField;
    /**
     * Per-record buffers for getType_2 with room for 100 kept structure records; iType and iNumber
     * are regrown there as items are added.
     */
    int[] typeSequence = new int[100];
    int[] typeQuantity = new int[100];
    String[] fType = new String[100];
    String[] iType = new String[100];
    int[] qNumber = new int[100];
    int[] iNumber = new int[100];
    int typeCount=0;
    String[] description = new String[100];
    int itemQuantity = 0;
    /**
     * Parallel answer arrays filled by readTestAnswers, one slot per answer record, with capacity
     * totalAllocated times itemQuantity.
     */
    int[] RunID;
    int[] questionNumber;
    int[] itemNumber;
    int[] questionAnswer;
    String[] questionType;
    int currentRunID = 0;
    int maxQuestions = 0;
    int maxAnswers = 0;
    int maxQual = 0;
    int[] answerNumber;
    /**
     * Test-level statistics from the group results file; they are written back unchanged except
     * TestMode, which getWeightFactor can raise.
     */
    double TestMean, TestMin, TestMax, TestMode, TestMedian, TestSD, Skew, Kurtosis, TestTotal;
    /**
     * Per-question statistics read by readGroupAnswers; QuestionMean also marks whether group data
     * is loaded, since it is null otherwise and the later steps check it.
     */
    double[] QuestionMean;
    double[] QuestionMin;
    double[] QuestionMax;
    double[] QuestionMode;
    double[] QuestionMedian;
    double[] QuestionSD;
    double[] QSkew;
    double[] QKurtosis;
    public int nData;
    public int[] qData; 
    /**
     * Per-question arrays from the group file; QdataY holds the option counts that getWeightFactor
     * rescales, while QdataX gives the per-question length of the working arrays.
     */
    public int[][] QdataX, QdataY;
    public int[] dataP, dataQ;
    public int tData;  
    /**
     * Test-level arrays from the group file; dataY is used as one total per question and, when
     * PartyCount is above zero, is replaced by the parties' weighted totals.
     */
    public int[] dataX, dataY; 
    public int[] dataY0;
    /**
     * Per-question option counts that getWeightFactor overwrites with the same rounded weighted
     * values it puts in QdataY.
     */
    int[][] AnswerCount;
    int questionNum = 0;
    int RunNum = 0;
    /**
     * Biographical columns, one entry per run row of the .ban file, all indexed by the same row;
     * RunIDData links a row to the RunID carried by answer records.
     */
    int[] RunIDData;
    String[] TitleData;
    String[] FirstNameData;
    String[] MiddleNameData;
    String[] LastNameData;
    String[] StudentNoData;
    String[] AddressLine1Data;
    String[] AddressLine2Data;
    String[] AddressLine3Data;
    String[] SuburbData;
    String[] StateData;
    String[] PostCodeData;
    String[] CountryData;
    String[] SexData;
    String[] DOBData;
    String[] RaceData;
    String[] ReligionData;
    String[] EducationData;
    String[] MaritalStatusData;
    String[] IncomeGroupData;
    String[] TestDateData;
    String[] YearData;
    String[] SubjectData;
    String[] GradeData;
    String[] TeacherData;
    String[] SchoolData;
    String[] UserDefined1Data;
    String[] UserDefined2Data;
    String[] UserDefined3Data;
    String[] UserDefined4Data;
    String[] UserDefined5Data;
    String[] UserDefined6Data;
   
    /**
     * Set by getType_2 when the structure includes Qualitative items, whose count it adds to
     * qualQuantity.
     */
    boolean qualExists = false;
    boolean RunIDExists = false;
    boolean questionExists = false;
    int QRunID[];
    int QquestionNumber[];
    int qitNumber[];
    String QquestionType[];
    String qualAnswer[];
    String qualComment[];
    double qualMark[];
    int qualQuantity = 0;
    /**
     * Per-question, per-option party text read from the election item file; readTestAnswers and
     * writeIndividual look up the chosen option's party here.
     */
    JTextPane[][] parties;
    /**
     * Individual results read by readIndividual and indexed by run: ids, question numbers, marks
     * per question and run totals; writeIndividual scales the marks and totals in place.
     */
    int[] ARunID;
    int[][] AquestionNumber;
    double[][] AquestionMark;
    double[] RunIDTotal;
    /**
     * Option count per question from the last item file read; the E, S and X variants keep the
     * counts of the election, survey and exam files separately.
     */
    public int[] noOptions;
    public int[] EnoOptions;
    public int[] SnoOptions;
    public int[] XnoOptions;
    /**
     * Parallel weight records read from the .wgt file, up to 500, all indexed the same way;
     * weightAnswers counts the filled slots.
     */
    String[] weightType;
    String[] weightName;
    String[] weightValue;
    double[] weightFactor;
    String[] weightComment;
    double appliedWeightFactor = 1;
    int weightAnswers = 0;
    /**
     * Number of runs in the individual results, taken from the length of ARunID when it is read.
     */
    int indAnswers = 0;
    /**
     * Help set and broker created by createHelp; both stay null if the help set cannot be found or
     * loaded.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * Frame holding the JHelp viewer, found by formWindowDeactivated; once it is set, that method
     * returns at once on every later call.
     */
    Frame m_helpFrame = null;
    /**
     * Toolbar button added to the help viewer; its listener sends the viewer back to the help
     * set's home topic.
     */
    JButton home = new JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));    
       
    /**
     * Field-enable flags read from the .bio file in this order; only the electoral, year, grade
     * and party flags change what this window builds.
     */
    boolean Title=true, FirstName=true, MiddleName=true, LastName=true, StudentNo=true, AddressLine1=true,
        AddressLine2=true, AddressLine3=true, Suburb=true, State=true, PostCode=true, Country=true;
    boolean Sex=true, DOB=true, Race=true, Religion=true, Education=true, MaritalStatus=true;
    boolean Income=true, StandardIncome=true, CustomIncome=false;
    /**
     * Income settings read from .bio; they are read so that every value after them lands in the
     * right variable.
     */
    int BaseIncome, MaxIncome, Increments, CustomIncomeCount=0;
    String[] CustomIncomeLabels;
    boolean TestDate=true, Year=true;
    int year;
    boolean Subject=true, Grade=true, Teacher=true, School=true;
    String DefaultSchool;
    boolean UserDefined1=false, UserDefined2=false, UserDefined3=false, UserDefined4=false,
            UserDefined5=false, UserDefined6=false;
    String UD1, UD2, UD3, UD4, UD5, UD6;
    /**
     * Flags, captions and defaults for four user defined electoral divisions, read from .bio; a
     * set flag adds that division's row to the centre panel.
     */
    boolean UDED1=false, UDED2=false, UDED3=false, UDED4=false;
    String UDED1String, UDED2String, UDED3String, UDED4String;
    String UDED1Default, UDED2Default, UDED3Default, UDED4Default;
    String[] UDED1Data, UDED2Data, UDED3Data, UDED4Data;
    /**
     * Flags for the other weightable fields, read from .bio; a set flag adds a row, lets
     * readWeights fill its combo and lets readTestAnswers count that field.
     */
    boolean EDCity=false, EDState=false, EDPostCode = false, EDCountry=false, EDYear=false,
            EDGrade=false, Party=false, PartyGroup=false;
    /**
     * Number of party labels read from .bio; when it is above zero, answers are counted by party
     * index instead of by option number.
     */
    int PartyCount;
    String[] PartyLabels;
    
    JLabel EDCityLabel = new JLabel();
    JTextField EDCityField = new JTextField();
    JLabel EDStateLabel = new JLabel();
    JTextField EDStateField = new JTextField();
    JLabel EDPostCodeLabel = new JLabel();
    JTextField EDPostCodeField = new JTextField();
    JLabel EDCountryLabel = new JLabel();
    JTextField EDCountryField = new JTextField();
    JLabel EDYearLabel = new JLabel();
    JTextField EDYearField = new JTextField();
    JLabel EDGradeLabel = new JLabel();
    JTextField EDGradeField = new JTextField();
    JLabel UDED1Label = new JLabel();
    JTextField UDED1Field = new JTextField();
    JLabel UDED2Label = new JLabel();
    JTextField UDED2Field = new JTextField();
    JLabel UDED3Label = new JLabel();
    JTextField UDED3Field = new JTextField();
    JLabel UDED4Label = new JLabel();
    JTextField UDED4Field = new JTextField();
    JLabel EDPartyLabel = new JLabel();
    JTextField EDPartyField = new JTextField();
    JCheckBox UDED1CB = new JCheckBox();
    JCheckBox UDED2CB = new JCheckBox();
    JCheckBox UDED3CB = new JCheckBox();
    JCheckBox UDED4CB = new JCheckBox();
    JCheckBox EDCityCB = new JCheckBox();
    JCheckBox EDStateCB = new JCheckBox();
    JCheckBox EDPostCodeCB = new JCheckBox();
    JCheckBox EDCountryCB = new JCheckBox();
    JCheckBox EDYearCB = new JCheckBox();
    JCheckBox EDGradeCB = new JCheckBox();
    JCheckBox EDPartyCB = new JCheckBox();
    /**
     * Layout positions for the weight rows: xPos1 for the tick box, xPos2 for the default field,
     * xPos3 for the label and xPos4 for the combo; yPos1 starts below the header row and moves
     * down 30 per row added.
     */
    int yPos1 = 40, xPos1 = 70, xPos2 = 90, xPos3 = 220, xPos4 = 360;
    
    /**
     * Default weights per field, applied to answers or runs that no selected weight record
     * matches; each starts at 1.0 to match the field text, and the field and arrow handlers keep
     * it above zero.
     */
    double UDED1Weight = 1.0, UDED2Weight = 1.0, UDED3Weight = 1.0, UDED4Weight = 1.0,
     CityWeight = 1.0, StateWeight = 1.0, PostCodeWeight = 1.0, CountryWeight = 1.0,
     YearWeight = 1.0, GradeWeight = 1.0, PartyWeight = 1.0;
    /**
     * Arrow buttons beside each default field; the shared handlers tell them apart by comparing
     * the event source with each stored button.
     */
    BasicArrowButton uded1_incrementButton;
    BasicArrowButton uded1_decrementButton;
    BasicArrowButton uded2_incrementButton;
    BasicArrowButton uded2_decrementButton;
    BasicArrowButton uded3_incrementButton;
    BasicArrowButton uded3_decrementButton;
    BasicArrowButton uded4_incrementButton;
    BasicArrowButton uded4_decrementButton;
    BasicArrowButton city_decrementButton, city_incrementButton;
    BasicArrowButton state_incrementButton, state_decrementButton;
    BasicArrowButton pc_incrementButton, pc_decrementButton;
    BasicArrowButton country_incrementButton, country_decrementButton;
    BasicArrowButton year_incrementButton, year_decrementButton;
    BasicArrowButton grade_incrementButton, grade_decrementButton;
    BasicArrowButton party_incrementButton, party_decrementButton;
    /**
     * Weight-name choosers, one per enabled field, filled by readWeights with the distinct names
     * of matching records; a combo left empty is hidden, and the field then uses only its default
     * weight.
     */
    JComboBox UDED1Combo;
    JComboBox UDED2Combo;
    JComboBox UDED3Combo;
    JComboBox UDED4Combo;
    JComboBox EDCityCombo;
    JComboBox EDStateCombo;
    JComboBox EDPostCodeCombo;
    JComboBox EDCountryCombo;
    JComboBox EDYearCombo;
    JComboBox EDGradeCombo;
    JComboBox EDPartyCombo;
    /**
     * Answer counts indexed by weight record, question, and party or option; readWeights
     * reallocates them at zero and readTestAnswers increments them.
     */
    int[][][] uded1_frequency;
    int[][][] uded2_frequency;
    int[][][] uded3_frequency;
    int[][][] uded4_frequency;
    int[][][] city_frequency;
    int[][][] state_frequency;
    int[][][] postcode_frequency;
    int[][][] country_frequency;
    int[][][] year_frequency;
    int[][][] grade_frequency;
    int[][][] party_frequency;
    
    /**
     * Status line in the north panel; each handler clears it before acting, so only the latest
     * message shows.
     */
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JLabel WeightNameLabel;
    private javax.swing.JCheckBox ApplyCB;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton WeightButton;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel DefaultLabel;
    private javax.swing.JPanel CentrePanel;
    
    /**
     * WeightSelect constructor
     * 
     * @param outputPath the path of the results location
     * @param testName the name of the test selected for analysis
     * @param testType          the test type
     */
    public WeightSelect(String outputPath, String testName, String testType) {
        setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
        defaultPath =  outputPath;
        // initComponents must run first because it creates CentrePanel and ErrorMessage, which the
        // reads below write to.
        initComponents();
        createHelp();
        // DirName and defaultTestName must be set before the calls below, which build every file
        // path from them.
        defaultTestName = testName;
        DirName = outputPath;

        this.testType = testType;
        
        // These calls give the run capacity and the item count; if either file is missing, that
        // value stays 0 and the arrays sized from it have length 0.
        totalAllocated = getTotalAllocated();
        itemQuantity = getType_2();
        
        // Answer arrays hold one slot per run and item; for example, 50 runs of a 12-item test
        // give 600 slots.
        RunID = new int[totalAllocated * itemQuantity];
        questionNumber = new int[totalAllocated * itemQuantity];
        itemNumber = new int[totalAllocated * itemQuantity];
        questionAnswer = new int[totalAllocated * itemQuantity];
        questionType = new String[totalAllocated * itemQuantity];
        // Fills noQuestions and noOptions, which readWeights needs to size the frequency arrays;
        // the returned count is not used here.
        getNoQuestions();
        
        RunIDData = new int[totalAllocated];
        TitleData = new String[totalAllocated];
        FirstNameData = new String[totalAllocated];
        MiddleNameData = new String[totalAllocated];
        LastNameData = new String[totalAllocated];
        StudentNoData = new String[totalAllocated];
        AddressLine1Data = new String[totalAllocated];
        AddressLine2Data = new String[totalAllocated];
        AddressLine3Data = new String[totalAllocated];
        SuburbData = new String[totalAllocated];
        StateData = new String[totalAllocated];
        PostCodeData = new String[totalAllocated];
        CountryData = new String[totalAllocated];
        SexData = new String[totalAllocated];
        DOBData = new String[totalAllocated];
        RaceData = new String[totalAllocated];
        ReligionData = new String[totalAllocated];
        EducationData = new String[totalAllocated];
        MaritalStatusData = new String[totalAllocated];
        IncomeGroupData = new String[totalAllocated];
        TestDateData = new String[totalAllocated];
        YearData = new String[totalAllocated];
        SubjectData = new String[totalAllocated];
        GradeData = new String[totalAllocated];
        TeacherData = new String[totalAllocated];
        SchoolData = new String[totalAllocated];
        UserDefined1Data = new String[totalAllocated];
        UserDefined2Data = new String[totalAllocated];
        UserDefined3Data = new String[totalAllocated];
        UserDefined4Data = new String[totalAllocated];
        UserDefined5Data = new String[totalAllocated];
        UserDefined6Data = new String[totalAllocated];
        UDED1Data = new String[totalAllocated];
        UDED2Data = new String[totalAllocated];
        UDED3Data = new String[totalAllocated];
        UDED4Data = new String[totalAllocated];
        
        // Weight records go into fixed 500-slot arrays that readWeights refills from index 0 on
        // each call.
        weightType = new String[500];
        weightName = new String[500];
        weightValue = new String[500];
        weightFactor = new double[500];
        weightComment = new String[500];
        
        // The .bio values must be read in exactly the order they were written; adding or dropping
        // one read shifts every later value into the wrong variable.
        File f = new File(outputPath, testName + ".bio");
        if(f.exists() && f.canRead()){
            try {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                DataInputStream s = new DataInputStream(
                new BufferedInputStream(new FileInputStream(f)));
                Title = s.readBoolean();
                FirstName = s.readBoolean();
                MiddleName = s.readBoolean();
                LastName = s.readBoolean();
                StudentNo = s.readBoolean();
                AddressLine1 = s.readBoolean();
                AddressLine2 = s.readBoolean();
                AddressLine3 = s.readBoolean();
                Suburb = s.readBoolean();
                State = s.readBoolean();
                PostCode = s.readBoolean();
                Country = s.readBoolean();
                Sex = s.readBoolean();
                DOB = s.readBoolean();
                Race = s.readBoolean();
                Religion = s.readBoolean();
                Education = s.readBoolean();
                MaritalStatus = s.readBoolean();
                Income = s.readBoolean();
                StandardIncome = s.readBoolean();
                BaseIncome = s.readInt();
                MaxIncome = s.readInt();
                Increments = s.readInt();
                CustomIncome = s.readBoolean();
                CustomIncomeCount = s.readInt();
                TestDate = s.readBoolean();
                Year = s.readBoolean();
                Subject = s.readBoolean();
                Grade = s.readBoolean();
                Teacher = s.readBoolean();
                School = s.readBoolean();
                DefaultSchool = s.readUTF();
                UserDefined1 = s.readBoolean();
                UD1 = s.readUTF();
                UserDefined2 = s.readBoolean();
                UD2 = s.readUTF();
                UserDefined3 = s.readBoolean();
                UD3 = s.readUTF();
                UserDefined4 = s.readBoolean();
                UD4 = s.readUTF();
                UserDefined5 = s.readBoolean();
                UD5 = s.readUTF();
                UserDefined6 = s.readBoolean();
                UD6 = s.readUTF();
                UDED1 = s.readBoolean();
                UDED1String = s.readUTF();
                UDED1Default = s.readUTF();
                // Each enabled division gets one row at height yPos1; when the stored caption has
                // no characters, a generic numbered caption is shown instead.
                if(UDED1){
                    if(UDED1String.length() > 0)
                        UDED1Label.setText(UDED1String);
                    else
                        UDED1Label.setText("Electoral Division 1");
                    UDED1Label.setForeground(new Color(153, 0, 0));
                    UDED1Label.setName("UDED1Label");
                    CentrePanel.add(UDED1Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    UDED1Field.setToolTipText("Enter the default weight value for the User Defined Electoral Division 1 field.");
                    UDED1Field.setBackground(new Color(255, 255, 240));
                    UDED1Field.setPreferredSize(new java.awt.Dimension(100, 21));
                    UDED1Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED1Field.setName("UDED1Field");
                    UDED1Field.setText("1.0");
                    // The listener fires only on Enter, so a typed weight takes effect once Enter
                    // is pressed; leaving the field without it keeps the earlier stored weight.
                    UDED1Field.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED1Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                 
                    // code for up and down arrow buttons
                    uded1_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    // Both arrows use the shared up and down handlers, which find the weight to
                    // change by comparing the event source with every stored arrow button.
                    uded1_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    uded1_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    uded1_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    // The combo is created only when its field is enabled, so it stays null
                    // otherwise; readWeights and the counting code test the field's flag before
                    // using it.
                    UDED1Combo = new JComboBox();
                    UDED1Combo.setBackground(new java.awt.Color(255, 255, 240));
                    UDED1Combo.setPreferredSize(new java.awt.Dimension(150, 21));
                    UDED1Combo.setName("UDED1Combo");
                    UDED1Combo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED1Combo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                  
                    // pack lays the panel out so UDED1Field reports its real x and width; the
                    // arrows are then placed flush against its right edge, the up one at yPos1-3
                    // and the down one at yPos1+12.
                    pack();
                    CentrePanel.add(uded1_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED1Field.getX() + UDED1Field.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(uded1_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED1Field.getX() + UDED1Field.getWidth(), yPos1+12, -1, -1));
                    
                    UDED1CB.setToolTipText("Check this box to apply User Defined Electoral Division 1 weights.");
                    UDED1CB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(UDED1CB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    // Moves down one 30-pixel row, which the next enabled field and the final
                    // panel height both use; with all eleven fields enabled, yPos1 ends at 40 + 11
                    // × 30 = 370.
                    yPos1 = yPos1+30;

                }                
                // Divisions 2 to 4 repeat the same pattern of reading three values and building a
                // row; all three reads per division must stay even when the flag is clear.
                UDED2 = s.readBoolean();
                UDED2String = s.readUTF();
                UDED2Default = s.readUTF();
                if(UDED2){
                    if(UDED2String.length() > 0)
                        UDED2Label.setText(UDED2String);
                    else
                        UDED2Label.setText("Electoral Division 2");
                    UDED2Label.setForeground(new Color(153, 0, 0));
                    UDED2Label.setName("UDED2Label");
                    CentrePanel.add(UDED2Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    UDED2Field.setToolTipText("Enter the default weight value for the User Defined Electoral Division 2 field.");
                    UDED2Field.setBackground(new Color(255, 255, 240));
                    UDED2Field.setPreferredSize(new java.awt.Dimension(100, 21));
                    UDED2Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED2Field.setName("UDED2Field");
                    UDED2Field.setText("1.0");
                    UDED2Field.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED2Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    uded2_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    uded2_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    uded2_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    uded2_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    UDED2Combo = new JComboBox();
                    UDED2Combo.setBackground(new java.awt.Color(255, 255, 240));
                    UDED2Combo.setPreferredSize(new java.awt.Dimension(150, 21));
                    UDED2Combo.setName("UDED2Combo");
                    UDED2Combo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED2Combo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                   
                    pack();
                    CentrePanel.add(uded2_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED2Field.getX() + UDED2Field.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(uded2_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED2Field.getX() + UDED2Field.getWidth(), yPos1+12, -1, -1));
                    
                    UDED2CB.setToolTipText("Check this box to apply User Defined Electoral Division 2 weights.");
                    UDED2CB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(UDED2CB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                  
                }
                UDED3 = s.readBoolean();
                UDED3String = s.readUTF();
                UDED3Default = s.readUTF();
                if(UDED3){
                    if(UDED3String.length() > 0)
                        UDED3Label.setText(UDED3String);
                    else
                        UDED3Label.setText("Electoral Division 3");
                    UDED3Label.setForeground(new Color(153, 0, 0));
                    UDED3Label.setName("UDED3Label");
                    CentrePanel.add(UDED3Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    UDED3Field.setToolTipText("Enter the default weight value for the User Defined Electoral Division 3 field.");
                    UDED3Field.setBackground(new Color(255, 255, 240));
                    UDED3Field.setPreferredSize(new java.awt.Dimension(100, 21));
                    UDED3Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED3Field.setName("UDED3Field");
                    UDED3Field.setText("1.0");
                    UDED3Field.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED3Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    uded3_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    uded3_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    uded3_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    uded3_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                 
                    UDED3Combo = new JComboBox();
                    UDED3Combo.setBackground(new java.awt.Color(255, 255, 240));
                    UDED3Combo.setPreferredSize(new java.awt.Dimension(150, 21));
                    UDED3Combo.setName("UDED3Combo");
                    UDED3Combo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED3Combo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                  
                    pack();
                    CentrePanel.add(uded3_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED3Field.getX() + UDED3Field.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(uded3_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED3Field.getX() + UDED3Field.getWidth(), yPos1+12, -1, -1));
                    
                    UDED3CB.setToolTipText("Check this box to apply User Defined Electoral Division 3 weights.");
                    UDED3CB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(UDED3CB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                    
                }
                UDED4 = s.readBoolean();
                UDED4String = s.readUTF();
                UDED4Default = s.readUTF();
                if(UDED4){
                    if(UDED4String.length() > 0)
                        UDED4Label.setText(UDED4String);
                    else
                        UDED4Label.setText("Electoral Division 4");
                    UDED4Label.setForeground(new Color(153, 0, 0));
                    UDED4Label.setName("UDED4Label");
                    CentrePanel.add(UDED4Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    UDED4Field.setToolTipText("Enter the default weight value for the User Defined Electoral Division 4 field.");
                    UDED4Field.setBackground(new Color(255, 255, 240));
                    UDED4Field.setPreferredSize(new java.awt.Dimension(100, 21));
                    UDED4Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED4Field.setText("1.0");
                    UDED4Field.setName("UDED4Field");
                    UDED4Field.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED4Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    uded4_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    uded4_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    uded4_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    uded4_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    UDED4Combo = new JComboBox();
                    UDED4Combo.setBackground(new java.awt.Color(255, 255, 240));
                    UDED4Combo.setPreferredSize(new java.awt.Dimension(150, 21));
                    UDED4Combo.setName("UDED4Combo");
                    UDED4Combo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(UDED4Combo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                 
                    pack();
                    CentrePanel.add(uded4_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED4Field.getX() + UDED4Field.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(uded4_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(UDED4Field.getX() + UDED4Field.getWidth(), yPos1+12, -1, -1));
                    
                    UDED4CB.setToolTipText("Check this box to apply User Defined Electoral Division 4 weights.");
                    UDED4CB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(UDED4CB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                    
                }
                
                // The fixed fields store only one flag each and use fixed captions, so a single
                // boolean read precedes each block.
                EDCity = s.readBoolean();
                if(EDCity){ 
                    EDCityLabel.setText("City");
                    EDCityLabel.setForeground(new Color(153, 0, 0));
                    EDCityLabel.setName("CityLabel");
                    CentrePanel.add(EDCityLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDCityField.setToolTipText("Enter the default weight value for the City field.");
                    EDCityField.setBackground(new Color(255, 255, 240));
                    EDCityField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDCityField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDCityField.setText("1.0");
                    EDCityField.setName("CityField");
                    EDCityField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDCityField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    city_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    city_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    city_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    city_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDCityCombo = new JComboBox();
                    EDCityCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDCityCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDCityCombo.setName("EDCityCombo");
                    EDCityCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDCityCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                  
                    pack();
                    CentrePanel.add(city_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDCityField.getX() + EDCityField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(city_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDCityField.getX() + EDCityField.getWidth(), yPos1+12, -1, -1));
                    
                    EDCityCB.setToolTipText("Check this box to apply City weights.");
                    EDCityCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDCityCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                    
                }
                EDState = s.readBoolean();
                if(EDState){ 
                    EDStateLabel.setText("State");
                    EDStateLabel.setForeground(new Color(153, 0, 0));
                    EDStateLabel.setName("StateLabel");
                    CentrePanel.add(EDStateLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDStateField.setToolTipText("Enter the default weight value for the State field.");
                    EDStateField.setBackground(new Color(255, 255, 240));
                    EDStateField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDStateField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDStateField.setText("1.0");
                    EDStateField.setName("EDStateField");
                    EDStateField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDStateField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    state_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    state_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    state_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    state_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDStateCombo = new JComboBox();
                    EDStateCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDStateCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDStateCombo.setName("EDStateCombo");
                    EDStateCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDStateCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                   
                    pack();
                    CentrePanel.add(state_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDStateField.getX() + UDED1Field.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(state_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDStateField.getX() + UDED1Field.getWidth(), yPos1+12, -1, -1));

                    EDStateCB.setToolTipText("Check this box to apply State weights.");
                    EDStateCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDStateCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                   
                    yPos1 = yPos1+30;
                   
                }
                EDPostCode = s.readBoolean();
                if(EDPostCode){        
                    EDPostCodeLabel.setText("Postcode");
                    EDPostCodeLabel.setForeground(new Color(153, 0, 0));
                    CentrePanel.add(EDPostCodeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDPostCodeField.setToolTipText("Enter the default weight value for the PostCode field.");
                    EDPostCodeField.setText("1.0");
                    EDPostCodeField.setBackground(new Color(255, 255, 240));
                    EDPostCodeField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDPostCodeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDPostCodeField.setName("EDPostCodeField");
                    EDPostCodeField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDPostCodeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                  
                    // code for up and down arrow buttons
                    pc_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    pc_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    pc_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    pc_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDPostCodeCombo = new JComboBox();
                    EDPostCodeCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDPostCodeCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDPostCodeCombo.setName("EDCityCombo");
                    EDPostCodeCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDPostCodeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                    
                    pack();
                    CentrePanel.add(pc_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDPostCodeField.getX() + EDPostCodeField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(pc_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDPostCodeField.getX() + EDPostCodeField.getWidth(), yPos1+12, -1, -1));
                    
                    EDPostCodeCB.setToolTipText("Check this box to apply PostCode weights.");
                    EDPostCodeCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDPostCodeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                   
                    yPos1 = yPos1+30;
                   
                }            
                EDCountry = s.readBoolean();
                if(EDCountry){ 
                    EDCountryLabel.setText("Country");
                    EDCountryLabel.setForeground(new Color(153, 0, 0));
                    CentrePanel.add(EDCountryLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDCountryField.setToolTipText("Enter the default weight value for the Country field.");
                    EDCountryField.setText("1.0");
                    EDCountryField.setBackground(new Color(255, 255, 240));
                    EDCountryField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDCountryField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDCountryField.setName("EDCountryField");
                    EDCountryField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDCountryField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                
                    // code for up and down arrow buttons
                    country_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    country_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    country_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    country_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDCountryCombo = new JComboBox();
                    EDCountryCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDCountryCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDCountryCombo.setName("EDCityCombo");
                    EDCountryCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDCountryCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                  
                    pack();
                    CentrePanel.add(country_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDCountryField.getX() + EDCountryField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(country_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDCountryField.getX() + EDCountryField.getWidth(), yPos1+12, -1, -1));
                    
                    EDCountryCB.setToolTipText("Check this box to apply Country weights.");
                    EDCountryCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDCountryCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                    
                }
                EDYear = s.readBoolean();
                if(EDYear){
                    EDYearLabel.setText("Year");
                    EDYearLabel.setForeground(new Color(153, 0, 0));
                    CentrePanel.add(EDYearLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDYearField.setToolTipText("Enter the default weight value for the Year field.");
                    EDYearField.setText("1.0");
                    EDYearField.setBackground(new Color(255, 255, 240));
                    EDYearField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDYearField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDYearField.setName("EDYearField");
                    EDYearField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDYearField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                  
                    // code for up and down arrow buttons
                    year_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    year_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    year_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    year_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDYearCombo = new JComboBox();
                    EDYearCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDYearCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDYearCombo.setName("EDYearCombo");
                    EDYearCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDYearCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                    
                    pack();
                    CentrePanel.add(year_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDYearField.getX() + EDYearField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(year_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDYearField.getX() + EDYearField.getWidth(), yPos1+12, -1, -1));
                   
                    EDYearCB.setToolTipText("Check this box to apply Year weights.");
                    EDYearCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDYearCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                    
                }
                EDGrade = s.readBoolean();
                if(EDGrade){
                    EDGradeLabel.setText("Grade");
                    EDGradeLabel.setForeground(new Color(153, 0, 0));
                    CentrePanel.add(EDGradeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDGradeField.setToolTipText("Enter the default weight value for the Grade field.");
                    EDGradeField.setText("1.0");
                    EDGradeField.setBackground(new Color(255, 255, 240));
                    EDGradeField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDGradeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDGradeField.setName("EDGradeField");
                    EDGradeField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDGradeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                   
                    // code for up and down arrow buttons
                    grade_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    grade_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    grade_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    grade_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDGradeCombo = new JComboBox();
                    EDGradeCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDGradeCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDGradeCombo.setName("EDGradeCombo");
                    EDGradeCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDGradeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                   
                    pack();
                    CentrePanel.add(grade_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDGradeField.getX() + EDGradeField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(grade_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDGradeField.getX() + EDGradeField.getWidth(), yPos1+12, -1, -1));
                    
                    EDGradeCB.setToolTipText("Check this box to apply Grade weights.");
                    EDGradeCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDGradeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                   
                }
                Party = s.readBoolean();
                if(Party){
                    EDPartyLabel.setText("Party");
                    EDPartyLabel.setForeground(new Color(153, 0, 0));
                    CentrePanel.add(EDPartyLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos3, yPos1, -1, -1));
                    
                    EDPartyField.setToolTipText("Enter the default weight value for the Party field.");
                    EDPartyField.setText("1.0");
                    EDPartyField.setBackground(new Color(255, 255, 240));
                    EDPartyField.setPreferredSize(new java.awt.Dimension(100, 21));
                    EDPartyField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    EDPartyField.setName("PartyField");
                    EDPartyField.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDPartyField, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos2, yPos1, -1, -1));
                    
                    // code for up and down arrow buttons
                    party_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
                    party_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    party_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
                    party_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    
                    EDPartyCombo = new JComboBox();
                    EDPartyCombo.setBackground(new java.awt.Color(255, 255, 240));
                    EDPartyCombo.setPreferredSize(new java.awt.Dimension(150, 21));
                    EDPartyCombo.setName("EDPartyCombo");
                    EDPartyCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            WeightNameFieldActionPerformed(evt);
                        }
                    });
                    CentrePanel.add(EDPartyCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos4, yPos1, -1, -1));
                 
                    pack();
                    CentrePanel.add(party_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDPartyField.getX() + EDPartyField.getWidth(), yPos1-3, -1, -1));
                    CentrePanel.add(party_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(EDPartyField.getX() + EDPartyField.getWidth(), yPos1+12, -1, -1));
                  
                    EDPartyCB.setToolTipText("Check this box to apply Party weights.");
                    EDPartyCB.setBackground(new java.awt.Color(204, 153, 255));
                    CentrePanel.add(EDPartyCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(xPos1, yPos1, -1, -1));
                    
                    yPos1 = yPos1+30;
                   
                }
                // Party labels follow the field flags; with PartyCount at 0, PartyLabels stays
                // null and answers are later counted by option number.
                PartyCount = s.readInt();
                if(PartyCount > 0){
                    PartyLabels = new String[PartyCount];
                    for(int i=0;i<PartyCount;i++){
                        PartyLabels[i] = new String();
                        PartyLabels[i] = s.readUTF();
                    }
                }
                PartyGroup = s.readBoolean();
                s.close();
            }
            catch (IOException e) {
                // A failed read keeps the rows built so far and leaves later flags at their
                // defaults; the window still finishes building and shows the error in the status
                // line.
                ErrorMessage.setText("File read failed: " + f + " " + e);
                getToolkit().beep();
            }
            
            // readWeights must follow the row building, because it fills the combos created above
            // and hides those left empty.
            readWeights();
            // The preferred height covers every row plus a 20-pixel margin, so the final pack
            // makes the window tall enough for the last row.
            Dimension scrollPos = new Dimension(CentrePanel.getWidth(), yPos1+20);
            CentrePanel.setPreferredSize(scrollPos);

            // Loads the biographical rows now; Apply reloads them before any answer is matched to
            // a run.
            readBiogAnswers();
            // Sample mode needs both the sample answers and the sample group results, so the tick
            // box shows only when both files are readable; when it is hidden, Apply uses the raw
            // files.
            f = new File(outputPath, testName + ".san");
            File g = new File(outputPath, testName + ".gss");
            if(f.exists() && f.canRead() && g.exists() && g.canRead())
                ApplyCB.setVisible(true);
            else
                ApplyCB.setVisible(false);
            pack();
            if(CentrePanel.getComponentCount() == 0){
                ErrorMessage.setText("Optional parameters have not been defined for this test.");
                getToolkit().beep();
            }
        } 
        else{
            // Without a readable .bio file, no rows are built and readWeights is not called here,
            // so every frequency array stays null until Apply runs.
            ErrorMessage.setText("Error accessing " + f);                           
            getToolkit().beep();
        }
    }
     
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        ApplyCB = new javax.swing.JCheckBox();
        ErrorMessage = new javax.swing.JTextArea();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        WeightNameLabel = new javax.swing.JLabel();
        DefaultLabel = new javax.swing.JLabel();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        WeightButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setTitle("Select Weight");
        setName("SelectSample");
        addWindowListener(new WeightSelectWindowListener(this));

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(550, 40));
        ApplyCB.setBackground(new java.awt.Color(204, 204, 153));
        ApplyCB.setForeground(new java.awt.Color(0, 102, 102));
        // Sample mode starts selected; the constructor hides the box when the sample files are
        // missing, and Apply checks both selection and visibility.
        ApplyCB.setSelected(true);
        ApplyCB.setText("Use sample data");
        ApplyCB.setToolTipText("Check this box to weight sample data, otherwise weightings will be applied to raw scores.");
        ApplyCB.setBorder(null);
        NorthPanel.add(ApplyCB);

        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 40));
        NorthPanel.add(ErrorMessage);

        // The panels go into the content pane's border regions; the centre region takes the
        // remaining space and holds the weight rows.
        getContentPane().add(NorthPanel, "North");

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        getContentPane().add(WestPanel, "West");

        // AbsoluteLayout places each component at the coordinates in its constraints, which is why
        // the constructor tracks each row's height in yPos1 itself.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        CentrePanel.setBackground(new java.awt.Color(204, 153, 255));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        WeightNameLabel.setForeground(new java.awt.Color(102, 102, 0));
        WeightNameLabel.setText("Weight Name");
        // The column headers sit at y 20, over the combo column at x 360 and the default-weight
        // column at x 90, matching xPos4 and xPos2.
        CentrePanel.add(WeightNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 20, -1, -1));

        DefaultLabel.setForeground(new java.awt.Color(102, 102, 0));
        DefaultLabel.setText("Default");
        DefaultLabel.setName("DefaultLabel");
        CentrePanel.add(DefaultLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        getContentPane().add(CentrePanel, "Center");

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, "East");

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        WeightButton.setBackground(new java.awt.Color(255, 255, 240));
        WeightButton.setForeground(new java.awt.Color(95, 158, 160));
        WeightButton.setIcon(new ImageIcon(getClass().getResource("/WeightIcon.gif")));
        WeightButton.setText("Apply Weights");
        WeightButton.setToolTipText("Modify results to incorporate defined weightings.");
        WeightButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        WeightButton.setMaximumSize(new java.awt.Dimension(120, 35));
        WeightButton.setMinimumSize(new java.awt.Dimension(120, 35));
        WeightButton.setName("CalculateButton");
        WeightButton.setPreferredSize(new java.awt.Dimension(120, 35));
        WeightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WeightButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(WeightButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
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

        getContentPane().add(SouthPanel, "South");

    }//GEN-END:initComponents
    
    /**
     * Searches every application frame for one whose first content component is a JHelp viewer. It
     * recolours that viewer, appends the home button to its toolbar and links each HistoryView to
     * its navigator. After a help frame is stored, later calls return at once.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowDeactivated
        //****START HEREFOR TESTKIT HELP
        if (m_helpFrame != null)
            return;
        // getFrames lists every frame the application has created, including any help viewer
        // opened from this window's help key.
        Frame frames[] = this.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame) {
                JFrame jframe = (JFrame) frames[i];
                // Frames with empty content panes are skipped so that getComponent(0) is never
                // called on them.
                if(jframe.getContentPane().getComponentCount() == 0)
                    continue; // cater for Help PopUp
                Component component = jframe.getContentPane().getComponent(0); // is the JHelp component
                if(component == null)
                    continue; 
                if(component instanceof JHelp)
                    m_helpFrame = jframe;
                else
                    continue;
                if(m_helpFrame != null){
                    JHelp jh = (JHelp)component;
                    jh.setBackground(new Color(204, 204, 153));
                    // Only toolbar children are changed; the home button is appended after a
                    // separator.
                    for(int k=0;k<jh.getComponentCount();k++){
                        Component jhc = jh.getComponent(k);
                        if(jhc == null)
                            continue;
                        if(jhc instanceof JToolBar){
                            JToolBar jtb = (JToolBar)jhc;
                            jtb.setBackground(new Color(204, 204, 153));
                            jtb.addSeparator();
                            home.setToolTipText("Home Topic");
                            jtb.add(home);
                            ActionListener homeListener = new ActionListener()
                            {
                                // Any exception while jumping to the home topic, including one
                                // from a null broker, is ignored.
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    try
                                    {
                                        //display the root of the book
                                        m_hb.setCurrentID(m_hs.getHomeID());
                                    } catch (Exception exc)
                                    {
                                    }
                                }
                            };
                            home.addActionListener(homeListener);
                        }
                    }
                    // Each navigator whose view is a HistoryView is passed to that view.
                    Enumeration e = jh.getHelpNavigators();
                    while(e.hasMoreElements()) {
                        JHelpNavigator nav = (JHelpNavigator)e.nextElement();
                        NavigatorView view = nav.getNavigatorView();
                        if(view instanceof HistoryView)
                            ((HistoryView)view).setNavigator(nav);
                    }
                }
            }
        }
        // END HERE FOR TESTKIT HELP
    }//GEN-LAST:event_formWindowDeactivated

    /**
     * A weight-name choice only clears the status line; the selected name is read later, when
     * Apply runs.
     */
    private void WeightNameFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_WeightNameFieldActionPerformed
        ErrorMessage.setText("");
    }//GEN-LAST:event_WeightNameFieldActionPerformed

    /**
     * Runs when Enter is pressed in a default-weight field. It parses the text with the default
     * locale's NumberFormat and stores a positive value in the weight of whichever field sent the
     * event. Any other input shows an error and resets the text to 1.0.
     */
    private void WeightFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_WeightFieldActionPerformed
        ErrorMessage.setText("");
        JTextField jtf = (JTextField)evt.getSource();
        String value = jtf.getText();
        NumberFormat numberFormatter = NumberFormat.getInstance();
        Number fieldNum;
        try{
            // NumberFormat parses a leading number and ignores trailing text, so "2.5x" gives 2.5;
            // text with no leading number throws ParseException.
            fieldNum = numberFormatter.parse(value);
            // Zero and negative values are refused; for "0" or "-2" only the text is reset, and
            // the stored weight keeps its last accepted value.
            if(fieldNum.doubleValue() > 0){
                if(jtf.equals(UDED1Field))
                    UDED1Weight = fieldNum.doubleValue();
                if(jtf.equals(UDED2Field))
                    UDED2Weight = fieldNum.doubleValue();
                if(jtf.equals(UDED3Field))
                    UDED3Weight = fieldNum.doubleValue();
                if(jtf.equals(UDED4Field))
                    UDED4Weight = fieldNum.doubleValue();
                if(jtf.equals(EDCityField))
                    CityWeight = fieldNum.doubleValue();
                if(jtf.equals(EDStateField))
                    StateWeight = fieldNum.doubleValue();
                if(jtf.equals(EDPostCodeField))
                    PostCodeWeight = fieldNum.doubleValue();
                if(jtf.equals(EDCountryField))
                    CountryWeight = fieldNum.doubleValue();
                if(jtf.equals(EDYearField))
                    YearWeight = fieldNum.doubleValue();
                if(jtf.equals(EDGradeField))
                    GradeWeight = fieldNum.doubleValue();
                if(jtf.equals(EDPartyField))
                    PartyWeight = fieldNum.doubleValue();
            }
            else{
                ErrorMessage.setText("Weight value must be non-zero.");
                jtf.setText("1.0");
                getToolkit().beep();
            }
        }
        catch(ParseException pe){
            ErrorMessage.setText("Invalid number.");
            jtf.setText("1.0");
            getToolkit().beep();
        }
    }//GEN-LAST:event_WeightFieldActionPerformed

    /**
     * Applies the chosen weights: it reloads the biography and weight records, then weights either
     * the individual or the group results, by test type and by the sample choice, and writes the
     * result file.
     */
    private void WeightButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_WeightButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The biographical rows must be loaded before readTestAnswers, which looks up each
        // answer's run among them.
        readBiogAnswers(); 
        readWeights(); // the weights' frequencies, counted from zero by each Apply
        
        // Sample files are used only when the box is both ticked and visible; a hidden box means
        // the sample files were missing when the window opened.
        if(ApplyCB.isSelected()&&ApplyCB.isVisible()){
            // Exam, item and custom tests scale per-run marks, and the result always goes to .wrs,
            // whether the input is sample or raw.
            if(testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus")){            
                readIndividual(".iss"); // this is the answers weighted by sample data
                writeIndividual(".wrs"); // this saves the result in the ".wrs" file
            }
            // Election tests count answers, load the group results, rescale them and write them.
            // getWeightFactor needs the counts and the group arrays first. Any testType other than
            // those named in the two branches, such as .svy, runs neither branch and writes
            // nothing.
            if(testType.equals(".elt")){
                readTestAnswers(".san"); // counts the option frequency split by demography
                readGroupAnswers(".gss"); // this represents the results of the sample data
                getWeightFactor();
                writeWeightAnswers(".wss"); // this saves the result in the ".wss" file
            }
        }
        else{
            if(testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus")){    
                readIndividual(".irs");
                writeIndividual(".wrs");
            }
            if(testType.equals(".elt")){
                readTestAnswers(".ans");
                readGroupAnswers(".grs");
                getWeightFactor();
                writeWeightAnswers(".wss");
            }
        }
        WeightButton.setSelected(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_WeightButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        dispose();
    }//GEN-LAST:event_exitForm

   /** Allocate action to up arrows */
   private void a_upAction(ActionEvent e){
        ErrorMessage.setText("");
        // The button that fired is matched by identity against each up arrow; the matching weight
        // rises by 1 and its field shows the new value, so 1.0 becomes 2.0.
        BasicArrowButton bab = (BasicArrowButton)e.getSource();
               
        if(bab.equals(uded1_incrementButton)){
            UDED1Weight = UDED1Weight + 1;
            // Setting the text directly does not fire the field's Enter listener; the shown value
            // already equals the stored weight.
            UDED1Field.setText(UDED1Weight + "");
        }
        if(bab.equals(uded2_incrementButton)){
            UDED2Weight = UDED2Weight + 1.0;
            UDED2Field.setText(UDED2Weight + "");
        }
        if(bab.equals(uded3_incrementButton)){
            UDED3Weight = UDED3Weight + 1.0;
            UDED3Field.setText(UDED3Weight + "");
        }
        if(bab.equals(uded4_incrementButton)){
            UDED4Weight = UDED4Weight + 1.0;
            UDED4Field.setText(UDED4Weight + "");
        }
        if(bab.equals(city_incrementButton)){
            CityWeight = CityWeight + 1.0;
            EDCityField.setText(CityWeight + "");
        }
        if(bab.equals(state_incrementButton)){
            StateWeight = StateWeight + 1.0;
            EDStateField.setText(StateWeight + "");
        }
        if(bab.equals(pc_incrementButton)){
            PostCodeWeight = PostCodeWeight + 1.0;
            EDPostCodeField.setText(PostCodeWeight + "");
        }
        if(bab.equals(country_incrementButton)){
            CountryWeight = CountryWeight + 1.0;
            EDCountryField.setText(CountryWeight + "");
        }
        if(bab.equals(year_incrementButton)){
            YearWeight = YearWeight + 1.0;
            EDYearField.setText(YearWeight + "");
        }
        if(bab.equals(grade_incrementButton)){
            GradeWeight = GradeWeight + 1.0;
            EDGradeField.setText(GradeWeight + "");
        }
        if(bab.equals(party_incrementButton)){
            PartyWeight = PartyWeight + 1.0;
            EDPartyField.setText(PartyWeight + "");
        }
    }
     
    /** Allocate action to down arrows */
   private void a_downAction(ActionEvent e){
        ErrorMessage.setText("");
        // Matched the same way as the up arrows, but a weight decreases only while it is above 1,
        // so it never reaches zero: 2.5 gives 1.5, then 0.5, after which 0.5 is refused, as 1.0
        // is.
        BasicArrowButton bab = (BasicArrowButton)e.getSource();
       
        if(bab.equals(uded1_decrementButton)){
            if(UDED1Weight > 1){
                UDED1Weight = UDED1Weight - 1.0;
                UDED1Field.setText(UDED1Weight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(uded2_decrementButton)){
            if(UDED2Weight > 1){
                UDED2Weight = UDED2Weight - 1.0;
                UDED2Field.setText(UDED2Weight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(uded3_decrementButton)){
            if(UDED3Weight > 1){
                UDED3Weight = UDED3Weight - 1.0;
                UDED3Field.setText(UDED3Weight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(uded4_decrementButton)){
            if(UDED4Weight > 1){
                UDED4Weight = UDED4Weight - 1.0;
                UDED4Field.setText(UDED4Weight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(city_decrementButton)){
            if(CityWeight > 1){
                CityWeight = CityWeight - 1.0;
                EDCityField.setText(CityWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(state_decrementButton)){
            if(StateWeight > 1){
                StateWeight = StateWeight - 1.0;
                EDStateField.setText(StateWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(pc_decrementButton)){
            if(PostCodeWeight > 1){
                PostCodeWeight = PostCodeWeight - 1.0;
                EDPostCodeField.setText(PostCodeWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(country_decrementButton)){
            if(CountryWeight > 1){
                CountryWeight = CountryWeight - 1.0;
                EDCountryField.setText(CountryWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(year_decrementButton)){
            if(YearWeight > 1){
                YearWeight = YearWeight - 1.0;
                EDYearField.setText(YearWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(grade_decrementButton)){
            if(GradeWeight > 1){
                GradeWeight = GradeWeight - 1.0;
                EDGradeField.setText(GradeWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
        if(bab.equals(party_decrementButton)){
            if(PartyWeight > 1){
                PartyWeight = PartyWeight - 1.0;
                EDPartyField.setText(PartyWeight + "");
            }
            else{
                ErrorMessage.setText("Weights must be non-zero.");
                getToolkit().beep();
            }
        }
    }
                
    /**
    * Main entry point
    *
    * @param args java.lang.String[]
    */
   public static void main(String args[]) {
        // Opens the window on a fixed directory, test name and election type for direct runs; show
        // is the older AWT call that makes the frame visible.
        new WeightSelect("C:\\TestKit", "kkkl", ".elt").show();
    }
    
    /**
     * Loads the help set through this class's loader and binds the help key on the root pane to
     * the "Weights" topic; on any failure the stack trace is printed and the window runs without
     * help.
     */
    protected void createHelp()
    {
        ClassLoader cl = this.getClass().getClassLoader();
        try
        {
           URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
           m_hs = new HelpSet(cl, url);
           
           m_hb = m_hs.createHelpBroker();
           m_hb.enableHelpKey(this.getRootPane(), "Weights", m_hs);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
    }    
    
    /**
     * Reads the .psw objects in their stored order and keeps only totalInstalled and
     * totalAllocated; the others are read only to reach them.
     */
    public int getTotalAllocated(){
        
        File f = new File(DirName, defaultTestName + ".psw");
        if(f.exists() && f.canRead()){
            try {
                ObjectInputStream s = new TestFileObjectInputStream(new FileInputStream(f));
                String fileName = (String)s.readObject();
                char[] password = (char[])s.readObject();
                long manufactureDate = s.readLong();
                long maturityDate = s.readLong();
                char[] trialPassword = (char[])s.readObject();
                char[] classPassword = (char[])s.readObject();
                int pusLength = s.readInt();
                totalInstalled = s.readInt();
                totalAllocated = s.readInt();
                int periodDays = s.readInt();
                boolean fixedPeriod = s.readBoolean();
                String clientName = (String)s.readObject();
                s.close();
            }              
            catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
            }
        }
        // With no readable file, or a failure before the count is read, the field's current value
        // is returned, which is 0 on first use.
        return(totalAllocated);
    }
 
    // Read structure to post quantity required
    public int getType_2(){
        // Reads structure records from the .cus file until no bytes remain; each record holds a
        // sequence, a quantity, a type name, a first question number and a description.
        File f = new File(DirName, defaultTestName + ".cus");
        
        if(f.exists() && f.canRead()){
            try {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                DataInputStream s = new DataInputStream(
                new BufferedInputStream(new FileInputStream(f)));
                while(s.available() > 0){ 
                    typeSequence[typeCount] = s.readInt();
                    typeQuantity[typeCount] = s.readInt();
                    fType[typeCount] = new String(s.readUTF());
                    qNumber[typeCount] = s.readInt();
                    description[typeCount] = s.readUTF();
                    
                    // Only Exam, Survey, Election and Qualitative records are kept; other records
                    // leave typeCount unchanged, so the next record overwrites their slot.
                    if(fType[typeCount].equals("Exam") || fType[typeCount].equals("Survey") || fType[typeCount].equals("Election") || fType[typeCount].equals("Qualitative")){
                        // iType grows to fit the new items, and iNumber is kept the same length.
                        // For records (Exam, 3, first number 1) then (Survey, 2, first number 4),
                        // items 0 to 2 get numbers 0 to 2, items 3 to 4 get 3 to 4, and
                        // itemQuantity ends at 5.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for(int j=0;j<typeQuantity[typeCount];j++){
                            iType[itemQuantity+j] = fType[typeCount];
                            iNumber[itemQuantity+j] = qNumber[typeCount]+j-1;
                        }
                        // Qualitative items also add to qualQuantity and set qualExists.
                        if(fType[typeCount].equals("Qualitative")){
                            qualQuantity = qualQuantity+typeQuantity[typeCount];
                            qualExists = true;
                        }
                        itemQuantity = itemQuantity+typeQuantity[typeCount];
                        typeCount++;
                    }
                }
                s.close();
            }
            catch (IOException e) {
                ErrorMessage.setText("File read failed " + f + " " + e);
            }
        }
        return(itemQuantity);
    }
    
    /**
     * Reads question and option counts from the item file for the test type, choosing the
     * serialized file when it is readable and the XML form otherwise. It returns the question
     * count, or 1 after a read failure.
     */
    public int getNoQuestions(){
        File f;
        File g;
        // Exam and custom tests read the exam items from .iti, or from .itm through
        // ItemXMLDecoder.
        if(testType.equals(".exm") || testType.equals(".cus")){
            f = new File(DirName, defaultTestName + ".iti");
            g = new File(DirName, defaultTestName + ".itm");
            if((f.exists() && f.canRead()) || (g.exists() && g.canRead())){
                try {
                    if(f.exists() && f.canRead()){
                        ObjectInputStream is = new TestFileObjectInputStream(new BufferedInputStream(
                            new FileInputStream(f)));
                        // Objects must be read in the order they were written; only the text panes
                        // and option texts are used, and the rest are read to move through the
                        // stream.
                        JTextPane[] text = (JTextPane[])is.readObject();
                        Point[] position = (Point[])is.readObject();
                        String[] strings = (String[])is.readObject();
                        RenderedOp[] im = (RenderedOp[])is.readObject();
                        byte[][] imageBytes = (byte[][])is.readObject();
                        Point[] imagePosition = (Point[])is.readObject();
                        String[] shapeOptions = (String[])is.readObject();
                        Point[] shapePosition = (Point[])is.readObject();
                        Point[] linePosition = (Point[])is.readObject();
                        Point[] equationPosition = (Point[])is.readObject();
                        JTextPane[][] optionText = (JTextPane[][])is.readObject();
                        Point[][] optionPosition = (Point[][])is.readObject();
                        Integer[] optionSense = (Integer[])is.readObject();
                        double[] optionMarks = (double[])is.readObject();
                        String[] equationStrings = (String[])is.readObject();
                        // There is one question per text pane, and each question's option count is
                        // the length of its option-text array, also kept in XnoOptions.
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        XnoOptions = new int[noQuestions];
                        for(int i=0;i<noQuestions;i++){
                            noOptions[i] = optionText[i].length;
                            XnoOptions[i] = noOptions[i];
                        }
                        is.close();          
                    }
                    else{
                        // The XML form holds no RenderedOp array, so its sequence is one object
                        // shorter than the serialized one.
                        XMLDecoder xio = new ItemXMLDecoder(new BufferedInputStream(
                        new FileInputStream(g)));
                        JTextPane[] text = (JTextPane[])xio.readObject();
                        Point[] position = (Point[])xio.readObject();
                        String[] strings = (String[])xio.readObject();
                        byte[][] imageBytes = (byte[][])xio.readObject();
                        Point[] imagePosition = (Point[])xio.readObject();
                        String[] shapeOptions = (String[])xio.readObject();
                        Point[] shapePosition = (Point[])xio.readObject();
                        Point[] linePosition = (Point[])xio.readObject();
                        Point[] equationPosition = (Point[])xio.readObject();
                        JTextPane[][] optionText = (JTextPane[][])xio.readObject();
                        Point[][] optionPosition = (Point[][])xio.readObject();
                        Integer[] optionSense = (Integer[])xio.readObject();
                        double[] optionMarks = (double[])xio.readObject();
                        String[] equationStrings = (String[])xio.readObject();
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        XnoOptions = new int[noQuestions];
                        for(int i=0;i<noQuestions;i++){
                            noOptions[i] = optionText[i].length;
                            XnoOptions[i] = noOptions[i];
                        }
                        xio.close();
                    }
                }   
                catch (Exception e) {
                    // On failure the method returns 1 before later blocks run, and noQuestions
                    // keeps the value it had before this block.
                    ErrorMessage.setText("Error accessing file: " + f.getName() + " " + e);
                    getToolkit().beep();
                    return(1);
                }
            }
        }
        // For custom tests all three blocks can run, each overwriting noQuestions and noOptions,
        // so the last readable item file sets them; SnoOptions, EnoOptions and XnoOptions keep
        // each kind's own counts.
        if(testType.equals(".svy") || testType.equals(".cus")){
            f = new File(DirName, defaultTestName + ".svi");
            g = new File(DirName, defaultTestName + ".svy");
            if((f.exists() && f.canRead()) || (g.exists() && g.canRead())){
                try {
                    if(f.exists() && f.canRead()){
                        ObjectInputStream is = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(f)));
                        JTextPane[] text = (JTextPane[])is.readObject();
                        Point[] position = (Point[])is.readObject();
                        String[] strings = (String[])is.readObject();
                        RenderedOp[] im = (RenderedOp[])is.readObject();
                        byte[][] imageBytes = (byte[][])is.readObject();
                        Point[] imagePosition = (Point[])is.readObject();
                        String[] shapeOptions = (String[])is.readObject();
                        Point[] shapePosition = (Point[])is.readObject();
                        Point[] linePosition = (Point[])is.readObject();
                        Point[] equationPosition = (Point[])is.readObject();
                        JTextPane[][] optionText = (JTextPane[][])is.readObject();
                        Point[][] optionPosition = (Point[][])is.readObject();
                        String[] equationStrings = (String[])is.readObject();
                        Point[] marksPosition = (Point[])is.readObject();
                        int[] sliderLength = (int[])is.readObject();
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        SnoOptions = new int[noQuestions];
                        for(int i=0;i<text.length;i++){
                            // A question with no option texts is a slider, and its slider length
                            // is taken as its option count; a slider of length 10 counts as 10
                            // options.
                            if(optionText[i].length > 0){
                                noOptions[i] = optionText[i].length;
                                SnoOptions[i] = optionText[i].length;
                            }
                            else{
                                noOptions[i] = sliderLength[i];
                                SnoOptions[i] = sliderLength[i];
                            }
                        }
                        is.close();                 
                    }
                    else{
                        XMLDecoder xio = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(g)));
                        JTextPane[] text = (JTextPane[])xio.readObject();
                        Point[] position = (Point[])xio.readObject();
                        String[] strings = (String[])xio.readObject();
                        byte[][] imageBytes = (byte[][])xio.readObject();
                        Point[] imagePosition = (Point[])xio.readObject();
                        String[] shapeOptions = (String[])xio.readObject();
                        Point[] shapePosition = (Point[])xio.readObject();
                        Point[] linePosition = (Point[])xio.readObject();
                        Point[] equationPosition = (Point[])xio.readObject();
                        JTextPane[][] optionText = (JTextPane[][])xio.readObject();
                        Point[][] optionPosition = (Point[][])xio.readObject();
                        String[] equationStrings = (String[])xio.readObject();
                        Point[] marksPosition = (Point[])xio.readObject();
                        int[] sliderLength = (int[])xio.readObject();
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        SnoOptions = new int[noQuestions];
                        for(int i=0;i<text.length;i++){
                            if(optionText[i].length > 0){
                                noOptions[i] = optionText[i].length;
                                SnoOptions[i] = optionText[i].length;
                            }
                            else{
                                noOptions[i] = sliderLength[i];
                                SnoOptions[i] = sliderLength[i];
                            }
                        }
                        xio.close();
                    }
                }   
                catch (Exception e) {
                    ErrorMessage.setText("Error accessing file: " + f.getName() + " " + e);
                    getToolkit().beep();
                    return(1);
                }
            }
        }
        
        if(testType.equals(".elt") || testType.equals(".cus")){
            // Election items come from .eli or .elt, and also carry the party text of each option.
            f = new File(DirName, defaultTestName + ".eli");
            g = new File(DirName, defaultTestName + ".elt");
            if((f.exists() && f.canRead()) || (g.exists() && g.canRead())){
 
                try {
                    if(f.exists() && f.canRead()){
                        ObjectInputStream is = new TestFileObjectInputStream(new BufferedInputStream(
                        new FileInputStream(f)));
                        JTextPane[] text = (JTextPane[])is.readObject();
                        Point[] position = (Point[])is.readObject();
                        String[] strings = (String[])is.readObject();
                        RenderedOp[] im = (RenderedOp[])is.readObject();
                        byte[][] imageBytes = (byte[][])is.readObject();
                        Point[] imagePosition = (Point[])is.readObject();
                        String[] shapeOptions = (String[])is.readObject();
                        Point[] shapePosition = (Point[])is.readObject();
                        JTextPane[][] optionText = (JTextPane[][])is.readObject();
                        Point[][] optionPosition = (Point[][])is.readObject();
                        // parties is stored in a field rather than a local because answer counting
                        // and individual weighting look up option parties later.
                        parties = (JTextPane[][])is.readObject();
                        Point[][] partyPosition = (Point[][])is.readObject();
                        Point[][] sliderPosition = (Point[][])is.readObject();
                        Point[][] markPosition = (Point[][])is.readObject();
                        Point[][] labelPosition = (Point[][])is.readObject();
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        EnoOptions = new int[noQuestions];
                        for(int i=0;i<text.length;i++){
                            noOptions[i] = optionText[i].length;
                            EnoOptions[i] = optionText[i].length;
                        }
                        is.close();          
                    }
                    else{
                        XMLDecoder xio = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(g)));
                        JTextPane[] text = (JTextPane[])xio.readObject();
                        Point[] position = (Point[])xio.readObject();
                        String[] strings = (String[])xio.readObject();
                        byte[][] imageBytes = (byte[][])xio.readObject();
                        Point[] imagePosition = (Point[])xio.readObject();
                        String[] shapeOptions = (String[])xio.readObject();
                        Point[] shapePosition = (Point[])xio.readObject();
                        JTextPane[][] optionText = (JTextPane[][])xio.readObject();
                        Point[][] optionPosition = (Point[][])xio.readObject();
                        parties = (JTextPane[][])xio.readObject();
                        Point[][] partyPosition = (Point[][])xio.readObject();
                        Point[][] sliderPosition = (Point[][])xio.readObject();
                        Point[][] markPosition = (Point[][])xio.readObject();
                        Point[][] labelPosition = (Point[][])xio.readObject();
                        noQuestions = text.length;
                        noOptions = new int[noQuestions];
                        EnoOptions = new int[noQuestions];
                        for(int i=0;i<text.length;i++){
                            noOptions[i] = optionText[i].length;
                            EnoOptions[i] = optionText[i].length;
                        }
                        xio.close();
                    }
                }
                catch (Exception e) {
                    ErrorMessage.setText("Error accessing file: " + f.getName() + " " + e);
                    getToolkit().beep();
                    return(1);
                }
            }  
        }
        return(noQuestions);
    } 
    
    /**
     * Reads the .ban file into the biographical columns; each row is a RunID int followed by 35
     * UTF strings in fixed column order.
     */
    public void readBiogAnswers(){
        File f = new File(DirName, defaultTestName + ".ban");

        if(f.exists() && f.canRead()){
            // The row count restarts at 0 only when the file exists; otherwise rows from an
            // earlier read stay in place.
            noAnswers = 0;
            try {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                DataInputStream s = new DataInputStream(
                new BufferedInputStream(new FileInputStream(f)));
                // The file may hold at most totalAllocated rows, the length of each column array.
                while(s.available() > 0){ 
                    RunIDData[noAnswers] = s.readInt();
                    TitleData[noAnswers] = s.readUTF();
                    FirstNameData[noAnswers] = s.readUTF();
                    MiddleNameData[noAnswers] = s.readUTF();
                    LastNameData[noAnswers] = s.readUTF();
                    StudentNoData[noAnswers] = s.readUTF();
                    AddressLine1Data[noAnswers] = s.readUTF();
                    AddressLine2Data[noAnswers] = s.readUTF();
                    AddressLine3Data[noAnswers] = s.readUTF();
                    SuburbData[noAnswers] = s.readUTF();
                    StateData[noAnswers] = s.readUTF();
                    PostCodeData[noAnswers] = s.readUTF();
                    CountryData[noAnswers] = s.readUTF();
                    SexData[noAnswers] = s.readUTF();
                    DOBData[noAnswers] = s.readUTF();
                    RaceData[noAnswers] = s.readUTF();
                    ReligionData[noAnswers] = s.readUTF();
                    EducationData[noAnswers] = s.readUTF();
                    MaritalStatusData[noAnswers] = s.readUTF();
                    IncomeGroupData[noAnswers] = s.readUTF();
                    TestDateData[noAnswers] = s.readUTF();
                    YearData[noAnswers] = s.readUTF();
                    SubjectData[noAnswers] = s.readUTF();
                    GradeData[noAnswers] = s.readUTF();
                    TeacherData[noAnswers] = s.readUTF();
                    SchoolData[noAnswers] = s.readUTF();
                    UserDefined1Data[noAnswers] = s.readUTF();
                    UserDefined2Data[noAnswers] = s.readUTF();
                    UserDefined3Data[noAnswers] = s.readUTF();
                    UserDefined4Data[noAnswers] = s.readUTF();
                    UserDefined5Data[noAnswers] = s.readUTF();
                    UserDefined6Data[noAnswers] = s.readUTF();
                    UDED1Data[noAnswers] = s.readUTF();
                    UDED2Data[noAnswers] = s.readUTF();
                    UDED3Data[noAnswers] = s.readUTF();
                    UDED4Data[noAnswers] = s.readUTF();
                    
                    noAnswers++;
                }
                s.close();
            }
            catch (IOException e) {
                ErrorMessage.setText("File read failed " + f + " " + e);
                return;
            }
        }
        return;
    }
    
    // read in answer options
    public void readTestAnswers(String suffix){
        // Counts answers for each weight record by question, and by party or option, for every
        // enabled field that is ticked and has a visible combo.
        File f = new File(DirName, defaultTestName + suffix);
        if(f.exists() && f.canRead()){
            // maxAnswers is the current record index and ends as the record count; it restarts
            // only when the file exists.
            maxAnswers = 0;
            try {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                DataInputStream s = new DataInputStream(
                new BufferedInputStream(new FileInputStream(f)));
                while(s.available() > 0){ 
                    // Each record is RunID, question number, item number, question type and chosen
                    // option, read in that order into slot maxAnswers.
                    RunID[maxAnswers] = s.readInt();
                    questionNumber[maxAnswers] = s.readInt();
                    itemNumber[maxAnswers] = s.readInt();
                    questionType[maxAnswers] = s.readUTF();
                    questionAnswer[maxAnswers] = s.readInt();
                    // When no biographical row has this RunID, the search ends with b equal to
                    // noAnswers, one past the loaded rows.
                    int b = 0; while(b < noAnswers && RunIDData[b] != RunID[maxAnswers]) b++; // the run's biographical row
                    // For example, if option 2 of item 0 carries the party text stored in
                    // PartyLabels[1], an answer of 2 gives p = 1; text matching no label leaves p
                    // equal to PartyCount.
                    int p = 0; while(p < PartyCount && !parties[itemNumber[maxAnswers]][questionAnswer[maxAnswers] - 1].getText().equals(PartyLabels[p])) p++; // the party of the option chosen, as CalculateResults counts it
                    if(PartyCount == 0) p = questionAnswer[maxAnswers]; // without parties, the option chosen, as CalculateResults counts it

                    // A record counts the answer only when its name is the one chosen in that
                    // field's combo and its value equals the run's value in that field; City
                    // records are matched against the Suburb column.
                    for(int i=0;i<weightAnswers;i++){
                        if(UDED1 && UDED1CB.isSelected() && UDED1Combo.isVisible() && UDED1Combo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(UDED1Data[b]))
                            uded1_frequency[i][itemNumber[maxAnswers]][p] = uded1_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(UDED2 && UDED2CB.isSelected() && UDED2Combo.isVisible() && UDED2Combo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(UDED2Data[b]))
                            uded2_frequency[i][itemNumber[maxAnswers]][p] = uded2_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(UDED3 && UDED3CB.isSelected() && UDED3Combo.isVisible() && UDED3Combo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(UDED3Data[b]))
                            uded3_frequency[i][itemNumber[maxAnswers]][p] = uded3_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(UDED4 && UDED4CB.isSelected() && UDED4Combo.isVisible() && UDED4Combo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(UDED4Data[b]))
                            uded4_frequency[i][itemNumber[maxAnswers]][p] = uded4_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(EDCity && EDCityCB.isSelected() && EDCityCombo.isVisible() && EDCityCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(SuburbData[b]))
                            city_frequency[i][itemNumber[maxAnswers]][p] = city_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(EDState && EDStateCB.isSelected() && EDStateCombo.isVisible() && EDStateCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(StateData[b]))
                            state_frequency[i][itemNumber[maxAnswers]][p] = state_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(EDPostCode && EDPostCodeCB.isSelected() && EDPostCodeCombo.isVisible() && EDPostCodeCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(PostCodeData[b]))
                            postcode_frequency[i][itemNumber[maxAnswers]][p] = postcode_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(EDCountry && EDCountryCB.isSelected() && EDCountryCombo.isVisible() && EDCountryCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(CountryData[b]))
                            country_frequency[i][itemNumber[maxAnswers]][p] = country_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        if(EDYear && EDYearCB.isSelected() && EDYearCombo.isVisible() && EDYearCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(YearData[b])){
                            year_frequency[i][itemNumber[maxAnswers]][p] = year_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        }
                        if(EDGrade && EDGradeCB.isSelected() && EDGradeCombo.isVisible() && EDGradeCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(GradeData[b]))
                            grade_frequency[i][itemNumber[maxAnswers]][p] = grade_frequency[i][itemNumber[maxAnswers]][p] + 1;
                        // Party records are matched against the chosen option's party text rather
                        // than a biographical column.
                        if(Party && EDPartyCB.isSelected() && EDPartyCombo.isVisible() && EDPartyCombo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(parties[itemNumber[maxAnswers]][questionAnswer[maxAnswers] - 1].getText()))
                            party_frequency[i][itemNumber[maxAnswers]][p] = party_frequency[i][itemNumber[maxAnswers]][p] + 1;
                    }                  
                    maxAnswers++;
                }
                s.close();
            }
            catch (IOException e) {
                ErrorMessage.setText("File read failed " + f + " " + e);
            }
        }
    } // end of readTestAnswers function
    
    /**
     * Reads weight records from .wgt, each holding a type, name, value, factor and comment. Each
     * record whose type belongs to an enabled field adds its name to that field's combo. It then
     * reallocates the enabled fields' counts at zero and hides combos with no names.
     */
    public void readWeights(){
        File f = new File(DirName, defaultTestName + ".wgt");
        if(f.exists() && f.canRead()){
            weightAnswers = 0;
            try {
                RandomAccessFile raf = new RandomAccessFile(f, "rw");
                DataInputStream s = new DataInputStream(
                new BufferedInputStream(new FileInputStream(f)));
                while(s.available() > 0){
                    weightType[weightAnswers] = s.readUTF();
                    weightName[weightAnswers] = s.readUTF();
                    weightValue[weightAnswers] = s.readUTF();
                    weightFactor[weightAnswers] = s.readDouble();
                    weightComment[weightAnswers] = s.readUTF();
                    // Division records match either the generic division type name or the caption
                    // read from .bio.
                    if(UDED1 && (weightType[weightAnswers].toString().equals("User Defined Electoral Division 1") || weightType[weightAnswers].toString().equals(UDED1String))){
                        // The first name is added before the duplicate scan, which then finds it,
                        // so each name appears once however many records or Apply calls repeat it.
                        if(UDED1Combo.getItemCount() == 0)
                            UDED1Combo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<UDED1Combo.getItemCount();j++){
                            if(UDED1Combo.getItemAt(j).toString().equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            UDED1Combo.addItem(weightName[weightAnswers]);
                    }
                    if(UDED2 && (weightType[weightAnswers].equals("User Defined Electoral Division 2") || weightType[weightAnswers].equals(UDED2String))){
                        if(UDED2Combo.getItemCount() == 0)
                            UDED2Combo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<UDED2Combo.getItemCount();j++){
                            if(UDED2Combo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            UDED2Combo.addItem(weightName[weightAnswers]);
                    }
                    if(UDED3 && (weightType[weightAnswers].equals("User Defined Electoral Division 3") || weightType[weightAnswers].equals(UDED3String))){
                        if(UDED3Combo.getItemCount() == 0)
                            UDED3Combo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<UDED3Combo.getItemCount();j++){
                            if(UDED3Combo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;               
                        }
                        if(found == false)
                            UDED3Combo.addItem(weightName[weightAnswers]);
                    }
                    if(UDED4 && (weightType[weightAnswers].equals("User Defined Electoral Division 4") || weightType[weightAnswers].equals(UDED4String))){
                        if(UDED4Combo.getItemCount() == 0)
                            UDED4Combo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<UDED4Combo.getItemCount();j++){
                            if(UDED4Combo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            UDED4Combo.addItem(weightName[weightAnswers]);
                    }
                    // City, State, PostCode, Country, Year, Grade and Party records match only
                    // their fixed type names.
                    if(EDCity && weightType[weightAnswers].equals("City")){
                        if(EDCityCombo.getItemCount() == 0)
                            EDCityCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDCityCombo.getItemCount();j++){
                            if(EDCityCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDCityCombo.addItem(weightName[weightAnswers]);
                    }
                    if(EDState && weightType[weightAnswers].equals("State")){
                        if(EDStateCombo.getItemCount() == 0)
                            EDStateCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDStateCombo.getItemCount();j++){
                            if(EDStateCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDStateCombo.addItem(weightName[weightAnswers]);
                    }
                    if(EDPostCode && weightType[weightAnswers].equals("PostCode")){
                        if(EDPostCodeCombo.getItemCount() == 0)
                            EDPostCodeCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDPostCodeCombo.getItemCount();j++){
                            if(EDPostCodeCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDPostCodeCombo.addItem(weightName[weightAnswers]);
                    }
                    if(EDCountry && weightType[weightAnswers].equals("Country")){
                        if(EDCountryCombo.getItemCount() == 0)
                            EDCountryCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDCountryCombo.getItemCount();j++){
                            if(EDCountryCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDCountryCombo.addItem(weightName[weightAnswers]);
                    }
                    if(EDYear && weightType[weightAnswers].equals("Year")){
                        if(EDYearCombo.getItemCount() == 0)
                            EDYearCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDYearCombo.getItemCount();j++){
                            if(EDYearCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDYearCombo.addItem(weightName[weightAnswers]);
                    }
                    if(EDGrade && weightType[weightAnswers].equals("Grade")){
                        if(EDGradeCombo.getItemCount() == 0)
                            EDGradeCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDGradeCombo.getItemCount();j++){
                            if(EDGradeCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDGradeCombo.addItem(weightName[weightAnswers]);
                    }
                    if(Party && weightType[weightAnswers].equals("Party")){
                        if(EDPartyCombo.getItemCount() == 0)
                            EDPartyCombo.addItem(weightName[weightAnswers]);
                        boolean found = false;
                        for(int j=0;j<EDPartyCombo.getItemCount();j++){
                            if(EDPartyCombo.getItemAt(j).equals(weightName[weightAnswers]))
                                found = true;
                        }
                        if(found == false)
                            EDPartyCombo.addItem(weightName[weightAnswers]);
                    }
                    weightAnswers++;
                }
                s.close();
            }
            catch (IOException e) {
                ErrorMessage.setText("Write failed: " + e);
                return;
            }
        }
        
        // Each enabled field's counts are reallocated at zero with size
        // [records][questions][maxOptions()]; 8 records, 5 questions and maxOptions 6 give 240
        // counters. If noQuestions is 0, the loop body never runs and the array keeps its previous
        // value.
        if(UDED1){
            for(int i=0;i<noQuestions;i++)
                uded1_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            // An empty combo is hidden; every later step requires a visible combo, so that field
            // then uses only its default weight.
            if(UDED1Combo.getItemCount() == 0)
                UDED1Combo.setVisible(false);
        }
        if(UDED2){
            for(int i=0;i<noQuestions;i++)
                uded2_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(UDED2Combo.getItemCount() == 0)
                UDED2Combo.setVisible(false);
        }
        if(UDED3){
            for(int i=0;i<noQuestions;i++)
                uded3_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(UDED3Combo.getItemCount() == 0)
                UDED3Combo.setVisible(false);
        }
        if(UDED4){
            for(int i=0;i<noQuestions;i++)
                uded4_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(UDED4Combo.getItemCount() == 0)
                UDED4Combo.setVisible(false);
        }
        if(EDCity){
            for(int i=0;i<noQuestions;i++)
                city_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDCityCombo.getItemCount() == 0)
               EDCityCombo.setVisible(false);
        }
        if(EDState){
            for(int i=0;i<noQuestions;i++)
                state_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDStateCombo.getItemCount() == 0)
                EDStateCombo.setVisible(false);
        }
        if(EDPostCode){
            for(int i=0;i<noQuestions;i++)
                postcode_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDPostCodeCombo.getItemCount() == 0)
                EDPostCodeCombo.setVisible(false);
        }
        if(EDCountry){
            for(int i=0;i<noQuestions;i++)
                country_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDCountryCombo.getItemCount() == 0)
                EDCountryCombo.setVisible(false);
        }
        if(EDYear){
            for(int i=0;i<noQuestions;i++)
                year_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDYearCombo.getItemCount() == 0)
                EDYearCombo.setVisible(false);
        }
        if(EDGrade){
            for(int i=0;i<noQuestions;i++)
                grade_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDGradeCombo.getItemCount() == 0)
                EDGradeCombo.setVisible(false);
        }
        if(Party){
            for(int i=0;i<noQuestions;i++)
                party_frequency = new int[weightAnswers][noQuestions][maxOptions()];
            if(EDPartyCombo.getItemCount() == 0)
                EDPartyCombo.setVisible(false);
        }

    }
    
    // the frequencies' size: the parties, or the options counted from 1 of the question with most, as CalculateResults counts them
    private int maxOptions(){
        // Starts from the party count and takes each question's option count plus one; PartyCount
        // 4 with option counts 3 and 5 gives max(4, 4, 6) = 6. noOptions must already be set by
        // getNoQuestions.
        int max = PartyCount;
        for(int i=0;i<noQuestions;i++)
            if(noOptions[i] + 1 > max)
                max = noOptions[i] + 1;
        return(max);
    }

    // the weight factor of the selected weight name matching the value, else the default weight
    private double getRunWeight(JComboBox combo, String value, double defaultWeight){
        // Scans records in file order and returns the first factor whose name is the selected one
        // and whose value equals the run's. A record (W, North, 1.5) gives 1.5 for a North run,
        // while a South run with no record gets the default; a null value matches nothing.
        if(combo.isVisible())
            for(int i=0;i<weightAnswers;i++)
                if(combo.getSelectedItem().equals(weightName[i]) && weightValue[i].equals(value))
                    return(weightFactor[i]);
        return(defaultWeight);
    }

    // gets the weight factor for the ".wss" file
    public void getWeightFactor(){
        // Rescales the group option counts and question totals: answers matched by a selected
        // weight record take that record's factor, and the rest take the field's default weight.
        if(QuestionMean == null) return; // no group results were read
        double[] QuestionTotal;
        int[] CalculateX;
        double[][] OptionFrequency;
        
        // CalculateX keeps the array read as dataY; with parties it collects the party totals and
        // becomes dataY again at the end, while dataY meanwhile points to a new zero array.
        CalculateX = dataY;
                
        // get sums for calculating
        QuestionTotal = new double[itemQuantity];
        double[] NewQuestionTotal;
        double[] TotalWeight;
        int[] NewCalculateX;
        double[][] NewOptionFrequency;
        
        if(PartyCount > QuestionMean.length){ // big enough for each question and each party
            NewCalculateX = new int[PartyCount];
            NewQuestionTotal = new double[PartyCount];
            TotalWeight = new double[PartyCount];
            NewOptionFrequency = new double[PartyCount][];
            OptionFrequency = new double[PartyCount][];
        }
        else{
            NewCalculateX = new int[QuestionMean.length];
            NewQuestionTotal = new double[QuestionMean.length];
            TotalWeight = new double[QuestionMean.length];
            NewOptionFrequency = new double[QuestionMean.length][];
            OptionFrequency = new double[QuestionMean.length][];
        }
        if(PartyCount > 0) dataY = new int[NewCalculateX.length]; // question i's total in dataY[i] below, the parties' votes in CalculateX
        // First pass, per question i and option j: OptionFrequency sums the answers a selected
        // record matched, NewOptionFrequency sums the same counts times each record's factor, and
        // the two question totals add the same amounts over all options.
        for(int i=0;i<QuestionMean.length;i++){
            TotalWeight[i] = 0.0;
            NewQuestionTotal[i] = 0.0;
            QuestionTotal[i] = 0.0;
            OptionFrequency[i] = new double[QdataX[i].length];
            NewOptionFrequency[i] = new double[QdataX[i].length];
            
            for(int j=0;j<QdataY[i].length;j++){
                OptionFrequency[i][j] = 0.0;
                NewOptionFrequency[i][j] = 0.0;
                // Only records named by the field's chosen combo item are summed; records with
                // other names for the same field are skipped.
                for(int k=0;k<weightAnswers;k++){
                        if(UDED1 && UDED1CB.isSelected() && UDED1Combo.isVisible() && UDED1Combo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + uded1_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + uded1_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += uded1_frequency[k][i][j];
                            NewQuestionTotal[i] += uded1_frequency[k][i][j] * weightFactor[k];
                        }
                        if(UDED2 && UDED2CB.isSelected() && UDED2Combo.isVisible() && UDED2Combo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + uded2_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + uded2_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += uded2_frequency[k][i][j];
                            NewQuestionTotal[i] += uded2_frequency[k][i][j] * weightFactor[k];
                        }
                        if(UDED3 && UDED3CB.isSelected() && UDED3Combo.isVisible() && UDED3Combo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + uded3_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + uded3_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += uded3_frequency[k][i][j];
                            NewQuestionTotal[i] += uded3_frequency[k][i][j] * weightFactor[k];
                       }
                        if(UDED4 && UDED4CB.isSelected() && UDED4Combo.isVisible() && UDED4Combo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + uded4_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + uded4_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += uded4_frequency[k][i][j];
                            NewQuestionTotal[i] += uded4_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDCity && EDCityCB.isSelected() && EDCityCombo.isVisible() && EDCityCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + city_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + city_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += city_frequency[k][i][j];
                            NewQuestionTotal[i] += city_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDState && EDStateCB.isSelected() && EDStateCombo.isVisible() && EDStateCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + state_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + state_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += state_frequency[k][i][j];
                            NewQuestionTotal[i] += state_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDPostCode && EDPostCodeCB.isSelected() && EDPostCodeCombo.isVisible() && EDPostCodeCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + postcode_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + postcode_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += postcode_frequency[k][i][j];
                            NewQuestionTotal[i] += postcode_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDCountry && EDCountryCB.isSelected() && EDCountryCombo.isVisible() && EDCountryCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + country_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + country_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += country_frequency[k][i][j];
                            NewQuestionTotal[i] += country_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDYear && EDYearCB.isSelected() && EDYearCombo.isVisible() && EDYearCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + year_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + year_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += year_frequency[k][i][j];
                            NewQuestionTotal[i] += year_frequency[k][i][j] * weightFactor[k];
                        }
                        if(EDGrade && EDGradeCB.isSelected() && EDGradeCombo.isVisible() && EDGradeCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + grade_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + grade_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += grade_frequency[k][i][j];
                            NewQuestionTotal[i] += grade_frequency[k][i][j] * weightFactor[k];
                        }
                        if(Party && EDPartyCB.isSelected() && EDPartyCombo.isVisible() && EDPartyCombo.getSelectedItem().equals(weightName[k])){
                            OptionFrequency[i][j] = OptionFrequency[i][j] + party_frequency[k][i][j];
                            NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + party_frequency[k][i][j] * weightFactor[k];
                            QuestionTotal[i] += party_frequency[k][i][j];
                            NewQuestionTotal[i] += party_frequency[k][i][j] * weightFactor[k];
                        }
                        
                } 
            }
        }
       
        // Second pass: answers no record matched, the group count minus OptionFrequency, are added
        // at the field's default weight. With City ticked, a default of 2.0, and one record of
        // factor 1.5 matching 4 of an option's 10 answers: 4 × 1.5 + 6 × 2.0 = 18.
        for(int i=0;i<QuestionMean.length;i++){
            // add on the no others
            for(int j=0;j<QdataY[i].length;j++){
                // Each ticked field adds its own remainder at its own weight, so with two fields
                // ticked the unmatched answers are added once per field; a question total takes
                // its remainder only once, when j is 0.
                if(UDED1 && UDED1CB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * UDED1Weight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * UDED1Weight);
                }
                if(UDED2 && UDED2CB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * UDED2Weight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * UDED2Weight);
                }
                if(UDED3 && UDED3CB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * UDED3Weight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * UDED3Weight);
                }
                if(UDED4 && UDED4CB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * UDED4Weight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * UDED4Weight);
                }
                if(EDCity && EDCityCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * CityWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * CityWeight);
                }
                if(EDState && EDStateCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * StateWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * StateWeight);
                }
                if(EDPostCode && EDPostCodeCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * PostCodeWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * PostCodeWeight);
                }
                if(EDCountry && EDCountryCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * CountryWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * CountryWeight);
                }
                if(EDYear && EDYearCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * YearWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * YearWeight);
                }
                if(EDGrade && EDGradeCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * GradeWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * GradeWeight);
                }
                if(Party && EDPartyCB.isSelected()){
                    NewOptionFrequency[i][j] = NewOptionFrequency[i][j] + ((QdataY[i][j] - OptionFrequency[i][j]) * PartyWeight);
                    if(j == 0) NewQuestionTotal[i] = NewQuestionTotal[i] + ((dataY[i] - QuestionTotal[i]) * PartyWeight);
                }
                // New counts are rounded to whole numbers, so 17.5 becomes 18, and QdataY and
                // AnswerCount receive the same value.
                QdataY[i][j] = (int)Math.round(NewOptionFrequency[i][j]);
                AnswerCount[i][j] = (int) QdataY[i][j];
                if(PartyCount > 0) CalculateX[j] = (int)Math.round(TotalWeight[j] += NewOptionFrequency[i][j]); // the party's options' weighted frequencies, summed over the questions
            }
            // The question's weighted total becomes its dataY entry; TestMode is raised to the
            // largest total seen and is never lowered.
            dataY[i] = (int)Math.round(NewQuestionTotal[i]);
            NewCalculateX[i] = dataY[i];
            for(int j=0;j<NewCalculateX.length;j++)
                if(NewCalculateX[j] > TestMode)
                    TestMode = NewCalculateX[j];       
        }
        if(PartyCount > 0) dataY = CalculateX; // the parties' weighted figures
    }
           
    /**
     * Reads the per-run results for the given suffix: run ids, question numbers, marks per run and
     * question, and run totals, in the order writeIndividual writes them.
     */
    public void readIndividual(String suffix){
        // indAnswers and ARunID are reset first, so a missing or unreadable file leaves
        // writeIndividual with nothing to write.
        indAnswers = 0;
        ARunID = null;
        File f = new File(DirName, defaultTestName + suffix);
        if(f.exists() && f.canRead()){
            try {
                ObjectInputStream s = new TestFileObjectInputStream(new FileInputStream(f));
                ARunID = (int[])s.readObject();
                AquestionNumber = (int[][])s.readObject();
                AquestionMark = (double[][])s.readObject();
                RunIDTotal = (double[])s.readObject();
                indAnswers = ARunID.length;
                s.close();
            }  
            catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
                ARunID = null;
            }
        }
        else{
            // Without the file, a dialog tells the user that results must be calculated first.
            JOptionPane.showMessageDialog(this, "Results must be calculated before they can be displayed.\n", "Print results", JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
            return;
        }
        
    }
     
    /**
     * Multiplies each run's marks and total by one weight per ticked field, then writes the four
     * arrays to the file with the given suffix.
     */
    public void writeIndividual(String suffix){
        if(ARunID == null) return; // no individual results were read
        File f = new File(DirName, defaultTestName + suffix);
        
        // Only the pass with i equal to 0 changes anything, so each run is scaled once per ticked
        // field; with no weight records the loop never runs and the file is written unscaled.
        for(int i=0;i<weightAnswers;i++){
            // Run j of the individual results is paired with biographical row j by position, not
            // by RunID, so both files must list runs in the same order.
            for(int j=0;j<indAnswers;j++){
                if(UDED1 && UDED1CB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        // Ticked fields multiply together: City 1.5 and Year 2.0 turn a mark of 4
                        // into 12, and the run total is scaled the same way.
                        double w = getRunWeight(UDED1Combo, UDED1Data[j], UDED1Weight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }            
                }
                if(UDED2 && UDED2CB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(UDED2Combo, UDED2Data[j], UDED2Weight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(UDED3 && UDED3CB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(UDED3Combo, UDED3Data[j], UDED3Weight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(UDED4 && UDED4CB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(UDED4Combo, UDED4Data[j], UDED4Weight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDCity && EDCityCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDCityCombo, SuburbData[j], CityWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDState && EDStateCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDStateCombo, StateData[j], StateWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDPostCode && EDPostCodeCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDPostCodeCombo, PostCodeData[j], PostCodeWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDCountry && EDCountryCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDCountryCombo, CountryData[j], CountryWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDYear && EDYearCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDYearCombo, YearData[j], YearWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(EDGrade && EDGradeCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        double w = getRunWeight(EDGradeCombo, GradeData[j], GradeWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
                if(Party && EDPartyCB.isSelected()){
                    if(i == 0){ // one weight for the run from this field
                        // The party weight uses the party text of answer record j's chosen option;
                        // with the combo hidden, null is passed and the default PartyWeight
                        // applies.
                        double w = getRunWeight(EDPartyCombo, EDPartyCombo.isVisible() ? parties[itemNumber[j]][questionAnswer[j]].getText() : null, PartyWeight);
                        for(int k=0;k<AquestionMark[j].length;k++)
                            AquestionMark[j][k] = AquestionMark[j][k] * w;
                        RunIDTotal[j] = RunIDTotal[j] * w;
                    }              
                }
            }
        }
          
        try{
            // The output keeps the input's four-object layout, so the .wrs file can be read the
            // same way as the file it came from; an existing file is replaced.
            ObjectOutputStream s = new ObjectOutputStream(new FileOutputStream(f));
            synchronized(s){
                s.writeObject(ARunID);
                s.writeObject(AquestionNumber);
                s.writeObject(AquestionMark);
                s.writeObject(RunIDTotal);
            }
            s.close();
            JOptionPane.showMessageDialog(this, "Weights applied.\n", "Weights", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (IOException e) {
            ErrorMessage.setText("Individual weight file creation failed: " + e);
            getToolkit().beep();
        }
    }    

    /**
     * Loads the group results for the given suffix into the statistics and count fields that
     * getWeightFactor rescales and writeWeightAnswers writes back.
     */
    public void readGroupAnswers(String suffix){
        File f = new File(DirName, defaultTestName + suffix);
        // QuestionMean is cleared first and stays null on any failure, which makes getWeightFactor
        // and writeWeightAnswers return without acting.
        QuestionMean = null;

        if(f.exists() && f.canRead()){
            try {
                ObjectInputStream s = new TestFileObjectInputStream(new FileInputStream(f));
                // Eight test-level doubles come first, then eight per-question arrays, then the
                // count arrays; the order must match the writer exactly.
                TestMean = s.readDouble();
                TestMin = s.readDouble();
                TestMax = s.readDouble();
                TestMode = s.readDouble();
                TestMedian = s.readDouble();
                TestSD = s.readDouble();
                Skew = s.readDouble();
                Kurtosis = s.readDouble();
                QuestionMean = (double[])s.readObject();
                QuestionMin = (double[])s.readObject();
                QuestionMax = (double[])s.readObject();
                QuestionMode = (double[])s.readObject();
                QuestionMedian = (double[])s.readObject();
                QuestionSD = (double[])s.readObject();
                QSkew = (double[])s.readObject();
                QKurtosis = (double[])s.readObject();
                dataX = (int[])s.readObject();
                dataY = (int[])s.readObject();
                AnswerCount = (int[][])s.readObject();
                QdataX = (int[][])s.readObject();
                QdataY = (int[][])s.readObject();
                tData = dataY.length;
                qData = new int[QuestionMean.length];
                s.close();
            }  
            catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + f + " " + e);
                getToolkit().beep();
                QuestionMean = null;
            }
        }
        else{
            JOptionPane.showMessageDialog(this, "Results must be calculated before they can be displayed.\n", "Weights", JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
            return;
        }
        
    }
     
    /**
     * Writes the group results to the given suffix in the layout readGroupAnswers reads, carrying
     * the weighted dataY, AnswerCount, QdataY and TestMode, and replaces any earlier file.
     */
    public void writeWeightAnswers(String suffix){
        if(QuestionMean == null) return; // no group results were read
        File f = new File(DirName, defaultTestName + suffix);
        try{
            ObjectOutputStream s = new ObjectOutputStream(new FileOutputStream(f));
            synchronized(s){
                s.writeDouble(TestMean);
                s.writeDouble(TestMin);
                s.writeDouble(TestMax);
                s.writeDouble(TestMode);
                s.writeDouble(TestMedian);
                s.writeDouble(TestSD);
                s.writeDouble(Skew);
                s.writeDouble(Kurtosis);
                s.writeObject(QuestionMean);
                s.writeObject(QuestionMin);
                s.writeObject(QuestionMax);
                s.writeObject(QuestionMode);
                s.writeObject(QuestionMedian);
                s.writeObject(QuestionSD);
                s.writeObject(QSkew);
                s.writeObject(QKurtosis);
                s.writeObject(dataX);   
                s.writeObject(dataY);
                s.writeObject(AnswerCount);
                s.writeObject(QdataX);   
                s.writeObject(QdataY);
            }
            s.close();
           
            JOptionPane.showMessageDialog(this, "Weights applied.\n", "Weights", JOptionPane.INFORMATION_MESSAGE);
        }
        catch (IOException e) {
            ErrorMessage.setText("Weight file creation failed: " + e);
            getToolkit().beep();
        }
    }
}

// end of file
