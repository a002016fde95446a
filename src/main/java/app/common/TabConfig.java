/*
 * Supplies the bottom tab setup as three parallel arrays: the fragment class, the icon selector
 * and the title for each tab. The arrays must keep the same order and length, since index i of
 * each array describes one tab.
 */
package app.common;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.fragment.HomeFragment;
import com.lanvitec.carok.fragment.MyFragment;
import com.lanvitec.carok.fragment.StoresFragment;
import com.lanvitec.carok.fragment.VIPFragment;

/**
 * 标签栏
 */
public class TabConfig {

    public static Class[] getFragmentClasses() {
        return new Class[]{
                HomeFragment.class,
                StoresFragment.class,
                VIPFragment.class,
                MyFragment.class
        };
    }

    public static int[] getIcons() {
        return new int[]{
                R.drawable.selector_tab_home,
                R.drawable.selector_tab_strore,
                R.drawable.selector_tab_vip,
                R.drawable.selector_tab_my
        };
    }

    /**
     * Titles are read from the application's resources at call time, so each call reflects the
     * current locale. Every getter returns a new array.
     */
    public static String[] getTitles() {
        return new String[]{
                BaseApplication.getInstance().getString(R.string.tab_home),
                BaseApplication.getInstance().getString(R.string.tab_store),
                BaseApplication.getInstance().getString(R.string.tab_vip),
                BaseApplication.getInstance().getString(R.string.tab_my)
        };
    }

}
