/*
 * Shows a summary of one stored test in an internal frame. The constructor works out a directory
 * and base name and loads the base name's .hdx text into the central text area. It then reads the
 * .psw settings file, whose recorded type picks a pair of index and data files. The index file is
 * read by object deserialization when readable, otherwise the data file is decoded as XML, and
 * array lengths from either become the question and answer counts. A password comparison fills the
 * protection field last. setMaximum can move the content pane into a separate top-level frame,
 * which the Close button and window events hand back or dispose.
 */
package TestKit;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Reader;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.RenderedOp;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextPane;

public class ViewTestDetails  extends JInternalFrame{
    /**
     * Directory that every test file is resolved against, set from the resolved print directory
     * before the .psw file is opened.
     */
    String DirName;
    /**
     * Type string read first from the .psw file; its second character, upper-cased, chooses the
     * switch branch.
     */
    String testType;
    /**
     * Test and practice times read as longs from the .psw file, in that order.
     */
    long testTime,practiceTime;
    /**
     * Character arrays read from the .psw file straight after the two times.
     */
    char[] TestTimePField,PracTimePField;
    /**
     * Four ints read from the .psw file in the order defaultRuns, totalInstalled, totalAllocated,
     * totalQuestions.
     */
    int totalInstalled,totalAllocated,totalQuestions,defaultRuns;
    boolean basePsw;
    String installDir;
    /**
     * Stored password from the .psw file, compared with dummyPassField at the end of the
     * constructor to fill the protection field.
     */
    char[] TestPassField;
    /**
     * Never added to any panel or filled in the shown code, so its contents are the other side of
     * the password comparison.
     */
    JPasswordField dummyPassField = new JPasswordField();
    int TestTimeField,PracTimeField;
    /**
     * Branch letter derived from testType: 'L', 'E', 'S', 'C' and 'A' each have a case, and any
     * other letter falls to Undefined.
     */
    char switchType;
    String fileType;
    /**
     * Counts shown in the south panel, taken from the lengths of arrays read out of the index or
     * data file.
     */
    int noQuestions,noAnswers;
    /**
     * fullSize is the top-level frame that setMaximum moves the content pane into; me lets the
     * anonymous window listener reach this internal frame.
     */
    JFrame fullSize = new JFrame(); JInternalFrame me    = this;
    /**
     * Help set and broker built by createHelp; both stay null if loading fails before they are
     * assigned.
     */
    protected HelpSet m_hs   ; protected HelpBroker m_hb ;
    /**
     * Classpath resource name handed to HelpSet.findHelpSet.
     */
    final static String HELPSETNAME = "TestKit/Help/TestKitContext.hs";

