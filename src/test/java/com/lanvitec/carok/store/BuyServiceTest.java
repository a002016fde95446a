/*
 * Walks a member from a store's detail page through ordering its first service with a coupon. The
 * detail page comes from StoreDetailTest.detail, and the order page and coupon picker are reached
 * by taps. StoreSteps helpers wait for rows and touch a row at a point. Prices are read from the
 * order page after each return, and the order kept in the backend store is checked last.
 */
package com.lanvitec.carok.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.store.PayOrderActivity;
import com.lanvitec.carok.activity.store.SelectCouponActivity;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;

@RunWith(HostRunner.class)
public class BuyServiceTest {

    /**
     * C4: a member buys the store's first service: the order carries the member discount, the
     * expired coupon can't be chosen, the usable one lowers the price, and the order stays unpaid.
     */
    @Test
    public void memberOrdersServiceWithCoupon() {
        JsonObject user = member();
        StoreDetailsActivity detail = StoreDetailTest.detail("S1001");
        // The VIP entry is hidden for a member, while StoreDetailTest, with a plain login, sees
        // it.
        assertEquals(View.GONE, detail.findViewById(R.id.imgVIP).getVisibility());
        click(detail, R.id.toBuy);
        PayOrderActivity pay = opened(detail, PayOrderActivity.class);
        // The store's ¥25 price less the ¥5 member discount gives 20.00; the wait also covers the
        // coupon count, which loads separately.
        until(() -> text(pay, R.id.tvPrice).equals("20.00") && text(pay, R.id.tvCouponEnter).equals("2张可用"));
        assertEquals("标准洗车", text(pay, R.id.tvService));
        assertEquals("-¥5.00", text(pay, R.id.tvVipDiscount));

        click(pay, R.id.tvCouponEnter);
        SelectCouponActivity coupons = opened(pay, SelectCouponActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.rv);
        StoreSteps.rows(rows, 2);
        assertEquals("已优惠¥5", text(coupons, R.id.tvCoupon));
        View expired = rows.getChildAt(1);
        assertEquals("已过期", text(expired, R.id.tvReason));
        // The middle of the expired row is touched, yet the saving stays ¥5, so the coupon already
        // applied is kept.
        StoreSteps.touch(expired, expired.getWidth() / 2f);
        settle();
        assertEquals("已优惠¥5", text(coupons, R.id.tvCoupon));
        click(coupons, R.id.toBuy);
        returned(pay, coupons);
        // 20.00 less the 5 coupon gives 15.00, and the total saving shown is the 5 member discount
        // plus the 5 coupon.
        until(() -> text(pay, R.id.tvPrice).equals("15.00"));
        assertEquals("优惠¥10.00", text(pay, R.id.tvDiscount));

        click(pay, R.id.tvCommit);
        // Payment fails here, but the order is still kept with its coupon and status 0.
        toast("支付失败");
        JsonObject order = Backend.shared().store.mine("orders", user).get(0);
        assertEquals("JRIN", order.get("type").getAsString());
        assertEquals("201", order.get("couponId").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }
}
