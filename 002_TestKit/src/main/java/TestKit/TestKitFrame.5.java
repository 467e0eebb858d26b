package TestKit;

import java.awt.AWTException;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.JButton;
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
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;

public class TestKitFrame extends JFrame
{

  public static String  defaultPath;                                              //The selected path name
  public String  defaultTestName = "";                                            //The selected test name
  public boolean runWiz = false;                                                  //Flag for test wizard mode
                                                                                  //(true if in wizard mode)
  public String  testType = "";                                                   //The type of test
  public boolean passwordEntered = false;                                         //Set if password is correct
  String         lastEmail = "";
  protected transient DefaultStyledDocument m_doc;
  protected JTextComponent m_monitor;
  protected int  m_xStart = -1;                                                   //Text selection coordinates
  protected int  m_xFinish = -1;  
  protected FontDialog     m_fontDialog;
  JInternalFrame currentFrame = new JInternalFrame();                             //The currently active child frame
  public int     proceedAnswer;                                                   //The answer from the child frame
  public boolean testOpened = false;                                              //True if a test has been
                                                                                  //opened, false otherwise
  private JMenuItem      DeleteTest;
  private JToggleButton  DeleteButton;
  private JToggleButton  ViewTestButton;
  private JToggleButton  FontButton;
  private JDesktopPane   TestKitWorkSpace;
  private JMenuItem      MailSupport;
  private JButton        NormButton;
  private JToggleButton  WizardButton;
  private JMenu          EditMenu;
  private JTextArea      HintText;
  private JToggleButton  MailButton;
  private JToggleButton  ExtractButton;
  private JButton        HistogramButton;
  private JToggleButton  NewTestButton;
  private JToggleButton  SetTypeButton;
  private JToolBar       EditTB;


