/*
 * Stretches the rubber band to each dragged mouse position, but only while it is active. Drags
 * made while it is inactive are ignored entirely.
 */
package TestKit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewTestItemRubberbandDragListener extends MouseMotionAdapter
{
  private final ViewTestItem.Rubberband rubberband;
  
  ViewTestItemRubberbandDragListener(ViewTestItem.Rubberband rubberband)
  {
    this.rubberband = rubberband;
  }
  
  public void mouseDragged(MouseEvent event)
  {
    if (this.rubberband.isActive()) {
      this.rubberband.stretch(event.getPoint());
    }
  }
}
