/*
 * Forwards each key-typed event to formKeyTyped on the CreateElection set at construction; key
 * presses and releases are not handled.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CreateElectionKeyListener extends KeyAdapter
{
    private final CreateElection election;

    CreateElectionKeyListener(CreateElection election)
    {
        this.election = election;
    }

    public void keyTyped(KeyEvent evt)
    {
        election.formKeyTyped(evt);
    }
}
