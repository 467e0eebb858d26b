package TestKit;
import java.applet.AudioClip;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.UndoManager;

public class ViewTestItem extends JFrame {

	public String DirName;
	public String defaultTestName;
	public boolean passwordEntered;
	public String testType;
	public boolean Wizard;
	public JTextPane[] questions;
	public DefaultStyledDocument[] questionDoc;
	public String[] titles;
	public String[] dates;
	public String[] graphicsFileNames;
	public String[] soundFileNames;
	public int[] increments;
	public String[] instructions;
	public JTextPane[][] options;
	public JTextPane[][] parties;
	public Integer[] answers;
	public double[] marks;
	public String[] questionNotes;
	public String[] qualNotes;
	public int currentQuestion;
	public String realFileType;
	public String redoFileType;
	private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	int noQuestions;
	int[] noOptions;
	int gHeight, gWidth;	
	int proceedAnswer;
	int[][] rank;
	JLabel[] titleLabel;
	static Point[] titlePoint;
	JTextPane[] questionLabel;
	static Point[] questionPoint;
	JLabel[] dateLabel;
	static Point[] datePoint;
	JTextPane[] instructionLabel;
	static Point[] instructionPoint;
	String[] qLabel;
	JTextArea[] ItemTextArea;
	RenderedOp[] graphicsImages;
	byte[][] imageBytes;
	static Point[] graphicsPoint;
	File[] graphicsFiles;
	JTextField[] GraphicFileName;
	ImageCanvas[] graphicsCanvas;
	File[] soundFiles;
	
	JScrollPane[] QuantSP; //scroll pane for quantity text area
	JTextArea[] QuantTA; //quantity answer field	
	static Point[] quantTextPoint;

	JLabel[][] rankLabel;
	static Point[][] rankPoint;
	JTextField[][] RankField;
	JLabel[][] partyLabel;

	static JRadioButton[][] optionButton;
	static Point[][] optionButtonPoint;
	ButtonGroup[] itemGroup;
	JEditorPane[] CentrePane;
	static Point origin;
	static int origPosX, origPosY;
	Point graphicsLocation = new Point(50,50); //if no other
	Point[] soundButtonPoint;
	static Point[] qualAnswerPoint, incrementsPoint, decrementsPoint;
	static Point[][] optionsPoint, partiesPoint, decrementsButtonPoint, incrementsButtonPoint;
	int[] testPositions;
	int[] prcPositions;

	BasicArrowButton[] //for enumerated quality answer
		a_incrementButton; 
	BasicArrowButton[] a_decrementButton;
	BasicArrowButton[] //for money, quantity or percentage
		s_incrementButton; 
	BasicArrowButton[] s_decrementButton;
	BasicArrowButton[][] //for "RankField" thing
		l_incrementButton; 
	BasicArrowButton[][] l_decrementButton;

	StringDragSource[] cdragSource;
	StringDragSource[] qdragSource;
	StringDragSource[] qspdragSource; //quantityScrollPane DragSource
	StringDragSource[] tdragSource; //TextArea DragSource
	StringDragSource[][] odragSource;
	StringDragSource[] upDragSource;
	StringDragSource[] downDragSource;
	StringDragSource[][] edragSource;
	StringDragSource[][] rdragSource;
	StringDragSource[][] pdragSource;
	StringDragSource[] idragSource;
	StringDragSource[] s_upDragSource;
	StringDragSource[] s_downDragSource;
	StringDragSource[] ddragSource; //for quantity decrements
	StringDragSource[][] l_upDragSource;
	StringDragSource[][] l_downDragSource;
	public Component draggedValueName; //for dragging
	JToolBar[] AudioTB;
	public JToggleButton PlayButton;
	JToggleButton FFButton;
	JToggleButton RewindButton;
	JToggleButton StopButton;
	JToggleButton LoopButton;
	ButtonGroup AudioButtons = new ButtonGroup();
	SoundList soundList;
	JButton home = new JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));
	AudioClip onceClip, loopClip;
	URL codeBase;
	boolean looping = false;
	public String fileType;
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	static class SoundList extends Hashtable {
		JApplet applet;
		URL baseURL;
		private final ViewTestItem owner;
	
		public SoundList(ViewTestItem owner,
		URL baseURL) {
			super(5);
			this.owner = owner; 
			this.baseURL = baseURL;
		}
		public void startLoading(String soundFileName) {
			new SoundLoader(owner,
			this, baseURL, soundFileName);
		}
		public AudioClip getClip(String soundFileName) {
			return (AudioClip) get(soundFileName);
		}
		public void putClip(AudioClip clip, String soundFileName) {
			put(soundFileName, clip);
		}
	}

	protected JColorChooser m_colorChooser;
	boolean changed = false;
	boolean accepted = false;
	public boolean getAccepted() {
		return accepted;
	}

	public int getItemNumber() {
		return currentQuestion;
	}

	protected HelpSet m_hs;
	protected HelpBroker m_hb;
	static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
	Frame m_helpFrame = null;

