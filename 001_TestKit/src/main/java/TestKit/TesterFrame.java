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

public class TesterFrame extends JFrame implements Task {


	/* ********************************** TestKit DIR INITIALIZATION FIELDS	*******************************************/

	public String DirName;
	public String defaultPath = new String("");
	public String defaultTestName = new String("");
	public static JToggleButton NumberButton[];

	String Entry;
	boolean jarSource = false;
	URL jarURL;
	URL defaultURL;
	String jarPath;

	public static JarURLConnection juc; // jar url connection
	public static int BUFFER_SIZE = 10240; // 10kbs

	/*********************************************************************************************************************/

	String TESTKIT_DIR;
	String TESTKIT_ROOT_DIR;

	String INSTALL_DIR;
	String TEMP_TESTKIT_DIR;

	StringBuffer defPath;

	String host = new String("");
	String port = new String("");

	URL codeBase = null;

	int bioFields = 0;

	public String testType;

	char TestPassField[];
	long testTime;

	long practiceTime;
	char TestTimePField[];
	char PracTimePField[];


	int defaultRuns;
	int totalInstalled;
	int totalAllocated = 0;
	int totalQuestions;
	boolean basePsw = true;

	String installDir = new String();

	int nextRunID;
	boolean changed;
	boolean Wizard;

	boolean pracTimed = false;
	boolean testTimed = false;
	
	public boolean passwordEntered = false;
	char testPassword[];

	/****************************************************************************************************************************/

	/* BioGraphical Info. */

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

	String TestDate;
	String Year;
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

	String UDED1;
	String UDED2;
	String UDED3;
	String UDED4;

	/*************************************************************************************************************************/

	/* Macros for Question Types */

	int origQuestionNumber[];

	static String[] questionType;
	String[] tempQuestionType;
	int[] typeSequence = new int[100]; 	// array for question presentations
	int[] typeQuantity = new int[100];	// arrays for question quantities
	String[] fileType = new String[100];
	String[] iType = new String[100];
	int[] questionNumber = new int[100];
	int[] iNumber = new int[100];
	String[] tdescription = new String[100];

	int itemQuantity = 0;

	int practiceType = 0;
	int realType = 0;

	int[] questionAnswer; // array for answers to questions
	int[][] electionAnswer; // array for answers to questions
	int[] optionNumber; 	// number of options in question
	String[] quantAnswer;
	String[] quantComment;
	double[] quantMark;

	int qitNumber[];		//Number of sub questions in item (for QIT cells)
	
	int itemNumber[];		//Index of Item table to which this question refers (for QIT prcCells)

	/**************************************************************************************************************************/

	Dimension dim; 			// the dimension variable
	protected int w, h, x, y;
	private JToggleButton LastButton;
	private JToggleButton NextButton;
	private JButton FeedBackButton;

	int noQuestions;	 	// number of questions in test

	/* These are displayed for each question */
	public JTextPane questionLabel[]; // question text
	public JLabel titleLabel[];
	ImageCanvas graphicsCanvas[]; // images
	JEditorPane CentrePane[];
	JTextPane instructionLabel[]; // instruction
	JScrollPane QuantSP[];        //Quant Text Response area by Scroll Pane
	JTextArea QuantTA[];
	String soundFileClip[]; // show existence of sound clip

	JLabel rankLabel[][]; // rank titles - a, b, c or 1, 2, 3
	JTextField RankField[][]; // rank text field for typing into
	JRadioButton optionButton[][]; // option button
	JLabel partyLabel[][]; // multiple choice titles for multi-party field
	ButtonGroup itemGroup[]; // button to form a right-group

	/*
	 * BasicArrowButton NORTH 	=  black up arrow EAST 	=  black right arrow
	 * SOUTH 	=  black down arrow WEST 	=  black left arrow
	 */
	Point decrementsButtonPoint[][];
	Point incrementsButtonPoint[][];
	BasicArrowButton a_incrementButton[]; // possible button for tableau increments
	BasicArrowButton a_decrementButton[]; // possible button for tableau increments
	BasicArrowButton s_incrementButton[]; // possible button for answers option button increments
	BasicArrowButton s_decrementButton[]; // possible button for answers option button increments

	BasicArrowButton l_incrementButton[][]; // possible button for answers option label increments
	BasicArrowButton l_decrementButton[][]; // possible button for answers option label increments

	public JTextPane[][] options; // array of the shared question options
	Point optionsPoint[][];
	public JTextPane[][] parties; // array of the shared parties
	Point partiesPoint[][];

