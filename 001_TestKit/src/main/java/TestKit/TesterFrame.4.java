package TestKit;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.JarURLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicArrowButton;

public class TesterFrame extends javax.swing.JFrame implements Task {

    public String DirName;
    public String defaultTestName = new String("");
    public static JToggleButton[] NumberButton;
    String Entry;
    boolean jarSource = false;
    public static JarURLConnection juc;
    public static int BUFFER_SIZE = 10 * 1024;
    public String testType;
    char[] TestPassField;
    long testTime;
    long practiceTime;
    char[] TestTimePField;
    char[] PracTimePField;
    int defaultRuns;
    int totalInstalled;
    int totalAllocated = 0;
    int totalQuestions;
    boolean basePsw = true;
    String installDir = new String();
    boolean pracTimed = false;
    boolean testTimed = false;
    public boolean passwordEntered = false;
    static String questionType[];
    int[] typeSequence = new int[100];
    int[] typeQuantity = new int[100];
    String[] fileType = new String[100];
    String[] iType = new String[100]; //file type of each individual question
    int[] questionNumber = new int[100];
    int[] iNumber = new int[100]; //item (question) number (on test) for each individual question
    String[] tdescription = new String[100];
    int itemQuantity = 0;
    int practiceType = 0;
    int realType = 0;
    private JButton FeedBackButton;
    JTextArea[] QuantTA;
    JTextField[][] RankField;
    JRadioButton[][] optionButton;
    ButtonGroup[] itemGroup;
    BasicArrowButton[][] l_incrementButton;
    BasicArrowButton[][] l_decrementButton;
    int[] noOptions;
    int[][] rank;
    int maxQuestions = 0;
    int currentQuestion = 0;
    int typeCount = 0;
    JToggleButton StopButton = new JToggleButton();
    TesterHelp timeHelp = new TesterHelp();
    int questionsAnswered = 0;
    char phase = 'P'; //P=Practice; R=Real
    TimingDevice timePractice;
    TimingDevice timeTest; //timers for practice and test times
    boolean timed = false; //assume untimed
    final Calendar p_calendar = Calendar.getInstance(Locale.UK);
    final Date p_lastDate;
    final Calendar t_calendar;
    final Date t_lastDate;
    long pracExpired;
    boolean cusEntryFound;
    boolean pswEntryFound;
    LinkedList lpanels;
    private JTextField ErrorMessage;
    private JScrollPane TestSP;


    private void HelpButtonActionPerformed(ActionEvent evt) {
        ErrorMessage.setText("");
        questionsAnswered = 0;
        for (int i = 0; i < maxQuestions; i++) {
            if (questionType[i].equals("Exam") || questionType[i].equals("Survey")) {
                for (int j = 0; j < (itemGroup[i].getButtonCount()); j++) {
                    if (optionButton[i][j].getForeground().equals(new Color(255, 0, 0))) {
                        questionsAnswered = questionsAnswered + 1;
                    }
                }
            } else if (questionType[i].equals("Qualitative")) {
                if (QuantTA[i].getText().length() > 0) {
                    questionsAnswered = questionsAnswered + 1;
                }
            } else if (questionType[i].equals("Election")) {
            }
        }
        //now check the timers
        long timeLeft = 0L;
        Date date = new Date();
        if ((currentQuestion < (maxQuestions - 1)) && ((NumberButton[currentQuestion].getText().substring(0, 1)).equals("P"))) {
            phase = 'P';
            if (pracTimed && (practiceTime - p_lastDate.getTime()) > 0L) {
                long time = new Date().getTime() + (long) p_calendar.get(Calendar.ZONE_OFFSET);
                date = timePractice.getLatestStartTime();
                timeLeft = (practiceTime - p_lastDate.getTime()) - (time - timePractice.getStartTimeInMillis());
                timed = true;
            } else {
                timed = false;
            }
        } else {
            phase = 'R';
            if (testTimed && (testTime - t_lastDate.getTime()) > 0L) {
                long time = new Date().getTime() + (long) t_calendar.get(Calendar.ZONE_OFFSET);
                date = timeTest.getLatestStartTime();
                timeLeft = (testTime - t_lastDate.getTime()) + pracExpired - (time - timeTest.getStartTimeInMillis());
                timed = true;
            } else {
                timed = false;
            }
        }
        //now output to the help file
        if (jarSource) {
            timeHelp = new TesterHelp(DirName, defaultTestName, date, timeLeft, realType, practiceType, questionsAnswered,
                    phase, questionType[currentQuestion], timed, juc);
        } else {
            timeHelp = new TesterHelp(DirName, defaultTestName, date, timeLeft, realType, practiceType, questionsAnswered,
                    phase, questionType[currentQuestion], timed);
        }
        timeHelp.setVisible(true);
    }

