/*
 * Drives the rubber band from the mouse buttons while it is active. A press anchors it at the
 * pointer, and a release or a click ends it there.
 */
package TestKit;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewTestItemRubberbandMouseListener extends MouseAdapter
{
  private final ViewTestItem.Rubberband rubberband;
  
  ViewTestItemRubberbandMouseListener(ViewTestItem.Rubberband rubberband)
  {
    this.rubberband = rubberband;
  }
  
  public void mousePressed(MouseEvent event)
  {
    if (this.rubberband.isActive()) {
      this.rubberband.anchor(event.getPoint());
    }
  }
  
  /**
   * AWT delivers clicked after released, so a plain click calls end twice, once for each event.
   */
  public void mouseClicked(MouseEvent event)
  {
    if (this.rubberband.isActive()) {
      this.rubberband.end(event.getPoint());
    }
  }
  
  public void mouseReleased(MouseEvent event)
  {
    if (this.rubberband.isActive()) {
      this.rubberband.end(event.getPoint());
    }
  }
}
