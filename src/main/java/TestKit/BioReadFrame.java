/*
 * Presents a Swing form for a test candidate's biographical details and shows only the fields that
 * a binary settings record turns on. The constructor creates and packs every component and fills
 * the combo box lists. It then reads the record from a file or a jar entry one value at a time,
 * hiding each disabled group of labels and fields, counting the shown ones in noFields and
 * shrinking panels whose group is empty. Choosing a non-prompt combo item copies it into the
 * matching text field, and the public getters read the text fields back. ReturnButton hides the
 * frame, first checking in mode "K" that the visible fields it covers are filled. The nested
 * DateTimeEditor lets the arrow keys and small arrow buttons step the part of a date under the
 * caret in the date of birth, test date and year fields.
 */
package TestKit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.JarURLConnection;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.TextAction;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The public get… methods below read this frame's text fields and are how callers obtain the
 * entered values once the form has been filled in and hidden.
 */
public class BioReadFrame extends JFrame implements BiogReadData

{ 
	/**
	 * Directory searched for the settings file. The constructor treats an empty string as no
	 * directory and resolves the bare file name against the working directory instead.
	 */
	String DirName = new String("");
	String defaultPath= new String("");
	public String testType;
	public String defaultTestName;
	/**
	 * Entry mode, taken from the MorK argument. "K" makes ReturnButton insist that visible fields
	 * are filled. A mode of "V", tested by reference in the constructor, keeps the Return caption
	 * and stops the form closing itself when no fields are counted. The initial "K" is always
	 * replaced in the constructor.
	 */
	String Entry = "K";
	/**
	 * Short date plus short time style for the default locale. The DOB and test date Enter
	 * handlers parse with it only to check the text and discard the result.
	 */
	private DateFormat dateFormatter = 
        	DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	/**
	 * Holds the Date from the latest successful parse in getDOB, getTestDate or getYear. Each call
	 * overwrites it, and a failed parse leaves the previous value in place.
	 */
	Date aDateObject;
        /**
         * jarSource is set whenever a JarURLConnection is supplied. The record is read from the
         * jar only when btpEntryFound also confirms that an entry named TestName plus
         * FileExtension exists there; otherwise the file system is used.
         */
        boolean jarSource = false;	
	boolean btpEntryFound = false;
	/**
	 * Jar opened from the connection in the constructor and read again when the record is loaded
	 * from it.
	 */
	JarFile jarFile;
	JarURLConnection juc;

        // Declare Variables
        int noFields=0;
	boolean Wizard;
	/**
	 * One flag per field or field group. The constructor overwrites each one, in stream order,
	 * with a boolean from the settings record; an initialiser here survives only if reading stops
	 * before that flag.
	 */
	boolean Title = true;
	boolean FirstName = true;
	boolean MiddleName = true;
	boolean LastName = true;
	boolean StudentNo = true;
	boolean AddressLine1 = true;
	boolean AddressLine2 = true;
	boolean AddressLine3 = true;
	boolean Suburb = true;
	boolean State = true;
	boolean PostCode = true;
	boolean Country = true;
	boolean Sex = true;
	boolean DOB = true;
	boolean Race = true;
	boolean Religion = true;
	boolean Education = true;
	boolean MaritalStatus = true;
	boolean Income = true;
	boolean StandardIncome = true;
	boolean CustomIncome = false;
	/**
	 * Income band parameters from the record: the lower bound, the upper bound and the number of
	 * bands. The constructor turns them into IncomeCB items when StandardIncome is set.
	 */
	int BaseIncome;
	int MaxIncome;
	int Increments;
	/**
	 * Number of extra income labels in the record, and the labels themselves. The count is read as
	 * an int and exactly that many UTF strings follow it.
	 */
	int CustomIncomeCount = 0;
	String [] CustomIncomeLabels;
	boolean TestDate = true;
	boolean Year = true;
	int year;
	boolean Subject = true;
	boolean Grade = true;
	boolean Teacher = true;
	boolean School = true;
	/**
	 * School name from the record. It is put into SchoolField as a starting value when the School
	 * flag is set, and that value already satisfies ReturnButton's school check.
	 */
	String DefaultSchool;
	boolean UserDefined1 = false;
	boolean UserDefined2 = false;
	boolean UserDefined3 = false;
	boolean UserDefined4 = false;
	boolean UserDefined5 = false;
	boolean UserDefined6 = false;
	/**
	 * Captions for the six user-defined fields. An empty caption makes the constructor label the
	 * field "User Defined" followed by its number.
	 */
	String UD1, UD2, UD3, UD4, UD5, UD6;
	/**
	 * Flags for the four electoral division fields, each paired with a caption (UDEDnString) and
	 * default text (UDEDnDefault). A shown field starts out holding its default text.
	 */
	boolean UDED1 = false;
	boolean UDED2 = false;
	boolean UDED3 = false;
	boolean UDED4 = false;
	String UDED1String;
	String UDED2String;
	String UDED3String;
	String UDED4String;
	String UDED1Default;
	String UDED2Default;
	String UDED3Default;
	String UDED4Default;
	/**
	 * Six further flags, read from the record straight after the electoral division entries. They
	 * must be read at that point so that the party values after them stay aligned.
	 */
	boolean EDCity = false;
	boolean EDState = false;
	boolean EDPostCode = false;
	boolean EDCountry = false;
	boolean EDYear = false;
	boolean EDGrade = false;
	/**
	 * Party settings from the end of the record: a flag, a label count, that many labels and a
	 * final group flag.
	 */
	boolean Party = false;
	  int PartyCount;
	  String [] PartyLabels;
	boolean PartyGroup = false;

