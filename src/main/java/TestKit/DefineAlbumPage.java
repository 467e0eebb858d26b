/*
 * Runs a Swing internal frame for editing the pages of a photo album test, where each page has a
 * title, a date, a photograph file, a sound file and a rich-text description. getData loads the
 * pages from the test's .abi object stream, or from its .abm XML file, or creates one blank page,
 * into parallel per-page arrays and into linked lists that hold the same components in display
 * order. The Add, Insert, Copy and Delete handlers keep the arrays and lists aligned, and the page
 * Choice picks which page's components the scroll panes show. writeAlbum serializes twelve arrays
 * built from those components, then rewrites the test's .cus structure records and .psw record.
 * The nested DateTimeEditor steps one page's date field by field and stores the result in that
 * page's Date and Calendar slots.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiFileFormat;
import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.TextAction;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Allows definition of album details.
 */
public class DefineAlbumPage extends JInternalFrame {

    /**
     * Folder that holds the test's files. Every path used here (.abi, .abm, .abp, .att, .cus, .psw
     * and copied sounds) is resolved against it, and the Accept dialog's differentPath callback
     * can replace it.
     */
    String DirName;
    /**
     * Directory most recently listed by listDirectory, whichever combo box that listing filled.
     */
    File currentDir;
    /**
     * Each flag stays true until the first listDirectory call of its kind has filled the combo
     * box. Filling an empty JComboBox selects its first entry and fires an action event, and the
     * combo handlers ignore those events while the flag is set, so opening the page does not pick
     * a file for page 1.
     */
    boolean firstGrphList = true;
    boolean firstSndList = true;
    public boolean Wizard;
    /**
     * Set by typing and by Add, Insert, Copy and Delete, and cleared by a normal save or by the
     * single-page delete. Close offers to save only while it is set.
     */
    boolean changed = false;
    private FilenameFilter graphicFilter;
    private FilenameFilter soundFilter;
    private String[] gphfiles;
    private String[] sndfiles;
    public boolean passwordEntered = false;
    public int proceedAnswer;
    public String defaultTestName;
    /**
     * Extension sent in AnswerEvents. The Accept dialog can change it, updatePassword overwrites
     * it with the value stored in the .psw file, and writeAlbum skips the .cus and .psw updates
     * when it holds the ".cus" literal.
     */
    public String testType = ".abm";

    boolean viewItem = true;
    /**
     * Set when an Up Directory button has replaced a combo's contents with the file-system roots.
     * The next selection in either combo is then taken as a whole path instead of a name inside
     * the directory held in entry 0, and the flag is cleared.
     */
    boolean atRoot = false;
    public boolean accepted = false;

    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    JComponent lastComponent = null;
    /**
     * Single UndoManager shared by the title and description documents of every page, so undo and
     * redo step through edits across pages in the order they were made.
     */
    UndoManager undo = new UndoManager();
    /**
     * The arrays without a temp prefix mirror one album file, with one entry per page in page
     * order. getData fills them from disk and writeAlbum reallocates them to the current page
     * count before it serializes them.
     */
    JTextPane[] questions;
    Point[] questionPoint;

    /**
     * Working positions per page slot. They move with the components whenever pages are inserted,
     * copied or deleted, and writeAlbum copies them into the saved position arrays.
     */
    Point[] tempQuestionPoint;
    String[] titles;
    Point[] titlePoint;
    Point[] tempTitlePoint;
    String[] dates;
    Point[] datePoint;
    Point[] tempDatePoint;
    String[] graphicsFileNames;
    String[] tempGraphicsFileNames;
    File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    /**
     * Image bytes per page as loaded. writeAlbum reuses an entry when the page's graphic file name
     * still equals the loaded name, and otherwise reads the file again.
     */
    byte[][] imageBytes;
    byte[][] tempImageBytes;

    Point[] graphicsPoint;
    Point[] tempGraphicsPoint;

    String[] soundFileNames;
    File[] soundFiles;
    Point[] soundButtonPoint;
    Point[] tempSoundButtonPoint;
    /**
     * Preferred size written for each description pane. New pages get a third of the screen width
     * by a quarter of its height, so a 1024 by 768 screen gives 341 by 192.
     */
    Dimension[] questionSize;
    /**
     * Per-page date and calendar, indexed by each DateTimeEditor's fieldNumber. Both slots must be
     * filled before that editor is built, because its constructor formats the Date at once.
     */
    Date[] m_lastDate;
    Calendar[] m_calendar;

    /**
     * Values read from the test's .psw file by updatePassword and written back in the same order.
     * Only the question count written there is replaced.
     */
    char[] TestPassField;
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    int totalInstalled;

    int totalAllocated = 0;
    int totalQuestions;
    boolean basePsw;
    String installDir;

    /**
     * Capacity of every per-page array: the number of pages loaded plus 100, or 100 for a blank
     * album. For example, loading 7 pages gives arrays of length 107.
     */
    int noQuestions;
    public int returnItem;
    /**
     * Page count kept beside the Choice's item count. The save, navigation and delete code reads
     * the Choice's item count or the list sizes instead.
     */
    int qLength;
    /**
     * Pages added since the arrays were allocated. Add, Insert and Copy refuse at 100, which keeps
     * the new slot index inside the 100 spare slots that getData reserves.
     */
    int questionsAdded = 0;
    /**
     * Per-page components indexed by slot. They are the same objects the linked lists hold, and
     * writeAlbum reads slots 0 to count-1 in order, so slot order must match list order.
     */
    JTextField[] TitleField;
    JTextField[] DateField;
    String[] qLabel;

    JTextPane[] ItemTextArea;
    JTextField[] GraphicFileName;
    JTextField[] SoundFileName;


    /**
     * Separate top-level window that borrows this frame's content pane while the page is shown
     * maximised; Close hides it.
     */
    JFrame fullSize = new JFrame();

    /**
     * Anonymous listeners inside setMaximum reach this frame through this field, because there
     * this names the listener.
     */
    JInternalFrame me = this;    // to facilitate maximising

    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    /**
     * Per-page up and down arrow buttons shown beside the date. Each page's DateTimeEditor
     * attaches its step actions to the buttons at its fieldNumber.
     */
    BasicArrowButton[] dt_incrementButton;
    BasicArrowButton[] dt_decrementButton;


    /**
     * Records from the test's .cus file, where index i of the six arrays together forms one record
     * and customRecords counts them. There is room for 100 records.
     */
    int customRecords = 0;
    int[] typeSequence = new int[100];
    int[]  typeQuantity = new int[100];
    String[] fileType = new String[100];
    String[] questionType = new String[100];
    int[] questionNumber = new int[100];
    String[] description = new String[100];

    /**
     * Components in display order, where list index equals Choice index. Navigation reads these
     * lists; the scroll panes show the entries at the selected index.
     */
    LinkedList ltitles = new LinkedList();
    LinkedList ldates = new LinkedList();
    LinkedList lbuttonup = new LinkedList();
    LinkedList lbuttondown = new LinkedList();
    LinkedList litems = new LinkedList();
    LinkedList lgraphics = new LinkedList();
    LinkedList lsounds = new LinkedList();
    LinkedList lchoices = new LinkedList();

    /**
     * Screen size, set in the constructor after pack. Until then it is zero, so questionSize for
     * new pages depends on it being set first.
     */
    private Dimension dim = new Dimension();

    /**
     * Registered AnswerListeners, notified by fireEvent in the order they were added.
     */
    protected Vector listeners = new java.util.Vector();
    DateTimeEditor[] dateEditorField;

    private JScrollPane ButtonUpSP;
    private JLabel TestNameLabel;
    private JButton GotoButton;
    private JTextArea ErrorMessage;
    private JScrollPane SoundSP;
    private JPanel CentrePanel;
    private JComboBox SoundCB;
    private JScrollPane ButtonDownSP;
    private JScrollPane TitleSP;
    private JToggleButton CopyButton;
    private JScrollPane GraphicSP;
    private Choice QuestionNoChoice;
    private JButton SFindButton;
    private JLabel PhotographLabel;
    private JButton PreviousButton;
    private JPanel NorthPanel;
    private JToggleButton InsertButton;
    private JComboBox GraphicsCB;
    private JButton FindButton;
    private JToggleButton DeleteButton;
    private JButton SUpDirButton;
    private JPanel EastPanel;
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JButton UpDirButton;
    private JLabel TitleLabel;
    private JPanel WestPanel;
    private JTextField TestNameField;
    private JButton CancelButton;
    private JLabel SoundFileLabel;
    private JScrollPane DateSP;
    private JToggleButton ViewItemButton;
    private JButton AcceptButton;
    private JLabel DateLabel;
    private JPanel SouthPanel;
    private JToggleButton AddButton;
    private JPanel LabelFields;


    public void addAnswerListener(AnswerListener listener) {
        // Duplicates are kept, so a listener added twice gets each event twice.
        listeners.addElement(listener);
    }


    public void fireEvent(AnswerEvent event) {
        java.util.Vector targets;

        // Dispatch works on a copy, so a listener that adds or removes listeners during a callback
        // does not change this loop.
        targets = (java.util.Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);

            // ID 0 (save confirmed) calls yes and then every change callback, so each listener can
            // pick up the path, test, wizard flag, type and password carried in the event. ID 2
            // (cancel) calls cancel and differentWizard, and any other ID is ignored.
            switch (event.getID()) {
                case 0:
                    target.yes(event);
                    target.differentPath(event);
                    target.differentTest(event);
                    target.differentWizard(event);
                    target.differentType(event);
                    target.passwordEntered(event);
                    break;

                case 2:
                    target.cancel(event);
                    target.differentWizard(event);
                    break;

                default:
                    break;
            }
        }
    }


    /** Creates a new instance of DefineAlbumPage */
    public DefineAlbumPage(String dirName, String defaultTestName, boolean wizard) {
        // initComponents must run first, because every later step uses the components it creates.
        initComponents();
        this.defaultTestName = defaultTestName;
        TestNameField.setText(defaultTestName);
        DirName = dirName;
        currentDir = new File(dirName);
        Wizard = wizard;
        createHelp();

        // An empty test name stops construction before getData, so the page has no pages, no file
        // filters and empty combo boxes.
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
            return;
        }
        // In wizard mode the Accept button becomes Continue, and writeAlbum also disposes the
        // frame after a normal save.
        if (wizard) {
            AcceptButton.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
            AcceptButton.setToolTipText("Proceed to define details of this test.");
            AcceptButton.setText("Continue");
        }

        pack();
        // The screen size is read after pack and before getData, because new blank pages take
        // their preferred description size from it.
        dim = Toolkit.getDefaultToolkit().getScreenSize();          // to set page size

        // getData always leaves at least one page in the lists, so the getFirst calls below have
        // an element to return.
        getData();

        ItemSP.setViewportView((JTextPane) litems.getFirst());
        TitleSP.setViewportView((JTextField) ltitles.getFirst());
        DateSP.setViewportView((JTextField) ldates.getFirst());

        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.getFirst());
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.getFirst());


        GraphicSP.setViewportView((JTextField) lgraphics.getFirst());
        SoundSP.setViewportView((JTextField) lsounds.getFirst());
        setNextFocusableComponent((JTextPane) litems.getFirst());

        graphicFilter = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                // The match is case-insensitive on the name's ending, and directories also pass so
                // they can be browsed into. For example, "photo.Jpeg" is accepted, while
                // "notes.txt" is accepted only if it is a directory.
                if (name.toUpperCase().endsWith(".JPG") ||
                        name.toUpperCase().endsWith(".JPEG") ||
                        name.toUpperCase().endsWith(".GIF") ||
                        name.toUpperCase().endsWith(".GIFF"))
                    return true;
                else
                    return new File(dir, name).isDirectory();
            }
        };

        soundFilter = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                // Same pattern for sounds: names ending in .WAV, .AU, .MID, .AIF or .RMF in any
                // case, plus directories.
                if (name.toUpperCase().endsWith(".WAV") ||
                        name.toUpperCase().endsWith(".AU") ||
                        name.toUpperCase().endsWith(".MID") ||
                        name.toUpperCase().endsWith(".AIF") ||
                        name.toUpperCase().endsWith(".RMF"))
                    return true;
                else
                    return new File(dir, name).isDirectory();
            }
        };

        // Both combo boxes start on the test folder. The filters above must already exist, because
        // listDirectory passes them to File.list.
        listDirectory(dirName, "G");
        listDirectory(dirName, "S");

    }

/** This method is called from within the constructor to
 * initialize the form.
 */
