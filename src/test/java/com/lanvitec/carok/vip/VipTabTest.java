/*
 * Checks the main screen's VIP tab for members, non-members and lapsed members. vipTab starts the
 * main screen and waits for the server's VIP rights to be saved in preferences. It can then
 * override the saved VIP state before opening tab 2 and waiting for the savings figure. payStarted
 * reads and clears the next activity started for a result, so later checks see only what later
 * clicks start.
 */
package com.lanvitec.carok.vip;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.VipKFActivity;
import com.lanvitec.carok.activity.pay.PayVipActivity;
import com.lanvitec.carok.activity.vip.VIPH5Activity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class VipTabTest {

    /**
     * The main screen once the user info has come back, with the saved VIP state then set as
     * given (null: as the server said), on the VIP tab with its rights loaded.
     */
    private static MainActivity vipTab(String vipUntil) {
        // Cleared first, so the wait below can tell when the server's answer has been saved.
        prefs().putString2("sp_vip_right", "");
        MainActivity main = start(MainActivity.class, new Intent());
        until(() -> !prefs().getString("sp_vip_right", "").isEmpty());
        // Activities started while the screen loads are dropped, so later checks see only those
        // started by clicks.
        shadowOf(main).clearNextStartedActivities();
        if (vipUntil != null) {
            // Set only after the wait, so the state given here is the one in place when the tab
            // opens.
            savedVip(vipUntil);
        }
        tab(main, 2);
        // VtvMoney is filled once the rights have loaded; an empty text means they haven't yet.
        until(() -> main.findViewById(R.id.VtvMoney) != null && !text(main, R.id.VtvMoney).isEmpty());
        return main;
    }

    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    /** The pay screen started for the VIP tab's result (request 200) at the VIP price. */
    private static void payStarted(MainActivity main) {
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PayVipActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("199", pay.intent.getStringExtra("price"));
        // Only the low 16 bits, the request code the caller chose, are compared; higher bits can
        // be set when a fragment starts the activity, e.g. 0x100C8 & 0xffff is 200.
        assertEquals(200, pay.requestCode & 0xffff);
        // Cleared so a later payStarted or null check isn't fooled by this start.
        shadowOf(main).clearNextStartedActivities();
    }

    /** H1: the rights, grouped rights and savings the server holds; a right opens its page. */
    @Test
    public void showsRightsAndSavings() {
        login();
        MainActivity main = vipTab(null);
        assertEquals("开通会员每年预计可省(元)", text(main, R.id.VtvSheng));
        assertEquals("1830.00", text(main, R.id.VtvMoney));
        // Eight rights show while the list is folded; checking VcbMore unfolds it to ten.
        assertEquals(8, list(main, R.id.VrvMain).getAdapter().getItemCount());
        ((CheckBox) main.findViewById(R.id.VcbMore)).setChecked(true);
        assertEquals(10, list(main, R.id.VrvMain).getAdapter().getItemCount());
        // The grouped list holds two rights.
        assertEquals(2, list(main, R.id.VrvR1).getAdapter().getItemCount());

        until(() -> list(main, R.id.VrvMain).getChildCount() > 0);
        // Waits for a laid-out row, since the list has no children before layout.
        list(main, R.id.VrvMain).getChildAt(0).performClick();
        assertEquals(Backend.shared().url() + "/membership_interests.html?code=XC",
                started(main, VIPH5Activity.class).getStringExtra("imgUrl"));

        until(() -> list(main, R.id.VrvR1).getChildCount() > 0);
        // The grouped right's use button switches the main screen to tab 1, the tab
        // StoreSteps.storesTab opens.
        list(main, R.id.VrvR1).getChildAt(0).findViewById(R.id.tvUse1).performClick();
        until(() -> ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() == 1);
    }

    /** H2/H3: a non-member sees the gate: open VIP goes to pay, the intro and agreement show, no 1-to-1 service. */
    @Test
    public void nonMemberSeesTheGate() {
        login();
        MainActivity main = vipTab(null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.VopenVip).getVisibility());

        click(main, R.id.VimgKF);
        // Without a membership the 1-to-1 service button starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.VopenVip);
        payStarted(main);

        click(main, R.id.VtvIntro);
        // The intro text from the server puts line breaks between its rules.
        TextView rules = dialog(main, "VipIntroduceDialog").getDialog().findViewById(R.id.tvContent);
        assertEquals("会员有效期一年，自开通之日起计算。\n权益每年发放，当年有效。\n会员权益不可转让。", rules.getText().toString());

        click(main, R.id.VtvOpenVipRule);
        // The agreement opens in an H5Activity at the backend's app_agreement page.
        assertEquals(Backend.shared().url() + "/app_agreement.html", started(main, H5Activity.class).getStringExtra("imgUrl"));
    }

    /** A member sees the expiry date, renews through pay and reaches the 1-to-1 service. */
    @Test
    public void memberSeesExpiryAndService() {
        login();
        MainActivity main = vipTab("2027-06-30 00:00:00");
        assertEquals(View.GONE, main.findViewById(R.id.VopenVip).getVisibility());
        // Only the day part of the saved expiry is shown, with the time of day dropped.
        assertEquals("有效期至：2027-06-30", text(main, R.id.VtvAllRight));

        click(main, R.id.VtvRenew);
        payStarted(main);
        // For a member the service button starts VipKFActivity.
        click(main, R.id.VimgKF);
        started(main, VipKFActivity.class);
    }

    /** A membership whose end date has passed: the server's answer makes the saved state a non-member's. */
    @Test
    public void expiredMemberSeesTheGate() {
        // member() is given an end date already past, and vipTab(null) leaves the saved state to
        // the server.
        member("2020-06-30 00:00:00");
        MainActivity main = vipTab(null);
        // The server's answer saves sp_vip as "0", a non-member's state.
        assertEquals("0", prefs().getString("sp_vip", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.VopenVip).getVisibility());
        click(main, R.id.VimgKF);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