  private void HistogramsActionPerformed(ActionEvent event)
  {
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();           //Set up the manage windows size
    //Build the file descriptors for each possible file
    File grsfn = new File(defaultPath, defaultTestName+".grs");

    if (grsfn.exists() && grsfn.canRead())
    {
      //Create the histogram viewer
      ViewHistogram newDraw = new ViewHistogram(defaultPath, defaultTestName, testType);
      newDraw.addAnswerListener(new AnswerListener()
        {
          public void yes(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }

          public void differentPath(AnswerEvent event)
          {
            defaultPath = event.getTestPath();
          }

          public void differentTest(AnswerEvent event)
          {
            defaultTestName = event.getTest();
          }

          public void differentWizard(AnswerEvent event)
          {
            runWiz = event.getWiz();
          }

          public void passwordEntered(AnswerEvent event)
          {
            passwordEntered = event.getPasswd();
          }

          public void differentType(AnswerEvent event)
          {
            testType = event.getType();
          }

          public void cancel(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }
        }
      );//End of AnswerListener anonymous class definition
      newDraw.addWindowListener(new WindowListener()
        {
          //This listener listens for closure of the child window.
          public void windowOpened(WindowEvent event)
          {
            //Not used
          }

          public void windowClosing(WindowEvent event)
          {
            //Not used
          }

          public void windowClosed(WindowEvent event)
          {
            if(proceedAnswer==0)
              setItemButtons(testType);                                           //Set the top level
                                                                                  //menu items and button
            HistogramButton.setSelected(false);                                   //Unselect the toggle button
          }

          public void windowIconified(WindowEvent event)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent event)
          {
            //Not used
          }

          public void windowActivated(WindowEvent event)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent event)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
      newDraw.show();
    }
    else
    {
      //Resuls not yet calculated, advise user
      JOptionPane.showMessageDialog(this,
          "Results must be calculated before they can be displayed.\n",
          "Histograms", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
  }


  private void NormsActionPerformed(ActionEvent event)
  {
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();           //Set up the manage window size
    //Build the file descriptors for each possible file
    File irsfn = new File(defaultPath, defaultTestName+".irs");
    File grsfn = new File(defaultPath, defaultTestName+".grs");

    if (irsfn.exists() && irsfn.canRead() && grsfn.exists() && grsfn.canRead())
    {
      //Create the norms viewer
      ViewNorms newDraw = new ViewNorms(defaultPath, defaultTestName, testType);
      newDraw.addAnswerListener(new AnswerListener()
        {
          public void yes(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }

          public void differentPath(AnswerEvent event)
          {
            defaultPath = event.getTestPath();
          }

          public void differentTest(AnswerEvent event)
          {
            defaultTestName = event.getTest();
          }

          public void differentWizard(AnswerEvent event)
          {
            runWiz = event.getWiz();
          }

          public void passwordEntered(AnswerEvent event)
          {
            passwordEntered = event.getPasswd();
          }

          public void differentType(AnswerEvent event)
          {
            testType = event.getType();
          }

          public void cancel(AnswerEvent event)
          {
            proceedAnswer = event.getID();
          }
        }
      );//End of AnswerListener anonymous class definition
      newDraw.addWindowListener(new WindowListener()
        {
          //This listener listens for the close of the child window
          public void windowOpened(WindowEvent event)
          {
            //Not used
          }

          public void windowClosing(WindowEvent event)
          {
            //Not used
          }

          public void windowClosed(WindowEvent event)
          {
            if(proceedAnswer==0)
              setItemButtons(testType);                                           //Set the top level
                                                                                  //menu items and button
            NormButton.setSelected(false);                                        //Unselect the button
          }

          public void windowIconified(WindowEvent event)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent event)
          {
            //Not used
          }

          public void windowActivated(WindowEvent event)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent event)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
      newDraw.show();
    }
    else
    {
      //Norms have not been calculated, advise the user
      JOptionPane.showMessageDialog(this,
          "Results must be calculated before they can be displayed.\n",
          "Norms", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
  }


  private void SetTestTypeActionPerformed(ActionEvent event)
  {
    HintText.setText("Use this selection to define a custom test type.\n\n");
    HintText.append("Enter the number of each type of item to be displayed in ");
    HintText.append("this test.  The test constructed will appear in the order ");
    HintText.append("defined.\n\n");
    HintText.append("Items of each type should be defined in each corresponding ");
    HintText.append("item definition screen.\n\n");
    HintText.append("By default, if 3 practice item types are specified, the first 3 ");
    HintText.append("previously defined practice items will be used.  To override ");
    HintText.append("this default, enter 1 as the number of items, and enter the ");
    HintText.append("exact, previously defined, item number.\n\n");
    int chX = 700;                                                            //Initial X size of child frame
    int chY = 500;                                                            //Initial Y size of child frame

    //Create a new child window and start a new test
    DefineType newTestDef = new DefineType(defaultPath, defaultTestName, runWiz);
    //Set up a callback listener for the child to inform the parent it has closed and the answer it selected
    newTestDef.addAnswerListener(new AnswerListener()
      {
        public void yes(AnswerEvent event)
        {
          proceedAnswer = event.getID();
        }

        public void differentPath(AnswerEvent event)
        {
          defaultPath = event.getTestPath();
        }

        public void differentTest(AnswerEvent event)
        {
          defaultTestName = event.getTest();
        }

        public void differentWizard(AnswerEvent event)
        {
          runWiz = event.getWiz();
        }

        public void passwordEntered(AnswerEvent event)
        {
          passwordEntered = event.getPasswd();
        }

        public void differentType(AnswerEvent event)
        {
          testType = event.getType();
        }

        public void cancel(AnswerEvent event)
        {
          proceedAnswer = event.getID();
        }
      }
    );//End of AnswerListener anonymous class definition
    newTestDef.addInternalFrameListener(
                                        new InternalFrameListener()
        {
          public void internalFrameOpened(InternalFrameEvent event)
          {
            EditTB.setVisible(false);
            EditMenu.setVisible(false);
          }

          public void internalFrameClosing(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameClosed(InternalFrameEvent event)
          {
            if (proceedAnswer==0)
            {
              setItemButtons(testType);                                           //Reset top level menu
                                                                                  //items and buttons
              validate();
            }
            SetTypeButton.setSelected(false);                                     //Unselect the button

            if (runWiz==false)
            {                                                                     //If not in wizard mode
              WizardButton.setSelected(false);                                    //Unselect wizard button
              HintText.setText("");                                               //Reset hint text
            }
          }

          public void internalFrameIconified(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameDeiconified(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameActivated(InternalFrameEvent event)
          {
            //Not used
          }

          public void internalFrameDeactivated(InternalFrameEvent event)
          {
            //Not used
          }

        }
          );//End of InternalFrameListener anonymous class definition
    newTestDef.setSize(chX, chY);
    currentFrame = newTestDef;
    TestKitWorkSpace.add(newTestDef);
    newTestDef.setVisible(true);                                            //Show the child window
    newTestDef.moveToFront();                                               //Move it to the front of
                                                                            //the other windows
  }


  private void WizardActionPerformed(ActionEvent event)
  {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));                //Set the wiat cursor
    testType = "*.cus";                                                       //Set the wizard test type
    validate();                                                               //Validate the button and
                                                                              //menu item selections
    runWiz = true;                                                            //Set the wizard mode

    try
    {
      //Simulate selection of NewTest toggle button with the wizard button
      Robot walle = new Robot();
      Point buttonLoc = NewTestButton.getLocationOnScreen();                  //Get location of button
      walle.mouseMove(buttonLoc.x, buttonLoc.y);                              //Move cursor to the button
      walle.mousePress(InputEvent.BUTTON1_MASK);                              //Press the button
      walle.mouseRelease(InputEvent.BUTTON1_MASK);                            //And then release it
      walle.keyPress(KeyEvent.VK_SHIFT);                                      //Press the shift key to remove sticky button
      walle.keyRelease(KeyEvent.VK_SHIFT);
      getToolkit().beep();                                                    //Let the user know to begin the test
    }
    catch(AWTException awtEx)
    {
      HintText.setText("Error "+awtEx);                                       //Report any errors
      getToolkit().beep();
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));             //Reset the cursor to the default
  }


  private void ItemPreviewActionPerformed(ActionEvent event)
  {
    Dimension mssize =(Dimension) Toolkit.getDefaultToolkit().getScreenSize();//Set up the window size
    ViewTestItem newDraw = new ViewTestItem(defaultPath, defaultTestName, testType, 0, runWiz);
    newDraw.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
    newDraw.addWindowListener(new WindowListener()
      {
        //This listener listens for the close of the child viewer
        public void windowOpened(WindowEvent event)
        {
          //Not used
        }

        public void windowClosing(WindowEvent event)
        {
          //Not used
        }

        public void windowClosed(WindowEvent event)
        {
          //Not used
        }

        public void windowIconified(WindowEvent event)
        {
          //Not used
        }

        public void windowDeiconified(WindowEvent event)
        {
          //Not used
        }

        public void windowActivated(WindowEvent event)
        {
          //Not used
        }

        public void windowDeactivated(WindowEvent event)
        {
          //Not used
        }

      }
    );//End of WindowListener anonymous class definition
    newDraw.show();
  }


  private void ExtractFileEditActionPerformed(ActionEvent event)
  {
    Clipboard clipbd = getToolkit().getSystemClipboard();                     //Connect to the system clipboard
    Transferable clipdata = clipbd.getContents(this);                         //And get the clipboard data
    String tempstr = null;
    Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();
    int mswidth = mssize.getSize().width;
    int msheight = mssize.getSize().height;
    int frameIndex = 0;                                                       //Frame index shown by the CC
    int frameNum = 0;                                                      //Frame number obtained by this util

    try
    {
      tempstr = (String)clipdata.getTransferData(DataFlavor.stringFlavor);    //Get the clipboard data and
                                                                              //save it as a string
    }
    catch(Throwable ex)
    {
      //Cannot get the string from the clipboard
      HintText.append("Cannot perform extract. "+ex+"\n");
      getToolkit().beep();                                                    //Issue a message
    }

    if(clipdata==null)
    {
      getToolkit().beep();                                                    //Return if no data was copied
      return;
    }

    //Create the child window for extract
    ExtractFrame extractFrame = new ExtractFrame(defaultPath, defaultTestName, runWiz, tempstr);
    extractFrame.setBounds(mswidth/2, msheight/3, 350, 200);
    extractFrame.show();                                                      //Show it
    ExtractButton.setSelected(false);                                         //Unselect the toggle button
  }


  private void MailSupportActionPerformed(ActionEvent event)
  {
    HintText.setText("Use the mail program to email any questions you have regarding ");
    HintText.append("use of the program.\n\n");
    Runtime rn = Runtime.getRuntime();
    Process proc = null;

    try
    {
      rn.exec(System.getProperty("mail"));                                    //Try to start the mailer
    }
    catch (Exception mailerr)
    {
      //Can't use the system mail utility, use our own
      Dimension mssize = Toolkit.getDefaultToolkit().getScreenSize();         //Position the mail component
                                                                              //relative to the window
      MailSupport sendMail = new MailSupport(lastEmail);
      int msW = sendMail.getSize().width;
      int msH = sendMail.getSize().height;

      //And position the dialog in the center of the screen
      sendMail.setBounds((mssize.getSize().width-msW)/2,
                         (mssize.getSize().height-msH)/2,
                         msW, msH);
      sendMail.addWindowListener(new WindowListener()
        {
          public void windowOpened(WindowEvent wevent)
          {
            //Not used
          }

          public void windowClosing(WindowEvent wevent)
          {
            //Not used
          }

          public void windowClosed(WindowEvent wevent)
          {
            MailButton.setSelected(false);                                      //Unselect the button
            HintText.setText("");                                               //and clear the hint text
            lastEmail = sendMail.getEmail();
          }

          public void windowIconified(WindowEvent wevent)
          {
            //Not used
          }

          public void windowDeiconified(WindowEvent wevent)
          {
            //Not used
          }

          public void windowActivated(WindowEvent wevent)
          {
            //Not used
          }

          public void windowDeactivated(WindowEvent wevent)
          {
            //Not used
          }

        }
      );//End of WindowListener anonymous class definition
      sendMail.show();
    }
  }


  private void TestPreviewActionPerformed(ActionEvent event)
  {
    //First build the file descriptors for all the files needed to preview the test
    File bioInfo = new File(defaultPath, defaultTestName+".bio");
    File titFile = new File(defaultPath, defaultTestName+".tit");
    File titiFile = new File(defaultPath, defaultTestName+".tii");
    //Test item file to be checked
    File prcInfo = new File(defaultPath, defaultTestName+".prc");               //Direct type file
    File priInfo = new File(defaultPath, defaultTestName+".pri");               //Indirect type file
    //File to be checked
    File itmInfo = new File(defaultPath, defaultTestName+".itm");               //Likert type file
    File itiInfo = new File(defaultPath, defaultTestName+".iti");               //Indirect type file
    //File to be checked
    File svyInfo = new File(defaultPath, defaultTestName+".svy");               //Survey type file
    File sviInfo = new File(defaultPath, defaultTestName+".svi");               //Indirect type file
    //File to be checked
    File eltInfo = new File(defaultPath, defaultTestName+".elt");               //ELC type file
    File eliInfo = new File(defaultPath, defaultTestName+".eli");               //Indirect type file
    //File to be checked
    File abmInfo = new File(defaultPath, defaultTestName+".abm");               //ABLE monitored type file
    File abiInfo = new File(defaultPath, defaultTestName+".abi");               //Indirect type ablemon files
    //File to be checked
    File qitFile = new File(defaultPath, defaultTestName+".qit");               //Qualitative type file
    File qiiFile = new File(defaultPath, defaultTestName+".qii");               //Indirect type file
    //To be checked

    if (bioInfo.exists() && bioInfo.canRead())
    {
      //If we have a bio file and we can read it, check the title details file
      if ((titFile.exists() && titFile.canRead()) ||
          (titiFile.exists() && titiFile.canRead()) )
      {
        if ( (prcInfo.exists() && prcInfo.canRead()) ||
             (itmInfo.exists() && itmInfo.canRead()) ||
             (svyInfo.exists() && svyInfo.canRead()) ||
             (eltInfo.exists() && eltInfo.canRead()) ||
             (abmInfo.exists() && abmInfo.canRead()) ||
             (qitFile.exists() && qitFile.canRead()) ||
             (priInfo.exists() && priInfo.canRead()) ||                       //If we have at least 1 item type
             (itiInfo.exists() && itiInfo.canRead()) ||
             (sviInfo.exists() && sviInfo.canRead()) ||
             (eliInfo.exists() && eliInfo.canRead()) ||
             (abiInfo.exists() && abiInfo.canRead()) ||
             (qiiFile.exists() && qiiFile.canRead()) )
        {
          //Start the tester to present test items to the user
          setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          ThreadGroup gp = new ThreadGroup("Tester Threads");
          Thread t = new Thread(gp, new Runnable()
          {
            public synchronized void run()
            {
              Dimension mssize =(Dimension) Toolkit.getDefaultToolkit().getScreenSize();
              TesterFrame tf = new TesterFrame(defaultPath, defaultTestName, "A");
              tf.setBounds(0, 0, (mssize.getSize()).width, (mssize.getSize()).height);
              tf.show();
              tf.toFront();
              ViewTestButton.setSelected(false);
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
          });
          t.setPriority(Thread.currentThread().getPriority()+1);
          toBack();
          t.start();
        }
        else
        {
          //Items have not been defined, advise the user and return
          JOptionPane.showMessageDialog(this,"Items must be defined before previewing a test.\n",
              "Preview", JOptionPane.INFORMATION_MESSAGE);
          getToolkit().beep();
          ViewTestButton.setSelected(false);
        }
      }
      else
      {
        //Title items have not been defined, advise the user and return
        JOptionPane.showMessageDialog(this,"Title items must be defined before previewing a test.\n",
            "Preview", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        ViewTestButton.setSelected(false);
      }
    }
    else
    {
      //Biographical items have not been defined, advise the user and return
      JOptionPane.showMessageDialog(this,"Biographical details must be defined before previewing a test.\n",
          "Preview", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      ViewTestButton.setSelected(false);
    }
  }


  private void DeleteTestActionPerformed(ActionEvent event)
  {
    System.out.flush();
    HintText.setText("Enter the name of the test to delete.\n\n");
    HintText.append("Use the select a child directory arrow and change, find ");
    HintText.append(" and details icons to select the directory where the test ");
    HintText.append("resides.\n\n");
    HintText.append("Use the test files displayed to select a test name by double ");
    HintText.append("clicking on the test file name.\n\n");
    HintText.append("Use the Delete or Cancel buttons to either delete the test or ");
    HintText.append("abandon the test name specified.\n\n");

    int chX = 700;                                                            //Initial X size of child frame
    int chY = 500;                                                            //And Y size
    JInternalFrame delTest = new DeleteTest(defaultPath, defaultTestName, testOpened);
    delTest.setSize(chX, chY);
    currentFrame = delTest;
    TestKitWorkSpace.add(delTest);
    delTest.addInternalFrameListener(new InternalFrameListener()
      {
        public void internalFrameOpened(InternalFrameEvent event)
        {
          EditTB.setVisible(false);
          EditMenu.setVisible(false);
        }

        public void internalFrameClosing(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameClosed(InternalFrameEvent event)
        {
          setItemButtons(testType);
          DeleteButton.setSelected(false);                                    //Unselect the toggle button
          HintText.setText("");
        }

        public void internalFrameIconified(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameDeiconified(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameActivated(InternalFrameEvent event)
        {
          //Not used
        }

        public void internalFrameDeactivated(InternalFrameEvent event)
        {
          //Not used
        }

      }
    );//End of InternalFrameListener anonymous class declaration
    delTest.setVisible(true);
    delTest.moveToFront();
  }
  
  private void DefineTextEditActionPerformed(ActionEvent event)
    {
    if (TestKitWorkSpace.getComponentCount()>0)
    {                                                                         //Exit if no NB pages
      currentFrame =(JInternalFrame) TestKitWorkSpace.getSelectedFrame();
      try
      {
        currentFrame.restoreSubcomponentFocus();
      }
      catch(Exception exc1)
      {
        HintText.append("No focus for text operation.");                           //Exit if no page has the focus
        FontButton.setSelected(false);
        return;
      }

      try
      {
        if (System.getProperty("java.version").indexOf("1.3")>-1)
          m_monitor =(JTextComponent) currentFrame.getFocusOwner();                                   //Get the current source pane
        else if (System.getProperty("java.version").indexOf("1.4")>-1)
          m_monitor =(JTextComponent)currentFrame.getMostRecentFocusOwner();
        if(m_monitor==null)
          m_monitor =(JTextComponent) currentFrame.getNextFocusableComponent();
      }
      catch(Exception exc1)
      {
        m_monitor =(JTextComponent) currentFrame.getNextFocusableComponent();
      }
        
      String text = m_monitor.getText();
      m_xStart = m_monitor.getSelectionStart();                               //Get text selection points
      m_xFinish = m_monitor.getSelectionEnd();
      m_monitor.setDocument(m_doc);                                           //Set up the font dialog
      m_monitor.setText(text);
      m_monitor.select(m_xStart, m_xFinish);

      GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
      String[] fonts = ge.getAvailableFontFamilyNames();
      String[] sizes = { "8", "9", "10", "11", "12", "14", "16", "18", "20",
                         "22", "24", "26", "28", "36", "48", "72" };

      m_fontDialog = new FontDialog(this, fonts, sizes);
      repaint();

      AttributeSet attr = m_doc.getCharacterElement(m_monitor.getCaretPosition()).getAttributes();
      m_fontDialog.setAttributes(attr);

      Dimension d = m_fontDialog.getSize();                                   //Set up the painting area
      Dimension dim = getSize();
      int dx = Math.max((dim.width-d.width)/6, 0);
      int dy = Math.max((dim.height-d.height)/6, 0);
      m_fontDialog.setBounds(dx+getX(), dy+getY(), d.width, d.height);        //Display the font dialog
      m_fontDialog.show();
        
      if(m_fontDialog.getOption()==JOptionPane.OK_OPTION)
      {
        setAttributeSet(m_fontDialog.getAttributes());
        showAttributes(m_monitor.getCaretPosition());
      }
    }
    else
    {
      JOptionPane.showMessageDialog(this, "No focus for text operation.\n",
        "Font", JOptionPane.INFORMATION_MESSAGE);
      getToolkit().beep();
    }
    FontButton.setSelected(false);
  }

}
