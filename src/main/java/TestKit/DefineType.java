/*
 * Provides an internal-frame editor for a custom test layout: a table whose rows give a sequence
 * number, a quantity, an item category, a starting question number and a fifth text value, saved
 * as a binary .cus file in the test's directory. The constructor first loads test settings from
 * the test's .psw file, then binds the table to a DefineTypeData model with a renderer and editor
 * per column. Insert and delete handlers change rows and renumber the sequence column. On accept
 * or close, checkTable compares each row with item counts read from that category's item file
 * before writeCustom saves the rows and rewrites the .psw settings; results reach registered
 * AnswerListeners through fireEvent.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.RenderedOp;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Holds the editor state. The no... counters below cache item counts read from disk by the
 * getNo... methods, and writePassword reuses them.
 */
public class DefineType extends JInternalFrame {
    /**
     * Directory that holds every file of the test; the dialog listeners can replace it with the
     * path a VerifyDialog reports.
     */
    public String DirName;
    /**
     * Set by committed cell edits, row inserts and deletes, and typed keys; cleared only after a
     * successful writeCustom. The close handler reads it to decide whether to offer saving.
     */
    boolean changed = false;
    /**
     * When true, a successful writeCustom disposes the frame. The close handler forces it to false
     * before prompting.
     */
    public boolean Wizard;
    /**
     * Static, so every DefineType shares one value: readPassword overwrites it from the .psw file,
     * writeCustom can change it to .cus, and all instances see the change. The exam, survey and
     * election counters read their files only when it names their kind or .cus.
     */
    public static String testType = ".cus";
    public boolean passwordEntered = false;
    public int proceedAnswer;
    /**
     * Base name of the .psw file. It starts as the constructor argument and changes only through
     * differentTest callbacks, while the item files are always named from TestNameField.
     */
    public String defaultTestName;
    /**
     * Status line at the bottom of the frame; every handler clears it or writes an error or result
     * into it.
     */
    JTextField ErrorMessage = new JTextField();
    /**
     * Scratch values for the row being parsed; checkTable and writeCustom overwrite them on each
     * row, so they hold only the last row's values afterwards.
     */
    int typeSequence;
    String fileType;
    int typeQuantity;
    String description;
    int questionNumber;
    /**
     * The fields from here to installDir are loaded by readPassword and written back by
     * writePassword in the same order; only totalQuestions is recomputed in between.
     */
    char[] TestPassField;
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    int totalInstalled;
    int totalAllocated = 0;
    int totalQuestions;
    boolean basePsw;
    String installDir;
    /**
     * Outcome code sent with events. It starts at 2, becomes 0 after a save on the accept path,
     * and returns to 2 when the overwrite prompt is declined; the close handler reuses it when
     * nothing changed.
     */
    int type = 2;
    /**
     * Row model; stays null if the constructor returns early because the test name is empty.
     */
    protected DefineTypeData m_data;
    protected JLabel m_title;
    /**
     * Item counts per category, filled by the getNo... methods. writePassword sums the exam,
     * survey, election, qualitative and album counts, leaving out practice and title.
     */
    int noExamQuestions = 0;
    int noSurveyQuestions=0;
    int noElectionQuestions=0;
    int noPracticeQuestions = 0;
    int noTitleItems = 0;
    int noQualQuestions = 0;
    int noAlbumQuestions = 0;
    Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * Top-level window that takes over this frame's content pane while it is maximised; see
     * setMaximum.
     */
    JFrame fullSize = new JFrame();
    /**
     * Alias to this frame for the anonymous window listener in setMaximum, where this would mean
     * the listener.
     */
    JInternalFrame me = this;

    /**
     * Set by createHelp; they stay unusable if the help set cannot be loaded.
     */
    protected HelpSet m_hs;
    protected HelpBroker m_hb;
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    /**
     * Registers a listener for the results that fireEvent sends. Duplicates are kept, so a
     * listener added twice is called twice.
     */
    public void addAnswerListener (AnswerListener listener)
  {
    listeners.addElement (listener);
  }
  /**
   * Dispatches on the event id. Id 0 calls yes, then differentPath, differentTest,
   * differentWizard, differentType and passwordEntered, in that order. Id 2 calls cancel, then
   * differentWizard. Any other id notifies nobody. Iterating over a clone of the Vector keeps a
   * listener added during a callback out of the current dispatch.
   */
  public void fireEvent (AnswerEvent event)
  {
    Vector list = (Vector) listeners.clone();
    for (int i = 0; i < list.size(); i++)
    {
      AnswerListener target = (AnswerListener) list.elementAt (i);
      switch (event.getID())
      {
        case 0:
          target.yes(event);
          target.differentPath(event);
          target.differentTest(event);
          target.differentWizard(event);
          target.differentType(event);
          target.passwordEntered(event);
          break;
        case 2:
          target.cancel(event);
          target.differentWizard(event);
          break;
      }
    }
  }





  /**
   * Widgets are built first because ErrorMessagePanel and TestNameField exist only after
   * initComponents. The status line is then styled and placed in the south panel before any step
   * can report an error.
   */
  public DefineType(String TestPath, String TestName, boolean wiz) {
    initComponents();
    createHelp();

    this.ErrorMessage.setPreferredSize(new Dimension(400,20));
    this.ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    ErrorMessage.setEditable(false);
    this.ErrorMessage.setName("ErrorMessage");
    this.ErrorMessage.setFont(new Font("Dialog", 1, 11));
    this.ErrorMessage.setBackground(new Color(204,204,153));
    ErrorMessagePanel.add(ErrorMessage);

    Wizard=wiz;

    TestNameField.setText(TestName);
    defaultTestName = TestName;
    this.ErrorMessage = ErrorMessage;

    File p=new File(TestPath);
    DirName=TestPath;

    TestNameField.setText(TestName);

    // An empty name stops construction before readPassword and the model are set up, so the frame
    // shows only the error and the table has no model.
    if(TestNameField.getText().length()==0) {
    ErrorMessage.setText("Error obtaining test name.");
    getToolkit().beep();
    return;
    }

    // DirName and defaultTestName are assigned above this call because readPassword builds the
    // .psw path from them. It also sets testType, which the count methods consult later.
    readPassword();
      m_data = new DefineTypeData(this, DirName, TestName);
      // Automatic column creation is off, so the loop below adds each column itself with its own
      // renderer, editor and width taken from m_data.m_columns.
      DefineTypeTable.setAutoCreateColumnsFromModel(false);
      DefineTypeTable.setModel(m_data);
      DefineTypeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );

