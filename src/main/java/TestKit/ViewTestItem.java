/*
 * Shows the items of one saved test file in a window, one item per pane, and lets the user move,
 * resize, scale and transform each item's components and then save the layout. getNewData reads a
 * serialized file whose extension selects one of seven item layouts. For each item it builds an
 * absolutely laid-out JEditorPane, stores the pane in lpanels and adds a matching entry to
 * QuestionNoChoice, so the Choice's selected index is the key into every per-item array. The
 * editing handlers change components of the selected pane and update the matching position arrays;
 * writeData refreshes those arrays from the live component locations and writes the objects back
 * in the order getNewData reads them. Undo and Redo switch between the saved file and a temporary
 * file whose extension comes from the current family, Accept writes both files, sounds load on
 * background threads into a shared SoundList, and drag sources and drop targets let components be
 * moved onto a pane.
 */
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
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.renderable.ParameterBlock;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.ROI;
import javax.media.jai.ROIShape;
import javax.media.jai.TiledImage;
import javax.media.jai.operator.ShearDescriptor;
import javax.media.jai.operator.ShearDir;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import javax.swing.border.EtchedBorder;
import org.netbeans.lib.awtextra.AbsoluteLayout;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import javax.swing.JComponent;

/**
* ViewTestItem is a GUI window for viewing the items of an item bank
* one at a time.
*
* It extends JFrame
*/
public class ViewTestItem extends JFrame {

	/**
	 * Directory holding the test files. Every path that is read or written joins this directory
	 * with the text of TestNameField and an extension, and the constructor also builds the sound
	 * URL from it. The differentPath callback of the overwrite dialog opened by Accept can replace
	 * it with the path carried by the event.
	 */
	public String DirName;
	/**
	 * Test name passed to the constructor. It prefixes the sound folder name used for the sound
	 * URL and for each sound file path. The Return dialog's cancel event carries it, while other
	 * events carry the name shown in TestNameField.
	 */
	public String defaultTestName;
	/**
	 * Assigned only by the passwordEntered callback of the overwrite dialog that Accept opens,
	 * from the flag carried by that dialog's event.
	 */
	public boolean passwordEntered;
	/**
	 * Type string placed in every AnswerEvent this window fires. Only the differentType callback
	 * of the overwrite dialog assigns it, so until that callback runs it stays null and the events
	 * carry null.
	 */
	public String testType;
	/**
	 * Wizard flag handed to both verification dialogs and placed in every fired AnswerEvent. The
	 * overwrite dialog's differentWizard callback can change it before later events are fired.
	 */
	public boolean Wizard;
	/**
	 * Per-item text panes read from the file. At load questionLabel[i] is set to this same object,
	 * so size and document changes made through either array reach the pane that writeData
	 * serializes.
	 */
	public JTextPane[] questions;
	public DefaultStyledDocument[] questionDoc;
	/**
	 * Title strings of title and album items, shown through titleLabel. For albums writeData
	 * copies each label's text back into this array before saving.
	 */
	public String[] titles;
	/**
	 * Saved date strings of album items. They are parsed with the default date-time format when
	 * the panes are built and are written back unchanged.
	 */
	public String[] dates;
	/**
	 * Graphic file name per item. An empty string marks an item without a graphic: the flip,
	 * rotate, crop and shear handlers, and the graphic branches of resize, scale and move, stop
	 * with a message in that case.
	 */
	public String[] graphicsFileNames;
	/**
	 * Sound file name per item. An empty string means no audio toolbar is built and no clip is
	 * loaded for that item, and writeData then leaves its saved sound position as it is.
	 */
	public String[] soundFileNames;
	/**
	 * Survey only: the number of scale points shown when an item has no option texts. A positive
	 * value also sends the move dialog's increment and decrement choices to the side arrow
	 * buttons.
	 */
	public int[] increments;
	public String[] instructions;
	public JTextPane[][] options;
	public JTextPane[][] parties;
	/**
	 * Answer indices of exam and practice items. They are read from the file and written back
	 * unchanged.
	 */
	public Integer[] answers;
	/**
	 * Marks per item for short-answer and exam files. They are read and written back unchanged.
	 */
	public double[] marks;
	public String[] questionNotes;
	public String[] qualNotes;
	/**
	 * Index of the item on view. The constructor sets it before loading so that the loader can
	 * select that item, the navigation handlers keep it equal to the Choice's selection, and
	 * dropComponent uses it to store a dropped graphic's position.
	 */
	public int currentQuestion;
	/**
	 * Final extension chosen by Accept for the current family, for example ".eli" for any of
	 * ".elt", ".elp" or ".eli". After Accept saves, fileType takes this value.
	 */
	public String realFileType;
	/**
	 * Temporary extension of the current family, for example ".ett" for the election family. Undo
	 * saves the working state under it and Redo reloads from it.
	 */
	public String redoFileType;
	/**
	 * Screen size, read once for the class. It sets each pane's size, the default component
	 * positions and the placement of every editing dialog a third of the way across and down the
	 * screen.
	 */
	private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	/**
	 * Number of items in the loaded file, taken from the length of the questions array.
	 */
	int noQuestions;
	/**
	 * Option count per item for exam, practice, election and survey files. Loops over option
	 * buttons, rank fields, rank labels and per-option arrows use it as their bound.
	 */
	int[] noOptions;
	/**
	 * Size of the selected item's graphic, captured at the start of each editing handler. The
	 * resize branch divides the requested size by these values to get its scale factors.
	 */
	int gHeight, gWidth;	
	int proceedAnswer;
	/**
	 * Election rank per item and option. It starts at 1 for the first option, 2 for the second and
	 * so on, and the arrow handlers keep it in step with the text of the matching RankField.
	 */
	int[][] rank;
	JLabel[] titleLabel;
	/**
	 * Position arrays declared static are shared by every ViewTestItem instance. Each load
	 * replaces them with the arrays read from the file, and edits write new points into them.
	 */
	static Point[] titlePoint;
	JTextPane[] questionLabel;
	static Point[] questionPoint;
	JLabel[] dateLabel;
	static Point[] datePoint;
	JTextPane[] instructionLabel;
	static Point[] instructionPoint;
	/**
	 * Text of each item's entry in QuestionNoChoice, for example "Exam: 3" for the third exam
	 * item.
	 */
	String[] qLabel;
	JTextArea[] ItemTextArea;
	/**
	 * Current image operation per item. Each image edit replaces the entry with a new JAI node
	 * built on the previous one, and writeData serializes whichever node is stored at that moment.
	 */
	RenderedOp[] graphicsImages;
	/**
	 * Image bytes per item. They are read from the file and written back unchanged.
	 */
	byte[][] imageBytes;
	static Point[] graphicsPoint;
	File[] graphicsFiles;
	JTextField[] GraphicFileName;
	/**
	 * Canvas showing graphicsImages[i]. Image edits discard it and add a fresh canvas at
	 * graphicsPoint[i], because the old canvas still shows the previous image.
	 */
	ImageCanvas[] graphicsCanvas;
	/**
	 * Relative path of each item's sound: the test name plus "Sound", the platform separator and
	 * the file name. Its path string is the key under which SoundList stores the clip.
	 */
	File[] soundFiles;
	
	JScrollPane[] QuantSP; //scroll pane for quantity text area
	JTextArea[] QuantTA; //quantity answer field	
	static Point[] quantTextPoint;

	/**
	 * Election labels that show each option's text next to its RankField. Their positions are kept
	 * in optionsPoint, the same array that holds radio-button positions in the other families.
	 */
	JLabel[][] rankLabel;
	static Point[][] rankPoint;
	JTextField[][] RankField;
	/**
	 * Election labels that show the party text under each option, placed from partiesPoint.
	 */
	JLabel[][] partyLabel;

	/**
	 * Radio buttons per item and option for exam, practice and survey files. In a survey item
	 * without option texts they are the numbered scale points.
	 */
	static JRadioButton[][] optionButton;
	static Point[][] optionButtonPoint;
	/**
	 * One ButtonGroup per item, so only one option of an item can be selected at a time.
	 * a_upAction and a_downAction take their loop bounds from its button count.
	 */
	ButtonGroup[] itemGroup;
	/**
	 * One absolutely laid-out pane per item. The same objects are kept in lpanels, which is what
	 * the scroll pane actually shows.
	 */
	JEditorPane[] CentrePane;
	/**
	 * Anchor for default component positions, set on every load to half the screen width less 30
	 * and a third of the screen height. On a 1024 by 768 screen it is (482, 256).
	 */
	static Point origin;
	/**
	 * Copies of origin. The move dialog's reset choices use them to rebuild the default arrow
	 * positions.
	 */
	static int origPosX, origPosY;
	/**
	 * Default graphic position, used when a saved point is (0,0) or cannot be read. Every entry
	 * that falls back to it holds this same Point object.
	 */
	Point graphicsLocation = new Point(50,50); //if no other
	/**
	 * Saved position of each item's audio toolbar; only items that name a sound use their entry.
	 */
	Point[] soundButtonPoint;
	static Point[] qualAnswerPoint, incrementsPoint, decrementsPoint;
	static Point[][] optionsPoint, partiesPoint, decrementsButtonPoint, incrementsButtonPoint;
	/**
	 * Title files only: these two arrays are read from the file and written back unchanged.
	 */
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

	/**
	 * Each array keeps the StringDragSource created during loading for one kind of component, so
	 * one source exists per draggable component. The sources made after image edits and for audio
	 * toolbars are created without being stored.
	 */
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
	/**
	 * Audio toolbar per item. It is created only for items that name a sound, so the other entries
	 * stay null.
	 */
	JToolBar[] AudioTB;
	/**
	 * Single fields for the audio toggles. Every displaySoundBox call replaces them, so after
	 * loading they hold the buttons of the last item that has a sound, and the Play, Loop, Stop,
	 * Rewind and fast-forward handlers enable and select those buttons.
	 */
	public JToggleButton PlayButton;
	JToggleButton FFButton;
	JToggleButton RewindButton;
	JToggleButton StopButton;
	JToggleButton LoopButton;
	/**
	 * Button group that receives every Play, Loop and Stop toggle built during loading, across all
	 * items.
	 */
	ButtonGroup AudioButtons = new ButtonGroup();
	/**
	 * Clip cache shared with the loader threads. It must exist before getNewData runs, because
	 * building the panes starts the sound loads.
	 */
	SoundList soundList;
	/**
	 * Home button that formWindowDeactivated adds to the help window's toolbar. Its icon is read
	 * from the classpath when the window is constructed.
	 */
	JButton home = new JButton(new ImageIcon(getClass().getResource("/HomeIcon.gif")));
	/**
	 * onceClip is the clip last played once and loopClip the clip last started looping; Stop uses
	 * them according to the looping flag.
	 */
	AudioClip onceClip, loopClip;
	URL codeBase;
	/**
	 * True while loopClip is looping. Stop uses it to decide which clip to stop and which buttons
	 * to re-enable.
	 */
	boolean looping = false;
	/**
	 * Extension of the file on view. It selects branches in every editing handler and becomes
	 * realFileType after Accept saves.
	 */
	public String fileType;
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

	/**
	 * Hashtable from a sound path to its AudioClip. An entry appears only when a SoundLoader
	 * thread finishes, so getClip returns null for a sound that is still loading, and Hashtable's
	 * synchronized methods let the loader threads and the event thread share the table.
	 */
	static class SoundList extends Hashtable {
		JApplet applet;
		URL baseURL;
		private final ViewTestItem owner;
	
		public SoundList(ViewTestItem owner,
		URL baseURL) {
			// Initial capacity of five entries; the table grows as clips are added.
			super(5);
			this.owner = owner; 
			this.baseURL = baseURL;
		}
		/**
		 * Starts a load by constructing a SoundLoader, which starts its own thread. The clip is
		 * stored under soundFileName when that thread finishes, and nothing is returned to the
		 * caller.
		 */
		public void startLoading(String soundFileName) {
			new SoundLoader(owner,
			this, baseURL, soundFileName);
		}
		/**
		 * Returns null while the clip has not been stored, so every caller checks for null before
		 * playing.
		 */
		public AudioClip getClip(String soundFileName) {
			return (AudioClip) get(soundFileName);
		}
		public void putClip(AudioClip clip, String soundFileName) {
			put(soundFileName, clip);
		}
	}

	protected JColorChooser m_colorChooser;
	/**
	 * Set by edits, key typing and drops, and cleared after each successful writeData. The Return
	 * button asks whether to save only while it is true.
	 */
	boolean changed = false;
	/**
	 * Set by Accept. Callers read it through getAccepted.
	 */
	boolean accepted = false;
	public boolean getAccepted() {
		return accepted;
	}

	/**
	 * Index of the item on view, as kept in currentQuestion.
	 */
	public int getItemNumber() {
		return currentQuestion;
	}

	protected HelpSet m_hs;
	protected HelpBroker m_hb;
	static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
	/**
	 * Null until formWindowDeactivated finds the help frame. Once it is set that handler returns
	 * at once, so the help window is customized a single time.
	 */
	Frame m_helpFrame = null;

// Drag and Drop
	protected boolean draggingFile;
	/**
	 * Each StringDropTarget constructor overwrites it with its pane's background, so it holds the
	 * colour of the last pane created. dragUnderFeedback restores this colour.
	 */
	protected Color backgroundColor;
	protected boolean changingBackground;
	protected static final Color feedbackColor = Color.gray;
	/**
	 * Component whose drag began most recently, set by StringDragSource. A drop moves this
	 * component; it does not use data read from the Transferable.
	 */
	Component lastComponent;
	/**
	 * Item panes in load order, so index i matches entry i of QuestionNoChoice. Undo and Redo
	 * clear it before reloading, because getNewData only appends.
	 */
	LinkedList lpanels = new LinkedList(); 

// Undo stuff
	UndoManager undoManager = new UndoManager();
	/**
	 * Flavors for component drags. Each one is built for a Swing or AWT class looked up by name
	 * through class$ and carries a readable name.
	 */
	public static final DataFlavor jLabelFlavor = new DataFlavor(class$("javax.swing.JLabel"), "Swing JLabel");
	public static final DataFlavor jCanvasFlavor = new DataFlavor(class$("java.awt.Canvas"), "Canvas");
	public static final DataFlavor jTextFieldFlavor = new DataFlavor(class$("javax.swing.JTextField"), "Rank");
	public static final DataFlavor jRadioButtonFlavor = new DataFlavor(class$("javax.swing.JRadioButton"), "Option");
	public static final DataFlavor jScrollPaneFlavor = new DataFlavor(class$("javax.swing.JScrollPane"), "ScrollPane");
	public static final DataFlavor jToolBarFlavor = new DataFlavor(class$("javax.swing.JToolBar"), "ToolBar");
	public static final DataFlavor componentFlavor = new DataFlavor(class$("java.awt.Component"), "Component");
	/**
	 * Catalogue returned by every JLabelTransferable. A drop is accepted only when the
	 * transferable supports the best text flavor of this list, and checkTransferType accepts drags
	 * that offer any flavor whose class is a Component.
	 */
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

