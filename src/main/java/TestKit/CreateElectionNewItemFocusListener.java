/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored CreateElection;
 * focus loss keeps FocusAdapter's empty default behaviour.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElectionNewItemFocusListener extends FocusAdapter
{
    private final CreateElection election;

    CreateElectionNewItemFocusListener(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