      // View column k is bound to model column k. Column 2 takes its value from m_data.CATEGORIES
      // through a combo box; every other column is edited in a plain text field.
      for (int k = 0; k < m_data.m_columns.length; k++) {
      TableCellRenderer renderer;
      DefaultTableCellRenderer textRenderer =
            new DefaultTableCellRenderer();
         textRenderer.setHorizontalAlignment(
            m_data.m_columns[k].m_alignment);
            renderer = textRenderer;
      TableCellEditor editor;
      if (k == 2)
      editor = new DefaultCellEditor(new JComboBox(m_data.CATEGORIES));
      else editor = new DefaultCellEditor(new JTextField());
      // A committed cell edit marks the table as changed; a cancelled edit does not.
      editor.addCellEditorListener(new CellEditorListener() {
        public void editingStopped(ChangeEvent e) { changed = true; }
        public void editingCanceled(ChangeEvent e) { }
      });

      // The width and the text alignment both come from the column spec for index k.
      TableColumn column = new TableColumn(k,
            m_data.m_columns[k].m_width, renderer, editor);


      DefineTypeTable.addColumn(column);
      }

      // While a column is being dragged, the table body is not redrawn until the drag ends.
      JTableHeader header = DefineTypeTable.getTableHeader();
      header.setUpdateTableInRealTime(false);

    this.setNextFocusableComponent(DefineTypeTable);
}

  /**
   * Lays out the frame: the read-only test name at the top, the row buttons on the left, the table
   * in a scroll pane in the centre, and the status line with Accept and Close at the bottom. The
   * icon gifs are loaded from the root of the class path and must be present there.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    NorthPanel = new JPanel();
    TestNameLabel = new JLabel();
    TestNameField = new JTextField();
    WestPanel = new JPanel();
    InsertBeforeButton = new JButton();
    InsertAfterButton = new JButton();
    DeleteRowButton = new JButton();
    CentrePanel = new JPanel();
    DefineTypeSP = new JScrollPane();
    DefineTypeTable = new JTable();
    EastPanel = new JPanel();
    SouthPanel = new JPanel();
    ErrorMessagePanel = new JPanel();
    AcceptButton = new JButton();
    CancelButton = new JButton();

    setBackground(new Color(255, 255, 240));
    setClosable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Define Custom Test");
    setFrameIcon(new ImageIcon(getClass().getResource("/SelectIcon.gif")));
    setName("DefineType");
    setNextFocusableComponent(getNextFocusableComponent());
    setPreferredSize(new Dimension(700, 500));
    addKeyListener(new DefineTypeKeyListener(this));

    NorthPanel.setBackground(new Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    NorthPanel.setPreferredSize(new Dimension(650, 50));
    TestNameLabel.setForeground(new Color(153, 51, 0));
    TestNameLabel.setText("Test Name");
    TestNameLabel.setToolTipText("Test to Open.");
    TestNameLabel.setLabelFor(TestNameField);
    TestNameLabel.setMaximumSize(new Dimension(70, 17));
    TestNameLabel.setMinimumSize(new Dimension(70, 17));
    TestNameLabel.setName("TestNameLabel");
    TestNameLabel.setPreferredSize(new Dimension(70, 17));
    NorthPanel.add(TestNameLabel);

    TestNameField.setBackground(new Color(255, 255, 240));
    // Read-only: the name comes from the constructor and also names every item file the counters
    // open.
    TestNameField.setEditable(false);
    TestNameField.setFont(new Font("Dialog", 1, 12));
    TestNameField.setToolTipText("Select Image File to Convert.");
    TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    TestNameField.setMaximumSize(new Dimension(2147483647, 25));
    TestNameField.setMinimumSize(new Dimension(200, 25));
    TestNameField.setName("TestNameField");
    TestNameField.setPreferredSize(new Dimension(200, 25));
    TestNameField.setSelectionColor(new Color(204, 204, 153));
    NorthPanel.add(TestNameField);

    getContentPane().add(NorthPanel, BorderLayout.NORTH);

    WestPanel.setBackground(new Color(218, 165, 204));
    WestPanel.setName("WestPanel");
    WestPanel.setPreferredSize(new Dimension(150, 45));
    InsertBeforeButton.setBackground(new Color(255, 255, 240));
    InsertBeforeButton.setForeground(new Color(95, 158, 160));
    InsertBeforeButton.setIcon(new ImageIcon(getClass().getResource("/UpIcon.gif")));
    InsertBeforeButton.setText("Insert Before");
    InsertBeforeButton.setToolTipText("Save");
    InsertBeforeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    InsertBeforeButton.setMaximumSize(new Dimension(120, 35));
    InsertBeforeButton.setMinimumSize(new Dimension(120, 35));
    InsertBeforeButton.setName("InsertBeforeButton");
    InsertBeforeButton.setPreferredSize(new Dimension(120, 35));
    InsertBeforeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        InsertBeforeButtonActionPerformed(evt);
      }
    });

    WestPanel.add(InsertBeforeButton);

    InsertAfterButton.setBackground(new Color(255, 255, 240));
    InsertAfterButton.setForeground(new Color(95, 158, 160));
    InsertAfterButton.setIcon(new ImageIcon(getClass().getResource("/DownIcon.gif")));
    InsertAfterButton.setText("Insert After");
    InsertAfterButton.setToolTipText("Save");
    InsertAfterButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    InsertAfterButton.setMaximumSize(new Dimension(120, 35));
    InsertAfterButton.setMinimumSize(new Dimension(120, 35));
    InsertAfterButton.setName("InsertAfterButton");
    InsertAfterButton.setPreferredSize(new Dimension(120, 35));
    InsertAfterButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        InsertAfterButtonActionPerformed(evt);
      }
    });

    WestPanel.add(InsertAfterButton);

    DeleteRowButton.setBackground(new Color(255, 255, 240));
    DeleteRowButton.setForeground(new Color(95, 158, 160));
    DeleteRowButton.setIcon(new ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
    DeleteRowButton.setText("Delete Row");
    DeleteRowButton.setToolTipText("Save");
    DeleteRowButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    DeleteRowButton.setMaximumSize(new Dimension(120, 35));
    DeleteRowButton.setMinimumSize(new Dimension(120, 35));
    DeleteRowButton.setName("DeleteRowButton");
    DeleteRowButton.setPreferredSize(new Dimension(120, 35));
    DeleteRowButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        DeleteRowButtonActionPerformed(evt);
      }
    });

    WestPanel.add(DeleteRowButton);

    getContentPane().add(WestPanel, BorderLayout.WEST);

    // BoxLayout along X lets the scroll pane fill the centre area.
    CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));

    CentrePanel.setBackground(new Color(255, 255, 240));
    CentrePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    CentrePanel.setName("CentrePanel");
    DefineTypeSP.setBackground(new Color(255, 255, 240));
    DefineTypeSP.setFont(new Font("Dialog", 1, 11));
    DefineTypeSP.setName("DefineTypeSP");
    DefineTypeTable.setBackground(new Color(255, 255, 240));
    DefineTypeTable.setBorder(new BevelBorder(BevelBorder.LOWERED));
    DefineTypeTable.setFont(new Font("Dialog", 1, 11));
    DefineTypeTable.setGridColor(new Color(95, 158, 160));
    DefineTypeTable.setMinimumSize(new Dimension(400, 600));
    DefineTypeTable.setName("DefineTypeTable");
    DefineTypeTable.setPreferredSize(new Dimension(450, 600));
    DefineTypeTable.setRowHeight(20);
    DefineTypeTable.setSelectionBackground(new Color(95, 158, 160));
    DefineTypeSP.setViewportView(DefineTypeTable);

    CentrePanel.add(DefineTypeSP);

    getContentPane().add(CentrePanel, BorderLayout.CENTER);

    EastPanel.setBackground(new Color(218, 165, 204));
    getContentPane().add(EastPanel, BorderLayout.EAST);

    SouthPanel.setBackground(new Color(204, 204, 153));
    SouthPanel.setPreferredSize(new Dimension(650, 60));
    ErrorMessagePanel.setBackground(new Color(204, 204, 153));
    ErrorMessagePanel.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
    SouthPanel.add(ErrorMessagePanel);

    AcceptButton.setBackground(new Color(255, 255, 240));
    AcceptButton.setForeground(new Color(95, 158, 160));
    AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
    AcceptButton.setText("Accept");
    AcceptButton.setToolTipText("Save");
    AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    AcceptButton.setMaximumSize(new Dimension(100, 35));
    AcceptButton.setMinimumSize(new Dimension(100, 35));
    AcceptButton.setName("AcceptButton");
    AcceptButton.setPreferredSize(new Dimension(100, 35));
    AcceptButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        AcceptButtonActionPerformed(evt);
      }
    });

    SouthPanel.add(AcceptButton);

    CancelButton.setBackground(new Color(255, 255, 240));
    CancelButton.setForeground(new Color(95, 158, 160));
    CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
    CancelButton.setText("Close");
    CancelButton.setToolTipText("Exit from this window without applying most recent changes.");
    CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
    CancelButton.setMaximumSize(new Dimension(100, 35));
    CancelButton.setMinimumSize(new Dimension(100, 35));
    CancelButton.setName("CancelButton");
    CancelButton.setPreferredSize(new Dimension(100, 35));
    CancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        CancelButtonActionPerformed(evt);
      }
    });

    SouthPanel.add(CancelButton);

    getContentPane().add(SouthPanel, BorderLayout.SOUTH);

  }//GEN-END:initComponents

  /**
   * Removes the selected row only if m_data.delete reports success; getSelectedRow gives -1 when
   * nothing is selected. The table is then notified and column 0 is rewritten as 1..n, so sequence
   * numbers stay contiguous. Example: deleting the second of four rows numbered 1, 2, 3, 4 leaves
   * three rows renumbered 1, 2, 3.
   */
  private void DeleteRowButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeleteRowButtonActionPerformed
  ErrorMessage.setText("");
