/*
 * Converts a chosen test's XML-encoded part files into Java-serialized files, with one Swing
 * dialog driving the whole flow. The user browses directories through the combo box. Picking a
 * test name makes displayButtons read that test's .cus structure file and reveal one button for
 * each registered part whose source file exists. Each part button calls a get method, which
 * decodes the XML source into the shared array fields, and then the matching write method, which
 * rebuilds images from the stored bytes and writes those fields with ObjectOutputStream to a
 * sibling file with a new extension. Because get and write pass data only through these fields, a
 * write must follow its own get. Convert All clicks every visible part button in turn, fires an ID
 * 0 AnswerEvent to the registered listeners and closes the dialog; Close fires ID 2 instead.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * An export dialog for TestKit
 *
 */

public class TestConverterFrom extends JDialog {

    /**
     * Directory most recently listed by listDirectory; combo entries are resolved against it
     * unless atRoot is set.
     */
    private File currentDir;
    /**
     * Set while the combo holds filesystem roots from the up-directory action, so the next
     * selection is taken as an absolute path; FromComboActionPerformed clears it after that one
     * use.
     */
    boolean atRoot=false;
    /**
     * DirName is the working directory from which every part source and output path is built, and
     * it is kept in step with DirNameField. defaultPath and defaultTestName keep the constructor's
     * values and are what the cancel event reports; defaultTestName also prefixes every sound file
     * path in the write methods.
     */
    String defaultPath,DirName,sourcePath,defaultTestName,testName;
    /**
     * Swapped in around the conversion and listing work, which runs synchronously on the event
     * thread and blocks the dialog until it finishes.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Names returned by the last directory listing, passed to Sorter.sort before they fill the
     * combo; a missing or unreadable directory yields an empty array rather than null.
     */
    private String[] files;
    /**
     * Assigned only by the five-argument constructor, where it admits names ending in .psw plus
     * any directory; with the two-argument constructor it stays null.
     */
    private FilenameFilter filter;
    /**
     * Passed through unchanged in every AnswerEvent; the dialog never uses it to choose which
     * files to read.
     */
    public String testType;
    /**
     * Event ID set just before fireEvent: 0 from Convert All and 2 from Close, matching the two
     * cases fireEvent dispatches.
     */
    int type;
    /**
     * Static, so a single value is shared by every instance of this dialog and copied into each
     * AnswerEvent it fires.
     */
    public static boolean Wizard=false;
    /**
     * Return codes that doClose stores in returnStatus; OK is 0 and cancel is 2, the same numbers
     * used as event IDs.
     */
    public final static int RET_CANCEL = 2;
    
    public final static int RET_OK = 0;
    private int returnStatus;
    /**
     * Part data loaded by the get methods and serialized by the write methods, indexed by
     * question. Each part reads only its own subset, so a field it does not read keeps whatever an
     * earlier part loaded in this dialog; each write method, however, serializes only the fields
     * its own get reads plus graphicsImages.
     */
    public JTextPane[] questions;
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
    /**
     * These point arrays are static, so values loaded by one dialog instance are visible to every
     * other instance until the next get replaces them.
     */
    static Point[] titlePoint;
    static Point[] questionPoint;
    static Point[] datePoint;
    static Point[] instructionPoint;
    /**
     * Rebuilt by every write method from imageBytes, one image per question, and serialized
     * alongside those bytes.
     */
    RenderedOp[] graphicsImages;
    /**
     * Raw image data per question, read from the XML source; the write loops decode an entry only
     * when a file with the matching graphics name exists.
     */
    byte[][] imageBytes;
    static Point[] graphicsPoint;
    /**
     * Filled per question by the write loops; each get method allocates it at noQuestions entries.
     */
    File[] graphicsFiles;
    File[] soundFiles;
    static Point[] quantTextPoint; 
    static Point[][] rankPoint; 
    static Point[][] optionButtonPoint;
    Point[] soundButtonPoint; 
    static Point[] qualAnswerPoint;
    static Point[] incrementsPoint;
    static Point[] decrementsPoint;
    static Point[][] optionsPoint;
    static Point[][] partiesPoint;
    /**
     * Read and written only by the title part.
     */
    int[] testPositions,prcPositions;
    static Point[][] decrementsButtonPoint;
    static Point[][] incrementsButtonPoint;
    /**
     * Set to questions.length by each successful get method and used as the bound of every write
     * loop, so the parallel name and byte arrays read with questions must have at least this many
     * entries.
     */
    int noQuestions=0;
    /**
     * Number of part buttons made visible by the latest displayButtons call.
     */
    int buttonsDisplayed=0;
    /**
     * Raw Vector of AnswerListener objects kept in registration order.
     */
    protected Vector listeners = new Vector(); 
    
    
    
  
    /**
     * Add a listener to the list that's notified each time a change
     * to the data occurs.
     *
     * @param   al  the AnswerListener
     */
    public void addAnswerListener(AnswerListener al) {
        // There is no duplicate check, so a listener added twice receives every event twice.
        listeners.addElement(al);
    }
    
