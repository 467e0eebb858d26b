/*
 * Builds a status window for a running test. The constructor lays out the Swing components and
 * fills the question counts from its arguments. It then reads the test's settings from a
 * serialized .psw stream, taken from a directory or from a jar. Instruction text, labels and which
 * fields are visible are chosen from the phase, the passed test type and the stored type. A
 * ClockPanel in the left half draws an analogue clock from its own thread, and for timed tests a
 * one-second Swing timer counts down from the moment of construction. Disposing the frame ends
 * both: the timer checks isDisplayable and the clock thread stops in removeNotify.
 */
package TestKit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.JarURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.jar.JarFile;

import javax.swing.JPanel;

/**
 * The tester help feature informs the candidate as to the status of their test, giving 
 * details about what type of test is being taken, the number of questions and how many 
 * answered and what the remaining time is.  A running clock is also shown.<P>
 */

public class TesterHelp extends javax.swing.JFrame
{
  
  public String defaultPath;
  public String defaultTestName;
  String Entry;
  public String testType;
  /**
   * Stays "test" unless the stored type is one of the five extensions mapped in the constructor.
   */
  public String testTypeDesc = "test";
  /**
   * timed, timeLeft and startAt are final, so each constructor assigns them exactly once; timeLeft
   * is compared against millisecond differences by the countdown timer.
   */
  final boolean timed;
  JarURLConnection juc;
  /**
   * Set by the main constructor when a JarURLConnection is given, and selects the jar entry over
   * the file when reading.
   */
  boolean jarSource = false;
  /**
   * The fields from TestPassField to installDir hold values read from the .psw stream in stream
   * order; if reading fails part way, the later ones keep their defaults.
   */
  char [] TestPassField;
  long testTime;
  long practiceTime;
  char [] TestTimePField;
  char [] PracTimePField;
  int defaultRuns;
  int totalAllocated;
  int totalInstalled;
  int totalQuestions;
  boolean basePsw;
  String installDir;
  Calendar startTime;
  final long timeLeft;
  public char phase;
  final java.util.Date startAt;
  /**
   * Calendar.getInstance with a locale still uses the default time zone, so these dates hold that
   * zone's raw offset plus its current DST offset as epoch milliseconds, for example 3,600,000 for
   * a zone one hour ahead with no DST. The constructor subtracts them from stored durations before
   * formatting.
   */
  java.util.Calendar t_calendar = java.util.Calendar.getInstance(java.util.Locale.UK);
  java.util.Date t_lastDate = new java.util.Date(t_calendar.get(Calendar.ZONE_OFFSET)+t_calendar.get(Calendar.DST_OFFSET));
  java.util.Calendar p_calendar = java.util.Calendar.getInstance(java.util.Locale.UK);
  java.util.Date p_lastDate = new java.util.Date(p_calendar.get(Calendar.ZONE_OFFSET)+p_calendar.get(Calendar.DST_OFFSET));
  /**
   * Shared by the countdown timer and the close handlers. Nothing here calls start, so its start
   * time stays null and getStartTimeInMillis returns the current time on every call.
   */
  final TesterHelp.TimingDevice td = new TesterHelp.TimingDevice();

  /**
   * Creates an untimed help form without any components.
   */
  public TesterHelp()
  {
    // The no-argument form skips initComponents, so every Swing field stays null and only the
    // final fields are set.
    this.timed = false;
    this.timeLeft = 0L;
    this.startAt = new Date();
  }

  /**
   * This creates a TesterHelp form whose test data is read from the file system.
   * It passes its arguments to the main constructor.
   * @param path The path of the file
   * @param test The current test name
   * @param startTime The time when the test started
   * @param timeLeft The time left for use in the test
   * @param totalQuestions The total number of questions in the test
   * @param totalPracticeQuestions The total number of practice questions
   * @param questionsDone The number of questions already done
   * @param ph The phase that the test is currently in (e.g. Practice)
   * @param ttype The type of test that is currently running (e.g. Exam)
   * @param timed Whether the test is a timed test
   */
  public TesterHelp(String path, String test, Date startTime, long timeLeft, 
    int totalQuestions, int totalPracticeQuestions, int questionsDone,
    char ph, String ttype, boolean timed)
  {
    // Passing null for the connection makes the main constructor read <test>.psw from path.
    this(path, test, startTime, timeLeft, 
         totalQuestions, totalPracticeQuestions, questionsDone,
         ph, ttype, timed, null);
  }

