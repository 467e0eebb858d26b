package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ViewTestItemClosure extends KeyAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemClosure(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void keyTyped(KeyEvent event)
  {
    this.item.formKeyTyped(event);
  }
}
