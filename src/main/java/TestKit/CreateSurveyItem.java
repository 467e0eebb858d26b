/*
 * Edits the items of one survey in an internal frame. getData loads them from the test's .svi
 * serialized file, else from its .svy XML file, else seeds one blank item. It gives each item a
 * group of widgets held in parallel arrays and in six LinkedLists, one index per item.
 * QuestionNoChoice's selected index is the current item; the navigation, add, copy, insert and
 * delete handlers keep arrays, lists and labels aligned and swap the six scroll-pane viewports to
 * it. writeSurvey rebuilds serializable arrays from the widgets in the order getData reads them.
 * Accept, Close and the Standard switch go through VerifyDialog and notify AnswerListeners via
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
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedList;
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
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**Displays a screen to create or amend survey items in a Survey.
 *Is a JInternalFrame with nested JPanels and other Swing components.
 *Uses FindFileDialog to find graphics and sound files.
 *@see TestKit.FindFileDialog
 */
public class CreateSurveyItem extends javax.swing.JInternalFrame {
    
    /**The directory containing the files required for the current test.*/
    String DirName;
    
    /**The directory containing the graphics or sound files being listed.*/
    File currentDir;
    
    /**Flag to manage the JComboBox containing the Graphics files.*/
    boolean firstGrphList = true;
    /**Flag to manage the JComboBox containing the sound files.*/
    boolean firstSndList = true;
    /**Filter to isolate graphics files.*/
    private FilenameFilter graphicFilter;
    /**Filter to isolate sound files.*/
    private FilenameFilter soundFilter;
    /**String array of graphics files.*/
    private String[] gphfiles;
    /**String array of sound files.*/
    private String[] sndfiles;
    /**Flag to signify whether the screen functions as a wizard.*/
    public boolean Wizard;
    /**Flag to signify whether changes have been made to the fields on the form.*/
    boolean changed = false;
    /**Identifies the current type of test.
     *Default is .svy*/
    public String testType = ".svy";
    /**The result of a confirmation message.*/
    public int proceedAnswer;
    /**The current or default test name.*/
    public String defaultTestName;
    /**Indicates whether the password has been entered correctly.*/
    public boolean passwordEntered;
    /**Flag to move to the current question being viewed in the ViewTestItem screen.*/
    boolean viewItem = true;
    /**Flag to signify when the root of the file system has been displayed.*/
    boolean atRoot = false;
    /**Flag to signify that the test items have been accepted.*/
    public boolean accepted = false;
    /**The last JComponent which had focus.*/
    JComponent lastComponent = null;
    /**Save undoable actions.*/
    UndoManager undo = new UndoManager();
    
    /**Array of questions entered into JTextPanes for presentation in the test.*/
    JTextPane[] questions;
    
    /**Array of Points for positioning the questions on the screens.*/
    Point[] questionPoint;
    
    /**Temporary array for handling changes to Point positions.*/
    Point[] tempQuestionPoint;
    
    /**Array of filenames of graphics to be included with each question.*/
    String[] graphicsFileNames;
    
    /**Temporary array for handling changes to graphics.*/
    String[] tempGraphicsFileNames;
    
    /**Array of graphic Files to be included with each question.*/
    File[] graphicsFiles;
    
    /**Array of actual RenderedOp graphic Objects to be included with each question.*/
    RenderedOp[] graphicsImages;
    
    /**Array of bytes containing the images for recording in the questionnaire.*/
    byte[][] imageBytes;
    /**Temporary array for holding bytes containing the images for recording in the questionnaire.*/
    byte[][] tempImageBytes;
    
    /**Array of Points for positioning the screen positions of graphics to accompany each question.*/
    Point[] graphicsPoint;
    
    /**Temporary array for handling changes to graphics Point positions.*/
    Point[] tempGraphicsPoint;
    
    /**Array of Strings containing the names of the sound files to accompany each question.*/
    String[] soundFileNames;
    
    /**Array of Files for accessing the sound files.*/
    File[] soundFiles;
    
    /**Array of Points for positioning the screen positions of play buttons to sound for each question.*/
    Point[] soundButtonPoint;
    
    /**Temporary array for handling changes to sound buttons Point positions.*/
    Point[] tempSoundButtonPoint;
    
    /**Array of Points for positions of increment increase buttons.*/
    Point[] incrementsPoint;
    /**Array of Points for positions of increment decrease buttons.*/
    Point[] decrementsPoint;
    
    /**Array of String containing user instructions to accompany each item.*/
    String[] instructions;

    /**Array of Points for positions of instructions.*/
    Point[] instructionPoint;
    
    /**Array containing the specified sequence of lists when using the Standard range of 1 to n.*/
    int[] increments;
    
    /**Temporary array containing Points for increments buttons.*/
    Point[] tempIncrementsPoint;

    /**Temporary array containing Points for decrements buttons.*/
    Point[] tempDecrementsPoint;
    
    /**Temporary array of Points for positions of instructions.*/
    Point[] tempInstructionsPoint;
    
    /**Test administration password for displaying test results.*/
    char[] TestPassField;
    
    /**Time allowed for administration of the test.*/
    long testTime;
    
    /**Time allowed for the practice question.*/
    long practiceTime;
    
    /**Test administration password for selecting practice items.*/
    char[] TestTimePField;
    
    /**Test administration password for selecting timed mode.*/
    char[] PracTimePField;
    
    /**The number of runs with each question the student will be required to perform.*/
    int defaultRuns;
    
    /**The number of tests installed*/
    int totalInstalled;
    
    /**The number of tests allocated.*/
    int totalAllocated = 0;
    
    /**The number of questions administered.*/
    int totalQuestions;
    
    /**Flag for the password scheme in use.*/
    boolean basePsw;
    
    /**The installation directory of the test kit program.*/
    String installDir;
    
    /**Array for specified options for answering survey questions.*/
    JTextPane[][] options;
    
    /**Array for Points for positioning the option values on the screens.*/
    Point[][] optionsPoint;
    
    /**Temporary array for for positioning the option values on the screens.*/
    Point[][] tempOptionsPoint;
    
    /**The current questions being entered.*/
    int noQuestions;
    
    
    /**The question being viewed by the ViewTestItem class when the window closes.*/
    public int returnItem;
    
    /**The number of options being entered.*/
    int noOptions;
    
    /**The total number of questions.*/
    int qLength;
    
    /**The total number of new questions added.*/
    int questionsAdded = 0;
    
    /**The total number of new options added.*/
    int optionsAdded = 0;
    
    /**Array of strings for the labels for CreateItem screens on the Question Number Choice.*/
    String[] qLabel;
    
    /**Array of JTextPanes for the survey questions.*/
    JTextPane[] ItemTextArea;
    
    /**Array of JTextFields for the graphics file names.*/
    JTextField[] GraphicFileName;
    
    /**Array of JTextFields for the sound file names.*/
    JTextField[] SoundFileName;
    
    /**Array of JComboBoxes for the option descriptors.*/
    JComboBox[] DescriptorCB;

    /**Array of JTextFields for the number of Increments.*/
    JTextField[] IncrementsField;
    
    /**Array of JTextAreas for the user instructions.*/
    JTextArea[] InstructionsTA;
    
    /**Number of records in the .cus file.*/
    int customRecords = 0;
    
    /**Order in sequence of questions of different types.*/
    int[]typeSequence = new int[100];
    /**Order in sequence of questions of same type.*/
    int[] typeQuantity = new int[100];
    /**Type of file containing the questions of particular type.*/
    String[] fileType = new String[100];
    
    /**Type of each question.*/
    String[] questionType = new String[100];
    /**Sequence number of each question.*/
    int[] questionNumber = new int[100];
    /**Description of each question.*/
    String[] description = new String[100];
    
    /** The wait cursor.*/
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /** The default cursor.*/
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    
    /**List of JTextPanes which fills the scroll pane.*/
    LinkedList litems = new LinkedList();
    
    /**List of JTextFields of GraphicFileNames which fills the scroll pane.*/
    LinkedList lgraphics = new LinkedList();
    
    /**List of JTextFields of SoundFileNames which fills the scroll pane.*/
    LinkedList lsounds = new LinkedList();
    
    /**List of JComboBoxes of descriptors which fills the scroll pane.*/
    LinkedList ldescriptors = new LinkedList();
    
    /**List of JTextFields of Increments which fills the scroll pane.*/
    LinkedList lincrements = new LinkedList();
    
    /**List of JTextAreas of Instructions which fills the scroll pane.*/
    LinkedList linstructions = new LinkedList();
    
    /**Array of Dimensions with the sizes for the question text.*/
    static Dimension[] questionSize;
    
    /**Array of Dimensions with the sizes for the option radio buttons.*/
    static Dimension[][] optionSize;
    
    /**The full size of the screen available.*/
    Dimension dim = new Dimension();
    
    /**Array of Basic arrow buttons.*/
    BasicArrowButton[] a_incrementButton;
    /**Array of Basic decrement buttons.*/
    BasicArrowButton[] a_decrementButton;
    
    /**Window frame used to maximise Internal frame.*/
    JFrame fullSize = new JFrame();
    
    /**This internal frame.*/
    JInternalFrame me = this;
    
    /** protected HelpSet for context sensitive help*/
    protected HelpSet m_hs;
    
    /** protected HelpBroker for context sensitive help*/
    protected HelpBroker m_hb;
    
    /** The HelpSet properties file name */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    
    /**
     * The registered AnswerListeners.
     */
    protected Vector listeners = new Vector();
    /**
     * Add a AnswerListener.
     */
    public void addAnswerListener( AnswerListener listener ) { listeners.addElement(listener);}
    
    /**
     * Passes an AnswerEvent to all registered AnswerListeners.
     */
    public void fireEvent(AnswerEvent evt )
    {
        // Notifying from a clone of the listener Vector means a listener that adds or removes
        // listeners during its callback does not shift the indices this loop walks.
        Vector eventList = (Vector) listeners.clone();
        for ( int i=0;i<eventList.size();i++ )
        {
            AnswerListener listener = (AnswerListener) eventList.elementAt(i);
            // The event ID selects the callbacks. ID 0 calls yes, then differentPath,
            // differentTest, differentWizard, differentType and passwordEntered. ID 2 calls cancel
            // and then differentWizard. Any other ID reaches no callback.
            switch (evt.getID())
            {
                // yes is delivered first, so a listener acting on yes runs before its other five
                // callbacks receive the same event.
                case 0 :
                    listener.yes(evt);
                    listener.differentPath(evt);
                    listener.differentTest(evt);
                    listener.differentWizard(evt);
                    listener.differentType(evt);
                    listener.passwordEntered(evt);
                    
                    break;
                // ID 2 is what Close and the dialogs' cancel handlers fire; listeners get cancel
                // followed by differentWizard.
                case 2 :
                    listener.cancel(evt);
                    listener.differentWizard(evt);
                    break;
                default :
                    break;
            }
        }
    }
    
