package TestKit;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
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
import javax.swing.text.JTextComponent;

public class TestKitFrame extends JFrame {

   public static String defaultPath;     
   public String defaultTestName = "";
   public boolean runWiz = false;
 

   protected JTextComponent m_monitor;
   protected FindDialog m_findDialog;
   JInternalFrame currentFrame = new JInternalFrame();

    
   private JToolBar FileTB;
   private JMenu FileMenu;
   private JMenu ViewMenu;
   private JMenu HelpMenu;
   private JMenuItem DeleteTest;
   private JMenuItem Wizard;
   private JMenuItem RedoEdit;
   private JToolBar ManageTB;
   private JToolBar HelpTB;
   private JCheckBoxMenuItem DisplayHints;
   private JDesktopPane TestKitWorkSpace;
   private JToggleButton UndoButton;
   private JToggleButton FindButton;
   private JToggleButton RedoButton;
   private JToolBar ViewTB;
   private JMenu DefineItem;
   private JToggleButton WizardButton;
   private JMenu ManageMenu;
   private JToolBar AnalyseTB;
   private JMenu AnalyzeMenu;
   private JMenu EditMenu;
   private JToolBar BuildTB;
   private JMenuItem GetStart;
   private JMenuItem UndoEdit;
   private JMenuItem HelpDocumentation;
   private JTextArea HintText;
   JToggleButton RunButton;
   private JMenu BuildMenu;
   private JMenuItem HelpTutorial;
   private JToolBar EditTB;
    
