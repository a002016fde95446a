/*
 * Covers the order screen as it is opened after a snap-up. open() reserves, snaps up, adds the
 * given addresses and fetches the goods bean, then starts GoodsOrderActivity with aid 0. Tests
 * pick an address and order two, keep the quantity between 1 and 2, handle a user with no address,
 * and come back from payment without leaving the screen.
 */
package com.lanvitec.carok.activity.goods;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.bean.GoodsDetailBean;
import com.lanvitec.carok.bean.PrepaidOrderBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsOrderTest {

    /** The order screen as the goods detail opens it after a snap-up, for a user with the given addresses. */
    private static GoodsOrderActivity open(JsonObject user, String... addressNames) throws Exception {
        String uid = user.get("userid").getAsString();
        // A snap-up needs a reservation made while reservations run. Shop.reserved makes one and
        // leaves the sale selling with a stock of 50.
        Shop.reserved(uid, 50);
        post("/index.php/api/purchase/snapUp", "uid", uid);
        for (String name : addressNames) {
            // Every address is added as a default, and the tests then expect the screen to show
            // the last one added.
            post("/v1/user/addressAdd", "uid", uid, "name", name, "tel", "13800001111", "province", "上海市",
                    "city", "上海市", "area", "静安区", "detailed", name + "家", "default", "1");
        }
        // The bean comes from the same goods view call the server answers the app with, so the
        // screen gets the served goods, not a hand-built bean.
        GoodsDetailBean goods = new Gson().fromJson(post("/v1/goods/requestView", "goodsCode", "MT0001").get("data"),
                GoodsDetailBean.class);
        return start(GoodsOrderActivity.class, new Intent().putExtra("goodsDetailBean", goods).putExtra("aid", 0));
    }

    /** D2: pick another address, take two, order; the order goes to payment and waits unpaid on the server. */
    @Test
    public void orderTwoToPickedAddress() throws Exception {
        JsonObject user = verified(member());
        GoodsOrderActivity order = open(user, "韩梅梅", "李雷");
        until(() -> text(order, R.id.tv_name).equals("李雷"));
        // Picks row 0 of 2, which the next assert expects to be the first address added.
        Shop.pickAddress(order, 2, 0);
        assertEquals("韩梅梅", text(order, R.id.tv_name));

        click(order, R.id.tv_goods_num_up);
        // One tap up from 1 gives 2, and at 99 each that totals 198.
        until(() -> text(order, R.id.tv_total).equals("合计:¥198"));
        click(order, R.id.tv_confirm);
        // The order is created asynchronously, so the test waits for a started activity before
        // reading it as started for a result.
        until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(PayVipActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isMT", false));
        // The order number in the payment extra ties the intent to the one order stored for this
        // user.
        PrepaidOrderBean bean = (PrepaidOrderBean) pay.getSerializableExtra("orderBean");
        JsonObject made = Backend.shared().store.mine("orders", user).get(0);
        assertEquals(bean.getOrderNo(), made.get("orderNo").getAsString());
        assertEquals(2, made.get("number").getAsInt());
        assertEquals("韩梅梅", made.get("address_name").getAsString());
        assertEquals(0, made.get("status").getAsInt());
    }

    /** The quantity stays within 1 and 2 whatever is tapped. */
    @Test
    public void quantityStaysWithinOneAndTwo() throws Exception {
        GoodsOrderActivity order = open(verified(member()), "李雷");
        until(() -> text(order, R.id.tv_name).equals("李雷"));
        // Three taps up from 1 stop at 2, and three taps down stop at 1. The totals 198 and 99
        // confirm the price follows the capped quantity.
        for (int i = 0; i < 3; i++) {
            click(order, R.id.tv_goods_num_up);
        }
        assertEquals("2", text(order, R.id.tv_goods_num));
        until(() -> text(order, R.id.tv_total).equals("合计:¥198"));
        for (int i = 0; i < 3; i++) {
            click(order, R.id.tv_goods_num_down);
        }
        assertEquals("1", text(order, R.id.tv_goods_num));
        until(() -> text(order, R.id.tv_total).equals("合计:¥99"));
    }

    /** With no address the screen asks for one and opens the add form. */
    @Test
    public void missingAddressAsksToAddOne() throws Exception {
        // No address names are given, so the user has no address when the screen opens.
        GoodsOrderActivity order = open(verified(member()));
        assertEquals("你还没有收货地址哦，赶快添加一个吧！", dialogText(R.id.tv_title));
        // The dialog's confirm button is clicked by its text.
        click(dialog(R.id.tv_add), "确定");
        opened(order, GoodsAddressAddActivity.class);
    }

    /** Real name: the check comes only after a paid order, so an unpaid one stays here; the ID scan opens from its row. */
    @Test
    public void realNameWaitsForPaymentAndScanOpens() throws Exception {
        // The user comes from member() without verified(), so the real-name row is still pending.
        GoodsOrderActivity order = open(member(), "李雷");
        until(() -> text(order, R.id.tv_name).equals("李雷"));
        click(order, R.id.tv_confirm);
        PayVipActivity pay = opened(order, PayVipActivity.class);
        // Leaves payment without paying, and returned() then hands the payment screen's result
        // back to the order screen.
        pay.onBackPressed();
        returned(order, pay);
        assertFalse(order.isFinishing());
        // Nothing is started after an unpaid return. The ID scan opens only from the auth row's
        // own click.
        assertNull(shadowOf(order).getNextStartedActivity());
        click(order, R.id.rlAuth);
        opened(order, ScanIdCardActivity.class);
    }
}
