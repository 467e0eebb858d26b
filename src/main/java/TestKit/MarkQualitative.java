/*
 * Shows candidates' free-text answers one at a time so a marker can give each a numeric mark and a
 * comment, then rewrites the test's .qan file with the results. The constructor reads the test's
 * .psw and .cus files to size the answer arrays and loads item definitions (maximum marks and
 * default comments) from .qii or .qit. It then reads every .qan record into parallel arrays and
 * builds one set of widgets per record. Each scroll pane shows only the widgets of the row at
 * currentQuestion, which the Previous, Next and Goto handlers switch by indexing the l_ lists.
 * Accept, and Close after a confirmed save, call writeQuant, and both report the outcome to
 * registered AnswerListener objects through fireEvent.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Qualitative marking window
 *
 */
public class MarkQualitative extends javax.swing.JInternalFrame {
    /**
     * Class-path location of the JavaHelp set that createHelp looks up through this class's
     * loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    private javax.swing.JLabel QuestionLabel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JScrollPane MarkSP;
    private javax.swing.JScrollPane QuestionSP;
    private javax.swing.JScrollPane ItemSP;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JScrollPane MaxMarkSP;
    private javax.swing.JTextField GotoField;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JLabel MaxMarkLabel;
    private javax.swing.JButton NextButton;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JButton GotoButton;
    private javax.swing.JButton PrevButton;
    private javax.swing.JScrollPane CommentSP;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JPanel EntryPanel;
    private javax.swing.JPanel MarkPanel;
    private javax.swing.JLabel MarkLabel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JLabel RunIDLabel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JTextField GotoQuestionField;
    private javax.swing.JScrollPane RunIDSP;
    private javax.swing.JButton DefaultButton;
    /**
     * Directory that holds every file of the test; each file is resolved as DirName plus the test
     * name plus an extension such as .qan, .qii, .qit, .psw or .cus.
     */
    String DirName;
    public String defaultTestName;
    /**
     * Passed on in the AnswerEvents that Accept fires; Close resets it to false before building
     * its confirmation frame, so that frame and every event Close fires carry false.
     */
    public boolean Wizard = false;
    public boolean passwordEntered = false;
    public int proceedAnswer;
    /**
     * Top-level frame that setMaximum moves this window's content pane into; Close hides it
     * whether or not it was ever shown.
     */
    JFrame fullSize = new JFrame();
    /**
     * Lets the anonymous window listener in setMaximum reach this internal frame, since `this`
     * inside that listener is the listener itself.
     */
    JInternalFrame me = this;
    /**
     * Event ID used by Close: 0 when the marker chooses to save, 2 when closing without saving.
     */
    int type;

    public String testType = ".exm";

    boolean viewItem = true;
    /**
     * noQuestions is the item count from the definition file, or 1 when only the placeholder row
     * is built; currentQuestion is the row now shown in every scroll pane and starts at 0.
     */
    int noQuestions, qLength, currentQuestion;
    /**
     * Row picked with the Run ID arrows; it becomes the shown row only when Goto is pressed, and
     * Previous and Next keep it equal to currentQuestion.
     */
    int gotoQuestion = 0;
    /**
     * Count of .qan records actually read; it bounds Next, the Run ID arrows and the loop in
     * writeQuant, and stays 0 when there is nothing to mark.
     */
    int maxQuestions = 0;


    /**
     * Listener for user response
     */
    protected Vector listeners = new Vector();


    /**
     * Registers a listener for the user response
     */
    public void addAnswerListener(AnswerListener l) {
        // There is no check for duplicates, so a listener registered twice receives every event
        // twice.
        listeners.addElement(l);
    }

