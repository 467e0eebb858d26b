/*
 * Displays the biographical details stored for one run of a test. The constructor builds a
 * fixed-position Swing form, reads test settings from the test's .psw file and loads every answer
 * record from its .ban file into parallel arrays. It then reads the .bio definition file, which
 * decides which labels and fields are shown, and fills the shown fields from the requested run's
 * row. initComponents must run before any file is read, because every failure is reported on the
 * status line it creates; DirName and the test name must be set before readAnswers. Two running
 * heights, one per column of optional items, grow as items are shown and set the centre panel's
 * preferred height before the frame is packed.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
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

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A frame holding one array per biographical item, all indexed by the same row number as RunID, so
 * row i of every array belongs to the run whose identifier is RunID[i]. The .psw and .bio files
 * are read once in the constructor, and the .ban rows are loaded through readAnswers.
 */
public class BiogSelect extends JFrame {

    private File              currentDir;
    private FilenameFilter    filter;
    private String [ ]        files;
    /**
     * Directory holding the test's files, as passed to the constructor; DirName holds the same
     * path and is the one readAnswers builds the .ban path from.
     */
    public String             defaultPath;
    boolean                   firstGrphList=true;
    private DateFormat        df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    String                    DirName;
    public String             testType;         // Answer type
    public String             defaultTestName;  // The test being viewed
    String                    Entry;
    char []                   TestPassField;    // To hold the test password
    /**
     * Test and practice times, read as longs from the .psw file in that order; this class stores
     * them but does not show them.
     */
    long                      testTime;
    long                      practiceTime;
    /**
     * Built directly from character arrays stored in the .psw file; these password fields are
     * never added to the form, so they only carry the stored text.
     */
    JPasswordField            TestTimePField;
    JPasswordField            PracTimePField;
    int                       defaultRuns;
    /**
     * The arrays below are sized from this initial 500 when the object is created; the constructor
     * later overwrites this value from the .psw file, but that does not resize them, so
     * RunID.length stays 500 and is the bound readAnswers uses.
     */
    int                       totalInstalled = 500;     // size of total output data arrays
    int                       totalAllocated;
    int                       totalQuestions;           // number of questions in test
    boolean                   basePsw;
    String                    installDir;
    int                       proceedAnswer;
    /**
     * Every presence flag here is overwritten from the .bio file; an initial value only stands if
     * that file is missing or a read fails before that flag is reached.
     */
    boolean                   Title = true;     // Define whether to collect or supress Title data
    boolean                   FirstName = true;
    boolean                   MiddleName = true;
    boolean                   LastName = true;
    boolean                   StudentNo = true;
    boolean                   AddressLine1 = true;
    boolean                   AddressLine2 = true;
    boolean                   AddressLine3 = true;
    boolean                   Suburb = true;
    boolean                   State = true;
    boolean                   PostCode = true;
    boolean                   Country = true;
    boolean                   Sex = true;
    boolean                   DOB = true;
    boolean                   Race = true;
    boolean                   Religion = true;
    boolean                   Education = true;
    boolean                   MaritalStatus = true;
    boolean                   Income = true;
    /**
     * Income range settings: the .bio file stores StandardIncome, then BaseIncome, MaxIncome and
     * Increments, then CustomIncome, so the order of these declarations differs from the file
     * order.
     */
    boolean                   StandardIncome = true;
    boolean                   CustomIncome = false;
    int                       BaseIncome;
    int                       MaxIncome;
    int                       Increments;
    /**
     * Also the number of UTF labels that follow it in the .bio file; CustomIncomeLabels is
     * allocated only when the count is positive, and otherwise keeps its initial null.
     */
    int                       CustomIncomeCount = 0;
    String []                 CustomIncomeLabels;
    boolean                   TestDate = true;
    boolean                   Year = true;
    int                       year;
    boolean                   Subject = true;   // Subject section to be included in biog
    boolean                   Grade = true;
    boolean                   Teacher = true;
    boolean                   School = true;
    /**
     * Read from the .bio file straight after the School flag, whether or not School is shown; the
     * School field shows the stored row value, not this default.
     */
    String                    DefaultSchool;
    // User defined data items
    boolean                   UserDefined1 = false;
    /**
     * Each user-defined flag is followed in the .bio file by its label string, and the constructor
     * reads that string even when the flag is false.
     */
    boolean                   UserDefined2 = false;
    boolean                   UserDefined3 = false;
    boolean                   UserDefined4 = false;
    boolean                   UserDefined5 = false;
    boolean                   UserDefined6 = false;
    
    /**
     * These label strings are stored only; the on-screen labels keep their fixed text "User
     * Defined 1" to "User Defined 6", because nothing in this class copies these strings onto
     * them.
     */
    String                    UD1;              // labels for user defined fields if defined
    String                    UD2;
    String                    UD3;
    String                    UD4;
    String                    UD5;
    String                    UD6;
    /**
     * The four electoral division switches; in the .bio file each is followed by a label string
     * and a default string.
     */
    boolean                   UDED1 = false;
    boolean                   UDED2 = false;
    boolean                   UDED3 = false;
    boolean                   UDED4 = false;
    // User defined ED data items
    String                    UDED1String;   // Label for ED field 1
    String                    UDED2String;   // Label for ED field 2
    String                    UDED3String;   // Label for ED field 3
    String                    UDED4String;   // Label for ED field 4
    /**
     * The defaults are read along with their flag, but the fields are filled from the run's stored
     * values instead.
     */
    String                    UDED1Default;  // Default 
    String                    UDED2Default;  // Default 
    String                    UDED3Default;  // Default 
    String                    UDED4Default;  // Default 
    
    /**
     * Electoral division options for the standard fields, read as six consecutive booleans after
     * the four division groups; this class only stores them.
     */
    boolean                   EDCity = false;
    boolean                   EDState = false;
    boolean                   EDPostCode = false;
    boolean                   EDCountry = false;
    boolean                   EDYear = false;
    boolean                   EDGrade = false;
    boolean                   Party = false;    // define whether next 3 data items are used or not
    int                       PartyCount;       // number of label/class used with this test
    String []                 PartyLabels;      // Will contain a copy of each PartyLabel used
    /**
     * Last value in the .bio file, read after the party labels.
     */
    boolean                   PartyGroup = false;
    
    /**
     * Also the next free row: readAnswers writes each new record at this index and increments it
     * only after all 35 strings of the record have been read.
     */
    int                       noAnswers = 0;    // count of total valid answer sets as read from the .ban file
    /**
     * The run the caller asked to see. The constructor's parameter of the same name shadows this
     * field, so the row lookup changes only the parameter, and this field keeps the value that was
     * passed in.
     */
    int                       displayRunID = 1;
    /**
     * Run identifier per row. It is sized once at 500 rows, which caps how many records
     * readAnswers loads.
     */
    int []                    RunID = new int[totalInstalled];
    /**
     * One array per standard biographical item, all filled by readAnswers at the same row. A row
     * that was never filled holds null, which JTextComponent.setText treats as clearing the field.
     */
    String []                 TitleData = new String[totalInstalled];
    String []                 FirstNameData = new String[totalInstalled];
    String []                 MiddleNameData = new String[totalInstalled];
    String []                 LastNameData = new String[totalInstalled];
    String []                 StudentNoData = new String[totalInstalled];
    String []                 AddressLine1Data = new String[totalInstalled];
    String []                 AddressLine2Data = new String[totalInstalled];
    String []                 AddressLine3Data = new String[totalInstalled];
    String []                 SuburbData = new String[totalInstalled];
    String []                 StateData = new String[totalInstalled];
    String []                 PostCodeData = new String[totalInstalled];
    String []                 CountryData = new String[totalInstalled];
    String []                 SexData = new String[totalInstalled];
    String []                 DOBData = new String[totalInstalled];
    String []                 RaceData = new String[totalInstalled];
    String []                 ReligionData = new String[totalInstalled];
    String []                 EducationData = new String[totalInstalled];
    String []                 MaritalStatusData = new String[totalInstalled];
    String []                 IncomeGroupData = new String[totalInstalled];
    String []                 TestDateData = new String[totalInstalled];
    String []                 YearData = new String[totalInstalled];
    String []                 SubjectData = new String[totalInstalled];
    String []                 GradeData = new String[totalInstalled];
    String []                 TeacherData = new String[totalInstalled];
    String []                 SchoolData = new String[totalInstalled];
    // User defined data items
    String []                 UserDefined1Data = new String[totalInstalled];
    String []                 UserDefined2Data = new String[totalInstalled];
    String []                 UserDefined3Data = new String[totalInstalled];
    String []                 UserDefined4Data = new String[totalInstalled];
    String []                 UserDefined5Data = new String[totalInstalled];
    String []                 UserDefined6Data = new String[totalInstalled];
    
