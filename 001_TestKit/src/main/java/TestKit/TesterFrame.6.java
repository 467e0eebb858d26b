package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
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
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

//******************************************************************************************
public class TesterFrame extends JFrame implements Task{
  //******************************************************************************************

//   General
  //******************************************************************************************
  public String DirName;                             //Directory holding the test files
  public String defaultTestName = new String("");    //Test name without extension
  String Entry;
  boolean jarSource = false;
  static public  JarURLConnection juc;
  static String questionType[];

//   .crd array lists    
  //******************************************************************************************
  int noQuestions;                                 //number of questions in generated test

//   Test page display variables    
  //******************************************************************************************
  public JTextPane[] questionLabel;
  public JLabel[] titleLabel;
  ImageCanvas[] graphicsCanvas;
  JEditorPane[] CentrePane;
  String[] soundFileClip;
  public JTextPane[] questions;
  public Point[] questionPoint;
  public String[] titles;
  public Point[] titlePoint;
  public String[] graphicsFileNames;
  public RenderedOp[] graphicsImages;
  byte[][] imageBytes;
  ByteArraySeekableStream[] imageStream;
  public Point[] graphicsPoint;
  public String[] soundFileNames;
  public File[] soundFiles;
  public Point[] soundButtonPoint;                 //Panel and frame origin points
  public int[] testPositions;
  public int[] prcPositions;
  Point graphicsLocation = new Point(100,100);
  int gHeight, gWidth; 

//   Audio variables   
  //******************************************************************************************
  JToolBar[] AudioTB;
  SoundList soundList;

//   Other variables   
  //******************************************************************************************
  boolean titEntryFound;
  String titExt;                   //Title file extension
  LinkedList lpanels;              //Test 'sequence' display list
  Cursor waitCursor, handCursor;

//******************************************************************************************
public void displayTitle(int start, int first, int last, boolean graphicsOnly, String entryType) {    // Display .pan titles
   //******************************************************************************************
   if (!graphicsOnly){    // This sets indices correctly
      first--;
   	  last--; 
   }      
   int ff=0;
   File fe = new File(DirName,defaultTestName+titExt);
   if ((fe.exists() && fe.canRead()) || titEntryFound){
   try{
      if (titExt.equals(".tit")) {
          XMLDecoder os;
          if (!jarSource) os = new XMLDecoder(
                            new BufferedInputStream(new FileInputStream(fe)));
          else {
              JarFile jmfile = juc.getJarFile();
              InputStream inputStream = jmfile.getInputStream(jmfile.getJarEntry(defaultTestName+titExt));
              os = new XMLDecoder(
                            new BufferedInputStream(inputStream));
          }
          questions = (JTextPane[])  os.readObject();
          questionPoint = (Point[]) os.readObject();
          graphicsFileNames = (String[]) os.readObject();
          imageBytes = (byte[][]) os.readObject();
          graphicsPoint = (Point[]) os.readObject();
          soundFileNames = (String[]) os.readObject();
          soundButtonPoint = (Point[])  os.readObject();
          titles = (String[]) os.readObject();
          titlePoint = (Point[])  os.readObject();
          testPositions = (int[]) os.readObject();
          prcPositions = (int[]) os.readObject();
          
          os.close();   
          graphicsImages = new RenderedOp[questions.length];

      }
      else {         //serialized object format
          ObjectInputStream os;
          if (!jarSource) os = new ObjectInputStream(
                            new BufferedInputStream(new FileInputStream(fe)));
          else {
              JarFile jmfile = juc.getJarFile();
              InputStream inputStream = jmfile.getInputStream(jmfile.getJarEntry(defaultTestName+titExt));
              os = new ObjectInputStream(
                            new BufferedInputStream(inputStream));
          }

          questions = (JTextPane[])  os.readObject();
          questionPoint = (Point[]) os.readObject();
          graphicsFileNames = (String[]) os.readObject();
          graphicsImages = (RenderedOp[]) os.readObject(); 
          imageBytes = (byte[][]) os.readObject();
          graphicsPoint = (Point[]) os.readObject();
          soundFileNames = (String[]) os.readObject();
          soundButtonPoint = (Point[])  os.readObject();
          titles = (String[]) os.readObject();
          titlePoint = (Point[])  os.readObject();
          testPositions = (int[]) os.readObject();
          prcPositions = (int[]) os.readObject();
          os.close();  
      }
      noQuestions = questions.length;
      int qM1 = 0;    // panel offset from start; only advances when panels are listed

   for (int q=first; q<last; q++) {  //  .pan question loop
     ff=start+qM1;
     questionType[ff] = new String(entryType);
     CentrePane[ff] = new javax.swing.JEditorPane();
     CentrePane[ff].setLayout(new AbsoluteLayout());
     CentrePane[ff].setName("CentrePane");
     CentrePane[ff].setEditable(false);
     CentrePane[ff].setBackground(new Color(255,255,240));
     CentrePane[ff].setAutoscrolls(true);
     CentrePane[ff].setToolTipText("");
     Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
     CentrePane[ff].setSize(size);
     Point tpoint = new Point(size.width/2 -30, size.height/3);
     gWidth=0; gHeight=0;  // default values

     try{
      imageStream[ff] = new ByteArraySeekableStream(imageBytes[q]);
      if (graphicsFileNames[q].length() > 0) {
          graphicsImages[q] =
                  JAI.create("stream", imageStream[ff]);
          gWidth = graphicsImages[q].getWidth();
          gHeight = graphicsImages[q].getHeight();
   
      }
      else {
          graphicsImages[q] =
              JAI.create("URL", this.getClass().getResource("/Blank.gif")); // blank image placeholder
      }
     }
     catch (Exception e) {
      try {
          graphicsImages[q] = JAI.create("url", this.getClass().getResource("/Blank.gif"));// blank image placeholder
      }
      catch (Exception x) {
                graphicsImages[q] = null;
                JOptionPane.showMessageDialog(new JFrame(),
                "WARNING: Error accessing graphic."+
                "\nQuestion:  "+q+"\n"+x+"\n"+e,
                "Title Item Graphic",
                JOptionPane.WARNING_MESSAGE);
      }

     }

 ImageCanvas swimageCanvas = new ImageCanvas(graphicsImages[q]);
     swimageCanvas.setSize(gWidth, gHeight);
     graphicsCanvas[ff] = swimageCanvas;
     try {
      if (graphicsPoint[q].x>0 || graphicsPoint[q].y>0)   // may have no graphic
       CentrePane[ff].add(graphicsCanvas[ff],
        new AbsoluteConstraints(graphicsPoint[q].x,
        graphicsPoint[q].y, -1, -1));
      else
       CentrePane[ff].add(graphicsCanvas[ff],
        new AbsoluteConstraints(graphicsLocation.x,
        graphicsLocation.y, -1, -1));
      }
     catch (Exception e) {
      CentrePane[ff].add(graphicsCanvas[ff],
       new AbsoluteConstraints(graphicsLocation.x,
       graphicsLocation.y, -1, -1));
     }

     questionLabel[ff] = questions[q];
     questionLabel[ff].setBackground(new Color(255,255,240));
     questionLabel[ff].setOpaque(false);
     questionLabel[ff].setToolTipText("");

     try {
      if (questionPoint[q].x>0 || questionPoint[q].y>0){
       CentrePane[ff].add(questionLabel[ff],
        new AbsoluteConstraints(questionPoint[q].x,
        questionPoint[q].y, -1, -1));
}
      else
       CentrePane[ff].add(questionLabel[ff],
        new AbsoluteConstraints(tpoint.x, 80, -1, -1));
     }

     catch (Exception e) {
      CentrePane[ff].add(questionLabel[ff],
       new AbsoluteConstraints(tpoint.x, 80, -1, -1));
     }

     AudioTB[ff] = new javax.swing.JToolBar();
     if (soundFileNames[q].length() > 0){
         try{
             if ((soundButtonPoint[q].x==0) && (soundButtonPoint[q].y==0)) {
                 soundButtonPoint[q] = new Point(10, size.height/3*2);
                 CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
              } else CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
             }
         catch (Exception e) {
             soundButtonPoint[q] = new Point(10, size.height/3*2);
             CentrePane[ff].add(AudioTB[ff], new AbsoluteConstraints(soundButtonPoint[q].x, soundButtonPoint[q].y, -1, -1));
         }
     displaySoundBox(ff, soundButtonPoint[q], AudioTB[ff]);
     soundFiles[q] = new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[q]);
     soundFileClip[ff] = new String(soundFiles[q].getPath());
     soundList.startLoading(soundFileClip[ff]);
     }
       
     titleLabel[ff] = new JLabel(titles[q],SwingConstants.LEFT);
     titleLabel[ff].setFont(new Font("Dialog", 1, 24));
     titleLabel[ff].setOpaque(false);
     titleLabel[ff].setToolTipText("");

     try {
      if (titlePoint[q].x>0 || titlePoint[q].y>0)
       CentrePane[ff].add(titleLabel[ff],
        new AbsoluteConstraints(titlePoint[q].x,
        titlePoint[q].y, -1, -1));
      else
       CentrePane[ff].add(titleLabel[ff],
        new AbsoluteConstraints(tpoint.x, 30, -1, -1));
     }
     catch (Exception e) {
      CentrePane[ff].add(titleLabel[ff],
       new AbsoluteConstraints(tpoint.x, 30, -1, -1));
     }
     CentrePane[ff].setPreferredSize(CentrePane[ff].getSize());
     if (!graphicsOnly) {
      lpanels.add(CentrePane[ff]);
      CentrePane[ff].setCursor(handCursor);
      qM1++;
     }
     else CentrePane[ff].setCursor(waitCursor);
   }  //end .pan question loop

  } catch(ClassCastException e){   //incompatible file version
     JOptionPane.showMessageDialog(new JFrame(),
       "Invalid version."+
       "\nConvert using the Export External "
       +"option of the File Menu."+
       "\n", "Tester Title Items",
        JOptionPane.ERROR_MESSAGE);
  }
  catch(Exception e){           
                JOptionPane.showMessageDialog(new JFrame(),
               "Error accessing title file "
               +fe.getName()+".\n"+e+"",
               "Tester", JOptionPane.ERROR_MESSAGE);

      if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) this.dispose();
      else  System.exit(0);
  }
   }
   else {
      JOptionPane.showMessageDialog(new JFrame(),
          "Error accessing title items.\n",
          "Tester", JOptionPane.ERROR_MESSAGE);
        if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) this.dispose(); 
        else System.exit(0);
   }
    
 } //end displayTitle

  //*************************************
  } // end Tester object
