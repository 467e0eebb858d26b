/*
 * Runs a test full screen. The constructor finds the kit and test folders or the test's jar, reads
 * the .psw registration and the .cus section list, then calls one display method per section, each
 * reading an item file as XML through ItemXMLDecoder or as serialised objects through
 * TestFileObjectInputStream, filling per-slot arrays and appending a panel to lpanels. Buttons and
 * keys change currentQuestion and show that panel; answers stay as red option text, rank fields
 * and answer areas until writeAnswers appends them and rewrites the .psw. Timers enforce practice
 * and test limits, and Entry decides whether leaving disposes the window or ends the VM.
 */
package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.applet.AudioClip;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.BoxLayout;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.ObjectOutputStream;
import java.beans.XMLDecoder;
import javax.media.jai.JAI;
import javax.swing.border.EtchedBorder;
import java.awt.AWTException;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.DateFormat;
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/** Tester Main Frame
 */
public class TesterFrame extends JFrame implements Task {


	/* ********************************** TestKit DIR INITIALIZATION FIELDS	*******************************************/

	public String DirName;
	/**
	 * Folder the answer files are written to; an empty value writes them relative to the working
	 * folder. The constructor sets it to the test path.
	 */
	public String defaultPath = new String("");
	/**
	 * Base name of the test's files; from a test jar it may be taken from the manifest's
	 * Specification-Title.
	 */
	public String defaultTestName = new String("");
	/**
	 * One toggle per shown panel, indexed like currentQuestion; its label text (P1, 1, Title, *)
	 * is also read to tell practice panels from others.
	 */
	public static JToggleButton NumberButton[];

	/**
	 * Mode code passed as func. In the shown code "K" writes answers and ends the VM, "T" writes
	 * answers and disposes the window, "A" and "M" dispose, any other code ends the VM, and "F" or
	 * "M" show the Feedback button and the preview password.
	 */
	String Entry;
	/**
	 * True when test files come from a jar through juc rather than from the test folder; the kit's
	 * own jars reset it to false.
	 */
	boolean jarSource = false;
	/**
	 * Root "jar:...!/" URL of the test jar, also the base for sounds read from it.
	 */
	URL jarURL;
	URL defaultURL;
	/**
	 * Everything of the jar resource URL before "!/", for example "jar:file:/t/Quiz.jar".
	 */
	String jarPath;

	/**
	 * Connection to the test jar, shared by every reader of jar entries.
	 */
	public static JarURLConnection juc; // jar url connection
	/**
	 * Chunk size for extractFile.
	 */
	public static int BUFFER_SIZE = 10240; // 10kbs

	/*********************************************************************************************************************/

	String TESTKIT_DIR;
	/**
	 * Folder that holds the kit's jar, set only when one of the known jar names is recognised.
	 */
	String TESTKIT_ROOT_DIR;

	/**
	 * The kit's Installation folder; a test path equal to it is refused.
	 */
	String INSTALL_DIR;
	/**
	 * Raw resource path of this class file, before the prefixes and jar names are stripped.
	 */
	String TEMP_TESTKIT_DIR;

	/**
	 * Buffer for decoding "%20" in TESTKIT_DIR.
	 */
	StringBuffer defPath;

	/**
	 * Host and port of the class URL, used only while working out TESTKIT_DIR in the http case.
	 */
	String host = new String("");
	String port = new String("");

	URL codeBase = null;

	/**
	 * Field count of the biographical form in a jar run; zero lets an album test skip the form.
	 */
	int bioFields = 0;

	/**
	 * Test kind read first from the .psw, such as ".exm", ".qit", ".cus", ".svy", ".elt" or
	 * ".abm"; it decides which timers start, which keys are handled and whether the form may be
	 * skipped.
	 */
	public String testType;

	/**
	 * Password of the test, asked for before a preview with feedback.
	 */
	char TestPassField[];
	/**
	 * Test limit stored as a time value; the limit in milliseconds is testTime minus
	 * t_lastDate.getTime(), and zero or less means untimed.
	 */
	long testTime;

	/**
	 * Practice limit, read the same way against p_lastDate.
	 */
	long practiceTime;
	/**
	 * Password that ends a timed test early and shows Close.
	 */
	char TestTimePField[];
	/**
	 * Password that ends the practice phase early.
	 */
	char PracTimePField[];


	/**
	 * Stored and written back unchanged.
	 */
	int defaultRuns;
	/**
	 * Runs the .psw allows; base copies raise it by one when reached.
	 */
	int totalInstalled;
	/**
	 * Last run number used; the constructor adds one to make nextRunID.
	 */
	int totalAllocated = 0;
	int totalQuestions;
	/**
	 * True for the test's own copy, false for an installation written by MergeConnect.
	 */
	boolean basePsw = true;

	/**
	 * Folder an installation copy must be run from.
	 */
	String installDir = new String();

	/**
	 * Run number stamped on every answer record of this run and saved as the new allocated count.
	 */
	int nextRunID;
	boolean changed;
	/**
	 * Passed through to BioReadFrame.
	 */
	boolean Wizard;

	/**
	 * True while the practice timer runs; a correct practice password sets it false.
	 */
	boolean pracTimed = false;
	boolean testTimed = false;
	
	/**
	 * Set once a correct password is entered, which lets Close and the window's close end a timed
	 * test early.
	 */
	public boolean passwordEntered = false;
	/**
	 * The practice or test password the last entry was checked against.
	 */
	char testPassword[];

	/****************************************************************************************************************************/

	/* BioGraphical Info. */

	int RunID;
	/**
	 * Biographical answers, copied from the form by getBioReadData, appended to the .ban by
	 * writeBiogAnswers and read back by readAnswers in that same order.
	 */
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

	String TestDate;
	String Year;
	/**
	 * Starts empty rather than null.
	 */
	String Subject = "";

	String Grade;
	String Teacher;
	String School;

	String UserDefined1;
	String UserDefined2;
	String UserDefined3;
	String UserDefined4;
	String UserDefined5;
	String UserDefined6;

	/**
	 * Four more user-defined answers, written after UserDefined6.
	 */
	String UDED1;
	String UDED2;
	String UDED3;
	String UDED4;

	/*************************************************************************************************************************/

	/* Macros for Question Types */

	int origQuestionNumber[];

	/**
	 * Kind of item on each slot, such as "Practice", "Exam", "Title" or "Divider"; the constructor
	 * sizes it to 1000 and the display methods fill it.
	 */
	static String[] questionType;
	/**
	 * Copy of questionType made while the number buttons are built; feedback and writeAnswers read
	 * this copy.
	 */
	String[] tempQuestionType;
	/**
	 * One entry per .cus section, in file order, for at most 100 sections.
	 */
	int[] typeSequence = new int[100]; 	// array for question presentations
	int[] typeQuantity = new int[100];	// arrays for question quantities
	/**
	 * Section kind as text, compared by name to choose the display method.
	 */
	String[] fileType = new String[100];
	/**
	 * Section kind of every item in order; getType_2 grows it as sections are read.
	 */
	String[] iType = new String[100];
	/**
	 * First item of each section, counted from 1.
	 */
	int[] questionNumber = new int[100];
	/**
	 * Item index, counted from 0, of each item in iType's order.
	 */
	int[] iNumber = new int[100];
	/**
	 * Section description text from the .cus.
	 */
	String[] tdescription = new String[100];

	/**
	 * Total items over all sections; every per-slot array is sized to it.
	 */
	int itemQuantity = 0;

	/**
	 * Counters used to label practice buttons P1, P2 and other items 1, 2.
	 */
	int practiceType = 0;
	int realType = 0;

	/**
	 * Chosen option per slot, counted from 1, written to the .ans; 0 means no option was marked.
	 */
	int[] questionAnswer; // array for answers to questions
	int[][] electionAnswer; // array for answers to questions
	/**
	 * Option numbers of the election being written, rebuilt for each election slot.
	 */
	int[] optionNumber; 	// number of options in question
	/**
	 * Text answer, comment and mark per qualitative slot, filled just before writing.
	 */
	String[] quantAnswer;
	String[] quantComment;
	double[] quantMark;

	int qitNumber[];		//Number of sub questions in item (for QIT cells)
	
	int itemNumber[];		//Index of Item table to which this question refers (for QIT prcCells)

	/**************************************************************************************************************************/

	Dimension dim; 			// the dimension variable
	/**
	 * Screen width and height; x is where the next number button goes and y sits 60 pixels above
	 * the bottom.
	 */
	protected int w, h, x, y;
	private JToggleButton LastButton;
	private JToggleButton NextButton;
	private JButton FeedBackButton;

	/**
	 * Items read from the last item file.
	 */
	int noQuestions;	 	// number of questions in test

	/* These are displayed for each question */
	public JTextPane questionLabel[]; // question text
	/**
	 * Title text label per slot.
	 */
	public JLabel titleLabel[];
	/**
	 * Image canvas per slot.
	 */
	ImageCanvas graphicsCanvas[]; // images
	/**
	 * The panel shown for each slot; the ones listed in lpanels are what the scroll pane displays.
	 */
	JEditorPane CentrePane[];
	JTextPane instructionLabel[]; // instruction
	/**
	 * Scroll pane and text area of a qualitative answer, per slot.
	 */
	JScrollPane QuantSP[];        //Quant Text Response area by Scroll Pane
	JTextArea QuantTA[];
	/**
	 * Relative sound path per slot, the key used with soundList.
	 */
	String soundFileClip[]; // show existence of sound clip

	/**
	 * Election widgets per slot and candidate: candidate label, rank field and party label.
	 */
	JLabel rankLabel[][]; // rank titles - a, b, c or 1, 2, 3
	JTextField RankField[][]; // rank text field for typing into
	/**
	 * Option buttons per slot; their foreground colour, not only their selection, marks the
	 * answer.
	 */
	JRadioButton optionButton[][]; // option button
	JLabel partyLabel[][]; // multiple choice titles for multi-party field
	/**
	 * Group per slot so one option stays selected at a time.
	 */
	ButtonGroup itemGroup[]; // button to form a right-group

	/*
	 * BasicArrowButton NORTH 	=  black up arrow EAST 	=  black right arrow
	 * SOUTH 	=  black down arrow WEST 	=  black left arrow
	 */
	Point decrementsButtonPoint[][];
	/**
	 * Stored positions of each candidate's up and down arrows in an election.
	 */
	Point incrementsButtonPoint[][];
	/**
	 * Up and down arrows beside a list of options; formKeyPressed clicks them for the arrow keys.
	 */
	BasicArrowButton a_incrementButton[]; // possible button for tableau increments
	BasicArrowButton a_decrementButton[]; // possible button for tableau increments
	/**
	 * Right and left arrows under a numbered survey scale.
	 */
	BasicArrowButton s_incrementButton[]; // possible button for answers option button increments
	BasicArrowButton s_decrementButton[]; // possible button for answers option button increments

	/**
	 * Each election candidate's own up and down arrows.
	 */
	BasicArrowButton l_incrementButton[][]; // possible button for answers option label increments
	BasicArrowButton l_decrementButton[][]; // possible button for answers option label increments

	/**
	 * Option text panes as read from the item file; their text, font and colour are copied to the
	 * buttons.
	 */
	public JTextPane[][] options; // array of the shared question options
	/**
	 * Stored position per option; a point with no positive coordinate means the default place.
	 */
	Point optionsPoint[][];
	public JTextPane[][] parties; // array of the shared parties
	Point partiesPoint[][];

	/**
	 * Question text panes read from the item file, placed on the panels directly.
	 */
	public JTextPane[] questions; // array of the shared questions
	public StyleContext[] questionContext;  // Styles for text descriptions
	public AttributeSet[] questionAttributes;  // Attributes for the descriptions
	public Point[] questionPoint;  // Points for quantity of questions
	public String[] titles; 	// array of the shared titles
	public Point[] titlePoint;
	/**
	 * Image names; an empty name means no image and Blank.gif is shown.
	 */
	public String[] graphicsFileNames;// array of the names of the graphics
        public File[] graphicsFiles;
        public RenderedOp[] graphicsImages;
        /**
         * Image file bytes per item, decoded by JAI from a ByteArraySeekableStream.
         */
        byte[][] imageBytes;
        ByteArraySeekableStream[] imageStream;
	/**
	 * Stored image positions; (0,0) or negative means the default graphicsLocation.
	 */
	public Point[] graphicsPoint;

	public String[] soundFileNames; // array of the names of the sound files
	public File[] soundFiles; // array of the sound files
        public Point[] soundButtonPoint; // sound players

	/**
	 * Stored answer-area positions for qualitative items.
	 */
	public Point[] qualAnswerPoint;

	/**
	 * Stored positions of the option arrows.
	 */
	public Point[] incrementsPoint;
	public Point[] decrementsPoint; // possible button for increments

	/**
	 * Read from title files with the rest of the record, not used further here.
	 */
	public int[] testPositions;
	public int[] prcPositions;

	/**
	 * Correct option per exam item, counted from 1, indexed by the item's place in the file.
	 */
	public Integer[] answers; // arrays for answers to questions
	/**
	 * Correct option per practice item, counted from 1.
	 */
	public Integer[] panswers;
	/**
	 * Marks read with exam and qualitative items.
	 */
	public double marks[]; 	// Marks for answers
	public String questionNotes[]; // Feedback string for answer
        public String quantNotes[]; // Quantity field

	/**
	 * Length of a survey's numbered scale, used when the item lists no options.
	 */
	public int[] increments; // Increments for answer
	public String[] instructions; // array for instructions for each screen
	/**
	 * Dates of album items as text in sdf's pattern.
	 */
	public String[] dates; // array for dates for the QIT items (else null)

	/**
	 * Default image position when none is stored.
	 */
	Point graphicsLocation = new Point(100, 100); // location of the images
	/**
	 * Album date labels and their positions.
	 */
	JLabel[] dateLabel;
	Point[] datePoint;
	Point[] instructionPoint;
	Point rankPoint[][];
	Point optionButtonPoint[][];

	/**
	 * Options shown per slot; a survey scale leaves it at 0, which makes the keys use the scale's
	 * arrows.
	 */
	int noOptions[]; 	// array for number of options in a question
	/**
	 * Current rank per election slot and candidate, up to 100 candidates.
	 */
	int rank[][]; 	// array for the ranks in a question

	/**
	 * Size of the image just decoded; left at 0 when there is none.
	 */
	int gHeight; 	// image height
	int gWidth; 	// image width

	/**
	 * Number of panels built, which is the number of number buttons.
	 */
	int maxQuestions = 0;

	/**
	 * Index of the panel shown, into lpanels, NumberButton and the per-slot arrays.
	 */
	int currentQuestion = 0;
	/**
	 * Sections read from the .cus.
	 */
	int typeCount = 0;

	/**
	 * Sound toolbar per slot, made only where the item has a sound.
	 */
	JToolBar[] AudioTB;
	JToggleButton PlayButton;
	JToggleButton LoopButton;
	/**
	 * A first Stop button exists before any sound box, so the early doClick calls have a target;
	 * displaySoundBox replaces it with the newest box's Stop.
	 */
	JToggleButton StopButton = new JToggleButton();
	/**
	 * One group holds the Play, Loop and Stop buttons of every panel, so selecting one clears the
	 * others everywhere.
	 */
	ButtonGroup AudioButtons = new ButtonGroup();

	/**
	 * Loaded clips keyed by relative sound path.
	 */
	SoundList soundList; 	// list of sound clips organized by URL

	/**
	 * Clip started by Play and clip started by Loop.
	 */
	AudioClip onceClip;
	AudioClip loopClip;
	/**
	 * Base URL sounds are resolved against.
	 */
	URL soundBase;

	/**
	 * True while a clip loops.
	 */
	boolean looping = false;

	/**
	 * Help window; each Help press replaces it.
	 */
	TesterHelp timeHelp = new TesterHelp();

	/**
	 * Count of answered items, reset at each Help press.
	 */
	int questionsAnswered = 0;

	/**
	 * 'P' while in practice, 'R' for the real test; it selects which password is checked and is
	 * shown in help.
	 */
	char phase = 'P';

	/**
	 * Elapsed-time devices started when each timer is scheduled.
	 */
	TimingDevice timePractice;
	TimingDevice timeTest;

	// store all of the timers
	Timer pracTimer = new Timer();
	/**
	 * Each Timer is cancelled once its limit passes or its password is accepted, and a cancelled
	 * Timer cannot take new tasks.
	 */
	Timer testTimer = new Timer();

	/**
	 * Whether the help window is told a limit applies.
	 */
	boolean timed = false;

	/* Local time zone and daylight saving offsets, used as the base of the practice and test times */
	final Calendar p_calendar = Calendar.getInstance(Locale.UK);

	/**
	 * A Date at the zone plus daylight offset in milliseconds, used as the zero of the practice
	 * time. Example: an offset of 36,000,000 with practiceTime 36,600,000 gives a 600,000 ms,
	 * ten-minute limit.
	 */
	final Date p_lastDate = new Date(p_calendar.get(Calendar.ZONE_OFFSET) + p_calendar.get(Calendar.DST_OFFSET));

	final Calendar t_calendar = Calendar.getInstance(Locale.UK);

	/**
	 * The same zero for the test time.
	 */
	final Date t_lastDate = new Date(t_calendar.get(Calendar.ZONE_OFFSET) + t_calendar.get(Calendar.DST_OFFSET));

	/**
	 * Set once when the class loads.
	 */
	static Date currentTime = new Date();

	/**
	 * Practice limit in milliseconds, or 0 with no timed practice.
	 */
	int includePrac;
	/**
	 * Milliseconds the timed practice lasted; the test limit is extended by it.
	 */
	long pracExpired;
	/**
	 * First delay of the test timer check; it ends as 1000 ms in every case.
	 */
	int testDelay;

	/**
	 * The Help button, drawn as a clock.
	 */
	JButton ClockButton;


	private static long serialVersionUID;
	/**
	 * Pattern of album dates, for example "Mar 5, 2004 10:30:00 AM".
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm:ss a");

	/**
	 * File EXtensions Found
	 */

	boolean biogEntryFound;
	/**
	 * True when the test jar holds a non-empty entry of that kind; each checker sets its own flag.
	 */
	boolean titEntryFound;
	boolean prcEntryFound;
	boolean itmEntryFound;
	boolean svyEntryFound;
	boolean eltEntryFound;
	boolean abmEntryFound;
	boolean qitEntryFound;
	boolean cusEntryFound;
	/**
	 * Set in getTotalInstalled for jar runs.
	 */
	boolean pswEntryFound;
			
	/* File Extensions */
	String titExt = ".tit";
	/**
	 * Starts at the XML name; the constructor switches to the serialised name (.pri, .iti, .svi,
	 * .eli, .abi, .qii) when that file or jar entry exists, and the display methods read XML only
	 * for the default name.
	 */
	String prcExt = ".prc";
	String itmExt = ".itm";
	String svyExt = ".svy";
	String eltExt = ".elt";
	String abmExt = ".abm";
	String qitExt = ".qit";

	/**
	 * Panels in display order; NumberButton i and currentQuestion i show element i.
	 */
	LinkedList lpanels = new LinkedList();
	
	/**
	 * Cursors for waiting and for the test panels.
	 */
	Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	/**
	 * Status line for errors and prompts; most actions clear it first.
	 */
	private JTextField ErrorMessage;
        private JPanel CentrePanel;
        private JScrollPane TestSP;
        private JButton CloseButton;
        private JPanel NorthPanel;
        private JPanel EastPanel;
        private JPanel WestPanel;
        private JPasswordField PasswordField;
        private JPanel SouthPanel;
        private JLabel PasswordLabel;
	
	/**
	 * Maps each relative sound path to its AudioClip once a SoundLoader thread finishes; getClip
	 * returns null until then.
	 */
	class SoundList extends Hashtable {

		/**
		 * Unused holder fields of the table.
		 */
		JApplet applet;

		URL baseURL;

		// we construct the hash table with 5 entries
		//we need to know of its base URL here
		public SoundList(URL baseurl) {
			// Starts with room for five clips; the table grows as needed.
			super(5);
			baseURL = baseurl;
		}

		// sound clips are fetched using a thread
		public void startLoading(String filename) {
			// The loader thread starts itself and stores the clip on completion.
			new SoundLoader(this, baseURL, filename);
		}

		// clips are stored in this table by file name
		public AudioClip getClip(String filename) {
			return (AudioClip) get(filename);
		}

		/**
		 * Stores under the same path text the panels keep in soundFileClip.
		 */
		public void putClip(AudioClip clip, String s) {
			put(s, clip);
                }
	}
        
        /**
         * Returns the button of the group whose model is selected, or null when none is.
         */
        static AbstractButton getSelection(ButtonGroup group) {
		for (Enumeration e = group.getElements(); e.hasMoreElements();) {
			AbstractButton b = (AbstractButton) e.nextElement();
			if (b.getModel() == group.getSelection()) {
				return b;
			}
		}
		return null;
	}

/**
 * Class object of BiogReadData, looked up once and reused for the proxy.
 */
static Class class$TestKit$BiogReadData;

