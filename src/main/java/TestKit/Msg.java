package TestKit;

/** A message queued by CommHelper: its tag and its data. */
class Msg
{
  Object tag;
  String data;

  /**
   * Keeps both arguments as given; neither is checked.
   */
  Msg(Object tag, String data)
  {
    this.tag = tag;
    this.data = data;
  }
}