private void initComponents()//GEN-BEGIN:initComponents
{
	// Builds the fixed layout. The north bar holds the test name, the page Choice and View; the
	// centre has a field panel on the left and the description on the right; the east has the page
	// edit buttons; the south has the status line, navigation, Accept and Close.
	NorthPanel = new JPanel();
	TestNameLabel = new JLabel();
	TestNameField = new JTextField();
	QuestionNoChoice = new Choice();
	ViewItemButton = new JToggleButton();
	WestPanel = new JPanel();
	CentrePanel = new JPanel();
	LabelFields = new JPanel();
	TitleLabel = new JLabel();
	TitleSP = new JScrollPane();
	DateLabel = new JLabel();
	DateSP = new JScrollPane();
	ButtonUpSP = new JScrollPane();
	ButtonDownSP = new JScrollPane();
	PhotographLabel = new JLabel();
	GraphicSP = new JScrollPane();
	UpDirButton = new JButton();
	FindButton = new JButton();
	GraphicsCB = new JComboBox();
	SoundFileLabel = new JLabel();
	SoundSP = new JScrollPane();
	SoundCB = new JComboBox();
	SUpDirButton = new JButton();
	SFindButton = new JButton();
	ItemSP = new JScrollPane();
	EastPanel = new JPanel();
	AddButton = new JToggleButton();
	InsertButton = new JToggleButton();
	DeleteButton = new JToggleButton();
	CopyButton = new JToggleButton();
	SouthPanel = new JPanel();
	ErrorMessage = new JTextArea();
	PreviousButton = new JButton();
	NextButton = new JButton();
	GotoButton = new JButton();
	AcceptButton = new JButton();
	CancelButton = new JButton();

	setClosable(true);
	setMaximizable(true);
	setResizable(true);
	setTitle("Define Album Page");
	setFrameIcon(new ImageIcon(getClass().getResource("/AlbumIcon.gif")));
	setName("DefineAlbumPage");
	setPreferredSize(new Dimension(700, 500));
	// Activation and deactivation toggle the page Choice's visibility; every other frame event is
	// ignored.
	addInternalFrameListener(new InternalFrameListener() {
			public void internalFrameActivated(InternalFrameEvent evt) {
				formInternalFrameActivated(evt);
			}
			public void internalFrameClosed(InternalFrameEvent evt) {
			}
			public void internalFrameClosing(InternalFrameEvent evt) {
			}
			public void internalFrameDeactivated(InternalFrameEvent evt) {
				formInternalFrameDeactivated(evt);
			}
			public void internalFrameDeiconified(InternalFrameEvent evt) {
			}
			public void internalFrameIconified(InternalFrameEvent evt) {
			}
			public void internalFrameOpened(InternalFrameEvent evt) {
			}
		});

	addKeyListener(new DefineAlbumPageKeyListener(this));

	// Property changes on this frame carry Undo and Redo requests to formPropertyChange.
	addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				formPropertyChange(evt);
			}
		});

	NorthPanel.setLayout(new AbsoluteLayout());

	NorthPanel.setBackground(new Color(204, 255, 204));
	NorthPanel.setForeground(new Color(153, 51, 0));
	NorthPanel.setFont(new Font("Dialog", Font.BOLD, 12));
	NorthPanel.setMaximumSize(new Dimension(32767, 30));
	NorthPanel.setMinimumSize(new Dimension(0, 30));
	NorthPanel.setName("CreateItemTop");
	NorthPanel.setPreferredSize(new Dimension(650, 60));

	TestNameLabel.setForeground(new Color(153, 0, 0));
	TestNameLabel.setText("Test Name");
	TestNameLabel.setLabelFor(TestNameField);
	TestNameLabel.setName("TestNameLabel");

	NorthPanel.add(TestNameLabel, new AbsoluteConstraints(20, 20, -1, -1));

	TestNameField.setBackground(new Color(255, 255, 240));
	TestNameField.setEditable(false);
	TestNameField.setFont(new Font("Dialog", Font.BOLD, 12));
	TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
	TestNameField.setName("TestNameField");
	TestNameField.setPreferredSize(new Dimension(200, 25));

	NorthPanel.add(TestNameField, new AbsoluteConstraints(90, 10, -1, -1));

	QuestionNoChoice.setBackground(Color.white);
	QuestionNoChoice.setFont(new Font("Dialog", Font.BOLD, 12));
	QuestionNoChoice.setForeground(new Color(153, 51, 0));
	// Picking a label in the Choice swaps every scroll pane to that page's components.
	QuestionNoChoice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				QuestionNoChoiceItemStateChanged(evt);
			}
		});

	NorthPanel.add(QuestionNoChoice, new AbsoluteConstraints(310, 10, -1, -1));

	ViewItemButton.setBackground(new Color(255, 255, 240));
	ViewItemButton.setForeground(new Color(95, 158, 160));
	ViewItemButton.setIcon(new ImageIcon(getClass().getResource("/ViewItemIcon.gif")));
	ViewItemButton.setText("View Item");
	ViewItemButton.setToolTipText("View how the page will appear in the test.");
	ViewItemButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	ViewItemButton.setMargin(new Insets(2, 2, 2, 2));
	ViewItemButton.setMaximumSize(new Dimension(100, 35));
	ViewItemButton.setMinimumSize(new Dimension(100, 35));
	ViewItemButton.setName("ViewItemButton");
	ViewItemButton.setPreferredSize(new Dimension(100, 35));
	ViewItemButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ViewItemButtonActionPerformed(evt);
			}
		});

	NorthPanel.add(ViewItemButton, new AbsoluteConstraints(560, 10, -1, -1));

	getContentPane().add(NorthPanel, BorderLayout.NORTH);

	WestPanel.setBackground(new Color(204, 255, 204));
	WestPanel.setName("WestPanel");
	WestPanel.setPreferredSize(new Dimension(10, 100));
	getContentPane().add(WestPanel, BorderLayout.WEST);

	// Two equal columns: the field panel on the left and the description scroll pane on the right.
	CentrePanel.setLayout(new GridLayout(1, 2));

	CentrePanel.setBackground(new Color(102, 102, 0));
	CentrePanel.setBorder(new EtchedBorder());
	CentrePanel.setForeground(Color.white);
	CentrePanel.setFont(new Font("Dialog", Font.BOLD, 11));
	CentrePanel.setName("AllQuestionPanel");
	CentrePanel.setPreferredSize(new Dimension(500, 250));
	LabelFields.setLayout(new AbsoluteLayout());

	LabelFields.setBackground(new Color(204, 204, 153));
	LabelFields.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
	LabelFields.setName("LabelFields");
	LabelFields.setPreferredSize(new Dimension(300, 500));

	TitleLabel.setForeground(new Color(153, 51, 0));
	TitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
	TitleLabel.setText("Title");
	TitleLabel.setToolTipText("Enter the number of the question.");
	TitleLabel.setVerticalAlignment(SwingConstants.TOP);
	TitleLabel.setName("QuestionNo");

	LabelFields.add(TitleLabel, new AbsoluteConstraints(10, 30, -1, -1));

	// These scroll panes get no content here. Each navigation handler puts the current page's own
	// component into them with setViewportView.
	TitleSP.setName("TitleSP");
	TitleSP.setPreferredSize(new Dimension(205, 30));

	LabelFields.add(TitleSP, new AbsoluteConstraints(45, 20, -1, -1));

	DateLabel.setForeground(new Color(153, 51, 0));
	DateLabel.setText("Date");
	DateLabel.setName("DateLabel");

	LabelFields.add(DateLabel, new AbsoluteConstraints(10, 70, -1, -1));

	DateSP.setBackground(new Color(255, 255, 240));
	DateSP.setName("DateSP");
	DateSP.setPreferredSize(new Dimension(205, 30));

	LabelFields.add(DateSP, new AbsoluteConstraints(45, 60, -1, -1));

	ButtonUpSP.setBackground(new Color(255, 255, 240));
	ButtonUpSP.setMinimumSize(new Dimension(15, 15));
	ButtonUpSP.setName("ButtonUpSP");

	// The up and down arrow panes sit at y 58 and y 76, to the right of the date pane at y 60, so
	// they line up with the date they step.
	LabelFields.add(ButtonUpSP, new AbsoluteConstraints(250, 58, -1, -1));

	ButtonDownSP.setBackground(new Color(255, 255, 240));
	ButtonDownSP.setMinimumSize(new Dimension(15, 15));
	ButtonDownSP.setName("ButtonDownSP");

	LabelFields.add(ButtonDownSP, new AbsoluteConstraints(250, 76, -1, -1));

	PhotographLabel.setForeground(new Color(153, 51, 0));
	PhotographLabel.setHorizontalAlignment(SwingConstants.LEFT);
	PhotographLabel.setText("Photograph");
	PhotographLabel.setToolTipText("Enter the name of the file containing the graphic.");
	PhotographLabel.setName("PhotographLabel");

	LabelFields.add(PhotographLabel, new AbsoluteConstraints(10, 100, -1, -1));

	GraphicSP.setName("GraphicSP");
	GraphicSP.setPreferredSize(new Dimension(165, 30));

	LabelFields.add(GraphicSP, new AbsoluteConstraints(10, 120, -1, -1));

	UpDirButton.setBackground(new Color(255, 255, 240));
	UpDirButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
	UpDirButton.setText("Up Directory");
	UpDirButton.setToolTipText("Choose Previous Directory.");
	UpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
	UpDirButton.setMargin(new Insets(2, 2, 2, 2));
	UpDirButton.setMaximumSize(new Dimension(35, 35));
	UpDirButton.setMinimumSize(new Dimension(35, 35));
	UpDirButton.setName("UpDirectory");
	UpDirButton.setPreferredSize(new Dimension(35, 35));
	UpDirButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				UpDirButtonActionPerformed(evt);
			}
		});

	LabelFields.add(UpDirButton, new AbsoluteConstraints(180, 110, -1, -1));

	FindButton.setBackground(new Color(255, 255, 240));
	FindButton.setFont(new Font("Dialog", Font.BOLD, 11));
	FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
	FindButton.setText("Find Test");
	FindButton.setToolTipText("Find Test Files.");
	FindButton.setHorizontalAlignment(SwingConstants.LEFT);
	FindButton.setMargin(new Insets(2, 2, 2, 2));
	FindButton.setMaximumSize(new Dimension(35, 35));
	FindButton.setMinimumSize(new Dimension(35, 35));
	FindButton.setPreferredSize(new Dimension(35, 35));
	FindButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				FindButtonActionPerformed(evt);
			}
		});

	LabelFields.add(FindButton, new AbsoluteConstraints(220, 110, -1, -1));

	// The first entry of each file combo is the directory being listed, and the handlers resolve
	// the other entries against it.
	GraphicsCB.setBackground(new Color(255, 255, 240));
	GraphicsCB.setName("GraphicsCB");
	GraphicsCB.setPreferredSize(new Dimension(245, 25));
	GraphicsCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				GraphicCBActionPerformed(evt);
			}
		});

	LabelFields.add(GraphicsCB, new AbsoluteConstraints(10, 150, -1, -1));

	SoundFileLabel.setForeground(new Color(153, 51, 0));
	SoundFileLabel.setHorizontalAlignment(SwingConstants.LEFT);
	SoundFileLabel.setText("Sound File");
	SoundFileLabel.setToolTipText("Enter the name of the sound file.");
	SoundFileLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	SoundFileLabel.setLabelFor(SoundCB);
	SoundFileLabel.setName("SoundByteLabel");

	LabelFields.add(SoundFileLabel, new AbsoluteConstraints(10, 190, -1, -1));

	SoundSP.setName("SoundSP");
	SoundSP.setPreferredSize(new Dimension(165, 30));

	LabelFields.add(SoundSP, new AbsoluteConstraints(10, 210, -1, -1));

	SoundCB.setBackground(new Color(255, 255, 240));
	SoundCB.setName("SoundCB");
	SoundCB.setPreferredSize(new Dimension(245, 25));
	SoundCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SoundCBActionPerformed(evt);
			}
		});

	LabelFields.add(SoundCB, new AbsoluteConstraints(10, 240, -1, -1));

	SUpDirButton.setBackground(new Color(255, 255, 240));
	SUpDirButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
	SUpDirButton.setText("Up Directory");
	SUpDirButton.setToolTipText("Choose Previous Directory.");
	SUpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
	SUpDirButton.setMargin(new Insets(2, 2, 2, 2));
	SUpDirButton.setMaximumSize(new Dimension(35, 35));
	SUpDirButton.setMinimumSize(new Dimension(35, 35));
	SUpDirButton.setName("UpDirectory");
	SUpDirButton.setPreferredSize(new Dimension(35, 35));
	SUpDirButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SUpDirButtonActionPerformed(evt);
			}
		});

	LabelFields.add(SUpDirButton, new AbsoluteConstraints(180, 200, -1, -1));

	SFindButton.setBackground(new Color(255, 255, 240));
	SFindButton.setFont(new Font("Dialog", Font.BOLD, 11));
	SFindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
	SFindButton.setText("Find Test");
	SFindButton.setToolTipText("Find Test Files.");
	SFindButton.setHorizontalAlignment(SwingConstants.LEFT);
	SFindButton.setMargin(new Insets(2, 2, 2, 2));
	SFindButton.setMaximumSize(new Dimension(35, 35));
	SFindButton.setMinimumSize(new Dimension(35, 35));
	SFindButton.setPreferredSize(new Dimension(35, 35));
	SFindButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SFindButtonActionPerformed(evt);
			}
		});

	LabelFields.add(SFindButton, new AbsoluteConstraints(220, 200, -1, -1));

	CentrePanel.add(LabelFields);

	ItemSP.setBackground(new Color(255, 255, 240));
	ItemSP.setBorder(new TitledBorder(null, "Enter photograph description here", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 11), new Color(0, 139, 0)));
	ItemSP.setName("AlbumSP");
	ItemSP.setPreferredSize(new Dimension(250, 500));
	CentrePanel.add(ItemSP);

	getContentPane().add(CentrePanel, BorderLayout.CENTER);

	EastPanel.setBackground(new Color(204, 255, 204));
	EastPanel.setName("EastPanel");
	EastPanel.setPreferredSize(new Dimension(130, 200));
	AddButton.setBackground(new Color(255, 255, 240));
	AddButton.setFont(new Font("Dialog", Font.BOLD, 11));
	AddButton.setForeground(new Color(95, 158, 160));
	AddButton.setIcon(new ImageIcon(getClass().getResource("/CutleryIcon.gif")));
	AddButton.setText("Add");
	AddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	AddButton.setMargin(new Insets(2, 2, 2, 2));
	AddButton.setMaximumSize(new Dimension(100, 35));
	AddButton.setMinimumSize(new Dimension(100, 35));
	AddButton.setName("AddButton");
	AddButton.setPreferredSize(new Dimension(100, 35));
	AddButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AddButtonActionPerformed(evt);
			}
		});

	EastPanel.add(AddButton);

	InsertButton.setBackground(new Color(255, 255, 240));
	InsertButton.setFont(new Font("Dialog", Font.BOLD, 11));
	InsertButton.setForeground(new Color(95, 158, 160));
	InsertButton.setIcon(new ImageIcon(getClass().getResource("/InsertIcon.gif")));
	InsertButton.setText("Insert");
	InsertButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	InsertButton.setMargin(new Insets(2, 2, 2, 2));
	InsertButton.setMaximumSize(new Dimension(100, 35));
	InsertButton.setMinimumSize(new Dimension(100, 35));
	InsertButton.setName("InsertButton");
	InsertButton.setPreferredSize(new Dimension(100, 35));
	InsertButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				InsertButtonActionPerformed(evt);
			}
		});

	EastPanel.add(InsertButton);

	DeleteButton.setBackground(new Color(255, 255, 240));
	DeleteButton.setFont(new Font("Dialog", Font.BOLD, 11));
	DeleteButton.setForeground(new Color(95, 158, 160));
	DeleteButton.setIcon(new ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
	DeleteButton.setText("Delete");
	DeleteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	DeleteButton.setMargin(new Insets(2, 2, 2, 2));
	DeleteButton.setMaximumSize(new Dimension(100, 35));
	DeleteButton.setMinimumSize(new Dimension(100, 35));
	DeleteButton.setName("DeleteButton");
	DeleteButton.setPreferredSize(new Dimension(100, 35));
	DeleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				DeleteButtonActionPerformed(evt);
			}
		});

	EastPanel.add(DeleteButton);

	CopyButton.setBackground(new Color(255, 255, 240));
	CopyButton.setFont(new Font("Dialog", Font.BOLD, 11));
	CopyButton.setForeground(new Color(95, 158, 160));
	CopyButton.setIcon(new ImageIcon(getClass().getResource("/DNAIcon.gif")));
	CopyButton.setText("Copy");
	CopyButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	CopyButton.setMargin(new Insets(2, 2, 2, 2));
	CopyButton.setMaximumSize(new Dimension(100, 35));
	CopyButton.setMinimumSize(new Dimension(100, 35));
	CopyButton.setName("CopyButton");
	CopyButton.setPreferredSize(new Dimension(100, 35));
	CopyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CopyButtonActionPerformed(evt);
			}
		});

	EastPanel.add(CopyButton);

	getContentPane().add(EastPanel, BorderLayout.EAST);

	SouthPanel.setLayout(new AbsoluteLayout());

	SouthPanel.setBackground(new Color(204, 255, 204));
	SouthPanel.setName("SouthPanel");
	SouthPanel.setPreferredSize(new Dimension(650, 90));
	ErrorMessage.setBackground(new Color(204, 255, 204));
	ErrorMessage.setEditable(false);
	ErrorMessage.setFont(new Font("Dialog", Font.BOLD, 11));
	ErrorMessage.setName("ErrorMessage");
	ErrorMessage.setPreferredSize(new Dimension(600, 16));

	// Single-line status area. Most handlers clear it on entry and write errors or results into
	// it.
	SouthPanel.add(ErrorMessage, new AbsoluteConstraints(10, 10, -1, -1));

	PreviousButton.setBackground(new Color(255, 255, 240));
	PreviousButton.setFont(new Font("Dialog", Font.BOLD, 11));
	PreviousButton.setForeground(new Color(95, 158, 160));
	PreviousButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
	PreviousButton.setText("Previous");
	PreviousButton.setToolTipText("Navigate to the previous item.");
	PreviousButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	PreviousButton.setMaximumSize(new Dimension(100, 35));
	PreviousButton.setMinimumSize(new Dimension(100, 35));
	PreviousButton.setName("PreviousButton");
	PreviousButton.setPreferredSize(new Dimension(100, 35));
	PreviousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				PreviousButtonActionPerformed(evt);
			}
		});

	SouthPanel.add(PreviousButton, new AbsoluteConstraints(10, 40, -1, -1));

	NextButton.setBackground(new Color(255, 255, 240));
	NextButton.setFont(new Font("Dialog", Font.BOLD, 11));
	NextButton.setForeground(new Color(95, 158, 160));
	NextButton.setIcon(new ImageIcon(getClass().getResource("/NextPageIcon.gif")));
	NextButton.setText("Next");
	NextButton.setToolTipText("Navigate to the next item.");
	NextButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	NextButton.setMaximumSize(new Dimension(100, 35));
	NextButton.setMinimumSize(new Dimension(100, 35));
	NextButton.setName("NextButton");
	NextButton.setPreferredSize(new Dimension(100, 35));
	NextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				NextButtonActionPerformed(evt);
			}
		});

	SouthPanel.add(NextButton, new AbsoluteConstraints(130, 40, -1, -1));

	GotoButton.setBackground(new Color(255, 255, 240));
	GotoButton.setFont(new Font("Dialog", Font.BOLD, 11));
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
			public void actionPerformed(ActionEvent evt) {
				GotoButtonActionPerformed(evt);
			}
		});

	SouthPanel.add(GotoButton, new AbsoluteConstraints(250, 40, -1, -1));

	AcceptButton.setBackground(new Color(255, 255, 240));
	AcceptButton.setForeground(new Color(95, 158, 160));
	AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
	AcceptButton.setText("Accept");
	AcceptButton.setToolTipText("Save album items.");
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

	SouthPanel.add(AcceptButton, new AbsoluteConstraints(450, 40, -1, -1));

	CancelButton.setBackground(new Color(255, 255, 240));
	CancelButton.setForeground(new Color(95, 158, 160));
	CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
	CancelButton.setText("Close");
	CancelButton.setToolTipText("Exit from this screen.");
	CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
	CancelButton.setMaximumSize(new Dimension(100, 35));
	CancelButton.setMinimumSize(new Dimension(100, 35));
	CancelButton.setName("CancelButton");
	CancelButton.setPreferredSize(new Dimension(100, 35));
	CancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CancelButtonActionPerformed(evt);
			}
		});

	SouthPanel.add(CancelButton, new AbsoluteConstraints(560, 40, -1, -1));

	getContentPane().add(SouthPanel, BorderLayout.SOUTH);

}//GEN-END:initComponents