	/**
	 * Four-digit year pattern used for the Year field. Its DateTimeEditor formats with it, and
	 * getYear and the Enter handler parse with it.
	 */
	SimpleDateFormat m_yearFormat = new SimpleDateFormat("yyyy");
	/**
	 * Small up and down arrows placed beside the DOB, test date and year fields. Each pair is
	 * added to a panel only when its field is enabled. DateTimeEditor.init attaches the step
	 * actions to the pair that matches its field: NORTH steps up and SOUTH steps down.
	 */
	BasicArrowButton dob_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    	BasicArrowButton dob_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
	BasicArrowButton td_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
    	BasicArrowButton td_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);
	BasicArrowButton year_incrementButton = new BasicArrowButton(BasicArrowButton.NORTH);
        BasicArrowButton year_decrementButton = new BasicArrowButton(BasicArrowButton.SOUTH);	

	/**
	 * Each getter reads its field's live text, so the result is whatever the form holds at call
	 * time. A hidden field keeps its initial empty text unless the constructor gave it a default.
	 */
	public String getTitle() {return TitleField.getText();}
	public String getFirstName() {return FirstNameField.getText();}
	public String getMiddleName() {return MiddleNameField.getText();}
	public String getLastName() {return LastNameField.getText();}
	public String getStudentNo() {return StudentNoField.getText();}
	public String getAddressLine1() {return AddressLine1Field.getText();}
	public String getAddressLine2() {return AddressLine2Field.getText();}
	public String getAddressLine3() {return AddressLine3Field.getText();}
	public String getSuburb() {return SuburbField.getText();}
	/**
	 * Returns the text of the address State/Province field.
	 */
	public String getSubjectState() {return StateField.getText();}
	public String getPostCode() {return PostCodeField.getText();}
	public String getCountry() {return CountryField.getText();}
	public String getSex() {return SexField.getText();}
	/**
	 * Parses the date of birth with the default DateFormat only as a check. Success stores the
	 * Date in aDateObject; failure writes a message to ErrorMessage and beeps. The raw text is
	 * returned either way, so callers cannot assume it is a valid date.
	 */
	public String getDOB() { 
	   try { 
		    java.lang.String vString = DOBField.getText();
		             DateFormat dateFormatter1 = DateFormat.getInstance();
			    aDateObject = dateFormatter1.parse(vString);
		              } 
		                                  catch (java.text.ParseException exception)   {
		                                            ErrorMessage.setText("Invalid date.  Enter date of birth."); 
		                                   this.getToolkit().beep();
		                                                  } 
	return DOBField.getText();}
	

	public String getRace() {return RaceField.getText();}

	public String getReligion() {return ReligionField.getText();}

	public String getEducation() {return EducationField.getText();}

	public String getMaritalStatus() {return MaritalStatusField.getText();}

	public String getIncome() {return IncomeField.getText();}

	/**
	 * Runs the same check as getDOB on the test date, with its own message. The raw text is
	 * returned whether or not it parsed.
	 */
	public String getTestDate() { 
	
		 try { 
		                java.lang.String tString = TestDateField.getText();
		                         
                		     DateFormat dateFormatter1 = DateFormat.getInstance();
		                            aDateObject = dateFormatter1.parse(tString);
		                                      } 
		                                                  catch (java.text.ParseException exception)   {
		                                                                 ErrorMessage.setText("Invalid test date."); 
			      this.getToolkit().beep();
		      	      } return TestDateField.getText();}

	/**
	 * Checks the year text against the yyyy pattern and stores the parsed Date in aDateObject on
	 * success. On failure it shows the same message as getTestDate and beeps. The raw text is
	 * returned either way.
	 */
	public String getYear() { 
	    try { 
			    java.lang.String yString = YearField.getText(); 
       			   aDateObject = m_yearFormat.parse(yString);
			     } catch (java.text.ParseException exception) 
			             { 
					            ErrorMessage.setText("Invalid test date."); 
						           this.getToolkit().beep();
							       } 
	return YearField.getText();
	}
	public String getSubject() {return SubjectField.getText();}

	 public String getGrade() {return GradeField.getText();}

	  public String getTeacher() {return TeacherField.getText();}

	  public String getSchool() {return SchoolField.getText();}

	  public String getUserDefined1() {return UserDefined1Field.getText();}

	  public String getUserDefined2() {return UserDefined2Field.getText();}

	  public String getUserDefined3() {return UserDefined3Field.getText();}

	  public String getUserDefined4() {return UserDefined4Field.getText();}

	  public String getUserDefined5() {return UserDefined5Field.getText();}

	  public String getUserDefined6() {return UserDefined6Field.getText();}

	  public String getUDED1() {return ElectoralDivision1Field.getText();}

	  public String getUDED2() {return ElectoralDivision2Field.getText();}

	  public String getUDED3() {return ElectoralDivision3Field.getText();}

	  public String getUDED4() {return ElectoralDivision4Field.getText();}

	  /**
	   * Count of fields enabled by the settings record. It is meaningful once the constructor has
	   * finished reading the record; after an early return it stays 0.
	   */
	  public int getNoFields() {
		  return noFields;
	  }

	/**
	 * Convenience form that passes no jar connection, so the settings record is read from the file
	 * system only.
	 */
	public BioReadFrame(String DirectoryName, String TestName, String FileExtension, String Job, boolean WorW, String MorK) {
		this( DirectoryName, TestName,  FileExtension,  Job, WorW, MorK, null);
		
	}	
	/**
	 * Builds the form and configures it from the settings record named TestName plus
	 * FileExtension. The steps run in a fixed order: components are created and packed, the combo
	 * lists are filled, the record is read and applied, and finally the form may close itself if
	 * no fields were counted. WorW is stored as Wizard, MorK becomes the entry mode, and a
	 * non-null juc makes the jar the preferred source.
	 */
	public BioReadFrame(String DirectoryName, String TestName, String FileExtension, String Job, boolean WorW, String MorK, JarURLConnection juc) {
		 // Set Form Icon
		  setIconImage((new ImageIcon(getClass().getResource("/BiogIcon.gif"))).getImage());
		  // With a jar connection, the record is looked for as an entry of the jar. An IOException
		  // while opening the jar only marks the entry as not found, so the file path below is
		  // tried instead.
		  if (juc != null){
			   jarSource = true;
			  try {	jarFile = juc.getJarFile();
				  String fileName = TestName + FileExtension;
				   JarEntry testRead = jarFile.getJarEntry(fileName);
				   btpEntryFound = (testRead != null);
			  }catch( IOException ioex ){
				   btpEntryFound = false;
			  }
			  
		  }
		// Components must exist before anything below touches them. pack lays them out so that
		// field bounds are real when the arrow buttons are positioned relative to those fields
		// while the record is read.
		initComponents();
	pack();		
	
	defaultTestName = TestName;
	DirName = DirectoryName;
	testType = Job;
	Entry = MorK;
		    
		     Wizard = WorW;
		     
		     // != compares references, so only the same String object as the "V" literal keeps the
		     // Return caption and tooltip set in initComponents. Every other mode shows Continue
		     // with a proceed tooltip.
		     if (Entry != "V") {
		       	 		ReturnButton.setToolTipText("Proceed to test."); 
			  		ReturnButton.setText("Continue");
			   }
		      
	   
	// Add select lists to combo boxes
		  TitleCB.addItem("Title");
		  TitleCB.addItem("Ms.");
		  TitleCB.addItem("Mr.");
		  TitleCB.addItem("Dr.");
		  TitleCB.addItem("Prof.");
	
		  SexCB.addItem("Sex");
		  SexCB.addItem("Female");
		  SexCB.addItem("Male");
	 
		  // Country names follow the prompt. The chosen name is copied into CountryField, which is
		  // editable, so the user can also type a country that is not listed.
		  CountryCB.addItem("Country");
		  CountryCB.addItem("Afghanistan");
		  CountryCB.addItem("Albania");
		  CountryCB.addItem("Algeria");
		  CountryCB.addItem("Andorra");
		  CountryCB.addItem("Angola");
		  CountryCB.addItem("Antigua and Barbuda");
		  CountryCB.addItem("Argentina");
		  CountryCB.addItem("Armenia");
		  CountryCB.addItem("Australia");
		  CountryCB.addItem("Austria");
		  CountryCB.addItem("Azerbaijan");
		  CountryCB.addItem("Bahamas");
		  CountryCB.addItem("Bahrain");
		  CountryCB.addItem("Bangladesh");
		  CountryCB.addItem("Barbados");
		  CountryCB.addItem("Belarus (Byelorussia)");
		  CountryCB.addItem("Belgium");
		  CountryCB.addItem("Belize");
		  CountryCB.addItem("Benin");
		  CountryCB.addItem("Bhutan");
		  CountryCB.addItem("Bissau");
		  CountryCB.addItem("Bolivia");
		  CountryCB.addItem("Bosnia");
		  CountryCB.addItem("Botswana");
		  CountryCB.addItem("Brazil");
		  CountryCB.addItem("Brunei");
		  CountryCB.addItem("Burkina Faso");
		  CountryCB.addItem("Burundi");
		  CountryCB.addItem("Cambodia");
		  CountryCB.addItem("Cameroon");
		  CountryCB.addItem("Canada");
		  CountryCB.addItem("Cape Verde");
		  CountryCB.addItem("Central African Republic");
		  CountryCB.addItem("Chad");
		  CountryCB.addItem("Chile");
		  CountryCB.addItem("China");
		  CountryCB.addItem("Colombia");
		  CountryCB.addItem("Comoros");
		  CountryCB.addItem("Congo");
		  CountryCB.addItem("Costa rica");
		  CountryCB.addItem("Croatia");
		  CountryCB.addItem("Cuba");
		  CountryCB.addItem("Cyprus");
		  CountryCB.addItem("Czech republic");
		  CountryCB.addItem("Democratic Republic of the Congo (Zaire)");
		  CountryCB.addItem("Denmark");
		  CountryCB.addItem("Djibouti");
		  CountryCB.addItem("Dominica");
		  CountryCB.addItem("Dominican Republic");
		  CountryCB.addItem("Ecuador");
		  CountryCB.addItem("Egypt");
		  CountryCB.addItem("El Salvador");
		  CountryCB.addItem("Equatorial Guinea");
		  CountryCB.addItem("Eritrea");
		  CountryCB.addItem("Estonia");
		  CountryCB.addItem("Ethiopia");
		  CountryCB.addItem("Fiji");
		  CountryCB.addItem("Finland");
		  CountryCB.addItem("France");
		  CountryCB.addItem("Gabon");
		  CountryCB.addItem("Georgia");
		  CountryCB.addItem("Germany");
		  CountryCB.addItem("Ghana");
		  CountryCB.addItem("Greece");
		  CountryCB.addItem("Grenada");
		  CountryCB.addItem("Guatemala");
		  CountryCB.addItem("Guinea");
		  CountryCB.addItem("Guyana");
		  CountryCB.addItem("Haiti");
		  CountryCB.addItem("Herzegovina");
		  CountryCB.addItem("Honduras");
		  CountryCB.addItem("Hungary");
		  CountryCB.addItem("Iceland");
		  CountryCB.addItem("India");
		  CountryCB.addItem("Indonesia");
		  CountryCB.addItem("Iran");
		  CountryCB.addItem("Iraq");
		  CountryCB.addItem("Ireland");
		  CountryCB.addItem("Israel");
		  CountryCB.addItem("Italy");
		  CountryCB.addItem("Ivory coast");
		  CountryCB.addItem("Jamaica");
		  CountryCB.addItem("Japan");
		  CountryCB.addItem("Jordan");
		  CountryCB.addItem("Kazakstan");
		  CountryCB.addItem("Kenya");
		  CountryCB.addItem("Kiribati");
		  CountryCB.addItem("Kuwait");
		  CountryCB.addItem("Kyrgyzstan");
		  CountryCB.addItem("Laos");
		  CountryCB.addItem("Latvia");
		  CountryCB.addItem("Lebanon");
		  CountryCB.addItem("Lesotho");
		  CountryCB.addItem("Liberia");
		  CountryCB.addItem("Libya");
		  CountryCB.addItem("Liechtenstein");
		  CountryCB.addItem("Lithuania");
		  CountryCB.addItem("Luxembourg");
		  CountryCB.addItem("Macedonia");
		  CountryCB.addItem("Madagascar");
		  CountryCB.addItem("Malawi");
		  CountryCB.addItem("Malaysia");
		  CountryCB.addItem("Mali");
		  CountryCB.addItem("Malta");
		  CountryCB.addItem("Marshall Islands");
		  CountryCB.addItem("Mauritania");
		  CountryCB.addItem("Mauritius");
		  CountryCB.addItem("Mexico");
		  CountryCB.addItem("Micronesia");
		  CountryCB.addItem("Moldova");
		  CountryCB.addItem("Monaco");
		  CountryCB.addItem("Mongolia");
		  CountryCB.addItem("Montenegro");
		  CountryCB.addItem("Morocco");
		  CountryCB.addItem("Mozambique");
		  CountryCB.addItem("Myanmar (Burma)");
		  CountryCB.addItem("Namibia");
		  CountryCB.addItem("Nauru");
		  CountryCB.addItem("Nepal");
		  CountryCB.addItem("Nevis");
		  CountryCB.addItem("New Zealand");
		  CountryCB.addItem("Nicaragua");
		  CountryCB.addItem("Niger");
		  CountryCB.addItem("Nigeria");
		  CountryCB.addItem("North Korea");
		  CountryCB.addItem("Norway");
		  CountryCB.addItem("Oman");
		  CountryCB.addItem("Pakistan");
		  CountryCB.addItem("Palau");
		  CountryCB.addItem("Panama");
		  CountryCB.addItem("Papua New Guinea");
		  CountryCB.addItem("Paraguay");
		  CountryCB.addItem("Peru");
		  CountryCB.addItem("Philippines");
		  CountryCB.addItem("Poland");
		  CountryCB.addItem("Portugal");
		  CountryCB.addItem("Qatar");
		  CountryCB.addItem("Romania");
		  CountryCB.addItem("Russia");
		  CountryCB.addItem("Rwanda");
		  CountryCB.addItem("San Marino");
		  CountryCB.addItem("Sao Tome e Principe");
		  CountryCB.addItem("Saudi Arabia");
		  CountryCB.addItem("Senegal");
		  CountryCB.addItem("Serbia");	
		  CountryCB.addItem("Seychelles");
		  CountryCB.addItem("Sierra Leone");
		  CountryCB.addItem("Singapore");
		  CountryCB.addItem("Slovakia");
		  CountryCB.addItem("Slovenia");
		  CountryCB.addItem("Solomon Islands");
		  CountryCB.addItem("Somalia");
		  CountryCB.addItem("South Africa");
		  CountryCB.addItem("South Korea");
		  CountryCB.addItem("Spain");
		  CountryCB.addItem("Sri Lanka");
		  CountryCB.addItem("St. Kitts");
		  CountryCB.addItem("St. Lucia");
		  CountryCB.addItem("St. Vincent and the Grenadines");
		  CountryCB.addItem("Sudan");
		  CountryCB.addItem("Suriname");
		  CountryCB.addItem("Swaziland");
		  CountryCB.addItem("Sweden");
		  CountryCB.addItem("Switzerland");
		  CountryCB.addItem("Syria");
		  CountryCB.addItem("Taiwan (Republic of China)");
		  CountryCB.addItem("Tajikistan");
		  CountryCB.addItem("Tanzania");
		  CountryCB.addItem("Thailand");
		  CountryCB.addItem("The Gambia");
		  CountryCB.addItem("The Maldives");
		  CountryCB.addItem("The Netherlands");
		  CountryCB.addItem("Togo");
		  CountryCB.addItem("Tonga");
		  CountryCB.addItem("Trinidad and Tobago");
		  CountryCB.addItem("Tunisia");
		  CountryCB.addItem("Turkey");
		  CountryCB.addItem("Turkmenistan");
		  CountryCB.addItem("Tuvalu");
		  CountryCB.addItem("Uganda");
		  CountryCB.addItem("Ukraine");
		  CountryCB.addItem("United Arab Emirates");
		  CountryCB.addItem("United Kingdom");
		  CountryCB.addItem("United States of America");
		  CountryCB.addItem("Uruguay");
		  CountryCB.addItem("Uzbekistan");
		  CountryCB.addItem("Vanuatu");
		  CountryCB.addItem("Vatican City");
		  CountryCB.addItem("Venezuela");
		  CountryCB.addItem("Vietnam");
		  CountryCB.addItem("Western Samoa");
		  CountryCB.addItem("Yemen");
		  CountryCB.addItem("Zambia");
		  CountryCB.addItem("Zimbabwe");
		  
		 
		  RaceCB.addItem("Race");
		  RaceCB.addItem("Caucasian");
		  RaceCB.addItem("Negro");
		  RaceCB.addItem("Aboriginal");
		  RaceCB.addItem("American Indian");
		  RaceCB.addItem("Asian");
		  RaceCB.addItem("Other");
		  
		 
		  ReligionCB.addItem("Religion");
		  ReligionCB.addItem("Christian");
		  ReligionCB.addItem("Buddhist");
		  ReligionCB.addItem("Moslem");
		  ReligionCB.addItem("Jewish");
		  ReligionCB.addItem("Hindu");
		  ReligionCB.addItem("Humanist");
		  ReligionCB.addItem("Other");
		  
		  
		  EducationCB.addItem("Education");
		  EducationCB.addItem("Primary");
		  EducationCB.addItem("Secondary");
		  EducationCB.addItem("Tertiary");
		  EducationCB.addItem("Post-Graduate");
		  
		  // Only the prompt is added here. Band labels and custom labels are appended after the
		  // income settings are read from the record.
		  IncomeCB.addItem("Income");
		 		  
		  MaritalStatusCB.addItem("Marital Status");
		  MaritalStatusCB.addItem("Single");
		  MaritalStatusCB.addItem("Married");
                  MaritalStatusCB.addItem("Separated");
                  MaritalStatusCB.addItem("Divorced");
                  MaritalStatusCB.addItem("Widowed");

			      File btpFile;
					// An empty directory name resolves the file name against the working
					// directory; otherwise the file is looked up inside DirName.
					if( DirName.length() > 0)
					{
							 btpFile =
											new File(DirName, TestName + FileExtension);
					} else {
						 btpFile = new File( TestName + FileExtension);
					}
			
			      // With neither a file on disk nor an entry in the jar, the constructor reports
			      // the error and returns early. The frame then keeps every component visible as
			      // initComponents left it, noFields stays 0, and the closing check at the end is
			      // skipped.
			      if (!btpFile.exists()  && btpEntryFound != true) {
			        JOptionPane.showMessageDialog( new javax.swing.JFrame(),
					"Error accessing file: " +  btpFile + ".\n",
							   "Tester", JOptionPane.ERROR_MESSAGE ); 
						   getToolkit().beep();	
					return;    
			    		   }
			else{   

			// Read binary file
            DataInputStream input;
            RandomAccessFile  myRAFile;
            InputStream inputStream;
            int fileLength;
            int i = 0;
            try
            {
            	// A found jar entry is read through the jar's own stream, wrapped in a buffer
            	// sized to the entry's recorded length. Otherwise the file located above is
            	// opened.
            	if (this.jarSource && btpEntryFound){
            	      JarEntry btpEntry = jarFile.getJarEntry( TestName + FileExtension);
            	     fileLength = (int)btpEntry.getSize();
		     inputStream = jarFile.getInputStream(btpEntry);
		     input = 
                        new DataInputStream(
                            new BufferedInputStream(inputStream, fileLength));
		}
		else {
                	myRAFile = new RandomAccessFile(btpFile, "rw");
	            	// A DataInputStream over a buffered file stream, so that each read call takes
	            	// the next value of the record in sequence.
	            	input = new DataInputStream( new BufferedInputStream(new FileInputStream(btpFile)));
		}

		      // The record is a fixed sequence in DataInput form: single-byte booleans, four-byte
		      // big-endian ints and modified-UTF strings. Every value is read in exactly this
		      // order, so adding, removing or moving one read shifts all later values and corrupts
		      // the rest. Strings and ints that belong to a flag are read even when the flag is
		      // off, which keeps the layout the same whatever the flags say.
		      Title = input.readBoolean();
            // Candidate details group. For each flag, the label, the field and any combo box are
            // shown or hidden together, and a shown field adds one to noFields.
            if (Title)	{TitleLabel.setVisible(true); TitleCB.setVisible(true);  TitleField.setVisible(true); noFields += 1;}
            else {TitleLabel.setVisible(false); TitleCB.setVisible(false);  TitleField.setVisible(false);} 
		
		      FirstName = input.readBoolean();
            if (FirstName)	{FirstNameLabel.setVisible(true); FirstNameField.setVisible(true); noFields += 1;}
            else {FirstNameLabel.setVisible(false); FirstNameField.setVisible(false);}
            
		      
		      MiddleName = input.readBoolean();
            if (MiddleName)	{MiddleNameLabel.setVisible(true); MiddleNameField.setVisible(true); noFields += 1;}
            else {MiddleNameLabel.setVisible(false); MiddleNameField.setVisible(false);}
            
		      
		      LastName = input.readBoolean();
            if (LastName)	{LastNameLabel.setVisible(true); LastNameField.setVisible(true); noFields += 1;}
            else {LastNameLabel.setVisible(false); LastNameField.setVisible(false);}
            
		      
		      StudentNo = input.readBoolean();
            if (StudentNo)	{StudentNoLabel.setVisible(true); StudentNoField.setVisible(true); noFields += 1;}
            else {StudentNoLabel.setVisible(false); StudentNoField.setVisible(false);}
  		      
            
            // Only the five candidate flags have been counted so far, so zero here means that
            // group is empty. A 3 by 3 preferred size makes TopGrid's BorderLayout give
            // TNorthPanel almost no height.
            if (noFields == 0) { TNorthPanel.setPreferredSize(new Dimension(3, 3));
            } 
           
           // address becomes true if any of the seven address flags is set, and decides whether
           // the address panels are collapsed below.
           boolean address = false;
          
		      AddressLine1 = input.readBoolean();
            if (AddressLine1)	{AddressLine1Label.setVisible(true); AddressLine1Field.setVisible(true); noFields += 1; address = true;}
            else {AddressLine1Label.setVisible(false); AddressLine1Field.setVisible(false);}   
		      
		      AddressLine2 = input.readBoolean();   
            if (AddressLine2)	{AddressLine2Label.setVisible(true); AddressLine2Field.setVisible(true); noFields += 1; address = true;}
            else {AddressLine2Label.setVisible(false); AddressLine2Field.setVisible(false);}
            
		      AddressLine3 = input.readBoolean();   
            if (AddressLine3)	{AddressLine3Label.setVisible(true); AddressLine3Field.setVisible(true); noFields += 1; address = true;}
            else {AddressLine3Label.setVisible(false); AddressLine3Field.setVisible(false);}
            
		      Suburb = input.readBoolean();   
            if (Suburb)	{SuburbLabel.setVisible(true); SuburbField.setVisible(true); noFields += 1; address = true;}
            else {SuburbLabel.setVisible(false); SuburbField.setVisible(false);}
            
		      State = input.readBoolean();   
            if (State)	{StateLabel.setVisible(true); StateField.setVisible(true); noFields += 1; address = true;}
            else {StateLabel.setVisible(false); StateField.setVisible(false);}
            
		      PostCode = input.readBoolean();   
            if (PostCode)	{PostCodeLabel.setVisible(true); PostCodeField.setVisible(true); noFields += 1; address = true;}
            else {PostCodeLabel.setVisible(false); PostCodeField.setVisible(false);}
            
		      Country = input.readBoolean();   
            // Country has no label of its own. Its combo box serves as the caption and is hidden
            // together with the field.
            if (Country)	{CountryCB.setVisible(true); CountryField.setVisible(true); noFields += 1; address = true;}
            else {CountryCB.setVisible(false); CountryField.setVisible(false);}
         
	    // With no address fields, the centre panel and its two side spacers get a 3 by 3 preferred
	    // size and the titled border is removed, so no empty Address frame is drawn in the space
	    // left over.
	    if (!address)	{ TWestPanel.setPreferredSize(new Dimension(3, 3));
            TCentrePanel.setPreferredSize(new Dimension(3, 3));  TEastPanel.setPreferredSize(new Dimension(3, 3)); 
            TCentrePanel.setBorder(null);
           } 
         // demo records whether any demographic field is shown, and decides whether TSouthPanel is
         // collapsed below.
         boolean demo = false;
		      Sex = input.readBoolean();
            if (Sex)	{SexCB.setVisible(true); SexField.setVisible(true);  noFields += 1; demo = true;}
            else {SexCB.setVisible(false); SexField.setVisible(false);}
            
		      DOB = input.readBoolean();   
            // DOB gets a DateTimeEditor in date mode with length style 2, which is
            // DateFormat.MEDIUM. The editor immediately writes the current date into the field.
            // Its arrow buttons are placed just right of the field, one 6 pixels above its top and
            // one 9 pixels below, using the bounds computed by pack. The editor object is not
            // kept; it lives on through the actions and listeners it installs.
            if (DOB)	{DOBLabel.setVisible(true); DOBField.setVisible(true); noFields += 1; demo = true;
       				DateTimeEditor dobDtEdit = new DateTimeEditor(this, DOBField,  1, 2);
			TSouthPanel.add(dob_incrementButton,new AbsoluteConstraints(DOBField.getX() + DOBField.getWidth(), DOBField.getY()-6,  -1, -1));
			
       				TSouthPanel.add(dob_decrementButton, new AbsoluteConstraints(DOBField.getX() + DOBField.getWidth(), DOBField.getY()+9,  -1, -1));
       			
            }
            else {DOBLabel.setVisible(false); DOBField.setVisible(false);}
            
		      Race = input.readBoolean();   
            if (Race)	{RaceCB.setVisible(true); RaceField.setVisible(true); noFields += 1; demo = true;}
            else {RaceCB.setVisible(false); RaceField.setVisible(false);}
            
		      Religion = input.readBoolean();   
            if (Religion)	{ReligionCB.setVisible(true); ReligionField.setVisible(true); noFields += 1; demo = true;}
            else {ReligionCB.setVisible(false); ReligionField.setVisible(false);}
            
		      Education = input.readBoolean();   
            // Education is shown or hidden like the others but is not counted, so a record that
            // enables only Education still leaves noFields at 0 and triggers the closing step at
            // the end.
            if (Education)	{EducationCB.setVisible(true); EducationField.setVisible(true);  demo = true; }
            else {EducationCB.setVisible(false); EducationField.setVisible(false);}
            
		      MaritalStatus = input.readBoolean();   
            if (MaritalStatus)	{MaritalStatusCB.setVisible(true); MaritalStatusField.setVisible(true); noFields += 1; demo = true;}
            else {MaritalStatusCB.setVisible(false); MaritalStatusField.setVisible(false);}
            
		      Income = input.readBoolean();   
            if (Income)	{IncomeCB.setVisible(true); IncomeField.setVisible(true); noFields += 1;demo = true;}
            else {IncomeCB.setVisible(false); IncomeField.setVisible(false);}
            
		      // The income settings follow the Income flag and are always present in the record,
		      // whether or not income is collected.
		      StandardIncome = input.readBoolean(); 
		      BaseIncome = input.readInt();
		      MaxIncome = input.readInt(); 
		      Increments = input.readInt();
		    	int incomeCount = 0; 
		    	int incomeLabelStart;
            // Builds equal bands from BaseIncome to MaxIncome. For example, base 10000, max 50000
            // and 4 increments give a width of 10000 and the items < 10000, 10000 - 20000, 20001 -
            // 30000, 30001 - 40000, 40001 - 49999 and > 50000. Integer division drops any
            // remainder, and the last band absorbs it.
            if (StandardIncome) {
            	// Clamping to 1 avoids dividing by zero. With one increment the loop does not run,
            	// leaving a single band from the base to MaxIncome minus 1 between the < and >
            	// items.
            	if (Increments < 1) Increments = 1;
            	int incomeRange = (MaxIncome - BaseIncome)/Increments;
            	incomeLabelStart = BaseIncome;
            	IncomeCB.addItem("< " + BaseIncome);
            	// Runs Increments minus 1 times. Each band's lower bound is one above the previous
            	// band's upper bound, so bands do not overlap.
            	for (incomeCount = 0;incomeCount < Increments-1; incomeCount++){
			IncomeCB.addItem(incomeLabelStart + " - " + (BaseIncome + ((incomeCount + 1)* incomeRange)));
			incomeLabelStart = (BaseIncome + ((incomeCount + 1)* incomeRange)) + 1;
		} 
		IncomeCB.addItem(incomeLabelStart + " - " + (MaxIncome - 1));
		IncomeCB.addItem("> " + MaxIncome);
	    }
		      
		      CustomIncome = input.readBoolean();
		      // Custom labels are appended to IncomeCB whenever the count is positive, whatever
		      // the CustomIncome flag just read, and after any standard bands. A count of zero or
		      // less reads no strings.
		      CustomIncomeCount = input.readInt();  
		      if (CustomIncomeCount > 0){ 
                              CustomIncomeLabels = new String[CustomIncomeCount]; 
                              for (i = 0; i < CustomIncomeCount; i++){
                            	CustomIncomeLabels[i] = new String();
                        	 CustomIncomeLabels[i] = input.readUTF();
                        	IncomeCB.addItem(CustomIncomeLabels[i]);
 		      	}
 		      }
		      // With no demographic field shown, TSouthPanel gets a 3 by 3 preferred size so the
		      // south slot of TopGrid takes almost no height.
		      if (demo == false)  { TSouthPanel.setPreferredSize(new Dimension(3, 3));
                     } 
	         // testDetails records whether any test detail field is shown, for collapsing the
	         // centre of BottomGrid.
	         boolean testDetails = false;
		      TestDate = input.readBoolean();   
            if (TestDate)	{TestDateLabel.setVisible(true); TestDateField.setVisible(true); noFields += 1;  testDetails = true;
  				 
			// The test date uses the same date-mode editor and button placement as DOB, inside
			// BCentrePanel. It too starts out showing the current date.
			DateTimeEditor dtDtEdit = new DateTimeEditor(this, TestDateField,  1, 2);
			BCentrePanel.add(td_incrementButton,new AbsoluteConstraints(TestDateField.getX() + TestDateField.getWidth(), TestDateField.getY()-6,  -1, -1));
			BCentrePanel.add(td_decrementButton,new AbsoluteConstraints(TestDateField.getX() + TestDateField.getWidth(), TestDateField.getY() + 9,  -1, -1));
			
            }
            else {TestDateLabel.setVisible(false); TestDateField.setVisible(false);}
		      
            
		      Year = input.readBoolean();   
            if (Year)	{YearLabel.setVisible(true); YearField.setVisible(true); noFields += 1; testDetails = true;
				// The year field uses the constructor that takes a format, giving type 2, which
				// setupFormat maps to the frame's yyyy format. The field therefore starts out
				// showing the current year.
				DateTimeEditor dtEdit = new DateTimeEditor(this, YearField, 2, m_yearFormat);
				BCentrePanel.add(year_incrementButton, new AbsoluteConstraints(YearField.getX() + YearField.getWidth(), YearField.getY()-6,  -1, -1));
       				BCentrePanel.add(year_decrementButton, new AbsoluteConstraints(YearField.getX() + YearField.getWidth(), YearField.getY() + 9,  -1, -1));
				
            }
            else {YearLabel.setVisible(false); YearField.setVisible(false);}
            
		      Subject = input.readBoolean();   
            if (Subject)	{SubjectLabel.setVisible(true); SubjectField.setVisible(true); noFields += 1; testDetails = true;}
            else {SubjectLabel.setVisible(false); SubjectField.setVisible(false);}
            
		      Grade = input.readBoolean();   
            if (Grade)	{GradeLabel.setVisible(true); GradeField.setVisible(true); noFields += 1; testDetails = true;} 
            else {GradeLabel.setVisible(false); GradeField.setVisible(false);}
              
		      Teacher = input.readBoolean();   
            if (Teacher)	{TeacherLabel.setVisible(true); TeacherField.setVisible(true); noFields += 1; testDetails = true;}
            else {TeacherLabel.setVisible(false); TeacherField.setVisible(false);}
              
		      School = input.readBoolean(); 
		      // The default school string is always read, even when School is off, to keep the
		      // stream aligned.
		      DefaultSchool = input.readUTF(); 
               if (School)	{SchoolLabel.setVisible(true); SchoolField.setVisible(true); noFields += 1; testDetails = true; SchoolField.setText(DefaultSchool);}
            else {SchoolLabel.setVisible(false); SchoolField.setVisible(false);}
            
  		      // With no test details, the centre panel of BottomGrid and its spacers shrink to 3
  		      // by 3 and lose the titled border, as with the address group.
  		      if (testDetails == false)  { 
  		      				 BWestPanel.setPreferredSize(new Dimension(3, 3));
            				BCentrePanel.setPreferredSize(new Dimension(3, 3));  BEastPanel.setPreferredSize(new Dimension(3, 3)); 
            				BCentrePanel.setBorder(null);
                     			} 
                     			
            boolean other = false;
		      // Each user-defined entry is a flag followed by its caption; a shown field with an
		      // empty caption gets "User Defined" and its number.
		      UserDefined1 = input.readBoolean();   
		      UD1 = input.readUTF();
            if (UserDefined1)	{if (UD1.length()>0) UserDefined1Label.setText(UD1);
		else 	UserDefined1Label.setText("User Defined 1");
		UserDefined1Label.setVisible(true); UserDefined1Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined1Label.setVisible(false); UserDefined1Field.setVisible(false);}
            
		      UserDefined2 = input.readBoolean();   
		      UD2 = input.readUTF();
            if (UserDefined2)	{if (UD2.length()>0) UserDefined2Label.setText(UD2);
		else 	UserDefined2Label.setText("User Defined 2");
		UserDefined2Label.setVisible(true); UserDefined2Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined2Label.setVisible(false); UserDefined2Field.setVisible(false);}
              
		      UserDefined3 = input.readBoolean(); 
		      UD3 =   input.readUTF();
		      if (UserDefined3)	{if (UD3.length()>0) UserDefined3Label.setText(UD3);
		else 	UserDefined3Label.setText("User Defined 3");
		UserDefined3Label.setVisible(true); UserDefined3Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined3Label.setVisible(false); UserDefined3Field.setVisible(false);}
            
            		   
		      UserDefined4 = input.readBoolean(); 
		      UD4 =   input.readUTF(); 
		      if (UserDefined4)	{if (UD4.length()>0) UserDefined4Label.setText(UD4);
		else 	UserDefined4Label.setText("User Defined 4");
		UserDefined4Label.setVisible(true); UserDefined4Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined4Label.setVisible(false); UserDefined4Field.setVisible(false);}
            
		      UserDefined5 = input.readBoolean(); 
		      UD5 =   input.readUTF(); 
		      if (UserDefined5)	{if (UD5.length()>0) UserDefined5Label.setText(UD5);
		else 	UserDefined5Label.setText("User Defined 5");
		UserDefined5Label.setVisible(true); UserDefined5Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined5Label.setVisible(false); UserDefined5Field.setVisible(false);}   
            
		      UserDefined6 = input.readBoolean(); 
		      UD6 =   input.readUTF(); 
		      if (UserDefined6)	{if (UD6.length()>0) UserDefined6Label.setText(UD6);
		else UserDefined6Label.setText("User Defined 6");
		UserDefined6Label.setVisible(true); UserDefined6Field.setVisible(true); noFields += 1; other = true;}
            else {UserDefined6Label.setVisible(false); UserDefined6Field.setVisible(false);}
            
		      // With no user-defined fields shown, the Other panel in BottomGrid's south slot
		      // shrinks to 3 by 3.
		      if (other == false)  { BSouthPanel.setPreferredSize(new Dimension(3, 3));
                     } 
		     
		     boolean uDef = false;
		      // Each electoral division entry is a flag, a caption and default text, and all three
		      // are always read. A shown field gets its caption, or "Electoral Division" and its
		      // number if the caption is empty, and starts with the default text, which counts as
		      // filled in ReturnButton's check.
		      UDED1 = input.readBoolean(); 
                     UDED1String = input.readUTF(); 
                     UDED1Default = input.readUTF(); 
                     
		      if (UDED1)	{if (UDED1String.length()>0) ElectoralDivision1Label.setText(UDED1String);
		else ElectoralDivision1Label.setText("Electoral Division 1");
		ElectoralDivision1Label.setVisible(true); ElectoralDivision1Field.setText(UDED1Default); ElectoralDivision1Field.setVisible(true);
		 noFields += 1; uDef = true;}
            else {ElectoralDivision1Label.setVisible(false); ElectoralDivision1Field.setVisible(false);}
            
		      UDED2 = input.readBoolean(); 
                      UDED2String = input.readUTF(); 
                     UDED2Default = input.readUTF(); 
		      if (UDED2)	{if (UDED2String.length()>0) ElectoralDivision2Label.setText(UDED2String);
		else ElectoralDivision2Label.setText("Electoral Division 2");
		ElectoralDivision2Label.setVisible(true); ElectoralDivision2Field.setText(UDED2Default); ElectoralDivision2Field.setVisible(true);
		 noFields += 1; uDef = true;}
            else {ElectoralDivision2Label.setVisible(false); ElectoralDivision2Field.setVisible(false);}
              
		      UDED3 = input.readBoolean(); 
                      UDED3String = input.readUTF(); 
                      UDED3Default = input.readUTF(); 
		      if (UDED3)	{if (UDED3String.length()>0) ElectoralDivision3Label.setText(UDED3String);
		else ElectoralDivision3Label.setText("Electoral Division 3");
		ElectoralDivision3Label.setVisible(true); ElectoralDivision3Field.setText(UDED3Default); ElectoralDivision3Field.setVisible(true);
		 noFields += 1; uDef = true;}
            else {ElectoralDivision3Label.setVisible(false); ElectoralDivision3Field.setVisible(false);}
            
            		   
		      UDED4 = input.readBoolean(); 
                       UDED4String = input.readUTF(); 
                      UDED4Default = input.readUTF(); 
		      if (UDED4)	{if (UDED4String.length()>0) ElectoralDivision4Label.setText(UDED4String);
		else ElectoralDivision4Label.setText("Electoral Division 4");
		ElectoralDivision4Label.setVisible(true); ElectoralDivision4Field.setText(UDED4Default); ElectoralDivision4Field.setVisible(true);
		 noFields += 1; uDef = true;}
            else {ElectoralDivision4Label.setVisible(false); ElectoralDivision4Field.setVisible(false);}
            
  		      	EDCity = input.readBoolean(); 
		      	EDState = input.readBoolean(); 
		      	EDPostCode = input.readBoolean(); 
		      	EDCountry = input.readBoolean(); 
		      	EDYear = input.readBoolean(); 
		      	EDGrade = input.readBoolean();
  		      	
			Party = input.readBoolean();  
		        PartyCount = input.readInt();  
		        // PartyCount label strings follow only when the count is positive.
		        if (PartyCount > 0){  
		     		PartyLabels = new String[PartyCount]; for (i = 0; i < PartyCount; i++) {
		     			PartyLabels[i] = new String();
		    		PartyLabels[i] = input.readUTF(); 
		   		}
		    	}
			PartyGroup = input.readBoolean();
		     
            
             // With no electoral division fields shown, the Division panel at the top of
             // BottomGrid shrinks to 3 by 3.
             if (uDef == false)  { BTopPanel.setPreferredSize(new Dimension(3, 3)); 
             }
            
           input.close();
           
      
                } catch ( IOException e ) {
                     // Any read error, including end of stream when the record is shorter than the
                     // sequence above, shows a dialog and beeps. Settings applied before the error
                     // stay in effect. Components for later flags remain visible as initComponents
                     // left them, and execution continues to the field count check.
                     JOptionPane.showMessageDialog( new javax.swing.JFrame(),
                       "File read failed: " + e + "\n",
                               "Tester", JOptionPane.ERROR_MESSAGE );
		       this.getToolkit().beep();
		      
		}
		
        }
        // When nothing was counted and the mode is not the "V" literal, the form clicks its own
        // ReturnButton, which runs ReturnButtonActionPerformed at once, and then hides itself. The
        // caller can therefore move straight on to the test.
        if (getNoFields() < 1 && Entry != "V"){
                            		ErrorMessage.setText("Biographical detail collection not required.  Press Continue to Proceed."); 
                             		ReturnButton.doClick();
                             		this.setVisible(false);
                        }
	             
	         }
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Creates every component first, then configures and places each one. The constructor
        // relies on all of them existing, and visible by default, before the settings record is
        // read.
        BiogSP = new JScrollPane();
        BiogGridPanel = new JPanel();
        TopGrid = new JPanel();
        TNorthPanel = new JPanel();
        TitleLabel = new JLabel();
        TitleCB = new JComboBox();
        TitleField = new JTextField();
        FirstNameLabel = new JLabel();
        FirstNameField = new JTextField();
        MiddleNameLabel = new JLabel();
        MiddleNameField = new JTextField();
        LastNameLabel = new JLabel();
        LastNameField = new JTextField();
        StudentNoLabel = new JLabel();
        StudentNoField = new JTextField();
        TWestPanel = new JPanel();
        TCentrePanel = new JPanel();
        AddressLine1Label = new JLabel();
        AddressLine1Field = new JTextField();
        AddressLine2Label = new JLabel();
        AddressLine2Field = new JTextField();
        AddressLine3Label = new JLabel();
        AddressLine3Field = new JTextField();
        SuburbLabel = new JLabel();
        SuburbField = new JTextField();
        StateLabel = new JLabel();
        StateField = new JTextField();
        PostCodeLabel = new JLabel();
        PostCodeField = new JTextField();
        CountryCB = new JComboBox();
        CountryField = new JTextField();
        TEastPanel = new JPanel();
        TSouthPanel = new JPanel();
        SexCB = new JComboBox();
        SexField = new JTextField();
        DOBLabel = new JLabel();
        DOBField = new JTextField();
        EducationCB = new JComboBox();
        EducationField = new JTextField();
        RaceCB = new JComboBox();
        RaceField = new JTextField();
        IncomeCB = new JComboBox();
        IncomeField = new JTextField();
        MaritalStatusCB = new JComboBox();
        MaritalStatusField = new JTextField();
        ReligionCB = new JComboBox();
        ReligionField = new JTextField();
        BottomGrid = new JPanel();
        BTopPanel = new JPanel();
        ElectoralDivision1Label = new JLabel();
        ElectoralDivision1Field = new JTextField();
        ElectoralDivision2Label = new JLabel();
        ElectoralDivision2Field = new JTextField();
        ElectoralDivision3Label = new JLabel();
        ElectoralDivision3Field = new JTextField();
        ElectoralDivision4Label = new JLabel();
        ElectoralDivision4Field = new JTextField();
        BWestPanel = new JPanel();
        BCentrePanel = new JPanel();
        TestDateLabel = new JLabel();
        TestDateField = new JTextField();
        YearLabel = new JLabel();
        YearField = new JTextField();
        SubjectLabel = new JLabel();
        SubjectField = new JTextField();
        GradeLabel = new JLabel();
        GradeField = new JTextField();
        TeacherLabel = new JLabel();
        TeacherField = new JTextField();
        SchoolLabel = new JLabel();
        SchoolField = new JTextField();
        BEastPanel = new JPanel();
        BSouthPanel = new JPanel();
        UserDefined1Label = new JLabel();
        UserDefined1Field = new JTextField();
        UserDefined2Label = new JLabel();
        UserDefined2Field = new JTextField();
        UserDefined3Label = new JLabel();
        UserDefined3Field = new JTextField();
        UserDefined4Label = new JLabel();
        UserDefined4Field = new JTextField();
        UserDefined5Label = new JLabel();
        UserDefined5Field = new JTextField();
        UserDefined6Label = new JLabel();
        UserDefined6Field = new JTextField();
        ErrorMessagePanel = new JPanel();
        ReturnButton = new JButton();
        ErrorMessage = new JTextArea();

        // The content pane holds a single scroll pane, laid out along the x axis.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        setTitle("Biographical Details");
        setName("BioTempFrame");
        // Window events go to a BioReadFrameCloseListener constructed with this frame.
        addWindowListener(new BioReadFrameCloseListener(this));

        BiogSP.setName("BiogSP");
        // Three equal rows: TopGrid, BottomGrid and the message panel. GridLayout gives each row
        // the same height, so shrinking a group panel only redistributes space inside its own
        // row's BorderLayout.
        BiogGridPanel.setLayout(new GridLayout(3, 1));

        TopGrid.setLayout(new BorderLayout());

        TopGrid.setName("TopGrid");
        // Each group panel uses AbsoluteLayout. Every AbsoluteConstraints gives a fixed x and y
        // inside the panel, and -1 for width or height takes the component's preferred size.
        TNorthPanel.setLayout(new AbsoluteLayout());

        // Font style 1 is bold. Every group panel uses this same titled border style with its own
        // title.
        TNorthPanel.setBorder(new TitledBorder(null, "Candidate Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        TNorthPanel.setBackground(new Color(255, 255, 204));
        // This preferred size is the one the constructor replaces with 3 by 3 when the candidate
        // group is empty.
        TNorthPanel.setPreferredSize(new Dimension(700, 125));
        TNorthPanel.setName("TNorthPanel");
        TNorthPanel.setFont(new Font("Dialog", 1, 11));
        TitleLabel.setText("Title");

        TitleLabel.setForeground(new Color(0, 0, 102));
        TitleLabel.setName("TitleLabel");
        TNorthPanel.add(TitleLabel, new AbsoluteConstraints(20, 20, -1, -1));

        TitleCB.setToolTipText("Select your preferred form of address.");
        TitleCB.setBackground(new Color(255, 255, 240));
        TitleCB.setPreferredSize(new Dimension(60, 25));
        TitleCB.setName("TitleCB");
        TitleCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TitleCBActionPerformed(evt);
            }
        });

        TNorthPanel.add(TitleCB, new AbsoluteConstraints(20, 40, -1, -1));

        TitleField.setToolTipText("Select your preferred form of address.");
        TitleField.setPreferredSize(new Dimension(60, 20));
        TitleField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TitleField.setName("TitleField");
        TNorthPanel.add(TitleField, new AbsoluteConstraints(90, 40, -1, -1));

        FirstNameLabel.setText("First Name");

        FirstNameLabel.setForeground(new Color(0, 0, 102));
        FirstNameLabel.setName("FirstNameLabel");
        FirstNameLabel.setLabelFor(FirstNameField);
        TNorthPanel.add(FirstNameLabel, new AbsoluteConstraints(170, 70, -1, -1));

        FirstNameField.setToolTipText("Enter your christian name.");
        FirstNameField.setBackground(new Color(255, 255, 240));
        FirstNameField.setPreferredSize(new Dimension(200, 20));
        FirstNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        FirstNameField.setName("FirstNameField");
        TNorthPanel.add(FirstNameField, new AbsoluteConstraints(170, 90, -1, -1));

        MiddleNameLabel.setText("Middle Name");

        MiddleNameLabel.setForeground(new Color(0, 0, 102));
        MiddleNameLabel.setName("MiddleNameLabel");
        MiddleNameLabel.setLabelFor(MiddleNameField);
        TNorthPanel.add(MiddleNameLabel, new AbsoluteConstraints(400, 70, -1, -1));

        MiddleNameField.setToolTipText("Enter your middle name.");
        MiddleNameField.setPreferredSize(new Dimension(200, 20));
        MiddleNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MiddleNameField.setName("MiddleNameField");
        TNorthPanel.add(MiddleNameField, new AbsoluteConstraints(400, 90, -1, -1));

        LastNameLabel.setText("Last Name");

        LastNameLabel.setToolTipText("Enter your family name.");
        LastNameLabel.setForeground(new Color(0, 0, 102));
        LastNameLabel.setName("LastNameLabel");
        LastNameLabel.setLabelFor(LastNameField);
        TNorthPanel.add(LastNameLabel, new AbsoluteConstraints(170, 20, -1, -1));

        LastNameField.setToolTipText("Enter your family name.");
        LastNameField.setPreferredSize(new Dimension(200, 20));
        LastNameField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        LastNameField.setName("LastNameField");
        TNorthPanel.add(LastNameField, new AbsoluteConstraints(170, 40, -1, -1));

        StudentNoLabel.setText("Student Number");

        StudentNoLabel.setForeground(new Color(0, 0, 102));
        StudentNoLabel.setName("StudentNoLabel");
        StudentNoLabel.setLabelFor(StudentNoField);
        TNorthPanel.add(StudentNoLabel, new AbsoluteConstraints(590, 40, -1, -1));

        StudentNoField.setToolTipText("Enter your student number.");
        StudentNoField.setPreferredSize(new Dimension(120, 20));
        StudentNoField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        StudentNoField.setName("SudentNoField");
        TNorthPanel.add(StudentNoField, new AbsoluteConstraints(690, 40, -1, -1));

        // The candidate panel takes the north slot of TopGrid, so its height comes from its
        // preferred size.
        TopGrid.add(TNorthPanel, BorderLayout.NORTH);

        // The west and east spacers frame the centre address panel and are shrunk together with
        // it.
        TWestPanel.setBackground(new Color(204, 204, 153));
        TWestPanel.setPreferredSize(new Dimension(30, 110));
        TWestPanel.setName("TWestPanel");
        TWestPanel.setFont(new Font("Dialog", 1, 11));
        TopGrid.add(TWestPanel, BorderLayout.WEST);

        TCentrePanel.setLayout(new AbsoluteLayout());

        TCentrePanel.setBorder(new TitledBorder(null, "Address", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        TCentrePanel.setBackground(new Color(255, 255, 204));
        TCentrePanel.setPreferredSize(new Dimension(200, 110));
        TCentrePanel.setName("TCentrePanel");
        AddressLine1Label.setText("Address Line 1");

        AddressLine1Label.setForeground(new Color(0, 0, 102));
        AddressLine1Label.setName("AddressLine1Label");
        AddressLine1Label.setLabelFor(AddressLine1Field);
        TCentrePanel.add(AddressLine1Label, new AbsoluteConstraints(60, 40, -1, -1));

        AddressLine1Field.setToolTipText("Enter the first line of your address.");
        AddressLine1Field.setPreferredSize(new Dimension(200, 20));
        AddressLine1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine1Field.setName("AddressLine1Field");
        TCentrePanel.add(AddressLine1Field, new AbsoluteConstraints(160, 40, -1, -1));

        AddressLine2Label.setText("Address Line 2");

        AddressLine2Label.setForeground(new Color(0, 0, 102));
        AddressLine2Label.setName("AddressLine2Label");
        AddressLine2Label.setLabelFor(AddressLine2Field);
        TCentrePanel.add(AddressLine2Label, new AbsoluteConstraints(60, 60, -1, -1));

        AddressLine2Field.setToolTipText("Enter the second line of your address.");
        AddressLine2Field.setPreferredSize(new Dimension(200, 20));
        AddressLine2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine2Field.setName("AddressLine2Field");
        TCentrePanel.add(AddressLine2Field, new AbsoluteConstraints(160, 60, -1, -1));

        AddressLine3Label.setText("Address Line 3");

        AddressLine3Label.setToolTipText("Enter the third line of your address.");
        AddressLine3Label.setForeground(new Color(0, 0, 102));
        AddressLine3Label.setName("AddressLine3Label");
        AddressLine3Label.setLabelFor(AddressLine3Field);
        TCentrePanel.add(AddressLine3Label, new AbsoluteConstraints(60, 80, -1, -1));

        AddressLine3Field.setToolTipText("Enter the third line of your address.");
        AddressLine3Field.setPreferredSize(new Dimension(200, 20));
        AddressLine3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        AddressLine3Field.setName("AddressLine3Field");
        TCentrePanel.add(AddressLine3Field, new AbsoluteConstraints(160, 80, -1, -1));

        SuburbLabel.setText("Suburb/City");

        SuburbLabel.setForeground(new Color(0, 0, 102));
        SuburbLabel.setName("SuburbLabel");
        SuburbLabel.setLabelFor(SuburbField);
        TCentrePanel.add(SuburbLabel, new AbsoluteConstraints(400, 40, -1, -1));

        SuburbField.setToolTipText("Enter the Suburb or City of your address.");
        SuburbField.setPreferredSize(new Dimension(100, 20));
        SuburbField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SuburbField.setName("SuburbField");
        TCentrePanel.add(SuburbField, new AbsoluteConstraints(480, 40, -1, -1));

        StateLabel.setText("State/Province");

        StateLabel.setToolTipText("Enter the State or Province of your address.");
        StateLabel.setForeground(new Color(0, 0, 102));
        StateLabel.setName("StateLabel");
        StateLabel.setLabelFor(StateField);
        TCentrePanel.add(StateLabel, new AbsoluteConstraints(380, 60, -1, -1));

        StateField.setToolTipText("Enter the State or Province of your address.");
        StateField.setPreferredSize(new Dimension(100, 20));
        StateField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        StateField.setName("StateField");
        TCentrePanel.add(StateField, new AbsoluteConstraints(480, 60, -1, -1));

        PostCodeLabel.setText("Post/ZipCode");

        PostCodeLabel.setForeground(new Color(0, 0, 102));
        PostCodeLabel.setName("PostCodeLabel");
        PostCodeLabel.setLabelFor(PostCodeField);
        TCentrePanel.add(PostCodeLabel, new AbsoluteConstraints(390, 80, -1, -1));

        PostCodeField.setToolTipText("Enter your Postal or Zip Code.");
        PostCodeField.setPreferredSize(new Dimension(100, 20));
        PostCodeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        PostCodeField.setName("PostCodeField");
        TCentrePanel.add(PostCodeField, new AbsoluteConstraints(480, 80, -1, -1));

        CountryCB.setToolTipText("Select the country in which you live from the selection box.");
        CountryCB.setBackground(new Color(255, 255, 240));
        CountryCB.setName("CountryCB");
        CountryCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CountryCBActionPerformed(evt);
            }
        });

        TCentrePanel.add(CountryCB, new AbsoluteConstraints(620, 60, -1, -1));

        CountryField.setPreferredSize(new Dimension(150, 20));
        CountryField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        CountryField.setName("CountryField");
        TCentrePanel.add(CountryField, new AbsoluteConstraints(620, 40, -1, -1));

        // The address panel takes the centre slot and receives whatever height the north and south
        // panels leave.
        TopGrid.add(TCentrePanel, BorderLayout.CENTER);

        TEastPanel.setBackground(new Color(204, 204, 153));
        TEastPanel.setPreferredSize(new Dimension(30, 110));
        TEastPanel.setName("TEastPanel");
        TopGrid.add(TEastPanel, BorderLayout.EAST);

        TSouthPanel.setLayout(new AbsoluteLayout());

        TSouthPanel.setBorder(new TitledBorder(null, "Demographics", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        TSouthPanel.setBackground(new Color(255, 255, 204));
        TSouthPanel.setPreferredSize(new Dimension(700, 110));
        TSouthPanel.setName("TSouthPanel");
        TSouthPanel.setFont(new Font("Dialog", 1, 11));
        SexCB.setBackground(new Color(255, 255, 240));
        SexCB.setPreferredSize(new Dimension(80, 26));
        SexCB.setName("SexCB");
        SexCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SexCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(SexCB, new AbsoluteConstraints(20, 20, -1, -1));

        // The Sex, Education, Race, Income, Marital Status and Religion fields are not editable.
        // Their text comes only from the combo box handlers and, for Sex, from choosing Mr. or Ms.
        // as the title.
        SexField.setEditable(false);
        SexField.setBackground(new Color(255, 255, 240));
        SexField.setPreferredSize(new Dimension(100, 20));
        SexField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SexField.setName("SexField");
        SexField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SexFieldActionPerformed(evt);
            }
        });

        TSouthPanel.add(SexField, new AbsoluteConstraints(110, 20, -1, -1));

        DOBLabel.setText("DOB");

        DOBLabel.setForeground(new Color(0, 0, 102));
        DOBLabel.setBackground(new Color(255, 204, 204));
        DOBLabel.setName("DOBLabel");
        DOBLabel.setLabelFor(DOBField);
        TSouthPanel.add(DOBLabel, new AbsoluteConstraints(290, 20, -1, -1));

        DOBField.setToolTipText("Enter the bottom of the income ranges to be recorded.");
        DOBField.setPreferredSize(new Dimension(100, 20));
        DOBField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        DOBField.setName("BaseIncomeField");
        DOBField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DOBFieldActionPerformed(evt);
            }
        });

        TSouthPanel.add(DOBField, new AbsoluteConstraints(320, 20, -1, -1));

        EducationCB.setToolTipText("Select your level of education from the list below.");
        EducationCB.setBackground(new Color(255, 255, 240));
        EducationCB.setName("EducationCB");
        EducationCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EducationCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(EducationCB, new AbsoluteConstraints(460, 20, -1, -1));

        EducationField.setEditable(false);
        EducationField.setBackground(new Color(255, 255, 240));
        EducationField.setPreferredSize(new Dimension(100, 20));
        EducationField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        EducationField.setName("EducationField");
        TSouthPanel.add(EducationField, new AbsoluteConstraints(600, 20, -1, -1));

        RaceCB.setToolTipText("Select the category below which most accurately describes your racial origin.");
        RaceCB.setBackground(new Color(255, 255, 240));
        RaceCB.setName("RaceCB");
        RaceCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RaceCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(RaceCB, new AbsoluteConstraints(730, 20, -1, -1));

        RaceField.setToolTipText("");
        RaceField.setEditable(false);
        RaceField.setBackground(new Color(255, 255, 240));
        RaceField.setPreferredSize(new Dimension(100, 20));
        RaceField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        RaceField.setName("RaceField");
        TSouthPanel.add(RaceField, new AbsoluteConstraints(870, 20, -1, -1));

        IncomeCB.setToolTipText("Select the group that contains your income from the list below.");
        IncomeCB.setBackground(new Color(255, 255, 240));
        IncomeCB.setName("IncomeCB");
        IncomeCB.setMinimumSize(new Dimension(130, 26));
        IncomeCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                IncomeCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(IncomeCB, new AbsoluteConstraints(20, 60, -1, -1));

        IncomeField.setEditable(false);
        IncomeField.setBackground(new Color(255, 255, 240));
        IncomeField.setPreferredSize(new Dimension(100, 20));
        IncomeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        IncomeField.setName("IncomeField");
        TSouthPanel.add(IncomeField, new AbsoluteConstraints(160, 60, -1, -1));

        MaritalStatusCB.setToolTipText("Select your Marital Status.");
        MaritalStatusCB.setBackground(new Color(255, 255, 240));
        MaritalStatusCB.setName("MaritalStatusCB");
        MaritalStatusCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MaritalStatusCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(MaritalStatusCB, new AbsoluteConstraints(380, 60, -1, -1));

        MaritalStatusField.setToolTipText("Select your current state of matrimony.");
        MaritalStatusField.setEditable(false);
        MaritalStatusField.setBackground(new Color(255, 255, 240));
        MaritalStatusField.setPreferredSize(new Dimension(100, 20));
        MaritalStatusField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        MaritalStatusField.setName("MaritalStatusField");
        TSouthPanel.add(MaritalStatusField, new AbsoluteConstraints(520, 60, -1, -1));

        ReligionCB.setToolTipText("Select the category below which most accurately describes your religion.");
        ReligionCB.setBackground(new Color(255, 255, 240));
        ReligionCB.setPreferredSize(new Dimension(100, 26));
        ReligionCB.setName("ReligionCB");
        ReligionCB.setMinimumSize(new Dimension(100, 26));
        ReligionCB.setMaximumSize(new Dimension(100, 26));
        ReligionCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ReligionCBActionPerformed(evt);
            }
        });

        TSouthPanel.add(ReligionCB, new AbsoluteConstraints(760, 60, -1, -1));

        ReligionField.setEditable(false);
        ReligionField.setBackground(new Color(255, 255, 240));
        ReligionField.setPreferredSize(new Dimension(100, 20));
        ReligionField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ReligionField.setName("ReligionField");
        TSouthPanel.add(ReligionField, new AbsoluteConstraints(870, 60, -1, -1));

        // TopGrid is complete: candidate details north, address in the centre between spacers,
        // demographics south.
        TopGrid.add(TSouthPanel, BorderLayout.SOUTH);

        BiogGridPanel.add(TopGrid);

        BottomGrid.setLayout(new BorderLayout());

        BottomGrid.setName("BottomGrid");
        BTopPanel.setLayout(new AbsoluteLayout());

        // The Division panel sits north in BottomGrid. Its preferred size is replaced when no
        // electoral division field is shown.
        BTopPanel.setBorder(new TitledBorder(null, "Division", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        BTopPanel.setBackground(new Color(255, 255, 204));
        BTopPanel.setPreferredSize(new Dimension(700, 75));
        BTopPanel.setName("BNorthPanel");
        BTopPanel.setFont(new Font("Dialog", 1, 11));
        ElectoralDivision1Label.setText("Electoral Division 1");

        ElectoralDivision1Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision1Label.setPreferredSize(new Dimension(200, 17));
        ElectoralDivision1Label.setName("ElectoralDivision1Label");
        ElectoralDivision1Label.setLabelFor(ElectoralDivision1Field);
        BTopPanel.add(ElectoralDivision1Label, new AbsoluteConstraints(20, 20, -1, -1));

        ElectoralDivision1Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision1Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision1Field.setName("ElectoralDivision1Field");
        BTopPanel.add(ElectoralDivision1Field, new AbsoluteConstraints(230, 20, -1, -1));

        ElectoralDivision2Label.setText("Electoral Division 2");

        ElectoralDivision2Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision2Label.setPreferredSize(new Dimension(200, 17));
        ElectoralDivision2Label.setName("ElectoralDivision2Label");
        ElectoralDivision2Label.setLabelFor(ElectoralDivision2Field);
        BTopPanel.add(ElectoralDivision2Label, new AbsoluteConstraints(20, 40, -1, -1));

        ElectoralDivision2Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision2Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision2Field.setName("ElectoralDivision2Field");
        BTopPanel.add(ElectoralDivision2Field, new AbsoluteConstraints(230, 40, -1, -1));

        ElectoralDivision3Label.setText("Electoral Division 3");

        ElectoralDivision3Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision3Label.setPreferredSize(new Dimension(200, 17));
        ElectoralDivision3Label.setName("ElectoralDivision3Label");
        ElectoralDivision3Label.setLabelFor(ElectoralDivision3Field);
        BTopPanel.add(ElectoralDivision3Label, new AbsoluteConstraints(560, 20, -1, -1));

        ElectoralDivision3Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision3Field.setBackground(new Color(255, 255, 240));
        ElectoralDivision3Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision3Field.setName("ElectoralDivision4Field");
        BTopPanel.add(ElectoralDivision3Field, new AbsoluteConstraints(770, 20, -1, -1));

        ElectoralDivision4Label.setText("Electoral Division 4");

        ElectoralDivision4Label.setForeground(new Color(0, 0, 102));
        ElectoralDivision4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        ElectoralDivision4Label.setPreferredSize(new Dimension(200, 17));
        ElectoralDivision4Label.setName("ElectoralDivision4Label");
        ElectoralDivision4Label.setLabelFor(ElectoralDivision4Field);
        BTopPanel.add(ElectoralDivision4Label, new AbsoluteConstraints(560, 40, -1, -1));

        ElectoralDivision4Field.setToolTipText("Enter the electoral division.");
        ElectoralDivision4Field.setBackground(new Color(255, 255, 240));
        ElectoralDivision4Field.setPreferredSize(new Dimension(150, 20));
        ElectoralDivision4Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        ElectoralDivision4Field.setName("ElectoralDivision4Field");
        BTopPanel.add(ElectoralDivision4Field, new AbsoluteConstraints(770, 40, -1, -1));

        // BottomGrid mirrors TopGrid: division north, test details in the centre between spacers,
        // user-defined fields south.
        BottomGrid.add(BTopPanel, BorderLayout.NORTH);

        BWestPanel.setBackground(new Color(204, 204, 153));
        BWestPanel.setPreferredSize(new Dimension(30, 60));
        BWestPanel.setName("BWestPanel");
        BottomGrid.add(BWestPanel, BorderLayout.WEST);

        BCentrePanel.setLayout(new AbsoluteLayout());

        BCentrePanel.setBorder(new TitledBorder(null, "Test Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        BCentrePanel.setBackground(new Color(255, 255, 204));
        BCentrePanel.setPreferredSize(new Dimension(700, 60));
        BCentrePanel.setName("BCentrePanel");
        TestDateLabel.setText("Test Date");

        TestDateLabel.setForeground(new Color(0, 0, 102));
        TestDateLabel.setBackground(new Color(255, 255, 153));
        TestDateLabel.setName("TestDateLabel");
        TestDateLabel.setLabelFor(TestDateField);
        BCentrePanel.add(TestDateLabel, new AbsoluteConstraints(40, 20, -1, -1));

        TestDateField.setToolTipText("This should be the date the test is being taken.");
        TestDateField.setBackground(new Color(255, 255, 240));
        TestDateField.setPreferredSize(new Dimension(100, 20));
        TestDateField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TestDateField.setName("TestDateField");
        TestDateField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TestDateFieldActionPerformed(evt);
            }
        });

        BCentrePanel.add(TestDateField, new AbsoluteConstraints(40, 40, -1, -1));

        YearLabel.setText("Year");

        YearLabel.setForeground(new Color(0, 0, 102));
        YearLabel.setName("YearLabel");
        YearLabel.setLabelFor(YearField);
        BCentrePanel.add(YearLabel, new AbsoluteConstraints(640, 20, -1, -1));

        YearField.setToolTipText("Enter your year of school for which this test is a requisite.");
        YearField.setPreferredSize(new Dimension(55, 20));
        YearField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        YearField.setName("YearField");
        YearField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                YearFieldActionPerformed(evt);
            }
        });

        BCentrePanel.add(YearField, new AbsoluteConstraints(640, 40, -1, -1));

        SubjectLabel.setText("Subject");

        SubjectLabel.setForeground(new Color(0, 0, 102));
        SubjectLabel.setName("SubjectLabel");
        BCentrePanel.add(SubjectLabel, new AbsoluteConstraints(160, 20, -1, -1));

        SubjectField.setPreferredSize(new Dimension(200, 20));
        SubjectField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SubjectField.setName("SubjectField");
        BCentrePanel.add(SubjectField, new AbsoluteConstraints(160, 40, -1, -1));

        GradeLabel.setText("Grade");

        GradeLabel.setForeground(new Color(0, 0, 102));
        GradeLabel.setName("GradeLabel");
        BCentrePanel.add(GradeLabel, new AbsoluteConstraints(740, 20, -1, -1));

        GradeField.setToolTipText("Enter the school grade for which this test is a prerequisite.");
        GradeField.setPreferredSize(new Dimension(60, 20));
        GradeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        GradeField.setName("GradeField");
        BCentrePanel.add(GradeField, new AbsoluteConstraints(740, 40, -1, -1));

        TeacherLabel.setText("Teacher");

        TeacherLabel.setToolTipText("Enter the name of the teacher administering this test.");
        TeacherLabel.setForeground(new Color(0, 0, 102));
        TeacherLabel.setName("TeacherLabel");
        TeacherLabel.setLabelFor(TeacherField);
        BCentrePanel.add(TeacherLabel, new AbsoluteConstraints(390, 20, -1, -1));

        TeacherField.setToolTipText("Enter the name of the teacher administering this test.");
        TeacherField.setBackground(new Color(255, 255, 240));
        TeacherField.setPreferredSize(new Dimension(240, 20));
        TeacherField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        TeacherField.setName("TeacherField");
        BCentrePanel.add(TeacherField, new AbsoluteConstraints(390, 40, -1, -1));

        SchoolLabel.setText("School");

        SchoolLabel.setForeground(new Color(0, 0, 102));
        SchoolLabel.setName("SchoolLabel");
        SchoolLabel.setLabelFor(SchoolField);
        BCentrePanel.add(SchoolLabel, new AbsoluteConstraints(340, 80, -1, -1));

        SchoolField.setToolTipText("Enter the name of the school where the test is being administered.");
        SchoolField.setBackground(new Color(255, 255, 240));
        SchoolField.setPreferredSize(new Dimension(400, 20));
        SchoolField.setBorder(new BevelBorder(BevelBorder.LOWERED));
        SchoolField.setName("SchoolField");
        BCentrePanel.add(SchoolField, new AbsoluteConstraints(390, 80, -1, -1));

        BottomGrid.add(BCentrePanel, BorderLayout.CENTER);

        BEastPanel.setBackground(new Color(204, 204, 153));
        BEastPanel.setPreferredSize(new Dimension(30, 60));
        BEastPanel.setName("BEastPanel");
        BottomGrid.add(BEastPanel, BorderLayout.EAST);

        BSouthPanel.setLayout(new AbsoluteLayout());

        BSouthPanel.setBorder(new TitledBorder(null, "Other", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11), new Color(0, 0, 102)));
        BSouthPanel.setBackground(new Color(255, 255, 204));
        BSouthPanel.setPreferredSize(new Dimension(700, 150));
        BSouthPanel.setName("BSouthPanel");
        UserDefined1Label.setText("User Defined1");

        UserDefined1Label.setForeground(new Color(0, 0, 102));
        UserDefined1Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined1Label.setPreferredSize(new Dimension(175, 17));
        UserDefined1Label.setName("UserDefined1Label");
        UserDefined1Label.setLabelFor(UserDefined1Field);
        BSouthPanel.add(UserDefined1Label, new AbsoluteConstraints(10, 20, -1, -1));

        UserDefined1Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined1Field.setBackground(new Color(255, 255, 240));
        UserDefined1Field.setPreferredSize(new Dimension(255, 20));
        UserDefined1Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined1Field.setName("UserDefinedField1");
        // The explicit 240 by 20 in the constraints overrides the preferred size, so all six
        // user-defined fields are 240 pixels wide rather than 255.
        BSouthPanel.add(UserDefined1Field, new AbsoluteConstraints(190, 20, 240, 20));

        UserDefined2Label.setText("User Defined 2");

        UserDefined2Label.setForeground(new Color(0, 0, 102));
        UserDefined2Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined2Label.setPreferredSize(new Dimension(175, 17));
        UserDefined2Label.setName("UserDefined2Label");
        UserDefined2Label.setLabelFor(UserDefined2Field);
        BSouthPanel.add(UserDefined2Label, new AbsoluteConstraints(10, 60, -1, -1));

        UserDefined2Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined2Field.setBackground(new Color(255, 255, 240));
        UserDefined2Field.setPreferredSize(new Dimension(255, 20));
        UserDefined2Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined2Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined2Field.setName("UserDefinedField2");
        BSouthPanel.add(UserDefined2Field, new AbsoluteConstraints(190, 60, 240, 20));

        UserDefined3Label.setText("User Defined 3");

        UserDefined3Label.setForeground(new Color(0, 0, 102));
        UserDefined3Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined3Label.setPreferredSize(new Dimension(175, 17));
        UserDefined3Label.setName("UserDefined3Label");
        UserDefined3Label.setLabelFor(UserDefined3Field);
        BSouthPanel.add(UserDefined3Label, new AbsoluteConstraints(10, 100, -1, -1));

        UserDefined3Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined3Field.setBackground(new Color(255, 255, 240));
        UserDefined3Field.setPreferredSize(new Dimension(255, 20));
        UserDefined3Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined3Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined3Field.setName("UserDefinedField3");
        BSouthPanel.add(UserDefined3Field, new AbsoluteConstraints(190, 100, 240, 20));

        UserDefined4Label.setText("User Defined 4");

        UserDefined4Label.setForeground(new Color(0, 0, 102));
        UserDefined4Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined4Label.setPreferredSize(new Dimension(175, 17));
        UserDefined4Label.setName("UserDefined4Label");
        UserDefined4Label.setLabelFor(UserDefined4Field);
        BSouthPanel.add(UserDefined4Label, new AbsoluteConstraints(500, 20, -1, 20));

        UserDefined4Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined4Field.setBackground(new Color(255, 255, 240));
        UserDefined4Field.setPreferredSize(new Dimension(255, 20));
        UserDefined4Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined4Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined4Field.setName("UserDefinedField4");
        BSouthPanel.add(UserDefined4Field, new AbsoluteConstraints(680, 20, 240, 20));

        UserDefined5Label.setText("User Defined 5");

        UserDefined5Label.setForeground(new Color(0, 0, 102));
        UserDefined5Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined5Label.setPreferredSize(new Dimension(175, 17));
        UserDefined5Label.setName("UserDefined5Label");
        UserDefined5Label.setLabelFor(UserDefined5Field);
        BSouthPanel.add(UserDefined5Label, new AbsoluteConstraints(500, 60, -1, -1));

        UserDefined5Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined5Field.setBackground(new Color(255, 255, 240));
        UserDefined5Field.setPreferredSize(new Dimension(255, 20));
        UserDefined5Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined5Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined5Field.setName("UserDefinedField5");
        BSouthPanel.add(UserDefined5Field, new AbsoluteConstraints(680, 60, 240, 20));

        UserDefined6Label.setText("User Defined 6");

        UserDefined6Label.setForeground(new Color(0, 0, 102));
        UserDefined6Label.setHorizontalAlignment(SwingConstants.RIGHT);
        UserDefined6Label.setPreferredSize(new Dimension(175, 17));
        UserDefined6Label.setName("UserDefined6Label");
        UserDefined6Label.setLabelFor(UserDefined6Field);
        BSouthPanel.add(UserDefined6Label, new AbsoluteConstraints(500, 100, -1, -1));

        UserDefined6Field.setToolTipText("Enter the name for the additional information to be collected.");
        UserDefined6Field.setBackground(new Color(255, 255, 240));
        UserDefined6Field.setPreferredSize(new Dimension(255, 20));
        UserDefined6Field.setBorder(new BevelBorder(BevelBorder.LOWERED));
        UserDefined6Field.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        UserDefined6Field.setName("UserDefinedField6");
        BSouthPanel.add(UserDefined6Field, new AbsoluteConstraints(680, 100, 240, 20));

        BottomGrid.add(BSouthPanel, BorderLayout.SOUTH);

        BiogGridPanel.add(BottomGrid);

        // Bottom row: ReturnButton with the red ErrorMessage area beside it, where every
        // validation and parse message is written.
        ErrorMessagePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        ErrorMessagePanel.setBackground(new Color(204, 204, 153));
        ErrorMessagePanel.setName("ErrorMessagePanel");
        ReturnButton.setIcon(new ImageIcon(getClass().getResource("/ReturnIcon.gif")));

        // This caption and tooltip remain only in "V" mode; the constructor replaces them
        // otherwise.
        ReturnButton.setToolTipText("Return to biographical details definition.");
        ReturnButton.setForeground(new Color(95, 158, 160));
        ReturnButton.setText("Return");
        ReturnButton.setBackground(new Color(255, 255, 240));
        ReturnButton.setPreferredSize(new Dimension(100, 35));
        ReturnButton.setBorder(new BevelBorder(BevelBorder.RAISED));
        ReturnButton.setMaximumSize(new Dimension(100, 35));
        ReturnButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        ReturnButton.setName("ReturnButton");
        ReturnButton.setMinimumSize(new Dimension(100, 35));
        ReturnButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ReturnButtonActionPerformed(evt);
            }
        });

        ErrorMessagePanel.add(ReturnButton);

        // ErrorMessage is a wrapped text area used as a status line. Each message replaces the
        // previous one, and no code in this class sets it back to empty.
        ErrorMessage.setLineWrap(true);

        ErrorMessage.setForeground(new Color(255, 0, 51));
        ErrorMessage.setFont(new Font("Dialog", 1, 11));
        ErrorMessage.setBackground(new Color(204, 204, 153));
        ErrorMessage.setPreferredSize(new Dimension(400, 40));
        ErrorMessage.setName("ErrorMessage");
        ErrorMessagePanel.add(ErrorMessage);

        BiogGridPanel.add(ErrorMessagePanel);

        // BiogGridPanel scrolls inside BiogSP, so the fixed absolute positions stay reachable in a
        // smaller window.
        BiogSP.setViewportView(BiogGridPanel);

        getContentPane().add(BiogSP);

    }

    /**
     * Runs when Enter is pressed in the test date field. It parses with dateFormatter only to
     * check the text and, on failure, shows a message and beeps; the field text is left unchanged.
     */
    private void TestDateFieldActionPerformed(java.awt.event.ActionEvent evt) {
         try 	
		 {
				    java.lang.String tString = TestDateField.getText();
				    dateFormatter.parse(tString);
				              } 
				                          catch (java.text.ParseException exception)   {
				                                     ErrorMessage.setText("Invalid test date.  Enter test date."); 
				this.getToolkit().beep();
					     } 
    }

    /**
     * The same Enter check for the date of birth field, with its own message. Nothing is stored on
     * success.
     */
    private void DOBFieldActionPerformed(java.awt.event.ActionEvent evt) {
        
	try 
			  {
			    java.lang.String vString = DOBField.getText();
			    dateFormatter.parse(vString);
			              } 
			                          catch (java.text.ParseException exception)   {
			                                     ErrorMessage.setText("Invalid date of birth.  Enter date of birth in form DD/MM/YY."); 
			    this.getToolkit().beep();
			                  }
    }

    /**
     * Copies the chosen education level into the read-only EducationField. Index 0 is the prompt
     * and is ignored, so the field keeps its earlier value.
     */
    private void EducationCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (EducationCB.getSelectedIndex() > 0){
        	String education = EducationCB.getSelectedItem().toString(); 
		  EducationField.setText(education);
        }
    }

    /**
     * Marital status follows the same rule: a real choice replaces the field text, and the prompt
     * leaves it alone.
     */
    private void MaritalStatusCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (MaritalStatusCB.getSelectedIndex() > 0){
        	String mStatus = MaritalStatusCB.getSelectedItem().toString();
	        MaritalStatusField.setText(mStatus);
        }        
    }

    /**
     * Handles both a user press and the constructor's doClick. In mode "K" it checks visible
     * fields in a fixed order and stops at the first empty one with a message, a beep and focus
     * moved to that field. Only when every check passes, or in any other mode, is the frame
     * hidden.
     */
    private void ReturnButtonActionPerformed(java.awt.event.ActionEvent evt) {
            
            // equals compares text here, so any String reading "K" turns the checks on.
            if (Entry.equals("K")) {
                    	// Every visible field must be filled in
		   	if (TitleField.isVisible()) {if (TitleField.getText().length() < 1) {
		   		ErrorMessage.setText("Title must be entered."); 
		   		this.getToolkit().beep(); 
		   		TitleField.requestFocus(); 
		   		return;}
		   		}
		   	if (LastNameField.isVisible()) {if (LastNameField.getText().length() < 1) {
		   		ErrorMessage.setText("Last name must be entered."); 
		   		this.getToolkit().beep(); 
		   		LastNameField.requestFocus(); 
		   		return;}
		   		}
		   	if (FirstNameField.isVisible()) {if (FirstNameField.getText().length() < 1) {
		   		ErrorMessage.setText("First name must be entered."); 
		   		this.getToolkit().beep(); 
		   		FirstNameField.requestFocus(); 
		   		return;}
		   		}
		   	if (StudentNoField.isVisible()) {if (StudentNoField.getText().length() < 1) {
		   		ErrorMessage.setText("Student number must be entered."); 
		   		this.getToolkit().beep(); 
		   		StudentNoField.requestFocus(); 
		   		return;}
		   		}
		   	// The address passes if any of its three lines has text. Only AddressLine1's
		   	// visibility is tested, so a hidden first line skips the address check entirely.
		   	if (AddressLine1Field.isVisible()) {if (AddressLine1Field.getText().length() < 1
		   								&& AddressLine2Field.getText().length() < 1
		   								&& AddressLine3Field.getText().length() < 1) {
		   								
		   	
		   		ErrorMessage.setText("Address must be entered."); 
		   		this.getToolkit().beep(); 
		   		AddressLine1Field.requestFocus(); 
		   		return;}
		   		}
		   	
		   	if (SuburbField.isVisible()) {if (SuburbField.getText().length() < 1) {
		   		ErrorMessage.setText("Suburb must be entered."); 
		   		this.getToolkit().beep(); 
		   		SuburbField.requestFocus(); 
		   		return;}
		   		}
		   	if (StateField.isVisible()) {if (StateField.getText().length() < 1) {
		   		ErrorMessage.setText("State must be entered."); 
		   		this.getToolkit().beep(); 
		   		StateField.requestFocus(); 
		   		return;}
		   		}
		   	if (PostCodeField.isVisible()) {if (PostCodeField.getText().length() < 1) {
		   		ErrorMessage.setText("Post code must be entered."); 
		   		this.getToolkit().beep(); 
		   		PostCodeField.requestFocus(); 
		   		return;}
		   		}
		   	if (CountryField.isVisible()) {if (CountryField.getText().length() < 1) {
		   		ErrorMessage.setText("Country must be entered."); 
		   		this.getToolkit().beep(); 
		   		CountryField.requestFocus(); 
		   		return;}
		   		}
		   	
		   	// These six fields can only be filled from their combo boxes, so an empty one means no
		   	// choice has been made yet.
		   	if (SexField.isVisible()) {if (SexField.getText().length() < 1) {
		   		ErrorMessage.setText("Sex field must be entered."); 
		   		this.getToolkit().beep(); 
		   		SexField.requestFocus(); 
		   		return;}
		   		}
		   	// The date editor fills DOBField with the current date when the field is enabled, so
		   	// this check fails only if the user clears the text.
		   	if (DOBField.isVisible()) {if (DOBField.getText().length() < 1) {
		   		ErrorMessage.setText("Date of birth must be entered."); 
		   		this.getToolkit().beep(); 
		   		DOBField.requestFocus(); 
		   		return;}
		   		}
		   	
		   	if (EducationField.isVisible()) {if (EducationField.getText().length() < 1) {
		   		ErrorMessage.setText("Education field must be entered."); 
		   		this.getToolkit().beep(); 
		   		EducationField.requestFocus(); 
		   		return;}
		   		}
		    	
		   	if (RaceField.isVisible()) {if (RaceField.getText().length() < 1) {
		   		ErrorMessage.setText("Race must be entered."); 
		   		this.getToolkit().beep(); 
		   		RaceField.requestFocus(); 
		   		return;}
		   		}
		   	if (IncomeField.isVisible()) {if (IncomeField.getText().length() < 1) {
		   		ErrorMessage.setText("Income must be entered."); 
		   		this.getToolkit().beep(); 
		   		IncomeField.requestFocus(); 
		   		return;}
		   		}
		     	
		   	if (MaritalStatusField.isVisible()) {if (MaritalStatusField.getText().length() < 1) {
		   		ErrorMessage.setText("Marital status must be entered."); 
		   		this.getToolkit().beep(); 
		   		MaritalStatusField.requestFocus(); 
		   		return;}
		   		}
		   	if (ReligionField.isVisible()) {if (ReligionField.getText().length() < 1) {
		   		ErrorMessage.setText("Religion must be entered."); 
		   		this.getToolkit().beep(); 
		   		ReligionField.requestFocus(); 
		   		return;}
		   		}
		   	// Electoral division fields start with their default text, so they fail here only when
		   	// that default is empty and nothing was typed.
		   	if (ElectoralDivision1Field.isVisible()) {if (ElectoralDivision1Field.getText().length() < 1) {
		   		ErrorMessage.setText("Electoral Division must be entered."); 
		   		this.getToolkit().beep(); 
		   		ElectoralDivision1Field.requestFocus(); 
		   		return;}
		   		}
		   	if (ElectoralDivision2Field.isVisible()) {if (ElectoralDivision2Field.getText().length() < 1) {
		   		ErrorMessage.setText("Electoral Division must be entered."); 
		   		this.getToolkit().beep(); 
		   		ElectoralDivision2Field.requestFocus(); 
		   		return;}
		   		}
		   	if (ElectoralDivision3Field.isVisible()) {if (ElectoralDivision3Field.getText().length() < 1) {
		   		ErrorMessage.setText("Electoral Division must be entered."); 
		   		this.getToolkit().beep(); 
		   		ElectoralDivision3Field.requestFocus(); 
		   		return;}
		   		}
		   	if (ElectoralDivision4Field.isVisible()) {if (ElectoralDivision4Field.getText().length() < 1) {
		   		ErrorMessage.setText("Electoral Division must be entered."); 
		   		this.getToolkit().beep(); 
		   		ElectoralDivision4Field.requestFocus(); 
		   		return;}
		   		}
		   	
		   	if (TestDateField.isVisible()) {if (TestDateField.getText().length() < 1) {
		   		ErrorMessage.setText("Test date must be entered."); 
		   		this.getToolkit().beep(); 
		   		TestDateField.requestFocus(); 
		   		return;}
		   		}
		   	if (YearField.isVisible()) {if (YearField.getText().length() < 1) {
		   		ErrorMessage.setText("Year must be entered."); 
		   		this.getToolkit().beep(); 
		   		YearField.requestFocus(); 
		   		return;}
		   		}
		   	if (SubjectField.isVisible()) {if (SubjectField.getText().length() < 1) {
		   		ErrorMessage.setText("Subject must be entered."); 
		   		this.getToolkit().beep(); 
		   		SubjectField.requestFocus(); 
		   		return;}
		   		}
		   	if (GradeField.isVisible()) {if (GradeField.getText().length() < 1) {
		   		ErrorMessage.setText("Grade must be entered."); 
		   		this.getToolkit().beep(); 
		   		GradeField.requestFocus(); 
		   		return;}
		   		}
		   	if (TeacherField.isVisible()) {
		   			if (TeacherField.getText().length() < 1) {
		   		ErrorMessage.setText("Teacher must be entered."); 
		   		this.getToolkit().beep(); 
		   		TeacherField.requestFocus(); 
		   		return;}
		   		}
		   	// SchoolField may already hold DefaultSchool from the record, which satisfies this
		   	// check.
		   	if (SchoolField.isVisible()) {
		   			
		   			if (SchoolField.getText().length() < 1) {
		   		ErrorMessage.setText("School must be entered."); 
		   		this.getToolkit().beep(); 
		   		SchoolField.requestFocus(); 
		   		return;}
		   		}
		    
		   	
		   	// The user-defined fields share one generic message; moving focus shows the user which
		   	// field is empty.
		   	if (UserDefined1Field.isVisible()) {
		   		if (UserDefined1Field.getText().length() < 1) { 
		   			ErrorMessage.setText("Field must be entered."); 
		   			this.getToolkit().beep(); 
		   			UserDefined1Field.requestFocus(); 
		   			return;}
		   		}
		   	if (UserDefined2Field.isVisible()) {
		   			if (UserDefined2Field.getText().length() < 1) { 
		   				ErrorMessage.setText("Field must be entered."); 
		   				this.getToolkit().beep(); 
		   				UserDefined2Field.requestFocus(); 
		   				return;}
		   				}
		   	if (UserDefined3Field.isVisible()) {
		   			if (UserDefined3Field.getText().length() < 1) { 
		   				ErrorMessage.setText("Field must be entered."); 
		   				this.getToolkit().beep(); 
		   				UserDefined3Field.requestFocus(); 
		   				return;}
		   				}
		   	if (UserDefined4Field.isVisible()) {
		   			if (UserDefined4Field.getText().length() < 1) { 
		   				ErrorMessage.setText("Field must be entered."); 
		   				this.getToolkit().beep(); 
		   				UserDefined4Field.requestFocus(); 
		   				return;}
		   	}	
		   	if (UserDefined5Field.isVisible()) {
		   			if (UserDefined5Field.getText().length() < 1) { 
		   				ErrorMessage.setText("Field must be entered."); 
		   				this.getToolkit().beep(); 
		   				UserDefined5Field.requestFocus(); 
		   				return;}
		   				}
		   	if (UserDefined6Field.isVisible()) {
		   			if (UserDefined6Field.getText().length() < 1) { 
		   				ErrorMessage.setText("Field must be entered."); 
		   				this.getToolkit().beep(); 
		   				UserDefined6Field.requestFocus(); 
		   				return;}
		   				}
		
                }
                // Reached when every check passes or when the mode is not "K". The frame is
                // hidden, not disposed, so the getters can still read the entered values
                // afterwards.
                this.setVisible(false);

    }

    private void ReligionCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (ReligionCB.getSelectedIndex() > 0){
        	String religion = ReligionCB.getSelectedItem().toString(); 
		  ReligionField.setText(religion);
        }

    }

    /**
     * Copies the chosen income band or custom label into the read-only IncomeField; the prompt at
     * index 0 is ignored.
     */
    private void IncomeCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (IncomeCB.getSelectedIndex() > 0){
        	String income = IncomeCB.getSelectedItem().toString();
		  IncomeField.setText(income);
        }
    }

    /**
     * Copies the chosen race into RaceField unless the prompt is selected.
     */
    private void RaceCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (RaceCB.getSelectedIndex() > 0){
        	String race = RaceCB.getSelectedItem().toString();
		RaceField.setText(race);
        }
    }

    /**
     * Copies the chosen sex into SexField unless the prompt is selected. This can overwrite a
     * value set from the title.
     */
    private void SexCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (SexCB.getSelectedIndex() > 0){
        	String gender = SexCB.getSelectedItem().toString();
		SexField.setText(gender);
        }
    }

    private void CountryCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (CountryCB.getSelectedIndex() > 0){
        	String country = CountryCB.getSelectedItem().toString();
		  CountryField.setText(country);
        }
    }

    /**
     * Copies the chosen title and, for Mr. or Ms., also fills SexField when it is shown. Dr. and
     * Prof. leave Sex untouched, and a later choice in SexCB can override what the title set.
     */
    private void TitleCBActionPerformed(java.awt.event.ActionEvent evt) {
        if (TitleCB.getSelectedIndex() > 0){
            		String preTitle = TitleCB.getSelectedItem().toString();
		        TitleField.setText(preTitle);
		        if (TitleCB.getSelectedItem().equals("Mr.") && SexField.isVisible())	SexField.setText("Male");
		        if (TitleCB.getSelectedItem().equals("Ms.") && SexField.isVisible())	SexField.setText("Female");
        }
    }

    /**
     * Enter handler for the year field. It parses with the yyyy pattern and, on failure, reports
     * "Invalid year." and beeps.
     */
    private void YearFieldActionPerformed(java.awt.event.ActionEvent evt) {
        
		  try { 
					    java.lang.String yString = YearField.getText();
			NumberFormat radar = NumberFormat.getInstance();
                  m_yearFormat.parse(yString);
		             } catch (java.text.ParseException exception) {
			             ErrorMessage.setText("Invalid year."); 
			    this.getToolkit().beep();
				} 
				 		         
    }

    private void SexFieldActionPerformed(java.awt.event.ActionEvent evt) {

 
        
  	}

    
    /** Disposes of this frame. */
    final void exitForm(WindowEvent evt) {
        // dispose releases the window's native resources. Unlike the hide in
        // ReturnButtonActionPerformed, it takes the window off screen for good until it is shown
        // again.
        dispose();
    }

    public static void main(String args[]) 
    {
        
        // Stand-alone run with empty arguments. The resulting file name is empty and does not
        // exist, so the constructor shows its access error and returns before reading; the frame
        // then appears with every component visible. show() is the older equivalent of
        // setVisible(true).
        BioReadFrame FR = new BioReadFrame("", "", "", "", false, "");
        FR.show();  
        
       
    }
    
    // Variables declaration - do not modify
    private JTextField MiddleNameField;
    private JTextField UserDefined1Field;
    private JTextField TeacherField;
    private JLabel ElectoralDivision4Label;
    private JLabel MiddleNameLabel;
    private JTextField SubjectField;
    private JLabel UserDefined1Label;
    private JLabel TeacherLabel;
    private JTextField UserDefined4Field;
    private JComboBox TitleCB;
    private JPanel TopGrid;
    private JComboBox ReligionCB;
    private JLabel SubjectLabel;
    private JTextArea ErrorMessage;
    private JLabel UserDefined4Label;
    private JPanel TWestPanel;
    private JTextField AddressLine2Field;
    private JTextField SchoolField;
    private JPanel BiogGridPanel;
    private JTextField ElectoralDivision3Field;
    private JLabel AddressLine2Label;
    private JLabel SchoolLabel;
    private JComboBox MaritalStatusCB;
    private JComboBox EducationCB;
    private JPanel ErrorMessagePanel;
    private JTextField YearField;
    private JTextField ReligionField;
    private JLabel ElectoralDivision3Label;
    private JLabel YearLabel;
    private JTextField TitleField;
    private JTextField UserDefined3Field;
    private JTextField StateField;
    private JPanel TSouthPanel;
    private JPanel BTopPanel;
    private JTextField LastNameField;
    private JPanel TCentrePanel;
    private JComboBox CountryCB;
    private JButton ReturnButton;
    private JLabel TitleLabel;
    private JLabel UserDefined3Label;
    private JLabel StateLabel;
    private JTextField AddressLine1Field;
    private JTextField PostCodeField;
    private JTextField UserDefined6Field;
    private JTextField RaceField;
    private JPanel TEastPanel;
    private JLabel LastNameLabel;
    private JScrollPane BiogSP;
    private JTextField ElectoralDivision2Field;
    private JPanel BWestPanel;
    private JTextField FirstNameField;
    private JLabel AddressLine1Label;
    private JTextField StudentNoField;
    private JLabel PostCodeLabel;
    private JLabel UserDefined6Label;
    private JTextField MaritalStatusField;
    private JPanel BCentrePanel;
    private JTextField TestDateField;
    private JTextField CountryField;
    private JTextField DOBField;
    private JLabel ElectoralDivision2Label;
    private JLabel FirstNameLabel;
    private JLabel StudentNoLabel;
    private JPanel BSouthPanel;
    private JTextField SexField;
    private JPanel TNorthPanel;
    private JLabel TestDateLabel;
    private JLabel DOBLabel;
    private JTextField UserDefined2Field;
    private JTextField GradeField;
    private JTextField EducationField;
    private JComboBox IncomeCB;
    private JTextField IncomeField;
    private JLabel UserDefined2Label;
    private JPanel BottomGrid;
    private JTextField SuburbField;
    private JLabel GradeLabel;
    private JTextField UserDefined5Field;
    private JComboBox RaceCB;
    private JTextField ElectoralDivision1Field;
    private JLabel SuburbLabel;
    private JLabel UserDefined5Label;
    private JPanel BEastPanel;
    private JTextField AddressLine3Field;
    private JLabel ElectoralDivision1Label;
    private JComboBox SexCB;
    private JTextField ElectoralDivision4Field;
    private JLabel AddressLine3Label;
    // End of variables declaration