    /** Creates new form TesterFrame */
    public TesterFrame(String path, String defaultTestName, String func) {
        /* Determine the width and height of the current screen */
        try{
            // Screen size fixes the frame size and the centre where number buttons start.
            dim = Toolkit.getDefaultToolkit().getScreenSize();
         }
        catch(Exception e){
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access server graphics environment.\nTry another HTML or JSP format which does not require server graphics to be available.\n"+e+"\n","Tester",
                JOptionPane.ERROR_MESSAGE);
            this.dispose();
        }
            try {
                // Uses the cross-platform look; if it cannot be set the default stays.
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }
            catch (ClassNotFoundException e) {}
            catch (InstantiationException e) {}
            catch (IllegalAccessException e) {}
            catch (UnsupportedLookAndFeelException e) {}
        w = dim.getSize().width;
        h = dim.getSize().height;
        // Number buttons start at the screen's centre, for example 497 on a 1024-pixel screen.
        x = (w-30)/2;
        y = h-60;
        // Window icon from the class path.
        setIconImage((new ImageIcon(getClass().getResource(
                     "/TestKitIcon.gif"))).getImage());
        Entry = func;
            // Location of this class file, for example
            // "file:/C:/Kit/TestKit.jar!/TestKit/TesterFrame.class" when run from a jar.
            TEMP_TESTKIT_DIR = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class").getPath();
            // A path ending in a jar entry of this class marks a jar run, unless a kit jar name
            // below resets it.
            if(TEMP_TESTKIT_DIR.endsWith(".jar!/"+this.getClass().getName().replace('.', '/') + ".class"))
                jarSource = true;
            // The jar and file prefixes are cut off before the class's own path:
            // "file:/C:/Kit/TestKit.jar!/TestKit/TesterFrame.class" leaves "C:/Kit/TestKit.jar!".
            if(TEMP_TESTKIT_DIR.startsWith("jar:file:")){
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(10, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
            }
            else if(TEMP_TESTKIT_DIR.startsWith("file:"))
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(6, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
            else if(TEMP_TESTKIT_DIR.startsWith("http:")) {
                // Used when the path starts with http: and the folder must be cut out of a network
                // location.
                String pathToRemove = new String("");
                String pathToRemove2 = new String("");
                try{
                    defaultURL = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class");
                    String pS = defaultURL.getProtocol();
                    host = ""+defaultURL.getHost();
                    port = ""+defaultURL.getPort();
                    if(TEMP_TESTKIT_DIR.lastIndexOf(port)>0 && port.length() >0){
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(TEMP_TESTKIT_DIR.lastIndexOf(port), TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                    else if(TEMP_TESTKIT_DIR.lastIndexOf(host)>0 && host.length() >0){
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(TEMP_TESTKIT_DIR.lastIndexOf(host), TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                    else {
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring("http://".length());
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf('/'), TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                }
                catch(Exception e){
            JOptionPane.showMessageDialog(new JFrame(),"Problem locating program files. "+e+"\n"  ,"Tester", JOptionPane.ERROR_MESSAGE);
                }                
            }
            else 
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(0, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                // Decodes "%20" into spaces by the same rebuild-and-continue scan as elsewhere:
                // "/My%20Kit" becomes "/My Kit".
                defPath = new StringBuffer(TESTKIT_DIR.length());
                for(int i = 0;i<TESTKIT_DIR.length();i++){
                    if(i==TESTKIT_DIR.indexOf("%20")){
                        defPath.append(' ');
                        TESTKIT_DIR = defPath.toString()+TESTKIT_DIR.substring(i+3);
                    }
                    else defPath.append(TESTKIT_DIR.charAt(i));
                }
                TESTKIT_DIR = defPath.toString();
                // Inside a kit jar the files live in the TestKit folder beside it. Example:
                // "/opt/kit/Tester.jar!" gives root "/opt/kit" and folder "/opt/kit/TestKit", and
                // files are then read from disk, not the jar.
                if(TESTKIT_DIR.endsWith("/TestKit.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"))+"/TestKit";
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/TestKitTrial.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKitTrial.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKitTrial.jar!"))+"/TestKit";
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/Tester.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/Tester.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/Tester.jar!"))+"/TestKit";
                    jarSource = false;
                }
                // Web-start jars: a plain path is cut at the jar name, for example
                // "/c/app/TestKitJWS.jar!" gives root "/c/app/" and folder "/c/app//TestKit".
                if(TESTKIT_DIR.endsWith("/TestKitJWS.jar!") || TESTKIT_DIR.endsWith("/RMTestKitJWS.jar!")) {
                    if(!TESTKIT_DIR.startsWith("http:") && !TESTKIT_DIR.startsWith("ftp:") && !TESTKIT_DIR.startsWith("file:")) {
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitJWS.jar!"))+"/TestKit";
                    }
                    else{
                        try {
                        // A path that parses as a URL keeps its whole path part as the root.
                        URL TESTKIT_JAR1 = new URL(TESTKIT_DIR);
                        TESTKIT_ROOT_DIR = TESTKIT_JAR1.getPath();
                        TESTKIT_DIR = TESTKIT_JAR1.getPath()+"/TestKit";
                        }catch(MalformedURLException e){
                        // With a start and end index the same, both substrings are empty, so root
                        // is "" and the folder is "/TestKit".
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitJWS.jar!"), TESTKIT_DIR.indexOf("TestKitJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitJWS.jar!"), TESTKIT_DIR.indexOf("TestKitJWS.jar!"))+"/TestKit";
                        }
                    }
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/TestKitTrialJWS.jar!") || TESTKIT_DIR.endsWith("/RMTestKitTrialJWS.jar!")) {
                    if(!TESTKIT_DIR.startsWith("http:") && !TESTKIT_DIR.startsWith("ftp:") && !TESTKIT_DIR.startsWith("file:")) {
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"))+"/TestKit";
                    }
                    else{
                        try {
                        URL TESTKIT_JAR1 = new URL(TESTKIT_DIR);
                        TESTKIT_ROOT_DIR = TESTKIT_JAR1.getPath();
                        TESTKIT_DIR = TESTKIT_JAR1.getPath()+"/TestKit";
                        }catch(MalformedURLException e){
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"), TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"), TESTKIT_DIR.indexOf("/TestKitTrialJWS.jar!"))+"/TestKit";
                        }
                    }
                    jarSource = false;
                }
        // Installation folder inside the kit folder.
        INSTALL_DIR = TESTKIT_DIR+"/Installation";
        // Only test jars reach here; kit jars were switched off above.
        if(jarSource){
        try {
            // With no test name the jar is located through this class; otherwise through the
            // test's .psw entry.
            if(defaultTestName.length()<1)
                defaultURL = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class");
            else
                defaultURL = this.getClass().getResource("/"+defaultTestName+".psw");
            jarPath = defaultURL.toString().substring(0,defaultURL.toString().indexOf("!/"));
            // The root of the jar, "jar:file:/t/Quiz.jar!/", opened as a JarURLConnection.
            jarURL = new URL(jarPath+"!/");
            // Asks for an uncached connection; later reads use juc.getJarFile().
            juc = (JarURLConnection)jarURL.openConnection();
            juc.setUseCaches(false);
            juc.setDoInput(true);
            juc.setDoOutput(true);
            juc.connect();
            Manifest m = juc.getManifest();
            if (m != null) {
                Attributes attr = m.getMainAttributes();
                String key = "Specification-Title";
                // A Specification-Title other than "\"Tester\"" names the test, unless the jar
                // sits under WEB-INF/lib.
                if(!attr.getValue(key).equals("\"Tester\"") && TESTKIT_DIR.indexOf("WEB-INF/lib")<0){
                    defaultTestName = attr.getValue(key);
                    // Drops the surrounding quotes: "\"Quiz\"" becomes "Quiz".
                    defaultTestName = defaultTestName.substring(1,defaultTestName.length()-1);
                }
                jarSource = true;
            }
        }
    catch (NullPointerException e) {
        // A missing Specification-Title makes getValue return null, which lands here as a jar that
        // cannot be found.
        JOptionPane.showMessageDialog(new JFrame(),"Cannot find jar file. "+defaultURL+"  "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException e) {
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access jar file. "+juc.getJarFileURL().getPath()+"  "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e) {
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access jar file. "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
        }
                    // Without a test name nothing can be read. Modes T, A and M close only this
                    // window; other modes end the VM.
                    if(defaultTestName.length()<1){
                        JOptionPane.showMessageDialog(new JFrame(),"Test name must be specified. \nPath: "+
                            path+"\nTest: "+defaultTestName+"\n","Tester",JOptionPane.ERROR_MESSAGE);
                        if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                        else java.lang.System.exit(0);
                    }
                    this.defaultTestName = defaultTestName;
                    // The test folder doubles as the folder answers are written to.
                    DirName = defaultPath = path;
                    // Tests are never run from the kit's Installation folder.
                    if(path.equals(INSTALL_DIR)){
                        JOptionPane.showMessageDialog(new JFrame(),"Test cannot be executed from the installation directory.\n","Tester",
                            JOptionPane.ERROR_MESSAGE);
                        if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                        else java.lang.System.exit(0);
                    }

        /* Initialize the form.. */
        initComponents();
        // Covers the whole screen without a frame.
        this.setSize(dim);
        this.setUndecorated(true);
        // The password box stays hidden until F2 is pressed.
        PasswordLabel.setVisible(false);
        PasswordField.setVisible(false);
        
        /*
         * Create url of audio files' directory.
         */
        try{
            // Jar runs read sounds through the jar; folder runs use the nameSound folder, for
            // example "file:/t/Quiz/QuizSound".
            if(jarSource)
                soundBase = juc.getJarFileURL();
            else
                soundBase =  new URL("file:"+DirName+System.getProperty("file.separator")+defaultTestName+"Sound");
        } catch(MalformedURLException e){
            JOptionPane.showMessageDialog(new JFrame(),""+e.getMessage(),"Tester",
                                                  JOptionPane.ERROR_MESSAGE);
        }
        soundList = new SoundList(soundBase);
        /*
         * End create url of audio files' directory.
         */
    
        /*
         * Determine total number of runs allowed, if any..
         */
        totalInstalled = getTotalInstalled();
        /*
         * End determine total number of runs allowed, if any.
         */

        /*
         * Update run count and check the installation directory.
         */
        totalAllocated++;
        // This run takes the next number after the last one used: allocated 12 read from the .psw
        // gives run 13.
        nextRunID = totalAllocated;
        // An installation copy without a recorded folder is tied to the folder it runs from.
        if(!basePsw && installDir.length()<1) installDir = DirName;
        // An installation copy runs only from the exact path MergeConnect wrote into it.
        if(!basePsw && !path.equals(installDir)){
            JOptionPane.showMessageDialog(new JFrame(),"Invalid installation.  Test cannot be executed.\n","Tester",
                JOptionPane.ERROR_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }
        // Kiosk and test runs of a timed exam, qualitative or custom test hide Close until the
        // test password is entered.
        if((func.equals("K") || func.equals("T")) && testTime-t_lastDate.getTime()>0 && 
           (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus")))
            CloseButton.setVisible(false);
        if(practiceTime-p_lastDate.getTime()>0) phase = 'P';
        // Reads the .cus and returns the total item count that sizes the per-slot arrays.
        itemQuantity = getType_2();
        // Item kinds per slot, with room for 1000 slots.
        questionType = new String[1000];
        tempQuestionType = new String[1000];
            // Help button drawn as a clock in the top bar.
            ClockButton = new ClockExample();
            NorthPanel.add(ClockButton);
        LastButton = new javax.swing.JToggleButton();
        LastButton.setIcon(new ImageIcon(getClass().getResource(
             "/LastQuestionIcon.gif")));
        LastButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        LastButton.setPreferredSize(new java.awt.Dimension(99,50));
        LastButton.setSelectedIcon(new ImageIcon(getClass().getResource(
                     "/LastQuestionIconG.gif")));
        LastButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                LastButtonActionPerformed(event);
            }
        });
        // Last and Next sit either side of the centre: on a 1024-pixel screen at x 398 and 527.
        SouthPanel.add(LastButton,new AbsoluteConstraints(
                                        w/2-114,45,-1,-1));
        NextButton = new javax.swing.JToggleButton();
        NextButton.setIcon(new ImageIcon(getClass().getResource(
             "/NextQuestionIcon.gif")));
        NextButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        NextButton.setPreferredSize(new java.awt.Dimension(99,50));
        NextButton.setSelectedIcon(new ImageIcon(getClass().getResource(
                                        "/NextQuestionIconG.gif")));
        NextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                NextButtonActionPerformed(event);
            }
        });
        SouthPanel.add(NextButton,new AbsoluteConstraints(
                                        w/2+15,45,-1,-1));
        FeedBackButton = new JButton();
        FeedBackButton.setIcon(new ImageIcon(getClass().getResource(
             "/AnswersIcon.gif")));
        FeedBackButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        FeedBackButton.setBackground(new Color(255, 255, 240));
        FeedBackButton.setForeground(new Color(95, 158, 160));
        FeedBackButton.setToolTipText("Press this button to view whether your answer is correct.");
        FeedBackButton.setPreferredSize(new java.awt.Dimension(100,35));
        FeedBackButton.setMaximumSize(new java.awt.Dimension(100,35));
        FeedBackButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        FeedBackButton.setName("FeedbackButton");
        FeedBackButton.setLabel("Feedback");
        FeedBackButton.setMinimumSize(new java.awt.Dimension(100,35));
        FeedBackButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                FeedBackButtonActionPerformed(event);
            }
        });
        SouthPanel.add(FeedBackButton,new AbsoluteConstraints(
                                        15,45,-1,-1));
        // The Feedback button starts visible only in F and M modes; moving between panels shows it
        // again on any panel labelled with P.
        if(func.equals("F") || func.equals("M")) FeedBackButton.setVisible(true);
        else FeedBackButton.setVisible(false);
        setCursor(Cursor.HAND_CURSOR);
        // Every per-slot array holds one entry for each item in the .cus.
        NumberButton = new javax.swing.JToggleButton[itemQuantity];
        questionAnswer = new int [itemQuantity];
        quantAnswer = new String [itemQuantity];
        quantComment = new String [itemQuantity];
        quantMark = new double [itemQuantity];
        qitNumber = new int [itemQuantity];
        itemNumber = new int [itemQuantity];
        origQuestionNumber = new int [itemQuantity];
        questionLabel = new JTextPane[itemQuantity];
        titleLabel = new JLabel[itemQuantity];
        graphicsCanvas = new ImageCanvas[itemQuantity];
        graphicsImages = new RenderedOp[itemQuantity];
        graphicsFiles = new File[itemQuantity];
        CentrePane = new JEditorPane[itemQuantity];
        dateLabel = new JLabel[itemQuantity];
        instructionLabel = new JTextPane[itemQuantity];
        QuantSP = new JScrollPane[itemQuantity];
        QuantTA = new JTextArea[itemQuantity];
        soundFileClip = new String[itemQuantity];
        soundFiles = new File[itemQuantity];
        imageStream = new ByteArraySeekableStream[itemQuantity];
        rankLabel = new JLabel[itemQuantity][];
        RankField = new JTextField[itemQuantity][];
        optionButton = new JRadioButton[itemQuantity][];
        partyLabel = new JLabel[itemQuantity][];
        itemGroup = new ButtonGroup[itemQuantity];
        decrementsButtonPoint = new Point[itemQuantity][];
        incrementsButtonPoint = new Point[itemQuantity][];
        a_incrementButton = new BasicArrowButton[itemQuantity];
        a_decrementButton = new BasicArrowButton[itemQuantity];
        s_incrementButton = new BasicArrowButton[itemQuantity];
        s_decrementButton = new BasicArrowButton[itemQuantity];
        l_incrementButton = new BasicArrowButton[itemQuantity][];
        l_decrementButton = new BasicArrowButton[itemQuantity][];
        options = new JTextPane[itemQuantity][];
        optionsPoint = new Point[itemQuantity][];
        parties = new JTextPane[itemQuantity][];
        partiesPoint = new Point[itemQuantity][];
        noOptions = new int[itemQuantity];
        // Room for ranks of up to 100 candidates per slot.
        rank = new int[itemQuantity][100];
        AudioTB = new JToolBar[itemQuantity];

            /**
             *  Check that the biographical data file exists.
             */
        File biogFile = new File(path,defaultTestName+".bio");
        // In a jar run the .bio entry counts as found when it exists in the jar.
        if(jarSource){
            try {
                biogEntryFound = juc.getJarFile().getJarEntry(defaultTestName+".bio") != null;
            }
            catch(IOException e){biogEntryFound = false;}
        }
        // A test needs biographical details either as a readable file or as a jar entry.
        if((!biogFile.exists() || !biogFile.canRead()) && !biogEntryFound){
            JOptionPane.showMessageDialog(new JFrame(),"Biographical Details must be defined.\n","Tester",
                JOptionPane.INFORMATION_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }

            /**
             *  Find Title data file and its extension.
             */
        File titleFile = new File(path,defaultTestName+".tit");
        // The serialised .tii wins over the XML .tit when both exist.
        File titleFile2 = new File(path,defaultTestName+".tii");
        if(titleFile2.exists()){
            titExt = ".tii";
        }
        if(jarSource){
            try {
                // getJarEntry returns null for a missing entry, so getSize throws and the catch
                // tries the XML name; a zero-length entry counts as absent.
                if(juc.getJarFile().getJarEntry(defaultTestName+".tii").getSize() > 0){
                    titEntryFound = true;
                    titExt = ".tii";
                }
            }
            catch(Exception e){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".tit").getSize() > 0){
                        titEntryFound = true;
                        titExt = ".tit";
                    }
                }
                catch(Exception e1){titEntryFound = false;}
            }
        }
        else titEntryFound = false;
        // At least one title source must be readable.
        if((!titleFile2.exists() || !titleFile2.canRead()) && (!titleFile.exists() || !titleFile.canRead()) && !titEntryFound){
            JOptionPane.showMessageDialog(new JFrame(),"Title items must be defined.\n","Tester",
                JOptionPane.INFORMATION_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }
            /**
             *  Check if maximum executions allowed have been reached, if so
             *  display message and do not display test(s).
             */
        
        if(totalAllocated > totalInstalled && (func.equals("K") || func.equals("T"))){
            // Installation copies stop once the run count passes the allowed runs; a base copy
            // instead allows one more, for example from 5 to 6 when run 6 starts.
            if(!basePsw){
                JOptionPane.showMessageDialog(new JFrame(),"Maximum runs reached.\n","Tester",
                    JOptionPane.INFORMATION_MESSAGE);
                if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                else java.lang.System.exit(0);
            }
            else totalInstalled++;
        }
        // Building the panels follows for base copies, runs within their limit and modes other
        // than K and T.
        if(basePsw || totalAllocated <= totalInstalled || !(func.equals("K") || func.equals("T"))){
            /**
             *  Find practice instruction data file and its extension.
             */
            File prcFile = new File(path,defaultTestName+".prc");
            // Each item kind prefers its serialised file when present, exactly as the title check
            // does.
            File prcFile2 = new File(path,defaultTestName+".pri");
            if(prcFile2.exists()){
                prcExt = ".pri";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".pri").getSize() > 0){
                        prcEntryFound = true;
                        prcExt = ".pri";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".prc").getSize() > 0){
                            prcEntryFound = true;
                            prcExt = ".prc";
                        }
                    }
                    catch(Exception e1){prcEntryFound = false;}
                }
            }
            else prcEntryFound = false;

            /** 
             *  Find mark item data file and its extension.
             */
            File itmFile = new File(path,defaultTestName+".itm");
            File itmFile2 = new File(path,defaultTestName+".iti");
            if(itmFile2.exists()){
                itmExt = ".iti";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".iti").getSize() > 0){
                        itmEntryFound = true;
                        itmExt = ".iti";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".itm").getSize() > 0){
                            itmEntryFound = true;
                            itmExt = ".itm";
                        }
                    }
                    catch(Exception e1){itmEntryFound = false;}
                }
            }

            /** 
             *  Find survey data file and its extension.
             */
            File svyFile = new File(path,defaultTestName+".svy");
            File svyFile2 = new File(path,defaultTestName+".svi");
            if(svyFile2.exists()){
                svyExt = ".svi";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".svi").getSize() > 0){
                        svyEntryFound = true;
                        svyExt = ".svi";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".svy").getSize() > 0){
                            svyEntryFound = true;
                            svyExt = ".svy";
                        }
                    }
                    catch(Exception e1){svyEntryFound = false;}
                }
            }

            /**
             *  Find election data file and its extension.
             */
            File eltFile = new File(path,defaultTestName+".elt");
            File eltFile2 = new File(path,defaultTestName+".eli");
            if(eltFile2.exists()){
                eltExt = ".eli";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".eli").getSize() > 0){
                        eltEntryFound = true;
                        eltExt = ".eli";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".elt").getSize() > 0){
                            eltEntryFound = true;
                            eltExt = ".elt";
                        }
                    }
                    catch(Exception e1){eltEntryFound = false;}
                }
            }

            /**
             *  Find album data file and its extension.
             */
            File abmFile = new File(path,defaultTestName+".abm");
            File abmFile2 = new File(path,defaultTestName+".abi");
            if(abmFile2.exists()){
                abmExt = ".abi";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".abi").getSize() > 0){
                        abmEntryFound = true;
                        abmExt = ".abi";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".abm").getSize() > 0){
                            abmEntryFound = true;
                            abmExt = ".abm";
                        }
                    }
                    catch(Exception e1){abmEntryFound = false;}
                }
            }

            /**
             *  Find question item data file and its extension.
             */
            File qitFile = new File(path,defaultTestName+".qit");
            File qitFile2 = new File(path,defaultTestName+".qii");
            if(qitFile2.exists()){
                qitExt = ".qii";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".qii").getSize() > 0){
                        qitEntryFound = true;
                        qitExt = ".qii";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".qit").getSize() > 0){
                            qitEntryFound = true;
                            qitExt = ".qit";
                        }
                    }
                    catch(Exception e1){qitEntryFound = false;}
                }
            }

            /**
             *  Check that item data file(s) exist and display each item.
             */
            if((!prcFile.exists() || !prcFile.canRead()) && (!prcFile2.exists() || !prcFile2.canRead()) &&
               !prcEntryFound &&
               (!itmFile.exists() || !itmFile.canRead()) && (!itmFile2.exists() || !itmFile2.canRead()) &&
               !itmEntryFound &&
               (!svyFile.exists() || !svyFile.canRead()) && (!svyFile2.exists() || !svyFile2.canRead()) &&
               !svyEntryFound &&
               (!eltFile.exists() || !eltFile.canRead()) && (!eltFile2.exists() || !eltFile2.canRead()) &&
               !eltEntryFound &&
               (!abmFile.exists() || !abmFile.canRead()) && (!abmFile2.exists() || !abmFile2.canRead()) &&
               !abmEntryFound &&
               (!qitFile.exists() || !qitFile.canRead()) && (!qitFile2.exists() || !qitFile2.canRead()) &&
               !qitEntryFound){
                // With no item file of any kind readable there is nothing to show.
                JOptionPane.showMessageDialog(new JFrame(),"Items must be defined before running a test.\n","Tester",
                    JOptionPane.INFORMATION_MESSAGE);
                if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                else java.lang.System.exit(0);
            }
            // Each section's panels start at the slot after all earlier panels; the first and end
            // item numbers passed are counted from 1, end excluded, and each display method
            // subtracts 1. Example: an exam section starting at item 3 with 4 items reads items 2
            // to 5 counted from 0.
            maxQuestions=0;
                for(int i=0;i<typeCount;i++){
                    // A title section holding only item 1 shows no panel here; item 1 is the
                    // splash screen.
                    if((fileType[i].equals("Title") || fileType[i]=="Title") && (questionNumber[i]>1 || typeQuantity[i]>1))
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Title");
                    // Biographical details need no panel; the form appears after the panels are
                    // built.
                    if(fileType[i].equals("Biographical Details")){
                    }
                    if((fileType[i].equals("Practice") || fileType[i]=="Practice") && typeQuantity[i]>0)
                        displayPractice(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Exam") && typeQuantity[i]>0)
                        displayItem(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Qualitative") && typeQuantity[i]>0)
                        displayQuant(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Survey") && typeQuantity[i]>0)
                        displaySurvey(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Election") && typeQuantity[i]>0){
                        displayElection(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    }
                    if(fileType[i].equals("Album") && typeQuantity[i]>0){
                        displayAlbum(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    }
                    if(fileType[i].equals("Divider") && typeQuantity[i]>0)
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Divider");
                    if(fileType[i].equals("Final") && typeQuantity[i]>0)
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Final");
                    // A title section in sequence position 1 adds one slot fewer than its count;
                    // all other sections except biographical details add their full count.
                    if(fileType[i].equals("Title") && typeSequence[i] == 1)
                        maxQuestions+=typeQuantity[i]-1;
                    else if(!fileType[i].equals("Biographical Details"))
                        maxQuestions+=typeQuantity[i];
                }

            // One toggle per slot, 30 pixels apart from the centre rightwards. Example: Title,
            // Practice, Exam, Exam, Final give "Title", "P1", "1", "2", "Final".
            for(int i=0;i<maxQuestions;i++){
                NumberButton[i] = new javax.swing.JToggleButton();
                NumberButton[i].setPreferredSize(new java.awt.Dimension(30, 30));
                // The current slot has a red border, the others an olive one.
                if(i==0)NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new Color(255, 0, 0)));
                else NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new Color(128, 128, 0)));
                NumberButton[i].setHorizontalTextPosition(SwingConstants.CENTER);
                NumberButton[i].setName("NumberButton"+i);
                NumberButton[i].setForeground(new Color(51, 0, 153));
                NumberButton[i].setFont(new Font("Dialog", 1, 11));
                    // Copied here, so later changes to questionType on slot 0 by the splash do not
                    // reach tempQuestionType for other slots.
                    tempQuestionType[i] = questionType[i];
                    if(questionType[i].equals("Practice")){
                        practiceType++;
                        NumberButton[i].setText("P"+practiceType);
                    }
                    else if(questionType[i].equals("Title") || questionType[i].equals("Final")){
                        // Title and Final buttons are twice as wide to fit their text.
                        NumberButton[i].setPreferredSize(new java.awt.Dimension(60, 30));
                        NumberButton[i].setText(questionType[i]);
                    }
                    else {
                        // Dividers show "*" and are not numbered.
                        if(questionType[i].equals("Divider"))NumberButton[i].setText("*");
                        else {
                            realType++;
                            NumberButton[i].setText(""+realType);
                        }
                    }
                NumberButton[i].setBackground(new Color(255, 255, 240));
                NumberButton[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent event){  
                        NumberButtonActionPerformed(event);
                    }
                });
                SouthPanel.add(NumberButton[i],new AbsoluteConstraints(
                                                x,10,-1,-1));
                // Next slot's button goes 30 pixels further right.
                x+=(30);
            }

            // The splash is shown only when a title source is readable.
            if((titleFile2.exists() && titleFile2.canRead()) || (titleFile.exists() && titleFile.canRead()) || titEntryFound){
                CentrePane[0] = new JEditorPane();
                // Building SplashTest shows the first title full screen and blocks this thread for
                // 15 seconds; it rebuilds CentrePane 0 without listing it in lpanels.
                SplashTest splash = new SplashTest();
            }

            /**
             *  Biographical Data File.
             */

        BioReadFrame jwstframeToTick;
            // Jar runs show the form with the jar connection; folder runs only build it here.
            if(jarSource){
                jwstframeToTick = new BioReadFrame(path,defaultTestName,".bio",testType, Wizard, "K", juc);
                bioFields = jwstframeToTick.getNoFields();
                jwstframeToTick.show();
            }
            else {
                jwstframeToTick = new BioReadFrame(path,defaultTestName,".bio",testType, Wizard, "K");
            }
            // Presses the newest sound box's Stop, which stops any clip and clears the status
            // line.
            StopButton.doClick();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            // Returns only after the form is hidden, then copies its answers into this frame and,
            // in K and T modes, appends them to the .ban.
            getBioReadData task = new getBioReadData(this, jwstframeToTick);
            
          // Calls through the proxy go to the task; exceptions are shown in the status line and
          // returned as the result instead of thrown.
          Logger logger
            = new Logger(task);
            
            BiogReadData biogProxy = (BiogReadData)
            Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                new Class[]{((class$TestKit$BiogReadData == null) ? (class$TestKit$BiogReadData = BiogReadData.class) : class$TestKit$BiogReadData)},
                logger);
 
            // Shows the first panel from its top left corner.
            TestSP.setViewportView((JEditorPane) lpanels.getFirst());
            TestSP.getViewport().setViewPosition(new Point(0,0));
            // Feedback is offered only on practice panels, whose buttons read P1, P2.
            if(NumberButton[currentQuestion].getText().substring(0,1).equals("P"))
                FeedBackButton.setVisible(true);
            else
                FeedBackButton.setVisible(false);
            
            // Practice is timed only for exams in K or T mode with a positive limit.
            if((func.equals("K") || func.equals("T")) && (practiceTime-p_lastDate.getTime()>0) && testType.equals(".exm")){
                timePractice = new TimingDevice();
                pracTimed = true;
                timePractice.start();
                // Checks every second, first after one second; on expiry it closes help, announces
                // the test, switches to 'R', records the practice time and cancels itself.
                pracTimer.scheduleAtFixedRate(
                new java.util.TimerTask() {
                    public void run(){
                        phase = 'P';
                        // Example: a 600,000 ms limit ends practice about ten minutes after the
                        // device started.
                        if((new Date()).getTime() - timePractice.getStartTimeInMillis() > (practiceTime-p_lastDate.getTime())){
                            if(!timeHelp.equals(null) && timeHelp.isVisible()) timeHelp.dispose();
                            JOptionPane.showMessageDialog(getParent(),"Proceed to test now.\n","Tester",
                                JOptionPane.INFORMATION_MESSAGE);
                            phase = 'R';
                            // The recorded practice time is added to the test limit below.
                            pracExpired = timePractice.getElapsedTime();
                            ErrorMessage.setText("");
                            timePractice.stop();
                            cancel();
                        }
                    }
                },1000,1000);
            }
            
            // Exam, qualitative and custom tests are timed in K and T modes when their limit is
            // positive.
            if((func.equals("K") || func.equals("T")) && (testTime-t_lastDate.getTime()>0) &&
               (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus"))){
                timeTest = new TimingDevice();
                testTimed = true;
                timeTest.start();
                if(practiceTime-p_lastDate.getTime()>0){
                    // The practice limit, kept for the help window.
                    includePrac = (int)(practiceTime-p_lastDate.getTime());
                    testDelay = includePrac;
                }
                else {
                    includePrac = 0;
                    testDelay = 1000;
                }
                int sampleRate = 1000;
                // testDelay is 1000 in every branch, so checks start after one second and repeat
                // each second.
                testDelay = 1000;
                testTimer.scheduleAtFixedRate(
                new java.util.TimerTask() {
                    public void run(){
                        // While timed practice runs, the test cannot expire. Example: a 1,800,000
                        // ms test after a 600,000 ms practice ends 2,400,000 ms after the devices
                        // started; a practice ended by password clears pracTimed, so the check
                        // uses only the recorded time.
                        if((!pracTimed || pracExpired > 0) && (new Date()).getTime() - timeTest.getStartTimeInMillis() > testTime-t_lastDate.getTime() + pracExpired){
                            if(!timeHelp.equals(null) && timeHelp.isVisible()) timeHelp.dispose();
                            JOptionPane.showMessageDialog(getParent(),"Time to complete test has expired.\n","Tester",
                                JOptionPane.INFORMATION_MESSAGE);
                            timeTest.stop();
                            cancel();
                            // Answers are written before leaving, whatever panel is shown.
                            writeAnswers();
                            // Kiosk mode ends the VM; other modes close the window.
                            if (Entry.equals("K")) System.exit(0);
                            dispose();
                        }
                    }
                },testDelay,sampleRate);
            }
        }
    }

    /**
     *  Forwards calls to the delegate and shows any exception in the error field.
     */
    class Logger implements InvocationHandler {
        /**
         * Object every proxied call is sent to.
         */
        private Object delegate;

        public Logger(Object delegate) {
            this.delegate = delegate;              
        }
        
        
        public Object invoke(Object proxy, Method method, Object[] args)
          throws Throwable 
        {
           Object result;
           try 
           {
               // Runs the delegate's method with the same arguments; a failure inside arrives
               // wrapped in InvocationTargetException and is caught below.
               result = method.invoke(delegate, args);

           } catch(Exception e) {//ERROR trap
                ErrorMessage.setText(""+e);
                // The exception object stands in as the return value, so callers must not cast the
                // result blindly.
                result = e;
           }
          
           return result;
        }
    }
    

    /**
     * Stops the one-shot clip and, when looping, the loop clip too, selecting Stop.
     */
    public void stop() {
        onceClip.stop();
        if (looping) {
            loopClip.stop();
            StopButton.setSelected(true);
        }
    }

    /**
     * Restarts a loop that was playing.
     */
    public void start() {
        if (looping) {
            loopClip.loop();
        }
    }

    /**
     * Builds the form's panels and controls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the top bar with status line, password and Close, side margins, the scroll pane
        // in the centre and an absolutely laid out bottom bar for navigation.
        NorthPanel = new JPanel();
        ErrorMessage = new JTextField();
        PasswordLabel = new JLabel();
        PasswordField = new JPasswordField();
        CloseButton = new JButton();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        TestSP = new JScrollPane();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();

        setTitle("Tester");
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setName("Tester");
        setResizable(false);
        // A dispatcher sees each key before the focused component, so the navigation keys work
        // whatever has focus.
        java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new java.awt.KeyEventDispatcher() {

            public boolean dispatchKeyEvent(KeyEvent evt) {
                // Only key presses while this frame has focus; keys in help windows and dialogs
                // pass untouched.
                if (evt.getID() != KeyEvent.KEY_PRESSED || !isFocused()) return false;
                int k = evt.getKeyCode(); // the keys formKeyPressed acts on, once: not also in the focused option button or scroll pane
                // Left, right, Home, End and the codes 226 and 227 are taken every time; up, down,
                // page keys and the codes 224 and 225 only for exams, surveys and elections, where
                // they move the choice.
                boolean handled = k == KeyEvent.VK_LEFT || k == KeyEvent.VK_RIGHT || k == KeyEvent.VK_HOME || k == KeyEvent.VK_END || k == 226 || k == 227
                        || (k == KeyEvent.VK_UP || k == KeyEvent.VK_DOWN || k == KeyEvent.VK_PAGE_UP || k == KeyEvent.VK_PAGE_DOWN || k == 224 || k == 225)
                        && (testType.equals(".exm") || testType.equals(".svy") || testType.equals(".elt"));
                javax.swing.text.JTextComponent box = evt.getComponent() instanceof JTextArea || evt.getComponent() instanceof JTextField
                        ? (javax.swing.text.JTextComponent) evt.getComponent() : null; // the answer area, password and rank fields; not the item's text panes
                if (handled && box != null && box.isEditable() && box.getInputMap().get(javax.swing.KeyStroke.getKeyStrokeForEvent(evt)) != null)
                    return false; // a box the candidate types into keeps its own caret keys
                // formKeyPressed runs for every press, including F1 and F2, which are not consumed
                // and still reach the focused component.
                formKeyPressed(evt);
                // Returning true stops the focused component from also acting on a taken key.
                return handled;
            }
        });

        // Closing the window goes through exitForm, which may refuse while a timed test runs.
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        NorthPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        // Top bar keeps a 45-pixel height at a 1024-pixel preferred width.
        NorthPanel.setPreferredSize(new Dimension(1024, 45));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
        ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        // The status line is 700 pixels wide, leaving room for password and Close on the right.
        ErrorMessage.setPreferredSize(new Dimension(700, 20));
        NorthPanel.add(ErrorMessage);

        PasswordLabel.setForeground(new java.awt.Color(153, 0, 51));
        PasswordLabel.setText("Password");
        PasswordLabel.setName("PasswordLabel");
        NorthPanel.add(PasswordLabel);

        PasswordField.setBackground(new java.awt.Color(255, 255, 240));
        PasswordField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PasswordField.setName("PasswordField");
        PasswordField.setPreferredSize(new Dimension(100, 20));
        // Enter in the password box checks the password.
        PasswordField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                PasswordFieldActionPerformed(evt);
            }
        });
        NorthPanel.add(PasswordField);

        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Close");
        CloseButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CloseButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        CloseButton.setMaximumSize(new Dimension(100, 35));
        CloseButton.setMinimumSize(new Dimension(100, 35));
        CloseButton.setName("CancelButton");
        CloseButton.setPreferredSize(new Dimension(100, 35));
        CloseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(CloseButton);

        // Border layout positions given by name.
        getContentPane().add(NorthPanel, "North");

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, "West");
        // The scroll pane fills the centre across.
        CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));
        CentrePanel.setName("CentrePanel");

        TestSP.setBackground(new java.awt.Color(255, 255, 240));
        TestSP.setName("TestSP");
        TestSP.setPreferredSize(new Dimension(250, 640));
        CentrePanel.add(TestSP);

        getContentPane().add(CentrePanel, "Center");

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, "East");

        // Navigation and number buttons are placed by coordinates and moved by hand when the panel
        // changes.
        SouthPanel.setLayout(new AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setPreferredSize(new Dimension(1024, 110));
        getContentPane().add(SouthPanel, "South");
    }//GEN-END:initComponents

    /**
     * Checks the marked option of the current exam or practice item and reports right or wrong in
     * a dialog.
     */
    private void FeedBackButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FeedBackButtonActionPerformed
        //Gives feedback for MCQ questions

        boolean correctness = false, error = false;
        ErrorMessage.setText("");

        //MULTIPLE CHOICE
        if (tempQuestionType[currentQuestion].equals("Exam")) {
            // The first selected option that matches the file's correct option counts; answers is
            // indexed by the item's place in the file. Example: answer 3 matches when the third
            // button is selected.
            for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
                if (optionButton[currentQuestion][j].isSelected()) {
                    if ((j + 1) == answers[origQuestionNumber[currentQuestion]].intValue()) {
                        JOptionPane.showMessageDialog(this, "Correct answer.\n", "Tester",
                                JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                        correctness = true;
                        break;
                    }
                }
            }
            // Reached also when the selected option does not match.
            if (correctness == false) {
                JOptionPane.showMessageDialog(this, "Incorrect answer.\nCorrect answer is " +
                        optionButton[origQuestionNumber[currentQuestion]][answers[origQuestionNumber[currentQuestion]].intValue() - 1].getText(), "Tester",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
            }
        } //PRACTICE 
        else if (tempQuestionType[currentQuestion].equals("Practice")) {
            // Practice options count only when shown in red, which the option handler does on a
            // click.
            for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
                if (optionButton[currentQuestion][j].isSelected()) {
                    // Every practice option was set selected while building, leaving the last one
                    // selected in its group; the red foreground tells a real click from that.
                    if (optionButton[currentQuestion][j].getForeground().getRed() == 255) {
                        error = true;

                        if ((j + 1) == panswers[origQuestionNumber[currentQuestion]].intValue()) {
                            JOptionPane.showMessageDialog(this, "Correct answer.\n", "Tester",
                                    JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                            correctness = true;
                            break;
                        }
                    }
                }
            }
            // No red option means nothing was chosen yet, so the prompt replaces any verdict.
            if (!error) {
                JOptionPane.showMessageDialog(this, "To answer a question, click on an option so that it is highlighted in red.\n",
                        "Tester", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
                return;
            }
            if (correctness == false) {
                JOptionPane.showMessageDialog(this, "Incorrect answer.\nCorrect answer is " +
                        optionButton[currentQuestion][panswers[origQuestionNumber[currentQuestion]].intValue() - 1].getText(), "Tester",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
            }
        } else {
            // Other kinds have no stored right answer.
            JOptionPane.showMessageDialog(this, "Feedback is only available for multiple choice questions.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
        }

    }//GEN-LAST:event_FeedBackButtonActionPerformed

    /**
     * Checks the entered password against the practice or test password and unlocks accordingly.
     */
    private void PasswordFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PasswordFieldActionPerformed
        ErrorMessage.setText("");
        char[] input = ((JPasswordField) evt.getSource()).getPassword();
        // On a practice panel in phase 'P' the practice password applies; otherwise the test
        // password.
        if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P") && phase == 'P') {
            testPassword = PracTimePField;
        } else {
            testPassword = TestTimePField;
        }
        if (isPasswordCorrect(input, testPassword)) {
            if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P") && phase == 'P') {
                // Ending practice early records the time used so far so the test limit grows by
                // it, and stops the practice timer for good.
                if (pracTimed) {
                    pracExpired = timePractice.getElapsedTime();
                    timePractice.stop();
                    pracTimer.cancel();
                }
                JOptionPane.showMessageDialog(this, "Proceed to test now.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
                passwordEntered = true;
                pracTimed = false;
                // Entering the test phase clears pracTimed, which lets Next pass.
                phase = 'R';
                testDelay = 0;
            } else {
                // The test password reveals Close and stops the test timer, ending the time limit.
                CloseButton.setVisible(true);
                if (testTimed) {
                    timeTest.stop();
                    testTimer.cancel();
                }
                JOptionPane.showMessageDialog(this, "Test may be exited using the Close button.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
                passwordEntered = true;
            }
        } else {
            // The password stays hidden in the box; only the message changes.
            ErrorMessage.setText("Invalid password.");
        }
    }//GEN-LAST:event_PasswordFieldActionPerformed

    /**
     * Maps keys to actions: up and down move the marked option by clicking the panel's arrow
     * buttons, left and right move panels, Home and End jump, F1 opens help and F2 reveals the
     * password box.
     */
    private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        ErrorMessage.setText("");
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_PAGE_UP || evt.getKeyCode() == 224)
        {
            // The click lands on the arrow's top left corner on screen.
            if (testType.equals(".exm") && a_incrementButton[currentQuestion] != null) {
                navigateSelect(a_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
            }
            if (testType.equals(".svy") && a_incrementButton[currentQuestion] != null) {
                // A survey with listed options uses the vertical arrows; a numbered scale has no
                // listed options and uses its horizontal ones.
                if (noOptions[currentQuestion] > 0) {
                    navigateSelect(a_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                } else {
                    navigateSelect(s_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                }
            }
            // Elections use the first candidate's arrows, clicked at their centre.
            if (testType.equals(".elt") && l_incrementButton[currentQuestion] != null) {
                Point p = l_incrementButton[currentQuestion][0].getLocationOnScreen();
                p.translate(l_incrementButton[currentQuestion][0].getWidth() / 2, l_incrementButton[currentQuestion][0].getHeight() / 2);
                navigateSelect(p, 0, true);
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN || evt.getKeyCode() == 225)
        {
            if (testType.equals(".exm") && a_decrementButton[currentQuestion] != null) {
                navigateSelect(a_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
            }
            if (testType.equals(".svy") && a_decrementButton[currentQuestion] != null) {
                if (noOptions[currentQuestion] > 0) {
                    navigateSelect(a_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                } else {
                    navigateSelect(s_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                }
            }
            if (testType.equals(".elt") && l_decrementButton[currentQuestion] != null) {
                Point p = l_decrementButton[currentQuestion][0].getLocationOnScreen();
                p.translate(l_decrementButton[currentQuestion][0].getWidth() / 2, l_decrementButton[currentQuestion][0].getHeight() / 2);
                navigateSelect(p, 0, true);
            }
        }
        //===================SHORTCUTS===============================
        if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == 226) {
            // Left and code 226 act as Last; right and code 227 as Next.
            LastButton.doClick();
        }

        if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == 227) {
            NextButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ClockButton.doClick();
        }
        // Setting 1 first makes the Last click land on slot 0.
        if (evt.getKeyCode() == KeyEvent.VK_HOME) {
            currentQuestion = 1;
            LastButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_END) {
            // Example: with 10 panels, currentQuestion becomes 8 and the Next click lands on 9.
            currentQuestion = maxQuestions - 2;
            NextButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            PasswordLabel.setVisible(true);
            PasswordField.setVisible(true);
            // Puts the cursor straight into the revealed box.
            PasswordField.requestFocus(); //put the cursor in the password field
        }
    }//GEN-LAST:event_formKeyPressed


    /**
     * Colours the selected option red and all others navy; the red colour is what writeAnswers,
     * feedback and help read as the answer.
     */
    private void optionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_optionButtonActionPerformed
        for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
            if (optionButton[currentQuestion][j].isSelected()) {
                optionButton[currentQuestion][j].setForeground((new java.awt.Color(255, 0, 0)));
            } else {
                optionButton[currentQuestion][j].setForeground((new java.awt.Color(0, 0, 128)));
            }
        }


    }//GEN-LAST:event_optionButtonActionPerformed

    private void StopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_StopButtonActionPerformed
        // A loop is stopped and forgotten; otherwise any one-shot clip is stopped.
        if (looping) {
            looping = false;
            loopClip.stop();
        } else if (onceClip != null) {
            onceClip.stop();
        }
        ErrorMessage.setText("");
    }//GEN-LAST:event_StopButtonActionPerformed

    private void LoopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LoopButtonActionPerformed
        // Null until the sound's loader thread has finished.
        loopClip = soundList.getClip(soundFileClip[currentQuestion]);
        if (loopClip != null) {
            looping = true;
            loopClip.loop();
        }
        // Loop stays selected even when nothing plays, with the status line saying the sound is
        // not loaded yet.
        LoopButton.setSelected(true);
        ErrorMessage.setText("Playing sound " + soundFileClip[currentQuestion] + " continuously.");
        if (loopClip == null) {
            ErrorMessage.setText("Sound " + soundFileClip[currentQuestion] + " not loaded yet.");
        }
    }//GEN-LAST:event_LoopButtonActionPerformed

    private void PlayButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PlayButtonActionPerformed
        // The clip of the current panel, if loaded.
        onceClip = soundList.getClip(soundFileClip[currentQuestion]);
        if (onceClip != null) {
            onceClip.play();
        }
        ErrorMessage.setText("Playing sound " + soundFileClip[currentQuestion] + ".");
        if (onceClip == null) {
            ErrorMessage.setText("Sound " + soundFileClip[currentQuestion] + " not loaded yet.");
        }
        // Play is a one-shot action, so Stop is selected again at once.
        StopButton.setSelected(true);
    }//GEN-LAST:event_PlayButtonActionPerformed

    /**
     * Moves to the next panel unless at the end or held by a timed practice.
     */
    private void NextButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        ErrorMessage.setText("");
        // Resets the placement point for new buttons to the centre.
        x = (w - 30) / 2;

        int inc = 1;
        // The last panel's button is the end; Next does nothing there.
        if (NumberButton[maxQuestions - 1].equals(NumberButton[currentQuestion])) {
            ErrorMessage.setText("At last question.");
            NextButton.setSelected(false);
            return;
        }
        // Moving on is allowed outside K and T, when practice is untimed, into another practice
        // panel, for non-exam tests, or once the practice limit has passed; otherwise a timed
        // practice holds the candidate.
        if (!Entry.equals("K") && !Entry.equals("T") || pracTimed == false || questionType[currentQuestion + 1].equals("Practice") || !testType.equals(".exm") ||
                timePractice.getElapsedTime() >= practiceTime - p_lastDate.getTime()) {
            //=========================TEST FOR PASSWORD=================================
            PasswordLabel.setVisible(false);
            PasswordField.setVisible(false);
            //=======================================================================================================
            passwordEntered = false;
            // Phase follows the panel being left: 'P' after a practice panel, 'R' otherwise.
            if (questionType[currentQuestion].equals("Practice")) {
                phase = 'P';
            } else {
                phase = 'R';
            }

            // Every button slides 30 pixels left, so the next button lands where the current one
            // was, at the centre.
            for (int i = 0; i < maxQuestions; i++) {
                int x = NumberButton[i].getX();
                int y = NumberButton[i].getY();
                x = x - 30;
                NumberButton[i].setLocation(x, y);

                if (NumberButton[i].equals(NumberButton[currentQuestion + 1])) {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                } else {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
                }
            }

            NextButton.setSelected(false);
            // Leaving a panel stops its sound.
            StopButton.doClick();

            if (inc != 0) {
                // Kept within the last slot.
                if (currentQuestion < maxQuestions - 1) {
                    currentQuestion = currentQuestion + 1;
                }

                // Shows the new panel from its top.
                TestSP.setViewportView((JEditorPane) lpanels.get(currentQuestion));

                TestSP.getViewport().setViewPosition(new Point(0, 0));
                //======================================CHECK QUESTION TYPE==========================
                if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P")) {
                    FeedBackButton.setVisible(true);
                } else {
                    FeedBackButton.setVisible(false);
                }
            }
        } else {
            // Held on the panel while timed practice runs.
            phase = 'P';
            ErrorMessage.setText("Please wait until practice time completes before proceeding.");
        }
    }//GEN-LAST:event_NextButtonActionPerformed


    /**
     * Moves to the previous panel, sliding buttons right.
     */
    private void LastButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LastButtonActionPerformed
        ErrorMessage.setText("");
        // Selects Stop in the shared group before the sound is stopped below.
        StopButton.setSelected(true);
        x = (w - 30) / 2;

        // Nothing to move with no panels.
        if (maxQuestions > 0) {
            // The first panel has nothing before it.
            if (NumberButton[0].equals(NumberButton[currentQuestion])) {
                ErrorMessage.setText("At first question.");
                LastButton.setSelected(false);
                return;
            }

            for (int i = 0; i < maxQuestions; i++) {
                int x = NumberButton[i].getX();
                int y = NumberButton[i].getY();
                // Every button moves 30 pixels right, so the previous button reaches the centre.
                x = x + 30;
                NumberButton[i].setLocation(x, y);

                if (NumberButton[i].equals(NumberButton[currentQuestion - 1])) {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                } else {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
                }
            }
            StopButton.doClick();
            LastButton.setSelected(false);
            // Never below the first slot.
            if (currentQuestion > 0) {
                currentQuestion--;
            }

            TestSP.setViewportView((JEditorPane) lpanels.get(currentQuestion));
            TestSP.getViewport().setViewPosition(new Point(0, 0));

            if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P")) {
                FeedBackButton.setVisible(true);
            } else {
                FeedBackButton.setVisible(false);
            }
        }
    }//GEN-LAST:event_LastButtonActionPerformed

    /**
     * Leaves the test, writing answers in K and T modes unless a timed test may not yet end.
     */
    private void CloseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CloseButtonActionPerformed
        ErrorMessage.setText("");
        // Stops any playing sound first.
        if (StopButton.isVisible()) {
            StopButton.doClick();
        }
        if (Entry.equals("K") || Entry.equals("T")) //exit student doing test
        {
            // Without the test password, a timed exam, qualitative or custom test cannot be closed
            // before its limit plus any practice time has passed.
            if (testTimed && !passwordEntered && (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus"))) {
                if (timeTest.getElapsedTime() < testTime - t_lastDate.getTime() + pracExpired) {
                    ErrorMessage.setText("Time to complete test has not expired.  Please wait.");
                    return;
                }
            }
            else if (Entry.equals("K")) {
                // Kiosk runs write answers then end the VM; T runs write them and close the
                // window.
                writeAnswers();
                System.exit(0);
            } else if (Entry.equals("T")) {
                writeAnswers();
                this.dispose();
            } else if (Entry.equals("A") || Entry.equals("M")) {
                this.dispose();
            } else {
                System.exit(0);
            }
        } else if (Entry.equals("A") || Entry.equals("M")) {
            this.dispose();
        } else {
            System.exit(0);
        }
    }//GEN-LAST:event_CloseButtonActionPerformed


    /**
     * Counts answered items, works out the time left and opens the help window.
     */
    private void HelpButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        questionsAnswered = 0;
        for (int i = 0; i < maxQuestions; i++) {
            // Exam and survey items count each red option; qualitative items count when the answer
            // area has text; elections are not counted.
            if (questionType[i].equals("Exam") || questionType[i].equals("Survey")) {
                for (int j = 0; j < (itemGroup[i].getButtonCount()); j++) {
                    if (optionButton[i][j].getForeground().equals(new Color(255, 0, 0))) {
                        questionsAnswered = questionsAnswered + 1;
                    }
                }
            } else if (questionType[i].equals("Qualitative")) {
                if (QuantTA[i].getText().length() > 0) {
                    questionsAnswered = questionsAnswered + 1;
                }
            } else if (questionType[i].equals("Election")) {
            }
        }
        //now check the timers
        long timeLeft = 0L;
        Date date = new Date();
        // Practice panels other than the last report the practice time, other panels the test
        // time.
        if ((currentQuestion < (maxQuestions - 1)) && ((NumberButton[currentQuestion].getText().substring(0, 1)).equals("P"))) {
            phase = 'P';
            if (pracTimed && (practiceTime - p_lastDate.getTime()) > 0L) {
                long time = new Date().getTime() + (long) p_calendar.get(Calendar.ZONE_OFFSET);
                date = timePractice.getLatestStartTime();
                // Limit minus the time since the device started, measured from now plus the zone
                // offset.
                timeLeft = (practiceTime - p_lastDate.getTime()) - (time - timePractice.getStartTimeInMillis());
                timed = true;
            } else {
                timed = false;
            }
        } else {
            phase = 'R';
            if (testTimed && (testTime - t_lastDate.getTime()) > 0L) {
                long time = new Date().getTime() + (long) t_calendar.get(Calendar.ZONE_OFFSET);
                date = timeTest.getLatestStartTime();
                // The test time left includes the practice time added to the limit.
                timeLeft = (testTime - t_lastDate.getTime()) + pracExpired - (time - timeTest.getStartTimeInMillis());
                timed = true;
            } else {
                timed = false;
            }
        }
        //now output to the help file
        if (jarSource) {
            // Jar runs pass the jar connection as well.
            timeHelp = new TesterHelp(DirName, defaultTestName, date, timeLeft, realType, practiceType, questionsAnswered,
                    phase, questionType[currentQuestion], timed, juc);
        } else {
            timeHelp = new TesterHelp(DirName, defaultTestName, date, timeLeft, realType, practiceType, questionsAnswered,
                    phase, questionType[currentQuestion], timed);
        }
        timeHelp.setVisible(true);
    }

    /**
     * Jumps straight to the panel of the pressed number button.
     */
    private void NumberButtonActionPerformed(ActionEvent evt) {
        JToggleButton source = (JToggleButton) evt.getSource();
        // Only borders change here; button positions stay as they are.
        for (int i = 0; i < maxQuestions; i++) {
            if (NumberButton[i].equals(source)) {
                NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                TestSP.setViewportView((JEditorPane) lpanels.get(i));
                TestSP.getViewport().setViewPosition(new Point(0, 0));
                currentQuestion = i;
                // Toggles are unselected at once; the red border marks the current panel.
                NumberButton[i].setSelected(false);
            } else {
                NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
            }
        }
        if ((NumberButton[currentQuestion].getText().substring(0, 1)).equals("P")) {
            FeedBackButton.setVisible(true);
        } else {
            FeedBackButton.setVisible(false);
        }
    }

    /**
     * Closing the window acts like Close, except that T mode always writes answers and closes.
     */
    private void exitForm(WindowEvent evt) {
        ErrorMessage.setText("");
        if (StopButton.isVisible()) {
            StopButton.doClick();
        }
        // In kiosk mode a timed test without the password cannot close before its time is up.
        if (Entry.equals("K")) {
            //check to see if an attempt is being made to close prematurely
            if (testTimed && (!passwordEntered)
                    && ((testType.equals(".exm")) || (testType.equals(".qit")) || (testType.equals(".cus")))) {
                // Time left: the window stays open and explains why.
                if (timeTest.getElapsedTime() < (testTime - t_lastDate.getTime()) + pracExpired) {
                    ErrorMessage.setText("Time to complete test has not expired.  Please wait.");
                    return;
                }
            } else {
                writeAnswers();
                System.exit(0);
            }
        } else if (Entry.equals("T")) {
            writeAnswers();
            dispose();
        } else if (Entry.equals("A")) {
            dispose();
        } else if (Entry.equals("M")) {
            dispose();
        } else {
            System.exit(0);
        }
    }

    /**
     * Moves the selection one option down the list: with the second option selected the third
     * becomes selected and red; at the last option nothing changes.
     */
    private void a_upAction(ActionEvent evt) {
        for (int i = 0; i < (itemGroup[currentQuestion].getButtonCount() - 1); i++) {
            if (optionButton[currentQuestion][i].isSelected()) {
                optionButton[currentQuestion][i + 1].setSelected(true);
                optionButton[currentQuestion][i + 1].setForeground(new Color(255, 0, 0));
                optionButton[currentQuestion][i].setForeground(new Color(0, 0, 128));
                return;
            }
        }
    }

    /**
     * Moves the selection one option up the list; at the first option nothing changes.
     */
    private void a_downAction(ActionEvent evt) {
        for (int i = 1; i < (itemGroup[currentQuestion].getButtonCount()); i++) {
            if (optionButton[currentQuestion][i].isSelected()) {
                optionButton[currentQuestion][i - 1].setSelected(true);
                optionButton[currentQuestion][i - 1].setForeground(new Color(255, 0, 0));
                optionButton[currentQuestion][i].setForeground(new Color(0, 0, 128));
                return;
            }
        }
    }

    /**
     * Raises the rank of the candidate whose up arrow was pressed, to at most the number of
     * candidates.
     */
    private void l_upAction(ActionEvent evt) {
        ErrorMessage.setText("");
        int index = 0;
        // The pressed arrow's place in the row gives the candidate.
        for (int j = 0; j < l_incrementButton[currentQuestion].length; j++) {
            if (l_incrementButton[currentQuestion][j].equals((BasicArrowButton) evt.getSource())) {
                index = j;
            }
        }
        String text = RankField[currentQuestion][index].getText();
        // Typed text is taken first, so a rank entered by hand is the starting point.
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number number = nf.parse(text);
            rank[currentQuestion][index] = number.intValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            // Unreadable text is replaced with the last known rank.
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        }
        // Example: with 4 candidates a rank of 4 stays and the status line explains.
        if (rank[currentQuestion][index] < noOptions[currentQuestion]) {
            rank[currentQuestion][index] = rank[currentQuestion][index] + 1;
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        } else {
            ErrorMessage.setText("At maximum rank.  Add additional option to increase number of possible rankings.");
        }
    }

    /**
     * Lowers the rank of the candidate whose down arrow was pressed, to at least 1.
     */
    private void l_downAction(ActionEvent evt) {
        ErrorMessage.setText("");
        int index = 0;
        for (int j = 0; j < l_decrementButton[currentQuestion].length; j++) {
            if (l_decrementButton[currentQuestion][j].equals((BasicArrowButton) evt.getSource())) {
                index = j;
            }
        }
        String text = RankField[currentQuestion][index].getText();
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number number = nf.parse(text);
            rank[currentQuestion][index] = number.intValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            // Unreadable text shows 1 again.
            RankField[currentQuestion][index].setText("1");
        }
        if (rank[currentQuestion][index] > 1) {
            rank[currentQuestion][index] = rank[currentQuestion][index] - 1;
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        } else {
            ErrorMessage.setText("At minimum rank.");
        }
    }

    /**
     * Starts a test from the command line with path, test name and mode; with fewer than three
     * arguments it uses an empty path and name in mode T.
     */
    public static void main(String args[]) {
        if (args.length < 3) {
            args = new String[3];
            args[0] = new String("");
            args[1] = new String("");
            args[2] = new String("T");
        }

        // Parses the leading number of the Java version: "1.8.0_292" gives 1.8 and "11.0.2" gives
        // 11.0.
        NumberFormat nfj = DecimalFormat.getInstance();
        Number j;
        try {
            j = nfj.parse(System.getProperty("java.version"));
            if (j.doubleValue() < 1.3) {
                JOptionPane.showMessageDialog(new JFrame(), "Incorrect java version."
                        + "\nFound: " + System.getProperty("java.version")
                        + "\nRequired: minimum 1.3.1"
                        + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(new JFrame(), "Cannot determine java version."
                    + "\nFound: " + System.getProperty("java.version")
                    + "\nRequired: minimum 1.3.1"
                    + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        // 1.3.0 passes the number check, so it is refused here by name.
        if (System.getProperty("java.version").indexOf("1.3.0") >= 0) {
            JOptionPane.showMessageDialog(new JFrame(), "Incorrect java version."
                    + "\nFound: " + System.getProperty("java.version")
                    + "\nRequired: minimum 1.3.1"
                    + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        new TesterFrame(args[0], args[1], args[2]).show();
    }

    /**
     * Reads the .psw into the frame's fields and returns the allowed runs.
     */
    public int getTotalInstalled() {
        //read in the test registration data 
        File f = new File(DirName, defaultTestName + ".psw");
        File sdir = new File(DirName, defaultTestName + ".hdx");
        File hdir = new File(DirName, defaultTestName + "Sound");
        // In a jar run the flag follows whether the jar file itself opens.
        if (jarSource) {
            try {
                juc.getJarFile().getJarEntry(defaultTestName + ".psw");
                pswEntryFound = true;
            } catch (IOException e) {
                pswEntryFound = false;
            }
        }
        // Without a readable .psw file or entry the run stops.
        if (!((f.exists()) && (f.canRead())) && !pswEntryFound) {
            JOptionPane.showMessageDialog(new JFrame(), "Registration file "
                    + f.getPath() + " does not exist error."
                    + "\nTest:  " + defaultTestName
                    + "\nDirectory:  " + DirName
                    + "\nJar Source? " + jarSource
                    + "\nFile Exists? " + f.exists()
                    + "\nFile is readable? " + f.canRead()
                    + "\n", "Tester", JOptionPane.OK_OPTION);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        } else {
            // Fields are read in the same order MergeConnect and writeAnswers write them.
            try {
                ObjectInputStream in;
                if (jarSource) {
                    JarFile jf = juc.getJarFile();
                    JarEntry je = jf.getJarEntry(defaultTestName + ".psw");
                    InputStream is = jf.getInputStream(je);
                    in = new TestFileObjectInputStream(is);
                } else {
                    in = new TestFileObjectInputStream(new FileInputStream(f));
                }

                testType = (String) (in.readObject());
                TestPassField = (char[]) (in.readObject());
                testTime = (long) (in.readLong());
                practiceTime = (long) (in.readLong());
                TestTimePField = (char[]) (in.readObject());
                PracTimePField = (char[]) (in.readObject());
                defaultRuns = (int) (in.readInt());
                totalInstalled = (int) (in.readInt());
                totalAllocated = (int) (in.readInt());
                totalQuestions = (int) (in.readInt());

                basePsw = (boolean) (in.readBoolean());
                installDir = (String) (in.readObject());
                in.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file: "
                        + defaultTestName + ".psw\n" + e + "\n", "Tester", JOptionPane.OK_OPTION);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        }
        return totalInstalled;
    }

    /**
     * Reads the .cus section list into the section arrays and returns the total number of items.
     */
    public int getType_2() {
        // Counts restart for this test.
        typeCount = 0; //reset the count for each test
        File examFile = new File(DirName, defaultTestName + ".cus");
        if (jarSource) {
            try {
                juc.getJarFile().getJarEntry(defaultTestName + ".cus");
                cusEntryFound = true;
            } catch (IOException e) {
                cusEntryFound = false;
            }
        }
        if (!((examFile.exists()) && (examFile.canRead())) && !cusEntryFound) {
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing test registration.\n", "Tester", JOptionPane.OK_OPTION);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        } else {
            try {
                DataInputStream dii;
                int len = 0;
                if (jarSource) {
                    JarFile jf = juc.getJarFile();
                    JarEntry je = jf.getJarEntry(defaultTestName + ".cus");
                    len = (int) je.getSize();
                    InputStream is = jf.getInputStream(je);
                    dii = new DataInputStream(new BufferedInputStream(is, len));
                } else {
                    // Opening and closing it fails early with an IOException when the file cannot
                    // be read.
                    RandomAccessFile raf = new RandomAccessFile(examFile, "r");
                    raf.close();
                    dii = new DataInputStream(new BufferedInputStream(new FileInputStream(examFile)));
                }

                int isz;
                while ((isz = dii.available()) > 0) {
                    // Each record is: sequence, item count, section kind, first item counted from
                    // 1, description.
                    typeSequence[typeCount] = dii.readInt();
                    typeQuantity[typeCount] = dii.readInt();
                    fileType[typeCount] = new String(dii.readUTF());
                    questionNumber[typeCount] = dii.readInt();
                    tdescription[typeCount] = new String(dii.readUTF());
                    // Grows the per-item arrays to fit all items read so far, keeping their
                    // contents.
                    iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                    iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                    for (int k = 0; k < typeQuantity[typeCount]; k++) {
                        iType[itemQuantity + k] = fileType[typeCount];
                        // Example: a section starting at item 3 with 2 items gives item indexes 2
                        // and 3.
                        iNumber[itemQuantity + k] = questionNumber[typeCount] + k - 1;
                    }
                    itemQuantity = itemQuantity + typeQuantity[typeCount];
                    typeCount = typeCount + 1;
                    // A jar entry whose whole length is still reported as available stops the
                    // reading.
                    if ((dii.available() == len) && jarSource) {
                        break;
                    }
                }
                dii.close();
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), "Test structure file read failed. "
                        + defaultTestName + ".cus " + e + "\n", "Tester", JOptionPane.OK_OPTION);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        }
        // Zero when the .cus could not be read.
        return itemQuantity;
    }

    /**
     * Copies the named jar entry, or every entry under name/, into the test folder.
     */
    public void extractFile(String file) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE]; // buffer to cache data temporarily
            int count; // number of bytes read on each iteration
            ZipEntry zipFile; // zip entry for an item in the zip archive 
            // First read the zip archive into a stream
            String cp = juc.getJarFile().getName();
            // Reads the jar file directly as a zip stream.
            FileInputStream fis = new FileInputStream(cp);
            ZipInputStream fin = new ZipInputStream(fis);
            // Read the zip entries from the stream until all entries have
            // been processed - while additional entries are found
            while ((zipFile = fin.getNextEntry()) != null) {
                boolean found = false;
                // Matches the name itself or anything under it as a folder.
                if (zipFile.getName().equals(file) || zipFile.getName().startsWith(file + "/")) {
                    found = true;
                }
                // Skip entries other than the requested file or its directory contents
                if (!found) {
                    fin.closeEntry();
                } else { //if the zipfile is the one we want set up new outputfile

                    // Keeps the entry's path below the test folder, creating missing folders.
                    File zPath = new File(DirName, zipFile.getName());
                    File zPathDir = zPath.getParentFile();
                    if (zPathDir != null) {
                        if (!zPathDir.exists()) {
                            zPathDir.mkdirs();
                        }
                    }
                    FileOutputStream fout = new FileOutputStream(zPath);
                    while (true) {
                        synchronized (fin) {
                            synchronized (fout) {
                                if ((count = fin.read(buffer, 0, buffer.length)) > 0) {
                                    fout.write(buffer, 0, count);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    // Close the output steam and the input stream
                    // from the zip archive, and repeat the loop
                    fout.close();
                    fin.closeEntry();
                    // An exact match is a single file, so the scan stops after it.
                    if (zipFile.getName().equals(file)) {
                        break;
                    }
                }
            }
            fin.close();
            fis.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(), "Error extracting file:  "
                    + file + "\n"
                    + e.getMessage() + "\n", "Tester", JOptionPane.OK_OPTION);
        }
    }


  /**
   * Appends one .ban record: the run number then every biographical string in the order
   * readAnswers and MergeConnect read them.
   */
  public void writeBiogAnswers()
  {
    NumberFormat nfm = NumberFormat.getInstance();
    File file;
    // An empty default path writes to the working folder.
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ban");
    }
    else
    {
      file = new File(defaultTestName + ".ban");
    }
    try
    { // appends biographical details to the answer file
      // Opening the file read-write creates it if absent before the appending stream opens.
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      DataOutputStream JFIOStream = new DataOutputStream
        (new BufferedOutputStream (new FileOutputStream (file.getPath(), true)));
      JFIOStream.writeInt(nextRunID);
      JFIOStream.writeUTF(Title);
      JFIOStream.writeUTF(FirstName);
      JFIOStream.writeUTF(MiddleName);
      JFIOStream.writeUTF(LastName);
      JFIOStream.writeUTF(StudentNo);
      JFIOStream.writeUTF(AddressLine1);
      JFIOStream.writeUTF(AddressLine2);
      JFIOStream.writeUTF(AddressLine3);
      JFIOStream.writeUTF(Suburb);
      JFIOStream.writeUTF(State);
      JFIOStream.writeUTF(PostCode);
      JFIOStream.writeUTF(Country);
      JFIOStream.writeUTF(Sex);
      // Date of birth and test date are written through string joining, so a null one is stored as
      // "null".
      JFIOStream.writeUTF("" + DOB);
      JFIOStream.writeUTF(Race);
      JFIOStream.writeUTF(Religion);
      JFIOStream.writeUTF(Education);
      JFIOStream.writeUTF(MaritalStatus);
      JFIOStream.writeUTF(IncomeGroup);
      JFIOStream.writeUTF("" + TestDate);
      JFIOStream.writeUTF(Year);
      JFIOStream.writeUTF(Subject);
      JFIOStream.writeUTF(Grade);
      JFIOStream.writeUTF(Teacher);
      JFIOStream.writeUTF(School);
      JFIOStream.writeUTF(UserDefined1);
      JFIOStream.writeUTF(UserDefined2);
      JFIOStream.writeUTF(UserDefined3);
      JFIOStream.writeUTF(UserDefined4);
      JFIOStream.writeUTF(UserDefined5);
      JFIOStream.writeUTF(UserDefined6);
      JFIOStream.writeUTF(UDED1);
      JFIOStream.writeUTF(UDED2);
      JFIOStream.writeUTF(UDED3);
      JFIOStream.writeUTF(UDED4);

      JFIOStream.close();
    }
    catch (IOException e)
    {
        JOptionPane.showMessageDialog(new JFrame(),
        "Write biographical details failed: " +  e + "\n" + defaultPath,"Tester",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Appends this run's answers to .ans, .qan and .ean, then rewrites the .psw with this run as the
   * last used.
   */
  public void writeAnswers()
  { // appends answers to the answer files
    File file, file2, file3;
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ans");
      file2 = new File(defaultPath, defaultTestName + ".qan");
     file3 = new File(defaultPath, defaultTestName + ".ean");
    }
    else
    {
      file = new File(defaultTestName + ".ans");
      file2 = new File(defaultTestName + ".qan");
      file3 = new File(defaultTestName + ".ean");
    }

    // Slot numbers counted from 1, written with each record.
    int Itemcounter[] = new int[maxQuestions];
    int ranking[][] = new int[maxQuestions][];
    int rankingR[][] = new int[maxQuestions][];
    int counter = 1;
//copy question answers from option buttons
    for (int q = 0; q < maxQuestions; q++)
    {
      Itemcounter[q] = counter;
      counter++;
      // The answer is the place, counted from 1, of a red option; with none marked it stays 0.
      if (tempQuestionType[q].equals("Exam") || tempQuestionType[q].equals("Survey"))
      {
        for (int o = 0; o < itemGroup[q].getButtonCount(); o++)
        {
         if (optionButton[q][o].getForeground().equals(new Color (255, 0, 0)))
         {
           this.questionAnswer[q] = o + 1; // o + 1 is the answer option
         }
        }

      }
      // Election
      if (tempQuestionType[q].equals("Election"))
      {
        // Ranks are read from the candidates' fields for each election slot.
        ranking[q] = new int[noOptions[q]];
        rankingR[q] = new int[noOptions[q]];
        optionNumber = new int[noOptions[q]];
        NumberFormat nfm = NumberFormat.getInstance();
        try
        {
          for (int r = 0; r < noOptions[q]; r++)
          {
            Number num = nfm.parse(RankField[q][r].getText());
            ranking[q][r] = num.intValue();
            rankingR[q][r] = ranking[q][r];
            // The candidate ranked 1 becomes the slot's answer in the .ans.
            if (ranking[q][r] == 1) // first preference
            {
              this.questionAnswer[q] = r+1;
            }
            optionNumber[r] = r+1;

  // append the option number and its ranking to the election answer file

          RandomAccessFile raf = new RandomAccessFile(file3, "rw");
          DataOutputStream JFIOStream = new DataOutputStream
            (new BufferedOutputStream (new FileOutputStream (file3.getPath(), true)));
          // One .ean record per candidate: run, slot number, item index, kind, candidate number,
          // rank.
          JFIOStream.writeInt(nextRunID);
          JFIOStream.writeInt(Itemcounter[q]);
          JFIOStream.writeInt(itemNumber[q]);
          JFIOStream.writeUTF(tempQuestionType[q]);
          JFIOStream.writeInt(optionNumber[r]);
          JFIOStream.writeInt(rankingR[q][r]);
          JFIOStream.close();
        }

        }
        catch (IOException e)
        {
          JOptionPane.showMessageDialog(new JFrame(),
          "Write election answers failed:\n" +  e + "\n" + file3.getPath(),"Tester",JOptionPane.ERROR_MESSAGE);
          // A write error stops writing at once, so later slots and the .psw update are skipped.
          return;
        }
        catch (ParseException e)
        {
          // Unreadable rank text stops the write the same way.
          JOptionPane.showMessageDialog(new JFrame(),
          "Parse election result failed:\n" +  e + "\n" + file3.getPath(),"Tester",JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
// question answers from textarea
      if (!tempQuestionType[q].equals("Exam") && !tempQuestionType[q].equals("Survey")
          && !tempQuestionType[q].equals("Election"))
      {
        // Qualitative answers are written only when the area has text; titles, dividers and albums
        // write nothing.
        if (tempQuestionType[q].equals("Qualitative") && QuantTA[q].getText().length() > 0)
        {
          this.quantAnswer[q] = new String(QuantTA[q].getText());
          this.quantComment[q] = new String();
          this.quantMark[q] = 0.0;

          try
          { // writes qualitative answer file
            RandomAccessFile raf = new RandomAccessFile(file2, "rw");
            DataOutputStream JFIOStream = new DataOutputStream
              (new BufferedOutputStream (new FileOutputStream (file2.getPath(), true)));
            // One .qan record: run, slot number, item index, kind, answer, empty comment and mark
            // 0.
            JFIOStream.writeInt(nextRunID);
    
            JFIOStream.writeInt(Itemcounter[q]);
    
            JFIOStream.writeInt(qitNumber[q]);
    
            JFIOStream.writeUTF(tempQuestionType[q]);
            JFIOStream.writeUTF(quantAnswer[q]);
            JFIOStream.writeUTF(quantComment[q]);
            JFIOStream.writeDouble(quantMark[q]);
            JFIOStream.close();
          }
          catch (IOException e)
          {
            // A failure shows in the status line and stops writing.
            ErrorMessage.setText("Write qualitative answers failed: " +  e + "\n" + file2.getPath());
            return;
          }
        }
      }
      else
      { // for exam, survey and election types
      // Exams, surveys and elections each add one .ans record.
      try
      { // writes all answer file
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        DataOutputStream JFIOStream = new DataOutputStream
          (new BufferedOutputStream (new FileOutputStream (file.getPath(), true)));
        // One .ans record: run, slot number, item index, kind, answer.
        JFIOStream.writeInt(nextRunID);

        JFIOStream.writeInt(Itemcounter[q]);

        JFIOStream.writeInt(itemNumber[q]);

        JFIOStream.writeUTF(tempQuestionType[q]);

        JFIOStream.writeInt(questionAnswer[q]);
        JFIOStream.close();
      }
      catch (IOException e)
      {
        ErrorMessage.setText("Write answers failed: " +  e + "\n" + file.getPath());
        return;
      }
      }
    }

File file3a = new File(DirName, defaultTestName + ".psw");
  if (file3a.exists()&&file3a.canRead()) // only rewrite an existing password file
  {
    try
    {
      // The .psw fields are written back in the read order, with this run's number replacing the
      // allocated count.
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file3a));

      out.writeObject(testType);
      out.writeObject(TestPassField);
      out.writeLong(testTime);
      out.writeLong(practiceTime);
      out.writeObject(TestTimePField);
      out.writeObject(PracTimePField);
      out.writeInt(defaultRuns);
      out.writeInt(totalInstalled);
      // Example: read 12, this run 13, saved 13; the next run will be 14.
      out.writeInt(nextRunID);
      out.writeInt(totalQuestions);
      out.writeBoolean(basePsw);
      out.writeObject(installDir);

      out.close();
    }
    catch (IOException e)
    {
      ErrorMessage.setText("Password file creation failed: " + file3a + " " +  e);
    }
  }

    changed = false;
  }

  /**
   * Reads every .ban record, leaving the biographical fields at the last record's values.
   */
  public void readAnswers()
  {
    File file;
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ban");
    }
    else
    {
      file = new File(defaultTestName + ".ban");
    }
    if ((file.exists()&&file.canRead()) || biogEntryFound) // readable local file or biographical entry already found
    {
      try
      { // reads answer file
      DataInputStream JFIOStreamTemp;
      int potch = 0;
      // Jar runs read the entry from the jar instead of the file.
      if (jarSource)
      {
        JarFile jarFile = juc.getJarFile();
        JarEntry jarEntry = jarFile.getJarEntry(defaultTestName + ".ban");
        int tempSize = (int)jarEntry.getSize();
        InputStream is = jarFile.getInputStream(jarEntry);
        JFIOStreamTemp = new DataInputStream (new BufferedInputStream(is, tempSize));
      }
      else
      {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        raf.close();
        JFIOStreamTemp = new DataInputStream
          (new BufferedInputStream (new FileInputStream (file)));
      }

        // Reads while bytes remain; a record cut short ends in the read-failed message.
        while (JFIOStreamTemp.available() >0)
        {
            RunID = JFIOStreamTemp.readInt();
            Title = JFIOStreamTemp.readUTF();
            FirstName = JFIOStreamTemp.readUTF();
            MiddleName = JFIOStreamTemp.readUTF();
            LastName = JFIOStreamTemp.readUTF();
            StudentNo = JFIOStreamTemp.readUTF();
            AddressLine1 = JFIOStreamTemp.readUTF();
            AddressLine2 = JFIOStreamTemp.readUTF();
            AddressLine3 = JFIOStreamTemp.readUTF();
            Suburb = JFIOStreamTemp.readUTF();
            State = JFIOStreamTemp.readUTF();
            PostCode = JFIOStreamTemp.readUTF();
            Country = JFIOStreamTemp.readUTF();
            Sex = JFIOStreamTemp.readUTF();
            DOB = JFIOStreamTemp.readUTF();
            Race = JFIOStreamTemp.readUTF();
            Religion = JFIOStreamTemp.readUTF();
            Education = JFIOStreamTemp.readUTF();
            MaritalStatus = JFIOStreamTemp.readUTF();
            IncomeGroup = JFIOStreamTemp.readUTF();
            TestDate = JFIOStreamTemp.readUTF();
            Year = JFIOStreamTemp.readUTF();
            Subject = JFIOStreamTemp.readUTF();
            Grade = JFIOStreamTemp.readUTF();
            Teacher = JFIOStreamTemp.readUTF();
            School = JFIOStreamTemp.readUTF();
            UserDefined1 = JFIOStreamTemp.readUTF();
            UserDefined2 = JFIOStreamTemp.readUTF();
            UserDefined3 = JFIOStreamTemp.readUTF();
            UserDefined4 = JFIOStreamTemp.readUTF();
            UserDefined5 = JFIOStreamTemp.readUTF();
            UserDefined6 = JFIOStreamTemp.readUTF();
            UDED1 = JFIOStreamTemp.readUTF();
            UDED2 = JFIOStreamTemp.readUTF();
            UDED3 = JFIOStreamTemp.readUTF();
            UDED4 = JFIOStreamTemp.readUTF();
        }
      }
      catch (IOException e)
      {
        ErrorMessage.setText("File read failed " + file + " " + e);
        JOptionPane.showMessageDialog(new JFrame(),
        "Read biographical details failed: " +  e + "\n" + file,"Tester",JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
  }

  /**
   * Adds Play, Loop and Stop buttons to a panel's toolbar; the fields keep the newest buttons, and
   * all of them share one group.
   */
  public void displaySoundBox (int x, Point o, JToolBar topToolBar)
  {
    PlayButton = new JToggleButton();
    LoopButton = new JToggleButton();
    StopButton = new JToggleButton();

    PlayButton.setIcon(new ImageIcon(getClass().getResource("/AudioPlayIcon.gif")));
    PlayButton.setPreferredSize(new Dimension(35, 35));
    PlayButton.setToolTipText("Play audio");
    PlayButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    PlayButton.setMaximumSize(new Dimension(35, 35));
    PlayButton.setHorizontalTextPosition(SwingConstants.CENTER);
    PlayButton.setName("PlayButton");
    PlayButton.setBackground(new java.awt.Color(204, 204, 153));
    PlayButton.setMargin(new Insets(5, 5, 5, 5));
    PlayButton.setMinimumSize(new Dimension(35, 35));
    // Selected icons show the pressed state.
    PlayButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioPlayIconG.gif")));
    PlayButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      PlayButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(PlayButton);
    AudioButtons.add(PlayButton);

    LoopButton.setIcon(new ImageIcon(getClass().getResource("/RotateIcon.gif")));
    LoopButton.setPreferredSize(new Dimension(35, 35));
    LoopButton.setToolTipText("Loop continuously");
    LoopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    LoopButton.setMaximumSize(new Dimension(35, 35));
    LoopButton.setHorizontalTextPosition(SwingConstants.CENTER);
    LoopButton.setName("LoopButton");
    LoopButton.setBackground(new java.awt.Color(204, 204, 153));
    LoopButton.setMargin(new Insets(5, 5, 5, 5));
    LoopButton.setMinimumSize(new Dimension(35, 35));
    LoopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RotateIconG.gif")));
    LoopButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      LoopButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(LoopButton);
    AudioButtons.add(LoopButton);


    StopButton.setIcon(new ImageIcon(getClass().getResource("/AudioStopIcon.gif")));
    StopButton.setPreferredSize(new Dimension(35, 35));
    StopButton.setToolTipText("Stop");
    StopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    StopButton.setMaximumSize(new Dimension(35, 35));
    StopButton.setHorizontalTextPosition(SwingConstants.CENTER);
    StopButton.setName("StopButton");
    StopButton.setBackground(new java.awt.Color(204, 204, 153));
    StopButton.setMargin(new Insets(5, 5, 5, 5));
    StopButton.setMinimumSize(new Dimension(35, 35));
    StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioStopIconG.gif")));
    // Stop starts selected, so no sound is shown as playing.
    StopButton.setSelected(true);
    StopButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      StopButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(StopButton);
    AudioButtons.add(StopButton);
  }


//******************************************************************************************
public void displayTitle(int start, int first, int last, boolean graphicsOnly, String entryType) {    // Display .pan titles
   //******************************************************************************************
   if (!graphicsOnly){    // This sets indices correctly
      // Panel item numbers are counted from 1 except in the splash call, which passes 0-based
      // ones.
      first--;
   	  last--; 
   }      
   // Slot of the panel being built.
   int ff=0;
   File fe = new File(DirName,defaultTestName+titExt);
   // The title file or its jar entry must be readable.
   if ((fe.exists() && fe.canRead()) || titEntryFound){
   try{
      // XML files hold eleven objects in this order; a file ItemXMLDecoder rejects decodes as
      // empty, so the first read fails and the error below is shown.
      if (titExt.equals(".tit")) {
          XMLDecoder os;
          if (!jarSource) os = new ItemXMLDecoder(
                            new BufferedInputStream(new FileInputStream(fe)));
          else {
              JarFile jmfile = juc.getJarFile();
              InputStream inputStream = jmfile.getInputStream(jmfile.getJarEntry(defaultTestName+titExt));
              os = new ItemXMLDecoder(
                            new BufferedInputStream(inputStream));
          }
          // Each cast must match what the file holds; a mismatch raises ClassCastException,
          // reported as an old version.
          questions = (JTextPane[])  os.readObject();
          questionPoint = (Point[]) os.readObject();
          graphicsFileNames = (String[]) os.readObject();
          imageBytes = (byte[][]) os.readObject();
          graphicsPoint = (Point[]) os.readObject();
          soundFileNames = (String[]) os.readObject();
          soundButtonPoint = (Point[])  os.readObject();
          titles = (String[]) os.readObject();
          titlePoint = (Point[])  os.readObject();
          testPositions = (int[]) os.readObject();
          prcPositions = (int[]) os.readObject();
          
          os.close();   
          // XML files carry images only as bytes, so the image array is created empty.
          graphicsImages = new RenderedOp[questions.length];

      }
      else {         //serialized object format
          ObjectInputStream os;
          if (!jarSource) os = new TestFileObjectInputStream(
                            new BufferedInputStream(new FileInputStream(fe)));
          else {
              JarFile jmfile = juc.getJarFile();
              InputStream inputStream = jmfile.getInputStream(jmfile.getJarEntry(defaultTestName+titExt));
              os = new TestFileObjectInputStream(
                            new BufferedInputStream(inputStream));
          }

          questions = (JTextPane[])  os.readObject();
          questionPoint = (Point[]) os.readObject();
          graphicsFileNames = (String[]) os.readObject();
          // Serialised files also hold decoded images, read between names and bytes.
          graphicsImages = (RenderedOp[]) os.readObject(); 
          imageBytes = (byte[][]) os.readObject();
          graphicsPoint = (Point[]) os.readObject();
          soundFileNames = (String[]) os.readObject();
          soundButtonPoint = (Point[])  os.readObject();
          titles = (String[]) os.readObject();
          titlePoint = (Point[])  os.readObject();
          testPositions = (int[]) os.readObject();
          prcPositions = (int[]) os.readObject();
          os.close();  
      }
      // Item count of the file.
      noQuestions = questions.length;
      int qM1 = 0;    // panel offset from start; only advances when panels are listed

   // Items from first up to last, not including last.
   for (int q=first; q<last; q++) {  //  .pan question loop
     ff=start+qM1;
     // Slot kind is the section kind passed in: Title, Divider or Final.
     questionType[ff] = new String(entryType);
     CentrePane[ff] = new javax.swing.JEditorPane();
     CentrePane[ff].setLayout(new AbsoluteLayout());
     CentrePane[ff].setName("CentrePane");
     CentrePane[ff].setEditable(false);
     CentrePane[ff].setBackground(new Color(255,255,240));
     CentrePane[ff].setAutoscrolls(true);
     CentrePane[ff].setToolTipText("");
     // Each panel is the size of the screen.
     Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
     CentrePane[ff].setSize(size);
     // Default place for text: on a 1024 by 768 screen (482, 256).
     Point tpoint = new Point(size.width/2 -30, size.height/3);
     gWidth=0; gHeight=0;  // default values

     try{
      // Decodes the bytes with JAI; an item without an image name shows Blank.gif.
      imageStream[ff] = new ByteArraySeekableStream(imageBytes[q]);
      if (graphicsFileNames[q].length() > 0) {
          graphicsImages[q] =
                  JAI.create("stream", imageStream[ff]);
          gWidth = graphicsImages[q].getWidth();
          gHeight = graphicsImages[q].getHeight();
   
      }
      else {
          graphicsImages[q] =
              JAI.create("URL", this.getClass().getResource("/Blank.gif")); // blank image placeholder
      }
     }
     catch (Exception e) {
      // A decoding failure falls back to Blank.gif; if even that fails the image is null and a
      // warning appears.
      try {
          graphicsImages[q] = JAI.create("url", this.getClass().getResource("/Blank.gif"));// blank image placeholder
      }
      catch (Exception x) {
                graphicsImages[q] = null;
                JOptionPane.showMessageDialog(new JFrame(),
                "WARNING: Error accessing graphic."+
                "\nQuestion:  "+q+"\n"+x+"\n"+e,
                "Title Item Graphic",
                JOptionPane.WARNING_MESSAGE);
      }

     }

 ImageCanvas swimageCanvas = new ImageCanvas(graphicsImages[q]);
     // The canvas takes the decoded image size, 0 by 0 without one.
     swimageCanvas.setSize(gWidth, gHeight);
     graphicsCanvas[ff] = swimageCanvas;
     try {
      // A stored point with a positive coordinate is used; (0,0) means the default place, and a
      // missing entry falls into the catch.
      if (graphicsPoint[q].x>0 || graphicsPoint[q].y>0)   // may have no graphic
       CentrePane[ff].add(graphicsCanvas[ff],
        new AbsoluteConstraints(graphicsPoint[q].x,
        graphicsPoint[q].y, -1, -1));
      else
       CentrePane[ff].add(graphicsCanvas[ff],
        new AbsoluteConstraints(graphicsLocation.x,
        graphicsLocation.y, -1, -1));
      }
     catch (Exception e) {
      CentrePane[ff].add(graphicsCanvas[ff],
       new AbsoluteConstraints(graphicsLocation.x,
       graphicsLocation.y, -1, -1));
     }

     // The stored text pane itself becomes the panel's label.
     questionLabel[ff] = questions[q];
     questionLabel[ff].setBackground(new Color(255,255,240));
     // Transparent, so the panel's cream colour shows through.
     questionLabel[ff].setOpaque(false);
     questionLabel[ff].setToolTipText("");

     try {
      if (questionPoint[q].x>0 || questionPoint[q].y>0){
       CentrePane[ff].add(questionLabel[ff],
        new AbsoluteConstraints(questionPoint[q].x,
        questionPoint[q].y, -1, -1));
}
      else
       CentrePane[ff].add(questionLabel[ff],
        new AbsoluteConstraints(tpoint.x, 80, -1, -1));
     }

     catch (Exception e) {
      CentrePane[ff].add(questionLabel[ff],
       new AbsoluteConstraints(tpoint.x, 80, -1, -1));
     }

     AudioTB[ff] = new javax.swing.JToolBar();
     // Items with a sound get a toolbar; (0,0) moves it to the left edge at two thirds height, 512
     // on a 768-pixel screen.
     if (soundFileNames[q].length() > 0){
         try{
             if ((soundButtonPoint[q].x==0) && (soundButtonPoint[q].y==0)) {
                 soundButtonPoint[q] = new Point(10, size.height/3*2);
                 CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
              } else CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
             }
         catch (Exception e) {
             soundButtonPoint[q] = new Point(10, size.height/3*2);
             CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
         }
     displaySoundBox(ff, soundButtonPoint[q], AudioTB[ff]);
     // The relative path, for example "QuizSound/a.wav", is resolved against soundBase by the
     // loader.
     soundFiles[q] = new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[q]);
     soundFileClip[ff] = new String(soundFiles[q].getPath());
     // Loading runs on its own thread; Play reports "not loaded yet" until it ends.
     soundList.startLoading(soundFileClip[ff]);
     }
       
     titleLabel[ff] = new JLabel(titles[q],SwingConstants.LEFT);
     titleLabel[ff].setFont(new Font("Dialog", 1, 24));
     titleLabel[ff].setOpaque(false);
     titleLabel[ff].setToolTipText("");

     try {
      // Titles default to the centre column, 30 pixels from the top.
      if (titlePoint[q].x>0 || titlePoint[q].y>0)
       CentrePane[ff].add(titleLabel[ff],
        new AbsoluteConstraints(titlePoint[q].x,
        titlePoint[q].y, -1, -1));
      else
       CentrePane[ff].add(titleLabel[ff],
        new AbsoluteConstraints(tpoint.x, 30, -1, -1));
     }
     catch (Exception e) {
      CentrePane[ff].add(titleLabel[ff],
       new AbsoluteConstraints(tpoint.x, 30, -1, -1));
     }
     // Preferred size equals the set size, so the scroll pane scrolls when a panel grows.
     CentrePane[ff].setPreferredSize(CentrePane[ff].getSize());
     // The splash panel is not listed and shows the wait cursor; listed panels advance the slot.
     if (!graphicsOnly) {
      lpanels.add(CentrePane[ff]);
      CentrePane[ff].setCursor(handCursor);
      qM1++;
     }
     else CentrePane[ff].setCursor(waitCursor);
   }  //end .pan question loop

  } catch(ClassCastException e){   //incompatible file version
     // Wrong object types mean an old file format; the run goes on without these panels.
     JOptionPane.showMessageDialog(new JFrame(),
       "Invalid version."+
       "\nConvert using the Export External "
       +"option of the File Menu."+
       "\n", "Tester Title Items",
        JOptionPane.ERROR_MESSAGE);
  }
  catch(Exception e){           
                // Other errors stop: T, A and M modes close the window, others end the VM.
                JOptionPane.showMessageDialog(new JFrame(),
               "Error accessing title file "
               +fe.getName()+".\n"+e+"",
               "Tester", JOptionPane.ERROR_MESSAGE);

      // Modes T, A and M close only this window; others end the VM.
      if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) this.dispose();
      else  System.exit(0);
  }
   }
   else {
      // No title source means the run stops.
      JOptionPane.showMessageDialog(new JFrame(),
          "Error accessing title items.\n",
          "Tester", JOptionPane.ERROR_MESSAGE);
        if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) this.dispose(); 
        else System.exit(0);
   }
    
 } //end displayTitle

  //*************************************

    /**
     * Check if the practice file exists and read in the practice
     * elements and items. Create JTextPanes, ImageCanvases,
     * JRadioButtons, and JButtons.
     */
        public void displayPractice(int firstSlot, int firstQuestion, int endQuestion) {
            // Builds one panel per practice item from firstQuestion to endQuestion, both counted
            // from 1 before this and end excluded.
            firstQuestion = firstQuestion-1;
            endQuestion = endQuestion-1;
            File prac = new File(DirName, (defaultTestName+prcExt));
            // The practice file or its jar entry must be readable.
            if ((prac.exists() && prac.canRead()) || prcEntryFound) {
                try {
                    // XML practice files hold twelve objects ending with the correct options.
                    if (prcExt.equals(".prc")) {
                       XMLDecoder prd;
                       if (jarSource) {
                           JarFile jarFile = juc.getJarFile();
                           InputStream is= jarFile.getInputStream(jarFile.getJarEntry(defaultTestName+prcExt));
                           prd = new ItemXMLDecoder(is);
                       } else {
                           prd = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(prac)));
                       }
                       questions = (JTextPane[]) prd.readObject();
                       questionPoint = (Point[]) prd.readObject();
                       graphicsFileNames = (String[]) prd.readObject();
                       imageBytes = (byte[][]) prd.readObject();
                       graphicsPoint = (Point[]) prd.readObject();
                       soundFileNames = (String[]) prd.readObject();
                       soundButtonPoint = (Point[]) prd.readObject();
                       incrementsPoint = (Point[]) prd.readObject();
                       decrementsPoint = (Point[]) prd.readObject();
                       options = (JTextPane[][]) prd.readObject();
                       optionsPoint = (Point[][]) prd.readObject();
                       // Correct option per practice item, counted from 1.
                       panswers = (Integer[])prd.readObject();
                       prd.close();
                       // Images come as bytes only in XML.
                       graphicsImages = new RenderedOp[questions.length];
                    } else {
                       ObjectInputStream prs;
                       if (jarSource) {
                           JarFile jf = juc.getJarFile();
                           InputStream is= jf.getInputStream(jf.getJarEntry(defaultTestName+prcExt));
                           prs = new TestFileObjectInputStream(is);
                       } else {
                           prs = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(prac)));
                       }
                       questions = (JTextPane[]) prs.readObject();
                       questionPoint = (Point[]) prs.readObject();
                       graphicsFileNames = (String[]) prs.readObject();
                       // Serialised files carry decoded images too.
                       graphicsImages = (RenderedOp[]) prs.readObject();
                       imageBytes = (byte[][]) prs.readObject();
                       graphicsPoint = (Point[]) prs.readObject();
                       soundFileNames = (String[]) prs.readObject();
                       soundButtonPoint = (Point[]) prs.readObject();
                       incrementsPoint = (Point[]) prs.readObject();
                       decrementsPoint = (Point[]) prs.readObject();
                       options = (JTextPane[][]) prs.readObject();
                       optionsPoint = (Point[][]) prs.readObject();
                       panswers = (Integer[])prs.readObject();
                       prs.close();
                    }

                    // Items in the practice file.
                    noQuestions = questions.length;
                    int k = 0;
                    for (int i = firstQuestion; i < endQuestion; i++) {
                        // Feedback finds the item's correct option through this index.
                        origQuestionNumber[firstSlot+k] = i;
                        questionType[firstSlot+k] = new String("Practice");

                        // Centre Pane
                        CentrePane[firstSlot+k] = new JEditorPane();
                        CentrePane[firstSlot+k].setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                        CentrePane[firstSlot+k].setName("CentrePane");
                        // Warm cream background colour
                        CentrePane[firstSlot+k].setBackground(new Color(255, 255, 240));
                        CentrePane[firstSlot+k].setEditable(false);
                        CentrePane[firstSlot+k].setAutoscrolls(true);
                        CentrePane[firstSlot+k].setToolTipText("");
                        CentrePane[firstSlot+k].setCursor(new Cursor(Cursor.HAND_CURSOR));
                        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
                        CentrePane[firstSlot+k].setSize(scr);
                        // Default place for options: the centre column at one third height.
                        Point pos = new Point(scr.width/2 - 30, scr.height/3);


                        gWidth = 0;
                        gHeight = 0;
                        try {
                            // Decodes the item image from its bytes, or shows Blank.gif when there
                            // is no name.
                            imageStream[firstSlot+k] = new ByteArraySeekableStream(imageBytes[i]);
                            if (graphicsFileNames[i].length()>0) {
                               graphicsImages[i] = JAI.create("stream", imageStream[firstSlot+k]);
                               gWidth = graphicsImages[i].getWidth();
                               gHeight = graphicsImages[i].getHeight();
                            } else {
                               graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                            }
                        } catch (Exception bio){
                           try {
                               graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                           } catch (Exception ex) {
                              JFrame f = new JFrame();
                              String err = "WARNING: Error accessing graphic.\n"+bio;
                              JOptionPane.showMessageDialog(f, err, "Practice Item Graphic",
                                                            JOptionPane.WARNING_MESSAGE);
                           }
                        }
                        graphicsCanvas[firstSlot+k] = new ImageCanvas(graphicsImages[i]);
                        // Canvas size as given by the height and width values.
                        graphicsCanvas[firstSlot+k].setSize(gHeight,  gWidth);
                        if ((graphicsPoint[i].x > 0) || (graphicsPoint[i].y > 0)) {
                            CentrePane[firstSlot+k].add(graphicsCanvas[firstSlot+k],
                                                  new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                  graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
                        } else {
                            CentrePane[firstSlot+k].add(graphicsCanvas[firstSlot+k],
                                                 new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                 graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }

                        questionLabel[firstSlot+k] = questions[i];
                        questionLabel[firstSlot+k].setBackground(new Color(255, 255, 240));
                        questionLabel[firstSlot+k].setOpaque(false);
                        questionLabel[firstSlot+k].setToolTipText("");
                        if ((questionPoint[i].x > 0) || (questionPoint[i].y > 0)) {
                            CentrePane[firstSlot+k].add(questionLabel[firstSlot+k],
                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                    questionPoint[i].x, questionPoint[i].y, -1, -1));
                        } else {
                            CentrePane[firstSlot+k].add(questionLabel[firstSlot+k],
                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                    pos.x, 80,
                                                    -1, -1));
                        }

                        // Tool Bar for Sound file selection
                        AudioTB[firstSlot+k] = new JToolBar();
                        // Sound toolbar only for items with a sound.
                        if (soundFileNames[i].length()>0) {
                           try {
                              if ((soundButtonPoint[i].x==0) && (soundButtonPoint[i].y==0)) {
                                 soundButtonPoint[i] = new Point(10, 2*(scr.height/3));
                                 CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                         new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                         soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                              } else {
                                 CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                         new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                         soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                              }
                           } catch (Exception io) {
                              soundButtonPoint[i] = new Point(10, 2*(scr.height/3));
                              CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                      new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                      soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                           }
                           displaySoundBox(firstSlot+k, soundButtonPoint[i], AudioTB[firstSlot+k]);
                           soundFiles[i] = new File(defaultTestName+"Sound"+(System.getProperty("file.separator"))+soundFileNames[i]);
                           soundFileClip[firstSlot+k] = new String(soundFiles[i].getPath());
                           soundList.startLoading(soundFileClip[firstSlot+k]);
                        }

                        // Options go one under another, 40 pixels apart, unless positions are
                        // stored.
                        int numberOption;
                        int positionOption = 40;
                        Point bposition;
                        numberOption = options[i].length;
                        noOptions[firstSlot+k] = numberOption;
                        // One radio button per option, all in one group.
                        optionButton[firstSlot+k] = new JRadioButton[noOptions[firstSlot+k]];
                        itemGroup[firstSlot+k] = new ButtonGroup();
                        // The up arrow moves the mark toward the first option and the down arrow
                        // toward the last.
                        a_incrementButton[firstSlot+k] = new BasicArrowButton(BasicArrowButton.NORTH);
                        a_incrementButton[firstSlot+k].addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                            a_downAction(evt);
                            }
                        });
                        a_decrementButton[firstSlot+k] = new BasicArrowButton(BasicArrowButton.SOUTH);
                        a_decrementButton[firstSlot+k].addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                            a_upAction(evt);
                            }
                        });

                        // Arrows appear only with more than one option: the up arrow beside the
                        // first, the down arrow beside the last.
                        if (options[i].length > 0) {
                            for(int j = 0; j < options[i].length; j++) {
                               if (options[i].length > 1) {
                                  if (j == 0) {
                                     try {
                                        if ((incrementsPoint[i].x > 0) || (incrementsPoint[i].y > 0)) {
                                            CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
                                        } else {
                                            CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    (pos.x-30), pos.y, -1, -1));
                                        }
                                     } catch (Exception io) {
                                        CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    (pos.x-30), pos.y, -1, -1));
                                     }
                                  }
                                  if (j == options[i].length - 1) {
                                     try {
                                        if ((decrementsPoint[i].x > 0) || (decrementsPoint[i].y > 0)) {
                                            CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
                                        } else {
                                            CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                        new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                       (pos.x-30), (pos.y+10), -1, -1));
                                        }
                                     } catch (Exception io) {
                                        CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                   (pos.x-30), (pos.y+10), -1, -1));
                                     }
                                  }
                               }
                               // Each button copies its option's font, colour and text.
                               optionButton[firstSlot+k][j] = new JRadioButton();
                               optionButton[firstSlot+k][j].setFont(options[i][j].getFont());
                               optionButton[firstSlot+k][j].setName("optionButton"+(firstSlot+k)+j);
                               // Warm cream background colour
                               optionButton[firstSlot+k][j].setBackground(new Color(255, 255, 240));
                               optionButton[firstSlot+k][j].setForeground(options[i][j].getForeground());
                               optionButton[firstSlot+k][j].setToolTipText("");
                               optionButton[firstSlot+k][j].setText(options[i][j].getText());
                               // Setting each selected leaves only the last one selected in the
                               // group; none is red, so none counts as chosen.
                               optionButton[firstSlot+k][j].setSelected(true);
                               optionButton[firstSlot+k][j].setOpaque(false);
                               optionButton[firstSlot+k][j].addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                                  optionButtonActionPerformed(evt);
                                  }
                               });
                               itemGroup[firstSlot+k].add(optionButton[firstSlot+k][j]);
                               try {
                                 // A stored position with a positive coordinate wins; otherwise
                                 // the running default.
                                 if ((optionsPoint[i][j].x > 0) || (optionsPoint[i][j].y > 0)) {
                                    bposition = new Point(optionsPoint[i][j].x, optionsPoint[i][j].y);
                                    CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                            new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                            bposition.x, bposition.y, -1, -1));
                                 } else {
                                      CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                              new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                              pos.x, pos.y, -1, -1));
                                 }
                               } catch (Exception io) {
                                      CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                                  new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                  pos.x, pos.y, -1, -1));
                               }
                               // Example: on a 768-pixel screen options start at 256 and follow at
                               // 296, 336; the panel grows only past 768.
                               pos.y = pos.y + positionOption;
                               if (pos.y>CentrePane[firstSlot+k].getHeight()) {
                                   CentrePane[firstSlot+k].setSize(CentrePane[firstSlot+k].getWidth(), pos.y + 10);
                               }
                            }
                        }
                        // Keeps the grown height for the scroll pane.
                        CentrePane[firstSlot+k].setPreferredSize(CentrePane[firstSlot+k].getSize());
                        // Listed in the order built, matching the slots.
                        lpanels.add(CentrePane[firstSlot+k]);
                        k++;
                    }
               } catch (ClassCastException rps) {
                   // Wrong object types mean an old format; the run goes on without these panels.
                   JOptionPane.showMessageDialog(new JFrame(),
                                              "Invalid version.\nConvert using the Export External option of the File Menu.\n",
                                              "Tester Practice Items",
                                              JOptionPane.ERROR_MESSAGE);
               } catch (Exception ffnf) {
                  // Other errors stop the run by mode, as elsewhere.
                  JOptionPane.showMessageDialog(new JFrame(),
                                             "Error accessing practice file "+prac+".\n"+ffnf,
                                             "Tester",
                                             JOptionPane.ERROR_MESSAGE);
                  if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                      this.dispose();
                  } else {
                      System.exit(0);
                  }
               }
            } else {
               JOptionPane.showMessageDialog(new JFrame(), "Error accessing practice items.\n",
                                            "Tester", JOptionPane.ERROR_MESSAGE);
               if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    this.dispose();
               } else {
                   System.exit(0);
               }
            }
        }

    /**
     * Builds one panel per exam item from begq to endq, counted from 1 before this and end
     * excluded.
     */
    public void displayItem(int first, int begq, int endq) {

        endq--;
        begq--;

        File itmFile = new File(DirName, defaultTestName + itmExt);

        // The item file or its jar entry must be readable.
        if (itmFile.exists() && itmFile.canRead() || itmEntryFound) {
            try {
                // XML item files hold fourteen objects, ending with correct options, marks and
                // notes.
                if (itmExt.equals(".itm")) {
                    XMLDecoder de;
                    if (jarSource) {
                        JarFile qJF = juc.getJarFile();
                        JarEntry qIN = qJF.getJarEntry(defaultTestName + itmExt);
                        InputStream ifs = qJF.getInputStream(qIN);
                        de = new ItemXMLDecoder(ifs);
                    } else {
                        de = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(itmFile)));
                    }
                    questions = (JTextPane[]) de.readObject();
                    questionPoint = (Point[]) de.readObject();

                    graphicsFileNames = (String[]) de.readObject();
                    imageBytes = (byte[][]) de.readObject();
                    graphicsPoint = (Point[]) de.readObject();

                    soundFileNames = (String[]) de.readObject();
                    soundButtonPoint = (Point[]) de.readObject();
                    incrementsPoint = (Point[]) de.readObject();
                    decrementsPoint = (Point[]) de.readObject();
                    options = (JTextPane[][]) de.readObject();
                    optionsPoint = (Point[][]) de.readObject();
                    // Correct option per exam item, used by feedback.
                    answers = (Integer[]) de.readObject();
                    marks = (double[]) de.readObject();
                    questionNotes = (String[]) de.readObject();
                    de.close();
                    graphicsImages = new RenderedOp[questions.length];
                } else {
                    ObjectInputStream ds;
                    if (jarSource) {
                        JarFile qJF = juc.getJarFile();
                        JarEntry qIN = qJF.getJarEntry(defaultTestName + itmExt);
                        InputStream ifs = qJF.getInputStream(qIN);
                        ds = new TestFileObjectInputStream(ifs);
                    } else {
                        ds = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(itmFile)));
                    }
                    questions = (JTextPane[]) ds.readObject();
                    questionPoint = (Point[]) ds.readObject();
                    graphicsFileNames = (String[]) ds.readObject();
                    graphicsImages = (RenderedOp[]) ds.readObject();
                    imageBytes = (byte[][]) ds.readObject();
                    graphicsPoint = (Point[]) ds.readObject();
                    soundFileNames = (String[]) ds.readObject();
                    soundButtonPoint = (Point[]) ds.readObject();
                    incrementsPoint = (Point[]) ds.readObject();
                    decrementsPoint = (Point[]) ds.readObject();
                    options = (JTextPane[][]) ds.readObject();
                    optionsPoint = (Point[][]) ds.readObject();
                    answers = (Integer[]) ds.readObject();
                    marks = (double[]) ds.readObject();
                    questionNotes = (String[]) ds.readObject();
                    ds.close();
                }
                // Items in the file.
                noQuestions = questions.length;
                int nq = 0;
                for (int q = begq; q < endq; q++) {
                    // Feedback and the .ans both use the item's index in the file.
                    origQuestionNumber[first + nq] = q;
                    questionType[first + nq] = new String("Exam");
                    itemNumber[first + nq] = q;

                    CentrePane[first + nq] = new JEditorPane();
                    CentrePane[first + nq].setLayout(new AbsoluteLayout());
                    CentrePane[first + nq].setName("CentrePane");
                    CentrePane[first + nq].setBackground(new java.awt.Color(255, 255, 240));
                    CentrePane[first + nq].setEditable(false);
                    CentrePane[first + nq].setAutoscrolls(true);
                    CentrePane[first + nq].setToolTipText("");
                    CentrePane[first + nq].setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[first + nq].setSize(screenSize);

                    // Default place for the options: centre column at one third height.
                    Point initQuestionPoint = new Point(screenSize.width / 2 - 30, screenSize.height / 3);

                    //* set Graphics Panel
                    gHeight = gWidth = 0;
                    try {
                        // Decodes the image, with Blank.gif for items without one.
                        imageStream[first + nq] = new ByteArraySeekableStream(imageBytes[q]);
                        if (graphicsFileNames[q].length() > 0) {
                            graphicsImages[q] = JAI.create("stream", imageStream[first + nq]);
                            gHeight = graphicsImages[q].getHeight();
                            gWidth = graphicsImages[q].getWidth();
                        } else {
                            graphicsImages[q] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        }
                    } catch (Exception egr) {
                        try {
                            graphicsImages[q] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        } catch (Exception egb) {
                            graphicsImages[q] = null;
                            JOptionPane.showMessageDialog(new JFrame(), "WARNING: Error accessing graphic.\n" + egr, "Test Item Graphic", 2);
                        }
                    }

                    graphicsCanvas[first + nq] = new ImageCanvas(graphicsImages[q]);
                    graphicsCanvas[first + nq].setSize(gWidth, gHeight);

                    try {
                        // A point with no positive coordinate means the default place.
                        if (graphicsPoint[q].x <= 0 && graphicsPoint[q].y <= 0) {
                            CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        } else {
                            CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsPoint[q].x, graphicsPoint[q].y, -1, -1));
                        }
                    } catch (Exception ex) {
                        CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }

                    //*Display question
                    questionLabel[first + nq] = questions[q];
                    questionLabel[first + nq].setBackground(new java.awt.Color(255, 255, 240));
                    questionLabel[first + nq].setOpaque(false);
                    questionLabel[first + nq].setToolTipText("");
                    try {
                        if (questionPoint[q].x <= 0 && questionPoint[q].y <= 0) {
                            CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(initQuestionPoint.x, 80, -1, -1));
                        } else {
                            CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(questionPoint[q].x, questionPoint[q].y, -1, -1));
                        }
                    } catch (Exception ex) {
                        CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(initQuestionPoint.x, 80, -1, -1));
                    }

                    // Items with a sound get their own toolbar and buttons.
                    if (soundFileNames[q].length() > 0) {
                        AudioTB[first + nq] = new JToolBar();
                        try {
                            if (soundButtonPoint[q].x == 0 && soundButtonPoint[q].y == 0) {
                                soundButtonPoint[q] = new Point(10, screenSize.height / 3 * 2);
                                CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                            } else {
                                CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                            }
                        } catch (Exception ex) {
                            soundButtonPoint[q] = new Point(10, screenSize.height / 3 * 2);
                            CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                        }
                        displaySoundBox(first + nq, soundButtonPoint[q], AudioTB[first + nq]);
                        soundFiles[q] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[q]);
                        soundFileClip[first + nq] = new String(soundFiles[q].getPath());
                        soundList.startLoading(soundFileClip[first + nq]);
                    }

                    //display question options 
                    final int OPTION_GAP = 40;
                    // One button per option, grouped so only one is selected.
                    noOptions[first + nq] = options[q].length;
                    optionButton[first + nq] = new JRadioButton[noOptions[first + nq]];
                    itemGroup[first + nq] = new ButtonGroup();
                    // The up arrow moves the mark toward the first option, the down arrow toward
                    // the last.
                    a_incrementButton[first + nq] = new BasicArrowButton(SwingConstants.NORTH);
                    a_incrementButton[first + nq].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            a_downAction(e);
                        }
                    });

                    a_decrementButton[first + nq] = new BasicArrowButton(SwingConstants.SOUTH);
                    a_decrementButton[first + nq].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            a_upAction(e);
                        }
                    });

                    // Arrows appear only when there are at least two options.
                    if (options[q].length > 0) {
                        for (int i = 0; i < options[q].length; i++) {

                            if (options[q].length > 1) {
                                if (i == 0) {
                                    try {
                                        if (incrementsPoint[q].x <= 0 && incrementsPoint[q].y <= 0) {
                                            CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y, -1, -1));
                                        } else {
                                            CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(incrementsPoint[q].x, incrementsPoint[q].y, -1, -1));
                                        }
                                    } catch (Exception ex) {
                                        CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y, -1, -1));
                                    }
                                }

                                if (i == options[q].length - 1) {
                                    try {
                                        if (decrementsPoint[q].x <= 0 && decrementsPoint[q].y <= 0) {
                                            CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y + 10, -1, -1));
                                        } else {
                                            CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(decrementsPoint[q].x, decrementsPoint[q].y, -1, -1));
                                        }
                                    } catch (Exception ex) {
                                        CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y + 10, -1, -1));
                                    }
                                }
                            }
                            optionButton[first + nq][i] = new JRadioButton();
                            optionButton[first + nq][i].setBackground(new java.awt.Color(255, 255, 240));
                            optionButton[first + nq][i].setForeground(options[q][i].getForeground());
                            optionButton[first + nq][i].setFont(options[q][i].getFont());
                            optionButton[first + nq][i].setText(options[q][i].getText());
                            optionButton[first + nq][i].setOpaque(false);
                            optionButton[first + nq][i].setToolTipText("");
                            // As in practice, only the last option ends up selected, and none is
                            // red.
                            optionButton[first + nq][i].setSelected(true);
                            optionButton[first + nq][i].addActionListener(new ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    optionButtonActionPerformed(e);
                                }
                            });

                            itemGroup[first + nq].add(optionButton[first + nq][i]);
                            try {
                                // Stored positions win; otherwise options stack from the default
                                // place.
                                if (optionsPoint[q][i].x <= 0 && optionsPoint[q][i].y <= 0) {
                                    CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(initQuestionPoint.x, initQuestionPoint.y, -1, -1));
                                } else {
                                    CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(optionsPoint[q][i].x, optionsPoint[q][i].y, -1, -1));
                                }
                            } catch (Exception ex) {
                                CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(initQuestionPoint.x, initQuestionPoint.y, -1, -1));
                            }

                            // Next default row 40 pixels lower; the panel grows past the screen
                            // height.
                            initQuestionPoint.y += OPTION_GAP;
                            if (initQuestionPoint.y > CentrePane[first + nq].getHeight()) {
                                CentrePane[first + nq].setSize(CentrePane[first + nq].getWidth(), initQuestionPoint.y + 10);
                            }
                        }
                    }

                    CentrePane[first + nq].setPreferredSize(CentrePane[first + nq].getSize());
                    // Appended so the panel's place in lpanels equals its slot.
                    lpanels.add(CentrePane[first + nq]);
                    nq++;
                }
            } catch (ClassCastException clse) {
                // Old format: the run goes on without these panels.
                JOptionPane.showMessageDialog(new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n", "Tester Exam Items", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                // Other errors stop the run by mode.
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing test item file " + itmFile + ".\n" + e, "Tester", JOptionPane.ERROR_MESSAGE);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        } else {
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing test items.\n", "Tester", JOptionPane.ERROR_MESSAGE);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        }
    }

	// Display the quantitative item panels
	public void displayQuant(int Count, int B, int Ec) {
		// Accepts: the starting item, the beginning and ending questions
		File qitFile;
		// Decoder for the XML form.
		XMLDecoder d;
		
		// Item numbers counted from 1 become indexes; Ec stays excluded.
		B --; Ec --;
		
		qitFile = new File(DirName, defaultTestName + qitExt);
		// The qualitative file or its jar entry must be readable.
		if(qitFile.exists() && qitFile.canRead() || qitEntryFound) {	
			try {
				// XML qualitative files hold ten objects ending with marks and notes.
				if(qitExt.equals(".qit")) {
					if(jarSource) {
						JarFile jf = juc.getJarFile();
						JarEntry entry = jf.getJarEntry(defaultTestName + qitExt);
						InputStream is = jf.getInputStream(entry);
						d = new ItemXMLDecoder(is);
					}
					else {
						d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
					}
					questions = (JTextPane[]) d.readObject();
					questionPoint = (Point[]) d.readObject();
					graphicsFileNames = (String[]) d.readObject();
					// Get the graphics now
					imageBytes = (byte[][]) d.readObject();
					graphicsPoint = (Point[]) d.readObject();
					soundFileNames = (String[]) d.readObject();
					soundButtonPoint = (Point[]) d.readObject();
					// Stored answer-area positions, read but not used for placement here.
					qualAnswerPoint = (Point[]) d.readObject();
					marks = (double[]) d.readObject();
					quantNotes = (String[]) d.readObject();

					d.close();
					// XML carries images only as bytes.
					graphicsImages = new RenderedOp[questions.length]; 
				}
				else {	
					ObjectInputStream ois;
					
					if(jarSource) {
						JarFile jf = juc.getJarFile();
						JarEntry entry = jf.getJarEntry(defaultTestName + qitExt);
						InputStream is = jf.getInputStream(entry);
						ois = new TestFileObjectInputStream(is);
					}
					else {
						ois = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qitFile)));
					}
					// Make the qualitative questions
					questions = (JTextPane[]) ois.readObject();
					questionPoint = (Point[]) ois.readObject();
					graphicsFileNames = (String[]) ois.readObject();
					graphicsImages = (RenderedOp[]) ois.readObject();
					// Get the graphics now
					imageBytes = (byte[][]) ois.readObject();
					graphicsPoint = (Point[]) ois.readObject();
					soundFileNames = (String[]) ois.readObject(); 
					soundButtonPoint = (Point[]) ois.readObject(); 
					qualAnswerPoint = (Point[]) ois.readObject();
					marks = (double[]) ois.readObject();
					quantNotes = (String[]) ois.readObject();
					ois.close();
				}
				// Items in the file.
				noQuestions = questions.length;
				// Create all the panels							
				for(int i = 0, j = B; j < Ec; i ++, j ++) {
					// store the question index
					qitNumber[i + Count] = j;
					// qit type
					questionType[i + Count] = new String("Qualitative");
					// Make the panel 
					CentrePane[i + Count] = new JEditorPane();
					// Panel laid out by coordinates, cream background, hand cursor.
					CentrePane[i + Count].setLayout(new AbsoluteLayout());
					CentrePane[i + Count].setName("CentrePane"); // NO I18N
					CentrePane[i + Count].setBackground(new Color(255, 255, 240));
					CentrePane[i + Count].setEditable(false);
					CentrePane[i + Count].setAutoscrolls(true);
					CentrePane[i + Count].setToolTipText("");
					CentrePane[i + Count].setCursor(handCursor);
					
					// Set the defaults
					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					// Panel starts at screen size.
					CentrePane[i + Count].setSize(screenSize);
					// Default place: centre column at one third height.
					Point qPt = new Point(screenSize.width / 2 - 30, screenSize.height / 3);
					
					// graphic
					gWidth = 0; gHeight = 0;
					// Decodes the image, or shows Blank.gif when there is no name or decoding
					// fails.
					try {
						imageStream[i + Count] = new ByteArraySeekableStream(imageBytes[j]);
						if(graphicsFileNames[j].length() > 0) {
							graphicsImages[j] = JAI.create("stream", imageStream[i + Count]);
							gWidth = graphicsImages[j].getWidth();
							gHeight = graphicsImages[j].getHeight();
						}
						else {
							graphicsImages[j] = JAI.create("URL", getClass().getResource("/Blank.gif"));
						}
					}
					catch (Exception e1) {
						try {
							graphicsImages[j] = JAI.create("URL", getClass().getResource("/Blank.gif"));
						}
						catch (Exception e2) {
							JOptionPane.showMessageDialog(new JFrame(),
								"WARNING: Error accessing graphic.\n" +
									e2 + "\n" + e1, "Qualitative Item Graphic", JOptionPane.WARNING_MESSAGE);
						}
					}
	
					// make the canvas
					graphicsCanvas[i + Count] = new ImageCanvas(graphicsImages[j]);
					// Canvas size as given by the height and width values.
					graphicsCanvas[i + Count].setSize(gHeight, gWidth);
	
					try {
						// Stored image position when any coordinate is positive.
						if(graphicsPoint[j].x > 0 || graphicsPoint[j].y > 0) { // If there is some valid information
							CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
								graphicsPoint[j].x, graphicsPoint[j].y, -1, -1));
						}
						else {
							CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
								graphicsLocation.x, graphicsLocation.y, -1, -1));
							}
						}
					catch (Exception e) {
						// no stored point: use the default location
						CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
							graphicsLocation.x, graphicsLocation.y, -1, -1));
					}

					// Add the labels
					questionLabel[i + Count] = questions[j];
					// The stored text pane is placed on a transparent cream background.
					questionLabel[i + Count].setBackground(new Color(255, 255, 240));
					questionLabel[i + Count].setOpaque(false);
					questionLabel[i + Count].setToolTipText("");

					try {
						if(questionPoint[j].x > 0 || questionPoint[j].y > 0) // If there is some valid information, display it
							CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(questionPoint[j].x, questionPoint[j].y, -1, -1));
						else
							CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(qPt.x, 80, -1, -1));
					}
					catch (Exception e) {
						// no stored location: use the default one
						CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(qPt.x, 80, -1, -1));
					}
                	
					// Attach a sound
					if(soundFileNames[j].length() > 0) {
						// Add the data to the toolbar and display
						AudioTB[i + Count] = new JToolBar();
						try {
							// A non-zero stored position places the toolbar; otherwise it goes
							// left at two thirds height.
							if(soundButtonPoint[j].x != 0 || soundButtonPoint[j].y != 0) {
								CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
									soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
							else {
								soundButtonPoint[j] = new Point(10, screenSize.height / 3 * 2);
								CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
									soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
						}
						catch (Exception e) {
							// no stored location: use the default one
							soundButtonPoint[j] = new Point(10, screenSize.height / 3 * 2);
							CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
								soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
						// Adds Play, Loop and Stop to the toolbar.
						displaySoundBox(i + Count, soundButtonPoint[j], AudioTB[i + Count]);
						
						// Open the sound
						soundFiles[j] = new java.io.File(defaultTestName + "Sound" + // NO I18N
							System.getProperty("file.separator") + soundFileNames[j]); // NO I18N
						// Path the clip is stored and looked up under.
						soundFileClip[i + Count] = new String(soundFiles[j].getPath());
						soundList.startLoading(soundFileClip[i + Count]);
					} // no sound
					
					// The answer text box 
					QuantSP[i + Count] = new JScrollPane();
					// Answer area takes half the panel less margins: on 1024 by 768 about 462 by
					// 284.
					QuantSP[i + Count].setFont(new Font("Dialog", 0, 16));
					QuantSP[i + Count].setBackground(new Color(255, 255, 240));
					QuantSP[i + Count].setForeground(new Color(0, 0, 128));
					QuantSP[i + Count].setPreferredSize(new Dimension(CentrePane[i + Count].getWidth() / 2  - 50, 
						CentrePane[i + Count].getHeight() / 2  - 100));
					// Editable area the candidate types into; its text is the answer writeAnswers
					// saves.
					QuantTA[i + Count] = new JTextArea();
					QuantTA[i + Count].setFont(new Font("Dialog", 0, 12));
					QuantTA[i + Count].setBackground(new Color(255, 255, 240));
					QuantTA[i + Count].setForeground(new Color(0, 0, 128));
					// Long lines wrap in the area.
					QuantTA[i + Count].setLineWrap(true);
					QuantTA[i + Count].setEditable(true);
					// A large preferred size makes the scroll pane show scroll bars.
					QuantTA[i + Count].setPreferredSize(new Dimension(1000, 2000));
					QuantSP[i + Count].setViewportView(QuantTA[i + Count]);
					// Placed at the default centre column, one third down.
					CentrePane[i + Count].add(QuantSP[i + Count], new AbsoluteConstraints(qPt.x, qPt.y, -1, -1));
					CentrePane[i + Count].setPreferredSize(CentrePane[i + Count].getSize());	

					// add
					lpanels.add(CentrePane[i + Count]);
				}
			} // try
			catch (ClassCastException e) {
				// Old format: the run goes on without these panels.
				JOptionPane.showMessageDialog(new JFrame(), 
					"Invalid version.\nConvert using the Export External option of the File Menu.\n", 
					"Tester Qualitative Items", JOptionPane.ERROR_MESSAGE);
			}
			catch (Exception e) {
				// Other errors stop the run by mode.
				JOptionPane.showMessageDialog(new JFrame(), 
					"Error accessing qualitative item file " + qitFile + ".\n" + e, 
					"Tester", JOptionPane.ERROR_MESSAGE);
					if(Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))
						dispose();
					else
						System.exit(0);
			}
		}
		else {
			JOptionPane.showMessageDialog(new JFrame(), "Error accessing qualitative items.\n",
				"Tester", JOptionPane.ERROR_MESSAGE);
				if(Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))
					dispose();
				else
					System.exit(0);
		}
	}



    /**
     * Builds one panel per survey item from startItem to endItem, counted from 1 before this and
     * end excluded.
     */
    public void displaySurvey(int surveyNumber, int startItem, int endItem) {
       startItem--;
       endItem--;

             // Offset of the panel being built from surveyNumber.
             int s = 0;
             File file = new File(DirName, defaultTestName + svyExt);
             // A missing local file is fine when the jar holds the survey entry.
             if ( !(file.exists()) || !(file.canRead()) ) 
             {
                 if (!svyEntryFound)
                 {
                    JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Error accessing survey items.\n",
                        "Tester", JOptionPane.ERROR_MESSAGE);
                   if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))  
                   {
                    this.dispose();
                   }
                   else
                   {
                    System.exit(0);
                   }
                   // Nothing to build without a survey source.
                   return;
                 }
             }

             try 
             {
                // XML surveys hold fourteen objects, ending with instructions, their places and
                // scale lengths.
                if (svyExt.equals(".svy"))
                {
                  XMLDecoder xdec;
                  if (jarSource)
                  {
                   JarFile jf = juc.getJarFile();
                   JarEntry je = jf.getJarEntry(defaultTestName + svyExt);
                   InputStream is = jf.getInputStream(je);
                   xdec = new ItemXMLDecoder(is);
                  }
                  else
                  {
                    xdec = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                  }
                  questions = (JTextPane[])xdec.readObject();
                  questionPoint = (Point[])xdec.readObject();
                  graphicsFileNames = (String[])xdec.readObject();
                  imageBytes = (byte[][])xdec.readObject();
                  graphicsPoint = (Point[])xdec.readObject();
                  soundFileNames = (String[])xdec.readObject();
                  soundButtonPoint = (Point[])xdec.readObject();
                  incrementsPoint = (Point[])xdec.readObject();
                  decrementsPoint = (Point[])xdec.readObject();
                  options = (JTextPane[][])xdec.readObject();
                  optionsPoint = (Point[][])(xdec.readObject());
                  // Instruction text per item, shown in its own pane.
                  instructions = (String[])(xdec.readObject());
                  instructionPoint = (Point[])(xdec.readObject());
                  // Scale length per item, used when the item lists no options.
                  increments = (int[])xdec.readObject();
                  xdec.close();
                  
                  // XML carries images only as bytes.
                  graphicsImages = new RenderedOp[questions.length];

                }
                else
                {
                  ObjectInputStream oistream;
                  if (jarSource)
                  {
                   JarFile jf = juc.getJarFile();
                   JarEntry je = jf.getJarEntry(defaultTestName + svyExt);
                   InputStream is = jf.getInputStream(je);
                   oistream = new TestFileObjectInputStream(is);
                  }
                  else
                  {
               oistream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                  }
               questions = (JTextPane[]) oistream.readObject();
               questionPoint = (Point[]) oistream.readObject();
               graphicsFileNames = (String[]) oistream.readObject();
               graphicsImages = (RenderedOp[]) oistream.readObject();
               imageBytes = (byte[][]) oistream.readObject();
               graphicsPoint = (Point[]) oistream.readObject();
               soundFileNames = (String[]) oistream.readObject();
               soundButtonPoint = (Point[]) oistream.readObject();
               incrementsPoint = (Point[]) oistream.readObject();
               decrementsPoint = (Point[]) oistream.readObject();
               options = (JTextPane[][]) oistream.readObject();
               optionsPoint = (Point[][]) oistream.readObject();
               instructions = (String[]) oistream.readObject();
               instructionPoint = (Point[]) oistream.readObject();
               increments = (int[]) oistream.readObject();
               oistream.close();
                }
              
               // Items in the file.
               noQuestions = questions.length;
              
                  int questionNumber;
                  for(questionNumber = startItem, s = 0; questionNumber < endItem; questionNumber++, s++ )
                   {
                    
                       questionType[s+surveyNumber] = new String("Survey"); 
                       // Item index written to the .ans.
                       itemNumber[s+surveyNumber] = questionNumber; 
                       
                       CentrePane[s+surveyNumber] = new JEditorPane();
                       CentrePane[s+surveyNumber].setLayout(new AbsoluteLayout());
                       CentrePane[s+surveyNumber].setName("CentrePane");
                       CentrePane[s+surveyNumber].setBackground(new java.awt.Color(255, 255, 240));
                       CentrePane[s+surveyNumber].setEditable(false);
                       CentrePane[s+surveyNumber].setAutoscrolls(true);
                       CentrePane[s+surveyNumber].setToolTipText("");
                       CentrePane[s+surveyNumber].setCursor(handCursor);
                       Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
                       CentrePane[s+surveyNumber].setSize(dimension);
                       // Default place: centre column at one third height.
                       Point BOX = new Point(dimension.width/2 - 30, dimension.height/3);

                       gWidth = 0;
                       gHeight = 0;
                       try
                       {
                        // Decodes the image, falling back to Blank.gif.
                        imageStream[s+surveyNumber] = new ByteArraySeekableStream(imageBytes[questionNumber]);
                          if (graphicsFileNames[questionNumber].length() > 0)
                          {
                           graphicsImages[questionNumber] = JAI.create("stream", imageStream[s+surveyNumber]);
                           gWidth = graphicsImages[questionNumber].getWidth();
                           gHeight = graphicsImages[questionNumber].getHeight();
                          } else 
                          {
                           graphicsImages[questionNumber] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                          }
                       }
                       catch (Exception ex)  
                       {
                          try
                          {
                         graphicsImages[questionNumber] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                          }
                          catch (Exception gfx)
                          {
                           JOptionPane.showMessageDialog(new javax.swing.JFrame() ,
                           "WARNING: Error accessing graphic.\n" + ex, "Survey Item Graphic", JOptionPane.WARNING_MESSAGE);
                          }
                       }
                       // Canvas size as given by the height and width values.
                       graphicsCanvas[s+surveyNumber] = new ImageCanvas(graphicsImages[questionNumber]);
                       graphicsCanvas[s+surveyNumber].setSize(gHeight, gWidth);
                       try
                       {
                          if ((graphicsPoint[questionNumber].x <=0) && (graphicsPoint[questionNumber].y <=0))
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsPoint[questionNumber].x, graphicsPoint[questionNumber].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                       }
                       // The stored text pane becomes the label.
                       questionLabel[s+surveyNumber] = questions[questionNumber];
                       questionLabel[s+surveyNumber].setBackground(new java.awt.Color(255, 255, 240));
                       questionLabel[s+surveyNumber].setOpaque(false);
                       questionLabel[s+surveyNumber].setToolTipText("");
                       try
                       {
                          if ((questionPoint[questionNumber].x <=0) && (questionPoint[questionNumber].y <=0))
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x,80, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(questionPoint[questionNumber].x, questionPoint[questionNumber].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x, 80, -1, -1));
                       }

                       // Items with a sound get a toolbar.
                       if (soundFileNames[questionNumber].length() > 0)
                       {
                           AudioTB[s+surveyNumber] = new javax.swing.JToolBar();                 
                           try
                           {
                              if ((soundButtonPoint[questionNumber].x ==0) && (soundButtonPoint[questionNumber].y ==0))
                              {
                               soundButtonPoint[questionNumber] = new Point(10, dimension.height/3*2);
                               CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                              }
                              else
                              {
                               CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                              }
                           }
                           catch (Exception npe)
                           {
                            soundButtonPoint[questionNumber] = new Point(10, dimension.height/3*2);
                            CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                           }
                           displaySoundBox(s+surveyNumber, soundButtonPoint[questionNumber], AudioTB[s+surveyNumber]);
                           soundFiles[questionNumber] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[questionNumber]);
                           soundFileClip[s+surveyNumber] = new String(soundFiles[questionNumber].getPath());
                           soundList.startLoading(soundFileClip[s+surveyNumber]);
                       }

                       // Instructions go in a bold navy pane.
                       instructionLabel[s+surveyNumber] = new JTextPane();
                       instructionLabel[s+surveyNumber].setFont(new java.awt.Font("Dialog", 1, 12));
                       instructionLabel[s+surveyNumber].setForeground(new java.awt.Color(0, 0, 128));
                        // Empty instructions get a 0 by 0 pane so nothing shows.
                        if (instructions[questionNumber].length() > 0)
                       instructionLabel[s+surveyNumber].setPreferredSize(new Dimension(500,250));
                        else instructionLabel[s+surveyNumber].setPreferredSize(new Dimension(0,0));
                        instructionLabel[s+surveyNumber].setText(instructions[questionNumber]);
                        try
                        {
                           // Default place: centre column at two thirds height.
                           if ((instructionPoint[questionNumber].x <=0) && (instructionPoint[questionNumber].y <=0))
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x , 2*dimension.height/3, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(instructionPoint[questionNumber].x, instructionPoint[questionNumber].y, -1, -1));
                        }
                        catch (Exception npe)
                        {
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x, 2*dimension.height/3, -1, -1));
                        }
                       // Space between options, down for a list or across for a scale.
                       int spacing = 40;
                       // Left edge of a scale, kept to centre the arrows under it.
                       int xsave = BOX.x;
                       // A survey scale leaves this 0, which makes the arrow keys use the scale's
                       // horizontal arrows.
                       noOptions[s+surveyNumber] = options[questionNumber].length; 
                       optionButton[s+surveyNumber] = new JRadioButton[noOptions[s+surveyNumber]];
                       itemGroup[s+surveyNumber] = new ButtonGroup();
                        // Here the up arrow moves the mark toward the last option, the reverse of
                        // exams.
                        a_incrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.NORTH);
                        a_incrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_upAction(e);
                            }   
                        });
                        a_decrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.SOUTH);
                        a_decrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_downAction(e);
                            }   
                        });
                        // Scale arrows: right moves toward the higher number, left toward the
                        // lower.
                        s_incrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.EAST);
                        s_incrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_upAction(e);
                            }   
                        });
                        s_decrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.WEST);
                        s_decrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_downAction(e);
                            }   
                        });

                       // Listed options stack vertically in bold 16-point type.
                       if (options[questionNumber].length > 0)
                       {
                     for(int i = 0; i < options[questionNumber].length; i++)
                     {
                      // Arrows appear only with at least two options.
                      if (options[questionNumber].length > 1)
                      {
                       if (i == 0)
                       {
                          try
                          {
                           if ((incrementsPoint[questionNumber].x <=0) && (incrementsPoint[questionNumber].y <=0))
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30 , BOX.y, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                          }
                          catch (Exception npe)
                          {
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y, -1, -1));
                          }
                       }
                       if (i == options[questionNumber].length - 1)
                       {
                          try
                          {
                           if  ((decrementsPoint[questionNumber].x <=0) && (decrementsPoint[questionNumber].y <=0) )
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y + 10, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(decrementsPoint[questionNumber].x, decrementsPoint[questionNumber].y, -1, -1));
                          }
                          catch (Exception npe)
                          {
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y + 10, -1, -1));
                          }
                       }
                      }
                       optionButton[s+surveyNumber][i] = new javax.swing.JRadioButton();
                       optionButton[s+surveyNumber][i].setFont(new java.awt.Font("Dialog", 1, 16));
                       optionButton[s+surveyNumber][i].setBackground(new java.awt.Color(255, 255, 240));
                       optionButton[s+surveyNumber][i].setForeground(new java.awt.Color(0, 0, 128));
                       optionButton[s+surveyNumber][i].setText(options[questionNumber][i].getText()); 
                        optionButton[s+surveyNumber][i].setOpaque(false);
                       optionButton[s+surveyNumber][i].setToolTipText("");
                       // Survey options start unselected, so no answer is preset.
                       optionButton[s+surveyNumber][i].setSelected(false);
                        optionButton[s+surveyNumber][i].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.optionButtonActionPerformed(e);
                            }   
                        });
                       itemGroup[s+surveyNumber].add(optionButton[s+surveyNumber][i]);
                       try
                       {
                          if ((optionsPoint[questionNumber][i].x <= 0) && (optionsPoint[questionNumber][i].y <=0))
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(optionsPoint[questionNumber][i].x, optionsPoint[questionNumber][i].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                       }
                       // Next option 40 pixels lower; the panel grows past the screen height.
                       BOX.y = BOX.y + spacing;
                        if (BOX.y > CentrePane[s+surveyNumber].getHeight()) CentrePane[s+surveyNumber].setSize(CentrePane[s+surveyNumber].getWidth(), BOX.y + 10);
                     }  
                       }
                       else   // (item.length == 0)
                       {
                    // Without listed options, a numbered scale of the given length is built
                    // instead.
                    optionButton[s+surveyNumber] = new JRadioButton[increments[questionNumber]];
                     for(int i = 0; i < increments[questionNumber]; i++)
                     {
                       optionButton[s+surveyNumber][i] = new javax.swing.JRadioButton();
                       optionButton[s+surveyNumber][i].setFont(new java.awt.Font("Dialog", 1, 12));
                       optionButton[s+surveyNumber][i].setBackground(new java.awt.Color(255, 255, 240));
                       optionButton[s+surveyNumber][i].setForeground(new java.awt.Color(0, 0, 128));
                       // Scale buttons read 1 to n.
                       optionButton[s+surveyNumber][i].setText("" + (i + 1)); 
                        optionButton[s+surveyNumber][i].setOpaque(false);
                       optionButton[s+surveyNumber][i].setToolTipText("");
                       optionButton[s+surveyNumber][i].setSelected(false);
                            optionButton[s+surveyNumber][i].addActionListener(new ActionListener() 
                            {
                                @Override
                                public void actionPerformed(ActionEvent e)
                                {
                                    TesterFrame.this.optionButtonActionPerformed(e);
                                }   
                            });
                       // The scale's buttons form one group, so one number is marked at a time.
                       itemGroup[s+surveyNumber].add(optionButton[s+surveyNumber][i]);
                       try
                       {
                          if ((optionsPoint[questionNumber][i].x <= 0) && (optionsPoint[questionNumber][i].y <=0))
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(optionsPoint[questionNumber][i].x, optionsPoint[questionNumber][i].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                       }
                            // Example: a 5-point scale starting at 482 places buttons at 482, 522,
                            // 562, 602 and 642.
                            BOX.x = BOX.x + spacing;
                            // A scale wider than the screen widens the panel.
                            if (BOX.x > dimension.getWidth()) CentrePane[s+surveyNumber].setSize(BOX.x, CentrePane[s+surveyNumber].getHeight());
                            // Arrows appear under the scale when it has at least two points, at
                            // xsave plus half the length times 40, less or plus 10, for 5 points
                            // at 552 and 572.
                            if (increments[questionNumber] > 1)
                            {
                              if (i == 0)
                               {
                                  try
                                  {
                                   if ((decrementsPoint[questionNumber].x <= 0) && (decrementsPoint[questionNumber].y <= 0))
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 - 10 , BOX.y + 50, -1, -1));
                                   else
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                                  }
                                  catch (Exception npe)
                                  {
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 - 10, BOX.y + 50, -1, -1));
                                  }
                               }
                               if (i == increments[questionNumber] - 1) 
                               {
                                  try
                                  {
                                   if ((incrementsPoint[questionNumber].x <= 0) && (incrementsPoint[questionNumber].y <= 0))
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 + 10,  BOX.y + 50, -1, -1));
                                   else
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                                  }
                                  catch (Exception npe)
                                  {
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 + 10,  BOX.y + 50, -1, -1));
                                  }
                               }
                            } 
                     }  
                       }// item.length == 0
                       // Preferred size follows the grown panel.
                       CentrePane[s+surveyNumber].setPreferredSize(CentrePane[s+surveyNumber].getSize());
                       lpanels.add(CentrePane[s+surveyNumber]);
                   }
                  
             }
             catch (ClassCastException cce)
             {
                // Old format: the run goes on without these panels.
                JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Invalid version.\nConvert using the Export External option of the File Menu.\n",
                "Tester Survey Items", JOptionPane.ERROR_MESSAGE);
             }
             catch (Exception ex)
             {
                // Other errors stop the run by mode.
                JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Error accessing survey item file " + file + ".\n" + ex,
                "Tester", JOptionPane.ERROR_MESSAGE);
               if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))  
               {
                this.dispose();
               }
               else
               {
                System.exit(0);
               }
                 
             }

     }
    
    /**
     * Builds one panel per election item, each candidate with a rank field, labels and arrows.
     */
    public void displayElection(int panelsread,int startelt,int endelt){
        startelt--;
        endelt--;
        // Election file name from the chosen extension.
        File file = new File(this.DirName, this.defaultTestName + this.eltExt);
        // The file or its jar entry must be readable.
        if ((file.exists() && file.canRead()) || eltEntryFound){
            try{
                XMLDecoder xdecoder;
                ObjectInputStream oin;
                // XML election files hold fourteen objects: text, images, sounds, candidates,
                // parties and their positions.
                if(eltExt.equals(".elt")){
                    if(jarSource){
                        JarFile jar = juc.getJarFile();
                        InputStream is = jar.getInputStream(jar.getJarEntry(defaultTestName + eltExt));
                        xdecoder = new ItemXMLDecoder(is);
                    }else{
                        xdecoder = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                    }
                    questions = (JTextPane[])xdecoder.readObject();
                    questionPoint = (Point[] )xdecoder.readObject();
                    graphicsFileNames = (String[] )xdecoder.readObject();
                    imageBytes = (byte [][])xdecoder.readObject();
                    graphicsPoint = (Point[] )xdecoder.readObject();
                    soundFileNames = (String[] )xdecoder.readObject();
                    soundButtonPoint = (Point[] )xdecoder.readObject();
                    options = (JTextPane[][])xdecoder.readObject();
                    optionsPoint = (Point[][])xdecoder.readObject();
                    parties = (JTextPane[][])xdecoder.readObject();
                    partiesPoint = (Point[][])xdecoder.readObject();
                    rankPoint = (Point[][])xdecoder.readObject();
                    // Positions of each candidate's arrows.
                    incrementsButtonPoint = (Point[][])xdecoder.readObject();
                    decrementsButtonPoint = (Point[][])xdecoder.readObject();
                    xdecoder.close();
                    // XML carries images only as bytes.
                    graphicsImages = new  RenderedOp[questions.length];
               }else{
                    if(jarSource){
                        JarFile jar = juc.getJarFile();
                        InputStream is = jar.getInputStream(jar.getJarEntry(defaultTestName + eltExt));
                        oin = new TestFileObjectInputStream(is);
                   }else{
                        oin = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                    }
                   
                    questions = (JTextPane[])oin.readObject();
                    questionPoint = (Point[] )oin.readObject();
                    graphicsFileNames = (String[] )oin.readObject();
                    graphicsImages = ( RenderedOp[] )oin.readObject();
                    imageBytes = (byte [][])oin.readObject();
                    graphicsPoint = (Point[] )oin.readObject();
                    soundFileNames = (String[] )oin.readObject();
                    soundButtonPoint = (Point[] )oin.readObject();
                    options = (JTextPane[][])oin.readObject();
                    optionsPoint = (Point[][])oin.readObject();
                    parties = (JTextPane[][])oin.readObject();
                    partiesPoint = (Point[][])oin.readObject();
                    rankPoint = (Point[][])oin.readObject();
                    incrementsButtonPoint = (Point[][])oin.readObject();
                    decrementsButtonPoint = (Point[][])oin.readObject();
                    oin.close();
                }
                // Items in the file.
                noQuestions = questions.length;
                for(int i=startelt, cntr =0; i<endelt; i++,cntr++){
                    questionType[panelsread+cntr] = new String("Election");
                    // Item index written to .ans and .ean.
                    itemNumber[panelsread+cntr] =  i;
                    
                    CentrePane[panelsread+cntr]  = new javax.swing.JEditorPane();
                    CentrePane[panelsread+cntr] .setLayout(new AbsoluteLayout());
                    CentrePane[panelsread+cntr] .setName("CentrePane");
                    CentrePane[panelsread+cntr] .setBackground(new java.awt.Color(255, 255, 240));
                    CentrePane[panelsread+cntr] .setEditable(false);
                    CentrePane[panelsread+cntr] .setAutoscrolls(true);
                    CentrePane[panelsread+cntr] .setToolTipText("");
                    CentrePane[panelsread+cntr]. setCursor(handCursor);

                    Dimension  screen = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[panelsread+cntr] .setSize(screen);
                    // Default place: centre column at one third height.
                    Point q = new Point((int)screen.width/2-30,(int)screen.height/3);

                    gWidth = 0;
                    gHeight = 0;
                    try{
                        // Elections decode bytes only when the item names an image.
                        if(graphicsFileNames[i].length()>0) {
                            imageStream[panelsread+cntr] = new ByteArraySeekableStream(imageBytes[i]);
                            graphicsImages[i] = JAI.create("stream", imageStream[panelsread+cntr]);
                            gWidth = graphicsImages[i].getWidth();
                            gHeight = graphicsImages[i].getHeight();
                        } else {
                            graphicsImages[i] =  JAI.create("URL", getClass().getResource("/Blank.gif"));
                        }
                    }catch (Exception e) {
                        try{
                            graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                        }catch (Exception e1) {
                            JOptionPane.showMessageDialog(new JFrame(),"WARNING: Error accessing graphic.\n" +e, "Election Item Graphic", JOptionPane.WARNING_MESSAGE);
                        }    
                    }      
                    graphicsCanvas[panelsread+cntr] = new ImageCanvas(graphicsImages[i]);
                    // Canvas at the decoded size.
                    graphicsCanvas[panelsread+cntr].setSize(gWidth,gHeight);

                    try{
                        if(graphicsPoint[i].x <= 0 && graphicsPoint[i].y <= 0){
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }else{
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
                        }
                    }catch(Exception e){
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }

                    questionLabel[panelsread+cntr] = questions[i];
                    questionLabel[panelsread+cntr] .setBackground(new java.awt.Color(255, 255, 240));
                    questionLabel[panelsread+cntr] .setOpaque(false);
                    questionLabel[panelsread+cntr] .setToolTipText("");
                    try{
                        if(questionPoint[i].x <= 0 && questionPoint[i].y <= 0){
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x,80, -1, -1));
                        }else{
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
                        }
                    }catch(Exception e){
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x,80, -1, -1));
                    }

                    // Items with a sound get a toolbar.
                    if(soundFileNames[i].length()>0) {
                        AudioTB[panelsread+cntr] = new JToolBar();
                        try{
                            if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
                                soundButtonPoint[i] = new Point(10,(int)screen.height/3*2);
                                CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                            }else{
                                CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                            }
                        }catch(Exception e){
                            soundButtonPoint[i] = new Point(10,(int)screen.height/3*2);
                            CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                        }
                        displaySoundBox(panelsread+cntr, soundButtonPoint[i], AudioTB[panelsread+cntr]);
                        soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
                        soundFileClip[panelsread+cntr] = new String(soundFiles[i].getPath());
                        soundList.startLoading(soundFileClip[panelsread+cntr]);
                    }

                    //Option labels (candidates and parties)
                    noOptions[panelsread+cntr] = options[i].length;
                    // One label, rank field, party label and pair of arrows per candidate.
                    rankLabel[panelsread+cntr] =new JLabel[noOptions[panelsread+cntr]];
                    RankField[panelsread+cntr] = new JTextField[noOptions[panelsread+cntr]];
                    partyLabel[panelsread+cntr] =new JLabel[noOptions[panelsread+cntr]];
                    l_incrementButton[panelsread+cntr] = new BasicArrowButton[noOptions[panelsread+cntr]];
                    l_decrementButton[panelsread+cntr] = new BasicArrowButton[noOptions[panelsread+cntr]];
                    // Candidates are laid out only when there are any.
                    if(options[i].length > 0){
                        for (int j=0; j<options[i].length; j++){
                            // Candidate rows are 60 pixels apart.
                            int spacer = 60;
                            // Ranks start in file order, 1 to n, so an untouched ballot ranks
                            // candidates as listed.
                            rank[panelsread+cntr][j] = j+1;
                            RankField[panelsread+cntr][j] = new JTextField();
                            RankField[panelsread+cntr][j].setPreferredSize(new java.awt.Dimension(40, 40));
                            RankField[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            // The candidate types or steps a unique rank here.
                            RankField[panelsread+cntr][j].setToolTipText("Enter a unique number for the ranking.");
                            RankField[panelsread+cntr][j].setBorder(new javax.swing.border.EtchedBorder(new java.awt.Color(102, 102, 255), new java.awt.Color(204, 204, 255)));
                            RankField[panelsread+cntr][j].setText("" + rank[panelsread+cntr][j]);
                            RankField[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 20));
                            RankField[panelsread+cntr][j].setHorizontalAlignment(JTextField.CENTER);
                            
                            //Candidate label
                            rankLabel[panelsread+cntr][j] = new JLabel();
                            rankLabel[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 16));
                            rankLabel[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            rankLabel[panelsread+cntr][j].setForeground(new java.awt.Color(0, 0, 128));
                            rankLabel[panelsread+cntr][j].setOpaque(false);
                            rankLabel[panelsread+cntr][j].setToolTipText("");
                            // Candidate name from its option pane.
                            rankLabel[panelsread+cntr][j].setText(options[i][j].getText());
                            
                            //Party label
                            partyLabel[panelsread+cntr][j] = new JLabel();
                            partyLabel[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 12));
                            partyLabel[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            partyLabel[panelsread+cntr][j].setForeground(new java.awt.Color(0, 0, 128));
                            partyLabel[panelsread+cntr][j].setOpaque(false);
                            partyLabel[panelsread+cntr][j].setToolTipText("");
                            // Party text from the matching party pane.
                            partyLabel[panelsread+cntr][j].setText(parties[i][j].getText());

                            //Increment button
                            l_incrementButton[panelsread+cntr][j] = new BasicArrowButton(SwingConstants.NORTH);
                            // Each candidate's arrows change only that candidate's rank.
                            l_incrementButton[panelsread+cntr][j].addActionListener(new java.awt.event.ActionListener() { 
                                @Override
                                public void actionPerformed(java.awt.event.ActionEvent evt) { l_upAction(evt);}});
                            //Decrement button
                            l_decrementButton[panelsread+cntr][j] = new BasicArrowButton(SwingConstants.SOUTH);
                            l_decrementButton[panelsread+cntr][j].addActionListener(new java.awt.event.ActionListener() { 
                                    @Override
                                    public void actionPerformed(java.awt.event.ActionEvent evt) { l_downAction(evt);}});

                            try{
                                // Default: arrows left of the rank field, up at 5 and down at 20
                                // pixels below the row top.
                                if(incrementsButtonPoint[i][j].x <= 0 && incrementsButtonPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y + 5, -1, -1));
                                }else{
                                    
                                    CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y + 5, -1, -1));
                            }
                            try{
                                if(decrementsButtonPoint[i][j].x <= 0 && decrementsButtonPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y +20, -1, -1));
                                }else{
                                    CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y +20, -1, -1));
                            }

                            //rank
                            try{
                                // Default rank field at the row's left edge.
                                if(rankPoint[i][j].x <= 0 && rankPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x, q.y, -1, -1));
                                }else{
                                    CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x, q.y, -1, -1));
                            }
                           //Candidate of option
                            try{
                                // Default candidate label 60 pixels right of the rank field, party
                                // label 20 pixels under it.
                                if(optionsPoint[i][j].x <= 0 && optionsPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y, -1, -1));
                                }else{
                                     CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y, -1, -1));
                            }
                            //party of option
                            try{
                                if(partiesPoint[i][j].x <= 0 && partiesPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y+20, -1, -1));
                                }else{
                                     CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y+20, -1, -1));
                            }

                            // Example: rows at 256, 316, 376 on a 768-pixel screen; the panel
                            // grows past its height.
                            q.y += spacer;
                            if(q.y>CentrePane[panelsread+cntr] .getHeight()){
                                CentrePane[panelsread+cntr] .setSize(CentrePane[panelsread+cntr].getWidth(), q.y + 10);
                            }
                        }
                    }
                    CentrePane[panelsread+cntr] .setPreferredSize(CentrePane[panelsread+cntr].getSize());
                    // Listed in slot order.
                    lpanels.add(CentrePane[panelsread+cntr]);
                }
            } catch (ClassCastException e) {
                // Old format: the run goes on without these panels.
                JOptionPane.showMessageDialog(new JFrame(),"Invalid version.\nConvert using the Export External option of the File Menu.\n", "Tester Election Items", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) { 
                JOptionPane.showMessageDialog(new JFrame(),"Error accessing file "+file+".\n" +e, "Tester", JOptionPane.ERROR_MESSAGE);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    this.dispose();
                } else {
                    System.exit(0);
                }
            }                                 
        } else {
            JOptionPane.showMessageDialog(new JFrame(),"Error accessing election items.\n", "Tester", JOptionPane.ERROR_MESSAGE);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                this.dispose();
            } else {
                System.exit(0);
            }
        }
    }


     /**
      * Builds one panel per album item from startQuestion to noQuestionsRequired, counted from 1
      * before this and end excluded.
      */
     public void displayAlbum(int questionLocation, int startQuestion, int noQuestionsRequired){
       
          startQuestion--;
          // Counted from 0 after this, end excluded.
          noQuestionsRequired--;
            //Read the album items from file
            File abmFile = new File(DirName, (defaultTestName + abmExt));

            // The album file or its jar entry must be readable.
            if((abmFile.exists() && abmFile.canRead())||abmEntryFound)
            {
              try{
                 XMLDecoder d;
                //XML format, otherwise serialized objects
                if(abmExt.equals(".abm")){
                // XML albums hold eleven objects ending with dates and their places.
                if(jarSource){
                             JarFile jFile = juc.getJarFile();
                             InputStream inStream = jFile.getInputStream(jFile.getJarEntry(defaultTestName + abmExt));
                             d = new ItemXMLDecoder(inStream);
                     }
                    else d = new ItemXMLDecoder(
                                               new BufferedInputStream(
                                               new FileInputStream(abmFile)));

                questions = (JTextPane[])d.readObject();
                questionPoint = (Point[])d.readObject();
                graphicsFileNames = (String[])d.readObject();
                imageBytes = (byte[][])d.readObject();
                graphicsPoint = (Point[])d.readObject();
                soundFileNames = (String[])d.readObject();
                soundButtonPoint = (Point[])d.readObject();
                titles = (String[])d.readObject();
                titlePoint = (Point[])d.readObject();
                // Dates as text in sdf's pattern.
                dates = (String[])d.readObject();
                datePoint =  (Point[])d.readObject();
                d.close();
                // XML carries images only as bytes.
                graphicsImages = new RenderedOp[questions.length];
                }
                else  {
                           ObjectInputStream is;
                            if(jarSource){
                             JarFile jFile = juc.getJarFile();
                             InputStream inStream = jFile.getInputStream(jFile.getJarEntry(defaultTestName + abmExt));
                             is = new TestFileObjectInputStream(inStream);
                     }
                    else is = new TestFileObjectInputStream(
                                               new BufferedInputStream(
                                               new FileInputStream(abmFile)));

                questions = (JTextPane[])is.readObject();
                questionPoint = (Point[])is.readObject();
                graphicsFileNames = (String[])is.readObject();
                graphicsImages = (RenderedOp[])is.readObject();

                imageBytes = (byte[][])is.readObject();
                graphicsPoint = (Point[])is.readObject();
                soundFileNames = (String[])is.readObject();
                soundButtonPoint = (Point[])is.readObject();
                titles = (String[])is.readObject();
                titlePoint = (Point[])is.readObject();
                dates = (String[])is.readObject();
                datePoint =  (Point[])is.readObject();
                is.close();

                }
                // Items in the file.
                noQuestions = questions.length;
                // i walks items in the file, j the slots from questionLocation.
                for(int i=startQuestion,j=questionLocation;i<noQuestionsRequired; i++,j++){
                        
                //start creation
               questionType[j] = new String("Album");
                CentrePane[j] = new JEditorPane();
                CentrePane[j].setLayout(new AbsoluteLayout());

                CentrePane[j].setName("CentrePane");
                CentrePane[j].setBackground(new java.awt.Color(0xff, 0xff, 0xf0));
                CentrePane[j].setEditable(false);
                CentrePane[j].setAutoscrolls(true);
                CentrePane[j].setToolTipText("");
                CentrePane[j].setCursor(handCursor);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                CentrePane[j].setSize(screenSize);    
                // Default place: centre column at one third height.
                Point averagePoint = new Point((screenSize.width/2)-30, screenSize.height/3);

                  gWidth = 0; gHeight = 0;
                try{
                // Albums decode bytes only when the item names an image.
                if(graphicsFileNames[i].length()>0){
                
                 imageStream[j] = new ByteArraySeekableStream(imageBytes[i]);
                 graphicsImages[i] = JAI.create("stream", imageStream[j]);
                    gWidth = graphicsImages[i].getWidth();
                    gHeight = graphicsImages[i].getHeight();
                    }
                else graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                 }
                 catch(Exception e){
                           try{
                              
                              graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                            }
                            catch(Exception f){

                            JOptionPane.showMessageDialog( new JFrame(),"WARNING: Error accessing graphic.\n" + e , "Album Item Graphic", javax.swing.JOptionPane.WARNING_MESSAGE);
                            }
                        }
                        graphicsCanvas[j] = new ImageCanvas(graphicsImages[i]);
                         
                        // Canvas size as given by the height and width values.
                        graphicsCanvas[j].setSize(gHeight, gWidth);
                          try{
                            if(graphicsPoint[i].x <= 0 && graphicsPoint[i].y <=0)  {
                                CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsLocation.x,graphicsLocation.y, -1, -1));
                            }
                            else    CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsPoint[i].x,graphicsPoint[i].y, -1, -1));
                            }
                          catch(Exception e){
                          CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsLocation.x,graphicsLocation.y, -1, -1));
                          }
                   
                questionLabel[j] = questions[i];
                questionLabel[j].setBackground(new java.awt.Color(0xff, 0xff, 0xf0));
                questionLabel[j].setOpaque(false);
                questionLabel[j].setToolTipText("");
                  try{
                        // A (0,0) text position is replaced in the array by the default, so the
                        // chosen place is kept.
                        if(questionPoint[i].x == 0 && questionPoint[i].y == 0) {
                        questionPoint[i] =new Point(averagePoint.x, 80);
                            CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                        }
                            else{
                        CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                            }
                         }
                            catch(Exception e){
                    questionPoint[i] =new Point(averagePoint.x, 80);
                    CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                }  
                //Create sound toolbox
          if(soundFileNames[i].length()>0){
            // Items with a sound get a toolbar.
            AudioTB[j] = new javax.swing.JToolBar();
            
              try{
            if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y==0){
                      soundButtonPoint[i]=new Point(10,  screenSize.height/3*2);
                      CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));
              }
                else  CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));
              }
              catch(Exception e){
                      soundButtonPoint[i]=new Point(10,  screenSize.height/3*2);
                              CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));

              }

            displaySoundBox(j, soundButtonPoint[i], AudioTB[j]);

                        soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
                        soundFileClip[j] = new String(soundFiles[i].getPath());
                        soundList.startLoading(soundFileClip[j]);
            }
          // Title in bold 24-point navy.
          titleLabel[j] = new JLabel( titles[i], SwingConstants.LEFT);
                
                titleLabel[j].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 24));
                titleLabel[j].setForeground(new java.awt.Color(0x0, 0x0, 0x80));
                titleLabel[j].setOpaque(false);
                titleLabel[j].setToolTipText("");
                
                 try{
                    // A (0,0) title position becomes the centre column, 30 pixels down.
                    if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
                    titlePoint[i] =   new Point(averagePoint.x , 30);
                     CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));

                    }
                    else{
                    CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));
                    }
                  }
                    catch(Exception e){
                        titlePoint[i] =   new Point(averagePoint.x , 30);
                        CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));
                    }
                //Date
               
                Date uDate = new Date();
                try{
                    // A date that does not fit the pattern leaves the current date in place and
                    // shows why.
                    uDate = sdf.parse(dates[i]);
                }
                catch(ParseException pe){
                    ErrorMessage.setText("Invalid date. " + pe);
                }
                // Shown as a full date, its wording set by the default locale.
                DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
                dateLabel[j] = new JLabel(df.format(uDate), SwingConstants.LEFT);
                
                dateLabel[j].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
                dateLabel[j].setForeground(new java.awt.Color(0x0, 0x0, 0x80));
                dateLabel[j].setOpaque(false);
                dateLabel[j].setToolTipText("");

                try{
                 // A (0,0) date position moves to 30 pixels from the right edge and 30 from the
                 // top.
                 if(datePoint[i].x == 0&&datePoint[i].y == 0){
                datePoint[i] =new Point(screenSize.width-30, 30);

                    CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));

                }
                else  {
                    CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));
                }
                }
                catch(Exception e){
                datePoint[i] =new Point(screenSize.width-30, 30);
                CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));
                

                }
              //finish creation
                CentrePane[j].setPreferredSize(CentrePane[j].getSize());
                // Listed in slot order.
                lpanels.add(CentrePane[j]);
                
                }
            
            }//try      
           catch(ClassCastException ce){
            // Old format: the run goes on without these panels.
            JOptionPane.showMessageDialog( new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n",
                    "Tester Album Items", javax.swing.JOptionPane.ERROR_MESSAGE);
         }
            catch(Exception e){
             // Other errors stop the run by mode.
             JOptionPane.showMessageDialog( new JFrame(), "Error accessing file " + abmFile + ".\n"
                     + e, "Tester", javax.swing.JOptionPane.ERROR_MESSAGE);

            if(Entry.equals("T")||Entry.equals("A")||Entry.equals("M"))this.dispose();
                else System.exit(0);
            }
            }
            else {
            JOptionPane.showMessageDialog( new JFrame(), "Error accessing album items.\n" ,
                "Tester", javax.swing.JOptionPane.ERROR_MESSAGE);

            if(Entry.equals("T")||Entry.equals("A")||Entry.equals("M"))this.dispose();
                else System.exit(0);
            }
          }


        /**
         * Moves the mouse pointer to a screen point and, when asked, clicks there, pressing
         * whatever component lies under it.
         */
        public void navigateSelect(Point requestedPoint, int delay, boolean singleEvent){


            try{
                // A Robot sends real pointer and key events to the screen.
                Robot r = new Robot();

                r.mouseMove(requestedPoint.x, requestedPoint.y);
		// A single event is a left click followed by a Shift press and release.
		if(singleEvent){
                 r.mousePress(MouseEvent.BUTTON1_MASK);
		 r.mouseRelease(MouseEvent.BUTTON1_MASK);
                 r.keyPress(KeyEvent.VK_SHIFT);
                 r.keyRelease(KeyEvent.VK_SHIFT);
                }
                 // Waits the given milliseconds before returning.
                 r.delay(delay);

             }
                catch (AWTException ae){
                // A Robot cannot be made on this display; the error is shown.
                ErrorMessage.setText("Error " + ae);
                
             }

        }


  /**
   * True when both passwords have the same length and every character matches; a match also sets
   * passwordEntered.
   */
  private boolean isPasswordCorrect(char[] input, char[] correctPassword) {
      // Different lengths fail at once: "abc" against "abcd".
      if (input.length != correctPassword.length) {

       return false;
        }
      for( int i = 0; i < input.length; i ++){
          if (input[i] != correctPassword[i]){
              return false;
          }
      }
    passwordEntered = true;
    return true;
}

