package TestKit;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.JarURLConnection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public class TesterFrame extends JFrame  implements Task
{

  public String defaultPath = new String ("");
  public String defaultTestName = new String ("");
  public String DirName;

  int qitNumber[];
  int totalQuestions;
  boolean changed;

  public static JarURLConnection juc;
  boolean jarSource = false;  // answer file is read from the jar source

  public String testType;
  char TestPassField[];
  long testTime;
  long practiceTime;
  char TestTimePField[];
  char PracTimePField[];
  int defaultRuns;
  boolean basePsw = true;
  String installDir = new String ();
  int nextRunID;
  int RunID;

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

  String tempQuestionType[];
  int questionAnswer[];
  int optionNumber[];
  int itemNumber[];

  String quantAnswer[];
  String quantComment[];
  double quantMark[];

  int totalInstalled;

  JTextArea QuantTA[];
  JRadioButton optionButton[][];
  ButtonGroup itemGroup[];
  JTextField RankField[][];
  int noOptions[];
  int maxQuestions = 0;

  JToggleButton PlayButton;
  JToggleButton LoopButton;
  JToggleButton StopButton = new JToggleButton();
  ButtonGroup AudioButtons = new ButtonGroup();

  boolean biogEntryFound;
  
  private JTextField ErrorMessage;


  public void writeBiogAnswers()
  {
    NumberFormat nfm = NumberFormat.getInstance();
    File file;
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ban");
    }
    else
    {
      file = new File(defaultTestName + ".ban");
    }
    try
    { // appends biographical details to the answer file
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      DataOutputStream JFIOStream = new DataOutputStream
        (new BufferedOutputStream (new FileOutputStream (file.getPath(), true)));
      JFIOStream.writeInt(nextRunID);
      JFIOStream.writeUTF(Title);
      JFIOStream.writeUTF(FirstName);
      JFIOStream.writeUTF(MiddleName);
      JFIOStream.writeUTF(LastName);
      JFIOStream.writeUTF(StudentNo);
      JFIOStream.writeUTF(AddressLine1);
      JFIOStream.writeUTF(AddressLine2);
      JFIOStream.writeUTF(AddressLine3);
      JFIOStream.writeUTF(Suburb);
      JFIOStream.writeUTF(State);
      JFIOStream.writeUTF(PostCode);
      JFIOStream.writeUTF(Country);
      JFIOStream.writeUTF(Sex);
      JFIOStream.writeUTF("" + DOB);
      JFIOStream.writeUTF(Race);
      JFIOStream.writeUTF(Religion);
      JFIOStream.writeUTF(Education);
      JFIOStream.writeUTF(MaritalStatus);
      JFIOStream.writeUTF(IncomeGroup);
      JFIOStream.writeUTF("" + TestDate);
      JFIOStream.writeUTF(Year);
      JFIOStream.writeUTF(Subject);
      JFIOStream.writeUTF(Grade);
      JFIOStream.writeUTF(Teacher);
      JFIOStream.writeUTF(School);
      JFIOStream.writeUTF(UserDefined1);
      JFIOStream.writeUTF(UserDefined2);
      JFIOStream.writeUTF(UserDefined3);
      JFIOStream.writeUTF(UserDefined4);
      JFIOStream.writeUTF(UserDefined5);
      JFIOStream.writeUTF(UserDefined6);
      JFIOStream.writeUTF(UDED1);
      JFIOStream.writeUTF(UDED2);
      JFIOStream.writeUTF(UDED3);
      JFIOStream.writeUTF(UDED4);

      JFIOStream.close();
    }
    catch (IOException e)
    {
        JOptionPane.showMessageDialog(new JFrame(),
        "Write biographical details failed: " +  e + "\n" + defaultPath,"Tester",JOptionPane.ERROR_MESSAGE);
    }
  }

  public void writeAnswers()
  { // appends answers to the answer files
    File file, file2, file3;
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ans");
      file2 = new File(defaultPath, defaultTestName + ".qan");
     file3 = new File(defaultPath, defaultTestName + ".ean");
    }
    else
    {
      file = new File(defaultTestName + ".ans");
      file2 = new File(defaultTestName + ".qan");
      file3 = new File(defaultTestName + ".ean");
    }

    int Itemcounter[] = new int[maxQuestions];
    int ranking[][] = new int[maxQuestions][];
    int rankingR[][] = new int[maxQuestions][];
    int counter = 1;
