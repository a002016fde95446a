package com.lanvitec.carok.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.bean.GoodsDetailBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsDetailTest {

    private static GoodsDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("sku", "MT0001");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        Shop.until(() -> title(detail).length() > 0);
        return detail;
    }

    private static String title(GoodsDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_title)).getText().toString();
    }

    private static TextView confirm(GoodsDetailActivity detail) {
        return detail.findViewById(R.id.tv_confirm);
    }

    /** D1: a VIP reserves while reservations run, then buys when the sale opens and goes on to the order. */
    @Test
    public void vipReservesThenBuys() {
        Shop.login(true, true);
        Shop.sale("1", 50);
        GoodsDetailActivity detail = open();
        assertEquals("全合成机油 5W-30 4L", title(detail));
        Shop.until(() -> confirm(detail).getText().toString().equals("立即预约"));
        Shop.tap(confirm(detail));
        Shop.until(() -> confirm(detail).getText().toString().equals("已预约"));
        assertFalse(confirm(detail).isEnabled());
        assertTrue(Shop.text(Shop.dialog(), R.id.tv_content).contains("预约成功"));
        Shop.click(Shop.dialog(), R.id.tv_confirm);

        Shop.sale("0", 50);
        Shop.until(() -> confirm(detail).getText().toString().equals("立即抢购"));
        Shop.tap(confirm(detail));
        Shop.until(() -> Shop.dialog().isShowing() && Shop.dialog().findViewById(R.id.iv_close) != null);
        Shop.click(Shop.dialog(), R.id.tv_confirm);
        GoodsOrderActivity order = Shop.opened(detail, GoodsOrderActivity.class);
        GoodsDetailBean bean = (GoodsDetailBean) order.getIntent().getSerializableExtra("goodsDetailBean");
        assertEquals("MT0001", bean.getCode());
    }

    /** The VIP gate: whatever the phase, a non-VIP's button opens VIP payment. */
    @Test
    public void nonVipIsSentToPayVip() {
        Shop.login(false, true);
        Shop.sale("0", 50);
        GoodsDetailActivity detail = open();
        Shop.until(() -> confirm(detail).getText().toString().equals("立即开通CAROK会员"));
        Shop.tap(confirm(detail));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayVipActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Without a reservation the sale can't be joined; sold out (200003) shows its dialog and blocks the button. */
    @Test
    public void unqualifiedWaitsAndSoldOutBlocks() throws Exception {
        JsonObject user = Shop.login(true, true);
        Shop.sale("0", 0);
        GoodsDetailActivity unqualified = open();
        Shop.until(() -> confirm(unqualified).getText().toString().equals("等待下次预约"));
        assertFalse(confirm(unqualified).isEnabled());

        Shop.sale("1", 0);
        Shop.post("/index.php/api/goods/appointment", "uid", user.get("userid").getAsString(), "sku", "MT0001");
        Shop.sale("0", 0);
        GoodsDetailActivity detail = open();
        Shop.until(() -> confirm(detail).getText().toString().equals("立即抢购"));
        Shop.tap(confirm(detail));
        Shop.until(() -> !confirm(detail).isClickable());
        Dialog soldOut = Shop.dialog();
        assertTrue(soldOut.isShowing());
        Shop.click(soldOut, R.id.tv_confirm);
        assertTrue(confirm(detail).isClickable());
    }

    /** A danmaku typed in is shown and posted to the goods' comments. */
    @Test
    public void danmakuIsPosted() {
        JsonObject user = Shop.login(true, true);
        GoodsDetailActivity detail = open();
        Shop.tap(detail.findViewById(R.id.iv_danmu));
        Dialog input = Shop.dialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("冲冲冲");
        Shop.click(input, R.id.tv_confirm);
        Shop.until(() -> Backend.shared().store.mine("barrages", user).size() == 1);
        assertEquals("冲冲冲", Backend.shared().store.mine("barrages", user).get(0).get("content").getAsString());
    }
}
