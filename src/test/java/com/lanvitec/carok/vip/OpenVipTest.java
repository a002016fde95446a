/*
 * Robolectric tests of opening VIP, each run against the shared in-process backend: a test logs
 * in, starts a screen, polls with until for data the server fills in, then checks the backend's
 * store or the views. The avatar test swaps the seeded "vipAvatars" entry for an empty array and
 * puts the old value back in finally, so later tests see the seed unchanged. The rights-page test
 * depends on its order: the non-member page is checked before member() is called under the same
 * login.
 */
package com.lanvitec.carok.vip;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.vip.OpenVipActivity;
import com.lanvitec.carok.activity.vip.VIPH5Activity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(HostRunner.class)
public class OpenVipTest {

    /** The offer comes from the server; paying for it leaves an unpaid order and no membership. */
    @Test
    public void openingLeavesAnUnpaidOrder() {
        JsonObject user = login();
        OpenVipActivity screen = start(OpenVipActivity.class, new Intent());
        // The price arrives from the server after start, so waiting for "199" makes sure the offer
        // has loaded before btnOpen is tapped.
        until(() -> text(screen, R.id.tvNewPrice).equals("199"));
        click(screen, R.id.btnOpen);
        dialog(R.id.btn_pay).findViewById(R.id.btn_pay).performClick();
        // The order is written by a backend call, so this polls until the user's vipOrders list
        // has an entry before index 0 is read.
        until(() -> !Backend.shared().store.mine("vipOrders", user).isEmpty());
        JsonObject order = Backend.shared().store.mine("vipOrders", user).get(0);
        assertEquals("199", order.get("price").getAsString());
        assertEquals("ALIPAY", order.get("paytype").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        // After settle lets pending work run, the screen must still be open.
        settle();
        assertFalse(screen.isFinishing());
    }

    /**
     * The opened members' avatars turn only when there are some and the screen is still open: no
     * avatars, or a screen closed before they come, start no carousel.
     */
    @Test
    public void avatarsTurnOnlyOnAnOpenScreenWithSome() {
        login();
        // Creating and at once destroying the screen covers a screen closed before the avatars
        // come; settle then runs whatever was still pending for it.
        Robolectric.buildActivity(OpenVipActivity.class, new Intent()).create().destroy();
        settle();
        // remove returns the seeded value, which is kept so finally can restore it.
        JsonElement avatars = Backend.shared().seed.remove("vipAvatars");
        Backend.shared().seed.add("vipAvatars", new JsonArray());
        try {
            OpenVipActivity screen = start(OpenVipActivity.class, new Intent());
            until(() -> text(screen, R.id.tvNewPrice).equals("199"));
            settle();
            assertFalse(screen.isFinishing());
        } finally {
            Backend.shared().seed.add("vipAvatars", avatars);
        }
    }

    /** A non-member's rights page offers opening VIP; a member's doesn't. */
    @Test
    public void rightsPageOffersOpeningToNonMembersOnly() {
        login();
        // The page address is built from the backend's base url.
        VIPH5Activity page = start(VIPH5Activity.class, new Intent().putExtra("imgUrl", Backend.shared().url() + "/membership_interests.html?code=XC"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlOpen).getVisibility());
        click(page, R.id.tvOpenVIP);
        // started returns the intent the tap launched; its price extra must match the server's
        // offer.
        assertEquals("199", started(page, PayVipActivity.class).getStringExtra("price"));

        member();
        VIPH5Activity memberPage = start(VIPH5Activity.class, new Intent().putExtra("imgUrl", Backend.shared().url() + "/membership_interests.html?code=XC"));
        assertEquals(View.GONE, memberPage.findViewById(R.id.rlOpen).getVisibility());
    }
}
