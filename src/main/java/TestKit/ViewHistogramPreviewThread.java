package TestKit;

import java.awt.Cursor;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Creates a print preview from the ViewHistogram frame. The page format is
 * asked for when this thread is created.
 */
class ViewHistogramPreviewThread extends Thread {

	PrinterJob prnJob;
	PageFormat pf;

    private final ViewHistogram histogram;

    ViewHistogramPreviewThread( ViewHistogram histogram ) {
        this.histogram = histogram;

		prnJob = PrinterJob.getPrinterJob();
		// The page dialog is modal and runs here, on the thread that creates this object, so it
		// blocks before start() is called.
		pf = prnJob.pageDialog( prnJob.defaultPage() );
     }

    public void run(){

        // run() only builds the preview, using the page format chosen when this thread was
        // created.
        histogram.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  
        if ( histogram.m_panel.getBufferedImage() != null )
             new PrintPreview( histogram.m_panel, histogram.defaultTestName + " Histogram Preview" , pf);
        else
            histogram.ErrorMessage.setText("No image to print.");
         
        // The cursor is reset after either branch.
        histogram.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }
}
