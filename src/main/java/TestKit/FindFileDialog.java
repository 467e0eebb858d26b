/*
 * A Swing dialog for browsing a directory tree and searching it for files of one type whose names
 * start with typed text. The constructor builds the components, fills the type combo from a
 * filtering code, creates five FilenameFilters that read FindText each time they run, and lists
 * the start directory. listDirectory fills DirCombo with the current directory's entries; choosing
 * one descends into it, and Up Directory climbs to the parent or shows the file-system roots. Find
 * File walks the tree with RecursiveLister and fills fileListModel with full paths. Clicking a
 * path copies it into SelectedField, which returnDirectory returns.
 */
package TestKit;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class FindFileDialog extends javax.swing.JDialog {
   /**
    * Start directory handed to the constructor.
    */
   String DirName;
   /**
    * Copy of FindText taken when Find File is pressed.
    */
   String matchPattern;
   /**
    * Copy of DirNameField taken when Find File is pressed; the recursive search starts here.
    */
   String startingDirectory;
   /**
    * Filter for the "All" type and any other type text that none of the typed filters below
    * matches.
    */
   private FilenameFilter filter;
   private FilenameFilter graphicFilter;
   private FilenameFilter soundFilter;
   private FilenameFilter testFilter;
   private FilenameFilter answerFilter;
   /**
    * Names accepted by the filter in the last listDirectory call; set to an empty array when the
    * directory could not be read.
    */
   private String[] files;
   /**
    * Directory listed last; DirComboActionPerformed resolves combo entries against it unless
    * atRoot is set.
    */
   private File currentDir;
   /**
    * True once Up Directory has put the file-system roots into DirCombo, so the next pick is taken
    * as an absolute root path; DirComboActionPerformed clears it again.
    */
   boolean atRoot = false;
   /**
    * Type code from the constructor: "psw", "gph", "snd", "ans" or empty.
    */
   String filterString;

   // Open the HelpSet file testKitContext.hs.
        protected HelpSet m_hs;
        /**
         * m_hs and m_hb stay null until createHelp succeeds.
         */
        protected HelpBroker m_hb;
        /**
         * Resource name that HelpSet.findHelpSet resolves through this class's class loader.
         */
        static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

  /**
   * Model behind FileList; search results from RecursiveLister and lines from GrepReader.doSearch
   * are added here.
   */
  DefaultListModel fileListModel = new DefaultListModel();
  Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JScrollPane FileListSP;
    private javax.swing.JComboBox TypeCombo;
    private javax.swing.JLabel DirNameLabel;
    private javax.swing.JLabel FindLabel;
    private javax.swing.JTextField DirNameField;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JButton DirListButton;
    private javax.swing.JButton FindButton;
    private javax.swing.JLabel SelectedLabel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JTextField FindText;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JList FileList;
    private javax.swing.JTextField SelectedField;
    private javax.swing.JComboBox DirCombo;
   
   /**
    * Returns whatever SelectedField holds: the last file path clicked in the list, or "" after
    * Close, a type change or a new search.
    */
   public String returnDirectory(){
      return SelectedField.getText();
   }
  
   /**
    * Depth-first walk: for a directory it recurses into each child named by list(); a plain file
    * ends that branch. It builds and returns nothing.
    */
   public static void traverse(File f) {
        if (f.isDirectory()) {
            String kids[] = f.list();
            for (int i = 0; i < kids.length; i++) {
                traverse(new File(f, kids[i]));
            }
            return;
        }
    }
    
   /**
    * The filtering argument must be "psw", "gph", "snd", "ans" or ""; otherwise TypeCombo gets no
    * items and listDirectory's getSelectedItem().equals call at the end has nothing to compare.
    * All five filters are created before the final listDirectory call, because listDirectory picks
    * one of them.
    */
   public FindFileDialog(String startDir, String filtering, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        //IDE code to initialize components
        initComponents();
        pack();
        //special code follows
        DirNameField.setText(startDir);
        DirName = startDir;
        filterString = filtering;
        FileList.setModel(fileListModel);
        FileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
         // JComboBox selects the first item added, so a single code selects its own type; for
         // example "psw" selects "Test", and listing then uses testFilter. Each addItem that
         // changes the selection fires TypeComboActionPerformed, which only clears the empty
         // result list here.
         if (filterString.equals("psw")) {
             TypeCombo.addItem("Test");
         } 
         if (filterString.equals("gph")) {
             TypeCombo.addItem("Graphic");
         } 
         if (filterString.equals("snd")) {
             TypeCombo.addItem("Sound");
         }
         if (filterString.equals("ans")) {
             TypeCombo.addItem("Answers");
         } 
         // The empty code offers "All" first, so "All" is selected and the unfiltered filter is
         // used; "Answers" is not offered in this mode.
         if (filterString.equals("")) {
             TypeCombo.addItem("All");
             TypeCombo.addItem("Test");
             TypeCombo.addItem("Graphic");
             TypeCombo.addItem("Sound");
         }
        
      
        // With FindText empty every name passes. Otherwise a name passes when it starts with the
        // text, compared case-sensitively, and any directory also passes so browsing can still
        // descend. Example: with text "ab", "abc.psw" passes and "x.psw" is dropped unless it is a
        // directory.
        filter = new FilenameFilter() {
              public boolean accept(File dir, String name) {
                  if (!(FindText.getText().length() <1)){
                     if (name.startsWith(FindText.getText()))
                        return true;
                     else{ 
                        File f = new File(dir,name);
                        return f.isDirectory();
                     }
                  }
                  else 
                  return true;
              }
         };
       // The extension is compared in upper case, so ".jpg", ".JPEG", ".gif" and ".GIFF" all
       // qualify and then take the same prefix test as the default filter. The prefix test itself
       // is case-sensitive: "Logo.gif" passes with text "Lo" but not with "lo". A name with no
       // graphic extension passes only if it is a directory.
       graphicFilter = new FilenameFilter() {
              public boolean accept(File dir, String name) {
                  if (name.toUpperCase().endsWith(".JPG") || name.toUpperCase().endsWith(".JPEG") ) 
                  {
                        if (!(FindText.getText().length() <1)){
                           if (name.startsWith(FindText.getText()))
                              return true;
                     	   else{ 
                        	 File f = new File(dir,name);
                         	 return f.isDirectory();
                      	   }
                  	}
                  	else  
                  	   return true;
                  }	
                  if (name.toUpperCase().endsWith(".GIF") || name.toUpperCase().endsWith(".GIFF")) 
                  {
                        if (!(FindText.getText().length() <1)){
                           if (name.startsWith(FindText.getText()))
                              return true;
                     	   else{ 
                        	 File f = new File(dir,name);
                         	 return f.isDirectory();
                      	   }
                  	}
                  	else  
                  	   return true;
                  }	
                         else {
                  	File f = new File(dir,name);
                  	return f.isDirectory();
                  }
              } 
         };
       // The extensions are compared in upper case, so "a.wav" and "A.WAV" both match. A name
       // without one of the five sound extensions passes only if it is a directory.
       soundFilter = new FilenameFilter() {
              public boolean accept(File dir, String name) {
                  // only .RMF names are matched against the find text
                  if (name.toUpperCase().endsWith(".WAV") || name.toUpperCase().endsWith(".AU")) 
                  {
                  	   return true;
                  }	
                  if (name.toUpperCase().endsWith(".MID") || name.toUpperCase().endsWith(".AIF")) 
                  {
                  	   return true;
                  }	
                  if (name.toUpperCase().endsWith(".RMF")) 
                  {
                        if (!(FindText.getText().length() <1)){
                           if (name.startsWith(FindText.getText()))
                              return true;
                     	   else{ 
                        	 File f = new File(dir,name);
                         	 return f.isDirectory();
                      	   }
                  	}
                  	else  
                  	   return true;
                  }	
                         else {
                  	File f = new File(dir,name);
                  	return f.isDirectory();
                  }
              } 
         };
       // Unlike the graphic and sound filters, the ".ans" suffix is case-sensitive, so "X.ANS"
       // passes only if it is a directory.
       answerFilter = new FilenameFilter() {
              public boolean accept(File dir, String name) {
                  if (name.endsWith(".ans")) 
                  {
                        if (!(FindText.getText().length() <1)){
                           if (name.startsWith(FindText.getText()))
                              return true;
                     	   else{ 
                        	 File f = new File(dir,name);
                         	 return f.isDirectory();
                      	   }
                  	}
                  	else  
                  	   return true;
                  }	
                         else {
                  	File f = new File(dir,name);
                  	return f.isDirectory();
                  }
              } 
         };
       // The ".psw" suffix is case-sensitive, as in answerFilter; matching names then take the
       // prefix test against FindText.
       testFilter = new FilenameFilter() {
              public boolean accept(File dir, String name) {
                  if (name.endsWith(".psw")) 
                  {
                        if (!(FindText.getText().length() <1)){
                           if (name.startsWith(FindText.getText()))
                              return true;
                     	   else{ 
                        	 File f = new File(dir,name);
                         	 return f.isDirectory();
                      	   }
                  	}
                  	else  
                  	   return true;
                  }	
                         else {
                  	File f = new File(dir,name);
                  	return f.isDirectory();
                  }
              } 
         };
        // Fills DirCombo for the start directory before the dialog is shown.
        listDirectory(startDir);  
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {//GEN-BEGIN:initComponents
      // Builds a BorderLayout content pane. The north panel holds the find text, the read-only
      // start directory, Up Directory and the directory combo, placed at absolute coordinates. The
      // centre holds the scrolling result list, and the south holds the message area, type combo,
      // selected-file field and three buttons. Each listener forwards to its handler below. The
      // four icons are looked up at the class-path root and must be present there.
      NorthPanel = new javax.swing.JPanel();
      FindLabel = new javax.swing.JLabel();
      FindText = new javax.swing.JTextField();
      DirNameLabel = new javax.swing.JLabel();
      DirNameField = new javax.swing.JTextField();
      DirListButton = new javax.swing.JButton();
      DirCombo = new javax.swing.JComboBox();
      WestPanel = new javax.swing.JPanel();
      CentrePanel = new javax.swing.JPanel();
      FileListSP = new javax.swing.JScrollPane();
      FileList = new javax.swing.JList();
      EastPanel = new javax.swing.JPanel();
      SouthPanel = new javax.swing.JPanel();
      ErrorMessage = new javax.swing.JTextArea();
      TypeCombo = new javax.swing.JComboBox();
      SelectedLabel = new javax.swing.JLabel();
      SelectedField = new javax.swing.JTextField();
      FindButton = new javax.swing.JButton();
      CancelButton = new javax.swing.JButton();
      AcceptButton = new javax.swing.JButton();
      
      setTitle("Find File");
      setName("FindFileDialog");
      addWindowListener(new FindFileDialogCloseListener(this));
      
      NorthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
      
      NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
      NorthPanel.setName("NorthPanel");
      NorthPanel.setPreferredSize(new java.awt.Dimension(350, 120));
      FindLabel.setForeground(new java.awt.Color(153, 0, 0));
      FindLabel.setText("Find File:");
      FindLabel.setLabelFor(FindText);
      FindLabel.setName("FindFileLabel");
      NorthPanel.add(FindLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));
      
      FindText.setBackground(new java.awt.Color(255, 255, 240));
      FindText.setToolTipText("Enter the text to locate.");
      FindText.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
      FindText.setName("FindText");
      FindText.setPreferredSize(new java.awt.Dimension(200, 25));
         FindText.setSelectionColor(new java.awt.Color(204, 204, 153));
      NorthPanel.add(FindText, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 10, -1, -1));
      
      DirNameLabel.setForeground(new java.awt.Color(153, 0, 0));
      DirNameLabel.setText("Begin At:");
      DirNameLabel.setLabelFor(FindText);
      DirNameLabel.setName("DirNameLabel");
      NorthPanel.add(DirNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));
      
      DirNameField.setBackground(new java.awt.Color(255, 255, 240));
         // Read-only, so the directory changes only through DirCombo and the Up Directory button.
         DirNameField.setEditable(false);
         DirNameField.setFont(new java.awt.Font("Dialog", 1, 12));
         DirNameField.setToolTipText("Enter the text to locate.");
      DirNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
      DirNameField.setName("DirNameField");
      DirNameField.setPreferredSize(new java.awt.Dimension(200, 25));
         DirNameField.setSelectionColor(new java.awt.Color(204, 204, 153));
      NorthPanel.add(DirNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 50, -1, -1));
      
      DirListButton.setBackground(new java.awt.Color(255, 255, 240));
      DirListButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
      DirListButton.setText("Up Directory");
      DirListButton.setToolTipText("Choose Previous Directory.");
      DirListButton.setHorizontalAlignment(SwingConstants.LEFT);
      DirListButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
      DirListButton.setMaximumSize(new java.awt.Dimension(35, 35));
      DirListButton.setMinimumSize(new java.awt.Dimension(35, 35));
      DirListButton.setName("DirListButton");
      DirListButton.setPreferredSize(new java.awt.Dimension(35, 35));
      DirListButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            DirListButtonActionPerformed(evt);
         }
      }
      );
      
      NorthPanel.add(DirListButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 40, -1, -1));
      
      DirCombo.setBackground(new java.awt.Color(255, 255, 240));
      DirCombo.setPreferredSize(new java.awt.Dimension(245, 26));
      DirCombo.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            DirComboActionPerformed(evt);
         }
      }
      );
      
      NorthPanel.add(DirCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 80, -1, -1));
      
      getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);
      
      
      WestPanel.setBackground(new java.awt.Color(204, 204, 153));
      WestPanel.setName("WestPanel");
      WestPanel.setPreferredSize(new java.awt.Dimension(10, 100));
      getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);
      
      
      CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));
      
      CentrePanel.setBackground(new java.awt.Color(204, 204, 153));
      CentrePanel.setPreferredSize(new java.awt.Dimension(110, 300));
      FileList.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
      FileList.setName("FileList");
      FileList.setPreferredSize(new java.awt.Dimension(250, 2000));
      FileList.setSelectionBackground(new java.awt.Color(204, 204, 153));
      FileList.addMouseListener(new FindFileDialogFileListMouseListener(this));
      
      FileListSP.setViewportView(FileList);
      
      CentrePanel.add(FileListSP);
      
      getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);
      
      
      EastPanel.setBackground(new java.awt.Color(204, 204, 153));
      EastPanel.setPreferredSize(new java.awt.Dimension(10, 100));
      getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);
      
      
      SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
      
      SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
      SouthPanel.setName("SouthPanel");
      SouthPanel.setPreferredSize(new java.awt.Dimension(350, 150));
      ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
      ErrorMessage.setEditable(false);
      ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
      ErrorMessage.setName("ErrorMessage");
      ErrorMessage.setPreferredSize(new java.awt.Dimension(340, 25));
      SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, -1, -1));
      
      TypeCombo.setBackground(new java.awt.Color(255, 255, 240));
            TypeCombo.setFont(new java.awt.Font("Dialog", 1, 11));
            TypeCombo.setForeground(new java.awt.Color(95, 158, 160));
      TypeCombo.setPreferredSize(new java.awt.Dimension(80, 26));
      TypeCombo.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            TypeComboActionPerformed(evt);
         }
      }
      );
      
      SouthPanel.add(TypeCombo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));
      
      SelectedLabel.setForeground(new java.awt.Color(153, 0, 0));
      SelectedLabel.setText("File:");
      SelectedLabel.setLabelFor(FindText);
      SelectedLabel.setName("FindFileLabel");
      SouthPanel.add(SelectedLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 50, -1, -1));
      
      SelectedField.setBackground(new java.awt.Color(255, 255, 240));
         SelectedField.setEditable(false);
            SelectedField.setFont(new java.awt.Font("Dialog", 1, 12));
         SelectedField.setToolTipText("Enter the text to locate.");
      SelectedField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
      SelectedField.setName("FindText");
      SelectedField.setPreferredSize(new java.awt.Dimension(200, 25));
         SelectedField.setSelectionColor(new java.awt.Color(204, 204, 153));
      SouthPanel.add(SelectedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 40, -1, -1));
      
      FindButton.setBackground(new java.awt.Color(255, 255, 240));
      FindButton.setForeground(new java.awt.Color(95, 158, 160));
      FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
      FindButton.setText("Find File");
      FindButton.setToolTipText("Begin the search for a matching test name.");
      FindButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      FindButton.setMaximumSize(new java.awt.Dimension(100, 35));
      FindButton.setMinimumSize(new java.awt.Dimension(100, 35));
      FindButton.setName("FindButton");
      FindButton.setPreferredSize(new java.awt.Dimension(100, 35));
      FindButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            FindButtonActionPerformed(evt);
         }
      }
      );
      
      SouthPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));
      
      CancelButton.setBackground(new java.awt.Color(255, 255, 240));
      CancelButton.setForeground(new java.awt.Color(95, 158, 160));
      CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
      CancelButton.setText("Close");
      CancelButton.setToolTipText("Exit from this screen without applying changes.");
      CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
      CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
      CancelButton.setName("CancelButton");
      CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
      CancelButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            CancelButtonActionPerformed(evt);
         }
      }
      );
      
      SouthPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 80, -1, -1));
      
      AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
         AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
         AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
         AcceptButton.setText("Accept");
         AcceptButton.setToolTipText("Import this file name to the form field of focus.");
      AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
      AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
      AcceptButton.setName("CancelButton");
      AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
      AcceptButton.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            AcceptButtonActionPerformed(evt);
         }
      }
      );
      
      SouthPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 80, -1, -1));
      
      getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
      
   }//GEN-END:initComponents

