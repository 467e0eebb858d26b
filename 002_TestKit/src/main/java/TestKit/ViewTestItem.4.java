package TestKit;
import java.applet.AudioClip;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.util.LinkedList;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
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
import javax.swing.JToggleButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
* ViewTestItem is a GUI window for viewing the items of an item bank
* one at a time.
*
* It extends JFrame
*/


public class ViewTestItem extends JFrame {

    /**
     * The array of questions of the items being viewed.
     */
    public JTextPane[] questions;
    public String[] graphicsFileNames;
    public JTextPane[][] options;
    public JTextPane[][] parties;
    public  int currentQuestion;
    private static   Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

    int[] noOptions;
    /* gWidth and gHeight - needed to save the last used size of the graphic image  */
    int gHeight;
    int gWidth;

    // Standardised values for each component on test record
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
    File[] soundFiles;
    JScrollPane[] QuantSP;
    JTextArea[] QuantTA;
    JLabel[][] rankLabel;
    static Point[][] rankPoint;
    JTextField[][] RankField;
    JLabel[][] partyLabel;
    static  JRadioButton[][]optionButton;
    JEditorPane[] CentrePane;
    static Point[] qualAnswerPoint;
    static Point[][] optionsPoint;
    static Point[][] partiesPoint;
    public JToggleButton PlayButton;
    JToggleButton StopButton;
    JToggleButton LoopButton;
    SoundList soundList;
    AudioClip onceClip;
    public  String fileType;

    boolean changed=false;

    LinkedList lpanels=new LinkedList();
    private JTextArea ErrorMessage;
    private Choice QuestionNoChoice;
    private JButton UndoButton;
    private JScrollPane EnclosingSP;

    private void PlayButtonActionPerformed(ActionEvent evt) {
    		onceClip = soundList.getClip(soundFiles[QuestionNoChoice.getSelectedIndex()].getPath());
    		onceClip.play();
    		StopButton.setEnabled(true);
    		LoopButton.setEnabled(true);
    		ErrorMessage.setText("Playing sound " +
                         soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + ".");
    		if (onceClip==null) {
        		ErrorMessage.setText("Sound " + soundFiles[QuestionNoChoice.getSelectedIndex()].getName() + " not loaded yet.");
    		}
    		PlayButton.setSelected(false);
    	}


   
    private void QuestionNoChoiceItemStateChanged(ItemEvent evt) {
		currentQuestion=QuestionNoChoice.getSelectedIndex();
        ErrorMessage.setText("");
    	EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
    	graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    	EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    }


