/*
 * Provides an internal-frame editor for the title, final and divider pages of one test, saved as a
 * binary .tii file in the test directory, with an XML .tit file read when no .tii exists. getData
 * loads the pages or creates defaults, and builds six components for each page: a title field, a
 * rich-text pane, graphic and sound name fields and two position fields. It stores them both in
 * fixed-size arrays with spare slots and in parallel linked lists, whose indexes match the
 * QuestionNoChoice selector (0 Title, 1 Final, 2 and up dividers). Navigation handlers swap the
 * selected page's components into six scroll panes, and Add and Delete change the arrays, lists
 * and selector together. writeTitle gathers the components back and serializes them in the order
 * getData reads them, either to save or to write a preview file; Accept and Close report their
 * outcome to AnswerListeners through fireEvent.
 */
package TestKit;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Extends JInternalFrame so it can sit in a desktop pane, and overrides setMaximum to move its
 * content into a separate JFrame. Each instance owns its own pages, lists and undo history, except
 * questionSize, which is static and shared by all instances.
 */
public class CreateTitleItem extends javax.swing.JInternalFrame {
	/**
	 * Directory of the test. The .tii, .tit, .tip and .ttt files are all resolved against it, and
	 * the verify dialog's differentPath callback may replace it.
	 */
	public String DirName;
	/**
	 * Directory of the latest listDirectory call, whichever combo box that call filled.
	 */
	File currentDir;
	/**
	 * These stay true until the first listDirectory call for each combo box. Filling an empty
	 * JComboBox selects its first entry and fires an action event. These flags stop the combo
	 * handlers from treating that first fill as a user choice.
	 */
	boolean firstGrphList=true,firstSndList=true;
	/**
	 * True when the frame is opened from the wizard. The Accept button then reads Continue, and a
	 * successful save in writeTitle closes the frame. Close clears the flag before it offers to
	 * save.
	 */
	public boolean Wizard=false;
	/**
	 * Set by formKeyTyped, Add and Delete, and cleared by a successful save. Close offers to save
	 * only while it is true. Clear and the file combos leave it as it was.
	 */
	boolean changed=false;
        public int proceedAnswer=0;
        /**
         * defaultTestName seeds the default page titles and the sound paths built in writeTitle.
         * testType is a file extension, which the constructor maps into testTypeDesc. testTypeDesc
         * stays test when no mapping matches, and it appears in the default Final page text.
         */
        public String defaultTestName,testType,testTypeDesc="test";
	/**
	 * Copied from AnswerEvent.getPasswd when the verify dialog answers; this class only stores it.
	 */
	public boolean passwordEntered=true;
	boolean viewItem=true;
	/**
	 * Result of the preview window's getAccepted. When it is true, the pages are reloaded from
	 * disk after the preview closes.
	 */
	public boolean accepted=false;
	/**
	 * Built in the constructor before the first listDirectory call. They accept files by
	 * extension, ignoring case, and they accept any directory.
	 */
	private FilenameFilter graphicFilter,soundFilter;
	/**
	 * Names from the latest listDirectory call, after Sorter.sort. Both arrays are refreshed on
	 * every call, whichever combo is being filled.
	 */
	private String[] gphfiles,sndfiles;
	/**
	 * Page panes in serialized form. getData reads them, and writeTitle rebuilds them as new panes
	 * that share the editors' documents.
	 */
	public JTextPane[] questions;
	/**
	 * Screen positions stored with each page. The temp arrays are working copies indexed like the
	 * selector: getData copies the loaded points into them and writeTitle copies them back. No
	 * method here changes a point's coordinates; new pages only get empty Points.
	 */
	public Point[] questionPoint,tempQuestionPoint,titlePoint,tempTitlePoint,graphicsPoint,tempGraphicsPoint,soundButtonPoint,tempSoundButtonPoint;
        /**
         * graphicsFileNames keeps the names read from disk, so writeTitle can reuse cached bytes
         * for graphics whose path has not changed. tempGraphicsFileNames holds the names gathered
         * at save time.
         */
        public String[] titles,graphicsFileNames, tempGraphicsFileNames,soundFileNames;
	public File[] graphicsFiles;
        public RenderedOp[] graphicsImages;
        /**
         * imageBytes holds the graphic bytes read by getData, which writeTitle reuses for
         * unchanged paths. tempImageBytes is what writeTitle actually writes.
         */
        byte[][] imageBytes,tempImageBytes;
	public File[] soundFiles;
        /**
         * Insertion positions for each page. writeTitle resizes both arrays to the page count
         * before saving, padding with zeros.
         */
        public int[] testPositions,prcPositions;
	/**
	 * questionsAdded counts the pages added this session and caps Add at 100; Delete does not
	 * lower it. returnItem is the page index to reselect after a preview.
	 */
	int questionsAdded=0,returnItem;
	/**
	 * noQuestions is the capacity getData gives the per-page arrays: the loaded page count plus
	 * 100, or 100 for a new set. qLength is the number of default pages. type is the ID of the
	 * last AnswerEvent fired, 0 for accept or save and 2 for cancel.
	 */
	int noQuestions,qLength,type;
        /**
         * Preferred size of each page pane, used when writeTitle builds the saved panes. It is
         * static, so every open CreateTitleItem shares one array, and the instance that last runs
         * getData replaces it.
         */
        static Dimension[] questionSize;
        /**
         * Screen size. It is read in the constructor before getData, so that new pages can be
         * sized to a third of its width and a quarter of its height.
         */
        private Dimension dim=new Dimension();
        /**
         * True while a combo box shows filesystem roots instead of a directory listing. The combo
         * handlers then read the selected entry as a full path and clear the flag. The graphics
         * and sound combos share this one flag.
         */
        boolean atRoot=false;
	Cursor waitCursor=new Cursor(Cursor.WAIT_CURSOR),defaultCursor=new Cursor(Cursor.DEFAULT_CURSOR);
	/**
	 * The text component that last gained focus, as recorded by TextPaneFocusGained.
	 */
	JComponent lastComponent=null;
	JComponent getLastComponent(){return this.lastComponent;}
        /**
         * One UndoManager serves every title field and page pane. Each document registers an
         * UndoHandler built around it, and formPropertyChange performs undo and redo on it.
         */
        UndoManager undo=new UndoManager();
	/**
	 * Editor components for each page, indexed like QuestionNoChoice. They are allocated with
	 * spare slots, so Add can fill the next index without reallocating.
	 */
	JTextField TitleField[],GraphicFileName[],SoundFileName[],PracticePosField[],TestPosField[];
        String[] qLabel;
	public JTextPane ItemTextArea[];
	/**
	 * These lists, together with ltpositions and lppositions, hold the same components as the
	 * arrays in selector order. The navigation handlers read them by selector index and Delete
	 * removes from all six, so each must stay as long as the selector.
	 */
	LinkedList ltitles=new LinkedList(),litems=new LinkedList(),lgraphics=new LinkedList(),lsounds=new LinkedList();
	LinkedList lchoices=new LinkedList();
	LinkedList ltpositions=new LinkedList(),lppositions=new LinkedList();
	/**
	 * Window that setMaximum moves the content pane into; Close hides it.
	 */
	JFrame fullSize=new JFrame();
	/**
	 * Reference to this frame for use inside anonymous listeners, where this would mean the
	 * listener.
	 */
	JInternalFrame me=this;
	//start HelpStuff
	protected HelpSet m_hs;
	protected HelpBroker m_hb;
        /**
         * Classpath location of the JavaHelp set that createHelp loads.
         */
        static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
	 //end HelpStuff

	public void addAnswerListener(AnswerListener l){
		// Listeners are kept in registration order, and fireEvent calls them in that order.
		this.listeners.addElement(l);
	}

	protected Vector listeners = new Vector();

	/**
	 * Dispatches one AnswerEvent to every registered listener. ID 0 calls yes, then the path,
	 * test, wizard and type callbacks, then passwordEntered. ID 2 calls cancel and
	 * differentWizard, and any other ID calls nothing. Each listener receives all of its callbacks
	 * before the next listener is called.
	 */
	public void fireEvent(AnswerEvent ment) {
		Vector targets;
		// The loop iterates over a copy, so a listener registered during dispatch does not change
		// it; the new listener is first called on the next event.
		targets=(java.util.Vector)listeners.clone();
		for (int i = 0; i<targets.size(); i++){
			AnswerListener target=(AnswerListener)targets.elementAt(i);
			switch (ment.getID()){
				case 0: target.yes(ment);target.differentPath(ment);target.differentTest(ment);target.differentWizard(ment);
                                        target.differentType(ment);target.passwordEntered(ment);
					break;
				case 2: target.cancel(ment);target.differentWizard(ment);
					break;
				default:
					break;
			}
		}
	}

