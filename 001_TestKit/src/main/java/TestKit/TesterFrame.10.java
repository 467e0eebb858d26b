package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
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
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TesterFrame extends javax.swing.JFrame implements Task
{
  public String DirName;
  public String defaultTestName = new String("");
  String Entry;
  boolean jarSource = false;
  public static JarURLConnection juc;

  // Survey ////////////////////////////////////////////
  public JTextPane[] questionLabel;
  JEditorPane[] CentrePane;
  ImageCanvas[] graphicsCanvas;
    JTextPane[] instructionLabel;
    String[] soundFileClip;
  JRadioButton[][] optionButton;
  ButtonGroup[] itemGroup;
  BasicArrowButton[] a_incrementButton;
  BasicArrowButton[] a_decrementButton;
  BasicArrowButton[] s_incrementButton;
  BasicArrowButton[] s_decrementButton;
  protected int x;
  protected int y;
  int noQuestions;
  String svyExt;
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
  public int[] increments;
  public String[] instructions;
  Point graphicsLocation = new Point(100, 100);
  Point[] instructionPoint;
    int[] noOptions;
  int gHeight;
  int gWidth;
  JToolBar[] AudioTB;
  SoundList soundList;
  boolean svyEntryFound;
  LinkedList lpanels;


  // Items /////////////////////////////////////////
  static String[] questionType;
  int[] itemNumber;


  Cursor handCursor;


    public void displaySurvey(int surveyNumber, int startItem, int endItem) {
       startItem--;
       endItem--;

             int s = 0;
             File file = new File(DirName, defaultTestName + svyExt);
             if ( !(file.exists()) || !(file.canRead()) ) 
             {
                 if (!svyEntryFound)
                 {
                    JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Error accessing survey items.\n",
                        "Tester", JOptionPane.ERROR_MESSAGE);
                   if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))  
                   {
                    this.dispose();
                   }
                   else
                   {
                    System.exit(0);
                   }
                   return;
                 }
             }

             try 
             {
                if (svyExt.equals(".svy"))
                {
                  XMLDecoder xdec;
                  if (jarSource)
                  {
                   JarFile jf = juc.getJarFile();
                   JarEntry je = jf.getJarEntry(defaultTestName + svyExt);
                   InputStream is = jf.getInputStream(je);
                   xdec = new XMLDecoder(is);
                  }
                  else
                  {
                    xdec = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                  }
                  questions = (JTextPane[])xdec.readObject();
                  questionPoint = (Point[])xdec.readObject();
                  graphicsFileNames = (String[])xdec.readObject();
                  imageBytes = (byte[][])xdec.readObject();
                  graphicsPoint = (Point[])xdec.readObject();
                  soundFileNames = (String[])xdec.readObject();
                  soundButtonPoint = (Point[])xdec.readObject();
                  incrementsPoint = (Point[])xdec.readObject();
                  decrementsPoint = (Point[])xdec.readObject();
                  options = (JTextPane[][])xdec.readObject();
                  optionsPoint = (Point[][])(xdec.readObject());
                  instructions = (String[])(xdec.readObject());
                  instructionPoint = (Point[])(xdec.readObject());
                  increments = (int[])xdec.readObject();
                  xdec.close();
                  
                  graphicsImages = new RenderedOp[questions.length];

                }
                else
                {
                  ObjectInputStream oistream;
                  if (jarSource)
                  {
                   JarFile jf = juc.getJarFile();
                   JarEntry je = jf.getJarEntry(defaultTestName + svyExt);
                   InputStream is = jf.getInputStream(je);
                   oistream = new ObjectInputStream(is);
                  }
                  else
                  {
               oistream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                  }
               questions = (JTextPane[]) oistream.readObject();
               questionPoint = (Point[]) oistream.readObject();
               graphicsFileNames = (String[]) oistream.readObject();
               graphicsImages = (RenderedOp[]) oistream.readObject();
               imageBytes = (byte[][]) oistream.readObject();
               graphicsPoint = (Point[]) oistream.readObject();
               soundFileNames = (String[]) oistream.readObject();
               soundButtonPoint = (Point[]) oistream.readObject();
               incrementsPoint = (Point[]) oistream.readObject();
               decrementsPoint = (Point[]) oistream.readObject();
               options = (JTextPane[][]) oistream.readObject();
               optionsPoint = (Point[][]) oistream.readObject();
               instructions = (String[]) oistream.readObject();
               instructionPoint = (Point[]) oistream.readObject();
               increments = (int[]) oistream.readObject();
               oistream.close();
                }
              
               noQuestions = questions.length;
              
                  int questionNumber;
                  for(questionNumber = startItem, s = 0; questionNumber < endItem; questionNumber++, s++ )
                   {
                    
                       questionType[s+surveyNumber] = new String("Survey"); 
                       itemNumber[s+surveyNumber] = questionNumber; 
                       
                       CentrePane[s+surveyNumber] = new JEditorPane();
                       CentrePane[s+surveyNumber].setLayout(new AbsoluteLayout());
                       CentrePane[s+surveyNumber].setName("CentrePane");
                       CentrePane[s+surveyNumber].setBackground(new java.awt.Color(255, 255, 240));
                       CentrePane[s+surveyNumber].setEditable(false);
                       CentrePane[s+surveyNumber].setAutoscrolls(true);
                       CentrePane[s+surveyNumber].setToolTipText("");
                       CentrePane[s+surveyNumber].setCursor(handCursor);
                       Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
                       CentrePane[s+surveyNumber].setSize(dimension);
                       Point BOX = new Point(dimension.width/2 - 30, dimension.height/3);

                       gWidth = 0;
                       gHeight = 0;
                       try
                       {
                        imageStream[s+surveyNumber] = new ByteArraySeekableStream(imageBytes[questionNumber]);
                          if (graphicsFileNames[questionNumber].length() > 0)
                          {
                           graphicsImages[questionNumber] = JAI.create("stream", imageStream[s+surveyNumber]);
                           gWidth = graphicsImages[questionNumber].getWidth();
                           gHeight = graphicsImages[questionNumber].getHeight();
                          } else 
                          {
                           graphicsImages[questionNumber] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                          }
                       }
                       catch (Exception ex)  
                       {
                          try
                          {
                         graphicsImages[questionNumber] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                          }
                          catch (Exception gfx)
                          {
                           JOptionPane.showMessageDialog(new javax.swing.JFrame() ,
                           "WARNING: Error accessing graphic.\n" + ex, "Survey Item Graphic", JOptionPane.WARNING_MESSAGE);
                          }
                       }
                       graphicsCanvas[s+surveyNumber] = new ImageCanvas(graphicsImages[questionNumber]);
                       graphicsCanvas[s+surveyNumber].setSize(gHeight, gWidth);
                       try
                       {
                          if ((graphicsPoint[questionNumber].x <=0) && (graphicsPoint[questionNumber].y <=0))
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsPoint[questionNumber].x, graphicsPoint[questionNumber].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(graphicsCanvas[s+surveyNumber], new AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                       }
                       questionLabel[s+surveyNumber] = questions[questionNumber];
                       questionLabel[s+surveyNumber].setBackground(new java.awt.Color(255, 255, 240));
                       questionLabel[s+surveyNumber].setOpaque(false);
                       questionLabel[s+surveyNumber].setToolTipText("");
                       try
                       {
                          if ((questionPoint[questionNumber].x <=0) && (questionPoint[questionNumber].y <=0))
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x,80, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(questionPoint[questionNumber].x, questionPoint[questionNumber].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(questionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x, 80, -1, -1));
                       }

                       if (soundFileNames[questionNumber].length() > 0)
                       {
                           AudioTB[s+surveyNumber] = new javax.swing.JToolBar();                 
                           try
                           {
                              if ((soundButtonPoint[questionNumber].x ==0) && (soundButtonPoint[questionNumber].y ==0))
                              {
                               soundButtonPoint[questionNumber] = new Point(10, dimension.height/3*2);
                               CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                              }
                              else
                              {
                               CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                              }
                           }
                           catch (Exception npe)
                           {
                            soundButtonPoint[questionNumber] = new Point(10, dimension.height/3*2);
                            CentrePane[s+surveyNumber].add(AudioTB[s+surveyNumber], new AbsoluteConstraints(soundButtonPoint[questionNumber].x, soundButtonPoint[questionNumber].y, -1, -1));
                           }
                           displaySoundBox(s+surveyNumber, soundButtonPoint[questionNumber], AudioTB[s+surveyNumber]);
                           soundFiles[questionNumber] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[questionNumber]);
                           soundFileClip[s+surveyNumber] = new String(soundFiles[questionNumber].getPath());
                           soundList.startLoading(soundFileClip[s+surveyNumber]);
                       }

                       instructionLabel[s+surveyNumber] = new JTextPane();
                       instructionLabel[s+surveyNumber].setFont(new java.awt.Font("Dialog", 1, 12));
                       instructionLabel[s+surveyNumber].setForeground(new java.awt.Color(0, 0, 128));
                        if (instructions[questionNumber].length() > 0)
                       instructionLabel[s+surveyNumber].setPreferredSize(new Dimension(500,250));
                        else instructionLabel[s+surveyNumber].setPreferredSize(new Dimension(0,0));
                        instructionLabel[s+surveyNumber].setText(instructions[questionNumber]);
                        try
                        {
                           if ((instructionPoint[questionNumber].x <=0) && (instructionPoint[questionNumber].y <=0))
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x , 2*dimension.height/3, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(instructionPoint[questionNumber].x, instructionPoint[questionNumber].y, -1, -1));
                        }
                        catch (Exception npe)
                        {
                           CentrePane[s+surveyNumber].add(instructionLabel[s+surveyNumber], new AbsoluteConstraints(BOX.x, 2*dimension.height/3, -1, -1));
                        }
                       int spacing = 40;
                       int xsave = BOX.x;
                       noOptions[s+surveyNumber] = options[questionNumber].length; 
                       optionButton[s+surveyNumber] = new JRadioButton[noOptions[s+surveyNumber]];
                       itemGroup[s+surveyNumber] = new ButtonGroup();
                        a_incrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.NORTH);
                        a_incrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_upAction(e);
                            }   
                        });
                        a_decrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.SOUTH);
                        a_decrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_downAction(e);
                            }   
                        });
                        s_incrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.EAST);
                        s_incrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_upAction(e);
                            }   
                        });
                        s_decrementButton[s+surveyNumber] = new BasicArrowButton(BasicArrowButton.WEST);
                        s_decrementButton[s+surveyNumber].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.a_downAction(e);
                            }   
                        });

                       if (options[questionNumber].length > 0)
                       {
                     for(int i = 0; i < options[questionNumber].length; i++)
                     {
                      if (options[questionNumber].length > 1)
                      {
                       if (i == 0)
                       {
                          try
                          {
                           if ((incrementsPoint[questionNumber].x <=0) && (incrementsPoint[questionNumber].y <=0))
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30 , BOX.y, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                          }
                          catch (Exception npe)
                          {
                           CentrePane[s+surveyNumber].add(a_incrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y, -1, -1));
                          }
                       }
                       if (i == options[questionNumber].length - 1)
                       {
                          try
                          {
                           if  ((decrementsPoint[questionNumber].x <=0) && (decrementsPoint[questionNumber].y <=0) )
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y + 10, -1, -1));
                           else
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(decrementsPoint[questionNumber].x, decrementsPoint[questionNumber].y, -1, -1));
                          }
                          catch (Exception npe)
                          {
                           CentrePane[s+surveyNumber].add(a_decrementButton[s+surveyNumber], new AbsoluteConstraints(BOX.x - 30, BOX.y + 10, -1, -1));
                          }
                       }
                      }
                       optionButton[s+surveyNumber][i] = new javax.swing.JRadioButton();
                       optionButton[s+surveyNumber][i].setFont(new java.awt.Font("Dialog", 1, 16));
                       optionButton[s+surveyNumber][i].setBackground(new java.awt.Color(255, 255, 240));
                       optionButton[s+surveyNumber][i].setForeground(new java.awt.Color(0, 0, 128));
                       optionButton[s+surveyNumber][i].setText(options[questionNumber][i].getText()); 
                        optionButton[s+surveyNumber][i].setOpaque(false);
                       optionButton[s+surveyNumber][i].setToolTipText("");
                       optionButton[s+surveyNumber][i].setSelected(false);
                        optionButton[s+surveyNumber][i].addActionListener(new ActionListener() 
                        {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                TesterFrame.this.optionButtonActionPerformed(e);
                            }   
                        });
                       itemGroup[s+surveyNumber].add(optionButton[s+surveyNumber][i]);
                       try
                       {
                          if ((optionsPoint[questionNumber][i].x <= 0) && (optionsPoint[questionNumber][i].y <=0))
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(optionsPoint[questionNumber][i].x, optionsPoint[questionNumber][i].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                       }
                       BOX.y = BOX.y + spacing;
                        if (BOX.y > CentrePane[s+surveyNumber].getHeight()) CentrePane[s+surveyNumber].setSize(CentrePane[s+surveyNumber].getWidth(), BOX.y + 10);
                     }  
                       }
                       else   // (item.length == 0)
                       {
                    optionButton[s+surveyNumber] = new JRadioButton[increments[questionNumber]];
                     for(int i = 0; i < increments[questionNumber]; i++)
                     {
                       optionButton[s+surveyNumber][i] = new javax.swing.JRadioButton();
                       optionButton[s+surveyNumber][i].setFont(new java.awt.Font("Dialog", 1, 12));
                       optionButton[s+surveyNumber][i].setBackground(new java.awt.Color(255, 255, 240));
                       optionButton[s+surveyNumber][i].setForeground(new java.awt.Color(0, 0, 128));
                       optionButton[s+surveyNumber][i].setText("" + (i + 1)); 
                        optionButton[s+surveyNumber][i].setOpaque(false);
                       optionButton[s+surveyNumber][i].setToolTipText("");
                       optionButton[s+surveyNumber][i].setSelected(false);
                            optionButton[s+surveyNumber][i].addActionListener(new ActionListener() 
                            {
                                @Override
                                public void actionPerformed(ActionEvent e)
                                {
                                    TesterFrame.this.optionButtonActionPerformed(e);
                                }   
                            });
                       itemGroup[s+surveyNumber].add(optionButton[s+surveyNumber][i]);
                       try
                       {
                          if ((optionsPoint[questionNumber][i].x <= 0) && (optionsPoint[questionNumber][i].y <=0))
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                          else
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(optionsPoint[questionNumber][i].x, optionsPoint[questionNumber][i].y, -1, -1));
                       }
                       catch (Exception npe)
                       {
                          CentrePane[s+surveyNumber].add(optionButton[s+surveyNumber][i], new AbsoluteConstraints(BOX.x, BOX.y, -1, -1));
                       }
                            BOX.x = BOX.x + spacing;
                            if (BOX.x > dimension.getWidth()) CentrePane[s+surveyNumber].setSize(BOX.x, CentrePane[s+surveyNumber].getHeight());
                            if (increments[questionNumber] > 1)
                            {
                              if (i == 0)
                               {
                                  try
                                  {
                                   if ((decrementsPoint[questionNumber].x <= 0) && (decrementsPoint[questionNumber].y <= 0))
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 - 10 , BOX.y + 50, -1, -1));
                                   else
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                                  }
                                  catch (Exception npe)
                                  {
                                   CentrePane[s+surveyNumber].add(s_decrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 - 10, BOX.y + 50, -1, -1));
                                  }
                               }
                               if (i == increments[questionNumber] - 1) 
                               {
                                  try
                                  {
                                   if ((incrementsPoint[questionNumber].x <= 0) && (incrementsPoint[questionNumber].y <= 0))
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 + 10,  BOX.y + 50, -1, -1));
                                   else
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(incrementsPoint[questionNumber].x, incrementsPoint[questionNumber].y, -1, -1));
                                  }
                                  catch (Exception npe)
                                  {
                                   CentrePane[s+surveyNumber].add(s_incrementButton[s+surveyNumber], new AbsoluteConstraints(xsave + (increments[questionNumber]/2) * 40 + 10,  BOX.y + 50, -1, -1));
                                  }
                               }
                            } 
                     }  
                       }// item.length == 0
                       CentrePane[s+surveyNumber].setPreferredSize(CentrePane[s+surveyNumber].getSize());
                       lpanels.add(CentrePane[s+surveyNumber]);
                   }
                  
             }
             catch (ClassCastException cce)
             {
                JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Invalid version.\nConvert using the Export External option of the File Menu.\n",
                "Tester Survey Items", JOptionPane.ERROR_MESSAGE);
             }
             catch (Exception ex)
             {
                JOptionPane.showMessageDialog(new javax.swing.JFrame() ,"Error accessing survey item file " + file + ".\n" + ex,
                "Tester", JOptionPane.ERROR_MESSAGE);
               if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))  
               {
                this.dispose();
               }
               else
               {
                System.exit(0);
               }
                 
             }

     }
}