/** Redo undo actions
@param    evt    obsolete
*/
private void formPropertyChange(PropertyChangeEvent evt)//GEN-FIRST:event_formPropertyChange
{//GEN-HEADEREND:event_formPropertyChange
    // Handles requests to undo or redo through the "Undo" or "Redo" property set to true. A
    // failure such as nothing to undo shows a message instead of propagating.
    if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
        try {
            undo.undo();
        } catch (Exception e) {
            ErrorMessage.setText("Unable to undo.");
        }
        // Setting the property back to false fires this listener again, but the check for true
        // above ignores it; it also makes the next request a true change again.
        firePropertyChange("Undo", true, false);
        // Publishes whether further undo or redo is possible, so a menu or toolbar can enable its
        // items.
        putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
    }
    if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
        try {
            undo.redo();
        } catch (Exception e) {
            ErrorMessage.setText("Unable to redo.");
        }
        firePropertyChange("Redo", true, false);
        putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
    }
}//GEN-LAST:event_formPropertyChange

final void TextPaneFocusGained(FocusEvent evt) {
    // Remembers the component that last gained focus and makes it the next focus target for the
    // frame.
    lastComponent = (JComponent) evt.getSource();
    setNextFocusableComponent(lastComponent);
}

/** Validates date entered.
@param    evt    obsolete
*/
private void DateFieldActionPerformed(ActionEvent evt) {
    // Checks the selected page's date text against the default date style. Only the message and
    // beep report a failure, and the text is left unchanged. It reads the selected page's field
    // rather than the event's source.
    String dstring = DateField[QuestionNoChoice.getSelectedIndex()].getText();
    DateFormat shortDate = DateFormat.getDateInstance();
    try {
        shortDate.parse(dstring);
    } catch (ParseException e) {
        ErrorMessage.setText("Invalid date.");
        getToolkit().beep();
    }
    DateField[QuestionNoChoice.getSelectedIndex()].requestFocus();
}

/** Hide item choice window.
@param    evt    obsolete
*/
private void formInternalFrameDeactivated(InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameDeactivated
{//GEN-HEADEREND:event_formInternalFrameDeactivated

    // The page Choice is a heavyweight AWT component, which would paint over other internal
    // frames, so it is hidden while this frame is inactive and shown again on activation.
    QuestionNoChoice.setVisible(false);

}//GEN-LAST:event_formInternalFrameDeactivated

/** Reveal item choice window.
@param    evt    obsolete
*/
private void formInternalFrameActivated(InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
{//GEN-HEADEREND:event_formInternalFrameActivated

    QuestionNoChoice.setVisible(true);

}//GEN-LAST:event_formInternalFrameActivated

/** Records that change has been made to test file.
@param    evt    obsolete
*/
final void formKeyTyped(KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
    // Marks the album as changed on any typed key that reaches the frame.
    changed = true;
}//GEN-LAST:event_formKeyTyped

/** Action to display previous item.
@param    evt    obsolete
*/
private void PreviousButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    int currentItem = QuestionNoChoice.getSelectedIndex();

    // Steps back only from index 1 or above; at index 0 it reports and beeps without moving.
    if (QuestionNoChoice.getSelectedIndex() > 0) {
        QuestionNoChoice.select(currentItem - 1);
        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
        DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        // Scrolls the description back to its top, so each page opens at its start.
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
    } else {
        ErrorMessage.setText("Already at first item.");
        getToolkit().beep();
    }

}

/** Action to display next item.
@param    evt    obsolete
*/
private void NextButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message
    QuestionNoChoice.requestFocus();

    int nextItem = QuestionNoChoice.getSelectedIndex();

    // Steps forward while the index is below the last list index; for example, with 4 pages it
    // moves from 2 to 3 but not from 3.
    if (QuestionNoChoice.getSelectedIndex() < litems.size() - 1) {
        QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex() + 1);
        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
        DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
    } else {
        ErrorMessage.setText("At last item.  Use add to add a new item.");
        getToolkit().beep();
    }

}

/** Validates sound entered.
@param    evt    obsolete
*/
private void SoundFieldActionPerformed(ActionEvent evt) {
    String soundExtTemp;

    // Acts only on names ending in .MID, case-insensitive; any other name changes nothing.
    soundExtTemp = SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().toUpperCase();
    if (soundExtTemp.endsWith(".MID")) {
        try {
            MidiFileFormat midiFileFormat = MidiSystem.getMidiFileFormat(new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText()));
            // The MIDI and sampled-audio probes only read format headers. Their results and
            // exceptions are discarded, so neither one stops the assignment below.
            if ((midiFileFormat.getType() == 0) ||
                    (midiFileFormat.getType() == 1) ||
                    (midiFileFormat.getType() == 2));
        } catch (IOException e) {
        } catch (InvalidMidiDataException e) {
        }

        try {
            AudioFileFormat audioFileFormat = AudioSystem.getAudioFileFormat(new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText()));
            if ((audioFileFormat.getType() == AudioFileFormat.Type.AIFC) ||
                    (audioFileFormat.getType() == AudioFileFormat.Type.AIFF) ||
                    (audioFileFormat.getType() == AudioFileFormat.Type.AU) ||
                    (audioFileFormat.getType() == AudioFileFormat.Type.WAVE));
        } catch (IOException e) {
        } catch (UnsupportedAudioFileException e) {
        }

        // Records the sound file for the selected page, relative to the working directory when the
        // name is relative.
        soundFiles[QuestionNoChoice.getSelectedIndex()] = new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());

    }
}

/** Validates graphic entered.
@param    evt    obsolete
*/
private void GraphicFieldActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // An empty name is checked against the bundled Blank.gif path instead. Only an exception
    // raised by getImage itself is reported, because Toolkit loads images later.
    String urlFormat = getClass().getResource("/Blank.gif").getPath();
    String graphicsFile = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();

    if (graphicsFile.length() == 0) {
        graphicsFile = urlFormat;
    }

    try {
        Toolkit.getDefaultToolkit().getImage(graphicsFile);

    } catch (Exception e) {
        ErrorMessage.setText(new String("Invalid graphics file. " + graphicsFile + " " + e));
        getToolkit().beep();
    }
}

/** Display file dialogue box to locate sound file.
@param    evt    obsolete
*/
private void SFindButtonActionPerformed(ActionEvent evt) {
    // The dialog searches for sound files from the test folder. A non-empty result sets the full
    // path on the selected page and lists its parent directory in the sound combo.
    FindFileDialog fd = new FindFileDialog(DirName, "snd", new Frame(), true);
    fd.show();

    String dirName = fd.returnDirectory();
    if (dirName.length() > 0) {
        File temp = new File(dirName);
        SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(temp.getAbsolutePath());
        listDirectory(temp.getParent(), "S");
    }
}

/** Moves up one level of the directory structure for sound files.
@param    evt    obsolete
*/
private void SUpDirButtonActionPerformed(ActionEvent evt) {
    setCursor(waitCursor);

    // Entry 0 of the sound combo is the directory currently listed, so its parent is the level
    // above.
    String currentDir = SoundCB.getItemAt(0).toString();
    String parent = new File(currentDir).getParent();

    // A null parent means the listing is already at a root. The combo is then refilled with a
    // prompt at index 0 followed by each existing file-system root, and atRoot is set so the next
    // pick is read as a whole path.
    if (parent == null) {
        File[] roots = File.listRoots();
        SoundCB.removeAllItems();
        SoundCB.addItem("Select Root Directory");
        SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");

        for (int i = 0; i < roots.length; i++) {
            if (roots[i].exists()) {
                SoundCB.addItem(roots[i]);
            } else {
                ErrorMessage.setText(new String("" + roots[i] + " not accessible."));
            }
            atRoot = true;
        }
    } else {
        // Moving up clears the page's sound name, because the old name no longer belongs to the
        // listed directory.
        SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
        listDirectory(parent, "S");
    }
    setCursor(defaultCursor);
}

/** Action when item selected from item choice box.
@param    evt    obsolete
*/
private void QuestionNoChoiceItemStateChanged(ItemEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Uses the Choice's new index directly for every list, which relies on all lists being the
    // same length as the Choice.
    int nextItem = QuestionNoChoice.getSelectedIndex();

    ItemSP.setViewportView((JTextPane) litems.get(nextItem));
    TitleSP.setViewportView((JTextField) ltitles.get(nextItem));
    DateSP.setViewportView((JTextField) ldates.get(nextItem));
    ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(nextItem));
    ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(nextItem));
    GraphicSP.setViewportView((JTextField) lgraphics.get(nextItem));
    SoundSP.setViewportView((JTextField) lsounds.get(nextItem));
    setNextFocusableComponent((JTextPane) litems.get(nextItem));
    ItemSP.getViewport().setViewPosition(new Point(0, 0));
}

/** Action when sound item selected.
@param    evt    obsolete
*/
private void SoundCBActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    String soundString;
    File sFile;
    // Index -1 comes from removeAllItems emptying the combo during a relisting; there is nothing
    // to resolve then.
    int itemSelected = SoundCB.getSelectedIndex();

    if (itemSelected < 0) {
        return;
    }

    soundString = SoundCB.getSelectedItem().toString();
    // A normal pick is a name inside the directory in entry 0. After Up Directory reached the
    // roots, the pick is itself a root path, and atRoot is cleared on use.
    if (!atRoot) {
        sFile = new File(SoundCB.getItemAt(0).toString(), soundString);
    } else {
        sFile = new File(soundString);
        atRoot = false;
    }

    // Picking a file stores only its name on the page and copies the file into the test's sound
    // folder. Copy errors other than a missing source are dropped here.
    if (sFile.isFile() && !firstSndList) {
        SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(sFile.getName());
        String sFilename = TestNameField.getText().concat("Sound").concat(System.getProperty("file.separator")).concat(sFile.getName());
        try {
            copySound(sFile, sFilename);
        } catch (IOException e) {
        }
    }
    // Picking a directory lists it, so browsing descends one level per pick.
    if (sFile.isDirectory() && !firstSndList) {
        listDirectory(sFile.getAbsolutePath(), "S");
    }
}

/** Action when graphics item selected.
@param    evt    obsolete
*/
private void GraphicCBActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    String graphicsString;
    File gFile;
    int itemSelected = GraphicsCB.getSelectedIndex();

    // Index -1 comes from the combo being emptied by a relisting.
    if (itemSelected < 0) {
        return;
    }

    graphicsString = GraphicsCB.getSelectedItem().toString();
    if (!atRoot) {
        gFile = new File(GraphicsCB.getItemAt(0).toString(), graphicsString);
    } else {
        gFile = new File(graphicsString);
        atRoot = false;
    }

    if (gFile.isFile() && !firstGrphList) {
        // Graphics keep the full path, unlike sounds, because writeAlbum loads the image from this
        // text.
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(gFile.getAbsolutePath());
        try {
            // Blanking the loaded name makes writeAlbum see a different name and read the new
            // file's bytes instead of reusing the stored ones.
            if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()] != null) {
                graphicsFileNames[QuestionNoChoice.getSelectedIndex()] = "";
            }
        } catch (Exception e) {
        }
    }
    if (gFile.isDirectory() && !firstGrphList) {
        listDirectory(gFile.getAbsolutePath(), "G");
    }
}

/** Adds an item to the end of the album file.
@param    evt    obsolete
*/
private void AddButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Stops at 100 added pages because only 100 spare slots were reserved in every per-page array
    // when the album was loaded.
    if (questionsAdded == 100) {
        ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
        getToolkit().beep();
        return;
    }
    changed = true;
    // The new page takes the slot after the last one. For example, with 3 pages it uses slot 3 and
    // gets the label "Album Page: 4".
    int qno = QuestionNoChoice.getItemCount();
    int qNumber = QuestionNoChoice.getItemCount() + 1;

    QuestionNoChoice.insert("Album Page: " + qNumber, QuestionNoChoice.getItemCount());
    ItemTextArea[qno] = new JTextPane();
    ItemTextArea[qno].setPreferredSize(new Dimension(300, 500));
    ItemTextArea[qno].setContentType("rtf");
    ItemTextArea[qno].setFont(new Font("Dialog", Font.BOLD, 16));
    ItemTextArea[qno].setBackground(new Color(255, 255, 240));
    ItemTextArea[qno].setForeground(new Color(0, 0, 128));
    ItemTextArea[qno].setToolTipText("Enter a description of the photograph here.");
    ItemTextArea[qno].setSelectionColor(new Color(204, 204, 153));
    ItemTextArea[qno].setSelectedTextColor(new Color(51, 51, 51));
    // Edits to the new description go into the shared undo history.
    ItemTextArea[qno].getDocument().addUndoableEditListener(new UndoHandler(undo));
    ItemTextArea[qno].addFocusListener(new DefineAlbumPageAddedItemFocusListener(this));
    questionSize[qno] = new Dimension(dim.width / 3, dim.height / 4);

    litems.addLast(ItemTextArea[qno]);
    tempQuestionPoint[qno] = new Point();

    TitleField[qno] = new JTextField();
    TitleField[qno].setPreferredSize(new Dimension(200, 25));
    TitleField[qno].setToolTipText("Enter the title.");
    TitleField[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    TitleField[qno].setBackground(new Color(255, 255, 240));
    TitleField[qno].setSelectionColor(new Color(204, 204, 153));
    TitleField[qno].setSelectedTextColor(new Color(51, 51, 51));
    TitleField[qno].getDocument().addUndoableEditListener(new UndoHandler(undo));
    TitleField[qno].addFocusListener(new DefineAlbumPageAddedTitleFocusListener(this));
    ltitles.addLast(TitleField[qno]);
    tempTitlePoint[qno] = new Point();


    DateField[qno] = new JTextField();
    DateField[qno].setPreferredSize(new Dimension(200, 25));
    DateField[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    DateField[qno].setBackground(new Color(255, 255, 240));
    DateField[qno].setSelectionColor(new Color(204, 204, 153));
    DateField[qno].setSelectedTextColor(new Color(51, 51, 51));
    DateField[qno].setToolTipText("Enter the date.");
    DateField[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    // The date is not typed. The arrow buttons and cursor keys bound by the page's DateTimeEditor
    // change it.
    DateField[qno].setEditable(false);
    DateField[qno].setName("DateField" + qno);
    DateField[qno].addActionListener(new ActionListener() {
                                         public void actionPerformed(ActionEvent evt) {
                                             DateFieldActionPerformed(evt);
                                         }
                                     });

    dt_incrementButton[qno] = new BasicArrowButton(BasicArrowButton.NORTH);
    dt_decrementButton[qno] = new BasicArrowButton(BasicArrowButton.SOUTH);

    lbuttonup.add(dt_incrementButton[qno]);
    lbuttondown.add(dt_decrementButton[qno]);

    // The date, calendar and arrow buttons must exist in slot qno before the editor is built,
    // because its constructor wires those buttons and formats that date.
    m_lastDate[qno] = new Date();
    m_calendar[qno] = Calendar.getInstance();

    dateEditorField[qno] = new DateTimeEditor(this, DateField[qno], qno);

    ldates.add(DateField[qno]);
    tempDatePoint[qno] = new Point();


    GraphicFileName[qno] = new JTextField();
    GraphicFileName[qno].setPreferredSize(new Dimension(160, 25));
    GraphicFileName[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    GraphicFileName[qno].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
    GraphicFileName[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    GraphicFileName[qno].setEditable(false);
    GraphicFileName[qno].setBackground(new Color(255, 255, 240));
    GraphicFileName[qno].addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent evt) {
                                                   GraphicFieldActionPerformed(evt);
                                               }
                                           });
    lgraphics.addLast(GraphicFileName[qno]);
    tempGraphicsPoint[qno] = new Point();

    SoundFileName[qno] = new JTextField();
    SoundFileName[qno].setPreferredSize(new Dimension(160, 25));
    SoundFileName[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    SoundFileName[qno].setToolTipText("Enter the name of the file containing the sound to include.");
    SoundFileName[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    SoundFileName[qno].setEditable(false);
    SoundFileName[qno].setBackground(new Color(255, 255, 240));
    SoundFileName[qno].addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent evt) {
                                                 SoundFieldActionPerformed(evt);
                                             }
                                         });
    lsounds.addLast(SoundFileName[qno]);
    tempSoundButtonPoint[qno] = new Point();

    // Selects the new label and shows the new page in every scroll pane.
    QuestionNoChoice.select("Album Page: " + qNumber);

    ItemSP.setViewportView((JTextPane) litems.getLast());
    TitleSP.setViewportView((JTextField) ltitles.getLast());
    DateSP.setViewportView((JTextField) ldates.getLast());
    ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.getLast());
    ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.getLast());
    GraphicSP.setViewportView((JTextField) lgraphics.getLast());
    SoundSP.setViewportView((JTextField) lsounds.getLast());
    setNextFocusableComponent((JTextPane) litems.getLast());

    AddButton.setSelected(false);

    // noQuestions is not used as an index after loading; questionsAdded is the counter the
    // 100-page guard checks.
    noQuestions++;
    qLength++;   // count of questions
    questionsAdded++;

}