    /**
     * Message all registered listeners with an event.
     *
     * @param   ae  the AnswerEvent
     */
    public void fireEvent(AnswerEvent ae) {
        // Dispatch walks a snapshot, so a listener that registers another one during a callback
        // does not change the current pass.
        Vector targets = (Vector) listeners.clone();
        
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);
            // ID 0 drives six callbacks in a fixed order and ID 2 drives cancel then
            // differentWizard; any other ID reaches no callback, although the loop still visits
            // every listener.
            switch(ae.getID()){
                
                case 0:
                target.yes(ae);
                target.differentPath(ae);
                target.differentTest(ae);
                target.differentWizard(ae);
                target.differentType(ae);
                target.passwordEntered(ae);
                break;
                case 2:
                target.cancel(ae);
                target.differentWizard(ae);
                break;
                default:
                break;
            }
            
        }
    }
    
    
    
    
    /** Creates new TestConverterFrom dialog with the default test settings.*/
    public TestConverterFrom(java.awt.Frame parent, boolean modal) {
        // Unlike the five-argument constructor, this one neither hides the part buttons, sets the
        // file filter nor lists a directory, so all seven part buttons start visible and DirName
        // stays null.
        super(parent, modal);
        initComponents();
        
        // These defaults are what the cancel event reports; the name fields on screen stay empty
        // because nothing here writes them.
        defaultTestName="demo";
        defaultPath="";
        testType=".exm";
        
        
        
        
        
        
        
    }
    
    /** Creates new TestConverterFrom dialog where the parent is a frame.
     * @param dirName The initial directory to be shown.
     * @param testName The initial test name.
     * @param extension The test type.
     * @param parent The parent of this dialog.
     * @param modal If <code>true</code> then dialog will be modal.
     */
  public TestConverterFrom(String dirName,String testName,String extension,java.awt.Frame parent,boolean modal) {
    super(parent, modal);		
    initComponents();
      
    // The extension is stored only for the AnswerEvents; the directory becomes both the cancel
    // default and the working directory.
    testType=extension;
	defaultTestName=testName;
    defaultPath=dirName;
    DirName=dirName;
    // Start with every part button hidden so that displayButtons below reveals only those parts
    // that are registered and present.
    hideButtons();
        
    // The anonymous filter below reads this captured constant, so it has to stay final.
    final String filterExtension =".psw";
	
	
    // Regular files are kept only when their name ends in .psw; directories always pass so the
    // user can still descend into them.
    filter = new FilenameFilter() { 
        public boolean accept(File dir, String name) {
            if(name.endsWith(filterExtension))
				return true;
            else{
					return new File(dir,name).isDirectory();
								
              }
        }
    };
        
        
    // displayButtons reads these two fields to locate the structure file, so they must be set
    // before it runs; for example, directory "/tests" and test "demo" lead it to /tests/demo.cus.
    TestNameField.setText(defaultTestName);
    DirNameField.setText(dirName);
    listDirectory(defaultPath);
        
    buttonsDisplayed=displayButtons();
    // A count below one covers both a test with no convertible parts and displayButtons' own
    // failure paths, which have already shown an error and disposed; in those cases the user sees
    // this warning as a second message.
    if (buttonsDisplayed<1){
    JOptionPane.showMessageDialog(new JFrame(),  "WARNING:  No internal files currently available for conversion.\n",
            "Exporter",JOptionPane.INFORMATION_MESSAGE);
     ErrorMessage.setText("No internal files available for conversion.");	   
    // Disposing inside the constructor still hands the object back to the caller, and a later
    // show() rebuilds the native window and displays it again.
    dispose();
               
}
}
    /** This method is called from within the constructor to
     * initialize the form.
     */

