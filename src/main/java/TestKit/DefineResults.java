/*
 * Shows the stored answers, marks and notes for one named test in editable tables, and writes any
 * edits back to that test's item files. The constructor reads the .psw file for the number of
 * allocated runs and the .cus file for the item count, sizes the answer arrays from both, then
 * loads item content through getNoQuestions. It builds a table for each item file present:
 * ResultsTable for .itm/.iti and QuantTable for .qit/.qii. QuantCB swaps which table is on view.
 * Accept and Close confirm through a VerifyDialog, notify AnswerListeners through fireEvent, and
 * then call writeResults and writeQuantResults. Those methods rewrite each file with the loaded
 * item arrays plus the answers, marks and notes taken from the tables.
 */
package TestKit;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.LinkedList;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class DefineResults extends javax.swing.JInternalFrame {
	
	/**
	 * Directory, filter and file-name list used for browsing files; none of them is read here.
	 */
	private java.io.File currentDir;
	private java.io.FilenameFilter filter;
	private String[] files;
	/**
	 * Extension-style test kind such as ".exm", ".svy", ".elt" or ".cus". It picks which item
	 * files getNoQuestions reads, and getTotalAllocated overwrites it with the value stored in the
	 * .psw file.
	 */
	public String testType;
	/**
	 * Set to true by the key handlers and cleared after results are written; while it is true,
	 * Close asks whether to save.
	 */
	boolean changed =false;
	public int proceedAnswer =0;
	public boolean passwordEntered;
	public String defaultTestName;
	public String defaultPath;
	public String DirName;
	int noQuestions;
	/**
	 * The fields from here to basePsw are filled in file order by getTotalAllocated from the .psw
	 * record; of these, only totalAllocated is used to size arrays.
	 */
	char[] TestPassField;
	long testTime,practiceTime;
	char[] TestTimePField,PracTimePField;
	int defaultRuns, totalAllocated, totalInstalled, totalQuestions;
	boolean basePsw;
	String installDir;
	public boolean Wizard =false;
	/**
	 * Number of accepted type records read from the .cus file, and the next free slot in the
	 * per-type arrays below.
	 */
	int typeCount=0;
	/**
	 * Running total of items over all accepted .cus records; with totalAllocated it sets the size
	 * of the answer arrays.
	 */
	int itemQuantity=0;
	/**
	 * Parallel per-type arrays with 100 slots, indexed by typeCount and filled by getType from
	 * successive .cus records.
	 */
	int[] typeSequence =new int[100];
	int[] typeQuantity=new int[100];
	String[] fType =new String[100];
	/**
	 * Per-item type name and question number, indexed by item position and grown by getType as
	 * each type record adds its items.
	 */
	String[] iType =new String[100];
	int[] qNumber =new int[100];
	int[] iNumber =new int[100];
	String[] description =new String[100];
	/**
	 * Option count for each question, taken from options[g].length in getNoQuestions; answerCombo
	 * uses it to list the valid answers for a row.
	 */
	public int[] noOptions;
	/**
	 * Parallel answer records read from the .ans file by readTestAnswers, with room for
	 * totalAllocated times itemQuantity entries.
	 */
	int[] RunID;
	int[] questionNumber;
	int[] itemNumber;
	int[] questionAnswer;
	String[] questionType;
	/**
	 * maxQuestions ends as the number of .qan records read by the last markQual call; maxAnswers
	 * is the next free slot for readTestAnswers and is never reset.
	 */
	int currentRunID =0;
	int maxQuestions =0;
	int maxAnswers =0;
	/**
	 * Parallel qualitative answer records read from the .qan file by markQual, sized
	 * totalAllocated times qualQuantity.
	 */
	int[] QRunID;
	int[] QquestionNumber;
	int[] qitNumber;
	String[] QquestionType, qualAnswer, qualComment;
	double[] qualMark;
	/**
	 * qualExists is set when a Qualitative type is found in .cus or a qualitative item file loads;
	 * the two Exists flags after it report whether the last markQual scan saw the requested run
	 * and question.
	 */
	boolean qualExists =false;
	boolean RunIDExists =false;
	boolean questionExists =false;
	/**
	 * Total number of Qualitative items across the .cus records; it sizes the qualitative answer
	 * arrays.
	 */
	int qualQuantity=0;
	int maxRunID =1;
	int[] ARunID;
	int[][] AquestionNumber;
	double[][] AquestionMark;
	double[] RunIDTotal;
	double TestMean, TestMin, TestMax, TestMode, TestMedian, TestSD, Skew, Kurtosis;
	double[] QuestionMean, QuestionMin, QuestionMax, QuestionMode, QuestionMedian, QuestionSD, QSkew, QKurtosis;
	public int nData;
	public int tData;
	public int[] qData;
	public int[] dataX;
	public int[] dataY;
	public int[] dataY0;
	int[][] AnswerCount;
	public int[][] QdataX;
	public int[][] QdataY;
	public int[] dataP, dataQ;
	int questionNum =0;
	int RunNum =0;
	/**
	 * Item content loaded by getNoQuestions from .iti or .itm. writeResults writes it back in the
	 * same order, so the read order and the write order must match.
	 */
	JTextPane[] questions;
	Point[] questionPoint;
	String[] graphicsFileNames;
	File[] graphicsFiles;
	javax.media.jai.RenderedOp[] graphicsImages;
	byte[][] imageBytes;
	Point[] graphicsPoint;
	String[] soundFileNames;
	File[] soundFiles;
	Point[] soundButtonPoint, incrementsPoint, decrementsPoint;
	JTextPane[][] options;
	Point[][] optionsPoint;
	java.lang.Integer[] answers;
	double[] marks;
	String[] questionNotes;
	public int[] maxOptions;
	/**
	 * Qualitative item content loaded by getQual from .qii or .qit and written back in the same
	 * order by writeQuantResults.
	 */
	public JTextPane[] Qquestions;
	public Point[] QquestionPoint;
	public String[] QgraphicsFileNames;
	public File[] QgraphicsFiles;
	public javax.media.jai.RenderedOp[] QgraphicsImages;
	byte[][] QimageBytes;
	public Point[] QgraphicsPoint;
	public String[] QsoundFileNames;
	public File[] QsoundFiles;
	public Point[] QsoundButtonPoint;
	public Point[] QqualAnswerPoint;
	public double[] Qmarks;
	public String[] qualNotes;
	JTable ResultsTable = new javax.swing.JTable();
	JTable QuantTable = new javax.swing.JTable();
	JTextField ItemNumberField = new javax.swing.JTextField();
	JTextField QItemNumberField = new javax.swing.JTextField();
	/**
	 * The tables and item-count fields that were actually built, in creation order. The first of
	 * each is what the frame shows at start.
	 */
	LinkedList resultsDisplay = new LinkedList();
	LinkedList numberDisplay = new LinkedList();
	public JComboBox QuantCB = new javax.swing.JComboBox();
	public JTextField GotoField = new javax.swing.JTextField();
	public JTextArea ErrorMessage = new javax.swing.JTextArea();
	/**
	 * Table models; each is created only when its item file exists, so either can be null.
	 */
	protected DefineResultsData r_data;
	protected DefineQuantData q_data;
	TableColumn column;
	TableCellEditor editor = new DefaultCellEditor(new javax.swing.JTextField());
	JFrame fullSize = new JFrame();
	/**
	 * Reference to this frame, kept so the full-screen window listener can reach it from inside
	 * the anonymous class.
	 */
	JInternalFrame me = this;
	protected HelpSet m_hs;
	protected HelpBroker m_hb;
	/**
	 * Classpath resource path of the JavaHelp set that createHelp looks up.
	 */
	static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
	Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        /**
         * Listeners registered through addAnswerListener and notified by fireEvent.
         */
        protected java.util.Vector listeners = new java.util.Vector();
	public void addAnswerListener(AnswerListener listener) {        listeners.addElement(listener);    }
	/**
	 * Sends an event to every registered listener. Which callbacks run depends on the event ID,
	 * and any other ID notifies no one.
	 */
	public void fireEvent(AnswerEvent e)
	{
	    // Iterates over a copy, so a listener that registers another listener during dispatch does
	    // not change this loop.
	    java.util.Vector targets = (java.util.Vector) listeners.clone();
	    for (int i = 0; i < targets.size(); i++)
		{
			AnswerListener listener = (AnswerListener) targets.elementAt(i);
			switch (e.getID())
			{
				// ID 0 (accept) calls yes first and then passes the current test, wizard flag,
				// type and password state on to the listener.
				case 0:listener.yes(e);listener.differentTest(e);listener.differentWizard(e);listener.differentType(e);listener.passwordEntered(e);break;
				// ID 2 (cancel) calls cancel and then reports the wizard flag.
				case 2:listener.cancel(e);listener.differentWizard(e); break;
			}
		}
	}

	
    /** Creates new form DefineResults */
    public DefineResults(String path, String name, String Type, boolean wizard)
	{
        // Must come first, because the steps below use TestNameField, NorthPanel, SouthPanel and
        // the other widgets that initComponents creates.
        initComponents();
        defaultTestName = name;
		java.io.File f;
		f = new File(path);
		testType = Type;
		defaultPath = path;
		DirName = path;
        TestNameField.setText(defaultTestName);
		Wizard = wizard;
		createHelp();
		pack();
		// With no test name the constructor stops here, so no arrays are sized and no table is
		// added to the frame.
		if (TestNameField.getText().length() == 0)
		{
			ErrorMessage.setText("Error obtaining test name.");
            getToolkit().beep();
			return;
		}
		// getTotalAllocated and getType read DirName and defaultTestName, which are set above.
		// getType also adds up qualQuantity for the qualitative arrays below. For example, 30
		// allocated runs and 20 items give 600 answer slots.
		totalAllocated = getTotalAllocated();
		itemQuantity = getType();
		RunID = new int[totalAllocated * itemQuantity];
		questionNumber = new int[totalAllocated * itemQuantity];
		itemNumber = new int[totalAllocated * itemQuantity];
		questionAnswer = new int[totalAllocated * itemQuantity];
		questionType = new String[totalAllocated * itemQuantity];
		QRunID = new int[totalAllocated * qualQuantity];
		QquestionNumber = new int[totalAllocated * qualQuantity];
		qitNumber = new int[totalAllocated * qualQuantity];
		QquestionType = new String[totalAllocated * qualQuantity];
		qualAnswer = new String[totalAllocated * qualQuantity];
		qualComment = new String[totalAllocated * qualQuantity];
		qualMark = new double[totalAllocated * qualQuantity];
		// Loads the item content and noOptions; the answerCombo editor built further down needs
		// noOptions.
		getNoQuestions();
		// wizard mode changes the Accept button to a Continue button, and Accept then closes the
		// frame after saving.
		Wizard = wizard;
		if (wizard == true)
		{
			AcceptButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/WizardIcon.gif")));
			AcceptButton.setToolTipText("Proceed to define details of this test.");
			AcceptButton.setText("Continue"); 
		}
		ResultsTable.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ResultsTable.setSelectionBackground(new java.awt.Color(95, 158, 160));
        ResultsTable.setName("ResultsTable");
        ResultsTable.setGridColor(new java.awt.Color(153, 0, 51));
        ResultsTable.setFont(new java.awt.Font("Dialog", 1, 11));
        ResultsTable.setBackground(new java.awt.Color(255, 255, 240));
        ResultsTable.setRowHeight(20);
		ResultsTable.addKeyListener(new DefineResultsResultsTableKeyListener(this));

		// These controls are added to NorthPanel and SouthPanel here rather than in
		// initComponents, so both panels must already exist.
		QuantCB.setMaximumRowCount(2);
        QuantCB.setForeground(new java.awt.Color(95, 158, 160));
        QuantCB.setBackground(new java.awt.Color(255, 255, 240));
		QuantCB.setFont(new java.awt.Font("Dialog", 1, 11));
        QuantCB.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                QuantCBActionPerformed(evt);
            }
        });
		NorthPanel.add(QuantCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, -1, -1));
        GotoField.setToolTipText("Enter the question number of the destination.");
        GotoField.setFont(new java.awt.Font("Dialog", 1, 12));
        GotoField.setBackground(new java.awt.Color(255, 255, 240));
        GotoField.setPreferredSize(new java.awt.Dimension(50, 25));
        GotoField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        GotoField.setName("GotoField");
        GotoField.setMinimumSize(new java.awt.Dimension(50, 25));
        NorthPanel.add(GotoField, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 60, -1, -1));
		ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setLineWrap(true);
        ErrorMessage.setEditable(false);
        ErrorMessage.setRows(2);
        ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new java.awt.Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new java.awt.Dimension(400, 45));
        ErrorMessage.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        SouthPanel.add(ErrorMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));
		QuantTable.setSelectionBackground(new java.awt.Color(204, 153, 153));
		QuantTable.setName("QuantTable");
		QuantTable.setGridColor(new java.awt.Color(204, 153, 153));
		QuantTable.setFont(new java.awt.Font("Dialog", 1, 11));
		QuantTable.setRowHeight(20);
		QuantTable.addKeyListener(new DefineResultsQuantTableKeyListener(this));
        QItemNumberField.setPreferredSize(new java.awt.Dimension(50, 25));
        QItemNumberField.setToolTipText("Enter the number of items in this test (if the test has not been previously defined).");
		QItemNumberField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        QItemNumberField.setEditable(false);
        QItemNumberField.setName("QItemNumberField");
        QItemNumberField.setFont(new java.awt.Font("Dialog", 1, 12));
        QItemNumberField.setBackground(new java.awt.Color(255, 255, 240));
        QItemNumberField.setMinimumSize(new java.awt.Dimension(50, 25));
        QItemNumberField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        ItemNumberField.setPreferredSize(new java.awt.Dimension(50, 25));
        ItemNumberField.setToolTipText("This test will be added to the Test Battery.");
        ItemNumberField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
        ItemNumberField.setEditable(false);
        ItemNumberField.setName("ItemNumberField");
        ItemNumberField.setFont(new java.awt.Font("Dialog", 1, 12));
        ItemNumberField.setBackground(new java.awt.Color(255, 255, 240));
        ItemNumberField.setMinimumSize(new java.awt.Dimension(50, 25));
        ItemNumberField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        GotoField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		// The arrow buttons step the number in GotoField up or down, next to that field.
		javax.swing.plaf.basic.BasicArrowButton a_up = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.plaf.basic.BasicArrowButton.NORTH);
		a_up.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent evt) {a_upAction(evt);}});
		javax.swing.plaf.basic.BasicArrowButton a_down = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.plaf.basic.BasicArrowButton.SOUTH);
		a_down.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent evt) {a_downAction(evt);}});	
		NorthPanel.add(a_up, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 57, -1, -1));
        NorthPanel.add(a_down, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 73, -1, -1));
		// The item table is built only when a .itm or .iti file exists for the test.
		java.io.File file = new java.io.File(defaultPath,TestNameField.getText() +".itm");
		if (file.exists() == true || new java.io.File(defaultPath,TestNameField.getText() +".iti").exists())
		{
			r_data = new DefineResultsData(this, path, name);
			ResultsTable.setAutoCreateColumnsFromModel(false);
	        ResultsTable.setModel(r_data);
	        ResultsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	        // Builds one column per entry of DefineResultsData.m_columns, using that entry's width
	        // and alignment.
	        for (int k = 0; k < DefineResultsData.m_columns.length; k++)
            { 
				javax.swing.table.DefaultTableCellRenderer renderer = new javax.swing.table.DefaultTableCellRenderer();
	            renderer.setHorizontalAlignment(DefineResultsData.m_columns[k].m_alignment);
				javax.swing.table.DefaultTableCellRenderer me1 = renderer;
				// Column 1 holds the answer, so it is edited with a combo that lists options 1 to
				// n for the row. All other columns use plain text editors.
				if (k ==1) editor = new DefaultCellEditor(new answerCombo(this));
				else editor = new DefaultCellEditor(new javax.swing.JTextField());
				column = new TableColumn(k, DefineResultsData.m_columns[k].m_width, me1, editor);
			    ResultsTable.addColumn(column);
            }
			ResultsTable.getTableHeader().setUpdateTableInRealTime(false);
			ItemNumberSP.add(ItemNumberField);
			numberDisplay.add(ItemNumberField);
			ResultsSP.add(ResultsTable);
			resultsDisplay.add(ResultsTable);
		}
		// The qualitative table is built only when a .qit or .qii file exists for the test.
		file = new java.io.File(defaultPath,TestNameField.getText() +".qit");
		if (file.exists() == true || new java.io.File(defaultPath,TestNameField.getText() +".qii").exists())
		{
			q_data = new DefineQuantData(this, path, name);
			QuantTable.setAutoCreateColumnsFromModel(false);
	        QuantTable.setModel(q_data);
	        QuantTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	        for (int k = 0; k < DefineQuantData.m_columns.length; k++)
            { 
				javax.swing.table.DefaultTableCellRenderer renderer = new javax.swing.table.DefaultTableCellRenderer();
	            renderer.setHorizontalAlignment(DefineQuantData.m_columns[k].m_alignment);
				javax.swing.table.DefaultTableCellRenderer me1 = renderer;
				DefaultCellEditor editor = new DefaultCellEditor(new javax.swing.JTextField());
				TableColumn column = new TableColumn(k, DefineQuantData.m_columns[k].m_width, me1, editor);
			    QuantTable.addColumn(column);
            }
			QuantTable.getTableHeader().setUpdateTableInRealTime(false);
			ItemNumberSP.add(QItemNumberField);
			ResultsSP.add(QuantTable);
			numberDisplay.add(QItemNumberField);
			resultsDisplay.add(QuantTable);
		}
		// Shows the first table built. If neither item file exists the lists are empty, and
		// LinkedList.getFirst throws NoSuchElementException.
		ResultsSP.setViewportView((JTable)resultsDisplay.getFirst());
		ItemNumberSP.setViewportView((JTextField)numberDisplay.getFirst());
		this.setNextFocusableComponent((JTable) resultsDisplay.getFirst());
	}


    /**
     * Creates the fixed layout: absolute-positioned north and south panels, a centre panel that
     * holds the results scroll pane, and two spacer panels at the sides.
     */
    private void initComponents()
	{
                NorthPanel = new JPanel();
                TestNameLabel = new JLabel();
                TestNameField = new JTextField();
                ItemNumberLabel = new JLabel();
                ItemNumberSP = new JScrollPane();
                GotoButton = new JToggleButton();
                RecalculateButton = new JButton();
                WestPanel = new JPanel();
                CentrePanel = new JPanel();
                ResultsSP = new JScrollPane();
                EastPanel = new JPanel();
                SouthPanel = new JPanel();
                AcceptButton = new JButton();
                RejectButton = new JButton();
                setBackground(new Color(255, 255, 240));
                setClosable(true);
                setMaximizable(true);
                setResizable(true);
                setTitle("Define Results");
                setFrameIcon(new ImageIcon(getClass().getResource("/AnswersIcon.gif")));
                setName("DefineResults");
                setNextFocusableComponent(getNextFocusableComponent());
                setPreferredSize(new Dimension(700, 500));
                // Any key typed on the frame goes through this listener, which calls formKeyTyped
                // to mark the results as changed.
                addKeyListener(new DefineResultsKeyListener(this));

                NorthPanel.setLayout(new AbsoluteLayout());

                NorthPanel.setBackground(new Color(204, 204, 153));
                NorthPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
                NorthPanel.setName("NorthPanel");
                NorthPanel.setPreferredSize(new Dimension(670, 100));
                TestNameLabel.setBackground(new Color(255, 255, 240));
                TestNameLabel.setForeground(new Color(153, 51, 0));
                TestNameLabel.setText("Test Name");
                TestNameLabel.setLabelFor(TestNameField);
                TestNameLabel.setName("TestNameLabel");
                NorthPanel.add(TestNameLabel, new AbsoluteConstraints(40, 30, -1, -1));

                TestNameField.setBackground(new Color(255, 255, 240));
                TestNameField.setEditable(false);
                TestNameField.setFont(new Font("Dialog", 1, 12));
                TestNameField.setToolTipText("This test will be added to the Test Battery.");
                TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
                TestNameField.setMinimumSize(new Dimension(150, 25));
                TestNameField.setName("TestNameField");
                TestNameField.setPreferredSize(new Dimension(150, 25));
                TestNameField.setSelectionColor(new Color(204, 204, 153));
                NorthPanel.add(TestNameField, new AbsoluteConstraints(110, 20, 190, 25));

                ItemNumberLabel.setForeground(new Color(153, 51, 0));
                ItemNumberLabel.setText("Number of Items");
                ItemNumberLabel.setToolTipText("Enter the number of items in this test.");
                ItemNumberLabel.setName("ItemNumberLabel");
                NorthPanel.add(ItemNumberLabel, new AbsoluteConstraints(490, 30, -1, -1));

                ItemNumberSP.setName("ItemNumberSP");
                ItemNumberSP.setPreferredSize(new Dimension(60, 30));
                NorthPanel.add(ItemNumberSP, new AbsoluteConstraints(590, 20, -1, -1));

                GotoButton.setBackground(new Color(255, 255, 240));
                GotoButton.setFont(new Font("Dialog", 1, 11));
                GotoButton.setForeground(new Color(95, 158, 160));
                GotoButton.setIcon(new ImageIcon(getClass().getResource("/GotoIcon.gif")));
                GotoButton.setText("Goto");
                GotoButton.setToolTipText("Use this tool to ensure that you enter the right answer for the right question.");
                GotoButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                GotoButton.setMargin(new Insets(2, 2, 2, 2));
                GotoButton.setMaximumSize(new Dimension(100, 35));
                GotoButton.setMinimumSize(new Dimension(100, 35));
                GotoButton.setName("GotoButton");
                GotoButton.setPreferredSize(new Dimension(100, 35));
                GotoButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        GotoButtonActionPerformed(evt);
                    }
                });
                NorthPanel.add(GotoButton, new AbsoluteConstraints(480, 60, -1, -1));

                RecalculateButton.setBackground(new Color(255, 255, 240));
                RecalculateButton.setForeground(new Color(95, 158, 160));
                RecalculateButton.setIcon(new ImageIcon(getClass().getResource("/CalculateIcon.gif")));
                RecalculateButton.setText("Recalculate");
                RecalculateButton.setToolTipText("Recalculate results to be used in analysis.");
                RecalculateButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                RecalculateButton.setMaximumSize(new Dimension(120, 35));
                RecalculateButton.setMinimumSize(new Dimension(120, 35));
                RecalculateButton.setName("RecalculateButton");
                RecalculateButton.setPreferredSize(new Dimension(120, 35));
                RecalculateButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        RecalculateButtonActionPerformed(evt);
                    }
                });
                NorthPanel.add(RecalculateButton, new AbsoluteConstraints(40, 60, -1, -1));

                getContentPane().add(NorthPanel, BorderLayout.NORTH);

                WestPanel.setBackground(new Color(204, 255, 204));
                WestPanel.setBorder(new EtchedBorder());
                WestPanel.setName("WestPanel");
                WestPanel.setPreferredSize(new Dimension(30, 10));
                getContentPane().add(WestPanel, BorderLayout.WEST);

                CentrePanel.setLayout(new BoxLayout(CentrePanel, BoxLayout.X_AXIS));

                CentrePanel.setBackground(new Color(255, 255, 240));
                CentrePanel.setBorder(new TitledBorder(new EtchedBorder(new Color(153, 0, 0), new Color(153, 153, 0)), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(153, 51, 0)));
                CentrePanel.setName("CentrePanel");
                CentrePanel.setPreferredSize(new Dimension(300, 200));
                ResultsSP.setBackground(new Color(95, 158, 160));
                ResultsSP.setFont(new Font("Dialog", 1, 11));
                ResultsSP.setName("ResultsSP");
                CentrePanel.add(ResultsSP);

                getContentPane().add(CentrePanel, BorderLayout.CENTER);

                EastPanel.setBackground(new Color(204, 255, 204));
                EastPanel.setBorder(new EtchedBorder());
                EastPanel.setName("EastPanel");
                EastPanel.setPreferredSize(new Dimension(30, 10));
                getContentPane().add(EastPanel, BorderLayout.EAST);

                SouthPanel.setLayout(new AbsoluteLayout());

                SouthPanel.setBackground(new Color(204, 204, 153));
                SouthPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
                SouthPanel.setName("SouthPanel");
                SouthPanel.setPreferredSize(new Dimension(670, 60));
                AcceptButton.setBackground(new Color(255, 255, 240));
                AcceptButton.setForeground(new Color(95, 158, 160));
                AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                AcceptButton.setText("Accept");
                AcceptButton.setToolTipText("Accept the Tests Selected and the Presentation Order.");
                AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                AcceptButton.setMaximumSize(new Dimension(100, 35));
                AcceptButton.setMinimumSize(new Dimension(100, 35));
                AcceptButton.setName("AcceptButton");
                AcceptButton.setPreferredSize(new Dimension(100, 35));
                AcceptButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        AcceptButtonActionPerformed(evt);
                    }
                });
                SouthPanel.add(AcceptButton, new AbsoluteConstraints(460, 10, -1, -1));

                RejectButton.setBackground(new Color(255, 255, 240));
                RejectButton.setForeground(new Color(95, 158, 160));
                RejectButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
                RejectButton.setText("Close");
                RejectButton.setToolTipText("Abandon the result changes.");
                RejectButton.setBorder(new BevelBorder(BevelBorder.RAISED));
                RejectButton.setMargin(new Insets(2, 2, 2, 2));
                RejectButton.setMaximumSize(new Dimension(100, 35));
                RejectButton.setMinimumSize(new Dimension(100, 35));
                RejectButton.setName("RejectButton");
                RejectButton.setPreferredSize(new Dimension(100, 35));
                RejectButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        RejectButtonActionPerformed(evt);
                    }
                });
                SouthPanel.add(RejectButton, new AbsoluteConstraints(570, 10, -1, -1));

                getContentPane().add(SouthPanel, BorderLayout.SOUTH);

        }

	private void ResultsTableMouseClicked(MouseEvent evt) {
	}
	/**
	 * Reruns CalculateResults for this test, passing the answer, result and summary extensions it
	 * works with. The call blocks the event thread, so the wait cursor stays up until it returns.
	 */
	private void RecalculateButtonActionPerformed (ActionEvent evt)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		new CalculateResults (DirName, TestNameField.getText(), testType, ".ans", ".ean", ".irs", ".grs");
		RecalculateButton.setSelected (false);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Checks the answer in the selected row against the option count of the question named in
	 * column 0. With 4 options, answers 0 to 4 pass and 5 gives "Option not defined".
	 */
	private void ResultsTableMethodTextChanged (InputMethodEvent evt)
	{
		double I = 0;
		double J = 0;
		NumberFormat format = NumberFormat.getInstance();
		{
			try
			{
				// Both cells go through the default locale NumberFormat and are cut to whole
				// numbers, so "2.7" becomes 2.
				I = format.parse(ResultsTable.getValueAt(ResultsTable.getSelectedRow(), 1).toString()).intValue();
				J = format.parse(ResultsTable.getValueAt(ResultsTable.getSelectedRow(), 0).toString()).intValue();
			}
			catch(ParseException ex)
			{
				ErrorMessage.setText("Invalid integer value.");
				getToolkit().beep();
				return;
			}
		}
		if (I > options[(int)J].length || I <0)
		{
			ErrorMessage.setText("Option not defined.");
			getToolkit().beep();
			return;
		}

	}

	/**
	 * Any typed key marks the results as changed, so Close later offers to save.
	 */
	final void GenericTableKeyTyped (KeyEvent evt)
	{
		changed=true;
	}
	final void formKeyTyped(KeyEvent evt)
	{
		changed=true;
	}
	/**
	 * Choosing "Qualitative" shows QuantTable with its item-count field; any other choice shows
	 * ResultsTable. Either way GotoField goes back to question 1.
	 */
	private void QuantCBActionPerformed(ActionEvent evt)
	{
		if (QuantCB.getSelectedItem().toString() == "Qualitative")
		{
			ResultsSP.setViewportView((JTable)QuantTable);
			ItemNumberSP.setViewportView((JTextField)QItemNumberField);
			GotoField.setText("1");
		}
		else
		
		{
			ResultsSP.setViewportView((JTable)ResultsTable);
			ItemNumberSP.setViewportView((JTextField)ItemNumberField);
			GotoField.setText("1");
		}
		return;
	}

	/**
	 * Saves the edits. If an item file already exists the user must confirm the overwrite first;
	 * otherwise listeners are notified straight away.
	 */
	private void AcceptButtonActionPerformed(ActionEvent evt)
	{
		// The binary .iti file takes priority over the XML .itm file when both exist, and the
		// qualitative .qii over .qit. The same names are passed to the write methods, so the
		// format used for writing matches the file that exists.
		java.io.File itemName = new java.io.File(defaultPath,TestNameField.getText() +(new java.io.File(defaultPath,TestNameField.getText() +".iti").exists() ? ".iti" : ".itm"));
		java.io.File qualName = new java.io.File(defaultPath,TestNameField.getText() +(new java.io.File(defaultPath,TestNameField.getText() +".qii").exists() ? ".qii" : ".qit"));
		if ((itemName.exists() != false) | (qualName.exists() != false))     //The test has previously been defined
		{
			VerifyDialog v1 = new VerifyDialog("WARNING: Previous results will be ", "overwritten.", "Accept", DirName, TestNameField.getText(), Wizard, true, new JFrame(),true);
			v1.addAnswerListener(new AnswerListener()
			{
				public void yes(AnswerEvent event)
				{
					// The event's source is this anonymous listener, not the frame. ID 0 tells the
					// frame's own listeners to accept.
					fireEvent(new AnswerEvent(this, 0,DirName, TestNameField.getText(), Wizard, true, testType));
					// Each write method returns without writing when its file is missing, so a
					// test with only one kind of item writes only that file.
					writeResults(itemName);
					writeQuantResults(qualName);
					changed =false;
					if (Wizard == true) doDefaultCloseAction();
				}
				public void differentPath(AnswerEvent event)	{DirName = event.getTestPath();}
			    public void differentTest(AnswerEvent event){defaultTestName = event.getTest();}
				public void differentWizard(AnswerEvent event)	{Wizard = event.getWiz();}
				public void passwordEntered(AnswerEvent event)	{passwordEntered = event.getPasswd();}
			    public void differentType(AnswerEvent event){testType = event.getType();}
			    public void cancel(AnswerEvent event)
				{
					fireEvent(new AnswerEvent(this, 2,DirName, defaultTestName, Wizard, true, testType));
				}
			});
			getToolkit().beep();
			v1.display ();
		}
		else
		{
			// This branch is reached only when neither file exists, so both guarded writes are
			// skipped and only the accept event and the wizard close happen.
			fireEvent(new AnswerEvent(this, 0,DirName, TestNameField.getText(), Wizard, true, testType));
			if (itemName.exists()) writeResults(itemName);
			if (qualName.exists()) writeQuantResults(qualName);
			changed =false;
			if (Wizard == true) doDefaultCloseAction();
		}
	}

	/**
	 * Turns the question number in GotoField into ResultsTable's editing row index, one less than
	 * the number. A number past the end selects the last row and reports the maximum. For example,
	 * "3" selects row index 2.
	 */
	private void GotoFieldActionPerformed (ActionEvent evt)
	{
		String text = GotoField.getText();
		double entry = 0;
		NumberFormat format = NumberFormat.getInstance();
		{
			try
			{
				entry = format.parse(text).intValue();
				if (entry > ResultsTable.getRowCount())
				{
					// JTable.setEditingRow only records the row index; it does not open an editor.
					ResultsTable.setEditingRow (ResultsTable.getRowCount()-1);
					ErrorMessage.setText ("Maximum row is " + ResultsTable.getRowCount());
					return;
				}
				else ResultsTable.setEditingRow ((int)entry-1);
			}
			catch(ParseException ex)
			{
				ErrorMessage.setText("Invalid integer value.");
				getToolkit().beep();
				return;
			}
		}
	}
	
	/**
	 * Like the Goto field handler, but it then uses a Robot to click at ResultsTable's top-left
	 * screen corner and tap Shift, so the table takes focus. It always works on ResultsTable,
	 * whichever table is on view.
	 */
	private void GotoButtonActionPerformed (ActionEvent evt)
	{
		String text = GotoField.getText();
		double entry = 0;
		double x,y;
		Robot robot;
		NumberFormat format = NumberFormat.getInstance();
		// An empty field is rejected before parsing, with a prompt and a beep.
		if (GotoField.getText().length() > 0)
		{
			try
			{
				entry = format.parse(text).intValue();
				if (entry > ResultsTable.getRowCount())
				{
					ResultsTable.setEditingRow (ResultsTable.getRowCount()-1);
					ErrorMessage.setText ("Maximum row is " + ResultsTable.getRowCount());
					return;
				}
				else ResultsTable.setEditingRow ((int)entry-1);
			}
			catch(ParseException ex)
			{
				ErrorMessage.setText("Invalid integer value.");
				getToolkit().beep();
				return;
			}
			// The screen position has to be read while the table is showing, because
			// getLocationOnScreen throws when it is not.
			x = ResultsTable.getLocationOnScreen().getX(); y = ResultsTable.getLocationOnScreen().getY();
			try
			{
				// Robot creation throws AWTException where the platform does not allow synthetic
				// input; the error is shown and nothing is clicked.
				robot = new Robot ();
				getToolkit().beep ();
				robot.mouseMove ((int)x, (int)y);
				robot.mousePress (InputEvent.BUTTON1_MASK);
				robot.mouseRelease (InputEvent.BUTTON1_MASK);
				robot.keyPress (KeyEvent.VK_SHIFT);
				robot.keyRelease (KeyEvent.VK_SHIFT);
			}
			catch (AWTException e)
			{
				ErrorMessage.setText("Error " + e);
				getToolkit().beep();
				return;
			}
		}
		else
		{
			ErrorMessage.setText("Enter the question number of interest");
			getToolkit().beep();
			return;
		}
	}

	/**
	 * Closes the frame. Unsaved changes bring up a save prompt, whose yes callback writes both
	 * files; with no changes a cancel event (ID 2) is sent.
	 */
	private void RejectButtonActionPerformed(ActionEvent evt)
	{
		// Cleared first, so every event fired from here reports a non-wizard close.
		Wizard = false;
		java.io.File itemName = new java.io.File(defaultPath,TestNameField.getText() +(new java.io.File(defaultPath,TestNameField.getText() +".iti").exists() ? ".iti" : ".itm"));
		java.io.File qualName = new java.io.File(defaultPath,TestNameField.getText() +(new java.io.File(defaultPath,TestNameField.getText() +".qii").exists() ? ".qii" : ".qit"));
		if (changed ==true)
		{
			VerifyDialog v1 = new VerifyDialog("Results not saved.", "Save changes?", "Save", DirName, TestNameField.getText(), false, true, new JFrame(),true);
			v1.addAnswerListener(new AnswerListener()
			{
				public void yes(AnswerEvent event)
				{
					fireEvent(new AnswerEvent(this, 0,DirName, TestNameField.getText(), false, true, testType));
					writeResults(itemName);
					writeQuantResults(qualName);
				}
				public void differentPath(AnswerEvent event)	{DirName = event.getTestPath();}
			    public void differentTest(AnswerEvent event){defaultTestName = event.getTest();}
				public void differentWizard(AnswerEvent event)	{Wizard = event.getWiz();}
				public void passwordEntered(AnswerEvent event)	{passwordEntered = event.getPasswd();}
			    public void differentType(AnswerEvent event){testType = event.getType();}
			    public void cancel(AnswerEvent event)
				{
					fireEvent(new AnswerEvent(this, 2,DirName, defaultTestName, false, true, testType));
				}
			});
			getToolkit().beep();
			v1.display ();
		}
		else fireEvent(new AnswerEvent(this, 2,DirName, defaultTestName, false, true, testType));
		// Hides the full-screen window that setMaximum may have opened, then closes the internal
		// frame. This runs once display returns.
		fullSize.setVisible(false);
		doDefaultCloseAction();
	}

	/**
	 * Raises the GotoField number by one, up to the row count of the table on view: QuantTable for
	 * "Qualitative" and ResultsTable for "Quantitative". For example, with 10 Quantitative rows, 9
	 * becomes 10 and 10 stays at 10.
	 */
	private void a_upAction (ActionEvent evt)
	{
		ErrorMessage.setText("");
		NumberFormat format = NumberFormat.getInstance();
		int pos = 0;
        try
        {
            pos = format.parse(GotoField.getText()).intValue();
			if (pos <QuantTable.getRowCount() && QuantCB.getSelectedItem().toString().equals ("Qualitative"))
			{
				++pos;
				GotoField.setText("" + pos);
			}
			else
			{
				// Both range checks always run, one after the other, and each failing check writes
				// the message and beeps; the message always quotes ResultsTable's row count.
				ErrorMessage.setText("Maximum question is " + ResultsTable.getRowCount() + ".");
				getToolkit().beep();
			}
			if (pos <ResultsTable.getRowCount() && QuantCB.getSelectedItem().toString().equals ("Quantitative"))
			{
				++pos;
				GotoField.setText("" + pos);
			}
			else
			{
				ErrorMessage.setText("Maximum question is " + ResultsTable.getRowCount() + ".");
				getToolkit().beep();
			}
		   }
        catch(ParseException ex)
		{
			ErrorMessage.setText("Invalid number.");
		}
    }
	
	/**
	 * Lowers the GotoField number by one, stopping at 1.
	 */
	private void a_downAction (ActionEvent evt)
    {
		ErrorMessage.setText("");
		NumberFormat format = NumberFormat.getInstance();
		int pos = 0;
		try
		{
            pos = format.parse(GotoField.getText()).intValue();
			if (pos >1)
			{
				--pos;
				GotoField.setText("" + pos);
			}
			else
			{
				ErrorMessage.setText("At first option.");
				getToolkit().beep();
			}
		}
        catch(ParseException ex)
		{
			ErrorMessage.setText("Invalid number.");
		}
    }

	/**
	 * Replaces the internal frame's maximize. The frame's content pane moves into a separate
	 * JFrame sized to the parent container, and the selected flag is not used.
	 */
	public void setMaximum (boolean selected)
	{
		Dimension screen = this.getParent().getSize();
		int widthScreen = ((int)screen.getSize().width);
		int heightScreen = ((int)screen.getSize().height);
		int x=0;
		int y=0;
		setVisible(false);
		fullSize.setBounds(x, y, widthScreen, heightScreen);
		fullSize.setIconImage(new ImageIcon(this.getClass().getResource("/AnswersIcon.gif")).getImage());
		fullSize.setResizable(true);
		fullSize.setContentPane(this.getContentPane());
		fullSize.addWindowListener(new WindowListener()
		{
			public void windowOpened(WindowEvent evt){}
			public void windowClosing(WindowEvent evt){}
			// Closing the full-screen window disposes both that window and the internal frame.
			public void windowClosed(WindowEvent evt)
			{
				fullSize.dispose();
				me.dispose();
			}
			// Minimizing the full-screen window puts the content pane back into the internal frame
			// and shows it again.
			public void windowIconified(WindowEvent evt)
			{
				fullSize.setVisible(false);
				me.setVisible(false);
				me.setContentPane(fullSize.getContentPane());
				me.setVisible(true);
			}
			public void windowDeiconified(WindowEvent evt){}
			public void windowActivated(WindowEvent evt){}
			public void windowDeactivated(WindowEvent evt){}
		});
		fullSize.setVisible(true);
	}
	
	/**
	 * Loads the help set from the classpath and binds the help key on this frame to the "Define
	 * Results" topic. On failure the stack trace is printed and m_hb stays null.
	 */
	protected void createHelp()
	{
		ClassLoader m_cl = getClass().getClassLoader();
		try
		{
			URL hsURL = HelpSet.findHelpSet(m_cl, HELPSETNAME );
			m_hs = new HelpSet(m_cl, hsURL);
			m_hb = m_hs.createHelpBroker();
			m_hb.enableHelpKey(this.getRootPane(), "Define Results", m_hs);
		}
		catch (Exception e) {e.printStackTrace();}
	}
	/**
	 * Reads the .psw record field by field, in the order it was written, and returns
	 * totalAllocated. A missing or unreadable file, or a read error, leaves the previous value,
	 * which is 0 on first use; fields read before an error keep their new values.
	 */
	public int getTotalAllocated()
	{
		File passName = new File (DirName,defaultTestName+".psw");
		if ((passName.exists() == true) & (passName.canRead() ==true))
		{
			try
			{
				// TestFileObjectInputStream is used in place of a plain ObjectInputStream for this
				// and the other serialized test files.
				ObjectInputStream in = new TestFileObjectInputStream( new FileInputStream(passName));
				testType = (String) in.readObject();
				TestPassField = ( char[] ) in.readObject();
				testTime = in.readLong();
				practiceTime = in.readLong();
				TestTimePField = ( char[] ) in.readObject();
				PracTimePField = ( char[] ) in.readObject();
				defaultRuns = in.readInt();
				totalInstalled = in.readInt();
				totalAllocated = in.readInt();
				totalQuestions = in.readInt();
				basePsw = in.readBoolean();
				installDir = (String) in.readObject();
				in.close ();
			}
			catch (Exception ex)
			{
				ErrorMessage.setText("Error accessing file: " +passName + " " + ex);
				getToolkit().beep();
			}
		}
		return totalAllocated;		
	}
	
	/**
	 * Rebuilds answers, marks and notes from ResultsTable columns 1 to 3, then rewrites the whole
	 * item file with them and the other loaded item content. Nothing is written unless the file
	 * already exists and is readable.
	 */
	public void writeResults(File itemName)
	{
		NumberFormat ef;
		ef = NumberFormat.getInstance();
		double entry =0;
		answers = new Integer[ResultsTable.getRowCount()];
		marks = new double[ResultsTable.getRowCount()];
		questionNotes = new String[ResultsTable.getRowCount()];
		java.io.ObjectOutputStream out;
		if ((itemName.exists() !=false) && (itemName.canRead() !=false))
		{
			try
			{
				for (int count =0; count <ResultsTable.getRowCount(); ++count)
				{
					// Answers are cut to whole numbers while marks keep their fractions, both
					// parsed in the default locale. For example, "3" and "2.5" store 3 and 2.5.
					entry = ef.parse(""+ ResultsTable.getValueAt(count, 1)).intValue();
					double mm = ef.parse("" + ResultsTable.getValueAt(count, 2)).doubleValue();
					answers[count] = new Integer((int)entry);
					marks[count] = mm;
					// A null cell is stored as the text "null", because of the string
					// concatenation.
					questionNotes[count] = new String("" + ResultsTable.getValueAt(count, 3));
					}
					// Files ending in .itm are written as XML without graphicsImages; any other
					// name is written with Java serialization, graphicsImages included. Either way
					// the order matches what getNoQuestions reads.
					if (itemName.getName().endsWith(".itm"))
					{
						java.beans.XMLEncoder xml = new java.beans.XMLEncoder(new java.io.BufferedOutputStream(new java.io.FileOutputStream(itemName)));
						for (Object o : new Object[] {questions, questionPoint, graphicsFileNames, imageBytes, graphicsPoint, soundFileNames, soundButtonPoint, incrementsPoint, decrementsPoint, options, optionsPoint, answers, marks, questionNotes})
							xml.writeObject(o);
						xml.close();
					}
					else
					{
					out = new  java.io.ObjectOutputStream(new java.io.FileOutputStream(itemName));
					synchronized (out)
					{
						out.writeObject(questions);
						out.writeObject(questionPoint);
						out.writeObject(graphicsFileNames);
						out.writeObject(graphicsImages);
						out.writeObject(imageBytes);
						out.writeObject(graphicsPoint);
						out.writeObject(soundFileNames);
						out.writeObject(soundButtonPoint);
						out.writeObject(incrementsPoint);
						out.writeObject(decrementsPoint);
						out.writeObject(options);
						out.writeObject(optionsPoint);
						out.writeObject(answers);
						out.writeObject(marks);
						out.writeObject(questionNotes);
					}
					out.close();
					}
					ErrorMessage.setText(TestNameField.getText() + " updated.");
					getToolkit().beep();
				}
				catch (IOException e)
				{
					ErrorMessage.setText("File creation failed: " + e);
					getToolkit().beep();
					return;
				}
				catch(java.text.ParseException ex)
				{
					ErrorMessage.setText("Invalid number: " + ex);
				}
		}
	}

	/**
	 * Qualitative version of writeResults: marks come from QuantTable column 1 and notes from
	 * column 2, and the file is rewritten with the qualitative item content that getQual loaded.
	 */
	public void writeQuantResults(File qualName)
	{
		NumberFormat ef;
		ef = NumberFormat.getInstance();
		Qmarks = new double[QuantTable.getRowCount()];
		qualNotes = new String[QuantTable.getRowCount()];
		java.io.ObjectOutputStream out;
		if ((qualName.exists() !=false) && (qualName.canRead() !=false))
		{
			try
			{
				for (int count =0; count <QuantTable.getRowCount(); ++count)
				{
					double mm = ef.parse("" + QuantTable.getValueAt(count, 1)).doubleValue();
					Qmarks[count] = mm;
					qualNotes[count] = new String("" + QuantTable.getValueAt(count, 2));
					}
					// .qit files are written as XML without QgraphicsImages; any other name uses
					// Java serialization and includes them, matching the read order in getQual.
					if (qualName.getName().endsWith(".qit"))
					{
						java.beans.XMLEncoder xml = new java.beans.XMLEncoder(new java.io.BufferedOutputStream(new java.io.FileOutputStream(qualName)));
						for (Object o : new Object[] {Qquestions, QquestionPoint, QgraphicsFileNames, QimageBytes, QgraphicsPoint, QsoundFileNames, QsoundButtonPoint, QqualAnswerPoint, Qmarks, qualNotes})
							xml.writeObject(o);
						xml.close();
					}
					else
					{
					out = new  java.io.ObjectOutputStream(new java.io.FileOutputStream(qualName));
					synchronized (out)
					{
						out.writeObject(Qquestions);
						out.writeObject(QquestionPoint);
						out.writeObject(QgraphicsFileNames);
						out.writeObject(QgraphicsImages);
						out.writeObject(QimageBytes);
						out.writeObject(QgraphicsPoint);
						out.writeObject(QsoundFileNames);
						out.writeObject(QsoundButtonPoint);
						out.writeObject(QqualAnswerPoint);
						out.writeObject(Qmarks);
						out.writeObject(qualNotes);
					}
					out.close();
					}
					ErrorMessage.setText(TestNameField.getText() + " updated.");
					getToolkit().beep();
				}
				catch (IOException e)
				{
					ErrorMessage.setText("File update failed: " + e);
					getToolkit().beep();
				}
				catch(java.text.ParseException ex)
				{
					ErrorMessage.setText("Invalid number: " + ex);
				}
		}
		// The change flag is cleared however the method ends, even if the file was missing or the
		// write failed.
		changed =false;
	}

	/**
	 * Reads the .cus type records until the stream reports no bytes left. Each record is an int
	 * sequence, an int count, a UTF type name, an int starting question number and a UTF
	 * description. It returns the running item total, and because the counters are never reset, a
	 * second call adds to them.
	 */
	public int getType()
	{
		File customName = new File (DirName,defaultTestName+".cus");
		if ((customName.exists() == true) & (customName.canRead() ==true))
		{
			try
			{
				RandomAccessFile file = new RandomAccessFile(customName, "rw");
				DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(customName)));
				while (in.available() >0)
				{
					typeSequence[typeCount] = in.readInt();
					typeQuantity[typeCount] = in.readInt();
					fType[typeCount] = new String(in.readUTF());
					qNumber[typeCount] = in.readInt();
					description[typeCount] = in.readUTF();
					// Only these four type names are kept. Any other record is read but typeCount
					// does not advance, so the next record overwrites its slot.
					if ((fType[typeCount].equals ("Exam") ==true) || (fType[typeCount].equals ("Survey") ==true) || (fType[typeCount].equals ("Election") ==true) || (fType[typeCount].equals ("Qualitative") ==true))
					{
					// Grows the per-item arrays just enough to hold the new items; they never
					// shrink below the initial 100.
					iType = java.util.Arrays.copyOf(iType, Math.max(iType.length, itemQuantity+typeQuantity[typeCount]));
					iNumber = java.util.Arrays.copyOf(iNumber, iType.length);
					for (int n =0; n <typeQuantity[typeCount]; ++n)
					{
						iType [itemQuantity+n] = fType [typeCount];
						// Item numbers run from qNumber - 1. For example, a record with qNumber 1
						// and count 3, following 5 earlier items, fills positions 5 to 7 with 0, 1
						// and 2.
						iNumber [itemQuantity+n] = qNumber[typeCount] +n -1;
					}
					if (fType [typeCount].equals("Qualitative") ==true)
					{
						qualQuantity +=typeQuantity[typeCount];
						qualExists =true;
					}
					itemQuantity += typeQuantity[typeCount];
					typeCount++;
					}
				}
				in.close ();
			}
			catch (IOException e)
			{
				ErrorMessage.setText("File read failed "+customName + " " + e);
			}
		}
		return itemQuantity;
	}

	/**
	 * Loads the qualitative item content into the Q fields. The binary .qii file is preferred, and
	 * .qit is read as XML only when .qii cannot be used. On success it sets qualExists; any
	 * failure is only reported in ErrorMessage.
	 */
	public void getQual ()
	{
		File qualName = new File (DirName,TestNameField.getText() +".qii");
		File qualitTName = new File (DirName, TestNameField.getText() + ".qit");
		if ((qualName.exists() == true) & (qualName.canRead() ==true) || (qualitTName.exists() == true) & (qualitTName.canRead() ==true) )
		{
            try
			{
				ObjectInputStream in;
				if ((qualName.exists() == true) & (qualName.canRead() ==true))
				{
					in = new TestFileObjectInputStream( new BufferedInputStream(new FileInputStream(qualName)));
					Qquestions = (JTextPane[]) in.readObject();
					QquestionPoint = (Point[]) in.readObject();
					QgraphicsFileNames = (String[])in.readObject();
					QgraphicsImages = (javax.media.jai.RenderedOp[])in.readObject();
					QimageBytes = (byte[][]) in.readObject();
					QgraphicsPoint = (Point[]) in.readObject();
					QsoundFileNames = (String[])in.readObject();
					QsoundButtonPoint = (Point[]) in.readObject();
					QqualAnswerPoint = (Point[])in.readObject();
					Qmarks = (double[]) in.readObject();
					qualNotes =(String[]) in.readObject();
				in.close ();
				}
				else
				{
				// The XML stream has no QgraphicsImages entry, so every read after it is one
				// object earlier than in the binary file.
				java.beans.XMLDecoder buffer = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(qualitTName)));
					Qquestions = (JTextPane[]) buffer.readObject();
					QquestionPoint = (Point[]) buffer.readObject();
					QgraphicsFileNames = (String[])buffer.readObject();
					QimageBytes = (byte[][]) buffer.readObject();
					QgraphicsPoint = (Point[]) buffer.readObject();
					QsoundFileNames = (String[])buffer.readObject();
					QsoundButtonPoint = (Point[]) buffer.readObject();
					QqualAnswerPoint = (Point[])buffer.readObject();
					Qmarks = (double[]) buffer.readObject();
					qualNotes =(String[]) buffer.readObject();					
				buffer.close();
				}
				qualExists =true;
			}
            catch(Exception ex)
            {
                ErrorMessage.setText("Error accessing file: " + ex);
                getToolkit().beep();
			}
		}
	}

	/**
	 * Rescans the whole .qan file on every call. Mark type "Q" adds the marks of questionID over
	 * all runs, "I" adds the marks of runID over all questions, and "B" returns the mark for that
	 * run and question, the last one if repeated. Any other type returns 0. For example, records
	 * (run 1, q 2, 3.0) and (run 2, q 2, 1.5) give 4.5 for "Q" with question 2.
	 */
	public double markQual(String markType, int runID, int questionID)
	{
		double itemMark=0;
		double quesMark=0;
		double basicMark=0;
		RunIDExists =false;
		questionExists =false;
		File qualitName = new File (DirName,TestNameField.getText() +".qan");
		if ((qualitName.exists() == true) & (qualitName.canRead() ==true))
		{
			try
			{
				maxQuestions= 0;
				RandomAccessFile file = new RandomAccessFile(qualitName, "rw");
				DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(qualitName)));
				// Each record is run, question, item, type, answer text, comment and mark. Records
				// are stored from slot 0, so the file cannot hold more than totalAllocated times
				// qualQuantity of them.
				while (in.available() >0)
				{
					QRunID[maxQuestions] = in.readInt();
					QquestionNumber[maxQuestions] = in.readInt();
					qitNumber[maxQuestions] = in.readInt();
					QquestionType[maxQuestions] = in.readUTF();
					qualAnswer[maxQuestions] = in.readUTF();
					qualComment[maxQuestions] = in.readUTF();
					qualMark[maxQuestions] = in.readDouble();
					if (QRunID[maxQuestions] == runID) RunIDExists = true;
					if (QquestionNumber[maxQuestions] == questionID) questionExists = true;
					if ((markType.equals("Q") ==true) && QquestionNumber[maxQuestions] == questionID)
					{quesMark += qualMark[maxQuestions];}
					else if ((markType.equals("I") ==true) && QRunID[maxQuestions] == runID)
					{itemMark += qualMark[maxQuestions];}
					else if ((markType.equals("B") ==true) && (QRunID[maxQuestions] == runID) && (QquestionNumber[maxQuestions] == questionID))
					{ basicMark = qualMark[maxQuestions];}
					maxQuestions++;
				}
				in.close ();
			}
			catch (IOException e)
			{
				ErrorMessage.setText("File read failed "+ qualitName + " " + e);
			}
		}
		if (markType.equals("Q") ==true) return quesMark;
		else if (markType.equals("B") ==true) return basicMark;
        else return itemMark;
	}

	/**
	 * Loads item content for the test type and returns the question count, or 1 if a file read
	 * fails. With ".cus" all three sections can run, and each one that finds a file replaces
	 * noQuestions and noOptions, so a later section's counts win. If no file is found the result
	 * is whatever noQuestions already held, 0 at start.
	 */
	public int getNoQuestions()
	{
		java.beans.XMLDecoder buffer;
		ObjectInputStream in;

		if  (testType.equals (".exm") ==true || testType.equals (".cus") ==true)
		{
			File examitName = new File (DirName,TestNameField.getText() +".iti");
			File examiName = new File (DirName,TestNameField.getText() +".itm");
			if (((examitName.exists() == true) & (examitName.canRead() ==true)) || ((examiName.exists() == true) & (examiName.canRead() ==true)))
			{
				try
				{
					// The binary .iti file is preferred; .itm is read as XML, which has no
					// graphicsImages entry. Both read orders must stay in step with writeResults.
					if ((examitName.exists() == true) & (examitName.canRead() ==true))
					{
						in = new TestFileObjectInputStream( new BufferedInputStream( new FileInputStream(examitName)));
						questions = (JTextPane[]) in.readObject();
						questionPoint = (Point[]) in.readObject();
						graphicsFileNames = (String[])in.readObject();
						graphicsImages = (javax.media.jai.RenderedOp[])in.readObject();
						imageBytes = (byte[][]) in.readObject();
						graphicsPoint = (Point[]) in.readObject();
						soundFileNames = (String[])in.readObject();
						soundButtonPoint = (Point[]) in.readObject();
						incrementsPoint = (Point[])in.readObject();
						decrementsPoint = (Point[]) in.readObject();
						options = (JTextPane[][]) in.readObject();
						optionsPoint = (Point[][]) in.readObject();
						answers = (java.lang.Integer[] ) in.readObject();
						marks = (double[] ) in.readObject();
						questionNotes = (String[] ) in.readObject();
						noQuestions = questions.length;
						in.close ();
					}
					else
					{
						buffer = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(examiName)));
						questions = (JTextPane[]) buffer.readObject();
						questionPoint = (Point[]) buffer.readObject();
						graphicsFileNames = (String[])buffer.readObject();
						imageBytes = (byte[][]) buffer.readObject();
						graphicsPoint = (Point[]) buffer.readObject();
						soundFileNames = (String[])buffer.readObject();
						soundButtonPoint = (Point[]) buffer.readObject();
						incrementsPoint = (Point[])buffer.readObject();
						decrementsPoint = (Point[]) buffer.readObject();
						options = (JTextPane[][]) buffer.readObject();
						optionsPoint = (Point[][]) buffer.readObject();
						answers = (java.lang.Integer[] ) buffer.readObject();
						marks = (double[] ) buffer.readObject();
						questionNotes = (String[] ) buffer.readObject();
						noQuestions = questions.length;
						buffer.close ();
					}
					// Records each question's option count from the options array, for the answer
					// combo.
					noOptions = new int[noQuestions];
					for (int g =0; g <questions.length; ++g)
					{
						noOptions[g] = options[g].length;
					}
				}
				catch(Exception ex)
				{
					ErrorMessage.setText("Error accessing file " + examitName.getName() + ". " + ex);
					getToolkit().beep();
					return 1;
				}
			}
		}
		if (testType.equals (".svy") ==true || testType.equals (".cus") ==true)
		{
			File surveyName = new File (DirName,TestNameField.getText() +".svi");
			File surveitName = new File (DirName,TestNameField.getText() +".svy");
			if ((surveyName.exists() == true) & (surveyName.canRead() ==true) || ((surveitName.exists() == true) & (surveitName.canRead() ==true)))
			{
				// Survey content is read into local variables that hide the fields, so only
				// noQuestions and noOptions survive from this section.
				JTextPane[][] options = null;
				try
				{
					if ((surveyName.exists() == true) & (surveyName.canRead() ==true))
					{
						in = new TestFileObjectInputStream( new BufferedInputStream( new FileInputStream(surveyName)));
						JTextPane[] questions = (JTextPane[]) in.readObject();
						Point[] questionPoint = (Point[]) in.readObject();
						String[] graphicsFileNames = (String[])in.readObject();
						javax.media.jai.RenderedOp[] graphicsImages = (javax.media.jai.RenderedOp[])in.readObject();
						byte[][] imageBytes = (byte[][]) in.readObject();
						Point[] graphicsPoint = (Point[]) in.readObject();
						String[] soundFileNames = (String[])in.readObject();
						Point[] soundButtonPoint = (Point[]) in.readObject();
						Point[] incrementsPoint = (Point[])in.readObject();
						Point[] decrementsPoint = (Point[]) in.readObject();
						options = (JTextPane[][]) in.readObject();
						Point[][] optionsPoint = (Point[][]) in.readObject();
						// The binary survey record has three extra arrays after the option
						// positions, and the XML one has the same three minus graphicsImages. They
						// are read here only to keep the stream in step.
						String[] mOptions = (String[]) in.readObject();
						Point[] qualAnswerPoint = (Point[]) in.readObject();
						int[] maxOptions = (int[]) in.readObject();
						noQuestions = questions.length;
						in.close ();
					}
					else
					{
						buffer = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(surveitName)));
						JTextPane[] questions = (JTextPane[]) buffer.readObject();
						Point[] questionPoint = (Point[]) buffer.readObject();
						String[] graphicsFileNames = (String[])buffer.readObject();
						byte[][] imageBytes = (byte[][]) buffer.readObject();
						Point[] graphicsPoint = (Point[]) buffer.readObject();
						String[] soundFileNames = (String[])buffer.readObject();
						Point[] soundButtonPoint = (Point[]) buffer.readObject();
						Point[] incrementsPoint = (Point[])buffer.readObject();
						Point[] decrementsPoint = (Point[]) buffer.readObject();
						options = (JTextPane[][]) buffer.readObject();
						Point[][] optionsPoint = (Point[][]) buffer.readObject();
						String[] mOptions = (String[]) buffer.readObject();
						Point[] qualAnswerPoint = (Point[]) buffer.readObject();
						int[] maxOptions = (int[]) buffer.readObject();
						noQuestions = questions.length;
						buffer.close ();
					}
					noOptions = new int[noQuestions];
					for (int g =0; g <noQuestions; ++g)
					{
						noOptions[g] = options[g].length;
					}
				}
				catch(Exception ex)
				{
					ErrorMessage.setText("Error accessing file " + surveyName.getName() + ". " + ex);
					getToolkit().beep();
					return 1;
				}
			}
		}
			if (testType.equals (".elt") ==true || testType.equals (".cus") ==true)
			{
				File eliectName = new File (DirName,TestNameField.getText() +".eli");
				File elietName = new File (DirName,TestNameField.getText() +".elt");
			if ((eliectName.exists() == true) & (eliectName.canRead() ==true) || ((elietName.exists() == true) & (elietName.canRead() ==true)))
				{
					// Election content is likewise read into locals, and only the counts are kept.
					JTextPane[][] options = null;
					try
					{
						if ((eliectName.exists() == true) & (eliectName.canRead() ==true))
						{
							in = new TestFileObjectInputStream( new BufferedInputStream( new FileInputStream(eliectName)));
							JTextPane[] questions = (JTextPane[]) in.readObject();
							Point[] questionPoint = (Point[]) in.readObject();
							String[] graphicsFileNames = (String[])in.readObject();
							javax.media.jai.RenderedOp[] graphicsImages = (javax.media.jai.RenderedOp[])in.readObject();
							byte[][] imageBytes = (byte[][]) in.readObject();
							Point[] graphicsPoint = (Point[]) in.readObject();
							String[] soundFileNames = (String[])in.readObject();
							Point[] soundButtonPoint = (Point[]) in.readObject();
							options = (JTextPane[][]) in.readObject();
							Point[][] optionsPoint = (Point[][]) in.readObject();
							// The binary election stream carries sub-options and their positions,
							// which the XML stream does not, so the two read sequences differ
							// beyond optionsPoint.
							JTextPane[][] subOptions = (JTextPane[][]) in.readObject();
							Point[][] subOptionsPoint = (Point[][]) in.readObject();
							Point[][] aPoint = (Point[][]) in.readObject();
							Point[][] bPoint = (Point[][]) in.readObject();
							Point[][] cPoint = (Point[][]) in.readObject();
							noQuestions = questions.length;
							in.close ();
						}
						else
						{
							buffer = new ItemXMLDecoder(new BufferedInputStream(new FileInputStream(elietName)));
							JTextPane[] questions = (JTextPane[]) buffer.readObject();
							Point[] questionPoint = (Point[]) buffer.readObject();
							String[] graphicsFileNames = (String[])buffer.readObject();
							byte[][] imageBytes = (byte[][]) buffer.readObject();
							Point[] graphicsPoint = (Point[]) buffer.readObject();
							String[] soundFileNames = (String[])buffer.readObject();
							Point[] soundButtonPoint = (Point[]) buffer.readObject();
							options = (JTextPane[][]) buffer.readObject();
							Point[][] optionsPoint = (Point[][]) buffer.readObject();
							Point[][] aPoint = (Point[][]) buffer.readObject();
							Point[][] bPoint = (Point[][]) buffer.readObject();
							Point[][] cPoint = (Point[][]) buffer.readObject();
							noQuestions = questions.length;
							buffer.close ();
						}
						noOptions = new int[noQuestions];
						for (int g =0; g <noQuestions; ++g)
						{
							noOptions[g] = options[g].length;
						}
					}
					catch(Exception ex)
					{
						ErrorMessage.setText("Error accessing file " + eliectName.getName() + ". " + ex);
						getToolkit().beep();
						return 1;
					}
				}
			}
			return noQuestions;
	}
	
	/**
	 * Appends the .ans records (run, question, item, type, answer) to the parallel answer arrays,
	 * starting at maxAnswers. Because maxAnswers is never reset, a second call adds the file again
	 * after the first copy.
	 */
	public void readTestAnswers ()
	{
		File answerName = new File (DirName,TestNameField.getText() +".ans");
		if ((answerName.exists() == true) & (answerName.canRead() ==true))
		{
			try
			{
				DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(answerName)));
				while (in.available() >0)
				{
					RunID[maxAnswers] = in.readInt();
					questionNumber[maxAnswers] = in.readInt();
					itemNumber[maxAnswers] = in.readInt();
					questionType[maxAnswers] = in.readUTF();
					questionAnswer[maxAnswers] = in.readInt();
					maxAnswers++;
				}
				in.close ();
			}
			catch (IOException e)
			{
				ErrorMessage.setText("File read failed "+answerName + " " + e);
			}
		}
	}

    /**
     * Answer-column editor that lists the choices "1" to n for a question, where n is its option
     * count.
     */
    static class answerCombo extends JComboBox
	{
	    private final DefineResults results;
		public answerCombo (DefineResults results)
    	{
			this.results =results;
			this.setBackground(new java.awt.Color(255, 255, 240));
            this.setFont(new java.awt.Font("Dialog", 1, 11));
            this.setName("answerCombo");
            changeContent();
            addActionListener(new DefineResultsAnswerComboListener(this));
		}
		
		/**
		 * Uses the option count of the selected row, or of row 0 when no row is selected, which
		 * assumes table row i matches question i. For example, if row 2 is selected and
		 * noOptions[2] is 4, the items are "1" to "4". It needs noOptions to exist and hold at
		 * least one entry.
		 */
		public void changeContent()
		{
			int noOptions = results.noOptions[0];
			removeAllItems();
			if ((int)results.ResultsTable.getSelectedRow() >-1)
				noOptions = results.noOptions[(int)results.ResultsTable.getSelectedRow()];
			String[] items = new String [noOptions];
			for (int option =0; option <noOptions; ++ option)
			{
				items [option] = new String (option +1 + "");
				addItem(items [option]);
			}
		}
	}
                /**
                 * Widgets created in initComponents and positioned there or in the constructor.
                 */
                private JLabel TestNameLabel;
                private JToggleButton GotoButton;
                private JPanel CentrePanel;
                private JScrollPane ItemNumberSP;
                private JPanel NorthPanel;
                private JButton RecalculateButton;
                private JPanel EastPanel;
                private JButton RejectButton;
                private JPanel WestPanel;
                private JTextField TestNameField;
                private JScrollPane ResultsSP;
                private JButton AcceptButton;
                private JPanel SouthPanel;
                private JLabel ItemNumberLabel;

}
