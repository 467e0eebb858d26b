/*
 * Passes a window's closing and deactivation events on to the ViewTestItem given at construction,
 * through its exitForm and formWindowDeactivated methods.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

  class ViewTestItemWindowListener extends WindowAdapter
  {
    private final ViewTestItem item;
  ViewTestItemWindowListener(ViewTestItem item)
  {
    this.item = item;
  }
  
    public void windowClosing(WindowEvent event)
    {
      this.item.exitForm(event);
    }
    
    public void windowDeactivated(WindowEvent event)
    {
      this.item.formWindowDeactivated(event);
    }
  }
