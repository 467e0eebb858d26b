/*
 * Lets a user pick a test by its password file, unlock it with that password, and then keep a
 * history of where runs of the test are sent. The constructor works out an Installation directory
 * beside the program and fills two combo boxes, one for choosing the test and one for choosing
 * where it goes. Recording a distribution appends a fixed-layout record to a per-test .dst file in
 * that directory and rewrites the test's .psw file. getCreated re-totals the .dst records into the
 * four totals fields. The Record, Create and Install toggle buttons take turns being visible as
 * the CreateSelect, RecordDistribution and MergeConnect windows close, and answer events tell
 * registered listeners when the password is accepted, when a distribution is recorded and when the
 * frame closes.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Internal frame for recording, creating and installing distributions of a test.
 */

public class DefineTestInstall extends JInternalFrame {

      //Installation directory
   String INSTALL_DIR;

    //Define size of buffer for byte stream transfer
    public static int BUFFER_SIZE = 10240;

    public String defaultTestName;    //initial name of test from parent
    private File currentDir;        //directory currently listed
    public String DirName;               //Working directory containing TestKit question batteries 
    /**
     * Test type, read as the first object of the .psw file, written back first by updatePassword
     * and passed in every answer event.
     */
    public String testType;
    /**
     * Stored password read from the .psw file; PasswordFieldActionPerformed compares what the user
     * types against it.
     */
    char[] TestPassField;           //Test password
    /**
     * Read from the .psw file and written back unchanged by updatePassword, so the file keeps its
     * value when runs are recorded.
     */
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    /**
     * Default run count from the .psw file; getPassword copies it into both DefaultRunsField and
     * InstallRunsField, and it is handed to RecordDistribution.
     */
    int defaultRuns;
    /**
     * Total installed runs from the .psw file, shown read-only in TotalInstalledField.
     */
    int totalInstalled;
    /**
     * Set when a number is entered in TotalInstalledField, and written back to the .psw file by
     * updatePassword.
     */
    int totalAllocated;
    int totalQuestions;

    /**
     * Flag read from and written back to the .psw file; nothing else here reads it.
     */
    boolean basePsw;
    String installDir;      //Installation dir - not used here
    /**
     * Set by TextFocusGained to the text component that last took focus.
     */
    JComponent lastComponent=null;
    /**
     * Single undo history shared by the InstallTo and Destination text documents;
     * formPropertyChange drives it.
     */
    UndoManager undo = new UndoManager();
 
    /**
     * Event id for answer events: 0 means go ahead and 2 means cancel, matching the cases in
     * fireEvent.
     */
    int type; //Event id passed with answer events

    /**
     * The up and down arrow buttons change it by one, and downAction keeps it from going below
     * zero.
     */
    int InstallRuns; //Number of runs allocated to the installation
    String InstallTo,
             Destination,
             DateDistributed;
    int RunsDistributed;
    String  DateReturned;
    int RunsReturned;
    boolean Created;
    boolean Installed;
    String Executable;
    /**
     * Set by RecordButtonActionPerformed, either as a file URL for an existing directory or parsed
     * from the typed text; its protocol decides how it is written into the .dst record.
     */
    URL installURL;

       //List of files and directories in current working directory
    private String[] tstfiles, dirfiles;
    
    /**
     * filter keeps names ending in .psw plus any subdirectory; testFilter keeps names that begin
     * with the current test name.
     */
    private FilenameFilter filter,      //Filter for file display
                    testFilter;         //Filter for file display
    private String[] testFiles;       //List of files and dirs in current directory

       //Signals that current directory has not been listed
    boolean firstGrphList = true, firstSndList = true;
    /**
     * Set by any key typed in the frame; CancelButtonActionPerformed asks for confirmation only
     * when it is true.
     */
    public boolean changed = false;
    public int proceedAnswer;
    /**
     * Passed in each answer event and replaced when a VerifyFrame listener reports a different
     * value.
     */
    public boolean Wizard = false;

    /**
     * Updated only from the VerifyFrame listener's passwordEntered callback.
     */
    public boolean passwordEntered = false;

   //Format of kind "06 Jun, 1999"
    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");

          //Total number of test runs recorded
    int noDistributions = 0,

          //Number of completed test runs for which question file built
        totalCreated = 0,

          //Number of completed test runs distributed to users
        totalAssigned = 0,

          //Number of completed test runs received back from users
        totalReturned = 0;

    /**
     * Arrow buttons beside InstallRunsField that step InstallRuns up or down by one.
     */
    BasicArrowButton a_incrementButton,
                             a_decrementButton;

    File jarFile;
    /**
     * True after an up-directory request reached the filesystem root and a combo box was filled
     * with root entries. The next combo selection treats its item as an absolute path and clears
     * the flag. Both combo boxes share it.
     */
    boolean atRoot=false;