/** Moves up one level of the directory structure for graphics files.
@param    evt    obsolete
*/
private void UpDirButtonActionPerformed(ActionEvent evt) {

    // Same as the sound version, but for the graphics combo, and the wait cursor is set only on
    // the root branch.
    String currentDir = GraphicsCB.getItemAt(0).toString();
    String parent = new File(currentDir).getParent();

    if (parent == null) {
        setCursor(waitCursor);
        File[] roots = File.listRoots();
        GraphicsCB.removeAllItems();
        GraphicsCB.addItem("Select Root Directory");
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
        for (int i = 0; i < roots.length; i++) {
            if (roots[i].exists()) {
                GraphicsCB.addItem(roots[i]);
            } else {
                ErrorMessage.setText(new String("" + roots[i] + " not accessible."));
            }
            atRoot = true;
        }
    } else {
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
        listDirectory(parent, "G");
    }
    setCursor(defaultCursor);
}

/** Display file dialogue box to locate graphics file.
@param    evt    obsolete
*/
private void FindButtonActionPerformed(ActionEvent evt) {
    // The dialog searches for graphics from the test folder; a non-empty result sets the full path
    // and lists its parent directory.
    FindFileDialog fd = new FindFileDialog(DirName, "gph", new Frame(), true);
    fd.show();

    String dirName = fd.returnDirectory();
    if (dirName.length() > 0) {
        File temp = new File(dirName);
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(temp.getAbsolutePath());
        listDirectory(temp.getParent(), "G");
    }
}

/** Copies existing item to new item; inserts copied item in list.
@param    evt    obsolete
*/
private void CopyButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message
    Point graphicPt;

    // Same 100-page guard as Add.
    if (questionsAdded == 100) {
        ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
        getToolkit().beep();
        return;
    }
    changed = true;

    // The texts of the selected page are captured first, because the new components are filled
    // from them.
    String itemString = new String(ItemTextArea[QuestionNoChoice.getSelectedIndex()].getText());
    String titleString = new String(TitleField[QuestionNoChoice.getSelectedIndex()].getText());
    String dateString = new String(DateField[QuestionNoChoice.getSelectedIndex()].getText());
    String graphicString = new String(GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText());
    String soundString = new String(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());

    QuestionNoChoice.requestFocus();

    // nItem is the selected index. The copy goes into the lists at nItem, so it takes the current
    // position and the original moves one place down.
    int currentItem = QuestionNoChoice.getSelectedIndex() + 1;
    int qno = QuestionNoChoice.getItemCount();
    int nItem = QuestionNoChoice.getSelectedIndex();
    int pItem = QuestionNoChoice.getSelectedIndex() - 1;

    QuestionNoChoice.insert("Album Page: " + currentItem, nItem);

    ItemTextArea[qno] = new JTextPane();
    ItemTextArea[qno].setPreferredSize(new Dimension(300, 500));
    ItemTextArea[qno].setContentType("rtf");
    ItemTextArea[qno].setBackground(new Color(255, 255, 240));
    ItemTextArea[qno].setToolTipText("Enter a description of the photograph here.");
    ItemTextArea[qno].setText("copied item");
    ItemTextArea[qno].setText(itemString);
    ItemTextArea[qno].setSelectionColor(new Color(204, 204, 153));
    ItemTextArea[qno].setSelectedTextColor(new Color(51, 51, 51));
    ItemTextArea[qno].getDocument().addUndoableEditListener(new UndoHandler(undo));
    ItemTextArea[qno].addFocusListener(new DefineAlbumPageCopiedItemFocusListener(this));
    // The copy gets the default new-page size instead of the original's size.
    questionSize[qno] = new Dimension(dim.width / 3, dim.height / 4);

    litems.add(nItem, ItemTextArea[qno]);
    // Title, date, description and sound positions are copied as new Point objects, so moving one
    // page later does not move the other.
    tempQuestionPoint[qno] = new Point(tempQuestionPoint[nItem]);


    TitleField[qno] = new JTextField();
    TitleField[qno].setPreferredSize(new Dimension(200, 25));
    TitleField[qno].setToolTipText("Enter the title.");
    TitleField[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    TitleField[qno].setBackground(new Color(255, 255, 240));
    TitleField[qno].setText(titleString);
    TitleField[qno].setSelectionColor(new Color(204, 204, 153));
    TitleField[qno].setSelectedTextColor(new Color(51, 51, 51));
    TitleField[qno].getDocument().addUndoableEditListener(new UndoHandler(undo));
    TitleField[qno].addFocusListener(new DefineAlbumPageCopiedTitleFocusListener(this));

    ltitles.add(nItem, TitleField[qno]);
    tempTitlePoint[qno] = new Point(tempTitlePoint[nItem]);


    DateField[qno] = new JTextField();
    DateField[qno].setPreferredSize(new Dimension(200, 25));
    DateField[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    DateField[qno].setBackground(new Color(255, 255, 240));
    DateField[qno].setSelectionColor(new Color(204, 204, 153));
    DateField[qno].setSelectedTextColor(new Color(51, 51, 51));
    DateField[qno].setToolTipText("Enter the date.");
    DateField[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    DateField[qno].setName("DateField" + qno);
    DateField[qno].setEditable(false);
    DateField[qno].setText(dateString);
    DateField[qno].addActionListener(new ActionListener() {
                                         public void actionPerformed(ActionEvent evt) {
                                             DateFieldActionPerformed(evt);
                                         }
                                     });

    dt_incrementButton[qno] = new BasicArrowButton(BasicArrowButton.NORTH);
    dt_decrementButton[qno] = new BasicArrowButton(BasicArrowButton.SOUTH);

    lbuttonup.add(nItem, dt_incrementButton[qno]);
    lbuttondown.add(nItem, dt_decrementButton[qno]);

    m_lastDate[qno] = new Date();
    m_calendar[qno] = Calendar.getInstance();
    dateEditorField[qno] = new DateTimeEditor(this, DateField[qno], qno);

    ldates.add(nItem, DateField[qno]);
    tempDatePoint[qno] = new Point(tempDatePoint[nItem]);


    GraphicFileName[qno] = new JTextField();
    GraphicFileName[qno].setPreferredSize(new Dimension(160, 25));
    GraphicFileName[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    GraphicFileName[qno].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
    GraphicFileName[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    GraphicFileName[qno].setBackground(new Color(255, 255, 240));
    GraphicFileName[qno].setEditable(false);
    GraphicFileName[qno].setText(graphicString);
    GraphicFileName[qno].addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent evt) {
                                                   GraphicFieldActionPerformed(evt);
                                               }
                                           });
    lgraphics.add(nItem, GraphicFileName[qno]);
    tempGraphicsPoint[qno] = new Point();
    graphicPt = tempGraphicsPoint[qno];


    SoundFileName[qno] = new JTextField();
    SoundFileName[qno].setPreferredSize(new Dimension(160, 25));
    SoundFileName[qno].setFont(new Font("Dialog", Font.BOLD, 12));
    SoundFileName[qno].setToolTipText("Enter the name of the file containing the sound to include.");
    SoundFileName[qno].setBorder(new BevelBorder(BevelBorder.LOWERED));
    SoundFileName[qno].setBackground(new Color(255, 255, 240));
    SoundFileName[qno].setEditable(false);
    SoundFileName[qno].setText(soundString);
    SoundFileName[qno].addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent evt) {
                                                 SoundFieldActionPerformed(evt);
                                             }
                                         });
    lsounds.add(nItem, SoundFileName[qno]);
    tempSoundButtonPoint[qno] = new Point(tempSoundButtonPoint[nItem]);

    // The new page was built in spare slot qno. Its objects are held here, the slots from nItem
    // upward are shifted, and the new page is put into nItem so slot order matches list order.
    JTextPane itemPane = ItemTextArea[qno];
    JTextField titleField = TitleField[qno];
    JTextField dateField = DateField[qno];
    JTextField graphicField = GraphicFileName[qno];
    JTextField soundField = SoundFileName[qno];
    Point questionPt = tempQuestionPoint[qno];
    Point titlePt = tempTitlePoint[qno];
    Point datePt = tempDatePoint[qno];
    Point soundPt = tempSoundButtonPoint[qno];
    Date lastDate = m_lastDate[qno];
    Calendar calendar = m_calendar[qno];
    BasicArrowButton upButton = dt_incrementButton[qno];
    BasicArrowButton downButton = dt_decrementButton[qno];
    DateTimeEditor dateEditor = dateEditorField[qno];

    // For example, with 5 pages and index 1 selected, qno is 5 and k runs from 5 to 2, moving slot
    // 4 to 5 and so on down to 1 to 2. Each shifted editor's fieldNumber is updated so it keeps
    // using its own date slots.
    for (int k = qno; k > nItem; k--) {
        ItemTextArea[k] = ItemTextArea[k - 1];
        dateEditorField[k] = dateEditorField[k - 1];
        dateEditorField[k].fieldNumber = k;
        TitleField[k] = TitleField[k - 1];
        DateField[k] = DateField[k - 1];
        m_lastDate[k] = m_lastDate[k - 1];
        m_calendar[k] = m_calendar[k - 1];

        dt_incrementButton[k] = dt_incrementButton[k - 1];
        dt_decrementButton[k] = dt_decrementButton[k - 1];

        GraphicFileName[k] = GraphicFileName[k - 1];
        SoundFileName[k] = SoundFileName[k - 1];
        questionSize[k] = questionSize[k - 1];
        tempQuestionPoint[k] = tempQuestionPoint[k - 1];
        tempTitlePoint[k] = tempTitlePoint[k - 1];
        tempDatePoint[k] = tempDatePoint[k - 1];
        tempGraphicsPoint[k] = tempGraphicsPoint[k - 1];
        tempSoundButtonPoint[k] = tempSoundButtonPoint[k - 1];
    }
    tempGraphicsPoint[nItem] = graphicPt;
    ItemTextArea[nItem] = itemPane;
    TitleField[nItem] = titleField;
    DateField[nItem] = dateField;
    GraphicFileName[nItem] = graphicField;
    SoundFileName[nItem] = soundField;
    tempQuestionPoint[nItem] = questionPt;
    tempTitlePoint[nItem] = titlePt;
    tempDatePoint[nItem] = datePt;
    tempSoundButtonPoint[nItem] = soundPt;
    m_lastDate[nItem] = lastDate;
    m_calendar[nItem] = calendar;
    dt_incrementButton[nItem] = upButton;
    dt_decrementButton[nItem] = downButton;
    dateEditorField[nItem] = dateEditor;
    // The copied page's editor now uses slot nItem for its date, calendar and buttons.
    dateEditor.fieldNumber = nItem;

    // Each pass removes the selected label and appends the next number, so after one pass per
    // entry the labels read Album Page: 1 to n in order.
    for (int i = 0; i < QuestionNoChoice.getItemCount(); i++) {
        QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
        QuestionNoChoice.add("Album Page: " + (i + 1));
    }
    QuestionNoChoice.select("Album Page: " + QuestionNoChoice.getSelectedIndex());

    ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
    TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
    DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
    ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
    ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
    GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
    SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
    setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
    CopyButton.setSelected(false);

    noQuestions++;
    qLength++;   // count of questions
    questionsAdded++;
}

/** Deletes current item.
@param    evt    obsolete
*/
private void DeleteButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Deleting the only page clears the album on disk: the .cus album count is rewritten as 0, the
    // .abi file is deleted, and the page is rebuilt from whatever getData finds next, which is the
    // .abm file if present or else one blank page.
    if (litems.size() == 1) {
        // readCustom must come first, because writeCustom rewrites exactly the records it read.
        readCustom();                          // read existing custom file
        writeCustom(true);                  // update custom file for test
        File abiFile = new File(DirName, TestNameField.getText() + ".abi");
        abiFile.delete();
        JOptionPane.showMessageDialog(new JFrame(), "Last item removed.", "Album Items", JOptionPane.INFORMATION_MESSAGE);
        litems.clear();
        lgraphics.clear();
        lsounds.clear();
        lchoices.clear();
        ltitles.clear();
        ldates.clear();
        lbuttonup.clear();
        lbuttondown.clear();
        // The Choice must be emptied before getData, because getData appends one label per page.
        QuestionNoChoice.removeAll();
        getData();
        changed = false;
        ItemSP.setViewportView((JTextPane) litems.getFirst());
        GraphicSP.setViewportView((JTextField) lgraphics.getFirst());
        SoundSP.setViewportView((JTextField) lsounds.getFirst());
        TitleSP.setViewportView((JTextField) ltitles.getFirst());
        DateSP.setViewportView((JTextField) ldates.getFirst());
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.getFirst());
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.getFirst());
        setNextFocusableComponent((JTextPane) litems.getFirst());
    } else {
        QuestionNoChoice.requestFocus();

        int currentItem = QuestionNoChoice.getSelectedIndex();
        int previousItem = QuestionNoChoice.getSelectedIndex() - 1;
        int lastQuestion = QuestionNoChoice.getItemCount() - 1;

        // Moves every slot above the deleted one down by one. For example, deleting index 1 of 4
        // pages gives slots 1 to 3 the contents of slots 2 to 4.
        for (int k = currentItem; k < QuestionNoChoice.getItemCount(); k++) {
            ItemTextArea[k] = ItemTextArea[k + 1];
            GraphicFileName[k] = GraphicFileName[k + 1];
            SoundFileName[k] = SoundFileName[k + 1];
            TitleField[k] = TitleField[k + 1];
            DateField[k] = DateField[k + 1];
            m_lastDate[k] = m_lastDate[k + 1];
            m_calendar[k] = m_calendar[k + 1];

            dt_incrementButton[k] = dt_incrementButton[k + 1];
            dt_decrementButton[k] = dt_decrementButton[k + 1];

            questionSize[k] = questionSize[k + 1];
            tempQuestionPoint[k] = tempQuestionPoint[k + 1];
            tempGraphicsPoint[k] = tempGraphicsPoint[k + 1];
            tempSoundButtonPoint[k] = tempSoundButtonPoint[k + 1];
            tempTitlePoint[k] = tempTitlePoint[k + 1];
            tempDatePoint[k] = tempDatePoint[k + 1];
        }

        lsounds.get(currentItem);
        // Removes the page at the same index from every list, so the lists stay aligned with the
        // shifted arrays.
        lsounds.remove(currentItem);
        lgraphics.get(currentItem);
        lgraphics.remove(currentItem);
        ltitles.get(currentItem);
        ltitles.remove(currentItem);
        ldates.get(currentItem);
        ldates.remove(currentItem);
        lbuttonup.get(currentItem);
        lbuttonup.remove(currentItem);
        lbuttondown.get(currentItem);
        lbuttondown.remove(currentItem);
        litems.get(currentItem);
        litems.remove(currentItem);


        // Labels are sequential, so dropping the last one leaves Album Page: 1 to n-1.
        QuestionNoChoice.remove(lastQuestion);

        QuestionNoChoice.getSelectedIndex();

        if (currentItem > 0) {
            QuestionNoChoice.select("Album Page: " + QuestionNoChoice.getSelectedIndex());
            noQuestions--;
            qLength--;   // count of questions
        }
        changed = true;
        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
        DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
    }
    DeleteButton.setSelected(false);
}

