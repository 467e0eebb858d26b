package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TesterFrame extends JFrame implements Task{
    
    public String DirName;
    public String defaultTestName = new String("");
    String Entry;
    
    boolean jarSource = false;
    public static JarURLConnection juc;
    
    static String questionType[];
    int [] itemNumber;
    protected int x, y;
    
    int noQuestions;
    //Graphics question components
    public JTextPane [] questionLabel;
    ImageCanvas [] graphicsCanvas;
    JEditorPane [] CentrePane;  
    //Sound question components
    String [] soundFileClip;    
    //Election question components
    JLabel [][] rankLabel;
    JTextField [][] RankField;
    JLabel [][] partyLabel;
    Point [][] decrementsButtonPoint;
    Point [][] incrementsButtonPoint;
    BasicArrowButton [][] l_incrementButton;
    BasicArrowButton [][] l_decrementButton;
    
    public JTextPane [][] options;
    Point [][] optionsPoint;
    public JTextPane [][] parties;
    Point [][] partiesPoint;
    //General Question Information
    public JTextPane [] questions;
    public Point[] questionPoint;
    public String[] graphicsFileNames;
    public javax.media.jai.RenderedOp[] graphicsImages;
    byte [][] imageBytes;
    ByteArraySeekableStream [] imageStream;
    public Point[] graphicsPoint;
    public String[] soundFileNames;
    public File []  soundFiles;
    public Point[] soundButtonPoint; 
    Point graphicsLocation = new Point(100,100);
    Point rankPoint[][];
    int[] noOptions;
    int[][] rank;
    int gHeight, gWidth;
    JToolBar [] AudioTB;
    
    SoundList soundList;
    boolean eltEntryFound;
    String eltExt;
    
    LinkedList lpanels;
    Cursor handCursor;
    
    public void displayElection(int panelsread,int startelt,int endelt){
        startelt--;
        endelt--;
        File file = new File(this.DirName, this.defaultTestName + this.eltExt);
        if ((file.exists() && file.canRead()) || eltEntryFound){
            try{
                XMLDecoder xdecoder;
                ObjectInputStream oin;
                if(eltExt.equals(".elt")){
                    if(jarSource){
                        JarFile jar = juc.getJarFile();
                        InputStream is = jar.getInputStream(jar.getJarEntry(defaultTestName + eltExt));
                        xdecoder = new XMLDecoder(is);
                    }else{
                        xdecoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
                    }
                    questions = (JTextPane[])xdecoder.readObject();
                    questionPoint = (Point[] )xdecoder.readObject();
                    graphicsFileNames = (String[] )xdecoder.readObject();
                    imageBytes = (byte [][])xdecoder.readObject();
                    graphicsPoint = (Point[] )xdecoder.readObject();
                    soundFileNames = (String[] )xdecoder.readObject();
                    soundButtonPoint = (Point[] )xdecoder.readObject();
                    options = (JTextPane[][])xdecoder.readObject();
                    optionsPoint = (Point[][])xdecoder.readObject();
                    parties = (JTextPane[][])xdecoder.readObject();
                    partiesPoint = (Point[][])xdecoder.readObject();
                    rankPoint = (Point[][])xdecoder.readObject();
                    incrementsButtonPoint = (Point[][])xdecoder.readObject();
                    decrementsButtonPoint = (Point[][])xdecoder.readObject();
                    xdecoder.close();
                    graphicsImages = new  RenderedOp[questions.length];
               }else{
                    if(jarSource){
                        JarFile jar = juc.getJarFile();
                        InputStream is = jar.getInputStream(jar.getJarEntry(defaultTestName + eltExt));
                        oin = new ObjectInputStream(is);
                   }else{
                        oin = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                    }
                   
                    questions = (JTextPane[])oin.readObject();
                    questionPoint = (Point[] )oin.readObject();
                    graphicsFileNames = (String[] )oin.readObject();
                    graphicsImages = ( RenderedOp[] )oin.readObject();
                    imageBytes = (byte [][])oin.readObject();
                    graphicsPoint = (Point[] )oin.readObject();
                    soundFileNames = (String[] )oin.readObject();
                    soundButtonPoint = (Point[] )oin.readObject();
                    options = (JTextPane[][])oin.readObject();
                    optionsPoint = (Point[][])oin.readObject();
                    parties = (JTextPane[][])oin.readObject();
                    partiesPoint = (Point[][])oin.readObject();
                    rankPoint = (Point[][])oin.readObject();
                    incrementsButtonPoint = (Point[][])oin.readObject();
                    decrementsButtonPoint = (Point[][])oin.readObject();
                    oin.close();
                }
                noQuestions = questions.length;
                for(int i=startelt, cntr =0; i<endelt; i++,cntr++){
                    questionType[panelsread+cntr] = new String("Election");
                    itemNumber[panelsread+cntr] =  i;
                    
                    CentrePane[panelsread+cntr]  = new javax.swing.JEditorPane();
                    CentrePane[panelsread+cntr] .setLayout(new AbsoluteLayout());
                    CentrePane[panelsread+cntr] .setName("CentrePane");
                    CentrePane[panelsread+cntr] .setBackground(new java.awt.Color(255, 255, 240));
                    CentrePane[panelsread+cntr] .setEditable(false);
                    CentrePane[panelsread+cntr] .setAutoscrolls(true);
                    CentrePane[panelsread+cntr] .setToolTipText("");
                    CentrePane[panelsread+cntr]. setCursor(handCursor);

                    Dimension  screen = Toolkit.getDefaultToolkit().getScreenSize();
                    CentrePane[panelsread+cntr] .setSize(screen);
                    Point q = new Point((int)screen.width/2-30,(int)screen.height/3);

                    gWidth = 0;
                    gHeight = 0;
                    try{
                        if(graphicsFileNames[i].length()>0) {
                            imageStream[panelsread+cntr] = new ByteArraySeekableStream(imageBytes[i]);
                            graphicsImages[i] = JAI.create("stream", imageStream[panelsread+cntr]);
                            gWidth = graphicsImages[i].getWidth();
                            gHeight = graphicsImages[i].getHeight();
                        } else {
                            graphicsImages[i] =  JAI.create("URL", getClass().getResource("/Blank.gif"));
                        }
                    }catch (Exception e) {
                        try{
                            graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                        }catch (Exception e1) {
                            JOptionPane.showMessageDialog(new JFrame(),"WARNING: Error accessing graphic.\n" +e, "Election Item Graphic", JOptionPane.WARNING_MESSAGE);
                        }    
                    }      
                    graphicsCanvas[panelsread+cntr] = new ImageCanvas(graphicsImages[i]);
                    graphicsCanvas[panelsread+cntr].setSize(gWidth,gHeight);

                    try{
                        if(graphicsPoint[i].x <= 0 && graphicsPoint[i].y <= 0){
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                        }else{
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
                        }
                    }catch(Exception e){
                            CentrePane[panelsread+cntr].add(graphicsCanvas[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(graphicsLocation.x, graphicsLocation.y, -1, -1));
                    }

                    questionLabel[panelsread+cntr] = questions[i];
                    questionLabel[panelsread+cntr] .setBackground(new java.awt.Color(255, 255, 240));
                    questionLabel[panelsread+cntr] .setOpaque(false);
                    questionLabel[panelsread+cntr] .setToolTipText("");
                    try{
                        if(questionPoint[i].x <= 0 && questionPoint[i].y <= 0){
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x,80, -1, -1));
                        }else{
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
                        }
                    }catch(Exception e){
                            CentrePane[panelsread+cntr] .add(questionLabel[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x,80, -1, -1));
                    }

                    if(soundFileNames[i].length()>0) {
                        AudioTB[panelsread+cntr] = new JToolBar();
                        try{
                            if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
                                soundButtonPoint[i] = new Point(10,(int)screen.height/3*2);
                                CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                            }else{
                                CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                            }
                        }catch(Exception e){
                            soundButtonPoint[i] = new Point(10,(int)screen.height/3*2);
                            CentrePane[panelsread+cntr] .add(AudioTB[panelsread+cntr], new org.netbeans.lib.awtextra.AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
                        }
                        displaySoundBox(panelsread+cntr, soundButtonPoint[i], AudioTB[panelsread+cntr]);
                        soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
                        soundFileClip[panelsread+cntr] = new String(soundFiles[i].getPath());
                        soundList.startLoading(soundFileClip[panelsread+cntr]);
                    }

                    //Option labels (candidates and parties)
                    noOptions[panelsread+cntr] = options[i].length;
                    rankLabel[panelsread+cntr] =new JLabel[noOptions[panelsread+cntr]];
                    RankField[panelsread+cntr] = new JTextField[noOptions[panelsread+cntr]];
                    partyLabel[panelsread+cntr] =new JLabel[noOptions[panelsread+cntr]];
                    l_incrementButton[panelsread+cntr] = new BasicArrowButton[noOptions[panelsread+cntr]];
                    l_decrementButton[panelsread+cntr] = new BasicArrowButton[noOptions[panelsread+cntr]];
                    if(options[i].length > 0){
                        for (int j=0; j<options[i].length; j++){
                            int spacer = 60;
                            rank[panelsread+cntr][j] = j+1;
                            RankField[panelsread+cntr][j] = new JTextField();
                            RankField[panelsread+cntr][j].setPreferredSize(new java.awt.Dimension(40, 40));
                            RankField[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            RankField[panelsread+cntr][j].setToolTipText("Enter a unique number for the ranking.");
                            RankField[panelsread+cntr][j].setBorder(new javax.swing.border.EtchedBorder(new java.awt.Color(102, 102, 255), new java.awt.Color(204, 204, 255)));
                            RankField[panelsread+cntr][j].setText("" + rank[panelsread+cntr][j]);
                            RankField[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 20));
                            RankField[panelsread+cntr][j].setHorizontalAlignment(JTextField.CENTER);
                            
                            //Candidate label
                            rankLabel[panelsread+cntr][j] = new JLabel();
                            rankLabel[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 16));
                            rankLabel[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            rankLabel[panelsread+cntr][j].setForeground(new java.awt.Color(0, 0, 128));
                            rankLabel[panelsread+cntr][j].setOpaque(false);
                            rankLabel[panelsread+cntr][j].setToolTipText("");
                            rankLabel[panelsread+cntr][j].setText(options[i][j].getText());
                            
                            //Party label
                            partyLabel[panelsread+cntr][j] = new JLabel();
                            partyLabel[panelsread+cntr][j].setFont(new java.awt.Font("Dialog", 1, 12));
                            partyLabel[panelsread+cntr][j].setBackground(new java.awt.Color(255, 255, 240));
                            partyLabel[panelsread+cntr][j].setForeground(new java.awt.Color(0, 0, 128));
                            partyLabel[panelsread+cntr][j].setOpaque(false);
                            partyLabel[panelsread+cntr][j].setToolTipText("");
                            partyLabel[panelsread+cntr][j].setText(parties[i][j].getText());

                            //Increment button
                            l_incrementButton[panelsread+cntr][j] = new BasicArrowButton(SwingConstants.NORTH);
                            l_incrementButton[panelsread+cntr][j].addActionListener(new java.awt.event.ActionListener() { 
                                @Override
                                public void actionPerformed(java.awt.event.ActionEvent evt) { l_upAction(evt);}});
                            //Decrement button
                            l_decrementButton[panelsread+cntr][j] = new BasicArrowButton(SwingConstants.SOUTH);
                            l_decrementButton[panelsread+cntr][j].addActionListener(new java.awt.event.ActionListener() { 
                                    @Override
                                    public void actionPerformed(java.awt.event.ActionEvent evt) { l_downAction(evt);}});

                            try{
                                if(incrementsButtonPoint[i][j].x <= 0 && incrementsButtonPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y + 5, -1, -1));
                                }else{
                                    
                                    CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(l_incrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y + 5, -1, -1));
                            }
                            try{
                                if(decrementsButtonPoint[i][j].x <= 0 && decrementsButtonPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y +20, -1, -1));
                                }else{
                                    CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(l_decrementButton[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x-30, q.y +20, -1, -1));
                            }

                            //rank
                            try{
                                if(rankPoint[i][j].x <= 0 && rankPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x, q.y, -1, -1));
                                }else{
                                    CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                 CentrePane[panelsread+cntr] .add(RankField[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x, q.y, -1, -1));
                            }
                           //Candidate of option
                            try{
                                if(optionsPoint[i][j].x <= 0 && optionsPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y, -1, -1));
                                }else{
                                     CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                CentrePane[panelsread+cntr] .add(rankLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y, -1, -1));
                            }
                            //party of option
                            try{
                                if(partiesPoint[i][j].x <= 0 && partiesPoint[i][j].y <= 0){
                                    CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y+20, -1, -1));
                                }else{
                                     CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
                                }
                            }catch(Exception e){
                                CentrePane[panelsread+cntr] .add(partyLabel[panelsread+cntr][j], new org.netbeans.lib.awtextra.AbsoluteConstraints(q.x+60, q.y+20, -1, -1));
                            }

                            q.y += spacer;
                            if(q.y>CentrePane[panelsread+cntr] .getHeight()){
                                CentrePane[panelsread+cntr] .setSize(CentrePane[panelsread+cntr].getWidth(), q.y + 10);
                            }
                        }
                    }
                    CentrePane[panelsread+cntr] .setPreferredSize(CentrePane[panelsread+cntr].getSize());
                    lpanels.add(CentrePane[panelsread+cntr]);
                }
            } catch (ClassCastException e) {
                JOptionPane.showMessageDialog(new JFrame(),"Invalid version.\nConvert using the Export External option of the File Menu.\n", "Tester Election Items", JOptionPane.ERROR_MESSAGE);
            } catch (Exception e) { 
                JOptionPane.showMessageDialog(new JFrame(),"Error accessing file "+file+".\n" +e, "Tester", JOptionPane.ERROR_MESSAGE);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    this.dispose();
                } else {
                    System.exit(0);
                }
            }                                 
        } else {
            JOptionPane.showMessageDialog(new JFrame(),"Error accessing election items.\n", "Tester", JOptionPane.ERROR_MESSAGE);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                this.dispose();
            } else {
                System.exit(0);
            }
        }
    }
}
