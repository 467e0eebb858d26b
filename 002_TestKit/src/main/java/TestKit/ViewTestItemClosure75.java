package TestKit;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ViewTestItemClosure75 extends ComponentAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure75(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void componentMoved(ComponentEvent event)
  {
    this.item.ComponentMoved(event);
  }
}
