package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.net.JarURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.jar.JarFile;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TesterFrame extends javax.swing.JFrame implements Task {

 
      public String DirName;
      public String defaultTestName = new String("");
      
      String Entry;
      public javax.swing.JLabel[] titleLabel;
      boolean jarSource=false;
      public static JarURLConnection juc;
      public boolean passwordEntered = false;
      static String[] questionType;
      int noQuestions;
      public JTextPane[] questionLabel;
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
      Point graphicsLocation= new Point(100, 100);
      public String[] soundFileNames;
      public File[] soundFiles;
      public Point[] soundButtonPoint;
      public String[] dates;   
      JLabel[] dateLabel;
      Point[] datePoint;
      int gHeight, gWidth;
      JToolBar[] AudioTB;
     SoundList soundList; 
     SimpleDateFormat sdf;
     boolean abmEntryFound;
     String abmExt;
     LinkedList lpanels;
     Cursor handCursor;
     private JTextField ErrorMessage;


     public void displayAlbum(int questionLocation, int startQuestion, int noQuestionsRequired){
       
          startQuestion--;
          noQuestionsRequired--;
            //Read the album items from file
            File abmFile = new File(DirName, (defaultTestName + abmExt));

            if((abmFile.exists() && abmFile.canRead())||abmEntryFound)
            {
              try{
                 XMLDecoder d;
                //XML format, otherwise serialized objects
                if(abmExt.equals(".abm")){
                if(jarSource){
                             JarFile jFile = juc.getJarFile();
                             InputStream inStream = jFile.getInputStream(jFile.getJarEntry(defaultTestName + abmExt));
                             d = new XMLDecoder(inStream);
                     }
                    else d = new XMLDecoder(
                                               new BufferedInputStream(
                                               new FileInputStream(abmFile)));

                questions = (JTextPane[])d.readObject();
                questionPoint = (Point[])d.readObject();
                graphicsFileNames = (String[])d.readObject();
                imageBytes = (byte[][])d.readObject();
                graphicsPoint = (Point[])d.readObject();
                soundFileNames = (String[])d.readObject();
                soundButtonPoint = (Point[])d.readObject();
                titles = (String[])d.readObject();
                titlePoint = (Point[])d.readObject();
                dates = (String[])d.readObject();
                datePoint =  (Point[])d.readObject();
                d.close();
                graphicsImages = new RenderedOp[questions.length];
                }
                else  {
                           ObjectInputStream is;
                            if(jarSource){
                             JarFile jFile = juc.getJarFile();
                             InputStream inStream = jFile.getInputStream(jFile.getJarEntry(defaultTestName + abmExt));
                             is = new ObjectInputStream(inStream);
                     }
                    else is = new ObjectInputStream(
                                               new BufferedInputStream(
                                               new FileInputStream(abmFile)));

                questions = (JTextPane[])is.readObject();
                questionPoint = (Point[])is.readObject();
                graphicsFileNames = (String[])is.readObject();
                graphicsImages = (RenderedOp[])is.readObject();

                imageBytes = (byte[][])is.readObject();
                graphicsPoint = (Point[])is.readObject();
                soundFileNames = (String[])is.readObject();
                soundButtonPoint = (Point[])is.readObject();
                titles = (String[])is.readObject();
                titlePoint = (Point[])is.readObject();
                dates = (String[])is.readObject();
                datePoint =  (Point[])is.readObject();
                is.close();

                }
                noQuestions = questions.length;
                for(int i=startQuestion,j=questionLocation;i<noQuestionsRequired; i++,j++){
                        
                //start creation
               questionType[j] = new String("Album");
                CentrePane[j] = new JEditorPane();
                CentrePane[j].setLayout(new AbsoluteLayout());

                CentrePane[j].setName("CentrePane");
                CentrePane[j].setBackground(new java.awt.Color(0xff, 0xff, 0xf0));
                CentrePane[j].setEditable(false);
                CentrePane[j].setAutoscrolls(true);
                CentrePane[j].setToolTipText("");
                CentrePane[j].setCursor(handCursor);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                CentrePane[j].setSize(screenSize);    
                Point averagePoint = new Point((screenSize.width/2)-30, screenSize.height/3);

                  gWidth = 0; gHeight = 0;
                try{
                if(graphicsFileNames[i].length()>0){
                
                 imageStream[j] = new ByteArraySeekableStream(imageBytes[i]);
                 graphicsImages[i] = JAI.create("stream", imageStream[j]);
                    gWidth = graphicsImages[i].getWidth();
                    gHeight = graphicsImages[i].getHeight();
                    }
                else graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                 }
                 catch(Exception e){
                           try{
                              
                              graphicsImages[i] = JAI.create("URL", getClass().getResource("/Blank.gif"));
                            }
                            catch(Exception f){

                            JOptionPane.showMessageDialog( new JFrame(),"WARNING: Error accessing graphic.\n" + e , "Album Item Graphic", javax.swing.JOptionPane.WARNING_MESSAGE);
                            }
                        }
                        graphicsCanvas[j] = new ImageCanvas(graphicsImages[i]);
                         
                        graphicsCanvas[j].setSize(gHeight, gWidth);
                          try{
                            if(graphicsPoint[i].x <= 0 && graphicsPoint[i].y <=0)  {
                                CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsLocation.x,graphicsLocation.y, -1, -1));
                            }
                            else    CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsPoint[i].x,graphicsPoint[i].y, -1, -1));
                            }
                          catch(Exception e){
                          CentrePane[j].add(graphicsCanvas[j], new AbsoluteConstraints(graphicsLocation.x,graphicsLocation.y, -1, -1));
                          }
                   
                questionLabel[j] = questions[i];
                questionLabel[j].setBackground(new java.awt.Color(0xff, 0xff, 0xf0));
                questionLabel[j].setOpaque(false);
                questionLabel[j].setToolTipText("");
                  try{
                        if(questionPoint[i].x == 0 && questionPoint[i].y == 0) {
                        questionPoint[i] =new Point(averagePoint.x, 80);
                            CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                        }
                            else{
                        CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                            }
                         }
                            catch(Exception e){
                    questionPoint[i] =new Point(averagePoint.x, 80);
                    CentrePane[j].add(questionLabel[j], new AbsoluteConstraints(questionPoint[i].x,questionPoint[i].y, -1, -1));
                }  
                //Create sound toolbox
          if(soundFileNames[i].length()>0){
            AudioTB[j] = new javax.swing.JToolBar();
            
              try{
            if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y==0){
                      soundButtonPoint[i]=new Point(10,  screenSize.height/3*2);
                      CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));
              }
                else  CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));
              }
              catch(Exception e){
                      soundButtonPoint[i]=new Point(10,  screenSize.height/3*2);
                              CentrePane[j].add(AudioTB[j], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y,  -1, -1));

              }

            displaySoundBox(j, soundButtonPoint[i], AudioTB[j]);

                        soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
                        soundFileClip[j] = new String(soundFiles[i].getPath());
                        soundList.startLoading(soundFileClip[j]);
            }
          titleLabel[j] = new JLabel( titles[i], SwingConstants.LEFT);
                
                titleLabel[j].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 24));
                titleLabel[j].setForeground(new java.awt.Color(0x0, 0x0, 0x80));
                titleLabel[j].setOpaque(false);
                titleLabel[j].setToolTipText("");
                
                 try{
                    if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
                    titlePoint[i] =   new Point(averagePoint.x , 30);
                     CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));

                    }
                    else{
                    CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));
                    }
                  }
                    catch(Exception e){
                        titlePoint[i] =   new Point(averagePoint.x , 30);
                        CentrePane[j].add(titleLabel[j], new AbsoluteConstraints(titlePoint[i].x,titlePoint[i].y, -1, -1));
                    }
                //Date
               
                Date uDate = new Date();
                try{
                    uDate = sdf.parse(dates[i]);
                }
                catch(ParseException pe){
                    ErrorMessage.setText("Invalid date. " + pe);
                }
                DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
                dateLabel[j] = new JLabel(df.format(uDate), SwingConstants.LEFT);
                
                dateLabel[j].setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
                dateLabel[j].setForeground(new java.awt.Color(0x0, 0x0, 0x80));
                dateLabel[j].setOpaque(false);
                dateLabel[j].setToolTipText("");

                try{
                 if(datePoint[i].x == 0&&datePoint[i].y == 0){
                datePoint[i] =new Point(screenSize.width-30, 30);

                    CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));

                }
                else  {
                    CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));
                }
                }
                catch(Exception e){
                datePoint[i] =new Point(screenSize.width-30, 30);
                CentrePane[j].add(dateLabel[j], new AbsoluteConstraints(datePoint[i].x,datePoint[i].y, -1, -1));
                

                }
              //finish creation
                CentrePane[j].setPreferredSize(CentrePane[j].getSize());
                lpanels.add(CentrePane[j]);
                
                }
            
            }//try      
           catch(ClassCastException ce){
            JOptionPane.showMessageDialog( new JFrame(), "Invalid version.\nConvert using the Export External option of the File Menu.\n",
                    "Tester Album Items", javax.swing.JOptionPane.ERROR_MESSAGE);
         }
            catch(Exception e){
             JOptionPane.showMessageDialog( new JFrame(), "Error accessing file " + abmFile + ".\n"
                     + e, "Tester", javax.swing.JOptionPane.ERROR_MESSAGE);

            if(Entry.equals("T")||Entry.equals("A")||Entry.equals("M"))this.dispose();
                else System.exit(0);
            }
            }
            else {
            JOptionPane.showMessageDialog( new JFrame(), "Error accessing album items.\n" ,
                "Tester", javax.swing.JOptionPane.ERROR_MESSAGE);

            if(Entry.equals("T")||Entry.equals("A")||Entry.equals("M"))this.dispose();
                else System.exit(0);
            }
          }


        public void navigateSelect(Point requestedPoint, int delay, boolean singleEvent){


            try{
                Robot r = new Robot();

                r.mouseMove(requestedPoint.x, requestedPoint.y);
		if(singleEvent){
                 r.mousePress(MouseEvent.BUTTON1_MASK);
		 r.mouseRelease(MouseEvent.BUTTON1_MASK);
                 r.keyPress(KeyEvent.VK_SHIFT);
                 r.keyRelease(KeyEvent.VK_SHIFT);
                }
                 r.delay(delay);

             }
                catch (AWTException ae){
                ErrorMessage.setText("Error " + ae);
                
             }

        }


  private boolean isPasswordCorrect(char[] input, char[] correctPassword) {
      if (input.length != correctPassword.length) {

       return false;
        }
      for( int i = 0; i < input.length; i ++){
          if (input[i] != correctPassword[i]){
              return false;
          }
      }
    passwordEntered = true;
    return true;
}

