/*
 * Timer task for the practice period. Each run marks phase 'P'. Once time is up, it records the
 * practice time used in pracExpired and switches the frame to phase 'R'.
 */
package TestKit;

import java.util.Date;
import java.util.TimerTask;

import javax.swing.JOptionPane;

class TesterFramePracticeTimeTask extends TimerTask
{
    private final TesterFrame frame;

    TesterFramePracticeTimeTask(TesterFrame frame)
    {
        this.frame = frame;
    }


     public void run()
     {
        frame.phase = 'P';
        // This branch runs when the elapsed practice millis exceed practiceTime minus
        // p_lastDate.getTime(). For example, with that difference at 60000, the first run past 60
        // seconds qualifies.
        if (new Date().getTime()-
            frame.timePractice.getStartTimeInMillis() > 
            frame.practiceTime - 
            frame.p_lastDate.getTime())
        {
          if (frame.timeHelp != null && frame.timeHelp.isVisible()) { //dispose Time Help screen if open.
              frame.timeHelp.dispose();
          }
          
          JOptionPane.showMessageDialog( frame.getParent(),  
                  "Proceed to test now.\n","Tester",JOptionPane.INFORMATION_MESSAGE);
          frame.phase = 'R';
          frame.pracExpired = frame.timePractice.getElapsedTime();
          frame.ErrorMessage.setText("");
          frame.timePractice.stop( );
          this.cancel();
        }
     }
}
