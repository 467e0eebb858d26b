/*
 * Passes each mouse press it receives to FileListMousePressed on the FindFileDialog given at
 * construction; other mouse events do nothing.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FindFileDialogFileListMouseListener extends MouseAdapter
{
  private final FindFileDialog adaptee;
  FindFileDialogFileListMouseListener(FindFileDialog adaptee)
   {
    this.adaptee = adaptee;
   }
  public void mousePressed(MouseEvent e)
  {
   adaptee.FileListMousePressed(e);
  }
}