/**
 * The Help button, drawn as a small clock that a background thread repaints.
 */
public class ClockExample extends JButton implements Customizer,
Externalizable, Runnable {
/**
 * Fires property changes for the digital setting.
 */
protected PropertyChangeSupport m_helper;
/**
 * False draws a dial; true shows the time as text.
 */
protected boolean m_digital = false;
protected Calendar m_calendar = Calendar.getInstance();

/**
 * Styles the button as Help, sends presses to HelpButtonActionPerformed and starts its repaint
 * thread.
 */
public ClockExample() {
m_helper = new PropertyChangeSupport(this);
setPreferredSize(new java.awt.Dimension(100, 35));
setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
setMaximumSize(new java.awt.Dimension(100, 35));
setName("HelpButton");
setForeground(new java.awt.Color(95, 158, 160));
setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
setText("Help");
setBackground(new java.awt.Color(255, 255, 240));
setMinimumSize(new java.awt.Dimension(100, 35));
addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
HelpButtonActionPerformed(evt);}
});

// The thread repaints every 30 seconds until interrupted.
new Thread(this).start();
}

/**
 * Saves the digital flag, colours and preferred size in this order; readExternal reads them back
 * in the same order.
 */
public void writeExternal(ObjectOutput output) throws IOException {
output.writeBoolean(m_digital);
output.writeObject(getBackground());
output.writeObject(getForeground());
output.writeObject(getPreferredSize());
}