	/**
	 * Walks the group's buttons and returns the one whose model is the group's selected model,
	 * compared by identity. It returns null when nothing is selected or the group is empty.
	 */
	static AbstractButton getSelection(ButtonGroup group) {
		for (Enumeration e=group.getElements(); e.hasMoreElements(); ) {
			AbstractButton b = (AbstractButton)e.nextElement();
			if (b.getModel() == group.getSelection()) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Registered AnswerListeners; fireEvent notifies them in registration order.
	 */
	protected Vector /*<AnswerListener>*/ listeners = new Vector();
	public void addAnswerListener(AnswerListener l) {
		listeners.addElement(l);
	}
	/**
	 * Iterates over a clone so that listeners added or removed during dispatch do not change this
	 * pass. ID 0 calls yes, differentPath, differentTest, differentWizard, differentType and
	 * passwordEntered in that order; ID 2 calls cancel and then differentWizard; any other ID
	 * notifies nobody.
	 */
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

	/**
	 * The order of steps matters. initComponents creates TestNameField before its text is set, the
	 * test name must be in that field before getNewData builds the file path from it, and
	 * currentQuestion and soundList must be set before getNewData selects the first item to show
	 * and starts the sound loads.
	 */
	public ViewTestItem(String dir, String defaultTestName, 
		String type, int number, boolean wt) {
		setIconImage(new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
		initComponents();
                createHelp();
		DirName = dir;
		// getNewData and writeData take the test name from this field, not from defaultTestName.
		TestNameField.setText(defaultTestName);
		this.defaultTestName = defaultTestName;
		Wizard = wt;
		fileType = type;
		currentQuestion = number;
		 try {
			// Sound folder URL, for example "file:/tests/quizSound" for directory "/tests" and
			// test "quiz". It has no trailing slash, so when a SoundLoader resolves
			// "quizSound/a.wav" against it the last segment is replaced, giving
			// "file:/tests/quizSound/a.wav".
			codeBase = new URL("file:" + DirName +
							  "/" + defaultTestName + "Sound");
	    	} catch (MalformedURLException e) {
	    		// On a malformed URL, codeBase stays null and only the message is shown. The
	    		// SoundList is still built, with the null base.
	    		ErrorMessage.setText("" + e.getMessage());
	    	}
		soundList = new SoundList(this, codeBase);
		setCursor(Cursor.HAND_CURSOR);
		// Builds one pane per item from the file with this extension and shows the item given by
		// number.
		getNewData(fileType);
		}

	// stops the clips that are playing
	public void stop() {
		// A clip must have been played once before this is called, since onceClip is stopped
		// without a null test. The loop clip is stopped only while the looping flag is set.
		onceClip.stop();
		if (looping) {
			loopClip.stop();
		}
	}

	/**
	 * Resumes the loop clip only if a loop was running when the clips were stopped.
	 */
	public void start() {
		if (looping) {
			loopClip.loop();
		}
	}
    private JTextField TestNameField;
    private JLabel TestNameLabel;
    private JPanel NorthPanel;
    private JPanel WestPanel;
    private JPanel SouthPanel;
    private JPanel EastPanel;
    private JScrollPane EnclosingSP;
    private Choice QuestionNoChoice;
    private JButton CancelButton;
    private JButton FlipButton;
    private JButton RefreshButton;
    private JButton ResizeButton;
    private JButton RotateButton;
    private JButton ShearButton;
    private JButton CropButton;
    private JButton ScaleButton;
    private JButton GotoButton;
    private JTextArea ErrorMessage;
    private JButton PreviousButton;
    private JButton UndoButton;
    private JButton NextButton;
    private JPanel SPPanel;
    private JButton RedoButton;
    private JButton MoveButton;
    private JButton AcceptButton;

    /**
     * Builds the fixed frame. The north bar holds the test name, the item Choice and the Accept
     * and Return buttons; the west bar holds the graphic tools with Undo, Redo and Refresh; the
     * centre is a scroll pane showing one item pane at a time; the south bar holds the message
     * area and the navigation buttons. Each button forwards its action to the matching handler
     * method.
     */
    private void initComponents() {
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        QuestionNoChoice = new Choice();
        AcceptButton = new JButton();
        CancelButton = new JButton();
        WestPanel = new JPanel();
        ScaleButton = new JButton();
        CropButton = new JButton();
        RotateButton = new JButton();
        FlipButton = new JButton();
        MoveButton = new JButton();
        ResizeButton = new JButton();
        ShearButton = new JButton();
        UndoButton = new JButton();
        RedoButton = new JButton();
        RefreshButton = new JButton();
        SPPanel = new JPanel();
        EnclosingSP = new JScrollPane();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        PreviousButton = new JButton();
        NextButton = new JButton();
        GotoButton = new JButton();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("View Test Item");
        setBackground(new Color(204, 204, 153));
        setName("ViewTestItem");
        // Key events on the frame go to this key listener, and window events to the window
        // listener; both are built around this window.
        addKeyListener(new ViewTestItemKeyListener(this));
        addWindowListener(new ViewTestItemWindowListener(this));
        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        TestNameLabel.setForeground(new Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel);
        TestNameField.setBackground(new Color(255, 255, 240));
        // The name cannot be typed here. The field only shows the test name from which the file
        // paths are built.
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        NorthPanel.add(TestNameField);
        QuestionNoChoice.setBackground(java.awt.Color.white);
        QuestionNoChoice.setFont(new Font("Dialog", Font.PLAIN, 11));
        QuestionNoChoice.setForeground(java.awt.Color.black);
        // Selecting an entry switches the viewed pane through QuestionNoChoiceItemStateChanged.
        QuestionNoChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                ViewTestItem.this.QuestionNoChoiceItemStateChanged(event);
            }
        });
        NorthPanel.add(QuestionNoChoice);
        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.AcceptButtonActionPerformed(event);
            }
        });
        NorthPanel.add(AcceptButton);
        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Return");
        CancelButton.setToolTipText("Return to previous screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.CancelButtonActionPerformed(event);
            }
        });
        NorthPanel.add(CancelButton);
        getContentPane().add(NorthPanel, BorderLayout.NORTH);
        WestPanel.setBackground(new Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(120, 300));
        ScaleButton.setBackground(new Color(255, 255, 240));
        ScaleButton.setForeground(new Color(95, 158, 160));
        ScaleButton.setIcon(new ImageIcon(getClass().getResource("/ScaleIcon.gif")));
        ScaleButton.setText("Scale");
        ScaleButton.setToolTipText("Scale graphic");
        ScaleButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ScaleButton.setMaximumSize(new Dimension(100, 35));
        ScaleButton.setMinimumSize(new Dimension(100, 35));
        ScaleButton.setName("ScaleButton");
        ScaleButton.setPreferredSize(new Dimension(100, 35));
        ScaleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ScaleButtonActionPerformed(event);
            }
        });
        WestPanel.add(ScaleButton);
        CropButton.setBackground(new Color(255, 255, 240));
        CropButton.setForeground(new Color(95, 158, 160));
        CropButton.setIcon(new ImageIcon(getClass().getResource("/CropIcon.gif")));
        CropButton.setText("Crop");
        CropButton.setToolTipText("Crop graphic");
        CropButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CropButton.setMaximumSize(new Dimension(100, 35));
        CropButton.setMinimumSize(new Dimension(100, 35));
        CropButton.setName("CropButton");
        CropButton.setPreferredSize(new Dimension(100, 35));
        CropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.CropButtonActionPerformed(event);
            }
        });
        WestPanel.add(CropButton);
        RotateButton.setBackground(new Color(255, 255, 240));
        RotateButton.setForeground(new Color(95, 158, 160));
        RotateButton.setIcon(new ImageIcon(getClass().getResource("/WarpIcon.gif")));
        RotateButton.setText("Rotate");
        RotateButton.setToolTipText("Rotate graphic");
        RotateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RotateButton.setMaximumSize(new Dimension(100, 35));
        RotateButton.setMinimumSize(new Dimension(100, 35));
        RotateButton.setName("RotateButton");
        RotateButton.setPreferredSize(new Dimension(100, 35));
        RotateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RotateButtonActionPerformed(event);
            }
        });
        WestPanel.add(RotateButton);
        FlipButton.setBackground(new Color(255, 255, 240));
        FlipButton.setForeground(new Color(95, 158, 160));
        FlipButton.setIcon(new ImageIcon(getClass().getResource("/FlipIcon.gif")));
        FlipButton.setText("Flip");
        FlipButton.setToolTipText("Flip graphic");
        FlipButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        FlipButton.setMaximumSize(new Dimension(100, 35));
        FlipButton.setMinimumSize(new Dimension(100, 35));
        FlipButton.setName("FlipButton");
        FlipButton.setPreferredSize(new Dimension(100, 35));
        FlipButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.FlipButtonActionPerformed(event);
            }
        });
        WestPanel.add(FlipButton);
        MoveButton.setBackground(new Color(255, 255, 240));
        MoveButton.setForeground(new Color(95, 158, 160));
        MoveButton.setIcon(new ImageIcon(getClass().getResource("/MoveIcon.gif")));
        MoveButton.setText("Move");
        MoveButton.setToolTipText("Change positions of item components.");
        MoveButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        MoveButton.setMaximumSize(new Dimension(100, 35));
        MoveButton.setMinimumSize(new Dimension(100, 35));
        MoveButton.setName("MoveButton");
        MoveButton.setPreferredSize(new Dimension(100, 35));
        MoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.MoveButtonActionPerformed(event);
            }
        });
        WestPanel.add(MoveButton);
        ResizeButton.setBackground(new Color(255, 255, 240));
        ResizeButton.setForeground(new Color(95, 158, 160));
        ResizeButton.setIcon(new ImageIcon(getClass().getResource("/ResizeIcon.gif")));
        ResizeButton.setText("Resize");
        ResizeButton.setToolTipText("Resize graphic.");
        ResizeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ResizeButton.setMaximumSize(new Dimension(100, 35));
        ResizeButton.setMinimumSize(new Dimension(100, 35));
        ResizeButton.setName("FontButton");
        ResizeButton.setPreferredSize(new Dimension(100, 35));
        ResizeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ResizeButtonActionPerformed(event);
            }
        });
        WestPanel.add(ResizeButton);
        ShearButton.setBackground(new Color(255, 255, 240));
        ShearButton.setForeground(new Color(95, 158, 160));
        ShearButton.setIcon(new ImageIcon(getClass().getResource("/ShearIcon.gif")));
        ShearButton.setText("Shear");
        ShearButton.setToolTipText("Shear graphic");
        ShearButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ShearButton.setMaximumSize(new Dimension(100, 35));
        ShearButton.setMinimumSize(new Dimension(100, 35));
        ShearButton.setName("ShearButton");
        ShearButton.setPreferredSize(new Dimension(100, 35));
        ShearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ShearButtonActionPerformed(event);
            }
        });
        WestPanel.add(ShearButton);
        UndoButton.setBackground(new Color(255, 255, 240));
        UndoButton.setForeground(new Color(95, 158, 160));
        UndoButton.setIcon(new ImageIcon(getClass().getResource("/UndoIcon.gif")));
        UndoButton.setText("Undo");
        UndoButton.setToolTipText("Undo");
        UndoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        UndoButton.setMaximumSize(new Dimension(100, 35));
        UndoButton.setMinimumSize(new Dimension(100, 35));
        UndoButton.setName("UndoButton");
        UndoButton.setPreferredSize(new Dimension(100, 35));
        UndoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.UndoButtonActionPerformed(event);
            }
        });
        WestPanel.add(UndoButton);
        RedoButton.setBackground(new Color(255, 255, 240));
        RedoButton.setForeground(new Color(95, 158, 160));
        RedoButton.setIcon(new ImageIcon(getClass().getResource("/RedoIcon.gif")));
        RedoButton.setText("Redo");
        RedoButton.setToolTipText("Redo");
        RedoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RedoButton.setMaximumSize(new Dimension(100, 35));
        RedoButton.setMinimumSize(new Dimension(100, 35));
        RedoButton.setName("RedoButton");
        RedoButton.setPreferredSize(new Dimension(100, 35));
        RedoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RedoButtonActionPerformed(event);
            }
        });
        WestPanel.add(RedoButton);
        RefreshButton.setBackground(new Color(255, 255, 240));
        RefreshButton.setForeground(new Color(95, 158, 160));
        RefreshButton.setIcon(new ImageIcon(getClass().getResource("/RefreshIcon.gif")));
        RefreshButton.setToolTipText("Refresh");
        RefreshButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RefreshButton.setLabel("Refresh");
        RefreshButton.setMaximumSize(new Dimension(100, 35));
        RefreshButton.setMinimumSize(new Dimension(100, 35));
        RefreshButton.setName("RefreshButton");
        RefreshButton.setPreferredSize(new Dimension(100, 35));
        RefreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RefreshButtonActionPerformed(event);
            }
        });
        WestPanel.add(RefreshButton);
        getContentPane().add(WestPanel, BorderLayout.WEST);
        // A BoxLayout on the X axis lets the single scroll pane fill the centre panel.
        SPPanel.setLayout(new BoxLayout(SPPanel, BoxLayout.X_AXIS));
        SPPanel.setBackground(new Color(255, 255, 240));
        SPPanel.setDoubleBuffered(false);
        SPPanel.setName("SPPanel");
        SPPanel.setPreferredSize(new Dimension(3, 3));
        SPPanel.setAutoscrolls(true);
        EnclosingSP.setBackground(new Color(255, 255, 240));
        EnclosingSP.setName("EnclosingSP");
        EnclosingSP.setAutoscrolls(true);
        SPPanel.add(EnclosingSP);
        getContentPane().add(SPPanel, BorderLayout.CENTER);
        EastPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(EastPanel, BorderLayout.EAST);
        SouthPanel.setBackground(new Color(204, 204, 153));
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setName("ErrorMessage");
        // Shows every status and error message, not only errors. Line wrap keeps long messages
        // within its 600-pixel width.
        ErrorMessage.setPreferredSize(new Dimension(600, 40));
        SouthPanel.add(ErrorMessage);
        PreviousButton.setBackground(new Color(255, 255, 240));
        PreviousButton.setFont(new Font("Dialog", 1, 11));
        PreviousButton.setForeground(new Color(95, 158, 160));
        PreviousButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
        PreviousButton.setText("Previous");
        PreviousButton.setToolTipText("Move to the previous item.");
        PreviousButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PreviousButton.setMaximumSize(new Dimension(100, 35));
        PreviousButton.setMinimumSize(new Dimension(100, 35));
        PreviousButton.setName("PreviousButton");
        PreviousButton.setPreferredSize(new Dimension(100, 35));
        PreviousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.PreviousButtonActionPerformed(event);
            }
        });
        SouthPanel.add(PreviousButton);
        NextButton.setBackground(new Color(255, 255, 240));
        NextButton.setFont(new Font("Dialog", 1, 11));
        NextButton.setForeground(new Color(95, 158, 160));
        NextButton.setIcon(new ImageIcon(getClass().getResource("/NextPageIcon.gif")));
        NextButton.setText("Next");
        NextButton.setToolTipText("Move to the next item.");
        NextButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        NextButton.setMaximumSize(new Dimension(100, 35));
        NextButton.setMinimumSize(new Dimension(100, 35));
        NextButton.setName("NextButton");
        NextButton.setPreferredSize(new Dimension(100, 35));
        NextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.NextButtonActionPerformed(event);
            }
        });
        SouthPanel.add(NextButton);
        GotoButton.setBackground(new Color(255, 255, 240));
        GotoButton.setFont(new Font("Dialog", 1, 11));
        GotoButton.setForeground(new Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Goto a specified item.");
        GotoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        GotoButton.setMaximumSize(new Dimension(100, 35));
        GotoButton.setMinimumSize(new Dimension(100, 35));
        GotoButton.setName("GotoButton");
        GotoButton.setPreferredSize(new Dimension(100, 35));
        GotoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.GotoButtonActionPerformed(event);
            }
        });
        SouthPanel.add(GotoButton);
        getContentPane().add(SouthPanel, BorderLayout.SOUTH);
    }

    /**
     * For any button but the right one, a 100 by 100 box is centred on the release point, clamped
     * to non-negative coordinates, and the selected pane scrolls to show it. resizeDim starts at 0
     * by 0, so both size tests pass and the pane's preferred size becomes the box's far corner
     * plus 2: a release at (30, 200) gives the box (0, 150) and a preferred size of 102 by 252. A
     * right-button release only repaints.
     */
    final void CentrePaneMouseReleased(MouseEvent event) {
        // Event = mouse released.
        // Set selected item size.
        int selectedItemWidth = 100;
        int selectedItemHeight = 100;
        boolean resize = false;
        Dimension resizeDim = new Dimension();
        // Right mouse button only repaints.
        if (!SwingUtilities.isRightMouseButton(event)) {
            // Move selected item clear of edge of centre panel.
            java.awt.Point p = event.getPoint();
            int x = p.x;
            int y = p.y;
            // Shifting by half the box puts the release point at the box centre: (30, 200) becomes
            // (-20, 150) before the clamp sets x to 0.
            x = x-(selectedItemWidth/2);
            y = y-(selectedItemHeight/2);
            if (x<0) {
                x = 0;
            }
            if (y<0) {
                y = 0;
            }
            java.awt.Rectangle selectedItemRectangle = new java.awt.Rectangle(x,y,selectedItemWidth,selectedItemHeight);
            CentrePane[QuestionNoChoice.getSelectedIndex()].scrollRectToVisible(selectedItemRectangle);
            if ((x+selectedItemWidth+2)>resizeDim.width) {
                resizeDim.width = x+selectedItemWidth+2;
                resize = true;
            }
            if ((y+selectedItemHeight+2)>resizeDim.height){
                resizeDim.height = y+selectedItemHeight+2;
                resize = true;
            }
        }
        // Extend centre pane if necessary.
        if (resize) {
            CentrePane[QuestionNoChoice.getSelectedIndex()].setPreferredSize(resizeDim);
            CentrePane[QuestionNoChoice.getSelectedIndex()].revalidate();
        }
        // Repaint screen.
        CentrePane[QuestionNoChoice.getSelectedIndex()].repaint();
    }

    /**
     * Scrolls the selected pane so that a 1 by 1 rectangle at the pointer stays visible, which
     * lets a drag past the viewport edge bring more of the pane into view.
     */
    final void CentrePaneMouseDragged(MouseEvent event) {
        // Event = drag mouse.
        // Scroll centre pane to keep the dragged location visible.
        java.awt.Point p = event.getPoint();
        int x = p.x;
        int y = p.y;
        java.awt.Rectangle selectedItemRectangle = new java.awt.Rectangle(x,y,1,1);
        CentrePane[QuestionNoChoice.getSelectedIndex()].scrollRectToVisible(selectedItemRectangle);
    }

    /**
     * Records the new location of a moved component of the selected item in its position array,
     * choosing the array by the prefix of the component's name. For option buttons, rank labels,
     * rank fields and the per-option election arrows every entry of the item is refreshed. Any
     * exception, such as a null array in a family that lacks that component, is shown with the
     * component's name instead of being thrown on.
     */
    final void ComponentMoved (ComponentEvent e) {
        int selected = QuestionNoChoice.getSelectedIndex();
        Component source = (Component) e.getSource();
        //a graphic / question / title / instruction / sound has just been moved ...
        if (e.getSource() != null && source.getName() != null) 
            try {
                // Names are given at load time as a kind prefix followed by indices, so prefix
                // tests identify the kind. The side and main arrows share incrementsPoint and
                // decrementsPoint.
                if (e.getSource() instanceof Component)
                    if (source.getName().startsWith("graphicsCanvas"))
                        graphicsPoint[selected] = graphicsCanvas[selected].getLocation();
                    else if (source.getName().startsWith("questionLabel"))
                        questionPoint[selected] = questionLabel[selected].getLocation();
                    else if(source.getName().startsWith("titleLabel"))
                        titlePoint[selected] = titleLabel[selected].getLocation();
                    else if(source.getName().startsWith("AudioTB"))
                        soundButtonPoint[selected] = AudioTB[selected].getLocation();
                    else if(source.getName().startsWith("dateLabel"))
                        datePoint[selected] = dateLabel[selected].getLocation();
                    else if (source.getName().startsWith("a_incrementButton"))
                        incrementsPoint[selected] = a_incrementButton[selected].getLocation();
                    else if (source.getName().startsWith("a_decrementButton"))
                        decrementsPoint[selected] = a_decrementButton[selected].getLocation();
                    else if (source.getName().startsWith("s_incrementButton"))
                        incrementsPoint[selected] = s_incrementButton[selected].getLocation();
                    else if (source.getName().startsWith("s_decrementButton"))
                        decrementsPoint[selected] = s_decrementButton[selected].getLocation();
                    else if (source.getName().startsWith("l_incrementButton")) 
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][i] = l_incrementButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("l_decrementButton"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][i] = l_decrementButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("optionButton"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("rankLabel"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("RankField"))
                       for (int i=0; i<noOptions[QuestionNoChoice.getSelectedIndex()]; i++)
                           rankPoint[QuestionNoChoice.getSelectedIndex()][i] = RankField[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    else if (source.getName().startsWith("instructionLabel"))
                        instructionPoint[selected] = instructionLabel[selected].getLocation();
                    else if (source.getName().startsWith("QuantSP")) 
                        qualAnswerPoint[selected] = QuantSP[selected].getLocation();
            }
            catch (Exception f) {
                ErrorMessage.setText("Move error: " + source.getName() + " " + f);
            }
    }

    /**
     * Re-installs the selected pane in the scroll pane, revalidates its container, repaints the
     * graphic and scrolls back to the top left corner.
     */
    private void RefreshButtonActionPerformed (ActionEvent e) {
        EnclosingSP.setViewportView ( (JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()) );
        EnclosingSP.getParent().validate();

        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    }

    /**
     * When this window loses focus, looks for a JFrame whose first content child is a JHelp and
     * customizes it once: it sets the colours, adds a separator and the Home button to each
     * toolbar inside the JHelp, and gives each HistoryView navigator view its navigator. Frames
     * with empty content panes are skipped.
     */
    final void formWindowDeactivated (WindowEvent e) {
        // Customize the help frame once, when it first appears
        if (m_helpFrame != null) return;
        Frame frames[] = this.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof JFrame) {
                JFrame frame = (JFrame)frames[i];
                if (frame.getContentPane().getComponentCount() == 0) continue;
                Component help = (Component)frame.getContentPane().getComponent(0);
                if (help == null) continue;
                if (help instanceof JHelp) {
                    m_helpFrame = frame; 
                    JHelp jh = (JHelp)help;
                    jh.setBackground(new Color(204, 204, 153));
                
                    // the listener of the new home button uses the 
                    // HelpBroker to set the current ID
                    for (int j=0; j<jh.getComponentCount(); j++) {
                        Component comp = jh.getComponent(j);
                        if (comp == null) continue;
                        if (comp instanceof JToolBar) {
                            JToolBar buttonBar = (JToolBar)comp;
                            
                            buttonBar.setBackground(new Color(204, 204, 153));
                            buttonBar.addSeparator();
                            
                            // Add a "Home" button to the help button bar
                            home.setToolTipText("Home Topic");
                            buttonBar.add(home);
                            // Sends the help broker to the help set's home ID. Any exception, for
                            // example when help could not be created, is ignored.
                            ActionListener listener = new ActionListener() {
                               public void actionPerformed(ActionEvent evt) {
                                   try {
                                       m_hb.setCurrentID(m_hs.getHomeID()); 
                                   } catch (Exception ex) {}
                               }
                            };
                            home.addActionListener(listener);
                        }
                    }
                    // HistoryView is a NavigatorView, not a component; 
                    // give it its navigator
                    Enumeration navigators = jh.getHelpNavigators();
                    while ( navigators.hasMoreElements() ) {
                        JHelpNavigator jhn = (JHelpNavigator) navigators.nextElement();
                        NavigatorView nv = jhn.getNavigatorView();
                                                
                        if (nv == null) continue;
                        if (nv instanceof HistoryView) {
                            HistoryView hv = (HistoryView)nv;
                            hv.setNavigator(jhn);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the selected item's clip by its path. If the loader has not stored it yet the user
     * is told and nothing starts; otherwise the clip loops, Loop and Play are disabled and Stop is
     * enabled until Stop ends the loop.
     */
    private void LoopButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        if (loopClip == null) { ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet."); return; }
        looping = true;
        loopClip.loop();
        LoopButton.setEnabled(false); LoopButton.setSelected(false);
        PlayButton.setEnabled(false); PlayButton.setSelected(false);
        StopButton.setEnabled(true);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
    }
    
    /**
     * Any typed key marks the items as changed and enables Undo, whether or not the key altered
     * anything.
     */
    final void formKeyTyped (KeyEvent e) {
        changed = true;
        UndoButton.enable(true);
    }
       
    /**
     * Shears the selected graphic with the parameters from the ShearImage dialog, fills the
     * corners the sheared image leaves uncovered with a constant, and replaces the canvas. The
     * image size is read before the empty-name test, so graphicsImages must hold an entry even for
     * items without a graphic.
     */
    private void ShearButtonActionPerformed(ActionEvent e) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        graphicsLocation = graphicsCanvas[QuestionNoChoice.getSelectedIndex()].getLocation();
    
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to shear.");
            getToolkit().beep(); 
            return;
        }
        
        //let user specify the shear parameters
        Byte bandByte = new Byte((byte)-1);
        ShearImage shearImage = new ShearImage(this, true);
        int xIndent = 0;
        int yIndent = 0;
        int xScreen = d.width;
        int yScreen = d.height;
        
        // The dialog sits a third of the way across and down the screen: on 1024 by 768 its corner
        // is at (341, 256).
        shearImage.setBounds(xIndent+(xScreen/3), yIndent+(yScreen/3), 450, 250);
        shearImage.show ();
        // Read as soon as show returns: [0] selects the direction, [1] is the shear amount, [2]
        // the x translation and [3] the y translation, which is the parameter order of the shear
        // operation.
        float[] shearImageParams = shearImage.getShear();
    
        //shearImageParams[0] == 0.0 selects horizontal, anything else vertical
        InterpolationNearest iargs = new 
InterpolationNearest();
        ShearDir dir;

        if (shearImageParams[0] == 0.0)
            dir = ShearDescriptor.SHEAR_HORIZONTAL;
        else
            dir = ShearDescriptor.SHEAR_VERTICAL;
    
        float value = shearImageParams[1];
        float x0 = shearImageParams[2];
        float y0 = shearImageParams[3];
        
        RenderedOp rop = graphicsImages[QuestionNoChoice.getSelectedIndex()];
        PlanarImage pi = rop.createInstance();
        ROIShape roiShape = new ROIShape(pi.getBounds());
        // Giving the source a region of interest covering its full bounds lets the shear output
        // report, through its roi property, where the sheared pixels lie.
        rop.setProperty("ROI", roiShape);
        ParameterBlock pb = new ParameterBlock().addSource(rop);
        pb.add(value).add(dir).add(x0).add(y0);
        pb.add(iargs);
        RenderedOp output = JAI.create("shear", pb);
        
        //compute ROIs
        ROI bounds = (ROI)output.getProperty("roi");
        Rectangle boundrect = output.getBounds();
        ROIShape roiShapeRect = new ROIShape(boundrect);
        ROI rect = roiShapeRect.subtract(bounds);
    
        //fill affected pixels with an exterior color
        int numBands = output.getNumBands();
        Byte[] bandValues = new Byte[numBands];
        for(int i = 0; i < numBands; i++) bandValues[i] = bandByte;
    
        //fill in the background
        ParameterBlock constantParam = new ParameterBlock();
        constantParam.add((float)boundrect.width);
        constantParam.add((float)boundrect.height);
        constantParam.add(bandValues);
        PlanarImage background = JAI.create("constant", constantParam);
    
        // The constant image starts at (0,0). When the sheared bounds start elsewhere it is
        // translated to match, so that setData copies pixels at matching coordinates. Only this
        // case sets the changed flag.
        if (boundrect.x != 0 || boundrect.y != 0) {
            ParameterBlock translateParams =
                new ParameterBlock().addSource(background);
            translateParams.add((float)boundrect.x).add((float)boundrect.y);
            background = JAI.create("translate", translateParams);
            changed = true;
        }
    
        //edit output to reflect new ROIs 
        TiledImage imageOut = new TiledImage(output, true);
        imageOut.setData(background.getData(), rect);

        PlanarImage pimage = 
            imageOut.createSnapshot();        

        // Unit scale turns the snapshot back into a RenderedOp
        ParameterBlock pb2 = new ParameterBlock();
        pb2.addSource(pimage);
        pb2.add(new Float(1.0));
        pb2.add(new Float(1.0));
        pb2.add(new Float(0.0));
        pb2.add(new Float(0.0));
        pb2.add(new InterpolationNearest());
        // Storing the new node is not enough on its own: the canvas must be rebuilt, because the
        // old canvas still shows the previous image.
        graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", pb2);
        
        // The old canvas is removed and the new one is added at graphicsPoint, so the graphic
        // keeps its saved position whatever its new size.
        CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = 
            new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
       
        CentrePane[QuestionNoChoice.getSelectedIndex()].add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], 
            new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x, graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));

        // The new canvas needs its own drag source; the old canvas's source stays attached to the
        // removed canvas.
        new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
        
        // Re-installing the pane makes the scroll pane take up the newly added component.
        EnclosingSP.setViewportView ( (JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()) );

        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();

        // Undo is enabled so that the previously saved version can be reloaded.
        UndoButton.setEnabled(true);
    }
     
    /**
     * Saves the working state through writeData under fileType, which writes only for the
     * extensions writeData handles, and then rebuilds every pane from the temporary file that Undo
     * wrote. The mapping sends each family's three extensions to one temporary extension; for
     * example ".tip", ".tit" and ".tii" all give ".ttt".
     */
    private void RedoButtonActionPerformed (ActionEvent e) {
        UndoButton.setEnabled(true);
    
        redoFileType = "";
        // Only one test can match, since each family's extensions are distinct; an extension
        // outside these families leaves redoFileType empty.
        if (fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")) redoFileType = ".ttt";
        if (fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")) redoFileType = ".qtt";
        if (fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")) redoFileType = ".itt";
        if (fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")) redoFileType = ".ptt";
        if (fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")) redoFileType = ".ett";
        if (fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")) redoFileType = ".stt";
        if (fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")) redoFileType = ".att"; 
        writeData(new File(DirName, TestNameField.getText() + fileType), fileType);
    
        // Hiding and emptying the Choice and clearing lpanels are needed because getNewData
        // appends entries. Without them the old items would stay, and the indices would no longer
        // match the newly read arrays.
        QuestionNoChoice.hide();
        QuestionNoChoice.removeAll();
        lpanels.clear();
        getNewData(redoFileType);

        QuestionNoChoice.show();
        // After a redo the pair switches back: Redo is disabled and Undo enabled.
        RedoButton.setEnabled(false);
        UndoButton.setEnabled(true);
    }

    /**
     * Saves the working state to the family's temporary file, marked for deletion when the JVM
     * exits, and then rebuilds the panes from the file named by fileType, which is the last saved
     * version. Redo can then reload the temporary file. An empty test name stops the handler
     * before anything is written.
     */
    private void UndoButtonActionPerformed (ActionEvent e) {
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep(); 
            return;
        }

        redoFileType = "";
        if (fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")) redoFileType = ".ttt";
        if (fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")) redoFileType = ".qtt";
        if (fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")) redoFileType = ".itt";
        if (fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")) redoFileType = ".ptt";
        if (fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")) redoFileType = ".ett";
        if (fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")) redoFileType = ".stt";
        if (fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")) redoFileType = ".att"; 
        // For test "quiz" in the exam family the temporary file is "quiz.itt" in DirName.
        File temp = new File (DirName,TestNameField.getText() + redoFileType);
        temp.deleteOnExit();
        writeData(temp, redoFileType);
    
        RedoButton.setEnabled(true);
        QuestionNoChoice.hide();
        QuestionNoChoice.removeAll();
        lpanels.clear();
        getNewData(fileType);

        QuestionNoChoice.show();
        UndoButton.setEnabled(false);
    }

    /**
     * While looping, stops the loop clip and re-enables Loop and Play; otherwise stops the
     * one-shot clip if one has been played. In both cases Stop is disabled and deselected, and the
     * message names the selected item's sound.
     */
    private void StopButtonActionPerformed(ActionEvent e) {
        if (looping) {
            looping = false;
            loopClip.stop();
            LoopButton.setEnabled(true);
            PlayButton.setEnabled(true);
        }
        else {
            if (onceClip != null) onceClip.stop();
        }

        StopButton.setEnabled(false); StopButton.setSelected(false);
        ErrorMessage.setText("Stopped playing " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + ".");
    }


    /**
     * Starts the selected item's clip looping in the same way as Loop, but changes only the
     * fast-forward and Stop buttons.
     */
    private void RewindButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        if (loopClip == null) { ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet."); return; }
        looping = true;
        loopClip.loop();
        FFButton.setEnabled(false); FFButton.setSelected(false);
        StopButton.setEnabled(true); RewindButton.setSelected(false);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
    }

    /**
     * Starts the selected item's clip looping, disables the fast-forward toggle and enables Stop;
     * a clip that is not loaded yet only produces a message.
     */
    private void FFButtonActionPerformed(ActionEvent e) {
        loopClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
        if (loopClip == null) { ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet."); return; }
        looping = true;
        loopClip.loop();
        FFButton.setEnabled(false); FFButton.setSelected(false);
        StopButton.setEnabled(true);
        ErrorMessage.setText("Playing sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " continuously.");
    }

    /**
     * Plays the selected item's clip once if the loader has stored it, enables Stop and Loop, and
     * deselects Play so the toggle returns to its normal state. onceClip keeps the clip so that
     * Stop can halt it.
     */
    private void PlayButtonActionPerformed(ActionEvent evt) {
    		onceClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
    		if (onceClip==null) {
        		ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet.");
        		PlayButton.setSelected(false);
        		return;
    		}
    		onceClip.play();
    		StopButton.setEnabled(true);
    		LoopButton.setEnabled(true);
    		ErrorMessage.setText("Playing sound " +
                         soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + ".");
    		PlayButton.setSelected(false);
    	}


   
    /**
     * Keeps currentQuestion equal to the Choice's selection, shows the matching pane from lpanels,
     * repaints its graphic and scrolls to the top left.
     */
    private void QuestionNoChoiceItemStateChanged(ItemEvent evt) {
		currentQuestion=QuestionNoChoice.getSelectedIndex();
        ErrorMessage.setText("");
    	EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
    	graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    	EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    }


    /**
     * Moves forward only while a later pane exists: with five items, index 4 is the last, and
     * pressing Next there gives a beep and a message. Choice.select posts no item event, so the
     * pane switch is done here, and currentQuestion is updated in both branches.
     */
    private void NextButtonActionPerformed(ActionEvent evt) {
    	ErrorMessage.setText("");
    	if (QuestionNoChoice.getSelectedIndex()<lpanels.size()-1) {
        	QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex()+1);
    		EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
			graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    		EnclosingSP.getViewport().setViewPosition(new java.awt.Point(0,0));
    	}
    	else {
    		ErrorMessage.setText("At last item.  Use add to add a new item.");
    		getToolkit().beep();
    	}
		currentQuestion=QuestionNoChoice.getSelectedIndex();

    }


    /**
     * Moves back only while the index is above 0; at the first item there is a beep and a message.
     * As with Next, the pane is switched here because select posts no item event.
     */
    private void PreviousButtonActionPerformed(ActionEvent evt) {
    	ErrorMessage.setText("");
    	int cur=QuestionNoChoice.getSelectedIndex();
    	if (QuestionNoChoice.getSelectedIndex()>0) {
    		QuestionNoChoice.select(cur-1);
    		EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
    		graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    		EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    	}
    	else {
    		ErrorMessage.setText("Already at first item.");
    		getToolkit().beep();
    	}
		currentQuestion=QuestionNoChoice.getSelectedIndex();
    }


    /**
     * When Goto button pressed, clicks the mouse over item no choice to open dropdown
     * list.
     */
    private void GotoButtonActionPerformed(ActionEvent evt) {
    	// Uses a Robot to press and release the left mouse button at the Choice's top-left screen
    	// point, which opens its list, and then taps Shift. An AWTException is shown when the
    	// platform does not allow this kind of input control.
    	try {
    		java.awt.Robot bot=new java.awt.Robot();
    		Point choiceLocation=QuestionNoChoice.getLocationOnScreen();
    		bot.mouseMove(choiceLocation.x,choiceLocation.y);
    		bot.mousePress(java.awt.event.InputEvent.BUTTON1_MASK);
    		bot.mouseRelease(java.awt.event.InputEvent.BUTTON1_MASK);
    		bot.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
    		bot.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
    		ErrorMessage.setText("Choose item to view.");
    		getToolkit().beep();
    	}
    	catch (java.awt.AWTException x) {
    		ErrorMessage.setText("Error " + x);
    		getToolkit().beep();
    	}
	}


    /**
     * Collects the preferred sizes of the components that the current family uses, lets the
     * ResizeImage dialog return a new size for one kind of component, and applies it. Components
     * are re-added with a width and height of -1 in their AbsoluteConstraints, which makes the
     * layout use their new preferred size. Missing components are tolerated while sizes are
     * collected: the empty catch blocks keep zero sizes.
     */
    private void ResizeButtonActionPerformed(ActionEvent evt) {
		ErrorMessage.setText("");
		gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
		gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
    	if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount()==0) {
    		ErrorMessage.setText("No components to resize.");
    		getToolkit().beep();
    		return;
    	}

        // place the resize window a third of the way across and down the screen
    	int xpos=d.width;
    	int ypos=d.height;
    	int xcentre=xpos/3;
    	int ycentre=ypos/3;

    	ResizeImage Res=null;
    	Dimension legendSize = null;
    	// Default question size of a third of the screen width by a quarter of its height; it is
    	// replaced by the label's preferred size when that can be read.
    	Dimension questSize = new Dimension (d.width/3,d.height/4);

        try {
            questSize = questionLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
        }
        catch (Exception e) { }

		// Short-answer branch: the dialog also gets the sizes of the answer scroll pane and of the
		// text area inside it.
		if (fileType==".qit" || fileType==".qip") {
        			Dimension ltai = new Dimension (0, 0);
            		Dimension qs = new Dimension (0, 0);
            		try {
                		ltai = QuantTA[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
            		}
            		catch (Exception e) { }
            		try {
                		qs = QuantSP[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
            		}
            		catch (Exception e) { }

	 			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
	                    questionLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize(),qs,ltai,fileType, this,true);
 		}
    	else
    		if (fileType.equals(".prc") || fileType.equals(".ptp") ||
    			fileType.equals(".itm") || fileType.equals(".itp") ||
    			fileType.equals(".svy") || fileType.equals(".svp")) {
        			// For the radio-button families the first option button's size stands for all
        			// options.
        			Dimension ltai = new Dimension (0, 0);
    		        try {
    		            ltai = optionButton[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
    		        }
    		        catch (Exception e) { }

	    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
	                    questSize,ltai,fileType, this,true);
    		}
    		else
	    		if (fileType.equals(".elt") || fileType.equals(".elp")) {
	        		        // Election branch: the dialog gets the sizes of the first rank field,
	        		        // party label and rank label.
	        		        Dimension ltai = new Dimension (0, 0);
	        		        Dimension lflrai = new Dimension (0, 0);
	                    Dimension lay = new Dimension (0, 0);
	                    try {
	                        ltai = RankField[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
	                    try {
	                        lflrai = partyLabel[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
	                    try {
	                        lay = rankLabel[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
		    			Res=new ResizeImage(d,new Dimension (gWidth,gHeight), fileType,
                            questSize,lay, ltai,lflrai, this, true);
	    		}
		    	else
		    		if (fileType.equals(".abm") || fileType.equals(".abp") ||
		    			fileType.equals(".tit") || fileType.equals(".tip")) {

                            // Title and album branch: the dialog gets the title size, plus the
                            // date size for albums only; a failure while reading them is shown in
                            // the message area.
                            Dimension titleSize = new Dimension (0,0);
                            Dimension dateSize = new Dimension (0,0);
                            try {
                              titleSize = titleLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
                              if (fileType.equals(".abm") || fileType.equals(".abp"))
                                 dateSize = dateLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
                            }
                            catch (Exception e) {
                                ErrorMessage.setText(""+e);
                            }

		    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
                            questSize,fileType,titleSize,dateSize, this,true);
		        }
		        else {
		    			// Any other extension: the dialog gets only the graphic and question
		    			// sizes.
		    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
                            questSize,fileType, this,true);
		        }

		    	// The dialog is 330 by 275, placed a third of the way across and down the screen.
		    	Res.setBounds(xcentre,ycentre,330,275);
		    	Res.show();

		    	// Holds the width, the height, the chosen field code and 1 when the user
		    	// confirmed. Any other confirmation value leaves every component unchanged.
		    	int[] wh=Res.getResize();
		    	int w=wh[0];
		    	int h=wh[1];
		    	int field=wh[2];
		    	if (wh[3]==1) {
		    	changed=true;

		        // The location is read before removal, so the label returns to the same place at
		        // its new size.
		        if(field==0) {  // if question selected
                    questionLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    questions[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    questionPoint[QuestionNoChoice.getSelectedIndex()] = questionLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
			   		CentrePane[QuestionNoChoice.getSelectedIndex()].remove(questionLabel[QuestionNoChoice.getSelectedIndex()]);
				    CentrePane[QuestionNoChoice.getSelectedIndex()].add(questionLabel[QuestionNoChoice.getSelectedIndex()],
                            new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
                            questionPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));

		        }
		        else if(field==1) { // if graphic selected
			      // Without a graphic the handler returns before the view is refreshed or Undo is
			      // enabled.
			      if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length()==0) {
	     		        ErrorMessage.setText("No graphic to resize.");
		                getToolkit().beep();
		                return;
                	  }
                      ParameterBlock pb = new ParameterBlock();
                	  pb.addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
		              // Scale factors are new size over old size: a 200 by 100 graphic resized to
		              // 300 by 50 gets factors 1.5 and 0.5. The cast applies to w before the
		              // division, so the division is done in floating point.
		              pb.add((float) w / gWidth);
		              pb.add((float) h / gHeight);
		              pb.add(0.0F);
		              pb.add(0.0F);
		              pb.add(new InterpolationNearest());
		              // Create the scale operation.
		              graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", pb, null);
			   		  CentrePane[QuestionNoChoice.getSelectedIndex()].remove(
                              graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
		              // Display the resized graphic.
		  		      graphicsCanvas[QuestionNoChoice.getSelectedIndex()] =
                              new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
		   			  graphicsCanvas[QuestionNoChoice.getSelectedIndex()].setBackground(new Color(255,255, 240));
		              CentrePane[QuestionNoChoice.getSelectedIndex()].add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                            new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                            graphicsPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
			          new StringDragSource(
                          graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                          "getName", new Class[0]);
			  		  graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
			    }
		        else if(field==2) { // if options selected
		        	  // The new size applies to every option of the item: elections resize the
		        	  // rank labels, the other families the radio buttons.
		        	  for (int i=0;i<noOptions[QuestionNoChoice.getSelectedIndex()];i++) {
		                if(fileType.equals(".elt") || fileType.equals(".elp")) {
                            rankLabel[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            options[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
						 	CentrePane[QuestionNoChoice.getSelectedIndex()].remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
						 	CentrePane[QuestionNoChoice.getSelectedIndex()].add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
		                }
                        else {
                            optionButton[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            options[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            // stores this for repositioning if next field resized
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(optionButton[QuestionNoChoice.getSelectedIndex()][i]);
                            CentrePane[QuestionNoChoice.getSelectedIndex()].add(optionButton[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
                        }
		    		  }
		   	    }
		        else if(field==3) { // if answer text area selected
		        	 // Resizes the text area inside the scroll pane, then re-adds the scroll pane
		        	 // at its saved answer position.
		        	 QuantTA[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                     qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
		    	}
		        else if(field==4) { // if answer scroll pane selected

		        	 // Resizes the scroll pane itself; its location is read first, so it is
		        	 // re-added where it stands.
		        	 QuantSP[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
		        	 qualAnswerPoint[QuestionNoChoice.getSelectedIndex()]=QuantSP[QuestionNoChoice.getSelectedIndex()].getLocation();
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                     qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
		    	}
           	  	else if (field==5){  // if rank fields selected
                // Each rank field of the item gets the new size and is re-added at its current
                // location.
                for (int i=0;i<noOptions[QuestionNoChoice.getSelectedIndex()];i++) {
                    RankField[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                    rankPoint[QuestionNoChoice.getSelectedIndex()][i] = RankField[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(RankField[QuestionNoChoice.getSelectedIndex()][i]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()].add(RankField[QuestionNoChoice.getSelectedIndex()][i],
                    new AbsoluteConstraints(rankPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                    rankPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
                }
            }
		    	else if (field==6) { // if instruction selected

                    // Resizes the survey instruction pane and re-adds it where it stands.
                    instructionLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    instructionPoint[QuestionNoChoice.getSelectedIndex()] = instructionLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(instructionLabel[QuestionNoChoice.getSelectedIndex()]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()].add(instructionLabel[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(instructionPoint[QuestionNoChoice.getSelectedIndex()].x,
                     instructionPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	    }
	    	else if (field==7) { // if party names selected
		        	 // Here the loop bound is the number of party panes of the item, not
		        	 // noOptions.
		        	 for (int i=0;i<parties[QuestionNoChoice.getSelectedIndex()].length;i++) {
		                partyLabel[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
		        		partiesPoint[QuestionNoChoice.getSelectedIndex()][i]=partyLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
					    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(partyLabel[QuestionNoChoice.getSelectedIndex()][i]);
					  	CentrePane[QuestionNoChoice.getSelectedIndex()].add(partyLabel[QuestionNoChoice.getSelectedIndex()][i],
                        new AbsoluteConstraints(partiesPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                        partiesPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
		    		  }
	    	    }
			    else if(field==8) { // if date selected
		                // Resizes the album date label and re-adds it at its current location.
		                dateLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                        datePoint[QuestionNoChoice.getSelectedIndex()] = dateLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
 			   		    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(dateLabel[QuestionNoChoice.getSelectedIndex()]);
				        CentrePane[QuestionNoChoice.getSelectedIndex()].add(dateLabel[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(datePoint[QuestionNoChoice.getSelectedIndex()].x,
                        datePoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	    }
				else if(field==9) { // if title selected

                    // Resizes the title label and re-adds it at its current location.
                    titleLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    titlePoint[QuestionNoChoice.getSelectedIndex()] = titleLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
			   		CentrePane[QuestionNoChoice.getSelectedIndex()].remove(titleLabel[QuestionNoChoice.getSelectedIndex()]);
				    CentrePane[QuestionNoChoice.getSelectedIndex()].add(titleLabel[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(titlePoint[QuestionNoChoice.getSelectedIndex()].x,
                     titlePoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	     }

		   }
	   // Whether or not a change was confirmed, the pane is shown again and Undo is enabled.
	   EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
   	   graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
	   UndoButton.setEnabled(true);
    }

    
	
    /**
     * Opens a MoveImage dialog chosen by file family and seeded with the current positions, then
     * moves the component kind it returns to the returned point. Each moved component is also
     * removed and re-added with new AbsoluteConstraints, because the absolute layout places
     * components by their constraints and would otherwise put them back at the next layout.
     */
    private void MoveButtonActionPerformed(ActionEvent evt)                                           
    {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount() == 0) 
        {
            ErrorMessage.setText ("No components to move.");
            getToolkit().beep();
            return;
        }
        MoveImage image = null;
        // Dialog size 430 by 245; the option families add 55 pixels of height for their extra
        // controls.
        int frameWidth = 430;
        int frameHeight = 245;
        int widthPos = (int) ((d.width / 3.0));
        int heightPos = (int) ((d.height / 3.0));
        int buttonNo = 0;
    	if (fileType.equals(".abm") || fileType.equals(".abp") || fileType.equals(".abi"))
    	{
    		// Album dialog: seeded with the question, graphic, sound, title and date positions.
    		image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
   	             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
                 titlePoint[QuestionNoChoice.getSelectedIndex()], datePoint[QuestionNoChoice.getSelectedIndex()], 
                 fileType, this, true); 
    		image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
    	}
        if (fileType.equals(".qit") || fileType.equals(".qip") || fileType.equals(".qii"))
        {
            // Short-answer dialog: also seeded with the answer pane position.
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
		             fileType, 
		             qualAnswerPoint[QuestionNoChoice.getSelectedIndex()], this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
        }
        if (fileType.equals(".tit") || fileType.equals(".tip") || fileType.equals(".tii"))
        {
            // Title dialog: seeded with the question, graphic, sound and title positions.
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
                     titlePoint[QuestionNoChoice.getSelectedIndex()], fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
        }
		if (fileType.equals(".prc") || fileType.equals(".ptp") || fileType.equals(".pti")
												|| fileType.equals(".itm") || fileType.equals(".itp") || fileType.equals(".iti")
												|| fileType.equals(".svy") || fileType.equals(".svp") || fileType.equals(".svi"))
        {
            // Radio-button families: the dialog gets the first option's position and the arrow
            // positions.
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], 
		             soundButtonPoint[QuestionNoChoice.getSelectedIndex()],
		             optionsPoint[QuestionNoChoice.getSelectedIndex()][0],
		             incrementsPoint[QuestionNoChoice.getSelectedIndex()], decrementsPoint[QuestionNoChoice.getSelectedIndex()], 
		             fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight+55);
        }
		if (fileType.equals(".elt") || fileType.equals(".elp") || fileType.equals(".eli"))
        {
            // Election dialog: the first entries of the option, rank field, party and per-option
            // arrow positions stand for their groups.
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], 
		             soundButtonPoint[QuestionNoChoice.getSelectedIndex()],
		             optionsPoint[QuestionNoChoice.getSelectedIndex()][0],
		             rankPoint[QuestionNoChoice.getSelectedIndex()][0],
		             partiesPoint[QuestionNoChoice.getSelectedIndex()][0],
                     incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][0],
                     decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][0], fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight+55);
        }
        image.show();
        // Holds x, y, the component code, the spacing between stacked options, and 1 when the user
        // confirmed.
        int[] coords = image.getCoords();
        int CoordX = coords[0];
        int CoordY = coords[1];
        int moveFlag = coords[2];
        int buttonSeparation = coords[3];
 
        // Nothing is moved unless the user confirmed, but Undo is still enabled at the end.
        if (coords[4] == 1) // saveFlag
        {
            changed = true;
	        
            if (moveFlag == 0) // question label
            {
	            // Moves the question pane and stores the point so that writeData and later dialogs
	            // see it.
	            questionLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
	            questionPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
	            CentrePane[QuestionNoChoice.getSelectedIndex()].remove (questionLabel[QuestionNoChoice.getSelectedIndex()]);
	            CentrePane[QuestionNoChoice.getSelectedIndex()].add (questionLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
	            		 questionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
           }
            else if (moveFlag == 1) // image
            {
            	
            			// Without a graphic the handler returns with a message before Undo is
            			// enabled.
            			if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) // no graphic
            			{
            				ErrorMessage.setText ("No graphic to move.");
            				getToolkit().beep();
            				return;
            			}
			            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
			            graphicsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
			            CentrePane[QuestionNoChoice.getSelectedIndex()].remove (graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
			            CentrePane[QuestionNoChoice.getSelectedIndex()].add (graphicsCanvas[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
			            		graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
			            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            }
            else if (moveFlag == 2) // sound
            {
				// Moves the audio toolbar; only items with a sound have one.
				AudioTB[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
				soundButtonPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (AudioTB[QuestionNoChoice.getSelectedIndex()]);
				CentrePane[QuestionNoChoice.getSelectedIndex()].add (AudioTB[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(soundButtonPoint[QuestionNoChoice.getSelectedIndex()].x,
                 soundButtonPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 3) // title
            {
		        // Moves the title label of a title or album item.
		        titleLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
				titlePoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (titleLabel[QuestionNoChoice.getSelectedIndex()]);
				CentrePane[QuestionNoChoice.getSelectedIndex()].add (titleLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(titlePoint[QuestionNoChoice.getSelectedIndex()].x,
		                 titlePoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 4) // date
            {
    	        // Moves the album date label.
    	        dateLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        datePoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (dateLabel[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (dateLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(datePoint[QuestionNoChoice.getSelectedIndex()].x,
    	                 datePoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 5) // answers (JRadiobuttons)
            {
            	// Options are restacked from the chosen point downward, one separation apart:
            	// starting at y 300 with a separation of 40, three options land at 300, 340 and
            	// 380.
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 6) // rank fields with their labels
            {
            	// Each rank field goes at the chosen x and its rank label 60 pixels to the right
            	// on the same row, matching the default election layout.
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                RankField[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX+60, CoordY);
   	                rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX+60, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (RankField[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (RankField[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 7) // party names (JLabels)
            {
            	// Party labels are restacked downward from the chosen point in the same way.
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 8) // instructions
            {
    	        // Moves the survey instruction pane.
    	        instructionLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        instructionPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (instructionLabel[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (instructionLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(instructionPoint[QuestionNoChoice.getSelectedIndex()].x,
    	                 instructionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 9) // increment
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
	   	    		// Surveys with a positive scale size move the side arrow. Elections move every
	   	    		// per-option arrow, stacking them downward, and the other families move the
	   	    		// single main arrow.
	   	    		s_incrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
					incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
					  					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
   	    		
                else if (fileType == ".elt" || fileType == ".elp" || fileType == ".eli")
                {
                	// Each option's up arrow steps down one separation from the previous one.
                	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
                	{
	    	            l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
	    				incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
	    				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
	    				CentrePane[QuestionNoChoice.getSelectedIndex()].add (l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
	    						incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
	    				CoordY += buttonSeparation;
                	}
                }
                else
                {
	                // Main up arrow of an exam, practice or text-option survey item.
	                a_incrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
					incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
					  					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 10) // decrement
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
		                // Decrement counterpart of the increment choice: side arrow, stacked
		                // per-option arrows, or the main down arrow.
		                s_decrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
		    			decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		    					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
                else if (fileType == ".elt" || fileType == ".elp" || fileType == ".eli")
                {
                	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
                	{
		                l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
		    			decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
		    					 decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
		    			CoordY += buttonSeparation;
                	}
                }
                else
                {
		            a_decrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
		    			decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		    					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 12) // rank labels
            {
            	// Rank labels are restacked downward and their points kept in optionsPoint.
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
                    rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
            		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].add (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
            				optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
                CoordY += buttonSeparation;	
            	}
            }
            else if (moveFlag == 13) // -
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
	                    // Resets the side down arrow to its default, 10 pixels left of the scale
	                    // middle: origPosX plus (increments/2)*40 less 10, at origPosY+50. With 5
	                    // points and origPosX 482 that is 482 + 80 - 10 = 552, since the integer
	                    // division makes 5/2 equal 2.
	                    s_decrementButton[QuestionNoChoice.getSelectedIndex()].move((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)-10, origPosY+50);
		        		decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)-10, origPosY+50);
		        		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		        		CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		  					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));	
   	    		}
                else
                {
            		// Otherwise the main down arrow returns beside the last option: with four
            		// options and a separation of 40 it sits at origPosY+10+120, 30 pixels left of
            		// origPosX.
            		a_decrementButton[QuestionNoChoice.getSelectedIndex()].move(origPosX-30, origPosY+10+(noOptions[QuestionNoChoice.getSelectedIndex()]-1)*buttonSeparation);
            		decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(origPosX-30, origPosY+10+(noOptions[QuestionNoChoice.getSelectedIndex()]-1)*buttonSeparation);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_decrementButton[QuestionNoChoice.getSelectedIndex()]);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
            				 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));	
                }
            }
            else if (moveFlag == 14) // +
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
		                // Resets the side up arrow to 10 pixels right of the scale middle, which
		                // is 572 in the five-point example.
		                s_incrementButton[QuestionNoChoice.getSelectedIndex()].move((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)+10, origPosY+50);
			    			incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)+10, origPosY+50);
			    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_incrementButton[QuestionNoChoice.getSelectedIndex()]);
			    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
			    					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
                else
                {
            		// The main up arrow returns beside the first option at (origPosX-30,
            		// origPosY).
            		a_incrementButton[QuestionNoChoice.getSelectedIndex()].move(origPosX-30, origPosY);
            		incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(origPosX-30, origPosY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
    					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 11) // answer pane
            {
    	        // Moves the short-answer scroll pane and stores its point in qualAnswerPoint.
    	        QuantSP[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        qualAnswerPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (QuantSP[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (QuantSP[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
    	                qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
        }
        // Undo is enabled even when the dialog was cancelled.
        UndoButton.setEnabled(true);

    }
    

    /**
     * Transposes the selected graphic with the operation returned by the FlipImage dialog and
     * replaces its canvas at the same position: 0 flips vertically, 1 horizontally, 2 about the
     * main diagonal and 3 about the other diagonal.
     */
    private void FlipButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to flip.");
            getToolkit().beep();
            return;
        }
        FlipImage image = new FlipImage(this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 400, 220);
        image.show();
        int flips = image.getFlips();
        // a value of 4 or more means no flip was chosen
        if (flips < 4) {
            // The initial value is always replaced, since the switch covers every value below 4.
            TransposeType type = TransposeDescriptor.FLIP_HORIZONTAL;
            switch (flips) {
                case 0:
                    type = TransposeDescriptor.FLIP_VERTICAL;
                    break;
                case 1:
                    type = TransposeDescriptor.FLIP_HORIZONTAL;
                    break;
                case 2:
                    type = TransposeDescriptor.FLIP_DIAGONAL;
                    break;
                case 3:
                    type = TransposeDescriptor.FLIP_ANTIDIAGONAL;
                    break;
                default:
                    break;
            }
            // Builds a transpose node on the current image; earlier edits stay in the chain
            // beneath it.
            ParameterBlock block = new ParameterBlock().addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            block.add(type);
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("transpose", block);
            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            CentrePane[QuestionNoChoice.getSelectedIndex()]
                    .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                    new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                    graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
            EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            // Unlike rotate and shear, every completed flip marks the items as changed.
            changed = true;
            UndoButton.setEnabled(true);
        }
    }

    /**
     * Rotates the selected graphic about its centre by the angle from the RotateImage dialog,
     * fills the corners the rotated image leaves uncovered and replaces the canvas. A zero angle
     * skips the work, and so does NaN, since both comparisons are false for it. Undo is enabled in
     * every case.
     */
    private void RotateButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to rotate.");
            getToolkit().beep();
            return;
        }
        Byte fillValue = new Byte((byte) -1);
        RotateImage image = new RotateImage(this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 480, 270);
        image.show();
        float radians = image.getRadians();
        if (radians < 0.0F || radians > 0.0F) {
            // angle from the dialog is converted from degrees
            float angle = (float) (radians * 0.017453292519943295);
            RenderedOp op = graphicsImages[QuestionNoChoice.getSelectedIndex()];
            // A region of interest covering the full source lets the rotated output report where
            // its pixels lie, which gives the corners to fill.
            op.setProperty("ROI", new ROIShape(op.createInstance().getBounds()));
            ParameterBlock block = new ParameterBlock();
            block.addSource(op);
            // Rotation centre at half the width and height: a 200 by 100 image turns about (100,
            // 50).
            block.add(op.getWidth() / 2.0F);
            block.add(op.getHeight() / 2.0F);
            block.add(angle);
            block.add(new InterpolationNearest());
            PlanarImage rotated = JAI.create("rotate", block);
            ROI property = (ROI) rotated.getProperty("roi");
            Rectangle bounds = rotated.getBounds();
            // area of the rotated bounds not covered by the image
            ROI roi = new ROIShape(bounds).subtract(property);
            int numBands = rotated.getNumBands();
            Byte[] bandValues = new Byte[numBands];
            for (int i = 0; i < numBands; i++) {
                bandValues[i] = fillValue;
            }
            ParameterBlock constantBlock = new ParameterBlock();
            constantBlock.add((float) bounds.width);
            constantBlock.add((float) bounds.height);
            constantBlock.add(bandValues);
            // Constant image the size of the rotated bounds, supplying the fill pixels for the
            // uncovered corners.
            RenderedOp background = JAI.create("constant", constantBlock);
            // The rotated bounds usually start at negative coordinates, so the fill image is
            // translated to the same origin; only this path marks the items as changed.
            if (bounds.x != 0 || bounds.y != 0) {
                ParameterBlock translateBlock = new ParameterBlock().addSource(background);
                translateBlock.add((float) bounds.x).add((float) bounds.y);
                background = JAI.create("translate", translateBlock);
                changed = true;
            }
            // fill the uncovered corners with the background value
            TiledImage tiled = new TiledImage(rotated, true);
            tiled.setData(background.getData(), roi);
            PlanarImage snapshot = tiled.createSnapshot();
            // A unit scale turns the snapshot back into a RenderedOp, the type graphicsImages
            // holds.
            ParameterBlock scaleBlock = new ParameterBlock();
            scaleBlock.addSource(snapshot);
            scaleBlock.add(1.0F);
            scaleBlock.add(1.0F);
            scaleBlock.add(0.0F);
            scaleBlock.add(0.0F);
            scaleBlock.add(new InterpolationNearest());
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", scaleBlock);
            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
            CentrePane[QuestionNoChoice.getSelectedIndex()]
                    .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                    new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                    graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
            EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        }
        UndoButton.setEnabled(true);
    }

    /**
     * Opens CropImage with the whole image as the initial rectangle, crops to the returned
     * rectangle and moves the result back to the origin. crop holds x, y, width and height
     * relative to the image's top left corner.
     */
    private void CropButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
            ErrorMessage.setText("No graphic to crop.");
            getToolkit().beep();
            return;
        }
        CropImage image = new CropImage(0.0F, 0.0F, gWidth, gHeight, this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 310, 210);
        image.show();
        float[] crop = image.getCrop();
        RenderedOp op = graphicsImages[QuestionNoChoice.getSelectedIndex()];
        ParameterBlock block = new ParameterBlock();
        block.addSource(op);
        // Adding getMinX and getMinY turns dialog coordinates into image coordinates for images
        // whose bounds do not start at (0,0), such as the result of a rotation.
        block.add(crop[0] + op.getMinX());
        block.add(crop[1] + op.getMinY());
        block.add(crop[2]);
        block.add(crop[3]);
        block.add(new InterpolationNearest());
        RenderedOp cropped = JAI.create("crop", block, null);
        graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("crop", block, null);
        // move the cropped image back to the origin
        if (cropped.getMinX() != 0 || cropped.getMinY() != 0) {
            ParameterBlock translateBlock = new ParameterBlock().addSource(cropped);
            // A crop at (20, 10) keeps those coordinates, so the result is translated by (-20,
            // -10); this is the only path that marks the items as changed.
            translateBlock.add((float) (-1 * cropped.getMinX())).add((float) (-1 * cropped.getMinY()));
            graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("translate", translateBlock);
            changed = true;
        }
        CentrePane[QuestionNoChoice.getSelectedIndex()].remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
        CentrePane[QuestionNoChoice.getSelectedIndex()]
                .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
        new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
        EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        UndoButton.setEnabled(true);
    }

    /**
     * Multiplies the current size of one kind of component by the factors from the ScaleImage
     * dialog. The dialog returns the x factor, the y factor, the component code and 1 when
     * confirmed. New sizes are truncated to whole pixels: bounds of 300 by 100 with factors 1.5
     * and 0.5 become 450 by 50.
     */
    private void ScaleButtonActionPerformed(ActionEvent event) {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount() == 0) {
            ErrorMessage.setText("No components to scale.");
            getToolkit().beep();
            return;
        }
        ScaleImage image = new ScaleImage(fileType, this, true);
        int width = d.width;
        int height = d.height;
        image.setBounds(width / 3, height / 3, 270, 270);
        image.show();
        // scale holds x factor, y factor, component kind and an accepted flag
        float[] scale = image.getScale();
        float scaleX = scale[0];
        float scaleY = scale[1];
        int component = (int) scale[2];
        if ((int) scale[3] == 1) {
            changed = true;
            // Component 0: the question pane, scaled from its current bounds and re-added where it
            // stands.
            if (component == 0) {
                Rectangle bounds = questionLabel[QuestionNoChoice.getSelectedIndex()].getBounds();
                questionLabel[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                questions[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                questionPoint[QuestionNoChoice.getSelectedIndex()] = questionLabel[QuestionNoChoice.getSelectedIndex()]
                        .getLocation();
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .remove(questionLabel[QuestionNoChoice.getSelectedIndex()]);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(questionLabel[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
                        questionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            } else if (component == 1) {
                // Component 1: the graphic, scaled by a JAI node with the factors directly; it
                // stops without a graphic.
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) {
                    ErrorMessage.setText("No graphic to resize.");
                    getToolkit().beep();
                    return;
                }
                ParameterBlock block = new ParameterBlock();
                block.addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
                block.add(scaleX);
                block.add(scaleY);
                block.add(0.0F);
                block.add(0.0F);
                block.add(new InterpolationNearest());
                graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", block, null);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .remove(graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()] = new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()].setBackground(new Color(255, 255, 240));
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                        graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                new StringDragSource(graphicsCanvas[QuestionNoChoice.getSelectedIndex()], "getName", new Class[0]);
                graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            } else if (component == 2) {
                // Component 2: every option of the item. Elections scale the rank labels, the
                // other families the radio buttons, and the option panes are sized to match.
                for (int i = 0; i < noOptions[QuestionNoChoice.getSelectedIndex()]; i++) {
                    if (!fileType.equals(".elt") && !fileType.equals(".elp") && !fileType.equals(".eli")) {
                        Rectangle bounds = optionButton[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                        optionButton[QuestionNoChoice.getSelectedIndex()][i]
                                .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        options[QuestionNoChoice.getSelectedIndex()][i]
                                .setSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i]
                                .getLocation();
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .remove(optionButton[QuestionNoChoice.getSelectedIndex()][i]);
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .add(optionButton[QuestionNoChoice.getSelectedIndex()][i],
                                new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                                optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                    } else {
                        Rectangle bounds = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                        rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                                .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        options[QuestionNoChoice.getSelectedIndex()][i]
                                .setSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                        optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                                .getLocation();
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
                        CentrePane[QuestionNoChoice.getSelectedIndex()]
                                .add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                                new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                                optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                    }
                }
            } else if (component == 3) {
                // Component 3: the answer text area, which is then re-added to its scroll pane.
                Rectangle bounds = QuantTA[QuestionNoChoice.getSelectedIndex()].getBounds();
                QuantTA[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                QuantSP[QuestionNoChoice.getSelectedIndex()].remove(QuantTA[QuestionNoChoice.getSelectedIndex()]);
                QuantSP[QuestionNoChoice.getSelectedIndex()].add(QuantTA[QuestionNoChoice.getSelectedIndex()]);
            } else if (component == 4) {
                // Component 4: the answer scroll pane, re-added at its current location.
                Rectangle bounds = QuantSP[QuestionNoChoice.getSelectedIndex()].getBounds();
                QuantSP[QuestionNoChoice.getSelectedIndex()]
                        .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                qualAnswerPoint[QuestionNoChoice.getSelectedIndex()] = QuantSP[QuestionNoChoice.getSelectedIndex()]
                        .getLocation();
                CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
                CentrePane[QuestionNoChoice.getSelectedIndex()]
                        .add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                        qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            } else if (component == 5) {
                // Component 5: the rank labels of an election item.
                for (int i = 0; i < noOptions[QuestionNoChoice.getSelectedIndex()]; i++) {
                    Rectangle bounds = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getBounds();
                    rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                            .setPreferredSize(new Dimension((int) (bounds.width * scaleX), (int) (bounds.height * scaleY)));
                    optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i]
                            .getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()]
                            .remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()]
                            .add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y, -1, -1));
                }
            }
        }
        // The pane is shown again and Undo enabled whether or not the dialog was confirmed.
        EnclosingSP.setViewportView((JEditorPane) lpanels.get(QuestionNoChoice.getSelectedIndex()));
        graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
        UndoButton.setEnabled(true);
    }

    /**
     * With unsaved changes, asks whether to save: yes fires a type 0 event and clicks Accept,
     * which writes the files, and cancel fires a type 2 event carrying the original test name. The
     * window is disposed after the dialog's display call returns, or at once when nothing changed.
     * Inside the anonymous listener, this is the listener itself, so the fired events carry it as
     * their source.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {
        if (changed) {
            VerifyDialog dialog = new VerifyDialog("Exam items modified.",
            "Save changes?", "Save", DirName, TestNameField.getText(), Wizard, true, 
            new JFrame(), true);//creates verification dialog asking if changes should be saved 
            dialog.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt1) {
                    fireEvent(new AnswerEvent(this, 0, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                    AcceptButton.doClick();
                }
                public void differentPath(AnswerEvent evt2){
                }
                public void differentTest(AnswerEvent evt3){
                }
                public void differentWizard(AnswerEvent evt4){
                }
                public void passwordEntered(AnswerEvent evt5){
                }
                public void differentType(AnswerEvent evt6){
                }
               
                public void cancel(AnswerEvent evt7){
                    fireEvent(new AnswerEvent(this, 2, DirName,
                               defaultTestName, Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            dialog.display();
        }
        this.dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Maps any extension of a family to its final and temporary extensions, for example ".elp" to
     * ".eli" and ".ett", and writes both files. If the final file already exists and is readable,
     * the writes wait for the overwrite dialog's yes; otherwise they happen at once. Afterwards
     * fileType is the final extension, so a later Undo reloads from the saved file.
     */
    private void AcceptButtonActionPerformed(ActionEvent evt) {
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            this.getToolkit().beep();
            return;
        }
        // Set before either write, so it stays true even when the user declines to overwrite.
        accepted = true;
        realFileType = fileType;
        if(fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")){
            realFileType = ".tii";
            redoFileType = ".ttt";
        }
        if(fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")){
            realFileType = ".qii";
            redoFileType = ".qtt";
        }
        if(fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")){
            realFileType = ".iti";
            redoFileType = ".itt";
        }
        if(fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")){
            realFileType = ".pri";
            redoFileType = ".ptt";
        }
        if(fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")){
            realFileType = ".eli";
            redoFileType = ".ett";
        }
        if(fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")){
            realFileType = ".svi";
            redoFileType = ".stt";
        }
         if(fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")){
            realFileType = ".abi";
            redoFileType = ".att";
        }
        // Both files live in DirName and are named after the text in TestNameField.
        File real = new File(DirName,TestNameField.getText() + realFileType);
        File redo = new File(DirName,TestNameField.getText() + redoFileType);
        redo.deleteOnExit();//don't save definitions in DIR when program exits
        if (real.exists() && real.canRead()) {
            VerifyDialog dialog = new VerifyDialog("WARNING: Existing definitions",
                "will be replaced.", "Overwrite", DirName,TestNameField.getText(), Wizard, true, 
                this, true);
            // Yes fires a type 0 event and then writes both files. The path, test, wizard,
            // password and type callbacks copy values from the event into this window, and cancel
            // fires a type 2 event.
            dialog.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt1) {
                    fireEvent(new AnswerEvent(this, 0, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                   
                   writeData(real, realFileType); 
                   writeData(redo, redoFileType); 
                    accepted = true;
                    fileType = realFileType;
                }
                public void differentPath(AnswerEvent evt2){
                    DirName = evt2.getTestPath();
                }
                public void differentTest(AnswerEvent evt3){
                     defaultTestName = evt3.getTest();
                }
                public void differentWizard(AnswerEvent evt4){
                     Wizard = evt4.getWiz();
                }
                public void passwordEntered(AnswerEvent evt5){
                     passwordEntered = evt5.getPasswd();
                }
                public void differentType(AnswerEvent evt6){
                     testType = evt6.getType();
                }
                public void cancel(AnswerEvent evt7){
                     fireEvent(new AnswerEvent(this, 2, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            dialog.display();
        } else {
            // No existing file: the event is fired and both files are written without asking.
            fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(),
                                                  Wizard, true, testType));
            writeData(real, realFileType);  
            writeData(redo, redoFileType);  
           accepted = true;
           fileType = realFileType;
        }
        // Both history buttons are disabled after accepting, since the saved file and the
        // temporary file now match.
        RedoButton.setEnabled(false);
        UndoButton.setEnabled(false);
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /** 
     * Called when user attempts to close the window
     */
    final void exitForm(WindowEvent evt) {
        // Closing the window runs the same logic as Return, including the prompt to save changes.
        CancelButton.doClick();
    }

    /**
     * Locates the help set through the class loader, creates its broker and binds the help key on
     * the root pane to the topic ID "View Test Item". On failure the stack trace is printed and
     * m_hs and m_hb may stay null, which the Home action tolerates.
     */
    protected void createHelp() {
        ClassLoader classloader = getClass().getClassLoader();
        try {
            URL helpURL = HelpSet.findHelpSet(classloader,
                    "TestKit/Help/TestKitContext.hs");// name of helpfile
            m_hs = new HelpSet(classloader, helpURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(this.getRootPane(), "View Test Item", m_hs);
            //View Test Item is the ID of the Page of the Help Document
            //that corresponds to the context of this window.
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
	
	// Reads the saved items of the file type given by the extension and builds one panel per item
	
	public void getNewData(String extension){
		// Each family block runs only when this file exists and the extension belongs to that
		// family. The blocks read objects in exactly the order writeData writes them for the same
		// family, so a change to one must be mirrored in the other. A failure anywhere in a block
		// is caught and shown with the file name, and it ends that block, leaving the panes
		// already built.
		File QuestionFile = new File(DirName, TestNameField.getText() + extension);
		
		// load short answer items
		
		if (QuestionFile.exists() && (extension == ".qit" || extension == ".qip" ||
			extension == ".qtt" || extension == ".qii")) {
			// Short-answer layout: question panes, their positions, graphic names, images, image
			// bytes, graphic positions, sound names, sound positions, answer-pane positions, marks
			// and notes.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				qualAnswerPoint = (Point[]) questionStream.readObject();
				marks = (double[]) questionStream.readObject();
				qualNotes = (String[]) questionStream.readObject();
				
				// The question count sets the size of every per-item array that follows.
				noQuestions = questions.length;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				QuantSP = new JScrollPane[noQuestions];
				QuantTA = new JTextArea[noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				soundFiles = new File[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				qspdragSource = new StringDragSource[noQuestions];
				
				// Recomputed on each load from the screen size, so the default positions depend
				// only on the screen.
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for (int i = 0; i<noQuestions; i++){
					// Each pane is sized to the screen and uses absolute positioning, so
					// components sit at their stored coordinates; the hand cursor and the
					// non-editable setting make the pane a layout surface.
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					// The pane's document reports its edits to the shared undoManager.
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemQualitativePaneMouseListener(this));
					
					// Making the pane a drop target lets dragged components be placed onto it.
					new StringDropTarget(CentrePane[i]);

					
					gWidth=graphicsImages[i].getWidth();
					gHeight=graphicsImages[i].getHeight();
					// The canvas shows the stored image node for this item.
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemQualitativeCanvasMoveListener(this));
					// The drag source reads the canvas name through getName when a drag starts,
					// and records the canvas for the drop.
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					// Position rule used for every component: a saved point of (0,0) means no
					// position and gets the default, and so does an entry that cannot be read,
					// such as a null point. The chosen point is written back into the array so
					// writeData saves it.
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					// The question pane is the deserialized pane itself, made read-only and
					// transparent.
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemQualitativeQuestionMoveListener(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					
					// Only items that name a sound get a toolbar. Its default is x 10 and two
					// thirds down the screen: 768/3*2 = 512 on a 768-pixel screen.
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						// Fills the toolbar with Play, Loop and Stop toggles.
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						// Starts loading in the background; the clip is found later under this
						// same path string.
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					// Entries are numbered from 1, so index 0 shows "Short Answer: 1".
					qLabel[i] = "Short Answer: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);

					// Scroll pane holding the answer area; its name lets ComponentMoved identify
					// it.
					QuantSP[i] = new JScrollPane();
					QuantSP[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 16));
					QuantSP[i].setName("QuantSP" + i);
					QuantSP[i].setBackground(new java.awt.Color(255, 255, 240));
					QuantSP[i].setForeground(new java.awt.Color(0,0,128));
					// Default scroll pane size is half the screen width less 50 by half the height
					// less 100: 462 by 284 on 1024 by 768.
					QuantSP[i].setPreferredSize(new Dimension(d.width/2-50, d.height/2-100));
					   
					QuantSP[i].addComponentListener(new ViewTestItemQualitativeAnswerMoveListener(this));
					qspdragSource[i] = new StringDragSource(QuantSP[i], "getName", new Class[0]);
					
					QuantTA[i] = new JTextArea();
					QuantTA[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
					QuantTA[i].setName("QuantTA" + i);
					QuantTA[i].setBackground(new java.awt.Color(255, 255, 240));
					QuantTA[i].setForeground(new java.awt.Color(0,0,128));
					QuantTA[i].setLineWrap(true);
					QuantTA[i].setEditable(false);
					// A large preferred size gives the text area room to scroll inside its pane.
					QuantTA[i].setPreferredSize(new Dimension(1000,2000));
					QuantSP[i].setViewportView(QuantTA[i]);
					 
					// The answer pane defaults to the origin point.
					try{
						if(qualAnswerPoint[i].x == 0 && qualAnswerPoint[i].y == 0){
							qualAnswerPoint[i] = new Point(origin.x, origin.y);
							CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						qualAnswerPoint[i] = new Point(origin.x, origin.y);
						CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
					}
					// Copying the size into the preferred size lets the scroll pane scroll over
					// the whole screen-sized pane.
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
				 
					// Appending keeps lpanels index i equal to item i.
					lpanels.add(CentrePane[i]);
				}
				// If currentQuestion is not below the item count the lookup throws, and the catch
				// shows the message.
				QuestionNoChoice.select(currentQuestion);
				EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
		
		// load title, final and divider pages
		
		if (QuestionFile.exists() && (extension == ".tit" || extension == ".tip" ||
			extension == ".ttt" || extension == ".tii")) {
			// Title layout: after the sound positions come titles, title positions and two int
			// arrays that are read and written back unchanged.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				titles = (String[]) questionStream.readObject();
				titlePoint = (Point[]) questionStream.readObject();
				testPositions = (int[]) questionStream.readObject();
				prcPositions = (int[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				titleLabel = new JLabel[noQuestions];			
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				questionDoc = new DefaultStyledDocument[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				tdragSource = new StringDragSource[noQuestions];
				
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				int width;
				int height;
				
				for (int i = 0; i<noQuestions; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemTitlePaneMouseListener(this));
					
					new StringDropTarget(CentrePane[i]);

					
					width=graphicsImages[i].getWidth();
					height=graphicsImages[i].getHeight();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(height, width);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemTitleCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemTitleQuestionMoveListener(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					// Index 0 is "Title", index 1 "Final", and index i from 2 on is "Divider: "
					// followed by i-1, so index 2 shows "Divider: 1".
					if (i<1){
						qLabel[i] = "Title";
					} else if (i==1){
						qLabel[i] = "Final";
					} else {
						qLabel[i] = "Divider: " + (i-1);
					}
					QuestionNoChoice.add(qLabel[i]);
	
					// Alignment 2 is SwingConstants.LEFT. The default position (origin.x, 30) puts
					// the title above the question's default y of 80.
					titleLabel[i] = new JLabel(titles[i],2);
					   titleLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 24));
					   titleLabel[i].setName("titleLabel" + i);
					   titleLabel[i].setOpaque(false);
					   titleLabel[i].addComponentListener(new ViewTestItemTitleLabelMoveListener(this));
					   tdragSource[i] = new StringDragSource(titleLabel[i], "getName", new Class[0]);
					   try{
						if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
							titlePoint[i] = new Point(origin.x, 30);
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						}
					   } catch (Exception e){
						titlePoint[i] = new Point(origin.x, 30);
						CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
					}
					
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
				 
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
				EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
		
		// load exam items
		
		if (QuestionFile.exists() && (extension == ".itm" || extension == ".itp" ||
			extension == ".itt" || extension == ".iti")) {
			// Exam layout: after the sound positions come the arrow positions, option panes,
			// option positions, answers, marks and notes.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				answers = (Integer[]) questionStream.readObject();
				marks = (double[]) questionStream.readObject();
				questionNotes = (String[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];			
				itemGroup = new ButtonGroup[noQuestions];
				// Option count per item, filled from each option array inside the loop.
				noOptions = new int[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
				
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemExamPaneMouseListener(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemExamCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemExamQuestionMoveListener(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}

					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					qLabel[i] = "Exam: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);
				
					int itemSpaceY=40;
					// Every option becomes one radio button, so the count equals the stored option
					// panes.
					noOptions[i] = options[i].length;
				
					// set up option buttons and the increment and decrement buttons
				
					itemGroup[i] = new ButtonGroup();
					odragSource[i] = new StringDragSource[noOptions[i]];
					optionButton[i] = new JRadioButton[noOptions[i]];
				
					// The up arrow calls a_downAction, which selects the previous option; options
					// stack downward, so that option sits higher on screen. The down arrow moves
					// to the next option.
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					graphicsCanvas[i].addComponentListener(new ViewTestItemExamIncrementCanvasMoveListener(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);
				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					graphicsCanvas[i].addComponentListener(new ViewTestItemExamDecrementCanvasMoveListener(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					// Options stack downward from the origin point.
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					if(options[i].length > 0){
						for(int j=0; j<options[i].length; j++){
							// Arrows are added only for more than one option: the up arrow beside
							// the first option at origin.x-30, the down arrow beside the last, 10
							// pixels lower. With three options from y 256 the options sit at 256,
							// 296 and 336 and the down arrow at 346.
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
							
							// Each radio button copies the font, colour and text of its stored
							// option pane.
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(options[i][j].getFont());
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());						 
							optionButton[i][j].setText(options[i][j].getText());
							// Each button is selected in turn; within the group, selecting one
							// clears the previous, so the last option ends up selected.
							optionButton[i][j].setSelected(true);
							optionButton[i][j].setOpaque(true);
							optionButton[i][j].addComponentListener(new ViewTestItemExamOptionMoveListener(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
					
							// Rows are 40 pixels apart; the pane is enlarged when a row comes
							// within 150 pixels of its bottom.
							questionPositionY +=itemSpaceY;
							if (questionPositionY > CentrePane[i].getHeight()-150){
								CentrePane[i].resize(d.width, CentrePane[i].getHeight()+40);
								CentrePane[i].setSize(new Dimension(d.width, CentrePane[i].getHeight()+40));
							}										
						}
					}
						
				// The preferred size follows any growth, so the scroll pane reaches the lower
				// rows.
				CentrePane[i].setPreferredSize(CentrePane[i].getSize());				
				CentrePane[i].revalidate();						 
			 	lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
			 
		// load practice items
        
		if (QuestionFile.exists() && (extension == ".prc" || extension == ".ptp" ||
			extension == ".ptt" || extension == ".pri")) {
			// Practice layout is the exam layout without marks and notes.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				answers = (Integer[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];		
				itemGroup = new ButtonGroup[noQuestions];
			    // Sized from the option arrays, which hold one entry per item.
			    noOptions = new int[options.length];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
			
				for(int i=0; i<noQuestions; i++){
			    
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					CentrePane[i].addMouseListener(new ViewTestItemPracticePaneMouseListener(this));
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					// Recomputes the same origin as above on every pass.
					origin = new Point(d.width/2-30, d.height/3);
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					graphicsCanvas[i].addComponentListener(new ViewTestItemPracticeCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemPracticeQuestionMoveListener(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
							try{
								if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
									soundButtonPoint[i] = new Point(10, d.height/3*2);
									CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
								} else {
									CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
								}
							} catch (Exception e) {
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
							displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
							soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
							soundList.startLoading(soundFiles[i].getPath());
						}
			    
					qLabel[i] = "Practice: " + (i+1);					
					QuestionNoChoice.add(qLabel[i]);
				
					int itemSpaceY = 40;
					noOptions[i] = options[i].length;
				
					odragSource[i] = new StringDragSource[noOptions[i]];
					optionButton[i] = new JRadioButton[noOptions[i]];
					itemGroup[i] = new ButtonGroup();
					// Arrow wiring matches the exam layout: up selects the previous option, down
					// the next.
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					a_incrementButton[i].addComponentListener(new ViewTestItemPracticeIncrementMoveListener(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					a_decrementButton[i].addComponentListener(new ViewTestItemPracticeDecrementMoveListener(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					// Option placement and arrow defaults follow the exam layout, 40 pixels per
					// row.
					if(options[i].length > 0){
						for(int j=0; j<options[i].length; j++){
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
						
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(options[i][j].getFont());
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());						 
							optionButton[i][j].setText(options[i][j].getText());
							optionButton[i][j].setSelected(true);
							optionButton[i][j].setOpaque(true);
							optionButton[i][j].addComponentListener(new ViewTestItemPracticeOptionMoveListener(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
				    
							questionPositionY +=itemSpaceY;
							if (questionPositionY > CentrePane[i].getHeight()-150){
							CentrePane[i].resize(d.width, CentrePane[i].getHeight()+40);
							CentrePane[i].setSize(new Dimension(d.width, CentrePane[i].getHeight()+40));
							}										
						}
					}
						
				CentrePane[i].setPreferredSize(CentrePane[i].getSize());
				CentrePane[i].revalidate();					 
			 	lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
			 
		// load Election item
        
		if (QuestionFile.exists() && (extension == ".elt" || extension == ".elp" ||
			extension == ".ett" || extension == ".eli")) {
			// Election layout: after the sound positions come the option panes, their positions,
			// the party panes, party positions, rank-field positions, and the up and down arrow
			// positions of every option.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				parties = (JTextPane[][]) questionStream.readObject();
				partiesPoint = (Point[][]) questionStream.readObject();
				rankPoint = (Point[][]) questionStream.readObject();
				incrementsButtonPoint = (Point[][]) questionStream.readObject();
				decrementsButtonPoint = (Point[][]) questionStream.readObject();				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				noOptions = new int[noQuestions];					
				rankLabel = new JLabel[noQuestions][];
				rank = new int[noQuestions][];
				RankField = new JTextField[noQuestions][];
				partyLabel = new JLabel[noQuestions][];
				l_incrementButton = new BasicArrowButton[noQuestions][];
				l_decrementButton = new BasicArrowButton[noQuestions][];
				l_upDragSource = new StringDragSource[noQuestions][];
				l_downDragSource = new StringDragSource[noQuestions][];
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				edragSource = new StringDragSource[noQuestions][];
				rdragSource = new StringDragSource[noQuestions][];
				pdragSource = new StringDragSource[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){				
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemElectionPaneMouseListener(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					graphicsCanvas[i].addComponentListener(new ViewTestItemElectionCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemElectionQuestionMoveListener(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e) {
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());	
					}	    
					qLabel[i] = "Election Item: " + (i+1);					
					QuestionNoChoice.add(qLabel[i]);								
					// Every option of an election item gets a rank field, a rank label, a party
					// label and two arrows.
					noOptions[i] = options[i].length;
				
					// set up buttons for increment and decrement for party rankings
  				
					rankLabel[i] = new JLabel[noOptions[i]];
					partyLabel[i] = new JLabel[noOptions[i]];
					RankField[i] = new JTextField[noOptions[i]];
					l_incrementButton[i] = new BasicArrowButton[noOptions[i]];
					l_decrementButton[i] = new BasicArrowButton[noOptions[i]];
					l_upDragSource[i] = new StringDragSource[noOptions[i]];
					l_downDragSource[i] = new StringDragSource[noOptions[i]];
					edragSource[i] = new StringDragSource[noOptions[i]];
					rdragSource[i] = new StringDragSource[noOptions[i]];
					pdragSource[i] = new StringDragSource[noOptions[i]];
					// Ranks per option, shown in the fields.
					rank[i] = new int[noOptions[i]];
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					for(int j=0; j<options[i].length; j++){
						// Election rows are 60 pixels apart to fit the party label under each
						// option.
						int itemSpaceY = 60;
						   					   						
						// The initial rank is the option's position counted from 1, shown in its
						// field.
						rank[i][j] = 1+j;
						// Rank field; its name, "RankField" followed by the item and option
						// indices, lets ComponentMoved identify it.
						RankField[i][j] = new JTextField();
						RankField[i][j].setPreferredSize(new Dimension(40,40));
						RankField[i][j].setBackground(new java.awt.Color(255, 255, 240));
						RankField[i][j].setToolTipText("Enter a unique number for the ranking.");
						RankField[i][j].setBorder(new EtchedBorder(new Color (102,102,255), new Color(204,204,255)));
						RankField[i][j].setName("RankField" + i + j);
						RankField[i][j].setText("" + rank[i][j]);
						RankField[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
						RankField[i][j].setHorizontalAlignment(JTextField.CENTER);
						RankField[i][j].setOpaque(false);
						RankField[i][j].addComponentListener(new ViewTestItemElectionRankFieldMoveListener(this));
						edragSource[i][j] = new StringDragSource(RankField[i][j], "getName", new Class[0]);
					
						// The rank label takes the option pane's colour, preferred size and text.
						rankLabel[i][j] = new JLabel();
						rankLabel[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
						rankLabel[i][j].setName("rankLabel"+i+j);
						rankLabel[i][j].setBackground(new java.awt.Color(255, 255, 240));
						rankLabel[i][j].setForeground(options[i][j].getForeground());
						rankLabel[i][j].setPreferredSize(options[i][j].getPreferredSize());
						rankLabel[i][j].setText(options[i][j].getText());
						rankLabel[i][j].setOpaque(false);
						rankLabel[i][j].addComponentListener(new ViewTestItemElectionRankLabelMoveListener(this));
						rdragSource[i][j] = new StringDragSource(rankLabel[i][j], "getName", new Class[0]);
						
						// The party label takes the party pane's colour, preferred size and text.
						partyLabel[i][j] = new JLabel();
						partyLabel[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
						partyLabel[i][j].setName("partyLabel"+i+j);
						partyLabel[i][j].setBackground(new java.awt.Color(255, 255, 240));
						partyLabel[i][j].setForeground(parties[i][j].getForeground());
						partyLabel[i][j].setPreferredSize(parties[i][j].getPreferredSize());
						partyLabel[i][j].setText(parties[i][j].getText());
						partyLabel[i][j].setOpaque(false);
						partyLabel[i][j].addComponentListener(new ViewTestItemElectionPartyMoveListener(this));
						pdragSource[i][j] = new StringDragSource(partyLabel[i][j], "getName", new Class[0]);
           
						// The up arrow raises the rank number through l_upAction; the down arrow
						// lowers it through l_downAction.
						l_incrementButton[i][j] = new BasicArrowButton(BasicArrowButton.NORTH);
						l_incrementButton[i][j].setName("l_incrementButton"+i+j);
						l_incrementButton[i][j].addComponentListener(new ViewTestItemElectionIncrementMoveListener(this));
					l_incrementButton[i][j].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							l_upAction(evt);
						}
					});
					l_upDragSource[i][j] = new StringDragSource(l_incrementButton[i][j], "getName", new Class[0]);
					
					l_decrementButton[i][j] = new BasicArrowButton(BasicArrowButton.SOUTH);
					l_decrementButton[i][j].setName("l_decrementButton"+i+j);
					l_decrementButton[i][j].addComponentListener(new ViewTestItemElectionDecrementMoveListener(this));
					l_decrementButton[i][j].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							l_downAction(evt);
						}
					});
					l_downDragSource[i][j] = new StringDragSource(l_decrementButton[i][j], "getName", new Class[0]);
					// Default arrow positions: the up arrow 30 pixels left of origin.x and 5
					// pixels below the row top, the down arrow 20 pixels below it.
					try{
						if(incrementsButtonPoint[i][j].x == 0 && incrementsButtonPoint[i][j].y == 0){
							incrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+5);
							CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						incrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+5);
						CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
					}
					try{
						if(decrementsButtonPoint[i][j].x == 0 && decrementsButtonPoint[i][j].y == 0){
							decrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+20);
							CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						decrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+20);
						CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
					}
					// Defaults: rank field at the row start, rank label 60 pixels right, party
					// label 60 right and 20 lower. With a row at (482, 256) they sit at (482,
					// 256), (542, 256) and (542, 276).
					try{
						if(rankPoint[i][j].x == 0 && rankPoint[i][j].y == 0){
							rankPoint[i][j] = new Point(questionPositionX, questionPositionY);
							CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						rankPoint[i][j] = new Point(questionPositionX, questionPositionY);
						CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
					}
					try{
						if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){
							optionsPoint[i][j] = new Point(questionPositionX+60, questionPositionY);
							CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
						}
					} catch (Exception e){
						optionsPoint[i][j] = new Point(questionPositionX+60, questionPositionY);
						CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
					}
					try{
						if(partiesPoint[i][j].x == 0 && partiesPoint[i][j].y == 0){
							partiesPoint[i][j] = new Point(questionPositionX+60, questionPositionY+20);
							CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						partiesPoint[i][j] = new Point(questionPositionX+60, questionPositionY+20);
						CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
					}
					// Advance one 60-pixel row for the next option.
					questionPositionY +=itemSpaceY;
					}
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}

		// load Survey item
        
        if (QuestionFile.exists() && (extension == ".svy" || extension == ".svp" ||
          extension == ".stt" || extension == ".svi")) {
			// Survey layout: after the sound positions come the arrow positions, option panes,
			// option positions, instructions, instruction positions and scale sizes.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				instructions = (String[]) questionStream.readObject();
				instructionPoint = (Point[]) questionStream.readObject();
				increments = (int[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				instructionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];			
				itemGroup = new ButtonGroup[noQuestions];
				noOptions = new int[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];
				s_incrementButton = new BasicArrowButton[noQuestions];
				s_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				idragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				s_upDragSource = new StringDragSource[noQuestions];
				s_downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				// Spacing used both between option rows and between scale points.
				int itemSpaceY=40;
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemSurveyPaneMouseListener(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemSurveyCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
				
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemSurveyQuestionMoveListener(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e) {
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
	    
					qLabel[i] = "Survey Item: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);

					// Instruction pane: 500 by 250 when there is text, 0 by 0 when empty so it
					// takes no room; it defaults to origin.x and two thirds down the screen.
					instructionLabel[i] = new JTextPane();
					instructionLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
					instructionLabel[i].setName("instructionLabel" + i);
					instructionLabel[i].setForeground(new java.awt.Color(0,0,128));
					instructionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					instructionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					instructionLabel[i].setPreferredSize(new Dimension(300, 200));
					instructionLabel[i].setText(instructions[i]);
					instructionLabel[i].addComponentListener(new ViewTestItemSurveyInstructionMoveListener(this));
					instructionLabel[i].setOpaque(false);
					if (instructions[i].length()>0){
						instructionLabel[i].setPreferredSize(new Dimension(500, 250));
					} else {
						instructionLabel[i].setPreferredSize(new Dimension(0, 0));
					}
					idragSource[i] = new StringDragSource(instructionLabel[i], "getName", new Class[0]);
                       
					try{
						if(instructionPoint[i].x == 0 && instructionPoint[i].y == 0){
							instructionPoint[i] = new Point(origin.x, 2*d.height/3);
							CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						instructionPoint[i] = new Point(origin.x, 2*d.height/3);
						CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
					}  	
   	
					noOptions[i] = options[i].length;
					optionButton[i] = new JRadioButton[noOptions[i]];
					itemGroup[i] = new ButtonGroup();
				
					// Main arrows are wired as in the exam layout.
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					a_incrementButton[i].addComponentListener(new ViewTestItemSurveyIncrementMoveListener(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);
				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					a_decrementButton[i].addComponentListener(new ViewTestItemSurveyDecrementMoveListener(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					// Side arrows serve the scale: the east-pointing one calls a_upAction,
					// selecting the next point to the right, and the west-pointing one calls
					// a_downAction.
					s_incrementButton[i] = new BasicArrowButton(BasicArrowButton.EAST);
					s_incrementButton[i].setName("s_incrementButton"+i);
					s_incrementButton[i].addComponentListener(new ViewTestItemSurveySideIncrementMoveListener(this));
					s_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					s_upDragSource[i] = new StringDragSource(s_incrementButton[i], "getName", new Class[0]);
				
					s_decrementButton[i] = new BasicArrowButton(BasicArrowButton.WEST);
					s_decrementButton[i].setName("s_decrementButton"+i);
					s_decrementButton[i].addComponentListener(new ViewTestItemSurveySideDecrementMoveListener(this));
					s_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					s_downDragSource[i] = new StringDragSource(s_decrementButton[i], "getName", new Class[0]);
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					// Items with option texts get stacked radio buttons as in the exam layout, all
					// left unselected.
					if(options[i].length > 0){
						odragSource[i] = new StringDragSource[options[i].length];
						
						for(int j=0; j<options[i].length; j++){
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										decrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
							optionButton[i][j].setName("optionButton" + i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());
							// The button takes the option pane's preferred size and stays
							// transparent over the pane background.
							optionButton[i][j].setPreferredSize(options[i][j].getPreferredSize());
							optionButton[i][j].setText(options[i][j].getText());
							optionButton[i][j].setSelected(false);
							optionButton[i][j].setOpaque(false);
							optionButton[i][j].addComponentListener(new ViewTestItemSurveyOptionMoveListener(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
					
							questionPositionY +=itemSpaceY;
							// The pane grows by 40 when a row nears its bottom, and its preferred
							// size follows.
							if (questionPositionY > CentrePane[i].getHeight()-150){
								CentrePane[i].resize(CentrePane[i].getWidth(), CentrePane[i].getHeight()+40);
								CentrePane[i].setPreferredSize(new Dimension(CentrePane[i].getWidth(), CentrePane[i].getHeight()+40));
								CentrePane[i].revalidate();
							}
						} 
					} else {
						// no option texts: show a numbered scale of radio buttons instead
						optionButton[i] = new JRadioButton[increments[i]];
						// Scale items get one drag source per scale point.
						odragSource[i] = new StringDragSource[increments[i]];
						for(int j=0; j<increments[i]; j++){
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(new java.awt.Color(0, 102, 0));						 
							// Scale points are labelled 1 to n and laid out horizontally, 40
							// pixels apart from the origin.
							optionButton[i][j].setText("" + (j+1));
							optionButton[i][j].setSelected(false);
							optionButton[i][j].addComponentListener(new ViewTestItemSurveyScaleMoveListener(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
							// The pane is widened to the current x once the points pass the screen
							// width.
							questionPositionX +=itemSpaceY; 						
							if (questionPositionX > d.getWidth()){
								CentrePane[i].setSize(questionPositionX, d.height);
							}
							// Side arrows are added only for more than one point, below the middle
							// of the scale: origPosX plus (n/2)*40, less 10 for the left arrow and
							// plus 10 for the right, 50 pixels below. With n = 5 and origPosX 482
							// they sit at 552 and 572.
							if (increments[i]>1){
								if(j == 0){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 - 10, questionPositionY+50);
											CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										decrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 - 10, questionPositionY+50);
										CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
								if(j == increments[i]-1){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 + 10, questionPositionY+50);
											CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 + 10, questionPositionY+50);
										CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
							}
						}
						// After the last point, a pane whose width is within 50 of the current x
						// is widened by 50.
						if (questionPositionX > CentrePane[i].getWidth()-50){
							CentrePane[i].resize(CentrePane[i].getWidth()+50, CentrePane[i].getHeight());
							CentrePane[i].setPreferredSize(new Dimension(CentrePane[i].getWidth()+50, CentrePane[i].getHeight()));
							CentrePane[i].revalidate();
						}
					}
					// Survey panes join lpanels in item order like the others.
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		} 
		
		// Load Album
		
		if (QuestionFile.exists() && (extension == ".abm" || extension == ".abp" ||
			extension == ".att" || extension == ".abi")) {
			// Album layout: after the sound positions come titles, title positions, date strings
			// and date positions.
			try {
				ObjectInputStream questionStream = new TestFileObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				titles = (String[]) questionStream.readObject();
				titlePoint = (Point[]) questionStream.readObject();
				dates = (String[]) questionStream.readObject();
				datePoint = (Point[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				titleLabel = new JLabel[noQuestions];			
				questionLabel = new JTextPane[noQuestions];
				dateLabel = new JLabel[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				tdragSource = new StringDragSource[noQuestions];
				ddragSource = new StringDragSource[noQuestions];				
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					// A temporary preferred size; at the end it is replaced by the pane's size.
					CentrePane[i].setPreferredSize(new Dimension(1000,1000));
					CentrePane[i].setAutoscrolls(false);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemAlbumPaneMouseListener(this));
					
					// Album panes also receive mouse motion, through a drag listener built around
					// this window.
					CentrePane[i].addMouseMotionListener(new ViewTestItemAlbumPaneDragListener(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemAlbumCanvasMoveListener(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemAlbumQuestionMoveListener(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
			
					qLabel[i] = "Album Page: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);
					
					titleLabel[i] = new JLabel(titles[i],2);
					   titleLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 24));
					   titleLabel[i].setName("titleLabel" + i);
					   titleLabel[i].setForeground(new java.awt.Color(0,0,128));
					   titleLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					   titleLabel[i].setOpaque(false);
					   titleLabel[i].addComponentListener(new ViewTestItemAlbumTitleMoveListener(this));
					   tdragSource[i] = new StringDragSource(titleLabel[i], "getName", new Class[0]);
					   try{
						if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
							titlePoint[i] = new Point(origin.x, 30);
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						}
					   } catch (Exception e){
						titlePoint[i] = new Point(origin.x, 30);
						CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
					}
					// Dates are parsed in the default date-time format. On failure a message is
					// shown and qd keeps the current date.
					DateFormat dateInstance = DateFormat.getDateTimeInstance();
					Date qd = new Date();
					
					try {
						qd = dateInstance.parse(dates[i]);
					} catch (ParseException err) {
						ErrorMessage.setText("Invalid date. " + err);
					}

					// Shown in the full date style of the default locale.
					dateInstance = DateFormat.getDateInstance(DateFormat.FULL);
					dateLabel[i] = new JLabel(dateInstance.format(qd), 2);
					dateLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
					dateLabel[i].setName("dateLabel" + i);
					dateLabel[i].setPreferredSize(new Dimension(250, 30));
					dateLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					dateLabel[i].setForeground(new java.awt.Color(0,0,128));
					dateLabel[i].setOpaque(false);
					dateLabel[i].addComponentListener(new ViewTestItemAlbumDateMoveListener(this));
               
					ddragSource[i] = new StringDragSource(dateLabel[i], "getName", new Class[0]);
					try{
						if(datePoint[i].x == 0 && datePoint[i].y == 0){
							// Default position is 250 pixels from the right screen edge: 774 on a
							// 1024-pixel screen.
							datePoint[i] = new Point(d.width - 250, 30);
							CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
						}
					} catch (Exception e){
						datePoint[i] = new Point(d.width - 250, 30);
						CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
					}
					
					// The preferred size becomes the screen-sized pane size, replacing the
					// temporary 1000 by 1000.
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
					lpanels.add(CentrePane[i]);			
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
				
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}				
	}	 
	
		
	// Stores component positions and item data in the layout required by the given file type
	public void writeData(File f, String field) {		
		// The item count comes from the Choice. Each family block first copies every component's
		// live location into its position array, since components may have been moved since
		// loading, and then writes the objects in the order getNewData reads them. A successful
		// write clears changed, and the message appears only for final file names, so temporary
		// writes are silent.
		int numberofQuestions = QuestionNoChoice.getItemCount();
		if (field == ".qit" || field == ".qtt" || field == ".qii") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				qualAnswerPoint[i] = QuantSP[i].getLocation();
				// The stored pane takes the displayed pane's document so that the written text
				// matches what is shown.
				questions[i].setDocument(questionLabel[i].getDocument());
				questions[i].setBackground(questionLabel[i].getBackground());
			}
			try {
				// Opening the stream replaces any existing file of that name.
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(qualAnswerPoint);
					file.writeObject(marks);
					file.writeObject(qualNotes);
				}
				file.close();
				if (f.getName().endsWith(".qit") || f.getName().endsWith(".qii"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Title files also refresh title positions; the two int arrays are written back as read.
		if (field == ".tit" || field == ".ttt" || field == ".tii") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				titlePoint[i] = titleLabel[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(titles);
					file.writeObject(titlePoint);
					file.writeObject(testPositions);
					file.writeObject(prcPositions);					
				}
				file.close();
				if (f.getName().endsWith(".tit") || f.getName().endsWith(".tii"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Exam files refresh the arrow and radio-button positions before writing answers, marks
		// and notes.
		if (field == ".itm" || field == ".itt" || field == ".iti") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<options[i].length;j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(answers);
					file.writeObject(marks);
					file.writeObject(questionNotes);
				}
				file.close();
				if (f.getName().endsWith(".itm") || f.getName().endsWith(".iti"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Practice files refresh the same positions as exam files but write no marks or notes.
		if (field == ".prc" || field == ".ptt" || field == ".pri") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<noOptions[i];j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(answers);
				}
				file.close();
				if (f.getName().endsWith(".prc") || f.getName().endsWith(".pri"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Election files refresh the option count, copy the question size and store the position
		// of every per-option component.
		if (field == ".elt" || field == ".ett" || field == ".eli") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				noOptions[i] = options[i].length;
				questions[i].setSize(questionLabel[i].getSize());
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<noOptions[i];j++) {
					incrementsButtonPoint[i][j] = l_incrementButton[i][j].getLocation();
					decrementsButtonPoint[i][j] = l_decrementButton[i][j].getLocation();
					optionsPoint[i][j] = rankLabel[i][j].getLocation();
					partiesPoint[i][j] = partyLabel[i][j].getLocation();
					rankPoint[i][j] = RankField[i][j].getLocation();
				}				
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(parties);
					file.writeObject(partiesPoint);
					file.writeObject(rankPoint);
					file.writeObject(incrementsButtonPoint);
					file.writeObject(decrementsButtonPoint);
				}
				file.close();
				if (f.getName().endsWith(".elt") || f.getName().endsWith(".eli"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Survey files refresh the instruction, arrow and option positions; for a scale item
		// without option texts the inner loop does not run, so the scale positions keep their
		// stored values.
		if (field == ".svy" || field == ".stt" || field == ".svi") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				instructionPoint[i] = instructionLabel[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<options[i].length;j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(instructions);
					file.writeObject(instructionPoint);
					file.writeObject(increments);
				}
				file.close();
				if (f.getName().endsWith(".svy") || f.getName().endsWith(".svi"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		// Album files copy the title and question text back from the labels; the update message is
		// shown for every album write.
		if (field == ".abm" || field == ".att" || field == ".abi") {
			for (int i=0;i<numberofQuestions;i++) {
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				questionPoint[i] = questionLabel[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				titlePoint[i] = titleLabel[i].getLocation();
				titles[i] = titleLabel[i].getText();
				questions[i].setText(questionLabel[i].getText());
				datePoint[i] = dateLabel[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(titles);
					file.writeObject(titlePoint);
					file.writeObject(dates);
					file.writeObject(datePoint);
				}
				file.close();
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}		
	}
	
	/**
	 * Creates a new Play, Loop and Stop toggle, wires each to its handler, adds them to tb and to
	 * AudioButtons, and makes the toolbar fixed in place and draggable. The three field references
	 * are replaced on every call.
	 */
	public void displaySoundBox(int j, Point p, JToolBar tb) {
        PlayButton = new JToggleButton();
        FFButton = new JToggleButton();
        RewindButton = new JToggleButton();
        StopButton = new JToggleButton();
        LoopButton = new JToggleButton();
		PlayButton.setIcon(new ImageIcon(getClass().getResource("/AudioPlayIcon.gif")));
		PlayButton.setPreferredSize(new Dimension(35, 35));
		PlayButton.setToolTipText("Play audio");
		PlayButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		PlayButton.setMaximumSize(new Dimension(35, 35));
		PlayButton.setHorizontalTextPosition(0);
		PlayButton.setName("PlayButton");
		PlayButton.setBackground(new java.awt.Color(204, 204, 153));
		PlayButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		PlayButton.setMinimumSize(new Dimension(35, 35));
		PlayButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioPlayIconG.gif")));
		PlayButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						PlayButtonActionPerformed(e);
					} });
		tb.add(PlayButton);
		// Adding to the shared group means only one audio toggle across all items can be selected
		// at a time.
		AudioButtons.add(PlayButton);
		LoopButton.setIcon(new ImageIcon(getClass().getResource("/RotateIcon.gif")));
		LoopButton.setPreferredSize(new Dimension(35, 35));
		LoopButton.setToolTipText("Loop continuously");
		LoopButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		LoopButton.setMaximumSize(new Dimension(35, 35));
		LoopButton.setHorizontalTextPosition(0);
		LoopButton.setName("LoopButton");
		LoopButton.setBackground(new java.awt.Color(204, 204, 153));
		LoopButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		LoopButton.setMinimumSize(new Dimension(35, 35));
		LoopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RotateIconG.gif")));
		LoopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				LoopButtonActionPerformed(e);
			} });
		tb.add(LoopButton);
		AudioButtons.add(LoopButton);
		StopButton.setIcon(new ImageIcon(getClass().getResource("/AudioStopIcon.gif")));
		StopButton.setPreferredSize(new Dimension(35, 35));
		StopButton.setToolTipText("Stop");
		StopButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		StopButton.setMaximumSize(new Dimension(35, 35));
		StopButton.setHorizontalTextPosition(0);
		StopButton.setName("StopButton");
		StopButton.setBackground(new java.awt.Color(204, 204, 153));
		StopButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		StopButton.setMinimumSize(new Dimension(35, 35));
		StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioStopIconG.gif")));
		StopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				StopButtonActionPerformed(e);
			} });
		tb.add(StopButton);
		AudioButtons.add(StopButton);
		// A non-floatable toolbar cannot be dragged out of its pane.
		tb.setFloatable(false);
		// The toolbar's drag source is created without being stored.
		new StringDragSource(tb, "getName", new Class[0]);
	}
	
	/**
	 * Opens the window on an election file in a fixed directory, starting at item 0.
	 */
	public static void main(String args[]) {
		(new ViewTestItem("C:\\TestKit","kkkl",".elt", 0, false)).show();
	}

 // Moves the selection of the current question to the next option
 private void a_upAction(ActionEvent e) {
	// Finds the first selected option among all but the last and selects the one after it;
	// selecting through the group clears the old selection. With four options and index 1
	// selected, index 2 becomes selected, and at the last option or with none selected nothing
	// changes.
	for (int i = 0; i < itemGroup[QuestionNoChoice.getSelectedIndex()].getButtonCount()-1; i++) {
	  if (optionButton[QuestionNoChoice.getSelectedIndex()][i].isSelected()) {
		optionButton[QuestionNoChoice.getSelectedIndex()][i+1].setSelected(true);
		break;
	  }
	}
 }

 // Moves the selection of the current question to the previous option
 private void a_downAction(ActionEvent e) {
	// Finds the first selected option from index 1 on and selects the one before it. With index 2
	// selected index 1 becomes selected, and at index 0 nothing changes.
	for (int i = 1; i < itemGroup[QuestionNoChoice.getSelectedIndex()].getButtonCount(); i++) {
      if (optionButton[QuestionNoChoice.getSelectedIndex()][i].isSelected()) {
		optionButton[QuestionNoChoice.getSelectedIndex()][i-1].setSelected(true);
		break;
	  }
	}
 }


    /**
     * Finds which option's up arrow fired by scanning the item's arrows, reads the rank from that
     * option's field and raises it by one, up to the option count. NumberFormat parses from the
     * start of the text, so "2abc" reads as 2, and "2.7" becomes 2 after intValue. With four
     * options a rank of 3 becomes 4, and a rank of 4 only beeps.
     */
    private void l_upAction(ActionEvent evt) {
      String s;
      int questionNo = 0;
      NumberFormat nf = NumberFormat.getInstance();
      ErrorMessage.setText("");
      for (int i = 0; i < l_incrementButton[QuestionNoChoice.getSelectedIndex()].length; i++) {
         if (l_incrementButton[QuestionNoChoice.getSelectedIndex()][i].equals((BasicArrowButton)evt.getSource())) {
            questionNo = i;
         }
      }
      s = RankField[QuestionNoChoice.getSelectedIndex()][questionNo].getText();
      try {
         Number I = nf.parse(s);
         rank[QuestionNoChoice.getSelectedIndex()][questionNo] = I.intValue();
      }
      catch (ParseException e) {
         ErrorMessage.setText("Invalid number.");
         // Unparsable text is replaced by the stored rank, which the step below then raises if it
         // can.
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
         this.getToolkit().beep();
      }
      if (rank[QuestionNoChoice.getSelectedIndex()][questionNo] < noOptions[QuestionNoChoice.getSelectedIndex()]) {
         rank[QuestionNoChoice.getSelectedIndex()][questionNo]++;
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
      }
      else {
         ErrorMessage.setText("At maximum rank.  Add additional option to increase number of possible rankings.");
         this.getToolkit().beep();
      }
   }

   /**
    * Lowers the rank of the option whose down arrow fired, stopping at 1. Unparsable text sets the
    * field to "1", but the stored rank is unchanged: a stored 3 with text "x" is then lowered to 2
    * and shown as "2".
    */
   private void l_downAction(ActionEvent evt) {
      String s;
      int questionNo = 0;
      NumberFormat nf = NumberFormat.getInstance();
      ErrorMessage.setText("");
      for (int i = 0; i < l_decrementButton[QuestionNoChoice.getSelectedIndex()].length; i++) {
         if (l_decrementButton[QuestionNoChoice.getSelectedIndex()][i].equals((BasicArrowButton)evt.getSource())) {
            questionNo = i;
         }
      }
      s = RankField[QuestionNoChoice.getSelectedIndex()][questionNo].getText();
      try {
         Number I = nf.parse(s);
         rank[QuestionNoChoice.getSelectedIndex()][questionNo] = I.intValue();
      }
      catch (ParseException e) {
         ErrorMessage.setText("Invalid number.");
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText("1");
         this.getToolkit().beep();
      }
      if (rank[QuestionNoChoice.getSelectedIndex()][questionNo] > 1) {
         rank[QuestionNoChoice.getSelectedIndex()][questionNo]--;
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
      }
      else {
         ErrorMessage.setText("At minimum rank.");
         this.getToolkit().beep();
      }
   }

    /**
     * Looks up a class by name and turns ClassNotFoundException into NoClassDefFoundError, so the
     * static flavor fields fail class initialisation if a named class is missing.
     */
    static Class class$(String s) {
        Throwable t;
        try {
            return Class.forName(s);
        } // class not found exception handler
        catch (ClassNotFoundException e) {
            t = e;
        }
        throw new NoClassDefFoundError(t.getMessage());
    }

    /**
     * Cache for the Component class, filled the first time checkTransferType needs it.
     */
    static Class class$java$awt$Component;

    //Transferable used for drag source.
    class JLabelTransferable implements Transferable {

        /**
         * Component whose drag created this transferable.
         */
        protected Component moveSource;
        private JLabel label;
        private Canvas canvas;
        private JTextField textfield;
        private JRadioButton radiobutton;
        private JToolBar toolbar;
        private JScrollPane scrollpane;

        private Component component;    //Use as generic component for all java.awt libraries.

        public JLabelTransferable(Component source) {
            moveSource = source;
        }

        /**
         * Every instance offers the same shared catalogue.
         */
        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        /**
         * A linear search with equals; present stays false, so any flavor outside the catalogue
         * gives false.
         */
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            boolean present = false;
            for (int i = 0; i < flavors.length; i++) {
                if (flavor.equals(flavors[i])) {
                    return true;
                }
            }
            return present;
        }

        /**
         * Returns null for an unsupported flavor, the label text plus a suffix for the string
         * flavor, and the matching component field for a component flavor. The remaining catalogue
         * entry, ASCII plain text, is encoded through an OutputStreamWriter in the platform
         * default charset and returned as a stream.
         */
        public Object getTransferData(DataFlavor flavor) {
            if (!isDataFlavorSupported(flavor)) {
                return null;
            }
            if (flavor.equals(DataFlavor.stringFlavor)) {
                return label.getText() + " (DataFlavor.stringFlavor)";
            }
            if (flavor.equals(ViewTestItem.jLabelFlavor)) {
                return label;
            }
            if (flavor.equals(ViewTestItem.jCanvasFlavor)) {
                return canvas;
            }
            if (flavor.equals(ViewTestItem.jTextFieldFlavor)) {
                return textfield;
            }
            if (flavor.equals(ViewTestItem.jRadioButtonFlavor)) {
                return radiobutton;
            }
            if (flavor.equals(ViewTestItem.jToolBarFlavor)) {
                return toolbar;
            }
            if (flavor.equals(ViewTestItem.jScrollPaneFlavor)) {
                return scrollpane;
            }
            if (flavor.equals(ViewTestItem.componentFlavor)) {
                return component;
            }
            try {
                String data = label.getText() + " (plain text flavor)";
                int dataLength = data.length();
                ByteArrayOutputStream os =
                        new ByteArrayOutputStream();
                OutputStreamWriter writer =
                        new OutputStreamWriter(os);
                writer.write(data, 0, dataLength);
                writer.flush();
                byte dataBytes[] = os.toByteArray();
                writer.close();
                // Return data stream itself.
                return new ByteArrayInputStream(dataBytes);
            }
            catch (java.io.IOException e) {
                return null;
            }
        }
    }

    // A rubber band: an outline displayed while the mouse is dragged.
    abstract class Rubberband {

        /**
         * anchorPt is where the outline starts, stretchedPt its current far corner, lastPt the
         * previous corner, and endPt where it ended.
         */
        protected Point anchorPt = new Point(0, 0),
                stretchedPt = new Point(0, 0),
                lastPt = new Point(0, 0),
                endPt = new Point(0, 0);
        private JComponent component;
        private boolean firstStretch = true,
                active = false;

        /**
         * Subclasses draw the outline; drawLast draws it at the previous corner and drawNext at
         * the current one.
         */
        public abstract void drawLast(Graphics g);

        public abstract void drawNext(Graphics g);

        public Rubberband() {
        }

        public Rubberband(JComponent c) {
            setComponent(c);
        }

        public void setActive(boolean b) {
            active = b;
        }

        /**
         * Attaches a mouse listener and a motion listener built around this rubber band to the
         * component.
         */
        public void setComponent(JComponent c) {
            component = c;
            component.addMouseListener(new ViewTestItemRubberbandMouseListener(this));
            component.addMouseMotionListener(new ViewTestItemRubberbandDragListener(this));
        }

        public boolean isActive() {
            return active;
        }

        public Point getAnchor() {
            return anchorPt;
        }

        public Point getStretched() {
            return stretchedPt;
        }

        public Point getLast() {
            return lastPt;
        }

        public Point getEnd() {
            return endPt;
        }

        /**
         * Starts a new outline: the stretched and last corners collapse onto the anchor, and the
         * first stretch will not erase anything.
         */
        public void anchor(Point p) {
            firstStretch = true;
            anchorPt.x = p.x;
            anchorPt.y = p.y;
            stretchedPt.x = lastPt.x = anchorPt.x;
            stretchedPt.y = lastPt.y = anchorPt.y;
        }

        /**
         * Draws in XOR mode, where drawing the same outline twice restores the pixels, so drawLast
         * erases the previous outline before drawNext draws the new one. The first stretch skips
         * the erase because nothing has been drawn yet. getGraphics returns null for a component
         * that is not displayable, and the graphics are disposed in finally.
         */
        public void stretch(Point p) {
            lastPt.x = stretchedPt.x;
            lastPt.y = stretchedPt.y;
            stretchedPt.x = p.x;
            stretchedPt.y = p.y;
            Graphics g = component.getGraphics();
            if (g != null) {
                try {
                    g.setXORMode(component.getBackground());
                    if (firstStretch) {
                        firstStretch = false;
                    } else {
                        drawLast(g);
                    }
                    drawNext(g);
                } finally {
                    g.dispose();
                }
            }
        }

        /**
         * Sets the last and end corners to p and calls drawLast once in XOR mode.
         */
        public void end(Point p) {
            lastPt.x = endPt.x = p.x;
            lastPt.y = endPt.y = p.y;
            Graphics g = component.getGraphics();
            if (g != null) {
                try {
                    g.setXORMode(component.getBackground());
                    drawLast(g);
                } finally {
                    g.dispose();
                }
            }
        }

        /**
         * Normalizes the corners into a rectangle with positive size: anchor (50, 40) and
         * stretched corner (20, 70) give (20, 40, 30, 30).
         */
        public Rectangle getBounds() {
            Rectangle bounds =
                    new Rectangle(stretchedPt.x < anchorPt.x ? stretchedPt.x :
                    anchorPt.x,
                    stretchedPt.y < anchorPt.y ? stretchedPt.y :
                    anchorPt.y,
                    Math.abs(stretchedPt.x - anchorPt.x),
                    Math.abs(stretchedPt.y - anchorPt.y));
            return bounds;
        }

        /**
         * Same normalization as getBounds, using the previous corner.
         */
        public Rectangle lastBounds() {
            Rectangle bounds =
                    new Rectangle(lastPt.x < anchorPt.x ? lastPt.x : anchorPt.x,
                    lastPt.y < anchorPt.y ? lastPt.y : anchorPt.y,
                    Math.abs(lastPt.x - anchorPt.x),
                    Math.abs(lastPt.y - anchorPt.y));
            return bounds;
        }
    }

    // Loads a sound clip on a background thread.
    static class SoundLoader extends Thread {

        SoundList soundList;
        URL completeURL;
        String relativeURL;
        private final ViewTestItem owner;

        /**
         * Resolves the relative path against the code base, runs at minimum priority and starts
         * itself, so constructing a loader is enough to begin loading. A malformed URL is printed
         * and leaves completeURL null.
         */
        public SoundLoader(ViewTestItem applet, SoundList soundList,
                URL codeBase, String relativeURL) {
            owner = applet;
            this.soundList = soundList;
            try {
                completeURL = new URL(codeBase, relativeURL);
            } catch (MalformedURLException e) {
                System.err.println(e.getMessage());
            }
            this.relativeURL = relativeURL;
            setPriority(Thread.MIN_PRIORITY);
            start();
        }

        /**
         * Loads the clip and stores it under the relative path, which is the key callers later
         * pass to getClip.
         */
        public void run() {
            AudioClip clip = Applet.newAudioClip(completeURL);
            soundList.putClip(clip, relativeURL);
        }
    }

    //Drag source for components dropped onto a JEditorPane.
    class StringDragSource implements DragGestureListener, DragSourceListener {

        Component component;
        DragSource dragSource;
        DragGestureRecognizer recognizer;
        Method dragMethod;   //Getter invoked on the component when a drag starts.
        String s;
        Component draggedValue;

        // Constructor.
        public StringDragSource(Component c, String gsMethodName,
                Class args[]) {
            component = c;
            draggedValue = c;
            dragSource = new DragSource();

            recognizer =
                    dragSource.createDefaultDragGestureRecognizer(
                    component,
                    DnDConstants.ACTION_MOVE, this);

            try {
                dragMethod = component.getClass().getMethod(gsMethodName,
                        args);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }

        // DragGestureListener interface method.
        public void dragGestureRecognized(DragGestureEvent dge) {
            // The getter's result goes to s; lastComponent records the dragged component for the
            // drop target, and the drag starts with the copy-drop cursor and a transferable
            // wrapping the component.
            try {
                s = (String) dragMethod.invoke(component);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            lastComponent = dge.getComponent();
            JLabelTransferable transferable =
                    new JLabelTransferable(dge.getComponent());
            dge.startDrag(DragSource.DefaultCopyDrop,
                    transferable,
                    this);
        }

        // DragSourceListener interface methods.
        public void dragDropEnd(DragSourceDropEvent dsde) {
        }

        public void dragEnter(DragSourceDragEvent dsde) {
        }

        public void dragExit(DragSourceEvent dse) {
        }

        public void dragOver(DragSourceDragEvent dsde) {
        }

        public void dropActionChanged(DragSourceDragEvent dsde) {
        }
    }

    //Drop target that places the last dragged component on a JEditorPane at the drop location.
    class StringDropTarget implements DropTargetListener {

        JEditorPane pane;
        DropTarget dropTarget;
        Method dropMethod;

        protected boolean acceptableType;
        protected DataFlavor targetFlavor;

        Point location;

        // Constructor.
        public StringDropTarget(JEditorPane comp) {
            // Records the pane's background and registers the pane as a drop target for move
            // actions.
            pane = comp;
            backgroundColor = pane.getBackground();

            dropTarget = new DropTarget(pane, DnDConstants.ACTION_MOVE,
                    this);
        }

        // DropTargetListener interface methods.
        public void dragEnter(DropTargetDragEvent dtde) {
            checkTransferType(dtde);
            acceptOrRejectDrag(dtde);
        }

        public void dragExit(DropTargetEvent dte) {
        }

        public void dragOver(DropTargetDragEvent dtde) {
            acceptOrRejectDrag(dtde);
        }

        public void dropActionChanged(DropTargetDragEvent dtde) {
            acceptOrRejectDrag(dtde);
        }

        /**
         * Only move actions are accepted. The transferable must support the best text flavor of
         * the catalogue; JLabelTransferable supports every catalogue flavor, so drags from
         * StringDragSource pass. On success the items are marked changed and Undo is enabled; any
         * exception ends the drop as failed with a message.
         */
        public void drop(DropTargetDropEvent dtde) {
            if ((dtde.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {
                Transferable tr = dtde.getTransferable();
                dtde.acceptDrop(dtde.getDropAction());

                try {
                    int positionText = 0;
                    //accept the drop only if the best text flavor of the catalogue is supported
                    if (tr.isDataFlavorSupported(
                            DataFlavor.selectBestTextFlavor(flavors))) {

                        location = dtde.getLocation();
                        dtde.dropComplete(dropComponent(tr, dtde));
                        UndoButton.setEnabled(true);
                        changed = true;
                    }
                    else {
                        dtde.rejectDrop();
                    }

                } catch (Exception e) {
                    dtde.dropComplete(false);
                    //"Drop error" is displayed if errors are thrown
                    ErrorMessage.setText("Drop error " + e);
                }
            } else {
                dtde.rejectDrop();
                ErrorMessage.setText("Drop rejected.");
            }
        }

        /**
         * Rejects when the type was not acceptable or the source offers neither copy nor move.
         * When the chosen action is neither, copy is suggested; otherwise the chosen action is
         * accepted. Returns whether the drag was accepted.
         */
        protected boolean acceptOrRejectDrag(DropTargetDragEvent dtde) {
            int dropAction = dtde.getDropAction();
            int sourceActions = dtde.getSourceActions();
            boolean ok = false;

            if (!acceptableType || (sourceActions & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
                dtde.rejectDrag();
                ErrorMessage.setText("Unacceptable type for drag.");
            } else if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
                // Not offering copy or move -- suggest a copy.
                dtde.acceptDrag(DnDConstants.ACTION_COPY);
                ok = true;
                ErrorMessage.setText("Not acceptable type for drag but accepted.");
            } else // Offering an acceptable copy or move.
            {
                dtde.acceptDrag(dropAction);
                ok = true;
            }
            return ok;
        }

        /**
         * While dragging files, switches the pane background between the feedback colour and
         * backgroundColor; otherwise shows the caret at the model position under the pointer in
         * the selected pane when accepted, and hides it when not.
         */
        protected void dragUnderFeedback(DropTargetDragEvent dtde, boolean ok) {
            if (draggingFile) {
                Color color;

                if (dtde == null || (!ok)) {
                    color = backgroundColor;
                } else {
                    color = feedbackColor;
                }
                if (!color.equals(pane.getBackground())) {
                    changingBackground = true;
                    pane.setBackground(color);
                    changingBackground = false;
                    pane.repaint();
                }
            } else if (dtde != null && ok) {
                Point location = dtde.getLocation();
                pane.getCaret().setVisible(true);
                pane.setCaretPosition(CentrePane[QuestionNoChoice.getSelectedIndex()].viewToModel(location));
            } else {
                pane.getCaret().setVisible(false);
            }
        }

        /**
         * Accepts the drag when any offered flavor's representation class is Component or a
         * subclass, remembering that flavor; the local flavors array hides the catalogue field.
         */
        protected void checkTransferType(DropTargetDragEvent dtde) {

            //decide whether the data type can be accepted
            acceptableType = false;
            draggingFile = false;
            DataFlavor flavors[] = dtde.getCurrentDataFlavors();
            for (int i = 0; i < flavors.length; i++) {

                //accept the first flavor whose representation is a Component
                Class representationClass = flavors[i].getRepresentationClass();
                if ((class$java$awt$Component == null ? (class$java$awt$Component = class$("java.awt.Component")) : class$java$awt$Component).isAssignableFrom(representationClass)) {
                    acceptableType = true;

                    targetFlavor = flavors[i];
                    break;
                }
            }
        }

        /**
         * Places lastComponent on this pane at the drop point and returns whether there was one to
         * place.
         */
        protected boolean dropComponent(Transferable tr, DropTargetDropEvent dtde)
                throws IOException, UnsupportedFlavorException {

            // Loading treats (0,0) as no saved position and would move the component to its
            // default, so a drop exactly at the corner is nudged to x = 1.
            if (location.x == 0 && location.y == 0) {
                location.x = 1;
            }
            if (lastComponent instanceof Component) {
                // The preferred size is pinned to the current size before and after adding, so
                // adding the component does not change the scroll extent.
                pane.setPreferredSize(pane.getSize());
                lastComponent.move(location.x, location.y);
                lastComponent.setLocation(location);
                // Adding the component here takes it out of its previous container, and the
                // constraints keep it at the drop point on later layouts.
                pane.add(lastComponent, new AbsoluteConstraints(location.x, location.y, -1, -1));
                pane.setPreferredSize(pane.getSize());
                //a graphics canvas is recognised by its name
                if (lastComponent.getName().startsWith("graphicsCanvas")) {
                    lastComponent.repaint();
                    graphicsPoint[currentQuestion] = location;
                }
                return true;
            }
            return false;

        }
    }

}
