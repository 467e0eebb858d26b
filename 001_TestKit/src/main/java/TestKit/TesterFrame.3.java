package TestKit;
import java.applet.AudioClip;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.LinkedList;
import java.util.Timer;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TesterFrame extends JFrame implements Task {

    public static JToggleButton[] NumberButton;

    String Entry;

    public String testType;

    long testTime, practiceTime;   //length of the test and practice in ms
    char TestTimePField[], PracTimePField[];
    boolean pracTimed = false, testTimed = false; //flag to indicate if test or practice is timed
    public boolean passwordEntered = false;
    char testPassword[];

    int origQuestionNumber[];

    static String questionType[];
    String tempQuestionType[];

    protected int w, x, y;

    //BUTTON DEFINITIONS
    private JToggleButton NextButton, LastButton;
    private JButton FeedBackButton;

    //SOUND VARIABLES
    String soundFileClip[];
    JRadioButton optionButton[][];
    ButtonGroup itemGroup[];
    BasicArrowButton a_incrementButton[];
    BasicArrowButton a_decrementButton[];
    BasicArrowButton s_incrementButton[];
    BasicArrowButton s_decrementButton[];
    BasicArrowButton l_incrementButton[][];
    BasicArrowButton l_decrementButton[][];

    public JTextPane options[][];
    public Integer[] answers;
    public Integer[] panswers;
    int maxQuestions = 0, currentQuestion = 0;
    JToggleButton LoopButton;
    JToggleButton StopButton = new JToggleButton();

    SoundList soundList;
    AudioClip onceClip, loopClip;
    boolean looping = false;

    //TIMING VARIABLES
    char phase = 'P';  //indicates practice phase first
    TimingDevice timePractice, timeTest;
    Timer pracTimer = new Timer(), testTimer = new Timer();
    final Date p_lastDate;
    final Date t_lastDate;
    long pracExpired;
    int testDelay;
    JButton ClockButton;
    LinkedList lpanels;

    public void stop() {
        onceClip.stop();
        if (looping) {
            loopClip.stop();
            StopButton.setSelected(true);
        }
    }

    public void start() {
        if (looping) {
            loopClip.loop();
        }
    }

    /**
     * Builds the form's panels and controls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        NorthPanel = new JPanel();
        ErrorMessage = new JTextField();
        PasswordLabel = new JLabel();
        PasswordField = new JPasswordField();
        CloseButton = new JButton();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        TestSP = new JScrollPane();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();

        setTitle("Tester");
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setName("Tester");
        setResizable(false);
        addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        NorthPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(1024, 45));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setHorizontalAlignment(SwingConstants.LEFT);
        ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(700, 20));
        NorthPanel.add(ErrorMessage);

        PasswordLabel.setForeground(new java.awt.Color(153, 0, 51));
        PasswordLabel.setText("Password");
        PasswordLabel.setName("PasswordLabel");
        NorthPanel.add(PasswordLabel);

        PasswordField.setBackground(new java.awt.Color(255, 255, 240));
        PasswordField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PasswordField.setName("PasswordField");
        PasswordField.setPreferredSize(new Dimension(100, 20));
        PasswordField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                PasswordFieldActionPerformed(evt);
            }
        });
        NorthPanel.add(PasswordField);

        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Close");
        CloseButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CloseButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        CloseButton.setMaximumSize(new Dimension(100, 35));
        CloseButton.setMinimumSize(new Dimension(100, 35));
        CloseButton.setName("CancelButton");
        CloseButton.setPreferredSize(new Dimension(100, 35));
        CloseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });
        NorthPanel.add(CloseButton);

        getContentPane().add(NorthPanel, "North");

        WestPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(WestPanel, "West");
        CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));
        CentrePanel.setName("CentrePanel");

        TestSP.setBackground(new java.awt.Color(255, 255, 240));
        TestSP.setName("TestSP");
        TestSP.setPreferredSize(new Dimension(250, 640));
        CentrePanel.add(TestSP);

        getContentPane().add(CentrePanel, "Center");

        EastPanel.setBackground(new java.awt.Color(204, 204, 153));
        getContentPane().add(EastPanel, "East");

        SouthPanel.setLayout(new AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
        SouthPanel.setPreferredSize(new Dimension(1024, 110));
        getContentPane().add(SouthPanel, "South");
    }//GEN-END:initComponents

// =========================================DECLARE BUTTONS AND FIELDS=========================================
    
    private JPanel NorthPanel;
    private JTextField ErrorMessage;
    private JLabel PasswordLabel;
    private JPasswordField PasswordField;
    private JButton CloseButton;
    private JPanel WestPanel;
    private JPanel CentrePanel;
    private JScrollPane TestSP;
    private JPanel EastPanel;
    private JPanel SouthPanel;
// =======================================END OF DECLARATIONS=================================================

    private void FeedBackButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_FeedBackButtonActionPerformed
        //Gives feedback for MCQ questions

        boolean correctness = false, error = false;
        ErrorMessage.setText("");

        //MULTIPLE CHOICE
        if (tempQuestionType[currentQuestion].equals("Exam")) {
            for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
                if (optionButton[currentQuestion][j].isSelected()) {
                    if ((j + 1) == answers[origQuestionNumber[currentQuestion]].intValue()) {
                        JOptionPane.showMessageDialog(this, "Correct answer.\n", "Tester",
                                JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                        correctness = true;
                        break;
                    }
                }
            }
            if (correctness == false) {
                JOptionPane.showMessageDialog(this, "Incorrect answer.\nCorrect answer is " +
                        optionButton[origQuestionNumber[currentQuestion]][answers[origQuestionNumber[currentQuestion]].intValue() - 1].getText(), "Tester",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
            }
        } //PRACTICE 
        else if (tempQuestionType[currentQuestion].equals("Practice")) {
            for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
                if (optionButton[currentQuestion][j].isSelected()) {
                    if (optionButton[currentQuestion][j].getForeground().getRed() == 255) {
                        error = true;

                        if ((j + 1) == panswers[origQuestionNumber[currentQuestion]].intValue()) {
                            JOptionPane.showMessageDialog(this, "Correct answer.\n", "Tester",
                                    JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                            correctness = true;
                            break;
                        }
                    }
                }
            }
            if (!error) {
                JOptionPane.showMessageDialog(this, "To answer a question, click on an option so that it is highlighted in red.\n",
                        "Tester", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
                return;
            }
            if (correctness == false) {
                JOptionPane.showMessageDialog(this, "Incorrect answer.\nCorrect answer is " +
                        optionButton[currentQuestion][panswers[origQuestionNumber[currentQuestion]].intValue() - 1].getText(), "Tester",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/RejectIcon.gif")));
            }
        } else {
            JOptionPane.showMessageDialog(this, "Feedback is only available for multiple choice questions.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
        }

    }//GEN-LAST:event_FeedBackButtonActionPerformed

    private void PasswordFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PasswordFieldActionPerformed
        ErrorMessage.setText("");
        char[] input = ((JPasswordField) evt.getSource()).getPassword();
        if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P") && phase == 'P') {
            testPassword = PracTimePField;
        } else {
            testPassword = TestTimePField;
        }
        if (isPasswordCorrect(input, testPassword)) {
            if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P") && phase == 'P') {
                if (pracTimed) {
                    pracExpired = timePractice.getElapsedTime();
                    timePractice.stop();
                    pracTimer.cancel();
                }
                JOptionPane.showMessageDialog(this, "Proceed to test now.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
                passwordEntered = true;
                pracTimed = false;
                phase = 'R';
                testDelay = 0;
            } else {
                CloseButton.setVisible(true);
                if (testTimed) {
                    timeTest.stop();
                    testTimer.cancel();
                }
                JOptionPane.showMessageDialog(this, "Test may be exited using the Close button.\n", "Tester", JOptionPane.INFORMATION_MESSAGE);
                passwordEntered = true;
            }
        } else {
            ErrorMessage.setText("Invalid password.");
        }
    }//GEN-LAST:event_PasswordFieldActionPerformed

    private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        ErrorMessage.setText("");
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_PAGE_UP || evt.getKeyCode() == 224)
        {
            if (testType.equals(".exm")) {
                navigateSelect(a_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
            }
            if (testType.equals(".svy")) {
                if (options[currentQuestion].length > 0) {
                    navigateSelect(a_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                } else {
                    navigateSelect(s_incrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                }
            }
            if (testType.equals(".elt")) {
                navigateSelect(l_incrementButton[currentQuestion][0].getLocationOnScreen(), 0, true);
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_PAGE_DOWN || evt.getKeyCode() == 225)
        {
            if (testType.equals(".exm")) {
                navigateSelect(a_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
            }
            if (testType.equals(".svy")) {
                if (options[currentQuestion].length > 0) {
                    navigateSelect(a_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                } else {
                    navigateSelect(s_decrementButton[currentQuestion].getLocationOnScreen(), 0, true);
                }
            }
            if (testType.equals(".elt")) {
                navigateSelect(l_decrementButton[currentQuestion][0].getLocationOnScreen(), 0, true);
            }
        }
        //===================SHORTCUTS===============================
        if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == 226) {
            LastButton.doClick();
        }

        if (evt.getKeyCode() == KeyEvent.VK_RIGHT || evt.getKeyCode() == 227) {
            NextButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ClockButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_HOME) {
            currentQuestion = 1;
            LastButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_END) {
            currentQuestion = maxQuestions - 2;
            NextButton.doClick();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            PasswordLabel.setVisible(true);
            PasswordField.setVisible(true);
            PasswordField.requestFocus(); //put the cursor in the password field
        }
    }//GEN-LAST:event_formKeyPressed


    private void optionButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_optionButtonActionPerformed
        for (int j = 0; j < itemGroup[currentQuestion].getButtonCount(); j++) {
            if (optionButton[currentQuestion][j].isSelected()) {
                optionButton[currentQuestion][j].setForeground((new java.awt.Color(255, 0, 0)));
            } else {
                optionButton[currentQuestion][j].setForeground((new java.awt.Color(0, 0, 128)));
            }
        }


    }//GEN-LAST:event_optionButtonActionPerformed

    private void StopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_StopButtonActionPerformed
        if (looping) {
            looping = false;
            loopClip.stop();
        } else if (onceClip != null) {
            onceClip.stop();
        }
        ErrorMessage.setText("");
    }//GEN-LAST:event_StopButtonActionPerformed

    private void LoopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LoopButtonActionPerformed
        loopClip = soundList.getClip(soundFileClip[currentQuestion]);
        if (loopClip != null) {
            looping = true;
            loopClip.loop();
        }
        LoopButton.setSelected(true);
        ErrorMessage.setText("Playing sound " + soundFileClip[currentQuestion] + " continuously.");
        if (loopClip == null) {
            ErrorMessage.setText("Sound " + soundFileClip[currentQuestion] + " not loaded yet.");
        }
    }//GEN-LAST:event_LoopButtonActionPerformed

    private void PlayButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_PlayButtonActionPerformed
        onceClip = soundList.getClip(soundFileClip[currentQuestion]);
        if (onceClip != null) {
            onceClip.play();
        }
        ErrorMessage.setText("Playing sound " + soundFileClip[currentQuestion] + ".");
        if (onceClip == null) {
            ErrorMessage.setText("Sound " + soundFileClip[currentQuestion] + " not loaded yet.");
        }
        StopButton.setSelected(true);
    }//GEN-LAST:event_PlayButtonActionPerformed

    private void NextButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
        ErrorMessage.setText("");
        x = (w - 30) / 2;

        int inc = 1;
        if (NumberButton[maxQuestions - 1].equals(NumberButton[currentQuestion])) {
            ErrorMessage.setText("At last question.");
            NextButton.setSelected(false);
            return;
        }
        if (!Entry.equals("K") && !Entry.equals("T") || pracTimed == false || questionType[currentQuestion + 1].equals("Practice") || !testType.equals(".exm") ||
                timePractice.getElapsedTime() >= practiceTime - p_lastDate.getTime()) {
            //=========================TEST FOR PASSWORD=================================
            PasswordLabel.setVisible(false);
            PasswordField.setVisible(false);
            //=======================================================================================================
            passwordEntered = false;
            if (questionType[currentQuestion].equals("Practice")) {
                phase = 'P';
            } else {
                phase = 'R';
            }

            for (int i = 0; i < maxQuestions; i++) {
                int x = NumberButton[i].getX();
                int y = NumberButton[i].getY();
                x = x - 30;
                NumberButton[i].setLocation(x, y);

                if (NumberButton[i].equals(NumberButton[currentQuestion + 1])) {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                } else {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
                }
            }

            NextButton.setSelected(false);
            StopButton.doClick();

            if (inc != 0) {
                if (currentQuestion < maxQuestions - 1) {
                    currentQuestion = currentQuestion + 1;
                }

                TestSP.setViewportView((JEditorPane) lpanels.get(currentQuestion));

                TestSP.getViewport().setViewPosition(new Point(0, 0));
                //======================================CHECK QUESTION TYPE==========================
                if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P")) {
                    FeedBackButton.setVisible(true);
                } else {
                    FeedBackButton.setVisible(false);
                }
            }
        } else {
            phase = 'P';
            ErrorMessage.setText("Please wait until practice time completes before proceeding.");
        }
    }//GEN-LAST:event_NextButtonActionPerformed


    private void LastButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_LastButtonActionPerformed
        ErrorMessage.setText("");
        StopButton.setSelected(true);
        x = (w - 30) / 2;

        if (maxQuestions > 0) {
            if (NumberButton[0].equals(NumberButton[currentQuestion])) {
                ErrorMessage.setText("At first question.");
                LastButton.setSelected(false);
                return;
            }

            for (int i = 0; i < maxQuestions; i++) {
                int x = NumberButton[i].getX();
                int y = NumberButton[i].getY();
                x = x + 30;
                NumberButton[i].setLocation(x, y);

                if (NumberButton[i].equals(NumberButton[currentQuestion - 1])) {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                } else {
                    NumberButton[i].setBorder(new MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
                }
            }
            StopButton.doClick();
            LastButton.setSelected(false);
            if (currentQuestion > 0) {
                currentQuestion--;
            }

            TestSP.setViewportView((JEditorPane) lpanels.get(currentQuestion));
            TestSP.getViewport().setViewPosition(new Point(0, 0));

            if (NumberButton[currentQuestion].getText().substring(0, 1).equals("P")) {
                FeedBackButton.setVisible(true);
            } else {
                FeedBackButton.setVisible(false);
            }
        }
    }//GEN-LAST:event_LastButtonActionPerformed

    private void CloseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CloseButtonActionPerformed
        ErrorMessage.setText("");
        if (StopButton.isVisible()) {
            StopButton.doClick();
        }
        if (Entry.equals("K") || Entry.equals("T")) //exit student doing test
        {
            if (testTimed && !passwordEntered && (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus"))) {
                if (timeTest.getElapsedTime() < testTime - t_lastDate.getTime() + pracExpired) {
                    ErrorMessage.setText("Time to complete test has not expired.  Please wait.");
                    return;
                }
            }
            else if (Entry.equals("K")) {
                writeAnswers();
                System.exit(0);
            } else if (Entry.equals("T")) {
                writeAnswers();
                this.dispose();
            } else if (Entry.equals("A") || Entry.equals("M")) {
                this.dispose();
            } else {
                System.exit(0);
            }
        } else if (Entry.equals("A") || Entry.equals("M")) {
            this.dispose();
        } else {
            System.exit(0);
        }
    }//GEN-LAST:event_CloseButtonActionPerformed
}
