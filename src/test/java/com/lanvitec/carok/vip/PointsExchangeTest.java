/*
 * Trades points for a coupon. exchange() opens the exchange screen with the server's first seeded
 * exchange coupon and confirms its dialog. The test then confirms the second dialog and checks the
 * user's points and wallet in the backend. The two dialogs must be confirmed in order:
 * ExchangeDialog, then IntegralExchangeDialog.
 */
package com.lanvitec.carok.vip;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.vip.VIPPointsExchangeActivity;
import com.lanvitec.carok.bean.VIPOpenedRightBean;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class PointsExchangeTest {

    /** The exchange screen for the server's 100-point car-wash coupon, confirmed in its dialog. */
    private static VIPPointsExchangeActivity exchange() {
        // The coupon comes from the backend's seed data and is passed as the data extra, so the
        // screen shows the coupon the server charges for.
        VIPOpenedRightBean.CouponDTO coupon = new Gson().fromJson(
                Backend.shared().seed.getAsJsonArray("exchangeCoupons").get(0), VIPOpenedRightBean.CouponDTO.class);
        VIPPointsExchangeActivity screen = start(VIPPointsExchangeActivity.class, new Intent().putExtra("data", coupon));
        // Face value 10 and cost 100 points, both read from that coupon.
        assertEquals("10", text(screen, R.id.tvPrice));
        assertEquals("100", text(screen, R.id.tvPointCount));
        click(screen, R.id.tvExchange);
        dialog(screen, "ExchangeDialog").getDialog().findViewById(R.id.tvConfirm).performClick();
        return screen;
    }

    /** Points cover the coupon: they are spent, the coupon is in the wallet, the caller is told. */
    @Test
    public void exchangesPointsForACoupon() {
        JsonObject user = login();
        // The user record is edited in place before the exchange: 150 points cover the 100-point
        // cost.
        user.addProperty("integral", 150);
        VIPPointsExchangeActivity screen = exchange();
        dialog(screen, "IntegralExchangeDialog").getDialog().findViewById(R.id.tvUse).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 150 - 100 leaves 50, read back from the same user object.
        assertEquals(50, user.get("integral").getAsInt());
        List<JsonObject> wallet = Backend.shared().store.mine("coupons", user);
        // The new coupon is the last in the wallet, after any the user already had.
        assertEquals("EX10", wallet.get(wallet.size() - 1).get("code").getAsString());
    }
}
