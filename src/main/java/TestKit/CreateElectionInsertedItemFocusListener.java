/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the stored CreateElection;
 * focus loss keeps FocusAdapter's empty default and does nothing.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElectionInsertedItemFocusListener extends FocusAdapter
{
    private final CreateElection election;

    CreateElectionInsertedItemFocusListener(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
