/*
 * Runs a Swing window that converts one image file to another format through Java Advanced Imaging
 * (JAI). The source side browses folders for graphics files and puts the chosen file's path in
 * SourceImageField. The destination side browses folders only, and always keeps the current folder
 * path as item 0 of DestImageCombo. Convert builds the target file from that folder, the typed
 * name and the chosen extension, asks before overwriting, then loads, encodes and stores the
 * image. Answers from confirmation dialogs are passed on to registered AnswerListeners through
 * fireEvent, and a JavaHelp set is attached to the window and restyled when it first appears.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.help.NavigatorView;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Frame holding the image-conversion form; the fields below hold the browsing state shared by the
 * combo handlers, the Up and Find buttons, and listDirectory.
 */
public class ConvertImage extends JFrame
{
	/**
	 * Test path handed to VerifyFrame and FindFileDialog; an answer listener may replace it
	 * through differentPath.
	 */
	String DirName;
	/**
	 * Folders last listed for the source (G) and destination (D) combos; listDirectory sets them,
	 * and the combo handlers resolve relative item names against them.
	 */
	File GcurrentDir,DcurrentDir;
	/**
	 * Both stay true until the first listDirectory call of their kind ends, so the combo events
	 * fired while the constructor fills the lists are ignored by the handlers.
	 */
	boolean firstGrphList=true,firstSndList=true;
	private FilenameFilter graphicFilter,dirFilter;
	/**
	 * Name arrays from the latest listing; a folder that cannot be read yields an empty array
	 * instead of null.
	 */
	private String gphfiles[],sndfiles[];
	public String defaultTestName;
	public String testType;
	public boolean Wizard=false;
	public boolean passwordEntered=false;
	public int proceedAnswer;
	/**
	 * Set by formKeyTyped; when true, Close first asks whether to convert.
	 */
	public boolean changed=false;
	/**
	 * Set after a combo is filled with file system roots, so the next selection in either combo is
	 * read as an absolute path instead of a name inside the current folder; that next selection
	 * clears it.
	 */
	boolean atRoot=false;
	Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	protected HelpSet m_hs;
	protected HelpBroker m_hb;
	/**
	 * Resource path of the help set, found through this class's loader in createHelp.
	 */
	static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
	/**
	 * Help window found by formWindowDeactivated; once set, later calls return at once, so the
	 * help toolbar is changed only one time.
	 */
	Frame m_helpFrame = null;
	/**
	 * Extra toolbar button put into the help window; its action jumps the help broker to the help
	 * set's home topic.
	 */
	JButton home = new JButton(new ImageIcon(this.getClass().getResource("/HomeIcon.gif")));

	/** Adds the specified listener to receive dialog events from this
	 * dialog.
	 * @param listener the answer listener
	 */
	protected Vector listeners = new Vector();
	/**
	 * Listeners are kept in order and are not checked for duplicates, so a listener added twice is
	 * called twice per event.
	 */
	public void addAnswerListener(AnswerListener listener)
	{
		listeners.addElement(listener);
	}

	/** Handle dialog events. */
	public void fireEvent(AnswerEvent Evt) {
		// Iterates over a copy, so listeners added during dispatch do not change this loop.
		Vector targets = (Vector)listeners.clone();
		for (int i=0; i<targets.size(); i++) {
			AnswerListener listener = (AnswerListener)targets.elementAt(i);
			// ID 2 means cancel and also passes the wizard flag; ID 0 means yes and passes every
			// value the event carries; any other ID reaches no listener.
			switch (Evt.getID()) {
				case 2: listener.cancel(Evt);
							listener.differentWizard(Evt);
							break;
				case 0: listener.yes(Evt);
						listener.differentPath(Evt);
						listener.differentTest(Evt);
						listener.differentWizard(Evt);
						listener.differentType(Evt);
						listener.passwordEntered(Evt);
						break;
				default: break;
			}
		}
	}

