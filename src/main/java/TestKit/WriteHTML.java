/*
 * Rebuilds the items of a stored test as absolutely positioned Swing panes and exports their text
 * to one HTML file named after the test. The constructor does all the work. First getType sums the
 * item counts in the test's .cus record file, and that sum sizes the slot-indexed component
 * arrays. A second pass over the same records sends each one to a display method along with the
 * first free slot. Each display method loads its item file, serialized or XML, into shared fields
 * that the next call overwrites. Finally each pane is written as its HTML document followed by one
 * paragraph per direct child component.
 */
package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedList;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Writes out the test/survey to a html file.
 */
public class WriteHTML {

    String defaultPath;
    /**
     * Directory searched for every input file. The constructor sets it to the same path it stores
     * in defaultPath.
     */
    String DirName;
    /**
     * Base file name shared by the inputs and the output. The .cus, .psw and per-type item files
     * and the written .htm file differ only by extension.
     */
    String defaultTestName;
    Writer w = null;
    OutputStream os = System.out;
    /**
     * Content type applied to each pane just before it is written. The constructor replaces this
     * default with its third argument.
     */
    String contentType = "text/html";
    /**
     * Size of the most recently decoded image. Each item overwrites it, and only that item's
     * canvas sizing reads it.
     */
    int gHeight, gWidth;
    /**
     * itemQuantity is the total item count summed by getType, and it is the length of every
     * per-slot array. maxQuestions is the first slot of the next .cus record in the constructor.
     * It advances by each record's count even when the record's type matches no branch.
     */
    int itemQuantity, maxQuestions = 0;
    /**
     * Option count per slot, set by the practice, exam, survey and election builders. A survey
     * question shown as a numbered scale leaves it at 0, because it has no option texts.
     */
    int noOptions[];
    /**
     * Default rank for each election option, indexed by slot and option. Each slot's row is
     * created with 100 entries in the constructor, so 100 options is the most a row can hold.
     */
    int rank[][];
    public String testType;
    /**
     * totalAllocated is filled from the .psw file by getTotalInstalled. totalInstalled is assigned
     * only from that method's return value, which is the field itself, so it keeps its default of
     * 0.
     */
    int totalInstalled, totalAllocated;
    /**
     * Per-record copies of the .cus fields, filled by getType in file order. Each of these arrays
     * has 100 entries, which bounds how many records getType can store.
     */
    int tSequence[] = new int[100];
    int tQuantity[] = new int[100];
    String fType[] = new String[100];
    /**
     * Type name for each item slot, written by getType. getType grows this array with
     * Arrays.copyOf when the running item count passes its length, so unlike the per-record arrays
     * it is not limited to 100.
     */
    String iType[] = new String[100];
    /**
     * First question number of each record, 1-based as stored in the .cus file.
     */
    int qNumber[] = new int[100];
    /**
     * Zero-based question index within the type's item file for each slot. For the k-th item of a
     * record it is qNumber + k - 1, and the array is kept the same length as iType.
     */
    int iNumber[] = new int[100];
    String tdescription[] = new String[100];
    /**
     * typeSequence is the sequence value of the current .cus record in the constructor's loop and
     * indexes fileType, so it must lie between 0 and 99. typeQuantity is that record's item count.
     */
    int typeSequence = 0, typeQuantity;
    /**
     * Type name of each record, keyed by the record's own sequence value rather than by its
     * position in the file.
     */
    String fileType[] = new String[100];
    String itemType;
    /**
     * questionNumber is the current record's 1-based first question. Display methods receive it
     * together with questionNumber plus typeQuantity as a half-open range, and shift both down by
     * one before use.
     */
    int questionNumber, itemNumber;
    String description;
    /**
     * Question count of the most recently loaded item file. Every loader sets it after reading the
     * questions array.
     */
    int noQuestions;
    /**
     * Question pane per slot. Each entry is the JTextPane read from the item file itself, restyled
     * and then added to that slot's pane.
     */
    public JTextPane questionLabel[];
    AttributeSet[] questionAttributes;
    public JLabel titleLabel[];
    /**
     * Image canvas per slot, built from the decoded or fallback image.
     */
    ImageCanvas graphicsCanvas[];
    /**
     * One pane per item slot. The writer skips null entries. A slot stays null when its record
     * type matches no branch, its item file is unreadable, a build loop stops early on an
     * exception, or it lies past the first slot of a biographical record.
     */
    JEditorPane CentrePane[];
    JTextPane instructionLabel[];
    /**
     * Free-text answer area and its scroll pane per qualitative slot. The scroll pane is the child
     * added to the pane, and the text area is its viewport view.
     */
    JScrollPane QuantSP[];
    JTextArea QuantTA[];
    /**
     * Base name of the item's sound file per slot, with directories removed by File.getName.
     */
    String soundFileClip[];
    JLabel rankLabel[][];
    JTextField RankField[][];
    /**
     * Option radio buttons per slot. Each builder allocates a row sized to the option count, or to
     * the scale length for a numbered survey scale.
     */
    JRadioButton optionButton[][];
    JLabel partyLabel[][];
    /**
     * One button group per slot, so the options of a question exclude each other.
     */
    ButtonGroup itemGroup[];
    /**
     * Allocated here as per-slot rows, but the election loader replaces both arrays with the
     * per-question, per-option points it reads from file.
     */
    Point decrementsButtonPoint[][], incrementsButtonPoint[][];
    /**
     * North and south arrows framing a vertical option list. The practice, exam and survey
     * builders create one pair per slot.
     */
    BasicArrowButton a_incrementButton[];
    BasicArrowButton a_decrementButton[];
    /**
     * East and west arrows beside a survey question's numbered scale, one pair per slot.
     */
    BasicArrowButton s_incrementButton[];
    BasicArrowButton s_decrementButton[];
    /**
     * Up and down arrows for each election option, one pair per option row.
     */
    BasicArrowButton l_incrementButton[][];
    BasicArrowButton l_decrementButton[][];
    /**
     * Option texts loaded from the item file, indexed by question and option. Each builder copies
     * the texts into buttons or labels.
     */
    public JTextPane[][] options;
    Point optionsPoint[][];
    /**
     * Party texts for election options, loaded from the election file with the same question and
     * option indexing as options.
     */
    public JTextPane[][] parties;
    Point partiesPoint[][];
    /**
     * Questions of the most recently loaded item file. Each display method replaces this array, so
     * it is only meaningful during that method's build loop.
     */
    public JTextPane questions[];
    public Point questionPoint[];
    public String titles[];
    public Point titlePoint[];
    public String graphicsFileNames[];
    public File[] graphicsFiles;
    /**
     * Images indexed by question. The serialized loaders read a stored array, and each build step
     * replaces entry x with an image decoded from imageBytes[x] or with the blank fallback.
     */
    public RenderedOp[] graphicsImages;
    /**
     * Encoded image bytes per question, read by every loader and decoded through JAI's stream
     * operation.
     */
    byte[][] imageBytes;
    /**
     * Stream wrapping the image bytes of the item currently being built. Each build step replaces
     * it.
     */
    ByteArraySeekableStream stream;
    /**
     * Stored canvas position per question. A point with both coordinates positive is used, and
     * anything else falls back to graphicsLocation.
     */
    public Point graphicsPoint[];
    /**
     * Sound file path per question. An empty name means the item gets no audio toolbar.
     */
    public String soundFileNames[];
    public File[] soundFiles;
    public Point soundButtonPoint[];
    public Point incrementsPoint[];
    public Point decrementsPoint[];
    /**
     * Position arrays that only the title loaders read from file.
     */
    public int[] testPositions, prcPositions;
    /**
     * Exam answers, marks and notes read by the exam loader, with marks also read by the
     * qualitative loader. The pane layout does not depend on them.
     */
    public Integer[] answers;
    public double[] marks;
    public String[] questionNotes;
    public String[] quantNotes;
    /**
     * Scale length per survey question, used only when that question has no option texts.
     */
    public int[] increments;
    public String[] instructions;
    public String[] dates;
    /**
     * Fallback top-left corner, at (100, 100), for an item image whose stored point is missing or
     * not positive.
     */
    Point graphicsLocation = new Point(100, 100);
    JLabel dateLabel[];
    Point[] datePoint;
    Point[] instructionPoint;
    Point[][] rankPoint;
    Point[][] optionButtonPoint;
    /**
     * Audio toolbar per slot, created by displaySoundBox at the slot index it is given.
     */
    JToolBar[] AudioTB;
    /**
     * Buttons of the most recently built audio toolbar. Each displaySoundBox call replaces all
     * three.
     */
    JToggleButton PlayButton, LoopButton, StopButton;
    /**
     * Editor kit and HTML document per slot. The writer serializes CentrePane[j]'s document
     * through kit[j], so every non-null pane slot needs a kit in the same slot.
     */
    HTMLEditorKit[] kit;
    HTMLDocument[] questionDoc;
    /**
     * Every pane built, appended in build order alongside its slot in CentrePane.
     */
    LinkedList lpanels = new LinkedList();
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    HTMLDocumentLoader loader;
    URL url;
    HTMLDocument doc;

