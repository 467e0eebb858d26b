package TestKit;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;

public class TestKitFrame extends JFrame {
   public static String defaultPath;
   public String defaultTestName = "";
   public boolean runWiz = false;
   public String testType = "";
   public boolean passwordEntered = false;
   protected transient DefaultStyledDocument m_doc;
   protected JTextComponent m_monitor;
   protected int m_xStart = -1;
   protected int m_xFinish = -1;
   protected FindDialog m_findDialog;
   protected ParagraphFrame m_paragraphDialog;
   protected ColourDialog m_colorDialog;

   JInternalFrame currentFrame = new JInternalFrame();

   public int proceedAnswer;

   private JCheckBoxMenuItem LogFileCB;
   private JCheckBoxMenuItem DisplayHints;
   private JDesktopPane TestKitWorkSpace;
   private JMenuItem SampleStats;

   private JToggleButton HintButton;
   private JButton CalculateButton;
   private JToggleButton SelectAllButton;
   private JButton SampleButton;
   private JToggleButton ColourButton;
   private JButton AllocateButton;
   private JToggleButton MarkQualButton;
   private JToggleButton ParagraphButton;
   private JToggleButton ReplaceButton;

   private JTextArea HintText;

   private void ExportItemActionPerformed(ActionEvent e) {

      int width = 550;
      int height = 400;

      TestConverterTo to = new TestConverterTo(
            defaultPath,
            defaultTestName,
            testType,
            new JFrame(),
            true);
      to.setSize(width, height);
      to.setVisible(true);
   }

