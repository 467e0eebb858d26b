/*
 * Internal frame in which the user ticks the name, address, demographic, test, user-defined and
 * electoral details a test should collect, and lists custom income groups and party names. The
 * constructor builds the widgets and, if <test>.bio exists in DirName, reads it value by value
 * into the flag fields and widgets. writeBiog walks the widgets and writes the same sequence back,
 * so the two must keep one order. Accept and Close save through writeBiog and report to registered
 * AnswerListeners via fireEvent; an Accept that overwrites an existing file also runs reCalculate.
 * View writes a temporary .bip file and opens it in BioReadFrame.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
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
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.undo.UndoManager;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * A JInternalFrame, so it lives inside a desktop pane; maximising does not enlarge it in place,
 * because setMaximum is overridden to move its content into a separate JFrame.
 */
public class BioWriteFrame extends javax.swing.JInternalFrame {

    /**
     * Directory that holds the test's files. The .bio, .bip and result files are all resolved
     * against it, and a prompt's differentPath answer can replace it.
     */
    String              DirName;
    /**
     * Set by formKeyTyped and cleared only after a successful non-preview writeBiog;
     * CancelButtonActionPerformed offers to save only while it is true.
     */
    boolean                     // validation indicators
                        changed = false;
    public  int         proceedAnswer;
    /**
     * defaultTestName starts as the constructor's TestName and is the name reCalculate builds file
     * names from; a differentTest answer can change it while TestNameField keeps its text.
     * testType is an extension string such as ".elt", passed on in every AnswerEvent and to
     * BioReadFrame.
     */
    public  String              defaultTestName, testType;
    /**
     * Wizard turns the Accept button into Continue and makes a saving writeBiog dispose the frame.
     * passwordEntered only records the value an answer callback reports.
     */
    public  boolean             Wizard, passwordEntered;
    /**
     * Last component passed to TextFocusGained; null until that method first runs.
     */
    JComponent          lastComponent = null;
    /**
     * One undo history shared by the undo handlers of all sixteen editable text fields;
     * formPropertyChange performs undo and redo on it.
     */
    UndoManager         undo = new UndoManager();
    /**
     * Parses the income fields with the default locale's number format. With an English locale
     * "1,500" gives 1500, "12abc" gives 12 because parsing stops at the first bad character, and
     * "3.9" becomes 3 after intValue; text that does not start with a number, including an empty
     * field, throws ParseException.
     */
    NumberFormat aNumberFormatter  = NumberFormat.getInstance();

    // variables for driving context sensitive on-line HELP
    protected HelpSet m_hs;
    /**
     * m_hs and m_hb are set by createHelp; the broker binds the help key on the root pane. If help
     * setup throws, they stay as far as it got, possibly null.
     */
    protected HelpBroker m_hb;
    /**
     * Classpath resource name of the help set that createHelp looks up with this class's loader.
     */
    static final String HELPSETNAME = "TestKit/Help/TestKitContext.hs";
    Frame m_helpFrame = null;

    ////////////////////////////////////////////////////////////
    // variables for maximizing and restoring the test window //
    ////////////////////////////////////////////////////////////
    JFrame fullSize = new JFrame();
    /**
     * fullSize is the separate window that setMaximum moves the content pane into. me lets that
     * method's anonymous window listener reach this frame, because inside the listener this means
     * the listener.
     */
    JInternalFrame me = this;

    // initialize default values for report parameters
    boolean                 Title = true, FirstName = true, MiddleName = true, LastName = true, StudentNo = true,
                                            AddressLine1 = true, AddressLine2 = true, AddressLine3 = true,
                                            Suburb = true, State = true, PostCode = true, Country = true,
                            Sex = true, DOB = true, Race = true, Religion = true, Education = true,
                                            MaritalStatus = true, Income = true, StandardIncome = true,
                            CustomIncome = false;
    /**
     * The flag fields above mirror the widgets: the constructor fills them from the file, and
     * writeBiog refreshes each one from its widget just before writing it, so their initial true
     * and false values never reach the file. CustomIncomeCount is the number of custom income
     * labels, taken from the file on load or from the combo's item count on save.
     */
    int                     CustomIncomeCount = 0;
    /**
     * Income range as whole numbers. Each is parsed from its field on Enter and again by
     * writeBiog, and Increments is also stepped by the arrow buttons. A field that fails to parse
     * leaves the old value in place.
     */
    int                     BaseIncome, MaxIncome, Increments;
    /**
     * Holds custom income labels while loading and saving. It has 500 slots until a load
     * reallocates it to the count plus 500; for example three labels read give an array of 503.
     */
    String[]                CustomIncomeLabels = new String[500];
    boolean                 TestDate = true, Year = true, Subject = true, Grade = true, Teacher = true,
                                            School = true;
    /**
     * School name offered as the default; it is stored as a UTF string right after the School
     * flag.
     */
    String                  DefaultSchool;
    boolean                 UserDefined1 = false, UserDefined2 = false, UserDefined3 = false,
                                            UserDefined4 = false, UserDefined5 = false, UserDefined6 = false;
    /**
     * Labels typed for the six user-defined items. Each is stored right after its flag, even when
     * that flag is off.
     */
    String                  UD1, UD2, UD3, UD4, UD5, UD6;
    /**
     * Four user-defined electoral items, each stored as a flag, a label string and a default
     * value, in that order.
     */
    boolean                 UDED1 = false, UDED2 = false, UDED3 = false, UDED4 = false;
    String                  UDED1String, UDED2String, UDED3String, UDED4String;
    String                  UDED1Default, UDED2Default, UDED3Default, UDED4Default;
    /**
     * Electoral division choices. A new .elt or .elp test starts with the six location, year and
     * grade boxes ticked; the Party flag gates the party list.
     */
    boolean                 EDCity = false, EDState = false, EDPostCode = false, EDCountry = false,
                                            EDYear = false, EDGrade = false, Party = false;
    /**
     * The party count and labels follow the Party flag in the file. PartyLabels stays null until a
     * load with at least one party, or a writeBiog, allocates it.
     */
    int                     PartyCount = 0;
    String[]                PartyLabels;
    /**
     * Whether Group by Party was ticked. The constructor hides that box, but its state is still
     * loaded and saved.
     */
    boolean                 PartyGroup = false;

    // Buttons for managing income increments
	BasicArrowButton a_incrementButton = new BasicArrowButton(SwingConstants.NORTH);
	/**
	 * Up and down arrows beside IncrementsField that step Increments through a_upAction and
	 * a_downAction. The income handlers enable them for Standard income and disable them for
	 * Custom income or when income is off.
	 */
	BasicArrowButton a_decrementButton = new BasicArrowButton(SwingConstants.SOUTH);
    // Button group indicating whether 'Standard' or 'Custom' income group is required
    ButtonGroup incCBGroup = new ButtonGroup();

    /**
     * Listeners go into the listeners Vector, which is declared after the constructor; field
     * initialisers run before any constructor code, so the Vector already exists here.
     */
    public void addAnswerListener(AnswerListener l) { listeners.addElement(l); }
    /**
     * Sends one AnswerEvent to every listener and picks callbacks by the event's ID. ID 0,
     * accepted, runs yes followed by the five value callbacks. ID 2, cancelled, runs cancel and
     * differentWizard. Any other ID reaches no callback.
     */
    public void fireEvent(AnswerEvent B) {
         // Iterates over a clone, so a listener that adds or removes listeners while being called
         // does not disturb this loop.
         Vector targets = (Vector)listeners.clone();
         for(int i=0; i<targets.size(); i++) { AnswerListener target =
           (AnswerListener)targets.elementAt(i);
           switch(B.getID()) {
             case 0:
               // yes runs first, so a listener sees the acceptance before the path, test, wizard,
               // type and password callbacks that follow.
               target.yes(B);
	       target.differentPath(B);
	       target.differentTest(B);
	       target.differentWizard(B);
	       target.differentType(B);
	       target.passwordEntered(B);
               break;
             // Close, and the cancel answers of both save prompts, send this ID.
             case 2:
               target.cancel(B);
	       target.differentWizard(B);
               break;
             default:
               break;
           }
        }
    }

