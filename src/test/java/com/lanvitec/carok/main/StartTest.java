/*
 * Walks the launch path from GuideActivity: the privacy consent popup, the guide pager, the
 * splash, then LoginActivity or MainActivity. consent() waits for Robolectric's latest popup
 * window to be showing and returns it. finishGuide jumps the pager to its last page and presses
 * the start button. The JPush registration id shows whether consent was given: it is empty before
 * an answer and after a decline, and non-empty after yes.
 */
package com.lanvitec.carok.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.login.GuideActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.login.PangleSplashActivity;

import cn.jpush.android.api.JPushInterface;
import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: guide with the privacy consent, splash, then login or the main screen. */
@RunWith(HostRunner.class)
public class StartTest {

    /** The privacy popup the guide shows over itself. */
    private static PopupWindow consent() {
        // The popup is read through the application's shadow, so it is the latest popup from any
        // window in the app, not just this activity.
        until(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The guide's last page and its start button. */
    private static void finishGuide(GuideActivity guide) {
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(3, false);
        // bt_start is looked up only after the jump to page index 3, made without animation. The
        // wait covers that page's views being built.
        until(() -> guide.findViewById(R.id.bt_start) != null);
        click(guide, R.id.bt_start);
    }

    /** First launch: consent, the guide's last page, the splash, and with no login the login screen. */
    @Test
    public void firstLaunchConsentsThenSplashThenLogin() {
        GuideActivity guide = start(GuideActivity.class, new Intent());
        PopupWindow popup = consent();
        // Before any answer, the registration id is still empty.
        assertEquals("", JPushInterface.getRegistrationID(guide));
        tap(popup.getContentView().findViewById(R.id.tv_yes));
        assertFalse(popup.isShowing());
        // Accepting gives a non-empty id, which shows the push service was started by the yes
        // answer.
        assertFalse(JPushInterface.getRegistrationID(guide).isEmpty());

        finishGuide(guide);
        assertTrue(guide.isFinishing());
        PangleSplashActivity splash = opened(guide, PangleSplashActivity.class);
        // With no login, the splash leads to LoginActivity.
        started(splash, LoginActivity.class);
        // The splash's timer thread finishes it right after starting the next screen.
        until(splash::isFinishing);
    }

    /** Declining the privacy terms closes the app, and the guide asks again on the next start. */
    @Test
    public void declineClosesAndAsksAgain() {
        GuideActivity guide = start(GuideActivity.class, new Intent());
        tap(consent().getContentView().findViewById(R.id.tv_no));
        assertTrue(guide.isFinishing());
        // After a decline the id stays empty, read here through the application context because
        // the guide is finishing.
        assertEquals("", JPushInterface.getRegistrationID(BaseApplication.getContext()));
        GuideActivity again = start(GuideActivity.class, new Intent());
        // A fresh GuideActivity shows the consent popup again. Its root view is the window that
        // receives the key events below.
        View root = consent().getContentView().getRootView();
        assertFalse(again.isFinishing());
        // The key events are sent only once the root is attached to its window.
        until(root::isAttachedToWindow);
        // The back key closes the popup without an answer, which declines too.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    /** Once the guide is done, a logged-in start goes from the launcher through the splash to the main screen. */
    @Test
    public void returningLoggedInStartLandsOnMainScreen() {
        // Logging in first means the second start's splash finds a user and goes to MainActivity
        // instead of LoginActivity.
        login();
        GuideActivity first = start(GuideActivity.class, new Intent());
        tap(consent().getContentView().findViewById(R.id.tv_yes));
        finishGuide(first);
        // The activities queued by the first pass are cleared, so the opened checks below see only
        // what the second start launched.
        shadowOf(first).clearNextStartedActivities();

        GuideActivity guide = start(GuideActivity.class, new Intent());
        // With the guide already done, the second GuideActivity finishes at once and hands over to
        // the splash.
        assertTrue(guide.isFinishing());
        PangleSplashActivity splash = opened(guide, PangleSplashActivity.class);
        MainActivity main = opened(splash, MainActivity.class);
        // Four tabs confirm the real main screen was reached.
        assertEquals(4, main.<TabHost>findViewById(android.R.id.tabhost).getTabWidget().getTabCount());
    }
}
