package TestKit;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/* TEST PROGGIE
 */

public class TesterFrame
        extends JFrame
        implements Task {

    String Entry;
    boolean jarSource = false;
    URL jarURL;
    int bioFields = 0;
    public String testType;
    char[] TestPassField;

    String Title;
    String FirstName;
    String MiddleName;
    String LastName;
    String StudentNo;
    String AddressLine1;
    String AddressLine2;
    String AddressLine3;
    String Suburb;
    String State;
    String PostCode;
    String Country;
    String Sex;
    String DOB;
    String Race;
    String Religion;
    String Education;
    String MaritalStatus;
    String IncomeGroup;
    String TestDate;
    String Year;
    String Subject = "";
    String Grade;
    String Teacher;
    String School;
    String UserDefined1;
    String UserDefined2;
    String UserDefined3;
    String UserDefined4;
    String UserDefined5;
    String UserDefined6;
    String UDED1;
    String UDED2;
    String UDED3;
    String UDED4;

    JEditorPane[] CentrePane;
    SoundList soundList;
    Cursor waitCursor;
    private javax.swing.JTextField ErrorMessage;

    class Logger implements InvocationHandler {

        // wraps an object so that exceptions thrown by its methods are shown in ErrorMessage
        private Object delegate;
        public Logger(Object o) {
            delegate = o;
        }
        public Object invoke(Object proxy, Method method, Object[] args)
          throws Throwable {
            try {
                return method.invoke(delegate, args);
            } catch (Exception e) {
                ErrorMessage.setText("" + e);
                return e;
            }
        }
    }


    class SoundList extends Hashtable {
        /* SoundList is a table of sound file names and corresponding AudioClips.
         */
        JApplet applet;
        URL baseURL;

        public SoundList(URL baseURL) {
            super(5);
            this.baseURL = baseURL;
        }

        public void startLoading(String soundFileName) {
            new SoundLoader(this, baseURL, soundFileName);
        }

        public AudioClip getClip(String GetSound) {
            return (AudioClip) get(GetSound);
        }

        public void putClip(AudioClip PutSound, String Location) {
            put(Location, PutSound);
        }
    }

    class SoundLoader
            extends Thread {
        /* This is a class to start a thread that loads one sound file and
         * manages the loading of that file.
         */
        SoundList soundList;
        URL completeURL;
        String relativeURL;

        public SoundLoader(SoundList soundList, URL CompleteURL, String RelativeURL) {
            this.soundList = soundList;
            {
                try {
                    completeURL = new URL(CompleteURL, RelativeURL);
                } catch (MalformedURLException e) {
                    JOptionPane.showMessageDialog(new JFrame(), "Error accessing sound file.  " + e.getMessage(), "Tester", JOptionPane.ERROR_MESSAGE);
                }
            }
            this.relativeURL = RelativeURL;
            setPriority(Thread.MIN_PRIORITY);
            start();
        }

        public void run() {
            AudioClip audio = null;
            {
                if (jarSource) {
                    try {
                        audio = Applet.newAudioClip(new URL(jarURL, relativeURL));
                    } catch (MalformedURLException e) {
                        JOptionPane.showMessageDialog(new JFrame(), "Error obtaining sound file.\n" + e, "Tester", JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    audio = Applet.newAudioClip(completeURL);
                }
            }
            soundList.putClip(audio, relativeURL);
        }
    }

    class SplashTest
            extends JFrame {
        /* This class shows the splashy screen.
         */
        Toolkit toolkit;
        Window window = new Window(this);
        public SplashTest() {
            try {
                toolkit = Toolkit.getDefaultToolkit();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Cannot access server graphics environment.\nTry another HTML or JSP format which does not require server graphics to be available.\n" + e + "\n", "Tester", JOptionPane.ERROR_MESSAGE);
                this.dispose();
            }
            Dimension screenSize = toolkit.getScreenSize();
            displayTitle(0, 0, 1, true, "Title");
            window.add(CentrePane[0], BorderLayout.CENTER);
            window.setSize(screenSize.width, screenSize.height);
            window.setCursor(waitCursor);
            window.show();
            window.toFront();
            if ((Entry.equals("F") || Entry.equals("M")) && TestPassField.length > 0) {
                previewPassword pPDlg = new previewPassword(new JFrame(), true);
                pPDlg.show();
            }
            try {
                Thread.currentThread().sleep(15000);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "" + e, "Tester", JOptionPane.ERROR_MESSAGE);
            }
            window.dispose();
        }
    } // end of SplashTest
////////////////////////////// Start Timing Mechanism /////////////////////////////////
    interface StopWatch {

        static final int RESET = 0;
        static final int RUNNING = 1;
        static final int SUSPENDED = 2;
        static final int STOPPED = 3;

        void reset();
        void start();
        void stop();
        void suspend();
        void resume();
        long getElapsedTime();
        int getState();
    }

    class TimingDevice implements StopWatch {

        private int state = RESET;
        private Date latestStartTime;
        private long elapsed = 0;

        public TimingDevice() {
            reset();
        }

        public void reset() {
            setState(RESET);
            setElapsed(0);
        }

        public void start() {
            if (getState() == RESET) {
                setLatestStartTime(new Date());
                setState(RUNNING);
            }
        }

        public void stop() {
            if (getState() == RUNNING) {
                recordElapsedTime();
                setState(STOPPED);
            } else if (getState() == SUSPENDED) {
                setState(STOPPED);
            }
        }

        public void suspend() {
            if (getState() == RUNNING) {
                recordElapsedTime();
                setState(SUSPENDED);
            }
        }

        public void resume() {
            if (getState() == SUSPENDED) {
                setLatestStartTime(new Date());
                setState(RUNNING);
            }
        }

        public long getElapsedTime() {
            long interval = 0;
            if (getState() == RUNNING) {
                interval = (new Date()).getTime() - getStartTimeInMillis();
            }
            return getElapsed() + interval;
        }

        public int getState() {
            return state;
        }

        private void setState(int state) {
            this.state = state;
        }

        private void recordElapsedTime() {
            long interval = (new Date()).getTime() - getStartTimeInMillis();
            setElapsed(getElapsed() + interval);
        }

        private long getElapsed() {
            return elapsed;
        }

        private void setElapsed(long elapsed) {
            this.elapsed = elapsed;
        }

        public long getStartTimeInMillis() {
            return getLatestStartTime().getTime();
        }

        public Date getLatestStartTime() {
            return latestStartTime;
        }

        private void setLatestStartTime(Date latestStartTime) {
            this.latestStartTime = latestStartTime;
        }
    }
////////////////////////////// End Timing Mechanism /////////////////////////////////
    class getBioReadData
            implements BiogReadData {
        BioReadFrame bt;
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        public String getTitle() {
            Title = bt.getTitle();
            return Title;
        }

        public String getRace() {
            Race = bt.getRace();
            return Race;
        }

        public String getIncome() {
            IncomeGroup = bt.getIncome();
            return IncomeGroup;
        }

        public String getUDED4() {
            UDED4 = bt.getUDED4();
            return UDED4;
        }

        public String getUDED3() {
            UDED3 = bt.getUDED3();
            return UDED3;
        }

        public String getUDED2() {
            UDED2 = bt.getUDED2();
            return UDED2;
        }

        public String getUDED1() {
            UDED1 = bt.getUDED1();
            return UDED1;
        }

        public String getGrade() {
            Grade = bt.getGrade();
            return Grade;
        }

        public String getFirstName() {
            FirstName = bt.getFirstName();
            return FirstName;
        }

        public String getSubjectState() {
            State = bt.getSubjectState();
            return State;
        }

        public String getCountry() {
            Country = bt.getCountry();
            return Country;
        }

        public String getTeacher() {
            Teacher = bt.getTeacher();
            return Teacher;
        }

        public String getDOB() {
            DOB = bt.getDOB();
            return DOB;
        }

        public String getTestDate() {
            TestDate = bt.getTestDate();
            return TestDate;
        }

        public String getSubject() {
            Subject = bt.getSubject();
            return Subject;
        }

        public String getAddressLine3() {
            AddressLine3 = bt.getAddressLine3();
            return AddressLine3;
        }

        public String getAddressLine2() {
            AddressLine2 = bt.getAddressLine2();
            return AddressLine2;
        }

        public String getAddressLine1() {
            AddressLine1 = bt.getAddressLine1();
            return AddressLine1;
        }

        public String getSchool() {
            School = bt.getSchool();
            return School;
        }

        public String getEducation() {
            Education = bt.getEducation();
            return Education;
        }

        public String getStudentNo() {
            StudentNo = bt.getStudentNo();
            return StudentNo;
        }

        public String getYear() {
            Year = bt.getYear();
            return Year;
        }

        public String getReligion() {
            Religion = bt.getReligion();
            return Religion;
        }

        public String getLastName() {
            LastName = bt.getLastName();
            return LastName;
        }

        public String getUserDefined6() {
            UserDefined6 = bt.getUserDefined6();
            return UserDefined6;
        }

        public String getSuburb() {
            Suburb = bt.getSuburb();
            return Suburb;
        }

        public String getMaritalStatus() {
            MaritalStatus = bt.getMaritalStatus();
            return MaritalStatus;
        }

        public String getUserDefined5() {
            UserDefined5 = bt.getUserDefined5();
            return UserDefined5;
        }

        public String getUserDefined4() {
            UserDefined4 = bt.getUserDefined4();
            return UserDefined4;
        }

        public String getUserDefined3() {
            UserDefined3 = bt.getUserDefined3();
            return UserDefined3;
        }

        public String getUserDefined2() {
            UserDefined2 = bt.getUserDefined2();
            return UserDefined2;
        }

        public String getMiddleName() {
            MiddleName = bt.getMiddleName();
            return MiddleName;
        }

        public String getUserDefined1() {
            UserDefined1 = bt.getUserDefined1();
            return UserDefined1;
        }

        public String getPostCode() {
            PostCode = bt.getPostCode();
            return PostCode;
        }

        public String getSex() {
            Sex = bt.getSex();
            return Sex;
        }

        public getBioReadData(JFrame joe, BioReadFrame bt) {
            this.bt = bt;
            bt.setSize(dim);
            bt.toFront();
            joe.setSize(dim);
            // do not display an empty Bio form
            if (jarSource && bioFields < 1 && testType.equals(".abm")) {
                bt.setVisible(false);
            } else {
                bt.setVisible(true);
            }
            // wait for the details to be entered
            do {
                joe.setVisible(false);
            } while (bt.isVisible());
            getTitle();
            getRace();
            getFirstName();
            getMiddleName();
            getLastName();
            getStudentNo();
            getAddressLine1();
            getAddressLine2();
            getAddressLine3();
            getSuburb();
            getState();
            getPostCode();
            getCountry();
            getSex();
            getDOB();
            getRace();
            getReligion();
            getEducation();
            getMaritalStatus();
            getIncome();
            getTestDate();
            getYear();
            getSubjectState();
            getGrade();
            getTeacher();
            getSchool();
            getUserDefined1();
            getUserDefined2();
            getUserDefined3();
            getUserDefined4();
            getUserDefined5();
            getUserDefined6();
            getUDED1();
            getUDED2();
            getUDED3();
            getUDED4();
            //if the user has taken the test or quiz write the data
            if (Entry.equals("K") || Entry.equals("T" )) {
                writeBiogAnswers();
            }
        }
    }

    class previewPassword
            extends JDialog {

        public int numberTries = 0;

        public previewPassword(JFrame frame, boolean modal) {
            super(frame, modal);
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = screenSize.width;
            int height = screenSize.height;
            setBounds(width / 4, height / 3, 700, 150);

            Container c = getContentPane();

            //set up label asking for password
            JLabel prLabel = new JLabel("Password must be entered to preview this test with feedback:");
            prLabel.setHorizontalAlignment(SwingConstants.LEFT);
            prLabel.setBackground(new Color(204, 204, 153));
            prLabel.setForeground(new Color(153, 0, 51));

            final JPasswordField passwordPrev = new javax.swing.JPasswordField();
            passwordPrev.setBackground(new Color(255, 255, 240));
            passwordPrev.setPreferredSize(new java.awt.Dimension(100, 20));
            passwordPrev.setBorder(new BevelBorder(BevelBorder.LOWERED));
            passwordPrev.setName("passwordPrev");
            passwordPrev.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    if (!isPasswordCorrect(passwordPrev.getPassword(), TestPassField)) {
                        numberTries++;
                        JOptionPane.showMessageDialog(new JFrame(), "Invalid password.\n", "Tester", JOptionPane.ERROR_MESSAGE);
                        if (numberTries > 2) {
                            System.exit(0);
                        }
                    } else {
                        dispose();
                    }
                }
            });

            //create panel to hold label and password field
            JPanel prLabelPanel = new JPanel();
            prLabelPanel.setBackground(new Color(204, 204, 153));
            prLabelPanel.add(prLabel);
            prLabelPanel.add(passwordPrev);
            c.add(prLabelPanel, BorderLayout.CENTER);

            //add and layout accept and cancel buttons
            JButton AcceptButton = new javax.swing.JButton();
            AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
            AcceptButton.setToolTipText("Confirm password.");
            AcceptButton.setForeground(new Color(95, 158, 160));
            AcceptButton.setText("Accept");
            AcceptButton.setBackground(new Color(255, 255, 240));
            AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
            AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
            AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
            AcceptButton.setName("AcceptButton");
            AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
            AcceptButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    if (!isPasswordCorrect(passwordPrev.getPassword(), TestPassField)) {
                        numberTries++;
                        JOptionPane.showMessageDialog(new JFrame(), "Invalid password.\n", "Tester", JOptionPane.ERROR_MESSAGE);
                        if (numberTries > 2) {
                            System.exit(0);
                        }
                    } else {
                        dispose();
                    }
                }
            });

            JPanel AcceptPanel = new JPanel();
            AcceptPanel.add(AcceptButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 30, -1, -1));
            AcceptPanel.setBackground(new Color(204, 204, 153));

            JButton CancelButton = new javax.swing.JButton();
            CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
            CancelButton.setToolTipText("Exit from this screen.");
            CancelButton.setForeground(new Color(95, 158, 160));
            CancelButton.setText("Cancel");
            CancelButton.setBackground(new Color(255, 255, 240));
            CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
            CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
            CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
            CancelButton.setName("CancelButton");
            CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
            CancelButton.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    System.exit(0);
                }
            });

            AcceptPanel.add(CancelButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 30, -1, -1));
            c.add(AcceptPanel, BorderLayout.SOUTH);

            pack();

        }
    }
}
