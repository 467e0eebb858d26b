// Written for TestKit from its callers (ReallocatePreferences, SampleStats, ViewHistogram, ViewNorms).
package TestKit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.JPanel;

/**
 * Chart of the frequencies y[i] of the values x[i], i < n, drawn with Java2D: a line chart (type 0),
 * a histogram (type 1, "V" vertical or "H" horizontal bars) or a pie chart (type 2).
 */
public class JChart2D extends JPanel {
    String m_dir, m_test, m_title, m_orientation, m_testType;
    /**
     * m_n is how many leading entries of m_x and m_y are drawn, so both arrays must hold at least
     * m_n values.
     */
    int m_type, m_n;
    int[] m_x, m_y;
    Stroke m_stroke = new BasicStroke(2f);
    Color m_lineColor = Color.blue;
    /**
     * When set, bars are filled with its second colour, or with the whole gradient when
     * m_effectIndex is 1.
     */
    GradientPaint m_gradient;
    int m_effectIndex = 0; // 1: bars painted with the gradient.
    boolean m_drawShadow = false;

    public JChart2D(String dir, String test, int type, int n, int[] x, int[] y, String title, String orientation, String testType) {
        m_dir = dir;
        m_test = test;
        m_type = type;
        m_n = n;
        m_x = x;
        m_y = y;
        m_title = title;
        m_orientation = orientation;
        m_testType = testType;
        setBackground(new Color(255, 255, 240));
        setPreferredSize(new Dimension(600, 450));
    }

    /**
     * Each setter repaints, so the change shows at once.
     */
    public void setStroke(Stroke stroke) { m_stroke = stroke; repaint(); }

    public void setLineColor(Color color) { m_lineColor = color; repaint(); }

    public void setGradient(GradientPaint gradient) { m_gradient = gradient; repaint(); }

    public void setEffectIndex(int effectIndex) { m_effectIndex = effectIndex; repaint(); }

