/*
 * Holds a test's distribution records as a table model, reading them once from the binary .dst
 * file at construction and editing them in memory. Each row is an Object[9] of String, Integer and
 * Boolean values in file field order. setValueAt, insert and delete set the parent's changed flag,
 * and setValueAt and delete also have it recompute its total. ColumnListener reorders the rows in
 * place when a header is clicked and tells the table to redraw.
 */
package TestKit;

// Written from its caller (RecordDistribution), the original class is missing.
// Table model over <test>.dst in the installation directory, one row per distribution:
// UTF installTo, UTF destination, UTF dateDistributed, int runsDistributed, UTF dateReturned,
// int runsReturned, boolean created, boolean installed, UTF executable.

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

class RecordDistributionData extends AbstractTableModel
{
    /**
     * The column order matches the indexes of the Object[] rows; each entry gives a column's
     * title, width and alignment.
     */
    public static final ColumnData m_columns[] = {
        new ColumnData("Install To", 200, JLabel.LEFT),
        new ColumnData("Destination", 150, JLabel.LEFT),
        new ColumnData("Date Distributed", 110, JLabel.LEFT),
        new ColumnData("Runs Distributed", 100, JLabel.RIGHT),
        new ColumnData("Date Returned", 110, JLabel.LEFT),
        new ColumnData("Runs Returned", 100, JLabel.RIGHT),
        new ColumnData("Created", 60, JLabel.CENTER),
        new ColumnData("Installed", 60, JLabel.CENTER),
        new ColumnData("Executable", 110, JLabel.LEFT) };

    protected RecordDistribution m_parent;
    protected Vector m_vector = new Vector();
    /**
     * Sort state persists between header clicks, so a second click on the same column can reverse
     * the order.
     */
    protected int m_sortCol = 0;
    protected boolean m_sortAsc = true;

    public RecordDistributionData(RecordDistribution parent, String installDir, String testName)
    {
        m_parent = parent;
        File dstFile = new File(installDir, testName + ".dst");
        // A missing or unreadable file leaves the table empty without an error.
        if (dstFile.exists() && dstFile.canRead())
        {
            try
            {
                DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(dstFile)));
                // Reads until available() is 0; a truncated record throws EOFException, an
                // IOException, which is caught below, and the complete rows read before it are
                // kept.
                while (in.available() > 0)
                {
                    Object[] row = new Object[9];
                    row[0] = in.readUTF();
                    row[1] = in.readUTF();
                    row[2] = in.readUTF();
                    row[3] = new Integer(in.readInt());
                    row[4] = in.readUTF();
                    row[5] = new Integer(in.readInt());
                    row[6] = new Boolean(in.readBoolean());
                    row[7] = new Boolean(in.readBoolean());
                    row[8] = in.readUTF();
                    m_vector.addElement(row);
                }
                in.close();
            }
            catch (IOException e)
            {
                // The failure is shown in the parent's status line.
                m_parent.ErrorMessage.setText("File read failed " + dstFile + " " + e);
            }
        }
    }

    public int getRowCount()
    {
        return m_vector.size();
    }

    public int getColumnCount()
    {
        return m_columns.length;
    }

    public String getColumnName(int column)
    {
        return m_columns[column].m_title;
    }

    public boolean isCellEditable(int nRow, int nCol)
    {
        // Every cell is editable; setValueAt converts the edited value to the column's type.
        return true;
    }

    public Object getValueAt(int nRow, int nCol)
    {
        // Out-of-range rows give an empty string instead of throwing.
        if (nRow < 0 || nRow >= getRowCount())
            return "";
        return ((Object[]) m_vector.elementAt(nRow))[nCol];
    }

    public void setValueAt(Object value, int nRow, int nCol)
    {
        if (nRow < 0 || nRow >= getRowCount())
            return;
        Object[] row = (Object[]) m_vector.elementAt(nRow);
        // The new value is handled through its string form, whatever object the editor supplies.
        String svalue = value.toString();
        switch (nCol)
        {
            case 3:
            case 5:
                try
                {
                    // " 12 " becomes 12; "abc" leaves the cell unchanged, reports the error and
                    // returns before the parent is marked changed.
                    row[nCol] = new Integer(svalue.trim());
                }
                catch (NumberFormatException e)
                {
                    m_parent.ErrorMessage.setText("Invalid number: " + svalue);
                    return;
                }
                break;
            case 6:
            case 7:
                // Boolean.valueOf gives true only for "true" in any case; every other string gives
                // false.
                row[nCol] = Boolean.valueOf(svalue);
                break;
            default:
                row[nCol] = svalue;
        }
        m_parent.changed = true;
        m_parent.calcTotal();
    }

    public void insert(int nRow)
    {
        // The index is clamped to 0 through size, so -1 inserts first and any larger index
        // appends.
        if (nRow < 0)
            nRow = 0;
        if (nRow > m_vector.size())
            nRow = m_vector.size();
        m_vector.insertElementAt(new Object[] {"", "", "", new Integer(0), "", new Integer(0),
            Boolean.FALSE, Boolean.FALSE, ""}, nRow);
        m_parent.changed = true;
    }

    public boolean delete(int nRow)
    {
        // An out-of-range row returns false and changes nothing.
        if (nRow < 0 || nRow >= m_vector.size())
            return false;
        m_vector.remove(nRow);
        m_parent.changed = true;
        m_parent.calcTotal();
        return true;
    }

    // Sorts the rows on the column whose header is clicked; a second click reverses the order.
    class ColumnListener extends MouseAdapter
    {
        protected JTable m_table;

        public ColumnListener(JTable table)
        {
            m_table = table;
        }

        public void mouseClicked(MouseEvent e)
        {
            TableColumnModel colModel = m_table.getColumnModel();
            // getColumnIndexAtX returns -1 when the click is past the last column.
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            if (columnModelIndex < 0)
                return;
            // Maps the view column to the model column, since the two differ once columns are
            // dragged into a new order.
            final int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();
            // The same column flips the direction, while a new column keeps the current one: click
            // Runs Returned to sort ascending, click it again for descending, then click
            // Destination and it sorts descending too.
            if (m_sortCol == modelIndex)
                m_sortAsc = !m_sortAsc;
            else
                m_sortCol = modelIndex;
            Collections.sort(m_vector, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    // The cast works because each column holds a single Comparable type, String,
                    // Integer or Boolean; strings compare case-sensitively.
                    Comparable c1 = (Comparable) ((Object[]) o1)[modelIndex];
                    int result = c1.compareTo(((Object[]) o2)[modelIndex]);
                    return m_sortAsc ? result : -result;
                }
            });
            // A whole-table change event redraws every row after the reorder.
            m_table.tableChanged(new TableModelEvent(RecordDistributionData.this));
            m_table.repaint();
        }
    }
}
