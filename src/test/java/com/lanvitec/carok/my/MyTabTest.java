/*
 * Checks the My tab and the screens it leads to against the shared Backend store. myTab() hosts a
 * MyFragment in a plain activity and settles it. Tests add records for the logged-in user with
 * store.insert, then read them back with store.mine to confirm what the app sent. Screens with
 * pages or lists are read through the Steps helpers page and row, and rowText reads one view from
 * a list row by index. Opened screens are checked through the Intents that Robolectric records as
 * started.
 */
package com.lanvitec.carok.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.CardDetailActivity;
import com.lanvitec.carok.activity.my.FeedBackActivity;
import com.lanvitec.carok.activity.my.HelpCenterActivity;
import com.lanvitec.carok.activity.my.IntegralRecordActivity;
import com.lanvitec.carok.activity.my.LawActivity;
import com.lanvitec.carok.activity.my.MyGarageActivity;
import com.lanvitec.carok.activity.my.MyWalletActivity;
import com.lanvitec.carok.activity.my.coupon.CouponListActivity;
import com.lanvitec.carok.fragment.MyFragment;

import host.HostRunner;
import host.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's header and entries, the coupon lists, the wallet, feedback, sharing, clearing the cache, help and law. */
@RunWith(HostRunner.class)
public class MyTabTest {

    /** The My tab in a plain host screen, its first answers in. */
    private static FragmentActivity myTab() {
        // settle lets the first server answers reach the fragment before the tests read its texts.
        FragmentActivity host = host(new MyFragment());
        settle();
        return host;
    }

    private static TextView rowText(RecyclerView rows, int index, int id) {
        return row(rows, index).findViewById(id);
    }

    /**
     * Builds a type 1 service coupon for the user. Its coupon_num is the name followed by the
     * activity id, so "精致洗车" with 1 gives "精致洗车1", the number the card screen later shows. The
     * expiry is far ahead, so only coupon_eff_date decides whether it is usable yet. The record is
     * returned as stored for the user.
     */
    private static JsonObject serviceCoupon(JsonObject user, int activity, String name, String from) {
        JsonObject c = new JsonObject();
        c.addProperty("activity_id", activity);
        c.addProperty("activity_name", name);
        c.addProperty("type", 1);
        c.addProperty("coupon_num", name + activity);
        c.addProperty("coupon_eff_date", from);
        c.addProperty("coupon_exp_date", "2099-12-31 23:59:59");
        c.addProperty("call_back_status", 0);
        return Backend.shared().store.insert("coupons", user, c);
    }

    /** The header shows the user's points, coupons, balance and streak; its entries open their screens. */
    @Test
    public void headerShowsAssetsAndStreak() {
        JsonObject user = login();
        // Setting integral on the user record in place makes the backend report 120 points.
        user.addProperty("integral", 120);
        JsonObject signed = new JsonObject();
        // A sign-in dated today makes a streak of one day.
        signed.addProperty("day", LocalDate.now().toString());
        Backend.shared().store.insert("signIns", user, signed);
        FragmentActivity host = myTab();
        // Both texts are waited on because the streak and the points may be filled in by separate
        // answers.
        until(() -> text(host, R.id.tvSign).equals("连签1天") && text(host, R.id.tvJiFen).equals("120"));
        assertEquals("120", text(host, R.id.tvNumber));
        // The coupon and service counts come from what the backend already holds for the logged-in
        // user; nothing is added in this test.
        assertEquals("2", text(host, R.id.tvYH));
        assertEquals("1", text(host, R.id.tvFW));
        assertEquals("0", text(host, R.id.tvYE));

        click(host, R.id.tvJiFen);
        // The points screen receives the shown points text as the string extra "score".
        assertEquals("120", opened(host, IntegralRecordActivity.class).getIntent().getStringExtra("score"));
        click(host, R.id.tvFW);
        // The service-count entry opens the coupon list with type 1.
        assertEquals(1, opened(host, CouponListActivity.class).getIntent().getIntExtra("type", 0));
        click(host, R.id.tvMyGarage);
        opened(host, MyGarageActivity.class);
    }

