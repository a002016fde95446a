/*
 * Tests points against records kept in the shared Backend store. keep inserts a one-field record
 * for the user and returns it so more fields can be added. The local row overload reads rows from
 * a screen's R.id.rv list. Tests set points by writing integral on the user record, act through
 * the screens, then check both the shown texts and the user record or store. Dialogs are found by
 * a view id they contain, through the dialog helper.
 */
package com.lanvitec.carok.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.Steps;
import com.lanvitec.carok.activity.my.ExchangeIntegralActivity;
import com.lanvitec.carok.activity.my.GetIntegralActivity;
import com.lanvitec.carok.activity.my.IntegralRecordActivity;
import com.lanvitec.carok.activity.my.MyWalletActivity;
import com.lanvitec.carok.activity.my.SettingActivity;
import com.lanvitec.carok.activity.my.WelfareCenterActivity;
import com.lanvitec.carok.activity.vip.VIPPointsExchangeActivity;

import cn.jpush.android.api.JPushInterface;
import host.HostRunner;
import host.backend.Backend;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Points: the daily sign-in and its reminder, tasks, the points history and exchanging points for coupons. */
@RunWith(HostRunner.class)
public class PointsTest {

    /**
     * The returned record is the one stored, so fields added to it afterwards, as in
     * pointsHistoryByTab, are part of the kept entry.
     */
    private static JsonObject keep(JsonObject user, String table, String key, String value) {
        JsonObject record = new JsonObject();
        record.addProperty(key, value);
        return Backend.shared().store.insert(table, user, record);
    }

    /** The screen's list's row at that position, scrolled into view. */
    private static View row(Activity screen, int index) {
        // Hides the lookup of the screen's rv list so each call needs only the index.
        return Steps.row((RecyclerView) screen.findViewById(R.id.rv), index);
    }

    /** Signing in on the day after a sign-in makes a streak of two, adds the day's points and leaves the button signed. */
    @Test
    public void dailySignInRaisesTheStreakAndPointsOnce() {
        JsonObject user = login();
        // A sign-in dated yesterday makes today's sign-in continue a streak: 1 day before the tap,
        // 2 after.
        keep(user, "signIns", "day", LocalDate.now().minusDays(1).toString());
        WelfareCenterActivity screen = start(WelfareCenterActivity.class, new Intent());
        View signView = screen.findViewById(R.id.signView);
        TextView button = signView.findViewById(R.id.tvSign);
        until(() -> text(screen, R.id.tv2).equals("已连续签到1天，今日签到+10积分"));
        button.performClick();
        toast("签到成功");
        // After signing, the text moves from today's to tomorrow's reward. The button shows signed
        // and is disabled, so it cannot add points twice.
        until(() -> text(screen, R.id.tv2).equals("已连续签到2天，明日签到+10积分"));
        assertEquals("10", text(screen, R.id.tvIntegral));
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        // The user starts with no points set here, so one sign-in leaves the stored integral at
        // 10.
        assertEquals(10, user.get("integral").getAsInt());
    }

    /** Turning the reminder on sends the push registration id, which the server keeps. */
    @Test
    public void signReminderSendsThePushId() {
        JsonObject user = login();
        // Privacy is accepted first, since StartTest shows the registration id stays empty until
        // consent.
        BaseApplication.onPrivacyAccepted();
        // The reminder preference starts off, so the click turns it on.
        prefs().putBoolean2("isOpenSignNotification", false);
        WelfareCenterActivity screen = start(WelfareCenterActivity.class, new Intent());
        screen.findViewById(R.id.cbSignNotification).performClick();
        // The server marks the reminder on the user record as qdRemind, stored with the push id.
        until(() -> user.has("qdRemind") && user.get("qdRemind").getAsBoolean());
        assertEquals(JPushInterface.getRegistrationID(screen), user.get("registrationId").getAsString());
        settle();
        // settle lets the checkbox handler finish before the preference is read.
        assertTrue(prefs().getBoolean("isOpenSignNotification", false));
    }

