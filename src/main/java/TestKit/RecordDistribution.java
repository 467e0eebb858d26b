/*
 * Shows a frame in which distribution records for one test can be edited as table rows and saved
 * to a binary ".dst" file. The constructor builds the widgets, works out an installation directory
 * from where a bundled icon was loaded, and wires a RecordDistributionData model into the table
 * with one hand-built column per model column. The insert and delete buttons change the model and
 * then tell the table which row changed. Update checks the first four columns of each row and
 * writes every row to "<install dir>/<test name>.dst". The shared "changed" flag is set by
 * committed cell edits and typed keys and cleared only after a successful write; Close uses it to
 * decide whether to ask about saving before notifying AnswerListeners and disposing the frame.
 */
package TestKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class RecordDistribution extends JFrame {

// Criteria passed into panel.
  String INSTALL_DIR;
  String DirName;
  /**
   * Set when a cell edit is committed or a key is typed on the frame, cleared only when
   * writeDistribution completes; Close uses it to decide whether to offer a save.
   */
  boolean changed=false;
  /**
   * Reset to false on Close, then possibly overwritten by the save dialog's differentWizard answer
   * before being passed along.
   */
  public boolean Wizard=false;
  public boolean passwordEntered=false;
  public int proceedAnswer;
  public String defaultTestName;
  public String testType;
  /**
   * Static, so each new frame overwrites the value for every instance.
   */
  static int defaultRuns;

  private String[] gphfiles;
  private String[] sndfiles;
  boolean firstGrphList=true;
  boolean firstSndList=true;

// Miscellaneous.
  String InstallTo;
  int InstallRuns;
// DistTable results.
  String Destination;
  String DateDistributed;
  /**
   * Holds the last value parsed from column 3 while writeDistribution runs, so after a save it
   * reflects the final row.
   */
  int RunsDistributed;
  String DateReturned;
  /**
   * Holds the last value parsed from column 5 during writeDistribution, likewise from the final
   * row written.
   */
  int RunsReturned;
  boolean Created;
  boolean Installed;
  String Executable;

  /**
   * Status line at the top of the frame; every action clears it first, so only the latest result
   * or error is shown.
   */
  JTextArea ErrorMessage = new JTextArea();
  protected RecordDistributionData m_data;
  protected JLabel m_title;
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
  /**
   * AnswerListeners registered by callers; fireEvent works on a copy of this list.
   */
  protected Vector listeners = new Vector();
  private JButton AcceptButton;
  private JPanel WestPanel;
  private JTable DistTable;
  private JPanel EastPanel;
  private JScrollPane DistSP;
  private JButton DeleteRowButton;
  private JPanel NorthPanel;
  private JPanel SouthPanel;
  private JButton InsertAfterButton;
  private JButton RejectButton;
  private JButton InsertBeforeButton;
  private JPanel CentrePanel;

    public void addAnswerListener(AnswerListener listener)
    {
	listeners.addElement(listener);
    }

    /**
     * Dispatches by event ID: 0 calls yes, differentPath, differentTest, differentWizard,
     * differentType and passwordEntered in that order on each listener; 2 calls cancel then
     * differentWizard; any other ID does nothing. The list is cloned first, so a listener that
     * registers another listener during dispatch does not change the current loop.
     */
    public void fireEvent(AnswerEvent e)
    {
        Vector lv = (Vector)listeners.clone();
        for (int i = 0; i < lv.size(); i++) {
	    AnswerListener Aln = (AnswerListener)lv.elementAt(i);
            switch(e.getID()) {
            case 0://ok actions
              Aln.yes(e);
            	Aln.differentPath(e);
              Aln.differentTest(e);
            	Aln.differentWizard(e);
              Aln.differentType(e);
              Aln.passwordEntered(e);
            	break;
            case 2://cancel actions
              Aln.cancel(e);
              Aln.differentWizard(e);
            	break;
            default:
            	break;
          }
        }
    }

/** Creates new form RecordDistribution */
    public RecordDistribution(String Path,String defaultName,String type,int runs) {
        // Must run before anything below, because NorthPanel, DistTable and SouthPanel stay null
        // until it creates them.
        initComponents ();

        setIconImage(new ImageIcon(this.getClass().getResource("/TestKitIcon.gif")).getImage());
        pack();
        createHelp();

        DirName=Path;
        defaultTestName=defaultName;
        testType=type;
        defaultRuns=runs;
        
       	DirName=Path;
	String browserSystemProperty = "MortarIcon.gif";
        // Requires MortarIcon.gif at the classpath root; if it is absent, getResource returns null
        // and getPath throws.
        URL resource = this.getClass().getResource("/"+browserSystemProperty);
        // For an icon inside a jar, URL.getPath keeps the inner "file:" URL, e.g.
        // "file:/opt/Test%20Kit/TestKit.jar!/MortarIcon.gif", which takes the "file:" branch and
        // leaves "/opt/Test%20Kit/TestKit.jar!".
        String location = resource.getPath();
        if (location.startsWith("jar:file:")) {
            INSTALL_DIR = location.substring(10, location.indexOf("/MortarIcon.gif"));
        } else if (location.startsWith("file:")) {
            INSTALL_DIR = location.substring(5, location.indexOf("/MortarIcon.gif"));
        } else {
            INSTALL_DIR = location.substring(0, location.indexOf("/MortarIcon.gif"));
        }
        // Continuing the example, "/opt/Test%20Kit/TestKit.jar!" becomes
        // "/opt/Test%20Kit/TestKit", a directory named after the jar beside it.
        if (INSTALL_DIR.endsWith("/TestKit.jar!")) {
            INSTALL_DIR = INSTALL_DIR.substring(0, INSTALL_DIR.indexOf("/TestKit.jar!")) + "/TestKit";
        }
        // Replace encoded spaces in the path.
        StringBuffer buff = new StringBuffer(INSTALL_DIR.length());
        // Only "%20" is decoded; other percent escapes are left as they are. Each replacement
        // shortens INSTALL_DIR by two characters, and the already-decoded prefix keeps x aligned:
        // "a%20b" appends 'a', then at x=1 appends a space and becomes "a b", then appends 'b'.
        for (int x = 0; x < INSTALL_DIR.length(); x++) {
            if (x == INSTALL_DIR.indexOf("%20")) {
                buff.append(' ');
                INSTALL_DIR = buff.toString() + INSTALL_DIR.substring(x + 3);
            } else {
                buff.append(INSTALL_DIR.charAt(x));
            }
        }
        // The example ends as "/opt/Test Kit/TestKit/Installation", the folder where the .dst file
        // is written.
        INSTALL_DIR=buff.toString()+"/Installation";

        ErrorMessage.setLineWrap(true);
        ErrorMessage.setEditable(false);
        ErrorMessage.setRows(2);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 50));
        ErrorMessage.setName("ErrorMessage");
        NorthPanel.add(ErrorMessage);
      
        // The model is given this frame, the install directory and the test name; the column set
        // below and calcTotal both depend on it.
        m_data = new RecordDistributionData(this,INSTALL_DIR,defaultTestName);
      
      	JTableHeader header = DistTable.getTableHeader();
      	header.setUpdateTableInRealTime(true);
      	// ColumnListener is an inner class of the model instance, so header clicks are handled by
      	// this model against this table.
      	header.addMouseListener(m_data.new ColumnListener(DistTable));
      	header.setReorderingAllowed(true);

      	DistTable.setModel(m_data);
      	// With automatic column creation off, the table shows only the columns added in the loop
      	// below, so each model column needs its own TableColumn here.
      	DistTable.setAutoCreateColumnsFromModel(false);
      	DistTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      	for(int i=0; i<m_data.m_columns.length; i++)
      	{
        	DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        	renderer.setHorizontalAlignment(m_data.m_columns[i].m_alignment);
        	DefaultCellEditor editor = null;
        	// Columns 6 and 7 get checkbox editors; these are the two columns written as booleans,
        	// and column 7 also blocks row deletion.
        	if(i==6)
          	editor = new DefaultCellEditor(new JCheckBox());
        	else if(i==7)
          	editor = new DefaultCellEditor(new JCheckBox());
        	else
          	editor = new DefaultCellEditor(new JTextField()); 

        	// Only a committed edit marks the form changed; a cancelled edit leaves the flag
        	// alone.
        	editor.addCellEditorListener(new CellEditorListener() {
        	  public void editingStopped(ChangeEvent e) { changed=true; }
        	  public void editingCanceled(ChangeEvent e) { }
        	});
        	// Binds view column i to model column i, with the width and alignment the model
        	// declares for it.
        	TableColumn column = new TableColumn(i, m_data.m_columns[i].m_width,renderer, editor);
        	DistTable.addColumn(column);
      	}

      	m_title = new JLabel("Total: ", SwingConstants.CENTER);
      	m_title.setForeground(Color.black);
        m_title.setAlignmentY(Component.CENTER_ALIGNMENT);
        SouthPanel.add(m_title);
        SouthPanel.add(Box.createHorizontalGlue());
          
        // Computed once here from the rows as loaded; edits made later in the frame do not update
        // this label.
        calcTotal();
            
    }
	
	
    /**
     * Creates and lays out the panels and buttons and connects each button to its handler; it
     * assigns the component fields the constructor relies on.
     */
    private void initComponents () {//GEN-BEGIN:initComponents
        NorthPanel = new JPanel();
        WestPanel = new JPanel();
        InsertBeforeButton = new JButton();
        InsertAfterButton = new JButton();
        DeleteRowButton = new JButton();
        CentrePanel = new JPanel();
        DistSP = new JScrollPane();
        DistTable = new JTable();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        AcceptButton = new JButton();
        RejectButton = new JButton();

        // Closing by the window frame disposes through both this setting and exitForm; it does not
        // go through the save prompt or fire any AnswerEvent.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Record Distribution");
        setName("RecordDistribution");
        // Any key typed while the frame has focus marks the form as changed, even when no cell
        // value changes.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                formKeyTyped(evt);
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("SouthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(900, 50));
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(150, 500));
        InsertBeforeButton.setBackground(new java.awt.Color(255, 255, 240));
        InsertBeforeButton.setForeground(new java.awt.Color(95, 158, 160));
        InsertBeforeButton.setIcon(new ImageIcon(this.getClass().getResource("/UpIcon.gif")));
        InsertBeforeButton.setText("Insert Before");
        InsertBeforeButton.setToolTipText("Save");
        InsertBeforeButton.setBorder(new BevelBorder(javax.swing.border.BevelBorder.RAISED));
        InsertBeforeButton.setMaximumSize(new java.awt.Dimension(120, 35));
        InsertBeforeButton.setMinimumSize(new java.awt.Dimension(120, 35));
        InsertBeforeButton.setName("InsertBeforeButton");
        InsertBeforeButton.setPreferredSize(new java.awt.Dimension(120, 35));
        InsertBeforeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InsertBeforeButtonActionPerformed(evt);
            }
        });

        WestPanel.add(InsertBeforeButton);

        InsertAfterButton.setBackground(new java.awt.Color(255, 255, 240));
        InsertAfterButton.setForeground(new java.awt.Color(95, 158, 160));
        InsertAfterButton.setIcon(new ImageIcon(this.getClass().getResource("/DownIcon.gif")));
        InsertAfterButton.setText("Insert After");
        InsertAfterButton.setToolTipText("Save");
        InsertAfterButton.setBorder(new BevelBorder(javax.swing.border.BevelBorder.RAISED));
        InsertAfterButton.setMaximumSize(new java.awt.Dimension(120, 35));
        InsertAfterButton.setMinimumSize(new java.awt.Dimension(120, 35));
        InsertAfterButton.setName("InsertAfterButton");
        InsertAfterButton.setPreferredSize(new java.awt.Dimension(120, 35));
        InsertAfterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                InsertAfterButtonActionPerformed(evt);
            }
        });

        WestPanel.add(InsertAfterButton);

        DeleteRowButton.setBackground(new java.awt.Color(255, 255, 240));
        DeleteRowButton.setForeground(new java.awt.Color(95, 158, 160));
        DeleteRowButton.setIcon(new ImageIcon(this.getClass().getResource("/DeleteItemIcon.gif")));
        DeleteRowButton.setText("Delete Row");
        DeleteRowButton.setToolTipText("Save");
        DeleteRowButton.setBorder(new BevelBorder(javax.swing.border.BevelBorder.RAISED));
        DeleteRowButton.setMaximumSize(new java.awt.Dimension(120, 35));
        DeleteRowButton.setMinimumSize(new java.awt.Dimension(120, 35));
        DeleteRowButton.setName("DeleteRowButton");
        DeleteRowButton.setPreferredSize(new java.awt.Dimension(120, 35));
        DeleteRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });

        WestPanel.add(DeleteRowButton);

        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        // X_AXIS BoxLayout lets the single scroll pane take the whole centre area.
        CentrePanel.setLayout(new BoxLayout(CentrePanel,BoxLayout.X_AXIS));
        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(800, 803));
        DistSP.setBackground(new java.awt.Color(255, 255, 240));
        DistSP.setName("DistSP");
        DistTable.setBackground(new java.awt.Color(255, 255, 240));
        DistTable.setAutoCreateColumnsFromModel(false);
        // With auto-resize off, the table keeps the widths the model declares, and the scroll pane
        // scrolls horizontally when they exceed the view.
        DistTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        DistTable.setName("DistTable");
        DistTable.setPreferredSize(new java.awt.Dimension(1000, 1500));
        DistTable.setRowHeight(20);
        DistSP.setViewportView(DistTable);

        CentrePanel.add(DistSP);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(10, 50));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Update");
        AcceptButton.setToolTipText("Save any amendments made.");
        AcceptButton.setBorder(new BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton);

        RejectButton.setBackground(new java.awt.Color(255, 255, 240));
        RejectButton.setForeground(new java.awt.Color(95, 158, 160));
        RejectButton.setIcon(new ImageIcon(this.getClass().getResource("/RejectIcon.gif")));
        RejectButton.setText("Close");
        RejectButton.setToolTipText("Exit from current screen.");
        RejectButton.setBorder(new BevelBorder(javax.swing.border.BevelBorder.RAISED));
        RejectButton.setMaximumSize(new java.awt.Dimension(100, 35));
        RejectButton.setMinimumSize(new java.awt.Dimension(100, 35));
        RejectButton.setName("CancelButton");
        RejectButton.setPreferredSize(new java.awt.Dimension(100, 35));
        RejectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RejectButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(RejectButton);

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Needs a selected row: with none, getSelectedRow gives -1 and the getValueAt call fails.
     */
    private void DeleteRowButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_DeleteRowButtonActionPerformed
      	// Delete current row.
      int curRow=DistTable.getSelectedRow();
      // Column 7 is compared as text, so only a value whose string form is exactly "true" blocks
      // deletion.
      if(!DistTable.getValueAt(curRow,7).toString().equals("true"))
      {
        // The table is told of the change only when the model reports that the row was removed.
        if(m_data.delete(curRow))
        {
          DistTable.tableChanged(new TableModelEvent(m_data, curRow, curRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
          DistTable.repaint();
        }
      }
      else
        ErrorMessage.setText("Installed distributions may not be deleted.");  
    }//GEN-LAST:event_DeleteRowButtonActionPerformed

    private void InsertAfterButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_InsertAfterButtonActionPerformed
      // Insert blank line after current row.
	  int curRow=DistTable.getSelectedRow();
	  // With no selection curRow is -1, so the blank row goes in at index 0, the top of the table.
	  m_data.insert(curRow+1);
      DistTable.tableChanged(new TableModelEvent(m_data, curRow+1, curRow+1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
      DistTable.repaint();
    }//GEN-LAST:event_InsertAfterButtonActionPerformed

    private void InsertBeforeButtonActionPerformed (ActionEvent evt)
    {//GEN-FIRST:event_InsertBeforeButtonActionPerformed
      // Insert blank line before current row.
      int curRow=DistTable.getSelectedRow();
      // Inserts at the selected index, pushing the selected row down; with no selection the index
      // passed is -1.
      m_data.insert(curRow);
      DistTable.tableChanged(new TableModelEvent(m_data, curRow, curRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
      DistTable.repaint();
    }//GEN-LAST:event_InsertBeforeButtonActionPerformed

    final void formKeyTyped (KeyEvent evt)
    {//GEN-FIRST:event_formKeyTyped
        changed=true;
    }//GEN-LAST:event_formKeyTyped

    /**
     * Captures the target file from the test name as it is now; a later differentTest answer
     * changes defaultTestName but not the file Save writes.
     */
    private void RejectButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_RejectButtonActionPerformed
      	// Clear the message and exit panel, offering to save unsaved changes.
		ErrorMessage.setText("");
        File filename = new File(INSTALL_DIR, defaultTestName + ".dst");
        
        
        Wizard = false;
        if(changed)
        {
            // Asked only when there are unsaved changes; otherwise listeners get a cancel event
            // straight away.
            VerifyDialog query=new VerifyDialog("Distribution not saved.","Save changes?","Save",DirName,defaultTestName,Wizard,true,new JFrame(),true);
            query.addAnswerListener(new AnswerListener()
            {
                public void yes(AnswerEvent evt)
                {
                    // Inside this anonymous listener "this" is the listener, so the forwarded
                    // event's source is this listener, not the frame.
                    fireEvent(new AnswerEvent(this,0,DirName,defaultTestName,false,true,testType));
		            // Listeners hear the yes answer before the file is written, so they are
		            // notified even if the write then fails validation.
		            writeDistribution(filename);
                }
                public void differentPath(AnswerEvent evt)
                {
                    DirName=evt.getTestPath();
                }
        		public void differentTest(AnswerEvent evt)
        		{
          			defaultTestName=evt.getTest();
		        }
        		public void differentWizard(AnswerEvent evt)
        		{
          			Wizard=evt.getWiz();
        		}
                public void passwordEntered(AnswerEvent evt)
                {
                    passwordEntered=evt.getPasswd();
                 }
                public void differentType(AnswerEvent evt)
                {
          			testType=evt.getType();
                }
                public void cancel(AnswerEvent evt)
                { // new dir/test names maybe though
                    // Declining to save still forwards a cancel carrying the directory, test name
                    // and type gathered from the dialog.
                    fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,false,true,testType));
                }
        });
            getToolkit().beep();
	    query.display();

        }
        else  // new dir/test names maybe though 
            fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,false,true,testType));
        // Runs straight after display returns, whichever branch was taken.
        dispose();
    }//GEN-LAST:event_RejectButtonActionPerformed

    /**
     * Saves to "<install dir>/<test name>.dst" and keeps the frame open; the outcome appears in
     * ErrorMessage.
     */
    private void AcceptButtonActionPerformed (ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        // Distribution panel updated and saved to file. 
        ErrorMessage.setText("");
        File filename = new File(INSTALL_DIR, defaultTestName + ".dst");
        filename.getAbsolutePath();

        writeDistribution(filename);
        
    }//GEN-LAST:event_AcceptButtonActionPerformed
    
  /** Close the window */
	final void exitForm (WindowEvent evt)
	{//GEN-FIRST:event_exitForm
	    dispose();
	}//GEN-LAST:event_exitForm
	
	/**
	 * Standalone launch with fixed sample arguments for a quick look at the frame.
	 */
	public static void main(String args[]) {
		(new RecordDistribution("C:\\TestKit","kkke",".exm",500)).show();
	}
    
    /**
     * Loads the help set through this class's loader and binds the help key on the root pane to
     * the "Distribution" topic; any failure is printed and the frame runs without help.
     */
    protected void createHelp() {
       ClassLoader cl = this.getClass().getClassLoader();

       try {
         URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME); 
         m_hs = new HelpSet(cl, hsURL);
         m_hb = m_hs.createHelpBroker();
         m_hb.enableHelpKey(getRootPane(), "Distribution", m_hs); 
       }
       catch (Exception ee) {
         ee.printStackTrace();
       }
	}
  
  	/**
  	 * Validates first, then writes; if any row has an empty value in columns 0 to 3, nothing is
  	 * written, that cell is opened for editing and the method returns.
  	 */
  	public void writeDistribution(File filename)
  	{
		ErrorMessage.setText("");
      int x;
      // Parsing uses the default locale, so "1,500" gives 1500, "12abc" gives 12 because parsing
      // stops at the first bad character, and "abc" throws ParseException.
      NumberFormat nf=NumberFormat.getInstance();

			// Check mandatory fields have been entered before writing.
			try
			{
        for(x=0;x<DistTable.getRowCount();x++)
        {
          for(int y=0;y<4;y++)
          {
            if(DistTable.getValueAt(x,y).toString().length()<1)
            {
              ErrorMessage.setText("Field "+DistTable.getColumnName(y)+" must be entered.");
            	DistTable.getCellEditor(x,y);
        			DistTable.getCellRenderer(x,y);
        			DistTable.getCellRect (x,y,true);
        			DistTable.editCellAt(x,y);
              getToolkit().beep();
              return;
            }
          } 
        }
        // Opening in "rw" mode creates the file if it does not exist; the FileOutputStream below
        // then truncates it before the rows are written.
        new RandomAccessFile(filename, "rw");
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
        // Each record is laid out as UTF col0, UTF col1, UTF col2, int col3, UTF col4, int col5,
        // boolean col6, boolean col7, UTF col8; anything reading the file must use the same order.
        for(x=0;x<DistTable.getRowCount();x++)
        {
				  // Install site parms.
				  out.writeUTF(DistTable.getValueAt(x,0).toString());
				  out.writeUTF(DistTable.getValueAt(x,1).toString());
				  out.writeUTF(DistTable.getValueAt(x,2).toString());
          // intValue truncates, so "2.7" is stored as 2.
          RunsDistributed=nf.parse(""+DistTable.getValueAt(x,3)).intValue();
            out.writeInt(RunsDistributed);
				  out.writeUTF(DistTable.getValueAt(x,4).toString());
          RunsReturned=nf.parse(""+DistTable.getValueAt(x,5)).intValue();
				  out.writeInt(RunsReturned);
				  // A cell counts as true only when its string form is exactly "true"; anything
				  // else is written as false.
				  if(DistTable.getValueAt(x,6).toString().equals("true"))
					  out.writeBoolean(true);
				  else
				 	  out.writeBoolean(false);
          if(DistTable.getValueAt(x,7).toString().equals("true"))
					  out.writeBoolean(true);
				  else
				 	  out.writeBoolean(false);
				  out.writeUTF(DistTable.getValueAt(x,8).toString());

        }
        // The message is set before close, so a failure in close replaces it with the failure text
        // from the IOException handler.
        ErrorMessage.setText("Distribution updated.");
			  out.close ();
			  // Reached only when every row was written and the stream closed, so a failed save
			  // keeps the Close prompt active.
			  changed=false;
      }
      catch (IOException e)
      {
        ErrorMessage.setText("Distribution update failed: "+e);
        return;
      }
			catch (ParseException e)
			{
				// A bad number stops the write partway through; changed stays true and the message
				// includes the target file.
				ErrorMessage.setText("Invalid number: "+e+" "+filename);
			}
    }
  
  	/**
  	 * Requires the model to return Integer for columns 3 and 5. For rows (500, 120) and (250, 0)
  	 * the label reads "Total Recorded: 750   Total Returned: 120", replacing the initial "Total: "
  	 * text.
  	 */
  	public void calcTotal()
  	{
      int total=0;
      int totalr=0;
      for(int x=0;x<m_data.getRowCount();x++)
      {
        total+=((Integer)m_data.getValueAt(x,3)).intValue();
        totalr+=((Integer)m_data.getValueAt(x,5)).intValue();
      }
      m_title.setText("Total Recorded: " +total+"   Total Returned: " +totalr);
    }
}
