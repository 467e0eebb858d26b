package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewTestItemClosure70 extends MouseAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure70(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void mouseReleased(MouseEvent event)
  {
    this.item.CentrePaneMouseReleased(event);
  }
}
