package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateElectionClosure4 extends KeyAdapter
{
    private final CreateElection election;

    CreateElectionClosure4(CreateElection election)
    {
        this.election = election;
    }

    public void keyTyped(KeyEvent evt)
    {
        election.formKeyTyped(evt);
    }
}
