package TestKit;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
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

public class TestKitFrame extends JFrame{

  public static String defaultPath;
  public String defaultTestName = "";
  public boolean runWiz = false;
  public String testType = "";
  public boolean passwordEntered = false;
  JInternalFrame currentFrame = new JInternalFrame();
  public int proceedAnswer;
  public boolean testOpened = false;

  private JMenu ViewMenu;
  private JToggleButton OpenButton;
  private JToolBar ManageTB;
  private JToggleButton TitleButton;
  private JToggleButton FontButton;
  private JDesktopPane TestKitWorkSpace;
  private JToolBar ViewTB;
  private JMenuItem OpenTest;
  private JToggleButton WizardButton;
  private JMenu ManageMenu;
  private JToolBar AnalyseTB;
  private JMenuItem DefineTextEdit;
  private JMenu AnalyzeMenu;
  private JToolBar  BuildTB;

  private JToggleButton TutorButton;
  private JTextArea HintText;
  private JToggleButton ParagraphButton;
  private JMenuItem ParagraphEdit;
  private JMenu BuildMenu;
  private JToggleButton InstallButton;
  private JToggleButton NewTestButton;
  private JToggleButton MergeDatabasesButton;
  private JToggleButton BatteryButton;
  private JMenuItem NewTest;

  private void MergeDatabasesActionPerformed(ActionEvent evt) {
    File dbase = new File(defaultPath, defaultTestName + ".dst");
    if ( dbase.exists() && dbase.canRead() ){
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  		HintText.setText("Use this option to add returned, completed tests to the ");
      HintText.append("central repository.  Analysis may then be performed on a ");
      HintText.append("larger data set.\n\n");
      final int width = 700;
      final int height = 500;
      MergeDatabases Tests = new MergeDatabases(defaultPath, defaultTestName);
      Tests.addAnswerListener(new AnswerListener(){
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
        }
      });
      Tests.addInternalFrameListener( new InternalFrameListener() {
        public void internalFrameOpened(InternalFrameEvent evt) {
        }
        public void internalFrameClosing(InternalFrameEvent evt) {
        }
        public void internalFrameClosed(InternalFrameEvent evt) {
          setItemButtons(testType);
          MergeDatabasesButton.setSelected(false);
          HintText.setText("");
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
      Tests.setSize(width, height);
      currentFrame = Tests;
      TestKitWorkSpace.add(Tests);
      Tests.setVisible(true);
      Tests.moveToFront();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    else {
      JOptionPane.showMessageDialog(this,
        "Tests must be installed before using this option.\n",
        "Merge", JOptionPane.INFORMATION_MESSAGE );
      getToolkit().beep();
      MergeDatabasesButton.setSelected(false);
    }
  }

  private void TestInstallActionPerformed(ActionEvent evt) {
		HintText.setText("This option is used to create tests which may be installed and ");
		HintText.append("distributed to other locations.\n\n");
    HintText.append("Details of the test distributions are recorded in the ");
    HintText.append("Record screen.\n\n");
		final int width = 700;
		final int height = 500;
		DefineTestInstall Tests = new DefineTestInstall(defaultPath, defaultTestName);
		Tests.addAnswerListener(new AnswerListener(){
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
			}
		});
		Tests.addInternalFrameListener( new InternalFrameListener() {
			public void internalFrameOpened(InternalFrameEvent evt) {
			}
			public void internalFrameClosing(InternalFrameEvent evt) {
			}
			public void internalFrameClosed(InternalFrameEvent evt) {
        if(proceedAnswer == JOptionPane.YES_OPTION)
				  setItemButtons(testType);
				InstallButton.setSelected(false);
				HintText.setText("");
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
		Tests.setSize(width, height);
		currentFrame = Tests;
		TestKitWorkSpace.add(Tests);
		Tests.setVisible(true);
		Tests.moveToFront();
	}

  private void TestBatteryActionPerformed(ActionEvent evt) {
    HintText.setText("A Test Battery should be created in order to define a ");
    HintText.append("series of tests to be run consecutively as would be ");
    HintText.append("typical in an examination situation.\n\n");
    final int width = 700;
    final int height = 500;
    DefineTestBattery Tests = new DefineTestBattery(defaultPath, defaultTestName, testType);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        BatteryButton.setSelected(false);
        HintText.setText("");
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
    Tests.setVisible(true);
    Tests.moveToFront();
  }

  //FILE METHODS

  //Use the OpenTest JMenuItem to select and open a test.
  private void OpenTestActionPerformed(ActionEvent evt) {
    HintText.setText("Enter the name of the test to open.\n\n");
    HintText.append("Use the select a child directory arrow and change and find ");
    HintText.append("icons to select the directory where the test ");
    HintText.append("resides.\n\n");
    HintText.append("Use the test files displayed to select a test name by double ");
    HintText.append("clicking on the test file name.\n\n");
    HintText.append("Use the Open or Cancel buttons to either open the test or ");
    HintText.append("abandon the test name specified.\n\n");
    final int width = 700;
    final int height = 500;
    OpenTest Tests = new OpenTest(defaultPath);
    Tests.addAnswerListener(new AnswerListener(){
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
      }
    });
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        OpenButton.setSelected(false);
        if ((defaultTestName.length() > 0) && (proceedAnswer == JOptionPane.YES_OPTION) )  {
          ViewMenu.setVisible(true);
          ViewMenu.setEnabled(true);
          ViewTB.setVisible(true);
          ViewTB.setEnabled(true);
          BuildMenu.setVisible(true);
          BuildMenu.setEnabled(true);
          BuildTB.setVisible(true);
          BuildTB.setEnabled(true);
          ManageMenu.setVisible(true);
          ManageMenu.setEnabled(true);
          ManageTB.setVisible(true);
          ManageTB.setEnabled(true);
          AnalyzeMenu.setVisible(true);
          AnalyzeMenu.setEnabled(true);
          AnalyseTB.setVisible(true);
          AnalyseTB.setEnabled(true);
          setItemButtons(testType);
          OpenButton.setSelected(true);
          HintText.setText("");
          if(ViewMenu.isVisible())
            testOpened = true;
          else
            testOpened = false;
        }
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
    DefineTextEdit.setEnabled(false);
    DefineTextEdit.setVisible(false);
    ParagraphEdit.setEnabled(false);
    ParagraphEdit.setVisible(false);
    FontButton.setEnabled(false);
    FontButton.setVisible(false);
    ParagraphButton.setEnabled(false);
    ParagraphButton.setVisible(false);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    Tests.show();
    Tests.moveToFront();
  }

  //Use the NewTest dialog to enter the details for a new test
  private void NewTestActionPerformed(ActionEvent evt) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    HintText.setText("Enter a name for the new test to be created.\n\n");
    HintText.append("Optionally, record details pertaining to the test, ");
    HintText.append("such as, the author, and the details of the relevant contact person.\n\n");
    HintText.append("Enter any text ");
    HintText.append("describing the test and its administration.\n\n");
    HintText.append("Use the Create button to create a test of this name, ");
    HintText.append("or use the Cancel button to abandon this test.\n\n");
    HintText.append("The details entered in this screen may be viewed ");
    HintText.append("using the View Menu.\n\n");
    final int width = 700;
    final int height = 500;
    NewTest Tests = new NewTest(defaultPath, defaultTestName, runWiz);
    Tests.addAnswerListener(new AnswerListener(){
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
    Tests.addInternalFrameListener( new InternalFrameListener() {
      public void internalFrameOpened(InternalFrameEvent evt) {
      }
      public void internalFrameClosing(InternalFrameEvent evt) {
      }
      public void internalFrameClosed(InternalFrameEvent evt) {
        NewTestButton.setSelected(false);
        if((defaultTestName.length() > 0) &&
           (proceedAnswer == JOptionPane.YES_OPTION) ) {
          //Set the View
          ViewMenu.setVisible(true);
          ViewMenu.setEnabled(true);
          ViewTB.setVisible(true);
          ViewTB.setEnabled(true);
          //Set Build
          BuildMenu.setVisible(true);
          BuildMenu.setEnabled(true);
          BuildTB.setVisible(true);
          BuildTB.setEnabled(true);
          //Set Manage
          ManageMenu.setVisible(true);
          ManageMenu.setEnabled(true);
          ManageTB.setVisible(true);
          ManageTB.setEnabled(true);
          //Set Analyze
          AnalyzeMenu.setVisible(true);
          AnalyzeMenu.setEnabled(true);
          AnalyseTB.setVisible(true);
          AnalyseTB.setEnabled(true);
          //Followup
          setItemButtons(testType);
          OpenButton.setSelected(true);
          validate();
          if((runWiz) && (TitleButton.isShowing())) {
            TitleButton.doClick();
          }
          else {
            WizardButton.setSelected(false);
            TutorButton.setSelected(false);
            HintText.setText("");
          }
        }
        else {
          WizardButton.setSelected(false);
          TutorButton.setSelected(false);
          HintText.setText("Use the file menu to open a new or existing test.\n");
          setItemButtons("none");
        }
        if(ViewMenu.isVisible())
          testOpened = true;
        else
          testOpened = false;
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
    DefineTextEdit.setEnabled(false);
    DefineTextEdit.setVisible(false);
    ParagraphEdit.setEnabled(false);
    ParagraphEdit.setVisible(false);
    FontButton.setEnabled(false);
    FontButton.setVisible(false);
    ParagraphButton.setEnabled(false);
    ParagraphButton.setVisible(false);
    Tests.setSize(width, height);
    currentFrame = Tests;
    TestKitWorkSpace.add(Tests);
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    Tests.show();
    Tests.moveToFront();
  }

}
