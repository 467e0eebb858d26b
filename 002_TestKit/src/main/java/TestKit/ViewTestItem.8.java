package TestKit;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedList;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ButtonGroup;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ViewTestItem extends JFrame{
// Fields for test items and test
	
	public String DirName;
	public String defaultTestName;
	
	public JTextPane[] questions;
	public DefaultStyledDocument[] questionDoc;
	public String[] titles;
	public String[] dates;
	public String[] graphicsFileNames;
	
	// String array for sound
	
	public String[] soundFileNames;
	
	// Integer array for marking ranges
	public int[] increments;
	
	// String arrays for options
	
	public String[] instructions;
	public JTextPane[][] options;
	public JTextPane[][] parties;
	public Integer[] answers;
	
	 // double array for weightings
	public double[] marks;
	
	public String[] questionNotes;
	
	// String array for qualitative notes
	
	public String[] qualNotes;	
	
	public int currentQuestion;
	
	private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	
	int noQuestions;
	int[] noOptions;
	int gHeight;
	int gWidth;
	
	int[][] rank;
	
	// Labels and Point[] arrays to store positions
	
	JLabel[] titleLabel;
	static Point[] titlePoint;
	JTextPane[] questionLabel;
	static Point[] questionPoint;
	JLabel[] dateLabel;
	static Point[] datePoint;
	JTextPane[] instructionLabel;
	static Point[] instructionPoint;
	String[] qLabel;
	RenderedOp[] graphicsImages;
	byte[][] imageBytes;
	static Point[] graphicsPoint;
	ImageCanvas[] graphicsCanvas;
	File[] soundFiles;
	JScrollPane[] QuantSP;
	JTextArea[] QuantTA;
	JLabel[][] rankLabel;
	static Point[][] rankPoint;
	JTextField[][] RankField;
	JLabel[][] partyLabel;
	static JRadioButton[][] optionButton;
	ButtonGroup[] itemGroup;
	JEditorPane[] CentrePane;
	static Point origin;
	static int origPosX;
	static int origPosY;
	Point graphicsLocation = new Point(50, 50);
	Point[] soundButtonPoint;
	static Point[] qualAnswerPoint;
	static Point[] incrementsPoint;
	static Point[] decrementsPoint;
	static Point[][] optionsPoint;
	static Point[][] partiesPoint;
	int[] testPositions;
	int[] prcPositions;
	static Point[][] decrementsButtonPoint;
	static Point[][] incrementsButtonPoint;
	BasicArrowButton[] a_incrementButton;
	BasicArrowButton[] a_decrementButton;
	BasicArrowButton[] s_incrementButton;
	BasicArrowButton[] s_decrementButton;
	BasicArrowButton[][] l_incrementButton;
	BasicArrowButton[][] l_decrementButton;
	
	// Drag sources for the components on each panel
	
	StringDragSource[] cdragSource;
	StringDragSource[] qdragSource;
	StringDragSource[] qspdragSource;
	StringDragSource[] tdragSource;
	StringDragSource[][] odragSource;
	StringDragSource[] upDragSource;
	StringDragSource[] downDragSource;
	StringDragSource[][] edragSource;
	StringDragSource[][] rdragSource;
	StringDragSource[][] pdragSource;
	StringDragSource[] idragSource;
	StringDragSource[] s_upDragSource;
	StringDragSource[] s_downDragSource;
	StringDragSource[] ddragSource;
	StringDragSource[][] l_upDragSource;
	StringDragSource[][] l_downDragSource;
	
	// JToolBar array to handle sound files
	
	JToolBar[] AudioTB;
	SoundList soundList;
	Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	LinkedList lpanels = new LinkedList<>();
	UndoManager undoManager = new UndoManager();
	
	private JTextArea ErrorMessage;
	private Choice QuestionNoChoice;
	private JTextField TestNameField;
	private JScrollPane EnclosingSP;
	
	// Reads the saved items of the file type given by the extension and builds one panel per item
	
	public void getNewData(String extension){
		File QuestionFile = new File(DirName, TestNameField.getText() + extension);
		
		// load short answer items
		
		if (QuestionFile.exists() && (extension == ".qit" || extension == ".qip" ||
			extension == ".qtt" || extension == ".qii")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				qualAnswerPoint = (Point[]) questionStream.readObject();
				marks = (double[]) questionStream.readObject();
				qualNotes = (String[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				QuantSP = new JScrollPane[noQuestions];
				QuantTA = new JTextArea[noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				soundFiles = new File[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				qspdragSource = new StringDragSource[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for (int i = 0; i<noQuestions; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure22(this));
					
					new StringDropTarget(CentrePane[i]);

					
					gWidth=graphicsImages[i].getWidth();
					gHeight=graphicsImages[i].getHeight();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure23(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure24(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					qLabel[i] = "Short Answer: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);

					QuantSP[i] = new JScrollPane();
					QuantSP[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 16));
					QuantSP[i].setName("QuantSP" + i);
					QuantSP[i].setBackground(new java.awt.Color(255, 255, 240));
					QuantSP[i].setForeground(new java.awt.Color(0,0,128));
					QuantSP[i].setPreferredSize(new Dimension(d.width/2-50, d.height/2-100));
					   
					QuantSP[i].addComponentListener(new ViewTestItemClosure25(this));
					qspdragSource[i] = new StringDragSource(QuantSP[i], "getName", new Class[0]);
					
					QuantTA[i] = new JTextArea();
					QuantTA[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
					QuantTA[i].setName("QuantTA" + i);
					QuantTA[i].setBackground(new java.awt.Color(255, 255, 240));
					QuantTA[i].setForeground(new java.awt.Color(0,0,128));
					QuantTA[i].setLineWrap(true);
					QuantTA[i].setEditable(false);
					QuantTA[i].setPreferredSize(new Dimension(1000,2000));
					QuantSP[i].setViewportView(QuantTA[i]);
					 
					try{
						if(qualAnswerPoint[i].x == 0 && qualAnswerPoint[i].y == 0){
							qualAnswerPoint[i] = new Point(origin.x, origin.y);
							CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						qualAnswerPoint[i] = new Point(origin.x, origin.y);
						CentrePane[i].add(QuantSP[i], new AbsoluteConstraints(qualAnswerPoint[i].x, qualAnswerPoint[i].y, -1, -1));
					}
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
				 
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
				EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
		
		// load title, final and divider pages
		
		if (QuestionFile.exists() && (extension == ".tit" || extension == ".tip" ||
			extension == ".ttt" || extension == ".tii")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				titles = (String[]) questionStream.readObject();
				titlePoint = (Point[]) questionStream.readObject();
				testPositions = (int[]) questionStream.readObject();
				prcPositions = (int[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				titleLabel = new JLabel[noQuestions];			
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				questionDoc = new DefaultStyledDocument[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				tdragSource = new StringDragSource[noQuestions];
				
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				int width;
				int height;
				
				for (int i = 0; i<noQuestions; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure26(this));
					
					new StringDropTarget(CentrePane[i]);

					
					width=graphicsImages[i].getWidth();
					height=graphicsImages[i].getHeight();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(height, width);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure27(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure28(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					if (i<1){
						qLabel[i] = "Title";
					} else if (i==1){
						qLabel[i] = "Final";
					} else {
						qLabel[i] = "Divider: " + (i-1);
					}
					QuestionNoChoice.add(qLabel[i]);
	
					titleLabel[i] = new JLabel(titles[i],2);
					   titleLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 24));
					   titleLabel[i].setName("titleLabel" + i);
					   titleLabel[i].setOpaque(false);
					   titleLabel[i].addComponentListener(new ViewTestItemClosure29(this));
					   tdragSource[i] = new StringDragSource(titleLabel[i], "getName", new Class[0]);
					   try{
						if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
							titlePoint[i] = new Point(origin.x, 30);
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						}
					   } catch (Exception e){
						titlePoint[i] = new Point(origin.x, 30);
						CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
					}
					
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
				 
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
				EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
		
		// load exam items
		
		if (QuestionFile.exists() && (extension == ".itm" || extension == ".itp" ||
			extension == ".itt" || extension == ".iti")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				answers = (Integer[]) questionStream.readObject();
				marks = (double[]) questionStream.readObject();
				questionNotes = (String[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];			
				itemGroup = new ButtonGroup[noQuestions];
				noOptions = new int[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
				
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure30(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure31(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure32(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}

					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
					
					qLabel[i] = "Exam: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);
				
					int itemSpaceY=40;
					noOptions[i] = options[i].length;
				
					// set up option buttons and the increment and decrement buttons
				
					itemGroup[i] = new ButtonGroup();
					odragSource[i] = new StringDragSource[noOptions[i]];
					optionButton[i] = new JRadioButton[noOptions[i]];
				
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure33(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);
				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure35(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					if(options[i].length > 0){
						for(int j=0; j<options[i].length; j++){
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
							
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(options[i][j].getFont());
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());						 
							optionButton[i][j].setText(options[i][j].getText());
							optionButton[i][j].setSelected(true);
							optionButton[i][j].setOpaque(true);
							optionButton[i][j].addComponentListener(new ViewTestItemClosure37(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
					
							questionPositionY +=itemSpaceY;
							if (questionPositionY > CentrePane[i].getHeight()-150){
								CentrePane[i].resize(d.width, CentrePane[i].getHeight()+40);
								CentrePane[i].setSize(new Dimension(d.width, CentrePane[i].getHeight()+40));
							}										
						}
					}
						
				CentrePane[i].setPreferredSize(CentrePane[i].getSize());				
				CentrePane[i].revalidate();						 
			 	lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
			 
		// load practice items
        
		if (QuestionFile.exists() && (extension == ".prc" || extension == ".ptp" ||
			extension == ".ptt" || extension == ".pri")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				answers = (Integer[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];		
				itemGroup = new ButtonGroup[noQuestions];
			    noOptions = new int[options.length];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
			
				for(int i=0; i<noQuestions; i++){
			    
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					CentrePane[i].addMouseListener(new ViewTestItemClosure38(this));
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					origin = new Point(d.width/2-30, d.height/3);
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure39(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure40(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
							try{
								if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
									soundButtonPoint[i] = new Point(10, d.height/3*2);
									CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
								} else {
									CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
								}
							} catch (Exception e) {
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
							displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
							soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
							soundList.startLoading(soundFiles[i].getPath());
						}
			    
					qLabel[i] = "Practice: " + (i+1);					
					QuestionNoChoice.add(qLabel[i]);
				
					int itemSpaceY = 40;
					noOptions[i] = options[i].length;
				
					odragSource[i] = new StringDragSource[noOptions[i]];
					optionButton[i] = new JRadioButton[noOptions[i]];
					itemGroup[i] = new ButtonGroup();
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					a_incrementButton[i].addComponentListener(new ViewTestItemClosure41(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					a_decrementButton[i].addComponentListener(new ViewTestItemClosure43(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					if(options[i].length > 0){
						for(int j=0; j<options[i].length; j++){
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origin.x - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
											decrementsPoint[i] = new Point(origin.x - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
						
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(options[i][j].getFont());
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());						 
							optionButton[i][j].setText(options[i][j].getText());
							optionButton[i][j].setSelected(true);
							optionButton[i][j].setOpaque(true);
							optionButton[i][j].addComponentListener(new ViewTestItemClosure45(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
				    
							questionPositionY +=itemSpaceY;
							if (questionPositionY > CentrePane[i].getHeight()-150){
							CentrePane[i].resize(d.width, CentrePane[i].getHeight()+40);
							CentrePane[i].setSize(new Dimension(d.width, CentrePane[i].getHeight()+40));
							}										
						}
					}
						
				CentrePane[i].setPreferredSize(CentrePane[i].getSize());
				CentrePane[i].revalidate();					 
			 	lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}
			 
		// load Election item
        
		if (QuestionFile.exists() && (extension == ".elt" || extension == ".elp" ||
			extension == ".ett" || extension == ".eli")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				parties = (JTextPane[][]) questionStream.readObject();
				partiesPoint = (Point[][]) questionStream.readObject();
				rankPoint = (Point[][]) questionStream.readObject();
				incrementsButtonPoint = (Point[][]) questionStream.readObject();
				decrementsButtonPoint = (Point[][]) questionStream.readObject();				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				noOptions = new int[noQuestions];					
				rankLabel = new JLabel[noQuestions][];
				RankField = new JTextField[noQuestions][];
				partyLabel = new JLabel[noQuestions][];
				l_incrementButton = new BasicArrowButton[noQuestions][];
				l_decrementButton = new BasicArrowButton[noQuestions][];
				l_upDragSource = new StringDragSource[noQuestions][];
				l_downDragSource = new StringDragSource[noQuestions][];
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				edragSource = new StringDragSource[noQuestions][];
				rdragSource = new StringDragSource[noQuestions][];
				pdragSource = new StringDragSource[noQuestions][];
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){				
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure46(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure47(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
				
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure48(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e) {
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());	
					}	    
					qLabel[i] = "Election Item: " + (i+1);					
					QuestionNoChoice.add(qLabel[i]);								
					noOptions[i] = options[i].length;
				
					// set up buttons for increment and decrement for party rankings
  				
					rankLabel[i] = new JLabel[noOptions[i]];
					partyLabel[i] = new JLabel[noOptions[i]];
					RankField[i] = new JTextField[noOptions[i]];
					l_incrementButton[i] = new BasicArrowButton[noOptions[i]];
					l_decrementButton[i] = new BasicArrowButton[noOptions[i]];
					l_upDragSource[i] = new StringDragSource[noOptions[i]];
					l_downDragSource[i] = new StringDragSource[noOptions[i]];
					edragSource[i] = new StringDragSource[noOptions[i]];
					rdragSource[i] = new StringDragSource[noOptions[i]];
					pdragSource[i] = new StringDragSource[noOptions[i]];
					rank = new int[noQuestions][noOptions[i]];
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					for(int j=0; j<options[i].length; j++){
						int itemSpaceY = 60;
						   					   						
						rank[i][j] = 1+j;
						RankField[i][j] = new JTextField();
						RankField[i][j].setPreferredSize(new Dimension(40,40));
						RankField[i][j].setBackground(new java.awt.Color(255, 255, 240));
						RankField[i][j].setToolTipText("Enter a unique number for the ranking.");
						RankField[i][j].setBorder(new EtchedBorder(new Color (102,102,255), new Color(204,204,255)));
						RankField[i][j].setName("RankField" + i + j);
						RankField[i][j].setText("" + rank[i][j]);
						RankField[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 20));
						RankField[i][j].setHorizontalAlignment(JTextField.CENTER);
						RankField[i][j].setOpaque(false);
						RankField[i][j].addComponentListener(new ViewTestItemClosure49(this));
						edragSource[i][j] = new StringDragSource(RankField[i][j], "getName", new Class[0]);
					
						rankLabel[i][j] = new JLabel();
						rankLabel[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
						rankLabel[i][j].setName("rankLabel"+i+j);
						rankLabel[i][j].setBackground(new java.awt.Color(255, 255, 240));
						rankLabel[i][j].setForeground(options[i][j].getForeground());
						rankLabel[i][j].setPreferredSize(options[i][j].getPreferredSize());
						rankLabel[i][j].setText(options[i][j].getText());
						rankLabel[i][j].setOpaque(false);
						rankLabel[i][j].addComponentListener(new ViewTestItemClosure50(this));
						rdragSource[i][j] = new StringDragSource(rankLabel[i][j], "getName", new Class[0]);
						
						partyLabel[i][j] = new JLabel();
						partyLabel[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
						partyLabel[i][j].setName("partyLabel"+i+j);
						partyLabel[i][j].setBackground(new java.awt.Color(255, 255, 240));
						partyLabel[i][j].setForeground(parties[i][j].getForeground());
						partyLabel[i][j].setPreferredSize(parties[i][j].getPreferredSize());
						partyLabel[i][j].setText(parties[i][j].getText());
						partyLabel[i][j].setOpaque(false);
						partyLabel[i][j].addComponentListener(new ViewTestItemClosure51(this));
						pdragSource[i][j] = new StringDragSource(partyLabel[i][j], "getName", new Class[0]);
           
						l_incrementButton[i][j] = new BasicArrowButton(BasicArrowButton.NORTH);
						l_incrementButton[i][j].setName("l_incrementButton"+i+j);
						l_incrementButton[i][j].addComponentListener(new ViewTestItemClosure52(this));
					l_incrementButton[i][j].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							l_upAction(evt);
						}
					});
					l_upDragSource[i][j] = new StringDragSource(l_incrementButton[i][j], "getName", new Class[0]);
					
					l_decrementButton[i][j] = new BasicArrowButton(BasicArrowButton.SOUTH);
					l_decrementButton[i][j].setName("l_decrementButton"+i+j);
					l_decrementButton[i][j].addComponentListener(new ViewTestItemClosure54(this));
					l_decrementButton[i][j].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							l_downAction(evt);
						}
					});
					l_downDragSource[i][j] = new StringDragSource(l_decrementButton[i][j], "getName", new Class[0]);
					try{
						if(incrementsButtonPoint[i][j].x == 0 && incrementsButtonPoint[i][j].y == 0){
							incrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+5);
							CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						incrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+5);
						CentrePane[i].add(l_incrementButton[i][j], new AbsoluteConstraints(incrementsButtonPoint[i][j].x, incrementsButtonPoint[i][j].y, -1, -1));
					}
					try{
						if(decrementsButtonPoint[i][j].x == 0 && decrementsButtonPoint[i][j].y == 0){
							decrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+20);
							CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						decrementsButtonPoint[i][j] = new Point(origin.x - 30, questionPositionY+20);
						CentrePane[i].add(l_decrementButton[i][j], new AbsoluteConstraints(decrementsButtonPoint[i][j].x, decrementsButtonPoint[i][j].y, -1, -1));
					}
					try{
						if(rankPoint[i][j].x == 0 && rankPoint[i][j].y == 0){
							rankPoint[i][j] = new Point(questionPositionX, questionPositionY);
							CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						rankPoint[i][j] = new Point(questionPositionX, questionPositionY);
						CentrePane[i].add(RankField[i][j], new AbsoluteConstraints(rankPoint[i][j].x, rankPoint[i][j].y, -1, -1));
					}
					try{
						if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){
							optionsPoint[i][j] = new Point(questionPositionX+60, questionPositionY);
							CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
						}
					} catch (Exception e){
						optionsPoint[i][j] = new Point(questionPositionX+60, questionPositionY);
						CentrePane[i].add(rankLabel[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
					}
					try{
						if(partiesPoint[i][j].x == 0 && partiesPoint[i][j].y == 0){
							partiesPoint[i][j] = new Point(questionPositionX+60, questionPositionY+20);
							CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
						} else {
							CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
						}
					} catch (Exception e) {
						partiesPoint[i][j] = new Point(questionPositionX+60, questionPositionY+20);
						CentrePane[i].add(partyLabel[i][j], new AbsoluteConstraints(partiesPoint[i][j].x, partiesPoint[i][j].y, -1, -1));
					}
					questionPositionY +=itemSpaceY;
					}
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
				questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}

		// load Survey item
        
        if (QuestionFile.exists() && (extension == ".svy" || extension == ".svp" ||
          extension == ".stt" || extension == ".svi")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				incrementsPoint = (Point[]) questionStream.readObject();
				decrementsPoint = (Point[]) questionStream.readObject();
				options = (JTextPane[][]) questionStream.readObject();
				optionsPoint = (Point[][]) questionStream.readObject();
				instructions = (String[]) questionStream.readObject();
				instructionPoint = (Point[]) questionStream.readObject();
				increments = (int[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				int questionPositionX;
				int questionPositionY;
				
				questionLabel = new JTextPane[noQuestions];
				instructionLabel = new JTextPane[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];			
				itemGroup = new ButtonGroup[noQuestions];
				noOptions = new int[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				a_incrementButton = new BasicArrowButton[noQuestions];
				a_decrementButton = new BasicArrowButton[noQuestions];
				s_incrementButton = new BasicArrowButton[noQuestions];
				s_decrementButton = new BasicArrowButton[noQuestions];	
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				idragSource = new StringDragSource[noQuestions];
				upDragSource = new StringDragSource[noQuestions];
				downDragSource = new StringDragSource[noQuestions];
				s_upDragSource = new StringDragSource[noQuestions];
				s_downDragSource = new StringDragSource[noQuestions];
				odragSource = new StringDragSource[noQuestions][];
				optionButton = new JRadioButton[noQuestions][];
				soundFiles = new File[noQuestions];
				
				int itemSpaceY=40;
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setAutoscrolls(true);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure56(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure57(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
				
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure58(this));		
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e) {
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e) {
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
	    
					qLabel[i] = "Survey Item: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);

					instructionLabel[i] = new JTextPane();
					instructionLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
					instructionLabel[i].setName("instructionLabel" + i);
					instructionLabel[i].setForeground(new java.awt.Color(0,0,128));
					instructionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					instructionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					instructionLabel[i].setPreferredSize(new Dimension(300, 200));
					instructionLabel[i].setText(instructions[i]);
					instructionLabel[i].addComponentListener(new ViewTestItemClosure59(this));
					instructionLabel[i].setOpaque(false);
					if (instructions[i].length()>0){
						instructionLabel[i].setPreferredSize(new Dimension(500, 250));
					} else {
						instructionLabel[i].setPreferredSize(new Dimension(0, 0));
					}
					idragSource[i] = new StringDragSource(instructionLabel[i], "getName", new Class[0]);
                       
					try{
						if(instructionPoint[i].x == 0 && instructionPoint[i].y == 0){
							instructionPoint[i] = new Point(origin.x, 2*d.height/3);
							CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						instructionPoint[i] = new Point(origin.x, 2*d.height/3);
						CentrePane[i].add(instructionLabel[i], new AbsoluteConstraints(instructionPoint[i].x, instructionPoint[i].y, -1, -1));
					}  	
   	
					noOptions[i] = options[i].length;
					optionButton[i] = new JRadioButton[noOptions[i]];
					itemGroup[i] = new ButtonGroup();
				
					a_incrementButton[i] = new BasicArrowButton(BasicArrowButton.NORTH);
					a_incrementButton[i].setName("a_incrementButton"+i);
					a_incrementButton[i].addComponentListener(new ViewTestItemClosure60(this));
					a_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					upDragSource[i] = new StringDragSource(a_incrementButton[i], "getName", new Class[0]);
				
					a_decrementButton[i] = new BasicArrowButton(BasicArrowButton.SOUTH);
					a_decrementButton[i].setName("a_decrementButton"+i);
					a_decrementButton[i].addComponentListener(new ViewTestItemClosure62(this));
					a_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					downDragSource[i] = new StringDragSource(a_decrementButton[i], "getName", new Class[0]);
				
					s_incrementButton[i] = new BasicArrowButton(BasicArrowButton.EAST);
					s_incrementButton[i].setName("s_incrementButton"+i);
					s_incrementButton[i].addComponentListener(new ViewTestItemClosure64(this));
					s_incrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_upAction(evt);
						}
					});
					s_upDragSource[i] = new StringDragSource(s_incrementButton[i], "getName", new Class[0]);
				
					s_decrementButton[i] = new BasicArrowButton(BasicArrowButton.WEST);
					s_decrementButton[i].setName("s_decrementButton"+i);
					s_decrementButton[i].addComponentListener(new ViewTestItemClosure66(this));
					s_decrementButton[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt){
							a_downAction(evt);
						}
					});
					s_downDragSource[i] = new StringDragSource(s_decrementButton[i], "getName", new Class[0]);
				
					questionPositionX = origin.x;
					questionPositionY = origin.y;
				
					if(options[i].length > 0){
						odragSource[i] = new StringDragSource[options[i].length];
						
						for(int j=0; j<options[i].length; j++){
							if(options[i].length > 1){
								if(j == 0){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY);
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY);
										CentrePane[i].add(a_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
								if(j == options[i].length-1){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY+10);
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										decrementsPoint[i] = new Point(questionPositionX - 30, questionPositionY+10);
										CentrePane[i].add(a_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
							}
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
							optionButton[i][j].setName("optionButton" + i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(options[i][j].getForeground());
							optionButton[i][j].setPreferredSize(options[i][j].getPreferredSize());
							optionButton[i][j].setText(options[i][j].getText());
							optionButton[i][j].setSelected(false);
							optionButton[i][j].setOpaque(false);
							optionButton[i][j].addComponentListener(new ViewTestItemClosure68(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
					
							questionPositionY +=itemSpaceY;
							if (questionPositionY > CentrePane[i].getHeight()-150){
								CentrePane[i].resize(CentrePane[i].getWidth(), CentrePane[i].getHeight()+40);
								CentrePane[i].setPreferredSize(new Dimension(CentrePane[i].getWidth(), CentrePane[i].getHeight()+40));
								CentrePane[i].revalidate();
							}
						} 
					} else {
						// no option texts: show a numbered scale of radio buttons instead
						optionButton[i] = new JRadioButton[increments[i]];
						odragSource[i] = new StringDragSource[increments[i]];
						for(int j=0; j<increments[i]; j++){
							optionButton[i][j] = new JRadioButton();
							optionButton[i][j].setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
							optionButton[i][j].setName("optionButton" +i + j);
							optionButton[i][j].setBackground(new java.awt.Color(255, 255, 240));
							optionButton[i][j].setForeground(new java.awt.Color(0, 102, 0));						 
							optionButton[i][j].setText("" + (j+1));
							optionButton[i][j].setSelected(false);
							optionButton[i][j].addComponentListener(new ViewTestItemClosure69(this));
							itemGroup[i].add(optionButton[i][j]); 
							odragSource[i][j] = new StringDragSource(optionButton[i][j], "getName", new Class[0]);
							try{
								if(optionsPoint[i][j].x == 0 && optionsPoint[i][j].y == 0){														
									optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								} else {
									CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
								}
							} catch (Exception e) {
								optionsPoint[i][j] = new Point(questionPositionX, questionPositionY);
								CentrePane[i].add(optionButton[i][j], new AbsoluteConstraints(optionsPoint[i][j].x, optionsPoint[i][j].y, -1, -1));
							}
							questionPositionX +=itemSpaceY; 						
							if (questionPositionX > d.getWidth()){
								CentrePane[i].setSize(questionPositionX, d.height);
							}
							if (increments[i]>1){
								if(j == 0){
									try{
										if(decrementsPoint[i].x == 0 && decrementsPoint[i].y == 0){
											decrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 - 10, questionPositionY+50);
											CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										decrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 - 10, questionPositionY+50);
										CentrePane[i].add(s_decrementButton[i], new AbsoluteConstraints(decrementsPoint[i].x, decrementsPoint[i].y, -1, -1));
									}
								}
								if(j == increments[i]-1){
									try{
										if(incrementsPoint[i].x == 0 && incrementsPoint[i].y == 0){
											incrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 + 10, questionPositionY+50);
											CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										} else {
											CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
										}
									} catch (Exception e) {														
										incrementsPoint[i] = new Point(origPosX + (increments[i] / 2)*40 + 10, questionPositionY+50);
										CentrePane[i].add(s_incrementButton[i], new AbsoluteConstraints(incrementsPoint[i].x, incrementsPoint[i].y, -1, -1));
									}
								}
							}
						}
						if (questionPositionX > CentrePane[i].getWidth()-50){
							CentrePane[i].resize(CentrePane[i].getWidth()+50, CentrePane[i].getHeight());
							CentrePane[i].setPreferredSize(new Dimension(CentrePane[i].getWidth()+50, CentrePane[i].getHeight()));
							CentrePane[i].revalidate();
						}
					}
					lpanels.add(CentrePane[i]);
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		} 
		
		// Load Album
		
		if (QuestionFile.exists() && (extension == ".abm" || extension == ".abp" ||
			extension == ".att" || extension == ".abi")) {
			try {
				ObjectInputStream questionStream = new ObjectInputStream(new FileInputStream(QuestionFile));
				questions = (JTextPane[]) questionStream.readObject();
				questionPoint = (Point[]) questionStream.readObject();
				graphicsFileNames = (String[]) questionStream.readObject();
				graphicsImages = (RenderedOp[]) questionStream.readObject();
				imageBytes = (byte[][]) questionStream.readObject();
				graphicsPoint = (Point[]) questionStream.readObject();
				soundFileNames = (String[]) questionStream.readObject();
				soundButtonPoint = (Point[]) questionStream.readObject();
				titles = (String[]) questionStream.readObject();
				titlePoint = (Point[]) questionStream.readObject();
				dates = (String[]) questionStream.readObject();
				datePoint = (Point[]) questionStream.readObject();
				
				noQuestions = questions.length;
				
				titleLabel = new JLabel[noQuestions];			
				questionLabel = new JTextPane[noQuestions];
				dateLabel = new JLabel[noQuestions];
				qLabel = new String [noQuestions];
				graphicsCanvas = new ImageCanvas[noQuestions];
				CentrePane = new JEditorPane[noQuestions];
				AudioTB = new JToolBar[noQuestions];
				
				cdragSource = new StringDragSource[noQuestions];
				qdragSource = new StringDragSource[noQuestions];
				tdragSource = new StringDragSource[noQuestions];
				ddragSource = new StringDragSource[noQuestions];				
				soundFiles = new File[noQuestions];
				
				origin = new Point(d.width/2-30, d.height/3);
				origPosX = origin.x;
				origPosY = origin.y;
				
				for(int i=0; i<questions.length; i++){
					CentrePane[i] = new JEditorPane();
					CentrePane[i].setLayout(new AbsoluteLayout());
					CentrePane[i].setName("CentrePane" + i);
					CentrePane[i].setBackground(new java.awt.Color(255, 255, 240));
					CentrePane[i].setEditable(false);
					CentrePane[i].setCursor(handCursor);
					CentrePane[i].setSize(d);
					CentrePane[i].setPreferredSize(new Dimension(1000,1000));
					CentrePane[i].setAutoscrolls(false);
					CentrePane[i].getDocument().addUndoableEditListener(undoManager);
					
					CentrePane[i].addMouseListener(new ViewTestItemClosure70(this));
					
					CentrePane[i].addMouseMotionListener(new ViewTestItemClosure71(this));
					
					new StringDropTarget(CentrePane[i]);
					
					gHeight=graphicsImages[i].getHeight();
					gWidth=graphicsImages[i].getWidth();
					
					graphicsCanvas[i] = new ImageCanvas(graphicsImages[i]);
					graphicsCanvas[i].setSize(gHeight, gWidth);
					graphicsCanvas[i].setName("graphicsCanvas"+i);
					graphicsCanvas[i].setBackground(new java.awt.Color(255, 255, 240));
					
					graphicsCanvas[i].addComponentListener(new ViewTestItemClosure72(this));
					cdragSource[i] = new StringDragSource(graphicsCanvas[i], "getName", new Class[0]);
					
					try{
						if(graphicsPoint[i].x == 0 && graphicsPoint[i].y == 0){
							graphicsPoint[i] = graphicsLocation;
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						graphicsPoint[i] = graphicsLocation;
						CentrePane[i].add(graphicsCanvas[i], new AbsoluteConstraints(graphicsPoint[i].x, graphicsPoint[i].y, -1, -1));
					}
					
					questionLabel[i] = questions[i];
					questionLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					questionLabel[i].setSelectedTextColor(new java.awt.Color(204, 204, 153));
					questionLabel[i].setOpaque(false);
					questionLabel[i].setToolTipText("");
					questionLabel[i].setEditable(false);
					questionLabel[i].addComponentListener(new ViewTestItemClosure73(this));
					qdragSource[i] = new StringDragSource(questionLabel[i], "getName", new Class[0]);
					try{
						if(questionPoint[i].x == 0 && questionPoint[i].y == 0){
							questionPoint[i] = new Point(origin.x, 80);
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
						}
					} catch (Exception e){
						questionPoint[i] = new Point(origin.x, 80);
						CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					}
					CentrePane[i].add(questionLabel[i], new AbsoluteConstraints(questionPoint[i].x, questionPoint[i].y, -1, -1));
					
					if(soundFileNames[i].length() > 0){
						AudioTB[i] = new JToolBar();
						try{
							if(soundButtonPoint[i].x == 0 && soundButtonPoint[i].y == 0){
								soundButtonPoint[i] = new Point(10, d.height/3*2);
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							} else {
								CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
							}
						} catch (Exception e){
							soundButtonPoint[i] = new Point(10, d.height/3*2);
							CentrePane[i].add(AudioTB[i], new AbsoluteConstraints(soundButtonPoint[i].x, soundButtonPoint[i].y, -1, -1));
						}
						displaySoundBox(i, soundButtonPoint[i], AudioTB[i]);
						soundFiles[i] = new File(defaultTestName + "Sound" + System.getProperty("file.separator") + soundFileNames[i]);
						soundList.startLoading(soundFiles[i].getPath());
					}
			
					qLabel[i] = "Album Page: " + (i+1);
					QuestionNoChoice.add(qLabel[i]);
					
					titleLabel[i] = new JLabel(titles[i],2);
					   titleLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 24));
					   titleLabel[i].setName("titleLabel" + i);
					   titleLabel[i].setForeground(new java.awt.Color(0,0,128));
					   titleLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					   titleLabel[i].setOpaque(false);
					   titleLabel[i].addComponentListener(new ViewTestItemClosure74(this));
					   tdragSource[i] = new StringDragSource(titleLabel[i], "getName", new Class[0]);
					   try{
						if(titlePoint[i].x == 0 && titlePoint[i].y == 0){
							titlePoint[i] = new Point(origin.x, 30);
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
						}
					   } catch (Exception e){
						titlePoint[i] = new Point(origin.x, 30);
						CentrePane[i].add(titleLabel[i], new AbsoluteConstraints(titlePoint[i].x, titlePoint[i].y, -1, -1));
					}
					DateFormat dateInstance = DateFormat.getDateTimeInstance();
					Date qd = new Date();
					
					try {
						qd = dateInstance.parse(dates[i]);
					} catch (ParseException err) {
						ErrorMessage.setText("Invalid date. " + err);
					}

					dateInstance = DateFormat.getDateInstance(DateFormat.FULL);
					dateLabel[i] = new JLabel(dateInstance.format(qd), 2);
					dateLabel[i].setFont(new java.awt.Font("Dialog", Font.BOLD, 16));
					dateLabel[i].setName("dateLabel" + i);
					dateLabel[i].setPreferredSize(new Dimension(250, 30));
					dateLabel[i].setBackground(new java.awt.Color(255, 255, 240));
					dateLabel[i].setForeground(new java.awt.Color(0,0,128));
					dateLabel[i].setOpaque(false);
					dateLabel[i].addComponentListener(new ViewTestItemClosure75(this));
               
					ddragSource[i] = new StringDragSource(dateLabel[i], "getName", new Class[0]);
					try{
						if(datePoint[i].x == 0 && datePoint[i].y == 0){
							datePoint[i] = new Point(d.width - 250, 30);
							CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
						} else {
							CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
						}
					} catch (Exception e){
						datePoint[i] = new Point(d.width - 250, 30);
						CentrePane[i].add(dateLabel[i], new AbsoluteConstraints(datePoint[i].x, datePoint[i].y, -1, -1));
					}
					
					CentrePane[i].setPreferredSize(CentrePane[i].getSize());
					CentrePane[i].revalidate();
					lpanels.add(CentrePane[i]);			
				}
				QuestionNoChoice.select(currentQuestion);
                EnclosingSP.setViewportView((JEditorPane)lpanels.get(currentQuestion));
                questionStream.close();
			}
				
			catch (Exception e){
				ErrorMessage.setText("Error accessing file " + QuestionFile + ". " + e);
				getToolkit().beep();
			}
		}				
	}	 
	
}
