/*
 * Tests paying again for an unpaid order, in the way the order list reopens it. repay stores the
 * order for a logged-in user, then passes it to PayPrepaidActivity as a GoodsOrderBean.OrderBean
 * with "isRepay" set. It presses pay and waits for whatever activity that starts. The order type
 * decides the route: JRRC goes through the SDK to a result screen, while JRVIP opens the Alipay QR
 * page.
 */
package com.lanvitec.carok.activity.pay;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GoodsOrderBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class RepayTest {

    /** The pay screen as the order list opens it to pay an unpaid order of that type again. */
    private static PayPrepaidActivity repay(String type) {
        JsonObject user = login();
        JsonObject order = new JsonObject();
        // orderNo and orderId both start with the type, for example "JRRC" followed by digits.
        order.addProperty("orderNo", type + "202601010000001234");
        order.addProperty("orderId", type + "202601010000001234");
        order.addProperty("type", type);
        order.addProperty("title", "待支付订单");
        order.addProperty("price", "49.80");
        order.addProperty("status", 0);
        // createtime uses the store's own clock, so the order counts as fresh.
        order.addProperty("createtime", host.backend.Store.now());
        order.addProperty("pay_channel", "");
        Backend.shared().store.insert("orders", user, order);
        // The same JsonObject is converted by Gson into the bean the screen expects, which keeps
        // the screen and the store in agreement.
        PayPrepaidActivity pay = start(PayPrepaidActivity.class, new Intent()
                .putExtra("orderBean", new Gson().fromJson(order, GoodsOrderBean.OrderBean.class))
                .putExtra("isRepay", true));
        // On a repay, the price is shown exactly as stored, "49.80", with no recalculation.
        assertEquals("49.80", text(pay, R.id.tvPrice));
        click(pay, R.id.tvCommit);
        // Waits for any started activity, because the two routes start different ones.
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return pay;
    }

    /** F2: a top-up order is paid again through the Alipay SDK, which ends unpaid. */
    @Test
    public void topUpOrderRepaidBySdk() {
        PayPrepaidActivity pay = repay("JRRC");
        PayResultActivity result = opened(pay, PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.tvT));
    }

    /** A VIP order is paid again through Adapay: Alipay's QR page is asked to open. */
    @Test
    public void vipOrderRepaidByQr() {
        PayPrepaidActivity pay = repay("JRVIP");
        assertTrue(shadowOf(pay).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp"));
    }
}