   private void AllocateActionPerformed(ActionEvent e) {

      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

      File gotResults = new File(defaultPath, defaultTestName + ".grs");
      if (!gotResults.exists() || !gotResults.canRead()) {
         //cannot re-allocate as results not calculated
         JOptionPane.showMessageDialog(
            this,
            "Results must be calculated before they can be reassigned.\n",
            "Allocate",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      } else {

         ReallocatePreferences realloc =
            new ReallocatePreferences(
               defaultPath,
               defaultTestName,
               testType);
         realloc.addAnswerListener(new AnswerListener() {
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
         // add a Windows listener to determine when ReallocatePreferences is closed
         // note, not an InternalFrame listener as the screen is not in the JDesktopPane
         realloc.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               if (proceedAnswer == 0) setItemButtons(testType);
               AllocateButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });

         //---resize, place and display the preferences screen
         realloc.setBounds(
            0,
            0,
            ScreenSize.getSize().width,
            ScreenSize.getSize().height);
         realloc.show();
      }
   }

   private void CalculateActionPerformed(ActionEvent e) {

      CalculateButton.setSelected(true);

      File gotAnswers = new File(defaultPath, defaultTestName + ".ans");
      File gotExAnswers = new File(defaultPath, defaultTestName + ".ean");
      File gotQualAnswers = new File(defaultPath, defaultTestName + ".qan");
      if ((!gotAnswers.exists() || !gotAnswers.canRead())
         && (!gotQualAnswers.exists() || !gotQualAnswers.canRead())) {
         //cannot calculate as answers not recorded
         JOptionPane.showMessageDialog(
            this,
            "Answers must be recorded before results may be calculated.\n",
            "Calculate",
            JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         CalculateButton.setSelected(false);
      } else if (
         (!gotExAnswers.exists() || !gotExAnswers.canRead())
            && testType.equals(".elt")) {
         //cannot calculate as exercise answers not recorded
         JOptionPane.showMessageDialog(
            this,
            "Answers must be recorded before results may be calculated.\n",
            "Calculate",
            JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         CalculateButton.setSelected(false);
      } else {

         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         //---delete previous result files if they exist
         File gotItemStats = new File(defaultPath, defaultTestName + ".irs");
         if (gotItemStats.exists()) {
            gotItemStats.delete();
         }
         File gotTestStats = new File(defaultPath, defaultTestName + ".grs");
         if (gotTestStats.exists()) {
            gotTestStats.delete();
         }
         File gotSubStats = new File(defaultPath, defaultTestName + ".san");
         if (gotSubStats.exists()) {
            gotSubStats.delete();
         }
         File gotExStats = new File(defaultPath, defaultTestName + ".iss");
         if (gotExStats.exists()) {
            gotExStats.delete();
         }
         File gotExTests = new File(defaultPath, defaultTestName + ".gss");
         if (gotExTests.exists()) {
            gotExTests.delete();
         }
         File gotGrT = new File(defaultPath, defaultTestName + ".ran");
         if (gotGrT.exists()) {
            gotGrT.delete();
         }
         File gotGrGdiffRes =
            new File(defaultPath, defaultTestName + ".rrs");
         if (gotGrGdiffRes.exists()) {
            gotGrGdiffRes.delete();
         }
         File gotExDiffRes =
            new File(defaultPath, defaultTestName + ".rss");
         if (gotExDiffRes.exists()) {
            gotExDiffRes.delete();
         }
         File gotExTTestRes =
            new File(defaultPath, defaultTestName + ".wrs");
         if (gotExTTestRes.exists()) {
            gotExTTestRes.delete();
         }
         File gotExTestStats =
            new File(defaultPath, defaultTestName + ".wss");
         if (gotExTestStats.exists()) {
            gotExTestStats.delete();
         }

         //"doit"....do the calculations
         CalculateResults allResults =
            new CalculateResults(
               defaultPath,
               defaultTestName,
               testType,
               ".ans",
               ".ean",
               ".irs",
               ".grs");
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         CalculateButton.setSelected(false);
      }
   }

   private void MarkQualitativeItemActionPerformed(ActionEvent e) {

      //Wait cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      HintText.setText("Use this screen to retrieve and mark candidate ");
      HintText.append("responses to short answer questions.");
      // display the MarkQualitative screen
      int width = 700;
      int height = 500;
      MarkQualitative marker =
         new MarkQualitative(defaultPath, defaultTestName, runWiz, testType);
      marker.addAnswerListener(new AnswerListener() {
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
      // add an InternalFrame listener to determine when the MarkQualitative screen is closed
      marker.addInternalFrameListener(new InternalFrameListener() {
         public void internalFrameOpened(InternalFrameEvent e) {
         }
         public void internalFrameClosing(InternalFrameEvent e) {
         }
         public void internalFrameClosed(InternalFrameEvent e) {
            MarkQualButton.setSelected(false);
            HintText.setText("");
            if (proceedAnswer == 0)
               setItemButtons(testType);
         }
         public void internalFrameIconified(InternalFrameEvent e) {
         }
         public void internalFrameDeiconified(InternalFrameEvent e) {
         }
         public void internalFrameActivated(InternalFrameEvent e) {
         }
         public void internalFrameDeactivated(InternalFrameEvent e) {
         }
      });
      marker.setSize(width, height);
      currentFrame = marker;
      TestKitWorkSpace.add(marker);
      marker.setVisible(true);
      marker.moveToFront();
      //Default cursor
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   private void ColourEditActionPerformed(ActionEvent e) {

      if (TestKitWorkSpace.getComponentCount() > 0) {

         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for colour operation.");
            ColourButton.setSelected(false);
            return;
         }

         try {
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.4") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            m_monitor.setCaretPosition(0);
         }

         if (m_monitor == null) {
            HintText.append("No focus for colour operation.\n");
            getToolkit().beep();
            return;
         }
         repaint();

         m_colorDialog =
            new ColourDialog(
               this,
               true,
               m_monitor.getForeground());

         m_colorDialog.show();
         Color colourSelection = m_colorDialog.colourSelection();
         m_monitor.setForeground(colourSelection);
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for colour operation.\n",
            "Colour",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }
   }

   private void ParagraphEditActionPerformed(ActionEvent e) {

      if (TestKitWorkSpace.getComponentCount() > 0) {
         m_paragraphDialog = new ParagraphFrame(this);
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for paragraph operation.");
            ParagraphButton.setSelected(false);
            return;
         }
         try {
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.4") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            m_monitor.setCaretPosition(0);
         }
         if (m_monitor == null) {
            HintText.append("No focus for align operation.\n");
            getToolkit().beep();
            return;
         }
         String str = m_monitor.getText();
         m_xStart = m_monitor.getSelectionStart();
         m_xFinish = m_monitor.getSelectionEnd();
         m_monitor.setDocument(m_doc);
         m_monitor.setText(str);
         m_monitor.select(m_xStart, m_xFinish);
         repaint();
         AttributeSet a =
            m_doc
               .getCharacterElement(
                  m_monitor.getCaretPosition())
               .getAttributes();
         m_paragraphDialog.setAttributes(a);
         m_paragraphDialog.show();
         m_paragraphDialog.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               if (m_paragraphDialog.getOption() == JOptionPane.OK_OPTION) {
                  setAttributeSet(m_paragraphDialog.getAttributes(), true);
                  showAttributes(m_monitor.getCaretPosition());
               }
               ParagraphButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for paragraph operation.\n",
            "Paragraph",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }

      ParagraphButton.setSelected(false);
   }

   private void RestoreArchiveItemActionPerformed(ActionEvent e) {
      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
      RestoreArchive archDlg = new RestoreArchive(defaultPath);
      int x = ScreenSize.getSize().width;
      int y = ScreenSize.getSize().height;
      int width = 0;
      int height = 0;
      //Place the dialog a fifth across and a quarter down the screen
      x = x / 5;
      y = y / 4;
      archDlg.setBounds(x, y, 480, 300);
      archDlg.show();
   }

   private void ReplaceEditActionPerformed(ActionEvent e) {

      if (TestKitWorkSpace.getComponentCount() > 0) {
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for replace operation.");
            ReplaceButton.setSelected(false);
            return;
         }

         try {

            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.4") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
            m_monitor.setCaretPosition(0);
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            m_monitor.setCaretPosition(0);
         }

         if (m_monitor == null) {
            HintText.append("No focus for replace operation.\n");
            getToolkit().beep();
            return;
         }

         repaint();
         m_monitor.addFocusListener(flst);
         m_monitor.requestFocus();
         m_monitor.setSelectionColor(new Color(204, 204, 153));

         if (m_findDialog == null)
            m_findDialog =
               new FindDialog(
                  this,
                  m_monitor,
                  1);
         else
            m_findDialog.setSelectedIndex(1);

         Dimension frmSize = m_findDialog.getSize();
         Dimension wndSize = getSize();
         int xc = Math.max((wndSize.width - frmSize.width) / 5, 0);
         int yc = Math.max((wndSize.height - frmSize.height) / 4, 0);
         m_findDialog.setBounds(
            xc + getX(),
            yc + getY(),
            frmSize.width,
            frmSize.height);
         m_findDialog.show();
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for replace operation.\n",
            "Replace",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }

      ReplaceButton.setSelected(false);
   }

   private void ConvertEditActionPerformed(ActionEvent e) {
      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
      ConvertImage imageDlg =
         new ConvertImage(defaultPath, defaultTestName, testType);
      int x = ScreenSize.getSize().width;
      int y = ScreenSize.getSize().height;
      int width = 0;
      int height = 0;
      //Place the dialog a fifth across and a quarter down the screen
      x = x / 5;
      y = y / 4;
      imageDlg.setBounds(x, y, 500, 350);
      imageDlg.show();
   }

   private void SelectAllEditActionPerformed(ActionEvent e) {
      if (TestKitWorkSpace.getComponentCount() > 0) {
         // Get the active sheet
         currentFrame = TestKitWorkSpace.getSelectedFrame();

         // give focus to the selected internal frame
         try {
            currentFrame.restoreSubcomponentFocus();
         } catch (Exception exFocus) {
            HintText.append("No focus for select all.");
            SelectAllButton.setSelected(false);
            return;
         }

         try {
            if (System
               .getProperty("java.version")
               .indexOf("1.3") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getFocusOwner();
            } else if (
               System
                  .getProperty("java.version")
                  .indexOf("1.4") > -1) {
               m_monitor =
               (JTextComponent) currentFrame.getMostRecentFocusOwner();
            }
            if (m_monitor == null) {
               m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
            }
         } catch (Exception exDefault) {
            m_monitor =
               (JTextComponent) currentFrame.getNextFocusableComponent();
         }

         if (m_monitor.getName()
            == null) {
            HintText.append("No focus for select all.");
            getToolkit().beep();
         } else {
            m_monitor.requestFocus();
            m_monitor.setSelectionColor(new Color(204, 204, 153));
            m_monitor.setCaretPosition(0);
            m_monitor.selectAll();
         }
      } else {
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "No focus for Select All operation.\n",
            "Select All",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      }
      SelectAllButton.setSelected(false);
   }

   private void SampleStatsActionPerformed(ActionEvent e) {

      Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();

      File gotResults = new File(defaultPath, defaultTestName + ".grs");
      if (!gotResults.exists() || !gotResults.canRead()) {
         //not possible to give sample statistics
         // Display an information message:
         JOptionPane.showMessageDialog(
            this,
            "Results must be calculated before they can be displayed.\n",
            "Sample Statistics",
            JOptionPane.INFORMATION_MESSAGE);
         getToolkit().beep();
      } else {
         SampleStats stats =
            new SampleStats(defaultPath, defaultTestName, testType);
         stats.addAnswerListener(new AnswerListener() {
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
         // add a Windows listener to determine when SampleStats is closed
         // note, not an InternalFrame listener as the screen is not in the JDesktopPane
         stats.addWindowListener(new WindowListener() {
            public void windowOpened(WindowEvent w) {
            }
            public void windowClosing(WindowEvent w) {
            }
            public void windowClosed(WindowEvent w) {
               if (proceedAnswer == 0)
                  setItemButtons(testType);
               SampleButton.setSelected(false);
            }
            public void windowIconified(WindowEvent w) {
            }
            public void windowDeiconified(WindowEvent w) {
            }
            public void windowActivated(WindowEvent w) {
            }
            public void windowDeactivated(WindowEvent w) {
            }
         });

         //---resize, place and display the statistics screen
         stats.setBounds(0, 0,
            ScreenSize.getSize().width,
            ScreenSize.getSize().height);
         stats.show();
      }
   }

   private void HintButtonActionPerformed(ActionEvent e) {
      if (!HintButton.isSelected()) {
         HintText.setBackground(new Color(204, 204, 153));
         HintText.setBorder(null);
         HintText.setForeground(new Color(204, 204, 153));
         DisplayHints.setSelected(true);
      } else {
         HintText.setBackground(new Color(255, 255, 240));
         HintText.setBorder(
            new TitledBorder(
               new EtchedBorder(),
               "Hint",
               TitledBorder.LEADING,
               TitledBorder.TOP,
               new Font("Dialog", Font.BOLD, 11),
               new Color(102, 102, 0)));
         HintText.setForeground(new Color(102, 102, 0));
         DisplayHints.setSelected(false);
      }
   }

   private void LogFileCBActionPerformed(ActionEvent e) {
      if (LogFileCB.isSelected()) {
         try {
            TestKitLog.start("TestKit.log");
         } catch (Exception ex) {
            ex.printStackTrace();
         } finally {
            TestKitLog.stop();
         }
      } else {
         TestKitLog.stop();
      }
   }

}
