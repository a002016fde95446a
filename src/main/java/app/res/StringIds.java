/*
 * Three fixed string identifiers, each assigned once in a static initializer.
 */
package app.res;

public final class StringIds {
  public static final int stringA;

  public static final int stringB;

  public static final int stringC;

  static {
    stringA = 2131821086;
    stringB = 2131821087;
    stringC = 2131821088;
  }
}
