package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElectionClosure30 extends FocusAdapter
{
    private final CreateElection election;

    CreateElectionClosure30(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
