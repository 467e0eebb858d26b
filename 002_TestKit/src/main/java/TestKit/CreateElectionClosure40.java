package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElectionClosure40 extends FocusAdapter
{
    private final CreateElection election;

    CreateElectionClosure40(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
