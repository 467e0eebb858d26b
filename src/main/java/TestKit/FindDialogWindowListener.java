/*
 * Routes a window's activated, closing and deactivated events to the matching handlers of the
 * FindDialog given at construction, one handler per event.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FindDialogWindowListener extends WindowAdapter
{
 private final FindDialog adaptee;
  FindDialogWindowListener(FindDialog adaptee)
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
