/*
 * Loads the qualitative questions of a test from a binary .qii file or, if that is not readable,
 * an XML .qit file, and shows one editable row per question as a three-column Swing table model.
 * The constructor runs the load at once, so the DefineResults parent's combo box, item-count
 * field, goto field and error area must already exist. Each decoded array is stored on the parent,
 * while the table rows are separate QuantData objects in m_Qvector. Edits made through setValueAt
 * change only those row objects, not the parent's arrays.
 */
package TestKit;

import java.awt.Point;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.media.jai.RenderedOp;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.AbstractTableModel;

class DefineQuantData
	extends AbstractTableModel
{
	/**
	 * Titles and widths for the table; the array positions match the COL_ constants and the switch
	 * cases in getValueAt and setValueAt.
	 */
	public static final ColumnData m_columns[] = {
			new ColumnData("Question",80, JLabel.LEFT),
			new ColumnData("Maximum Mark", 80,  JLabel.LEFT),
			new ColumnData("Comment", 180, JLabel.LEFT) };
	public static final int COL_QUESTION = 0;
	public static final int COL_MARK = 1;
	public static final int COL_COMMENT = 2;

	protected DefineResults m_parent;
	/**
	 * Holds QuantData rows in display order; after a load, row n holds question number n+1.
	 */
	protected Vector m_Qvector;

	protected String m_defaultPath;
	protected String m_defaultTestName;

	public DefineQuantData(DefineResults r, String dPath, String dTName)
	{
		m_parent = r;
		m_defaultPath = dPath;
		m_defaultTestName = dTName;
		m_Qvector = new Vector();
		setDefaultQData();
	}

	/**
	 * Clears the rows first so a reload does not duplicate them; when both files are readable, the
	 * .qii file wins.
	 */
	public void setDefaultQData() 
	{
		JComboBox QcB = m_parent.QuantCB;
		JTextField qItem = m_parent.QItemNumberField;
		JTextField qStart = m_parent.GotoField;
		JTextArea qMessage = m_parent.ErrorMessage;
		m_Qvector.removeAllElements();
		File qfNameii =  new File(m_defaultPath, m_defaultTestName + ".qii");
		File qfNameit =  new File(m_defaultPath, m_defaultTestName + ".qit");

		// When neither file is readable, the table stays empty and no message is shown.
		if (( qfNameii.exists() && qfNameii.canRead())||( qfNameit.exists() && qfNameit.canRead())){
			try {
				if (( qfNameii.exists() && qfNameii.canRead())) {	
					ObjectInputStream inii = new ObjectInputStream(
						new BufferedInputStream(
							new FileInputStream(qfNameii))) {
						// Checks array types by their element type and throws
						// InvalidClassException for any non-primitive class outside the java.,
						// javax. and com.sun.media.jai. packages that is not a
						// DragGestureRecognizer type.
						protected Class resolveClass(java.io.ObjectStreamClass d) throws java.io.IOException, ClassNotFoundException {
							Class c = super.resolveClass(d), e = c;
							while (e.isArray()) e = e.getComponentType();
							String n = e.getName();
							if (!e.isPrimitive() && !n.startsWith("java.") && !n.startsWith("javax.") && !n.startsWith("com.sun.media.jai.")
									&& !java.awt.dnd.DragGestureRecognizer.class.isAssignableFrom(e))
								throw new java.io.InvalidClassException(d.getName(), "rejected");
							return c;
						}
					};
					// Objects must be read in the order they were written; a type mismatch raises
					// ClassCastException, which the catch below reports.
					m_parent.Qquestions = (JTextPane[])inii.readObject();
					m_parent.QquestionPoint = (Point[])inii.readObject();
					m_parent.QgraphicsFileNames = (String[])inii.readObject();
					m_parent.QgraphicsImages = (RenderedOp[])inii.readObject();
					m_parent.QimageBytes = (byte[][])inii.readObject();
					m_parent.QgraphicsPoint = (Point[])inii.readObject();
					m_parent.QsoundFileNames = (String[])inii.readObject();
					m_parent.QsoundButtonPoint = (Point[])inii.readObject();
					m_parent.QqualAnswerPoint = (Point[])inii.readObject();
					m_parent.Qmarks = (double[])inii.readObject();
					m_parent.qualNotes = (String[])inii.readObject();
					inii.close();
				}
				else {
					// This branch reads one object fewer, with no RenderedOp array, so
					// QgraphicsImages keeps whatever value it already had.
					XMLDecoder inxml = new ItemXMLDecoder(
						new BufferedInputStream(
							new FileInputStream(qfNameit)));
					m_parent.Qquestions = (JTextPane[])inxml.readObject();
					m_parent.QquestionPoint = (Point[])inxml.readObject();
					m_parent.QgraphicsFileNames = (String[])inxml.readObject();
					m_parent.QimageBytes = (byte[][])inxml.readObject();
					m_parent.QgraphicsPoint = (Point[])inxml.readObject();
					m_parent.QsoundFileNames = (String[])inxml.readObject();
					m_parent.QsoundButtonPoint = (Point[])inxml.readObject();
					m_parent.QqualAnswerPoint = (Point[])inxml.readObject();
					m_parent.Qmarks = (double[])inxml.readObject();
					m_parent.qualNotes = (String[])inxml.readObject();
					inxml.close();
				}
				// Each load that finds questions appends another "Qualitative" entry to the combo
				// box; an empty set only sets the count to 0.
				if ( m_parent.Qquestions.length > 0 ) {
					QcB.addItem("Qualitative");
					qItem.setText(m_parent.Qquestions.length + "");
					qStart.setText("1");
				}
				else
					qItem.setText("0");
				// Qmarks and qualNotes must be at least as long as Qquestions, otherwise the index
				// error stops the loop and only the rows built so far remain.
				for (int k = 0; k < m_parent.Qquestions.length; k++ ) {
					if (m_parent.qualNotes[k] == null)
						m_parent.qualNotes[k] = new String("");
					// For example, k = 0 yields a row for question 1 with the first mark and note.
					m_Qvector.addElement(new QuantData(new Integer(k+1), m_parent.Qmarks[k], m_parent.qualNotes[k]));
				}
			}
			catch ( Exception e ){
				// Catches I/O, cast and class-rejection failures alike; parent fields assigned
				// before the failure keep their new values.
				qMessage.setText("Error accessing file: " + qfNameii + " " + e);
			}
		}
	}

	public int getRowCount() {
		return m_Qvector == null ? 0 : m_Qvector.size();
	}

	public int getColumnCount() {
		return m_columns.length;
	}

	public String getColumnName(int column) {
		return m_columns[column].m_title;
	}

	/**
	 * The question-number column is read-only, so setValueAt case 0 is reached only by direct
	 * calls.
	 */
	public boolean isCellEditable(int nRow, int nCol){
		if (nCol == 0)
			return false;
		return true;
	}

	public Object getValueAt(int nRow, int nCol)
	{
		// An out-of-range row returns an empty string instead of throwing.
		if (nRow < 0 || nRow >= getRowCount())
			return "";
		QuantData row = (QuantData) m_Qvector.elementAt(nRow);
		switch (nCol) {
			case 0:
				return row.m_Qquestion; 
			case 1:	
				return new Double(row.m_Qmark);
			case 2:	
				return row.m_Qcomment;
		}
		return "";
	}

	public void setValueAt(Object value, int nRow, int nCol)
	{
		if (nRow < 0 || nRow >= getRowCount())
			return;
		QuantData row = (QuantData) m_Qvector.elementAt(nRow);
		// A null value throws here, because the text form is taken before the column is checked.
		String svalue = value.toString();
		switch (nCol) {
			case 0: 
				try{
					row.m_Qquestion = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break; 	
			case 1:	
				// Text that does not parse, such as "abc", leaves the mark unchanged, while "7.5"
				// stores 7.5.
				try{
					row.m_Qmark = new Double(svalue);
				}
				catch(NumberFormatException e){}
				break;	
			case 2:	
				row.m_Qcomment = svalue;
				break;
		}
	}

	/**
	 * Clamps the position, so insert(-3) inserts at 0 and any index past the end appends.
	 */
	public void insert(int nRow) {
		if (nRow < 0)
			nRow = 0;
		if (nRow > m_Qvector.size())
			nRow = m_Qvector.size();
		m_Qvector.insertElementAt(new QuantData(), nRow);
	}

	/**
	 * Returns false and changes nothing for an index outside 0..size-1.
	 */
	public boolean delete(int nRow) {
		if (nRow < 0 || nRow >= m_Qvector.size())
			return false;
		m_Qvector.remove(nRow);
		return true;
	}

}