    String []                 UDED1Data = new String[totalInstalled];
    String []                 UDED2Data = new String[totalInstalled];
    String []                 UDED3Data = new String[totalInstalled];
    String []                 UDED4Data = new String[totalInstalled];
    
    boolean []                PartyData;
    int []                     PartyCountData;
    String [][]                PartyLabelsData;
    boolean []                PartyGroupData;
    /**
     * Running heights of the two columns of optional items, each starting at a top margin of 20.
     * The constructor adds to yPos1 for Country through Income and for the user-defined rows, and
     * to yPos2 for Suburb, State and PostCode, the school details and the electoral divisions.
     */
    int                       yPos1 = 20;
    int                       yPos2 = 20;
    /**
     * Help set and broker created by createHelp; both stay null if any step of loading the help
     * set throws.
     */
    protected HelpSet         m_hs;
    protected HelpBroker      m_hb;
    
    /**
     * Resource path looked up through this class's loader, so the .hs file must be on the
     * classpath under that folder.
     */
    static final String       HELPSETNAME = "TestKit/Help/TestKitContext.hs";
 
    /**
     * Builds the form, reads the .psw settings and the .ban answers, picks the row for the
     * requested run, and shows only the items the .bio file enables. dirPath is the directory
     * holding all the test's files and testName is their shared base name. displayRunID is matched
     * as displayRunID + 1 against stored run identifiers. Any failed read is reported on the
     * status line rather than thrown, so the frame is always built.
     */
    public BiogSelect(String dirPath, String testName, int displayRunID) {
        // Loaded from the classpath root, so BiogIcon.gif must be packaged there.
        this.setIconImage(new ImageIcon(getClass().getResource("/BiogIcon.gif")).getImage());        
        defaultPath = dirPath;
        // Must come before every file read, since each failure path writes to ErrorMessage, which
        // initComponents creates.
        initComponents();
        defaultTestName = testName;
        // Set before readAnswers, which builds the .ban path from DirName and defaultTestName.
        DirName = dirPath;
        this.displayRunID = displayRunID;
        // Comes after initComponents because enableHelpKey attaches to this frame's root pane.
        createHelp();   //initialise help for this class
    // Read password file
       File fPswd = new File(dirPath,defaultTestName + ".psw");
       // Uses the non-short-circuit &, so canRead is called even when the file does not exist; for
       // these two boolean calls the result is the same as with &&.
       if ((fPswd.exists())& (fPswd.canRead())) {
            try {
                // Reads through TestFileObjectInputStream rather than a plain ObjectInputStream.
                // The reads below must match the exact order and types the file was written with;
                // otherwise a ClassCastException or a stream exception ends the read.
                ObjectInputStream is = new TestFileObjectInputStream(new FileInputStream(fPswd));
                // The answer type is the first object in the file.
                testType = (String) is.readObject();
                // The password characters are kept as read; this class neither compares nor
                // displays them.
                TestPassField = (char[]) is.readObject();
                // Primitive reads sit between object reads, so the primitives must have been
                // written at exactly these points in the stream.
                testTime = is.readLong();
                practiceTime = is.readLong();
                // The two stored time strings arrive as character arrays and are wrapped in
                // password fields that are never shown.
                TestTimePField = new JPasswordField(new String((char[]) is.readObject()));
                PracTimePField = new JPasswordField(new String((char[]) is.readObject()));
                defaultRuns = is.readInt();
                // Replaces the initial 500, but only after the row arrays have already been
                // created at that size.
                totalInstalled = is.readInt();
                totalAllocated = is.readInt();
                totalQuestions = is.readInt();
                basePsw = is.readBoolean();
                installDir = (String) is.readObject();
                is.close();
            } catch(Exception exc) {
            // Any failure, including an unknown class or a cast mismatch, is shown on the status
            // line with a beep. Loading then continues, with only the settings read before the
            // failure in place.
            ErrorMessage.setText("Error accessing file: " + fPswd +  " " + exc);            
            getToolkit().beep();
            }          
        } else {
            // A missing or unreadable .psw file is reported without a beep and does not stop the
            // answer and definition reads that follow.
            ErrorMessage.setText("Error accessing file: " + fPswd);            
            }
        // Fills the row arrays and sets noAnswers. It must run before the row lookup and the .bio
        // read, because both index those arrays.
        readAnswers();      // read any existing answer data
        // Finds the row whose run identifier equals the requested run plus one, and makes the
        // displayRunID parameter that row index. For example, asked for 1 with RunID {1, 2, 3},
        // run is 2 and row 1 is chosen; if several rows match, the last one wins. With no match
        // the parameter keeps its passed value and is used directly as a row index, so it must lie
        // in 0 to 499.
        for (int i = 0, run = displayRunID + 1; i < noAnswers; i++)
            if (RunID[i] == run) displayRunID = i;      // the row of the run asked for
              
        // Read the bio definition file for this test
        File bio = new File(dirPath,defaultTestName +".bio");
        // Every read below follows the .bio file's fixed sequence. Each value must be read even
        // when it goes unused, or every later value shifts.
        if ((bio.exists())& (bio.canRead())) {
            try {
                RandomAccessFile bioFile = new RandomAccessFile(bio, "rw");
                // This buffered stream does all the reading of the definition file.
                DataInputStream bD1 = new DataInputStream
                        (new BufferedInputStream(new FileInputStream(bio)));
                // Title, the three names, the student number and the three address lines are shown
                // or hidden without adding to either column height.
                Title = bD1.readBoolean();
                if (Title == true) {
                    TitleLabel.setVisible(true);
                    // The text comes from the chosen run's row; a null entry leaves the field
                    // empty.
                    TitleField.setText(TitleData[displayRunID]);
                    TitleField.setVisible(true);
                    } else {
                        TitleLabel.setVisible(false);
                        TitleField.setVisible(false);
                    }
                // The same pattern repeats for each item: show the label and field and fill the
                // field from the row, or hide both. Hiding leaves a gap, because AbsoluteLayout
                // does not move the other controls.
                FirstName = bD1.readBoolean();
                if (FirstName == true) {
                    FirstNameLabel.setVisible(true);
                    FirstNameField.setText(FirstNameData[displayRunID]);
                    FirstNameField.setVisible(true);
                } else {
                    FirstNameLabel.setVisible(false);
                    FirstNameField.setVisible(false);
                }
                MiddleName = bD1.readBoolean();
                if (MiddleName == true) {
                    MiddleNameLabel.setVisible(true);
                    MiddleNameField.setText(MiddleNameData[displayRunID]);
                    MiddleNameField.setVisible(true);
                } else {
                    MiddleNameLabel.setVisible(false);
                    MiddleNameField.setVisible(false);
                }
                LastName = bD1.readBoolean();
                if (LastName == true) {
                    LastNameLabel.setVisible(true);
                    LastNameField.setText(LastNameData[displayRunID]);
                    LastNameField.setVisible(true);
                } else {
                    LastNameLabel.setVisible(false);
                    LastNameField.setVisible(false);
                }
                // Student number is the fifth flag in the file, before the three address lines.
                StudentNo = bD1.readBoolean();
                if (StudentNo == true) {
                    StudentNoLabel.setVisible(true);
                    StudentNoField.setText(StudentNoData[displayRunID]);
                    StudentNoField.setVisible(true);
                } else {
                    StudentNoLabel.setVisible(false);
                    StudentNoField.setVisible(false);
                }
                AddressLine1 = bD1.readBoolean();
                if (AddressLine1 == true) {
                    AddressLine1Label.setVisible(true);
                    AddressLine1Field.setText(AddressLine1Data[displayRunID]);
                    AddressLine1Field.setVisible(true);
                } else {
                    AddressLine1Label.setVisible(false);
                    AddressLine1Field.setVisible(false);
                }
                AddressLine2 = bD1.readBoolean();
                if (AddressLine2 == true) {
                    AddressLine2Label.setVisible(true);
                    AddressLine2Field.setText(AddressLine2Data[displayRunID]);
                    AddressLine2Field.setVisible(true);
                } else {
                    AddressLine2Label.setVisible(false);
                    AddressLine2Field.setVisible(false);
                }

                AddressLine3 = bD1.readBoolean();
                if (AddressLine3 == true) {
                    AddressLine3Label.setVisible(true);
                    AddressLine3Field.setText(AddressLine3Data[displayRunID]);
                    AddressLine3Field.setVisible(true);
                } else {
                    AddressLine3Label.setVisible(false);
                    AddressLine3Field.setVisible(false);
                } 
                // Suburb, State and PostCode each add 30 to yPos2 when shown, so all three raise
                // it from 20 to 110.
                Suburb = bD1.readBoolean();
                if (Suburb == true) {
                    SuburbLabel.setVisible(true);
                    SuburbField.setText(SuburbData[displayRunID]);
                    SuburbField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    SuburbLabel.setVisible(false);
                    SuburbField.setVisible(false);
                }                
                State = bD1.readBoolean();
                if (State == true) {
                    StateLabel.setVisible(true);
                    StateField.setText(StateData[displayRunID]);
                    StateField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    StateLabel.setVisible(false);
                    StateField.setVisible(false);
                }
                PostCode = bD1.readBoolean();
                if (PostCode == true) {
                    PostCodeLabel.setVisible(true);
                    PostCodeField.setText(PostCodeData[displayRunID]);
                    PostCodeField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    PostCodeLabel.setVisible(false);
                    PostCodeField.setVisible(false);
                }
                // Country through MaritalStatus each add 30 to yPos1 when shown, and Income adds
                // 60.
                Country = bD1.readBoolean();
                if (Country == true) {
                    CountryLabel.setVisible(true);
                    CountryField.setText(CountryData[displayRunID]);
                    CountryField.setVisible(true);
                    // Country counts toward yPos1 even though its field sits on the address row
                    // beside Suburb. The counters track how many items are shown, not the pixel
                    // positions the layout uses.
                    yPos1=yPos1+30;
                } else {
                    CountryLabel.setVisible(false);
                    CountryField.setVisible(false);
                }
                Sex = bD1.readBoolean();
                if (Sex == true) {
                    SexLabel.setVisible(true);
                    SexField.setText(SexData[displayRunID]);
                    SexField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    SexLabel.setVisible(false);
                    SexField.setVisible(false);
                }
                DOB = bD1.readBoolean();
                if (DOB == true) {
                    DOBLabel.setVisible(true);
                    DOBField.setText(DOBData[displayRunID]);
                    DOBField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    DOBLabel.setVisible(false);
                    DOBField.setVisible(false);
                }
                Race = bD1.readBoolean();
                if (Race == true) {
                    RaceLabel.setVisible(true);
                    RaceField.setText(RaceData[displayRunID]);
                    RaceField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    RaceLabel.setVisible(false);
                    RaceField.setVisible(false);
                }
                Religion = bD1.readBoolean();
                if (Religion == true) {
                    ReligionLabel.setVisible(true);
                    ReligionField.setText(ReligionData[displayRunID]);
                    ReligionField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    ReligionLabel.setVisible(false);
                    ReligionField.setVisible(false);
                }
                Education = bD1.readBoolean();
                if (Education == true) {
                    EducationLabel.setVisible(true);
                    EducationField.setText(EducationData[displayRunID]);                    
                    EducationField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    EducationLabel.setVisible(false);
                    EducationField.setVisible(false);
                }
                MaritalStatus = bD1.readBoolean();
                if (MaritalStatus == true) {
                    MaritalStatusLabel.setVisible(true);
                    MaritalStatusField.setText(MaritalStatusData[displayRunID]);
                    MaritalStatusField.setVisible(true);
                    yPos1=yPos1+30;
                } else {
                    MaritalStatusLabel.setVisible(false);
                    MaritalStatusField.setVisible(false);
                }
                Income = bD1.readBoolean();
                if (Income == true) {
                    IncomeLabel.setVisible(true);
                    IncomeField.setText(IncomeGroupData[displayRunID]);
                    IncomeField.setVisible(true);                    
                    // With all eight items from Country to Income shown, yPos1 reaches 20 + 7 × 30
                    // + 60 = 290.
                    yPos1=yPos1+60;
                } else {
                    IncomeLabel.setVisible(false);
                    IncomeField.setVisible(false);
                }
                // The income settings are read in full whatever the Income flag says, which keeps
                // the stream in step. They are stored, but they do not change the form.
                StandardIncome = bD1.readBoolean();
                BaseIncome = bD1.readInt();
                MaxIncome = bD1.readInt();
                Increments = bD1.readInt();
                if (StandardIncome == true) {}
                CustomIncome = bD1.readBoolean();
                CustomIncomeCount = bD1.readInt();
                // A count of zero or less reads no labels and leaves CustomIncomeLabels as it was,
                // null on a fresh frame; the stream then continues directly with the TestDate
                // flag.
                if (CustomIncomeCount > 0) {
                    CustomIncomeLabels = new String[CustomIncomeCount];
                    for (int i = 0; i < CustomIncomeCount; i++)
                        CustomIncomeLabels[i] = bD1.readUTF();
                }
                // TestDate, Year, Grade and Teacher each add 30 to yPos2 and School adds 60, while
                // Subject adds nothing.
                TestDate = bD1.readBoolean();
                if (TestDate == true) {
                    TestDateLabel.setVisible(true);
                    TestDateField.setText(TestDateData[displayRunID]);
                    TestDateField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    TestDateLabel.setVisible(false);
                    TestDateField.setVisible(false);
                }
                Year = bD1.readBoolean();
                if (Year == true) {
                    YearLabel.setVisible(true);
                    YearField.setText(YearData[displayRunID]);
                    YearField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    YearLabel.setVisible(false);
                    YearField.setVisible(false);
                }
                 // Subject is shown or hidden without changing either height.
                 Subject = bD1.readBoolean();
                if (Subject == true) {
                    SubjectLabel.setVisible(true);
                    SubjectField.setText(SubjectData[displayRunID]);
                    SubjectField.setVisible(true);
                } else {
                    SubjectLabel.setVisible(false);
                    SubjectField.setVisible(false);
                }           
                Grade = bD1.readBoolean();
                if (Grade == true) {
                    GradeLabel.setVisible(true);
                    GradeField.setText(GradeData[displayRunID]);
                    GradeField.setVisible(true);
                    yPos2=yPos2+30;
                } else {
                    GradeLabel.setVisible(false);
                    GradeField.setVisible(false);
                }
                Teacher = bD1.readBoolean();
                if (Teacher == true) {
                    TeacherLabel.setVisible(true);
                    TeacherField.setText(TeacherData[displayRunID]);
                    TeacherField.setVisible(true);
                yPos2=yPos2+30;
                } else {
                    TeacherLabel.setVisible(false);
                    TeacherField.setVisible(false);
                }
                School = bD1.readBoolean();
                // Read before the School flag is tested, so the stream stays aligned whichever
                // branch runs.
                DefaultSchool = bD1.readUTF();
                if (School == true) {
                    SchoolLabel.setVisible(true);
                    SchoolField.setText(SchoolData[displayRunID]);
                    SchoolField.setVisible(true);
                    // School counts double in yPos2; with Suburb through School all shown, yPos2
                    // is 20 + 90 + 60 + 60 + 60 = 290.
                    yPos2=yPos2+60;
                } else {
                    SchoolLabel.setVisible(false);
                    SchoolField.setVisible(false);
                }
                // Read User defined fields if defined
                UserDefined1 = bD1.readBoolean();
                UD1 = bD1.readUTF();
                // Each shown user-defined row adds 20 to yPos1, so showing all six adds 120; with
                // Country through Income also shown, yPos1 ends at 410.
                if (UserDefined1 == true) {
                    UserDefined1Label.setVisible(true);
                    UserDefined1Field.setText(UserDefined1Data[displayRunID]);
                    UserDefined1Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined1Label.setVisible(false);
                    UserDefined1Field.setVisible(false);
                }
                UserDefined2 = bD1.readBoolean();
                UD2 = bD1.readUTF();
                if (UserDefined2 == true) {
                    UserDefined2Label.setVisible(true);
                    UserDefined2Field.setText(UserDefined2Data[displayRunID]);
                    UserDefined2Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined2Label.setVisible(false);
                    UserDefined2Field.setVisible(false);
                }
                UserDefined3 = bD1.readBoolean();
                UD3 = bD1.readUTF();
                if (UserDefined3 == true) {
                    UserDefined3Label.setVisible(true);
                    UserDefined3Field.setText(UserDefined3Data[displayRunID]);
                    UserDefined3Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined3Label.setVisible(false);
                    UserDefined3Field.setVisible(false);
                }
                UserDefined4 = bD1.readBoolean();
                UD4 = bD1.readUTF();
                if (UserDefined4 == true) {
                    UserDefined4Label.setVisible(true);
                    UserDefined4Field.setText(UserDefined4Data[displayRunID]);
                    UserDefined4Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined4Label.setVisible(false);
                    UserDefined4Field.setVisible(false);
                }
                UserDefined5 = bD1.readBoolean();
                UD5 = bD1.readUTF();
                if (UserDefined5 == true) {
                    UserDefined5Label.setVisible(true);
                    UserDefined5Field.setText(UserDefined5Data[displayRunID]);
                    UserDefined5Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined5Label.setVisible(false);
                    UserDefined5Field.setVisible(false);
                }
                UserDefined6 = bD1.readBoolean();
                UD6 = bD1.readUTF();
                if (UserDefined6 == true) {
                    UserDefined6Label.setVisible(true);
                    UserDefined6Field.setText(UserDefined6Data[displayRunID]);
                    UserDefined6Field.setVisible(true);
                    yPos1=yPos1+20;
                } else {
                    UserDefined6Label.setVisible(false);
                    UserDefined6Field.setVisible(false);
                }
                // Read User Defined ED Fields if defined
                UDED1 = bD1.readBoolean();
                // Each division group is a flag, a label and a default, in that order, and all
                // three are read before the flag is acted on.
                UDED1String =(bD1.readUTF());
                UDED1Default = bD1.readUTF();
                if (UDED1 == true) {
                    ElectoralDivision1Label.setVisible(true);
                    ElectoralDivision1Field.setText(UDED1Data[displayRunID]);
                    ElectoralDivision1Field.setVisible(true);
                    // Each shown division adds 20 to yPos2; with Suburb through School and all
                    // four divisions shown, yPos2 = 20 + 90 + 60 + 60 + 60 + 80 = 370.
                    yPos2=yPos2+20;
                } else {
                    ElectoralDivision1Label.setVisible(false);
                    ElectoralDivision1Field.setVisible(false);
                }
                
                UDED2 = bD1.readBoolean();
                UDED2String =(bD1.readUTF());
                UDED2Default = bD1.readUTF();
                if (UDED2 == true) {
                    ElectoralDivision2Label.setVisible(true);
                    ElectoralDivision2Field.setText(UDED2Data[displayRunID]);
                    ElectoralDivision2Field.setVisible(true);
                    yPos2=yPos2+20;
                } else {
                    ElectoralDivision2Label.setVisible(false);
                    ElectoralDivision2Field.setVisible(false);
                }
                
                UDED3 = bD1.readBoolean();
                UDED3String =(bD1.readUTF());
                UDED3Default = bD1.readUTF();
                if (UDED3 == true) {
                    ElectoralDivision3Label.setVisible(true);
                    ElectoralDivision3Field.setText(UDED3Data[displayRunID]);
                    ElectoralDivision3Field.setVisible(true);
                    yPos2=yPos2+20;
                } else {
                    ElectoralDivision3Label.setVisible(false);
                    ElectoralDivision3Field.setVisible(false);
                }
                
                UDED4 = bD1.readBoolean();
                UDED4String =(bD1.readUTF());
                UDED4Default = bD1.readUTF();
                if (UDED4 == true) {
                    ElectoralDivision4Label.setVisible(true);
                    ElectoralDivision4Field.setText(UDED4Data[displayRunID]);
                    ElectoralDivision4Field.setVisible(true);
                    yPos2=yPos2+20;
                } else {
                    ElectoralDivision4Label.setVisible(false);
                    ElectoralDivision4Field.setVisible(false);
                }
                
                
                // Read values for ED standard fields
                EDCity = bD1.readBoolean();
                EDState = bD1.readBoolean();
                EDPostCode = bD1.readBoolean();
                EDCountry = bD1.readBoolean();
                EDYear = bD1.readBoolean();
                EDGrade = bD1.readBoolean();
                // Party data is a flag, a count and that many UTF labels, followed by PartyGroup.
                // As with custom income, a count of zero or less reads no labels.
                Party = bD1.readBoolean();
                PartyCount = bD1.readInt();
                if (PartyCount > 0) {
                    PartyLabels = new String[PartyCount];
                    for (int i = 0; i < PartyCount; i++)
                        PartyLabels[i] = bD1.readUTF();
                }
                PartyGroup = bD1.readBoolean();
                bD1.close();
            } catch (IOException exc) {
                // Catches only I/O failures, such as a file that ends early (EOFException).
                // Controls not yet reached keep their default visibility, so they stay shown and
                // empty, and the sizing below still runs with the heights reached so far.
                ErrorMessage.setText("File read failed: " + bio + " " + exc);
                getToolkit().beep();
            }
            // The taller column sets the centre panel's height, plus a 20-pixel bottom margin;
            // with yPos1 = 410 and yPos2 = 370, the preferred height is 430. Only the height is
            // computed here; the width is taken from the panel as it stands.
            Dimension newSize;
            if (yPos1 > yPos2) {
                newSize = new Dimension(CentrePanel.getWidth(), yPos1+20);
            } else {
                newSize = new Dimension(CentrePanel.getWidth(), yPos2+20);
            }
            CentrePanel.setPreferredSize(newSize );
            // Sizes the frame to its components' preferred sizes, including the height just set.
            pack();
            if (CentrePanel.getComponentCount()== 0) {
                ErrorMessage.setText("Optional parameters have not been defined for this test.");
                getToolkit().beep();
            }
        } else {
            // Without a .bio file every label and field stays visible and empty, and the frame is
            // not packed here.
            ErrorMessage.setText("Error accessing " + bio);
            getToolkit().beep();
        }
    }
    
