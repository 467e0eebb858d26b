/*
 * Lets a user type in, edit and score result records for one test inside an internal frame, with a
 * biographical table of one row per run above the question table of the selected run. Setup reads
 * several files from DirName: the password file for installed and allocated run counts, the
 * question definitions chosen by the test type, the custom item table and the biographical column
 * settings. Insert, delete, goto and row clicks keep currentRunID and the shown question table in
 * step with the biographical rows. Accept and Close notify registered AnswerListeners and may
 * write the records back. Recalculate scores each run and writes per-run and group statistics.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.RenderedOp;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ManualEntry extends JInternalFrame {

    // Declare result and test entry data variables.
    // Time and date formats.
    private File currentDir; // Current Directory
    /**
     * Assigned in the constructor to a filter that accepts a name ending in .psw or a name that is
     * a directory inside the listed folder.
     */
    private FilenameFilter filter;
    private String[] files;
    /**
     * Short date plus short time pattern of the default locale, built once per frame.
     */
    private DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    public String DirName; // The test directory.
    /**
     * Set by the cell editor listener, by typed keys and by the insert and delete actions, and
     * cleared by writeAnswers. The Close action asks whether to save only while it is true.
     */
    boolean changed = false; // Flag to indicate the table contents have been changed.
    /**
     * Added to every cell editor of both tables. Only a completed edit marks the data changed, so
     * an edit the user cancels leaves the flag as it was.
     */
    CellEditorListener editListener = new CellEditorListener() { // Sets the flag when a cell edit is stopped.
        public void editingStopped(ChangeEvent e) { changed = true; }
        public void editingCanceled(ChangeEvent e) { }
    };
    /**
     * Copied from VerifyFrame answer events through the passwordEntered callbacks registered by
     * the Accept and Close actions.
     */
    boolean passwordEntered = false; // Flag to indicate a password has been entered.
    public int proceedAnswer; // Answer to Proceed question on obtaining password immediately.
    public String defaultTestName;
    /**
     * Extension string that picks which question definition file getNoQuestions reads and which
     * question types the type combo offers. getTotalAllocated overwrites it with the type stored
     * in the password file.
     */
    public String testType = ".exm";
    public String testTypeDesc = "Exam";
    /**
     * Passed in the answer events of the Accept action. Close resets it to false before asking
     * about saving, and the differentWizard callbacks can change it again.
     */
    public boolean Wizard = false;
    public String fileType;
    char[] TestPassField;
    /**
     * Every value from testTime down to installDir is loaded by getTotalAllocated from the
     * password file. writeAnswers writes them back in the same order and replaces only the
     * allocated count.
     */
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    /**
     * Capacity for runs, read from the password file. It sizes QuestionTable and q_data, and the
     * insert action refuses a new row once the next slot would reach it.
     */
    int totalInstalled;
    /**
     * Holds the allocated count read from the password file. After prepareTables it holds the
     * zero-based slot of the last row, so a stored count of 4 becomes 3 and the next insert uses
     * slot 4.
     */
    int totalAllocated = 0;
    int totalQuestions;
    boolean basePsw;
    String installDir;
    /**
     * True when the password file reported at least one allocated run. prepareTables then turns
     * totalAllocated into a zero-based index.
     */
    boolean existRecords = false;
    /**
     * Number of runs that already have qualitative placeholder records in the .qan file.
     * writeQuant appends only from this slot on and then moves it past the last slot written.
     */
    int existAllocated; // Existing exam records.
    public int noQuestions = 0;
    /**
     * Option counts per question for the test type currently loaded. The X, S and L arrays hold
     * the same counts when exam, survey or election files are read, and the recalculation and
     * custom-test answer editors choose among them by item type.
     */
    public int[] noOptions; // The number of options available to each question.
    public int[] XnoOptions; // The number of options available to each question of the exam type.
    public int[] SnoOptions; // The number of options available to each question of the survey type.
    public int[] LnoOptions; // The number of options available to each question of the election type.
    /**
     * One-based run number of the question table on show, or 0 when no run number could be parsed.
     */
    int currentRunID = 0;
    // Declare Question Interpretation Data variables.
    int maxQuestions = 0;
    /**
     * Parallel arrays with one slot per record of the .qan file, filled afresh on each markQual
     * call. The constructor sizes them to totalInstalled times one more than the number of
     * qualitative items.
     */
    int[] QRunID;
    int[] QquestionNumber;
    int[] qitNumber;
    String[] QquestionType;
    String[] qualAnswer;
    String[] qualComment;
    double[] qualMark;
    boolean qualExists = false;
    // Variables and table to hold existing interpretations and answers.
    boolean RunIDExists = false;
    boolean questionExists = false;
    int qualQuantity = 0;
    // Election answer records.
    int[] ERunID;
    /**
     * Parallel arrays for election answer records, filled in file order by readElectionAnswers.
     * The constructor gives each array totalInstalled times itemQuantity times 100 slots.
     */
    int[] EquestionNumber;
    int[] EitemNumber;
    String[] EquestionType;
    int[] EoptionNumber;
    int[] electionAnswer;
    // Variables and arrays used to maintain custom tables information.
    int typeCount = 0; // Number types of items defined in custom table.
    int itemQuantity = 0; // Number of items of all types defined in custom table.
    /**
     * These per-type arrays have 100 fixed slots indexed by typeCount. Only iType and iNumber are
     * grown by getType when more items arrive.
     */
    int[] typeSequence = new int[100]; // Sequential type id.
    int[] typeQuantity = new int[100]; // Number of items defined for the type.
    String[] fType = new String[100]; // Item type.
    String[] iType = new String[100]; // Item type for each item.
    /**
     * One-based first question number of a type. getType subtracts 1, so iNumber holds zero-based
     * indexes into the question arrays.
     */
    int[] qNumber = new int[100]; // Question number within type for a particular question.
    /**
     * For each item, its zero-based question index within its own type. Together with iType it
     * picks which option or mark array sizes that item's frequency table in the recalculation.
     */
    int[] iNumber = new int[100]; // Item number within type for each item.
    String[] description = new String[100];
    /**
     * Table model for the biographical table, rebuilt by populateBiog with the allocated record
     * count.
     */
    protected BiogEntryData b_data; // Biographical data for result record.
    /**
     * Indexed by zero-based run slot, like QuestionTable. populateQuestions fills a slot when it
     * builds the matching table.
     */
    protected QuestionEntryData q_data[]; // Store question data (one per installed run).
    /**
     * Every question table built by populateQuestions is appended here. The constructor shows the
     * first one, so at least one must exist by then, because LinkedList.getFirst throws
     * NoSuchElementException on an empty list.
     */
    LinkedList manualDisplay = new LinkedList(); // Question tables created for display.
    /**
     * Row i of the biographical table is paired with QuestionTable[i] by writeAnswers and by the
     * recalculation, so each row needs a table in its slot.
     */
    protected JTable QuestionTable[]; // Store questions and answers (one per installed run).
    /**
     * Holds the columns hidden by chooseColumnDisplay. They stay in the column model with a
     * maximum width of 0, so their values are still read and written.
     */
    private ArrayList removedColumns = new ArrayList();
    // Message Area at the bottom of the screen.
    public JTextArea ErrorMessage = new JTextArea();
    /**
     * Holds the biographical table on top and the question tables below.
     */
    public JSplitPane ManualSP = new JSplitPane(); // Split page for biographical and results data input.
    public JScrollPane BiogSP = new JScrollPane(); // Scroll pane to hold biographical data input.
    public JTable BiogTable = new JTable(); // Biographical data input table.
    public JScrollPane QuestionSP = new JScrollPane(); // Scroll pane to hold the question data.
    /**
     * Separate top-level window that setMaximum moves the content pane into. The Close action
     * hides it.
     */
    JFrame fullSize = new JFrame();
    // Test question data.
    JTextPane[] questions;
    Point[] questionPoint;
    String[] graphicsFileNames;
    File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    byte[][] imageBytes;
    Point[] graphicsPoint;
    String[] soundFileNames;
    File[] soundFiles;
    Point[] soundButtonPoint;
    Point[] incrementsPoint;
    Point[] decrementsPoint;
    JTextPane[][] options;
    Point[][] optionsPoint;
    /**
     * Correct option number for each question, compared with each entered Exam answer during
     * recalculation.
     */
    Integer[] answers;
    /**
     * Score awarded for each question when an Exam answer matches.
     */
    double[] marks;
    String[] questionNotes;
    // Question Instructions.
    String[] instructions;
    Point[] instructionPoint;
    // Increments for no of options in a question.
    int[] increments;
    // Election question data.
    JTextPane[][] parties;
    Point[][] partiesPoint;
    Point[][] rankPoint;
    Point[][] incrementsButtonPoint;
    Point[][] decrementsButtonPoint;
    // Qualitative question variables.
    JTextPane[] Qquestions;
    Point[] QquestionPoint;
    String[] QgraphicsFileNames;
    File[] QgraphicsFiles;
    RenderedOp[] QgraphicsImages;
    byte[][] QimageBytes;
    Point[] QgraphicsPoint;
    String[] QsoundFileNames;
    File[] QsoundFiles;
    Point[] QsoundButtonPoint;
    Point[] QqualAnswerPoint;
    /**
     * Mark for each qualitative question. Its rounded value plus one sizes that item's frequency
     * table, so a mark of 7.6 allows scores 0 to 8.
     */
    double[] Qmarks;
    String[] quantNotes;
    // Biographical income selection flags and values.
    boolean Income = false;
    /**
     * chooseColumnDisplay reads the income flags and ranges from the .bio file, and they pick the
     * combo editor of biographical column 19. StandardIncome wins when both it and CustomIncome
     * are set.
     */
    boolean StandardIncome = false;
    boolean CustomIncome = false;
    int BaseIncome = 0;
    int MaxIncome = 0;
    int Increments = 0; // Increment number for the range of incomes choosable from.
    int CustomIncomeCount = 0;
    /**
     * chooseColumnDisplay replaces this array with one of exactly the stored label count, and
     * CustomIncomeCount receives the same count.
     */
    String[] CustomIncomeLabels = new String[20];
    // Navigation buttons.
    BasicArrowButton a_incrementButton;
    /**
     * The up and down arrows only change the number in GotoField. Moving to that run needs the
     * Goto button.
     */
    BasicArrowButton a_decrementButton;
    boolean atRoot = false;
    Cursor waitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    /**
     * Lets the anonymous window listener in setMaximum reach this frame, since this inside the
     * listener means the listener.
     */
    JInternalFrame me = this;
    // Help variables.
    protected HelpSet m_hs;
    /**
     * Both stay null when createHelp cannot load the help set.
     */
    protected HelpBroker m_hb;
    /**
     * Resource path that createHelp looks up through the class loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * Default-locale parser for numbers taken from table cells. NumberFormat.parse reads from the
     * start of the text and throws ParseException only when no number starts there.
     */
    NumberFormat aNumberFormatter = NumberFormat.getInstance();
    // Registered answer listeners.
    protected Vector listeners = new Vector();
    // Biographical fields.
    int RunID;
    String Title;
    String FirstName;
    String MiddleName;
    String LastName;
    String StudentNo;
    String AddressLine1;
    String AddressLine2;
    String AddressLine3;
    String Suburb;
    String State;
    String PostCode;
    String Country;
    String Sex;
    String DOB;
    String Race;
    String Religion;
    String Education;
    String MaritalStatus;
    String IncomeGroup;
    // Test entry fields.
    String TestDate;
    String Year;
    String Subject;
    String Grade;
    String Teacher;
    String School;
    String UserDefined1;
    String UserDefined2;
    String UserDefined3;
    String UserDefined4;
    String UserDefined5;
    String UserDefined6;
    String UDED1;
    String UDED2;
    String UDED3;
    String UDED4;
    private JLabel TestNameLabel;
    private JButton GotoButton;
    private JLabel NoItemsLabel;
    private JPanel CentrePanel;
    private JButton DeleteRowButton;
    private JButton InsertBeforeButton;
    private JPanel NorthPanel;
    private JTextField GotoField;
    private JButton RecalculateButton;
    private JPanel EastPanel;
    private JTextField NoItemsField;
    private JButton RejectButton;
    private JPanel WestPanel;
    private JTextField TestNameField;
    private JButton AcceptButton;
    private JPanel SouthPanel;

    /**
     * Add a listener to the event.
     *
     */
    public void addAnswerListener(AnswerListener listener) {
        // Registrations are kept in order and not checked for duplicates, so a listener added
        // twice is called twice per event.
        listeners.addElement(listener);
    }

    /**
     * Fire the event.
     *
     */
    public void fireEvent(AnswerEvent event) {
        // Works on a copy, so listeners added or removed during dispatch do not disturb this pass.
        // ID 0 calls yes, then the test, wizard, type and password callbacks. ID 2 calls cancel,
        // then the wizard callback. Any other ID reaches no callback.
        Vector list = (Vector) listeners.clone();
        for (int i = 0; i < list.size(); i++) {
            AnswerListener listener = (AnswerListener) list.elementAt(i);
            switch (event.getID()) {
                case 0:
                    listener.yes(event);
                    listener.differentTest(event);
                    listener.differentWizard(event);
                    listener.differentType(event);
                    listener.passwordEntered(event);
                    break;
                case 2:
                    listener.cancel(event);
                    listener.differentWizard(event);
                    break;
            }
        }
    }

    /**
     * Manual Entry Screen Based Results Entry Constructor.
     *
     */
    public ManualEntry(String path, String testName, String type) {

        // Initialise all components.
        initComponents();
        // DirName and defaultTestName must be set before any of the file reads below, since every
        // file name is built from them.
        DirName = path;
        new File(DirName);
        this.defaultTestName = testName;
        this.testType = type;
        // Only these three extensions change the description. Any other type keeps the default
        // Exam text.
        if (testType.equals(".exm")) {
            testTypeDesc = new String("Exam");
        }
        if (testType.equals(".elt")) {
            testTypeDesc = new String("Election");
        }
        if (testType.equals(".svy")) {
            testTypeDesc = new String("Survey");
        }
        // The name goes into the field before getNoQuestions runs, because that method builds its
        // file names from this field's text rather than from defaultTestName.
        TestNameField.setText(testName);
        // Lays out the frame before createHelp binds the help key to its root pane.
        this.pack();
        createHelp();
        // These two extensions are rejected with a message, a beep and dispose.
        if ((this.testType).equals(".abm") || (this.testType).equals(".qit")) {
            ErrorMessage.setText("Invalid test type.");
            this.getToolkit().beep();
            dispose();
        }
        // Get the number of questions.
        noQuestions = getNoQuestions();
        // Prepare tables.
        prepareTables();
        // Manual Entry Split Pane Setup.
        ManualSP.setDividerSize(0);
        // getNoQuestions and prepareTables have already run, so the biographical rows and run
        // counts exist before the panes below are arranged. A divider size of 0 leaves no handle
        // to drag between the two halves.
        ManualSP.setOrientation(JSplitPane.VERTICAL_SPLIT);
        ManualSP.setPreferredSize(new java.awt.Dimension(400, 400));
        ManualSP.setName("ManualSP");
        // Biographical data input area.
        BiogSP.setName("BiogSP");
        // The minimum sizes keep a strip of the biographical table and a larger question area
        // visible when the frame shrinks.
        BiogSP.setMinimumSize(new java.awt.Dimension(22, 75));
        BiogTable.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        BiogTable.setFont(new java.awt.Font("Dialog", 1, 12));
        BiogTable.setBackground(new java.awt.Color(255, 255, 240));
        BiogTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        BiogTable.setRowHeight(20);
        BiogTable.setSelectionBackground(new java.awt.Color(223, 160, 77));
        BiogTable.setName("BiogTable");
        BiogTable.setGridColor(new java.awt.Color(153, 0, 0));
        // populateBiog supplies the columns with their own renderers and editors, so the table
        // must not rebuild them from the model.
        BiogTable.setAutoCreateColumnsFromModel(false);
        BiogTable.setMinimumSize(new java.awt.Dimension(400, 150));
        BiogTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Set listener to the BiogTable.
        BiogTable.addMouseListener(new ManualEntryBiogTableMouseListener(this));
        BiogSP.setViewportView(BiogTable);
        ManualSP.setTopComponent(BiogSP);
        // Question data input area.
        QuestionSP.setBackground(new java.awt.Color(255, 255, 240));
        QuestionSP.setName("QuestionSP");
        QuestionSP.setMinimumSize(new java.awt.Dimension(400, 250));
        ManualSP.setBottomComponent(QuestionSP);
        CentrePanel.add(ManualSP);
        // Prepare message components.
        ErrorMessage.setLineWrap(true);
        // Read-only two-row strip that every action reuses for status and error text.
        ErrorMessage.setEditable(false);
        ErrorMessage.setRows(2);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new java.awt.Dimension(600, 40));
        ErrorMessage.setName("ErrorMessage");
        // In AbsoluteConstraints a width and height of -1 mean the component's preferred size.
        SouthPanel.add(ErrorMessage, new AbsoluteConstraints(10, 10, -1, -1));
        // Add navigation buttons.
        a_incrementButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.NORTH);
        // The up arrow raises the GotoField number by one and the down arrow lowers it. Neither
        // changes the table on show.
        a_incrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a_upAction(evt);
            }
        });
        a_decrementButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.SOUTH);
        a_decrementButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                a_downAction(evt);
            }
        });
        // The arrows sit at x 655, to the right of GotoField, one above the other 15 pixels apart.
        NorthPanel.add(a_incrementButton, new AbsoluteConstraints(655, 7, -1, -1));
        NorthPanel.add(a_decrementButton, new AbsoluteConstraints(655, 22, -1, -1));
        // Prepare quant answer arrays for writing and indexing.
        QRunID = new int[totalInstalled * (qualQuantity + 1)];
        // These arrays are resized again now that totalInstalled is known, replacing the ones
        // prepareTables sized from the allocated count. With 10 installed runs and 3 qualitative
        // items each array gets 10 times 4, that is 40 slots, for markQual to fill.
        QquestionNumber = new int[totalInstalled * (qualQuantity + 1)];
        qitNumber = new int[totalInstalled * (qualQuantity + 1)];
        QquestionType = new String[totalInstalled * (qualQuantity + 1)];
        qualAnswer = new String[totalInstalled * (qualQuantity + 1)];
        qualComment = new String[totalInstalled * (qualQuantity + 1)];
        qualMark = new double[totalInstalled * (qualQuantity + 1)];
        // Set up election answer counter.
        // Count is (number of records * number of election items * item max.).
        ERunID = new int[totalInstalled * itemQuantity * 100];
        // Sized as installed runs times items times 100, so 5 runs and 4 items give 2000 slots per
        // array.
        EquestionNumber = new int[totalInstalled * itemQuantity * 100];
        EitemNumber = new int[totalInstalled * itemQuantity * 100];
        EquestionType = new String[totalInstalled * itemQuantity * 100];
        EoptionNumber = new int[totalInstalled * itemQuantity * 100];
        electionAnswer = new int[totalInstalled * itemQuantity * 100];
        String testExtension = ".psw"; // Password File Extension.
        // Filter for Test Files.
        filter = new FilenameFilter() {
            // A name passes when it ends in .psw or when it names a directory inside dir.
            public boolean accept(File dir, String name) {
                if (name.endsWith(".psw")) {
                    return true;
                } else {
                    return new File(dir, name).isDirectory();
                }
            }
        };
        // Shows the first built question table and makes it the next focus target after this
        // frame.
        QuestionSP.setViewportView((JTable) manualDisplay.getFirst());
        this.setNextFocusableComponent((JTable) manualDisplay.getFirst());
    } // ManualEntry constructor.

    /**
     * Initialise the form components.
     *
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are created first, so the property and layout calls below can refer to
        // any of them. The panels then go into the North, West, Center, East and South regions of
        // the content pane.
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        NoItemsLabel = new JLabel();
        NoItemsField = new JTextField();
        GotoButton = new JButton();
        GotoField = new JTextField();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        InsertBeforeButton = new JButton();
        DeleteRowButton = new JButton();
        AcceptButton = new JButton();
        RejectButton = new JButton();
        RecalculateButton = new JButton();
        setBackground(new Color(255, 255, 240));
        // Closable, maximizable and resizable. setMaximum is overridden below to show the content
        // in a separate window.
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Manual Entry");
        // Icons are loaded from the classpath root. getResource returns null for a missing file
        // and ImageIcon then throws NullPointerException, so each named image must be packaged.
        setFrameIcon(new ImageIcon(getClass().getResource("/PaperstackIcon.gif")));
        setName("ManualEntry");
        setNextFocusableComponent(getNextFocusableComponent());
        setPreferredSize(new Dimension(700, 500));
        addKeyListener(new ManualEntryKeyListener(this));

        // Every component added to this panel gets fixed pixel positions through
        // AbsoluteConstraints.
        NorthPanel.setLayout(new AbsoluteLayout());

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(650, 60));
        TestNameLabel.setBackground(new Color(255, 255, 240));
        TestNameLabel.setForeground(new Color(153, 51, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel, new AbsoluteConstraints(10, 20, -1, -1));

        TestNameField.setBackground(new Color(255, 255, 240));
        // The test name is shown but cannot be edited. It comes from the constructor and names the
        // files that are read and written.
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setToolTipText("This test will be added to the Test Battery.");
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        TestNameField.setSelectionColor(new Color(204, 204, 153));
        NorthPanel.add(TestNameField, new AbsoluteConstraints(80, 10, -1, -1));

        NoItemsLabel.setForeground(new Color(153, 51, 0));
        NoItemsLabel.setText("Records");
        NoItemsLabel.setToolTipText("This is the number of results records recorded for this test.");
        NoItemsLabel.setLabelFor(NoItemsField);
        NoItemsLabel.setName("ItemNumberLabel");
        NorthPanel.add(NoItemsLabel, new AbsoluteConstraints(310, 20, -1, -1));

        NoItemsField.setBackground(new Color(255, 255, 240));
        // Shows the record count, set from the row count or from the allocated count by the
        // actions below.
        NoItemsField.setEditable(false);
        NoItemsField.setFont(new Font("Dialog", 1, 12));
        NoItemsField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        NoItemsField.setMinimumSize(new Dimension(55, 25));
        NoItemsField.setName("ItemNumberField");
        NoItemsField.setPreferredSize(new Dimension(75, 25));
        NorthPanel.add(NoItemsField, new AbsoluteConstraints(370, 10, -1, -1));

        GotoButton.setBackground(new Color(255, 255, 240));
        GotoButton.setForeground(new Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Navigate to a specific question number.");
        GotoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        GotoButton.setMaximumSize(new Dimension(100, 35));
        GotoButton.setMinimumSize(new Dimension(100, 35));
        GotoButton.setName("GotoButton");
        GotoButton.setPreferredSize(new Dimension(100, 35));
        GotoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GotoButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(GotoButton, new AbsoluteConstraints(470, 10, -1, -1));

        GotoField.setBackground(new Color(255, 255, 240));
        GotoField.setFont(new Font("Dialog", 1, 12));
        // Run numbers typed here are one-based. The field starts at 1 and is set to 0 when there
        // are no rows.
        GotoField.setText("1");
        GotoField.setToolTipText("Enter the question number of the destination.");
        GotoField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        GotoField.setMinimumSize(new Dimension(25, 25));
        GotoField.setName("GotoField");
        GotoField.setPreferredSize(new Dimension(75, 25));
        // Pressing Enter here only checks the number against the row count. The Goto button does
        // the move.
        GotoField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GotoFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(GotoField, new AbsoluteConstraints(580, 10, -1, -1));

        getContentPane().add(NorthPanel, "North");

        WestPanel.setBackground(new Color(204, 255, 204));
        WestPanel.setBorder(new EtchedBorder());
        WestPanel.setToolTipText("Enter the question number.");
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(10, 200));
        getContentPane().add(WestPanel, "West");

        // Lays the split pane out horizontally across the centre.
        CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));

        CentrePanel.setBackground(new Color(255, 255, 240));
        CentrePanel.setBorder(new TitledBorder(new EtchedBorder(), "Manual Test Data Entry", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(153, 51, 0)));
        CentrePanel.setMinimumSize(new Dimension(200, 200));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(200, 200));
        getContentPane().add(CentrePanel, "Center");

        EastPanel.setBackground(new Color(204, 255, 204));
        EastPanel.setBorder(new EtchedBorder());
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, "East");

        SouthPanel.setLayout(new AbsoluteLayout());

        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new Dimension(670, 90));
        InsertBeforeButton.setBackground(new Color(255, 255, 240));
        InsertBeforeButton.setForeground(new Color(95, 158, 160));
        InsertBeforeButton.setIcon(new ImageIcon(getClass().getResource("/UpIcon.gif")));
        InsertBeforeButton.setText("Insert Row");
        InsertBeforeButton.setToolTipText("Insert row above the currently selected row.");
        InsertBeforeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        InsertBeforeButton.setMaximumSize(new Dimension(120, 35));
        InsertBeforeButton.setMinimumSize(new Dimension(120, 35));
        InsertBeforeButton.setName("InsertBeforeButton");
        InsertBeforeButton.setPreferredSize(new Dimension(120, 35));
        InsertBeforeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InsertBeforeButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(InsertBeforeButton, new AbsoluteConstraints(10, 40, -1, -1));

        DeleteRowButton.setBackground(new Color(255, 255, 240));
        DeleteRowButton.setForeground(new Color(95, 158, 160));
        DeleteRowButton.setIcon(new ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
        DeleteRowButton.setText("Delete Row");
        DeleteRowButton.setToolTipText("Delete results row.");
        DeleteRowButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        DeleteRowButton.setMaximumSize(new Dimension(120, 35));
        DeleteRowButton.setMinimumSize(new Dimension(120, 35));
        DeleteRowButton.setName("DeleteRowButton");
        DeleteRowButton.setPreferredSize(new Dimension(120, 35));
        DeleteRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(DeleteRowButton, new AbsoluteConstraints(140, 40, -1, -1));

        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Accept the Tests Selected and the Presentation Order.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton, new AbsoluteConstraints(460, 40, -1, -1));

        RejectButton.setBackground(new Color(255, 255, 240));
        RejectButton.setForeground(new Color(95, 158, 160));
        RejectButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        RejectButton.setText("Close");
        RejectButton.setToolTipText("Exit from  the manually entered records screen.");
        RejectButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RejectButton.setMargin(new Insets(2, 2, 2, 2));
        RejectButton.setMaximumSize(new Dimension(100, 35));
        RejectButton.setMinimumSize(new Dimension(100, 35));
        RejectButton.setName("RejectButton");
        RejectButton.setPreferredSize(new Dimension(100, 35));
        RejectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RejectButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RejectButton, new AbsoluteConstraints(570, 40, -1, -1));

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
        RecalculateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RecalculateButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RecalculateButton, new AbsoluteConstraints(270, 40, -1, -1));

        getContentPane().add(SouthPanel, "South");

    }//GEN-END:initComponents

    /**
     * Parses the clicked cell as a run number, whatever its column, and shows that run's question
     * table, so clicking a RunID cell holding 3 shows QuestionTable[2]. The number must name an
     * existing slot. A cell that does not start with a number raises ParseException, which is
     * ignored and leaves the view unchanged.
     */
    final void BiogTableMousePressed(MouseEvent evt) {
        ErrorMessage.setText("");
        BiogTable.getSelectedRow();
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        try {
            currentRunID = aNumberFormatter.parse(BiogTable.getValueAt(BiogTable.getSelectedRow(), BiogTable.getSelectedColumn()) + "").intValue();
            QuestionSP.setViewportView(QuestionTable[currentRunID - 1]);
            // Keeps GotoField one-based and in step with the run shown.
            if (currentRunID > 0) {
                GotoField.setText(currentRunID + "");
            }
        } catch (ParseException exp) {
        }
    }

    /**
     * Scores every run and writes two files through ObjectOutputStream: per-run results to the
     * .irs file and group summary statistics to the .grs file. Exam answers are scored against the
     * answers and marks arrays, and qualitative items against the marks in the .qan file. Each run
     * is one biographical row, paired with the QuestionTable at the same index.
     */
    private void RecalculateButtonActionPerformed(ActionEvent evt) {
        // The wait cursor is switched back to the default at the end of the method.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Declare variables used to write run results.
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        double[] totalScore = new double[BiogTable.getRowCount()]; // Score for each run.
        double[] cumScore = new double[BiogTable.getRowCount()];
        double[] itemTotal = new double[itemQuantity];
        double cumTotal = 0.0; // Total score accumulated across all runs.
        double[] itemScore = new double[itemQuantity]; // Item score accumulated across all runs.
        double Mean = 0.0; // Test mean.
        double[] itemMean = new double[itemQuantity]; // Item mean.
        double maxFreq = 0.0; // Maximum frequency of a total score.
        int[][] optionFreq = new int[itemQuantity][]; // Frequency of each score value for each item.
        // Starts with itemQuantity plus one slots. For .exm and .qit types it is replaced after
        // scoring by an array sized from the highest total.
        int[] sumValue = new int[itemQuantity + 1]; // Frequency of each total score.
        int[] freqValue = new int[itemQuantity + 1]; // Total score values.
        int[] frequencyValue = new int[itemQuantity + 1]; // Frequency for each total score value.
        int[][] value = new int[itemQuantity][]; // Score values for each item.
        int[][] optionValue = new int[itemQuantity][]; // Frequency for each score value for each item.
        double[] opMax = new double[itemQuantity]; // Maximum score frequency for each item.
        double minTotal = 0.0; // Case minimum total score.
        double[] minItem = new double[itemQuantity]; // Case minimum item score of the individual run.
        double maxTotal = 0.0; // Maximum total score for any case.
        double[] maxItem = new double[itemQuantity]; // Case maximum item score of the individual run.
        double medianFreq = 0.0; // Test or group median.
        double[] medianValue = new double[itemQuantity]; // Item median.
        double cumStdDev = 0.0;
        double[] itemStdDev = new double[itemQuantity]; // Item standard deviation.
        double cumSquares = 0.0;
        double[] itemSquares = new double[itemQuantity]; // Item sum of squares.
        double test3 = 0.0;
        double test4 = 0.0;
        double[] item3 = new double[itemQuantity]; // Item numerator for skew calculation.
        double[] item4 = new double[itemQuantity]; // Item numerator for kurtosis calculation.
        double skew = 0.0; // Test or group skew.
        double[] cumSkew = new double[itemQuantity]; // Item skew.
        double kurt = 0.0; // Test or group kurtosis.
        double[] cumKurt = new double[itemQuantity]; // Item kurtosis.
        int[] RunID = new int[BiogTable.getRowCount()]; // Store RunID.
        // Holds j plus 1 for each item that has data in a run and 0 otherwise, so a zero score can
        // be told apart from a missing item.
        int[][] itemExists = new int[BiogTable.getRowCount()][itemQuantity]; // Array used to determine if an item exists.
        // Score of each item in each run, 0 when the run has no answer for it.
        double[][] itemResult = new double[BiogTable.getRowCount()][itemQuantity];  // Array to hold scores for the item for this run.
        int questionCount = 0; // Number of questions in the result data for the run.
        int question = 0; // Store the question number.
        String qanExt = ".qan";
        // Refreshes answers, marks and option counts from the question file and loads Qmarks from
        // the qualitative file before any sizing depends on them.
        getNoQuestions();
        getQual();
        int totalItems = totalAllocated;
        // Each item's frequency table has one slot per possible value, from 0 up to its option
        // count or rounded mark, so an Exam item with 4 options gets indexes 0 to 4. The type
        // comes from iType, and any type outside the four named ones uses noOptions.
        for (int j = 0; j < itemQuantity; j++) {
            if (iType[j].equals("Qualitative")) {
                optionFreq[j] = new int[(int) Math.round(Qmarks[iNumber[j]]) + 1];
            } else if (iType[j].equals("Election")) {
                optionFreq[j] = new int[LnoOptions[iNumber[j]] + 1];
            } else if (iType[j].equals("Exam")) {
                optionFreq[j] = new int[XnoOptions[iNumber[j]] + 1];
            } else if (iType[j].equals("Survey")) {
                optionFreq[j] = new int[SnoOptions[iNumber[j]] + 1];
            } else {
                optionFreq[j] = new int[noOptions[iNumber[j]] + 1];
            }
            itemScore[j] = 0.0;
            itemMean[j] = 0.0;
            opMax[j] = 0.0;
            minItem[j] = 0.0;
            maxItem[j] = 0.0;
            medianValue[j] = 0.0;
            itemStdDev[j] = 0.0;
            itemSquares[j] = 0.0;
            item3[j] = 0.0;
            item4[j] = 0.0;
            cumSkew[j] = 0.0;
            cumKurt[j] = 0.0;
        }
        // Written with a fresh FileOutputStream, so each recalculation replaces the previous file.
        File runsFile = new File(DirName, defaultTestName + ".irs");
        try {
            ObjectOutputStream runsStream = new ObjectOutputStream(new FileOutputStream(runsFile));
            // Loop through all runs for the exam calculating the above statistics.
            for (int i = 0; i < BiogTable.getRowCount(); i++) {
                // The run number comes from column 0 of row i. A cell that does not start with a
                // number ends the scoring through the ParseException handler.
                RunID[i] = (aNumberFormatter.parse(BiogTable.getValueAt(i, 0) + "")).intValue();
                totalScore[i] = 0.0;
                // Calculate the run score for each qualitative item.
                for (int j = 0; j < itemQuantity; j++) {
                    itemResult[i][j] = 0.0;
                    if (iType[j].equals("Qualitative")) {
                        // Qualitative items always count as present for every run.
                        itemExists[i][j] = j + 1;
                        // Qualitative answer.
                        itemResult[i][j] = markQual("B", RunID[i], j);
                        // Accumulate run score and item score.
                        totalScore[i] += itemResult[i][j];
                        // The run's mark comes from markQual with B, which is the mark recorded
                        // for this run and item. The item total adds markQual with Q, which is
                        // that item's marks summed over every record in the .qan file.
                        itemScore[j] += markQual("Q", RunID[i], j);
                        // Count the frequency of the item score.
                        int ms = (int) Math.round(markQual("B", RunID[i], j));
                        // The rounded mark indexes the frequency table, so a .qan mark above the
                        // item's rounded Qmarks falls outside it. ArrayIndexOutOfBoundsException
                        // is not caught here.
                        optionFreq[j][ms]++;
                        // Set up mark and frequency arrays to determine median for each
                        value[j] = new int[optionFreq[j].length];
                        // The value and frequency arrays are rebuilt on every run, so after the
                        // last run they hold the final counts.
                        optionValue[j] = new int[optionFreq[j].length];
                        // ascending mark (score) order.
                        int cumFreq = 0;
                        // For the median, walk the scores upward adding frequencies and take the
                        // first score whose running total passes half the row count, using integer
                        // division. With 5 rows half is 2, and frequencies 1, 1, 2, 1 give totals
                        // 1, 2 and 4, so the median is 2. Once the total passes half, the
                        // short-circuit stops further adding. The same pass tracks the largest
                        // frequency.
                        for (int k = 0; k < optionFreq[j].length; k++) {
                            value[j][k] = k;
                            optionValue[j][k] = optionFreq[j][k];
                            // Write median value.
                            if (cumFreq <= (BiogTable.getRowCount() / 2) && (cumFreq += optionFreq[j][k]) > (BiogTable.getRowCount() / 2)) {
                                medianValue[j] = value[j][k];
                            }
                            if (optionFreq[j][k] > opMax[j]) {
                                opMax[j] = optionFreq[j][k];
                            }
                        }
                        // The first run seeds the minimum. The maximum starts at 0, so it never
                        // drops below 0.
                        if (i == 0) {
                            minItem[j] = itemResult[i][j];
                        } else if (itemResult[i][j] < minItem[j]) {
                            minItem[j] = itemResult[i][j];
                        }
                        if (itemResult[i][j] > maxItem[j]) {
                            maxItem[j] = itemResult[i][j];
                        }
                    }
                }
                // Loop through all questions for this run.
                for (int j = 0; j < QuestionTable[i].getRowCount(); j++) {
                    // Set the quest variable.
                    questionCount = (aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 2) + "")).intValue() - 1;
                    // The question table columns hold the run number, the one-based item number,
                    // the one-based question number, the type and the entered answer. The item and
                    // question numbers become zero-based here.
                    int k = (aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 1) + "")).intValue() - 1;
                    // The item number must not exceed itemQuantity, or the index raises
                    // ArrayIndexOutOfBoundsException.
                    itemExists[i][k] = k + 1;
                    int t = 0;
                    Number ans = aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 4) + "");
                    Integer ch = new Integer(ans.intValue());
                    // Only an Exam row whose answer equals the stored correct option, compared by
                    // Integer value, earns the question's mark. Every other row scores 0.
                    if (QuestionTable[i].getValueAt(j, 3).toString().equals("Exam") && ch.equals(answers[questionCount])) {
                        // Accumulate run score, accumulate item score and max for item.
                        itemScore[k] += marks[questionCount];
                        itemResult[i][k] = marks[questionCount];
                        totalScore[i] += marks[questionCount];
                        // For a correct answer the frequency index is the mark cast to int, so a
                        // mark of 1.5 counts under 1. Otherwise it is the entered answer rounded,
                        // so a wrong choice of 3 counts under 3.
                        t = (int) itemResult[i][k];
                    } else {
                        itemResult[i][k] = 0.0;
                        t = (int) Math.round((aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 4) + "")).doubleValue());
                    }
                    // Determine the frequency of each item score.
                    optionFreq[k][t]++;
                    // Set up mark and frequency arrays to determine median for each.
                    value[k] = new int[optionFreq[k].length];
                    optionValue[k] = new int[optionFreq[k].length];
                    // assending score order.
                    int cumItemFreq = 0;
                    // Runs the same median and largest-frequency pass as for qualitative items, on
                    // the updated table.
                    for (int n = 0; n < optionFreq[k].length; n++) {
                        value[k][n] = n;
                        optionValue[k][n] = optionFreq[k][n];
                        // Write median value.
                        if (cumItemFreq <= (BiogTable.getRowCount() / 2) && (cumItemFreq += optionFreq[k][n]) > (BiogTable.getRowCount() / 2)) {
                            medianValue[k] = value[k][n];
                        }
                        if (optionFreq[k][n] > opMax[k]) {
                            opMax[k] = optionFreq[k][n];
                        }
                    }
                    if (i == 0) {
                        minItem[k] = itemResult[i][k];
                    } else if (itemResult[i][k] < minItem[k]) {
                        minItem[k] = itemResult[i][k];
                    }
                    if (itemResult[i][k] > maxItem[k]) {
                        maxItem[k] = itemResult[i][k];
                    }
                }
                // Determine case minimum and maximum total score;
                if (i == 0) {
                    // The case minimum and maximum of run totals use the same seeding rule as the
                    // item extremes.
                    minTotal = totalScore[i];
                } else if (totalScore[i] < minTotal) {
                    minTotal = totalScore[i];
                }
                if (totalScore[i] > maxTotal) {
                    maxTotal = totalScore[i];
                }
                // Accumulate test score for calculation of test mean.
                cumTotal += totalScore[i];
            } // BiogTable for loop.
            // Write runs results.
            runsStream.writeObject(RunID);
            // Objects are written in the order RunID, itemExists, itemResult, totalScore, and
            // readers must take them in that order.
            runsStream.writeObject(itemExists);
            runsStream.writeObject(itemResult);
            runsStream.writeObject(totalScore);
            runsStream.close();
        } catch (IOException e) {
            // A write failure is reported, but the group statistics below still run from the
            // scores gathered so far.
            ErrorMessage.setText("File creation failed: " + runsFile + " " + e);
            getToolkit().beep();
        } catch (ParseException exp) {
            // An unparseable number ends the recalculation without writing the .grs file.
            ErrorMessage.setText("Invalid number: " + runsFile + " " + exp);
            return;
        }
        // For these types the totals are tallied into an array with one slot per whole score up to
        // the rounded highest total, and each run's rounded total is counted. A highest total of
        // 12.4 gives 13 slots, 0 to 12.
        if (testType.equals(".exm") || testType.equals(".qit")) {
            sumValue = new int[(int) Math.round(maxTotal) + 1];
            freqValue = new int[(int) Math.round(maxTotal) + 1];
            frequencyValue = new int[(int) Math.round(maxTotal) + 1];
            for (int i = 0; i < BiogTable.getRowCount(); i++) {
                sumValue[(int) Math.round(totalScore[i])]++;
            }
        }
        // The median total and the highest total frequency use the same running-count rule as the
        // item medians.
        int cumSumFreq = 0;
        for (int i = 0; i < sumValue.length; i++) {
            freqValue[i] = i;
            frequencyValue[i] = sumValue[i];
            // Write median value.
            if (cumSumFreq <= (BiogTable.getRowCount() / 2) && (cumSumFreq += sumValue[i]) > (BiogTable.getRowCount() / 2)) {
                medianFreq = freqValue[i];
            }
            if (sumValue[i] > maxFreq) {
                maxFreq = sumValue[i];
            }
        }
        // Write calculations for means.
        for (int k = 0; k < itemQuantity; k++) {
            // Each item mean is the accumulated item score divided by the row count, or 0 for an
            // empty table to avoid dividing by zero.
            if (BiogTable.getRowCount() == 0) {
                itemMean[k] = 0.0;
            } else {
                itemMean[k] = itemScore[k] / BiogTable.getRowCount();
            }
        }
        // Write summary statistics.
        File resultsFile = new File(DirName, defaultTestName + ".grs");
        try {
            // Like the .irs file, the summary file is replaced on each recalculation.
            ObjectOutputStream resultsStream = new ObjectOutputStream(new FileOutputStream(resultsFile));
            // The test mean is the sum of the run totals divided by the number of rows.
            if (BiogTable.getRowCount() == 0) {
                Mean = 0.0;
            } else {
                Mean = cumTotal / BiogTable.getRowCount();
            }
            // One pass over the runs sums the squared, cubed and fourth-power deviations of each
            // run total from the mean. It does the same for each item against the item mean.
            for (int i = 0; i < BiogTable.getRowCount(); i++) {
                // Write calculations for standard deviations.
                cumSquares += Math.pow((totalScore[i] - Mean), 2);
                // Write calculations for sum of cubes calculations for skew.
                test3 += Math.pow((totalScore[i] - Mean), 3);
                // Write calculations for sum of forths calculations for kurt.
                test4 += Math.pow((totalScore[i] - Mean), 4);
                // Item extremes are recomputed here over all rows from itemResult, so a run
                // without data for an item counts as 0.
                for (int k = 0; k < itemQuantity; k++) {
                    if (i == 0) {
                        minItem[k] = itemResult[i][k];
                    } else if (itemResult[i][k] < minItem[k]) {
                        minItem[k] = itemResult[i][k];
                    }
                    if (itemResult[i][k] > maxItem[k]) {
                        maxItem[k] = itemResult[i][k];
                    }
                    // Write calculations for standard deviations.
                    itemSquares[k] += Math.pow((itemResult[i][k] - itemMean[k]), 2);
                    // Sample standard deviation, dividing by n minus 1. It is recomputed on every
                    // pass, and the value left after the last row is the one written. With one row
                    // it is 0.
                    if ((BiogTable.getRowCount() - 1) > 0) {
                        itemStdDev[k] = Math.sqrt(itemSquares[k] / (BiogTable.getRowCount() - 1));
                    } else {
                        itemStdDev[k] = 0.0;
                    }
                    // Write calculations for cumulative sum of cubes calculations for skew.
                    item3[k] += Math.pow((itemResult[i][k] - itemMean[k]), 3);
                    // Write calculations for cumulative sum of forths calculations for kurtosis.
                    item4[k] += Math.pow((itemResult[i][k] - itemMean[k]), 4);
                    // Write item skew.
                    if ((BiogTable.getRowCount() != 0) && (itemSquares[k] != 0.0)) {
                        // Skew is the mean cubed deviation divided by the mean squared deviation
                        // raised to the power 1.5. For scores 0, 0 and 3 the mean is 1, the
                        // squares sum to 6 and the cubes to 6, so with 3 rows skew is 2 over 2
                        // times root 2, about 0.707.
                        cumSkew[k] = (item3[k] / BiogTable.getRowCount()) / ((itemSquares[k] / (BiogTable.getRowCount())) * Math.sqrt(itemSquares[k] / (BiogTable.getRowCount())));
                    } else {
                        cumSkew[k] = 0.0;
                    }
                    // Write item kurtosis.
                    if ((BiogTable.getRowCount() != 0) && (itemSquares[k] != 0.0)) {
                        // Kurtosis is the mean fourth-power deviation divided by the squared mean
                        // squared deviation, minus 3. For scores 0, 0 and 3 the fourth powers sum
                        // to 18, giving 6 over 4 minus 3, that is minus 1.5.
                        cumKurt[k] = ((item4[k] / BiogTable.getRowCount()) / Math.pow(itemSquares[k] / (BiogTable.getRowCount()), 2)) - 3;
                    } else {
                        cumKurt[k] = 0.0;
                    }
                }
            }
            // Write test standard deviation.
            double stdDevValue = 0.0;
            // The test standard deviation also divides by n minus 1 and is 0 for fewer than two
            // rows.
            if ((BiogTable.getRowCount() - 1) > 0) {
                stdDevValue = Math.sqrt(cumSquares / (BiogTable.getRowCount() - 1));
            } else {
                stdDevValue = 0.0;
            }
            // Write skew and kurtosis.
            if ((BiogTable.getRowCount() > 0) && (cumSquares > 0)) {
                // Test skew and kurtosis use the same formulas as the items. They stay 0 when
                // there are no rows or when every total equals the mean.
                skew = (test3 / BiogTable.getRowCount()) / ((cumSquares / (BiogTable.getRowCount())) * Math.sqrt(cumSquares / (BiogTable.getRowCount())));
                kurt = ((test4 / BiogTable.getRowCount()) / Math.pow(cumSquares / (BiogTable.getRowCount()), 2)) - 3;
            }
            // Eight doubles come first, then thirteen objects from itemMean to optionValue, and
            // readers must follow this exact order.
            resultsStream.writeDouble(Mean);
            resultsStream.writeDouble(minTotal);
            resultsStream.writeDouble(maxTotal);
            resultsStream.writeDouble(maxFreq);
            resultsStream.writeDouble(medianFreq);
            resultsStream.writeDouble(stdDevValue);
            resultsStream.writeDouble(skew);
            resultsStream.writeDouble(kurt);
            resultsStream.writeObject(itemMean);
            resultsStream.writeObject(minItem);
            resultsStream.writeObject(maxItem);
            resultsStream.writeObject(opMax);
            resultsStream.writeObject(medianValue);
            resultsStream.writeObject(itemStdDev);
            resultsStream.writeObject(cumSkew);
            resultsStream.writeObject(cumKurt);
            // freqValue lists each whole total from 0 upward, and frequencyValue gives how many
            // runs had that total.
            resultsStream.writeObject(freqValue);
            resultsStream.writeObject(frequencyValue);
            // optionFreq, value and optionValue are per-item arrays of differing lengths, one row
            // per item.
            resultsStream.writeObject(optionFreq);
            resultsStream.writeObject(value);
            resultsStream.writeObject(optionValue);
            resultsStream.close();
            ErrorMessage.setText("Recalculation completed.");
            getToolkit().beep();
        } catch (IOException e) {
            ErrorMessage.setText("Write failed: " + resultsFile + " " + e);
            return;
        }
        // Set button property.
        RecalculateButton.setSelected(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Only checks the typed number, without moving or changing the table on show. A value above
     * the last zero-based row index, such as 5 with 5 rows, shows a maximum-row message.
     */
    private void GotoFieldActionPerformed(ActionEvent evt) {
        String n = GotoField.getText();
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        try {
            int h = aNumberFormatter.parse(n).intValue();
            if (h > BiogTable.getRowCount() - 1) {
                ErrorMessage.setText("Maximum row is " + (BiogTable.getRowCount() - 1));
            }
        } catch (ParseException exp) {
            ErrorMessage.setText("Invalid integer value. " + exp);
            this.getToolkit().beep();
        }
    }

    /**
     * Moves to the run typed in GotoField, counted from 1. A number above the row count resets the
     * field to the row count minus one, such as 2 for 3 rows. A number of 0 or below is refused,
     * and an empty field asks for input.
     */
    private void GotoButtonActionPerformed(ActionEvent evt) {
        String n = GotoField.getText();
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        if (GotoField.getText().length() > 0) {
            try {
                int h = aNumberFormatter.parse(n).intValue();
                if (h > BiogTable.getRowCount()) {
                    BiogTable.setEditingRow(BiogTable.getRowCount() - 1);
                    ErrorMessage.setText("Maximum row is " + (BiogTable.getRowCount() - 1));
                    GotoField.setText((BiogTable.getRowCount() - 1) + "");
                } else if (h > 0) {
                    // Shows run h's question table and starts editing column 4 of the matching
                    // biographical row.
                    QuestionSP.setViewportView(QuestionTable[h - 1]);
                    BiogTable.editCellAt(h - 1, 4);
                    final Robot robot;
                    robot = new Robot();
                    // Robot sends a left click at the current pointer position, then a Shift press
                    // and release. Robot's constructor throws AWTException where the platform does
                    // not allow low-level input control.
                    robot.mousePress(InputEvent.BUTTON1_MASK);
                    robot.mouseRelease(InputEvent.BUTTON1_MASK);
                    robot.keyPress(KeyEvent.VK_SHIFT);
                    robot.keyRelease(KeyEvent.VK_SHIFT);
                    // currentRunID keeps the one-based number that was typed.
                    currentRunID = h;
                } else {
                    ErrorMessage.setText("Cannot go to row less than 1.");
                    this.getToolkit().beep();
                }
            } catch (AWTException ex) {
                ErrorMessage.setText("Error " + ex);
                this.getToolkit().beep();
            } catch (ParseException exp) {
                ErrorMessage.setText("Error selecting question row " + GotoField.getText() + ". " + exp);
                this.getToolkit().beep();
            }
        } else {
            ErrorMessage.setText("Enter the question number of interest.");
            this.getToolkit().beep();
        }
    }

    /**
     * Deletes the selected biographical row and the question rows of the table in the same slot.
     * It then shows the table for the run number in the newly selected cell and lowers the record
     * count by one. getSelectedRow is -1 when nothing is selected.
     */
    private void DeleteRowButtonActionPerformed(ActionEvent evt) {
        changed = true;
        int row = BiogTable.getSelectedRow();
        if (b_data.delete(row)) {
            BiogTable.tableChanged(new TableModelEvent(b_data, row, row, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
            BiogTable.repaint();
        }
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        // Delete the corresponding question rows.
        try {
            if (q_data[row].delete(row, noQuestions)) {
                QuestionTable[row].tableChanged(new TableModelEvent(q_data[row], row, row, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
                QuestionTable[row].repaint();
            }
            // The selected cell must start with a number, or the ParseException handler reports an
            // invalid RunID.
            currentRunID = aNumberFormatter.parse(BiogTable.getValueAt(BiogTable.getSelectedRow(), BiogTable.getSelectedColumn()).toString()).intValue();
            QuestionSP.setViewportView(QuestionTable[currentRunID - 1]);
        } catch (ParseException exp) {
            ErrorMessage.setText("Invalid RunID: " + exp);
        }
        // The count and its display go down by one after the deletions.
        totalAllocated = totalAllocated - 1;
        NoItemsField.setText(totalAllocated + "");
    }

    /**
     * Adds a run by first raising totalAllocated and continuing only while it stays below
     * totalInstalled. With 10 installed runs, an allocated 8 becomes 9 and is accepted, but 9
     * becomes 10, is rolled back to 9 and refused.
     */
    private void InsertBeforeButtonActionPerformed(ActionEvent evt) {
        changed = true;
        totalAllocated = totalAllocated + 1;
        if (totalAllocated < totalInstalled) {
            int row = BiogTable.getSelectedRow();
            // The new biographical record goes in at the selected row and gets the new slot
            // number.
            b_data.insert(row, totalAllocated);
            BiogTable.tableChanged(new TableModelEvent(b_data, row, row, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
            BiogTable.repaint();
            // Create new QuestionTable and set properties.
            QuestionTable[totalAllocated] = new JTable();
            // The new run's question table lives in the slot equal to the new totalAllocated.
            QuestionTable[totalAllocated].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
            QuestionTable[totalAllocated].setRowHeight(20);
            QuestionTable[totalAllocated].setSelectionBackground(new java.awt.Color(204, 204, 153));
            QuestionTable[totalAllocated].setBackground(new java.awt.Color(255, 255, 240));
            QuestionTable[totalAllocated].setPreferredScrollableViewportSize(new java.awt.Dimension(450, 4000));
            QuestionTable[totalAllocated].setName("QuestionTable" + totalAllocated);
            QuestionTable[totalAllocated].setGridColor(new java.awt.Color(204, 204, 153));
            QuestionTable[totalAllocated].setFont(new java.awt.Font("Dialog", 1, 12));
            QuestionTable[totalAllocated].setBackground(new java.awt.Color(255, 255, 240));
            QuestionTable[totalAllocated].setPreferredSize(new java.awt.Dimension(450, 2000));
            QuestionTable[totalAllocated].setMinimumSize(new java.awt.Dimension(450, 200));
            // Populate QuestionTable.
            populateQuestions(QuestionTable[totalAllocated], totalAllocated, totalAllocated);
            // populateQuestions has just built q_data for this slot, so the model exists before
            // rows are inserted into it.
            q_data[totalAllocated].insert(row, noQuestions, totalAllocated);
            QuestionTable[totalAllocated].tableChanged(new TableModelEvent(q_data[totalAllocated], row, row, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
            QuestionSP.setViewportView(QuestionTable[totalAllocated]);
            currentRunID = totalAllocated;
            if (currentRunID > 0) {
                // GotoField shows the one-based run number, one more than the zero-based slot.
                GotoField.setText((currentRunID + 1) + "");
            }
            BiogTable.setEditingRow(totalAllocated);
            // The record count shown is the number of biographical rows.
            NoItemsField.setText(BiogTable.getRowCount() + "");
        } else {
            totalAllocated = totalAllocated - 1;
            ErrorMessage.setText("Maximum runs for test (" + totalInstalled + ") reached.  No further runs may be added.");
            this.getToolkit().beep();
        }
    }

    /**
     * Any typed key marks the data changed, even one that alters nothing.
     */
    final void formKeyTyped(KeyEvent evt) {
        changed = true;
    }

    private void RejectButtonActionPerformed(ActionEvent evt) {
        Wizard = false;
        if (changed == true) {
            // Unsaved changes bring up a VerifyFrame asking whether to save. Without changes the
            // close goes ahead with a cancel event only.
            VerifyFrame vf = new VerifyFrame("Data modified.", "Save changes?", "Save", DirName, TestNameField.getText(), Wizard, true);
            // Add listener to the VerifyFrame.
            vf.addAnswerListener(new AnswerListener() {
                // Inside this anonymous listener, this refers to the listener itself, so the
                // events fired below carry the listener as their source rather than the frame.
                public void differentTest(AnswerEvent e) {
                    defaultTestName = e.getTest();
                }

                public void differentPath(AnswerEvent e) {
                    DirName = e.getTestPath();
                }

                public void differentType(AnswerEvent e) {
                    testType = e.getType();
                }

                public void differentWizard(AnswerEvent e) {
                    Wizard = e.getWiz();
                }

                public void passwordEntered(AnswerEvent e) {
                    passwordEntered = e.getPasswd();
                }

                // Answering yes notifies this frame's listeners with ID 0 before writeAnswers
                // writes the files.
                public void yes(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), false, true, testType));
                    writeAnswers();
                }

                // Cancel notifies with ID 2 and writes nothing.
                public void cancel(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, testType));
                }
            });
            this.getToolkit().beep();
            vf.display();
        } else {
            fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, testType));
        }
        // Closing follows vf.display() in both branches, and the maximized window is hidden too.
        fullSize.setVisible(false);
        this.doDefaultCloseAction();
    }

    /**
     * Writes the entered records, first asking before it replaces an existing readable .ans file
     * for this test name. Listeners hear ID 0 before the files are written, and a refused
     * overwrite sends ID 2 instead.
     */
    private void AcceptButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        File ansFile = new File(DirName, TestNameField.getText() + ".ans");
        if (ansFile.exists() && ansFile.canRead()) {
            VerifyFrame vf = new VerifyFrame("Answers already defined", "for this test.  Overwrite?", "Overwrite", DirName, TestNameField.getText(), Wizard, true);
            // Add listener to the VerifyFrame.
            vf.addAnswerListener(new AnswerListener() {
                public void differentTest(AnswerEvent e) {
                    defaultTestName = e.getTest();
                }

                public void differentPath(AnswerEvent e) {
                    DirName = e.getTestPath();
                }

                public void differentType(AnswerEvent e) {
                    testType = e.getType();
                }

                public void differentWizard(AnswerEvent e) {
                    Wizard = e.getWiz();
                }

                public void passwordEntered(AnswerEvent e) {
                    passwordEntered = e.getPasswd();
                }

                public void yes(AnswerEvent e) {
                    // Unlike the Close action, these events pass the Wizard flag through.
                    fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
                    writeAnswers();
                }

                public void cancel(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            vf.display();
        } else {
            // Without an existing answer file the records are written straight away.
            fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
            writeAnswers();
        }
    }

    /**
     * Raises the GotoField number by one while it is below the row count. With 3 rows, a field of
     * 3 stays as it is and shows the maximum message.
     */
    private void a_upAction(ActionEvent evt) {
        ErrorMessage.setText("");
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        try {
            int c = (aNumberFormatter.parse(GotoField.getText())).intValue();
            if (c < BiogTable.getRowCount()) {
                ++c;
                GotoField.setText(c + "");
            } else {
                ErrorMessage.setText("At maximum RunID.");
                this.getToolkit().beep();
            }
        } catch (ParseException exp) {
            ErrorMessage.setText("Invalid number.");
        }
    }

    /**
     * Lowers the GotoField number by one while it is above 1 and rows exist, so it never goes
     * below 1.
     */
    private void a_downAction(ActionEvent evt) {
        ErrorMessage.setText("");
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        try {
            int c = (aNumberFormatter.parse(GotoField.getText())).intValue();
            if ((c > 1) && (BiogTable.getRowCount() > 0)) {
                --c;
                GotoField.setText(c + "");
            } else {
                ErrorMessage.setText("At first option.");
                this.getToolkit().beep();
            }
        } catch (ParseException exp) {
            ErrorMessage.setText("Invalid number.");
        }
    }

    /**
     * Create the help feature.
     *
     */
    protected void createHelp() {
        // HelpSet.findHelpSet looks up HELPSETNAME through this class loader. The broker then
        // binds the help key on the root pane to the topic ID Manual Entry.
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Manual Entry", m_hs);
        } catch (Exception exp) {
            // Any failure, including a help set that cannot be found, only prints the stack trace
            // and leaves help unavailable.
            exp.printStackTrace();
        }
    }

    /**
     * Maximise the screen to full size.
     *
     */
    public void setMaximum(boolean max) {
        // The max argument is not read. Each call moves the content pane into fullSize, sized to
        // the parent container and placed at its origin, and hides this frame. getParent must not
        // be null.
        Dimension occsize = getParent().getSize();
        int xxpos = occsize.getSize().width;
        int yypos = occsize.getSize().height;
        int xpos = 0;
        int ypos = 0;
        this.setVisible(false);
        fullSize.setBounds(xpos, ypos, xxpos, yypos);
        fullSize.setIconImage(new ImageIcon(getClass().getResource("/PaperstackIcon.gif")).getImage());
        fullSize.setResizable(true);
        // A component can have only one parent, so the pane is moved into the window and this
        // frame is hidden first.
        fullSize.setContentPane(this.getContentPane());
        fullSize.addWindowListener(new WindowListener() {
            public void windowActivated(WindowEvent e) {
            }

            // Closing the full-size window disposes both that window and this internal frame.
            public void windowClosed(WindowEvent e) {
                fullSize.dispose();
                me.dispose();
            }

            public void windowClosing(WindowEvent e) {
            }

            public void windowDeactivated(WindowEvent e) {
            }

            public void windowDeiconified(WindowEvent e) {
            }

            // Iconifying hands the content pane back to the internal frame and shows it again,
            // instead of keeping an icon.
            public void windowIconified(WindowEvent e) {
                fullSize.setVisible(false);
                me.setVisible(false);
                // Return the content to the internal frame.
                me.setContentPane(fullSize.getContentPane());
                // The internal frame is made visible only after the pane is back.
                me.setVisible(true);
            }

            public void windowOpened(WindowEvent e) {
            }
        });
        fullSize.setVisible(true);
    }

    /**
     * Prepare tables.
     *
     */
    public void prepareTables() {
        // The order matters: question counts come first, then the password file for run counts and
        // test type, then the custom table for item counts. The sizing below uses totalAllocated,
        // qualQuantity and totalInstalled.
        noQuestions = getNoQuestions();
        totalAllocated = getTotalAllocated();
        itemQuantity = getType();
        // Sized from the allocated count here. The constructor resizes these arrays from
        // totalInstalled afterwards.
        QRunID = new int[totalAllocated * qualQuantity];
        QquestionNumber = new int[totalAllocated * qualQuantity];
        qitNumber = new int[totalAllocated * qualQuantity];
        QquestionType = new String[totalAllocated * qualQuantity];
        qualAnswer = new String[totalAllocated * qualQuantity];
        qualComment = new String[totalAllocated * qualQuantity];
        qualMark = new double[totalAllocated * qualQuantity];
        if (totalAllocated > 0) {
            existRecords = true;
        }
        // Remembers how many runs were already saved, so writeQuant appends placeholders only for
        // new ones.
        existAllocated = totalAllocated; // Record previously saved records.
        // One slot per installed run. If the password file was missing, totalInstalled is 0 and
        // both arrays are empty.
        QuestionTable = new JTable[totalInstalled];
        q_data = new QuestionEntryData[totalInstalled]; // One per installed run.

        NoItemsField.setHorizontalAlignment(NoItemsField.RIGHT);
        GotoField.setHorizontalAlignment(GotoField.RIGHT);
        // The biographical model is built with the saved record count before that count is turned
        // into an index.
        populateBiog(totalAllocated);
        // With saved records the count becomes the zero-based slot of the last row, so 4 records
        // become slot 3.
        if (existRecords == true) {
            totalAllocated = totalAllocated - 1;
        }
        NoItemsField.setText(BiogTable.getRowCount() + "");
        // An empty table sets GotoField to 0 because there is no run to show.
        if (BiogTable.getRowCount() < 1) {
            GotoField.setText("0");
        }
        // Set the current RunID to the first row.
        try {
            // The first row's column 0 gives the current run. Text that does not start with a
            // number sets it to 0.
            currentRunID = aNumberFormatter.parse(BiogTable.getValueAt(0, 0) + "").intValue();
        } catch (ParseException exp) {
            currentRunID = 0;
        }
    }

    /**
     * Reads the password file fields in a fixed order through TestFileObjectInputStream and
     * returns the allocated count. As side effects it sets testType and the run and question
     * counts. writeAnswers writes the same fields in the same order.
     */
    public int getTotalAllocated() {
        // When the file is missing or unreadable, nothing is read and the current totalAllocated
        // is returned.
        File passwd = new File(DirName, defaultTestName + ".psw");
        if (passwd.exists() && passwd.canRead()) {
            try {
                ObjectInputStream ps = new TestFileObjectInputStream(new FileInputStream(passwd));
                testType = (String) ps.readObject();
                TestPassField = (char[]) ps.readObject();
                testTime = ps.readLong();
                practiceTime = ps.readLong();
                TestTimePField = (char[]) ps.readObject();
                PracTimePField = (char[]) ps.readObject();
                defaultRuns = ps.readInt();
                totalInstalled = ps.readInt();
                // The allocated count is the integer after the installed count and before the
                // question total.
                totalAllocated = ps.readInt();
                totalQuestions = ps.readInt();
                basePsw = ps.readBoolean();
                installDir = (String) ps.readObject();
                ps.close();
            } catch (Exception e) {
                // A read error is reported, but fields read before it keep their new values.
                ErrorMessage.setText("Error accessing file: " + passwd + " " + e);
                this.getToolkit().beep();
            }
        }
        return totalAllocated;
    }

    /**
     * Populate the Table containing the respondents biographical details.
     *
     * @param biogRecords The number of biographical records.
     *
     */
    public void populateBiog(int biogRecords) {
        // Builds a fresh BiogEntryData model for the given number of records. It then adds one
        // column per BiogEntryData.m_columns entry, each with its own alignment, width and editor.
        BiogTable.removeAll();
        b_data = new BiogEntryData(this, DirName, defaultTestName, biogRecords);
        BiogTable.setAutoCreateColumnsFromModel(false);
        BiogTable.setModel(b_data);
        BiogTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        for (int k = 0; k < BiogEntryData.m_columns.length; k++) {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(BiogEntryData.m_columns[k].m_alignment);
            DefaultTableCellRenderer columnRenderer = renderer;
            DefaultCellEditor cellEditor = null;
            // Fixed column indexes get combo editors: 1 titles, 12 countries, 13 sexes, 15 races,
            // 16 religions, 17 education levels, 18 marital status, and 19 incomes when an income
            // mode is set. Every other column gets a text field.
            if (k == 1) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.TITLES));
            } else if (k == 12) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.COUNTRIES));
            } else if (k == 13) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.SEXES));
            } else if (k == 15) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.RACES));
            } else if (k == 16) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.RELIGIONS));
            } else if (k == 17) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.EDUCLEVELS));
            } else if (k == 18) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.MARSTATUS));
            } else if (k == 19 && StandardIncome == true) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.INCOMES(Increments, MaxIncome, BaseIncome)));
            } else if (k == 19 && CustomIncome == true) {
                cellEditor = new DefaultCellEditor(new JComboBox(BiogEntryData.INCOMES(CustomIncomeCount, CustomIncomeLabels)));
            } else {
                cellEditor = new DefaultCellEditor(new JTextField());
            }
            // Every editor reports finished edits to editListener, so the changed flag is set.
            cellEditor.addCellEditorListener(editListener);
            TableColumn column = new TableColumn(k, BiogEntryData.m_columns[k].m_width, columnRenderer, cellEditor);
            BiogTable.addColumn(column);
        }
        JTableHeader header = BiogTable.getTableHeader();
        header.setUpdateTableInRealTime(true);
        // The header listener is an inner class of the model instance, created through b_data.new.
        header.addMouseListener(b_data.new ColumnListener(BiogTable));
        // chooseColumnDisplay hides columns and also reads the income flags from the .bio file.
        chooseColumnDisplay();
        // The income flags are only read in chooseColumnDisplay, so column 19 gets its income
        // combo again afterwards. StandardIncome takes precedence over CustomIncome.
        if (StandardIncome == true || CustomIncome == true) {
            BiogTable.getColumnModel().getColumn(19).setCellEditor(new DefaultCellEditor(new JComboBox(StandardIncome ? BiogEntryData.INCOMES(Increments, MaxIncome, BaseIncome) : BiogEntryData.INCOMES(CustomIncomeCount, CustomIncomeLabels))));
            BiogTable.getColumnModel().getColumn(19).getCellEditor().addCellEditorListener(editListener);
        }
    }

    /**
     * Populate the Table containing the answers of a result record.
     *
     * @param questionRecords The number of question result records.
     *
     */
    public void populateQuestions(JTable QuestionTable, int column, int questionRecords) {
        // Builds the model for one run slot, adds one column per QuestionEntryData.m_columns
        // entry, then registers the table for display. The column argument is the zero-based slot,
        // and questionRecords is passed on to the model.
        StripedTableCellRenderer.installInTable(QuestionTable, Color.lightGray, Color.white, null, null);
        DefaultCellEditor cellEditor = null;
        // The model for this slot replaces any earlier one.
        q_data[column] = new QuestionEntryData(this, DirName, defaultTestName, column, questionRecords);
        QuestionTable.setAutoCreateColumnsFromModel(false);
        QuestionTable.setModel(q_data[column]);
        QuestionTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        for (int k = 0; k < QuestionEntryData.m_columns.length; k++) {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(QuestionEntryData.m_columns[k].m_alignment);
            DefaultTableCellRenderer columnRenderer = renderer;
            // Each column starts with a text editor, and columns 3 and 4 replace it with combos.
            cellEditor = new DefaultCellEditor(new JTextField());
            // Question type column.
            if (k == 3) {
                // Column 3 offers the question types that QuestionEntryData.QTYPE gives for this
                // test type.
                cellEditor = new DefaultCellEditor(new JComboBox(QuestionEntryData.QTYPE(testType)));
            }
            // Answer column.
            if (k == 4) {
                // For column 4, a combo of answer numbers is built from each row's option count,
                // reading the one-based question number from column 2. One editor serves the whole
                // column, so each row replaces cellEditor and the one built for the last row is
                // installed.
                for (int q = 0; q < QuestionTable.getRowCount(); q++) {
                    try {
                        int quest = (aNumberFormatter.parse(QuestionTable.getValueAt(q, 2) + "")).intValue() - 1;
                        // Custom tests look up the count in the array for the row's type. A row of
                        // any other type keeps the editor from the previous pass.
                        if (testType.equals(".cus")) {
                            if (QuestionTable.getValueAt(q, 3).equals("Exam")) {
                                cellEditor = new DefaultCellEditor(new JComboBox(QuestionEntryData.QANSWER(XnoOptions[quest])));
                            } else if (QuestionTable.getValueAt(q, 3).equals("Survey")) {
                                cellEditor = new DefaultCellEditor(new JComboBox(QuestionEntryData.QANSWER(SnoOptions[quest])));
                            } else if (QuestionTable.getValueAt(q, 3).equals("Election")) {
                                cellEditor = new DefaultCellEditor(new JComboBox(QuestionEntryData.QANSWER(LnoOptions[quest])));
                            }
                        } else {
                            cellEditor = new DefaultCellEditor(new JComboBox(QuestionEntryData.QANSWER(noOptions[quest])));
                        }
                    } catch (ParseException exp) {
                        ErrorMessage.setText("Error obtaining option choices. " + exp);
                        this.getToolkit().beep();
                    }
                }
            }
            cellEditor.addCellEditorListener(editListener);
            TableColumn qcolumn = new TableColumn(k, QuestionEntryData.m_columns[k].m_width, columnRenderer, cellEditor);
            QuestionTable.addColumn(qcolumn);
        }
        JTableHeader qheader = QuestionTable.getTableHeader();
        qheader.setUpdateTableInRealTime(true);
        // Header clicks go to a ColumnListener bound to this slot's model.
        qheader.addMouseListener(new QuestionEntryData.ColumnListener(q_data[column], QuestionTable));
        QuestionSP.add(QuestionTable);
        // Appended to manualDisplay so the constructor can show the first table.
        manualDisplay.add(QuestionTable);
    } // populateQuestions.

    /**
     * Get the number of different types of items contained in the test and the
     * number of individual items.
     */
    public int getType() {
        // Reads the custom item table while bytes remain. Each record holds a sequence number, an
        // item count, a type name, a one-based first question number and a description. Records of
        // the four known types extend iType and iNumber. Other records are read but then
        // overwritten by the next one, because typeCount does not advance.
        typeCount = 0;
        File qIntInfo = new File(DirName, defaultTestName + ".cus");
        if (qIntInfo.exists() && qIntInfo.canRead()) {
            try {
                new RandomAccessFile(qIntInfo, "rw");
                DataInputStream typeInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(qIntInfo)));
                while (typeInputStream.available() > 0) {
                    typeSequence[typeCount] = typeInputStream.readInt();
                    typeQuantity[typeCount] = typeInputStream.readInt();
                    fType[typeCount] = new String(typeInputStream.readUTF());
                    qNumber[typeCount] = typeInputStream.readInt();
                    description[typeCount] = typeInputStream.readUTF();
                    // Only known item types are counted.
                    if ((fType[typeCount].equals("Exam")) || (fType[typeCount].equals("Survey")) || (fType[typeCount].equals("Election")) || (fType[typeCount].equals("Qualitative"))) {
                        // iType grows to fit the new items and never shrinks, and iNumber follows
                        // its length. With 100 slots, 98 items and 5 more, it becomes 103 long.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for (int i = 0; i < typeQuantity[typeCount]; i++) {
                            iType[itemQuantity + i] = fType[typeCount];
                            // For example, an Exam type of 3 items starting at question 1 followed
                            // by a Qualitative type of 2 starting at 1 gives iType Exam, Exam,
                            // Exam, Qualitative, Qualitative and iNumber 0, 1, 2, 0, 1.
                            iNumber[itemQuantity + i] = qNumber[typeCount] + i - 1;
                        }
                        // Qualitative items are also counted in qualQuantity, which sizes the .qan
                        // arrays.
                        if (fType[typeCount].equals("Qualitative")) {
                            qualExists = true;
                            qualQuantity = qualQuantity + typeQuantity[typeCount];
                        }
                        itemQuantity = itemQuantity + typeQuantity[typeCount];
                        typeCount = typeCount + 1;
                    }
                }
                typeInputStream.close();
            } catch (IOException e) {
                // A read error is shown, and the counts read so far are kept.
                ErrorMessage.setText("File read failed " + qIntInfo + " " + e);
            }
        }
        // Returns the running item total, which is also left in itemQuantity.
        return itemQuantity;
    } // Get Type.

    /**
     * Get number of questions selected.
     *
     */
    public int getNoQuestions() {
        // Get number of questions.
        if (testType.equals(".exm") || testType.equals(".cus")) {
            // Exam and custom tests read the serialized .iti file when it is readable and
            // otherwise fall back to the XML .itm file. Objects must be read in the order they
            // were written, and the XML form has no graphicsImages entry.
            File qitFileI = new File(DirName, TestNameField.getText() + ".iti");
            File qitFile = new File(DirName, TestNameField.getText() + ".itm");
            // Obtain the number of each type of question.
            if ((qitFileI.exists() && qitFileI.canRead()) || (qitFile.exists() && qitFile.canRead())) {
                try {
                    if ((qitFileI.exists() && qitFileI.canRead())) {
                        ObjectInputStream qitInputI = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qitFileI)));
                        questions = (JTextPane[]) qitInputI.readObject();
                        questionPoint = (Point[]) qitInputI.readObject();
                        graphicsFileNames = (String[]) qitInputI.readObject();
                        graphicsImages = (RenderedOp[]) qitInputI.readObject();
                        byte[][] bytes = (byte[][]) qitInputI.readObject();
                        graphicsPoint = (Point[]) qitInputI.readObject();
                        soundFileNames = (String[]) qitInputI.readObject();
                        soundButtonPoint = (Point[]) qitInputI.readObject();
                        incrementsPoint = (Point[]) qitInputI.readObject();
                        decrementsPoint = (Point[]) qitInputI.readObject();
                        options = (JTextPane[][]) qitInputI.readObject();
                        optionsPoint = (Point[][]) qitInputI.readObject();
                        answers = (Integer[]) qitInputI.readObject();
                        marks = (double[]) qitInputI.readObject();
                        questionNotes = (String[]) qitInputI.readObject();
                        // The question count is the length of the questions array.
                        noQuestions = questions.length;
                        qitInputI.close();
                    } else {
                        XMLDecoder decoderQIT = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
                        questions = (JTextPane[]) decoderQIT.readObject();
                        questionPoint = (Point[]) decoderQIT.readObject();
                        graphicsFileNames = (String[]) decoderQIT.readObject();
                        byte[][] bytes = (byte[][]) decoderQIT.readObject();
                        graphicsPoint = (Point[]) decoderQIT.readObject();
                        soundFileNames = (String[]) decoderQIT.readObject();
                        soundButtonPoint = (Point[]) decoderQIT.readObject();
                        incrementsPoint = (Point[]) decoderQIT.readObject();
                        decrementsPoint = (Point[]) decoderQIT.readObject();
                        options = (JTextPane[][]) decoderQIT.readObject();
                        optionsPoint = (Point[][]) decoderQIT.readObject();
                        answers = (Integer[]) decoderQIT.readObject();
                        marks = (double[]) decoderQIT.readObject();
                        questionNotes = (String[]) decoderQIT.readObject();
                        noQuestions = questions.length;
                        decoderQIT.close();
                    }
                    // Each question's option count is the number of option panes it has.
                    noOptions = new int[noQuestions];
                    XnoOptions = new int[noQuestions];
                    for (int i = 0; i < questions.length; i++) {
                        noOptions[i] = options[i].length;
                        XnoOptions[i] = options[i].length;
                    }
                } catch (Exception e) {
                    // Any failure reports the .iti name and returns 1 instead of the question
                    // count.
                    ErrorMessage.setText("Error accessing file " + qitFileI.getName() + ". " + e);
                    this.getToolkit().beep();
                    return 1;
                }
            }
        } else if (testType.equals(".svy")) {
            // Survey tests read .svi or .svy the same way, with instructions and per-question
            // increments in place of answers and marks.
            File qitFileI = new File(DirName, TestNameField.getText() + ".svi");
            File qitFile = new File(DirName, TestNameField.getText() + ".svy");
            // Obtain the number of each type of question.
            if ((qitFileI.exists() && qitFileI.canRead()) || (qitFile.exists() && qitFile.canRead())) {
                try {
                    if ((qitFileI.exists() && qitFileI.canRead())) {
                        ObjectInputStream qitInputI = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qitFileI)));
                        questions = (JTextPane[]) qitInputI.readObject();
                        questionPoint = (Point[]) qitInputI.readObject();
                        graphicsFileNames = (String[]) qitInputI.readObject();
                        graphicsImages = (RenderedOp[]) qitInputI.readObject();
                        byte[][] bytes = (byte[][]) qitInputI.readObject();
                        graphicsPoint = (Point[]) qitInputI.readObject();
                        soundFileNames = (String[]) qitInputI.readObject();
                        soundButtonPoint = (Point[]) qitInputI.readObject();
                        incrementsPoint = (Point[]) qitInputI.readObject();
                        decrementsPoint = (Point[]) qitInputI.readObject();
                        options = (JTextPane[][]) qitInputI.readObject();
                        optionsPoint = (Point[][]) qitInputI.readObject();
                        instructions = (String[]) qitInputI.readObject();
                        instructionPoint = (Point[]) qitInputI.readObject();
                        increments = (int[]) qitInputI.readObject();
                        noQuestions = questions.length;
                        qitInputI.close();
                    } else {
                        XMLDecoder decoderQIT = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
                        questions = (JTextPane[]) decoderQIT.readObject();
                        questionPoint = (Point[]) decoderQIT.readObject();
                        graphicsFileNames = (String[]) decoderQIT.readObject();
                        byte[][] bytes = (byte[][]) decoderQIT.readObject();
                        graphicsPoint = (Point[]) decoderQIT.readObject();
                        soundFileNames = (String[]) decoderQIT.readObject();
                        soundButtonPoint = (Point[]) decoderQIT.readObject();
                        incrementsPoint = (Point[]) decoderQIT.readObject();
                        decrementsPoint = (Point[]) decoderQIT.readObject();
                        options = (JTextPane[][]) decoderQIT.readObject();
                        optionsPoint = (Point[][]) decoderQIT.readObject();
                        instructions = (String[]) decoderQIT.readObject();
                        instructionPoint = (Point[]) decoderQIT.readObject();
                        increments = (int[]) decoderQIT.readObject();
                        noQuestions = questions.length;
                        decoderQIT.close();
                    }
                    noOptions = new int[noQuestions];
                    SnoOptions = new int[noQuestions];
                    for (int i = 0; i < questions.length; i++) {
                        // A survey question without option panes takes its count from increments,
                        // so empty options with increments of 5 give 5 choices. SnoOptions always
                        // ends equal to noOptions.
                        if (options[i].length > 0) {
                            noOptions[i] = options[i].length;
                            SnoOptions[i] = options[i].length;
                        } else {
                            noOptions[i] = increments[i];
                        }
                        SnoOptions[i] = noOptions[i];
                    }
                } catch (Exception e) {
                    ErrorMessage.setText("Error accessing file " + qitFileI.getName() + ". " + e);
                    this.getToolkit().beep();
                    return 1;
                }
            }
        } else if (testType.equals(".elt")) {
            // Election tests read .eli or .elt, whose objects include parties and the rank and
            // button positions.
            File qitFileI = new File(DirName, TestNameField.getText() + ".eli");
            File qitFile = new File(DirName, TestNameField.getText() + ".elt");
            // Obtain the number of each type of question.
            if ((qitFileI.exists() && qitFileI.canRead()) || (qitFile.exists() && qitFile.canRead())) {
                try {
                    if ((qitFileI.exists() && qitFileI.canRead())) {
                        ObjectInputStream qitInputI = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qitFileI)));
                        questions = (JTextPane[]) qitInputI.readObject();
                        questionPoint = (Point[]) qitInputI.readObject();
                        graphicsFileNames = (String[]) qitInputI.readObject();
                        graphicsImages = (RenderedOp[]) qitInputI.readObject();
                        byte[][] bytes = (byte[][]) qitInputI.readObject();
                        graphicsPoint = (Point[]) qitInputI.readObject();
                        soundFileNames = (String[]) qitInputI.readObject();
                        soundButtonPoint = (Point[]) qitInputI.readObject();
                        options = (JTextPane[][]) qitInputI.readObject();
                        optionsPoint = (Point[][]) qitInputI.readObject();
                        parties = (JTextPane[][]) qitInputI.readObject();
                        partiesPoint = (Point[][]) qitInputI.readObject();
                        rankPoint = (Point[][]) qitInputI.readObject();
                        incrementsButtonPoint = (Point[][]) qitInputI.readObject();
                        decrementsButtonPoint = (Point[][]) qitInputI.readObject();
                        noQuestions = questions.length;
                        qitInputI.close();
                    } else {
                        XMLDecoder decoderQIT = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
                        questions = (JTextPane[]) decoderQIT.readObject();
                        questionPoint = (Point[]) decoderQIT.readObject();
                        graphicsFileNames = (String[]) decoderQIT.readObject();
                        byte[][] bytes = (byte[][]) decoderQIT.readObject();
                        graphicsPoint = (Point[]) decoderQIT.readObject();
                        soundFileNames = (String[]) decoderQIT.readObject();
                        soundButtonPoint = (Point[]) decoderQIT.readObject();
                        options = (JTextPane[][]) decoderQIT.readObject();
                        optionsPoint = (Point[][]) decoderQIT.readObject();
                        parties = (JTextPane[][]) decoderQIT.readObject();
                        partiesPoint = (Point[][]) decoderQIT.readObject();
                        rankPoint = (Point[][]) decoderQIT.readObject();
                        incrementsButtonPoint = (Point[][]) decoderQIT.readObject();
                        decrementsButtonPoint = (Point[][]) decoderQIT.readObject();
                        noQuestions = questions.length;
                        decoderQIT.close();
                    }
                    noOptions = new int[noQuestions];
                    LnoOptions = new int[noQuestions];
                    for (int i = 0; i < questions.length; i++) {
                        noOptions[i] = options[i].length;
                        LnoOptions[i] = options[i].length;
                    }
                } catch (Exception e) {
                    ErrorMessage.setText("Error accessing file " + qitFileI.getName() + ". " + e);
                    this.getToolkit().beep();
                    return 1;
                }
            }
        }
        // When no readable file matches the test type, the count held before the call is returned.
        return noQuestions;
    }

    /**
     * Set up the quantitatively scored question interpretation file.
     *
     */
    public void writeQuant() {
        // Add more questions as necessary.
        if (totalAllocated >= existAllocated) {
            // Runs only when the allocation has not dropped below the saved count.
            File quantFile = new File(DirName, defaultTestName + ".qan");
            try {
                new RandomAccessFile(quantFile, "rw");
                // The FileOutputStream is opened with append set to true, so new records follow
                // those already in the file.
                DataOutputStream QuantOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(quantFile.getAbsolutePath(), true)));
                // Append qualitative items for each new record to the end of the existing answer file.
                for (int next = existAllocated; next < (totalAllocated + 1); next++) {
                    // For each run slot from existAllocated through totalAllocated, one zero-mark
                    // record is written per qualitative item. With existAllocated 3,
                    // totalAllocated 4 and two qualitative items, four records are written, for
                    // runs 4 and 5.
                    for (int i = 0; i < itemQuantity; i++) {
                        if (iType[i].equals("Qualitative")) {
                            // Write a record to the qan file for every itemQuantity entry for the RunID.
                            // RunID starts at 1.
                            QuantOutputStream.writeInt(next + 1);
                            // Fields follow the order markQual reads them: one-based run,
                            // one-based item number, zero-based question index, type, answer text,
                            // comment and mark.
                            QuantOutputStream.writeInt(i + 1);
                            QuantOutputStream.writeInt(iNumber[i]);
                            QuantOutputStream.writeUTF(new String("Qualitative"));
                            QuantOutputStream.writeUTF(new String("System generated."));
                            QuantOutputStream.writeUTF(new String(""));
                            QuantOutputStream.writeDouble(0);
                        }
                    }
                }
                QuantOutputStream.close();
                // Moves the start past the last slot written, so a later call adds only newer
                // runs.
                existAllocated = totalAllocated + 1;
            } catch (IOException e) {
                ErrorMessage.setText("Write quantitative answers failed: " + e);
                return;
            }
        }
    }

    /**
     * Get quant file information to calculate marks.
     *
     */
    public double markQual(String type, int targetRunID, int j) {
        RunIDExists = false;
        questionExists = false;
        double quantMark = 0.0; // Mark for the run.
        double qitMark = 0.0; // Accumulated score for the question or item;
        double Amark = 0.0; // Individual question score.
        // Calculate quant mark for item and update item total and frequency of option if required.
        File quantFile = new File(DirName, TestNameField.getText() + ".qan");
        if (quantFile.exists() && quantFile.canRead()) {
            maxQuestions = 0;
            try {
                // Prepare stream access.
                DataInputStream QuantInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(quantFile)));
                // The Q arrays need a slot for every record in the file. Only IOException is
                // caught, so a longer file ends in ArrayIndexOutOfBoundsException.
                while (QuantInputStream.available() > 0) {
                    // Read the quantitive answer records from file.
                    QRunID[maxQuestions] = QuantInputStream.readInt();
                    QquestionNumber[maxQuestions] = QuantInputStream.readInt();
                    qitNumber[maxQuestions] = QuantInputStream.readInt();
                    QquestionType[maxQuestions] = QuantInputStream.readUTF();
                    qualAnswer[maxQuestions] = QuantInputStream.readUTF();
                    qualComment[maxQuestions] = QuantInputStream.readUTF();
                    qualMark[maxQuestions] = QuantInputStream.readDouble();
                    // These two flags record whether any record matched the run or the item,
                    // whatever type was asked for.
                    if (QRunID[maxQuestions] == targetRunID) {
                        RunIDExists = true;
                    }
                    if (QquestionNumber[maxQuestions] == j + 1) {
                        questionExists = true;
                    }
                    if ((type.equals("Q")) && (QquestionNumber[maxQuestions] == j + 1)) {
                        qitMark = qitMark + qualMark[maxQuestions];
                    } else if ((type.equals("I")) && (QRunID[maxQuestions] == targetRunID)) {
                        quantMark = qitMark + qualMark[maxQuestions];
                    } else if ((type.equals("B")) && (QRunID[maxQuestions] == targetRunID)) {
                        // For example, records for run 2 with item 1 at mark 3.0 and item 2 at
                        // mark 1.5 make markQual with B, run 2 and j 1 return 1.5.
                        if (QquestionNumber[maxQuestions] == j + 1) {
                            Amark = qualMark[maxQuestions];
                        }
                    }
                    maxQuestions = maxQuestions + 1;
                }
                QuantInputStream.close();
            } catch (IOException e) {
                ErrorMessage.setText("File read failed " + quantFile + " " + e);
            }
        }
        // A question missing from the qan file is counted at '0' score.
        if (type.equals("Q")) {
            return qitMark;
        } else if (type.equals("B")) {
            return Amark;
        } else {
            return quantMark;
        }
    }

    /**
     * Read the qualitatively scored question interpretations file.
     *
     */
    public void getQual() {
        // Loads the qualitative question definitions, preferring the serialized .qii file and
        // otherwise the XML .qit file, whose form has no QgraphicsImages entry. The Qmarks read
        // here size the qualitative frequency tables in the recalculation.
        File qitFileI = new File(DirName, TestNameField.getText() + ".qii");
        File qitFile = new File(DirName, TestNameField.getText() + ".qit");
        // Obtain the number of each type of question.
        if ((qitFileI.exists() && qitFileI.canRead()) || (qitFile.exists() && qitFile.canRead())) {
            try {
                if ((qitFileI.exists() && qitFileI.canRead())) {
                    ObjectInputStream qitInputI = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qitFileI)));
                    Qquestions = (JTextPane[]) qitInputI.readObject();
                    QquestionPoint = (Point[]) qitInputI.readObject();
                    QgraphicsFileNames = (String[]) qitInputI.readObject();
                    QgraphicsImages = (RenderedOp[]) qitInputI.readObject();
                    QimageBytes = (byte[][]) qitInputI.readObject();
                    QgraphicsPoint = (Point[]) qitInputI.readObject();
                    QsoundFileNames = (String[]) qitInputI.readObject();
                    QsoundButtonPoint = (Point[]) qitInputI.readObject();
                    QqualAnswerPoint = (Point[]) qitInputI.readObject();
                    Qmarks = (double[]) qitInputI.readObject();
                    quantNotes = (String[]) qitInputI.readObject();
                    qitInputI.close();
                } else {
                    XMLDecoder decoderQIT = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
                    Qquestions = (JTextPane[]) decoderQIT.readObject();
                    QquestionPoint = (Point[]) decoderQIT.readObject();
                    QgraphicsFileNames = (String[]) decoderQIT.readObject();
                    QimageBytes = (byte[][]) decoderQIT.readObject();
                    QgraphicsPoint = (Point[]) decoderQIT.readObject();
                    QsoundFileNames = (String[]) decoderQIT.readObject();
                    QsoundButtonPoint = (Point[]) decoderQIT.readObject();
                    QqualAnswerPoint = (Point[]) decoderQIT.readObject();
                    Qmarks = (double[]) decoderQIT.readObject();
                    quantNotes = (String[]) decoderQIT.readObject();
                    decoderQIT.close();
                }
                // Set only after every object was read.
                qualExists = true;
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file " + qitFileI.getName() + ". " + e);
                this.getToolkit().beep();
                return;
            }
        }
    }

    /**
     * Read any existing election answers.
     *
     */
    public void readElectionAnswers() {
        // Reads election answer records into the E arrays in file order: run, question, item,
        // type, option and answer.
        File eleFile = new File(DirName, defaultTestName + ".ean");
        int ePosition = 0;
        try {
            // Opening with mode rw creates an empty .ean file when none exists, so the stream
            // below can open it and then reads nothing.
            new RandomAccessFile(eleFile, "rw");
            DataInputStream ElectionInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(eleFile)));
            // Read the election answers from file.
            while (ElectionInputStream.available() > 0) {
                // ePosition must stay below the array size set in the constructor.
                ERunID[ePosition] = ElectionInputStream.readInt();
                EquestionNumber[ePosition] = ElectionInputStream.readInt();
                EitemNumber[ePosition] = ElectionInputStream.readInt();
                EquestionType[ePosition] = ElectionInputStream.readUTF();
                EoptionNumber[ePosition] = ElectionInputStream.readInt();
                electionAnswer[ePosition] = ElectionInputStream.readInt();
                ePosition++;
            }
            ElectionInputStream.close();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(new JFrame(), "Write election answers failed: " + e, "Calculate", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads the .bio settings in a fixed order and hides each biographical column whose flag is
     * false, by capping its width at 0 and adding it to removedColumns. Column 0 is never hidden.
     * The income flags and labels read here are kept in fields for populateBiog.
     */
    public void chooseColumnDisplay() {
        TableColumnModel colModel = BiogTable.getColumnModel();
        File outputFile = new File(DirName, defaultTestName + ".bio");
        if (outputFile.exists() && outputFile.canRead()) {
            try {
                new RandomAccessFile(outputFile, "rw");
                DataInputStream displayInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(outputFile)));
                // The first 18 flags map in order to columns 1 to 18, from Title to marital
                // status.
                boolean TitleCol = displayInputStream.readBoolean();
                boolean FirstNameCol = displayInputStream.readBoolean();
                boolean MiddleNameCol = displayInputStream.readBoolean();
                boolean LastNameCol = displayInputStream.readBoolean();
                boolean StudentNoCol = displayInputStream.readBoolean();
                boolean AddressLineCol1 = displayInputStream.readBoolean();
                boolean AddressLineCol2 = displayInputStream.readBoolean();
                boolean AddressLineCol3 = displayInputStream.readBoolean();
                boolean CitySuburbCol = displayInputStream.readBoolean();
                boolean StateCol = displayInputStream.readBoolean();
                boolean PostCodeCol = displayInputStream.readBoolean();
                boolean CountryCol = displayInputStream.readBoolean();
                boolean SexCol = displayInputStream.readBoolean();
                boolean DOBCol = displayInputStream.readBoolean();
                boolean RaceCol = displayInputStream.readBoolean();
                boolean ReligionCol = displayInputStream.readBoolean();
                boolean EducationCol = displayInputStream.readBoolean();
                boolean MarStatusCol = displayInputStream.readBoolean();
                // The income block holds a show flag, a standard flag, the base, maximum and
                // increment values, a custom flag, then a label count followed by that many
                // labels.
                Income = displayInputStream.readBoolean();
                StandardIncome = displayInputStream.readBoolean();
                BaseIncome = displayInputStream.readInt();
                MaxIncome = displayInputStream.readInt();
                Increments = displayInputStream.readInt();
                CustomIncome = displayInputStream.readBoolean();
                int size = displayInputStream.readInt();
                // The custom label array is replaced by one of exactly the stored size.
                CustomIncomeLabels = new String[CustomIncomeCount = size];
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        CustomIncomeLabels[i] = displayInputStream.readUTF();
                    }
                }
                // The next six flags cover columns 20 to 25. The School flag and each of the six
                // user-defined flags is followed by a string that is skipped.
                boolean TestDateCol = displayInputStream.readBoolean();
                boolean YearCol = displayInputStream.readBoolean();
                boolean SubjectCol = displayInputStream.readBoolean();
                boolean GradeCol = displayInputStream.readBoolean();
                boolean TeacherCol = displayInputStream.readBoolean();
                // Column titles are read but not used here.
                boolean SchoolCol = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol1 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol2 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol3 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol4 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol5 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                boolean UserDefinedCol6 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                // Each of the four date input flags is followed by two strings that are skipped.
                // These flags cover columns 32 to 35.
                boolean DateInputCol1 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                displayInputStream.readUTF();
                boolean DateInputCol2 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                displayInputStream.readUTF();
                boolean DateInputCol3 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                displayInputStream.readUTF();
                boolean DateInputCol4 = displayInputStream.readBoolean();
                displayInputStream.readUTF();
                displayInputStream.readUTF();
                // Flags not used for this display.
                displayInputStream.readBoolean();
                // Seven flags, a counted list of titles and one more flag are read but not applied
                // here, which keeps the stream position in step with the file layout.
                displayInputStream.readBoolean();
                displayInputStream.readBoolean();
                displayInputStream.readBoolean();
                displayInputStream.readBoolean();
                displayInputStream.readBoolean();
                displayInputStream.readBoolean();
                size = displayInputStream.readInt();
                String[] UTitles;
                UTitles = new String[size];
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        UTitles[i] = displayInputStream.readUTF();
                    }
                }
                displayInputStream.readBoolean();
                // Columns are handled from 35 down to 1, so the table needs at least 36 columns.
                // Hidden columns remain in the model and are still saved.
                if (DateInputCol4 == false) {
                    removedColumns.add(colModel.getColumn(35));
                    colModel.getColumn(35).setMaxWidth(0);
                }
                if (DateInputCol3 == false) {
                    removedColumns.add(colModel.getColumn(34));
                    colModel.getColumn(34).setMaxWidth(0);
                }
                if (DateInputCol2 == false) {
                    removedColumns.add(colModel.getColumn(33));
                    colModel.getColumn(33).setMaxWidth(0);
                }
                if (DateInputCol1 == false) {
                    removedColumns.add(colModel.getColumn(32));
                    colModel.getColumn(32).setMaxWidth(0);
                }
                if (UserDefinedCol6 == false) {
                    removedColumns.add(colModel.getColumn(31));
                    colModel.getColumn(31).setMaxWidth(0);
                }
                if (UserDefinedCol5 == false) {
                    removedColumns.add(colModel.getColumn(30));
                    colModel.getColumn(30).setMaxWidth(0);
                }
                if (UserDefinedCol4 == false) {
                    removedColumns.add(colModel.getColumn(29));
                    colModel.getColumn(29).setMaxWidth(0);
                }
                if (UserDefinedCol3 == false) {
                    removedColumns.add(colModel.getColumn(28));
                    colModel.getColumn(28).setMaxWidth(0);
                }
                if (UserDefinedCol2 == false) {
                    removedColumns.add(colModel.getColumn(27));
                    colModel.getColumn(27).setMaxWidth(0);
                }
                if (UserDefinedCol1 == false) {
                    removedColumns.add(colModel.getColumn(26));
                    colModel.getColumn(26).setMaxWidth(0);
                }
                if (SchoolCol == false) {
                    removedColumns.add(colModel.getColumn(25));
                    colModel.getColumn(25).setMaxWidth(0);
                }
                if (TeacherCol == false) {
                    removedColumns.add(colModel.getColumn(24));
                    colModel.getColumn(24).setMaxWidth(0);
                }
                if (GradeCol == false) {
                    removedColumns.add(colModel.getColumn(23));
                    colModel.getColumn(23).setMaxWidth(0);
                }
                if (SubjectCol == false) {
                    removedColumns.add(colModel.getColumn(22));
                    colModel.getColumn(22).setMaxWidth(0);
                }
                if (YearCol == false) {
                    removedColumns.add(colModel.getColumn(21));
                    colModel.getColumn(21).setMaxWidth(0);
                }
                if (TestDateCol == false) {
                    removedColumns.add(colModel.getColumn(20));
                    colModel.getColumn(20).setMaxWidth(0);
                }
                // Column 19 follows the Income flag, not the income mode flags.
                if (Income == false) {
                    removedColumns.add(colModel.getColumn(19));
                    colModel.getColumn(19).setMaxWidth(0);
                }
                if (MarStatusCol == false) {
                    removedColumns.add(colModel.getColumn(18));
                    colModel.getColumn(18).setMaxWidth(0);
                }
                if (EducationCol == false) {
                    removedColumns.add(colModel.getColumn(17));
                    colModel.getColumn(17).setMaxWidth(0);
                }
                if (ReligionCol == false) {
                    removedColumns.add(colModel.getColumn(16));
                    colModel.getColumn(16).setMaxWidth(0);
                }
                if (RaceCol == false) {
                    removedColumns.add(colModel.getColumn(15));
                    colModel.getColumn(15).setMaxWidth(0);
                }
                if (DOBCol == false) {
                    removedColumns.add(colModel.getColumn(14));
                    colModel.getColumn(14).setMaxWidth(0);
                }
                if (SexCol == false) {
                    removedColumns.add(colModel.getColumn(13));
                    colModel.getColumn(13).setMaxWidth(0);
                }
                if (CountryCol == false) {
                    removedColumns.add(colModel.getColumn(12));
                    colModel.getColumn(12).setMaxWidth(0);
                }
                if (PostCodeCol == false) {
                    removedColumns.add(colModel.getColumn(11));
                    colModel.getColumn(11).setMaxWidth(0);
                }
                if (StateCol == false) {
                    removedColumns.add(colModel.getColumn(10));
                    colModel.getColumn(10).setMaxWidth(0);
                }
                if (CitySuburbCol == false) {
                    removedColumns.add(colModel.getColumn(9));
                    colModel.getColumn(9).setMaxWidth(0);
                }
                if (AddressLineCol3 == false) {
                    removedColumns.add(colModel.getColumn(8));
                    colModel.getColumn(8).setMaxWidth(0);
                }
                if (AddressLineCol2 == false) {
                    removedColumns.add(colModel.getColumn(7));
                    colModel.getColumn(7).setMaxWidth(0);
                }
                if (AddressLineCol1 == false) {
                    removedColumns.add(colModel.getColumn(6));
                    colModel.getColumn(6).setMaxWidth(0);
                }
                if (StudentNoCol == false) {
                    removedColumns.add(colModel.getColumn(5));
                    colModel.getColumn(5).setMaxWidth(0);
                }
                if (LastNameCol == false) {
                    removedColumns.add(colModel.getColumn(4));
                    colModel.getColumn(4).setMaxWidth(0);
                }
                if (MiddleNameCol == false) {
                    removedColumns.add(colModel.getColumn(3));
                    colModel.getColumn(3).setMaxWidth(0);
                }
                if (FirstNameCol == false) {
                    removedColumns.add(colModel.getColumn(2));
                    colModel.getColumn(2).setMaxWidth(0);
                }
                if (TitleCol == false) {
                    removedColumns.add(colModel.getColumn(1));
                    colModel.getColumn(1).setMaxWidth(0);
                }
                displayInputStream.close();
            } catch (IOException e) {
                // Hiding happens only after every read succeeds, so a short or damaged file leaves
                // all columns visible.
                ErrorMessage.setText("File read failed: " + e + " " + outputFile);
                this.getToolkit().beep();
            }
            BiogTable.repaint();
        } else {
            // Without a .bio file every column stays visible and the income flags keep their
            // previous values.
            ErrorMessage.setText("Error accessing " + outputFile + ".  Please define biographical details.");
            this.getToolkit().beep();
        }
    }

    /**
     * Write the entered results records and answers.
     *
     */
    public void writeAnswers() {
        // Writes every biographical row to the .ban file and every question row to the .ans file,
        // building both in memory first. It then runs writeQuant and rewrites the password file
        // with the current row count. Each cell must be non-null, since toString is called on it.
        NumberFormat aNumberFormatter = NumberFormat.getInstance();
        File tfile = new File(DirName, TestNameField.getText() + ".ban");
        File afile = new File(DirName, TestNameField.getText() + ".ans");
        try {
            // Mode rw creates each file if it is missing. The content is written only after both
            // byte buffers are complete, so a ParseException partway through leaves the earlier
            // contents in place.
            new RandomAccessFile(tfile, "rw");
            ByteArrayOutputStream tbytes = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(tbytes);
            new RandomAccessFile(afile, "rw");
            ByteArrayOutputStream abytes = new ByteArrayOutputStream();
            DataOutputStream dosA = new DataOutputStream(abytes);
            // Row i pairs with QuestionTable[i], so every row needs a question table in the same
            // slot.
            for (int i = 0; i < BiogTable.getRowCount(); i++) {
                // Get RunID form biographical details table.
                RunID = (aNumberFormatter.parse(BiogTable.getValueAt(i, 0) + "")).intValue();
                // Each row record is the run number followed by columns 1 to 35 as modified UTF
                // strings, each limited to 65535 encoded bytes.
                dos.writeInt(RunID);
                dos.writeUTF(BiogTable.getValueAt(i, 1).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 2).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 3).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 4).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 5).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 6).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 7).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 8).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 9).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 10).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 11).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 12).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 13).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 14).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 15).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 16).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 17).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 18).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 19).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 20).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 21).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 22).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 23).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 24).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 25).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 26).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 27).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 28).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 29).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 30).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 31).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 32).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 33).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 34).toString());
                dos.writeUTF(BiogTable.getValueAt(i, 35).toString());
                for (int j = 0; j < QuestionTable[i].getRowCount(); j++) {
                    // Each answer record is the run, the one-based item number, the question
                    // number made zero-based, the type text and the answer number.
                    RunID = (aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 0) + "")).intValue();
                    dosA.writeInt(RunID);
                    dosA.writeInt((aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 1) + "")).intValue());
                    dosA.writeInt((aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 2) + "")).intValue() - 1);
                    dosA.writeUTF(QuestionTable[i].getValueAt(j, 3).toString());
                    dosA.writeInt((aNumberFormatter.parse(QuestionTable[i].getValueAt(j, 4) + "")).intValue());
                }
            }
            dosA.close();
            dos.close();
            // FileOutputStream truncates each file before the buffered bytes are copied in.
            FileOutputStream tout = new FileOutputStream(tfile);
            tbytes.writeTo(tout);
            tout.close();
            FileOutputStream aout = new FileOutputStream(afile);
            abytes.writeTo(aout);
            aout.close();
        } catch (IOException e) {
            // A failure stops before writeQuant and the password file run, and the changed flag
            // stays set.
            ErrorMessage.setText("Write failed: " + e + " " + tfile);
            return;
        } catch (ParseException exp) {
            ErrorMessage.setText("Invalid number: " + exp + " " + tfile);
            return;
        }
        //  Write quantitative question interpretations.
        writeQuant();
        // The password file is rewritten with the fields read by getTotalAllocated, storing the
        // row count as the allocated count. Five rows store 5, which prepareTables later turns
        // into slot 4.
        File passwd = new File(DirName, TestNameField.getText() + ".psw");
        try {
            ObjectOutputStream ps = new ObjectOutputStream(new FileOutputStream(passwd));
            ps.writeObject(testType);
            ps.writeObject(TestPassField);
            ps.writeLong(testTime);
            ps.writeLong(practiceTime);
            ps.writeObject(TestTimePField);
            ps.writeObject(PracTimePField);
            ps.writeInt(defaultRuns);
            ps.writeInt(totalInstalled);
            ps.writeInt(BiogTable.getRowCount());
            ps.writeInt(totalQuestions);
            ps.writeBoolean(basePsw);
            ps.writeObject(installDir);
            ps.close();
        } catch (IOException e) {
            ErrorMessage.setText("Password file creation failed: " + e);
            this.getToolkit().beep();
        }
        // Clears the changed flag, so Close no longer asks to save.
        changed = false;
        ErrorMessage.setText("Results data " + TestNameField.getText() + " updated.");
        this.getToolkit().beep();
    } // write Answers.
}
