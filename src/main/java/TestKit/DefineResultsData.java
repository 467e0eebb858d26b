/*
 * Loads the quantitative (multiple-choice) questions of a test from a binary .iti file or, if that
 * is not readable, an XML .itm file, and shows one editable row per question as a four-column
 * Swing table model. Every decoded array is stored on the DefineResults parent. A successful load
 * also fills the parent's maxOptions array and adds the results table to the parent's display
 * list. Rows are ResultsData objects in m_vector, and all table methods index into that vector.
 */
package TestKit;

import java.awt.Point;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Vector;

import javax.media.jai.RenderedOp;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.table.AbstractTableModel;

class DefineResultsData
	extends AbstractTableModel
{
	/**
	 * The array positions match the COL_ constants and the cases in getValueAt and setValueAt.
	 */
	public static final ColumnData m_columns[] = {
			new ColumnData("Question",80, JLabel.LEFT),
			new ColumnData("Answer", 80,  JLabel.RIGHT),
			new ColumnData("Mark", 80, JLabel.LEFT),
			new ColumnData("Comment", 180, JLabel.LEFT) };
	public static final int COL_QUESTION = 0;
	public static final int COL_ANSWER = 1;
	public static final int COL_MARK = 2;
	public static final int COL_COMMENT = 3;

	protected DefineResults m_parent;
	protected SimpleDateFormat m_frm;
	protected Vector m_vector;

	protected String m_defaultPath;
	protected String m_defaultTestName;

	/**
	 * Builds option labels counting from one, so QANSWERS(3) returns {"1", "2", "3"}; a zero count
	 * gives an empty array.
	 */
	public static final String[] QANSWERS(int k){
		String[] tA = new String[k];
		for (int j = 0; j<k; j++){
			tA[j] = new String(""+(j+1));
		}
		return tA;
	}
 
	public DefineResultsData(DefineResults r, String dPath, String dTName)
	{
		m_parent = r;
		m_defaultPath = dPath;
		m_defaultTestName = dTName;
		m_vector = new Vector();
		setDefaultData();
	}

	/**
	 * Clears the rows before reloading; when both files are readable, the .iti file is preferred
	 * and the .itm file is not read.
	 */
	public void setDefaultData() {
		JComboBox QcB = m_parent.QuantCB;
		JTextField item = m_parent.ItemNumberField;
		JTextField start = m_parent.GotoField;
		JTextArea qMessage = m_parent.ErrorMessage;
		LinkedList qL = m_parent.resultsDisplay;
		JTable Qr = m_parent.ResultsTable;
		String PathName = "";

		m_vector.removeAllElements();
		File nuFNameiti =  new File(m_defaultPath, m_defaultTestName + ".iti");
		File nuFNameitm =  new File(m_defaultPath, m_defaultTestName + ".itm");

		// When neither file is readable, nothing is loaded and no message appears.
		if (( nuFNameiti.exists() && nuFNameiti.canRead())||( nuFNameitm.exists() && nuFNameitm.canRead())){
			try {
				if (( nuFNameiti.exists() && nuFNameiti.canRead())) {	
					ObjectInputStream inii = new TestFileObjectInputStream(
						new BufferedInputStream(
							new FileInputStream(nuFNameiti)));
					// The reads must follow the written order exactly; a type mismatch surfaces as
					// ClassCastException and is reported by the catch below.
					m_parent.questions = (JTextPane[])inii.readObject();
					m_parent.questionPoint = (Point[])inii.readObject();
					m_parent.graphicsFileNames = (String[])inii.readObject();
					m_parent.graphicsImages = (RenderedOp[])inii.readObject();
					m_parent.imageBytes = (byte[][])inii.readObject();
					m_parent.graphicsPoint = (Point[])inii.readObject();
					m_parent.soundFileNames = (String[])inii.readObject();
					m_parent.soundButtonPoint = (Point[])inii.readObject();
					m_parent.incrementsPoint = (Point[])inii.readObject();
					m_parent.decrementsPoint = (Point[])inii.readObject();
					m_parent.options = (JTextPane[][])inii.readObject();
					m_parent.optionsPoint = (Point[][])inii.readObject();
					m_parent.answers = (Integer[])inii.readObject();
					m_parent.marks = (double[])inii.readObject();
					m_parent.questionNotes = (String[])inii.readObject();
					inii.close();
				}
				else {
					// The XML form carries no RenderedOp array, so graphicsImages keeps its
					// previous value on this path.
					XMLDecoder inxml = new ItemXMLDecoder(
						new BufferedInputStream(
							new FileInputStream(nuFNameitm)));
					m_parent.questions = (JTextPane[])inxml.readObject();
					m_parent.questionPoint = (Point[])inxml.readObject();
					m_parent.graphicsFileNames = (String[])inxml.readObject();
					m_parent.imageBytes = (byte[][])inxml.readObject();
					m_parent.graphicsPoint = (Point[])inxml.readObject();
					m_parent.soundFileNames = (String[])inxml.readObject();
					m_parent.soundButtonPoint = (Point[])inxml.readObject();
					m_parent.incrementsPoint = (Point[])inxml.readObject();
					m_parent.decrementsPoint = (Point[])inxml.readObject();
					m_parent.options = (JTextPane[][])inxml.readObject();
					m_parent.optionsPoint = (Point[][])inxml.readObject();
					m_parent.answers = (Integer[])inxml.readObject();
					m_parent.marks = (double[])inxml.readObject();
					m_parent.questionNotes = (String[])inxml.readObject();
					inxml.close();
				}
				// Only a non-empty question set adds the "Quantitative" combo entry and puts
				// ResultsTable into resultsDisplay, and each such load appends these again.
				if ( m_parent.questions.length > 0 ) {
					QcB.addItem("Quantitative");
					item.setText(m_parent.questions.length + "");
					start.setText("1");
					qL.add(Qr);
				}
				else
					item.setText("0");
				// Sized to the question count, so after a successful load maxOptions[k] exists for
				// every question k.
				m_parent.maxOptions = new int[m_parent.questions.length];
				for (int k = 0; k < m_parent.questions.length; k++ ) {
					// A missing answer defaults to option 1, and a missing note defaults to an
					// empty string, so each row gets non-null values.
					if (m_parent.answers[k] == null)
						m_parent.answers[k] = new Integer(1);
					if (m_parent.questionNotes[k] == null)
						m_parent.questionNotes[k] = new String("");
					// answers, marks, questionNotes and options must be at least as long as
					// questions; a shorter array ends the loop early through the catch.
					m_vector.addElement(new ResultsData(new Integer(k+1), m_parent.answers[k], m_parent.marks[k], m_parent.questionNotes[k]));
					// Records how many option panes question k has; for example, four options give
					// maxOptions[k] = 4.
					m_parent.maxOptions[k] = m_parent.options[k].length;
				}
			}
			catch ( Exception e ){
				// Any failure, including a rejected class or a bad cast, lands here; fields
				// already assigned before the failure keep their new values.
				qMessage.setText("Error accessing file: " + nuFNameiti + " " + e);
			}
		}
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
	 * The question-number column cannot be edited, so case 0 of setValueAt runs only on direct
	 * calls.
	 */
	public boolean isCellEditable(int nRow, int nCol){
		if (nCol == 0)
			return false;
		return true;
	}

	public Object getValueAt(int nRow, int nCol)
	{
		// Rows outside the vector return an empty string rather than raising an index error.
		if (nRow < 0 || nRow >= getRowCount())
			return "";
		ResultsData row = (ResultsData) m_vector.elementAt(nRow);
		switch (nCol) {
			case 0:
				return row.m_Rquestion; 
			case 1:	
				return row.m_Ranswer;
			case 2:	
				return new Double(row.m_Rmark);
			case 3:	
				return row.m_Rcomment;
		}
		return "";
	}

	public void setValueAt(Object value, int nRow, int nCol)
	{
		if (nRow < 0 || nRow >= getRowCount())
			return;
		ResultsData row = (ResultsData) m_vector.elementAt(nRow);
		// A null value throws here, because its text form is taken before the column is checked.
		String svalue = value.toString();
		switch (nCol) {
			case 0: 
				try{
					row.m_Rquestion = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break; 	
			case 1:	
				try{
					// A non-numeric answer such as "b" is ignored and the old answer stays; "2"
					// stores 2.
					row.m_Ranswer = new Integer(svalue);
				}
				catch(NumberFormatException e){}
				break;	
			case 2:	
				try{
					// Unparsable mark text leaves the previous mark in place.
					row.m_Rmark = new Double(svalue);
				}
				catch(NumberFormatException e){}
				break;	
			case 3:	
				row.m_Rcomment = svalue;
				break;
		}
	}

	/**
	 * Clamps out-of-range positions, so negative indexes insert at the top and indexes past the
	 * end append.
	 */
	public void insert(int nRow) {
		if (nRow < 0)
			nRow = 0;
		if (nRow > m_vector.size())
			nRow = m_vector.size();
		m_vector.insertElementAt(new ResultsData(), nRow);
	}

	/**
	 * Returns false without touching the vector when the index is out of range.
	 */
	public boolean delete(int nRow) {
		if (nRow < 0 || nRow >= m_vector.size())
			return false;
		m_vector.remove(nRow);
		return true;
	}

}