/** Adds an item before the current item.
@param    evt    obsolete
*/
private void InsertButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    Point questionPt;
    Point titlePt;
    Point datePt;
    Point graphicPt;
    Point soundPt;

    JTextPane itemPane;
    JTextField titleField;
    JTextField dateField;
    JTextField graphicField;
    JTextField soundField;

    // Same 100-page guard as Add.
    if (questionsAdded == 100) {
        ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
        getToolkit().beep();
        return;
    }
    changed = true;
    QuestionNoChoice.requestFocus();

    // The blank page goes in before the selected one: it is built in spare slot itemCount and
    // takes index currentItem in the lists.
    int nextItem = QuestionNoChoice.getSelectedIndex() + 1;
    int currentItem = QuestionNoChoice.getSelectedIndex();
    int previousItem = QuestionNoChoice.getSelectedIndex() - 1;
    int itemCount = QuestionNoChoice.getItemCount();
    int qNumber = QuestionNoChoice.getSelectedIndex() + 1;

    QuestionNoChoice.insert("Album Page: " + qNumber, currentItem);
    QuestionNoChoice.select("Album Page: " + qNumber);
    ItemTextArea[itemCount] = new JTextPane();
    ItemTextArea[itemCount].setPreferredSize(new Dimension(300, 500));
    ItemTextArea[itemCount].setFont(new Font("Dialog", Font.BOLD, 16));
    ItemTextArea[itemCount].setBackground(new Color(255, 255, 240));
    ItemTextArea[itemCount].setForeground(new Color(0, 0, 128));
    ItemTextArea[itemCount].setToolTipText("Enter a description of the photograph here.");
    ItemTextArea[itemCount].setSelectionColor(new Color(204, 204, 153));
    ItemTextArea[itemCount].setSelectedTextColor(new Color(51, 51, 51));
    ItemTextArea[itemCount].getDocument().addUndoableEditListener(new UndoHandler(undo));
    ItemTextArea[itemCount].addFocusListener(new DefineAlbumPageInsertedItemFocusListener(this));

    questionSize[itemCount] = new Dimension(dim.width / 3, dim.height / 4);
    litems.add(currentItem, ItemTextArea[itemCount]);
    itemPane = ItemTextArea[itemCount];
    tempQuestionPoint[itemCount] = new Point();
    questionPt = tempQuestionPoint[itemCount];


    TitleField[itemCount] = new JTextField();
    TitleField[itemCount].setPreferredSize(new Dimension(200, 25));
    TitleField[itemCount].setToolTipText("Enter the title.");
    TitleField[itemCount].setBorder(new BevelBorder(BevelBorder.LOWERED));
    TitleField[itemCount].setBackground(new Color(255, 255, 240));
    TitleField[itemCount].setSelectionColor(new Color(204, 204, 153));
    TitleField[itemCount].setSelectedTextColor(new Color(51, 51, 51));
    TitleField[itemCount].getDocument().addUndoableEditListener(new UndoHandler(undo));
    TitleField[itemCount].addFocusListener(new DefineAlbumPageInsertedTitleFocusListener(this));

    ltitles.add(currentItem, TitleField[itemCount]);
    titleField = TitleField[itemCount];
    tempTitlePoint[itemCount] = new Point();
    titlePt = tempTitlePoint[itemCount];


    DateField[itemCount] = new JTextField();
    DateField[itemCount].setPreferredSize(new Dimension(200, 25));
    DateField[itemCount].setFont(new Font("Dialog", Font.BOLD, 12));
    DateField[itemCount].setBackground(new Color(255, 255, 240));
    DateField[itemCount].setSelectionColor(new Color(204, 204, 153));
    DateField[itemCount].setSelectedTextColor(new Color(51, 51, 51));
    DateField[itemCount].setToolTipText("Enter the date.");
    DateField[itemCount].setBorder(new BevelBorder(BevelBorder.LOWERED));
    DateField[itemCount].setEditable(false);
    DateField[itemCount].setName("DateField" + itemCount);
    DateField[itemCount].addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent evt) {
                                                   DateFieldActionPerformed(evt);
                                               }
                                           });
    dateField = DateField[itemCount];


    dt_incrementButton[itemCount] = new BasicArrowButton(BasicArrowButton.NORTH);
    dt_decrementButton[itemCount] = new BasicArrowButton(BasicArrowButton.SOUTH);
    lbuttonup.add(currentItem, dt_incrementButton[itemCount]);
    lbuttondown.add(currentItem, dt_decrementButton[itemCount]);

    m_lastDate[itemCount] = new Date();
    m_calendar[itemCount] = Calendar.getInstance();
    dateEditorField[itemCount] = new DateTimeEditor(this, DateField[itemCount], itemCount);


    ldates.add(currentItem, DateField[itemCount]);
    tempDatePoint[itemCount] = new Point();
    datePt = tempDatePoint[itemCount];


    GraphicFileName[itemCount] = new JTextField();
    GraphicFileName[itemCount].setPreferredSize(new Dimension(160, 25));
    GraphicFileName[itemCount].setFont(new Font("Dialog", Font.BOLD, 12));
    GraphicFileName[itemCount].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
    GraphicFileName[itemCount].setBorder(new BevelBorder(BevelBorder.LOWERED));
    GraphicFileName[itemCount].setEditable(false);
    GraphicFileName[itemCount].setBackground(new Color(255, 255, 240));
    GraphicFileName[itemCount].addActionListener(new ActionListener() {
                                                     public void actionPerformed(ActionEvent evt) {
                                                         GraphicFieldActionPerformed(evt);
                                                     }
                                                 });
    lgraphics.add(currentItem, GraphicFileName[itemCount]);
    graphicField = GraphicFileName[itemCount];
    tempGraphicsPoint[itemCount] = new Point();
    graphicPt = tempGraphicsPoint[itemCount];

    SoundFileName[itemCount] = new JTextField();
    SoundFileName[itemCount].setPreferredSize(new Dimension(160, 25));
    SoundFileName[itemCount].setFont(new Font("Dialog", Font.BOLD, 12));
    SoundFileName[itemCount].setToolTipText("Enter the name of the file containing the sound to include.");
    SoundFileName[itemCount].setBorder(new BevelBorder(BevelBorder.LOWERED));
    SoundFileName[itemCount].setEditable(false);
    SoundFileName[itemCount].setBackground(new Color(255, 255, 240));
    SoundFileName[itemCount].addActionListener(new ActionListener() {
                                                   public void actionPerformed(ActionEvent evt) {
                                                       SoundFieldActionPerformed(evt);
                                                   }
                                               });
    lsounds.add(currentItem, SoundFileName[itemCount]);
    soundField = SoundFileName[itemCount];
    tempSoundButtonPoint[itemCount] = new Point();
    soundPt = tempSoundButtonPoint[itemCount];

    Date lastDate = m_lastDate[itemCount];
    Calendar calendar = m_calendar[itemCount];
    BasicArrowButton upButton = dt_incrementButton[itemCount];
    BasicArrowButton downButton = dt_decrementButton[itemCount];
    DateTimeEditor dateEditor = dateEditorField[itemCount];

    // Same shift as in Copy: slots currentItem to itemCount-1 each move up by one, and each
    // shifted editor's fieldNumber follows its slot.
    for (int k = itemCount; k > currentItem; k--) {
        ItemTextArea[k] = ItemTextArea[k - 1];
        dateEditorField[k] = dateEditorField[k - 1];
        dateEditorField[k].fieldNumber = k;
        TitleField[k] = TitleField[k - 1];
        DateField[k] = DateField[k - 1];
        m_lastDate[k] = m_lastDate[k - 1];
        m_calendar[k] = m_calendar[k - 1];

        dt_incrementButton[k] = dt_incrementButton[k - 1];
        dt_decrementButton[k] = dt_decrementButton[k - 1];

        GraphicFileName[k] = GraphicFileName[k - 1];
        SoundFileName[k] = SoundFileName[k - 1];
        questionSize[k] = questionSize[k - 1];
        tempQuestionPoint[k] = tempQuestionPoint[k - 1];
        tempTitlePoint[k] = tempTitlePoint[k - 1];
        tempDatePoint[k] = tempDatePoint[k - 1];
        tempGraphicsPoint[k] = tempGraphicsPoint[k - 1];
        tempSoundButtonPoint[k] = tempSoundButtonPoint[k - 1];
    }
    ItemTextArea[currentItem] = itemPane;
    tempQuestionPoint[currentItem] = questionPt;

    TitleField[currentItem] = titleField;
    tempTitlePoint[currentItem] = titlePt;

    DateField[currentItem] = dateField;
    tempDatePoint[currentItem] = datePt;

    GraphicFileName[currentItem] = graphicField;
    tempGraphicsPoint[currentItem] = graphicPt;

    SoundFileName[currentItem] = soundField;
    tempSoundButtonPoint[currentItem] = soundPt;

    m_lastDate[currentItem] = lastDate;
    m_calendar[currentItem] = calendar;
    dt_incrementButton[currentItem] = upButton;
    dt_decrementButton[currentItem] = downButton;
    dateEditorField[currentItem] = dateEditor;
    // The new page's editor now uses slot currentItem for its date, calendar and buttons.
    dateEditor.fieldNumber = currentItem;

    // Renumbers the labels 1 to n, as in Copy.
    for (int i = 0; i < QuestionNoChoice.getItemCount(); i++) {
        QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
        QuestionNoChoice.add("Album Page: " + (i + 1));
    }
    // Labels are one-based, so nextItem's label is index currentItem, which is the new blank page.
    // For example, with index 2 selected, "Album Page: 3" now names the inserted page.
    QuestionNoChoice.select("Album Page: " + nextItem);

    ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
    TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
    DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
    ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
    ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
    GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
    SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
    setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
    InsertButton.setSelected(false);

    noQuestions++;
    qLength++;   // count of questions
    questionsAdded++;
}

/** Opens the item choice list so an item can be chosen.
@param    evt    obsolete
*/
private void GotoButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Clicks the page Choice's top-left corner through a Robot to open its drop-down list. This
    // needs a real screen and input control; when Robot creation is refused, the error is shown
    // instead.
    try {
        Robot robot = new Robot();
        Point point = QuestionNoChoice.getLocationOnScreen();
        robot.mouseMove(point.x, point.y);
        robot.mousePress(InputEvent.BUTTON1_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_MASK);
        robot.keyPress(KeyEvent.VK_SHIFT);
        robot.keyRelease(KeyEvent.VK_SHIFT);
        ErrorMessage.setText("Choose item to view.");
        getToolkit().beep();
    } catch (AWTException e) {
        ErrorMessage.setText("Error " + e);
        getToolkit().beep();
    }
}

/** Action to display previous page.
@param    evt    obsolete
*/
private void PrevPageButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Same behaviour as the Previous button, and it also moves the next focus target to the page
    // shown.
    int currentItem = QuestionNoChoice.getSelectedIndex();

    if (QuestionNoChoice.getSelectedIndex() > 0) {
        QuestionNoChoice.select(currentItem - 1);
        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
        DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
    } else {
        ErrorMessage.setText("Already at first item.");
        getToolkit().beep();
    }

}

/** Action to display next question.
@param    evt    obsolete
*/
private void NextPageButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message
    QuestionNoChoice.requestFocus();

    // Same behaviour as the Next button, setting the panes in a different order.
    int nextItem = QuestionNoChoice.getSelectedIndex();

    if (QuestionNoChoice.getSelectedIndex() < litems.size() - 1) {
        QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex() + 1);
        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        TitleSP.setViewportView((JTextField) ltitles.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        DateSP.setViewportView((JTextField) ldates.get(QuestionNoChoice.getSelectedIndex()));
        ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(QuestionNoChoice.getSelectedIndex()));
        ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
    } else {
        ErrorMessage.setText("At last item.  Use add to add a new item.");
        getToolkit().beep();
    }

}

/** Cancel and exit action.
@param    evt    obsolete
*/
private void CancelButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message
    // The .abi file is captured before the dialog, so a save from the dialog writes to the current
    // test name in DirName.
    File abi = new File(DirName, TestNameField.getText() + ".abi");

    // With unsaved changes, the dialog's yes callback announces the save and writes the .abi file,
    // and its cancel callback announces a cancel. Without changes, a cancel (ID 2) is announced at
    // once.
    if (changed) {
        final VerifyDialog verifyChange = new VerifyDialog("Album not saved.", "Save changes?", "Save", DirName, TestNameField.getText(), false, true, new JFrame(), true);
        verifyChange.addAnswerListener(new AnswerListener() {

                                           public void yes(AnswerEvent e) {
                                               fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), false, true, testType));
                                               writeAlbum(abi, false);
                                           }

                                           public void differentPath(AnswerEvent e) {
                                           }

                                           public void differentTest(AnswerEvent e) {
                                           }

                                           public void differentWizard(AnswerEvent e) {
                                           }

                                           public void passwordEntered(AnswerEvent e) {
                                           }

                                           public void differentType(AnswerEvent e) {
                                           }

                                           public void cancel(AnswerEvent e) {
                                               fireEvent(new AnswerEvent(this, 2,
                                                                         DirName, TestNameField.getText(), false, true, ".abm"));
                                           }


                                       }
                                     );
        getToolkit().beep();
        verifyChange.display();
    } else {
        fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, ".abm"));
    }
    // Whatever the outcome, the undo history is emptied and closed, the maximised window is
    // hidden, and the frame is disposed.
    undo.discardAllEdits();
    undo.end();
    fullSize.setVisible(false);
    dispose();
}

/** Save album details and return to previous form.
@param    evt    obsolete
*/
private void AcceptButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message
    File abi = new File(DirName, TestNameField.getText() + ".abi");

    // An existing .abi file needs confirmation. The dialog's callbacks copy its path, test name,
    // wizard flag, password flag and type into this page, and yes announces the save and
    // overwrites the file.
    if (abi.exists()) {
        final VerifyDialog verifyChange = new VerifyDialog("Album items already defined for this test.", "Replace?", "Overwrite", DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
        verifyChange.addAnswerListener(new AnswerListener() {

                                           public void yes(AnswerEvent e) {
                                               fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
                                               writeAlbum(abi, false);
                                           }

                                           public void differentPath(AnswerEvent e) {
                                               DirName = e.getTestPath();
                                           }

                                           public void differentTest(AnswerEvent e) {
                                               defaultTestName = e.getTest();
                                           }

                                           public void differentWizard(AnswerEvent e) {
                                               Wizard = e.getWiz();
                                           }

                                           public void passwordEntered(AnswerEvent e) {
                                               passwordEntered = e.getPasswd();
                                           }

                                           public void differentType(AnswerEvent e) {
                                               testType = e.getType();
                                           }

                                           public void cancel(AnswerEvent e) {
                                               fireEvent(new AnswerEvent(this, 2, DirName, defaultTestName, Wizard, true, testType));
                                           }

                                       }
                                     );
        getToolkit().beep();
        verifyChange.display();
    } else {
        // With no .abi file yet, the save is announced and the file is written directly.
        fireEvent(new AnswerEvent(this, 0, DirName, defaultTestName, Wizard, true, testType));
        writeAlbum(abi, false);
    }

}

/** Action to display current item in an appropriate form.
@param    evt    obsolete
*/
private void ViewItemButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");       // clear error message

    // Remembers the page being viewed, so the editor can return to a page afterwards.
    returnItem = QuestionNoChoice.getSelectedIndex();

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    getBounds();
    // The viewer reads temporary .abp and .att copies holding the current unsaved state. Both are
    // written in viewing mode, which skips the .abm deletion, the status change and the .cus and
    // .psw updates, and both are removed when the JVM exits.
    File abpFile = new File(DirName, TestNameField.getText() + ".abp");
    abpFile.deleteOnExit();
    File attFile = new File(DirName, TestNameField.getText() + ".att");
    attFile.deleteOnExit();
    writeAlbum(abpFile, true);
    writeAlbum(attFile, true);
    Dimension screenSize = ((Toolkit.getDefaultToolkit()).getScreenSize());
    // Opens the viewer at the selected page and sizes it to the whole screen.
    final ViewTestItem viewItm = new ViewTestItem(DirName, TestNameField.getText(), ".abp", QuestionNoChoice.getSelectedIndex(), Wizard);
    viewItm.setBounds(0, 0, screenSize.width, screenSize.height);

    viewItm.addWindowListener(new WindowListener() {
                                  public void windowOpened(WindowEvent e) {
                                  }

                                  public void windowClosing(WindowEvent e) {
                                  }

                                  // When the viewer closes with its accepted flag set, all lists
                                  // and labels are rebuilt from the saved files. Either way the
                                  // editor then shows the page number the viewer reports.
                                  public void windowClosed(WindowEvent e) {
                                      accepted = viewItm.getAccepted();
                                      if (accepted) {
                                          ltitles.clear();
                                          ldates.clear();
                                          lbuttonup.clear();
                                          lbuttondown.clear();
                                          litems.clear();
                                          lgraphics.clear();
                                          lsounds.clear();
                                          lchoices.clear();
                                          QuestionNoChoice.removeAll();
                                          getData();
                                      }
                                      returnItem = viewItm.getItemNumber();
                                      QuestionNoChoice.select(returnItem);
                                      ItemSP.setViewportView((JTextPane) litems.get(returnItem));
                                      TitleSP.setViewportView((JTextField) ltitles.get(returnItem));
                                      DateSP.setViewportView((JTextField) ldates.get(returnItem));
                                      ButtonUpSP.setViewportView((BasicArrowButton) lbuttonup.get(returnItem));
                                      ButtonDownSP.setViewportView((BasicArrowButton) lbuttondown.get(returnItem));
                                      GraphicSP.setViewportView((JTextField) lgraphics.get(returnItem));
                                      SoundSP.setViewportView((JTextField) lsounds.get(returnItem));
                                      setNextFocusableComponent((JTextPane) litems.get(returnItem));
                                      ItemSP.getViewport().setViewPosition(new Point(0, 0));
                                  }

                                  public void windowIconified(WindowEvent e) {
                                  }

                                  public void windowDeiconified(WindowEvent e) {
                                  }

                                  public void windowActivated(WindowEvent e) {
                                  }

                                  public void windowDeactivated(WindowEvent e) {
                                  }
                              }
                            );


    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    viewItm.show();
    ViewItemButton.setSelected(false);

}