    /**
     * Runs the whole export. inPath is the directory of every input and the output, OutName is the
     * shared base file name, and eHTML is the content type set on each pane before writing.
     * Results appear only as the .htm file, console traces and a dialog. With a missing .cus file
     * no slots exist, so an empty .htm file is written and still reported as saved.
     */
    public WriteHTML(String inPath, String OutName, String eHTML) {
        defaultPath = inPath;
        DirName = inPath;
        defaultTestName = OutName;
        contentType = eHTML;
        // Runs before the arrays are sized. It refreshes totalAllocated from the .psw file and
        // returns the current totalInstalled.
        totalInstalled = getTotalInstalled();
        // getType must run before any array below is allocated, since its summed item count
        // becomes their length. It adds onto itemQuantity, which is still 0 here. Example: records
        // holding 1 title and 3 exam items give 4 slots, numbered 0 to 3.
        itemQuantity = getType();
        questionLabel = new JTextPane[itemQuantity];
        questionDoc = new HTMLDocument[itemQuantity];
        kit = new HTMLEditorKit[itemQuantity];
        titleLabel = new JLabel[itemQuantity];
        graphicsCanvas = new ImageCanvas[itemQuantity];
        CentrePane = new JEditorPane[itemQuantity];
        dateLabel = new JLabel[itemQuantity];
        instructionLabel = new JTextPane[itemQuantity];
        QuantSP = new JScrollPane[itemQuantity];
        QuantTA = new JTextArea[itemQuantity];
        soundFileClip = new String[itemQuantity];
        // Second dimensions stay unset here. Each builder allocates the row for its slot once it
        // knows the option count.
        rankLabel = new JLabel[itemQuantity][];
        RankField = new JTextField[itemQuantity][];
        optionButton = new JRadioButton[itemQuantity][];
        partyLabel = new JLabel[itemQuantity][];
        itemGroup = new ButtonGroup[itemQuantity];
        decrementsButtonPoint = new Point[itemQuantity][];
        incrementsButtonPoint = new Point[itemQuantity][];

        a_incrementButton = new BasicArrowButton[itemQuantity];
        a_decrementButton = new BasicArrowButton[itemQuantity];
        s_incrementButton = new BasicArrowButton[itemQuantity];
        s_decrementButton = new BasicArrowButton[itemQuantity];
        l_incrementButton = new BasicArrowButton[itemQuantity][];
        l_decrementButton = new BasicArrowButton[itemQuantity][];
        options = new JTextPane[itemQuantity][];
        optionsPoint = new Point[itemQuantity][];
        parties = new JTextPane[itemQuantity][];
        partiesPoint = new Point[itemQuantity][];

        // Filled per slot by the builders that show options. Slots of other types keep 0.
        noOptions = new int[itemQuantity];
        // Each slot gets a fixed 100-entry rank row, whatever its option count.
        rank = new int[itemQuantity][100];
        AudioTB = new JToolBar[itemQuantity];
        // Build one panel per item listed in the .cus file, then write them all to the .htm file
        File input = new File(inPath, OutName + ".cus");
        // If the .cus file is missing or unreadable, no pane is built, and the writer below
        // produces an empty .htm file.
        if (!(input.exists() && input.canRead())) {
        } else {
            try {
                RandomAccessFile inFile = new RandomAccessFile(input, "rw");
                DataInputStream inStream = new DataInputStream(new BufferedInputStream(new FileInputStream(input)));
                // available() greater than 0 serves as the end-of-records test. Each record is an
                // int, an int, a UTF string, an int and a UTF string, in the same order getType
                // reads them.
                while (inStream.available() > 0) {
                    typeSequence = inStream.readInt();
                    typeQuantity = inStream.readInt();
                    // The type name is stored under the record's sequence value, and every
                    // comparison below reads it back from that same key.
                    fileType[typeSequence] = new String(inStream.readUTF());
                    questionNumber = inStream.readInt();
                    description = inStream.readUTF();
                    // The names differ, so at most one branch matches a record. The arguments are
                    // the first free slot and the record's 1-based question range. Example: first
                    // question 1 and quantity 3 give 1 and 4, which the callee turns into question
                    // indices 0, 1 and 2.
                    if (fileType[typeSequence].equals("Title")) // Title
                    {
                        // Title, Divider and Final records all go through displayTitle, so their
                        // items come from the same .tii or .tit file and are told apart only by
                        // their question range.
                        displayTitle(maxQuestions, questionNumber, (questionNumber + typeQuantity), false, "Title");
                    }
                    if (fileType[typeSequence].equals("Biographical Details")) // Biographical
                    {
                        // Builds a single blank pane at the record's first slot, however many
                        // items the record counts.
                        displayBiog(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Practice")) // Practice
                    {
                        // Practice items come from the .pri or .prc file. A missing file is
                        // reported in a dialog rather than on the console.
                        displayPractice(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Exam")) // Exam
                    {
                        // Exam items come from the .iti or .itm file and are laid out like
                        // practice items.
                        displayItem(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Qualitative")) // Qualitative
                    {
                        // Qualitative items come from the .qii or .qit file and get a free-text
                        // area instead of options.
                        displayQuant(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Survey")) // Survey
                    {
                        // Survey items come from the .svy or .svi file, with either an option list
                        // or a numbered scale.
                        displaySurvey(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Election")) // Election
                    {
                        // Election items come from the .eli or .elt file, with a rank field per
                        // option.
                        displayElection(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Album")) // Album
                    {
                        // Album items come from the .abi or .abm file, with a heading and a date.
                        displayAlbum(maxQuestions, questionNumber, (questionNumber + typeQuantity));
                    }
                    if (fileType[typeSequence].equals("Divider")) // Divider
                    {
                        displayTitle(maxQuestions, questionNumber, (questionNumber + typeQuantity), false, "Divider");
                    }
                    if (fileType[typeSequence].equals("Final")) // Final
                    {
                        displayTitle(maxQuestions, questionNumber, (questionNumber + typeQuantity), false, "Final");
                    }
                    // Advanced even when no branch matched, so an unrecognised type leaves its
                    // slots null instead of shifting later records down. Example: counts 1, 3 and
                    // 2 give first slots 0, 1 and 4.
                    maxQuestions = maxQuestions + typeQuantity;
                }
                // Reached only when the loop ends cleanly. A read error jumps to the empty catch,
                // which ends the pass but keeps every pane built so far.
                inStream.close();
            } catch (IOException IOE) {
            }
        }

        // Output goes next to the inputs under the same base name. The FileOutputStream below
        // replaces any existing file.
        File html = new File(inPath, OutName + ".htm");

        Object res = null;

        try {
            // These locals shadow the os and w fields. Closing the writer at the end also closes
            // this stream.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(html));
            Writer w = new OutputStreamWriter(os);
            // Slots are visited in index order, which is the order of the .cus records, so the
            // HTML follows the test's sequence.
            for (int j = 0; j < CentrePane.length; j++) {
                if (CentrePane[j] == null) {
                    continue;
                }
                // For text/html, which matches the HTMLEditorKit each builder installed, the pane
                // keeps its kit and document. A different type can make JEditorPane install
                // another kit and a new document.
                CentrePane[j].setContentType(contentType);

                if (w.equals(null)) {
                    kit[j].write(os, CentrePane[j].getDocument(), 0, CentrePane[j].getDocument().getLength());
                    os.flush();
                    System.out.println("w " + CentrePane[j].getDocument().getLength());
                } else {
                    // Writes the pane's whole document as HTML through the writer. Builders never
                    // insert text into these documents, so each pane contributes an HTML shell
                    // with no item text before its paragraphs.
                    kit[j].write(w, CentrePane[j].getDocument(), 0, CentrePane[j].getDocument().getLength());
                    w.flush();
                    // Console trace for each written pane: the document text, its length and the
                    // pane's own getText result.
                    System.out.println("nw " + CentrePane[j].getDocument().getText(0, CentrePane[j].getDocument().getLength()) + " doclen" + CentrePane[j].getDocument().getLength() + " textlen " + CentrePane[j].getText());
                }
                // the item's text stands in the components laid on the pane, not in its document
                for (java.awt.Component c : CentrePane[j].getComponents()) {
                    // Only direct children are inspected. Text nested inside a scroll pane or
                    // toolbar, such as a qualitative answer area, is therefore not exported. Text
                    // goes into the paragraph exactly as getText returns it.
                    if (c instanceof javax.swing.text.JTextComponent) w.write("<p>" + ((javax.swing.text.JTextComponent) c).getText() + "</p>\n");
                    // Radio buttons and arrow buttons are both AbstractButtons. An arrow button
                    // has no text and so yields an empty paragraph.
                    if (c instanceof javax.swing.AbstractButton) w.write("<p>" + ((javax.swing.AbstractButton) c).getText() + "</p>\n");
                    // A JLabel is neither a text component nor a button, so each child matches at
                    // most one of the three tests and is written once.
                    if (c instanceof JLabel) w.write("<p>" + ((JLabel) c).getText() + "</p>\n");
                }

            }
            // Closing flushes the writer into the file. The success dialog is shown only after
            // every pane has been written without an exception.
            w.close();
            JOptionPane.showMessageDialog(new JFrame(), new String[]{"HTML file saved.", html.getAbsolutePath()},
                    "Operation complete", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException IOE) {
            // I/O failures, such as an unwritable directory, are shown together with the target
            // path. The export is not retried.
            JOptionPane.showMessageDialog(new JFrame(), new String[]{"Unable to save file.  " + IOE, html.getAbsolutePath()},
                    "File Save Error", JOptionPane.ERROR_MESSAGE);

        } catch (Exception e) {
            // Any other exception while writing a pane is reported the same way under the same
            // heading, with a different message prefix.
            JOptionPane.showMessageDialog(new JFrame(), new String[]{"Write failed.  " + e, html.getAbsolutePath()},
                    "File Save Error", JOptionPane.ERROR_MESSAGE);

        }

    }

    /**
     * Builds one title-style pane per question index in the range, starting at slot tItem: image,
     * question text, optional audio toolbar and a large heading. The range arrives 1-based and
     * half-open, and is shifted down before use. Items come from the serialized .tii file when it
     * is readable, otherwise from the XML .tit file. Failures are printed to the console only.
     */
    public void displayTitle(int tItem, int sQuestion, int eQuestion, boolean oAns, String tType) {
        // Example: arguments 3 and 5 become 2 and 4, so question indices 2 and 3 are built into
        // slots tItem and tItem + 1.
        sQuestion--;
        eQuestion--;
        File toptions = new File(DirName, defaultTestName + ".tii");
        File toptionsi = new File(DirName, defaultTestName + ".tit");
        // Either file is enough. If neither is readable, only a console message is printed and
        // this record's slots stay null.
        if (!((toptions.exists() && toptions.canRead()) || (toptionsi.exists() && toptionsi.canRead()))) {

            System.out.println("Error: Please define title items.");

        } else {
            try {
                // When both files exist, the serialized one is read.
                if (toptions.exists() && toptions.canRead()) {
                    // Objects are read in exactly the order they were written, so reordering or
                    // skipping a read misaligns every later cast. This form also carries the
                    // images as stored objects.
                    ObjectInputStream questiontInStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(toptions)));
                    questions = (JTextPane[]) questiontInStream.readObject();
                    questionPoint = (Point[]) questiontInStream.readObject();
                    graphicsFileNames = (String[]) questiontInStream.readObject();
                    graphicsImages = (RenderedOp[]) questiontInStream.readObject();
                    imageBytes = (byte[][]) questiontInStream.readObject();
                    graphicsPoint = (Point[]) questiontInStream.readObject();
                    soundFileNames = (String[]) questiontInStream.readObject();
                    soundButtonPoint = (Point[]) questiontInStream.readObject();
                    titles = (String[]) questiontInStream.readObject();
                    titlePoint = (Point[]) questiontInStream.readObject();
                    testPositions = (int[]) questiontInStream.readObject();
                    prcPositions = (int[]) questiontInStream.readObject();
                    noQuestions = questions.length;

                    questiontInStream.close();

                } else {
                    // The XML form has no stored image array but has attribute sets right after
                    // the questions, so its read sequence differs from the serialized one.
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(toptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionAttributes = (AttributeSet[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    titles = (String[]) d.readObject();
                    titlePoint = (Point[]) d.readObject();
                    testPositions = (int[]) d.readObject();
                    prcPositions = (int[]) d.readObject();
                    noQuestions = questions.length;
                    d.close();

                }
                // i counts panes built so far and maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {

                    // Each slot gets a fresh pane, editor kit and HTML document. The writer later
                    // pairs kit[slot] with this pane's document.
                    CentrePane[tItem + i] = new JEditorPane();
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);

                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);

                    // AbsoluteLayout places every child at the pixel coordinates given in
                    // AbsoluteConstraints. The -1 width and height leave each child at its
                    // preferred size.
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setEditable(true);
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    // The pane is given the full screen size, and the fallback positions below are
                    // computed from the same screen size.
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);
                    // Fallback anchor, 30 pixels left of the horizontal centre and a third of the
                    // way down. On a 1920 by 1080 screen it is (930, 360).
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));

                    try {
                        // Decodes the item's stored bytes. Any failure, including null or
                        // unreadable bytes, falls back to the bundled Blank.gif resource, so the
                        // item still gets a canvas.
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception exp) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }

                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        // A stored point is used only when both coordinates are positive. A zero
                        // or negative coordinate falls back to graphicsLocation, and so does a
                        // missing point or short array, because the resulting exception is caught.
                        // The same test places every child on these panes.
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));

                    }

                    // The loaded JTextPane itself becomes the label, so the font and colour set
                    // below also change that object in the questions array.
                    questionLabel[tItem + i] = questions[x];
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.PLAIN, 18));
                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));

                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            // The question's fallback position is the anchor's x, 80 pixels from
                            // the top of the pane.
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }
                    // Audio applies only when a file name is set. The toolbar's default is x 10 at
                    // two thirds of the screen height, for example y 720 on a 1080-high screen.
                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        // The toolbar goes onto the pane at slot tItem, the first slot of the
                        // range. That pane exists because the first pass through this loop created
                        // it.
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }

                    // The title text sits in a JLabel rather than a text pane, and the writer
                    // emits it as its own paragraph.
                    titleLabel[tItem + i] = new JLabel(titles[x], JLabel.LEFT);
                    titleLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 24));
                    titleLabel[tItem + i].setForeground(new Color(0, 0, 128));