private void initComponents() {//GEN-BEGIN:initComponents
    
        // Every component field is created here first; the constructors touch TestNameField,
        // DirNameField and the buttons only after this method returns, so those fields are never
        // read while still null.
        NorthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        MessageText2 = new JLabel();
        TestNameField = new JTextField();
        TestNameLabel = new JLabel();
        FromCombo = new JComboBox();
        UpDirButton = new JButton();
        FindButton = new JButton();
        ButtonPanel = new JPanel();
        TitleButton = new JButton();
        ExamButton = new JButton();
        QualButton = new JButton();
        SurveyButton = new JButton();
        AlbumButton = new JButton();
        ElectionButton = new JButton();
        PracticeButton = new JButton();
        DirNameField = new JTextField();
        DirNameLabel = new JLabel();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        AcceptButton = new JButton();
        CancelButton = new JButton();
       
        
        setTitle("Convert from XML to serialised form");
        // Window-close events go to TestConverterFromCloseListener with this dialog passed in;
        // that path is separate from the Close button, which is what fires the cancel event.
        addWindowListener(new TestConverterFromCloseListener(this));

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(550, 40));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setRows(1);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(500, 15));
        NorthPanel.add(ErrorMessage);

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(35, 300));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints; -1 for width or height keeps the component's preferred size.
        CentrePanel.setLayout(new AbsoluteLayout());

        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(250, 100));
        MessageText2.setBackground(new java.awt.Color(255, 255, 240));
        MessageText2.setForeground(new java.awt.Color(218, 165, 32));
        MessageText2.setHorizontalAlignment(SwingConstants.CENTER);
        MessageText2.setText("Convert from XML to serialised form");
        MessageText2.setName("MessageText2");
        // Placed at y 320, below the directory field, the combo and the part-button block that are
        // added further down.
        CentrePanel.add(MessageText2, new org.netbeans.lib.awtextra.AbsoluteConstraints(90,320, 230, 20));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setToolTipText("The file will be saved in this directory.");
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED) );
        TestNameField.setMaximumSize(new Dimension(2147483647, 25));
        TestNameField.setMinimumSize(new Dimension(4, 25));
        TestNameField.setName("DirNameField");
        TestNameField.setPreferredSize(new Dimension(300, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // The test name is display-only; it changes through combo selections and the up-directory
        // action, never by typing.
        CentrePanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70,20,-1,-1));

        TestNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        TestNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        TestNameLabel.setText("Test");
        TestNameLabel.setName("SaveInLabel");
        CentrePanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(33,20,30,20));

        FromCombo.setBackground(new java.awt.Color(255, 255, 240));
        FromCombo.setToolTipText("Select the source directory.");
        FromCombo.setName("SaveInCombo");
        FromCombo.setPreferredSize(new Dimension(390, 25));
        // The combo drives navigation: picking a directory descends into it and picking any other
        // entry selects a test.
        FromCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FromComboActionPerformed(evt);
            }
        });

        CentrePanel.add(FromCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70,80,-1,-1));

        UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
        UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
        UpDirButton.setText("Up Directory");
        UpDirButton.setToolTipText("Choose Previous Directory.");
        UpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
        UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        UpDirButton.setMaximumSize(new Dimension(35, 35));
        UpDirButton.setMinimumSize(new Dimension(35, 35));
        UpDirButton.setName("UpDirButton");
        UpDirButton.setPreferredSize(new Dimension(35, 35));
        // Moves one directory up, or to the list of filesystem roots when there is no parent.
        UpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UpDirButtonActionPerformed(evt);
            }
        });

        CentrePanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(380,10,-1,-1));

        FindButton.setBackground(new java.awt.Color(255, 255, 240));
        FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
        FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new Dimension(35, 35));
        FindButton.setMinimumSize(new Dimension(35, 35));
        FindButton.setName("FindButton");
        FindButton.setPreferredSize(new Dimension(35, 35));
        // Opens a search dialog and, on a result, lists the directory that contains the found
        // file.
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });

        CentrePanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(420,10,-1,-1));

        ButtonPanel.setBackground(new java.awt.Color(255, 255, 204));
        ButtonPanel.setBorder(new SoftBevelBorder(BevelBorder.RAISED) );
        ButtonPanel.setName("ButtonPanel");
        ButtonPanel.setPreferredSize(new Dimension(746, 40));
        TitleButton.setBackground(new java.awt.Color(255, 255, 240));
        TitleButton.setForeground(new java.awt.Color(95, 158, 160));
        TitleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/TitleIcon.gif")));
        TitleButton.setText("Title");
        TitleButton.setToolTipText("");
        // Each part button carries the same action command; the handlers never read it, since each
        // button has its own listener.
        TitleButton.setActionCommand("yes");
        TitleButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        TitleButton.setMaximumSize(new Dimension(100, 35));
        TitleButton.setMinimumSize(new Dimension(100, 35));
        TitleButton.setName("TitleButton");
        TitleButton.setPreferredSize(new Dimension(100, 35));
        TitleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TitleButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(TitleButton);

        ExamButton.setBackground(new java.awt.Color(255, 255, 240));
        ExamButton.setForeground(new java.awt.Color(95, 158, 160));
        ExamButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ExamIcon.gif")));
        ExamButton.setText("Exam");
        ExamButton.setToolTipText("");
        ExamButton.setActionCommand("yes");
        ExamButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        ExamButton.setMaximumSize(new Dimension(100, 35));
        ExamButton.setMinimumSize(new Dimension(100, 35));
        ExamButton.setName("ExamButton");
        ExamButton.setPreferredSize(new Dimension(100, 35));
        ExamButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ExamButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(ExamButton);

        QualButton.setBackground(new java.awt.Color(255, 255, 240));
        QualButton.setForeground(new java.awt.Color(95, 158, 160));
        QualButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/QuantIcon.gif")));
        QualButton.setText("Qual");
        QualButton.setToolTipText("");
        QualButton.setActionCommand("yes");
        QualButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        QualButton.setMaximumSize(new Dimension(100, 35));
        QualButton.setMinimumSize(new Dimension(100, 35));
        QualButton.setName("QualButton");
        QualButton.setPreferredSize(new Dimension(100, 35));
        QualButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                QualButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(QualButton);

        SurveyButton.setBackground(new java.awt.Color(255, 255, 240));
        SurveyButton.setForeground(new java.awt.Color(95, 158, 160));
        SurveyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SurveyIcon.gif")));
        SurveyButton.setText("Survey");
        SurveyButton.setToolTipText("");
        SurveyButton.setActionCommand("yes");
        SurveyButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        SurveyButton.setMaximumSize(new Dimension(100, 35));
        SurveyButton.setMinimumSize(new Dimension(100, 35));
        SurveyButton.setName("SurveyButton");
        SurveyButton.setPreferredSize(new Dimension(100, 35));
        SurveyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SurveyButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(SurveyButton);

        AlbumButton.setBackground(new java.awt.Color(255, 255, 240));
        AlbumButton.setForeground(new java.awt.Color(95, 158, 160));
        AlbumButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AlbumIcon.gif")));
        AlbumButton.setText("Album");
        AlbumButton.setToolTipText("");
        AlbumButton.setActionCommand("yes");
        AlbumButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        AlbumButton.setMaximumSize(new Dimension(100, 35));
        AlbumButton.setMinimumSize(new Dimension(100, 35));
        AlbumButton.setName("AlbumButton");
        AlbumButton.setPreferredSize(new Dimension(100, 35));
        AlbumButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AlbumButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(AlbumButton);

        ElectionButton.setBackground(new java.awt.Color(255, 255, 240));
        ElectionButton.setForeground(new java.awt.Color(95, 158, 160));
        ElectionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/VoteIcon.gif")));
        ElectionButton.setText("Election");
        ElectionButton.setToolTipText("");
        ElectionButton.setActionCommand("yes");
        ElectionButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        ElectionButton.setMaximumSize(new Dimension(100, 35));
        ElectionButton.setMinimumSize(new Dimension(100, 35));
        ElectionButton.setName("ElectionButton");
        ElectionButton.setPreferredSize(new Dimension(100, 35));
        ElectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ElectionButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(ElectionButton);

        PracticeButton.setBackground(new java.awt.Color(255, 255, 240));
        PracticeButton.setForeground(new java.awt.Color(95, 158, 160));
        PracticeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PracticeIcon.gif")));
        PracticeButton.setText("Practice");
        PracticeButton.setToolTipText("");
        PracticeButton.setActionCommand("yes");
        PracticeButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        PracticeButton.setMaximumSize(new Dimension(100, 35));
        PracticeButton.setMinimumSize(new Dimension(100, 35));
        PracticeButton.setName("AlbumButton");
        PracticeButton.setPreferredSize(new Dimension(100, 35));
        PracticeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PracticeButtonActionPerformed(evt);
            }
        });

        ButtonPanel.add(PracticeButton);

        // The block is fixed at 390 by 130 while its seven buttons are each 100 wide; ButtonPanel
        // keeps the JPanel default FlowLayout, which wraps them over several rows.
        CentrePanel.add(ButtonPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70,110,390,130));

        DirNameField.setBackground(new java.awt.Color(255, 255, 240));
        DirNameField.setEditable(false);
        DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The file will be saved in this directory.");
        DirNameField.setBorder(new BevelBorder(BevelBorder.LOWERED) );
        DirNameField.setMaximumSize(new Dimension(2147483647, 25));
        DirNameField.setMinimumSize(new Dimension(4, 25));
        DirNameField.setName("DirNameField");
        DirNameField.setPreferredSize(new Dimension(300, 25));
        DirNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        // Read-only display of the current directory; displayButtons and the up-directory action
        // read their path back from this field.
        CentrePanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70,50,-1,-1));

        DirNameLabel.setForeground(new java.awt.Color(153, 51, 0));
        DirNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        DirNameLabel.setText("Directory");
        DirNameLabel.setName("SaveInLabel");
        CentrePanel.add(DirNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,53,-1,-1));

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new Dimension(35, 100));
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new Dimension(215, 50));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        // Convert All does no conversion itself; its handler clicks each visible part button in
        // turn.
        AcceptButton.setText("Convert All");
        AcceptButton.setToolTipText("");
        AcceptButton.setActionCommand("yes");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window.");
        // The Close button always fires the cancel event before the dialog is disposed.
        CancelButton.setActionCommand("cancel");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED) );
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

        // Sizes the dialog to its children's preferred sizes; displayButtons packs again after
        // changing which buttons are visible.
        pack();
    }
