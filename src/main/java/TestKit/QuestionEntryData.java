/*
 * Holds one run's question rows (run id, question number, item number, type index, answer) and
 * serves them to a Swing table. The constructor allocates one row vector per run index and fills
 * the current run's vector from a binary ".ans" file; insert can instead rebuild a run from the
 * parent's type groups. Display and editing both depend on the parent ManualEntry's testType and
 * its option-count arrays. The type is stored as an index into QTYPE(testType), and the answer as
 * a 1-based number checked against QANSWER labels. ColumnListener changes the shared m_sortCol and
 * m_sortAsc, sorts the current run's rows in place and refreshes the table.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class QuestionEntryData extends AbstractTableModel
   {
    /**
     * Title, width and alignment for each column; the order must match the COL_ constants below.
     */
    public static final ColumnData m_columns[] = {
       new ColumnData( "RUNID", 120, JLabel.RIGHT ),
       new ColumnData( "Question Number", 120, JLabel.RIGHT ),
       new ColumnData( "Item Number", 120, JLabel.RIGHT ),
       new ColumnData( "Question Type", 120, JLabel.RIGHT ),
       new ColumnData( "Question Answer", 150, JLabel.RIGHT ) };
    

    /**
     * Model column indexes used by getValueAt, setValueAt, isCellEditable and the sort listener.
     */
    public static final int COL_QRUNID = 0;
    public static final int COL_QNUMBER     = 1;
    public static final int COL_INUMBER    = 2;
    public static final int COL_QTYPE  = 3;
    public static final int COL_QANSWER = 4;
    
	// Answer labels "1".."no" for a question with the given number of options.
	public static final String[] QANSWER(int no) {
		// For example, no=3 gives {"1","2","3"}; no=0 gives an empty array, and a negative no
		// throws NegativeArraySizeException.
		String[] QANSWER = new String[no]; for (int a = 0; a < no; a++) QANSWER[a] = new String(""+(a+1));
		return QANSWER;
    }

	/**
	 * The three known extensions each give a single-element list, so every stored type index is 0
	 * for them. Any other extension, ".cus" included, gives all three names, and the index selects
	 * one of them.
	 */
	public static final String[] QTYPE(String testType) {
		String[] QTYPE = new String[1];
		if (testType.equals(".exm")) {
			QTYPE[0] = new String("Exam"); return QTYPE;}
		else if (testType.equals(".svy")) {
			QTYPE[0] = new String("Survey"); return QTYPE;}
		else if (testType.equals(".elt")) {
			QTYPE[0] = new String("Election"); return QTYPE;}
		else {
			QTYPE = new String[3]; 
			QTYPE[0] = new String("Exam"); QTYPE[1] = new String("Survey"); QTYPE[2] = new String("Election");
		}
		return QTYPE;
    }

	protected ManualEntry m_parent;
	protected SimpleDateFormat m_frm;

	protected int m_totalAllocated;
	/**
	 * Only the entry at m_runIDIndex is created by the constructor; insert and the sort listener
	 * expect their run's vector to already exist.
	 */
	protected Vector[] m_Qvector = new Vector[m_totalAllocated + 500];

    /**
     * Read by getColumnName to mark the sorted column and changed by ColumnListener.
     */
    protected int m_sortCol = 1;
    protected boolean m_sortAsc = true;

    protected String m_defaultPath;
    protected String m_defaultTestName;
    protected int m_runIDIndex;
    
    /**
     * runIDIndex must be below totalAllocated + 500, the length of the vector array allocated
     * here.
     */
    public QuestionEntryData(ManualEntry parent, String defaultPath, String testName, int runIDIndex, int totalAllocated) {
		m_parent = parent;
		m_defaultPath = defaultPath;
		m_defaultTestName = testName;
		m_runIDIndex = runIDIndex;
		m_totalAllocated = totalAllocated;
		m_Qvector = new Vector[m_totalAllocated + 500];
		m_Qvector[m_runIDIndex] = new Vector();
		setDefaultQData();
	}

	/**
	 * Reads records until available() reports no more bytes: int run id, int question number, int
	 * item number, UTF type name, int answer. The name is turned into its position in
	 * QTYPE(testType). valueInt lives outside the loop, so an unmatched name keeps the previous
	 * record's index (0 for the first). A missing or unreadable file silently leaves the run
	 * empty.
	 */
	public void setDefaultQData() {
		int valueInt = 0, index = 0, answerInt;
		String valueStr;
		JTextArea warning = m_parent.ErrorMessage;
		// Cleared first so that calling this again reloads the rows instead of appending
		// duplicates.
		m_Qvector[m_runIDIndex].removeAllElements();
		File defaultFile = new File(m_defaultPath, m_defaultTestName+".ans");
		if (!defaultFile.exists() || !defaultFile.canRead()) {
		} else {
			try {
			    DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(defaultFile)));
					while ((in.available() > 0)) {
					int tempRUNID = in.readInt();
					int tempQNUMBER = in.readInt();
					int tempINUMBER = in.readInt();
					valueStr = in.readUTF();
					answerInt = in.readInt();
					
						for (int v = 0; v<QTYPE(m_parent.testType).length; v++) 	{
							if (valueStr.equals(QTYPE(m_parent.testType)[v])) {valueInt = v; break;}
						}
						if (!m_parent.testType.equals(".cus")) {
							for (int v = 0; v<QANSWER(m_parent.noOptions[tempINUMBER]).length; v++) 	{
								if (new String(""+answerInt)==QANSWER(m_parent.noOptions[tempINUMBER])[v]) {index = v; break;}
							}
						} else {
							if (valueStr.equals("Exam")) {
								for (int v = 0; v<QANSWER(m_parent.XnoOptions[tempINUMBER]).length; v++) 	{
									if (new String(""+answerInt)==QANSWER(m_parent.XnoOptions[tempQNUMBER])[v]) {index = v; break;}
								}
							} else if (valueStr.equals("Survey")) { 
								for (int v = 0; v<QANSWER(m_parent.SnoOptions[tempINUMBER]).length; v++) 	{
									if (new String(""+answerInt)==QANSWER(m_parent.SnoOptions[tempQNUMBER])[v]) {index = v; break;}
								}
							} else if (valueStr.equals("Election")) {
								for (int v = 0; v<QANSWER(m_parent.XnoOptions[tempINUMBER]).length; v++) 	{
									if (new String(""+answerInt)==QANSWER(m_parent.XnoOptions[tempQNUMBER])[v]) {index = v; break;}
								}
							}
						}
					// Run ids in the file are 1-based, so run index 0 keeps only records whose
					// RUNID is 1.
					if (tempRUNID == m_runIDIndex + 1) m_Qvector[m_runIDIndex].addElement(new QuestionData(tempRUNID, tempQNUMBER, tempINUMBER, valueInt, answerInt));
				}
				in.close();
					
			} catch ( Exception e ) {
				// Any read error, including a truncated last record, is shown in the parent's
				// error area; rows added before it stay.
				warning.setText( "Error accessing file: " + e + " " + defaultFile);
			}
		}
	}

    public int getRowCount() { return m_Qvector[m_runIDIndex]==null ? 0 : m_Qvector[m_runIDIndex].size(); }

    public int getColumnCount() { return m_columns.length; }

    /**
     * For example, column 1 sorted ascending is titled "Question Number »".
     */
    public String getColumnName(int column) {
        String str = m_columns[column].m_title;
        if (column==m_sortCol)
            str += m_sortAsc ? " »" : " «";
        return str;
        }

    /**
     * Run id, question number and item number are read-only; only type and answer can be edited.
     */
    public boolean isCellEditable(int nRow, int nCol) {
		if (nCol<3) return false;
        else return true;
    }

    /**
     * Rows out of range give an empty string instead of throwing.
     */
    public Object getValueAt(int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount())
            return "";
        QuestionData row = (QuestionData)m_Qvector[m_runIDIndex].elementAt(nRow);
        switch (nCol) {
            case COL_QRUNID: return row.m_qrunid;
            case COL_QNUMBER:     return row.m_qnumber;
            case COL_INUMBER: return row.m_inumber;
            case COL_QTYPE: return QTYPE(m_parent.testType)[row.m_qtype.intValue()];
            // The option count is looked up by item number minus 1 and the label by answer minus
            // 1. For example, item 2 with noOptions[1]=4 and answer 3 shows "3". In ".cus" mode
            // the row's type name selects XnoOptions, SnoOptions or LnoOptions. Any bad index or
            // null value shows an empty string.
            case COL_QANSWER:
	           try {
				   if (!m_parent.testType.equals(".cus")) { return QANSWER(m_parent.noOptions[row.m_inumber.intValue()-1])[row.m_qanswer.intValue()-1]; }
				   else {
					   if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Exam")) return QANSWER(m_parent.XnoOptions[row.m_inumber.intValue()-1])[row.m_qanswer.intValue()-1];
					   else if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Survey")) return QANSWER(m_parent.SnoOptions[row.m_inumber.intValue()-1])[row.m_qanswer.intValue()-1];
					   else if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Election")) return QANSWER(m_parent.LnoOptions[row.m_inumber.intValue()-1])[row.m_qanswer.intValue()-1];
				   }
			   } catch (Exception e) { return ""; }
        }
        return "";
    }

    /**
     * Numeric columns keep their old value when the text does not parse as an integer.
     */
    public void setValueAt(Object value, int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount())
            return;
        QuestionData row = (QuestionData)m_Qvector[m_runIDIndex].elementAt(nRow);
        String svalue = value.toString();
        switch (nCol) {
            case COL_QRUNID:
                try {
                    row.m_qrunid = new Integer(svalue); }
                catch (NumberFormatException e) {}
                break;
            case COL_QNUMBER:
                try {
                    row.m_qnumber = new Integer(svalue); }
                catch (NumberFormatException e) {}
                break;
            case COL_INUMBER:
                try {
                    row.m_inumber = new Integer(svalue); }
                catch (NumberFormatException e ) {}
                break;
            // A name not offered by QTYPE(testType) leaves the type unchanged.
            case COL_QTYPE:
				for (int v = 0; v<QTYPE(m_parent.testType).length; v++) 	{
					if (svalue.equals(QTYPE(m_parent.testType)[v])) {row.m_qtype = new Integer(v); break;}

                }
                break;
            // The text is stored only if it equals one of the labels for the item's option count.
            // With 4 options, "4" is stored as 4 and "5" is ignored. In ".cus" mode the row's type
            // name picks the option array.
            case COL_QANSWER:
				if (!m_parent.testType.equals(".cus")) {
					for (int v = 0; v<QANSWER(m_parent.noOptions[row.m_inumber.intValue()-1]).length; v++) 	{
						if (svalue.equals(QANSWER(m_parent.noOptions[row.m_inumber.intValue()-1])[v])) {
							try {
			                    row.m_qanswer = new Integer(svalue); }
			                catch (NumberFormatException e ) {}
							break;
						}
					}
				} else {
					if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Exam")) {
						for (int v = 0; v<QANSWER(m_parent.XnoOptions[row.m_inumber.intValue()-1]).length; v++) 	{
							if (svalue.equals(QANSWER(m_parent.XnoOptions[row.m_inumber.intValue()-1])[v])) {
								try {
				                    row.m_qanswer = new Integer(svalue); }
				                catch (NumberFormatException e ) {}
				                break;
							}
						}
					} else if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Survey")) {
						for (int v = 0; v<QANSWER(m_parent.SnoOptions[row.m_inumber.intValue()-1]).length; v++) 	{
							if (svalue.equals(QANSWER(m_parent.SnoOptions[row.m_inumber.intValue()-1])[v])) {
								try {
				                    row.m_qanswer = new Integer(svalue); }
				                catch (NumberFormatException e ) {}
				                break;
							}
						}
					} else if (QTYPE(m_parent.testType)[row.m_qtype.intValue()].equals("Election")) {
						for (int v = 0; v<QANSWER(m_parent.XnoOptions[row.m_inumber.intValue()-1]).length; v++) 	{
							if (svalue.equals(QANSWER(m_parent.XnoOptions[row.m_inumber.intValue()-1])[v])) {
								try {
				                    row.m_qanswer = new Integer(svalue); }
				                catch (NumberFormatException e ) {}
				                break;
							}
						}						
					}
				}
            default: return;
        }
    }
	
	/**
	 * Clears run RUNID and adds typeQuantity[n] rows for each type group n, numbered from
	 * qNumber[n]; groups whose fType is not Exam, Survey or Election add nothing. The vector is
	 * empty after clearing, so index always clamps to 0. Each row is therefore inserted at the
	 * front, which leaves the run in reverse order. For example, with quantities {2,1} the order
	 * becomes (n1,m0), (n0,m1), (n0,m0).
	 */
	public void insert(int index, int noOfQuestions, int RUNID) {

		m_Qvector[RUNID].removeAllElements();

		if (index<0) index=0;
		if (index>m_Qvector[RUNID].size()) index=m_Qvector[RUNID].size();
		for (int n = 0; n<m_parent.typeCount; n++) {
			for (int m = 0; m < m_parent.typeQuantity[n]; m++) {
				if (m_parent.fType[n].equals("Exam") || m_parent.fType[n].equals("Survey") || m_parent.fType[n].equals("Election"))
					m_Qvector[RUNID].insertElementAt(new QuestionData(n+m+1, RUNID + 1, m_parent.qNumber[n]+m, m_parent.fType[n]), index);
			}
		}
	}
	
    /**
     * Removes noOfQuestions rows starting at nRow, and only nRow is range-checked. If fewer rows
     * remain, Vector.remove throws ArrayIndexOutOfBoundsException after the earlier removals have
     * already happened. A count of zero or less removes nothing and still returns true.
     */
    public boolean delete(int nRow, int noOfQuestions) {
        if (nRow < 0 || nRow >= m_Qvector[m_runIDIndex].size())
            return false;
		for (int n = 0; n < noOfQuestions; n++) {
            m_Qvector[m_runIDIndex].remove(nRow);
		}
        return true;
    }

    /**
     * Mouse listener for the table header that sorts the current run by the clicked column.
     */
    static class ColumnListener extends MouseAdapter {
        protected JTable m_table;
        public ColumnListener(QuestionEntryData parent, JTable table) {
            m_parent = parent;
            m_table = table;
        }

        public void mouseClicked(MouseEvent e) {
            TableColumnModel colModel = m_table.getColumnModel();
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            // Converting the view index to a model index keeps sorting correct after the user
            // reorders columns.
            int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

            if (modelIndex < 0)
                return;
            // Clicking the sorted column again flips the direction; a different column keeps the
            // current direction.
            if (m_parent.m_sortCol==modelIndex)
                m_parent.m_sortAsc = !m_parent.m_sortAsc;
            else
                m_parent.m_sortCol = modelIndex;

            // Every header is relabelled so the arrow moves off the previously sorted column.
            for (int i = 0; i < m_columns.length; i++) {
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue( m_parent.getColumnName( column.getModelIndex() ) );
            }
            m_table.getTableHeader().repaint();

            // Sorts the rows in place; the plain model event then tells the table that any row may
            // have changed.
            Collections.sort(m_parent.m_Qvector[m_parent.m_runIDIndex], new ManualComparator(modelIndex, m_parent.m_sortAsc));
            m_table.tableChanged( new TableModelEvent(m_parent) );
            m_table.repaint();
        }

        private final QuestionEntryData m_parent;
    }
	
}
