package com.lanvitec.carok.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;

import app.common.PrefsStore;
import host.backend.Backend;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The VIP tests' user and moves: a logged-in user with a saved VIP state, waiting, following screens. */
final class VipSteps {

    /** A new user of the stand-in, logged in through the app's prefs; vipUntil null saves a non-member. */
    static JsonObject member(String vipUntil) {
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("136" + (10000000 + b.store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_nickname", user.get("nickname").getAsString());
        prefs.putString2("sp_vip", vipUntil == null ? "0" : "1");
        prefs.putString2("sp_vip_date_limit", vipUntil == null ? "" : vipUntil);
        return user;
    }

    static void until(BooleanSupplier condition) {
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

    static void settle() {
        until(() -> !Backend.shared().busy(100));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("com.lanvitec.carok", type.getName())).setup().get();
    }

    /** The intent of the screen the activity started last, which must be of that class. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
