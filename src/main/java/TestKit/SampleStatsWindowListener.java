/*
 * Sends the closing of the window it is added to on to exitForm of its SampleStats, and the
 * window's deactivation to formWindowDeactivated.
 */
package TestKit;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SampleStatsWindowListener extends WindowAdapter {
    private final SampleStats sampleStats;
    
    SampleStatsWindowListener(SampleStats stats) {
        this.sampleStats = stats;
    }

    public void windowClosing(WindowEvent evt) {
        sampleStats.exitForm(evt);
    }
    
    public void windowDeactivated(WindowEvent evt) {
        sampleStats.formWindowDeactivated(evt);
    }
    
}
