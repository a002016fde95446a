package com.lanvitec.carok.activity.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;

import app.common.PrefsStore;
import host.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The pay tests' user and waits: a logged-in user of the stand-in, answers awaited on the main looper. */
final class Payer {

    /** A new user of the stand-in, logged in through the app's prefs (not VIP). */
    static JsonObject login() {
        // frames come with the looper's clock, so the loading view's endless animation can't hold idleFor
        ShadowChoreographer.setPaused(true);
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("138" + (10000000 + b.store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_phone", user.get("phone").getAsString());
        prefs.putString2("sp_vip", "0");
        return user;
    }

    /** Lets 10 ms of the main looper's time go by (the loading view animates without end). */
    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Taps a view, then lets the looper run (ButterKnife takes one tap a frame). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The screen the activity started last, of that class, built from the intent it was sent. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returned(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Runs the main looper until the condition holds; answers arrive on other threads. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
