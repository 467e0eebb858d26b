// Written for TestKit from its caller (ManualEntry); rows are the records of <test>.ban.
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Biographical records of a test for manual entry: one row per record of <test>.ban
 * (int RunID, then 35 UTF fields in BiogReadData's order). Column 0 holds the RunID (Integer),
 * columns 1-35 the fields (String).
 */
class BiogEntryData extends AbstractTableModel {
    /**
     * The array index is the column index in every row array, and m_title feeds getColumnName. Its
     * length, 36, sets both the row size and how many UTF fields are read per .ban record (35), so
     * adding or removing an entry changes the record layout this class expects.
     */
    public static final ColumnData m_columns[] = {
        new ColumnData("RUNID", 60, JLabel.RIGHT),
        new ColumnData("Title", 60, JLabel.LEFT),
        new ColumnData("First Name", 100, JLabel.LEFT),
        new ColumnData("Middle Name", 100, JLabel.LEFT),
        new ColumnData("Last Name", 100, JLabel.LEFT),
        new ColumnData("Student No", 100, JLabel.LEFT),
        new ColumnData("Address Line 1", 150, JLabel.LEFT),
        new ColumnData("Address Line 2", 150, JLabel.LEFT),
        new ColumnData("Address Line 3", 150, JLabel.LEFT),
        new ColumnData("City/Suburb", 100, JLabel.LEFT),
        new ColumnData("State", 80, JLabel.LEFT),
        new ColumnData("Post Code", 80, JLabel.LEFT),
        new ColumnData("Country", 120, JLabel.LEFT),
        new ColumnData("Sex", 70, JLabel.LEFT),
        new ColumnData("DOB", 90, JLabel.LEFT),
        new ColumnData("Race", 100, JLabel.LEFT),
        new ColumnData("Religion", 100, JLabel.LEFT),
        new ColumnData("Education", 100, JLabel.LEFT),
        new ColumnData("Marital Status", 100, JLabel.LEFT),
        new ColumnData("Income", 120, JLabel.LEFT),
        new ColumnData("Test Date", 90, JLabel.LEFT),
        new ColumnData("Year", 60, JLabel.LEFT),
        new ColumnData("Subject", 100, JLabel.LEFT),
        new ColumnData("Grade", 60, JLabel.LEFT),
        new ColumnData("Teacher", 100, JLabel.LEFT),
        new ColumnData("School", 100, JLabel.LEFT),
        new ColumnData("User Defined 1", 100, JLabel.LEFT),
        new ColumnData("User Defined 2", 100, JLabel.LEFT),
        new ColumnData("User Defined 3", 100, JLabel.LEFT),
        new ColumnData("User Defined 4", 100, JLabel.LEFT),
        new ColumnData("User Defined 5", 100, JLabel.LEFT),
        new ColumnData("User Defined 6", 100, JLabel.LEFT),
        new ColumnData("Date 1", 90, JLabel.LEFT),
        new ColumnData("Date 2", 90, JLabel.LEFT),
        new ColumnData("Date 3", 90, JLabel.LEFT),
        new ColumnData("Date 4", 90, JLabel.LEFT) };

    // Choice lists of the biographical form (BioReadFrame).
    public static final String[] TITLES = {
        "Ms.", "Mr.", "Dr.", "Prof." };
    public static final String[] COUNTRIES = {
        "Afghanistan", "Albania", "Algeria", "Andorra", "Angola", "Antigua and Barbuda", "Argentina",
        "Armenia", "Australia", "Austria", "Azerbaijan", "Bahamas", "Bahrain", "Bangladesh", "Barbados",
        "Belarus (Byelorussia)", "Belgium", "Belize", "Benin", "Bhutan", "Bissau", "Bolivia", "Bosnia",
        "Botswana", "Brazil", "Brunei", "Burkina Faso", "Burundi", "Cambodia", "Cameroon", "Canada",
        "Cape Verde", "Central African Republic", "Chad", "Chile", "China", "Colombia", "Comoros", "Congo",
        "Costa rica", "Croatia", "Cuba", "Cyprus", "Czech republic",
        "Democratic Republic of the Congo (Zaire)", "Denmark", "Djibouti", "Dominica", "Dominican Republic",
        "Ecuador", "Egypt", "El Salvador", "Equatorial Guinea", "Eritrea", "Estonia", "Ethiopia", "Fiji",
        "Finland", "France", "Gabon", "Georgia", "Germany", "Ghana", "Greece", "Grenada", "Guatemala",
        "Guinea", "Guyana", "Haiti", "Herzegovina", "Honduras", "Hungary", "Iceland", "India", "Indonesia",
        "Iran", "Iraq", "Ireland", "Israel", "Italy", "Ivory coast", "Jamaica", "Japan", "Jordan",
        "Kazakstan", "Kenya", "Kiribati", "Kuwait", "Kyrgyzstan", "Laos", "Latvia", "Lebanon", "Lesotho",
        "Liberia", "Libya", "Liechtenstein", "Lithuania", "Luxembourg", "Macedonia", "Madagascar", "Malawi",
        "Malaysia", "Mali", "Malta", "Marshall Islands", "Mauritania", "Mauritius", "Mexico", "Micronesia",
        "Moldova", "Monaco", "Mongolia", "Montenegro", "Morocco", "Mozambique", "Myanmar (Burma)", "Namibia",
        "Nauru", "Nepal", "Nevis", "New Zealand", "Nicaragua", "Niger", "Nigeria", "North Korea", "Norway",
        "Oman", "Pakistan", "Palau", "Panama", "Papua New Guinea", "Paraguay", "Peru", "Philippines",
        "Poland", "Portugal", "Qatar", "Romania", "Russia", "Rwanda", "San Marino", "Sao Tome e Principe",
        "Saudi Arabia", "Senegal", "Serbia", "Seychelles", "Sierra Leone", "Singapore", "Slovakia",
        "Slovenia", "Solomon Islands", "Somalia", "South Africa", "South Korea", "Spain", "Sri Lanka",
        "St. Kitts", "St. Lucia", "St. Vincent and the Grenadines", "Sudan", "Suriname", "Swaziland",
        "Sweden", "Switzerland", "Syria", "Taiwan (Republic of China)", "Tajikistan", "Tanzania", "Thailand",
        "The Gambia", "The Maldives", "The Netherlands", "Togo", "Tonga", "Trinidad and Tobago", "Tunisia",
        "Turkey", "Turkmenistan", "Tuvalu", "Uganda", "Ukraine", "United Arab Emirates", "United Kingdom",
        "United States of America", "Uruguay", "Uzbekistan", "Vanuatu", "Vatican City", "Venezuela",
        "Vietnam", "Western Samoa", "Yemen", "Zambia", "Zimbabwe" };
    public static final String[] SEXES = {
        "Female", "Male" };
    public static final String[] RACES = {
        "Caucasian", "Negro", "Aboriginal", "American Indian", "Asian", "Other" };
    public static final String[] RELIGIONS = {
        "Christian", "Buddhist", "Moslem", "Jewish", "Hindu", "Humanist", "Other" };
    public static final String[] EDUCLEVELS = {
        "Primary", "Secondary", "Tertiary", "Post-Graduate" };
    public static final String[] MARSTATUS = {
        "Single", "Married", "Separated", "Divorced", "Widowed" };

    // Income groups from the standard range: below base, the increments, above maximum (as BioReadFrame).
    public static final String[] INCOMES(int increments, int maxIncome, int baseIncome) {
        // Fewer than one increment is raised to one, which keeps the division below from dividing
        // by zero and the array size from going negative.
        if (increments < 1)
            increments = 1;
        // Two slots more than the increments: one for the group below the base, one for each
        // increment and one for the group above the maximum.
        String[] incomes = new String[increments + 2];
        // Integer division drops any remainder, and the last increment group absorbs it. For
        // example, with increments 4, max 100000 and base 20000, the range is 20000, giving '<
        // 20000', '20000 - 40000', '40001 - 60000', '60001 - 80000', '80001 - 99999' and '>
        // 100000'.
        int range = (maxIncome - baseIncome) / increments;
        int start = baseIncome;
        incomes[0] = "< " + baseIncome;
        // Fills the slots from 1 to increments-1. Each upper bound is base plus a multiple of
        // range, and the next group starts one above it. With a single increment the loop does
        // nothing and slot 1 spans from base to max-1.
        for (int i = 0; i < increments - 1; i++) {
            incomes[i + 1] = start + " - " + (baseIncome + ((i + 1) * range));
            start = baseIncome + ((i + 1) * range) + 1;
        }
        incomes[increments] = start + " - " + (maxIncome - 1);
        incomes[increments + 1] = "> " + maxIncome;
        return incomes;
    }

    // Custom income groups: the first count labels.
    public static final String[] INCOMES(int count, String[] labels) {
        // System.arraycopy throws ArrayIndexOutOfBoundsException if count is larger than
        // labels.length, and a negative count fails when the array is created.
        String[] incomes = new String[count];
        System.arraycopy(labels, 0, incomes, 0, count);
        return incomes;
    }

    protected ManualEntry m_parent;
    /**
     * Holds one Object[] per record, in display order; sorting reorders this vector in place.
     */
    protected Vector m_vector = new Vector();
    /**
     * The sort column and direction are shared by getColumnName, which marks the header, and
     * ColumnListener, which sorts. Both start on the RunID column in ascending order.
     */
    protected int m_sortCol = 0;
    protected boolean m_sortAsc = true;
    protected String m_defaultPath;
    protected String m_defaultTestName;
    /**
     * Passed unchanged to the parent's populateQuestions for each record's question table.
     */
    protected int m_biogRecords;

    public BiogEntryData(ManualEntry parent, String defaultPath, String testName, int biogRecords) {
        m_parent = parent;
        m_defaultPath = defaultPath;
        m_defaultTestName = testName;
        m_biogRecords = biogRecords;
        // Loads at construction, so the parent's ErrorMessage and QuestionTable must already exist
        // when this model is built.
        setDefaultData();
    }

    // Reads <test>.ban and makes the question table of each record (an empty first record if there is none).
    public void setDefaultData() {
        // Cleared first so that a reload replaces the rows rather than appending to them.
        m_vector.removeAllElements();
        File defaultFile = new File(m_defaultPath, m_defaultTestName + ".ban");
        if (defaultFile.exists() && defaultFile.canRead()) {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(defaultFile)));
                // Reads records until no bytes remain. A truncated last record throws
                // EOFException, which is caught below; complete records already added stay, while
                // the partial row is never added.
                while (in.available() > 0) {
                    Object[] row = new Object[m_columns.length];
                    // readInt takes 4 big-endian bytes and each readUTF a 2-byte length followed
                    // by modified UTF-8, matching a DataOutputStream writer.
                    row[0] = new Integer(in.readInt());
                    for (int k = 1; k < m_columns.length; k++)
                        row[k] = in.readUTF();
                    m_vector.addElement(row);
                }
                in.close();
            } catch (Exception e) {
                // A read error does not propagate; it is shown in the parent's error label, and
                // the rows read so far are kept.
                m_parent.ErrorMessage.setText("Error accessing file: " + e + " " + defaultFile);
            }
        }
        // A missing, unreadable or empty file still leaves one blank record, with RunID 1, so the
        // table is never empty.
        if (m_vector.size() == 0)
            m_vector.addElement(newRow(1));
        // Question table k belongs to row k, so the parent's QuestionTable array must have at
        // least as many slots as there are rows.
        for (int k = 0; k < m_vector.size(); k++) {
            m_parent.QuestionTable[k] = new JTable();
            m_parent.populateQuestions(m_parent.QuestionTable[k], k, m_biogRecords);
        }
    }

    /**
     * Text fields start as "" rather than null, so the column sort can call compareTo on every
     * cell.
     */
    protected Object[] newRow(int runID) {
        Object[] row = new Object[m_columns.length];
        row[0] = new Integer(runID);
        for (int k = 1; k < m_columns.length; k++)
            row[k] = "";
        return row;
    }

    public int getRowCount() { return m_vector.size(); }

    public int getColumnCount() { return m_columns.length; }

    public String getColumnName(int column) {
        String str = m_columns[column].m_title;
        // The sorted column's title gets an arrow showing the direction, for example 'Last Name »'
        // when ascending.
        if (column == m_sortCol)
            str += m_sortAsc ? " »" : " «";
        return str;
    }

    /**
     * Column 0 is read-only, so RunIDs stay Integers and can be changed only through newRow.
     */
    public boolean isCellEditable(int nRow, int nCol) { return nCol > 0; }

    public Object getValueAt(int nRow, int nCol) {
        // A row outside the vector reads as "" rather than throwing.
        if (nRow < 0 || nRow >= getRowCount())
            return "";
        return ((Object[]) m_vector.elementAt(nRow))[nCol];
    }

    public void setValueAt(Object value, int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount())
            return;
        ((Object[]) m_vector.elementAt(nRow))[nCol] = value.toString();
    }

    // A blank record above row nRow for the run after the allocated ones.
    public void insert(int nRow, int allocated) {
        // The row is clamped into the range 0 to size, so insert(-3, 7) puts a record with RunID 8
        // at the top, and a row past the end appends.
        if (nRow < 0)
            nRow = 0;
        if (nRow > m_vector.size())
            nRow = m_vector.size();
        m_vector.insertElementAt(newRow(allocated + 1), nRow);
    }

    public boolean delete(int nRow) {
        // Returns false and changes nothing for an index outside the current rows.
        if (nRow < 0 || nRow >= m_vector.size())
            return false;
        m_vector.remove(nRow);
        return true;
    }

    // Sorts the records by the column whose header is clicked; a second click reverses the order.
    class ColumnListener extends MouseAdapter {
        protected JTable m_table;

        public ColumnListener(JTable table) {
            m_table = table;
        }

        public void mouseClicked(MouseEvent e) {
            TableColumnModel colModel = m_table.getColumnModel();
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            final int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();
            // A negative model index means no column maps to the click, so nothing is sorted.
            if (modelIndex < 0)
                return;
            // Clicking the same column flips the direction. Clicking a new column keeps the
            // current direction, so after a descending sort on Title, clicking Sex sorts Sex
            // descending.
            if (m_sortCol == modelIndex)
                m_sortAsc = !m_sortAsc;
            else
                m_sortCol = modelIndex;
            // Header values are set again for every column because JTable shows the stored header
            // value rather than asking the model, and the arrow may have moved.
            for (int i = 0; i < colModel.getColumnCount(); i++) {
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(getColumnName(column.getModelIndex()));
            }
            m_table.getTableHeader().repaint();
            // Column 0 compares as Integers and the rest as Strings, case-sensitively and
            // character by character, so in a text column '10' sorts before '9'. Collections.sort
            // is stable, so equal cells keep their previous order.
            Collections.sort(m_vector, new Comparator() {
                public int compare(Object first, Object second) {
                    int result = ((Comparable) ((Object[]) first)[modelIndex]).compareTo(((Object[]) second)[modelIndex]);
                    return m_sortAsc ? result : -result;
                }
            });
            // A whole-table event makes the view re-read every row after the reorder.
            m_table.tableChanged(new TableModelEvent(BiogEntryData.this));
            m_table.repaint();
        }
    }
}
