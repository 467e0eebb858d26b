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
import javax.swing.plaf.basic.BasicArrowButton;

    /**
     * Check if the practice file exists and read in the practice
     * elements and items. Create JTextPanes, ImageCanvases,
     * JRadioButtons, and JButtons.
     */

    public class TesterFrame extends javax.swing.JFrame implements Task {

        public String DirName;
        public String defaultTestName = new String("");
        String Entry;
        boolean jarSource = false;
        public static JarURLConnection juc;
        int[] origQuestionNumber;
        static String[] questionType;
        protected int x;
        protected int y;
        int noQuestions;

        public JTextPane[] questionLabel;
        ImageCanvas[] graphicsCanvas;
        JEditorPane[] CentrePane;
        String[] soundFileClip;
        JRadioButton[][] optionButton;
        ButtonGroup[] itemGroup;
        BasicArrowButton[] a_incrementButton;
        BasicArrowButton[] a_decrementButton;
        public JTextPane[][] options;
        Point[][] optionsPoint;
        public JTextPane[] questions;
        public Point[] questionPoint;
        public String[] graphicsFileNames;
        public RenderedOp[] graphicsImages;
        byte[][] imageBytes;
        ByteArraySeekableStream[] imageStream;
        public Point[] graphicsPoint;
        public String[] soundFileNames;
        public File[] soundFiles;
        public Point[] soundButtonPoint;
        public Point[] incrementsPoint;
        public Point[] decrementsPoint;
        public Integer[] panswers;

        Point graphicsLocation = new Point(100, 100);
        int[] noOptions;
        int gHeight;
        int gWidth;

        JToolBar[] AudioTB;
        SoundList soundList;
        boolean prcEntryFound;
        String prcExt;
        LinkedList lpanels;

        public void displayPractice(int firstSlot, int firstQuestion, int endQuestion) {
            firstQuestion = firstQuestion-1;
            endQuestion = endQuestion-1;
            File prac = new File(DirName, (defaultTestName+prcExt));
            if ((prac.exists() && prac.canRead()) || prcEntryFound) {
                try {
                    if (prcExt.equals(".prc")) {
                       XMLDecoder prd;
                       if (jarSource) {
                           JarFile jarFile = juc.getJarFile();
                           InputStream is= jarFile.getInputStream(jarFile.getJarEntry(defaultTestName+prcExt));
                           prd = new XMLDecoder(is);
                       } else {
                           prd = new XMLDecoder(new BufferedInputStream(new FileInputStream(prac)));
                       }
                       questions = (JTextPane[]) prd.readObject();
                       questionPoint = (Point[]) prd.readObject();
                       graphicsFileNames = (String[]) prd.readObject();
                       imageBytes = (byte[][]) prd.readObject();
                       graphicsPoint = (Point[]) prd.readObject();
                       soundFileNames = (String[]) prd.readObject();
                       soundButtonPoint = (Point[]) prd.readObject();
                       incrementsPoint = (Point[]) prd.readObject();
                       decrementsPoint = (Point[]) prd.readObject();
                       options = (JTextPane[][]) prd.readObject();
                       optionsPoint = (Point[][]) prd.readObject();
                       panswers = (Integer[])prd.readObject();
                       prd.close();
                       graphicsImages = new RenderedOp[questions.length];
                    } else {
                       ObjectInputStream prs;
                       if (jarSource) {
                           JarFile jf = juc.getJarFile();
                           InputStream is= jf.getInputStream(jf.getJarEntry(defaultTestName+prcExt));
                           prs = new ObjectInputStream(is);
                       } else {
                           prs = new ObjectInputStream(new BufferedInputStream(new FileInputStream(prac)));
                       }
                       questions = (JTextPane[]) prs.readObject();
                       questionPoint = (Point[]) prs.readObject();
                       graphicsFileNames = (String[]) prs.readObject();
                       graphicsImages = (RenderedOp[]) prs.readObject();
                       imageBytes = (byte[][]) prs.readObject();
                       graphicsPoint = (Point[]) prs.readObject();
                       soundFileNames = (String[]) prs.readObject();
                       soundButtonPoint = (Point[]) prs.readObject();
                       incrementsPoint = (Point[]) prs.readObject();
                       decrementsPoint = (Point[]) prs.readObject();
                       options = (JTextPane[][]) prs.readObject();
                       optionsPoint = (Point[][]) prs.readObject();
                       panswers = (Integer[])prs.readObject();
                       prs.close();
                    }

                    noQuestions = questions.length;
                    int k = 0;
                    for (int i = firstQuestion; i < endQuestion; i++) {
                        origQuestionNumber[firstSlot+k] = i;
                        questionType[firstSlot+k] = new String("Practice");

                        // Centre Pane
                        CentrePane[firstSlot+k] = new JEditorPane();
                        CentrePane[firstSlot+k].setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
                        CentrePane[firstSlot+k].setName("CentrePane");
                        // Warm cream background colour
                        CentrePane[firstSlot+k].setBackground(new Color(255, 255, 240));
                        CentrePane[firstSlot+k].setEditable(false);
                        CentrePane[firstSlot+k].setAutoscrolls(true);
                        CentrePane[firstSlot+k].setToolTipText("");
                        CentrePane[firstSlot+k].setCursor(new Cursor(Cursor.HAND_CURSOR));
                        Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
                        CentrePane[firstSlot+k].setSize(scr);
                        Point pos = new Point(scr.width/2 - 30, scr.height/3);


                        gWidth = 0;
                        gHeight = 0;
                        try {
                            imageStream[firstSlot+k] = new ByteArraySeekableStream(imageBytes[i]);
                            if (graphicsFileNames[i].length()>0) {
                               graphicsImages[i] = JAI.create("stream", imageStream[firstSlot+k]);
                               gWidth = graphicsImages[i].getWidth();
                               gHeight = graphicsImages[i].getHeight();
                            } else {
                               graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                            }
                        } catch (Exception bio){
                           try {
                               graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                           } catch (Exception ex) {
                              JFrame f = new JFrame();
                              String err = "WARNING: Error accessing graphic.\n"+bio;
                              JOptionPane.showMessageDialog(f, err, "Practice Item Graphic",
                                                            JOptionPane.WARNING_MESSAGE);
                           }
                        }
                        graphicsCanvas[firstSlot+k] = new ImageCanvas(graphicsImages[i]);
                        graphicsCanvas[firstSlot+k].setSize(gHeight,  gWidth);
                        if ((graphicsPoint[i].x > 0) || (graphicsPoint[i].y > 0)) {
                            CentrePane[firstSlot+k].add(graphicsCanvas[firstSlot+k],
                                                  new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                  graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
                        } else {
                            CentrePane[firstSlot+k].add(graphicsCanvas[firstSlot+k],
                                                 new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                 graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }

                        questionLabel[firstSlot+k] = questions[i];
                        questionLabel[firstSlot+k].setBackground(new Color(255, 255, 240));
                        questionLabel[firstSlot+k].setOpaque(false);
                        questionLabel[firstSlot+k].setToolTipText("");
                        if ((questionPoint[i].x > 0) || (questionPoint[i].y > 0)) {
                            CentrePane[firstSlot+k].add(questionLabel[firstSlot+k],
                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                    questionPoint[i].x, questionPoint[i].y, -1, -1));
                        } else {
                            CentrePane[firstSlot+k].add(questionLabel[firstSlot+k],
                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                    pos.x, 80,
                                                    -1, -1));
                        }

                        // Tool Bar for Sound file selection
                        AudioTB[firstSlot+k] = new JToolBar();
                        if (soundFileNames[i].length()>0) {
                           try {
                              if ((soundButtonPoint[i].x==0) && (soundButtonPoint[i].y==0)) {
                                 soundButtonPoint[i] = new Point(10, 2*(scr.height/3));
                                 CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                         new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                         soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                              } else {
                                 CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                         new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                         soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                              }
                           } catch (Exception io) {
                              soundButtonPoint[i] = new Point(10, 2*(scr.height/3));
                              CentrePane[firstSlot+k].add(AudioTB[firstSlot+k],
                                                      new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                      soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                           }
                           displaySoundBox(firstSlot+k, soundButtonPoint[i], AudioTB[firstSlot+k]);
                           soundFiles[i] = new File(defaultTestName+"Sound"+(System.getProperty("file.separator"))+soundFileNames[i]);
                           soundFileClip[firstSlot+k] = new String(soundFiles[i].getPath());
                           soundList.startLoading(soundFileClip[firstSlot+k]);
                        }

                        int numberOption;
                        int positionOption = 40;
                        Point bposition;
                        numberOption = options[i].length;
                        noOptions[firstSlot+k] = numberOption;
                        optionButton[firstSlot+k] = new JRadioButton[noOptions[firstSlot+k]];
                        itemGroup[firstSlot+k] = new ButtonGroup();
                        a_incrementButton[firstSlot+k] = new BasicArrowButton(BasicArrowButton.NORTH);
                        a_incrementButton[firstSlot+k].addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                            a_downAction(evt);
                            }
                        });
                        a_decrementButton[firstSlot+k] = new BasicArrowButton(BasicArrowButton.SOUTH);
                        a_decrementButton[firstSlot+k].addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                            a_upAction(evt);
                            }
                        });

                        if (options[i].length > 0) {
                            for(int j = 0; j < options[i].length; j++) {
                               if (options[i].length > 1) {
                                  if (j == 0) {
                                     try {
                                        if ((incrementsPoint[i].x > 0) || (incrementsPoint[i].y > 0)) {
                                            CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
                                        } else {
                                            CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    (pos.x-30), pos.y, -1, -1));
                                        }
                                     } catch (Exception io) {
                                        CentrePane[firstSlot+k].add(a_incrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    (pos.x-30), pos.y, -1, -1));
                                     }
                                  }
                                  if (j == options[i].length - 1) {
                                     try {
                                        if ((decrementsPoint[i].x > 0) || (decrementsPoint[i].y > 0)) {
                                            CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                    decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
                                        } else {
                                            CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                        new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                       (pos.x-30), (pos.y+10), -1, -1));
                                        }
                                     } catch (Exception io) {
                                        CentrePane[firstSlot+k].add(a_decrementButton[firstSlot+k],
                                                                    new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                   (pos.x-30), (pos.y+10), -1, -1));
                                     }
                                  }
                               }
                               optionButton[firstSlot+k][j] = new JRadioButton();
                               optionButton[firstSlot+k][j].setFont(options[i][j].getFont());
                               optionButton[firstSlot+k][j].setName("optionButton"+(firstSlot+k)+j);
                               // Warm cream background colour
                               optionButton[firstSlot+k][j].setBackground(new Color(255, 255, 240));
                               optionButton[firstSlot+k][j].setForeground(options[i][j].getForeground());
                               optionButton[firstSlot+k][j].setToolTipText("");
                               optionButton[firstSlot+k][j].setText(options[i][j].getText());
                               optionButton[firstSlot+k][j].setSelected(true);
                               optionButton[firstSlot+k][j].setOpaque(false);
                               optionButton[firstSlot+k][j].addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(java.awt.event.ActionEvent evt) {
                                  optionButtonActionPerformed(evt);
                                  }
                               });
                               itemGroup[firstSlot+k].add(optionButton[firstSlot+k][j]);
                               try {
                                 if ((optionsPoint[i][j].x > 0) || (optionsPoint[i][j].y > 0)) {
                                    bposition = new Point(optionsPoint[i][j].x, optionsPoint[i][j].y);
                                    CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                            new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                            bposition.x, bposition.y, -1, -1));
                                 } else {
                                      CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                              new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                              pos.x, pos.y, -1, -1));
                                 }
                               } catch (Exception io) {
                                      CentrePane[firstSlot+k].add(optionButton[firstSlot+k][j],
                                                                  new org.netbeans.lib.awtextra.AbsoluteConstraints(
                                                                  pos.x, pos.y, -1, -1));
                               }
                               pos.y = pos.y + positionOption;
                               if (pos.y>CentrePane[firstSlot+k].getHeight()) {
                                   CentrePane[firstSlot+k].setSize(CentrePane[firstSlot+k].getWidth(), pos.y + 10);
                               }
                            }
                        }
                        CentrePane[firstSlot+k].setPreferredSize(CentrePane[firstSlot+k].getSize());
                        lpanels.add(CentrePane[firstSlot+k]);
                        k++;
                    }
               } catch (ClassCastException rps) {
                   JOptionPane.showMessageDialog(new JFrame(),
                                              "Invalid version.\nConvert using the Export External option of the File Menu.\n",
                                              "Tester Practice Items",
                                              JOptionPane.ERROR_MESSAGE);
               } catch (Exception ffnf) {
                  JOptionPane.showMessageDialog(new JFrame(),
                                             "Error accessing practice file "+prac+".\n"+ffnf,
                                             "Tester",
                                             JOptionPane.ERROR_MESSAGE);
                  if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                      this.dispose();
                  } else {
                      System.exit(0);
                  }
               }
            } else {
               JOptionPane.showMessageDialog(new JFrame(), "Error accessing practice items.\n",
                                            "Tester", JOptionPane.ERROR_MESSAGE);
               if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    this.dispose();
               } else {
                   System.exit(0);
               }
            }
        }
    }
