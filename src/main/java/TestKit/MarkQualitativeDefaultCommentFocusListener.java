/*
 * Passes each focus gain on its component to MarkQualitative.CommentTPFocusGained, the same
 * handler that the loaded-comment listener calls.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MarkQualitativeDefaultCommentFocusListener extends FocusAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeDefaultCommentFocusListener(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void focusGained(FocusEvent evt)
    {
        qualitative.CommentTPFocusGained(evt);
    }
}
