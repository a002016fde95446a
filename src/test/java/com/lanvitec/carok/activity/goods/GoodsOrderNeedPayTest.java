package com.lanvitec.carok.activity.goods;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;

import host.HostRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;

@RunWith(HostRunner.class)
public class GoodsOrderNeedPayTest {

    /** The unpaid order's detail as its row in the order list opens it. */
    private static GoodsOrderNeedPayActivity open(JsonObject order) {
        GoodsOrderNeedPayActivity detail = start(GoodsOrderNeedPayActivity.class, new Intent()
                .putExtra("orderId", order.get("orderId").getAsString())
                .putExtra("imgUrl", order.get("img").getAsString()).putExtra("status", 0));
        until(() -> text(detail, R.id.tv_order_id).length() > 0);
        return detail;
    }

    /** The order's status as the stand-in answers it now. */
    private static int status(JsonObject order) {
        try {
            return post("/index.php/api/orders/requestView", "userid", order.get("uid").getAsString(),
                    "order_id", order.get("orderId").getAsString()).getAsJsonObject("data").get("status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** E2: change the unpaid order's address, then pay: the address is saved, the order stays unpaid. */
    @Test
    public void changeAddressThenPay() throws Exception {
        JsonObject user = verified(member());
        JsonObject order = Shop.order(user);
        post("/v1/user/addressAdd", "uid", user.get("userid").getAsString(), "name", "韩梅梅", "tel", "13800002222",
                "province", "北京市", "city", "北京市", "area", "朝阳区", "detailed", "建国路2号", "default", "0");
        GoodsOrderNeedPayActivity detail = open(order);
        assertEquals("订单编号：" + order.get("orderId").getAsString(), text(detail, R.id.tv_order_id));
        until(() -> text(detail, R.id.tv_order_time_limit).matches("还剩1[45]分\\d+秒自动取消"));

        Shop.pickAddress(detail, 2, 1);
        click(detail, R.id.tv_confirm);
        until(() -> order.get("address_name").getAsString().equals("韩梅梅"));
        click(dialog(R.id.btn_pay), R.id.btn_pay);
        until(() -> order.get("pay_channel").getAsString().equals("ALIPAY"));
        assertEquals(0, order.get("status").getAsInt());
    }

    /** E2: cancelling asks first, then closes the order (status 7) and the screen. */
    @Test
    public void cancelClosesOrder() throws Exception {
        JsonObject order = Shop.order(verified(member()));
        GoodsOrderNeedPayActivity detail = open(order);
        click(detail, R.id.tv_goods_delete);
        assertEquals("确定取消此订单？", dialogText(R.id.tv_title));
        click(dialog(R.id.tv_add), R.id.tv_add);
        until(detail::isFinishing);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, order.get("status").getAsInt());
    }

    /**
     * A shipped order's 退换货 points to the service line and keeps the order as it is; its 确认收货
     * confirms receipt (status 3); no pay sheet opens.
     */
    @Test
    public void shippedOrderConfirmsReceipt() throws Exception {
        JsonObject order = Shop.order(verified(member()));
        order.addProperty("status", 2);
        GoodsOrderNeedPayActivity detail = start(GoodsOrderNeedPayActivity.class, new Intent()
                .putExtra("orderId", order.get("orderId").getAsString()).putExtra("status", 2));
        assertEquals("退换货", text(detail, R.id.tv_goods_delete));
        click(detail, R.id.tv_goods_delete);
        assertEquals("该订单暂不支持售后，如有疑问请联系客服", dialogText(R.id.tv_content));
        settle();
        assertEquals(2, order.get("status").getAsInt());
        click(detail, R.id.tv_confirm);
        until(() -> order.get("status").getAsInt() == 3);
    }

    /** The 15 minutes to pay: when they run out the screen closes and the server has timed the order out. */
    @Test
    public void unpaidOrderTimesOut() throws Exception {
        JsonObject order = Shop.order(verified(member()));
        order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 15 * 60 * 1000 + 4000)));
        GoodsOrderNeedPayActivity detail = open(order);
        until(detail::isFinishing);
        assertEquals("订单超时已关闭", ShadowToast.getTextOfLatestToast());
        until(() -> status(order) == 8);
    }
}