        /**
         * Builds the form, loads or creates the pages for the test called name in directory path,
         * and lists that directory in both file combos. type is a file extension such as .svy,
         * which sets testTypeDesc to Survey. wizard switches the Accept button to Continue and
         * makes a save close the frame.
         */
        public CreateTitleItem(String path,String name,String type,boolean wizard) {
        
		// initComponents must run first, because every later step writes into components it
		// creates; it also makes the frame visible.
		initComponents();
		pack();
		defaultTestName=name;
		TestNameField.setText(name);
		DirName=path;
		currentDir=new File(DirName);
		Wizard=wizard;
		testType=type;
                // Each pair of extensions maps to one description. Both .qit and .itm give Exam,
                // and an extension not listed here keeps the default test.
                if(testType.equals(".abm")||testType.equals(".abi"))testTypeDesc="Album";
                if(testType.equals(".elt")||testType.equals(".eli"))testTypeDesc="Election";
                if(testType.equals(".svy")||testType.equals(".svi"))testTypeDesc="Survey";
                if(testType.equals(".qit")||testType.equals(".qii"))testTypeDesc="Exam";
                if(testType.equals(".itm")||testType.equals(".iti"))testTypeDesc="Exam";
                if(testType.equals(".cus"))testTypeDesc="Custom";

		// A failure while setting up help is caught inside createHelp, so construction continues
		// without help.
		createHelp();
		// Four arrow buttons step the practice and test positions of the current page up and down.
		// They are placed beside the position panes, and then hidden together with those panes and
		// their labels.
		BasicArrowButton p_upButton=new BasicArrowButton(BasicArrowButton.NORTH);
		p_upButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ment){
				p_upAction(ment);};
		});
		BasicArrowButton p_downButton=new BasicArrowButton(BasicArrowButton.SOUTH);
		p_downButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ment){
				p_downAction(ment);};
		});
		BasicArrowButton t_upButton=new BasicArrowButton(BasicArrowButton.NORTH);
		t_upButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ment){
				t_upAction(ment);};
		});
		BasicArrowButton t_downButton=new BasicArrowButton(BasicArrowButton.SOUTH);
		t_downButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ment){
				t_downAction(ment);};
		});
		// Grouping the three checkboxes makes them exclusive: selecting one in any handler
		// deselects the other two.
		ButtonGroup bg=new ButtonGroup();
		bg.add(TitleCB);
		bg.add(FinalCB);
		bg.add(DividerCB);
		TopPanel.add(p_upButton, new AbsoluteConstraints(487, 48, -1, -1));
		TopPanel.add(p_downButton, new AbsoluteConstraints(487, 63, -1, -1));
		TopPanel.add(t_upButton, new AbsoluteConstraints(657, 48, -1, -1));
		TopPanel.add(t_downButton, new AbsoluteConstraints(657, 63, -1, -1));
		PracticePosSP.setVisible(false);
		PracticePosLabel.setVisible(false);
		TestPosSP.setVisible(false);
		TestPosLabel.setVisible(false);
		p_upButton.setVisible(false);
		p_downButton.setVisible(false);
		t_upButton.setVisible(false);
		t_downButton.setVisible(false);
		// An empty test name beeps and stops here, so getData, the file filters and both directory
		// listings are skipped.
		if(TestNameField.getText().length()==0){
			ErrorMessage.setText("Error obtaining test name.");
			getToolkit().beep();
		}else{
			if(wizard){
				// In wizard mode the Accept button shows the wizard icon and the label Continue.
				AcceptButton.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
				AcceptButton.setToolTipText("Proceed to define details of this test.");
				AcceptButton.setText("Continue");
			}
			// dim must be set before getData, because getData sizes new pages from it.
			dim=Toolkit.getDefaultToolkit().getScreenSize();
			getData();
			// Shows the first page, Title, in the six panes. The check is needed because getFirst
			// throws NoSuchElementException on an empty list.
			if(!lppositions.isEmpty()){
			TitleSP.setViewportView(((JTextField)ltitles.getFirst()));
			ItemSP.setViewportView(((JTextPane)litems.getFirst()));
			GraphicSP.setViewportView(((JTextField)lgraphics.getFirst()));
			SoundSP.setViewportView(((JTextField)lsounds.getFirst()));
			TestPosSP.setViewportView(((JTextField)ltpositions.getFirst()));
			PracticePosSP.setViewportView(((JTextField)lppositions.getFirst()));
			// Keyboard traversal from the frame goes first to the Title page's text pane.
			this.setNextFocusableComponent((JTextPane)litems.getFirst());
			}
			// The filters must exist before listDirectory uses them below. A name passes when its
			// upper-cased form ends with one of the extensions, so photo.Jpeg passes as .JPEG. Any
			// other name passes only if it is a directory, which lets the user browse into
			// folders.
			graphicFilter=new java.io.FilenameFilter(){
				public boolean accept(File dir,String filename){
					String ext=".JPG";
					String ext2=".JPEG";
					String ext3=".GIF";
					String ext4=".GIFF";
					if (filename.toUpperCase().endsWith(ext) ||
						filename.toUpperCase().endsWith(ext2)||
						filename.toUpperCase().endsWith(ext3)||
						filename.toUpperCase().endsWith(ext4))
						return true;
					else return new File(dir,filename).isDirectory();
				}
			};
			// Follows the same pattern as the graphics filter with the sound extensions; for
			// example song.mid passes as .MID, and a folder passes as a directory.
			soundFilter=new java.io.FilenameFilter(){
				public boolean accept(File dir,String filename){
					String ext=".WAV";
					String ext2=".AU";
					String ext3=".MID";
					String ext4=".AIF";
                                        String ext5=".RMF";
					if (filename.toUpperCase().endsWith(ext) ||
						filename.toUpperCase().endsWith(ext2)||
						filename.toUpperCase().endsWith(ext3)||
                                                filename.toUpperCase().endsWith(ext5)||
						filename.toUpperCase().endsWith(ext4))return true;
					else return new File(dir,filename).isDirectory();
				}
			};

			// Fills both combos with the test directory. As the first fill for each combo, these
			// calls clear firstGrphList and firstSndList.
			listDirectory(path,"G");
			listDirectory(path,"S");
                }
        
        }
        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {//GEN-BEGIN:initComponents
                TopPanel = new javax.swing.JPanel();
                TestNameLabel = new javax.swing.JLabel();
                TestNameField = new javax.swing.JTextField();
                TitleCB = new javax.swing.JCheckBox();
                FinalCB = new javax.swing.JCheckBox();
                DividerCB = new javax.swing.JCheckBox();
                ChoiceSP = new javax.swing.JScrollPane();
                QuestionNoChoice = new java.awt.Choice();
                PracticePosLabel = new javax.swing.JLabel();
                PracticePosSP = new javax.swing.JScrollPane();
                TestPosLabel = new javax.swing.JLabel();
                TestPosSP = new javax.swing.JScrollPane();
                WestPanel = new javax.swing.JPanel();
                CentrePanel = new javax.swing.JPanel();
                LabelPanel = new javax.swing.JPanel();
                TitleLabel = new javax.swing.JLabel();
                TitleSP = new javax.swing.JScrollPane();
                GraphicsFileLabel = new javax.swing.JLabel();
                GraphicSP = new javax.swing.JScrollPane();
                UpDirButton = new javax.swing.JButton();
                FindButton = new javax.swing.JButton();
                GraphicsCB = new javax.swing.JComboBox();
                SoundFileLabel = new javax.swing.JLabel();
                SoundSP = new javax.swing.JScrollPane();
                SoundCB = new javax.swing.JComboBox();
                SUpDirButton = new javax.swing.JButton();
                SFindButton = new javax.swing.JButton();
                ItemSP = new javax.swing.JScrollPane();
                EastPanel = new javax.swing.JPanel();
                NextButton = new javax.swing.JButton();
                PreviousButton = new javax.swing.JButton();
                AddButton = new javax.swing.JButton();
                DeleteButton = new javax.swing.JButton();
                ClearButton = new javax.swing.JButton();
                SouthPanel = new javax.swing.JPanel();
                ErrorMessage = new javax.swing.JTextArea();
                ViewItemButton = new javax.swing.JToggleButton();
                AcceptButton = new javax.swing.JButton();
                CancelButton = new javax.swing.JButton();
                // The frame can be closed, maximised and resized; maximising goes through the
                // setMaximum override below.
                setClosable(true);
                setMaximizable(true);
                setResizable(true);
                setTitle("Create Title Page");
                setFrameIcon(new javax.swing.ImageIcon(getClass().getResource("/TitleIcon.gif")));
                setName("CreateTitleItem");
                setPreferredSize(new java.awt.Dimension(700, 500));
                // A listener can veto setSelected. A veto is only printed, and the frame stays
                // unselected.
                try {
                    setSelected(true);
                } catch (PropertyVetoException e) {
                    e.printStackTrace();
                }
                // The frame is shown here, before the constructor has loaded any pages.
                setVisible(true);
                // Focus, key and component events are forwarded to separate listener classes, each
                // given this frame.
                addFocusListener(new CreateTitleItemFormFocusListener(this));

                addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
                    public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
                    }
                    // Activation and deactivation show and hide the selector; the other
                    // internal-frame events do nothing.
                    public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                        formInternalFrameActivated(evt);
                    }
                    public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
                        formInternalFrameDeactivated(evt);
                    }
                    public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
                    }
                    public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                    }
                    public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                    }
                    public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
                    }
                });

                addKeyListener(new CreateTitleItemKeyListener(this));

                // Property changes on the frame go to formPropertyChange, which is how undo and
                // redo are requested from outside this class.
                addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                    public void propertyChange(java.beans.PropertyChangeEvent evt) {
                        formPropertyChange(evt);
                    }
                });

                // AbsoluteLayout places each child at the x and y of its AbsoluteConstraints, and
                // a width or height of -1 keeps the child's preferred size.
                TopPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

                TopPanel.setBackground(new java.awt.Color(204, 204, 153));
                TopPanel.setForeground(new java.awt.Color(153, 51, 0));
                TopPanel.setFont(new java.awt.Font("Dialog", 1, 12));
                TopPanel.setMaximumSize(new java.awt.Dimension(32767, 10));
                TopPanel.setMinimumSize(new java.awt.Dimension(683, 60));
                TopPanel.setName("TopPanel");
                TopPanel.setPreferredSize(new java.awt.Dimension(650, 60));
                TopPanel.addComponentListener(new CreateTitleItemTopPanelVisibilityListener(this));

                TestNameLabel.setForeground(new java.awt.Color(153, 0, 0));
                TestNameLabel.setText("Test Name");
                TestNameLabel.setLabelFor(TestNameField);
                TestNameLabel.setName("Test Name");
                TopPanel.add(TestNameLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

                TestNameField.setBackground(new java.awt.Color(255, 255, 240));
                // The test name is read-only here. The constructor sets it, and it is the base
                // name of every file this frame reads or writes.
                TestNameField.setEditable(false);
                TestNameField.setFont(new java.awt.Font("Dialog", 1, 12));
                TestNameField.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                TestNameField.setName("TestNameField");
                TestNameField.setPreferredSize(new java.awt.Dimension(200, 25));
                TopPanel.add(TestNameField, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 10, -1, -1));

                TitleCB.setBackground(new java.awt.Color(204, 204, 153));
                TitleCB.setFont(new java.awt.Font("Dialog", 1, 11));
                TitleCB.setForeground(new java.awt.Color(153, 0, 51));
                // Title starts selected, matching the page the constructor shows first.
                TitleCB.setSelected(true);
                TitleCB.setText("Title Page");
                TitleCB.setName("TitleCB");
                TitleCB.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        TitleCBActionPerformed(evt);
                    }
                });

                TopPanel.add(TitleCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 10, -1, -1));

                FinalCB.setBackground(new java.awt.Color(204, 204, 153));
                FinalCB.setFont(new java.awt.Font("Dialog", 1, 11));
                FinalCB.setForeground(new java.awt.Color(153, 0, 51));
                FinalCB.setText("Final Page");
                FinalCB.setName("FinalCB");
                FinalCB.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        FinalCBActionPerformed(evt);
                    }
                });

                TopPanel.add(FinalCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 10, -1, -1));

                DividerCB.setBackground(new java.awt.Color(204, 204, 153));
                DividerCB.setFont(new java.awt.Font("Dialog", 1, 11));
                DividerCB.setForeground(new java.awt.Color(153, 0, 51));
                DividerCB.setText("Divider");
                DividerCB.setName("DividerCB");
                DividerCB.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        DividerCBActionPerformed(evt);
                    }
                });

                TopPanel.add(DividerCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 10, -1, -1));

                ChoiceSP.setName("ChoiceSP");
                QuestionNoChoice.setBackground(java.awt.Color.white);
                QuestionNoChoice.setFont(new java.awt.Font("Dialog", 1, 12));
                QuestionNoChoice.setForeground(new java.awt.Color(153, 51, 0));
                QuestionNoChoice.setName("QuestionNoChoice");
                // A selection the user makes in the selector switches the page shown.
                QuestionNoChoice.addItemListener(new java.awt.event.ItemListener() {
                    public void itemStateChanged(java.awt.event.ItemEvent evt) {
                        QuestionNoChoiceItemStateChanged(evt);
                    }
                });

                // Property changes on the selector re-sync the three checkboxes with it.
                QuestionNoChoice.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                    public void propertyChange(java.beans.PropertyChangeEvent evt) {
                        QuestionNoChoicePropertyChange(evt);
                    }
                });

                // The AWT Choice sits inside a scroll pane. Its item index is the page index used
                // by every per-page array and list.
                ChoiceSP.setViewportView(QuestionNoChoice);

                TopPanel.add(ChoiceSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 10, -1, -1));

                PracticePosLabel.setFont(new java.awt.Font("Dialog", 1, 11));
                PracticePosLabel.setForeground(new java.awt.Color(153, 0, 51));
                PracticePosLabel.setText("Practice Position");
                PracticePosLabel.setName("PracticePosLabel");
                TopPanel.add(PracticePosLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 55, -1, -1));

                PracticePosSP.setName("PracticePosSP");
                PracticePosSP.setPreferredSize(new java.awt.Dimension(60, 30));
                TopPanel.add(PracticePosSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 50, -1, -1));

                TestPosLabel.setFont(new java.awt.Font("Dialog", 1, 11));
                TestPosLabel.setForeground(new java.awt.Color(153, 0, 51));
                TestPosLabel.setText("Test Position");
                TestPosLabel.setToolTipText("Enter the number of the item within the test at which this page should be inserted.");
                TestPosLabel.setName("TestPosLabel");
                TopPanel.add(TestPosLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 55, -1, -1));

                TestPosSP.setName("TestPosSP");
                TestPosSP.setPreferredSize(new java.awt.Dimension(60, 30));
                TopPanel.add(TestPosSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 50, -1, -1));

                // The content pane uses BorderLayout: top bar north, a spacer west, the page
                // editor in the centre, navigation buttons east, and status and actions south.
                getContentPane().add(TopPanel, java.awt.BorderLayout.NORTH);

                WestPanel.setBackground(new java.awt.Color(102, 102, 0));
                WestPanel.setMaximumSize(new java.awt.Dimension(32767, 10));
                WestPanel.setName("WestPanel");
                WestPanel.setPreferredSize(new java.awt.Dimension(25, 150));
                getContentPane().add(WestPanel, java.awt.BorderLayout.WEST);

                // Two equal columns: the title and file controls on the left, the page text pane
                // on the right.
                CentrePanel.setLayout(new java.awt.GridLayout(1, 2));

                CentrePanel.setBackground(new java.awt.Color(102, 102, 0));
                CentrePanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), "Enter any Text To Appear Here", javax.swing.border.TitledBorder.RIGHT, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 0, 11), java.awt.Color.white));
                CentrePanel.setForeground(java.awt.Color.white);
                CentrePanel.setFont(new java.awt.Font("Dialog", 1, 11));
                CentrePanel.setName("AllQuestionPanel");
                CentrePanel.setPreferredSize(new java.awt.Dimension(250, 150));
                LabelPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

                LabelPanel.setBackground(new java.awt.Color(204, 204, 153));
                LabelPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.SoftBevelBorder.RAISED));
                LabelPanel.setMaximumSize(new java.awt.Dimension(300, 500));
                LabelPanel.setMinimumSize(new java.awt.Dimension(300, 500));
                LabelPanel.setName("QuestionPanel");
                LabelPanel.setPreferredSize(new java.awt.Dimension(300, 500));
                TitleLabel.setForeground(new java.awt.Color(153, 51, 0));
                TitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                TitleLabel.setText("Title");
                TitleLabel.setToolTipText("Enter the number of the question.");
                TitleLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
                TitleLabel.setName("QuestionNo");
                LabelPanel.add(TitleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

                TitleSP.setName("TitleSP");
                TitleSP.setPreferredSize(new java.awt.Dimension(250, 30));
                LabelPanel.add(TitleSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, -1, -1));

                GraphicsFileLabel.setForeground(new java.awt.Color(153, 51, 0));
                GraphicsFileLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                GraphicsFileLabel.setText("Graphics/Clip");
                GraphicsFileLabel.setToolTipText("Enter the name of the graphics or media file.");
                GraphicsFileLabel.setName("GraphicsLabel");
                LabelPanel.add(GraphicsFileLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 80, -1, -1));

                GraphicSP.setName("GraphicSP");
                GraphicSP.setPreferredSize(new java.awt.Dimension(160, 30));
                LabelPanel.add(GraphicSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, -1, -1));

                UpDirButton.setBackground(new java.awt.Color(255, 255, 240));
                UpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
                UpDirButton.setText("Up Directory");
                UpDirButton.setToolTipText("Choose Previous Directory.");
                UpDirButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                UpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                UpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
                UpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
                UpDirButton.setName("UpDirectory");
                UpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
                UpDirButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        UpDirButtonActionPerformed(evt);
                    }
                });

                LabelPanel.add(UpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 90, -1, -1));

                FindButton.setBackground(new java.awt.Color(255, 255, 240));
                FindButton.setFont(new java.awt.Font("Dialog", 1, 11));
                FindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
                FindButton.setText("Find Test");
                FindButton.setToolTipText("Find Test Files.");
                FindButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                FindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                FindButton.setMaximumSize(new java.awt.Dimension(35, 35));
                FindButton.setMinimumSize(new java.awt.Dimension(35, 35));
                FindButton.setPreferredSize(new java.awt.Dimension(35, 35));
                FindButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        FindButtonActionPerformed(evt);
                    }
                });

                LabelPanel.add(FindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 90, -1, -1));

                GraphicsCB.setBackground(new java.awt.Color(255, 255, 240));
                GraphicsCB.setToolTipText("Select a graphics file.");
                GraphicsCB.setName("GraphicsCB");
                GraphicsCB.setPreferredSize(new java.awt.Dimension(250, 25));
                GraphicsCB.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        GraphicsCBActionPerformed(evt);
                    }
                });

                LabelPanel.add(GraphicsCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

                SoundFileLabel.setForeground(new java.awt.Color(153, 51, 0));
                SoundFileLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                SoundFileLabel.setText("Sound File");
                SoundFileLabel.setToolTipText("Enter the name of the sound file.");
                SoundFileLabel.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
                SoundFileLabel.setName("SoundByteLabel");
                LabelPanel.add(SoundFileLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, -1, -1));

                SoundSP.setName("SoundSP");
                SoundSP.setPreferredSize(new java.awt.Dimension(160, 30));
                LabelPanel.add(SoundSP, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, -1, -1));

                SoundCB.setBackground(new java.awt.Color(255, 255, 240));
                SoundCB.setToolTipText("Select a sound file.");
                SoundCB.setName("SoundCB");
                SoundCB.setPreferredSize(new java.awt.Dimension(250, 25));
                SoundCB.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        SoundCBActionPerformed(evt);
                    }
                });

                LabelPanel.add(SoundCB, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 220, -1, -1));

                SUpDirButton.setBackground(new java.awt.Color(255, 255, 240));
                SUpDirButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DirListIcon.gif")));
                SUpDirButton.setText("Up Directory");
                SUpDirButton.setToolTipText("Choose Previous Directory.");
                SUpDirButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                SUpDirButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                SUpDirButton.setMaximumSize(new java.awt.Dimension(35, 35));
                SUpDirButton.setMinimumSize(new java.awt.Dimension(35, 35));
                SUpDirButton.setName("UpDirectory");
                SUpDirButton.setPreferredSize(new java.awt.Dimension(35, 35));
                SUpDirButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        SUpDirButtonActionPerformed(evt);
                    }
                });

                LabelPanel.add(SUpDirButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 180, -1, -1));

                SFindButton.setBackground(new java.awt.Color(255, 255, 240));
                SFindButton.setFont(new java.awt.Font("Dialog", 1, 11));
                SFindButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/FindIcon.gif")));
                SFindButton.setText("Find Test");
                SFindButton.setToolTipText("Find Test Files.");
                SFindButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                SFindButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                SFindButton.setMaximumSize(new java.awt.Dimension(35, 35));
                SFindButton.setMinimumSize(new java.awt.Dimension(35, 35));
                SFindButton.setPreferredSize(new java.awt.Dimension(35, 35));
                SFindButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        SFindButtonActionPerformed(evt);
                    }
                });

                LabelPanel.add(SFindButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 180, -1, -1));

                CentrePanel.add(LabelPanel);

                // ItemSP shows whichever page pane the navigation handlers set as its viewport
                // view.
                ItemSP.setBackground(new java.awt.Color(255, 255, 240));
                ItemSP.setBorder(new javax.swing.border.TitledBorder(null, "Enter comments here", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 11)));
                ItemSP.setForeground(new java.awt.Color(0, 139, 0));
                ItemSP.setName("ItemSP");
                ItemSP.setAutoscrolls(true);
                CentrePanel.add(ItemSP);

                getContentPane().add(CentrePanel, java.awt.BorderLayout.CENTER);

                EastPanel.setBackground(new java.awt.Color(102, 102, 0));
                EastPanel.setName("EastPanel");
                EastPanel.setPreferredSize(new java.awt.Dimension(120, 150));
                NextButton.setBackground(new java.awt.Color(255, 255, 240));
                NextButton.setFont(new java.awt.Font("Dialog", 1, 11));
                NextButton.setForeground(new java.awt.Color(95, 158, 160));
                NextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/NextPageIcon.gif")));
                NextButton.setText("Next");
                NextButton.setToolTipText("Move to next title/divider item.");
                NextButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                NextButton.setMaximumSize(new java.awt.Dimension(100, 35));
                NextButton.setMinimumSize(new java.awt.Dimension(100, 35));
                NextButton.setName("NextButton");
                NextButton.setPreferredSize(new java.awt.Dimension(100, 35));
                NextButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        NextButtonActionPerformed(evt);
                    }
                });

                EastPanel.add(NextButton);

                PreviousButton.setBackground(new java.awt.Color(255, 255, 240));
                PreviousButton.setFont(new java.awt.Font("Dialog", 1, 11));
                PreviousButton.setForeground(new java.awt.Color(95, 158, 160));
                PreviousButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/PrevPageIcon.gif")));
                PreviousButton.setText("Previous");
                PreviousButton.setToolTipText("Move to previous title/divider item.");
                PreviousButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                PreviousButton.setMaximumSize(new java.awt.Dimension(100, 35));
                PreviousButton.setMinimumSize(new java.awt.Dimension(100, 35));
                PreviousButton.setName("PreviousButton");
                PreviousButton.setPreferredSize(new java.awt.Dimension(100, 35));
                PreviousButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        PreviousButtonActionPerformed(evt);
                    }
                });

                EastPanel.add(PreviousButton);

                AddButton.setBackground(new java.awt.Color(255, 255, 240));
                AddButton.setFont(new java.awt.Font("Dialog", 1, 11));
                AddButton.setForeground(new java.awt.Color(95, 158, 160));
                AddButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/CutleryIcon.gif")));
                AddButton.setText("Add");
                AddButton.setToolTipText("Add new title/divider item.");
                AddButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                AddButton.setMaximumSize(new java.awt.Dimension(100, 35));
                AddButton.setMinimumSize(new java.awt.Dimension(100, 35));
                AddButton.setName("AddButton");
                AddButton.setPreferredSize(new java.awt.Dimension(100, 35));
                AddButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        AddButtonActionPerformed(evt);
                    }
                });

                EastPanel.add(AddButton);

                DeleteButton.setBackground(new java.awt.Color(255, 255, 240));
                DeleteButton.setFont(new java.awt.Font("Dialog", 1, 11));
                DeleteButton.setForeground(new java.awt.Color(95, 158, 160));
                DeleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/DeleteItemIcon.gif")));
                DeleteButton.setText("Delete");
                DeleteButton.setToolTipText("Delete divider item.");
                DeleteButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                DeleteButton.setMaximumSize(new java.awt.Dimension(100, 35));
                DeleteButton.setMinimumSize(new java.awt.Dimension(100, 35));
                DeleteButton.setName("DeleteButton");
                DeleteButton.setPreferredSize(new java.awt.Dimension(100, 35));
                DeleteButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        DeleteButtonActionPerformed(evt);
                    }
                });

                EastPanel.add(DeleteButton);

                ClearButton.setBackground(new java.awt.Color(255, 255, 240));
                ClearButton.setFont(new java.awt.Font("Dialog", 1, 11));
                ClearButton.setForeground(new java.awt.Color(95, 158, 160));
                ClearButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ClearIcon.gif")));
                ClearButton.setText("Clear");
                ClearButton.setToolTipText("Clear current title/final item.");
                ClearButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                ClearButton.setMaximumSize(new java.awt.Dimension(100, 35));
                ClearButton.setMinimumSize(new java.awt.Dimension(100, 35));
                ClearButton.setName("ClearButton");
                ClearButton.setPreferredSize(new java.awt.Dimension(100, 35));
                ClearButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        ClearButtonActionPerformed(evt);
                    }
                });

                EastPanel.add(ClearButton);

                getContentPane().add(EastPanel, java.awt.BorderLayout.EAST);

                SouthPanel.setBackground(new java.awt.Color(102, 102, 0));
                SouthPanel.setName("SouthPanel");
                SouthPanel.setPreferredSize(new java.awt.Dimension(650, 80));
                // ErrorMessage is the status line. Handlers clear it on entry and write errors, or
                // the notice that the test was updated, into it.
                ErrorMessage.setBackground(new java.awt.Color(102, 102, 0));
                ErrorMessage.setEditable(false);
                ErrorMessage.setFont(new java.awt.Font("Dialog", 1, 11));
                ErrorMessage.setForeground(new java.awt.Color(255, 255, 240));
                ErrorMessage.setRows(1);
                ErrorMessage.setName("ErrorMessage");
                ErrorMessage.setPreferredSize(new java.awt.Dimension(600, 15));
                SouthPanel.add(ErrorMessage);

                // A toggle button used as a push button; the preview handler deselects it once the
                // preview is opened.
                ViewItemButton.setBackground(new java.awt.Color(255, 255, 240));
                ViewItemButton.setForeground(new java.awt.Color(95, 158, 160));
                ViewItemButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ViewItemIcon.gif")));
                ViewItemButton.setText("View");
                ViewItemButton.setToolTipText("View how the page will appear in the test.");
                ViewItemButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                ViewItemButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
                ViewItemButton.setMaximumSize(new java.awt.Dimension(120, 35));
                ViewItemButton.setMinimumSize(new java.awt.Dimension(120, 35));
                ViewItemButton.setName("ViewItemButton");
                ViewItemButton.setPreferredSize(new java.awt.Dimension(100, 35));
                ViewItemButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        ViewItemButtonActionPerformed(evt);
                    }
                });

                SouthPanel.add(ViewItemButton);

                // Accept saves the pages; in wizard mode the constructor relabels it Continue.
                AcceptButton.setBackground(new java.awt.Color(255, 255, 240));
                AcceptButton.setForeground(new java.awt.Color(95, 158, 160));
                AcceptButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/AcceptIcon.gif")));
                AcceptButton.setText("Accept");
                AcceptButton.setToolTipText("Save");
                AcceptButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                AcceptButton.setMaximumSize(new java.awt.Dimension(100, 35));
                AcceptButton.setMinimumSize(new java.awt.Dimension(100, 35));
                AcceptButton.setName("AcceptButton");
                AcceptButton.setPreferredSize(new java.awt.Dimension(100, 35));
                AcceptButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        AcceptButtonActionPerformed(evt);
                    }
                });

                SouthPanel.add(AcceptButton);

                // Labelled Close. It runs CancelButtonActionPerformed, which may first offer to
                // save.
                CancelButton.setBackground(new java.awt.Color(255, 255, 240));
                CancelButton.setForeground(new java.awt.Color(95, 158, 160));
                CancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/RejectIcon.gif")));
                CancelButton.setText("Close");
                CancelButton.setToolTipText("Exit from this screen.");
                CancelButton.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
                CancelButton.setMaximumSize(new java.awt.Dimension(100, 35));
                CancelButton.setMinimumSize(new java.awt.Dimension(100, 35));
                CancelButton.setName("CancelButton");
                CancelButton.setPreferredSize(new java.awt.Dimension(100, 35));
                CancelButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        CancelButtonActionPerformed(evt);
                    }
                });

                SouthPanel.add(CancelButton);

                getContentPane().add(SouthPanel, java.awt.BorderLayout.SOUTH);

        }//GEN-END:initComponents

  /**
   * Performs one undo or redo when the Undo or Redo property changes to true. It then fires the
   * same property back to false, and stores CanUndo and CanRedo client properties that reflect the
   * manager's state.
   */
  private void formPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
      // The test for true matters: firing Undo from true to false below re-enters this method with
      // false, and that call must be ignored.
      if(evt.getPropertyName().equals("Undo")&& evt.getNewValue().equals(new Boolean(true))){
         try{
            // undo throws CannotUndoException when there is nothing to undo. The exception is
            // caught and shown as a status message, and the property is still reset.
            undo.undo();
            this.ErrorMessage.setText("");
         }catch(Exception ex){this.ErrorMessage.setText("Unable to undo.");}
         // Resets the property so the next request for true registers as a change. A property
         // fired with an unchanged value produces no event.
         this.firePropertyChange("Undo",true,false);
         this.putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
         this.putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
      }
      if(evt.getPropertyName().equals("Redo")&& evt.getNewValue().equals(new Boolean(true))){
         try{
            undo.redo();
            this.ErrorMessage.setText("");
         }catch(Exception ex){this.ErrorMessage.setText("Unable to redo.");}
         this.firePropertyChange("Redo",true,false);
         this.putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
         this.putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
      }
}//GEN-LAST:event_formPropertyChange

  /**
   * The selector is hidden whenever the top panel is hidden and shown again when the panel
   * reappears; the focus handlers below apply the same rule.
   */
  final void TopPanelComponentHidden(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_TopPanelComponentHidden
      this.ChoiceSP.setVisible(false);
      this.QuestionNoChoice.setVisible(false);
}//GEN-LAST:event_TopPanelComponentHidden

  final void TopPanelComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_TopPanelComponentShown
      this.ChoiceSP.setVisible(true);
      this.QuestionNoChoice.setVisible(true);
}//GEN-LAST:event_TopPanelComponentShown

  /**
   * Losing focus hides the selector and gaining focus shows it, matching the top-panel and
   * activation handlers.
   */
  final void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusLost
      this.ChoiceSP.setVisible(false);
      this.QuestionNoChoice.setVisible(false);
}//GEN-LAST:event_formFocusLost

  final void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
      this.ChoiceSP.setVisible(true);
      this.QuestionNoChoice.setVisible(true);
}//GEN-LAST:event_formFocusGained

    /**
     * Records the source of a focus event as the last component, and makes it the frame's next
     * focusable component. The source must be a JComponent, or the cast throws ClassCastException.
     */
    final void TextPaneFocusGained(java.awt.event.FocusEvent event) {                                   
        this.lastComponent=(javax.swing.JComponent)event.getSource();
	setNextFocusableComponent(lastComponent);
    }  
