/*
 * Holds four int values assigned in the static block rather than at declaration, so they are not
 * compile-time constants and cannot serve as switch case labels.
 */
package resources;

public final class ColorIds {
    public static final int colorBackground;

    public static final int colorPrimary;

    public static final int colorAccent;

    public static final int colorText;

    static {
        colorPrimary = 2131820581;
        colorAccent = 2131820786;
        colorText = 2131820813;
        colorBackground = 2131821039;
    }
}