    /** A done task's reward is taken once and adds its points; an open task leads to where it is done. */
    @Test
    public void taskRewardAddsPointsOnce() {
        JsonObject user = login();
        // A kept car makes the first task, adding a car, ready to claim.
        keep(user, "cars", "car_number", "沪A12345");
        GetIntegralActivity screen = start(GetIntegralActivity.class, new Intent());
        TextView addCar = row(screen, 0).findViewById(R.id.tvAction);
        until(() -> addCar.getText().toString().equals("领取"));
        addCar.performClick();
        toast("领取成功");
        // Claiming adds 50 points to the header, and the row turns to done. The user record then
        // holds 50.
        until(() -> text(screen, R.id.tvIntegral).equals("50"));
        until(() -> text(row(screen, 0), R.id.tvAction).equals("已完成"));
        assertEquals(50, user.get("integral").getAsInt());

        // The task in row 2 is still open, so its action leads to SettingActivity.
        row(screen, 2).findViewById(R.id.tvAction).performClick();
        opened(screen, SettingActivity.class);
        // rbDay switches the task list. Row 3 is waited on by its title before its action opens
        // the dialog with tvKnow.
        screen.findViewById(R.id.rbDay).performClick();
        until(() -> text(row(screen, 3), R.id.tvTitle).equals("关注公众号"));
        row(screen, 3).findViewById(R.id.tvAction).performClick();
        assertTrue(dialog(R.id.tvKnow).isShowing());
    }

    /** The history lists every record, newest first, and the spent ones under their own tab. */
    @Test
    public void pointsHistoryByTab() {
        JsonObject user = login();
        // Two records are kept: a gain on one day and a spend of 100 on the next day.
        JsonObject got = keep(user, "scoreLog", "title", "每日签到");
        got.addProperty("time", "2024-05-01 08:00:00");
        got.addProperty("status", "+");
        got.addProperty("score", "10");
        JsonObject spent = keep(user, "scoreLog", "title", "兑换洗车抵用券");
        spent.addProperty("time", "2024-05-02 09:00:00");
        spent.addProperty("status", "-");
        spent.addProperty("score", "100");
        IntegralRecordActivity screen = start(IntegralRecordActivity.class, new Intent().putExtra("score", "0"));
        until(() -> ((RecyclerView) screen.findViewById(R.id.rv)).getChildCount() == 2);
        // Newest first puts the later spending record in row 0.
        assertEquals("兑换洗车抵用券", text(row(screen, 0), R.id.tvName));
        // rbUsed filters the list to the spent record, shown with its sign as "-100".
        screen.findViewById(R.id.rbUsed).performClick();
        until(() -> ((RecyclerView) screen.findViewById(R.id.rv)).getChildCount() == 1);
        assertEquals("-100", text(row(screen, 0), R.id.tvNumber));
    }

    /** Exchanging spends the points, puts the coupon in the wallet and offers to show it there. */
    @Test
    public void exchangeAddsACouponAndLowersPoints() {
        JsonObject user = login();
        // With 150 points and an exchange costing 100, 50 are left after the exchange.
        user.addProperty("integral", 150);
        ExchangeIntegralActivity list = start(ExchangeIntegralActivity.class, new Intent());
        row(list, 0).performClick();
        VIPPointsExchangeActivity screen = opened(list, VIPPointsExchangeActivity.class);
        click(screen, R.id.tvExchange);
        assertEquals("确认使用100积分兑换？", dialogText(R.id.tvContent));
        dialog(R.id.tvContent).findViewById(R.id.tvConfirm).performClick();
        Dialog done = dialog(R.id.tvCard);
        assertEquals(50, user.get("integral").getAsInt());
        List<JsonObject> wallet = Backend.shared().store.mine("coupons", user);
        // The newest coupon in the user's wallet, the last one stored, has code "EX10".
        assertEquals("EX10", wallet.get(wallet.size() - 1).get("code").getAsString());
        done.findViewById(R.id.tvCard).performClick();
        opened(screen, MyWalletActivity.class);
    }

    /** With too few points the server refuses (200004): the not-enough dialog, points and wallet unchanged. */
    @Test
    public void exchangeWithTooFewPointsIsRefused() {
        JsonObject user = login();
        // 90 points is below the 100 the exchange costs.
        user.addProperty("integral", 90);
        int held = Backend.shared().store.mine("coupons", user).size();
        WelfareCenterActivity welfare = start(WelfareCenterActivity.class, new Intent());
        row(welfare, 0).performClick();
        VIPPointsExchangeActivity screen = opened(welfare, VIPPointsExchangeActivity.class);
        click(screen, R.id.tvExchange);
        dialog(R.id.tvContent).findViewById(R.id.tvConfirm).performClick();
        // The wait passes once the dialog found by tvConfirm has no tvContent, meaning the confirm
        // prompt is gone.
        until(() -> dialog(R.id.tvConfirm).findViewById(R.id.tvContent) == null);
        // The refusal is checked through the dialog helper, using the screen and the name
        // NotEnoughIntegralDialog.
        dialog(screen, "NotEnoughIntegralDialog");
        toast("积分不足");
        settle();
        // Once settled, both the points and the wallet count must be unchanged, and the exchange
        // screen stays open.
        assertEquals(90, user.get("integral").getAsInt());
        assertEquals(held, Backend.shared().store.mine("coupons", user).size());
        assertFalse(screen.isFinishing());
    }
}