int m = DefineTypeTable.getSelectedRow();
  if (m_data.delete(m)) {
  DefineTypeTable.tableChanged(new TableModelEvent(m_data,m,m,
  TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
      // JTable.setValueAt writes through to the model, so these numbers are what writeCustom later
      // parses from column 0.
      for (int row = 0; row < DefineTypeTable.getRowCount(); row++) {
        DefineTypeTable.setValueAt(new Integer(row+1),row,0);
        }

  changed = true;
  DefineTypeTable.repaint();
  }
  }
  /**
   * Any typed key on the frame counts as an unsaved change.
   */
  final void formKeyTyped(KeyEvent evt) {
  changed = true;
  }

  /**
   * Adds a row below the selection. With nothing selected, m is -1, so the new row goes in at
   * index 0.
   */
  private void InsertAfterButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_InsertAfterButtonActionPerformed
    ErrorMessage.setText("");
  // The cap is checked before inserting, so a table of 99 rows can still grow to 100 and no
  // further.
  if(DefineTypeTable.getRowCount()<100) {
  int m = DefineTypeTable.getSelectedRow();

  m_data.insert(m+1);

  DefineTypeTable.tableChanged(new TableModelEvent(m_data,m+1,m+1,
  TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
  // Renumbers every row as in the delete handler, so the new row and all rows below it receive
  // their positions.
  for (int row = 0; row < DefineTypeTable.getRowCount(); row++) {
        DefineTypeTable.setValueAt(new Integer(row+1),row,0);
        }
  changed = true;
  DefineTypeTable.repaint();
  } else {
  ErrorMessage.setText("Maximum rows allowed reached.  Test should be reorganised if more than 100 rows are required.");
  getToolkit().beep();
  }
  }

  /**
   * Adds a row at the selected index and pushes the selected row down. With nothing selected, -1
   * is passed to m_data.insert. The same 100-row cap applies.
   */
  private void InsertBeforeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_InsertBeforeButtonActionPerformed
  ErrorMessage.setText("");
if(DefineTypeTable.getRowCount()<100) {
  int m = DefineTypeTable.getSelectedRow();

  m_data.insert(m);
  DefineTypeTable.tableChanged(new TableModelEvent(m_data,m,m,
  TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));

  for (int row = 0; row < DefineTypeTable.getRowCount(); row++) {
        DefineTypeTable.setValueAt(new Integer(row+1),row,0);
           }
  changed = true;
  DefineTypeTable.repaint();
  } else {
  ErrorMessage.setText("Maximum rows allowed reached.  Test should be reorganised if more than 100 rows are required.");
  getToolkit().beep();
  }
  }

  /**
   * Validates the table, then saves it to <DirName>/<name>.cus. A missing or unreadable file is
   * written at once; an existing readable one is written only after a yes from the overwrite
   * prompt. Either write fires an event with type 0, and declining fires type 2. Nothing happens
   * if checkTable fails.
   */
  private void AcceptButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
  ErrorMessage.setText("");
if(checkTable()) {
  File target = new File(DirName, TestNameField.getText()+".cus");
  if(!target.exists() || !target.canRead()) {
    type = 0;

    // The wait cursor covers only the write; the item-file reads already happened inside
    // checkTable.
    setCursor(waitCursor);
    writeCustom(target);
    setCursor(defaultCursor);
    fireEvent(new AnswerEvent(this,type,DirName, TestNameField.getText(), Wizard, true, testType));
  }

  else {
    // The listener below keeps this frame's DirName, defaultTestName, Wizard and passwordEntered
    // in step with the values the dialog reports through its callbacks.
    VerifyDialog vert = new VerifyDialog("WARNING: Details already defined.", "Overwrite existing details?", "Overwrite " + testType, DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
    vert.addAnswerListener( new AnswerListener() {
    public void yes(AnswerEvent event){
      type = 0;
      setCursor(waitCursor);
      writeCustom(target);
      setCursor(defaultCursor);
      // Inside the anonymous listener, this refers to the listener object rather than the frame,
      // so the listener becomes the event's first argument.
      fireEvent(new AnswerEvent(this,type, DirName, TestNameField.getText(), Wizard, true, testType));
    }
    public void differentPath(AnswerEvent event){
        DirName=event.getTestPath();
    }
    public void differentTest(AnswerEvent event){
        defaultTestName=event.getTest();
    }
    public void differentWizard(AnswerEvent event){
        Wizard=event.getWiz();
    }
    public void passwordEntered(AnswerEvent event) {
        passwordEntered=event.getPasswd();
    }
    public void differentType(AnswerEvent event) {
    }
  public void cancel(AnswerEvent event){
    // Declining the overwrite leaves the file untouched and records type 2, so a later Close
    // without further changes reports 2 as well.
    type = 2;
    fireEvent(new AnswerEvent(this,type, DirName, TestNameField.getText(), Wizard, true, testType));
  }
});
  getToolkit().beep();
  vert.display();
  }
}
}

  /**
   * Closes the editor. With unsaved changes it asks whether to save: yes writes only if checkTable
   * passes but fires id 0 in both cases, and no fires id 2. Without changes it fires the current
   * type. Wizard is cleared first, so writeCustom here never disposes the frame itself and every
   * event carries false.
   */
  private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
  File target = new File(DirName, TestNameField.getText()+".cus");
  Wizard=false;
  if(changed){
    VerifyDialog vert = new VerifyDialog("Custom test details not", "saved.  Save changes?", "Yes", DirName, TestNameField.getText(), Wizard, true, new JFrame(), true);
    vert.addAnswerListener( new AnswerListener() {

    public void yes(AnswerEvent event){
      if(checkTable()) {
        writeCustom(target);
      }
      fireEvent(new AnswerEvent(this,0, DirName, TestNameField.getText(), false, true, testType));
    }
    public void differentPath(AnswerEvent event){
      DirName=event.getTestPath();
    }

    public void differentTest(AnswerEvent event){
      defaultTestName=event.getTest();
    }

    public void differentWizard(AnswerEvent event){
      Wizard=event.getWiz();
    }

    public void passwordEntered(AnswerEvent event){
      passwordEntered=event.getPasswd();
    }
    public void differentType(AnswerEvent event) {
    }

    public void cancel(AnswerEvent event){
      fireEvent(new AnswerEvent(this,2, DirName, TestNameField.getText(), false, true, testType));
    }
  });
      getToolkit().beep();
      vert.display();
  }
  else {
    fireEvent(new AnswerEvent(this,type, DirName, TestNameField.getText(), false, true, testType));
  }
  // Runs in both branches after display returns. It hides fullSize in case setMaximum moved the
  // content there, then disposes this frame.
  fullSize.setVisible(false);
  this.dispose();
  }

  private JPanel CentrePanel;
  private JScrollPane DefineTypeSP;
  private JLabel TestNameLabel;
  private JTable DefineTypeTable;
  private JButton DeleteRowButton;
  private JButton InsertBeforeButton;
  private JButton InsertAfterButton;
  private JPanel ErrorMessagePanel;
  private JPanel NorthPanel;
  private JPanel EastPanel;
  private JPanel WestPanel;
  private JTextField TestNameField;
  private JButton CancelButton;
  private JButton AcceptButton;
  private JPanel SouthPanel;

  /**
   * Replaces in-desktop maximising whatever b is. The frame is hidden, and its content pane moves
   * into fullSize, a top-level JFrame placed at 0,0 with the size of the parent container. The
   * frame must already have a parent, because getParent().getSize() is read first. Example: inside
   * a 1024x768 desktop the window opens at (0,0) with size 1024x768.
   */
  public void setMaximum(boolean b){
    Dimension deskSize = getParent().getSize();
    int frameWidth = deskSize.getSize().width;
    int frameHeight = deskSize.getSize().height;
    int x=0;
    int y=0;

  this.setVisible(false);
  fullSize.setBounds(x,y,frameWidth,frameHeight);
  fullSize.setIconImage(new ImageIcon(this.getClass().getResource("/SelectIcon.gif")).getImage());
  fullSize.setResizable(true);
  fullSize.setContentPane(this.getContentPane());
  // A content pane can sit in only one container, so iconifying fullSize hands the pane back to
  // the internal frame and shows that frame again. Closing fullSize disposes both windows.
  fullSize.addWindowListener(new WindowListener() {

  public void windowOpened(WindowEvent wvt){}
  public void windowClosing(WindowEvent wvt){}
  public void windowClosed(WindowEvent wvt){
    fullSize.dispose();
    me.dispose();
  }
  public void windowIconified(WindowEvent wvt){
    fullSize.setVisible(false);
    me.setVisible(false);
    me.setContentPane(fullSize.getContentPane());
    me.setVisible(true);
  }
  public void windowDeiconified(WindowEvent wvt){}
  public void windowActivated(WindowEvent wvt){}
  public void windowDeactivated(WindowEvent wvt){}
  });
  fullSize.setVisible(true);
}

   /**
    * Opens the editor on a fixed directory and test name for manual runs.
    */
   public static void main(String[] args) { 
          new DefineType("C:\\TestKit", "kkka", false).show();
      }
    /**
     * Loads settings from <DirName>/<defaultTestName>.psw in a fixed order: testType, password
     * chars, two longs, two char arrays, four ints, a boolean and installDir. writePassword writes
     * the same sequence, so the two must change together. A missing or unreadable file leaves
     * every field as it was. A read or cast error shows the path and exception in the status line.
     */
    public void readPassword(){
        File p=new File(DirName,defaultTestName+".psw");
        if (p.exists()&&p.canRead()) {
        {
            try{
                ObjectInputStream in=new TestFileObjectInputStream(new FileInputStream(p));
                            testType=(String) in.readObject();
                            TestPassField=(char[]) in.readObject();

                            testTime=in.readLong();
                            practiceTime=in.readLong();

                            TestTimePField=(char[]) in.readObject();
                            PracTimePField=(char[]) in.readObject();

                            defaultRuns=in.readInt();
                            totalInstalled=in.readInt();
                            totalAllocated=in.readInt();
                            totalQuestions=in.readInt();
                            basePsw=in.readBoolean();
                            installDir=(String) in.readObject();

                            in.close();
                        }
                      catch (Exception e)
                      {ErrorMessage.setText("Error accessing file: "+p+" "+e);

                      getToolkit().beep();}
                }
        }
    }