  /**
   * This is the main TesterHelp constructor, and is called by other constructors.
   * It takes multiple input parameters, and sets the form up to show help to the candidate
   * using input from its surrounding environment (the test).
   * @param path The path of the file
   * @param test The current test name
   * @param startTime The time when the test started
   * @param timeLeft The time left for use in the test
   * @param totalQuestions The total number of questions in the test
   * @param totalPracticeQuestions The total number of practice questions
   * @param questionsDone The number of questions already done
   * @param ph The phase that the test is currently in (e.g. Practice)
   * @param ttype The type of test that is currently running (e.g. Exam)
   * @param timed Whether the test is a timed test
   * @param file The JarURLConnection to read the test data from, or null to read it from path
   */
  public TesterHelp(String path, String test, Date startTime, long timeLeft, 
    int totalQuestions, int totalPracticeQuestions, int questionsDone,
    char ph, String ttype, boolean timed, JarURLConnection file)
  {
    // Must be decided before the read below, which branches on it.
    if(file != null) jarSource = true;

    // initComponents creates every Swing field, so it must run before any setText or add below.
    initComponents ();
    // The icon is loaded from the classpath root; a missing resource gives a null URL, and the
    // ImageIcon constructor then fails.
    setIconImage(new javax.swing.ImageIcon(getClass().getResource("/TestKitIcon.gif")).getImage());
    
    defaultPath = path;  
    defaultTestName = test;
    this.startAt = startTime;
    this.timeLeft = timeLeft;
    this.phase = ph;
    this.timed = timed;

    TestNameField.setText(defaultTestName);
    NoQuestionsField.setText(""+totalQuestions);
    AnsweredField.setText(""+questionsDone);
    // No clamping: if questionsDone exceeds totalQuestions, the field shows a negative count.
    QuestionsLeftField.setText(""+(totalQuestions - questionsDone));
      
    // Added before pack so the clock's 300x310 preferred size counts toward the frame size; the
    // ClockPanel constructor starts its thread immediately.
    LeftPanel.add(new ClockPanel(this));
    
    this.pack();

    // The data file is <test>.psw inside path, and it is used only on the file branch.
    File dataFile = new File(path, test + ".psw");   
    ObjectInputStream p;
    
    try
    {
      if(jarSource == true)
      {
        JarFile jfile = file.getJarFile();
        // In a jar, the entry is <test>.psw at the jar root without the path; an IOException from
        // getJarFile or a missing entry goes to the catch.
        InputStream is = jfile.getInputStream(jfile.getJarEntry(test + ".psw"));
        p = openDataStream(is); 
      }
      else
      {
        p = openDataStream(new FileInputStream(dataFile));
      }

      //read back all the top level objects in file, in same order received
      this.testType = (String)p.readObject();
      this.TestPassField = (char[])p.readObject();
      this.testTime = p.readLong();
      this.practiceTime = p.readLong(); 
      this.TestTimePField = (char[])p.readObject();
      this.PracTimePField = (char[])p.readObject(); 
      this.defaultRuns = p.readInt();
      this.totalInstalled = p.readInt();
      this.totalAllocated = p.readInt();
      this.totalQuestions = p.readInt();
      this.basePsw = p.readBoolean();  
      this.installDir = (String)p.readObject();
       
      // The checks are independent, so a type matching none keeps "test"; .qit and .exm both show
      // as Exam.
      if(testType.equals(".exm")) testTypeDesc = "Exam";
      if(testType.equals(".abm")) testTypeDesc = "Album";
      if(testType.equals(".elt")) testTypeDesc = "Election";
      if(testType.equals(".svy")) testTypeDesc = "Survey";
      if(testType.equals(".qit")) testTypeDesc = "Exam";
        
      // Durations are formatted as clock times in UTC so that no zone shift is added back after
      // the offset is subtracted. Example with a zero offset: testTime 1,800,000 ms becomes
      // 00:30:00. Lengths of 24 hours or more wrap, because HH shows the hour of day.
      SimpleDateFormat df1 = new SimpleDateFormat ("HH:mm:ss");
      df1.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
      java.util.Date dpend = new java.util.Date(practiceTime - p_lastDate.getTime());
      java.util.Date dend = new java.util.Date(this.testTime - t_lastDate.getTime());
      // Phase 'P' shows the practice allowance and count; any other phase character is treated as
      // the real phase.
      if(phase=='P')
      {
        TimeAllowedField.setText(""+df1.format(dpend));
        InstructionsTA.setText("This is the practice phase of the test.  There are " + totalPracticeQuestions + " practice items.");
      }
      else
      {
        TimeAllowedField.setText(""+df1.format(dend));
        InstructionsTA.setText("This is the real phase of the " + testTypeDesc + ".  ");
        // The instruction text follows the ttype argument, not the type read from the file; an
        // unmatched ttype leaves only the first sentence.
        if(ttype.equals("Exam") || ttype.equals("Survey"))
        {
          InstructionsTA.append("Click on an option choice to indicate your selection.  Options highlighted in red "); 
          InstructionsTA.append("indicate an answered question.");
        }
        else if (ttype.equals("Qualitative"))
        {
            InstructionsTA.append("Type your answer in the " + testTypeDesc + " area.");
        }
        else if (ttype.equals("Election"))
        {
          InstructionsTA.append("Enter a number indicating your preferred rank for this candidate.  ");
          InstructionsTA.append("Alternatively, use the arrow buttons to increment or decrement the ranking.");

         // Election ballots hide the answered and remaining counts.
         AnsweredLabel.setVisible(false);
         AnsweredField.setVisible(false);
         QuestionsLeftLabel.setVisible(false);
         QuestionsLeftField.setVisible(false);
        }
      }
      
      // Uses the stored type rather than ttype, and matches the suffix case-insensitively, so .abm
      // and .ABP alike relabel the count as photographs and hide all timing and instruction
      // fields. It runs after the instructions are set, so it overrides them.
      if(testType.toUpperCase().endsWith("ABM") || testType.toUpperCase().endsWith("ABP"))
      {
        TestNameLabel.setText("Album");
        NoQuestionsLabel.setText("# Photographs");
        AnsweredLabel.setVisible(false);
        AnsweredField.setVisible(false);
        QuestionsLeftLabel.setVisible(false);
        QuestionsLeftField.setVisible(false);
        TimeAllowedLabel.setVisible(false);
        TimeAllowedField.setVisible(false);
        TimeLeftLabel.setVisible(false);
        TimeLeftField.setVisible(false);
        InstructionsTA.setVisible(false);
      }
      
      // Reached only after a full read; an exception skips straight to the catch.
      p.close();      
    }catch(Exception e){  ErrorMessage.setText("Error accessing file: " + e + " " + path + " " + test);
      getToolkit().beep(); 
    }
    //Extra timer which shows the time remaining and stops the timing device if time expires
    if(timed)
    {
      // reset returns the device to RESET with zero elapsed time; it records no start time.
      td.reset();
      // nowLong is the construction time plus the zone offset; that offset cancels out in the
      // expiry test below.
      long currentTime = new java.util.Date().getTime() + t_calendar.get(Calendar.ZONE_OFFSET);
      final long nowLong = currentTime;
      final SimpleDateFormat fmt = new SimpleDateFormat ("HH:mm:ss");
      // Fires once a second on the event thread. It keeps running after expiry and stops only once
      // the frame is no longer displayable, which dispose brings about.
      new javax.swing.Timer(1000, new java.awt.event.ActionListener() 
      {
        public void actionPerformed (java.awt.event.ActionEvent evt)
        {
          if (!isDisplayable()) ((javax.swing.Timer) evt.getSource()).stop();
          // With no start time set, getStartTimeInMillis is the current time, so remaining =
          // timeLeft - DST offset - time elapsed since construction. Example with zero offsets and
          // timeLeft 600,000: after 5 s, remaining is 595,000, which fmt shows as 00:09:55.
          long remaining =  nowLong + timeLeft - t_lastDate.getTime() - td.getStartTimeInMillis();
          // Reduces to (now - construction time) < timeLeft, because the zone offset cancels; once
          // elapsed time reaches timeLeft, every later tick shows Time expired.
          if((td.getStartTimeInMillis() - nowLong + t_calendar.get(Calendar.ZONE_OFFSET)) < timeLeft) 
          {
            java.util.Date thistime = new java.util.Date(remaining); 
            String remstr = fmt.format(thistime);
            TimeLeftField.setText(remstr);
          }else 
          { TimeLeftField.setText("Time expired");
            // stop changes state only from RUNNING or SUSPENDED; from RESET it has no effect.
            td.stop();
          }
        }
      }).start();
    }
    else
    {
      // These overwrite any time allowed set from the file, since this branch runs after the read.
      TimeAllowedField.setText("Untimed");
      TimeLeftField.setText("Untimed");
    }    
  
    // Runs last, so the practice labels apply whether or not the test is timed.
    if(phase=='P')
    {
      TimeAllowedLabel.setText("Practice Allowed");
      TimeLeftLabel.setText("Practice Remaining");
    }
  }

