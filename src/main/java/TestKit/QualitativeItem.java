/*
 * Edits the short-answer items of one test, where every item is a rich-text question pane with a
 * graphic file field, a sound file field, screen positions, a mark and notes. getData loads the
 * items from the test's .qii file (Java serialization) or .qit file (XML). It puts them into
 * editing arrays that have 100 spare slots and into five linked lists, all kept in the same order
 * as the QuestionNoChoice entries. The add, insert, copy and delete handlers shift arrays, lists
 * and labels together, and navigation puts the selected item's components into the three scroll
 * panes. writeQuant rebuilds one-slot-per-item arrays and serializes them; on a real save it also
 * refreshes the .cus custom records and the .psw password file, and fireEvent reports accept or
 * cancel to registered AnswerListeners.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;

import javax.media.jai.JAI;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * QualitativeItem.java
 *
 * This class defines the qualitative test
 * question item questions and associated
 * graphics.  It adjusts the current current
 * item or adds/deletes/inserts additional
 * items.
 */

public class QualitativeItem extends javax.swing.JInternalFrame {

    /**
     * Directory that every test file is resolved against: .qii, .qit, .qip, .qtt, .cus, .psw and
     * .bio. The save dialogs' differentPath callback can replace it, and later reads and writes
     * then use the new directory.
     */
    String DirName;
    /**
     * Set to the directory passed to listDirectory on each call, even when only one of the two
     * combo boxes is refilled.
     */
    File currentDir;           // the current directory
    /**
     * Stays true until the first graphics listing has filled GraphicsCB. While it is true,
     * GraphicsCBActionPerformed ignores selections, so events raised while the constructor fills
     * the box cannot write a path into the item's graphic field.
     */
    boolean firstGrphList=true;  // flag is first graphics list
    boolean firstSndList=true; // flag is first sound list
    /**
     * Set in the constructor, before the first listDirectory call, which needs both filters; they
     * also pass directories so the user can move down into them.
     */
    private java.io.FilenameFilter graphicFilter; // graphic files only
    private java.io.FilenameFilter soundFilter; // sound files only
    /**
     * Both name arrays are recomputed on every listDirectory call, whichever box is being
     * refilled, and are replaced by an empty array when the directory cannot be listed.
     */
    private java.lang.String[] gphfiles;   // array of graphic files
    private java.lang.String[] sndfiles;   // array of sound files
    /**
     * Unsaved-change flag. Key typing and the add, insert, copy and delete handlers set it;
     * writeQuant clears it after a real save (flag false); CancelButtonActionPerformed asks to
     * save while it is true.
     */
    boolean changed = false;
    /**
     * When true, the Accept button reads "Continue" and writeQuant closes this frame after a real
     * save. CancelButtonActionPerformed clears it before its dialog, so saving from that dialog
     * does not close the frame itself.
     */
    public boolean Wizard = false;
    public String defaultTestName;
    public boolean passwordEntered=false;
    public int proceedAnswer;
    /**
     * Static, so every instance shares it. The constructor overwrites it with its type argument,
     * updatePassword reloads it from the .psw file, and a differentType callback can replace it;
     * the constructor's value decides whether the Weights button is shown.
     */
    static String testType=new String(".qit");  //test item file type
    boolean viewItem=true;  // true if normal view
    /**
     * Copied from the preview window when it closes; when true, the items are reloaded from disk
     * before the returned item is shown.
     */
    public boolean accepted=false;   // item accepted
    /**
     * Set when an Up Directory press reaches a file system root and the box lists the roots
     * instead of a directory. The next selection in either combo box is then treated as an
     * absolute path rather than a name under item 0, and the flag is cleared. One flag serves both
     * boxes.
     */
    boolean atRoot = false;   // at root directory?
    java.awt.Cursor waitCursor = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
    /**
     * Cursors swapped in around the directory listing and file writing so the user sees that work
     * is in progress.
     */
    java.awt.Cursor defaultCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
                                            // last focused component
    javax.swing.JComponent lastComponent = null;

    /**
     * One undo manager for every item pane: getData and the add, insert and copy handlers register
     * an UndoHandler on each pane's document with it. Undo and redo run when the "Undo" or "Redo"
     * property is set to true, and CancelButtonActionPerformed and writeQuant discard all edits
     * and end it before closing.
     */
    javax.swing.undo.UndoManager undo = new javax.swing.undo.UndoManager();

    // form members
    javax.swing.JFrame fullSize = new javax.swing.JFrame();
    /**
     * Reference to this frame used from the anonymous window listener in setMaximum, where this
     * names the listener.
     */
    javax.swing.JInternalFrame me = this;

    //help set
    protected javax.help.HelpSet m_hs;
    /**
     * Set only when createHelp finds and loads the help set; it stays null if that fails.
     */
    protected javax.help.HelpBroker m_hb;
    /**
     * Resolved through the class loader in createHelp, so it is a resource path and not a file
     * system path.
     */
    final static String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    // answer listeners
    protected java.util.Vector listeners = new java.util.Vector();

    // variable members
    public javax.swing.JTextPane[] questions;
    /**
     * The arrays without a temp prefix hold the stored form of the items. getData fills them from
     * a file, and writeQuant rebuilds them with exactly one slot per current item before writing
     * them in a fixed order.
     */
    public java.awt.Point[] questionPoint;
    /**
     * The temp arrays hold the per-item editing values. They have the same capacity as
     * ItemTextArea and are shifted with it on insert, copy and delete, so slot i always belongs to
     * the item at choice index i.
     */
    public java.awt.Point[] tempQuestionPoint;
    /**
     * Graphic names as last loaded. writeQuant compares each current name with the entry at the
     * same index to decide whether the loaded bytes can be reused; GraphicsCBActionPerformed
     * blanks an entry to force a reread.
     */
    public java.lang.String[] graphicsFileNames;
    public java.lang.String[] tempGraphicsFileNames;
    public javax.media.jai.RenderedOp[] graphicsImages;
    /**
     * Raw image bytes per item as loaded; writeQuant copies entry i into tempImageBytes when the
     * item's graphic name still matches the loaded name.
     */
    byte[][] imageBytes;
    /**
     * Image bytes built by writeQuant for the file it is writing, one entry per current item.
     */
    byte[][] tempImageBytes;
    public java.io.File[] graphicsFiles;
    public java.awt.Point[] graphicsPoint;
    public java.awt.Point[] tempGraphicsPoint;
    public java.lang.String[] soundFileNames;
    public java.io.File[] soundFiles;
    public java.awt.Point[] soundButtonPoint;
    public java.awt.Point[] tempSoundButtonPoint;
    public java.awt.Point[] qualAnswerPoint;
    public java.awt.Point[] tempQualAnswerPoint;
    /**
     * Stored mark per item. New and default items start with 1 in tempMarks.
     */
    public double[] marks;
    double[] tempMarks;
    public java.lang.String[] qualNotes;
    String[] tempQualNotes;
    /**
     * This field and the ones through installDir mirror the .psw record: updatePassword reads them
     * in order and writes them back in the same order, replacing only the question count.
     */
    char[] TestPassField;
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    int totalInstalled;
    /**
     * Read from and written back to the .psw file by updatePassword; the initial zero is what gets
     * written if no password file could be read.
     */
    int totalAllocated=0;
    int totalQuestions;
    boolean basePsw;
    String installDir;
    /**
     * Counts adds, inserts and copies since the arrays were sized. At 100 those actions are
     * refused, matching the 100 spare slots getData reserves beyond the loaded items; deletions do
     * not lower it.
     */
    int questionsAdded = 0;

    // EventObject return values
    public int returnItem = 0;

    // length of questions vector
    int noQuestions;
    /**
     * noQuestions starts as the editing-array capacity and qLength as the loaded item count. Add,
     * insert and copy raise both by one, and a delete with a selection past the first lowers both.
     */
    int qLength;

    // dimension of question
    static Dimension[] questionSize;
    /**
     * Screen size read in the constructor, from which new items get a stored question size of
     * width/3 by height/4, for example 1280x1024 gives 426x256. questionSize above is static and
     * so shared by all instances.
     */
    Dimension dim = new Dimension();

    // flags for matching/allocating electoral divisions to users
    boolean UDED1=false;
    /**
     * These eleven flags are set only by readBiog from the .bio file. The Weights button opens the
     * weighting window only when at least one is true.
     */
    boolean UDED2=false;
    boolean UDED3=false;
    boolean UDED4=false;
    boolean EDCity=false;
    boolean EDState=false;
    boolean EDPostCode=false;
    boolean EDCountry=false;
    boolean EDYear=false;
    boolean EDGrade=false;
    boolean Party=false;

    /**
     * Listeners are kept in a Vector and receive every event passed to fireEvent, in registration
     * order.
     */
    public void addAnswerListener(AnswerListener l) {
        listeners.addElement(l);
    }