    private void NumberButtonActionPerformed(ActionEvent evt) {
        JToggleButton source = (JToggleButton) evt.getSource();
        for (int i = 0; i < maxQuestions; i++) {
            if (NumberButton[i].equals(source)) {
                NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new java.awt.Color(255, 0, 0)));
                TestSP.setViewportView((JEditorPane) lpanels.get(i));
                TestSP.getViewport().setViewPosition(new Point(0, 0));
                currentQuestion = i;
                NumberButton[i].setSelected(false);
            } else {
                NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new java.awt.Color(128, 128, 0)));
            }
        }
        if ((NumberButton[currentQuestion].getText().substring(0, 1)).equals("P")) {
            FeedBackButton.setVisible(true);
        } else {
            FeedBackButton.setVisible(false);
        }
    }

    private void exitForm(WindowEvent evt) {
        ErrorMessage.setText("");
        if (StopButton.isVisible()) {
            StopButton.doClick();
        }
        if (Entry.equals("K")) {
            //check to see if an attempt is being made to close prematurely
            if (testTimed && (!passwordEntered)
                    && ((testType.equals(".exm")) || (testType.equals(".qit")) || (testType.equals(".cus")))) {
                if (timeTest.getElapsedTime() < (testTime - t_lastDate.getTime()) + pracExpired) {
                    ErrorMessage.setText("Time to complete test has not expired.  Please wait.");
                    return;
                }
            } else {
                writeAnswers();
                System.exit(0);
            }
        } else if (Entry.equals("T")) {
            writeAnswers();
            dispose();
        } else if (Entry.equals("A")) {
            dispose();
        } else if (Entry.equals("M")) {
            dispose();
        } else {
            System.exit(0);
        }
    }

    private void a_upAction(ActionEvent evt) {
        for (int i = 0; i < (itemGroup[currentQuestion].getButtonCount() - 1); i++) {
            if (optionButton[currentQuestion][i].isSelected()) {
                optionButton[currentQuestion][i + 1].setSelected(true);
                optionButton[currentQuestion][i + 1].setForeground(new Color(255, 0, 0));
                optionButton[currentQuestion][i].setForeground(new Color(0, 0, 128));
                return;
            }
        }
    }

    private void a_downAction(ActionEvent evt) {
        for (int i = 1; i < (itemGroup[currentQuestion].getButtonCount()); i++) {
            if (optionButton[currentQuestion][i].isSelected()) {
                optionButton[currentQuestion][i - 1].setSelected(true);
                optionButton[currentQuestion][i - 1].setForeground(new Color(255, 0, 0));
                optionButton[currentQuestion][i].setForeground(new Color(0, 0, 128));
                return;
            }
        }
    }

    private void l_upAction(ActionEvent evt) {
        ErrorMessage.setText("");
        int index = 0;
        for (int j = 0; j < l_incrementButton[currentQuestion].length; j++) {
            if (l_incrementButton[currentQuestion][j].equals((BasicArrowButton) evt.getSource())) {
                index = j;
            }
        }
        String text = RankField[currentQuestion][index].getText();
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number number = nf.parse(text);
            rank[currentQuestion][index] = number.intValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        }
        if (rank[currentQuestion][index] < noOptions[currentQuestion]) {
            rank[currentQuestion][index] = rank[currentQuestion][index] + 1;
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        } else {
            ErrorMessage.setText("At maximum rank.  Add additional option to increase number of possible rankings.");
        }
    }

    private void l_downAction(ActionEvent evt) {
        ErrorMessage.setText("");
        int index = 0;
        for (int j = 0; j < l_decrementButton[currentQuestion].length; j++) {
            if (l_decrementButton[currentQuestion][j].equals((BasicArrowButton) evt.getSource())) {
                index = j;
            }
        }
        String text = RankField[currentQuestion][index].getText();
        NumberFormat nf = NumberFormat.getInstance();
        try {
            Number number = nf.parse(text);
            rank[currentQuestion][index] = number.intValue();
        } catch (ParseException e) {
            ErrorMessage.setText("Invalid number.");
            RankField[currentQuestion][index].setText("1");
        }
        if (rank[currentQuestion][index] > 1) {
            rank[currentQuestion][index] = rank[currentQuestion][index] - 1;
            RankField[currentQuestion][index].setText("" + rank[currentQuestion][index]);
        } else {
            ErrorMessage.setText("At minimum rank.");
        }
    }

    public static void main(String args[]) {
        if (args.length < 3) {
            args = new String[3];
            args[0] = new String("");
            args[1] = new String("");
            args[2] = new String("T");
        }

        NumberFormat nfj = DecimalFormat.getInstance();
        Number j;
        try {
            j = nfj.parse(System.getProperty("java.version"));
            if (j.doubleValue() < 1.3) {
                JOptionPane.showMessageDialog(new JFrame(), "Incorrect java version."
                        + "\nFound: " + System.getProperty("java.version")
                        + "\nRequired: minimum 1.3.1"
                        + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }
        } catch (ParseException e) {
            JOptionPane.showMessageDialog(new JFrame(), "Cannot determine java version."
                    + "\nFound: " + System.getProperty("java.version")
                    + "\nRequired: minimum 1.3.1"
                    + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        if (System.getProperty("java.version").indexOf("1.3.0") >= 0) {
            JOptionPane.showMessageDialog(new JFrame(), "Incorrect java version."
                    + "\nFound: " + System.getProperty("java.version")
                    + "\nRequired: minimum 1.3.1"
                    + "\n", "Start Tester", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }

        new TesterFrame(args[0], args[1], args[2]).show();
    }

    public int getTotalInstalled() {
        //read in the test registration data 
        File f = new File(DirName, defaultTestName + ".psw");
        File sdir = new File(DirName, defaultTestName + ".hdx");
        File hdir = new File(DirName, defaultTestName + "Sound");
        if (jarSource) {
            try {
                juc.getJarFile().getJarEntry(defaultTestName + ".psw");
                pswEntryFound = true;
            } catch (IOException e) {
                pswEntryFound = false;
            }
        }
        if (!((f.exists()) && (f.canRead())) && !pswEntryFound) {
            JOptionPane.showMessageDialog(new JFrame(), "Registration file "
                    + f.getPath() + " does not exist error."
                    + "\nTest:  " + defaultTestName
                    + "\nDirectory:  " + DirName
                    + "\nJar Source? " + jarSource
                    + "\nFile Exists? " + f.exists()
                    + "\nFile is readable? " + f.canRead()
                    + "\n", "Tester", JOptionPane.OK_OPTION);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        } else {
            try {
                ObjectInputStream in;
                if (jarSource) {
                    JarFile jf = juc.getJarFile();
                    JarEntry je = jf.getJarEntry(defaultTestName + ".psw");
                    InputStream is = jf.getInputStream(je);
                    in = new ObjectInputStream(is);
                } else {
                    in = new ObjectInputStream(new FileInputStream(f));
                }

                testType = (String) (in.readObject());
                TestPassField = (char[]) (in.readObject());
                testTime = (long) (in.readLong());
                practiceTime = (long) (in.readLong());
                TestTimePField = (char[]) (in.readObject());
                PracTimePField = (char[]) (in.readObject());
                defaultRuns = (int) (in.readInt());
                totalInstalled = (int) (in.readInt());
                totalAllocated = (int) (in.readInt());
                totalQuestions = (int) (in.readInt());

                basePsw = (boolean) (in.readBoolean());
                installDir = (String) (in.readObject());
                in.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(new JFrame(), "Error accessing file: "
                        + defaultTestName + ".psw\n" + e + "\n", "Tester", JOptionPane.OK_OPTION);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        }
        return totalInstalled;
    }

    public int getType_2() {
        typeCount = 0; //reset the count for each test
        File examFile = new File(DirName, defaultTestName + ".cus");
        if (jarSource) {
            try {
                juc.getJarFile().getJarEntry(defaultTestName + ".cus");
                cusEntryFound = true;
            } catch (IOException e) {
                cusEntryFound = false;
            }
        }
        if (!((examFile.exists()) && (examFile.canRead())) && !cusEntryFound) {
            JOptionPane.showMessageDialog(new JFrame(), "Error accessing test registration.\n", "Tester", JOptionPane.OK_OPTION);
            if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                dispose();
            } else {
                System.exit(0);
            }
        } else {
            try {
                DataInputStream dii;
                int len = 0;
                if (jarSource) {
                    JarFile jf = juc.getJarFile();
                    JarEntry je = jf.getJarEntry(defaultTestName + ".cus");
                    len = (int) je.getSize();
                    InputStream is = jf.getInputStream(je);
                    dii = new DataInputStream(new BufferedInputStream(is, len));
                } else {
                    RandomAccessFile raf = new RandomAccessFile(examFile, "rw");
                    dii = new DataInputStream(new BufferedInputStream(new FileInputStream(examFile)));
                }

                int isz;
                while ((isz = dii.available()) > 0) {
                    typeSequence[typeCount] = dii.readInt();
                    typeQuantity[typeCount] = dii.readInt();
                    fileType[typeCount] = new String(dii.readUTF());
                    questionNumber[typeCount] = dii.readInt();
                    tdescription[typeCount] = new String(dii.readUTF());
                    for (int k = 0; k < typeQuantity[typeCount]; k++) {
                        iType[itemQuantity + k] = fileType[typeCount];
                        iNumber[itemQuantity + k] = questionNumber[typeCount] + k - 1;
                    }
                    itemQuantity = itemQuantity + typeQuantity[typeCount];
                    typeCount = typeCount + 1;
                    if ((dii.available() == len) && jarSource) {
                        break;
                    }
                }
                dii.close();
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), "Test structure file read failed. "
                        + defaultTestName + ".cus " + e + "\n", "Tester", JOptionPane.OK_OPTION);
                if (Entry.equals("T") || Entry.equals("A") || Entry.equals("M")) {
                    dispose();
                } else {
                    System.exit(0);
                }
            }
        }
        return itemQuantity;
    }

    public void extractFile(String file) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE]; // buffer to cache data temporarily
            int count; // number of bytes read on each iteration
            ZipEntry zipFile; // zip entry for an item in the zip archive 
            // First read the zip archive into a stream
            String cp = juc.getJarFile().getName();
            FileInputStream fis = new FileInputStream(cp);
            ZipInputStream fin = new ZipInputStream(fis);
            // Read the zip entries from the stream until all entries have
            // been processed - while additional entries are found
            while ((zipFile = fin.getNextEntry()) != null) {
                boolean found = false;
                if (zipFile.getName().equals(file) || zipFile.getName().startsWith(file + "/")) {
                    found = true;
                }
                // Skip entries other than the requested file or its directory contents
                if (!found) {
                    fin.closeEntry();
                } else { //if the zipfile is the one we want set up new outputfile

                    File zPath = new File(DirName, zipFile.getName());
                    File zPathDir = zPath.getParentFile();
                    if (zPathDir != null) {
                        if (!zPathDir.exists()) {
                            zPathDir.mkdirs();
                        }
                    }
                    FileOutputStream fout = new FileOutputStream(zPath);
                    while (true) {
                        synchronized (fin) {
                            synchronized (fout) {
                                if ((count = fin.read(buffer, 0, buffer.length)) > 0) {
                                    fout.write(buffer, 0, count);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    // Close the output steam and the input stream
                    // from the zip archive, and repeat the loop
                    fout.close();
                    fin.closeEntry();
                    if (zipFile.getName().equals(file)) {
                        break;
                    }
                }
            }
            fin.close();
            fis.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(new JFrame(), "Error extracting file:  "
                    + file + "\n"
                    + e.getMessage() + "\n", "Tester", JOptionPane.OK_OPTION);
        }
    }
}