public class ClockExample extends JButton implements Customizer,
Externalizable, Runnable {
protected PropertyChangeSupport m_helper;
protected boolean m_digital = false;
protected Calendar m_calendar = Calendar.getInstance();

public ClockExample() {
m_helper = new PropertyChangeSupport(this);
setPreferredSize(new java.awt.Dimension(100, 35));
setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
setMaximumSize(new java.awt.Dimension(100, 35));
setName("HelpButton");
setForeground(new java.awt.Color(95, 158, 160));
setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
setText("Help");
setBackground(new java.awt.Color(255, 255, 240));
setMinimumSize(new java.awt.Dimension(100, 35));
addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
HelpButtonActionPerformed(evt);}
});

new Thread(this).start();
}

public void writeExternal(ObjectOutput output) throws IOException {
output.writeBoolean(m_digital);
output.writeObject(getBackground());
output.writeObject(getForeground());
output.writeObject(getPreferredSize());
}

public void readExternal(ObjectInput input) throws IOException,
ClassNotFoundException {
setDigital(input.readBoolean());
setBackground((Color) input.readObject());
setForeground((Color) input.readObject());
setPreferredSize((Dimension) input.readObject());
}

public void setDigital(boolean digital) {
m_helper.firePropertyChange("digital",
new Boolean(m_digital), new Boolean(digital));
m_digital = digital;
repaint();
}