  /**
   * Opens an object stream over test data that only accepts the classes stored in it.
   */
  private static ObjectInputStream openDataStream(InputStream in) throws java.io.IOException
  {
    // The anonymous subclass limits which class descriptors the stream may resolve.
    return new ObjectInputStream(in)
    {
      protected Class resolveClass(java.io.ObjectStreamClass desc) throws java.io.IOException, ClassNotFoundException
      {
        String name = desc.getName();
        // [C is the JVM name for char[]; it and String are the only object types the constructor
        // reads. The longs, ints and boolean are read as primitives and do not pass through
        // resolveClass. Any other descriptor throws InvalidClassException, which the constructor's
        // catch reports.
        if (!name.equals("java.lang.String") && !name.equals("[C"))
          throw new java.io.InvalidClassException(name, "Unexpected class in test data");
        return super.resolveClass(desc);
      }
    };
  }

  /**
   * Builds the component tree: coloured border panels surround a centre grid. The grid's left cell
   * later receives the clock, and its right cell places labels and read-only fields at fixed
   * positions.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    NorthPanel = new javax.swing.JPanel();
    WestPanel = new javax.swing.JPanel();
    CentrePanel = new javax.swing.JPanel();
    LeftPanel = new javax.swing.JPanel();
    RightPanel = new javax.swing.JPanel();
    TestNameLabel = new javax.swing.JLabel();
    TestNameField = new javax.swing.JTextField();
    NoQuestionsLabel = new javax.swing.JLabel();
    NoQuestionsField = new javax.swing.JTextField();
    AnsweredLabel = new javax.swing.JLabel();
    AnsweredField = new javax.swing.JTextField();
    QuestionsLeftLabel = new javax.swing.JLabel();
    QuestionsLeftField = new javax.swing.JTextField();
    TimeAllowedLabel = new javax.swing.JLabel();
    TimeAllowedField = new javax.swing.JTextField();
    TimeLeftLabel = new javax.swing.JLabel();
    TimeLeftField = new javax.swing.JTextField();
    InstructionsTA = new javax.swing.JTextArea();
    EastPanel = new javax.swing.JPanel();
    SouthPanel = new javax.swing.JPanel();
    ErrorMessage = new javax.swing.JTextField();
    CloseButton = new javax.swing.JButton();

    setTitle("Status");
    setName("TesterHelp");
    addKeyListener(new TesterHelpKeyListener(this));

    addWindowListener(new TesterHelpCloseListener(this));

    NorthPanel.setBackground(new java.awt.Color(204, 204, 153));
    NorthPanel.setName("NorthPanel");
    getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

    WestPanel.setBackground(new java.awt.Color(204, 204, 153));
    getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

    // One row with two equal columns, filled in add order: LeftPanel first, then RightPanel.
    CentrePanel.setLayout(new java.awt.GridLayout(1, 2));

    CentrePanel.setName("CentrePanel");
    CentrePanel.setPreferredSize(new java.awt.Dimension(640, 330));
    LeftPanel.setBackground(new java.awt.Color(255, 255, 240));
    LeftPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    LeftPanel.setName("LeftPanel");
    LeftPanel.setPreferredSize(new java.awt.Dimension(300, 310));
    LeftPanel.setVerifyInputWhenFocusTarget(false);
    CentrePanel.add(LeftPanel);

    // AbsoluteLayout places each child at the given x and y; -1 for width and height means the
    // child's preferred size, which is why each field sets one.
    RightPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    RightPanel.setBackground(new java.awt.Color(255, 255, 204));
    RightPanel.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    RightPanel.setName("RightPanel");
    TestNameLabel.setForeground(new java.awt.Color(0, 0, 151));
    TestNameLabel.setText("Test Name");
    TestNameLabel.setLabelFor(TestNameField);
    TestNameLabel.setName("TestNameLabel");
    RightPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 25, -1, -1));

    TestNameField.setBackground(new java.awt.Color(255, 255, 240));
    TestNameField.setEditable(false);
    TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
    TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    TestNameField.setName("TestNameField");
    TestNameField.setPreferredSize(new java.awt.Dimension(150, 21));
    RightPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, -1, -1));

    NoQuestionsLabel.setForeground(new java.awt.Color(0, 0, 151));
    NoQuestionsLabel.setText("# Questions");
    NoQuestionsLabel.setName("NoQuestionsLabel");
    RightPanel.add(NoQuestionsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 65, -1, -1));

    NoQuestionsField.setBackground(new java.awt.Color(255, 255, 240));
    NoQuestionsField.setEditable(false);
    NoQuestionsField.setFont(new java.awt.Font("Dialog", 1, 12));
    NoQuestionsField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    NoQuestionsField.setName("NoQuestionsField");
    NoQuestionsField.setPreferredSize(new java.awt.Dimension(100, 21));
    RightPanel.add(NoQuestionsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 60, -1, -1));

    AnsweredLabel.setForeground(new java.awt.Color(0, 0, 151));
    AnsweredLabel.setText("Questions Answered");
    AnsweredLabel.setLabelFor(AnsweredField);
    AnsweredLabel.setName("AnsweredLabel");
    RightPanel.add(AnsweredLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 95, -1, -1));

    AnsweredField.setBackground(new java.awt.Color(255, 255, 240));
    AnsweredField.setEditable(false);
    AnsweredField.setFont(new java.awt.Font("Dialog", 1, 12));
    AnsweredField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    AnsweredField.setName("AnsweredField");
    AnsweredField.setPreferredSize(new java.awt.Dimension(100, 21));
    RightPanel.add(AnsweredField, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 90, -1, -1));

    QuestionsLeftLabel.setForeground(new java.awt.Color(0, 0, 151));
    QuestionsLeftLabel.setText("Questions Remaining");
    QuestionsLeftLabel.setLabelFor(QuestionsLeftField);
    QuestionsLeftLabel.setName("QuestionsLeftLabel");
    RightPanel.add(QuestionsLeftLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 125, -1, -1));

    QuestionsLeftField.setBackground(new java.awt.Color(255, 255, 240));
    QuestionsLeftField.setEditable(false);
    QuestionsLeftField.setFont(new java.awt.Font("Dialog", 1, 12));
    QuestionsLeftField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    QuestionsLeftField.setName("QuestionsLeftField");
    QuestionsLeftField.setPreferredSize(new java.awt.Dimension(100, 21));
    RightPanel.add(QuestionsLeftField, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 120, -1, -1));

    TimeAllowedLabel.setForeground(new java.awt.Color(0, 0, 151));
    TimeAllowedLabel.setText("Time Allowed");
    TimeAllowedLabel.setName("TimeAllowedLabel");
    TimeAllowedLabel.setPreferredSize(new java.awt.Dimension(100, 17));
    RightPanel.add(TimeAllowedLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, -1, -1));

    TimeAllowedField.setBackground(new java.awt.Color(255, 255, 240));
    TimeAllowedField.setEditable(false);
    TimeAllowedField.setFont(new java.awt.Font("Dialog", 1, 12));
    TimeAllowedField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    TimeAllowedField.setName("TimeAllowedField");
    TimeAllowedField.setPreferredSize(new java.awt.Dimension(100, 21));
    RightPanel.add(TimeAllowedField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 170, -1, -1));

    TimeLeftLabel.setForeground(new java.awt.Color(0, 0, 151));
    TimeLeftLabel.setText("Time Remaining");
    TimeLeftLabel.setName("TimeLeftLabel");
    TimeLeftLabel.setPreferredSize(new java.awt.Dimension(120, 17));
    RightPanel.add(TimeLeftLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 205, -1, -1));

    TimeLeftField.setBackground(new java.awt.Color(255, 255, 240));
    TimeLeftField.setEditable(false);
    TimeLeftField.setFont(new java.awt.Font("Dialog", 1, 12));
    TimeLeftField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    TimeLeftField.setName("TimeLeftField");
    TimeLeftField.setPreferredSize(new java.awt.Dimension(100, 21));
    RightPanel.add(TimeLeftField, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 200, -1, -1));

    InstructionsTA.setBackground(new java.awt.Color(255, 255, 240));
    InstructionsTA.setEditable(false);
    InstructionsTA.setFont(new java.awt.Font("Dialog", 1, 12));
    InstructionsTA.setForeground(new java.awt.Color(102, 102, 0));
    InstructionsTA.setLineWrap(true);
    InstructionsTA.setWrapStyleWord(true);
    InstructionsTA.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
    InstructionsTA.setName("InstructionsTA");
    InstructionsTA.setPreferredSize(new java.awt.Dimension(280, 70));
    RightPanel.add(InstructionsTA, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, -1, -1));

    CentrePanel.add(RightPanel);

    getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

    EastPanel.setBackground(new java.awt.Color(204, 204, 153));
    getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

    SouthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    SouthPanel.setBackground(new java.awt.Color(204, 204, 153));
    ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
    ErrorMessage.setEditable(false);
    ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
    ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
    ErrorMessage.setName("ErrorMessage");
    ErrorMessage.setPreferredSize(new java.awt.Dimension(520, 20));
    SouthPanel.add(ErrorMessage);

    CloseButton.setBackground(new java.awt.Color(255, 255, 240));
    CloseButton.setForeground(new java.awt.Color(95, 158, 160));
    // RejectIcon.gif also comes from the classpath root; a missing file fails the same way as the
    // frame icon.
    CloseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
    CloseButton.setText("Close");
    CloseButton.setToolTipText("Close");
    CloseButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
    CloseButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
    CloseButton.setMaximumSize(new java.awt.Dimension(100, 35));
    CloseButton.setMinimumSize(new java.awt.Dimension(100, 35));
    CloseButton.setName("CancelButton");
    CloseButton.setPreferredSize(new java.awt.Dimension(100, 35));
    CloseButton.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        CloseButtonActionPerformed(evt);
      }
    });

    SouthPanel.add(CloseButton);

    getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);
  }//GEN-END:initComponents

    /**
     * Disposes on Escape or Cancel without calling td.stop, unlike the two handlers below.
     */
    final void formKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_formKeyPressed
    {//GEN-HEADEREND:event_formKeyPressed
      if(evt.getKeyCode()==evt.VK_ESCAPE || evt.getKeyCode()== evt.VK_CANCEL)
      {
        dispose();
      }
    }//GEN-LAST:event_formKeyPressed

