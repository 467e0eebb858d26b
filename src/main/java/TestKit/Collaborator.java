package TestKit;

/** Receives the messages that CommHelper hands on. */
interface Collaborator
{
  /**
   * Called once for each message handed on, with its tag and its text.
   */
  void broadcast(Object tag, String data);
}
