package TestKit;
import java.awt.Cursor;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.JTextComponent;

/**
* The user interface for TestKit.  This is the top level of the program and
* controls the operation of all TestKit tools.
*/

public class TestKitFrame extends JFrame
{
//Initialise variables for application.
//Variables for particular test.
public static String defaultPath;
public String defaultTestName = "";

// Setup general parameters
public boolean runWiz = false;
public String testType = "";
public boolean passwordEntered = false;
protected JTextComponent m_monitor;

//Frame for current screen.
JInternalFrame currentFrame = new JInternalFrame();
public String selection = new String();
public int proceedAnswer;
public boolean testOpened = false;

	private JMenuItem SaveTest;
	private JToggleButton TimeButton;
	private JToggleButton CheckStatusButton;
	private JToggleButton FontButton;
	private JMenuItem PrintTest;
	private JDesktopPane TestKitWorkSpace;
	private JToggleButton CutButton;
	private JMenuItem ColourEdit;
	private JToggleButton WizardButton;
	private JToggleButton PrintButton;
	private JToggleButton CopyButton;
	private JMenuItem DefineTextEdit;
	private JMenu EditMenu;
	private JToggleButton ColourButton;
	private JToggleButton TutorButton;
	private JTextArea HintText;
	private JToggleButton ParagraphButton;
	private JMenuItem ParagraphEdit;
	private JToggleButton BuildPreviousButton;
	private JToggleButton PasteButton;
	private JToggleButton SaveButton;
	private JToolBar EditTB;

