/*
 * Supplies the main screen's tab data as three parallel arrays: index 0 is home, 1 is store, 2 is
 * VIP and 3 is my.
 */
package app.common;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.fragment.HomeFragment;
import com.lanvitec.carok.fragment.MyFragment;
import com.lanvitec.carok.fragment.StoresFragment;
import com.lanvitec.carok.fragment.VIPFragment;

public class MainTabs {
    /**
     * Titles are read from the application's string resources on each call, and each method
     * returns a new array.
     */
    public static String[] getTabTitles() {
        return new String[] {
                BaseApplication.getInstance().getString(R.string.tab_home),
                BaseApplication.getInstance().getString(R.string.tab_store),
                BaseApplication.getInstance().getString(R.string.tab_vip),
                BaseApplication.getInstance().getString(R.string.tab_my)
        };
    }
    public static int[] getTabIcons() {
        return new int[] {
                R.drawable.selector_tab_home,
                R.drawable.selector_tab_strore,
                R.drawable.selector_tab_vip,
                R.drawable.selector_tab_my
        };
    }

    /**
     * The four classes follow the same order as the titles and icons, so index 1 gives the store
     * title, the store icon and StoresFragment.
     */
    public static Class[] getFragmentClasses() {
        return new Class[] {
                HomeFragment.class,
                StoresFragment.class,
                VIPFragment.class,
                MyFragment.class
        };
    }

}
