package TestKit;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class TestKitFrame extends JFrame {
        public static String defaultPath;
        public String defaultTestName = "";
        String lastEmail = "";
        File TKuserProps;
    	private boolean trialVersion = true;
        private boolean origVersion = true;
        private Date installDate;
        String TESTKIT_DIR;
        private static long serialVersionUID;
        protected transient DefaultStyledDocument m_doc;
        protected JTextComponent m_monitor;
        protected int m_xStart = -1;
        protected int m_xFinish = -1;


        protected transient StyledEditorKit m_kit;

        // Set while attributes are read, so that setAttributeSet does nothing
        protected boolean m_skipUpdate;
        private JMenuItem ExamItem;
        private JMenuItem PracticeItem;
        private JToolBar AnalyseTB;
        private JToggleButton MergeDatabasesButton;
        private JToggleButton AlbumButton;
        private JMenu ManageMenu;
        private JMenuItem MergeDatabasesItem;
        private JMenuItem EnterAnswers;
        private JButton AllocateButton;
        private JToggleButton QuantButton;
        private JMenuItem Allocate;
        private JToggleButton FontButton;
        private JMenu AnalyzeMenu;
        private JMenuItem ColourEdit;
        private JMenuItem ElectionItem;
        private JToggleButton ColourButton;
        private JToggleButton DefineItemButton;
        private JMenuItem DefineTextEdit;
        private JMenu ViewMenu;
        private JToggleButton SurveyButton;
        private JToolBar ManageTB;
        private JToggleButton ManualButton;
        private JMenuItem Calculate;
        private JMenuItem QualitativeItem;
        private JToggleButton PracticeButton;
        private JMenuItem Norms;
        private JMenuItem MarkQualitativeItem;
        private JButton CalculateButton;
        private JToggleButton MarkQualButton;
        private JToggleButton OpenButton;
        private JToggleButton AnswersButton;
        private JToggleButton ElectionButton;
        private JMenuItem SurveyItem;
        private JToolBar BuildTB;
        private JButton NormButton;
        private JTextArea HintText;
        private JMenuItem AlbumItem;
        private JMenu BuildMenu;
        private JToolBar ViewTB;
        private JToggleButton ParagraphButton;
        private JMenuItem ParagraphEdit;
        private JMenuItem ManualEntryItem;
        
        private void ExitItemActionPerformed(ActionEvent evt) {

                		writeTKuserProps();

                System.exit(0);
        }

        /** Exit the Application */
        final void exitForm(WindowEvent evt) {
        		
                writeTKuserProps();

                System.exit(0);
        }

        /**
         * Main entry point
         */
        public static void main(String [] args) {
                JFrame f = new TestKitFrame();
                f.show();
        }
        
        public void readTKuserProps()
		{
        	TKuserProps = new File(TESTKIT_DIR, "TKuserProps");
			if (TKuserProps.exists())
			{
				boolean signature = true;

			    String strArray[] = {TKuserProps.getPath(), TESTKIT_DIR};

				VerifySignature vs = new VerifySignature();
				signature = vs.main(strArray);
				
				
				if ((signature==false) && (origVersion == true))
				{
					
			    	JOptionPane.showMessageDialog(this,
			    		    "Invalid version.  Program exiting.\n",
			    		    "TestKit",
			    		    JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
				else
				{
				
					try {

							ObjectInputStream p = 
							new ObjectInputStream(
							new FileInputStream(TKuserProps)
							);
							serialVersionUID = p.readLong();
							defaultPath = (String)p.readObject();
							defaultTestName = (String)p.readObject();
							lastEmail = (String)p.readObject();
							trialVersion = (boolean)p.readBoolean();
							installDate = (Date)p.readObject();
		    
							p.close();
							
							if ((origVersion == false) && 
									(trialVersion == true))
							{
								
				    			trialVersion = origVersion;
				    			installDate = null;
							}
							
							if ((origVersion == false) && 
									(trialVersion==false)&&(signature == false))
							{
							    JOptionPane.showMessageDialog(this,
					    		    "Invalid version.  Program exiting.\n",
					    		    "TestKit",
					    		    JOptionPane.INFORMATION_MESSAGE);
									System.exit(0);
							}


					} catch(Exception ex) {
						
						HintText.setText("Error accessing file: "+ex);
						getToolkit().beep();
					}
				}
	            
			} else {
				if (trialVersion == true){
					JOptionPane.showMessageDialog(this,
				    	    "Invalid trial version.  Program exiting.\n",
				    	    "TestKit",
				    	    JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
			}

			
			if ((origVersion != trialVersion) && (origVersion == true))
			{
    			JOptionPane.showMessageDialog(this,
    		    	    "Invalid trial version.  Program exiting.\n",
    		    	    "TestKit",
    		    	    JOptionPane.INFORMATION_MESSAGE);
				
				System.exit(0);
			}
		}
        
        public void writeTKuserProps()
		{
			File outfile = new File(TESTKIT_DIR, "TKuserProps");
			
			if (installDate==null)
				installDate = new Date();

			try {
				if (lastEmail.length() < 1)
				{
					if (System.getProperty("mail.user") == null)
						lastEmail = System.getProperty("user.name")+"@"+
							InetAddress.getLocalHost().getHostName();
							else
						lastEmail = System.getProperty("mail.user")
							+"@"+InetAddress.getLocalHost().getHostName();
					
				}

			}
			catch(Exception e){}
			
			try {
				ObjectOutputStream p = 
				new ObjectOutputStream(
				new FileOutputStream(outfile)
				);
				p.writeLong(ObjectStreamClass.lookup(outfile.getClass())
						.getSerialVersionUID());
				p.writeObject(defaultPath);
		        p.writeObject(defaultTestName);
		        p.writeObject(lastEmail);
		        p.writeBoolean(trialVersion);
		        p.writeObject(installDate);

				p.close();

				String strArray[] = {outfile.getPath(), TESTKIT_DIR};
				GenerateSignature st = new GenerateSignature();
				st.main(strArray);
				
				}  catch(IOException ioe) {
					HintText.setText("File creation failed: "+outfile+" "+ioe);
				}
		}
        
        public void tutorSelect(Point point, int delay, boolean click)
{
	try {
	Robot robot = new Robot();
		robot.mouseMove(point.x, point.y);
		
		if (click){
			robot.mousePress(InputEvent.BUTTON1_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_MASK);
                                    
			robot.keyPress(KeyEvent.VK_SHIFT);
			robot.keyRelease(KeyEvent.VK_SHIFT); 
		}
		
			robot.delay(delay);
	} catch (AWTException e) { 
		HintText.setText("Error "+e);
	}
			
}        

        public void setItemButtons(String myfilename){

        	PracticeButton.setVisible(false);
        	DefineItemButton.setVisible(false);
        	ElectionButton.setVisible(false);
        	SurveyButton.setVisible(false);
        	AlbumButton.setVisible(false);
        	QuantButton.setVisible(false);
        	AnswersButton.setVisible(false);
        	ManualButton.setVisible(false);
            MarkQualButton.setVisible(false);
            NormButton.setVisible(false);
            FontButton.setVisible(false);
            ParagraphButton.setVisible(false);
            ColourButton.setVisible(false);
            CalculateButton.setVisible(false);
            AllocateButton.setVisible(false);
            AnalyseTB.setVisible(false);
        	
        	PracticeItem.setEnabled(false);
        	PracticeItem.setVisible(false);
        	ExamItem.setEnabled(false);
        	ExamItem.setVisible(false);
        	ElectionItem.setEnabled(false);
        	ElectionItem.setVisible(false);
        	SurveyItem.setEnabled(false);
        	SurveyItem.setVisible(false);
        	AlbumItem.setEnabled(false);
        	AlbumItem.setVisible(false);
        	QualitativeItem.setEnabled(false);
        	QualitativeItem.setVisible(false);
        	
        	EnterAnswers.setEnabled(false);
        	EnterAnswers.setVisible(false);
        	ManualEntryItem.setEnabled(false);
        	ManualEntryItem.setVisible(false);
        	MarkQualitativeItem.setEnabled(false);
        	MarkQualitativeItem.setVisible(false);
        	Norms.setEnabled(false);
        	Norms.setVisible(false);
        	
        	DefineTextEdit.setEnabled(false);
        	DefineTextEdit.setVisible(false);
        	ColourEdit.setEnabled(false);
        	ColourEdit.setVisible(false);
        	ParagraphEdit.setEnabled(false);
        	ParagraphEdit.setVisible(false);
        	
        	Calculate.setEnabled(false);
        	Calculate.setVisible(false);
        	Allocate.setEnabled(false);
        	Allocate.setVisible(false);

        	MergeDatabasesButton.setVisible(true);
        	MergeDatabasesItem.setEnabled(true);
        	MergeDatabasesItem.setVisible(true);

        	if (myfilename.equals(".exm"))
        	{   
                BuildTB.setPreferredSize(new Dimension(333,39));
        		PracticeButton.setVisible(true);
        		PracticeItem.setEnabled(true);
            	PracticeItem.setVisible(true);
        		DefineItemButton.setIcon(new ImageIcon(getClass().getResource("/ExamIcon.gif")));
        		DefineItemButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExamIconG.gif")));
            	NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	ExamItem.setEnabled(true);
            	ExamItem.setVisible(true);
            	DefineItemButton.setVisible(true);
            	QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
            	QuantButton.setVisible(true);
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	AnswersButton.setVisible(true);
            	ManualButton.setVisible(true);
            	ManualEntryItem.setEnabled(true);
            	ManualEntryItem.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);

                Norms.setEnabled(true);
            	Norms.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);

            	
        	} else if (myfilename.equals(".svy")){
                BuildTB.setPreferredSize(new Dimension(230,39));
            	SurveyItem.setEnabled(true);
            	SurveyItem.setVisible(true);
            	SurveyButton.setVisible(true);
        		ManualButton.setVisible(true);
            	ManualEntryItem.setEnabled(true);
            	ManualEntryItem.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);
        	} else if (myfilename.equals(".elt")){
                BuildTB.setPreferredSize(new Dimension(230,39));
                ElectionItem.setEnabled(true);
            	ElectionItem.setVisible(true);
                ElectionButton.setVisible(true);
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
            	AllocateButton.setVisible(true);
            	Allocate.setEnabled(true);
            	Allocate.setVisible(true);
                AnalyseTB.setVisible(true);

        	} else if (myfilename.equals(".abm")){
                
        		BuildTB.setPreferredSize(new Dimension(230,39));
            	AlbumItem.setEnabled(true);
            	AlbumItem.setVisible(true);
            	
            	AlbumButton.setVisible(true);
            	
            	MergeDatabasesButton.setVisible(false);
            	MergeDatabasesItem.setEnabled(false);
            	MergeDatabasesItem.setVisible(false);


        	} else if (myfilename.equals(".qit")){
                BuildTB.setPreferredSize(new Dimension(230,39));
        		QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
                QuantButton.setVisible(true);
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	AnswersButton.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);
                
                NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	Norms.setEnabled(true);
            	Norms.setVisible(true);
            	
            	
                CalculateButton.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                AnalyseTB.setVisible(true);
                
        	} else if (myfilename.equals(".cus")){
                BuildTB.setPreferredSize(new Dimension(440,39));
        		PracticeItem.setEnabled(true);
            	PracticeItem.setVisible(true);
        		ExamItem.setEnabled(true);
            	ExamItem.setVisible(true);
            	SurveyItem.setEnabled(true);
            	SurveyItem.setVisible(true);
        		ElectionItem.setEnabled(true);
            	ElectionItem.setVisible(true);
            	AlbumItem.setEnabled(true);
            	AlbumItem.setVisible(true);
            	QualitativeItem.setEnabled(true);
            	QualitativeItem.setVisible(true);
        		DefineItemButton.setIcon(new ImageIcon(getClass().getResource("/ExamIcon.gif")));
        		DefineItemButton.setSelectedIcon(new ImageIcon(getClass().getResource("/ExamIconG.gif")));
            	EnterAnswers.setEnabled(true);
            	EnterAnswers.setVisible(true);
            	Calculate.setEnabled(true);
            	Calculate.setVisible(true);
                CalculateButton.setVisible(true);
            	PracticeButton.setVisible(true);
            	DefineItemButton.setVisible(true);
            	ElectionButton.setVisible(true);
            	SurveyButton.setVisible(true);
            	AlbumButton.setVisible(true);
            	QuantButton.setVisible(true);
            	AnswersButton.setVisible(true);
            	NormButton.setEnabled(true);
            	NormButton.setVisible(true);
            	MarkQualButton.setVisible(true);
            	MarkQualitativeItem.setEnabled(true);
                MarkQualitativeItem.setVisible(true);
                Norms.setEnabled(true);
            	Norms.setVisible(true);
                AnalyseTB.setVisible(true);
        	} else {
                
        		BuildTB.setVisible(false);
        		ManageTB.setVisible(false);
    			ViewTB.setVisible(false);
    			AnalyseTB.setVisible(false);

            	OpenButton.setSelected(false);
        		
            	BuildMenu.setVisible(false);
        		ManageMenu.setVisible(false);
        		ViewMenu.setVisible(false);
        		AnalyzeMenu.setVisible(false);


        	}
        		
        }
        
        public void setSelection(int p0, int p1, boolean select)
        {
                if(select)
                {
                	m_monitor.setCaretPosition(p1);
                	m_monitor.moveCaretPosition(p0);
                }
                else
                	m_monitor.select(p0,p1);
                m_xStart = m_monitor.getSelectionStart();
                m_xFinish = m_monitor.getSelectionEnd();
        }        
        
        /** Reads the character attributes at the given position while updates are suppressed */
        protected void showAttributes(int p) {
            m_skipUpdate = true;

                AttributeSet a = m_doc.getCharacterElement(p).getAttributes();

                StyleConstants.getFontFamily(a);

                StyleConstants.getFontSize(a);

                StyleConstants.isBold(a);

                StyleConstants.isItalic(a);

                m_skipUpdate = false;
        }
        
        
        protected void setAttributeSet(AttributeSet attr) {
            setAttributeSet(attr, false);
        }

        protected void setAttributeSet(AttributeSet attr, boolean paragraph) {
            if (m_skipUpdate) 
                return;

            int p0 = m_monitor.getSelectionStart();
            int p1 = m_monitor.getSelectionEnd();

            if (!m_monitor.hasFocus()) {
                p0 = m_xStart;
                p1 = m_xFinish;
            }

            if (paragraph)
                m_doc.setParagraphAttributes(p0, p1 - p0, attr, false);
            else if (p0 != p1)
                m_doc.setCharacterAttributes(p0, p1 - p0, attr, false);
            else {
                MutableAttributeSet inputAttributes = m_kit.getInputAttributes();
                inputAttributes.addAttributes(attr);
            }
        }

        // Canvas to display an image
        static class ImageCanvas extends Canvas{
          private Image image;
          private final TestKitFrame owner;
          public ImageCanvas(TestKitFrame frame,Image image){
            owner=frame;
            MediaTracker tracker=new MediaTracker(this);
            tracker.addImage(image,0);
            try{
               tracker.waitForID(0);
            } catch(Exception e){
               e.printStackTrace();
            }
            this.image=image;
                
          }
          public void paint(Graphics g){
            g.drawImage(image,0,0,this);
          }
          public void update(Graphics g){
            paint(g);
          } 
          public Dimension getPreferredSize(){
            return new Dimension(image.getWidth(this), image.getHeight(this));             
          }
        }

        /** Listens for edits of a document; the edit details are read but not used. */
        protected class MyDocumentListener implements DocumentListener
        {
                public void insertUpdate(DocumentEvent e) { displayEditInfo(e); }
                public void removeUpdate(DocumentEvent e) { displayEditInfo(e); }
                public void changedUpdate(DocumentEvent e) { displayEditInfo(e); }

                private void displayEditInfo(DocumentEvent e)
                {
                       e.getDocument();
                       e.getLength();
                }
        }

        static class PreviewPanel extends JPanel 
                implements ChangeListener, ActionListener
        {
                protected JColorChooser m_chooser;
                protected JLabel m_preview;
                protected JToggleButton m_btBack;
                protected JToggleButton m_btFore;
                protected boolean m_isSelected;
                private final TestKitFrame owner;


                public PreviewPanel(TestKitFrame frame, JColorChooser chooser) {
                    this(frame, chooser, Color.white, Color.black);
                }


                public PreviewPanel(TestKitFrame frame, JColorChooser chooser, Color backColor,
                    Color foreColor) {
                    super();
                    owner = frame;
                    m_isSelected = false;
                    m_chooser = chooser;
                    m_chooser.getSelectionModel().addChangeListener(this);

                    setLayout(new BorderLayout());

                    JPanel pp = new JPanel(new GridLayout(2,1,0,0));
                    ButtonGroup bg = new ButtonGroup();
                    m_btBack = new JToggleButton("Background");
                    m_btBack.setSelected(true);
                    m_btBack.addActionListener(this);
                    bg.add(m_btBack);
                    pp.add(m_btBack);
                    m_btFore = new JToggleButton("Foreground");
                    m_btFore.addActionListener(this);
                    bg.add(m_btFore);
                    pp.add(m_btFore);
                    add(pp, BorderLayout.WEST);

                    JPanel p = new JPanel(new BorderLayout());
                    EmptyBorder eb1 = new EmptyBorder(5,10,5,10);
                    BevelBorder lb = new BevelBorder(BevelBorder.RAISED);
                    EmptyBorder eb2 = new EmptyBorder(2,2,2,2);
                    CompoundBorder cb1 = new CompoundBorder(eb1, lb);
                    CompoundBorder cb2 = new CompoundBorder(cb1, eb2);
                    p.setBorder(cb2);

                    m_preview = new JLabel("Text colors preview", JLabel.CENTER);
                    m_preview.setBackground(backColor);
                    m_preview.setForeground(foreColor);
                    m_preview.setFont(new Font("Arial", Font.BOLD, 24));
                    m_preview.setOpaque(true);

                    p.add(m_preview, BorderLayout.CENTER);
                    add(p, BorderLayout.CENTER);

                    m_chooser.setColor(backColor);
                }

                protected boolean isSelected()
                { return m_isSelected; }

                public void setTextBackground(Color c)
                { m_preview.setBackground(c); }

                public Color getTextBackground()
                { return m_preview.getBackground(); }

                public void setTextForeground(Color c)
                { m_preview.setForeground(c); }

                public Color getTextForeground()
                { return m_preview.getForeground(); }

                public void stateChanged(ChangeEvent evt) {
                    Color color = m_chooser.getColor();
                    if (color != null) {
                        if (m_btBack.isSelected())
                            m_preview.setBackground(color);
                        else
                            m_preview.setForeground(color);
                    }
                }

                public Document getDocument()
                { return owner.m_doc; }

            public void actionPerformed(ActionEvent e) {
                if (e.getSource() == m_btBack)
                    m_chooser.setColor( getTextBackground() );
                else if (e.getSource() == m_btFore)
                    m_chooser.setColor( getTextForeground() );
                else
                    m_isSelected = true;
            }
        }

        // The Splash Screen Image frame
        // This is the frame that displays the image
        // that contains the wait screen of the
        // application.

        static class TKSplashTest  extends Frame {
          Toolkit tk;
          Window window;
          Image image;
          private final TestKitFrame owner;
          public TKSplashTest(TestKitFrame myframe) {
            super();
            owner=myframe;
            tk=Toolkit.getDefaultToolkit();
            window=new Window(this);
            if (myframe.trialVersion == true){
            image=tk.getImage(getClass().getResource("/TKSplashTrial.gif"));
            }
            else{
            	image=tk.getImage(getClass().getResource("/TKSplash.gif"));
            }
            ImageCanvas canvas=new ImageCanvas(myframe,image);
            window.add("Center",canvas);
            Dimension dim=tk.getScreenSize();
            int w=image.getWidth(this);
            int h=image.getHeight(this);
            window.setLocation(dim.width/2-w/2,dim.height/2-h/2);
            window.setSize(w,h);
            window.show();
            window.toFront();
            try{
              Thread.currentThread().sleep(10000);
            } catch(Exception e){
              e.printStackTrace();
            }
            window.dispose();
          }
        }
}
