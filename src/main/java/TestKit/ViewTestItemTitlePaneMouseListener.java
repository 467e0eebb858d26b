/*
 * Passes mouse releases on its pane to ViewTestItem.CentrePaneMouseReleased. Presses, clicks,
 * entries and exits keep MouseAdapter's empty defaults.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewTestItemTitlePaneMouseListener extends MouseAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemTitlePaneMouseListener(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void mouseReleased(MouseEvent event)
  {
    this.item.CentrePaneMouseReleased(event);
  }
}
