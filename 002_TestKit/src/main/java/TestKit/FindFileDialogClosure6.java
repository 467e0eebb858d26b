package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindFileDialogClosure6 extends WindowAdapter
{
  private final FindFileDialog adaptee;
  FindFileDialogClosure6(FindFileDialog adaptee)
  {
   this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e)
  {
   adaptee.closeDialog(e);
  }
}
