package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.JarURLConnection;
import java.util.LinkedList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TesterFrame extends javax.swing.JFrame implements Task {

    //Global Variables
    public String DirName;
    public String defaultTestName = new String("");
    String Entry;

    boolean jarSource = false;
    public static JarURLConnection juc;

    int[] origQuestionNumber;
    static String[] questionType;
    int[] itemNumber;

    protected int x;
    protected int y;

    //Question Pane components 
    int noQuestions;
    /**Array of rows on question pane containing questions, options and
     * graphics, if any. questionLabel is area for question text.  */
    public JTextPane[] questionLabel;

    /** Array of panels for display of question graphics. */
    ImageCanvas[] graphicsCanvas;
    /** Array of panels for display of questions, graphics and options. */
    JEditorPane[] CentrePane;

    String[] soundFileClip;
    /** Array of radio buttons for selection of options. */
    JRadioButton[][] optionButton;
    /** Array of 1 unit group. */
    ButtonGroup[] itemGroup;

    /* Panel for multi-option question */
    BasicArrowButton[] a_incrementButton;
    BasicArrowButton[] a_decrementButton;

    /**Array of question options*/
    public JTextPane[][] options;
    /**Array of question options position */
    Point[][] optionsPoint;

    /**Array of question text. */
    public JTextPane[] questions;
    /**Array of question text position. */
    public Point[] questionPoint;
    /**Arrays of question graphics file names. */
    public String[] graphicsFileNames;
    /**Arrays of question graphics images. */
    public RenderedOp[] graphicsImages;
    byte[][] imageBytes;
    ByteArraySeekableStream[] imageStream;
    /**Array of question graphics positions */
    public Point[] graphicsPoint;
    /**Arrays of question sound file names. */
    public String[] soundFileNames;
    /**Arrays of question sound files. */
    public File[] soundFiles;
    /**Array of question sound position */
    public Point[] soundButtonPoint;

    /**Array of question increment button positions */
    public Point[] incrementsPoint;
    /**Array of question decrement button positions */
    public Point[] decrementsPoint;

    /**Array of question answers. */
    public Integer[] answers;
    /**Array of question marks. */
    public double[] marks;
    /**Array of question notes.  */
    public String[] questionNotes;
    /**NB graphicsLocation used if point not set*/
    Point graphicsLocation = new Point(100, 100);

    int[] noOptions;
    int gHeight, gWidth;

    //Question Pane
    JToolBar[] AudioTB;

    SoundList soundList;

    /* EXam Tester */
    boolean itmEntryFound;
    String itmExt;
    LinkedList lpanels;

    public void displayItem(int first, int begq, int endq) {

        endq--;
        begq--;

        File itmFile = new File(DirName, defaultTestName + itmExt);

        if (itmFile.exists() && itmFile.canRead() || itmEntryFound) {
            try {
                if (itmExt.equals(".itm")) {
                    XMLDecoder de;
                    if (jarSource) {
                        JarFile qJF = juc.getJarFile();
                        JarEntry qIN = qJF.getJarEntry(defaultTestName + itmExt);
                        InputStream ifs = qJF.getInputStream(qIN);
                        de = new XMLDecoder(ifs);
                    } else {
                        de = new XMLDecoder(new BufferedInputStream(new FileInputStream(itmFile)));
                    }
                    questions = (JTextPane[]) de.readObject();
                    questionPoint = (Point[]) de.readObject();

                    graphicsFileNames = (String[]) de.readObject();
                    imageBytes = (byte[][]) de.readObject();
                    graphicsPoint = (Point[]) de.readObject();

                    soundFileNames = (String[]) de.readObject();
                    soundButtonPoint = (Point[]) de.readObject();
                    incrementsPoint = (Point[]) de.readObject();
                    decrementsPoint = (Point[]) de.readObject();
                    options = (JTextPane[][]) de.readObject();
                    optionsPoint = (Point[][]) de.readObject();
                    answers = (Integer[]) de.readObject();
                    marks = (double[]) de.readObject();
                    questionNotes = (String[]) de.readObject();
                    de.close();
                    graphicsImages = new RenderedOp[questions.length];
                } else {
                    ObjectInputStream ds;
                    if (jarSource) {
                        JarFile qJF = juc.getJarFile();
                        JarEntry qIN = qJF.getJarEntry(defaultTestName + itmExt);
                        InputStream ifs = qJF.getInputStream(qIN);
                        ds = new ObjectInputStream(ifs);
                    } else {
                        ds = new ObjectInputStream(new BufferedInputStream(new FileInputStream(itmFile)));
                    }
                    questions = (JTextPane[]) ds.readObject();
                    questionPoint = (Point[]) ds.readObject();
                    graphicsFileNames = (String[]) ds.readObject();
                    graphicsImages = (RenderedOp[]) ds.readObject();
                    imageBytes = (byte[][]) ds.readObject();
                    graphicsPoint = (Point[]) ds.readObject();
                    soundFileNames = (String[]) ds.readObject();
                    soundButtonPoint = (Point[]) ds.readObject();
                    incrementsPoint = (Point[]) ds.readObject();
                    decrementsPoint = (Point[]) ds.readObject();
                    options = (JTextPane[][]) ds.readObject();
                    optionsPoint = (Point[][]) ds.readObject();
                    answers = (Integer[]) ds.readObject();
                    marks = (double[]) ds.readObject();
                    questionNotes = (String[]) ds.readObject();
                    ds.close();
                }
                noQuestions = questions.length;
                int nq = 0;
                for (int q = begq; q < endq; q++) {
                    origQuestionNumber[first + nq] = q;
                    questionType[first + nq] = new String("Exam");
                    itemNumber[first + nq] = q;

                    CentrePane[first + nq] = new JEditorPane();
                    CentrePane[first + nq].setLayout(new AbsoluteLayout());
                    CentrePane[first + nq].setName("CentrePane");
                    CentrePane[first + nq].setBackground(new java.awt.Color(255, 255, 240));
                    CentrePane[first + nq].setEditable(false);
                    CentrePane[first + nq].setAutoscrolls(true);
                    CentrePane[first + nq].setToolTipText("");
                    CentrePane[first + nq].setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[first + nq].setSize(screenSize);

                    Point initQuestionPoint = new Point(screenSize.width / 2 - 30, screenSize.height / 3);

                    //* set Graphics Panel
                    gHeight = gWidth = 0;
                    try {
                        imageStream[first + nq] = new ByteArraySeekableStream(imageBytes[q]);
                        if (graphicsFileNames[q].length() > 0) {
                            graphicsImages[q] = JAI.create("stream", imageStream[first + nq]);
                            gHeight = graphicsImages[q].getHeight();
                            gWidth = graphicsImages[q].getWidth();
                        } else {
                            graphicsImages[q] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        }
                    } catch (Exception egr) {
                        try {
                            graphicsImages[q] = JAI.create("URL", this.getClass().getResource("/Blank.gif"));
                        } catch (Exception egb) {
                            graphicsImages[q] = null;
                            JOptionPane.showMessageDialog(new JFrame(), "WARNING: Error accessing graphic.\n" + egr, "Test Item Graphic", 2);
                        }
                    }

                    graphicsCanvas[first + nq] = new ImageCanvas(graphicsImages[q]);
                    graphicsCanvas[first + nq].setSize(gWidth, gHeight);

                    try {
                        if (graphicsPoint[q].x <= 0 && graphicsPoint[q].y <= 0) {
                            CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        } else {
                            CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsPoint[q].x, graphicsPoint[q].y, -1, -1));
                        }
                    } catch (Exception ex) {
                        CentrePane[first + nq].add(graphicsCanvas[first + nq], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }

                    //*Display question
                    questionLabel[first + nq] = questions[q];
                    questionLabel[first + nq].setBackground(new java.awt.Color(255, 255, 240));
                    questionLabel[first + nq].setOpaque(false);
                    questionLabel[first + nq].setToolTipText("");
                    try {
                        if (questionPoint[q].x <= 0 && questionPoint[q].y <= 0) {
                            CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(initQuestionPoint.x, 80, -1, -1));
                        } else {
                            CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(questionPoint[q].x, questionPoint[q].y, -1, -1));
                        }
                    } catch (Exception ex) {
                        CentrePane[first + nq].add(questionLabel[first + nq], new AbsoluteConstraints(initQuestionPoint.x, 80, -1, -1));
                    }

                    if (soundFileNames[q].length() > 0) {
                        AudioTB[first + nq] = new JToolBar();
                        try {
                            if (soundButtonPoint[q].x == 0 && soundButtonPoint[q].y == 0) {
                                soundButtonPoint[q] = new Point(10, screenSize.height / 3 * 2);
                                CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                            } else {
                                CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                            }
                        } catch (Exception ex) {
                            soundButtonPoint[q] = new Point(10, screenSize.height / 3 * 2);
                            CentrePane[first + nq].add(AudioTB[first + nq], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
                        }
                        displaySoundBox(first + nq, soundButtonPoint[q], AudioTB[first + nq]);
                        soundFiles[q] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[q]);
                        soundFileClip[first + nq] = new String(soundFiles[q].getPath());
                        soundList.startLoading(soundFileClip[first + nq]);
                    }

                    //display question options 
                    final int OPTION_GAP = 40;
                    noOptions[first + nq] = options[q].length;
                    optionButton[first + nq] = new JRadioButton[noOptions[first + nq]];
                    itemGroup[first + nq] = new ButtonGroup();
                    a_incrementButton[first + nq] = new BasicArrowButton(SwingConstants.NORTH);
                    a_incrementButton[first + nq].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            a_downAction(e);
                        }
                    });

                    a_decrementButton[first + nq] = new BasicArrowButton(SwingConstants.SOUTH);
                    a_decrementButton[first + nq].addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            a_upAction(e);
                        }
                    });

                    if (options[q].length > 0) {
                        for (int i = 0; i < options[q].length; i++) {

                            if (options[q].length > 1) {
                                if (i == 0) {
                                    try {
                                        if (incrementsPoint[q].x <= 0 && incrementsPoint[q].y <= 0) {
                                            CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y, -1, -1));
                                        } else {
                                            CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(incrementsPoint[q].x, incrementsPoint[q].y, -1, -1));
                                        }
                                    } catch (Exception ex) {
                                        CentrePane[first + nq].add(a_incrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y, -1, -1));
                                    }
                                }

                                if (i == options[q].length - 1) {
                                    try {
                                        if (decrementsPoint[q].x <= 0 && decrementsPoint[q].y <= 0) {
                                            CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y + 10, -1, -1));
                                        } else {
                                            CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(decrementsPoint[q].x, decrementsPoint[q].y, -1, -1));
                                        }
                                    } catch (Exception ex) {
                                        CentrePane[first + nq].add(a_decrementButton[first + nq], new AbsoluteConstraints(initQuestionPoint.x - 30, initQuestionPoint.y + 10, -1, -1));
                                    }
                                }
                            }
                            optionButton[first + nq][i] = new JRadioButton();
                            optionButton[first + nq][i].setBackground(new java.awt.Color(255, 255, 240));
                            optionButton[first + nq][i].setForeground(options[q][i].getForeground());
                            optionButton[first + nq][i].setFont(options[q][i].getFont());
                            optionButton[first + nq][i].setText(options[q][i].getText());
                            optionButton[first + nq][i].setOpaque(false);
                            optionButton[first + nq][i].setToolTipText("");
                            optionButton[first + nq][i].setSelected(true);
                            optionButton[first + nq][i].addActionListener(new ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    optionButtonActionPerformed(e);
                                }
                            });

                            itemGroup[first + nq].add(optionButton[first + nq][i]);
                            try {
                                if (optionsPoint[q][i].x <= 0 && optionsPoint[q][i].y <= 0) {
                                    CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(initQuestionPoint.x, initQuestionPoint.y, -1, -1));
                                } else {
                                    CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(optionsPoint[q][i].x, optionsPoint[q][i].y, -1, -1));
                                }
                            } catch (Exception ex) {
                                CentrePane[first + nq].add(optionButton[first + nq][i], new AbsoluteConstraints(initQuestionPoint.x, initQuestionPoint.y, -1, -1));
                            }

                            initQuestionPoint.y += OPTION_GAP;
                            if (initQuestionPoint.y > CentrePane[first + nq].getHeight()) {
                                CentrePane[first + nq].setSize(CentrePane[first + nq].getWidth(), initQuestionPoint.y + 10);
                            }
                        }
                    }

                    CentrePane[first + nq].setPreferredSize(CentrePane[first + nq].getSize());
                    lpanels.add(CentrePane[first + nq]);
                    nq++;
                }
            } catch (ClassCastException clse) {
                JOptionPane.showMessageDialog(new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n", "Tester Exam Items", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing test item file " + itmFile + ".\n" + e, "Tester", JOptionPane.ERROR_MESSAGE);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        } else {
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing test items.\n", "Tester", JOptionPane.ERROR_MESSAGE);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        }
    }
}
