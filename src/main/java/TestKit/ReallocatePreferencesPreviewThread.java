/*
 * Asks for a page format in its constructor, so the page dialog appears on the creating thread.
 * run then shows a PrintPreview of the parent's panel under a wait cursor, or reports in the
 * parent's status line when the panel has no buffered image.
 */
package TestKit;

import java.awt.Cursor;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
* Thread to do the print previewing.
*
*/
class ReallocatePreferencesPreviewThread extends Thread {
  PrinterJob prnJob;
  PageFormat pf;
  private final ReallocatePreferences outer;

  ReallocatePreferencesPreviewThread(ReallocatePreferences parent) {
    outer = parent;
    this.prnJob = PrinterJob.getPrinterJob();
    this.pf = prnJob.pageDialog(prnJob.defaultPage());

  }

  public void run() {
    outer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (outer.m_panel.getBufferedImage() != null )
        new PrintPreview(outer.m_panel,outer.defaultTestName+" Reallocate Preferences Preview",pf);
    else
        outer.ErrorMessage.setText("No image to print.");

    outer.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
};
