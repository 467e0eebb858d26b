package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateElection$4 extends KeyAdapter
{
    private final CreateElection election;

    CreateElection$4(CreateElection election)
    {
        this.election = election;
    }

    public void keyTyped(KeyEvent evt)
    {
        election.formKeyTyped(evt);
    }
}