/**
 * Closes the dialog and leaves SelectedField unchanged, so a later returnDirectory call gives the
 * chosen path.
 */
private void AcceptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
   returnDirectory();
   dispose();
}//GEN-LAST:event_AcceptButtonActionPerformed

/**
 * List entries from a search are full paths, so new File(fn) resolves them directly. A directory
 * entry, which the filters let through, is refused with a message and a beep, and SelectedField
 * keeps its earlier value.
 */
final void FileListMousePressed (MouseEvent evt)
   {
      String fn = FileList.getSelectedValue().toString();
      File f = new File (fn);
      if (f.isDirectory()){
           ErrorMessage.setText("Select file rather than directory.");
           getToolkit().beep();
           return;
      }
      SelectedField.setText (fn);
   }
   
/**
 * Results and the selection were filtered by the previous type, so both are cleared; the user has
 * to press Find File again.
 */
private void TypeComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_TypeComboActionPerformed
   fileListModel.removeAllElements();
   SelectedField.setText( "");
}//GEN-LAST:event_TypeComboActionPerformed

/**
 * removeAllItems in listDirectory and the Up button fires this with index -1, which is ignored.
 * Index 0 is the header item ("Current Directory" or "Select Root Directory"), so it never
 * descends. Example: with currentDir C:\TestKit, choosing "Tests" lists C:\TestKit\Tests. File
 * entries are shown without their extension, so they usually do not resolve to a directory and
 * nothing further happens.
 */
