/*
 * Passes each focus gain on its component to MarkQualitative.CommentTPFocusGained, the same
 * handler that the default-comment listener calls.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MarkQualitativeLoadedCommentFocusListener extends FocusAdapter
{
    private final MarkQualitative qualitative;

    MarkQualitativeLoadedCommentFocusListener(MarkQualitative qualitative)
    {
        this.qualitative = qualitative;
    }

    public void focusGained(FocusEvent evt)
    {
        qualitative.CommentTPFocusGained(evt);
    }
}