	private void CopyEditActionPerformed(ActionEvent evt)
	{
    	if (TestKitWorkSpace.getComponentCount() > 0)
        {
			    Clipboard clipboard = getToolkit().getSystemClipboard();

             currentFrame = TestKitWorkSpace.getSelectedFrame();
     		 try {
                  currentFrame.restoreSubcomponentFocus();
                 }
                 catch (Exception ex)
                   {
				     HintText.append("No focus for copy operation.");
    				 CopyButton.setSelected(false);
    				 return;
           		   }

             try {
                  if(System.getProperty("java.version").indexOf("1.3") > -1)
					 {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					 }
				   else if(System.getProperty("java.version").indexOf("1.4") > -1)
					{
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					}
						// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}

            }
            catch (Exception ex)
            {
           		// if we failed to get object try to use next focusable component
				m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
			}

			selection = m_monitor.getSelectedText();

             if (selection == null)
							 return;
             StringSelection selectable = new StringSelection(selection);
        	  clipboard.setContents(selectable,selectable);
        }
        else
        {
            JOptionPane.showMessageDialog(this,
                    "No focus for copy operation.\n",
                    "Copy",
                    JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
        }
   		  CopyButton.setSelected(false);

	}

  	private void PasteEditActionPerformed(ActionEvent evt)
    {
        if (TestKitWorkSpace.getComponentCount() > 0)
        {
            currentFrame = TestKitWorkSpace.getSelectedFrame();
            Clipboard clipboard = getToolkit().getSystemClipboard();
            Transferable contents = clipboard.getContents(this);
            String input = "";

             try {
                  currentFrame.restoreSubcomponentFocus();
                 }
                 catch (Exception ex)
                   {
				     HintText.append("No focus for paste operation.");
    				 PasteButton.setSelected(false);
    				 return;
                    }

             try {
			       input = (String)contents.getTransferData(DataFlavor.stringFlavor);
                   if(System.getProperty("java.version").indexOf("1.3") > -1)
					 {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					 }
				   else if(System.getProperty("java.version").indexOf("1.4") > -1)
					{
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					}
						// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}
				}
            catch (Exception ex)
            {
           		// if we failed to get object try to use next focusable component
				m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
			}
			catch (Throwable t)
			{
				HintText.append("Invalid string. Paste cannot be performed. " + t);
				return;
			}

           	m_monitor.replaceSelection(input);

			// replaceSelection replaces highlighted text, or inserts at the
			// caret when nothing is selected.

         }
        else
        {
            JOptionPane.showMessageDialog(this,
                    "No focus for paste operation.\n",
                    "Paste",
                    JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
        }
        PasteButton.setSelected(false);
 	}

  	private void CutEditActionPerformed(ActionEvent evt)
   	{
    	if (TestKitWorkSpace.getComponentCount() > 0)
        	  {
			    Clipboard clipboard = getToolkit().getSystemClipboard();

              selection = "";
              currentFrame = TestKitWorkSpace.getSelectedFrame();
     		  try {
                   currentFrame.restoreSubcomponentFocus();
                   }
                 catch (Exception ex)
                   {
				    HintText.append("No focus for cut operation.");
    				CutButton.setSelected(false);
    				return;
           		   }
               try {
                   	if(System.getProperty("java.version").indexOf("1.3") > -1)
					  {
						m_monitor = (JTextComponent)currentFrame.getFocusOwner();
					  }
				   	 else if(System.getProperty("java.version").indexOf("1.4") > -1)
					 {
					 	m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
					 }

					// if focus owner is not available, use next focusable component
					if (m_monitor == null)
					{
						m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					}
                    selection = m_monitor.getSelectedText();
            	   }
            	   catch (Exception ex)
            	   {
           			// if we failed to get object try to use next focusable component
					m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
					selection = m_monitor.getSelectedText();
                   }
                   if (selection == null)
                       return;
                   StringSelection sel = new StringSelection(selection);
                   clipboard.setContents(sel,sel);
                   m_monitor.cut();

         	 }
         	 else
            {
                JOptionPane.showMessageDialog(this,
                    "No focus for cut operation.\n",
                    "Cut",
                    JOptionPane.INFORMATION_MESSAGE);
                getToolkit().beep();
            }

             CutButton.setSelected(false);

    }

    	/** The CheckStatus screen verifies that the test is complete and
    	ready for use.
    	*/
    	private void CheckStatusActionPerformed(ActionEvent evt) {
    		{

        HintText.setText("The Check Status screen is used to verify that all ");
        HintText.append("components required for a test have been defined, that ");
        HintText.append("the test is readable, in good order and ready for use.\n\n");


 		int sizeX = 700;
  		int sizeY = 500;
	    CheckStatus checkstatus = new CheckStatus(defaultPath, defaultTestName, testType);
		checkstatus.addAnswerListener(new AnswerListener()
      	  {
        	public void yes(AnswerEvent ge)
           		{
           	 		 proceedAnswer = ge.getID();
           		}

        	public void differentPath(AnswerEvent ge)
          		{
          		  defaultPath = ge.getTestPath();
          		}

        	public void differentTest(AnswerEvent ge)
          		{
          		  defaultTestName = ge.getTest();
          		}

        	public void differentWizard(AnswerEvent ge)
          		{
          		  runWiz = ge.getWiz();
          		}
           	public void passwordEntered(AnswerEvent ge)
          		{
          		  passwordEntered = ge.getPasswd();
             	}
          	public void differentType(AnswerEvent ge)
          		{
          		  testType = ge.getType();
          		}
                public void cancel(AnswerEvent ge)
        	    {
              	 proceedAnswer = ge.getID();
         	    }
       	   	 });

		checkstatus.addInternalFrameListener(new InternalFrameListener()
        //Reset the selector button when the screen closes.
      	{
	    	public void internalFrameOpened(InternalFrameEvent g)
        	{
                EditTB.setVisible(false);
                EditMenu.setVisible(false);
            }
      	  	public void internalFrameClosing(InternalFrameEvent g)
        	{}

    		public void internalFrameClosed(InternalFrameEvent g)
      		{
                setItemButtons(testType);
     		 	CheckStatusButton.setSelected(false);
          		HintText.setText("");
			}

    	        public void internalFrameIconified(InternalFrameEvent g)
          		{}
    		public void internalFrameDeiconified(InternalFrameEvent g)
          		{}
    		public void internalFrameActivated(InternalFrameEvent g)
          		{}
      		public void internalFrameDeactivated(InternalFrameEvent g)
          		{}
      	});

   		checkstatus.setSize(sizeX,sizeY);
    	currentFrame = checkstatus;
    	TestKitWorkSpace.add(checkstatus);
    	checkstatus.setVisible(true);
    	checkstatus.moveToFront();
    	}

   	}

    	/** Define all the parameters associated with the test.
    	*/

	  	private void DefineTestActionPerformed(ActionEvent evt) {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Set instructions for screen.
        HintText.setText("The Define Test Parameters screen should be used to ");
        HintText.append("set the times to be allowed for the test and the practice ");
        HintText.append("phases of the test.  These times may be overidden during ");
        HintText.append("test execution if passwords have been defined for this ");
        HintText.append("function.\n\n");
        HintText.append("The Test Maintenance Password is the password which must be entered prior to ");
        HintText.append("performing any changes to the test.  This password must be kept ");
        HintText.append("secure in order to prevent unauthorised access to the test.\n\n");

    	boolean newTest = true;
		int sizeX = 700;
  		int sizeY = 500;

	// Get test details.
 	DefineTestParameters definetestparms = new DefineTestParameters(defaultPath, defaultTestName, testType, runWiz, newTest);
     definetestparms.addAnswerListener(new AnswerListener()
      		{
        		public void yes(AnswerEvent e)
          			{
          			  proceedAnswer = e.getID();
        			}

        		public void differentPath(AnswerEvent e)
          			{
          			  defaultPath = e.getTestPath();
          			}

        		public void differentTest(AnswerEvent e)
          			{
                        defaultTestName = e.getTest();
          			}

         		public void differentWizard(AnswerEvent e)
          			{
          			  runWiz = e.getWiz();
          			}

        		public void passwordEntered(AnswerEvent e)
          			{
          			  passwordEntered = e.getPasswd();
          			}

        		public void differentType(AnswerEvent e)
          			{
          			  testType = e.getType();
          			}

        		public void cancel(AnswerEvent e)
                {
                  proceedAnswer = e.getID();
                  runWiz = false;
			      WizardButton.setSelected(false);
			      TutorButton.setSelected(false);
		        }
      		});

      	definetestparms.addInternalFrameListener(new InternalFrameListener()
      		{
        	public void internalFrameOpened(InternalFrameEvent f)
            {
               	EditTB.setVisible(false);
                EditMenu.setVisible(false);
            }

        	public void internalFrameClosing(InternalFrameEvent f)
          		{}

        	public void internalFrameClosed(InternalFrameEvent f)
          		{
				    // Update the item buttons only when the screen was accepted.
         		    if (proceedAnswer == 0) setItemButtons(testType);
					TimeButton.setSelected(false); //Turn off button.

                    TestKitFrame.this.validate();

                    if (runWiz == true)
                    {
                     WizardButton.setSelected(false);
                     TutorButton.setSelected(false);
                     HintText.setText("");
	                 JOptionPane.showMessageDialog(TestKitWorkSpace,
                          "Wizard complete.\n",
                          "Wizard",
                          JOptionPane.INFORMATION_MESSAGE);
                    getToolkit().beep();
                    runWiz = false;
                   }

			 }

     	   public void internalFrameIconified(InternalFrameEvent f)
        		{}
        	public void internalFrameDeiconified(InternalFrameEvent f)
          		{}
        	public void internalFrameActivated(InternalFrameEvent f)
          		{}
      		public void internalFrameDeactivated(InternalFrameEvent f)
          		{}
      		});
     		definetestparms.setSize(sizeX,sizeY);
    		currentFrame = definetestparms;
    		TestKitWorkSpace.add(definetestparms);
    		definetestparms.setVisible(true);
    		definetestparms.moveToFront(); //Move window to front.

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    	/** The BuildPrevious class is called for creating a new test by
    	copying from a previously defined test.
   		*/

    	private void BuildPreviousActionPerformed(ActionEvent evt) {

         HintText.setText("The Build from Previous screen provides a short cut ");
  		 HintText.append("method for creating a new test by copying from a ");
   		 HintText.append("previously defined test.\n\n");
		 HintText.append("All details of the test, ");
         HintText.append("including the Biographical Details are copied.  ");
		 HintText.append("Copying of the results is an optional selection.\n\n");

  		int sizeX = 700;
  		int sizeY = 500;

	 	BuildPrevious buildPrevious = new BuildPrevious(defaultPath, defaultTestName, testType);

     	buildPrevious.addAnswerListener(new AnswerListener()
      	{
        public void yes(AnswerEvent e)

        	{
                      proceedAnswer = e.getID();
        	}

        public void differentPath(AnswerEvent e)
		{
                defaultPath = e.getTestPath();
		}

        public void differentTest(AnswerEvent e)
		{
                 defaultTestName = e.getTest();
		}

        public void differentWizard(AnswerEvent e)
        	{
                 runWiz = e.getWiz();
        	}

        public void passwordEntered(AnswerEvent e)
          {
                 passwordEntered = e.getPasswd();
          }

        public void differentType(AnswerEvent e)
          {
                 testType = e.getType();
          }

        public void cancel(AnswerEvent e)
        	{
                proceedAnswer = e.getID();
        	}
      	});

      	buildPrevious.addInternalFrameListener(new InternalFrameListener()
       	//Reset the selector button when the screen closes.
      	{
        	public void internalFrameOpened(InternalFrameEvent h)
          		{
          		}

        	public void internalFrameClosing(InternalFrameEvent h)
          		{}

        	public void internalFrameClosed(InternalFrameEvent h)
        		{
                // Update the item buttons only when the screen was accepted.
         			   if (proceedAnswer == 0) setItemButtons(testType);
          			   BuildPreviousButton.setSelected(false);
          			   HintText.setText("");
          		}

        	public void internalFrameIconified(InternalFrameEvent h)
        		{}

        	public void internalFrameDeiconified(InternalFrameEvent h)
        		{}

        	public void internalFrameActivated(InternalFrameEvent h)
          		{}

      		public void internalFrameDeactivated(InternalFrameEvent h)
          		{}
      	});

     	buildPrevious.setSize(sizeX,sizeY);
    	currentFrame = buildPrevious;
    	TestKitWorkSpace.add(buildPrevious);
    	buildPrevious.setVisible(true);
    	buildPrevious.moveToFront(); //Move window to front.
	}

    	/** The PrintTest class is used for producing file output from a test
    	as formatted text, comma delimited data or html.
    	*/

 	  	private void PrintTestActionPerformed(ActionEvent evt) {

    	HintText.setText("Use this selection to print TestKit data in a number of different formats.  ");
    	HintText.append("By selecting the output type, result data may be printed ");
    	HintText.append("as formatted output for display, or in a comma delimited ");
    	HintText.append("form ready to be imported into a spreadsheet or ");
    	HintText.append("statistical program for further analysis.\n\n");
    	HintText.append("The test questions may be printed in HTML format for ");
        HintText.append("use in presentation programs or for display on your website.\n\n");

    	int sizeX = 700;
  		int sizeY = 500;

 	// Retrieve test details.

   PrintTest printtest = new PrintTest(defaultPath, defaultTestName, testType);


     printtest.addAnswerListener(new AnswerListener()
      	  {
        public void yes(AnswerEvent e)
          {
                 proceedAnswer = e.getID();
          }

        public void differentPath(AnswerEvent e)
          {
                  defaultPath = e.getTestPath();
          }

        public void differentTest(AnswerEvent e)
          {
                  defaultTestName = e.getTest();
          }

        public void differentWizard(AnswerEvent e)
          {
                 runWiz = e.getWiz();
          }

        public void passwordEntered(AnswerEvent e)
          {
                 passwordEntered = e.getPasswd();
          }

        public void differentType(AnswerEvent e)
          {
                 testType = e.getType();
          }

        public void cancel(AnswerEvent e)
          {
                  proceedAnswer = e.getID();
          }
      });



     	printtest.addInternalFrameListener(new InternalFrameListener()
      	{
        	public void internalFrameOpened(InternalFrameEvent i)
        	{
                DefineTextEdit.setEnabled(true);
                DefineTextEdit.setVisible(true);
                ColourEdit.setEnabled(true);
                ColourEdit.setVisible(true);
                ParagraphEdit.setEnabled(true);
                ParagraphEdit.setVisible(true);

 		FontButton.setEnabled(true);
	 	FontButton.setVisible(true);

                ColourButton.setEnabled(true);
                ColourButton.setVisible(true);

	        ParagraphButton.setEnabled(true);

	        ParagraphButton.setVisible(true);

                EditTB.setVisible(true);
        	}

		public void internalFrameClosing(InternalFrameEvent i)
			{
			}
        	public void internalFrameClosed(InternalFrameEvent i)
          		{
     		 	PrintButton.setSelected(false);
          		HintText.setText("");
	   		//Disable the Toolbar..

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
               EditTB.setVisible(false);
          		}

        	public void internalFrameIconified(InternalFrameEvent i)
          		{}

        	public void internalFrameDeiconified(InternalFrameEvent i)
          		{}

        	public void internalFrameActivated(InternalFrameEvent i)
          		{}

      		public void internalFrameDeactivated(InternalFrameEvent i)
          		{}
      	});

     	printtest.setSize(sizeX,sizeY);
    	currentFrame = printtest;
    	TestKitWorkSpace.add(printtest);
    	printtest.setVisible(true);
    	printtest.moveToFront(); //Move window to front.
	}

    	/** The SaveTest class is called for saving a test under a new name
    	*/

    	private void SaveTestActionPerformed(ActionEvent evt) {

		HintText.setText("Define the directory and the name for the test to be saved.\n\n");
		HintText.append("Use the select a child directory arrow and change, create, find ");
		HintText.append("and display details icons to select the directory where the test ");
		HintText.append("will be saved.\n\n");
		HintText.append("Use the test files selected, or enter a new test name, and choose ");
   		HintText.append("whether to save the file in .htm, front end to be displayed by ");
   	 	HintText.append("Net Browser only, or as a full test database in Hexworx format.\n\n");
  	 	HintText.append("Use the Accept or Cancel buttons to either save the test or ");
  	  	HintText.append("abandon the test name specified.\n\n");

  	  	int sizeX = 700;
  	  	int sizeY = 500;

   		SaveTest savetest = new SaveTest(defaultPath, defaultTestName, testType, testOpened);

   		savetest.addAnswerListener(new AnswerListener()
      	  {
        	public void yes(AnswerEvent e)
          	{
              proceedAnswer = e.getID();
          	}

        	public void differentPath(AnswerEvent e)
          	{
              defaultPath = e.getTestPath();
          	}

        	public void differentTest(AnswerEvent e)
          	{
              defaultTestName = e.getTest();
          	}

        	public void differentWizard(AnswerEvent e)
          	{
              runWiz = e.getWiz();
          	}

         	public void passwordEntered(AnswerEvent e)
          	{
              passwordEntered = e.getPasswd();
           	}

        	public void differentType(AnswerEvent e)
          	{
              testType = e.getType();
          	}

        	public void cancel(AnswerEvent e)
          	{
                 proceedAnswer = e.getID();
          	}
      		});

      	savetest.addInternalFrameListener(new InternalFrameListener()
      	  {
        	public void internalFrameOpened(InternalFrameEvent j)
             {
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

		public void internalFrameClosing(InternalFrameEvent j)
			{
			}
        	public void internalFrameClosed(InternalFrameEvent j)
          	{
			SaveButton.setSelected(false);
			HintText.setText("");
          	}

        	public void internalFrameIconified(InternalFrameEvent j)
          	{
          	}

        	public void internalFrameDeiconified(InternalFrameEvent j)
          	{
          	}

        	public void internalFrameActivated(InternalFrameEvent j)
          	{
          	}

      		public void internalFrameDeactivated(InternalFrameEvent j)
          	{
          	}
      	  });

     	savetest.setSize(sizeX,sizeY);
    	currentFrame = savetest;
    	TestKitWorkSpace.add(savetest);
    	savetest.setVisible(true);
    	savetest.moveToFront(); //Move window to front.

	}

}
