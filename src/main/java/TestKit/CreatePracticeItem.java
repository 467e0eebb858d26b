/*
 * Runs an internal-frame editor for a test's practice items, where each item is a question pane, a
 * graphic file name, a sound file name, an answer number and a list of option panes. getData loads
 * the items from the test's .pri object stream or, failing that, its .prc XML file, and creates
 * one blank item when nothing was loaded. Parallel arrays indexed by item position hold the
 * working state, and the linked lists litems, lgraphics, lsounds, lchoices, lanswers and loptions
 * hold the components the scroll panes display. The add, insert, copy and delete handlers must
 * keep arrays, lists and the QuestionNoChoice labels in step. writePrac rebuilds file-shaped
 * arrays from that state, serialises them and then rewrites the .cus record file through
 * readCustom and writeCustom. Outcomes are reported to registered AnswerListeners through
 * fireEvent.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import java.util.LinkedList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.BoxLayout;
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
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Every piece of editor state is an instance field. getData sizes the item arrays with 100 spare
 * question slots and at least 500 spare option slots. questionsAdded and optionsAdded count
 * additions against those reserves, and the add, insert and copy handlers refuse further additions
 * once the counters reach 100 or 500.
 */
public class CreatePracticeItem extends JInternalFrame {

    /**
     * Directory that holds the test's files. The .pri, .prc, .cus, .ptp and .ptt files are all
     * resolved against it, and the differentPath callback of a VerifyDialog listener can replace
     * it.
     */
    String DirName;
    File currentDir;
    /**
     * Stays true until the first listDirectory call for its kind. While it is true, the combo-box
     * handlers ignore the selection events that the first fill produces, and listDirectory does
     * not report an empty listing.
     */
    boolean firstGrphList = true;
    boolean firstSndList = true;
    /**
     * Built in the constructor. Null until then, and null for good when no test name was supplied.
     */
    private FilenameFilter graphicFilter;
    private FilenameFilter soundFilter;
    private String[] gphfiles;
    private String[] sndfiles;
    /**
     * When true, AcceptButton reads "Continue" and a non-permanent writePrac closes the frame
     * after saving. CancelButtonActionPerformed clears it before saving, so a save made from
     * Cancel does not close the frame by itself.
     */
    public boolean Wizard = false;
    /**
     * Set by typing, by structural edits and by the Results dialog, and cleared by a successful
     * non-permanent writePrac. Cancel offers to save while it is set, and Results saves through
     * Accept first.
     */
    boolean changed = false;
    /**
     * Passed unchanged in every AnswerEvent this frame fires. A differentType callback can replace
     * it.
     */
    public String testType = ".exm";
    public int proceedAnswer;
    public String defaultTestName;
    public boolean passwordEntered;
    public boolean viewItem = true;
    /**
     * Set when an Up Directory button has replaced a combo box's list with the filesystem roots.
     * The next selection in either combo box then treats the picked entry as a complete path,
     * instead of joining it to entry 0, and clears the flag. The graphics and sound boxes share
     * this one flag.
     */
    boolean atRoot = false;
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Copied from ViewTestItem when its window closes. When it is true, the editor discards its
     * components and reloads them from disk.
     */
    public boolean accepted = false;
    /**
     * One AWT Choice per item, indexed by item position. Its entries read "Option: n" and select
     * the visible option pane from that item's loptions list.
     */
    public Choice[] OptionChoice;
    /**
     * The component whose focus event last reached TextPaneFocusGained. getLastComponent returns
     * it.
     */
    JComponent lastComponent = null;

    public JComponent getLastComponent() {
        return lastComponent;
    }
    /**
     * One UndoManager shared by every question and option document through UndoHandler. It is
     * driven by "Undo" and "Redo" property changes, and Cancel discards its history.
     */
    UndoManager undo = new UndoManager();
    /**
     * noQuestions and noOptions start as the array capacities set by getData. noOptions is also
     * the length of each tempOptionsPoint and optionSize row created for a new item, and the
     * length of the option dimension in writePrac. qLength is the number of items loaded or
     * created by getData. minOption is the lowest answer offered by the Results dialog.
     */
    int noQuestions, minOption = 1, noOptions, qLength,
            questionsAdded = 0, optionsAdded = 0;
    /**
     * Position to show again after the preview window closes. It starts as the current item, and
     * ViewTestItem's getItemNumber replaces it on close.
     */
    public int returnItem;
    /**
     * Preferred sizes for each question and each option pane. writePrac gives them to the copies
     * it saves. They are static, so every instance of this class reads and replaces the same
     * arrays.
     */
    static Dimension[] questionSize;
    static Dimension[][] optionSize;
    Dimension dim = new Dimension();
    /**
     * Separate top-level window used by setMaximum to show this frame's content at full size.
     * Cancel hides it.
     */
    JFrame fullSize = new JFrame();
    /**
     * Lets the anonymous window listener in setMaximum reach this frame, because this inside that
     * listener means the listener itself.
     */
    JInternalFrame me = this;
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    /**
     * Class-path location of the JavaHelp set loaded by createHelp.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * AnswerListeners registered through addAnswerListener, in registration order.
     */
    protected Vector listeners = new Vector();
    /**
     * The arrays without a temp prefix mirror the file layout. getData reads them in file order,
     * and writePrac replaces them with fresh arrays sized to the current item count before writing
     * them. The temp-prefixed arrays hold the working copy that editing changes.
     */
    JTextPane questions[];
    Point questionPoint[], tempQuestionPoint[];
    /**
     * graphicsFileNames keeps the names read by getData. writePrac compares each current name
     * against it to decide whether the loaded image bytes can be reused. tempGraphicsFileNames
     * holds the names actually written.
     */
    String[] graphicsFileNames, tempGraphicsFileNames;
    File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    byte[][] imageBytes, tempImageBytes;
    Point[] graphicsPoint, tempGraphicsPoint;
    String[] soundFileNames;
    File[] soundFiles;
    Point[] soundButtonPoint, incrementsPoint, decrementsPoint, tempSoundButtonPoint, tempIncrementsPoint, tempDecrementsPoint;
    /**
     * Option count per item. It comes from the file in getData and is recomputed from the
     * OptionChoice counts by writePrac. The Results dialog uses it as the highest answer.
     */
    int[] maxOptions;
    JTextPane options[][];
    Point[][] optionsPoint, tempOptionsPoint;
    Integer[] answers, tempAnswers;
    String[] qLabel;
    /**
     * Working editors, indexed by item position. ItemTextArea holds the question panes,
     * GraphicFileName and SoundFileName hold the read-only name fields, and OptionTextArea holds
     * each item's option panes in option order.
     */
    JTextPane[] ItemTextArea;
    JTextField[] GraphicFileName, SoundFileName;
    JTextPane[][] OptionTextArea;
    /**
     * Number of .cus records that readCustom loaded into the five 100-slot arrays below.
     * writeCustom writes exactly this many records back.
     */
    int customRecords = 0;
    /**
     * Fields of each .cus record, one array slot per record: sequence, quantity, file type,
     * question number and description.
     */
    int[] typeSequence = new int[100],
            typeQuantity = new int[100];
    String[] fileType = new String[100],
            questionType = new String[100];
    int[] questionNumber = new int[100];
    String[] description = new String[100];
    /**
     * Lists of the components the scroll panes show, ordered by item position. loptions is an
     * array holding one list per item. Each handler must insert or remove at the same index in
     * every list and array, or the views and saved data fall out of step.
     */
    LinkedList litems = new LinkedList(), loptions[], lgraphics = new LinkedList(), lsounds = new LinkedList(),
            lchoices = new LinkedList(), lanswers = new LinkedList();

