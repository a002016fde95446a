/*
 * Tests mobile top-up from product choice through to payment. chosen waits for the six products,
 * types a number and taps the third product. paying goes on to the pay screen once the carrier tip
 * appears. The tests then cover the mandatory notice, failed Alipay and WeChat attempts, an
 * invalid number, and coupons picked through SelectCouponActivity and returned to the pay screen.
 */
package com.lanvitec.carok.activity.pay;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.PrepaidActivity;
import com.lanvitec.carok.activity.store.SelectCouponActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class PrepaidTest {

    /** The top-up screen as the service tile opens it, its products loaded, a number typed and 100元 picked. */
    private static PrepaidActivity chosen(String phone) {
        PrepaidActivity prepaid = start(PrepaidActivity.class, new Intent());
        RecyclerView products = prepaid.findViewById(R.id.rv);
        // Waits until all six products are both in the adapter and laid out, because tapping needs
        // a real child view. Child 2 is the 100元 product.
        until(() -> products.getAdapter().getItemCount() == 6 && products.getChildCount() == 6);
        type(prepaid, R.id.etPhone1, phone);
        tap(products.getChildAt(2));
        return prepaid;
    }

    /** The pay screen for 100元 to a valid number, its order made. */
    private static PayPrepaidActivity paying(JsonObject user) {
        PrepaidActivity prepaid = chosen("13800138000");
        // Once the number is valid, the tip shows the carrier, and only then is commit enabled.
        until(() -> text(prepaid, R.id.tvTip).equals("中国移动"));
        assertTrue(prepaid.findViewById(R.id.commit).isEnabled());
        click(prepaid, R.id.commit);
        PayPrepaidActivity pay = opened(prepaid, PayPrepaidActivity.class);
        // The 100元 product costs 99.50, and one coupon is reported as usable.
        until(() -> text(pay, R.id.tvPrice).equals("99.50") && text(pay, R.id.tvCouponEnter).equals("1张可用"));
        return pay;
    }

    /** F3: the order carries the product and number; the notice is confirmed; Alipay, then WeChat, ends unpaid. */
    @Test
    public void topUpOrderReachesPayAndEndsUnpaid() {
        JsonObject user = login();
        PayPrepaidActivity pay = paying(user);
        JsonObject order = Backend.shared().store.mine("orders", user).get(0);
        // The stored order carries the product code RC100 and the number typed as its account.
        assertEquals("RC100", order.get("productNo").getAsString());
        assertEquals("13800138000", order.get("account").getAsString());

        click(pay, R.id.tvCommit);
        // Payment waits behind the notice dialog and starts only when tvConfirm is pressed.
        Dialog notice = dialog(R.id.tvInfo);
        assertTrue(text(notice, R.id.tvInfo).startsWith("充值须知"));
        notice.findViewById(R.id.tvConfirm).performClick();
        PayResultActivity result = opened(pay, PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.tvT));
        assertEquals(0, order.get("status").getAsInt());

        // WeChat: on return the order's status is posted as a form, and is unpaid
        click(pay, R.id.clWX);
        click(pay, R.id.tvCommit);
        // Waits until a new notice has replaced the first one, so that the confirm click goes to
        // the second dialog.
        until(() -> dialogWith(R.id.tvInfo) != notice);
        dialog(R.id.tvInfo).findViewById(R.id.tvConfirm).performClick();
        // Pausing and resuming the pay screen stands for coming back from WeChat, which triggers
        // the status post.
        getInstrumentation().callActivityOnPause(pay);
        getInstrumentation().callActivityOnResume(pay);
        assertEquals("支付失败", text(opened(pay, PayResultActivity.class), R.id.tvT));
    }

    /** Leaving the mandatory notice unconfirmed starts no payment. */
    @Test
    public void cancelledNoticeStartsNoPayment() {
        PayPrepaidActivity pay = paying(login());
        click(pay, R.id.tvCommit);
        // Cancelling closes the notice, and no payment activity is started.
        dialog(R.id.tvCancel).findViewById(R.id.tvCancel).performClick();
        // Lets the main looper run for 500 ms so that the dismissal has taken effect before the
        // check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    /** No top-up without a valid number: the tip says so and commit stays off. */
    @Test
    public void wrongNumberKeepsCommitOff() {
        login();
        // A seven-digit number is not accepted, so the tip asks for a correct number and commit
        // stays off.
        PrepaidActivity prepaid = chosen("2345678");
        assertEquals("请输入正确的手机号码", text(prepaid, R.id.tvTip));
        assertFalse(prepaid.findViewById(R.id.commit).isEnabled());
    }

    /** Picks the coupon in that row of the coupon screen and brings it back to the pay screen. */
    private static void useCoupon(PayPrepaidActivity pay, int row) {
        click(pay, R.id.tvCouponEnter);
        SelectCouponActivity select = opened(pay, SelectCouponActivity.class);
        RecyclerView coupons = select.findViewById(R.id.rv);
        // The coupon screen lists three coupons. Row 0 is taken without a click, so it must
        // already be selected when the screen opens.
        until(() -> coupons.getAdapter().getItemCount() == 3 && coupons.getChildCount() > row);
        if (row > 0) {
            coupons.getChildAt(row).performClick();
        }
        click(select, R.id.toBuy);
        returned(pay, select);
    }

    /** A usable coupon reprices the order; one below its minimum amount is refused. */
    @Test
    public void couponRules() {
        JsonObject user = login();
        PayPrepaidActivity pay = paying(user);
        useCoupon(pay, 0);
        // The 2.00 coupon takes 99.50 down to 97.50, and the coupon field then shows "-¥2.00".
        until(() -> text(pay, R.id.tvPrice).equals("97.50"));
        assertEquals("-¥2.00", text(pay, R.id.tvCouponEnter));

        // The coupon in row 1 is refused because it is below its minimum amount. Both the stored
        // order and the screen keep 97.50, which shows the refusal did not touch the price.
        useCoupon(pay, 1);
        toast("该优惠券不可用");
        JsonObject order = Backend.shared().store.mine("orders", user).get(0);
        assertEquals("97.50", order.get("price").getAsString());
        assertEquals("97.50", text(pay, R.id.tvPrice));
    }
}
