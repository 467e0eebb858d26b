// Written for TestKit from its callers (ReallocatePreferencesPreviewThread, SampleStatsPreviewThread, ViewHistogramPreviewThread, ViewNorms).
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;

/** Shows the pages of a Printable in the given page format, with Print and Close; shows itself. */
public class PrintPreview extends JFrame {
    /**
     * The same Printable is rendered into the page images here and handed to the printer job when
     * Print is pressed.
     */
    Printable m_target;
    PageFormat m_pageFormat;
    /**
     * Filled by renderPages in page order, alongside the labels it adds to PagesPanel.
     */
    Vector m_pages = new Vector(); // One BufferedImage per page.
    private JPanel NorthPanel;
    private JPanel PagesPanel;
    private JScrollPane PagesSP;
    private JButton PrintButton;
    private JButton CloseButton;

    public PrintPreview(Printable target, String title, PageFormat pageFormat) {
        super(title);
        m_target = target;
        m_pageFormat = pageFormat;
        initComponents();
        // renderPages must run after initComponents because it adds its labels to PagesPanel,
        // which initComponents creates.
        renderPages();
        // The window is the page width plus 60 pixels, and the page height plus 110 for the button
        // row, capped at the screen height so tall pages scroll; a 612 by 792 format gives 672 by
        // 902, cut to 768 on a 768-pixel-high screen.
        setBounds(0, 0, (int) pageFormat.getWidth() + 60, Math.min((int) pageFormat.getHeight() + 110, getToolkit().getScreenSize().height));
        setVisible(true);
    }

    private void initComponents() {
        NorthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Zero rows with one column stacks the page images vertically, one per row, with 10-pixel
        // gaps.
        PagesPanel = new JPanel(new GridLayout(0, 1, 10, 10));
        PagesSP = new JScrollPane(PagesPanel);
        PrintButton = new JButton("Print", new ImageIcon(getClass().getResource("/PrintIcon.gif")));
        CloseButton = new JButton("Close", new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        // DISPOSE_ON_CLOSE releases only this window, so closing the preview leaves the rest of
        // the application running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        NorthPanel.setBackground(new Color(204, 204, 153));
        PagesPanel.setBackground(Color.gray);
        // Each arrow click moves the view 20 pixels through the stacked pages.
        PagesSP.getVerticalScrollBar().setUnitIncrement(20);
        PrintButton.setBackground(new Color(255, 255, 240));
        PrintButton.setForeground(new Color(95, 158, 160));
        PrintButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PrintButton.setToolTipText("Print the pages.");
        PrintButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PrintButtonActionPerformed(evt);
            }
        });
        CloseButton.setBackground(new Color(255, 255, 240));
        CloseButton.setForeground(new Color(95, 158, 160));
        CloseButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CloseButton.setToolTipText("Close the preview.");
        CloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        NorthPanel.add(PrintButton);
        NorthPanel.add(CloseButton);
        getContentPane().add(NorthPanel, BorderLayout.NORTH);
        getContentPane().add(PagesSP, BorderLayout.CENTER);
    }

    // Prints page after page into images until the Printable has no more.
    void renderPages() {
        // The page size in points is used directly as pixels, and fractional sizes are truncated.
        int w = (int) m_pageFormat.getWidth(), h = (int) m_pageFormat.getHeight();
        try {
            // The loop has no bound of its own; it stops at the first index for which print
            // reports anything but PAGE_EXISTS, or when print throws.
            for (int i = 0; ; i++) {
                BufferedImage page = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = page.createGraphics();
                // A new TYPE_INT_RGB image starts black, so it is filled white to look like paper,
                // and black is then left as the drawing colour.
                g.setColor(Color.white);
                g.fillRect(0, 0, w, h);
                g.setColor(Color.black);
                int result = m_target.print(g, m_pageFormat, i);
                // The graphics is released before the result is checked, so the last, rejected
                // page releases it too.
                g.dispose();
                // The image drawn for the index past the end is dropped, so m_pages and the panel
                // hold only real pages.
                if (result != Printable.PAGE_EXISTS)
                    break;
                m_pages.addElement(page);
                JLabel label = new JLabel(new ImageIcon(page));
                label.setBorder(new LineBorder(Color.black));
                PagesPanel.add(label);
            }
        } catch (PrinterException e) {
            // Pages rendered before the failure stay in the panel, and the window still opens with
            // them.
            JOptionPane.showMessageDialog(this, "Preview failed: " + e, getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void PrintButtonActionPerformed(ActionEvent evt) {
        PrinterJob job = PrinterJob.getPrinterJob();
        // The printer gets the same Printable and PageFormat as the preview, so printed pages
        // match the images.
        job.setPrintable(m_target, m_pageFormat);
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (!job.printDialog())
            return;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            job.print();
        } catch (PrinterException e) {
            JOptionPane.showMessageDialog(this, "Printing failed: " + e, getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