   private void HelpTutorialActionPerformed(ActionEvent event) {
//GEN-FIRST:event_HelpTutorialActionPerformed

      HintText.setText("");
      setItemButtons(".cus");

      Thread tutor = new Thread(new Runnable() {
         public void run() {
            boolean visible = true;
            TKTutor helpTutor = new TKTutor();
            while( visible ) {
               helpTutor.show();
               visible = helpTutor.getRunStatus();
            }
         }
      });                 
      tutor.setPriority( Thread.currentThread().getPriority()+1);
      tutor.start();
      Thread auto = new Thread(new Runnable() {
         public void run() {
            runWiz = true;
            boolean editActive = EditMenu.isEnabled();
            boolean editVis = EditMenu.isVisible();
            boolean editToolsActive = EditTB.isEnabled();
            boolean editToolsVis = EditTB.isVisible();
            boolean viewActive = ViewMenu.isEnabled();
            boolean viewVis = ViewMenu.isVisible();
            boolean viewToolsActive = ViewMenu.isEnabled();
            boolean viewToolsVis = ViewMenu.isVisible();
            boolean buildActive = BuildMenu.isEnabled();
            boolean buildVis = BuildMenu.isVisible();
            boolean buildToolsActive = BuildMenu.isEnabled();
            boolean buildToolsVis = BuildMenu.isVisible();
            boolean analyseActive = AnalyzeMenu.isEnabled();
            boolean analyseVis = AnalyzeMenu.isVisible();
            boolean analyseToolsActive = AnalyzeMenu.isEnabled();
            boolean analyseToolsVis = AnalyzeMenu.isVisible();
            boolean manageActive = ManageMenu.isEnabled();
            boolean manageVis = ManageMenu.isVisible();
            boolean manageToolsActive = ManageMenu.isEnabled();
            boolean manageToolsVis = ManageMenu.isVisible();
            if( ! editActive )
               EditMenu.setEnabled(true);
            if( ! editVis )
               EditMenu.setVisible(true);
            if( ! viewActive )
               ViewMenu.setEnabled(true);
            if( ! viewVis )
               ViewMenu.setVisible(true);
            if( ! buildActive )
               BuildMenu.setEnabled(true);
            if( ! buildVis )
               BuildMenu.setVisible(true);
            if( ! analyseActive )
               AnalyzeMenu.setEnabled(true);
            if( ! analyseVis )
               AnalyzeMenu.setVisible(true);
            if( ! manageActive )
               ManageMenu.setEnabled(true);
            if( ! manageVis )
               ManageMenu.setVisible(true);     
            try {                
               do {
                  tutorSelect(FileMenu.getLocationOnScreen(),2000,true);
               }
               while ( FileMenu.isPopupMenuVisible() == false ); 
               tutorSelect(EditMenu.getLocationOnScreen(),1000,false);
               tutorSelect(ViewMenu.getLocationOnScreen(),1000,false);
               tutorSelect(BuildMenu.getLocationOnScreen(),1000,false);
               tutorSelect(ManageMenu.getLocationOnScreen(),1000,false);
               tutorSelect(AnalyzeMenu.getLocationOnScreen(),1000,false);
               tutorSelect(HelpMenu.getLocationOnScreen(),2000,false);                   
               tutorSelect(AnalyzeMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(ManageMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(BuildMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(ViewMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(EditMenu.getLocationOnScreen(),3000,false);    
               tutorSelect(FileMenu.getLocationOnScreen(),8000,false);         
               tutorSelect(FileMenu.getLocationOnScreen(),1000,true); 

               tutorSelect(HintText.getLocationOnScreen(),3000,false); 
               HintText.setForeground( new Color(220,20,60));
               String text = "This area of the screen is used to display instructions for the screen.";
               for( int i = 0; i < text.length(); i++) {
                  HintText.append(text.substring(i,i+1));
                  Thread.sleep(160);
                  Thread.yield();
               }
               
               tutorSelect(HelpMenu.getLocationOnScreen(),2000,true);                          
               tutorSelect(GetStart.getLocationOnScreen(),2000,false);    
               tutorSelect(HelpTutorial.getLocationOnScreen(),2000,false);    
               tutorSelect(DisplayHints.getLocationOnScreen(),2000,false);
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,true);
               HintText.setForeground( new Color(204,204,153));
               tutorSelect(HelpMenu.getLocationOnScreen(),1000,true);                    
               tutorSelect(GetStart.getLocationOnScreen(),1000,false);    
               tutorSelect(HelpTutorial.getLocationOnScreen(),1000,false);    
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,false); 
               tutorSelect(HelpDocumentation.getLocationOnScreen(),3000,false);                          
               tutorSelect(DisplayHints.getLocationOnScreen(),1000,true);
            }
            catch ( Exception ignore ){}

            Thread.yield();
            if( ! editToolsActive )
               EditTB.setEnabled(true);
            if( ! editToolsVis )
               EditTB.setVisible(true);
            if( ! viewToolsActive )
               ViewTB.setEnabled(true);
            if( ! viewToolsVis )
               ViewTB.setVisible(true);
            if( ! buildActive )
               BuildTB.setEnabled(true);
            if( ! buildToolsVis )
               BuildTB.setVisible(true);
            if( ! analyseActive )
               AnalyseTB.setEnabled(true);
            if( ! analyseVis )
               AnalyseTB.setVisible(true);
            if( ! manageActive )
               ManageTB.setEnabled(true);
            if( ! manageVis )
               ManageTB.setVisible(true); 
            try {
               FileTB.setBackground( new Color(220,20,60));
               tutorSelect(FileTB.getLocationOnScreen(),9000,false); 
               FileTB.setBackground( new Color(204,204,204));  
               EditTB.setBackground( new Color(220,20,60));
               tutorSelect(EditTB.getLocationOnScreen(),3000,false); 
               EditTB.setBackground( new Color(204,204,204)); 
               ViewTB.setBackground( new Color(220,20,60));
               tutorSelect(ViewTB.getLocationOnScreen(),3000,false); 
               ViewTB.setBackground( new Color(204,204,204)); 
               BuildTB.setBackground( new Color(220,20,60));
               tutorSelect(BuildTB.getLocationOnScreen(),3000,false); 
               BuildTB.setBackground( new Color(204,204,204)); 
               ManageTB.setBackground( new Color(220,20,60));
               tutorSelect(ManageTB.getLocationOnScreen(),3000,false); 
               ManageTB.setBackground( new Color(204,204,204)); 
               AnalyseTB.setBackground( new Color(220,20,60));
               tutorSelect(AnalyseTB.getLocationOnScreen(),3000,false); 
               AnalyseTB.setBackground( new Color(204,204,204)); 
               HelpTB.setBackground( new Color(220,20,60));
               tutorSelect(HelpTB.getLocationOnScreen(),3000,false); 
               HelpTB.setBackground( new Color(204,204,204)); 
            }
            catch ( Exception ignore ){}

            if( ! editActive ) {
               EditTB.setEnabled(false);
               EditTB.setVisible(false);
               EditMenu.setEnabled(false);
               EditMenu.setVisible(false);
            }
            if( ! viewActive ) {
               ViewTB.setEnabled(false);
               ViewTB.setVisible(false);
               ViewMenu.setEnabled(false);
               ViewMenu.setVisible(false);
            }
            if( ! buildActive ) {
               BuildTB.setEnabled(false);
               BuildTB.setVisible(false);
               BuildMenu.setEnabled(false);
               BuildMenu.setVisible(false);
            }
            if( ! analyseActive ) {
               AnalyseTB.setEnabled(false);
               AnalyseTB.setVisible(false);
               AnalyzeMenu.setEnabled(false);
               AnalyzeMenu.setVisible(false);
            }
            if( ! manageActive ) {
               ManageTB.setEnabled(false);
               ManageTB.setVisible(false);
               ManageMenu.setEnabled(false);
               ManageMenu.setVisible(false);
            }                     

            Thread.yield();
            try {
               Thread.sleep(10000);
            }
            catch( InterruptedException ignore ) {}

            tutorSelect(FileMenu.getLocationOnScreen(),3000,true);
            tutorSelect(DeleteTest.getLocationOnScreen(),3000,false);
            tutorSelect(BuildMenu.getLocationOnScreen(),10000,false);
            tutorSelect(Wizard.getLocationOnScreen(),6000,false);
            tutorSelect(DefineItem.getLocationOnScreen(),5000,false);                        
            tutorSelect(BuildMenu.getLocationOnScreen(),1000,true);

            Thread.yield();
            if( tutor.isAlive() ) {
               try {
                  tutor.join();   
               }
               catch ( InterruptedException ignore ) {} 
            }
            tutorSelect(WizardButton.getLocationOnScreen(),5000,true);
            return; 
         }
      });
      auto.setPriority( Thread.currentThread().getPriority()-1);
      auto.start();       
      System.gc();


   }//GEN-LAST:event_HelpTutorialActionPerformed

   private void RunTestActionPerformed(ActionEvent event) {
//GEN-FIRST:event_RunTestActionPerformed
      File bioFile = new File(defaultPath,defaultTestName+".bio");               
      File titleFile = new File(defaultPath,defaultTestName+".tit");
      File titleIdxFile = new File(defaultPath,defaultTestName+".tii");

      if( !(bioFile.exists()) || !(bioFile.canRead()) ) {
         String errStr = ("Biographical details must be defined before running a test.\n");
         JOptionPane.showMessageDialog(this,errStr,"Run",JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         RunButton.setSelected(false);
      }
      else if( !(titleFile.exists() && titleFile.canRead()) &&
               !(titleIdxFile.exists() && titleIdxFile.canRead()) ) {
         String errStr = ("Title items must be defined before running a test.\n");
         JOptionPane.showMessageDialog(this,errStr,"Run",JOptionPane.ERROR_MESSAGE);
         getToolkit().beep();
         RunButton.setSelected(false);
      }
      else {
         File checklist = new File(defaultPath,defaultTestName+".prc"); 
         File proIdxList = new File(defaultPath,defaultTestName+".pri");
         File itemlist = new File(defaultPath,defaultTestName+".itm");
         File itemIdxlist = new File(defaultPath,defaultTestName+".iti");
         File svychecklist = new File(defaultPath,defaultTestName+".svy");
         File svyIdxList = new File(defaultPath,defaultTestName+".svi");
         File eltlist = new File(defaultPath,defaultTestName+".elt");
         File eltIdxList = new File(defaultPath,defaultTestName+".eli");
         File abmlist = new File(defaultPath,defaultTestName+".abm");
         File abmIdxList = new File(defaultPath,defaultTestName+".abi");
         File reflist = new File(defaultPath,defaultTestName+".qit");
         File refIdxList = new File(defaultPath,defaultTestName+".qii");
      
         if( !(checklist.exists() && checklist.canRead()) && !(itemlist.exists() && itemlist.canRead()) &&
            !(svychecklist.exists() && svychecklist.canRead()) && !(eltlist.exists() && eltlist.canRead()) &&
            !(abmlist.exists() && abmlist.canRead()) && !(reflist.exists() && reflist.canRead()) &&
            !(proIdxList.exists() && proIdxList.canRead()) && !(itemIdxlist.exists() && itemIdxlist.canRead()) &&
            !(svyIdxList.exists() && svyIdxList.canRead()) && !(eltIdxList.exists() && eltIdxList.canRead()) &&
            !(abmIdxList.exists() && abmIdxList.canRead()) && !(refIdxList.exists() && refIdxList.canRead()) ) {
            JOptionPane.showMessageDialog(this,"Items must be defined before running a test.\n","Run",JOptionPane.INFORMATION_MESSAGE);
            getToolkit().beep();
            RunButton.setSelected(false);
         }      
         else {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Thread testRunner = new Thread(new Runnable() {
               public void run() {
                  Dimension screenRes = (Toolkit.getDefaultToolkit()).getScreenSize(); 
                  TesterFrame runTest = new TesterFrame(defaultPath,defaultTestName,"T"); 
                  runTest.setBounds(0,0,screenRes.getSize().width,screenRes.getSize().height);                     
                  runTest.setVisible(true); 
                  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  RunButton.setSelected(false);  
               }
            });                 
            testRunner.setPriority( Thread.currentThread().getPriority()+1);
            toBack();
            testRunner.start();
         }
      }
   }//GEN-LAST:event_RunTestActionPerformed

   private void FindEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_FindEditActionPerformed
   
      currentFrame = TestKitWorkSpace.getSelectedFrame();
         
      try {
         currentFrame.restoreSubcomponentFocus();
      }
      catch ( Exception f ) { 
         HintText.append("No focus for find operation.");
         FindButton.setSelected(false);
         return;
      }
      
      try {
         if( System.getProperty("java.version").indexOf("1.3") > -1 )
            m_monitor = (JTextComponent)currentFrame.getFocusOwner();
         else if( System.getProperty("java.version").indexOf("1.4") > -1 )
            m_monitor = (JTextComponent)currentFrame.getMostRecentFocusOwner();
         if( m_monitor == null )
            m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
         m_monitor.setCaretPosition(0);
      }
      catch ( Exception ignore ) {
         m_monitor = (JTextComponent)currentFrame.getNextFocusableComponent();
         m_monitor.setCaretPosition(0);
      }
                              
      if (m_monitor == null ) {
         HintText.append("No focus for find operation.\n");
         getToolkit().beep();
         return;
      }

      repaint();
      m_monitor.addFocusListener(flst);
      m_monitor.requestFocus();    
      m_monitor.setSelectionColor( new Color(204,204,153));

      if (m_findDialog == null) 
         m_findDialog = new FindDialog(this, m_monitor, 0);
      else 
         m_findDialog.setSelectedIndex(0);
         
      Dimension ds = m_findDialog.getSize();
      Dimension fs = getSize();
      int dialogX = Math.max((fs.width-ds.width)/6, 0);
      int dialogY = Math.max((fs.height-ds.height)/3, 0);
      m_findDialog.setBounds(dialogX+getX(), dialogY+getY(), ds.width, ds.height);
         
      m_findDialog.show();
      FindButton.setSelected(false);
   }//GEN-LAST:event_FindEditActionPerformed

   private void RedoEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_RedoEditActionPerformed
      try {
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         currentFrame.restoreSubcomponentFocus();
         currentFrame.firePropertyChange( "Redo", false , true );                    
         if( (currentFrame.getClientProperty("CanRedo")).equals(new Boolean(true)) ) {
            RedoButton.setEnabled(true);
            RedoEdit.setEnabled(true);            
         }
         else {
            RedoButton.setEnabled(false);
            RedoEdit.setEnabled(false);
            UndoButton.setEnabled(true);
         }
         if( (currentFrame.getClientProperty("CanUndo")).equals(new Boolean(true)) ) {
            UndoButton.setEnabled(true);
            UndoEdit.setEnabled(true);
         }
         else {
            UndoButton.setEnabled(false);
            UndoEdit.setEnabled(false);
         }
      }
      catch ( Exception ignore ) {HintText.append("Nothing to redo."); }  
      RedoButton.setSelected(false); 
   }//GEN-LAST:event_RedoEditActionPerformed

   private void UndoEditActionPerformed(ActionEvent event) {
//GEN-FIRST:event_UndoEditActionPerformed
      try {
         currentFrame = TestKitWorkSpace.getSelectedFrame();
         currentFrame.restoreSubcomponentFocus();
         currentFrame.firePropertyChange( "Undo", false , true );
         if( (currentFrame.getClientProperty("CanRedo")).equals(new Boolean(true)) ) {
            RedoButton.setEnabled(true);
            RedoEdit.setEnabled(true);            
         }
         else {
            RedoButton.setEnabled(false);
            RedoEdit.setEnabled(false);
         }
      }
      catch ( Exception ignore ) {HintText.append("Nothing to undo."); }
      UndoButton.setSelected(false);      
   }//GEN-LAST:event_UndoEditActionPerformed


}
