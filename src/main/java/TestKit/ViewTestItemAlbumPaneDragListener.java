/*
 * Sends mouse drags on its pane to ViewTestItem.CentrePaneMouseDragged with the event unchanged.
 * Plain mouse motion without a button held is ignored.
 */
package TestKit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewTestItemAlbumPaneDragListener extends MouseMotionAdapter
{
  private final ViewTestItem item;
  
  ViewTestItemAlbumPaneDragListener(ViewTestItem item)
  {
    this.item = item;
  }
  
  public void mouseDragged(MouseEvent event)
  {
    this.item.CentrePaneMouseDragged(event);
  }
}
