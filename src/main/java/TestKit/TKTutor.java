/*
 * Written from its caller (TestKitFrame HelpTutorialActionPerformed), not the original TKTutor.
 * The narration of Help > Tutorial. The caller's tutor thread loops
 *     while (visible) { helpTutor.show(); visible = helpTutor.getRunStatus(); }
 * while a second thread moves the mouse over the menus and tool bars with a Robot, and joins the
 * tutor thread before it presses the Wizard button. So each show() shows the next step of the
 * narration and waits for as long as the pointer spends on that part of the screen; getRunStatus()
 * is false after the last step or once the window is closed. The window never takes the focus,
 * so that it does not close the menus the Robot opens.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class TKTutor extends JFrame {

    /** The narration, one step a show(), with the time in milliseconds the pointer spends there. */
    static final String[] STEPS = {
        "Welcome to TestKit. Watch the pointer: it will show you the parts of the TestKit window.",
        "The menu bar: File, Edit, View, Build, Manage, Analyse and Help. Each menu holds the commands for one stage of making and running a test.",
        "The hint area at the bottom of the window shows instructions for the screen you are using.",
        "The Help menu: Getting Started, this Tutorial, Display Hints (which turns the hint area on and off) and the TestKit documentation.",
        "The tool bars give one-click access to the menu commands: File, Edit, View, Build, Manage, Analyse and Help.",
        "Menus and tool bars that do not apply to the open test stay hidden until you need them.",
        "To begin, create or open a test from the File menu, where you can also delete tests. Then build it from the Build menu: the Wizard takes you through each step, or define the items one kind at a time.",
        "The tutorial ends by starting the Wizard. Close this window at any time to stop the narration."
    };
    /**
     * TIMES[i] is the wait in milliseconds for STEPS[i], so the two arrays must stay the same
     * length; together they run 135 seconds.
     */
    static final int[] TIMES = { 3000, 30000, 15000, 17000, 27000, 10000, 28000, 5000 };

    private int m_step = 0;
    /**
     * Volatile because the tutor thread reads it while the window listener clears it on the event
     * thread.
     */
    private volatile boolean m_running = true;
    /**
     * The step waits on this object so that closing the window can end the wait early.
     */
    private final Object m_lock = new Object();
    private JTextArea Narration;

    public TKTutor() {
        super("TestKit Tutorial");
        // Closing disposes the window, which fires windowClosed and so stops the narration; hiding
        // alone would not fire it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setFocusableWindowState(false);
        // Keeps the narration above the TestKit window the pointer is moving over.
        setAlwaysOnTop(true);
        initComponents();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Bottom right of the screen, leaving 20 pixels to the right edge (400 - 380) and 60 to
        // the bottom (260 - 200).
        setBounds(screen.width - 400, screen.height - 260, 380, 200);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                stopTutor();
            }
        });
    }

    private void initComponents() {
        Narration = new JTextArea();
        Narration.setEditable(false);
        Narration.setLineWrap(true);
        Narration.setWrapStyleWord(true);
        Narration.setFont(new java.awt.Font("Dialog", 1, 14));
        Narration.setForeground(new java.awt.Color(153, 51, 0));
        Narration.setBackground(new java.awt.Color(255, 255, 240));
        Narration.setBorder(new javax.swing.border.EmptyBorder(8, 8, 8, 8));

        JPanel SouthPanel = new JPanel();
        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        JButton CloseButton = new JButton("Close");
        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setToolTipText("Stop the tutorial.");
        CloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        SouthPanel.add(CloseButton);

        getContentPane().add(new JScrollPane(Narration), java.awt.BorderLayout.CENTER);
        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
    }

    /** Shows the next step of the narration and waits while the pointer is on that part of the window. */
    public void show() {
        // Once stopped every call returns at once, so the caller's loop ends on its next
        // getRunStatus().
        if (!m_running)
            return;
        // Only super.show() reaches the window's own display code; show() or setVisible(true)
        // would dispatch back into this override.
        if (!isVisible())
            super.show();
        // m_step is always below STEPS.length here, because reaching it clears m_running.
        final String text = STEPS[m_step];
        // show() runs on the tutor thread, so the text is set on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Narration.setText(text);
            }
        });
        synchronized (m_lock) {
            try {
                // Returns after TIMES[m_step] or earlier when stopTutor() notifies; an interrupt
                // also just ends the step.
                m_lock.wait(TIMES[m_step]);
            } catch (InterruptedException ignore) {
            }
        }
        // The step advances even when the wait was cut short.
        if (++m_step == STEPS.length) {
            m_running = false;
            // Disposing fires windowClosed, which calls stopTutor() again with no further effect.
            dispose();
        }
    }

    private void stopTutor() {
        m_running = false;
        synchronized (m_lock) {
            m_lock.notifyAll();
        }
    }

    /** False once the narration is over or the window has been closed. */
    public boolean getRunStatus() {
        return m_running;
    }
}