private void DirComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DirComboActionPerformed
    fileListModel.removeAllElements();
    int index = DirCombo.getSelectedIndex();
    if(index < 0){
            return;
    }
    String selected_item = DirCombo.getSelectedItem().toString();
    File file;
    // At the roots, each entry is itself a root path, so it is used as is rather than joined to
    // currentDir.
    if(!atRoot){
       file = new File(currentDir, selected_item);
    } else
    {
        file = new File(selected_item);
        atRoot = false;
    }
    String filepath = file.getAbsolutePath();
           if(index>0 && file.isDirectory()){
                 DirNameField.setText(filepath);
                 listDirectory(filepath);
           }
}//GEN-LAST:event_DirComboActionPerformed

/**
 * getParent returns null for a root or an empty field; in that case the roots are offered instead
 * of a parent. Example: "C:\TestKit" lists "C:\", and a further press on "C:\" shows the roots
 * with a "Select Root Directory" header at index 0.
 */
private void DirListButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DirListButtonActionPerformed
   String newDir = new File(DirNameField.getText()).getParent();
    if(newDir==null){
            setCursor(waitCursor);
            File[] roots = File.listRoots();
            fileListModel.removeAllElements();
            DirCombo.removeAllItems();
            DirCombo.addItem("Select Root Directory");
            DirNameField.setText("");
            SelectedField.setText("");
            for(int i=0;i<roots.length;i++){
                // A root that does not exist is reported in ErrorMessage instead of being offered;
                // only the last such message stays visible.
                if(roots[i].exists()){
                      DirCombo.addItem(roots[i]);
                } else
                     {
                         ErrorMessage.setText(roots[i]+" not accessible.");
                     }  
                
                    setCursor(defaultCursor);
                 atRoot = true;
            }
    } else 
            {
                // Moving up never uses atRoot; the parent path is absolute and goes straight to
                // listDirectory.
                DirNameField.setText(newDir);
                listDirectory(newDir);
            }
}//GEN-LAST:event_DirListButtonActionPerformed

