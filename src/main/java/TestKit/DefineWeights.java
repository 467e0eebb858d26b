/*
 * Written from its callers (the Weights button of CreateTestItem, CreateElection and
 * QualitativeItem) and from the reader of its file (WeightSelect.readWeights), not the original DefineWeights.
 * Edits <test>.wgt, one DataOutputStream record per row: UTF weight type (the biographical field:
 * "City", "State", "PostCode", "Country", "Year", "Grade", "Party" or "User Defined Electoral Division 1".."4"),
 * UTF weight name (the weighting the user picks in WeightSelect), UTF value (the answer given in that field,
 * for "Party" the party's name), double factor, UTF comment.
 */
package TestKit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Frame for editing a test's weight table. Rows are loaded from <test>.wgt into WeightTableData,
 * edited in a JTable with a type combo box in the first column, sorted by clicking a header, and
 * written back by Update or when the frame closes.
 */
public class DefineWeights extends JFrame {

  /**
   * Directory of the weights file; together with defaultTestName it names <test>.wgt and is passed
   * to the save prompt.
   */
  String DirName;
  public String defaultTestName;
  public String testType;
  public boolean Wizard;
  /**
   * Set by any cell edit, insert or delete, and cleared only by a successful write; Close checks
   * it to decide whether to offer saving. Sorting does not set it.
   */
  boolean changed = false;

  // The weight types WeightSelect looks for.
  public static final String[] WEIGHTTYPES = { "User Defined Electoral Division 1", "User Defined Electoral Division 2",
    "User Defined Electoral Division 3", "User Defined Electoral Division 4", "City", "State", "PostCode",
    "Country", "Year", "Grade", "Party" };

  /**
   * Multi-line status area, added to the top panel in the constructor.
   */
  JTextArea ErrorMessage = new JTextArea();
  protected WeightTableData m_data;
  protected HelpSet m_hs;
  protected HelpBroker m_hb;
  static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

  private JPanel NorthPanel;
  private JPanel WestPanel;
  private JButton InsertBeforeButton;
  private JButton InsertAfterButton;
  private JButton DeleteRowButton;
  private JPanel CentrePanel;
  private JScrollPane WeightSP;
  private JTable WeightTable;
  private JPanel EastPanel;
  private JPanel SouthPanel;
  private JButton AcceptButton;
  private JButton RejectButton;

