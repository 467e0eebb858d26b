/*
 * Background thread draining one static queue shared by every instance: addMsg appends under the
 * queue's lock, and run takes the oldest Msg and broadcasts it.
 */
package TestKit;

import java.util.Vector;

class CommHelper extends Thread
{
  Collaborator collaborator; 
  static Vector msgs = new Vector();

  public CommHelper (Collaborator c)
  { 
    this.collaborator = c;
  }

  public static void addMsg(Object t, String d)
  {
    synchronized(msgs)
    {
      msgs.addElement( (new Msg(t,d)) );
    }
  }

  public void run()
  {
    Msg m1;

    // an empty queue throws and the loop simply retries
    while(true)
    {
      try
      {
        m1=null;
        synchronized(msgs)
        {
          m1 = (Msg) msgs.elementAt(0);
          msgs.removeElementAt(0);
        }
        // A throw from broadcast is also swallowed, and that message, already removed, is lost.
        collaborator.broadcast(m1.tag, m1.data);
       }
       catch(Exception e)
       { 
       }
     }
   }
}
