/*
 * Four fixed drawable identifiers, each assigned once in the static initializer.
 */
package app.res;

public final class DrawableIds {
  public static final int drawableA;

  public static final int drawableB;

  public static final int drawableC;

  public static final int drawableD;

  static {
    drawableA = 2131165291;
    drawableB = 2131165294;
    drawableC = 2131165536;
    drawableD = 2131165537;
  }
}
