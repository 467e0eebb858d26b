package TestKit;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class ViewTestItem extends JFrame {
    private JTextField TestNameField;
    private JLabel TestNameLabel;
    private JPanel NorthPanel;
    private JPanel WestPanel;
    private JPanel SouthPanel;
    private JPanel EastPanel;
    private JScrollPane EnclosingSP;
    private Choice QuestionNoChoice;
    private JButton CancelButton;
    private JButton FlipButton;
    private JButton RefreshButton;
    private JButton ResizeButton;
    private JButton RotateButton;
    private JButton ShearButton;
    private JButton CropButton;
    private JButton ScaleButton;
    private JButton GotoButton;
    private JTextArea ErrorMessage;
    private JButton PreviousButton;
    private JButton UndoButton;
    private JButton NextButton;
    private JPanel SPPanel;
    private JButton RedoButton;
    private JButton MoveButton;
    private JButton AcceptButton;
    JEditorPane[] CentrePane;

    private void initComponents() {
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        QuestionNoChoice = new Choice();
        AcceptButton = new JButton();
        CancelButton = new JButton();
        WestPanel = new JPanel();
        ScaleButton = new JButton();
        CropButton = new JButton();
        RotateButton = new JButton();
        FlipButton = new JButton();
        MoveButton = new JButton();
        ResizeButton = new JButton();
        ShearButton = new JButton();
        UndoButton = new JButton();
        RedoButton = new JButton();
        RefreshButton = new JButton();
        SPPanel = new JPanel();
        EnclosingSP = new JScrollPane();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        PreviousButton = new JButton();
        NextButton = new JButton();
        GotoButton = new JButton();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("View Test Item");
        setBackground(new Color(204, 204, 153));
        setName("ViewTestItem");
        addKeyListener(new ViewTestItemClosure(this));
        addWindowListener(new ViewTestItemClosure2(this));
        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        TestNameLabel.setForeground(new Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel);
        TestNameField.setBackground(new Color(255, 255, 240));
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", 1, 12));
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        NorthPanel.add(TestNameField);
        QuestionNoChoice.setBackground(java.awt.Color.white);
        QuestionNoChoice.setFont(new Font("Dialog", Font.PLAIN, 11));
        QuestionNoChoice.setForeground(java.awt.Color.black);
        QuestionNoChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                ViewTestItem.this.QuestionNoChoiceItemStateChanged(event);
            }
        });
        NorthPanel.add(QuestionNoChoice);
        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.AcceptButtonActionPerformed(event);
            }
        });
        NorthPanel.add(AcceptButton);
        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Return");
        CancelButton.setToolTipText("Return to previous screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.CancelButtonActionPerformed(event);
            }
        });
        NorthPanel.add(CancelButton);
        getContentPane().add(NorthPanel, BorderLayout.NORTH);
        WestPanel.setBackground(new Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(120, 300));
        ScaleButton.setBackground(new Color(255, 255, 240));
        ScaleButton.setForeground(new Color(95, 158, 160));
        ScaleButton.setIcon(new ImageIcon(getClass().getResource("/ScaleIcon.gif")));
        ScaleButton.setText("Scale");
        ScaleButton.setToolTipText("Scale graphic");
        ScaleButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ScaleButton.setMaximumSize(new Dimension(100, 35));
        ScaleButton.setMinimumSize(new Dimension(100, 35));
        ScaleButton.setName("ScaleButton");
        ScaleButton.setPreferredSize(new Dimension(100, 35));
        ScaleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ScaleButtonActionPerformed(event);
            }
        });
        WestPanel.add(ScaleButton);
        CropButton.setBackground(new Color(255, 255, 240));
        CropButton.setForeground(new Color(95, 158, 160));
        CropButton.setIcon(new ImageIcon(getClass().getResource("/CropIcon.gif")));
        CropButton.setText("Crop");
        CropButton.setToolTipText("Crop graphic");
        CropButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CropButton.setMaximumSize(new Dimension(100, 35));
        CropButton.setMinimumSize(new Dimension(100, 35));
        CropButton.setName("CropButton");
        CropButton.setPreferredSize(new Dimension(100, 35));
        CropButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.CropButtonActionPerformed(event);
            }
        });
        WestPanel.add(CropButton);
        RotateButton.setBackground(new Color(255, 255, 240));
        RotateButton.setForeground(new Color(95, 158, 160));
        RotateButton.setIcon(new ImageIcon(getClass().getResource("/WarpIcon.gif")));
        RotateButton.setText("Rotate");
        RotateButton.setToolTipText("Rotate graphic");
        RotateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RotateButton.setMaximumSize(new Dimension(100, 35));
        RotateButton.setMinimumSize(new Dimension(100, 35));
        RotateButton.setName("RotateButton");
        RotateButton.setPreferredSize(new Dimension(100, 35));
        RotateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RotateButtonActionPerformed(event);
            }
        });
        WestPanel.add(RotateButton);
        FlipButton.setBackground(new Color(255, 255, 240));
        FlipButton.setForeground(new Color(95, 158, 160));
        FlipButton.setIcon(new ImageIcon(getClass().getResource("/FlipIcon.gif")));
        FlipButton.setText("Flip");
        FlipButton.setToolTipText("Flip graphic");
        FlipButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        FlipButton.setMaximumSize(new Dimension(100, 35));
        FlipButton.setMinimumSize(new Dimension(100, 35));
        FlipButton.setName("FlipButton");
        FlipButton.setPreferredSize(new Dimension(100, 35));
        FlipButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.FlipButtonActionPerformed(event);
            }
        });
        WestPanel.add(FlipButton);
        MoveButton.setBackground(new Color(255, 255, 240));
        MoveButton.setForeground(new Color(95, 158, 160));
        MoveButton.setIcon(new ImageIcon(getClass().getResource("/MoveIcon.gif")));
        MoveButton.setText("Move");
        MoveButton.setToolTipText("Change positions of item components.");
        MoveButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        MoveButton.setMaximumSize(new Dimension(100, 35));
        MoveButton.setMinimumSize(new Dimension(100, 35));
        MoveButton.setName("MoveButton");
        MoveButton.setPreferredSize(new Dimension(100, 35));
        MoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.MoveButtonActionPerformed(event);
            }
        });
        WestPanel.add(MoveButton);
        ResizeButton.setBackground(new Color(255, 255, 240));
        ResizeButton.setForeground(new Color(95, 158, 160));
        ResizeButton.setIcon(new ImageIcon(getClass().getResource("/ResizeIcon.gif")));
        ResizeButton.setText("Resize");
        ResizeButton.setToolTipText("Resize graphic.");
        ResizeButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ResizeButton.setMaximumSize(new Dimension(100, 35));
        ResizeButton.setMinimumSize(new Dimension(100, 35));
        ResizeButton.setName("FontButton");
        ResizeButton.setPreferredSize(new Dimension(100, 35));
        ResizeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ResizeButtonActionPerformed(event);
            }
        });
        WestPanel.add(ResizeButton);
        ShearButton.setBackground(new Color(255, 255, 240));
        ShearButton.setForeground(new Color(95, 158, 160));
        ShearButton.setIcon(new ImageIcon(getClass().getResource("/ShearIcon.gif")));
        ShearButton.setText("Shear");
        ShearButton.setToolTipText("Shear graphic");
        ShearButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ShearButton.setMaximumSize(new Dimension(100, 35));
        ShearButton.setMinimumSize(new Dimension(100, 35));
        ShearButton.setName("ShearButton");
        ShearButton.setPreferredSize(new Dimension(100, 35));
        ShearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.ShearButtonActionPerformed(event);
            }
        });
        WestPanel.add(ShearButton);
        UndoButton.setBackground(new Color(255, 255, 240));
        UndoButton.setForeground(new Color(95, 158, 160));
        UndoButton.setIcon(new ImageIcon(getClass().getResource("/UndoIcon.gif")));
        UndoButton.setText("Undo");
        UndoButton.setToolTipText("Undo");
        UndoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        UndoButton.setMaximumSize(new Dimension(100, 35));
        UndoButton.setMinimumSize(new Dimension(100, 35));
        UndoButton.setName("UndoButton");
        UndoButton.setPreferredSize(new Dimension(100, 35));
        UndoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.UndoButtonActionPerformed(event);
            }
        });
        WestPanel.add(UndoButton);
        RedoButton.setBackground(new Color(255, 255, 240));
        RedoButton.setForeground(new Color(95, 158, 160));
        RedoButton.setIcon(new ImageIcon(getClass().getResource("/RedoIcon.gif")));
        RedoButton.setText("Redo");
        RedoButton.setToolTipText("Redo");
        RedoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RedoButton.setMaximumSize(new Dimension(100, 35));
        RedoButton.setMinimumSize(new Dimension(100, 35));
        RedoButton.setName("RedoButton");
        RedoButton.setPreferredSize(new Dimension(100, 35));
        RedoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RedoButtonActionPerformed(event);
            }
        });
        WestPanel.add(RedoButton);
        RefreshButton.setBackground(new Color(255, 255, 240));
        RefreshButton.setForeground(new Color(95, 158, 160));
        RefreshButton.setIcon(new ImageIcon(getClass().getResource("/RefreshIcon.gif")));
        RefreshButton.setToolTipText("Refresh");
        RefreshButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        RefreshButton.setLabel("Refresh");
        RefreshButton.setMaximumSize(new Dimension(100, 35));
        RefreshButton.setMinimumSize(new Dimension(100, 35));
        RefreshButton.setName("RefreshButton");
        RefreshButton.setPreferredSize(new Dimension(100, 35));
        RefreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.RefreshButtonActionPerformed(event);
            }
        });
        WestPanel.add(RefreshButton);
        getContentPane().add(WestPanel, BorderLayout.WEST);
        SPPanel.setLayout(new BoxLayout(SPPanel, BoxLayout.X_AXIS));
        SPPanel.setBackground(new Color(255, 255, 240));
        SPPanel.setDoubleBuffered(false);
        SPPanel.setName("SPPanel");
        SPPanel.setPreferredSize(new Dimension(3, 3));
        SPPanel.setAutoscrolls(true);
        EnclosingSP.setBackground(new Color(255, 255, 240));
        EnclosingSP.setName("EnclosingSP");
        EnclosingSP.setAutoscrolls(true);
        SPPanel.add(EnclosingSP);
        getContentPane().add(SPPanel, BorderLayout.CENTER);
        EastPanel.setBackground(new Color(204, 204, 153));
        getContentPane().add(EastPanel, BorderLayout.EAST);
        SouthPanel.setBackground(new Color(204, 204, 153));
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(600, 40));
        SouthPanel.add(ErrorMessage);
        PreviousButton.setBackground(new Color(255, 255, 240));
        PreviousButton.setFont(new Font("Dialog", 1, 11));
        PreviousButton.setForeground(new Color(95, 158, 160));
        PreviousButton.setIcon(new ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
        PreviousButton.setText("Previous");
        PreviousButton.setToolTipText("Move to the previous item.");
        PreviousButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PreviousButton.setMaximumSize(new Dimension(100, 35));
        PreviousButton.setMinimumSize(new Dimension(100, 35));
        PreviousButton.setName("PreviousButton");
        PreviousButton.setPreferredSize(new Dimension(100, 35));
        PreviousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.PreviousButtonActionPerformed(event);
            }
        });
        SouthPanel.add(PreviousButton);
        NextButton.setBackground(new Color(255, 255, 240));
        NextButton.setFont(new Font("Dialog", 1, 11));
        NextButton.setForeground(new Color(95, 158, 160));
        NextButton.setIcon(new ImageIcon(getClass().getResource("/NextPageIcon.gif")));
        NextButton.setText("Next");
        NextButton.setToolTipText("Move to the next item.");
        NextButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        NextButton.setMaximumSize(new Dimension(100, 35));
        NextButton.setMinimumSize(new Dimension(100, 35));
        NextButton.setName("NextButton");
        NextButton.setPreferredSize(new Dimension(100, 35));
        NextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.NextButtonActionPerformed(event);
            }
        });
        SouthPanel.add(NextButton);
        GotoButton.setBackground(new Color(255, 255, 240));
        GotoButton.setFont(new Font("Dialog", 1, 11));
        GotoButton.setForeground(new Color(95, 158, 160));
        GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
        GotoButton.setText("Goto");
        GotoButton.setToolTipText("Goto a specified item.");
        GotoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        GotoButton.setMaximumSize(new Dimension(100, 35));
        GotoButton.setMinimumSize(new Dimension(100, 35));
        GotoButton.setName("GotoButton");
        GotoButton.setPreferredSize(new Dimension(100, 35));
        GotoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ViewTestItem.this.GotoButtonActionPerformed(event);
            }
        });
        SouthPanel.add(GotoButton);
        getContentPane().add(SouthPanel, BorderLayout.SOUTH);
    }

    final void CentrePaneMouseReleased(MouseEvent event) {
        // Event = mouse released.
        // Set selected item size.
        int selectedItemWidth = 100;
        int selectedItemHeight = 100;
        boolean resize = false;
        Dimension resizeDim = new Dimension();
        // Right mouse button only repaints.
        if (!SwingUtilities.isRightMouseButton(event)) {
            // Move selected item clear of edge of centre panel.
            java.awt.Point p = event.getPoint();
            int x = p.x;
            int y = p.y;
            x = x-(selectedItemWidth/2);
            y = y-(selectedItemHeight/2);
            if (x<0) {
                x = 0;
            }
            if (y<0) {
                y = 0;
            }
            java.awt.Rectangle selectedItemRectangle = new java.awt.Rectangle(x,y,selectedItemWidth,selectedItemHeight);
            CentrePane[QuestionNoChoice.getSelectedIndex()].scrollRectToVisible(selectedItemRectangle);
            if ((x+selectedItemWidth+2)>resizeDim.width) {
                resizeDim.width = x+selectedItemWidth+2;
                resize = true;
            }
            if ((y+selectedItemHeight+2)>resizeDim.height){
                resizeDim.height = y+selectedItemHeight+2;
                resize = true;
            }
        }
        // Extend centre pane if necessary.
        if (resize) {
            CentrePane[QuestionNoChoice.getSelectedIndex()].setPreferredSize(resizeDim);
            CentrePane[QuestionNoChoice.getSelectedIndex()].revalidate();
        }
        // Repaint screen.
        CentrePane[QuestionNoChoice.getSelectedIndex()].repaint();
    }

    final void CentrePaneMouseDragged(MouseEvent event) {
        // Event = drag mouse.
        // Scroll centre pane to keep the dragged location visible.
        java.awt.Point p = event.getPoint();
        int x = p.x;
        int y = p.y;
        java.awt.Rectangle selectedItemRectangle = new java.awt.Rectangle(x,y,1,1);
        CentrePane[QuestionNoChoice.getSelectedIndex()].scrollRectToVisible(selectedItemRectangle);
    }
}