public void readExternal(ObjectInput input) throws IOException,
ClassNotFoundException {
setDigital(input.readBoolean());
setBackground((Color) input.readObject());
setForeground((Color) input.readObject());
setPreferredSize((Dimension) input.readObject());
}

/**
 * Listeners hear the old and new value before the field changes.
 */
public void setDigital(boolean digital) {
m_helper.firePropertyChange("digital",
new Boolean(m_digital), new Boolean(digital));
m_digital = digital;
repaint();
}

public boolean getDigital() {
return m_digital;
}

public void addPropertyChangeListener(PropertyChangeListener listener) {
if (m_helper != null)
m_helper.addPropertyChangeListener(listener);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
if (m_helper != null)
m_helper.removePropertyChangeListener(listener);
}

/**
 * Takes no object.
 */
public void setObject(Object object) {
}

/**
 * Draws a circle's eight symmetric points for one offset, each a line whose ends meet, so a single
 * pixel.
 */
public void plotpoints(int xcenter, int ycenter, int x, int y, Graphics g){
g.drawLine(xcenter+x, ycenter+y, xcenter+x, ycenter+y);
g.drawLine(xcenter+y, ycenter+x, xcenter+y, ycenter+x);
g.drawLine(xcenter+y, ycenter-x, xcenter+y, ycenter-x);
g.drawLine(xcenter+x, ycenter-y, xcenter+x, ycenter-y);
g.drawLine(xcenter-x, ycenter-y, xcenter-x, ycenter-y);
g.drawLine(xcenter-y, ycenter-x, xcenter-y, ycenter-x);
g.drawLine(xcenter-y, ycenter+x, xcenter-y, ycenter+x);
g.drawLine(xcenter-x, ycenter+y, xcenter-x, ycenter+y);
 
}
 
