/*
 * Orders FieldPosition objects by begin index, ascending. For example, a field starting at 3 sorts
 * before one starting at 8.
 */
package TestKit;

import java.text.FieldPosition;
import java.util.Comparator;

class BioReadFrameFieldPositionComparator implements Comparator {
    private final BioReadFrame.DateTimeEditor editor;

    BioReadFrameFieldPositionComparator(BioReadFrame.DateTimeEditor editor) {
        this.editor = editor;
    }

    // Orders field positions by where they start
    public int compare(Object obj, Object obj1) {
        return ((FieldPosition) obj).getBeginIndex() - ((FieldPosition) obj1).getBeginIndex();
    }
}