public boolean getDigital() {
return m_digital;
}

public void addPropertyChangeListener(PropertyChangeListener listener) {
if (m_helper != null)
m_helper.addPropertyChangeListener(listener);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
if (m_helper != null)
m_helper.removePropertyChangeListener(listener);
}

public void setObject(Object object) {
}

public void plotpoints(int xcenter, int ycenter, int x, int y, Graphics g){
g.drawLine(xcenter+x, ycenter+y, xcenter+x, ycenter+y);
g.drawLine(xcenter+y, ycenter+x, xcenter+y, ycenter+x);
g.drawLine(xcenter+y, ycenter-x, xcenter+y, ycenter-x);
g.drawLine(xcenter+x, ycenter-y, xcenter+x, ycenter-y);
g.drawLine(xcenter-x, ycenter-y, xcenter-x, ycenter-y);
g.drawLine(xcenter-y, ycenter-x, xcenter-y, ycenter-x);
g.drawLine(xcenter-y, ycenter+x, xcenter-y, ycenter+x);
g.drawLine(xcenter-x, ycenter+y, xcenter-x, ycenter+y);
 
}
 
public void circle(int xcenter, int ycenter, int r, Graphics g){

int x=0;
int y=r;
float p = 1 - r;

plotpoints(xcenter,ycenter,x,y,g);
 
while(y > x){
if(p < 0){
p = p + 2 * x + 3;
x = x + 1;
}
else{
p = p + 2 * (x - y) + 5;
x = x + 1;
y = y - 1;
}
plotpoints(xcenter,ycenter,x,y,g);
}

}