  /**
   * Order matters: the components must exist before the message area is added to NorthPanel, and
   * m_data must exist before readWeights fills it.
   */
  public DefineWeights(String Path, String testName, String type, boolean wiz) {
    initComponents();
    setIconImage(new ImageIcon(this.getClass().getResource("/TestKitIcon.gif")).getImage());
    createHelp();

    DirName = Path;
    defaultTestName = testName;
    testType = type;
    Wizard = wiz;
    setTitle("Define Weights - " + testName);

    ErrorMessage.setLineWrap(true);
    ErrorMessage.setEditable(false);
    ErrorMessage.setRows(2);
    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
    ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 40));
    ErrorMessage.setName("ErrorMessage");
    NorthPanel.add(ErrorMessage);

    m_data = new WeightTableData();
    // The file is read before the model is attached, so the first display already shows the sorted
    // rows.
    readWeights(new File(DirName, defaultTestName + ".wgt"));

    JTableHeader header = WeightTable.getTableHeader();
    header.setUpdateTableInRealTime(true);
    // ColumnListener is an inner class of WeightTableData, so it is created on this model instance
    // and sorts its rows.
    header.addMouseListener(m_data.new ColumnListener(WeightTable));
    header.setReorderingAllowed(false);

    // Turned off before setModel so the table does not build default columns; the columns are
    // added by hand below.
    WeightTable.setAutoCreateColumnsFromModel(false);
    WeightTable.setModel(m_data);
    WeightTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    for (int i = 0; i < m_data.m_columns.length; i++) {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(m_data.m_columns[i].m_alignment);
      // Weight Type is picked from WEIGHTTYPES; every other column, Factor included, is edited as
      // free text and converted by setValueAt.
      DefaultCellEditor editor;
      if (i == 0)
        editor = new DefaultCellEditor(new JComboBox(WEIGHTTYPES));
      else
        editor = new DefaultCellEditor(new JTextField());
      // JTable.addColumn fills an empty header value from the model's column name, so the first
      // header already shows the sort marker; this relies on setModel having run first.
      TableColumn column = new TableColumn(i, m_data.m_columns[i].m_width, renderer, editor);
      WeightTable.addColumn(column);
    }
  }

  private void initComponents() {
    NorthPanel = new JPanel();
    WestPanel = new JPanel();
    InsertBeforeButton = new JButton();
    InsertAfterButton = new JButton();
    DeleteRowButton = new JButton();
    CentrePanel = new JPanel();
    WeightSP = new JScrollPane();
    WeightTable = new JTable();
    EastPanel = new JPanel();
    SouthPanel = new JPanel();
    AcceptButton = new JButton();
    RejectButton = new JButton();

    // Closing the window does nothing by itself; windowClosing routes through exitForm to the
    // Close button, so unsaved changes are checked the same way.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Define Weights");
    setName("DefineWeights");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });

    NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    NorthPanel.setPreferredSize(new java.awt.Dimension(700, 50));
    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
    WestPanel.setName("WestPanel");
    WestPanel.setPreferredSize(new java.awt.Dimension(150, 400));
    InsertBeforeButton.setBackground(new java.awt.Color(255, 255, 240));
    InsertBeforeButton.setForeground(new java.awt.Color(95, 158, 160));
    InsertBeforeButton.setIcon(new ImageIcon(this.getClass().getResource("/UpIcon.gif")));
    InsertBeforeButton.setText("Insert Before");
    InsertBeforeButton.setToolTipText("Add a weight before the selected row.");
    InsertBeforeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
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
    InsertAfterButton.setToolTipText("Add a weight after the selected row.");
    InsertAfterButton.setBorder(new BevelBorder(BevelBorder.RAISED));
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
    DeleteRowButton.setToolTipText("Delete the selected weight.");
    DeleteRowButton.setBorder(new BevelBorder(BevelBorder.RAISED));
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

    CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));
    CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
    CentrePanel.setName("CentrePanel");
    WeightSP.setBackground(new java.awt.Color(255, 255, 240));
    WeightSP.setName("WeightSP");
    WeightTable.setBackground(new java.awt.Color(255, 255, 240));
    WeightTable.setFont(new java.awt.Font("Dialog", 1, 11));
    WeightTable.setGridColor(new java.awt.Color(95, 158, 160));
    WeightTable.setName("WeightTable");
    WeightTable.setRowHeight(20);
    WeightTable.setSelectionBackground(new java.awt.Color(95, 158, 160));
    WeightSP.setViewportView(WeightTable);
    CentrePanel.add(WeightSP);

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
    AcceptButton.setToolTipText("Save the weights.");
    AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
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
    RejectButton.setBorder(new BevelBorder(BevelBorder.RAISED));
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
  }

  /**
   * With no selection, getSelectedRow gives -1, delete refuses it, and nothing is sent to the
   * table.
   */
  private void DeleteRowButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");
    int curRow = WeightTable.getSelectedRow();
    if (m_data.delete(curRow)) {
      WeightTable.tableChanged(new TableModelEvent(m_data, curRow, curRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
      WeightTable.repaint();
    }
  }

  private void InsertAfterButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");
    int curRow = WeightTable.getSelectedRow();
    // With no selection this gives 0, so the new row goes to the top.
    m_data.insert(curRow + 1);
    WeightTable.tableChanged(new TableModelEvent(m_data, curRow + 1, curRow + 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    WeightTable.repaint();
  }

  private void InsertBeforeButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");
    int curRow = WeightTable.getSelectedRow();
    // With no selection, the model clamps -1 to 0 and inserts at the top.
    m_data.insert(curRow);
    WeightTable.tableChanged(new TableModelEvent(m_data, curRow, curRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
    WeightTable.repaint();
  }

  /**
   * Saves in place and keeps the frame open; a validation failure leaves the file untouched.
   */
  private void AcceptButtonActionPerformed(ActionEvent evt) {
    ErrorMessage.setText("");
    writeWeights(new File(DirName, defaultTestName + ".wgt"));
  }

  private void RejectButtonActionPerformed(ActionEvent evt) {
    // Exit, offering to save unsaved changes.
    ErrorMessage.setText("");
    // Commits a cell still being edited, so its value reaches the model and sets changed before
    // the check below.
    if (WeightTable.isEditing())
      WeightTable.getCellEditor().stopCellEditing();
    if (changed) {
      // A one-element array lets the anonymous listener report back; it becomes true only when
      // Save was chosen and the write did not clear changed.
      final boolean[] saveFailed = { false };
      VerifyDialog query = new VerifyDialog("Weights not saved.", "Save changes?", "Save", DirName, defaultTestName, Wizard, true, new JFrame(), true);
      query.addAnswerListener(new AnswerListener() {
        public void yes(AnswerEvent evt) {
          // A failed validation or write leaves changed true, which keeps the frame open below.
          writeWeights(new File(DirName, defaultTestName + ".wgt"));
          saveFailed[0] = changed;
        }
        public void differentPath(AnswerEvent evt) {
        }
        public void differentTest(AnswerEvent evt) {
        }
        public void differentWizard(AnswerEvent evt) {
        }
        public void passwordEntered(AnswerEvent evt) {
        }
        public void differentType(AnswerEvent evt) {
        }
        public void cancel(AnswerEvent evt) {
        }
      });
      getToolkit().beep();
      query.display();
      // Read after display returns: if the user declined to save, the flag stays false and the
      // frame closes, dropping the unsaved edits.
      if (saveFailed[0])
        return;
    }
    dispose();
  }

  final void exitForm(WindowEvent evt) {
    // Delegates to the Close button so the window's close box and the button behave the same.
    RejectButton.doClick();
  }

  protected void createHelp() {
    ClassLoader cl = this.getClass().getClassLoader();
    try {
      URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
      m_hs = new HelpSet(cl, hsURL);
      m_hb = m_hs.createHelpBroker();
      // The help key on this frame opens the "Weights" entry; any exception is printed and the
      // frame runs without help.
      m_hb.enableHelpKey(getRootPane(), "Weights", m_hs);
    }
    catch (Exception ee) {
      ee.printStackTrace();
    }
  }

  /**
   * Replaces all rows with the file's records, read until no bytes remain; each record must match
   * the layout writeWeights produces. A missing file gives an empty table, and a read error keeps
   * the rows read before it.
   */
  public void readWeights(File filename) {
    m_data.m_vector.removeAllElements();
    if (filename.exists() && filename.canRead()) {
      try {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
        while (in.available() > 0) {
          String type = in.readUTF();
          String name = in.readUTF();
          String value = in.readUTF();
          double factor = in.readDouble();
          String comment = in.readUTF();
          m_data.m_vector.addElement(new WeightData(type, name, value, factor, comment));
        }
        in.close();
      }
      catch (IOException e) {
        ErrorMessage.setText("File read failed: " + filename + " " + e);
      }
    }
    // Sorts even when the table is empty or after an error, using the current column and
    // direction, which start as Weight Type ascending.
    Collections.sort(m_data.m_vector, new WeightComparator(m_data.m_sortCol, m_data.m_sortAsc));
  }

  public void writeWeights(File filename) {
    ErrorMessage.setText("");
    // Commits any open edit first, so the value being typed is both checked and saved.
    if (WeightTable.isEditing())
      WeightTable.getCellEditor().stopCellEditing();
    // Type, name and value must be entered: WeightSelect matches on them.
    for (int x = 0; x < m_data.getRowCount(); x++) {
      // Row by row, left to right, the first empty cell found is opened for editing and nothing is
      // written; for example, a freshly inserted row fails at Weight Name.
      for (int y = 0; y < 3; y++) {
        if (m_data.getValueAt(x, y).toString().length() < 1) {
          ErrorMessage.setText("Field " + m_data.getColumnName(y) + " must be entered.");
          WeightTable.editCellAt(x, y);
          getToolkit().beep();
          return;
        }
      }
    }
    try {
      // Truncates and rewrites the file with the rows in their current sorted order.
      DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
      for (int x = 0; x < m_data.getRowCount(); x++) {
        WeightData row = (WeightData) m_data.m_vector.elementAt(x);
        out.writeUTF(row.m_weightType);
        out.writeUTF(row.m_weightSubType);
        out.writeUTF(row.m_weightValue);
        // Factor is stored as a double; a cell entry that never parsed leaves the row's previous
        // factor in place.
        out.writeDouble(row.m_weightFactor.doubleValue());
        out.writeUTF(row.m_weightDescription);
      }
      out.close();
      // Cleared only after close succeeds, so Close keeps offering to save after a failed write.
      changed = false;
      ErrorMessage.setText("Weights updated.");
    }
    catch (IOException e) {
      ErrorMessage.setText("Weights update failed: " + e);
    }
  }

  /**
   * Opens the editor on its own, outside the main application, with a fixed directory and test
   * name.
   */
  public static void main(String args[]) {
    new DefineWeights("C:\\TestKit", "kkke", ".exm", false).show();
  }

  /** The rows of the weights table: WeightData, sorted by a column with WeightComparator. */
  class WeightTableData extends AbstractTableModel {
    /**
     * This order is the model column order used by getValueAt, setValueAt and the checks in
     * writeWeights.
     */
    public final ColumnData m_columns[] = {
      new ColumnData("Weight Type", 200, JLabel.LEFT),
      new ColumnData("Weight Name", 120, JLabel.LEFT),
      new ColumnData("Value", 120, JLabel.LEFT),
      new ColumnData("Factor", 70, JLabel.RIGHT),
      new ColumnData("Comment", 200, JLabel.LEFT) };

    /**
     * Holds WeightData rows; the outer frame reads and writes this vector directly.
     */
    protected Vector m_vector = new Vector();
    /**
     * Current sort column (a model index) and direction, changed by header clicks.
     */
    protected int m_sortCol = 0;
    protected boolean m_sortAsc = true;

    public int getRowCount() {
      return m_vector.size();
    }

    public int getColumnCount() {
      return m_columns.length;
    }

    public String getColumnName(int column) {
      String str = m_columns[column].m_title;
      // Marks the sorted column: » for ascending, « for descending.
      if (column == m_sortCol)
        str += m_sortAsc ? " »" : " «";
      return str;
    }

    public boolean isCellEditable(int nRow, int nCol) {
      return true;
    }

    public Object getValueAt(int nRow, int nCol) {
      if (nRow < 0 || nRow >= getRowCount())
        return "";
      WeightData row = (WeightData) m_vector.elementAt(nRow);
      switch (nCol) {
        case 0: return row.m_weightType;
        case 1: return row.m_weightSubType;
        case 2: return row.m_weightValue;
        case 3: return row.m_weightFactor;
        case 4: return row.m_weightDescription;
      }
      return "";
    }

    /**
     * Text cells take the value's string form as is. A Factor that does not parse as a number is
     * ignored, so "1,5" keeps the old factor. changed is set in every case, even when nothing
     * changed.
     */
    public void setValueAt(Object value, int nRow, int nCol) {
      if (nRow < 0 || nRow >= getRowCount())
        return;
      WeightData row = (WeightData) m_vector.elementAt(nRow);
      String svalue = value.toString();
      switch (nCol) {
        case 0: row.m_weightType = svalue; break;
        case 1: row.m_weightSubType = svalue; break;
        case 2: row.m_weightValue = svalue; break;
        case 3:
          try {
            row.m_weightFactor = new Double(svalue);
          }
          catch (NumberFormatException e) {}
          break;
        case 4: row.m_weightDescription = svalue; break;
      }
      changed = true;
    }

    public void insert(int nRow) {
      if (nRow < 0)
        nRow = 0;
      if (nRow > m_vector.size())
        nRow = m_vector.size();
      // Clamps the position like DefineTypeData.insert and adds a row with the first WEIGHTTYPES
      // entry and factor 1.0. Its name and value are empty and must be filled before a save passes
      // validation.
      m_vector.insertElementAt(new WeightData(WEIGHTTYPES[0], "", "", 1.0, ""), nRow);
      changed = true;
    }

    /**
     * Rows outside the table, including -1 for no selection, are refused with false and leave
     * changed as it was.
     */
    public boolean delete(int nRow) {
      if (nRow < 0 || nRow >= m_vector.size())
        return false;
      m_vector.remove(nRow);
      changed = true;
      return true;
    }

    class ColumnListener extends MouseAdapter {
      protected JTable m_table;

      public ColumnListener(JTable table) {
        m_table = table;
      }

      /**
       * Clicking the sorted column flips the direction; clicking another column switches to it and
       * keeps the current direction. For example, from Weight Type ascending, clicking Value sorts
       * Value ascending, and clicking Value again sorts it descending.
       */
      public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = m_table.getColumnModel();
        // A click past the last column gives -1 and is ignored.
        int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
        if (columnModelIndex < 0)
          return;
        int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();
        if (m_sortCol == modelIndex)
          m_sortAsc = !m_sortAsc;
        else
          m_sortCol = modelIndex;

        // Refreshes every header so the marker leaves the old column and appears on the new one;
        // the loop expects the column model to hold one column per m_columns entry.
        for (int i = 0; i < m_columns.length; i++) {
          TableColumn column = colModel.getColumn(i);
          column.setHeaderValue(getColumnName(column.getModelIndex()));
        }
        m_table.getTableHeader().repaint();

        // An open edit is finished before sorting, so it is stored in the row it was typed in and
        // not in whichever row lands at that index afterwards.
        if (m_table.isEditing())
          m_table.getCellEditor().stopCellEditing();
        Collections.sort(m_vector, new WeightComparator(m_sortCol, m_sortAsc));
        // Sends a full-table change event, since every row may have moved.
        m_table.tableChanged(new TableModelEvent(WeightTableData.this));
        m_table.repaint();
      }
    }
  }
}
