/*
 * Written from its callers (the screens that open help give each
 * HistoryView its navigator), not the original HistoryView.
 * A JavaHelp navigator view, named in TestKit/Help/*.hs, that lists the
 * help pages shown; clicking one shows that page again.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.NavigatorView;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.help.plaf.HelpNavigatorUI;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Each navigator made here paints itself with a HistoryUI, whose list grows by one entry for every
 * ID change the help model reports.
 */
public class HistoryView extends NavigatorView {
    JHelpNavigator navigator;

    public HistoryView(HelpSet hs, String name, String label,
                       Locale locale, Hashtable params) {
        super(hs, name, label, locale, params);
    }

    /**
     * The anonymous subclass overrides updateUI, so whenever this component's UI is installed it
     * gets a HistoryUI rather than the look-and-feel default.
     */
    public Component createNavigator(HelpModel model) {
        navigator = new JHelpNavigator(this, model) {
            public void updateUI() {
                setUI(new HistoryUI(this));
            }
        };
        return navigator;
    }

    /**
     * Lets a caller supply the navigator in place of the one createNavigator builds.
     */
    public void setNavigator(JHelpNavigator nav) {
        navigator = nav;
    }

    // one page shown in the viewer
    static class Page {
        Map.ID id;
        URL url;

        Page(HelpModelEvent e) {
            id = e.getID();
            url = e.getURL();
        }

        public String toString() {
            // The text shown in the list is the map ID's id string when the event carried one,
            // otherwise the file part of the URL.
            return id != null ? id.id : url.getFile();
        }
    }

    // the navigator's face: the pages in the order shown
    static class HistoryUI extends HelpNavigatorUI implements HelpModelListener {
        JHelpNavigator nav;
        DefaultListModel pages = new DefaultListModel();
        JList list = new JList(pages);
        JScrollPane scroll = new JScrollPane(list);

        HistoryUI(JHelpNavigator nav) {
            this.nav = nav;
            // A click shows the selected page again by its URL; a click with nothing selected does
            // nothing.
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    Page page = (Page) list.getSelectedValue();
                    if (page != null)
                        HistoryUI.this.nav.getModel().setCurrentURL(page.url);
                }
            });
        }

        public void installUI(JComponent c) {
            nav.setLayout(new BorderLayout());
            nav.add(scroll, BorderLayout.CENTER);
            // This listener feeds idChanged; uninstallUI removes both the listener and the scroll
            // pane, so a UI that is installed again neither gets events twice nor adds a second
            // list.
            nav.addHelpModelListener(this);
        }

        public void uninstallUI(JComponent c) {
            nav.removeHelpModelListener(this);
            nav.remove(scroll);
        }

        public void idChanged(HelpModelEvent e) {
            // Every change is appended, including a return to a page already listed, so the list
            // keeps the order in which pages were shown.
            pages.addElement(new Page(e));
        }
    }
}
