package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;

import app.common.PrefsStore;
import host.backend.Backend;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The goods tests' user, server and screen moves: log in, wait for answers, follow started screens. */
public final class Shop {

    /** A new user of the stand-in, logged in through the app's prefs with the given VIP and real-name state. */
    static JsonObject login(boolean vip, boolean verified) {
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("139" + (10000000 + b.store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_vip", vip ? "1" : "0");
        prefs.putString2("sp_verify_status", verified ? "2" : "0");
        return user;
    }

    /** Lets the main looper run until the condition holds (answers come on other threads). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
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

    /** The screen the activity started last, of that class, started from the intent it was sent. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returned(Activity from, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        View v = dialog.findViewById(id);
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
