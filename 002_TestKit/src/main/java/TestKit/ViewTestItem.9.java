package TestKit;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

public class ViewTestItem extends JFrame {
	
	public JTextPane[] questions;
	public String[] titles, dates, graphicsFileNames, soundFileNames;
	public int[] increments;
	public String[] instructions;
	public JTextPane[][] options, parties;
	public Integer[] answers;	
	public double[] marks;
	public String[] questionNotes, qualNotes;	
	JLabel[] titleLabel;
	static Point[] titlePoint;
	JTextPane[] questionLabel;
	static Point[] questionPoint;	
	JLabel[] dateLabel;
	static Point[] datePoint;
	int[] noOptions;
	JTextPane[] instructionLabel;
	static Point[] instructionPoint;	
	RenderedOp[] graphicsImages;
	byte[][] imageBytes;
	static Point[] graphicsPoint;
	ImageCanvas[] graphicsCanvas;
	JScrollPane[] QuantSP;
	JLabel[][] rankLabel;
	static Point[][] rankPoint;
	JTextField[][] RankField;
	JLabel[][] partyLabel;
	static JRadioButton[][] optionButton;
	ButtonGroup[] itemGroup;	
	JToolBar[] AudioTB;//for audio controls
	Point[] soundButtonPoint;
	static Point[] qualAnswerPoint, incrementsPoint, decrementsPoint;
	static Point[][] optionsPoint, partiesPoint;
	int[] testPositions, prcPositions;
	static Point[][] decrementsButtonPoint, incrementsButtonPoint;	
	BasicArrowButton[] a_incrementButton,a_decrementButton;
	BasicArrowButton[][] l_incrementButton,l_decrementButton;
	public JToggleButton PlayButton, FFButton, RewindButton, StopButton, LoopButton;	
	ButtonGroup AudioButtons = new ButtonGroup();
	boolean changed = false;	
	private JTextArea ErrorMessage;
	private Choice QuestionNoChoice;
	private JTextField TestNameField;
		