static class DateTimeEditor {

        /**
         * Durations in milliseconds. ONE_DAY is 86,400,000 and ONE_HOUR is 3,600,000, the same
         * figures written as literals in UpDownAction.
         */
        public static final long ONE_SECOND = 1000;
        public static final long ONE_MINUTE = 60 * ONE_SECOND;
        public static final long ONE_HOUR = 60 * ONE_MINUTE;
        public static final long ONE_DAY = 24 * ONE_HOUR;
        public static final long ONE_WEEK = 7 * ONE_DAY;
        /**
         * Values for m_timeOrDateType. 0 and 1 choose a locale time or date format in setupFormat,
         * and 2 selects the frame's yyyy format.
         */
        public static final int TIME = 0;
        public static final int DATE = 1;
        public static final int DATETIME = 2;
        private int m_timeOrDateType;
        private int m_lengthStyle;
        private DateFormat m_format;
        private Calendar m_calendar;
        /**
         * FieldPositions of the date fields present in the formatted text. setDate rebuilds them
         * every time it runs.
         */
        private ArrayList m_fieldPositions;
        /**
         * Date currently shown. It starts as the time of construction, so each editor's field
         * first shows the current date or year.
         */
        private Date m_lastDate;
        private Caret m_caret;
        /**
         * DateFormat field id under the caret, or -1 when no field is found. UpDownAction switches
         * on this value.
         */
        private int m_curField;
        private JTextField m_textField;
        public JTextField targetField;
        private AbstractAction m_upAction;
        private AbstractAction m_downAction;
        /**
         * Owning frame, used for its year format, its arrow buttons and repaint.
         */
        private final BioReadFrame form;

