package TestKit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SampleStatsClosure4 extends KeyAdapter {
    private final SampleStats sampleStats;
    
    SampleStatsClosure4(SampleStats stats) {
        this.sampleStats = stats;
    }

    public void keyTyped(KeyEvent evt) {
        sampleStats.formKeyTyped(evt);
    }
    
}
