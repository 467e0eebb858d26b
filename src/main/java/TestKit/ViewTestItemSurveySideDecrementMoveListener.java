/*
 * Passes moves of the component it is registered on to ViewTestItem.ComponentMoved. The same
 * handler also receives moves from the sibling listeners.
 */
package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewTestItemSurveySideDecrementMoveListener extends ComponentAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemSurveySideDecrementMoveListener(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void componentMoved(ComponentEvent event)
  {
    this.item.ComponentMoved(event);
  }
}
