package TestKit;

// ColumnData encapsulates the display characteristics of
// a single column in a table
class ColumnData
{
    public String m_title; // Column title
    int m_width; // Column width
    int m_alignment; // Column alignment

    /**
     * Values are stored exactly as given; nothing checks the width, the alignment or a null title.
     */
    public ColumnData(String title, int width, int alignment)
    {
        m_title = title;
        m_width = width;
        m_alignment = alignment;
    }
}
