/*
 * Forwards typed keys to ViewTestItem.formKeyTyped. Pressed and released keys keep KeyAdapter's
 * empty defaults.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ViewTestItemKeyListener extends KeyAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemKeyListener(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void keyTyped(KeyEvent event)
  {
    this.item.formKeyTyped(event);
  }
}
