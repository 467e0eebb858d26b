package TestKit;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class ViewTestItem extends JFrame {

    public int currentQuestion;
    int noOptions[];
    int rank[][];
    static Point graphicsPoint[];
    JTextField RankField[][];     // Array of text fields for the rank.
    JEditorPane CentrePane[];
    BasicArrowButton l_incrementButton[][];       // Increment rank by one.
    BasicArrowButton l_decrementButton[][];       // Decrement rank by one.
    SoundList soundList;

    boolean changed = false;     // Set after a successful drop.

    //Information to allow dragging and dropping:
    protected boolean draggingFile;      // Detect if dragging and dropping a file.
    protected Color backgroundColor;
    protected boolean changingBackground;
    protected static final Color feedbackColor = Color.gray;

    Component lastComponent;     // Used to find out last component to be dragged.
    public static final DataFlavor jLabelFlavor =
            new DataFlavor(javax.swing.JLabel.class,
                    "Swing JLabel");

    public static final DataFlavor jCanvasFlavor =
            new DataFlavor(java.awt.Canvas.class,
                    "Canvas");

    public static final DataFlavor jTextFieldFlavor =
            new DataFlavor(JTextField.class,
                    "Rank");

    public static final DataFlavor jRadioButtonFlavor =
            new DataFlavor(JRadioButton.class,
                    "Option");

    public static final DataFlavor jScrollPaneFlavor =
            new DataFlavor(JScrollPane.class,
                    "ScrollPane");

    public static final DataFlavor jToolBarFlavor =
            new DataFlavor(JToolBar.class,
                    "ToolBar");

    public static final DataFlavor componentFlavor =
            new DataFlavor(java.awt.Component.class,
                    "Component");

    private JTextArea ErrorMessage;
    private Choice QuestionNoChoice;
    private JButton UndoButton;

    private void l_upAction(ActionEvent evt) {
      String s;
      int questionNo = 0;
      NumberFormat nf = NumberFormat.getInstance();
      ErrorMessage.setText("");
      for (int i = 0; i < l_incrementButton[QuestionNoChoice.getSelectedIndex()].length; i++) {
         if (l_incrementButton[QuestionNoChoice.getSelectedIndex()][i].equals((BasicArrowButton)evt.getSource())) {
            questionNo = i;
         }
      }
      s = RankField[QuestionNoChoice.getSelectedIndex()][questionNo].getText();
      try {
         Number I = nf.parse(s);
         rank[QuestionNoChoice.getSelectedIndex()][questionNo] = I.intValue();
      }
      catch (ParseException e) {
         ErrorMessage.setText("Invalid number.");
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
         this.getToolkit().beep();
      }
      if (rank[QuestionNoChoice.getSelectedIndex()][questionNo] < noOptions[QuestionNoChoice.getSelectedIndex()]) {
         rank[QuestionNoChoice.getSelectedIndex()][questionNo]++;
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
      }
      else {
         ErrorMessage.setText("At maximum rank.  Add additional option to increase number of possible rankings.");
         this.getToolkit().beep();
      }
   }

   private void l_downAction(ActionEvent evt) {
      String s;
      int questionNo = 0;
      NumberFormat nf = NumberFormat.getInstance();
      ErrorMessage.setText("");
      for (int i = 0; i < l_decrementButton[QuestionNoChoice.getSelectedIndex()].length; i++) {
         if (l_decrementButton[QuestionNoChoice.getSelectedIndex()][i].equals((BasicArrowButton)evt.getSource())) {
            questionNo = i;
         }
      }
      s = RankField[QuestionNoChoice.getSelectedIndex()][questionNo].getText();
      try {
         Number I = nf.parse(s);
         rank[QuestionNoChoice.getSelectedIndex()][questionNo] = I.intValue();
      }
      catch (ParseException e) {
         ErrorMessage.setText("Invalid number.");
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText("1");
         this.getToolkit().beep();
      }
      if (rank[QuestionNoChoice.getSelectedIndex()][questionNo] > 1) {
         rank[QuestionNoChoice.getSelectedIndex()][questionNo]--;
         RankField[QuestionNoChoice.getSelectedIndex()][questionNo].setText(rank[QuestionNoChoice.getSelectedIndex()][questionNo] + "");
      }
      else {
         ErrorMessage.setText("At minimum rank.");
         this.getToolkit().beep();
      }
   }

    static Class class$(String s) {
        Throwable t;
        try {
            return Class.forName(s);
        } // class not found exception handler
        catch (ClassNotFoundException e) {
            t = e;
        }
        throw new NoClassDefFoundError(t.getMessage());
    }

    static Class class$java$awt$Component;

    //Transferable used for drag source.
    class JLabelTransferable implements Transferable {

        protected Component moveSource;
        private JLabel label;
        private Canvas canvas;
        private JTextField textfield;
        private JRadioButton radiobutton;
        private JToolBar toolbar;
        private JScrollPane scrollpane;

        private Component component;    //Use as generic component for all java.awt libraries.

        public JLabelTransferable(Component source) {
            moveSource = source;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            boolean present = false;
            for (int i = 0; i < flavors.length; i++) {
                if (flavor.equals(flavors[i])) {
                    return true;
                }
            }
            return present;
        }

        public Object getTransferData(DataFlavor flavor) {
            if (!isDataFlavorSupported(flavor)) {
                return null;
            }
            if (flavor.equals(DataFlavor.stringFlavor)) {
                return label.getText() + " (DataFlavor.stringFlavor)";
            }
            if (flavor.equals(ViewTestItem.jLabelFlavor)) {
                return label;
            }
            if (flavor.equals(ViewTestItem.jCanvasFlavor)) {
                return canvas;
            }
            if (flavor.equals(ViewTestItem.jTextFieldFlavor)) {
                return textfield;
            }
            if (flavor.equals(ViewTestItem.jRadioButtonFlavor)) {
                return radiobutton;
            }
            if (flavor.equals(ViewTestItem.jToolBarFlavor)) {
                return toolbar;
            }
            if (flavor.equals(ViewTestItem.jScrollPaneFlavor)) {
                return scrollpane;
            }
            if (flavor.equals(ViewTestItem.componentFlavor)) {
                return component;
            }
            try {
                String data = label.getText() + " (plain text flavor)";
                int dataLength = data.length();
                ByteArrayOutputStream os =
                        new ByteArrayOutputStream();
                OutputStreamWriter writer =
                        new OutputStreamWriter(os);
                writer.write(data, 0, dataLength);
                writer.flush();
                byte dataBytes[] = os.toByteArray();
                writer.close();
                // Return data stream itself.
                return new ByteArrayInputStream(dataBytes);
            }
            catch (java.io.IOException e) {
                return null;
            }
        }
    }

    // A rubber band: an outline displayed while the mouse is dragged.
    abstract class Rubberband {

        protected Point anchorPt = new Point(0, 0),
                stretchedPt = new Point(0, 0),
                lastPt = new Point(0, 0),
                endPt = new Point(0, 0);
        private JComponent component;
        private boolean firstStretch = true,
                active = false;

        public abstract void drawLast(Graphics g);

        public abstract void drawNext(Graphics g);

        public Rubberband() {
        }

        public Rubberband(JComponent c) {
            setComponent(c);
        }

        public void setActive(boolean b) {
            active = b;
        }

        public void setComponent(JComponent c) {
            component = c;
            component.addMouseListener(new ViewTestItemClosure79(this));
            component.addMouseMotionListener(new ViewTestItemClosure80(this));
        }

        public boolean isActive() {
            return active;
        }

        public Point getAnchor() {
            return anchorPt;
        }

        public Point getStretched() {
            return stretchedPt;
        }

        public Point getLast() {
            return lastPt;
        }

        public Point getEnd() {
            return endPt;
        }

        public void anchor(Point p) {
            firstStretch = true;
            anchorPt.x = p.x;
            anchorPt.y = p.y;
            stretchedPt.x = lastPt.x = anchorPt.x;
            stretchedPt.y = lastPt.y = anchorPt.y;
        }

        public void stretch(Point p) {
            lastPt.x = stretchedPt.x;
            lastPt.y = stretchedPt.y;
            stretchedPt.x = p.x;
            stretchedPt.y = p.y;
            Graphics g = component.getGraphics();
            if (g != null) {
                try {
                    g.setXORMode(component.getBackground());
                    if (firstStretch) {
                        firstStretch = false;
                    } else {
                        drawLast(g);
                    }
                    drawNext(g);
                } finally {
                    g.dispose();
                }
            }
        }

        public void end(Point p) {
            lastPt.x = endPt.x = p.x;
            lastPt.y = endPt.y = p.y;
            Graphics g = component.getGraphics();
            if (g != null) {
                try {
                    g.setXORMode(component.getBackground());
                    drawLast(g);
                } finally {
                    g.dispose();
                }
            }
        }

        public Rectangle getBounds() {
            Rectangle bounds =
                    new Rectangle(stretchedPt.x < anchorPt.x ? stretchedPt.x :
                    anchorPt.x,
                    stretchedPt.y < anchorPt.y ? stretchedPt.y :
                    anchorPt.y,
                    Math.abs(stretchedPt.x - anchorPt.x),
                    Math.abs(stretchedPt.y - anchorPt.y));
            return bounds;
        }

        public Rectangle lastBounds() {
            Rectangle bounds =
                    new Rectangle(lastPt.x < anchorPt.x ? lastPt.x : anchorPt.x,
                    lastPt.y < anchorPt.y ? lastPt.y : anchorPt.y,
                    Math.abs(lastPt.x - anchorPt.x),
                    Math.abs(lastPt.y - anchorPt.y));
            return bounds;
        }
    }

    static class SoundList extends Hashtable {

        JApplet applet;
        URL baseURL;
        private final ViewTestItem owner;

        public SoundList(ViewTestItem xapplet, URL baseURL) {
            super(5);
            owner = xapplet;
            this.baseURL = baseURL;
        }

        public void startLoading(String URL) {
            new SoundLoader(owner, this, baseURL, URL);
        }

        public AudioClip getClip(String relativeURL) {
            return (AudioClip) get(relativeURL);
        }

        public void putClip(AudioClip clip, String relativeURL) {
            put(relativeURL, clip);
        }
    }

    // Loads a sound clip on a background thread.
    static class SoundLoader extends Thread {

        SoundList soundList;
        URL completeURL;
        String relativeURL;
        private final ViewTestItem owner;

        public SoundLoader(ViewTestItem applet, SoundList soundList,
                URL codeBase, String relativeURL) {
            owner = applet;
            this.soundList = soundList;
            try {
                completeURL = new URL(codeBase, relativeURL);
            } catch (MalformedURLException e) {
                System.err.println(e.getMessage());
            }
            this.relativeURL = relativeURL;
            setPriority(Thread.MIN_PRIORITY);
            start();
        }

        public void run() {
            AudioClip clip = Applet.newAudioClip(completeURL);
            soundList.putClip(clip, relativeURL);
        }
    }

    //Drag source for components dropped onto a JEditorPane.
    class StringDragSource implements DragGestureListener, DragSourceListener {

        Component component;
        DragSource dragSource;
        DragGestureRecognizer recognizer;
        Method dragMethod;   //Getter invoked on the component when a drag starts.
        String s;
        Component draggedValue;

        // Constructor.
        public StringDragSource(Component c, String gsMethodName,
                Class args[]) {
            component = c;
            draggedValue = c;
            dragSource = new DragSource();

            recognizer =
                    dragSource.createDefaultDragGestureRecognizer(
                    component,
                    DnDConstants.ACTION_MOVE, this);

            try {
                dragMethod = component.getClass().getMethod(gsMethodName,
                        args);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }

        // DragGestureListener interface method.
        public void dragGestureRecognized(DragGestureEvent dge) {
            try {
                s = (String) dragMethod.invoke(component);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            lastComponent = dge.getComponent();
            JLabelTransferable transferable =
                    new JLabelTransferable(dge.getComponent());
            dge.startDrag(DragSource.DefaultCopyDrop,
                    transferable,
                    this);
        }

        // DragSourceListener interface methods.
        public void dragDropEnd(DragSourceDropEvent dsde) {
        }

        public void dragEnter(DragSourceDragEvent dsde) {
        }

        public void dragExit(DragSourceEvent dse) {
        }

        public void dragOver(DragSourceDragEvent dsde) {
        }

        public void dropActionChanged(DragSourceDragEvent dsde) {
        }
    }

    //Drop target that places the last dragged component on a JEditorPane at the drop location.
    class StringDropTarget implements DropTargetListener {

        JEditorPane pane;
        DropTarget dropTarget;
        Method dropMethod;

        protected boolean acceptableType;
        protected DataFlavor targetFlavor;

        Point location;

        // Constructor.
        public StringDropTarget(JEditorPane comp) {
            pane = comp;
            backgroundColor = pane.getBackground();

            dropTarget = new DropTarget(pane, DnDConstants.ACTION_MOVE,
                    this);
        }

        // DropTargetListener interface methods.
        public void dragEnter(DropTargetDragEvent dtde) {
            checkTransferType(dtde);
            acceptOrRejectDrag(dtde);
        }

        public void dragExit(DropTargetEvent dte) {
        }

        public void dragOver(DropTargetDragEvent dtde) {
            acceptOrRejectDrag(dtde);
        }

        public void dropActionChanged(DropTargetDragEvent dtde) {
            acceptOrRejectDrag(dtde);
        }

        public void drop(DropTargetDropEvent dtde) {
            if ((dtde.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {
                Transferable tr = dtde.getTransferable();
                dtde.acceptDrop(dtde.getDropAction());

                try {
                    int positionText = 0;
                    //accept the drop only if the best text flavor of the catalogue is supported
                    if (tr.isDataFlavorSupported(
                            DataFlavor.selectBestTextFlavor(flavors))) {

                        location = dtde.getLocation();
                        dtde.dropComplete(dropComponent(tr, dtde));
                        UndoButton.setEnabled(true);
                        changed = true;
                    }
                    else {
                        dtde.rejectDrop();
                    }

                } catch (Exception e) {
                    dtde.dropComplete(false);
                    //"Drop error" is displayed if errors are thrown
                    ErrorMessage.setText("Drop error " + e);
                }
            } else {
                dtde.rejectDrop();
                ErrorMessage.setText("Drop rejected.");
            }
        }

        protected boolean acceptOrRejectDrag(DropTargetDragEvent dtde) {
            int dropAction = dtde.getDropAction();
            int sourceActions = dtde.getSourceActions();
            boolean ok = false;

            if (!acceptableType || (sourceActions & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
                dtde.rejectDrag();
                ErrorMessage.setText("Unacceptable type for drag.");
            } else if ((dropAction & DnDConstants.ACTION_COPY_OR_MOVE) == 0) {
                // Not offering copy or move -- suggest a copy.
                dtde.acceptDrag(DnDConstants.ACTION_COPY);
                ok = true;
                ErrorMessage.setText("Not acceptable type for drag but accepted.");
            } else // Offering an acceptable copy or move.
            {
                dtde.acceptDrag(dropAction);
                ok = true;
            }
            return ok;
        }

        protected void dragUnderFeedback(DropTargetDragEvent dtde, boolean ok) {
            if (draggingFile) {
                Color color;

                if (dtde == null || (!ok)) {
                    color = backgroundColor;
                } else {
                    color = feedbackColor;
                }
                if (!color.equals(pane.getBackground())) {
                    changingBackground = true;
                    pane.setBackground(color);
                    changingBackground = false;
                    pane.repaint();
                }
            } else if (dtde != null && ok) {
                Point location = dtde.getLocation();
                pane.getCaret().setVisible(true);
                pane.setCaretPosition(CentrePane[QuestionNoChoice.getSelectedIndex()].viewToModel(location));
            } else {
                pane.getCaret().setVisible(false);
            }
        }

        protected void checkTransferType(DropTargetDragEvent dtde) {

            //decide whether the data type can be accepted
            acceptableType = false;
            draggingFile = false;
            DataFlavor flavors[] = dtde.getCurrentDataFlavors();
            for (int i = 0; i < flavors.length; i++) {

                //accept the first flavor whose representation is a Component
                Class representationClass = flavors[i].getRepresentationClass();
                if ((class$java$awt$Component == null ? (class$java$awt$Component = class$("java.awt.Component")) : class$java$awt$Component).isAssignableFrom(representationClass)) {
                    acceptableType = true;

                    targetFlavor = flavors[i];
                    break;
                }
            }
        }

        protected boolean dropComponent(Transferable tr, DropTargetDropEvent dtde)
                throws IOException, UnsupportedFlavorException {

            if (location.x == 0 && location.y == 0) {
                location.x = 1;
            }
            if (lastComponent instanceof Component) {
                pane.setPreferredSize(pane.getSize());
                lastComponent.move(location.x, location.y);
                lastComponent.setLocation(location);
                pane.add(lastComponent, new AbsoluteConstraints(location.x, location.y, -1, -1));
                pane.setPreferredSize(pane.getSize());
                //a graphics canvas is recognised by its name
                if (lastComponent.getName().startsWith("graphicsCanvas")) {
                    lastComponent.repaint();
                    graphicsPoint[currentQuestion] = location;
                }
                return true;
            }
            return false;

        }
    }
}
