/*
 * Three fixed text identifiers, each assigned once in a static initializer.
 */
package app.res;

public final class TextIds {
  public static final int textA;

  public static final int textB;

  public static final int textC;

  static {
    textA = 2131886302;
    textB = 2131886803;
    textC = 2131886805;
  }
}
