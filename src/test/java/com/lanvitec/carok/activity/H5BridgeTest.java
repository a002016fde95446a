/*
 * Calls the methods that H5Activity exposes to pages under the JavaScript name "android", just as
 * a page script would, and checks what each call does in the app. page opens the invitation page
 * for a fresh user or a member and keeps that user in the field, so later checks can look up their
 * server records. bridge takes the registered interface object from the web view's shadow. The
 * tests cover the pay sheet, closing with a result code, and the share sheet, whose WeChat entry
 * records a share log on the server.
 */
package com.lanvitec.carok.activity;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;

import app.config.CarManager;
import host.HostRunner;
import host.backend.Backend;
import web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J: what a page opened in H5Activity asks of the app through window.android. */
@RunWith(HostRunner.class)
public class H5BridgeTest {

    /**
     * Set by each page call; when a test opens two pages, it holds the second page's user.
     */
    private JsonObject user;

    /** The invitation page, opened as the welfare centre opens it, for a new user, a member or not. */
    private H5Activity page(boolean vip) {
        // member() or login() both sign a user in; the invitation URL is CarManager.h5Url with
        // that user's userid appended.
        user = vip ? member() : login();
        return start(H5Activity.class, new Intent()
                .putExtra("imgUrl", CarManager.h5Url + user.get("userid").getAsString()).putExtra("title", ""));
    }

    private static JsBridge bridge(H5Activity page) {
        return (JsBridge) shadowOf((WebView) page.findViewById(R.id.h5_webview)).getJavascriptInterface("android");
    }

    /** pay(price): a non-member gets the pay sheet for the page's amount; a member is told so and gets none. */
    @Test
    public void payOpensTheSheetForNonMembersOnly() {
        H5Activity page = page(false);
        bridge(page).pay("99");
        DialogFragment sheet = dialog(page, "PayDialog");
        // The pay sheet shows the page's price with two decimals, "99" becoming "99.00".
        assertTrue(text(sheet.getView(), R.id.tv_price).contains("99.00"));

        H5Activity memberPage = page(true);
        bridge(memberPage).pay("99");
        toast("您已是CAROK会员");
        // A member gets a toast instead, and no PayDialog fragment is added.
        assertNull(memberPage.getSupportFragmentManager().findFragmentByTag("PayDialog"));
    }

    /** close(): the page ends with the result its opener reads (0x152). */
    @Test
    public void closeFinishesWithThePagesResult() {
        H5Activity page = page(false);
        bridge(page).close();
        until(page::isFinishing);
        // The result is set before the page finishes, so the opener reads 0x152 as the result
        // code.
        assertEquals(0x152, shadowOf(page).getResultCode());
    }

    /** share() and invite(): the share sheet, whose WeChat entry asks the server for the invitation's share text. */
    @Test
    public void shareAndInviteOfferTheInvitationShare() {
        H5Activity page = page(false);
        bridge(page).invite();
        Dialog sheet = dialog(R.id.iv_share_wx);
        // The invite sheet is closed first, so the sheet that share() opens can be told apart as
        // the newest dialog.
        sheet.dismiss();
        bridge(page).share();
        // Waits until the newest dialog is a different one from the invite sheet, meaning share()
        // opened its own sheet.
        until(() -> ShadowDialog.getLatestDialog() != sheet);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_wx).performClick();
        until(() -> !Backend.shared().store.mine("shareLog", user).isEmpty());
        // The share log is recorded against this user with the channel "INVITVI".
        assertEquals("INVITVI", Backend.shared().store.mine("shareLog", user).get(0).get("channel").getAsString());
    }
}