/** Display frame maximised.
@param    m    maximise
*/
public void setMaximum(boolean m) {
    // Overrides internal-frame maximising. Instead, this frame is hidden and its content pane
    // moves into fullSize, sized to this frame's parent container. Each call adds another window
    // listener to fullSize.
    Dimension dParent = super.getParent().getSize();
    int dwidth = dParent.getSize().width;
    int dheight = dParent.getSize().height;
    int xpos = 0;
    int ypos = 0;

    me.setVisible(false);
    fullSize.setBounds(xpos, ypos, dwidth, dheight);
    fullSize.setIconImage(new ImageIcon(getClass().getResource("/AlbumIcon.gif")).getImage());
    fullSize.setResizable(true);
    fullSize.setContentPane(getContentPane());
    fullSize.addWindowListener(new WindowListener() {
                                   public void windowOpened(WindowEvent e) {
                                   }

                                   public void windowClosing(WindowEvent e) {
                                   }

                                   public void windowClosed(WindowEvent e) {
                                       fullSize.dispose();
                                       me.dispose();
                                   }

                                   // Minimising the full-size window moves the content pane back
                                   // into this frame and shows it again.
                                   public void windowIconified(WindowEvent e) {
                                       fullSize.setVisible(false);
                                       me.setVisible(false);
                                       me.setContentPane(fullSize.getContentPane());
                                       me.setVisible(true);
                                   }

                                   public void windowDeiconified(WindowEvent e) {
                                   }

                                   public void windowActivated(WindowEvent e) {
                                   }

                                   public void windowDeactivated(WindowEvent e) {
                                   }
                               }
                             );
    fullSize.setVisible(true);
}

/** Creates help file to get help description from
 *
 */
protected void createHelp() {
    ClassLoader cl = getClass().getClassLoader();
    try {

        // Looks up the help set on the class path and binds the help key on this frame's root pane
        // to the "Define Album Page" topic. Any failure only prints a stack trace and leaves the
        // page without context help.
        URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
        m_hs = new HelpSet(cl, url);
        m_hb = m_hs.createHelpBroker();
        m_hb.enableHelpKey(this.getRootPane(),"Define Album Page", m_hs);

    } catch (Exception e) {
        e.printStackTrace();
    }
}

/** Reads the album items from file, or sets up a single blank item.
 *
 */
public void getData() {
    File abi = new File(DirName, TestNameField.getText() + ".abi");
    File abm = new File (DirName, TestNameField.getText() + ".abm");
    
    // The .abi object stream is preferred; the .abm XML file is read only when no readable .abi
    // exists.
    if ((abi.exists() && abi.canRead() ) || (abm.exists() && abm.canRead())) {
        try {
            if ( abi.exists() && abi.canRead() ) {
                // Twelve objects are read in the fixed order writeAlbum writes them, and any
                // change to one side must be made on the other.
                ObjectInputStream ois = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(abi)));
                questions = (JTextPane[]) ois.readObject();
                questionPoint = (Point[]) ois.readObject();
                graphicsFileNames = (String[]) ois.readObject();
                graphicsImages = (RenderedOp[]) ois.readObject();
                imageBytes = (byte[][]) ois.readObject();
                graphicsPoint = (Point[]) ois.readObject();
                soundFileNames = (String[]) ois.readObject();
                soundButtonPoint = (Point[]) ois.readObject();
                titles = (String[]) ois.readObject();
                titlePoint = (Point[]) ois.readObject();
                dates = (String[]) ois.readObject();
                datePoint = (Point[]) ois.readObject();
                ois.close();
            }
            else if (abm.exists() && abm.canRead()) {
                // The XML form has eleven objects, with no rendered images, so an empty image
                // array of matching length is created after reading.
                XMLDecoder decoder = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(abm)));
                questions = (JTextPane[]) decoder.readObject();
                questionPoint = (Point[]) decoder.readObject();
                graphicsFileNames = (String[]) decoder.readObject();
                imageBytes = (byte[][]) decoder.readObject();
                graphicsPoint = (Point[]) decoder.readObject();
                soundFileNames = (String[]) decoder.readObject();
                soundButtonPoint = (Point[]) decoder.readObject();
                titles = (String[]) decoder.readObject();
                titlePoint = (Point[]) decoder.readObject();
                dates = (String[]) decoder.readObject();
                datePoint = (Point[]) decoder.readObject();
                decoder.close();        
                graphicsImages = new RenderedOp[questions.length];
            }
            
            // Every per-page array gets 100 spare slots beyond the loaded pages, which matches the
            // 100-page limit on adding.
            qLength = questions.length;    // count of questions
            noQuestions = questions.length + 100;
            TitleField = new JTextField[noQuestions];
            DateField = new JTextField[noQuestions];

            qLabel = new String[noQuestions];

            ItemTextArea = new JTextPane[noQuestions];

            graphicsFiles = new File[noQuestions];
            GraphicFileName = new JTextField[noQuestions];

            soundFiles = new File[noQuestions];
            SoundFileName = new JTextField[noQuestions];

            tempQuestionPoint = new Point[noQuestions];
            tempGraphicsPoint = new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempTitlePoint = new Point[noQuestions];
            tempDatePoint = new Point[noQuestions];
            dateEditorField = new DateTimeEditor[noQuestions];

            questionSize = new Dimension[noQuestions];
            m_lastDate = new Date[noQuestions];
            m_calendar = new Calendar[noQuestions];

            dt_incrementButton = new BasicArrowButton[noQuestions];
            dt_decrementButton = new BasicArrowButton[noQuestions];

            for (int i = 0; i < questions.length; i++) {
                qLabel[i] = "Album Page: " + (i + 1);   // display page number
                QuestionNoChoice.add(qLabel[i]);       // add page no to list choice

                TitleField[i] = new JTextField();
                TitleField[i].setPreferredSize(new Dimension(200, 25));
                TitleField[i].setToolTipText("Enter a title for the photograph.");
                TitleField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                TitleField[i].setName("TitleField");
                TitleField[i].setText(titles[i]);
                TitleField[i].setSelectionColor(new Color(204, 204, 153));
                TitleField[i].setSelectedTextColor(new Color(51, 51, 51));
                TitleField[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                TitleField[i].addFocusListener(new DefineAlbumPageLoadedTitleFocusListener(this));

                ltitles.add(TitleField[i]);
                // Positions come straight from the file arrays, so the working and loaded arrays
                // share these Point objects.
                tempTitlePoint[i] = titlePoint[i];

                DateField[i] = new JTextField();
                DateField[i].setPreferredSize(new Dimension(200, 25));
                DateField[i].setFont(new Font("Dialog", Font.BOLD, 12));
                DateField[i].setBackground(new Color(255, 255, 240));
                DateField[i].setSelectionColor(new Color(204, 204, 153));
                DateField[i].setSelectedTextColor(new Color(51, 51, 51));
                DateField[i].setToolTipText("Enter the date.");
                DateField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                DateField[i].setName("DateField" + i);
                DateField[i].setEditable(false);
                DateField[i].addActionListener(new ActionListener() {
                                                   public void actionPerformed(ActionEvent evt) {
                                                       DateFieldActionPerformed(evt);
                                                   }
                                               });

                // Buttons, date and calendar for slot i are set before the editor, which wires the
                // buttons and formats the date in its constructor.
                dt_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
                dt_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
                lbuttonup.add(dt_incrementButton[i]);
                lbuttondown.add(dt_decrementButton[i]);


                m_lastDate[i] = new Date();
                m_calendar[i] = Calendar.getInstance();

                dateEditorField[i] = new DateTimeEditor(this, DateField[i], i);

                DateFormat df = DateFormat.getDateInstance();
                try {
                    // Stored dates are parsed with the default date style. On success the editor
                    // shows that date; on failure the page keeps the current time set above and
                    // the status line reports it.
                    m_lastDate[i] = df.parse(dates[i]);
                    dateEditorField[i].setDate(m_lastDate[i]);
                } catch (ParseException e) {
                    ErrorMessage.setText("Problem obtaining date. " + e);
                }
                ldates.add(DateField[i]);
                tempDatePoint[i] = datePoint[i];

                // Loaded panes are edited directly rather than copied, and their stored preferred
                // size is kept for saving.
                questionSize[i] = questions[i].getPreferredSize();
                ItemTextArea[i] = questions[i];
                ItemTextArea[i].setPreferredSize(new Dimension(250, 500));
                ItemTextArea[i].setName("ItemTextArea" + i);
                ItemTextArea[i].setEditable(true);
                ItemTextArea[i].setToolTipText("Enter a description of the photograph here.");
                ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
                ItemTextArea[i].setSelectedTextColor(new Color(51, 51, 51));
                ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                ItemTextArea[i].addFocusListener(new DefineAlbumPageLoadedItemFocusListener(this));

                litems.add(ItemTextArea[i]);
                tempQuestionPoint[i] = questionPoint[i];


                GraphicFileName[i] = new JTextField();
                GraphicFileName[i].setPreferredSize(new Dimension(160, 25));
                GraphicFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                GraphicFileName[i].setBackground(new Color(255, 255, 240));
                GraphicFileName[i].setText(graphicsFileNames[i]);
                GraphicFileName[i].setEditable(false);
                GraphicFileName[i].addActionListener(new ActionListener() {
                                                         public void actionPerformed(ActionEvent evt) {
                                                             GraphicFieldActionPerformed(evt);
                                                         }
                                                     });
                lgraphics.add(GraphicFileName[i]);
                tempGraphicsPoint[i] = graphicsPoint[i];


                SoundFileName[i] = new JTextField();
                SoundFileName[i].setPreferredSize(new Dimension(160, 25));
                SoundFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                SoundFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                SoundFileName[i].setBackground(new Color(255, 255, 240));
                SoundFileName[i].setText(soundFileNames[i]);
                SoundFileName[i].setEditable(false);
                SoundFileName[i].addActionListener(new ActionListener() {
                                                       public void actionPerformed(ActionEvent evt) {
                                                           SoundFieldActionPerformed(evt);
                                                       }
                                                   });
                lsounds.add(SoundFileName[i]);
                tempSoundButtonPoint[i] = soundButtonPoint[i];
            }
        }
        catch (ClassCastException e) {
            // A file whose objects are not of the expected classes gets a conversion hint. Other
            // read failures only show an error, and any pages built before the failure stay in the
            // lists.
            JOptionPane.showMessageDialog(new JFrame(), "Invalid version.\n" +
                                          "Convert using the Export External option of the File Menu.\n",
                                          "Album",JOptionPane.ERROR_MESSAGE);
            getToolkit().beep();
        } 

        catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing file: " + e, "Album",JOptionPane.ERROR_MESSAGE);
            getToolkit().beep();
        }
    }
    // When nothing was loaded, arrays with room for 100 pages are allocated and one blank page is
    // built.
    if (litems.isEmpty()) {

        noQuestions = 100;
        qLength = 1;
        TitleField = new JTextField[noQuestions];
        titlePoint = new Point[noQuestions];
        DateField = new JTextField[noQuestions];
        datePoint = new Point[noQuestions];
        qLabel = new String[noQuestions];
        ItemTextArea = new JTextPane[noQuestions];
        questionPoint = new Point[noQuestions];
        graphicsFiles = new File[noQuestions];
        GraphicFileName = new JTextField[noQuestions];

        graphicsImages = new RenderedOp[noQuestions];
        imageBytes =  new byte[noQuestions][];
        graphicsPoint = new Point[noQuestions];

        soundFiles = new File[noQuestions];
        SoundFileName = new JTextField[noQuestions];
        soundButtonPoint = new Point[noQuestions];
        datePoint = new Point[noQuestions];
        tempQuestionPoint = new Point[noQuestions];
        tempGraphicsPoint = new Point[noQuestions];
        tempSoundButtonPoint = new Point[noQuestions];
        tempTitlePoint = new Point[noQuestions];
        tempDatePoint = new Point[noQuestions];
        dateEditorField = new DateTimeEditor[noQuestions];

        questionSize = new Dimension[noQuestions];
        m_lastDate = new Date[noQuestions];
        m_calendar = new Calendar[noQuestions];
        dt_incrementButton = new BasicArrowButton[noQuestions];
        dt_decrementButton = new BasicArrowButton[noQuestions];

        for (int i = 0; i < qLength; i++) {
            qLabel[i] = "Album Page: " + (i + 1);
            QuestionNoChoice.add(qLabel[i]);

            TitleField[i] = new JTextField();
            TitleField[i].setPreferredSize(new Dimension(200, 25));
            TitleField[i].setToolTipText("Enter a title for the photograph.");
            TitleField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
            TitleField[i].setName("TitleField");
            TitleField[i].setSelectionColor(new Color(204, 204, 153));
            TitleField[i].setSelectedTextColor(new Color(51, 51, 51));
            TitleField[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
            TitleField[i].addFocusListener(new DefineAlbumPageDefaultTitleFocusListener(this));
            ltitles.add(TitleField[i]);
            tempTitlePoint[i] = new Point();

            DateField[i] = new JTextField();
            DateField[i].setPreferredSize(new Dimension(200, 25));
            DateField[i].setFont(new Font("Dialog", Font.BOLD, 12));
            DateField[i].setBackground(new Color(255, 255, 240));
            DateField[i].setSelectionColor(new Color(204, 204, 153));
            DateField[i].setSelectedTextColor(new Color(51, 51, 51));
            DateField[i].setToolTipText("Enter the date.");
            DateField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
            DateField[i].setName("DateField" + i);
            DateField[i].setEditable(false);
            DateField[i].addActionListener(new ActionListener() {
                                               public void actionPerformed(ActionEvent evt) {
                                                   DateFieldActionPerformed(evt);
                                               }
                                           });


            dt_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
            dt_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
            lbuttonup.add(dt_incrementButton[i]);
            lbuttondown.add(dt_decrementButton[i]);

            m_lastDate[i] = new Date();
            m_calendar[i] = Calendar.getInstance();
            dateEditorField[i] = new DateTimeEditor(this, DateField[i], i);

            ldates.add(DateField[i]);
            tempDatePoint[i] = new Point();

            ItemTextArea[i] = new JTextPane();
            ItemTextArea[i].setPreferredSize(new Dimension(250, 700));
            ItemTextArea[i].setContentType("rtf");
            ItemTextArea[i].setFont(new Font("Dialog", Font.BOLD, 16));
            ItemTextArea[i].setBackground(new Color(255, 255, 240));
            ItemTextArea[i].setForeground(new Color(0, 0, 128));
            ItemTextArea[i].setName("ItemTextArea" + i);
            ItemTextArea[i].setToolTipText("Enter a description of the photograph here.");
            ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
            ItemTextArea[i].setSelectedTextColor(new Color(51, 51, 51));
            ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
            ItemTextArea[i].addFocusListener(new DefineAlbumPageDefaultItemFocusListener(this));
            questionSize[i] = new Dimension(dim.width / 3, dim.height / 4);
            litems.add(ItemTextArea[i]);
            tempQuestionPoint[i] = new Point();

            GraphicFileName[i] = new JTextField();
            GraphicFileName[i].setPreferredSize(new Dimension(160, 25));
            GraphicFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
            GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
            GraphicFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
            GraphicFileName[i].setBackground(new Color(255, 255, 240));
            GraphicFileName[i].setEditable(false);
            GraphicFileName[i].addActionListener(new ActionListener() {
                                                     public void actionPerformed(ActionEvent evt) {
                                                         GraphicFieldActionPerformed(evt);
                                                     }
                                                 });
            lgraphics.add(GraphicFileName[i]);
            tempGraphicsPoint[i] = new Point();

            SoundFileName[i] = new JTextField();
            SoundFileName[i].setPreferredSize(new Dimension(160, 25));
            SoundFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
            SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
            SoundFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
            SoundFileName[i].setBackground(new Color(255, 255, 240));
            SoundFileName[i].setEditable(false);
            SoundFileName[i].addActionListener(new ActionListener() {
                                                   public void actionPerformed(ActionEvent evt) {
                                                       SoundFieldActionPerformed(evt);
                                                   }
                                               });
            lsounds.add(SoundFileName[i]);
            tempSoundButtonPoint[i] = new Point();
        }
    }
}

