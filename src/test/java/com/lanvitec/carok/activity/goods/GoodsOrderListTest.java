/*
 * Drives the goods order list through its tabs for a verified member, with orders seeded through
 * Shop.order and then changed directly in their JSON. Each test opens the list at a tab with open,
 * waits through rows for that tab's fragment to show an exact number of rows, taps row buttons and
 * dialog buttons, then checks the shown labels and the order JSON. The order objects are shared
 * with the screen: edits the test makes show up on the screen, and status changes the screen makes
 * show up in the same JsonObject the test holds.
 */
package com.lanvitec.carok.activity.goods;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayPrepaidActivity;
import com.lanvitec.carok.bean.GoodsOrderBean;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsOrderListTest {

    /** My orders as the My tab opens them at a tab (0 all, 1 unpaid, 2 to receive, 3 done, 4 after-sales). */
    private static GoodsOrderListActivity open(int index) {
        // The index extra picks the tab the list starts on, and rows(list, N, ...) then reads tab
        // N.
        return start(GoodsOrderListActivity.class, new Intent().putExtra("index", index));
    }

    /** The rows of a tab once shown. */
    private static RecyclerView rows(GoodsOrderListActivity list, int tab, int count) {
        // A one-slot array, because the lambda given to until can only capture effectively final
        // locals yet must hand the found view back.
        RecyclerView[] shown = new RecyclerView[1];
        until(() -> {
            // Several order fragments can be attached at once, so the match is by their position
            // argument, and a fragment whose view is not yet made is skipped.
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof GoodsOrderFragment && f.getArguments().getInt("position") == tab && f.getView() != null) {
                    shown[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // Waits for the exact child count, so a tab still loading or still showing a removed
            // row keeps the wait going; e.g. rows(list, 1, 0) after a cancel waits until the
            // cancelled row is gone.
            return shown[0] != null && shown[0].getChildCount() == count;
        });
        return shown[0];
    }

    /** E1: orders show under their status; cancelling an unpaid one moves it to the done tab. */
    @Test
    public void cancelMovesUnpaidOrderToDone() throws Exception {
        // One order forced to status 2 and one left as created, so each falls under a different
        // tab.
        JsonObject user = verified(member());
        JsonObject shipped = Shop.order(user);
        shipped.addProperty("status", 2);
        JsonObject unpaid = Shop.order(user);
        GoodsOrderListActivity list = open(0);
        rows(list, 0, 2);
        // tv_title2 switches to tab 1, where only the unpaid order shows.
        click(list, R.id.tv_title2);
        View row = rows(list, 1, 1).getChildAt(0);
        assertEquals("等待付款", text(row, R.id.tv_order_status));
        tap(row.findViewById(R.id.tv_goods_delete));
        assertEquals("确定取消此订单？", dialogText(R.id.tv_title));
        // Confirming the dialog cancels the order: the row leaves tab 1 and status 7 is written
        // back into the order JSON.
        click(dialog(R.id.tv_add), R.id.tv_add);
        rows(list, 1, 0);
        assertEquals(7, unpaid.get("status").getAsInt());

        // New list screens opened at tabs 3 and 2 show the cancelled and the shipped order, each
        // with its own status label.
        View done = rows(open(3), 3, 1).getChildAt(0);
        assertEquals("订单已取消", text(done, R.id.tv_order_status_shouhou));
        assertEquals("卖家已发货", text(rows(open(2), 2, 1).getChildAt(0), R.id.tv_order_status_shouhou));
    }

    /** A row that shows the next order after a cancel counts down that order's time alone. */
    @Test
    public void rowCountsDownItsOwnOrderAfterACancel() throws Exception {
        JsonObject user = verified(member());
        Shop.order(user);
        JsonObject due = Shop.order(user);
        // Created 14 minutes ago, so with 15 minutes to pay this order has under a minute left and
        // its limit text starts with 0分.
        due.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 14 * 60 * 1000)));
        GoodsOrderListActivity list = open(1);
        RecyclerView rows = rows(list, 1, 2);
        until(() -> text(rows.getChildAt(0), R.id.tv_order_time_limit).startsWith("0分"));
        tap(rows.getChildAt(0).findViewById(R.id.tv_goods_delete));
        click(dialog(R.id.tv_add), R.id.tv_add);
        // The row left after the cancel now shows the other order, created just now, whose time
        // starts far above 0分.
        rows(list, 1, 1);
        // about two seconds, a frame at a time
        for (int i = 0; i < 150; i++) {
            // An always-true wait just lets one more frame pass, so each check sees the row after
            // another tick; a row still timing the cancelled order would keep reading 0分.
            until(() -> true);
            assertFalse(text(rows.getChildAt(0), R.id.tv_order_time_limit).startsWith("0分"));
        }
    }

    /** Receipt is confirmed only once shipped; then the order is done. */
    @Test
    public void confirmReceiptOnlyWhenShipped() throws Exception {
        // Both orders need confirming, but the one at status 1 has not shipped, so its confirm
        // must be refused.
        JsonObject user = verified(member());
        JsonObject paid = Shop.order(user);
        paid.addProperty("status", 1);
        paid.addProperty("needConfirm", 1);
        JsonObject shipped = Shop.order(user);
        shipped.addProperty("status", 2);
        shipped.addProperty("needConfirm", 1);
        GoodsOrderListActivity list = open(2);
        RecyclerView rows = rows(list, 2, 2);
        // Row 1 is the unpaid-to-ship order here, as the refusal text shows; row 0 is the shipped
        // one.
        tap(rows.getChildAt(1).findViewById(R.id.tv_receive_wait_confirm));
        assertEquals("该订单暂未发货，暂不可确认收货！", dialogText(R.id.tv_content));
        // Cancelling the refusal leaves both orders untouched, so the tab still has two rows.
        click(dialog(R.id.tv_cancel), R.id.tv_cancel);
        tap(rows.getChildAt(0).findViewById(R.id.tv_receive_wait_confirm));
        // Confirming the shipped order moves it to status 3 and off tab 2, leaving one row, while
        // the other order keeps status 1.
        rows(list, 2, 1);
        assertEquals(3, shipped.get("status").getAsInt());
        assertEquals(1, paid.get("status").getAsInt());
    }

    /** Paying again opens the repay screen for the order, which stays unpaid. */
    @Test
    public void payAgainOpensRepay() throws Exception {
        JsonObject order = Shop.order(verified(member()));
        GoodsOrderListActivity list = open(1);
        tap(rows(list, 1, 1).getChildAt(0).findViewById(R.id.tv_goods_pay));
        // The pay button starts the repay screen for a result, so it is read from the
        // started-for-result queue.
        Intent repay = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PayPrepaidActivity.class.getName(), repay.getComponent().getClassName());
        assertTrue(repay.getBooleanExtra("isRepay", false));
        // The order travels to the repay screen as a serializable bean whose id must match the
        // seeded order.
        GoodsOrderBean.OrderBean bean = (GoodsOrderBean.OrderBean) repay.getSerializableExtra("orderBean");
        assertEquals(order.get("orderId").getAsString(), bean.getOrderId());
        assertEquals(0, order.get("status").getAsInt());
    }
}
