/*
 * Orders WeightData records by one column index and direction fixed at construction. Columns 0, 1,
 * 2 and 4 compare their strings lexicographically, column 3 compares factors numerically, and a
 * descending flag negates the result.
 */
package TestKit;

import java.util.Comparator;

class WeightComparator
  implements Comparator
{
  protected int m_sortCol;
  protected boolean m_sortAsc;
  
  public WeightComparator(int sortCol, boolean sortAsc)
  {
    this.m_sortCol = sortCol;
    this.m_sortAsc = sortAsc;
  }
  
  public int compare(Object first, Object second)
  {
    // Any argument that is not a WeightData counts as equal, so mixed lists keep those items
    // unordered rather than throwing.
    if ((!(first instanceof WeightData)) || (!(second instanceof WeightData))) {
      return 0;
    }
    WeightData firstData = (WeightData)first;
    WeightData secondData = (WeightData)second;
    int result = 0;
    switch (this.m_sortCol)
    {
    case 0: 
      result = firstData.m_weightType.compareTo(secondData.m_weightType);
      break;
    case 1: 
      result = firstData.m_weightSubType.compareTo(secondData.m_weightSubType);
      break;
    case 2: 
      result = firstData.m_weightValue.compareTo(secondData.m_weightValue);
      break;
    case 3: 
      double firstFactor = firstData.m_weightFactor.doubleValue();
      double secondFactor = secondData.m_weightFactor.doubleValue();
      // Compares unboxed doubles, so 2.5 vs 10.0 gives -1; a NaN factor compares equal to
      // everything.
      result = firstFactor < secondFactor ? -1 : firstFactor > secondFactor ? 1 : 0;
      break;
    case 4: 
      result = firstData.m_weightDescription.compareTo(secondData.m_weightDescription);
    }
    // An index outside 0 to 4 leaves result at 0, so every pair ties in either direction.
    if (!this.m_sortAsc) {
      result = -result;
    }
    return result;
  }
  
  public boolean equals(Object other)
  {
    if ((other instanceof WeightComparator))
    {
      WeightComparator comparator = (WeightComparator)other;
      // Two comparators are equal only when both column and direction match.
      return (comparator.m_sortCol == this.m_sortCol) && (comparator.m_sortAsc == this.m_sortAsc);
    }
    return false;
  }
}
