/*
 * Holds one record of four boxed integers and a description; the no-argument constructor uses 1,
 * 1, 8, 3 and "Custom", the other copies its arguments.
 */
package TestKit;

class TypeData {
    public Integer m_sequence;
    public Integer m_number;
    public Integer m_type;
    public Integer m_question;
    public String m_description;

    public TypeData() {
        m_sequence = new Integer(1);
        m_number = new Integer(1);
        m_type = new Integer(8);
        m_question = new Integer(3);
        m_description = new String("Custom");
    }

    public TypeData(int sequence, int number, int type, int question, String description) {
        m_sequence = new Integer(sequence);
        m_number = new Integer(number);
        m_type = new Integer(type);
        m_question = new Integer(question);
        m_description = new String(description);
    }
}
