/*
 * Shows a help window: it loads a JavaHelp help set from the class path, displays it in a JHelp
 * viewer, and adds a home button to the viewer's toolbar. The constructor first builds the
 * surrounding panels, close button and error field. It then installs the help set into the
 * viewer's model, derives a help broker from it, links each HistoryView to its navigator and
 * selects the starting topic. The home button and the first flag carry state from the constructor
 * to the first window activation, when the button is placed on the toolbar. The close button and
 * window closing both dispose the frame.
 */
package TestKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;

import javax.help.DefaultHelpModel;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.help.TextHelpModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class TestKitHelpTree extends javax.swing.JFrame {
    HelpSet         hs = null;
    /**
     * Created with no help set; the constructor gives it a DefaultHelpModel built from the loaded
     * help set.
     */
    JHelp	    jh = new JHelp();
    java.awt.Frame  m_helpFrame=null;
    protected HelpBroker hb;
    /**
     * Stays true until the first window activation, so the home button is added to the toolbar
     * only once.
     */
    boolean first = true;

    TextHelpModel m;
    /**
     * Not on screen until formWindowActivated puts it on the viewer's toolbar; clicking it shows
     * the "Installation" topic.
     */
    JButton home  = new  JButton(
        new ImageIcon(getClass().getResource("/HomeIcon.gif")));
    ActionListener alst;
    
    /** Creates new form TestKitHelpTree */
    public TestKitHelpTree()
    {
        setIconImage(
            new ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
        // Runs before loading the help set, so ErrorMessage already exists if the load fails
        // below.
        initComponents ();

        ClassLoader cl = getClass().getClassLoader();
        String helpset = "TestKit/Help/TestKit.hs";
        try {
            // findHelpSet looks up the .hs resource through the class loader; if a
            // HelpSetException is thrown, hs stays null and the message goes to the south bar.
            URL hsURL = HelpSet.findHelpSet(cl, helpset);
            hs = new HelpSet(cl,hsURL);
        } catch (HelpSetException ee) {
            ErrorMessage.setText("Could not create HelpSet for " + helpset);
        }

        // create JHelp object
        if (jh == null) {
            jh = new JHelp(hs);
        } else {
            DefaultHelpModel model = new DefaultHelpModel(hs);
            jh.setModel(model);
        }

        // The help set is read back from the viewer's model, and the broker is created from that
        // same help set.
        m = (TextHelpModel) jh.getModel();
        hs = (HelpSet) m.getHelpSet();
        hb = hs.createHelpBroker();
        alst = new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jh.setCurrentID("Installation");    //Topic
          }
        };
        home.addActionListener(alst);

        // Give each history view its navigator
        Enumeration e = jh.getHelpNavigators();
        for (;e.hasMoreElements();) {
            JHelpNavigator jhn = (JHelpNavigator) e.nextElement();
            NavigatorView nv = jhn.getNavigatorView();
            // Navigators whose view is of any other type are left unchanged.
            if (nv instanceof HistoryView) {
                ((HistoryView) nv).setNavigator(jhn);
            }
        }

        jh.setBackground(new Color(204,204,153));

        // Sets the broker's topic; the viewer's topic is set separately below.
        hb.setCurrentID("Installation"); //Topic 

        jh.setCurrentID("TestKit Documentation");

        // The second call overrides the first, so the viewer opens on "Installation".
        jh.setCurrentID("Installation");
        // With no constraint, BorderLayout puts the viewer in CENTER, the region CentrePanel was
        // added to.
        getContentPane().add(jh);

        // Sizes the frame from preferred sizes, including the 415x45 south bar.
        pack();

    }

    /**
     * Builds the coloured border panels around the centre, plus a south bar holding the close
     * button and a read-only error field.
     */
    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        CloseButton = new javax.swing.JButton();
        ErrorMessage = new javax.swing.JTextField();

        setTitle("Help Documentation");
        setName("TestKitHelpTree");
        // Activation hands off to the toolbar setup; closing disposes the frame.
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowActivated(java.awt.event.WindowEvent evt)
            {
                formWindowActivated(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                exitForm(evt);
            }
        }
        );

        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));

        CentrePanel.setBackground(new java.awt.Color(255, 255, 240));
        // Style 1 is Font.BOLD.
        CentrePanel.setFont(new java.awt.Font("Dialog", 1, 11));
        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(415, 45));
        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new javax.swing.ImageIcon(
            getClass().getResource("/RejectIcon.gif"))); // NOI18N
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Exit from this screen.");
        CloseButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        CloseButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        CloseButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CloseButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CloseButton.setName("RejectButton");
        CloseButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CloseButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                CloseButtonActionPerformed(evt);
            }
        }
        );

        SouthPanel.add(CloseButton);

        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        // With no border and no editing, the field reads like a status label.
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(300, 16));
        SouthPanel.add(ErrorMessage);

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }

    /**
     * Disposes only this frame.
     */
    private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose ();
    }

    /**
     * On the first activation, scans the viewer's direct children for JToolBar instances. Each one
     * found is recoloured to match the frame and gets a separator followed by the home button.
     */
    final void formWindowActivated(java.awt.event.WindowEvent evt)
    {
        if (first) {
          for ( int i = 0; i < jh.getComponentCount(); i++) {
            Component c = jh.getComponent(i);
            if ((c != null) && (c instanceof JToolBar)) {
              JToolBar t = (JToolBar) c;
              t.setBackground(new Color(204,204,153));
              t.addSeparator();
              home.setToolTipText("Home Topic");
              t.add(home);
            }
          }
        }
        // Cleared outside the if, so every later activation skips the scan.
        first = false;
    }

    /**
     * Asks for garbage collection, then releases the frame.
     */
    final void exitForm(java.awt.event.WindowEvent evt)
    {
        System.gc();
        dispose ();
    }

    /**
     * Construction loads the help set and selects the topic before the window is shown.
     */
    public static void main (String[] args)
    {
        new TestKitHelpTree ().show ();
    }
    /**
     * Read-only field that reports help set loading failures.
     */
    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CloseButton;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JPanel CentrePanel;
}
