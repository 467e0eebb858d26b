package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElection$30 extends FocusAdapter
{
    private final CreateElection election;

    CreateElection$30(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
