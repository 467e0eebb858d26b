package TestKit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CreateElection$43 extends FocusAdapter
{
    private final CreateElection election;

    CreateElection$43(CreateElection election)
    {
        this.election = election;
    }

    public void focusGained(FocusEvent evt)
    {
        election.TextPaneFocusGained(evt);
    }
}