/**
 * Rewrites the .psw settings after recomputing totalQuestions from the cached counts. Example: 10
 * exam items and 5 survey items, with the other counts at 0, give 15. Nothing is written unless
 * the .psw file already exists and is readable.
 */
public void writePassword()
      {
          totalQuestions = noExamQuestions + noQualQuestions + noSurveyQuestions + noElectionQuestions + noAlbumQuestions;
      File p=new File(DirName,defaultTestName+".psw");
      if (p.exists()&&p.canRead())
         {
      try
      {
         ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(p));
         out.writeObject(testType);
         out.writeObject(TestPassField);
         out.writeLong(testTime);
         out.writeLong(practiceTime);
         out.writeObject(TestTimePField);
         out.writeObject(PracTimePField);
         out.writeInt(defaultRuns);
         out.writeInt(totalInstalled);
         out.writeInt(totalAllocated);
         out.writeInt(totalQuestions);
         out.writeBoolean(basePsw);
         out.writeObject(installDir);
         out.close();
      }
      catch(IOException e)
      {

            ErrorMessage.setText("Password file creation failed: "+p+" "+e);
            getToolkit().beep();

      }
 }
}
/**
 * Finds the JavaHelp set on the class path and binds the help key on this frame's root pane to the
 * "Define Custom Test" topic. Any failure is only printed, and the editor opens without help.
 */
