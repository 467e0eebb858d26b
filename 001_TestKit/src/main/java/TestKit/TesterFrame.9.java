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
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/** Tester Main Frame
 */
public class TesterFrame extends javax.swing.JFrame implements Task {
	// the working space
	public String DirName;
	public String defaultTestName = new String("");

	// data member for input
	String Entry;
	boolean jarSource = false;
	public static JarURLConnection juc; // can be accessed by main

	static String[] questionType;
	// The question index shown in each panel
	int[] qitNumber;
	// The number of items in the item file
	int noQuestions;

	public JTextPane[] questionLabel;
	// graphics
	ImageCanvas[] graphicsCanvas;
	// answer boxes
	JEditorPane[] CentrePane;
	JScrollPane[] QuantSP;
	JTextArea[] QuantTA;
	// sounds
	String[] soundFileClip;	
	// save file fields
	public JTextPane[] questions; // The question
	public Point[] questionPoint; // The location of each question
	public String[] graphicsFileNames; // The graphics file (if any) associated 
		// with this question
	public RenderedOp[] graphicsImages; // The graphic
	byte[][] imageBytes;
	ByteArraySeekableStream[] imageStream;
	public Point[] graphicsPoint; // The location of the graphic
	public String[] soundFileNames; // The sound file (if any) associated with 
		// this question
	public File[] soundFiles; 
	public Point[] soundButtonPoint; // The location of the sound button (if any)
	public Point[] qualAnswerPoint; // The location of the answer boxes
	public double[] marks;
	public String[] quantNotes;

	// default location of a graphic
	Point graphicsLocation = new Point(100, 100);
	int gHeight;
	int gWidth;
	JToolBar[] AudioTB;
	SoundList soundList;
	boolean qitEntryFound;
	String qitExt;
	LinkedList lpanels;
	Cursor handCursor;

