// Written for TestKit from its callers (QuestionEntryData, ManualEntry).
package TestKit;

/**
 * One row of a manual entry question table: run, question, item, question type (index into
 * QuestionEntryData.QTYPE) and answer. The table shows item numbers from 1 (ManualEntry takes 1 off
 * when it writes <test>.ans, whose item numbers start at 0).
 */
class QuestionData {
    public Integer m_qrunid;
    public Integer m_qnumber;
    public Integer m_inumber;
    public Integer m_qtype;
    public Integer m_qanswer;

    // A record of <test>.ans (item numbered from 0).
    public QuestionData(int runID, int question, int item, int type, int answer) {
        m_qrunid = new Integer(runID);
        m_qnumber = new Integer(question);
        // The table counts items from 1, so file item 0 is stored as 1.
        m_inumber = new Integer(item + 1);
        m_qtype = new Integer(type);
        m_qanswer = new Integer(answer);
    }

    // A new, unanswered row of a run (QuestionEntryData.insert): item numbered from 1, type "Exam", "Survey" or "Election".
    public QuestionData(int question, int runID, int item, String type) {
        m_qrunid = new Integer(runID);
        m_qnumber = new Integer(question);
        m_inumber = new Integer(item);
        // Any other type text, unknown ones included, becomes 0 (Exam). This 0/1/2 order must
        // match QuestionEntryData.QTYPE for the three-label case.
        m_qtype = new Integer(type.equals("Survey") ? 1 : type.equals("Election") ? 2 : 0);
        m_qanswer = new Integer(0);
    }
}
