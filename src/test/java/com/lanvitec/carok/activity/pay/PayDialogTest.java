/*
 * Checks the pay sheet shown in a bare FragmentActivity and the pay-way screen on its own. The
 * sheet test shows PayDialog for an amount, presses pay and records each pay way the callback
 * reports, then looks at the Alipay URI started and the order the backend keeps for the user. The
 * second test follows the pay-way screen's commit to the success screen.
 */
package com.lanvitec.carok.activity.pay;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.PayWay;

import app.dialog.PayDialog;
import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class PayDialogTest {

    /** F4: the pay sheet orders the page's amount, opens Alipay's QR and reports the attempt; the order stays unpaid. */
    @Test
    public void sheetOrdersAmountAndOpensQr() {
        JsonObject user = login();
        FragmentActivity page = start(FragmentActivity.class, new Intent());
        List<PayWay> reported = new ArrayList<>();
        PayDialog sheet = PayDialog.newInstance("58");
        // The callback only records the pay way; its url and paid arguments go unchecked.
        sheet.show(page, (way, url, paid) -> reported.add(way));
        until(() -> sheet.getView() != null);
        // The amount given as 58 is shown with two decimals, and the backend order stores it as
        // 58.00 too.
        assertTrue(text(sheet.getView(), R.id.tv_price).contains("58.00"));
        sheet.getView().findViewById(R.id.btn_pay).performClick();
        until(() -> reported.size() == 1);
        assertEquals(PayWay.ALIPAY, reported.get(0));
        assertTrue(shadowOf(page).getNextStartedActivity().getDataString().startsWith("alipays://platformapi/startapp"));
        // The user's first order is the one the sheet made, still at status 0 because nothing
        // confirmed a payment.
        JsonObject order = Backend.shared().store.mine("orders", user).get(0);
        assertEquals("58.00", order.get("price").getAsString());
        assertEquals(0, order.get("status").getAsInt());
    }

    /** The pay-way screen's commit opens the success screen with the amount and order it was given. */
    @Test
    public void payWayScreenHandsOnTheAmount() {
        login();
        PaySelectWayActivity ways = start(PaySelectWayActivity.class, new Intent().putExtra("money", "58.00").putExtra("orderid", "JR1"));
        click(ways, R.id.btn_pay_commit);
        // The success screen shows the money extra it was handed, prefixed with ￥.
        assertEquals("￥58.00", text(opened(ways, PaySuccessActivity.class), R.id.tv_pay_num));
    }
}