    /**
     * Dispatches by event ID. ID 0 calls yes and then the path, test, wizard, type and password
     * callbacks on each listener, so one event carries all of those values; ID 2 calls cancel and
     * differentWizard; any other ID reaches no callback.
     */
    public void fireEvent(AnswerEvent evt) {
        java.util.Vector targets;
        // Iterates over a copy so a listener that registers another listener during dispatch does
        // not change the pass in progress.
        targets = (java.util.Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);
            switch (evt.getID()) {
                case 0:
                    target.yes(evt);
                    target.differentPath(evt);
                    target.differentTest(evt);
                    target.differentWizard(evt);
                    target.differentType(evt);
                    target.passwordEntered(evt);
                    break;
                case 2:
                    target.cancel( evt );
                    target.differentWizard(evt);
                    break;
            }
        }
    }


    // custom test records
    int customRecords = 0;
    /**
     * Parallel arrays filled by readCustom, one entry per record of the .cus file, and written
     * back by writeCustom. They hold 100 records because readCustom stores by index without a
     * bound, so the file must not exceed that.
     */
    int [] typeSequence = new int[100];
    int [] typeQuantity = new int[100];
    String [] fileType = new String[100];
    String [] questionType = new String[100];
    int [] questionNumber = new int[100];
    String [] description = new String[100];

    // linked lists
    java.util.LinkedList litems = new java.util.LinkedList();
    /**
     * The five lists hold one entry per item in display order: litems holds the question panes,
     * lgraphics and lsounds the name fields, lmarks boxed marks and lnotes notes strings. The
     * scroll panes show entries from litems, lgraphics and lsounds by choice index, so these three
     * must always match the QuestionNoChoice order and length.
     */
    java.util.LinkedList lgraphics = new java.util.LinkedList();
    java.util.LinkedList lsounds = new java.util.LinkedList();
    java.util.LinkedList lmarks = new java.util.LinkedList();
    java.util.LinkedList lnotes = new java.util.LinkedList();

    // form labels
    String [] qLabel;

    // form variables
    public javax.swing.JTextPane[] ItemTextArea;
    /**
     * Editing components per array slot, created by getData and by the add, insert and copy
     * handlers; their text is what writeQuant saves as the graphic and sound file names.
     */
    javax.swing.JTextField[] GraphicFileName;
    javax.swing.JTextField[] SoundFileName;
    javax.swing.text.StyleContext[] itemStyle;


    // Constructs the form and initialises the components

    public QualitativeItem(String dirPath, String testName, boolean wizard, String type) {

        // initialise form
        initComponents ();
        // Packs after the components exist. createHelp then binds the help key to this frame's
        // root pane.
        pack ();
        createHelp();

        // initalise test name window and cursor
        TestNameField.setText(testName);

        // initialise home directory, default test and type
        DirName = dirPath;
        // The original test name is also used by writeQuant to build each item's sound file path,
        // so a differentTest callback changes where later saves point sound files.
        defaultTestName = testName;
        currentDir = new File(dirPath);
        // Overwrites the static type shared by all instances.
        testType = type;
        Wizard = wizard;

        // check test name
        if (TestNameField.getText().length()==0){
            // Returning here skips loading and the filter setup, so the lists stay empty and no
            // directory is listed.
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
            return;
        }

        // display weight button only if qualitative item type
        if (type.equals(".qit"))
            WeightButton.setVisible(true);
        else
            WeightButton.setVisible(false);

        // In wizard mode the accept button becomes a "Continue" step; writeQuant then closes the
        // frame after saving.
        if (wizard){
            AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/WizardIcon.gif")));
            AcceptButton.setToolTipText("Proceed to define details of this test.");
            AcceptButton.setText("Continue");
        }

        // initialise default conditions
        dim=Toolkit.getDefaultToolkit().getScreenSize();
        // Must run before the viewports are set. getFirst throws NoSuchElementException on an
        // empty list, and getData always leaves at least one item, adding a blank one when nothing
        // could be loaded.
        getData();
        ItemSP.setViewportView( (javax.swing.JTextPane)litems.getFirst());
        GraphicSP.setViewportView((javax.swing.JTextField)lgraphics.getFirst());
        SoundSP.setViewportView((javax.swing.JTextField)lsounds.getFirst());
        // Makes the first question pane the component that receives focus after this frame.
        setNextFocusableComponent((javax.swing.JTextPane)litems.getFirst());

        // graphics and sound filters
        graphicFilter = new java.io.FilenameFilter(){
            // Compares upper-cased names, so "Photo.Jpg" becomes "PHOTO.JPG" and is accepted; any
            // name without a listed extension is accepted only if it is a directory.
            public boolean accept(File dir, String name){
                if (name.toUpperCase().endsWith(".JPG")) {return true;
                } else if (name.toUpperCase().endsWith(".JPEG")) {return true;
                } else if (name.toUpperCase().endsWith(".GIF")) {return true;
                } else if (name.toUpperCase().endsWith(".GIFF")) {return true;
                } else {
                    // Directories pass the filter so they appear in the combo box and can be
                    // opened by selecting them.
                    return new File(dir, name).isDirectory();
                }
            }
        };
        // Same scheme as the graphic filter for the five sound extensions, again case-insensitive,
        // with directories also accepted.
        soundFilter = new java.io.FilenameFilter(){
            public boolean accept(File dir, String name){
                if (name.toUpperCase().endsWith(".WAV")) {return true;
                } else if (name.toUpperCase().endsWith(".AU")) {return true;
                } else if (name.toUpperCase().endsWith(".MID")) {return true;
                } else if (name.toUpperCase().endsWith(".AIF")) {return true;
                } else if (name.toUpperCase().endsWith(".RMF")) {return true;
                } else {
                    return new File(dir, name).isDirectory();
                }
            }
        };

        // get graphics list for current home directory
        listDirectory(dirPath, "G");

        // get sound list for current home directory
        listDirectory(dirPath, "S");
    }

    // Form Editor generated code
    // ------------------------------------------

    // This method is called from within the constructor to
    // initialize the form.

    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the form: test name, item chooser, View and Weights buttons across the top;
        // graphic and sound pickers beside the item pane in the centre; add, insert, delete and
        // copy on the right; status text and navigation along the bottom.
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        QuestionNoChoice = new java.awt.Choice();
        ViewButton = new javax.swing.JToggleButton();
        WeightButton = new javax.swing.JButton();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        LabelsPanel = new javax.swing.JPanel();
        GraphicsLabel = new javax.swing.JLabel();
        GraphicSP = new javax.swing.JScrollPane();
        GraphicsCB = new javax.swing.JComboBox();
        UpDirButton = new javax.swing.JButton();
        FindButton = new javax.swing.JButton();
        SoundLabel = new javax.swing.JLabel();
        SoundSP = new javax.swing.JScrollPane();
        SoundCB = new javax.swing.JComboBox();
        SUpDirButton = new javax.swing.JButton();
        SFindButton = new javax.swing.JButton();
        ItemSP = new javax.swing.JScrollPane();
        EastPanel = new javax.swing.JPanel();
        AddButton = new javax.swing.JButton();
        InsertButton = new javax.swing.JButton();
        DeleteButton = new javax.swing.JButton();
        CopyButton = new javax.swing.JButton();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        PrevButton = new javax.swing.JButton();
        NextButton = new javax.swing.JButton();
        GotoButton = new javax.swing.JButton();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Qualitative Item");
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/QuantIcon.gif")));
        setName("QualitativeItem");
        setNextFocusableComponent(getNextFocusableComponent());
        setPreferredSize(new java.awt.Dimension(700, 500));
        // Only activation and deactivation are handled; they show and hide the AWT item chooser.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameDeactivated(evt);
            }
        });

        addKeyListener(new QualitativeItemKeyListener(this));

        // Receives this frame's own property changes, which is how outside code triggers undo and
        // redo by setting the "Undo" or "Redo" property to true.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        // AbsoluteConstraints place each child at the given x and y, and a width or height of -1
        // keeps the child's preferred size.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        NorthPanel.setBackground(new java.awt.Color(230, 210, 204));
        NorthPanel.setForeground(new java.awt.Color(153, 51, 0));
        NorthPanel.setFont(new java.awt.Font("Dialog", 1, 12));
        NorthPanel.setMaximumSize(new java.awt.Dimension(32767, 30));
        NorthPanel.setMinimumSize(new java.awt.Dimension(0, 30));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(650, 75));
        TestNameLabel.setForeground(new java.awt.Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, -1, -1));

        QuestionNoChoice.setBackground(java.awt.Color.white);
        QuestionNoChoice.setFont(new java.awt.Font("Dialog", 1, 12));
        QuestionNoChoice.setForeground(new java.awt.Color(153, 51, 0));
        // Choosing an entry shows that item's question, graphic field and sound field.
        QuestionNoChoice.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                QuestionNoChoiceItemStateChanged(evt);
            }
        });

        // The chooser's index is the shared index into the item lists and arrays.
        NorthPanel.add(QuestionNoChoice, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 10, -1, -1));

        ViewButton.setBackground(new java.awt.Color(255, 255, 240));
        ViewButton.setForeground(new java.awt.Color(95, 158, 160));
        ViewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ViewItemIcon.gif")));
        ViewButton.setText("View Item");
        ViewButton.setToolTipText("View how the page will appear in the test.");
        ViewButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        ViewButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        ViewButton.setMaximumSize(new java.awt.Dimension(100, 35));
        ViewButton.setMinimumSize(new java.awt.Dimension(100, 35));
        ViewButton.setName("ViewItemButton");
        ViewButton.setPreferredSize(new java.awt.Dimension(100, 35));
        // The toggle button is reset to unselected at the end of its handler, so it acts as a
        // plain press.
        ViewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ViewButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(ViewButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 10, -1, -1));

        WeightButton.setBackground(new java.awt.Color(255, 255, 240));
        WeightButton.setFont(new java.awt.Font("Dialog", 1, 11));
        WeightButton.setForeground(new java.awt.Color(95, 158, 160));
        WeightButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/WeightIcon.gif")));
        WeightButton.setText("Weights");
        WeightButton.setToolTipText("Define Electoral Division Weightings");
        WeightButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        WeightButton.setMaximumSize(new java.awt.Dimension(100, 35));
        WeightButton.setMinimumSize(new java.awt.Dimension(100, 35));
        WeightButton.setName("WeightButton");
        WeightButton.setPreferredSize(new java.awt.Dimension(100, 35));
        // Hidden by the constructor unless the item type is ".qit".
        WeightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WeightButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(WeightButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 10, -1, -1));

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(230, 210, 204));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 250));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // Two equal columns: the graphic and sound picker panel on the left and the question
        // scroll pane on the right.
        CentrePanel.setLayout(new java.awt.GridLayout(1, 2));
        CentrePanel.setBackground(new java.awt.Color(102, 102, 0));
        CentrePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "", javax.swing.border.TitledBorder.RIGHT, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11), new java.awt.Color(255, 255, 255)));
        CentrePanel.setForeground(java.awt.Color.white);
        CentrePanel.setFont(new java.awt.Font("Dialog", 1, 11));
        CentrePanel.setName("AllQuestionPanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(500, 250));
        LabelsPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        LabelsPanel.setBackground(new java.awt.Color(204, 204, 153));
        LabelsPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        LabelsPanel.setName("LabelFields");
        LabelsPanel.setPreferredSize(new java.awt.Dimension(300, 500));
        GraphicsLabel.setForeground(new java.awt.Color(153, 51, 0));
        GraphicsLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        GraphicsLabel.setText("Graphic");
        GraphicsLabel.setToolTipText("Enter the name of the file containing the graphic.");
        GraphicsLabel.setLabelFor(GraphicsCB);
        GraphicsLabel.setName("GraphicsLabel");
        LabelsPanel.add(GraphicsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        GraphicSP.setName("GraphicSP");
        GraphicSP.setPreferredSize(new java.awt.Dimension(155, 30));
        LabelsPanel.add(GraphicSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        GraphicsCB.setBackground(new java.awt.Color(255, 255, 240));
        GraphicsCB.setName("GraphicsCB");
        GraphicsCB.setPreferredSize(new java.awt.Dimension(235, 25));
        // Selections in this box either pick a graphic file for the current item or open a
        // directory.
        GraphicsCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GraphicsCBActionPerformed(evt);
            }
        });

        LabelsPanel.add(GraphicsCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

        UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
        UpDirButton.setText("Up Directory");
        UpDirButton.setToolTipText("Choose Previous Directory.");
        UpDirButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        UpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
        UpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
        UpDirButton.setName("UpDirectory");
        UpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
        // Lists the parent of the directory currently shown in the graphics box, or the file
        // system roots.
        UpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpDirButtonActionPerformed(evt);
            }
        });

        LabelsPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 30, -1, -1));

        FindButton.setBackground(new java.awt.Color(255, 255, 240));
        FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        // Opens a file-finding dialog and uses its result as the current item's graphic.
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });

        LabelsPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 30, -1, -1));

        SoundLabel.setForeground(new java.awt.Color(153, 51, 0));
        SoundLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        SoundLabel.setText("Sound File");
        SoundLabel.setToolTipText("Enter the name of the sound file.");
        SoundLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        SoundLabel.setLabelFor(SoundCB);
        SoundLabel.setName("SoundByteLabel");
        LabelsPanel.add(SoundLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        SoundSP.setName("SoundSP");
        SoundSP.setPreferredSize(new java.awt.Dimension(155, 30));
        LabelsPanel.add(SoundSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, -1));

        SoundCB.setBackground(new java.awt.Color(255, 255, 240));
        SoundCB.setName("SoundCB");
        SoundCB.setPreferredSize(new java.awt.Dimension(235, 25));
        // Selections here pick a sound file, which is copied into the test's sound folder, or open
        // a directory.
        SoundCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundCBActionPerformed(evt);
            }
        });

        LabelsPanel.add(SoundCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, -1, -1));

        SUpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        SUpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
        SUpDirButton.setText("Up Directory");
        SUpDirButton.setToolTipText("Choose Previous Directory.");
        SUpDirButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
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

        LabelsPanel.add(SUpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 160, -1, -1));

        SFindButton.setBackground(new java.awt.Color(255, 255, 240));
        SFindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        SFindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
        SFindButton.setText("Find Test");
        SFindButton.setToolTipText("Find Test Files.");
        SFindButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        SFindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        SFindButton.setMaximumSize(new java.awt.Dimension(35, 35));
        SFindButton.setMinimumSize(new java.awt.Dimension(35, 35));
        SFindButton.setPreferredSize(new java.awt.Dimension(35, 35));
        SFindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SFindButtonActionPerformed(evt);
            }
        });

        LabelsPanel.add(SFindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 160, -1, -1));

        CentrePanel.add(LabelsPanel);

        ItemSP.setBackground(new java.awt.Color(255, 255, 240));
        // The question pane's scroll pane; its viewport view is swapped to the selected item's
        // text pane.
        ItemSP.setBorder(new javax.swing.border.TitledBorder(null, "Enter short answer question here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(0, 139, 0)));
        ItemSP.setName("AlbumSP");
        ItemSP.setPreferredSize(new java.awt.Dimension(210, 500));
        CentrePanel.add(ItemSP);

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(230, 210, 204));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new java.awt.Dimension(150, 250));
        AddButton.setBackground(new java.awt.Color(255, 255, 240));
        AddButton.setFont(new java.awt.Font("Dialog", 1, 11));
        AddButton.setForeground(new java.awt.Color(95, 158, 160));
        AddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/CutleryIcon.gif")));
        AddButton.setText("Add");
        AddButton.setToolTipText("Append an extra question to the end of the questions.");
        AddButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AddButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AddButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AddButton.setName("AddButton");
        AddButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddButtonActionPerformed(evt);
            }
        });

        EastPanel.add(AddButton);

        InsertButton.setBackground(new java.awt.Color(255, 255, 240));
        InsertButton.setFont(new java.awt.Font("Dialog", 1, 11));
        InsertButton.setForeground(new java.awt.Color(95, 158, 160));
        InsertButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/InsertIcon.gif")));
        InsertButton.setText("Insert");
        InsertButton.setToolTipText("Insert an extra question at the current question position.");
        InsertButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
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

        DeleteButton.setBackground(new java.awt.Color(255, 255, 240));
        DeleteButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DeleteButton.setForeground(new java.awt.Color(95, 158, 160));
        DeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Delete the current question.");
        DeleteButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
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
        CopyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DNAIcon.gif")));
        CopyButton.setText("Copy");
        CopyButton.setToolTipText("Create a new item by copying the contents of the current item.");
        CopyButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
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

        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(230, 210, 204));
        SouthPanel.setMaximumSize(new java.awt.Dimension(32767, 30));
        SouthPanel.setMinimumSize(new java.awt.Dimension(175, 30));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(650, 90));
        // Read-only two-line status area that every handler clears on entry and uses for errors
        // and notices.
        ErrorMessage.setBackground(new java.awt.Color(230, 210, 204));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setRows(2);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(650, 36));
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 5, -1, -1));

        PrevButton.setBackground(new java.awt.Color(255, 255, 240));
        PrevButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PrevButton.setForeground(new java.awt.Color(95, 158, 160));
        PrevButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
        PrevButton.setText("Previous");
        PrevButton.setToolTipText("Navigate to the previous item.");
        PrevButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        PrevButton.setMaximumSize(new java.awt.Dimension(100, 35));
        PrevButton.setMinimumSize(new java.awt.Dimension(100, 35));
        PrevButton.setName("PrevButton");
        PrevButton.setPreferredSize(new java.awt.Dimension(100, 35));
        PrevButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PrevButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(PrevButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));

        NextButton.setBackground(new java.awt.Color(255, 255, 240));
        NextButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NextButton.setForeground(new java.awt.Color(95, 158, 160));
        NextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NextPageIcon.gif")));
        NextButton.setText("Next");
        NextButton.setToolTipText("Navigate to the next item.");
        NextButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        NextButton.setMaximumSize(new java.awt.Dimension(100, 35));
        NextButton.setMinimumSize(new java.awt.Dimension(100, 35));
        NextButton.setName("NextButton");
        NextButton.setPreferredSize(new java.awt.Dimension(100, 35));
        NextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                NextButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(NextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));

        GotoButton.setBackground(new java.awt.Color(255, 255, 240));
        GotoButton.setFont(new java.awt.Font("Dialog", 1, 11));
        GotoButton.setForeground(new java.awt.Color(95, 158, 160));
        GotoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Goto a specified item.");
        GotoButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        GotoButton.setMaximumSize(new java.awt.Dimension(100, 35));
        GotoButton.setMinimumSize(new java.awt.Dimension(100, 35));
        GotoButton.setName("GotoButton");
        GotoButton.setPreferredSize(new java.awt.Dimension(100, 35));
        GotoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GotoButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(GotoButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 40, -1, -1));

        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        // Saves the items, asking first when a .qii file already exists.
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 40, -1, -1));

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        // Closes the frame, asking to save first when there are unsaved changes.
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 40, -1, -1));

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Runs undo or redo only when the matching property's new value is Boolean true; a failure
     * reports in the status line instead of throwing.
     */
    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
        // handle undo changes
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.undo();
                ErrorMessage.setText("");
            } catch (Exception ex) {
                ErrorMessage.setText("Unable to undo.");
            }
            // Fires the property back from true to false, so this handler sees the event but skips
            // it, and the property can be set to true again for the next undo.
            firePropertyChange("Undo", true, false);
            // Publishes whether further undo and redo are possible as client properties that other
            // components can read.
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        }

        // handle redo changes
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.redo();
                ErrorMessage.setText("");
            } catch (Exception ex) {
                ErrorMessage.setText("Unable to redo.");
            }
            // Same reset and republishing as for undo, in the redo direction.
            firePropertyChange("Redo", true, false);
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        }
    }//GEN-LAST:event_formPropertyChange

    /**
     * Records the component that gained focus and makes it the next focusable component, so focus
     * returns to the last used pane.
     */
    final void TextPaneFocusGained(FocusEvent evt) {
        lastComponent = (JComponent) evt.getSource();
        setNextFocusableComponent(lastComponent);
    }

    private void WeightButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_WeightButtonActionPerformed
        // Loads the division flags from the .bio file. If that file is missing the flags keep
        // their earlier values, and the message below replaces readBiog's notice when none of them
        // are set.
        readBiog();
        if (UDED1 == false && UDED2 == false && UDED3 == false && UDED4 == false && EDCity == false && EDState == false
                && EDPostCode == false && EDCountry == false && EDYear == false && EDGrade == false && Party == false) {
            ErrorMessage.setText("No weighting fields defined.  See Biographical Details.");
            this.getToolkit().beep();
        } else {
            Dimension scr = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            // Opens the weighting window at the screen's top-left with two-thirds of the screen
            // width and full height; for a 1920x1080 screen that is 1280x1080.
            javax.swing.JFrame DefWeights = new DefineWeights(DirName, TestNameField.getText(), testType, Wizard);
            int appWidth = scr.getSize().width;
            int appHeight = scr.getSize().height;
            int x = 0;  // frame position
            int y = 0;
            DefWeights.setBounds(x, y, (appWidth * 2) / 3, appHeight);
            DefWeights.show();
        }
    }//GEN-LAST:event_WeightButtonActionPerformed

    private void formInternalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameDeactivated
        // The AWT chooser is hidden while another frame is active and shown again on activation.
        QuestionNoChoice.setVisible(false);
    }//GEN-LAST:event_formInternalFrameDeactivated

    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        QuestionNoChoice.setVisible(true);
    }//GEN-LAST:event_formInternalFrameActivated

    final void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        // Any key typed in the form marks the items as changed.
        changed = true;
    }//GEN-LAST:event_formKeyTyped

    private void GotoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GotoButtonActionPerformed
        ErrorMessage.setText("");
        try {
            // Opens the item chooser by moving the pointer to its top-left corner on screen and
            // clicking, then presses and releases Shift. Robot creation throws AWTException where
            // synthetic input is not allowed, which is reported in the status line.
            Robot robo = new Robot();
            Point location = QuestionNoChoice.getLocationOnScreen();
            robo.mouseMove(location.x, location.y);
            robo.mousePress(InputEvent.BUTTON1_MASK); // click button
            robo.mouseRelease(InputEvent.BUTTON1_MASK);
            robo.keyPress(KeyEvent.VK_SHIFT); // shift key
            robo.keyRelease(KeyEvent.VK_SHIFT);
            ErrorMessage.setText("Choose item to view.");
            this.getToolkit().beep();
        } catch (java.awt.AWTException e) {
            ErrorMessage.setText("Error " + e);
            this.getToolkit().beep();
        }
    }//GEN-LAST:event_GotoButtonActionPerformed

    private void SFindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SFindButtonActionPerformed
        // An empty result from returnDirectory means nothing was chosen; otherwise the current
        // item's sound field gets the absolute path and the sound box lists the chosen file's
        // folder.
        FindFileDialog soundFinder = new FindFileDialog(DirName, "snd", new Frame(), true);
        soundFinder.show();
        String fileName = soundFinder.returnDirectory();
        File soundDir = null;
        if (fileName.length() > 0) {
            soundDir = new File(fileName);
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(soundDir.getAbsolutePath());
            listDirectory(soundDir.getParent(), "S");
        }
    }//GEN-LAST:event_SFindButtonActionPerformed

    private void SUpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SUpDirButtonActionPerformed
        setCursor(waitCursor);
        // Item 0 of the sound box always holds the directory being listed, because listDirectory
        // adds it first.
        String text = SoundCB.getItemAt(0).toString();
        File soundDir = new File(text);
        // getParent returns null for a root such as "/" and for the single-name "Select Root
        // Directory" entry, so pressing again at the roots lists them again; "/home/u/snd" gives
        // "/home/u".
        String upDir = soundDir.getParent();
        File[] roots = null;

        // if directory is root, reset combo box to no items
        if (upDir == null) {
            roots = File.listRoots();
            // The roots replace the listing, and the current item's sound field is cleared as in
            // the other branch.
            SoundCB.removeAllItems();
            SoundCB.addItem("Select Root Directory");
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i = 0; i < roots.length; i++) {
                if (roots[i].exists())
                    SoundCB.addItem(roots[i]);
                else
                    ErrorMessage.setText("" + roots[i] + " not accessible.");
                // Set inside the loop, so it stays unchanged when File.listRoots returns no roots.
                atRoot = true;
            }
            // display up one directory
        } else {
            // Moving up a directory also clears the current item's sound file name.
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(upDir, "S");
        }

        setCursor(defaultCursor);
    }//GEN-LAST:event_SUpDirButtonActionPerformed

    private void SoundFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SoundFieldActionPerformed
        // check the sound file formats of a midi file
        if (SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().toUpperCase().substring(
                0, SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().lastIndexOf(".")) == ".MID") {
            try {
                File src = new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());
                int type = MidiSystem.getMidiFileFormat(src).getType();
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
            } catch (IOException e) {
            } catch (InvalidMidiDataException e) {
            }

            try {
                File fileIn = new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());
                AudioFileFormat fileFormat = AudioSystem.getAudioFileFormat(fileIn);
                if (fileFormat.getType() == AudioFileFormat.Type.AIFC) {
                } else if (fileFormat.getType() == AudioFileFormat.Type.AIFF) {
                } else if (fileFormat.getType() == AudioFileFormat.Type.AU) {
                } else if (fileFormat.getType() == AudioFileFormat.Type.WAVE) {
                }
            } catch (IOException e) {
            } catch (UnsupportedAudioFileException e) {
            }

            // newly added file
            soundFiles[QuestionNoChoice.getSelectedIndex()] = new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());
        }
    }//GEN-LAST:event_SoundFieldActionPerformed

    private void GraphicsFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GraphicsFieldActionPerformed
        ErrorMessage.setText("");
        // The field is checked by handing its text to Toolkit.getImage; an empty field falls back
        // to the path of the bundled blank graphic, and any exception is reported in the status
        // line.
        String test = "/Blank.gif";
        URL url = this.getClass().getResource(test);
        String namePath = url.getPath();
        String text = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        if (text.length() == 0)
            text = namePath;
        try {
            Toolkit.getDefaultToolkit().getImage(text);
        } catch (Exception e) {
            ErrorMessage.setText("Invalid graphics file. " + text + " " + e);
            this.getToolkit().beep();
        }
    }//GEN-LAST:event_GraphicsFieldActionPerformed

    private void QuestionNoChoiceItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_QuestionNoChoiceItemStateChanged
        ErrorMessage.setText("");
        // The chooser index selects the same position in all three component lists, which holds
        // because the add, insert, copy and delete handlers keep the lists in choice order.
        int itemNumber = QuestionNoChoice.getSelectedIndex();
        ItemSP.setViewportView((javax.swing.JTextPane) litems.get(itemNumber));
        GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(itemNumber));
        SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(itemNumber));
        setNextFocusableComponent((javax.swing.JTextPane) litems.get(itemNumber));
        // Scrolls the newly shown question back to its top.
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
    }//GEN-LAST:event_QuestionNoChoiceItemStateChanged

    private void CopyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CopyButtonActionPerformed
        ErrorMessage.setText("");

        // limit question addition
        if (questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  " +
                                "Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }

        // keep track of changes
        changed = true;
        QuestionNoChoice.requestFocus();

        // copy text and files
        String text = GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
        String text1 = SoundFileName[QuestionNoChoice.getSelectedIndex()].getText();

        // reset number of items on question choice and current item number
        int selectedItem = QuestionNoChoice.getSelectedIndex();
        int lastItem = QuestionNoChoice.getItemCount();
        int itemNumber = QuestionNoChoice.getSelectedIndex();
        int prevItem = QuestionNoChoice.getSelectedIndex() - 1;
        int nextItem = QuestionNoChoice.getSelectedIndex() + 1;
        // Adds a label for the copy after the current one; labels are renumbered by the loop
        // further down.
        QuestionNoChoice.insert("Short Answer: " + nextItem, QuestionNoChoice.getSelectedIndex() + 1);
        QuestionNoChoice.select("Short Answer: " + nextItem);

        // initialise item text pane
        itemNumber = lastItem;
        // The copy is built in the first unused slot, the current item count, and moved to the
        // selected index by the shift below.
        ItemTextArea[itemNumber] = new javax.swing.JTextPane();
        ItemTextArea[itemNumber].setPreferredSize(new java.awt.Dimension(300, 500));
        ItemTextArea[itemNumber].setContentType("rtf");
        ItemTextArea[itemNumber].setFont(new java.awt.Font("Dialog", 1, 16));
        ItemTextArea[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        ItemTextArea[itemNumber].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[itemNumber].setToolTipText("Enter the short answer test question item.");
        // Copies the question text, as RTF since the content type is set first, from the selected
        // item.
        ItemTextArea[itemNumber].setText(ItemTextArea[selectedItem].getText());
        ItemTextArea[itemNumber].setSelectionColor(new java.awt.Color(204, 204, 153));
        ItemTextArea[itemNumber].setSelectedTextColor(new java.awt.Color(51, 51, 51));
        ItemTextArea[itemNumber].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[itemNumber].addFocusListener(new QualitativeItemCopiedItemFocusListener(this));
        questionSize[itemNumber] = new java.awt.Dimension(dim.width / 3, dim.height / 4);
        // The copy goes into the lists at the selected index, ahead of the original, which moves
        // one place down; the arrays are rearranged below to match.
        litems.add(selectedItem, ItemTextArea[itemNumber]);
        JTextPane saveItem = ItemTextArea[itemNumber];

        // initialise item point
        tempQuestionPoint[itemNumber] = new Point();
        // The copy takes the original's Point object itself, so both items share one position
        // object until either is replaced.
        Point savePoint = tempQuestionPoint[selectedItem];   // save insertion point pointer

        // initialise graphics file name
        GraphicFileName[itemNumber] = new javax.swing.JTextField();
        GraphicFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        GraphicFileName[itemNumber].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        GraphicFileName[itemNumber].setText(text);
        GraphicFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        GraphicFileName[itemNumber].setEditable(false);
        GraphicFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GraphicsFieldActionPerformed(evt);
            }
        });
        lgraphics.add(selectedItem, GraphicFileName[itemNumber]);
        JTextField saveGraphicField = GraphicFileName[itemNumber];

        // initialise graphics point
        tempGraphicsPoint[itemNumber] = new Point();
        Point saveGraphic = tempGraphicsPoint[selectedItem];  // save insertion point pointer

        // initialise sound file name
        SoundFileName[itemNumber] = new javax.swing.JTextField();
        SoundFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        SoundFileName[itemNumber].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        SoundFileName[itemNumber].setText(text1);
        SoundFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        SoundFileName[itemNumber].setEditable(false);
        SoundFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundFieldActionPerformed(evt);
            }
        });
        lsounds.add(selectedItem, SoundFileName[itemNumber]);
        JTextField saveSoundField = SoundFileName[itemNumber];

        // initialise sound point
        tempSoundButtonPoint[itemNumber] = new Point();
        Point saveSound = tempSoundButtonPoint[selectedItem];

        // initialise answer point
        tempQualAnswerPoint[itemNumber] = new Point();
        Point saveAnswer = tempQualAnswerPoint[selectedItem];

        // initialise marks to 1
        tempMarks[itemNumber] = 1;
        // In the arrays the copy gets the original's mark and notes; the lists receive the values
        // set in the new slot.
        double saveMarks = tempMarks[selectedItem];
        lmarks.add(selectedItem, tempMarks[itemNumber]);

        tempQualNotes[itemNumber] = new String();
        String saveNotes = tempQualNotes[selectedItem];
        lnotes.add(selectedItem, tempQualNotes[itemNumber]);

        // update important arrays from inserted item index onwards to be moved by one place
        for (int i = itemNumber; i > (selectedItem); i--) {
            ItemTextArea[i] = ItemTextArea[i-1];
            GraphicFileName[i] = GraphicFileName[i-1];
            SoundFileName[i] = SoundFileName[i-1];
            questionSize[i] = questionSize[i-1];
            tempQuestionPoint[i] = tempQuestionPoint[i-1];
            tempGraphicsPoint[i] = tempGraphicsPoint[i-1];
            tempSoundButtonPoint[i] = tempSoundButtonPoint[i-1];
            tempQualAnswerPoint[i] = tempQualAnswerPoint[i-1];
            tempMarks[i] = tempMarks[i-1];
            tempQualNotes[i] = tempQualNotes[i-1];
        }

        // reset copied object to inserted index point
        ItemTextArea[selectedItem] = saveItem;
        tempQuestionPoint[selectedItem] = savePoint;
        GraphicFileName[selectedItem] = saveGraphicField;
        tempGraphicsPoint[selectedItem] = saveGraphic;
        SoundFileName[selectedItem] = saveSoundField;
        tempSoundButtonPoint[selectedItem] = saveSound;
        tempQualAnswerPoint[selectedItem] = saveAnswer;
        tempMarks[selectedItem] = saveMarks;
        tempQualNotes[selectedItem] = saveNotes;

        // re-index and renumber linked lists
        for (int i = 0; i < QuestionNoChoice.getItemCount(); i++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Short Answer: " + (i+1));
        }

        // reselect question by current index
        QuestionNoChoice.select("Short Answer: " + QuestionNoChoice.getSelectedIndex());

        // update question labels and refresh display
        ItemSP.setViewportView((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        // Capacity and length counters grow by one along with the added-items counter.
        noQuestions += 1;
        qLength += 1;
        questionsAdded++;
    }//GEN-LAST:event_CopyButtonActionPerformed

    private void DeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeleteButtonActionPerformed
        ErrorMessage.setText("");

        // if deleting last item, delete whole file and reset lists
        if (litems.size() == 1) {
            // Rewrites the custom records with flag true, which writes a quantity of 0 for every
            // Qualitative section.
            readCustom();
            writeCustom(true);

            // delete file
            File qitFile = new File(DirName, TestNameField.getText() + ".qit");
            // Both stored forms are deleted so getData finds nothing to load.
            qitFile.delete();
            new File(DirName, TestNameField.getText() + ".qii").delete();
            JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Last item removed.", "Qualitative Items",
                    JOptionPane.INFORMATION_MESSAGE);
            // The lists and chooser are cleared first because getData appends to them.
            litems.clear();
            lgraphics.clear();
            lsounds.clear();
            lnotes.clear();
            lmarks.clear();
            QuestionNoChoice.removeAll();
            getData();
            ItemSP.setViewportView((javax.swing.JTextPane) litems.getFirst());
            GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.getFirst());
            SoundSP.setViewportView((javax.swing.JTextField) lsounds.getFirst());
            setNextFocusableComponent((javax.swing.JTextPane) litems.getFirst());

            // delete question/graphics/sound on given index
        } else {
            QuestionNoChoice.requestFocus();

            int selectedItem = QuestionNoChoice.getSelectedIndex();
            int prevItem = QuestionNoChoice.getSelectedIndex() - 1;
            int lastItem = QuestionNoChoice.getItemCount() - 1;

            // update array index to be one less than previous
            for (int i = selectedItem; i < QuestionNoChoice.getItemCount(); i++) {
                ItemTextArea[i] = ItemTextArea[i+1];
                GraphicFileName[i] = GraphicFileName[i+1];
                SoundFileName[i] = SoundFileName[i+1];
                questionSize[i] = questionSize[i+1];
                tempQuestionPoint[i] = tempQuestionPoint[i+1];
                tempGraphicsPoint[i] = tempGraphicsPoint[i+1];
                tempSoundButtonPoint[i] = tempSoundButtonPoint[i+1];
                tempQualAnswerPoint[i] = tempQualAnswerPoint[i+1];
                tempMarks[i] = tempMarks[i+1];
                tempQualNotes[i] = tempQualNotes[i+1];
            }

            // remove item
            lsounds.get(selectedItem);
            lsounds.remove(selectedItem);

            lgraphics.get(selectedItem);
            lgraphics.remove(selectedItem);

            litems.get(selectedItem);
            litems.remove(selectedItem);

            lmarks.get(selectedItem);
            lmarks.remove(selectedItem);

            lnotes.get(selectedItem);
            lnotes.remove(selectedItem);

            // Removing the last label rather than the deleted one keeps labels numbered 1 to n in
            // order, since a label only gives a position.
            QuestionNoChoice.remove(lastItem);

            // update question label
            if (selectedItem > 0) {
                QuestionNoChoice.select("Short Answer: " + QuestionNoChoice.getSelectedIndex());
                // The counters are lowered only when the deleted item was not the first.
                noQuestions--;
                qLength--;
            }
            changed = true;
            ItemSP.setViewportView((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        }
    }//GEN-LAST:event_DeleteButtonActionPerformed

    private void InsertButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_InsertButtonActionPerformed
        ErrorMessage.setText("");

        // limit question addition
        if (questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  " +
                                "Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }

        // keep track of changes
        changed = true;
        QuestionNoChoice.requestFocus();

        // reset number of items on question choice and current item number
        int itemNumber = QuestionNoChoice.getSelectedIndex() + 1;
        int selectedItem = QuestionNoChoice.getSelectedIndex();
        int prevItem = QuestionNoChoice.getSelectedIndex() - 1;
        int lastItem = QuestionNoChoice.getItemCount();
        int nextItem = QuestionNoChoice.getSelectedIndex() + 1;
        // Inserts a duplicate of the current label at the current index. Select picks the lowest
        // matching index, which is the new label.
        QuestionNoChoice.insert("Short Answer: " + nextItem, selectedItem);
        QuestionNoChoice.select("Short Answer: " + nextItem);

        // initialise item text pane
        itemNumber = lastItem;
        ItemTextArea[itemNumber] = new javax.swing.JTextPane();
        ItemTextArea[itemNumber].setPreferredSize(new java.awt.Dimension(300, 500));
        ItemTextArea[itemNumber].setContentType("rtf");
        ItemTextArea[itemNumber].setFont(new java.awt.Font("Dialog", 1, 16));
        ItemTextArea[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        ItemTextArea[itemNumber].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[itemNumber].setToolTipText("Enter the short answer test question item.");
        ItemTextArea[itemNumber].setSelectionColor(new java.awt.Color(204, 204, 153));
        ItemTextArea[itemNumber].setSelectedTextColor(new java.awt.Color(51, 51, 51));
        ItemTextArea[itemNumber].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[itemNumber].addFocusListener(new QualitativeItemInsertedItemFocusListener(this));
        questionSize[itemNumber] = new java.awt.Dimension(dim.width / 3, dim.height / 4);
        // The new pane goes into the lists at the selected index, pushing the current item one
        // place down.
        litems.add(selectedItem, ItemTextArea[itemNumber]);
        JTextPane saveItem = ItemTextArea[itemNumber];

        // initialise item point
        tempQuestionPoint[itemNumber] = new Point();
        Point saveNew = tempQuestionPoint[itemNumber];   // save insertion point pointer

        // initialise graphics file name
        GraphicFileName[itemNumber] = new javax.swing.JTextField();
        GraphicFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        GraphicFileName[itemNumber].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        GraphicFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        GraphicFileName[itemNumber].setEditable(false);
        GraphicFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GraphicsFieldActionPerformed(evt);
            }
        });
        lgraphics.add(selectedItem, GraphicFileName[itemNumber]);
        JTextField saveGraphicField = GraphicFileName[itemNumber];

        // initialise graphics point
        tempGraphicsPoint[itemNumber] = new Point();
        Point saveGraphic = tempGraphicsPoint[itemNumber];  // save insertion point pointer

        // initialise sound file name
        SoundFileName[itemNumber] = new javax.swing.JTextField();
        SoundFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        SoundFileName[itemNumber].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        SoundFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        SoundFileName[itemNumber].setEditable(false);
        SoundFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundFieldActionPerformed(evt);
            }
        });
        lsounds.add(selectedItem, SoundFileName[itemNumber]);
        JTextField saveSoundField = SoundFileName[itemNumber];

        // initialise sound point
        tempSoundButtonPoint[itemNumber] = new Point();   // save insertion point pointer
        Point saveSound = tempSoundButtonPoint[itemNumber];


        // initialise answer point
        tempQualAnswerPoint[itemNumber] = new Point();   // save insertion point pointer
        Point saveAnswer = tempQualAnswerPoint[itemNumber];

        // initialise total marks to 1
        tempMarks[itemNumber] = 1;
        // The mark and notes saved here come from the current item before the shift, so in the
        // arrays the new item takes the current item's values; the lists receive 1 and an empty
        // string.
        double saveMarks = tempMarks[selectedItem];
        lmarks.add(selectedItem, tempMarks[itemNumber]);

        // initialise notes
        tempQualNotes[itemNumber ] = new String();   // save insertion point pointer
        String saveNotes = tempQualNotes[selectedItem];
        lnotes.add(selectedItem, tempQualNotes[itemNumber]);

        // update important arrays from inserted item index onwards to be moved by one place
        for (int i = itemNumber; i > (selectedItem); i--) {
            ItemTextArea[i] = ItemTextArea[i-1];
            GraphicFileName[i] = GraphicFileName[i-1];
            SoundFileName[i] = SoundFileName[i-1];
            questionSize[i] = questionSize[i-1];
            tempQuestionPoint[i] = tempQuestionPoint[i-1];
            tempGraphicsPoint[i] = tempGraphicsPoint[i-1];
            tempSoundButtonPoint[i] = tempSoundButtonPoint[i-1];
            tempQualAnswerPoint[i] = tempQualAnswerPoint[i-1];
            tempMarks[i] = tempMarks[i-1];
            tempQualNotes[i] = tempQualNotes[i-1];
        }

        // reset new object to inserted index point
        ItemTextArea[selectedItem] = saveItem;
        tempQuestionPoint[selectedItem] = saveNew;
        GraphicFileName[selectedItem] = saveGraphicField;
        tempGraphicsPoint[selectedItem] = saveGraphic;
        SoundFileName[selectedItem] = saveSoundField;
        tempSoundButtonPoint[selectedItem] = saveSound;
        tempQualAnswerPoint[selectedItem] = saveAnswer;
        tempMarks[selectedItem] = saveMarks;
        tempQualNotes[selectedItem] = saveNotes;

        // re-index and renumber linked lists
        for (int i = 0; i < QuestionNoChoice.getItemCount(); i++) {
            QuestionNoChoice.remove(QuestionNoChoice.getSelectedItem());
            QuestionNoChoice.add("Short Answer: " + (i+1));
        }

        // reselect the inserted question
        QuestionNoChoice.select("Short Answer: " + nextItem);

        // update question labels and refresh display
        ItemSP.setViewportView((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
        SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
        setNextFocusableComponent((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
        noQuestions += 1;
        qLength += 1;
        questionsAdded++;
    }//GEN-LAST:event_InsertButtonActionPerformed

    private void AddButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AddButtonActionPerformed
        ErrorMessage.setText("");

        // limit question addition
        if (questionsAdded == 100) {
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  " +
                                "Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
            return;
        }

        // keep track of changes
        changed = true;

        // reset number of items on question choice and current item number
        int lastItem = QuestionNoChoice.getItemCount();
        int nextItem = QuestionNoChoice.getItemCount() + 1;
        // Appends the label for the new last item; with 3 items this is "Short Answer: 4" at index
        // 3.
        QuestionNoChoice.insert("Short Answer: " + nextItem, QuestionNoChoice.getItemCount());

        // initialise item text pane
        int itemNumber = lastItem;
        // The new slot equals the current count, which is also the end of the lists, so no
        // shifting is needed.
        ItemTextArea[itemNumber] = new javax.swing.JTextPane();
        ItemTextArea[itemNumber].setPreferredSize(new java.awt.Dimension(200, 250));
        ItemTextArea[itemNumber].setContentType("rtf");
        ItemTextArea[itemNumber].setFont(new java.awt.Font("Dialog", 1, 16));
        ItemTextArea[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        ItemTextArea[itemNumber].setForeground(new java.awt.Color(0, 0, 128));
        ItemTextArea[itemNumber].setToolTipText("Enter the short answer test question item.");
        ItemTextArea[itemNumber].setSelectionColor(new java.awt.Color(204, 204, 153));
        ItemTextArea[itemNumber].setSelectedTextColor(new java.awt.Color(51, 51, 51));
        ItemTextArea[itemNumber].getDocument().addUndoableEditListener(new UndoHandler(undo));
        ItemTextArea[itemNumber].addFocusListener(new QualitativeItemAddedItemFocusListener(this));
        questionSize[itemNumber] = new java.awt.Dimension(dim.width / 3, dim.height / 4);
        litems.addLast(ItemTextArea[itemNumber]);

        // initialise item point
        tempQuestionPoint[itemNumber] = new Point();

        // initialise graphics file name
        GraphicFileName[itemNumber] = new javax.swing.JTextField();
        GraphicFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        GraphicFileName[itemNumber].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
        GraphicFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GraphicFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        GraphicFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        GraphicFileName[itemNumber].setEditable(false);
        GraphicFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GraphicsFieldActionPerformed(evt);
            }
        });
        lgraphics.addLast(GraphicFileName[itemNumber]);

        // initialise graphics point
        tempGraphicsPoint[itemNumber] = new Point();

        // initialise sound file name
        SoundFileName[itemNumber] = new javax.swing.JTextField();
        SoundFileName[itemNumber].setPreferredSize(new java.awt.Dimension(150, 25));
        SoundFileName[itemNumber].setToolTipText("Enter the name of the file containing the sound to include.");
        SoundFileName[itemNumber].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        SoundFileName[itemNumber].setBackground(new java.awt.Color(255, 255, 240));
        SoundFileName[itemNumber].setFont(new java.awt.Font("Dialog", 1, 12));
        SoundFileName[itemNumber].setEditable(false);
        SoundFileName[itemNumber].addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SoundFieldActionPerformed(evt);
            }
        });
        lsounds.addLast(SoundFileName[itemNumber]);

        // initialise sound point
        tempSoundButtonPoint[itemNumber] = new Point();

        // initialise answer point
        tempQualAnswerPoint[itemNumber] = new Point();

        // initialise marks
        tempMarks[itemNumber] = 1;
        lmarks.addLast(tempMarks[itemNumber]);

        // initialise notes
        tempQualNotes[itemNumber] = new String();
        lnotes.addLast(tempQualNotes[itemNumber]);

        // reset question number to last + 1
        QuestionNoChoice.select("Short Answer: " + nextItem);

        // update question label and display
        ItemSP.setViewportView((javax.swing.JTextPane) litems.getLast());
        GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.getLast());
        SoundSP.setViewportView((javax.swing.JTextField) lsounds.getLast());
        setNextFocusableComponent((javax.swing.JTextPane) litems.getLast());
        noQuestions += 1;
        qLength += 1;
        questionsAdded++;
    }//GEN-LAST:event_AddButtonActionPerformed

    private void PrevButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PrevButtonActionPerformed
        ErrorMessage.setText("");
        int itemNumber = QuestionNoChoice.getSelectedIndex();
        // Stops at index 0 and reports that instead of wrapping.
        if (QuestionNoChoice.getSelectedIndex() > 0) {
            QuestionNoChoice.select(itemNumber - 1);
            ItemSP.setViewportView((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition(new Point(0, 0));
        } else {
            ErrorMessage.setText("Already at first item.");
            this.getToolkit().beep();
        }
    }//GEN-LAST:event_PrevButtonActionPerformed

    private void NextButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        ErrorMessage.setText("");
        QuestionNoChoice.requestFocus();
        int itemNumber = QuestionNoChoice.getSelectedIndex();
        // Stops at the last list index; new items are created with Add instead.
        if (QuestionNoChoice.getSelectedIndex() < litems.size() - 1) {
            QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex() + 1);
            ItemSP.setViewportView((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(QuestionNoChoice.getSelectedIndex()));
            SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(QuestionNoChoice.getSelectedIndex()));
            setNextFocusableComponent((javax.swing.JTextPane) litems.get(QuestionNoChoice.getSelectedIndex()));
            ItemSP.getViewport().setViewPosition(new Point(0, 0));
        } else {
            ErrorMessage.setText("At last item.  Use add to add a new item.");
            this.getToolkit().beep();
        }
    }//GEN-LAST:event_NextButtonActionPerformed

    private void FindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
        // An empty result from the dialog means nothing was chosen; otherwise the current item's
        // graphic field gets the absolute path and the graphics box lists that file's folder.
        FindFileDialog gpFinder = new FindFileDialog(DirName, "gph", new Frame(), true);
        gpFinder.show();
        String fileName = gpFinder.returnDirectory();
        File picDir = null;
        if (fileName.length() > 0) {
            picDir = new File(fileName);
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(picDir.getAbsolutePath());
            listDirectory(picDir.getParent(), "G");
        }
    }//GEN-LAST:event_FindButtonActionPerformed

    private void UpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed
        setCursor(waitCursor);
        // Item 0 of the graphics box always holds the directory being listed, so its parent is the
        // directory one level up.
        String text = GraphicsCB.getItemAt(0).toString();
        File picDir = new File(text);
        String upDir = picDir.getParent();
        File[] roots = null;

        // if directory is root, reset combo box to no items
        if (upDir == null) {
            roots = File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem("Select Root Directory");
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i = 0; i < roots.length; i++) {
                if (roots[i].exists())
                    GraphicsCB.addItem(roots[i]);
                else
                    ErrorMessage.setText("" + roots[i] + " not accessible.");
                // Set on each loop pass, so it stays unchanged if no roots are returned.
                atRoot = true;
            }
            // display up one directory
        } else {
            // Moving up clears the current item's graphic name.
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(upDir, "G");
        }

        setCursor(defaultCursor);
    }//GEN-LAST:event_UpDirButtonActionPerformed

    private void GraphicsCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_GraphicsCBActionPerformed
        ErrorMessage.setText("");
        // removeAllItems can fire this handler with no selection, which is ignored here.
        if (GraphicsCB.getSelectedIndex() < 0) {
            return;
        }
        String text = GraphicsCB.getSelectedItem().toString();
        File selection;

        // Entries below item 0 are names inside the directory in item 0; after a root listing the
        // selection is already a full path.
        if (atRoot == false)
            selection = new File(GraphicsCB.getItemAt(0).toString(), text);
        else {
            selection = new File(text);
            atRoot = false;
        }
        // Selections are ignored until the first listing has finished.
        if (selection.isFile() && firstGrphList == false) {
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(selection.getAbsolutePath());
            try {
                // Blanks the loaded name so writeQuant's name comparison fails and the bytes are
                // read again from disk. The catch covers items added after loading, whose index
                // lies past the end of the loaded array.
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()] != null) {
                    graphicsFileNames[QuestionNoChoice.getSelectedIndex()] = "";
                }
            } catch (Exception e) {
            }
        }
        if (selection.isDirectory() && firstGrphList == false) {
            // Choosing a directory lists its contents in the same box.
            listDirectory(selection.getAbsolutePath(), "G");
        }
    }//GEN-LAST:event_GraphicsCBActionPerformed

    private void SoundCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SoundCBActionPerformed
        ErrorMessage.setText("");
        // Ignores events fired while the box is empty.
        if (SoundCB.getSelectedIndex() < 0) {
            return;
        }
        String text = SoundCB.getSelectedItem().toString();
        File selection;

        if (atRoot == false)
            selection = new File(SoundCB.getItemAt(0).toString(), text);
        else {
            selection = new File(text);
            atRoot = false;
        }
        if (selection.isFile() && firstSndList == false) {
            // Only the file name is stored in the field. writeQuant later joins it to the test's
            // sound folder path.
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(selection.getName());
            String destName = TestNameField.getText() + "Sound" + System.getProperty("file.separator") + selection.getName();
            try {
                // copySound shows its own warning when the source or destination cannot be opened,
                // for example when the sound folder does not exist; other IO errors are dropped
                // here.
                copySound(selection, destName);
            } catch (IOException e) {
            }
        }
        if (selection.isDirectory() && firstSndList == false) listDirectory(selection.getAbsolutePath(), "S");
    }//GEN-LAST:event_SoundCBActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        ErrorMessage.setText("");
        File qiiFile = new File(DirName, TestNameField.getText() + ".qii");
        // Cleared before the dialog so a save made from it does not also trigger writeQuant's
        // wizard close; this method closes the frame itself below.
        Wizard = false;

        if (changed) {
            VerifyDialog dpsw = new VerifyDialog("Qualitative items not saved.", "Save changes?", "Save",
                    DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
            dpsw.addAnswerListener(
                new AnswerListener()
                {
                    public void yes(AnswerEvent evt)
                    {
                        // On "save", listeners first get an ID 0 event with wizard false, password
                        // true and type ".qit", then the items are written to the .qii file.
                        fireEvent( new AnswerEvent(this, 0,
                            DirName, TestNameField.getText(), false,true,
                            ".qit") );
                        setCursor(waitCursor);
                        writeQuant(qiiFile, false);
                        setCursor(defaultCursor);
                    }

                    public void differentPath(AnswerEvent evt)
                    {
                        DirName = evt.getTestPath();
                    }

                    public void differentTest(AnswerEvent evt)
                    {
                        defaultTestName = evt.getTest();
                    }

                    public void differentWizard(AnswerEvent evt)
                    {
                        Wizard = evt.getWiz();
                    }

                    public void passwordEntered(AnswerEvent evt)
                    {
                        passwordEntered = evt.getPasswd();
                    }

                    public void differentType(AnswerEvent evt)
                    {
                        testType = evt.getType();
                    }

                    // Declining the save sends listeners an ID 2 cancel event.
                    public void cancel( AnswerEvent evt )
                    {
                        fireEvent( new AnswerEvent(this,
                            2, DirName,
                            TestNameField.getText(), false,true,
                            ".qit") );
                    }
                }
            );

            this.getToolkit().beep();
            dpsw.display();

        } else {
            // With no unsaved changes, listeners get a cancel event carrying the current wizard
            // flag and type.
            fireEvent( new AnswerEvent(this, 2, DirName,
                TestNameField.getText(), Wizard, true, testType) );
        }
        // Undo history is dropped and the full-size window, if shown, is hidden before the frame
        // closes.
        undo.discardAllEdits();
        undo.end();
        fullSize.setVisible(false);
        doDefaultCloseAction();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        ErrorMessage.setText("");
        File qiiFile = new File(DirName, TestNameField.getText() + ".qii");

        // An existing .qii file is replaced only after confirmation; the overwrite runs in the
        // dialog's yes callback.
        if (qiiFile.exists()) {
            VerifyDialog dpsw = new VerifyDialog("Qualitative items already defined", "for this test. Replace?", "Overwrite",
                    DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
            dpsw.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt) {
                    fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(),
                            Wizard, true, testType));
                    setCursor(waitCursor);
                    writeQuant(qiiFile, false);
                    setCursor(defaultCursor);
                }
                public void differentPath(AnswerEvent evt) {
                    DirName = evt.getTestPath();
                }
                public void differentTest(AnswerEvent evt) {
                    defaultTestName = evt.getTest();
                }
                public void differentWizard(AnswerEvent evt) {
                    Wizard = evt.getWiz();
                }
                public void passwordEntered(AnswerEvent evt) {
                    passwordEntered = evt.getPasswd();
                }
                public void differentType(AnswerEvent evt) {
                    testType = evt.getType();
                }
                public void cancel(AnswerEvent evt) {
                    fireEvent(new AnswerEvent(this, 2, DirName,
                            TestNameField.getText(), Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            dpsw.display();
        } else {
            // With no existing file, listeners are told the item was accepted and the items are
            // saved at once; in wizard mode writeQuant then closes the frame.
            fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(),
                    Wizard, true, testType));
            setCursor(waitCursor);
            writeQuant(qiiFile, false);
            setCursor(defaultCursor);
        }
    }//GEN-LAST:event_AcceptButtonActionPerformed

    private void ViewButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ViewButtonActionPerformed
        ErrorMessage.setText("");
        // Remembers the item being viewed; it is replaced by the preview's item number when the
        // preview closes.
        returnItem = QuestionNoChoice.getSelectedIndex();
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

        // create and display question from temporary file.  delete on exit
        File viewFile = new File(DirName, TestNameField.getText() + ".qip");
        viewFile.deleteOnExit();
        File tempFile = new File(DirName, TestNameField.getText() + ".qtt");
        tempFile.deleteOnExit();
        // Flag true writes the files only: no .qit deletion, no status message, no change-flag
        // reset, no custom or password update and no wizard close.
        writeQuant(viewFile, true);
        writeQuant(tempFile, true);

        java.awt.Dimension scr = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        // The preview opens at the current item and covers the whole screen.
        final ViewTestItem viewItm = new ViewTestItem(DirName, TestNameField.getText(), ".qip",
                QuestionNoChoice.getSelectedIndex(), Wizard);
        viewItm.setBounds(0, 0, scr.width, scr.height);
        viewItm.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent evt) {
            }
            public void windowClosing(WindowEvent evt) {
            }
            public void windowClosed(WindowEvent evt) {
                accepted = viewItm.getAccepted();
                // If the preview reports the item was accepted, lists and chooser are cleared and
                // everything is reloaded from the stored files, since getData appends.
                if (accepted) {
                    litems.clear();
                    lgraphics.clear();
                    lsounds.clear();
                    lmarks.clear();
                    lnotes.clear();
                    QuestionNoChoice.removeAll();
                    getData();
                }
                // Shows the item the preview ended on and scrolls its question to the top.
                returnItem = viewItm.getItemNumber();
                QuestionNoChoice.select(returnItem);
                ItemSP.setViewportView((javax.swing.JTextPane) litems.get(returnItem));
                GraphicSP.setViewportView((javax.swing.JTextField) lgraphics.get(returnItem));
                SoundSP.setViewportView((javax.swing.JTextField) lsounds.get(returnItem));
                setNextFocusableComponent((javax.swing.JTextPane) litems.get(returnItem));
                ItemSP.getViewport().setViewPosition(new Point(0, 0));
            }
            public void windowIconified(WindowEvent evt) {
            }
            public void windowDeiconified(WindowEvent evt) {
            }
            public void windowActivated(java.awt.event.WindowEvent e) {
            }
            public void windowDeactivated(java.awt.event.WindowEvent e) {
            }
        });

        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        viewItm.show();
        // Unselects the toggle so the View button looks like a plain button after use.
        ViewButton.setSelected(false);
    }//GEN-LAST:event_ViewButtonActionPerformed

    /**
     * This method is used to maximise the window
     *
     * @param maximum maximise window toggle
     */
    public void setMaximum(boolean maximum) {
        // Rather than maximizing inside the desktop, this hides the frame and moves its content
        // pane into the separate fullSize window, sized to this frame's parent and placed at 0,0;
        // the maximum argument is not consulted.
        Dimension scr = getParent().getSize();
        int appWidth = scr.getSize().width;
        int appHeight = scr.getSize().height;
        int x = 0;  // frame position
        int y = 0;
        this.setVisible(false);
        fullSize.setBounds(x, y, appWidth, appHeight);
        fullSize.setIconImage(new ImageIcon(this.getClass().getResource("/QuantIcon.gif")).getImage());
        fullSize.setResizable(true);
        // The content pane is shared, not copied, so edits made in the full-size window are the
        // same components this frame saves.
        fullSize.setContentPane(getContentPane());
        fullSize.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent evt) {
            }
            public void windowClosing(WindowEvent evt) {
            }
            public void windowClosed(WindowEvent evt) {
                // Closing the full-size window disposes it and this frame as well.
                fullSize.dispose();
                me.dispose();
            }
            public void windowIconified(WindowEvent evt) {
                // Iconifying hides the full-size window and moves the content pane back into this
                // frame, which is shown again.
                fullSize.setVisible(false);
                me.setVisible(false);
                me.setContentPane(fullSize.getContentPane());
                me.setVisible(true);
            }
            public void windowDeiconified(WindowEvent evt) {
            }
            public void windowActivated(java.awt.event.WindowEvent e) {
            }
            public void windowDeactivated(java.awt.event.WindowEvent e) {
            }
        });
        fullSize.setVisible(true);
    }

    // create help interface
    protected void createHelp() {
        // Finds the help set through this class's loader. Any failure is only printed, which
        // leaves help unbound and the broker null.
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            java.net.URL hsURL = javax.help.HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new javax.help.HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Qualitative Item", m_hs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // initialise environment based on test type
    public void getData() {
        // Both stored forms use the test name under DirName; the binary .qii file takes priority
        // over the XML .qit file.
        File qiiFile = new File(DirName, TestNameField.getText() + ".qii");
        File qitFile = new File(DirName, TestNameField.getText() + ".qit");

        if ((qiiFile.exists() && qiiFile.canRead())|| (qitFile.exists() && qitFile.canRead())) {
            try {
                if (qiiFile.exists() && qiiFile.canRead()) {
                    ObjectInputStream in = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qiiFile)));
                    // Eleven objects are read in the same order writeQuant writes them. A type
                    // mismatch raises ClassCastException, which is reported as an invalid version.
                    questions = (javax.swing.JTextPane[]) in.readObject();
                    questionPoint = (Point[]) in.readObject();
                    graphicsFileNames = (String[]) in.readObject();
                    graphicsImages = (javax.media.jai.RenderedOp[]) in.readObject();
                    imageBytes = (byte[][]) in.readObject();
                    graphicsPoint = (Point[]) in.readObject();
                    soundFileNames = (String[]) in.readObject();
                    soundButtonPoint = (Point[]) in.readObject();
                    qualAnswerPoint = (Point[]) in.readObject();
                    marks = (double[]) in.readObject();
                    qualNotes = (String[]) in.readObject();
                    in.close();
                } else if (qitFile.exists() && qitFile.canRead()) {
                    XMLDecoder in = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
                    // The XML form has no image objects, so it has ten objects, and an empty image
                    // array of matching length is created afterwards.
                    questions = (javax.swing.JTextPane[]) in.readObject();
                    questionPoint = (Point[]) in.readObject();
                    graphicsFileNames = (String[]) in.readObject();
                    imageBytes = (byte[][]) in.readObject();
                    graphicsPoint = (Point[]) in.readObject();
                    soundFileNames = (String[]) in.readObject();
                    soundButtonPoint = (Point[]) in.readObject();
                    qualAnswerPoint = (Point[]) in.readObject();
                    marks = (double[]) in.readObject();
                    qualNotes = (String[]) in.readObject();
                    in.close();
                    graphicsImages = new javax.media.jai.RenderedOp[questions.length];
                }
                // Capacity is the loaded count plus 100 spare slots for adds, inserts and copies;
                // a file with 5 items gives arrays of 105 and qLength 5.
                noQuestions = questions.length + 100;
                qLength = questions.length;
                qLabel = new String[noQuestions];
                ItemTextArea = new javax.swing.JTextPane[noQuestions];
                GraphicFileName = new javax.swing.JTextField[noQuestions];
                SoundFileName = new javax.swing.JTextField[noQuestions];
                questionSize = new java.awt.Dimension[noQuestions];
                tempMarks = new double[noQuestions];
                tempQualNotes = new String[noQuestions];
                tempQuestionPoint = new Point[noQuestions];
                tempGraphicsPoint = new Point[noQuestions];
                tempSoundButtonPoint = new Point[noQuestions];
                tempQualAnswerPoint = new Point[noQuestions];
                for (int i = 0; i < qLength; i++) {
                    qLabel[i] = new String("Short Answer: " + (i + 1));
                    QuestionNoChoice.add(qLabel[i]);
                    // The stored preferred size is kept for saving before the pane is resized to
                    // 200x700 for editing; writeQuant restores the stored size on the saved copy.
                    questionSize[i] = questions[i].getPreferredSize();
                    // The deserialized panes are reused directly as the editors, with undo and
                    // focus listeners attached.
                    ItemTextArea[i] = questions[i];
                    ItemTextArea[i].setPreferredSize(new java.awt.Dimension(200, 700));
                    ItemTextArea[i].setName("ItemTextArea" + i);
                    ItemTextArea[i].setEditable(true);
                    ItemTextArea[i].setToolTipText("Enter the short answer test question item.");
                    ItemTextArea[i].setSelectionColor(new java.awt.Color(204, 204, 153));
                    ItemTextArea[i].setSelectedTextColor(new java.awt.Color(51, 51, 51));
                    ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    ItemTextArea[i].addFocusListener(new QualitativeItemLoadedItemFocusListener(this));
                    // Lists are appended to, so callers clear them and the chooser before calling
                    // again.
                    litems.add(ItemTextArea[i]);
                    GraphicFileName[i] = new javax.swing.JTextField();
                    GraphicFileName[i].setPreferredSize(new java.awt.Dimension(150, 25));
                    GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                    GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    GraphicFileName[i].setBackground(new java.awt.Color(255, 255, 240));
                    GraphicFileName[i].setText(graphicsFileNames[i]);
                    GraphicFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    GraphicFileName[i].setEditable(false);
                    GraphicFileName[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            GraphicsFieldActionPerformed(evt);
                        }
                    });
                    lgraphics.add(GraphicFileName[i]);
                    SoundFileName[i] = new javax.swing.JTextField();
                    SoundFileName[i].setPreferredSize(new java.awt.Dimension(150, 25));
                    SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                    SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    SoundFileName[i].setBackground(new java.awt.Color(255, 255, 240));
                    SoundFileName[i].setText(soundFileNames[i]);
                    SoundFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    SoundFileName[i].setEditable(false);
                    SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            SoundFieldActionPerformed(evt);
                        }
                    });
                    lsounds.add(i, SoundFileName[i]);
                    tempMarks[i] = marks[i];
                    lmarks.add(i, tempMarks[i]);
                    tempQualNotes[i] = qualNotes[i];
                    lnotes.add(i, tempQualNotes[i]);
                    tempQuestionPoint[i] = questionPoint[i];
                    tempGraphicsPoint[i] = graphicsPoint[i];
                    tempSoundButtonPoint[i] = soundButtonPoint[i];
                    tempQualAnswerPoint[i] = qualAnswerPoint[i];
                }
            } catch (ClassCastException e) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Invalid version.\nConvert using the Export External " +
                                                "option of the File Menu.\n", "Qualitative", JOptionPane.ERROR_MESSAGE);
                this.getToolkit().beep();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(), "Error accessing file: " + e, "Qualitative", JOptionPane.ERROR_MESSAGE);
                getToolkit().beep();
            }
        }
        // No stored file, or nothing loaded: one blank item with capacity 100 is set up so the
        // lists are never empty.
        if (litems.isEmpty()) {
            // set defaults if test not found or not read
            noQuestions = 100;
            qLength = 1;
            qLabel = new String[noQuestions];
            ItemTextArea = new javax.swing.JTextPane[noQuestions];
            questionPoint = new Point[noQuestions];
            graphicsFiles = new File[noQuestions];
            graphicsFileNames = new String[noQuestions];
            GraphicFileName = new javax.swing.JTextField[noQuestions];
            graphicsImages = new javax.media.jai.RenderedOp[noQuestions];
            imageBytes = new byte[noQuestions][];
            graphicsPoint = new Point[noQuestions];
            soundFiles = new File[noQuestions];
            soundFileNames = new String[noQuestions];
            SoundFileName = new javax.swing.JTextField[noQuestions];
            soundButtonPoint = new Point[noQuestions];
            qualAnswerPoint = new Point[noQuestions];
            marks = new double[noQuestions];
            tempMarks = new double[noQuestions];
            qualNotes = new String[noQuestions];
            tempQuestionPoint = new Point[noQuestions];
            tempGraphicsPoint = new Point[noQuestions];
            tempSoundButtonPoint = new Point[noQuestions];
            tempQualAnswerPoint = new Point[noQuestions];
            tempQualNotes = new String[noQuestions];
            questionSize = new java.awt.Dimension[noQuestions];
            for (int i = 0; i < qLength; i++) {
                qLabel[i] = new String("Short Answer: " + (i + 1));
                QuestionNoChoice.add(qLabel[i]);
                ItemTextArea[i] = new javax.swing.JTextPane();
                ItemTextArea[i].setContentType("rtf");
                ItemTextArea[i].setPreferredSize(new java.awt.Dimension(200, 700));
                ItemTextArea[i].setFont(new java.awt.Font("Dialog", 1, 16));
                ItemTextArea[i].setBackground(new java.awt.Color(255, 255, 240));
                ItemTextArea[i].setForeground(new java.awt.Color(0, 0, 128));
                ItemTextArea[i].setName("ItemTextArea" + i);
                ItemTextArea[i].setToolTipText("Enter the short answer test question item.");
                ItemTextArea[i].setSelectionColor(new java.awt.Color(204, 204, 153));
                ItemTextArea[i].setSelectedTextColor(new java.awt.Color(51, 51, 51));
                ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                ItemTextArea[i].addFocusListener(new QualitativeItemDefaultItemFocusListener(this));
                // Default question size comes from the screen size, as for added items.
                questionSize[i] = new java.awt.Dimension(dim.width / 3, dim.height / 4);
                litems.add(ItemTextArea[i]);
                tempQuestionPoint[i] = new Point();
                GraphicFileName[i] = new javax.swing.JTextField();
                GraphicFileName[i].setPreferredSize(new java.awt.Dimension(150, 25));
                GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                GraphicFileName[i].setBackground(new java.awt.Color(255, 255, 240));
                GraphicFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                GraphicFileName[i].setEditable(false);
                GraphicFileName[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        GraphicsFieldActionPerformed(evt);
                    }
                });
                lgraphics.add(GraphicFileName[i]);
                tempGraphicsPoint[i] = new Point();
                SoundFileName[i] = new javax.swing.JTextField();
                SoundFileName[i].setPreferredSize(new java.awt.Dimension(150, 25));
                SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                SoundFileName[i].setBackground(new java.awt.Color(255, 255, 240));
                SoundFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                SoundFileName[i].setEditable(false);
                SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        SoundFieldActionPerformed(evt);
                    }
                });
                lsounds.add(SoundFileName[i]);
                tempSoundButtonPoint[i] = new Point();
                tempQualAnswerPoint[i] = new Point();
                // Default mark of 1 for the blank item.
                tempMarks[i] = 1;
                lmarks.add(i, tempMarks[i]);
                tempQualNotes[i] = new String();
                lnotes.add(i, tempQualNotes[i]);
            }
        }
    }

    // get listings of contents of directory
    public void listDirectory(String dirName, String type) {
        File dir = new File(dirName);
        // list returns null when the path is not a readable directory; both arrays are then
        // replaced by empty ones so the loops below are skipped.
        gphfiles = dir.list(graphicFilter);
        sndfiles = dir.list(soundFilter);
        if (gphfiles == null) gphfiles = new String[0];
        if (sndfiles == null) sndfiles = new String[0];
        Sorter.sort(gphfiles);  // sort alphabetically
        Sorter.sort(sndfiles);
        currentDir = dir;
        ErrorMessage.setText("");  // clear error message

        // graphics data type
        if (type == "G") {
            // The box is refilled with the directory itself first and its filtered entries after
            // it; the other handlers rely on item 0 being the directory.
            GraphicsCB.removeAllItems();          // reset combo box with new directory
            GraphicsCB.addItem(dirName);
            for (int i = 0; i < gphfiles.length; i++) {
                String filename = gphfiles[i];
                File dSelection = new File(currentDir, filename);
                GraphicsCB.addItem(gphfiles[i]);
            }
            if (GraphicsCB.getItemCount() == 0 && firstGrphList == false) {
                ErrorMessage.setText("No graphics files found in " + dirName);
            }
            // After the first graphics listing, selections in the box are acted on.
            firstGrphList = false;
        }

        // sound data type
        if (type == "S") {
            // Same layout for the sound box: directory first, then sorted entries.
            SoundCB.removeAllItems();
            SoundCB.addItem(dirName);
            for (int i = 0; i < sndfiles.length; i++) {
                String filename = sndfiles[i];
                File dSelection = new File(currentDir, filename);
                SoundCB.addItem(sndfiles[i]);
            }
            if (SoundCB.getItemCount() == 0 && firstSndList == false) {
                ErrorMessage.setText("No sound files found in " + dirName);
            }
            // After the first sound listing, selections in the sound box are acted on.
            firstSndList = false;
        }
    }

    // copy a sound file into the test directory
    public void copySound(File src, String fileName) throws IOException {
        // The destination name is resolved under DirName, so "Quiz1Sound/bell.wav" lands in the
        // test directory.
        File dest = new File(DirName, fileName);
        try {
            FileInputStream fis = new FileInputStream(src);
            FileOutputStream fos = new FileOutputStream(dest);
            int avail = 0;
            // Copies in chunks sized by available(), which for a regular file reports the bytes
            // left, ending when that reaches 0.
            while ((avail = fis.available()) > 0) {
                synchronized (fis) {
                    synchronized (fos) {
                        byte[] bBuff = new byte[avail];
                        int iRead = fis.read(bBuff);
                        if (iRead == -1) {
                            break;
                        }
                        fos.write(bBuff, 0, iRead);
                    }
                }
            }
            fis.close();
            fos.close();
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(new javax.swing.JFrame(),
                    "WARNING:  Sound file not found.  " + src.getName() + " " + e,
                    "Sound", JOptionPane.WARNING_MESSAGE);
        }
    }

    // get bytes for creation of graphic file
    public byte[] getImageBytes(File imageFile) {
        byte[] imageContent = null;
        // A missing graphic file is replaced by the bytes of the bundled blank graphic, so a
        // non-null result is returned unless reading fails.
        if (imageFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(imageFile);
                int avail = 0;
                // Each pass allocates an array of the available size and reads into it; for a
                // regular file available() normally reports the whole length, so the first pass
                // reads the complete image.
                while ((avail = fis.available()) > 0) {
                    synchronized (fis) {
                        imageContent = new byte[avail];
                        int iRead = fis.read(imageContent);
                        if (iRead == -1) {
                            break;
                        }
                    }
                }
                fis.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(),
                        "WARNING:  Error storing graphic file.  " + imageFile.getName() + " " + e,
                        "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        } else {
            try {
                InputStream is = this.getClass().getResourceAsStream("/Blank.gif");
                int iRead = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Reads the blank graphic resource one byte at a time into a growing buffer.
                while ((iRead = (int)is.read()) != -1) {
                    synchronized (is) {
                        bos.write(iRead);
                    }
                }
                imageContent = bos.toByteArray();
                is.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new javax.swing.JFrame(),
                        "WARNING:  Error storing blank graphic file.  " + e,
                        "Graphic", JOptionPane.WARNING_MESSAGE);
            }
        }
        // Null only when reading failed, after the warning dialog.
        return imageContent;
    }

    // store custom types to a temporary file
    public void writeCustom(boolean flag) {
        // The current number of items, written for auto-created qualitative sections.
        int qsLength = QuestionNoChoice.getItemCount();

        // write out questions file
        File customFile = new File(DirName, TestNameField.getText() + ".cus");
        // canWrite is false for a file that does not exist, so no .cus file is created here.
        if (!customFile.canWrite()) {
            return;
        }
        DataOutputStream DOS;
        RandomAccessFile customQuery;
        try {
            customQuery = new RandomAccessFile(customFile, "rw");
            DOS = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(customFile)));
            synchronized (DOS) {
                // Rewrites the records that readCustom loaded, so readCustom must run first or
                // nothing is written. Record layout: int sequence, int quantity, UTF type, int
                // question number, UTF description.
                for (int i = 0; i < customRecords; i++) {

                    // customised test
                    DOS.writeInt(typeSequence[i]);
                    // Quantity for Qualitative sections: 0 when flag is true, the current item
                    // count when the description is "Auto created", otherwise the stored quantity.
                    // With 7 items an auto-created section is written with 7.
                    if (fileType[i].equals("Qualitative")) {

                        // temporary custom test
                        if (flag == true) {
                            DOS.writeInt(0);

                            // normal custom test
                        } else {

                            // automatically created by adding additional questions
                            if (description[i].equals("Auto created")) {
                                DOS.writeInt(qsLength);

                                // user defined quantity
                            } else {
                                DOS.writeInt(typeQuantity[i]);
                            }
                        }

                        // other test sections
                    } else {
                        DOS.writeInt(typeQuantity[i]);
                    }

                    // test section type
                    DOS.writeUTF(fileType[i]);

                    // user selected question number
                    DOS.writeInt(questionNumber[i]);

                    // user defined description
                    if (description[i].length() > 0) {
                        // An empty description is written as "Auto created", so a later save gives
                        // that section the item count.
                        DOS.writeUTF(description[i]);
                    } else {
                        DOS.writeUTF("Auto created");
                    }
                }
            }
            DOS.close();
        } catch (IOException e) {
            ErrorMessage.setText("Write failed: " + e + " " + customFile);
            return;
        }
    }

    // read custom types from the custom file
    public void readCustom() {
        // Reset so the records are read into the arrays from index 0.
        customRecords = 0;
        // if test already exists get values from store
        File customFile = new File(DirName, TestNameField.getText() + ".cus");
        if (customFile.exists() && customFile.canRead()) {

            // read custom file contents
            DataInputStream DIS;
            RandomAccessFile customQuery;
            try {
                customQuery = new RandomAccessFile(customFile, "rw");
                DIS = new DataInputStream(new BufferedInputStream(new FileInputStream(customFile)));

                synchronized (DIS) {
                    // Reads whole records until the stream reports nothing left, in writeCustom's
                    // field order; a truncated record ends in an IOException reported in the
                    // status line.
                    while ((DIS.available()) > 0) {

                        // customised test
                        typeSequence[customRecords] = DIS.readInt();
                        typeQuantity[customRecords] = DIS.readInt();

                        // section type
                        fileType[customRecords] = DIS.readUTF();

                        // user selected question number
                        questionNumber[customRecords] = DIS.readInt();

                        // user defined description
                        description[customRecords] = DIS.readUTF();
                        customRecords++;
                    }
                }
                DIS.close();
            } catch (IOException e) {
                ErrorMessage.setText("File read failed " + e + " " + customFile);
            }
        }
    }

    // store qualitative items to a file
    public void writeQuant(File quantFile, boolean flag) {

        // The stored arrays are rebuilt with exactly one slot per chooser entry, so spare editing
        // slots are never written.
        int quantLength = QuestionNoChoice.getItemCount();

        // reset variables
        questions = new javax.swing.JTextPane[quantLength];
        questionPoint = new Point[quantLength];
        tempGraphicsFileNames = new String[quantLength];
        graphicsFiles = new File[quantLength];
        graphicsImages = new javax.media.jai.RenderedOp[quantLength];
        tempImageBytes = new byte[quantLength][];
        graphicsPoint = new Point[quantLength];
        soundFileNames = new String[quantLength];
        soundFiles = new File[quantLength];
        soundButtonPoint = new Point[quantLength];
        qualAnswerPoint = new Point[quantLength];
        marks = new double[quantLength];
        qualNotes = new String[quantLength];

        for (int i = 0; i < quantLength; i++) {
            // Each saved pane shares the editor's Document instead of copying its text, and takes
            // back the stored question size rather than the editing size.
            questions[i] = new javax.swing.JTextPane();
            questions[i].setDocument(ItemTextArea[i].getDocument());
            questions[i].setBackground(ItemTextArea[i].getBackground());
            questions[i].setForeground(ItemTextArea[i].getForeground());
            questions[i].setFont(ItemTextArea[i].getFont());
            questions[i].setName(ItemTextArea[i].getName());
            questions[i].setPreferredSize(questionSize[i]);
            questionPoint[i] = tempQuestionPoint[i];

            // graphic that was modified or added or auto-created as blank graphic
            tempGraphicsFileNames[i] = new String(GraphicFileName[i].getText());
            graphicsFiles[i] = new File(tempGraphicsFileNames[i]);
            graphicsPoint[i] = tempGraphicsPoint[i];

            // blank graphic
            String graphicsFileName = tempGraphicsFileNames[i];
            // An item with no graphic gets the bundled blank graphic as its image.
            if (graphicsFileName.length() == 0) {
                graphicsImages[i] = JAI.create("url", this.getClass().getResource("/Blank.gif"));

                // load the named graphic file
            } else {
                try {
                    // file exists
                    if (graphicsFiles[i].exists()) {
                        graphicsImages[i] = JAI.create("fileload", graphicsFileName);
                        // Reuses loaded bytes when the name equals the loaded name at the same
                        // index; items added after loading have no such entry and are read from
                        // disk. The loaded names are not updated here, so the comparison is always
                        // against the names as loaded.
                        if (graphicsFileNames.length > i && tempGraphicsFileNames[i].equals(graphicsFileNames[i])) {
                            tempImageBytes[i] = imageBytes[i];
                        } else {
                            tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                        }

                        // set to blank if bad file
                    } else {
                        // A named file that no longer exists gets the blank image, and
                        // getImageBytes supplies the blank graphic's bytes.
                        graphicsImages[i] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                    }
                } catch (Exception e) {
                    graphicsImages[i] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                    tempImageBytes[i] = getImageBytes(graphicsFiles[i]);
                }
            }
            // sound file
            soundFileNames[i] = SoundFileName[i].getText();
            // Sound paths are built from the original test name plus "Sound" and the stored file
            // name.
            soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
            soundButtonPoint[i] = tempSoundButtonPoint[i];
            qualAnswerPoint[i] = tempQualAnswerPoint[i];
            marks[i] = tempMarks[i];
            qualNotes[i] = tempQualNotes[i];
        }
        try {
            // write out test to temporary file
            if (flag == true) {
                ObjectOutputStream OOS;
                OOS = new ObjectOutputStream(new FileOutputStream(quantFile));
                synchronized (OOS) {
                    OOS.writeObject(questions);
                    OOS.writeObject(questionPoint);
                    OOS.writeObject(tempGraphicsFileNames);
                    OOS.writeObject(graphicsImages);
                    OOS.writeObject(tempImageBytes);
                    OOS.writeObject(graphicsPoint);
                    OOS.writeObject(soundFileNames);
                    OOS.writeObject(soundButtonPoint);
                    OOS.writeObject(qualAnswerPoint);
                    OOS.writeObject(marks);
                    OOS.writeObject(qualNotes);
                }
                OOS.close();

                // write out questions to file
            } else {
                ObjectOutputStream OOS;
                OOS = new ObjectOutputStream(new FileOutputStream(quantFile));
                synchronized (OOS) {
                    OOS.writeObject(questions);
                    OOS.writeObject(questionPoint);
                    OOS.writeObject(tempGraphicsFileNames);
                    OOS.writeObject(graphicsImages);
                    OOS.writeObject(tempImageBytes);
                    OOS.writeObject(graphicsPoint);
                    OOS.writeObject(soundFileNames);
                    OOS.writeObject(soundButtonPoint);
                    OOS.writeObject(qualAnswerPoint);
                    OOS.writeObject(marks);
                    OOS.writeObject(qualNotes);
                }
                OOS.close();

                // delete out of date xml file if there
                File deleteFile = new File(quantFile.getParent(), TestNameField.getText() + ".qit");
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
                ErrorMessage.setText(TestNameField.getText() + " updated.");

                // Only a real save clears the change flag; preview writes leave it set.
                changed = false;
            }

        } catch (IOException e) {
            ErrorMessage.setText("File creation failed: " + e);
            this.getToolkit().beep();
        }
        // update custom and password files when saving (not for the view display)
        if (testType != ".cus") {
            // Custom records and the password file are refreshed only on real saves, never for the
            // preview copies.
            if (flag == false) {
                readCustom();
                writeCustom(false);

                // update password file
                updatePassword();
            }
        }
        // In wizard mode a real save also ends undo history and closes the frame.
        if (Wizard == true) {
            if (flag == false) {
                undo.discardAllEdits();
                undo.end();
                doDefaultCloseAction();
            }
        }
    }

    // read biographical details
    public void readBiog() {
        // Reads the biographical settings only to learn which division-weighting fields are
        // enabled.
        File bioFile = new File(DirName, TestNameField.getText() + ".bio");

        // no biog defined
        if (bioFile.exists() == false) {
            ErrorMessage.setText("Please define biographical details before defining weights.");
            this.getToolkit().beep();
            return;
        }

        // read biographical details
        if (bioFile.exists()) {
            DataInputStream DIS;
            RandomAccessFile bioQuery;
            try {
                bioQuery = new RandomAccessFile(bioFile, "rw");
                DIS = new DataInputStream(new BufferedInputStream(new FileInputStream(bioFile)));
                // gather attribution on data types
                DIS.readBoolean();   // title d1
                DIS.readBoolean();   // middle name d2
                DIS.readBoolean();   // maiden name d25
                DIS.readBoolean();   // street number d3
                DIS.readBoolean();   // street d4
                DIS.readBoolean();   // unit id d5
                DIS.readBoolean();   // home number d6
                DIS.readBoolean();   // user defined d7
                DIS.readBoolean();   // home number2 d8
                DIS.readBoolean();   // user defined2 d9
                DIS.readBoolean();   // mobile number d10
                DIS.readBoolean();   // user defined3 d11
                DIS.readBoolean();   // pager d12
                DIS.readBoolean();   // user defined4 d13
                DIS.readBoolean();   // fax d14
                DIS.readBoolean();   // user defined5 d15
                DIS.readBoolean();   // user defined6 d17
                DIS.readBoolean();   // email d18
                DIS.readBoolean();   // user defined7 d19
                DIS.readBoolean();   // web d20
                DIS.readInt();       // Occupation
                DIS.readInt();       // Level of education
                DIS.readInt();       // Income
                DIS.readBoolean();   // occupation 2 d21
                // A count followed by that many UTF strings, which are read only to move past
                // them.
                int ocpt = DIS.readInt();
                    if (ocpt > 0) {
                        String[] ocCode = new String[ocpt];
                    for (int i = 0; i < ocpt; i++) {
                        ocCode[i] = DIS.readUTF();
                    }
                }
                DIS.readBoolean();   // nesb d22
                DIS.readBoolean();   // indigenous d23
                DIS.readBoolean();   // sex group d24
                DIS.readBoolean();   // Age Group d25
                DIS.readBoolean();   // Class d26
                DIS.readBoolean();
                DIS.readUTF();   // DataHeader1
                DIS.readBoolean();   // Data1
                DIS.readUTF();   // DataHeader2
                DIS.readBoolean();   // Data2
                DIS.readUTF();   // DataHeader3
                DIS.readBoolean();   // Data3
                DIS.readUTF();   // DataHeader4
                DIS.readBoolean();   // Data4
                DIS.readUTF();   // DataHeader5
                DIS.readBoolean();   // Data5
                DIS.readUTF();   // DataHeader6
                DIS.readBoolean();   // Data6
                DIS.readUTF();   // DataHeader7
                // Only these eleven values are kept; everything else is read and discarded.
                UDED1 = DIS.readBoolean(); // UDED1
                DIS.readUTF();   // Description1
                DIS.readUTF();   // Type1
                UDED2 = DIS.readBoolean(); // UDED2
                DIS.readUTF();   // Description2
                DIS.readUTF();   // Type2
                UDED3 = DIS.readBoolean(); // UDED3
                DIS.readUTF();   // Description3
                DIS.readUTF();   // Type3
                UDED4 = DIS.readBoolean(); // UDED4
                DIS.readUTF();   // Description4
                DIS.readUTF();   // Type4
                EDCity = DIS.readBoolean(); // Electorate by City
                EDState = DIS.readBoolean(); // Electorate by State
                EDPostCode = DIS.readBoolean(); // Electorate by PostCode
                EDCountry = DIS.readBoolean(); // Electorate by Country
                EDYear = DIS.readBoolean(); // Electorate by Year
                EDGrade = DIS.readBoolean(); // Electorate by EDGrade
                Party = DIS.readBoolean(); // Political Membership
                DIS.readInt();       // number of memberships
                DIS.readBoolean();   // distinction
                DIS.close();
                // error reading file
            } catch (IOException e) {
                ErrorMessage.setText("File read failed " + bioFile + " " + e);
                this.getToolkit().beep();
                return;
            }
        }
    }

    // update password file
    public void updatePassword() {
        // Reads the whole password record so it can be written back with only the question count
        // changed.
        File passwdFile = new File(DirName, TestNameField.getText() + ".psw");

        // get values from password file
        if (passwdFile.exists() && passwdFile.canRead()) {
            try {
                ObjectInputStream OIS = new TestFileObjectInputStream(new FileInputStream(passwdFile));
                // This also replaces the static type shared by all instances with the value stored
                // in the file.
                testType = (String) OIS.readObject();
                TestPassField = (char[]) OIS.readObject();
                testTime = OIS.readLong();
                practiceTime = OIS.readLong();
                TestTimePField = (char[]) OIS.readObject();
                PracTimePField = (char[]) OIS.readObject();
                defaultRuns = OIS.readInt();
                totalInstalled = OIS.readInt();
                totalAllocated = OIS.readInt();
                totalQuestions = OIS.readInt();
                basePsw = OIS.readBoolean();
                installDir = (String) OIS.readObject();
                OIS.close();
            // error reading password file
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + passwdFile + " " + e);
                getToolkit().beep();
                return;
            }
        }

        // write out changes
        try {
            // When no readable file existed, a new one is written from the current field values.
            ObjectOutputStream OOS;
            OOS = new ObjectOutputStream(new FileOutputStream(passwdFile));
            synchronized (OOS) {
                OOS.writeObject(testType);
                OOS.writeObject(TestPassField);
                OOS.writeLong(testTime);
                OOS.writeLong(practiceTime);
                OOS.writeObject(TestTimePField);
                OOS.writeObject(PracTimePField);
                OOS.writeInt(defaultRuns);
                OOS.writeInt(totalInstalled);
                OOS.writeInt(totalAllocated);
                // The question count is the current number of items; with 12 items, 12 is written.
                OOS.writeInt(QuestionNoChoice.getItemCount());    // new item count
                OOS.writeBoolean(basePsw);
                OOS.writeObject(installDir);
            }

            OOS.close();

        } catch (IOException e) {
            ErrorMessage.setText("Password file creation failed: " + e);
            getToolkit().beep();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton AcceptButton;
    private javax.swing.JButton AddButton;
    private javax.swing.JButton CancelButton;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JButton CopyButton;
    private javax.swing.JButton DeleteButton;
    private javax.swing.JPanel EastPanel;
    /**
     * Status line, cleared at the start of most handlers.
     */
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JButton FindButton;
    private javax.swing.JButton GotoButton;
    private javax.swing.JScrollPane GraphicSP;
    /**
     * Item 0 is always the directory being shown; the other entries are names inside it, or roots
     * after an Up Directory at the top.
     */
    private javax.swing.JComboBox GraphicsCB;
    private javax.swing.JLabel GraphicsLabel;
    private javax.swing.JPanel LabelsPanel;
    private javax.swing.JScrollPane ItemSP;
    private javax.swing.JButton InsertButton;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JButton NextButton;
    private javax.swing.JButton PrevButton;
    /**
     * The selected index is the current item and indexes all lists and editing arrays; labels read
     * "Short Answer: n", numbered from 1.
     */
    private java.awt.Choice QuestionNoChoice;
    private javax.swing.JButton SFindButton;
    private javax.swing.JPanel SouthPanel;
    /**
     * Same layout as the graphics box: item 0 is the listed directory and the other entries are
     * names inside it.
     */
    private javax.swing.JComboBox SoundCB;
    private javax.swing.JLabel SoundLabel;
    private javax.swing.JScrollPane SoundSP;
    private javax.swing.JButton SUpDirButton;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JButton UpDirButton;
    /**
     * Toggle button that its handler unselects after each press.
     */
    private javax.swing.JToggleButton ViewButton;
    private javax.swing.JButton WeightButton;
    private javax.swing.JPanel WestPanel;
    // End of variables declaration//GEN-END:variables

}
