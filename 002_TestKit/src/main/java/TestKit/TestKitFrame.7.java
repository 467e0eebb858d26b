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

public class TestKitFrame extends JFrame
{
   public static String defaultPath;
   public String defaultTestName = "";
   public boolean runWiz = false;
   public String testType = "";
   public boolean passwordEntered = false;
   JInternalFrame currentFrame = new JInternalFrame();
   public int proceedAnswer;
   private JToggleButton AlbumButton;
   private JToggleButton ManualButton;
   private JToggleButton TimeButton;
   private JToggleButton FontButton;
   private JToggleButton AnswersButton;
   private JDesktopPane TestKitWorkSpace;
   private JToggleButton SecurityButton;
   private JMenuItem ColourEdit;
   private JToggleButton WizardButton;
   private JToggleButton SurveyButton;
   private JMenuItem DefineTextEdit;
   private JMenu EditMenu;
   private JToggleButton ColourButton;
   private JToggleButton TutorButton;
   private JTextArea HintText;
   private JToggleButton ParagraphButton;
   private JMenuItem ParagraphEdit;
   private JToolBar EditTB;

   private void TestSecurityActionPerformed(ActionEvent evt)
   {
      HintText.setText("The Define Test Security screen should be used to ");
      HintText.append("set the times to be allowed for the test and the practice ");
      HintText.append("phases of the test.  These times may be overidden during ");
      HintText.append("test execution if passwords have been defined for this ");
      HintText.append("function.\n\n");
      HintText.append("The Test Maintenance Password is the password which must be entered prior to ");
      HintText.append("performing any changes to the test.  This password must be kept ");
      HintText.append("secure in order to prevent unauthorised access to the test.\n\n");

      final boolean tutorial = false;
      final int windowWidth = 700;
      final int windowHeight = 500;
      final DefineTestParameters frameToAdd = new DefineTestParameters(
              defaultPath, defaultTestName, testType, runWiz, tutorial );
      frameToAdd.addAnswerListener(new AnswerListener()
      {
         public void yes(AnswerEvent evt)
         {
            proceedAnswer = evt.getID();
         }

         public void differentPath(AnswerEvent evt)
         {
            defaultPath = evt.getTestPath();
         }

         public void differentTest(AnswerEvent evt)
         {
            defaultTestName = evt.getTest();
         }

         public void differentWizard(AnswerEvent evt)
         {
            runWiz = evt.getWiz();
         }

         public void passwordEntered(AnswerEvent evt)
         {
            passwordEntered = evt.getPasswd();
         }

         public void differentType(AnswerEvent evt)
         {
            testType = evt.getType();
         }

         public void cancel(AnswerEvent evt)
         {
            proceedAnswer = evt.getID();
         }
      });

      frameToAdd.addInternalFrameListener(new InternalFrameListener()
      {
         public void internalFrameOpened(InternalFrameEvent evt)
         {
         }

         public void internalFrameClosing(InternalFrameEvent evt)
         {
         }

         public void internalFrameClosed(InternalFrameEvent evt)
         {
            if( proceedAnswer == 0 )
            {
               setItemButtons( testType );
            }
            SecurityButton.setSelected(false);
            if( runWiz == false )
            {
               WizardButton.setSelected( false );
               HintText.setText("");
            }
         }

         public void internalFrameIconified(InternalFrameEvent evt)
         {
         }

         public void internalFrameDeiconified(InternalFrameEvent evt)
         {
         }

         public void internalFrameActivated(InternalFrameEvent evt)
         {
         }

         public void internalFrameDeactivated(InternalFrameEvent evt)
         {
         }
      });

      frameToAdd.setSize(windowWidth, windowHeight);
      currentFrame = frameToAdd;
      TestKitWorkSpace.add(frameToAdd);
      frameToAdd.setVisible(true);
      frameToAdd.moveToFront();
   }

   private void ManualEntryActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File svyFile = new File( defaultPath, defaultTestName + ".svy" );
         File itmFile = new File( defaultPath, defaultTestName + ".itm" );
         if( ( svyFile.exists() && svyFile.canRead() ) ||
             ( itmFile.exists() && itmFile.canRead() ) )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

