package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FindFileDialogClosure9 extends MouseAdapter
{
  private final FindFileDialog adaptee;
  FindFileDialogClosure9(FindFileDialog adaptee)
   {
    this.adaptee = adaptee;
   }
  public void mousePressed(MouseEvent e)
  {
   adaptee.FileListMousePressed(e);
  }
}
