// Written for TestKit from its caller (QuestionEntryData.ColumnListener).
package TestKit;

import java.util.Comparator;

/** Orders the QuestionData rows of a manual entry question table by one column. */
class ManualComparator implements Comparator {
    /**
     * Column to sort by, 0 to 4 as handled in compare; any other value matches no case, leaves the
     * result at 0 and so makes every pair of rows equal.
     */
    protected int m_sortCol;
    protected boolean m_sortAsc;

    /**
     * Column and direction are fixed here; nothing in this class changes them afterwards.
     */
    public ManualComparator(int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
    }

    /**
     * Rows are ordered by the compareTo of the chosen field, so that field's own natural order
     * decides; an argument that is not a QuestionData makes the pair compare equal instead of
     * throwing.
     */
    public int compare(Object first, Object second) {
        if (!(first instanceof QuestionData) || !(second instanceof QuestionData))
            return 0;
        QuestionData firstData = (QuestionData) first;
        QuestionData secondData = (QuestionData) second;
        int result = 0;
        switch (m_sortCol) {
            case 0:
                result = firstData.m_qrunid.compareTo(secondData.m_qrunid);
                break;
            case 1:
                result = firstData.m_qnumber.compareTo(secondData.m_qnumber);
                break;
            case 2:
                result = firstData.m_inumber.compareTo(secondData.m_inumber);
                break;
            case 3:
                result = firstData.m_qtype.compareTo(secondData.m_qtype);
                break;
            case 4:
                result = firstData.m_qanswer.compareTo(secondData.m_qanswer);
        }
        // Descending order flips the sign: a result of -1, meaning first sorts before second,
        // becomes 1, so first sorts after.
        if (!m_sortAsc)
            result = -result;
        return result;
    }

    /**
     * Two comparators are equal when they sort the same column in the same direction; any other
     * object, null included, is unequal.
     */
    public boolean equals(Object other) {
        if (other instanceof ManualComparator) {
            ManualComparator comparator = (ManualComparator) other;
            return comparator.m_sortCol == m_sortCol && comparator.m_sortAsc == m_sortAsc;
        }
        return false;
    }
}
