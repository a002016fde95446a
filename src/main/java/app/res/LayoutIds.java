/*
 * One fixed layout identifier, set in a static initializer.
 */
package app.res;

public final class LayoutIds {
  public static final int rootLayout;

  static {
    rootLayout = 2130903853;
  }
}
