/*
 * Holds one result record (question and answer numbers, a mark, a comment) plus a nested column
 * description.
 */
package TestKit;

class ResultsData
{
	public Integer m_Rquestion;
	public Integer m_Ranswer;
	public double m_Rmark;
	public String m_Rcomment;

	/**
	 * Defaults to question 1, answer 1, mark 1.0 and an empty comment.
	 */
	public ResultsData(){
		m_Rquestion = new Integer( 1 );
		m_Ranswer = new Integer( 1 );
		m_Rmark = (double)1.0;
		m_Rcomment = new String( "" );
	}

	/**
	 * Copies each argument into new objects, so a null question, answer or comment throws
	 * NullPointerException.
	 */
	public ResultsData( Integer question, Integer answer, double a_mark, String comment ) {
		m_Rquestion = new Integer( question.intValue() );
		m_Ranswer = new Integer( answer.intValue() );
		m_Rmark = a_mark;
		m_Rcomment = new String( comment );
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing ResultsData.
	 */
	class ColumnData
	{
		public String m_title;
		int m_width;
		int m_alignment;

		public ColumnData( String title, int width, int alignment ){
			m_title = title;
			m_width = width;
			m_alignment = alignment;
		}
	}// End ColumnData class.
}// end ResultsData class.