/**
 * Midpoint circle: step x by one and keep y while the decision value is negative, else step y down
 * too. Example r 14: p starts at -13, becomes -10, -5, 2, then -15 as y drops to 13.
 */
public void circle(int xcenter, int ycenter, int r, Graphics g){

int x=0;
int y=r;
float p = 1 - r;

plotpoints(xcenter,ycenter,x,y,g);
 
// One octant suffices; plotpoints mirrors each point into the other seven.
while(y > x){
if(p < 0){
p = p + 2 * x + 3;
x = x + 1;
}
else{
p = p + 2 * (x - y) + 5;
x = x + 1;
y = y - 1;
}
plotpoints(xcenter,ycenter,x,y,g);
}

}

/**
 * Fills the background, draws the border, then either text time or a dial with hands and the word
 * Help.
 */
public void paintComponent(Graphics g) {
super.paintComponent(g);
Color oldColor = g.getColor();
g.setColor(getBackground());
g.fillRect(0, 0, getWidth(), getHeight());
getBorder().paintBorder(this, g, 0, 0, getWidth(), getHeight());
m_calendar.setTime(new java.util.Date());
int hours = m_calendar.get(Calendar.HOUR_OF_DAY);
int minutes = m_calendar.get(Calendar.MINUTE);
g.setColor(getForeground());
if (m_digital) {
// Minutes are not padded: 9:05 shows as "9:5".
String text = ("" + hours + ":" + minutes);
g.setFont(getFont());
FontMetrics fm = g.getFontMetrics();
int y = (getHeight() + fm.getAscent())/2;
g.drawString(text, (getWidth() - fm.stringWidth(text))/2, y);
}
else {
// Dial centre 20 pixels from the left and halfway down.
int xc = 20;
int yc = getHeight()/2;
// Hour hand a quarter of the height long, minute hand a third.
int radHour = getHeight()/4;
int radMinute = getHeight()/3;
circle(xc, yc, 14, g);
// Twelve-hour dial: six hours make a half turn. Example: 3:00 gives a half pi angle, pointing
// right.
double angle1 = (hours + minutes / 60.0) / 6.0 * Math.PI;
// Minutes: fifteen give a half pi angle, pointing right.
double angle2 = minutes / 30.0 * Math.PI;
g.drawLine(xc, yc, (int) (xc + radHour * Math.sin(angle1)),
(int) (yc - radHour * Math.cos(angle1)));
g.drawLine(xc, yc, (int) (xc + radMinute * Math.sin(angle2)),
(int) (yc - radMinute * Math.cos(angle2)));
// Label drawn beside the dial.
g.drawString("Help", 50, 22);
}
// Restores the colour for the rest of painting.
g.setColor(oldColor);
}

