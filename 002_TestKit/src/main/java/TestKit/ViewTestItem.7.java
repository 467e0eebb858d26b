package TestKit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ViewTestItem extends JFrame {
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
   
    public String DirName;//directory of test item
    public String defaultTestName;//base file name for test item
    public boolean passwordEntered;//has user correctly entered the password
    public String testType;//question type test w/out class name
    public boolean Wizard;//whether to open in Wizard mode
    public String fileType; //extension to be appended to defaultTestName
    public String realFileType;//extension to be appended to defaultTestName
                               //when saved in permanent file
    public String redoFileType;//extension to be appended to defaultTestName to
                               //save tmp definition in directory
    boolean changed = false; //keeps track of whether the items have been modified
                             
   boolean accepted = false; //indicates wether the accept button has ever been pressed

    private JTextArea ErrorMessage;
    private JButton UndoButton;
    private JButton RedoButton;
    private JTextField TestNameField;
    private JButton CancelButton;
    private JButton AcceptButton;

    private void CancelButtonActionPerformed(ActionEvent evt) {
        if (changed) {
            VerifyDialog dialog = new VerifyDialog("Exam items modified.",
            "Save changes?", "Save", DirName, TestNameField.getText(), Wizard, true, 
            new JFrame(), true);//creates verification dialog asking if changes should be saved 
            dialog.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt1) {
                    fireEvent(new AnswerEvent(this, 0, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                    AcceptButton.doClick();
                }
                public void differentPath(AnswerEvent evt2){
                }
                public void differentTest(AnswerEvent evt3){
                }
                public void differentWizard(AnswerEvent evt4){
                }
                public void passwordEntered(AnswerEvent evt5){
                }
                public void differentType(AnswerEvent evt6){
                }
               
                public void cancel(AnswerEvent evt7){
                    fireEvent(new AnswerEvent(this, 2, DirName,
                               defaultTestName, Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            dialog.display();
        }
        this.dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    private void AcceptButtonActionPerformed(ActionEvent evt) {
        if (TestNameField.getText().length() == 0) {
            ErrorMessage.setText("Error obtaining test name.");
            this.getToolkit().beep();
            return;
        }
        accepted = true;
        realFileType = fileType;
        if(fileType.equals(".tip") || fileType.equals(".tit") || fileType.equals(".tii")){
            realFileType = ".tii";
            redoFileType = ".ttt";
        }
        if(fileType.equals(".qip") || fileType.equals(".qit") || fileType.equals(".qii")){
            realFileType = ".qii";
            redoFileType = ".qtt";
        }
        if(fileType.equals(".itp") || fileType.equals(".itm") || fileType.equals(".iti")){
            realFileType = ".iti";
            redoFileType = ".itt";
        }
        if(fileType.equals(".ptp") || fileType.equals(".prc") || fileType.equals(".pri")){
            realFileType = ".pri";
            redoFileType = ".ptt";
        }
        if(fileType.equals(".elp") || fileType.equals(".elt") || fileType.equals(".eli")){
            realFileType = ".eli";
            redoFileType = ".ett";
        }
        if(fileType.equals(".svp") || fileType.equals(".svy") || fileType.equals(".svi")){
            realFileType = ".svi";
            redoFileType = ".stt";
        }
         if(fileType.equals(".abp") || fileType.equals(".abm") || fileType.equals(".abi")){
            realFileType = ".abi";
            redoFileType = ".att";
        }
        File real = new File(DirName,TestNameField.getText() + realFileType);
        File redo = new File(DirName,TestNameField.getText() + redoFileType);
        redo.deleteOnExit();//don't save definitions in DIR when program exits
        if (real.exists() && real.canRead()) {
            VerifyDialog dialog = new VerifyDialog("WARNING: Existing definitions",
                "will be replaced.", "Overwrite", DirName,TestNameField.getText(), Wizard, true, 
                this, true);
            dialog.addAnswerListener(new AnswerListener() {
                public void yes(AnswerEvent evt1) {
                    fireEvent(new AnswerEvent(this, 0, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                   
                   writeData(real, realFileType); 
                   writeData(redo, redoFileType); 
                    accepted = true;
                    fileType = realFileType;
                }
                public void differentPath(AnswerEvent evt2){
                    DirName = evt2.getTestPath();
                }
                public void differentTest(AnswerEvent evt3){
                     defaultTestName = evt3.getTest();
                }
                public void differentWizard(AnswerEvent evt4){
                     Wizard = evt4.getWiz();
                }
                public void passwordEntered(AnswerEvent evt5){
                     passwordEntered = evt5.getPasswd();
                }
                public void differentType(AnswerEvent evt6){
                     testType = evt6.getType();
                }
                public void cancel(AnswerEvent evt7){
                     fireEvent(new AnswerEvent(this, 2, DirName,
                               TestNameField.getText(), Wizard, true, testType));
                }
            });
            this.getToolkit().beep();
            dialog.display();
        } else {
            fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(),
                                                  Wizard, true, testType));
            writeData(real, realFileType);  
            writeData(redo, redoFileType);  
           accepted = true;
           fileType = realFileType;
        }
        RedoButton.setEnabled(false);
        UndoButton.setEnabled(false);
    }//GEN-LAST:event_AcceptButtonActionPerformed

    /** 
     * Called when user attempts to close the window
     */
    final void exitForm(WindowEvent evt) {
        CancelButton.doClick();
    }

    protected void createHelp() {
        ClassLoader classloader = getClass().getClassLoader();
        try {
            URL helpURL = HelpSet.findHelpSet(classloader,
                    "TestKit/Help/TestKitContext.hs");// name of helpfile
            m_hs = new HelpSet(classloader, helpURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(this.getRootPane(), "View Test Item", m_hs);
            //View Test Item is the ID of the Page of the Help Document
            //that corresponds to the context of this window.
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
