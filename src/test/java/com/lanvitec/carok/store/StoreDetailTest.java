/*
 * Opens a store's detail page as the store list does and checks what it shows and where its
 * buttons lead. store calls the app's own list API and picks the entry by shop code. detail starts
 * the page from a bare activity with that entry and waits for the goods to render. next taps a
 * view and returns the intent it started. BuyServiceTest reuses detail.
 */
package com.lanvitec.carok.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.store.CommentListActivity;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;
import com.lanvitec.carok.bean.StoresBean;

import api.RetrofitManager;
import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class StoreDetailTest {

    /** The store as the stores list hands it on: the app's own list call, near People's Square. */
    static StoresBean store(String shopCode) {
        // Page 1 of the list around fixed coordinates, with the remaining filters null;
        // blockingFirst waits for the reply, and a store outside that page ends in the
        // AssertionError below.
        for (StoresBean s : RetrofitManager.getInstance().getApi().getStores("31.2304", "121.4737", 1, "20",
                null, null, null, null, null).blockingFirst().result) {
            if (s.getShopCode().equals(shopCode)) {
                return s;
            }
        }
        throw new AssertionError(shopCode + " not listed");
    }

    static StoreDetailsActivity detail(String shopCode) {
        Activity from = start(Activity.class, new Intent());
        StoreDetailsActivity.start(from, store(shopCode));
        StoreDetailsActivity detail = opened(from, StoreDetailsActivity.class);
        LinearLayout goods = detail.findViewById(R.id.llGoods);
        // The goods row fills in a later load, so its first child marks the page as ready.
        until(() -> goods.getChildCount() > 0);
        return detail;
    }

    private static Intent next(Activity activity, int clicked) {
        click(activity, clicked);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** C3: the chosen store with its price, coupon price and reviews; call, route, more reviews, VIP. */
    @Test
    public void detailShowsStoreAndLeadsOn() {
        login();
        StoreDetailsActivity detail = detail("S1001");
        assertEquals("人民广场洗车养护中心", text(detail, R.id.tvName));
        assertEquals("128条评价", text(detail, R.id.tvNumberComment));
        assertEquals("¥25", text(detail, R.id.tvPrice));
        // The coupon price appears after its own load, so the test waits until it is visible.
        until(() -> detail.findViewById(R.id.tvCouponPrice).getVisibility() == View.VISIBLE);
        assertEquals("线上洗车券¥19.90起", text(detail, R.id.tvCouponPrice));
        RecyclerView reviews = detail.findViewById(R.id.rvComment);
        StoreSteps.rows(reviews, 2);
        assertEquals("全部2条评价", text(detail, R.id.tvScoreNumber));

        // The phone button starts a tel: intent carrying the store's number.
        assertEquals("tel:021-60000001", next(detail, R.id.tvPhone).getData().toString());
        String route = next(detail, R.id.imgDH).getData().toString();
        // Only the leading digits of the route coordinates are checked.
        assertTrue(route, route.startsWith("amapuri://route/plan/?dlat=31.2"));
        assertTrue(route, route.contains("&dlon=121.4"));
        Intent more = next(detail, R.id.tvScoreNumber);
        assertEquals(CommentListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("S1001", more.getStringExtra("shopId"));
        // A plain login is not a member, so the VIP entry shows, and tapping it leads to
        // PayVipActivity.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgVIP).getVisibility());
        assertEquals(PayVipActivity.class.getName(), next(detail, R.id.imgVIP).getComponent().getClassName());
    }
}
