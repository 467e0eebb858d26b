package TestKit;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class ViewTestItem extends JFrame
{

	public String[] graphicsFileNames;
    int[] noOptions;
	int gHeight, gWidth; 
  	private static Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
 
    // Question components
	JLabel[] titleLabel;
    static Point[] titlePoint;

	JTextPane[] questionLabel;
    static Point[] questionPoint;

	JLabel[] dateLabel;
    static Point[] datePoint;

	JTextPane[] instructionLabel;
    static Point[] instructionPoint;

	RenderedOp[] graphicsImages;
    static Point[] graphicsPoint;
    ImageCanvas[] graphicsCanvas;

    JScrollPane[] QuantSP;
    JLabel[][] rankLabel;
    static Point[][] rankPoint;

    JTextField[][] RankField;
    JLabel[][] partyLabel;

    static JRadioButton optionButton[][];

	JEditorPane[] CentrePane;
  	static int origPosX, origPosY;

    Point[] soundButtonPoint;
    static Point[] qualAnswerPoint;
    static Point[] incrementsPoint;
    static Point[] decrementsPoint;
    static Point[][] optionsPoint;
    static Point[][] partiesPoint;
    static Point[][] decrementsButtonPoint;
    static Point[][] incrementsButtonPoint;

	BasicArrowButton[] a_incrementButton;
	BasicArrowButton[] a_decrementButton;
	BasicArrowButton[] s_incrementButton;
	BasicArrowButton[] s_decrementButton;
	BasicArrowButton[][] l_incrementButton;
	BasicArrowButton[][] l_decrementButton;
    
    JToolBar[] AudioTB;
    public int[] increments;

    public String fileType;
    boolean changed = false;

    private JTextArea ErrorMessage;
    private Choice QuestionNoChoice;
    private JButton UndoButton;
	
    private void MoveButtonActionPerformed(ActionEvent evt)                                           
    {
        ErrorMessage.setText("");
        gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
        gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
        if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount() == 0) 
        {
            ErrorMessage.setText ("No components to move.");
            getToolkit().beep();
            return;
        }
        MoveImage image = null;
        int frameWidth = 430;
        int frameHeight = 245;
        int widthPos = (int) ((d.width / 3.0));
        int heightPos = (int) ((d.height / 3.0));
        int buttonNo = 0;
    	if (fileType.equals(".abm") || fileType.equals(".abp") || fileType.equals(".abi"))
    	{
    		image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
   	             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
                 titlePoint[QuestionNoChoice.getSelectedIndex()], datePoint[QuestionNoChoice.getSelectedIndex()], 
                 fileType, this, true); 
    		image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
    	}
        if (fileType.equals(".qit") || fileType.equals(".qip") || fileType.equals(".qii"))
        {
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
		             fileType, 
		             qualAnswerPoint[QuestionNoChoice.getSelectedIndex()], this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
        }
        if (fileType.equals(".tit") || fileType.equals(".tip") || fileType.equals(".tii"))
        {
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], soundButtonPoint[QuestionNoChoice.getSelectedIndex()], 
                     titlePoint[QuestionNoChoice.getSelectedIndex()], fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight);
        }
		if (fileType.equals(".prc") || fileType.equals(".ptp") || fileType.equals(".pti")
												|| fileType.equals(".itm") || fileType.equals(".itp") || fileType.equals(".iti")
												|| fileType.equals(".svy") || fileType.equals(".svp") || fileType.equals(".svi"))
        {
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], 
		             soundButtonPoint[QuestionNoChoice.getSelectedIndex()],
		             optionsPoint[QuestionNoChoice.getSelectedIndex()][0],
		             incrementsPoint[QuestionNoChoice.getSelectedIndex()], decrementsPoint[QuestionNoChoice.getSelectedIndex()], 
		             fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight+55);
        }
		if (fileType.equals(".elt") || fileType.equals(".elp") || fileType.equals(".eli"))
        {
            image = new MoveImage(d, questionPoint[QuestionNoChoice.getSelectedIndex()], 
		             graphicsPoint[QuestionNoChoice.getSelectedIndex()], 
		             soundButtonPoint[QuestionNoChoice.getSelectedIndex()],
		             optionsPoint[QuestionNoChoice.getSelectedIndex()][0],
		             rankPoint[QuestionNoChoice.getSelectedIndex()][0],
		             partiesPoint[QuestionNoChoice.getSelectedIndex()][0],
                     incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][0],
                     decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][0], fileType, this, true);
            image.setBounds((int)widthPos, (int)heightPos , frameWidth, frameHeight+55);
        }
        image.show();
        int[] coords = image.getCoords();
        int CoordX = coords[0];
        int CoordY = coords[1];
        int moveFlag = coords[2];
        int buttonSeparation = coords[3];
 
        if (coords[4] == 1) // saveFlag
        {
            changed = true;
	        
            if (moveFlag == 0) // question label
            {
	            questionLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
	            questionPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
	            CentrePane[QuestionNoChoice.getSelectedIndex()].remove (questionLabel[QuestionNoChoice.getSelectedIndex()]);
	            CentrePane[QuestionNoChoice.getSelectedIndex()].add (questionLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
	            		 questionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
           }
            else if (moveFlag == 1) // image
            {
            	
            			if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length() == 0) // no graphic
            			{
            				ErrorMessage.setText ("No graphic to move.");
            				getToolkit().beep();
            				return;
            			}
			            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
			            graphicsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
			            CentrePane[QuestionNoChoice.getSelectedIndex()].remove (graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
			            CentrePane[QuestionNoChoice.getSelectedIndex()].add (graphicsCanvas[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
			            		graphicsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
			            graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
            }
            else if (moveFlag == 2) // sound
            {
				AudioTB[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
				soundButtonPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (AudioTB[QuestionNoChoice.getSelectedIndex()]);
				CentrePane[QuestionNoChoice.getSelectedIndex()].add (AudioTB[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(soundButtonPoint[QuestionNoChoice.getSelectedIndex()].x,
                 soundButtonPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 3) // title
            {
		        titleLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
				titlePoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (titleLabel[QuestionNoChoice.getSelectedIndex()]);
				CentrePane[QuestionNoChoice.getSelectedIndex()].add (titleLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(titlePoint[QuestionNoChoice.getSelectedIndex()].x,
		                 titlePoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 4) // date
            {
    	        dateLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        datePoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (dateLabel[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (dateLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(datePoint[QuestionNoChoice.getSelectedIndex()].x,
    	                 datePoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 5) // answers (JRadiobuttons)
            {
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (optionButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 6) // rank fields with their labels
            {
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                RankField[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX+60, CoordY);
   	                rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX+60, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (RankField[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (RankField[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 7) // party names (JLabels)
            {
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
   	                partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
   	                partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].remove (partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
   	                CentrePane[QuestionNoChoice.getSelectedIndex()].add (partyLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
   	                		partiesPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
   	                CoordY += buttonSeparation;
            	}
            }
            else if (moveFlag == 8) // instructions
            {
    	        instructionLabel[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        instructionPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (instructionLabel[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (instructionLabel[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(instructionPoint[QuestionNoChoice.getSelectedIndex()].x,
    	                 instructionPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
            else if (moveFlag == 9) // increment
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
	   	    		s_incrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
					incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
					  					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
   	    		
                else if (fileType == ".elt" || fileType == ".elp" || fileType == ".eli")
                {
                	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
                	{
	    	            l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
	    				incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
	    				CentrePane[QuestionNoChoice.getSelectedIndex()].remove (l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
	    				CentrePane[QuestionNoChoice.getSelectedIndex()].add (l_incrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
	    						incrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
	    				CoordY += buttonSeparation;
                	}
                }
                else
                {
	                a_incrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
					incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
					  					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 10) // decrement
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
		                s_decrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
		    			decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		    					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
                else if (fileType == ".elt" || fileType == ".elp" || fileType == ".eli")
                {
                	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
                	{
		                l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
		    			decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (l_decrementButton[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
		    					 decrementsButtonPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
		    			CoordY += buttonSeparation;
                	}
                }
                else
                {
		            a_decrementButton[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
		    			decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		    					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 12) // rank labels
            {
            	for (buttonNo = 0; buttonNo < noOptions[QuestionNoChoice.getSelectedIndex()]; buttonNo++)
            	{
                    rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo].move(CoordX, CoordY);
            		optionsPoint[QuestionNoChoice.getSelectedIndex()][buttonNo] = new Point(CoordX, CoordY);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo]);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].add (rankLabel[QuestionNoChoice.getSelectedIndex()][buttonNo], new AbsoluteConstraints(rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].x,
            				rankPoint[QuestionNoChoice.getSelectedIndex()][buttonNo].y, -1, -1));
                CoordY += buttonSeparation;	
            	}
            }
            else if (moveFlag == 13) // -
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
	                    s_decrementButton[QuestionNoChoice.getSelectedIndex()].move((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)-10, origPosY+50);
		        		decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)-10, origPosY+50);
		        		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_decrementButton[QuestionNoChoice.getSelectedIndex()]);
		        		CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
		  					 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));	
   	    		}
                else
                {
            		a_decrementButton[QuestionNoChoice.getSelectedIndex()].move(origPosX-30, origPosY+10+(noOptions[QuestionNoChoice.getSelectedIndex()]-1)*buttonSeparation);
            		decrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(origPosX-30, origPosY+10+(noOptions[QuestionNoChoice.getSelectedIndex()]-1)*buttonSeparation);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_decrementButton[QuestionNoChoice.getSelectedIndex()]);
            		CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_decrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(decrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
            				 decrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));	
                }
            }
            else if (moveFlag == 14) // +
            {
   	    		// surveys with increments use the s_ buttons
   	    		if ((fileType == ".svy" || fileType == ".svp" || fileType == ".svi") && increments[QuestionNoChoice.getSelectedIndex()] > 0) 
   	    		{
		                s_incrementButton[QuestionNoChoice.getSelectedIndex()].move((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)+10, origPosY+50);
			    			incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point((origPosX+increments[QuestionNoChoice.getSelectedIndex()]/2*40)+10, origPosY+50);
			    			CentrePane[QuestionNoChoice.getSelectedIndex()].remove (s_incrementButton[QuestionNoChoice.getSelectedIndex()]);
			    			CentrePane[QuestionNoChoice.getSelectedIndex()].add (s_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
			    					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
   	    		}
                else
                {
            		a_incrementButton[QuestionNoChoice.getSelectedIndex()].move(origPosX-30, origPosY);
            		incrementsPoint[QuestionNoChoice.getSelectedIndex()] = new Point(origPosX-30, origPosY);
					CentrePane[QuestionNoChoice.getSelectedIndex()].remove (a_incrementButton[QuestionNoChoice.getSelectedIndex()]);
					CentrePane[QuestionNoChoice.getSelectedIndex()].add (a_incrementButton[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(incrementsPoint[QuestionNoChoice.getSelectedIndex()].x,
    					 incrementsPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
                }
            }
            else if (moveFlag == 11) // answer pane
            {
    	        QuantSP[QuestionNoChoice.getSelectedIndex()].move(CoordX, CoordY);
    	        qualAnswerPoint[QuestionNoChoice.getSelectedIndex()] = new Point(CoordX, CoordY);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].remove (QuantSP[QuestionNoChoice.getSelectedIndex()]);
    	        CentrePane[QuestionNoChoice.getSelectedIndex()].add (QuantSP[QuestionNoChoice.getSelectedIndex()], new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
    	                qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y, -1, -1));
            }
        }
        UndoButton.setEnabled(true);

    }
    
}