                    try {
                        if (titlePoint[x].getX() > 0 && titlePoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints((int) titlePoint[x].getX(), (int) titlePoint[x].getY(), -1, -1));
                        } else {
                            // The heading's fallback is the anchor's x at 30 pixels from the top,
                            // above the question's 80.
                            CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 30, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 30, -1, -1));
                    }
                    // The pane is also appended to lpanels in build order.
                    lpanels.add(CentrePane[tItem + i]);
                    i++;
                }
            } catch (Exception e) {
                // Any exception, including one thrown mid-loop, ends the build here. Panes already
                // built keep their slots, and the rest of the range stays null.
                System.out.println("Error accessing file " + toptions.getName() + ". " + e);
            }
        }
    }

    /**
     * Reserves only slot tItem, with a blank pane and a kit, because the writer calls kit[j] for
     * every non-null pane. No item file is read, and the other slots of the range stay null.
     */
    public void displayBiog(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        int i = 0;
        // This pane keeps JEditorPane's default document rather than an HTMLDocument and gets no
        // children, so the writer's paragraph loop adds nothing for it.
        CentrePane[tItem + i] = new JEditorPane();
        kit[tItem + i] = new HTMLEditorKit();
        lpanels.add(CentrePane[tItem + i]);

    }

    /**
     * Builds practice panes for the 1-based, half-open range starting at slot pItem. Each has an
     * image, the question, optional audio, and a vertical column of radio-button options framed by
     * up and down arrows. Items come from the serialized .pri file or the XML .prc file. Unlike
     * the title builder, a missing file or a load failure is reported in a dialog.
     */
    public void displayPractice(int pItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File poptions = new File(DirName, defaultTestName + ".pri");
        File poptionsi = new File(DirName, defaultTestName + ".prc");
        if (!((poptions.exists() && poptions.canRead()) || (poptionsi.exists() && poptionsi.canRead()))) {

            // Reported in a dialog rather than on the console. No panes are built for this record.
            JOptionPane.showMessageDialog(new JFrame(), "Error: Please define practice items.",
                    "Write HTML", JOptionPane.ERROR_MESSAGE);

        } else {
            try {
                if (poptions.exists() && poptions.canRead()) {
                    // The serialized practice file holds the image array after the file names. The
                    // XML branch reads the same fields without it, so the two read orders must not
                    // be mixed.
                    ObjectInputStream questionpInStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(poptions)));
                    questions = (JTextPane[]) questionpInStream.readObject();
                    questionPoint = (Point[]) questionpInStream.readObject();
                    graphicsFileNames = (String[]) questionpInStream.readObject();
                    graphicsImages = (RenderedOp[]) questionpInStream.readObject();
                    imageBytes = (byte[][]) questionpInStream.readObject();
                    graphicsPoint = (Point[]) questionpInStream.readObject();
                    soundFileNames = (String[]) questionpInStream.readObject();
                    soundButtonPoint = (Point[]) questionpInStream.readObject();
                    incrementsPoint = (Point[]) questionpInStream.readObject();
                    decrementsPoint = (Point[]) questionpInStream.readObject();
                    options = (JTextPane[][]) questionpInStream.readObject();
                    optionsPoint = (Point[][]) questionpInStream.readObject();
                    noQuestions = questions.length;

                    questionpInStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(poptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    incrementsPoint = (Point[]) d.readObject();
                    decrementsPoint = (Point[]) d.readObject();
                    options = (JTextPane[][]) d.readObject();
                    optionsPoint = (Point[][]) d.readObject();

                    noQuestions = questions.length;
                    d.close();
                }
                // i maps question index x to slot pItem + i, and it advances once per built pane.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {

                    CentrePane[pItem + i] = new JEditorPane();
                    questionDoc[pItem + i] = new HTMLDocument();
                    kit[pItem + i] = new HTMLEditorKit();
                    CentrePane[pItem + i].setEditorKit(kit[pItem + i]);
                    CentrePane[pItem + i].setDocument(questionDoc[pItem + i]);
                    CentrePane[pItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[pItem + i].setName("CentrePane");
                    CentrePane[pItem + i].setBackground(new Color(255, 255, 240));
                    CentrePane[pItem + i].setEditable(true);
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    // Screen-sized pane, matching the screen-based fallback anchor computed below.
                    CentrePane[pItem + i].setSize(outWindow);

                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception exp) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }

                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    // The anchor doubles as the running position of the option column. On a 1920
                    // by 1080 screen it starts at (930, 360).
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));

                    graphicsCanvas[pItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[pItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[pItem + i].add(graphicsCanvas[pItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[pItem + i].add(graphicsCanvas[pItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[pItem + i].add(graphicsCanvas[pItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));

                    }
                    // The loaded question pane is restyled in bold 18 point and placed like the
                    // title builder's question.
                    questionLabel[pItem + i] = questions[x];
                    questionLabel[pItem + i].setFont(new Font("Dialog", Font.BOLD, 18));
                    questionLabel[pItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[pItem + i].add(questionLabel[pItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[pItem + i].add(questionLabel[pItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[pItem + i].add(questionLabel[pItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }

                    // Audio follows the same rule as the title items and attaches to the pane at
                    // slot pItem.
                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        displaySoundBox(pItem, sPoint);
                        soundFileClip[pItem + i] = new String(new File(soundFileNames[x]).getName());
                    }
                    // Options stack downward from the anchor, 40 pixels apart.
                    int itemStep = 40;
                    // Records this slot's option count and sizes its radio-button row to match.
                    noOptions[pItem + i] = options[x].length;
                    optionButton[pItem + i] = new JRadioButton[noOptions[pItem + i]];
                    itemGroup[pItem + i] = new ButtonGroup();
                    // Both arrows are created for every question but are added only when it has at
                    // least two options.
                    a_incrementButton[pItem + i] = new BasicArrowButton(BasicArrowButton.NORTH);
                    a_decrementButton[pItem + i] = new BasicArrowButton(BasicArrowButton.SOUTH);

                    if (options[x].length > 0) {
                        for (int y = 0; y < options[x].length; y++) {
                            // With one option neither arrow is added. With two or more, the up
                            // arrow is placed on the first pass and the down arrow on the last.
                            if (options[x].length > 1) {
                                if (y == 0) {
                                    try {
                                        if (incrementsPoint[x].getX() > 0 && incrementsPoint[x].getY() > 0) {
                                            CentrePane[pItem + i].add(a_incrementButton[pItem + i], new AbsoluteConstraints((int) incrementsPoint[x].getX(), (int) incrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[pItem + i].add(a_incrementButton[pItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[pItem + i].add(a_incrementButton[pItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                    }
                                }

                                // The down arrow's fallback uses the anchor after earlier options
                                // moved it. Example: with anchor (930, 360) and three options, the
                                // up arrow goes to (900, 360), the options to y 360, 400 and 440,
                                // and the down arrow to (900, 450).
                                if (y == options[x].length - 1) {
                                    try {
                                        if (decrementsPoint[x].getX() > 0 && decrementsPoint[x].getY() > 0) {
                                            CentrePane[pItem + i].add(a_decrementButton[pItem + i], new AbsoluteConstraints((int) decrementsPoint[x].getX(), (int) decrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[pItem + i].add(a_decrementButton[pItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[pItem + i].add(a_decrementButton[pItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                    }
                                }
                            }
                            optionButton[pItem + i][y] = new JRadioButton();
                            optionButton[pItem + i][y].setFont(new Font("Dialog", Font.BOLD, 16));
                            optionButton[pItem + i][y].setBackground(new Color(255, 255, 240));
                            optionButton[pItem + i][y].setForeground(new Color(0, 0, 128));
                            // Only the option's text is copied. The stored option pane itself is
                            // not added to the pane.
                            optionButton[pItem + i][y].setText(options[x][y].getText());
                            // Every button is selected before it joins the group. A ButtonGroup
                            // keeps the first selected button it receives and clears later ones as
                            // they are added, so only the first option ends up selected.
                            optionButton[pItem + i][y].setSelected(true);
                            itemGroup[pItem + i].add(optionButton[pItem + i][y]);
                            try {
                                if (optionsPoint[x][y].getX() > 0 && optionsPoint[x][y].getY() > 0) {
                                    CentrePane[pItem + i].add(optionButton[pItem + i][y], new AbsoluteConstraints((int) optionsPoint[x][y].getX(), (int) optionsPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[pItem + i].add(optionButton[pItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                                }
                            } catch (Exception i3) {

                                CentrePane[pItem + i].add(optionButton[pItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                            }

                            // The anchor moves down whether or not the option used its stored
                            // point, so later fallbacks keep their 40-pixel spacing.
                            HTMLPoint.y = HTMLPoint.y + itemStep;
                        }
                    }

                    // Each finished practice pane joins lpanels after its options.
                    lpanels.add(CentrePane[pItem + i]);
                    i++;
                }
            } catch (Exception e) {
                // Load or build failures end the call with a dialog that names the serialized .pri
                // file, even when the .prc file was the one read.
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + poptions.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds exam panes exactly like practice panes: image, bold question, optional audio, and an
     * arrow-framed column of radio-button options. It reads the serialized .iti file or the XML
     * .itm file and also loads answers, marks and question notes into the shared fields. Exam
     * panes are not editable. A missing file is printed to the console, while a load or build
     * failure is shown in a dialog.
     */
    public void displayItem(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File ioptions = new File(DirName, defaultTestName + ".iti");
        File ioptionsi = new File(DirName, defaultTestName + ".itm");
        if (!((ioptions.exists() && ioptions.canRead()) || (ioptionsi.exists() && ioptionsi.canRead()))) {

            System.out.println("Error: Please define exam items.");

        } else {
            try {
                if (ioptions.exists() && ioptions.canRead()) {
                    // The fields are read in written order, with the image array between the file
                    // names and the image bytes, as in the other serialized item files.
                    ObjectInputStream questionInStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(ioptions)));
                    questions = (JTextPane[]) questionInStream.readObject();
                    questionPoint = (Point[]) questionInStream.readObject();
                    graphicsFileNames = (String[]) questionInStream.readObject();
                    graphicsImages = (RenderedOp[]) questionInStream.readObject();
                    imageBytes = (byte[][]) questionInStream.readObject();
                    graphicsPoint = (Point[]) questionInStream.readObject();
                    soundFileNames = (String[]) questionInStream.readObject();
                    soundButtonPoint = (Point[]) questionInStream.readObject();
                    incrementsPoint = (Point[]) questionInStream.readObject();
                    decrementsPoint = (Point[]) questionInStream.readObject();
                    options = (JTextPane[][]) questionInStream.readObject();
                    optionsPoint = (Point[][]) questionInStream.readObject();
                    // Answers, marks and notes follow the option points in both forms and stay in
                    // shared fields. The layout below does not read them.
                    answers = (Integer[]) questionInStream.readObject();
                    marks = (double[]) questionInStream.readObject();
                    questionNotes = (String[]) questionInStream.readObject();
                    noQuestions = questions.length;

                    questionInStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(ioptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    incrementsPoint = (Point[]) d.readObject();
                    decrementsPoint = (Point[]) d.readObject();
                    options = (JTextPane[][]) d.readObject();
                    optionsPoint = (Point[][]) d.readObject();

                    answers = (Integer[]) d.readObject();
                    marks = (double[]) d.readObject();
                    questionNotes = (String[]) d.readObject();
                    noQuestions = questions.length;
                    d.close();
                }
                // i maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {
                    CentrePane[tItem + i] = new JEditorPane();
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    // Unlike title and practice panes, exam panes are set not editable before the
                    // kit and document are installed.
                    CentrePane[tItem + i].setEditable(false);
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);
                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);

                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);

                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception exp) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }

                    // The decoded image's width and height size the canvas built next.
                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));

                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));

                    }
                    questionLabel[tItem + i] = questions[x];
                    // Exam questions use bold 18 point, while title and qualitative questions use
                    // plain 18 point.
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 18));

                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));

                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }
                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        // The audio toolbar attaches to slot tItem, the first pane of this exam
                        // range.
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }

                    // Same 40-pixel column as the practice builder, starting at the screen-based
                    // anchor.
                    int itemStep = 40;
                    noOptions[tItem + i] = options[x].length;
                    optionButton[tItem + i] = new JRadioButton[noOptions[tItem + i]];
                    itemGroup[tItem + i] = new ButtonGroup();
                    a_incrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.NORTH);
                    a_decrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.SOUTH);

                    // The arrows are added only for two or more options: up at the first option's
                    // row and down 10 pixels below the last option's row.
                    if (options[x].length > 0) {
                        for (int y = 0; y < options[x].length; y++) {
                            if (options[x].length > 1) {
                                if (y == 0) {
                                    try {
                                        if (incrementsPoint[x].getX() > 0 && incrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(a_incrementButton[tItem + i], new AbsoluteConstraints((int) incrementsPoint[x].getX(), (int) incrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[tItem + i].add(a_incrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(a_incrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                    }
                                }

                                if (y == options[x].length - 1) {
                                    try {
                                        if (decrementsPoint[x].getX() > 0 && decrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(a_decrementButton[tItem + i], new AbsoluteConstraints((int) decrementsPoint[x].getX(), (int) decrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[tItem + i].add(a_decrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(a_decrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                    }
                                }
                            }
                            optionButton[tItem + i][y] = new JRadioButton();
                            optionButton[tItem + i][y].setFont(new Font("Dialog", Font.BOLD, 16));
                            optionButton[tItem + i][y].setBackground(new Color(255, 255, 240));
                            optionButton[tItem + i][y].setForeground(new Color(0, 0, 128));
                            optionButton[tItem + i][y].setText(options[x][y].getText());
                            // As in the practice builder, only the first option remains selected,
                            // because the group clears later selected buttons as they join.
                            optionButton[tItem + i][y].setSelected(true);
                            itemGroup[tItem + i].add(optionButton[tItem + i][y]);
                            try {
                                if (optionsPoint[x][y].getX() > 0 && optionsPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints((int) optionsPoint[x][y].getX(), (int) optionsPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                                }
                            } catch (Exception i3) {
                                CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                            }

                            // The column advances 40 pixels per option, whichever position the
                            // option used.
                            HTMLPoint.y = HTMLPoint.y + itemStep;
                        }
                    }
                    lpanels.add(CentrePane[tItem + i]);
                    i++;
                }
            } catch (Exception e) {
                // The dialog names the .iti file whichever form was read, and the call then
                // returns.
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + ioptions.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds qualitative panes: an image, plain question text, optional audio, and a scrollable,
     * wrapping text area for a free-text answer placed at the anchor. Items come from the
     * serialized .qii file or the XML .qit file, both ending with marks and notes. A missing file
     * is printed to the console, and a load or build failure is shown in a dialog.
     */
    public void displayQuant(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File qoptions = new File(DirName, defaultTestName + ".qii");
        File qoptionsi = new File(DirName, defaultTestName + ".qit");
        if (!((qoptions.exists() && qoptions.canRead()) || (qoptionsi.exists() && qoptionsi.canRead()))) {

            System.out.println("Error: Please define qualitative items.");

        } else {
            try {
                if (qoptions.exists() && qoptions.canRead()) {
                    ObjectInputStream questionqInputStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(qoptions)));
                    questions = (JTextPane[]) questionqInputStream.readObject();
                    questionPoint = (Point[]) questionqInputStream.readObject();
                    graphicsFileNames = (String[]) questionqInputStream.readObject();
                    graphicsImages = (RenderedOp[]) questionqInputStream.readObject();
                    imageBytes = (byte[][]) questionqInputStream.readObject();
                    graphicsPoint = (Point[]) questionqInputStream.readObject();
                    soundFileNames = (String[]) questionqInputStream.readObject();
                    soundButtonPoint = (Point[]) questionqInputStream.readObject();
                    questionqInputStream.readObject(); // the answer areas' places, as QualitativeItem writes them
                    marks = (double[]) questionqInputStream.readObject();
                    quantNotes = (String[]) questionqInputStream.readObject();
                    noQuestions = questions.length;
                    questionqInputStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qoptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();

                    // The XML form goes straight from the sound button points to the marks, so it
                    // has one read fewer than the serialized sequence.
                    marks = (double[]) d.readObject();
                    quantNotes = (String[]) d.readObject();
                    noQuestions = questions.length;
                    d.close();
                }
                // i maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {
                    CentrePane[tItem + i] = new JEditorPane();
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    CentrePane[tItem + i].setEditable(false);
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);
                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);
                    // The anchor here positions only the answer area, which has no stored point.
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));
                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception exp) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }

                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));

                    }
                    // Qualitative questions use plain 18 point, like title items.
                    questionLabel[tItem + i] = questions[x];
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.PLAIN, 18));
                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }

                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        // The audio toolbar attaches to slot tItem, the first pane of this range.
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }

                    QuantSP[tItem + i] = new JScrollPane();
                    QuantSP[tItem + i].setFont(new Font("Dialog", Font.PLAIN, 16));
                    QuantSP[tItem + i].setBackground(new Color(255, 255, 240));
                    QuantSP[tItem + i].setForeground(new Color(0, 0, 128));
                    // The scroll area is half the pane's size less margins, and the pane is
                    // screen-sized. Example: 1920 by 1080 gives 910 by 440.
                    QuantSP[tItem + i].setPreferredSize(new Dimension((CentrePane[tItem + i].getWidth() / 2) - 50, (CentrePane[tItem + i].getHeight() / 2) - 100));
                    QuantTA[tItem + i] = new JTextArea();
                    QuantTA[tItem + i].setFont(new Font("Dialog", Font.PLAIN, 12));
                    QuantTA[tItem + i].setBackground(new Color(255, 255, 240));
                    QuantTA[tItem + i].setForeground(new Color(0, 0, 128));
                    QuantTA[tItem + i].setLineWrap(true);
                    QuantTA[tItem + i].setEditable(true);
                    // The text area's fixed preferred size of 1000 by 2000 is larger than the
                    // scroll area, so the viewport scrolls over it.
                    QuantTA[tItem + i].setPreferredSize(new Dimension(1000, 2000));
                    QuantSP[tItem + i].setViewportView(QuantTA[tItem + i]);

                    // Placed at the anchor. The writer sees only the scroll pane, which is not a
                    // text component, so any typed answer is not exported.
                    CentrePane[tItem + i].add(QuantSP[tItem + i], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));

                    lpanels.add(CentrePane[tItem + i]);

                    i++;
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + qoptions.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds survey panes: an image, the question, optional audio, an instruction box, and either
     * a vertical list of option buttons or, when a question has no option texts, a horizontal
     * numbered scale of increments[x] buttons with left and right arrows. Items come from the
     * serialized .svi file or the XML .svy file. A missing file is printed to the console, and a
     * load or build failure is shown in a dialog.
     */
    public void displaySurvey(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File soptions = new File(DirName, defaultTestName + ".svi");
        File soptionsi = new File(DirName, defaultTestName + ".svy");
        if (!((soptions.exists() && soptions.canRead()) || (soptionsi.exists() && soptionsi.canRead()))) {
            System.out.println("Error: Please define survey items.");

        } else {
            try {
                if (soptions.exists() && soptions.canRead()) {
                    ObjectInputStream questionsInputStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(soptions)));
                    questions = (JTextPane[]) questionsInputStream.readObject();
                    questionPoint = (Point[]) questionsInputStream.readObject();
                    graphicsFileNames = (String[]) questionsInputStream.readObject();
                    graphicsImages = (RenderedOp[]) questionsInputStream.readObject();
                    imageBytes = (byte[][]) questionsInputStream.readObject();
                    graphicsPoint = (Point[]) questionsInputStream.readObject();
                    soundFileNames = (String[]) questionsInputStream.readObject();
                    soundButtonPoint = (Point[]) questionsInputStream.readObject();
                    incrementsPoint = (Point[]) questionsInputStream.readObject();
                    decrementsPoint = (Point[]) questionsInputStream.readObject();
                    options = (JTextPane[][]) questionsInputStream.readObject();
                    optionsPoint = (Point[][]) questionsInputStream.readObject();
                    // Instructions, their points and the scale lengths follow the option points in
                    // both forms.
                    instructions = (String[]) questionsInputStream.readObject();
                    instructionPoint = (Point[]) questionsInputStream.readObject();
                    increments = (int[]) questionsInputStream.readObject();
                    noQuestions = questions.length;

                    questionsInputStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(soptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    incrementsPoint = (Point[]) d.readObject();
                    decrementsPoint = (Point[]) d.readObject();
                    // Two reads share this line. The option points follow the option texts here,
                    // as they do in the serialized form.
                    options = (JTextPane[][]) d.readObject();			        optionsPoint = (Point[][]) d.readObject();
                    instructions = (String[]) d.readObject();
                    instructionPoint = (Point[]) d.readObject();

                    increments = (int[]) d.readObject();
                    noQuestions = questions.length;
                    d.close();
                }
                // i maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {
                    CentrePane[tItem + i] = new JEditorPane();
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    CentrePane[tItem + i].setEditable(false);
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);
                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);
                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception t) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }
                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));
                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }
                    questionLabel[tItem + i] = questions[x];
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 18));
                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }
                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }

                    // Instructions sit in a 500 by 250 text pane, so the writer exports them as a
                    // paragraph. The default position is the anchor's x at two thirds of the
                    // screen height, for example y 720 on a 1080-high screen.
                    instructionLabel[tItem + i] = new JTextPane();
                    instructionLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 12));
                    instructionLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    instructionLabel[tItem + i].setPreferredSize(new Dimension(500, 250));
                    instructionLabel[tItem + i].setText(instructions[x]);
                    try {
                        if (instructionPoint[x].getX() > 0 && instructionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(instructionLabel[tItem + i], new AbsoluteConstraints((int) instructionPoint[x].getX(), (int) instructionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(instructionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, (2 * outWindow.height) / 3, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(instructionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, (2 * outWindow.height) / 3, -1, -1));
                    }
                    int itemStep = 40;
                    // originalx keeps the anchor's starting x, because the scale loop moves
                    // HTMLPoint.x and the scale arrows are positioned from the start.
                    int originalx = HTMLPoint.x;
                    noOptions[tItem + i] = options[x].length;
                    optionButton[tItem + i] = new JRadioButton[noOptions[tItem + i]];
                    itemGroup[tItem + i] = new ButtonGroup();
                    // The north and south arrows serve the option list, and the east and west ones
                    // serve the numbered scale.
                    a_incrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.NORTH);
                    a_decrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.SOUTH);
                    s_incrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.EAST);
                    s_decrementButton[tItem + i] = new BasicArrowButton(BasicArrowButton.WEST);

                    // A question with option texts gets the vertical list, using the same column
                    // and arrow rules as the exam builder.
                    if (options[x].length > 0) {
                        for (int y = 0; y < options[x].length; y++) {
                            if (options[x].length > 1) {
                                if (y == 0) {
                                    try {
                                        if (incrementsPoint[x].getX() > 0 && incrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(a_incrementButton[tItem + i], new AbsoluteConstraints((int) incrementsPoint[x].getX(), (int) incrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[tItem + i].add(a_incrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(s_incrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y, -1, -1));
                                    }
                                }

                                if (y == options[x].length - 1) {
                                    try {
                                        if (decrementsPoint[x].getX() > 0 && decrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(a_decrementButton[tItem + i], new AbsoluteConstraints((int) decrementsPoint[x].getX(), (int) decrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[tItem + i].add(a_decrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(s_decrementButton[tItem + i], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 10, -1, -1));
                                    }
                                }
                            }
                            optionButton[tItem + i][y] = new JRadioButton();
                            optionButton[tItem + i][y].setFont(new Font("Dialog", Font.BOLD, 16));
                            optionButton[tItem + i][y].setBackground(new Color(255, 255, 240));
                            optionButton[tItem + i][y].setForeground(new Color(0, 0, 128));
                            optionButton[tItem + i][y].setText(options[x][y].getText());
                            // Only the first button stays selected once all of them have joined
                            // the group.
                            optionButton[tItem + i][y].setSelected(true);
                            itemGroup[tItem + i].add(optionButton[tItem + i][y]);
                            try {
                                if (optionsPoint[x][y].getX() > 0 && optionsPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints((int) optionsPoint[x][y].getX(), (int) optionsPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                                }
                            } catch (Exception i3) {
                                CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                            }

                            // The list advances 40 pixels down per option.
                            HTMLPoint.y = HTMLPoint.y + itemStep;
                        }
                    } else {
                        // No option texts: show a numbered scale instead
                        optionButton[tItem + i] = new JRadioButton[increments[x]];

                        // Buttons run left to right, 40 pixels apart on the anchor's row, and the
                        // row's y stays fixed. A stored point is used only if optionsPoint[x] has
                        // a positive entry at y, otherwise the fallback. A scale length of 0
                        // builds no buttons.
                        for (int y = 0; y < increments[x]; y++) {
                            optionButton[tItem + i][y] = new JRadioButton();
                            optionButton[tItem + i][y].setFont(new Font("Dialog", Font.BOLD, 12));
                            optionButton[tItem + i][y].setBackground(new Color(255, 255, 240));
                            optionButton[tItem + i][y].setForeground(new Color(0, 0, 128));
                            // Labels are 1-based, so the button at y 0 shows 1.
                            optionButton[tItem + i][y].setText("" + (y + 1));
                            optionButton[tItem + i][y].setSelected(true);
                            itemGroup[tItem + i].add(optionButton[tItem + i][y]);
                            try {
                                if (optionsPoint[x][y].getX() > 0 && optionsPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints((int) optionsPoint[x][y].getX(), (int) optionsPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                                }
                            } catch (Exception i3) {
                                CentrePane[tItem + i].add(optionButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                            }

                            HTMLPoint.x = HTMLPoint.x + itemStep;
                            // Arrows appear only for scales of two or more steps. The west arrow
                            // is added on the first pass and the east arrow on the last.
                            if (increments[x] > 1) {
                                if (y == 0) {
                                    try {
                                        if (decrementsPoint[x].getX() > 0 && decrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(s_decrementButton[tItem + i], new AbsoluteConstraints((int) incrementsPoint[x].getX(), (int) incrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            // The default arrows straddle the scale's middle, 50
                                            // pixels below the row. Example: originalx 930, row y
                                            // 360 and 5 steps give 5 / 2 = 2 by integer division,
                                            // so the middle is 930 + 80 = 1010. The west arrow
                                            // goes to (1000, 410) and the east arrow to (1020,
                                            // 410).
                                            CentrePane[tItem + i].add(s_decrementButton[tItem + i], new AbsoluteConstraints(originalx + (increments[x]) / 2 * 40 - 10, HTMLPoint.y + 50, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(s_decrementButton[tItem + i], new AbsoluteConstraints(originalx + (increments[x]) / 2 * 40 - 10, HTMLPoint.y + 50, -1, -1));
                                    }
                                }

                                if (y == increments[x] - 1) {
                                    try {
                                        if (incrementsPoint[x].getX() > 0 && incrementsPoint[x].getY() > 0) {
                                            CentrePane[tItem + i].add(s_incrementButton[tItem + i], new AbsoluteConstraints((int) incrementsPoint[x].getX(), (int) incrementsPoint[x].getY(), -1, -1));
                                        } else {
                                            CentrePane[tItem + i].add(s_incrementButton[tItem + i], new AbsoluteConstraints(originalx + (increments[x]) / 2 * 40 + 10, HTMLPoint.y + 50, -1, -1));
                                        }
                                    } catch (Exception a) {
                                        CentrePane[tItem + i].add(s_incrementButton[tItem + i], new AbsoluteConstraints(originalx + (increments[x]) / 2 * 40 + 10, HTMLPoint.y + 50, -1, -1));
                                    }
                                }
                            }
                        }
                    }

                    // The finished survey pane joins lpanels after its options or scale.
                    lpanels.add(CentrePane[tItem + i]);
                    i++;
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + soptions.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds election panes: an image, the question, optional audio, and for each option a rank
     * field prefilled with the option's position, the option and party names as labels, and its
     * own up and down arrows. Items come from the serialized .eli file or the XML .elt file, with
     * points stored per question and option. A missing file is printed to the console, and a load
     * or build failure is shown in a dialog.
     */
    public void displayElection(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File loptions = new File(DirName, defaultTestName + ".eli");
        File loptionsi = new File(DirName, defaultTestName + ".elt");
        if (!((loptions.exists() && loptions.canRead()) || (loptionsi.exists() && loptionsi.canRead()))) {
            System.out.println("Error: Please define election items.");

        } else {
            try {
                if (loptions.exists() && loptions.canRead()) {
                    ObjectInputStream questionlInputStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(loptions)));
                    questions = (JTextPane[]) questionlInputStream.readObject();
                    questionPoint = (Point[]) questionlInputStream.readObject();
                    graphicsFileNames = (String[]) questionlInputStream.readObject();
                    graphicsImages = (RenderedOp[]) questionlInputStream.readObject();
                    imageBytes = (byte[][]) questionlInputStream.readObject();
                    graphicsPoint = (Point[]) questionlInputStream.readObject();
                    soundFileNames = (String[]) questionlInputStream.readObject();
                    soundButtonPoint = (Point[]) questionlInputStream.readObject();
                    options = (JTextPane[][]) questionlInputStream.readObject();
                    optionsPoint = (Point[][]) questionlInputStream.readObject();
                    parties = (JTextPane[][]) questionlInputStream.readObject();
                    partiesPoint = (Point[][]) questionlInputStream.readObject();
                    // The rank field points come next, followed by the per-option up and down
                    // arrow points. Those two replace the per-slot arrays the constructor
                    // allocated for these fields.
                    rankPoint = (Point[][]) questionlInputStream.readObject();

                    incrementsButtonPoint = (Point[][]) questionlInputStream.readObject();
                    decrementsButtonPoint = (Point[][]) questionlInputStream.readObject();

                    noQuestions = questions.length;

                    questionlInputStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(loptionsi)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    options = (JTextPane[][]) d.readObject();
                    optionsPoint = (Point[][]) d.readObject();
                    parties = (JTextPane[][]) d.readObject();
                    partiesPoint = (Point[][]) d.readObject();
                    rankPoint = (Point[][]) d.readObject();

                    incrementsButtonPoint = (Point[][]) d.readObject();
                    decrementsButtonPoint = (Point[][]) d.readObject();

                    noQuestions = questions.length;

                    d.close();
                }
                // i maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {
                    CentrePane[tItem + i] = new JEditorPane();
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    CentrePane[tItem + i].setEditable(false);
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);
                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);
                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception t) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }
                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));
                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }

                    questionLabel[tItem + i] = questions[x];
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 18));
                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }

                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }
                    // One row of rank field, labels and arrows per option, sized to the option
                    // count. parties[x] must have at least as many entries as options[x].
                    noOptions[tItem + i] = options[x].length;
                    rankLabel[tItem + i] = new JLabel[noOptions[tItem + i]];
                    RankField[tItem + i] = new JTextField[noOptions[tItem + i]];
                    partyLabel[tItem + i] = new JLabel[noOptions[tItem + i]];
                    l_incrementButton[tItem + i] = new BasicArrowButton[noOptions[tItem + i]];
                    l_decrementButton[tItem + i] = new BasicArrowButton[noOptions[tItem + i]];
                    if (options[x].length > 0) {
                        for (int y = 0; y < options[x].length; y++) {
                            // Rows step 60 pixels, against 40 in the option lists, and each row
                            // holds a 40 by 40 rank field.
                            int itemStep = 60;
                            // The default rank is the option's 1-based position, so the third
                            // option starts at 3. The 100-entry rank row bounds y.
                            rank[tItem + i][y] = 1 + y;
                            RankField[tItem + i][y] = new JTextField();
                            (RankField[tItem + i][y]).setPreferredSize(new Dimension(40, 40));
                            (RankField[tItem + i][y]).setBackground(new Color(255, 255, 240));
                            (RankField[tItem + i][y]).setToolTipText("Enter a unique number for the ranking.");
                            (RankField[tItem + i][y]).setBorder(new EtchedBorder(new Color(102, 102, 255), new Color(204, 204, 255)));
                            (RankField[tItem + i][y]).setText("" + rank[tItem + i][y]);
                            (RankField[tItem + i][y]).setFont(new Font("Dialog", Font.BOLD, 20));
                            (RankField[tItem + i][y]).setHorizontalAlignment(SwingConstants.CENTER);

                            rankLabel[tItem + i][y] = new JLabel();
                            rankLabel[tItem + i][y].setFont(new Font("Dialog", Font.BOLD, 16));
                            rankLabel[tItem + i][y].setBackground(new Color(255, 255, 240));
                            rankLabel[tItem + i][y].setForeground(new Color(0, 0, 128));
                            rankLabel[tItem + i][y].setText(options[x][y].getText());

                            partyLabel[tItem + i][y] = new JLabel();
                            partyLabel[tItem + i][y].setFont(new Font("Dialog", Font.BOLD, 12));
                            partyLabel[tItem + i][y].setBackground(new Color(255, 255, 240));
                            partyLabel[tItem + i][y].setForeground(new Color(0, 0, 128));
                            partyLabel[tItem + i][y].setText(parties[x][y].getText());
                            {

                                // Each option gets its own arrow pair, even when the question has
                                // only one option.
                                l_incrementButton[tItem + i][y] = new BasicArrowButton(BasicArrowButton.NORTH);
                                l_decrementButton[tItem + i][y] = new BasicArrowButton(BasicArrowButton.SOUTH);
                            }

                            try {
                                if (incrementsButtonPoint[x][y].getX() > 0 && incrementsButtonPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(l_incrementButton[tItem + i][y], new AbsoluteConstraints((int) incrementsButtonPoint[x][y].getX(), (int) incrementsButtonPoint[x][y].getY(), -1, -1));
                                } else {
                                    // Default layout for a row with anchor (930, 360): up arrow at
                                    // (900, 365), down arrow at (900, 380), rank field at (930,
                                    // 360), and both labels at (990, 380).
                                    CentrePane[tItem + i].add(l_incrementButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 5, -1, -1));
                                }
                            } catch (Exception r) {
                                CentrePane[tItem + i].add(l_incrementButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 5, -1, -1));
                            }

                            try {
                                if (decrementsButtonPoint[x][y].getX() > 0 && decrementsButtonPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(l_decrementButton[tItem + i][y], new AbsoluteConstraints((int) decrementsButtonPoint[x][y].getX(), (int) decrementsButtonPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(l_decrementButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 20, -1, -1));
                                }
                            } catch (Exception r) {
                                CentrePane[tItem + i].add(l_decrementButton[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x - 30, HTMLPoint.y + 20, -1, -1));
                            }

                            try {
                                if (rankPoint[x][y].getX() > 0 && rankPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(RankField[tItem + i][y], new AbsoluteConstraints((int) rankPoint[x][y].getX(), (int) rankPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(RankField[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                                }
                            } catch (Exception r) {
                                CentrePane[tItem + i].add(RankField[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x, HTMLPoint.y, -1, -1));
                            }

                            try {
                                if (optionsPoint[x][y].getX() > 0 && optionsPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(rankLabel[tItem + i][y], new AbsoluteConstraints((int) optionsPoint[x][y].getX(), (int) optionsPoint[x][y].getY(), -1, -1));
                                } else {
                                    // The option label and the party label share the same fallback
                                    // spot.
                                    CentrePane[tItem + i].add(rankLabel[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x + 60, HTMLPoint.y + 20, -1, -1));
                                }
                            } catch (Exception a) {
                                CentrePane[tItem + i].add(rankLabel[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x + 60, HTMLPoint.y + 20, -1, -1));
                            }
                            try {
                                if (partiesPoint[x][y].getX() > 0 && partiesPoint[x][y].getY() > 0) {
                                    CentrePane[tItem + i].add(partyLabel[tItem + i][y], new AbsoluteConstraints((int) partiesPoint[x][y].getX(), (int) partiesPoint[x][y].getY(), -1, -1));
                                } else {
                                    CentrePane[tItem + i].add(partyLabel[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x + 60, HTMLPoint.y + 20, -1, -1));
                                }
                            } catch (Exception a) {
                                CentrePane[tItem + i].add(partyLabel[tItem + i][y], new AbsoluteConstraints(HTMLPoint.x + 60, HTMLPoint.y + 20, -1, -1));
                            }
                            // The anchor moves down one 60-pixel row, whichever points were used.
                            HTMLPoint.y = HTMLPoint.y + itemStep;
                        }
                    }

                    // The finished election pane joins lpanels after all option rows.
                    lpanels.add(CentrePane[tItem + i]);
                    i++;
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + loptions.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds album panes: an image, the question, optional audio, a heading and a date label.
     * Items come from the serialized .abi file when it is readable, otherwise from the XML .abm
     * file. A missing file is printed to the console, and a load or build failure is shown in a
     * dialog.
     */
    public void displayAlbum(int tItem, int sQuestion, int eQuestion) {
        sQuestion--;
        eQuestion--;
        File aoptions = new File(DirName, defaultTestName + ".abm");
        File aoptionsi = new File(DirName, defaultTestName + ".abi");
        File aoptionsm = new File(DirName, defaultTestName + ".abm");
        // Either the .abi file or the .abm file is enough. aoptionsm is the XML source.
        if (!((aoptionsi.exists() && aoptionsi.canRead()) || (aoptionsm.exists() && aoptionsm.canRead()))) {
            System.out.println("Error: Please define album items.");

        } else {
            try {
                if (aoptionsi.exists() && aoptionsi.canRead()) {
                    ObjectInputStream questionalInStream = new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(aoptionsi)));
                    questions = (JTextPane[]) questionalInStream.readObject();
                    questionPoint = (Point[]) questionalInStream.readObject();
                    graphicsFileNames = (String[]) questionalInStream.readObject();
                    graphicsImages = (RenderedOp[]) questionalInStream.readObject();
                    imageBytes = (byte[][]) questionalInStream.readObject();
                    graphicsPoint = (Point[]) questionalInStream.readObject();
                    soundFileNames = (String[]) questionalInStream.readObject();
                    soundButtonPoint = (Point[]) questionalInStream.readObject();
                    titles = (String[]) questionalInStream.readObject();
                    titlePoint = (Point[]) questionalInStream.readObject();
                    // Dates and their points follow the title fields in both forms.
                    dates = (String[]) questionalInStream.readObject();
                    datePoint = (Point[]) questionalInStream.readObject();
                    noQuestions = questions.length;
                    questionalInStream.close();

                } else {
                    XMLDecoder d = null;
                    d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(aoptionsm)));
                    questions = (JTextPane[]) d.readObject();
                    questionPoint = (Point[]) d.readObject();
                    graphicsFileNames = (String[]) d.readObject();
                    imageBytes = (byte[][]) d.readObject();
                    graphicsPoint = (Point[]) d.readObject();
                    soundFileNames = (String[]) d.readObject();
                    soundButtonPoint = (Point[]) d.readObject();
                    titles = (String[]) d.readObject();
                    titlePoint = (Point[]) d.readObject();
                    dates = (String[]) d.readObject();
                    datePoint = (Point[]) d.readObject();
                    noQuestions = questions.length;

                    d.close();
                }
                // i maps question index x to slot tItem + i.
                int i = 0;
                for (int x = sQuestion; x < eQuestion; x++) {
                    CentrePane[tItem + i] = new JEditorPane();
                    CentrePane[tItem + i].setLayout(new AbsoluteLayout());
                    CentrePane[tItem + i].setName("CentrePane");
                    CentrePane[tItem + i].setBackground(new Color(255, 255, 240));
                    CentrePane[tItem + i].setEditable(false);
                    questionDoc[tItem + i] = new HTMLDocument();
                    kit[tItem + i] = new HTMLEditorKit();
                    CentrePane[tItem + i].setEditorKit(kit[tItem + i]);
                    CentrePane[tItem + i].setDocument(questionDoc[tItem + i]);
                    Dimension outWindow = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[tItem + i].setSize(outWindow);
                    try {
                        stream = new ByteArraySeekableStream(imageBytes[x]);
                        graphicsImages[x] = JAI.create("stream", stream);
                    } catch (Exception ex) {
                        graphicsImages[x] = JAI.create("url", getClass().getResource("/Blank.gif"));
                    }
                    gWidth = graphicsImages[x].getWidth();
                    gHeight = graphicsImages[x].getHeight();
                    Point HTMLPoint = new Point(outWindow.width / 2 - 30, (outWindow.height / 3));
                    graphicsCanvas[tItem + i] = new ImageCanvas(graphicsImages[x]);
                    graphicsCanvas[tItem + i].setSize(gHeight, gWidth);
                    try {
                        if (graphicsPoint[x].getX() > 0 && graphicsPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints((int) graphicsPoint[x].getX(), (int) graphicsPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }
                    } catch (Exception g) {
                        CentrePane[tItem + i].add(graphicsCanvas[tItem + i], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }
                    questionLabel[tItem + i] = questions[x];
                    questionLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 18));
                    questionLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (questionPoint[x].getX() > 0 && questionPoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints((int) questionPoint[x].getX(), (int) questionPoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(questionLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 80, -1, -1));
                    }
                    if (soundFileNames[x].length() > 0) {
                        Point sPoint = new Point(10, (outWindow.height / 3) * 2);
                        try {
                            if (soundButtonPoint[x].getX() > 0 && soundButtonPoint[x].getY() > 0) {
                                sPoint = soundButtonPoint[x];
                            } else {
                                sPoint = new Point(10, (outWindow.height / 3) * 2);
                            }
                        } catch (Exception i3) {
                            sPoint = new Point(10, (outWindow.height / 3) * 2);
                        }
                        // The audio toolbar attaches to slot tItem, the first pane of this range.
                        displaySoundBox(tItem, sPoint);
                        soundFileClip[tItem + i] = new String(new File(soundFileNames[x]).getName());
                    }
                    // The heading uses the same 24-point label and the same fallback at y 30 as
                    // title items.
                    titleLabel[tItem + i] = new JLabel(titles[x], JLabel.LEFT);
                    titleLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 24));
                    titleLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (titlePoint[x].getX() > 0 && titlePoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints((int) titlePoint[x].getX(), (int) titlePoint[x].getY(), -1, -1));
                        } else {
                            CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 30, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(titleLabel[tItem + i], new AbsoluteConstraints(HTMLPoint.x, 30, -1, -1));
                    }
                    // The date text is shown as read, in a 16-point label.
                    dateLabel[tItem + i] = new JLabel(dates[x], JLabel.LEFT);
                    dateLabel[tItem + i].setFont(new Font("Dialog", Font.BOLD, 16));
                    dateLabel[tItem + i].setForeground(new Color(0, 0, 128));
                    try {
                        if (datePoint[x].getX() > 0 && datePoint[x].getY() > 0) {
                            CentrePane[tItem + i].add(dateLabel[tItem + i], new AbsoluteConstraints((int) datePoint[x].getX(), (int) datePoint[x].getY(), -1, -1));
                        } else {
                            // The date's fallback is 30 pixels from the right edge and 30 from the
                            // top, for example (1890, 30) on a 1920-wide screen.
                            CentrePane[tItem + i].add(dateLabel[tItem + i], new AbsoluteConstraints(outWindow.width - 30, 30, -1, -1));
                        }
                    } catch (Exception i3) {
                        CentrePane[tItem + i].add(dateLabel[tItem + i], new AbsoluteConstraints(outWindow.width - 30, 30, -1, -1));
                    }
                    lpanels.add(CentrePane[tItem + i]);
                    i++;
                }
            } catch (Exception e) {
                // The dialog names the .abi file whichever file was read.
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file " + aoptionsi.getName() + ". " + e,
                        "Write HTML", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Builds an audio toolbar with play, loop and stop toggle buttons and adds it to the pane at
     * slot sVal at the given point. CentrePane[sVal] must already exist. Calling it again for the
     * same slot replaces AudioTB[sVal] and adds another toolbar to that pane. The three button
     * fields hold the latest toolbar's buttons.
     */
    public void displaySoundBox(int sVal, Point toolbarPoint) {
        AudioTB[sVal] = new JToolBar();
        PlayButton = new JToggleButton();
        LoopButton = new JToggleButton();
        StopButton = new JToggleButton();
        // Icons load from the classpath root. Each button also gets a second icon, shown while it
        // is selected.
        PlayButton.setIcon(new ImageIcon(getClass().getResource("/AudioPlayIcon.gif")));
        // Preferred, maximum and minimum sizes are all 35 by 35, so the toolbar keeps each button
        // square at that size.
        PlayButton.setPreferredSize(new Dimension(35, 35));
        PlayButton.setToolTipText("Play audio");
        PlayButton.setBorder(new BevelBorder(BevelBorder.RAISED, new Color(153, 0, 0), Color.white));
        PlayButton.setMaximumSize(new Dimension(35, 35));
        PlayButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        PlayButton.setName("PlayButton");
        PlayButton.setBackground(new Color(204, 204, 153));
        PlayButton.setMargin(new Insets(5, 5, 5, 5));
        PlayButton.setMinimumSize(new Dimension(35, 35));
        PlayButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioPlayIconG.gif")));
        AudioTB[sVal].add(PlayButton);
        LoopButton.setIcon(new ImageIcon(getClass().getResource("/RotateIcon.gif")));
        LoopButton.setPreferredSize(new Dimension(35, 35));
        LoopButton.setToolTipText("Loop continuously");
        LoopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new Color(153, 0, 0), Color.white));
        LoopButton.setMaximumSize(new Dimension(35, 35));
        LoopButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        LoopButton.setName("LoopButton");
        LoopButton.setBackground(new Color(204, 204, 153));
        LoopButton.setMargin(new Insets(5,5, 5, 5));
        LoopButton.setMinimumSize(new Dimension(35, 35));
        LoopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RotateIconG.gif")));
        AudioTB[sVal].add(LoopButton);

        StopButton.setIcon(new ImageIcon(getClass().getResource("/AudioStopIcon.gif")));
        StopButton.setPreferredSize(new Dimension(35, 35));
        StopButton.setToolTipText("Stop");
        StopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new Color(153, 0, 0), Color.white));
        StopButton.setMaximumSize(new Dimension(35, 35));
        StopButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        StopButton.setName("StopButton");
        StopButton.setBackground(new Color(204, 204, 153));
        StopButton.setMargin(new Insets(5, 5, 5, 5));
        StopButton.setMinimumSize(new Dimension(35, 35));
        StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioStopIconG.gif")));

        AudioTB[sVal].add(StopButton);

        // The toolbar is a direct child of the pane, but its buttons are not, so the writer
        // exports none of them.
        CentrePane[sVal].add(AudioTB[sVal], new AbsoluteConstraints(toolbarPoint.x, toolbarPoint.y, -1, -1));
    }

    /**
     * Reads the test's .psw settings file and keeps only totalAllocated. Every earlier value must
     * still be read, in order, to reach it, and the values after it are read and dropped. A
     * missing file skips the read, and any exception is ignored. The method returns
     * totalInstalled, which it never assigns.
     */
    public int getTotalInstalled() {
        File infile = new File(DirName, defaultTestName + ".psw");
        if (!(infile.exists() && infile.canRead())) {
        } else {
            try {
                ObjectInputStream inStream = new TestFileObjectInputStream(new FileInputStream(infile));
                // The fields before totalAllocated are read only to advance the stream to it.
                String initials = (String) inStream.readObject();
                char password[] = (char[]) inStream.readObject();
                long dateCreated = inStream.readLong();
                long dateModified = inStream.readLong();
                char courseCode[] = (char[]) inStream.readObject();
                char subjectCode[] = (char[]) inStream.readObject();
                int quantFiles = inStream.readInt();
                int sequenceType = inStream.readInt();
                // The only value from the file that this method stores in a field.
                totalAllocated = inStream.readInt();
                int managerType = inStream.readInt();
                char eType = inStream.readChar();
                String filesDescription = (String) inStream.readObject();
                inStream.close();
            } catch (Exception e) {
            }
        }
        // Returns the field's current value, which is 0 during construction.
        return totalInstalled;
    }

    /**
     * Counts the test's items by reading every .cus record and adding its quantity onto
     * itemQuantity, then returns that sum. It also fills the per-record arrays and the per-item
     * type names and indices. Because it adds to the field, a second call would count the records
     * again, so the constructor calls it once, while the field is still 0. A missing file returns
     * the current count, and a read error is printed and the partial count returned.
     */
    public int getType() {
        int x = 0;
        File input = new File(DirName, defaultTestName + ".cus");
        if (!(input.exists() && input.canRead())) {
        } else {
            try {
                RandomAccessFile inFile = new RandomAccessFile(input, "rw");
                DataInputStream inStream = new DataInputStream(new BufferedInputStream(new FileInputStream(input)));
                // Records use the layout the constructor reads: sequence, quantity, type name,
                // first question number and description.
                while (inStream.available() > 0) {
                    tSequence[x] = inStream.readInt();
                    tQuantity[x] = inStream.readInt();
                    fType[x] = new String(inStream.readUTF());
                    qNumber[x] = inStream.readInt();
                    tdescription[x] = inStream.readUTF();
                    // iType grows to fit the new items and never shrinks, and iNumber is then
                    // matched to its length. Example: length 100, 98 items so far and 5 new gives
                    // 103 entries.
                    iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity + tQuantity[x]));
                    iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
                    for (int k = 0; k < tQuantity[x]; k++) {
                        iType[itemQuantity + k] = fType[x];
                        // Zero-based index within the type's item file. A first question of 4
                        // gives 3, 4 and 5 for a record of three items.
                        iNumber[itemQuantity + k] = qNumber[x] + k - 1;
                    }
                    // The running total also serves as the first item index of the next record.
                    itemQuantity = itemQuantity + tQuantity[x];
                    x++;
                }
                inStream.close();
            } catch (IOException e) {
                System.out.println("File read failed " + input + " " + e);
            }
        }
        return itemQuantity;
    }

    /**
     * Exports a fixed test from a fixed directory as HTML. Constructing WriteHTML does all the
     * work and shows the result dialog.
     */
    public static void main(String[] args) {

        WriteHTML w = new WriteHTML("C:\\TestKit", "kkke", "text/html");
    }
}
