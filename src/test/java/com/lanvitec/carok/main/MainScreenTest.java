/*
 * Drives MainActivity under HostRunner with Robolectric, using the shared Steps helpers to start
 * it, tap views and read texts and dialogs. The server's answers come from the shared Backend
 * seed. Each test starts from mainScreen(). The tab tests read the TabWidget inside the
 * android.R.id.tabhost TabHost and check the fragment that shownTab returns. The dialog tests
 * search Robolectric's ShadowDialog list of shown dialogs. forcedUpdateBlocks edits the shared
 * versions seed in place and puts the original entry back in a finally block.
 */
package com.lanvitec.carok.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.PrepaidActivity;
import com.lanvitec.carok.activity.goods.GoodsDetailActivity;
import com.lanvitec.carok.fragment.HomeFragment;
import com.lanvitec.carok.fragment.MyFragment;
import com.lanvitec.carok.fragment.StoresFragment;
import com.lanvitec.carok.fragment.VIPFragment;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tab host and the work it does on start. */
@RunWith(HostRunner.class)
public class MainScreenTest {

    /**
     * Four tabs from TabConfig; tapping each shows that tab's fragment with its first screen. The
     * phone's fix names the home tab's city.
     */
    @Test
    public void tabsSwitchAndEachShowsItsScreen() {
        MainActivity main = mainScreen();
        // The literal is the receiver of equals, so a null city text gives false instead of
        // throwing while the condition is retried.
        until(() -> "上海".equals(text(main, R.id.tv_city)));
        TabWidget tabs = main.<TabHost>findViewById(android.R.id.tabhost).getTabWidget();
        // Four tabs are expected. Tab 0 is checked for its label and for showing HomeFragment
        // before any tap.
        assertEquals(4, tabs.getTabCount());
        assertEquals("首页", text(tabs.getChildTabViewAt(0), R.id.tvTab));
        assertTrue(shownTab(main) instanceof HomeFragment);
        // screens and firstViews are parallel arrays indexed by tab position. screens[i] is the
        // fragment class tab i must show, and firstViews[i] is a view id that fragment's layout
        // must contain.
        Class<?>[] screens = {HomeFragment.class, StoresFragment.class, VIPFragment.class, MyFragment.class};
        int[] firstViews = {R.id.swipe, R.id.srv, R.id.VopenVip, R.id.tvNick};
        // Walking from index 3 down to 0 makes every tap switch away from the tab shown before it.
        // The last tap returns to the home tab that was shown at start.
        for (int i = 3; i >= 0; i--) {
            tap(tabs.getChildTabViewAt(i));
            // The class is copied into a local because i changes in the loop, so the lambda below
            // cannot capture it.
            Class<?> screen = screens[i];
            // Waiting for isResumed as well as the class means the fragment's view has been
            // created before getView() is read below.
            until(() -> screen.isInstance(shownTab(main)) && shownTab(main).isResumed());
            Fragment fragment = shownTab(main);
            assertNotNull(fragment.getView().findViewById(firstViews[i]));
        }
    }

    /** "Open VIP" on the My tab posts MessageEvent(2), which brings up the VIP tab. */
    @Test
    public void openVipOnMyTabShowsVipTab() {
        MainActivity main = mainScreen();
        TabWidget tabs = main.<TabHost>findViewById(android.R.id.tabhost).getTabWidget();
        // Index 3 is the MyFragment position, the same as in the screens array of the previous
        // test.
        tap(tabs.getChildTabViewAt(3));
        until(() -> shownTab(main) instanceof MyFragment && shownTab(main).isResumed());
        tap(shownTab(main).getView().findViewById(R.id.tvOpenVIP));
        until(() -> shownTab(main) instanceof VIPFragment);
    }

