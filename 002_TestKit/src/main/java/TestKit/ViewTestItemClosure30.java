package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewTestItemClosure30 extends MouseAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure30(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void mouseReleased(MouseEvent event)
  {
    this.item.CentrePaneMouseReleased(event);
  }
}
