/*
 * Written from its caller (CreatePracticeItem), not the original PracticeResults.
 * ResultsDialog without the mark: practice items have an answer but are not marked.
 */
package TestKit;

import java.text.NumberFormat;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * This dialog is called when the user clicks the Results button of a practice item so that the program knows
 * which option is the correct answer
 */
public class PracticeResults extends javax.swing.JDialog
{
    // The answer gathered from the user, and the minimum and maximum options
    public int answer;
    public int maxOption, minOption;

    // Accessor method for the answer
    public Integer getAnswer()
    {
        return new Integer(answer);
    }

    /**
     * Constructor
     *
     * @param initialAnswer     starting answer
     * @param minOption         first option
     * @param maxOption         current maximum option
     * Frame frame              frame to link the dialog to
     * boolean modal            whether the dialog is modal or not
     */
    public PracticeResults(Integer initialAnswer, int minOption, int maxOption, java.awt.Frame frame, boolean modal)
    {
        super(frame, modal);

        initComponents();

        pack();

        answer = initialAnswer.intValue();
        this.maxOption = maxOption;
        this.minOption = minOption;

        AnswerField.setText("" + answer);

        pack();

        // Arrow buttons for the answer field
        BasicArrowButton a_upButton = new BasicArrowButton(BasicArrowButton.NORTH);
        a_upButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                a_upAction(event);
            }
        });
        BasicArrowButton a_downButton = new BasicArrowButton(BasicArrowButton.SOUTH);
        a_downButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                a_downAction(event);
            }
        });

        CentrePanel.add(a_upButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(AnswerField.getX()+AnswerField.getWidth(), AnswerField.getY()-3, -1, -1));
        CentrePanel.add(a_downButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(AnswerField.getX()+AnswerField.getWidth(), AnswerField.getY()+12, -1, -1));
    }

    // Creates and lays out the components of the dialog
    private void initComponents()
    {
        NorthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextArea();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        AnswerLabel = new javax.swing.JLabel();
        AnswerField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        setTitle("Results");
        setModal(true);
        setName("PracticeResults");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                closeDialog(evt);
            }
        });

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(370, 60));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setBorder(null);
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new java.awt.Dimension(300, 50));
        NorthPanel.add(ErrorMessage);

        getContentPane().add(NorthPanel, "North");

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(WestPanel, "West");

        CentrePanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        CentrePanel.setBackground(new java.awt.Color(204, 204, 255));
        CentrePanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new java.awt.Dimension(160, 110));
        AnswerLabel.setForeground(new java.awt.Color(153, 0, 0));
        AnswerLabel.setText("Answer");
        AnswerLabel.setName("AnswerLabel");
        CentrePanel.add(AnswerLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));

        AnswerField.setBackground(new java.awt.Color(255, 255, 240));
        AnswerField.setFont(new java.awt.Font("Dialog", 1, 12));
        AnswerField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        AnswerField.setName("AnswerField");
        AnswerField.setPreferredSize(new java.awt.Dimension(50, 20));
        AnswerField.setSelectionColor(new java.awt.Color(204, 204, 153));
        AnswerField.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AnswerFieldActionPerformed(evt);
            }
        });

        CentrePanel.add(AnswerField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 30, -1, -1));

        getContentPane().add(CentrePanel, "Center");

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        EastPanel.setPreferredSize(new java.awt.Dimension(10, 320));
        getContentPane().add(EastPanel, "East");

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(360, 45));
        AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
        AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
        AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm the answer.");
        AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new java.awt.Color(255, 255, 240));
        CancelButton.setForeground(new java.awt.Color(95, 158, 160));
        CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this window without saving changes.");
        CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, "South");

    }

    // This code is run when the user has typed in the AnswerField and hit enter
    private void AnswerFieldActionPerformed(java.awt.event.ActionEvent evt)
    {
        String answers = AnswerField.getText();
        NumberFormat numberFormat = NumberFormat.getInstance();
        try
        {
            answer = numberFormat.parse(answers).intValue();
        }
        catch (java.text.ParseException ex)
        {
            ErrorMessage.setText("Invalid number.");
            AnswerField.setText("1");
            getToolkit().beep();
        }
    }

    // This code is run when the user clicks the Accept button
    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        String answers = AnswerField.getText();

        if (answers.length() == 0)
        {
            ErrorMessage.setText("Answer value must be entered.");
            getToolkit().beep();
        }
        else
        {
            getAnswer();
            // The answer is held in the answer field, so close down the dialog
            this.dispose();
        }
    }

    // This code is run when the user clicks the Cancel button
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        this.dispose();
    }

    // This code is run when the user has closed the dialog using the X button at the top
    final void closeDialog(java.awt.event.WindowEvent evt)
    {
        setVisible(false);
        dispose();
    }

    // When the answer up button is pressed
    private void a_upAction(java.awt.event.ActionEvent event)
    {
        if (answer < maxOption)
        {
            answer++;
            AnswerField.setText("" + answer);
        }
        else
        {
            ErrorMessage.setText("At maximum option.  Add additional option before using it for answer.");
            getToolkit().beep();
        }
    }

    // When the answer down button is pressed
    private void a_downAction(java.awt.event.ActionEvent event)
    {
        if (answer > minOption)
        {
            answer--;
            AnswerField.setText("" + answer);
        }
        else
        {
            ErrorMessage.setText("At first option.");
            getToolkit().beep();
        }
    }

    // Variables for the dialog
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel AnswerLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextField AnswerField;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JPanel SouthPanel;
}