        /**
         * Editor for tf with a time or date format of the given length style; type 1 with style 2,
         * for example, gives a medium date. The actions and m_fieldTypes are set before init
         * because init installs the actions and reinit formats with the field list.
         */
        public DateTimeEditor(BioReadFrame form, JTextField tf, int timeOrDateType, int lengthStyle) {
            this.form = form;
            m_calendar = Calendar.getInstance(Locale.getDefault());
            m_fieldPositions = new ArrayList();
            m_lastDate = new Date();
            m_curField = -1;
            m_upAction = new UpDownAction(this, 1, "up");
            m_downAction = new UpDownAction(this, -1, "down");
            // Field ids to look for, from era to hour. form.m_yearFormat.YEAR_FIELD is the
            // DateFormat.YEAR_FIELD constant reached through an instance.
            m_fieldTypes = (new int[] {
                DateFormat.ERA_FIELD, form.m_yearFormat.YEAR_FIELD, DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD, DateFormat.HOUR_OF_DAY1_FIELD, DateFormat.HOUR_OF_DAY0_FIELD, DateFormat.MINUTE_FIELD, DateFormat.SECOND_FIELD, DateFormat.MILLISECOND_FIELD, DateFormat.DAY_OF_WEEK_FIELD, DateFormat.DAY_OF_YEAR_FIELD, DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD, 
                DateFormat.WEEK_OF_YEAR_FIELD, DateFormat.WEEK_OF_MONTH_FIELD, DateFormat.AM_PM_FIELD, DateFormat.HOUR1_FIELD, DateFormat.HOUR0_FIELD
            });
            m_timeOrDateType = timeOrDateType;
            m_lengthStyle = lengthStyle;
		targetField = tf;
            init();
        }
	/**
	 * Year-mode constructor. Type 2 makes setupFormat use the frame's yyyy format, and
	 * m_lengthStyle keeps its default of 0.
	 */
	public DateTimeEditor(BioReadFrame form, JTextField tf, int timeOrDateType, SimpleDateFormat format) {
            this.form = form;
		 m_calendar = Calendar.getInstance(Locale.getDefault());
            m_fieldPositions = new ArrayList();
            m_lastDate = new Date();
            m_curField = -1;
            m_upAction = new UpDownAction(this, 1, "up");
            m_downAction = new UpDownAction(this, -1, "down");
            m_fieldTypes = (new int[] {
                DateFormat.ERA_FIELD, form.m_yearFormat.YEAR_FIELD, DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD, DateFormat.HOUR_OF_DAY1_FIELD, DateFormat.HOUR_OF_DAY0_FIELD, DateFormat.MINUTE_FIELD, DateFormat.SECOND_FIELD, DateFormat.MILLISECOND_FIELD, DateFormat.DAY_OF_WEEK_FIELD, DateFormat.DAY_OF_YEAR_FIELD, DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD, 
                DateFormat.WEEK_OF_YEAR_FIELD, DateFormat.WEEK_OF_MONTH_FIELD, DateFormat.AM_PM_FIELD, DateFormat.HOUR1_FIELD, DateFormat.HOUR0_FIELD
            });
            m_timeOrDateType = timeOrDateType;
	    targetField = tf;
            init();
        
    }
	public DateTimeEditor(BioReadFrame form) {
            this.form = form;
		m_calendar = Calendar.getInstance(Locale.getDefault());
            m_fieldPositions = new ArrayList();
            m_lastDate = new Date();
            m_curField = -1;
            m_upAction = new UpDownAction(this, 1, "up");
            m_downAction = new UpDownAction(this, -1, "down");
            m_fieldTypes = (new int[] {
                DateFormat.ERA_FIELD, form.m_yearFormat.YEAR_FIELD, DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD, DateFormat.HOUR_OF_DAY1_FIELD, DateFormat.HOUR_OF_DAY0_FIELD, DateFormat.MINUTE_FIELD, DateFormat.SECOND_FIELD, DateFormat.MILLISECOND_FIELD, DateFormat.DAY_OF_WEEK_FIELD, DateFormat.DAY_OF_YEAR_FIELD, DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD, 
                DateFormat.WEEK_OF_YEAR_FIELD, DateFormat.WEEK_OF_MONTH_FIELD, DateFormat.AM_PM_FIELD, DateFormat.HOUR1_FIELD, DateFormat.HOUR0_FIELD
            });
            m_timeOrDateType = DATETIME;
            m_lengthStyle = DateFormat.SHORT;
            init();
		
        }
	/**
	 * Variant without a length style argument. It uses 0, which is DateFormat.FULL.
	 */
	public DateTimeEditor(BioReadFrame form, JTextField tf, int timeOrDateType) {
            this.form = form;
            m_calendar = Calendar.getInstance(Locale.getDefault());
            m_fieldPositions = new ArrayList();
            m_lastDate = new Date();
            m_curField = -1;
            m_upAction = new UpDownAction(this, 1, "up");
            m_downAction = new UpDownAction(this, -1, "down");
            m_fieldTypes = (new int[] {
                DateFormat.ERA_FIELD, form.m_yearFormat.YEAR_FIELD, DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD, DateFormat.HOUR_OF_DAY1_FIELD, DateFormat.HOUR_OF_DAY0_FIELD, DateFormat.MINUTE_FIELD, DateFormat.SECOND_FIELD, DateFormat.MILLISECOND_FIELD, DateFormat.DAY_OF_WEEK_FIELD, DateFormat.DAY_OF_YEAR_FIELD, DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD, 
                DateFormat.WEEK_OF_YEAR_FIELD, DateFormat.WEEK_OF_MONTH_FIELD, DateFormat.AM_PM_FIELD, DateFormat.HOUR1_FIELD, DateFormat.HOUR0_FIELD
            });
            m_timeOrDateType = timeOrDateType;
           m_lengthStyle = 0;
		targetField = tf;
            init();
        
    }