    /**
     * Builds the widgets and help, loads the .hdx text, reads the .psw settings, fills the type,
     * question and answer fields from the type's files, and ends with the password check. Read
     * failures go to ErrorMessage with a beep instead of being thrown.
     */
    public ViewTestDetails(String PrintPath,String FileName) {
	initComponents();
        createHelp();

        String printDir = PrintPath;
        String printFile = FileName;
        // Without a directory, an absolute file name is split into parent and name, for example
        // "/tests/quiz" gives directory "/tests" and name "quiz"; a relative name or no name at
        // all falls back to the working directory.
        if (printDir == null) {
	    if (printFile != null) {
		File file = new File(printFile);
		if (file.isAbsolute()) {
		    printDir = file.getParent();
		    printFile = file.getName();
		} else {
		    printDir = System.getProperty("user.dir");
		}
	    } else  {
		printDir = System.getProperty("user.dir");
	    }
	}
	// The .hdx text is loaded before the .psw read, so it still shows when the settings file
	// cannot be read.
	setFile(printDir, printFile);
        DirName = printDir;

        // The settings file is the base name plus ".psw" in the resolved directory.
        File myFile = new File(printDir,printFile +".psw");
	    try {
                // Values are read back in a fixed order, and each read must match the type and
                // position it was written with, since a mismatch throws and lands in the catch
                // below.
                ObjectInputStream os = new TestFileObjectInputStream(
			new FileInputStream(myFile));
		testType = (String) os.readObject();
		TestPassField = (char[]) os.readObject();
                testTime = (long)os.readLong();
                practiceTime = (long)os.readLong();
                TestTimePField = (char[]) os.readObject();
                PracTimePField = (char[]) os.readObject();
                defaultRuns = ((int)os.readInt());
		totalInstalled = ((int)os.readInt());
		totalAllocated = ((int)os.readInt());
		totalQuestions = ((int)os.readInt());
                basePsw = (boolean)os.readBoolean();
		installDir = (String) os.readObject();
		os.close();
	    } catch (Exception e) {
                // Returning here skips the type switch and the password check, so the type, count
                // and protection fields stay empty and only the message and beep show the failure.
                ErrorMessage.setText("Error accessing file: "+myFile+" "+e);
                getToolkit().beep();
                return;        }

            // ".elt" is singled out because its second character is 'E', which would otherwise
            // select the Exam branch instead of Election.
            if (".elt".equals(testType)) {
                switchType='L';
            } else {
                // For example ".svy" upper-cases to ".SVY" and gives 'S', Survey, while ".abm"
                // gives 'A', Album.
                switchType=testType.toUpperCase().charAt(1);
            }
            // Each test type reads its serialized index file when readable, otherwise its XML data file.
	    switch (switchType) {
		case 'L': TestTypeField.setText("Election");
                          {File indexFile = new File(DirName,printFile +".eli");
			  File dataFile  = new File(DirName,printFile +".elt");

			  // When neither file exists and is readable, the branch does nothing: no counts are
			  // shown and no error is reported.
			  if ((!indexFile.exists() || !indexFile.canRead()) && (!dataFile.exists() || !dataFile.canRead())) {
			  } else {
			  try {
			    // The index file is preferred; the XML data file is decoded only when the index is
			    // missing or unreadable.
			    if (!indexFile.exists() || !indexFile.canRead()) {
	    // Every object is decoded in sequence and cast, so a data file whose layout differs from
	    // this order fails into the catch, even though only the first array's length is used.
	    XMLDecoder d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(dataFile)));
			JTextPane[] qp = (JTextPane[]) d.readObject();
			java.awt.Point[] qStart = (java.awt.Point[]) d.readObject();
			String[] qId = (String[]) d.readObject();
			byte[][] iBuf = (byte[][]) d.readObject();
			java.awt.Point[] iStart = (java.awt.Point[]) d.readObject();
			String[] iId = (String[]) d.readObject();
			java.awt.Point[] oStart = (java.awt.Point[]) d.readObject();
			JTextPane[][] ap = (JTextPane[][]) d.readObject();
			java.awt.Point[][] aStart = (java.awt.Point[][]) d.readObject();
			java.awt.Point[][] bStart = (java.awt.Point[][]) d.readObject();
			java.awt.Point[][] cStart = (java.awt.Point[][]) d.readObject();
			java.awt.Point[][] dStart = (java.awt.Point[][]) d.readObject();

			// The question count is the length of the first JTextPane array, one pane per
			// question.
			noQuestions = qp.length;
                      d.close();}
			else {
    // The index file holds a RenderedOp array after the question ids, which the XML data file
    // lacks, so the two read sequences are not interchangeable.
    ObjectInputStream os = new TestFileObjectInputStream(new BufferedInputStream
		    (new FileInputStream(indexFile)));
		    JTextPane[] qp = (JTextPane[]) os.readObject();
		    java.awt.Point[] qpos = (java.awt.Point[]) os.readObject();
		    String[] qid = (String[]) os.readObject();
                    RenderedOp[] iImg = (RenderedOp[]) os.readObject();
		    byte[][] iId = (byte[][]) os.readObject();

                    java.awt.Point[] ipos = (java.awt.Point[]) os.readObject();

                    String[] iid = (String[]) os.readObject();
		    java.awt.Point[] ispos = (java.awt.Point[]) os.readObject();
		    JTextPane[][] api = (JTextPane[][]) os.readObject();
		    java.awt.Point[][] apos = (java.awt.Point[][]) os.readObject();
		    java.awt.Point[][] bpos = (java.awt.Point[][]) os.readObject();
		    java.awt.Point[][] cpos = (java.awt.Point[][]) os.readObject();
		    java.awt.Point[][] dpos = (java.awt.Point[][]) os.readObject();
		    noQuestions = qp.length;
                os.close();
		}
                      // Election shows a question count but no answer count.
                      QuestionsField.setText(""+noQuestions);
                      AnswersField.setText("N/A");
		}
	      catch (Exception e) {    ErrorMessage.setText("Error accessing file "+indexFile.getName()+". "+e);
                  getToolkit().beep();  } }
                      break; }
		case 'E': TestTypeField.setText("Exam");
                          {fileType=".itm";
                          File indexFile = new File(DirName,printFile +".iti");
			  File dataFile  = new File(DirName,printFile +".itm");

			  if ((!indexFile.exists() || !indexFile.canRead()) && (!dataFile.exists() || !dataFile.canRead())) {
			  }else {
			  try {
			    if (!indexFile.exists() || !indexFile.canRead()) {
                    // Same order as the index branch below except that raw bytes replace the
                    // RenderedOp array, so both must stay in step with whatever writes these
                    // files.
                    XMLDecoder d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(dataFile)));
			JTextPane[] qp = (JTextPane[]) d.readObject();
			java.awt.Point[] qStart = (java.awt.Point[]) d.readObject();
			String[] qId = (String[]) d.readObject();
			byte[][] iBuf = (byte[][]) d.readObject();
			java.awt.Point[] iStart = (java.awt.Point[]) d.readObject();
			String[] iId = (String[]) d.readObject();
			java.awt.Point[] oStart = (java.awt.Point[]) d.readObject();
			java.awt.Point[] tStart = (java.awt.Point[]) d.readObject();
			java.awt.Point[] pStart = (java.awt.Point[]) d.readObject();
			JTextPane[][] ap = (JTextPane[][]) d.readObject();
			java.awt.Point[][] aStart = (java.awt.Point[][]) d.readObject();
			Integer[] nChoice = (Integer[]) d.readObject();
			double[] qVal = (double[]) d.readObject();
			String[] itShuff = (String[]) d.readObject();
			noQuestions = qp.length;
			// The answer count is the length of the Integer array read thirteenth, not a sum of
			// its values.
			noAnswers = nChoice.length;
                        d.close();}
			else {
		ObjectInputStream os =     new TestFileObjectInputStream(new BufferedInputStream
	    	(new FileInputStream(indexFile)));
		// Fifteen objects are read in order; noQuestions and noAnswers come from the first and the
		// thirteenth.
		JTextPane[] qp = (JTextPane[]) os.readObject();
		java.awt.Point[] qpos = (java.awt.Point[]) os.readObject();
		String[] qid = (String[]) os.readObject();
                RenderedOp[] iImg = (RenderedOp[]) os.readObject();
		byte[][] iId = (byte[][]) os.readObject();
                java.awt.Point[] ipos = (java.awt.Point[]) os.readObject();
                String[] iid = (String[]) os.readObject();
                java.awt.Point[] opos = (java.awt.Point[]) os.readObject();
                java.awt.Point[] qvpos = (java.awt.Point[]) os.readObject();
                java.awt.Point[] sppos = (java.awt.Point[]) os.readObject();
                JTextPane[][] api = (JTextPane[][]) os.readObject();
                java.awt.Point[][] apos = (java.awt.Point[][]) os.readObject();
                Integer[] nc = (Integer[]) os.readObject();
		double[] qval = (double[]) os.readObject();
		String[] pshuffx = (String[]) os.readObject();
		noQuestions = qp.length;
		noAnswers = nc.length;
                os.close();
		}
                       QuestionsField.setText(""+noQuestions);
                       // Exam is the only branch that fills AnswersField with a number.
                       AnswersField.setText(""+noAnswers);
		}
	      catch (Exception e) { ErrorMessage.setText("Error accessing file "+indexFile.getName()+". "+e);
                  getToolkit().beep();  } }
                       break;}
		case 'S': TestTypeField.setText("Survey");
                          {File indexFile = new File(DirName,printFile +".svi");
			  File dataFile  = new File(DirName,printFile +".svy");

			  if ((!indexFile.exists() || !indexFile.canRead()) && (!dataFile.exists() || !dataFile.canRead())) {
			  } else {
			  try {
			    if (!indexFile.exists() || !indexFile.canRead()) {
                             // The survey layout ends with a String array, a Point array and an
                             // int array after the answer positions, unlike the exam layout.
                             XMLDecoder d = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(dataFile)));
			JTextPane[] qp = (JTextPane[]) d.readObject();
			java.awt.Point[] qStart = (java.awt.Point[]) d.readObject();
			String[] qId = (String[]) d.readObject();
			byte[][] iBuf = (byte[][]) d.readObject();
			java.awt.Point[] iStart = (java.awt.Point[]) d.readObject();
			String[] iId = (String[]) d.readObject();
			java.awt.Point[] sppos = (java.awt.Point[]) d.readObject();
			java.awt.Point[] oStart = (java.awt.Point[]) d.readObject();
			java.awt.Point[] tStart = (java.awt.Point[]) d.readObject();
			JTextPane[][] ap = (JTextPane[][]) d.readObject();
			java.awt.Point[][] aStart = (java.awt.Point[][]) d.readObject();
			String[] stShuff = (String[]) d.readObject();
			java.awt.Point[] pStart = (java.awt.Point[]) d.readObject();
			int[] tInt = (int[]) d.readObject();
			noQuestions = qp.length;
                 d.close();}
			else {
    ObjectInputStream os = new TestFileObjectInputStream(new BufferedInputStream
	  (new FileInputStream(indexFile)));
		    JTextPane[] qp = (JTextPane[]) os.readObject();
		    java.awt.Point[] qpos = (java.awt.Point[]) os.readObject();
		    String[] qid = (String[]) os.readObject();
                    RenderedOp[] iImg = (RenderedOp[]) os.readObject();
		    byte[][] iId = (byte[][]) os.readObject();
                    java.awt.Point[] ipos = (java.awt.Point[]) os.readObject();
                    String[] iid = (String[]) os.readObject();
		    java.awt.Point[] spnpos = (java.awt.Point[]) os.readObject();
		    java.awt.Point[] opos = (java.awt.Point[]) os.readObject();
                    java.awt.Point[] qvpos = (java.awt.Point[]) os.readObject();
                    JTextPane[][] api = (JTextPane[][]) os.readObject();
		    java.awt.Point[][] apos = (java.awt.Point[][]) os.readObject();
		    String[] pshuffx = (String[]) os.readObject();
		    java.awt.Point[] qnpnpos = (java.awt.Point[]) os.readObject();
		    int[] aend = (int[]) os.readObject();
		    // As in the other branches, only the question array's length is kept from this read.
		    noQuestions = qp.length;
                 os.close();
		}
                     QuestionsField.setText(""+noQuestions);
                     AnswersField.setText("N/A");
		}
	     catch (Exception e) { ErrorMessage.setText("Error accessing file "+indexFile.getName()+". "+e);
                  getToolkit().beep(); } }
                     break; }
		// Custom tests open no files, so both counts show "N/A".
		case 'C': TestTypeField.setText("Custom");
                          QuestionsField.setText("N/A");
                      AnswersField.setText("N/A");
		      break;
		case 'A': TestTypeField.setText("Album");
                          {File indexFile = new File(DirName,printFile +".abi");
			  File dataFile  = new File(DirName,printFile +".abm");

			  if ((!indexFile.exists() || !indexFile.canRead()) && (!dataFile.exists() || !dataFile.canRead())) {
			  } else {
			  try {
			    if (!indexFile.exists() || !indexFile.canRead()) {
                             // Eleven objects are decoded, with no answer panes, so only a
                             // question count is shown.
                             XMLDecoder d = new ItemXMLDecoder( new BufferedInputStream( new FileInputStream(dataFile)));

			JTextPane[] qp = (JTextPane[]) d.readObject();
			java.awt.Point[] qStart = (java.awt.Point[]) d.readObject();
			String[] qId = (String[]) d.readObject();
			byte[][] iBuf = (byte[][]) d.readObject();
			java.awt.Point[] iStart = (java.awt.Point[]) d.readObject();
			String[] iId = (String[]) d.readObject();
			java.awt.Point[] oStart = (java.awt.Point[]) d.readObject();
			String[] oId = (String[]) d.readObject();
			java.awt.Point[] tStart = (java.awt.Point[]) d.readObject();
			String[] tId = (String[]) d.readObject();
			java.awt.Point[] pStart = (java.awt.Point[]) d.readObject();

			noQuestions = qp.length;
		 d.close();}
			else {
    ObjectInputStream os = new TestFileObjectInputStream(new BufferedInputStream
			(new FileInputStream(indexFile)));
		    // The album index holds twelve objects, adding the RenderedOp array after the question
		    // ids.
		    JTextPane[] qp = (JTextPane[]) os.readObject();
		    java.awt.Point[] qpos = (java.awt.Point[]) os.readObject();
		    String[] qid = (String[]) os.readObject();
		    RenderedOp[] iImg = (RenderedOp[]) os.readObject();
		    byte[][] iId = (byte[][]) os.readObject();
                    java.awt.Point[] ipos = (java.awt.Point[]) os.readObject();
                    String[] iid = (String[]) os.readObject();
		    java.awt.Point[] ispos = (java.awt.Point[]) os.readObject();
		    String[] oid = (String[]) os.readObject();
		    java.awt.Point[] tpos = (java.awt.Point[]) os.readObject();
		    String[] tid = (String[]) os.readObject();
		    java.awt.Point[] ppos = (java.awt.Point[]) os.readObject();
		    noQuestions = qp.length;
                  os.close();
		}
                  QuestionsField.setText(""+noQuestions);
                  AnswersField.setText("N/A");
		}
	      catch (Exception e) { ErrorMessage.setText("Error accessing file "+indexFile.getName()+". "+e);
                getToolkit().beep(); } }
                  break; }
		// Any other branch letter is reported as Undefined with no files opened.
		default : TestTypeField.setText("Undefined");
                      QuestionsField.setText("N/A");
                      AnswersField.setText("N/A");
        } // end switch

        // "No" is shown when the stored password matches dummyPassField's contents exactly, and
        // "Yes" when it differs in length or any character.
        if(isPasswordCorrect(TestPassField, dummyPassField.getPassword()) == true)
       { PwdProtectField.setText("No"); }
       else
       { PwdProtectField.setText("Yes"); }
	} // end method


    /**
     * Builds the widget tree: a north bar holding Close, coloured side panels, a read-only
     * wrapping text area in a scroll pane at the centre, and a south panel placing the error line
     * and four labelled read-only fields at fixed coordinates.
     */
    private void initComponents() {                        
//GEN-BEGIN:initComponents
        NorthPanel = new javax.swing.JPanel();
        CloseButton = new javax.swing.JButton();
        WestPanel = new javax.swing.JPanel();
        CentrePanel = new javax.swing.JPanel();
        ViewDetailSP = new javax.swing.JScrollPane();
        ViewDetailTA = new javax.swing.JTextArea();
        EastPanel = new javax.swing.JPanel();
        SouthPanel = new javax.swing.JPanel();
        ErrorMessage = new javax.swing.JTextField();
        TestTypeLabel = new javax.swing.JLabel();
        TestTypeField = new javax.swing.JTextField();
        QuestionsLabel = new javax.swing.JLabel();
        QuestionsField = new javax.swing.JTextField();
        AnswersLabel = new javax.swing.JLabel();
        AnswersField = new javax.swing.JTextField();
        PwdProtectLabel = new javax.swing.JLabel();
        PwdProtectField = new javax.swing.JTextField();

        setBackground(new java.awt.Color(153, 0, 0));
        setClosable(true);
        setForeground(new java.awt.Color(255, 255, 240));
        setMaximizable(true);
        setResizable(true);
        setTitle("View Test Details");
        // Icons load from the classpath root; getResource gives null when the image is missing.
        setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/MasonIcon.gif")));
        setName("ViewTestDetails");
        NorthPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        NorthPanel.setBackground(new java.awt.Color(102, 102, 0));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new java.awt.Dimension(650, 50));
        CloseButton.setBackground(new java.awt.Color(255, 255, 240));
        CloseButton.setForeground(new java.awt.Color(95, 158, 160));
        CloseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CloseButton.setText("Close");
        CloseButton.setToolTipText("Exit from this screen.");
        CloseButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        CloseButton.setMaximumSize(new java.awt.Dimension(100, 35));
        CloseButton.setMinimumSize(new java.awt.Dimension(100, 35));
        CloseButton.setName("CancelButton");
        CloseButton.setPreferredSize(new java.awt.Dimension(100, 35));
        // The close action goes through CloseButtonActionPerformed so the full-size frame is
        // hidden too.
        CloseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CloseButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(CloseButton);

        getContentPane().add(NorthPanel, java.awt.BorderLayout.NORTH);

        WestPanel.setBackground(new java.awt.Color(102, 102, 0));
        getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

        CentrePanel.setLayout(new javax.swing.BoxLayout(CentrePanel, javax.swing.BoxLayout.X_AXIS));

        ViewDetailTA.setBackground(new java.awt.Color(255, 255, 204));
        // Read-only because the area only shows the loaded .hdx text or an I/O error.
        ViewDetailTA.setEditable(false);
        ViewDetailTA.setFont(new java.awt.Font("Dialog", 1, 11));
        ViewDetailTA.setForeground(new java.awt.Color(153, 51, 0));
        ViewDetailTA.setLineWrap(true);
        ViewDetailTA.setWrapStyleWord(true);
        ViewDetailTA.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ViewDetailTA.setMargin(new java.awt.Insets(10, 10, 10, 10));
        ViewDetailTA.setName("ViewDetailTA");
        ViewDetailSP.setViewportView(ViewDetailTA);

        CentrePanel.add(ViewDetailSP);

        getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

        EastPanel.setBackground(new java.awt.Color(102, 102, 0));
        getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

        // AbsoluteLayout places each child at the x and y in its AbsoluteConstraints; -1 width and
        // height keep the preferred size.
        SouthPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        SouthPanel.setBackground(new java.awt.Color(102, 102, 0));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new java.awt.Dimension(1070, 60));
        ErrorMessage.setBackground(new java.awt.Color(102, 102, 0));
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setForeground(java.awt.Color.white);
        ErrorMessage.setBorder(null);
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 20));
        // The error line starts at x -4, so its left edge sits slightly past the panel edge.
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(-4, 5, -1, -1));

        TestTypeLabel.setBackground(new java.awt.Color(102, 102, 0));
        TestTypeLabel.setForeground(new java.awt.Color(218, 165, 32));
        TestTypeLabel.setText("Test Type");
        TestTypeLabel.setName("TestTypeLabel");
        // Labels sit at y 30 with each value field to their right, in the order type, questions,
        // answers, password.
        SouthPanel.add(TestTypeLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

        TestTypeField.setBackground(new java.awt.Color(255, 255, 204));
        TestTypeField.setEditable(false);
        TestTypeField.setFont(new java.awt.Font("Dialog", 1, 11));
        TestTypeField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        TestTypeField.setName("TestTypeField");
        TestTypeField.setPreferredSize(new java.awt.Dimension(60, 20));
        TestTypeField.setSelectionColor(new java.awt.Color(204, 204, 153));
        SouthPanel.add(TestTypeField, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 30, -1, -1));

        QuestionsLabel.setForeground(new java.awt.Color(218, 165, 32));
        QuestionsLabel.setText("Questions Defined");
        QuestionsLabel.setName("QuestionsLabel");
        SouthPanel.add(QuestionsLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 30, -1, -1));

        QuestionsField.setBackground(new java.awt.Color(255, 255, 204));
        QuestionsField.setEditable(false);
        QuestionsField.setFont(new java.awt.Font("Dialog", 1, 11));
        QuestionsField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        QuestionsField.setName("QuestionsField");
        QuestionsField.setPreferredSize(new java.awt.Dimension(60, 20));
        QuestionsField.setSelectionColor(new java.awt.Color(204, 204, 153));
        SouthPanel.add(QuestionsField, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 30, -1, -1));

        AnswersLabel.setForeground(new java.awt.Color(218, 165, 32));
        AnswersLabel.setText("Answers Defined");
        AnswersLabel.setName("AnswersLabel");
        SouthPanel.add(AnswersLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 30, -1, -1));

        AnswersField.setBackground(new java.awt.Color(255, 255, 204));
        AnswersField.setEditable(false);
        AnswersField.setFont(new java.awt.Font("Dialog", 1, 11));
        AnswersField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        AnswersField.setName("AnswersField");
        AnswersField.setPreferredSize(new java.awt.Dimension(60, 20));
        AnswersField.setSelectionColor(new java.awt.Color(204, 204, 153));
        SouthPanel.add(AnswersField, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 30, -1, -1));

        PwdProtectLabel.setForeground(new java.awt.Color(218, 165, 32));
        PwdProtectLabel.setText("Password Protected?");
        PwdProtectLabel.setLabelFor(PwdProtectField);
        PwdProtectLabel.setName("PwdProtectLabel");
        SouthPanel.add(PwdProtectLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 30, -1, -1));

        PwdProtectField.setBackground(new java.awt.Color(255, 255, 204));
        PwdProtectField.setEditable(false);
        PwdProtectField.setFont(new java.awt.Font("Dialog", 1, 11));
        PwdProtectField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        PwdProtectField.setName("PwdProtectField");
        PwdProtectField.setPreferredSize(new java.awt.Dimension(60, 20));
        PwdProtectField.setSelectionColor(new java.awt.Color(204, 204, 153));
        SouthPanel.add(PwdProtectField, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 30, -1, -1));

        getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

    }                       