/**
 * The selector is a heavyweight AWT Choice, which paints above lightweight Swing content. It is
 * therefore hidden while another internal frame is active and shown again on reactivation.
 */
private void formInternalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameDeactivated
    this.QuestionNoChoice.setVisible(false);
    this.ChoiceSP.setVisible(false);
}//GEN-LAST:event_formInternalFrameDeactivated

private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
    this.QuestionNoChoice.setVisible(true);
    this.ChoiceSP.setVisible(true);
}//GEN-LAST:event_formInternalFrameActivated

/**
 * Runs on any bound property change of a graphic field, and checks the name in the selected page's
 * field, not necessarily the field that fired. An empty name falls back to the path of the
 * Blank.gif resource. Toolkit.getImage loads lazily, so only an exception raised while creating
 * the image is reported here.
 */
private void GraphicFileNamePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_GraphicFileNamePropertyChange
    ErrorMessage.setText("");
    String blank=this.getClass().getResource("/Blank.gif").getPath();
    String name=this.GraphicFileName[QuestionNoChoice.getSelectedIndex()].getText();
    if(name.length()==0)name=blank;
    try{
        Toolkit.getDefaultToolkit().getImage(name);
    }catch(Exception e){ErrorMessage.setText("Invalid graphics file. "+name+" "+e);
                      getToolkit().beep();
    }
}//GEN-LAST:event_GraphicFileNamePropertyChange