        private void init() {
    // targetField must already be set. The arrow buttons are attached only when the field is one
    // of the form's three date fields; any other field gets the keys alone.
    m_textField  = targetField; 
	    // Wire the arrow buttons that belong to this field
	    if (m_textField.equals(form.DOBField)) {
     			form.dob_incrementButton.addActionListener(m_upAction);
        		form.dob_decrementButton.addActionListener(m_downAction);
     }
            else if (m_textField.equals(form.TestDateField)) {
     			form.td_incrementButton.addActionListener(m_upAction);
        		form.td_decrementButton.addActionListener(m_downAction);
     }
	     else if (m_textField.equals(form.YearField)) {
     			form.year_incrementButton.addActionListener(m_upAction);
        		form.year_decrementButton.addActionListener(m_downAction);
     }
            // A BioReadFrameCaretListener built with this editor is registered on the field's
            // caret. The keymap is installed next, and reinit shows the first value.
            m_caret = m_textField.getCaret();
            m_caret.addChangeListener(new BioReadFrameCaretListener(this));
            setupKeymap();
            reinit();
        }

        public int getTimeOrDateType() {
            return m_timeOrDateType;
        }

        /**
         * Changing the type or the length style rebuilds the format and redisplays the date
         * through reinit.
         */
        public void setTimeOrDateType(int timeOrDateType) {
            m_timeOrDateType = timeOrDateType;
            reinit();
        }

