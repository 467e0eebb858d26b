/*
 * Written from its caller (DefineQuantData), not the original QuantData.
 * One row of the qualitative marks table: question number, maximum mark, comment.
 */
package TestKit;

class QuantData
{
	public Integer m_Qquestion;
	public double m_Qmark;
	public String m_Qcomment;

	public QuantData(){
		m_Qquestion = new Integer( 1 );
		m_Qmark = (double)1.0;
		m_Qcomment = new String( "" );
	}

	/**
	 * Wraps question and comment in new objects, so a null question or comment throws
	 * NullPointerException here.
	 */
	public QuantData( Integer question, double mark, String comment ) {
		m_Qquestion = new Integer( question.intValue() );
		m_Qmark = mark;
		m_Qcomment = new String( comment );
	}
}
