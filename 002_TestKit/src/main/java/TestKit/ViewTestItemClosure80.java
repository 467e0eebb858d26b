package TestKit;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ViewTestItemClosure80 extends MouseMotionAdapter
{
  private final ViewTestItem.Rubberband rubberband;
  
  ViewTestItemClosure80(ViewTestItem.Rubberband rubberband)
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
