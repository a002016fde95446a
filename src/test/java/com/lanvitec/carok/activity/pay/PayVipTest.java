/*
 * Steps through the VIP payment screen under an ActivityController, so that the test can pause and
 * resume it to act out the return from Alipay and then from WeChat. The order is created and the
 * price shown as soon as the screen opens. Each resume triggers the status check, which here
 * reports that payment failed, leaving the screen open, the result not OK and the session not VIP.
 */
package com.lanvitec.carok.activity.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import service.UserSession;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class PayVipTest {

    /** F1: the VIP order is made, Alipay's QR (then WeChat) opened, and the status asked on return says unpaid. */
    @Test
    public void paymentEndsUnpaidAndVipStaysOff() {
        JsonObject user = login();
        // The component is named explicitly, and the controller is kept so that pause and resume
        // can be driven later.
        ActivityController<PayVipActivity> screen = Robolectric.buildActivity(PayVipActivity.class,
                new Intent().setClassName("com.lanvitec.carok", PayVipActivity.class.getName())).setup();
        PayVipActivity vip = screen.get();
        // The price loads asynchronously, so the test waits for tvMoney to have text before
        // checking "¥ 199.00".
        until(() -> text(vip, R.id.tvMoney).length() > 0);
        assertEquals("\u00a5 199.00", text(vip, R.id.tvMoney));
        // The JRVIP order already exists before pay is pressed.
        JsonObject order = Backend.shared().store.mine("orders", user).get(0);
        assertEquals("JRVIP", order.get("type").getAsString());

        click(vip, R.id.tvPay);
        until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        assertTrue(shadowOf(vip).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp"));
        // pause() followed by resume() stands for coming back from Alipay, and it is what sets off
        // the status query.
        screen.pause().resume();
        toast("支付失败");
        assertFalse(vip.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertFalse(UserSession.getInstance().isVip());
        assertEquals(0, order.get("status").getAsInt());

        // WeChat's mini program: on return the order's status is posted as a form, and is unpaid
        click(vip, R.id.viewWX);
        click(vip, R.id.tvPay);
        // Toasts are reset so that the second 支付失败 must come from the WeChat check rather than the
        // first one.
        ShadowToast.reset();
        screen.pause().resume();
        toast("支付失败");
        assertFalse(vip.isFinishing());
    }
}