/**
 * Clearing SelectedField before closing makes returnDirectory return "" for a cancelled dialog.
 */
private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
   SelectedField.setText( "");
   dispose();
}//GEN-LAST:event_CancelButtonActionPerformed

/**
 * Runs on the event dispatch thread, so the dialog does not respond until the whole tree has been
 * walked. The wait cursor is reset on both the early return and the normal path.
 */
private void FindButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     ErrorMessage.setText("");
     matchPattern = FindText.getText();
     startingDirectory = DirNameField.getText();
     fileListModel.removeAllElements();
     SelectedField.setText( "");
     // After Up Directory reaches the roots, DirNameField is empty, so a root must be chosen
     // before searching.
     if(DirNameField.getText().length()<1){
           ErrorMessage.setText("Please select starting directory.");
           getToolkit().beep();
           setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           return;
     }
     // The RecursiveLister constructor throws FileNotFoundException for a missing start path and a
     // plain Exception for a non-directory; either message is shown in ErrorMessage.
     try {
         RecursiveLister lister = new RecursiveLister(startingDirectory);
         lister.printNestedContents();
        }
        catch(java.io.FileNotFoundException se)
                {ErrorMessage.setText(""+se);
                }
        catch(Exception ex)
                {ErrorMessage.setText(""+ex);
                }
     setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}//GEN-LAST:event_FindButtonActionPerformed

