/*
 * Written from its caller (DefineType), not the original DefineTypeData.
 * The table of a custom test's parts, one TypeData row per record of <test>.cus:
 * int sequence, int quantity, UTF category, int first question number, UTF description.
 */
package TestKit;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over TypeData rows; column 2 shows a category name, but each row stores that
 * category's index in CATEGORIES.
 */
class DefineTypeData
	extends AbstractTableModel
{
	/**
	 * Title, width in pixels and alignment for each column, in the order of the COL_ constants
	 * below.
	 */
	public static final ColumnData m_columns[] = {
			new ColumnData("Sequence", 70, JLabel.RIGHT),
			new ColumnData("Quantity", 70, JLabel.RIGHT),
			new ColumnData("Item Type", 130, JLabel.LEFT),
			new ColumnData("First Question", 90, JLabel.RIGHT),
			new ColumnData("Description", 200, JLabel.LEFT) };
	public static final int COL_SEQUENCE = 0;
	public static final int COL_QUANTITY = 1;
	public static final int COL_TYPE = 2;
	public static final int COL_QUESTION = 3;
	public static final int COL_DESCRIPTION = 4;

	// The part names written to and read from .cus (TesterFrame, WriteHTML and DefineType compare them).
	public static final String[] CATEGORIES = { "Title", "Biographical Details", "Practice", "Exam",
			"Qualitative", "Survey", "Election", "Album", "Divider", "Final" };

	protected DefineType m_parent;
	protected Vector m_vector;

	protected String m_defaultPath;
	protected String m_defaultTestName;

	public DefineTypeData(DefineType parent, String dPath, String dTName)
	{
		m_parent = parent;
		m_defaultPath = dPath;
		m_defaultTestName = dTName;
		m_vector = new Vector();
		setDefaultData();
	}

	/**
	 * Replaces the rows with the file's records, read until no bytes remain. A missing or
	 * unreadable file leaves the table empty. A failure partway through keeps the rows read so far
	 * and reports on the parent's message line.
	 */
	public void setDefaultData() {
		m_vector.removeAllElements();
		File cusFile = new File(m_defaultPath, m_defaultTestName + ".cus");
		if (cusFile.exists() && cusFile.canRead()) {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(cusFile)));
				while (in.available() > 0) {
					int sequence = in.readInt();
					int quantity = in.readInt();
					String category = in.readUTF();
					int question = in.readInt();
					String description = in.readUTF();
					m_vector.addElement(new TypeData(sequence, quantity, categoryIndex(category), question, description));
				}
				in.close();
			}
			catch (Exception e) {
				m_parent.ErrorMessage.setText("Error accessing file: " + cusFile + " " + e);
			}
		}
	}

	/**
	 * Unknown or null names fall back to 0, so a misspelt category reads as "Title".
	 */
	static int categoryIndex(String category) {
		for (int k = 0; k < CATEGORIES.length; k++)
			if (CATEGORIES[k].equals(category))
				return k;
		return 0;
	}

	public int getRowCount() {
		return m_vector == null ? 0 : m_vector.size();
	}

	public int getColumnCount() {
		return m_columns.length;
	}

	public String getColumnName(int column) {
		return m_columns[column].m_title;
	}

	/**
	 * Only the sequence column is fixed; all other columns accept edits.
	 */
	public boolean isCellEditable(int nRow, int nCol){
		if (nCol == 0)
			return false;
		return true;
	}

	public Object getValueAt(int nRow, int nCol)
	{
		if (nRow < 0 || nRow >= getRowCount())
			return "";
		TypeData row = (TypeData) m_vector.elementAt(nRow);
		switch (nCol) {
			case 0:
				return row.m_sequence;
			case 1:
				return row.m_number;
			case 2:
				return CATEGORIES[row.m_type.intValue()];
			case 3:
				return row.m_question;
			case 4:
				return row.m_description;
		}
		return "";
	}

	public void setValueAt(Object value, int nRow, int nCol)
	{
		if (nRow < 0 || nRow >= getRowCount())
			return;
		TypeData row = (TypeData) m_vector.elementAt(nRow);
		// Non-numeric input in a number column is ignored and the cell keeps its old value; for
		// example, typing "x" as a quantity changes nothing.
		String svalue = value.toString();
		switch (nCol) {
			case 0:
				try{
					row.m_sequence = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break;
			case 1:
				try{
					row.m_number = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break;
			case 2:
				// A name not found in CATEGORIES becomes index 0.
				row.m_type = new Integer(categoryIndex(svalue));
				break;
			case 3:
				try{
					row.m_question = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break;
			case 4:
				row.m_description = svalue;
				break;
		}
	}

	/**
	 * Clamps the position, so -1 (no selection) inserts at the top and any position past the end
	 * appends.
	 */
	public void insert(int nRow) {
		if (nRow < 0)
			nRow = 0;
		if (nRow > m_vector.size())
			nRow = m_vector.size();
		m_vector.insertElementAt(new TypeData(), nRow);
	}

	/**
	 * Out-of-range rows, including -1, leave the data unchanged and return false.
	 */
	public boolean delete(int nRow) {
		if (nRow < 0 || nRow >= m_vector.size())
			return false;
		m_vector.remove(nRow);
		return true;
	}

}
