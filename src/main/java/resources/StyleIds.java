/*
 * Holds a single int value, assigned at class initialization.
 */
package resources;

public final class StyleIds {
    public static final int styleTheme;

    static {
        styleTheme = 2131558400;
    }
}