    private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_CloseButtonActionPerformed
    {//GEN-HEADEREND:event_CloseButtonActionPerformed
      // Stops td, then disposes. Disposal removes the clock panel, whose removeNotify ends its
      // thread, and makes the frame undisplayable, so the countdown timer stops on its next tick.
      if (timed) td.stop();
      dispose();
    }//GEN-LAST:event_CloseButtonActionPerformed

    final void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
    {//GEN-HEADEREND:event_exitForm
      // Same shutdown as the Close button, used when the window itself is closed.
      if (timed) td.stop();
      dispose();
    }//GEN-LAST:event_exitForm

    public static void main(String args[])
    {
      // Opens an untimed practice-phase form that reads defaultTestName.psw from a directory named
      // defaultPath; if that file is absent, the status line shows the read error.
      new TesterHelp("defaultPath", "defaultTestName", new Date(), 5, 00, 00, 00, 'P', "Exam", false).show();
    }

    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JTextField TimeAllowedField;
    private javax.swing.JTextField AnsweredField;
    private javax.swing.JLabel TimeAllowedLabel;
    private javax.swing.JLabel AnsweredLabel;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JTextArea InstructionsTA;
    private javax.swing.JTextField NoQuestionsField;
    private javax.swing.JButton CloseButton;
    private javax.swing.JLabel NoQuestionsLabel;
    private javax.swing.JPanel RightPanel;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JTextField TestNameField;
    private javax.swing.JPanel LeftPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel TestNameLabel;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JTextField TimeLeftField;
    private javax.swing.JTextField QuestionsLeftField;
    private javax.swing.JLabel TimeLeftLabel;
    private javax.swing.JLabel QuestionsLeftLabel;
        
/**
 * Draws an analogue clock and a date line. Its own thread drives the repaints, calling repaint on
 * the owner's LeftPanel every 100 ms until timeThread no longer refers to that thread.
 */
static class ClockPanel extends JPanel implements Runnable 
{
  private final TesterHelp owner;
  /**
   * volatile so that the null written by stop on the event thread is seen by the run loop, which
   * exits on its next check.
   */
  volatile Thread timeThread; 
  /**
   * Hand end points from the previous paint, kept so the old hands can be erased.
   */
  int lastxs,lastys,lastxm,lastym,lastxh,lastyh; 
  SimpleDateFormat formatter; 
  String lastdate; 
  Font clockFaceFont; 
  Date currentDate;
  Color handColor; 
  Color numberColor; 
  int timeLeft; 
  
