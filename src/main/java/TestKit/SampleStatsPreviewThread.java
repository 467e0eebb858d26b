/*
 * Builds a print preview of the SampleStats panel image on its own thread, with a wait cursor over
 * the window while it runs. The page format is chosen in the constructor, so the page dialog opens
 * on the thread that creates this object, before start is called.
 */
package TestKit;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

class SampleStatsPreviewThread extends Thread {
    PrinterJob prnJob;
    PageFormat pf;
    
    private final SampleStats sampleStats;
    
    SampleStatsPreviewThread(SampleStats stats) {
        this.sampleStats = stats;
        prnJob = PrinterJob.getPrinterJob();
        // pageDialog hands back the default page itself when the user cancels, so pf is set either
        // way.
        pf = prnJob.pageDialog( prnJob.defaultPage());
    }

    public void run() {
        sampleStats.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ));
         Image image = sampleStats.m_panel.getBufferedImage();
         if ( image != null )
         {
             PrintPreview pp = new PrintPreview( sampleStats.m_panel, sampleStats.defaultTestName+" Sample Statistics Preview",pf );
         }
         else
         {
             sampleStats.ErrorMessage.setText("No image to print.");
         }
         sampleStats.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
    
}