        public int getLengthStyle() {
            return m_lengthStyle;
        }

        public void setLengthStyle(int lengthStyle) {
            m_lengthStyle = lengthStyle;
            reinit();
        }

        /**
         * Returns the shared Date instance, which UpDownAction may later change in place.
         */
        public Date getDate() {
            return m_lastDate;
        }

        /**
         * Shows date in the field and rebuilds the field positions. A field named "YearField" is
         * always formatted with the yyyy pattern; any other field uses m_format, which setupFormat
         * must have set first. m_calendar is synced to the date so the calendar-based steps start
         * from it.
         */
        public void setDate(Date date) {
		if (targetField.getName().equals("YearField")){
			m_lastDate = date;
        		m_calendar.setTime(m_lastDate);
        		m_textField.setText(form.m_yearFormat.format(m_lastDate));
		}
		else {
			m_lastDate = date;
            		m_calendar.setTime(m_lastDate);
            		m_textField.setText(m_format.format(m_lastDate));
		}
            getFieldPositions();
        }

        /**
         * Returns the begin index of the first listed position with the given field id, or -1 if
         * that field is absent.
         */
        private int getFieldBeginIndex(int field) {
            int ret = -1;
            for (Iterator posit = m_fieldPositions.iterator(); posit.hasNext();) {
                FieldPosition fp = (FieldPosition)posit.next();
                if (fp.getField() == field) {
                    ret = fp.getBeginIndex();
                    break;
                }
            }

            return ret;
        }