  public ClockPanel(TesterHelp owner)
  {
    this.owner = owner;
    this.timeThread = new Thread(this);
    lastyh = lastxh = lastym = lastxm = lastys = lastxs = owner.LeftPanel.getX();

    // formatter only builds the initial lastdate; paint formats with its own SimpleDateFormat.
    this.formatter = new SimpleDateFormat ("EEE MMM dd hh:mm:ss yyyy", Locale.getDefault());
    this.currentDate = new Date();
    this.lastdate = formatter.format(this.currentDate);
    this.clockFaceFont = new Font("Dialog", Font.BOLD, 14); 
    this.handColor = new Color(102,102,0); 
    this.numberColor = Color.red; 
    setPreferredSize(new Dimension( 300,310));
    this.setBackground(new Color(255,255,240));
    this.timeThread.setPriority( Thread.MAX_PRIORITY - 2);
    // Started here, so addNotify on the first add finds timeThread set and starts no second
    // thread.
    this.timeThread.start(); 
  }
 
  /**
   * Plots the eight symmetric reflections of (x, y) about (cx, cy); a line from a point to itself
   * draws a single pixel.
   */
  public void plotpoints(int cx,int cy,int x,int y, Graphics g)
  { g.drawLine(cx+x,cy+y,cx+x,cy+y);
    g.drawLine(cx+y,cy+x,cx+y,cy+x);
    g.drawLine(cx+y,cy-x,cx+y,cy-x);
    g.drawLine(cx+x,cy-y,cx+x,cy-y);
    g.drawLine(cx-x,cy-y,cx-x,cy-y);
    g.drawLine(cx-y,cy-x,cx-y,cy-x);
    g.drawLine(cx-y,cy+x,cx-y,cy+x);
    g.drawLine(cx-x,cy+y,cx-x,cy+y);
  }
  