    /** A forced update (renew "1") can't be closed; its button leads to the app's market page. */
    @Test
    public void forcedUpdateBlocks() {
        // The versions array is edited in place, so element 0 is replaced and the untouched
        // original is kept in published.
        JsonArray versions = Backend.shared().seed.getAsJsonArray("versions");
        JsonElement published = versions.get(0);
        // deepCopy leaves the published element unchanged for the restore in finally. The copy
        // gets versioncode "2", version "2.0" and renew "1".
        JsonObject release = published.deepCopy().getAsJsonObject();
        release.addProperty("versioncode", "2");
        release.addProperty("version", "2.0");
        release.addProperty("renew", "1");
        versions.set(0, release);
        try {
            MainActivity main = mainScreen();
            Dialog update = dialog(R.id.experiece_now_tv);
            // The "V2.0" suffix ties the shown text to the version field set on the copy.
            assertTrue(text(update, R.id.new_version_tv).endsWith("V2.0"));
            assertFalse(shadowOf(update).isCancelable());
            // A back press on a non-cancelable dialog must leave it showing.
            update.onBackPressed();
            assertTrue(update.isShowing());
            // Earlier queued activities are cleared so that getNextStartedActivity below returns
            // the one the button launched.
            shadowOf(main).clearNextStartedActivities();
            click(update, R.id.experiece_now_tv);
            assertEquals("market://details?id=com.lanvitec.carok", shadowOf(main).getNextStartedActivity().getDataString());
            // The dialog still shows after its button is used, so a forced update never lets the
            // user past it.
            assertTrue(update.isShowing());
        } finally {
            // Restoring element 0 in finally keeps the shared seed as published even when an
            // assertion above fails.
            versions.set(0, published);
        }
    }

    /** The installed version gets no update dialog. */
    @Test
    public void currentVersionIsNotAskedToUpdate() {
        mainScreen();
        // settle runs before the absence check. Without it, a null could just mean the version
        // answer had not been handled yet.
        settle();
        assertNull(dialogWith(R.id.experiece_now_tv));
    }

    /**
     * The day's promotion and the top-up prompt show on the first start; the promotion leads to
     * its goods and the prompt to the top-up screen; a second start that day shows neither.
     */
    @Test
    public void promotionOncePerDayPrepaidPromptOnce() {
        MainActivity main = mainScreen();
        // The wait needs both the prompt with btn_pos and a second dialog, the promotion, so the
        // list holds exactly two.
        until(() -> dialogWith(R.id.btn_pos) != null && ShadowDialog.getShownDialogs().size() == 2);
        Dialog prepaid = dialogWith(R.id.btn_pos);
        assertEquals("去充值", text(prepaid, R.id.btn_pos));
        shadowOf(main).clearNextStartedActivities();
        click(prepaid, R.id.btn_pos);
        started(main, PrepaidActivity.class);
        // The order of the two dialogs in the shown list is not relied on. Whichever of the first
        // two is not the prepaid prompt is taken as the promotion.
        Dialog promo = ShadowDialog.getShownDialogs().get(0) == prepaid ? ShadowDialog.getShownDialogs().get(1)
                : ShadowDialog.getShownDialogs().get(0);
        // The promotion's image is taken as the first child of the dialog's android.R.id.content
        // frame.
        ImageView image = (ImageView) ((android.view.ViewGroup) promo.findViewById(android.R.id.content)).getChildAt(0);
        tap(image);
        // The goods screen gets the promotion's sku "MT0001" as its extra.
        assertEquals("MT0001", started(main, GoodsDetailActivity.class).getStringExtra("sku"));
        assertFalse(promo.isShowing());

        // A second start on the same day, once settled, must leave the shown-dialog count at the
        // first start's two, so neither dialog was shown again.
        start(MainActivity.class, new Intent());
        settle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** One back press only warns; the app stays. */
    @Test
    public void firstBackPressOnlyWarns() {
        MainActivity main = mainScreen();
        // onKeyDown is called directly with a single back key-down event. One press gives only the
        // warning toast, and the activity is not finishing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
