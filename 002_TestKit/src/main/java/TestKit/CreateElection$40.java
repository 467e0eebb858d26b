package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElection$40 extends FocusAdapter
{
    private final CreateElection election;

    CreateElection$40(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