    /** A tap on the points before the assets have come opens the points record, its score still empty. */
    @Test
    public void pointsOpenBeforeTheAssetsCome() {
        login();
        FragmentActivity host = host(new MyFragment());
        // There is no settle before the click, so the assets have not been read yet and the extra
        // is the empty string.
        click(host, R.id.tvJiFen);
        assertEquals("", opened(host, IntegralRecordActivity.class).getIntent().getStringExtra("score"));
    }

    /** The valid list holds the usable coupons; the invalid one, opened from it, the expired. */
    @Test
    public void couponsValidAndInvalid() {
        login();
        CouponListActivity valid = start(CouponListActivity.class, new Intent());
        // The valid coupons are on the list of page 0: two rows, in the order checked.
        RecyclerView rows = page(valid, 0, R.id.rv);
        assertEquals("洗车立减券", rowText(rows, 0, R.id.tvName).getText().toString());
        assertEquals("保养满减券", rowText(rows, 1, R.id.tvName).getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());

        click(valid, R.id.tvInvalidCoupon);
        CouponListActivity invalid = opened(valid, CouponListActivity.class);
        assertEquals("无效优惠券", text(invalid, R.id.tvText));
        // The invalid screen's page 0 holds only the one expired coupon.
        RecyclerView expired = page(invalid, 0, R.id.rv);
        assertEquals("洗车过期券", rowText(expired, 0, R.id.tvName).getText().toString());
        assertEquals(1, expired.getAdapter().getItemCount());
    }