/**
 * Hides, then disposes the dialog, releasing its native resources.
 */
final void closeDialog (java.awt.event.WindowEvent evt)
{
           setVisible (false);
           dispose ();
}
 
/**
 * Stand-alone launch that browses a fixed start directory with the "Test" type.
 */
public static void main(String args[]) {
       FindFileDialog dialog = new FindFileDialog("C:\\TestKit", "psw", new javax.swing.JFrame(), true);
           dialog.show (); //cause the dialog box to show up on screen
    }
    
    // Create help using the HelpSet file HELPSETNAME.
        protected void createHelp() {
                // Finds the help set through the class loader, builds a broker, and binds the help
                // key on the root pane to the "Conventions" topic. Any failure is printed, and
                // m_hs or m_hb may then stay null.
                ClassLoader cl = this.getClass().getClassLoader();
                try {
                         URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
                         m_hs = new HelpSet(cl, hsURL);
                         m_hb = m_hs.createHelpBroker();
                         // enableHelpKey(component, helpReference, helpSet)
                         m_hb.enableHelpKey(getRootPane(), "Conventions", m_hs);
                } catch(Exception ee ) {
                         ee.printStackTrace();
                }

        }

    /**
     * Picks the filter by comparing the selected type text; "All" falls through to the unfiltered
     * filter. File.list returns null when dirName is not a readable directory, and that case
     * becomes an empty array.
     */
    public void listDirectory(String dirName){
      File dir = new File(dirName);
      if (TypeCombo.getSelectedItem().equals("Graphic"))
         files = dir.list(graphicFilter);
      else if (TypeCombo.getSelectedItem().equals("Sound"))
         files = dir.list(soundFilter);
      else if (TypeCombo.getSelectedItem().equals("Test"))
         files = dir.list(testFilter);
      else if (TypeCombo.getSelectedItem().equals("Answers"))
         files = dir.list(answerFilter);
      else
         files = dir.list(filter);
      if (files == null)
         files = new String[0];
      // The names go to Sorter.sort before being shown in the combo.
      Sorter.sort(files);
      // currentDir is set before the combo is rebuilt, so the events from removeAllItems and
      // addItem already see the new directory.
      currentDir = dir;
      ErrorMessage.setText("");
      DirCombo.removeAllItems();
      // The header at index 0 is never descended into by DirComboActionPerformed.
      DirCombo.addItem("Current Directory");
      // Directories are added by their full name. Files lose their last extension: "quiz.v2.psw"
      // shows as "quiz.v2", and "README" stays as it is. An entry that is neither a file nor a
      // directory is skipped.
      for(int i=0;i<files.length;i++){
          String filename = files[i];
          File n = new File(currentDir,filename);
        	if(n.isDirectory())
               DirCombo.addItem(files[i]);
          if(n.isFile()){
               int dot = files[i].lastIndexOf(".");
               String stripname = dot < 0 ? files[i] : files[i].substring(0, dot);
               DirCombo.addItem(stripname);
          } 
      }
      if (DirCombo.getItemCount() ==0)
           ErrorMessage.setText("No matching files found in this directory."); 
   }
    
    /**
     * A BufferedReader whose readLine returns only lines containing pattern and returns null at
     * end of input.
     */
    static class GrepReader extends BufferedReader {
        String pattern;
        private final FindFileDialog dialog;

        public GrepReader(FindFileDialog dialog, Reader reader, String pattern) {
            super(reader);
            this.dialog = dialog;
            // The pattern argument assigned next is what readLine uses.
            this.pattern = this.dialog.FindText.getText();
            this.pattern = pattern;
        }
        /**
         * Skips non-matching lines until a match or the end of input. Example: with pattern "id"
         * and lines "a", "grid", "x", calls return "grid", then null.
         */
        public final String readLine() throws IOException {
            do {
                String line = super.readLine();
                if (line == null)
                    return null;
                if (line.indexOf(pattern) != -1)
                    return line;
            } while (true);
        }
        /**
         * Its main is an instance method: args[0] is the pattern and args[1] the file path. Each
         * matching line is added to the dialog's result list. Any failure is printed and shown as
         * a usage message.
         */
        class doSearch {
            public void main(String args[]) {
                try {
                    GrepReader reader = new GrepReader(dialog,
                            new FileReader(args[1]), args[0]);
                    String line;
                    while ((line = reader.readLine()) != null){
                        dialog.fileListModel.addElement(line);
                        }
                    reader.close();
                } catch(Exception e) {
                    System.err.println(e);
                    dialog.ErrorMessage.setText( "Usage: find <pattern> < file>");
                }
            }
        }
    }
    
    /**
     * A non-static inner class, so it shares the dialog's filters, TypeCombo, fileListModel and
     * ErrorMessage. Each instance wraps one directory that the constructor has already checked.
     */
    class RecursiveLister {
   private File directory;

   public RecursiveLister (String pathname)
          throws FileNotFoundException, Exception {
      this (new File (pathname));
   }

   public RecursiveLister (File directory)
          throws FileNotFoundException, Exception {
      setDirectory (directory);
   }

   /**
    * Lists this directory's matches, then recurses into every subdirectory. A failure in one
    * subdirectory is shown in ErrorMessage and its siblings are still searched, so only the last
    * error remains visible.
    */
   public void printNestedContents () {
      printContents ();
      File[] subdirectories = getSubDirectories ();
      for (int i = 0, n = subdirectories.length; i < n;  ++i) {
         try {
            new RecursiveLister(subdirectories[i]).printNestedContents();
         } catch (Exception ex) {
            ErrorMessage.setText(""+ ex); 
         }
      }
   }

   public void printContents () {
      File directory = getDirectory();
      String path = getPath();
      String[] contents;
      // Same filter choice as listDirectory, so a search honours the selected type.
      if (TypeCombo.getSelectedItem().equals("Graphic"))
         contents = directory.list(graphicFilter);
      else if (TypeCombo.getSelectedItem().equals("Sound"))
         contents = directory.list(soundFilter);
      else if (TypeCombo.getSelectedItem().equals("Test"))
         contents = directory.list(testFilter);
      else if (TypeCombo.getSelectedItem().equals("Answers"))
         contents = directory.list(answerFilter);
      else
         contents = directory.list(filter);
         
      
      // Inserting at index i places each directory's entries at the top of the list, in listed
      // order, ahead of those from directories visited earlier. Example: the start directory
      // yields [a, b], so the list is [a, b]; a subdirectory then yields [c], giving [c, a, b].
      for (int i = 0, n = contents.length; i < n;  ++i) {
         fileListModel.add(i, path + File.separator + contents[i]);
      }
   }

   /**
    * The check runs before assignment, so directory is only ever set to an existing directory.
    */
   public void setDirectory (File directory)
          throws FileNotFoundException, Exception {
      checkForDirectory (directory);
      this.directory = directory;
   }

   public void checkForDirectory (File directory)
          throws FileNotFoundException, Exception {
      // A missing path gives a FileNotFoundException carrying only the last name element; an
      // existing non-directory gives a plain Exception.
      if (! directory.exists())
         throw new FileNotFoundException (directory.getName());
      else if (! directory.isDirectory())
         throw new Exception
            (directory.getName() + " is not a directory.");
   }

   /**
    * The canonical path resolves "." and ".." elements; if that throws, the absolute path is used
    * instead.
    */
   public String getPath () {
      File directory = getDirectory();
      String path = "";
      try {
         path = directory.getCanonicalPath();
      } catch (IOException ex) {
         path = directory.getAbsolutePath();
      }
      return path;
   }

   public File getDirectory () {
      return this.directory;
   }

   /**
    * Uses the unfiltered list(), so the search descends into every subdirectory, whatever the find
    * text or type.
    */
   public File[] getSubDirectories () {
      ArrayList subdirectoryList = new ArrayList();
      File directory = getDirectory();
      String path = getPath();
      String[] contents = directory.list();
      for (int i = 0, length = contents.length; i < length;  ++i) {
         File file =
            new File (path + File.separator + contents[i]);
         if (file.isDirectory())
            subdirectoryList.add (file);
      }
      File[] subdirectories = new File[subdirectoryList.size()];
      subdirectoryList.toArray (subdirectories);
      return subdirectories;
   }
   }
    
    /**
     * Prints a tree in pre-order: walk prints f, then recurses into each child of a directory.
     * Example: a directory d holding file x prints d, then d's path joined with x.
     */
    public class roots {
       
       public roots(){}
       public void visit(File f) {
        System.out.println(f);
    }
    public void walk(File f) {
        visit(f);
        if (f.isDirectory()) {
            String kids[] = f.list();
            for (int i = 0; i < kids.length; i++) {
                walk(new File(f, kids[i]));
            }
        }
    }
       
    }
}