	// Stores component positions and item data in the layout required by the given file type
	public void writeData(File f, String field) {		
		int numberofQuestions = QuestionNoChoice.getItemCount();
		if (field == ".qit" || field == ".qtt" || field == ".qii") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				qualAnswerPoint[i] = QuantSP[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				questions[i].setBackground(questionLabel[i].getBackground());
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(qualAnswerPoint);
					file.writeObject(marks);
					file.writeObject(qualNotes);
				}
				file.close();
				if (f.getName().endsWith(".qit") || f.getName().endsWith(".qii"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".tit" || field == ".ttt" || field == ".tii") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				titlePoint[i] = titleLabel[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(titles);
					file.writeObject(titlePoint);
					file.writeObject(testPositions);
					file.writeObject(prcPositions);					
				}
				file.close();
				if (f.getName().endsWith(".tit") || f.getName().endsWith(".tii"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".itm" || field == ".itt" || field == ".iti") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<options[i].length;j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(answers);
					file.writeObject(marks);
					file.writeObject(questionNotes);
				}
				file.close();
				if (f.getName().endsWith(".itm") || f.getName().endsWith(".iti"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".prc" || field == ".ptt" || field == ".pri") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<noOptions[i];j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(answers);
				}
				file.close();
				if (f.getName().endsWith(".prc") || f.getName().endsWith(".pri"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".elt" || field == ".ett" || field == ".eli") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				noOptions[i] = options[i].length;
				questions[i].setSize(questionLabel[i].getSize());
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<noOptions[i];j++) {
					incrementsButtonPoint[i][j] = l_incrementButton[i][j].getLocation();
					decrementsButtonPoint[i][j] = l_decrementButton[i][j].getLocation();
					optionsPoint[i][j] = rankLabel[i][j].getLocation();
					partiesPoint[i][j] = partyLabel[i][j].getLocation();
					rankPoint[i][j] = RankField[i][j].getLocation();
				}				
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(parties);
					file.writeObject(partiesPoint);
					file.writeObject(rankPoint);
					file.writeObject(incrementsButtonPoint);
					file.writeObject(decrementsButtonPoint);
				}
				file.close();
				if (f.getName().endsWith(".elt") || f.getName().endsWith(".eli"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".svy" || field == ".stt" || field == ".svi") {
			for (int i=0;i<numberofQuestions;i++) {
				questionPoint[i] = questionLabel[i].getLocation();
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				instructionPoint[i] = instructionLabel[i].getLocation();
				incrementsPoint[i] = a_incrementButton[i].getLocation();
				decrementsPoint[i] = a_decrementButton[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
				for (int j=0;j<options[i].length;j++)
					optionsPoint[i][j] = optionButton[i][j].getLocation();
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(incrementsPoint);
					file.writeObject(decrementsPoint);
					file.writeObject(options);
					file.writeObject(optionsPoint);
					file.writeObject(instructions);
					file.writeObject(instructionPoint);
					file.writeObject(increments);
				}
				file.close();
				if (f.getName().endsWith(".svy") || f.getName().endsWith(".svi"))
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}
		if (field == ".abm" || field == ".att" || field == ".abi") {
			for (int i=0;i<numberofQuestions;i++) {
				graphicsPoint[i] = graphicsCanvas[i].getLocation();
				questionPoint[i] = questionLabel[i].getLocation();
				if (soundFileNames[i].length()>0)
				soundButtonPoint[i] = AudioTB[i].getLocation();
				titlePoint[i] = titleLabel[i].getLocation();
				titles[i] = titleLabel[i].getText();
				questions[i].setText(questionLabel[i].getText());
				datePoint[i] = dateLabel[i].getLocation();
				questions[i].setDocument(questionLabel[i].getDocument());
			}
			try {
				ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(f));
				synchronized(file) {
					file.writeObject(questions);
					file.writeObject(questionPoint);
					file.writeObject(graphicsFileNames);
					file.writeObject(graphicsImages);
					file.writeObject(imageBytes);
					file.writeObject(graphicsPoint);
					file.writeObject(soundFileNames);
					file.writeObject(soundButtonPoint);
					file.writeObject(titles);
					file.writeObject(titlePoint);
					file.writeObject(dates);
					file.writeObject(datePoint);
				}
				file.close();
					ErrorMessage.setText(TestNameField.getText()+" updated.");
				changed =false;
			} catch (IOException e) {
				ErrorMessage.setText("File creation failed: "+ e);
				getToolkit().beep();
			}
		}		
	}
	
	public void displaySoundBox(int j, Point p, JToolBar tb) {
        PlayButton = new JToggleButton();
        FFButton = new JToggleButton();
        RewindButton = new JToggleButton();
        StopButton = new JToggleButton();
        LoopButton = new JToggleButton();
		PlayButton.setIcon(new ImageIcon(getClass().getResource("/AudioPlayIcon.gif")));
		PlayButton.setPreferredSize(new Dimension(35, 35));
		PlayButton.setToolTipText("Play audio");
		PlayButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		PlayButton.setMaximumSize(new Dimension(35, 35));
		PlayButton.setHorizontalTextPosition(0);
		PlayButton.setName("PlayButton");
		PlayButton.setBackground(new java.awt.Color(204, 204, 153));
		PlayButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		PlayButton.setMinimumSize(new Dimension(35, 35));
		PlayButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioPlayIconG.gif")));
		PlayButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						PlayButtonActionPerformed(e);
					} });
		tb.add(PlayButton);
		AudioButtons.add(PlayButton);
		LoopButton.setIcon(new ImageIcon(getClass().getResource("/RotateIcon.gif")));
		LoopButton.setPreferredSize(new Dimension(35, 35));
		LoopButton.setToolTipText("Loop continuously");
		LoopButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		LoopButton.setMaximumSize(new Dimension(35, 35));
		LoopButton.setHorizontalTextPosition(0);
		LoopButton.setName("LoopButton");
		LoopButton.setBackground(new java.awt.Color(204, 204, 153));
		LoopButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		LoopButton.setMinimumSize(new Dimension(35, 35));
		LoopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RotateIconG.gif")));
		LoopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				LoopButtonActionPerformed(e);
			} });
		tb.add(LoopButton);
		AudioButtons.add(LoopButton);
		StopButton.setIcon(new ImageIcon(getClass().getResource("/AudioStopIcon.gif")));
		StopButton.setPreferredSize(new Dimension(35, 35));
		StopButton.setToolTipText("Stop");
		StopButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
		StopButton.setMaximumSize(new Dimension(35, 35));
		StopButton.setHorizontalTextPosition(0);
		StopButton.setName("StopButton");
		StopButton.setBackground(new java.awt.Color(204, 204, 153));
		StopButton.setMargin(new java.awt.Insets(5, 5, 5, 5));
		StopButton.setMinimumSize(new Dimension(35, 35));
		StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioStopIconG.gif")));
		StopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				StopButtonActionPerformed(e);
			} });
		tb.add(StopButton);
		AudioButtons.add(StopButton);
		tb.setFloatable(false);
		new StringDragSource(tb, "getName", new Class[0]);
	}
	
	public static void main(String args[]) {
		(new ViewTestItem("C:\\TestKit","kkkl",".elt", 0, false)).show();
	}

 // Moves the selection of the current question to the next option
 private void a_upAction(ActionEvent e) {
	for (int i = 0; i < itemGroup[QuestionNoChoice.getSelectedIndex()].getButtonCount()-1; i++) {
	  if (optionButton[QuestionNoChoice.getSelectedIndex()][i].isSelected()) {
		optionButton[QuestionNoChoice.getSelectedIndex()][i+1].setSelected(true);
		break;
	  }
	}
 }

 // Moves the selection of the current question to the previous option
 private void a_downAction(ActionEvent e) {
	for (int i = 1; i < itemGroup[QuestionNoChoice.getSelectedIndex()].getButtonCount(); i++) {
      if (optionButton[QuestionNoChoice.getSelectedIndex()][i].isSelected()) {
		optionButton[QuestionNoChoice.getSelectedIndex()][i-1].setSelected(true);
		break;
	  }
	}
 }

}