  /**
   * Midpoint circle rasterisation: it walks one octant from (x, r) while y > x, steps east when d
   * < 0 and south-east otherwise, and mirrors each step with plotpoints. Example with r = 100 and
   * a start x of 0: d starts at -99, which is negative, so d becomes -96 and x becomes 1.
   */
  public void circle(int cx,int cy,int r, Graphics g)
  {
    int x=owner.LeftPanel.getX(), y=r;
    float d = 1-r;
    plotpoints(cx,cy,x,y,g);
    while(y>x)
    {
      if(d<0)
      {
        d+=2*x+3;
        x++;
      }else{
        d+=2*(x-y)+5;
        x++;
        y--;
      }
      plotpoints(cx,cy,x,y,g);
    }
  }
  
  /**
   * Draws over what is already there without calling super.paint. Each moved hand and the old date
   * are therefore erased by redrawing them in the background colour before the new ones are drawn.
   */
  public void paint(Graphics g)
  {
    int sec=0,min=10,hor=10;
    int xcenter=150,ycenter=120,xl1,yl1,xl2,yl2,xl3,yl3;
    String timenow;
    
    this.currentDate = new Date();
    // Each unit is formatted and parsed separately; a parse failure falls back to 0 s, 10 min or
    // 10 h.
    SimpleDateFormat sdf = new SimpleDateFormat("s", Locale.getDefault());
    try{ sec = Integer.parseInt(sdf.format(currentDate));
    }catch (NumberFormatException e) { sec=0; }
    sdf.applyPattern("m");
    try{ min = Integer.parseInt(sdf.format(currentDate));
    }catch(NumberFormatException e) { min=10; }
    // h is the 12-hour clock, 1 to 12; 12 gives 360 degrees, the same position as 0.
    sdf.applyPattern("h");
    try{ hor=Integer.parseInt(sdf.format(currentDate));
    }catch (NumberFormatException e) { hor=10; }
    sdf.applyPattern("EEE MMM dd HH:mm:ss yyyy");
    timenow = sdf.format(currentDate);

    // Uses 3.14 and 1.57 in place of pi and pi/2, with each second or minute worth 6 degrees.
    // Example: sec = 15 gives 15*3.14/30 - 1.57 = 0, so the second hand ends at (240, 120), the 3
    // o'clock point.
    xl1=(int)(xcenter+90*Math.cos((sec)*3.14f/30-1.57f)); //-pi/2 means the 12 o'clock position
    yl1=(int)(ycenter+90*Math.sin((sec)*3.14f/30-1.57f));
    xl2=(int)(xcenter+80*Math.cos((min)*3.14f/30-1.57f));
    yl2=(int)(ycenter+80*Math.sin((min)*3.14f/30-1.57f));
    // min/2 is integer division, so the hour hand moves in whole-degree steps; at 3:30 it sits 90
    // + 15 = 105 degrees from 12.
    xl3=(int)(xcenter+60*Math.cos((hor*30+min/2)*3.14f/180-1.57f)); //hour angle in degrees, converted to radians
    yl3=(int)(ycenter+60*Math.sin((hor*30+min/2)*3.14f/180-1.57f));
    
    g.setFont(clockFaceFont); 
    g.setColor(this.handColor); 
    circle (xcenter, ycenter, 100, g); 
    g.setColor(this.numberColor); 
    g.drawString("9", xcenter-90, ycenter+3);
    g.drawString("3", xcenter+80, ycenter+3);
    g.drawString("12", xcenter - 5, ycenter-80);
    g.drawString("6", xcenter - 3, ycenter+90);
    g.setColor(getBackground());
    
    // Only hands whose end point changed are erased; the old date line is erased together with the
    // second hand, since both change once a second.
    if( xl1 != lastxs || yl1 != lastys ) 
    {
      g.drawLine(xcenter, ycenter, lastxs, lastys);      
      g.drawString(lastdate, 55, 275);
    }
    if( xl2 != lastxm || yl2 != lastym ) 
    {
      g.drawLine(xcenter,ycenter-1,lastxm,lastym);
      g.drawLine(xcenter-1,ycenter,lastxm,lastym);
    }
    if( xl3 != lastxh || yl3 != lastyh ) 
    {
      g.drawLine(xcenter,ycenter-1,lastxh,lastyh);
      g.drawLine(xcenter-1,ycenter,lastxh,lastyh);
    }

    g.setColor(this.numberColor); 
    g.drawString("", 55, 275);
    g.drawString(timenow, 55, 275);
    g.drawLine(xcenter, ycenter, xl1, yl1);
    g.setColor(this.handColor); 
    g.drawLine(xcenter, ycenter-1, xl2, yl2);
    g.drawLine(xcenter-1, ycenter, xl2, yl2);
    g.drawLine(xcenter, ycenter-1, xl3, yl3);
    g.drawLine(xcenter-1, ycenter, xl3, yl3);

    lastxs=xl1;
    lastys=yl1;
    lastxm=xl2;
    lastym=yl2;
    lastxh=xl3;
    lastyh=yl3;
    lastdate=timenow;
    // Cleared after use; the next paint creates a fresh Date.
    this.currentDate = null;
  }

