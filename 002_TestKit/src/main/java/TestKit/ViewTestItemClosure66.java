package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewTestItemClosure66 extends ComponentAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure66(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void componentMoved(ComponentEvent event)
  {
    this.item.ComponentMoved(event);
  }
}