public void run() {
while (true) {
repaint();
try { Thread.sleep(30000); }
catch (InterruptedException e) { return; }
}
}
}
  /**
   * Returns this frame as the task result.
   */
  public Object execute() {
  
		return this;
	}


    /**
     * Loads one sound clip on its own low-priority thread and stores it in the list when done.
     */
    class SoundLoader
            extends Thread {
        /* This is a class to start a thread that loads one sound file and
         * manages the loading of that file.
         */
        SoundList soundList;
        /**
         * Sound URL resolved from the base.
         */
        URL completeURL;
        /**
         * Relative path, used again as the list key.
         */
        String relativeURL;

        public SoundLoader(SoundList soundList, URL CompleteURL, String RelativeURL) {
            this.soundList = soundList;
            {
                try {
                    // Example: base "file:/t/Quiz/QuizSound" and "QuizSound/a.wav" resolve to
                    // "file:/t/Quiz/QuizSound/a.wav", since the last segment of the base is
                    // replaced.
                    completeURL = new URL(CompleteURL, RelativeURL);
                } catch (MalformedURLException e) {
                    JOptionPane.showMessageDialog(new JFrame(), "Error accessing sound file.  " + e.getMessage(), "Tester", JOptionPane.ERROR_MESSAGE);
                }
            }
            this.relativeURL = RelativeURL;
            // Low priority keeps loading behind the user interface.
            setPriority(Thread.MIN_PRIORITY);
            // The thread starts as soon as the loader is built.
            start();
        }

        public void run() {
            AudioClip audio = null;
            {
                if (jarSource) {
                    try {
                        // Jar runs resolve the path against the jar root, as
                        // "jar:file:/t/Quiz.jar!/QuizSound/a.wav".
                        audio = Applet.newAudioClip(new URL(jarURL, relativeURL));
                    } catch (MalformedURLException e) {
                        JOptionPane.showMessageDialog(new JFrame(), "Error obtaining sound file.\n" + e, "Tester", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    audio = Applet.newAudioClip(completeURL);
                }
            }
            // Stores under the same path the panel looks up.
            soundList.putClip(audio, relativeURL);
        }
    }

    /**
     * Shows the first title item full screen for 15 seconds, asking for the preview password in F
     * and M modes.
     */
    class SplashTest
            extends JFrame {
        /* This class shows the splashy screen.
         */
        Toolkit toolkit;
        /**
         * A frameless window owned by this frame holds the splash panel.
         */
        Window window = new Window(this);
        public SplashTest() {
            try {
                toolkit = Toolkit.getDefaultToolkit();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Cannot access server graphics environment.\nTry another HTML or JSP format which does not require server graphics to be available.\n" + e + "\n", "Tester", JOptionPane.ERROR_MESSAGE);
                this.dispose();
            }
            Dimension screenSize = toolkit.getScreenSize();
            // Builds slot 0 from the first title item without listing it.
            displayTitle(0, 0, 1, true, "Title");
            window.add(CentrePane[0], BorderLayout.CENTER);
            window.setSize(screenSize.width, screenSize.height);
            // Wait cursor during the splash.
            window.setCursor(waitCursor);
            window.show();
            window.toFront();
            // Preview with feedback asks for the test password when the test has one.
            if ((Entry.equals("F") || Entry.equals("M")) && TestPassField.length > 0) {
                previewPassword pPDlg = new previewPassword(new JFrame(), true);
                pPDlg.show();
            }
            try {
                // Blocks the constructing thread for 15 seconds before closing the splash.
                Thread.currentThread().sleep(15000);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "" + e, "Tester", JOptionPane.ERROR_MESSAGE);
            }
            window.dispose();
        }
    } // end of SplashTest
    /**
     * Copies the biographical form's answers into the frame's fields and writes them in K and T
     * modes.
     */
    class getBioReadData
            implements BiogReadData {
        /**
         * The form the answers come from.
         */
        BioReadFrame bt;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        /**
         * Each getter copies one answer from the form into the matching frame field and returns
         * it.
         */
        public String getTitle() {
            Title = bt.getTitle();
            return Title;
        }

        public String getRace() {
            Race = bt.getRace();
            return Race;
        }

        public String getIncome() {
            IncomeGroup = bt.getIncome();
            return IncomeGroup;
        }

        public String getUDED4() {
            UDED4 = bt.getUDED4();
            return UDED4;
        }

        public String getUDED3() {
            UDED3 = bt.getUDED3();
            return UDED3;
        }

        public String getUDED2() {
            UDED2 = bt.getUDED2();
            return UDED2;
        }

        public String getUDED1() {
            UDED1 = bt.getUDED1();
            return UDED1;
        }

        public String getGrade() {
            Grade = bt.getGrade();
            return Grade;
        }

        public String getFirstName() {
            FirstName = bt.getFirstName();
            return FirstName;
        }

        public String getSubjectState() {
            State = bt.getSubjectState();
            return State;
        }

        public String getCountry() {
            Country = bt.getCountry();
            return Country;
        }

        public String getTeacher() {
            Teacher = bt.getTeacher();
            return Teacher;
        }

        public String getDOB() {
            DOB = bt.getDOB();
            return DOB;
        }

        public String getTestDate() {
            TestDate = bt.getTestDate();
            return TestDate;
        }

        public String getSubject() {
            Subject = bt.getSubject();
            return Subject;
        }

        public String getAddressLine3() {
            AddressLine3 = bt.getAddressLine3();
            return AddressLine3;
        }

        public String getAddressLine2() {
            AddressLine2 = bt.getAddressLine2();
            return AddressLine2;
        }

        public String getAddressLine1() {
            AddressLine1 = bt.getAddressLine1();
            return AddressLine1;
        }

        public String getSchool() {
            School = bt.getSchool();
            return School;
        }

        public String getEducation() {
            Education = bt.getEducation();
            return Education;
        }

        public String getStudentNo() {
            StudentNo = bt.getStudentNo();
            return StudentNo;
        }

        public String getYear() {
            Year = bt.getYear();
            return Year;
        }

        public String getReligion() {
            Religion = bt.getReligion();
            return Religion;
        }

        public String getLastName() {
            LastName = bt.getLastName();
            return LastName;
        }

        public String getUserDefined6() {
            UserDefined6 = bt.getUserDefined6();
            return UserDefined6;
        }

        public String getSuburb() {
            Suburb = bt.getSuburb();
            return Suburb;
        }

        public String getMaritalStatus() {
            MaritalStatus = bt.getMaritalStatus();
            return MaritalStatus;
        }

        public String getUserDefined5() {
            UserDefined5 = bt.getUserDefined5();
            return UserDefined5;
        }

        public String getUserDefined4() {
            UserDefined4 = bt.getUserDefined4();
            return UserDefined4;
        }

        public String getUserDefined3() {
            UserDefined3 = bt.getUserDefined3();
            return UserDefined3;
        }

        public String getUserDefined2() {
            UserDefined2 = bt.getUserDefined2();
            return UserDefined2;
        }

        public String getMiddleName() {
            MiddleName = bt.getMiddleName();
            return MiddleName;
        }

        public String getUserDefined1() {
            UserDefined1 = bt.getUserDefined1();
            return UserDefined1;
        }

        public String getPostCode() {
            PostCode = bt.getPostCode();
            return PostCode;
        }

        public String getSex() {
            Sex = bt.getSex();
            return Sex;
        }

        /**
         * Shows the form, waits until it is hidden, copies every answer and writes the .ban in K
         * and T modes.
         */
        public getBioReadData(JFrame joe, BioReadFrame bt) {
            this.bt = bt;
            bt.setSize(dim);
            bt.toFront();
            joe.setSize(dim);
            // do not display an empty Bio form
            if (jarSource && bioFields < 1 && testType.equals(".abm")) {
                // A jar album test with no form fields skips the form.
                bt.setVisible(false);
            } else {
                bt.setVisible(true);
            }
            // wait for the details to be entered
            do {
                // Polls until the form is hidden, keeping the frame hidden meanwhile.
                joe.setVisible(false);
            } while (bt.isVisible());
            // Copies every answer into the frame's fields.
            getTitle();
            getRace();
            getFirstName();
            getMiddleName();
            getLastName();
            getStudentNo();
            getAddressLine1();
            getAddressLine2();
            getAddressLine3();
            getSuburb();
            getSubjectState();
            getPostCode();
            getCountry();
            getSex();
            getDOB();
            getRace();
            getReligion();
            getEducation();
            getMaritalStatus();
            getIncome();
            getTestDate();
            getYear();
            getSubject();
            getGrade();
            getTeacher();
            getSchool();
            getUserDefined1();
            getUserDefined2();
            getUserDefined3();
            getUserDefined4();
            getUserDefined5();
            getUserDefined6();
            getUDED1();
            getUDED2();
            getUDED3();
            getUDED4();
            //if the user has taken the test or quiz write the data
            if (Entry.equals("K") || Entry.equals("T" )) {
                // Only K and T runs write biographical answers.
                writeBiogAnswers();
            }
        }
    }

    /**
     * Modal password dialog for previewing a test with feedback.
     */
    class previewPassword
            extends JDialog {

        /**
         * Wrong tries so far; the third ends the VM.
         */
        public int numberTries = 0;

        public previewPassword(JFrame frame, boolean modal) {
            super(frame, modal);
            // The close box does nothing; only a right password or Cancel leaves.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = screenSize.width;
            int height = screenSize.height;
            // Placed a quarter across and a third down, 700 by 150.
            setBounds(width / 4, height / 3, 700, 150);

            Container c = getContentPane();

            //set up label asking for password
            JLabel prLabel = new JLabel("Password must be entered to preview this test with feedback:");
            prLabel.setHorizontalAlignment(SwingConstants.LEFT);
            prLabel.setBackground(new Color(204, 204, 153));
            prLabel.setForeground(new Color(153, 0, 51));

            final JPasswordField passwordPrev = new javax.swing.JPasswordField();
            passwordPrev.setBackground(new Color(255, 255, 240));
            passwordPrev.setPreferredSize(new java.awt.Dimension(100, 20));
            passwordPrev.setBorder(new BevelBorder(BevelBorder.LOWERED));
            passwordPrev.setName("passwordPrev");
            passwordPrev.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    // Enter and Accept check alike: a wrong password counts a try, a right one
                    // closes the dialog.
                    if (!isPasswordCorrect(passwordPrev.getPassword(), TestPassField)) {
                        numberTries++;
                        JOptionPane.showMessageDialog(new JFrame(), "Invalid password.\n", "Tester", JOptionPane.ERROR_MESSAGE);
                        // The third wrong password ends the VM.
                        if (numberTries > 2) {
                            System.exit(0);
                        }
                    } else {
                        dispose();
                    }
                }
            });

            //create panel to hold label and password field
            JPanel prLabelPanel = new JPanel();
            prLabelPanel.setBackground(new Color(204, 204, 153));
            prLabelPanel.add(prLabel);
            prLabelPanel.add(passwordPrev);
            c.add(prLabelPanel, BorderLayout.CENTER);

            //add and layout accept and cancel buttons
            JButton AcceptButton = new javax.swing.JButton();
            AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
            AcceptButton.setToolTipText("Confirm password.");
            AcceptButton.setForeground(new Color(95, 158, 160));
            AcceptButton.setText("Accept");
            AcceptButton.setBackground(new Color(255, 255, 240));
            AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
            AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
            AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
            AcceptButton.setName("AcceptButton");
            AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
            // Accept runs the same check as Enter.
            AcceptButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    if (!isPasswordCorrect(passwordPrev.getPassword(), TestPassField)) {
                        numberTries++;
                        JOptionPane.showMessageDialog(new JFrame(), "Invalid password.\n", "Tester", JOptionPane.ERROR_MESSAGE);
                        if (numberTries > 2) {
                            System.exit(0);
                        }
                    } else {
                        dispose();
                    }
                }
            });

            JPanel AcceptPanel = new JPanel();
            AcceptPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 30, -1, -1));
            AcceptPanel.setBackground(new Color(204, 204, 153));

            JButton CancelButton = new javax.swing.JButton();
            CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
            CancelButton.setToolTipText("Exit from this screen.");
            CancelButton.setForeground(new Color(95, 158, 160));
            CancelButton.setText("Cancel");
            CancelButton.setBackground(new Color(255, 255, 240));
            CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
            CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
            CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
            CancelButton.setName("CancelButton");
            CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
            CancelButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    // Cancel ends the VM rather than leaving the preview.
                    System.exit(0);
                }
            });

            AcceptPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 30, -1, -1));
            c.add(AcceptPanel, BorderLayout.SOUTH);

            // Sizes the dialog to its panels.
            pack();

        }
    }
}
