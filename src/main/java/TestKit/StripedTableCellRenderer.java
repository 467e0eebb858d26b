// Written for TestKit from its caller (ManualEntry.populateQuestions).
package TestKit;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Paints the unselected rows of a table in alternate colours around the renderer a column already has.
 * A null colour leaves that colour as the column's own renderer sets it.
 */
class StripedTableCellRenderer implements TableCellRenderer {
    /**
     * A null target means the table's default renderer for the column class, looked up on every
     * call.
     */
    protected TableCellRenderer m_target;
    protected Color m_evenBack, m_oddBack, m_evenFore, m_oddFore;

    public StripedTableCellRenderer(TableCellRenderer target, Color evenBack, Color oddBack, Color evenFore, Color oddFore) {
        m_target = target;
        m_evenBack = evenBack;
        m_oddBack = oddBack;
        m_evenFore = evenFore;
        m_oddFore = oddFore;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        TableCellRenderer target = m_target != null ? m_target : table.getDefaultRenderer(table.getColumnClass(column));
        Component comp = target.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected rows keep the colours the wrapped renderer gave them.
        if (!isSelected) {
            // Row parity is the view row, so rows 0, 2, 4 take the even colours whatever the sort
            // order.
            Color back = row % 2 == 0 ? m_evenBack : m_oddBack;
            Color fore = row % 2 == 0 ? m_evenFore : m_oddFore;
            if (back != null)
                comp.setBackground(back);
            if (fore != null)
                comp.setForeground(fore);
        }
        return comp;
    }

    /**
     * Stripes every column of the table, including the columns added later: rows 0, 2, 4... in the
     * even colours, rows 1, 3, 5... in the odd colours.
     */
    public static void installInTable(final JTable table, final Color evenBack, final Color oddBack, final Color evenFore, final Color oddFore) {
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
            stripe(table.getColumnModel().getColumn(i), evenBack, oddBack, evenFore, oddFore);
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnAdded(TableColumnModelEvent e) {
                // The event's to-index is the position of the column just added.
                stripe(table.getColumnModel().getColumn(e.getToIndex()), evenBack, oddBack, evenFore, oddFore);
            }
            public void columnRemoved(TableColumnModelEvent e) {}
            public void columnMoved(TableColumnModelEvent e) {}
            public void columnMarginChanged(ChangeEvent e) {}
            public void columnSelectionChanged(ListSelectionEvent e) {}
        });
    }

    static void stripe(TableColumn column, Color evenBack, Color oddBack, Color evenFore, Color oddFore) {
        // The current renderer may be null; striping a column twice nests two wrappers, and the
        // outer one's non-null colours win because they are set last.
        column.setCellRenderer(new StripedTableCellRenderer(column.getCellRenderer(), evenBack, oddBack, evenFore, oddFore));
    }
}