public void paintComponent(Graphics g) {
super.paintComponent(g);
Color oldColor = g.getColor();
g.setColor(getBackground());
g.fillRect(0, 0, getWidth(), getHeight());
getBorder().paintBorder(this, g, 0, 0, getWidth(), getHeight());
m_calendar.setTime(new java.util.Date());
int hours = m_calendar.get(Calendar.HOUR_OF_DAY);
int minutes = m_calendar.get(Calendar.MINUTE);
g.setColor(getForeground());
if (m_digital) {
String text = ("" + hours + ":" + minutes);
g.setFont(getFont());
FontMetrics fm = g.getFontMetrics();
int y = (getHeight() + fm.getAscent())/2;
g.drawString(text, (getWidth() - fm.stringWidth(text))/2, y);
}
else {
int xc = 20;
int yc = getHeight()/2;
int radHour = getHeight()/4;
int radMinute = getHeight()/3;
circle(xc, yc, 14, g);
double angle1 = (hours + minutes / 60.0) / 6.0 * Math.PI;
double angle2 = minutes / 30.0 * Math.PI;
g.drawLine(xc, yc, (int) (xc + radHour * Math.sin(angle1)),
(int) (yc - radHour * Math.cos(angle1)));
g.drawLine(xc, yc, (int) (xc + radMinute * Math.sin(angle2)),
(int) (yc - radMinute * Math.cos(angle2)));
g.drawString("Help", 50, 22);
}
g.setColor(oldColor);
}

public void run() {
while (true) {
repaint();
try { Thread.sleep(30000); }
catch (InterruptedException e) { return; }
}
}
}
  public Object execute() {
  
		return this;
	}

}