protected void createHelp() {
    ClassLoader cl = this.getClass().getClassLoader();
    try {
      URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
      m_hs = new HelpSet(cl, url);
      m_hb = m_hs.createHelpBroker();
      m_hb.enableHelpKey(this.getRootPane(), "Define Custom Test", m_hs);
    } catch (Exception ee) {ee.printStackTrace(); }
}
/**
 * Field initialisers run before the constructor body, so this Vector exists before any listener is
 * added, even though it is declared down here.
 */
protected Vector listeners = new Vector();

/**
 * Writes every table row as one binary record: int sequence from column 0, int quantity from
 * column 1, UTF category from column 2, int question number from column 3, and UTF text from
 * column 4. Numbers are parsed with the default-locale NumberFormat, which reads the leading
 * numeric part, and intValue then truncates, so "3.7" is stored as 3. On success it also rewrites
 * the .psw file, reports the update, clears changed and, in wizard mode, disposes the frame.
 */
public void writeCustom(File target){
  NumberFormat nf = NumberFormat.getInstance ();
  // An existing file that cannot be written is refused with a message; a missing file is created
  // by the stream below.
  if(target.exists() && !target.canWrite()) {
            ErrorMessage.setText("Write failed: "+target);
            return;
          } else {
            try {

              RandomAccessFile d = new RandomAccessFile (target, "rw");
              // FileOutputStream truncates the target, so the file holds only the rows written in
              // this call.
              DataOutputStream out=new DataOutputStream(new BufferedOutputStream(new FileOutputStream(target)));
              for (int i=0; i<DefineTypeTable.getRowCount(); i++) {

                typeSequence=nf.parse(""+DefineTypeTable.getValueAt(i,0)).intValue();
                typeQuantity=nf.parse(""+DefineTypeTable.getValueAt(i,1)).intValue();

                // These six checks change a single-kind testType to .cus when a row's category
                // belongs to another kind. Example: testType .svy with an Exam row becomes .cus.
                // Each check lists its own extensions; Exam and Practice rows, for instance, leave
                // .qit alone, and a category such as Title never changes testType.
                if(DefineTypeTable.getValueAt(i,2).toString().equals("Exam") && (testType.equals(".svy") || testType.equals(".elt")  || testType.equals(".abm"))) {
                  testType=".cus";
                }

                if(DefineTypeTable.getValueAt(i,2).toString().equals("Practice") && (testType.equals(".svy") || testType.equals(".elt")  || testType.equals(".abm"))) {
                  testType=".cus";
                }

                if(DefineTypeTable.getValueAt(i,2).toString().equals("Election") && (testType.equals(".svy") || testType.equals(".exm")|| testType.equals(".abm") || testType.equals(".qit"))) {
                  testType=".cus";
                }

                if(DefineTypeTable.getValueAt(i,2).toString().equals("Survey") && (testType.equals(".exm") || testType.equals(".elt") || testType.equals(".abm") || testType.equals(".qit"))) {
                  testType=".cus";
                }

                if(DefineTypeTable.getValueAt(i,2).toString().equals("Album") && (testType.equals(".svy") || testType.equals(".elt") || testType.equals(".exm") || testType.equals(".qit"))) {
                  testType=".cus";
                }

                if(DefineTypeTable.getValueAt(i,2).toString().equals("Qualitative") && (testType.equals(".svy") || testType.equals(".elt") || testType.equals(".abm") || testType.equals(".exm"))) {
                  testType=".cus";
                }
                questionNumber=nf.parse(""+DefineTypeTable.getValueAt(i,3)).intValue();

                out.writeInt(typeSequence);
                out.writeInt(typeQuantity);
                out.writeUTF(DefineTypeTable.getValueAt(i,2).toString());
                out.writeInt(questionNumber);
                out.writeUTF(DefineTypeTable.getValueAt(i,4).toString());

          }
          out.close();
          }
        catch(IOException ioe)
            {
            ErrorMessage.setText("Write failed: "+ioe);
               return;
            } catch(ParseException pe) {
          ErrorMessage.setText("Invalid number: "+pe);
          return;
        }
           }
     // Reached only when the write completed without an I/O or parse error, because the catch
     // blocks return. writePassword then saves testType, which the loop may have changed to .cus.
     writePassword();
     ErrorMessage.setText(TestNameField.getText() + " custom definition updated.");
     changed=false;
     if(Wizard) {this.dispose();}

     }
/**
 * Checks rows in order and stops at the first failure. Columns 1 and 3 must parse as numbers. The
 * items a row uses, from its question number through question number + quantity - 1, must then fit
 * within the count for its category. Example: quantity 5 starting at question 8 needs items 8 to
 * 12, so 5+8-1=12 must not exceed the count, and a 10-item file fails. On failure it shows a
 * dialog, beeps, puts the row's quantity cell into edit mode and returns false.
 */