/**
 * Any typed key marks the pages as changed, so Close will offer to save.
 */
final void formKeyTyped(java.awt.event.KeyEvent event) {                                 
    changed=true;
}

/**
 * Empties the title, text, graphic and sound fields of the selected page. The page itself, its
 * position fields and its selector entry stay, so this is how Title and Final are reset, since
 * Delete refuses them.
 */
private void ClearButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ClearButtonActionPerformed
ErrorMessage.setText("");
    TitleField[QuestionNoChoice.getSelectedIndex()].setText("");
    ItemTextArea[QuestionNoChoice.getSelectedIndex()].setText("");
    GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
    SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
}//GEN-LAST:event_ClearButtonActionPerformed

/**
 * Runs on property changes of the selector and makes the checkboxes agree with it. For Title or
 * Final, the page's position fields are blanked and made read-only. Any other selection moves the
 * selector to index 2, the first divider, and makes that page's position fields editable.
 */
private void QuestionNoChoicePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_QuestionNoChoicePropertyChange
    if("Title".equals(QuestionNoChoice.getSelectedItem())){
      TitleCB.setSelected(true);
      DividerCB.setSelected(false);
      FinalCB.setSelected(false);
      PracticePosField[QuestionNoChoice.getSelectedIndex()].setText("");
      TestPosField[QuestionNoChoice.getSelectedIndex()].setText("");
      QuestionNoChoice.select("Title");
      PracticePosField[QuestionNoChoice.getSelectedIndex()].setEditable(false);
      TestPosField[QuestionNoChoice.getSelectedIndex()].setEditable(false);
   }else if("Final".equals(QuestionNoChoice.getSelectedItem())){
      TitleCB.setSelected(false);
      DividerCB.setSelected(false);
      FinalCB.setSelected(true);
      PracticePosField[QuestionNoChoice.getSelectedIndex()].setText("");
      TestPosField[QuestionNoChoice.getSelectedIndex()].setText("");
      QuestionNoChoice.select("Final");
      PracticePosField[QuestionNoChoice.getSelectedIndex()].setEditable(false);
      TestPosField[QuestionNoChoice.getSelectedIndex()].setEditable(false);
   }else{
        TitleCB.setSelected(false);
        FinalCB.setSelected(false);
        DividerCB.setSelected(true);
        // select(2) throws IllegalArgumentException when the selector holds fewer than three
        // entries.
        QuestionNoChoice.select(2);
        PracticePosField[QuestionNoChoice.getSelectedIndex()].setEditable(true);
        TestPosField[QuestionNoChoice.getSelectedIndex()].setEditable(true);
   }

}//GEN-LAST:event_QuestionNoChoicePropertyChange

/**
 * Jumps to the first divider, at index 2, and shows its components. Choice.select fires no
 * ItemEvent, so this method sets the six panes itself instead of relying on
 * QuestionNoChoiceItemStateChanged. With only Title and Final present, select(2) throws
 * IllegalArgumentException.
 */
private void DividerCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DividerCBActionPerformed
        TitleCB.setSelected(false);
        FinalCB.setSelected(false);
        DividerCB.setSelected(true);
        QuestionNoChoice.select(2);
        this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
        this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
        this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
        this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
        this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
        this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));

}//GEN-LAST:event_DividerCBActionPerformed

/**
 * Runs when the user picks a page in the selector. It puts that page's six components into their
 * scroll panes, scrolls the text to its top, checks the matching checkbox and makes the page pane
 * the next focusable component. Only the exact labels Title and Final are special; any other label
 * counts as a divider.
 */
private void QuestionNoChoiceItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_QuestionNoChoiceItemStateChanged
        ErrorMessage.setText("");
        int current=this.QuestionNoChoice.getSelectedIndex();
        this.TitleSP.setViewportView((JTextField)ltitles.get(current));
        this.ItemSP.setViewportView((JTextPane)litems.get(current));
        this.GraphicSP.setViewportView((JTextField)lgraphics.get(current));
        this.SoundSP.setViewportView((JTextField)lsounds.get(current));
        this.TestPosSP.setViewportView((JTextField)ltpositions.get(current));
        this.PracticePosSP.setViewportView((JTextField)lppositions.get(current));
        // Resetting the viewport to 0,0 shows the start of the text even if that pane was last
        // scrolled down.
        ItemSP.getViewport().setViewPosition(new Point(0,0));
        if(QuestionNoChoice.getSelectedItem().equals("Title")){
            TitleCB.setSelected(true);
        }else if(QuestionNoChoice.getSelectedItem().equals("Final")){
                FinalCB.setSelected(true);
        }else{
            DividerCB.setSelected(true);
        }
        this.setNextFocusableComponent((JTextPane)litems.get(current));
}//GEN-LAST:event_QuestionNoChoiceItemStateChanged

/**
 * Removes the selected divider from the arrays, the six lists and the selector, and refuses Title
 * and Final. Later labels are not renumbered: deleting Divider: 1 from Title, Final, Divider: 1,
 * Divider: 2 leaves Title, Final, Divider: 2.
 */
private void DeleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DeleteButtonActionPerformed
        if("Final".equals(QuestionNoChoice.getSelectedItem())||"Title".equals(QuestionNoChoice.getSelectedItem())){
            ErrorMessage.setText("Title and Final items may not be deleted.  Use Clear.");
            getToolkit().beep();
        }else{
            ErrorMessage.setText("");
            int selectedQuestion=QuestionNoChoice.getSelectedIndex();
            int currentQuestionNo=QuestionNoChoice.getSelectedIndex()-1;
            int last=QuestionNoChoice.getItemCount()-1;
            // Shifts each later slot one place left. With five pages and index 3 selected, slot 3
            // takes slot 4 and slot 4 takes slot 5, which is normally an unused null. Reading
            // index question+1 relies on the spare capacity getData allocates.
            for(int question=selectedQuestion;question<QuestionNoChoice.getItemCount();question++){
                TitleField[question]=TitleField[question+1];
                ItemTextArea[question]=ItemTextArea[question+1];
                questionSize[question]=questionSize[question+1];
                GraphicFileName[question]=GraphicFileName[question+1];
                SoundFileName[question]=SoundFileName[question+1];
                tempTitlePoint[question]=tempTitlePoint[question+1];
                tempQuestionPoint[question]=tempQuestionPoint[question+1];
                tempGraphicsPoint[question]=tempGraphicsPoint[question+1];
                tempSoundButtonPoint[question]=tempSoundButtonPoint[question+1];
                PracticePosField[question]=PracticePosField[question+1];
                TestPosField[question]=TestPosField[question+1];
            }
            // Each list drops the same index, so all six stay aligned with the selector.
            Object delObj=lsounds.get(selectedQuestion);
            lsounds.remove(selectedQuestion);
            delObj=lgraphics.get(selectedQuestion);
            lgraphics.remove(selectedQuestion);
            delObj=ltitles.get(selectedQuestion);
            ltitles.remove(selectedQuestion);
            delObj=ltpositions.get(selectedQuestion);
            ltpositions.remove(selectedQuestion);
            delObj=lppositions.get(selectedQuestion);
            lppositions.remove(selectedQuestion);
            delObj=litems.get(selectedQuestion);
            litems.remove(selectedQuestion);

            // Removing the selected Choice item selects the first item, so the panes set below
            // show the Title page after a deletion.
            QuestionNoChoice.remove(selectedQuestion);
            changed=true;
            this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
            this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
            this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
            this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
            this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
            this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));
        }
}//GEN-LAST:event_DeleteButtonActionPerformed

/**
 * Appends a new divider page after the last entry and selects it. It builds the page's six
 * components with the same styling as the defaults in getData, and registers the new documents
 * with the shared UndoManager.
 */
private void AddButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AddButtonActionPerformed
        ErrorMessage.setText("");
        // The per-page arrays have a fixed number of spare slots, so additions are capped at 100
        // per session. Deleting pages does not give back any of this count.
        if(questionsAdded==100){
            ErrorMessage.setText("Memory reserved for adding questions exceeded.  Please save, exit and re-enter application to add additional questions.");
            getToolkit().beep();
        }else{
            changed=true;
            this.DividerCB.setSelected(true);
            // The new page's index equals the current item count, and its label is that count
            // minus one, matching getData's numbering. With Title, Final and Divider: 1 present,
            // the new entry at index 3 is Divider: 2.
            int currentQuestionNo=QuestionNoChoice.getItemCount();
            int next=QuestionNoChoice.getItemCount()+1;
            QuestionNoChoice.insert("Divider: "+(currentQuestionNo-1), QuestionNoChoice.getItemCount());
            TitleField[currentQuestionNo]=new JTextField();
            TitleField[currentQuestionNo].setPreferredSize(new Dimension(150, 25));
            TitleField[currentQuestionNo].setToolTipText("Enter the title.");
            TitleField[currentQuestionNo].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
            TitleField[currentQuestionNo].setBackground(new Color(255,255,240));
            TitleField[currentQuestionNo].setSelectionColor(new Color(204,204,153));
            TitleField[currentQuestionNo].setSelectedTextColor(new Color(51,51,51));
            // Every new document reports its edits to the shared UndoManager, so typing in the new
            // page can be undone.
            TitleField[currentQuestionNo].getDocument().addUndoableEditListener(new UndoHandler(undo));
            TitleField[currentQuestionNo].addFocusListener(new CreateTitleItemAddedTitleFocusListener(this));
            ltitles.addLast(TitleField[currentQuestionNo]);
            tempTitlePoint[currentQuestionNo]=new Point();
            ItemTextArea[currentQuestionNo]=new JTextPane();
            // The content type is set before any text goes in, so the pane uses an RTF editor kit.
            ItemTextArea[currentQuestionNo].setContentType("rtf");
            ItemTextArea[currentQuestionNo].setPreferredSize(new Dimension(200, 250));
            ItemTextArea[currentQuestionNo].setFont(new java.awt.Font("Dialog", 0, 18));
            ItemTextArea[currentQuestionNo].setBackground(new Color(255,255,240));
            ItemTextArea[currentQuestionNo].setForeground(new Color(0,0,128));
            ItemTextArea[currentQuestionNo].setToolTipText("Use this area to enter any comments to be displayed on the page.");
            ItemTextArea[currentQuestionNo].setSelectionColor(new Color(204,204,153));
            ItemTextArea[currentQuestionNo].setSelectedTextColor(new Color(51,51,51));
            ItemTextArea[currentQuestionNo].getDocument().addUndoableEditListener(new UndoHandler(undo));
            ItemTextArea[currentQuestionNo].addFocusListener(new CreateTitleItemAddedItemFocusListener(this));

            // The size comes from the screen: on a 1920 by 1080 screen the page pane is saved with
            // a preferred size of 640 by 270.
            questionSize[currentQuestionNo]=new Dimension(dim.width/3,dim.height/4);
            this.litems.addLast(ItemTextArea[currentQuestionNo]);
            tempQuestionPoint[currentQuestionNo]=new Point();
            GraphicFileName[currentQuestionNo]=new JTextField();
            GraphicFileName[currentQuestionNo].setPreferredSize(new Dimension(150, 25));
            GraphicFileName[currentQuestionNo].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
            GraphicFileName[currentQuestionNo].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));

            GraphicFileName[currentQuestionNo].setBackground(new Color(255,255,240));
            GraphicFileName[currentQuestionNo].setFont(new java.awt.Font("Dialog", 1, 12));
            // Any property change on the new graphic field triggers the graphic check for the
            // selected page.
            GraphicFileName[currentQuestionNo].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                public void propertyChange(java.beans.PropertyChangeEvent evt) {
                    GraphicFileNamePropertyChange(evt);
                }
            });

            lgraphics.addLast(GraphicFileName[currentQuestionNo]);
            tempGraphicsPoint[currentQuestionNo]=new Point();
            SoundFileName[currentQuestionNo]=new JTextField();
            SoundFileName[currentQuestionNo].setPreferredSize(new Dimension(150, 25));
            SoundFileName[currentQuestionNo].setToolTipText("Enter the name of the file containing the sound to include.");
            SoundFileName[currentQuestionNo].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));

            SoundFileName[currentQuestionNo].setBackground(new Color(255,255,240));
            SoundFileName[currentQuestionNo].setFont(new java.awt.Font("Dialog", 1, 12));
            SoundFileName[currentQuestionNo].addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    SoundFileFieldActionPerformed(evt);
                }
            });

            lsounds.addLast(SoundFileName[currentQuestionNo]);
            tempSoundButtonPoint[currentQuestionNo]=new Point();
            TestPosField[currentQuestionNo]=new JTextField();
            TestPosField[currentQuestionNo].setPreferredSize(new Dimension(25, 25));
            TestPosField[currentQuestionNo].setToolTipText("Enter the item number of the test item where this page should be inserted.");
            TestPosField[currentQuestionNo].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
            TestPosField[currentQuestionNo].setBackground(new Color(255,255,240));
            ltpositions.addLast(TestPosField[currentQuestionNo]);
            PracticePosField[currentQuestionNo]=new JTextField();
            PracticePosField[currentQuestionNo].setPreferredSize(new Dimension(25, 25));
            PracticePosField[currentQuestionNo].setToolTipText("Enter the item number of the practice item where this page should be inserted.");
            PracticePosField[currentQuestionNo].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
            PracticePosField[currentQuestionNo].setBackground(new Color(255,255,240));
            lppositions.addLast(PracticePosField[currentQuestionNo]);
            // Selecting by label picks the first entry with that text, which is normally the one
            // just inserted.
            QuestionNoChoice.select("Divider: "+(currentQuestionNo-1));
            // The new components are last in every list, so getLast finds them. Choice.select
            // fires no ItemEvent, so the panes are set here.
            this.TitleSP.setViewportView((JTextField)ltitles.getLast());
            this.ItemSP.setViewportView((JTextPane)litems.getLast());
                this.GraphicSP.setViewportView((JTextField)lgraphics.getLast());
                this.SoundSP.setViewportView((JTextField)lsounds.getLast());
                this.TestPosSP.setViewportView((JTextField)ltpositions.getLast());
                this.PracticePosSP.setViewportView((JTextField)lppositions.getLast());
            // noQuestions and qLength grow by one with each page; questionsAdded is the count the
            // cap above checks.
            noQuestions++;
            qLength++;
            questionsAdded++;
        }
}//GEN-LAST:event_AddButtonActionPerformed