  /**
   * Clearing the reference makes run leave its loop. The thread is not interrupted, so it exits
   * after its current sleep of up to 100 ms.
   */
  public void stop() { this.timeThread = null; }

  /**
   * Starts a new clock thread when the panel is shown again after removeNotify has cleared the old
   * one.
   */
  public void addNotify()
  {
    super.addNotify();
    if (this.timeThread == null)
    {
      this.timeThread = new Thread(this);
      this.timeThread.setPriority( Thread.MAX_PRIORITY - 2);
      this.timeThread.start();
    }
  }

  /**
   * Called when the panel leaves a displayable hierarchy, including when the frame is disposed, so
   * the clock thread stops with the window.
   */
  public void removeNotify()
  {
    stop();
    super.removeNotify();
  }

  /**
   * Each pass sleeps 100 ms, then repaints the owner's LeftPanel, which repaints this panel as its
   * child. Interrupts are ignored, and the loop continues until timeThread changes.
   */
  public synchronized void run()
  {
    Thread current = Thread.currentThread();
    while( this.timeThread == current )
    {
      try
      {      
        current.sleep(100);
      }
      catch( InterruptedException e){ }
      owner.LeftPanel.repaint();
    }
  }

  /**
   * Routes AWT update straight to paint without clearing the background first.
   */
  public void update( Graphics g ) 
  { 
    paint(g); 
  }
}

/**
 * A four-state stopwatch: start works only from RESET, and stop moves RUNNING or SUSPENDED to
 * STOPPED. Nothing here enters SUSPENDED.
 */
class TimingDevice
{
  private int state = RESET;
  private Date startTime;
  private long elapsed = 0L;
  public static final int RESET = 0;
  public static final int RUNNING = 1;
  public static final int SUSPENDED = 2;
  public static final int STOPPED = 3;

