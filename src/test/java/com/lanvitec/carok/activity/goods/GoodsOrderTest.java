package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsOrderTest {

    /** The order screen as the goods detail opens it after a snap-up, for a user with the given addresses. */
    private static GoodsOrderActivity open(JsonObject user, String... addressNames) throws Exception {
        String uid = user.get("userid").getAsString();
        Shop.sale("1", 50);
        Shop.post("/index.php/api/goods/appointment", "uid", uid, "sku", "MT0001");
        Shop.sale("0", 50);
        Shop.post("/index.php/api/purchase/snapUp", "uid", uid);
        for (String name : addressNames) {
            Shop.post("/v1/user/addressAdd", "uid", uid, "name", name, "tel", "13800001111", "province", "上海市",
                    "city", "上海市", "area", "静安区", "detailed", name + "家", "default", "1");
        }
        GoodsDetailBean goods = new Gson().fromJson(Shop.post("/v1/goods/requestView", "goodsCode", "MT0001").get("data"),
                GoodsDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class)
                .putExtra("goodsDetailBean", goods).putExtra("aid", 0);
        return Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** D2: pick another address, take two, order; the order goes to payment and waits unpaid on the server. */
    @Test
    public void orderTwoToPickedAddress() throws Exception {
        JsonObject user = Shop.login(true, true);
        GoodsOrderActivity order = open(user, "韩梅梅", "李雷");
        Shop.until(() -> text(order, R.id.tv_name).equals("李雷"));
        Shop.pickAddress(order, 2, 0);
        assertEquals("韩梅梅", text(order, R.id.tv_name));

        Shop.tap(order.findViewById(R.id.tv_goods_num_up));
        Shop.until(() -> text(order, R.id.tv_total).equals("合计:¥198"));
        Shop.tap(order.findViewById(R.id.tv_confirm));
        Shop.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(PayVipActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isMT", false));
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
        GoodsOrderActivity order = open(Shop.login(true, true), "李雷");
        Shop.until(() -> text(order, R.id.tv_name).equals("李雷"));
        for (int i = 0; i < 3; i++) {
            Shop.tap(order.findViewById(R.id.tv_goods_num_up));
        }
        assertEquals("2", text(order, R.id.tv_goods_num));
        Shop.until(() -> text(order, R.id.tv_total).equals("合计:¥198"));
        for (int i = 0; i < 3; i++) {
            Shop.tap(order.findViewById(R.id.tv_goods_num_down));
        }
        assertEquals("1", text(order, R.id.tv_goods_num));
        Shop.until(() -> text(order, R.id.tv_total).equals("合计:¥99"));
    }

    /** With no address the screen asks for one and opens the add form. */
    @Test
    public void missingAddressAsksToAddOne() throws Exception {
        GoodsOrderActivity order = open(Shop.login(true, true));
        Shop.until(() -> Shop.dialog() != null && Shop.dialog().isShowing());
        assertEquals("你还没有收货地址哦，赶快添加一个吧！", Shop.text(Shop.dialog(), R.id.tv_title));
        Shop.click(Shop.dialog(), R.id.tv_add);
        Shop.opened(order, GoodsAddressAddActivity.class);
    }

    /** Real name: the check comes only after a paid order, so an unpaid one stays here; the ID scan opens from its row. */
    @Test
    public void realNameWaitsForPaymentAndScanOpens() throws Exception {
        GoodsOrderActivity order = open(Shop.login(true, false), "李雷");
        Shop.until(() -> text(order, R.id.tv_name).equals("李雷"));
        Shop.tap(order.findViewById(R.id.tv_confirm));
        Shop.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        PayVipActivity pay = Shop.opened(order, PayVipActivity.class);
        pay.onBackPressed();
        Shop.returned(order, pay);
        shadowOf(getMainLooper()).idle();
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());
        Shop.tap(order.findViewById(R.id.rlAuth));
        Shop.opened(order, ScanIdCardActivity.class);
    }
}