/**
 * Moves to the page before the selected one and shows its components, or beeps when the first page
 * is already selected. Choice.select fires no ItemEvent, so this method repeats the work of
 * QuestionNoChoiceItemStateChanged itself.
 */
private void PreviousButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PreviousButtonActionPerformed
ErrorMessage.setText("");
        int currentQuestionNo=QuestionNoChoice.getSelectedIndex();
        // Index 0 is Title, so stepping back stops there.
        if(QuestionNoChoice.getSelectedIndex()>0){
        QuestionNoChoice.select(currentQuestionNo-1);
                this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
                this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
                this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
                this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
                this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
                this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));
                 ItemSP.getViewport().setViewPosition(new Point(0,0));
                if(QuestionNoChoice.getSelectedItem().equals("Title")){
            TitleCB.setSelected(true);
        }else if(QuestionNoChoice.getSelectedItem().equals("Final")){
                FinalCB.setSelected(true);
        }else{
            DividerCB.setSelected(true);
        }
    }else{
        ErrorMessage.setText("Already at first item.");
        getToolkit().beep();
    }

}//GEN-LAST:event_PreviousButtonActionPerformed

/**
 * Moves to the next page while one exists, and otherwise beeps and suggests Add. It shows the
 * page's components and checks the matching checkbox in the same way as Previous.
 */
private void NextButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_NextButtonActionPerformed
ErrorMessage.setText("");
        // The bound is the size of litems rather than of the selector; both hold one entry per
        // page, so litems.size()-1 is the last index.
        if(QuestionNoChoice.getSelectedIndex()<litems.size()-1){
        QuestionNoChoice.select(QuestionNoChoice.getSelectedIndex()+1);
                this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
                this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
                this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
                this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
                this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
                this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));
                 ItemSP.getViewport().setViewPosition(new Point(0,0));
                if(QuestionNoChoice.getSelectedItem().equals("Title")){
            TitleCB.setSelected(true);
        }else if(QuestionNoChoice.getSelectedItem().equals("Final")){
                FinalCB.setSelected(true);
        }else{
            DividerCB.setSelected(true);
        }
    }else{
        this.ErrorMessage.setText("At last item.  Use add to add a new item.");
        getToolkit().beep();
    }

}//GEN-LAST:event_NextButtonActionPerformed

/**
 * Opens a FindFileDialog rooted at the test directory with the snd argument. If the dialog reports
 * a non-empty path once show returns, the absolute path goes into the selected page's sound field
 * and the sound combo is relisted at the file's folder. An empty result changes nothing.
 */
private void SFindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SFindButtonActionPerformed
    FindFileDialog ff=new FindFileDialog(DirName,"snd",new Frame(),true);
    ff.show();
    String dir=ff.returnDirectory();
    if(dir.length()>0){
        File f=new File(dir);
        SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(f.getAbsolutePath());
        listDirectory(f.getParent(),"S");
    }
}//GEN-LAST:event_SFindButtonActionPerformed

/**
 * Moves the sound combo to the parent of the directory in entry 0, which is where listDirectory
 * puts the listed directory; for example, /data/media is followed by /data. When there is no
 * parent, the combo shows a prompt followed by every existing filesystem root, and root mode
 * begins. Either way the selected page's sound name is cleared.
 */
private void SUpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SUpDirButtonActionPerformed
    setCursor(waitCursor);
        String currentSel=SoundCB.getItemAt(0).toString();
        String parent = new File(currentSel).getParent();
        // A root such as / has no parent, and neither does the prompt text shown in root mode, so
        // pressing the button again while at the roots lists them again.
        if (parent==null){
            File[] roots=File.listRoots();
            SoundCB.removeAllItems();
            SoundCB.addItem("Select Root Directory");
            // The sound name is cleared because the combo no longer lists the folder it came from.
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0; i<roots.length;i++){
                if(roots[i].exists()) SoundCB.addItem(roots[i]);
                else ErrorMessage.setText(""+roots[i]+" not accessible.");
                // atRoot makes the next combo selection be read as a full path rather than as a
                // name inside entry 0.
                atRoot=true;
            }
        }else{
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parent,"S");
        }
        setCursor(defaultCursor);
}//GEN-LAST:event_SUpDirButtonActionPerformed

/**
 * Graphics counterpart of SFindButtonActionPerformed. It passes gph to the dialog, fills the
 * selected page's graphic field with the absolute path, and relists the graphics combo at the
 * file's folder.
 */
private void FindButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FindButtonActionPerformed
    FindFileDialog ff=new FindFileDialog(DirName,"gph",new Frame(),true);
    ff.show();
    String dir=ff.returnDirectory();
    if(dir.length()>0){
        File f=new File(dir);
        GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(f.getAbsolutePath());
        listDirectory(f.getParent(),"G");
    }
}//GEN-LAST:event_FindButtonActionPerformed

/**
 * Follows the same steps as SUpDirButtonActionPerformed, but for the graphics combo and the
 * selected page's graphic field. The wait cursor stays on while the directory is listed.
 */
private void UpDirButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UpDirButtonActionPerformed

        setCursor(waitCursor);
        String currentSel=GraphicsCB.getItemAt(0).toString();
        String parent = new File(currentSel).getParent();
        if (parent==null){
            File[] roots=File.listRoots();
            GraphicsCB.removeAllItems();
            GraphicsCB.addItem("Select Root Directory");
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            for (int i=0; i<roots.length;i++){
                if(roots[i].exists()) GraphicsCB.addItem(roots[i]);
                else ErrorMessage.setText(""+roots[i]+" not accessible.");
                atRoot=true;
            }
        }else{
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText("");
            listDirectory(parent,"G");
        }
        setCursor(defaultCursor);
}//GEN-LAST:event_UpDirButtonActionPerformed

 /**
  * Handles a selection in the graphics combo. Outside root mode the entry is a name inside entry
  * 0, the listed directory; in root mode it is taken as a full path and root mode ends. A file
  * becomes the selected page's graphic path, and a directory replaces the current listing. Both
  * are ignored until the first listing has finished.
  */
 private void GraphicsCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GraphicsCBActionPerformed
        File select;
        ErrorMessage.setText("");
        // Clearing the combo fires an action event with nothing selected, and this return absorbs
        // that event.
        if(GraphicsCB.getSelectedIndex()<0)return;
        String currentSel=GraphicsCB.getSelectedItem().toString();
        //Get the selected file in the combo box using the parent
        if(!atRoot){
            select = new File(GraphicsCB.getItemAt(0).toString(),currentSel);
        }else{
            select = new File(currentSel);
            atRoot=false;
        }
        if (select.isFile()&&(!firstGrphList)){
            GraphicFileName[QuestionNoChoice.getSelectedIndex()].setText(select.getAbsolutePath());
            try{
                // Blanking the stored name makes writeTitle see the path as changed, so it reads
                // the new file's bytes instead of reusing the cached ones. The empty catch covers
                // pages added after loading, whose index lies beyond the loaded array.
                if (graphicsFileNames[QuestionNoChoice.getSelectedIndex()]!=null)
                    graphicsFileNames[QuestionNoChoice.getSelectedIndex()]="";
            }catch(Exception ex){
            }
        }
        if (select.isDirectory()&&(!firstGrphList)) {
            listDirectory(select.getAbsolutePath(),"G");
        }
}                                            

 /**
  * Works like GraphicsCBActionPerformed, but a chosen file is stored by name only and copied into
  * the test's sound folder. A directory replaces the current listing, and nothing happens until
  * the first listing has finished.
  */
 private void SoundCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SoundCBActionPerformed
        File select;
        ErrorMessage.setText("");
        if(SoundCB.getSelectedIndex()<0)return;
        String currentSel=SoundCB.getSelectedItem().toString();
        //Get the selected file in the combo box using the parent
        if (!atRoot){
            select = new File(SoundCB.getItemAt(0).toString(),currentSel);
        }else{
            select = new File(currentSel);
            atRoot=false;
        }
        if (select.isFile()&&(!firstSndList)) {
            SoundFileName[QuestionNoChoice.getSelectedIndex()].setText(select.getName());
            // The copy goes to a path relative to DirName: for a test named Quiz and a file
            // bell.wav, it is DirName/QuizSound/bell.wav.
            String sndName=this.TestNameField.getText()+"Sound"+System.getProperty("file.separator")+select.getName();
            try{
                // IO errors from the copy other than a missing file are dropped here. copySound
                // itself reports FileNotFoundException, which includes a missing sound folder.
                copySound(select,sndName);
            }catch(java.io.IOException io){}
        }
        if (select.isDirectory()&&(!firstSndList)) {
            listDirectory(select.getAbsolutePath(),"S");
        }
}                                         

/**
 * Saves the pages to the test's .tii file in DirName. If that file already exists and is readable,
 * a VerifyDialog asks whether to replace it, and its yes or cancel answer fires event 0 or 2 to
 * this frame's own listeners. Otherwise event 0 is fired at once. On every path the event is fired
 * before writeTitle runs.
 */
private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        ErrorMessage.setText("");
        final File title=new File(DirName,this.TestNameField.getText()+".tii");
        if(title!=null && title.exists() && title.canRead()){
                VerifyDialog vf=new VerifyDialog("Title items already defined","for this test.  Replace?","Replace",
                    DirName,TestNameField.getText(),Wizard,true,new JFrame(),true);
			// Inside this anonymous listener, this is the listener itself, so events fired from
			// here carry the listener as their source rather than the frame.
			vf.addAnswerListener(new AnswerListener(){
				public void yes(AnswerEvent ment){
                                    type=0;
                                    fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),Wizard,true,testType));
                                    setCursor(waitCursor);
                                    writeTitle(title,false);
                                    setCursor(defaultCursor);
				}
				// These callbacks copy the values carried by the dialog's event into this frame's
				// fields.
				public void differentPath(AnswerEvent ment){
					DirName=ment.getTestPath();
				}
				public void differentTest(AnswerEvent ment){
					defaultTestName=ment.getTest();
				}
				public void differentWizard(AnswerEvent ment){
					Wizard=ment.getWiz();
				}
				public void passwordEntered(AnswerEvent ment){
					passwordEntered=ment.getPasswd();
				}
                                public void differentType(AnswerEvent ment){
					testType=ment.getType();
				}
				public void cancel(AnswerEvent ment){
                                        type=2;
                                        fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),Wizard,true,testType));
                                }
			});
                        getToolkit().beep();
                        vf.display();
                }else{
                    // With no existing file, acceptance is reported and the file is written
                    // straight away.
                    type=0;
                    fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),Wizard,true,testType));
                    writeTitle(title,false);
                }
    }//GEN-LAST:event_AcceptButtonActionPerformed

/**
 * Closes the frame, first offering to save when changed is set. Wizard is cleared at the start, so
 * a save made from here does not close the frame inside writeTitle; the close at the end does.
 * Events fired from here carry a false wizard flag.
 */
private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        this.Wizard=false;
        final File title=new File(DirName,this.TestNameField.getText()+".tii");
        // changed is set by formKeyTyped, Add and Delete, and cleared by a save.
        if(changed){
                VerifyDialog vf=new VerifyDialog("Title items modified.","Save changes?","Save",
                    DirName,TestNameField.getText(),Wizard,true,new JFrame(),true);
                vf.addAnswerListener(new AnswerListener(){
                        public void yes(AnswerEvent ment){
                            type=0;fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),false,true,testType));
                            setCursor(waitCursor);
                            writeTitle(title,false);
                            setCursor(defaultCursor);
                        }
                        public void differentPath(AnswerEvent ment){
                            DirName=ment.getTestPath();
                        }
                        public void differentTest(AnswerEvent ment){
                            defaultTestName=ment.getTest();
                        }
                        public void differentWizard(AnswerEvent ment){
                            Wizard=ment.getWiz();
                        }
                        public void passwordEntered(AnswerEvent ment){
                            passwordEntered=ment.getPasswd();
                        }
                        public void differentType(AnswerEvent ment){
                            testType=ment.getType();
                        }
                        public void cancel(AnswerEvent ment){
                            type=2;fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),false,true,testType));
                        }
                });
                getToolkit().beep();
                vf.display();
        }else{
            type=2;fireEvent(new AnswerEvent(this,type,DirName,TestNameField.getText(),false,true,testType));
        }
        // Runs after vf.display returns. The undo history is discarded and end stops the manager
        // from taking further edits; then the maximised window is hidden and the default close
        // action runs.
        undo.discardAllEdits();
        undo.end();
        fullSize.setVisible(false);
        doDefaultCloseAction();
}//GEN-LAST:event_CancelButtonActionPerformed

