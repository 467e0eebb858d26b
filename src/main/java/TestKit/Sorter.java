package TestKit;

import java.util.Arrays;

/** Puts a list of names into alphabetical order, in place. */
public class Sorter {
  /**
   * Case is ignored, so "apple" sorts before "Banana"; the caller's array is reordered.
   */
  public static void sort(String[] list) {
    Arrays.sort(list, String.CASE_INSENSITIVE_ORDER);
  }
}