    /**
     * Wait and default cursors shown while the directory combos are being refilled.
     */
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR),
                defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Top-level window that setMaximum uses to show this frame's content pane at full size.
     */
    JFrame fullSize = new JFrame();

     /**
      * Points to this frame, so anonymous listeners, where this means the listener, can still
      * reach it.
      */
     JInternalFrame me = this;


    //Create object to generate Help menu and  Help buttons
    protected HelpSet m_hs;
    /**
     * Both stay null if createHelp cannot load the help set.
     */
    protected HelpBroker m_hb;
    /**
     * Help set resource name, looked up on the class path by createHelp.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";


   /**
    * Associate an answer listener.
    * @param listener New listener
    */
    public void addAnswerListener(AnswerListener listener) {
       // Listeners are held in a Vector and called in the order they were added.
       this.listeners.addElement(listener);
    }

   /**
    * Raise answer event.
    * @param e Event to pass to the listeners.
    */
    public void fireEvent(AnswerEvent e) {
       // Works on a copy of the listener list, so a listener that adds or removes listeners while
       // being called does not change this loop. Id 0 calls yes, differentPath, differentTest,
       // differentWizard, differentType and passwordEntered, in that order. Id 2 calls cancel and
       // then differentWizard, and any other id calls nothing.
       Vector<AnswerListener> targets;
       targets = (Vector<AnswerListener>) listeners.clone();
       for (int i = 0; i < targets.size(); i++) {
                AnswerListener target =  targets.elementAt(i);
            switch (e.getID()) {
                case 0:
                    target.yes(e);
                    target.differentPath(e);
                    target.differentTest(e);
                    target.differentWizard(e);
                    target.differentType(e);
                    target.passwordEntered(e);
                    break;

                case 2:
                    target.cancel(e);
                    target.differentWizard(e);
                    break;

                default:        
                    break;

            }
        }
    }

     /**
    * Creates a new DefineTestInstall object.
    *
    * @param dirpath Directory containing the test
    * @param test Name of the test
    */
    public DefineTestInstall (String dirpath, String test) {
        // initComponents has to run first, because every field and button used below is created
        // there.
        initComponents ();
          // Add UndoableEdit listener.
        InstallToField.getDocument().addUndoableEditListener(
                new UndoHandler(undo));
          // Add UndoableEdit listener.
        DestinationField.getDocument().addUndoableEditListener(
                new UndoHandler(undo));

        // The directory and test name passed in become the starting DirName and test name;
        // getCreated, getPassword and the listings below all depend on them.
        defaultTestName = test;
        File destination = new File(dirpath);
        DirName = dirpath;
        TestNameField.setText(defaultTestName);
        testType = testType;

        //Implement Help manual for application
       createHelp();

            // Uses the URL path of the bundled icon resource to find out where the program lives,
            // so the Installation directory can sit beside it.
            String propName = getClass().getResource("/MortarIcon.gif").getPath();

            // When loaded from a jar, the URL prefix and the icon name are both cut off, leaving
            // the path up to the jar entry marker.
            if(propName.startsWith("jar:file:")){

               //Running from Jar archive
               INSTALL_DIR = propName.substring(10, propName.indexOf("/MortarIcon.gif"));
            } else {
               // When loaded from a directory, the five-character "file:" prefix and the icon name
               // are removed.
               if(propName.startsWith("file:")){

                     //Running from Directory so Installation in package level directory
                  INSTALL_DIR = propName.substring(5, propName.indexOf("/MortarIcon.gif"));
               } else { 
                  INSTALL_DIR = propName.substring(0, propName.indexOf("/MortarIcon.gif"));
               }
            }

          // Swaps the jar name for a TestKit directory next to it, for example
          // "/opt/app/TestKit.jar!" becomes "/opt/app/TestKit".
          if(INSTALL_DIR.endsWith("/TestKit.jar!"))
               INSTALL_DIR = INSTALL_DIR.substring(0,INSTALL_DIR.indexOf("/TestKit.jar!")) + "/TestKit";


               //Remove browser escape symbol where directory path includes space
             StringBuffer s02;
             // Rebuilds the path with each "%20" escape turned into a space. INSTALL_DIR is
             // reassigned inside the loop, so its length and search results change as it runs. For
             // example "/a%20b": at index 2 a space is added and the path becomes "/a b", then
             // index 3 adds 'b', giving "/a b".
             s02 = new StringBuffer(INSTALL_DIR.length());
            for(int sp = 0; sp < INSTALL_DIR.length(); sp ++) {
                 if(sp == INSTALL_DIR.indexOf("%20")){
                     s02.append(' ');
                     INSTALL_DIR = s02.toString() + INSTALL_DIR.substring(sp + 3);
                 } else {
                      s02.append(INSTALL_DIR.charAt(sp));
                }
             }

          // Every .dst history file is read from and written to this Installation subdirectory.
          INSTALL_DIR = s02.toString() + "/Installation";

          String sd = INSTALL_DIR;

          File inst = new File(sd);

         // Creates the Installation directory and any missing parent directories before the first
         // .dst file is written there.
         if(inst.exists() == false){

             inst.mkdirs();

         }
         Date now = new java.util.Date();
         String tod = sdf.format(now);

         // The arrow buttons are made here rather than in initComponents and are placed on
         // CentrePanel further down.
         a_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
         a_incrementButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               upAction(e);
            }
         } );

         a_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
         a_decrementButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               downAction(e);
            }
         } );

         // Only Record is visible at first; Create and Install appear when the RecordDistribution
         // and CreateSelect windows close.
         InstallButton.setVisible(false);
         CreateButton.setVisible(false);

         // Absolute coordinates put the two arrows one above the other, at the right-hand end of
         // InstallRunsField.
         CentrePanel.add(a_incrementButton, new AbsoluteConstraints(370, 97, -1, -1));
         CentrePanel.add(a_decrementButton, new AbsoluteConstraints(370, 112, -1, -1));

         DefaultRunsField.setHorizontalAlignment(DefaultRunsField.RIGHT);
         InstallRunsField.setHorizontalAlignment(InstallRunsField.RIGHT);
         TotalInstalledField.setHorizontalAlignment(TotalInstalledField.RIGHT);
         TotalRecordedField.setHorizontalAlignment(TotalRecordedField.RIGHT);
         TotalCreatedField.setHorizontalAlignment(TotalCreatedField.RIGHT);
         TotalDistField.setHorizontalAlignment(TotalDistField.RIGHT);
         TotalReturnedField.setHorizontalAlignment(TotalReturnedField.RIGHT);

         pack();
         // Needs INSTALL_DIR and the test name set above; it fills the totals from the test's .dst
         // file.
         getCreated();
         // Loads the .psw file for DirName and the test name and fills in the default runs and
         // total installed fields.
         getPassword();

         // Files with this suffix are offered as tests; listDirectory removes the suffix before
         // showing the name.
         final String pswSuffix = ".psw";

         // listDirectory uses this filter for both lists, so each list holds .psw files and
         // subdirectories.
         filter =     new  FilenameFilter (){
             public  boolean accept (File dir,  String name) {
                 if(name.endsWith(pswSuffix)){
                      return  true ;
                 } else {
                     return new File(dir, name).isDirectory();
                 }
             }
         }  ;

            // Reads TestNameField each time it is called, so it always matches the name in the
            // field at that moment.
            testFilter =     new  FilenameFilter (){
             public  boolean accept (File dir,  String name) {
                 if(name.startsWith(TestNameField.getText())){
                      return  true ;
                 } else {
                     return false;
                 }
             }
         }  ;

         DirNameField.setText(dirpath);

                  
         // Makes InstallToField the component that gets focus next.
         setNextFocusableComponent(InstallToField);

         // Fills the test selector and the install destination selector from the same starting
         // directory.
         listDirectory (dirpath, "T");
         listDirectory (dirpath, "I");
         
    }


    /**
     * Handles requests sent by setting the Undo or Redo property to true on this frame. After
     * undoing or redoing, it fires the property back to false so the next true is a real change.
     * The false event comes back into this method and is ignored by the check. It then publishes
     * CanUndo and CanRedo so whatever controls undo can enable or disable itself. A failed undo or
     * redo only shows a message.
     */
    private void formPropertyChange (PropertyChangeEvent evt) {

         if (evt.getPropertyName ().equals ("Undo")
                 && (evt.getNewValue ()).equals (new Boolean (true))) {
             try {

                  undo.undo ();

             } catch (Exception e) {
                  ErrorMessage.setText ("Unable to undo.");
             }
              firePropertyChange ("Undo", true, false);
             putClientProperty (new String ("CanUndo"), new Boolean (undo.canUndo ()));
             putClientProperty (new String ("CanRedo"), new Boolean (undo.canRedo ()));
         }
         if (evt.getPropertyName ().equals ("Redo")
                 && (evt.getNewValue ()).equals (new Boolean (true))) {

             try {
                  undo.redo ();
             } catch (Exception e) {
                  ErrorMessage.setText ("Unable to redo.");
             }
              firePropertyChange ("Redo", true, false);
             putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
             putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
         }
    }

      /**
       * Remembers the text component that last gained focus and makes it the next focusable
       * component.
       */
      final void TextFocusGained (FocusEvent evt) {
         lastComponent = (JComponent) evt.getSource ();
         setNextFocusableComponent (lastComponent);
         return;
    }


    /**
     * Only checks that the typed path can be turned into a URL and shows the error if it cannot;
     * no field is changed.
     */
    private void InstallToFieldActionPerformed (ActionEvent evt) {

        File dest;
        URL valURL;

        dest =  new File(InstallToField.getText());
        try{
           valURL = dest.toURL();
        }
        catch(MalformedURLException urlExcpt){
             ErrorMessage.setText("Invalid URL " + urlExcpt);
        }

    }