	// Display the quantitative item panels
	public void displayQuant(int Count, int B, int Ec) {
		// Accepts: the starting item, the beginning and ending questions
		File qitFile;
		XMLDecoder d;
		
		B --; Ec --;
		
		qitFile = new File(DirName, defaultTestName + qitExt);
		if(qitFile.exists() && qitFile.canRead() || qitEntryFound) {	
			try {
				if(qitExt.equals(".qit")) {
					if(jarSource) {
						JarFile jf = juc.getJarFile();
						JarEntry entry = jf.getJarEntry(defaultTestName + qitExt);
						InputStream is = jf.getInputStream(entry);
						d = new XMLDecoder(is);
					}
					else {
						d = new XMLDecoder(new BufferedInputStream(new FileInputStream(qitFile)));
					}
					questions = (JTextPane[]) d.readObject();
					questionPoint = (Point[]) d.readObject();
					graphicsFileNames = (String[]) d.readObject();
					// Get the graphics now
					imageBytes = (byte[][]) d.readObject();
					graphicsPoint = (Point[]) d.readObject();
					soundFileNames = (String[]) d.readObject();
					soundButtonPoint = (Point[]) d.readObject();
					qualAnswerPoint = (Point[]) d.readObject();
					marks = (double[]) d.readObject();
					quantNotes = (String[]) d.readObject();

					d.close();
					graphicsImages = new RenderedOp[questions.length]; 
				}
				else {	
					ObjectInputStream ois;
					
					if(jarSource) {
						JarFile jf = juc.getJarFile();
						JarEntry entry = jf.getJarEntry(defaultTestName + qitExt);
						InputStream is = jf.getInputStream(entry);
						ois = new ObjectInputStream(is);
					}
					else {
						ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(qitFile)));
					}
					// Make the qualitative questions
					questions = (JTextPane[]) ois.readObject();
					questionPoint = (Point[]) ois.readObject();
					graphicsFileNames = (String[]) ois.readObject();
					graphicsImages = (RenderedOp[]) ois.readObject();
					// Get the graphics now
					imageBytes = (byte[][]) ois.readObject();
					graphicsPoint = (Point[]) ois.readObject();
					soundFileNames = (String[]) ois.readObject(); 
					soundButtonPoint = (Point[]) ois.readObject(); 
					qualAnswerPoint = (Point[]) ois.readObject();
					marks = (double[]) ois.readObject();
					quantNotes = (String[]) ois.readObject();
					ois.close();
				}
				noQuestions = questions.length;
				// Create all the panels							
				for(int i = 0, j = B; j < Ec; i ++, j ++) {
					// store the question index
					qitNumber[i + Count] = j;
					// qit type
					questionType[i + Count] = new String("Qualitative");
					// Make the panel 
					CentrePane[i + Count] = new JEditorPane();
					CentrePane[i + Count].setLayout(new AbsoluteLayout());
					CentrePane[i + Count].setName("CentrePane"); // NO I18N
					CentrePane[i + Count].setBackground(new Color(255, 255, 240));
					CentrePane[i + Count].setEditable(false);
					CentrePane[i + Count].setAutoscrolls(true);
					CentrePane[i + Count].setToolTipText("");
					CentrePane[i + Count].setCursor(handCursor);
					
					// Set the defaults
					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					CentrePane[i + Count].setSize(screenSize);
					Point qPt = new Point(screenSize.width / 2 - 30, screenSize.height / 3);
					
					// graphic
					gWidth = 0; gHeight = 0;
					try {
						imageStream[i + Count] = new ByteArraySeekableStream(imageBytes[j]);
						if(graphicsFileNames[j].length() > 0) {
							graphicsImages[j] = JAI.create("stream", imageStream[i + Count]);
							gWidth = graphicsImages[j].getWidth();
							gHeight = graphicsImages[j].getHeight();
						}
						else {
							graphicsImages[j] = JAI.create("URL", getClass().getResource("/Blank.gif"));
						}
					}
					catch (Exception e1) {
						try {
							graphicsImages[j] = JAI.create("URL", getClass().getResource("/Blank.gif"));
						}
						catch (Exception e2) {
							JOptionPane.showMessageDialog(new JFrame(),
								"WARNING: Error accessing graphic.\n" +
									e2 + "\n" + e1, "Qualitative Item Graphic", JOptionPane.WARNING_MESSAGE);
						}
					}
	
					// make the canvas
					graphicsCanvas[i + Count] = new ImageCanvas(graphicsImages[j]);
					graphicsCanvas[i + Count].setSize(gHeight, gWidth);
	
					try {
						if(graphicsPoint[j].x > 0 || graphicsPoint[j].y > 0) { // If there is some valid information
							CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
								graphicsPoint[j].x, graphicsPoint[j].y, -1, -1));
						}
						else {
							CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
								graphicsLocation.x, graphicsLocation.y, -1, -1));
							}
						}
					catch (Exception e) {
						// no stored point: use the default location
						CentrePane[i + Count].add(graphicsCanvas[i + Count], new AbsoluteConstraints(
							graphicsLocation.x, graphicsLocation.y, -1, -1));
					}

					// Add the labels
					questionLabel[i + Count] = questions[j];
					questionLabel[i + Count].setBackground(new Color(255, 255, 240));
					questionLabel[i + Count].setOpaque(false);
					questionLabel[i + Count].setToolTipText("");

					try {
						if(questionPoint[j].x > 0 || questionPoint[j].y > 0) // If there is some valid information, display it
							CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(questionPoint[j].x, questionPoint[j].y, -1, -1));
						else
							CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(qPt.x, 80, -1, -1));
					}
					catch (Exception e) {
						// no stored location: use the default one
						CentrePane[i + Count].add(questionLabel[i + Count], new AbsoluteConstraints(qPt.x, 80, -1, -1));
					}
                	
					// Attach a sound
					if(soundFileNames[j].length() > 0) {
						// Add the data to the toolbar and display
						AudioTB[i + Count] = new JToolBar();
						try {
							if(soundButtonPoint[j].x != 0 || soundButtonPoint[j].y != 0) {
								CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
									soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
							else {
								soundButtonPoint[j] = new Point(10, screenSize.height / 3 * 2);
								CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
									soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
						}
						catch (Exception e) {
							// no stored location: use the default one
							soundButtonPoint[j] = new Point(10, screenSize.height / 3 * 2);
							CentrePane[i + Count].add(AudioTB[i + Count], new AbsoluteConstraints(
								soundButtonPoint[j].x, soundButtonPoint[j].y, -1, -1));
							}
						displaySoundBox(i + Count, soundButtonPoint[j], AudioTB[i + Count]);
						
						// Open the sound
						soundFiles[j] = new java.io.File(defaultTestName + "Sound" + // NO I18N
							System.getProperty("file.separator") + soundFileNames[j]); // NO I18N
						soundFileClip[i + Count] = new String(soundFiles[j].getPath());
						soundList.startLoading(soundFileClip[i + Count]);
					} // no sound
					
					// The answer text box 
					QuantSP[i + Count] = new JScrollPane();
					QuantSP[i + Count].setFont(new Font("Dialog", 0, 16));
					QuantSP[i + Count].setBackground(new Color(255, 255, 240));
					QuantSP[i + Count].setForeground(new Color(0, 0, 128));
					QuantSP[i + Count].setPreferredSize(new Dimension(CentrePane[i + Count].getWidth() / 2  - 50, 
						CentrePane[i + Count].getHeight() / 2  - 100));
					QuantTA[i + Count] = new JTextArea();
					QuantTA[i + Count].setFont(new Font("Dialog", 0, 12));
					QuantTA[i + Count].setBackground(new Color(255, 255, 240));
					QuantTA[i + Count].setForeground(new Color(0, 0, 128));
					QuantTA[i + Count].setLineWrap(true);
					QuantTA[i + Count].setEditable(true);
					QuantTA[i + Count].setPreferredSize(new Dimension(1000, 2000));
					QuantSP[i + Count].setViewportView(QuantTA[i + Count]);
					CentrePane[i + Count].add(QuantSP[i + Count], new AbsoluteConstraints(qPt.x, qPt.y, -1, -1));
					CentrePane[i + Count].setPreferredSize(CentrePane[i + Count].getSize());	

					// add
					lpanels.add(CentrePane[i + Count]);
				}
			} // try
			catch (ClassCastException e) {
				JOptionPane.showMessageDialog(new JFrame(), 
					"Invalid version.\nConvert using the Export External option of the File Menu.\n", 
					"Tester Qualitative Items", JOptionPane.ERROR_MESSAGE);
			}
			catch (Exception e) {
				JOptionPane.showMessageDialog(new JFrame(), 
					"Error accessing qualitative item file " + qitFile + ".\n" + e, 
					"Tester", JOptionPane.ERROR_MESSAGE);
					if(Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))
						dispose();
					else
						System.exit(0);
			}
		}
		else {
			JOptionPane.showMessageDialog(new JFrame(), "Error accessing qualitative items.\n",
				"Tester", JOptionPane.ERROR_MESSAGE);
				if(Entry.equals("T") || Entry.equals("A") || Entry.equals("M"))
					dispose();
				else
					System.exit(0);
		}
	}

}