  public TimingDevice()
  {
    reset();
  }

  /**
   * Clears the state and the accumulated time but keeps any old start time until the next start
   * replaces it.
   */
  public void reset()
  {
    setState(RESET);
    setElapsed(0L);
  }

  public void start()
  {
    if (getState() == RESET)
    {
      setStartTime(new Date());
      setState(RUNNING);
    }
  }
  public void stop()
  {
    if (getState() == RUNNING)
    {
      // Adds now minus the start time to elapsed before the state changes.
      recordElapsedTime();
      setState(STOPPED);
    }

    else if (getState() == SUSPENDED)
    {
      setState(STOPPED);
    }
  }

  /**
   * Measures from the start time only and ignores the accumulated elapsed value; with no start
   * time, it returns about 0.
   */
  public long getElapsedTime()
  {
    long currentTime = new Date().getTime();
    return currentTime - getStartTimeInMillis();
  }
  
  public int getState()
  {
    return state;
  }

  private void setState( int state )
  {
    this.state = state;
  }

  /**
   * Falls back to the current time when start has never been called, which is the value the
   * countdown timer reads.
   */
  private long getStartTimeInMillis()
  {
    if (startTime != null)
      return startTime.getTime();
    else
      return new Date().getTime();
  }
  
  private void setStartTime( Date startTime )
  {
    this.startTime = startTime;
  }

  private void recordElapsedTime()
  {
    long currentTime            = new Date().getTime();
    long startTimeInMilliseconds = getStartTimeInMillis();
    long newInterval            = currentTime - startTimeInMilliseconds;
    setElapsed(getElapsed() + newInterval);
  }
  
  private long getElapsed()
  {
    return elapsed;
  }

  private void setElapsed(long i)
  {
    elapsed = i;
  }
}
}