//copy question answers from option buttons
    for (int q = 0; q < maxQuestions; q++)
    {
      Itemcounter[q] = counter;
      counter++;
      if (tempQuestionType[q].equals("Exam") || tempQuestionType[q].equals("Survey"))
      {
        for (int o = 0; o < itemGroup[q].getButtonCount(); o++)
        {
         if (optionButton[q][o].getForeground().equals(new Color (255, 0, 0)))
         {
           this.questionAnswer[q] = o + 1; // o + 1 is the answer option
         }
        }

      }
      // Election
      if (tempQuestionType[q].equals("Election"))
      {
        ranking[q] = new int[noOptions[q]];
        rankingR[q] = new int[noOptions[q]];
        optionNumber = new int[noOptions[q]];
        NumberFormat nfm = NumberFormat.getInstance();
        try
        {
          for (int r = 0; r < noOptions[q]; r++)
          {
            Number num = nfm.parse(RankField[q][r].getText());
            ranking[q][r] = num.intValue();
            rankingR[q][r] = ranking[q][r];
            if (ranking[q][r] == 1) // first preference
            {
              this.questionAnswer[q] = r+1;
            }
            optionNumber[r] = r+1;

  // append the option number and its ranking to the election answer file

          RandomAccessFile raf = new RandomAccessFile(file3, "rw");
          DataOutputStream JFIOStream = new DataOutputStream
            (new BufferedOutputStream (new FileOutputStream (file3.getPath(), true)));
          JFIOStream.writeInt(nextRunID);
          JFIOStream.writeInt(Itemcounter[q]);
          JFIOStream.writeInt(itemNumber[q]);
          JFIOStream.writeUTF(tempQuestionType[q]);
          JFIOStream.writeInt(optionNumber[r]);
          JFIOStream.writeInt(rankingR[q][r]);
          JFIOStream.close();
        }

        }
        catch (IOException e)
        {
          JOptionPane.showMessageDialog(new JFrame(),
          "Write election answers failed:\n" +  e + "\n" + file3.getPath(),"Tester",JOptionPane.ERROR_MESSAGE);
          return;
        }
        catch (ParseException e)
        {
          JOptionPane.showMessageDialog(new JFrame(),
          "Parse election result failed:\n" +  e + "\n" + file3.getPath(),"Tester",JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
// question answers from textarea
      if (!tempQuestionType[q].equals("Exam") && !tempQuestionType[q].equals("Survey")
          && !tempQuestionType[q].equals("Election"))
      {
        if (tempQuestionType[q].equals("Qualitative") && QuantTA[q].getText().length() > 0)
        {
          this.quantAnswer[q] = new String(QuantTA[q].getText());
          this.quantComment[q] = new String();
          this.quantMark[q] = 0.0;

          try
          { // writes qualitative answer file
            RandomAccessFile raf = new RandomAccessFile(file2, "rw");
            DataOutputStream JFIOStream = new DataOutputStream
              (new BufferedOutputStream (new FileOutputStream (file2.getPath(), true)));
            JFIOStream.writeInt(nextRunID);
    
            JFIOStream.writeInt(Itemcounter[q]);
    
            JFIOStream.writeInt(qitNumber[q]);
    
            JFIOStream.writeUTF(tempQuestionType[q]);
            JFIOStream.writeUTF(quantAnswer[q]);
            JFIOStream.writeUTF(quantComment[q]);
            JFIOStream.writeDouble(quantMark[q]);
            JFIOStream.close();
          }
          catch (IOException e)
          {
            ErrorMessage.setText("Write qualitative answers failed: " +  e + "\n" + file2.getPath());
            return;
          }
        }
      }
      else
      { // for exam, survey and election types
      try
      { // writes all answer file
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        DataOutputStream JFIOStream = new DataOutputStream
          (new BufferedOutputStream (new FileOutputStream (file.getPath(), true)));
        JFIOStream.writeInt(nextRunID);

        JFIOStream.writeInt(Itemcounter[q]);

        JFIOStream.writeInt(itemNumber[q]);

        JFIOStream.writeUTF(tempQuestionType[q]);

        JFIOStream.writeInt(questionAnswer[q]);
        JFIOStream.close();
      }
      catch (IOException e)
      {
        ErrorMessage.setText("Write answers failed: " +  e + "\n" + file.getPath());
        return;
      }
      }
    }

File file3a = new File(DirName, defaultTestName + ".psw");
  if (file3a.exists()&&file3a.canRead()) // only rewrite an existing password file
  {
    try
    {
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file3a));

      out.writeObject(testType);
      out.writeObject(TestPassField);
      out.writeLong(testTime);
      out.writeLong(practiceTime);
      out.writeObject(TestTimePField);
      out.writeObject(PracTimePField);
      out.writeInt(defaultRuns);
      out.writeInt(totalInstalled);
      out.writeInt(nextRunID);
      out.writeInt(totalQuestions);
      out.writeBoolean(basePsw);
      out.writeObject(installDir);

      out.close();
    }
    catch (IOException e)
    {
      ErrorMessage.setText("Password file creation failed: " + file3a + " " +  e);
    }
  }

    changed = false;
  }

  public void readAnswers()
  {
    File file;
    if (defaultPath.length() > 0)
    {
      file = new File(defaultPath, defaultTestName + ".ban");
    }
    else
    {
      file = new File(defaultTestName + ".ban");
    }
    if ((file.exists()&&file.canRead()) || biogEntryFound) // readable local file or biographical entry already found
    {
      try
      { // reads answer file
      DataInputStream JFIOStreamTemp;
      int potch = 0;
      if (jarSource)
      {
        JarFile jarFile = juc.getJarFile();
        JarEntry jarEntry = jarFile.getJarEntry(defaultTestName + ".ban");
        int tempSize = (int)jarEntry.getSize();
        InputStream is = jarFile.getInputStream(jarEntry);
        JFIOStreamTemp = new DataInputStream (new BufferedInputStream(is, tempSize));
      }
      else
      {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        JFIOStreamTemp = new DataInputStream
          (new BufferedInputStream (new FileInputStream (file)));
      }

        while (JFIOStreamTemp.available() >0)
        {
            RunID = JFIOStreamTemp.readInt();
            Title = JFIOStreamTemp.readUTF();
            FirstName = JFIOStreamTemp.readUTF();
            MiddleName = JFIOStreamTemp.readUTF();
            LastName = JFIOStreamTemp.readUTF();
            StudentNo = JFIOStreamTemp.readUTF();
            AddressLine1 = JFIOStreamTemp.readUTF();
            AddressLine2 = JFIOStreamTemp.readUTF();
            AddressLine3 = JFIOStreamTemp.readUTF();
            Suburb = JFIOStreamTemp.readUTF();
            State = JFIOStreamTemp.readUTF();
            PostCode = JFIOStreamTemp.readUTF();
            Country = JFIOStreamTemp.readUTF();
            Sex = JFIOStreamTemp.readUTF();
            DOB = JFIOStreamTemp.readUTF();
            Race = JFIOStreamTemp.readUTF();
            Religion = JFIOStreamTemp.readUTF();
            Education = JFIOStreamTemp.readUTF();
            MaritalStatus = JFIOStreamTemp.readUTF();
            IncomeGroup = JFIOStreamTemp.readUTF();
            TestDate = JFIOStreamTemp.readUTF();
            Year = JFIOStreamTemp.readUTF();
            Subject = JFIOStreamTemp.readUTF();
            Grade = JFIOStreamTemp.readUTF();
            Teacher = JFIOStreamTemp.readUTF();
            School = JFIOStreamTemp.readUTF();
            UserDefined1 = JFIOStreamTemp.readUTF();
            UserDefined2 = JFIOStreamTemp.readUTF();
            UserDefined3 = JFIOStreamTemp.readUTF();
            UserDefined4 = JFIOStreamTemp.readUTF();
            UserDefined5 = JFIOStreamTemp.readUTF();
            UserDefined6 = JFIOStreamTemp.readUTF();
            UDED1 = JFIOStreamTemp.readUTF();
            UDED2 = JFIOStreamTemp.readUTF();
            UDED3 = JFIOStreamTemp.readUTF();
            UDED4 = JFIOStreamTemp.readUTF();
        }
      }
      catch (IOException e)
      {
        ErrorMessage.setText("File read failed " + file + " " + e);
        JOptionPane.showMessageDialog(new JFrame(),
        "Read biographical details failed: " +  e + "\n" + file,"Tester",JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
  }

  public void displaySoundBox (int x, Point o, JToolBar topToolBar)
  {
    PlayButton = new JToggleButton();
    LoopButton = new JToggleButton();
    StopButton = new JToggleButton();

    PlayButton.setIcon(new ImageIcon(getClass().getResource("/AudioPlayIcon.gif")));
    PlayButton.setPreferredSize(new Dimension(35, 35));
    PlayButton.setToolTipText("Play audio");
    PlayButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    PlayButton.setMaximumSize(new Dimension(35, 35));
    PlayButton.setHorizontalTextPosition(SwingConstants.CENTER);
    PlayButton.setName("PlayButton");
    PlayButton.setBackground(new java.awt.Color(204, 204, 153));
    PlayButton.setMargin(new Insets(5, 5, 5, 5));
    PlayButton.setMinimumSize(new Dimension(35, 35));
    PlayButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioPlayIconG.gif")));
    PlayButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      PlayButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(PlayButton);
    AudioButtons.add(PlayButton);

    LoopButton.setIcon(new ImageIcon(getClass().getResource("/RotateIcon.gif")));
    LoopButton.setPreferredSize(new Dimension(35, 35));
    LoopButton.setToolTipText("Loop continuously");
    LoopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    LoopButton.setMaximumSize(new Dimension(35, 35));
    LoopButton.setHorizontalTextPosition(SwingConstants.CENTER);
    LoopButton.setName("LoopButton");
    LoopButton.setBackground(new java.awt.Color(204, 204, 153));
    LoopButton.setMargin(new Insets(5, 5, 5, 5));
    LoopButton.setMinimumSize(new Dimension(35, 35));
    LoopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/RotateIconG.gif")));
    LoopButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      LoopButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(LoopButton);
    AudioButtons.add(LoopButton);


    StopButton.setIcon(new ImageIcon(getClass().getResource("/AudioStopIcon.gif")));
    StopButton.setPreferredSize(new Dimension(35, 35));
    StopButton.setToolTipText("Stop");
    StopButton.setBorder(new BevelBorder(BevelBorder.RAISED, new java.awt.Color(153, 0, 0), java.awt.Color.white));
    StopButton.setMaximumSize(new Dimension(35, 35));
    StopButton.setHorizontalTextPosition(SwingConstants.CENTER);
    StopButton.setName("StopButton");
    StopButton.setBackground(new java.awt.Color(204, 204, 153));
    StopButton.setMargin(new Insets(5, 5, 5, 5));
    StopButton.setMinimumSize(new Dimension(35, 35));
    StopButton.setSelectedIcon(new ImageIcon(getClass().getResource("/AudioStopIconG.gif")));
    StopButton.setSelected(true);
    StopButton.addActionListener(new ActionListener()
        {
         public void actionPerformed(ActionEvent e)
              {
      StopButtonActionPerformed(e);
              }
           }
         );
    topToolBar.add(StopButton);
    AudioButtons.add(StopButton);
  }

}
