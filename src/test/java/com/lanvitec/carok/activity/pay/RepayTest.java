package com.lanvitec.carok.activity.pay;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GoodsOrderBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class RepayTest {

    /** The pay screen as the order list opens it to pay an unpaid order of that type again. */
    private static PayPrepaidActivity repay(String type) {
        JsonObject user = Payer.login();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", type + "202601010000001234");
        order.addProperty("orderId", type + "202601010000001234");
        order.addProperty("type", type);
        order.addProperty("title", "待支付订单");
        order.addProperty("price", "49.80");
        order.addProperty("status", 0);
        order.addProperty("createtime", host.backend.Store.now());
        order.addProperty("pay_channel", "");
        Backend.shared().store.insert("orders", user, order);
        Intent intent = new Intent().setClassName("com.lanvitec.carok", PayPrepaidActivity.class.getName())
                .putExtra("orderBean", new Gson().fromJson(order, GoodsOrderBean.OrderBean.class))
                .putExtra("isRepay", true);
        PayPrepaidActivity pay = Robolectric.buildActivity(PayPrepaidActivity.class, intent).setup().get();
        assertEquals("49.80", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        Payer.tap(pay, R.id.tvCommit);
        Payer.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return pay;
    }

    /** F2: a top-up order is paid again through the Alipay SDK, which ends unpaid. */
    @Test
    public void topUpOrderRepaidBySdk() {
        PayPrepaidActivity pay = repay("JRRC");
        PayResultActivity result = Payer.opened(pay, PayResultActivity.class);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tvT)).getText().toString());
    }

    /** A VIP order is paid again through Adapay: Alipay's QR page is asked to open. */
    @Test
    public void vipOrderRepaidByQr() {
        PayPrepaidActivity pay = repay("JRVIP");
        assertTrue(shadowOf(pay).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp"));
    }
}