/** Refreshes graphics and sound listing at sound and graphics file combo boxes.
@param    dirName    home directory
@param    kind    type of file
*/
public void listDirectory(String dirName, String kind) {
    File dir = new File(dirName);
    // File.list returns null when the path is not a readable directory, so both name arrays fall
    // back to empty. Sorter then sorts each array in place.
    gphfiles = dir.list(graphicFilter);
    sndfiles = dir.list(soundFilter);
    if (gphfiles == null) gphfiles = new String[0];
    if (sndfiles == null) sndfiles = new String[0];
    Sorter.sort(gphfiles);
    Sorter.sort(sndfiles);

    currentDir = dir;

    ErrorMessage.setText("");
    // kind is compared by reference, so it matches only the interned literals "G" and "S" that
    // every caller passes; any other string fills neither box.
    if (kind == "G") {
        GraphicsCB.removeAllItems();
        // The directory path goes in as entry 0, ahead of the names, because the combo handlers
        // and Up Directory read the current directory from there.
        GraphicsCB.addItem(dirName);

        for (int i = 0; i < gphfiles.length; i++) {
            String gsn = gphfiles[i];
            File file = new File(currentDir, gsn);
            GraphicsCB.addItem(gphfiles[i]);
        }
        if (GraphicsCB.getItemCount() == 0 && !firstGrphList) {
            ErrorMessage.setText("No graphics files found in " + dirName);
        }
        firstGrphList = false;
    }

    if (kind == "S") {
        SoundCB.removeAllItems();
        SoundCB.addItem(dirName);
        for (int i = 0; i < sndfiles.length; i++) {
            String ssn = sndfiles[i];
            File file = new File(currentDir, ssn);
            SoundCB.addItem(sndfiles[i]);
        }
        if (SoundCB.getItemCount() == 0 && !firstSndList) {
            ErrorMessage.setText("No sound files found in " + dirName);
        }
        firstSndList = false;
    }

}

/** Copies a sound file into the test directory
@param    curFile    file to copy
@param    destFile   destination file
*/
public void copySound(File curFile, String destFile) throws IOException {

    // The destination is resolved under DirName, and its parent folder must already exist.
    File dFile = new File(DirName, destFile);
    int bytesAvail;

    try {
        FileInputStream fileIn = new FileInputStream(curFile);
        FileOutputStream fileOut = new FileOutputStream(dFile);

        // Reads as many bytes as available reports and writes them, repeating until it reports
        // zero. For a 10,000-byte local file that is one pass. Only a missing source or
        // destination is caught here; other IO errors reach the caller.
        while ((bytesAvail = fileIn.available()) > 0) {
            synchronized (fileIn) {
                synchronized (fileOut) {
                    byte[] buffer = new byte[bytesAvail];
                    int length = fileIn.read(buffer);
                    if (length == -1)
                        break;
                    fileOut.write(buffer, 0, length);
                }
            }
        }
        fileIn.close();
        fileOut.close();
    } catch (FileNotFoundException e) {
        JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Sound file not found.  " + curFile.getName() + " " + e, "Sound", JOptionPane.WARNING_MESSAGE);
    }
}

/** Gets byte array version of file
@param    curFile    current file
@return   array of bytes
*/
public byte[] getImageBytes(File curFile) {
    int bytesAvail;
    byte[] buffer = null;

    // An existing file is read in chunks sized by available. An existing empty file gives no pass
    // and returns null.
    if (curFile.exists()) {
        try {
            FileInputStream fileIn = new FileInputStream(curFile);

            while ((bytesAvail = fileIn.available()) > 0) {
                synchronized (fileIn) {
                    buffer = new byte[bytesAvail];
                    int length = fileIn.read(buffer);
                    if (length == -1)
                        break;

                }
            }
            fileIn.close();
            return buffer;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing graphic file.  " + curFile.getName() + " " + e, "Graphic", JOptionPane.WARNING_MESSAGE);
        }
    } else {

        // A missing file yields the bytes of the bundled Blank.gif, read one byte at a time.
        try {
            InputStream inStream = getClass().getResourceAsStream("/Blank.gif");
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            while ((bytesAvail = inStream.read()) != -1) {
                synchronized (inStream) {
                    byteOut.write(bytesAvail);
                }
            }
            buffer = byteOut.toByteArray();
            inStream.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing blank graphic file.  " + e, "Graphic", JOptionPane.WARNING_MESSAGE);
        }
    }
    return buffer;
}

/** Updates the test structure file.
@param    deleteItem    flag - set to identify deleting of last remaining item
*/
public void writeCustom(boolean deleteItem) {
    int qNumber = QuestionNoChoice.getItemCount();
    File custom = new File(DirName, TestNameField.getText() + ".cus");

    // canWrite is false for a file that does not exist, so no .cus file is ever created here.
    if (custom.canWrite()) {
        try {
            RandomAccessFile recordsFile = new RandomAccessFile(custom, "rw");
            // Opening the output stream truncates the file, so every record read by readCustom
            // must be written back.
            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(custom)));
            synchronized (dos) {
                for (int i = 0; i < customRecords; i++) {
                    dos.writeInt(typeSequence[i]);
                    // Album records get a count in place of the stored quantity: 0 when the last
                    // page is being deleted, the current page count when the description is "Auto
                    // created", and otherwise the stored value. For example, an auto-created album
                    // record with 4 pages writes 4.
                    if (fileType[i].equals("Album")) {      // handle albums differently as no direct correlation between data required
                        if (deleteItem) {
                            dos.writeInt(0);                // if we are deleting the final item, the total recs will be set to 0
                        } else {
                            if (description[i].equals("Auto created")) {
                                dos.writeInt(qNumber);      // updates number of items defined for album
                            } else {
                                dos.writeInt(typeQuantity[i]);  // writes back same details
                            }
                        }
                    } else {
                        dos.writeInt(typeQuantity[i]);
                    }

                    dos.writeUTF(fileType[i]);
                    dos.writeInt(questionNumber[i]);
                    // Records with an empty description are written as "Auto created", so later
                    // saves update their page count.
                    if (description[i].length() > 0) {
                        dos.writeUTF(description[i]);
                    } else {
                        dos.writeUTF("Auto created");
                    }
                }
            }
            dos.close();
        } catch (IOException e) {
            ErrorMessage.setText("Write failed: " + e + " " + custom);
        }
    }
}

/** Reads test structure data
 *
 */
public void readCustom() {
    File custom = new File(DirName, TestNameField.getText() + ".cus");
    // The count is reset first, so a missing or unreadable file leaves no records to write back.
    customRecords = 0;

    if (custom.exists() && custom.canRead()) {

        try {
            RandomAccessFile recordsFile = new RandomAccessFile(custom, "rw");
            DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(custom)));
            synchronized (dis) {
                // Each record is an int sequence, an int quantity, a UTF type, an int question
                // number and a UTF description, read until the stream reports nothing available.
                // There is room for 100 records.
                while (dis.available() > 0) {
                    typeSequence[customRecords] = dis.readInt();
                    typeQuantity[customRecords] = dis.readInt();
                    fileType[customRecords] = dis.readUTF();
                    questionNumber[customRecords] = dis.readInt();
                    description[customRecords] = dis.readUTF();
                    customRecords++;
                }
            }
            dis.close();
        } catch (IOException e) {
            ErrorMessage.setText("File read failed " + e + " " + custom);
        }
    }
}

/** Writes test parameter file - updates fields accessed by the various screens.
@param    file    file to write to
@param    forViewing    flag - set if test is not yet to be marked as complete
*/
public void writeAlbum(File file, boolean forViewing) {
    // The saved arrays are rebuilt from slots 0 to count-1, so slot order decides page order on
    // disk.
    int qNumber = QuestionNoChoice.getItemCount();

    titles = new String[qNumber];
    titlePoint = new Point[qNumber];
    dates = new String[qNumber];
    datePoint = new Point[qNumber];

    questions = new JTextPane[QuestionNoChoice.getItemCount()];
    questionPoint = new Point[QuestionNoChoice.getItemCount()];

    tempGraphicsFileNames = new String[QuestionNoChoice.getItemCount()];
    graphicsFiles = new File[QuestionNoChoice.getItemCount()];

    graphicsImages = new RenderedOp[QuestionNoChoice.getItemCount()];
    tempImageBytes = new byte[QuestionNoChoice.getItemCount()][];

    graphicsPoint = new Point[qNumber];

    soundFileNames = new String[QuestionNoChoice.getItemCount()];
    soundFiles = new File[QuestionNoChoice.getItemCount()];
    soundButtonPoint = new Point[QuestionNoChoice.getItemCount()];

    for (int i = 0; i < qNumber; i++) {
        titles[i] = new String(TitleField[i].getText());
        titlePoint[i] = tempTitlePoint[i];
        // Each date is written in the locale's default form for the editor's current Date. getData
        // later parses it back with the default date style.
        dates[i] = ((DateTimeEditor) dateEditorField[i]).getDate().toLocaleString();
        datePoint[i] = tempDatePoint[i];

        // A fresh pane shares the editor's document and copies its colours, font, name and stored
        // size, so the object written carries the current text.
        questions[i] = new JTextPane();
        questions[i].setDocument(ItemTextArea[i].getDocument());
        questions[i].setBackground(ItemTextArea[i].getBackground());
        questions[i].setForeground(ItemTextArea[i].getForeground());
        questions[i].setFont(ItemTextArea[i].getFont());
        questions[i].setName(ItemTextArea[i].getName());
        questions[i].setPreferredSize(questionSize[i]);
        questionPoint[i] = tempQuestionPoint[i];
        tempGraphicsFileNames[i] = new String(GraphicFileName[i].getText());

        graphicsFiles[i] = new File(tempGraphicsFileNames[i]);
        graphicsPoint[i] = tempGraphicsPoint[i];

        String imageString = tempGraphicsFileNames[i];

        // An empty graphic name saves the bundled blank image. A missing file saves the blank
        // image with the bytes getImageBytes returns for it. Any error while loading saves the
        // blank image.
        if (imageString.length() == 0) {
            graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
        } else {

            try {
                if (graphicsFiles[i].exists()) {
                    graphicsImages[i] = JAI.create("fileload", imageString);
                    // Stored bytes are reused only when the page's name still equals the name
                    // loaded for the same index; otherwise the file is read again.
                    if (graphicsFileNames != null && graphicsFileNames.length > i && (tempGraphicsFileNames[i].equals(graphicsFileNames[i]))) {
                        tempImageBytes[i] = imageBytes[i];
                    } else {
                        tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                    }
                } else {
                    graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                    tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                }
            } catch (Exception e) {
                graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
            }

        }
        soundFileNames[i] = new String(SoundFileName[i].getText());
        // The sound is referenced as <test name>Sound/<name>, the folder the sound combo copies
        // into.
        soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
        soundButtonPoint[i] = tempSoundButtonPoint[i];
    }

    try {
        // Both branches write the same twelve objects in the order getData reads them. The normal
        // branch also removes the test's .abm file, reports the update and clears the changed
        // flag.
        if (forViewing) {       //for display when viewing item
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                synchronized (oos) {
                    oos.writeObject(questions);
                    oos.writeObject(questionPoint);
                    oos.writeObject(tempGraphicsFileNames);
                    oos.writeObject(graphicsImages);
                    oos.writeObject(tempImageBytes);
                    oos.writeObject(graphicsPoint);
                    oos.writeObject(soundFileNames);
                    oos.writeObject(soundButtonPoint);
                    oos.writeObject(titles);
                    oos.writeObject(titlePoint);
                    oos.writeObject(dates);
                    oos.writeObject(datePoint);
                }
                oos.close();

        }
        else {       //normal writing

                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                synchronized (oos) {
                    oos.writeObject(questions);
                    oos.writeObject(questionPoint);
                    oos.writeObject(tempGraphicsFileNames);
                    oos.writeObject(graphicsImages);
                    oos.writeObject(tempImageBytes);
                    oos.writeObject(graphicsPoint);
                    oos.writeObject(soundFileNames);
                    oos.writeObject(soundButtonPoint);
                    oos.writeObject(titles);
                    oos.writeObject(titlePoint);
                    oos.writeObject(dates);
                    oos.writeObject(datePoint);
                }
                oos.close();
            
            
            // remove old abm if just written new abi
            File f = new File( file.getParent(), TestNameField.getText() + ".abm");
            if ( f.exists() ) {
                f.delete();
            }
            ErrorMessage.setText(TestNameField.getText() + " updated." );
            changed = false;
        }
    } catch (IOException e) {
        ErrorMessage.setText("File creation failed: " + e);
        getToolkit().beep();
    }
    System.out.flush();
    // After a normal save, unless testType holds the ".cus" literal, the .cus records are reread
    // and rewritten with the new page count, and the .psw record is updated.
    if (testType != ".cus" && !forViewing) {
        readCustom();                          // read existing custom file
        writeCustom(false);
        updatePassword();
    }
    // In wizard mode a normal save closes the page, after emptying and closing the undo history.
    if (Wizard && !forViewing) {
        undo.discardAllEdits();
        undo.end();
        dispose();
    }
}

/** Updates password record details.
 *
 */
public void updatePassword() {
    File pswdFile = new File(DirName, TestNameField.getText() + ".psw");
    // An existing .psw file is read field by field in the order it is written below. A read
    // failure reports and returns without writing, so a damaged record is left unchanged.
    if (pswdFile.exists() && pswdFile.canRead()) {
        try {
            ObjectInputStream ois = new TestFileObjectInputStream(new FileInputStream(pswdFile));
            testType = (String) ois.readObject();
            TestPassField = (char[]) ois.readObject();
            testTime = ois.readLong();
            practiceTime = ois.readLong();
            TestTimePField = (char[]) ois.readObject();
            PracTimePField = (char[]) ois.readObject();
            defaultRuns = ois.readInt();
            totalInstalled = ois.readInt();
            totalAllocated = ois.readInt();
            totalQuestions = ois.readInt();
            basePsw = ois.readBoolean();
            installDir = (String) ois.readObject();
            ois.close();
        } catch (Exception e) {
            ErrorMessage.setText("Error accessing file: " + pswdFile + " " + e);
            getToolkit().beep();
            return;
        }
    }
    try {
        // Rewrites the record in the same order, with the question count replaced by the current
        // page count. When no .psw file existed, the fields keep their default values, so nulls
        // and zeros are written.
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(pswdFile));
        synchronized (oos) {
            oos.writeObject(testType);
            oos.writeObject(TestPassField);
            oos.writeLong(testTime);
            oos.writeLong(practiceTime);
            oos.writeObject(TestTimePField);
            oos.writeObject(PracTimePField);
            oos.writeInt(defaultRuns);
            oos.writeInt(totalInstalled);
            oos.writeInt(totalAllocated);
            oos.writeInt(QuestionNoChoice.getItemCount());      // overwrite number of questions
            oos.writeBoolean(basePsw);
            oos.writeObject(installDir);
        }
        oos.close();
    } catch (IOException e) {
        ErrorMessage.setText("Password file creation failed: " + e);
        getToolkit().beep();
    }
}


/** Component for datetime editing.
 *
 */
static class DateTimeEditor {

    /**
     * Step sizes in milliseconds; ONE_DAY is 86,400,000.
     */
    public static final long ONE_SECOND = 1000L;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Selects the formatter setupFormat builds: time only, date only, or date and time.
     */
    public static final int TIME = 0;
    public static final int DATE = 1;
    public static final int DATETIME = 2;
    private int m_timeOrDateType;
    private int m_lengthStyle;
    private DateFormat m_format;
    private ArrayList m_fieldPositions;
    private Caret m_caret;
    private int m_curField;
    private JTextField m_textField;
    public JTextField targetField;
    /**
     * Index of the page slot this editor uses for its date, calendar and arrow buttons. It must
     * match the page's slot, so the Copy and Insert shifts reassign it.
     */
    public int fieldNumber;
    private AbstractAction m_upAction;
    private AbstractAction m_downAction;
    private int[] m_fieldTypes;
    private final DefineAlbumPage page;

