/*
 * Timer task that ends the test once its time allowance runs out. It writes the answers first and
 * then disposes the tester frame.
 */
package TestKit;

import java.util.Date;
import java.util.TimerTask;

import javax.swing.JOptionPane;

class TesterFrameTestTimeTask extends TimerTask
{
    private final TesterFrame frame;

    TesterFrameTestTimeTask(TesterFrame frame)
    {
        this.frame = frame;
    }


     public void run()
     {
        // The allowance is testTime minus t_lastDate.getTime() plus pracExpired. For example,
        // 600000 plus 120000 fires at the first run after 720000 ms from the test start.
        if (new Date().getTime()-
            frame.timeTest.getStartTimeInMillis() > 
            frame.testTime - 
            frame.t_lastDate.getTime()+
            frame.pracExpired)
        {
          if (frame.timeHelp != null && frame.timeHelp.isVisible()) { //dispose Time Help screen if open.
              frame.timeHelp.dispose();
          }
          JOptionPane.showMessageDialog( frame.getParent(), 
                  "Time to complete test has expired.\n","Tester",JOptionPane.INFORMATION_MESSAGE);

          frame.timeTest.stop( );
          this.cancel();
          frame.writeAnswers();
          frame.dispose();
        }
     }
}
