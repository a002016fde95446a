package com.lanvitec.carok.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;

import app.common.PrefsStore;
import host.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The VIP tests' user and moves: a logged-in user with a saved VIP state, waiting, following screens. */
final class VipSteps {

    /**
     * A new user of the stand-in, logged in through the app's prefs; vipUntil null saves a
     * non-member. Frames come with the looper's clock, so the loading spinner can't hold it.
     */
    static JsonObject member(String vipUntil) {
        ShadowChoreographer.setPaused(true);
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

    /**
     * Lets the main looper run, 10 ms of its clock at a time, until the condition holds; answers
     * come on other threads.
     */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** Clicks the view and lets the click's posts run (bound clicks ignore a second one until then). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The dialog the screen shows under that tag (its class's simple name), once shown. */
    static DialogFragment dialog(FragmentActivity screen, String tag) {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
