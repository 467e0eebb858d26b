/*
 * Edits the questions of one test in a Swing internal frame: each question has rich text, a
 * graphic file, a sound file, answer options, an answer number, a mark and notes. getData loads
 * them from a serialized .iti file or an XML .itm file into per-question arrays with spare
 * capacity, plus linked lists that hold the same components in display order, and the selected
 * index of QuestionNoChoice picks which entries the scroll panes show. The button handlers add,
 * insert, copy, delete and step through questions and options by shifting the arrays, lists and
 * choosers together. writeExam gathers the working arrays into exact-size arrays and writes them
 * to a file, either for a preview or as a full save that also updates the .cus and .psw files, and
 * registered answer listeners hear about saves and closes through fireEvent.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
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
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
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
import javax.swing.border.BevelBorder;
import javax.swing.undo.UndoManager;

/**
 * Keeps every question of one test in several parallel per-question arrays, indexed by position
 * and sized with spare room beyond the loaded count, plus linked lists holding the same components
 * in display order; any handler that changes the question set must update the arrays, the lists
 * and QuestionNoChoice together, or the index used to fetch views stops matching.
 */
public class CreateTestItem extends javax.swing.JInternalFrame
{
    /**
     * Directory of the test's files; every file this frame reads or writes is named from it plus
     * the test name in TestNameField and an extension such as .iti, .itm, .cus, .psw or .bio.
     */
    String DirName;
    /**
     * Directory shown by the most recent listDirectory call.
     */
    File currentDir;
    /**
     * Both stay true until listDirectory has filled the matching combo box once; while true the
     * combo handlers neither take a file nor browse into a folder, so the selection events fired
     * while the constructor first fills the boxes are ignored, and listDirectory withholds its "no
     * files" message.
     */
    boolean firstGrphList = true;
    boolean firstSndList = true;
    /**
     * Built in the constructor just before the first listDirectory call, which needs both.
     */
    private FilenameFilter graphicFilter, soundFilter;
    /**
     * Sorted names from the latest listDirectory call; both arrays are recomputed on every call,
     * whichever combo box is being refreshed.
     */
    private String[] gphfiles, sndfiles;
    /**
     * When true the Accept button reads Continue, and a saving writeExam closes the frame once it
     * has written.
     */
    public boolean Wizard = false;
    /**
     * Set by edits, typing, option and question changes and the Results dialog, and cleared only
     * by a saving writeExam; Close asks whether to save while it is true, and Results runs Accept
     * first.
     */
    boolean changed = false;
    /**
     * Test kind; updatePassword replaces it with the value stored in the .psw file, answer events
     * can change it, and writeExam skips the .cus and .psw updates when it equals ".cus".
     */
    public String testType  = ".exm";
    /**
     * returnItem holds the question index handed to the preview window, and afterwards the index
     * the preview reports back when it closes.
     */
    public int proceedAnswer, returnItem;
    /**
     * Set from the constructor argument; writeExam builds each saved sound path from this name,
     * then "Sound", a separator and the file name.
     */
    public String defaultTestName;
    public boolean passwordEntered, viewItem = true, accepted = false;
    /**
     * The fields from TestPassField to installDir mirror the .psw file; updatePassword reads them
     * all and writes them back in the same order, replacing only the question count.
     */
    char[] TestPassField;
    long testTime, practiceTime;
    char[] TestTimePField, PracTimePField;
    int defaultRuns, totalInstalled, totalAllocated = 0, totalQuestions;
    boolean basePsw;
    String installDir;
    /**
     * Array capacities. After loading n questions, noQuestions is n + 100 and noOptions is n + 500
     * (options.length counts questions), so 12 questions give 112 and 512; a new test gets 100 and
     * 500. The add and delete handlers also change both counts.
     */
    int noQuestions, noOptions;
    /**
     * qLength counts the questions loaded and is kept in step by add, insert, copy and delete;
     * minOption is the lowest answer number the Results dialog offers.
     */
    int qLength, minOption = 1;
    /**
     * Option count per question; taken from the file on load and recomputed from each OptionChoice
     * during writeExam, which also resizes the array to the current question count. The Results
     * dialog takes the current entry as the highest answer.
     */
    int[] maxOptions;
    /**
     * Set once Up Directory has listed the file-system roots; the next combo pick is then read as
     * a full path rather than as a name inside item 0, and the flag is cleared.
     */
    boolean atRoot = false;
    /**
     * Static, so every instance shares these and each getData call replaces them; they hold the
     * preferred sizes that writeExam gives the saved question and option panes.
     */
    static Dimension[] questionSize;
    static Dimension[][] optionSize;
    /**
     * Screen size, set in the constructor before getData; new panes are sized from it, questions
     * at width/3 by height/4 and options at width/3 by 35, so a 1024 by 768 screen gives 341 by
     * 192 and 341 by 35.
     */
    Dimension dim = new Dimension();
    Cursor waitCursor = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR),
        defaultCursor = new java.awt.Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * The pane that last reported a focus gain through TextPaneFocusGained.
     */
    JComponent lastComponent = null;
    /**
     * One manager shared by every question and option document through UndoHandler, so undo and
     * redo step through edits across all panes in the order they were made.
     */
    UndoManager undo = new UndoManager();
    /**
     * Window that setMaximum moves the content pane into, to show the editor over the parent's
     * whole area.
     */
    JFrame fullSize = new JFrame();
    /**
     * Lets anonymous listeners reach this frame, where a bare this would mean the listener object.
     */
    JInternalFrame me = this;
    /**
     * Help set and broker built by createHelp from the resource named by HELPSETNAME; both stay
     * null if loading fails.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    final static String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    /**
     * Weighting flags read from the .bio file by readBiog; the Weights button opens its dialog
     * only when at least one is true.
     */
    boolean UDED1 = false,
        UDED2 = false,
        UDED3 = false,
        UDED4 = false,
        EDCity = false,
        EDState = false,
        EDPostCode = false,
        EDCountry = false,
        EDYear = false,
        EDGrade = false,
        Party = false;
    /**
     * The arrays from questions to questionNotes are exactly the fifteen objects the .iti file
     * stores, read by getData and rebuilt by writeExam in one fixed order; the temp arrays beside
     * them are the working copies with spare capacity that the edit handlers change.
     */
    JTextPane[] questions;
    Point[] questionPoint;
    Point[] tempQuestionPoint;
    /**
     * Graphic file names as loaded; writeExam reuses the stored bytes in imageBytes for a question
     * only while its current name still equals this entry, and picking a new graphic blanks the
     * entry to force a fresh read.
     */
    String[] graphicsFileNames;
    /**
     * Names written by the last writeExam, sized to the question count at that time.
     */
    public String[] tempGraphicsFileNames;
    File[] graphicsFiles;
    RenderedOp[] graphicsImages;
    /**
     * imageBytes holds the graphic bytes as loaded from the file; tempImageBytes is what writeExam
     * fills and stores.
     */
    byte[][] imageBytes;
    byte[][] tempImageBytes;
    Point[] graphicsPoint;
    Point[] tempGraphicsPoint;
    String[] soundFileNames;
    File[] soundFiles;
    Point[] soundButtonPoint;
    Point[] incrementsPoint;
    Point[] decrementsPoint;
    Point[] tempSoundButtonPoint;
    Point[] tempIncrementsPoint;
    Point[] tempDecrementsPoint;
    JTextPane[][] options;
    Point[][] optionsPoint;
    Point[][] tempOptionsPoint;
    /**
     * A null answer means none has been entered yet; ResultsButton and writeExam then use answer 0
     * with mark 1.0.
     */
    Integer[] answers;
    double[] marks;
    Integer[] tempAnswers;
    double[] tempMarks;
    String[] questionNotes;
    String[] tempQuestionNotes;
    /**
     * Questions and options created during this session; the add, insert and copy handlers refuse
     * at 100 and 500, the spare capacity getData reserves beyond the loaded count.
     */
    int questionsAdded = 0;
    int optionsAdded = 0;
    String[] qLabel;
    /**
     * Working question panes by position; entry i is the same object as element i of litems while
     * the handlers keep them aligned.
     */
    JTextPane[] ItemTextArea;
    JTextField[] GraphicFileName;
    JTextField[] SoundFileName;
    /**
     * One option chooser per question; its item count is the option count writeExam saves.
     */
    Choice[] OptionChoice;
    /**
     * Option panes by question, then option position; row i matches loptions[i] element for
     * element.
     */
    JTextPane[][] OptionTextArea;
    /**
     * Number of .cus records held in the arrays below, filled by readCustom and written back by
     * writeCustom; each array has room for 100 records.
     */
    int customRecords = 0;
    int[] typeSequence = new int[100];
    int[] typeQuantity = new int[100];
    String[] fileType = new String[100];
    String[] questionType = new String[100];
    int[] questionNumber = new int[100];
    String[] description = new String[100];
    /**
     * Display-order lists parallel to the arrays; the scroll panes fetch their views from these by
     * the QuestionNoChoice index. getData appends to them, so every caller that reloads clears
     * them first.
     */
    LinkedList litems = new LinkedList();
    /**
     * One list per question of its option panes, in the same order as that question's OptionChoice
     * entries.
     */
    LinkedList[] loptions;
    LinkedList lgraphics = new LinkedList();
    LinkedList lsounds = new LinkedList();
    LinkedList lchoices = new LinkedList();
    LinkedList lmarks = new LinkedList();
    LinkedList lanswers = new LinkedList();
    LinkedList lnotes = new LinkedList();


    //AnswerEvent
    /**
     * @param listener instance of class to be notified of the event
     */
    public void addAnswerListener( AnswerListener listener )
    {
        listeners.addElement( listener );
    }
    /**
     * Holds AnswerListener objects; fireEvent casts each element to that type.
     */
    protected Vector listeners = new Vector();

    /**
     * Dispatches by event ID: 0 calls yes and then every detail callback so the listener can pick
     * up path, test, wizard flag, type and password state; 2 calls cancel and differentWizard; any
     * other ID notifies nobody. The vector is cloned first so a listener that adds or removes
     * listeners cannot shift the loop.
     */
    public void fireEvent( AnswerEvent report )
    {
        Vector list = (Vector)listeners.clone();
        for( int i = 0; i < list.size(); i++ )
        {
            AnswerListener ear = (AnswerListener)list.elementAt(i);
            switch( report.getID())
            {
            case 0:
                ear.yes( report );
                ear.differentPath( report );
                ear.differentTest( report );
                ear.differentWizard( report );
                ear.differentType( report );
                ear.passwordEntered( report );
                break;
            case 2:
                ear.cancel( report );
                ear.differentWizard( report );
                break;
            default:
                break;
            }
        }
    }
    /** Creates new form CreateTestItem */
    public CreateTestItem( String DN, String testName, boolean wiz )
    {
        initComponents ();
        this.defaultTestName = testName;
        TestNameField.setText( testName );
        DirName = DN;
        currentDir = new File( DirName );
        this.testType = testType;
        Wizard = wiz;
        createHelp();
        //Display message if unable to get test name.
        if( TestNameField.getText().length() == 0 )
        {
            ErrorMessage.setText( "Error obtaining test name." );
            getToolkit().beep();
            return;
        }
        // In wizard mode the Accept button becomes Continue; the Accept handler and writeExam read
        // the same Wizard flag.
        if( wiz )
        {
            AcceptButton.setIcon( new ImageIcon( getClass().getResource("/WizardIcon.gif")));
            AcceptButton.setToolTipText( "Proceed to define details of this test." );
            AcceptButton.setText( "Continue" );
        }
        // Needed by getData, which sizes blank panes from it.
        dim = Toolkit.getDefaultToolkit().getScreenSize();
        getData();
        // Show question 1 with its graphic field, sound field, option chooser and first option
        // pane.
        ItemSP.setViewportView(((JTextPane)litems.getFirst()));
        GraphicSP.setViewportView(((JTextField)lgraphics.getFirst()));
        SoundSP.setViewportView(((JTextField)lsounds.getFirst()));
        OptChoiceSP.setViewportView(((Choice)lchoices.getFirst()));
        OptionsSP.setViewportView(((JTextPane)loptions[0].getFirst()));
        setNextFocusableComponent((JTextPane)litems.getFirst());
        // ResultsButton is restyled and added again; since it is already in BNorthPanel, AWT takes
        // it out and puts it back at the end, where it already was.
        ResultsButton.setIcon(new ImageIcon( getClass().getResource("/AnswersIcon.gif")));
        ResultsButton.setPreferredSize( new Dimension( 100, 35 ));
        ResultsButton.setToolTipText( "Enter an answer for this question." );
        ResultsButton.setBorder( new BevelBorder( BevelBorder.RAISED ));
        ResultsButton.setMaximumSize( new Dimension( 100, 35 ));
        ResultsButton.setName( "ResultsButton" );
        ResultsButton.setForeground( new Color( 95, 158, 160 ));
        ResultsButton.setFont( new Font( "Dialog", 1, 11 ));
        ResultsButton.setText( "Results" );
        ResultsButton.setBackground( new Color( 255, 255, 240 ));
        ResultsButton.setMinimumSize( new Dimension( 100, 35 ));
        this.BNorthPanel.add(ResultsButton);
        // Accepts names ending in .jpg, .jpeg, .gif or .giff in any letter case, plus
        // sub-directories so the user can browse into them; "Photo.JPEG" passes, "photo.png" does
        // not.
        graphicFilter = new FilenameFilter() {
            public boolean accept( File directory, String filename ) {
                boolean jpg = filename.toUpperCase().endsWith(".JPG");
                boolean jpeg = filename.toUpperCase().endsWith(".JPEG");
                boolean gif = filename.toUpperCase().endsWith(".GIF");
                boolean giff = filename.toUpperCase().endsWith(".GIFF");
                return jpg || jpeg || gif || giff || (new File(directory,filename)).isDirectory();
            }
        };
        // Same rule for .wav, .au, .mid, .aif and .rmf sound files, again keeping sub-directories.
        soundFilter = new FilenameFilter() {
            public boolean accept( File directory, String filename ) {
                boolean wav = filename.toUpperCase().endsWith(".WAV");
                boolean au = filename.toUpperCase().endsWith(".AU");
                boolean mid = filename.toUpperCase().endsWith(".MID");
                boolean aif = filename.toUpperCase().endsWith(".AIF");
                boolean rmf = filename.toUpperCase().endsWith(".RMF");
                return wav || au || mid || aif || rmf || (new File(directory,filename)).isDirectory();
            }
        };
        // Both combo boxes start at the test directory; these first fills clear firstGrphList and
        // firstSndList.
        listDirectory( DN, "G" );
        listDirectory( DN, "S" );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        TopGridPanel = new javax.swing.JPanel();
        TNorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        ViewItemButton = new javax.swing.JToggleButton();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        TWestPanel = new javax.swing.JPanel();
        QuestionNoChoice = new java.awt.Choice();
        GraphicsLabel = new javax.swing.JLabel();
        GraphicSP = new javax.swing.JScrollPane();
        GraphicsCB = new javax.swing.JComboBox();
        UpDirButton = new javax.swing.JButton();
        FindFileButton = new javax.swing.JButton();
        SoundByteLabel = new javax.swing.JLabel();
        SoundSP = new javax.swing.JScrollPane();
        SoundCB = new javax.swing.JComboBox();
        SUpDirButton = new javax.swing.JButton();
        SFindButton = new javax.swing.JButton();
        TCentrePanel = new javax.swing.JPanel();
        ItemSP = new javax.swing.JScrollPane();
        TEastPanel = new javax.swing.JPanel();
        NextButton = new javax.swing.JButton();
        PreviousButton = new javax.swing.JButton();
        GotoButton = new javax.swing.JButton();
        TSouthPanel = new javax.swing.JPanel();
        BottomGridPanel = new javax.swing.JPanel();
        BNorthPanel = new javax.swing.JPanel();
        AddButton = new javax.swing.JButton();
        InsertButton = new javax.swing.JButton();
        DeleteButton = new javax.swing.JButton();
        CopyButton = new javax.swing.JButton();
        ResultsButton = new javax.swing.JButton();
        BWestPanel = new javax.swing.JPanel();
        PrevOptionButton = new javax.swing.JButton();
        NextOptionButton = new javax.swing.JButton();
        BCentrePanel = new javax.swing.JPanel();
        OptChoiceSP = new javax.swing.JScrollPane();
        BEastPanel = new javax.swing.JPanel();
        OptionsSP = new javax.swing.JScrollPane();
        BSouthPanel = new javax.swing.JPanel();
        OptionAddButton = new javax.swing.JButton();
        OptionInsertButton = new javax.swing.JButton();
        OptionDeleteButton = new javax.swing.JButton();
        OptionCopyButton = new javax.swing.JButton();
        WeightButton = new javax.swing.JButton();
        ErrorMessage = new javax.swing.JTextArea();

        // Two rows and one column, so the top and bottom halves get equal height.
        getContentPane ().setLayout (new java.awt.GridLayout (2, 1));

        setBorder (new javax.swing.border.EtchedBorder ());
        setClosable (true);
        setMaximizable (true);
        setResizable (true);
        setTitle ("Create Exam Items");
        setFrameIcon (new javax.swing.ImageIcon (getClass ().getResource ("/ExamIcon.gif")));
        setName ("CreateTestItem");
        setPreferredSize (new java.awt.Dimension (700, 500));
        // Only activation and deactivation are handled; they show and hide the AWT choosers.
        addInternalFrameListener (new javax.swing.event.InternalFrameListener ()
        {
            public void internalFrameActivated (javax.swing.event.InternalFrameEvent evt)
            {
                formInternalFrameActivated (evt);
            }
            public void internalFrameClosed (javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameClosing (javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameDeactivated (javax.swing.event.InternalFrameEvent evt)
            {
                formInternalFrameDeactivated (evt);
            }
            public void internalFrameDeiconified (javax.swing.event.InternalFrameEvent evt)
            {
           }
            public void internalFrameIconified (javax.swing.event.InternalFrameEvent evt)
            {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt)
            {
            }
        }
        );
        // Typed keys reach formKeyTyped through this listener object, which marks the test as
        // changed.
        addKeyListener (new CreateTestItemKeyListener (this));
        // Property changes named Undo and Redo drive the shared UndoManager in formPropertyChange.
        addPropertyChangeListener (new java.beans.PropertyChangeListener ()
        {
            public void propertyChange (java.beans.PropertyChangeEvent evt)
            {
                formPropertyChange (evt);
            }
        }
        );
        TopGridPanel.setLayout (new java.awt.BorderLayout ());
        // Absolute layout places each child at the fixed x and y given in its constraints.
        TNorthPanel.setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());
        TNorthPanel.setBackground (new java.awt.Color (204, 204, 255));
        TNorthPanel.setForeground (new java.awt.Color (153, 51, 0));
        TNorthPanel.setFont (new java.awt.Font ("Dialog", 1, 12));
        TNorthPanel.setMaximumSize (new java.awt.Dimension (32767, 10));
        TNorthPanel.setName ("CreateItemTop");
        TNorthPanel.setPreferredSize (new java.awt.Dimension (650, 60));
        TestNameLabel.setForeground (new java.awt.Color (153, 0, 0));
        TestNameLabel.setText ("Test Name");
        TestNameLabel.setLabelFor (TestNameField);
        TestNameLabel.setName ("TestNameLabel");
        TNorthPanel.add (TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints (30, 10, -1, -1));

        TestNameField.setBackground (new java.awt.Color (255, 255, 240));
        TestNameField.setEditable (false);
        TestNameField.setFont (new java.awt.Font ("Dialog", 1, 12));
        TestNameField.setBorder (new javax.swing.border.BevelBorder (1));
        TestNameField.setName ("TestNameField");
        TestNameField.setPreferredSize (new java.awt.Dimension (200, 25));
        TNorthPanel.add (TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints (100, 10, -1, -1));

        ViewItemButton.setBackground (new java.awt.Color (255, 255, 240));
        ViewItemButton.setForeground (new java.awt.Color (95, 158, 160));
        ViewItemButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/ViewItemIcon.gif")));
        ViewItemButton.setText ("View Item");
        ViewItemButton.setToolTipText ("View how the page will appear in the test.");
        ViewItemButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        ViewItemButton.setMargin (new java.awt.Insets (2, 2, 2, 2));
        ViewItemButton.setMaximumSize (new java.awt.Dimension (100, 35));
        ViewItemButton.setMinimumSize (new java.awt.Dimension (100, 35));
        ViewItemButton.setName ("ViewItemButton");
        ViewItemButton.setPreferredSize (new java.awt.Dimension (100, 35));
        ViewItemButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                ViewItemButtonActionPerformed (evt);
            }
        }
        );

        TNorthPanel.add (ViewItemButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (340, 10, -1, -1));

        AcceptButton.setBackground (new java.awt.Color (255, 255, 240));
        AcceptButton.setForeground (new java.awt.Color (95, 158, 160));
        AcceptButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/AcceptIcon.gif")));
        AcceptButton.setText ("Accept");
        AcceptButton.setToolTipText ("Confirm Test to Open.");
        AcceptButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize (new java.awt.Dimension (100, 35));
        AcceptButton.setMinimumSize (new java.awt.Dimension (100, 35));
        AcceptButton.setName ("AcceptButton");
        AcceptButton.setPreferredSize (new java.awt.Dimension (100, 35));
        AcceptButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                AcceptButtonActionPerformed (evt);
            }
        }
        );

        TNorthPanel.add (AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (460, 10, -1, -1));

        CancelButton.setBackground (new java.awt.Color (255, 255, 240));
        CancelButton.setForeground (new java.awt.Color (95, 158, 160));
        CancelButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/RejectIcon.gif")));
        CancelButton.setText ("Close");
        CancelButton.setToolTipText ("Exit from this screen.");
        CancelButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize (new java.awt.Dimension (100, 35));
        CancelButton.setMinimumSize (new java.awt.Dimension (100, 35));
        CancelButton.setName ("CancelButton");
        CancelButton.setPreferredSize (new java.awt.Dimension (100, 35));
        CancelButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                CancelButtonActionPerformed (evt);
            }
        }
        );

        TNorthPanel.add (CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (580, 10, -1, -1));

        TopGridPanel.add (TNorthPanel, java.awt.BorderLayout.NORTH);

        TWestPanel.setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());
        TWestPanel.setBackground (new java.awt.Color (204, 204, 153));
        TWestPanel.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        TWestPanel.setName ("TWestPanel");
        TWestPanel.setPreferredSize (new java.awt.Dimension (275, 200));
        QuestionNoChoice.setBackground (new java.awt.Color (255, 255, 255));
        QuestionNoChoice.setFont (new java.awt.Font ("Dialog", 1, 12));
        QuestionNoChoice.setForeground (new java.awt.Color (0, 0, 0));
        // A user pick from the question list swaps every scroll pane to that question's
        // components.
        QuestionNoChoice.addItemListener (new java.awt.event.ItemListener ()
        {
            public void itemStateChanged (java.awt.event.ItemEvent evt)
            {
                QuestionNoChoiceItemStateChanged (evt);
            }
        }
        );

        TWestPanel.add (QuestionNoChoice, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 5, -1, -1));

        GraphicsLabel.setForeground (new java.awt.Color (153, 51, 0));
        GraphicsLabel.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        GraphicsLabel.setText ("Graphics/Clip");
        GraphicsLabel.setToolTipText ("Enter the name of the graphics or media file.");
        GraphicsLabel.setLabelFor (GraphicsCB);
        GraphicsLabel.setName ("GraphicsLabel");
        TWestPanel.add (GraphicsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 30, -1, -1));

        // Shows the current question's graphic name field; the field itself is swapped in per
        // question.
        GraphicSP.setName ("GraphicSP");
        GraphicSP.setPreferredSize (new java.awt.Dimension (165, 25));
        TWestPanel.add (GraphicSP, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 45, -1, -1));

        GraphicsCB.setBackground (new java.awt.Color (255, 255, 240));
        GraphicsCB.setName ("GraphicsCB");
        GraphicsCB.setPreferredSize (new java.awt.Dimension (250, 25));
        // Fires on user picks and also while listDirectory refills the box.
        GraphicsCB.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                GraphicsCBActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (GraphicsCB, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 70, -1, -1));

        UpDirButton.setBackground (new java.awt.Color (255, 255, 240));
        UpDirButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DirListIcon.gif")));
        UpDirButton.setText ("Up Directory");
        UpDirButton.setToolTipText ("Choose Previous Directory.");
        UpDirButton.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        UpDirButton.setMargin (new java.awt.Insets (2, 2, 2, 2));
        UpDirButton.setMaximumSize (new java.awt.Dimension (35, 35));
        UpDirButton.setMinimumSize (new java.awt.Dimension (35, 35));
        UpDirButton.setName ("UpDirectory");
        UpDirButton.setPreferredSize (new java.awt.Dimension (35, 35));
        UpDirButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                UpDirButtonActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (180, 35, -1, -1));

        FindFileButton.setBackground (new java.awt.Color (255, 255, 240));
        FindFileButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        FindFileButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/FindIcon.gif")));
        FindFileButton.setText ("Find Test");
        FindFileButton.setToolTipText ("Find Test Files.");
        FindFileButton.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        FindFileButton.setMargin (new java.awt.Insets (2, 2, 2, 2));
        FindFileButton.setMaximumSize (new java.awt.Dimension (35, 35));
        FindFileButton.setMinimumSize (new java.awt.Dimension (35, 35));
        FindFileButton.setPreferredSize (new java.awt.Dimension (35, 35));
        FindFileButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                FindFileButtonActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (FindFileButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (220, 35, -1, -1));

        SoundByteLabel.setForeground (new java.awt.Color (153, 51, 0));
        SoundByteLabel.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        SoundByteLabel.setText ("Sound File");
        SoundByteLabel.setToolTipText ("Enter the name of the sound file.");
        SoundByteLabel.setVerticalAlignment (javax.swing.SwingConstants.BOTTOM);
        SoundByteLabel.setLabelFor (SoundCB);
        SoundByteLabel.setName ("SoundByteLabel");
        TWestPanel.add (SoundByteLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 100, -1, -1));

        // Shows the current question's sound name field.
        SoundSP.setName ("SoundSP");
        SoundSP.setPreferredSize (new java.awt.Dimension (165, 25));
        TWestPanel.add (SoundSP, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 115, -1, -1));

        SoundCB.setBackground (new java.awt.Color (255, 255, 240));
        SoundCB.setMaximumRowCount (4);
        SoundCB.setName ("SoundCB");
        SoundCB.setPreferredSize (new java.awt.Dimension (250, 25));
        SoundCB.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                SoundCBActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (SoundCB, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 140, -1, -1));

        SUpDirButton.setBackground (new java.awt.Color (255, 255, 240));
        SUpDirButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DirListIcon.gif")));
        SUpDirButton.setText ("Up Directory");
        SUpDirButton.setToolTipText ("Choose Previous Directory.");
        SUpDirButton.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        SUpDirButton.setMargin (new java.awt.Insets (2, 2, 2, 2));
        SUpDirButton.setMaximumSize (new java.awt.Dimension (35, 35));
        SUpDirButton.setMinimumSize (new java.awt.Dimension (35, 35));
        SUpDirButton.setName ("UpDirectory");
        SUpDirButton.setPreferredSize (new java.awt.Dimension (35, 35));
        SUpDirButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                SUpDirButtonActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (SUpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (180, 105, -1, -1));

        SFindButton.setBackground (new java.awt.Color (255, 255, 240));
        SFindButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        SFindButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/FindIcon.gif")));
        SFindButton.setText ("Find Test");
        SFindButton.setToolTipText ("Find Test Files.");
        SFindButton.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
        SFindButton.setMargin (new java.awt.Insets (2, 2, 2, 2));
        SFindButton.setMaximumSize (new java.awt.Dimension (35, 35));
        SFindButton.setMinimumSize (new java.awt.Dimension (35, 35));
        SFindButton.setPreferredSize (new java.awt.Dimension (35, 35));
        SFindButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                SFindButtonActionPerformed (evt);
            }
        }
        );

        TWestPanel.add (SFindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints (220, 105, -1, -1));

        TopGridPanel.add (TWestPanel, java.awt.BorderLayout.WEST);

        TCentrePanel.setLayout (new javax.swing.BoxLayout (TCentrePanel, javax.swing.BoxLayout.X_AXIS));
        TCentrePanel.setBackground (new java.awt.Color (204, 204, 255));
        TCentrePanel.setName ("TCentrePanel");
        TCentrePanel.setPreferredSize (new java.awt.Dimension (275, 200));
        // Shows the current question's pane, taken from litems.
        ItemSP.setBackground (new java.awt.Color (255, 255, 240));
        ItemSP.setBorder (new javax.swing.border.TitledBorder (null, "Enter question here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font ("Dialog", 1, 11), new java.awt.Color (0, 139, 0)));
        ItemSP.setName ("ItemSP");
        ItemSP.setPreferredSize (new java.awt.Dimension (275, 200));
        TCentrePanel.add (ItemSP);

        TopGridPanel.add (TCentrePanel, java.awt.BorderLayout.CENTER);

        TEastPanel.setBackground (new java.awt.Color (204, 204, 255));
        TEastPanel.setName ("TEastPanel");
        TEastPanel.setPreferredSize (new java.awt.Dimension (130, 200));
        NextButton.setBackground (new java.awt.Color (255, 255, 240));
        NextButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        NextButton.setForeground (new java.awt.Color (95, 158, 160));
        NextButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/NextPageIcon.gif")));
        NextButton.setText ("Next");
        NextButton.setToolTipText ("Move to next item.");
        NextButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        NextButton.setMaximumSize (new java.awt.Dimension (100, 35));
        NextButton.setMinimumSize (new java.awt.Dimension (100, 35));
        NextButton.setName ("NextButton");
        NextButton.setPreferredSize (new java.awt.Dimension (100, 35));
        NextButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                NextButtonActionPerformed (evt);
            }
        }
        );

        TEastPanel.add (NextButton);

        PreviousButton.setBackground (new java.awt.Color (255, 255, 240));
        PreviousButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        PreviousButton.setForeground (new java.awt.Color (95, 158, 160));
        PreviousButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/PrevPageIcon.gif")));
        PreviousButton.setText ("Previous");
        PreviousButton.setToolTipText ("Move to previous item.");
        PreviousButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        PreviousButton.setMaximumSize (new java.awt.Dimension (100, 35));
        PreviousButton.setMinimumSize (new java.awt.Dimension (100, 35));
        PreviousButton.setName ("PreviousButton");
        PreviousButton.setPreferredSize (new java.awt.Dimension (100, 35));
        PreviousButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                PreviousButtonActionPerformed (evt);
            }
        }
        );

        TEastPanel.add (PreviousButton);

        GotoButton.setBackground (new java.awt.Color (255, 255, 240));
        GotoButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        GotoButton.setForeground (new java.awt.Color (95, 158, 160));
        GotoButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/GotoIcon.gif")));
        GotoButton.setText ("Goto");
        GotoButton.setToolTipText ("Goto selected item.");
        GotoButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        GotoButton.setMaximumSize (new java.awt.Dimension (100, 35));
        GotoButton.setMinimumSize (new java.awt.Dimension (100, 35));
        GotoButton.setName ("GotoButton");
        GotoButton.setPreferredSize (new java.awt.Dimension (100, 35));
        GotoButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                GotoButtonActionPerformed (evt);
            }
        }
        );

        TEastPanel.add (GotoButton);

        TopGridPanel.add (TEastPanel, java.awt.BorderLayout.EAST);

        TSouthPanel.setLayout (new javax.swing.BoxLayout (TSouthPanel, javax.swing.BoxLayout.X_AXIS));
        TSouthPanel.setBackground (new java.awt.Color (204, 204, 255));
        TSouthPanel.setName ("BottomPanel");
        TopGridPanel.add (TSouthPanel, java.awt.BorderLayout.SOUTH);

        getContentPane ().add (TopGridPanel);

        BottomGridPanel.setLayout (new java.awt.BorderLayout ());
        BNorthPanel.setBackground (new java.awt.Color (204, 204, 255));
        BNorthPanel.setToolTipText ("BNorthPanel");
        BNorthPanel.setName ("BNorthPanel");
        BNorthPanel.setPreferredSize (new java.awt.Dimension (650, 60));
        AddButton.setBackground (new java.awt.Color (255, 255, 240));
        AddButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        AddButton.setForeground (new java.awt.Color (95, 158, 160));
        AddButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/CutleryIcon.gif")));
        AddButton.setText ("Add");
        AddButton.setToolTipText ("Append an extra question to the end of the questions.");
        AddButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        AddButton.setMaximumSize (new java.awt.Dimension (100, 35));
        AddButton.setMinimumSize (new java.awt.Dimension (100, 35));
        AddButton.setName ("AddButton");
        AddButton.setPreferredSize (new java.awt.Dimension (100, 35));
        AddButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                AddButtonActionPerformed (evt);
            }
        }
        );

        BNorthPanel.add (AddButton);

        InsertButton.setBackground (new java.awt.Color (255, 255, 240));
        InsertButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        InsertButton.setForeground (new java.awt.Color (95, 158, 160));
        InsertButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/InsertIcon.gif")));
        InsertButton.setText ("Insert");
        InsertButton.setToolTipText ("Insert an extra question at the current question position.");
        InsertButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        InsertButton.setMaximumSize (new java.awt.Dimension (100, 35));
        InsertButton.setMinimumSize (new java.awt.Dimension (100, 35));
        InsertButton.setName ("InsertButton");
        InsertButton.setPreferredSize (new java.awt.Dimension (100, 35));
        InsertButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                InsertButtonActionPerformed (evt);
            }
        }
        );

        BNorthPanel.add (InsertButton);

        DeleteButton.setBackground (new java.awt.Color (255, 255, 240));
        DeleteButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        DeleteButton.setForeground (new java.awt.Color (95, 158, 160));
        DeleteButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DeleteItemIcon.gif")));
        DeleteButton.setText ("Delete");
        DeleteButton.setToolTipText ("Delete the current question.");
        DeleteButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        DeleteButton.setMaximumSize (new java.awt.Dimension (100, 35));
        DeleteButton.setMinimumSize (new java.awt.Dimension (100, 35));
        DeleteButton.setName ("DeleteButton");
        DeleteButton.setPreferredSize (new java.awt.Dimension (100, 35));
        DeleteButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                DeleteButtonActionPerformed (evt);
            }
        }
        );

        BNorthPanel.add (DeleteButton);

        CopyButton.setBackground (new java.awt.Color (255, 255, 240));
        CopyButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        CopyButton.setForeground (new java.awt.Color (95, 158, 160));
        CopyButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DNAIcon.gif")));
        CopyButton.setText ("Copy");
        CopyButton.setToolTipText ("Create a new item by copying the contents of the current item.");
        CopyButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        CopyButton.setMaximumSize (new java.awt.Dimension (100, 35));
        CopyButton.setMinimumSize (new java.awt.Dimension (100, 35));
        CopyButton.setName ("CopyButton");
        CopyButton.setPreferredSize (new java.awt.Dimension (100, 35));
        CopyButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                CopyButtonActionPerformed (evt);
            }
        }
        );

        BNorthPanel.add (CopyButton);

        ResultsButton.setBackground (new java.awt.Color (255, 255, 240));
        ResultsButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        ResultsButton.setForeground (new java.awt.Color (95, 158, 160));
        ResultsButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/AnswersIcon.gif")));
        ResultsButton.setText ("Results");
        ResultsButton.setToolTipText ("Enter an answer for this question.");
        ResultsButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        ResultsButton.setMaximumSize (new java.awt.Dimension (100, 35));
        ResultsButton.setMinimumSize (new java.awt.Dimension (100, 35));
        ResultsButton.setName ("ResultsButton");
        ResultsButton.setPreferredSize (new java.awt.Dimension (100, 35));
        ResultsButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                ResultsButtonActionPerformed (evt);
            }
        }
        );

        BNorthPanel.add (ResultsButton);

        BottomGridPanel.add (BNorthPanel, java.awt.BorderLayout.NORTH);

        BWestPanel.setBackground (new java.awt.Color (204, 204, 255));
        BWestPanel.setToolTipText ("Use the buttons to move between answer options.");
        BWestPanel.setName ("BWestPanel");
        BWestPanel.setPreferredSize (new java.awt.Dimension (120, 100));
        PrevOptionButton.setBackground (new java.awt.Color (255, 255, 240));
        PrevOptionButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        PrevOptionButton.setForeground (new java.awt.Color (95, 158, 160));
        PrevOptionButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/UpIcon.gif")));
        PrevOptionButton.setText ("Previous");
        PrevOptionButton.setToolTipText ("Move to previous option.");
        PrevOptionButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        PrevOptionButton.setMaximumSize (new java.awt.Dimension (100, 35));
        PrevOptionButton.setMinimumSize (new java.awt.Dimension (100, 35));
        PrevOptionButton.setName ("PrevOptionButton");
        PrevOptionButton.setPreferredSize (new java.awt.Dimension (100, 35));
        PrevOptionButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                PrevOptionButtonActionPerformed (evt);
            }
        }
        );

        BWestPanel.add (PrevOptionButton);

        NextOptionButton.setBackground (new java.awt.Color (255, 255, 240));
        NextOptionButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        NextOptionButton.setForeground (new java.awt.Color (95, 158, 160));
        NextOptionButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DownIcon.gif")));
        NextOptionButton.setText ("Next");
        NextOptionButton.setToolTipText ("Move to next option.");
        NextOptionButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        NextOptionButton.setMaximumSize (new java.awt.Dimension (100, 35));
        NextOptionButton.setMinimumSize (new java.awt.Dimension (100, 35));
        NextOptionButton.setName ("NextOptionButton");
        NextOptionButton.setPreferredSize (new java.awt.Dimension (100, 35));
        NextOptionButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                NextOptionButtonActionPerformed (evt);
            }
        }
        );

        BWestPanel.add (NextOptionButton);

        BottomGridPanel.add (BWestPanel, java.awt.BorderLayout.WEST);

        BCentrePanel.setLayout (new org.netbeans.lib.awtextra.AbsoluteLayout ());
        BCentrePanel.setBackground (new java.awt.Color (204, 204, 153));
        BCentrePanel.setBorder (new javax.swing.border.SoftBevelBorder (javax.swing.border.BevelBorder.RAISED));
        BCentrePanel.setName ("BCentrePanel");
        BCentrePanel.setPreferredSize (new java.awt.Dimension (75, 100));
        // Shows the current question's OptionChoice, taken from lchoices.
        OptChoiceSP.setFont (new java.awt.Font ("Dialog", 1, 11));
        OptChoiceSP.setName ("OptChoiceSP");
        BCentrePanel.add (OptChoiceSP, new org.netbeans.lib.awtextra.AbsoluteConstraints (10, 20, -1, -1));

        BottomGridPanel.add (BCentrePanel, java.awt.BorderLayout.CENTER);

        BEastPanel.setLayout (new javax.swing.BoxLayout (BEastPanel, javax.swing.BoxLayout.X_AXIS));
        BEastPanel.setName ("BEastPanel");
        BEastPanel.setPreferredSize (new java.awt.Dimension (400, 100));
        // Shows the current option's pane, taken from loptions.
        OptionsSP.setBackground (new java.awt.Color (255, 255, 240));
        OptionsSP.setBorder (new javax.swing.border.TitledBorder (null, "Enter option here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font ("Dialog", 1, 11), new java.awt.Color (0, 139, 0)));
        OptionsSP.setName ("OptionsSP");
        BEastPanel.add (OptionsSP);

        BottomGridPanel.add (BEastPanel, java.awt.BorderLayout.EAST);

        BSouthPanel.setBackground (new java.awt.Color (204, 204, 255));
        BSouthPanel.setMinimumSize (new java.awt.Dimension (535, 60));
        BSouthPanel.setName ("BSouthPanel");
        BSouthPanel.setPreferredSize (new java.awt.Dimension (650, 60));
        OptionAddButton.setBackground (new java.awt.Color (255, 255, 240));
        OptionAddButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        OptionAddButton.setForeground (new java.awt.Color (95, 158, 160));
        OptionAddButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/CutleryIcon.gif")));
        OptionAddButton.setText ("Add");
        OptionAddButton.setToolTipText ("Append an extra option to the end of the options for this question.");
        OptionAddButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        OptionAddButton.setMaximumSize (new java.awt.Dimension (100, 35));
        OptionAddButton.setMinimumSize (new java.awt.Dimension (100, 35));
        OptionAddButton.setName ("OptionAddButton");
        OptionAddButton.setPreferredSize (new java.awt.Dimension (100, 35));
        OptionAddButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                OptionAddButtonActionPerformed (evt);
            }
        }
        );

        BSouthPanel.add (OptionAddButton);

        OptionInsertButton.setBackground (new java.awt.Color (255, 255, 240));
        OptionInsertButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        OptionInsertButton.setForeground (new java.awt.Color (95, 158, 160));
        OptionInsertButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/InsertIcon.gif")));
        OptionInsertButton.setText ("Insert");
        OptionInsertButton.setToolTipText ("Insert an extra option at the current option position.");
        OptionInsertButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        OptionInsertButton.setMaximumSize (new java.awt.Dimension (100, 35));
        OptionInsertButton.setMinimumSize (new java.awt.Dimension (100, 35));
        OptionInsertButton.setName ("OptionInsertButton");
        OptionInsertButton.setPreferredSize (new java.awt.Dimension (100, 35));
        OptionInsertButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                OptionInsertButtonActionPerformed (evt);
            }
        }
        );

        BSouthPanel.add (OptionInsertButton);

        OptionDeleteButton.setBackground (new java.awt.Color (255, 255, 240));
        OptionDeleteButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        OptionDeleteButton.setForeground (new java.awt.Color (95, 158, 160));
        OptionDeleteButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DeleteItemIcon.gif")));
        OptionDeleteButton.setText ("Delete");
        OptionDeleteButton.setToolTipText ("Delete the current option.");
        OptionDeleteButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        OptionDeleteButton.setMaximumSize (new java.awt.Dimension (100, 35));
        OptionDeleteButton.setMinimumSize (new java.awt.Dimension (100, 35));
        OptionDeleteButton.setName ("OptionDeleteButton");
        OptionDeleteButton.setPreferredSize (new java.awt.Dimension (100, 35));
        OptionDeleteButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                OptionDeleteButtonActionPerformed (evt);
            }
        }
        );

        BSouthPanel.add (OptionDeleteButton);

        OptionCopyButton.setBackground (new java.awt.Color (255, 255, 240));
        OptionCopyButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        OptionCopyButton.setForeground (new java.awt.Color (95, 158, 160));
        OptionCopyButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/DNAIcon.gif")));
        OptionCopyButton.setText ("Copy");
        OptionCopyButton.setToolTipText ("Create a new option by copying the contents of the current option.");
        OptionCopyButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        OptionCopyButton.setMaximumSize (new java.awt.Dimension (100, 35));
        OptionCopyButton.setMinimumSize (new java.awt.Dimension (100, 35));
        OptionCopyButton.setName ("OptionCopyButton");
        OptionCopyButton.setPreferredSize (new java.awt.Dimension (100, 35));
        OptionCopyButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                OptionCopyButtonActionPerformed (evt);
            }
        }
        );

        BSouthPanel.add (OptionCopyButton);

        WeightButton.setBackground (new java.awt.Color (255, 255, 240));
        WeightButton.setFont (new java.awt.Font ("Dialog", 1, 11));
        WeightButton.setForeground (new java.awt.Color (95, 158, 160));
        WeightButton.setIcon (new javax.swing.ImageIcon (getClass ().getResource ("/WeightIcon.gif")));
        WeightButton.setText ("Weights");
        WeightButton.setToolTipText ("Define Electoral Division Weightings");
        WeightButton.setBorder (new javax.swing.border.BevelBorder (javax.swing.border.BevelBorder.RAISED));
        WeightButton.setMaximumSize (new java.awt.Dimension (100, 35));
        WeightButton.setMinimumSize (new java.awt.Dimension (100, 35));
        WeightButton.setName ("WeightButton");
        WeightButton.setPreferredSize (new java.awt.Dimension (100, 35));
        WeightButton.addActionListener (new java.awt.event.ActionListener ()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                WeightButtonActionPerformed (evt);
            }
        }
        );

        BSouthPanel.add (WeightButton);

        // Read-only status line that the handlers write their messages to, usually clearing it
        // first.
        ErrorMessage.setBackground (new java.awt.Color (204, 204, 255));
        ErrorMessage.setEditable (false);
        ErrorMessage.setFont (new java.awt.Font ("Dialog", 1, 11));
        ErrorMessage.setForeground (new java.awt.Color (0, 51, 51));
        ErrorMessage.setRows (1);
        ErrorMessage.setName ("ErrorMessage");
        ErrorMessage.setPreferredSize (new java.awt.Dimension (650, 15));
        BSouthPanel.add (ErrorMessage);

        BottomGridPanel.add (BSouthPanel, java.awt.BorderLayout.SOUTH);

        getContentPane ().add (BottomGridPanel);

    }//GEN-END:initComponents

    /**
     * Acts when a property named Undo or Redo changes to true. After acting it fires the property
     * back to false, which this handler ignores, so the same request can arrive again, and it
     * publishes CanUndo and CanRedo client properties for controls that enable undo and redo.
     */
    private void formPropertyChange (java.beans.PropertyChangeEvent evt)//GEN-FIRST:event_formPropertyChange
    {//GEN-HEADEREND:event_formPropertyChange
        if(evt.getPropertyName().equals("Undo" ) &&
        evt.getNewValue().equals(new Boolean(true)  ))
        {
            try
            {
                // Throws CannotUndoException when there is nothing left to undo; the catch reports
                // it.
                undo.undo();
                ErrorMessage.setText( "" );
            }
            catch(Exception e)
            {
                ErrorMessage.setText( "Unable to undo." );
            }
            // Resetting to false re-arms the property, since a change to an unchanged value fires
            // no event.
            firePropertyChange("Undo",true,false);
            //  Enable the controls to undo or redo the operations based on the undoability of the edits.
            putClientProperty(new String("CanUndo"), new Boolean( undo.canUndo()) );
            putClientProperty(new String("CanRedo"), new Boolean( undo.canRedo()) );
        }
        if(evt.getPropertyName().equals("Redo" ) &&
        evt.getNewValue().equals(new Boolean(true)  ))
        {
            try
            {
                // Throws CannotRedoException when nothing has been undone; the catch reports it.
                undo.redo();
                ErrorMessage.setText( "" );
            }
            catch(Exception e)
            {
                ErrorMessage.setText( "Unable to redo." );
            }
            firePropertyChange("Redo",true,false);
            //  Enable the controls to undo or redo the operations based on the undoability of the edits.
            putClientProperty(new String("CanRedo"), new Boolean( undo.canRedo()) );
            putClientProperty(new String("CanUndo"), new Boolean( undo.canUndo()) );
        }
    }//GEN-LAST:event_formPropertyChange
    /**
     * Records the pane that gained focus and makes it the next focus target; package visibility
     * lets the focus listener classes call it.
     */
    final void TextPaneFocusGained( FocusEvent e )
    {
        lastComponent = (JComponent)e.getSource();
        setNextFocusableComponent( lastComponent );
    }

    /**
     * Opens the weights dialog when the .bio file defines any weighting field.
     */
    private void WeightButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_WeightButtonActionPerformed
    {//GEN-HEADEREND:event_WeightButtonActionPerformed
        // Refreshes the flags first; if the .bio file is missing readBiog reports that and
        // returns, leaving the flags as they were, so values from an earlier read can still pass
        // the check below.
        readBiog();
        if( UDED1 == false &&
            UDED2 == false &&
            UDED3 == false &&
            UDED4 == false &&
            EDCity == false &&
            EDState == false &&
            EDPostCode == false &&
            EDCountry == false &&
            EDYear == false &&
            EDGrade == false &&
            Party == false )
        {
            ErrorMessage.setText( "No weighting fields defined.  See Biographical Details." );
            getToolkit().beep();
        }
        else
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // The weights frame gets the directory, test name, type and wizard flag of this test.
            JFrame DWdialog = new DefineWeights( DirName, TestNameField.getText(), testType, this.Wizard );
            int wd = screenSize.getSize().width;
            int ht = screenSize.getSize().height;
            int y = 0;
            int x = 0;
            // Placed at the top-left corner at two-thirds of the screen width and full height,
            // e.g. 853 by 1024 on a 1280 by 1024 screen.
            DWdialog.setBounds( x, y, wd*2/3, ht );
            DWdialog.show();
        }
    }//GEN-LAST:event_WeightButtonActionPerformed

    /**
     * Choice is a native heavyweight component that draws above lightweight Swing content, so the
     * question list and the visible option chooser are hidden while this frame is inactive and
     * shown again on activation.
     */
    private void formInternalFrameDeactivated (javax.swing.event.InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameDeactivated
    {//GEN-HEADEREND:event_formInternalFrameDeactivated
        QuestionNoChoice.setVisible( false );

        // Only the selected question's chooser is in view; the others sit unused in lchoices.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setVisible( false );
    }//GEN-LAST:event_formInternalFrameDeactivated

    private void formInternalFrameActivated (javax.swing.event.InternalFrameEvent evt)//GEN-FIRST:event_formInternalFrameActivated
    {//GEN-HEADEREND:event_formInternalFrameActivated
        QuestionNoChoice.setVisible( true );

        OptionChoice[QuestionNoChoice.getSelectedIndex()].setVisible( true );
    }//GEN-LAST:event_formInternalFrameActivated

    /**
     * Opens the answer dialog for the current question and stores the answer and mark it returns.
     */
    private void ResultsButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_ResultsButtonActionPerformed
    {//GEN-HEADEREND:event_ResultsButtonActionPerformed
        //Perform in case results being answered before another button is pressed.  Saves changes.
        if( changed )
            AcceptButton.doClick();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // An unanswered question starts the dialog at answer 0 with mark 1.0.
        if( tempAnswers[ QuestionNoChoice.getSelectedIndex()] == null )
        {
            tempAnswers[ QuestionNoChoice.getSelectedIndex()] = new Integer( 0 );
            tempMarks[QuestionNoChoice.getSelectedIndex()] = 1.0;
        }

        // The dialog gets the question's answer and mark and the range minOption to that
        // question's maxOptions entry; the values are read back straight after show returns.
        ResultsDialog rd = new ResultsDialog( tempAnswers[ QuestionNoChoice.getSelectedIndex()], tempMarks[QuestionNoChoice.getSelectedIndex()], minOption, this.maxOptions[QuestionNoChoice.getSelectedIndex()], new JFrame(), true );
        int wd = screenSize.width;
        int ht = screenSize.height;
        int y = 130;
        // Placed 500 pixels left of the right screen edge and 130 down, e.g. x = 524 on a
        // 1024-wide screen, at 370 by 250.
        int x = wd - 500;
        rd.setBounds( x, y, 370, 250 );
        rd.show();
        tempMarks[QuestionNoChoice.getSelectedIndex()] = rd.getMark();
        tempAnswers[ QuestionNoChoice.getSelectedIndex()] = rd.getAnswer();
        // Marks the test modified so Close offers to save the new answer.
        changed = true;
    }//GEN-LAST:event_ResultsButtonActionPerformed

    /**
     * Package visibility lets the key listener mark the test as modified on any typed key.
     */
    final void formKeyTyped (java.awt.event.KeyEvent evt)//GEN-FIRST:event_formKeyTyped
    {//GEN-HEADEREND:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped
    /**
     * Checks the current question's graphic name by asking the toolkit for the image, falling back
     * to the path of the bundled Blank.gif when the name is empty, and reports any exception on
     * the status line.
     */
    private void GraphicFileNameActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_GraphicFileNameActionPerformed
    {//GEN-HEADEREND:event_GraphicFileNameActionPerformed
        ErrorMessage.setText( "" );
        String defaultFileName = getClass().getResource("/Blank.gif").getPath();
        String gfname = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        if( gfname.length() == 0 )
            gfname = defaultFileName;
        try
        {
            Toolkit.getDefaultToolkit().getImage(gfname);
        }
        catch( Exception e )
        {
            ErrorMessage.setText( "Invalid graphics file. " + gfname + " " + e );
            getToolkit().beep();
        }
    }//GEN-LAST:event_GraphicFileNameActionPerformed

    private void SoundFileNameActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_SoundFileNameActionPerformed
    {//GEN-HEADEREND:event_SoundFileNameActionPerformed
        // When the extension test holds, the file is probed first as MIDI and then as sampled
        // audio, each probe's errors are swallowed, and the file is recorded in soundFiles at the
        // current question's index.
        if( SoundFileName[ QuestionNoChoice.getSelectedIndex()].getText().toUpperCase().substring( 0, SoundFileName[ QuestionNoChoice.getSelectedIndex()].getText().lastIndexOf(".")) == ".MID" )
        {
            //check file as midi file
            try
            {
                File Midi = new File(SoundFileName[ QuestionNoChoice.getSelectedIndex()].getText());
                switch( MidiSystem.getMidiFileFormat(Midi).getType())
                {
                default:
                    break;
                }
            }
            catch( IOException e1 )
            {
                //Ignore - shouldn't occur
            }
            catch( InvalidMidiDataException e2 )
            {
                //Ignore - shouldn't arise
            }

            //Check the other allowed file types.
            try
            {
                File Audio = new File(SoundFileName[ QuestionNoChoice.getSelectedIndex()].getText());
                AudioFileFormat audFF = AudioSystem.getAudioFileFormat( Audio );
                if( audFF.getType() == AudioFileFormat.Type.AIFC ||
                audFF.getType() == AudioFileFormat.Type.AIFF ||
                audFF.getType() == AudioFileFormat.Type.AU ||
                audFF.getType() == AudioFileFormat.Type.WAVE )
                {
                }
            }
            catch( IOException e3 )
            {
                //Ignore - shouldn't occur
            }
            catch( UnsupportedAudioFileException e4 )
            {
                //Ignore - shouldn't arise.
            }
            //Mark for saving.
            soundFiles[ QuestionNoChoice.getSelectedIndex()] = new File(SoundFileName[ QuestionNoChoice.getSelectedIndex()].getText());
        }
    }//GEN-LAST:event_SoundFileNameActionPerformed

    /**
     * The find dialog gets the test directory and "snd"; an empty result means nothing was chosen.
     * The absolute path is stored and the combo box moves to the file's folder; unlike a pick from
     * SoundCB, no copy is made.
     */
    private void SFindButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_SFindButtonActionPerformed
    {//GEN-HEADEREND:event_SFindButtonActionPerformed
        FindFileDialog FFdialog = new FindFileDialog( DirName, "snd", new JFrame(), true );
        FFdialog.show();
        String fileName = FFdialog.returnDirectory();
        if( fileName.length() > 0 )
        {
            File CB = new File(fileName);
            SoundFileName[ QuestionNoChoice.getSelectedIndex()].setText( CB.getAbsolutePath());
            listDirectory( CB.getParent(), "S" );
        }
    }//GEN-LAST:event_SFindButtonActionPerformed

    /**
     * Moves the sound combo box one directory up, or to the list of file-system roots.
     */
    private void SUpDirButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_SUpDirButtonActionPerformed
    {//GEN-HEADEREND:event_SUpDirButtonActionPerformed
        setCursor(waitCursor);
        // After listDirectory, item 0 is the directory shown, so its parent is one level up, e.g.
        // item 0 "/data/tests/snd" leads to "/data/tests". After a roots listing item 0 is the
        // header text, whose File has no parent, so pressing again lists the roots again.
        String firstDir = SoundCB.getItemAt(0).toString();
        File CB = new File( firstDir );
        String pwd = CB.getParent();
        if( pwd == null )
        {
            // With no parent, the existing roots are listed under a header entry and atRoot is set
            // so the next pick is read as a full path.
            File[] roots = File.listRoots();
            SoundCB.removeAllItems();
            SoundCB.addItem( "Select Root Directory" );
            // The current question's sound name is cleared whenever the directory changes.
            SoundFileName[ QuestionNoChoice.getSelectedIndex()].setText( "" );
            for( int i = 0; i < roots.length; i++ )
            {
                // Roots that do not exist are reported instead of listed; when several fail only
                // the last message remains.
                if( roots[i].exists())
                    SoundCB.addItem( roots[i] );
                else
                    ErrorMessage.setText( "" + roots[i] + " not accessible." );
                atRoot = true;
            }
        }
        else
        {
            SoundFileName[ QuestionNoChoice.getSelectedIndex()].setText( "" );
            // listDirectory puts the parent in item 0, so a further press goes up another level.
            listDirectory( pwd, "S" );
        }
        setCursor(defaultCursor);
    }//GEN-LAST:event_SUpDirButtonActionPerformed

    /**
     * Resolves the picked graphics entry and either takes it as the question's graphic or browses
     * into it.
     */
    private void GraphicsCBActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_GraphicsCBActionPerformed
    {//GEN-HEADEREND:event_GraphicsCBActionPerformed
        ErrorMessage.setText( "" );
        // removeAllItems fires this handler with no selection; that case is ignored.
        if( GraphicsCB.getSelectedIndex() < 0 )
            return;
        String FN = GraphicsCB.getSelectedItem().toString();
        File CB;
        // Normally the entry is a name inside the listed directory held in item 0, e.g. "cat.gif"
        // under "/home/u/pics" gives "/home/u/pics/cat.gif"; right after a roots listing the entry
        // is itself a path.
        if( !atRoot )
            CB = new File( GraphicsCB.getItemAt(0).toString(), FN );
        else
        {
            CB = new File(FN);
            atRoot = false;
        }
        if( CB.isFile() && !firstGrphList )
        {
            // The absolute path is stored, so writeExam can load the graphic from anywhere.
            GraphicFileName[ QuestionNoChoice.getSelectedIndex()].setText( CB.getAbsolutePath());
            //Mark for new file to be saved if new file selected.
            try
            {
                // Blanking the loaded name makes writeExam read the new file's bytes instead of
                // reusing stored ones. For a question added after loading, the index can lie past
                // the end of the loaded array; that exception is caught and ignored.
                if( graphicsFileNames[ QuestionNoChoice.getSelectedIndex()] != null )
                    graphicsFileNames[ QuestionNoChoice.getSelectedIndex()] = "";
            }
            catch( Exception e1 )
            {
                //Ignore no originals.
            }
        }
        // Picking a folder lists it, putting its path in item 0.
        if( CB.isDirectory() && !firstGrphList )
            listDirectory( CB.getAbsolutePath(), "G" );
    }//GEN-LAST:event_GraphicsCBActionPerformed

    /**
     * Like the graphics handler, but a picked file is stored by bare name and copied into the
     * test's sound folder.
     */
    private void SoundCBActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_SoundCBActionPerformed
    {//GEN-HEADEREND:event_SoundCBActionPerformed
        ErrorMessage.setText( "" );
        if( SoundCB.getSelectedIndex() < 0 )
            return;
        String FN = SoundCB.getSelectedItem().toString();
        File CB;
        if( !atRoot )
            CB = new File( SoundCB.getItemAt(0).toString(), FN );
        else
        {
            CB = new File(FN);
            atRoot = false;
        }
        if( CB.isFile() && !firstSndList )
        {
            // Only the name is stored; writeExam turns it into a path inside the sound folder.
            SoundFileName[ QuestionNoChoice.getSelectedIndex()].setText( CB.getName());
            // Copy target relative to DirName: test name, "Sound", a separator and the file name,
            // e.g. "Quiz1Sound/ding.wav" for test Quiz1. copySound shows a warning for a missing
            // source or folder; other I/O errors are dropped here.
            String soundPath = TestNameField.getText() + "Sound" + System.getProperty( "file.separator" ) + CB.getName();
            try
            {
                copySound( CB, soundPath );
            }
            catch( IOException e2 )
            {
                //Ignore shouldn't arise
            }
        }
        if( CB.isDirectory() && !firstSndList )
            listDirectory( CB.getAbsolutePath(), "S" );
    }//GEN-LAST:event_SoundCBActionPerformed

    /**
     * Same as the sound finder but for graphics, passing "gph"; the chosen absolute path becomes
     * the question's graphic and the combo box moves to its folder.
     */
    private void FindFileButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_FindFileButtonActionPerformed
    {//GEN-HEADEREND:event_FindFileButtonActionPerformed
        FindFileDialog FFdialog = new FindFileDialog( DirName, "gph", new JFrame(), true );
        FFdialog.show();
        String fileName = FFdialog.returnDirectory();
        if( fileName.length() > 0 )
        {
            File CB = new File( fileName );
            GraphicFileName[ QuestionNoChoice.getSelectedIndex()].setText( CB.getAbsolutePath());
            listDirectory( CB.getParent(), "G" );
        }
    }//GEN-LAST:event_FindFileButtonActionPerformed

    /**
     * Same navigation as the sound Up Directory handler, applied to the graphics combo box and
     * field.
     */
    private void UpDirButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_UpDirButtonActionPerformed
    {//GEN-HEADEREND:event_UpDirButtonActionPerformed
        setCursor(waitCursor);
        String firstDir = GraphicsCB.getItemAt(0).toString();
        File CB = new File( firstDir );
        String pwd = CB.getParent();
        if( pwd == null )
        {
            File[] roots = File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem( "Select Root Directory" );
            GraphicFileName[ QuestionNoChoice.getSelectedIndex()].setText( "" );
            for( int i = 0; i < roots.length; i++ )
            {
                if( roots[i].exists())
                    GraphicsCB.addItem( roots[i] );
                else
                    ErrorMessage.setText( "" + roots[i] + " not accessible." );
                atRoot = true;
            }
        }
        else
        {
            GraphicFileName[ QuestionNoChoice.getSelectedIndex()].setText( "" );
            listDirectory( pwd, "G" );
        }
        setCursor(defaultCursor);
    }//GEN-LAST:event_UpDirButtonActionPerformed

    /**
     * Opens the question list for the user: the Robot moves the pointer to the list's top-left
     * corner on screen, clicks it and taps Shift, and the item then picked reaches
     * QuestionNoChoiceItemStateChanged. Without Robot support the AWTException is reported.
     */
    private void GotoButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_GotoButtonActionPerformed
    {//GEN-HEADEREND:event_GotoButtonActionPerformed
        Robot mouse;
        try
        {
            mouse = new Robot();
            Point TL = QuestionNoChoice.getLocationOnScreen();
            mouse.mouseMove( TL.x, TL.y );
            int click = InputEvent.BUTTON1_MASK;
            mouse.mousePress( click );
            mouse.mouseRelease( click );
            mouse.keyPress(KeyEvent.VK_SHIFT);
            mouse.keyRelease(KeyEvent.VK_SHIFT);
            ErrorMessage.setText( "Choose item to view." );
            getToolkit().beep();
        }
        catch( AWTException e )
        {
            ErrorMessage.setText( "Error " + e );
            getToolkit().beep();
        }

    }//GEN-LAST:event_GotoButtonActionPerformed

    /**
     * Relies on loptions[qno] having the same order as the chooser's entries; the view is scrolled
     * back to the top.
     */
    private void OptionChoiceItemStateChanged (java.awt.event.ItemEvent evt)//GEN-FIRST:event_OptionChoiceItemStateChanged
    {//GEN-HEADEREND:event_OptionChoiceItemStateChanged
        int qno = QuestionNoChoice.getSelectedIndex();
        OptionsSP.setViewportView(((JTextPane)this.loptions[qno].get(this.OptionChoice[qno].getSelectedIndex())));
        OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
    }//GEN-LAST:event_OptionChoiceItemStateChanged

    /**
     * Duplicates the current option. With three options and option 2 selected, a label goes in
     * after it, the labels are renumbered 1 to 4, "Option: 2" is reselected, and the copy takes
     * index 1 while the source and later options move down one, so the source becomes option 3.
     */
    private void OptionCopyButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_OptionCopyButtonActionPerformed
    {//GEN-HEADEREND:event_OptionCopyButtonActionPerformed
        ErrorMessage.setText( "" );
        // 500 is the option capacity getData reserves beyond the loaded count.
        if( optionsAdded == 500 )
        {
            ErrorMessage.setText( "Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options." );
            getToolkit().beep();
            return;
        }
        changed = true;
        this.OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        int OCI = this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        int optm = this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()+1;
        // A provisional label just after the current one; inserting after the selection leaves the
        // selection unchanged, and the loop below renumbers all labels.
        this.OptionChoice[QuestionNoChoice.getSelectedIndex()].insert("Option: "+optm,this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()+1);
        // Each pass removes the selected entry and appends the next label. The first pass removes
        // the current option's label, and Choice then selects entry 0; every later pass removes
        // entry 0. After n passes the labels read "Option: 1" to "Option: n" in order.
        for( int i = 0; i < this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount(); i++ )
        {
            this.OptionChoice[QuestionNoChoice.getSelectedIndex()].remove(this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedItem());
            this.OptionChoice[QuestionNoChoice.getSelectedIndex()].add( "Option: "+(i+1));
        }
        // Selecting by label picks the first match, index OCI, the source's old position, which
        // the copy will take.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].select("Option: "+optm);
        // Read before loptions gains the copy, while index OCI still names the source.
        String copyText = ((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get(OCI)).getText();
        optm = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        // Shifts array entries from the end down to the slot after the copy's index, moving the
        // source and every later option down one.
        for( int i = OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount() - 1; i > optm; i-- )
        {
            OptionTextArea[QuestionNoChoice.getSelectedIndex()][i] = OptionTextArea[QuestionNoChoice.getSelectedIndex()][i-1];
            optionSize[QuestionNoChoice.getSelectedIndex()][i] = optionSize[QuestionNoChoice.getSelectedIndex()][i-1];
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][i] = tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][i-1];
        }
        // The copy gets its own pane, styling and undo hook; only the text is carried over, and
        // its size and point are fresh.
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm] = new JTextPane();
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setPreferredSize( new Dimension(200, 250));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setContentType("rtf");
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setFont( new Font("Dialog", 1, 16));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setBackground( new Color(255, 255, 240));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setForeground( new Color(0, 0, 128));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setText( copyText );
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setSelectionColor( new Color (204, 204, 153));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].setSelectedTextColor( new Color (51, 51, 51));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm].addFocusListener( new CreateTestItemCopiedOptionFocusListener( this ));
        optionSize[QuestionNoChoice.getSelectedIndex()][optm] =  new Dimension(dim.width/3, 35);
        // Inserting at the same index keeps loptions aligned with the arrays and the chooser.
        loptions[QuestionNoChoice.getSelectedIndex()].add( OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex(), OptionTextArea[QuestionNoChoice.getSelectedIndex()][optm] );
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][optm] = new Point();
        this.OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        OptionsSP.setViewportView(((JTextPane)this.loptions[QuestionNoChoice.getSelectedIndex()].get(this.OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex())));
        noOptions++;
        optionsAdded++;
    }//GEN-LAST:event_OptionCopyButtonActionPerformed

    /**
     * Programmatic select on an AWT Choice fires no item event, so this runs only for user picks;
     * the other handlers set the views themselves.
     */
    private void QuestionNoChoiceItemStateChanged (java.awt.event.ItemEvent evt)//GEN-FIRST:event_QuestionNoChoiceItemStateChanged
    {//GEN-HEADEREND:event_QuestionNoChoiceItemStateChanged
        int qno = QuestionNoChoice.getSelectedIndex();
        ItemSP.setViewportView(((JTextPane)this.litems.get(qno)));
        GraphicSP.setViewportView((JTextField)lgraphics.get( qno ));
        SoundSP.setViewportView((JTextField)lsounds.get( qno ));
        OptChoiceSP.setViewportView(((Choice)lchoices.get(qno)));
        // Shows the first option pane; the question's chooser keeps whatever it had selected.
        OptionsSP.setViewportView(((JTextPane)loptions[qno].getFirst()));
        setNextFocusableComponent((JTextPane)litems.get(qno));
        //Reset scroll pane to 0,0 location.
        ItemSP.getViewport().setViewPosition( new Point( 0, 0 ));
        OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
    }//GEN-LAST:event_QuestionNoChoiceItemStateChanged

    /**
     * Moves to the next option when one exists, otherwise reports that the last option is shown.
     */
    private void NextOptionButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_NextOptionButtonActionPerformed
    {//GEN-HEADEREND:event_NextOptionButtonActionPerformed
        ErrorMessage.setText( "" );
        int questionNo = QuestionNoChoice.getSelectedIndex();
        int OCI = OptionChoice[questionNo].getSelectedIndex();
        if( OptionChoice[questionNo].getSelectedIndex() < OptionChoice[questionNo].getItemCount() -1 )
        {
            OptionChoice[questionNo].select( OCI + 1 );
            OptionsSP.setViewportView( ((JTextPane)loptions[questionNo].get( OCI + 1 )));
            OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
        }
        else
        {
            ErrorMessage.setText( "At last option.  Use add to add a new option." );
            getToolkit().beep();
        }
    }//GEN-LAST:event_NextOptionButtonActionPerformed

    /**
     * Appends a blank option after the last one: with three options the new pane fills slot 3, is
     * labelled "Option: 4", and is selected and shown.
     */
    private void OptionAddButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_OptionAddButtonActionPerformed
    {//GEN-HEADEREND:event_OptionAddButtonActionPerformed
        ErrorMessage.setText( "" );
        if( optionsAdded == 500 )
        {
            ErrorMessage.setText( "Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options." );
            getToolkit().beep();
            return;
        }
        changed = true;
        this.OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        int questionNo = QuestionNoChoice.getSelectedIndex();
        int OCI = OptionChoice[questionNo].getItemCount();
        int OCIselected = OptionChoice[questionNo].getSelectedIndex();
        int optm = OCI+1;
        // Adding at the end leaves the chooser's selection unchanged until the select below.
        OptionChoice[questionNo].add( "Option: " + optm );
        OptionTextArea[questionNo][OCI] = new JTextPane();
        OptionTextArea[questionNo][OCI].setPreferredSize( new Dimension(200, 250));
        OptionTextArea[questionNo][OCI].setContentType("rtf");
        OptionTextArea[questionNo][OCI].setFont(new Font("Dialog", 1, 16));
        OptionTextArea[questionNo][OCI].setBackground( new Color(255, 255, 240));
        OptionTextArea[questionNo][OCI].setForeground( new Color(0, 0, 128));
        OptionTextArea[questionNo][OCI].setSelectionColor( new Color (204, 204, 153));
        OptionTextArea[questionNo][OCI].setSelectedTextColor( new Color (51, 51, 51));
        OptionTextArea[questionNo][OCI].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        OptionTextArea[questionNo][OCI].addFocusListener( new CreateTestItemAddedOptionFocusListener( this ));
        optionSize[questionNo][OCI] =  new Dimension(dim.width/3, 35);
        // Appending keeps the list in step with the new array slot at the end.
        loptions[questionNo].add( OptionTextArea[questionNo][OCI] );
        tempOptionsPoint[questionNo][OCI] = new Point();
        OptionChoice[questionNo].select("Option: "+optm);
        OptionsSP.setViewportView((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].getLast());
        noOptions++;
        optionsAdded++;
    }//GEN-LAST:event_OptionAddButtonActionPerformed

    /**
     * Appends a question after the last. QTCqi, the item count before the add, is both the new
     * array slot and its list position, e.g. 5 questions put the new one at index 5, labelled
     * "Question: 6". Every parallel array and list gets an entry with no graphic or sound, answer
     * 0, mark 1.0, empty notes and one blank option.
     */
    private void AddButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_AddButtonActionPerformed
    {//GEN-HEADEREND:event_AddButtonActionPerformed
        ErrorMessage.setText( "" );
        // 100 is the question capacity getData reserves beyond the loaded count.
        if( questionsAdded == 100 )
        {
            ErrorMessage.setText( "Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions." );
            getToolkit().beep();
            return;
        }
        changed = true;
        int QTCqi = QuestionNoChoice.getItemCount();
        int qno = QuestionNoChoice.getItemCount()+1;
        QuestionNoChoice.insert("Question: "+qno,QuestionNoChoice.getItemCount());
        ItemTextArea[QTCqi] = new JTextPane();
        ItemTextArea[QTCqi].setContentType("rtf");
        ItemTextArea[QTCqi].setPreferredSize( new Dimension(200, 250));
        ItemTextArea[QTCqi].setFont(new Font("Dialog", 1, 16));
        ItemTextArea[QTCqi].setBackground( new Color(255, 255, 240));
        ItemTextArea[QTCqi].setForeground( new Color(0, 0, 128));
        ItemTextArea[QTCqi].setName("ItemTextArea" + QTCqi);
        ItemTextArea[QTCqi].setToolTipText( "Use this area to enter the test question." );
        ItemTextArea[QTCqi].setSelectionColor( new Color (204, 204, 153));
        ItemTextArea[QTCqi].setSelectedTextColor( new Color (51, 51, 51));
        ItemTextArea[QTCqi].getDocument().addUndoableEditListener( new UndoHandler( undo ));
        ItemTextArea[QTCqi].addFocusListener(new CreateTestItemAddedItemFocusListener( this ));
        // Default size for a new question, saved by writeExam as the pane's preferred size.
        questionSize[QTCqi] = new Dimension(dim.width/3, dim.height/4);
        litems.addLast(ItemTextArea[QTCqi]);
        tempQuestionPoint[QTCqi] = new Point();

        GraphicFileName[QTCqi] = new JTextField();
        GraphicFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[QTCqi].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[QTCqi].setBackground( new Color(255, 255, 240));
        GraphicFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        GraphicFileName[QTCqi].setEditable( false );
        GraphicFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                GraphicFileNameActionPerformed( evt );
            }
        }
        );
        lgraphics.addLast(GraphicFileName[QTCqi]);
        tempGraphicsPoint[QTCqi] = new Point();

        SoundFileName[QTCqi] = new JTextField();
        SoundFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        SoundFileName[QTCqi].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[QTCqi].setBackground( new Color(255, 255, 240));
        SoundFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        SoundFileName[QTCqi].setEditable( false );
        SoundFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                SoundFileNameActionPerformed( evt );
            }
        }
        );
        lsounds.addLast(SoundFileName[QTCqi]);
        tempSoundButtonPoint[QTCqi] = new Point();
        tempAnswers[QTCqi] = new Integer(0);
        lanswers.addLast(tempAnswers[QTCqi]);
        tempMarks[QTCqi] = 1.0;
        lmarks.addLast( new Double(tempMarks[QTCqi]));
        tempQuestionNotes[QTCqi] = new String();
        lnotes.addLast(tempQuestionNotes[QTCqi]);
        tempIncrementsPoint[QTCqi] = new Point();
        tempDecrementsPoint[QTCqi] = new Point();
        OptionTextArea[QTCqi][0] = new JTextPane();
        OptionTextArea[QTCqi][0].setPreferredSize( new Dimension(200, 250));
        OptionTextArea[QTCqi][0].setContentType("rtf");
        OptionTextArea[QTCqi][0].setFont(new Font("Dialog", 1, 16));
        OptionTextArea[QTCqi][0].setBackground( new Color(255, 255, 240));
        OptionTextArea[QTCqi][0].setForeground( new Color(0, 0, 128));
        OptionTextArea[QTCqi][0].setSelectionColor( new Color (204, 204, 153));
        OptionTextArea[QTCqi][0].setSelectedTextColor( new Color (51, 51, 51));
        OptionTextArea[QTCqi][0].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        OptionTextArea[QTCqi][0].addFocusListener(new CreateTestItemAddedItemOptionFocusListener( this ));
        optionSize[QTCqi][0] = new Dimension(dim.width/3, 35);
        // After this select the selected index equals QTCqi, which the OptionChoice lines below
        // rely on.
        QuestionNoChoice.select("Question: "+qno);
        loptions[QTCqi] = new LinkedList();
        loptions[QTCqi].add(OptionTextArea[QTCqi][0]);
        // A fresh row sized to noOptions replaces the row getData allocated.
        tempOptionsPoint[QTCqi] = new Point[noOptions];
        tempOptionsPoint[QTCqi][0] = new Point();
        OptionChoice[QuestionNoChoice.getSelectedIndex()] = new java.awt.Choice();
        OptionChoice[QuestionNoChoice.getSelectedIndex()].add("Option: "+1);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setFont(new Font("Dialog", 1, 12));
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setBackground(Color.white);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].setForeground(Color.black);
        OptionChoice[QuestionNoChoice.getSelectedIndex()].addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.addLast(OptionChoice[QuestionNoChoice.getSelectedIndex()]);
        ItemSP.setViewportView(((JTextPane)this.litems.getLast()));
        GraphicSP.setViewportView((JTextField)lgraphics.getLast());
        SoundSP.setViewportView((JTextField)lsounds.getLast());
        OptionsSP.setViewportView((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].getLast());
        OptChoiceSP.setViewportView((Choice)lchoices.getLast());
        setNextFocusableComponent((JTextPane)litems.getLast());
        // The three counters move together; questionsAdded alone enforces the limit of 100.
        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_AddButtonActionPerformed

    /**
     * Removes the selected option or, when it is the only one, clears its text instead, so each
     * question keeps at least one option.
     */
    private void OptionDeleteButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_OptionDeleteButtonActionPerformed
    {//GEN-HEADEREND:event_OptionDeleteButtonActionPerformed
        int questionNo = QuestionNoChoice.getSelectedIndex();
        int optionNo = OptionChoice[questionNo].getSelectedIndex();
        // The list size, not the chooser, decides whether an option can be removed.
        if( loptions[questionNo].size() > 1 )
        {
            // Removed by identity, then the array entries after it move up one, e.g. deleting
            // option 2 of 3 moves option 3 into slot 1.
            loptions[questionNo].remove( OptionTextArea[questionNo][optionNo] );
            // Removing the selected entry makes Choice select entry 0.
            OptionChoice[questionNo].remove( optionNo );
            for( int i = optionNo; i < OptionChoice[questionNo].getItemCount(); i++ )
            {
                OptionTextArea[questionNo][i] = OptionTextArea[questionNo][i+1];
                optionSize[questionNo][i] = optionSize[questionNo][i+1];
            }
        }
        else
        {
            OptionTextArea[questionNo][0].setText( "" );
            ErrorMessage.setText( "No options to delete." );
        }
        //Reindex options.
        for(int i = 0; i < OptionChoice[questionNo].getItemCount(); i++)
        {
            // Each pass removes the selected entry, which is always entry 0 here since Choice
            // selects entry 0 after a selected entry goes, and appends the next label, leaving
            // "Option: 1" to "Option: n".
            OptionChoice[questionNo].remove( OptionChoice[questionNo].getSelectedIndex());
            OptionChoice[questionNo].add("Option: "+(i+1));
        }
        if( optionNo > 0 )
        {
            // Shows the option before the deleted one; deleting option 1 leaves the selection on
            // entry 0.
            OptionChoice[questionNo].select( optionNo - 1 );
            noOptions = noOptions-1;
        }
        changed = true;
        // The shown pane is looked up from the list at the chooser's index, so both must agree
        // after the delete.
        OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex())));
    }//GEN-LAST:event_OptionDeleteButtonActionPerformed

    /**
     * Inserts a blank option at the current position: with option 2 of 3 selected the new pane
     * takes index 1, and the old options 2 and 3 become 3 and 4.
     */
    private void OptionInsertButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_OptionInsertButtonActionPerformed
    {//GEN-HEADEREND:event_OptionInsertButtonActionPerformed
        ErrorMessage.setText( "" );
        if( optionsAdded == 500 )
        {
            ErrorMessage.setText( "Memory reserved for adding options exceeded.  Please save, exit and re-enter application to add additional options." );
            getToolkit().beep();
            return;
        }
        changed = true;
        OptionChoice[QuestionNoChoice.getSelectedIndex()].requestFocus();
        int questionNo = QuestionNoChoice.getSelectedIndex()+1;
        int OCIselected = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()+1;
        // Same provisional label and renumbering as the option copy handler.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].insert("Option: "+OCIselected,OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()+1);
        for( int i = 0; i < OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount(); i++ )
        {
            OptionChoice[QuestionNoChoice.getSelectedIndex()].remove(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedItem());
            OptionChoice[QuestionNoChoice.getSelectedIndex()].add( "Option: "+(i+1));
        }
        // Selects the current option's old position, which the new pane takes.
        OptionChoice[QuestionNoChoice.getSelectedIndex()].select("Option: "+OCIselected);
        OCIselected = OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        // Moves the current and later options down one slot to free OCIselected.
        for( int i = OptionChoice[QuestionNoChoice.getSelectedIndex()].getItemCount() - 1; i > OCIselected; i-- )
        {
            OptionTextArea[QuestionNoChoice.getSelectedIndex()][i] = OptionTextArea[QuestionNoChoice.getSelectedIndex()][i-1];
            optionSize[QuestionNoChoice.getSelectedIndex()][i] = optionSize[QuestionNoChoice.getSelectedIndex()][i-1];
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][i] = tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][i-1];
        }
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected] = new JTextPane();
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setPreferredSize( new Dimension(200, 250));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setContentType("rtf");
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setFont(new Font("Dialog", 1, 16));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setBackground( new Color(255, 255, 240));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setForeground( new Color(0, 0, 128));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setSelectionColor( new Color (204, 204, 153));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].setSelectedTextColor( new Color (51, 51, 51));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected].addFocusListener( new CreateTestItemInsertedOptionFocusListener( this ));
        optionSize[QuestionNoChoice.getSelectedIndex()][OCIselected] = new Dimension(dim.width/3, 35);
        // Inserting at the same index keeps loptions aligned with the arrays.
        loptions[QuestionNoChoice.getSelectedIndex()].add( OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex(), OptionTextArea[QuestionNoChoice.getSelectedIndex()][OCIselected] );
        tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][OCIselected] = new Point();
        OptionsSP.setViewportView((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get(OptionChoice[QuestionNoChoice.getSelectedIndex()].getSelectedIndex()));
        noOptions++;
        optionsAdded++;
    }//GEN-LAST:event_OptionInsertButtonActionPerformed

    /**
     * Moves to the previous option when one exists, otherwise reports the first option.
     */
    private void PrevOptionButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_PrevOptionButtonActionPerformed
    {//GEN-HEADEREND:event_PrevOptionButtonActionPerformed
        int questionNo = QuestionNoChoice.getSelectedIndex();
        int OCI = OptionChoice[questionNo].getSelectedIndex();
        ErrorMessage.setText( "" );
        if( OptionChoice[questionNo].getSelectedIndex() > 0 )
        {
            OptionChoice[questionNo].select( OCI - 1 );
            OptionsSP.setViewportView( ((JTextPane)loptions[questionNo].get( OptionChoice[questionNo].getSelectedIndex() )));
            OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
        }
        else
        {
            ErrorMessage.setText( "Already at first option." );
            getToolkit().beep();
        }
    }//GEN-LAST:event_PrevOptionButtonActionPerformed

    /**
     * Duplicates the current question's text, graphic and sound names and every option's text into
     * a new question at the current position; the source and later questions move down one. The
     * copy's answer, mark and notes start at 0, 1.0 and empty rather than being copied.
     */
    private void CopyButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_CopyButtonActionPerformed
    {//GEN-HEADEREND:event_CopyButtonActionPerformed
        ErrorMessage.setText( "" );
        if( questionsAdded == 100 )
        {
            ErrorMessage.setText( "Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions." );
            getToolkit().beep();
            return;
        }
        changed = true;
        this.QuestionNoChoice.requestFocus();
        // qno is the 1-based label of the current question, QTCqi the free slot and QCI the
        // current index. A second "Question: qno" goes in before the current one, and selecting by
        // label picks the first match, the new entry at QCI.
        int qno = QuestionNoChoice.getSelectedIndex()+1;
        int QTCqi = QuestionNoChoice.getItemCount();
        int QCI = QuestionNoChoice.getSelectedIndex();
        int QCI1 = QuestionNoChoice.getSelectedIndex()-1;
        this.QuestionNoChoice.insert("Question: "+qno,QuestionNoChoice.getSelectedIndex());
        QuestionNoChoice.select("Question: "+qno);

        // The copy is built in the free slot at the end and moved into place below.
        ItemTextArea[QTCqi] = new JTextPane();
        ItemTextArea[QTCqi].setContentType("rtf");
        ItemTextArea[QTCqi].setPreferredSize( new Dimension(200, 250));
        ItemTextArea[QTCqi].setFont(new Font("Dialog", 1, 16));
        ItemTextArea[QTCqi].setBackground( new Color(255, 255, 240));
        ItemTextArea[QTCqi].setForeground( new Color(0, 0, 128));
        ItemTextArea[QTCqi].setName("ItemTextArea" + QTCqi);
        ItemTextArea[QTCqi].setToolTipText( "Enter the test question item." );
        // Texts are read from index QCI before the shift below, while it still names the source.
        ItemTextArea[QTCqi].setText( ItemTextArea[QCI].getText());
        ItemTextArea[QTCqi].setSelectionColor( new Color (204, 204, 153));
        ItemTextArea[QTCqi].setSelectedTextColor( new Color (51, 51, 51));
        ItemTextArea[QTCqi].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        ItemTextArea[QTCqi].addFocusListener(new CreateTestItemCopiedItemFocusListener( this ));
        questionSize[QTCqi] = new Dimension(dim.width/3, dim.height/4);
        tempQuestionPoint[QTCqi] = new Point();
        // Inserting at QCI puts the copy before the source in display order.
        litems.add( QCI, ItemTextArea[QTCqi]);
        // The shift below overwrites slot QTCqi, so the new entries are held in these locals and
        // put back at QCI.
        JTextPane CITA = ItemTextArea[QTCqi];
        Point CQP = tempQuestionPoint[QTCqi];

        GraphicFileName[QTCqi] = new JTextField();
        GraphicFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[QTCqi].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[QTCqi].setBackground( new Color(255, 255, 240));
        GraphicFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        GraphicFileName[QTCqi].setEditable( false );
        GraphicFileName[QTCqi].setText( GraphicFileName[QCI].getText());
        GraphicFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                GraphicFileNameActionPerformed( evt );
            }
        }
        );
        lgraphics.add( QCI, GraphicFileName[QTCqi]);
        JTextField CGFN = GraphicFileName[QTCqi];
        tempGraphicsPoint[QTCqi] = new Point();
        Point CGP = tempGraphicsPoint[QTCqi];

        SoundFileName[QTCqi] = new JTextField();
        SoundFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        SoundFileName[QTCqi].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[QTCqi].setBackground( new Color(255, 255, 240));
        SoundFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        SoundFileName[QTCqi].setEditable( false );
        SoundFileName[QTCqi].setText( SoundFileName[QCI].getText());
        SoundFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                SoundFileNameActionPerformed( evt );
            }
        }
        );
        lsounds.add( QCI, SoundFileName[QTCqi]);
        JTextField CSFN = SoundFileName[QTCqi];
        tempSoundButtonPoint[QTCqi] = new Point();
        Point CSPi = tempSoundButtonPoint[QTCqi];
        tempIncrementsPoint[QTCqi] = new Point();
        Point IP = tempIncrementsPoint[QTCqi];
        tempDecrementsPoint[QTCqi] = new Point();
        Point DP = tempDecrementsPoint[QTCqi];
        tempAnswers[QTCqi] = new Integer(0);
        lanswers.add( QCI, tempAnswers[QTCqi]);
        Integer CA = tempAnswers[QTCqi];
        tempMarks[QTCqi] = 1.0;
        lmarks.add( QCI, new Double(tempMarks[QTCqi]));
        double CM = tempMarks[QTCqi];
        tempQuestionNotes[QTCqi] = new String();
        lnotes.add( QCI, tempQuestionNotes[QTCqi]);
        String CT = tempQuestionNotes[QTCqi];

        OptionChoice[QTCqi] = new java.awt.Choice();
        OptionChoice[QTCqi].setFont(new Font("Dialog", 1, 12));
        OptionChoice[QTCqi].setBackground(Color.white);
        OptionChoice[QTCqi].setForeground(Color.black);
        OptionChoice[QTCqi].addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.add( QCI, OptionChoice[QTCqi] );
        Choice CQC = OptionChoice[QTCqi];
        // The copy gets as many options as the source's chooser lists.
        int totalOptions = OptionChoice[QCI].countItems();
        loptions[QTCqi] = new LinkedList();
        // Fresh rows sized to noOptions; only the first point is created here.
        tempOptionsPoint[QTCqi] = new Point[noOptions];
        tempOptionsPoint[QTCqi][0] = new Point();
        optionSize[QTCqi] = new Dimension[noOptions];
        LinkedList COM = loptions[QTCqi];
        Point[] CPOA = tempOptionsPoint[QTCqi];

        // Each option of the source gets a new pane with the same text, a new size entry, a list
        // entry and a label, in order.
        for( int i = 0; i < OptionChoice[QCI].countItems(); i++ )
        {
            OptionTextArea[QTCqi][i] = new JTextPane();
            OptionTextArea[QTCqi][i].setContentType("rtf");
            OptionTextArea[QTCqi][i].setPreferredSize( new Dimension(200, 250));
            OptionTextArea[QTCqi][i].setFont(new Font("Dialog", 1, 16));
            OptionTextArea[QTCqi][i].setBackground( new Color(255, 255, 240));
            OptionTextArea[QTCqi][i].setForeground( new Color(0, 0, 128));
            OptionTextArea[QTCqi][i].setText(OptionTextArea[QCI][i].getText());
            OptionTextArea[QTCqi][i].setSelectionColor( new Color (204, 204, 153));
            OptionTextArea[QTCqi][i].setSelectedTextColor( new Color (51, 51, 51));
            OptionTextArea[QTCqi][i].getDocument().addUndoableEditListener(new UndoHandler( undo ));
            OptionTextArea[QTCqi][i].addFocusListener(new CreateTestItemCopiedItemOptionFocusListener( this ));
            optionSize[QTCqi][i] = new Dimension(dim.width/3, 35);
            loptions[QTCqi].add( OptionTextArea[QTCqi][i]);
            OptionChoice[QTCqi].add( "Option: "+(i+1));
        }
        Dimension[] COS = optionSize[QTCqi];
        JTextPane[] OTA = OptionTextArea[QTCqi];
        // Move all entries from the current selection onwards along by one.
        for( int k = QuestionNoChoice.getItemCount(); k > QCI; k-- )
        {
            ItemTextArea[k]= ItemTextArea[k-1];
            GraphicFileName[k] = GraphicFileName[k-1];
            SoundFileName[k] = SoundFileName[k-1];
            tempQuestionPoint[k] = tempQuestionPoint[k-1];
            tempGraphicsPoint[k] = tempGraphicsPoint[k-1];
            tempSoundButtonPoint[k] = tempSoundButtonPoint[k-1];
            tempIncrementsPoint[k] = tempIncrementsPoint[k-1];
            tempDecrementsPoint[k] = tempDecrementsPoint[k-1];
            tempAnswers[k] = tempAnswers[k-1];
            tempMarks[k] = tempMarks[k-1];
            tempQuestionNotes[k] = tempQuestionNotes[k-1];
            questionSize[k] = questionSize[k-1];
            OptionChoice[k] = OptionChoice[k-1];
            loptions[k] = loptions[k-1];
            OptionTextArea[k] = OptionTextArea[k-1];
            optionSize[k] = optionSize[k-1];
            tempOptionsPoint[k] = tempOptionsPoint[k-1];
        }
        // Place the new item at the current selection.
        ItemTextArea[QCI] = CITA;
        tempQuestionPoint[QCI] = CQP;
        GraphicFileName[QCI] = CGFN;
        tempGraphicsPoint[QCI] = CGP;
        SoundFileName[QCI] = CSFN;
        tempSoundButtonPoint[QCI] = CSPi;
        tempIncrementsPoint[QCI] = IP;
        tempDecrementsPoint[QCI] = DP;
        tempAnswers[QCI] = CA;
        tempMarks[QCI] = CM;
        tempQuestionNotes[QCI] = CT;
        OptionChoice[QCI] = CQC;
        loptions[QCI] = COM;
        tempOptionsPoint[QCI] = CPOA;
        optionSize[QCI] = COS;
        OptionTextArea[QCI] = OTA;
        //adjust choices
        for( int i = 0; i < QuestionNoChoice.getItemCount(); i++ )
        {
            // Same renumbering as for options: the first pass removes the selected copy label,
            // Choice then selects entry 0, and each later pass removes entry 0, so the labels end
            // as "Question: 1" to "Question: n".
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add( "Question: "+(i+1));
        }
        // Reselects the copy, now at index QCI.
        QuestionNoChoice.select("Question: "+qno);

        // Programmatic selection fires no item event, so the views are set here.
        ItemSP.setViewportView(((JTextPane)this.litems.get(QuestionNoChoice.getSelectedIndex())));
        GraphicSP.setViewportView((JTextField)lgraphics.get( QuestionNoChoice.getSelectedIndex() ));
        SoundSP.setViewportView((JTextField)lsounds.get( QuestionNoChoice.getSelectedIndex() ));
        OptChoiceSP.setViewportView(((Choice)lchoices.get(QuestionNoChoice.getSelectedIndex())));
        OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].getFirst()));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_CopyButtonActionPerformed

    /**
     * Deletes the current question; deleting the only question resets the test on disk instead.
     */
    private void DeleteButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_DeleteButtonActionPerformed
    {//GEN-HEADEREND:event_DeleteButtonActionPerformed
        ErrorMessage.setText( "" );
        // With one question left, the .cus Exam counts are written as 0, the .iti file is deleted
        // and the lists are cleared and reloaded; getData then loads an .itm file if one exists,
        // otherwise builds a blank one-question test.
        if( litems.size() == 1 )
        {
            readCustom();
            //Delete last question all question types
            writeCustom(true);
            //Delete last item
            File removeFile = new File(DirName, TestNameField.getText() + ".iti");
            removeFile.delete();
            JOptionPane.showMessageDialog(new JFrame(), "Last item removed.", "Exam Items", 1);
            litems.clear();
            lgraphics.clear();
            lsounds.clear();
            lnotes.clear();
            lmarks.clear();
            lchoices.clear();
            lanswers.clear();
            QuestionNoChoice.removeAll();
            getData();
            ItemSP.setViewportView(((JTextPane)litems.getFirst()));
            GraphicSP.setViewportView(((JTextField)lgraphics.getFirst()));
            SoundSP.setViewportView(((JTextField)lsounds.getFirst()));
            OptChoiceSP.setViewportView(((Choice)lchoices.getFirst()));
            OptionsSP.setViewportView(((JTextPane)loptions[0].getFirst()));
            setNextFocusableComponent((JTextPane)litems.getFirst());
        }
        else
        {
            this.QuestionNoChoice.requestFocus();
            int QCI = QuestionNoChoice.getSelectedIndex();
            int QCI1 = QuestionNoChoice.getSelectedIndex()-1;
            int QTC = QuestionNoChoice.getItemCount()-1;
            // Moves every array entry after the deleted one up a slot.
            for( int j=QCI; j < QuestionNoChoice.getItemCount(); j++ )
            {
                loptions[j] = loptions[j+1];
                OptionChoice[j] = OptionChoice[j+1];
                OptionTextArea[j] = OptionTextArea[j+1];
                ItemTextArea[j] = ItemTextArea[j+1];
                questionSize[j] = questionSize[j+1];
                optionSize[j] = optionSize[j+1];
                GraphicFileName[j] = GraphicFileName[j+1];
                SoundFileName[j] = SoundFileName[j+1];
                tempAnswers[j] = tempAnswers[j+1];
                tempMarks[j] = tempMarks[j+1];
                tempQuestionNotes[j] = tempQuestionNotes[j+1];
                tempQuestionPoint[j] = tempQuestionPoint[j+1];
                tempGraphicsPoint[j] = tempGraphicsPoint[j+1];
                tempSoundButtonPoint[j] = tempSoundButtonPoint[j+1];
                tempIncrementsPoint[j] = tempIncrementsPoint[j+1];
                tempDecrementsPoint[j] = tempDecrementsPoint[j+1];
                tempOptionsPoint[j] = tempOptionsPoint[j+1];
            }
            lchoices.get( QCI );
            // Each list drops its entry at QCI, keeping display order in step with the shifted
            // arrays.
            lchoices.remove( QCI );
            lsounds.get( QCI );
            lsounds.remove( QCI );
            lgraphics.get( QCI );
            lgraphics.remove( QCI );
            lanswers.get( QCI );
            lanswers.remove( QCI );
            lmarks.get( QCI );
            lmarks.remove( QCI );
            lnotes.get( QCI );
            lnotes.remove( QCI );
            litems.get( QCI );
            litems.remove( QCI );
            // Labels are positional, so dropping the last one keeps "Question: 1" to "Question:
            // n-1" correct.
            QuestionNoChoice.remove(QTC);
            QuestionNoChoice.getSelectedIndex();
            // Selects the question before the deleted one by label, e.g. deleting index 3 selects
            // "Question: 3", which is index 2; deleting the first leaves index 0 selected.
            if( QCI > 0 )
            {
                QuestionNoChoice.select("Question: "+(QCI));
                noQuestions--;
                qLength--;
            }
            changed = true;
            // Programmatic selection fires no item event, so the views are set here.
            ItemSP.setViewportView(((JTextPane)this.litems.get(QuestionNoChoice.getSelectedIndex())));
            GraphicSP.setViewportView((JTextField)lgraphics.get( QuestionNoChoice.getSelectedIndex() ));
            SoundSP.setViewportView((JTextField)lsounds.get( QuestionNoChoice.getSelectedIndex() ));
            OptChoiceSP.setViewportView(((Choice)lchoices.get(QuestionNoChoice.getSelectedIndex())));
            OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get(0)));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        }
    }//GEN-LAST:event_DeleteButtonActionPerformed

    /**
     * Inserts a blank question at the current position and moves the current and later questions
     * down one; built like a copy, but with empty text and one empty option.
     */
    private void InsertButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_InsertButtonActionPerformed
    {//GEN-HEADEREND:event_InsertButtonActionPerformed
        ErrorMessage.setText( "" );
        if( questionsAdded == 100 )
        {
            ErrorMessage.setText( "Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions." );
            getToolkit().beep();
            return;
        }
        changed = true;
        this.QuestionNoChoice.requestFocus();
        int qno = QuestionNoChoice.getSelectedIndex()+1;
        int QTCqi = QuestionNoChoice.getItemCount();
        int QCI = QuestionNoChoice.getSelectedIndex();
        int QCI1 = QuestionNoChoice.getSelectedIndex()-1;
        // Same provisional-label scheme as the copy handler: selecting by label picks the new
        // entry at QCI.
        this.QuestionNoChoice.insert("Question: "+qno,QuestionNoChoice.getSelectedIndex());
        QuestionNoChoice.select("Question: "+qno);

        // The new item is built in the free slot at the end and moved into place below.
        ItemTextArea[QTCqi] = new JTextPane();
        ItemTextArea[QTCqi].setContentType("rtf");
        ItemTextArea[QTCqi].setPreferredSize( new Dimension(200, 250));
        ItemTextArea[QTCqi].setFont(new Font("Dialog", 1, 16));
        ItemTextArea[QTCqi].setBackground( new Color(255, 255, 240));
        ItemTextArea[QTCqi].setForeground( new Color(0, 0, 128));
        ItemTextArea[QTCqi].setName("ItemTextArea" + QTCqi);
        ItemTextArea[QTCqi].setToolTipText( "Use this area to enter the test question." );
        ItemTextArea[QTCqi].setSelectionColor( new Color (204, 204, 153));
        ItemTextArea[QTCqi].setSelectedTextColor( new Color (51, 51, 51));
        ItemTextArea[QTCqi].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        ItemTextArea[QTCqi].addFocusListener(new CreateTestItemInsertedItemFocusListener( this ));
        questionSize[QTCqi] = new Dimension(dim.width/3, dim.height/4);
        // Inserting at QCI puts the new question before the current one in display order.
        litems.add( QCI, ItemTextArea[QTCqi]);
        JTextPane CITA = ItemTextArea[QTCqi];

        tempQuestionPoint[QTCqi] = new Point();
        // The shift below overwrites slot QTCqi, so each new entry is held in a local and put back
        // at QCI.
        Point CQP = tempQuestionPoint[QTCqi];
        GraphicFileName[QTCqi] = new JTextField();
        GraphicFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        GraphicFileName[QTCqi].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[QTCqi].setBackground( new Color(255, 255, 240));
        GraphicFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        GraphicFileName[QTCqi].setEditable( false );
        GraphicFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                GraphicFileNameActionPerformed( evt );
            }
        }
        );
        lgraphics.add( QCI, GraphicFileName[QTCqi]);
        JTextField CGFN = GraphicFileName[QTCqi];
        tempGraphicsPoint[QTCqi] = new Point();
        Point CGP = tempGraphicsPoint[QTCqi];

        SoundFileName[QTCqi] = new JTextField();
        SoundFileName[QTCqi].setPreferredSize(new Dimension(160, 20));
        SoundFileName[QTCqi].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[QTCqi].setBorder( new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[QTCqi].setBackground( new Color(255, 255, 240));
        SoundFileName[QTCqi].setFont(new Font("Dialog", 1, 12));
        SoundFileName[QTCqi].setEditable( false );
        SoundFileName[QTCqi].addActionListener( new java.awt.event.ActionListener()
        {
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                SoundFileNameActionPerformed( evt );
            }
        }
        );
        lsounds.add( QCI, SoundFileName[QTCqi]);
        JTextField CSFN = SoundFileName[QTCqi];
        tempSoundButtonPoint[QTCqi] = new Point();
        Point CSPi = tempSoundButtonPoint[QTCqi];
        tempAnswers[QTCqi] = new Integer(0);
        lanswers.add( qno, tempAnswers[QTCqi]);
        Integer CA = tempAnswers[QTCqi];
        tempMarks[QTCqi] = 1.0;
        lmarks.add( qno, new Double(tempMarks[QTCqi]));
        double CM = tempMarks[QTCqi];
        tempQuestionNotes[QTCqi] = new String();
        lnotes.add( qno, tempQuestionNotes[QTCqi]);
        String CT = tempQuestionNotes[QTCqi];
        tempIncrementsPoint[QTCqi] = new Point();
        Point IP = tempIncrementsPoint[QTCqi];
        tempDecrementsPoint[QTCqi] = new Point();
        Point DP = tempDecrementsPoint[QTCqi];

        OptionChoice[QTCqi] = new java.awt.Choice();
        OptionChoice[QTCqi].add( "Option: "+1);
        OptionChoice[QTCqi].setFont(new Font("Dialog", 1, 12));
        OptionChoice[QTCqi].setBackground(Color.white);
        OptionChoice[QTCqi].setForeground(Color.black);
        OptionChoice[QTCqi].addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                OptionChoiceItemStateChanged(evt);
            }
        });
        lchoices.add( QCI, OptionChoice[QTCqi] );
        Choice CQC = OptionChoice[QTCqi];
        loptions[QTCqi] = new LinkedList();
        tempOptionsPoint[QTCqi] = new Point[noOptions];
        tempOptionsPoint[QTCqi][0] = new Point();
        optionSize[QTCqi] = new Dimension[noOptions];
        LinkedList COM = loptions[QTCqi];
        Point[] CPOA = tempOptionsPoint[QTCqi];
        OptionTextArea[QTCqi][0] = new JTextPane();
        OptionTextArea[QTCqi][0].setContentType("rtf");
        OptionTextArea[QTCqi][0].setPreferredSize( new Dimension(200, 250));
        OptionTextArea[QTCqi][0].setFont(new Font("Dialog", 1, 16));
        OptionTextArea[QTCqi][0].setBackground( new Color(255, 255, 240));
        OptionTextArea[QTCqi][0].setForeground( new Color(0, 0, 128));
        OptionTextArea[QTCqi][0].setText("");
        OptionTextArea[QTCqi][0].setSelectionColor( new Color (204, 204, 153));
        OptionTextArea[QTCqi][0].setSelectedTextColor( new Color (51, 51, 51));
        OptionTextArea[QTCqi][0].getDocument().addUndoableEditListener(new UndoHandler( undo ));
        OptionTextArea[QTCqi][0].addFocusListener(new CreateTestItemInsertedItemOptionFocusListener( this ));
        optionSize[QTCqi][0] = new Dimension(dim.width/3, 35);
        loptions[QTCqi].add(OptionTextArea[QTCqi][0]);
        Dimension[] COS = optionSize[QTCqi];
        JTextPane[] OTA = OptionTextArea[QTCqi];

        /** Move all entries from the current selection onwards along by one. */
        for( int k = QuestionNoChoice.getItemCount(); k > QCI; k-- )
        {
            ItemTextArea[k]= ItemTextArea[k-1];
            GraphicFileName[k] = GraphicFileName[k-1];
            SoundFileName[k] = SoundFileName[k-1];
            tempQuestionPoint[k] = tempQuestionPoint[k-1];
            tempGraphicsPoint[k] = tempGraphicsPoint[k-1];
            tempSoundButtonPoint[k] = tempSoundButtonPoint[k-1];
            tempIncrementsPoint[k] = tempIncrementsPoint[k-1];
            tempDecrementsPoint[k] = tempDecrementsPoint[k-1];
            tempAnswers[k] = tempAnswers[k-1];
            tempMarks[k] = tempMarks[k-1];
            tempQuestionNotes[k] = tempQuestionNotes[k-1];
            OptionChoice[k] = OptionChoice[k-1];
            loptions[k] = loptions[k-1];
            OptionTextArea[k] = OptionTextArea[k-1];
            questionSize[k] = questionSize[k-1];
            optionSize[k] = optionSize[k-1];
            tempOptionsPoint[k] = tempOptionsPoint[k-1];
        }
        /** Place the new item at the current selection */
        ItemTextArea[QCI] = CITA;
        tempQuestionPoint[QCI] = CQP;
        GraphicFileName[QCI] = CGFN;
        tempGraphicsPoint[QCI] = CGP;
        SoundFileName[QCI] = CSFN;
        tempSoundButtonPoint[QCI] = CSPi;
        tempIncrementsPoint[QCI] = IP;
        tempDecrementsPoint[QCI] = DP;
        tempAnswers[QCI] = CA;
        tempMarks[QCI] = CM;
        tempQuestionNotes[QCI] = CT;
        OptionChoice[QCI] = CQC;
        loptions[QCI] = COM;
        tempOptionsPoint[QCI] = CPOA;
        OptionTextArea[QCI] = OTA;
        optionSize[QCI] = COS;
        /** adjust choices */
        for( int i = 0; i < QuestionNoChoice.getItemCount(); i++ )
        {
            // Same renumbering as the copy handler, ending with "Question: 1" to "Question: n".
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add( "Question: "+(i+1));
        }
        QuestionNoChoice.select("Question: "+qno);
        ItemSP.setViewportView(((JTextPane)this.litems.get(QuestionNoChoice.getSelectedIndex())));
        GraphicSP.setViewportView((JTextField)lgraphics.get( QuestionNoChoice.getSelectedIndex() ));
        SoundSP.setViewportView((JTextField)lsounds.get( QuestionNoChoice.getSelectedIndex() ));
        OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].getFirst()));
        OptChoiceSP.setViewportView(((Choice)lchoices.get(QuestionNoChoice.getSelectedIndex())));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
    }//GEN-LAST:event_InsertButtonActionPerformed

    /**
     * Steps back one question and shows its components, scrolled to the top, with its first
     * option.
     */
    private void PreviousButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_PreviousButtonActionPerformed
    {//GEN-HEADEREND:event_PreviousButtonActionPerformed
        ErrorMessage.setText( "" );
        int QCI = QuestionNoChoice.getSelectedIndex();
        if( QuestionNoChoice.getSelectedIndex() > 0 )
        {
            // Programmatic selection fires no item event, so the views are set here.
            QuestionNoChoice.select(QCI-1);
            ItemSP.setViewportView(((JTextPane)this.litems.get(QuestionNoChoice.getSelectedIndex())));
            GraphicSP.setViewportView((JTextField)lgraphics.get( QuestionNoChoice.getSelectedIndex() ));
            SoundSP.setViewportView((JTextField)lsounds.get( QuestionNoChoice.getSelectedIndex() ));
            OptChoiceSP.setViewportView(((Choice)lchoices.get(QuestionNoChoice.getSelectedIndex())));
            OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get( 0 )));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition( new Point( 0, 0 ));
            OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
        }
        else
        {
            ErrorMessage.setText( "Already at first item." );
            getToolkit().beep();
        }
    }//GEN-LAST:event_PreviousButtonActionPerformed

    /**
     * Steps forward one question; litems.size() bounds the index.
     */
    private void NextButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_NextButtonActionPerformed
    {//GEN-HEADEREND:event_NextButtonActionPerformed
        ErrorMessage.setText( "" );
        int QCI = QuestionNoChoice.getSelectedIndex();
        if( QuestionNoChoice.getSelectedIndex() < (litems.size()-1))
        {

            QuestionNoChoice.select(QCI+1);
            ItemSP.setViewportView(((JTextPane)this.litems.get(QuestionNoChoice.getSelectedIndex())));
            GraphicSP.setViewportView((JTextField)lgraphics.get( QuestionNoChoice.getSelectedIndex() ));
            SoundSP.setViewportView((JTextField)lsounds.get( QuestionNoChoice.getSelectedIndex() ));
            OptChoiceSP.setViewportView(((Choice)lchoices.get(QuestionNoChoice.getSelectedIndex())));
            OptionsSP.setViewportView(((JTextPane)loptions[QuestionNoChoice.getSelectedIndex()].get( 0 )));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition( new Point( 0, 0 ));
            OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
        }
        else
        {
            ErrorMessage.setText( "At last item.  Use add to add a new item." );
            getToolkit().beep();
        }
    }//GEN-LAST:event_NextButtonActionPerformed

    /**
     * Previews the current question: the edits go to temporary .itp and .itt files, marked for
     * removal when the JVM exits, and ViewTestItem opens the .itp file at the current item.
     */
    private void ViewItemButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_ViewItemButtonActionPerformed
    {//GEN-HEADEREND:event_ViewItemButtonActionPerformed
        ErrorMessage.setText( "" );
        returnItem = QuestionNoChoice.getSelectedIndex();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        File itpFile = new File(DirName, TestNameField.getText() + ".itp");
        itpFile.deleteOnExit();
        File ittFile = new File(DirName, TestNameField.getText() + ".itt");
        ittFile.deleteOnExit();
        // newTest true writes the file only: changed stays set, the .cus and .psw files are
        // untouched and the frame is not closed. writeExam still rebuilds maxOptions and the other
        // save arrays from the current state.
        writeExam(itpFile, true);
        writeExam(ittFile, true);
        Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        ViewTestItem viewItm = new ViewTestItem(DirName, TestNameField.getText(), ".itp", returnItem, Wizard);
        int wd = screenSize.width;
        int ht = screenSize.height;
        int x = 0;
        int y = 0;
        viewItm.setBounds(x, y, wd, ht);
        viewItm.addWindowListener(new WindowListener()
        {
            public void windowOpened(WindowEvent e)
            {}
            public void windowClosing(WindowEvent e)
            {}
            // When the preview closes, an accepted preview causes a full reload from disk through
            // getData, after clearing the lists it appends to; either way the question the preview
            // ended on is shown.
            public void windowClosed(WindowEvent e)
            {
                accepted = viewItm.getAccepted();
                if( accepted )
                {
                    litems.clear();
                    lgraphics.clear();
                    lsounds.clear();
                    lchoices.clear();
                    lmarks.clear();
                    lanswers.clear();
                    lnotes.clear();
                    QuestionNoChoice.removeAll();
                    getData();
                }
                returnItem = viewItm.getItemNumber();
                QuestionNoChoice.select( returnItem );
                ItemSP.setViewportView(((JTextPane)litems.get(returnItem)));
                GraphicSP.setViewportView((JTextField)lgraphics.get( returnItem ));
                SoundSP.setViewportView(((JTextField)lsounds.get( returnItem )));
                OptChoiceSP.setViewportView(((Choice)lchoices.get(returnItem)));
                OptionsSP.setViewportView(((JTextPane)loptions[returnItem].get(0)));
                ItemSP.getViewport().setViewPosition( new Point( 0, 0 ));
                OptionsSP.getViewport().setViewPosition( new Point( 0, 0 ));
            }
            public void windowIconified(WindowEvent e)
            {}
            public void windowDeiconified(WindowEvent e)
            {}
            public void windowActivated(WindowEvent e)
            {}
            public void windowDeactivated(WindowEvent e)
            {}
        });
        // The cursor is restored before show, which may not return until the preview closes.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        viewItm.show();
        // The toggle is released so the button does not stay pressed.
        ViewItemButton.setSelected( false );
    }//GEN-LAST:event_ViewItemButtonActionPerformed

    /**
     * Closes the editor, offering to save first when there are unsaved changes.
     */
    private void CancelButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_CancelButtonActionPerformed
    {//GEN-HEADEREND:event_CancelButtonActionPerformed
        String IEN = TestNameField.getText() + ".iti";
        // Cleared so that writeExam, when this dialog saves, does not close the frame itself; the
        // frame is closed once, below.
        Wizard = false;
        File iti = new File( DirName, IEN );
        if( changed )
        {
            VerifyDialog exitItem = new VerifyDialog( "Exam items modified.", "Save changes?", "Save", DirName, TestNameField.getText(), false, true, new JFrame(), true );
            exitItem.addAnswerListener( new AnswerListener()
            {
                // Saying yes tells this frame's listeners with ID 0 and then does a full save to
                // the .iti file.
                public void yes( AnswerEvent ai )
                {
                    fireEvent( new AnswerEvent( this, 0, DirName, TestNameField.getText(), false, true, testType ));
                    setCursor(waitCursor);
                    writeExam( iti, false );
                    setCursor(defaultCursor);
                }

                // The remaining callbacks copy path, test name, wizard flag, password state and
                // type from the dialog's event into this frame's fields.
                public void differentPath( AnswerEvent ai )
                {
                    DirName = ai.getTestPath();
                }
                public void differentTest( AnswerEvent ai )
                {
                    defaultTestName = ai.getTest();
                }
                public void differentWizard( AnswerEvent ai )
                {
                    Wizard = ai.getWiz();
                }
                public void passwordEntered( AnswerEvent ai )
                {
                    passwordEntered = ai.getPasswd();
                }
                public void differentType( AnswerEvent ai )
                {
                    testType = ai.getType();
                }
                // Cancelling passes the cancel on to this frame's listeners with ID 2.
                public void cancel( AnswerEvent ai )
                {
                    fireEvent( new AnswerEvent( this, 2, DirName, TestNameField.getText(), false, true, testType ));
                }
            }
            );
            getToolkit().beep();
            exitItem.display();
        }
        else
            fireEvent( new AnswerEvent( this, 2, DirName, TestNameField.getText(), false, true, testType ));
        //Cancel undos
        undo.discardAllEdits();
        // After end the manager accepts no further edits, closing the shared history along with
        // the frame.
        undo.end();
        // Hides the full-screen window in case setMaximum had moved the content there.
        fullSize.setVisible( false );
        doDefaultCloseAction();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Saves the items, asking first when an .iti file already exists.
     */
    private void AcceptButtonActionPerformed (java.awt.event.ActionEvent evt)//GEN-FIRST:event_AcceptButtonActionPerformed
    {//GEN-HEADEREND:event_AcceptButtonActionPerformed
        ErrorMessage.setText( "" );
        String IEN = TestNameField.getText() + ".iti";
        File iti = new File( DirName, IEN );
        if( iti.exists() && iti.canRead())
        {
            VerifyDialog replaceItem = new VerifyDialog( "Exam items already defined", "for this test.  Replace?", "Replace", DirName, this.TestNameField.getText(), this.Wizard, true, new JFrame(), true );
            replaceItem.addAnswerListener( new AnswerListener()
            {
                public void yes( AnswerEvent ai )
                {
                    // Listeners hear ID 0 before writeExam, which in wizard mode closes the frame
                    // after writing.
                    fireEvent( new AnswerEvent( this, 0, DirName, TestNameField.getText(), Wizard, true, testType ));
                    setCursor(waitCursor);
                    writeExam( iti, false );
                    setCursor(defaultCursor);
                }

                public void differentPath( AnswerEvent ai )
                {
                    DirName = ai.getTestPath();
                }
                public void differentTest( AnswerEvent ai )
                {
                    defaultTestName = ai.getTest();
                }
                public void differentWizard( AnswerEvent ai )
                {
                    Wizard = ai.getWiz();
                }
                public void passwordEntered( AnswerEvent ai )
                {
                    passwordEntered = ai.getPasswd();
                }
                public void differentType( AnswerEvent ai )
                {
                    testType = ai.getType();
                }
                public void cancel( AnswerEvent ai )
                {
                    fireEvent( new AnswerEvent( this, 2, DirName, TestNameField.getText(), Wizard, true, testType ));
                }
            }
            );
            getToolkit().beep();
            replaceItem.display();
        }
        else
        {
            // With no readable .iti file the save goes ahead without asking.
            fireEvent( new AnswerEvent( this, 0, DirName, TestNameField.getText(), Wizard, true, testType ));
            writeExam( iti, false );
        }
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /**
     * Replaces the internal frame's maximise: whatever isMax is, this frame is hidden and its
     * content pane is moved into fullSize, which is sized to the parent container and shown.
     * Closing fullSize disposes both windows; iconifying it moves the content pane back and shows
     * this frame again.
     */
    public void setMaximum( boolean isMax )
    {
        Dimension screenSize = getParent().getSize();
        final int wd = screenSize.getSize().width;
        final int ht = screenSize.getSize().height;
        int y = 0;
        int x = 0;
        this.setVisible( false );
        fullSize.setBounds( x, y, wd, ht);
        fullSize.setIconImage(new ImageIcon(getClass().getResource("/ExamIcon.gif")).getImage());
        fullSize.setResizable( true );
        // A Swing component has one parent, so the same pane is moved, not duplicated.
        fullSize.setContentPane( this.getContentPane());
        fullSize.addWindowListener(new WindowListener()
        {
            public void windowOpened(WindowEvent e)
            {}

            public void windowClosing(WindowEvent e)
            {}

            public void windowClosed(WindowEvent e)
            {
                fullSize.dispose();
                me.dispose();
            }

            public void windowIconified(WindowEvent e)
            {
                fullSize.setVisible( false );
                me.setVisible( false );
                // Returns the content pane to the internal frame when the full-size window is
                // minimised.
                me.setContentPane( fullSize.getContentPane());
                me.setVisible( true );
            }

            public void windowDeiconified(WindowEvent e)
            {}

            public void windowActivated(WindowEvent e)
            {}

            public void windowDeactivated(WindowEvent e)
            {}
        });
        fullSize.setVisible( true );
        return;
    }

    /**
     * Finds the help set on the class path with this class's loader and binds the help key on the
     * root pane to the "Create Exam Items" topic; any failure is printed and the frame works
     * without help.
     */
    protected void createHelp()
    {
        ClassLoader cl = getClass().getClassLoader();
        try
        {
            java.net.URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Create Exam Items", m_hs);
        }
        catch(Exception ee)
        {
            ee.printStackTrace();
        }
    }

    /**
     * Loads the test's items into the working arrays, lists and choosers. The .iti file is
     * preferred over the .itm file; with neither, or when loading added no question, a blank
     * one-question test is built. The lists and QuestionNoChoice are appended to, so callers clear
     * them before reloading.
     */
    public void getData()
    {
        File iti = new File( DirName, this.TestNameField.getText() + ".iti" );
        File itm = new File( DirName, this.TestNameField.getText() + ".itm" );
        //re-instate arrays and data.
        if(( iti.exists() && iti.canRead()) || ( itm.exists() && itm.canRead()))
        {
            try
            {
                if( iti.exists() && iti.canRead())
                {
                    // Objects are read in exactly the order writeExam writes them; a change on one
                    // side must be made on the other.
                    ObjectInputStream inItems = new TestFileObjectInputStream(new BufferedInputStream( new java.io.FileInputStream( iti )));
                    questions = (JTextPane[])inItems.readObject();
                    questionPoint = (Point[])inItems.readObject();
                    graphicsFileNames = (String[])inItems.readObject();
                    graphicsImages = (RenderedOp[])inItems.readObject();
                    imageBytes = (byte[][])inItems.readObject();
                    graphicsPoint = (Point[])inItems.readObject();
                    soundFileNames = (String[])inItems.readObject();
                    soundButtonPoint = (Point[])inItems.readObject();
                    incrementsPoint = (Point[])inItems.readObject();
                    decrementsPoint = (Point[])inItems.readObject();
                    options = (JTextPane[][])inItems.readObject();
                    optionsPoint = (Point[][])inItems.readObject();
                    answers = (Integer[])inItems.readObject();
                    marks = (double[])inItems.readObject();
                    questionNotes = (String[])inItems.readObject();
                    inItems.close();
                }
                else if( itm.exists() && itm.canRead())
                {
                    // The XML form holds the same objects in the same order minus graphicsImages,
                    // fourteen in all.
                    XMLDecoder deOde = new ItemXMLDecoder(
                        new BufferedInputStream(
                        new FileInputStream(itm)));
                    questions  = (JTextPane[])deOde.readObject();
                    questionPoint = (Point[])deOde.readObject();
                    graphicsFileNames = (String[])deOde.readObject();
                    imageBytes = (byte[][])deOde.readObject();
                    graphicsPoint = (Point[])deOde.readObject();
                    soundFileNames = (String[])deOde.readObject();
                    soundButtonPoint = (Point[])deOde.readObject();
                    incrementsPoint = (Point[])deOde.readObject();
                    decrementsPoint = (Point[])deOde.readObject();
                    options = (JTextPane[][])deOde.readObject();
                    optionsPoint = (Point[][])deOde.readObject();
                    answers = (Integer[])deOde.readObject();
                    marks = (double[])deOde.readObject();
                    questionNotes = (String[])deOde.readObject();
                    deOde.close();
                }
                // Capacity is the loaded count plus room for 100 more questions and 500 more
                // options, e.g. 8 questions give 108 and 508.
                noQuestions = questions.length + 100;
                noOptions = options.length + 500;
                qLength = questions.length;
                qLabel = new String[noQuestions];
                ItemTextArea = new JTextPane[noQuestions];
                GraphicFileName = new JTextField[noQuestions];
                SoundFileName = new JTextField[noQuestions];
                questionSize = new Dimension[noQuestions];
                // The two-dimensional arrays have noQuestions by noOptions cells, e.g. 108 by 508
                // for eight questions.
                optionSize = new Dimension[noQuestions][noOptions];
                maxOptions = new int[noQuestions];
                OptionChoice = new Choice[noQuestions];
                tempAnswers = new Integer[noQuestions];
                tempMarks = new double[noQuestions];
                tempQuestionNotes = new String[noQuestions];
                tempQuestionPoint = new Point[noQuestions];
                tempGraphicsPoint = new Point[noQuestions];
                tempSoundButtonPoint = new Point[noQuestions];
                tempIncrementsPoint = new Point[noQuestions];
                tempDecrementsPoint = new Point[noQuestions];
                tempOptionsPoint = new Point[noQuestions][noOptions];
                OptionTextArea = new JTextPane[noQuestions][noOptions];
                loptions = new LinkedList[noQuestions];

                // Each loaded question gets a chooser label, its pane, option chooser, read-only
                // name fields and working copies of answer, mark, notes and points, all at index
                // j.
                for( int j = 0; j < qLength; j++)
                {
                    qLabel[j] = "Question: " + (j+1);
                    QuestionNoChoice.add(qLabel[j]);
                    // The saved preferred size is kept for writeExam before the pane is enlarged
                    // for editing.
                    questionSize[j] = questions[j].getPreferredSize();
                    ItemTextArea[j] = questions[j];
                    ItemTextArea[j].setPreferredSize( new Dimension(200, 500));
                    ItemTextArea[j].setName("ItemTextArea" + j);
                    ItemTextArea[j].setEditable(true);
                    ItemTextArea[j].setToolTipText( "Use this area to enter the test question." );
                    ItemTextArea[j].setSelectionColor( new Color (204, 204, 153));
                    ItemTextArea[j].setSelectedTextColor( new Color (51, 51, 51));
                    // Every loaded document feeds the shared undo manager.
                    ItemTextArea[j].getDocument().addUndoableEditListener(new UndoHandler( undo ));
                    ItemTextArea[j].addFocusListener(new CreateTestItemLoadedItemFocusListener( this ));

                    litems.add( ItemTextArea[j] );
                    OptionChoice[j] = new java.awt.Choice();
                    OptionChoice[j].setFont(new Font("Dialog", 1, 12));
                    OptionChoice[j].setBackground(Color.white);
                    OptionChoice[j].setForeground(Color.black);
                    OptionChoice[j].addItemListener(new java.awt.event.ItemListener()
                    {
                        public void itemStateChanged(java.awt.event.ItemEvent evt)
                        {
                            OptionChoiceItemStateChanged(evt);
                        }
                    }
                    );
                    lchoices.add( OptionChoice[j]);
                    GraphicFileName[j] = new JTextField();
                    GraphicFileName[j].setPreferredSize(new Dimension(160, 20));
                    GraphicFileName[j].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                    GraphicFileName[j].setBorder( new BevelBorder(BevelBorder.LOWERED));
                    GraphicFileName[j].setBackground( new Color(255, 255, 240));
                    // Graphic and sound names show in read-only fields; they change only through
                    // the pickers.
                    GraphicFileName[j].setText(graphicsFileNames[j]);
                    GraphicFileName[j].setFont(new Font("Dialog", 1, 12));
                    GraphicFileName[j].setEditable( false );
                    GraphicFileName[j].addActionListener( new java.awt.event.ActionListener()
                    {
                        public void actionPerformed( java.awt.event.ActionEvent evt )
                        {
                            GraphicFileNameActionPerformed( evt );
                        }
                    }
                    );
                    lgraphics.add( GraphicFileName[j]);
                    SoundFileName[j] = new JTextField();
                    SoundFileName[j].setPreferredSize(new Dimension(160, 20));
                    SoundFileName[j].setToolTipText("Enter the name of the file containing the sound to include.");
                    SoundFileName[j].setBorder( new BevelBorder(BevelBorder.LOWERED));
                    SoundFileName[j].setBackground( new Color(255, 255, 240));
                    SoundFileName[j].setText(soundFileNames[j]);
                    SoundFileName[j].setFont(new Font("Dialog", 1, 12));
                    SoundFileName[j].setEditable( false );
                    SoundFileName[j].addActionListener( new java.awt.event.ActionListener()
                    {
                        public void actionPerformed( java.awt.event.ActionEvent evt )
                        {
                            SoundFileNameActionPerformed( evt );
                        }
                    }
                    );
                    lsounds.add(j, SoundFileName[j]);
                    // Loaded answers and marks become the working values the Results dialog edits.
                    tempAnswers[j] = answers[j];
                    lanswers.add(j, tempAnswers[j]);
                    tempMarks[j] = marks[j];
                    lmarks.add(j, new Double(tempMarks[j]));
                    tempQuestionNotes[j] = questionNotes[j];
                    lnotes.add(j, tempQuestionNotes[j] );
                    tempQuestionPoint[j] = questionPoint[j];
                    tempGraphicsPoint[j] = graphicsPoint[j];
                    tempSoundButtonPoint[j] = soundButtonPoint[j];
                    tempIncrementsPoint[j] = incrementsPoint[j];
                    tempDecrementsPoint[j] = decrementsPoint[j];
                    //select options for the question
                    loptions[j] = new LinkedList();
                    // Option count from the file; each option becomes a chooser label, an array
                    // entry and a list entry in the same order.
                    maxOptions[j] = options[j].length;
                    for( int k = 0; k < maxOptions[j]; k++ )
                    {
                        OptionChoice[j].add( "Option: "+(k+1));
                        // The saved size is kept for writeExam before the pane is enlarged.
                        optionSize[j][k] = options[j][k].getPreferredSize();
                        OptionTextArea[j][k] = options[j][k];
                        OptionTextArea[j][k].setPreferredSize( new Dimension(200, 500));
                        OptionTextArea[j][k].setName("OptionTextArea" + k );
                        OptionTextArea[j][k].setToolTipText( "Use this area to enter a possible question answer." );
                        OptionTextArea[j][k].setSelectionColor( new Color (204, 204, 153));
                        OptionTextArea[j][k].setSelectedTextColor( new Color (51, 51, 51));
                        OptionTextArea[j][k].getDocument().addUndoableEditListener(new UndoHandler( undo ));
                        OptionTextArea[j][k].addFocusListener(new CreateTestItemLoadedOptionFocusListener( this ));
                        loptions[j].add(k, OptionTextArea[j][k]);
                        tempOptionsPoint[j][k] = optionsPoint[j][k];
                    }
                }
            }
            catch( ClassCastException cce )
            {
                // A ClassCastException means the file holds objects of other types than expected,
                // so the user is pointed to the conversion option.
                JOptionPane.showMessageDialog(new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n", "Exam", 0);
                getToolkit().beep();
            }
            catch( Exception e )
            {
                // Other failures are shown with the exception text; the empty-list branch below
                // then still runs if no question was added.
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file: " + e, "Exam", 0);
                getToolkit().beep();
            }
        }
        // Also reached after a failed load that added no question.
        if( litems.isEmpty())
        {
            //intialise arrays for new work
            noQuestions = 100;
            // One blank question with one blank option; its maxOptions entry starts at 0.
            noOptions = 500;
            qLength = 1;
            qLabel = new String[noQuestions];
            ItemTextArea = new JTextPane[noQuestions];
            questionPoint = new Point[noQuestions];
            graphicsFiles = new File[noQuestions];
            graphicsFileNames = new String[noQuestions];
            GraphicFileName = new JTextField[noQuestions];
            graphicsImages = new RenderedOp[noQuestions];
            graphicsPoint = new Point[noQuestions];
            soundFiles = new File[noQuestions];
            soundFileNames = new String[noQuestions];
            SoundFileName = new JTextField[noQuestions];
            soundButtonPoint = new Point[noQuestions];
            incrementsPoint = new Point[noQuestions];
            decrementsPoint = new Point[noQuestions];
            options = new JTextPane[noQuestions][noOptions];
            optionsPoint = new Point[noQuestions][noOptions];
            marks = new double[noQuestions];
            answers = new Integer[noQuestions];
            questionNotes = new String[noQuestions];
            maxOptions = new int[noQuestions];
            questionSize = new Dimension[noQuestions];
            optionSize = new Dimension[noQuestions][noOptions];
            OptionChoice = new Choice[noQuestions];
            tempAnswers = new Integer[noQuestions];
            tempMarks = new double[noQuestions];
            tempQuestionNotes = new String[noQuestions];
            tempQuestionPoint = new Point[noQuestions];
            tempGraphicsPoint = new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempIncrementsPoint = new Point[noQuestions];
            tempDecrementsPoint = new Point[noQuestions];
            tempOptionsPoint = new Point[noQuestions][noOptions];
            imageBytes = new byte[noQuestions][];
            OptionTextArea = new JTextPane[noQuestions][noOptions];
            loptions = new LinkedList[noQuestions];
            for( int i = 0; i < qLength; i++)
            {
                qLabel[i] = "Question: " + (i+1);
                QuestionNoChoice.add( qLabel[i]);
                ItemTextArea[i] = new JTextPane();
                ItemTextArea[i].setContentType("rtf");
                ItemTextArea[i].setPreferredSize( new Dimension(200, 250));
                ItemTextArea[i].setBackground( new Color(255, 255, 240));
                ItemTextArea[i].setFont(new Font("Dialog", 1, 16));
                ItemTextArea[i].setForeground( new Color(0, 0, 128));
                ItemTextArea[i].setName("ItemTextArea" + i);
                ItemTextArea[i].setToolTipText( "Use this area to enter the test question." );
                ItemTextArea[i].setSelectionColor( new Color (204, 204, 153));
                ItemTextArea[i].setSelectedTextColor( new Color (51, 51, 51));
                ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler( undo ));
                ItemTextArea[i].addFocusListener(new CreateTestItemDefaultItemFocusListener( this ));
                // Default size, width/3 by height/4, from the screen size set in the constructor.
                questionSize[i] = new Dimension(dim.width/3, dim.height/4);
                litems.add( i, ItemTextArea[i]);
                tempQuestionPoint[i] = new Point();
                OptionChoice[i] = new java.awt.Choice();
                OptionChoice[i].setFont(new Font("Dialog", 1, 12));
                OptionChoice[i].setBackground(new Color(255, 255, 240));
                OptionChoice[i].setForeground(Color.black);
                OptionChoice[i].addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(java.awt.event.ItemEvent evt)
                    {
                        OptionChoiceItemStateChanged(evt);
                    }
                }
                );
                lchoices.add( i, OptionChoice[i]);
                GraphicFileName[i] = new JTextField();
                GraphicFileName[i].setPreferredSize(new Dimension(160, 20));
                GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[i].setBorder( new BevelBorder(BevelBorder.LOWERED));
                GraphicFileName[i].setBackground( new Color(255, 255, 240));
                GraphicFileName[i].setFont(new Font("Dialog", 1, 12));
                GraphicFileName[i].setEditable( false );
                GraphicFileName[i].addActionListener( new java.awt.event.ActionListener()
                {
                    public void actionPerformed( java.awt.event.ActionEvent evt )
                    {
                        GraphicFileNameActionPerformed( evt );
                    }
                }
                );
                lgraphics.add( i, GraphicFileName[i]);
                tempGraphicsPoint[i] = new Point();
                SoundFileName[i] = new JTextField();
                SoundFileName[i].setPreferredSize(new Dimension(160, 20));
                SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include.");
                SoundFileName[i].setBorder( new BevelBorder(BevelBorder.LOWERED));
                SoundFileName[i].setBackground( new Color(255, 255, 240));
                SoundFileName[i].setFont(new Font("Dialog", 1, 12));
                SoundFileName[i].setEditable( false );
                SoundFileName[i].addActionListener( new java.awt.event.ActionListener()
                {
                    public void actionPerformed( java.awt.event.ActionEvent evt )
                    {
                        SoundFileNameActionPerformed( evt );
                    }
                }
                );
                lsounds.add( i, SoundFileName[i]);
                tempSoundButtonPoint[i] = new Point();
                tempMarks[i] = 1.0;
                lmarks.add( i, new Double(tempMarks[i]));
                tempAnswers[i] = new Integer(0);
                lanswers.add( i, tempAnswers[i]);
                tempQuestionNotes[i] = new String();
                lnotes.add( tempQuestionNotes[i]);
                //select options for the question
                loptions[i] = new LinkedList();
                maxOptions[i] = 0;
                tempIncrementsPoint[i] = new Point();
                tempDecrementsPoint[i] = new Point();
                // Runs once: a blank question gets a single option.
                for( int j = 0; j < 1; j++ )
                {
                    OptionChoice[i].add( "Option: " + (j+1));
                    OptionTextArea[i][j] = new JTextPane();
                    OptionTextArea[i][j].setPreferredSize( new Dimension(200, 250));
                    OptionTextArea[i][j].setContentType("rtf");
                    OptionTextArea[i][j].setFont( new Font("Dialog", 1, 16));
                    OptionTextArea[i][j].setBackground( new Color(255, 255, 240));
                    OptionTextArea[i][j].setForeground( new Color(0, 0, 128));
                    OptionTextArea[i][j].setName("OptionTextArea" + j);
                    OptionTextArea[i][j].setToolTipText( "Use this area to enter a possible question answer." );
                    OptionTextArea[i][j].setSelectionColor( new Color (204, 204, 153));
                    OptionTextArea[i][j].setSelectedTextColor( new Color (51, 51, 51));
                    OptionTextArea[i][j].getDocument().addUndoableEditListener(new UndoHandler( undo ));
                    OptionTextArea[i][j].addFocusListener(new CreateTestItemDefaultOptionFocusListener( this ));
                    options[i][j] = new JTextPane();
                    optionSize[i][j] =  new Dimension(dim.width/3, 35);
                    tempOptionsPoint[i][j] = new Point();
                    loptions[i].add( j, OptionTextArea[i][j]);
                }
            }
        }
    }

    /**
     * Lists the graphic and sound files in DN and refreshes one combo box, "G" for graphics or "S"
     * for sound. Item 0 is DN itself, which the combo handlers and Up Directory read to resolve
     * names and find the parent.
     */
    public void listDirectory(String DN, String FT)
    {
        File dir = new File(DN);
        gphfiles = dir.list(graphicFilter);
        sndfiles = dir.list(soundFilter);
        // File.list returns null when DN is not a readable directory; an empty array keeps the
        // loops below working.
        if (gphfiles == null) gphfiles = new String[0];
        if (sndfiles == null) sndfiles = new String[0];
        // Sorted before listing so the combo boxes show names in Sorter's order.
        Sorter.sort( gphfiles );
        Sorter.sort( sndfiles );
        currentDir = dir;
        ErrorMessage.setText( "" );
        // FT is compared by identity; this matches the literals "G" and "S" that every call here
        // passes, since equal string literals are the same object.
        if( FT == "G" )
        {
            GraphicsCB.removeAllItems();
            // DN goes first, as the base for resolving every name below it.
            GraphicsCB.addItem( DN );
            for (int i = 0; i < gphfiles.length; i++)
            {
                String filename = gphfiles[i];
                File f = new File(currentDir, filename);
                GraphicsCB.addItem(gphfiles[i]);
            }
            if( GraphicsCB.getItemCount() == 0 )
                if( !firstGrphList )
                    ErrorMessage.setText( "No graphics files found in " + DN );
            // After the first fill the combo handlers start acting on selections.
            firstGrphList = false;
        }
        if( FT == "S" )
        {
            SoundCB.removeAllItems();
            SoundCB.addItem( DN );
            for (int i = 0; i < sndfiles.length; i++)
            {
                String filename = sndfiles[i];
                File f = new File(currentDir, filename);
                SoundCB.addItem(sndfiles[i]);
            }
            if( SoundCB.getItemCount() == 0 )
                if( !firstSndList )
                    ErrorMessage.setText( "No sound files found in " + DN );
            firstSndList = false;
        }
    }

    /**
     * Rewrites the .psw file with its stored settings unchanged except the question count, which
     * becomes the current number of items, e.g. a file recording 20 is rewritten with 22 after two
     * adds.
     */
    public void updatePassword()
    {
        /** Create or update *.psw file */
        String IEN = TestNameField.getText() + ".psw";
        File passwd = new File( DirName, IEN );
        if( passwd.exists() && passwd.canRead())
        {
            try
            {
                // Read order must match the write order below exactly.
                ObjectInputStream inPSW = new TestFileObjectInputStream( new FileInputStream( passwd ));
                //read test type
                testType = (String)inPSW.readObject();
                //read password.
                TestPassField = (char[])inPSW.readObject();
                //read test and practice times, default runs and usage.
                testTime = inPSW.readLong();
                practiceTime = inPSW.readLong();
                TestTimePField = (char[])inPSW.readObject();
                PracTimePField = (char[])inPSW.readObject();
                defaultRuns = inPSW.readInt();
                totalInstalled = inPSW.readInt();
                totalAllocated = inPSW.readInt();
                totalQuestions = inPSW.readInt();
                basePsw = inPSW.readBoolean();
                installDir = (String)inPSW.readObject();
                inPSW.close();
            }
            catch( Exception e )
            {
                ErrorMessage.setText( "Error accessing file: " + passwd + " " + e );
                getToolkit().beep();
            }
        }
        // Writes even when the file was missing or could not be read; the fields then hold their
        // defaults or values from an earlier read.
        try
        {
            ObjectOutputStream pout = new ObjectOutputStream( new FileOutputStream( passwd ));
            synchronized( pout )
            {
                //write test type
                pout.writeObject( testType );
                //write password.
                pout.writeObject( TestPassField );
                //write test and practice times, default runs and usage.
                pout.writeLong( testTime );
                pout.writeLong( practiceTime );
                pout.writeObject( TestTimePField );
                pout.writeObject( PracTimePField );
                pout.writeInt( defaultRuns );
                pout.writeInt( totalInstalled );
                pout.writeInt( totalAllocated );
                /* Number of questions currently in the test */
                pout.writeInt( QuestionNoChoice.getItemCount() );
                pout.writeBoolean( basePsw );
                pout.writeObject( installDir );
                pout.close();
            }
        }
        catch( IOException e )
        {
            ErrorMessage.setText( "Password file creation failed: " + e );
            getToolkit().beep();
        }
    }

    /**
     * Copies CB to TND, a path relative to DirName, chunk by chunk using the byte count
     * available() reports. A missing source, or a target that cannot be opened such as one in a
     * folder that does not exist, shows a warning; other I/O errors go to the caller.
     */
    public void copySound( File CB, String TND ) throws IOException
    {
        /** Create local copy of sound - add name of sound to relative path*/
        FileOutputStream soutw;
        FileInputStream sin;
        File outFile = new File( DirName, TND );
        try
        {
            sin = new FileInputStream( CB );
            soutw = new FileOutputStream( outFile );
            // For a file available() reports the remaining length, so a 40,000-byte file is read
            // in one pass and the loop ends when it reports 0; an empty file copies nothing.
            int next = sin.available(), read;
            while( next > 0 )
            {
                synchronized( sin )
                {
                    synchronized( soutw )
                    {
                        byte bytes[] = new byte[next];
                        read = sin.read(bytes);
                        // A read of -1 means end of file, ending the copy.
                        if( read != -1 )
                            soutw.write( bytes, 0, read );
                        else
                            break;
                    }
                }
                next = sin.available();
            }
            sin.close();
            soutw.close();
        }
        catch( java.io.FileNotFoundException dnf )
        {
            JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Sound file not found.  " + CB.getName() + " " + dnf, "Sound", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns a graphic's bytes for storing in the .iti file: the file's content when it exists,
     * otherwise the bundled Blank.gif. Returns null for an empty existing file, since the loop
     * never runs, and when reading fails before any chunk.
     */
    public byte[] getImageBytes( File CB )
    {
        byte bytes[] = null;
        /** Get image and store as array of bytes*/
        int next, read;
        if( CB.exists())
        {
            try
            {
                FileInputStream fin = new FileInputStream( CB );
                next = fin.available();
                // Each pass allocates a new array of the reported size and reads into it,
                // replacing the previous array.
                while( next > 0 )
                {
                    synchronized( fin )
                    {
                        bytes = new byte[next];
                        read = fin.read(bytes);
                        if( read != -1 )
                        {}
                        else
                            break;
                    }
                    next = fin.available();
                }
                fin.close();
            }
            catch( Exception e )
            {
                JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing graphic file.  " + CB.getName() + " " + e, "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            try
            {
                // The fallback is read a byte at a time into a growing buffer.
                InputStream fin = getClass().getResourceAsStream("/Blank.gif");
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                while( (read = fin.read()) != -1 )
                {
                    synchronized( fin )
                    {

                        bout.write( read );
                    }
                }
                bytes = bout.toByteArray();
                fin.close();
            }
            catch( Exception e )
            {
                JOptionPane.showMessageDialog(new JFrame(), "WARNING:  Error storing blank graphic file.  " + e, "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        }
        return bytes;
    }

    /**
     * Writes back the .cus records read by readCustom, so readCustom must run first. Nothing is
     * written unless the file already exists and is writable; opening the output stream empties it
     * before the records go back.
     */
    public void writeCustom( boolean newTest )
    {
        RandomAccessFile raftmp = null;
        // Despite its name, QCI is the current question count.
        int QCI = QuestionNoChoice.getItemCount();
        /** Save custom quiz details. */
        File cus = new File( DirName, this.TestNameField.getText() + ".cus");
        if( cus.canWrite())
        {
            try
            {
                raftmp = new RandomAccessFile( cus, "rw" );
                FileOutputStream foc = new FileOutputStream( cus );
                DataOutputStream doc = new DataOutputStream( new BufferedOutputStream( foc ));
                synchronized( doc )
                {
                    for( int LU = 0; LU < customRecords; LU++ )
                    {
                        doc.writeInt( typeSequence[LU] );
                        // For Exam records a new test writes 0; otherwise a record described "Auto
                        // created" takes the current question count, e.g. 12, and any other keeps
                        // its stored quantity.
                        if( fileType[LU].equals( "Exam"))
                        {
                            if( newTest )
                                doc.writeInt( 0 );
                            else
                            {
                                if( description[LU].equals( "Auto created" ))
                                    doc.writeInt( QCI );
                                else
                                    doc.writeInt( typeQuantity[LU] );
                            }
                        }
                        else
                            doc.writeInt( typeQuantity[LU] );
                        doc.writeUTF( fileType[LU] );
                        doc.writeInt( questionNumber[LU] );
                        // An empty description is written as "Auto created", so the count rule
                        // above treats it as automatic on the next save.
                        if( description[LU].length() > 0 )
                            doc.writeUTF( description[LU] );
                        else
                            doc.writeUTF( "Auto created" );
                    }
                    doc.close();
                }
            }
            catch( IOException ioe )
            {
                ErrorMessage.setText( "Write failed: " + ioe + " " + cus );
                return;
            }
        }
    }

    /**
     * Reads the .cus records into the parallel arrays, resetting the count first, until the stream
     * reports no bytes left; each record is an int, an int, a UTF string, an int and a UTF string,
     * the layout writeCustom writes.
     */
    public void readCustom()
    {
        customRecords = 0;
        RandomAccessFile rafcus = null;
        File cus = new File( DirName, this.TestNameField.getText() + ".cus");
        if( cus.exists() && cus.canRead())
        {
            try
            {
                rafcus = new RandomAccessFile( cus, "rw" );
                DataInputStream disc = new DataInputStream( new BufferedInputStream( new FileInputStream( cus )));
                // available() reaching 0 marks the end of the records.
                while( disc.available() > 0 )
                {
                    synchronized( disc )
                    {
                        typeSequence[customRecords] = disc.readInt();
                        typeQuantity[customRecords] = disc.readInt();
                        fileType[customRecords] = disc.readUTF();
                        questionNumber[customRecords] = disc.readInt();
                        description[customRecords] = disc.readUTF();
                        customRecords++;
                    }
                }
                disc.close();
            }
            catch( IOException io )
            {
                ErrorMessage.setText( "File read failed " + io + " " + cus  );
            }
        }
    }

    /**
     * Saves the current state to iti: fresh arrays sized to the question count are filled from the
     * working arrays and written as fifteen objects. newTest true is a preview write; false is a
     * full save that also deletes the .itm file, clears changed, updates .cus and .psw unless the
     * type is ".cus", and closes the frame in wizard mode.
     */
    public void writeExam( File iti, boolean newTest )
    {
        // The chooser's item count decides how many questions are saved, not the array capacity.
        int sizeQuestions = QuestionNoChoice.getItemCount();
        questions = new JTextPane[sizeQuestions];
        questionPoint = new Point[sizeQuestions];
        tempGraphicsFileNames = new String[sizeQuestions];
        graphicsFiles = new File[sizeQuestions];
        graphicsImages = new RenderedOp[sizeQuestions];
        tempImageBytes = new byte[sizeQuestions][];
        graphicsPoint = new Point[sizeQuestions];
        soundFileNames = new String[sizeQuestions];
        soundFiles = new File[sizeQuestions];
        soundButtonPoint = new Point[sizeQuestions];
        incrementsPoint = new Point[sizeQuestions];
        decrementsPoint = new Point[sizeQuestions];
        maxOptions = new int[sizeQuestions];
        answers = new Integer[sizeQuestions];
        marks = new double[sizeQuestions];
        questionNotes = new String[sizeQuestions];
        options = new JTextPane[sizeQuestions][noOptions];
        optionsPoint = new Point[sizeQuestions][noOptions];
        /** save question details, etc. */
        for( int i = 0; i < sizeQuestions; i++ )
        {
            // The saved pane shares the editor's document, so its content is the current text;
            // colour, font, name and the size from questionSize are copied.
            questions[i] = new JTextPane();
            //Keep contents
            questions[i].setDocument( ItemTextArea[i].getDocument());
            questions[i].setBackground( ItemTextArea[i].getBackground());
            questions[i].setForeground( ItemTextArea[i].getForeground());
            questions[i].setFont( ItemTextArea[i].getFont());
            questions[i].setName(ItemTextArea[i].getName());
            questions[i].setPreferredSize(questionSize[i]);
            questionPoint[i] = tempQuestionPoint[i];
            //save graphics points and file names.
            tempGraphicsFileNames[i] = new String(GraphicFileName[i].getText());
            graphicsFiles[i] = new File( tempGraphicsFileNames[i] );
            graphicsPoint[i] = tempGraphicsPoint[i];
            //Obtain image and bytes for each graphic.
            String gfname = tempGraphicsFileNames[i];
            // With no name, a blank image from the bundled Blank.gif is stored and tempImageBytes
            // stays null for that question.
            if( gfname.length() == 0 )
                graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
            else
            {
                try
                {
                    if( graphicsFiles[i].exists())
                    {
                        graphicsImages[i] = JAI.create("fileload", gfname);
                        // Stored bytes are reused only when the name is unchanged since loading
                        // and the question existed in the loaded file; otherwise the file is read
                        // again.
                        if( graphicsFileNames.length > i && tempGraphicsFileNames[i].equals( graphicsFileNames[i]))
                            tempImageBytes[i] = imageBytes[i];
                        else
                            tempImageBytes[i] = getImageBytes( graphicsFiles[i] );
                    }
                    else
                    {
                        // A named file that no longer exists gets a blank image, and getImageBytes
                        // supplies Blank.gif's bytes.
                        graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                        tempImageBytes[i] = getImageBytes( graphicsFiles[i] );
                    }
                }
                catch( Exception e )
                {
                    // Any failure while loading the graphic falls back to the blank image and
                    // freshly read bytes.
                    graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                    tempImageBytes[i] = getImageBytes( graphicsFiles[i] );
                }
            }

            soundFileNames[i] = SoundFileName[i].getText();
            // A path relative to the working directory: test name, "Sound", a separator and the
            // stored file name.
            soundFiles[i]= new File(defaultTestName + "Sound" + System.getProperty( "file.separator" ) + soundFileNames[i]);
            soundButtonPoint[i] = tempSoundButtonPoint[i];
            incrementsPoint[i] = tempIncrementsPoint[i];
            decrementsPoint[i] = tempDecrementsPoint[i];
            answers[i] = tempAnswers[i];
            marks[i] = tempMarks[i];
            questionNotes[i] = tempQuestionNotes[i];
            //Set answer 0 and mark 1 if not answered yet
            if( answers[i] == null )
            {
                // An unanswered question is saved with answer 0 and mark 1.0.
                answers[i] = new Integer(0);
                marks[i] = 1.0;
            }
            // The chooser's label count decides how many options are saved, and each row is sized
            // to it.
            maxOptions[i] = OptionChoice[i].getItemCount();
            options[i] = new JTextPane[maxOptions[i]];
            optionsPoint[i] = new Point[maxOptions[i]];
            for( int j = 0; j < maxOptions[i]; j++ )
            {
                options[i][j] = new JTextPane();
                //keep contents
                options[i][j].setDocument( OptionTextArea[i][j].getDocument());
                options[i][j].setBackground( OptionTextArea[i][j].getBackground());
                options[i][j].setForeground( OptionTextArea[i][j].getForeground());
                options[i][j].setFont( OptionTextArea[i][j].getFont());
                options[i][j].setName(OptionTextArea[i][j].getName());
                options[i][j].setPreferredSize(optionSize[i][j]);
                optionsPoint[i][j] = new Point();
                optionsPoint[i][j] = tempOptionsPoint[i][j];
            }
        }
        try
        {
            // Both branches write the same fifteen objects in the order getData reads them; only
            // the steps after writing differ.
            if( newTest )
            {
                ObjectOutputStream xout = new ObjectOutputStream( new FileOutputStream( iti ));
                synchronized( xout )
                {
                    xout.writeObject( questions );
                    xout.writeObject( questionPoint );
                    //temp graphic file names saved - includes items which may not be saved yet.
                    xout.writeObject( tempGraphicsFileNames );
                    xout.writeObject( graphicsImages );
                    xout.writeObject( tempImageBytes );
                    xout.writeObject( graphicsPoint );
                    xout.writeObject( soundFileNames );
                    xout.writeObject( soundButtonPoint );
                    xout.writeObject( incrementsPoint );
                    xout.writeObject( decrementsPoint );
                    xout.writeObject( options );
                    xout.writeObject( optionsPoint );
                    xout.writeObject( answers );
                    xout.writeObject( marks );
                    xout.writeObject( questionNotes );
                }
                xout.close();
            }
            else
            {
                ObjectOutputStream xout = new ObjectOutputStream( new FileOutputStream( iti ));
                synchronized( xout )
                {
                    xout.writeObject( questions );
                    xout.writeObject( questionPoint );
                    //temp graphic file names saved - includes items which may not be saved yet.
                    xout.writeObject( tempGraphicsFileNames );
                    xout.writeObject( graphicsImages );
                    xout.writeObject( tempImageBytes );
                    xout.writeObject( graphicsPoint );
                    xout.writeObject( soundFileNames );
                    xout.writeObject( soundButtonPoint );
                    xout.writeObject( incrementsPoint );
                    xout.writeObject( decrementsPoint );
                    xout.writeObject( options );
                    xout.writeObject( optionsPoint );
                    xout.writeObject( answers );
                    xout.writeObject( marks );
                    xout.writeObject( questionNotes );
                }
                xout.close();
                // The .itm file is removed after a full save.
                File itm = new File( iti.getParent(), this.TestNameField.getText() + ".itm" );
                if( itm.exists())
                    itm.delete();
                // Only a full save reports the update and clears changed.
                this.ErrorMessage.setText( TestNameField.getText() + " updated." );
                changed = false;
            }
        }
        catch( IOException e )
        {
            // A failed write returns before the .cus and .psw updates and before any wizard close.
            ErrorMessage.setText( "File creation failed: " + e );
            getToolkit().beep();
            return;
        }
        // Only a full save of a non-.cus test updates the .cus counts and the .psw question count.
        if( !".cus".equals( testType ) && !newTest )
        {
            readCustom();
            writeCustom( false );
            updatePassword();
        }
        /* Exit */
        if( this.Wizard && !newTest )
        {
            //Cancel undos
            undo.discardAllEdits();
            // In wizard mode a full save ends editing: the undo history is closed and the frame
            // shut.
            undo.end();
            doDefaultCloseAction();
        }
    }

    /**
     * Reads the weighting flags from the .bio file, skipping every field before and between them
     * in the file's layout; a missing file leaves the flags unchanged and reports it.
     */
    public void readBiog()
    {
        RandomAccessFile rbio = null;
        File bio = new File( DirName, this.TestNameField.getText() + ".bio");
        if( !bio.exists())
        {
            ErrorMessage.setText( "Please define biographical details before defining weights." );
            getToolkit().beep();
            return;
        }
        if( bio.exists())
        {
            try
            {
                rbio = new RandomAccessFile( bio, "rw" );
                DataInputStream dios = new DataInputStream( new BufferedInputStream( new FileInputStream( bio )));
                // Skip the settings that come before the weighting flags; only those flags are kept.
                for( int b = 0; b < 20; b++ )
                    dios.readBoolean();
                // Three ints and a flag follow the twenty leading flags.
                dios.readInt();
                dios.readInt();
                dios.readInt();
                dios.readBoolean();
                // A count, then that many UTF strings, read only to move past them.
                int listLength = dios.readInt();
                if( listLength > 0 )
                {
                    String[] listItems = new String[listLength];
                    for( int y = 0; y < listLength; y++ )
                    {
                        listItems[y] = dios.readUTF();
                    }
                }
                // Six flags, one string, then six flag-and-string pairs.
                for( int b = 0; b < 6; b++ )
                    dios.readBoolean();
                dios.readUTF();
                for( int b = 0; b < 6; b++ )
                {
                    dios.readBoolean();
                    dios.readUTF();
                }
                // Each user-defined flag is followed by two strings that are skipped.
                UDED1 = dios.readBoolean();
                dios.readUTF();
                dios.readUTF();
                UDED2 = dios.readBoolean();
                dios.readUTF();
                dios.readUTF();
                UDED3 = dios.readBoolean();
                dios.readUTF();
                dios.readUTF();
                UDED4 = dios.readBoolean();
                dios.readUTF();
                dios.readUTF();
                // The seven built-in weighting flags come in a row, followed by a trailing int and
                // flag.
                EDCity = dios.readBoolean();
                EDState = dios.readBoolean();
                EDPostCode = dios.readBoolean();
                EDCountry = dios.readBoolean();
                EDYear = dios.readBoolean();
                EDGrade = dios.readBoolean();
                Party = dios.readBoolean();
                dios.readInt();
                dios.readBoolean();
                dios.close();
            }
            catch( IOException io )
            {
                ErrorMessage.setText( "File read failed " + bio + " " + io  );
                getToolkit().beep();
                return;
            }
        }
    }

    // Variables declaration
    private JLabel TestNameLabel;
    private JButton OptionInsertButton;
    private JTextArea ErrorMessage;
    private JButton GotoButton;
    private JScrollPane SoundSP;
    private JComboBox SoundCB;
    private JPanel BEastPanel;
    private JButton PrevOptionButton;
    private JButton OptionAddButton;
    private JPanel TNorthPanel;
    private JPanel BottomGridPanel;
    private JButton FindFileButton;
    private JButton CopyButton;
    private JScrollPane GraphicSP;
    private JScrollPane OptChoiceSP;
    private JPanel BWestPanel;
    private JButton OptionCopyButton;
    /**
     * Its selected index is the current question's index into every per-question array and list.
     */
    private Choice QuestionNoChoice;
    private JPanel BCentrePanel;
    private JButton SFindButton;
    private JButton PreviousButton;
    private JPanel TEastPanel;
    private JPanel TopGridPanel;
    private JButton InsertButton;
    private JComboBox GraphicsCB;
    private JButton DeleteButton;
    private JButton SUpDirButton;
    private JPanel BSouthPanel;
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JButton UpDirButton;
    private JPanel TWestPanel;
    private JPanel BNorthPanel;
    private JPanel TSouthPanel;
    /**
     * Read-only; its text names every file the frame reads or writes.
     */
    private JTextField TestNameField;
    private JButton CancelButton;
    private JPanel TCentrePanel;
    private JButton WeightButton;
    private JToggleButton ViewItemButton;
    private JButton AcceptButton;
    private JScrollPane OptionsSP;
    private JButton NextOptionButton;
    private JLabel SoundByteLabel;
    private JButton AddButton;
    private JLabel GraphicsLabel;
    private JButton OptionDeleteButton;
    private JButton ResultsButton;
}
