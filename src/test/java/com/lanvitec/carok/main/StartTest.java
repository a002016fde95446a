package com.lanvitec.carok.main;

import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.login.GuideActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.login.PangleSplashActivity;
import com.lanvitec.carok.activity.goods.Shop;

import cn.jpush.android.api.JPushInterface;
import host.HostRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: guide with the privacy consent, splash, then login or the main screen. */
@RunWith(HostRunner.class)
public class StartTest {

    @Before
    public void freshInstall() {
        MainSteps.freshInstall();
    }

    /** The privacy popup the guide shows over itself. */
    private static PopupWindow consent() {
        Shop.until(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** First launch: consent, the guide's last page, the splash, and with no login the login screen. */
    @Test
    public void firstLaunchConsentsThenSplashThenLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PopupWindow popup = consent();
        assertEquals("", JPushInterface.getRegistrationID(guide));
        MainSteps.tap(popup.getContentView().findViewById(R.id.tv_yes));
        assertFalse(popup.isShowing());
        assertFalse(JPushInterface.getRegistrationID(guide).isEmpty());

        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3, false);
        Shop.until(() -> guide.findViewById(R.id.bt_start) != null);
        MainSteps.tap(guide.findViewById(R.id.bt_start));
        assertTrue(guide.isFinishing());
        PangleSplashActivity splash = Shop.opened(guide, PangleSplashActivity.class);
        Shop.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Declining the privacy terms closes the app, and the guide asks again on the next start. */
    @Test
    public void declineClosesAndAsksAgain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        MainSteps.tap(consent().getContentView().findViewById(R.id.tv_no));
        assertTrue(guide.isFinishing());
        assertEquals("", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        consent();
        assertFalse(again.isFinishing());
    }

    /** Once the guide is done, a logged-in start goes from the launcher through the splash to the main screen. */
    @Test
    public void returningLoggedInStartLandsOnMainScreen() {
        MainSteps.login();
        GuideActivity first = Robolectric.buildActivity(GuideActivity.class).setup().get();
        MainSteps.tap(consent().getContentView().findViewById(R.id.tv_yes));
        ((ViewPager) first.findViewById(R.id.guide_viewpager)).setCurrentItem(3, false);
        Shop.until(() -> first.findViewById(R.id.bt_start) != null);
        MainSteps.tap(first.findViewById(R.id.bt_start));
        shadowOf(first).clearNextStartedActivities();

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(guide.isFinishing());
        PangleSplashActivity splash = Shop.opened(guide, PangleSplashActivity.class);
        Shop.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Shop.opened(splash, MainActivity.class);
        assertEquals(4, main.<TabHost>findViewById(android.R.id.tabhost).getTabWidget().getTabCount());
    }
}
