/*
 * Builds a Swing window that narrows a test's stored answer records to a sample chosen by
 * biographic criteria, then starts result calculation on that sample. The constructor sizes its
 * arrays from counts in the .psw and .cus files and reads the .bio flags to decide which filter
 * widgets appear. It then loads respondent records from .ban and answer records from .san or .ans,
 * and fills the combo boxes. Calculate keeps each answer record whose RunID passes includeID,
 * writes them to .san and passes that file on to CalculateResults. Biographic arrays are looked up
 * at RunID - 1, so readBiogAnswers must run before populateCombos or includeID.
 */
package TestKit;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;

import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.RenderedOp;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * All loaded data lives in instance arrays that the methods share instead of passing it as
 * arguments. The answer-record arrays are parallel by index up to maxAnswers. The biographic
 * arrays are parallel by record position up to noAnswers. The type arrays from .cus are parallel
 * by index up to typeCount.
 */
public class SampleSelect extends javax.swing.JFrame {
     
    private java.io.File currentDir;
    private java.io.FilenameFilter filter;
    private String[] files;

    /**
     * Public copy of the directory passed to the constructor; the file-reading methods use
     * DirName, which holds the same path.
     */
    public String defaultPath;

    boolean firstGrphList = true;

    private java.text.DateFormat dateFormatter = java.text.DateFormat.getDateTimeInstance(
            java.text.DateFormat.MEDIUM, java.text.DateFormat.MEDIUM);
    
    
    /**
     * noAnswers counts the complete respondent records loaded by readBiogAnswers and is reset to
     * zero at the start of each read of a readable .ban file.
     */
    int noQuestions = 0, noAnswers = 0;
    
    /**
     * Directory for every file lookup in this class. The constructor sets it before calling
     * getTotalAllocated and getType_2, which both build their file paths from it.
     */
    String DirName;
    /**
     * Passed through unchanged to CalculateResults when Calculate is pressed; nothing in this
     * class branches on it.
     */
    public String testType;
    public String defaultTestName;
    String Entry;
    /**
     * totalAllocated is the respondent capacity read from .psw. itemQuantity is the item total
     * summed over the counted .cus records, and typeCount is how many records were counted. The
     * constructor multiplies the first two to size the answer arrays.
     */
    int totalAllocated = 0, typeCount = 0, itemQuantity = 0;
    /**
     * Per-record values from .cus, stored at index typeCount for each counted record, with room
     * for 100 records in each array.
     */
    int[] typeSequence = new int[100];
    int[] typeQuantity = new int[100];
    String[] fType = new String[100];
    /**
     * iType and iNumber hold one slot per item rather than per record; getType_2 grows both to at
     * least itemQuantity before writing each item's format name and number.
     */
    String[] iType = new String[100];
    int[] qNumber = new int[100];
    int[] iNumber = new int[100];
    String[] description = new String[100];
    public int[] noOptions;
    
    /** Declare variables and arrays **/
    int[] RunID;
    /**
     * These arrays, together with RunID above, hold one answer record per index (RunID, question
     * number, item number, type string, answer). readTestAnswers fills them and writeSampleAnswers
     * copies the chosen ones out. Capacity is totalAllocated * itemQuantity, so 40 respondents
     * with 25 items give 1000 slots.
     */
    int[] questionNumber;
    int[] itemNumber;
    int[] questionAnswer;
    
    int[] electionAnswer;
    int[] EquestionNumber;
    int[] ERunID;
    int[] EitemNumber;
    
    String[] questionType;
    String[] EquestionType;
    
    int[] EoptionNumber;
    
    /**
     * maxAnswers is the number of answer records currently loaded; populateCombos and
     * writeSampleAnswers only visit indexes below it, so stale entries beyond it from an earlier,
     * larger load are ignored.
     */
    int currentRunID = 0, maxQuestions = 0, maxAnswers = 0;
    int maxQual = 0;
    int[] answerNumber;
    
    // Declare variables
    double TestMean,TestMin,TestMax,TestMode,TestMedian,TestSD,TestTotal,Skew,Kurtosis;
    
    // Declare arrays
    double[] QuestionMean,QuestionMin,QuestionMax,QuestionMode,QuestionMedian,QuestionSD,QSkew,QKurtosis;
    
    public int nData,tData;
    public int[] qData;
    public int[] dataX;
    public int[] dataY;
    public int[] dataY0;
    int[][] AnswerCount;
    public int[][] QdataX;
    public int[][] QdataY;
    public int[] dataP;
    public int[] dataQ;
        
    // Declare arrays for questions and options
    int questionNum = 0, RunNum = 0;
    int[] QRunID;
    int[] QquestionNumber;    
    int[] qitNumber;
    
    
    String[] QquestionType;

    /**
     * Sized in the constructor as totalAllocated * qualQuantity, where qualQuantity is the item
     * total of the Qualitative records counted by getType_2; with no such records each of these
     * arrays has length zero.
     */
    String[] qualAnswer;
    String[] qualComment;
    double[] qualMark;
    /**
     * qualExists becomes true in getType_2 as soon as one Qualitative record is counted; the other
     * two flags start false and are not set in this class.
     */
    boolean qualExists = false, RunIDExists = false, questionExists  = false;
    int qualQuantity = 0;
    
    JTextPane[] questions;
    Point[] questionPoint;
    String[] graphicsFileNames;
    java.io.File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    Point[] graphicsPoint;
    String[] soundFileNames;
    java.io.File[] soundFiles;
    Point[] soundButtonPoint;
    Point[] incrementsPoint;
    Point[] decrementsPoint;
    JTextPane[][] options;
    Point[][] optionsPoint;
    
    java.lang.Integer[] answers;
    double[] marks;
    String[] questionNotes;
    
    // Declare arrays for questions and options
    JTextPane[] Qquestions;
    Point[] QquestionPoint;
    String[] QgraphicsFileNames;
    java.io.File[] QgraphicsFiles;
    RenderedOp[] QgraphicsImages;
    Point[] QgraphicsPoint;
    String[] QsoundFileNames;
    java.io.File[] QsoundFiles;
    Point[] QsoundButtonPoint;
    
    double[] Qmarks;
    String[] quantNotes;
    
    /** Declare variables and arrays **/
    int maxRunID = 1;
    int[] ARunID;
    int[][] AquestionNumber;
    double[][] AquestionMark;
    double[] RunIDTotal;
    
    /** Declare biographic details array **/
    boolean Title = false;
    /**
     * These flags, together with Title above, are filled from .bio in a fixed order. A true flag
     * for a field that has a widget makes the constructor place that widget and makes includeID
     * test it. Flags such as FirstName, StudentNo or Subject are read but add neither a widget nor
     * a test.
     */
    boolean FirstName = false;
    boolean MiddleName = false;
    boolean LastName = false;
    boolean StudentNo = false;
    boolean  AddressLine1 = false;
    boolean  AddressLine2 = false;
    boolean  AddressLine3 = false;
    boolean Suburb = false;
    boolean State = false;
    boolean PostCode = false;
    boolean Country = false;
    boolean Sex = false;
    boolean DOB = false;
    boolean Race = false;
    boolean Religion = false;
    boolean Education = false;
    boolean MaritalStatus = false;
    boolean Income = false;
    boolean StandardIncome = false;
    boolean CustomIncome = false;
    /**
     * The income settings are read from .bio straight after the StandardIncome flag,
     * unconditionally, so the file is expected to carry them whatever the Income flag says.
     */
    int BaseIncome;
    int MaxIncome;
    int Increments;
    int CustomIncomeCount = 0;
    /**
     * CustomIncomeLabels is not allocated in this class; only CustomIncomeCount is read from .bio.
     */
    String[] CustomIncomeLabels;
    boolean TestDate = false;
    boolean Year = false;
    
    int year;
    boolean Subject = false;
    boolean Grade = false;
    boolean Teacher = false;
    boolean School = false;
    String DefaultSchool;
    