    public DateTimeEditor(final DefineAlbumPage gui) {
        page = gui;
        // Builds a DATETIME editor in SHORT style (3) bound to slot 0's arrow buttons. The format
        // made here is replaced by setupFormat during init.
        m_format = DateFormat.getDateInstance(m_lengthStyle);
        m_fieldPositions = new ArrayList();
        m_curField = -1;
        fieldNumber = 0;
        m_upAction = new UpDownAction(this, 1, "up");
        m_downAction = new UpDownAction(this, -1, "down");
        m_fieldTypes = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
        m_timeOrDateType = DATETIME;
        m_lengthStyle = 3;
        init();
    }

    public DateTimeEditor(final DefineAlbumPage gui, JTextField tField, int fNumber) {
        page = gui;
        // The page uses this form: date only, FULL style (0), for the given field and slot. The
        // format built before m_lengthStyle is set is replaced in init.
        m_format = DateFormat.getDateInstance(m_lengthStyle);
        m_fieldPositions = new ArrayList();
        m_curField = -1;
        fieldNumber = 0;
        m_upAction = new UpDownAction(this, 1, "up");
        m_downAction = new UpDownAction(this, -1, "down");
        m_fieldTypes = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
        m_timeOrDateType = DATE;
        m_lengthStyle = 0;
        targetField = tField;
        fieldNumber = fNumber;
        init();
    }

    public DateTimeEditor(final DefineAlbumPage gui, JTextField tField, int timeOrDateType, int lengthStyle) {
        page = gui;
        // Uses the given type and length style, bound to slot 0's arrow buttons.
        m_format = DateFormat.getDateInstance(m_lengthStyle);
        m_fieldPositions = new ArrayList();
        m_curField = -1;
        fieldNumber = 0;
        m_upAction = new UpDownAction(this,  1, "up");
        m_downAction = new UpDownAction(this, -1, "down");
        m_fieldTypes = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16};
        m_timeOrDateType = timeOrDateType;
        m_lengthStyle = lengthStyle;
        targetField = tField;
        init();
    }


    private void init() {
        // Wires this slot's arrow buttons to the step actions, adds a caret listener and the key
        // bindings, then formats the date. The slot's date and buttons must already exist.
        m_textField = targetField;
        
        page.dt_incrementButton[fieldNumber].addActionListener(this.m_upAction);
        page.dt_decrementButton[fieldNumber].addActionListener(this.m_downAction);
        m_caret = m_textField.getCaret();

        m_caret.addChangeListener(new DefineAlbumPageCaretListener(this));

        setupKeymap();
        reinit();
    }

    public int getTimeOrDateType() {
        return m_timeOrDateType;
    }

    public void setTimeOrDateType(int dateTimeType) {
        // Changing the type or length style reformats at once through reinit.
        m_timeOrDateType = dateTimeType;
        reinit();
    }

    public int getLengthStyle() {
        return m_lengthStyle;
    }

    public void setLengthStyle(int lengthStyle) {
        m_lengthStyle = lengthStyle;
        reinit();
    }

    public Date getDate() {
        // Returns the page slot's Date object itself, so changes made to it change the page's
        // date.
        return this.page.m_lastDate[this.fieldNumber];
    }

    public void setDate(Date date) {
        // Moves the slot's calendar to the date, shows it in the field and recomputes where each
        // date field sits in the new text.
        this.page.m_calendar[this.fieldNumber].setTime(date);
        m_textField.setText(m_format.format(date));
        getFieldPositions();
    }

    private int getFieldBeginIndex(int fieldId) {
        // Returns -1 when the field is absent from the current format.
        int result = -1;
        Iterator it = m_fieldPositions.iterator();
        while (it.hasNext()) {
            FieldPosition fp = (FieldPosition)it.next();
            if (fp.getField() == fieldId) {
                result = fp.getBeginIndex();
                break;
            }
        }
        return result;
    }

    private FieldPosition getFieldPosition(int fieldId) {
        // Returns null when the field is absent from the current format.
        FieldPosition result = null;
        Iterator it = m_fieldPositions.iterator();
        while (it.hasNext()) {
            FieldPosition fp = (FieldPosition)it.next();
            if (fp.getField() == fieldId) {
                result = fp;
                break;
            }
        }
        return result;
    }

    private void reinit() {
        // Builds the formatter, shows the slot's date, puts the caret at 0 and snaps it to a field
        // start, in that order because the snapping uses the positions setDate computes.
        setupFormat();
        setDate(this.page.m_lastDate[fieldNumber]);
        m_caret.setDot(0);
        setCurField();
        this.page.repaint();
    }

    protected void setupFormat() {
        switch (m_timeOrDateType) {
            case TIME:
                m_format = DateFormat.getTimeInstance(m_lengthStyle);
                break;
            case DATE:
                m_format = DateFormat.getDateInstance(m_lengthStyle);
                break;
            case DATETIME:
                m_format = DateFormat.getDateTimeInstance(m_lengthStyle, m_lengthStyle);
                break;
            default:
                break;
        }
    }

    protected void setupKeymap() {
        // Up and Down step the field under the caret; Left, Right, Home and End jump between field
        // starts instead of characters. Every editor registers a new keymap under the same name.
        Keymap keyMap = JTextField.addKeymap("DateTimeKeymap", null);
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), m_upAction);
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), m_downAction);
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),
                                     new BackwardAction(this, "caret-backward"));
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),
                                     new ForwardAction(this, "caret-forward"));
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0),
                                     new BeginAction(this, "caret-begin"));
        keyMap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0),
                                     new EndAction(this, "caret-end"));
        m_textField.setKeymap(keyMap);
    }

    private void getFieldPositions() {
        // Formats the date once for each DateFormat field id from 0 to 16 and keeps the positions
        // of fields that occur in the text.
        m_fieldPositions.clear();
        int len = m_fieldTypes.length;
        for (int i = 0; i < len; i++) {
            int type = m_fieldTypes[i];
            FieldPosition fp = new FieldPosition(type);
            StringBuffer sb = new StringBuffer();
            m_format.format(this.page.m_lastDate[fieldNumber], sb, fp);
            // An end index of 0 means the field does not appear in the output.
            if (fp.getEndIndex() > 0) {
                m_fieldPositions.add(fp);
            }
        }
        m_fieldPositions.trimToSize();
        // The previous, next and containing-field searches below scan this list in order, so they
        // return the nearest field only when it is in ascending text order.
        Collections.sort(m_fieldPositions, new DefineAlbumPageFieldPositionComparator(this));
    }

    private FieldPosition getField(int position) {
        // Finds the field whose range [begin, end) contains the position. For example, with fields
        // at [0,3), [4,5) and [7,11), position 8 falls in [7,11), while position 6 falls in none.
        FieldPosition result = null;
        Iterator it = m_fieldPositions.iterator();
        while (it.hasNext()) {
            FieldPosition fp = (FieldPosition)it.next();
            if ((fp.getBeginIndex() <= position) && (fp.getEndIndex() > position)) {
                result = fp;
                break;
            }
        }
        return result;
    }

    private FieldPosition getPrevField(int position) {
        // Scans from the end for the last field ending at or before the position. With the fields
        // above, position 6 gives [4,5) and position 4 gives [0,3).
        FieldPosition result = null;
        for (int i = m_fieldPositions.size() - 1; i > -1; i--) {
            FieldPosition fp = (FieldPosition)m_fieldPositions.get(i);
            if (fp.getEndIndex() <= position) {
                result = fp;
                break;
            }
        }
        return result;
    }

    private FieldPosition getNextField(int position) {
        // Returns the first field starting after the position; with the fields above, position 4
        // gives [7,11), and null when none follows.
        FieldPosition result = null;
        Iterator it = m_fieldPositions.iterator();
        while (it.hasNext()) {
            FieldPosition fp = (FieldPosition)it.next();
            if (fp.getBeginIndex() > position) {
                result = fp;
                break;
            }
        }
        return result;
    }

    private FieldPosition getFirstField() {
        // Returns null when the list is empty.
        FieldPosition result = null;
        try {
            result = (FieldPosition)m_fieldPositions.get(0);
        } catch (Exception e) {
        }
        return result;
    }

    private FieldPosition getLastField() {
        FieldPosition result = null;
        try {
            result = (FieldPosition)m_fieldPositions.get(m_fieldPositions.size() - 1);
        } catch (NoSuchElementException ex) {
        }
        return result;
    }

    final void setCurField() {
        // Snaps the caret to the start of the field it is in, or else of the previous field, or
        // else of the first field. m_curField then records that field's DateFormat id, or -1 when
        // there are no fields.
        FieldPosition fp = getField(m_caret.getDot());
        if (fp != null) {
            if (m_caret.getDot() != fp.getBeginIndex()) {
                m_caret.setDot(fp.getBeginIndex());
            }
        }
        else {
            fp = getPrevField(m_caret.getDot());
            if (fp != null) {
                m_caret.setDot(fp.getBeginIndex());
            } else {
                fp = getFirstField();
                if (fp != null) {
                    m_caret.setDot(fp.getBeginIndex());
                }
            }
        }
        if (fp != null) {
            m_curField = fp.getField();
        }
        else {
            m_curField = -1;
        }
    }

    public void setEnabled(boolean enable) {
        m_textField.setEnabled(enable);
    }

    public boolean isEnabled() {
        return m_textField.isEnabled();
    }

    /**
     * Steps the field under the caret by m_direction, which is +1 for up and -1 for down.
     */
    protected static class UpDownAction extends AbstractAction {
        int m_direction;
        private final DateTimeEditor editor;

        public UpDownAction(DateTimeEditor gui, int dir, String name) {
            super(name);
            editor = gui;
            m_direction = dir;
        }

        public void actionPerformed(ActionEvent e) {
            // The action's own enabled state can silence it without disabling the text field.
            if (!isEnabled()) {
                return;
            }
            boolean refresh = true;
            switch (editor.m_curField) {

                case DateFormat.ERA_FIELD:
                    refresh = false;
                    break;
                // Year, month and week steps go through the calendar, which is lenient by default,
                // so stepping the month down from January gives December of the year before.
                case DateFormat.YEAR_FIELD:
                    editor.page.m_calendar[editor.fieldNumber].set(Calendar.YEAR, editor.page.m_calendar[editor.fieldNumber].get(Calendar.YEAR) + m_direction);
                    editor.page.m_lastDate[editor.fieldNumber] = editor.page.m_calendar[editor.fieldNumber].getTime();
                    break;
                case DateFormat.MONTH_FIELD:
                    editor.page.m_calendar[editor.fieldNumber].set(Calendar.MONTH, editor.page.m_calendar[editor.fieldNumber].get(Calendar.MONTH) + m_direction);
                    editor.page.m_lastDate[editor.fieldNumber] = editor.page.m_calendar[editor.fieldNumber].getTime();
                    break;
                // All day-type fields add or subtract a fixed 24 hours to the Date itself, so
                // across a daylight-saving change the time of day can move by an hour.
                case DateFormat.DATE_FIELD:
                case DateFormat.DAY_OF_WEEK_FIELD:
                case DateFormat.DAY_OF_YEAR_FIELD:
                case DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD:
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * ONE_DAY);
                    break;
                case DateFormat.HOUR_OF_DAY1_FIELD:
                case DateFormat.HOUR_OF_DAY0_FIELD:
                case DateFormat.HOUR1_FIELD:
                case DateFormat.HOUR0_FIELD:
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * ONE_HOUR);
                    break;
                case DateFormat.MINUTE_FIELD:
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * ONE_MINUTE);
                    break;
                case DateFormat.SECOND_FIELD:
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * ONE_SECOND);
                    break;
                case DateFormat.MILLISECOND_FIELD:
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * 1);
                    break;
                // Both week fields change WEEK_OF_MONTH, which moves the date by one week either
                // way.
                case DateFormat.WEEK_OF_YEAR_FIELD:
                    editor.page.m_calendar[editor.fieldNumber].set(Calendar.WEEK_OF_MONTH, editor.page.m_calendar[editor.fieldNumber].get(Calendar.WEEK_OF_MONTH) + m_direction);
                    editor.page.m_lastDate[editor.fieldNumber] = editor.page.m_calendar[editor.fieldNumber].getTime();
                    break;
                case DateFormat.WEEK_OF_MONTH_FIELD:
                    editor.page.m_calendar[editor.fieldNumber].set(Calendar.WEEK_OF_MONTH, editor.page.m_calendar[editor.fieldNumber].get(Calendar.WEEK_OF_MONTH) + m_direction);
                    editor.page.m_lastDate[editor.fieldNumber] = editor.page.m_calendar[editor.fieldNumber].getTime();
                    break;
                case DateFormat.AM_PM_FIELD:
                    // AM/PM shifts the time by 12 hours.
                    editor.page.m_lastDate[editor.fieldNumber].setTime(editor.page.m_lastDate[editor.fieldNumber].getTime() + m_direction * 12 * ONE_HOUR);
                    break;
                default:
                    refresh = false;
                    break;
            }
            // setDate resynchronises the calendar with the changed Date, which matters after the
            // fixed-millisecond steps, and recomputes the field positions. The caret then goes
            // back to the start of the same field, whose position may have moved when the text
            // length changed.
            if (refresh) {
                int field = editor.m_curField;
                editor.setDate(editor.page.m_lastDate[editor.fieldNumber]);
                FieldPosition fp = editor.getFieldPosition(field);
                editor.m_caret.setDot(fp.getBeginIndex());
                editor.m_textField.requestFocus();
                editor.page.repaint();
            }
        }

    }

    protected static class ForwardAction extends TextAction {
        private final DateTimeEditor editor;

        ForwardAction(DateTimeEditor gui, String name) {
            super(name);
            editor = gui;
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent target = getTextComponent(e);
            if (target != null) {
                // Jumps to the next field's start, or stays on the last field when none follows.
                int cpos = target.getCaretPosition();
                FieldPosition fp = editor.getNextField(cpos);
                if (fp != null) {
                    target.setCaretPosition(fp.getBeginIndex());
                } else {
                    fp = editor.getLastField();
                    if (fp != null) {
                        target.setCaretPosition(fp.getBeginIndex());
                    }
                }
                // Clears the remembered column, so a later vertical move does not return to an
                // earlier horizontal position.
                target.getCaret().setMagicCaretPosition(null);
            }
        }

    }

    protected static class BeginAction extends TextAction {
        private final DateTimeEditor editor;

        BeginAction(DateTimeEditor gui, String name) {
            super(name);
            editor = gui;
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent target = getTextComponent(e);
            if (target != null) {
                // Jumps to the first field's start; with no fields the caret stays.
                FieldPosition fp = editor.getFirstField();
                if (fp != null) {
                    target.setCaretPosition(fp.getBeginIndex());
                }
            }
        }

    }

    protected static class EndAction extends TextAction {
        private final DateTimeEditor editor;

        EndAction(DateTimeEditor gui, String name) {
            super(name);
            editor = gui;
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent target = getTextComponent(e);
            if (target != null) {
                // Jumps to the start of the last field, not the end of the text.
                FieldPosition fp = editor.getLastField();
                if (fp != null) {
                    target.setCaretPosition(fp.getBeginIndex());
                }
            }
        }

    }

    protected static class BackwardAction extends TextAction {
        private final DateTimeEditor editor;

        BackwardAction(DateTimeEditor gui, String name) {
            super(name);
            editor = gui;
        }

        public void actionPerformed(ActionEvent e) {
            JTextComponent target = getTextComponent(e);
            if (target != null) {
                int cpos = target.getCaretPosition();
                // At position 0 it beeps. Otherwise it moves to the start of the previous field,
                // or to the first field when none ends before the caret.
                if (cpos > 0) {
                    FieldPosition fp = editor.getPrevField(cpos);
                    if (fp != null) {
                        target.setCaretPosition(fp.getBeginIndex());
                    } else {
                        fp = editor.getFirstField();
                        if (fp != null) {
                            target.setCaretPosition(fp.getBeginIndex());
                        }
                    }
                } else {
                    target.getToolkit().beep();
                }
                target.getCaret().setMagicCaretPosition(null);
            }
        }

    }

}

    
}
