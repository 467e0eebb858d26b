/*
 * Hands each componentMoved event from its component to ViewTestItem.ComponentMoved unchanged.
 * Resize, show and hide events keep ComponentAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewTestItemElectionQuestionMoveListener extends ComponentAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemElectionQuestionMoveListener(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void componentMoved(ComponentEvent event)
  {
    this.item.ComponentMoved(event);
  }
}
