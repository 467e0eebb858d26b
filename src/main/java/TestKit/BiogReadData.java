/*
 * Read-only view of one test subject's biographical and test-session details, each returned as a
 * String, including personal, address, schooling and user-defined fields.
 */
package TestKit;

public interface BiogReadData
{
	public String getTitle();
	
	public String getFirstName();

	public String getMiddleName(); 

	public String getLastName(); 

	public String getStudentNo(); 

	public String getAddressLine1(); 

	public String getAddressLine2();
	
	public String getAddressLine3();
	
	public String getSuburb();
	
	public String getSubjectState(); 

	public String getPostCode(); 

	public String getCountry(); 

	public String getSex(); 

	/**
	 * Date of birth is returned as text, so any date format is up to the implementing class.
	 */
	public String getDOB();

	public String getRace(); 

	public String getReligion();

	public String getEducation(); 

	public String getMaritalStatus();

	public String getIncome(); 

	public String getTestDate(); 

	/**
	 * Test date and year are separate string fields, and nothing here ties one to the other.
	 */
	public String getYear(); 

	public String getSubject(); 

	public String getGrade();

	public String getTeacher();  

	public String getSchool(); 

	public String getUserDefined1();

	public String getUserDefined2();

	public String getUserDefined3();

	public String getUserDefined4(); 

	public String getUserDefined5(); 

	public String getUserDefined6(); 

	public String getUDED1(); 

	public String getUDED2(); 

	public String getUDED3(); 

	public String getUDED4(); 
}
