/*
 * Checks the My tab's order badges. One unpaid order and one order at status 2 each give a count
 * of 1, on the unpaid badge and the in-progress badge. The completed badge stays gone. MyFragment
 * is hosted in a bare FragmentActivity, and the unpaid badge is polled until it becomes visible,
 * since the counts load asynchronously.
 */
package com.lanvitec.carok.activity.goods;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.fragment.MyFragment;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;

@RunWith(HostRunner.class)
public class OrderBadgesTest {

    /** The My tab's order badges count the orders not yet looked at, by group. */
    @Test
    public void badgesCountUnviewedOrders() throws Exception {
        JsonObject user = verified(member());
        Shop.order(user);
        Shop.order(user).addProperty("status", 2);
        FragmentActivity host = host(new MyFragment());
        TextView unpaid = host.findViewById(R.id.tv_order_needpay_num);
        until(() -> unpaid.getVisibility() == View.VISIBLE);
        assertEquals("1", unpaid.getText().toString());
        assertEquals("1", text(host, R.id.tv_order_doing_num));
        assertEquals(View.GONE, host.findViewById(R.id.tv_order_complete_num).getVisibility());
    }
}