    /**
     * Creates every widget and lays out the frame: a status line in the north, plain coloured
     * panels to the west and east, the scrolling form in the centre and a Close button in the
     * south. Form controls are placed at fixed x and y positions in an AbsoluteLayout, with -1
     * width and height so each takes its preferred size. All start visible, and the constructor
     * later hides those the .bio file turns off.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new JPanel();
        ErrorMessage = new JTextField();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        BiogSP = new JScrollPane();
        BiogPanel = new JPanel();
        TitleLabel = new JLabel();
        TitleField = new JTextField();
        LastNameLabel = new JLabel();
        LastNameField = new JTextField();
        FirstNameLabel = new JLabel();
        FirstNameField = new JTextField();
        MiddleNameLabel = new JLabel();
        MiddleNameField = new JTextField();
        StudentNoLabel = new JLabel();
        StudentNoField = new JTextField();
        AddressLine1Label = new JLabel();
        AddressLine2Label = new JLabel();
        AddressLine3Label = new JLabel();
        AddressLine1Field = new JTextField();
        AddressLine2Field = new JTextField();
        AddressLine3Field = new JTextField();
        SuburbLabel = new JLabel();
        StateLabel = new JLabel();
        PostCodeLabel = new JLabel();
        SuburbField = new JTextField();
        StateField = new JTextField();
        PostCodeField = new JTextField();
        CountryField = new JTextField();
        SexField = new JTextField();
        IncomeField = new JTextField();
        DOBLabel = new JLabel();
        RaceField = new JTextField();
        MaritalStatusField = new JTextField();
        EducationField = new JTextField();
        ElectoralDivision1Label = new JLabel();
        ElectoralDivision2Label = new JLabel();
        ElectoralDivision1Field = new JTextField();
        ElectoralDivision2Field = new JTextField();
        ElectoralDivision3Label = new JLabel();
        ElectoralDivision4Label = new JLabel();
        ElectoralDivision4Field = new JTextField();
        ElectoralDivision3Field = new JTextField();
        TestDateLabel = new JLabel();
        TestDateField = new JTextField();
        SubjectLabel = new JLabel();
        SubjectField = new JTextField();
        TeacherLabel = new JLabel();
        TeacherField = new JTextField();
        SchoolLabel = new JLabel();
        SchoolField = new JTextField();
        YearLabel = new JLabel();
        YearField = new JTextField();
        GradeLabel = new JLabel();
        GradeField = new JTextField();
        UserDefined1Label = new JLabel();
        UserDefined2Label = new JLabel();
        UserDefined3Label = new JLabel();
        UserDefined1Field = new JTextField();
        UserDefined2Field = new JTextField();
        UserDefined3Field = new JTextField();
        UserDefined4Label = new JLabel();
        UserDefined5Label = new JLabel();
        UserDefined6Label = new JLabel();
        UserDefined4Field = new JTextField();
        UserDefined5Field = new JTextField();
        UserDefined6Field = new JTextField();
        CountryLabel = new JLabel();
        EducationLabel = new JLabel();
        SexLabel = new JLabel();
        RaceLabel = new JLabel();
        IncomeLabel = new JLabel();
        MaritalStatusLabel = new JLabel();
        DOBField = new JTextField();
        ReligionLabel = new JLabel();
        ReligionField = new JTextField();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        CancelButton = new JButton();

        setTitle("View Run ID Details");
        setName("SelectSample");
        // Window events go to BiogSelectCloseListener, which is handed this frame.
        addWindowListener(new BiogSelectCloseListener(this));

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(730, 26));
        // A non-editable, borderless text field coloured like its panel serves as the status line
        // for every error and notice; font style 1 is bold.
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setHorizontalAlignment(JTextField.CENTER);
        ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(450, 16));
        NorthPanel.add(ErrorMessage);

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new Color(204, 204, 153));
        WestPanel.setName("NorthPanel");
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // A horizontal BoxLayout lets the single scroll pane stretch to fill the centre panel.
        CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));

        CentrePanel.setBackground(new Color(174, 188, 140));
        CentrePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        BiogSP.setBackground(new Color(174, 188, 140));
        // AbsoluteLayout places each child at the x and y in its constraints, so the order in
        // which controls are added does not affect where they appear.
        BiogPanel.setLayout(new AbsoluteLayout());

        BiogPanel.setBackground(new Color(174, 188, 140));
        TitleLabel.setForeground(new Color(0, 0, 102));
        TitleLabel.setText("Title");
        TitleLabel.setName("TitleLabel");
        // Top row, with labels at y 20 and fields at y 40: Title, First Name, Middle Name and Last
        // Name from left to right, at x 20, 90, 300 and 510.
        BiogPanel.add(TitleLabel, new AbsoluteConstraints(20, 20, -1, -1));

        TitleField.setToolTipText("Select your preferred form of address.");
        TitleField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TitleField.setName("TitleField");
        TitleField.setPreferredSize(new Dimension(60, 20));
        TitleField.setSelectionColor(new Color(204, 204, 153));
        // In this top row the fields sit 20 pixels below their labels, whereas in the later rows
        // label and field share the same y.
        BiogPanel.add(TitleField, new AbsoluteConstraints(20, 40, -1, -1));

        LastNameLabel.setForeground(new Color(0, 0, 102));
        LastNameLabel.setText("Last Name");
        LastNameLabel.setToolTipText("Enter your family name.");
        LastNameLabel.setLabelFor(LastNameField);
        LastNameLabel.setName("LastNameLabel");
        BiogPanel.add(LastNameLabel, new AbsoluteConstraints(510, 20, -1, -1));

        LastNameField.setToolTipText("Enter your family name.");
        LastNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        LastNameField.setName("LastNameField");
        LastNameField.setPreferredSize(new Dimension(200, 20));
        LastNameField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(LastNameField, new AbsoluteConstraints(510, 40, -1, -1));

        FirstNameLabel.setForeground(new Color(0, 0, 102));
        FirstNameLabel.setText("First Name");
        FirstNameLabel.setLabelFor(FirstNameField);
        FirstNameLabel.setName("FirstNameLabel");
        BiogPanel.add(FirstNameLabel, new AbsoluteConstraints(90, 20, -1, -1));

        FirstNameField.setBackground(new Color(255, 255, 240));
        FirstNameField.setToolTipText("Enter your christian name.");
        FirstNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        FirstNameField.setName("FirstNameField");
        FirstNameField.setPreferredSize(new Dimension(200, 20));
        FirstNameField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(FirstNameField, new AbsoluteConstraints(90, 40, -1, -1));

        MiddleNameLabel.setForeground(new Color(0, 0, 102));
        MiddleNameLabel.setText("Middle Name");
        MiddleNameLabel.setLabelFor(MiddleNameField);
        MiddleNameLabel.setName("MiddleNameLabel");
        BiogPanel.add(MiddleNameLabel, new AbsoluteConstraints(300, 20, -1, -1));

        MiddleNameField.setToolTipText("Enter your middle name.");
        MiddleNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MiddleNameField.setName("MiddleNameField");
        MiddleNameField.setPreferredSize(new Dimension(200, 20));
        MiddleNameField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(MiddleNameField, new AbsoluteConstraints(300, 40, -1, -1));

        StudentNoLabel.setForeground(new Color(0, 0, 102));
        StudentNoLabel.setText("Student Number");
        StudentNoLabel.setLabelFor(StudentNoField);
        StudentNoLabel.setName("StudentNoLabel");
        // The student number row at y 170 also holds School, which starts at x 260.
        BiogPanel.add(StudentNoLabel, new AbsoluteConstraints(20, 170, -1, -1));

        StudentNoField.setToolTipText("Enter your student number.");
        StudentNoField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        StudentNoField.setName("SudentNoField");
        StudentNoField.setPreferredSize(new Dimension(120, 20));
        StudentNoField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(StudentNoField, new AbsoluteConstraints(120, 170, -1, -1));

        AddressLine1Label.setForeground(new Color(0, 0, 102));
        AddressLine1Label.setText("Address Line 1");
        AddressLine1Label.setLabelFor(AddressLine1Field);
        AddressLine1Label.setName("AddressLine1Label");
        // Address lines stack 20 pixels apart at y 80, 100 and 120. Suburb and Country share the
        // first address row, and State and PostCode share the second.
        BiogPanel.add(AddressLine1Label, new AbsoluteConstraints(10, 80, -1, -1));

        AddressLine2Label.setForeground(new Color(0, 0, 102));
        AddressLine2Label.setText("Address Line 2");
        AddressLine2Label.setLabelFor(AddressLine2Field);
        AddressLine2Label.setName("AddressLine2Label");
        BiogPanel.add(AddressLine2Label, new AbsoluteConstraints(10, 100, -1, -1));

        AddressLine3Label.setForeground(new Color(0, 0, 102));
        AddressLine3Label.setText("Address Line 3");
        AddressLine3Label.setToolTipText("Enter the third line of your address.");
        AddressLine3Label.setLabelFor(AddressLine3Field);
        AddressLine3Label.setName("AddressLine3Label");
        BiogPanel.add(AddressLine3Label, new AbsoluteConstraints(10, 120, -1, -1));

        AddressLine1Field.setToolTipText("Enter the first line of your address.");
        AddressLine1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine1Field.setName("AddressLine1Field");
        AddressLine1Field.setPreferredSize(new Dimension(200, 20));
        AddressLine1Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(AddressLine1Field, new AbsoluteConstraints(100, 80, -1, -1));

        AddressLine2Field.setToolTipText("Enter the second line of your address.");
        AddressLine2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine2Field.setName("AddressLine2Field");
        AddressLine2Field.setPreferredSize(new Dimension(200, 20));
        AddressLine2Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(AddressLine2Field, new AbsoluteConstraints(100, 100, -1, -1));

        AddressLine3Field.setToolTipText("Enter the third line of your address.");
        AddressLine3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine3Field.setName("AddressLine3Field");
        AddressLine3Field.setPreferredSize(new Dimension(200, 20));
        AddressLine3Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(AddressLine3Field, new AbsoluteConstraints(100, 120, -1, -1));

        SuburbLabel.setForeground(new Color(0, 0, 102));
        SuburbLabel.setText("Suburb/City");
        SuburbLabel.setLabelFor(SuburbField);
        SuburbLabel.setName("SuburbLabel");
        BiogPanel.add(SuburbLabel, new AbsoluteConstraints(340, 80, -1, -1));

        StateLabel.setForeground(new Color(0, 0, 102));
        StateLabel.setText("State/Province");
        StateLabel.setToolTipText("Enter the State or Province of your address.");
        StateLabel.setLabelFor(StateField);
        StateLabel.setName("StateLabel");
        BiogPanel.add(StateLabel, new AbsoluteConstraints(320, 100, -1, -1));

        PostCodeLabel.setForeground(new Color(0, 0, 102));
        PostCodeLabel.setText("Post/ZipCode");
        PostCodeLabel.setLabelFor(PostCodeField);
        PostCodeLabel.setName("PostCodeLabel");
        BiogPanel.add(PostCodeLabel, new AbsoluteConstraints(530, 100, -1, -1));

        SuburbField.setToolTipText("Enter the Suburb or City of your address.");
        SuburbField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SuburbField.setName("SuburbField");
        SuburbField.setPreferredSize(new Dimension(100, 20));
        SuburbField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(SuburbField, new AbsoluteConstraints(410, 80, -1, -1));

        StateField.setToolTipText("Enter the State or Province of your address.");
        StateField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        StateField.setName("StateField");
        StateField.setPreferredSize(new Dimension(100, 20));
        StateField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(StateField, new AbsoluteConstraints(410, 100, -1, -1));

        PostCodeField.setToolTipText("Enter your Postal or Zip Code.");
        PostCodeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PostCodeField.setName("PostCodeField");
        PostCodeField.setPreferredSize(new Dimension(100, 20));
        PostCodeField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(PostCodeField, new AbsoluteConstraints(630, 100, -1, -1));

        CountryField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CountryField.setName("CountryField");
        CountryField.setPreferredSize(new Dimension(150, 20));
        CountryField.setSelectionColor(new Color(204, 204, 153));
        // Country's field sits at x 580 on the first address row, to the right of its label at x
        // 530.
        BiogPanel.add(CountryField, new AbsoluteConstraints(580, 80, -1, -1));

        SexField.setBackground(new Color(255, 255, 240));
        // The Sex, Income, Marital Status, Education and DOB fields are set non-editable. The
        // other fields accept typing, but nothing in this class reads their text back.
        SexField.setEditable(false);
        SexField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SexField.setName("SexField");
        SexField.setPreferredSize(new Dimension(100, 20));
        SexField.setSelectionColor(new Color(204, 204, 153));
        // Demographic block: rows at y 280, 300 and 320, with Religion alone on the last one.
        BiogPanel.add(SexField, new AbsoluteConstraints(320, 280, -1, -1));

        IncomeField.setBackground(new Color(255, 255, 240));
        IncomeField.setEditable(false);
        IncomeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncomeField.setName("IncomeField");
        IncomeField.setPreferredSize(new Dimension(150, 20));
        IncomeField.setSelectionColor(new Color(204, 204, 153));
        // The Income field sits at y 300 next to its label at x 70, and DOB and Race share that
        // row.
        BiogPanel.add(IncomeField, new AbsoluteConstraints(120, 300, -1, -1));

        DOBLabel.setBackground(new Color(255, 204, 204));
        DOBLabel.setForeground(new Color(0, 0, 102));
        DOBLabel.setText("DOB");
        DOBLabel.setLabelFor(DOBField);
        DOBLabel.setName("DOBLabel");
        BiogPanel.add(DOBLabel, new AbsoluteConstraints(290, 300, -1, -1));

        RaceField.setToolTipText("Enter the bottom of the income ranges to be recorded.");
        RaceField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        RaceField.setName("BaseIncomeField");
        RaceField.setPreferredSize(new Dimension(100, 20));
        RaceField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(RaceField, new AbsoluteConstraints(530, 300, -1, -1));

        MaritalStatusField.setBackground(new Color(255, 255, 240));
        MaritalStatusField.setEditable(false);
        MaritalStatusField.setToolTipText("Select your current state of matrimony.");
        MaritalStatusField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MaritalStatusField.setName("MaritalStatusField");
        MaritalStatusField.setPreferredSize(new Dimension(100, 20));
        MaritalStatusField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(MaritalStatusField, new AbsoluteConstraints(530, 280, -1, -1));

        EducationField.setBackground(new Color(255, 255, 240));
        EducationField.setEditable(false);
        EducationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EducationField.setName("EducationField");
        EducationField.setPreferredSize(new Dimension(150, 20));
        EducationField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(EducationField, new AbsoluteConstraints(120, 280, -1, -1));

        ElectoralDivision1Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision1Label.setText("Electoral Division 1");
        ElectoralDivision1Label.setLabelFor(ElectoralDivision1Field);
        ElectoralDivision1Label.setName("ElectoralDivision1Label");
        ElectoralDivision1Label.setPreferredSize(new Dimension(180, 17));
        // The four division rows sit at y 370 and 390 in two columns, with labels right-aligned in
        // a 180-pixel box so they end just before their fields.
        BiogPanel.add(ElectoralDivision1Label, new AbsoluteConstraints(10, 370, -1, -1));

        ElectoralDivision2Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision2Label.setText("Electoral Division 2");
        ElectoralDivision2Label.setLabelFor(ElectoralDivision2Field);
        ElectoralDivision2Label.setName("ElectoralDivision2Label");
        ElectoralDivision2Label.setPreferredSize(new Dimension(180, 17));
        BiogPanel.add(ElectoralDivision2Label, new AbsoluteConstraints(10, 390, -1, -1));

        ElectoralDivision1Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision1Field.setName("ElectoralDivision1Field");
        ElectoralDivision1Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision1Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(ElectoralDivision1Field, new AbsoluteConstraints(200, 370, -1, -1));

        ElectoralDivision2Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision2Field.setName("ElectoralDivision2Field");
        ElectoralDivision2Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision2Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(ElectoralDivision2Field, new AbsoluteConstraints(200, 390, -1, -1));

        ElectoralDivision3Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision3Label.setText("Electoral Division 3");
        ElectoralDivision3Label.setLabelFor(ElectoralDivision3Field);
        ElectoralDivision3Label.setName("ElectoralDivision3Label");
        ElectoralDivision3Label.setPreferredSize(new Dimension(180, 17));
        BiogPanel.add(ElectoralDivision3Label, new AbsoluteConstraints(370, 370, -1, -1));

        ElectoralDivision4Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision4Label.setText("Electoral Division 4");
        ElectoralDivision4Label.setLabelFor(ElectoralDivision4Field);
        ElectoralDivision4Label.setName("ElectoralDivision4Label");
        ElectoralDivision4Label.setPreferredSize(new Dimension(180, 17));
        BiogPanel.add(ElectoralDivision4Label, new AbsoluteConstraints(370, 390, -1, -1));

        ElectoralDivision4Field.setBackground(new Color(255, 255, 240));
        ElectoralDivision4Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision4Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision4Field.setName("ElectoralDivision4Field");
        ElectoralDivision4Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision4Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(ElectoralDivision4Field, new AbsoluteConstraints(560, 390, -1, -1));

        ElectoralDivision3Field.setBackground(new Color(255, 255, 240));
        ElectoralDivision3Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision3Field.setName("ElectoralDivision4Field");
        ElectoralDivision3Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision3Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(ElectoralDivision3Field, new AbsoluteConstraints(560, 370, -1, -1));

        TestDateLabel.setBackground(new Color(255, 255, 153));
        TestDateLabel.setForeground(new Color(0, 0, 102));
        TestDateLabel.setText("Test Date");
        TestDateLabel.setLabelFor(TestDateField);
        TestDateLabel.setName("TestDateLabel");
        // Subject, Year, Grade and Test Date share the row at y 210, with Teacher just above it at
        // y 190.
        BiogPanel.add(TestDateLabel, new AbsoluteConstraints(550, 210, -1, -1));

        TestDateField.setBackground(new Color(255, 255, 240));
        TestDateField.setToolTipText("This should be the date the test is being taken.");
        TestDateField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestDateField.setName("TestDateField");
        TestDateField.setPreferredSize(new Dimension(100, 20));
        TestDateField.setSelectionColor(new Color(204, 204, 153));
        // Test Date is the rightmost item on the y 210 row, with its field at x 610.
        BiogPanel.add(TestDateField, new AbsoluteConstraints(610, 210, -1, -1));

        SubjectLabel.setForeground(new Color(0, 0, 102));
        SubjectLabel.setText("Subject");
        SubjectLabel.setName("SubjectLabel");
        BiogPanel.add(SubjectLabel, new AbsoluteConstraints(20, 210, -1, -1));

        SubjectField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SubjectField.setName("SubjectField");
        SubjectField.setPreferredSize(new Dimension(200, 20));
        SubjectField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(SubjectField, new AbsoluteConstraints(70, 210, -1, -1));

        TeacherLabel.setForeground(new Color(0, 0, 102));
        TeacherLabel.setText("Teacher");
        TeacherLabel.setToolTipText("Enter the name of the teacher administering this test.");
        TeacherLabel.setLabelFor(TeacherField);
        TeacherLabel.setName("TeacherLabel");
        BiogPanel.add(TeacherLabel, new AbsoluteConstraints(20, 190, -1, -1));

        TeacherField.setBackground(new Color(255, 255, 240));
        TeacherField.setToolTipText("Enter the name of the teacher administering this test.");
        TeacherField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TeacherField.setName("TeacherField");
        TeacherField.setPreferredSize(new Dimension(200, 20));
        TeacherField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(TeacherField, new AbsoluteConstraints(70, 190, -1, -1));

        SchoolLabel.setForeground(new Color(0, 0, 102));
        SchoolLabel.setText("School");
        SchoolLabel.setLabelFor(SchoolField);
        SchoolLabel.setName("SchoolLabel");
        BiogPanel.add(SchoolLabel, new AbsoluteConstraints(260, 170, -1, -1));

        SchoolField.setBackground(new Color(255, 255, 240));
        SchoolField.setToolTipText("Enter the name of the school where the test is being administered.");
        SchoolField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SchoolField.setName("SchoolField");
        SchoolField.setPreferredSize(new Dimension(400, 20));
        SchoolField.setSelectionColor(new Color(204, 204, 153));
        // At 400 pixels the School field is the widest on the form, running from x 310 to 710.
        BiogPanel.add(SchoolField, new AbsoluteConstraints(310, 170, -1, -1));

        YearLabel.setForeground(new Color(0, 0, 102));
        YearLabel.setText("Year");
        YearLabel.setLabelFor(YearField);
        YearLabel.setName("YearLabel");
        BiogPanel.add(YearLabel, new AbsoluteConstraints(290, 210, -1, -1));

        YearField.setToolTipText("Enter your year of school for which this test is a requisite.");
        YearField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        YearField.setName("YearField");
        YearField.setPreferredSize(new Dimension(55, 20));
        YearField.setSelectionColor(new Color(204, 204, 153));
        YearField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                YearFieldActionPerformed(evt);
            }
        });
        BiogPanel.add(YearField, new AbsoluteConstraints(320, 210, -1, -1));

        GradeLabel.setForeground(new Color(0, 0, 102));
        GradeLabel.setText("Grade");
        GradeLabel.setName("GradeLabel");
        BiogPanel.add(GradeLabel, new AbsoluteConstraints(390, 210, -1, -1));

        GradeField.setToolTipText("Enter the school grade for which this test is a prerequisite.");
        GradeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        GradeField.setName("GradeField");
        GradeField.setPreferredSize(new Dimension(60, 20));
        GradeField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(GradeField, new AbsoluteConstraints(430, 210, -1, -1));

        UserDefined1Label.setForeground(new Color(0, 0, 102));
        UserDefined1Label.setText("User Defined 1");
        UserDefined1Label.setLabelFor(UserDefined1Field);
        UserDefined1Label.setName("UserDefined1Label");
        // User-defined rows sit at y 440, 460 and 480, with numbers 1 to 3 on the left and numbers
        // 4 to 6 starting at x 380.
        BiogPanel.add(UserDefined1Label, new AbsoluteConstraints(10, 440, -1, -1));

        UserDefined2Label.setForeground(new Color(0, 0, 102));
        UserDefined2Label.setText("User Defined 2");
        UserDefined2Label.setLabelFor(UserDefined2Field);
        UserDefined2Label.setName("UserDefined2Label");
        BiogPanel.add(UserDefined2Label, new AbsoluteConstraints(10, 460, -1, -1));

        UserDefined3Label.setForeground(new Color(0, 0, 102));
        UserDefined3Label.setText("User Defined 3");
        UserDefined3Label.setLabelFor(UserDefined3Field);
        UserDefined3Label.setName("UserDefined3Label");
        BiogPanel.add(UserDefined3Label, new AbsoluteConstraints(10, 480, -1, -1));

        UserDefined1Field.setBackground(new Color(255, 255, 240));
        UserDefined1Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined1Field.setName("UserDefinedField1");
        UserDefined1Field.setPreferredSize(new Dimension(255, 20));
        UserDefined1Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined1Field, new AbsoluteConstraints(100, 440, -1, -1));

        UserDefined2Field.setBackground(new Color(255, 255, 240));
        UserDefined2Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined2Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined2Field.setName("UserDefinedField2");
        UserDefined2Field.setPreferredSize(new Dimension(255, 20));
        UserDefined2Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined2Field, new AbsoluteConstraints(100, 460, -1, -1));

        UserDefined3Field.setBackground(new Color(255, 255, 240));
        UserDefined3Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined3Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined3Field.setName("UserDefinedField3");
        UserDefined3Field.setPreferredSize(new Dimension(255, 20));
        UserDefined3Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined3Field, new AbsoluteConstraints(100, 480, -1, -1));

        UserDefined4Label.setForeground(new Color(0, 0, 102));
        UserDefined4Label.setText("User Defined 4");
        UserDefined4Label.setLabelFor(UserDefined4Field);
        UserDefined4Label.setName("UserDefined4Label");
        BiogPanel.add(UserDefined4Label, new AbsoluteConstraints(380, 440, -1, -1));

        UserDefined5Label.setForeground(new Color(0, 0, 102));
        UserDefined5Label.setText("User Defined 5");
        UserDefined5Label.setLabelFor(UserDefined5Field);
        UserDefined5Label.setName("UserDefined5Label");
        BiogPanel.add(UserDefined5Label, new AbsoluteConstraints(380, 460, -1, -1));

        UserDefined6Label.setForeground(new Color(0, 0, 102));
        UserDefined6Label.setText("User Defined 6");
        UserDefined6Label.setLabelFor(UserDefined6Field);
        UserDefined6Label.setName("UserDefined6Label");
        BiogPanel.add(UserDefined6Label, new AbsoluteConstraints(380, 480, -1, -1));

        UserDefined4Field.setBackground(new Color(255, 255, 240));
        UserDefined4Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined4Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined4Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined4Field.setName("UserDefinedField4");
        UserDefined4Field.setPreferredSize(new Dimension(255, 20));
        UserDefined4Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined4Field, new AbsoluteConstraints(470, 440, -1, -1));

        UserDefined5Field.setBackground(new Color(255, 255, 240));
        UserDefined5Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined5Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined5Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined5Field.setName("UserDefinedField5");
        UserDefined5Field.setPreferredSize(new Dimension(255, 20));
        UserDefined5Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined5Field, new AbsoluteConstraints(470, 460, -1, -1));

        UserDefined6Field.setBackground(new Color(255, 255, 240));
        UserDefined6Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined6Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined6Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined6Field.setName("UserDefinedField6");
        UserDefined6Field.setPreferredSize(new Dimension(255, 20));
        UserDefined6Field.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(UserDefined6Field, new AbsoluteConstraints(470, 480, -1, -1));

        CountryLabel.setForeground(new Color(0, 0, 102));
        CountryLabel.setText("Country");
        CountryLabel.setLabelFor(CountryField);
        CountryLabel.setName("CountryLabel");
        // Added late in the code but placed on the first address row; each control's position
        // comes only from its constraints.
        BiogPanel.add(CountryLabel, new AbsoluteConstraints(530, 80, -1, -1));

        EducationLabel.setForeground(new Color(0, 0, 102));
        EducationLabel.setText("Educational Level");
        EducationLabel.setLabelFor(EducationField);
        EducationLabel.setName("StudentNoLabel");
        BiogPanel.add(EducationLabel, new AbsoluteConstraints(10, 280, -1, -1));

        SexLabel.setForeground(new Color(0, 0, 102));
        SexLabel.setText("Sex");
        SexLabel.setLabelFor(SexField);
        SexLabel.setName("StudentNoLabel");
        BiogPanel.add(SexLabel, new AbsoluteConstraints(290, 280, -1, -1));

        RaceLabel.setForeground(new Color(0, 0, 102));
        RaceLabel.setText("Race");
        RaceLabel.setLabelFor(RaceField);
        RaceLabel.setName("StudentNoLabel");
        BiogPanel.add(RaceLabel, new AbsoluteConstraints(490, 300, -1, -1));

        IncomeLabel.setForeground(new Color(0, 0, 102));
        IncomeLabel.setText("Income");
        IncomeLabel.setLabelFor(IncomeField);
        IncomeLabel.setName("StudentNoLabel");
        BiogPanel.add(IncomeLabel, new AbsoluteConstraints(70, 300, -1, -1));

        MaritalStatusLabel.setForeground(new Color(0, 0, 102));
        MaritalStatusLabel.setText("Marital Status");
        MaritalStatusLabel.setLabelFor(MaritalStatusField);
        MaritalStatusLabel.setName("StudentNoLabel");
        BiogPanel.add(MaritalStatusLabel, new AbsoluteConstraints(440, 280, -1, -1));

        DOBField.setBackground(new Color(255, 255, 240));
        DOBField.setEditable(false);
        DOBField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DOBField.setName("SexField");
        DOBField.setPreferredSize(new Dimension(100, 20));
        DOBField.setSelectionColor(new Color(204, 204, 153));
        BiogPanel.add(DOBField, new AbsoluteConstraints(320, 300, -1, -1));

        ReligionLabel.setForeground(new Color(0, 0, 102));
        ReligionLabel.setText("Religion");
        ReligionLabel.setLabelFor(ReligionField);
        ReligionLabel.setName("StudentNoLabel");
        BiogPanel.add(ReligionLabel, new AbsoluteConstraints(470, 320, -1, -1));

        ReligionField.setToolTipText("Enter the bottom of the income ranges to be recorded.");
        ReligionField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ReligionField.setName("BaseIncomeField");
        ReligionField.setPreferredSize(new Dimension(100, 20));
        ReligionField.setSelectionColor(new Color(204, 204, 153));
        // Religion's field at x 530 lines up with the Race and Marital Status fields above it.
        BiogPanel.add(ReligionField, new AbsoluteConstraints(530, 320, -1, -1));

        // The whole form scrolls inside BiogSP, so a window shorter than the form shows a scroll
        // bar instead of cutting fields off.
        BiogSP.setViewportView(BiogPanel);

        CentrePanel.add(BiogSP);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new Color(204, 204, 153));
        EastPanel.setName("NorthPanel");
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setName("NorthPanel");
        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        // Loaded from the classpath root, like the frame icon.
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit this screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        // The Close button disposes the frame through CancelButtonActionPerformed.
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    private void YearFieldActionPerformed(ActionEvent evt)  {//GEN-FIRST:event_YearFieldActionPerformed
        
    }//GEN-LAST:event_YearFieldActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        // Releases only this frame's native resources; the application keeps running while other
        // windows or non-daemon threads remain.
        this.dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed
    
    /** Close this window */
    final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Has the same effect as the Close button.
        dispose();
    }//GEN-LAST:event_exitForm
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the viewer on a fixed directory and test name, asking for run 1, so the frame can
        // be tried on its own.
        new BiogSelect("C:\\TestKit","kkke",1).show();
    }
     /*
     * Create the help set and enable the help key for this window
     */
    protected void createHelp() {
        // Resolves HELPSETNAME through this class's own loader, so the help set must be packaged
        // with this class.
        ClassLoader cl = this.getClass().getClassLoader();
        try
        {
            // Any failure in locating or opening the help set is caught below, leaving m_hs and
            // m_hb as they were and the window usable without help.
            URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            // Binds the help key on this window's root pane to the topic ID "View Norms", which
            // must exist in the help set's map.
            m_hb.enableHelpKey(getRootPane(), "View Norms", m_hs);
        }
        catch(Exception e) {
            // The failure is printed only to standard error; the user sees no message about it.
            e.printStackTrace();
        }
    }
    
    /**
     * Loads every record of the test's .ban file into the row arrays, starting at row noAnswers
     * and advancing it once per complete record. Callers read the results through the arrays and
     * noAnswers rather than a return value.
     */
    public void readAnswers()  {
        // Built from DirName and defaultTestName, so both must be set before this is called.
        File ban = new File(DirName, defaultTestName +".ban");
        if ((ban.exists())& (ban.canRead())) {
            try {
                RandomAccessFile banFile = new RandomAccessFile(ban, "rw");
                DataInputStream b1 = new DataInputStream
                (new BufferedInputStream(new FileInputStream(ban)));
                // Stops when the stream reports no bytes left or when all 500 rows are full; any
                // further records are not read. noAnswers is not reset here, so a second call
                // appends rows after those already loaded.
                while (b1.available() > 0 && noAnswers < RunID.length) {
                    // Each record is an int run identifier followed by 35 UTF strings in this
                    // fixed order: 25 standard items, 6 user-defined items and 4 electoral
                    // division items. A record of any other shape misaligns every later read.
                    RunID[noAnswers] = b1.readInt();                    
                    TitleData[noAnswers] = b1.readUTF();
                    FirstNameData[noAnswers] = b1.readUTF();
                    MiddleNameData[noAnswers] = b1.readUTF();
                    LastNameData[noAnswers] = b1.readUTF();
                    StudentNoData[noAnswers] = b1.readUTF();
                    AddressLine1Data[noAnswers] = b1.readUTF();
                    AddressLine2Data[noAnswers] = b1.readUTF();
                    AddressLine3Data[noAnswers] = b1.readUTF();
                    SuburbData[noAnswers] = b1.readUTF();
                    StateData[noAnswers] = b1.readUTF();
                    PostCodeData[noAnswers] = b1.readUTF();
                    CountryData[noAnswers] = b1.readUTF();
                    SexData[noAnswers] = b1.readUTF();
                    DOBData[noAnswers] = b1.readUTF();
                    RaceData[noAnswers] = b1.readUTF();
                    ReligionData[noAnswers] = b1.readUTF();
                    EducationData[noAnswers] = b1.readUTF();                    
                    MaritalStatusData[noAnswers] = b1.readUTF();
                    IncomeGroupData[noAnswers] = b1.readUTF();
                    TestDateData[noAnswers] = b1.readUTF();
                    YearData[noAnswers] = b1.readUTF();
                    SubjectData[noAnswers] = b1.readUTF();
                    GradeData[noAnswers] = b1.readUTF();
                    TeacherData[noAnswers] = b1.readUTF();
                    SchoolData[noAnswers] = b1.readUTF();
                    UserDefined1Data[noAnswers] = b1.readUTF();
                    UserDefined2Data[noAnswers] = b1.readUTF();
                    UserDefined3Data[noAnswers] = b1.readUTF();
                    UserDefined4Data[noAnswers] = b1.readUTF();
                    UserDefined5Data[noAnswers] = b1.readUTF();
                    UserDefined6Data[noAnswers] = b1.readUTF();
                    UDED1Data[noAnswers] = b1.readUTF();
                    UDED2Data[noAnswers] = b1.readUTF();
                    UDED3Data[noAnswers] = b1.readUTF();
                    UDED4Data[noAnswers] = b1.readUTF();
                    // The row is counted only here, after the full record has been read. An
                    // EOFException in the middle of a record leaves its partial values in this row
                    // but does not count it.
                    noAnswers = noAnswers + 1;
                }
                b1.close();
            } catch(IOException exc) {
                // Rows read before the failure stay loaded and counted, and no beep sounds for
                // this case.
                ErrorMessage.setText("File read failed " + ban +" " + exc);
            }
          
        } else {
            // Without a .ban file noAnswers keeps its value, 0 on first load, so the constructor's
            // run lookup finds nothing and the shown fields come from null rows and stay empty.
            ErrorMessage.setText("Answers must be defined before analysis of results may be undertaken");
            getToolkit().beep();
            return;
          }
    }
  
  
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel ElectoralDivision1Label;
    /**
     * Widgets created in initComponents. They stay null until it runs, which is why the
     * constructor calls it before touching any of them.
     */
    private JLabel FirstNameLabel;
    /**
     * The status line shared by every error and notice. Each new message replaces the previous
     * one, so after several failures only the last is visible.
     */
    private JTextField ErrorMessage;
    private JLabel UserDefined1Label;
    private JPanel CentrePanel;
    private JTextField GradeField;
    private JLabel AddressLine2Label;
    private JLabel ElectoralDivision2Label;
    private JLabel DOBLabel;
    private JLabel ElectoralDivision3Label;
    private JLabel EducationLabel;
    private JTextField CountryField;
    private JTextField SubjectField;
    private JPanel NorthPanel;
    private JLabel GradeLabel;
    private JLabel LastNameLabel;
    private JTextField TeacherField;
    private JPanel EastPanel;
    private JTextField UserDefined4Field;
    private JTextField EducationField;
    private JLabel TitleLabel;
    private JTextField StudentNoField;
    private JTextField ElectoralDivision3Field;
    private JTextField IncomeField;
    private JTextField TestDateField;
    private JLabel CountryLabel;
    private JLabel MiddleNameLabel;
    private JLabel MaritalStatusLabel;
    private JPanel SouthPanel;
    private JTextField ElectoralDivision2Field;
    private JLabel StudentNoLabel;
    private JLabel UserDefined3Label;
    private JLabel PostCodeLabel;
    private JTextField SuburbField;
    private JTextField StateField;
    private JTextField UserDefined6Field;
    private JTextField SchoolField;
    private JLabel YearLabel;
    private JTextField ElectoralDivision4Field;
    private JTextField FirstNameField;
    private JLabel AddressLine1Label;
    private JLabel TeacherLabel;
    private JLabel ReligionLabel;
    private JLabel SexLabel;
    private JLabel SuburbLabel;
    private JTextField MaritalStatusField;
    private JLabel SchoolLabel;
    private JTextField UserDefined2Field;
    private JLabel UserDefined2Label;
    private JTextField ElectoralDivision1Field;
    private JTextField YearField;
    private JTextField AddressLine2Field;
    private JLabel TestDateLabel;
    private JTextField UserDefined5Field;
    private JLabel UserDefined5Label;
    private JLabel StateLabel;
    private JPanel BiogPanel;
    private JTextField MiddleNameField;
    private JTextField SexField;
    private JTextField PostCodeField;
    private JScrollPane BiogSP;
    private JTextField TitleField;
    private JLabel ElectoralDivision4Label;
    private JLabel UserDefined4Label;
    private JPanel WestPanel;
    private JLabel SubjectLabel;
    private JButton CancelButton;
    private JLabel IncomeLabel;
    private JLabel UserDefined6Label;
    private JTextField AddressLine1Field;
    private JTextField UserDefined3Field;
    private JTextField LastNameField;
    private JTextField DOBField;
    private JTextField UserDefined1Field;
    private JTextField AddressLine3Field;
    private JTextField ReligionField;
    private JTextField RaceField;
    private JLabel RaceLabel;
    private JLabel AddressLine3Label;
    // End of variables declaration//GEN-END:variables
    
}
