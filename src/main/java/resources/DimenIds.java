/*
 * Holds three int values, assigned once when the class initializes.
 */
package resources;

public final class DimenIds {
    public static final int dimenBottom;

    public static final int dimenEnd;

    public static final int dimenTop;

    static {
        dimenTop = 2131165421;
        dimenBottom = 2131165427;
        dimenEnd = 2131165530;
    }
}