/**
 * Previews the selected page. It writes the pages to two temporary files with the .tip and .ttt
 * extensions, both deleted when the JVM exits, and opens a full-screen ViewTestItem on the .tip
 * file at the selected index. When that window closes, the pages are reloaded from disk if the
 * preview was accepted, and the page the viewer reports is reselected.
 */
private void ViewItemButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ViewItemButtonActionPerformed
    ErrorMessage.setText("");
    returnItem=this.QuestionNoChoice.getSelectedIndex();
    Color tmpColor=this.ItemTextArea[QuestionNoChoice.getSelectedIndex()].getBackground();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    File tip=new File(DirName,this.TestNameField.getText()+".tip");
    tip.deleteOnExit();
    File ttt=new File(DirName,this.TestNameField.getText()+".ttt");
    ttt.deleteOnExit();
    // With ct true, writeTitle writes the same data as a save, but leaves the .tit file, the
    // changed flag and the wizard close alone.
    writeTitle(tip,true);
    writeTitle(ttt,true);
    //Get the screen size
    Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The viewer is given the directory, the test name, the .tip extension, the page index and the
    // wizard flag, and its window covers the whole screen.
    final ViewTestItem viewItm=new ViewTestItem(DirName,TestNameField.getText(),".tip",this.QuestionNoChoice.getSelectedIndex(),Wizard);
    viewItm.setBounds(0,0,sSize.width,sSize.height);
    viewItm.addWindowListener(new java.awt.event.WindowListener(){
	public void windowOpened(java.awt.event.WindowEvent evt) {}
        public void windowClosing(java.awt.event.WindowEvent evt) {}
        // Every list and the selector must be cleared before getData runs, because getData inserts
        // into the lists by index, adds entries to the selector, and builds defaults only when
        // litems is empty.
        public void windowClosed(java.awt.event.WindowEvent evt) {
            accepted=viewItm.getAccepted();
            if(accepted){
                ltitles.clear();litems.clear();lgraphics.clear();lsounds.clear();lchoices.clear();
                ltpositions.clear();lppositions.clear();
                QuestionNoChoice.removeAll();getData();
            }
            returnItem=viewItm.getItemNumber();
            QuestionNoChoice.select(returnItem);
                TitleSP.setViewportView((JTextField)ltitles.get(returnItem));
                ItemSP.setViewportView((JTextPane)litems.get(returnItem));
                GraphicSP.setViewportView((JTextField)lgraphics.get(returnItem));
                SoundSP.setViewportView((JTextField)lsounds.get(returnItem));
                TestPosSP.setViewportView((JTextField)ltpositions.get(returnItem));
                PracticePosSP.setViewportView((JTextField)lppositions.get(returnItem));
            ItemSP.getViewport().setViewPosition(new Point(0,0));
            // The background captured before the preview is applied to the pane of the page that
            // is now selected.
            ItemTextArea[QuestionNoChoice.getSelectedIndex()].setBackground(tmpColor);
        }
        public void windowIconified(java.awt.event.WindowEvent evt) {}
        public void windowDeiconified(java.awt.event.WindowEvent evt) {}
        public void windowActivated(java.awt.event.WindowEvent evt) {}
        public void windowDeactivated(java.awt.event.WindowEvent evt) {}
    });
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    viewItm.show();
    // The toggle is released at once, so the View button acts as a push button.
    ViewItemButton.setSelected(false);
}//GEN-LAST:event_ViewItemButtonActionPerformed

/**
 * Parses the test position typed into the selected page's field with the default locale's
 * NumberFormat and stores its integer part. 12 gives 12, 3.7 gives 3, and 5abc gives 5, because
 * parsing stops at the first character it cannot use. Text that does not start with a number is
 * reported as invalid. The practice field is blanked in every case.
 */
private void TestPosFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TestPosFieldActionPerformed
    ErrorMessage.setText("");
    String tempStr= (TestPosField[QuestionNoChoice.getSelectedIndex()]).getText();
    java.text.NumberFormat nf=java.text.NumberFormat.getInstance();
    try{
        Number tPValue=nf.parse(tempStr);
        testPositions[QuestionNoChoice.getSelectedIndex()]=tPValue.intValue();
    }catch(java.text.ParseException pe){
        ErrorMessage.setText("Invalid integer value.");
	getToolkit().beep();
    }
    PracticePosField[QuestionNoChoice.getSelectedIndex()].setText("");
}//GEN-LAST:event_TestPosFieldActionPerformed

/**
 * Mirror of TestPosFieldActionPerformed for the practice position. It blanks the test field
 * instead, and does not beep on invalid input.
 */
private void PracticePosFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PracticePosFieldActionPerformed
    ErrorMessage.setText("");
    String tempStr= (PracticePosField[QuestionNoChoice.getSelectedIndex()]).getText();
    java.text.NumberFormat nf=java.text.NumberFormat.getInstance();
    try{
        Number pPositn=nf.parse(tempStr);
        prcPositions[QuestionNoChoice.getSelectedIndex()]=pPositn.intValue();
    }catch(java.text.ParseException pee){
	ErrorMessage.setText("Invalid integer value.");
    }
    TestPosField[QuestionNoChoice.getSelectedIndex()].setText("");
}//GEN-LAST:event_PracticePosFieldActionPerformed

/**
 * Selects the Final entry by its label and shows its components, so it works wherever Final sits
 * in the selector. Choice.select fires no ItemEvent, so the panes are set here.
 */
private void FinalCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FinalCBActionPerformed
    TitleCB.setSelected(false);
    DividerCB.setSelected(false);
    FinalCB.setSelected(true);
    QuestionNoChoice.select("Final");
     this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
        this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
        this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
        this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
        this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
        this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));
        ItemSP.getViewport().setViewPosition(new Point(0,0));
}//GEN-LAST:event_FinalCBActionPerformed

/**
 * Selects the Title entry by its label and shows its components, the counterpart of
 * FinalCBActionPerformed.
 */
private void TitleCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_TitleCBActionPerformed
        TitleCB.setSelected(true);
        DividerCB.setSelected(false);
        FinalCB.setSelected(false);
        QuestionNoChoice.select("Title");
     this.TitleSP.setViewportView((JTextField)ltitles.get(this.QuestionNoChoice.getSelectedIndex()));
        this.ItemSP.setViewportView((JTextPane)litems.get(this.QuestionNoChoice.getSelectedIndex()));
        this.GraphicSP.setViewportView((JTextField)lgraphics.get(this.QuestionNoChoice.getSelectedIndex()));
        this.SoundSP.setViewportView((JTextField)lsounds.get(this.QuestionNoChoice.getSelectedIndex()));
        this.TestPosSP.setViewportView((JTextField)ltpositions.get(this.QuestionNoChoice.getSelectedIndex()));
        this.PracticePosSP.setViewportView((JTextField)lppositions.get(this.QuestionNoChoice.getSelectedIndex()));
        ItemSP.getViewport().setViewPosition(new Point(0,0));
}//GEN-LAST:event_TitleCBActionPerformed

    private void SoundFileFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SoundFileFieldActionPerformed
        if(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().toUpperCase().substring(0,SoundFileName[QuestionNoChoice.getSelectedIndex()].getText().lastIndexOf("."))==".MID"){
            int fileType=20;
            File mf=new File(SoundFileName[QuestionNoChoice.getSelectedIndex()].getText());
            try{
                javax.sound.midi.MidiFileFormat midiF=javax.sound.midi.MidiSystem.getMidiFileFormat(mf);
                fileType=midiF.getType();
                switch(fileType){
                    case 0:
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            }catch(java.io.IOException ioe){}catch(javax.sound.midi.InvalidMidiDataException imdde){}
            try{
                javax.sound.sampled.AudioFileFormat audioF=javax.sound.sampled.AudioSystem.getAudioFileFormat(mf);
                if((audioF.getType()==javax.sound.sampled.AudioFileFormat.Type.AIFC)||
                    (audioF.getType()==javax.sound.sampled.AudioFileFormat.Type.AIFF)||
                    (audioF.getType()==javax.sound.sampled.AudioFileFormat.Type.AU)||
                    (audioF.getType()==javax.sound.sampled.AudioFileFormat.Type.WAVE)){
                }
            }catch(java.io.IOException ioe){}catch(javax.sound.sampled.UnsupportedAudioFileException ioe){}
        }
}//GEN-LAST:event_SoundFileFieldActionPerformed

/**
 * Raises the selected page's practice position by one. The post-increment puts the value from
 * before the increment into the field, so with 4 stored the field shows 4 while the array then
 * holds 5.
 */
private void p_upAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_p_upAction
    this.PracticePosField[this.QuestionNoChoice.getSelectedIndex()].setText(""+(prcPositions[QuestionNoChoice.getSelectedIndex()]++));
}//GEN-LAST:event_p_upAction

/**
 * Lowers the practice position by one, but not below 0, and shows the new value: 4 becomes 3 and
 * the field shows 3. At 0 nothing happens.
 */
private void p_downAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_p_downAction
    if(prcPositions[QuestionNoChoice.getSelectedIndex()]>0){
        prcPositions[QuestionNoChoice.getSelectedIndex()]--;
        this.PracticePosField[this.QuestionNoChoice.getSelectedIndex()].setText(""+prcPositions[QuestionNoChoice.getSelectedIndex()]);
    }
}//GEN-LAST:event_p_downAction

/**
 * Same as p_upAction, for the test position and its field.
 */
private void t_upAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_t_upAction
    this.TestPosField[this.QuestionNoChoice.getSelectedIndex()].setText(""+(testPositions[QuestionNoChoice.getSelectedIndex()]++));
}//GEN-LAST:event_t_upAction

/**
 * Same as p_downAction, for the test position and its field.
 */
