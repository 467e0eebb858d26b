/*
 * Orders FieldPosition objects by their begin index, in ascending order.
 */
package TestKit;

import java.text.FieldPosition;
import java.util.Comparator;

class DefineAlbumPageFieldPositionComparator
	implements Comparator
{
	private final DefineAlbumPage.DateTimeEditor editor;

	 DefineAlbumPageFieldPositionComparator(DefineAlbumPage.DateTimeEditor editor) {
		this.editor = editor;
	}
	/**
	 * Both arguments must be FieldPosition objects, or the casts throw ClassCastException. For
	 * example, begin indexes 5 and 2 return 3, so the first argument sorts after the second.
	 */
	public int compare(Object obj, Object obj1) {
        FieldPosition fieldposition = (FieldPosition)obj;
        FieldPosition fieldposition1 = (FieldPosition)obj1;
        return fieldposition.getBeginIndex() - fieldposition1.getBeginIndex();
    }
}
