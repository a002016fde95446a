package com.lanvitec.carok.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;

import app.common.PrefsStore;
import app.config.CarManager;
import host.HostRunner;
import host.backend.Backend;
import web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J: what a page opened in H5Activity asks of the app through window.android. */
@RunWith(HostRunner.class)
public class H5BridgeTest {

    /** The invitation page, opened as the welfare centre opens it, for a new user of the stand-in. */
    private JsonObject user;

    private H5Activity page(String vip) {
        ShadowChoreographer.setPaused(true);
        user = Backend.shared().store.addUser("137" + (10000000 + Backend.shared().store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_vip", vip);
        Intent intent = new Intent(BaseApplication.getContext(), H5Activity.class)
                .putExtra("imgUrl", CarManager.h5Url + user.get("userid").getAsString()).putExtra("title", "");
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    private static JsBridge bridge(H5Activity page) {
        return (JsBridge) shadowOf((WebView) page.findViewById(R.id.h5_webview)).getJavascriptInterface("android");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (the bridge posts, answers come on other threads). */
    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** pay(price): a non-member gets the pay sheet for the page's amount; a member is told so and gets none. */
    @Test
    public void payOpensTheSheetForNonMembersOnly() {
        H5Activity page = page("0");
        bridge(page).pay("99");
        until(() -> page.getSupportFragmentManager().findFragmentByTag("PayDialog") != null);
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PayDialog");
        assertTrue(((TextView) sheet.getView().findViewById(R.id.tv_price)).getText().toString().contains("99.00"));

        H5Activity memberPage = page("1");
        bridge(memberPage).pay("99");
        idle();
        assertEquals("您已是CAROK会员", ShadowToast.getTextOfLatestToast());
        assertNull(memberPage.getSupportFragmentManager().findFragmentByTag("PayDialog"));
    }

    /** close(): the page ends with the result its opener reads (0x152). */
    @Test
    public void closeFinishesWithThePagesResult() {
        H5Activity page = page("0");
        bridge(page).close();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(0x152, shadowOf(page).getResultCode());
    }

    /** share() and invite(): the share sheet, whose WeChat entry asks the server for the invitation's share text. */
    @Test
    public void shareAndInviteOfferTheInvitationShare() {
        H5Activity page = page("0");
        bridge(page).invite();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        bridge(page).share();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_wx).performClick();
        until(() -> !Backend.shared().store.mine("shareLog", user).isEmpty());
        assertEquals("INVITVI", Backend.shared().store.mine("shareLog", user).get(0).get("channel").getAsString());
    }
}
