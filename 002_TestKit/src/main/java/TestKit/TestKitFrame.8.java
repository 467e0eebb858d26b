package TestKit;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class TestKitFrame extends JFrame
 {

  /** The path of the test module to create, activate, or modify */
  public static String defaultPath;

 /** The name of the test to create, active, or modify */
  public String defaultTestName = "";

  /** Flag to indicate we are using the built in wizard */
  public boolean runWiz = false;

  /** The type of test to create */
  public String testType = "";

  public boolean passwordEntered = false;

  JInternalFrame currentFrame = new JInternalFrame();
  public int proceedAnswer;
  private JToggleButton AlbumButton;
  private JToggleButton BiogButton;
  private JToggleButton TitleButton;
  private JToggleButton FontButton;
  private JToggleButton AnswersButton;
  private JDesktopPane TestKitWorkSpace;
  private JToggleButton DefineItemButton;
  private JMenuItem ColourEdit;
  private JToggleButton WizardButton;
  private JToggleButton SurveyButton;
  private JToggleButton ElectionButton;
  private JMenuItem DefineTextEdit;
  private JToggleButton QuantButton;
  private JToggleButton ColourButton;
  private JToggleButton TutorButton;
  private JTextArea HintText;
  private JToggleButton ParagraphButton;
  private JMenuItem ParagraphEdit;
  private JToggleButton PracticeButton;
  private JToggleButton DocumentationButton;

  private void ExamItemActionPerformed(ActionEvent e)
   {
    File testFile = new File(defaultPath, defaultTestName + ".bio");                   
    if(testFile.exists() && testFile.canRead())                                       
     {
      testFile = new File(defaultPath, defaultTestName + ".tit");
      File titerFile = new File(defaultPath, defaultTestName + ".tii");
      if((testFile.exists() && testFile.canRead()) || (titerFile.exists() && titerFile.canRead()))
       {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        HintText.setText("This selection is used to define test items with right ");
        HintText.append("and wrong answers.\n\n");
        HintText.append("Add questions in the enter questions area and possible ");
        HintText.append("answers below.\n\n");
        int skWidth = 700;
        int skHeight = 500;
        CreateTestItem newItem = new CreateTestItem(defaultPath, defaultTestName, runWiz);
        newItem.addAnswerListener(new AnswerListener()
         {
          public void yes(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
           }
          public void differentPath(AnswerEvent answer)
           {
            defaultPath = answer.getTestPath();
           }
          public void differentTest(AnswerEvent answer)
           {
            defaultTestName = answer.getTest();
           }
          public void differentWizard(AnswerEvent answer)
           {
            runWiz = answer.getWiz();
           }
          public void passwordEntered(AnswerEvent answer)
           {
            passwordEntered = answer.getPasswd();
           }
          public void differentType(AnswerEvent answer)
           {
            testType = answer.getType();
           }
          public void cancel(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
            runWiz = false;
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
           }
         }
        );
        newItem.addInternalFrameListener(new InternalFrameListener()
         {
          public void internalFrameActivated(InternalFrameEvent e) {}
          public void internalFrameClosed(InternalFrameEvent e)
           {
            DefineItemButton.setSelected(false);
            validate();
            if(runWiz && defaultTestName.length() > 0)
             {
              if(AnswersButton.isShowing() && proceedAnswer == 0)
          	   {
               tutorSelect(AnswersButton.getLocationOnScreen(), 0, true);
              }
             }
            if(!runWiz)
             {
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
          public void internalFrameClosing(InternalFrameEvent e) {}
          public void internalFrameDeactivated(InternalFrameEvent e) {}
          public void internalFrameDeiconified(InternalFrameEvent e) {}
          public void internalFrameIconified(InternalFrameEvent e) {}
          public void internalFrameOpened(InternalFrameEvent e)
           {
            ColourEdit.setEnabled(true);
            ColourEdit.setVisible(true);
            ColourButton.setEnabled(true);
            ColourButton.setVisible(true);
           }
         }
        );
        newItem.setSize(skWidth, skHeight);
        currentFrame = newItem;
        TestKitWorkSpace.add(newItem);
        newItem.setVisible(true);
        newItem.moveToFront();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
      else
       {
        JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        DefineItemButton.setSelected(false);
       }
     }
    else
     {
      JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      DefineItemButton.setSelected(false);
     }
   }

  private void PracticeItemActionPerformed(ActionEvent e)
   {
    File testFile = new File(defaultPath, defaultTestName + ".bio");
    if(testFile.exists() && testFile.canRead())
     {
      testFile = new File(defaultPath, defaultTestName + ".tit");
      File titerFile = new File(defaultPath, defaultTestName + ".tii");
      if((testFile.exists() && testFile.canRead()) || (titerFile.exists() && titerFile.canRead()))
       {
         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        HintText.setText("Use Create Practice Item to define the items which ");
        HintText.append("are to appear to condition the candidates to the types ");
        HintText.append("of items which are to appear in the test or survey which ");
        HintText.append("follows.\n\n");
        HintText.append("Enter the question in the item selection, along with any ");
        HintText.append("associated graphics and/or sound clip.  Enter the multiple ");
        HintText.append("choice selection which the candidate may choose as possible ");
        HintText.append("answers in the option section.\n\n");
        HintText.append("Previous items and options may be used as the base for new ");
        HintText.append("items and options by using the Copy button to copy the previous ");
        HintText.append("item or option.\n\n");
        int skWidth = 700;
        int skHeight = 500;
        CreatePracticeItem newItem = new CreatePracticeItem(defaultPath, defaultTestName,
        																										   runWiz, testType);
                                                                                     
        newItem.addAnswerListener(new AnswerListener()
         {
          public void yes(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
           }
          public void differentPath(AnswerEvent answer)
           {
            defaultPath = answer.getTestPath();
           }
          public void differentTest(AnswerEvent answer)
           {
            defaultTestName = answer.getTest();
           }
          public void differentWizard(AnswerEvent answer)
           {
            runWiz = answer.getWiz();
           }
          public void passwordEntered(AnswerEvent answer)
           {
            passwordEntered = answer.getPasswd();
           }
          public void differentType(AnswerEvent answer)
           {
            testType = answer.getType();
           }
          public void cancel(AnswerEvent answer)
           {
            proceedAnswer = answer.getID();
            runWiz = false;
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
           }
         }
        );
        newItem.addInternalFrameListener(new InternalFrameListener()
         {
          public void internalFrameActivated(InternalFrameEvent e) {}
          public void internalFrameClosed(InternalFrameEvent e)
           {
            PracticeButton.setSelected(false);
            validate();
            if(runWiz && defaultTestName.length() > 0)
             {
              if(DefineItemButton.isShowing() && proceedAnswer == 0)
               {
                tutorSelect(DefineItemButton.getLocationOnScreen(), 0, true);
               }
             }
            if(!runWiz)
             {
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
          public void internalFrameClosing(InternalFrameEvent e) {}
          public void internalFrameDeactivated(InternalFrameEvent e) {}
          public void internalFrameDeiconified(InternalFrameEvent e) {}
          public void internalFrameIconified(InternalFrameEvent e) {}
          public void internalFrameOpened(InternalFrameEvent e)
           {
            ColourEdit.setEnabled(true);
            ColourEdit.setVisible(true);
            ColourButton.setEnabled(true);
            ColourButton.setVisible(true);
           }
         }
        );
        newItem.setSize(skWidth, skHeight);
        currentFrame = newItem;
        TestKitWorkSpace.add(newItem);
        newItem.setVisible(true);
        newItem.moveToFront();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
      else
       {
        JOptionPane.showMessageDialog(this, "Title items must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
        getToolkit().beep();
        PracticeButton.setSelected(false);
       }
     }
    else
     {
      JOptionPane.showMessageDialog(this, "Biographical details must be defined before creating an exam.\n", "Items", JOptionPane.ERROR_MESSAGE);
      getToolkit().beep();
      PracticeButton.setSelected(false);
     }
   }

  private void BiogDetailsItemActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Use this screen to check which information is to be ");
    HintText.append("collected for each candidate in the form of ");
    HintText.append("Biographical Details.\n\n");
    HintText.append("Click on all the radio buttons of the fields which are ");
    HintText.append("to be included in this test.  If the button is already ");
    HintText.append("selected, it will be included by default.\n\n");
    HintText.append("Use the different panels to include different kinds of ");
    HintText.append("information to be included by the candidates.  Enter ");
    HintText.append("text in the user defined fields to define additional ");
    HintText.append("custom information which should be collected for the ");
    HintText.append("test.\n\n");
    int skWidth = 700;
    int skHeight = 500;
    if(runWiz) proceedAnswer = 1;

    BioWriteFrame newItem = new BioWriteFrame(defaultPath, defaultTestName, testType, runWiz);
    newItem.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent answer)
       {
       	proceedAnswer = answer.getID();
       }
      public void differentPath(AnswerEvent answer)
       {
        defaultPath = answer.getTestPath();
       }
      public void differentTest(AnswerEvent answer)
       {
        defaultTestName = answer.getTest();
       }
      public void differentWizard(AnswerEvent answer)
       {
        runWiz = answer.getWiz();
       }
      public void passwordEntered(AnswerEvent answer)
       {
        passwordEntered = answer.getPasswd();
       }
      public void differentType(AnswerEvent answer)
       {
        testType = answer.getType();
       }
      public void cancel(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
      	runWiz = false;
        WizardButton.setSelected(false);
        TutorButton.setSelected(false);
       }
     }
    );
    newItem.addInternalFrameListener(new InternalFrameListener()
     {
      public void internalFrameActivated(InternalFrameEvent e) {}
      public void internalFrameClosed(InternalFrameEvent e)
       {
        BiogButton.setSelected(false);
        validate();
        if(runWiz && defaultTestName.length() > 0)
         {
         	if(testType == ".exm" || testType ==".cus")
         	 {
        	  if(PracticeButton.isShowing() && proceedAnswer == 0)
             PracticeButton.doClick();
        	 }
        	if(testType == ".svy")
        	 {
        	  if(SurveyButton.isShowing() && proceedAnswer == 0)
             SurveyButton.doClick();
            }
          if(testType == ".elt")
           {
        	  if(ElectionButton.isShowing() && proceedAnswer == 0)
              ElectionButton.doClick();
        	 }
          if(testType == ".abm")
           {
        	  if(AlbumButton.isShowing() && proceedAnswer == 0)
              AlbumButton.doClick();
        	 }
        	if(testType == ".qit")
        	 {
        	  if(QuantButton.isShowing() && proceedAnswer == 0)
             QuantButton.doClick();
            }
        	if(proceedAnswer == 1)
        	  BiogButton.doClick();
         }
        if(!runWiz)
         {
          WizardButton.setSelected(false);
          TutorButton.setSelected(false);
          HintText.setText("");
         }
       }
      public void internalFrameClosing(InternalFrameEvent e) {}
      public void internalFrameDeactivated(InternalFrameEvent e) {}
      public void internalFrameDeiconified(InternalFrameEvent e) {}
      public void internalFrameIconified(InternalFrameEvent e) {}
      public void internalFrameOpened(InternalFrameEvent e) {}
     }
    );
    newItem.setSize(skWidth, skHeight);
    currentFrame = newItem;
    TestKitWorkSpace.add(newItem);
    newItem.setVisible(true);
    newItem.moveToFront();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

  private void TitlePageItemActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Enter any details which are to appear before the test ");
    HintText.append("commences.  This may include a graphics image, such as ");
    HintText.append("a logo, sound and descriptive text.\n\n");
    HintText.append("The record type may be a divider page to be used to separate items, ");
    HintText.append("a title page to begin the test or the final page of the test.\n\n");
    int skWidth = 700;
    int skHeight = 500;
    CreateTitleItem newItem = new CreateTitleItem(defaultPath, defaultTestName, testType, runWiz);
    newItem.addAnswerListener(new AnswerListener()
     {
      public void yes(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
       }
      public void differentPath(AnswerEvent answer)
       {
        defaultPath = answer.getTestPath();
       }
      public void differentTest(AnswerEvent answer)
       {
        defaultTestName = answer.getTest();
       }
      public void differentWizard(AnswerEvent answer)
       {
        runWiz = answer.getWiz();
       }
      public void passwordEntered(AnswerEvent answer)
       {
        passwordEntered = answer.getPasswd();
       }
      public void differentType(AnswerEvent answer)
       {
        testType = answer.getType();
       }
      public void cancel(AnswerEvent answer)
       {
        proceedAnswer = answer.getID();
        runWiz = false;
        WizardButton.setSelected(false);
        TutorButton.setSelected(false);
       }
     }
    );
    newItem.addInternalFrameListener(new InternalFrameListener()
     {
      public void internalFrameActivated(InternalFrameEvent e) {}
      public void internalFrameClosed(InternalFrameEvent e)
       {
        TitleButton.setSelected(false);
        validate();
        if(runWiz && defaultTestName.length() > 0 && BiogButton.isShowing() && proceedAnswer == 0)
         {
          tutorSelect(BiogButton.getLocationOnScreen(), 0, true);
         }
        else
         {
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
      public void internalFrameClosing(InternalFrameEvent e) {}
      public void internalFrameDeactivated(InternalFrameEvent e) {}
      public void internalFrameDeiconified(InternalFrameEvent e) {}
      public void internalFrameIconified(InternalFrameEvent e) {}
      public void internalFrameOpened(InternalFrameEvent e)
       {
        ColourEdit.setEnabled(true);
        ColourEdit.setVisible(true);
        ColourButton.setEnabled(true);
        ColourButton.setVisible(true);
       }
     }
    );
    newItem.setSize(skWidth, skHeight);
    currentFrame = newItem;
    TestKitWorkSpace.add(newItem);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    newItem.setVisible(true);
    newItem.moveToFront();
   }

  private void HelpDocumentationActionPerformed(ActionEvent e)
   {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    JFrame helpDocs = new TestKitHelpTree();
    helpDocs.setBounds(0, 0, screenSize.getSize().width, screenSize.getSize().height);
    helpDocs.addWindowListener(new WindowListener()
     {
      public void windowOpened(WindowEvent e) {}
      public void windowClosing(WindowEvent e) {}
      public void windowClosed(WindowEvent e)
       {
        DocumentationButton.setSelected(false);
       }
      public void windowIconified(WindowEvent e) {}
      public void windowDeiconified(WindowEvent e) {}
      public void windowActivated(WindowEvent e) {}
      public void windowDeactivated(WindowEvent e) {}
     }
    );
    helpDocs.setVisible(true);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    java.lang.System.gc();
   }


}
