package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindDialogClosure extends WindowAdapter
{
 private final FindDialog adaptee;
  FindDialogClosure(FindDialog adaptee)
   {
    this.adaptee = adaptee;
   }
  public void windowActivated(WindowEvent e)
   {
    adaptee.formWindowActivated(e);
   }
  public void windowClosing(WindowEvent e)
   {
    adaptee.closeDialog(e);
   }
  public void windowDeactivated(WindowEvent e)
   {
    adaptee.formWindowDeactivated(e);
   }
 }
