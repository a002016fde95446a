/*
 * Covers the login screens: the fallback from one-key login, login by SMS code and by password,
 * resetting a forgotten password, the resend countdown, and WeChat login with no WeChat app
 * present. Most tests reach their screen through codeScreen or passwordScreen, which always start
 * at LoginActivity and follow the same chain as a user would. Success is judged by which screen is
 * started next and by what is saved in the app's preferences (sp_login_status, sp_phone,
 * sp_login_id). Failure is judged by the toast shown and by no screen being started.
 */
package com.lanvitec.carok.account;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.login.ForgetPswInputCodeActivity;
import com.lanvitec.carok.activity.login.ForgotPswNewActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.login.LoginCodeActivity;
import com.lanvitec.carok.activity.login.LoginInputPhoneActivity;
import com.lanvitec.carok.activity.login.LoginPasswordActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.account.AccountSteps.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class LoginTest {

    /** A1: one-key login is unavailable here, so the login screen hands over to the phone number screen. */
    @Test
    public void oneKeyLoginFallsBackToThePhoneScreen() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        LoginInputPhoneActivity phone = opened(login, LoginInputPhoneActivity.class);
        assertTrue(login.isFinishing());
        // The default passed here is true, so the test also fails if the extra is missing, not
        // only if it is true.
        assertFalse(phone.getIntent().getBooleanExtra("canOneKeyLogin", true));
    }

    /** A2: the code the stand-in sent logs the phone in, saves the login and opens the main screen; a wrong one is refused. */
    @Test
    public void logsInWithTheSmsCode() {
        String number = newPhone();
        LoginCodeActivity code = codeScreen(number);
        String sent = sentCode(number, "login");
        // Picks a code certain to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        typeCode(code, sent.equals("000000") ? "111111" : "000000");
        toast("验证码错误");
        // A refused code must leave the login flag unset.
        assertFalse(prefs().getBoolean("sp_login_status", false));

        typeCode(code, sent);
        started(code, MainActivity.class);
        assertTrue(prefs().getBoolean("sp_login_status", false));
        assertEquals(number, prefs().getString("sp_phone", ""));
        // The saved login id must be the userid the store holds for that phone, which ties the
        // preferences to the server-side user.
        assertEquals(Backend.shared().store.user(number).get("userid").getAsString(), prefs().getString("sp_login_id", ""));
    }

    /** A2b: the countdown goes on while the user reads the SMS in another app; at its end "resend" shows. */
    @Test
    public void resendShowsAfterLeavingToReadTheSms() {
        String number = newPhone();
        LoginInputPhoneActivity phone = opened(start(LoginActivity.class, new Intent()), LoginInputPhoneActivity.class);
        type(phone, R.id.et_login_phone, number);
        click(phone, R.id.btn_login_input_next);
        // The intent the phone screen started is built into an ActivityController, rather than
        // opened through the shared step, so the test can drive the screen's lifecycle by hand.
        ActivityController<LoginCodeActivity> code = Robolectric.buildActivity(LoginCodeActivity.class, started(phone, LoginCodeActivity.class)).setup();
        // sentCode is called only for its side of the flow; its value is not typed here.
        sentCode(number, "login");
        settle();
        // pause, stop, restart and resume act out leaving the app to read the SMS and coming back.
        code.pause().stop().restart().resume();
        // 61 seconds of main-looper time then pass with the screen in front again, after which
        // tv_resend must be visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, code.get().findViewById(R.id.tv_resend).getVisibility());
    }

    /** From the start to the code screen of a phone: login, phone number, "next". */
    private static LoginCodeActivity codeScreen(String number) {
        LoginInputPhoneActivity phone = opened(start(LoginActivity.class, new Intent()), LoginInputPhoneActivity.class);
        type(phone, R.id.et_login_phone, number);
        click(phone, R.id.btn_login_input_next);
        return opened(phone, LoginCodeActivity.class);
    }

    /** From the start to the password screen of a phone: the code screen, then "password login". */
    private static LoginPasswordActivity passwordScreen(String number) {
        LoginCodeActivity code = codeScreen(number);
        click(code, R.id.tv_to_psw_login);
        return opened(code, LoginPasswordActivity.class);
    }

    /** A3: the stored password logs in and the main screen opens; a wrong one is refused. */
    @Test
    public void logsInWithThePassword() {
        JsonObject user = Backend.shared().store.addUser(newPhone());
        LoginPasswordActivity password = passwordScreen(user.get("phone").getAsString());
        // The password is set on the stored user after the screen opens, hashed with the screen's
        // own md5Hex, so the login compares the typed text against that hash.
        user.addProperty("password", password.md5Hex("abc12345"));
        // "abc12346" differs from the set password only in its last character.
        type(password, R.id.et_login_psw, "abc12346");
        click(password, R.id.btn_login_psw);
        toast("账号或密码错误");
        // A refused password starts no screen, so the main screen cannot have opened.
        assertNull(shadowOf(password).getNextStartedActivity());

        type(password, R.id.et_login_psw, "abc12345");
        click(password, R.id.btn_login_psw);
        started(password, MainActivity.class);
        assertTrue(prefs().getBoolean("sp_login_status", false));
        assertEquals(user.get("userid").getAsString(), prefs().getString("sp_login_id", ""));
    }

    /** A5: a code to the phone, then a new password of 8-16 characters; back to the login screen. */
    @Test
    public void resetsAForgottenPassword() {
        JsonObject user = Backend.shared().store.addUser(newPhone());
        String phone = user.get("phone").getAsString();
        LoginPasswordActivity password = passwordScreen(phone);
        click(password, R.id.tv_forget_psw);
        ForgetPswInputCodeActivity code = opened(password, ForgetPswInputCodeActivity.class);
        typeCode(code, sentCode(phone, "forget-pwd"));
        ForgotPswNewActivity reset = opened(code, ForgotPswNewActivity.class);
        // "abcdefghijklmnopq" has 17 characters, one over the 16 limit, so it is refused;
        // "newpass88" has 9 and is accepted.
        type(reset, R.id.et_new_psw, "abcdefghijklmnopq");
        click(reset, R.id.btn_new_psw_next);
        toast("请输入8-16位密码");
        type(reset, R.id.et_new_psw, "newpass88");
        click(reset, R.id.btn_new_psw_next);
        toast("密码修改成功！");
        // After a reset the flow goes back to the login screen, not the main screen, and the
        // stored hash equals the screen's md5 of the new password.
        opened(reset, LoginActivity.class);
        assertEquals(reset.md5("newpass88"), user.get("password").getAsString());
    }

    /** A4: WeChat login asks the WeChat app, which isn't here; nothing further happens. */
    @Test
    public void weChatLoginGoesNoFurtherWithoutWeChat() {
        LoginInputPhoneActivity phone = opened(start(LoginActivity.class, new Intent()), LoginInputPhoneActivity.class);
        click(phone, R.id.imgWX);
        // settle lets queued work run, so any screen the WeChat button started later would show up
        // in the checks below.
        settle();
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertFalse(phone.isFinishing());
    }
}
