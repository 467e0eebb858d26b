/*
 * Edits the items of an election test inside an internal frame. Each item is a question text pane
 * with a graphic file, a sound file and a list of option descriptors to be ranked; when the
 * biographical file defines parties, it also has a parallel list of parties. readBiog runs before
 * getData because PartyCount, which readBiog sets, decides whether getData attaches the party
 * combos. getData then fills per-item arrays indexed like QuestionNoChoice, plus five LinkedLists
 * whose element i is shown in the scroll panes for item i, and the add, insert, copy and delete
 * handlers must move arrays, lists and choice labels together so one index keeps naming one item.
 * writeElection turns the editors into fresh arrays and serializes them in a fixed order, either
 * to temporary .elp and .ett files for a preview or to the .eli file on save, after which the .cus
 * and .psw files are refreshed. Registered AnswerListeners are told of a save with event id 0 and
 * of a cancel with id 2.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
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
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class CreateElection extends javax.swing.JInternalFrame {
    /**
     * DirName is the test directory that the .eli, .elt, .bio, .cus and .psw files are resolved
     * against. graphicsFileNames holds the graphic names as loaded by getData and is compared with
     * the fields in writeElection to decide whether stored image bytes can be reused;
     * tempGraphicsFileNames holds the names actually written.
     */
    String DirName, tempGraphicsFileNames[], graphicsFileNames[], soundFileNames[];
    File currentDir;
    /**
     * Each flag stays true until listDirectory has filled its combo once. The combo handlers act
     * only when the flag is false, so the action events fired while the constructor first fills a
     * combo do not overwrite the current item's file name.
     */
    boolean firstGrphList = true, firstSndList=true;
    private FilenameFilter graphicFilter, soundFilter;
    /**
     * Entry names from the most recent listDirectory call; both arrays are refreshed on every
     * call, whichever combo is being filled.
     */
    private String gphfiles[], sndfiles[];
    public boolean Wizard = false;
    /**
     * Set by formKeyTyped and by adding, inserting, copying or deleting items; a save through
     * writeElection clears it, and the Close handler asks whether to save only while it is true.
     */
    boolean changed = false;
    /**
     * Starts as ".elt" and is replaced by the type read from the .psw file in updatePassword;
     * writeElection consults it before rewriting the .cus file.
     */
    public String  testType = ".elt";
    public int proceedAnswer;
    /**
     * The test name given to the constructor; writeElection uses it to build the path of each
     * item's sound file.
     */
    public String defaultTestName;
    public boolean passwordEntered = false;
    boolean viewItem = true;
    /**
     * atRoot is set once a combo lists the file-system roots, so the next selection is taken as a
     * complete root path instead of a name inside the directory held in item 0; that selection
     * clears it again. notFirst lets PartyComboActionPerformed skip the action event fired when
     * readBiog adds the first party to the empty combo.
     */
    boolean atRoot = false, notFirst = false;
    public boolean accepted = false;
    /**
     * The component that last gained focus through TextPaneFocusGained.
     */
    JComponent lastComponent = null;
    /**
     * One undo manager collects edits from DescriptorTA and from every item pane, so Undo and Redo
     * act on the most recent edit in any of them.
     */
    UndoManager undo = new UndoManager();
    JTextPane[] questions;
    /**
     * questionPoint, graphicsPoint and soundButtonPoint are the layout positions read from or
     * written to the file. The temp arrays are the working copies per item index that the edit
     * handlers shift and writeElection copies back out; an item added here starts with a new Point
     * at the origin.
     */
    Point[] questionPoint, tempQuestionPoint, graphicsPoint, tempGraphicsPoint, soundButtonPoint,tempSoundButtonPoint;
    File[] graphicsFiles, soundFiles;
    RenderedOp[] graphicsImages;
    /**
     * imageBytes are the image file contents as loaded, reused by writeElection when an item's
     * graphic name is unchanged; tempImageBytes are the bytes written by the latest writeElection.
     */
    byte[][] imageBytes, tempImageBytes;
    /**
     * Row i holds one Point per option of item i for the option label, its party, its rank field
     * and its increment and decrement buttons. The rows come from the file and are rebuilt by
     * writeElection.
     */
    Point [][] optionsPoint, partiesPoint, rankPoint, incrementsButtonPoint, decrementsButtonPoint;
    /**
     * Working copies of the option positions, sized noQuestions by noOptions in getData so items
     * and options can be added without reallocating. Entry [i][j] is copied by reference into the
     * file for option j of item i.
     */
    Point [][] tempOptionsPoint, tempPartiesPoint, tempRankPoint, tempIncrementsPoint, tempDecrementsPoint;
    /**
     * Static, so shared by every CreateElection instance. questionSize[i] is the preferred size
     * given to item i's pane when written, and rankSize[i][j] is the preferred size of option j's
     * label.
     */
    static Dimension[] questionSize;
    static Dimension[][] rankSize;
    /**
     * Also static. From the constructor onward it holds the screen size, which sets the default
     * size of new items (half the width by a fifth of the height) and of new options (a third of
     * the width by 35 pixels).
     */
    static Dimension dim = new Dimension();
    char[] TestPassField;
    /**
     * These fields are filled from the .psw file by updatePassword and written back unchanged,
     * except that the question total is replaced by the current item count.
     */
    long testTime, practiceTime;
    char[] TestTimePField, PracTimePField;
    int defaultRuns,totalInstalled,totalAllocated=0, totalQuestions;
    boolean basePsw;
    String installDir;
    JTextPane[][] options, parties;
    /**
     * noQuestions is the capacity of the per-item arrays: the loaded count plus 100, or 100 for a
     * new test.
     */
    int noQuestions;
    public int returnItem;
    /**
     * qLength is the number of items in use. questionsAdded and optionsAdded count additions in
     * this session; the handlers refuse more once either reaches 100, matching the 100 spare item
     * slots that getData reserves.
     */
    int noOptions, qLength, maxOptions[], questionsAdded=0, optionsAdded=0;
    String qLabel[];
    /**
     * ItemTextArea, GraphicFileName and SoundFileName are the editors per item index; the same
     * objects sit in litems, lgraphics and lsounds at the same index.
     */
    JTextPane ItemTextArea[];
    JTextField GraphicFileName[], SoundFileName[];
    /**
     * DescriptorCB[i] lists the option names of item i; entry j of PartyCB[i] is the party of
     * option j of that item.
     */
    JComboBox DescriptorCB[];
    /**
     * Read-only field showing the party picked in PartyCombo. It exists only when parties are
     * defined, and AddButton moves its text into the current item's PartyCB.
     */
    JTextField PartyField;
    JComboBox PartyCombo = new JComboBox();
    JComboBox PartyCB[];
    JPanel PartyPanel;
    JLabel PartyLabel= new JLabel();
    JScrollPane PartySP= new JScrollPane();
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Separate top-level frame that setMaximum moves the content pane into, instead of maximizing
     * inside the desktop.
     */
    JFrame fullSize= new JFrame();
    /**
     * Reference to this frame for use inside the anonymous listeners of setMaximum.
     */
    JInternalFrame me = this;
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String       HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * AnswerListeners registered through addAnswerListener and notified by fireEvent.
     */
    protected Vector listeners = new Vector();
    /**
     * Biographical settings read from the .bio file by readBiog, in the order they appear there;
     * WeightButtonActionPerformed tests only the weighting flags among them.
     */
    boolean
        Title = true, FirstName = true, MiddleName = true, LastName = true, StudentNo = true,
        AddressLine1 = true, AddressLine2 = true, AddressLine3 = true, Suburb = true, State = true,
        PostCode = true, Country = true, Sex = true, DOB = true, Race = true, Religion = true,
        Education = true, MaritalStatus = true, Income = true, StandardIncome = true, CustomIncome = false;
    int CustomIncomeCount, BaseIncome, MaxIncome, Increments;
    String CustomIncomeLabels[];
    boolean TestDate = true, Year = true, Subject = true, Grade = true, Teacher = true, School = true;
    String DefaultSchool;
    boolean
        UserDefined1 = false, UserDefined2 = false, UserDefined3 = false, UserDefined4 = false, UserDefined5 = false, UserDefined6 = false;
    String UD1, UD2, UD3, UD4, UD5, UD6;
    /**
     * User-defined electoral division fields; readBiog reads each flag together with its label and
     * default string.
     */
    boolean
        UDED1 = false, UDED2 = false, UDED3= false, UDED4=false;
    String UDED1String, UDED2String, UDED3String, UDED4String, UDED1Default, UDED2Default, UDED3Default, UDED4Default;
    /**
     * Weighting flags. Together with UDED1 to UDED4, at least one must be true before the weights
     * window opens.
     */
    boolean
        EDCity=false, EDState=false, EDPostCode=false, EDCountry=false, EDYear=false, EDGrade=false, Party=false;
    /**
     * Number of parties in the .bio file. Above zero, it enables the party panel, the party field
     * and the per-item party combos throughout this class.
     */
    int PartyCount =0;
    String PartyLabels[] ;
    boolean PartyGroup = false;
    int customRecords = 0;
    /**
     * Records of the .cus file read by readCustom, one index per record, with customRecords as
     * their count; the arrays have room for 100 records.
     */
    int[] typeSequence= new int[100], typeQuantity = new int[100];
    String[] fileType = new String[100],questionType = new String[100];
    int[] questionNumber = new int[100];
    String[] description = new String[100];
    /**
     * Element i of each list is the editor of item i, placed in the matching scroll pane when item
     * i is selected. Every add, insert, copy and delete changes all five lists at the same index.
     */
    LinkedList litems = new LinkedList();
    LinkedList lgraphics = new LinkedList();
    LinkedList lsounds = new LinkedList();
    LinkedList ldescriptors = new LinkedList();
    LinkedList lparties = new LinkedList();


    /**
     * Listeners are kept in registration order, and the same listener may be registered more than
     * once.
     */
    public void addAnswerListener(AnswerListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Dispatches by event id. Id 0 calls yes, differentPath, differentTest, differentWizard,
     * differentType and passwordEntered on each listener in turn; id 2 calls cancel and then
     * differentWizard; any other id calls nothing.
     */
    public void fireEvent(AnswerEvent event) {
        // Iterating over a copy means listeners added or removed while the event is being
        // delivered do not change who receives this event.
        Vector targets = (Vector)listeners.clone();
        for (int i =0; i<targets.size(); i++) {
            AnswerListener target = (AnswerListener)targets.elementAt(i);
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
            }
        }
    }

    /** Creates new form CreateElection */
    public CreateElection(String DirPath, String DefaultTestName, boolean wizard) {
        // The widgets must exist before the name field is filled and the undo listener is attached
        // to DescriptorTA.
        initComponents ();

        TestNameField.setText(DefaultTestName);
        DirName=DirPath;
        currentDir=new File(DirPath);
        defaultTestName = DefaultTestName;
        Wizard = wizard;
        // Edits typed into the descriptor text area join the same undo history as the item panes.
        DescriptorTA.getDocument().addUndoableEditListener(new UndoHandler(undo));

        // Help failures are only printed, so construction continues without help.
        createHelp();
        
        // With no test name there is no file to load, so the constructor stops here, leaving the
        // item lists empty and the file combos unfilled.
        if (TestNameField.getText().length()==0)
        {
            ErrorMessage.setText("Error obtaining test name.");

            getToolkit ().beep ();
            return;
        }
        // In wizard mode Accept becomes Continue, and a successful save in writeElection then also
        // closes the frame.
        if (Wizard) {
           AcceptButton.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
           AcceptButton.setToolTipText ("Proceed to define details of this test.");
           AcceptButton.setText("Continue");
       }

        PartySP.setPreferredSize(new Dimension(150,30));
        PartySP.setName("PartySP");

        // readBiog has to come before getData: it sets PartyCount and creates PartyPanel, and
        // getData uses both when attaching the party scroll pane.
        readBiog();

        // PartyField is created only when parties exist, and each later use of it is guarded by
        // PartyCount being above zero.
        if (PartyCount>0) {
            PartyField = new JTextField();
            PartyField.setEditable(false);
            PartyField.setPreferredSize(new Dimension(150,25));
            PartyField.setFont(new Font("Dialog", Font.BOLD, 12));
            PartyField.setBackground(new Color(255, 255, 240));
            PartyField.setBorder(new javax.swing.border.BevelBorder(BevelBorder.LOWERED));
            PartyPanel.add(PartyField,new AbsoluteConstraints(120, 20, -1, -1));
        }

        // dim must hold the screen size before getData runs, because getData sizes default items
        // and options from it.
        dim = Toolkit.getDefaultToolkit().getScreenSize();

        // When nothing could be loaded, getData ends by building one blank default item, so the
        // getFirst calls below still find an element.
        getData();

        ItemSP.setViewportView((JTextPane)litems.getFirst());
        GraphicSP.setViewportView((JTextField)lgraphics.getFirst());
        SoundSP.setViewportView((JTextField)lsounds.getFirst());
        DescriptorSP.setViewportView((JComboBox)ldescriptors.getFirst());
        setNextFocusableComponent((JTextPane)litems.getFirst());
        if (PartyCount>0)
            PartySP.setViewportView((JComboBox)lparties.getFirst());

        // Directories pass both filters whatever their name, so the combos list subfolders to
        // navigate into alongside matching files. The extension test ignores case, so "Photo.Jpeg"
        // matches.
        graphicFilter = new FilenameFilter() {
            // Only accept filenames ending with .jpg | .jpeg | .gif | .giff.
            public boolean accept(File dir, String name) {
                if (!name.toUpperCase().endsWith(".JPG") && !name.toUpperCase().endsWith(".JPEG") &&
                    !name.toUpperCase().endsWith(".GIF") && !name.toUpperCase().endsWith(".GIFF"))
                    return(new File(dir, name).isDirectory());
                else return(true);
            }
        };

        soundFilter = new FilenameFilter() {
            // Only accept filenames ending with .wav | .au | .MID | .AIF | .RMF.
            public boolean accept(File dir, String name) {
                if (!name.toUpperCase().endsWith(".WAV") && !name.toUpperCase().endsWith(".AU") &&
                    !name.toUpperCase().endsWith(".MID") && !name.toUpperCase().endsWith(".AIF") &&
                    !name.toUpperCase().endsWith(".RMF"))
                    return(new File(dir, name).isDirectory());
                else return(true);
            }
        };

        // Both combos start at the test directory. These first listings are what clear the
        // first-listing flags, so the selection events they fire do not set any item's file names.
        listDirectory(DirPath,"G");
        listDirectory(DirPath,"S");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the five regions of the content pane. The north holds the name, preview button,
        // item chooser and file pickers; the west holds descriptor entry; the centre holds the
        // current item's question; the east holds item operations; the south holds the status
        // line, navigation, Accept and Close. Each anonymous listener here only forwards to a
        // handler method of this class.
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        ViewButton = new JToggleButton();
        QuestionNoChoice = new Choice();
        GraphicsLabel = new JLabel();
        GraphicSP = new JScrollPane();
        GraphicsCB = new JComboBox();
        UpDirButton = new JButton();
        FindButton = new JButton();
        SoundLabel = new JLabel();
        SoundSP = new JScrollPane();
        SoundCB = new JComboBox();
        SUpDirButton = new JButton();
        SFindButton = new JButton();
        WestPanel = new JPanel();
        DescriptorLabel = new JLabel();
        AddButton = new JButton();
        SubtractButton = new JButton();
        OptionsSP = new JScrollPane();
        DescriptorTA = new JTextArea();
        DescriptorSP = new JScrollPane();
        CentrePanel = new JPanel();
        ItemSP = new JScrollPane();
        EastPanel = new JPanel();
        NewButton = new JButton();
        DeleteButton = new JButton();
        CopyButton = new JButton();
        InsertButton = new JButton();
        WeightButton = new JButton();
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
        setTitle("Create Election");
        setFrameIcon(new ImageIcon(getClass().getResource("/VoteIcon.gif")));
        setName("CreateElection");
        setPreferredSize(new Dimension(700, 500));
        // Hiding the heavyweight AWT Choice while this frame is inactive keeps it from drawing
        // over other frames on the desktop; it is shown again on activation.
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
        addKeyListener(new CreateElectionKeyListener(this));

        // Undo and redo are requested by firing an "Undo" or "Redo" property change with value
        // true on this frame; formPropertyChange carries them out.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        NorthPanel.setLayout(new AbsoluteLayout());

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(650, 120));
        TestNameLabel.setForeground(new Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel, new AbsoluteConstraints(10, 20, -1, -1));

        TestNameField.setBackground(new Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setBorder(new BevelBorder(
        BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        NorthPanel.add(TestNameField, new AbsoluteConstraints(90, 10, -1, -1));

        ViewButton.setBackground(new Color(255, 255, 240));
        ViewButton.setForeground(new Color(95, 158, 160));
        ViewButton.setIcon(new ImageIcon(getClass().getResource("/ViewItemIcon.gif")));
        ViewButton.setText("View Item");
        ViewButton.setToolTipText("View how the page will appear in the test.");
        ViewButton.setBorder(new BevelBorder(
        BevelBorder.RAISED));
        ViewButton.setMargin(new Insets(2, 2, 2, 2));
        ViewButton.setMaximumSize(new Dimension(100, 35));
        ViewButton.setMinimumSize(new Dimension(100, 35));
        ViewButton.setName("ViewItemButton");
        ViewButton.setPreferredSize(new Dimension(100, 35));
        ViewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ViewButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(ViewButton, new AbsoluteConstraints(580, 10, -1, -1));

        // The selected index of this Choice is the current item index used by nearly every
        // handler. Its labels are created as "Election Item: n", with n one above the index.
        QuestionNoChoice.setBackground(Color.white);
        QuestionNoChoice.setFont(new Font("Dialog", Font.PLAIN, 11));
        QuestionNoChoice.setForeground(java.awt.Color.black);
        QuestionNoChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                QuestionNoChoiceItemStateChanged(evt);
            }
        });
        NorthPanel.add(QuestionNoChoice, new AbsoluteConstraints(320, 10, -1, -1));

        GraphicsLabel.setForeground(new Color(153, 51, 0));
        GraphicsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        GraphicsLabel.setText("Graphics/Clip");
        GraphicsLabel.setToolTipText("Enter the name of the graphics or media file.");
        GraphicsLabel.setLabelFor(GraphicsCB);
        GraphicsLabel.setName("GraphicsLabel");
        NorthPanel.add(GraphicsLabel, new AbsoluteConstraints(10, 60, -1, -1));

        GraphicSP.setName("GraphicSP");
        GraphicSP.setPreferredSize(new java.awt.Dimension(155, 30));
        NorthPanel.add(GraphicSP, new AbsoluteConstraints(100, 55, -1, -1));

        // Item 0 of this combo is the directory being listed, or a placeholder when the roots are
        // listed. The remaining entries are names inside that directory, or root paths after Up
        // Directory reaches the top.
        GraphicsCB.setBackground(new Color(255, 255, 240));
        GraphicsCB.setName("GraphicsCB");
        GraphicsCB.setPreferredSize(new Dimension(340, 25));
        GraphicsCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                GraphicsCBActionPerformed(evt);
            }
        });
        NorthPanel.add(GraphicsCB, new AbsoluteConstraints(10, 90, -1, -1));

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
        NorthPanel.add(UpDirButton, new AbsoluteConstraints(270, 50, -1, -1));

        FindButton.setBackground(new java.awt.Color(255, 255, 240));
        FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        FindButton.setName("FindButton");
        FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 50, -1, -1));

        SoundLabel.setForeground(new java.awt.Color(153, 51, 0));
        SoundLabel.setHorizontalAlignment(SwingConstants.LEFT);
        SoundLabel.setText("Sound File");
        SoundLabel.setToolTipText("Enter the name of the sound file.");
        SoundLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        SoundLabel.setLabelFor(SoundCB);
        SoundLabel.setName("SoundByteLabel");
        NorthPanel.add(SoundLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 60, -1, -1));

        SoundSP.setName("SoundSP");
        SoundSP.setPreferredSize(new java.awt.Dimension(160, 30));
        NorthPanel.add(SoundSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 55, -1, -1));

        SoundCB.setBackground(new java.awt.Color(255, 255, 240));
        SoundCB.setName("SoundCB");
        SoundCB.setPreferredSize(new java.awt.Dimension(320, 25));
        SoundCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundCBActionPerformed(evt);
            }
        });

        NorthPanel.add(SoundCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 90, -1, -1));

        SUpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        SUpDirButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
        SUpDirButton.setText("Up Directory");
        SUpDirButton.setToolTipText("Choose Previous Directory.");
        SUpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
        SUpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SUpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SUpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SUpDirButton.setName("UpDirectory");
        SUpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SUpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SUpDirButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(SUpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 50, -1, -1));

        SFindButton.setBackground(new java.awt.Color(255, 255, 240));
        SFindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SFindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        SFindButton.setText("Find Test");
        SFindButton.setToolTipText("Find Test Files.");
        SFindButton.setHorizontalAlignment(SwingConstants.LEFT);
        SFindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SFindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SFindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SFindButton.setName("FindButton");
        SFindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SFindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SFindButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(SFindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 50, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        WestPanel.setBackground(new java.awt.Color(255, 255, 204));
        WestPanel.setBorder(new BevelBorder(0));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(300, 200));
        DescriptorLabel.setFont(new java.awt.Font("Dialog", 1, 11));
        DescriptorLabel.setForeground(new java.awt.Color(0, 102, 0));
        DescriptorLabel.setText("Name of item to be ranked");
        DescriptorLabel.setToolTipText("Enter the name which describes the option to be ranked.  This name will be displayed when the election test is executed, it should be kept short.  An example would be the name of an election candidate.");
        DescriptorLabel.setName("DescriptorLabel");
        WestPanel.add(DescriptorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        AddButton.setBackground(new java.awt.Color(255, 255, 240));
        AddButton.setFont(new java.awt.Font("Dialog", 1, 11));
        AddButton.setForeground(new java.awt.Color(95, 158, 160));
        AddButton.setIcon(new ImageIcon(getClass().getResource("/AddIcon.gif")));
        AddButton.setText("Add");
        AddButton.setToolTipText("Use this to add your income group.");
        AddButton.setBorder(new BevelBorder(0));
        AddButton.setDefaultCapable(false);
        AddButton.setHorizontalAlignment(SwingConstants.LEFT);
        AddButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        AddButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        AddButton.setMaximumSize(new java.awt.Dimension(35, 35));
        AddButton.setMinimumSize(new java.awt.Dimension(35, 35));
        AddButton.setName("AddButton");
        AddButton.setPreferredSize(new java.awt.Dimension(35, 35));
        AddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddButtonActionPerformed(evt);
            }
        });

        WestPanel.add(AddButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 30, 75, 35));

        SubtractButton.setBackground(new java.awt.Color(255, 255, 240));
        SubtractButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SubtractButton.setForeground(new java.awt.Color(95, 158, 160));
        SubtractButton.setIcon(new ImageIcon(getClass().getResource("/SubtractIcon.gif")));
        SubtractButton.setText("Delete");
        SubtractButton.setToolTipText("Use this to remove your income group.");
        SubtractButton.setBorder(new BevelBorder(0));
        SubtractButton.setDefaultCapable(false);
        SubtractButton.setHorizontalAlignment(SwingConstants.LEFT);
        SubtractButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
        SubtractButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SubtractButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SubtractButton.setName("DeleteButton");
        SubtractButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SubtractButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SubtractButtonActionPerformed(evt);
            }
        });

        WestPanel.add(SubtractButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 70, 75, 35));

        OptionsSP.setName("OptionsSP");
        OptionsSP.setPreferredSize(new java.awt.Dimension(200, 50));
        DescriptorTA.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        DescriptorTA.setName("DescriptorTA");
        DescriptorTA.setPreferredSize(new java.awt.Dimension(300, 300));
        DescriptorTA.addFocusListener(new CreateElectionDescriptorFocusListener(this));

        // DescriptorTA is where a new option name is typed before Add moves it into the current
        // item's descriptor combo.
        OptionsSP.setViewportView(DescriptorTA);
        WestPanel.add(OptionsSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 200, 70));

        DescriptorSP.setName("DescriptorSP");
        DescriptorSP.setPreferredSize(new java.awt.Dimension(280, 30));
        // DescriptorSP shows the current item's DescriptorCB and is swapped whenever the current
        // item changes.
        WestPanel.add(DescriptorSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));

        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(100, 200));
        ItemSP.setBackground(new java.awt.Color(255, 255, 240));
        // The viewport of ItemSP is replaced by the selected item's own pane; the pane's contents
        // are not copied.
        ItemSP.setBorder(new javax.swing.border.TitledBorder(null, "Enter question here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(0, 139, 0)));
        ItemSP.setForeground(new java.awt.Color(0, 0, 0));
        ItemSP.setName("ElectionSP");
        ItemSP.setPreferredSize(new java.awt.Dimension(400, 400));
        ItemSP.setAutoscrolls(true);
        CentrePanel.add(ItemSP);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new java.awt.Dimension(125, 200));
        NewButton.setBackground(new java.awt.Color(255, 255, 240));
        NewButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NewButton.setForeground(new java.awt.Color(95, 158, 160));
        NewButton.setIcon(new ImageIcon(getClass().getResource("/CutleryIcon.gif")));
        NewButton.setText("Add");
        NewButton.setToolTipText("Add a new item at the end of the current items.");
        NewButton.setBorder(new BevelBorder(0));
        NewButton.setMaximumSize(new java.awt.Dimension(100, 35));
        NewButton.setMinimumSize(new java.awt.Dimension(100, 35));
        NewButton.setName("NewButton");
        NewButton.setPreferredSize(new java.awt.Dimension(100, 35));
        NewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NewButtonActionPerformed(evt);
            }
        });

        EastPanel.add(NewButton);

        DeleteButton.setBackground(new java.awt.Color(255, 255, 240));
        DeleteButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DeleteButton.setForeground(new java.awt.Color(95, 158, 160));
        DeleteButton.setIcon(new ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Delete the item at the current position.");
        DeleteButton.setBorder(new BevelBorder(0));
        DeleteButton.setMaximumSize(new java.awt.Dimension(100, 35));
        DeleteButton.setMinimumSize(new java.awt.Dimension(100, 35));
        DeleteButton.setName("DeleteButton");
        DeleteButton.setPreferredSize(new java.awt.Dimension(100, 35));
        DeleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });

        EastPanel.add(DeleteButton);

        CopyButton.setBackground(new java.awt.Color(255, 255, 240));
        CopyButton.setFont(new java.awt.Font("Dialog", 1, 11));
        CopyButton.setForeground(new java.awt.Color(95, 158, 160));
        CopyButton.setIcon(new ImageIcon(getClass().getResource("/DNAIcon.gif")));
        CopyButton.setText("Copy");
        CopyButton.setToolTipText("Use this item as the basis for a new item.");
        CopyButton.setBorder(new BevelBorder(0));
        CopyButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CopyButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CopyButton.setName("CopyButton");
        CopyButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CopyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CopyButtonActionPerformed(evt);
            }
        });

        EastPanel.add(CopyButton);

        InsertButton.setBackground(new java.awt.Color(255, 255, 240));
        InsertButton.setFont(new java.awt.Font("Dialog", 1, 11));
        InsertButton.setForeground(new java.awt.Color(95, 158, 160));
        InsertButton.setIcon(new ImageIcon(getClass().getResource("/InsertIcon.gif")));
        InsertButton.setText("Insert");
        InsertButton.setToolTipText("Insert a new item at the current position.");
        InsertButton.setBorder(new BevelBorder(0));
        InsertButton.setMaximumSize(new java.awt.Dimension(100, 35));
        InsertButton.setMinimumSize(new java.awt.Dimension(100, 35));
        InsertButton.setName("InsertButton");
        InsertButton.setPreferredSize(new java.awt.Dimension(100, 35));
        InsertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                InsertButtonActionPerformed(evt);
            }
        });

        EastPanel.add(InsertButton);

        WeightButton.setBackground(new java.awt.Color(255, 255, 240));
        WeightButton.setFont(new java.awt.Font("Dialog", 1, 11));
        WeightButton.setForeground(new java.awt.Color(95, 158, 160));
        WeightButton.setIcon(new ImageIcon(getClass().getResource("/WeightIcon.gif")));
        WeightButton.setText("Weights");
        WeightButton.setToolTipText("Define Electoral Division Weightings");
        WeightButton.setBorder(new BevelBorder(0));
        WeightButton.setMaximumSize(new java.awt.Dimension(100, 35));
        WeightButton.setMinimumSize(new java.awt.Dimension(100, 35));
        WeightButton.setName("WeightButton");
        WeightButton.setPreferredSize(new java.awt.Dimension(100, 35));
        WeightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WeightButtonActionPerformed(evt);
            }
        });

        EastPanel.add(WeightButton);

        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(650, 75));
        // ErrorMessage is the single status line for errors and confirmations from every handler.
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(600, 16));
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, -1, -1));

        PreviousButton.setBackground(new java.awt.Color(255, 255, 240));
        PreviousButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PreviousButton.setForeground(new java.awt.Color(95, 158, 160));
        PreviousButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
        PreviousButton.setText("Previous");
        PreviousButton.setToolTipText("Navigate to the previous item.");
        PreviousButton.setBorder(new BevelBorder(0));
        PreviousButton.setMaximumSize(new java.awt.Dimension(100, 35));
        PreviousButton.setMinimumSize(new java.awt.Dimension(100, 35));
        PreviousButton.setName("PreviousButton");
        PreviousButton.setPreferredSize(new java.awt.Dimension(100, 35));
        PreviousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PreviousButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PreviousButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        NextButton.setBackground(new java.awt.Color(255, 255, 240));
        NextButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NextButton.setForeground(new java.awt.Color(95, 158, 160));
        NextButton.setIcon(new ImageIcon(getClass().getResource("/NextPageIcon.gif")));
        NextButton.setText("Next");
        NextButton.setToolTipText("Navigate to the next item.");
        NextButton.setBorder(new BevelBorder(0));
        NextButton.setMaximumSize(new java.awt.Dimension(100, 35));
        NextButton.setMinimumSize(new java.awt.Dimension(100, 35));
        NextButton.setName("NextButton");
        NextButton.setPreferredSize(new java.awt.Dimension(100, 35));
        NextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NextButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(NextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, -1, -1));

        GotoButton.setBackground(new java.awt.Color(255, 255, 240));
        GotoButton.setFont(new java.awt.Font("Dialog", 1, 11));
        GotoButton.setForeground(new java.awt.Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Move directly to a specified item.");
        GotoButton.setBorder(new BevelBorder(0));
        GotoButton.setMaximumSize(new java.awt.Dimension(100, 35));
        GotoButton.setMinimumSize(new java.awt.Dimension(100, 35));
        GotoButton.setName("GotoButton");
        GotoButton.setPreferredSize(new java.awt.Dimension(100, 35));
        GotoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GotoButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(GotoButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 30, -1, -1));

        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new BevelBorder(0));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 30, -1, -1));

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setBorder(new BevelBorder(0));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 30, -1, -1));

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Undo and redo arrive as property changes named "Undo" or "Redo" with value true. If undoing
     * or redoing fails, for example because the history is empty, the failure is shown on the
     * status line instead of being thrown.
     */
    private void formPropertyChange (java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true)))
        {
            try {
                undo.undo();
                ErrorMessage.setText("");
            } catch (Exception e)
            {
                ErrorMessage.setText("Unable to undo.");
            }
            // The follow-up event carries false, so when it comes back through this handler
            // neither branch runs again.
            firePropertyChange ("Undo", true, false);
            // CanUndo and CanRedo are republished after every attempt, so observers of these
            // client properties see the current state of the history.
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        }
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true)))
        {
            try {
                undo.redo();
                ErrorMessage.setText("");
            } catch (Exception e)
            {
                ErrorMessage.setText("Unable to redo.");
            }
            firePropertyChange ("Redo", true, false);
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        }
    }//GEN-LAST:event_formPropertyChange

    /**
     * Records the component that fired the focus event as lastComponent and makes it the next
     * focus target of this frame.
     */
    final void TextPaneFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_TextPaneFocusGained
        lastComponent = (JComponent)evt.getSource();
        setNextFocusableComponent(lastComponent);
    }//GEN-LAST:event_TextPaneFocusGained

    /**
     * readBiog adds the first party to the empty combo, which fires an action event. notFirst
     * makes this handler ignore that event; every later selection copies the party name into
     * PartyField for the next Add.
     */
    private void PartyComboActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PartyComboActionPerformed
        if (PartyCount>0 && PartyCombo.getItemCount()>0 && notFirst) {
            PartyField.setText(""+PartyCombo.getSelectedItem().toString());
        }
        notFirst = true;
    }//GEN-LAST:event_PartyComboActionPerformed

    private void formInternalFrameDeactivated (
    InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameDeactivated
        QuestionNoChoice.setVisible(false);
    }//GEN-LAST:event_formInternalFrameDeactivated

    private void formInternalFrameActivated (
    InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        QuestionNoChoice.setVisible(true);
    }//GEN-LAST:event_formInternalFrameActivated

    /**
     * Runs on every property change of a graphic field. An empty name is replaced by the path of
     * the bundled Blank.gif before the check. Only an exception thrown by the getImage call itself
     * is reported; the returned image is discarded and nothing is stored.
     */
    private void GraphicsNamePropertyChange (java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_GraphicsNamePropertyChange
        ErrorMessage.setText("");
        String backgroundFileName = getClass().getResource("/Blank.gif").getPath();
        String graphicsFileName =
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        if (graphicsFileName.length()==0) graphicsFileName = backgroundFileName;

        try {
            Toolkit.getDefaultToolkit().getImage(graphicsFileName);
        } catch (Exception e) {
            ErrorMessage.setText("Invalid graphics file. "+graphicsFileName+" "+e);
            getToolkit ().beep ();
            return;
        }
    }//GEN-LAST:event_GraphicsNamePropertyChange

    /**
     * Any key typed on the frame marks the items as changed, so Close will offer to save.
     */
    final void formKeyTyped (java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped

    /**
     * The .bio file is re-read on each press, so the check uses the current biographical settings,
     * and the window stays closed unless one of the eleven weighting flags is set. Otherwise
     * DefineWeights opens at the top-left with two thirds of the screen width and the full height,
     * for example 1280 by 1080 on a 1920 by 1080 screen.
     */
    private void WeightButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_WeightButtonActionPerformed
        readBiog();
        if (!UDED1 && !UDED2 && !UDED3 && !UDED4 &&
        !EDCity && !EDState && !EDPostCode && !EDCountry && !EDYear && !EDGrade && !Party) {
            ErrorMessage.setText("No weighting fields defined.  See Biographical Details.");
            getToolkit ().beep ();
        } else {

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            JFrame f = new DefineWeights (DirName, TestNameField.getText(), testType, Wizard);
            int screenWidth = (int)screenSize.getSize().width;
            int screenHeight = (int)screenSize.getSize().height;
            f.setBounds(0,0,screenWidth*2/3,screenHeight);
            f.show();             }
    }//GEN-LAST:event_WeightButtonActionPerformed

    private void SoundNameActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SoundNameActionPerformed
        if (((SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().toUpperCase()).substring(0,
        SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().lastIndexOf("."))) == ".MID")
        {
            try
            {
                int type = MidiSystem.getMidiFileFormat(new
                File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText())).getType();
                switch (type)
                {
                    case (0):
                    case (1):
                    case (2):
                        break;
                    default:

                }
            } catch (IOException | InvalidMidiDataException e) {};
            try {
                AudioFileFormat f  = AudioSystem.getAudioFileFormat(new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText()));
                if (f.getType() == AudioFileFormat.Type.AIFC) {} else
                if (f.getType() == AudioFileFormat.Type.AIFF) {} else
                if (f.getType() == AudioFileFormat.Type.AU) {} else
                if (f.getType() == AudioFileFormat.Type.WAVE) {}
            } catch (IOException | UnsupportedAudioFileException e) {};
        }
    }//GEN-LAST:event_SoundNameActionPerformed

    /**
     * Item 0 holds the listed directory, so a selected entry is resolved against it; after the
     * roots were listed, the entry is already a full path and atRoot is cleared. A file sets the
     * current item's graphic field to its absolute path and a directory is listed in its place.
     * Nothing happens during the first listing, or for an entry that is neither a file nor a
     * directory.
     */
    private void GraphicsCBActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GraphicsCBActionPerformed
        ErrorMessage.setText("");
        // Events that arrive with no selection are ignored.
        if ((GraphicsCB.getSelectedIndex())<0) return;
        File selectedFile;
        String selectedName = GraphicsCB.getSelectedItem().toString();

        if (!atRoot){
            selectedFile = new File(GraphicsCB.getItemAt(0).toString(), selectedName);
        } else {
            selectedFile = new File(selectedName);
            atRoot = false;
        }
        if (selectedFile.isFile() && !firstGrphList) {    // choice: graphic file
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(selectedFile.getAbsolutePath());

            try {
                // Clearing the loaded name makes the name comparison in writeElection fail for
                // this item, so the new image's bytes are read from disk instead of reusing the
                // bytes stored with the old graphic. The catch absorbs the cases where no names
                // were loaded or the index lies past the loaded array.
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()] != null) graphicsFileNames[QuestionNoChoice.getSelectedIndex()] = "";
            }   catch (Exception e) {};
        }

        if (selectedFile.isDirectory() && !firstGrphList) {     // choice: new directory
            listDirectory(selectedFile.getAbsolutePath(),"G");
        }
    }//GEN-LAST:event_GraphicsCBActionPerformed

    /**
     * Goes one level up from the directory in item 0 of the sound combo and clears the current
     * item's sound name. At a root, where getParent returns null, the combo instead lists a
     * placeholder followed by every root that exists; roots that do not exist are reported on the
     * status line. atRoot is then set so the next pick is taken as a full path.
     */
    private void SUpDirButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SUpDirButtonActionPerformed
        setCursor(waitCursor);
        String currentDir = SoundCB.getItemAt(0).toString();
        File tmpDir = new File(currentDir);
        String parentDir = tmpDir.getParent();

        if (parentDir==null) {

            File[]  roots = File.listRoots();
            SoundCB.removeAllItems();
            SoundCB.addItem("Select Root Directory");
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0;i<roots.length;i++) {
                if (roots[i].exists())
                    SoundCB.addItem(roots[i]);
                else
                    ErrorMessage.setText(""+roots[i]+" not accessible.");
                atRoot = true;
            }
        } else {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parentDir,"S");
        }
        setCursor(defaultCursor);
    }//GEN-LAST:event_SUpDirButtonActionPerformed

    /**
     * Opens FindFileDialog with the test directory and "snd". An empty returned path leaves
     * everything unchanged; otherwise the chosen file's absolute path goes into the current item's
     * sound field and the sound combo lists its folder.
     */
    private void SFindButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SFindButtonActionPerformed
        FindFileDialog ff = new FindFileDialog(DirName, "snd", new JFrame(), true);
        ff.show();
        String fullPath = ff.returnDirectory();
        if (fullPath.length()>0) {
            File file = new File(fullPath);
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(file.getAbsolutePath());
            listDirectory(file.getParent(), "S");
        }
    }//GEN-LAST:event_SFindButtonActionPerformed

    /**
     * Entries are resolved as in the graphics combo, but a chosen sound file is recorded by its
     * bare name and copied next to the test. Copy errors other than a missing file are ignored
     * here.
     */
    private void SoundCBActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SoundCBActionPerformed
        ErrorMessage.setText("");
        if ((SoundCB.getSelectedIndex())<0) return;
        File selectedFile;
        String selectedName = SoundCB.getSelectedItem().toString();

        if (!atRoot){
            selectedFile = new File(SoundCB.getItemAt(0).toString(), selectedName);
        } else {
            selectedFile = new File(selectedName);
            atRoot = false;
        }
        if (selectedFile.isFile() && !firstSndList) {    // choice: sound file
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(selectedFile.getName());

            // For a test named Poll and a pick of bell.wav, this gives PollSound plus the
            // separator plus bell.wav, which copySound places under DirName.
            String soundName = TestNameField.getText() + "Sound" +
            System.getProperty("file.separator")+ selectedFile.getName();
            try {
                copySound(selectedFile, soundName);
            } catch (IOException e) {}
        }

        if (selectedFile.isDirectory() && !firstSndList) {     // choice: new directory
            listDirectory(selectedFile.getAbsolutePath(),"S");
        }
    }//GEN-LAST:event_SoundCBActionPerformed

    /**
     * Selecting an item in the Choice swaps all five scroll panes to that item's editors and
     * scrolls the question back to its top. The navigation, view, add, insert, copy and delete
     * handlers repeat these steps, so a change to what an item shows has to be made in each copy.
     */
    private void QuestionNoChoiceItemStateChanged (
    ItemEvent evt) {//GEN-FIRST:event_QuestionNoChoiceItemStateChanged
        int i = QuestionNoChoice.getSelectedIndex();
        ItemSP.setViewportView((JTextPane)litems.get(i));
        ItemSP.getViewport().setViewPosition(new Point(0,0));
        GraphicSP.setViewportView((JTextField)lgraphics.get(i));
        SoundSP.setViewportView((JTextField)lsounds.get(i));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(i));
        setNextFocusableComponent((JTextPane)litems.get(i));
        if (PartyCount>0)
            PartySP.setViewportView((JComboBox)lparties.get(i));
    }//GEN-LAST:event_QuestionNoChoiceItemStateChanged

    /**
     * Removes the selected option from the current item's descriptor combo and, when parties
     * exist, removes the party at the same position, so descriptor j and party j still describe
     * one option. With an empty combo it only reports that nothing is selected.
     */
    private void SubtractButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SubtractButtonActionPerformed
        ErrorMessage.setText("");
        DescriptorCB[QuestionNoChoice.getSelectedIndex()].requestFocus();
        int i = DescriptorCB[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount()>0) {
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeItemAt(i);
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].repaint();
            if (PartyCount>0)
                PartyCB[QuestionNoChoice.getSelectedIndex()].removeItemAt(i);
            PartyCB[QuestionNoChoice.getSelectedIndex()].repaint();
        } else {
            ErrorMessage.setText("No descriptor selected.");
            getToolkit ().beep ();
        }
    }//GEN-LAST:event_SubtractButtonActionPerformed

    /**
     * Appends the typed name as a new option of the current item and selects it; with parties, the
     * party shown in PartyField is appended to PartyCB at the same position. The new option's
     * index is the descriptor count before the addition, and fresh positions and a default size
     * are stored at that index. Once optionsAdded reaches 100 in a session, further presses are
     * refused.
     */
    private void AddButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AddButtonActionPerformed
        ErrorMessage.setText("");
        if (optionsAdded==100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit ().beep ();
            return;
        }
        changed = true;
        int j = QuestionNoChoice.getSelectedIndex();
        if (DescriptorTA.getText().length()>0){
            ErrorMessage.setText("");
            int index = DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount();
            DescriptorCB[j].addItem(DescriptorTA.getText());
            DescriptorCB[j].setSelectedIndex(index);
            DescriptorTA.setText("");
            if (PartyCount>0) {
                PartyCB[j].addItem(PartyField.getText());
                PartyField.setText("");
            }
            tempIncrementsPoint[QuestionNoChoice.getSelectedIndex()][index] = new
            Point();
            tempDecrementsPoint[QuestionNoChoice.getSelectedIndex()][index] = new
            Point();
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][index] = new Point();
            tempRankPoint[QuestionNoChoice.getSelectedIndex()][index] = new Point();
            tempPartiesPoint[QuestionNoChoice.getSelectedIndex()][index] = new Point();
            // A third of the screen width by 35 pixels, for example 640 by 35 on a screen 1920
            // pixels wide.
            rankSize[QuestionNoChoice.getSelectedIndex()][index] = new Dimension((int)dim.width/3,35);
        } else {
            ErrorMessage.setText("Please enter the descriptor which is to appear as the label for the ranking.");
            getToolkit ().beep ();
        }
        noOptions++;
        optionsAdded++;
    }//GEN-LAST:event_AddButtonActionPerformed

    /**
     * Opens FindFileDialog with the test directory and "gph". An empty returned path changes
     * nothing; otherwise the file's absolute path becomes the current item's graphic and the
     * graphics combo lists its folder.
     */
    private void FindButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
        FindFileDialog ff = new FindFileDialog(DirName, "gph", new JFrame(), true);
        ff.show();
        String fullPath = ff.returnDirectory();
        if (fullPath.length()>0) {
            File file = new File(fullPath);
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(file.getAbsolutePath());
            listDirectory(file.getParent(), "G");
        }
    }//GEN-LAST:event_FindButtonActionPerformed

    /**
     * Moves the graphics combo one directory up, or at a root lists a placeholder followed by
     * every existing root and sets atRoot. The current item's graphic name is cleared in both
     * cases.
     */
    private void UpDirButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed
        String currentDir = GraphicsCB.getItemAt(0).toString();
        File tmpDir = new File(currentDir);
        String parentDir = tmpDir.getParent();
        if (parentDir==null) {

            setCursor(waitCursor);
            File[]  roots = File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem("Select Root Directory");
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0;i<roots.length;i++) {
                if (roots[i].exists())
                    GraphicsCB.addItem(roots[i]);
                else
                    ErrorMessage.setText(""+roots[i]+" not accessible.");
                atRoot = true;
            }
        } else {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parentDir,"G");
        }
        setCursor(defaultCursor);
    }//GEN-LAST:event_UpDirButtonActionPerformed

    /**
     * Moves to the following item while one exists after the current index and shows its editors;
     * at the last item it only reports and beeps.
     */
    private void NextButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        ErrorMessage.setText("");
        if (QuestionNoChoice.getSelectedIndex()<litems.size()-1) {
            QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex()+1);
            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition(new Point(0,0));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            if (PartyCount>0)
                PartySP.setViewportView((JComboBox)lparties.get(QuestionNoChoice.getSelectedIndex()));
        } else {
            ErrorMessage.setText("At last item.  Use add to add a new item.");
            getToolkit ().beep ();
        }
    }//GEN-LAST:event_NextButtonActionPerformed

    /**
     * Moves to the preceding item and shows its editors; at index 0 it only reports and beeps.
     */
    private void PreviousButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PreviousButtonActionPerformed
        ErrorMessage.setText("");
        int i = QuestionNoChoice.getSelectedIndex();
        if (QuestionNoChoice.getSelectedIndex()>0) {
            QuestionNoChoice.select(i-1);
            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition(new Point(0,0));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            if (PartyCount>0)
                PartySP.setViewportView((JComboBox)lparties.get(QuestionNoChoice.getSelectedIndex()));
        } else {
            ErrorMessage.setText("Already at first item.");
            getToolkit ().beep ();
        }
    }//GEN-LAST:event_PreviousButtonActionPerformed

    /**
     * Opens the item chooser by clicking with a Robot at its top-left corner on screen, then
     * pressing and releasing Shift, and leaves a prompt on the status line. Creating the Robot
     * throws AWTException where the platform does not allow low-level input control; that is
     * reported with a beep.
     */
    private void GotoButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GotoButtonActionPerformed
        ErrorMessage.setText("");
        try
        {
            Robot robot = new Robot ();
            Point p = QuestionNoChoice.getLocationOnScreen();
            robot.mouseMove (p.x, p.y);
            robot.mousePress (InputEvent.BUTTON1_MASK);
            robot.mouseRelease (InputEvent.BUTTON1_MASK);
            robot.keyPress (KeyEvent.VK_SHIFT);
            robot.keyRelease (KeyEvent.VK_SHIFT);
            ErrorMessage.setText("Choose item to view.");


        }  catch (AWTException e)
        {
            ErrorMessage.setText("Error "+e);
            getToolkit ().beep ();
        }
    }//GEN-LAST:event_GotoButtonActionPerformed

    /**
     * Writes the current items, unsaved edits included, to two temporary files named after the
     * test with .elp and .ett extensions, then opens ViewTestItem full screen on the .elp file at
     * the selected item. Both files are marked for deletion when the JVM exits. Writing them with
     * forView set leaves the saved files, .cus and .psw untouched and keeps the frame open.
     */
    private void ViewButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ViewButtonActionPerformed
        ErrorMessage.setText("");
        // returnItem starts as the item the preview opens on and is replaced by the item it ends
        // on.
        returnItem = QuestionNoChoice.getSelectedIndex();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getBounds();

        File eliFile = new File(DirName, TestNameField.getText() + ".elp");
        eliFile.deleteOnExit();
        File eltFile = new File(DirName, TestNameField.getText() + ".ett");
        eltFile.deleteOnExit();
        writeElection(eliFile, true);
        writeElection(eltFile, true);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final ViewTestItem viewItm = new ViewTestItem (DirName, TestNameField.getText(),".elp", QuestionNoChoice.getSelectedIndex(), Wizard);
        viewItm.setBounds(0,0,screenSize.width,screenSize.height);
        viewItm.addWindowListener( new WindowListener () {
            public void windowOpened (WindowEvent e) {}
            public void windowClosing (WindowEvent e) {}
            // When the preview window closes, an accepted preview empties the lists and the
            // chooser and reloads every item from the saved files through getData; the emptying is
            // needed because getData appends instead of replacing. The item the preview ended on
            // is then selected and shown, whether or not the preview was accepted.
            public void windowClosed (WindowEvent e) {
                accepted = viewItm.getAccepted();
                if (accepted) {
                    litems.clear();
                    lgraphics.clear();
                    lsounds.clear();
                    ldescriptors.clear();
                    lparties.clear();
                    QuestionNoChoice.removeAll();
                    getData();
                }
                returnItem = viewItm.getItemNumber();
                QuestionNoChoice.select(returnItem);
                ItemSP.setViewportView((JTextPane)litems.get(returnItem));
                ItemSP.getViewport().setViewPosition(new Point(0,0));
                GraphicSP.setViewportView((JTextField)lgraphics.get(returnItem));
                SoundSP.setViewportView((JTextField)lsounds.get(returnItem));
                DescriptorSP.setViewportView((JComboBox)ldescriptors.get(returnItem));
                setNextFocusableComponent((JTextPane)litems.get(returnItem));
                if (PartyCount>0)
                    PartySP.setViewportView((JComboBox)lparties.get(returnItem));
            }
            public void windowIconified (WindowEvent e) {}
            public void windowDeiconified (WindowEvent e) {}
            public void windowActivated (WindowEvent e) {}
            public void windowDeactivated (WindowEvent e) {}
        });
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        viewItm.setVisible(true);
        // The toggle button is released so it does not stay pressed after the preview opens.
        ViewButton.setSelected(false);
    }//GEN-LAST:event_ViewButtonActionPerformed

    /**
     * Saves the items to the .eli file. If that file already exists, a VerifyDialog asks first:
     * yes notifies listeners with id 0 and writes, while cancel notifies them with id 2 and writes
     * nothing. Without an existing file the listeners are notified and the file is written at
     * once. Listeners hear of the save before writeElection runs, so they receive the event even
     * if the write then fails.
     */
    private void AcceptButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        ErrorMessage.setText("");
        final File eliFile = new File(DirName, TestNameField.getText() + ".eli");
        if (eliFile.exists()) {
            VerifyDialog f = new VerifyDialog ("Election items already defined for this test.", "Replace?",
            "Overwrite", DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
            f.addAnswerListener(new AnswerListener(){
                public void yes(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),Wizard,true,".elt"));
                    writeElection(eliFile, false);
                }
                public void differentPath(AnswerEvent e) {}
                public void differentTest(AnswerEvent e) {}
                public void differentWizard(AnswerEvent e) {}
                public void passwordEntered(AnswerEvent e) {}
                public void differentType(AnswerEvent e) {}
                public void cancel(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this,2,DirName,TestNameField.getText(),Wizard,true,".elt"));
                }
            });
            getToolkit ().beep ();
            f.display();
        } else {
            fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),Wizard,true,".elt"));
            writeElection(eliFile, false);
        }
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /**
     * Closes the editor. With unsaved changes a VerifyDialog offers to save: yes fires id 0 and
     * writes the .eli file, cancel fires id 2. Without changes id 2 is fired directly, and these
     * events always report wizard mode as false. Either way, the undo history is dropped, the
     * full-size frame is hidden and the internal frame is closed.
     */
    private void CancelButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        final File eliFile = new File(DirName, TestNameField.getText() + ".eli");
        if (changed) {
            VerifyDialog f = new VerifyDialog ("Election items modified.", "Save changes?",
            "Save", DirName, TestNameField.getText(), false, true, new JFrame(), true);
            f.addAnswerListener(new AnswerListener(){
                public void yes(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),false,true,".elt"));
                    writeElection(eliFile, false);
                }
                public void differentPath(AnswerEvent e) {}
                public void differentTest(AnswerEvent e) {}
                public void differentWizard(AnswerEvent e) {}
                public void passwordEntered(AnswerEvent e) {}
                public void differentType(AnswerEvent e) {}
                public void cancel(AnswerEvent e) {
                    fireEvent(new AnswerEvent(this,2,DirName,TestNameField.getText(),false,true,".elt"));
                }
            });
            getToolkit ().beep ();
            f.display();
        } else {
            fireEvent(new AnswerEvent(this,2,DirName,TestNameField.getText(),false,true,".elt"));
        }
        undo.discardAllEdits();
        undo.end();

        fullSize.setVisible(false);
        doDefaultCloseAction();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Appends a blank item after the last one. Its slot in every per-item array is the current
     * item count, which lies inside the spare capacity from getData while questionsAdded stays
     * below 100. For example, with 3 items the new editors go to index 3 and the chooser gains
     * "Election Item: 4". In each option row only slot 0 is filled, with a fresh position and a
     * default size.
     */
    private void NewButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NewButtonActionPerformed
        ErrorMessage.setText("");
        if (questionsAdded==100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit ().beep ();
            return;
        }

        changed = true;
        int choiceNo = QuestionNoChoice.getItemCount()+1;
        int pos = QuestionNoChoice.getItemCount();
        int i = QuestionNoChoice.getItemCount();
        QuestionNoChoice.insert("Election Item: "+choiceNo,QuestionNoChoice.getItemCount());
        ItemTextArea[pos] = new JTextPane();
        ItemTextArea[pos].setPreferredSize(new Dimension(200,250));
        ItemTextArea[i].setContentType("rtf");
        ItemTextArea[pos].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[pos].setBackground(new Color(255, 255, 240));
        ItemTextArea[pos].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[pos].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[pos].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[pos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[pos].addFocusListener(new CreateElectionNewItemFocusListener(this));
        // Half the screen width by a fifth of its height, for example 960 by 216 on a 1920 by 1080
        // screen.
        questionSize[pos] = new Dimension((int)dim.width/2,(int)dim.height/5);
        litems.addLast(ItemTextArea[pos]);
        tempQuestionPoint[pos] = new Point();
        GraphicFileName[pos] = new JTextField();
        GraphicFileName[pos].setPreferredSize(new Dimension(150,25));
        GraphicFileName[pos].setToolTipText ("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[pos].setBackground(new Color(255, 255, 240));
        GraphicFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[pos].setEditable(false);
        GraphicFileName[pos].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                GraphicsNamePropertyChange(evt);
            }
        });
        lgraphics.addLast(GraphicFileName[pos]);
        tempGraphicsPoint[pos] = new Point();
        SoundFileName[pos] = new JTextField();
        SoundFileName[pos].setPreferredSize(new Dimension(150,25));
        SoundFileName[pos].setToolTipText ("Enter the name of the file containing the sound to include.");
        SoundFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[pos].setBackground(new Color(255, 255, 240));
        SoundFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[pos].setEditable(false);
        SoundFileName[pos].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundNameActionPerformed(evt);
            }
        });

        lsounds.addLast(SoundFileName[pos]);
        tempSoundButtonPoint[pos] = new Point();
        DescriptorCB[pos] = new JComboBox();
        DescriptorCB[pos].setPreferredSize(new Dimension(270,25));
        DescriptorCB[pos].setName("CustomCB");
        DescriptorCB[pos].setBackground(new Color(255, 255, 240));
        ldescriptors.addLast(DescriptorCB[pos]);
        PartyCB[pos] = new JComboBox();
        PartyCB[pos].setEditable(false);
        PartyCB[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        PartyCB[pos].setBackground(new Color(255, 255, 240));
        PartySP.add(PartyCB[pos]);
        lparties.add(PartyCB[pos]);
        // Each option row has noOptions entries, the option capacity set in getData, so options
        // added later to this item have room.
        tempOptionsPoint[pos] = new Point[noOptions];
        tempOptionsPoint[pos][0] = new Point();
        tempPartiesPoint[pos] = new Point[noOptions];
        tempPartiesPoint[pos][0] = new Point();
        tempRankPoint[pos] = new Point[noOptions];
        tempRankPoint[pos][0] = new Point();
        tempIncrementsPoint[pos] =  new Point[noOptions];
        tempIncrementsPoint[pos][0] =  new Point();
        tempDecrementsPoint[pos] =  new Point[noOptions];
        tempDecrementsPoint[pos][0] =  new Point();
        rankSize[pos] = new Dimension[noOptions];
        rankSize[pos][0] = new Dimension((int)dim.width/3,35);
        DescriptorTA.setText("");

        QuestionNoChoice.select("Election Item: "+choiceNo);
        ItemSP.setViewportView((JTextPane)litems.getLast());
        GraphicSP.setViewportView((JTextField)lgraphics.getLast());
        SoundSP.setViewportView((JTextField)lsounds.getLast());
        DescriptorSP.setViewportView((JComboBox)ldescriptors.getLast());
        setNextFocusableComponent((JTextPane)litems.getLast());
        if (PartyCount>0)
            PartySP.setViewportView((JComboBox)lparties.getLast());

        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_NewButtonActionPerformed

    /**
     * Duplicates the current item. New editors receive its question text, graphic and sound names,
     * option names and parties, and are placed at the current index, so the copy appears before
     * the original and the original moves one position down. Positions are not copied; the copy
     * starts with fresh ones for its first option.
     */
    private void CopyButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CopyButtonActionPerformed
        ErrorMessage.setText("");
        if (questionsAdded==100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit ().beep ();
            return;
        }
        changed = true;

        String origItem = ItemTextArea[QuestionNoChoice.getSelectedIndex()].getText();
        String origGraphic = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        String origSound = SoundFileName[QuestionNoChoice.getSelectedIndex()].getText();
        QuestionNoChoice.requestFocus();
        int choiceNo = QuestionNoChoice.getSelectedIndex()+1;
        // pos, the current item count, is the first free slot; the copy is built there and later
        // moved to index i.
        int pos = QuestionNoChoice.getItemCount();
        int i = QuestionNoChoice.getSelectedIndex();
        int k = QuestionNoChoice.getSelectedIndex()-1;
        // The new label goes in at the current index, so selecting by its text finds this new
        // entry first.
        QuestionNoChoice.insert("Election Item: "+choiceNo, i);
        QuestionNoChoice.select("Election Item: "+choiceNo);
        ItemTextArea[pos] = new JTextPane();
        ItemTextArea[pos].setPreferredSize(new Dimension(200,250));
        ItemTextArea[pos].setContentType("rtf");
        ItemTextArea[pos].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[pos].setBackground(new Color(255, 255, 240));
        ItemTextArea[pos].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[pos].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[pos].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[pos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[pos].addFocusListener(new CreateElectionCopiedItemFocusListener(this));
        questionSize[pos] = new Dimension((int)dim.width/2,(int)dim.height/5);
        ItemTextArea[pos].setToolTipText ("Enter the election question.");
        ItemTextArea[pos].setText(origItem);
        JTextPane origPane = ItemTextArea[pos];
        litems.add(i, ItemTextArea[pos]);
        tempQuestionPoint[pos] = new Point();
        Point origQuestionPoint = tempQuestionPoint[pos];
        GraphicFileName[pos] = new JTextField();
        GraphicFileName[pos].setPreferredSize(new Dimension(150,25));
        GraphicFileName[pos].setToolTipText ("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[pos].setBackground(new Color(255, 255, 240));
        GraphicFileName[pos].setText(origGraphic);
        GraphicFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[pos].setEditable(false);
        GraphicFileName[pos].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                GraphicsNamePropertyChange(evt);
            }
        });
        JTextField origGraphicField = GraphicFileName[pos];
        lgraphics.add(i, GraphicFileName[pos]);
        tempGraphicsPoint[pos] = new Point();
        Point origGraphicsPoint = tempGraphicsPoint[pos];
        SoundFileName[pos] = new JTextField();
        SoundFileName[pos].setPreferredSize(new Dimension(150,25));
        SoundFileName[pos].setToolTipText ("Enter the name of the file containing the sound to include.");
        SoundFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[pos].setBackground(new Color(255, 255, 240));
        SoundFileName[pos].setText(origSound);
        SoundFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[pos].setEditable(false);
        SoundFileName[pos].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundNameActionPerformed(evt);
            }
        });

        JTextField origSoundField = SoundFileName[pos];
        lsounds.add(i, SoundFileName[pos]);
        tempSoundButtonPoint[pos] = new Point();
        Point origSoundPoint = tempSoundButtonPoint[pos];
        tempIncrementsPoint[pos] =  new Point[noOptions];
        tempIncrementsPoint[pos][0] =  new Point();
        Point newIncrementsPoint = tempIncrementsPoint[pos][0];
        tempDecrementsPoint[pos] =  new Point[noOptions];
        tempDecrementsPoint[pos][0] =  new Point();
        Point newDecrementsPoint = tempDecrementsPoint[pos][0];
        DescriptorCB[pos] = new JComboBox();
        DescriptorCB[pos].setPreferredSize(new Dimension(270,25));
        DescriptorCB[pos].setName("CustomCB");
        DescriptorCB[pos].setBackground(new Color(255, 255, 240));
        for (int t=0;t<DescriptorCB[i].getItemCount();t++) {
            DescriptorCB[pos].addItem(DescriptorCB[i].getItemAt(t));
        }
        ldescriptors.add(i,DescriptorCB[pos]);
        PartyCB[pos] = new JComboBox();
        PartyCB[pos].setEditable(false);
        PartyCB[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        PartyCB[pos].setBackground(new Color(255, 255, 240));
        PartySP.add(PartyCB[pos]);
        for (int t=0;t<PartyCB[i].getItemCount();t++) {
            PartyCB[pos].addItem(PartyCB[i].getItemAt(t));
        }
        lparties.add(i,PartyCB[pos]);
        tempOptionsPoint[pos] = new Point[noOptions];
        tempOptionsPoint[pos][0] = new Point();
        Point newOptionsPoint = tempOptionsPoint[pos][0];
        tempPartiesPoint[pos] =  new Point[noOptions];
        tempPartiesPoint[pos][0] =  new Point();
        Point newPartiesPoint = tempPartiesPoint[pos][0];
        tempRankPoint[pos] =  new Point[noOptions];
        tempRankPoint[pos][0] =  new Point();
        Point newRankPoint = tempRankPoint[pos][0];
        rankSize[pos] = new Dimension[noOptions];
        rankSize[pos][0] = new Dimension((int)dim.width/3,35);

        // Shifts every slot from i upward by one, working from the top down so no entry is
        // overwritten before it has moved. With five items and current index 2, slots 4, 3 and 2
        // move to 5, 4 and 3, which frees slot 2 for the copy held in the local variables.
        for (int j=pos; j>i; j--) {
            ItemTextArea[j] = ItemTextArea[j-1];
            questionSize[j] = questionSize[j-1];
            rankSize[j] = rankSize[j-1];
            GraphicFileName[j] = GraphicFileName[j-1];
            SoundFileName[j] = SoundFileName[j-1];
            tempQuestionPoint[j] = tempQuestionPoint[j-1];
            tempGraphicsPoint[j] = tempGraphicsPoint[j-1];
            tempSoundButtonPoint[j] = tempSoundButtonPoint[j-1];
            tempIncrementsPoint[j] = tempIncrementsPoint[j-1];
            tempDecrementsPoint[j] = tempDecrementsPoint[j-1];
            tempOptionsPoint[j] = tempOptionsPoint[j-1];
            DescriptorCB[j] = DescriptorCB[j-1];
            PartyCB[j] = PartyCB[j-1];
            tempOptionsPoint[j] = tempOptionsPoint[j-1];
            tempPartiesPoint[j] = tempPartiesPoint[j-1];
            tempRankPoint[j] = tempRankPoint[j-1];
        }
        // Slot i now receives the copy's editors. DescriptorCB and PartyCB are taken from the
        // lists, where add at index i has already placed the copy.
        ItemTextArea[i] = origPane;
        tempQuestionPoint[i] = origQuestionPoint;
        GraphicFileName[i] = origGraphicField;
        tempGraphicsPoint[i] = origGraphicsPoint;
        SoundFileName[i] = origSoundField;
        tempSoundButtonPoint[i] = origSoundPoint;
        DescriptorCB[i] = (JComboBox)ldescriptors.get(i);
        PartyCB[i] = (JComboBox)lparties.get(i);
        tempIncrementsPoint[i] = new Point[noOptions];
        tempIncrementsPoint[i][0] = newIncrementsPoint;
        tempDecrementsPoint[i] = new Point[noOptions];
        tempDecrementsPoint[i][0] = newDecrementsPoint;
        tempOptionsPoint[i] = new Point[noOptions];
        tempOptionsPoint[i][0] = newOptionsPoint;
        tempPartiesPoint[i] = new Point[noOptions];
        tempPartiesPoint[i][0] = newPartiesPoint;
        tempRankPoint[i] = new Point[noOptions];
        tempRankPoint[i][0] = newRankPoint;

        for (int j=0; j<QuestionNoChoice.getItemCount(); j++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Election Item: "+(j+1));
        }
        DescriptorTA.setText("");

        QuestionNoChoice.select("Election Item: "+choiceNo);
        ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        if (PartyCount>0)
            PartySP.setViewportView((JComboBox)lparties.get(QuestionNoChoice.getSelectedIndex()));

        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_CopyButtonActionPerformed

    /**
     * Removes the current item. If it is the only one, the .cus file is rewritten with zero as
     * each election record's quantity, the .eli file is deleted, and the editor reloads through
     * getData, which falls back to the .elt file or to one blank item. Otherwise every per-item
     * slot above the current index moves down one, the item leaves all five lists at the same
     * index, and the preceding item is selected.
     */
    private void DeleteButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DeleteButtonActionPerformed

        ErrorMessage.setText("");
        int i, j;
        if (litems.size()== 1) {
            qLength--;
            readCustom();
            writeCustom(true);
            File eliFile = new File(DirName, TestNameField.getText() + ".eli");
            eliFile.delete();
            JOptionPane.showMessageDialog(new JFrame (),"Last item removed.", "Election Items", JOptionPane.INFORMATION_MESSAGE);
            litems.clear();
            lgraphics.clear();
            lsounds.clear();
            ldescriptors.clear();
            lparties.clear();
            QuestionNoChoice.removeAll();
            getData();
            ItemSP.setViewportView((JTextPane)litems.getFirst());
            GraphicSP.setViewportView((JTextField)lgraphics.getFirst());
            SoundSP.setViewportView((JTextField)lsounds.getFirst());
            DescriptorSP.setViewportView((JComboBox)ldescriptors.getFirst());
            setNextFocusableComponent((JTextPane)litems.getFirst());
        } else {
            QuestionNoChoice.requestFocus();
            i = QuestionNoChoice.getSelectedIndex();
            j = QuestionNoChoice.getSelectedIndex()-1;
            int k = QuestionNoChoice.getItemCount()-1;
            DescriptorTA.setText("");

            // Copies slot l+1 into slot l from the current index upward. The last pass reads the
            // slot just past the last item, which exists because of the spare capacity. With four
            // items and index 1 deleted, slots 2, 3 and 4 move to 1, 2 and 3.
            for (int l=i; l<QuestionNoChoice.getItemCount(); l++) {
                ItemTextArea[l] = ItemTextArea[l+1];
                questionSize[l] = questionSize[l+1];
                rankSize[l] = rankSize[l+1];
                GraphicFileName[l] = GraphicFileName[l+1];
                SoundFileName[l] = SoundFileName[l+1];
                tempQuestionPoint[l] = tempQuestionPoint[l+1];
                tempGraphicsPoint[l] = tempGraphicsPoint[l+1];
                tempSoundButtonPoint[l] = tempSoundButtonPoint[l+1];
                tempIncrementsPoint[l] = tempIncrementsPoint[l+1];
                tempDecrementsPoint[l] = tempDecrementsPoint[l+1];
                tempOptionsPoint[l] = tempOptionsPoint[l+1];
                DescriptorCB[l] = DescriptorCB[l+1];
                PartyCB[l] = PartyCB[l+1];
                tempPartiesPoint[l] = tempPartiesPoint[l+1];
                tempRankPoint[l] = tempRankPoint[l+1];
            }

            Object tmpobj = lsounds.get(i);
            tmpobj = lsounds.remove(i);
            tmpobj = lgraphics.get(i);
            tmpobj = lgraphics.remove(i);
            tmpobj = litems.get(i);
            tmpobj = litems.remove(i);
            tmpobj = ldescriptors.get(i);
            tmpobj = ldescriptors.remove(i);
            tmpobj = lparties.get(i);
            tmpobj = lparties.remove(i);
            // Labels are numbered by position, so removing the last label leaves the numbering 1
            // to n-1 correct whichever item was deleted.
            QuestionNoChoice.remove(k);
            if (i>0) {
                // The label "Election Item: i" names index i-1, the item before the deleted one.
                // After deleting the first item the selection stays at index 0, which now holds
                // the former second item.
                QuestionNoChoice.select("Election Item: "+i);
            }
            noQuestions--;
            qLength--;
            DescriptorTA.setText("");

            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            if (PartyCount>0)
                PartySP.setViewportView((JComboBox)lparties.get(QuestionNoChoice.getSelectedIndex()));
            changed = true;
        }
    }//GEN-LAST:event_DeleteButtonActionPerformed

    /**
     * Inserts a blank item at the current index, pushing the current item and everything after it
     * one place down. The new editors are built in the free slot at the end, the arrays are
     * shifted from the top down, and the editors are then placed at the current index; the lists
     * receive them directly through add at that index. The new item becomes the selection.
     */
    private void InsertButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_InsertButtonActionPerformed
        ErrorMessage.setText("");
        if (questionsAdded==100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit ().beep ();
            return;
        }

        changed = true;
        QuestionNoChoice.requestFocus();
        int choiceNo = QuestionNoChoice.getSelectedIndex()+1;
        int pos = QuestionNoChoice.getItemCount();
        int i = QuestionNoChoice.getSelectedIndex();
        int k = QuestionNoChoice.getSelectedIndex()-1;
        QuestionNoChoice.insert("Election Item: "+choiceNo, i);
        QuestionNoChoice.select("Election Item: "+choiceNo);
        ItemTextArea[pos] = new JTextPane();
        ItemTextArea[pos].setPreferredSize(new Dimension(200,250));
        ItemTextArea[pos].setContentType("rtf");
        ItemTextArea[pos].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[pos].setBackground(new Color(255, 255, 240));
        ItemTextArea[pos].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[pos].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[pos].setSelectedTextColor(new Color(51, 51, 51));
        ItemTextArea[pos].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[pos].addFocusListener(new CreateElectionInsertedItemFocusListener(this));
        questionSize[pos] = new Dimension((int)dim.width/2,(int)dim.height/5);
        ItemTextArea[pos].setToolTipText ("Enter the election question.");
        litems.add(i, ItemTextArea[pos]);
        JTextPane newPane = ItemTextArea[pos];
        tempQuestionPoint[pos] = new Point();
        Point newQuestionPoint = tempQuestionPoint[pos];
        GraphicFileName[pos] = new JTextField();
        GraphicFileName[pos].setPreferredSize(new Dimension(150,25));
        GraphicFileName[pos].setToolTipText ("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[pos].setBackground(new Color(255, 255, 240));
        GraphicFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        GraphicFileName[pos].setEditable(false);
        GraphicFileName[pos].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                GraphicsNamePropertyChange(evt);
            }
        });
        lgraphics.add(i, GraphicFileName[pos]);
        JTextField newGraphicField = GraphicFileName[pos];
        tempGraphicsPoint[pos] = new Point();
        Point newGraphicsPoint = tempGraphicsPoint[pos];
        SoundFileName[pos] = new JTextField();
        SoundFileName[pos].setPreferredSize(new Dimension(150,25));
        SoundFileName[pos].setToolTipText ("Enter the name of the file containing the sound to include.");
        SoundFileName[pos].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[pos].setBackground(new Color(255, 255, 240));
        SoundFileName[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        SoundFileName[pos].setEditable(false);
        SoundFileName[pos].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundNameActionPerformed(evt);
            }
        });

        JTextField newSoundField = SoundFileName[pos];
        lsounds.add(i, SoundFileName[pos]);
        tempSoundButtonPoint[pos] = new Point();
        Point newSoundPoint = tempSoundButtonPoint[pos];
        DescriptorCB[pos] = new JComboBox();
        DescriptorCB[pos].setPreferredSize(new Dimension(270,25));
        DescriptorCB[pos].setName("CustomCB");
        DescriptorCB[pos].setBackground(new Color(255, 255, 240));
        JComboBox newDescriptorCB = DescriptorCB[pos];
        ldescriptors.add(i, DescriptorCB[pos]);
        PartyCB[pos] = new JComboBox();
        PartyCB[pos].setEditable(false);
        PartyCB[pos].setFont(new Font("Dialog", Font.BOLD, 12));
        PartyCB[pos].setBackground(new Color(255, 255, 240));
        PartySP.add(PartyCB[pos]);
        lparties.add(i, PartyCB[pos]);
        JComboBox newPartyCB = PartyCB[pos];
        tempOptionsPoint[pos] = new Point[noOptions];
        tempOptionsPoint[pos][0] = new Point();
        Point newOptionsPoint = tempOptionsPoint[pos][0];
        tempPartiesPoint[pos] =  new Point[noOptions];
        tempPartiesPoint[pos][0] =  new Point();
        Point newPartiesPoint = tempPartiesPoint[pos][0];
        tempRankPoint[pos] =  new Point[noOptions];
        tempRankPoint[pos][0] =  new Point();
        Point newRankPoint = tempRankPoint[pos][0];
        tempIncrementsPoint[pos] =  new Point[noOptions];
        tempIncrementsPoint[pos][0] =  new Point();
        Point newIncrementsPoint = tempIncrementsPoint[pos][0];
        tempDecrementsPoint[pos] =  new Point[noOptions];
        tempDecrementsPoint[pos][0] =  new Point();
        Point newDecrementsPoint = tempDecrementsPoint[pos][0];
        rankSize[pos] = new Dimension[noOptions];
        rankSize[pos][0] = new Dimension((int)dim.width/3,35);

        // Uses the same top-down shift as the copy handler. For example, with three items and
        // index 0, slots 2, 1 and 0 move to 3, 2 and 1.
        for (int j=pos; j>i; j--) {
            ItemTextArea[j] = ItemTextArea[j-1];
            questionSize[j] = questionSize[j-1];
            rankSize[j] = rankSize[j-1];
            GraphicFileName[j] = GraphicFileName[j-1];
            SoundFileName[j] = SoundFileName[j-1];
            tempQuestionPoint[j] = tempQuestionPoint[j-1];
            tempGraphicsPoint[j] = tempGraphicsPoint[j-1];
            tempSoundButtonPoint[j] = tempSoundButtonPoint[j-1];
            tempIncrementsPoint[j] = tempIncrementsPoint[j-1];
            tempDecrementsPoint[j] = tempDecrementsPoint[j-1];
            DescriptorCB[j] = DescriptorCB[j-1];
            PartyCB[j] = PartyCB[j-1];
            tempOptionsPoint[j] = tempOptionsPoint[j-1];
            tempPartiesPoint[j] = tempPartiesPoint[j-1];
            tempRankPoint[j] = tempRankPoint[j-1];
        }
        ItemTextArea[i] = newPane;
        tempQuestionPoint[i] = newQuestionPoint;
        GraphicFileName[i] = newGraphicField;
        tempGraphicsPoint[i] = newGraphicsPoint;
        SoundFileName[i] = newSoundField;
        tempSoundButtonPoint[i] = newSoundPoint;
        tempIncrementsPoint[i] = new Point[noOptions];
        tempIncrementsPoint[i][0] = newIncrementsPoint;
        tempDecrementsPoint[i] = new Point[noOptions];
        tempDecrementsPoint[i][0] = newDecrementsPoint;
        tempOptionsPoint[i] = new Point[noOptions];
        tempOptionsPoint[i][0] = newOptionsPoint;
        DescriptorCB[i] = newDescriptorCB;
        PartyCB[i] = newPartyCB;
        tempPartiesPoint[i] = new Point[noOptions];
        tempPartiesPoint[i][0] = newPartiesPoint;
        tempRankPoint[i] = new Point[noOptions];
        tempRankPoint[i][0] = newRankPoint;

        for (int j=0; j<QuestionNoChoice.getItemCount(); j++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Election Item: "+(j+1));
        }
        DescriptorTA.setText("");

        QuestionNoChoice.select("Election Item: "+choiceNo);
        ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        if (PartyCount>0)
            PartySP.setViewportView((JComboBox)lparties.get(QuestionNoChoice.getSelectedIndex()));

        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_InsertButtonActionPerformed



    /**
     * Instead of maximizing within the desktop, moves the content pane into the separate fullSize
     * frame, placed at the origin with the parent's current size, and hides this internal frame.
     * Iconifying that frame hands the content pane back to the internal frame and shows it again;
     * closing it disposes both frames. The parent must be set, since its size is read first.
     */
    public void setMaximum(boolean max) {
        Dimension dim = this.getParent().getSize();

        int width = (int)dim.getSize().width;
        int height = (int)dim.getSize().height;
        int x = 0;
        int y = 0;
        this.setVisible(false);
        fullSize.setBounds(x, y, width, height);
        fullSize.setIconImage((new ImageIcon(getClass().getResource("/VoteIcon.gif"))).getImage());
        fullSize.setResizable(true);
        fullSize.setContentPane(this.getContentPane());
        fullSize.addWindowListener( new WindowListener () {
            public void windowOpened (WindowEvent e) {}
            public void windowClosing (WindowEvent e) {}
            public void windowClosed (WindowEvent e) {
                fullSize.dispose();
                me.dispose();
            }
            public void windowIconified (WindowEvent e) {
                fullSize.setVisible(false);
                me.setVisible(false);
                me.setContentPane(fullSize.getContentPane());
                me.setVisible(true);
            }
            public void windowDeiconified (WindowEvent e) {}
            public void windowActivated (WindowEvent e) {}
            public void windowDeactivated (WindowEvent e) {}
        });

        fullSize.setVisible(true);

    }

    /**
     * Locates the help set through the class loader and binds the help key on this frame's root
     * pane to the "Create Election" topic. Any failure is printed and the editor runs without
     * help.
     */
    protected void createHelp()
    {
        ClassLoader loader = getClass().getClassLoader ();
        try
        {

            URL url = HelpSet.findHelpSet (loader,
            HELPSETNAME);

            m_hs = new HelpSet (loader, url);
            m_hb = m_hs.createHelpBroker ();
            m_hb.enableHelpKey
            (getRootPane(), "Create Election", m_hs);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lists dirName into the graphics combo for choice "G" or the sound combo for "S": the
     * directory itself is item 0, followed by the sorted matching entries. Both name arrays are
     * refreshed whichever combo is chosen, and a path that cannot be listed gives empty arrays.
     * The choice is tested with ==, which matches because callers pass the literals "G" and "S"; a
     * string built at run time would match neither.
     */
    public void listDirectory(String dirName, String choice) {
        File dir = new File(dirName);

        gphfiles = dir.list(graphicFilter);
        sndfiles = dir.list(soundFilter);
        if (gphfiles == null) gphfiles = new String[0];
        if (sndfiles == null) sndfiles = new String[0];
        Sorter.sort(gphfiles);
        Sorter.sort(sndfiles);

        // currentDir follows the most recent listing, whether graphics or sound.
        currentDir = dir;
        ErrorMessage.setText("");

        if (choice=="G")
        {
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem(dirName);
            for (int i = 0; i < gphfiles.length; i++)
            {
                String filename = gphfiles[i];
                new File(currentDir, filename);
                GraphicsCB.addItem(gphfiles[i]);
            }



            if (GraphicsCB.getItemCount()==0 && !firstGrphList)
                ErrorMessage.setText("No graphics files found in "+dirName);

            // The flag is cleared only after the combo is filled, so the action events fired
            // during this listing still see it set.
            firstGrphList = false;
        }

        if (choice=="S")
        {
            SoundCB.removeAllItems();
            SoundCB.addItem(dirName);
            for (int i = 0; i < sndfiles.length; i++)
            {
                String filename = sndfiles[i];
                new File(currentDir, filename);
                SoundCB.addItem(sndfiles[i]);
            }
            if (SoundCB.getItemCount()==0 && !firstSndList)
                ErrorMessage.setText("No sound files found in "+dirName);

            firstSndList = false;
        }
    }

    /**
     * Loads the test's items, preferring the serialized .eli file over the XML .elt file, and
     * builds editors for them. Objects are read back in the order writeElection writes them; the
     * .elt stream has no graphicsImages entry, so that array is created empty. The per-item arrays
     * get spare capacity, and if nothing ends up in litems one blank item is built instead.
     * Editors are appended to the lists and the chooser, so callers empty those first.
     */
    public void getData() {
        File eliFile = new File(DirName, TestNameField.getText() + ".eli");
        File eltFile = new File(DirName, TestNameField.getText() + ".elt");
        if ( (eliFile.exists() && eliFile.canRead()) || (eltFile.exists() && eltFile.canRead()) ) {
            try{
                if (eliFile.exists() && eliFile.canRead())
                {
                    ObjectInputStream eli = new TestFileObjectInputStream(
                        new BufferedInputStream(new FileInputStream(eliFile)));
                    questions = (JTextPane[])eli.readObject();
                    questionPoint = (Point[])eli.readObject();
                    graphicsFileNames = (String[])eli.readObject();
                    graphicsImages = (RenderedOp[])eli.readObject();
                    imageBytes = (byte[][])eli.readObject();
                    graphicsPoint = (Point[])eli.readObject();
                    soundFileNames = (String[])eli.readObject();
                    soundButtonPoint = (Point[])eli.readObject();
                    options = (JTextPane[][])eli.readObject();
                    optionsPoint = (Point[][])eli.readObject();
                    parties = (JTextPane[][])eli.readObject();
                    partiesPoint = (Point[][])eli.readObject();
                    rankPoint = (Point[][])eli.readObject();
                    incrementsButtonPoint = (Point[][])eli.readObject();
                    decrementsButtonPoint = (Point[][])eli.readObject();
                    eli.close();
                } else {
                    if (eltFile.exists() && eltFile.canRead())
                    {
                        XMLDecoder eltd = new ItemXMLDecoder(
                        new BufferedInputStream(new FileInputStream(eltFile)));
                        questions = (JTextPane[])eltd.readObject();
                        questionPoint = (Point[])eltd.readObject();
                        graphicsFileNames = (String[])eltd.readObject();
                        imageBytes = (byte[][])eltd.readObject();
                        graphicsPoint = (Point[])eltd.readObject();
                        soundFileNames = (String[])eltd.readObject();
                        soundButtonPoint = (Point[])eltd.readObject();
                        options = (JTextPane[][])eltd.readObject();
                        optionsPoint = (Point[][])eltd.readObject();
                        parties = (JTextPane[][])eltd.readObject();
                        partiesPoint = (Point[][])eltd.readObject();
                        rankPoint = (Point[][])eltd.readObject();
                        incrementsButtonPoint = (Point[][])eltd.readObject();
                        decrementsButtonPoint = (Point[][])eltd.readObject();
                        eltd.close();
                        graphicsImages = new RenderedOp[noQuestions];
                    }
                }


                // noQuestions is the item count plus 100 spare slots. noOptions is options.length,
                // which counts items rather than options, plus 500. For a file with 12 items, the
                // working option arrays are therefore 112 rows of 512 entries.
                noQuestions = questions.length+100;
                noOptions = options.length+500;
                qLength = questions.length;
                qLabel = new String[noQuestions];
                ItemTextArea = new JTextPane[noQuestions];
                GraphicFileName= new JTextField[noQuestions];
                SoundFileName= new JTextField[noQuestions];
                DescriptorCB = new JComboBox[noQuestions];
                PartyCB = new JComboBox[noQuestions];
                maxOptions = new int[noQuestions];
                questionSize = new Dimension[noQuestions];
                rankSize = new Dimension[noQuestions][noOptions];
                tempQuestionPoint = new Point[noQuestions];
                tempGraphicsPoint = new Point[noQuestions];
                tempSoundButtonPoint = new Point[noQuestions];
                tempIncrementsPoint = new Point[noQuestions][noOptions];
                tempDecrementsPoint = new Point[noQuestions][noOptions];
                tempOptionsPoint = new Point[noQuestions][noOptions];
                tempPartiesPoint = new Point[noQuestions][noOptions];
                tempRankPoint = new Point[noQuestions][noOptions];

                for (int i=0; i<questions.length; i++) {
                    qLabel[i] = "Election Item: "+(i+1);
                    QuestionNoChoice.add(qLabel[i]);

                    // The pane's saved preferred size is kept as questionSize before the editor
                    // size is applied, so writeElection writes back the loaded size rather than
                    // 300 by 500.
                    questionSize[i] = questions[i].getPreferredSize();
                    // Loaded panes are used directly as the editors; they are not copied.
                    ItemTextArea[i] = questions[i];

                    ItemTextArea[i].setPreferredSize(new Dimension(300,500));
                    ItemTextArea[i].setName("ItemTextArea"+i);
                    ItemTextArea[i].setEditable(true);
                    ItemTextArea[i].setToolTipText ("Use this area to modify the election question.");
                    ItemTextArea[i].setName("ItemTextArea"+i);
                    ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
                    ItemTextArea[i].setSelectedTextColor(new Color(51, 51, 51));
                    ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    ItemTextArea[i].addFocusListener(new CreateElectionLoadedItemFocusListener(this));
                    litems.add(ItemTextArea[i]);
                    tempQuestionPoint[i] = questionPoint[i];
                    GraphicFileName[i] = new JTextField();
                    GraphicFileName[i].setPreferredSize(new Dimension(150,25));
                    GraphicFileName[i].setToolTipText ("Enter the name of the file containing the graphic to display with this item.");
                    GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    GraphicFileName[i].setBackground(new Color(255, 255, 240));
                    GraphicFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                    GraphicFileName[i].setEditable(false);
                    GraphicFileName[i].setText(graphicsFileNames[i]);
                    GraphicFileName[i].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                        public void propertyChange(java.beans.PropertyChangeEvent evt) {
                            GraphicsNamePropertyChange(evt);
                        }
                    });
                    lgraphics.add(GraphicFileName[i]);
                    tempGraphicsPoint[i] = graphicsPoint[i];
                    SoundFileName[i] = new JTextField();
                    SoundFileName[i].setPreferredSize(new Dimension(150,25));
                    SoundFileName[i].setToolTipText ("Enter the name of the file containing the sound to include (if any).");
                    SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    SoundFileName[i].setBackground(new Color(255, 255, 240));
                    SoundFileName[i].setText(soundFileNames[i]);
                    SoundFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                    SoundFileName[i].setEditable(false);
                    SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            SoundNameActionPerformed(evt);
                        }
                    });

                    lsounds.add(SoundFileName[i]);
                    tempSoundButtonPoint[i] = soundButtonPoint[i];
                    PartyCB[i] = new JComboBox();
                    PartyCB[i].setEditable(false);
                    PartyCB[i].setFont(new Font("Dialog", Font.BOLD, 12));
                    PartyCB[i].setBackground(new Color(255, 255, 240));
                    PartySP.add(PartyCB[i]);
                    lparties.add(PartyCB[i]);
                    // Adding the same PartySP again for each item moves it within PartyPanel
                    // instead of duplicating it, because adding a component that already has a
                    // parent removes it from there first.
                    if (PartyCount>0)
                        PartyPanel.add(PartySP,new AbsoluteConstraints(120, 50, -1, -1));
                    DescriptorCB[i] = new JComboBox();
                    DescriptorCB[i].setPreferredSize(new Dimension(270,25));
                    DescriptorCB[i].setName("CustomCB");
                    DescriptorCB[i].setBackground(new Color(255, 255, 240));
                    maxOptions[i] = options[i].length;
                    // Option j of item i supplies its name to the descriptor combo, its party to
                    // the party combo when parties exist, and its saved positions and size to the
                    // working arrays at [i][j].
                    for (int j=0; j<options[i].length; j++) {
                        DescriptorCB[i].addItem(options[i][j].getText());
                        tempIncrementsPoint[i][j] = incrementsButtonPoint[i][j];
                        tempDecrementsPoint[i][j] = decrementsButtonPoint[i][j];
                        tempPartiesPoint[i][j] = partiesPoint[i][j];
                        tempOptionsPoint[i][j] = optionsPoint[i][j];
                        tempRankPoint[i][j] = rankPoint[i][j];
                        rankSize[i][j] = options[i][j].getPreferredSize();
                        if (PartyCount>0)
                            PartyCB[i].addItem(parties[i][j].getText());
                    }
                    ldescriptors.add(DescriptorCB[i]);
                }
            } catch (ClassCastException e) {
                // A ClassCastException means a stored object has a different type than expected,
                // so it is reported as an invalid version; any other error is shown with its
                // message. In both cases the items read so far remain, and the fallback below
                // still runs if none were added.
                JOptionPane.showMessageDialog(new JFrame (),"Invalid version.\nConvert using the Export External option of the File Menu.\n",
                "Election", JOptionPane.ERROR_MESSAGE);
                getToolkit ().beep ();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame (),"Error accessing file: "+e, "Election", JOptionPane.ERROR_MESSAGE);
                getToolkit ().beep ();
            }
        }
        // Fallback for a new test or a failed load: capacity for 100 items of 500 options each,
        // and one blank item with default sizes and origin positions for its first option.
        if (litems.isEmpty()) {
            noQuestions = 100;
            noOptions = 500;
            qLength = 1;
            qLabel = new String[noQuestions];
            ItemTextArea = new JTextPane[noQuestions];
            questionPoint = new Point[noQuestions];
            graphicsFiles = new File[noQuestions];
            GraphicFileName= new JTextField[noQuestions];
            graphicsImages = new RenderedOp[noQuestions];
            imageBytes = new byte[noQuestions][];
            graphicsPoint = new Point[noQuestions];
            soundFiles = new File[noQuestions];
            SoundFileName= new JTextField[noQuestions];
            soundButtonPoint = new Point[noQuestions];
            DescriptorCB = new JComboBox[noQuestions];
            options = new JTextPane[noQuestions][noOptions];
            optionsPoint = new Point[noQuestions][noOptions];
            parties = new JTextPane[noQuestions][noOptions];
            partiesPoint = new Point[noQuestions][noOptions];
            rankPoint = new Point[noQuestions][noOptions];
            incrementsButtonPoint = new Point[noQuestions][noOptions];
            decrementsButtonPoint = new Point[noQuestions][noOptions];
            maxOptions = new int[noQuestions];
            questionSize = new Dimension[noQuestions];
            rankSize = new Dimension[noQuestions][noOptions];
            PartyCB = new JComboBox[noQuestions];
            tempQuestionPoint = new Point[noQuestions];
            tempGraphicsPoint = new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempIncrementsPoint = new Point[noQuestions][noOptions];
            tempDecrementsPoint = new Point[noQuestions][noOptions];
            tempOptionsPoint = new Point[noQuestions][noOptions];
            tempPartiesPoint = new Point[noQuestions][noOptions];
            tempRankPoint = new Point[noQuestions][noOptions];
            for (int i=0; i<qLength; i++) {
                qLabel[i] = "Election Item: "+(i+1);
                QuestionNoChoice.add(qLabel[i]);

                ItemTextArea[i] = new JTextPane();

                ItemTextArea[i].setPreferredSize(new Dimension(100,200));
                ItemTextArea[i].setContentType("rtf");
                ItemTextArea[i].setFont(new Font("Dialog", Font.BOLD, 16));
                ItemTextArea[i].setBackground(new Color(255, 255, 240));
                ItemTextArea[i].setForeground(new java.awt.Color(0, 0, 128));
                ItemTextArea[i].setName("ItemTextArea"+i);
                ItemTextArea[i].setToolTipText ("Use this area to enter the election question.");
                ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
                ItemTextArea[i].setSelectedTextColor(new Color(51, 51, 51));
                ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                ItemTextArea[i].addFocusListener(new CreateElectionDefaultItemFocusListener(this));
                questionSize[i] = new Dimension((int)dim.width/2,(int)dim.height/5);

                litems.add(ItemTextArea[i]);
                tempQuestionPoint[i] = new Point();
                GraphicFileName[i] = new JTextField();
                GraphicFileName[i].setPreferredSize(new Dimension(150,25));
                GraphicFileName[i].setToolTipText ("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                GraphicFileName[i].setBackground(new Color(255, 255, 240));
                GraphicFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                GraphicFileName[i].setEditable(false);

                GraphicFileName[i].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                    public void propertyChange(java.beans.PropertyChangeEvent evt) {
                        GraphicsNamePropertyChange(evt);
                    }
                });
                lgraphics.add(GraphicFileName[i]);
                tempGraphicsPoint[i] = new Point();
                SoundFileName[i] = new JTextField();
                SoundFileName[i].setPreferredSize(new Dimension(150,25));
                SoundFileName[i].setToolTipText ("Enter the name of the file containing the sound to include (if any).");
                SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                SoundFileName[i].setBackground(new Color(255, 255, 240));
                SoundFileName[i].setFont(new Font("Dialog", Font.BOLD, 12));
                SoundFileName[i].setEditable(false);
                SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        SoundNameActionPerformed(evt);
                    }
                });

                lsounds.add(SoundFileName[i]);
                tempSoundButtonPoint[i] = new Point();
                PartyCB[i] = new JComboBox();
                PartyCB[i].setEditable(false);
                PartyCB[i].setFont(new Font("Dialog", Font.BOLD, 12));
                PartyCB[i].setBackground(new Color(255, 255, 240));
                PartySP.add(PartyCB[i]);
                lparties.add(PartyCB[i]);
                if (PartyCount>0)
                    PartyPanel.add(PartySP,new AbsoluteConstraints(120, 50, -1, -1));
                maxOptions[i] = 0;
                DescriptorCB[i] = new JComboBox();
                DescriptorCB[i].setPreferredSize(new Dimension(270,25));
                DescriptorCB[i].setName("CustomCB");
                DescriptorCB[i].setBackground(new Color(255, 255, 240));
                ldescriptors.add(DescriptorCB[i]);
                tempOptionsPoint[i][0] = new Point();
                tempPartiesPoint[i][0] = new Point();
                tempRankPoint[i][0] = new Point();
                tempIncrementsPoint[i][0] = new Point();
                tempDecrementsPoint[i][0] = new Point();
                rankSize[i][0] = new Dimension((int)dim.width/3,35);
            }
        }

    }

    /**
     * Rewrites the .cus records held by readCustom, which must run first; it does nothing when the
     * file is missing or not writable. For an "Election" record the quantity written is 0 when
     * forView is set, qLength when the description is "Auto created", and the stored quantity
     * otherwise. An empty description is written as "Auto created". For example, an auto-created
     * election record with quantity 5 and 8 items is written with 8.
     */
    public void writeCustom(boolean forView) {
        File custFile = new File(DirName,TestNameField.getText() + ".cus");
        if (custFile.canWrite()==true){
            try {
                RandomAccessFile raf = new  RandomAccessFile(custFile, "rw" );
                DataOutputStream custOS = new DataOutputStream (
                    new BufferedOutputStream(new FileOutputStream (custFile)));
                synchronized(custOS) {
                    // Records are written in the same field order that readCustom reads: sequence,
                    // quantity, file type, question number and description.
                    for (int i=0; i<customRecords; i++) {
                        custOS.writeInt(typeSequence[i]);
                        if (fileType[i].equals("Election")) {
                            if (forView) {
                                custOS.writeInt(0); // for view
                            } else {
                                if (description[i].equals("Auto created")) {
                                    custOS.writeInt(qLength);
                                } else custOS.writeInt(typeQuantity[i]);
                            }
                        } else {
                            custOS.writeInt(typeQuantity[i]);
                        }
                        custOS.writeUTF(fileType[i]);
                        custOS.writeInt(questionNumber[i]);
                        if (description[i].length()>0)
                            custOS.writeUTF(description[i]);
                        else
                            custOS.writeUTF("Auto created");
                    }
                }
                custOS.close();
            } catch (IOException e) {
                ErrorMessage.setText("Write failed: "+e+" "+custFile);
                return;
            }
        }
    }

    /**
     * Copies sourceFile to DestFileName under the test directory, reading whatever available
     * reports on each pass until it reports zero. A FileNotFoundException from either stream,
     * including one caused by a missing destination folder, is shown as a warning about the sound
     * file. Other I/O errors propagate to the caller.
     */
    public void copySound (File sourceFile, String DestFileName) throws IOException {
        FileInputStream in;
        FileOutputStream out;

        File destFile = new File (DirName, DestFileName);

        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);
            int available = 0;
            while ((available = in.available()) > 0) {
                synchronized(in) {
                    synchronized(out) {
                        byte[] buffer = new byte[available];
                        int bytesRead = in.read(buffer);
                        if (bytesRead == -1) break;
                        out.write(buffer, 0, bytesRead);
                    }
                }
            }
            in.close();
            out.close();
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(new JFrame (),"WARNING:  Sound file not found.  "+
            sourceFile.getName()+" "+e, "Sound", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns the bytes of an image file or, for a file that does not exist, the bytes of the
     * bundled Blank.gif read one byte at a time. A read error is shown as a warning, and the
     * method then returns whatever buffer holds at that point, which may be null.
     */
    public byte[] getImageBytes(File f) {
        byte[] buffer = null;
        if (f.exists()) {
            try {
                int available = 0;
                FileInputStream in = new FileInputStream(f);
                while ((available = in.available()) > 0) {
                    synchronized(in) {
                        buffer = new byte[available];
                        int bytesRead = in.read(buffer);
                        if (bytesRead == -1) break;
                    }
                }
                in.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame (),"WARNING:  Error storing graphic file.  "+
                f.getName()+" "+e, "Graphic", JOptionPane.WARNING_MESSAGE);

            }
        } else {
            try {
                int bytes = 0;
                ByteArrayOutputStream blank = new ByteArrayOutputStream();
                InputStream in = getClass().getResourceAsStream("/Blank.gif");
                while ((bytes = in.read()) != -1) {
                    blank.write(bytes);
                }
                in.close();
                buffer = blank.toByteArray();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame (),"WARNING:  Error storing blank graphic file.  "+
                e, "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        }
        return buffer;
    }

    /**
     * Reads every .cus record into the parallel record arrays and counts them in customRecords,
     * which starts at zero so a missing file leaves no records. Each record is an int sequence, an
     * int quantity, a UTF file type, an int question number and a UTF description, matching
     * writeCustom. Reading stops when the stream reports nothing available.
     */
    public void readCustom () {
        File custFile = new File(DirName,TestNameField.getText() + ".cus");
        customRecords = 0;
        if (custFile.exists() && custFile.canRead() ) {
            try {
                RandomAccessFile raf = new  RandomAccessFile(custFile, "rw" );
                DataInputStream custIS = new DataInputStream (
                    new BufferedInputStream(new FileInputStream (custFile)));
                while (custIS.available()>0) {
                    synchronized(custIS) {
                        typeSequence[customRecords] = custIS.readInt();
                        typeQuantity[customRecords] = custIS.readInt();
                        fileType[customRecords] = custIS.readUTF();
                        questionNumber[customRecords] = custIS.readInt();
                        description[customRecords] = custIS.readUTF();
                        customRecords++;
                    }
                }
                custIS.close();
            } catch (IOException e) {
                ErrorMessage.setText("File read failed "+e+" "+custFile);
            }
        }
    }

    /**
     * Reads the .bio file into the biographical fields in the exact order it was written; a
     * missing file leaves the fields as they were and only shows a message. The custom income
     * labels are read into a local array so that the fields after them line up. A short or damaged
     * file ends in an IOException, reported on the status line.
     */
    public void readBiog () {
        File biogFile = new File(DirName,TestNameField.getText() + ".bio");
        if (!biogFile.exists()) {
            ErrorMessage.setText("Please define biographical details before defining weights.");
            getToolkit().beep();
            return;
        } else
        if (biogFile.exists()) {
            try {
                RandomAccessFile raf = new  RandomAccessFile(biogFile, "rw" );
                DataInputStream biogIS = new DataInputStream(
                    new BufferedInputStream(new FileInputStream (biogFile)));
                Title = biogIS.readBoolean();
                FirstName = biogIS.readBoolean();
                MiddleName = biogIS.readBoolean();
                LastName = biogIS.readBoolean();
                StudentNo = biogIS.readBoolean();
                AddressLine1 = biogIS.readBoolean();
                AddressLine2 = biogIS.readBoolean();
                AddressLine3 = biogIS.readBoolean();
                Suburb = biogIS.readBoolean();
                State = biogIS.readBoolean();
                PostCode = biogIS.readBoolean();
                Country = biogIS.readBoolean();
                Sex = biogIS.readBoolean();
                DOB = biogIS.readBoolean();
                Race = biogIS.readBoolean();
                Religion = biogIS.readBoolean();
                Education = biogIS.readBoolean();
                MaritalStatus = biogIS.readBoolean();
                Income = biogIS.readBoolean();
                StandardIncome = biogIS.readBoolean();
                BaseIncome = biogIS.readInt();
                MaxIncome = biogIS.readInt();
                Increments =  biogIS.readInt();
                CustomIncome = biogIS.readBoolean();
                CustomIncomeCount = biogIS.readInt();
                String[] lbl;
                if (CustomIncomeCount>0) {
                    lbl = new String[CustomIncomeCount];
                    for (int i=0; i<CustomIncomeCount; i++) {
                        lbl[i] = biogIS.readUTF();
                    }
                }
                TestDate = biogIS.readBoolean();
                Year = biogIS.readBoolean();
                Subject = biogIS.readBoolean();
                Grade = biogIS.readBoolean();
                Teacher = biogIS.readBoolean();
                School = biogIS.readBoolean();
                DefaultSchool =  biogIS.readUTF();
                UserDefined1 = biogIS.readBoolean();
                UD1 = biogIS.readUTF();
                UserDefined2 = biogIS.readBoolean();
                UD2 = biogIS.readUTF();
                UserDefined3 = biogIS.readBoolean();
                UD3 = biogIS.readUTF();
                UserDefined4 = biogIS.readBoolean();
                UD4 = biogIS.readUTF();
                UserDefined5 = biogIS.readBoolean();
                UD5 = biogIS.readUTF();
                UserDefined6 = biogIS.readBoolean();
                UD6 = biogIS.readUTF();
                UDED1 = biogIS.readBoolean();
                UDED1String = biogIS.readUTF();
                UDED1Default = biogIS.readUTF();
                UDED2 = biogIS.readBoolean();
                UDED2String = biogIS.readUTF();
                UDED2Default = biogIS.readUTF();
                UDED3 = biogIS.readBoolean();
                UDED3String = biogIS.readUTF();
                UDED3Default = biogIS.readUTF();
                UDED4 = biogIS.readBoolean();
                UDED4String = biogIS.readUTF();
                UDED4Default = biogIS.readUTF();
                EDCity = biogIS.readBoolean();
                EDState = biogIS.readBoolean();
                EDPostCode = biogIS.readBoolean();
                EDCountry = biogIS.readBoolean();
                EDYear = biogIS.readBoolean();
                EDGrade = biogIS.readBoolean();
                Party = biogIS.readBoolean();
                PartyCount = biogIS.readInt();
                if (PartyCount>0) {
                    // PartyPanel is null only until this block first runs. The panel, label and
                    // combo are therefore built once, and later calls from the weights button
                    // refresh PartyCount and PartyLabels without adding duplicate parties to the
                    // combo.
                    boolean firstRead = PartyPanel == null;
                    if (firstRead) {
                    PartyPanel = new JPanel();
                    PartyPanel.setPreferredSize(new Dimension(280,90));
                    PartyPanel.setLayout(new AbsoluteLayout());
                    PartyPanel.setBorder(new javax.swing.border.TitledBorder(null, "Parties", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11)));
                    PartyPanel.setBackground(new java.awt.Color(255, 180, 255));
                    PartyLabel.setText("Party");
                    PartyLabel.setForeground(new java.awt.Color(0, 102, 0));
                    PartyLabel.setFont(new java.awt.Font("Dialog", 1, 11));
                    PartyPanel.add(PartyLabel,new AbsoluteConstraints(10, 30, -1, -1));

                    PartyCombo.setForeground(new java.awt.Color(95, 158, 160));
                    PartyCombo.setBackground(new java.awt.Color(255, 255, 240));
                    PartyCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            PartyComboActionPerformed(evt);
                        }
                    });

                    PartyPanel.add(PartyCombo,new AbsoluteConstraints(10, 50, -1, -1));
                    }
                    PartyLabels = new String[PartyCount];
                    for (int i=0; i<PartyCount; i++) {
                        PartyLabels[i] = new String(biogIS.readUTF());
                        if (firstRead) PartyCombo.addItem(PartyLabels[i]);
                    }
                    // The party panel goes below the descriptor controls in the west panel.
                    if (firstRead) WestPanel.add(PartyPanel,new AbsoluteConstraints(10, 170, -1, -1));
                }
                PartyGroup = biogIS.readBoolean();

                biogIS.close();
            } catch (IOException e) {
                ErrorMessage.setText("File read failed "+biogFile+" "+e);
                getToolkit().beep();
                return;
            }
        }
    }

    /**
     * Rebuilds every output array from the editors, one entry per label in the chooser, and
     * serializes fifteen objects in the order getData reads them. Each question becomes a new
     * JTextPane with its saved preferred size; each option becomes a JTextPane holding the
     * descriptor text, with a party pane beside it that has text only when parties exist. With
     * forView set, only the file is written. Otherwise the .elt file beside it is deleted, changed
     * is cleared, the .cus and .psw files may be updated and, in wizard mode, the frame closes.
     */
    public void writeElection(File file, boolean forView) {
        int numberItems = QuestionNoChoice.getItemCount();
        questions = new JTextPane[numberItems];
        questionPoint = new Point[numberItems];
        tempGraphicsFileNames = new String[numberItems];
        graphicsFiles = new File[numberItems];
        graphicsImages = new RenderedOp[numberItems];
        tempImageBytes = new byte[numberItems][];
        graphicsPoint = new Point[numberItems];
        soundFileNames = new String[numberItems];
        soundFiles = new File[numberItems];
        soundButtonPoint = new Point[numberItems];
        options = new JTextPane[numberItems][];
        optionsPoint = new Point[numberItems][];
        parties = new JTextPane[numberItems][];
        partiesPoint = new Point[numberItems][];
        rankPoint = new Point[numberItems][];
        incrementsButtonPoint = new Point[numberItems][];
        decrementsButtonPoint = new Point[numberItems][];

        for (int i=0; i<numberItems; i++) {
            questions[i] = new JTextPane();
            // Sharing the editor's Document gives the written pane the current content without
            // copying it.
            questions[i].setDocument(ItemTextArea[i].getDocument());
            questions[i].setBackground(ItemTextArea[i].getBackground());
            questions[i].setForeground(ItemTextArea[i].getForeground());
            questions[i].setFont(ItemTextArea[i].getFont());
            questions[i].setName(ItemTextArea[i].getName());
            questions[i].setPreferredSize(questionSize[i]);
            // An index past the end of tempQuestionPoint, or a missing array, falls back to a
            // position at the origin.
            try {
                questionPoint[i] = tempQuestionPoint[i];
            } catch (Exception e) {
                questionPoint[i] = new Point(0,0);
            }
            tempGraphicsFileNames[i] = new String(GraphicFileName[i].getText());
            graphicsFiles[i] = new File(tempGraphicsFileNames[i]);
            try {
                graphicsPoint[i] = tempGraphicsPoint[i];
            } catch (Exception e) {
                graphicsPoint[i] = new Point(0, 0);
            }

            // An empty graphic name writes the bundled blank image. An existing file is loaded
            // through JAI; its bytes are reused when the name equals the one loaded at this index,
            // and read again otherwise. A missing file or a loading error falls back to the blank
            // image, with the bytes that getImageBytes supplies. For example, a field still
            // holding the loaded name C:\pics\a.gif reuses imageBytes[i], while one changed
            // through the graphics combo rereads the file.
            String graphicsName = tempGraphicsFileNames[i];
            if (graphicsName.length()==0) {
                graphicsImages[i]= JAI.create("URL", getClass().getResource("/Blank.gif"));

            } else {
                try {
                    if (graphicsFiles[i].exists()) {
                        graphicsImages[i] = JAI.create("fileload", graphicsName);
                        if (graphicsFileNames != null && graphicsFileNames.length>i && tempGraphicsFileNames[i].equals(graphicsFileNames[i])) {
                            tempImageBytes[i] = imageBytes[i];
                        } else {
                            tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                        }
                    } else {
                        graphicsImages[i]= JAI.create("URL", getClass().getResource("/Blank.gif"));
                        tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                    }
                } catch (Exception e) {
                    graphicsImages[i]= JAI.create("URL", getClass().getResource("/Blank.gif"));
                    tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                }
            }

            // Only the bare name from the sound field is stored; the File beside it combines the
            // test name, "Sound" and that name.
            soundFileNames[i] = SoundFileName[i].getText();
            soundFiles[i] = new File(defaultTestName + "Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            try {
                soundButtonPoint[i] = tempSoundButtonPoint[i];
            } catch (Exception e) {
                soundButtonPoint[i] = new Point(0, 0);
            }

            // Every option array of item i is sized by the number of names in its descriptor
            // combo, so the spare slots of the working arrays are never written.
            options[i] = new JTextPane[DescriptorCB[i].getItemCount()];
            optionsPoint[i] = new Point[DescriptorCB[i].getItemCount()];
            parties[i] = new JTextPane[DescriptorCB[i].getItemCount()];
            partiesPoint[i] = new Point[DescriptorCB[i].getItemCount()];
            rankPoint[i] = new Point[DescriptorCB[i].getItemCount()];
            incrementsButtonPoint[i] = new Point[DescriptorCB[i].getItemCount()];
            decrementsButtonPoint[i] = new Point[DescriptorCB[i].getItemCount()];

            for (int j=0; j<options[i].length; j++) {
                String alt = DescriptorCB[i].getItemAt(j).toString();
                options[i][j] = new JTextPane();
                options[i][j].setPreferredSize(rankSize[i][j]);
                options[i][j].setText(alt);
                optionsPoint[i][j] = new Point();
                parties[i][j] = new JTextPane();
                if (PartyCount>0) {
                    String par = PartyCB[i].getItemAt(j).toString();
                    parties[i][j].setText(par);
                }
                // Positions are taken by reference from the working arrays, so the file records
                // whatever the working entry at [i][j] holds.
                optionsPoint[i][j] = new Point();
                optionsPoint[i][j] = tempOptionsPoint[i][j];
                partiesPoint[i][j] = new Point();
                partiesPoint[i][j] = tempPartiesPoint[i][j];
                rankPoint[i][j] = new Point();
                rankPoint[i][j] = tempRankPoint[i][j];
                incrementsButtonPoint[i][j] = new Point();
                incrementsButtonPoint[i][j] = tempIncrementsPoint[i][j];
                decrementsButtonPoint[i][j] = new Point();
                decrementsButtonPoint[i][j] = tempDecrementsPoint[i][j];
            }
        }

        try {
            if (forView)
            {
                ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file));
                synchronized(os) {
                    os.writeObject(questions);
                    os.writeObject(questionPoint);
                    os.writeObject(tempGraphicsFileNames);
                    os.writeObject(graphicsImages);
                    os.writeObject(tempImageBytes);
                    os.writeObject(graphicsPoint);
                    os.writeObject(soundFileNames);
                    os.writeObject(soundButtonPoint);
                    os.writeObject(options);
                    os.writeObject(optionsPoint);
                    os.writeObject(parties);
                    os.writeObject(partiesPoint);
                    os.writeObject(rankPoint);
                    os.writeObject(incrementsButtonPoint);
                    os.writeObject(decrementsButtonPoint);
                }
                os.close();
            } else {
                ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file));
                synchronized(os) {
                    os.writeObject(questions);
                    os.writeObject(questionPoint);
                    os.writeObject(tempGraphicsFileNames);
                    os.writeObject(graphicsImages);
                    os.writeObject(tempImageBytes);
                    os.writeObject(graphicsPoint);
                    os.writeObject(soundFileNames);
                    os.writeObject(soundButtonPoint);
                    os.writeObject(options);
                    os.writeObject(optionsPoint);
                    os.writeObject(parties);
                    os.writeObject(partiesPoint);
                    os.writeObject(rankPoint);
                    os.writeObject(incrementsButtonPoint);
                    os.writeObject(decrementsButtonPoint);
                }
                os.close();
                // After a real save, the .elt file beside the .eli is removed, so later loads find
                // only the new file.
                File eltFile = new File(file.getParent(),TestNameField.getText() + ".elt");
                if (eltFile.exists()) eltFile.delete();

                ErrorMessage.setText(TestNameField.getText()+" updated.");
                changed = false;
            }
        }
        catch (IOException e)
        {
            // A failed write returns here, before the .cus, .psw and wizard steps.
            ErrorMessage.setText("File creation failed: "+e);
            getToolkit().beep();
            return;
        }
        if (testType!=".cus" && !forView) {
            readCustom();
            writeCustom(false);
            updatePassword();
        }
        // Reached only after a successful save: in wizard mode the undo history is dropped and the
        // frame closes, ending this step.
        if (Wizard && !forView) {
            undo.discardAllEdits();
            undo.end();
            doDefaultCloseAction();
        }
    }

    /**
     * Rewrites the .psw file with the current item count as its question total. An existing file
     * is read first so its other values are written back unchanged, in the same order. If the file
     * is missing or unreadable, those fields keep what they held, their defaults on a first call,
     * and are written out with the new count. For example, a file recording 10 questions is
     * rewritten with 12 when the chooser lists 12 items.
     */
    public void updatePassword() {
        File pswFile = new File(DirName,TestNameField.getText() + ".psw");
        if (pswFile.exists() && pswFile.canRead() )
        {
            try {
                ObjectInputStream is = new TestFileObjectInputStream(new FileInputStream(pswFile));
                testType = (String)is.readObject();
                TestPassField = (char[])is.readObject();
                testTime = is.readLong();
                practiceTime = is.readLong();
                TestTimePField = (char[])is.readObject();
                PracTimePField = (char[])is.readObject();
                defaultRuns = is.readInt();
                totalInstalled = is.readInt();
                totalAllocated = is.readInt();
                totalQuestions = is.readInt();
                basePsw = is.readBoolean();
                installDir = (String)is.readObject();
                is.close();
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: "+pswFile+" "+e);
                getToolkit ().beep ();
            }
        }

        // A write error is reported on the status line, and the caller carries on.
        try {
            ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(pswFile));
            synchronized(os) {
                os.writeObject(testType);
                os.writeObject(TestPassField);
                os.writeLong(testTime);
                os.writeLong(practiceTime);
                os.writeObject(TestTimePField);
                os.writeObject(PracTimePField);
                os.writeInt(defaultRuns);
                os.writeInt(totalInstalled);
                os.writeInt(totalAllocated);
                // The question total written is the chooser's current item count, not the value
                // read from the file.
                os.writeInt(QuestionNoChoice.getItemCount());
                os.writeBoolean(basePsw);
                os.writeObject(installDir);
            }
            os.close();
        }
        catch (IOException e)
        {
            ErrorMessage.setText("Password file creation failed: "+e);
            getToolkit().beep();
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel DescriptorLabel;
    private JLabel TestNameLabel;
    private JButton GotoButton;
    /**
     * The status line shared by all handlers; most of them clear it first, so it shows the outcome
     * of the latest action.
     */
    private JTextArea ErrorMessage;
    private JScrollPane SoundSP;
    private JPanel CentrePanel;
    private JComboBox SoundCB;
    private JScrollPane DescriptorSP;
    private JButton CopyButton;
    private JScrollPane GraphicSP;
    private JButton NewButton;
    /**
     * The selected index here is the current item index that the handlers use to address the
     * per-item arrays and lists.
     */
    private Choice QuestionNoChoice;
    private JButton SFindButton;
    private JTextArea DescriptorTA;
    private JButton PreviousButton;
    private JPanel NorthPanel;
    private JButton InsertButton;
    private JComboBox GraphicsCB;
    private JButton FindButton;
    private JButton DeleteButton;
    private JButton SUpDirButton;
    private JPanel EastPanel;
    /**
     * The viewport of ItemSP holds the current item's question pane.
     */
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JButton UpDirButton;
    private JPanel WestPanel;
    private JLabel SoundLabel;
    private JTextField TestNameField;
    private JButton CancelButton;
    private JButton WeightButton;
    private JButton AcceptButton;
    private JButton SubtractButton;
    private JPanel SouthPanel;
    private JScrollPane OptionsSP;
    private JButton AddButton;
    private JLabel GraphicsLabel;
    /**
     * A toggle button, released again by its handler once the preview window opens.
     */
    private JToggleButton ViewButton;
    // End of variables declaration//GEN-END:variables

}
