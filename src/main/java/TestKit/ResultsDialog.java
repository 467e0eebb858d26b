package TestKit;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * This dialog is called when the user clicks in an answer so that the program knows what option they set the correct answer as
 * and to set the mark that the answer will be worth in the test
 */
public class ResultsDialog extends javax.swing.JDialog
{
    // These are variables to store the mark and the answer that have been gathered from the program
    // Also two integers to hold the maximum and minimum options
    public int answer;
    public double mark;
    public int maxOption, minOption;
    // The answer and mark the dialog opened with, given back when it is closed without Accept
    private int openingAnswer;
    private double openingMark;

    // Accessor method for the answer
    public Integer getAnswer()
    {
        return new Integer(answer);
    }

    // Accessor method for the mark
    public double getMark()
    {
        return mark;
    }

    /**
     * Constructor
     *
     * @param initialAnswer     starting answer to be the button that the user clicked
     * @param mark              default mark for the answer
     * @param minOption         first option
     * @param maxOption         current maximum option
     * Frame frame              frame to link the dialog to
     * boolean modal            whether the dialog is modal or not
     */
    public ResultsDialog(Integer initialAnswer, double mark, int minOption, int maxOption, java.awt.Frame frame, boolean modal)
    {
        // Pass the required data for the dialog to draw correctly now that we know what it is
        super(frame, modal);

        // Initialise the components for the dialog, any other initialisations go after this
        initComponents();

        // Make the dialog the correct size to hold all of the components within it
        pack();

        // Load the data into the data variables of the dialog to start off with
        answer = initialAnswer;
        this.mark = mark;
        openingAnswer = answer;
        openingMark = mark;
        this.maxOption = maxOption;
        this.minOption = minOption;

        // Display the data on screen
        AnswerField.setText("" + answer);
        MarkField.setText("" + this.mark);

        pack();

        // Create new arrow buttons for the answer field and action listeners to know when a certain button has been pressed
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

        // Create new arrow buttons for the mark field and action listeners to know when a certain button has been pressed
        BasicArrowButton m_upButton = new BasicArrowButton(BasicArrowButton.NORTH);
        m_upButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                m_upAction(event);
            }
        });
        BasicArrowButton m_downButton = new BasicArrowButton(BasicArrowButton.SOUTH);
        m_downButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                m_downAction(event);
            }
        });

        // Place the arrow buttons beside their fields using absolute constraints
        CentrePanel.add(a_upButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(AnswerField.getX()+AnswerField.getWidth(), AnswerField.getY()-3, -1, -1));
        CentrePanel.add(a_downButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(AnswerField.getX()+AnswerField.getWidth(), AnswerField.getY()+12, -1, -1));
        CentrePanel.add(m_upButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(MarkField.getX()+MarkField.getWidth(), MarkField.getY()-3, -1, -1));
        CentrePanel.add(m_downButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(MarkField.getX()+MarkField.getWidth(), MarkField.getY()+12, -1, -1));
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
        MarkLabel = new javax.swing.JLabel();
        MarkField = new javax.swing.JTextField();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        AcceptButton = new javax.swing.JButton();
        CancelButton = new javax.swing.JButton();
        setTitle("Results");
        setModal(true);
        setName("ResultsDialog");
        setResizable(false);
        addWindowListener(new WindowCloseListener(this));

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
        CentrePanel.setPreferredSize(new java.awt.Dimension(160, 150));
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

        MarkLabel.setForeground(new java.awt.Color(153, 0, 0));
        MarkLabel.setText("Maximum Mark");
        MarkLabel.setName("MarkLabel");
        CentrePanel.add(MarkLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 70, -1, -1));

        MarkField.setBackground(new java.awt.Color(255, 255, 240));
        MarkField.setFont(new java.awt.Font("Dialog", 1, 12));
        MarkField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        MarkField.setName("MarkField");
        MarkField.setPreferredSize(new java.awt.Dimension(50, 20));
        MarkField.setSelectionColor(new java.awt.Color(204, 204, 153));
        MarkField.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                MarkFieldActionPerformed(evt);
            }
        });

        CentrePanel.add(MarkField, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 70, -1, -1));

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
        AcceptButton.setToolTipText("Confirm radians to rotate.");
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

    // This code is run when the user has changed something in the mark field then hits enter
    private void MarkFieldActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Variables needed to get the mark into a double
        String marker = MarkField.getText();
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        // If there was a mark then change the value of the mark, otherwise display an error message
        try
        {
            mark = numberFormat.parse(marker).doubleValue();
        }
        catch (java.text.ParseException ex)
        {
            ErrorMessage.setText("Invalid number.");
            MarkField.setText("1.0");
            getToolkit().beep();
        }
    }

    // This code is run when the user has typed in the AnswerField and hit enter
    private void AnswerFieldActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Variables needed to get the answer into an integer
        String answers = AnswerField.getText();
        NumberFormat numberFormat = NumberFormat.getInstance();
        // If there was an answer then change the answer to the value, otherwise display an error message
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
        // Sort out the String values from both fields
        String answers = AnswerField.getText();
        String marks = MarkField.getText();

        // If there is no value in the answer, display an error
        if (answers.length() == 0)
        {
            ErrorMessage.setText("Answer value must be entered.");
            getToolkit().beep();
        }
        else if (marks.length() == 0)
        {
            ErrorMessage.setText("Mark value must be entered.");
            getToolkit().beep();
        }
        else
        {
            // Take the typed answer and mark as Enter in their fields does
            AnswerFieldActionPerformed(evt);
            MarkFieldActionPerformed(evt);
            getAnswer();
            getMark();
            // The answer and the mark are held in the answer and mark fields, so close down the dialog
            this.dispose();
        }
    }

    // This code is run when the user clicks the Cancel button
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Give back the answer and mark the dialog opened with, then close down the dialog
        answer = openingAnswer;
        mark = openingMark;
        this.dispose();
    }

    // This code is run when the user has closed the dialog using the X button at the top
    final void closeDialog(java.awt.event.WindowEvent evt)
    {
        answer = openingAnswer;
        mark = openingMark;
        setVisible(false);
        dispose();
    }

    // When the answer up button is pressed
    private void a_upAction(java.awt.event.ActionEvent event)
    {
        // As long as the answer value is less than the maximum option
        if (answer < maxOption)
        {
            // Increase the value and update the display
            answer++;
            AnswerField.setText("" + answer);
        }
        else
        {
            // Otherwise display an error message as nothing happens
            ErrorMessage.setText("At maximum option.  Add additional option before using it for answer.");
            getToolkit().beep();
        }
    }

    // When the answer down button is pressed
    private void a_downAction(java.awt.event.ActionEvent event)
    {
        // As long as the answer value is greater than the first option
        if (answer > minOption)
        {
            // Decrease the value and update the display
            answer--;
            AnswerField.setText("" + answer);
        }
        else
        {
            // Otherwise display an error message as nothing happens
            ErrorMessage.setText("At first option.");
            getToolkit().beep();
        }
    }

    // When the mark up button is pressed
    private void m_upAction(java.awt.event.ActionEvent event)
    {
        // Simply increase the value and update the display
        mark++;
        MarkField.setText("" + mark);
    }

    // When the mark down button is pressed
    private void m_downAction(java.awt.event.ActionEvent event)
    {
        // As long as the mark is greater than 0
        if (mark > 0)
        {
            // Decrease the value and update the display
            mark--;
            MarkField.setText("" + mark);
        }
    }

    // Variables for the dialog
    private javax.swing.JTextArea ErrorMessage;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JTextField MarkField;
    private javax.swing.JLabel AnswerLabel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JLabel MarkLabel;
    private javax.swing.JTextField AnswerField;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JButton CancelButton;
    private javax.swing.JButton AcceptButton;
    private javax.swing.JPanel SouthPanel;

    // This is just for testing, this dialog will be launched by the program
    public static void main(String args[])
    {
        new ResultsDialog(new Integer(0), 0, 25, 25, new javax.swing.JFrame(), true).show();
    }
}
