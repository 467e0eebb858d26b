/*
 * Passes a window's closing event to closeDialog on the FindFileDialog given at construction;
 * other window events do nothing.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindFileDialogCloseListener extends WindowAdapter
{
  private final FindFileDialog adaptee;
  FindFileDialogCloseListener(FindFileDialog adaptee)
  {
   this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
   adaptee.closeDialog(e);
  }
}