//GEN-END:initComponents

    private void CloseButtonActionPerformed(java.awt.event.ActionEvent evt) {                                            
//GEN-FIRST:event_CloseButtonActionPerformed
       fullSize.setVisible(false); dispose();
    }                                               
 
/**
 * Instead of maximizing inside the desktop, hides this frame and moves its content pane into
 * fullSize, placed at 0,0 with the parent container's current size.
 */
public void setMaximum(boolean b) {
	Dimension size = getParent().getSize();
	int width = size.getSize().width;
	int height = size.getSize().height;
	int x = 0;
	int y = 0;
	setVisible(false);
	fullSize.setBounds(x, y, width, height);
	Image img = new ImageIcon(getClass().getResource("/PaperstackIcon.gif")).getImage();
	fullSize.setIconImage(img);

	fullSize.setResizable(true);
	// The same content pane object now belongs to fullSize, so this internal frame has nothing of
	// its own to show until it is handed back.
	fullSize.setContentPane(getContentPane());
	fullSize.addWindowListener(new WindowListener() {
	public void windowOpened(WindowEvent evt) {};
  	public void windowClosing(WindowEvent evt) {};
	// Closing the full-size window disposes both it and this internal frame.
	public void windowClosed(WindowEvent evt) {
        fullSize.dispose();
        me.dispose(); }
 	// Iconifying the full-size window hands the content pane back and shows the internal frame
 	// again.
 	public void windowIconified(WindowEvent evt) {
        fullSize.setVisible(false);
        me.setVisible(false);
        me.setContentPane(fullSize.getContentPane());
        me.setVisible(true);}
 	public void windowDeiconified(WindowEvent evt) {};
  	public void windowActivated(WindowEvent evt) {};
	public void windowDeactivated(WindowEvent evt) {};
	});
        // Every call adds a further listener to the same fullSize frame.
        fullSize.setVisible(true);
} //end setMaximum                          

    /**
     * Looks up the help set through this class's loader, builds a broker and binds the help key on
     * the root pane to the "View Test Details" topic. Failures are printed and the frame still
     * opens without help.
     */
    protected void createHelp()
  {
    ClassLoader cl         = this.getClass().getClassLoader();
    try {
      URL    url        = HelpSet.findHelpSet(cl,HELPSETNAME);
      m_hs              = new HelpSet(cl, url);
      m_hb              = m_hs.createHelpBroker();
      m_hb.enableHelpKey(this.getRootPane(), "View Test Details", m_hs);
    }
    catch (Exception ee) {
      ee.printStackTrace();
    }
  }

 /**
  * Loads the base name's ".hdx" text into the central area and sets the title to "Test: " plus the
  * name. A null or empty name returns at once and leaves both unchanged.
  */
 public void setFile(String directory, String file) {

	if (file == null || file.length() == 0)
	    return;

  File fileobj = new File(directory,file+".hdx");

  Reader in = null;
  try {
      in = new FileReader(fileobj);

      // The buffer is sized from the file length, cast to int, so the whole file is read in one
      // piece.
      char contents[] = new char[(int)fileobj.length()];

      int pos = 0;
      // read may return fewer characters than asked, so the loop goes on until the buffer is full.
      while (pos < contents.length) {
        int nread = in.read(contents, pos, contents.length-pos);
        pos += nread;
        }

        ViewDetailTA.setText(new String(contents));
        setTitle("Test: "+file);
        in.close();
        in = null;
       }

   catch (IOException ex) {
     // On failure the exception class and message take the place of the text, and the title gains
     // ": IOException".
     ViewDetailTA.setText(ex.getClass().getName() + ": " + ex.getMessage());
     setTitle("Test: " + file + ": IOException");
    }
} //end method
 /**
  * Returns true only when both arrays have the same length and equal characters at every index.
  * For example "ab" against "ab" is true, "ab" against "abc" fails on length, and "ab" against
  * "ax" fails at index 1. The loop keeps going after a mismatch instead of returning early.
  */
 private static boolean isPasswordCorrect(char[] input1,char[] input2) {
         boolean isCorrect = true;
         char[] correctPassword = input1;
         char[] enteredPassword = input2;

         if (correctPassword.length != enteredPassword.length) {
             isCorrect = false;
         } else {
             for (int i = 0; i < correctPassword.length; i++) {
                 if (correctPassword[i] != enteredPassword[i]) {
                     isCorrect = false;
                 }
             }
         }
         return isCorrect;   }
   
                            
//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.JTextField TestTypeField;
    /**
     * Single-line status field where file read errors are shown.
     */
    private javax.swing.JTextField ErrorMessage;
    /**
     * Holds the .hdx text loaded by setFile.
     */
    private javax.swing.JTextArea ViewDetailTA;
    private javax.swing.JPanel CentrePanel;
    private javax.swing.JLabel AnswersLabel;
    private javax.swing.JButton CloseButton;
    private javax.swing.JLabel TestTypeLabel;
    private javax.swing.JTextField QuestionsField;
    private javax.swing.JPanel NorthPanel;
    /**
     * Shows "Yes" or "No" from the password comparison at the end of the constructor.
     */
    private javax.swing.JTextField PwdProtectField;
    private javax.swing.JPanel EastPanel;
    private javax.swing.JScrollPane ViewDetailSP;
    private javax.swing.JPanel WestPanel;
    private javax.swing.JPanel SouthPanel;
    private javax.swing.JLabel QuestionsLabel;
    private javax.swing.JLabel PwdProtectLabel;
    private javax.swing.JTextField AnswersField;
    // End of variables declaration//GEN-END:variables
    
}