        /**
         * The same search, returning the FieldPosition itself, or null when the field id is not in
         * the list.
         */
        private FieldPosition getFieldPosition(int field) {
            FieldPosition ret = null;
            for (Iterator posit = m_fieldPositions.iterator(); posit.hasNext();) {
                FieldPosition fp = (FieldPosition)posit.next();
                if (fp.getField() == field) {
                    ret = fp;
                    break;
                }
            }

            return ret;
        }

        /**
         * Order matters: the format must exist before setDate formats with it, and the positions
         * must be rebuilt before setCurField looks up the field at caret 0.
         */
        private void reinit() {
            setupFormat();
            setDate(m_lastDate);
            m_caret.setDot(0);
            setCurField();
            form.repaint();
        }

        /**
         * Maps type 0 to a time format and type 1 to a date format, both at m_lengthStyle, and
         * type 2 to the frame's yyyy format. Any other type leaves the previous format in place.
         */
        protected void setupFormat() {
            switch (m_timeOrDateType) {
                case 0: // '\0'
                    m_format = DateFormat.getTimeInstance(m_lengthStyle);
                    break;

                case 1: // '\001'
                    m_format = DateFormat.getDateInstance(m_lengthStyle);
                    break;
                case 2:
			m_format = form.m_yearFormat;
			break;
                default:
                    break;
            }
        }

