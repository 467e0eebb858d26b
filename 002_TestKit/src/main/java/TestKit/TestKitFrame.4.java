package TestKit;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * TestKitFrame The main Frame.
 */

public class TestKitFrame extends JFrame {
	
	//Defaults and globals...
	
	public String defaultTestName = "";
	public boolean runWiz = false;
	public String testType = "";
	public int proceedAnswer;
	public static String defaultPath;
	public boolean passwordEntered = false;
	
	//Graphic, menu and other components...
	
	JInternalFrame currentFrame = new JInternalFrame();



	private JToggleButton RunBatteryButton;
	private JToggleButton HintButton;
	private JToggleButton TestDetailsButton;
	private JMenuItem RunTestBattery;
	private JToggleButton TimeButton;
	private JCheckBoxMenuItem DisplayHints;
	private JToggleButton FontButton;
	private JToggleButton AnswersButton;
	private JDesktopPane TestKitWorkSpace;
	private JMenuItem ColourEdit;
	private JToggleButton WizardButton;
	private JMenuItem ViewTestDetails;
	private JToggleButton ElectionButton;
	private JMenuItem DefineTextEdit;
	private JToggleButton QuantButton;
	private JMenu EditMenu;
	private JToggleButton ColourButton;
	private JToggleButton TutorButton;
	private JTextArea HintText;
	private JToggleButton ParagraphButton;
	private JMenuItem ParagraphEdit;
	private JToolBar EditTB;
	private JMenuItem QualitativeItem;
    
    
    /**
     *Forces display of the EditTB and HintText and the Hint Pane
     *when a Component is present in the WorkSpace.
     */
    final void TestKitWorkSpaceComponentAdded(ContainerEvent evt) {

	if (TestKitWorkSpace.getComponentCount() > 0) {    
	    EditTB.setVisible(true);
	    EditMenu.setEnabled(true);
	    EditMenu.setVisible(true);
	    if (HintButton.isSelected() == true) {}
	    else {
		HintText.setForeground(new Color(102, 102, 0));
		HintText.setBackground(new Color(255, 255, 240));
		HintText.setBorder(new TitledBorder(new EtchedBorder(), "Hint",
						    TitledBorder.LEADING, TitledBorder.TOP,
						    new Font("Dialog", Font.BOLD, 11),
						    new Color(102, 102, 0)));
	    }
	}
	if (TestKitWorkSpace.getComponentCount() > 1) {
	    TestKitWorkSpace.getComponent(1).hide();
	}

    }
    
    /**
     *Hides the EditTB and HintText and the Hint Pane when all Components
     are removed from the WorkSpace.
     */
    final void TestKitWorkSpaceComponentRemoved(ContainerEvent evt) {
	if (TestKitWorkSpace.getComponentCount() < 1) {    
	    EditTB.setVisible(false);
	    EditMenu.setEnabled(false);
	    EditMenu.setVisible(false);
	    HintText.setForeground(new Color(204, 204, 153));
	    HintText.setBackground(new Color(204, 204,  153));
	    HintText.setBorder(null);
	}
	if (TestKitWorkSpace.getComponentCount() > 0) {
	    TestKitWorkSpace.getComponent(0).show();
	    HintText.setForeground(new Color(204, 204, 153));
	    HintText.setBackground(new Color(204, 204,  153));
	    HintText.setBorder(null);
	}

    }
    
