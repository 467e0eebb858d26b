/*
 * Passes a window's closing and deactivation events on to the WeightSelect given at construction,
 * calling its exitForm and formWindowDeactivated.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WeightSelectWindowListener extends WindowAdapter
{
  private final WeightSelect select;
  
  WeightSelectWindowListener(WeightSelect select)
  {
    this.select = select;
  }
  
  public void windowClosing(WindowEvent event)
  {
    this.select.exitForm(event);
  }
  
  public void windowDeactivated(WindowEvent event)
  {
    this.select.formWindowDeactivated(event);
  }
}
