/*
 * Holds one weight row as five public, mutable fields that WeightComparator reads directly when
 * sorting. The nested ColumnData pairs a column title with a width and alignment.
 */
package TestKit;

class WeightData {
  public String m_weightType;
  
  
  public String m_weightSubType;
  
  
  public String m_weightValue;
  
  
  public Double m_weightFactor;
  
  
  public String m_weightDescription;
  
  
  /**
   * Starts a row with only its type and fills the other strings with empty text and the factor
   * with 0.0.
   */
  public WeightData(String type)
  {
    // Copying through new String throws NullPointerException when type is null.
    this.m_weightType = new String(type);
    this.m_weightSubType = new String("");
    this.m_weightValue = new String("");
    this.m_weightFactor = new Double(0.0D);
    this.m_weightDescription = new String("");
  }
  
  public WeightData(String type, String subType, String value, double factor, String description)
  {
    this.m_weightType = new String(type);
    this.m_weightSubType = new String(subType);
    this.m_weightValue = new String(value);
    this.m_weightFactor = new Double(factor);
    this.m_weightDescription = new String(description);
  }
  
  class ColumnData
  {
    public String m_title;
    int m_width;
    int m_alignment;
    
    public ColumnData(String title, int width, int alignment)
    {
      this.m_title = title;
      this.m_width = width;
      this.m_alignment = alignment;
    }
  }
}
