/*
 * Passes each key-typed event of the component it is added to on to formKeyTyped of its
 * SampleStats.
 */
package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SampleStatsKeyListener extends KeyAdapter {
    private final SampleStats sampleStats;
    
    SampleStatsKeyListener(SampleStats stats) {
        this.sampleStats = stats;
    }

    public void keyTyped(KeyEvent evt) {
        sampleStats.formKeyTyped(evt);
    }
    
}