/**  Set a flag to indicate activity since last save.  */
    final void formKeyTyped (KeyEvent evt) {

         changed = true;
         return;
    }

     /**
      * NumberFormat for the default locale reads the number at the start of the text, so "1,200"
      * gives 1200 in an English locale and "12abc" gives 12. Only text with no leading number
      * raises the error.
      */
     private void TotalInstalledFieldActionPerformed(ActionEvent evt) {

         String totInstrText = TotalInstalledField.getText ();
         NumberFormat nf = NumberFormat.getInstance ();

         try {
            totalAllocated = nf.parse (totInstrText).intValue ();
         }
         catch (ParseException p) {
             ErrorMessage.setText ("Invalid integer value.");
             getToolkit ().beep ();
         }
     }


    /**
     * Checks the test name, install path and run count, rewrites the .psw file, and appends a
     * record to the test's .dst file. It then announces the record with an id 0 event and opens
     * RecordDistribution centred on the screen. Each failed check deselects the toggle button, so
     * it never stays pressed after an error.
     */
    private void RecordButtonActionPerformed(ActionEvent evt) {

        File dstFile;
        RandomAccessFile dstRAFile;
        DataOutputStream dstOut;
        
        if(TestNameField.getText().length()==0){
                    ErrorMessage.setText("Test name must be entered.");
                    getToolkit().beep();
                    RecordButton.setSelected(false);
                    return;
                 }

        if(InstallToField.getText().length()==0){
            ErrorMessage.setText("Installation path must be entered.");
            getToolkit().beep();
                    RecordButton.setSelected(false);
                    return;
                 }

        // An existing directory becomes a file URL. Any other text must parse as a full URL, such
        // as an http address, or recording stops.
        File destDir = new File(InstallToField.getText());

            try{
                if(destDir.isDirectory())
                       installURL = destDir.toURL();
                else
                       installURL = new URL(InstallToField.getText());
            } catch(MalformedURLException badDirExcpt){
                  ErrorMessage.setText("Invalid URL " + InstallToField.getText()
                     + ".  Select a directory or enter a valid URL, e.g. http://www.sample.example.");
                  getToolkit ().beep ();
                  RecordButton.setSelected(false);
                  return;
            }
            
          if(InstallRunsField.getText().length()==0){
               ErrorMessage.setText("Number of installation runs must be entered.");
                    getToolkit().beep();
                    RecordButton.setSelected(false);
                    return;
                 }
          // Saves the current default runs value into the .psw file before the distribution is
          // recorded.
          updatePassword();

          NumberFormat nf = NumberFormat.getInstance();

          InstallButton.setEnabled(true);
          CreateButton.setEnabled(true);
          // Formats today as, for example, "06 Jun, 1999"; the return date starts empty and the
          // returned count starts at zero.
          DateDistributed = sdf.format(new java.util.Date());
          DateReturned = "";
          RunsReturned = 0;
          // One history file per test, named after the test, in the Installation directory.
          dstFile = new File(INSTALL_DIR, TestNameField.getText() + ".dst");

          try{
             dstRAFile = new RandomAccessFile (dstFile, "rw");
             // Opened in append mode, so each recording adds a record after the earlier ones. Each
             // record holds, in order: location UTF, destination UTF, date distributed UTF, runs
             // int, date returned UTF, runs returned int, created boolean, distributed boolean,
             // and one more UTF. getCreated reads the same order, so the two must change together.
             dstOut = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(dstFile.getAbsolutePath(), true)));
             // An http location is stored as the whole URL; any other location is stored as its
             // file path only.
             if(installURL.getProtocol().equals("http"))
                    dstOut.writeUTF(installURL + "");
             else
                    dstOut.writeUTF(installURL.getFile());

           // Read from the field at save time, so it includes any arrow-button changes.
           InstallRuns = nf.parse(InstallRunsField.getText()).intValue();
           dstOut.writeUTF(DestinationField.getText());
           dstOut.writeUTF(DateDistributed);
           dstOut.writeInt(InstallRuns);
           dstOut.writeUTF(DateReturned);
           dstOut.writeInt (RunsReturned);
           // The created and distributed flags start false; getCreated counts a record's runs
           // toward those totals only when they are true.
           dstOut.writeBoolean (false);
           dstOut.writeBoolean (false);
           dstOut.writeUTF("");
           dstOut.close();
          }
          catch(IOException e){
             ErrorMessage.setText ("View failed: " + e);
             return;
         }
          catch (ParseException p) {
             ErrorMessage.setText ("Invalid number: " + p + " " + dstFile);
             return;
        }

        // Id 0 makes each listener run all six of its go-ahead callbacks with the current
        // directory, test name and type.
        fireEvent(new AnswerEvent(this, 0,
            DirName, TestNameField.getText(), Wizard, true, testType));

               //Center frame on screen
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        RecordDistribution g = new RecordDistribution(DirName, TestNameField.getText(), testType, defaultRuns);

        int frameWidth = g.getSize().width;
        int frameHeight = g.getSize().height;
        // Centres the window, for example a 600x400 window on a 1280x1024 screen goes to x=340,
        // y=312.
        g.setBounds((d.width - frameWidth) / 2, (d.height - frameHeight) / 2, frameWidth, frameHeight);
        g.addWindowListener(new WindowListener(){
             public void windowOpened(WindowEvent evt){}

             public void windowClosing(WindowEvent evt){}

            // When RecordDistribution closes, the totals are reloaded. noDistributions adds up
            // runs over all records, so it is above zero once any record with runs exists. In that
            // case the input fields and arrows are locked and Record is replaced by Create.
            public void windowClosed(WindowEvent evt){
              getCreated();
               if(noDistributions>0){
                   RecordButton.setSelected(false);
                   RecordButton.setVisible(false);
                   CreateButton.setVisible(true);
                   DefaultRunsField.setEditable(false);
                   InstallToField.setEditable(false);
                   InstallToCombo.setEnabled(false);
                   InstallRunsField.setEditable(false);
                   DestinationField.setEditable(false);
                   a_incrementButton.setEnabled(false);
                   a_decrementButton.setEnabled(false);
               }
             }

            public void windowIconified(WindowEvent evt){}

            public void windowDeiconified(WindowEvent evt){}

            public void windowActivated(WindowEvent evt){}

            public void windowDeactivated(WindowEvent evt){}
        });

         g.setVisible(true);
     }


    /**
     * Opens CreateSelect for the chosen test. When it closes, either Install (if some runs are now
     * counted as created) or Record is shown again in place of Create.
     */
    private void CreateButtonActionPerformed(ActionEvent evt) {

            if(TestNameField.getText().length()==0){
                    ErrorMessage.setText("Please enter test name.");
                    getToolkit().beep();
                    CreateButton.setSelected(false);
                    return;
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            CreateSelect c = new CreateSelect(DirName,
                TestNameField.getText(), new JFrame(), true);
            c.addWindowListener(new WindowListener(){
                 public void windowOpened(WindowEvent evt){}

                 public void windowClosing(WindowEvent evt){}

                // Re-reads the .dst file so the created total reflects whatever CreateSelect
                // changed.
                public void windowClosed(WindowEvent evt){
                  getCreated();
                   if(totalCreated>0){
                       CreateButton.setVisible(false);
                       InstallButton.setVisible(true);
                       CreateButton.setSelected(false);
                   } else {
                       CreateButton.setVisible(false);
                       RecordButton.setVisible(true);
                       CreateButton.setSelected(false);
                   }
                 }

                public void windowIconified(WindowEvent evt){}

                public void windowDeiconified(WindowEvent evt){}

                public void windowActivated(WindowEvent evt){}

                public void windowDeactivated(WindowEvent evt){}
            });
            
            c.show();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Parses the field into InstallRuns on Enter, using the same leading-number rule as the other
     * numeric fields.
     */
    private void InstallRunsFieldActionPerformed (ActionEvent evt) {

         String totInstrText = InstallRunsField.getText ();

         NumberFormat nf = NumberFormat.getInstance ();

         try {
            InstallRuns = nf.parse (totInstrText).intValue ();

         }
         catch (ParseException p) {
             ErrorMessage.setText ("Invalid integer value.");
             getToolkit ().beep ();
            }

     }

    /**
     * An empty returned path means the dialog closed without a choice, and nothing changes.
     * Otherwise the chosen path goes into InstallToField and the install combo lists its parent
     * directory.
     */
    private void InstallFindButtonActionPerformed(ActionEvent evt) {
            File select;

        FindFileDialog f = new FindFileDialog(DirName, "", new Frame(), true);
        f.show();
        String qPath = f.returnDirectory();

        if(qPath.length()>0){
           select =  new File(qPath);

              //Implement base directory for InstallToCombo
          String installTo = select.getAbsolutePath();

          InstallToField.setText(installTo);

            listDirectory(select.getParent(), "I");

        }
    }

    /**
     * Moves the install destination one directory up. At a root, where there is no parent, the
     * combo is filled with the filesystem roots after a prompt item, InstallToField is cleared and
     * atRoot is set.
     */
    private void InstallUpDirButtonActionPerformed(ActionEvent evt) {

        String checkDir =  InstallToField.getText(), nextName;
        File current = new File(checkDir);

        if((nextName = current.getParent())==null){
            setCursor(waitCursor);
            File[] roots = File.listRoots();
           InstallToCombo.removeAllItems();
            InstallToCombo.addItem("Select Root Directory");
            InstallToField.setText("");
            for(int i =0;i < roots.length;i++){
               if(roots[i].exists()){
                   InstallToCombo.addItem(roots[i]);
               } else {
                  ErrorMessage.setText("" + roots[i] + " not accessible.");
               }
               setCursor(defaultCursor);
               atRoot = true;
            }
        } else {
           InstallToField.setText(nextName);

           listDirectory(nextName, "I");
       }
    }


    /**
     * Returns when nothing is selected, as after removeAllItems. Items are names relative to
     * currentDir, except just after the roots were listed, when they are absolute roots. Only
     * directories are followed, and each one is listed in turn.
     */
    private void InstallToComboActionPerformed (ActionEvent evt) {

         File f;
         String selDir, nextName;

         if(InstallToCombo.getSelectedIndex()<0) return;

         nextName = InstallToCombo.getSelectedItem ().toString();

         if(atRoot==false){
            f =  new File(currentDir, nextName);
         } else {
            f =  new File(nextName);
            atRoot = false;
         }
         selDir = f.getAbsolutePath();

         if(f.isDirectory()){
            InstallToField.setText(selDir);
            listDirectory(selDir, "I");
         }
    }

    /**
     * Parses DefaultRunsField into defaultRuns on Enter; a failed parse keeps the old value.
     */
    private void DefaultRunsFieldActionPerformed (ActionEvent evt) {

         String defRunsText = DefaultRunsField.getText ();

         NumberFormat nf = NumberFormat.getInstance ();

         try {
            defaultRuns = nf.parse (defRunsText).intValue ();
         }
         catch (ParseException p) {
             ErrorMessage.setText ("Invalid integer value.");
             getToolkit ().beep ();
         }

     }

    /**
     * On a match, every install control is enabled, only Record is shown, an id 0 event is fired
     * and the totals are reloaded. On a mismatch, every install control is disabled until the
     * right password is entered.
     */
    private void PasswordFieldActionPerformed (ActionEvent evt) {

         char[] passw;

        passw =   ((JPasswordField) evt.getSource ()).getPassword ();

        ErrorMessage.setText("");

        // Compares the typed characters with the password loaded from the .psw file by
        // getPassword.
        if (isPasswordCorrect (passw, TestPassField)) {
            InstallToCombo.setEnabled(true);
            InstallUpDirButton.setEnabled(true);
            InstallFindButton.setEnabled(true);
            DefaultRunsField.setEnabled(true);
            InstallToField.setEnabled(true);
            InstallRunsField.setEnabled(true);
            DestinationField.setEnabled(true);
            CreateButton.setEnabled(true);
            RecordButton.setEnabled(true);
            RecordButton.setVisible(true);
            CreateButton.setVisible(false);
            InstallButton.setVisible(false);
            ErrorMessage.setText("");
            fireEvent(new AnswerEvent(this, 0, DirName,
                TestNameField.getText(), Wizard, true, testType));
            getCreated();
        } else {
            InstallToCombo.setEnabled(false);
            InstallUpDirButton.setEnabled(false);
            InstallFindButton.setEnabled(false);
            DefaultRunsField.setEnabled(false);
            InstallToField.setEnabled(false);
            InstallRunsField.setEnabled(false);
            DestinationField.setEnabled(false);
            CreateButton.setEnabled(false);
            InstallButton.setEnabled(false);
            RecordButton.setEnabled(false);
            ErrorMessage.setText ("Invalid password.");
            getToolkit ().beep ();
        }
    }

    /**
     * Asks for a .psw file; the directory holding it becomes DirName and is listed in the test
     * selector.
     */
    private void FindButtonActionPerformed(ActionEvent evt) {

            File select;

           FindFileDialog f = new FindFileDialog(DirName, "psw", new Frame(), true);
           f.show();
           String qPath = f.returnDirectory();

           if(qPath.length()>0){
              select =  new File(qPath);
              DirNameField.setText(select.getParent());
              DirName = select.getParent();
              listDirectory(select.getParent(), "T");

           }
    }

    /**
     * Same as the install up-directory button, but for the test selector and DirNameField.
     */
    private void DirListButtonActionPerformed(ActionEvent evt) {

            String checkDir =  DirNameField.getText(), nextName;
            File current = new File(checkDir);

            if((nextName = current.getParent())==null){
                setCursor(waitCursor);
               File[] roots = File.listRoots();
               SelectTestCombo.removeAllItems();
                SelectTestCombo.addItem("Select Root Directory");
                DirNameField.setText("");
                for(int i =0;i < roots.length;i++){
                   if(roots[i].exists()){
                       SelectTestCombo.addItem(roots[i]);
                   } else {
                      ErrorMessage.setText("" + roots[i] + " not accessible.");
                   }
                   setCursor(defaultCursor);
                   atRoot = true;

                }
            } else {
               DirNameField.setText(nextName);

              listDirectory(nextName, "T");
          }
    }

    /**
     * Index 0 is the "Current Directory" prompt, so it and an empty selection are ignored. A
     * directory is opened and listed. Any other item is a test name, shown without .psw, so it is
     * treated as the test: the .psw file is loaded and all controls are locked until the password
     * is entered.
     */
    private void SelectTestComboActionPerformed (ActionEvent evt) {

         File f;
         String selDir, nextName;

         if(SelectTestCombo.getSelectedIndex()<1) return;

         nextName = SelectTestCombo.getSelectedItem ().toString();

         if(atRoot==false){
            f =  new File(currentDir, nextName);
         } else {
            f =  new File(nextName);
            atRoot = false;
         }
         selDir = f.getAbsolutePath();

         if(f.isDirectory()){
            DirNameField.setText(selDir);
            listDirectory(selDir, "T");
         } else {
             // The item text already lacks the .psw suffix, so the file name here is the test name
             // that getPassword adds the suffix to.
             TestNameField.setText(f.getName());
             DirName = f.getParent();
             getPassword();
             CreateButton.setEnabled(false);
             RecordButton.setEnabled(false);
             InstallButton.setEnabled(false);
             InstallToField.setEnabled(false);
             InstallToCombo.setEnabled(false);
             InstallUpDirButton.setEnabled(false);
             InstallFindButton.setEnabled(false);
             InstallRunsField.setEnabled(false);
             DestinationField.setEnabled(false);
             DefaultRunsField.setEnabled(false);
             ErrorMessage.setText ("Please enter password.");
             getToolkit().beep();
             PasswordField.requestFocus();

         }
    }

    
    /**
     * Fires a cancel event, with id 2, directly, or after asking through VerifyFrame when keys
     * were typed since opening. Either way the undo history is dropped and the frame and any
     * full-size window are closed.
     */
    private void CancelButtonActionPerformed(ActionEvent evt) {

         type = 2;

        if(changed){
           VerifyFrame newT =  new VerifyFrame("Test distribution not",
              "recorded.", "Record", DirName,
              TestNameField.getText(), false, true);


           // Choosing yes records the distribution by clicking Record. The other callbacks copy
           // the VerifyFrame's answers into this frame's fields.
           newT.addAnswerListener(new AnswerListener(){
                  public void yes(AnswerEvent e){
                     type = 0;
                     RecordButton.doClick();
                 }

                  public void differentPath(AnswerEvent e){
                     DirName = e.getTestPath();
                 }

                  public void differentTest(AnswerEvent e){
                     defaultTestName = e.getTest();
                 }

                  public void differentWizard(AnswerEvent e){
                     Wizard = e.getWiz();
                 }

                  public void passwordEntered(AnswerEvent e){
                     passwordEntered = e.getPasswd();
                 }

                  public void differentType(AnswerEvent e){
                     testType = e.getType();
                 }

                  public void cancel(AnswerEvent e){
                     type = 2;
                     // Inside this listener, this refers to the anonymous listener, so that object
                     // is the event source.
                     fireEvent(new AnswerEvent(this, type,
                        DirName, TestNameField.getText(), false, true, testType));
                 }
                 });
            getToolkit().beep();
            newT.display();
         } else {
                 type = 2;
               fireEvent(new AnswerEvent(this, type,
                      DirName, TestNameField.getText(), false, true, testType));
       }
       // Empties the undo history; end also stops the manager from taking in further edits.
       undo.discardAllEdits();
        undo.end();
       fullSize.setVisible(false);
       dispose();
    }

    /**
     * Checks the test name and install directory, then opens MergeConnect with the test directory
     * as a file URL. When it closes, the totals and .psw values are reloaded, Record is shown in
     * place of Install, and the fields and arrows unlock.
     */
    private void InstallButtonActionPerformed(ActionEvent evt) {
        URL currDir;
        File qf;

         if(TestNameField.getText().length()==0){
                    ErrorMessage.setText("Test name must be entered.");
                    getToolkit().beep();
                    InstallButton.setSelected(false);
                    return;
                 }

         if(InstallToField.getText().length()==0){
            ErrorMessage.setText("Installation directory must be entered.");
            getToolkit().beep();
                    InstallButton.setSelected(false);
                    return;
                 }

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        qf = new File(DirName);

       try{
            currDir = qf.toURL();
        }
        catch(MalformedURLException q){
            ErrorMessage.setText("Invalid URL " + q);
            getToolkit().beep();
            return;
        }
        
       // The last argument is the fixed mode string this frame passes to MergeConnect.
       MergeConnect c = new MergeConnect(currDir, DirName, TestNameField.getText(), "P");
       c.addWindowListener(new WindowListener(){
             public void windowOpened(WindowEvent evt){}

            public void windowClosing(WindowEvent evt){}

            public void windowClosed(WindowEvent evt){
              getCreated();
               getPassword();
                 InstallButton.setSelected(false);
                InstallButton.setVisible(false);
               RecordButton.setVisible(true);
               DefaultRunsField.setEditable(true);
               InstallToField.setEditable(true);
               InstallToCombo.setEnabled(true);
               InstallRunsField.setEditable(true);
               DestinationField.setEditable(true);
               a_incrementButton.setEnabled(true);
               a_decrementButton.setEnabled(true);

            }

            public void windowIconified(WindowEvent evt){}

            public void windowDeiconified(WindowEvent evt){}

            public void windowActivated(WindowEvent evt){}

            public void windowDeactivated(WindowEvent evt){}
          });

        c.show();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }

/**
 * Pressing Enter in the test name field only asks for the password; the test is loaded from the
 * combo or the find dialog.
 */
private void TestNameFieldActionPerformed(ActionEvent evt) {

        ErrorMessage.setText("Enter password.");
        getToolkit().beep();
        PasswordField.requestFocus();

    }

    /**
     * Increments InstallRuns before showing it, with no upper limit.
     */
    private void upAction(ActionEvent evt){

        InstallRunsField.setText("" + ++InstallRuns);
    }

    /**
     * Stops at zero, so InstallRuns never goes negative.
     */
    private void downAction(ActionEvent evt){

        if(InstallRuns>0){
            InstallRuns--;
            InstallRunsField.setText("" + (InstallRuns));
        }
    }

   /**  Display panel with maximised size.  */
    public void setMaximum (boolean b) {

        // Instead of maximising inside the desktop, moves this frame's content pane into the
        // separate fullSize window, sized to the parent container. Closing that window disposes of
        // both. Iconifying it hands the pane back to this frame and shows it again.
        Dimension full = getParent () .getSize ();
        int width, height, x = 0, y = 0;
         width = (full.getSize ()) .width;
         height = (full.getSize ()) .height;

        setVisible(false);

        fullSize.setBounds (x, y, width, height);
        fullSize.setIconImage(new ImageIcon(getClass().getResource("/MortarIcon.gif")).getImage());
        fullSize.setResizable (true);

        // The content pane object itself is moved, so the same fields and listeners keep working
        // in the full-size window.
        fullSize.setContentPane(getContentPane ());
        fullSize.addWindowListener(new java.awt.event.WindowListener(){
                public void windowActivated(WindowEvent e) {}

                public void windowClosed(WindowEvent e) {
                    fullSize.dispose();
                    me.dispose();
                }

                public void windowClosing(WindowEvent e) {  }

                public void windowDeactivated(WindowEvent e) {}

                public void windowDeiconified(WindowEvent e) {}

                public void windowIconified(WindowEvent e) {
                 fullSize.setVisible(false);
                 me.setVisible(false);
                 me.setContentPane(fullSize.getContentPane());
                 me.setVisible(true);
                }

                public void windowOpened(WindowEvent e) {}
        });

        fullSize.setVisible(true);
    }

    //Create Help menu
    protected void createHelp(){
        //Create a classLoader
        ClassLoader cl = this.getClass().getClassLoader();

        // Finds the help set on this class's class loader and connects the help key on the root
        // pane to the "Distribution" topic. Any failure only prints a stack trace, and the frame
        // works without help.
        try {
          //Find the HelpSet
          URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
          m_hs = new HelpSet(cl, hsURL);
          m_hb = m_hs.createHelpBroker();
                  //Add Help menu item
          m_hb.enableHelpKey(getRootPane(),"Distribution",m_hs);

        } catch ( Exception ee ) {
          ee.printStackTrace();
        }

    }

/**
 * Reads the .psw file in a fixed order: type, password, two longs, two char arrays, four ints, a
 * boolean and a string. This must stay in step with updatePassword. Any failure, such as a missing
 * file or a wrong object type, shows the error; fields read before the failure keep their new
 * values.
 */
public void getPassword(){


        File pswFile = new File(DirName, TestNameField.getText() + ".psw");
        try{
          // The .psw file is read through TestFileObjectInputStream but written with a plain
          // ObjectOutputStream.
          ObjectInputStream  ttp = new TestFileObjectInputStream(new FileInputStream(pswFile));
          testType = (String)ttp.readObject();
          TestPassField = (char[])ttp.readObject();
          testTime = ttp.readLong();
          practiceTime = ttp.readLong();
          TestTimePField = (char[])ttp.readObject();
          PracTimePField = (char[])ttp.readObject();
          defaultRuns = ttp.readInt();
          totalInstalled = ttp.readInt();
          totalAllocated = ttp.readInt();
          totalQuestions = ttp.readInt();
          basePsw = ttp.readBoolean();
          installDir = (String)ttp.readObject();
          // Both run fields start at the stored default, so a new distribution gets the default
          // number of runs unless changed.
          DefaultRunsField.setText("" + defaultRuns);
          InstallRunsField.setText("" + defaultRuns);
          TotalInstalledField.setText("" + totalInstalled);
          ttp.close();
       }
       catch(Exception e){
          ErrorMessage.setText ("Error accessing file: " + e);
          getToolkit().beep();
       }


   }

/**
 * Lists dir with the .psw-or-directory filter, sorts the names with Sorter, and sets currentDir,
 * which the combo handlers use to resolve relative item names. A directory that cannot be listed
 * gives empty lists.
 */
public void listDirectory(String dir, String type){

   File dPath;

      dPath = new File(dir);
      //Creates File Lists containing files and directories
      tstfiles = dPath.list(filter);
      dirfiles = dPath.list(filter);
      if (tstfiles == null) tstfiles = new String[0];
      if (dirfiles == null) dirfiles = new String[0];
      Sorter.sort(tstfiles);
     Sorter.sort(dirfiles);
      currentDir = dPath;

      // The type argument is compared by reference. That matches because every call here passes
      // the literal "T" or "I", and equal literals are the same interned string.
      ErrorMessage.setText("");

         //Lists test files and directories in selection box
      if(type=="T"){
          // The test list starts with the "Current Directory" prompt, which
          // SelectTestComboActionPerformed skips.
          SelectTestCombo.removeAllItems();
          SelectTestCombo.addItem("Current Directory");
          for (int i = 0; i < tstfiles.length; i++) {
             String f1 = tstfiles[i];

             File file = new File(currentDir, f1);

             if (file.isFile()) {
                 // Files are shown without their extension, so "Maths.psw" appears as "Maths";
                 // directories keep their full names.
                 SelectTestCombo.addItem(tstfiles[i].substring(0,tstfiles[i].lastIndexOf(".")));

             } else {
                  SelectTestCombo.addItem(tstfiles[i]);
             }
          }
          if(SelectTestCombo.getItemCount() == 0 && firstGrphList == false){
            ErrorMessage.setText("No files found in " + dir);
          }
          firstGrphList = false;
      }

      if(type == "I"){
          InstallToCombo.removeAllItems();
          // The install list starts with the listed directory itself, followed only by its
          // subdirectories; .psw files are left out here.
          InstallToCombo.addItem(dir);
          for (int i = 0; i < dirfiles.length; i++) {
              String f1 = dirfiles[i];

              File file = new File(currentDir, f1);
             if (file.isDirectory()) {
                 InstallToCombo.addItem(dirfiles[i]);
              }
          }
          if(InstallToCombo.getItemCount() == 0 && firstSndList == false){
            ErrorMessage.setText("No directories found in " + dir);
          }
          firstSndList = false;
         }

}

     /**
      * Returns false when there is no stored password or the lengths differ. Otherwise every
      * character is checked, without stopping at the first difference. For example "abc" against
      * "abd" gives false, and "abc" against "abc" gives true.
      */
     private static boolean isPasswordCorrect(char[] input, char[] correct) {
         boolean isCorrect = true;
         if (correct == null || input.length != correct.length) {
             isCorrect = false;
         } else {
            for (int i = 0; i < input.length; i++) {
               if (input[i] != correct[i]) {
                   isCorrect = false;
               }
            }
        }

        return isCorrect;
    }


/**
 * Reads the default runs field, keeping the old value if it does not parse, then overwrites the
 * whole .psw file. The write order matches the read order in getPassword, so a field added to one
 * must be added to the other in the same place.
 */
public void updatePassword(){
        
        String defRunsFld = DefaultRunsField.getText(),
                  instRunsFld = InstallRunsField.getText();

          NumberFormat nf = NumberFormat.getInstance();

         try{
            defaultRuns = nf.parse(defRunsFld).intValue();

        }
         catch (ParseException p) {
             ErrorMessage.setText ("Invalid integer value.");
             getToolkit ().beep ();
         }
          try{
          File pswFile = new File(DirName, TestNameField.getText() + ".psw");

          ObjectOutputStream  ttp = new ObjectOutputStream(new FileOutputStream(pswFile));
          ttp.writeObject(testType);
          ttp.writeObject(TestPassField);
          ttp.writeLong(testTime);
          ttp.writeLong(practiceTime);
          ttp.writeObject(TestTimePField);
          ttp.writeObject(PracTimePField);
          ttp.writeInt(defaultRuns);
          ttp.writeInt(totalInstalled);
          ttp.writeInt(totalAllocated);
          ttp.writeInt(totalQuestions);
          ttp.writeBoolean(basePsw);
          ttp.writeObject(installDir);
          ttp.close();
         }
         catch(IOException e){
              ErrorMessage.setText ("Password file creation failed: " + e);
              getToolkit().beep();
         }
      }

/**
 * Resets the totals and, if the test's .dst file can be read, adds up its records one by one until
 * no bytes remain. For example, a record with 5 runs created but not distributed, and one with 3
 * runs created, distributed and 2 returned, give recorded 8, created 8, distributed 3 and returned
 * 2. With no file, the totals become zero but the fields keep their old text.
 */
public void getCreated(){

   File dstFile;
   int runs;
   boolean created, distributed;

      //Totals allocated test runs and question files created for each distribution.
   totalCreated = 0;
   totalAssigned = 0;
   totalReturned = 0;

      //Also get number of times this test has been distributed
   noDistributions = 0;

     //Check if histories available in Installation directory
   dstFile = new File(INSTALL_DIR, TestNameField.getText() + ".dst");

   if(dstFile.exists()&& dstFile.canRead()){

      DataInputStream dstIn;
      RandomAccessFile dstRAFile;

     try{
        dstRAFile = new RandomAccessFile (dstFile, "rw");
        dstIn = new DataInputStream(new BufferedInputStream(new FileInputStream(dstFile)));

        // Each pass reads one whole record in the layout written by RecordButtonActionPerformed;
        // the text values are skipped and only the numbers and flags are used.
        while(dstIn.available()>0){
           dstIn.readUTF();
           dstIn.readUTF();

           dstIn.readUTF();
           runs = dstIn.readInt();
           dstIn.readUTF();
           int returned = dstIn.readInt();
           created = dstIn.readBoolean();
           distributed = dstIn.readBoolean();
           dstIn.readUTF();
                        
           // Runs are added, not records, so the recorded total counts test runs across all
           // distributions.
           noDistributions += runs;

            if(created) totalCreated += runs;
            
            if(distributed) totalAssigned += runs;

           totalReturned += returned;

        }
            // If a read fails part way, the catch is reached before these lines, so the displayed
            // totals are left unchanged.
            TotalRecordedField.setText("" + (noDistributions));
            TotalCreatedField.setText("" + (totalCreated));
            TotalDistField.setText("" + (totalAssigned));
           TotalReturnedField.setText("" + (totalReturned));

         dstIn.close();
        }
        catch(IOException e){
           ErrorMessage.setText ("File read failed " + dstFile + " " + e);

        }
     }
  }
/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds a BorderLayout with four regions: north for choosing the test and password,
        // centre for the install target and run count, east for the totals, and south for the
        // message area and the four buttons. The north, centre and east panels use AbsoluteLayout,
        // so components keep fixed pixel positions.
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        PasswordLabel = new JLabel();
        PasswordField = new JPasswordField();
        DefaultRunsLabel = new JLabel();
        DefaultRunsField = new JTextField();
        LookinLabel = new JLabel();
        DirNameField = new JTextField();
        SelectTestCombo = new JComboBox<>();
        DirListButton = new JButton();
        FindButton = new JButton();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        InstallToLabel = new JLabel();
        InstallToField = new JTextField();
        InstallToCombo = new JComboBox<>();
        InstallUpDirButton = new JButton();
        InstallFindButton = new JButton();
        InstallRunsLabel = new JLabel();
        InstallRunsField = new JTextField();
        DestinationLabel = new JLabel();
        DestinationField = new JTextField();
        EastPanel = new JPanel();
        TotalRecordedLabel = new JLabel();
        TotalRecordedField = new JTextField();
        TotalCreatedLabel = new JLabel();
        TotalCreatedField = new JTextField();
        TotalReturnedLabel = new JLabel();
        TotalReturnedField = new JTextField();
        TotalDistLabel = new JLabel();
        TotalDistField = new JTextField();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        CreateButton = new JToggleButton();
        InstallButton = new JToggleButton();
        RecordButton = new JToggleButton();
        CancelButton = new JToggleButton();
        InstallPanel = new JPanel();
        TotalInstalledLabel = new JLabel();
        TotalInstalledField = new JTextField();

        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Distribution");
        setFrameIcon(new ImageIcon(getClass().getResource("/MortarIcon.gif")));
        setName("DefineTestInstall");
        setNextFocusableComponent(getNextFocusableComponent());
        setPreferredSize(new Dimension(700, 500));
        addKeyListener(new DefineTestInstallKeyListener(this));

        // Sends property changes to formPropertyChange, which acts only on Undo and Redo set to
        // true.
        addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                DefineTestInstall.this.formPropertyChange(evt);
            }
        });

        // Components added to this panel keep the pixel positions given in their
        // AbsoluteConstraints.
        NorthPanel.setLayout(new AbsoluteLayout());

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        NorthPanel.setForeground(new Color(153, 51, 0));
        NorthPanel.setFont(new Font("Dialog", 1, 11));
        NorthPanel.setName("SelectBatteryPanel");
        NorthPanel.setPreferredSize(new Dimension(650, 120));
        TestNameLabel.setForeground(new Color(153, 51, 0));
        TestNameLabel.setText("Test  Name");
        TestNameLabel.setToolTipText("Enter a name for the test.");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel, new AbsoluteConstraints(10, 20, -1, -1));

        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setToolTipText("Enter Name for Test Battery, e.g. Year 10 Exam 2000.");
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setMinimumSize(new Dimension(150, 25));
        TestNameField.setName("BatteryNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        TestNameField.setSelectionColor(new Color(204, 204, 153));
        TestNameField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TestNameFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(TestNameField, new AbsoluteConstraints(90, 10, -1, -1));

        PasswordLabel.setForeground(new Color(153, 51, 0));
        PasswordLabel.setText("Password");
        PasswordLabel.setLabelFor(PasswordField);
        PasswordLabel.setName("PasswordLabel");
        NorthPanel.add(PasswordLabel, new AbsoluteConstraints(450, 20, -1, -1));

        PasswordField.setToolTipText("Enter Test Password");
        PasswordField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PasswordField.setMinimumSize(new Dimension(150, 25));
        PasswordField.setName("PasswordField");
        PasswordField.setPreferredSize(new Dimension(150, 25));
        PasswordField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PasswordFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(PasswordField, new AbsoluteConstraints(520, 10, -1, -1));

        DefaultRunsLabel.setForeground(new Color(153, 51, 0));
        DefaultRunsLabel.setText("Default Runs");
        DefaultRunsLabel.setLabelFor(DefaultRunsField);
        DefaultRunsLabel.setName("DefaultRunsLabel");
        NorthPanel.add(DefaultRunsLabel, new AbsoluteConstraints(480, 70, -1, -1));

        DefaultRunsField.setBackground(new Color(255, 255, 240));
        DefaultRunsField.setFont(new Font("Dialog", 1, 12));
        DefaultRunsField.setToolTipText("This field displays the current default installation runs for this test.");
        DefaultRunsField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DefaultRunsField.setMaximumSize(new Dimension(25, 25));
        DefaultRunsField.setMinimumSize(new Dimension(25, 25));
        DefaultRunsField.setName("DefaultRunsField");
        DefaultRunsField.setPreferredSize(new Dimension(100, 25));
        DefaultRunsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DefaultRunsFieldActionPerformed(evt);
            }
        });

        NorthPanel.add(DefaultRunsField, new AbsoluteConstraints(570, 60, -1, -1));

        LookinLabel.setForeground(new Color(153, 51, 0));
        LookinLabel.setHorizontalAlignment(SwingConstants.LEFT);
        LookinLabel.setText("Look in:");
        LookinLabel.setLabelFor(DirNameField);
        LookinLabel.setName("LookinLabel");
        NorthPanel.add(LookinLabel, new AbsoluteConstraints(30, 60, -1, -1));

        DirNameField.setBackground(new Color(255, 255, 240));
        DirNameField.setEditable(false);
        DirNameField.setFont(new Font("Dialog", 1, 12));
        DirNameField.setToolTipText("The file will be saved in this directory.");
        DirNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DirNameField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
        DirNameField.setMinimumSize(new Dimension(4, 25));
        DirNameField.setName("DirNameField");
        DirNameField.setPreferredSize(new Dimension(270, 25));
        DirNameField.setSelectionColor(new Color(204, 204, 153));
        NorthPanel.add(DirNameField, new AbsoluteConstraints(90, 50, -1, -1));

        SelectTestCombo.setBackground(new Color(255, 255, 240));
        SelectTestCombo.setName("SelectTestCombo");
        SelectTestCombo.setPreferredSize(new Dimension(360, 25));
        SelectTestCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                SelectTestComboActionPerformed(evt);
            }
        });

        NorthPanel.add(SelectTestCombo, new AbsoluteConstraints(90, 80, -1, -1));

        DirListButton.setBackground(new Color(255, 255, 240));
        DirListButton.setFont(new Font("Dialog", 1, 11));
        DirListButton.setForeground(new Color(95, 158, 160));
        DirListButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
        DirListButton.setText("Directory");
        DirListButton.setToolTipText("Select Directory.");
        DirListButton.setHorizontalAlignment(SwingConstants.LEFT);
        DirListButton.setMargin(new Insets(2, 2, 2, 2));
        DirListButton.setMaximumSize(new Dimension(35, 35));
        DirListButton.setMinimumSize(new Dimension(35, 35));
        DirListButton.setName("DirListButton");
        DirListButton.setPreferredSize(new Dimension(35, 35));
        DirListButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DirListButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(DirListButton, new AbsoluteConstraints(370, 40, -1, -1));

        FindButton.setBackground(new Color(255, 255, 240));
        FindButton.setFont(new Font("Dialog", 1, 11));
        FindButton.setForeground(new Color(95, 158, 160));
        FindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setMargin(new Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new Dimension(35, 35));
        FindButton.setMinimumSize(new Dimension(35, 35));
        FindButton.setName("FindTest");
        FindButton.setPreferredSize(new Dimension(35, 35));
        FindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                FindButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(FindButton, new AbsoluteConstraints(410, 40, -1, -1));

        // North holds the test selection row; the east and centre panels below are added to the
        // matching BorderLayout regions.
        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new Color(255, 204, 204));
        WestPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(50, 250));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        CentrePanel.setLayout(new AbsoluteLayout());

        CentrePanel.setBackground(new Color(230, 230, 250));
        CentrePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(250, 250));
        InstallToLabel.setFont(new Font("Dialog", 1, 11));
        InstallToLabel.setForeground(new Color(0, 51, 153));
        InstallToLabel.setText("Install To");
        InstallToLabel.setLabelFor(InstallToField);
        InstallToLabel.setName("InstallToLabel");
        CentrePanel.add(InstallToLabel, new AbsoluteConstraints(10, 30, -1, -1));

        InstallToField.setBackground(new Color(255, 255, 240));
        InstallToField.setFont(new Font("Dialog", 1, 12));
        InstallToField.setToolTipText("Enter a name for the test to be installed.");
        InstallToField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        InstallToField.setName("InstallToField");
        InstallToField.setPreferredSize(new Dimension(220, 25));
        InstallToField.setSelectionColor(new Color(204, 204, 153));
        InstallToField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallToFieldActionPerformed(evt);
            }
        });

        InstallToField.addFocusListener(new DefineTestInstallInstallToFocusListener(this));

        CentrePanel.add(InstallToField, new AbsoluteConstraints(70, 20, -1, -1));

        InstallToCombo.setBackground(new Color(255, 255, 240));
        InstallToCombo.setName("InstallToCombo");
        InstallToCombo.setPreferredSize(new Dimension(310, 25));
        InstallToCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallToComboActionPerformed(evt);
            }
        });

        CentrePanel.add(InstallToCombo, new AbsoluteConstraints(70, 50, -1, -1));

        InstallUpDirButton.setBackground(new Color(255, 255, 240));
        InstallUpDirButton.setFont(new Font("Dialog", 1, 11));
        InstallUpDirButton.setForeground(new Color(95, 158, 160));
        InstallUpDirButton.setIcon(new ImageIcon(getClass().getResource("/DirListIcon.gif")));
        InstallUpDirButton.setText("Directory");
        InstallUpDirButton.setToolTipText("Select Directory.");
        InstallUpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
        InstallUpDirButton.setMargin(new Insets(2, 2, 2, 2));
        InstallUpDirButton.setMaximumSize(new Dimension(35, 35));
        InstallUpDirButton.setMinimumSize(new Dimension(35, 35));
        InstallUpDirButton.setName("DirListButton");
        InstallUpDirButton.setPreferredSize(new Dimension(35, 35));
        InstallUpDirButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallUpDirButtonActionPerformed(evt);
            }
        });

        CentrePanel.add(InstallUpDirButton, new AbsoluteConstraints(300, 10, -1, -1));

        InstallFindButton.setBackground(new Color(255, 255, 240));
        InstallFindButton.setFont(new Font("Dialog", 1, 11));
        InstallFindButton.setForeground(new Color(95, 158, 160));
        InstallFindButton.setIcon(new ImageIcon(getClass().getResource("/FindIcon.gif")));
        InstallFindButton.setText("Find Test");
        InstallFindButton.setHorizontalAlignment(SwingConstants.LEFT);
        InstallFindButton.setMargin(new Insets(2, 2, 2, 2));
        InstallFindButton.setMaximumSize(new Dimension(35, 35));
        InstallFindButton.setMinimumSize(new Dimension(35, 35));
        InstallFindButton.setName("FindTest");
        InstallFindButton.setPreferredSize(new Dimension(35, 35));
        InstallFindButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallFindButtonActionPerformed(evt);
            }
        });

        CentrePanel.add(InstallFindButton, new AbsoluteConstraints(340, 10, -1, -1));

        InstallRunsLabel.setFont(new Font("Dialog", 1, 11));
        InstallRunsLabel.setForeground(new Color(0, 51, 153));
        InstallRunsLabel.setText("Installation Runs");
        InstallRunsLabel.setLabelFor(InstallRunsField);
        InstallRunsLabel.setMaximumSize(new Dimension(100, 25));
        InstallRunsLabel.setMinimumSize(new Dimension(100, 25));
        InstallRunsLabel.setName("InstallRunsLabel");
        InstallRunsLabel.setPreferredSize(new Dimension(100, 25));
        CentrePanel.add(InstallRunsLabel, new AbsoluteConstraints(140, 100, -1, -1));

        InstallRunsField.setBackground(new Color(255, 255, 240));
        InstallRunsField.setFont(new Font("Dialog", 1, 12));
        InstallRunsField.setToolTipText("Number of runs allocated to this installation.");
        InstallRunsField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        InstallRunsField.setName("InstallRunsField");
        InstallRunsField.setPreferredSize(new Dimension(120, 25));
        InstallRunsField.setSelectionColor(new Color(204, 204, 153));
        InstallRunsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallRunsFieldActionPerformed(evt);
            }
        });

        CentrePanel.add(InstallRunsField, new AbsoluteConstraints(250, 100, -1, -1));

        DestinationLabel.setFont(new Font("Dialog", 1, 11));
        DestinationLabel.setForeground(new Color(0, 51, 153));
        DestinationLabel.setText("Destination");
        DestinationLabel.setToolTipText("Record a destination for the installations if more meaningful than the file name.");
        DestinationLabel.setLabelFor(DestinationField);
        DestinationLabel.setMaximumSize(new Dimension(70, 25));
        DestinationLabel.setMinimumSize(new Dimension(70, 25));
        DestinationLabel.setName("DestinationLabel");
        DestinationLabel.setPreferredSize(new Dimension(70, 25));
        CentrePanel.add(DestinationLabel, new AbsoluteConstraints(10, 180, -1, -1));

        DestinationField.setBackground(new Color(255, 255, 240));
        DestinationField.setToolTipText("Enter an optional destination to record test distribution.");
        DestinationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DestinationField.setName("DestinationField");
        DestinationField.setPreferredSize(new Dimension(300, 25));
        DestinationField.setSelectionColor(new Color(204, 204, 153));
        DestinationField.addFocusListener(new DefineTestInstallDestinationFocusListener(this));

        CentrePanel.add(DestinationField, new AbsoluteConstraints(80, 180, -1, -1));

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setLayout(new AbsoluteLayout());

        EastPanel.setBackground(new Color(255, 204, 204));
        EastPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new Dimension(225, 250));
        TotalRecordedLabel.setForeground(new Color(102, 102, 0));
        TotalRecordedLabel.setText("Total Recorded");
        TotalRecordedLabel.setLabelFor(TotalInstalledField);
        TotalRecordedLabel.setName("TotalAllocatedLabel");
        EastPanel.add(TotalRecordedLabel, new AbsoluteConstraints(10, 30, -1, -1));

        TotalRecordedField.setBackground(new Color(255, 255, 240));
        TotalRecordedField.setEditable(false);
        TotalRecordedField.setFont(new Font("Dialog", 1, 12));
        TotalRecordedField.setToolTipText("This is the number of test installation runs of this test which have been recorded as assigned to a destination.");
        TotalRecordedField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TotalRecordedField.setMinimumSize(new Dimension(100, 25));
        TotalRecordedField.setName("TotalRecordedField");
        TotalRecordedField.setPreferredSize(new Dimension(100, 25));
        TotalRecordedField.setSelectionColor(new Color(204, 204, 153));
        EastPanel.add(TotalRecordedField, new AbsoluteConstraints(110, 20, -1, -1));

        TotalCreatedLabel.setForeground(new Color(102, 102, 0));
        TotalCreatedLabel.setText("Total Created");
        TotalCreatedLabel.setLabelFor(TotalInstalledField);
        TotalCreatedLabel.setName("TotalAllocatedLabel");
        EastPanel.add(TotalCreatedLabel, new AbsoluteConstraints(10, 70, -1, -1));

        TotalCreatedField.setBackground(new Color(255, 255, 240));
        TotalCreatedField.setEditable(false);
        TotalCreatedField.setFont(new Font("Dialog", 1, 12));
        TotalCreatedField.setToolTipText("This is the number of test installation runs of this test which have been recorded as assigned to a destination.");
        TotalCreatedField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TotalCreatedField.setMinimumSize(new Dimension(100, 25));
        TotalCreatedField.setName("TotalRecordedField");
        TotalCreatedField.setPreferredSize(new Dimension(100, 25));
        TotalCreatedField.setSelectionColor(new Color(204, 204, 153));
        EastPanel.add(TotalCreatedField, new AbsoluteConstraints(110, 60, -1, -1));

        TotalReturnedLabel.setForeground(new Color(102, 102, 0));
        TotalReturnedLabel.setText("Total Returned");
        TotalReturnedLabel.setLabelFor(TotalInstalledField);
        TotalReturnedLabel.setName("TotalAllocatedLabel");
        EastPanel.add(TotalReturnedLabel, new AbsoluteConstraints(10, 150, 90, 20));

        TotalReturnedField.setBackground(new Color(255, 255, 240));
        TotalReturnedField.setEditable(false);
        TotalReturnedField.setFont(new Font("Dialog", 1, 12));
        TotalReturnedField.setToolTipText("The number of test installation runs of this test recorded as returned.");
        TotalReturnedField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TotalReturnedField.setMinimumSize(new Dimension(100, 25));
        TotalReturnedField.setName("TotalReturnedField");
        TotalReturnedField.setPreferredSize(new Dimension(100, 25));
        TotalReturnedField.setSelectionColor(new Color(204, 204, 153));
        EastPanel.add(TotalReturnedField, new AbsoluteConstraints(110, 140, -1, -1));

        TotalDistLabel.setForeground(new Color(102, 102, 0));
        TotalDistLabel.setText("Total Distributed");
        TotalDistLabel.setLabelFor(TotalInstalledField);
        TotalDistLabel.setName("TotalAllocatedLabel");
        EastPanel.add(TotalDistLabel, new AbsoluteConstraints(10, 110, -1, -1));

        TotalDistField.setBackground(new Color(255, 255, 240));
        TotalDistField.setEditable(false);
        TotalDistField.setFont(new Font("Dialog", 1, 12));
        TotalDistField.setToolTipText("The number of test installation runs of this test which have been bundled and distributed.");
        TotalDistField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TotalDistField.setMinimumSize(new Dimension(100, 25));
        TotalDistField.setName("TotalInstalledField");
        TotalDistField.setPreferredSize(new Dimension(100, 25));
        TotalDistField.setSelectionColor(new Color(204, 204, 153));
        EastPanel.add(TotalDistField, new AbsoluteConstraints(110, 100, -1, -1));

        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new Dimension(650, 100));
        // Used as the single status line; each handler overwrites it with its error or prompt.
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(650, 40));
        SouthPanel.add(ErrorMessage);

        CreateButton.setBackground(new Color(255, 255, 240));
        CreateButton.setForeground(new Color(95, 158, 160));
        CreateButton.setIcon(new ImageIcon(getClass().getResource("/CreateIcon.gif")));
        CreateButton.setText("Create");
        CreateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CreateButton.setMaximumSize(new Dimension(87, 35));
        CreateButton.setMinimumSize(new Dimension(87, 35));
        CreateButton.setName("CreateButton");
        CreateButton.setPreferredSize(new Dimension(87, 35));
        CreateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CreateButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CreateButton);

        InstallButton.setBackground(new Color(255, 255, 240));
        InstallButton.setForeground(new Color(95, 158, 160));
        InstallButton.setIcon(new ImageIcon(getClass().getResource("/InstallIcon.gif")));
        InstallButton.setText("Install");
        InstallButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        InstallButton.setMaximumSize(new Dimension(87, 35));
        InstallButton.setMinimumSize(new Dimension(87, 35));
        InstallButton.setName("InstallButton");
        InstallButton.setPreferredSize(new Dimension(87, 35));
        InstallButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InstallButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(InstallButton);

        RecordButton.setBackground(new Color(255, 255, 240));
        RecordButton.setForeground(new Color(95, 158, 160));
        RecordButton.setIcon(new ImageIcon(getClass().getResource("/RecordIcon.gif")));
        RecordButton.setText("Record");
        RecordButton.setToolTipText("View history of allocated test runs.");
        RecordButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RecordButton.setMaximumSize(new Dimension(87, 35));
        RecordButton.setMinimumSize(new Dimension(87, 35));
        RecordButton.setName("RecordButton");
        RecordButton.setPreferredSize(new Dimension(87, 35));
        RecordButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RecordButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RecordButton);

        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from current screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(87, 35));
        CancelButton.setMinimumSize(new Dimension(87, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(87, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        // Uses the panel's default flow layout to place the total installed label and field next
        // to each other in the south row.
        InstallPanel.setBackground(new Color(204, 204, 153));
        TotalInstalledLabel.setForeground(new Color(102, 102, 0));
        TotalInstalledLabel.setText("Total Installed Runs");
        TotalInstalledLabel.setLabelFor(TotalInstalledField);
        TotalInstalledLabel.setName("TotalAllocatedLabel");
        InstallPanel.add(TotalInstalledLabel);

        TotalInstalledField.setBackground(new Color(255, 255, 240));
        TotalInstalledField.setEditable(false);
        TotalInstalledField.setFont(new Font("Dialog", 1, 12));
        TotalInstalledField.setToolTipText("This is the total number of test installation runs of this test, including those on this machine and also those which have been bundled and distributed.");
        TotalInstalledField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TotalInstalledField.setMinimumSize(new Dimension(100, 25));
        TotalInstalledField.setName("TotalInstalledField");
        TotalInstalledField.setPreferredSize(new Dimension(100, 25));
        TotalInstalledField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TotalInstalledFieldActionPerformed(evt);
            }
        });

        InstallPanel.add(TotalInstalledField);

        SouthPanel.add(InstallPanel);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

      // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel TestNameLabel,
             DefaultRunsLabel,
             InstallRunsLabel,
             DestinationLabel,
             InstallToLabel,
             LookinLabel,
             PasswordLabel,
             TotalCreatedLabel,
             TotalDistLabel,
             TotalInstalledLabel,
             TotalRecordedLabel,
             TotalReturnedLabel;
    private javax.swing.JPanel NorthPanel,
             SouthPanel,
             EastPanel,
             WestPanel,
             InstallPanel,
             CentrePanel;
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JToggleButton InstallButton,
             CreateButton,
             RecordButton,
             CancelButton;
    private javax.swing.JTextField TestNameField,
             InstallRunsField,
             TotalInstalledField,
             TotalRecordedField,
             TotalCreatedField,
             DestinationField,
             DefaultRunsField,
             InstallToField,
             DirNameField,
             TotalReturnedField,
             TotalDistField;
    private javax.swing.JButton FindButton,
             DirListButton,
             InstallUpDirButton,
             InstallFindButton;
    private javax.swing.JPasswordField PasswordField;
    /**
     * Both combos hold plain strings, and File roots after an up-directory at the root; the
     * handlers use each item's toString.
     */
    private javax.swing.JComboBox SelectTestCombo, InstallToCombo;
    // End of variables declaration//GEN-END:variables

   protected Vector listeners = new Vector();
}
