/*
 * Drives the goods detail screen through its sale phases. Each test seeds the user and the first
 * goods, opens the detail from the VIP tab's picture, and then waits for the confirm button's
 * label to change before tapping. That label is how the tests read the screen's state: reserve,
 * reserved, buy, pay for VIP, or wait. A sold-out reply shows up as a dialog instead. Shop.sale
 * and Shop.reserved rewrite the seed between steps, and the until loops wait for an open screen to
 * reflect the change.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.bean.GoodsDetailBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsDetailTest {

    /** The goods of the VIP tab's picture, once the home tab's adverts have named it (CarManager.sku). */
    private static GoodsDetailActivity open() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The tab switch and the picture click wait until the home screen has bound its service
        // tiles. This is the only sign the test has that the home data has loaded.
        until(() -> main.findViewById(R.id.iv_service_1).hasOnClickListeners());
        tab(main, 2);
        // Clears the activities main has already started, so opened() below finds the detail
        // screen and not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.VimgMaoTai);
        GoodsDetailActivity detail = opened(main, GoodsDetailActivity.class);
        // A non-empty title means the goods detail has been answered. Callers read the title and
        // the button only after this.
        until(() -> text(detail, R.id.tv_title).length() > 0);
        return detail;
    }

    private static TextView confirm(GoodsDetailActivity detail) {
        return detail.findViewById(R.id.tv_confirm);
    }

    /** D1: a VIP reserves while reservations run, then buys when the sale opens and goes on to the order. */
    @Test
    public void vipReservesThenBuys() {
        verified(member());
        Shop.sale("1", 50);
        GoodsDetailActivity detail = open();
        assertEquals("全合成机油 5W-30 4L", text(detail, R.id.tv_title));
        // The label shows up only once the screen has read the phase, so tapping before this would
        // hit the button's initial state.
        until(() -> confirm(detail).getText().toString().equals("立即预约"));
        tap(confirm(detail));
        until(() -> confirm(detail).getText().toString().equals("已预约"));
        // A disabled button after reserving keeps a second reservation from being sent from this
        // screen.
        assertFalse(confirm(detail).isEnabled());
        assertTrue(dialogText(R.id.tv_content).contains("预约成功"));
        // Dismissing the success dialog means the later dialog lookup finds the buy dialog and not
        // this one.
        click(dialog(R.id.tv_content), R.id.tv_confirm);

        // The phase changes to selling while the screen stays open, and the next wait relies on
        // the screen picking up the new phase.
        Shop.sale("0", 50);
        until(() -> confirm(detail).getText().toString().equals("立即抢购"));
        tap(confirm(detail));
        // The buy dialog is found by its close icon and confirmed through its own tv_confirm,
        // which leads on to the order screen.
        click(dialog(R.id.iv_close), R.id.tv_confirm);
        GoodsOrderActivity order = opened(detail, GoodsOrderActivity.class);
        // The order screen gets the whole goods bean as a serializable extra, and its code must be
        // the seeded goods' code.
        GoodsDetailBean bean = (GoodsDetailBean) order.getIntent().getSerializableExtra("goodsDetailBean");
        assertEquals("MT0001", bean.getCode());
    }

    /** The VIP gate: whatever the phase, a non-VIP's button opens VIP payment. */
    @Test
    public void nonVipIsSentToPayVip() {
        verified(login());
        Shop.sale("0", 50);
        GoodsDetailActivity detail = open();
        until(() -> confirm(detail).getText().toString().equals("立即开通CAROK会员"));
        tap(confirm(detail));
        started(detail, PayVipActivity.class);
    }

    /** Without a reservation the sale can't be joined; sold out (200003) shows its dialog and blocks the button. */
    @Test
    public void unqualifiedWaitsAndSoldOutBlocks() throws Exception {
        JsonObject user = verified(member());
        Shop.sale("0", 0);
        GoodsDetailActivity unqualified = open();
        until(() -> confirm(unqualified).getText().toString().equals("等待下次预约"));
        assertFalse(confirm(unqualified).isEnabled());

        // Shop.reserved leaves the sale selling but with a stock of 0, so the buy tap below gets
        // the sold-out reply.
        Shop.reserved(user.get("userid").getAsString(), 0);
        // A new detail is opened because the first one was built before the reservation existed.
        GoodsDetailActivity detail = open();
        until(() -> confirm(detail).getText().toString().equals("立即抢购"));
        tap(confirm(detail));
        // The button stops being clickable once the sold-out reply has been handled.
        until(() -> !confirm(detail).isClickable());
        Dialog soldOut = ShadowDialog.getLatestDialog();
        assertTrue(soldOut.isShowing());
        click(soldOut, R.id.tv_confirm);
        assertTrue(confirm(detail).isClickable());
    }

    /** A danmaku typed in is shown and posted to the goods' comments. */
    @Test
    public void danmakuIsPosted() {
        JsonObject user = verified(member());
        GoodsDetailActivity detail = open();
        click(detail, R.id.iv_danmu);
        // The input dialog is found by its text field, and that field is filled before confirming.
        Dialog input = dialog(R.id.et_input);
        ((EditText) input.findViewById(R.id.et_input)).setText("冲冲冲");
        click(input, R.id.tv_confirm);
        // The post is asynchronous, so the test polls the backend store's barrages for this user
        // until exactly one is there.
        until(() -> Backend.shared().store.mine("barrages", user).size() == 1);
        assertEquals("冲冲冲", Backend.shared().store.mine("barrages", user).get(0).get("content").getAsString());
    }
}