    /** A cash coupon's use goes back to the tab; a service coupon (after the new user's rescue one) opens its card, one not yet valid nothing. */
    @Test
    public void usingACouponRoutesByKind() {
        JsonObject user = login();
        // One service coupon has been valid since 2024; the other only becomes valid in 2099.
        serviceCoupon(user, 1, "精致洗车", "2024-01-01 00:00:00");
        serviceCoupon(user, 2, "轮胎检测", "2099-01-01 00:00:00");
        CouponListActivity screen = start(CouponListActivity.class, new Intent().putExtra("type", 1));
        // Page 1 holds the service coupons. Row 0 is the user's existing rescue coupon, so the two
        // added ones are rows 1 and 2.
        RecyclerView services = page(screen, 1, R.id.rv);
        rowText(services, 1, R.id.tvUse).performClick();
        assertEquals("券码：精致洗车1", text(opened(screen, CardDetailActivity.class), R.id.tvCouponNum));
        // Using the not-yet-valid coupon gives only the validity toast and starts no screen.
        rowText(services, 2, R.id.tvUse).performClick();
        toast("请在有效时间内使用");
        assertNull(shadowOf(screen).getNextStartedActivity());

        CouponListActivity cash = start(CouponListActivity.class, new Intent());
        // Using a cash coupon finishes the list with RESULT_OK for whichever screen started it.
        rowText(page(cash, 0, R.id.rv), 0, R.id.tvUse).performClick();
        assertTrue(cash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
    }

    /** The wallet shows the balance, an empty payment log, and the coupons under their kind. */
    @Test
    public void walletListsCouponsByKind() {
        login();
        MyWalletActivity wallet = start(MyWalletActivity.class, new Intent());
        // The wallet's pages are fragments. The test waits for at least two of them and then
        // settles so their lists are loaded.
        until(() -> wallet.getSupportFragmentManager().getFragments().size() >= 2);
        settle();
        // Page 0, the payment log, shows its empty view.
        assertEquals(View.VISIBLE, page(wallet, 0, R.id.tv_empty).getVisibility());
        // tv_title3 switches to page 2. That page has two discount coupons, hides its empty view,
        // and row 0 has no comment shown. Page 1 holds one coupon.
        wallet.findViewById(R.id.tv_title3).performClick();
        RecyclerView discounts = page(wallet, 2, R.id.recyclerView);
        assertEquals(2, discounts.getAdapter().getItemCount());
        assertEquals(View.GONE, page(wallet, 2, R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, row(discounts, 0).findViewById(R.id.tvComment).getVisibility());
        assertEquals(1, ((RecyclerView) page(wallet, 1, R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Feedback sent is kept by the server with its contact. */
    @Test
    public void feedbackReachesTheServer() {
        JsonObject user = login();
        FeedBackActivity screen = start(FeedBackActivity.class, new Intent());
        type(screen, R.id.problem_description_et, "签到按钮太小");
        type(screen, R.id.phone_email_et, "13800001111");
        click(screen, R.id.btn_feedback_commit);
        toast(screen.getString(R.string.commit_data_success_str));
        // The user's first feedback record must carry the typed description and contact.
        JsonObject kept = Backend.shared().store.mine("feedback", user).get(0);
        assertEquals("签到按钮太小", kept.get("content").getAsString());
        assertEquals("13800001111", kept.get("contact").getAsString());
        assertTrue(screen.isFinishing());
    }

    /** Feedback with no description names what is missing and sends nothing. */
    @Test
    public void emptyFeedbackIsNotSent() {
        JsonObject user = login();
        FeedBackActivity screen = start(FeedBackActivity.class, new Intent());
        type(screen, R.id.phone_email_et, "13800001111");
        click(screen, R.id.btn_feedback_commit);
        // With no description, the toast names the missing field. settle gives any request time to
        // land before the store is checked as empty.
        toast(screen.getString(R.string.please_input_description_str));
        settle();
        assertTrue(Backend.shared().store.mine("feedback", user).isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** Sharing the app asks the server for the app's share text and hands it to WeChat, which isn't here. */
    @Test
    public void shareAsksForTheAppShareText() {
        JsonObject user = login();
        FragmentActivity host = myTab();
        click(host, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_share_wx).performClick();
        // The share text request is seen as a shareLog record for the user, and its channel must
        // be "APP".
        until(() -> !Backend.shared().store.mine("shareLog", user).isEmpty());
        assertEquals("APP", Backend.shared().store.mine("shareLog", user).get(0).get("channel").getAsString());
        until(() -> shadowOf(host.getApplication()).peekNextStartedActivity() != null);
        // The WeChat package is read from the application's started-activity queue rather than the
        // host activity's.
        assertEquals("com.tencent.mm", shadowOf(host.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(sheet.isShowing());
    }

    /** Clearing the cache, once confirmed, deletes the cached files. */
    @Test
    public void clearCacheDeletesCachedFiles() throws Exception {
        login();
        // A 64 KB file in the cache directory gives the clear step something to delete.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        FragmentActivity host = myTab();
        click(host, R.id.tv_clear_cache);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's message is checked by its prefix only, since the rest may carry the
        // cache size.
        assertTrue(text(ask, R.id.txt_msg).startsWith("是否清除缓存"));
        ask.findViewById(R.id.btn_pos).performClick();
        assertFalse(cached.exists());
    }

    /** Parking opens the page the server links for the user. */
    @Test
    public void parkingOpensTheUsersPage() {
        JsonObject user = login();
        FragmentActivity host = myTab();
        click(host, R.id.imgPark);
        // The page link comes from the server, so the test waits for a started activity before
        // reading it.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("机场停车", page.getStringExtra("title"));
        // The link must end with the logged-in user's id as uid.
        assertTrue(page.getStringExtra("imgUrl").endsWith("uid=" + user.get("userid").getAsString()));
    }

    /** Help dials the service line; law opens the platform agreement page. */
    @Test
    public void helpDialsAndLawOpensTheAgreement() {
        // No login is needed for help or law.
        HelpCenterActivity help = start(HelpCenterActivity.class, new Intent());
        help.findViewById(R.id.help_center_call_phone_tv).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries exactly the number shown on the call view.
        assertEquals("tel:" + text(help, R.id.help_center_call_phone_tv), dial.getDataString());

        LawActivity law = start(LawActivity.class, new Intent());
        click(law, R.id.tv_aggrement_platform);
        assertTrue(shadowOf(law).getNextStartedActivity().getStringExtra("imgUrl").endsWith("/platform.html"));
    }
}
