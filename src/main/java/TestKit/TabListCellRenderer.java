/*
 * Renders each list entry as one label whose text it paints itself, cutting the text at tab
 * characters so that entries line up in columns at the pixel positions set with setTabs.
 */
package TestKit;

// Written from its caller (SaveTest), the original class is missing.
// List cell renderer for strings whose columns are separated by '\t':
// each column after a tab starts at the next tab stop beyond the text before it.

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

public class TabListCellRenderer extends JLabel implements ListCellRenderer
{
    /**
     * Tab stops in pixels from the left edge, searched in array order, so they should be
     * ascending; with none, every tab advances one space width.
     */
    protected int[] m_tabs = new int[0];

    public TabListCellRenderer()
    {
        setOpaque(true);
        setBorder(new EmptyBorder(1, 2, 1, 2));
    }

    public void setTabs(int[] tabs)
    {
        m_tabs = tabs;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The list reuses this one label as a stamp for every row, so text, font and both colours
        // are reset on each call.
        setText(value == null ? "" : value.toString());
        setFont(list.getFont());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }

    public void paintComponent(Graphics g)
    {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(getForeground());
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        Insets insets = getInsets();
        int x = insets.left;
        // Centres the line vertically: with height 20, insets 1 and 1, font height 14 and ascent
        // 11, the baseline is 1 + (18 - 14) / 2 + 11 = 14.
        int y = insets.top + (getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
        StringTokenizer st = new StringTokenizer(getText(), "\t", true);
        while (st.hasMoreTokens())
        {
            String column = st.nextToken();
            if (column.equals("\t"))
            {
                // With tabs {100, 200} and x = 22 after "ab", the next column starts at 100; at x
                // = 250, beyond all stops, it starts one space width later.
                int next = x + fm.charWidth(' ');
                for (int i = 0; i < m_tabs.length; i++)
                {
                    if (m_tabs[i] > x)
                    {
                        next = m_tabs[i];
                        break;
                    }
                }
                x = next;
            }
            else
            {
                g.drawString(column, x, y);
                x += fm.stringWidth(column);
            }
        }
    }
}