    private void NextButtonActionPerformed(ActionEvent evt) {
    	ErrorMessage.setText("");
    	if (QuestionNoChoice.getSelectedIndex()<lpanels.size()-1) {
        	QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex()+1);
    		EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
			graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    		EnclosingSP.getViewport().setViewPosition(new java.awt.Point(0,0));
    	}
    	else {
    		ErrorMessage.setText("At last item.  Use add to add a new item.");
    		getToolkit().beep();
    	}
		currentQuestion=QuestionNoChoice.getSelectedIndex();

    }


    private void PreviousButtonActionPerformed(ActionEvent evt) {
    	ErrorMessage.setText("");
    	int cur=QuestionNoChoice.getSelectedIndex();
    	if (QuestionNoChoice.getSelectedIndex()>0) {
    		QuestionNoChoice.select(cur-1);
    		EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
    		graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
    		EnclosingSP.getViewport().setViewPosition(new Point(0,0));
    	}
    	else {
    		ErrorMessage.setText("Already at first item.");
    		getToolkit().beep();
    	}
		currentQuestion=QuestionNoChoice.getSelectedIndex();
    }


    /**
     * When Goto button pressed, clicks the mouse over item no choice to open dropdown
     * list.
     */
    private void GotoButtonActionPerformed(ActionEvent evt) {
    	try {
    		java.awt.Robot bot=new java.awt.Robot();
    		Point choiceLocation=QuestionNoChoice.getLocationOnScreen();
    		bot.mouseMove(choiceLocation.x,choiceLocation.y);
    		bot.mousePress(java.awt.event.InputEvent.BUTTON1_MASK);
    		bot.mouseRelease(java.awt.event.InputEvent.BUTTON1_MASK);
    		bot.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
    		bot.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
    		ErrorMessage.setText("Choose item to view.");
    		getToolkit().beep();
    	}
    	catch (java.awt.AWTException x) {
    		ErrorMessage.setText("Error " + x);
    		getToolkit().beep();
    	}
	}


    private void ResizeButtonActionPerformed(ActionEvent evt) {
		ErrorMessage.setText("");
		gWidth = graphicsImages[QuestionNoChoice.getSelectedIndex()].getWidth();
		gHeight = graphicsImages[QuestionNoChoice.getSelectedIndex()].getHeight();
    	if (CentrePane[QuestionNoChoice.getSelectedIndex()].getComponentCount()==0) {
    		ErrorMessage.setText("No components to resize.");
    		getToolkit().beep();
    		return;
    	}

        // place the resize window a third of the way across and down the screen
    	int xpos=d.width;
    	int ypos=d.height;
    	int xcentre=xpos/3;
    	int ycentre=ypos/3;

    	ResizeImage Res=null;
    	Dimension legendSize = null;
    	Dimension questSize = new Dimension (d.width/3,d.height/4);

        try {
            questSize = questionLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
        }
        catch (Exception e) { }

		if (fileType==".qit" || fileType==".qip") {
        			Dimension ltai = new Dimension (0, 0);
            		Dimension qs = new Dimension (0, 0);
            		try {
                		ltai = QuantTA[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
            		}
            		catch (Exception e) { }
            		try {
                		qs = QuantSP[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
            		}
            		catch (Exception e) { }

	 			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
	                    questionLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize(),qs,ltai,fileType, this,true);
 		}
    	else
    		if (fileType.equals(".prc") || fileType.equals(".ptp") ||
    			fileType.equals(".itm") || fileType.equals(".itp") ||
    			fileType.equals(".svy") || fileType.equals(".svp")) {
        			Dimension ltai = new Dimension (0, 0);
    		        try {
    		            ltai = optionButton[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
    		        }
    		        catch (Exception e) { }

	    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
	                    questSize,ltai,fileType, this,true);
    		}
    		else
	    		if (fileType.equals(".elt") || fileType.equals(".elp")) {
	        		        Dimension ltai = new Dimension (0, 0);
	        		        Dimension lflrai = new Dimension (0, 0);
	                    Dimension lay = new Dimension (0, 0);
	                    try {
	                        ltai = RankField[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
	                    try {
	                        lflrai = partyLabel[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
	                    try {
	                        lay = rankLabel[QuestionNoChoice.getSelectedIndex()][0].getPreferredSize();
	                    }
	                    catch (Exception e) { }
		    			Res=new ResizeImage(d,new Dimension (gWidth,gHeight), fileType,
                            questSize,lay, ltai,lflrai, this, true);
	    		}
		    	else
		    		if (fileType.equals(".abm") || fileType.equals(".abp") ||
		    			fileType.equals(".tit") || fileType.equals(".tip")) {

                            Dimension titleSize = new Dimension (0,0);
                            Dimension dateSize = new Dimension (0,0);
                            try {
                              titleSize = titleLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
                              if (fileType.equals(".abm") || fileType.equals(".abp"))
                                 dateSize = dateLabel[QuestionNoChoice.getSelectedIndex()].getPreferredSize();
                            }
                            catch (Exception e) {
                                ErrorMessage.setText(""+e);
                            }

		    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
                            questSize,fileType,titleSize,dateSize, this,true);
		        }
		        else {
		    			Res = new ResizeImage(d,new Dimension (gWidth,gHeight),
                            questSize,fileType, this,true);
		        }

		    	Res.setBounds(xcentre,ycentre,330,275);
		    	Res.show();

		    	int[] wh=Res.getResize();
		    	int w=wh[0];
		    	int h=wh[1];
		    	int field=wh[2];
		    	if (wh[3]==1) {
		    	changed=true;

		        if(field==0) {  // if question selected
                    questionLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    questions[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    questionPoint[QuestionNoChoice.getSelectedIndex()] = questionLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
			   		CentrePane[QuestionNoChoice.getSelectedIndex()].remove(questionLabel[QuestionNoChoice.getSelectedIndex()]);
				    CentrePane[QuestionNoChoice.getSelectedIndex()].add(questionLabel[QuestionNoChoice.getSelectedIndex()],
                            new AbsoluteConstraints(questionPoint[QuestionNoChoice.getSelectedIndex()].x,
                            questionPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));

		        }
		        else if(field==1) { // if graphic selected
			      if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()].length()==0) {
	     		        ErrorMessage.setText("No graphic to resize.");
		                getToolkit().beep();
		                return;
                	  }
                      ParameterBlock pb = new ParameterBlock();
                	  pb.addSource(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
		              pb.add(w);
		              pb.add(h);
		              pb.add(0.0F);
		              pb.add(0.0F);
		              pb.add(new InterpolationNearest());
		              // Create the scale operation.
		              graphicsImages[QuestionNoChoice.getSelectedIndex()] = JAI.create("scale", pb, null);
			   		  CentrePane[QuestionNoChoice.getSelectedIndex()].remove(
                              graphicsCanvas[QuestionNoChoice.getSelectedIndex()]);
		              // Display the resized graphic.
		  		      graphicsCanvas[QuestionNoChoice.getSelectedIndex()] =
                              new ImageCanvas(graphicsImages[QuestionNoChoice.getSelectedIndex()]);
		   			  graphicsCanvas[QuestionNoChoice.getSelectedIndex()].setBackground(new Color(255,255, 240));
		              CentrePane[QuestionNoChoice.getSelectedIndex()].add(graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                            new AbsoluteConstraints(graphicsPoint[QuestionNoChoice.getSelectedIndex()].x,
                            graphicsPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
			          new StringDragSource(
                          graphicsCanvas[QuestionNoChoice.getSelectedIndex()],
                          "getName", new Class[0]);
			  		  graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
			    }
		        else if(field==2) { // if options selected
		        	  for (int i=0;i<noOptions[QuestionNoChoice.getSelectedIndex()];i++) {
		                if(fileType.equals(".elt") || fileType.equals(".elp")) {
                            rankLabel[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            options[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = rankLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
						 	CentrePane[QuestionNoChoice.getSelectedIndex()].remove(rankLabel[QuestionNoChoice.getSelectedIndex()][i]);
						 	CentrePane[QuestionNoChoice.getSelectedIndex()].add(rankLabel[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
		                }
                        else {
                            optionButton[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            options[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                            // stores this for repositioning if next field resized
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i] = optionButton[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                            CentrePane[QuestionNoChoice.getSelectedIndex()].remove(optionButton[QuestionNoChoice.getSelectedIndex()][i]);
                            CentrePane[QuestionNoChoice.getSelectedIndex()].add(optionButton[QuestionNoChoice.getSelectedIndex()][i],
                            new AbsoluteConstraints(optionsPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                            optionsPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
                        }
		    		  }
		   	    }
		        else if(field==3) { // if answer text area selected
		        	 QuantTA[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                     qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
		    	}
		        else if(field==4) { // if answer scroll pane selected

		        	 QuantSP[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
		        	 qualAnswerPoint[QuestionNoChoice.getSelectedIndex()]=QuantSP[QuestionNoChoice.getSelectedIndex()].getLocation();
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].remove(QuantSP[QuestionNoChoice.getSelectedIndex()]);
		   			 CentrePane[QuestionNoChoice.getSelectedIndex()].add(QuantSP[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].x,
                     qualAnswerPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
		    	}
           	  	else if (field==5){  // if rank fields selected
                for (int i=0;i<noOptions[QuestionNoChoice.getSelectedIndex()];i++) {
                    RankField[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
                    rankPoint[QuestionNoChoice.getSelectedIndex()][i] = RankField[QuestionNoChoice.getSelectedIndex()][i].getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(RankField[QuestionNoChoice.getSelectedIndex()][i]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()].add(RankField[QuestionNoChoice.getSelectedIndex()][i],
                    new AbsoluteConstraints(rankPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                    rankPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
                }
            }
		    	else if (field==6) { // if instruction selected

                    instructionLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    instructionPoint[QuestionNoChoice.getSelectedIndex()] = instructionLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
                    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(instructionLabel[QuestionNoChoice.getSelectedIndex()]);
                    CentrePane[QuestionNoChoice.getSelectedIndex()].add(instructionLabel[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(instructionPoint[QuestionNoChoice.getSelectedIndex()].x,
                     instructionPoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	    }
	    	else if (field==7) { // if party names selected
		        	 for (int i=0;i<parties[QuestionNoChoice.getSelectedIndex()].length;i++) {
		                partyLabel[QuestionNoChoice.getSelectedIndex()][i].setPreferredSize(new Dimension(w,h));
		        		partiesPoint[QuestionNoChoice.getSelectedIndex()][i]=partyLabel[QuestionNoChoice.getSelectedIndex()][i].getLocation();
					    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(partyLabel[QuestionNoChoice.getSelectedIndex()][i]);
					  	CentrePane[QuestionNoChoice.getSelectedIndex()].add(partyLabel[QuestionNoChoice.getSelectedIndex()][i],
                        new AbsoluteConstraints(partiesPoint[QuestionNoChoice.getSelectedIndex()][i].x,
                        partiesPoint[QuestionNoChoice.getSelectedIndex()][i].y,-1,-1));
		    		  }
	    	    }
			    else if(field==8) { // if date selected
		                dateLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                        datePoint[QuestionNoChoice.getSelectedIndex()] = dateLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
 			   		    CentrePane[QuestionNoChoice.getSelectedIndex()].remove(dateLabel[QuestionNoChoice.getSelectedIndex()]);
				        CentrePane[QuestionNoChoice.getSelectedIndex()].add(dateLabel[QuestionNoChoice.getSelectedIndex()],
                        new AbsoluteConstraints(datePoint[QuestionNoChoice.getSelectedIndex()].x,
                        datePoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	    }
				else if(field==9) { // if title selected

                    titleLabel[QuestionNoChoice.getSelectedIndex()].setPreferredSize(new Dimension(w,h));
                    titlePoint[QuestionNoChoice.getSelectedIndex()] = titleLabel[QuestionNoChoice.getSelectedIndex()].getLocation();
			   		CentrePane[QuestionNoChoice.getSelectedIndex()].remove(titleLabel[QuestionNoChoice.getSelectedIndex()]);
				    CentrePane[QuestionNoChoice.getSelectedIndex()].add(titleLabel[QuestionNoChoice.getSelectedIndex()],
                     new AbsoluteConstraints(titlePoint[QuestionNoChoice.getSelectedIndex()].x,
                     titlePoint[QuestionNoChoice.getSelectedIndex()].y,-1,-1));
	    	     }

		   }
	   EnclosingSP.setViewportView((JEditorPane)lpanels.get(QuestionNoChoice.getSelectedIndex()));
   	   graphicsCanvas[QuestionNoChoice.getSelectedIndex()].repaint();
	   UndoButton.setEnabled(true);
    }

    
}