public boolean checkTable() {
NumberFormat nf = NumberFormat.getInstance ();
  for (int i=0; i<DefineTypeTable.getRowCount(); i++) {
    try{
      typeQuantity=nf.parse(""+DefineTypeTable.getValueAt(i,1)).intValue();
      questionNumber=nf.parse(""+DefineTypeTable.getValueAt(i,3)).intValue();
    } catch(ParseException pe) {
      ErrorMessage.setText("Invalid number: "+pe);
      return false;
    }
    // Title, Final and Divider rows all draw on the title item file.
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Title") || DefineTypeTable.getValueAt(i,2).toString().equals("Final") || DefineTypeTable.getValueAt(i,2).toString().equals("Divider")) {
      // Counts are read again from disk for each matching row. The fields they fill are the ones
      // writePassword later sums.
      noTitleItems=getNoTitleItems();
      if(typeQuantity+questionNumber-1>noTitleItems) {
        JOptionPane.showMessageDialog(this, "Insufficient title items defined for this specification.\n"
        ,"Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }
    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Practice")) {
      noPracticeQuestions=getNoPracticeQuestions();
      if(typeQuantity+questionNumber-1>noPracticeQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient practice items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }
    }
    // Exam, survey and election files are read only when testType is that kind or .cus; otherwise
    // the cached count is used, initially 0. A count of 0 fails any row that needs at least one
    // item, such as quantity 1 from question 1.
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Exam")) {
      noExamQuestions=getNoExamQuestions();
      if(typeQuantity + ( questionNumber - 1 ) > noExamQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient exam items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }

    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Survey")) {
      noSurveyQuestions=getNoSurveyQuestions();
      if(typeQuantity + ( questionNumber - 1 ) > noSurveyQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient survey items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }

    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Election")) {
      noElectionQuestions=getNoElectionQuestions();
      if(typeQuantity+questionNumber-1>noElectionQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient election items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }

    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Qualitative")) {
      noQualQuestions=getNoQualQuestions();
      if(typeQuantity + ( questionNumber - 1 ) > noQualQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient qualitative items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }

    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Album")) {
      noAlbumQuestions=getNoAlbumQuestions();
      if(typeQuantity + ( questionNumber - 1 ) > noAlbumQuestions) {
        JOptionPane.showMessageDialog(this, "Insufficient album items defined for this specification.\n"
        , "Define Type", JOptionPane.ERROR_MESSAGE);
  getToolkit().beep();
  DefineTypeTable.editCellAt(i,1);
  Rectangle rec = DefineTypeTable.getCellRect(i,1,true);
     return false;
      }

    }
    if(DefineTypeTable.getValueAt(i,2).toString().equals("Practice")) {
        noPracticeQuestions=getNoPracticeQuestions();
        if(typeQuantity + questionNumber - 1 > noPracticeQuestions) {
          JOptionPane.showMessageDialog(this, "Insufficient practice items defined for this specification.\n"
          , "Define Type", JOptionPane.ERROR_MESSAGE);
    getToolkit().beep();
    DefineTypeTable.editCellAt(i,1);
    Rectangle rec = DefineTypeTable.getCellRect(i,1,true);

       return false;
        }
    }
  }

return true;
}
    /**
  * Obtain number of examination questions.
  *@return int Total question number
  */
public int getNoExamQuestions(){
  // Reads only for exam or custom tests; otherwise it returns the cached count. A readable binary
  // .iti file is preferred, else the XML .itm file is decoded, and either way the count is the
  // length of the first object read. A read or cast failure reports the error and returns 1
  // without touching the cache. If neither file is readable, the cached value is returned.
  if(testType.equals(".exm") || testType.equals(".cus")) {
    File test = new File(DirName, TestNameField.getText()+".iti");
    File testXML = new File(DirName, TestNameField.getText()+".itm");
    if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) {
    try{
    // Only the number of boxes is kept; the other objects are read to walk the stream.
    if(test.exists()&& test.canRead()) {
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] labelSizes;
        Point[] pinPoints;
        JTextPane[][] labelBoxes;
        Point[][] labelBoxesPositions;
        Integer[] labelBoxesTypes;
        double[] labelBoxesAngles;
        String[] labelBoxesFontData;

        ObjectInputStream in2=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in2.readObject();
                        positions=(Point[]) in2.readObject();
                        fontData=(String[]) in2.readObject();
                        canvases=(RenderedOp[]) in2.readObject();
                        rgbData=(byte[][]) in2.readObject();
                        canvasPositions=(Point[]) in2.readObject();
                        selfLabels=(String[]) in2.readObject();
                        labelPositions=(Point[])in2.readObject();
                        pinPoints=(Point[])in2.readObject();
                        labelSizes=(Point[])in2.readObject();
                        labelBoxes=(JTextPane[][])in2.readObject();
                        labelBoxesPositions=(Point[][])in2.readObject();
                        labelBoxesTypes=(Integer[])in2.readObject();
                        labelBoxesAngles=(double[])in2.readObject();
                        labelBoxesFontData=(String[])in2.readObject();
                        noExamQuestions= boxes.length;
                        in2.close();
    }else{
        InputStream delegateIn;
        XMLDecoder d2=null;
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] labelSizes;
        Point[] pinPoints;
        JTextPane[][] labelBoxes;
        Point[][] labelBoxesPositions;
        Integer[] labelBoxesTypes;
        double[] labelBoxesAngles;
        String[] labelBoxesFontData;

        delegateIn= new BufferedInputStream(new FileInputStream(testXML));
        // Being an XMLDecoder, it returns objects in the order they were encoded. Each cast must
        // match that order, or a ClassCastException ends the read in the catch below.
        d2= new ItemXMLDecoder(delegateIn);
        boxes=(JTextPane[]) d2.readObject();
        positions=(Point[]) d2.readObject();
        fontData=(String[]) d2.readObject();
        rgbData=(byte[][]) d2.readObject();
        canvasPositions=(Point[]) d2.readObject();
        selfLabels=(String[]) d2.readObject();
        labelPositions=(Point[])d2.readObject();
        pinPoints=(Point[])d2.readObject();
        labelSizes=(Point[])d2.readObject();
        labelBoxes=(JTextPane[][])d2.readObject();
        labelBoxesPositions=(Point[][])d2.readObject();
        labelBoxesTypes=(Integer[])d2.readObject();
        labelBoxesAngles=(double[])d2.readObject();
        labelBoxesFontData=(String[])d2.readObject();
        noExamQuestions= boxes.length;
        d2.close();
    }
      }
    catch(Exception e)
      {

      ErrorMessage.setText("Error accessing file: "+test+" "+e);

      getToolkit().beep();
      return 1;
      }
     }
   }
      return noExamQuestions;
    }

    /**
     * Obtain number of questions in survey item file.
     *@return int Total question number
     */
public int getNoSurveyQuestions(){
    // Follows the exam pattern for survey tests: the binary .svi file if readable, else the XML
    // .svy file, with the count taken from the first array. This stream ends with centres and
    // label strings instead of the exam file's label types and angles. Errors return 1.
    if(testType.equals(".svy") || testType.equals(".cus")) {

    File test = new File(DirName, TestNameField.getText()+".svi");
    File testXML = new File(DirName, TestNameField.getText()+".svy");
    if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) {

    try{
    if(test.exists()&& test.canRead()) {
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] labelSizes;
        Point[] pinPoints;
        JTextPane[][] labelBoxes;
        Point[][] labelBoxesPositions;
        String[] labelBoxesFontData;
        Point[] centres;
        int[] labelStrings;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        pinPoints=(Point[])in.readObject();
                        labelSizes=(Point[])in.readObject();
                        labelBoxes=(JTextPane[][])in.readObject();
                        labelBoxesPositions=(Point[][])in.readObject();
                        labelBoxesFontData=(String[])in.readObject();
                        centres=(Point[])in.readObject();
                        labelStrings=(int[])in.readObject();
                        noSurveyQuestions= boxes.length;
                        in.close();
            }else{
            InputStream delegateIn;
            XMLDecoder d2=null;
            JTextPane[] boxes;
            Point[] positions;
            String[] fontData;
            byte[][] rgbData;
            Point[] canvasPositions;
            String[] selfLabels;
            Point[] labelPositions;
            Point[] labelSizes;
            Point[] pinPoints;
            JTextPane[][] labelBoxes;
            Point[][] labelBoxesPositions;
            String[] labelBoxesFontData;
            Point[] centres;
            int[] labelStrings;

            delegateIn= new BufferedInputStream(new FileInputStream(testXML));
            d2= new ItemXMLDecoder(delegateIn);
            boxes=(JTextPane[]) d2.readObject();
            positions=(Point[]) d2.readObject();
            fontData=(String[]) d2.readObject();
            rgbData=(byte[][]) d2.readObject();
            canvasPositions=(Point[]) d2.readObject();
            selfLabels=(String[]) d2.readObject();
            labelPositions=(Point[])d2.readObject();
            pinPoints=(Point[])d2.readObject();
            labelSizes=(Point[])d2.readObject();
            labelBoxes=(JTextPane[][])d2.readObject();
            labelBoxesPositions=(Point[][])d2.readObject();
            labelBoxesFontData=(String[])d2.readObject();
            centres=(Point[])d2.readObject();
            labelStrings=(int[])d2.readObject();
            noSurveyQuestions= boxes.length;
            d2.close();

    }
    } catch(Exception e)
      {ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);
      getToolkit().beep();
      return 1;

      }
     }
    }
     return noSurveyQuestions;
}
    /**
     * Obtain number of questions in election item file.
     *@return int Total question number
     */