    public void setDrawShadow(boolean drawShadow) { m_drawShadow = drawShadow; repaint(); }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setFont(new Font("Dialog", Font.BOLD, 14));
        g2.setColor(new Color(153, 51, 0));
        String heading = m_title + " - " + m_test;
        // Centred using the metrics of the bold 14-point font set just above.
        g2.drawString(heading, (getWidth() - g2.getFontMetrics().stringWidth(heading)) / 2, 25);
        g2.setFont(new Font("Dialog", Font.PLAIN, 10));
        // With no points, only the heading is drawn.
        if (m_n < 1)
            return;
        // Margins are 60 on the left for frequency labels, 45 at the top under the heading, 30 on
        // the right and 50 below for value labels; a 600 by 450 panel gives a 510 by 355 plot at
        // (60, 45).
        Rectangle plot = new Rectangle(60, 45, getWidth() - 90, getHeight() - 95);
        if (m_type == 2) {
            drawPie(g2, plot);
            return;
        }
        // Starts at 1, so all-zero frequencies still give a non-zero divisor when values are
        // scaled.
        int max = 1;
        for (int i = 0; i < m_n; i++)
            max = Math.max(max, m_y[i]);
        // Only histograms honour "H"; line charts are always scaled vertically.
        boolean horizontal = m_type == 1 && "H".equals(m_orientation);
        drawAxes(g2, plot, max, horizontal);
        if (m_type == 0)
            drawLine(g2, plot, max);
        else
            drawBars(g2, plot, max, horizontal);
    }

    // Axes with the frequency scale along the value axis and every value (or every few) along the other.
    void drawAxes(Graphics2D g2, Rectangle plot, int max, boolean horizontal) {
        FontMetrics fm = g2.getFontMetrics();
        g2.setColor(Color.black);
        g2.drawLine(plot.x, plot.y, plot.x, plot.y + plot.height);
        g2.drawLine(plot.x, plot.y + plot.height, plot.x + plot.width, plot.y + plot.height);
        // At most five intervals, and fewer when max is small: max 3 gives ticks at 0, 1, 2 and 3.
        int ticks = Math.min(5, max);
        for (int t = 0; t <= ticks; t++) {
            // For example, max 7 with five ticks gives 0, 1.4→1, 2.8→3, 4.2→4, 5.6→6 and 7.
            long v = Math.round(max * t / (double) ticks);
            String s = "" + v;
            if (horizontal) {
                int px = plot.x + (int) (plot.width * v / max);
                g2.drawLine(px, plot.y + plot.height, px, plot.y + plot.height + 4);
                g2.drawString(s, px - fm.stringWidth(s) / 2, plot.y + plot.height + 16);
            } else {
                int py = plot.y + plot.height - (int) (plot.height * v / max);
                g2.drawLine(plot.x - 4, py, plot.x, py);
                g2.drawString(s, plot.x - 6 - fm.stringWidth(s), py + 4);
            }
        }
        // Labels are skipped so that each gets about 30 pixels of width, or 14 of height when
        // horizontal: 40 values across 510 pixels give ceil(40*30/510) = ceil(2.35) = 3, so every
        // third value is labelled.
        int step = Math.max(1, (int) Math.ceil(m_n * (horizontal ? 14.0 / plot.height : 30.0 / plot.width)));
        for (int i = 0; i < m_n; i += step) {
            String s = "" + m_x[i];
            if (horizontal)
                g2.drawString(s, plot.x - 6 - fm.stringWidth(s), plot.y + (2 * i + 1) * plot.height / (2 * m_n) + 4);
            else
                g2.drawString(s, plot.x + (2 * i + 1) * plot.width / (2 * m_n) - fm.stringWidth(s) / 2, plot.y + plot.height + 16);
        }
    }

    void drawLine(Graphics2D g2, Rectangle plot, int max) {
        int[] px = new int[m_n], py = new int[m_n];
        for (int i = 0; i < m_n; i++) {
            // Each point sits at the centre of its slot: with width 510 and 10 points, point 0 is
            // at 60 + 510/20 = 85 by integer division.
            px[i] = plot.x + (2 * i + 1) * plot.width / (2 * m_n);
            // A frequency equal to max reaches the top of the plot, and 0 sits on the axis.
            py[i] = plot.y + plot.height - m_y[i] * plot.height / max;
        }
        // The previous stroke is restored at the end, so the caller's Graphics keeps its own
        // stroke.
        Stroke old = g2.getStroke();
        if (m_drawShadow) {
            g2.setStroke(m_stroke);
            g2.setColor(Color.lightGray);
            // The shadow is the same polyline shifted 3 pixels right and down and drawn first, so
            // the real line covers it; the translation is undone before the real line is drawn.
            g2.translate(3, 3);
            g2.drawPolyline(px, py, m_n);
            g2.translate(-3, -3);
        }
        g2.setStroke(m_stroke);
        g2.setColor(m_lineColor);
        g2.drawPolyline(px, py, m_n);
        g2.setStroke(old);
    }

    void drawBars(Graphics2D g2, Rectangle plot, int max, boolean horizontal) {
        for (int i = 0; i < m_n; i++) {
            Rectangle bar;
            if (horizontal) {
                // Row i spans from i/n to (i+1)/n of the height; the bar length is proportional to
                // its frequency, and the bar leaves a 1-pixel gap on each side but is never
                // thinner than 1.
                int top = plot.y + i * plot.height / m_n, bottom = plot.y + (i + 1) * plot.height / m_n;
                bar = new Rectangle(plot.x + 1, top + 1, m_y[i] * plot.width / max, Math.max(1, bottom - top - 2));
            } else {
                int left = plot.x + i * plot.width / m_n, right = plot.x + (i + 1) * plot.width / m_n;
                int height = m_y[i] * plot.height / max;
                bar = new Rectangle(left + 1, plot.y + plot.height - height, Math.max(1, right - left - 2), height);
            }
            if (m_drawShadow) {
                g2.setColor(Color.lightGray);
                // The shadow is offset 4 right and 4 up and is painted before the bar, so the bar
                // overlaps it.
                g2.fillRect(bar.x + 4, bar.y - 4, bar.width, bar.height);
            }
            // The full gradient is used only for effect index 1 with a gradient set; otherwise the
            // fill is the gradient's second colour, or the line colour when no gradient is set.
            if (m_effectIndex == 1 && m_gradient != null)
                g2.setPaint(m_gradient);
            else
                g2.setColor(m_gradient != null ? m_gradient.getColor2() : m_lineColor);
            g2.fill(bar);
            g2.setColor(Color.darkGray);
            g2.draw(bar);
        }
    }

    // Slices of the total in turn from twelve o'clock, each with its value and frequency in the key.
    void drawPie(Graphics2D g2, Rectangle plot) {
        double total = 0;
        for (int i = 0; i < m_n; i++)
            total += m_y[i];
        // An all-zero total would divide by zero in the angle sums, so nothing is drawn.
        if (total == 0)
            return;
        // The diameter leaves at least a third of the width free for the key on the right.
        int d = Math.min(plot.width * 2 / 3, plot.height);
        int cx = plot.x, cy = plot.y + (plot.height - d) / 2;
        if (m_drawShadow) {
            g2.setColor(Color.lightGray);
            g2.fillOval(cx + 6, cy + 6, d, d);
        }
        double sum = 0;
        FontMetrics fm = g2.getFontMetrics();
        for (int i = 0; i < m_n; i++) {
            // Angles come from the running sum, so rounding errors do not pile up: frequencies 1,
            // 1 and 2 start at 90, 0 and -90 and span -90, -90 and -180 degrees, clockwise from
            // twelve o'clock.
            int start = 90 - (int) Math.round(sum * 360 / total);
            sum += m_y[i];
            // Hues are spread evenly round the colour wheel by index, and the same colour fills
            // the slice's key square.
            g2.setColor(Color.getHSBColor((float) i / m_n, 0.5f, 0.95f));
            g2.fillArc(cx, cy, d, d, start, 90 - (int) Math.round(sum * 360 / total) - start);
            // Key rows stack down from the top of the plot, one font height plus 2 pixels apart.
            int ky = plot.y + i * (fm.getHeight() + 2);
            g2.fillRect(cx + d + 20, ky, 10, 10);
            g2.setColor(Color.black);
            g2.drawString(m_x[i] + " (" + m_y[i] + ")", cx + d + 35, ky + 10);
        }
        g2.setColor(Color.darkGray);
        g2.drawOval(cx, cy, d, d);
    }
}