	public JTextPane[] questions; // array of the shared questions
	public StyleContext[] questionContext;  // Styles for text descriptions
	public AttributeSet[] questionAttributes;  // Attributes for the descriptions
	public Point[] questionPoint;  // Points for quantity of questions
	public String[] titles; 	// array of the shared titles
	public Point[] titlePoint;
	public String[] graphicsFileNames;// array of the names of the graphics
        public File[] graphicsFiles;
        public RenderedOp[] graphicsImages;
        byte[][] imageBytes;
        ByteArraySeekableStream[] imageStream;
	public Point[] graphicsPoint;

	public String[] soundFileNames; // array of the names of the sound files
	public File[] soundFiles; // array of the sound files
        public Point[] soundButtonPoint; // sound players

	public Point[] qualAnswerPoint;

	public Point[] incrementsPoint;
	public Point[] decrementsPoint; // possible button for increments

	public int[] testPositions;
	public int[] prcPositions;

	public Integer[] answers; // arrays for answers to questions
	public Integer[] panswers;
	public double marks[]; 	// Marks for answers
	public String questionNotes[]; // Feedback string for answer
        public String quantNotes[]; // Quantity field

	public int[] increments; // Increments for answer
	public String[] instructions; // array for instructions for each screen
	public String[] dates; // array for dates for the QIT items (else null)

	Point graphicsLocation = new Point(100, 100); // location of the images
	JLabel[] dateLabel;
	Point[] datePoint;
	Point[] instructionPoint;
	Point rankPoint[][];
	Point optionButtonPoint[][];

	int noOptions[]; 	// array for number of options in a question
	int rank[][]; 	// array for the ranks in a question

	int gHeight; 	// image height
	int gWidth; 	// image width

	int maxQuestions = 0;

	int currentQuestion = 0;
	int typeCount = 0;

	JToolBar[] AudioTB;
	JToggleButton PlayButton;
	JToggleButton LoopButton;
	JToggleButton StopButton = new JToggleButton();
	ButtonGroup AudioButtons = new ButtonGroup();

	SoundList soundList; 	// list of sound clips organized by URL

	AudioClip onceClip;
	AudioClip loopClip;
	URL soundBase;

	boolean looping = false;

	TesterHelp timeHelp = new TesterHelp();

	int questionsAnswered = 0;

	char phase = 'P';

	TimingDevice timePractice;
	TimingDevice timeTest;

	// store all of the timers
	Timer pracTimer = new Timer();
	Timer testTimer = new Timer();

	boolean timed = false;

	final Calendar p_calendar = Calendar.getInstance(Locale.UK);

	final Date p_lastDate;

	final Calendar t_calendar;

	final Date t_lastDate;

	static Date currentTime = new Date();

	int includePrac;
	long pracExpired;
	int testDelay;

	JButton ClockButton;


	private static long serialVersionUID;
	SimpleDateFormat sdf;

	/**
	 * File EXtensions Found
	 */

	boolean biogEntryFound;
	boolean titEntryFound;
	boolean prcEntryFound;
	boolean itmEntryFound;
	boolean svyEntryFound;
	boolean eltEntryFound;
	boolean abmEntryFound;
	boolean qitEntryFound;
	boolean cusEntryFound;
	boolean pswEntryFound;
			
	/* File Extensions */
	String titExt;
	String prcExt;
	String itmExt;
	String svyExt;
	String eltExt;
	String abmExt;
	String qitExt;

	LinkedList lpanels;
	
	Cursor waitCursor;
	Cursor handCursor;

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
	
	class SoundList extends Hashtable {

		JApplet applet;

		URL baseURL;

		// we construct the hash table with 5 entries
		//we need to know of its base URL here
		public SoundList(URL baseurl) {
			super(5);
			baseURL = baseurl;
		}

		// sound clips are fetched using a thread
		public void startLoading(String filename) {
			new SoundLoader(this, baseURL, filename);
		}

		// clips are stored in this table by file name
		public AudioClip getClip(String filename) {
			return (AudioClip) get(filename);
		}

		public void putClip(AudioClip clip, String s) {
			put(s, clip);
                }
	}
        
        static AbstractButton getSelection(ButtonGroup group) {
		for (Enumeration e = group.getElements(); e.hasMoreElements();) {
			AbstractButton b = (AbstractButton) e.nextElement();
			if (b.getModel() == group.getSelection()) {
				return b;
			}
		}
		return null;
	}
}