public int getNoElectionQuestions(){
    // Election files are .eli (binary, preferred) and .elt (XML). They hold label-box centres and
    // start, end and H points in place of pin points and sizes; only the box count is used. Errors
    // return 1, as in the exam and survey counters.
    if(testType.equals(".elt") || testType.equals(".cus")) {
    File test = new File(DirName, TestNameField.getText()+".eli");
    File testXML = new File(DirName, TestNameField.getText()+".elt");
    if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) {
    try{
    if(test.exists()&& test.canRead()) {
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        JTextPane[][] labelBoxes;
        Point[][] labelBoxesCentres;
        JTextPane[][] selfLabelBoxes;
        Point[][] selfLabelBoxesCentres;
        Point[][] labelBoxesStartPoints;
        Point[][] labelBoxesEndPoints;
        Point[][] labelBoxesHPoints;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        labelBoxes=(JTextPane[][])in.readObject();
                        labelBoxesCentres=(Point[][])in.readObject();
                        selfLabelBoxes=(JTextPane[][])in.readObject();
                        selfLabelBoxesCentres=(Point[][])in.readObject();
                        labelBoxesStartPoints=(Point[][])in.readObject();
                        labelBoxesEndPoints=(Point[][])in.readObject();
                        labelBoxesHPoints=(Point[][])in.readObject();
                        noElectionQuestions= boxes.length;
                        in.close();
              }else{
            InputStream delegateIn;
            XMLDecoder d2=null;
            JTextPane[] boxes;
            Point[] positions;
            String[] fontData;
            byte[][] rgbData;
            Point[] canvasPositions;
            String[] selfLabels;
            Point[] labelPositions;
            JTextPane[][] labelBoxes;
            Point[][] labelBoxesCentres;
            JTextPane[][] selfLabelBoxes;
            Point[][] selfLabelBoxesCentres;
            Point[][] labelBoxesStartPoints;
            Point[][] labelBoxesEndPoints;
            Point[][] labelBoxesHPoints;

            delegateIn= new BufferedInputStream(new FileInputStream(testXML));
            d2= new ItemXMLDecoder(delegateIn);
            boxes=(JTextPane[]) d2.readObject();
            positions=(Point[]) d2.readObject();
            fontData=(String[]) d2.readObject();
            rgbData=(byte[][]) d2.readObject();
            canvasPositions=(Point[]) d2.readObject();
            selfLabels=(String[]) d2.readObject();
            labelPositions=(Point[])d2.readObject();
            labelBoxes=(JTextPane[][])d2.readObject();
            labelBoxesCentres=(Point[][])d2.readObject();
            selfLabelBoxes=(JTextPane[][])d2.readObject();
            selfLabelBoxesCentres=(Point[][])d2.readObject();
            labelBoxesStartPoints=(Point[][])d2.readObject();
            labelBoxesEndPoints=(Point[][])d2.readObject();
            labelBoxesHPoints=(Point[][])d2.readObject();
            noElectionQuestions= boxes.length;
            d2.close();

    }
    }catch(Exception e)
      {ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);

      getToolkit().beep();
      return 1;

      }
    }
    }
     return noElectionQuestions;
    }

     /**
     * Obtain number of items in title item file.
     *@return int Total question number
     */
public int getNoTitleItems(){
  // Unlike the exam, survey and election counters, this one reads whatever testType is. On a
  // failure it returns the cached count instead of 1. The files are .tii (binary, preferred) and
  // .tit (XML).
  File test = new File(DirName, TestNameField.getText()+".tii");
  File testXML = new File(DirName, TestNameField.getText()+".tit");

  if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) { //|| indicates OR
  try{
    if(test.exists()&& test.canRead()) {

        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        String[] alignment;
        Point[] sizes;
        int[] answerPositions;
        int[] answerTypes;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        alignment=(String[])in.readObject();
                        sizes=(Point[])in.readObject();
                        answerPositions=(int[])in.readObject();
                        answerTypes=(int[])in.readObject();
                        noTitleItems= boxes.length;
                        in.close();
            }else{
            InputStream delegateIn;
            XMLDecoder d2=null;
            JTextPane[] boxes;
            Point[] positions;
            String[] fontData;
            byte[][] rgbData;
            Point[] canvasPositions;
            String[] selfLabels;
            Point[] labelPositions;
            String[] alignment;
            Point[] sizes;
            int[] answerPositions;
            int[] answerTypes;

            delegateIn= new BufferedInputStream(new FileInputStream(testXML));
            d2= new ItemXMLDecoder(delegateIn);
            boxes=(JTextPane[]) d2.readObject();
            positions=(Point[]) d2.readObject();
            fontData=(String[]) d2.readObject();
            rgbData=(byte[][]) d2.readObject();
            canvasPositions=(Point[]) d2.readObject();
            selfLabels=(String[]) d2.readObject();
            labelPositions=(Point[])d2.readObject();
            alignment=(String[])d2.readObject();
            sizes=(Point[])d2.readObject();
            answerPositions=(int[])d2.readObject();
            answerTypes=(int[])d2.readObject();
            noTitleItems= boxes.length;
            d2.close();

    }
  }
  catch(Exception e)
      {
      ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);
      getToolkit().beep();
      }
  }
     return noTitleItems;
    }

     /**
     * Obtain number of questions in practice item file.
     *@return int Total question number
     */