//GEN-END:initComponents

    private void FromComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FromComboActionPerformed
        ErrorMessage.setText("");
        // Index 0 is the header entry ("Current Directory" or "Select Root Directory") and -1
        // means nothing is selected; both leave the current directory and test unchanged, which
        // also stops handler runs caused by listDirectory refilling the combo.
        if(FromCombo.getSelectedIndex()<1) 
            return;
        TestNameField.setText("");
        // An entry is a directory name, a test name with its extension stripped, or a root File
        // whose toString is its path.
        String selectedItem=FromCombo.getSelectedItem().toString();
        File file;
        if(!atRoot){
            // Normal case: resolve the entry relative to the directory that was last listed.
            file= new File(currentDir,selectedItem);
            
        }else{
            // In the root listing the entry is already an absolute root path; the flag is cleared
            // so later picks go back to relative resolution against currentDir.
            file=new File(selectedItem);
            atRoot=false;
            
        }
        String selectedPath=file.getAbsolutePath();
             // A directory entry is entered and relisted; anything else is treated as a test name.
             // For example, the listing shows "quiz" for quiz.psw, no directory called quiz
             // exists, so TestNameField becomes "quiz" and displayButtons looks for quiz.cus.
             if(file.isDirectory()){
            DirName=selectedPath;
            DirNameField.setText(selectedPath);
            listDirectory(selectedPath);
        }else{
            TestNameField.setText(file.getName());
            // Buttons left from the previous test are hidden before displayButtons reveals this
            // test's parts.
            hideButtons();
            buttonsDisplayed=displayButtons();
            // Unlike the constructor, this path keeps the dialog open so the user can choose
            // another test.
            if (buttonsDisplayed<1){
                JOptionPane.showMessageDialog(new JFrame(),  "No internal files available for conversion.\n",
                "Exporter",JOptionPane.INFORMATION_MESSAGE);
               
            }
            
            
        }
    }//GEN-LAST:event_FromComboActionPerformed

    private void PracticeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PracticeButtonActionPerformed
         ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // Source and output sit side by side in DirName; for test "demo" this reads demo.prc and
        // writes demo.pri.
        File testFile=new File(DirName,TestNameField.getText()+".prc");
        File outputFile=new File(DirName,TestNameField.getText()+".pri");
        
        // A missing or unreadable source is only logged to standard output; no status text or
        // dialog tells the user.
        if(testFile.exists()&&testFile.canRead()){
			
			// The get must run first, because it loads the fields and sizes the graphics and sound
			// arrays that the write loop fills.
			getPracticeData();
			writePracticeData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_PracticeButtonActionPerformed

    private void AlbumButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AlbumButtonActionPerformed
         ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.abm into demo.abi in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".abm");
        File outputFile=new File(DirName,TestNameField.getText()+".abi");
        
        if(testFile.exists()&&testFile.canRead()){
			
			// getAlbumData also sets an "opened" status, which writeAlbumData then replaces with
			// its own result message.
			getAlbumData();
			writeAlbumData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_AlbumButtonActionPerformed

    private void SurveyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_SurveyButtonActionPerformed
         ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.svy into demo.svi in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".svy");
        File outputFile=new File(DirName,TestNameField.getText()+".svi");
        
        if(testFile.exists()&&testFile.canRead()){
			
			// Loads the survey layout, including instructions and increments, before the write
			// serializes it.
			getSurveyData();
			writeSurveyData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_SurveyButtonActionPerformed

    private void ElectionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ElectionButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.elt into demo.eli in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".elt");
        File outputFile=new File(DirName,TestNameField.getText()+".eli");
        
        if(testFile.exists()&&testFile.canRead()){
			
			// The election layout carries party and rank positions as two-dimensional arrays,
			// which the write copies unchanged.
			getElectionData();
			writeElectionData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_ElectionButtonActionPerformed

    private void QualButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_QualButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.qit into demo.qii in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".qit");
        File outputFile=new File(DirName,TestNameField.getText()+".qii");
        
        if(testFile.exists()&&testFile.canRead()){
			
			getQualData();
			writeQualData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_QualButtonActionPerformed

    private void ExamButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ExamButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.itm into demo.iti in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".itm");
        File outputFile=new File(DirName,TestNameField.getText()+".iti");
        
        if(testFile.exists()&&testFile.canRead()){
			
			// Exam data adds marks and question notes to the practice layout, and both are written
			// out.
			getExamData();
			writeExamData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_ExamButtonActionPerformed

    private void TitleButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_TitleButtonActionPerformed
        ErrorMessage.setText("");
        setCursor(waitCursor);
        
        // For test "demo" this converts demo.tit into demo.tii in the same directory.
        File testFile=new File(DirName,TestNameField.getText()+".tit");
        File outputFile=new File(DirName,TestNameField.getText()+".tii");
        
        if(testFile.exists()&&testFile.canRead()){
			
			// Only the title part carries testPositions and prcPositions, and the write serializes
			// them last.
			getTitleData();
			writeTitleData(outputFile);
        }else{
			System.out.println("File not found. "+testFile.getPath()+" "+testFile.exists()+" "+testFile.canRead());
			
			
		}
        
        setCursor(normalCursor);
        
    }//GEN-LAST:event_TitleButtonActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        
      // ID 2 makes listeners receive cancel and differentWizard; the event carries the
      // constructor's path and test name, not the directory or test the user browsed to.
      type=2;
		 fireEvent(new AnswerEvent(this, type,defaultPath,defaultTestName,Wizard,true,testType));
		
         // doClose records RET_CANCEL, then hides and disposes the dialog.
         doClose(RET_CANCEL);
       
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
         setCursor(waitCursor);
         // doClick(0) runs each visible part's handler synchronously on this thread, in the array
         // order from Title to Qual; each handler's get reloads the fields its write serializes,
         // so the parts run back to back in one pass.
         for (JButton part : new JButton[] {TitleButton, PracticeButton, ExamButton, SurveyButton, ElectionButton, AlbumButton, QualButton})
             if (part.isVisible()) part.doClick(0);
         // ID 0 drives yes, differentPath, differentTest, differentWizard, differentType and
         // passwordEntered, carrying the current directory and test name.
         type=0;
         fireEvent(new AnswerEvent(this, type,DirNameField.getText(),TestNameField.getText(),Wizard,true,testType));
         // The wait cursor set above is left in place because the dialog is disposed here.
         doClose(RET_OK);
         
         
    }//GEN-LAST:event_AcceptButtonActionPerformed

    private void FindButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
 ErrorMessage.setText("");
    // The dialog is modal (last argument true), so show() blocks until it closes and the result
    // below is ready.
    FindFileDialog findFile =new FindFileDialog(defaultPath,"",new java.awt.Frame(),true);
        findFile.show();
        
        String foundFilePath=findFile.returnDirectory();
        // An empty result leaves everything unchanged. Otherwise the result is treated as a file
        // path and its parent becomes the current directory; for example "/tests/demo.psw" lists
        // /tests. The test name and part buttons keep their previous state.
        if (foundFilePath.length()>0){
        File file=new File(foundFilePath);
	 String parentPath=file.getParent();
     DirName=parentPath;
     DirNameField.setText(parentPath);
     listDirectory(parentPath);
        }
    }//GEN-LAST:event_FindButtonActionPerformed

    private void UpDirButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed
        ErrorMessage.setText("");
        // The test name and part buttons belong to the directory being left, so they are cleared
        // before moving up.
        TestNameField.setText("");
        hideButtons();
        File myFile=new File(DirNameField.getText());
        String parentPath=myFile.getParent();
        setCursor(waitCursor);
        // getParent is null at a filesystem root such as "/" or "C:\", and also when the field
        // holds an empty string or a bare name with no separator; in those cases the combo
        // switches to a list of roots.
        if(parentPath==null){
            File[] roots = File.listRoots();
            FromCombo.removeAllItems();
            // Header entry at index 0, which the combo handler ignores, so selecting it does
            // nothing.
            FromCombo.addItem("Select Root Directory");
            for(int i = 0; i < roots.length; i++){
                
                
                // Each root that does not exist overwrites the status text, so only the last such
                // root is reported.
                if(roots[i].exists()){
                FromCombo.addItem(roots[i]);
            }else{
                ErrorMessage.setText(""+roots[i]+" not accessible.");
            }
            // Assigned inside the loop, so it stays unchanged when File.listRoots returns no
            // roots.
            atRoot=true;
            }
             
            
            
        }else{
            // Normal case: move to the parent and relist it; for example "/tests/demo" becomes
            // "/tests".
            DirName=parentPath;
            DirNameField.setText(parentPath);
            listDirectory(parentPath);
        }
         setCursor(normalCursor);
        
        
    }//GEN-LAST:event_UpDirButtonActionPerformed

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
    // Hides and disposes without firing any AnswerEvent and without setting returnStatus, unlike
    // doClose.
    setVisible(false);
    dispose();
}
	
    /** A test method for the dialog.
     * @param args Command line arguments - ignored.
     */
    public static void main(String args[])   {
        // Manual launcher using a fixed Windows directory and test name; show() on the modal
        // dialog blocks until it closes.
        TestConverterFrom dialog = new TestConverterFrom("C:\\TestKit\\TestKitProjects\\demo 1.4.2","demo",".exm",new javax.swing.JFrame(), true);
        
        
        dialog.show();
    
    }
    