    /**
     *Opens the BatteryFrame and deselects the battery button
     *when it is closed.
     */
    private void RunTestBatteryActionPerformed(ActionEvent evt) {
	
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	BatteryFrame testBatery = new BatteryFrame();
	int scrW = (int) (screenSize.getSize().width);
	int scrH =  (int) (screenSize.getSize().height);
	int xLoc = 0;
	int yLoc = 0;
	testBatery.setBounds(scrW/3, scrH/3, 500, 260);
	testBatery.addWindowListener(new WindowListener() {
		public void windowOpened(WindowEvent evt) {
		}
		public void windowClosing(WindowEvent evt) {
		}
		public void windowClosed(WindowEvent evt) {
		    RunBatteryButton.setSelected(false);	
		}
		public void windowIconified(WindowEvent evt) {
		}
		public void windowDeiconified(WindowEvent evt) {
		}
		public void windowActivated(WindowEvent evt) {
		}
		public void windowDeactivated(WindowEvent evt) {
		}
	    });
	
	testBatery.show();
	RunTestBattery.setSelected(false);


    }
   /**
     *Creates and displays the short answer item authoring panel.
     */
    private void QualitativeItemActionPerformed(ActionEvent evt) {

	File testFile = null;
	testFile = new File(defaultPath, defaultTestName + ".bio");
	if ((testFile.exists()) && (testFile.canRead())) {

	    File temp = new File(defaultPath, defaultTestName + ".tit");
	    File temp1 = new File(defaultPath, defaultTestName + ".tii");
	    if (!((temp.exists() && temp.canRead()) || (temp1.exists() && temp1.canRead()))) {
		JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
		getToolkit().beep();

		QuantButton.setSelected(false);
		return;
	    }
	}

	else {
	    JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
	    getToolkit().beep();
	    QuantButton.setSelected(false);
	    return;

	}
	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("Use this selection to enter questions for which you ");
	HintText.append("would like a short answer response.\n\n");
	HintText.append("These questions may include graphics and ");
	HintText.append("sound.\n\n");

	int width = 700;
	int height = 500;
	QualitativeItem qitItem = new QualitativeItem(defaultPath, defaultTestName, runWiz, testType);

        qitItem.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
                }
		public void differentPath(AnswerEvent evt) {
		    defaultPath = evt.getTestPath();
		}
		public void differentTest(AnswerEvent evt) {
		    defaultTestName = evt.getTest();
		}
		public void differentWizard(AnswerEvent evt) {
		    runWiz = evt.getWiz();
		}
                public void passwordEntered(AnswerEvent evt) {
                    passwordEntered = evt.getPasswd();
                }
		public void differentType(AnswerEvent evt) {
		    testType = evt.getType();
		}
		public void cancel(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
		    runWiz = false;
		    WizardButton.setSelected(false);
		    TutorButton.setSelected(false);
		}
            });


	qitItem.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {
		    ColourEdit.setEnabled(true);
		    ColourEdit.setVisible(true);
		    ColourButton.setEnabled(true);
		    ColourButton.setVisible(true);
		}
		public void internalFrameClosing(InternalFrameEvent evt) {

		}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    QuantButton.setSelected(false);
		    validate();
		    HintText.setText("");
		    if ((runWiz) && (defaultTestName.length() > 0) && (AnswersButton.isShowing()) && (proceedAnswer == 0) && (testType.equals(".qit"))) {
			tutorSelect(AnswersButton.getLocationOnScreen(), 0, true);
		    }
		    if (!runWiz) {
			WizardButton.setSelected(false);
			TutorButton.setSelected(false);
			HintText.setText("");
		    }
		    DefineTextEdit.setEnabled(false);
		    DefineTextEdit.setVisible(false);
		    ColourEdit.setEnabled(false);
		    ColourEdit.setVisible(false);
		    ParagraphEdit.setEnabled(false);
		    ParagraphEdit.setVisible(false);
		    FontButton.setEnabled(false);
		    FontButton.setVisible(false);
		    ColourButton.setEnabled(false);
		    ColourButton.setVisible(false);
		    ParagraphButton.setEnabled(false);
		    ParagraphButton.setVisible(false);
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {
		}
		public void internalFrameDeiconified(InternalFrameEvent evt) {
		}
		public void internalFrameActivated(InternalFrameEvent evt) {
		}
		public void internalFrameDeactivated(InternalFrameEvent evt) {
		}
	    });

	qitItem.setSize(width, height);
	currentFrame = qitItem;
	TestKitWorkSpace.add(qitItem);
	qitItem.setVisible(true);
	QuantButton.setIcon(new ImageIcon(this.getClass().getResource("/QuantIcon.gif")));
	setCursor(Cursor.getPredefinedCursor(0));
    }
    /**
     *Creates and displays the Election item authoring panel.
     */
    private void ElectionItemActionPerformed(ActionEvent evt) {

	File testFile = null;
	testFile = new File(defaultPath, defaultTestName + ".bio");
	if ((testFile.exists()) && (testFile.canRead())) {

	    File temp = new File(defaultPath, defaultTestName + ".tit");
	    File temp1 = new File(defaultPath, defaultTestName + ".tii");
	    if (!((temp.exists() && temp.canRead()) || (temp1.exists() && temp1.canRead()))) {
		JOptionPane.showMessageDialog(this, "Title items must be defined before creating an election.\n", "Election", JOptionPane.ERROR_MESSAGE);
		getToolkit().beep();

		ElectionButton.setSelected(false);
		return;
	    }
	}

	else {
	    JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an election.\n", "Election", JOptionPane.ERROR_MESSAGE);
	    getToolkit().beep();
	    ElectionButton.setSelected(false);
	    return;

	}

	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("This screen should be used to enter questions to which ");
	HintText.append("a ranking response is expected, such as an election.\n\n");
	HintText.append("Enter the question in the centre of the screen and add ");
	HintText.append("descriptions of the items to be ranked at the left.\n\n");
	HintText.append("Additional questions may be added, deleted and copied.\n\n");
	int width = 700;
	int height = 500;
	CreateElection elItem = new CreateElection(defaultPath,  defaultTestName, runWiz);

        elItem.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
                }
		public void differentPath(AnswerEvent evt) {
		    defaultPath = evt.getTestPath();
		}
		public void differentTest(AnswerEvent evt) {
		    defaultTestName = evt.getTest();
		}
		public void differentWizard(AnswerEvent evt) {
		    runWiz = evt.getWiz();
		}
                public void passwordEntered(AnswerEvent evt) {
                    passwordEntered = evt.getPasswd();
                }
		public void differentType(AnswerEvent evt) {
		    testType = evt.getType();
		}
		public void cancel(AnswerEvent evt) {
		    proceedAnswer = evt.getID();
		    runWiz = false;
		    WizardButton.setSelected(false);
		    TutorButton.setSelected(false);
		}
            });

	elItem.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {
		    ColourEdit.setEnabled(true);
		    ColourEdit.setVisible(true);
		    ColourButton.setEnabled(true);
		    ColourButton.setVisible(true);
		}
		public void internalFrameClosing(InternalFrameEvent evt) {
		    
		}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    ElectionButton.setSelected(false);
		    validate();
		    if ((runWiz) && (defaultTestName.length() > 0) && (TimeButton.isShowing()) && (proceedAnswer == 0)) {
			tutorSelect(TimeButton.getLocationOnScreen(), 0, true);
		    }
		    if (!runWiz) {
			WizardButton.setSelected(false);
			TutorButton.setSelected(false);
			HintText.setText("");
		    }
		    DefineTextEdit.setEnabled(false);
		    DefineTextEdit.setVisible(false);
		    ColourEdit.setEnabled(false);
		    ColourEdit.setVisible(false);
		    ParagraphEdit.setEnabled(false);
		    ParagraphEdit.setVisible(false);
		    FontButton.setEnabled(false);
		    FontButton.setVisible(false);
		    ColourButton.setEnabled(false);
		    ColourButton.setVisible(false);
		    ParagraphButton.setEnabled(false);
		    ParagraphButton.setVisible(false);
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {
		}
		public void internalFrameDeiconified(InternalFrameEvent evt) {
		}
		public void internalFrameActivated(InternalFrameEvent evt) {
		}
		public void internalFrameDeactivated(InternalFrameEvent evt) {
		}
	    });

	elItem.setSize(width, height);
	currentFrame = elItem;
        TestKitWorkSpace.add(elItem);
        elItem.setVisible(true);
	elItem.moveToFront();
	setCursor(Cursor.getPredefinedCursor(0));

    }
    /**
     *Creates and displays the ViewTestDetails panel.
     */
    private void ViewTestDetailsActionPerformed(ActionEvent evt) {

	setCursor(Cursor.getPredefinedCursor(3));
	HintText.setText("The View Test Details option displays details which were ");
	HintText.append("entered when this test was created, such as the author, ");
	HintText.append("date of creation and any summary details.\n\n");
	HintText.append("The modification history shows any information, optionally ");
	HintText.append("entered, each time changes were made to the test.\n\n");
	int width = 700;
	int height = 500;
	ViewTestDetails testFrame = new ViewTestDetails(defaultPath, defaultTestName);
	testFrame.setSize(width, height);
	currentFrame = testFrame;
	TestKitWorkSpace.add(testFrame);
	testFrame.addInternalFrameListener(new InternalFrameListener() {
		public void internalFrameOpened(InternalFrameEvent evt) {}
		public void internalFrameClosing(InternalFrameEvent evt) {}
		public void internalFrameClosed(InternalFrameEvent evt) {
		    TestDetailsButton.setSelected(false);
		    HintText.setText("");
		}  
		public void internalFrameIconified(InternalFrameEvent evt) {}
		public void internalFrameDeiconified(InternalFrameEvent evt) {}
		public void internalFrameActivated(InternalFrameEvent evt) {}
		public void internalFrameDeactivated(InternalFrameEvent evt) {}
	    });

	EditTB.setVisible(false);
	EditMenu.setEnabled(false);
	EditMenu.setVisible(false);

	testFrame.setVisible(true);
	testFrame.moveToFront();
	setCursor(Cursor.getPredefinedCursor(0));

    }
    /**
     *Turns the display of the hints panel on or off.
     */
    private void DisplayHintsActionPerformed(ActionEvent e) {
	
	if (!DisplayHints.isSelected() ) {
	    HintText.setBackground(new Color(204, 204, 153));
	    HintText.setBorder(null);
	    HintText.setForeground(new Color(204, 204, 153));

	    HintButton.setSelected(true);
	}
	else {
	    HintText.setBackground(new Color(255, 255, 240));
	    HintText.setBorder(new TitledBorder(new EtchedBorder(), "Hint",
						TitledBorder.LEADING, TitledBorder.TOP,
						new Font("Dialog", Font.BOLD, 11),
						new Color(102, 102, 0)));
	    HintText.setForeground(new Color(102, 102, 0));
	    HintButton.setSelected(false);
	}
    }

    private void DefineItemActionPerfomed(ActionEvent evt) {}
    /**
     *Creates a panel with details of the current version.
     */
    private void HelpAboutActionPerformed(ActionEvent e) {
	
	JOptionPane versionOP = new JOptionPane();
	versionOP.setBackground(new Color(255, 204,  153));
	versionOP.setForeground(new Color(204, 204,  153));
	versionOP.getColorModel();
	versionOP.setName("VersionOP");
	versionOP.setFont(new Font("Dialog", Font.BOLD, 12));

	String legality = "TestKit 2.00.000 Copyright Examplesoft Labs, 1994, 2001.  All rights reserved.\n\n";
	Class cl = null;
	try {
	    cl = Class.forName(this.getClass().getName());
	    cl = Class.forName(this.getClass().getName());
	} catch (java.lang.ClassNotFoundException ex) {
	    legality = legality + " " + ex;
	    dispose();
	    getToolkit().beep();
	}

	java.lang.Package pk = cl.getPackage();
	   
	if (pk == null) {
	    getToolkit().beep();
	} else {
	    try {
		if (pk.isCompatibleWith("1.4")) {
		    legality = legality + " " + "Compatible with 1.4.\n";

		}
	    } catch (java.lang.NumberFormatException ex) {
	    }	    
	}
	legality =  legality + "This product and documentation is protected by copyright and distributed under licenses \n";
	legality =  legality + "restricting its use, copying, distribution, and decompilation. No part of this product \n";
	legality =  legality + "or documentation may be reproduced in any form by any means without prior written \n";
	legality =  legality + "authorization of Examplesoft Labs and its licensors, if any.\n\n";
	legality =  legality + "Software and documentation is provided as is, without warranty of any kind, either express \n";
	legality =  legality + "or implied, including but not limited to, any kind of implied or express warranty of \n";
	legality =  legality + "non-infringement or the implied warranties of merchantability or fitness for a particular purpose.\n\n";
	legality =  legality + "No responsibility is accepted for any damages arising from the use of this product and \n";
	legality =  legality + "documentation.\n\n"; 

	JOptionPane.showMessageDialog(this, legality + "TestKit is a trademark of Examplesoft Labs Ltd.\n\n", "About", JOptionPane.INFORMATION_MESSAGE);
	getToolkit().beep();
    }


    /**
     *Gets directions for getting started in TestKit.
     */
    private void GetStartActionPerformed(ActionEvent evt) {

	JOptionPane getStartOP = new JOptionPane();
	getStartOP.getColorModel();
	getStartOP.setPreferredSize(new Dimension(330, 320));
	getStartOP.setBackground(new Color(204, 204, 153));
	getStartOP.setForeground(new Color(204, 204, 153));

	JOptionPane.showMessageDialog(this, 
				      "Use the tutor in the Help Menu for a brief demonstration of some of the features of TestKit.\n\n" +
				      "The Wizard Icon, and Build Menu Wizard option, provide guidance in the construction of a test.\n" +
				      "The test constructed may be extended using additional TestKit functions, independently of the Wizard.\n\n" +
				      "Detailed instructions on the use of each TestKit feature is available under Help Documentation.\n",
				      "Getting Started", JOptionPane.INFORMATION_MESSAGE);

	getToolkit().beep();
    }



}//EOM-TestKitFrame