public int getNoPracticeQuestions(){
  // Reads .pri if readable, else .prc, for any testType. A failed read leaves the cached count
  // unchanged and returns it.
  File test = new File(DirName, TestNameField.getText()+".pri");
  File testXML = new File(DirName, TestNameField.getText()+".prc");
  if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) { //|| indicates OR
  try{
    if(test.exists()&& test.canRead()) {

        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] labelSizes;
        Point[] pinPoints;
        JTextPane[][] labelBoxes;
        Point[][] labelBoxesCentres;
        Integer[] labelTypes;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        pinPoints=(Point[])in.readObject();
                        labelSizes=(Point[])in.readObject();
                        labelBoxes=(JTextPane[][])in.readObject();
                        labelBoxesCentres=(Point[][])in.readObject();
                        labelTypes=(Integer[])in.readObject();
                        noPracticeQuestions= boxes.length;
                        in.close();
            }else{
            InputStream delegateIn;
            XMLDecoder d2=null;
            JTextPane[] boxes;
            Point[] positions;
            String[] fontData;
            byte[][] rgbData;
            Point[] canvasPositions;
            String[] selfLabels;
            Point[] labelPositions;
            Point[] labelSizes;
            Point[] pinPoints;
            JTextPane[][] labelBoxes;
            Point[][] labelBoxesCentres;
            Integer[] labelTypes;

            delegateIn= new BufferedInputStream(new FileInputStream(testXML));
            d2= new ItemXMLDecoder(delegateIn);
            boxes=(JTextPane[]) d2.readObject();
            positions=(Point[]) d2.readObject();
            fontData=(String[]) d2.readObject();
            rgbData=(byte[][]) d2.readObject();
            canvasPositions=(Point[]) d2.readObject();
            selfLabels=(String[]) d2.readObject();
            labelPositions=(Point[])d2.readObject();
            pinPoints=(Point[])d2.readObject();
            labelSizes=(Point[])d2.readObject();
            labelBoxes=(JTextPane[][])d2.readObject();
            labelBoxesCentres=(Point[][])d2.readObject();
            labelTypes=(Integer[])d2.readObject();
            noPracticeQuestions= boxes.length;
            d2.close();
    }
  }
  catch(Exception e)
      {
      ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);
      getToolkit().beep();
      }
  }
     return noPracticeQuestions;
    }

    /**
     * Obtain number of questions in qualitative item file.
     *@return int Total question number
     */
public int getNoQualQuestions(){
  // Reads .qii if readable, else .qit, for any testType. This stream is shorter than the others
  // and ends with pin points, angles and font data. A failure returns the cached count.
  File test = new File(DirName, TestNameField.getText()+".qii");
  File testXML = new File(DirName, TestNameField.getText()+".qit");
  if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) {
  try{
    if(test.exists()&& test.canRead()) {
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] pinPoints;
        double[] labelBoxesAngles;
        String[] labelBoxesFontData;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        pinPoints=(Point[])in.readObject();
                        labelBoxesAngles=(double[])in.readObject();
                        labelBoxesFontData=(String[])in.readObject();
                        noQualQuestions= boxes.length;
                        in.close();
        }else{
        InputStream delegateIn;
        XMLDecoder d2=null;
        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        Point[] pinPoints;
        double[] labelBoxesAngles;
        String[] labelBoxesFontData;

        delegateIn= new BufferedInputStream(new FileInputStream(testXML));
        d2= new ItemXMLDecoder(delegateIn);
        boxes=(JTextPane[]) d2.readObject();
        positions=(Point[]) d2.readObject();
        fontData=(String[]) d2.readObject();
        rgbData=(byte[][]) d2.readObject();
        canvasPositions=(Point[]) d2.readObject();
        selfLabels=(String[]) d2.readObject();
        labelPositions=(Point[])d2.readObject();
        pinPoints=(Point[])d2.readObject();
        labelBoxesAngles=(double[])d2.readObject();
        labelBoxesFontData=(String[])d2.readObject();
        noQualQuestions= boxes.length;
        d2.close();
    }
  }
  catch(Exception e)
      {
      ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);
      getToolkit().beep();
      }
   }
     return noQualQuestions;
    }
     /**
     * Obtain number of questions in album item file.
     *@return int Total question number
     */
public int getNoAlbumQuestions(){
  // Reads .abi if readable, else .abm, for any testType. Its stream ends with the answer box
  // strings and their positions. A failure leaves the cached count unchanged and returns it.
  File test = new File(DirName, TestNameField.getText()+".abi");
  File testXML = new File(DirName, TestNameField.getText()+".abm");
  if(test.exists()&& test.canRead() || testXML.exists()&& testXML.canRead()) { //|| indicates OR
  try{
    if(test.exists()&& test.canRead()) {

        JTextPane[] boxes;
        Point[] positions;
        String[] fontData;
        RenderedOp[] canvases;
        byte[][] rgbData;
        Point[] canvasPositions;
        String[] selfLabels;
        Point[] labelPositions;
        String[] alignment;
        Point[] sizes;
        String[] answerBoxes;
        Point[] answerBoxesPositions;

        ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new FileInputStream(test)));
                        boxes=(JTextPane[]) in.readObject();
                        positions=(Point[]) in.readObject();
                        fontData=(String[]) in.readObject();
                        canvases=(RenderedOp[]) in.readObject();
                        rgbData=(byte[][]) in.readObject();
                        canvasPositions=(Point[]) in.readObject();
                        selfLabels=(String[]) in.readObject();
                        labelPositions=(Point[])in.readObject();
                        alignment=(String[])in.readObject();
                        sizes=(Point[])in.readObject();
                        answerBoxes=(String[])in.readObject();
                        answerBoxesPositions=(Point[])in.readObject();
                        noAlbumQuestions= boxes.length;
                        in.close();
            }else{
            InputStream delegateIn;
            XMLDecoder d2=null;
            JTextPane[] boxes;
            Point[] positions;
            String[] fontData;
            byte[][] rgbData;
            Point[] canvasPositions;
            String[] selfLabels;
            Point[] labelPositions;
            String[] alignment;
            Point[] sizes;
            String[] answerBoxes;
            Point[] answerBoxesPositions;

            delegateIn= new BufferedInputStream(new FileInputStream(testXML));
            d2= new ItemXMLDecoder(delegateIn);
            boxes=(JTextPane[]) d2.readObject();
            positions=(Point[]) d2.readObject();
            fontData=(String[]) d2.readObject();
            rgbData=(byte[][]) d2.readObject();
            canvasPositions=(Point[]) d2.readObject();
            selfLabels=(String[]) d2.readObject();
            labelPositions=(Point[])d2.readObject();
            alignment=(String[])d2.readObject();
            sizes=(Point[])d2.readObject();
            answerBoxes=(String[])d2.readObject();
            answerBoxesPositions=(Point[])d2.readObject();
            noAlbumQuestions= boxes.length;
            d2.close();

    }
  }
  catch(Exception e)
      {
      ErrorMessage.setText("Error accessing file "+test.getName() + ". "+e);
      getToolkit().beep();
      }
  }
     return noAlbumQuestions;
    }
}
