package com.lanvitec.carok.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;

import app.common.PrefsStore;
import host.backend.Backend;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The account tests' moves: a logged-in user of the stand-in, waiting for answers, following screens. */
public final class AccountSteps {

    static String newPhone() {
        return "137" + (10000000 + Backend.shared().store.random.nextInt(89999999));
    }

    /** A new user of the stand-in, logged in through the app's prefs as the login screens leave them. */
    public static JsonObject login() {
        JsonObject user = Backend.shared().store.addUser(newPhone());
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_phone", user.get("phone").getAsString());
        prefs.putString2("sp_code", user.get("code").getAsString());
        prefs.putString2("sp_verify_status", "0");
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

    /** Waits until the stand-in is idle and the looper has run what its answers posted. */
    public static void settle() {
        until(() -> !Backend.shared().busy(100));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("com.lanvitec.carok", type.getName())).setup().get();
    }

    /** The screen the activity started last, of that class, built from the intent it was sent. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types a six-digit code into the code boxes, one digit a box, as the keyboard does. */
    static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < 6; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** The code the stand-in sent to the phone for the purpose, once the screen has asked for it. */
    static String sentCode(String phone, String channel) {
        until(() -> Backend.shared().store.smsCode(phone, channel) != null);
        return Backend.shared().store.smsCode(phone, channel);
    }

    /**
     * Taps a view, then lets the looper run: ButterKnife's click debounce is lifted by a posted
     * task, which must run before the next tap (in this test or the next one).
     */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