    boolean  UserDefined1 = false;
    boolean  UserDefined2 = false;
    boolean  UserDefined3 = false;
    boolean UserDefined4 = false;
    boolean UserDefined5 = false;
    boolean UserDefined6 = false;
    String UD1;
    String UD2;
    String UD3;
    String UD4;
    String UD5;
    String UD6;
    boolean UDED1 = false;
    boolean UDED2 = false;
    boolean UDED3 = false;
    boolean UDED4 = false;
    String UDED1String;
    String UDED2String;
    String UDED3String;
    String UDED4String;
    String UDED1Default;
    String UDED2Default;
    String UDED3Default;
    String UDED4Default;
    boolean EDCity = false;
    boolean EDState = false;
    boolean EDPostCode = false;
    boolean EDCountry = false;
    boolean EDYear = false;
    boolean EDGrade = false;
    boolean Party = false;
    /**
     * PartyCount decides how many UTF labels follow it in .bio. PartyLabels is allocated only when
     * the count is above zero and otherwise stays null.
     */
    int PartyCount;
    String[] PartyLabels;
    
    boolean PartyGroup = false;

    /** Declare biographic data arrays **/
    int[] RunIDData;
    /**
     * These arrays, together with RunIDData above, hold one string per respondent record from
     * .ban, at the position the record has in the file. RunIDData keeps each record's own RunID,
     * but lookups elsewhere use index RunID - 1 instead of searching it, so the k-th record is
     * expected to belong to RunID k + 1.
     */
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
    String[] UDED1Data;
    String[] UDED2Data;
    String[] UDED3Data;
    String[] UDED4Data;
        
    
    /** Creates new form SampleSelect */
    public SampleSelect(String DefaultPath, String DefaultTestName, String TestType) {
        
        // getResource returns null when the icon is not on the classpath, and the ImageIcon
        // constructor then throws, so the window fails before any component exists.
        this.setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
                
        defaultPath = DefaultPath;
        
        // Must come before anything writes to ErrorMessage or CentrePanel. getTotalAllocated and
        // getType_2 report failures in ErrorMessage, and the .bio block below adds widgets to
        // CentrePanel.
        initComponents();
        
        createHelp();
        
        defaultTestName = DefaultTestName;
        DirName = DefaultPath;
        testType = TestType;
                
        // getType_2 also sets qualQuantity as a side effect, so both calls must precede the
        // qualitative allocations below. When the .psw or .cus file is missing or unreadable, its
        // count stays 0 and every array derived from it gets length zero, so later reads load
        // nothing.
        totalAllocated = getTotalAllocated();
        itemQuantity = getType_2();    

        // One slot per respondent per item; for example totalAllocated 40 and itemQuantity 25 give
        // 1000 entries in each of these five arrays, which bounds readTestAnswers.
        RunID =  new int[totalAllocated * itemQuantity];
        questionNumber =  new int[totalAllocated * itemQuantity];
        itemNumber =  new int[totalAllocated * itemQuantity];
        questionAnswer =  new int[totalAllocated * itemQuantity];
        questionType = new String[totalAllocated * itemQuantity];
            
        QRunID =  new int[totalAllocated * qualQuantity];
        QquestionNumber =  new int[totalAllocated * qualQuantity];
        qitNumber =  new int[totalAllocated * qualQuantity];
        QquestionType = new String[totalAllocated * qualQuantity];
        qualAnswer = new String[totalAllocated * qualQuantity];
        qualComment = new String[totalAllocated * qualQuantity];
        qualMark = new double[totalAllocated * qualQuantity];
        
        // The election arrays reserve 100 slots per answer slot, so 40 respondents with 25 items
        // give 100000 entries in each array, allocated whether or not election items exist.
        ERunID =  new int[totalAllocated * itemQuantity * 100];
        EquestionNumber =  new int[totalAllocated * itemQuantity * 100];
        EitemNumber =  new int[totalAllocated * itemQuantity * 100];
        EquestionType = new String[totalAllocated * itemQuantity * 100];
        EoptionNumber =  new int[totalAllocated * itemQuantity * 100];
        electionAnswer =  new int[totalAllocated * itemQuantity * 100];
        
        // Define arrays for Biographic details
        RunIDData = new int[totalAllocated];
        // One entry per respondent; readBiogAnswers stops at this length even when .ban holds more
        // records.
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
        
        // Get biographic parameters from .bio file
        java.io.File BIOfile = new java.io.File(DefaultPath, defaultTestName + ".bio");
        
        // Everything below, including the first load of biographic and answer data and of the
        // combos, happens only when .bio is readable. Otherwise the else branch just shows an
        // error, and data is loaded later only if Calculate is pressed.
        if ((BIOfile.exists()) && (BIOfile.canRead())) {
            java.io.DataInputStream Qinput;
            
            try {
                // Mode "rw" needs write access, so a read-only .bio makes this open throw
                // FileNotFoundException, which the catch below reports. The values themselves are
                // read through the separate DataInputStream.
                java.io.RandomAccessFile Qstream = new java.io.RandomAccessFile(BIOfile,"rw");
                
                Qinput = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(BIOfile)));
                
                // Every value must be read in exactly the order the .bio file was written. Each
                // readBoolean, readInt or readUTF consumes the next value, so inserting or
                // dropping one read here shifts every later field.
                Title = Qinput.readBoolean();
                FirstName = Qinput.readBoolean();
                MiddleName = Qinput.readBoolean();
                LastName = Qinput.readBoolean();
                StudentNo = Qinput.readBoolean();
                AddressLine1 = Qinput.readBoolean();
                AddressLine2 = Qinput.readBoolean();
                AddressLine3 = Qinput.readBoolean();
                Suburb = Qinput.readBoolean();
                // Suburb, State, PostCode, TestDate, Year, Grade, Teacher and School go in the
                // right column, with the label at x 420 and the field at x 490, on row yPos2. Each
                // row moves down 30, so Suburb and State together sit at y 20 and 50 and leave
                // yPos2 at 80.
                if (Suburb)
                {
                    SuburbLabel.setText("Suburb");
                    SuburbLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(SuburbLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    SuburbField.setToolTipText("Enter the suburb to which the sample set results will be restricted.");
                    // Each text field starts as "All", the literal string that includeID treats as
                    // no restriction for that field.
                    SuburbField.setText("All");
                    SuburbField.setBackground(new java.awt.Color(255, 255, 240));
                    SuburbField.setPreferredSize(new java.awt.Dimension(150, 21));
                    SuburbField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    SuburbField.setName("SuburbField");
                    CentrePanel.add(SuburbField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                State = Qinput.readBoolean();
                if (State)
                {
                    StateLabel.setText("State");
                    StateLabel.setForeground(new java.awt.Color(153, 0, 0));
                    StateLabel.setName("StateLabel");
                    CentrePanel.add(StateLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    StateField.setToolTipText("Enter the value of the State variable to which the sample set is to be restricted.");
                    StateField.setText("All");
                    StateField.setBackground(new java.awt.Color(255, 255, 240));
                    StateField.setPreferredSize(new java.awt.Dimension(150, 21));
                    StateField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    StateField.setName("StateField");
                    CentrePanel.add(StateField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                PostCode = Qinput.readBoolean();
                if (PostCode)
                {
                    PostCodeLabel.setText("Postcode");
                    PostCodeLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(PostCodeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    PostCodeField.setToolTipText("Enter the value of the Postcode to which the sample set will be restricted.");
                    PostCodeField.setText("All");
                    PostCodeField.setBackground(new java.awt.Color(255, 255, 240));
                    PostCodeField.setPreferredSize(new java.awt.Dimension(150, 21));
                    PostCodeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    PostCodeField.setName("PostCodeField");
                    CentrePanel.add(PostCodeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                // Country, Sex, Age, Race, Religion, Education, MaritalStatus and Income combos go
                // in the left column, with the label at x 30 and the combo at x 120, on row yPos1.
                // The combos are empty until populateCombos fills them.
                Country = Qinput.readBoolean();
                if (Country)
                {
                    CountryLabel.setText("Country");
                    CountryLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(CountryLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    CountryCB.setForeground(new java.awt.Color(95, 158, 160));
                    CountryCB.setBackground(new java.awt.Color(255, 255, 240));
                    CountryCB.setName("CountryCB");
                    CentrePanel.add(CountryCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                Sex = Qinput.readBoolean();
                if (Sex)
                {
                    SexLabel.setText("Sex");
                    SexLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(SexLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    SexCB.setForeground(new java.awt.Color(95, 158, 160));
                    SexCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(SexCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                DOB = Qinput.readBoolean();
                // The DOB flag produces an Age combo rather than a date field; populateCombos and
                // includeID turn each birth date into an age in years.
                if (DOB)
                {
                    AgeLabel.setText("Age");
                    AgeLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(AgeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    AgeCB.setForeground(new java.awt.Color(95, 158, 160));
                    AgeCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(AgeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                Race = Qinput.readBoolean();
                if (Race)
                {
                    RaceLabel.setText("Race");
                    RaceLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(RaceLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    RaceCB.setForeground(new java.awt.Color(95, 158, 160));
                    RaceCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(RaceCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                Religion = Qinput.readBoolean();
                if (Religion)
                {
                    ReligionLabel.setText("Religion");
                    ReligionLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(ReligionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    ReligionCB.setForeground(new java.awt.Color(95, 158, 160));
                    ReligionCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(ReligionCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                Education = Qinput.readBoolean();
                if (Education)
                {
                    EducationLabel.setText("Education");
                    EducationLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(EducationLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    EducationCB.setForeground(new java.awt.Color(95, 158, 160));
                    EducationCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(EducationCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                MaritalStatus = Qinput.readBoolean();
                if (MaritalStatus)
                {
                    MaritalStatusLabel.setText("Marital Status");
                    MaritalStatusLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(MaritalStatusLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    MaritalStatusCB.setForeground(new java.awt.Color(95, 158, 160));
                    MaritalStatusCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(MaritalStatusCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 30;
                }
                Income = Qinput.readBoolean();
                if (Income)
                {
                    IncomeLabel.setText("Income");
                    IncomeLabel.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(IncomeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, yPos1, -1, -1));

                    IncomeCB.setForeground(new java.awt.Color(95, 158, 160));
                    IncomeCB.setBackground(new java.awt.Color(255, 255, 240));
                    CentrePanel.add(IncomeCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    // Income advances yPos1 by 60 rather than 30, leaving a gap before the
                    // user-defined rows in the same column.
                    yPos1 = yPos1 + 60;
                }
                StandardIncome = Qinput.readBoolean();
                BaseIncome = Qinput.readInt();
                MaxIncome = Qinput.readInt();
                Increments = Qinput.readInt();
                CustomIncome = Qinput.readBoolean();
                CustomIncomeCount = Qinput.readInt();
                int Total = 0;
                
                TestDate = Qinput.readBoolean();
                if (TestDate)
                {
                    TestDateLabel.setText("Test Date");
                    TestDateLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(TestDateLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    TestDateField.setToolTipText("Enter the value of the Test Date variable to which the sample set will be restricted.");
                    TestDateField.setText("All");
                    TestDateField.setBackground(new java.awt.Color(255, 255, 240));
                    TestDateField.setPreferredSize(new java.awt.Dimension(150, 21));
                    TestDateField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    TestDateField.setName("TestDateField");
                    CentrePanel.add(TestDateField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                Year = Qinput.readBoolean();
                if (Year)
                {
                    YearLabel.setText("Year");
                    YearLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(YearLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    YearField.setToolTipText("Enter the value of the Year variable to which the sample set will be restricted.");
                    YearField.setText("All");
                    YearField.setBackground(new java.awt.Color(255, 255, 240));
                    YearField.setPreferredSize(new java.awt.Dimension(150, 21));
                    YearField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    YearField.setName("YearField");
                    CentrePanel.add(YearField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                // Subject is read but places no widget and has no test in includeID.
                Subject = Qinput.readBoolean();
                Grade = Qinput.readBoolean();
                if (Grade)
                {
                    GradeLabel.setText("Grade");
                    GradeLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(GradeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    GradeField.setToolTipText("Enter the value of the Grade variable to which the sample set is to be restricted.");
                    GradeField.setText("All");
                    GradeField.setBackground(new java.awt.Color(255, 255, 240));
                    GradeField.setPreferredSize(new java.awt.Dimension(150, 21));
                    GradeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    GradeField.setName("GradeField"); // NOI18N
                    CentrePanel.add(GradeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                Teacher = Qinput.readBoolean();
                if (Teacher)
                {
                    TeacherLabel.setText("Teacher");

                    TeacherLabel.setForeground(new java.awt.Color(153, 0, 0));
                    CentrePanel.add(TeacherLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    TeacherField.setText("All");
                    TeacherField.setPreferredSize(new java.awt.Dimension(150, 21));
                    TeacherField.setName("TeacherField");
                    CentrePanel.add(TeacherField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    yPos2 = yPos2 + 30;
                }
                School = Qinput.readBoolean();
                // DefaultSchool is read whether or not School is set. The field is still
                // initialised to "All" rather than to this value.
                DefaultSchool = Qinput.readUTF();
                if (School)
                {
                    SchoolLabel.setText("School");
                    SchoolLabel.setForeground(new java.awt.Color(153, 0, 0));
                    SchoolLabel.setName("SchoolLabel");
                    CentrePanel.add(SchoolLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, yPos2, -1, -1));

                    SchoolField.setToolTipText("Enter the value of the School variable to which the sample set will be restricted. ");
                    SchoolField.setText("All");
                    SchoolField.setBackground(new java.awt.Color(255, 255, 240));
                    SchoolField.setPreferredSize(new java.awt.Dimension(150, 21));
                    SchoolField.setName("SchoolField");
                    CentrePanel.add(SchoolField, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, yPos2, -1, -1));

                    // School advances yPos2 by 60, leaving a gap before the electoral rows that
                    // share the right column.
                    yPos2 = yPos2 + 60;
                }
                UserDefined1 = Qinput.readBoolean();
                UD1 = Qinput.readUTF();
                if (UserDefined1)
                {
                    // The stored label text is used when non-empty, otherwise a numbered default.
                    // The user-defined rows sit in the left column at x 20 and x 120 and advance
                    // only 20, so consecutive rows are packed closer than the combo rows above.
                    if (UD1.length()>0) UserDefined1Label.setText(UD1);
                    else UserDefined1Label.setText("User Defined 1");
                    UserDefined1Label.setForeground(new java.awt.Color(153, 0, 0));

                    CentrePanel.add(UserDefined1Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined1Field.setToolTipText("Enter the value of the user defined 1 variable to which the sample set will be restricted.");
                    UserDefined1Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined1Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined1Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined1Field.setName("UserDefined1Field");
                    UserDefined1Field.setText("All");
                    CentrePanel.add(UserDefined1Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 20;
                }
                UserDefined2 = Qinput.readBoolean();
                UD2 = Qinput.readUTF();
                if (UserDefined2)
                {
                    if (UD2.length()>0) UserDefined2Label.setText(UD2);
                    else UserDefined2Label.setText("User Defined 2");
                    UserDefined2Label.setForeground(new java.awt.Color(153, 0, 0));

                    UserDefined2Label.setName("UserDefined2Label");
                    CentrePanel.add(UserDefined2Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined2Field.setToolTipText("Enter the value of the user defined 2 variable to which the sample set will be restricted.");
                    UserDefined2Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined2Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined2Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined2Field.setName("UserDefined2Field");
                    UserDefined2Field.setText("All");
                    CentrePanel.add(UserDefined2Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));

                    yPos1 = yPos1 + 20;
                }
                UserDefined3 = Qinput.readBoolean();
                UD3 = Qinput.readUTF();
                if (UserDefined3)
                {
                    if (UD3.length()>0) UserDefined3Label.setText(UD3);
                    else UserDefined3Label.setText("User Defined 3");
                    UserDefined3Label.setForeground(new java.awt.Color(153, 0, 0));

                    UserDefined3Label.setName("UserDefined3Label");
                    CentrePanel.add(UserDefined3Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined3Field.setToolTipText("Enter the value of the user defined 3 variable to which the sample set will be restricted.");
                    UserDefined3Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined3Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined3Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined3Field.setName("UserDefined3Field");
                    UserDefined3Field.setText("All");
                    CentrePanel.add(UserDefined3Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));
                    
                    yPos1 = yPos1 + 20;
                }
                UserDefined4 = Qinput.readBoolean();
                UD4 = Qinput.readUTF();
                if (UserDefined4)
                {
                    if (UD4.length()>0) UserDefined4Label.setText(UD4);
                    else UserDefined4Label.setText("User Defined 4");
                    UserDefined4Label.setForeground(new java.awt.Color(153, 0, 0));

                    UserDefined4Label.setName("UserDefined4Label");
                    CentrePanel.add(UserDefined4Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined4Field.setToolTipText("Enter the value of the user defined 4 variable to which the sample set will be restricted.");
                    UserDefined4Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined4Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined4Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined4Field.setName("UserDefined4Field");
                    UserDefined4Field.setText("All");
                    CentrePanel.add(UserDefined4Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));
                    
                    yPos1 = yPos1 + 20;
                }
                UserDefined5 = Qinput.readBoolean();
                UD5 = Qinput.readUTF();
                if (UserDefined5)
                {
                    if (UD5.length()>0) UserDefined5Label.setText(UD5);
                    else UserDefined5Label.setText("User Defined 5");
                    UserDefined5Label.setForeground(new java.awt.Color(153, 0, 0));

                    UserDefined5Label.setName("UserDefined5Label");
                    CentrePanel.add(UserDefined5Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined5Field.setToolTipText("Enter the value of the user defined 5 variable to which the sample set will be restricted.");
                    UserDefined5Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined5Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined5Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined5Field.setName("UserDefined5Field");
                    UserDefined5Field.setText("All");
                    CentrePanel.add(UserDefined5Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));
                    
                    yPos1 = yPos1 + 20;
                }
                UserDefined6 = Qinput.readBoolean();
                UD6 = Qinput.readUTF();
                if (UserDefined6)
                {
                    if (UD6.length()>0) UserDefined6Label.setText(UD6);
                    else UserDefined6Label.setText("User Defined 6");
                    UserDefined6Label.setForeground(new java.awt.Color(153, 0, 0));

                    UserDefined6Label.setName("UserDefined6Label");
                    CentrePanel.add(UserDefined6Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, yPos1, -1, -1));

                    UserDefined6Field.setToolTipText("Enter the value of the user defined 6 variable to which the sample set will be restricted.");
                    UserDefined6Field.setBackground(new java.awt.Color(255, 255, 240));
                    UserDefined6Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UserDefined6Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UserDefined6Field.setName("UserDefined6Field");
                    UserDefined6Field.setText("All");
                    CentrePanel.add(UserDefined6Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, yPos1, -1, -1));
                    
                    yPos1 = yPos1 + 20;
                }
                
                // Each electoral variable stores three values in sequence: flag, label and
                // default. The default is read but the field still starts as "All". These rows sit
                // in the right column at x 360 and x 480 and advance 20.
                UDED1 = Qinput.readBoolean();
                UDED1String = Qinput.readUTF();
                UDED1Default = Qinput.readUTF();
                if (UDED1)
                {
                    if (UDED1String.length()>0) UDED1Label.setText(UDED1String);
                    else UDED1Label.setText("Electoral Variable 1");
                    UDED1Label.setForeground(new java.awt.Color(153, 0, 0));

                    UDED1Label.setName("UDED1Label");
                    CentrePanel.add(UDED1Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, yPos2, -1, -1));

                    UDED1Field.setToolTipText("Enter the value of the user defined electoral variable to which the sample set will be restricted.");
                    UDED1Field.setBackground(new java.awt.Color(255, 255, 240));
                    UDED1Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UDED1Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED1Field.setName("UDED1Field");
                    UDED1Field.setText("All");
                    CentrePanel.add(UDED1Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, yPos2, -1, -1));

                    yPos2 = yPos2 + 20;
                }
                UDED2 = Qinput.readBoolean();
                UDED2String = Qinput.readUTF();
                UDED2Default = Qinput.readUTF();
                if (UDED2)
                {
                    if (UDED2String.length()>0) UDED2Label.setText(UDED2String);
                    else UDED2Label.setText("Electoral Variable 2");
                    UDED2Label.setForeground(new java.awt.Color(153, 0, 0));

                    UDED2Label.setName("UDED2Label");
                    CentrePanel.add(UDED2Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, yPos2, -1, -1));

                    UDED2Field.setToolTipText("Enter the value of the user defined electoral variable to which the sample set will be restricted.");
                    UDED2Field.setBackground(new java.awt.Color(255, 255, 240));
                    UDED2Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UDED2Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED2Field.setName("UDED2Field");
                    UDED2Field.setText("All");
                    CentrePanel.add(UDED2Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, yPos2, -1, -1));

                    yPos2 = yPos2 + 20;
                }
                UDED3 = Qinput.readBoolean();
                UDED3String = Qinput.readUTF();
                UDED3Default = Qinput.readUTF();
                if (UDED3)
                {
                    if (UDED3String.length()>0) UDED3Label.setText(UDED3String);
                    else UDED3Label.setText("Electoral Variable 3");
                    UDED3Label.setForeground(new java.awt.Color(153, 0, 0));

                    UDED3Label.setName("UDED3Label");
                    CentrePanel.add(UDED3Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, yPos2, -1, -1));

                    UDED3Field.setToolTipText("Enter the value of the user defined electoral variable to which the sample set will be restricted.");
                    UDED3Field.setBackground(new java.awt.Color(255, 255, 240));
                    UDED3Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UDED3Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED3Field.setName("UDED3Field");
                    UDED3Field.setText("All");
                    CentrePanel.add(UDED3Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, yPos2, -1, -1));
                    
                    yPos2 = yPos2 + 20;
                }
                UDED4 = Qinput.readBoolean();
                UDED4String = Qinput.readUTF();
                UDED4Default = Qinput.readUTF();
                if (UDED4)
                {
                    if (UDED4String.length()>0) UDED4Label.setText(UDED4String);
                    else UDED4Label.setText("Electoral Variable 4");
                    UDED4Label.setForeground(new java.awt.Color(153, 0, 0));

                    UDED4Label.setName("UDED4Label");
                    CentrePanel.add(UDED4Label, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, yPos2, -1, -1));

                    UDED4Field.setToolTipText("Enter the value of the user defined electoral variable to which the sample set will be restricted.");
                    UDED4Field.setBackground(new java.awt.Color(255, 255, 240));
                    UDED4Field.setPreferredSize(new java.awt.Dimension(200, 21));
                    UDED4Field.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    UDED4Field.setText("All");
                    UDED4Field.setName("UDED4Field");
                    CentrePanel.add(UDED4Field, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, yPos2, -1, -1));
                    
                    yPos2 = yPos2 + 20;
                }
                
                // These electoral flags are read only to keep the stream aligned for the party
                // values that follow; none of them places a widget.
                EDCity = Qinput.readBoolean();
                EDState = Qinput.readBoolean();
                EDPostCode = Qinput.readBoolean();
                EDCountry = Qinput.readBoolean();
                EDYear = Qinput.readBoolean();
                EDGrade = Qinput.readBoolean();
                Party = Qinput.readBoolean();
                PartyCount = Qinput.readInt();
                if (PartyCount>0) { 
                    PartyLabels = new String[PartyCount];
                    for (int x=0;x<PartyCount;x++) PartyLabels[x] = Qinput.readUTF();
                }
                PartyGroup = Qinput.readBoolean();
                
                Qinput.close();
            } catch (IOException iox) {
                // A failed read stops at that point: flags read so far keep their values, and
                // later ones keep false. Widgets already added stay, and the sizing and loading
                // below still run.
                ErrorMessage.setText("File read failed: " + BIOfile + " " + iox);
                this.getToolkit().beep();
            }
            
            java.awt.Dimension size = null;
            // The panel height follows the longer column plus a 20 margin; for example, yPos1 80
            // and yPos2 140 give a preferred height of 160, with the width unchanged.
            if (yPos1 > yPos2) size = new java.awt.Dimension(CentrePanel.getWidth(),yPos1 + 20);
            else size = new java.awt.Dimension(CentrePanel.getWidth(),yPos2 + 20);
            
            CentrePanel.setPreferredSize(size);
            
            // Biographic records must be loaded before the answers and combos, because
            // populateCombos looks up each answer's respondent at RunID - 1.
            readBiogAnswers();
            
             java.io.File SANfile = new java.io.File(DefaultPath, defaultTestName + ".san");
        
            if ((SANfile.exists()) && (SANfile.canRead()))
            {
                // The Apply box is shown only when a .san sample file exists. Every Apply test
                // also checks isVisible, so a hidden box counts as unchecked and the full .ans set
                // is used.
                ApplyCB.setVisible(true);
                readTestAnswers(".san"); 
            } else {
                ApplyCB.setVisible(false);
                readTestAnswers(".ans"); 
            }
            
            populateCombos();
            
            // pack runs after CentrePanel's preferred size has been set, so the frame grows to fit
            // every row placed above.
            pack();
            
            // A zero count means no flag in .bio enabled a widget, so there is nothing to filter
            // on and every record would pass includeID.
            if (CentrePanel.getComponentCount() == 0){
              ErrorMessage.setText("Optional parameters have not been defined for this test.");
              this.getToolkit().beep();
            }
         } else {
            ErrorMessage.setText("Error accessing " + BIOfile);
            this.getToolkit().beep(); 
        }
                
    }
   
    /**
     * Builds the fixed frame around the filter area. The north panel holds the Apply box and the
     * error text, the centre holds CentrePanel, and the south holds the Calculate and Close
     * buttons. The west and east panels are empty margins.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        ApplyCB = new javax.swing.JCheckBox();
        ErrorMessage = new javax.swing.JTextArea();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        CalculateButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        
        setTitle("Select Sample");
        setName("SelectSample");
        addWindowListener(new SampleSelectWindowListener(this));
        
        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setPreferredSize(new java.awt.Dimension(730, 40));
        NorthPanel.setName("NorthPanel");
        ApplyCB.setToolTipText("Check this box to further restrict the existing sample otherwise a new sample will be defined.");
        // Starts selected, so when a .san file exists the first load, toggling and Calculate all
        // begin from the current sample rather than the full answer set.
        ApplyCB.setSelected(true);
        ApplyCB.setText("Apply to current sample");
        ApplyCB.setBackground(new java.awt.Color(204, 204, 153));
        ApplyCB.setBorder(null);
        ApplyCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ApplyCBActionPerformed(evt);
            }
        });
        NorthPanel.add(ApplyCB);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 40));
        ErrorMessage.setName("ErrorMessage");
        NorthPanel.add(ErrorMessage);
        
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);
        
        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("NorthPanel");
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);
        
        // AbsoluteLayout is needed because the constructor places each filter widget at explicit
        // x/y coordinates via AbsoluteConstraints. The -1 width and height there leave each widget
        // at its preferred size.
        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setBackground(new java.awt.Color(174, 188, 140));
        CentrePanel.setName("CentrePanel");
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
        
        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("NorthPanel");
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);
        
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("NorthPanel");
        
        CalculateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/CalculateIcon.gif")));
        CalculateButton.setToolTipText("Accept battery details.");
        CalculateButton.setForeground(new java.awt.Color(95, 158, 160));
        CalculateButton.setText("Calculate");
        CalculateButton.setBackground(new java.awt.Color(255, 255, 240));
        CalculateButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CalculateButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CalculateButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CalculateButton.setName("AcceptButton");
        CalculateButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CalculateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CalculateButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(CalculateButton);
        
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setText("Close");
        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });
        SouthPanel.add(CancelButton);
        
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
        
    }//GEN-END:initComponents

    private void ComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ComboBoxActionPerformed
    }//GEN-LAST:event_ComboBoxActionPerformed

    /**
     * Reloads the answer records from the chosen source and rebuilds the combos, so they list only
     * values present in that source. Rebuilding empties each combo and re-adds "All" first, which
     * discards earlier selections.
     */
    private void ApplyCBActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ApplyCBActionPerformed
        if ((ApplyCB.isSelected()) && (ApplyCB.isVisible())) readTestAnswers(".san");
        else readTestAnswers(".ans"); 
        populateCombos();
    }//GEN-LAST:event_ApplyCBActionPerformed

    /**
     * Attaches extra behaviour to the help viewer window the first time it is found. It scans
     * every open frame for a JFrame whose first content component is a JHelp, tints it, adds the
     * home button to its toolbars, and hands each HistoryView its navigator.
     */
    final void formWindowDeactivated(java.awt.event.WindowEvent evt) {

    // Once a help frame has been found, the reference is cached and the scan is skipped, so the
    // home button is not added a second time.
    if (m_helpFrame != null) return;
    //Help System Search for JFrame
    java.awt.Frame frame[] = java.awt.Frame.getFrames ();
          
    for (int x = 0; x < frame.length; x++) {
        if (frame [x] instanceof javax.swing.JFrame) {
            JFrame jfw = (JFrame) frame [x];
            // Frames with an empty content pane are skipped, because getComponent(0) would throw
            // for them.
            if (jfw.getContentPane().getComponentCount() == 0) continue;
            java.awt.Component comp = jfw.getContentPane().getComponent(0);
            if (comp != null && comp instanceof javax.help.JHelp){
                m_helpFrame = jfw;
                javax.help.JHelp jhelp = (javax.help.JHelp) comp;
                jhelp.setBackground(new java.awt.Color(204,204,153));
                for (int y = 0; y < jhelp.getComponentCount(); y++) {
                    java.awt.Component comp2 = jhelp.getComponent(y);
                    if (comp2 != null && comp2 instanceof javax.swing.JToolBar) {
                        javax.swing.JToolBar toolBar = (javax.swing.JToolBar)comp2;
                        toolBar.setBackground(new java.awt.Color(204,204,153));
                        toolBar.addSeparator();
                        home.setToolTipText("Home Topic");
                        toolBar.add(home);
                        ActionListener alh = new ActionListener() {
                            public void actionPerformed(ActionEvent ev) {
                               try {
                                 // Jumps the help viewer to the help set's home topic. Any
                                 // exception is ignored, which includes the case where createHelp
                                 // failed and m_hb or m_hs is null.
                                 m_hb.setCurrentID(m_hs.getHomeID());
                               }
                               catch (Exception e) { 
                               }
                            }
                           };
            
                        home.addActionListener(alh);
                    }
                }
                // Walks every navigator of the help component and gives each HistoryView the
                // navigator that owns it; other view types are left alone.
                Enumeration en = jhelp.getHelpNavigators();
                while (en.hasMoreElements()) {
                    JHelpNavigator nav = (JHelpNavigator) en.nextElement();
                    final NavigatorView view = nav.getNavigatorView();
                    if (view instanceof HistoryView) {
                        HistoryView hv = (HistoryView) view;
                        hv.setNavigator(nav);
                    }
                }
            } 
        }  
    }
          
  }
    
    /**
     * Rebuilds the sample from the current filter settings and starts the calculation. The wait
     * cursor covers the whole sequence of reading, filtering, writing and handing off to
     * CalculateResults.
     */
    private void CalculateButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CalculateButtonActionPerformed
        ErrorMessage.setText("");
        
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // Biographic records are re-read so that includeID compares against the current contents
        // of .ban.
        readBiogAnswers();
        
        // The two branches differ only in the source of the answer records. readTestAnswers closes
        // its stream before writeSampleAnswers truncates .san, which matters when the source is
        // .san itself. Repeated Calculate presses with Apply checked therefore narrow the sample
        // step by step.
        if ((ApplyCB.isSelected()) && (ApplyCB.isVisible()))
        {
            readTestAnswers(".san");
            writeSampleAnswers(); 
            // CalculateResults receives the directory, test name, test type and the .san, .ean,
            // .iss and .gss extensions; the instance is not kept here.
            CalculateResults CR = new CalculateResults(DirName,defaultTestName,testType,".san",".ean",".iss",".gss");
        } else {
            readTestAnswers(".ans");
            writeSampleAnswers();
            CalculateResults CR = new CalculateResults(DirName,defaultTestName,testType,".san",".ean",".iss",".gss");
        }
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        
        CalculateButton.setSelected(false);
    }//GEN-LAST:event_CalculateButtonActionPerformed

    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // Releases this window only; the application and any help frame stay open.
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /** Close the window */
    final void exitForm(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Same effect as Close: disposes this frame without ending the JVM.
        dispose();
    }//GEN-LAST:event_exitForm
    
    /**
     * @param args the command line arguments
     */
    public static void main (String args[]) {
        // Opens the window for a fixed directory, test name and test type; show is the older
        // equivalent of setVisible(true).
        new SampleSelect("C:\\TestKit","kkks",".svy").show();        
    }
                
    /**
     * Locates the help set named by HELPSETNAME through this class's loader and creates a broker
     * for it. On any failure the stack trace is printed and m_hs and m_hb stay null, so the help
     * key and the home button do nothing useful.
     */
    protected void createHelp(){
        ClassLoader cl = this.getClass().getClassLoader();

        try {
             java.net.URL url = javax.help.HelpSet.findHelpSet(cl, HELPSETNAME);
              m_hs = new javax.help.HelpSet(cl, url);
              m_hb = m_hs.createHelpBroker();
              // Binds the help key on this window's root pane to the help topic with this ID.
              m_hb.enableHelpKey(getRootPane(), "View Sample Statistics", m_hs);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
   /**
    * Returns the respondent capacity stored in the .psw file. The file is read as serialized
    * objects and primitives in a fixed sequence. totalAllocated is the ninth value; the ones
    * before it are read only to reach it and the ones after it only to finish the record.
    */
   public int getTotalAllocated() {
       java.io.File file = new java.io.File (DirName,defaultTestName + ".psw");
        if ((file.exists()) && (file.canRead())) 
        {
            try {
                // TestFileObjectInputStream is used in place of a plain ObjectInputStream; the
                // values read and their order do not change.
                java.io.ObjectInputStream input = new TestFileObjectInputStream(new java.io.FileInputStream(file));        
                String prompt = (String)input.readObject();
                char[] password = (char[])input.readObject();
                long frequency = input.readLong();
                long userLimit = input.readLong();
                char[] array_3 = (char[])input.readObject();
                char[] array_4 = (char[])input.readObject();
                int MaxDuration = input.readInt();
                int MaxSampleSize = input.readInt();
                totalAllocated = input.readInt();
                int CustomerID = input.readInt();
                boolean allowGraphicsChange = input.readBoolean();	
                String AlternateExams = (String)input.readObject();
                input.close();
            } catch (Exception e) {
                // Any failure, including a cast error from an unexpected object type, leaves
                // totalAllocated at its previous value, which is 0 on the first call, and that
                // value is returned.
                ErrorMessage.setText("Error accessing file: " + file + " " + e);
                    this.getToolkit().beep();  
            }
        }
        return (totalAllocated);
    }
   
    /**
     * Sums the item counts of the .cus records and records, for each item, its format name and
     * number. It also totals the Qualitative items into qualQuantity. The return value becomes
     * itemQuantity, which sizes the answer arrays.
     */
    public int getType_2(){   
        java.io.File TKfile = new java.io.File(DirName, defaultTestName + ".cus");
        
        if ((TKfile.exists()) && (TKfile.canRead())) {
            java.io.DataInputStream Qinput;
            
            try {
                java.io.RandomAccessFile Qstream = new java.io.RandomAccessFile(TKfile,"rw");
                
                Qinput = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(TKfile)));
                
                // Each record is int sequence, int quantity, UTF format, int first number and UTF
                // description, read until no bytes remain available.
                while (Qinput.available()>0) { 
                    typeSequence[typeCount] = Qinput.readInt();
                    typeQuantity[typeCount] = Qinput.readInt();
                    fType[typeCount] = (new String(Qinput.readUTF()));
                    qNumber[typeCount] = Qinput.readInt();
                    String itemDescription = Qinput.readUTF();
                    description[typeCount] = itemDescription;

                    String formatType = fType[typeCount];

                    // Only these four format names are counted. A record with any other format is
                    // read into slot typeCount, but typeCount does not advance, so the next record
                    // overwrites it.
                    if (formatType.equals("Exam") || formatType.equals("Survey") || formatType.equals("Election") || formatType.equals("Qualitative")) {
                        // Grows the item arrays so that indexes itemQuantity through itemQuantity
                        // + quantity - 1 fit; the existing length is kept when it is already large
                        // enough.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for (int y = 0; y < typeQuantity[typeCount]; y++) {
                            iType[itemQuantity + y] = fType[typeCount];
                            // Item numbers are the record's number minus one, counting up. For
                            // example, a record with number 5 and quantity 3 added after 10 items
                            // fills slots 10, 11 and 12 with 4, 5 and 6.
                            iNumber[itemQuantity + y] = qNumber[typeCount] + y - 1;
                        }
                        if (formatType.equals("Qualitative")) {
                            qualQuantity += typeQuantity[typeCount];
                            qualExists = true;
                        }
                        itemQuantity += typeQuantity[typeCount];
                        typeCount++;
                        
                    }
                }
                Qinput.close();
            } catch (IOException iox) {
                // A failed read keeps the counts from the records completed before it, so
                // itemQuantity can be smaller than the file describes.
                ErrorMessage.setText("File read failed " + TKfile + " " + iox);
            }
        }
        return(itemQuantity);
    }
    /**
     * Loads respondent records from .ban into the biographic arrays in file order. Each record is
     * one int RunID followed by 35 UTF strings, in the same field order as the arrays are
     * declared. A missing or unreadable file leaves the arrays and noAnswers as they were.
     */
    public void readBiogAnswers(){
        // Get biographic answers from .ban file
        java.io.File TKfile = new java.io.File(DirName, defaultTestName + ".ban");
        
        if ((TKfile.exists()) && (TKfile.canRead())) {
            java.io.DataInputStream Qinput;
            
            // Reset only when the file is readable, so each successful read overwrites earlier
            // records from index 0 rather than appending to them.
            noAnswers = 0;
            
            try {
                java.io.RandomAccessFile Qstream = new java.io.RandomAccessFile(TKfile,"rw");
                
                Qinput = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(TKfile)));
 
                // Stops when the stream is exhausted or when totalAllocated records have been
                // stored, whichever comes first.
                while ((Qinput.available()>0) && (noAnswers < RunIDData.length)) { 
                    RunIDData[noAnswers] = Qinput.readInt();
                    TitleData[noAnswers] = Qinput.readUTF();
                    FirstNameData[noAnswers] = Qinput.readUTF();
                    MiddleNameData[noAnswers] = Qinput.readUTF();
                    LastNameData[noAnswers] = Qinput.readUTF();
                    StudentNoData[noAnswers] = Qinput.readUTF();                    
                    AddressLine1Data[noAnswers] = Qinput.readUTF();
                    AddressLine2Data[noAnswers] = Qinput.readUTF();
                    AddressLine3Data[noAnswers] = Qinput.readUTF();
                    SuburbData[noAnswers] = Qinput.readUTF();
                    StateData[noAnswers] = Qinput.readUTF();
                    PostCodeData[noAnswers] = Qinput.readUTF();                    
                    CountryData[noAnswers] = Qinput.readUTF();
                    SexData[noAnswers] = Qinput.readUTF();
                    DOBData[noAnswers] = Qinput.readUTF();
                    RaceData[noAnswers] = Qinput.readUTF();
                    ReligionData[noAnswers] = Qinput.readUTF();
                    EducationData[noAnswers] = Qinput.readUTF(); 
                    MaritalStatusData[noAnswers] = Qinput.readUTF();                     
                    IncomeGroupData[noAnswers] = Qinput.readUTF();
                    TestDateData[noAnswers] = Qinput.readUTF();
                    YearData[noAnswers] = Qinput.readUTF();                                      
                    SubjectData[noAnswers] = Qinput.readUTF();
                    GradeData[noAnswers] = Qinput.readUTF();
                    TeacherData[noAnswers] = Qinput.readUTF();
                    SchoolData[noAnswers] = Qinput.readUTF();
                    UserDefined1Data[noAnswers] = Qinput.readUTF();
                    UserDefined2Data[noAnswers] = Qinput.readUTF();
                    UserDefined3Data[noAnswers] = Qinput.readUTF();
                    UserDefined4Data[noAnswers] = Qinput.readUTF();
                    UserDefined5Data[noAnswers] = Qinput.readUTF();
                    UserDefined6Data[noAnswers] = Qinput.readUTF();
                    UDED1Data[noAnswers] = Qinput.readUTF();
                    UDED2Data[noAnswers] = Qinput.readUTF();
                    UDED3Data[noAnswers] = Qinput.readUTF();
                    UDED4Data[noAnswers] = Qinput.readUTF();
                    noAnswers++;
                }
                Qinput.close();
            } catch (IOException iox) {
                // On a failed read, noAnswers counts only complete records. Fields of a partly
                // read record may already be written at index noAnswers.
                ErrorMessage.setText("File read failed " + TKfile + " " + iox);
                return;
            }
        }
        
    }


    /**
     * Loads answer records from the file with the given extension, such as ".san" or ".ans", into
     * the parallel answer arrays. maxAnswers is reset only when the file is readable. With a
     * missing file, the previously loaded records and count stay in effect.
     */
    public void readTestAnswers(String FileType){
        java.io.File TKfile = new java.io.File (DirName,defaultTestName + FileType );
        
        if ((TKfile.exists()) && (TKfile.canRead())) {
            java.io.DataInputStream tkInput;
            
            maxAnswers = 0;
                         
            try {
                java.io.RandomAccessFile tkStream = new java.io.RandomAccessFile(TKfile,"rw");
                
                tkInput = new java.io.DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(TKfile)));
                
                // Each record is int RunID, int question number, int item number, UTF type and int
                // answer. This is the same layout writeSampleAnswers produces, which is why a .san
                // file can be read back as a source.
                while ((tkInput.available()>0) && (maxAnswers < RunID.length)) {
                    RunID[maxAnswers] = tkInput.readInt();
                    questionNumber[maxAnswers] = tkInput.readInt();
                    itemNumber[maxAnswers] = tkInput.readInt();
                    questionType[maxAnswers] = tkInput.readUTF();
                    questionAnswer[maxAnswers] = tkInput.readInt();
                    maxAnswers++;
                }
                tkInput.close();
            } catch (IOException iox) {
                // Records completed before the failure stay loaded and are counted in maxAnswers.
                ErrorMessage.setText("File read failed " + TKfile + " " + iox);
            }   
	}
    }
    
    /**
     * Rebuilds each enabled combo from the respondents who appear in the loaded answer records.
     * Each combo gets "All" followed by every distinct value once, in order of first appearance.
     * Respondents with no answer records contribute nothing.
     */
    public void populateCombos(){
        boolean countryFound = false, ageFound = false, sexFound = false, raceFound = false, religionFound = false, educationFound = false, maritalFound = false, incomeFound = false;
        
        // Only combos whose flag is set are cleared and refilled; the others were never added to
        // the panel and stay empty.
        if (Country) {
        CountryCB.removeAllItems();
        CountryCB.addItem("All");
        }
        if (DOB){
            AgeCB.removeAllItems();
            AgeCB.addItem("All");
        }
        if (Sex){
            SexCB.removeAllItems();
            SexCB.addItem("All");
        }
        if (Race){
            RaceCB.removeAllItems();
            RaceCB.addItem("All");
        }
        if (Religion){
            ReligionCB.removeAllItems();
            ReligionCB.addItem("All");
        }
        if (Education){
            EducationCB.removeAllItems();
            EducationCB.addItem("All");
        }
        if (MaritalStatus){ 
            MaritalStatusCB.removeAllItems(); 
            MaritalStatusCB.addItem("All");
        }
        if (Income){ 
            IncomeCB.removeAllItems();
            IncomeCB.addItem("All");
        }
        
        // Answer records repeat a respondent once per item, so each value is checked against the
        // items already in the combo before adding it. For example, 3 respondents with 10 items
        // give 30 records but at most 3 new entries per combo.
        for (int x = 0; x < maxAnswers; x++) {
                int RunID2 = RunID[x];
                if (Country) {
                for (int y = 0; y < CountryCB.getItemCount(); y++) {
                    if ((CountryCB.getItemAt(y).toString()).equals(CountryData[RunID2 - 1])) countryFound = true;
                }
                if (!countryFound) CountryCB.addItem(CountryData[RunID2 - 1]);
                countryFound = false;
                }
                if (Sex){
                    for (int y = 0; y < SexCB.getItemCount(); y++) {
                        if ((SexCB.getItemAt(y).toString()).equals(SexData[RunID2 - 1])) sexFound = true;
                    }
                    if (!sexFound) SexCB.addItem(SexData[RunID2 - 1]);
                    sexFound = false;
                }
                if (DOB){
                    // Age is the difference of the Date years, taken from the test date when
                    // TestDate is enabled and from today otherwise. Month and day are ignored. The
                    // Date(String) constructor throws IllegalArgumentException when a stored date
                    // string cannot be parsed.
                    String[] value = new String[maxAnswers];
                    for (int y = 0; y < AgeCB.getItemCount(); y++) {
                        if (TestDate) {
                            value[x] = new String("" + (new java.util.Date(TestDateData[RunID2 - 1]).getYear() - new java.util.Date(DOBData[RunID2 - 1]).getYear()));
                        } else {
                            value[x] = new String("" + (new java.util.Date().getYear() - new java.util.Date(DOBData[RunID2 - 1]).getYear()));
                        }
                        // The age is recomputed on each pass over the existing items, always with
                        // the same result. Only the value for index x is used in the comparison.
                        if ((AgeCB.getItemAt(y).toString()).equals(value[x])) ageFound = true;
                    }
                    if (!ageFound) AgeCB.addItem(value[x]);
                    ageFound = false;
                }
                if (Race){
                    for (int y = 0; y < RaceCB.getItemCount(); y++) {
                        if ((RaceCB.getItemAt(y).toString()).equals(RaceData[RunID2 - 1])) raceFound = true;
                    }
                    if (!raceFound) RaceCB.addItem(RaceData[RunID2 - 1]);
                    raceFound = false;
                }
                if (Religion){
                    for (int y = 0; y < ReligionCB.getItemCount(); y++) {
                        if ((ReligionCB.getItemAt(y).toString()).equals(ReligionData[RunID2 - 1])) religionFound = true;
                    }
                    if (!religionFound) ReligionCB.addItem(ReligionData[RunID2 - 1]);
                    religionFound = false;
                }
                if (Education){
                    for (int y = 0; y < EducationCB.getItemCount(); y++) {
                        if ((EducationCB.getItemAt(y).toString()).equals(EducationData[RunID2 - 1])) educationFound = true;
                    }
                    if (!educationFound) EducationCB.addItem(EducationData[RunID2 - 1]);
                    educationFound = false;
                }
                if (MaritalStatus){
                    for (int y = 0; y < MaritalStatusCB.getItemCount(); y++) {
                        if ((MaritalStatusCB.getItemAt(y).toString()).equals(MaritalStatusData[RunID2 - 1])) maritalFound = true;
                    }
                    if (!maritalFound) MaritalStatusCB.addItem(MaritalStatusData[RunID2 - 1]);
                    maritalFound = false;
                }
                if (Income){
                    for (int y = 0; y < IncomeCB.getItemCount(); y++) {
                        if ((IncomeCB.getItemAt(y).toString()).equals(IncomeGroupData[RunID2 - 1])) incomeFound = true;
                    }
                    if (!incomeFound) IncomeCB.addItem(IncomeGroupData[RunID2 - 1]);
                    incomeFound = false;
                }
        }
    }
    
    /**
     * Writes every loaded answer record whose respondent passes includeID to .san, in the same
     * five-field layout that readTestAnswers reads. The new file replaces the previous sample
     * completely.
     */
    public void writeSampleAnswers() {
        java.io.File RRWfile = new java.io.File(DirName, defaultTestName + ".san");
	// Marks the file for deletion when the JVM exits, so a sample written here does not persist
	// beyond the current run.
	RRWfile.deleteOnExit();
	
	java.io.DataOutputStream Output;
    
        try {
            java.io.RandomAccessFile Qstream = new java.io.RandomAccessFile(RRWfile,"rw");

            // FileOutputStream truncates .san before the first record is written. The source
            // records must already be in memory at this point, which readTestAnswers ensures by
            // closing its stream before this call.
            Output = new java.io.DataOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(RRWfile)));
       
            for (int x = 0; x < maxAnswers; x++) {
                if (includeID(RunID[x])){
                    Output.writeInt(RunID[x]);
                    Output.writeInt(questionNumber[x]); 
                    Output.writeInt(itemNumber[x]);
                    Output.writeUTF(questionType[x]);
                    Output.writeInt(questionAnswer[x]);
                }
            } 
            Output.close();        
        } catch (java.io.IOException e) {
            // The sample file may be left partly written or empty when writing fails;
            // CalculateResults is still constructed afterwards by the caller.
            ErrorMessage.setText("Write sample answers failed: "  +  e);
            return;
        }
    }
    
    /**
     * Returns true only when the respondent with this RunID passes every enabled criterion. The
     * respondent's values are read at index RunID - 1, so RunID 1 maps to the first .ban record.
     */
    public boolean includeID(int RunID2){
        boolean includeID = false;
        
            java.util.Date currentDate = new java.util.Date();
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy");
            String Age = new String("All");
            // The age is built with the same formula as populateCombos, so the string matches the
            // combo entry exactly. It is left as "All" when DOB is disabled, and then the age
            // criterion is skipped by the !DOB test anyway.
            if (TestDate && DOB) Age =  new String("" + (new java.util.Date(TestDateData[RunID2 - 1]).getYear() - new java.util.Date(DOBData[RunID2 - 1]).getYear()));
            else if (!TestDate && DOB) Age =  new String("" + (new java.util.Date().getYear() - new java.util.Date(DOBData[RunID2 - 1]).getYear()));
            // Each criterion passes when its flag is off, when the widget reads "All", or when the
            // widget text equals the respondent's value exactly. Matching is case-sensitive, so
            // "all" filters for that literal text, and a blank field matches only empty values.
            // For example, with Sex enabled and "F" selected, a respondent stored as "M" fails and
            // is excluded.
            if (((!Country) || ((CountryCB.getSelectedItem().toString()).equals("All")) || (CountryCB.getSelectedItem().toString()).equals(CountryData[RunID2 - 1])) &&
            ((!Sex) || ((SexCB.getSelectedItem().toString()).equals("All")) || (SexCB.getSelectedItem().toString()).equals("" + (SexData[RunID2 - 1]))) &&
            ((!DOB) || ((AgeCB.getSelectedItem().toString()).equals("All")) || ((AgeCB.getSelectedItem().toString()).equals(Age))) &&
            ((!Race) || ((RaceCB.getSelectedItem().toString()).equals("All")) || (RaceCB.getSelectedItem().toString()).equals(RaceData[RunID2 - 1])) &&
            ((!Religion) || ((ReligionCB.getSelectedItem().toString()).equals("All")) || (ReligionCB.getSelectedItem().toString()).equals( ReligionData[RunID2 - 1])) &&
            ((!Education) || (EducationCB.getSelectedItem().toString()).equals("All") || (EducationCB.getSelectedItem().toString()).equals(EducationData[RunID2 - 1])) &&
            ((!MaritalStatus) || (MaritalStatusCB.getSelectedItem().toString()).equals("All") || (MaritalStatusCB.getSelectedItem().toString()).equals(MaritalStatusData[RunID2 - 1])) &&
            ((!Income) || (IncomeCB.getSelectedItem().toString()).equals("All") || (IncomeCB.getSelectedItem().toString()).equals(IncomeGroupData[RunID2 - 1])) &&
            ((!Suburb) || (SuburbField.getText().equals("All")) || (SuburbField.getText()).equals(SuburbData[RunID2 - 1])) &&
            ((!State) || (StateField.getText().equals("All")) || (StateField.getText()).equals(StateData[RunID2 - 1])) &&
            ((!PostCode) || (PostCodeField.getText().equals("All")) || (PostCodeField.getText()).equals(PostCodeData[RunID2 - 1])) &&
            ((!TestDate) || (TestDateField.getText().equals("All")) || (TestDateField.getText()).equals(TestDateData[RunID2 - 1])) &&
            ((!Year) || (YearField.getText().equals("All")) || (YearField.getText()).equals(YearData[RunID2 - 1])) &&
            ((!Grade) || (GradeField.getText().equals("All")) || (GradeField.getText()).equals(GradeData[RunID2 - 1])) &&
            ((!Teacher) || (TeacherField.getText().equals("All")) || (TeacherField.getText()).equals(TeacherData[RunID2 - 1])) &&
            ((!School) || (SchoolField.getText().equals("All")) || (SchoolField.getText()).equals(SchoolData[RunID2 - 1])) &&
            ((!UserDefined1) || (UserDefined1Field.getText().equals("All")) || (UserDefined1Field.getText()).equals(UserDefined1Data[RunID2 - 1])) &&
            ((!UserDefined2) || (UserDefined2Field.getText().equals("All")) || (UserDefined2Field.getText()).equals(UserDefined2Data[RunID2 - 1])) &&
            ((!UserDefined3) || (UserDefined3Field.getText().equals("All")) || (UserDefined3Field.getText()).equals(UserDefined3Data[RunID2 - 1])) &&
            ((!UserDefined4) || (UserDefined4Field.getText().equals("All")) || (UserDefined4Field.getText()).equals(UserDefined4Data[RunID2 - 1])) &&
            ((!UserDefined5) || (UserDefined5Field.getText().equals("All")) || (UserDefined5Field.getText()).equals(UserDefined5Data[RunID2 - 1])) &&
            ((!UserDefined6) || (UserDefined6Field.getText().equals("All")) || (UserDefined6Field.getText()).equals(UserDefined6Data[RunID2 - 1])) &&
            ((!UDED1) || (UDED1Field.getText().equals("All")) || (UDED1Field.getText()).equals(UDED1Data[RunID2 - 1])) &&
            ((!UDED2) || (UDED2Field.getText().equals("All")) || (UDED2Field.getText()).equals(UDED2Data[RunID2 - 1])) &&
            ((!UDED3) || (UDED3Field.getText().equals("All")) || (UDED3Field.getText()).equals(UDED3Data[RunID2 - 1])) &&
            ((!UDED4) || (UDED4Field.getText().equals("All")) || (UDED4Field.getText()).equals(UDED4Data[RunID2 - 1]))) includeID = true;
           
        return(includeID);
         
    }
    /**
     * Next free row in the left (yPos1) and right (yPos2) filter columns. Field initialisers run
     * before the constructor body, so both start at 20 even though they are declared after the
     * constructor.
     */
    int yPos1 = 20, yPos2 = 20; // Defines y co-ordinates for Biographic Details
// Variables declaration//GEN-BEGIN:variables
    JLabel CountryLabel = new JLabel(); JComboBox CountryCB = new JComboBox(); JLabel SexLabel = new JLabel(); JComboBox SexCB = new JComboBox(); JLabel AgeLabel = new JLabel(); JComboBox AgeCB = new JComboBox(); JLabel RaceLabel = new JLabel(); JComboBox RaceCB = new JComboBox(); JLabel ReligionLabel = new JLabel(); JComboBox ReligionCB = new JComboBox(); JLabel EducationLabel = new JLabel(); JComboBox EducationCB = new JComboBox(); JLabel MaritalStatusLabel = new JLabel(); JComboBox MaritalStatusCB = new JComboBox(); JLabel IncomeLabel = new JLabel(); JComboBox IncomeCB = new JComboBox(); JLabel SuburbLabel = new JLabel(); JTextField SuburbField = new JTextField(); JLabel StateLabel = new JLabel(); JTextField StateField = new JTextField(); JLabel PostCodeLabel = new JLabel(); JTextField PostCodeField = new JTextField(); JLabel TestDateLabel = new JLabel(); JTextField TestDateField = new JTextField(); JLabel YearLabel = new JLabel(); JTextField YearField = new JTextField(); JLabel GradeLabel = new JLabel(); JTextField GradeField = new JTextField(); JLabel TeacherLabel = new JLabel(); JTextField TeacherField = new JTextField(); JLabel SchoolLabel = new JLabel(); JTextField SchoolField = new JTextField(); JLabel UserDefined1Label = new JLabel(); JTextField UserDefined1Field = new JTextField(); JLabel UserDefined2Label = new JLabel(); JTextField UserDefined2Field = new JTextField(); JLabel UserDefined3Label = new JLabel(); JTextField UserDefined3Field = new JTextField(); JLabel UserDefined4Label = new JLabel(); JTextField UserDefined4Field = new JTextField(); JLabel UserDefined5Label = new JLabel(); JTextField UserDefined5Field = new JTextField(); JLabel UserDefined6Label = new JLabel(); JTextField UserDefined6Field = new JTextField(); JLabel UDED1Label = new JLabel(); JTextField UDED1Field = new JTextField(); JLabel UDED2Label = new JLabel(); JTextField UDED2Field = new JTextField(); JLabel UDED3Label = new JLabel(); JTextField UDED3Field = new JTextField(); JLabel UDED4Label = new JLabel(); JTextField UDED4Field = new JTextField(); // End of variables declaration//GEN-END:variables
   
    	/**
    	 * Set by createHelp and left null when the help set cannot be loaded.
    	 */
    	protected javax.help.HelpSet m_hs;
	protected javax.help.HelpBroker m_hb;
	/**
	 * Resource path of the help set, resolved through this class's loader in createHelp.
	 */
	static final String HELPSETNAME = "TestKit/Help/TestKit.hs";
        /**
         * Holds the first help frame found by formWindowDeactivated; once set, later scans return
         * at once.
         */
        java.awt.Frame m_helpFrame = null;
        /**
         * Created at construction but placed on the help toolbar only when formWindowDeactivated
         * finds the help frame.
         */
        javax.swing.JButton home = new javax.swing.JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));

    private JPanel NorthPanel;
    /**
     * When hidden, the Apply checks treat this box as unchecked even though it starts selected.
     */
    private JCheckBox ApplyCB;
    /**
     * The single place where every method reports failures. Each setText replaces the previous
     * message, so only the latest error is shown, and Calculate clears it before starting.
     */
    private JTextArea ErrorMessage;
    private JPanel WestPanel;
    private JPanel CentrePanel;
    private JPanel EastPanel;
    private JPanel SouthPanel;
    private JButton CalculateButton;
    private JButton CancelButton;
}