    /**
     * Builds the widgets, records the directory and test name, loads the items and lists the
     * directory for both pickers. The order matters: initComponents creates TestNameField before
     * it is filled, and getData builds its file paths from DirName and TestNameField, so both are
     * set before getData runs.
     */
    public CreateSurveyItem(String Directory,String fileName, boolean wiz) {
        initComponents();
        // Every file name used later (.svi, .svy, .svp, .stt, .cus, .psw) is derived from this
        // field's text.
        TestNameField.setText(fileName);
        DirName = Directory;
        currentDir = new File(Directory);
        defaultTestName = fileName;
        Wizard = wiz;
        // Edits in the descriptor entry area go through an UndoHandler on the same UndoManager
        // that getData and the add handlers attach to every item's text pane and instructions
        // area, so one Undo or Redo request steps through all of them in one sequence.
        DescriptorTA.getDocument().addUndoableEditListener(new UndoHandler(undo));
        createHelp();
        
        // With no test name nothing is loaded and the constructor returns early, leaving the six
        // item lists empty and neither picker listed.
        if (TestNameField.getText().length()==0)
        {
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
            return;
        }
        
        // In wizard mode the Accept button reads Continue with the wizard icon; writeSurvey also
        // closes the frame after a saved write when Wizard is true.
        if (wiz)
        {
            AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/WizardIcon.gif")));
            AcceptButton.setToolTipText("Proceed to define details of this test.");
            AcceptButton.setText("Continue");
        }
        
        // Grouping the two JCheckBoxes in a ButtonGroup makes selecting one deselect the other, so
        // they behave as a pair of radio buttons.
        ButtonGroup group = new ButtonGroup();
        group.add(CustomRB);
        group.add(StandardRB);
        // dim must hold the screen size before getData, which sizes blank items from it: on a 1024
        // by 768 screen a question gets 341 by 192 and an option 341 by 35.
        dim = Toolkit.getDefaultToolkit().getScreenSize();
        // getData fills all six lists and seeds one blank item when nothing was loaded, so the
        // getFirst calls below find an element once it returns.
        getData();
        
        // Each scroll pane shows one widget of the current item; pointing all six at the first
        // list entries puts item 1 on screen, matching the chooser's first label.
        ItemSP.setViewportView((JTextPane)litems.getFirst());
        GraphicSP.setViewportView((JTextField)lgraphics.getFirst());
        SoundSP.setViewportView((JTextField)lsounds.getFirst());
        InstructionsSP.setViewportView((JTextArea)linstructions.getFirst());
        IncrementsSP.setViewportView((JTextField)lincrements.getFirst());
        DescriptorSP.setViewportView((JComboBox)ldescriptors.getFirst());
        // Here and in each navigation handler the frame's next focus target is the question pane
        // of the item being shown.
        setNextFocusableComponent((JTextPane)litems.getFirst());
        
        // Accepts names ending .JPG, .JPEG, .GIF or .GIFF in any letter case, and every
        // subdirectory so the picker can descend into it.
        graphicFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                if (name.toUpperCase().endsWith(".JPG") || name.toUpperCase().endsWith(".JPEG") ||(name.toUpperCase().endsWith(".GIF"))||(name.toUpperCase().endsWith(".GIFF")) || new File(dir,name).isDirectory())
                    return true;
                else
                    return false;
            }
        };
        
        // Accepts names ending .WAV, .AU, .MID, .AIF or .RMF in any letter case, and every
        // subdirectory.
        soundFilter = new FilenameFilter(){
            public boolean accept(File dir,String name) {
                if (name.toUpperCase().endsWith(".WAV")|| name.toUpperCase().endsWith(".AU")|| name.toUpperCase().endsWith(".MID")|| name.toUpperCase().endsWith(".AIF") || name.toUpperCase().endsWith(".RMF") || new File(dir,name).isDirectory())
                    return true;
                else
                    return false;
            }
        };
        
        // The filters must exist before these calls. Each first listing runs while firstGrphList
        // or firstSndList is still true, a state in which the combo handlers ignore selections,
        // and then clears that flag.
        listDirectory(Directory,"G");
        listDirectory(Directory,"S");
        
    }
    
    /**
     * Creates the widgets and places them in five BorderLayout regions. North holds the test name,
     * item chooser, graphic and sound pickers and View Item. West holds the question pane. Centre
     * holds the instructions, Standard or Custom, the increments and the descriptors. East holds
     * item Add, Delete, Copy and Insert. South holds the message line and Accept, Close, Previous,
     * Next and Goto. The per-item scroll panes are left empty; their views are set later.
     */
    private void initComponents() {
       NorthPanel = new JPanel();
      TestNameLabel = new JLabel();
      TestNameField = new JTextField();
      QuestionNoChoice = new Choice();
      GraphicsLabel = new JLabel();
      GraphicSP = new JScrollPane();
      GraphicsCB = new JComboBox();
      UpDirButton = new JButton();
      FindButton = new JButton();
      SoundLabel = new JLabel();
      SoundSP = new JScrollPane();
      SoundCB = new JComboBox();
      ViewItemButton = new JToggleButton();
      SUpDirButton = new JButton();
      SFindButton = new JButton();
      WestPanel = new JPanel();
      ItemSP = new JScrollPane();
      CentrePanel = new JPanel();
      InstructionsLabel = new JLabel();
      InstructionsSP = new JScrollPane();
      StandardRB = new JCheckBox();
      CustomRB = new JCheckBox();
      IncrementsLabel = new JLabel();
      IncrementsSP = new JScrollPane();
      DescriptorLabel = new JLabel();
      DescriptorSP = new JScrollPane();
      AddButton = new JButton();
      SubtractButton = new JButton();
      OptionsSP = new JScrollPane();
      DescriptorTA = new JTextArea();
      EastPanel = new JPanel();
      NewButton = new JButton();
      DeleteButton = new JButton();
      CopyButton = new JButton();
      InsertButton = new JButton();
      SouthPanel = new JPanel();
      ErrorMessage = new JTextArea();
      AcceptButton = new JButton();
      CancelButton = new JButton();
      PreviousButton = new JButton();
      NextButton = new JButton();
      GotoButton = new JButton();

      // The frame can be closed, maximised and resized; maximising is handled by the setMaximum
      // override further down.
      setClosable(true);
      setMaximizable(true);
      setResizable(true);
      setTitle("Create Survey Item");
      setFrameIcon(new ImageIcon(getClass().getResource("/SurveyIcon.gif")));
      setName("CreateSurveyItem");
      setPreferredSize(new Dimension(700, 500));
      // Only activation and deactivation are handled: they show and hide QuestionNoChoice, an AWT
      // Choice rather than a Swing component.
      addInternalFrameListener(new InternalFrameListener() {
              public void internalFrameActivated(InternalFrameEvent e) {
                  formInternalFrameActivated(e);
              }

              public void internalFrameClosed(InternalFrameEvent e) {
              }

              public void internalFrameClosing(InternalFrameEvent e) {
              }

              public void internalFrameDeactivated(InternalFrameEvent e) {
                  formInternalFrameDeactivated(e);
              }

              public void internalFrameDeiconified(InternalFrameEvent e) {
              }

              public void internalFrameIconified(InternalFrameEvent e) {
              }

              public void internalFrameOpened(InternalFrameEvent e) {
              }
          });
      addKeyListener(new CreateSurveyItemKeyListener(this));
      // Undo and Redo arrive as property changes: when a property named Undo or Redo changes to
      // true, formPropertyChange performs the step.
      addPropertyChangeListener(new PropertyChangeListener() {
              public void propertyChange(PropertyChangeEvent e) {
                  formPropertyChange(e);
              }
          });

      // NorthPanel uses AbsoluteLayout, so every child sits at fixed pixel coordinates.
      NorthPanel.setLayout(new AbsoluteLayout());
      NorthPanel.setBackground(new Color(204, 204, 153));
      NorthPanel.setName("NorthPanel");
      NorthPanel.setPreferredSize(new Dimension(650, 130));
       TestNameLabel.setForeground(new Color(153, 0, 0));
      TestNameLabel.setText("Test Name");
      TestNameLabel.setLabelFor(TestNameField);
      TestNameLabel.setName("TestNameLabel");
      // AbsoluteConstraints take x, y, width and height; -1 for width and height keeps the
      // component's preferred size.
      NorthPanel.add(TestNameLabel, new AbsoluteConstraints(20, 30, -1, -1));

       TestNameField.setBackground(new Color(255, 255, 240));
      // The test name is shown read-only; it is set once in the constructor.
      TestNameField.setEditable(false);
      TestNameField.setFont(new Font("Dialog", 1, 12));
      TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
      TestNameField.setName("TestNameField");
      TestNameField.setPreferredSize(new Dimension(200, 25));
      NorthPanel.add(TestNameField, new AbsoluteConstraints(100, 20, -1, -1));

       QuestionNoChoice.setBackground(Color.white);
      QuestionNoChoice.setFont(new Font("Dialog", 0, 11));
      QuestionNoChoice.setForeground(Color.black);
      // Picking a label in the chooser brings that item's widgets into view.
      QuestionNoChoice.addItemListener(new ItemListener() {
              public void itemStateChanged(ItemEvent e) {
                  QuestionNoChoiceItemStateChanged(e);
              }
          });

      NorthPanel.add(QuestionNoChoice, new AbsoluteConstraints(350, 20, -1, -1));

       GraphicsLabel.setForeground(new Color(153, 51, 0));
      GraphicsLabel.setHorizontalAlignment(SwingConstants.LEFT);
      GraphicsLabel.setText("Graphics/Clip");
      GraphicsLabel.setToolTipText("Enter the name of the graphics or media file.");
      GraphicsLabel.setLabelFor(GraphicsCB);
      GraphicsLabel.setName("GraphicsLabel");
      NorthPanel.add(GraphicsLabel, new AbsoluteConstraints(10, 70, -1, -1));

       GraphicSP.setName("GraphicSP");
      GraphicSP.setPreferredSize(new Dimension(155, 30));
       NorthPanel.add(GraphicSP, new AbsoluteConstraints(100, 65, -1, -1));

       GraphicsCB.setBackground(new Color(255, 255, 240));
      GraphicsCB.setName("GraphicsCB");
      GraphicsCB.setPreferredSize(new Dimension(325, 25));
      // GraphicsCB holds the listed directory path as item 0, followed by the matching names;
      // choosing an entry is handled by GraphicsCBActionPerformed.
      GraphicsCB.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  GraphicsCBActionPerformed(e);
              }
          });

      NorthPanel.add(GraphicsCB, new AbsoluteConstraints(10, 95, -1, -1));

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
      // Lists the parent of the directory shown as GraphicsCB item 0.
      UpDirButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  UpDirButtonActionPerformed(e);
              }
          });

      NorthPanel.add(UpDirButton, new AbsoluteConstraints(260, 60, -1, -1));

       FindButton.setBackground(new Color(255, 255, 240));
      FindButton.setFont(new Font("Dialog", 1, 11));
      FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
      FindButton.setText("Find Test");
      FindButton.setToolTipText("Find Test Files.");
      FindButton.setHorizontalAlignment(SwingConstants.LEFT);
      FindButton.setMargin(new Insets(2, 2, 2, 2));
      FindButton.setMaximumSize(new Dimension(35, 35));
      FindButton.setMinimumSize(new Dimension(35, 35));
      FindButton.setPreferredSize(new Dimension(35, 35));
      // Opens a search dialog for graphics files.
      FindButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  FindButtonActionPerformed(e);
              }
          });

      NorthPanel.add(FindButton, new AbsoluteConstraints(300, 60, -1, -1));

       SoundLabel.setForeground(new Color(153, 51, 0));
      SoundLabel.setHorizontalAlignment(SwingConstants.LEFT);
      SoundLabel.setText("Sound File");
      SoundLabel.setToolTipText("Enter the name of the sound file.");
      SoundLabel.setVerticalAlignment(SwingConstants.BOTTOM);
      SoundLabel.setLabelFor(SoundCB);
      SoundLabel.setName("SoundLabel");
      NorthPanel.add(SoundLabel, new AbsoluteConstraints(360, 70, -1, -1));

       SoundSP.setName("SoundSP");
      SoundSP.setPreferredSize(new Dimension(155, 30));
      NorthPanel.add(SoundSP, new AbsoluteConstraints(430, 65, -1, -1));

       SoundCB.setBackground(new Color(255, 255, 240));
      SoundCB.setName("SoundCB");
      SoundCB.setPreferredSize(new Dimension(305, 25));
      // Choosing a sound entry sets the item's sound name or opens a directory.
      SoundCB.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  SoundCBActionPerformed(e);
              }
          });

      NorthPanel.add(SoundCB, new AbsoluteConstraints(360, 95, -1, -1));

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
      // View Item writes a preview and opens it in ViewTestItem.
      ViewItemButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  ViewItemButtonActionPerformed(e);
              }
          });

      NorthPanel.add(ViewItemButton, new AbsoluteConstraints(570, 10, -1, -1));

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
      // The sound picker's Up Directory, doing for SoundCB what UpDirButton does for GraphicsCB.
      SUpDirButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  SUpDirButtonActionPerformed(e);
              }
          });

      NorthPanel.add(SUpDirButton, new AbsoluteConstraints(590, 60, -1, -1));

       SFindButton.setBackground(new Color(255, 255, 240));
      SFindButton.setFont(new Font("Dialog", 1, 11));
      SFindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
      SFindButton.setText("Find Test");
      SFindButton.setToolTipText("Find Test Files.");
      SFindButton.setHorizontalAlignment(SwingConstants.LEFT);
      SFindButton.setMargin(new Insets(2, 2, 2, 2));
      SFindButton.setMaximumSize(new Dimension(35, 35));
      SFindButton.setMinimumSize(new Dimension(35, 35));
      SFindButton.setPreferredSize(new Dimension(35, 35));
      // Opens the search dialog for sound files.
      SFindButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  SFindButtonActionPerformed(e);
              }
          });

      NorthPanel.add(SFindButton, new AbsoluteConstraints(630, 60, -1, -1));

      // The regions go into the content pane, which setMaximum can move to a separate JFrame.
      getContentPane().add(NorthPanel, BorderLayout.NORTH);

       // WestPanel holds only the question scroll pane.
       WestPanel.setLayout(new BoxLayout(WestPanel, BoxLayout.X_AXIS));
      WestPanel.setBackground(new Color(204, 204, 153));
      WestPanel.setName("WestPanel");
      WestPanel.setPreferredSize(new Dimension(220, 250));
       ItemSP.setBackground(new Color(255, 255, 240));
      // The titled border labels the question pane; its view is the current item's JTextPane.
      ItemSP.setBorder(new TitledBorder(null, "Enter survey question here", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 139, 0)));
      ItemSP.setName("QuestionSP");
      ItemSP.setPreferredSize(new Dimension(220, 220));
      ItemSP.setAutoscrolls(true);
      WestPanel.add(ItemSP);
      getContentPane().add(WestPanel, BorderLayout.WEST);

       // CentrePanel also receives every item's pair of increment arrow buttons, added by getData
       // and the add handlers.
       CentrePanel.setLayout(new AbsoluteLayout());
      CentrePanel.setBackground(new Color(255, 255, 204));
      CentrePanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
      CentrePanel.setName("CentrePanel");
      CentrePanel.setPreferredSize(new Dimension(280, 250));
       InstructionsLabel.setFont(new Font("Dialog", 1, 11));
      InstructionsLabel.setForeground(new Color(0, 102, 0));
      InstructionsLabel.setText("Instructions");
      InstructionsLabel.setName("InstructionsLabel");
      CentrePanel.add(InstructionsLabel, new AbsoluteConstraints(10, 10, -1, -1));

       InstructionsSP.setName("InstructionsSP");
      InstructionsSP.setPreferredSize(new Dimension(220, 50));
      CentrePanel.add(InstructionsSP, new AbsoluteConstraints(90, 5, -1, -1));

       // Standard starts selected, matching the blank item getData seeds with five increments.
       StandardRB.setBackground(new Color(255, 255, 204));
      StandardRB.setFont(new Font("Dialog", 1, 11));
      StandardRB.setForeground(new Color(51, 51, 255));
      StandardRB.setSelected(true);
      StandardRB.setText("Standard");
      StandardRB.setToolTipText("Check this box to define the number of increments on the survey scale.");
      StandardRB.setName("StandardCB");
      // The Standard and Custom actions change only the current item's increments, instructions
      // and descriptors.
      StandardRB.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  StandardRBActionPerformed(e);
              }
          });

      CentrePanel.add(StandardRB, new AbsoluteConstraints(10, 50, -1, -1));

       CustomRB.setBackground(new Color(255, 255, 204));
      CustomRB.setFont(new Font("Dialog", 1, 11));
      CustomRB.setForeground(new Color(51, 51, 255));
      CustomRB.setText("Custom");
      CustomRB.setName("CustomCB");
      // Custom enables descriptor entry for the current item.
      CustomRB.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  CustomRBActionPerformed(e);
              }
          });

      CentrePanel.add(CustomRB, new AbsoluteConstraints(10, 90, -1, -1));

       IncrementsLabel.setFont(new Font("Dialog", 1, 11));
      IncrementsLabel.setForeground(new Color(0, 102, 0));
      IncrementsLabel.setText("Increments");
      // The label is tied to the increments scroll pane, whose view is the current item's
      // increments field.
      IncrementsLabel.setLabelFor(IncrementsSP);
      IncrementsLabel.setName("IncrementsLabel");
      CentrePanel.add(IncrementsLabel, new AbsoluteConstraints(90, 70, -1, -1));

       IncrementsSP.setName("IncrementsSP");
      IncrementsSP.setPreferredSize(new Dimension(55, 30));
      CentrePanel.add(IncrementsSP, new AbsoluteConstraints(160, 70, -1, -1));

       DescriptorLabel.setFont(new Font("Dialog", 1, 11));
      DescriptorLabel.setForeground(new Color(0, 102, 0));
      DescriptorLabel.setText("Descriptor");
      DescriptorLabel.setName("DescriptorLabel");
      CentrePanel.add(DescriptorLabel, new AbsoluteConstraints(10, 110, -1, -1));

       DescriptorSP.setName("DescriptorSP");
      DescriptorSP.setPreferredSize(new Dimension(295, 30));
      CentrePanel.add(DescriptorSP, new AbsoluteConstraints(10, 200, -1, -1));

       // This Add button appends a descriptor to the current item, unlike NewButton, which appends
       // a whole item.
       AddButton.setBackground(new Color(255, 255, 240));
      AddButton.setFont(new Font("Dialog", 1, 11));
      AddButton.setForeground(new Color(95, 158, 160));
      AddButton.setIcon(new ImageIcon(getClass().getResource("/AddIcon.gif")));
      AddButton.setText("Add");
      AddButton.setToolTipText("Use this to add your income group.");
      AddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      AddButton.setDefaultCapable(false);
      AddButton.setHorizontalAlignment(SwingConstants.LEFT);
      AddButton.setHorizontalTextPosition(SwingConstants.RIGHT);
      AddButton.setMargin(new Insets(2, 2, 2, 2));
      AddButton.setMaximumSize(new Dimension(35, 35));
      AddButton.setMinimumSize(new Dimension(35, 35));
      AddButton.setName("AddButton");
      AddButton.setPreferredSize(new Dimension(35, 35));
      AddButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  AddButtonActionPerformed(e);
              }
          });

      // These constraints give an explicit 75 by 35 size instead of the preferred 35 by 35.
      CentrePanel.add(AddButton, new AbsoluteConstraints(230, 115, 75, 35));

       SubtractButton.setBackground(new Color(255, 255, 240));
      SubtractButton.setFont(new Font("Dialog", 1, 11));
      SubtractButton.setForeground(new Color(95, 158, 160));
      SubtractButton.setIcon(new ImageIcon(getClass().getResource("/SubtractIcon.gif")));
      SubtractButton.setText("Delete");
      SubtractButton.setToolTipText("Use this to remove your income group.");
      SubtractButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      SubtractButton.setDefaultCapable(false);
      SubtractButton.setHorizontalAlignment(SwingConstants.LEFT);
      SubtractButton.setMargin(new Insets(5, 5, 5, 5));
      SubtractButton.setMaximumSize(new Dimension(35, 35));
      SubtractButton.setMinimumSize(new Dimension(35, 35));
      SubtractButton.setName("DeleteButton");
      SubtractButton.setPreferredSize(new Dimension(35, 35));
      // Subtract removes the selected descriptor of the current item.
      SubtractButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  SubtractButtonActionPerformed(e);
              }
          });

      CentrePanel.add(SubtractButton, new AbsoluteConstraints(230, 155, 75, 35));

       OptionsSP.setName("OptionsSP");
      OptionsSP.setPreferredSize(new Dimension(210, 60));
       // The descriptor entry area starts read-only; it becomes editable only while the current
       // item is in Custom mode.
       DescriptorTA.setEditable(false);
      DescriptorTA.setFont(new Font("Dialog", 1, 11));
      DescriptorTA.setLineWrap(true);
      DescriptorTA.setBorder(new BevelBorder(BevelBorder.LOWERED));
      DescriptorTA.setName("DescriptorTA");
      DescriptorTA.setPreferredSize(new Dimension(300, 500));
      DescriptorTA.addFocusListener(new CreateSurveyItemDescriptorFocusListener(this));

      // The entry area scrolls inside OptionsSP.
      OptionsSP.setViewportView(DescriptorTA);
      CentrePanel.add(OptionsSP, new AbsoluteConstraints(10, 125, -1, -1));

      getContentPane().add(CentrePanel, BorderLayout.CENTER);

       // EastPanel keeps its default layout and holds the four item buttons in the order they are
       // added.
       EastPanel.setBackground(new Color(204, 204, 153));
      EastPanel.setName("EastPanel");
      EastPanel.setPreferredSize(new Dimension(125, 150));
       NewButton.setBackground(new Color(255, 255, 240));
      NewButton.setFont(new Font("Dialog", 1, 11));
      NewButton.setForeground(new Color(95, 158, 160));
      NewButton.setIcon(new ImageIcon(getClass().getResource("/CutleryIcon.gif")));
      NewButton.setText("Add");
      NewButton.setToolTipText("Add a new item at the end of the current items.");
      NewButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      NewButton.setMaximumSize(new Dimension(100, 35));
      NewButton.setMinimumSize(new Dimension(100, 35));
      NewButton.setName("NewButton");
      NewButton.setPreferredSize(new Dimension(100, 35));
      // Appends a new item after the last one.
      NewButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  NewButtonActionPerformed(e);
              }
          });

      EastPanel.add(NewButton);

       DeleteButton.setBackground(new Color(255, 255, 240));
      DeleteButton.setFont(new Font("Dialog", 1, 11));
      DeleteButton.setForeground(new Color(95, 158, 160));
      DeleteButton.setIcon(new ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
      DeleteButton.setText("Delete");
      DeleteButton.setToolTipText("Delete the item at the current position.");
      DeleteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      DeleteButton.setMaximumSize(new Dimension(100, 35));
      DeleteButton.setMinimumSize(new Dimension(100, 35));
      DeleteButton.setName("DeleteButton");
      DeleteButton.setPreferredSize(new Dimension(100, 35));
      // Deletes the current item.
      DeleteButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  DeleteButtonActionPerformed(e);
              }
          });

      EastPanel.add(DeleteButton);

       CopyButton.setBackground(new Color(255, 255, 240));
      CopyButton.setFont(new Font("Dialog", 1, 11));
      CopyButton.setForeground(new Color(95, 158, 160));
      CopyButton.setIcon(new ImageIcon(getClass().getResource("/DNAIcon.gif")));
      CopyButton.setText("Copy");
      CopyButton.setToolTipText("Use this item as the basis for a new item.");
      CopyButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      CopyButton.setMaximumSize(new Dimension(100, 35));
      CopyButton.setMinimumSize(new Dimension(100, 35));
      CopyButton.setName("CopyButton");
      CopyButton.setPreferredSize(new Dimension(100, 35));
      // Copies the current item into a new item placed before it.
      CopyButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  CopyButtonActionPerformed(e);
              }
          });

      EastPanel.add(CopyButton);

       InsertButton.setBackground(new Color(255, 255, 240));
      InsertButton.setFont(new Font("Dialog", 1, 11));
      InsertButton.setForeground(new Color(95, 158, 160));
      InsertButton.setIcon(new ImageIcon(getClass().getResource("/InsertIcon.gif")));
      InsertButton.setText("Insert");
      InsertButton.setToolTipText("Insert a new item at the current position.");
      InsertButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      InsertButton.setMaximumSize(new Dimension(100, 35));
      InsertButton.setMinimumSize(new Dimension(100, 35));
      InsertButton.setName("InsertButton");
      InsertButton.setPreferredSize(new Dimension(100, 35));
      // Inserts a blank item at the current position.
      InsertButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  InsertButtonActionPerformed(e);
              }
          });

      EastPanel.add(InsertButton);

      getContentPane().add(EastPanel, BorderLayout.EAST);

       // SouthPanel holds the message line and the navigation and closing buttons.
       SouthPanel.setLayout(new AbsoluteLayout());
      SouthPanel.setBackground(new Color(204, 204, 153));
      SouthPanel.setName("SouthPanel");
      SouthPanel.setPreferredSize(new Dimension(650, 90));
       // ErrorMessage is the frame's status line; most handlers clear it first and write errors or
       // confirmations to it.
       ErrorMessage.setBackground(new Color(204, 204, 153));
      ErrorMessage.setEditable(false);
      ErrorMessage.setFont(new Font("Dialog", 1, 11));
      ErrorMessage.setName("ErrorMessage");
      ErrorMessage.setPreferredSize(new Dimension(600, 16));
      SouthPanel.add(ErrorMessage, new AbsoluteConstraints(10, 10, -1, -1));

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
      // Accept saves to the .svi file, asking first if one exists.
      AcceptButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  AcceptButtonActionPerformed(e);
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
      // Close asks to save when changes are pending, then closes the frame.
      CancelButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  CancelButtonActionPerformed(e);
              }
          });

      SouthPanel.add(CancelButton, new AbsoluteConstraints(560, 40, -1, -1));

       PreviousButton.setBackground(new Color(255, 255, 240));
      PreviousButton.setFont(new Font("Dialog", 1, 11));
      PreviousButton.setForeground(new Color(95, 158, 160));
      PreviousButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
      PreviousButton.setText("Previous");
      PreviousButton.setToolTipText("Navigate to the previous item.");
      PreviousButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      PreviousButton.setMaximumSize(new Dimension(100, 35));
      PreviousButton.setMinimumSize(new Dimension(100, 35));
      PreviousButton.setName("PreviousButton");
      PreviousButton.setPreferredSize(new Dimension(100, 35));
      // Previous, Next and Goto change which item is current.
      PreviousButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  PreviousButtonActionPerformed(e);
              }
          });

      SouthPanel.add(PreviousButton, new AbsoluteConstraints(10, 40, -1, -1));

       NextButton.setBackground(new Color(255, 255, 240));
      NextButton.setFont(new Font("Dialog", 1, 11));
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
              public void actionPerformed(ActionEvent e) {
                  NextButtonActionPerformed(e);
              }
          });

      SouthPanel.add(NextButton, new AbsoluteConstraints(120, 40, -1, -1));

       GotoButton.setBackground(new Color(255, 255, 240));
      GotoButton.setFont(new Font("Dialog", 1, 11));
      GotoButton.setForeground(new Color(95, 158, 160));
      GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
      GotoButton.setText("Goto");
      GotoButton.setToolTipText("Move directly to a specified item.");
      GotoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
      GotoButton.setMaximumSize(new Dimension(100, 35));
      GotoButton.setMinimumSize(new Dimension(100, 35));
      GotoButton.setName("GotoButton");
      GotoButton.setPreferredSize(new Dimension(100, 35));
      GotoButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  GotoButtonActionPerformed(e);
              }
          });

      SouthPanel.add(GotoButton, new AbsoluteConstraints(230, 40, -1, -1));

      getContentPane().add(SouthPanel, BorderLayout.SOUTH);

  }

    /**
     * Performs an Undo or Redo when the matching property changes to true. Resetting the property
     * from true to false fires this method again with a false value, which the equals(true) tests
     * ignore, so it does not loop. A failed step, such as undo with nothing left to undo, shows a
     * message instead. CanUndo and CanRedo are then published as client properties holding the
     * manager's new state.
     */
    private void formPropertyChange (PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true)) )
        {
            try {
                // Steps back one edit across all documents sharing the manager.
                undo.undo();
                ErrorMessage.setText("");
            }
            catch(Exception e){
                ErrorMessage.setText("Unable to undo.");
            }
            
            firePropertyChange("Undo",true,false);
            // Both flags are refreshed after the step; after a successful undo, for example,
            // CanRedo becomes true.
            putClientProperty(new String("CanUndo"),new Boolean(undo.canUndo()));
            putClientProperty(new String("CanRedo"),new Boolean(undo.canRedo()));
        }
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true)) )
        {
            try {
                undo.redo();
                ErrorMessage.setText("");
            }
            catch(Exception e){
                ErrorMessage.setText("Unable to redo.");
            }
            // The same reset as for Undo, so the next Redo request is again a change to true.
            firePropertyChange("Redo",true,false);
            putClientProperty(new String("CanRedo"),new Boolean(undo.canRedo()));
            putClientProperty(new String("CanUndo"),new Boolean(undo.canUndo()));
        }
    }
    
    /**
     * Records the focused component and makes it the frame's next focus target.
     */
    final void TextPaneFocusGained(FocusEvent evt)
    {
        lastComponent = (JComponent)evt.getSource();
        setNextFocusableComponent(lastComponent);
    }
    
    /**
     * Copies the current item's increments text into increments[] at the selected index. A text
     * that fails to parse shows Invalid integer value and leaves the array entry as it was. In
     * Standard mode an empty field is refilled with 5.
     */
    private void IncrementsFieldPropertyChange (PropertyChangeEvent evt) {
        if (IncrementsField[QuestionNoChoice.getSelectedIndex()].getText().equals(null))
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
        String text = IncrementsField[QuestionNoChoice.getSelectedIndex()].getText();
        // NumberFormat.parse reads the longest leading number, so in a locale using a decimal
        // point 12x gives 12 and 3.9 gives 3 after intValue; text not starting with a number
        // throws ParseException.
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number num = nf.parse(text);
            increments[QuestionNoChoice.getSelectedIndex()] = num.intValue();
        }
        catch (ParseException x) {
            ErrorMessage.setText("Invalid integer value.");
            getToolkit().beep();
        }
        String incText = IncrementsField[QuestionNoChoice.getSelectedIndex()].getText();
        // The text is re-read after parsing; an empty field in Standard mode is reset to 5, while
        // increments[] keeps its previous value until the next parse.
        if (StandardRB.isSelected() && incText.length()==0)
        {
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("5");
            ErrorMessage.setText("Field must be entered for Standard.");
            getToolkit().beep();
        }
        
    }
    
    /**
     * QuestionNoChoice is hidden while the frame is not active and shown again on activation.
     */
    private void formInternalFrameDeactivated (InternalFrameEvent evt) {
        QuestionNoChoice.setVisible(false);
    }

    private void formInternalFrameActivated (InternalFrameEvent evt) {
        QuestionNoChoice.setVisible(true);
    }

    private void GraphicsFileNameActionPerformed (ActionEvent evt) {
    }

    /**
     * Any typed key marks the survey as changed, which makes Close offer to save.
     */
    final void formKeyTyped (KeyEvent evt) {
        changed=true;
    }
    
    /**
     * Puts the current item into Custom mode: increments text 0, instructions cleared, the
     * descriptor entry area, the item's combo and the Add and Delete descriptor buttons enabled,
     * and focus moved to the entry area. Descriptors the item already has are kept.
     */
    private void CustomRBActionPerformed (ActionEvent evt) {
        IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
        InstructionsTA[QuestionNoChoice.getSelectedIndex()].setText("");
        DescriptorTA.setEditable(true);
        IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
        AddButton.setEnabled(true);
        SubtractButton.setEnabled(true);
        DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
        DescriptorTA.requestFocus();
        
    }
    
    /**
     * Puts the current item into Standard mode. If it already has descriptors, VerifyDialog asks
     * before they are discarded: yes clears them and restores five increments and the default
     * instructions, cancel reselects Custom. Without descriptors the switch happens at once. The
     * callbacks read QuestionNoChoice when they run, so they act on whichever item is current at
     * that moment.
     */
    private void StandardRBActionPerformed (ActionEvent evt) {
        if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount() > 0)
        {
            VerifyDialog verify = new VerifyDialog("WARNING: abandoning custom rankings.","Replace previous descriptors?","OK",DirName,TestNameField.getText(),Wizard,true,new JFrame(),true);
            verify.addAnswerListener(new AnswerListener() {
                // Confirmation path: the descriptors go, the combo and the Add and Delete
                // descriptor buttons are disabled, and the item gets the five-point defaults.
                public void yes(AnswerEvent evt){
                    
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAll();
                    AddButton.setEnabled(false);
                    SubtractButton.setEnabled(false);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAllItems();
                    IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("5");
                    InstructionsTA[QuestionNoChoice.getSelectedIndex()].setText("Select the option which most clearly indicates your opinion on this issue, from 1 (Strongly Agree) through to the last option (Strongly Disagree).");
                    DescriptorTA.setEditable(false);
                    IncrementsField[QuestionNoChoice.getSelectedIndex()].grabFocus();
                }

                // These state callbacks copy the dialog event's path, test name, wizard flag,
                // password flag and type into this frame's fields.
                public void differentPath(AnswerEvent evt){DirName = evt.getTestPath();}
                public void differentTest(AnswerEvent evt){defaultTestName = evt.getTest();}
                public void differentWizard(AnswerEvent evt){Wizard = evt.getWiz();}
                public void passwordEntered(AnswerEvent evt){passwordEntered = evt.getPasswd();}
                public void differentType(AnswerEvent evt){testType = evt.getType();}
                
                // Refusal keeps Custom mode and the item's descriptors, with increments text 0 and
                // the entry area editable.
                public void cancel(AnswerEvent evt){
                    CustomRB.setSelected(true);
                    AddButton.setEnabled(true);
                    SubtractButton.setEnabled(true);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
                    IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
                    DescriptorTA.setEditable(true);
                }
            });
            
            getToolkit().beep();
            // display shows the dialog; the listener above handles its answer.
            verify.display();
        }
        else
        {
            // With no descriptors to lose, the switch to Standard applies immediately and Custom
            // is deselected explicitly.
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAll();
            CustomRB.setSelected(false);
            AddButton.setEnabled(false);
            SubtractButton.setEnabled(false);
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAllItems();
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("5");
            InstructionsTA[QuestionNoChoice.getSelectedIndex()].setText("Select the option which most clearly indicates your opinion on this issue, from 1 (Strongly Agree) through to the last option (Strongly Disagree).");
            DescriptorTA.setEditable(false);
            IncrementsField[QuestionNoChoice.getSelectedIndex()].requestFocus();
        }
        
    }
    
    /**
     * Parses the current item's increments text into increments[] as IncrementsFieldPropertyChange
     * does; the arrow handlers call it before and after each change so the array and the text
     * agree.
     */
    private void IncrementsFieldActionPerformed (ActionEvent evt) {
        String text = IncrementsField[QuestionNoChoice.getSelectedIndex()].getText();
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number num = nf.parse(text);
            increments[QuestionNoChoice.getSelectedIndex()] = num.intValue();
        }
        catch (ParseException x) {
            ErrorMessage.setText("Invalid integer value.");
            getToolkit().beep();
        }
        
        String incText = IncrementsField[QuestionNoChoice.getSelectedIndex()].getText();
        // An empty field in Standard mode reverts to 5.
        if (StandardRB.isSelected() && incText.length()==0)
        {
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("5");
            ErrorMessage.setText("Field must be entered for Standard.");
            getToolkit().beep();
        }
    }
    
    /**
     * Opens the chooser for the user. A Robot moves the pointer to the chooser's top-left corner
     * on screen, clicks the first button, and presses and releases Shift; the user's pick then
     * reaches QuestionNoChoiceItemStateChanged. If the platform refuses to create a Robot, the
     * AWTException is shown on the status line.
     */
    private void GotoButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        try
        {
            Robot bot = new Robot();
            // getLocationOnScreen needs the chooser to be showing; it is made visible whenever the
            // frame is activated.
            Point p = QuestionNoChoice.getLocationOnScreen();
            bot.mouseMove(p.x,p.y);
            bot.mousePress(InputEvent.BUTTON1_MASK);
            bot.mouseRelease(InputEvent.BUTTON1_MASK);
            bot.keyPress(KeyEvent.VK_SHIFT);
            bot.keyRelease(KeyEvent.VK_SHIFT);
            ErrorMessage.setText("Choose item to view.");
            getToolkit().beep();
        }
        
        catch (AWTException ex)
        {
            ErrorMessage.setText("Error "+ex);
            getToolkit().beep();
        }
    }
    
    /**
     * Moves to the next item if there is one. The test uses litems, so with 3 items and index 2
     * selected, 2 < 2 fails and the last-item message shows. Otherwise the chooser advances, the
     * six viewports switch to the new index, and Standard or Custom is set from that item's
     * descriptors.
     */
    private void NextButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        getBounds();
        
        // Focus moves to the chooser before the selection changes.
        QuestionNoChoice.requestFocus();
        QuestionNoChoice.getSelectedIndex();
        if (QuestionNoChoice.getSelectedIndex() < litems.size()-1)
        {
            QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex()+1);
            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            // Each move scrolls the question pane back to its top.
            ItemSP.getViewport().setViewPosition(new Point(0,0));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            IncrementsSP.setViewportView((JTextField)lincrements.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            InstructionsSP.setViewportView((JTextArea)linstructions.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            // Mode is not stored per item; it is derived here from the descriptor count. With
            // descriptors the item shows as Custom and its increments text is set to 0. Without
            // them it shows as Standard and the increments text is left as it is.
            if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount() > 0)
            {
                CustomRB.setSelected(true);
                AddButton.setEnabled(true);
                SubtractButton.setEnabled(true);
                DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
                IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
                DescriptorTA.setEditable(true);
                
            }
            else
            {
                StandardRB.setSelected(true);
                AddButton.setEnabled(false);
                SubtractButton.setEnabled(false);
                DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
                DescriptorTA.setEditable(false);
                
            }
        }
        else
        {
            ErrorMessage.setText("At last item.  Use add to add a new item.");
            getToolkit().beep();
            
        }
    }
    
    /**
     * Moves to the previous item; at index 0 it reports Already at first item. The rest mirrors
     * NextButtonActionPerformed.
     */
    private void PreviousButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        getBounds();
        int itemNo = QuestionNoChoice.getSelectedIndex();
        if (QuestionNoChoice.getSelectedIndex() > 0)
        {
            // itemNo was read before the selection changed, so the new index is itemNo - 1.
            QuestionNoChoice.select(itemNo-1);
            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition(new Point(0,0));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            IncrementsSP.setViewportView((JTextField)lincrements.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            InstructionsSP.setViewportView((JTextArea)linstructions.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            
            if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount() > 0)
            {
                CustomRB.setSelected(true);
                AddButton.setEnabled(true);
                SubtractButton.setEnabled(true);
                DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
                IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
                DescriptorTA.setEditable(true);
            }
            else
            {
                StandardRB.setSelected(true);
                AddButton.setEnabled(false);
                SubtractButton.setEnabled(false);
                DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
                DescriptorTA.setEditable(false);
            }
            
        }
        else
        {
            ErrorMessage.setText("Already at first item.");
            getToolkit().beep();
        }
    }
    
    /**
     * Shows whichever item the user picked in the chooser. An AWT Choice does not post an
     * ItemEvent for a select call made by code, so the handlers that select programmatically
     * repeat these viewport and mode updates themselves.
     */
    private void QuestionNoChoiceItemStateChanged (ItemEvent evt){
        int itemNo = QuestionNoChoice.getSelectedIndex();
        ItemSP.setViewportView((JTextPane)litems.get(itemNo));
        ItemSP.getViewport().setViewPosition(new Point(0,0));
        GraphicSP.setViewportView((JTextField)lgraphics.get(itemNo));
        SoundSP.setViewportView((JTextField)lsounds.get(itemNo));
        IncrementsSP.setViewportView((JTextField)lincrements.get(itemNo));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(itemNo));
        InstructionsSP.setViewportView((JTextArea)linstructions.get(itemNo));
        setNextFocusableComponent((JTextPane)litems.get(itemNo));
        // The same descriptor-count rule for Standard or Custom as in the Next and Previous
        // handlers.
        if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount() > 0)
        {
            CustomRB.setSelected(true);
            AddButton.setEnabled(true);
            SubtractButton.setEnabled(true);
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
            DescriptorTA.setEditable(true);
        }
        else
        {
            StandardRB.setSelected(true);
            AddButton.setEnabled(false);
            SubtractButton.setEnabled(false);
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
            DescriptorTA.setEditable(false);
        }
        
    }
    
    /**
     * Searches for a sound file with FindFileDialog in its snd mode; an empty returned string
     * means nothing was chosen. A chosen file's absolute path goes into the current item's sound
     * field, and SoundCB is relisted at its parent directory. Unlike a pick from SoundCB, nothing
     * is copied.
     */
    private void SFindButtonActionPerformed (ActionEvent evt) {
        FindFileDialog find = new FindFileDialog(DirName,"snd",new JFrame(),true);
        find.show();
        String fileLoc = find.returnDirectory();
        if (fileLoc.length()> 0)
        {
            File f = new File(fileLoc);
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(f.getAbsolutePath());
            listDirectory(f.getParent(),"S");
        }
    }
    
    /**
     * Moves the sound picker up one directory from the path in SoundCB item 0: for /data/sounds,
     * /data is listed. A path with no parent, such as a root, lists the file system roots instead
     * under a Select Root Directory heading and sets atRoot. Either way the current item's sound
     * field is cleared, and the wait cursor covers the listing.
     */
    private void SUpDirButtonActionPerformed (ActionEvent evt) {
        setCursor(waitCursor);
        String path = SoundCB.getItemAt(0).toString();
        File f = new File(path);
        String parent = f.getParent();
        if (parent == null)
        {
            // File.listRoots gives every root; roots that do not exist are reported on the status
            // line instead of listed.
            File[] fileList = File.listRoots();
            SoundCB.removeAllItems();
            SoundCB.addItem("Select Root Directory");
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0;i<fileList.length;i++)
            {
                if (fileList[i].exists())
                    SoundCB.addItem(fileList[i]);
                else
                    ErrorMessage.setText(""+fileList[i]+" not accessible.");
                // atRoot is set on each pass, so it ends true whenever any root was returned. The
                // flag is shared with the graphics picker and tells the next combo choice to treat
                // the entry as a full path.
                atRoot = true;
            }
            
        }
        else
        {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parent,"S");
        }
        setCursor(defaultCursor);
    }
    
    private void SoundNameActionPerformed (ActionEvent evt) {
        int type;
        AudioFileFormat aFileFormat;
        
        if ((soundFileNames[QuestionNoChoice.getSelectedIndex()].toUpperCase()).substring(0,soundFileNames[QuestionNoChoice.getSelectedIndex()].lastIndexOf("."))==".MID")
        {
            try{
                MidiFileFormat midiFormat = MidiSystem.getMidiFileFormat(new File(soundFileNames[QuestionNoChoice.getSelectedIndex()]));
                type = midiFormat.getType();
                
                switch(type)
                {
                    default: break;
                }
            }
            catch(IOException e){}
            catch(InvalidMidiDataException ie){}
            
        }
        
        try
        {
            aFileFormat = AudioSystem.getAudioFileFormat(new File("audiofile"));
            
            if(aFileFormat.getType() == AudioFileFormat.Type.AIFC ||
            aFileFormat.getType() == AudioFileFormat.Type.AIFF ||
            aFileFormat.getType() == AudioFileFormat.Type.AU ||
            aFileFormat.getType() == AudioFileFormat.Type.WAVE)
            {}
        }
        catch(IOException ie){}
        catch(UnsupportedAudioFileException e){}
    }
    
    /**
     * Checks the current item's graphic name by asking the default Toolkit for the image, using
     * the path of the bundled /Blank.gif resource when the field is empty. An exception from that
     * call is shown on the status line.
     */
    private void GraphicNameActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        String blankFile = getClass().getResource("/Blank.gif").getPath();
        String tempFile = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        String graphicFile = "";
        if (tempFile.length() == 0)
            graphicFile = blankFile;
        else
            graphicFile = tempFile;
        try
        {
            Toolkit.getDefaultToolkit().getImage(graphicFile);
        }
        catch (Exception ie)
        {
            ErrorMessage.setText("Invalid graphics file. "+graphicFile+" "+ie);
            getToolkit().beep();
        }
        
    }
    
    /**
     * Removes the selected descriptor from the current item's combo. AddButtonActionPerformed
     * selects each new descriptor, so unless the user picks another, this removes the most recent
     * one. An empty combo gives the No descriptor selected message.
     */
    private void SubtractButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        DescriptorCB[QuestionNoChoice.getSelectedIndex()].requestFocus();
        int sel = DescriptorCB[QuestionNoChoice.getSelectedIndex()].getSelectedIndex();
        if (DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount() > 0)
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeItemAt(sel);
        else
        {
            ErrorMessage.setText("No descriptor selected.");
            getToolkit().beep();
        }
    }
    
    /**
     * Appends the text typed in the entry area as a descriptor of the current item, selects it and
     * clears the entry area. optionsAdded limits additions to 100 per session; after that every
     * press only shows the memory message. An empty entry area shows a prompt instead.
     */
    private void AddButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        if (optionsAdded == 100)
        {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed = true;
        
        if (DescriptorTA.getText().length() > 0)
        {
            ErrorMessage.setText("");
            // The current count is the index the new descriptor takes: with 2 descriptors it lands
            // at 2, and slot 2 of the item's option position and size rows is filled.
            int length = DescriptorCB[QuestionNoChoice.getSelectedIndex()].getItemCount();
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].addItem(DescriptorTA.getText());
            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setSelectedIndex(length);
            DescriptorTA.setText("");
            // The option rows have noOptions slots. getData sets noOptions to the question count
            // plus 500, or to 500 for a new survey, and each press of this button raises it by
            // one.
            tempOptionsPoint[QuestionNoChoice.getSelectedIndex()][length] = new Point();
            // Each option is sized a third of the screen wide and 35 high, 341 by 35 on a
            // 1024-wide screen.
            optionSize[QuestionNoChoice.getSelectedIndex()][length] = new Dimension(dim.width/3,35);
        }
        else
        {
            ErrorMessage.setText("Please enter the descriptor which is to appear as the label for the ranking.");
            getToolkit().beep();
        }
        noOptions++;
        optionsAdded++;
        
    }
    
    private void GotoItemButtonActionPerformed (ActionEvent evt) {
        QuestionNoChoice.setVisible(true);
    }
    
    /**
     * Appends a blank item after the last one. The arrays were sized with 100 spare slots when
     * getData ran, and questionsAdded caps additions at 100 per session, with Copy and Insert
     * counting toward the same cap. The new slot's index is the current item count: with 3 items
     * it is 3, and the label is Survey Item: 4.
     */
    private void NewButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        if (questionsAdded == 100)
        {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed = true;
        
        int count = QuestionNoChoice.getItemCount();
        int question = QuestionNoChoice.getItemCount()+1;
        // Inserting at the item count appends the label at the end.
        QuestionNoChoice.insert("Survey Item: "+question,QuestionNoChoice.getItemCount());
        
        // The new widgets are configured as getData configures a blank item, and each list gets
        // its entry appended, so list and array indexes stay equal.
        ItemTextArea[count] = new JTextPane();
        ItemTextArea[count].setPreferredSize(new Dimension(300,500));
        ItemTextArea[count].setContentType("rtf");
        ItemTextArea[count].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[count].setBackground(new Color(255, 255, 240));
        ItemTextArea[count].setForeground(new Color(0,0,128));
        ItemTextArea[count].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[count].setSelectedTextColor(new Color (51,51,51));
        
        // The new pane's edits join the shared undo history.
        ItemTextArea[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[count].addFocusListener(new CreateSurveyItemNewItemFocusListener(this));
        
        // A blank question is a third of the screen wide and a quarter high.
        questionSize[count] = new Dimension((int)(dim.width/3),(int)(dim.height/4));
        ItemTextArea[count].setToolTipText("Enter the survey question.");
        litems.addLast(ItemTextArea[count]);
        tempQuestionPoint[count]=new Point();
        GraphicFileName[count] = new JTextField();
        GraphicFileName[count].setPreferredSize(new Dimension(150,25));
        GraphicFileName[count].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[count].setBackground(new Color(255, 255, 240));
        GraphicFileName[count].setFont(new Font("Dialog", 1, 12));
        // The file name fields of new items are read-only; the pickers fill them.
        GraphicFileName[count].setEditable(false);
        GraphicFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){GraphicNameActionPerformed(evt);}
        });
        lgraphics.addLast(GraphicFileName[count]);
        tempGraphicsPoint[count]=new Point();
        SoundFileName[count] = new JTextField();
        SoundFileName[count].setPreferredSize(new Dimension(150,25));
        SoundFileName[count].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[count].setBackground(new Color( 255, 255, 240));
        SoundFileName[count].setFont(new Font("Dialog", 1, 12));
        SoundFileName[count].setEditable(false);
        SoundFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){SoundNameActionPerformed(evt);}
        });
        lsounds.addLast(SoundFileName[count]);
        tempSoundButtonPoint[count] = new Point();
        IncrementsField[count]=new JTextField();
        IncrementsField[count].setPreferredSize(new Dimension(50,25));
        IncrementsField[count].setToolTipText("Enter the number of gradations to use in a sliding range of survey options.");
        IncrementsField[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncrementsField[count].setName("IncrementsField");
        IncrementsField[count].setEditable(false);
        IncrementsField[count].setBackground(new Color(255, 255, 240));
        IncrementsField[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){IncrementsFieldActionPerformed(evt);}
        });
        lincrements.addLast(IncrementsField[count]);
        InstructionsTA[count] = new JTextArea();
        InstructionsTA[count].setPreferredSize(new Dimension(300,200));
        InstructionsTA[count].setToolTipText("Enter the instructions you would like to appear for this survey item.");
        InstructionsTA[count].setLineWrap(true);
        InstructionsTA[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        InstructionsTA[count].setRows(2);
        InstructionsTA[count].setName("InstructionsTA");
        InstructionsTA[count].setFont(new Font("Dialog", 0, 11));
        InstructionsTA[count].setBackground(new Color(255, 255, 240));
        InstructionsTA[count].setSelectionColor(new Color(204, 204, 153));
        InstructionsTA[count].setSelectedTextColor(new Color (51,51,51));
        
        InstructionsTA[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        InstructionsTA[count].addFocusListener(new CreateSurveyItemNewInstructionsFocusListener(this));
        // The new item takes the mode shown now: Standard gives 5 increments and the default
        // instructions, Custom gives 0 and empty instructions.
        if (StandardRB.isSelected())
        {
            InstructionsTA[count].setText("Select the option which most clearly indicates your opinion on this issue, from 1 (Strongly Agree) through to the last option (Strongly Disagree).");
            IncrementsField[count].setText("5");
        }
        else
        {
            InstructionsTA[count].setText("");
            IncrementsField[count].setText("0");
        }
        linstructions.add(InstructionsTA[count]);
        tempInstructionsPoint[count] = new Point();
        tempIncrementsPoint[count] = new Point();
        tempDecrementsPoint[count] = new Point();
        DescriptorCB[count] = new JComboBox();
        DescriptorCB[count].setPreferredSize(new Dimension(290,25));
        DescriptorCB[count].setName("CustomCB");
        DescriptorCB[count].setBackground(new Color(255, 255, 240));
        
        ldescriptors.addLast(DescriptorCB[count]);
        // The new item's option rows are noOptions long; only slot 0 gets a default size here, and
        // AddButtonActionPerformed fills later slots as descriptors are added.
        tempOptionsPoint[count]= new Point[noOptions];
        optionSize[count] = new Dimension[noOptions];
        
        for (int j=0;j< 1;j++)
        {
            optionSize[count][j] = new Dimension(dim.width/3,35);
        }
        a_incrementButton[count] = new BasicArrowButton(SwingConstants.NORTH);
        a_incrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_upAction(evt);}
        });
        a_decrementButton[count] = new BasicArrowButton(SwingConstants.SOUTH);
        a_decrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_downAction(evt);}
        });
        
        // Every item's arrow pair is added at the same coordinates beside the increments field.
        CentrePanel.add(a_incrementButton[count],new AbsoluteConstraints(215,68,-1,-1));
        CentrePanel.add(a_decrementButton[count],new AbsoluteConstraints(215,83,-1,-1));
        DescriptorTA.setText("");
        // Labels are 1-based, so the item at index count has the label count + 1.
        QuestionNoChoice.select("Survey Item: "+(count+1));
        // The new item was appended, so getLast shows it.
        ItemSP.setViewportView((JTextPane)litems.getLast());
        GraphicSP.setViewportView((JTextField)lgraphics.getLast());
        SoundSP.setViewportView((JTextField)lsounds.getLast());
        IncrementsSP.setViewportView((JTextField)lincrements.getLast());
        DescriptorSP.setViewportView((JComboBox)ldescriptors.getLast());
        InstructionsSP.setViewportView((JTextArea)linstructions.getLast());
        setNextFocusableComponent((JTextPane)litems.getLast());
        
        // noQuestions, qLength and questionsAdded each grow by one per new item.
        noQuestions++;
        qLength++;
        questionsAdded++;
        
    }
    
    /**
     * Handles a choice in the graphics picker. Item 0 is the listed directory, so a chosen name
     * resolves against it: with item 0 /data/pics, cat.gif becomes /data/pics/cat.gif. After a
     * roots listing the entry is already a full path, and atRoot is cleared. A file fills the
     * current item's graphic field with its absolute path; a directory is listed. Both are ignored
     * during the first listing.
     */
    private void GraphicsCBActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        // Index -1 means nothing is selected, and nothing is done.
        if (GraphicsCB.getSelectedIndex() < 0)
            return;
        String fileString = GraphicsCB.getSelectedItem().toString();
        File sf;
        if (atRoot!=true)
            sf = new File(GraphicsCB.getItemAt(0).toString(),fileString);
        else
        {
            sf = new File(fileString);
            atRoot=false;
        }
        if (sf.isFile() && firstGrphList != true)
        {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(sf.getAbsolutePath());
            try{
                // Blanking the stored name makes writeSurvey's name comparison fail for this
                // index, so it reads the image bytes from the newly chosen file instead of reusing
                // the loaded ones.
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()] != null)
                    graphicsFileNames[QuestionNoChoice.getSelectedIndex()] = "";
            } catch(Exception e){}
            
        }
        if (sf.isDirectory() && firstGrphList != true)
        {
            listDirectory(sf.getAbsolutePath(),"G");
        }
    }
    
    /**
     * Handles a choice in the sound picker, resolving names against item 0 as
     * GraphicsCBActionPerformed does. For a file, only its name goes into the current item's sound
     * field, and the file is copied into the test's sound folder; a directory is listed.
     */
    private void SoundCBActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        if (SoundCB.getSelectedIndex() < 0)
            return;
        String fileString = SoundCB.getSelectedItem().toString();
        File sf;
        if(atRoot != true)
            sf = new File(SoundCB.getItemAt(0).toString(),fileString);
        else
        {
            sf = new File(fileString);
            atRoot=false;
        }
        if (sf.isFile() && firstSndList != true)
        {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(sf.getName());
            // The copy target is the test name followed by Sound, a separator and the file name,
            // resolved under DirName by copySound: for test Demo and beep.wav that is DirName,
            // then DemoSound, then beep.wav.
            String filePath = ""+TestNameField.getText()+"Sound"+System.getProperty("file.separator")+sf.getName();
            try
            {
                // copySound reports a missing source or destination folder itself; any other
                // IOException ends here with no message.
                copySound(sf,filePath);
            }
            catch (IOException ie) {}
            
        }
        if (sf.isDirectory() && firstSndList != true)
        {
            listDirectory(sf.getAbsolutePath(),"S");
        }
    }
    
    /**
     * Moves the graphics picker up one directory, exactly as SUpDirButtonActionPerformed does for
     * sounds, clearing the current item's graphic field.
     */
    private void UpDirButtonActionPerformed (ActionEvent evt) {
        setCursor(waitCursor);
        String path = GraphicsCB.getItemAt(0).toString();
        File f = new File(path);
        String parent = f.getParent();
        if (parent == null)
        {
            File[] fileList = File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem("Select Root Directory");
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0;i<fileList.length;i++)
            {
                if (fileList[i].exists())
                    GraphicsCB.addItem(fileList[i]);
                else
                    ErrorMessage.setText(""+fileList[i]+" not accessible.");
                atRoot = true;
            }
            
        }
        else
        {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parent,"G");
        }
        setCursor(defaultCursor);
    }
    
    /**
     * Searches for a graphic with FindFileDialog in its gph mode; a chosen file's absolute path
     * goes into the current item's graphic field, and GraphicsCB is relisted at its parent.
     */
    private void FindButtonActionPerformed (ActionEvent evt) {
        FindFileDialog find = new FindFileDialog(DirName,"gph",new JFrame(),true);
        find.show();
        String fileLoc = find.returnDirectory();
        if (fileLoc.length()> 0)
        {
            File f = new File(fileLoc);
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(f.getAbsolutePath());
            listDirectory(f.getParent(),"G");
        }
    }
    
    /**
     * Previews the survey: writes the current state to preview files and opens ViewTestItem full
     * screen at the current item. When the viewer closes, an accepted result reloads all items
     * from disk through getData, and the item the viewer ends on becomes current.
     */
    private void ViewItemButtonActionPerformed (ActionEvent evt) {
        
        ErrorMessage.setText("");
        // returnItem first records the index the preview opens at; the close listener replaces it
        // with the viewer's final index.
        returnItem = QuestionNoChoice.getSelectedIndex();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        getBounds();
        File svpFile = new File(DirName,TestNameField.getText()+".svp");
        // Both preview files are scheduled for deletion when the JVM exits normally.
        svpFile.deleteOnExit();
        File sttFile = new File(DirName,TestNameField.getText()+".stt");
        sttFile.deleteOnExit();
        // With p true, writeSurvey writes only the file: it leaves changed set, skips the .cus and
        // .psw updates and does not close the frame.
        writeSurvey(svpFile,true);
        writeSurvey(sttFile,true);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // The viewer opens the .svp preview at the current index.
        final ViewTestItem viewItm = new ViewTestItem(DirName,TestNameField.getText(),".svp",QuestionNoChoice.getSelectedIndex(),Wizard);
        // The viewer covers the whole screen.
        viewItm.setBounds(0,0,screenSize.width,screenSize.height);
        viewItm.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent evt){}
            public void windowClosing(WindowEvent evt){}
            public void windowClosed(WindowEvent we) {
                accepted=viewItm.getAccepted();
                if (accepted)
                {
                    // getData appends to the lists and the chooser, so all six lists and the
                    // chooser's labels are emptied first; otherwise every item would appear twice.
                    litems.clear();
                    lgraphics.clear();
                    lsounds.clear();
                    ldescriptors.clear();
                    lincrements.clear();
                    linstructions.clear();
                    QuestionNoChoice.removeAll();
                    getData();
                }
                // The viewer's final index is selected and shown; it must be below the number of
                // items now in litems.
                returnItem=viewItm.getItemNumber();
                QuestionNoChoice.select(returnItem);
                ItemSP.setViewportView((JTextPane)litems.get(returnItem));
                GraphicSP.setViewportView((JTextField)lgraphics.get(returnItem));
                SoundSP.setViewportView((JTextField)lsounds.get(returnItem));
                IncrementsSP.setViewportView((JTextField)lincrements.get(returnItem));
                DescriptorSP.setViewportView((JComboBox)ldescriptors.get(returnItem));
                InstructionsSP.setViewportView((JTextArea)linstructions.get(returnItem));
                setNextFocusableComponent((JTextPane)litems.get(returnItem));
                ItemSP.getViewport().setViewPosition(new Point(0,0));
            }
            public void windowIconified(WindowEvent evt){}
            public void windowDeiconified(WindowEvent evt){}
            public void windowActivated(WindowEvent evt){}
            public void windowDeactivated(WindowEvent evt){}
        });
        
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        viewItm.show();
        // The toggle button is reset so it does not stay pressed once the viewer is shown.
        ViewItemButton.setSelected(false);
    }
    
    /**
     * Closes the editor. With unsaved changes VerifyDialog offers to save: yes fires an ID 0 event
     * and writes the .svi file, refusal fires ID 2. Without changes an ID 2 event is fired at
     * once. The undo history is then discarded and the frame closed.
     */
    private void CancelButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        final File sviFile = new File(DirName,TestNameField.getText()+".svi");
        // changed is set by typing and by the item and descriptor handlers, and cleared by a saved
        // write.
        if(changed)
        {
            VerifyDialog verify = new VerifyDialog("Survey items modified.","Save changes?","Save",DirName,TestNameField.getText(),false,true,new JFrame(),true);
            verify.addAnswerListener(new AnswerListener() {
                // The event is fired before the file is written, so listeners hear of the save
                // first.
                public void yes(AnswerEvent evt){
                    fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),false,true,testType));
                    writeSurvey(sviFile,false);}
                
                public void differentPath(AnswerEvent evt){DirName = evt.getTestPath();}
                public void differentTest(AnswerEvent evt){defaultTestName = evt.getTest();}
                public void differentWizard(AnswerEvent evt){Wizard = evt.getWiz();}
                public void passwordEntered(AnswerEvent evt){passwordEntered = evt.getPasswd();}
                public void differentType(AnswerEvent evt){testType = evt.getType();}
                public void cancel(AnswerEvent evt){
                    fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,false,true,testType));}
            }
            );
            getToolkit().beep();
            verify.display();
        }
        else
            fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,false,true,testType));
        
        // discardAllEdits empties the history, and end stops the manager from taking further
        // edits.
        undo.discardAllEdits();
        undo.end();
        // fullSize is hidden too, covering the case where setMaximum moved the content into it.
        fullSize.setVisible(false);
        doDefaultCloseAction();
    }
    
    /**
     * Saves the items to the test's .svi file. If one exists, VerifyDialog asks before
     * overwriting: yes fires an ID 0 event and writes, refusal fires ID 2. If none exists, ID 0 is
     * fired and the file written at once. The event always goes out before the write, and in
     * wizard mode a successful write then closes the frame.
     */
    private void AcceptButtonActionPerformed (ActionEvent evt) {
        
        ErrorMessage.setText("");
        final File sviFile = new File(DirName,TestNameField.getText()+".svi");
        if (sviFile.exists())
        {
            VerifyDialog verify = new VerifyDialog("Survey items already defined","for this test.  Replace?","Overwrite",DirName,TestNameField.getText(),Wizard,true,new JFrame(),true);
            verify.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt){
                    fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),Wizard,true,testType));
                    writeSurvey(sviFile,false);
                }
                
                public void differentPath(AnswerEvent evt){DirName = evt.getTestPath();}
                public void differentTest(AnswerEvent evt){defaultTestName = evt.getTest();}
                public void differentWizard(AnswerEvent evt){Wizard = evt.getWiz();}
                public void passwordEntered(AnswerEvent evt){passwordEntered = evt.getPasswd();}
                public void differentType(AnswerEvent evt){testType = evt.getType();}
                public void cancel(AnswerEvent evt){
                    fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,Wizard,true,testType));
                }
            }
            );
            getToolkit().beep();
            verify.display();
        }
        else
        {
            fireEvent(new AnswerEvent(this,0,DirName,TestNameField.getText(),Wizard,true,testType));
            writeSurvey(sviFile,false);}
    }
    
    /**
     * Duplicates the current item, placing the copy at the current index so the original moves one
     * place down: with items A, B, C and B selected, the lists become A, B-copy, B, C. The copy
     * takes the question text, graphic and sound names, increments, instructions and descriptors;
     * its mode is then reset from its descriptors.
     */
    private void CopyButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        if (questionsAdded == 100)
        {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed =true;
        // All values are captured before the chooser and the arrays change.
        String qText = ItemTextArea[QuestionNoChoice.getSelectedIndex()].getText();
        String gText = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        String sText = SoundFileName[QuestionNoChoice.getSelectedIndex()].getText();
        String incText = IncrementsField[QuestionNoChoice.getSelectedIndex()].getText();
        String insText = InstructionsTA[QuestionNoChoice.getSelectedIndex()].getText();
        
        QuestionNoChoice.requestFocus();
        
        // sel is the original's index, and count is the number of items, which is also the spare
        // array slot where the new widgets are first built.
        int sel = QuestionNoChoice.getSelectedIndex();
        int add = QuestionNoChoice.getSelectedIndex()+1;
        int count = QuestionNoChoice.getItemCount();
        int prev = QuestionNoChoice.getSelectedIndex()-1;
        // The new label goes in at sel; the relabelling loop further down renumbers all labels
        // afterwards.
        QuestionNoChoice.insert("Survey Item: "+add,sel);
        QuestionNoChoice.select("Survey Item: "+(add+1));
        ItemTextArea[count] = new JTextPane();
        ItemTextArea[count].setPreferredSize(new Dimension(300,500));
        ItemTextArea[count].setContentType("rtf");
        ItemTextArea[count].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[count].setBackground(new Color(255, 255, 240));
        ItemTextArea[count].setForeground(new Color(0,0,128));
        
        ItemTextArea[count].setToolTipText("Enter the survey question.");
        ItemTextArea[count].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[count].setSelectedTextColor(new Color (51,51,51));
        ItemTextArea[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[count].addFocusListener(new CreateSurveyItemCopiedItemFocusListener(this));
        questionSize[count] = new Dimension((int)(dim.width/3),(int)(dim.height/4));
        ItemTextArea[count].setText(qText);
        JTextPane newItemText = ItemTextArea[count];
        // The lists take the new widget at sel directly, pushing later entries up.
        litems.add(sel,ItemTextArea[count]);
        tempQuestionPoint[count]=new Point();
        Point newQuestionPoint = tempQuestionPoint[count];
        GraphicFileName[count] = new JTextField();
        GraphicFileName[count].setPreferredSize(new Dimension(150,25));
        GraphicFileName[count].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[count].setBackground(new Color(255, 255, 240));
        GraphicFileName[count].setText(gText);
        GraphicFileName[count].setFont(new Font("Dialog", 1, 12));
        GraphicFileName[count].setEditable(false);
        GraphicFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){GraphicNameActionPerformed(evt);}
        });
        JTextField newGraphicFileName = GraphicFileName[count];
        lgraphics.add(sel,GraphicFileName[count]);
        tempGraphicsPoint[count]=new Point();
        Point newGraphicsPoint = tempGraphicsPoint[count];
        SoundFileName[count] = new JTextField();
        SoundFileName[count].setPreferredSize(new Dimension(150,25));
        SoundFileName[count].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[count].setBackground(new Color( 255, 255, 240));
        SoundFileName[count].setText(sText);
        SoundFileName[count].setFont(new Font("Dialog", 1, 12));
        SoundFileName[count].setEditable(false);
        SoundFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){SoundNameActionPerformed(evt);}
        });
        JTextField newSoundFileName = SoundFileName[count];
        lsounds.add(sel,SoundFileName[count]);
        tempSoundButtonPoint[count] = new Point();
        Point newSoundButtonPoint = tempSoundButtonPoint[count];
        tempIncrementsPoint[count] = new Point();
        Point newIncrementsPoint = tempIncrementsPoint[count];
        tempDecrementsPoint[count] = new Point();
        Point newDecrementsPoint = tempDecrementsPoint[count];
        IncrementsField[count]=new JTextField();
        IncrementsField[count].setPreferredSize(new Dimension(50,25));
        IncrementsField[count].setToolTipText("Enter the number of gradations to use in a sliding range of survey options.");
        IncrementsField[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncrementsField[count].setName("IncrementsField");
        IncrementsField[count].setEditable(false);
        IncrementsField[count].setBackground(new Color(255, 255, 240));
        IncrementsField[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){IncrementsFieldActionPerformed(evt);}
        });
        IncrementsField[count].setText(incText);
        JTextField newIncrementsField = IncrementsField[count];
        lincrements.add(sel,IncrementsField[count]);
        InstructionsTA[count] = new JTextArea();
        InstructionsTA[count].setPreferredSize(new Dimension(300,200));
        InstructionsTA[count].setToolTipText("Enter the instructions you would like to appear for this survey item.");
        InstructionsTA[count].setLineWrap(true);
        InstructionsTA[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        InstructionsTA[count].setRows(2);
        InstructionsTA[count].setName("InstructionsTA");
        InstructionsTA[count].setFont(new Font("Dialog", 0, 11));
        InstructionsTA[count].setText(insText);
        InstructionsTA[count].setBackground(new Color(255, 255, 240));
        InstructionsTA[count].setSelectionColor(new Color(204, 204, 153));
        InstructionsTA[count].setSelectedTextColor(new Color (51,51,51));
        InstructionsTA[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        InstructionsTA[count].addFocusListener(new CreateSurveyItemCopiedInstructionsFocusListener(this));
        JTextArea newInstructions = InstructionsTA[count];
        linstructions.add(sel,InstructionsTA[count]);
        tempInstructionsPoint[count] = new Point();
        Point newInstructionsPoint = tempInstructionsPoint[count];
        DescriptorCB[count] = new JComboBox();
        DescriptorCB[count].setPreferredSize(new Dimension(290,25));
        DescriptorCB[count].setName("CustomCB");
        DescriptorCB[count].setBackground(new Color(255, 255, 240));
        JComboBox newDescriptorCB = DescriptorCB[count];
        ldescriptors.add(sel,DescriptorCB[count]);
        tempOptionsPoint[count]= new Point[noOptions];
        
        tempOptionsPoint[count][0] = new Point();
        Point newOptionPoint = tempOptionsPoint[count][0];
        optionSize[count] = new Dimension[noOptions];
        optionSize[count][0] = new Dimension(dim.width/3,35);
        
        // At this point DescriptorCB[sel] is still the original, so its descriptor strings are
        // copied into the new combo.
        for (int k=0;k<DescriptorCB[sel].getItemCount();k++)
            DescriptorCB[count].addItem(DescriptorCB[sel].getItemAt(k));
        tempOptionsPoint[count]= new Point[noOptions];
        a_incrementButton[count] = new BasicArrowButton(SwingConstants.NORTH);
        a_incrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_upAction(evt);}
        });
        a_decrementButton[count] = new BasicArrowButton(SwingConstants.SOUTH);
        a_decrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_downAction(evt);}
        });
        
        CentrePanel.add(a_incrementButton[count],new AbsoluteConstraints(215,68,-1,-1));
        CentrePanel.add(a_decrementButton[count],new AbsoluteConstraints(215,83,-1,-1));
        
        // The arrays are shifted to match the lists: slots sel to count-1 move up one, then the
        // new widgets are put at sel. With 3 items and sel 1, slot 3 takes slot 2, slot 2 takes
        // slot 1, and slot 1 gets the copy.
        for (int j=count;j>sel;j--)
        {
            ItemTextArea[j] = ItemTextArea[j-1];//swap pointers
            questionSize[j] = questionSize[j-1];
            optionSize[j] = optionSize[j-1];
            GraphicFileName[j] = GraphicFileName[j-1];
            SoundFileName[j] = SoundFileName[j-1];
            tempQuestionPoint[j] = tempQuestionPoint[j-1];
            tempGraphicsPoint[j] = tempGraphicsPoint[j-1];
            tempSoundButtonPoint[j] = tempSoundButtonPoint[j-1];
            tempIncrementsPoint[j] = tempIncrementsPoint[j-1];
            tempDecrementsPoint[j] = tempDecrementsPoint[j-1];
            DescriptorCB[j] = DescriptorCB[j-1];
            tempOptionsPoint[j] = tempOptionsPoint[j-1];
            a_incrementButton[j] = a_incrementButton[j-1];
            a_decrementButton[j] = a_incrementButton[j-1];
            IncrementsField[j] = IncrementsField[j-1];
            InstructionsTA[j] = InstructionsTA[j-1];
            tempInstructionsPoint[j] = tempInstructionsPoint[j-1];
            
        }
        
        // The new widgets held in locals are placed at sel, after the shift moved the old slot-sel
        // entries to sel + 1.
        ItemTextArea[sel] = newItemText; //Swap old and new
        tempQuestionPoint[sel] = newQuestionPoint;
        GraphicFileName[sel] = newGraphicFileName;
        tempGraphicsPoint[sel] = newGraphicsPoint;
        SoundFileName[sel] = newSoundFileName;
        tempSoundButtonPoint[sel] = newSoundButtonPoint;
        tempIncrementsPoint[sel] = newIncrementsPoint;
        tempDecrementsPoint[sel] = newDecrementsPoint;
        IncrementsField[sel] = newIncrementsField;
        // A fresh option position row is made for the copy, holding the position created earlier
        // at slot 0.
        tempOptionsPoint[sel] = new Point[noOptions];
        tempOptionsPoint[sel][0] = newOptionPoint;
        DescriptorCB[sel] = newDescriptorCB;
        InstructionsTA[sel] = newInstructions;
        tempInstructionsPoint[sel] = newInstructionsPoint;
        
        // Renumbers the chooser as Survey Item: 1 to n. Each pass removes the selected label and
        // appends the next number. When the selected entry of an AWT Choice is removed, the first
        // entry becomes selected, so the following passes remove the old labels from the front
        // while the new ones collect at the end.
        for (int k=0;k< QuestionNoChoice.getItemCount();k++)
        {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Survey Item: "+(k+1));
            
        }
        // The copy's mode follows its descriptors: with descriptors it shows Custom and increments
        // 0, otherwise Standard and 5, replacing the copied increments text.
        if (DescriptorCB[sel].getItemCount() > 0)
        {
            CustomRB.setSelected(true);
            StandardRB.setSelected(false);
            IncrementsField[sel].setText("0");
            
        }
        else
        {
            CustomRB.setSelected(false);
            StandardRB.setSelected(true);
            IncrementsField[sel].setText("5");
            
        }
        
        DescriptorTA.setText("");
        // add is sel + 1, the 1-based label of index sel, so the copy becomes current.
        QuestionNoChoice.select("Survey Item: "+add);
        ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
        IncrementsSP.setViewportView((JTextField)lincrements.get(QuestionNoChoice.getSelectedIndex()));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
        InstructionsSP.setViewportView((JTextArea)linstructions.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
    }
    
    /**
     * Deletes the current item. When it is the only item, the saved .svi file is removed, Survey
     * records in the .cus file get count 0, and getData reloads, falling back to the .svy file if
     * present or else to one blank item. Otherwise the item is removed from the arrays, lists and
     * chooser, and the item before it becomes current.
     */
    private void DeleteButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        
        if (litems.size()==1)
        {
            qLength--;
            
            // readCustom must run first because writeCustom rewrites the file from the records it
            // loaded; the true argument writes 0 for each Survey record.
            readCustom();
            writeCustom(true);
            
            File sviFile = new File(DirName,TestNameField.getText()+".svi");
            sviFile.delete();
            JOptionPane.showMessageDialog(new JFrame(),"Last item removed.","Survey Items",JOptionPane.INFORMATION_MESSAGE);
            // The lists and labels are emptied because getData appends to them.
            litems.clear();
            lgraphics.clear();
            lsounds.clear();
            lincrements.clear();
            ldescriptors.clear();
            linstructions.clear();
            QuestionNoChoice.removeAll();
            getData();
            DescriptorTA.setText("");
            ItemSP.setViewportView((JTextPane)litems.getFirst());
            GraphicSP.setViewportView((JTextField)lgraphics.getFirst());
            SoundSP.setViewportView((JTextField)lsounds.getFirst());
            IncrementsSP.setViewportView((JTextField)lincrements.getFirst());
            DescriptorSP.setViewportView((JComboBox)ldescriptors.getFirst());
            InstructionsSP.setViewportView((JTextArea)linstructions.getFirst());
            setNextFocusableComponent((JTextPane)litems.getFirst());
        }
        
        else
        {
            // Example with 4 items and index 2 selected: array slots 2 and 3 take slots 3 and 4,
            // list entry 2 is removed, the chooser drops its last label, Survey Item: 4, and
            // Survey Item: 2, at index 1, is selected.
            QuestionNoChoice.requestFocus();
            int sel = QuestionNoChoice.getSelectedIndex();
            int prev = QuestionNoChoice.getSelectedIndex()-1;
            int item = QuestionNoChoice.getItemCount()-1;
            
            DescriptorTA.setText("");
            // The shift reads slot j + 1 up to one past the last item, which lies in the arrays'
            // spare room.
            for (int j=sel;j< QuestionNoChoice.getItemCount();j++)
            {
                ItemTextArea[j] = ItemTextArea[j+1];//swap pointers
                questionSize[j] = questionSize[j+1];
                optionSize[j] = optionSize[j+1];
                GraphicFileName[j] = GraphicFileName[j+1];
                SoundFileName[j] = SoundFileName[j+1];
                tempQuestionPoint[j] = tempQuestionPoint[j+1];
                tempGraphicsPoint[j] = tempGraphicsPoint[j+1];
                tempSoundButtonPoint[j] = tempSoundButtonPoint[j+1];
                tempIncrementsPoint[j] = tempIncrementsPoint[j+1];
                tempDecrementsPoint[j] = tempDecrementsPoint[j+1];
                tempOptionsPoint[j] = tempOptionsPoint[j+1];
                DescriptorCB[j] = DescriptorCB[j+1];
                a_incrementButton[j] = a_incrementButton[j+1];
                a_decrementButton[j] = a_incrementButton[j+1];
                IncrementsField[j] = IncrementsField[j+1];
                InstructionsTA[j] = InstructionsTA[j+1];
                tempInstructionsPoint[j] = tempInstructionsPoint[j+1];
            }
            lsounds.get(sel);
            lsounds.remove(sel);
            lgraphics.get(sel);
            lgraphics.remove(sel);
            lincrements.remove(sel);
            ldescriptors.remove(sel);
            litems.get(sel);
            litems.remove(sel);
            linstructions.remove(sel);
            // Dropping the last label leaves the labels numbered 1 to n-1 without renumbering.
            QuestionNoChoice.remove(item);
            // Deleting the first item selects no other label, so the chooser keeps index 0, which
            // is now the former second item.
            if (sel>0)
            {
                QuestionNoChoice.select("Survey Item: "+sel);
            }
            // The counters drop by one and the survey is marked changed, so Close offers to save.
            noQuestions--;
            qLength--;
            changed=true;
            
            ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
            IncrementsSP.setViewportView((JTextField)lincrements.get(QuestionNoChoice.getSelectedIndex()));
            DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
            InstructionsSP.setViewportView((JTextArea)linstructions.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        }
        
        
    }
    
    /**
     * Inserts a blank item at the current index, pushing the current item and those after it up
     * one. It follows the same build-then-shift steps as CopyButtonActionPerformed, but the new
     * item starts empty with defaults taken from the current Standard or Custom mode, and it
     * shares the 100-per-session cap.
     */
    private void InsertButtonActionPerformed (ActionEvent evt) {
        ErrorMessage.setText("");
        if (questionsAdded == 100)
        {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }
        changed=true;
        QuestionNoChoice.requestFocus();
        // count is the spare array slot where the new widgets are built before the shift.
        int count = QuestionNoChoice.getItemCount();
        int add = QuestionNoChoice.getSelectedIndex()+1;
        int sel = QuestionNoChoice.getSelectedIndex();
        // With sel 1, the new label Survey Item: 2 goes in at index 1 and is selected; the
        // relabelling loop later renumbers everything.
        QuestionNoChoice.insert("Survey Item: "+add,sel);
        QuestionNoChoice.select("Survey Item: "+add);
        ItemTextArea[count] = new JTextPane();
        ItemTextArea[count].setPreferredSize(new Dimension(300,500));
        ItemTextArea[count].setContentType("rtf");
        ItemTextArea[count].setFont(new Font("Dialog", Font.BOLD, 16));
        ItemTextArea[count].setBackground(new Color(255, 255, 240));
        ItemTextArea[count].setForeground(new Color(0,0,128));
        
        ItemTextArea[count].setToolTipText("Enter the test question item.");
        ItemTextArea[count].setSelectionColor(new Color(204, 204, 153));
        ItemTextArea[count].setSelectedTextColor(new Color (51,51,51));
        ItemTextArea[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[count].addFocusListener(new CreateSurveyItemInsertedItemFocusListener(this));
        questionSize[count] = new Dimension((int)(dim.width/3),(int)(dim.height/4));
        JTextPane newItemText = ItemTextArea[count];
        // The lists take the blank item at sel, pushing the current one and later ones up.
        litems.add(sel,ItemTextArea[count]);
        tempQuestionPoint[count]=new Point();
        Point newQuestionPoint = tempQuestionPoint[count];
        GraphicFileName[count] = new JTextField();
        GraphicFileName[count].setPreferredSize(new Dimension(150,25));
        GraphicFileName[count].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        GraphicFileName[count].setBackground(new Color(255, 255, 240));
        GraphicFileName[count].setFont(new Font("Dialog", 1, 12));
        GraphicFileName[count].setEditable(false);
        GraphicFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){GraphicNameActionPerformed(evt);}
        });
        JTextField newGraphicFileName = GraphicFileName[count];
        lgraphics.add(sel,GraphicFileName[count]);
        tempGraphicsPoint[count]=new Point();
        Point newGraphicsPoint = tempGraphicsPoint[count];
        SoundFileName[count] = new JTextField();
        SoundFileName[add].setPreferredSize(new Dimension(150,25));
        SoundFileName[count].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        SoundFileName[count].setBackground(new Color( 255, 255, 240));
        SoundFileName[count].setFont(new Font("Dialog", 1, 12));
        SoundFileName[count].setEditable(false);
        SoundFileName[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){SoundNameActionPerformed(evt);}
        });
        JTextField newSoundFileName = SoundFileName[count];
        lsounds.add(sel,SoundFileName[count]);
        tempSoundButtonPoint[count] = new Point();
        Point newSoundButtonPoint = tempSoundButtonPoint[count];
        tempIncrementsPoint[count] = new Point();
        Point newIncrementsPoint = tempIncrementsPoint[count];
        tempDecrementsPoint[count] = new Point();
        Point newDecrementsPoint = tempDecrementsPoint[count];
        IncrementsField[count]=new JTextField();
        IncrementsField[count].setPreferredSize(new Dimension(50,25));
        IncrementsField[count].setToolTipText("Enter the number of gradations to use in a sliding range of survey options.");
        IncrementsField[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncrementsField[count].setName("IncrementsField");
        IncrementsField[count].setEditable(false);
        IncrementsField[count].setBackground(new Color(255, 255, 240));
        IncrementsField[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){IncrementsFieldActionPerformed(evt);}
        });
        JTextField newIncrementsField = IncrementsField[count];
        lincrements.add(sel,IncrementsField[count]);
        InstructionsTA[count] = new JTextArea();
        InstructionsTA[count].setPreferredSize(new Dimension(300,200));
        InstructionsTA[count].setToolTipText("Enter the instructions you would like to appear for this survey item.");
        InstructionsTA[count].setLineWrap(true);
        InstructionsTA[count].setBorder(new BevelBorder(BevelBorder.LOWERED));
        InstructionsTA[count].setRows(2);
        InstructionsTA[count].setName("InstructionsTA");
        InstructionsTA[count].setFont(new Font("Dialog", 0, 11));
        InstructionsTA[count].setSelectionColor(new Color(204, 204, 153));
        InstructionsTA[count].setSelectedTextColor(new Color (51,51,51));
        InstructionsTA[count].getDocument().addUndoableEditListener(new UndoHandler(undo));
        InstructionsTA[count].addFocusListener(new CreateSurveyItemInsertedInstructionsFocusListener(this));
        // Defaults follow the mode shown now: Standard gives 5 and the default instructions,
        // Custom gives 0 and empty instructions.
        if (StandardRB.isSelected())
        {
            InstructionsTA[count].setText("Select the option which most clearly indicates your opinion on this issue, from 1 (Strongly Agree) through to the last option (Strongly Disagree).");
            IncrementsField[count].setText("5");
        }
        else
        {
            InstructionsTA[count].setText("");
            IncrementsField[count].setText("0");
        }
        
        InstructionsTA[count].setBackground(new Color(255, 255, 240));
        JTextArea newInstructions = InstructionsTA[count];
        linstructions.add(sel,InstructionsTA[count]);
        tempInstructionsPoint[count] = new Point();
        Point newInstructionsPoint = tempInstructionsPoint[count];
        DescriptorCB[count] = new JComboBox();
        DescriptorCB[count].setPreferredSize(new Dimension(290,25));
        DescriptorCB[count].setName("CustomCB");
        DescriptorCB[count].setBackground(new Color(255, 255, 240));
        JComboBox newDescriptorCB = DescriptorCB[count];
        ldescriptors.add(sel,DescriptorCB[count]);
        tempOptionsPoint[count]= new Point[noOptions];
        tempOptionsPoint[count][0] = new Point();
        Point newOptionPoint = tempOptionsPoint[count][0];
        optionSize[count] = new Dimension[noOptions];
        optionSize[count][0] = new Dimension(dim.width/3,35);
        
        a_incrementButton[count] = new BasicArrowButton(SwingConstants.NORTH);
        a_incrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_upAction(evt);}
        });
        a_decrementButton[count] = new BasicArrowButton(SwingConstants.SOUTH);
        a_decrementButton[count].addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt) {a_downAction(evt);}
        });
        
        CentrePanel.add(a_incrementButton[add],new AbsoluteConstraints(215,68,-1,-1));
        CentrePanel.add(a_decrementButton[add],new AbsoluteConstraints(215,83,-1,-1));
        
        // The same shift as in the copy handler: slots sel to count-1 move up one, and the new
        // widgets go to sel.
        for (int j=count;j>sel;j--)
        {
            ItemTextArea[j] = ItemTextArea[j-1];//swap pointers
            questionSize[j] = questionSize[j-1];
            optionSize[j] = optionSize[j-1];
            GraphicFileName[j] = GraphicFileName[j-1];
            SoundFileName[j] = SoundFileName[j-1];
            tempQuestionPoint[j] = tempQuestionPoint[j-1];
            tempGraphicsPoint[j] = tempGraphicsPoint[j-1];
            tempSoundButtonPoint[j] = tempSoundButtonPoint[j-1];
            tempIncrementsPoint[j] = tempIncrementsPoint[j-1];
            tempDecrementsPoint[j] = tempDecrementsPoint[j-1];
            DescriptorCB[j] = DescriptorCB[j-1];
            tempOptionsPoint[j] = tempOptionsPoint[j-1];
            a_incrementButton[j] = a_incrementButton[j-1];
            a_decrementButton[j] = a_incrementButton[j-1];
            IncrementsField[j] = IncrementsField[j-1];
            InstructionsTA[j] = InstructionsTA[j-1];
            tempInstructionsPoint[j] = tempInstructionsPoint[j-1];
        }
        
        ItemTextArea[sel] = newItemText; //Swap old and new
        tempQuestionPoint[sel] = newQuestionPoint;
        GraphicFileName[sel] = newGraphicFileName;
        tempGraphicsPoint[sel] = newGraphicsPoint;
        SoundFileName[sel] = newSoundFileName;
        tempSoundButtonPoint[sel] = newSoundButtonPoint;
        tempIncrementsPoint[sel] = newIncrementsPoint;
        tempDecrementsPoint[sel] = newDecrementsPoint;
        IncrementsField[sel] = newIncrementsField;
        tempOptionsPoint[sel] = new Point[noOptions];
        tempOptionsPoint[sel][0] = newOptionPoint;
        DescriptorCB[sel] = newDescriptorCB;
        InstructionsTA[sel] = newInstructions;
        tempInstructionsPoint[sel] = newInstructionsPoint;
        
        // The same renumbering as in the copy handler.
        for (int k=0;k< QuestionNoChoice.getItemCount();k++)
        {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Survey Item: "+(k+1));
        }
        
        DescriptorTA.setText("");
        // add is sel + 1, the 1-based label of index sel, so the blank item becomes current.
        QuestionNoChoice.select("Survey Item: "+add);
        ItemSP.setViewportView((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((JTextField)lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((JTextField)lsounds.get(QuestionNoChoice.getSelectedIndex()));
        IncrementsSP.setViewportView((JTextField)lincrements.get(QuestionNoChoice.getSelectedIndex()));
        DescriptorSP.setViewportView((JComboBox)ldescriptors.get(QuestionNoChoice.getSelectedIndex()));
        InstructionsSP.setViewportView((JTextArea)linstructions.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((JTextPane)litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions++;
        qLength++;
        questionsAdded++;
        
    }
    
    /**
     * Raises the current item's increments by one. The field is parsed first so increments[]
     * matches the text. A positive value is increased and written back, so 5 becomes 6, while 0
     * sets the text to 1. A final parse stores the shown value.
     */
    private void a_upAction(ActionEvent evt) {
        IncrementsFieldActionPerformed(evt);
        if (increments[QuestionNoChoice.getSelectedIndex()]> 0)
        {
            increments[QuestionNoChoice.getSelectedIndex()] ++;
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText(""+increments[QuestionNoChoice.getSelectedIndex()]);
            
        }
        else
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("1");
        IncrementsFieldActionPerformed(evt);
    }
    
    /**
     * Lowers the increments by one while the value is positive: 1 becomes 0, and 0 stays 0.
     */
    private void a_downAction(ActionEvent evt) {
        IncrementsFieldActionPerformed(evt);
        if (increments[QuestionNoChoice.getSelectedIndex()]> 0)
        {
            increments[QuestionNoChoice.getSelectedIndex()]--;
            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText(""+increments[QuestionNoChoice.getSelectedIndex()]);
            IncrementsFieldActionPerformed(evt);
        }
    }
    
    /**
     * Replaces the internal frame's own maximising: the content pane moves into fullSize, a JFrame
     * placed at 0,0 and sized to the parent container, and this frame is hidden.
     */
    public void setMaximum(boolean maximum) {
        final Dimension size = getParent().getSize();
        int width = size.getSize().width;
        int height = size.getSize().height;
        int x = 0;
        int y = 0;
        setVisible(false);
        fullSize.setBounds(x,y,width,height);
        fullSize.setIconImage(new ImageIcon(getClass().getResource("/SurveyIcon.gif")).getImage());
        fullSize.setResizable(true);
        // A Swing component has only one parent, so handing the content pane to fullSize takes it
        // out of this frame until windowIconified gives it back.
        fullSize.setContentPane(getContentPane());
        fullSize.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent evt){}
            public void windowClosing(WindowEvent evt){}
            // Closing fullSize disposes both it and this internal frame.
            public void windowClosed(WindowEvent we) {
                fullSize.dispose();
                me.dispose();
            }
            // Minimising fullSize returns the content pane to this internal frame and shows it
            // again in the desktop.
            public void windowIconified(WindowEvent evt){
                fullSize.setVisible(false);
                me.setVisible(false);
                me.setContentPane(fullSize.getContentPane());
                me.setVisible(true);              }
            public void windowDeiconified(WindowEvent evt){}
            public void windowActivated(WindowEvent evt){}
            public void windowDeactivated(WindowEvent evt){}
        });
        fullSize.setVisible(true);
    }
    
    /** Creates help system in Internal Frame. */
    protected void createHelp(){
        // Loads the help set named by HELPSETNAME through the class loader, creates its broker,
        // and binds the help key on this frame's root pane to the Create Survey Item topic. Any
        // failure only prints a stack trace, and the frame works without help.
        ClassLoader cl = getClass().getClassLoader();
        try {
            URL url = HelpSet.findHelpSet(cl,HELPSETNAME);
            m_hs= new HelpSet(cl,url);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Create Survey Item", m_hs);
        }  catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /** Gets the data relating to this Survey.
     *Reads the .svi Java Serialized file, or otherwise the .svy XML file.
     */
    public void getData()
    {
        
        // Loads the survey and builds the item widgets. The .svi file is preferred; the .svy file
        // is read only when the .svi file is missing or unreadable. Both are read in a fixed order
        // that must match writeSurvey: 15 objects from .svi, and the same minus the images entry,
        // 14, from .svy. A ClassCastException shows an invalid-version message; other failures
        // show the error. If no item was built, one blank item is created.
        final File sviFile = new File(DirName,TestNameField.getText()+".svi");
        final File svyFile = new File(DirName,TestNameField.getText()+".svy");
        if (sviFile.exists() && sviFile.canRead() ||(svyFile.exists() && svyFile.canRead()))
        {
            try{
                if (sviFile.exists() && sviFile.canRead())
                {
                    // Serialized read order: questions, their positions, graphic names, images,
                    // image bytes, graphic positions, sound names, sound button positions,
                    // increment and decrement button positions, options, option positions,
                    // instructions, their positions, increments.
                    ObjectInputStream objIn = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(sviFile)));
                    questions = (JTextPane[])objIn.readObject();
                    questionPoint = (Point[])objIn.readObject();
                    graphicsFileNames = (String[])objIn.readObject();
                    graphicsImages = (RenderedOp[])objIn.readObject();
                    imageBytes = (byte[][])objIn.readObject();
                    graphicsPoint = (Point[])objIn.readObject();
                    soundFileNames = (String[])objIn.readObject();
                    soundButtonPoint = (Point[])objIn.readObject();
                    incrementsPoint = (Point[])objIn.readObject();
                    decrementsPoint = (Point[])objIn.readObject();
                    options = (JTextPane[][])objIn.readObject();
                    optionsPoint = (Point[][])objIn.readObject();
                    instructions = (String[])objIn.readObject();
                    instructionPoint = (Point[])objIn.readObject();
                    increments = (int[])objIn.readObject();
                    objIn.close();
                }
                else
                {
                    if (svyFile.exists() && svyFile.canRead())
                    {
                        // The XML form has no images entry; the other 14 objects come in the same
                        // order.
                        XMLDecoder dec = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(svyFile)));
                        questions = (JTextPane[])dec.readObject();
                        questionPoint = (Point[])dec.readObject();
                        graphicsFileNames = (String[])dec.readObject();
                        imageBytes = (byte[][])dec.readObject();
                        graphicsPoint = (Point[])dec.readObject();
                        soundFileNames = (String[])dec.readObject();
                        soundButtonPoint = (Point[])dec.readObject();
                        incrementsPoint = (Point[])dec.readObject();
                        decrementsPoint = (Point[])dec.readObject();
                        options = (JTextPane[][])dec.readObject();
                        optionsPoint = (Point[][])dec.readObject();
                        instructions = (String[])dec.readObject();
                        instructionPoint = (Point[])dec.readObject();
                        increments = (int[])dec.readObject();
                        dec.close();
                    }
                }
                // Capacity is the loaded count plus 100 spare item slots, matching the
                // 100-per-session cap in the add handlers. options.length is the question count,
                // so option rows get that count plus 500 slots: 12 questions give 112 item slots
                // and 512 option slots.
                noQuestions=questions.length+100;
                // increments is lengthened to the item capacity and zero-filled, so indexes of
                // items added later are valid.
                increments = java.util.Arrays.copyOf(increments, noQuestions);
                noOptions = options.length+500;
                qLength = questions.length;
                // Only widget and working arrays are reallocated; the loaded arrays stay as read
                // and are consulted by index below and by writeSurvey.
                qLabel = new String[noQuestions];
                ItemTextArea = new JTextPane[noQuestions];
                GraphicFileName = new JTextField[noQuestions];
                SoundFileName = new JTextField[noQuestions];
                DescriptorCB = new JComboBox[noQuestions];
                IncrementsField = new JTextField[noQuestions];
                InstructionsTA = new JTextArea[noQuestions];
                questionSize = new Dimension[noQuestions];
                optionSize = new Dimension[noQuestions][noOptions];
                tempQuestionPoint=new Point[noQuestions];
                tempGraphicsPoint=new Point[noQuestions];
                tempSoundButtonPoint = new Point[noQuestions];
                tempIncrementsPoint = new Point[noQuestions];
                tempDecrementsPoint = new Point[noQuestions];
                tempOptionsPoint=new Point[noQuestions][noOptions];
                tempInstructionsPoint = new Point[noQuestions];
                a_incrementButton = new BasicArrowButton[noQuestions];
                a_decrementButton = new BasicArrowButton[noQuestions];
                // Each loaded item gets its label, its widgets and an entry in all six lists, in
                // index order.
                for (int i=0;i<qLength;i++)
                {
                    qLabel[i]="Survey Item: "+(i+1);
                    // Labels are 1-based: index i is Survey Item: i + 1.
                    QuestionNoChoice.add(qLabel[i]);
                    // The stored preferred size is saved in questionSize before the pane is
                    // resized to 300 by 500 for editing; writeSurvey writes questionSize back.
                    questionSize[i] = questions[i].getPreferredSize();
                    ItemTextArea[i] = questions[i];
                    ItemTextArea[i].setPreferredSize(new Dimension(300,500));
                    ItemTextArea[i].setName("ItemTextArea"+i);
                    ItemTextArea[i].setEditable(true);
                    ItemTextArea[i].setToolTipText("Enter the survey question.");
                    ItemTextArea[i].setName("ItemTextArea"+i);
                    ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
                    ItemTextArea[i].setSelectedTextColor(new Color(51,51,51));
                    // Loaded panes join the shared undo history.
                    ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    ItemTextArea[i].addFocusListener(new CreateSurveyItemLoadedItemFocusListener(this));
                    litems.add(ItemTextArea[i]);
                    // Saved positions are copied into the working arrays, which writeSurvey saves.
                    tempQuestionPoint[i] = questionPoint[i];
                    GraphicFileName[i] = new JTextField();
                    GraphicFileName[i].setPreferredSize(new Dimension(150,25));
                    GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                    GraphicFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    GraphicFileName[i].setBackground(new Color(255, 255, 240));
                    GraphicFileName[i].setText(graphicsFileNames[i]);
                    GraphicFileName[i].setFont(new Font("Dialog", 1, 12));
                    GraphicFileName[i].addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent evt){GraphicNameActionPerformed(evt);}
                    });
                    lgraphics.add(GraphicFileName[i]);
                    tempGraphicsPoint[i] = graphicsPoint[i];
                    SoundFileName[i] = new JTextField();
                    SoundFileName[i].setPreferredSize(new Dimension(150,25));
                    SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                    SoundFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    SoundFileName[i].setBackground(new Color( 255, 255, 240));
                    SoundFileName[i].setText(soundFileNames[i]);
                    SoundFileName[i].setFont(new Font("Dialog", 1, 12));
                    SoundFileName[i].addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent evt){SoundNameActionPerformed(evt);}
                    });
                    lsounds.add(SoundFileName[i]);
                    tempSoundButtonPoint[i] = soundButtonPoint[i];
                    DescriptorCB[i] = new JComboBox();
                    DescriptorCB[i].setPreferredSize(new Dimension(290,25));
                    DescriptorCB[i].setName("CustomCB");
                    DescriptorCB[i].setBackground(new Color(255, 255, 240));
                    
                    // The combo is filled with the text of each saved option pane.
                    for (int j=0;j< options[i].length;j++)
                    {
                        DescriptorCB[i].addItem(options[i][j].getText());
                    }
                    ldescriptors.add(DescriptorCB[i]);
                    
                    IncrementsField[i]=new JTextField();
                    IncrementsField[i].setPreferredSize(new Dimension(50,25));
                    IncrementsField[i].setToolTipText("Enter the number of gradations to use in a sliding range of survey options.");
                    IncrementsField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    IncrementsField[i].setName(""+increments[i]);
                    IncrementsField[i].setBackground(new Color(255, 255, 240));
                    IncrementsField[i].setText(""+increments[i]);
                    IncrementsField[i].setEditable(false);
                    IncrementsField[i].addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent evt){IncrementsFieldActionPerformed(evt);}
                    });
                    lincrements.add(IncrementsField[i]);
                    
                    InstructionsTA[i]= new JTextArea();
                    InstructionsTA[i].setPreferredSize(new Dimension(300,200));
                    InstructionsTA[i].setToolTipText("Enter the instructions you would like to appear for this survey item.");
                    InstructionsTA[i].setLineWrap(true);
                    InstructionsTA[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                    InstructionsTA[i].setRows(2);
                    InstructionsTA[i].setName("InstructionsTA");
                    InstructionsTA[i].setFont(new Font("Dialog", 0, 11));
                    InstructionsTA[i].setText(instructions[i]);
                    InstructionsTA[i].setBackground(new Color(255, 255, 240));
                    InstructionsTA[i].setSelectionColor(new Color(204, 204, 153));
                    InstructionsTA[i].setSelectedTextColor(new Color (51,51,51));
                    InstructionsTA[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    InstructionsTA[i].addFocusListener(new CreateSurveyItemLoadedInstructionsFocusListener(this));
                    linstructions.add(InstructionsTA[i]);
                    tempInstructionsPoint[i] =  instructionPoint[i];
                    tempIncrementsPoint[i] = incrementsPoint[i];
                    tempDecrementsPoint[i] = decrementsPoint[i];
                    // Only the first item, the one shown after loading, sets Standard or Custom:
                    // Custom when it has saved options, otherwise Standard. An AWT Choice selects
                    // its first label when that label is added, so the selected index here is 0.
                    if (i==0)
                    {
                        if (options[i].length > 0)
                        {
                            CustomRB.setSelected(true);
                            StandardRB.setSelected(false);
                            AddButton.setEnabled(true);
                            SubtractButton.setEnabled(true);
                            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
                            IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
                            DescriptorTA.setEditable(true);
                            AddButton.setEnabled(true);
                            SubtractButton.setEnabled(true);
                            DescriptorCB[i].setEnabled(true);
                            
                        }
                        else
                        {
                            CustomRB.setSelected(false);
                            StandardRB.setSelected(true);
                            AddButton.setEnabled(false);
                            SubtractButton.setEnabled(false);
                            DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
                            DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAllItems();
                            DescriptorTA.setEditable(false);
                            AddButton.setEnabled(false);
                            SubtractButton.setEnabled(false);
                            DescriptorCB[i].setEnabled(false);
                        }
                    }
                    
                    // Each saved option's position and preferred size are copied into the working
                    // rows.
                    for (int j=0;j< options[i].length;j++)
                    {
                        tempOptionsPoint[i][j] = optionsPoint[i][j];
                        optionSize[i][j] = options[i][j].getPreferredSize();
                    }
                    // Each item gets its own arrow pair at the shared position in CentrePanel.
                    this.a_incrementButton[i] = new javax.swing.plaf.basic.BasicArrowButton(SwingConstants.NORTH);
                    this.a_incrementButton[i].addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent evt) {a_upAction(evt);}
                    });
                
                this.a_decrementButton[i] = new javax.swing.plaf.basic.BasicArrowButton(SwingConstants.SOUTH);
                this.a_decrementButton[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt) {a_downAction(evt);}
                });
                
                this.CentrePanel.add(this.a_incrementButton[i],new AbsoluteConstraints(215,68,-1,-1));
                this.CentrePanel.add(this.a_decrementButton[i],new AbsoluteConstraints(215,83,-1,-1));
                }
            }
            
            catch(ClassCastException e){JOptionPane.showMessageDialog(new JFrame(),"Invalid version.\nConvert using the Export External option of the File Menu.\n","Survey",JOptionPane.ERROR_MESSAGE);getToolkit().beep();}
            catch(Exception e){JOptionPane.showMessageDialog(new JFrame(),"Error accessing file: "+e,"Survey",JOptionPane.ERROR_MESSAGE);getToolkit().beep();}
            
        }
        // Reached when no file was read or nothing was built from it: a new survey with 100 item
        // slots, 500 option slots per item and one blank item.
        if (litems.isEmpty())
        {
            noQuestions=100;
            noOptions = 500;
            // qLength 1 makes the loop below build exactly one item.
            qLength = 1;
            qLabel = new String[noQuestions];
            ItemTextArea = new JTextPane[noQuestions];
            questionPoint = new Point[noQuestions];
            graphicsFiles = new File[noQuestions];
            GraphicFileName = new JTextField[noQuestions];
            graphicsImages = new RenderedOp[noQuestions];
            imageBytes = new byte[noQuestions][];
            graphicsPoint = new Point[noQuestions];
            soundFiles = new File[noQuestions];
            SoundFileName = new JTextField[noQuestions];
            soundButtonPoint = new Point[noQuestions];
            incrementsPoint = new Point[noQuestions];
            decrementsPoint = new Point[noQuestions];
            a_incrementButton = new BasicArrowButton[noQuestions];
            a_decrementButton = new BasicArrowButton[noQuestions];
            questionSize = new Dimension[noQuestions];
            optionSize = new Dimension[noQuestions][noOptions];
            options = new JTextPane[noQuestions][noOptions];
            optionsPoint = new Point[noQuestions][noOptions];
            DescriptorCB = new JComboBox[noQuestions];
            IncrementsField = new JTextField[noQuestions];
            InstructionsTA = new JTextArea[noQuestions];
            instructionPoint = new Point[noQuestions];
            increments = new int[noQuestions];
            tempQuestionPoint=new Point[noQuestions];
            tempGraphicsPoint=new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempIncrementsPoint = new Point[noQuestions];
            tempDecrementsPoint = new Point[noQuestions];
            tempOptionsPoint=new Point[noQuestions][noOptions];
            tempInstructionsPoint = new Point[noQuestions];
            
            for (int i=0;i<qLength;i++)
            {
                qLabel[i]="Survey Item: "+(i+1);
                QuestionNoChoice.add(qLabel[i]);
                
                ItemTextArea[i] = new JTextPane();
                ItemTextArea[i].setPreferredSize(new Dimension(300,500));
                ItemTextArea[i].setContentType("rtf");
                ItemTextArea[i].setFont(new Font("Dialog", Font.BOLD, 16));
                ItemTextArea[i].setBackground(new Color(255, 255, 240));
                ItemTextArea[i].setForeground(new Color(0,0,128));
                ItemTextArea[i].setName("ItemTextArea"+(i));
                
                ItemTextArea[i].setToolTipText("Enter the survey question.");
                ItemTextArea[i].setSelectionColor(new Color(204, 204, 153));
                ItemTextArea[i].setSelectedTextColor(new Color (51,51,51));
                ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                ItemTextArea[i].addFocusListener(new CreateSurveyItemDefaultItemFocusListener(this));
                // A blank question is a third of the screen wide and a quarter high.
                questionSize[i] = new Dimension((int)(dim.width/3),(int)(dim.height/4));
                litems.add(ItemTextArea[i]);
                tempQuestionPoint[i]=new Point();
                GraphicFileName[i] = new JTextField();
                GraphicFileName[i].setPreferredSize(new Dimension(150,25));
                GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                GraphicFileName[i].setBackground(new Color(255, 255, 240));
                GraphicFileName[i].setFont(new Font("Dialog", 1, 12));
                GraphicFileName[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt){GraphicNameActionPerformed(evt);}
                });
                lgraphics.add(GraphicFileName[i]);
                tempGraphicsPoint[i]=new Point();
                SoundFileName[i] = new JTextField();
                SoundFileName[i].setPreferredSize(new Dimension(150,25));
                SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                SoundFileName[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                SoundFileName[i].setBackground(new Color( 255, 255, 240));
                SoundFileName[i].setFont(new Font("Dialog", 1, 12));
                SoundFileName[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt){SoundNameActionPerformed(evt);}
                });
                lsounds.add(SoundFileName[i]);
                tempSoundButtonPoint[i] = new Point();
                IncrementsField[i]=new JTextField();
                IncrementsField[i].setPreferredSize(new Dimension(50,25));
                IncrementsField[i].setToolTipText("Enter the number of gradations to use in a sliding range of survey options.");
                IncrementsField[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                IncrementsField[i].setName("IncrementsField");
                IncrementsField[i].setText("5");
                IncrementsField[i].setEditable(false);
                IncrementsField[i].setBackground(new Color(255, 255, 240));
                IncrementsField[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt){IncrementsFieldActionPerformed(evt);}
                });
                // The blank item starts in Standard mode with 5 increments and the default
                // instructions.
                increments[i] = 5;
                lincrements.add(IncrementsField[i]);
                InstructionsTA[i] = new JTextArea();
                InstructionsTA[i].setPreferredSize(new Dimension(300,200));
                InstructionsTA[i].setToolTipText("Enter the instructions you would like to appear for this survey item.");
                InstructionsTA[i].setLineWrap(true);
                InstructionsTA[i].setBorder(new BevelBorder(BevelBorder.LOWERED));
                InstructionsTA[i].setRows(2);
                InstructionsTA[i].setName("InstructionsTA");
                InstructionsTA[i].setFont(new Font("Dialog", 0, 11));
                InstructionsTA[i].setText("Select the option which most clearly indicates your opinion on this issue, from 1 (Strongly Agree) through to the last option (Strongly Disagree).");
                InstructionsTA[i].setBackground(new Color(255, 255, 240));
                InstructionsTA[i].setSelectionColor(new Color(204, 204, 153));
                InstructionsTA[i].setSelectedTextColor(new Color (51,51,51));
                InstructionsTA[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                InstructionsTA[i].addFocusListener(new CreateSurveyItemDefaultInstructionsFocusListener(this));
                linstructions.add(InstructionsTA[i]);
                tempInstructionsPoint[i] = new Point();
                tempIncrementsPoint[i] =  incrementsPoint[i];
                tempDecrementsPoint[i] = decrementsPoint[i];
                DescriptorCB[i] = new JComboBox();
                DescriptorCB[i].setPreferredSize(new Dimension(290,25));
                DescriptorCB[i].setName("CustomCB");
                DescriptorCB[i].setBackground(new Color(255, 255, 240));
                ldescriptors.add(DescriptorCB[i]);
                
                // The combo was just created empty, so the item opens in Standard mode.
                if (DescriptorCB[i].getItemCount() > 0)
                {
                    CustomRB.setSelected(true);
                    StandardRB.setSelected(false);
                    AddButton.setEnabled(true);
                    SubtractButton.setEnabled(true);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(true);
                    IncrementsField[QuestionNoChoice.getSelectedIndex()].setText("0");
                    DescriptorTA.setEditable(true);
                    AddButton.setEnabled(true);
                    SubtractButton.setEnabled(true);
                    DescriptorCB[i].setEnabled(true);
                    
                }
                else
                {
                    CustomRB.setSelected(false);
                    StandardRB.setSelected(true);
                    AddButton.setEnabled(false);
                    SubtractButton.setEnabled(false);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].setEnabled(false);
                    DescriptorCB[QuestionNoChoice.getSelectedIndex()].removeAllItems();
                    DescriptorTA.setEditable(false);
                    AddButton.setEnabled(false);
                    SubtractButton.setEnabled(false);
                    DescriptorCB[i].setEnabled(false);
                }
                // Slot 0 of the option rows gets a default position and a size of 341 by 35 on a
                // 1024-wide screen.
                tempOptionsPoint[i][0] = new Point();
                optionSize[i][0] = new Dimension(dim.width/3,35);
                a_incrementButton[i] = new BasicArrowButton(SwingConstants.NORTH);
                a_incrementButton[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt) {a_upAction(evt);}
                });
                a_decrementButton[i] = new BasicArrowButton(SwingConstants.SOUTH);
                a_decrementButton[i].addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent evt) {a_downAction(evt);}
                });
                CentrePanel.add(a_incrementButton[i],new AbsoluteConstraints(215,68,-1,-1));
                CentrePanel.add(a_decrementButton[i],new AbsoluteConstraints(215,83,-1,-1));
            }
        }
    }//Get Data
    
    /** Lists the contents of a Directory.
     *@param path The directory to list.
     *@param type G for Graphics S for Sound.
     */
    public void listDirectory(String path,String type)
    {
        // Lists a directory into one picker. Both filtered name arrays are rebuilt on each call
        // whatever the type, then passed to Sorter.sort. The chosen combo is emptied and refilled
        // with the path as item 0, followed by the names; the combo handlers resolve every choice
        // against that item 0.
        File f = new File(path);
        
        gphfiles = f.list(graphicFilter);
        sndfiles = f.list(soundFilter);
        // File.list returns null when the path is not a readable directory; empty arrays then make
        // the loops below add nothing but the path.
        if (gphfiles == null) gphfiles = new String[0];
        if (sndfiles == null) sndfiles = new String[0];
        Sorter.sort(gphfiles);
        Sorter.sort(sndfiles);
        // currentDir follows the last listed directory, whichever picker listed it.
        currentDir = f;
        ErrorMessage.setText("");
        if (type == "G")
        {
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem(path);
            
            for (int i=0;i<gphfiles.length;i++)
            {
                String sName = gphfiles[i];
                File f2 = new File(currentDir,sName);
                GraphicsCB.addItem(gphfiles[i]);
                
            }
            if (GraphicsCB.getItemCount()==0 && firstGrphList != true)
                ErrorMessage.setText("No graphics files found in "+path);
            // After the first graphics listing the flag is cleared, which lets
            // GraphicsCBActionPerformed act on choices.
            firstGrphList = false;
        }
        if (type == "S")
        {
            SoundCB.removeAllItems();
            SoundCB.addItem(path);
            
            for (int i=0;i<sndfiles.length;i++)
            {
                String sName = sndfiles[i];
                File f2 = new File(currentDir,sName);
                SoundCB.addItem(sndfiles[i]);
            }
            if (SoundCB.getItemCount()==0 && firstSndList !=true)
                ErrorMessage.setText("No sound files found in "+path);
            // After the first sound listing the flag is cleared, which lets SoundCBActionPerformed
            // act on choices.
            firstSndList = false;
        }
        
    }//end ListDirectory
    
    /** Copies a sound file into the test directory.
     *@param f the File to copy.
     *@param s the destination path relative to the test directory.
     *@throws IOException.
     */
    public void copySound(File f,String s)throws IOException
    {
        // Copies a file to a path resolved under DirName. The loop reads whatever available()
        // reports and writes it, until available() is 0. A FileNotFoundException, from a missing
        // source or a missing destination folder, shows a warning; other IOExceptions reach the
        // caller.
        File newDirectory = new File(DirName,s);
        try
        {
            FileInputStream soundFile = new FileInputStream(f);
            FileOutputStream copySound = new FileOutputStream(newDirectory);
            int count = 0;
            while ((count = soundFile.available())>0)
            {
                synchronized(soundFile)
                {
                    synchronized(copySound)
                    {
                        // A new buffer is sized to each available() count; read may return fewer
                        // bytes, and only that many are written.
                        byte[] buff= new byte[count];
                        int read = soundFile.read(buff);
                        if(read==-1)
                            break;
                        else
                            copySound.write(buff,0,read);
                    }
                }
            }//end while
            soundFile.close();
            copySound.close();
        }
        catch (FileNotFoundException e)
        {
            JOptionPane.showMessageDialog(new JFrame(),"WARNING:  Sound file not found.  "+f.getName()+" "+e,"Sound",JOptionPane.WARNING_MESSAGE);
            
        }
    }//end copySound
    
    /** Gets the bytes which make up a graphic and returns them.
     *@param f The File to access.
     *@return Byte array containing clip.
     */
    public byte[] getImageBytes(File f)
    {
        // Returns the bytes of a file for storage with the questions. A missing file gives the
        // bytes of the bundled /Blank.gif instead. After a failure a warning is shown and whatever
        // bytes holds, possibly null, is returned.
        byte bytes[] = null;
        if (f.exists())
        {
            try
            {
                FileInputStream in = new FileInputStream(f);
                int count = 0;
                while ((count = in.available())>0)
                {
                    synchronized(in)
                    {
                        bytes = new byte[count];
                        if(in.read(bytes)==-1)
                            break;
                    }
                }
                in.close();
                return bytes;
            }
            
            catch (Exception e)
            {
                JOptionPane.showMessageDialog(new JFrame(),"WARNING:  Error storing graphic file.  "+f.getName()+" "+e,"Graphic",JOptionPane.WARNING_MESSAGE);
                
            }
        }
        else
        {
            try{
                // The resource is read one byte at a time into a ByteArrayOutputStream until read
                // returns -1.
                InputStream in = getClass().getResourceAsStream ("/Blank.gif");
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                int count = 0;
                while ((count = in.read())!=-1)
                {
                    synchronized(in)
                    {
                        buffer.write(count);
                        
                    }
                }//end while
                bytes = buffer.toByteArray();
                in.close();
            }
            catch (Exception e)
            {
                JOptionPane.showMessageDialog(new JFrame(),"WARNING:  Error storing blank graphic file.  "+e,"Graphic",JOptionPane.WARNING_MESSAGE);
            }
        }
        
        return bytes;
    }
    
    /** Writes number of questions created to the .cus file.
     *@param x true to record no survey questions, false to record the current number of questions.
     */
    public void writeCustom(boolean x)
    {
        // Rewrites the test's .cus file from the records readCustom loaded, so readCustom must run
        // first. Each record is an int sequence, an int quantity, a UTF type, an int question
        // number and a UTF description. Survey records get quantity 0 when x is true; otherwise
        // Auto created records get qLength and others keep their stored value. A file that
        // canWrite reports as not writable, including one that does not exist, is left alone.
        File cusName = new File(DirName,TestNameField.getText()+".cus");
        if (cusName.canWrite())
        {
            try
            {
                new RandomAccessFile(cusName,"rw");
                DataOutputStream cusOutFile =  new DataOutputStream (new BufferedOutputStream(new FileOutputStream(cusName)));
                synchronized(cusOutFile)
                {
                    for (int i=0;i<customRecords;i++)
                    {
                        cusOutFile.writeInt(typeSequence[i]);
                        // Example: a Survey record described Auto created, with stored quantity 3
                        // and qLength 5, is written with 5 when x is false and with 0 when x is
                        // true.
                        if(fileType[i].equals("Survey"))
                        {
                            if (x)
                                cusOutFile.writeInt(0);
                            else
                                if(description[i].equals("Auto created"))
                                    cusOutFile.writeInt(qLength);
                                else
                                    cusOutFile.writeInt(typeQuantity[i]);
                        }
                        else
                            cusOutFile.writeInt(typeQuantity[i]);
                        cusOutFile.writeUTF(fileType[i]);
                        cusOutFile.writeInt(questionNumber[i]);
                        // An empty description is written as Auto created, so such records take
                        // qLength on later writes.
                        if (description[i].length()> 0)
                            cusOutFile.writeUTF(description[i]);
                        else
                            cusOutFile.writeUTF("Auto created");
                    }
                }
                cusOutFile.close();
            }
            catch (IOException e)
            {
                ErrorMessage.setText("Write failed: "+e+" "+cusName);
            }
        }
    }//end writeCustom
    
    /** Reads information on any custom test which might be associated with this test.
     */
    public void readCustom()
    {
        // Loads every record of the test's .cus file into the parallel arrays, counting them in
        // customRecords, which writeCustom replays. The count restarts at 0 on each call. Records
        // are read while available() reports bytes, and the arrays hold 100 records.
        customRecords = 0;
        File cusName = new File(DirName,TestNameField.getText()+".cus");
        if (cusName.exists() && cusName.canRead())
        {
            try
            {
                new RandomAccessFile(cusName,"rw");
                DataInputStream cusInFile =  new DataInputStream (new BufferedInputStream(new FileInputStream(cusName)));
                while (cusInFile.available() > 0)
                    synchronized(cusInFile)
                    {
                        // The field order here must match writeCustom's write order.
                        typeSequence[customRecords]=cusInFile.readInt();
                        typeQuantity[customRecords]=cusInFile.readInt();
                        fileType[customRecords]=cusInFile.readUTF();
                        questionNumber[customRecords]=cusInFile.readInt();
                        description[customRecords]=cusInFile.readUTF();
                        customRecords++;
                    }
                    cusInFile.close();
            }
            catch (IOException e)
            {
                ErrorMessage.setText("File read failed "+e+" "+cusName);
                
            }
        }
    }
    
    /** Writes questions entered for this test to a Java Serialized file.
     *@param f The File to write.
        p true if writing a preview file, otherwise written to the .svi file
     */
    public void writeSurvey(File f,boolean p)
    {
        
        // Writes the survey to f. New arrays are built from the widget arrays in index order and
        // sized to the chooser's item count, so the widget arrays must already be in display
        // order, as the add, copy, insert and delete handlers keep them. With p true only the file
        // is written; otherwise the save is reported, changed is cleared, any .svy file of the
        // same test is deleted, and the .cus and .psw files can be updated and a wizard frame
        // closed.
        int i,j;
        
        int items = QuestionNoChoice.getItemCount();
        questions = new JTextPane[items];
        questionPoint = new Point[items];
        tempGraphicsFileNames = new String[items];
        graphicsFiles = new File[items];
        graphicsImages = new RenderedOp[items];
        tempImageBytes = new byte[items][];
        graphicsPoint = new Point[items];
        soundFileNames = new String[items];
        soundFiles = new File[items];
        soundButtonPoint = new Point[items];
        incrementsPoint = new Point[items];
        decrementsPoint = new Point[items];
        instructions = new String[items];
        instructionPoint = new Point[items];
        // increments keeps the full item capacity length rather than the item count; getData
        // lengthens it again on load.
        increments = new int[noQuestions];
        options = new JTextPane[items][];
        optionsPoint = new Point[items][];
        for (i=0;i<items;i++)
        {
            questions[i] = new JTextPane();
            // Each saved pane shares the editor pane's Document, so text and styling are written
            // without copying them.
            questions[i].setDocument(ItemTextArea[i].getDocument());
            questions[i].setBackground(ItemTextArea[i].getBackground());
            questions[i].setForeground(ItemTextArea[i].getForeground());
            questions[i].setFont(ItemTextArea[i].getFont());
            questions[i].setName(ItemTextArea[i].getName());
            // The saved pane's preferred size is the stored questionSize, not the 300-by-500
            // editing size.
            questions[i].setPreferredSize(questionSize[i]);
            try{
                questionPoint[i] = tempQuestionPoint[i];
                }
                catch(Exception e)
                {
                    questionPoint[i] = new Point(0,0);
                }
            tempGraphicsFileNames[i] = new String(GraphicFileName[i].getText());
            graphicsFiles[i] = new File(tempGraphicsFileNames[i]);
            
            try {
                graphicsPoint[i] = tempGraphicsPoint[i];
                }
                catch (Exception eg)   {
                graphicsPoint[i] = new Point();
            }
            String stemp = tempGraphicsFileNames[i];
            
            // An empty graphic name saves the bundled Blank.gif image and leaves this item's image
            // bytes null.
            if(stemp.length()==0)
            {
                graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }
            else
            {
                try
                {
                    if (graphicsFiles[i].exists())
                    {
                        graphicsImages[i]=JAI.create("fileload",stemp);
                        // Loaded bytes are reused only when the name equals the one loaded at this
                        // index: an unchanged /p/a.gif reuses imageBytes[i], while a renamed or
                        // newly picked file is read again with getImageBytes.
                        if(graphicsFileNames != null && graphicsFileNames.length>i && tempGraphicsFileNames[i].equals(graphicsFileNames[i]))
                            tempImageBytes[i] = imageBytes[i];
                        else
                            tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                    }
                    else
                    {
                        // A name whose file is missing saves the blank image; getImageBytes then
                        // returns the Blank.gif bytes too.
                        graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
                        tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                    }
                }
                
                catch(java.lang.Exception e_file)
                {
                    graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
                    tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                }
            }
            soundFileNames[i] = SoundFileName[i].getText();
            soundFiles[i] = new File(""+defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            try {
                soundButtonPoint[i] = tempSoundButtonPoint[i];
                }
                catch (Exception e1)    {
                soundButtonPoint[i] = new Point(0,0);
            }
            try {
                incrementsPoint[i] = tempIncrementsPoint[i];
                }
                catch (Exception e7)    {
                incrementsPoint[i] = new Point(0,0);
            }
            try {
                decrementsPoint[i] = tempDecrementsPoint[i];
                }
                catch (Exception e8)    {
                decrementsPoint[i] = new Point(0,0);
            }
            instructions[i] = InstructionsTA[i].getText();
            
            try {
                instructionPoint[i] = tempInstructionsPoint[i];
                }
                catch (Exception e9)    {
                instructionPoint[i] = new Point(0,0);
            }
            // A field that fails to parse leaves 0 for this item and shows a message; the write
            // continues.
            NumberFormat nf = NumberFormat.getInstance();
            try {
                Number num = nf.parse(IncrementsField[i].getText());
                increments[i] = num.intValue();
            }
            catch (ParseException x) {
                ErrorMessage.setText("Invalid integer value.");
                getToolkit().beep();
            }
            // Custom items save one pane per descriptor, sized from optionSize and placed from the
            // working option positions.
            options[i] = new JTextPane[DescriptorCB[i].getItemCount()];
            optionsPoint[i] = new Point[DescriptorCB[i].getItemCount()];
            
            if (options[i].length > 0)
            {
                for (j=0;j< options[i].length;j++)
                {
                    String opt=null;
                    opt = DescriptorCB[i].getItemAt(j).toString();
                    options[i][j] = new JTextPane();
                    options[i][j].setPreferredSize(optionSize[i][j]);
                    options[i][j].setText(opt);
                    optionsPoint[i][j] = new Point();
                    try {
                        optionsPoint[i][j] = tempOptionsPoint[i][j];
                        }
                        catch (Exception e5)    {
                        optionsPoint[i][j] = new Point(0,0);
                    }
                }
            }
            else
            {
                // Standard items save no option panes, only one position per increment: 5
                // increments give five entries copied from the working row.
                optionsPoint[i] = new Point[increments[i]];
                for (j=0;j< increments[i];j++)
                {
                    optionsPoint[i][j] = new Point();
                    try {
                        optionsPoint[i][j] = tempOptionsPoint[i][j];
                        }
                        catch (Exception e5)    {
                        optionsPoint[i][j] = new Point(0,0);
                    }
                }
                
            }
        }
        
        try
        {
            // Both branches write the same 15 objects in the order getData reads them; only the
            // saved write goes on to tidy up afterwards.
            if (p)
            {
                ObjectOutputStream objOut  = new ObjectOutputStream (new FileOutputStream(f));
                synchronized(objOut)
                {
                    objOut.writeObject(questions);
                    objOut.writeObject(questionPoint);
                    objOut.writeObject(tempGraphicsFileNames);
                    objOut.writeObject(graphicsImages);
                    objOut.writeObject(tempImageBytes);
                    objOut.writeObject(graphicsPoint);
                    objOut.writeObject(soundFileNames);
                    objOut.writeObject(soundButtonPoint);
                    objOut.writeObject(incrementsPoint);
                    objOut.writeObject(decrementsPoint);
                    objOut.writeObject(options);
                    objOut.writeObject(optionsPoint);
                    objOut.writeObject(instructions);
                    objOut.writeObject(instructionPoint);
                    objOut.writeObject(increments);
                }
                objOut.close();
                
            }
            else
            {
                // write as .svi object
                ObjectOutputStream objOut  = new ObjectOutputStream (new FileOutputStream(f));
                synchronized(objOut)
                {
                    objOut.writeObject(questions);
                    objOut.writeObject(questionPoint);
                    objOut.writeObject(tempGraphicsFileNames);
                    objOut.writeObject(graphicsImages);
                    objOut.writeObject(tempImageBytes);
                    objOut.writeObject(graphicsPoint);
                    objOut.writeObject(soundFileNames);
                    objOut.writeObject(soundButtonPoint);
                    objOut.writeObject(incrementsPoint);
                    objOut.writeObject(decrementsPoint);
                    objOut.writeObject(options);
                    objOut.writeObject(optionsPoint);
                    objOut.writeObject(instructions);
                    objOut.writeObject(instructionPoint);
                    objOut.writeObject(increments);
                }
                objOut.close();
                
                // remove any older .svy version of this survey
                File f2 = new File(f.getParent(),TestNameField.getText()+".svy");
                if (f2.exists())
                    f2.delete();
                
                ErrorMessage.setText(TestNameField.getText()+" updated.");
                changed = false;
            }
        }
        catch (IOException e)
        {
            ErrorMessage.setText("File creation failed: "+e);
            getToolkit().beep();
            return;
        }
        if (testType !=".cus" && p !=true)
        {
            // When the type check passes, a saved write refreshes the .cus counts, reading the
            // records before rewriting them, and gives the .psw file the new item count.
            readCustom();
            writeCustom(false);
            updatePassword();
        }
        // In wizard mode a saved write ends editing: the undo history is dropped and the frame
        // closes.
        if (Wizard && p!=true)
        {
            undo.discardAllEdits();
            undo.end();
            doDefaultCloseAction();
        }
    }//end writeSurvey
    
    /** Reads the password file to write certain details back.
     */
    public void updatePassword()
    {
        
        // Rewrites the test's .psw file with the current item count. Existing values are read
        // first and written back in the same order, except that the question count becomes the
        // chooser's item count, so 7 items store 7. When the file is missing or unreadable, the
        // fields keep their current values and a new file is written with them.
        File pswName = new File(DirName,TestNameField.getText()+".psw");
        if (pswName.exists() && pswName.canRead())
        {
            try{
                ObjectInputStream objIn = new TestFileObjectInputStream(new FileInputStream(pswName));
                // Reading also replaces testType with the value stored in the file.
                testType = (String)objIn.readObject();
                TestPassField = (char[])objIn.readObject();
                testTime = objIn.readLong();
                practiceTime = objIn.readLong();
                TestTimePField = (char[])objIn.readObject();
                PracTimePField = (char[])objIn.readObject();
                defaultRuns = objIn.readInt();
                totalInstalled = objIn.readInt();
                totalAllocated = objIn.readInt();
                totalQuestions = objIn.readInt();
                basePsw = objIn.readBoolean();
                installDir = (String)objIn.readObject();
                objIn.close();
            }
            catch(Exception e){ErrorMessage.setText("Error accessing file: "+pswName+" "+e);getToolkit().beep();}
        }
        // Write the changes made
        try{
            ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(pswName));
            synchronized(objOut)
            {
                objOut.writeObject(testType);
                objOut.writeObject(TestPassField);
                objOut.writeLong(testTime);
                objOut.writeLong(practiceTime);
                objOut.writeObject(TestTimePField);
                objOut.writeObject(PracTimePField);
                objOut.writeInt(defaultRuns);
                objOut.writeInt(totalInstalled);
                objOut.writeInt(totalAllocated);
                // The stored question count becomes the chooser's item count.
                objOut.writeInt(QuestionNoChoice.getItemCount());
                objOut.writeBoolean(basePsw);
                objOut.writeObject(installDir);
            }
            objOut.close();
        }
        catch (IOException e){ErrorMessage.setText("Password file creation failed: "+e);getToolkit().beep();}
    }
    
    
    private JLabel DescriptorLabel;
    private JLabel TestNameLabel;
    private JButton GotoButton;
    /**
     * Status line shared by every handler for errors and confirmations.
     */
    private JTextArea ErrorMessage;
    private JScrollPane SoundSP;
    private JPanel CentrePanel;
    private JComboBox SoundCB;
    private JScrollPane IncrementsSP;
    private JScrollPane DescriptorSP;
    private JScrollPane InstructionsSP;
    private JButton CopyButton;
    private JScrollPane GraphicSP;
    private JButton NewButton;
    /**
     * The AWT chooser whose selected index is the current item for every handler; its labels run
     * Survey Item: 1 to n in index order.
     */
    private Choice QuestionNoChoice;
    private JButton SFindButton;
    /**
     * Entry area for a new descriptor; AddButtonActionPerformed moves its text into the current
     * item's combo.
     */
    private JTextArea DescriptorTA;
    private JButton PreviousButton;
    private JPanel NorthPanel;
    private JButton InsertButton;
    /**
     * StandardRB and CustomRB are JCheckBoxes grouped in the constructor so they act as a pair of
     * radio buttons.
     */
    private JCheckBox StandardRB;
    private JComboBox GraphicsCB;
    private JButton FindButton;
    private JButton DeleteButton;
    private JButton SUpDirButton;
    private JPanel EastPanel;
    /**
     * Scroll pane showing the current item's question pane; GraphicSP, SoundSP, IncrementsSP,
     * DescriptorSP and InstructionsSP likewise show the current item's other widgets.
     */
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JLabel InstructionsLabel;
    private JButton UpDirButton;
    private JCheckBox CustomRB;
    private JPanel WestPanel;
    private JLabel SoundLabel;
    private JTextField TestNameField;
    private JButton CancelButton;
    private JToggleButton ViewItemButton;
    private JButton AcceptButton;
    private JButton SubtractButton;
    private JPanel SouthPanel;
    private JScrollPane OptionsSP;
    private JButton AddButton;
    private JLabel GraphicsLabel;
    private JLabel IncrementsLabel;
    
}
