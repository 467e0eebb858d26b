/*
 * Passes each focus-gained event, unchanged, to TextPaneFocusGained on the CreateElection given at
 * construction; focus loss keeps FocusAdapter's empty default.
 */
package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElectionCopiedItemFocusListener extends FocusAdapter
{
    private final CreateElection election;

    CreateElectionCopiedItemFocusListener(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