public void hideButtons(){
 // Hides only the seven part buttons; Convert All and Close stay visible.
 TitleButton.setVisible(false);
 PracticeButton.setVisible(false);
 ExamButton.setVisible(false);
 SurveyButton.setVisible(false);
 ElectionButton.setVisible(false);
 AlbumButton.setVisible(false);
 QualButton.setVisible(false);
 
}

public void listDirectory(String dirPath){
        File myDir=new File(dirPath);
        // File.list returns null when the path is not a readable directory; that result is
        // replaced with an empty array so the loop below runs zero times.
        files=myDir.list(filter);
        if(files==null) files=new String[0];
        Sorter.sort(files);
	// Recorded here so later combo picks resolve against this listing.
	currentDir=myDir;
        ErrorMessage.setText("");
        FromCombo.removeAllItems();
        
        // Header entry at index 0, ignored by the combo handler.
        FromCombo.addItem("Current Directory");
        
     for(int i=0;i<files.length;i++){
       File testFile = new File(currentDir, files[i]);
        
             // Files appear without their extension, so the combo holds test names; with the .psw
             // filter every listed file has a dot, so "demo.psw" shows as "demo". Directories
             // appear under their own names.
             if(testFile.isFile()){
	            String subf = files[i].substring(0,files[i].lastIndexOf("."));
	            FromCombo.addItem(subf);
            } else {
	            FromCombo.addItem(files[i]);
            }
        
    			
    }
     // only the "Current Directory" entry is present
     if (FromCombo.getItemCount()<=1){
         ErrorMessage.setText("No test files found in this directory.");
     }
}
  
/**
 * Returns how many part buttons this call made visible. Both failure paths show an error dialog
 * and dispose the dialog; a missing file returns 0 and a read failure returns the count reached so
 * far. Callers hide all buttons first, so the count equals the number visible.
 */