private void t_downAction(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_t_downAction
    if(testPositions[QuestionNoChoice.getSelectedIndex()]>0){
        testPositions[QuestionNoChoice.getSelectedIndex()]--;
        this.TestPosField[this.QuestionNoChoice.getSelectedIndex()].setText(""+testPositions[QuestionNoChoice.getSelectedIndex()]);
    }
}//GEN-LAST:event_t_downAction

 /**
  * Replaces internal maximising and ignores the maximum argument. This frame is hidden, and its
  * content pane moves into the fullSize JFrame, which is placed at the origin and sized to this
  * frame's parent container. Closing that window disposes both windows; iconifying it hides it and
  * moves the content pane back into this frame, which is shown again. The frame must already have
  * a parent, because the parent's size is read first.
  */
 public void setMaximum(boolean maximum){
    Dimension maxSize=getParent().getSize();
    int width=maxSize.getSize().width;
    int height=maxSize.getSize().height;
    int xPos=0;
    int yPos=0;
    this.setVisible(false);
    // Example: inside a 1280 by 800 desktop, the JFrame opens at screen position 0,0 with a size
    // of 1280 by 800.
    fullSize.setBounds(xPos,yPos,width,height);
    fullSize.setIconImage(new javax.swing.ImageIcon(getClass().getResource("/TitleIcon.gif")).getImage());
    fullSize.setResizable(true);
    fullSize.setContentPane(this.getContentPane());
    fullSize.addWindowListener(new java.awt.event.WindowListener(){
        public void windowOpened(java.awt.event.WindowEvent event){}
        public void windowClosing(java.awt.event.WindowEvent event){}
        public void windowClosed(java.awt.event.WindowEvent event){fullSize.dispose();me.dispose();}
        public void windowIconified(java.awt.event.WindowEvent event){
            fullSize.setVisible(false);me.setVisible(false);me.setContentPane(fullSize.getContentPane());me.setVisible(true);}
        public void windowDeiconified(java.awt.event.WindowEvent event){}
        public void windowActivated(java.awt.event.WindowEvent event){}
        public void windowDeactivated(java.awt.event.WindowEvent event){}
    });
    fullSize.setVisible(true);
}

	/**
	 * Loads the JavaHelp set named by HELPSETNAME through this class's loader, and binds the help
	 * key on the root pane to the Create Title Page topic. Any failure, including a help set that
	 * cannot be found, is printed and leaves the frame without help.
	 */
	protected void createHelp(){
		ClassLoader cl = this.getClass().getClassLoader();
                try{
                    URL url = HelpSet.findHelpSet(cl, HELPSETNAME);
                    m_hs = new HelpSet(cl, url);
                    m_hb = m_hs.createHelpBroker();
                    m_hb.enableHelpKey(getRootPane(),"Create Title Page",m_hs);
                }catch(Exception ee){
                    ee.printStackTrace();
                }
	}
	
	/**get the test title data and fill  arrays
	 * */
	public void getData(){
		// Both the binary .tii file and the XML .tit file are looked for, and when both are
		// readable the .tii file is used.
		File f=new File(DirName, TestNameField.getText()+".tii"),xmlf=new File(DirName, TestNameField.getText()+".tit");
		if((f!=null && f.exists() && f.canRead())||(xmlf!=null && xmlf.exists() && xmlf.canRead())){
                    try{
                        if(f!=null && f.exists() && f.canRead()){
                            // Objects are read in exactly the order writeTitle writes them, twelve
                            // in all. A change on one side must be mirrored on the other, or a
                            // cast fails and the ClassCastException handler reports an invalid
                            // version.
                            ObjectInputStream in=new TestFileObjectInputStream(new BufferedInputStream(new java.io.FileInputStream(f)));
                            questions=(JTextPane[])in.readObject();
                            questionPoint=(Point[])in.readObject();
                            graphicsFileNames=(String[])in.readObject();
                            graphicsImages=(RenderedOp[])in.readObject();
                            imageBytes=(byte[][]) in.readObject();
                            graphicsPoint=(Point[])in.readObject();
                            soundFileNames=(String[])in.readObject();
                            soundButtonPoint=(Point[])in.readObject();
                            titles=(String[])in.readObject();
                            titlePoint=(Point[])in.readObject();
                            testPositions=(int[])in.readObject();
                            prcPositions=(int[])in.readObject();
                            in.close();
                        }else if(xmlf!=null && xmlf.exists() && xmlf.canRead()){
                            // The XML form holds eleven objects and has no rendered images, so an
                            // empty image array is allocated for it.
                            XMLDecoder xmlIn=new ItemXMLDecoder(new BufferedInputStream(new java.io.FileInputStream(xmlf)));
                            questions=(JTextPane[])xmlIn.readObject();
                            questionPoint=(Point[])xmlIn.readObject();
                            graphicsFileNames=(String[])xmlIn.readObject();
                            imageBytes=(byte[][]) xmlIn.readObject();
                            graphicsPoint=(Point[])xmlIn.readObject();
                            soundFileNames=(String[])xmlIn.readObject();
                            soundButtonPoint=(Point[])xmlIn.readObject();
                            titles=(String[])xmlIn.readObject();
                            titlePoint=(Point[])xmlIn.readObject();
                            testPositions=(int[])xmlIn.readObject();
                            prcPositions=(int[])xmlIn.readObject();
                            xmlIn.close();
                            noQuestions=questions.length+100;
                            graphicsImages=new RenderedOp[noQuestions];
                        }
                        // Every per-page array gets 100 spare slots beyond the loaded pages, for
                        // Add and Delete; for example, 5 loaded pages give arrays of 105.
                        noQuestions=questions.length+100;
                        TitleField=new JTextField[noQuestions];
                        qLabel=new String[noQuestions];
                        ItemTextArea=new JTextPane[noQuestions];
                        GraphicFileName=new JTextField[noQuestions];
                        SoundFileName=new JTextField[noQuestions];
                        PracticePosField=new JTextField[noQuestions];
                        TestPosField=new JTextField[noQuestions];
                        tempTitlePoint=new Point[noQuestions];
                        tempQuestionPoint=new Point[noQuestions];
                        tempGraphicsPoint=new Point[noQuestions];
                        tempSoundButtonPoint=new Point[noQuestions];
                        questionSize=new Dimension[noQuestions];

                        // Labels follow the index: 0 is Title, 1 is Final, and index i from 2 up
                        // is Divider: i-1, so four pages read Title, Final, Divider: 1, Divider:
                        // 2. Each loaded array must have at least as many entries as questions;
                        // otherwise the index error is reported by the generic handler.
                        for(int i=0;i<questions.length;i++){
                            if(i<1)qLabel[i]="Title";
                            else if(i==1)qLabel[i]="Final";
                            else qLabel[i]="Divider: "+(i-1);
                            QuestionNoChoice.add(qLabel[i]);
                            TitleField[i]=new JTextField();
                            TitleField[i].setPreferredSize(new Dimension(245, 25));
                            TitleField[i].setToolTipText("Enter the title.");
                            TitleField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                            TitleField[i].setName("TitleField");
                            TitleField[i].setText(titles[i]);
                            TitleField[i].setSelectionColor(new Color(204,204,153));
                            TitleField[i].setSelectedTextColor(new Color(51,51,51));
                            TitleField[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                            TitleField[i].addFocusListener(new CreateTitleItemLoadedTitleFocusListener(this));
                            ltitles.add(i,TitleField[i]);
                            tempTitlePoint[i]=titlePoint[i];
                            // The loaded pane's preferred size is captured before it is reset to
                            // 200 by 250 for editing, so writeTitle saves the original size.
                            questionSize[i]=questions[i].getPreferredSize();
                            // The deserialized pane itself becomes the editor, so edits change it
                            // directly.
                            ItemTextArea[i]=questions[i];
                            ItemTextArea[i].setPreferredSize(new Dimension(200, 250));
                            ItemTextArea[i].setName("ItemTextArea"+i);
                            ItemTextArea[i].setEditable(true);
                            ItemTextArea[i].setToolTipText("Use this area to enter any comments to be displayed on the page.");
                            ItemTextArea[i].setSelectionColor(new Color(204,204,153));
                            ItemTextArea[i].setSelectedTextColor(new Color(0,0,128));
                            ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
                            ItemTextArea[i].addFocusListener(new CreateTitleItemLoadedItemFocusListener(this));
                            litems.add(i,ItemTextArea[i]);
                            tempQuestionPoint[i]=questionPoint[i];
                            GraphicFileName[i]=new JTextField();
                            GraphicFileName[i].setPreferredSize(new Dimension(150, 25));
                            GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                            GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                            GraphicFileName[i].setBackground(new Color(255,255,240));
                            GraphicFileName[i].setText(graphicsFileNames[i]);
                            // The graphic, sound and position fields of loaded pages are
                            // read-only; their text is set by code, such as the combos, the Find
                            // buttons and Clear.
                            GraphicFileName[i].setEditable(false);
                            GraphicFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                            GraphicFileName[i].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                                    public void propertyChange(java.beans.PropertyChangeEvent evt) {
                                                GraphicFileNamePropertyChange(evt);}
                            });

                            lgraphics.add(i,GraphicFileName[i]);
                            tempGraphicsPoint[i]=graphicsPoint[i];
                            SoundFileName[i]=new JTextField();
                            SoundFileName[i].setPreferredSize(new Dimension(150, 25));
                            SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                            SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                            SoundFileName[i].setBackground(new Color(255,255,240));
                            SoundFileName[i].setText(soundFileNames[i]);
                            SoundFileName[i].setEditable(false);
                            SoundFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                            SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    SoundFileFieldActionPerformed(evt);
                                }
                            });

                            lsounds.add(i,SoundFileName[i]);
                            tempSoundButtonPoint[i]=soundButtonPoint[i];
                            TestPosField[i]=new JTextField();
                            TestPosField[i].setPreferredSize(new Dimension(50, 25));
                            TestPosField[i].setToolTipText("Enter the item number of the test item where this page should be inserted.");
                            TestPosField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                            TestPosField[i].setEditable(false);
                            TestPosField[i].setName("TestPosField");
                            TestPosField[i].setBackground(new Color(255,255,240));
                            TestPosField[i].setText(""+testPositions[i]);
                            TestPosField[i].addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    TestPosFieldActionPerformed(evt);
                                }
                            });

                            ltpositions.add(i,TestPosField[i]);
                            PracticePosField[i]=new JTextField();
                            PracticePosField[i].setPreferredSize(new Dimension(50, 25));
                            PracticePosField[i].setToolTipText("Enter the item number of the practice phase of the test where this page should be inserted.");
                            PracticePosField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                            PracticePosField[i].setEditable(false);
                            PracticePosField[i].setName("PracticePosField");
                            PracticePosField[i].setBackground(new Color(255,255,240));
                            PracticePosField[i].setText(""+prcPositions[i]);
                            PracticePosField[i].addActionListener(new java.awt.event.ActionListener() {
                                public void actionPerformed(java.awt.event.ActionEvent evt) {
                                    PracticePosFieldActionPerformed(evt);}
                            });
                            lppositions.add(i,PracticePosField[i]);
                        }
			}catch(ClassCastException ce){
                            // A ClassCastException means an object in the file was not of the type
                            // read at that position.
                            javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(),"Invalid version.\nConvert using the Export External option of the File Menu.\n",
                                "Title",javax.swing.JOptionPane.ERROR_MESSAGE);
                            getToolkit().beep();
                        }catch(Exception e){
                            javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(),"Error accessing file: "+e,"Title",javax.swing.JOptionPane.ERROR_MESSAGE);
                            getToolkit().beep();
                        }
		}
		// Defaults are built only when nothing was loaded, which includes a read that fails before
		// the loop; a failure partway through the loop keeps the pages built so far. The defaults
		// are three pages, Title, Final and Divider: 1. For a test named Quiz they are titled Quiz
		// Title, Quiz Final and Quiz Divider, in arrays of 100 slots.
		if(litems.isEmpty()){
			noQuestions=100;
			qLength=3;
			TitleField=new JTextField[noQuestions];
			titlePoint=new Point[noQuestions];
			titles=new String[noQuestions];
			qLabel=new String[noQuestions];
			ItemTextArea=new JTextPane[noQuestions];
			questions=new JTextPane[noQuestions];
                        questionPoint=new Point[noQuestions];
                        graphicsFiles=new File[noQuestions];
                        graphicsFileNames=new String[noQuestions];
                        GraphicFileName=new JTextField[noQuestions];
                        graphicsImages=new RenderedOp[noQuestions];
                        imageBytes=new byte[noQuestions][];
                        graphicsPoint=new Point[noQuestions];
                        soundFiles=new File[noQuestions];
                        soundFileNames=new String[noQuestions];
                        SoundFileName=new JTextField[noQuestions];
                        soundButtonPoint=new Point[noQuestions];
			PracticePosField=new JTextField[noQuestions];
			TestPosField=new JTextField[noQuestions];
			prcPositions=new int[noQuestions];
			testPositions=new int[noQuestions];
			tempTitlePoint=new Point[noQuestions];
			tempQuestionPoint=new Point[noQuestions];
			tempGraphicsPoint=new Point[noQuestions];
			tempSoundButtonPoint=new Point[noQuestions];
			questionSize=new Dimension[noQuestions];
			for(int i=0;i<qLength;i++){
				if(i<1){qLabel[i]=new String("Title");titles[i]=new String(""+defaultTestName+" Title");}
				if(i==1){qLabel[i]=new String("Final");titles[i]=new String(""+defaultTestName+" Final");}
				if(i>1){qLabel[i]=new String("Divider: "+(i-1));titles[i]=new String(""+defaultTestName+" Divider");}
				QuestionNoChoice.add(qLabel[i]);
				TitleField[i]=new JTextField();
				TitleField[i].setPreferredSize(new Dimension(245, 25));
				TitleField[i].setToolTipText("Enter the title.");
				TitleField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
				TitleField[i].setName("TitleField");
				TitleField[i].setBackground(new Color(255,255,240));
				TitleField[i].setText(titles[i]);
				TitleField[i].setSelectionColor(new Color(204,204,153));
				TitleField[i].setSelectedTextColor(new Color(51,51,51));
				TitleField[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
				TitleField[i].addFocusListener(new CreateTitleItemDefaultTitleFocusListener(this));

				ltitles.add(i,TitleField[i]);
				tempTitlePoint[i]=new Point();
				ItemTextArea[i]=new JTextPane();
				ItemTextArea[i].setPreferredSize(new Dimension(200, 250));
                                ItemTextArea[i].setContentType("rtf");
                                ItemTextArea[i].setFont(new java.awt.Font("Dialog", 0, 18));
				ItemTextArea[i].setBackground(new Color(255,255,240));
				ItemTextArea[i].setForeground(new Color(0,0,128));
				ItemTextArea[i].setName("ItemTextArea"+i);
				ItemTextArea[i].setToolTipText("Enter the text for the title comments in this area.");
				ItemTextArea[i].setSelectionColor(new Color(204,204,153));
                                ItemTextArea[i].setSelectedTextColor(new Color(51,51,51));
				ItemTextArea[i].getDocument().addUndoableEditListener(new UndoHandler(undo));
				ItemTextArea[i].addFocusListener(new CreateTitleItemDefaultItemFocusListener(this));
			questionSize[i]=new Dimension(dim.width/3,dim.height/4);
                        // Only the Final page gets starting text, which names the kind of test;
                        // testTypeDesc is set in the constructor before getData runs, so a .svy
                        // test reads End of Survey.
                        if(qLabel[i].equals("Final"))ItemTextArea[i].setText("End of "+testTypeDesc+".  Use the time remaining to review your answers.");
			litems.add(i,ItemTextArea[i]);
                        tempQuestionPoint[i]=new Point();
                        TestPosField[i]=new JTextField();
                        TestPosField[i].setPreferredSize(new Dimension(50, 25));
                        TestPosField[i].setToolTipText("Enter the item number of the test item where this page should be inserted.");
                        TestPosField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        TestPosField[i].setEditable(false);
                        TestPosField[i].setName("TestPosField");
                        TestPosField[i].setBackground(new Color(255,255,240));
                        TestPosField[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                TestPosFieldActionPerformed(evt);
                            }
                        });

                        ltpositions.add(i,TestPosField[i]);
                        PracticePosField[i]=new JTextField();
                        PracticePosField[i].setPreferredSize(new Dimension(50, 25));
                        PracticePosField[i].setToolTipText("Enter the item number of the practice phase of the test where this page should be inserted.");
                        PracticePosField[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        PracticePosField[i].setEditable(false);
                        PracticePosField[i].setName("PracticePosField");
                        PracticePosField[i].setBackground(new Color(255,255,240));
                        PracticePosField[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                PracticePosFieldActionPerformed(evt);
                            }
                        });

                        lppositions.add(i,PracticePosField[i]);
                        GraphicFileName[i]=new JTextField();
                        GraphicFileName[i].setPreferredSize(new Dimension(150, 25));
                        GraphicFileName[i].setToolTipText("Enter the name of the file containing the graphic to display with this item.");
                        GraphicFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        GraphicFileName[i].setBackground(new Color(255,255,240));
                        GraphicFileName[i].setEditable(false);
                        GraphicFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        GraphicFileName[i].addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                                GraphicFileNamePropertyChange(evt);
                            }
                        });

                        lgraphics.add(i,GraphicFileName[i]);
                        tempGraphicsPoint[i]=new Point();
                        SoundFileName[i]=new JTextField();
                        SoundFileName[i].setPreferredSize(new Dimension(150, 25));
                        SoundFileName[i].setToolTipText("Enter the name of the file containing the sound to include (if any).");
                        SoundFileName[i].setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        SoundFileName[i].setBackground(new Color(255,255,240));
                        SoundFileName[i].setEditable(false);
                        SoundFileName[i].setFont(new java.awt.Font("Dialog", 1, 12));
                        SoundFileName[i].addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                SoundFileFieldActionPerformed(evt);
                            }
                        });

                        lsounds.add(i,SoundFileName[i]);
                        tempSoundButtonPoint[i]=new Point();

			}
    	}
    }
    
    /**  Read from current directory into file choosers 
     @param dirName String the name of the directory to read
     @param Whichone What FileChooser (Graphic or Sound)
     */
    
    public void listDirectory(String dirName,String whichOne){
        // Both filtered listings are refreshed on every call. File.list returns null when the path
        // is not a readable directory, and that is turned into an empty listing.
        File dirSelect=new File(dirName);
        gphfiles=dirSelect.list(graphicFilter);
        sndfiles=dirSelect.list(soundFilter);
        if(gphfiles==null) gphfiles=new String[0];
        if(sndfiles==null) sndfiles=new String[0];
        // Both arrays go through Sorter.sort before they fill the combos.
        Sorter.sort(gphfiles);
        Sorter.sort(sndfiles);
        // currentDir follows the latest listing, whichever combo it was for.
        currentDir=dirSelect;
        ErrorMessage.setText("");
        // whichOne is compared by reference, so callers must pass the literals G or S. An equal
        // string built at run time matches neither branch, and nothing is listed.
        if (whichOne=="G"){
            GraphicsCB.removeAllItems();
            // Entry 0 is the directory itself. The combo handlers resolve the later entries
            // against it, and the Up Directory buttons take its parent.
            GraphicsCB.addItem(dirName);
            for(int i=0;i<gphfiles.length;i++){
                String cFile=gphfiles[i];
                File sel=new File(currentDir,cFile);
                GraphicsCB.addItem(gphfiles[i]);
            }
            if(GraphicsCB.getItemCount()==0&&(!firstGrphList))ErrorMessage.setText("No graphics files found in "+dirName);
            // Marks the first fill as done, so selections made from now on are acted on.
            firstGrphList=false;
        }
        if (whichOne=="S"){
            SoundCB.removeAllItems();
            SoundCB.addItem(dirName);
            for(int i=0;i<sndfiles.length;i++){
                String cFile=sndfiles[i];
                File sel=new File(currentDir,cFile);
                SoundCB.addItem(sndfiles[i]);
            }
            if(SoundCB.getItemCount()==0&&(!firstSndList))ErrorMessage.setText("No sound files found in "+dirName);
            firstSndList=false;
        }
    }
    
    /**
     * Copies source to name, resolved against the test directory, creating or overwriting it. A
     * FileNotFoundException from either file shows a warning dialog and returns normally, while
     * other IO errors reach the caller.
     */
    public void copySound(File source,String name)throws java.io.IOException{
        //Copy the source file into the test directory under the given name
        	File destFile=new File(DirName,name);            
        	int numBytes=0;
        	try{
				FileInputStream sIn=new FileInputStream(source);
            	FileOutputStream sOut=new FileOutputStream(destFile);
            	// Bytes are copied in chunks sized by available, and the loop ends when it reports
            	// 0. For a file stream that is the number of bytes left, so one pass usually
            	// copies the whole file.
            	while((numBytes=sIn.available())>0){
                	synchronized(sIn){
                    	synchronized(sOut){
                        	byte[] buffer=new byte[numBytes];
                        	int bytesRead=0;
                        	if((bytesRead=sIn.read(buffer))!=-1){
                        		sOut.write(buffer,0,bytesRead);
                        	}else break;
                    	}
                	}
            	}
            	sIn.close();sOut.close();
            }catch(FileNotFoundException f){
            	javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(),
                    "WARNING:  Sound file not found.  "+source.getName()+" "+f,
                    "Sound",javax.swing.JOptionPane.WARNING_MESSAGE);
            }
    }
    /**
     * Returns the bytes of a readable image file, or the bytes of the Blank.gif resource when the
     * file is missing or unreadable, so a page with a missing graphic still stores a blank image.
     * On an error a warning dialog is shown and whatever was read, possibly null, is returned; an
     * empty file also gives null, because the read loop never runs.
     */
    public byte[] getImageBytes(File image){
        int numBytes=0;
        byte[] img=null;
        if(image.exists()&&image.canRead()){
        	try{
        		FileInputStream bIn=new FileInputStream(image);
            	// For a file stream, available reports the bytes left, so one pass normally reads
            	// the whole file into img.
            	while((numBytes=bIn.available())>0){
                	synchronized(bIn){
                		img=new byte[numBytes];
                        if(bIn.read(img)==-1){
                        	break;
                        }
                	}
            	}
            	bIn.close();
            	return img;
            }catch(Exception e){
            	javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(),
            			"WARNING:  Error storing graphic file.  "+image.getName()+" "+e,"Graphic",javax.swing.JOptionPane.WARNING_MESSAGE);
        	}
        }else{
        	try{
            	InputStream destBlank=getClass().getResourceAsStream("/Blank.gif");
            	java.io.ByteArrayOutputStream blank=new java.io.ByteArrayOutputStream();
            	// The resource is copied one byte at a time until read returns -1 at its end.
            	while((numBytes=destBlank.read())!=-1){
                    synchronized(destBlank){
                        blank.write(numBytes);
                    }
            	}
            	destBlank.close();
            	return blank.toByteArray();
        	}catch(Exception b){
        		javax.swing.JOptionPane.showMessageDialog(new javax.swing.JFrame(),
            			"WARNING:  Error storing blank graphic file.  "+b,"Graphic",javax.swing.JOptionPane.WARNING_MESSAGE);
        	}
    	}
        return img;
    }
    
    /** Serialize title page arrays into the given file
     * @param title File name of the file to write
     */
	public void writeTitle(File title,boolean ct){
		// Every output array is sized to N, the current number of selector entries, which drops
		// the spare slots of the editor arrays.
		questions=new JTextPane[QuestionNoChoice.getItemCount()];
		questionPoint=new Point[QuestionNoChoice.getItemCount()];
		tempGraphicsFileNames=new String[QuestionNoChoice.getItemCount()];
        graphicsFiles=new File[QuestionNoChoice.getItemCount()];
        graphicsImages=new RenderedOp[QuestionNoChoice.getItemCount()];
        tempImageBytes=new byte[QuestionNoChoice.getItemCount()][];
        graphicsPoint=new Point[QuestionNoChoice.getItemCount()];
        soundFileNames=new String[QuestionNoChoice.getItemCount()];
        soundFiles=new File[QuestionNoChoice.getItemCount()];
        soundButtonPoint=new Point[QuestionNoChoice.getItemCount()];
		titles=new String[QuestionNoChoice.getItemCount()];
		titlePoint=new Point[QuestionNoChoice.getItemCount()];
		// resized keeps the existing positions and pads them with zeros up to the page count.
		testPositions=resized(testPositions,QuestionNoChoice.getItemCount());
		prcPositions=resized(prcPositions,QuestionNoChoice.getItemCount());
        for(int q=0;q<QuestionNoChoice.getItemCount();q++){
        	// Each fresh pane shares the editor's Document rather than copying it. It takes the
        	// editor's colours, font and name and the stored page size, so the serialized pane
        	// carries the current text.
        	questions[q]=new JTextPane();
        	questions[q].setDocument(ItemTextArea[q].getDocument());
        	questions[q].setBackground(ItemTextArea[q].getBackground());
        	questions[q].setForeground(ItemTextArea[q].getForeground());
        	questions[q].setFont(ItemTextArea[q].getFont());
        	questions[q].setName(ItemTextArea[q].getName());
        	questions[q].setPreferredSize(questionSize[q]);
        	questions[q].setBackground(ItemTextArea[q].getBackground());
        	questions[q].setForeground(ItemTextArea[q].getForeground());
        	questions[q].setFont(ItemTextArea[q].getFont());
        	questionPoint[q]=tempQuestionPoint[q];
			tempGraphicsFileNames[q]=new String(GraphicFileName[q].getText());
     		graphicsFiles[q]=new File(tempGraphicsFileNames[q]);
			graphicsPoint[q]=tempGraphicsPoint[q];
            String path=tempGraphicsFileNames[q];
            // The graphic is handled per page. An empty path stores the Blank.gif image. An
            // existing file is loaded through JAI, and its bytes are reused from imageBytes when
            // the path equals the name read at load time, or read afresh otherwise. A missing file
            // or a loading error stores the blank image along with the bytes getImageBytes
            // returns.
            if(path.length()==0){    
            	graphicsImages[q]=JAI.create("URL",  getClass().getResource("/Blank.gif"));                                              
            }else{
            	try{
            		if(graphicsFiles[q].exists()){
            			graphicsImages[q]=JAI.create("fileload",  path);
            			// The length check covers pages added after loading, which have no cached
            			// entry.
            			if(graphicsFileNames.length>q && tempGraphicsFileNames[q].equals(graphicsFileNames[q]))
            				tempImageBytes[q]=imageBytes[q];
            			else tempImageBytes[q]=getImageBytes(graphicsFiles[q]);
               		}else{
               			graphicsImages[q]=JAI.create("URL",  getClass().getResource("/Blank.gif"));
               			tempImageBytes[q]=getImageBytes(graphicsFiles[q]);
               		}
            	}catch(Exception ex){
                	graphicsImages[q]=JAI.create("URL", getClass().getResource("/Blank.gif"));
               		tempImageBytes[q]=getImageBytes(graphicsFiles[q]);
            	}
            }
			soundFileNames[q]=SoundFileName[q].getText();
     		soundFiles[q]=new File(defaultTestName+"Sound"+System.getProperty("file.separator")+soundFileNames[q]);
			soundButtonPoint[q]=tempSoundButtonPoint[q];
			titles[q]=new String(TitleField[q].getText());
			titlePoint[q]=tempTitlePoint[q];
       }
	try{
            // Both branches write the same twelve objects in the order getData reads them. Only a
            // real save, with ct false, then removes the .tit XML file, reports the update and
            // clears changed.
            if(ct){
                ObjectOutputStream textOut=new ObjectOutputStream(new java.io.FileOutputStream(title));
              	synchronized(textOut){
                    textOut.writeObject(questions);
                        textOut.writeObject(questionPoint);
                        textOut.writeObject(tempGraphicsFileNames);
                        textOut.writeObject(graphicsImages);
                        textOut.writeObject(tempImageBytes);
                        textOut.writeObject(graphicsPoint);
                        textOut.writeObject(soundFileNames);
                        textOut.writeObject(soundButtonPoint);
                        textOut.writeObject(titles);
                        textOut.writeObject(titlePoint);
                        textOut.writeObject(testPositions);
                        textOut.writeObject(prcPositions);
                    }
                    textOut.close();
            }else{
                ObjectOutputStream textOut=new ObjectOutputStream(new java.io.FileOutputStream(title));
                	synchronized(textOut){
                	textOut.writeObject(questions);
                        textOut.writeObject(questionPoint);
                        textOut.writeObject(tempGraphicsFileNames);
                        textOut.writeObject(graphicsImages);
                        textOut.writeObject(tempImageBytes);
                        textOut.writeObject(graphicsPoint);
                        textOut.writeObject(soundFileNames);
                        textOut.writeObject(soundButtonPoint);
                        textOut.writeObject(titles);
                        textOut.writeObject(titlePoint);
                        textOut.writeObject(testPositions);
                        textOut.writeObject(prcPositions);
                }
                textOut.close();
                // After the XML file is deleted, the .tii file is the only saved form, and it is
                // the one getData prefers anyway.
                File xmlTitle=new File(title.getParent(),this.TestNameField.getText()+".tit");
                if(xmlTitle.exists())xmlTitle.delete();
                ErrorMessage.setText(TestNameField.getText()+" updated.");
                changed=false;
            }
		}catch(java.io.IOException e){
			// On a write failure the method returns before the wizard close, so the frame stays
			// open and shows the error.
			ErrorMessage.setText("File creation failed: "+e);
			getToolkit().beep();
			return;
		}
                // A successful save in wizard mode discards the undo history and closes the frame;
                // previews never close it.
                if((Wizard)&&(!ct)){
                    undo.discardAllEdits();undo.end();doDefaultCloseAction();
                }
	}

    /**
     * Returns a zero-filled array of length len holding the first min(src.length, len) entries of
     * src. For example, {5,0,7} resized to 5 gives {5,0,7,0,0}, resized to 2 gives {5,0}, and a
     * null src gives all zeros.
     */
    private static int[] resized(int[] src,int len){
        int[] out=new int[len];
        if(src!=null)System.arraycopy(src,0,out,0,Math.min(src.length,len));
        return out;
    }

    /**
     * Components created in initComponents. The scroll panes among them hold whichever page
     * component the navigation handlers place there.
     */
    private JLabel TestNameLabel;
    private JTextArea ErrorMessage;
    private JScrollPane PracticePosSP;
    private JScrollPane SoundSP;
    private JPanel CentrePanel;
    private JScrollPane ChoiceSP;
    private JCheckBox FinalCB;
    private JComboBox SoundCB;
    private JLabel GraphicsFileLabel;
    private JScrollPane TitleSP;
    private JCheckBox TitleCB;
    private JPanel LabelPanel;
    private JScrollPane GraphicSP;
    /**
     * Page selector whose item indexes address every per-page array and list.
     */
    private Choice QuestionNoChoice;
    private JButton SFindButton;
    private JButton PreviousButton;
    private JCheckBox DividerCB;
    private JComboBox GraphicsCB;
    private JButton FindButton;
    private JButton DeleteButton;
    private JButton SUpDirButton;
    private JPanel EastPanel;
    private JScrollPane ItemSP;
    private JButton NextButton;
    private JButton UpDirButton;
    private JScrollPane TestPosSP;
    private JLabel TitleLabel;
    private JPanel WestPanel;
    private JTextField TestNameField;
    private JButton CancelButton;
    private JLabel TestPosLabel;
    private JPanel TopPanel;
    private JLabel SoundFileLabel;
    private JToggleButton ViewItemButton;
    private JButton AcceptButton;
    private JPanel SouthPanel;
    private JButton ClearButton;
    private JButton AddButton;
    private JLabel PracticePosLabel;
 
}