    /**
     * Passes the response event to the listeners
     */
    public void fireEvent(AnswerEvent event) {
        Vector targets;

        // Iterating over a copy means a listener that registers another listener during dispatch
        // does not change the set called in this pass.
        targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            AnswerListener target = (AnswerListener) targets.elementAt(i);
            // IDs other than 0 and 2 reach no callback. For each listener the callbacks run in the
            // fixed order shown before the next listener is called.
            switch (event.getID()) {
                case 0: // {yes, differentTest, differentWizard, differentType, passwordEntered}
                    target.yes(event);
                    target.differentTest(event);
                    target.differentWizard(event);
                    target.differentType(event);
                    target.passwordEntered(event);
                    break;
                case 2: // {cancel, differentWizard}
                    target.cancel(event);
                    target.differentWizard(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parallel arrays with one entry per .qan record, all indexed by the same row number as the
     * widget arrays and l_ lists; qitNumber holds the item number used to index marks and
     * qualNotes.
     */
    int[] QRunID;
    int[] QquestionNumber;
    String[] questionType;
    int[] questionAnswer;
    String[] qualAnswer;
    String[] qualComment;
    double[] qualMark;
    int[] qitNumber;

    /**
     * Fixed room for 100 type records from the .cus file; getType enlarges only iType and iNumber
     * when needed.
     */
    int[] typeSequence = new int[100];
    int[] typeQuantity = new int[100];
    String[] fType = new String[100];
    String[] iType = new String[100];
    int[] qNumber = new int[100];
    int[] iNumber = new int[100];
    String[] description = new String[100];

    /**
     * Filled by getTotalAllocated and getType; qualQuantity counts qualitative items and takes
     * part in sizing the answer arrays.
     */
    int totalAllocated = 0;
    int itemQuantity = 0;
    int qualQuantity = 0;
    int typeCount = 0;
    boolean qualExists = false;

    /**
     * Item definitions loaded from .qii or .qit, indexed by item number. After loading, questions
     * supplies noQuestions, marks supplies each row's maximum mark and qualNotes supplies the
     * default comment.
     */
    public JTextPane[] questions;
    public Point[] questionPoint;

    public String[] graphicsFileNames;
    public javax.media.jai.RenderedOp[] graphicsImages;
    byte[][] imageBytes;
    public java.io.File[] graphicsFiles;
    public Point[] graphicsPoint;

    public String[] soundFileNames;
    public java.io.File[] soundFiles;
    public Point[] soundButtonPoint;

    public Point[] qualAnswerPoint;

    /**
     * Maximum mark per item, indexed by qitNumber; stays null when neither definition file was
     * loaded, which leaves every row's maximum at 0.
     */
    public double[] marks;

    /**
     * Default comment per item, copied into the current comment pane by the Comment button.
     */
    public String[] qualNotes;

    /** Creates new form MarkQualitative */
    public MarkQualitative(String path, String testName, boolean wiz, String type) {
        // The widgets must exist before anything below writes to ErrorMessage or TestNameField,
        // and pack sizes the frame from their preferred sizes.
        initComponents();
        pack();
        createHelp();
        TestNameField.setText(testName);
        DirName = path;
        defaultTestName = testName;
        testType = type;
        Wizard = wiz;
        // An empty test name skips all file loading and widget building, so the row lists stay
        // empty.
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
        } else {

            // Must run before the arrays below are sized; if the .psw file is absent or
            // unreadable, the value stays 0.
            totalAllocated = getTotalAllocated();

            // Besides returning the item count, getType sets qualQuantity, which the sizing on the
            // next line depends on.
            itemQuantity = getType();

            // Initial capacity is totalAllocated times (qualQuantity + 10); for example 20
            // allocated and 3 qualitative items give 20 * 13 = 260 slots. growAnswerArrays
            // enlarges all seven arrays if the .qan file holds more records.
            QRunID = new int[totalAllocated * (qualQuantity + 10)];
            QquestionNumber = new int[totalAllocated * (qualQuantity + 10)];
            qitNumber = new int[totalAllocated * (qualQuantity + 10)];
            questionType = new String[totalAllocated * (qualQuantity + 10)];
            qualAnswer = new String[totalAllocated * (qualQuantity + 10)];
            qualComment = new String[totalAllocated * (qualQuantity + 10)];
            qualMark = new double[totalAllocated * (qualQuantity + 10)];

            // The q_ arrows call the same handlers as the r_ arrows, so both pairs step
            // gotoQuestion and refresh the Run ID and question fields together.
            r_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    r_upAction(evt);
                }
            });
            r_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    r_downAction(evt);
                }
            });
            q_incrementButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    r_upAction(evt);
                }
            });
            q_decrementButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    r_downAction(evt);
                }
            });

            // Places the two arrow pairs beside GotoField and GotoQuestionField in the absolute
            // layout built by initComponents.
            NorthPanel.add(r_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 47, -1, -1));
            NorthPanel.add(r_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 62, -1, -1));
            NorthPanel.add(q_incrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 47, -1, -1));
            NorthPanel.add(q_decrementButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 62, -1, -1));

            // Item definitions come from either a serialized .qii file or an XML .qit file; if
            // neither is readable, all definition arrays stay null.
            File file = new File(DirName, TestNameField.getText() + ".qii");
            File QITFile = new File(DirName, TestNameField.getText() + ".qit");
            if ((file.exists() && file.canRead()) || (QITFile.exists() && QITFile.canRead())) {
                try {
                /*
                Deserialize the qualitative items if they have been written previously
                */
                    if (file.exists() && file.canRead()) {
                        ObjectInputStream Qii = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                        questions = (JTextPane[]) (Qii.readObject());
                        questionPoint = (Point[]) (Qii.readObject());
                        graphicsFileNames = (String[]) (Qii.readObject());
                        graphicsImages = (javax.media.jai.RenderedOp[]) Qii.readObject();
                        imageBytes = (byte[][]) (Qii.readObject());
                        graphicsPoint = (Point[]) (Qii.readObject());
                        soundFileNames = (String[]) (Qii.readObject());
                        soundButtonPoint = (Point[]) (Qii.readObject());
                        qualAnswerPoint = (Point[]) (Qii.readObject());
                        marks = (double[]) (Qii.readObject());
                        qualNotes = (String[]) (Qii.readObject());
                        noQuestions = questions.length;
                        Qii.close();
                    } else {
                        // The XML sequence is the serialized one without the graphicsImages entry,
                        // so an object is read into each field except graphicsImages.
                        XMLDecoder Qit = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(QITFile)));
                        questions = (JTextPane[]) (Qit.readObject());
                        questionPoint = (Point[]) (Qit.readObject());
                        graphicsFileNames = (String[]) (Qit.readObject());
                        imageBytes = (byte[][]) (Qit.readObject());
                        graphicsPoint = (Point[]) (Qit.readObject());
                        soundFileNames = (String[]) (Qit.readObject());
                        soundButtonPoint = (Point[]) (Qit.readObject());
                        qualAnswerPoint = (Point[]) (Qit.readObject());
                        marks = (double[]) (Qit.readObject());
                        qualNotes = (String[]) (Qit.readObject());
                        noQuestions = questions.length;
                        Qit.close();
                    }
                } catch (Exception ex) {
                    ErrorMessage.setText("Error accessing file " + file.getName() + ". " + ex);
                    getToolkit().beep();
                }
            }
            // determine the number of qualitative items that have already been answered by candidates from
            // the QualAnswers file
            maxQuestions = 0;
            // The .qan file holds the candidates' qualitative answers together with any marks and
            // comments already saved; an empty file is handled like a missing one.
            File answerFile = new File(DirName, TestNameField.getText() + ".qan");
            if (answerFile.exists() && answerFile.canRead() && answerFile.length() > 0) {
                try {
                    // Opening in "rw" mode needs write access and creates the file if absent; if
                    // it cannot be opened, the IOException goes to the catch below and no rows are
                    // built.
                    new RandomAccessFile(answerFile, "rw");
                    DataInputStream qanStrm = new DataInputStream(new BufferedInputStream(new FileInputStream(answerFile)));
                    // available() counts the bytes left in the file, so the loop stops after the
                    // last complete record; a cut-off final record throws EOFException, which the
                    // IOException catch reports.
                    while (qanStrm.available() > 0) {
                        // Growing before the writes keeps the index maxQuestions in range whatever
                        // the initial capacity, even when that capacity is 0.
                        if (maxQuestions == QRunID.length) {
                            growAnswerArrays();
                        }
                        // Record layout: int run ID, int question number, int item number, UTF
                        // type, UTF answer, UTF comment, double mark. writeQuant writes the same
                        // layout.
                        QRunID[maxQuestions] = qanStrm.readInt();
                        QquestionNumber[maxQuestions] = qanStrm.readInt();
                        qitNumber[maxQuestions] = qanStrm.readInt();
                        questionType[maxQuestions] = qanStrm.readUTF();
                        qualAnswer[maxQuestions] = qanStrm.readUTF();
                        qualComment[maxQuestions] = qanStrm.readUTF();
                        qualMark[maxQuestions] = qanStrm.readDouble();
                        maxQuestions++;
                    }
                    qanStrm.close();
                    // Widget arrays are sized to the exact record count. MaxMarkField, AnswerTP
                    // and QuestionNumberField are local, so after construction they are reached
                    // only through the l_ lists.
                    RunIDField = new javax.swing.JTextField[maxQuestions];
                    MarkField = new javax.swing.JTextField[maxQuestions];
                    javax.swing.JTextField[] MaxMarkField = new javax.swing.JTextField[maxQuestions];
                    javax.swing.JTextPane[] AnswerTP = new javax.swing.JTextPane[maxQuestions];
                    CommentTP = new javax.swing.JTextPane[maxQuestions];
                    javax.swing.JTextField[] QuestionNumberField = new javax.swing.JTextField[maxQuestions];
                    a_incrementButton = new BasicArrowButton[maxQuestions];
                    a_decrementButton = new BasicArrowButton[maxQuestions];
                    answer = new double[maxQuestions];
                    maxOption = new double[maxQuestions];

                    // Each row gets its own field or pane in every column and is appended to the
                    // matching l_ list, so index i in any list belongs to record i.
                    for (int i = 0; i < maxQuestions; i++) {
                        RunIDField[i] = new javax.swing.JTextField();
                        RunIDField[i].setEditable(false);
                        RunIDField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        RunIDField[i].setBackground(new java.awt.Color(255, 255, 240));
                        RunIDField[i].setPreferredSize(new Dimension(150, 25));
                        RunIDField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        RunIDField[i].setName("RunIDField");
                        RunIDField[i].setText(QRunID[i] + "");
                        // Adding to the scroll pane directly is superseded when setViewportView
                        // later installs one row's field as the only visible view.
                        RunIDSP.add(RunIDField[i]);
                        l_runids.add(RunIDField[i]);

                        AnswerTP[i] = new javax.swing.JTextPane();
                        AnswerTP[i].setEditable(false);
                        AnswerTP[i].setBackground(new java.awt.Color(255, 255, 240));
                        AnswerTP[i].setName("AnswerTP");
                        AnswerTP[i].setText(qualAnswer[i]);
                        ItemSP.add(AnswerTP[i]);
                        l_answers.add(AnswerTP[i]);

                        CommentTP[i] = new javax.swing.JTextPane();
                        CommentTP[i].setBorder(new javax.swing.border.TitledBorder(null, "Comment", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
                        CommentTP[i].setToolTipText("Enter any comments on the candidate response.");
                        CommentTP[i].setBackground(new java.awt.Color(255, 255, 240));
                        CommentTP[i].setName("CommentTP");
                        CommentTP[i].setText(qualComment[i]);
                        // Every comment pane reports to the one shared UndoManager, so Undo and
                        // Redo act on the most recent edit in any row.
                        CommentTP[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                        CommentTP[i].addFocusListener(new MarkQualitativeLoadedCommentFocusListener(this));
                        CommentTP[i].addKeyListener(new MarkQualitativeKeyListener(this));
                        CommentSP.add(CommentTP[i]);
                        l_comments.add(CommentTP[i]);

                        QuestionNumberField[i] = new javax.swing.JTextField();
                        QuestionNumberField[i].setEditable(false);
                        QuestionNumberField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        QuestionNumberField[i].setBackground(new java.awt.Color(255, 255, 240));
                        QuestionNumberField[i].setPreferredSize(new Dimension(100, 25));
                        QuestionNumberField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        QuestionNumberField[i].setName("QuestionNumberField");
                        QuestionNumberField[i].setText(QquestionNumber[i] + "");
                        QuestionSP.add(QuestionNumberField[i]);
                        l_questions.add(QuestionNumberField[i]);

                        MarkField[i] = new javax.swing.JTextField();
                        MarkField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        MarkField[i].setBackground(new java.awt.Color(255, 255, 240));
                        MarkField[i].setPreferredSize(new Dimension(100, 25));
                        MarkField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        MarkField[i].setName("MarkField");
                        // The field shows the saved mark, and answer[i] starts from the same
                        // value; the arrow handlers step answer[i], not whatever text the marker
                        // has typed into the field.
                        MarkField[i].setText(qualMark[i] + "");
                        answer[i] = qualMark[i];
                        // The key listener is built with this window, and Enter in the field runs
                        // MarkFieldActionPerformed.
                        MarkField[i].addKeyListener(new MarkQualitativeKeyListener(this));
                        MarkField[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                MarkFieldActionPerformed(evt);
                            }
                        });
                        MarkSP.add(MarkField[i]);

                        // Every row's arrow pair is placed at the same spot on MarkPanel, so they
                        // overlap; which one receives a click does not matter because the handlers
                        // act on currentQuestion, not on the button's row.
                        a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
                        a_incrementButton[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                a_upAction(evt);
                            }
                        });
                        a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
                        a_decrementButton[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                a_downAction(evt);
                            }
                        });
                        MarkPanel.add(a_incrementButton[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 57, -1, -1));
                        MarkPanel.add(a_decrementButton[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 72, -1, -1));
                        l_marks.add(MarkField[i]);

                        MaxMarkField[i] = new javax.swing.JTextField();
                        MaxMarkField[i].setEditable(false);
                        MaxMarkField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        MaxMarkField[i].setBackground(new java.awt.Color(255, 255, 240));
                        MaxMarkField[i].setPreferredSize(new Dimension(100, 25));
                        MaxMarkField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        MaxMarkField[i].setName("MaxMarkField");
                        // The maximum comes from the item definition for this row's item number;
                        // for example qitNumber[i] = 4 and marks[4] = 5.0 give a maximum of 5.0.
                        // Without definitions, maxOption[i] stays 0.
                        if (marks != null) {
                            MaxMarkField[i].setText(marks[qitNumber[i]] + "");
                            maxOption[i] = marks[qitNumber[i]];
                        }
                        MaxMarkSP.add(MaxMarkField[i]);
                        l_maxmarks.add(MaxMarkField[i]);
                    }
                    // Shows the question number of row 0, the row displayed first.
                    GotoQuestionField.setText(QquestionNumber[currentQuestion] + "");

                } catch (IOException ex) {
                    ErrorMessage.setText("File read failed " + answerFile + " " + ex);
                }
            } else { // there are no previously marked qualitative items so don't display any
                // maxQuestions has already been initialised to 0
                noQuestions = 1;
                // With no answers to mark, one placeholder row is built so that every l_ list has
                // a first element for the viewport setup below; maxQuestions stays 0, so
                // navigation and writeQuant skip it.
                RunIDField = new javax.swing.JTextField[noQuestions];
                MarkField = new javax.swing.JTextField[noQuestions];
                javax.swing.JTextField[] MaxMarkField = new javax.swing.JTextField[noQuestions];
                javax.swing.JTextPane[] AnswerTP = new javax.swing.JTextPane[noQuestions];
                CommentTP = new javax.swing.JTextPane[noQuestions];
                javax.swing.JTextField[] QuestionNumberField = new javax.swing.JTextField[noQuestions];
                a_incrementButton = new BasicArrowButton[noQuestions];
                a_decrementButton = new BasicArrowButton[noQuestions];
                answer = new double[noQuestions];
                maxOption = new double[noQuestions];
                for (int i = 0; i < noQuestions; i++) {
                    RunIDField[i] = new javax.swing.JTextField();
                    RunIDField[i].setEditable(false);
                    RunIDField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    RunIDField[i].setBackground(new java.awt.Color(255, 255, 240));
                    RunIDField[i].setPreferredSize(new Dimension(150, 25));
                    RunIDField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    RunIDField[i].setName("RunIDField");
                    RunIDSP.add(RunIDField[i]);
                    l_runids.add(RunIDField[i]);

                    AnswerTP[i] = new javax.swing.JTextPane();
                    AnswerTP[i].setEditable(false);
                    AnswerTP[i].setBackground(new java.awt.Color(255, 255, 240));
                    AnswerTP[i].setName("AnswerTP");
                    ItemSP.add(AnswerTP[i]);
                    l_answers.add(AnswerTP[i]);

                    CommentTP[i] = new javax.swing.JTextPane();
                    // The placeholder comment and mark cannot be edited, and the placeholder
                    // comment gets no key listener.
                    CommentTP[i].setEditable(false);
                    CommentTP[i].setBorder(new javax.swing.border.TitledBorder(null, "Comment", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
                    CommentTP[i].setToolTipText("Enter any comments on the candidate response.");
                    CommentTP[i].setBackground(new java.awt.Color(255, 255, 240));
                    CommentTP[i].setName("CommentTP");
                    CommentTP[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                    CommentTP[i].addFocusListener(new MarkQualitativeDefaultCommentFocusListener(this));
                    CommentSP.add(CommentTP[i]);
                    l_comments.add(CommentTP[i]);

                    QuestionNumberField[i] = new javax.swing.JTextField();
                    QuestionNumberField[i].setEditable(false);
                    QuestionNumberField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    QuestionNumberField[i].setBackground(new java.awt.Color(255, 255, 240));
                    QuestionNumberField[i].setPreferredSize(new Dimension(100, 25));
                    QuestionNumberField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    QuestionNumberField[i].setName("QuestionNumberField");
                    QuestionSP.add(QuestionNumberField[i]);
                    l_questions.add(QuestionNumberField[i]);

                    MarkField[i] = new javax.swing.JTextField();
                    MarkField[i].setEditable(false);
                    MarkField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    MarkField[i].setBackground(new java.awt.Color(255, 255, 240));
                    MarkField[i].setPreferredSize(new Dimension(100, 25));
                    MarkField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    MarkField[i].setName("MarkField");
                    MarkField[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            MarkFieldActionPerformed(evt);
                        }
                    });
                    MarkSP.add(MarkField[i]);

                    a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
                    a_incrementButton[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_upAction(evt);
                        }
                    });
                    a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
                    a_decrementButton[i].addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            a_downAction(evt);
                        }
                    });
                    MarkPanel.add(a_incrementButton[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 57, -1, -1));
                    MarkPanel.add(a_decrementButton[i], new org.netbeans.lib.awtextra.AbsoluteConstraints(262, 72, -1, -1));
                    l_marks.add(MarkField[i]);

                    MaxMarkField[i] = new javax.swing.JTextField();
                    MaxMarkField[i].setEditable(false);
                    MaxMarkField[i].setFont(new java.awt.Font("Dialog", 1, 12));
                    MaxMarkField[i].setBackground(new java.awt.Color(255, 255, 240));
                    MaxMarkField[i].setPreferredSize(new Dimension(100, 25));
                    MaxMarkField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                    MaxMarkField[i].setName("MaxMarkField");
                    MaxMarkSP.add(MaxMarkField[i]);
                    l_maxmarks.add(MaxMarkField[i]);

                    // Sits inside the loop but runs only once, since noQuestions is 1 here.
                    ErrorMessage.setText("No qualitative answers available for marking");
                    getToolkit().beep();
                }
            }

            // Sets the Run ID target to row 0, whose field holds the first record's run ID, or
            // nothing in the placeholder case.
            GotoField.setText(RunIDField[currentQuestion].getText() + "");
            // Each scroll pane shows the first row's widget; Previous, Next and Goto later swap in
            // the widget at another index of the same list.
            RunIDSP.setViewportView((javax.swing.JTextField) l_runids.getFirst());
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.getFirst());
            ItemSP.setViewportView((javax.swing.JTextPane) l_answers.getFirst());
            CommentSP.setViewportView((javax.swing.JTextPane) l_comments.getFirst());
            QuestionSP.setViewportView((javax.swing.JTextField) l_questions.getFirst());
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.getFirst());
            MaxMarkSP.setViewportView((javax.swing.JTextField) l_maxmarks.getFirst());
            // The first row's mark field is named as the next focusable component.
            setNextFocusableComponent((javax.swing.JTextField) l_marks.getFirst());
        }
    }

    /**
     * Builds the fixed layout: a north panel with absolute positions for the test name, the Run ID
     * pane and the Goto controls; a centre grid with the answer pane on the left and, on the
     * right, the comment pane above the mark panel; and a south panel with the message line and
     * the buttons.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        TestNameLabel = new javax.swing.JLabel();
        TestNameField = new javax.swing.JTextField();
        RunIDLabel = new javax.swing.JLabel();
        RunIDSP = new javax.swing.JScrollPane();
        GotoButton = new javax.swing.JButton();
        GotoField = new javax.swing.JTextField();
        GotoQuestionField = new javax.swing.JTextField();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        ItemSP = new javax.swing.JScrollPane();
        EntryPanel = new javax.swing.JPanel();
        CommentSP = new javax.swing.JScrollPane();
        MarkPanel = new javax.swing.JPanel();
        QuestionLabel = new javax.swing.JLabel();
        QuestionSP = new javax.swing.JScrollPane();
        MarkLabel = new javax.swing.JLabel();
        MarkSP = new javax.swing.JScrollPane();
        MaxMarkLabel = new javax.swing.JLabel();
        MaxMarkSP = new javax.swing.JScrollPane();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        PrevButton = new javax.swing.JButton();
        NextButton = new javax.swing.JButton();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        DefaultButton = new javax.swing.JButton();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Mark Qualitative Item");
        setFrameIcon(new ImageIcon(getClass().getResource("/QuantIcon.gif")));
        setName("MarkQualitative");
        setPreferredSize(new java.awt.Dimension(700, 500));
        // Key handling for the frame itself is delegated to the same key-listener class used on
        // the mark and comment fields.
        addKeyListener(new MarkQualitativeKeyListener(this));

        // Undo and Redo reach this window as bound-property changes named "Undo" and "Redo",
        // handled in formPropertyChange.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        // AbsoluteLayout places each child at the x, y given in its constraints, and -1 width and
        // height keep its preferred size.
        NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        NorthPanel.setBackground(new java.awt.Color(230, 210, 204));
        NorthPanel.setForeground(new java.awt.Color(153, 51, 0));
        NorthPanel.setFont(new java.awt.Font("Dialog", 1, 12));
        NorthPanel.setMaximumSize(new java.awt.Dimension(32767, 30));
        NorthPanel.setMinimumSize(new java.awt.Dimension(0, 30));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(650, 90));
        TestNameLabel.setForeground(new java.awt.Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

        TestNameField.setBackground(new java.awt.Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
        TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
        TestNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 10, -1, -1));

        RunIDLabel.setForeground(new java.awt.Color(153, 0, 0));
        RunIDLabel.setText("Run ID");
        RunIDLabel.setLabelFor(TestNameField);
        RunIDLabel.setName("TestNameLabel");
        NorthPanel.add(RunIDLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 20, -1, -1));

        NorthPanel.add(RunIDSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 10, -1, -1));

        GotoButton.setBackground(new java.awt.Color(255, 255, 240));
        GotoButton.setFont(new java.awt.Font("Dialog", 1, 11));
        GotoButton.setForeground(new java.awt.Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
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

        NorthPanel.add(GotoButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 50, -1, -1));

        GotoField.setBackground(new java.awt.Color(255, 255, 240));
        GotoField.setEditable(false);
        GotoField.setFont(new java.awt.Font("Dialog", 1, 12));
        GotoField.setToolTipText("Enter the RunID to display.");
        GotoField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GotoField.setName("GotoField");
        GotoField.setPreferredSize(new java.awt.Dimension(150, 25));
        GotoField.setSelectionColor(new java.awt.Color(204, 204, 153));
        NorthPanel.add(GotoField, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 50, -1, -1));

        GotoQuestionField.setBackground(new java.awt.Color(255, 255, 240));
        GotoQuestionField.setEditable(false);
        GotoQuestionField.setFont(new java.awt.Font("Dialog", 1, 12));
        GotoQuestionField.setToolTipText("Enter the question to display.");
        GotoQuestionField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GotoQuestionField.setName("GotoQuestionField");
        GotoQuestionField.setPreferredSize(new java.awt.Dimension(100, 25));
        NorthPanel.add(GotoQuestionField, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 50, -1, -1));

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(230, 210, 204));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 250));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // One row and two columns: answer text on the left, entry panel on the right.
        CentrePanel.setLayout(new java.awt.GridLayout(1, 2));

        CentrePanel.setBackground(new java.awt.Color(102, 102, 0));
        CentrePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "", javax.swing.border.TitledBorder.RIGHT, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11), java.awt.Color.white));
        CentrePanel.setForeground(java.awt.Color.white);
        CentrePanel.setFont(new java.awt.Font("Dialog", 1, 11));
        CentrePanel.setName("AllQuestionPanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(500, 250));
        ItemSP.setBackground(new java.awt.Color(255, 255, 240));
        ItemSP.setBorder(new javax.swing.border.TitledBorder(null, "Answer", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11), new java.awt.Color(102, 102, 0)));
        ItemSP.setName("AlbumSP");
        ItemSP.setPreferredSize(new java.awt.Dimension(210, 500));
        CentrePanel.add(ItemSP);

        // Two rows with any number of columns: the comment scroll pane on top, the mark panel
        // below.
        EntryPanel.setLayout(new java.awt.GridLayout(2, 0));

        EntryPanel.add(CommentSP);

        MarkPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        MarkPanel.setBackground(new java.awt.Color(204, 204, 153));
        QuestionLabel.setForeground(new java.awt.Color(153, 0, 0));
        QuestionLabel.setText("Question");
        QuestionLabel.setLabelFor(TestNameField);
        QuestionLabel.setName("MarkLabel");
        MarkPanel.add(QuestionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 30, -1, -1));

        MarkPanel.add(QuestionSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, -1, -1));

        MarkLabel.setForeground(new java.awt.Color(153, 0, 0));
        MarkLabel.setText("Mark");
        MarkLabel.setLabelFor(TestNameField);
        MarkLabel.setName("MarkLabel");
        MarkPanel.add(MarkLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, -1, -1));

        MarkPanel.add(MarkSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 60, -1, -1));

        MaxMarkLabel.setForeground(new java.awt.Color(153, 0, 0));
        MaxMarkLabel.setText("Maximum Mark");
        MaxMarkLabel.setLabelFor(TestNameField);
        MaxMarkLabel.setName("MarkLabel");
        MarkPanel.add(MaxMarkLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 110, -1, -1));

        MarkPanel.add(MaxMarkSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 100, -1, -1));

        EntryPanel.add(MarkPanel);

        CentrePanel.add(EntryPanel);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(230, 210, 204));
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        // The south panel also uses absolute positions, with the message line across the top and
        // the buttons in a row beneath it.
        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(230, 210, 204));
        SouthPanel.setMaximumSize(new java.awt.Dimension(32767, 30));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(650, 75));
        ErrorMessage.setBackground(new java.awt.Color(230, 210, 204));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(650, 16));
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        PrevButton.setBackground(new java.awt.Color(255, 255, 240));
        PrevButton.setFont(new java.awt.Font("Dialog", 1, 11));
        PrevButton.setForeground(new java.awt.Color(95, 158, 160));
        PrevButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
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

        SouthPanel.add(PrevButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        NextButton.setBackground(new java.awt.Color(255, 255, 240));
        NextButton.setFont(new java.awt.Font("Dialog", 1, 11));
        NextButton.setForeground(new java.awt.Color(95, 158, 160));
        NextButton.setIcon(new ImageIcon(getClass().getResource("/NextPageIcon.gif")));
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

        SouthPanel.add(NextButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, -1, -1));

        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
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
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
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

        DefaultButton.setBackground(new java.awt.Color(255, 255, 240));
        DefaultButton.setFont(new java.awt.Font("Dialog", 1, 11));
        DefaultButton.setForeground(new java.awt.Color(95, 158, 160));
        DefaultButton.setIcon(new ImageIcon(getClass().getResource("/DNAIcon.gif")));
        DefaultButton.setText("Comment");
        DefaultButton.setToolTipText("Copy default comment.");
        DefaultButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        DefaultButton.setMaximumSize(new java.awt.Dimension(100, 35));
        DefaultButton.setMinimumSize(new java.awt.Dimension(100, 35));
        DefaultButton.setName("NextButton");
        DefaultButton.setPreferredSize(new java.awt.Dimension(100, 35));
        DefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DefaultButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(DefaultButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 30, -1, -1));

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Records the pane that gained focus and makes it the next focusable component of this frame.
     */
    final void CommentTPFocusGained(java.awt.event.FocusEvent evt) {
        // remember the comment pane that last gained focus
        lastComponent = (JComponent) evt.getSource();
        setNextFocusableComponent(lastComponent);
    }

    /**
     * Acts only when a caller sets "Undo" or "Redo" to true. After undoing or redoing, it
     * publishes whether more undo or redo steps remain through the CanUndo and CanRedo client
     * properties.
     */
    private void formPropertyChange(final java.beans.PropertyChangeEvent evt)//GEN-FIRST:event_formPropertyChange
    {//GEN-HEADEREND:event_formPropertyChange
        final String property = evt.getPropertyName();
        if (property.equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.undo();
                ErrorMessage.setText("");
            } catch (Exception ex) {
                ErrorMessage.setText("Unable to undo.");
            }
            // Setting the property back to false means the next request to true is a real change
            // and fires again; the nested call this causes sees false and does nothing.
            firePropertyChange("Undo", true, false);
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        }
        if (property.equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
            try {
                undo.redo();
                ErrorMessage.setText("");
            } catch (Exception ex) {
                ErrorMessage.setText("Unable to redo.");
            }
            firePropertyChange("Redo", true, false);
            putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
            putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        }
    }//GEN-LAST:event_formPropertyChange

    /**
     * Replaces the current row's comment with its item's default comment; for example a row with
     * qitNumber 4 gets qualNotes[4]. An empty default leaves the comment untouched and reports the
     * gap.
     */
    private void DefaultButtonActionPerformed(ActionEvent ev) {
        ErrorMessage.setText("");
        if (qualNotes[qitNumber[currentQuestion]].length() > 0) {
            CommentTP[currentQuestion].setText(qualNotes[qitNumber[currentQuestion]]);
        } else {
            ErrorMessage.setText("Default comment not defined.");
            getToolkit().beep();
        }
    }

    /**
     * Runs on Enter in the current mark field and parses its text with the default locale's number
     * format.
     */
    private void MarkFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MarkFieldActionPerformed
        String rawScore = MarkField[currentQuestion].getText();
        aNumberFormatter = NumberFormat.getInstance();
        try {
            // intValue drops any fraction, so "3.7" stores 3 in mark; the field text and
            // answer[currentQuestion] are left as they are.
            mark = aNumberFormatter.parse(rawScore).intValue();
        } catch (ParseException pe) {
            ErrorMessage.setText("Invalid number.");
            // Unparseable text is replaced by "1" so that the field holds a number writeQuant can
            // parse.
            MarkField[currentQuestion].setText("1");
            getToolkit().beep();
        }
    }

    /**
     * Marks the window as having unsaved edits, which makes Close ask whether to save.
     */
    final void formKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }

    /**
     * Shows the row picked with the Run ID arrows in every pane and makes it the current row;
     * GotoField and GotoQuestionField already show it, because the arrows updated them.
     */
    private void GotoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GotoButtonActionPerformed
        ErrorMessage.setText("");
        RunIDSP.setViewportView((javax.swing.JTextField) l_runids.get(gotoQuestion));
        MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(gotoQuestion));
        ItemSP.setViewportView((javax.swing.JTextPane) l_answers.get(gotoQuestion));
        CommentSP.setViewportView((javax.swing.JTextPane) l_comments.get(gotoQuestion));
        QuestionSP.setViewportView((javax.swing.JTextField) l_questions.get(gotoQuestion));
        MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(gotoQuestion));
        MaxMarkSP.setViewportView((javax.swing.JTextField) l_maxmarks.get(gotoQuestion));
        setNextFocusableComponent((javax.swing.JTextField) l_marks.get(gotoQuestion));
        currentQuestion = gotoQuestion;
        // Scrolls the answer and comment panes back to the top, since a freshly swapped-in view
        // may keep an earlier scroll offset.
        ItemSP.getViewport().setViewPosition(new Point(0, 0));
        CommentSP.getViewport().setViewPosition(new Point(0, 0));
    }//GEN-LAST:event_GotoButtonActionPerformed

    /**
     * Steps one row back in every pane and moves the Goto target along, so the Run ID arrows then
     * start from the shown row.
     */
    private void PrevButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PrevButtonActionPerformed
        ErrorMessage.setText("");
        if (currentQuestion > 0) {
            currentQuestion = currentQuestion - 1;
            RunIDSP.setViewportView((javax.swing.JTextField) l_runids.get(currentQuestion));
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(currentQuestion));
            ItemSP.setViewportView((javax.swing.JTextPane) l_answers.get(currentQuestion));
            CommentSP.setViewportView((javax.swing.JTextPane) l_comments.get(currentQuestion));
            QuestionSP.setViewportView((javax.swing.JTextField) l_questions.get(currentQuestion));
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(currentQuestion));
            MaxMarkSP.setViewportView((javax.swing.JTextField) l_maxmarks.get(currentQuestion));
            setNextFocusableComponent((javax.swing.JTextField) l_marks.get(currentQuestion));
            // Keeps the Goto fields in step with the shown row.
            GotoField.setText(RunIDField[currentQuestion].getText() + "");
            GotoQuestionField.setText(QquestionNumber[currentQuestion] + "");
            gotoQuestion = currentQuestion;
            ItemSP.getViewport().setViewPosition(new Point(0, 0));
            CommentSP.getViewport().setViewPosition(new Point(0, 0));
        } else {
            ErrorMessage.setText("Already at first item.");
            getToolkit().beep();
        }
    }//GEN-LAST:event_PrevButtonActionPerformed

    /**
     * Steps one row forward using the same updates as Previous, in the other direction.
     */
    private void NextButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        ErrorMessage.setText("");
        // With no answers loaded maxQuestions is 0, so the test fails and the placeholder row
        // stays shown with the "At last item." message.
        if (currentQuestion < maxQuestions - 1) {
            currentQuestion = currentQuestion + 1;
            RunIDSP.setViewportView((javax.swing.JTextField) l_runids.get(currentQuestion));
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(currentQuestion));
            ItemSP.setViewportView((javax.swing.JTextPane) l_answers.get(currentQuestion));
            CommentSP.setViewportView((javax.swing.JTextPane) l_comments.get(currentQuestion));
            QuestionSP.setViewportView((javax.swing.JTextField) l_questions.get(currentQuestion));
            MarkSP.setViewportView((javax.swing.JTextField) l_marks.get(currentQuestion));
            MaxMarkSP.setViewportView((javax.swing.JTextField) l_maxmarks.get(currentQuestion));
            setNextFocusableComponent((javax.swing.JTextField) l_marks.get(currentQuestion));
            GotoField.setText(RunIDField[currentQuestion].getText() + "");
            GotoQuestionField.setText(QquestionNumber[currentQuestion] + "");
            gotoQuestion = currentQuestion;
            ItemSP.getViewport().setViewPosition(new Point(0, 0));
            CommentSP.getViewport().setViewPosition(new Point(0, 0));
        } else {
            ErrorMessage.setText("At last item.");
            getToolkit().beep();
        }
    }//GEN-LAST:event_NextButtonActionPerformed

    /**
     * With unsaved edits, opens a confirmation frame whose listener saves and fires ID 0 on Save,
     * or fires ID 2 on cancel; without edits it fires ID 2 at once. Either way it then discards
     * undo history, hides the full-size frame and closes this window.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        ErrorMessage.setText("");
        final java.io.File QANfile = new java.io.File(DirName, TestNameField.getText() + ".qan");
        // Cleared before the confirmation frame is built, so that frame and the events fired here
        // carry false.
        Wizard = false;
        if (changed) {
            VerifyFrame vf = new VerifyFrame("Qualitative items not saved.",
                    "Save changes?", "Save", DirName,
                    TestNameField.getText(), Wizard, true);
            // The confirmation frame forwards the marker's choice through these callbacks; the
            // differentX and passwordEntered callbacks copy the event's values into this window's
            // fields.
            vf.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent event) {
                    type = 0;
                    fireEvent(new AnswerEvent(this,
                            type, DirName,
                            TestNameField.getText(),
                            false, true, testType));
                    // Writes to the same .qan file that was read, with the marks and comments now
                    // shown in the widgets.
                    writeQuant(QANfile, false);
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
                    type = 2;
                    fireEvent(new AnswerEvent(this,
                            type, DirName,
                            TestNameField.getText(),
                            false, true, testType));}
                           });
            getToolkit().beep();
            vf.display();
        }
        else {
            // No unsaved edits: listeners learn of a plain close, and nothing is written.
            type = 2;
            fireEvent(new AnswerEvent(this,
                                                   type, DirName,
                                                   TestNameField.getText(),
                                                   false, true, testType));}
        // The undo history belongs to this window's comment panes, so it is cleared as the window
        // closes.
        undo.discardAllEdits();
        undo.end();
        fullSize.setVisible(false);
        // Closes this internal frame the way its close button would.
        doDefaultCloseAction();
    }
    //GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        // If a .qan file already exists, a confirmation dialog decides whether to overwrite it;
        // otherwise listeners get ID 0 and the file is written at once.
        ErrorMessage.setText("");
        final java.io.File QANfile = new java.io.File(DirName, TestNameField.getText() + ".qan");
        if (QANfile.exists()) {
            VerifyDialog vd = new VerifyDialog("Qualitative marks already defined",
                    "for this test. Update?", "Update",
                    DirName, TestNameField.getText(), Wizard, true,
                    new JFrame(), true);
            vd.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent event) {
                    // Listeners are told of acceptance before writeQuant runs, so they receive the
                    // event even if the write then fails.
                    fireEvent(new AnswerEvent(this, 0,
                            DirName,
                            TestNameField.getText(),
                            Wizard, true, testType));
                    writeQuant(QANfile, false);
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
                    fireEvent(new AnswerEvent(this, 2,
                            DirName, TestNameField.getText(), Wizard, true, testType));}
                            });
            getToolkit().beep();
            vd.display();
        } else {
            // The .qan file does not exist yet, so nothing can be overwritten and no confirmation
            // is asked.
            fireEvent(new AnswerEvent(this, 0,
                    DirName,
                    TestNameField.getText(),
                    Wizard, true, testType));
            writeQuant(QANfile, false);
        }
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /**
     * Raises the current row's mark by 1 while it is below the row's maximum; for example answer
     * 2.0 with maximum 5.0 becomes 3.0, and at 5.0 the request is refused.
     */
    private void a_upAction(ActionEvent ev) {
        if (answer[currentQuestion] < maxOption[currentQuestion]) {
            // The pre-increment updates answer before its new value is shown.
            MarkField[currentQuestion].setText("" + ++answer[currentQuestion]);
            changed = true;
        } else {
            ErrorMessage.setText("At maximum mark.  Use Enter Answers to set the maximum mark for questions.");
            getToolkit().beep();
        }
    }

    /**
     * Lowers the current row's mark by 1 while it is above minOption (0); for example 1.0 becomes
     * 0.0, and at 0.0 the request is refused.
     */
    private void a_downAction(ActionEvent ev) {
        if (answer[currentQuestion] > minOption) {
            answer[currentQuestion] = answer[currentQuestion] - 1;
            MarkField[currentQuestion].setText("" + answer[currentQuestion]);
            changed = true;
        } else {
            ErrorMessage.setText("At lowest allowable mark.");
            getToolkit().beep();
        }
    }

    /**
     * Moves only the Goto target one row forward and shows its run ID and question number; the
     * panes change when Goto is pressed.
     */
    private void r_upAction(ActionEvent ev) {
        if (gotoQuestion < maxQuestions - 1) {
            gotoQuestion = gotoQuestion + 1;
            GotoField.setText(RunIDField[gotoQuestion].getText() + "");
            GotoQuestionField.setText(QquestionNumber[gotoQuestion] + "");
        } else {
            ErrorMessage.setText("At maximum RunID.");
            getToolkit().beep();
        }
    }

    /**
     * Moves the Goto target one row back, refusing at row 0.
     */
    private void r_downAction(ActionEvent ev) {
        if (gotoQuestion > 0) {
            gotoQuestion = gotoQuestion - 1;
            GotoField.setText(RunIDField[gotoQuestion].getText() + "");
            GotoQuestionField.setText(QquestionNumber[gotoQuestion] + "");
        } else {
            ErrorMessage.setText("At first RunID.");
            getToolkit().beep();
        }
    }

    // show the content in a full-size frame
    public void setMaximum(boolean wiz) {
        // Hides this internal frame and moves its content pane into fullSize, sized to the parent
        // container at its origin; the wiz argument does not affect the result.
        Dimension dim = (this.getParent()).getSize();
        int width = dim.getSize().width;
        int height = dim.getSize().height;
        int x = 0;
        int y = 0;
        this.setVisible(false);
        fullSize.setBounds(x, y, width, height);
        fullSize.setIconImage(new ImageIcon(
                this.getClass().getResource("/QuantIcon.gif")).getImage());
        fullSize.setResizable(true);
        // The content pane now belongs to fullSize, so this internal frame shows nothing until
        // windowIconified hands the pane back.
        fullSize.setContentPane(this.getContentPane());
        fullSize.addWindowListener(
                new java.awt.event.WindowListener() {
                    public void windowOpened(java.awt.event.WindowEvent event) {
                    }

                    public void windowClosing(java.awt.event.WindowEvent event) {
                    }

                    // Closing the full-size frame disposes of both it and this internal frame.
                    public void windowClosed(java.awt.event.WindowEvent event) {
                        fullSize.dispose();
                        me.dispose();
                    }


                    // Minimising the full-size frame moves the content pane back into this
                    // internal frame and shows it again.
                    public void windowIconified(java.awt.event.WindowEvent event) {
                        fullSize.setVisible(false);
                        me.setVisible(false);
                        me.setContentPane(fullSize.getContentPane());
                        me.setVisible(true);
                    }

                    public void windowDeiconified(java.awt.event.WindowEvent event) {
                    }

                    public void windowActivated(java.awt.event.WindowEvent event) {
                    }

                    public void windowDeactivated(java.awt.event.WindowEvent event) {
                    }
                }
                                        );
        fullSize.setVisible(true);
    }

    /**
     * Setup the help file.
     */
    protected HelpSet m_hs;
    /**
     * Help set and broker built by createHelp; both stay null if loading fails.
     */
    protected HelpBroker m_hb;

    /**
     * Looks up the help set through the class loader and binds the help key on this frame's root
     * pane to the "Mark Qualitative Item" topic; any failure only prints a stack trace and leaves
     * help unavailable.
     */
    protected void createHelp() {
        ClassLoader cl = this.getClass().getClassLoader();
        try {
            URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
            m_hs = new HelpSet(cl, hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Mark Qualitative Item", m_hs);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    // Read the total allocated from the serialized .psw file
    public int getTotalAllocated() {
        // Reads the .psw file named after defaultTestName, not TestNameField, although the
        // constructor sets both from the same argument.
        File file;
        file = new File(DirName, defaultTestName + ".psw");
        // A missing or unreadable file leaves totalAllocated unchanged, 0 on first use, which
        // gives the answer arrays zero initial capacity.
        if (file.exists() && file.canRead()) {
            java.io.ObjectInputStream in = null;
            try {
                in = new TestFileObjectInputStream(new FileInputStream(file));
                // Every field must be read in the order it was written to reach the third int; the
                // other values are read only to move the stream past them.
                String admin = (String) in.readObject();
                char[] _pwd = (char[]) in.readObject();
                in.readLong();
                in.readLong();
                char[] candPWD = (char[]) in.readObject();
                char[] scheduledBy = (char[]) in.readObject();
                in.readInt();
                in.readInt();
                // The third int in the file is kept as the number of allocations.
                totalAllocated = in.readInt();
                in.readInt();
                in.readBoolean();
                String type = (String) in.readObject();
                in.close();
            } catch (Exception e) {
                ErrorMessage.setText("Error accessing file: " + file + " " + e);
                getToolkit().beep();
            }
        }
        // If an exception is thrown after the third int is read, the value kept so far is still
        // returned.
        return totalAllocated;
    }

    // find the type of items used in this test
    public int getType() {
// read in the types of items used in this test
        File cus = new File(DirName, defaultTestName + ".cus");
        // The .cus file lists the item types in this test as records of int, int, UTF type, int
        // first question number and UTF description.
        if (cus.exists() && cus.canRead()) {
            try {
                // As with the .qan file, "rw" mode needs write access; an IOException ends the
                // read with a message, and the counts gathered so far are kept.
                new RandomAccessFile(cus, "rw");
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(cus)));
                // Each record is read into slot typeCount, which advances only for the four
                // accepted types, so a record of another type is overwritten by the next one.
                while (in.available() > 0) {
                    typeSequence[typeCount] = in.readInt();
                    typeQuantity[typeCount] = in.readInt();
                    fType[typeCount] = new String(in.readUTF()); //type
                    qNumber[typeCount] = in.readInt();
                    description[typeCount] = in.readUTF();
                    if (fType[typeCount].equals("Exam") || fType[typeCount].equals("Survey") || fType[typeCount].equals("Election") || fType[typeCount].equals("Qualitative")) {
                        // Grows iType to at least itemQuantity plus this record's quantity and
                        // keeps iNumber the same length, so the loop below stays in range.
                        iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + typeQuantity[typeCount]));
                        iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                        for (int i = 0; i < typeQuantity[typeCount]; i++) {
                            iType[itemQuantity + i] = fType[typeCount];
                            // Each item of the record gets the type name and the number qNumber +
                            // i - 1; for example qNumber 5 with quantity 3 after 2 earlier items
                            // fills slots 2 to 4 with 4, 5 and 6.
                            iNumber[itemQuantity + i] = qNumber[typeCount] + i - 1;
                        }
                        // Qualitative records add their quantity to qualQuantity, which the
                        // constructor uses to size the answer arrays.
                        if (fType[typeCount].equals("Qualitative")) {
                            qualExists = true;
                            qualQuantity = qualQuantity + typeQuantity[typeCount];
                        }
                        itemQuantity = itemQuantity + typeQuantity[typeCount];
                        // Only accepted records advance the type count, so the 100 fixed slots
                        // limit the number of accepted records.
                        typeCount++;
                    }
                }
                in.close();
            } catch (IOException ex) {
                ErrorMessage.setText("File read failed " + cus + " " + ex);
            }
        }
        // Total items across accepted types, or 0 when the file is missing or unreadable.
        return itemQuantity;
    }

    // Write the marks and comments for the qualitative answers
    public void writeQuant(File ANSFile, boolean immediate) {
        // Rewrites the whole .qan file from the rows in memory, taking each mark and comment from
        // its widget; the immediate argument does not change the result.
        try {
            // All mark texts are parsed before the file is opened, so one bad value throws
            // ParseException and leaves the existing file untouched.
            for (int i = 0; i < maxQuestions; i++) {
                NumberFormat.getInstance().parse(MarkField[i].getText());
            }
            // "rw" mode creates the file if it is absent and fails with IOException when it cannot
            // be written, before any truncation.
            new RandomAccessFile(ANSFile, "rw");
            // FileOutputStream truncates the file, so every record must be written again in the
            // loop below.
            DataOutputStream answerStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ANSFile)));
            synchronized (answerStream) {
                Number value;
                for (int i = 0; i < maxQuestions; i++) {
                    // Comments are taken from the panes and stored back into qualComment, so
                    // memory and file agree after the write.
                    qualComment[i] = new String(CommentTP[i].getText());
                    aNumberFormatter = NumberFormat.getInstance();
                    // Parsed with the default locale, so a grouping separator such as "1,000"
                    // parses as 1000; the full double is kept here, unlike in
                    // MarkFieldActionPerformed.
                    value = aNumberFormatter.parse(MarkField[i].getText());
                    qualMark[i] = value.doubleValue();
                    // Same field order and types as the constructor reads, so the file can be
                    // loaded again.
                    answerStream.writeInt(QRunID[i]);
                    answerStream.writeInt(QquestionNumber[i]);
                    answerStream.writeInt(qitNumber[i]);
                    answerStream.writeUTF(questionType[i]);
                    answerStream.writeUTF(qualAnswer[i]);
                    answerStream.writeUTF(qualComment[i]);
                    answerStream.writeDouble(qualMark[i]);
                }
            }
            answerStream.close();
        }  // end try
        catch (IOException writeError) {
            ErrorMessage.setText("Write qualitative answers failed: " + writeError);
            return;
        } // end catch
        catch (ParseException pe) {
            ErrorMessage.setText("Invalid number: " + pe);
            return;
        }
        // Only a complete write reaches this point; it clears changed so Close no longer asks to
        // save.
        ErrorMessage.setText("Qualitative results updated.");
        getToolkit().beep();
        changed = false;
    } // end writeQuant

    /**
     * Enlarges all seven parallel answer arrays to the same new length, keeping their entries, so
     * one index still addresses one record across all of them.
     */
    private void growAnswerArrays() {
        // Doubling plus one makes progress even from length 0: 0 becomes 1, 1 becomes 3, and 5
        // becomes 11.
        int n = QRunID.length * 2 + 1;
        QRunID = java.util.Arrays.copyOf(QRunID, n);
        QquestionNumber = java.util.Arrays.copyOf(QquestionNumber, n);
        qitNumber = java.util.Arrays.copyOf(qitNumber, n);
        questionType = java.util.Arrays.copyOf(questionType, n);
        qualAnswer = java.util.Arrays.copyOf(qualAnswer, n);
        qualComment = java.util.Arrays.copyOf(qualComment, n);
        qualMark = java.util.Arrays.copyOf(qualMark, n);
    }

    /**
     * Per-row widgets, sized to maxQuestions rows, or one placeholder row; index i matches record
     * i in the parallel answer arrays.
     */
    javax.swing.JTextField[] MarkField;
    javax.swing.JTextPane[] CommentTP;
    javax.swing.JTextField[] RunIDField;
    BasicArrowButton[] a_incrementButton;
    BasicArrowButton[] a_decrementButton;
    /**
     * Created with the object so the constructor can wire and place them; both pairs step the Goto
     * target.
     */
    BasicArrowButton r_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton r_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    BasicArrowButton q_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    BasicArrowButton q_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
    /**
     * Set by MarkFieldActionPerformed from the current mark field, truncated to a whole number.
     */
    double mark = 0; // allocated mark
    /**
     * Per row: answer is the mark the arrows step from, seeded from the file, and maxOption is the
     * item's maximum, or 0 without definitions.
     */
    double[] maxOption, answer;
    /**
     * Lower bound for the down arrow; marks cannot be stepped below it.
     */
    int minOption = 0;
    /**
     * Set by key typing and arrow changes, cleared by a successful writeQuant; Close asks whether
     * to save only while it is true.
     */
    boolean changed = false;

    /**
     * Comment pane that last gained focus, kept by CommentTPFocusGained.
     */
    javax.swing.JComponent lastComponent = null;
    /**
     * Shared by all comment panes; formPropertyChange undoes and redoes through it, and Close
     * clears it.
     */
    javax.swing.undo.UndoManager undo = new javax.swing.undo.UndoManager();
    /**
     * One list per column, each holding that column's widget for every row in row order;
     * navigation passes a row index to get on these lists to choose what each scroll pane shows.
     */
    LinkedList l_runids = new LinkedList();
    LinkedList l_marks = new LinkedList();
    LinkedList l_maxmarks = new LinkedList();
    LinkedList l_answers = new LinkedList();
    LinkedList l_comments = new LinkedList();
    LinkedList l_questions = new LinkedList();
    /**
     * Reassigned from NumberFormat.getInstance before each parse, so it always follows the current
     * default locale.
     */
    java.text.NumberFormat aNumberFormatter;
}