public int displayButtons(){
    /* Reads the test structure (.cus) file and shows a button for each registered part whose source file exists. */
    buttonsDisplayed=0;
    // The structure file is located through DirNameField while each part file is located through
    // DirName; every place that changes one also changes the other, so they normally name the same
    // directory.
    File file = new File(DirNameField.getText(),TestNameField.getText()+".cus");
        
    if (file.exists()&&file.canRead()){
        try{
            int i;
            RandomAccessFile str = new RandomAccessFile(file,"rw");
            DataInputStream buff=new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            // Record arrays hold up to 150 entries; of the fields read, only the test name decides
            // which buttons appear.
            int[] testNumbers =new int[150];
            int[] positionNumbers =new int[150];
            String[]testNames =new String[150];
            int[] quantityNumbers =new int[150];
            String[]descriptions =new String[150];
            i=0;
            // Each record is read as int, int, UTF string, int, UTF string; a file ending part-way
            // through a record throws EOFException, which is handled by the IOException branch
            // below.
            while(buff.available()>0){
                                
                    testNumbers[i]=buff.readInt();
                    positionNumbers[i]=buff.readInt();
                    testNames[i]=new String(buff.readUTF());
                    quantityNumbers[i]=buff.readInt();
                    descriptions[i]=new String(buff.readUTF());
                    
                File tittFile = new File(DirName,TestNameField.getText()+".tit");
                // A button appears only when a record names its part, that part's source file
                // exists, and the button is not already visible, so duplicate records count once.
                // For example, records Title, Exam, Exam with demo.tit and demo.itm present give a
                // count of 2.
                if(testNames[i].equals("Title")&&tittFile.exists()&&!TitleButton.isVisible()){
                 TitleButton.setVisible(true);
                 buttonsDisplayed++;
                }
				File prcFile = new File(DirName,TestNameField.getText()+".prc");
                if(testNames[i].equals("Practice")&&prcFile.exists()&&!PracticeButton.isVisible()){
                 PracticeButton.setVisible(true);
                 buttonsDisplayed++;
                }
                File itmFile = new File(DirName,TestNameField.getText()+".itm");
                if(testNames[i].equals("Exam")&&itmFile.exists()&&!ExamButton.isVisible()){
                 ExamButton.setVisible(true);
                 buttonsDisplayed++;
                }
                File svyFile = new File(DirName,TestNameField.getText()+".svy");
                if(testNames[i].equals("Survey")&&svyFile.exists()&&!SurveyButton.isVisible()){
                 SurveyButton.setVisible(true);
                 buttonsDisplayed++;
                }
                File eltFile = new File(DirName,TestNameField.getText()+".elt");
                if(testNames[i].equals("Election")&&eltFile.exists()&&!ElectionButton.isVisible()){
                 ElectionButton.setVisible(true);
                 buttonsDisplayed++;
                }
                File abmFile = new File(DirName,TestNameField.getText()+".abm");
                if(testNames[i].equals("Album")&&abmFile.exists()&&!AlbumButton.isVisible()){
                 AlbumButton.setVisible(true);
                 buttonsDisplayed++;
                }
                File qitFile = new File(DirName,TestNameField.getText()+".qit");
                // The record name for this part is "Qualitative", while the button is labelled
                // Qual and the source file uses .qit.
                if(testNames[i].equals("Qualitative")&&qitFile.exists()&&!QualButton.isVisible()){
                 QualButton.setVisible(true);
                 buttonsDisplayed++;
                }
                i++;
                // A count above 6 means all seven part buttons are visible, so later records
                // cannot change anything.
                if(i>testNumbers.length|| buttonsDisplayed>6){
                    break;
                }
            }
            buff.close();
            // Repack because changing button visibility changed the preferred size of the part
            // block.
            pack();
            
            
        }catch (IOException ioe){
         // The message includes the test's .cus name and the exception text; the dialog is then
         // disposed.
         JOptionPane.showMessageDialog(new JFrame(),  "Test structure file read failed. "+TestNameField.getText()+".cus "+ioe+"\n",
            "Exporter",JOptionPane.ERROR_MESSAGE);
         dispose();
      
        }
    } else{
        // Reached when the .cus file is missing or unreadable; the dialog is disposed and 0 is
        // returned.
        JOptionPane.showMessageDialog(new JFrame(),  "Error accessing test registration.\n",
            "Exporter",JOptionPane.ERROR_MESSAGE);
         dispose();
    }
    
    return buttonsDisplayed;
}

    private void doClose(int retStatus) {
        // Stores the status, then hides and disposes the dialog.
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
    /**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getTitleData(){
        // Repeats the handler's existence check, so a direct call on a missing file only sets the
        // status text.
        File myFile = new File(DirName,TestNameField.getText()+".tit");
        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
                
                java.beans.XMLDecoder decoder = new ItemXMLDecoder(
                new java.io.BufferedInputStream(
                new java.io.FileInputStream(myFile)));
                
                // Objects come back in the order the XML writer stored them: questions, their
                // positions, graphics names, bytes and positions, sound names and button
                // positions, then the title-specific arrays. A short document makes readObject
                // throw, and a mismatched type throws ClassCastException; fields read before the
                // failure keep their new values.
                questions=(JTextPane[])decoder.readObject();
                questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                titles=(String[])decoder.readObject();
                titlePoint=(Point[])decoder.readObject();
                testPositions=(int[])decoder.readObject();
                prcPositions=(int[])decoder.readObject();
                // noQuestions comes from questions alone; the three work arrays are allocated at
                // that length for the write loop, which also indexes graphicsFileNames, imageBytes
                // and soundFileNames with it.
                noQuestions=questions.length;
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                graphicsImages=new RenderedOp[noQuestions];
                
                decoder.close();
                
                
            }catch(Exception ex){
                // Any failure, including a malformed or short document or a bad cast, is reported
                // in the status line with a beep.
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
    
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getPracticeData(){
        // Reads the practice source, test name plus .prc, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".prc");

        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
                
				java.beans.XMLDecoder decoder = new ItemXMLDecoder(
                new java.io.BufferedInputStream(
                new java.io.FileInputStream(myFile)));
				
		        // Twelve objects: the seven shared media arrays, then increment and decrement
		        // positions, options with their positions, and answers.
		        questions=(JTextPane[])decoder.readObject();
                questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                incrementsPoint=(Point[])decoder.readObject();
                decrementsPoint=(Point[])decoder.readObject();
                options=(JTextPane[][])decoder.readObject();
                optionsPoint=(Point[][])decoder.readObject();
                answers=(Integer[])decoder.readObject();
				// Sizes the write loop's work arrays from the question count.
				noQuestions=questions.length;
				
				graphicsImages=new RenderedOp[noQuestions];
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                decoder.close();
				System.out.println("getting data completed");	  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getExamData(){
        // Reads the exam source, test name plus .itm, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".itm");
        if(myFile.exists()&&myFile.canRead()){
			System.out.println("getting item data");	
				
            try{   //Reopen the streams in the same order as output
                
				java.beans.XMLDecoder decoder = new ItemXMLDecoder(
                new java.io.BufferedInputStream(
                new java.io.FileInputStream(myFile)));
				// Fourteen objects: the same twelve as the practice layout, followed by marks and
				// questionNotes.
				questions=(JTextPane[])decoder.readObject();
                questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                incrementsPoint=(Point[])decoder.readObject();
                decrementsPoint=(Point[])decoder.readObject();
                options=(JTextPane[][])decoder.readObject();
                optionsPoint=(Point[][])decoder.readObject();
                answers=(Integer[])decoder.readObject();
				marks=(double[])decoder.readObject();
				questionNotes=(String[])decoder.readObject();
				noQuestions=questions.length;
				
				graphicsImages=new RenderedOp[noQuestions];
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                decoder.close();
                		  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                // Unlike the other get methods, this one also logs the failure to standard output.
                System.out.println("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getQualData(){
        // Reads the qualitative source, test name plus .qit, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".qit");
        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
                
				java.beans.XMLDecoder decoder = new ItemXMLDecoder(
                new java.io.BufferedInputStream(
                new java.io.FileInputStream(myFile)));
                
                // Ten objects: the seven shared media arrays, then qualitative answer positions,
                // marks and qualNotes; there are no options in this layout.
                questions=(JTextPane[])decoder.readObject();
				questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                qualAnswerPoint=(Point[])decoder.readObject();
				marks=(double[])decoder.readObject();
				qualNotes=(String[])decoder.readObject();
				noQuestions=questions.length;
				
				graphicsImages=new RenderedOp[noQuestions];
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                
                decoder.close();
		        
				  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getElectionData(){
        // Reads the election source, test name plus .elt, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".elt");
        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
               java.beans.XMLDecoder decoder=new ItemXMLDecoder(
                new java.io.FileInputStream(myFile));
				// Fourteen objects: the seven shared media arrays, then options and parties with
				// their positions, rank positions, and the increment and decrement button
				// positions as two-dimensional arrays.
				questions=(JTextPane[])decoder.readObject();
				questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                
                options=(JTextPane[][])decoder.readObject();
                optionsPoint=(Point[][])decoder.readObject();
				parties=(JTextPane[][])decoder.readObject();
                partiesPoint=(Point[][])decoder.readObject();
                rankPoint=(Point[][])decoder.readObject();
                incrementsButtonPoint=(Point[][])decoder.readObject();
                decrementsButtonPoint=(Point[][])decoder.readObject();
				
				
				noQuestions=questions.length;
				
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                graphicsImages=new RenderedOp[noQuestions];
                decoder.close();
				  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getSurveyData(){
        // Reads the survey source, test name plus .svy, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".svy");
        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
                java.beans.XMLDecoder decoder=new ItemXMLDecoder(
                new java.io.FileInputStream(myFile));
				// Fourteen objects: the seven shared media arrays, then increment and decrement
				// positions, options with their positions, instructions with their positions, and
				// increments.
				questions=(JTextPane[])decoder.readObject();
				questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
                incrementsPoint=(Point[])decoder.readObject();
                decrementsPoint=(Point[])decoder.readObject();
                options=(JTextPane[][])decoder.readObject();
                optionsPoint=(Point[][])decoder.readObject();
				instructions=(String[])decoder.readObject();
				instructionPoint=(Point[])decoder.readObject();
				increments=(int[])decoder.readObject();
				noQuestions=questions.length;
				
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                graphicsImages=new RenderedOp[noQuestions];
                
                decoder.close();
                	  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	/**
     * This method retrieves a saved instance of the object from disk (using serialisation)
     */
    public void getAlbumData(){
        // Reads the album source, test name plus .abm, from DirName.
        File myFile = new File(DirName,TestNameField.getText()+".abm");
        if(myFile.exists()&&myFile.canRead()){
	    
            try{   //Reopen the streams in the same order as output
                java.beans.XMLDecoder decoder=new ItemXMLDecoder(
                new java.io.FileInputStream(myFile));
				// Eleven objects: the seven shared media arrays, then titles and dates, each
				// followed by its positions.
				questions=(JTextPane[])decoder.readObject();
				questionPoint=(Point[])decoder.readObject();
                graphicsFileNames=(String[])decoder.readObject();
                imageBytes=(byte[][])decoder.readObject();
                graphicsPoint=(Point[])decoder.readObject();
                soundFileNames=(String[])decoder.readObject();
                soundButtonPoint=(Point[])decoder.readObject();
				titles=(String[])decoder.readObject();
				titlePoint=(Point[])decoder.readObject();
				dates=(String[])decoder.readObject();
				datePoint=(Point[])decoder.readObject();
				
				noQuestions=questions.length;
				
                graphicsFiles=new File[noQuestions];
                soundFiles=new File[noQuestions];
                graphicsImages=new RenderedOp[noQuestions];
                decoder.close();
                // This is the only get method that reports success; the later write message
                // replaces this text.
                ErrorMessage.setText(TestNameField.getText()+" opened.");
                		  
            }catch(Exception ex){
                ErrorMessage.setText("Error accessing file: "+ex);
                getToolkit().beep();
            }
        } else{
            ErrorMessage.setText("File not accessible. "+myFile.exists()+" "+myFile.canRead());
        }
    }
	
	    /**
     * This method stores an instance of the object on disk.
     */
    public void writeTitleData(File outputFile){
        int i;
        // For each question, a blank graphics name gives the bundled Blank.gif. Otherwise the
        // stored bytes are turned into an image with JAI's stream operation only when a file by
        // that name exists, and Blank.gif is used when it does not or when creating the image
        // throws. A relative name such as "pic.gif" resolves against the JVM's working directory.
        for(i=0;i<noQuestions;i++){
          
               graphicsFiles[i]=new File(graphicsFileNames[i]);
               if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
               }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            // The sound path is relative: defaultTestName, "Sound", the separator and the name, so
            // "demo" and "bell.wav" give demoSound/bell.wav where the separator is "/". It uses
            // the constructor's test name, not TestNameField.
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // FileOutputStream creates or truncates the output, so an existing .tii file is
            // replaced.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
                // Twelve objects in this order, the XML layout with graphicsImages inserted
                // between graphicsFileNames and imageBytes; reading the file back needs the same
                // order.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(titles);
                objStr.writeObject(titlePoint);
                objStr.writeObject(testPositions);
                objStr.writeObject(prcPositions);
            }
            objStr.close();
	// The status line reports the result only after the stream closes without error.
	ErrorMessage.setText(TestNameField.getText() +" title items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	 /**
     * This method stores an instance of the object on disk.
     */
    public void writeQualData(File outputFile){
        int i;
        // Same per-question image and sound rebuild as the title write: Blank.gif for an empty
        // name, a missing file or an exception, otherwise the stored bytes.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // Replaces any existing .qii file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
				
                // Eleven objects: the qualitative read order with graphicsImages after
                // graphicsFileNames. A field that is still null is written as a null reference.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(qualAnswerPoint);
				objStr.writeObject(marks);
				objStr.writeObject(qualNotes);
				
            }
            objStr.close();
	ErrorMessage.setText(TestNameField.getText() +" qualitative items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	 /**
     * This method stores an instance of the object on disk.
     */
    public void writeExamData(File outputFile){
        int i;
        // Rebuilds one image per question from the stored bytes, falling back to Blank.gif as in
        // the other write methods.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
                   }
        try{
            // Replaces any existing .iti file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
                // Fifteen objects: the exam read order with graphicsImages inserted after
                // graphicsFileNames.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(incrementsPoint);
                objStr.writeObject(decrementsPoint);
                objStr.writeObject(options);
                objStr.writeObject(optionsPoint);
				objStr.writeObject(answers);
				objStr.writeObject(marks);
				objStr.writeObject(questionNotes);
            }
            objStr.close();
	ErrorMessage.setText(TestNameField.getText()+" exam items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	/**
     * This method stores an instance of the object on disk.
     */
    public void writePracticeData(File outputFile){
        int i;
        // Rebuilds one image per question from the stored bytes, falling back to Blank.gif as in
        // the other write methods.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // Replaces any existing .pri file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
                // Thirteen objects: the practice read order with graphicsImages inserted after
                // graphicsFileNames.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(incrementsPoint);
                objStr.writeObject(decrementsPoint);
                objStr.writeObject(options);
                objStr.writeObject(optionsPoint);
				objStr.writeObject(answers);
            }
            objStr.close();
	      
	ErrorMessage.setText(TestNameField.getText()+" practice items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
    
	/**
     * This method stores an instance of the object on disk.
     */
    public void writeElectionData(File outputFile){
        int i;
        // Rebuilds one image per question from the stored bytes, falling back to Blank.gif as in
        // the other write methods.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // Replaces any existing .eli file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
				
                // Fifteen objects: the election read order with graphicsImages inserted after
                // graphicsFileNames; the two-dimensional point arrays are written as single
                // objects.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(options);
                objStr.writeObject(optionsPoint);
				objStr.writeObject(parties);
				objStr.writeObject(partiesPoint);
				objStr.writeObject(rankPoint);
                objStr.writeObject(incrementsButtonPoint);
                objStr.writeObject(decrementsButtonPoint);
				
            }
            objStr.close();
	ErrorMessage.setText(TestNameField.getText()+" election items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	
	
	 /**
     * This method stores an instance of the object on disk.
     */
    public void writeSurveyData(File outputFile){
        int i;
        // Rebuilds one image per question from the stored bytes, falling back to Blank.gif as in
        // the other write methods.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // Replaces any existing .svi file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
				
                // Fifteen objects: the survey read order with graphicsImages inserted after
                // graphicsFileNames, ending with the increments array.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(incrementsPoint);
                objStr.writeObject(decrementsPoint);
                objStr.writeObject(options);
                objStr.writeObject(optionsPoint);
				objStr.writeObject(instructions);
				objStr.writeObject(instructionPoint);
				objStr.writeObject(increments);
				
				
            }
            objStr.close();
	ErrorMessage.setText(TestNameField.getText()+" survey items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	
	 /**
     * This method stores an instance of the object on disk.
     */
    public void writeAlbumData(File outputFile){
        int i;
        // Rebuilds one image per question from the stored bytes, falling back to Blank.gif as in
        // the other write methods.
        for(i=0;i<noQuestions;i++){
          
        graphicsFiles[i]=new File(graphicsFileNames[i]);
            if (graphicsFileNames[i].length()==0){
                   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
            }else{
			   try{
               if (graphicsFiles[i].exists()){
                   graphicsImages[i]=JAI.create("stream",new ByteArraySeekableStream(imageBytes[i]));
               }
			   else{
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
			   }catch(Exception ex){
				   graphicsImages[i]=JAI.create("URL",getClass().getResource("/Blank.gif"));
			   }
               }
            soundFiles[i]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[i]);
            
        
    }
        try{
            // Replaces any existing .abi file.
            ObjectOutputStream objStr = new ObjectOutputStream(new FileOutputStream(outputFile));
            synchronized(objStr){
				
                // Twelve objects: the album read order with graphicsImages inserted after
                // graphicsFileNames, ending with dates and their positions.
                objStr.writeObject(questions);
                objStr.writeObject(questionPoint);
                objStr.writeObject(graphicsFileNames);
                objStr.writeObject(graphicsImages);
                objStr.writeObject(imageBytes);
                objStr.writeObject(graphicsPoint);
                objStr.writeObject(soundFileNames);
                objStr.writeObject(soundButtonPoint);
                objStr.writeObject(titles);
				objStr.writeObject(titlePoint);
				objStr.writeObject(dates);
				objStr.writeObject(datePoint);
				
            }
            objStr.close();
	ErrorMessage.setText(TestNameField.getText()+" album items updated.");	
        }
        catch(IOException ioe){
        	ErrorMessage.setText("File creation failed: "+ioe);
            getToolkit().beep();
        }
        
    }
	
	
	
	

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton SurveyButton;
    private JButton PracticeButton;
    private JPanel CentrePanel;
    private JLabel MessageText2;
    private JLabel DirNameLabel;
    /**
     * Shows the current directory; displayButtons and the up-directory action read the path back
     * from here rather than from DirName.
     */
    private JTextField DirNameField;
    private JButton ExamButton;
    private JPanel SouthPanel;
    private JPanel ButtonPanel;
    private JButton CancelButton;
    private JPanel NorthPanel;
  /**
   * One-line status area shared by every action; most handlers clear it first, so the last message
   * written during an action is the one left showing.
   */
  private JTextArea ErrorMessage;
    private JPanel WestPanel;
    private JPanel EastPanel;
    /**
     * Holds a header entry at index 0 followed by directory names, extension-less test names, or
     * filesystem roots.
     */
    private JComboBox FromCombo;
    private JButton FindButton;
    /**
     * Convert All: runs every visible part conversion, then fires the ID 0 event and closes.
     */
    private JButton AcceptButton;
    private JButton ElectionButton;
    private JButton AlbumButton;
    private JButton QualButton;
    /**
     * Test name without extension; every part source, output and structure file name is this text
     * plus a fixed extension.
     */
    private JTextField TestNameField;
    private JButton TitleButton;
    private JButton UpDirButton;
    private JLabel TestNameLabel;
    // End of variables declaration//GEN-END:variables

    
    
    }
