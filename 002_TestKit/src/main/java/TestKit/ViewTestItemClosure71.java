package TestKit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewTestItemClosure71 extends MouseMotionAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure71(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void mouseDragged(MouseEvent event)
  {
    this.item.CentrePaneMouseDragged(event);
  }
}