        /**
         * Installs a new keymap named DateTimeKeymap with no parent. Up and down step the current
         * field, left and right jump between fields, and Home and End go to the first and last
         * field.
         */
        protected void setupKeymap() {
            Keymap map	 = m_textField.addKeymap("DateTimeKeymap", null);
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), m_upAction);
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), m_downAction);
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), new BackwardAction(this, "caret-backward"));
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), new ForwardAction(this, "caret-forward"));
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new BeginAction(this, "caret-begin"));
            map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), new EndAction(this, "caret-end"));
            m_textField.setKeymap(map);
        }

        /**
         * Formats the date once per candidate field id, each time with a fresh buffer and
         * FieldPosition. A non-zero end index means the field appears in the text. With the yyyy
         * format only YEAR_FIELD survives, spanning 0 to 4, so the year editor has exactly one
         * field.
         */
        private void getFieldPositions() {
            m_fieldPositions.clear();
            for (int i = 0; i < m_fieldTypes.length; i++) {
                int fieldType = m_fieldTypes[i];
                FieldPosition fp = new FieldPosition(fieldType);
                StringBuffer buff = new StringBuffer();
                m_format.format(m_lastDate, buff, fp);
                if (fp.getEndIndex() > 0) {
                    m_fieldPositions.add(fp);
                }
            }

            // The list is sorted with BioReadFrameFieldPositionComparator. getNextField and
            // getPrevField scan it in list order, so they find the neighbouring field only if that
            // order follows the positions in the text.
            m_fieldPositions.trimToSize();
            Collections.sort(m_fieldPositions, new BioReadFrameFieldPositionComparator(this));
        }

        /**
         * Finds the field whose span contains offset, with the begin inclusive and the end
         * exclusive. At the end of the text, such as offset 4 in a four-digit year, no field
         * matches.
         */
        private FieldPosition getField(int offset) {
            FieldPosition ret = null;
            for (Iterator posit = m_fieldPositions.iterator(); posit.hasNext();) {
                FieldPosition fp = (FieldPosition)posit.next();
                if (fp.getBeginIndex() <= offset && fp.getEndIndex() > offset) {
                    ret = fp;
                    break;
                }
            }

            return ret;
        }

        /**
         * Scans from the end of the list for the first field that ends at or before offset. With
         * fields at 0 to 3 and 4 to 6, offset 4 returns the first field.
         */
        private FieldPosition getPrevField(int offset) {
            FieldPosition ret = null;
            for (int i = m_fieldPositions.size() - 1; i > -1; i--) {
                FieldPosition fp = (FieldPosition)m_fieldPositions.get(i);
                if (fp.getEndIndex() <= offset) {
                    ret = fp;
                    break;
                }
            }

            return ret;
        }

        /**
         * Returns the first field that starts after offset. From caret 0, with fields at 0 to 3
         * and 4 to 6, it returns the second field.
         */
        private FieldPosition getNextField(int offset) {
            FieldPosition ret = null;
            for (Iterator posit = m_fieldPositions.iterator(); posit.hasNext();) {
                FieldPosition fp = (FieldPosition)posit.next();
                if (fp.getBeginIndex() > offset) {
                    ret = fp;
                    break;
                }
            }

            return ret;
        }

        /**
         * Returns null, so callers that fall back on it leave the caret where it is.
         */
        private FieldPosition getFirstField() {
            FieldPosition ret = null;
            return ret;
        }

        /**
         * Returns the last entry in list order; EndAction and ForwardAction use its begin index.
         */
        private FieldPosition getLastField() {
            FieldPosition ret = null;
            try {
                ret = (FieldPosition)m_fieldPositions.get(m_fieldPositions.size() - 1);
            }
            catch (NoSuchElementException e) {
            }
            return ret;
        }

        /**
         * Snaps the caret to the start of the field under it, or to the previous field when the
         * caret sits between or after fields, and records that field's id in m_curField. With no
         * field found, m_curField becomes -1 and the step actions do nothing. Example: a year
         * field with the caret at 4 has no containing field, getPrevField gives the year starting
         * at 0, so the caret moves to 0 and m_curField becomes YEAR_FIELD, 1.
         */
        final void setCurField() {
            FieldPosition fp = getField(m_caret.getDot());
            if (fp != null) {
                if (m_caret.getDot() != fp.getBeginIndex()) {
                    m_caret.setDot(fp.getBeginIndex());
                }
            } else {
                fp = getPrevField(m_caret.getDot());
                if (fp != null) {
                    m_caret.setDot(fp.getBeginIndex());
                } else {
                    fp = getFirstField();
                    if (fp != null) {
                        m_caret.setDot(fp.getBeginIndex());
                    }
                }
            }
            if (fp != null) {
                m_curField = fp.getField();
            } else {
                m_curField = -1;
            }
        }


        /**
         * Field ids searched by getFieldPositions. Every constructor sets this array before init
         * runs.
         */
        private int m_fieldTypes[];

        /**
         * Enables or disables the text field only; the step actions keep their own enabled state.
         */
        public void setEnabled(boolean enabled) {
            m_textField.setEnabled(enabled);
        }

        public boolean isEnabled() {
            return m_textField.isEnabled();
        }

        /**
         * Left arrow action. From any caret past 0 it jumps to the start of the previous field; at
         * 0 it beeps instead.
         */
        protected static class BackwardAction extends TextAction {

            public void actionPerformed(ActionEvent ae) {
                JTextComponent target = getTextComponent(ae);
                if (target != null) {
                    int offset = target.getCaretPosition();
                    if (offset > 0) {
                        FieldPosition fp = editor.getPrevField(offset);
                        if (fp != null) {
                            target.setCaretPosition(fp.getBeginIndex());
                        } else {
                            fp = editor.getFirstField();
                            if (fp != null) {
                                target.setCaretPosition(fp.getBeginIndex());
                            }
                        }
                    } else {
                        target.getToolkit().beep();
                    }
                    // Clearing the magic caret position stops later vertical caret moves from
                    // reusing an old x position.
                    target.getCaret().setMagicCaretPosition(null);
                }
            }

            private final DateTimeEditor editor;

            BackwardAction(DateTimeEditor editor, String name) {
                super(name);
                this.editor = editor;
            }
        }


        /**
         * Home action. It moves the caret to getFirstField's start only when that call yields a
         * field.
         */
        protected static class BeginAction extends TextAction {

            public void actionPerformed(ActionEvent ae) {
                JTextComponent target = getTextComponent(ae);
                if (target != null) {
                    FieldPosition fp = editor.getFirstField();
                    if (fp != null) {
                        target.setCaretPosition(fp.getBeginIndex());
                    }
                }
            }

            private final DateTimeEditor editor;

            BeginAction(DateTimeEditor editor, String name) {
                super(name);
                this.editor = editor;
            }
        }


        /**
         * End action. It moves the caret to the start of the last field, not to the end of the
         * text.
         */
        protected static class EndAction extends TextAction {

            public void actionPerformed(ActionEvent ae) {
                JTextComponent target = getTextComponent(ae);
                if (target != null) {
                    FieldPosition fp = editor.getLastField();
                    if (fp != null) {
                        target.setCaretPosition(fp.getBeginIndex());
                    }
                }
            }

            private final DateTimeEditor editor;

            EndAction(DateTimeEditor editor, String name) {
                super(name);
                this.editor = editor;
            }
        }


        /**
         * Right arrow action. It jumps to the next field's start, or to the last field's start
         * when no field follows, so the caret stays on a field boundary.
         */
        protected static class ForwardAction extends TextAction {

            public void actionPerformed(ActionEvent ae) {
                JTextComponent target = getTextComponent(ae);
                if (target != null) {
                    FieldPosition fp = editor.getNextField(target.getCaretPosition());
                    if (fp != null) {
                        target.setCaretPosition(fp.getBeginIndex());
                    } else {
                        fp = editor.getLastField();
                        if (fp != null) {
                            target.setCaretPosition(fp.getBeginIndex());
                        }
                    }
                    target.getCaret().setMagicCaretPosition(null);
                }
            }

            private final DateTimeEditor editor;

            ForwardAction(DateTimeEditor editor, String name) {
                super(name);
                this.editor = editor;
            }
        }


        /**
         * Steps the field under the caret by one unit in m_direction. Year, month and week steps
         * go through m_calendar so that month and year lengths are respected. Fixed units add
         * milliseconds to m_lastDate in place.
         */
        protected static class UpDownAction extends AbstractAction {

            public void actionPerformed(ActionEvent ae) {
                // AbstractAction's own enabled flag; a disabled action ignores both the keys and
                // the buttons.
                if (!isEnabled()) {
                    return;
                }
                boolean processed = true;
                // Cases are DateFormat field ids
                switch (editor.m_curField) {
			// The era field is never stepped.
			case 0: // '\0'
                        processed = false;
                        break;

                    // Calendar field 1 is YEAR. The Date rebuilt from the calendar replaces
                    // m_lastDate.
                    case 1: // '\001'
                        editor.m_calendar.set(1, editor.m_calendar.get(1) + m_direction);
                        editor.m_lastDate = editor.m_calendar.getTime();
                        break;

                    // Calendar field 2 is MONTH. A lenient calendar carries a step past December
                    // into January of the next year.
                    case 2: // '\002'
                        editor.m_calendar.set(2, editor.m_calendar.get(2) + m_direction);
                        editor.m_lastDate = editor.m_calendar.getTime();
                        break;

			// Day of month, day of week, day of year and day of week in month all move by one day,
			// 86,400,000 ms, by changing m_lastDate in place.
			case 3:
			case 9:
			case 10:
			case 11:
					editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 86400000L);
            			break;

                    // All four hour fields move by 3,600,000 ms, one hour.
                    case 4: // '\004'
                    case 5: // '\005'
                    case 15:
                    case 16:
                        editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 3600000L);
                        break;

                    // Minute steps are 60,000 ms.
                    case 6:
                        editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 60000L);
                        break;

                    // Second steps are 1,000 ms.
                    case 7: // '\007'
                        editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 1000L);
                        break;

                    // Millisecond steps are a single millisecond.
                    case 8: // '\b'
                        editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 1L);
                        break;

			// Week of year and week of month both change Calendar field 4, WEEK_OF_MONTH, by one,
			// which moves the date by a week.
			case 12:
			case 13:
                        editor.m_calendar.set(4, editor.m_calendar.get(4) + m_direction);
                        editor.m_lastDate = editor.m_calendar.getTime();
                        break;

                    // AM/PM moves the date by twelve hours, switching the half of the day.
                    case 14: // '\016'
                        editor.m_lastDate.setTime(editor.m_lastDate.getTime() + (long)m_direction * 12 * 3600000L);
                        break;

                    // The -1 set by setCurField, and any other id, changes nothing.
                    default:
                        processed = false;
                        break;
                }
                // After a step the text is reformatted, which rebuilds the positions. The caret
                // returns to the start of the same field id in the new text, so repeated presses
                // keep stepping that field even if its width changed. Focus goes back to the field
                // after a button click, and the frame repaints.
                if (processed) {
                    int currentField = editor.m_curField;
                    editor.setDate(editor.m_lastDate);
                    FieldPosition fp = editor.getFieldPosition(currentField);
                    editor.m_caret.setDot(fp.getBeginIndex());
                    editor.m_textField.requestFocus();
                    editor.form.repaint();
                }
            }

            /**
             * +1 for up and -1 for down, fixed at construction.
             */
            int m_direction;
            private final DateTimeEditor editor;

            public UpDownAction(DateTimeEditor editor, int direction, String name) {
                super(name);
                this.editor = editor;
                m_direction = direction;
            }
        }


       
}
 

}