    ////////// Constructor - gather test data //////////
    public BioWriteFrame(String DirName, String TestName, String ft, boolean Wizard) {
	super();
        // initComponents must run first: every widget field is null until it does, and the file
        // name below is taken from TestNameField.
        initComponents();
        defaultTestName = TestName;
        // TestNameField is not editable, so this text fixes the .bio and .bip file names that the
        // handlers build.
        TestNameField.setText(TestName);
        this.DirName = DirName;
        this.testType = ft;
        this.Wizard = Wizard;

    	// add the undo capability for the text fields
		DefaultSchoolField.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField1.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField2.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField3.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField4.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField5.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UserDefinedField6.getDocument().addUndoableEditListener(new UndoHandler(undo));
		PartyField.getDocument().addUndoableEditListener(new UndoHandler(undo));
		UDED1Field.getDocument().addUndoableEditListener(new UndoHandler(undo));
        EDDefaultField1.getDocument().addUndoableEditListener(new UndoHandler(undo));
        UDED2Field.getDocument().addUndoableEditListener(new UndoHandler(undo));
        EDDefaultField2.getDocument().addUndoableEditListener(new UndoHandler(undo));
        UDED3Field.getDocument().addUndoableEditListener(new UndoHandler(undo));
        EDDefaultField3.getDocument().addUndoableEditListener(new UndoHandler(undo));
        UDED4Field.getDocument().addUndoableEditListener(new UndoHandler(undo));
        EDDefaultField4.getDocument().addUndoableEditListener(new UndoHandler(undo));

        // deploying wizard
        if (Wizard) {
            // In wizard mode the Accept button reads Continue with a wizard icon; the icon is
            // loaded from the classpath root.
            AcceptButton.setIcon(new ImageIcon(getClass().getResource("/WizardIcon.gif")));
            AcceptButton.setToolTipText("Proceed to define details of this test.");
            AcceptButton.setText("Continue");
        }

        // Group by Party is hidden, although the Party handlers still enable it and writeBiog
        // still saves its state.
        PartyGroupCB.setVisible(false);
        // In the button group, ticking Standard or Custom clears the other; the income handlers
        // also set both ticks explicitly.
        incCBGroup.add(CustomIncomeCB);
        incCBGroup.add(StandardIncomeCB);
	    // disable party list by default
        PartyCombo.setEnabled(false);

        // enable context sensitive help
        createHelp();

        	////////// Income Increment and Decrement //////////
		a_incrementButton.addActionListener( new ActionListener() {
		    public void actionPerformed(ActionEvent evt) { a_upAction(evt); }
        });
		a_decrementButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) { a_downAction(evt);
        }});
    DemCentre.add(a_incrementButton, new AbsoluteConstraints(230, 145, -1, -1));
    DemCentre.add(a_decrementButton, new AbsoluteConstraints(230, 160, -1, -1));

        // details already defined, read current values
    	File f = new File(DirName, TestNameField.getText() + ".bio"); // create the file handle
    	if (f.exists()) {
    		try {
    			f.getAbsolutePath();
			    RandomAccessFile raf = new RandomAccessFile(f, "rw");
                // Values are read strictly in the order writeBiog writes them. A short or
                // differently laid out file throws an IOException such as EOFException part way,
                // which shows a message and returns, leaving the widgets read so far updated and
                // the rest at their defaults.
                DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));

                // Each flag is one byte copied onto its radio button. The radio buttons are not in
                // a group, so each acts as an independent on/off toggle.
                Title = dis.readBoolean();
                if (Title == true) { TitleRB.setSelected(true); }
                else { TitleRB.setSelected(false); }

                FirstName = dis.readBoolean();
                if (FirstName == true) { FirstNameRB.setSelected(true); }
                else { FirstNameRB.setSelected(false); }

                MiddleName = dis.readBoolean();
                if (MiddleName == true) { MiddleNameRB.setSelected(true); }
                else { MiddleNameRB.setSelected(false); }

                LastName = dis.readBoolean();
                if (LastName == true) { LastNameRB.setSelected(true); }
                else { LastNameRB.setSelected(false); }

                StudentNo = dis.readBoolean();
                if (StudentNo == true) { StudentNoRB.setSelected(true); }
                else { StudentNoRB.setSelected(false); }

                AddressLine1 = dis.readBoolean();
                if (AddressLine1 == true) { AddressLine1RB.setSelected(true); }
                else { AddressLine1RB.setSelected(false); }

                AddressLine2 = dis.readBoolean();
                if (AddressLine2 == true) { AddressLine2RB.setSelected(true); }
                else { AddressLine2RB.setSelected(false); }

                AddressLine3 = dis.readBoolean();
                if (AddressLine3 == true) { AddressLine3RB.setSelected(true); }
                else { AddressLine3RB.setSelected(false); }

                Suburb = dis.readBoolean();
                if (Suburb == true) { SuburbRB.setSelected(true); }
                else { SuburbRB.setSelected(false); }

                State = dis.readBoolean();
                if (State == true) { StateRB.setSelected(true); }
                else { StateRB.setSelected(false); }

                PostCode = dis.readBoolean();
                if (PostCode == true) { PostCodeRB.setSelected(true); }
                else { PostCodeRB.setSelected(false); }

                Country = dis.readBoolean();
                if (Country == true) { CountryRB.setSelected(true); }
                else { CountryRB.setSelected(false); }

                Sex = dis.readBoolean();
                if (Sex == true) { SexRB.setSelected(true); }
                else { SexRB.setSelected(false); }

                DOB = dis.readBoolean();
                if (DOB == true) { DOBRB.setSelected(true); }
                else { DOBRB.setSelected(false); }

                Race = dis.readBoolean();
                if (Race == true) { RaceRB.setSelected(true); }
                else { RaceRB.setSelected(false); }

                Religion = dis.readBoolean();
                if (Religion == true) { ReligionRB.setSelected(true); }
                else { ReligionRB.setSelected(false); }

                Education = dis.readBoolean();
                if (Education == true) { EducationRB.setSelected(true); }
                else { EducationRB.setSelected(false); }

                MaritalStatus = dis.readBoolean();
                if (MaritalStatus == true) { MaritalStatusRB.setSelected(true); }
                else { MaritalStatusRB.setSelected(false); }

                // With income off, the income section is reset the way IncomeRBActionPerformed
                // resets it when unticked: zeros, read-only fields, an empty custom list and
                // disabled buttons. Here Standard and Custom are also unticked.
                Income = dis.readBoolean();
                if (Income == true) { IncomeRB.setSelected(true); }
                else { IncomeRB.setSelected(false);
                       StandardIncomeCB.setSelected(false);
                       CustomIncomeCB.setSelected(false);
                       BaseIncomeField.setText("0");
                       MaxIncomeField.setText("0");
                       IncrementsField.setText("0");
                       BaseIncomeField.setEditable(false);
		       			MaxIncomeField.setEditable(false);
                       IncrementsField.setEditable(false);
                       CustomIncomeCombo.removeAllItems();
                       AddButton.setEnabled(false);
                       DeleteButton.setEnabled(false);
                       CustomIncomeCombo.disable();
                   		a_incrementButton.setEnabled(false);
                   		a_decrementButton.setEnabled(false);
                }

                // A true Standard flag repeats what StandardIncomeCBActionPerformed does,
                // including ticking IncomeRB and unlocking the range fields and arrows.
                StandardIncome = dis.readBoolean();
                if (StandardIncome == true) { StandardIncomeCB.setSelected(true); CustomIncomeCB.setSelected(false);
                                              IncomeRB.setSelected(true);
                                              BaseIncomeField.setEditable(true);
		       			MaxIncomeField.setEditable(true);
                                              IncrementsField.setEditable(true);
                                              CustomIncomeCombo.removeAllItems();
                                              CustomIncomeCombo.disable();
                                              AddButton.setEnabled(false);
                                              DeleteButton.setEnabled(false);
                                              CustomIncGrpField.setEditable(false);
                		      		a_incrementButton.setEnabled(true);
                		      		a_decrementButton.setEnabled(true);
                } else { StandardIncomeCB.setSelected(false); }
                // The three range ints are always present in the file and are shown even when
                // Standard is off. If the Custom flag that follows is true, the shown text is
                // overwritten with 0 while the int fields keep the values read.
                BaseIncome = dis.readInt();
                BaseIncomeField.setText("" + BaseIncome);
                MaxIncome = dis.readInt();
                MaxIncomeField.setText("" + MaxIncome);
                Increments = dis.readInt();
                IncrementsField.setText("" + Increments);
                CustomIncome = dis.readBoolean();
                // A true Custom flag repeats CustomIncomeCBActionPerformed: the custom list and
                // its buttons are enabled and the range fields are zeroed and locked.
                if (CustomIncome == true) { CustomIncomeCB.setSelected(true);
                                            CustomIncomeCombo.enable();
                                            IncomeRB.setSelected(true);
                                            CustomIncGrpField.setEditable(true);
                                            AddButton.setEnabled(true);
                                            DeleteButton.setEnabled(true);
                                            BaseIncomeField.setText("0");
                                            MaxIncomeField.setText("0");
                                            IncrementsField.setText("0");
                          BaseIncomeField.setEditable(false);
		       			MaxIncomeField.setEditable(false);
                                            IncrementsField.setEditable(false);
                        a_incrementButton.setEnabled(false);
                        a_decrementButton.setEnabled(false);
                                          }
                else { CustomIncomeCB.setSelected(false); }
                // The labels follow their count. The array gets 500 spare slots beyond the count,
                // e.g. 4 labels read give an array of 504. A count of 0 reads no labels and leaves
                // the array as it was.
                CustomIncomeCount = dis.readInt();
                if (CustomIncomeCount > 0) {
                    CustomIncomeLabels = new String[CustomIncomeCount + 500];
                    for (int i = 0; i < CustomIncomeCount; i++) {
                    CustomIncomeLabels[i] = dis.readUTF();
                    CustomIncomeCombo.addItem(CustomIncomeLabels[i]);
                    }
                }

                // Test details come next: five flags, then the School flag and the default school
                // name.
                TestDate = dis.readBoolean();
                if (TestDate == true) { TestDateRB.setSelected(true); }
                else { TestDateRB.setSelected(false); }

                Year = dis.readBoolean();
                if (Year == true) { YearRB.setSelected(true); }
                else { YearRB.setSelected(false); }

                Subject = dis.readBoolean();
                if (Subject == true) { SubjectRB.setSelected(true); }
                else { SubjectRB.setSelected(false); }

                Grade = dis.readBoolean();
                if (Grade == true) { GradeRB.setSelected(true); }
                else { GradeRB.setSelected(false); }

                Teacher = dis.readBoolean();
                if (Teacher == true) { TeacherRB.setSelected(true); }
                else { TeacherRB.setSelected(false); }

                School = dis.readBoolean();
                if (School == true) { SchoolRB.setSelected(true); }
                else { SchoolRB.setSelected(false); }

                // The default school text is loaded whether or not School is ticked; the field's
                // editable state is not changed here and stays as initComponents left it.
                DefaultSchool = dis.readUTF();
                DefaultSchoolField.setText(DefaultSchool);

                // Each user-defined item is a flag followed by its label. The label is put in the
                // field, and the field unlocked, only when the flag is set; with the flag off, UD1
                // holds the text but the field stays empty.
                UserDefined1 = dis.readBoolean();
                UD1 = dis.readUTF();
                if (UserDefined1 == true) { UserDefinedRB1.setSelected(true);
                                            UserDefinedField1.setText(UD1); UserDefinedField1.setEditable(true);
                                          }
                else { UserDefinedRB1.setSelected(false); }

                UserDefined2 = dis.readBoolean();
                UD2 = dis.readUTF();
                if (UserDefined2 == true) { UserDefinedRB2.setSelected(true);
                                            UserDefinedField2.setText(UD2); UserDefinedField2.setEditable(true);
                                          }
                else { UserDefinedRB2.setSelected(false); }

                UserDefined3 = dis.readBoolean();
                UD3 = dis.readUTF();
                if (UserDefined3 == true) { UserDefinedRB3.setSelected(true);
                                            UserDefinedField3.setText(UD3); UserDefinedField3.setEditable(true);
                                          }
                else { UserDefinedRB3.setSelected(false); }

                UserDefined4 = dis.readBoolean();
                UD4 = dis.readUTF();
                if (UserDefined4 == true) { UserDefinedRB4.setSelected(true);
                                            UserDefinedField4.setText(UD4);
                                            UserDefinedField4.setEditable(true);
                                          }
                else { UserDefinedRB4.setSelected(false); }

                UserDefined5 = dis.readBoolean();
                UD5 = dis.readUTF();
                if (UserDefined5 == true) { UserDefinedRB5.setSelected(true);
                                            UserDefinedField5.setText(UD5); UserDefinedField5.setEditable(true);
                                          }
                else { UserDefinedRB5.setSelected(false); }

                UserDefined6 = dis.readBoolean();
                UD6 = dis.readUTF();
                if (UserDefined6 == true) { UserDefinedRB6.setSelected(true);
                                            UserDefinedField6.setText(UD6); UserDefinedField6.setEditable(true);
                                          }
                else { UserDefinedRB6.setSelected(false); }

                // Electoral user-defined items store flag, label and default. Unlike the items
                // above, label and default are shown whatever the flag; the flag only decides
                // whether both fields are unlocked.
                UDED1 = dis.readBoolean();
                if (UDED1 == true) { UDED1Label.setSelected(true);
                                     UDED1Field.setEditable(true);
                                     EDDefaultField1.setEditable(true);
                                   }
                else { UDED1Label.setSelected(false); }
                UDED1String = dis.readUTF();
                UDED1Field.setText(UDED1String);
                UDED1Default = dis.readUTF();
                EDDefaultField1.setText(UDED1Default);

                UDED2 = dis.readBoolean();
                if (UDED2 == true) { UDED2Label.setSelected(true);
                                     UDED2Field.setEditable(true);
                                     EDDefaultField2.setEditable(true);
                                   }
                else { UDED2Label.setSelected(false); }
                UDED2String = dis.readUTF();
                UDED2Field.setText(UDED2String);
                UDED2Default = dis.readUTF();
                EDDefaultField2.setText(UDED2Default);

                UDED3 = dis.readBoolean();
                if (UDED3 == true) { UDED3Label.setSelected(true);
                                     UDED3Field.setEditable(true);
                                     EDDefaultField3.setEditable(true);
                                   }
                else { UDED3Label.setSelected(false); }
                UDED3String = dis.readUTF();
                UDED3Field.setText(UDED3String);
                UDED3Default = dis.readUTF();
                EDDefaultField3.setText(UDED3Default);

                UDED4 = dis.readBoolean();
                if (UDED4 == true) { UDED4Label.setSelected(true);
                                     UDED4Field.setEditable(true);
                                     EDDefaultField4.setEditable(true);
                                   }
                else { UDED4Label.setSelected(false); }
                UDED4String = dis.readUTF();
                UDED4Field.setText(UDED4String);
                UDED4Default = dis.readUTF();
                EDDefaultField4.setText(UDED4Default);

                // Six electoral flags in the order city, state, postcode, country, year, grade;
                // writeBiog uses the same order, which is not the order initComponents creates the
                // buttons in.
                EDCity = dis.readBoolean();
                if (EDCity == true) { EDCityRB.setSelected(true); }
                else { EDCityRB.setSelected(false); }

                EDState = dis.readBoolean();
                if (EDState == true) { EDStateRB.setSelected(true); }
                else { EDStateRB.setSelected(false); }

                EDPostCode = dis.readBoolean();
                if (EDPostCode == true) { EDPostCodeRB.setSelected(true); }
                else { EDPostCodeRB.setSelected(false); }

                EDCountry = dis.readBoolean();
                if (EDCountry == true) { EDCountryRB.setSelected(true); }
                else { EDCountryRB.setSelected(false); }

                EDYear = dis.readBoolean();
                if (EDYear == true) { EDYearRB.setSelected(true); }
                else { EDYearRB.setSelected(false); }

                EDGrade = dis.readBoolean();
                if (EDGrade == true) { EDGradeRB.setSelected(true); }
                else { EDGradeRB.setSelected(false); }

                // The Party flag decides whether the party entry field, list, Group box and both
                // buttons are usable, as PartyRBActionPerformed does.
                Party = dis.readBoolean();
                if (Party == true) { PartyRB.setSelected(true);
                                     PartyField.setEditable(true);
                                     PartyGroupCB.setEnabled(true);
                                     PartyAddButton.setEnabled(true);
                                     SubtractButton.setEnabled(true);
                                     PartyCombo.setEnabled(true);
                                   }
                else { PartyRB.setSelected(false);
                       PartyField.setEditable(false);
                       PartyGroupCB.setEnabled(false);
                       PartyAddButton.setEnabled(false);
                       SubtractButton.setEnabled(false);
                       PartyCombo.setEnabled(false);
                     }

                // Party labels are read like the custom income labels: a count, then that many UTF
                // strings added to PartyCombo, kept in an array of the count plus 500.
                PartyCount = dis.readInt();
                if (PartyCount > 0) {
                    PartyLabels = new String[PartyCount + 500];
                    for (int i = 0; i < PartyCount; i++) {
                    PartyLabels[i] = dis.readUTF();
                    PartyCombo.addItem(PartyLabels[i]);
                    }
                }
                // The Group by Party flag is the last value in the file.
                PartyGroup = dis.readBoolean();
                if (PartyGroup == true) { PartyGroupCB.setSelected(true); }
                else { PartyGroupCB.setSelected(false); }

                // close the file
                dis.close();
			} catch ( IOException ioe ) { ErrorMessage.setText("File read failed " + f +
                                                                           " " + ioe); return; }
		} else {
                // otherwise clear the test details defaults for these test types
                if (testType == ".tit" || testType == ".tip" || testType == ".abm" || testType == ".abp" ||
                    testType == ".elt" || testType == ".elp" ||
                    testType == ".svy" || testType == ".svp" || testType == ".cus") {
                    // No .bio file yet. For the listed test types the Test Details boxes are set
                    // off; initComponents also creates them unselected, so the visible result is
                    // the same.
                    TestDateRB.setSelected(false);
                    YearRB.setSelected(false);
                    SubjectRB.setSelected(false);
                    GradeRB.setSelected(false);
                    TeacherRB.setSelected(false);
                    SchoolRB.setSelected(false);
                }
                // if creating an electoral test, default to all credentials
                if (testType == ".elt" || testType == ".elp") {
                    // For the two electoral types a new test starts with every location, year and
                    // grade box ticked; the Party box stays off.
                    EDCityRB.setSelected(true);
                    EDStateRB.setSelected(true);
                    EDPostCodeRB.setSelected(true);
                    EDCountryRB.setSelected(true);
                    EDYearRB.setSelected(true);
                    EDGradeRB.setSelected(true);
                }
            }
    }

	////////// registered AnswerEvent listeners
	protected Vector listeners = new Vector();

    /**
     * Builds the frame: a test-name strip with the View button at the top, a tabbed pane of six
     * tabs (Name, Address, Demographics, Test Details, User Defined, Electoral Division) in the
     * centre, and a status line with Accept and Close at the bottom. Most tabs use AbsoluteLayout,
     * where a width or height of -1 means the component's preferred size.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        NorthPanel = new JPanel();
        TestNameLabel = new JLabel();
        TestNameField = new JTextField();
        ViewButton = new JToggleButton();
        WestPanel = new JPanel();
        CentrePanel = new JPanel();
        BiogDetailsPane = new JTabbedPane();
        NamePanel = new JPanel();
        TitleRB = new JRadioButton();
        FirstNameRB = new JRadioButton();
        MiddleNameRB = new JRadioButton();
        LastNameRB = new JRadioButton();
        StudentNoRB = new JRadioButton();
        AddressPanel = new JPanel();
        AddressLine1RB = new JRadioButton();
        AddressLine2RB = new JRadioButton();
        AddressLine3RB = new JRadioButton();
        SuburbRB = new JRadioButton();
        StateRB = new JRadioButton();
        PostCodeRB = new JRadioButton();
        CountryRB = new JRadioButton();
        PersonalPanel = new JPanel();
        DemNorth = new JPanel();
        SexRB = new JRadioButton();
        DOBRB = new JRadioButton();
        RaceRB = new JRadioButton();
        ReligionRB = new JRadioButton();
        EducationRB = new JRadioButton();
        MaritalStatusRB = new JRadioButton();
        DemWest = new JPanel();
        DemCentre = new JPanel();
        IncomeRB = new JRadioButton();
        StandardIncomeCB = new JCheckBox();
        BaseIncomeLabel = new JLabel();
        BaseIncomeField = new JTextField();
        MaxIncomeLabel = new JLabel();
        MaxIncomeField = new JTextField();
        IncrementsLabel = new JLabel();
        IncrementsField = new JTextField();
        DemEast = new JPanel();
        CustomIncomeCB = new JCheckBox();
        CustomIncomeCombo = new JComboBox();
        AddButton = new JButton();
        DeleteButton = new JButton();
        CustomIncGrpLabel = new JLabel();
        CustomIncGrpField = new JTextField();
        DemSouth = new JPanel();
        TestPanel = new JPanel();
        TestDateRB = new JRadioButton();
        YearRB = new JRadioButton();
        SubjectRB = new JRadioButton();
        GradeRB = new JRadioButton();
        TeacherRB = new JRadioButton();
        SchoolRB = new JRadioButton();
        DefaultSchoolLabel = new JLabel();
        DefaultSchoolField = new JTextField();
        UserDefinedPanel = new JPanel();
        UserDefinedRB1 = new JRadioButton();
        UserDefinedField1 = new JTextField();
        UserDefinedRB2 = new JRadioButton();
        UserDefinedField2 = new JTextField();
        UserDefinedRB3 = new JRadioButton();
        UserDefinedField3 = new JTextField();
        UserDefinedRB4 = new JRadioButton();
        UserDefinedField4 = new JTextField();
        UserDefinedRB5 = new JRadioButton();
        UserDefinedField5 = new JTextField();
        UserDefinedRB6 = new JRadioButton();
        UserDefinedField6 = new JTextField();
        ElectoralDivisionPanel = new JPanel();
        EDPostCodeRB = new JRadioButton();
        EDCityRB = new JRadioButton();
        EDStateRB = new JRadioButton();
        EDCountryRB = new JRadioButton();
        EDYearRB = new JRadioButton();
        EDGradeRB = new JRadioButton();
        UDED1Label = new JRadioButton();
        UDED1Field = new JTextField();
        UDED2Label = new JRadioButton();
        UDED2Field = new JTextField();
        UDED3Label = new JRadioButton();
        UDED3Field = new JTextField();
        UDED4Label = new JRadioButton();
        UDED4Field = new JTextField();
        DefaultLabel = new JLabel();
        EDDefaultField1 = new JTextField();
        EDDefaultField2 = new JTextField();
        EDDefaultField3 = new JTextField();
        EDDefaultField4 = new JTextField();
        PartyRB = new JRadioButton();
        PartyField = new JTextField();
        PartyCombo = new JComboBox();
        PartyGroupCB = new JCheckBox();
        PartyAddButton = new JButton();
        SubtractButton = new JButton();
        EastPanel = new JPanel();
        SouthPanel = new JPanel();
        ErrorMessage = new JTextArea();
        AcceptButton = new JButton();
        CancelButton = new JButton();

        // The frame can be closed, resized and maximised; maximising goes through the overridden
        // setMaximum.
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Biographical Details");
        setToolTipText("Check the details to be gathered when the test is performed.");
        setFont(new Font("Abadi MT Condensed Light", Font.BOLD, 10));
        setFrameIcon(new ImageIcon(getClass().getResource("/BiogIcon.gif")));
        setName("BiogDetails");
        setPreferredSize(new Dimension(700, 500));
        // Key events on the frame go to a BioWriteFrameKeyListener that is handed this frame.
        addKeyListener(new BioWriteFrameKeyListener(this));

        // Property changes on the frame, including the Undo and Redo requests, are routed to
        // formPropertyChange.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        NorthPanel.setBackground(new Color(204, 204, 153));
        NorthPanel.setName("NorthPanel");
        NorthPanel.setPreferredSize(new Dimension(650, 60));
        TestNameLabel.setForeground(new Color(153, 0, 0));
        TestNameLabel.setText("Test Name");
        TestNameLabel.setLabelFor(TestNameField);
        TestNameLabel.setName("TestNameLabel");
        NorthPanel.add(TestNameLabel);

        TestNameField.setBackground(new Color(255, 255, 240));
        // The test name is shown but cannot be typed over, so file names stay tied to the name
        // passed to the constructor.
        TestNameField.setEditable(false);
        TestNameField.setFont(new Font("Dialog", Font.BOLD, 12));
        TestNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestNameField.setName("TestNameField");
        TestNameField.setPreferredSize(new Dimension(200, 25));
        NorthPanel.add(TestNameField);

        // A toggle button used like a push button; ViewButtonActionPerformed releases it once the
        // preview is open.
        ViewButton.setBackground(new Color(255, 255, 240));
        ViewButton.setForeground(new Color(95, 158, 160));
        ViewButton.setIcon(new ImageIcon(getClass().getResource("/ViewItemIcon.gif")));
        ViewButton.setText("View");
        ViewButton.setToolTipText("View how the page will appear in the test.");
        ViewButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ViewButton.setMargin(new Insets(2, 2, 2, 2));
        ViewButton.setMaximumSize(new Dimension(100, 35));
        ViewButton.setMinimumSize(new Dimension(100, 35));
        ViewButton.setName("ViewItemButton");
        ViewButton.setPreferredSize(new Dimension(100, 35));
        ViewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ViewButtonActionPerformed(evt);
            }
        });

        NorthPanel.add(ViewButton);

        getContentPane().add(NorthPanel, BorderLayout.NORTH);

        WestPanel.setBackground(new Color(204, 204, 153));
        WestPanel.setName("WestPanel");
        WestPanel.setPreferredSize(new Dimension(50, 400));
        getContentPane().add(WestPanel, BorderLayout.WEST);

        // CentrePanel uses CardLayout with a single card, the tabbed pane, which therefore fills
        // the centre.
        CentrePanel.setLayout(new CardLayout());

        CentrePanel.setBackground(new Color(255, 255, 240));
        CentrePanel.setName("CentrePanel");
        CentrePanel.setPreferredSize(new Dimension(500, 400));
        BiogDetailsPane.setBackground(new Color(153, 153, 0));
        BiogDetailsPane.setForeground(Color.white);
        BiogDetailsPane.setFont(new Font("Dialog", Font.BOLD, 11));
        BiogDetailsPane.setName("BiogDetailsPane");
        BiogDetailsPane.setPreferredSize(new Dimension(500, 400));
        NamePanel.setBackground(new Color(204, 255, 153));
        NamePanel.setToolTipText("Name Fields");
        NamePanel.setFont(new Font("Dialog", Font.BOLD, 11));
        NamePanel.setName("NamePanel");
        // Name and address items start ticked, like the true defaults of their flag fields; the
        // demographic, test-detail, user-defined and electoral items below start unticked.
        TitleRB.setBackground(new Color(204, 255, 153));
        TitleRB.setForeground(new Color(0, 102, 0));
        TitleRB.setSelected(true);
        TitleRB.setText("Title");
        TitleRB.setName("TitleRB");
        NamePanel.add(TitleRB);

        FirstNameRB.setBackground(new Color(204, 255, 153));
        FirstNameRB.setForeground(new Color(0, 102, 0));
        FirstNameRB.setSelected(true);
        FirstNameRB.setText("First Name");
        FirstNameRB.setToolTipText("Select whether first name details are to be collected.");
        FirstNameRB.setName("FirstName");
        NamePanel.add(FirstNameRB);

        MiddleNameRB.setBackground(new Color(204, 255, 153));
        MiddleNameRB.setForeground(new Color(0, 102, 0));
        MiddleNameRB.setSelected(true);
        MiddleNameRB.setText("Middle Name");
        MiddleNameRB.setName("MiddleNameRB");
        NamePanel.add(MiddleNameRB);

        LastNameRB.setBackground(new Color(204, 255, 153));
        LastNameRB.setForeground(new Color(0, 102, 0));
        LastNameRB.setSelected(true);
        LastNameRB.setText("Last Name");
        LastNameRB.setName("LastNameRB");
        NamePanel.add(LastNameRB);

        StudentNoRB.setBackground(new Color(204, 255, 153));
        StudentNoRB.setForeground(new Color(0, 102, 0));
        StudentNoRB.setSelected(true);
        StudentNoRB.setText("Student Number");
        StudentNoRB.setName("StudentNoRB");
        NamePanel.add(StudentNoRB);

        BiogDetailsPane.addTab("Name", null, NamePanel, "");

        AddressPanel.setLayout(new AbsoluteLayout());

        AddressPanel.setBackground(new Color(255, 255, 204));
        AddressPanel.setForeground(new Color(102, 102, 0));
        AddressPanel.setFont(new Font("Dialog", Font.BOLD, 11));
        AddressLine1RB.setBackground(new Color(255, 255, 204));
        AddressLine1RB.setForeground(new Color(102, 102, 0));
        AddressLine1RB.setSelected(true);
        AddressLine1RB.setText("Address (Line 1)");
        AddressLine1RB.setToolTipText("Check the radio button to include the first line of an address as an input field.");
        AddressLine1RB.setName("AddressLine1RB");
        // Address items form two columns at x 110 and x 350, rows at y 20, 70 and 120, with
        // Country alone below at x 270, y 170.
        AddressPanel.add(AddressLine1RB, new AbsoluteConstraints(110, 20, -1, -1));

        AddressLine2RB.setBackground(new Color(255, 255, 204));
        AddressLine2RB.setForeground(new Color(102, 102, 0));
        AddressLine2RB.setSelected(true);
        AddressLine2RB.setText("Address (Line 2)");
        AddressLine2RB.setName("AddressLine2RB");
        AddressPanel.add(AddressLine2RB, new AbsoluteConstraints(110, 70, -1, -1));

        AddressLine3RB.setBackground(new Color(255, 255, 204));
        AddressLine3RB.setForeground(new Color(102, 102, 0));
        AddressLine3RB.setSelected(true);
        AddressLine3RB.setText("Address (Line 3)");
        AddressLine3RB.setName("AddressLine3RB");
        AddressPanel.add(AddressLine3RB, new AbsoluteConstraints(110, 120, -1, -1));

        SuburbRB.setBackground(new Color(255, 255, 204));
        SuburbRB.setForeground(new Color(102, 102, 0));
        SuburbRB.setSelected(true);
        SuburbRB.setText("City/Suburb");
        AddressPanel.add(SuburbRB, new AbsoluteConstraints(350, 20, -1, -1));

        StateRB.setBackground(new Color(255, 255, 204));
        StateRB.setForeground(new Color(102, 102, 0));
        StateRB.setSelected(true);
        StateRB.setText("State/Province");
        AddressPanel.add(StateRB, new AbsoluteConstraints(350, 70, -1, -1));

        PostCodeRB.setBackground(new Color(255, 255, 204));
        PostCodeRB.setForeground(new Color(102, 102, 0));
        PostCodeRB.setSelected(true);
        PostCodeRB.setText("Zip/Postal Code");
        AddressPanel.add(PostCodeRB, new AbsoluteConstraints(350, 120, -1, -1));

        CountryRB.setBackground(new Color(255, 255, 204));
        CountryRB.setForeground(new Color(102, 102, 0));
        CountryRB.setSelected(true);
        CountryRB.setText("Country");
        AddressPanel.add(CountryRB, new AbsoluteConstraints(270, 170, -1, -1));

        BiogDetailsPane.addTab("Address", null, AddressPanel, "");

        // Demographics tab: item buttons across the top, the Income Group button and standard
        // range in the centre, and the custom income controls on the east side.
        PersonalPanel.setLayout(new BorderLayout());

        PersonalPanel.setBackground(new Color(255, 204, 204));
        PersonalPanel.setToolTipText("Check the demographic details to be collected by the test.");
        PersonalPanel.setName("PersonalPanel");
        DemNorth.setBackground(new Color(255, 204, 204));
        SexRB.setBackground(new Color(255, 204, 204));
        SexRB.setForeground(new Color(218, 0, 0));
        SexRB.setText("Sex");
        DemNorth.add(SexRB);

        DOBRB.setBackground(new Color(255, 204, 204));
        DOBRB.setForeground(new Color(218, 0, 0));
        DOBRB.setText("DOB");
        DemNorth.add(DOBRB);

        RaceRB.setBackground(new Color(255, 204, 204));
        RaceRB.setForeground(new Color(218, 0, 0));
        RaceRB.setText("Race");
        RaceRB.setName("RaceRB");
        DemNorth.add(RaceRB);

        ReligionRB.setBackground(new Color(255, 204, 204));
        ReligionRB.setForeground(new Color(218, 0, 0));
        ReligionRB.setText("Religion");
        ReligionRB.setName("ReligionRB");
        DemNorth.add(ReligionRB);

        EducationRB.setBackground(new Color(255, 204, 204));
        EducationRB.setForeground(new Color(218, 0, 0));
        EducationRB.setText("Educational Level");
        EducationRB.setName("EducationRB");
        DemNorth.add(EducationRB);

        MaritalStatusRB.setBackground(new Color(255, 204, 204));
        MaritalStatusRB.setForeground(new Color(218, 0, 0));
        MaritalStatusRB.setText("Marital Status");
        MaritalStatusRB.setName("MaritalStatusCB");
        DemNorth.add(MaritalStatusRB);

        PersonalPanel.add(DemNorth, BorderLayout.NORTH);

        DemWest.setBackground(new Color(255, 204, 204));
        DemWest.setName("DemWest");
        PersonalPanel.add(DemWest, BorderLayout.WEST);

        DemCentre.setLayout(new AbsoluteLayout());

        DemCentre.setBackground(new Color(255, 204, 204));
        DemCentre.setName("DemCentre");
        DemCentre.setPreferredSize(new Dimension(250, 170));
        IncomeRB.setBackground(new Color(255, 204, 204));
        IncomeRB.setForeground(new Color(218, 0, 0));
        IncomeRB.setText("Income Group");
        IncomeRB.setName("IncomeRB");
        IncomeRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                IncomeRBActionPerformed(evt);
            }
        });

        DemCentre.add(IncomeRB, new AbsoluteConstraints(10, 10, -1, -1));

        // Standard and Custom are checkboxes, but the constructor joins them in incCBGroup, so
        // they behave as two exclusive options.
        StandardIncomeCB.setBackground(new Color(255, 204, 204));
        StandardIncomeCB.setFont(new Font("Dialog", Font.BOLD, 11));
        StandardIncomeCB.setText("Standard");
        StandardIncomeCB.setName("StandardIncomeCB");
        StandardIncomeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StandardIncomeCBActionPerformed(evt);
            }
        });

        DemCentre.add(StandardIncomeCB, new AbsoluteConstraints(160, 30, -1, -1));

        BaseIncomeLabel.setBackground(new Color(255, 204, 204));
        BaseIncomeLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        BaseIncomeLabel.setForeground(new Color(0, 102, 0));
        BaseIncomeLabel.setText("Base Income");
        BaseIncomeLabel.setLabelFor(BaseIncomeField);
        DemCentre.add(BaseIncomeLabel, new AbsoluteConstraints(40, 70, -1, -1));

        // The range fields start at 0. Pressing Enter in one parses its text into the matching int
        // field, and writeBiog parses all three again when saving.
        BaseIncomeField.setText("0");
        BaseIncomeField.setToolTipText("Enter the bottom of the income ranges to be recorded.");
        BaseIncomeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        BaseIncomeField.setName("BaseIncomeField");
        BaseIncomeField.setPreferredSize(new Dimension(100, 20));
        BaseIncomeField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BaseIncomeFieldActionPerformed(evt);
            }
        });

        DemCentre.add(BaseIncomeField, new AbsoluteConstraints(130, 70, -1, -1));

        MaxIncomeLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        MaxIncomeLabel.setForeground(new Color(0, 102, 0));
        MaxIncomeLabel.setText("Maximum Income");
        MaxIncomeLabel.setLabelFor(MaxIncomeField);
        MaxIncomeLabel.setName("MaxIncomeLabel");
        DemCentre.add(MaxIncomeLabel, new AbsoluteConstraints(10, 110, -1, -1));

        MaxIncomeField.setText("0");
        MaxIncomeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MaxIncomeField.setName("MaxIncomeField");
        MaxIncomeField.setPreferredSize(new Dimension(100, 20));
        MaxIncomeField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MaxIncomeFieldActionPerformed(evt);
            }
        });

        DemCentre.add(MaxIncomeField, new AbsoluteConstraints(130, 110, -1, -1));

        IncrementsLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        IncrementsLabel.setForeground(new Color(0, 102, 0));
        IncrementsLabel.setText("Increments");
        IncrementsLabel.setLabelFor(IncrementsField);
        IncrementsLabel.setName("IncrementsLabel");
        DemCentre.add(IncrementsLabel, new AbsoluteConstraints(40, 150, -1, -1));

        IncrementsField.setText("0");
        IncrementsField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncrementsField.setName("IncrementsField");
        IncrementsField.setPreferredSize(new Dimension(100, 20));
        IncrementsField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                IncrementsFieldActionPerformed(evt);
            }
        });

        DemCentre.add(IncrementsField, new AbsoluteConstraints(130, 150, -1, -1));

        PersonalPanel.add(DemCentre, BorderLayout.CENTER);

        DemEast.setLayout(new AbsoluteLayout());

        DemEast.setBackground(new Color(255, 255, 204));
        DemEast.setName("DemEast");
        DemEast.setPreferredSize(new Dimension(300, 170));
        CustomIncomeCB.setBackground(new Color(255, 255, 204));
        CustomIncomeCB.setFont(new Font("Dialog", Font.BOLD, 11));
        CustomIncomeCB.setText("Custom");
        CustomIncomeCB.setToolTipText("Press this to define custom income groups.");
        CustomIncomeCB.setName("CustomIncomeCB");
        CustomIncomeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CustomIncomeCBActionPerformed(evt);
            }
        });

        DemEast.add(CustomIncomeCB, new AbsoluteConstraints(20, 30, -1, -1));

        // The custom income list: AddButton appends the text of CustomIncGrpField and DeleteButton
        // removes the entry shown.
        CustomIncomeCombo.setBackground(new Color(255, 204, 204));
        CustomIncomeCombo.setToolTipText("Press this button to display the income groups added.");
        DemEast.add(CustomIncomeCombo, new AbsoluteConstraints(20, 60, 170, 30));

        AddButton.setBackground(new Color(255, 255, 240));
        AddButton.setFont(new Font("Dialog", Font.BOLD, 11));
        AddButton.setForeground(new Color(95, 158, 160));
        AddButton.setIcon(new ImageIcon(getClass().getResource("/AddIcon.gif")));
        AddButton.setText("Add");
        AddButton.setToolTipText("Use this to add your income group.");
        AddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AddButton.setDefaultCapable(false);
        AddButton.setHorizontalAlignment(SwingConstants.LEFT);
        AddButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        AddButton.setMargin(new Insets(2, 2, 2, 2));
        AddButton.setMaximumSize(new Dimension(35, 35));
        AddButton.setMinimumSize(new Dimension(35, 35));
        AddButton.setName("AddButton");
        AddButton.setPreferredSize(new Dimension(35, 35));
        AddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddButtonActionPerformed(evt);
            }
        });

        DemEast.add(AddButton, new AbsoluteConstraints(200, 60, 75, 35));

        DeleteButton.setBackground(new Color(255, 255, 240));
        DeleteButton.setFont(new Font("Dialog", Font.BOLD, 11));
        DeleteButton.setForeground(new Color(95, 158, 160));
        DeleteButton.setIcon(new ImageIcon(getClass().getResource("/SubtractIcon.gif")));
        DeleteButton.setText("Delete");
        DeleteButton.setToolTipText("Use this to remove your income group.");
        DeleteButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        DeleteButton.setDefaultCapable(false);
        DeleteButton.setHorizontalAlignment(SwingConstants.LEFT);
        DeleteButton.setMargin(new Insets(5, 5, 5, 5));
        DeleteButton.setMaximumSize(new Dimension(35, 35));
        DeleteButton.setMinimumSize(new Dimension(35, 35));
        DeleteButton.setName("DeleteButton");
        DeleteButton.setPreferredSize(new Dimension(35, 35));
        DeleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });

        DemEast.add(DeleteButton, new AbsoluteConstraints(200, 100, 75, 35));

        CustomIncGrpLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        CustomIncGrpLabel.setForeground(new Color(0, 102, 0));
        CustomIncGrpLabel.setText("Income Group");
        CustomIncGrpLabel.setLabelFor(CustomIncGrpField);
        CustomIncGrpLabel.setName("CustomIncGrpLabel");
        DemEast.add(CustomIncGrpLabel, new AbsoluteConstraints(10, 150, -1, -1));

        CustomIncGrpField.setBackground(new Color(255, 255, 240));
        // Read-only until Custom income is chosen, either by the checkbox or by a loaded Custom
        // flag.
        CustomIncGrpField.setEditable(false);
        CustomIncGrpField.setToolTipText("Enter the label to describe the income group you wish to define.");
        CustomIncGrpField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CustomIncGrpField.setName("CustomIncGrpField");
        CustomIncGrpField.setPreferredSize(new Dimension(100, 20));
        DemEast.add(CustomIncGrpField, new AbsoluteConstraints(100, 150, 160, 20));

        PersonalPanel.add(DemEast, BorderLayout.EAST);

        DemSouth.setBackground(new Color(255, 204, 204));
        PersonalPanel.add(DemSouth, BorderLayout.SOUTH);

        BiogDetailsPane.addTab("Demographics", null, PersonalPanel, "");

        TestPanel.setLayout(new AbsoluteLayout());

        TestPanel.setBackground(new Color(255, 255, 153));
        TestPanel.setName("TestPanel");
        TestDateRB.setBackground(new Color(255, 255, 153));
        TestDateRB.setForeground(new Color(51, 0, 153));
        TestDateRB.setText("Test Date");
        TestDateRB.setName("TestDateRB");
        TestPanel.add(TestDateRB, new AbsoluteConstraints(30, 20, -1, -1));

        YearRB.setBackground(new Color(255, 255, 153));
        YearRB.setForeground(new Color(51, 0, 153));
        YearRB.setText("Year");
        YearRB.setName("YearRB");
        TestPanel.add(YearRB, new AbsoluteConstraints(140, 20, -1, -1));

        SubjectRB.setBackground(new Color(255, 255, 153));
        SubjectRB.setForeground(new Color(51, 0, 153));
        SubjectRB.setText("Subject");
        SubjectRB.setName("SubjectRB");
        TestPanel.add(SubjectRB, new AbsoluteConstraints(250, 20, -1, -1));

        GradeRB.setBackground(new Color(255, 255, 153));
        GradeRB.setForeground(new Color(51, 0, 153));
        GradeRB.setText("Grade");
        GradeRB.setName("GradeRB");
        TestPanel.add(GradeRB, new AbsoluteConstraints(370, 20, -1, -1));

        TeacherRB.setBackground(new Color(255, 255, 153));
        TeacherRB.setForeground(new Color(51, 0, 153));
        TeacherRB.setText("Teacher");
        TeacherRB.setName("TeacherRB");
        TestPanel.add(TeacherRB, new AbsoluteConstraints(480, 20, -1, -1));

        SchoolRB.setBackground(new Color(255, 255, 153));
        SchoolRB.setForeground(new Color(51, 0, 153));
        SchoolRB.setText("School");
        SchoolRB.setName("SchoolRB");
        SchoolRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SchoolRBActionPerformed(evt);
            }
        });

        TestPanel.add(SchoolRB, new AbsoluteConstraints(30, 70, -1, -1));

        DefaultSchoolLabel.setBackground(new Color(255, 255, 153));
        DefaultSchoolLabel.setForeground(new Color(51, 0, 153));
        DefaultSchoolLabel.setText("Default");
        DefaultSchoolLabel.setLabelFor(DefaultSchoolField);
        DefaultSchoolLabel.setName("DefaultSchoolLabel");
        TestPanel.add(DefaultSchoolLabel, new AbsoluteConstraints(150, 70, -1, -1));

        DefaultSchoolField.setBackground(new Color(255, 255, 240));
        // The default school can be typed only after SchoolRB is ticked, through
        // SchoolRBActionPerformed.
        DefaultSchoolField.setEditable(false);
        DefaultSchoolField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DefaultSchoolField.setName("DefaultSchoolField");
        DefaultSchoolField.setPreferredSize(new Dimension(255, 20));
        DefaultSchoolField.setSelectionColor(new Color(204, 204, 153));
        DefaultSchoolField.addFocusListener(new BioWriteFrameDefaultSchoolFocusListener(this));

        TestPanel.add(DefaultSchoolField, new AbsoluteConstraints(230, 70, -1, -1));

        BiogDetailsPane.addTab("Test Details", null, TestPanel, "");

        // User Defined tab: six rows, each a radio button and a read-only label field; each
        // button's handler unlocks its own field.
        UserDefinedPanel.setLayout(new AbsoluteLayout());

        UserDefinedPanel.setBackground(new Color(204, 204, 255));
        UserDefinedRB1.setBackground(new Color(204, 204, 255));
        UserDefinedRB1.setForeground(new Color(102, 0, 51));
        UserDefinedRB1.setText("User Defined");
        UserDefinedRB1.setName("UserDefinedRB1");
        UserDefinedRB1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB1ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB1, new AbsoluteConstraints(80, 30, -1, -1));

        UserDefinedField1.setBackground(new Color(255, 255, 240));
        UserDefinedField1.setEditable(false);
        UserDefinedField1.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField1.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField1.setName("UserDefinedField1");
        UserDefinedField1.setPreferredSize(new Dimension(175, 20));
        UserDefinedField1.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField1.addFocusListener(new BioWriteFrameUserDefined1FocusListener(this));

        UserDefinedPanel.add(UserDefinedField1, new AbsoluteConstraints(230, 30, 240, 20));

        UserDefinedRB2.setBackground(new Color(204, 204, 255));
        UserDefinedRB2.setForeground(new Color(102, 0, 51));
        UserDefinedRB2.setText("User Defined");
        UserDefinedRB2.setName("UserDefinedRB2");
        UserDefinedRB2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB2ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB2, new AbsoluteConstraints(80, 70, -1, -1));

        UserDefinedField2.setBackground(new Color(255, 255, 240));
        UserDefinedField2.setEditable(false);
        UserDefinedField2.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField2.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField2.setName("UserDefinedField2");
        UserDefinedField2.setPreferredSize(new Dimension(175, 20));
        UserDefinedField2.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField2.addFocusListener(new BioWriteFrameUserDefined2FocusListener(this));

        UserDefinedPanel.add(UserDefinedField2, new AbsoluteConstraints(230, 70, 240, 20));

        UserDefinedRB3.setBackground(new Color(204, 204, 255));
        UserDefinedRB3.setForeground(new Color(102, 0, 51));
        UserDefinedRB3.setText("User Defined");
        UserDefinedRB3.setName("UserDefinedRB3");
        UserDefinedRB3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB3ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB3, new AbsoluteConstraints(80, 110, -1, -1));

        UserDefinedField3.setBackground(new Color(255, 255, 240));
        UserDefinedField3.setEditable(false);
        UserDefinedField3.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField3.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField3.setName("UserDefinedField3");
        UserDefinedField3.setPreferredSize(new Dimension(175, 20));
        UserDefinedField3.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField3.addFocusListener(new BioWriteFrameUserDefined3FocusListener(this));

        UserDefinedPanel.add(UserDefinedField3, new AbsoluteConstraints(230, 110, 240, 20));

        UserDefinedRB4.setBackground(new Color(204, 204, 255));
        UserDefinedRB4.setForeground(new Color(102, 0, 51));
        UserDefinedRB4.setText("User Defined");
        UserDefinedRB4.setName("UserDefinedRB4");
        UserDefinedRB4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB4ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB4, new AbsoluteConstraints(80, 150, -1, -1));

        UserDefinedField4.setBackground(new Color(255, 255, 240));
        UserDefinedField4.setEditable(false);
        UserDefinedField4.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField4.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField4.setName("UserDefinedField4");
        UserDefinedField4.setPreferredSize(new Dimension(175, 20));
        UserDefinedField4.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField4.addFocusListener(new BioWriteFrameUserDefined4FocusListener(this));

        UserDefinedPanel.add(UserDefinedField4, new AbsoluteConstraints(230, 150, 240, 20));

        UserDefinedRB5.setBackground(new Color(204, 204, 255));
        UserDefinedRB5.setForeground(new Color(102, 0, 51));
        UserDefinedRB5.setText("User Defined");
        UserDefinedRB5.setName("UserDefinedRB5");
        UserDefinedRB5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB5ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB5, new AbsoluteConstraints(80, 190, -1, -1));

        UserDefinedField5.setBackground(new Color(255, 255, 240));
        UserDefinedField5.setEditable(false);
        UserDefinedField5.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField5.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField5.setName("UserDefinedField5");
        UserDefinedField5.setPreferredSize(new Dimension(175, 20));
        UserDefinedField5.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField5.addFocusListener(new BioWriteFrameUserDefined5FocusListener(this));

        UserDefinedPanel.add(UserDefinedField5, new AbsoluteConstraints(230, 190, 240, 20));

        UserDefinedRB6.setBackground(new Color(204, 204, 255));
        UserDefinedRB6.setForeground(new Color(102, 0, 51));
        UserDefinedRB6.setText("User Defined");
        UserDefinedRB6.setName("UserDefinedRB6");
        UserDefinedRB6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UserDefinedRB6ActionPerformed(evt);
            }
        });

        UserDefinedPanel.add(UserDefinedRB6, new AbsoluteConstraints(80, 230, -1, -1));

        UserDefinedField6.setBackground(new Color(255, 255, 240));
        UserDefinedField6.setEditable(false);
        UserDefinedField6.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefinedField6.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefinedField6.setName("UserDefinedField6");
        UserDefinedField6.setPreferredSize(new Dimension(175, 20));
        UserDefinedField6.setSelectionColor(new Color(204, 204, 153));
        UserDefinedField6.addFocusListener(new BioWriteFrameUserDefined6FocusListener(this));

        UserDefinedPanel.add(UserDefinedField6, new AbsoluteConstraints(230, 230, 240, 20));

        BiogDetailsPane.addTab("User Defined", null, UserDefinedPanel, "");

        // Electoral Division tab: six location and level buttons, four user-defined rows with a
        // default column, and the party controls at the top right.
        ElectoralDivisionPanel.setLayout(new AbsoluteLayout());

        ElectoralDivisionPanel.setBackground(new Color(255, 204, 255));
        ElectoralDivisionPanel.setName("ElectoralDivisionPanel");
        EDPostCodeRB.setBackground(new Color(255, 204, 255));
        EDPostCodeRB.setForeground(new Color(102, 102, 0));
        EDPostCodeRB.setText("Zip/Postal Code");
        EDPostCodeRB.setName("EDPostCode");
        ElectoralDivisionPanel.add(EDPostCodeRB, new AbsoluteConstraints(20, 20, -1, -1));

        EDCityRB.setBackground(new Color(255, 204, 255));
        EDCityRB.setForeground(new Color(102, 102, 0));
        EDCityRB.setText("City/Suburb");
        EDCityRB.setName("EDCity");
        ElectoralDivisionPanel.add(EDCityRB, new AbsoluteConstraints(20, 80, -1, -1));

        EDStateRB.setBackground(new Color(255, 204, 255));
        EDStateRB.setForeground(new Color(102, 102, 0));
        EDStateRB.setText("State/Province");
        EDStateRB.setName("EDState");
        ElectoralDivisionPanel.add(EDStateRB, new AbsoluteConstraints(160, 20, -1, -1));

        EDCountryRB.setBackground(new Color(255, 204, 255));
        EDCountryRB.setForeground(new Color(102, 102, 0));
        EDCountryRB.setText("Country");
        EDCountryRB.setName("EDCountry");
        ElectoralDivisionPanel.add(EDCountryRB, new AbsoluteConstraints(20, 50, -1, -1));

        EDYearRB.setBackground(new Color(255, 204, 255));
        EDYearRB.setForeground(new Color(102, 102, 0));
        EDYearRB.setText("Year");
        EDYearRB.setName("EDYear");
        ElectoralDivisionPanel.add(EDYearRB, new AbsoluteConstraints(160, 80, -1, -1));

        EDGradeRB.setBackground(new Color(255, 204, 255));
        EDGradeRB.setForeground(new Color(102, 102, 0));
        EDGradeRB.setText("Grade");
        EDGradeRB.setName("EDGrade");
        ElectoralDivisionPanel.add(EDGradeRB, new AbsoluteConstraints(160, 50, -1, -1));

        // UDED1Label is a radio button whose handler unlocks UDED1Field and EDDefaultField1
        // together; the other three rows follow the same pattern.
        UDED1Label.setBackground(new Color(255, 204, 255));
        UDED1Label.setForeground(new Color(102, 102, 0));
        UDED1Label.setText("User Defined");
        UDED1Label.setName("UDED1Label");
        UDED1Label.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UDED1LabelActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(UDED1Label, new AbsoluteConstraints(40, 130, -1, -1));

        UDED1Field.setBackground(new Color(255, 255, 240));
        UDED1Field.setEditable(false);
        UDED1Field.setToolTipText("Enter the name for the additional information to be collected.");
        UDED1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UDED1Field.setName("UDED1Field");
        UDED1Field.setPreferredSize(new Dimension(255, 20));
        UDED1Field.setSelectionColor(new Color(204, 204, 153));
        UDED1Field.addFocusListener(new BioWriteFrameUDED1FocusListener(this));

        ElectoralDivisionPanel.add(UDED1Field, new AbsoluteConstraints(150, 130, 240, 20));

        UDED2Label.setBackground(new Color(255, 204, 255));
        UDED2Label.setForeground(new Color(102, 102, 0));
        UDED2Label.setText("User Defined");
        UDED2Label.setName("UDED2Label");
        UDED2Label.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UDED2LabelActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(UDED2Label, new AbsoluteConstraints(40, 170, -1, -1));

        UDED2Field.setBackground(new Color(255, 255, 240));
        UDED2Field.setEditable(false);
        UDED2Field.setToolTipText("Enter the name for the additional information to be collected.");
        UDED2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UDED2Field.setName("UDED2Field");
        UDED2Field.setPreferredSize(new Dimension(255, 20));
        UDED2Field.setSelectionColor(new Color(204, 204, 153));
        UDED2Field.addFocusListener(new BioWriteFrameUDED2FocusListener(this));

        ElectoralDivisionPanel.add(UDED2Field, new AbsoluteConstraints(150, 170, 240, 20));

        UDED3Label.setBackground(new Color(255, 204, 255));
        UDED3Label.setForeground(new Color(102, 102, 0));
        UDED3Label.setText("User Defined");
        UDED3Label.setName("UDED3Label");
        UDED3Label.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UDED3LabelActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(UDED3Label, new AbsoluteConstraints(40, 210, -1, -1));

        UDED3Field.setBackground(new Color(255, 255, 240));
        UDED3Field.setEditable(false);
        UDED3Field.setToolTipText("Enter the name for the additional information to be collected.");
        UDED3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UDED3Field.setName("UDED3Field");
        UDED3Field.setPreferredSize(new Dimension(255, 20));
        UDED3Field.setSelectionColor(new Color(204, 204, 153));
        UDED3Field.addFocusListener(new BioWriteFrameUDED3FocusListener(this));

        ElectoralDivisionPanel.add(UDED3Field, new AbsoluteConstraints(150, 210, 240, 20));

        UDED4Label.setBackground(new Color(255, 204, 255));
        UDED4Label.setForeground(new Color(102, 102, 0));
        UDED4Label.setText("User Defined");
        UDED4Label.setName("UDED4Label");
        UDED4Label.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UDED4LabelActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(UDED4Label, new AbsoluteConstraints(40, 250, -1, -1));

        UDED4Field.setBackground(new Color(255, 255, 240));
        UDED4Field.setEditable(false);
        UDED4Field.setToolTipText("Enter the name for the additional information to be collected.");
        UDED4Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UDED4Field.setName("UDED4Field");
        UDED4Field.setPreferredSize(new Dimension(255, 20));
        UDED4Field.setSelectionColor(new Color(204, 204, 153));
        UDED4Field.addFocusListener(new BioWriteFrameUDED4FocusListener(this));

        ElectoralDivisionPanel.add(UDED4Field, new AbsoluteConstraints(150, 250, 240, 20));

        DefaultLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        DefaultLabel.setForeground(new Color(102, 0, 0));
        DefaultLabel.setText("Default Value");
        DefaultLabel.setName("DefaultLabel");
        ElectoralDivisionPanel.add(DefaultLabel, new AbsoluteConstraints(410, 110, -1, -1));

        EDDefaultField1.setBackground(new Color(255, 255, 240));
        EDDefaultField1.setEditable(false);
        EDDefaultField1.setFont(new Font("Dialog", Font.BOLD, 11));
        EDDefaultField1.setToolTipText("Enter the name for the additional information to be collected.");
        EDDefaultField1.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EDDefaultField1.setName("EDDefaultField1");
        EDDefaultField1.setPreferredSize(new Dimension(100, 20));
        EDDefaultField1.setSelectionColor(new Color(204, 204, 153));
        EDDefaultField1.addFocusListener(new BioWriteFrameEDDefault1FocusListener(this));

        ElectoralDivisionPanel.add(EDDefaultField1, new AbsoluteConstraints(410, 130, 100, 20));

        EDDefaultField2.setBackground(new Color(255, 255, 240));
        EDDefaultField2.setEditable(false);
        EDDefaultField2.setFont(new Font("Dialog", Font.BOLD, 11));
        EDDefaultField2.setToolTipText("Enter the name for the additional information to be collected.");
        EDDefaultField2.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EDDefaultField2.setName("EDDefaultField2");
        EDDefaultField2.setPreferredSize(new Dimension(100, 20));
        EDDefaultField2.setSelectionColor(new Color(204, 204, 153));
        EDDefaultField2.addFocusListener(new BioWriteFrameEDDefault2FocusListener(this));

        ElectoralDivisionPanel.add(EDDefaultField2, new AbsoluteConstraints(410, 170, 100, 20));

        EDDefaultField3.setBackground(new Color(255, 255, 240));
        EDDefaultField3.setEditable(false);
        EDDefaultField3.setFont(new Font("Dialog", Font.BOLD, 11));
        EDDefaultField3.setToolTipText("Enter the name for the additional information to be collected.");
        EDDefaultField3.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EDDefaultField3.setName("EDDefaultField3");
        EDDefaultField3.setPreferredSize(new Dimension(100, 20));
        EDDefaultField3.setSelectionColor(new Color(204, 204, 153));
        EDDefaultField3.addFocusListener(new BioWriteFrameEDDefault3FocusListener(this));

        ElectoralDivisionPanel.add(EDDefaultField3, new AbsoluteConstraints(410, 210, 100, 20));

        EDDefaultField4.setBackground(new Color(255, 255, 240));
        EDDefaultField4.setEditable(false);
        EDDefaultField4.setFont(new Font("Dialog", Font.BOLD, 11));
        EDDefaultField4.setToolTipText("Enter the name for the additional information to be collected.");
        EDDefaultField4.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EDDefaultField4.setName("EDDefaultField4");
        EDDefaultField4.setPreferredSize(new Dimension(100, 20));
        EDDefaultField4.setSelectionColor(new Color(204, 204, 153));
        EDDefaultField4.addFocusListener(new BioWriteFrameEDDefault4FocusListener(this));

        ElectoralDivisionPanel.add(EDDefaultField4, new AbsoluteConstraints(410, 250, 100, 20));

        PartyRB.setBackground(new Color(255, 204, 255));
        PartyRB.setForeground(new Color(102, 102, 0));
        PartyRB.setText("Party");
        PartyRB.setToolTipText("Check this button if political party names are to be included with candidate names.  This selection must be made if preferences will be used.");
        PartyRB.setName("PartyRB");
        PartyRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PartyRBActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(PartyRB, new AbsoluteConstraints(300, 20, -1, -1));

        PartyField.setBackground(new Color(255, 255, 240));
        PartyField.setEditable(false);
        PartyField.setFont(new Font("Dialog", Font.BOLD, 11));
        PartyField.setToolTipText("Enter the names of the political parties and use the add button to include them as choices.");
        PartyField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PartyField.setName("PartyField");
        PartyField.setPreferredSize(new Dimension(170, 20));
        PartyField.setSelectionColor(new Color(204, 204, 153));
        PartyField.addFocusListener(new BioWriteFramePartyFieldFocusListener(this));

        ElectoralDivisionPanel.add(PartyField, new AbsoluteConstraints(300, 50, -1, -1));

        PartyCombo.setBackground(new Color(255, 255, 240));
        PartyCombo.setFont(new Font("Dialog", Font.BOLD, 11));
        PartyCombo.setForeground(new Color(95, 158, 160));
        PartyCombo.setName("PartyCB");
        PartyCombo.setPreferredSize(new Dimension(170, 25));
        PartyCombo.addFocusListener(new BioWriteFramePartyComboFocusListener(this));

        ElectoralDivisionPanel.add(PartyCombo, new AbsoluteConstraints(300, 70, -1, -1));

        PartyGroupCB.setBackground(new Color(255, 204, 255));
        PartyGroupCB.setFont(new Font("Dialog", Font.BOLD, 11));
        PartyGroupCB.setForeground(new Color(102, 0, 0));
        PartyGroupCB.setText("Group by Party");
        PartyGroupCB.setToolTipText("This selection allows voters to select representatives by party as well as name.");
        PartyGroupCB.setName("PartyGroupCB");
        // Disabled until Party is ticked, and hidden altogether by the constructor.
        PartyGroupCB.setEnabled(false);
        ElectoralDivisionPanel.add(PartyGroupCB, new AbsoluteConstraints(360, 20, -1, -1));

        PartyAddButton.setBackground(new Color(255, 255, 240));
        PartyAddButton.setFont(new Font("Dialog", Font.BOLD, 11));
        PartyAddButton.setForeground(new Color(95, 158, 160));
        PartyAddButton.setIcon(new ImageIcon(getClass().getResource("/AddIcon.gif")));
        PartyAddButton.setText("Add");
        PartyAddButton.setToolTipText("Use this to add your income group.");
        PartyAddButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        PartyAddButton.setDefaultCapable(false);
        PartyAddButton.setHorizontalAlignment(SwingConstants.LEFT);
        PartyAddButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        PartyAddButton.setMargin(new Insets(2, 2, 2, 2));
        PartyAddButton.setMaximumSize(new Dimension(35, 35));
        PartyAddButton.setMinimumSize(new Dimension(35, 35));
        PartyAddButton.setName("AddButton");
        PartyAddButton.setPreferredSize(new Dimension(35, 35));
        PartyAddButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PartyAddButtonActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(PartyAddButton, new AbsoluteConstraints(480, 10, 75, 35));

        SubtractButton.setBackground(new Color(255, 255, 240));
        SubtractButton.setFont(new Font("Dialog", Font.BOLD, 11));
        SubtractButton.setForeground(new Color(95, 158, 160));
        SubtractButton.setIcon(new ImageIcon(getClass().getResource("/SubtractIcon.gif")));
        SubtractButton.setText("Delete");
        SubtractButton.setToolTipText("Use this to remove your income group.");
        SubtractButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        SubtractButton.setDefaultCapable(false);
        SubtractButton.setHorizontalAlignment(SwingConstants.LEFT);
        SubtractButton.setMargin(new Insets(5, 5, 5, 5));
        SubtractButton.setMaximumSize(new Dimension(35, 35));
        SubtractButton.setMinimumSize(new Dimension(35, 35));
        SubtractButton.setName("DeleteButton");
        SubtractButton.setPreferredSize(new Dimension(35, 35));
        SubtractButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SubtractButtonActionPerformed(evt);
            }
        });

        ElectoralDivisionPanel.add(SubtractButton, new AbsoluteConstraints(480, 50, 75, 35));

        BiogDetailsPane.addTab("Electoral Division", null, ElectoralDivisionPanel, "");

        CentrePanel.add(BiogDetailsPane, "Biographical Details");

        getContentPane().add(CentrePanel, BorderLayout.CENTER);

        EastPanel.setBackground(new Color(204, 204, 153));
        EastPanel.setName("EastPanel");
        EastPanel.setPreferredSize(new Dimension(50, 400));
        getContentPane().add(EastPanel, BorderLayout.EAST);

        SouthPanel.setBackground(new Color(204, 204, 153));
        SouthPanel.setName("SouthPanel");
        SouthPanel.setPreferredSize(new Dimension(650, 60));
        // ErrorMessage is the frame's one-line status area; handlers write errors, save
        // confirmations and empty text to it.
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setEditable(false);
        ErrorMessage.setFont(new Font("Dialog", Font.BOLD, 11));
        ErrorMessage.setPreferredSize(new Dimension(400, 16));
        SouthPanel.add(ErrorMessage);

        AcceptButton.setBackground(new Color(255, 255, 240));
        AcceptButton.setForeground(new Color(95, 158, 160));
        AcceptButton.setIcon(new ImageIcon(getClass().getResource("/AcceptIcon.gif")));
        AcceptButton.setText("Accept");
        AcceptButton.setToolTipText("Confirm Test to Open.");
        AcceptButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        AcceptButton.setMaximumSize(new Dimension(110, 35));
        AcceptButton.setMinimumSize(new Dimension(110, 35));
        AcceptButton.setName("AcceptButton");
        AcceptButton.setPreferredSize(new Dimension(100, 35));
        // Accept, or Continue in wizard mode, saves the settings through
        // AcceptButtonActionPerformed.
        AcceptButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AcceptButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(AcceptButton);

        CancelButton.setBackground(new Color(255, 255, 240));
        CancelButton.setForeground(new Color(95, 158, 160));
        CancelButton.setIcon(new ImageIcon(getClass().getResource("/RejectIcon.gif")));
        CancelButton.setText("Close");
        CancelButton.setToolTipText("Exit from this screen.");
        CancelButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        CancelButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        CancelButton.setMaximumSize(new Dimension(100, 35));
        CancelButton.setMinimumSize(new Dimension(100, 35));
        CancelButton.setName("CancelButton");
        CancelButton.setPreferredSize(new Dimension(100, 35));
        // Close goes through CancelButtonActionPerformed, which may offer to save first.
        CancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        SouthPanel.add(CancelButton);

        getContentPane().add(SouthPanel, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Undo and Redo are requested by setting the frame's Undo or Redo property to true. The
     * handler performs the step on the shared manager, shows a message on failure, resets the
     * property to false, and publishes whether another undo or redo is possible as the CanUndo and
     * CanRedo client properties.
     */
    private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
        // The value test keeps the reset below from causing a second undo: firePropertyChange with
        // a new value of false comes back through this method and fails the check.
        if (evt.getPropertyName().equals("Undo") && evt.getNewValue().equals(new Boolean(true))) {
    		// UndoManager.undo throws when there is nothing left to undo; that is caught here and
    		// reported instead of propagating.
    		try { undo.undo(); ErrorMessage.setText(""); }
    		catch (Exception ex) { ErrorMessage.setText("Unable to undo."); }
    		firePropertyChange("Undo", true, false);
        	// CanUndo and CanRedo are refreshed after every attempt, whether it succeeded or not.
        	putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
        	putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
		}
        if (evt.getPropertyName().equals("Redo") && evt.getNewValue().equals(new Boolean(true))) {
    		try { undo.redo(); ErrorMessage.setText(""); }
    		catch (Exception ex) { ErrorMessage.setText("Unable to redo."); }
    		firePropertyChange("Redo", true, false);
        	putClientProperty(new String("CanRedo"), new Boolean(undo.canRedo()));
        	putClientProperty(new String("CanUndo"), new Boolean(undo.canUndo()));
		}
    }//GEN-LAST:event_formPropertyChange

	// Manage text focus gained
	final void TextFocusGained(final FocusEvent event) {
        // The source is cast to JComponent, so it must be a Swing component; it is remembered and
        // set as the frame's next focusable component.
        lastComponent = (JComponent)event.getSource();
        this.setNextFocusableComponent(lastComponent);
    }

    /**
     * Any typed key marks the settings as changed, which makes Close offer to save.
     */
    final void formKeyTyped(KeyEvent evt) {//GEN-FIRST:event_formKeyTyped
        changed = true;
    }//GEN-LAST:event_formKeyTyped

    /**
     * Party switches the whole party group together: Group by Party box, entry field, add and
     * delete buttons and list. Parties already entered stay in the list either way and are still
     * saved.
     */
    private void PartyRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PartyRBActionPerformed
        if (PartyRB.isSelected()) {
            PartyGroupCB.setEnabled(true);
            PartyField.setEditable(true);
            PartyAddButton.setEnabled(true);
            SubtractButton.setEnabled(true);
			PartyCombo.setEnabled(true);
		}
        else {
            PartyGroupCB.setEnabled(false);
            PartyField.setEditable(false);
            PartyAddButton.setEnabled(false);
            SubtractButton.setEnabled(false);
            PartyCombo.setEnabled(false);
        }
    }//GEN-LAST:event_PartyRBActionPerformed

    /**
     * Removes the party shown in the list; an empty list is skipped. When a party is added to an
     * empty list the default combo model selects it, so with items present getSelectedIndex points
     * at the entry shown.
     */
    private void SubtractButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SubtractButtonActionPerformed
        if (PartyCombo.getItemCount() < 1) return;
        PartyCombo.grabFocus();
        PartyCombo.removeItemAt(PartyCombo.getSelectedIndex());
    }//GEN-LAST:event_SubtractButtonActionPerformed

    /**
     * Adds the typed party name to the list and clears the field; an empty field only beeps with a
     * message. Names are not compared with the list, so the same name can be added twice.
     */
    private void PartyAddButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PartyAddButtonActionPerformed
		if (PartyField.getText().length() == 0) {
            ErrorMessage.setText("Enter label to add.");
            getToolkit().beep();
            return;
        }
        String name = PartyField.getText();
        PartyCombo.addItem(name);
        PartyField.setText("");

    }//GEN-LAST:event_PartyAddButtonActionPerformed

    /**
     * School only locks or unlocks the default school field; the typed text stays and is saved
     * either way.
     */
    private void SchoolRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_SchoolRBActionPerformed
        if (SchoolRB.isSelected()) { DefaultSchoolField.setEditable(true); }
        else { DefaultSchoolField.setEditable(false); }
    }//GEN-LAST:event_SchoolRBActionPerformed

    /**
     * Each user-defined button only locks or unlocks its own field; the label text stays and
     * writeBiog saves it whatever the flag.
     */
    private void UserDefinedRB6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB6ActionPerformed
        if (UserDefinedRB6.isSelected()) { UserDefinedField6.setEditable(true); }
        else { UserDefinedField6.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB6ActionPerformed

    private void UserDefinedRB5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB5ActionPerformed
        if (UserDefinedRB5.isSelected()) { UserDefinedField5.setEditable(true); }
        else { UserDefinedField5.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB5ActionPerformed

    private void UserDefinedRB4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB4ActionPerformed
        if (UserDefinedRB4.isSelected()) { UserDefinedField4.setEditable(true); }
        else { UserDefinedField4.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB4ActionPerformed

    private void UserDefinedRB3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB3ActionPerformed
        if (UserDefinedRB3.isSelected()) { UserDefinedField3.setEditable(true); }
        else { UserDefinedField3.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB3ActionPerformed

    private void UserDefinedRB1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB1ActionPerformed
        if (UserDefinedRB1.isSelected()) { UserDefinedField1.setEditable(true); }
        else { UserDefinedField1.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB1ActionPerformed

    private void UserDefinedRB2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UserDefinedRB2ActionPerformed
        if (UserDefinedRB2.isSelected()) { UserDefinedField2.setEditable(true); }
        else { UserDefinedField2.setEditable(false); }
    }//GEN-LAST:event_UserDefinedRB2ActionPerformed

    /**
     * Enter stores the typed number in Increments, so the arrow buttons step from it; e.g. typing
     * 7, pressing Enter, then pressing up shows 8. Without Enter, the arrows step from the old
     * value. Unparseable text beeps and keeps the old value.
     */
    private void IncrementsFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_IncrementsFieldActionPerformed
        String i = IncrementsField.getText();
        try { Increments = aNumberFormatter.parse(i).intValue(); }
        catch ( ParseException e ) { ErrorMessage.setText("Invalid integer value.");
                                               getToolkit().beep(); return; }
    }//GEN-LAST:event_IncrementsFieldActionPerformed

    /**
     * Same parsing as the increments field; the int is only a cached copy, since writeBiog parses
     * the field again when saving.
     */
    private void MaxIncomeFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_MaxIncomeFieldActionPerformed
        String i = MaxIncomeField.getText();
        try { MaxIncome = aNumberFormatter.parse(i).intValue(); }
        catch ( ParseException e ) { ErrorMessage.setText("Invalid integer value.");
                                               getToolkit().beep(); return; }
    }//GEN-LAST:event_MaxIncomeFieldActionPerformed

    /**
     * Same parsing again for the base of the range; a failed parse leaves BaseIncome unchanged.
     */
    private void BaseIncomeFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BaseIncomeFieldActionPerformed
        String i = BaseIncomeField.getText();
        try { BaseIncome = aNumberFormatter.parse(i).intValue(); }
        catch ( ParseException e ) { ErrorMessage.setText("Invalid integer value.");
                                               getToolkit().beep(); return; }
    }//GEN-LAST:event_BaseIncomeFieldActionPerformed

    /**
     * Each electoral user-defined button locks or unlocks its label and default fields as a pair;
     * their text is kept.
     */
    private void UDED4LabelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UDED4LabelActionPerformed
        if (UDED4Label.isSelected()) { UDED4Field.setEditable(true); EDDefaultField4.setEditable(true); }
        else { UDED4Field.setEditable(false); EDDefaultField4.setEditable(false); }
    }//GEN-LAST:event_UDED4LabelActionPerformed

    private void UDED3LabelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UDED3LabelActionPerformed
        if (UDED3Label.isSelected()) { UDED3Field.setEditable(true); EDDefaultField3.setEditable(true); }
        else { UDED3Field.setEditable(false); EDDefaultField3.setEditable(false); }
    }//GEN-LAST:event_UDED3LabelActionPerformed

    private void UDED2LabelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UDED2LabelActionPerformed
        if (UDED2Label.isSelected()) { UDED2Field.setEditable(true); EDDefaultField2.setEditable(true); }
        else { UDED2Field.setEditable(false); EDDefaultField2.setEditable(false); }
    }//GEN-LAST:event_UDED2LabelActionPerformed

    private void UDED1LabelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_UDED1LabelActionPerformed
        if (UDED1Label.isSelected()) { UDED1Field.setEditable(true); EDDefaultField1.setEditable(true); }
        else { UDED1Field.setEditable(false); EDDefaultField1.setEditable(false); }
    }//GEN-LAST:event_UDED1LabelActionPerformed

    /* Write set up to disk and view how the Biographical data is to be
        reactivated
    */

    private void ViewButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ViewButtonActionPerformed
        // Writes the current settings to <test>.bip instead of .bio with preview true, so changed
        // stays set and a wizard frame stays open, then shows that file full-screen in
        // BioReadFrame in mode "V".
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        File f = new File(DirName, TestNameField.getText() + ".bip");
        // deleteOnExit registers the preview file for removal when the JVM exits; the file is
        // rewritten on every View.
        f.deleteOnExit();
        writeBiog(f, true);
        // use real screen dimensions
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    	// BioReadFrame is given .bip as the extension to read, along with the real test type and
    	// wizard mode.
    	BioReadFrame frame = new BioReadFrame(DirName, TestNameField.getText(), ".bip", testType, Wizard, "V");
    	// Bounds cover the whole screen, not just this frame's parent.
    	frame.setBounds(0, 0, dim.getSize().width, dim.getSize().height);
		frame.show();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Releasing the toggle keeps the View button from staying pressed after the preview opens.
        ViewButton.setSelected(false);
    }//GEN-LAST:event_ViewButtonActionPerformed

    /**
     * Turning income on ticks Standard and unlocks the range and arrows. Turning it off zeros and
     * locks the range, empties the custom list and disables its controls, so custom labels are
     * discarded; the Standard and Custom ticks are left as they were.
     */
    private void IncomeRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_IncomeRBActionPerformed
        ErrorMessage.setText("");
        if (IncomeRB.isSelected()) { StandardIncomeCB.enable(); StandardIncomeCB.setSelected(true);
        BaseIncomeField.setEditable(true);
		MaxIncomeField.setEditable(true);
        IncrementsField.setEditable(true);
		a_incrementButton.setEnabled(true);
		a_decrementButton.setEnabled(true);
        }
        else { BaseIncomeField.setText("0");
               MaxIncomeField.setText("0");
               IncrementsField.setText("0");
               BaseIncomeField.setEditable(false);
			   MaxIncomeField.setEditable(false);
               IncrementsField.setEditable(false);
               CustomIncomeCombo.removeAllItems();
               AddButton.setEnabled(false);
               DeleteButton.setEnabled(false);
               CustomIncomeCombo.disable();
           	   a_incrementButton.setEnabled(false);
           	   a_decrementButton.setEnabled(false);
        }
    }//GEN-LAST:event_IncomeRBActionPerformed

    /**
     * Removes the custom income group shown in the list; an empty list is skipped, and with items
     * present the list shows a selected entry.
     */
    private void DeleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_DeleteButtonActionPerformed
        if (CustomIncomeCombo.getItemCount() < 1) return;
        CustomIncomeCombo.grabFocus();
        CustomIncomeCombo.removeItemAt(CustomIncomeCombo.getSelectedIndex());

    }//GEN-LAST:event_DeleteButtonActionPerformed

    /**
     * Adds the typed income group label and clears the field; an empty field beeps with a message,
     * and duplicate labels are accepted.
     */
    private void AddButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AddButtonActionPerformed
		if (CustomIncGrpField.getText().length() == 0) {
            ErrorMessage.setText("Enter label to add.");
            getToolkit().beep();
            return;
        }
        String name = CustomIncGrpField.getText();
        CustomIncomeCombo.addItem(name);
        CustomIncGrpField.setText("");

    }//GEN-LAST:event_AddButtonActionPerformed

    /**
     * Choosing Custom also turns income on, zeros and locks the standard range and its arrows, and
     * unlocks the label entry with its add and delete buttons. Labels already in the list are
     * kept.
     */
    private void CustomIncomeCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CustomIncomeCBActionPerformed
        ErrorMessage.setText("");
        StandardIncomeCB.setSelected(false);
        CustomIncomeCB.setSelected(true);
        CustomIncomeCombo.enable();
        IncomeRB.setSelected(true);
        CustomIncGrpField.setEditable(true);
        AddButton.setEnabled(true);
        DeleteButton.setEnabled(true);
        BaseIncomeField.setText("0");
        MaxIncomeField.setText("0");
        IncrementsField.setText("0");
        BaseIncomeField.setEditable(false);
		MaxIncomeField.setEditable(false);
        IncrementsField.setEditable(false);
		a_incrementButton.setEnabled(false);
		a_decrementButton.setEnabled(false);

    }//GEN-LAST:event_CustomIncomeCBActionPerformed

    /**
     * Choosing Standard turns income on, unlocks the range and arrows, and discards every custom
     * label in the list.
     */
    private void StandardIncomeCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_StandardIncomeCBActionPerformed
        ErrorMessage.setText("");
        CustomIncomeCB.setSelected(false);
        StandardIncomeCB.setSelected(true);
        IncomeRB.setSelected(true);
        BaseIncomeField.setEditable(true);
		MaxIncomeField.setEditable(true);
        IncrementsField.setEditable(true);
        CustomIncomeCombo.removeAllItems();
        CustomIncomeCombo.disable();
        AddButton.setEnabled(false);
        DeleteButton.setEnabled(false);
        CustomIncGrpField.setEditable(false);
		a_incrementButton.setEnabled(true);
		a_decrementButton.setEnabled(true);

    }//GEN-LAST:event_StandardIncomeCBActionPerformed

    /**
     * Close. With unsaved keystrokes it shows a save prompt whose yes answer saves to the .bio
     * file and whose cancel answer sends event 2; with none it sends event 2 directly. In both
     * cases the code then hides the full-size window and closes this frame.
     */
    private void CancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        File f = new File(DirName, TestNameField.getText() + ".bio");
        if (changed) {
            VerifyDialog v = new VerifyDialog("Biographical details modified.",
                                              "Save changes?",
                                              "Save",
                                              DirName,
                                              TestNameField.getText(),
                                              false,
                                              true,
                                              new JFrame(), true);
    		v.addAnswerListener
            (new AnswerListener() {
                        public void yes(AnswerEvent VE) {
                        // Inside this anonymous listener this is the listener, so events fired
                        // here carry it as their source rather than the frame. The event goes out
                        // before the settings are written.
                        fireEvent(new AnswerEvent(this,
                                                  0,
                                                  DirName,
                                                  TestNameField.getText(),
                                                  false,
                                                  true, testType));
                                                  // f was built before the prompt, so the save goes to
                                                  // the original directory and name even if
                                                  // differentPath or differentTest change DirName or
                                                  // defaultTestName.
                                                  writeBiog(f, false);
                        }
						// Each value callback copies one answer value into the matching field of
						// this frame.
						public void differentPath(AnswerEvent d) { DirName = d.getTestPath(); }
                        public void differentTest(AnswerEvent d) { defaultTestName = d.getTest(); }
                        public void differentWizard(AnswerEvent w) { Wizard = w.getWiz(); }
                        public void passwordEntered(AnswerEvent p) { passwordEntered = p.getPasswd(); }
                        public void differentType(AnswerEvent r) { testType = r.getType(); }
                        public void cancel(AnswerEvent v) {
                            fireEvent(new AnswerEvent(this,
                                                      2,
                                                      DirName,
                                                      TestNameField.getText(),
                                                      false,
                                                      true, testType));
                }
                 });
                getToolkit().beep();
                v.display();
        }
                else fireEvent(new AnswerEvent(this, 2, DirName, TestNameField.getText(), false, true, testType));
                // Hiding fullSize also closes the maximised window that setMaximum may have
                // opened.
                fullSize.setVisible(false);
                doDefaultCloseAction();

    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Accept or Continue. A new .bio is written at once after event 0 is sent; an existing one is
     * replaced only after a warning prompt, and then reCalculate clears and recomputes earlier
     * results.
     */
    private void AcceptButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AcceptButtonActionPerformed
        ErrorMessage.setText("");
        File f = new File(DirName, TestNameField.getText() + ".bio");
        if (f.exists()) {
            VerifyDialog v = new VerifyDialog("WARNING: Details already defined.",
                                              "Continuing may compromise.",
                                              "Proceed",
                                              DirName,
                                              TestNameField.getText(),
                                              Wizard,
                                              true,
                                              new JFrame(), true);
    		v.addAnswerListener
            (new AnswerListener() {
                        public void yes(AnswerEvent VE) {
                        // The event is fired before writeBiog, so listeners hear of the acceptance
                        // before the file is on disk; in wizard mode writeBiog then disposes this
                        // frame.
                        fireEvent(new AnswerEvent(this,
                                                  0,
                                                  DirName,
                                                  TestNameField.getText(),
                                                  Wizard,
                                                  true, testType));
                                                  writeBiog(f, false);
                        // reCalculate builds its file names from defaultTestName, which a
                        // differentTest answer may already have changed.
                        reCalculate();
                        }
						public void differentPath(AnswerEvent d) { DirName = d.getTestPath(); }
                        public void differentTest(AnswerEvent d) { defaultTestName = d.getTest(); }
                        public void differentWizard(AnswerEvent w) { Wizard = w.getWiz(); }
                        public void passwordEntered(AnswerEvent p) { passwordEntered = p.getPasswd(); }
                        public void differentType(AnswerEvent r) { testType = r.getType(); }
                        public void cancel(AnswerEvent v) {
                            fireEvent(new AnswerEvent(this,
                                                      2,
                                                      DirName,
                                                      TestNameField.getText(),
                                                      Wizard,
                                                      true, testType));
                }
                 });
                getToolkit().beep();
                v.display();
        }
        else {
                // Same order as the prompted path: event first, then the write, with no
                // recalculation since no earlier settings existed.
                fireEvent(new AnswerEvent(this, 0, DirName, TestNameField.getText(), Wizard, true, testType));
                writeBiog(f, false);
        }
    }//GEN-LAST:event_AcceptButtonActionPerformed


	/**
	 * Manage Increment Action
	 */
	private void a_upAction(java.awt.event.ActionEvent event)
	{
		// Steps Increments up and shows it. There is no upper limit, and at Integer.MAX_VALUE the
		// increment wraps to a negative number.
		IncrementsField.setText("" + (++Increments));
	}

	/**
	 * Manage Decrement Action
	 */
	private void a_downAction(java.awt.event.ActionEvent event)
	{
		// Stops at 0: from 1, one press shows 0 and the next press only beeps with a message.
		if (Increments > 0) {
			IncrementsField.setText("" + (--Increments));
    	}
		else {
            ErrorMessage.setText("At first option.");
	        getToolkit().beep();
		}
	}

 /**
  * Replaces internal-frame maximising. Whatever b is, this frame is hidden and its content pane
  * moved into the fullSize JFrame, placed at the screen origin with the parent container's width
  * and height. Closing that window disposes both; minimising it hands the content back to this
  * frame.
  */
 public void setMaximum(boolean b) {
    // Sizes come from the parent container, so this frame must already be added to one.
    Dimension dim = this.getParent().getSize();
    int w = dim.getSize().width;
    int h = dim.getSize().height;
    int x = 0;
    int y = 0;
    this.setVisible(false);
    fullSize.setBounds(x, y, w, h);
    fullSize.setIconImage((new ImageIcon(getClass().getResource("/BiogIcon.gif"))).getImage());
    fullSize.setResizable(true);
    // A component has one parent, so the same content pane, with all widget state, now belongs to
    // fullSize until iconifying hands it back.
    fullSize.setContentPane(getContentPane());
    fullSize.addWindowListener(new WindowListener() {
     public void windowOpened(WindowEvent e) {}
     public void windowClosing(WindowEvent e) {}
     // Closing the big window disposes it and this internal frame together.
     public void windowClosed(WindowEvent e) {
    	fullSize.dispose();
        	me.dispose();
     }
     // Minimising the big window hides it, returns the content pane to this frame and shows this
     // frame again in the desktop.
     public void windowIconified(WindowEvent e) {
      fullSize.setVisible(false);
      me.setVisible(false);
      me.setContentPane(fullSize.getContentPane());
      me.setVisible(true);
     }
     public void windowDeiconified(WindowEvent e) {}
     public void windowActivated(WindowEvent e) {}
     public void windowDeactivated(WindowEvent e) {}
});
fullSize.setVisible(true);
	}


    /**
     * Loads the help set named by HELPSETNAME through this class's loader and binds the help key
     * on the root pane to the "Biographical Details" topic. Any exception is only printed, and the
     * frame works without help.
     */
    protected void createHelp() {
        ClassLoader cl = this.getClass().getClassLoader();

        try {
            URL hsURL = HelpSet.findHelpSet(cl,HELPSETNAME);
            m_hs = new HelpSet(cl,hsURL);
            m_hb = m_hs.createHelpBroker();
            m_hb.enableHelpKey(getRootPane(), "Biographical Details",m_hs);
        }
        catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Copies each widget's state into its field and writes it to f in the exact order the
     * constructor reads: name, address and demographic flags, income flags, range and labels, test
     * details and school, six user-defined pairs, four electoral user-defined triples, six
     * electoral flags, then parties and the group flag. preview true skips the status message,
     * leaves changed set and keeps a wizard frame open.
     */
    public void writeBiog(File f, boolean preview) {
        try {
            RandomAccessFile raf = new RandomAccessFile(f, "rw");
            // FileOutputStream replaces any earlier content of f; closing the buffered stream at
            // the end pushes the data out to the file.
            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
	        Title = TitleRB.isSelected();
            dos.writeBoolean(Title);

            FirstName = FirstNameRB.isSelected();
            dos.writeBoolean(FirstName);

            MiddleName = MiddleNameRB.isSelected();
            dos.writeBoolean(MiddleName);

            LastName = LastNameRB.isSelected();
            dos.writeBoolean(LastName);

            StudentNo = StudentNoRB.isSelected();
            dos.writeBoolean(StudentNo);

            AddressLine1 = AddressLine1RB.isSelected();
            dos.writeBoolean(AddressLine1);

            AddressLine2 = AddressLine2RB.isSelected();
            dos.writeBoolean(AddressLine2);

            AddressLine3 = AddressLine3RB.isSelected();
            dos.writeBoolean(AddressLine3);

            Suburb = SuburbRB.isSelected();
            dos.writeBoolean(Suburb);

            State = StateRB.isSelected();
            dos.writeBoolean(State);

            PostCode = PostCodeRB.isSelected();
            dos.writeBoolean(PostCode);

            Country = CountryRB.isSelected();
            dos.writeBoolean(Country);

            Sex = SexRB.isSelected();
            dos.writeBoolean(Sex);

            DOB = DOBRB.isSelected();
            dos.writeBoolean(DOB);

            Race = RaceRB.isSelected();
            dos.writeBoolean(Race);

            Religion = ReligionRB.isSelected();
            dos.writeBoolean(Religion);

            Education = EducationRB.isSelected();
            dos.writeBoolean(Education);

            MaritalStatus = MaritalStatusRB.isSelected();
            dos.writeBoolean(MaritalStatus);

            Income = IncomeRB.isSelected();
            dos.writeBoolean(Income);

            StandardIncome = StandardIncomeCB.isSelected();
            dos.writeBoolean(StandardIncome);
            // A parse failure leaves BaseIncome at its previous value, which is still written, and
            // the save goes on; e.g. after loading 2000, a field reading "abc" writes 2000 and
            // shows a message.
            try { BaseIncome = aNumberFormatter.parse(BaseIncomeField.getText()).intValue(); }
            catch ( ParseException e )
                 { ErrorMessage.setText("Invalid integer value for base income.");
                 getToolkit().beep(); }
            dos.writeInt(BaseIncome);

            try { MaxIncome = aNumberFormatter.parse(MaxIncomeField.getText()).intValue(); }
            catch ( ParseException e )
                 { ErrorMessage.setText("Invalid integer value for maximum income.");
                 getToolkit().beep(); }
            dos.writeInt(MaxIncome);

            try { Increments = aNumberFormatter.parse(IncrementsField.getText()).intValue(); }
            catch ( ParseException e )
                 { ErrorMessage.setText("Invalid integer value for increments.");
                 getToolkit().beep(); }
            dos.writeInt(Increments);

            CustomIncome = CustomIncomeCB.isSelected();
            dos.writeBoolean(CustomIncome);
	        // The count is always written; the labels follow only while Custom is ticked.
	        CustomIncomeCount = CustomIncomeCombo.getItemCount();
            dos.writeInt(CustomIncomeCount);
            if (CustomIncomeCB.isSelected()) {
               for (int i = 0; i < CustomIncomeCount; i++) {
                    // Labels go into CustomIncomeLabels, which has 500 slots unless a load
                    // enlarged it.
                    CustomIncomeLabels[i] =
                    new String(CustomIncomeCombo.getItemAt(i).toString());
                    dos.writeUTF(CustomIncomeLabels[i]);
               }
            }

            TestDate = TestDateRB.isSelected();
            dos.writeBoolean(TestDate);

            Year = YearRB.isSelected();
            dos.writeBoolean(Year);

            Subject = SubjectRB.isSelected();
            dos.writeBoolean(Subject);

            Grade = GradeRB.isSelected();
            dos.writeBoolean(Grade);

            Teacher = TeacherRB.isSelected();
            dos.writeBoolean(Teacher);

            School = SchoolRB.isSelected();
            dos.writeBoolean(School);

            // writeUTF stores a two-byte length followed by modified UTF-8, so text over 65535
            // encoded bytes throws UTFDataFormatException and ends up in the IOException handler
            // below.
            DefaultSchool = DefaultSchoolField.getText();
            dos.writeUTF(DefaultSchool);

            // Each label is written even when its flag is off, so typed text survives a save with
            // the item turned off.
            UserDefined1 = UserDefinedRB1.isSelected();
            dos.writeBoolean(UserDefined1);
            UD1 = UserDefinedField1.getText();
            dos.writeUTF(UD1);

            UserDefined2 = UserDefinedRB2.isSelected();
            dos.writeBoolean(UserDefined2);
            UD2 = UserDefinedField2.getText();
            dos.writeUTF(UD2);

            UserDefined3 = UserDefinedRB3.isSelected();
            dos.writeBoolean(UserDefined3);
            UD3 = UserDefinedField3.getText();
            dos.writeUTF(UD3);

            UserDefined4 = UserDefinedRB4.isSelected();
            dos.writeBoolean(UserDefined4);
            UD4 = UserDefinedField4.getText();
            dos.writeUTF(UD4);

            UserDefined5 = UserDefinedRB5.isSelected();
            dos.writeBoolean(UserDefined5);
            UD5 = UserDefinedField5.getText();
            dos.writeUTF(UD5);

            UserDefined6 = UserDefinedRB6.isSelected();
            dos.writeBoolean(UserDefined6);
            UD6 = UserDefinedField6.getText();
            dos.writeUTF(UD6);

            // Electoral user-defined items go out as flag, label, default, matching the read order
            // in the constructor.
            UDED1 = UDED1Label.isSelected();
            dos.writeBoolean(UDED1);
            UDED1String = UDED1Field.getText();
            dos.writeUTF(UDED1String);
            UDED1Default = EDDefaultField1.getText();
            dos.writeUTF(UDED1Default);

            UDED2 = UDED2Label.isSelected();
            dos.writeBoolean(UDED2);
            UDED2String = UDED2Field.getText();
            dos.writeUTF(UDED2String);
            UDED2Default = EDDefaultField2.getText();
            dos.writeUTF(UDED2Default);

            UDED3 = UDED3Label.isSelected();
            dos.writeBoolean(UDED3);
            UDED3String = UDED3Field.getText();
            dos.writeUTF(UDED3String);
            UDED3Default = EDDefaultField3.getText();
            dos.writeUTF(UDED3Default);

            UDED4 = UDED4Label.isSelected();
            dos.writeBoolean(UDED4);
            UDED4String = UDED4Field.getText();
            dos.writeUTF(UDED4String);
            UDED4Default = EDDefaultField4.getText();
            dos.writeUTF(UDED4Default);

            // The six electoral flags in the order city, state, postcode, country, year, grade.
            EDCity = EDCityRB.isSelected();
            dos.writeBoolean(EDCity);

            EDState = EDStateRB.isSelected();
            dos.writeBoolean(EDState);

            EDPostCode = EDPostCodeRB.isSelected();
            dos.writeBoolean(EDPostCode);

            EDCountry = EDCountryRB.isSelected();
            dos.writeBoolean(EDCountry);

            EDYear = EDYearRB.isSelected();
            dos.writeBoolean(EDYear);

            EDGrade = EDGradeRB.isSelected();
            dos.writeBoolean(EDGrade);

            Party = PartyRB.isSelected();
            dos.writeBoolean(Party);
	        // The party list is written whatever the Party flag, unlike the custom income labels.
	        PartyCount = PartyCombo.getItemCount();
            dos.writeInt(PartyCount);
            {
               // PartyLabels is reallocated to exactly the list size on each save, e.g. three
               // parties give three slots.
               PartyLabels = new String[PartyCount];
               for (int i = 0; i < PartyCount; i++) {
                    PartyLabels[i] = new String();
                    PartyLabels[i] =
                    PartyCombo.getItemAt(i).toString();
                    dos.writeUTF(PartyLabels[i]);
               }
            }
            PartyGroup = PartyGroupCB.isSelected();
            dos.writeBoolean(PartyGroup);

            dos.close();
			// Only a real save reports success in the status line.
			if (!preview) { ErrorMessage.setText("" + TestNameField.getText() + " updated.");}
		}
        catch ( IOException ioe ) { ErrorMessage.setText("Write failed: " + ioe + " " + f); return; }

		// A failed write returns from the handler above, so changed stays set and a wizard frame
		// stays open after an error.
		if (!preview) changed = false;
        // In wizard mode a successful real save closes the frame, moving the user on.
        if (Wizard && !preview) dispose();
    }

	////////// Ensure that any previous scoring on the test is removed
	/** this deletes both results and rule files created from any previous
    runs of the test and then re-calculates them with the CalculateResults
    utility. This is used where details are changed after data has been
    collected. **/

	public void reCalculate() {

    	// File names come from defaultTestName rather than TestNameField.
    	File aFile = new File(DirName, defaultTestName + ".ans");
    	File eFile = new File(DirName, defaultTestName + ".ean");
    	File qFile = new File(DirName, defaultTestName + ".qan");

        // Work is done only if a readable .ans or .qan file exists; otherwise nothing is deleted
        // or recalculated.
        if ((aFile.exists() && aFile.canRead()) || (qFile.exists() && qFile.canRead())){
    	// Ten derived files are removed, each only if present. CalculateResults is then
    	// constructed with the directory, test name, type and the .ans, .ean, .irs and .grs
    	// extensions; the object is not kept afterwards.
    	File irsrFile = new File(DirName, defaultTestName + ".irs");
    	if (irsrFile.exists()) { irsrFile.delete(); }
    	File grsrFile = new File(DirName, defaultTestName + ".grs");
    	if (grsrFile.exists()) { grsrFile.delete(); }

    	File isrFile = new File(DirName, defaultTestName + ".san");
    	if (isrFile.exists()) { isrFile.delete(); }

    	File irssFile = new File(DirName, defaultTestName + ".iss");
    	if (irssFile.exists()) { irssFile.delete(); }
    	File grssFile = new File(DirName, defaultTestName + ".gss");
    	if (grssFile.exists()) { grssFile.delete(); }

    	File distFile = new File(DirName, defaultTestName + ".rdt");
    	if (distFile.exists()) { distFile.delete(); }
    	File rrsrFile = new File(DirName, defaultTestName + ".rrs");
    	if (rrsrFile.exists()) { rrsrFile.delete(); }

    	File rsrFile = new File(DirName, defaultTestName + ".rss");
    	if (rsrFile.exists()) { rsrFile.delete(); }
    	File wrsrFile = new File(DirName, defaultTestName + ".wrs");
    	if (wrsrFile.exists()) { wrsrFile.delete(); }

    	File wsrFile = new File(DirName, defaultTestName + ".wss");
    	if (wsrFile.exists()) { wsrFile.delete(); }

    	// Recalculate results

		CalculateResults bsr =
         new CalculateResults(DirName, defaultTestName, testType, ".ans", ".ean", ".irs", ".grs");
        }
    }

    // GUI components
    private JLabel TestNameLabel;
    /**
     * Widgets created in initComponents. writeBiog reads only these widgets when saving, and the
     * constructor sets them from the file when loading.
     */
    private JRadioButton UserDefinedRB4;
    private JPanel NamePanel;
    /**
     * Standard and Custom income checkboxes, joined in incCBGroup; their ticks are saved as the
     * StandardIncome and CustomIncome flags.
     */
    private JCheckBox StandardIncomeCB;
    private JRadioButton UDED3Label;
    private JRadioButton StateRB;
    private JPanel DemCentre;
    private JRadioButton SexRB;
    private JCheckBox CustomIncomeCB;
    private JRadioButton MiddleNameRB;
    private JPanel PersonalPanel;
    private JRadioButton SchoolRB;
    private JPanel NorthPanel;
    private JRadioButton StudentNoRB;
    /**
     * The range text fields keep their text while locked; writeBiog parses them whatever their
     * editable state.
     */
    private JTextField MaxIncomeField;
    private JButton DeleteButton;
    private JTextField PartyField;
    private JCheckBox PartyGroupCB;
    private JRadioButton DOBRB;
    private JTextField UserDefinedField2;
    private JLabel CustomIncGrpLabel;
    private JPanel SouthPanel;
    private JButton AddButton;
    private JPanel DemWest;
    private JLabel DefaultSchoolLabel;
    private JLabel IncrementsLabel;
    private JRadioButton EDGradeRB;
    private JTextField BaseIncomeField;
    private JRadioButton UserDefinedRB5;
    private JRadioButton YearRB;
    private JRadioButton TeacherRB;
    private JTextField EDDefaultField2;
    private JRadioButton FirstNameRB;
    private JRadioButton UDED4Label;
    private JRadioButton IncomeRB;
    private JTextField CustomIncGrpField;
    private JPanel TestPanel;
    private JPanel ElectoralDivisionPanel;
    private JRadioButton EducationRB;
    /**
     * Custom income labels live only in this combo between load and save; Standard or turning
     * income off empties it.
     */
    private JComboBox CustomIncomeCombo;
    private JPanel WestPanel;
    /**
     * Holds the test name used for the .bio and .bip file names; it is not editable.
     */
    private JTextField TestNameField;
    private JTextField UserDefinedField5;
    private JRadioButton UserDefinedRB6;
    private JButton AcceptButton;
    private JRadioButton UDED1Label;
    private JRadioButton RaceRB;
    /**
     * Party names entered so far; saved with their count whatever the Party flag.
     */
    private JComboBox PartyCombo;
    private JRadioButton UserDefinedRB3;
    private JRadioButton SubjectRB;
    private JTextField UserDefinedField1;
    private JRadioButton MaritalStatusRB;
    private JButton PartyAddButton;
    /**
     * Status line shared by every handler for errors and save confirmations.
     */
    private JTextArea ErrorMessage;
    private JPanel CentrePanel;
    private JRadioButton PostCodeRB;
    private JRadioButton AddressLine3RB;
    private JRadioButton TestDateRB;
    private JRadioButton UserDefinedRB1;
    private JRadioButton EDStateRB;
    private JTextField UDED3Field;
    private JTextField UDED2Field;
    private JRadioButton EDCountryRB;
    private JRadioButton AddressLine2RB;
    private JRadioButton UserDefinedRB2;
    private JTextField EDDefaultField3;
    private JRadioButton PartyRB;
    private JRadioButton EDPostCodeRB;
    private JRadioButton ReligionRB;
    private JRadioButton EDYearRB;
    private JTextField EDDefaultField1;
    private JPanel EastPanel;
    private JPanel UserDefinedPanel;
    private JRadioButton SuburbRB;
    private JRadioButton LastNameRB;
    private JLabel DefaultLabel;
    private JButton SubtractButton;
    private JRadioButton EDCityRB;
    private JLabel MaxIncomeLabel;
    private JPanel DemNorth;
    private JRadioButton AddressLine1RB;
    private JRadioButton TitleRB;
    /**
     * Shows Increments after each arrow press; Enter parses typed text back into Increments.
     */
    private JTextField IncrementsField;
    private JRadioButton UDED2Label;
    private JPanel DemEast;
    private JTextField UDED1Field;
    private JRadioButton GradeRB;
    private JPanel AddressPanel;
    private JTextField UDED4Field;
    private JTextField DefaultSchoolField;
    private JLabel BaseIncomeLabel;
    private JTextField UserDefinedField6;
    private JTextField UserDefinedField3;
    private JTextField UserDefinedField4;
    private JTextField EDDefaultField4;
    private JTabbedPane BiogDetailsPane;
    private JButton CancelButton;
    private JPanel DemSouth;
    private JRadioButton CountryRB;
    /**
     * Toggle used as the View push button; released after each preview.
     */
    private JToggleButton ViewButton;

}
