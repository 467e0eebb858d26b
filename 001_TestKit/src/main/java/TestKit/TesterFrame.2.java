package TestKit;

import com.sun.media.jai.codec.ByteArraySeekableStream;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import javax.media.jai.RenderedOp;
import javax.media.jai.widget.ImageCanvas;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.basic.BasicArrowButton;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class TesterFrame extends javax.swing.JFrame implements Task {
    public String DirName;
    public String defaultTestName = new String("");
    public static javax.swing.JToggleButton []  NumberButton;
    String Entry;
    boolean jarSource = false;
    URL jarURL, defaultURL;
    String jarPath;
    public static JarURLConnection juc;
    String TESTKIT_DIR, TESTKIT_ROOT_DIR;
    String INSTALL_DIR;
    String TEMP_TESTKIT_DIR;
    StringBuffer defPath;
    String host = new String("");
    String port = new String("");
    int bioFields = 0;
    public String testType;
    long testTime, practiceTime;
    int totalInstalled, totalAllocated = 0;
    boolean basePsw = true;
    String installDir = new String();
    int nextRunID;
    boolean Wizard;
    boolean pracTimed = false;
    boolean testTimed = false;
    
    
    int []  origQuestionNumber;
    static String [] questionType;
    String [] tempQuestionType;
    
    int [] typeSequence = new int[100];
    int [] typeQuantity = new int[100];
    String [] fileType = new String[100];
    int [] questionNumber = new int [100];
    
    int itemQuantity = 0;
    
    int practiceType = 0;
    int realType = 0;
    
    
    int []  questionAnswer;
    String []  quantAnswer;
    
    String []   quantComment;
    double[] quantMark;
    
    int [] qitNumber;
    int [] itemNumber;
    
    
    Dimension   dim;
    
    protected int w;
    protected int h;
    protected int x;
    protected int y;
    
    private javax.swing.JToggleButton LastButton;
    private javax.swing.JToggleButton NextButton;
    private javax.swing.JButton FeedBackButton;
    
    public javax.swing.JTextPane []  questionLabel;
    
    public javax.swing.JLabel []   titleLabel;
    
ImageCanvas [] graphicsCanvas;

JEditorPane [] CentrePane;

javax.swing.JTextPane [] instructionLabel;
javax.swing.JScrollPane []   QuantSP;
javax.swing.JTextArea [] QuantTA;

String [] soundFileClip;

javax.swing.JLabel [][] rankLabel;
javax.swing.JTextField [][] RankField;

javax.swing.JRadioButton [][]  optionButton;
javax.swing.JLabel [][] partyLabel;
javax.swing.ButtonGroup [] itemGroup;

java.awt.Point [][] decrementsButtonPoint, incrementsButtonPoint;
javax.swing.plaf.basic.BasicArrowButton [] a_incrementButton,
                                           a_decrementButton;
javax.swing.plaf.basic.BasicArrowButton [] s_incrementButton,
                                           s_decrementButton;
javax.swing.plaf.basic.BasicArrowButton [][] l_incrementButton,
                                           l_decrementButton;

public javax.swing.JTextPane [][] options;
java.awt.Point [][] optionsPoint;

public javax.swing.JTextPane [][] parties;
java.awt.Point [][] partiesPoint;

public java.io.File [] graphicsFiles;

public RenderedOp [] graphicsImages;

ByteArraySeekableStream [] imageStream;

public java.io.File [] soundFiles;

 JLabel[] dateLabel;

int[] noOptions;
int [][] rank;

int maxQuestions = 0;
int currentQuestion = 0;
int typeCount = 0;

 JToolBar [] AudioTB;
 JToggleButton StopButton =  new JToggleButton();


SoundList soundList;
URL soundBase;

TesterHelp timeHelp = new TesterHelp();
char phase = 'P';
TimingDevice timePractice;
TimingDevice timeTest;
Timer pracTimer = new Timer();
Timer testTimer = new Timer();

/* Local time zone and daylight saving offsets, used as the base of the practice and test times */
final Calendar p_calendar = Calendar.getInstance(Locale.UK);
final Date p_lastDate = new Date(p_calendar.get(Calendar.ZONE_OFFSET) + p_calendar.get(Calendar.DST_OFFSET));
final Calendar t_calendar = Calendar.getInstance(Locale.UK);
final Date t_lastDate = new Date(t_calendar.get(Calendar.ZONE_OFFSET) + t_calendar.get(Calendar.DST_OFFSET));

int includePrac = 0;
long pracExpired = 0L;
int testDelay = 0;
JButton ClockButton;
SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm:ss a");

boolean biogEntryFound = false;
boolean titEntryFound = false;
boolean prcEntryFound = false;
boolean itmEntryFound = false;
boolean svyEntryFound = false;
boolean eltEntryFound = false;
boolean abmEntryFound = false;
boolean qitEntryFound = false;
boolean cusEntryFound = false;
boolean pswEntryFound = false;

String titExt = ".tit";
String prcExt = ".prc";
String itmExt = ".itm";
String svyExt = ".svy";
String eltExt = ".elt";
String abmExt = ".abm";
String qitExt = ".qit";

LinkedList lpanels = new LinkedList();
Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

static Class class$TestKit$BiogReadData;

    /** Creates new form TesterFrame */
    public TesterFrame(String path, String defaultTestName, String func) {
        /* Determine the width and height of the current screen */
        try{
            dim = Toolkit.getDefaultToolkit().getScreenSize();
         }
        catch(Exception e){
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access server graphics environment.\nTry another HTML or JSP format which does not require server graphics to be available.\n"+e+"\n","Tester",
                JOptionPane.ERROR_MESSAGE);
            this.dispose();
        }
            try {
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            }
            catch (ClassNotFoundException e) {}
            catch (InstantiationException e) {}
            catch (IllegalAccessException e) {}
            catch (UnsupportedLookAndFeelException e) {}
        w = dim.getSize().width;
        h = dim.getSize().height;
        x = (w-30)/2;
        y = h-60;
        setIconImage((new ImageIcon(getClass().getResource(
                     "/TestKitIcon.gif"))).getImage());
        Entry = func;
            TEMP_TESTKIT_DIR = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class").getPath();
            if(TEMP_TESTKIT_DIR.endsWith(".jar!/"+this.getClass().getName().replace('.', '/') + ".class"))
                jarSource = true;
            if(TEMP_TESTKIT_DIR.startsWith("jar:file:")){
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(10, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
            }
            else if(TEMP_TESTKIT_DIR.startsWith("file:"))
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(6, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
            else if(TEMP_TESTKIT_DIR.startsWith("http:")) {
                String pathToRemove = new String("");
                String pathToRemove2 = new String("");
                try{
                    defaultURL = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class");
                    String pS = defaultURL.getProtocol();
                    host = ""+defaultURL.getHost();
                    port = ""+defaultURL.getPort();
                    if(TEMP_TESTKIT_DIR.lastIndexOf(port)>0 && port.length() >0){
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(TEMP_TESTKIT_DIR.lastIndexOf(port), TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                    else if(TEMP_TESTKIT_DIR.lastIndexOf(host)>0 && host.length() >0){
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(TEMP_TESTKIT_DIR.lastIndexOf(host), TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                    else {
                        TESTKIT_DIR = TEMP_TESTKIT_DIR.substring("http://".length());
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf('/'), TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                    }
                }
                catch(Exception e){
            JOptionPane.showMessageDialog(new JFrame(),"Problem locating program files. "+e+"\n"  ,"Tester", JOptionPane.ERROR_MESSAGE);
                }                
            }
            else 
                TESTKIT_DIR = TEMP_TESTKIT_DIR.substring(0, TEMP_TESTKIT_DIR.indexOf("/"+this.getClass().getName().replace('.', '/') + ".class"));
                defPath = new StringBuffer(TESTKIT_DIR.length());
                for(int i = 0;i<TESTKIT_DIR.length();i++){
                    if(i==TESTKIT_DIR.indexOf("%20")){
                        defPath.append(' ');
                        TESTKIT_DIR = defPath.toString()+TESTKIT_DIR.substring(i+3);
                    }
                    else defPath.append(TESTKIT_DIR.charAt(i));
                }
                TESTKIT_DIR = defPath.toString();
                if(TESTKIT_DIR.endsWith("/TestKit.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKit.jar!"))+"/TestKit";
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/TestKitTrial.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKitTrial.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/TestKitTrial.jar!"))+"/TestKit";
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/Tester.jar!")) {
                    TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/Tester.jar!"));
                    TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("/Tester.jar!"))+"/TestKit";
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/TestKitJWS.jar!") || TESTKIT_DIR.endsWith("/RMTestKitJWS.jar!")) {
                    if(!TESTKIT_DIR.startsWith("http:") && !TESTKIT_DIR.startsWith("ftp:") && !TESTKIT_DIR.startsWith("file:")) {
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitJWS.jar!"))+"/TestKit";
                    }
                    else{
                        try {
                        URL TESTKIT_JAR1 = new URL(TESTKIT_DIR);
                        TESTKIT_ROOT_DIR = TESTKIT_JAR1.getPath();
                        TESTKIT_DIR = TESTKIT_JAR1.getPath()+"/TestKit";
                        }catch(MalformedURLException e){
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitJWS.jar!"), TESTKIT_DIR.indexOf("TestKitJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitJWS.jar!"), TESTKIT_DIR.indexOf("TestKitJWS.jar!"))+"/TestKit";
                        }
                    }
                    jarSource = false;
                }
                if(TESTKIT_DIR.endsWith("/TestKitTrialJWS.jar!") || TESTKIT_DIR.endsWith("/RMTestKitTrialJWS.jar!")) {
                    if(!TESTKIT_DIR.startsWith("http:") && !TESTKIT_DIR.startsWith("ftp:") && !TESTKIT_DIR.startsWith("file:")) {
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(0, TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"))+"/TestKit";
                    }
                    else{
                        try {
                        URL TESTKIT_JAR1 = new URL(TESTKIT_DIR);
                        TESTKIT_ROOT_DIR = TESTKIT_JAR1.getPath();
                        TESTKIT_DIR = TESTKIT_JAR1.getPath()+"/TestKit";
                        }catch(MalformedURLException e){
                        TESTKIT_ROOT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"), TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"));
                        TESTKIT_DIR = TESTKIT_DIR.substring(TESTKIT_DIR.indexOf("TestKitTrialJWS.jar!"), TESTKIT_DIR.indexOf("/TestKitTrialJWS.jar!"))+"/TestKit";
                        }
                    }
                    jarSource = false;
                }
        INSTALL_DIR = TESTKIT_DIR+"/Installation";
        if(jarSource){
        try {
            if(defaultTestName.length()<1)
                defaultURL = this.getClass().getResource("/"+this.getClass().getName().replace('.', '/')+".class");
            else
                defaultURL = this.getClass().getResource("/"+defaultTestName+".psw");
            jarPath = defaultURL.toString().substring(0,defaultURL.toString().indexOf("!/"));
            jarURL = new URL(jarPath+"!/");
            juc = (JarURLConnection)jarURL.openConnection();
            juc.setUseCaches(false);
            juc.setDoInput(true);
            juc.setDoOutput(true);
            juc.connect();
            Manifest m = juc.getManifest();
            if (m != null) {
                Attributes attr = m.getMainAttributes();
                String key = "Specification-Title";
                if(!attr.getValue(key).equals("\"Tester\"") && TESTKIT_DIR.indexOf("WEB-INF/lib")<0){
                    defaultTestName = attr.getValue(key);
                    defaultTestName = defaultTestName.substring(1,defaultTestName.length()-1);
                }
                jarSource = true;
            }
        }
    catch (NullPointerException e) {
        JOptionPane.showMessageDialog(new JFrame(),"Cannot find jar file. "+defaultURL+"  "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException e) {
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access jar file. "+juc.getJarFileURL().getPath()+"  "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e) {
        JOptionPane.showMessageDialog(new JFrame(),"Cannot access jar file. "+e+"\n","Tester", JOptionPane.ERROR_MESSAGE);
    }
        }
                    if(defaultTestName.length()<1){
                        JOptionPane.showMessageDialog(new JFrame(),"Test name must be specified. \nPath: "+
                            path+"\nTest: "+defaultTestName+"\n","Tester",JOptionPane.ERROR_MESSAGE);
                        if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                        else java.lang.System.exit(0);
                    }
                    this.defaultTestName = defaultTestName;
                    DirName = path;
                    if(path.equals(INSTALL_DIR)){
                        JOptionPane.showMessageDialog(new JFrame(),"Test cannot be executed from the installation directory.\n","Tester",
                            JOptionPane.ERROR_MESSAGE);
                        if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                        else java.lang.System.exit(0);
                    }

        /* Initialize the form.. */
        initComponents();
        this.setSize(dim);
        this.setUndecorated(true);
        PasswordLabel.setVisible(false);
        PasswordField.setVisible(false);
        
        /*
         * Create url of audio files' directory.
         */
        try{
            if(jarSource)
                soundBase = juc.getJarFileURL();
            else
                soundBase =  new URL("file:"+DirName+System.getProperty("file.separator")+defaultTestName+"Sound");
        } catch(MalformedURLException e){
            JOptionPane.showMessageDialog(new JFrame(),""+e.getMessage(),"Tester",
                                                  JOptionPane.ERROR_MESSAGE);
        }
        soundList = new SoundList(soundBase);
        /*
         * End create url of audio files' directory.
         */
    
        /*
         * Determine total number of runs allowed, if any..
         */
        totalInstalled = getTotalInstalled();
        /*
         * End determine total number of runs allowed, if any.
         */

        /*
         * Update run count and check the installation directory.
         */
        totalAllocated++;
        nextRunID = totalAllocated;
        if(!basePsw && installDir.length()<1) installDir = DirName;
        if(!basePsw && !path.equals(installDir)){
            JOptionPane.showMessageDialog(new JFrame(),"Invalid installation.  Test cannot be executed.\n","Tester",
                JOptionPane.ERROR_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }
        if((func.equals("K") || func.equals("T")) && testTime-t_lastDate.getTime()>0 && 
           (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus")))
            CloseButton.setVisible(false);
        if(practiceTime-p_lastDate.getTime()>0) phase = 'P';
        itemQuantity = getType_2();
        questionType = new String[1000];
        tempQuestionType = new String[1000];
            ClockButton = new ClockExample();
            NorthPanel.add(ClockButton);
        LastButton = new javax.swing.JToggleButton();
        LastButton.setIcon(new ImageIcon(getClass().getResource(
             "/LastQuestionIcon.gif")));
        LastButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        LastButton.setPreferredSize(new java.awt.Dimension(99,50));
        LastButton.setSelectedIcon(new ImageIcon(getClass().getResource(
                     "/LastQuestionIconG.gif")));
        LastButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                LastButtonActionPerformed(event);
            }
        });
        SouthPanel.add(LastButton,new AbsoluteConstraints(
                                        w/2-114,45,-1,-1));
        NextButton = new javax.swing.JToggleButton();
        NextButton.setIcon(new ImageIcon(getClass().getResource(
             "/NextQuestionIcon.gif")));
        NextButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        NextButton.setPreferredSize(new java.awt.Dimension(99,50));
        NextButton.setSelectedIcon(new ImageIcon(getClass().getResource(
                                        "/NextQuestionIconG.gif")));
        NextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                NextButtonActionPerformed(event);
            }
        });
        SouthPanel.add(NextButton,new AbsoluteConstraints(
                                        w/2+15,45,-1,-1));
        FeedBackButton = new JButton();
        FeedBackButton.setIcon(new ImageIcon(getClass().getResource(
             "/AnswersIcon.gif")));
        FeedBackButton.setBorder(new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.RAISED));
        FeedBackButton.setBackground(new Color(255, 255, 240));
        FeedBackButton.setForeground(new Color(95, 158, 160));
        FeedBackButton.setToolTipText("Press this button to view whether your answer is correct.");
        FeedBackButton.setPreferredSize(new java.awt.Dimension(100,35));
        FeedBackButton.setMaximumSize(new java.awt.Dimension(100,35));
        FeedBackButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        FeedBackButton.setName("FeedbackButton");
        FeedBackButton.setLabel("Feedback");
        FeedBackButton.setMinimumSize(new java.awt.Dimension(100,35));
        FeedBackButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event){  
                FeedBackButtonActionPerformed(event);
            }
        });
        SouthPanel.add(FeedBackButton,new AbsoluteConstraints(
                                        15,45,-1,-1));
        if(func.equals("F") || func.equals("M")) FeedBackButton.setVisible(true);
        else FeedBackButton.setVisible(false);
        setCursor(Cursor.HAND_CURSOR);
        NumberButton = new javax.swing.JToggleButton[totalInstalled];
        questionAnswer = new int [totalInstalled];
        quantAnswer = new String [totalInstalled];
        quantComment = new String [totalInstalled];
        quantMark = new double [totalInstalled];
        qitNumber = new int [totalInstalled];
        itemNumber = new int [totalInstalled];
        origQuestionNumber = new int [itemQuantity];
        questionLabel = new JTextPane[itemQuantity];
        titleLabel = new JLabel[itemQuantity];
        graphicsCanvas = new ImageCanvas[itemQuantity];
        graphicsImages = new RenderedOp[itemQuantity];
        graphicsFiles = new File[itemQuantity];
        CentrePane = new JEditorPane[itemQuantity];
        dateLabel = new JLabel[itemQuantity];
        instructionLabel = new JTextPane[itemQuantity];
        QuantSP = new JScrollPane[itemQuantity];
        QuantTA = new JTextArea[itemQuantity];
        soundFileClip = new String[itemQuantity];
        soundFiles = new File[itemQuantity];
        imageStream = new ByteArraySeekableStream[itemQuantity];
        rankLabel = new JLabel[itemQuantity][];
        RankField = new JTextField[itemQuantity][];
        optionButton = new JRadioButton[itemQuantity][];
        partyLabel = new JLabel[itemQuantity][];
        itemGroup = new ButtonGroup[itemQuantity];
        decrementsButtonPoint = new Point[itemQuantity][];
        incrementsButtonPoint = new Point[itemQuantity][];
        a_incrementButton = new BasicArrowButton[itemQuantity];
        a_decrementButton = new BasicArrowButton[itemQuantity];
        s_incrementButton = new BasicArrowButton[itemQuantity];
        s_decrementButton = new BasicArrowButton[itemQuantity];
        l_incrementButton = new BasicArrowButton[itemQuantity][];
        l_decrementButton = new BasicArrowButton[itemQuantity][];
        options = new JTextPane[itemQuantity][];
        optionsPoint = new Point[itemQuantity][];
        parties = new JTextPane[itemQuantity][];
        partiesPoint = new Point[itemQuantity][];
        noOptions = new int[itemQuantity];
        rank = new int[itemQuantity][100];
        AudioTB = new JToolBar[itemQuantity];

            /**
             *  Check that the biographical data file exists.
             */
        File biogFile = new File(path,defaultTestName+".bio");
        if(jarSource){
            try {
                juc.getJarFile().getJarEntry(defaultTestName+".bio");
                biogEntryFound = true;
            }
            catch(IOException e){biogEntryFound = false;}
        }
        if((!biogFile.exists() || !biogFile.canRead()) && !biogEntryFound){
            JOptionPane.showMessageDialog(new JFrame(),"Biographical Details must be defined.\n","Tester",
                JOptionPane.INFORMATION_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }

            /**
             *  Find Title data file and its extension.
             */
        File titleFile = new File(path,defaultTestName+".tit");
        File titleFile2 = new File(path,defaultTestName+".tii");
        if(titleFile2.exists()){
            titExt = ".tii";
        }
        if(jarSource){
            try {
                if(juc.getJarFile().getJarEntry(defaultTestName+".tii").getSize() > 0){
                    titEntryFound = true;
                    titExt = ".tii";
                }
            }
            catch(Exception e){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".tit").getSize() > 0){
                        titEntryFound = true;
                        titExt = ".tit";
                    }
                }
                catch(Exception e1){titEntryFound = false;}
            }
        }
        else titEntryFound = false;
        if((!titleFile2.exists() || !titleFile2.canRead()) && (!titleFile.exists() || !titleFile.canRead()) && !titEntryFound){
            JOptionPane.showMessageDialog(new JFrame(),"Title items must be defined.\n","Tester",
                JOptionPane.INFORMATION_MESSAGE);
            if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
            else java.lang.System.exit(0);
        }
            /**
             *  Check if maximum executions allowed have been reached, if so
             *  display message and do not display test(s).
             */
        
        if(totalAllocated >= totalInstalled && (func.equals("K") || func.equals("T"))){
            if(!basePsw){
                JOptionPane.showMessageDialog(new JFrame(),"Maximum runs reached.\n","Tester",
                    JOptionPane.INFORMATION_MESSAGE);
                if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                else java.lang.System.exit(0);
            }
            else totalInstalled++;
        }
        else{
            /**
             *  Find practice instruction data file and its extension.
             */
            File prcFile = new File(path,defaultTestName+".prc");
            File prcFile2 = new File(path,defaultTestName+".pri");
            if(prcFile2.exists()){
                prcExt = ".pri";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".pri").getSize() > 0){
                        prcEntryFound = true;
                        prcExt = ".pri";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".prc").getSize() > 0){
                            prcEntryFound = true;
                            prcExt = ".prc";
                        }
                    }
                    catch(Exception e1){prcEntryFound = false;}
                }
            }
            else prcEntryFound = false;

            /** 
             *  Find mark item data file and its extension.
             */
            File itmFile = new File(path,defaultTestName+".itm");
            File itmFile2 = new File(path,defaultTestName+".iti");
            if(itmFile2.exists()){
                itmExt = ".iti";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".iti").getSize() > 0){
                        itmEntryFound = true;
                        itmExt = ".iti";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".itm").getSize() > 0){
                            itmEntryFound = true;
                            itmExt = ".itm";
                        }
                    }
                    catch(Exception e1){itmEntryFound = false;}
                }
            }

            /** 
             *  Find survey data file and its extension.
             */
            File svyFile = new File(path,defaultTestName+".svy");
            File svyFile2 = new File(path,defaultTestName+".svi");
            if(svyFile2.exists()){
                svyExt = ".svi";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".svi").getSize() > 0){
                        svyEntryFound = true;
                        svyExt = ".svi";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".svy").getSize() > 0){
                            svyEntryFound = true;
                            svyExt = ".svy";
                        }
                    }
                    catch(Exception e1){svyEntryFound = false;}
                }
            }

            /**
             *  Find election data file and its extension.
             */
            File eltFile = new File(path,defaultTestName+".elt");
            File eltFile2 = new File(path,defaultTestName+".eli");
            if(eltFile2.exists()){
                eltExt = ".eli";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".eli").getSize() > 0){
                        eltEntryFound = true;
                        eltExt = ".eli";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".elt").getSize() > 0){
                            eltEntryFound = true;
                            eltExt = ".elt";
                        }
                    }
                    catch(Exception e1){eltEntryFound = false;}
                }
            }

            /**
             *  Find album data file and its extension.
             */
            File abmFile = new File(path,defaultTestName+".abm");
            File abmFile2 = new File(path,defaultTestName+".abi");
            if(abmFile2.exists()){
                abmExt = ".abi";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".abi").getSize() > 0){
                        abmEntryFound = true;
                        abmExt = ".abi";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".abm").getSize() > 0){
                            abmEntryFound = true;
                            abmExt = ".abm";
                        }
                    }
                    catch(Exception e1){abmEntryFound = false;}
                }
            }

            /**
             *  Find question item data file and its extension.
             */
            File qitFile = new File(path,defaultTestName+".qit");
            File qitFile2 = new File(path,defaultTestName+".qii");
            if(qitFile2.exists()){
                qitExt = ".qii";
            }
            if(jarSource){
                try {
                    if(juc.getJarFile().getJarEntry(defaultTestName+".qii").getSize() > 0){
                        qitEntryFound = true;
                        qitExt = ".qii";
                    }
                }
                catch(Exception e){
                    try {
                        if(juc.getJarFile().getJarEntry(defaultTestName+".qit").getSize() > 0){
                            qitEntryFound = true;
                            qitExt = ".qit";
                        }
                    }
                    catch(Exception e1){qitEntryFound = false;}
                }
            }

            /**
             *  Check that item data file(s) exist and display each item.
             */
            if((!prcFile.exists() || !prcFile.canRead()) && (!prcFile2.exists() || !prcFile2.canRead()) &&
               !prcEntryFound &&
               (!itmFile.exists() || !itmFile.canRead()) && (!itmFile2.exists() || !itmFile2.canRead()) &&
               !itmEntryFound &&
               (!svyFile.exists() || !svyFile.canRead()) && (!svyFile2.exists() || !svyFile2.canRead()) &&
               !svyEntryFound &&
               (!eltFile.exists() || !eltFile.canRead()) && (!eltFile2.exists() || !eltFile2.canRead()) &&
               !eltEntryFound &&
               (!abmFile.exists() || !abmFile.canRead()) && (!abmFile2.exists() || !abmFile2.canRead()) &&
               !abmEntryFound &&
               (!qitFile.exists() || !qitFile.canRead()) && (!qitFile2.exists() || !qitFile2.canRead()) &&
               !qitEntryFound){
                JOptionPane.showMessageDialog(new JFrame(),"Items must be defined before running a test.\n","Tester",
                    JOptionPane.INFORMATION_MESSAGE);
                if(func.equals("T") || func.equals("A") || func.equals("M")) this.dispose();
                else java.lang.System.exit(0);
            }
            maxQuestions=0;
                for(int i=0;i<typeCount;i++){
                    if((fileType[i].equals("Title") || fileType[i]=="Title") && (questionNumber[i]>1 || typeQuantity[i]>1))
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Title");
                    if(fileType[i].equals("Biographical Details")){
                    }
                    if((fileType[i].equals("Practice") || fileType[i]=="Practice") && typeQuantity[i]>0)
                        displayPractice(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Exam") && typeQuantity[i]>0)
                        displayItem(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Qualitative") && typeQuantity[i]>0)
                        displayQuant(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Survey") && typeQuantity[i]>0)
                        displaySurvey(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    if(fileType[i].equals("Election") && typeQuantity[i]>0){
                        displayElection(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    }
                    if(fileType[i].equals("Album") && typeQuantity[i]>0){
                        displayAlbum(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i]);
                    }
                    if(fileType[i].equals("Divider") && typeQuantity[i]>0)
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Divider");
                    if(fileType[i].equals("Final") && typeQuantity[i]>0)
                        displayTitle(maxQuestions,questionNumber[i],questionNumber[i]+typeQuantity[i],false,"Final");
                    if(fileType[i].equals("Title") && typeSequence[i] == 1)
                        maxQuestions+=typeQuantity[i]-1;
                    else if(!fileType[i].equals("Biographical Details"))
                        maxQuestions+=typeQuantity[i];
                }

            for(int i=0;i<maxQuestions;i++){
                NumberButton[i] = new javax.swing.JToggleButton();
                NumberButton[i].setPreferredSize(new java.awt.Dimension(30, 30));
                if(i==0)NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new Color(255, 0, 0)));
                else NumberButton[i].setBorder(new javax.swing.border.MatteBorder(4, 4, 4, 4, new Color(128, 128, 0)));
                NumberButton[i].setHorizontalTextPosition(SwingConstants.CENTER);
                NumberButton[i].setName("NumberButton"+i);
                NumberButton[i].setForeground(new Color(51, 0, 153));
                NumberButton[i].setFont(new Font("Dialog", 1, 11));
                    tempQuestionType[i] = questionType[i];
                    if(questionType[i].equals("Practice")){
                        practiceType++;
                        NumberButton[i].setText("P"+practiceType);
                    }
                    else if(questionType[i].equals("Title") || questionType[i].equals("Final")){
                        NumberButton[i].setPreferredSize(new java.awt.Dimension(60, 30));
                        NumberButton[i].setText(questionType[i]);
                    }
                    else {
                        if(questionType[i].equals("Divider"))NumberButton[i].setText("*");
                        else {
                            realType++;
                            NumberButton[i].setText(""+realType);
                        }
                    }
                NumberButton[i].setBackground(new Color(255, 255, 240));
                NumberButton[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent event){  
                        NumberButtonActionPerformed(event);
                    }
                });
                SouthPanel.add(NumberButton[i],new AbsoluteConstraints(
                                                x,10,-1,-1));
                x+=(30);
            }

            if((titleFile2.exists() && titleFile2.canRead()) || (titleFile.exists() && titleFile.canRead()) || titEntryFound){
                CentrePane[0] = new JEditorPane();
                SplashTest splash = new SplashTest();
            }

            /**
             *  Biographical Data File.
             */

        BioReadFrame jwstframeToTick;
            if(jarSource){
                jwstframeToTick = new BioReadFrame(path,defaultTestName,".bio",testType, Wizard, "K", juc);
                bioFields = jwstframeToTick.getNoFields();
                jwstframeToTick.show();
            }
            else {
                jwstframeToTick = new BioReadFrame(path,defaultTestName,".bio",testType, Wizard, "K");
            }
            StopButton.doClick();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            getBioReadData task = new getBioReadData(this, jwstframeToTick);
            
          Logger logger
            = new Logger(task);
            
            BiogReadData biogProxy = (BiogReadData)
            Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                new Class[]{((class$TestKit$BiogReadData == null) ? (class$TestKit$BiogReadData = class$("TestKit.BiogReadData")) : class$TestKit$BiogReadData)},
                logger);
 
            TestSP.setViewportView((JEditorPane) lpanels.getFirst());
            TestSP.getViewport().setViewPosition(new Point(0,0));
            if(NumberButton[currentQuestion].getText().substring(0,1).equals("P"))
                FeedBackButton.setVisible(true);
            else
                FeedBackButton.setVisible(false);
            
            if((func.equals("K") || func.equals("T")) && (practiceTime-p_lastDate.getTime()>0) && testType.equals(".exm")){
                timePractice = new TimingDevice();
                pracTimed = true;
                timePractice.start();
                pracTimer.scheduleAtFixedRate(
                new java.util.TimerTask() {
                    public void run(){
                        phase = 'P';
                        if((new Date()).getTime() - timePractice.getStartTimeInMillis() > (practiceTime-p_lastDate.getTime())){
                            if(!timeHelp.equals(null) && timeHelp.isVisible()) timeHelp.dispose();
                            JOptionPane.showMessageDialog(getParent(),"Proceed to test now.\n","Tester",
                                JOptionPane.INFORMATION_MESSAGE);
                            phase = 'R';
                            pracExpired = timePractice.getElapsedTime();
                            ErrorMessage.setText("");
                            timePractice.stop();
                            cancel();
                        }
                    }
                },1000,1000);
            }
            
            if((func.equals("K") || func.equals("T")) && (testTime-t_lastDate.getTime()>0) &&
               (testType.equals(".exm") || testType.equals(".qit") || testType.equals(".cus"))){
                timeTest = new TimingDevice();
                testTimed = true;
                timeTest.start();
                if(practiceTime-p_lastDate.getTime()>0){
                    includePrac = (int)(practiceTime-p_lastDate.getTime());
                    testDelay = includePrac;
                }
                else {
                    includePrac = 0;
                    testDelay = 1000;
                }
                int sampleRate = 1000;
                testDelay = 1000;
                testTimer.scheduleAtFixedRate(
                new java.util.TimerTask() {
                    public void run(){
                        if((new Date()).getTime() - timeTest.getStartTimeInMillis() > testTime-t_lastDate.getTime() + pracExpired){
                            if(!timeHelp.equals(null) && timeHelp.isVisible()) timeHelp.dispose();
                            JOptionPane.showMessageDialog(getParent(),"Time to complete test has expired.\n","Tester",
                                JOptionPane.INFORMATION_MESSAGE);
                            timeTest.stop();
                            cancel();
                            writeAnswers();
                            dispose();
                        }
                    }
                },testDelay,sampleRate);
            }
        }
    }

    /**
     *  Forwards calls to the delegate and shows any exception in the error field.
     */
    class Logger implements InvocationHandler {
        private Object delegate;

        public Logger(Object delegate) {
            this.delegate = delegate;              
        }
        
        
        public Object invoke(Object proxy, Method method, Object[] args)
          throws Throwable 
        {
           Object result;
           try 
           {
               result = method.invoke(delegate, args);

           } catch(Exception e) {//ERROR trap
                ErrorMessage.setText(""+e);
                result = e;
           }
          
           return result;
        }
    }

    private javax.swing.JTextField ErrorMessage;
    private javax.swing.JScrollPane TestSP;
    private javax.swing.JButton CloseButton;
    private javax.swing.JPanel NorthPanel;
    private javax.swing.JPasswordField PasswordField;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel PasswordLabel;
    
}