    /**
     * Listeners are only added. Nothing in this class removes them.
     */
    public void addAnswerListener(AnswerListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Iterates a snapshot of the listener vector, so a listener that registers another during
     * dispatch does not change this loop. ID 0 calls yes, then every "different..." setter, then
     * passwordEntered. ID 2 calls cancel, then differentWizard. Any other ID calls nothing.
     */
    public void fireEvent(AnswerEvent event) {
        Vector targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);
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

    /**
     * Creates new CreatePracticeItem
     */
    public CreatePracticeItem(String DirName, String TestName, boolean WizardActivated, String type) {
        // initComponents must run first, because it creates TestNameField, ErrorMessage, the
        // buttons and the scroll panes used in the rest of the constructor.
        initComponents();
        defaultTestName = TestName;
        TestNameField.setText(TestName);

        this.DirName = DirName;
        currentDir = new File(DirName);
        testType = type;
        Wizard = WizardActivated;
        // Help is set up before the name check, so the help key works even when the name is
        // missing.
        createHelp();
        // With no test name, only the error is shown. getData, the filters and the directory
        // listings are skipped, so the item arrays, lists and filters stay unset.
        if (TestNameField.getText().length() == 0) {  //test name not sent
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
        } else {
            if (WizardActivated) {
                AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/WizardIcon.gif")));
                AcceptButton.setToolTipText("Proceed to define details of this test.");
                AcceptButton.setText("Continue");
            }
            // The screen size supplies the default pane sizes used when items and options are
            // created. For example, on a 1024×768 screen a new question gets 341×192 and a new
            // option gets 341×35.
            dim = Toolkit.getDefaultToolkit().getScreenSize();
            // getData fills the lists and adds one blank item when nothing was loaded. The first
            // element of each list is then shown.
            getData();
            ItemSP.setViewportView((JTextPane) litems.getFirst());
            GraphicSP.setViewportView((JTextField) lgraphics.getFirst());
            SoundSP.setViewportView((JTextField) lsounds.getFirst());
            OptChoiceSP.setViewportView((Choice) lchoices.getFirst());
            OptionsSP.setViewportView((JTextPane) loptions[0].getFirst());
            this.setNextFocusableComponent((JTextPane) litems.getFirst());
            // Accepts names ending in .jpg, .jpeg, .gif or .giff in any letter case, plus any
            // directory, so the graphics box also lists subfolders to browse into. For example,
            // "Photo.JPG" is accepted, while "notes.txt" is accepted only if it is a directory.
            graphicFilter = new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    if (name.toUpperCase().endsWith(".JPG")
                            || name.toUpperCase().endsWith(".JPEG")
                            || name.toUpperCase().endsWith(".GIF")
                            || name.toUpperCase().endsWith(".GIFF")) {
                        return true;
                    } else {
                        return new File(dir, name).isDirectory();
                    }
                }
            };

            // Accepts .wav, .au, .mid, .aif and .rmf names in any letter case, plus directories.
            // The matching mirrors the graphics filter.
            soundFilter = new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    if (name.toUpperCase().endsWith(".WAV")
                            || name.toUpperCase().endsWith(".AU")
                            || name.toUpperCase().endsWith(".MID")
                            || name.toUpperCase().endsWith(".AIF")
                            || name.toUpperCase().endsWith(".RMF")) {
                        return true;
                    } else {
                        return new File(dir, name).isDirectory();
                    }
                }
            };
            // Both first listings start at the test directory. The graphics listing also fills
            // gphfiles and sndfiles. Each call clears the first-list flag for its own box.
            listDirectory(DirName, "G");
            listDirectory(DirName, "S");
        }
    }

    /**
     * Builds the whole form. The content pane is a two-row grid. The top row holds the test name,
     * the View, Accept and Close buttons, the item selector with its graphic and sound pickers,
     * the question editor and the item navigation buttons. The bottom row holds the item Add,
     * Insert, Delete, Copy and Results buttons, option navigation, the option selector and editor,
     * the option buttons and the status line. Each listener only forwards to the matching handler
     * method.
     */
    private void initComponents() {
        TopGridPane = new JPanel();
        TNorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        ViewItemButton = new JToggleButton();
        AcceptButton = new JButton();
        CancelButton = new JButton();
        TWestPanel = new JPanel();
        QuestionNoChoice = new Choice();
        GraphicsNameLabel = new JLabel();
        GraphicSP = new JScrollPane();
        UpDirButton = new JButton();
        FindButton = new JButton();
        GraphicsCB = new JComboBox();
        SoundByteLabel = new JLabel();
        SoundSP = new JScrollPane();
        SoundCB = new JComboBox();
        SUpDirButton = new JButton();
        SFindButton = new JButton();
        TCentrePanel = new JPanel();
        ItemSP = new JScrollPane();
        TEastPanel = new JPanel();
        NextButton = new JButton();
        PreviousButton = new JButton();
        GotoButton = new JButton();
        TSouthPanel = new JPanel();
        BottomGridPane = new JPanel();
        BNorthPanel = new JPanel();
        AddButton = new JButton();
        InsertButton = new JButton();
        DeleteButton = new JButton();
        CopyButton = new JButton();
        ResultsButton = new JButton();
        BWestPanel = new JPanel();
        PrevOptionButton = new JButton();
        NextOptionButton = new JButton();
        BCentrePanel = new JPanel();
        OptChoiceSP = new JScrollPane();
        BEastPanel = new JPanel();
        OptionsSP = new JScrollPane();
        BSouthPanel = new JPanel();
        OptionAddButton = new JButton();
        OptionInsertButton = new JButton();
        OptionDeleteButton = new JButton();
        OptionCopyButton = new JButton();
        ErrorMessage = new JTextArea();

        // A 2×1 GridLayout gives the top and bottom halves equal height, whatever their panels
        // prefer.
        getContentPane().setLayout(new GridLayout(2, 1));

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Create Practice Item");
        setFrameIcon(new ImageIcon(this.getClass().getResource("/PracticeIcon.gif")));
        setName("CreatePracticeItem");
        setPreferredSize(new Dimension(700, 500));
        // Only activation and deactivation matter here. They show and hide the AWT Choices, which
        // are heavyweight components and are drawn above any lightweight Swing frame that overlaps
        // them.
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
        addKeyListener(new CreatePracticeItemKeyListener(this));
        // Every property change on this frame goes through formPropertyChange, which acts only on
        // "Undo" or "Redo" set to true.
        addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        TopGridPane.setLayout(new BorderLayout());

        TNorthPanel.setLayout(new AbsoluteLayout());

        TNorthPanel.setBackground(new Color(255, 204, 153));
        TNorthPanel.setName("TNorthPanel");
        TNorthPanel.setPreferredSize(new Dimension(650, 50));
        TestNameLabel.setForeground(new Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        // In AbsoluteConstraints, a width or height of -1 means the component's preferred size, so
        // only the x and y positions are fixed here.
        TNorthPanel.add(TestNameLabel, new AbsoluteConstraints(30, 20, -1, -1));

        TestNameField.setBackground(new Color(255, 255, 240));
        // Read-only. Its text is the base name of every file this frame reads, writes or deletes.
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        TNorthPanel.add(TestNameField, new AbsoluteConstraints(110, 10, -1, -1));

        ViewItemButton.setBackground(new Color(255, 255, 240));
        ViewItemButton.setForeground(new Color(95, 158, 160));
        ViewItemButton.setIcon(new ImageIcon(this.getClass().getResource("/ViewItemIcon.gif")));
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

        TNorthPanel.add(ViewItemButton, new AbsoluteConstraints(340, 10, -1, -1));

        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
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

        TNorthPanel.add(AcceptButton, new AbsoluteConstraints(460, 10, -1, -1));

        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(this.getClass().getResource("/RejectIcon.gif")));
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

        TNorthPanel.add(CancelButton, new AbsoluteConstraints(580, 10, -1, -1));

        TopGridPane.add(TNorthPanel, BorderLayout.NORTH);

        TWestPanel.setLayout(new AbsoluteLayout());

        TWestPanel.setBackground(new Color(204, 204, 153));
        TWestPanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        TWestPanel.setName("TWestPanel");
        TWestPanel.setPreferredSize(new Dimension(275, 275));
        // The selected index of this Choice is the current item position. Nearly every handler
        // reads it to index the arrays and lists.
        QuestionNoChoice.setBackground(Color.white);
        QuestionNoChoice.setFont(new Font("Dialog", 1, 12));
        QuestionNoChoice.setForeground(new Color(102, 102, 0));
        QuestionNoChoice.setName("QuestionNoChoice");
        QuestionNoChoice.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                QuestionNoChoiceItemStateChanged(evt);
            }
        });

        TWestPanel.add(QuestionNoChoice, new AbsoluteConstraints(10, 5, -1, -1));

        GraphicsNameLabel.setForeground(new Color(153, 51, 0));
        GraphicsNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        GraphicsNameLabel.setText("Graphics/Clip");
        GraphicsNameLabel.setToolTipText("Enter the name of the graphics or media file.");
        GraphicsNameLabel.setLabelFor(GraphicsCB);
        GraphicsNameLabel.setName("GraphicsLabel");
        TWestPanel.add(GraphicsNameLabel, new AbsoluteConstraints(10, 30, -1, -1));

        GraphicSP.setName("GraphicSP");
        GraphicSP.setPreferredSize(new Dimension(165, 25));
        TWestPanel.add(GraphicSP, new AbsoluteConstraints(10, 45, -1, -1));

        UpDirButton.setBackground(new Color(255, 255, 240));
        UpDirButton.setIcon(new ImageIcon(this.getClass().getResource("/DirListIcon.gif")));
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

        TWestPanel.add(UpDirButton, new AbsoluteConstraints(180, 29, -1, -1));

        FindButton.setBackground(new Color(255, 255, 240));
        FindButton.setFont(new Font("Dialog", 1, 11));
        FindButton.setIcon(new ImageIcon(this.getClass().getResource("/FindIcon.gif")));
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

        TWestPanel.add(FindButton, new AbsoluteConstraints(220, 29, -1, -1));

        // Entry 0 of this box is always the directory being listed, and the entries after it are
        // names inside that directory. GraphicsCBActionPerformed depends on that layout.
        GraphicsCB.setBackground(new Color(255, 255, 240));
        GraphicsCB.setName("GraphicsCB");
        GraphicsCB.setPreferredSize(new Dimension(250, 25));
        GraphicsCB.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GraphicsCBActionPerformed(evt);
            }
        });

        TWestPanel.add(GraphicsCB, new AbsoluteConstraints(10, 70, -1, -1));

        SoundByteLabel.setForeground(new Color(153, 51, 0));
        SoundByteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        SoundByteLabel.setText("Sound File");
        SoundByteLabel.setToolTipText("Enter the name of the sound file.");
        SoundByteLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        SoundByteLabel.setLabelFor(SoundCB);
        SoundByteLabel.setName("SoundByteLabel");
        TWestPanel.add(SoundByteLabel, new AbsoluteConstraints(10, 100, -1, -1));

        SoundSP.setName("SoundSP");
        SoundSP.setPreferredSize(new Dimension(165, 25));
        TWestPanel.add(SoundSP, new AbsoluteConstraints(10, 115, -1, -1));

        // Laid out like GraphicsCB: entry 0 is the listed directory, followed by sound files and
        // subfolders.
        SoundCB.setBackground(new Color(255, 255, 240));
        SoundCB.setMaximumRowCount(4);
        SoundCB.setName("SoundCB");
        SoundCB.setPreferredSize(new Dimension(250, 25));
        SoundCB.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SoundCBActionPerformed(evt);
            }
        });

        TWestPanel.add(SoundCB, new AbsoluteConstraints(10, 140, -1, -1));

        SUpDirButton.setBackground(new Color(255, 255, 240));
        SUpDirButton.setIcon(new ImageIcon(this.getClass().getResource("/DirListIcon.gif")));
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

        TWestPanel.add(SUpDirButton, new AbsoluteConstraints(180, 100, -1, -1));

        SFindButton.setBackground(new Color(255, 255, 240));
        SFindButton.setFont(new Font("Dialog", 1, 11));
        SFindButton.setIcon(new ImageIcon(this.getClass().getResource("/FindIcon.gif")));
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

        TWestPanel.add(SFindButton, new AbsoluteConstraints(220, 100, -1, -1));

        TopGridPane.add(TWestPanel, BorderLayout.WEST);

        TCentrePanel.setLayout(new BoxLayout(TCentrePanel, BoxLayout.X_AXIS));

        TCentrePanel.setName("TCentrePanel");
        TCentrePanel.setPreferredSize(new Dimension(200, 275));
        ItemSP.setBackground(new Color(255, 255, 240));
        ItemSP.setBorder(new TitledBorder(null, "Enter question here", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 139, 0)));
        ItemSP.setName("ItemSP");
        ItemSP.setPreferredSize(new Dimension(200, 250));
        TCentrePanel.add(ItemSP);

        TopGridPane.add(TCentrePanel, BorderLayout.CENTER);

        TEastPanel.setBackground(new Color(255, 204, 153));
        TEastPanel.setToolTipText("Use the buttons to move between items.");
        TEastPanel.setName("TEastPanel");
        TEastPanel.setPreferredSize(new Dimension(130, 275));
        NextButton.setBackground(new Color(255, 255, 240));
        NextButton.setFont(new Font("Dialog", 1, 11));
        NextButton.setForeground(new Color(95, 158, 160));
        NextButton.setIcon(new ImageIcon(this.getClass().getResource("/NextPageIcon.gif")));
        NextButton.setText("Next");
        NextButton.setToolTipText("Move to next item.");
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

        TEastPanel.add(NextButton);

        PreviousButton.setBackground(new Color(255, 255, 240));
        PreviousButton.setFont(new Font("Dialog", 1, 11));
        PreviousButton.setForeground(new Color(95, 158, 160));
        PreviousButton.setIcon(new ImageIcon(this.getClass().getResource("/PrevPageIcon.gif")));
        PreviousButton.setText("Previous");
        PreviousButton.setToolTipText("Move to previous item.");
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

        TEastPanel.add(PreviousButton);

        GotoButton.setBackground(new Color(255, 255, 240));
        GotoButton.setFont(new Font("Dialog", 1, 11));
        GotoButton.setForeground(new Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(this.getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Goto selected item.");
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

        TEastPanel.add(GotoButton);

        TopGridPane.add(TEastPanel, BorderLayout.EAST);

        TSouthPanel.setBackground(new Color(255, 204, 153));
        TSouthPanel.setName("TSouthPanel");
        TSouthPanel.setPreferredSize(new Dimension(10, 5));
        TopGridPane.add(TSouthPanel, BorderLayout.SOUTH);

        getContentPane().add(TopGridPane);

        BottomGridPane.setLayout(new BorderLayout());

        BNorthPanel.setBackground(new Color(255, 204, 153));
        BNorthPanel.setName("BNorthPanel");
        BNorthPanel.setPreferredSize(new Dimension(650, 50));
        AddButton.setBackground(new Color(255, 255, 240));
        AddButton.setFont(new Font("Dialog", 1, 11));
        AddButton.setForeground(new Color(95, 158, 160));
        AddButton.setIcon(new ImageIcon(this.getClass().getResource("/CutleryIcon.gif")));
        AddButton.setText("Add");
        AddButton.setToolTipText("Append an extra question to the end of the questions.");
        AddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AddButton.setMaximumSize(new Dimension(100, 35));
        AddButton.setMinimumSize(new Dimension(100, 35));
        AddButton.setName("AddButton");
        AddButton.setPreferredSize(new Dimension(100, 35));
        AddButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                AddButtonActionPerformed(evt);
            }
        });

        BNorthPanel.add(AddButton);

        InsertButton.setBackground(new Color(255, 255, 240));
        InsertButton.setFont(new Font("Dialog", 1, 11));
        InsertButton.setForeground(new Color(95, 158, 160));
        InsertButton.setIcon(new ImageIcon(this.getClass().getResource("/InsertIcon.gif")));
        InsertButton.setText("Insert");
        InsertButton.setToolTipText("Insert an extra question at the current question position.");
        InsertButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        InsertButton.setMaximumSize(new Dimension(100, 35));
        InsertButton.setMinimumSize(new Dimension(100, 35));
        InsertButton.setName("InsertButton");
        InsertButton.setPreferredSize(new Dimension(100, 35));
        InsertButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                InsertButtonActionPerformed(evt);
            }
        });

        BNorthPanel.add(InsertButton);

        DeleteButton.setBackground(new Color(255, 255, 240));
        DeleteButton.setFont(new Font("Dialog", 1, 11));
        DeleteButton.setForeground(new Color(95, 158, 160));
        DeleteButton.setIcon(new ImageIcon(this.getClass().getResource("/DeleteItemIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Delete the current question.");
        DeleteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        DeleteButton.setMaximumSize(new Dimension(100, 35));
        DeleteButton.setMinimumSize(new Dimension(100, 35));
        DeleteButton.setName("DeleteButton");
        DeleteButton.setPreferredSize(new Dimension(100, 35));
        DeleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });

        BNorthPanel.add(DeleteButton);

        CopyButton.setBackground(new Color(255, 255, 240));
        CopyButton.setFont(new Font("Dialog", 1, 11));
        CopyButton.setForeground(new Color(95, 158, 160));
        CopyButton.setIcon(new ImageIcon(this.getClass().getResource("/DNAIcon.gif")));
        CopyButton.setText("Copy");
        CopyButton.setToolTipText("Create a new item by copying the contents of the current item.");
        CopyButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CopyButton.setMaximumSize(new Dimension(100, 35));
        CopyButton.setMinimumSize(new Dimension(100, 35));
        CopyButton.setName("CopyButton");
        CopyButton.setPreferredSize(new Dimension(100, 35));
        CopyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CopyButtonActionPerformed(evt);
            }
        });

        BNorthPanel.add(CopyButton);

        ResultsButton.setBackground(new Color(255, 255, 240));
        ResultsButton.setFont(new Font("Dialog", 1, 11));
        ResultsButton.setForeground(new Color(95, 158, 160));
        ResultsButton.setIcon(new ImageIcon(this.getClass().getResource("/AnswersIcon.gif")));
        ResultsButton.setText("Results");
        ResultsButton.setToolTipText("Enter an answer for this question.");
        ResultsButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ResultsButton.setMaximumSize(new Dimension(100, 35));
        ResultsButton.setMinimumSize(new Dimension(100, 35));
        ResultsButton.setName("ResultsButton");
        ResultsButton.setPreferredSize(new Dimension(100, 35));
        ResultsButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                ResultsButtonActionPerformed(evt);
            }
        });

        BNorthPanel.add(ResultsButton);

        BottomGridPane.add(BNorthPanel, BorderLayout.NORTH);

        BWestPanel.setBackground(new Color(255, 204, 153));
        BWestPanel.setToolTipText("Use the buttons to move between items.");
        BWestPanel.setName("BWestPanel");
        BWestPanel.setPreferredSize(new Dimension(120, 100));
        PrevOptionButton.setBackground(new Color(255, 255, 240));
        PrevOptionButton.setFont(new Font("Dialog", 1, 11));
        PrevOptionButton.setForeground(new Color(95, 158, 160));
        PrevOptionButton.setIcon(new ImageIcon(this.getClass().getResource("/UpIcon.gif")));
        PrevOptionButton.setText("Previous");
        PrevOptionButton.setToolTipText("Move to previous option.");
        PrevOptionButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PrevOptionButton.setMaximumSize(new Dimension(100, 35));
        PrevOptionButton.setMinimumSize(new Dimension(100, 35));
        PrevOptionButton.setName("PrevOptionButton");
        PrevOptionButton.setPreferredSize(new Dimension(100, 35));
        PrevOptionButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                PrevOptionButtonActionPerformed(evt);
            }
        });

        BWestPanel.add(PrevOptionButton);

        NextOptionButton.setBackground(new Color(255, 255, 240));
        NextOptionButton.setFont(new Font("Dialog", 1, 11));
        NextOptionButton.setForeground(new Color(95, 158, 160));
        NextOptionButton.setIcon(new ImageIcon(this.getClass().getResource("/DownIcon.gif")));
        NextOptionButton.setText("Next");
        NextOptionButton.setToolTipText("Move to next option.");
        NextOptionButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        NextOptionButton.setMaximumSize(new Dimension(100, 35));
        NextOptionButton.setMinimumSize(new Dimension(100, 35));
        NextOptionButton.setName("NextOptionButton");
        NextOptionButton.setPreferredSize(new Dimension(100, 35));
        NextOptionButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                NextOptionButtonActionPerformed(evt);
            }
        });

        BWestPanel.add(NextOptionButton);

        BottomGridPane.add(BWestPanel, BorderLayout.WEST);

        BCentrePanel.setLayout(new AbsoluteLayout());

        BCentrePanel.setBackground(new Color(204, 204, 153));
        BCentrePanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        BCentrePanel.setName("BCentrePanel");
        BCentrePanel.setPreferredSize(new Dimension(30, 100));
        OptChoiceSP.setName("OptChoiceSP");
        // Shows the current item's OptionChoice. Navigation swaps the Choice displayed here.
        BCentrePanel.add(OptChoiceSP, new AbsoluteConstraints(10, 20, -1, -1));

        BottomGridPane.add(BCentrePanel, BorderLayout.CENTER);

        BEastPanel.setLayout(new BoxLayout(BEastPanel, BoxLayout.X_AXIS));

        BEastPanel.setBackground(new Color(255, 255, 204));
        BEastPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        BEastPanel.setName("BEastPanel");
        BEastPanel.setPreferredSize(new Dimension(450, 100));
        OptionsSP.setBackground(new Color(255, 255, 240));
        OptionsSP.setBorder(new TitledBorder(null, "Enter option here", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 139, 0)));
        OptionsSP.setName("OptionsSP");
        BEastPanel.add(OptionsSP);

        BottomGridPane.add(BEastPanel, BorderLayout.EAST);

        BSouthPanel.setBackground(new Color(255, 204, 153));
        BSouthPanel.setName("BSouthPanel");
        BSouthPanel.setPreferredSize(new Dimension(650, 60));
        OptionAddButton.setBackground(new Color(255, 255, 240));
        OptionAddButton.setFont(new Font("Dialog", 1, 11));
        OptionAddButton.setForeground(new Color(95, 158, 160));
        OptionAddButton.setIcon(new ImageIcon(this.getClass().getResource("/CutleryIcon.gif")));
        OptionAddButton.setText("Add");
        OptionAddButton.setToolTipText("Append an extra option to the end of the options for this question.");
        OptionAddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        OptionAddButton.setMaximumSize(new Dimension(100, 35));
        OptionAddButton.setMinimumSize(new Dimension(100, 35));
        OptionAddButton.setName("OptionAddButton");
        OptionAddButton.setPreferredSize(new Dimension(100, 35));
        OptionAddButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OptionAddButtonActionPerformed(evt);
            }
        });

        BSouthPanel.add(OptionAddButton);

        OptionInsertButton.setBackground(new Color(255, 255, 240));
        OptionInsertButton.setFont(new Font("Dialog", 1, 11));
        OptionInsertButton.setForeground(new Color(95, 158, 160));
        OptionInsertButton.setIcon(new ImageIcon(this.getClass().getResource("/InsertIcon.gif")));
        OptionInsertButton.setText("Insert");
        OptionInsertButton.setToolTipText("Insert an extra option at the current option position.");
        OptionInsertButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        OptionInsertButton.setMaximumSize(new Dimension(100, 35));
        OptionInsertButton.setMinimumSize(new Dimension(100, 35));
        OptionInsertButton.setName("OptionInsertButton");
        OptionInsertButton.setPreferredSize(new Dimension(100, 35));
        OptionInsertButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OptionInsertButtonActionPerformed(evt);
            }
        });

        BSouthPanel.add(OptionInsertButton);

        OptionDeleteButton.setBackground(new Color(255, 255, 240));
        OptionDeleteButton.setFont(new Font("Dialog", 1, 11));
        OptionDeleteButton.setForeground(new Color(95, 158, 160));
        OptionDeleteButton.setIcon(new ImageIcon(this.getClass().getResource("/DeleteItemIcon.gif")));
        OptionDeleteButton.setText("Delete");
        OptionDeleteButton.setToolTipText("Delete the current option.");
        OptionDeleteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        OptionDeleteButton.setMaximumSize(new Dimension(100, 35));
        OptionDeleteButton.setMinimumSize(new Dimension(100, 35));
        OptionDeleteButton.setName("OptionDeleteButton");
        OptionDeleteButton.setPreferredSize(new Dimension(100, 35));
        OptionDeleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OptionDeleteButtonActionPerformed(evt);
            }
        });

        BSouthPanel.add(OptionDeleteButton);

        OptionCopyButton.setBackground(new Color(255, 255, 240));
        OptionCopyButton.setFont(new Font("Dialog", 1, 11));
        OptionCopyButton.setForeground(new Color(95, 158, 160));
        OptionCopyButton.setIcon(new ImageIcon(this.getClass().getResource("/DNAIcon.gif")));
        OptionCopyButton.setText("Copy");
        OptionCopyButton.setToolTipText("Create a new option by copying the contents of the current option.");
        OptionCopyButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        OptionCopyButton.setMaximumSize(new Dimension(100, 35));
        OptionCopyButton.setMinimumSize(new Dimension(100, 35));
        OptionCopyButton.setName("OptionCopyButton");
        OptionCopyButton.setPreferredSize(new Dimension(100, 35));
        OptionCopyButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                OptionCopyButtonActionPerformed(evt);
            }
        });

        BSouthPanel.add(OptionCopyButton);

        ErrorMessage.setBackground(new Color(255, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setName("ErrorMessage");
        // Single-line status area. Most handlers clear it on entry and write errors or
        // confirmations into it.
        ErrorMessage.setPreferredSize(new Dimension(650, 16));
        BSouthPanel.add(ErrorMessage);

        BottomGridPane.add(BSouthPanel, BorderLayout.SOUTH);

        getContentPane().add(BottomGridPane);

    }

    /**
     * When "Undo" or "Redo" arrives as true, the shared UndoManager performs that step and the
     * result goes to the status line. The frame then fires the same property from true to false,
     * which comes back through this listener and is ignored. Finally it publishes CanUndo and
     * CanRedo client properties that other components can read.
     */
    private void formPropertyChange(PropertyChangeEvent evt) {
        if ((evt.getPropertyName().equals("Undo")) && (evt.getNewValue().equals(new Boolean(true)))) {

            try {
                // UndoManager throws when there is nothing to undo. The catch turns that into
                // "Unable to undo." and still republishes the flags.
                undo.undo();
                ErrorMessage.setText("");
            } catch (Exception e) {

                ErrorMessage.setText("Unable to undo.");
            }
            firePropertyChange("Undo", true, false);
            this.putClientProperty(new String("CanUndo"), new Boolean(this.undo.canUndo()));
            this.putClientProperty(new String("CanRedo"), new Boolean(this.undo.canRedo()));
        }
        if ((evt.getPropertyName().equals("Redo")) && (evt.getNewValue().equals(new Boolean(true)))) {
            try {
                undo.redo();
                ErrorMessage.setText("");
            } catch (Exception e) {
                ErrorMessage.setText("Unable to redo.");
            }
            firePropertyChange("Redo", true, false);
            this.putClientProperty(new String("CanRedo"), new Boolean(this.undo.canRedo()));
            this.putClientProperty(new String("CanUndo"), new Boolean(this.undo.canUndo()));
        }
    }

    /**
     * Unsaved edits are first saved by clicking Accept, which runs its handler synchronously. A
     * missing answer is then set to 0, and the answer returned by PracticeResults is stored for
     * the current item, bounded by minOption and that item's maxOptions. The dialog is placed 500
     * pixels left of the screen's right edge: on a 1280-wide screen it sits at x = 780, y = 130,
     * 370×250.
     */
    private void ResultsButtonActionPerformed(ActionEvent evt) {
        if (changed) {
            AcceptButton.doClick();
        }
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        if (tempAnswers[QuestionNoChoice.getSelectedIndex()] == null) {
            tempAnswers[QuestionNoChoice.getSelectedIndex()] = new Integer(0);
        }

        PracticeResults pResult = new PracticeResults(tempAnswers[QuestionNoChoice.getSelectedIndex()], minOption, maxOptions[QuestionNoChoice.getSelectedIndex()], new JFrame(), true);
        int x = (int) (d.width - 500);
        int y = 130;
        pResult.setBounds(x, y, 370, 250);
        pResult.show();
        // getAnswer is read straight after show(), and the current item is marked changed whatever
        // the answer is.
        tempAnswers[QuestionNoChoice.getSelectedIndex()] = pResult.getAnswer();
        changed = true;
    }

    /**
     * Stores the focused component and makes it this frame's next focusable component.
     */
    final void TextPaneFocusGained(FocusEvent evt) {
        lastComponent = (JComponent) evt.getSource();
        this.setNextFocusableComponent(lastComponent);
    }


    private void GraphicsNamePropertyChange(ActionEvent evt) {
    }

    /**
     * An empty name falls back to the path of the bundled Blank.gif. Any exception from getImage
     * is reported with the name and beeps.
     */
    private void GraphicsNameActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        String blankFile = this.getClass().getResource("/Blank.gif").getPath();
        String name = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        if (name.length() == 0) {
            name = blankFile;
        }
        try {
            Toolkit.getDefaultToolkit().getImage(name);
        } catch (Exception x) {
            ErrorMessage.setText("Invalid graphics file. " + name + " " + x);
            getToolkit().beep();

        }
    }

    /**
     * Hides the item selector and the current item's option selector while the frame is inactive.
     * formInternalFrameActivated shows the same pair again.
     */
    private void formInternalFrameDeactivated(InternalFrameEvent evt) {
        QuestionNoChoice.setVisible(false);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setVisible(false);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt) {
        QuestionNoChoice.setVisible(true);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setVisible(true);
    }

    /**
     * Any typed key marks the items as modified.
     */
    final void formKeyTyped(KeyEvent evt) {
        changed = true;
    }

    private void SoundFileNameActionPerformed(ActionEvent evt) {
        if ((SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().toUpperCase().substring(0, SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().lastIndexOf(".")) == ".MID")) {
            try {
                int type = MidiSystem.getMidiFileFormat(new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText())).getType();
                switch (type) {
                    default:
                        break;
                }
            } catch (IOException e) {
            } catch (InvalidMidiDataException h) {
            }
            try {
                AudioFileFormat audioFileFormat = AudioSystem.getAudioFileFormat(new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText()));

                if ((audioFileFormat.getType() == AudioFileFormat.Type.AIFC) || (audioFileFormat.getType() == AudioFileFormat.Type.AIFF) || (audioFileFormat.getType() == AudioFileFormat.Type.AU) || (audioFileFormat.getType() == AudioFileFormat.Type.WAVE)) {
                }
            } catch (IOException e) {
            } catch (UnsupportedAudioFileException g) {
            }
        }
    }

    /**
     * Handles a pick in the sound box. A negative index means nothing is selected, and nothing
     * happens then.
     */
    private void SoundCBActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (SoundCB.getSelectedIndex() < 0) {
            return;
        }
        String choice = SoundCB.getSelectedItem().toString();
        File theFile;

        // Normally the pick is joined to entry 0, the listed directory. For example,
        // "/tests/media" plus "bell.wav" gives /tests/media/bell.wav. After Up Directory has
        // listed the roots, the pick is already a full root path, so it is used alone and atRoot
        // is reset.
        if (!atRoot) {
            theFile = new File(SoundCB.getItemAt(0).toString(), choice);
        } else {
            theFile = new File(choice);
            atRoot = false;
        }
        // A sound file is stored by name only and copied to "<test name>Sound/<name>" under
        // DirName. For test "Quiz" in /tests, that is /tests/QuizSound/bell.wav. No message is
        // shown if the copy fails.
        if (theFile.isFile() && !firstSndList) {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(theFile.getName());
            String fileName = TestNameField.getText() + "Sound" + System.getProperty("file.separator") + theFile.getName();
            try {
                copySound(theFile, fileName);

            } catch (IOException ex) {

            }
        }
        // Picking a folder relists the sound box from that folder.
        if (theFile.isDirectory() && !firstSndList) {
            listDirectory(theFile.getAbsolutePath(), "S");
        }
    }

    /**
     * Handles a pick in the graphics box. Directory resolution works as in SoundCBActionPerformed,
     * but a chosen file is stored by its absolute path and is not copied.
     */
    private void GraphicsCBActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (GraphicsCB.getSelectedIndex() < 0) {
            return;
        }
        String choice = GraphicsCB.getSelectedItem().toString();
        File theFile;

        if (!atRoot) {
            theFile = new File(GraphicsCB.getItemAt(0).toString(), choice);
        } else {
            theFile = new File(choice);
            atRoot = false;
        }
        if (theFile.isFile() && !firstGrphList) {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(theFile.getAbsolutePath());
            // Blanking the loaded name makes writePrac see a mismatch, so it reads fresh bytes
            // from the newly chosen file instead of reusing the loaded ones. The catch covers
            // positions beyond the loaded array, such as items added after loading.
            try {
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()] != null) {
                    graphicsFileNames[QuestionNoChoice.getSelectedIndex()] = "";
                }
            } catch (Exception ex) {
            }

        }
        if (theFile.isDirectory() && !firstGrphList) {
            listDirectory(theFile.getAbsolutePath(), "G");
        }
    }

    /**
     * Opens the file finder for sound files. An empty result means nothing was chosen. Otherwise
     * the full path is stored, no copy is made, and the box is relisted at the file's folder.
     */
    private void SFindButtonActionPerformed(ActionEvent evt) {
        FindFileDialog ffDialog = new FindFileDialog(DirName, "snd", new JFrame(), true);
        ffDialog.show();
        String newTestDir = ffDialog.returnDirectory();
        if (newTestDir.length() > 0) {
            File theFile = new File(newTestDir);
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(theFile.getAbsolutePath());
            listDirectory(theFile.getParent(), "S");
        }
    }

    /**
     * Entry 0 is the listed directory. When it has no parent, as with "/" or "C:\", the box is
     * refilled with a prompt followed by every existing filesystem root, and atRoot tells the next
     * pick to use the entry as a complete path. Otherwise the parent folder is listed. Either way,
     * the current item's sound name is cleared.
     */
    private void SUpDirButtonActionPerformed(ActionEvent evt) {
        setCursor(waitCursor);
        String choice = SoundCB.getItemAt(0).toString();
        File file = new File(choice);
        String filePath = file.getParent();
        File roots[];
        if (filePath == null) {
            roots = File.listRoots();
            SoundCB.removeAllItems();
            SoundCB.addItem("Select Root Directory");
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int p = 0; p < roots.length; p++) {
                if (roots[p].exists()) {
                    SoundCB.addItem(roots[p]);
                } else {
                    ErrorMessage.setText("" + roots[p] + " not accessible.");
                }

                atRoot = true;
            }
        } else {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(filePath, "S");
        }
        setCursor(defaultCursor);
    }

    /**
     * Graphics counterpart of SFindButtonActionPerformed. It stores the chosen file's absolute
     * path and relists the graphics box at the file's folder.
     */
    private void FindButtonActionPerformed(ActionEvent evt) {
        FindFileDialog ffDialog = new FindFileDialog(DirName, "gph", new JFrame(), true);
        ffDialog.show();
        String newTestDir = ffDialog.returnDirectory();
        if (newTestDir.length() > 0) {
            File theFile = new File(newTestDir);
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(theFile.getAbsolutePath());
            listDirectory(theFile.getParent(), "G");
        }
    }

    /**
     * Graphics counterpart of SUpDirButtonActionPerformed. It also clears the status line and the
     * current item's graphic name.
     */
    private void UpDirButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        setCursor(waitCursor);
        String choice = GraphicsCB.getItemAt(0).toString();
        File file = new File(choice);
        String filePath = file.getParent();
        File roots[];
        if (filePath == null) {
            roots = File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem("Select Root Directory");
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int p = 0; p < roots.length; p++) {
                if (roots[p].exists()) {
                    GraphicsCB.addItem(roots[p]);
                } else {
                    ErrorMessage.setText("" + roots[p] + " not accessible.");
                }

                atRoot = true;
            }
        } else {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(filePath, "G");
        }
        setCursor(defaultCursor);
    }

    /**
     * Appends a blank item after the last one. Its new array slot equals the old item count, so
     * array index and list index match. For example, with 3 items the new item uses slot 3, is
     * labelled "Practice: 4" and becomes current. Answer 0, one empty option and zeroed positions
     * are created with it.
     */
    private void AddButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed = true;
        //set the next position;
        int qpos = QuestionNoChoice.getItemCount();
        String ndx;

        ndx = "Practice: " + (QuestionNoChoice.getItemCount() + 1);
        QuestionNoChoice.insert(ndx, QuestionNoChoice.getItemCount());

        ItemTextArea[qpos] = new JTextPane();
        ItemTextArea[qpos].setPreferredSize(new Dimension(200, 250));
        ItemTextArea[qpos].setContentType("rtf");
        ItemTextArea[qpos].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[qpos].setBackground(new Color(255, 255, 240));
        ItemTextArea[qpos].setForeground(new Color(0, 0, 128));
        ItemTextArea[qpos].setToolTipText("Enter the test question item.");
        ItemTextArea[qpos].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[qpos].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[qpos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[qpos].addFocusListener(new CreatePracticeItemAddedItemFocusListener(this));
        // New questions default to a third of the screen width by a quarter of its height.
        questionSize[qpos] = new Dimension(dim.width / 3, dim.height / 4);
        litems.addLast(ItemTextArea[qpos]);
        tempQuestionPoint[qpos] = new Point();

        GraphicFileName[qpos] = new JTextField();
        GraphicFileName[qpos].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[qpos].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[qpos].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[qpos].setBackground(new Color(255, 255, 240));
        GraphicFileName[qpos].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[qpos].setEditable(false);
        GraphicFileName[qpos].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GraphicsNameActionPerformed(evt);
            }
        });

        lgraphics.addLast(GraphicFileName[qpos]);
        tempGraphicsPoint[qpos] = new Point();

        SoundFileName[qpos] = new JTextField();
        SoundFileName[qpos].setPreferredSize(new Dimension(160, 20));
        SoundFileName[qpos].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[qpos].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[qpos].setBackground(new Color(255, 255, 240));
        SoundFileName[qpos].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[qpos].setEditable(false);
        SoundFileName[qpos].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SoundFileNameActionPerformed(evt);
            }
        });
        lsounds.addLast(SoundFileName[qpos]);
        tempSoundButtonPoint[qpos] = new Point();
        tempAnswers[qpos] = new Integer(0);
        lanswers.addLast(tempAnswers[qpos]);
        tempIncrementsPoint[qpos] = new Point();
        tempDecrementsPoint[qpos] = new Point();

        OptionTextArea[qpos][0] = new JTextPane();
        OptionTextArea[qpos][0].setPreferredSize(new Dimension(200, 250));
        OptionTextArea[qpos][0].setContentType("rtf");
        OptionTextArea[qpos][0].setFont(new Font("Dialog", Font.BOLD, 16));
        OptionTextArea[qpos][0].setBackground(new Color(255, 255, 240));
        OptionTextArea[qpos][0].setForeground(new Color(0, 0, 128));

        OptionTextArea[qpos][0].setSelectionColor(new Color(204, 204, 153));
        OptionTextArea[qpos][0].setSelectedTextColor(new Color(51, 51, 51));
        OptionTextArea[qpos][0].getDocument().addUndoableEditListener(new UndoHandler(undo));
        OptionTextArea[qpos][0].addFocusListener(new CreatePracticeItemAddedItemOptionFocusListener(this));
        optionSize[qpos][0] = new Dimension(dim.width / 3, 35);
        // The label just added carries the new item count, so selecting it makes the appended item
        // current. The following lines index through the selection, which now equals qpos.
        QuestionNoChoice.select("Practice: " + (((QuestionNoChoice.getItemCount()))));
        loptions[qpos] = new LinkedList();
        loptions[qpos].add(OptionTextArea[qpos][0]);
        // The new item's option-position row has noOptions slots. Only slot 0 is filled here.
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()] = new Point[noOptions];
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][0] = new Point();
        OptionChoice[QuestionNoChoice.getSelectedIndex()] = new Choice();
        OptionChoice[QuestionNoChoice.getSelectedIndex()].add("Option: 1");
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setFont(new Font("Dialog", Font.BOLD, 12));
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setBackground(Color.white);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setForeground(Color.black);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.addLast(OptionChoice[QuestionNoChoice.getSelectedIndex()]);
        ItemSP.setViewportView((JTextPane) litems.getLast());
        GraphicSP.setViewportView((JTextField) lgraphics.getLast());
        SoundSP.setViewportView((JTextField) lsounds.getLast());
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].getFirst());
        OptChoiceSP.setViewportView((Choice) lchoices.getLast());
        this.setNextFocusableComponent((JTextPane) litems.getLast());
        noQuestions++;
        qLength++;
        questionsAdded++;
    }

    /**
     * Appends a blank option to the current item. Its slot equals the current option count, so
     * with 2 options the new one is slot 2, labelled "Option: 3", and is shown at once. The
     * optionsAdded counter is shared by all items.
     */
    private void OptionAddButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.optionsAdded == 500) {
            ErrorMessage.setText("Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options.");
            getToolkit().beep();
            return;
        }
        changed = true;
        OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        //set the next position;
        int qpos = QuestionNoChoice.getSelectedIndex();
        int opos = OptionChoice[qpos].getItemCount();
        OptionChoice[qpos].getSelectedIndex();
        String ndx;
        ndx = "Option: " + (OptionChoice[qpos].getItemCount() + 1);
        OptionChoice[qpos].add(ndx);
        OptionTextArea[qpos][opos] = new JTextPane();
        OptionTextArea[qpos][opos].setPreferredSize(new Dimension(200, 250));
        OptionTextArea[qpos][opos].setContentType("rtf");
        OptionTextArea[qpos][opos].setFont(new Font("Dialog", Font.BOLD, 16));
        OptionTextArea[qpos][opos].setBackground(new Color(255, 255, 240));
        OptionTextArea[qpos][opos].setForeground(new Color(0, 0, 128));

        OptionTextArea[qpos][opos].setSelectionColor(new Color(204, 204, 153));
        OptionTextArea[qpos][opos].setSelectedTextColor(new Color(51, 51, 51));
        OptionTextArea[qpos][opos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        OptionTextArea[qpos][opos].addFocusListener(new CreatePracticeItemAddedOptionFocusListener(this));
        optionSize[qpos][opos] = new Dimension(dim.width / 3, 35);
        loptions[qpos].add(OptionTextArea[qpos][opos]);
        tempOptionsPoint[qpos][opos] = new Point();
        OptionChoice[qpos].select("Option: " + (((OptionChoice[qpos].getItemCount()))));
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].getLast());
        noOptions++;
        optionsAdded++;
    }

    /**
     * Shows the option pane at the selected position of the current item's list and scrolls it to
     * the top.
     */
    private void OptionChoiceItemStateChanged(ItemEvent evt) {
        int qpos = QuestionNoChoice.getSelectedIndex();
        OptionsSP.setViewportView((JTextPane) loptions[qpos].get((OptionChoice[qpos].getSelectedIndex())));
        OptionsSP.getViewport().setViewPosition((new Point(0, 0)));
    }

    /**
     * Switches the question, graphic, sound, option-selector and option views to the newly
     * selected item, shows its first option and scrolls both editors to the top.
     */
    private void QuestionNoChoiceItemStateChanged(ItemEvent evt) {
        int qpos = QuestionNoChoice.getSelectedIndex();
        ItemSP.setViewportView((JTextPane) litems.get(qpos));
        GraphicSP.setViewportView((JTextField) lgraphics.get(qpos));
        SoundSP.setViewportView((JTextField) lsounds.get(qpos));
        OptionsSP.setViewportView((JTextPane) loptions[qpos].getFirst());
        OptChoiceSP.setViewportView((Choice) lchoices.get(qpos));
        this.setNextFocusableComponent((JTextPane) litems.get(qpos));

        ItemSP.getViewport().setViewPosition((new Point(0, 0)));
        OptionsSP.getViewport().setViewPosition((new Point(0, 0)));

    }

    /**
     * Inserts a copy of the current option at the current position and pushes the original and
     * every later option down one. For example, with options 1–3 and "Option: 2" current, the copy
     * becomes index 1, the original moves to index 2, and "Option: 2" stays selected, now showing
     * the copy. The copied text is the pane's getText output in its RTF content type.
     */
    private void OptionCopyButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.optionsAdded == 500) {
            ErrorMessage.setText("Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options.");
            getToolkit().beep();
            return;
        }

        changed = true;
        OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        //set the next position;
        int qpos = QuestionNoChoice.getSelectedIndex();
        int oposnxt = OptionChoice[qpos].getSelectedIndex() + 1;
        int oposcur = OptionChoice[qpos].getSelectedIndex();
        String ndx;

        ndx = "Option: " + oposnxt;
        // Inserts a temporary label after the current one. The loop below then rewrites every
        // label.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].insert(ndx, OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex() + 1);

        //re-order choice menu
        for (int p = 0; p < (OptionChoice[QuestionNoChoice.getSelectedIndex()]).getItemCount(); p++) {
            OptionChoice[QuestionNoChoice.getSelectedIndex()].remove(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedItem());

            OptionChoice[QuestionNoChoice.getSelectedIndex()].add("Option: " + (p + 1));
        }

        OptionChoice[QuestionNoChoice.getSelectedIndex()].select("Option: " + (oposnxt));
        JTextPane copy = ((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].get(oposcur));
        String text = copy.getText();
        // Selecting "Option: c+1" picks index c, the current position. The copy goes there.
        oposnxt = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        // Shifts panes, sizes and positions one slot toward the end, from the last entry down to
        // the slot after the insertion point, so the copy can take the current slot.
        for (int p = OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount() - 1; p > oposnxt; p--) {
            OptionTextArea[QuestionNoChoice.getSelectedIndex()][p] = OptionTextArea[QuestionNoChoice.getSelectedIndex()][p - 1];
            optionSize[QuestionNoChoice.getSelectedIndex()][p] = optionSize[QuestionNoChoice.getSelectedIndex()][p - 1];
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][p] = tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][p - 1];
        }
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt] = new JTextPane();
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setPreferredSize(new Dimension(200, 250));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setContentType("rtf");
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setFont(new Font("Dialog", Font.BOLD, 16));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setBackground(new Color(255, 255, 240));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setForeground(new Color(0, 0, 128));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setText(text);
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setSelectionColor(new Color(204, 204, 153));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].setSelectedTextColor(new Color(51, 51, 51));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].getDocument().addUndoableEditListener(new UndoHandler(undo));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt].addFocusListener(new CreatePracticeItemCopiedOptionFocusListener(this));
        optionSize[QuestionNoChoice.getSelectedIndex()][oposnxt] = new Dimension(dim.width / 3, 35);
        this.loptions[QuestionNoChoice.getSelectedIndex()].add(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex(), OptionTextArea[QuestionNoChoice.getSelectedIndex()][oposnxt]);
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][oposnxt] = new Point();
        OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].get(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()));
        noOptions++;
        optionsAdded++;
    }

    /**
     * Removes the current option of the current item, closes the gap in its panes and sizes, and
     * renumbers the labels. When only one option remains it is emptied instead of removed. After
     * deletion the previous option is selected, unless the first was deleted.
     */
    private void OptionDeleteButtonActionPerformed(ActionEvent evt) {
        int qpos = QuestionNoChoice.getSelectedIndex();
        int current = OptionChoice[qpos].getSelectedIndex();
        if (loptions[qpos].size() > 1) {
            loptions[qpos].remove(OptionTextArea[qpos][current]);
            OptionChoice[qpos].remove(current);
            // The bound is the count after removal, so the last pass copies slot count into slot
            // count-1. For example, deleting index 0 of 3 copies 1→0 and 2→1.
            for (int p = current; p < OptionChoice[qpos].getItemCount(); p++) {
                OptionTextArea[qpos][p] = OptionTextArea[qpos][p + 1];
                optionSize[qpos][p] = optionSize[qpos][p + 1];
            }
        } else {
            OptionTextArea[qpos][0].setText("");
            ErrorMessage.setText("No options to delete.");
        }

        //re-order choice menu
        for (int p = 0; p < (OptionChoice[qpos]).getItemCount(); p++) {
            OptionChoice[qpos].remove(OptionChoice[qpos].getSelectedIndex());
            OptionChoice[qpos].add("Option: " + (p + 1));
        }
        if (current > 0) {
            OptionChoice[qpos].select(current - 1);
            noOptions--;
        }

        changed = true;
        OptionsSP.setViewportView((JTextPane) loptions[qpos].get((OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex())));
    }

    /**
     * Inserts a blank option at the current position and pushes the current and later options down
     * one. The steps match OptionCopyButtonActionPerformed, except that the new pane starts empty.
     * For example, with "Option: 1" current, the blank option becomes index 0 and the former first
     * option becomes "Option: 2".
     */
    private void OptionInsertButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.optionsAdded == 500) {
            ErrorMessage.setText("Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options.");
            getToolkit().beep();
            return;
        }
        changed = true;
        OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        //set the next position;
        int qpos = QuestionNoChoice.getSelectedIndex() + 1;
        int opos = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex() + 1;
        String ndx;

        ndx = "Option: " + opos;
        OptionChoice[QuestionNoChoice.getSelectedIndex()].insert(ndx, OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex() + 1);

        //re-order choice menu
        for (int p = 0; p < (OptionChoice[QuestionNoChoice.getSelectedIndex()]).getItemCount(); p++) {
            OptionChoice[QuestionNoChoice.getSelectedIndex()].remove(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedItem());

            OptionChoice[QuestionNoChoice.getSelectedIndex()].add("Option: " + (p + 1));
        }
        // Selecting "Option: c+1" after relabelling picks index c, the slot the blank pane takes.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].select("Option: " + (opos));
        opos = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        for (int p = OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount() - 1; p > opos; p--) {
            OptionTextArea[QuestionNoChoice.getSelectedIndex()][p] = OptionTextArea[QuestionNoChoice.getSelectedIndex()][p - 1];
            optionSize[QuestionNoChoice.getSelectedIndex()][p] = optionSize[QuestionNoChoice.getSelectedIndex()][p - 1];
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][p] = tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][p - 1];
        }
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos] = new JTextPane();
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setPreferredSize(new Dimension(200, 250));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setContentType("rtf");
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setFont(new Font("Dialog", Font.BOLD, 16));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setBackground(new Color(255, 255, 240));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setForeground(new Color(0, 0, 128));

        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setSelectionColor(new Color(204, 204, 153));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].setSelectedTextColor(new Color(51, 51, 51));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos].addFocusListener(new CreatePracticeItemInsertedOptionFocusListener(this));
        optionSize[QuestionNoChoice.getSelectedIndex()][opos] = new Dimension(dim.width / 3, 35);
        this.loptions[QuestionNoChoice.getSelectedIndex()].add(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex(), OptionTextArea[QuestionNoChoice.getSelectedIndex()][opos]);
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][opos] = new Point();
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].get(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()));
        noOptions++;
        optionsAdded++;
    }

    /**
     * Moves to the next option, or reports that the last option is already shown.
     */
    private void NextOptionButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        int qpos = QuestionNoChoice.getSelectedIndex();
        int opos = OptionChoice[qpos].getSelectedIndex();
        if (OptionChoice[qpos].getSelectedIndex() >= (OptionChoice[qpos].getItemCount() - 1)) {
            ErrorMessage.setText("At last option.  Use add to add a new option.");
            getToolkit().beep();
        } else {
            OptionChoice[qpos].select(opos + 1);
            OptionsSP.setViewportView((JTextPane) loptions[qpos].get(opos + 1));
            OptionsSP.getViewport().setViewPosition((new Point(0, 0)));
        }
    }

    /**
     * Moves to the previous option, or reports that the first is already shown.
     */
    private void PrevOptionButtonActionPerformed(ActionEvent evt) {
        int qpos = QuestionNoChoice.getSelectedIndex();
        ErrorMessage.setText("");
        if (OptionChoice[qpos].getSelectedIndex() <= 0) {
            ErrorMessage.setText("Already at first option.");
            getToolkit().beep();
        } else {
            OptionChoice[qpos].select(OptionChoice[qpos].getSelectedIndex() - 1);
            OptionsSP.setViewportView((JTextPane) loptions[qpos].get(OptionChoice[qpos].getSelectedIndex()));
            OptionsSP.getViewport().setViewPosition((new Point(0, 0)));
        }

    }

    /**
     * Duplicates the current item. The question text, graphic and sound names, and every option's
     * text are copied. The answer is reset to 0 and positions are zeroed. The copy takes the
     * current position and the source moves down one. For example, with items 1–3 and "Practice:
     * 2" current, the copy becomes index 1, the source index 2, and "Practice: 3" (the source) is
     * selected afterwards.
     */
    private void CopyButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed = true;
        QuestionNoChoice.requestFocus();
        //set the next position;
        int newnxt = QuestionNoChoice.getSelectedIndex() + 1;
        // The copy is first built in the free array slot after the last item. It is moved into the
        // current slot after the other entries shift down.
        int newcur = QuestionNoChoice.getItemCount();
        int criQuery = QuestionNoChoice.getSelectedIndex();
        int nxtcur = QuestionNoChoice.getSelectedIndex() - 1;

        String ndx;

        int qpos = (QuestionNoChoice.getSelectedIndex());
        ndx = "Practice: " + (qpos + 1);
        // The label is inserted before the current one, and selecting that text picks its first
        // occurrence, the inserted entry.
        QuestionNoChoice.insert(ndx, QuestionNoChoice.getSelectedIndex());
        QuestionNoChoice.select("Practice: " + (qpos + 1));

        ItemTextArea[newcur] = new JTextPane();
        ItemTextArea[newcur].setContentType("rtf");
        ItemTextArea[newcur].setPreferredSize(new Dimension(200, 250));
        ItemTextArea[newcur].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[newcur].setBackground(new Color(255, 255, 240));
        ItemTextArea[newcur].setForeground(new Color(0, 0, 128));

        ItemTextArea[newcur].setName("ItemTextArea" + newcur);
        ItemTextArea[newcur].setToolTipText("Enter the test question item.");
        ItemTextArea[newcur].setText(ItemTextArea[criQuery].getText());
        ItemTextArea[newcur].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[newcur].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[newcur].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[newcur].addFocusListener(new CreatePracticeItemCopiedItemFocusListener(this));
        questionSize[newcur] = new Dimension(dim.width / 3, dim.height / 4);
        // The list entries go in at the source's index, so the copy precedes the source in every
        // list.
        litems.add(criQuery, ItemTextArea[newcur]);
        tempQuestionPoint[newcur] = new Point();
        JTextPane dupItem = ItemTextArea[newcur];
        Point iPoint = tempQuestionPoint[newcur];

        GraphicFileName[newcur] = new JTextField();
        GraphicFileName[newcur].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[newcur].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[newcur].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[newcur].setBackground(new Color(255, 255, 240));
        GraphicFileName[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[newcur].setEditable(false);
        GraphicFileName[newcur].setText(GraphicFileName[criQuery].getText());
        GraphicFileName[newcur].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GraphicsNameActionPerformed(evt);
            }
        });

        lgraphics.add(criQuery, GraphicFileName[newcur]);
        JTextField dupGraphic = GraphicFileName[newcur];
        tempGraphicsPoint[newcur] = new Point();
        Point gPoint = tempGraphicsPoint[newcur];

        SoundFileName[newcur] = new JTextField();
        SoundFileName[newcur].setPreferredSize(new Dimension(160, 20));
        SoundFileName[newcur].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[newcur].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[newcur].setBackground(new Color(255, 255, 240));
        SoundFileName[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[newcur].setEditable(false);
        SoundFileName[newcur].setText(SoundFileName[criQuery].getText());
        SoundFileName[newcur].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SoundFileNameActionPerformed(evt);
            }
        });
        lsounds.add(criQuery, SoundFileName[newcur]);
        JTextField dupSound = SoundFileName[newcur];
        tempSoundButtonPoint[newcur] = new Point();
        Point sbPoint = tempSoundButtonPoint[newcur];
        tempIncrementsPoint[newcur] = new Point();
        Point ibPoint = tempIncrementsPoint[newcur];
        tempDecrementsPoint[newcur] = new Point();
        Point dbPoint = tempDecrementsPoint[newcur];
        tempAnswers[newcur] = new Integer(0);
        lanswers.add(criQuery, tempAnswers[newcur]);
        Integer aPoint = tempAnswers[newcur];

        OptionChoice[newcur] = new Choice();
        OptionChoice[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        OptionChoice[newcur].setBackground(Color.white);
        OptionChoice[newcur].setForeground(Color.black);
        OptionChoice[newcur].addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.add(criQuery, OptionChoice[newcur]);
        Choice cPoint = OptionChoice[newcur];
        int size = OptionChoice[criQuery].countItems();
        loptions[newcur] = new LinkedList();
        tempOptionsPoint[newcur] = new Point[noOptions];
        tempOptionsPoint[newcur][0] = new Point();
        optionSize[newcur] = new Dimension[noOptions];

        LinkedList oPoint = loptions[newcur];
        Point[] ptPoint = tempOptionsPoint[newcur];

        // Copies one option pane for each option of the source item, keeping their order and
        // labels.
        for (int op = 0; op < OptionChoice[criQuery].countItems(); op++) {
            OptionTextArea[newcur][op] = new JTextPane();
            OptionTextArea[newcur][op].setContentType("rtf");
            OptionTextArea[newcur][op].setPreferredSize(new Dimension(200, 250));
            OptionTextArea[newcur][op].setFont(new Font("Dialog", Font.BOLD, 16));
            OptionTextArea[newcur][op].setBackground(new Color(255, 255, 240));
            OptionTextArea[newcur][op].setForeground(new Color(0, 0, 128));
            OptionTextArea[newcur][op].setText(OptionTextArea[criQuery][op].getText());
            OptionTextArea[newcur][op].setSelectionColor(new Color(204, 204, 153));
            OptionTextArea[newcur][op].setSelectedTextColor(new Color(51, 51, 51));
            OptionTextArea[newcur][op].getDocument().addUndoableEditListener(new UndoHandler(undo));
            OptionTextArea[newcur][op].addFocusListener(new CreatePracticeItemCopiedItemOptionFocusListener(this));
            optionSize[newcur][op] = new Dimension(dim.width / 3, 35);
            loptions[newcur].add(OptionTextArea[newcur][op]);
            OptionChoice[newcur].add("Option: " + (op + 1));

        }
        Dimension optionDTA[] = optionSize[newcur];
        JTextPane optionTA[] = OptionTextArea[newcur];

        // The count already includes the inserted label, so the loop moves slots count-1 down to
        // the current slot one place later. The freed current slot then receives the copy's saved
        // references.
        for (int incp = QuestionNoChoice.getItemCount(); incp > criQuery; incp--) {
            ItemTextArea[incp] = ItemTextArea[incp - 1];
            GraphicFileName[incp] = GraphicFileName[incp - 1];
            SoundFileName[incp] = SoundFileName[incp - 1];
            tempQuestionPoint[incp] = tempQuestionPoint[incp - 1];
            tempGraphicsPoint[incp] = tempGraphicsPoint[incp - 1];
            tempSoundButtonPoint[incp] = tempSoundButtonPoint[incp - 1];
            tempIncrementsPoint[incp] = tempIncrementsPoint[incp - 1];
            tempDecrementsPoint[incp] = tempDecrementsPoint[incp - 1];
            tempAnswers[incp] = tempAnswers[incp - 1];
            questionSize[incp] = questionSize[incp - 1];
            OptionChoice[incp] = OptionChoice[incp - 1];
            loptions[incp] = loptions[incp - 1];
            OptionTextArea[incp] = OptionTextArea[incp - 1];
            optionSize[incp] = optionSize[incp - 1];
            tempOptionsPoint[incp] = tempOptionsPoint[incp - 1];
        }

        ItemTextArea[criQuery] = dupItem;
        tempQuestionPoint[criQuery] = iPoint;
        GraphicFileName[criQuery] = dupGraphic;
        tempGraphicsPoint[criQuery] = gPoint;
        SoundFileName[criQuery] = dupSound;
        tempSoundButtonPoint[criQuery] = sbPoint;
        tempIncrementsPoint[criQuery] = ibPoint;
        tempDecrementsPoint[criQuery] = dbPoint;
        tempAnswers[criQuery] = aPoint;
        OptionChoice[criQuery] = cPoint;
        loptions[criQuery] = oPoint;
        tempOptionsPoint[criQuery] = ptPoint;
        optionSize[criQuery] = optionDTA;
        OptionTextArea[criQuery] = optionTA;

        //re-order choice menu
        for (int p = 0; p < (QuestionNoChoice).getItemCount(); p++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Practice: " + (p + 1));
        }

        // newnxt is the source's old position plus one, so this label selects the source at its
        // new position.
        QuestionNoChoice.select("Practice: " + ((newnxt + 1)));

        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        OptChoiceSP.setViewportView((Choice) lchoices.get(QuestionNoChoice.getSelectedIndex()));
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].getFirst());
        this.setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
    }

    /**
     * Deletes the current item. If it is the last one, the .cus practice counts are zeroed, the
     * .pri file is deleted from disk at once, and the editor reloads through getData: from the
     * .prc file if one exists, otherwise as one blank item.
     */
    private void DeleteButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if ((litems).size() == 1) {
            readCustom();
            // readCustom must run first, because writeCustom writes only the records it loaded.
            // true writes a quantity of 0 for every Practice record.
            writeCustom(true);
            File pri = new File(DirName, TestNameField.getText() + ".pri");
            pri.delete();

            JOptionPane.showMessageDialog(new JFrame(), "Last item removed.", "Practice Items", JOptionPane.INFORMATION_MESSAGE);
            // getData appends to these lists and to the item selector, so they are emptied first.
            lchoices.clear();
            litems.clear();
            lgraphics.clear();
            lsounds.clear();
            lanswers.clear();
            QuestionNoChoice.removeAll();
            getData();
            ItemSP.setViewportView((JTextPane) litems.getFirst());
            GraphicSP.setViewportView((JTextField) lgraphics.getFirst());
            SoundSP.setViewportView((JTextField) lsounds.getFirst());
            OptChoiceSP.setViewportView((Choice) lchoices.getFirst());
            OptionsSP.setViewportView((JTextPane) loptions[0].getFirst());
            this.setNextFocusableComponent((JTextPane) litems.getFirst());

        } else {
            QuestionNoChoice.requestFocus();
            //set the next position;
            int del = QuestionNoChoice.getSelectedIndex();
            int nxtcur = QuestionNoChoice.getSelectedIndex() - 1;
            int last = QuestionNoChoice.getItemCount() - 1;

            // Closes the gap by copying each slot from the one after it, up to the old count. For
            // example, deleting index 1 of 4 copies 2→1, 3→2 and 4→3.
            for (int restore = del; restore < QuestionNoChoice.getItemCount(); restore++) {
                loptions[restore] = loptions[restore + 1];
                OptionChoice[restore] = OptionChoice[restore + 1];
                OptionTextArea[restore] = OptionTextArea[restore + 1];
                ItemTextArea[restore] = ItemTextArea[restore + 1];
                questionSize[restore] = questionSize[restore + 1];
                optionSize[restore] = optionSize[restore + 1];
                GraphicFileName[restore] = GraphicFileName[restore + 1];
                SoundFileName[restore] = SoundFileName[restore + 1];
                tempQuestionPoint[restore] = tempQuestionPoint[restore + 1];
                tempGraphicsPoint[restore] = tempGraphicsPoint[restore + 1];
                tempSoundButtonPoint[restore] = tempSoundButtonPoint[restore + 1];
                tempIncrementsPoint[restore] = tempIncrementsPoint[restore + 1];
                tempDecrementsPoint[restore] = tempDecrementsPoint[restore + 1];
                tempOptionsPoint[restore] = tempOptionsPoint[restore + 1];
                tempAnswers[restore] = tempAnswers[restore + 1];
            }
            lchoices.get(del);
            lchoices.remove(del);
            lsounds.get(del);
            lsounds.remove(del);
            lgraphics.get(del);
            lgraphics.remove(del);
            litems.get(del);
            litems.remove(del);

            lanswers.get(del);
            lanswers.remove(del);
            // Item labels only count positions, so dropping the last one renumbers them. Deleting
            // "Practice: 2" of 4 leaves Practice: 1–3.
            QuestionNoChoice.remove(last);
            // After deleting any item but the first, the previous item is selected. Its label
            // number equals the deleted index.
            if (del > 0) {
                QuestionNoChoice.select("Practice: " + (del));
                noQuestions--;
                qLength--;
            }

            changed = true;
            ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            OptChoiceSP.setViewportView((Choice) lchoices.get(QuestionNoChoice.getSelectedIndex()));
            OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].get(0));
            this.setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        }
    }

    /**
     * Inserts a blank item at the current position and pushes the current and later items down
     * one. The new item has answer 0 and one empty option. Slot handling matches
     * CopyButtonActionPerformed. Afterwards "Practice: newnxt", the blank item, is selected.
     */
    private void InsertButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        if (this.questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed = true;
        QuestionNoChoice.requestFocus();
        //set the next position;
        int newnxt = QuestionNoChoice.getSelectedIndex() + 1;
        int newcur = QuestionNoChoice.getItemCount();
        int criQuery = QuestionNoChoice.getSelectedIndex();
        int criOptions = criQuery;
        int nxtcur = QuestionNoChoice.getSelectedIndex() - 1;
        int qpos = (QuestionNoChoice.getSelectedIndex());
        String ndx;

        ndx = "Practice: " + (qpos + 1);
        QuestionNoChoice.insert(ndx, QuestionNoChoice.getSelectedIndex());
        QuestionNoChoice.select("Practice: " + (qpos + 1));

        ItemTextArea[newcur] = new JTextPane();
        ItemTextArea[newcur].setContentType("rtf");
        ItemTextArea[newcur].setPreferredSize(new Dimension(200, 250));
        ItemTextArea[newcur].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[newcur].setBackground(new Color(255, 255, 240));
        ItemTextArea[newcur].setForeground(new Color(0, 0, 128));

        ItemTextArea[newcur].setName("ItemTextArea" + newcur);
        ItemTextArea[newcur].setToolTipText("Enter the test question item.");
        ItemTextArea[newcur].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[newcur].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[newcur].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[newcur].addFocusListener(new CreatePracticeItemInsertedItemFocusListener(this));
        questionSize[newcur] = new Dimension(dim.width / 3, dim.height / 4);
        tempQuestionPoint[newcur] = new Point();
        litems.add(criQuery, ItemTextArea[newcur]);
        JTextPane dupItem = ItemTextArea[newcur];
        Point iPoint = tempQuestionPoint[newcur];

        GraphicFileName[newcur] = new JTextField();
        GraphicFileName[newcur].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[newcur].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[newcur].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[newcur].setBackground(new Color(255, 255, 240));
        GraphicFileName[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[newcur].setEditable(false);
        GraphicFileName[newcur].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                GraphicsNameActionPerformed(evt);
            }
        });

        lgraphics.add(criQuery, GraphicFileName[newcur]);
        JTextField dupGraphic = GraphicFileName[newcur];
        tempGraphicsPoint[newcur] = new Point();
        Point gPoint = tempGraphicsPoint[newcur];

        SoundFileName[newcur] = new JTextField();
        SoundFileName[newcur].setPreferredSize(new Dimension(160, 20));
        SoundFileName[newcur].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[newcur].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[newcur].setBackground(new Color(255, 255, 240));
        SoundFileName[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[newcur].setEditable(false);
        SoundFileName[newcur].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                SoundFileNameActionPerformed(evt);
            }
        });
        lsounds.add(criQuery, SoundFileName[newcur]);
        JTextField dupSound = SoundFileName[newcur];
        tempSoundButtonPoint[newcur] = new Point();
        Point sbPoint = tempSoundButtonPoint[newcur];
        tempIncrementsPoint[newcur] = new Point();
        Point ibPoint = tempIncrementsPoint[newcur];
        tempDecrementsPoint[newcur] = new Point();
        Point dbPoint = tempDecrementsPoint[newcur];
        tempAnswers[newcur] = new Integer(0);
        lanswers.add(criQuery, tempAnswers[newcur]);
        Integer aPoint = tempAnswers[newcur];

        OptionChoice[newcur] = new Choice();
        OptionChoice[newcur].add("Option: " + 1);
        OptionChoice[newcur].setFont(new Font("Dialog", Font.BOLD, 12));
        OptionChoice[newcur].setBackground(Color.white);
        OptionChoice[newcur].setForeground(Color.black);
        OptionChoice[newcur].addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.add(criQuery, OptionChoice[newcur]);
        Choice cPoint = OptionChoice[newcur];

        loptions[newcur] = new LinkedList();
        tempOptionsPoint[newcur] = new Point[noOptions];
        tempOptionsPoint[newcur][0] = new Point();
        optionSize[newcur] = new Dimension[noOptions];

        LinkedList oPoint = loptions[newcur];
        Point[] ptPoint = tempOptionsPoint[newcur];
        OptionTextArea[newcur][0] = new JTextPane();
        OptionTextArea[newcur][0].setContentType("rtf");
        OptionTextArea[newcur][0].setPreferredSize(new Dimension(200, 250));
        OptionTextArea[newcur][0].setFont(new Font("Dialog", Font.BOLD, 16));
        OptionTextArea[newcur][0].setBackground(new Color(255, 255, 240));
        OptionTextArea[newcur][0].setForeground(new Color(0, 0, 128));
        OptionTextArea[newcur][0].setText("");
        OptionTextArea[newcur][0].setSelectionColor(new Color(204, 204, 153));
        OptionTextArea[newcur][0].setSelectedTextColor(new Color(51, 51, 51));
        OptionTextArea[newcur][0].getDocument().addUndoableEditListener(new UndoHandler(undo));
        OptionTextArea[newcur][0].addFocusListener(new CreatePracticeItemInsertedItemOptionFocusListener(this));
        optionSize[newcur][0] = new Dimension(dim.width / 3, 35);
        loptions[newcur].add(OptionTextArea[newcur][0]);

        Dimension optionDTA[] = optionSize[newcur];
        JTextPane optionTA[] = OptionTextArea[newcur];

        // Moves every slot from the current position onward one place later, so the blank item's
        // saved references can take the current slot.
        for (int incp = QuestionNoChoice.getItemCount(); incp > criQuery; incp--) {
            ItemTextArea[incp] = ItemTextArea[incp - 1];
            GraphicFileName[incp] = GraphicFileName[incp - 1];
            SoundFileName[incp] = SoundFileName[incp - 1];
            tempQuestionPoint[incp] = tempQuestionPoint[incp - 1];
            tempGraphicsPoint[incp] = tempGraphicsPoint[incp - 1];
            tempSoundButtonPoint[incp] = tempSoundButtonPoint[incp - 1];
            tempIncrementsPoint[incp] = tempIncrementsPoint[incp - 1];
            tempDecrementsPoint[incp] = tempDecrementsPoint[incp - 1];
            tempAnswers[incp] = tempAnswers[incp - 1];
            OptionChoice[incp] = OptionChoice[incp - 1];
            loptions[incp] = loptions[incp - 1];
            OptionTextArea[incp] = OptionTextArea[incp - 1];
            questionSize[incp] = questionSize[incp - 1];
            optionSize[incp] = optionSize[incp - 1];
            tempOptionsPoint[incp] = tempOptionsPoint[incp - 1];
        }
        ItemTextArea[criQuery] = dupItem;
        tempQuestionPoint[criQuery] = iPoint;
        GraphicFileName[criQuery] = dupGraphic;
        tempGraphicsPoint[criQuery] = gPoint;
        SoundFileName[criQuery] = dupSound;
        tempSoundButtonPoint[criQuery] = sbPoint;
        tempIncrementsPoint[criQuery] = ibPoint;
        tempDecrementsPoint[criQuery] = dbPoint;
        tempAnswers[criQuery] = aPoint;
        OptionChoice[criOptions] = cPoint;
        loptions[criOptions] = oPoint;
        tempOptionsPoint[criOptions] = ptPoint;
        OptionTextArea[criOptions] = optionTA;
        optionSize[criOptions] = optionDTA;
        //re-order choice menu
        for (int p = 0; p < (QuestionNoChoice).getItemCount(); p++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Practice: " + (p + 1));
        }
        QuestionNoChoice.select("Practice: " + ((newnxt)));

        ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        OptChoiceSP.setViewportView((Choice) lchoices.get(QuestionNoChoice.getSelectedIndex()));
        OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].getFirst());
        this.setNextFocusableComponent((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
    }

    /**
     * Uses java.awt.Robot to move the pointer to the item selector's top-left corner on screen and
     * click it, which opens its list, then prompts for a choice. Robot's constructor throws
     * AWTException where the platform does not allow synthetic input; that case is reported on the
     * status line.
     */
    private void GotoButtonActionPerformed(ActionEvent evt) {
        try {
            Robot bot = new Robot();
            Point loc = QuestionNoChoice.getLocationOnScreen();
            bot.mouseMove(loc.x, loc.y);
            bot.mousePress(InputEvent.BUTTON1_MASK);
            bot.mouseRelease(InputEvent.BUTTON1_MASK);
            bot.keyPress(InputEvent.BUTTON1_MASK);
            bot.keyRelease(InputEvent.BUTTON1_MASK);
            ErrorMessage.setText("Choose item to view.");

            getToolkit().beep();

        } catch (AWTException e) {
            ErrorMessage.setText("Error " + e);
            getToolkit().beep();
        }

    }

    /**
     * Moves to the previous item and refreshes all five views, or reports that the first item is
     * already current.
     */
    private void PreviousButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        int item = QuestionNoChoice.getSelectedIndex();
        if (QuestionNoChoice.getSelectedIndex() <= 0) {
            ErrorMessage.setText("Already at first item.");
            getToolkit().beep();
        } else {
            QuestionNoChoice.select(item - 1);
            ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            OptChoiceSP.setViewportView((Choice) lchoices.get(QuestionNoChoice.getSelectedIndex()));
            OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].getFirst());
            ItemSP.getViewport().setViewPosition((new Point(0, 0)));
            OptionsSP.getViewport().setViewPosition((new Point(0, 0)));
        }
    }

    /**
     * Moves to the next item and refreshes all five views, or reports that the last item is
     * already current.
     */
    private void NextButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        int maxItem = QuestionNoChoice.getSelectedIndex();
        maxItem = QuestionNoChoice.getItemCount() - 1;
        if (QuestionNoChoice.getSelectedIndex() >= maxItem) {
            ErrorMessage.setText("At last item.  Use add to add a new item.");
            getToolkit().beep();
        } else {
            QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex() + 1);
            ItemSP.setViewportView((JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            OptChoiceSP.setViewportView((Choice) lchoices.get(QuestionNoChoice.getSelectedIndex()));
            OptionsSP.setViewportView((JTextPane) loptions[QuestionNoChoice.getSelectedIndex()].get(0));
            ItemSP.getViewport().setViewPosition((new Point(0, 0)));
            OptionsSP.getViewport().setViewPosition((new Point(0, 0)));
        }
    }

    /**
     * Closes the editor. If items have changed, the user is asked whether to save. Yes fires event
     * 0 and writes the .pri file; cancel fires event 2. Without changes, event 2 fires directly.
     * The undo history is then discarded, the full-size window hidden, and the frame closed.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {
        Wizard = false;
        // pri is never reassigned, so the anonymous listener below can use it.
        File pri = new File(DirName, TestNameField.getText() + ".pri");
        if (changed) {

            VerifyDialog verify = new VerifyDialog("Practice items modified.", "Save changes?", "Save", DirName, TestNameField.getText(), false, true, new JFrame(), true);
            verify.addAnswerListener(new AnswerListener() {

                public void yes(AnswerEvent event) {
                    fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), false, true, testType));
                    setCursor(waitCursor);
                    writePrac(pri, false);
                    setCursor(defaultCursor);
                }

                public void differentPath(AnswerEvent event) {
                    DirName = event.getTestPath();
                }

                public void differentTest(AnswerEvent event) {
                    defaultTestName = event.getTest();
                }

                public void differentWizard(AnswerEvent event) {
                    Wizard = event.getWiz();
                }

                public void passwordEntered(AnswerEvent event) {
                    passwordEntered = event.getPasswd();
                }

                public void differentType(AnswerEvent event) {
                    testType = event.getType();
                }

                public void cancel(AnswerEvent event) {
                    fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, testType));
                }
            });

            getToolkit().beep();
            verify.display();
        } else {
            fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, testType));
        }
        undo.discardAllEdits();
        undo.end();
        fullSize.setVisible(false);
        doDefaultCloseAction();
    }

    /**
     * Saves the items to the .pri file. When the file already exists, the user confirms a
     * replacement through VerifyDialog. In both paths, listeners receive event 0 before writePrac
     * runs. A non-permanent write also deletes the .prc file, clears changed, updates the .cus
     * counts, and closes the frame when Wizard is set.
     */
    private void AcceptButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        File pri = new File(DirName, TestNameField.getText() + ".pri");
        if (pri.exists()) {
            VerifyDialog verify = new VerifyDialog("Practice items already defined for this test.", "Replace?", "Replace", DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
            verify.addAnswerListener(new AnswerListener() {

                public void yes(AnswerEvent event) {
                    fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
                    setCursor(waitCursor);
                    writePrac(pri, false);
                    setCursor(defaultCursor);

                }

                public void differentPath(AnswerEvent event) {
                    DirName = event.getTestPath();
                }

                public void differentTest(AnswerEvent event) {
                    defaultTestName = event.getTest();
                }

                public void differentWizard(AnswerEvent event) {
                    Wizard = event.getWiz();
                }

                public void passwordEntered(AnswerEvent event) {
                    passwordEntered = event.getPasswd();
                }

                public void differentType(AnswerEvent event) {
                    testType = event.getType();
                }

                public void cancel(AnswerEvent event) {
                    fireEvent(new AnswerEvent(this, 2, DirName, defaultTestName, Wizard, true, testType));
                }
            });

            getToolkit().beep();
            verify.display();

        } else {
            fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
            writePrac(pri, false);
        }
    }

    /**
     * Previews the current item the way it appears in a test. The items are written to .ptp and
     * .ptt files, which the JVM deletes on exit, and ViewTestItem opens full-screen on the .ptp
     * file at the current item. permanent=true writes without deleting .prc, clearing changed or
     * closing the frame.
     */
    private void ViewItemButtonActionPerformed(ActionEvent evt) {
        //Display this item in normal test mode
        ErrorMessage.setText("");
        returnItem = QuestionNoChoice.getSelectedIndex();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        File ptp = new File(DirName, TestNameField.getText() + ".ptp");
        ptp.deleteOnExit();
        File ptt = new File(DirName, TestNameField.getText() + ".ptt");
        ptt.deleteOnExit();
        writePrac(ptp, true);
        writePrac(ptt, true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        ViewTestItem viewItm = new ViewTestItem(DirName, TestNameField.getText(), ".ptp", QuestionNoChoice.getSelectedIndex(), Wizard);
        viewItm.setBounds(0, 0, screenSize.width, screenSize.height);

        viewItm.addWindowListener(new WindowListener() {

            public void windowOpened(WindowEvent ev) {
            }

            public void windowClosing(WindowEvent ev) {
            }

            // On close, an accepted preview makes the editor rebuild everything through getData,
            // after emptying the lists and the item selector it appends to. Either way, the item
            // ViewTestItem reports is shown again.
            public void windowClosed(WindowEvent ev) {
                accepted = viewItm.getAccepted();
                returnItem = viewItm.getItemNumber();
                if (accepted) {
                    for (int p = 0; p < QuestionNoChoice.getItemCount(); p++) {
                        loptions[p].clear();
                    }
                    litems.clear();
                    lgraphics.clear();
                    lsounds.clear();
                    lchoices.clear();
                    lanswers.clear();
                    QuestionNoChoice.removeAll();
                    getData();
                }
                QuestionNoChoice.select(returnItem);
                ItemSP.setViewportView((JTextPane) litems.get(returnItem));
                GraphicSP.setViewportView((JTextField) lgraphics.get(returnItem));
                SoundSP.setViewportView((JTextField) lsounds.get(returnItem));
                OptChoiceSP.setViewportView((Choice) lchoices.get(returnItem));
                OptionsSP.setViewportView((JTextPane) loptions[returnItem].get(0));
                setNextFocusableComponent((JTextPane) litems.get(returnItem));
                ItemSP.getViewport().setViewPosition((new Point(0, 0)));
                OptionsSP.getViewport().setViewPosition((new Point(0, 0)));

            }

            public void windowIconified(WindowEvent ev) {
            }

            public void windowDeiconified(WindowEvent ev) {
            }

            public void windowActivated(WindowEvent ev) {
            }

            public void windowDeactivated(WindowEvent ev) {
            }
        });
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        viewItm.setVisible(true);
        // Releases the toggle button so it is ready for the next preview.
        ViewItemButton.setSelected(false);

    }

    /**
     * Shows the editor in a separate top-level window the size of the parent container. This
     * frame's content pane is handed to fullSize. A component added to a new parent leaves its old
     * one, so this frame shows nothing until windowIconified hands the pane back. Closing fullSize
     * disposes both windows.
     */
    public void setMaximum(boolean showPanel) {
        //Fill parent pane
        java.awt.Dimension totSize = this.getParent().getSize();
        final int width = totSize.getSize().width;
        final int height = totSize.getSize().height;
        final int maxwidth = 0;
        final int maxheight = 0;

        setVisible(false);
        fullSize.setBounds(maxwidth, maxheight, width, height);
        fullSize.setIconImage(new ImageIcon(this.getClass().getResource("/PracticeIcon.gif")).getImage());
        fullSize.setResizable(true);
        fullSize.setContentPane(this.getContentPane());
        fullSize.addWindowListener(new WindowListener() {

            public void windowOpened(WindowEvent ev) {
            }

            public void windowClosing(WindowEvent ev) {
            }

            public void windowClosed(WindowEvent ev) {
                fullSize.dispose();
                me.dispose();
            }

            public void windowIconified(WindowEvent ev) {
                fullSize.setVisible(false);
                me.setVisible(false);
                me.setContentPane(fullSize.getContentPane());
                me.setVisible(true);
            }

            public void windowDeiconified(WindowEvent ev) {
            }

            public void windowActivated(WindowEvent ev) {
            }

            public void windowDeactivated(WindowEvent ev) {
            }
        });
        fullSize.setVisible(true);
    }

    /**
     * Loads the JavaHelp set from the class path and binds the help key on this frame's root pane
     * to the "Create Practice Item" topic. A failure prints the stack trace and leaves help
     * without that binding.
     */
    protected void createHelp() {
        ClassLoader cl = this.getClass().getClassLoader();

        try {
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Create Practice Item", m_hs);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Loads items, preferring .pri over .prc. It appends labels to QuestionNoChoice and elements
     * to the lists, so callers must empty those first. Loaded panes become the editors themselves.
     * Arrays get 100 spare item slots, and each item gets options.length + 500 option slots, where
     * options.length is the item count. For example, 3 loaded items give noQuestions 103 and
     * noOptions 503. If nothing was added to litems, one blank item with one empty option and
     * answer 0 is created.
     */
    public void getData() {
        File priFile = new File(DirName, TestNameField.getText() + ".pri");
        File prcFile = new File(DirName, TestNameField.getText() + ".prc");
        if ((priFile.exists() == true && priFile.canRead() == true) || (prcFile.exists() == true && prcFile.canRead() == true)) {
            try {
                if (priFile.exists() && priFile.canRead() == true) {

                    // Reads the 13 objects in the order writePrac writes them. Changing either
                    // order breaks the other.
                    ObjectInputStream objIn = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(priFile)));
                    questions = (JTextPane[]) objIn.readObject();
                    questionPoint = (Point[]) objIn.readObject();
                    graphicsFileNames = (String[]) objIn.readObject();
                    graphicsImages = (RenderedOp[]) objIn.readObject();
                    imageBytes = (byte[][]) objIn.readObject();
                    graphicsPoint = (Point[]) objIn.readObject();
                    soundFileNames = (String[]) objIn.readObject();
                    soundButtonPoint = (Point[]) objIn.readObject();
                    incrementsPoint = (Point[]) objIn.readObject();
                    decrementsPoint = (Point[]) objIn.readObject();
                    options = (JTextPane[][]) objIn.readObject();
                    optionsPoint = (Point[][]) objIn.readObject();
                    answers = (Integer[]) objIn.readObject();
                    objIn.close();
                } else if (prcFile.exists() == true && prcFile.canRead() == true) {
                    // The XML file holds 12 objects with no graphicsImages entry. graphicsImages
                    // is reallocated below anyway.
                    XMLDecoder objXMLIn = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(prcFile)));
                    questions = (JTextPane[]) objXMLIn.readObject();
                    questionPoint = (Point[]) objXMLIn.readObject();
                    graphicsFileNames = (String[]) objXMLIn.readObject();
                    imageBytes = (byte[][]) objXMLIn.readObject();
                    graphicsPoint = (Point[]) objXMLIn.readObject();
                    soundFileNames = (String[]) objXMLIn.readObject();
                    soundButtonPoint = (Point[]) objXMLIn.readObject();
                    incrementsPoint = (Point[]) objXMLIn.readObject();
                    decrementsPoint = (Point[]) objXMLIn.readObject();
                    options = (JTextPane[][]) objXMLIn.readObject();
                    optionsPoint = (Point[][]) objXMLIn.readObject();
                    answers = (Integer[]) objXMLIn.readObject();
                    objXMLIn.close();
                }
                noQuestions = questions.length + 100;
                noOptions = options.length + 500;
                qLength = questions.length;
                qLabel = new String[noQuestions];
                ItemTextArea = new JTextPane[noQuestions];
                GraphicFileName = new JTextField[noQuestions];
                SoundFileName = new JTextField[noQuestions];
                questionSize = new Dimension[noQuestions];
                optionSize = new Dimension[noQuestions][noOptions];
                maxOptions = new int[noQuestions];
                OptionChoice = new Choice[noQuestions];
                tempAnswers = new Integer[noQuestions];
                tempQuestionPoint = new Point[noQuestions];
                tempGraphicsPoint = new Point[noQuestions];
                tempSoundButtonPoint = new Point[noQuestions];
                tempIncrementsPoint = new Point[noQuestions];
                tempDecrementsPoint = new Point[noQuestions];
                tempOptionsPoint = new Point[noQuestions][noOptions];
                graphicsImages = new RenderedOp[noQuestions];
                OptionTextArea = new JTextPane[noQuestions][noOptions];
                loptions = new LinkedList[noQuestions];
                for (int p = 0; p < this.qLength; p++) {
                    qLabel[p] = "Practice: " + (p + 1);
                    QuestionNoChoice.add(qLabel[p]);
                    // The saved preferred size is kept for writing back, and the editing pane is
                    // then given a fixed 200×500 size.
                    questionSize[p] = questions[p].getPreferredSize();
                    ItemTextArea[p] = questions[p];
                    ItemTextArea[p].setPreferredSize(new Dimension(200, 500));
                    ItemTextArea[p].setName("ItemTextArea" + p);
                    ItemTextArea[p].setEditable(true);
                    ItemTextArea[p].setToolTipText("Enter the text for the practice item question in this area.");
                    ItemTextArea[p].setSelectionColor(new Color(204, 204, 153));
                    ItemTextArea[p].setSelectedTextColor(new Color(51, 51, 51));
                    ItemTextArea[p].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    ItemTextArea[p].addFocusListener(new CreatePracticeItemLoadedItemFocusListener(this));
                    litems.add(p, ItemTextArea[p]);
                    OptionChoice[p] = new Choice();
                    OptionChoice[p].setFont(new Font("Dialog", Font.BOLD, 12));
                    OptionChoice[p].setBackground(Color.white);
                    OptionChoice[p].setForeground(Color.black);
                    OptionChoice[p].addItemListener(new ItemListener() {

                        public void itemStateChanged(ItemEvent evt) {
                            OptionChoiceItemStateChanged(evt);
                        }
                    });
                    lchoices.add(p, OptionChoice[p]);
                    GraphicFileName[p] = new JTextField();
                    GraphicFileName[p].setPreferredSize(new Dimension(160, 20));
                    GraphicFileName[p].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                    GraphicFileName[p].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    GraphicFileName[p].setBackground(new Color(255, 255, 240));
                    GraphicFileName[p].setText(graphicsFileNames[p]);
                    GraphicFileName[p].setFont(new Font("Dialog", Font.BOLD, 12));
                    GraphicFileName[p].setEditable(false);
                    GraphicFileName[p].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            GraphicsNameActionPerformed(evt);
                        }
                    });
                    lgraphics.add(p, GraphicFileName[p]);
                    SoundFileName[p] = new JTextField();
                    SoundFileName[p].setPreferredSize(new Dimension(160, 20));
                    SoundFileName[p].setToolTipText("Enter the name of the file containing the sound to include.");
                    SoundFileName[p].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    SoundFileName[p].setBackground(new Color(255, 255, 240));
                    SoundFileName[p].setText(soundFileNames[p]);
                    SoundFileName[p].setFont(new Font("Dialog", Font.BOLD, 12));
                    SoundFileName[p].setEditable(false);
                    SoundFileName[p].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent evt) {
                            SoundFileNameActionPerformed(evt);
                        }
                    });
                    lsounds.add(p, SoundFileName[p]);
                    tempAnswers[p] = answers[p];
                    lanswers.add(p, tempAnswers[p]);
                    tempQuestionPoint[p] = questionPoint[p];
                    tempGraphicsPoint[p] = graphicsPoint[p];
                    tempSoundButtonPoint[p] = soundButtonPoint[p];
                    tempIncrementsPoint[p] = incrementsPoint[p];
                    tempDecrementsPoint[p] = decrementsPoint[p];
                    loptions[p] = new LinkedList();
                    maxOptions[p] = options[p].length;
                    for (int op = 0; op < maxOptions[p]; op++) {
                        OptionChoice[p].add("Option: " + (op + 1));
                        optionSize[p][op] = options[p][op].getPreferredSize();
                        OptionTextArea[p][op] = options[p][op];
                        OptionTextArea[p][op].setPreferredSize(new Dimension(200, 500));
                        OptionTextArea[p][op].setName("OptionTextArea" + op);
                        OptionTextArea[p][op].setToolTipText("Enter the text for a practice item answer alternative in this area.");
                        OptionTextArea[p][op].setSelectionColor(new Color(204, 204, 153));
                        OptionTextArea[p][op].setSelectedTextColor(new Color(51, 51, 51));
                        OptionTextArea[p][op].getDocument().addUndoableEditListener(new UndoHandler(undo));
                        OptionTextArea[p][op].addFocusListener(new CreatePracticeItemLoadedOptionFocusListener(this));
                        loptions[p].add(op, OptionTextArea[p][op]);
                        tempOptionsPoint[p][op] = optionsPoint[p][op];
                    }
                }
            } catch (ClassCastException invalidVersion) {
                JOptionPane.showMessageDialog(new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n", "Exam", JOptionPane.ERROR_MESSAGE);
                getToolkit().beep();

            } catch (Exception x) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file: " + x, "Exam", JOptionPane.ERROR_MESSAGE);
                getToolkit().beep();
            }
        }
        // Creates the default layout: 100 item slots, 500 option slots per item, and one item with
        // a blank question, one blank option, answer 0 and zeroed positions.
        if (litems.isEmpty()) {
            noQuestions = 100;
            noOptions = 500;
            qLength = 1;
            qLabel = new String[noQuestions];
            ItemTextArea = new JTextPane[noQuestions];
            questionPoint = new Point[noQuestions];
            graphicsFiles = new File[noQuestions];
            graphicsFileNames = new String[noQuestions];
            GraphicFileName = new JTextField[noQuestions];
            graphicsImages = new RenderedOp[noQuestions];
            imageBytes = new byte[noQuestions][];
            graphicsPoint = new Point[noQuestions];
            soundFiles = new File[noQuestions];
            soundFileNames = new String[noQuestions];
            SoundFileName = new JTextField[noQuestions];
            soundButtonPoint = new Point[noQuestions];
            incrementsPoint = new Point[noQuestions];
            decrementsPoint = new Point[noQuestions];
            options = new JTextPane[noQuestions][noOptions];
            optionsPoint = new Point[noQuestions][noOptions];
            answers = new Integer[noQuestions];
            tempAnswers = new Integer[noQuestions];
            maxOptions = new int[noQuestions];
            questionSize = new Dimension[noQuestions];
            optionSize = new Dimension[noQuestions][noOptions];
            OptionChoice = new Choice[noQuestions];
            tempQuestionPoint = new Point[noQuestions];
            tempGraphicsPoint = new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempIncrementsPoint = new Point[noQuestions];
            tempDecrementsPoint = new Point[noQuestions];
            tempOptionsPoint = new Point[noQuestions][noOptions];
            OptionTextArea = new JTextPane[noQuestions][noOptions];
            loptions = new LinkedList[noQuestions];

            for (int p = 0; p < this.qLength; p++) {
                qLabel[p] = "Practice: " + (p + 1);
                QuestionNoChoice.add(qLabel[p]);
                ItemTextArea[p] = new JTextPane();
                ItemTextArea[p].setContentType("rtf");
                ItemTextArea[p].setPreferredSize(new Dimension(200, 500));
                ItemTextArea[p].setFont(new Font("Dialog", Font.BOLD, 16));
                ItemTextArea[p].setBackground(new Color(255, 255, 240));
                ItemTextArea[p].setForeground(new Color(0, 0, 128));
                ItemTextArea[p].setName("ItemTextArea" + p);
                ItemTextArea[p].setToolTipText("Enter the text for the practice item question in this area.");
                ItemTextArea[p].setSelectionColor(new Color(204, 204, 153));
                ItemTextArea[p].setSelectedTextColor(new Color(51, 51, 51));
                ItemTextArea[p].getDocument().addUndoableEditListener(new UndoHandler(undo));
                ItemTextArea[p].addFocusListener(new CreatePracticeItemDefaultItemFocusListener(this));
                questionSize[p] = new Dimension(dim.width / 3, dim.height / 4);
                litems.add(p, ItemTextArea[p]);
                tempQuestionPoint[p] = new Point();
                OptionChoice[p] = new Choice();
                OptionChoice[p].setFont(new Font("Dialog", Font.BOLD, 12));
                OptionChoice[p].setBackground(Color.white);
                OptionChoice[p].setForeground(Color.black);
                OptionChoice[p].addItemListener(new ItemListener() {

                    public void itemStateChanged(ItemEvent evt) {
                        OptionChoiceItemStateChanged(evt);
                    }
                });
                lchoices.add(p, OptionChoice[p]);
                GraphicFileName[p] = new JTextField();
                GraphicFileName[p].setPreferredSize(new Dimension(160, 20));
                GraphicFileName[p].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[p].setBorder(new BevelBorder(BevelBorder.LOWERED));
                GraphicFileName[p].setBackground(new Color(255, 255, 240));
                GraphicFileName[p].setFont(new Font("Dialog", Font.BOLD, 12));
                GraphicFileName[p].setEditable(false);
                GraphicFileName[p].addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        GraphicsNameActionPerformed(evt);
                    }
                });
                lgraphics.add(p, GraphicFileName[p]);
                tempGraphicsPoint[p] = new Point();
                SoundFileName[p] = new JTextField();
                SoundFileName[p].setPreferredSize(new Dimension(160, 20));
                SoundFileName[p].setToolTipText("Enter the name of the file containing the sound to include.");
                SoundFileName[p].setBorder(new BevelBorder(BevelBorder.LOWERED));
                SoundFileName[p].setBackground(new Color(255, 255, 240));
                SoundFileName[p].setFont(new Font("Dialog", Font.BOLD, 12));
                SoundFileName[p].setEditable(false);
                SoundFileName[p].addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent evt) {
                        SoundFileNameActionPerformed(evt);
                    }
                });
                lsounds.add(p, SoundFileName[p]);
                tempSoundButtonPoint[p] = new Point();
                tempAnswers[p] = new Integer(0);
                lanswers.add(p, tempAnswers[p]);
                loptions[p] = new LinkedList();
                maxOptions[p] = 0;
                tempIncrementsPoint[p] = new Point();
                tempDecrementsPoint[p] = new Point();

                int op = 0;
                OptionChoice[p].add("Option: " + (op + 1));
                OptionTextArea[p][op] = new JTextPane();
                OptionTextArea[p][op].setPreferredSize(new Dimension(200, 500));
                OptionTextArea[p][op].setContentType("rtf");
                OptionTextArea[p][op].setFont(new Font("Dialog", Font.BOLD, 16));
                OptionTextArea[p][op].setBackground(new Color(255, 255, 240));
                OptionTextArea[p][op].setForeground(new Color(0, 0, 128));
                OptionTextArea[p][op].setName("OptionTextArea" + op);
                OptionTextArea[p][op].setToolTipText("Enter the text for a practice item answer alternative in this area.");
                OptionTextArea[p][op].setSelectionColor(new Color(204, 204, 153));
                OptionTextArea[p][op].setSelectedTextColor(new Color(51, 51, 51));
                OptionTextArea[p][op].getDocument().addUndoableEditListener(new UndoHandler(undo));
                OptionTextArea[p][op].addFocusListener(new CreatePracticeItemDefaultOptionFocusListener(this));
                options[p][op] = new JTextPane();
                optionSize[p][op] = new Dimension(dim.width / 3, 35);
                tempOptionsPoint[p][op] = new Point();
                loptions[p].add(op, OptionTextArea[p][op]);
            }
        }
    }

    /**
     * Lists dir with both filters, sharing the results in gphfiles and sndfiles. File.list returns
     * null for a missing or unreadable directory, which becomes an empty array. Both arrays are
     * passed to Sorter.sort, and currentDir is updated.
     */
    public void listDirectory(String dir, String graphic) {
        File files = new File(dir);
        gphfiles = files.list(graphicFilter);
        sndfiles = files.list(soundFilter);
        if (gphfiles == null) gphfiles = new String[0];
        if (sndfiles == null) sndfiles = new String[0];
        Sorter.sort(gphfiles);
        Sorter.sort(sndfiles);
        currentDir = files;
        ErrorMessage.setText("");
        // Only the box named by the second argument is refilled: "G" for graphics and "S" for
        // sound, as every caller in this class passes. Entry 0 is the directory itself, followed
        // by the matching names.
        if (graphic == "G") {
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem(dir);
            for (int i = 0; i < gphfiles.length; i++) {
                String name = gphfiles[i];
                new File(currentDir, name);
                GraphicsCB.addItem(gphfiles[i]);
            }
            if (GraphicsCB.getItemCount() == 0) {
                if (firstGrphList == false) {
                    ErrorMessage.setText("No graphics files found in " + dir);
                }
            }
            // The first fill's selection events arrived while the flag was still true and were
            // ignored. Later fills act on selections.
            firstGrphList = false;
        }
        if (graphic == "S") {
            SoundCB.removeAllItems();
            SoundCB.addItem(dir);
            for (int i = 0; i < sndfiles.length; i++) {
                String name = sndfiles[i];
                new File(currentDir, name);
                SoundCB.addItem(sndfiles[i]);
            }
            if (SoundCB.getItemCount() == 0) {
                if (firstSndList == false) {
                    ErrorMessage.setText("No sound files found in " + dir);
                }
            }
            firstSndList = false;
        }
    }

    /**
     * Copies file to fileName resolved under DirName. Each read uses a buffer sized to
     * available(), and the loop stops when available() reports 0. FileOutputStream throws
     * FileNotFoundException when the target folder, such as "<test>Sound", does not exist; that
     * case shows a warning. Other IOExceptions reach the caller.
     */
    public void copySound(File file, String fileName) throws IOException {

        File soundFile = new File(DirName, fileName);

        try {

            FileInputStream fis = new FileInputStream(file);
            FileOutputStream fos = new FileOutputStream(soundFile);
            int fileLen;
            byte[] nextData;
            while ((fileLen = fis.available()) > 0) {
                synchronized (fis) {
                    synchronized (fos) {
                        nextData = new byte[fileLen];
                        int result = fis.read(nextData);
                        if (result == -1) {
                            break;
                        } else {
                            fos.write(nextData, 0, result);
                        }

                    }
                }
            }

            fis.close();
            fos.close();

        } catch (FileNotFoundException x) {
            JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Sound file not found.  " + file.getName() + " " + x, "Sound", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns the bytes of an existing file, read into buffers sized by available(). A file that
     * does not exist yields the bundled Blank.gif, copied byte by byte. Errors show a warning and
     * return whatever was read, which is null if nothing was.
     */
    public byte[] getImageBytes(File file) {

        byte[] nextData = null;

        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);

                int fileLen;
                while ((fileLen = fis.available()) > 0) {
                    synchronized (fis) {
                        nextData = new byte[fileLen];
                        int result = fis.read(nextData);
                        if (result == -1) {
                            break;
                        }
                    }
                }
                fis.close();
            } catch (Exception x) {
                JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing graphic file.  " + file.getName() + " " + x, "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            try {
                InputStream isr = this.getClass().getResourceAsStream("/Blank.gif");
                ByteArrayOutputStream blankBytes = new ByteArrayOutputStream();
                int fileLen;
                while ((fileLen = isr.read()) != -1) {
                    synchronized (isr) {
                        blankBytes.write(fileLen);
                    }
                }
                nextData = blankBytes.toByteArray();
                isr.close();
            } catch (Exception x) {
                JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing blank graphic file.  " + x, "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        }
        return nextData;
    }

    /**
     * Rewrites the .cus file from the records loaded by readCustom, so readCustom must run just
     * before this. File.canWrite is false for a missing file, so the file is never created here.
     * The FileOutputStream truncates it before writing.
     */
    public void writeCustom(boolean all) {
        int numItems = QuestionNoChoice.getItemCount();

        File customFile = new File(DirName, TestNameField.getText() + ".cus");
        if (customFile.canWrite()) {
            try {
                RandomAccessFile customOut = new RandomAccessFile(customFile, "rw");
                FileOutputStream fos = new FileOutputStream(customFile);
                DataOutputStream customDAOut = new DataOutputStream(new BufferedOutputStream(fos));
                synchronized (customDAOut) {
                    for (int p = 0; p < customRecords; p++) {
                        customDAOut.writeInt(typeSequence[p]);
                        // Quantity rule for Practice records: all=true writes 0. A record
                        // described "Auto created" gets the current item count, so 5 items write
                        // 5. Any other record keeps its stored quantity.
                        if (fileType[p].equals("Practice")) {
                            if (all == true) {
                                customDAOut.writeInt(0);
                            } else if (description[p].equals("Auto created")) {
                                customDAOut.writeInt(numItems);
                            } else {
                                customDAOut.writeInt(typeQuantity[p]);
                            }
                        } else {
                            customDAOut.writeInt(typeQuantity[p]);
                        }
                        // The field order — sequence, quantity, type, question number, description
                        // — must match readCustom. An empty description is written as "Auto
                        // created".
                        customDAOut.writeUTF(fileType[p]);
                        customDAOut.writeInt(questionNumber[p]);
                        if (description[p].length() > 0) {
                            customDAOut.writeUTF(description[p]);
                        } else {
                            customDAOut.writeUTF("Auto created");
                        }
                    }
                }
                customDAOut.close();
            } catch (IOException x) {
                ErrorMessage.setText("Write failed: " + x + " " + customFile);

            }
        }
    }

    /**
     * Loads .cus records into the 100-slot arrays until the stream reports no more bytes,
     * resetting customRecords first so repeated calls do not append. Read failures show on the
     * status line and keep the records already read.
     */
    public void readCustom() {
        customRecords = 0;
        File customFile = new File(DirName, TestNameField.getText() + ".cus");
        if (customFile.exists() && (customFile.canRead())) {

            try {
                RandomAccessFile customIn = new RandomAccessFile(customFile, "rw");
                FileInputStream fis = new FileInputStream(customFile);
                DataInputStream customDAIn = new DataInputStream(new BufferedInputStream(fis));
                while (customDAIn.available() > 0) {
                    synchronized (customDAIn) {
                        typeSequence[customRecords] = customDAIn.readInt();
                        typeQuantity[customRecords] = customDAIn.readInt();
                        fileType[customRecords] = new String(customDAIn.readUTF());
                        questionNumber[customRecords] = customDAIn.readInt();
                        description[customRecords] = new String(customDAIn.readUTF());
                        customRecords++;
                    }
                }
                customDAIn.close();
            } catch (IOException x) {
                ErrorMessage.setText("File read failed " + x + " " + customFile);
            }
        }
    }

    /**
     * Snapshots the first N items, where N is the QuestionNoChoice count, into fresh file-shaped
     * arrays and writes 13 objects to outputFile in the order getData reads them. The saved
     * question and option panes share each editor's Document object. A non-permanent write also
     * deletes the .prc file and clears changed. After writing, the .cus counts are refreshed, and
     * a non-permanent write in wizard mode closes the frame.
     */
    public void writePrac(File outputFile, boolean permanent) {
        int originalItems = QuestionNoChoice.getItemCount();
        questions = new JTextPane[originalItems];
        questionPoint = new Point[originalItems];
        tempGraphicsFileNames = new String[originalItems];
        graphicsFiles = new File[originalItems];
        graphicsImages = new RenderedOp[originalItems];
        tempImageBytes = new byte[originalItems][];
        graphicsPoint = new Point[originalItems];
        soundFileNames = new String[originalItems];
        soundFiles = new File[originalItems];
        soundButtonPoint = new Point[originalItems];
        incrementsPoint = new Point[originalItems];
        decrementsPoint = new Point[originalItems];
        maxOptions = new int[originalItems];
        answers = new Integer[originalItems];
        options = new JTextPane[originalItems][noOptions];
        optionsPoint = new Point[originalItems][noOptions];

        for (int p = 0; p < originalItems; p++) {
            questions[p] = new JTextPane();
            questions[p].setDocument(ItemTextArea[p].getDocument());
            questions[p].setBackground(ItemTextArea[p].getBackground());
            questions[p].setForeground(ItemTextArea[p].getForeground());
            questions[p].setFont(ItemTextArea[p].getFont());
            questions[p].setName(ItemTextArea[p].getName());
            questions[p].setPreferredSize(questionSize[p]);
            questionPoint[p] = tempQuestionPoint[p];
            tempGraphicsFileNames[p] = new String(GraphicFileName[p].getText());
            graphicsFiles[p] = new File(tempGraphicsFileNames[p]);
            graphicsPoint[p] = tempGraphicsPoint[p];
            String passFile = tempGraphicsFileNames[p];
            // An empty graphic name is saved with the bundled blank image. tempImageBytes stays
            // null for that item.
            if (passFile.length() == 0) {
                graphicsImages[p] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
            } else {
                try {
                    if (graphicsFiles[p].exists() == true) {
                        graphicsImages[p] = JAI.create("fileload", passFile);
                        // An unchanged name reuses the bytes loaded by getData, because
                        // graphicsFileNames still holds the loaded names. A new name, or an item
                        // beyond the loaded array, reads the file again.
                        if ((graphicsFileNames.length > p) && (tempGraphicsFileNames[p].equals(graphicsFileNames[p]))) {
                            tempImageBytes[p] = (byte[]) imageBytes[p];
                        } else {
                            tempImageBytes[p] = getImageBytes(graphicsFiles[p]);
                        }
                    } else {
                        graphicsImages[p] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        tempImageBytes[p] = getImageBytes(graphicsFiles[p]);
                    }
                } catch (Exception x) {
                    graphicsImages[p] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                    tempImageBytes[p] = getImageBytes(graphicsFiles[p]);
                }

            }
            soundFileNames[p] = (String) SoundFileName[p].getText();
            // Sound files are expected under "<test name>Sound/". This only builds the File
            // objects; they are not written.
            soundFiles[p] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[p]);
            soundButtonPoint[p] = tempSoundButtonPoint[p];
            incrementsPoint[p] = tempIncrementsPoint[p];
            decrementsPoint[p] = tempDecrementsPoint[p];
            answers[p] = (Integer) tempAnswers[p];
            if (answers[p] == null) {
                answers[p] = new Integer(0);
            }
            // Option rows are sized to the actual option count, so the saved arrays carry no spare
            // slots.
            maxOptions[p] = OptionChoice[p].getItemCount();
            options[p] = new JTextPane[maxOptions[p]];
            optionsPoint[p] = new Point[maxOptions[p]];

            for (int op = 0; op < maxOptions[p]; op++) {
                options[p][op] = new JTextPane();
                options[p][op].setDocument(OptionTextArea[p][op].getDocument());
                options[p][op].setBackground(OptionTextArea[p][op].getBackground());
                options[p][op].setForeground(OptionTextArea[p][op].getForeground());
                options[p][op].setFont(OptionTextArea[p][op].getFont());
                options[p][op].setName(OptionTextArea[p][op].getName());
                options[p][op].setPreferredSize(optionSize[p][op]);
                optionsPoint[p][op] = new Point();
                optionsPoint[p][op] = tempOptionsPoint[p][op];
            }
        }

        try {
            ObjectOutputStream pracOut;
            // Both branches write the same 13 objects. Only a non-permanent write then deletes the
            // .prc file, reports the update and clears changed.
            if (permanent) {
                FileOutputStream fos = new FileOutputStream(outputFile);
                pracOut = new ObjectOutputStream(fos);
                synchronized (pracOut) {
                    pracOut.writeObject(questions);
                    pracOut.writeObject(questionPoint);
                    pracOut.writeObject(tempGraphicsFileNames);
                    pracOut.writeObject(graphicsImages);
                    pracOut.writeObject(tempImageBytes);
                    pracOut.writeObject(graphicsPoint);
                    pracOut.writeObject(soundFileNames);
                    pracOut.writeObject(soundButtonPoint);
                    pracOut.writeObject(incrementsPoint);
                    pracOut.writeObject(decrementsPoint);
                    pracOut.writeObject(options);
                    pracOut.writeObject(optionsPoint);
                    pracOut.writeObject(answers);
                }
                pracOut.close();
            } else {

                FileOutputStream fos = new FileOutputStream(outputFile);
                pracOut = new ObjectOutputStream(fos);
                synchronized (pracOut) {
                    pracOut.writeObject(questions);
                    pracOut.writeObject(questionPoint);
                    pracOut.writeObject(tempGraphicsFileNames);
                    pracOut.writeObject(graphicsImages);
                    pracOut.writeObject(tempImageBytes);
                    pracOut.writeObject(graphicsPoint);
                    pracOut.writeObject(soundFileNames);
                    pracOut.writeObject(soundButtonPoint);
                    pracOut.writeObject(incrementsPoint);
                    pracOut.writeObject(decrementsPoint);
                    pracOut.writeObject(options);
                    pracOut.writeObject(optionsPoint);
                    pracOut.writeObject(answers);
                }
                pracOut.close();
                File prc = new File(outputFile.getParent(), TestNameField.getText() + ".prc");
                if (prc.exists()) {
                    prc.delete();
                }

                ErrorMessage.setText(TestNameField.getText() + " updated.");
                changed = false;
            }
        } catch (IOException x) {
            ErrorMessage.setText("File creation failed: " + x);
            getToolkit().beep();
            return;
        }
        if ((testType != ".cus") || (permanent == false)) {
            readCustom();
            writeCustom(false);
        }

        // Wizard-mode saves end the step by discarding the undo history and closing the frame.
        if (Wizard && permanent == false) {
            undo.discardAllEdits();
            undo.end();
            doDefaultCloseAction();
        }
    }

    /**
     * Components created by initComponents and wired to the handler methods above.
     */
    private JButton AcceptButton;
    private JButton AddButton;
    private JPanel BCentrePanel;
    private JPanel BEastPanel;
    private JPanel BNorthPanel;
    private JPanel BWestPanel;
    private JButton CancelButton;
    private JButton CopyButton;
    private JButton DeleteButton;
    private JTextArea ErrorMessage;
    private JButton FindButton;
    private JButton GotoButton;
    private JScrollPane GraphicSP;
    private JComboBox GraphicsCB;
    private JLabel GraphicsNameLabel;
    private JButton InsertButton;
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JButton NextOptionButton;
    private JButton OptionAddButton;
    private JButton OptionCopyButton;
    private JButton OptionDeleteButton;
    private JButton OptionInsertButton;
    private JScrollPane OptionsSP;
    private JScrollPane OptChoiceSP;
    private JPanel BSouthPanel;
    private JPanel BottomGridPane;
    private JButton PrevOptionButton;
    private JButton PreviousButton;
    /**
     * Item selector. Its selected index drives every per-item lookup, and after each relabel its
     * labels read Practice: 1 to Practice: n in position order.
     */
    private Choice QuestionNoChoice;
    private JButton ResultsButton;
    private JButton SFindButton;
    private JButton SUpDirButton;
    private JComboBox SoundCB;
    private JLabel SoundByteLabel;
    private JScrollPane SoundSP;
    private JPanel TCentrePanel;
    private JPanel TEastPanel;
    private JPanel TNorthPanel;
    private JPanel TSouthPanel;
    private JLabel TestNameLabel;
    private JTextField TestNameField;
    private JPanel TopGridPane;
    private JButton UpDirButton;
    private JToggleButton ViewItemButton;
    private JPanel TWestPanel;
}
