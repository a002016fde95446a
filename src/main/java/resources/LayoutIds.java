/*
 * Holds four int values assigned in the static block, so other classes read them at runtime rather
 * than inlining them.
 */
package resources;

public final class LayoutIds {

    public static final int layoutDetail;
    public static final int layoutDialog;
    public static final int layoutHome;
    public static final int layoutItem;

    static {
        layoutHome = 2131492897;
        layoutDetail = 2131492934;
        layoutDialog = 2131493088;
        layoutItem = 2131493089;
    }
}