            HintText.setText("The Manual Entry screen is for the entry of candidate ");
            HintText.append("responses without the need for the test to be ");
            HintText.append("administered electronically.  Typically, this selection ");
            HintText.append("might be used for the manual entry of data obtained ");
            HintText.append("from tests previously entered in paper and pencil ");
            HintText.append("form which would benefit from electronic storage and ");
            HintText.append("analysis.\n\n");
            HintText.append("By default, the screen begins ready for entry of data ");
            HintText.append("in the currently opened test.  If entry of Biographical ");
            HintText.append("Details is to be included, and the test has not been ");
            HintText.append("previously defined, then this should be done prior to ");
            HintText.append("entry of data in this screen.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final ManualEntry frameToAdd = new ManualEntry(defaultPath,
                                                     defaultTestName,
                                                     testType );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  EditTB.setVisible(false);
                  EditMenu.setVisible(false);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  ManualButton.setSelected(false);
                  HintText.setText("");
                  if( proceedAnswer == 0 )
                  {
                     setItemButtons( testType );
                  }
               }

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);
            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            frameToAdd.moveToFront();

            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Items must be defined before manually entering answers for a test.\n",
              "Manual", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            ManualButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before manually entering answers.\n",
         "Manual",JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         ManualButton.setSelected( false );
      }
   }

   private void EnterAnswersActionPerformed(ActionEvent evt)
   {
      File ictFile = new File( defaultPath, defaultTestName + ".qit" );
      File itmFile = new File( defaultPath, defaultTestName + ".itm" );

      if( ( ictFile.exists() && ictFile.canRead() ) ||
          ( itmFile.exists() && itmFile.canRead() ) )
      {
         this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

         HintText.setText("The Enter Answers screen is used to define the answers ");
         HintText.append("for a test.\n\n");
         HintText.append("Enter the correct option number next to each question.\n\n");


         final int windowWidth = 700;
         final int windowHeight = 500;
         final DefineResults frameToAdd = new DefineResults(
                                         defaultPath,
                                         defaultTestName,
                                         testType,
                                         runWiz );
         frameToAdd.addAnswerListener(new AnswerListener()
         {
            public void yes(AnswerEvent evt)
            {
               proceedAnswer = evt.getID();
            }

            public void differentPath(AnswerEvent evt)
            {
               defaultPath = evt.getTestPath();
            }

            public void differentTest(AnswerEvent evt)
            {
               defaultTestName = evt.getTest();
            }

            public void differentWizard(AnswerEvent evt)
            {
               runWiz = evt.getWiz();
            }

            public void passwordEntered(AnswerEvent evt)
            {
               passwordEntered = evt.getPasswd();
            }

            public void differentType(AnswerEvent evt)
            {
               testType = evt.getType();
            }

            public void cancel(AnswerEvent evt)
            {
               proceedAnswer = evt.getID();
               runWiz = false;
               WizardButton.setSelected( runWiz );
               TutorButton.setSelected( runWiz );
            }
         });

         frameToAdd.addInternalFrameListener(new InternalFrameListener()
         {
            public void internalFrameOpened(InternalFrameEvent evt)
            {
               EditTB.setVisible(false);
               EditMenu.setVisible(false);
            }

            public void internalFrameClosing(InternalFrameEvent evt)
            {
            }

            public void internalFrameClosed(InternalFrameEvent evt)
            {
               AnswersButton.setSelected(false);
               validate();
               if( runWiz == true && defaultTestName.length() > 0 &&
                   TimeButton.isShowing() == true && proceedAnswer == 0)
               {
                  TimeButton.doClick();
               }
               if( runWiz == false )
               {
                  WizardButton.setSelected( false );
                  TutorButton.setSelected( false );
                  HintText.setText("");
               }
            }

            public void internalFrameIconified(InternalFrameEvent evt)
            {
            }

            public void internalFrameDeiconified(InternalFrameEvent evt)
            {
            }

            public void internalFrameActivated(InternalFrameEvent evt)
            {
            }

            public void internalFrameDeactivated(InternalFrameEvent evt)
            {
            }
         });

         frameToAdd.setSize(windowWidth, windowHeight);
         currentFrame = frameToAdd;
         TestKitWorkSpace.add(frameToAdd);
         frameToAdd.setVisible(true);

         this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      }
      else
      {
         JOptionPane.showMessageDialog( this,
           "Items must be created before defining answers for a test.\n",
           "Answers",JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         AnswersButton.setSelected( false );
      }
   }

   private void AlbumItemActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File titFile = new File( defaultPath, defaultTestName + ".tit" );
         File ititFile = new File( defaultPath, defaultTestName + ".tii" );
         if( ( titFile.exists() && titFile.canRead() ) ||
             ( ititFile.exists() && ititFile.canRead() ) )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            HintText.setText("The Album Item selection is used to create items ");
            HintText.append("which contain only graphics and text and do not have ");
            HintText.append("an associated answer.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final DefineAlbumPage frameToAdd = new DefineAlbumPage( defaultPath,
                                                            defaultTestName,
                                                            runWiz );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
                  runWiz = false;
                  WizardButton.setSelected( runWiz );
                  TutorButton.setSelected( runWiz );
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  ColourEdit.setEnabled(true);
                  ColourEdit.setVisible(true);

                  ColourButton.setEnabled(true);
                  ColourButton.setVisible(true);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  AlbumButton.setSelected(false);
                  validate();
                  if( runWiz == true && defaultTestName.length() > 0 &&
                     TimeButton.isShowing() == true )
                  {
                     tutorSelect( TimeButton.getLocationOnScreen(), 0, true );
                  }
                  if( runWiz == false )
                  {
                     WizardButton.setSelected( false );
                     TutorButton.setSelected( false );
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

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);

            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Title items must be defined before creating an album.\n",
              "Album", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            AlbumButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before creating an album.\n",
         "Album", JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         AlbumButton.setSelected( false );
      }
   }

   private void SurveyItemActionPerformed(ActionEvent evt)
   {
      File bioFile = new File( defaultPath, defaultTestName + ".bio" );
      if( bioFile.exists() && bioFile.canRead() )
      {
         File titFile = new File( defaultPath, defaultTestName + ".tit" );
         File ititFile = new File( defaultPath, defaultTestName + ".tii" );
         if( ( titFile.exists() && titFile.canRead() ) ||
             ( ititFile.exists() && ititFile.canRead() ) )
         {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            HintText.setText("Use Survey Items to create items which have associated ");
            HintText.append("options but do not have right or wrong answers.\n\n");

            final int windowWidth = 700;
            final int windowHeight = 500;
            final CreateSurveyItem frameToAdd = new CreateSurveyItem( defaultPath,
                                                            defaultTestName,
                                                            runWiz );
            frameToAdd.addAnswerListener(new AnswerListener()
            {
               public void yes(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
               }

               public void differentPath(AnswerEvent evt)
               {
                  defaultPath = evt.getTestPath();
               }

               public void differentTest(AnswerEvent evt)
               {
                  defaultTestName = evt.getTest();
               }

               public void differentWizard(AnswerEvent evt)
               {
                  runWiz = evt.getWiz();
               }

               public void passwordEntered(AnswerEvent evt)
               {
                  passwordEntered = evt.getPasswd();
               }

               public void differentType(AnswerEvent evt)
               {
                  testType = evt.getType();
               }

               public void cancel(AnswerEvent evt)
               {
                  proceedAnswer = evt.getID();
                  runWiz = false;
                  WizardButton.setSelected( runWiz );
                  TutorButton.setSelected( runWiz );
               }
            });

            frameToAdd.addInternalFrameListener(new InternalFrameListener()
            {
               public void internalFrameOpened(InternalFrameEvent evt)
               {
                  ColourEdit.setEnabled(true);
                  ColourEdit.setVisible(true);

                  ColourButton.setEnabled(true);
                  ColourButton.setVisible(true);
               }

               public void internalFrameClosing(InternalFrameEvent evt)
               {
               }

               public void internalFrameClosed(InternalFrameEvent evt)
               {
                  SurveyButton.setSelected(false);
                  validate();
                  if( runWiz == true && defaultTestName.length() > 0 &&
                    TimeButton.isShowing() == true && proceedAnswer == 0)
                  {
                     tutorSelect( TimeButton.getLocationOnScreen(), 0, true );
                  }
                  if( runWiz == false )
                  {
                     WizardButton.setSelected( false );
                     TutorButton.setSelected( false );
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

               public void internalFrameIconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeiconified(InternalFrameEvent evt)
               {
               }

               public void internalFrameActivated(InternalFrameEvent evt)
               {
               }

               public void internalFrameDeactivated(InternalFrameEvent evt)
               {
               }
            });

            frameToAdd.setSize(windowWidth, windowHeight);
            currentFrame = frameToAdd;
            TestKitWorkSpace.add(frameToAdd);
            frameToAdd.setVisible(true);
            frameToAdd.moveToFront();
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
         }
         else
         {
            JOptionPane.showMessageDialog( this,
              "Title items must be defined before creating a survey.\n",
              "Survey", JOptionPane.ERROR_MESSAGE );
            getToolkit().beep();
            SurveyButton.setSelected( false );
         }
      }
      else
      {
         JOptionPane.showMessageDialog( this,
         "Biographical details must be defined before creating a survey.\n",
         "Survey", JOptionPane.ERROR_MESSAGE );
         getToolkit().beep();
         SurveyButton.setSelected( false );
      }
   }

}