// Drag and Drop
	protected boolean draggingFile;
	protected Color backgroundColor;
	protected boolean changingBackground;
	protected static final Color feedbackColor = Color.gray;
	Component lastComponent;
	LinkedList lpanels = new LinkedList(); 

// Undo stuff
	UndoManager undoManager = new UndoManager();
	public static final DataFlavor jLabelFlavor = new DataFlavor(class$("javax.swing.JLabel"), "Swing JLabel");
	public static final DataFlavor jCanvasFlavor = new DataFlavor(class$("java.awt.Canvas"), "Canvas");
	public static final DataFlavor jTextFieldFlavor = new DataFlavor(class$("javax.swing.JTextField"), "Rank");
	public static final DataFlavor jRadioButtonFlavor = new DataFlavor(class$("javax.swing.JRadioButton"), "Option");
	public static final DataFlavor jScrollPaneFlavor = new DataFlavor(class$("javax.swing.JScrollPane"), "ScrollPane");
	public static final DataFlavor jToolBarFlavor = new DataFlavor(class$("javax.swing.JToolBar"), "ToolBar");
	public static final DataFlavor componentFlavor = new DataFlavor(class$("java.awt.Component"), "Component");
	private static final DataFlavor[] flavors =
	{
		DataFlavor.stringFlavor,
		new DataFlavor("text/plain; charset=ascii", "ASCII text"),
		jLabelFlavor,
		jCanvasFlavor,
		jTextFieldFlavor,
		jRadioButtonFlavor,
		jScrollPaneFlavor,
		jToolBarFlavor,
		componentFlavor
	};

	static AbstractButton getSelection(ButtonGroup group) {
		for (Enumeration e=group.getElements(); e.hasMoreElements(); ) {
			AbstractButton b = (AbstractButton)e.nextElement();
			if (b.getModel() == group.getSelection()) {
				return b;
			}
		}
		return null;
	}

	protected Vector /*<AnswerListener>*/ listeners = new Vector();
	public void addAnswerListener(AnswerListener l) {
		listeners.addElement(l);
	}
	public void fireEvent(AnswerEvent e) {
		Vector /*<AnswerListener>*/ targets = (Vector) listeners.clone();
		for (int i=0; i<targets.size(); i++) {
			AnswerListener t = (AnswerListener)targets.elementAt(i);
			switch (e.getID()) {
				case 0 :
					t.yes(e); 
					t.differentPath(e);
					t.differentTest(e);
					t.differentWizard(e);
					t.differentType(e);
					t.passwordEntered(e);
					break;
				case 2 :
					t.cancel(e);
					t.differentWizard(e);
					break;
			}
		}
	}

	public ViewTestItem(String dir, String defaultTestName, 
		String type, int number, boolean wt) {
		setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
		initComponents();
                createHelp();
		DirName = dir;
		TestNameField.setText(defaultTestName);
		this.defaultTestName = defaultTestName;
		Wizard = wt;
		fileType = type;
		currentQuestion = number;
		 try {
			codeBase = new URL("file:" + DirName +
							  "/" + defaultTestName + "Sound");
	    	} catch (MalformedURLException e) {
	    		ErrorMessage.setText("" + e.getMessage());
	    	}
		soundList = new SoundList(this, codeBase);
		setCursor(Cursor.HAND_CURSOR);
		getNewData(fileType);
		}

	// stops the clips that are playing
	public void stop() {
		onceClip.stop();
		if (looping) {
			loopClip.stop();
		}
	}

	public void start() {
		if (looping) {
			loopClip.loop();
		}
	}

}