    /** Creates new form ConvertImage */
	public ConvertImage (String TPath, String defName, String Type)
    {
		// The icon and other images are loaded as class path resources at their root, so each must
		// exist there or construction fails.
		setIconImage(new ImageIcon(this.getClass().getResource("/ImageIcon.gif")).getImage());
		DirName=TPath;
		defaultTestName=defName;
		testType=Type;
        // Builds every widget first; TypeCombo and the other fields are null before this call.
        initComponents ();
		// Entries carry their leading dot, because they are appended straight to the destination
		// name and reduced to a JAI format name in convertImage.
		TypeCombo.addItem(".tif");
		TypeCombo.addItem(".jpg");
		TypeCombo.addItem(".bmp");
		TypeCombo.addItem(".pnm");
		TypeCombo.addItem(".png");

		// Sizes the frame from the preferred sizes set in initComponents before help is attached.
		pack();
		createHelp();
		// Keeps image files by extension, in any letter case, and keeps subfolders so the user can
		// browse into them; for example "Photo.JPG" and a folder "shots" pass, "notes.txt" does
		// not.
		graphicFilter = new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
				if  ( (name.toUpperCase().endsWith(".BMP")) ||
					  (name.toUpperCase().endsWith(".FPX")) ||
					  (name.toUpperCase().endsWith(".GIF")) ||
					  (name.toUpperCase().endsWith(".JPEG")) ||
					  (name.toUpperCase().endsWith(".PNG")) ||
					  (name.toUpperCase().endsWith(".PNM")) ||
					  (name.toUpperCase().endsWith(".PBM")) ||
					  (name.toUpperCase().endsWith(".PGM")) ||
					  (name.toUpperCase().endsWith(".TIF")) ||
					  (name.toUpperCase().endsWith(".PPM")) ||
					  (name.toUpperCase().endsWith(".TIFF")) ||
					  (name.toUpperCase().endsWith(".JPG")) )
					return true;
				else
					return new File(dir, name).isDirectory();
			}
		};
		// Destination browsing shows only subfolders, since the file name is typed into
		// DestImageField.
		dirFilter = new FilenameFilter()
		{
			public boolean accept(File dir, String name)
			{
					return new File(dir, name).isDirectory();
			}
		};
		// Both filters must exist before these calls; the source list comes first, then the
		// destination list, both starting at the test path.
		listDirectory(TPath,"G");
		listDirectory(TPath,"D");
    }

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        // Lays out the form: a message area at the top, the source and destination pickers in an
        // absolutely positioned centre panel, and Convert and Close at the bottom.
        NorthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        SourceImageLabel = new JLabel();
        SourceImageField = new JTextField();
        SourceImageCombo = new JComboBox ();
        DestImageLabel = new JLabel();
        DestImageField = new JTextField();
        DestImageCombo = new JComboBox ();
        UpDirButton = new JButton();
        FindButton = new JButton();
        DestUpButton = new JButton();
        DestFindButton = new JButton();
        TypeCombo = new JComboBox ();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        AcceptButton = new JButton();
        CancelButton = new JButton();

        setTitle("Convert Image");
        setName("ConvertImage");
        // Key and window events go to helper listener classes that are given this frame.
        addKeyListener (new ConvertImageKeyListener(this));
        addWindowListener (new ConvertImageWindowListener(this));

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setLineWrap(true);
        // Three wrapped rows give room for the longer messages, such as a missing-folder path.
        ErrorMessage.setRows(3);
        ErrorMessage.setWrapStyleWord(true);
        ErrorMessage.setBorder(new EmptyBorder(new Insets(1, 1, 1, 1)));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessage.setPreferredSize(new Dimension(400, 47));
        NorthPanel.add(ErrorMessage);

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new Color(204, 204, 153));
        WestPanel.setName("NorthPanel");
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // AbsoluteLayout places each control at the fixed x, y given in its AbsoluteConstraints; a
        // size of -1 means the control's preferred size.
        CentrePanel.setLayout(new AbsoluteLayout());
        CentrePanel.setBackground(new Color(200, 186, 175));
        CentrePanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CentrePanel.setName("NorthPanel");
        CentrePanel.setPreferredSize(new Dimension(350,75));
        SourceImageLabel.setForeground(new Color(153, 0, 0));
        SourceImageLabel.setText("Source Image");
        SourceImageLabel.setName("SourceImageLabel");
        CentrePanel.add(SourceImageLabel, new AbsoluteConstraints(30, 50, -1, -1));

        SourceImageField.setBackground(new Color(255, 255, 240));
        // Read-only, so the source path can be set only by picking in the combo, Find, or Up
        // Directory.
        SourceImageField.setEditable(false);
        SourceImageField.setFont(new Font("Dialog", 1, 12));
        SourceImageField.setToolTipText("Enter the text to find.");
        SourceImageField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SourceImageField.setName("FileNameField");
        SourceImageField.setPreferredSize(new Dimension(200, 25));
        SourceImageField.setSelectionColor(new Color(204, 204, 153));
        CentrePanel.add(SourceImageField, new AbsoluteConstraints(120, 40, -1, -1));

        SourceImageCombo.setBackground(new Color(255, 255, 240));
        SourceImageCombo.setName("SourceImageCombo");
        SourceImageCombo.setPreferredSize(new Dimension(290, 25));
        // Each listener below only forwards to its matching handler method.
        SourceImageCombo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                SourceImageComboActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(SourceImageCombo, new AbsoluteConstraints(120, 70, -1, -1));

        DestImageLabel.setForeground(new Color(153, 0, 0));
        DestImageLabel.setText("Destination Image");
        DestImageLabel.setName("DestImageLabel");
        CentrePanel.add(DestImageLabel, new AbsoluteConstraints(10, 130, -1, -1));

        // Editable: the user types the base name of the new file here, without an extension.
        DestImageField.setBackground(new Color(255, 255, 240));
        DestImageField.setFont(new Font("Dialog", 1, 12));
        DestImageField.setToolTipText("Enter the text to find.");
        DestImageField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DestImageField.setName("FileNameField");
        DestImageField.setPreferredSize(new Dimension(150, 25));
        DestImageField.setSelectionColor(new Color(204, 204, 153));
        CentrePanel.add(DestImageField, new AbsoluteConstraints(120, 120, -1, -1));

        DestImageCombo.setBackground(new Color(255, 255, 240));
        DestImageCombo.setName("SourceImageCombo");
        DestImageCombo.setPreferredSize(new Dimension(290, 25));
        DestImageCombo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                DestImageComboActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(DestImageCombo, new AbsoluteConstraints(120, 150, -1, -1));

        UpDirButton.setBackground(new Color(255, 255, 240));
        UpDirButton.setIcon(new ImageIcon(this.getClass().getResource("/DirListIcon.gif")));
        UpDirButton.setText("Up Directory");
        UpDirButton.setToolTipText("Choose Previous Directory.");
        UpDirButton.setHorizontalAlignment(SwingConstants.LEFT);
        UpDirButton.setMargin(new Insets(2, 2, 2, 2));
        UpDirButton.setMaximumSize(new Dimension(35, 35));
        UpDirButton.setMinimumSize(new Dimension(35, 35));
        UpDirButton.setName("UpDirectory");
        UpDirButton.setPreferredSize(new Dimension(35, 35));
        UpDirButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                UpDirButtonActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(UpDirButton, new AbsoluteConstraints(330, 30, -1, -1));

        FindButton.setBackground(new Color(255, 255, 240));
        FindButton.setFont(new Font("Dialog", 1, 11));
        FindButton.setIcon(new ImageIcon(this.getClass().getResource("/FindIcon.gif")));
        FindButton.setText("Find Test");
        FindButton.setToolTipText("Find Test Files.");
        FindButton.setHorizontalAlignment(SwingConstants.LEFT);
        FindButton.setMargin(new Insets(2, 2, 2, 2));
        FindButton.setMaximumSize(new Dimension(35, 35));
        FindButton.setMinimumSize(new Dimension(35, 35));
        FindButton.setPreferredSize(new Dimension(35, 35));
        FindButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                FindButtonActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(FindButton, new AbsoluteConstraints(370, 30, -1, -1));

        DestUpButton.setBackground(new Color(255, 255, 240));
        DestUpButton.setIcon(new ImageIcon(this.getClass().getResource("/DirListIcon.gif")));
        DestUpButton.setText("Up Directory");
        DestUpButton.setToolTipText("Choose Previous Directory.");
        DestUpButton.setHorizontalAlignment(SwingConstants.LEFT);
        DestUpButton.setMargin(new Insets(2, 2, 2, 2));
        DestUpButton.setMaximumSize(new Dimension(35, 35));
        DestUpButton.setMinimumSize(new Dimension(35, 35));
        DestUpButton.setName("UpDirectory");
        DestUpButton.setPreferredSize(new Dimension(35, 35));
        DestUpButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                DestUpButtonActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(DestUpButton, new AbsoluteConstraints(330, 110, -1, -1));

        DestFindButton.setBackground(new Color(255, 255, 240));
        DestFindButton.setFont(new Font("Dialog", 1, 11));
        DestFindButton.setIcon(new ImageIcon(this.getClass().getResource("/FindIcon.gif")));
        DestFindButton.setText("Find Test");
        DestFindButton.setToolTipText("Find Test Files.");
        DestFindButton.setHorizontalAlignment(SwingConstants.LEFT);
        DestFindButton.setMargin(new Insets(2, 2, 2, 2));
        DestFindButton.setMaximumSize(new Dimension(35, 35));
        DestFindButton.setMinimumSize(new Dimension(35, 35));
        DestFindButton.setPreferredSize(new Dimension(35, 35));
        DestFindButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                DestFindButtonActionPerformed(evt);
            }
        }
        );

        CentrePanel.add(DestFindButton, new AbsoluteConstraints(370, 110, -1, -1));

        TypeCombo.setBackground(new Color(255, 255, 240));
        TypeCombo.setForeground(new Color(95, 158, 160));
        TypeCombo.setMaximumRowCount(5);
        TypeCombo.setName("TypeCombo");
        TypeCombo.setPreferredSize(new Dimension(50,25));
        TypeCombo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                TypeComboActionPerformed(evt);
            }
        }
        );

        // Sits at x 275, just right of the 150-wide destination name field placed at x 120.
        CentrePanel.add(TypeCombo, new AbsoluteConstraints(275, 120, -1, -1));

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new Color(204, 204, 153));
        EastPanel.setName("NorthPanel");
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setName("NorthPanel");
        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(this.getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Convert");
        AcceptButton.setToolTipText("Convert image format.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(100, 35));
        AcceptButton.setMinimumSize(new Dimension(100, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        AcceptButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                AcceptButtonActionPerformed(evt);
            }
        }
        );

        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(this.getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        CancelButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                CancelButtonActionPerformed(evt);
            }
        }
        );

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Empty handler; the selected extension is read only when Convert runs.
     */
    private void TypeComboActionPerformed (ActionEvent evt)//GEN-FIRST:event_TypeComboActionPerformed
    {//GEN-HEADEREND:event_TypeComboActionPerformed
    }//GEN-LAST:event_TypeComboActionPerformed


	/**
	 * Searches all open frames for one whose first content component is a JHelp, which is taken as
	 * the help window.
	 */
	final void formWindowDeactivated(WindowEvent event)
	{
		if(m_helpFrame != null)
			return;
		Frame[] frames = getFrames();
		for(int i = 0; i < frames.length; i++)
		{
			if(!(frames[i] instanceof JFrame))
				continue;
			JFrame f = (JFrame)frames[i];
			// Frames with empty content panes are skipped, because getComponent(0) would throw on
			// them.
			if(f.getContentPane().getComponentCount() == 0)
				continue;
			Component comp = f.getContentPane().getComponent(0);
			if(comp != null && (comp instanceof JHelp))
			{
				m_helpFrame = f;
				JHelp jh = (JHelp)comp;
				jh.setBackground(new Color(204,204,153));
				// A home button and a new listener are added to each toolbar found in the help
				// pane.
				for(int ii = 0; ii < jh.getComponentCount(); ii++)
				{
					Component comp2 = jh.getComponent(ii);
					if(comp2 == null || !(comp2 instanceof JToolBar))
						continue;
					JToolBar jtb = (JToolBar)comp2;
					jtb.setBackground(new Color(204,204,153));
					jtb.addSeparator();
					home.setToolTipText("Home Topic");
					jtb.add(home);
					ActionListener aListen = new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							try{
								// Any failure here, including an unset broker or help set, is
								// ignored, so the button then does nothing.
								m_hb.setCurrentID(m_hs.getHomeID());
							} catch (Exception ee) {;}
						}
					};
					home.addActionListener(aListen);
				}
				// Gives each history view its navigator so it can track the pages visited in this
				// help window.
				for(Enumeration e = jh.getHelpNavigators(); e.hasMoreElements();)
				{
					JHelpNavigator nav = (JHelpNavigator)e.nextElement();
					NavigatorView view = nav.getNavigatorView();
					if(view instanceof HistoryView)
					{
						final HistoryView histView = (HistoryView)view;
						histView.setNavigator(nav);
					}
				}
			}
		}
	}

	/**
	 * Marks the form as edited so that Close asks before discarding.
	 */
	final void formKeyTyped(KeyEvent event)
	{
		changed=true;
	}

	/**
	 * Checks that both names are present, then converts, or asks first when the target file
	 * already exists.
	 */
	private void AcceptButtonActionPerformed (ActionEvent evt)
	{
		ErrorMessage.setText("");
		// Checks run in order and stop at the first failure, which is shown, beeped and focused.
		if (SourceImageField.getText().length() < 1)
		{
			ErrorMessage.setText ("Source image name must be entered.");
			getToolkit().beep ();
			SourceImageField.requestFocus();
		}
		else if (DestImageField.getText().length() < 1)
		{
			ErrorMessage.setText ("Destination image name must be entered.");
			getToolkit().beep ();
			DestImageField.requestFocus();
		}
		else
		{
			// The target folder is item 0 of DestImageCombo, which listDirectory sets to the
			// folder path; for folder "C:\TestKit", name "pic" and type ".png" this is
			// C:\TestKit\pic.png.
			File f=new File(DestImageCombo.getItemAt(0).toString(),DestImageField.getText()+TypeCombo.getSelectedItem().toString());
			if (f.exists())
			{
				// Asks before overwriting; the conversion then runs only in the yes callback.
				VerifyFrame VF = new VerifyFrame("File of this name already", "defined.  Replace?", "Overwrite", DirName, defaultTestName,Wizard, true);
				VF.addAnswerListener(new AnswerListener()
				{
					public void yes(AnswerEvent Evt)
					{
						// Inside this listener, this is the anonymous listener itself, so it
						// becomes the source of the forwarded event.
						fireEvent(new AnswerEvent(this,0,DirName,defaultTestName,Wizard, true, testType));
						// Records the ID of the event received from the dialog.
						proceedAnswer=Evt.getID();
						convertImage();
					}
					public void differentPath(AnswerEvent Evt)
					{
						DirName=Evt.getTestPath();
					}
					public void differentTest(AnswerEvent Evt)
					{
						defaultTestName=Evt.getTest();
					}
					public void differentWizard(AnswerEvent Evt)
					{
						Wizard=Evt.getWiz();
					}
					public void passwordEntered(AnswerEvent Evt)
					{
						passwordEntered=Evt.getPasswd();
					}
					public void differentType(AnswerEvent Evt)
					{
						testType=Evt.getType();
					}
					public void cancel(AnswerEvent Evt)
					{
						fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,Wizard, true, testType));
						proceedAnswer=Evt.getID();
					}
				});
				// Without an existing target file the conversion runs at once, with no prompt.
				getToolkit().beep();
				VF.display();
			}
			else
			{
				convertImage();
			}
		}
	}

	/**
	 * Handles a pick in the destination list: a file or a subfolder of the current folder, or a
	 * root after Up Directory has reached the top.
	 */
	private void DestImageComboActionPerformed (ActionEvent evt)//GEN-FIRST:event_DestImageComboActionPerformed
	{//GEN-HEADEREND:event_DestImageComboActionPerformed
		ErrorMessage.setText("");
		int Sindex=DestImageCombo.getSelectedIndex();
		// Index -1 comes when the list is emptied by removeAllItems during a new listing; nothing
		// is chosen then.
		if (Sindex < 0)
					return;
		String Selectedf=DestImageCombo.getSelectedItem().toString();

		File f;
		// After a root listing the item is a root path such as "C:\", so it is used as is instead
		// of being joined to DcurrentDir.
		if (!atRoot)
			f=new File(DcurrentDir,Selectedf);
		else
		{
			atRoot=false;
			f=new File(Selectedf);
		}
		if (f.isFile() && !firstSndList)
			SourceImageField.setText(f.getAbsolutePath());
		// A subfolder pick lists it, which makes that folder item 0 and so the new target folder.
		if (f.isDirectory() && !firstSndList)
			listDirectory(f.getAbsolutePath(),"D");
	}

	/**
	 * Handles a pick in the source list; item 0, "Current Directory", names no real file or folder
	 * under the current folder and so changes nothing.
	 */
	private void SourceImageComboActionPerformed (ActionEvent evt)
	{
		ErrorMessage.setText("");
		int Sindex=SourceImageCombo.getSelectedIndex();
		// Index -1 comes while removeAllItems clears the list during listDirectory.
		if (Sindex < 0)
					return;
		String Selectedf=SourceImageCombo.getSelectedItem().toString();

		File f;
		if (!atRoot)
			f=new File(GcurrentDir,Selectedf);
		else
		{
			atRoot=false;
			f=new File(Selectedf);
		}
		// An image file fills the source path; a folder is opened and listed in place of the
		// current one.
		if (f.isFile() && !firstGrphList)
			SourceImageField.setText(f.getAbsolutePath());
		if (f.isDirectory() && !firstGrphList)
			listDirectory(f.getAbsolutePath(),"G");
	}

	private void DestFindButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_DestFindButtonActionPerformed
	{//GEN-HEADEREND:event_DestFindButtonActionPerformed
		// Opens a file search starting at the test path, with "gph" passed as the search kind.
		FindFileDialog ffd=new FindFileDialog(DirName,"gph",new JFrame(),true);
		ffd.show();
		String dd=ffd.returnDirectory();

		// An empty result means nothing was found or chosen, and the form is left unchanged.
		if (dd.length() > 0)
		{
			File f=new File(dd);
			DestImageField.setText(f.getAbsolutePath());
			// Lists the folder holding the found file so that folder becomes item 0, the target
			// folder.
			listDirectory(f.getParent(),"D");
		}
	}//GEN-LAST:event_DestFindButtonActionPerformed

	/**
	 * Moves the destination listing one folder up, or shows the file system roots when there is no
	 * parent.
	 */
	private void DestUpButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_DestUpButtonActionPerformed
	{//GEN-HEADEREND:event_DestUpButtonActionPerformed
		// Item 0 holds the current folder path, so its parent is the folder above; when item 0 is
		// "Select Root Directory" the parent is null and the roots are listed again.
		Object C=DestImageCombo.getItemAt(0);
		String s=C.toString();
		String parent=new File(s).getParent();
		if (parent == null)
		{
			this.setCursor(waitCursor);
			File[] roots;
			roots=File.listRoots();
			DestImageCombo.removeAllItems();
			DestImageCombo.addItem("Select Root Directory");
			DestImageField.setText("");
			// Unreadable roots are skipped and named in the message area; a later unreadable root
			// replaces an earlier message.
			for (int i=0;i<roots.length;i++)
			{
				if (roots[i].exists())
					DestImageCombo.addItem(roots[i]);
				else
					ErrorMessage.setText(""+roots[i]+" not accessible.");

				this.setCursor(defaultCursor);
				atRoot=true;
			}
		}
		else
		{
			// Listing the parent makes it item 0 and so the new target folder.
			DestImageField.setText(parent);
			listDirectory(parent,"D");
		}
	}//GEN-LAST:event_DestUpButtonActionPerformed

	/**
	 * Finds a source image by search and lists the folder that holds it in the source combo.
	 */
	private void FindButtonActionPerformed (ActionEvent evt)//GEN-FIRST:event_FindButtonActionPerformed
	{//GEN-HEADEREND:event_FindButtonActionPerformed
		FindFileDialog ffd=new FindFileDialog(DirName,"",new JFrame(),true);
		ffd.show();
		String dd=ffd.returnDirectory();
		if (dd.length() > 0)
		{
			File f=new File(dd);
			SourceImageField.setText(f.getAbsolutePath());
			listDirectory(f.getParent(),"G");
		}
	}//GEN-LAST:event_FindButtonActionPerformed

	/**
	 * Same as DestUpButtonActionPerformed, but it takes the parent of GcurrentDir made absolute,
	 * so a relative start path still reaches its real parent.
	 */
	private void UpDirButtonActionPerformed (ActionEvent evt)
	{
		String parent=GcurrentDir.getAbsoluteFile().getParent();
		if (parent == null)
		{
			this.setCursor(waitCursor);
			File[] roots;
			roots=File.listRoots();
			SourceImageCombo.removeAllItems();
			SourceImageCombo.addItem("Select Root Directory");
			SourceImageField.setText("");
			for (int i=0;i<roots.length;i++)
			{
				if (roots[i].exists())
					SourceImageCombo.addItem(roots[i]);
				else
					ErrorMessage.setText(""+roots[i]+" not accessible.");

				this.setCursor(defaultCursor);
				atRoot=true;
			}
		}
		else
		{
			SourceImageField.setText(parent);
			listDirectory(parent,"G");
		}
	}

	/**
	 * Closes the form; if keys were typed, it first shows a prompt whose yes answer converts the
	 * image.
	 */
	private void CancelButtonActionPerformed (ActionEvent evt)
	{
		ErrorMessage.setText("");
		// Clears the wizard flag before it is passed to the prompt and to any forwarded event.
		Wizard=false;
		if (changed)
		{   VerifyFrame VF = new VerifyFrame("Image not converted.", "Convert?", "Convert", DirName, defaultTestName,Wizard, true);
			VF.addAnswerListener(new AnswerListener()
			{
				public void yes(AnswerEvent Evt)
				{
					fireEvent(new AnswerEvent(this,0,DirName,defaultTestName,Wizard, true, testType));
					proceedAnswer=Evt.getID();
					convertImage();
				}
				public void differentPath(AnswerEvent Evt)
				{
					DirName=Evt.getTestPath();
				}
				public void differentTest(AnswerEvent Evt)
				{
					defaultTestName=Evt.getTest();
				}
				public void differentWizard(AnswerEvent Evt)
				{
					Wizard=Evt.getWiz();
				}
				public void passwordEntered(AnswerEvent Evt)
				{
					passwordEntered=Evt.getPasswd();
				}
				public void differentType(AnswerEvent Evt)
				{
					testType=Evt.getType();
				}
				public void cancel(AnswerEvent Evt)
				{
					fireEvent(new AnswerEvent(this,2,DirName,defaultTestName,Wizard, true, testType));
					proceedAnswer=Evt.getID();
				}
			});
			getToolkit().beep();
			VF.display();
		}
		// dispose is called after the prompt's display call returns, and also when no prompt is
		// shown.
		dispose();
	}

	/**
	 * Releases the frame when the window closes.
	 */
	final void exitForm(WindowEvent event)
	{
		dispose();
	}

	/**
	 * Starts the form on its own with a fixed test path, test name and test type.
	 */
	public static void main (String args[])
	{
		ConvertImage cc = new ConvertImage ("C:\\TestKit","kkka", ".abm");
		cc.show();
	}

	/**
	 * Loads the help set and binds the help key on this window's root pane to the topic ID
	 * "Convert Graphic".
	 */
	protected void createHelp()
	{
		ClassLoader cl = getClass().getClassLoader();
		try {
			URL hsURL = HelpSet.findHelpSet(cl, HELPSETNAME);
			m_hs = new HelpSet(cl, hsURL);
			m_hb = m_hs.createHelpBroker();
			m_hb.enableHelpKey(getRootPane(), "Convert Graphic", m_hs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end of private void createHelp()

	/**
	 * Fills one combo from a folder: "G" fills the source combo with images and subfolders, "D"
	 * fills the destination combo with subfolders; this class calls it only with the literals "G"
	 * and "D".
	 */
	public void listDirectory(String pathName,String type)
	{
		File files=new File(pathName);

		ErrorMessage.setText("");
		if (type == "G")
		{
			// File.list returns null when the path is not a readable folder; that case becomes an
			// empty list rather than a failure.
			gphfiles=files.list(graphicFilter);
			if (gphfiles == null)
				gphfiles=new String[0];
			Sorter.sort(gphfiles);
			// Stores the folder before filling the combo, because the combo events fired while
			// items are added are resolved against it.
			GcurrentDir=files;
			SourceImageCombo.removeAllItems();
			// Fixed first item; real entries start at index 1.
			SourceImageCombo.addItem("Current Directory");
			for (int i=0;i<gphfiles.length;i++)
			{
				String g=gphfiles[i];
				File f=new File(GcurrentDir,g);
				SourceImageCombo.addItem(gphfiles[i]);
			}
			if ( (SourceImageCombo.getItemCount() == 0) && (!firstGrphList) )
			{
				ErrorMessage.setText("No graphics files found in " + pathName);
			}
			// From here on, source picks are acted on by SourceImageComboActionPerformed.
			firstGrphList=false;
		}
		if (type == "D")
		{
			sndfiles=files.list(dirFilter);
			if (sndfiles == null)
				sndfiles=new String[0];
			Sorter.sort(sndfiles);
			DcurrentDir=files;
			DestImageCombo.removeAllItems();
			// Item 0 is the folder path itself; AcceptButtonActionPerformed, convertImage and
			// DestUpButtonActionPerformed read it as the target folder.
			DestImageCombo.addItem(pathName);
			for (int i=0;i<sndfiles.length;i++)
			{
				String d=sndfiles[i];
				File f=new File(DcurrentDir,d);
				DestImageCombo.addItem(sndfiles[i]);
			}
			// From here on, destination picks are acted on by DestImageComboActionPerformed.
			firstSndList=false;
		}
	}//end of public void listDirectory(String pathName,String type)


	/**
	 * Loads the source image with JAI and writes it in the chosen format to the target folder
	 * under the typed name plus extension.
	 */
	public void convertImage()
	{
		String T=TypeCombo.getSelectedItem().toString();
		// Strips the leading dot and maps the short extensions to JAI format names: ".jpg" gives
		// "JPG" and then "JPEG", ".tif" gives "TIFF", and ".bmp", ".pnm" and ".png" stay "BMP",
		// "PNM" and "PNG".
		String E=T.substring(T.lastIndexOf(".")+1,T.length());
		String format=E.toUpperCase();
		if (format.equals("JPG"))
			format="JPEG";
		if (format.equals("TIF"))
			format="TIFF";
		// The source path comes from the read-only field, which is filled only by picking, Find or
		// Up Directory.
		RenderedOp im0=JAI.create("fileload", SourceImageField.getText());
		try{
			File destFile=new File(DestImageCombo.getItemAt(0).toString(),DestImageField.getText()+T);
			// Opening this stream creates or truncates the target file; a folder that does not
			// exist or cannot be written to raises the exception handled below.
			FileOutputStream fos = new FileOutputStream(destFile);
			// Encodes the image to the open stream, then stores it again with filestore by file
			// name, in the same format.
			JAI.create("encode", im0, fos, format, null);
			JAI.create("filestore", im0, destFile.toString(), format, null);
		}catch(FileNotFoundException fnf){ErrorMessage.setText("Error writing "+DestImageField.getText()+T+"  "+fnf);}
	}
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox DestImageCombo;
    /**
     * Shared message area; most handlers clear it first, so it shows only the latest problem.
     */
    private JTextArea ErrorMessage;
    private JButton DestUpButton;
    private JPanel CentrePanel;
    private JLabel SourceImageLabel;
    /**
     * Holds the output extensions with their leading dot; the selection is read by
     * AcceptButtonActionPerformed and convertImage.
     */
    private JComboBox TypeCombo;
    /**
     * Base name of the new file, typed by the user; the extension from TypeCombo is appended to
     * it.
     */
    private JTextField DestImageField;
    private JPanel NorthPanel;
    private JLabel DestImageLabel;
    private JButton FindButton;
    private JPanel EastPanel;
    private JButton UpDirButton;
    /**
     * Item 0 is "Current Directory" or, after a root listing, "Select Root Directory"; later items
     * are names inside GcurrentDir or root File objects.
     */
    private JComboBox SourceImageCombo;
    private JPanel WestPanel;
    private JButton CancelButton;
    private JButton AcceptButton;
    private JButton DestFindButton;
    private JPanel SouthPanel;
    /**
     * Absolute path of the image to convert; read by the Convert check and by convertImage.
     */
    private JTextField SourceImageField;

    // End of variables declaration//GEN-END:variables

}
