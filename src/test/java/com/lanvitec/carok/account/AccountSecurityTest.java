/*
 * Drives the account security screens end to end: changing the bound phone, changing the password,
 * and the checks that guard both. Each test logs a user in and keeps the returned JsonObject, then
 * moves screen to screen with the shared steps, where each opened call returns the next screen
 * started. Codes are never guessed: sentCode reads the code issued for a phone under a purpose key
 * ("old-phone", "new-phone", "change-pwd"), and typeCode enters it. Results are checked on the
 * screens and in the Backend store, which holds the same user object that login returned.
 */
package com.lanvitec.carok.account;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.AccountSecurityActivity;
import com.lanvitec.carok.activity.my.InputCodeActivity;
import com.lanvitec.carok.activity.my.PasswordNewActivity;
import com.lanvitec.carok.activity.my.PhoneNumBindActivity;
import com.lanvitec.carok.activity.my.PhoneNumNewActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.account.AccountSteps.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class AccountSecurityTest {

    /** A7: the old phone's code, then the new phone and its code; the new phone is bound. */
    @Test
    public void changesThePhone() {
        JsonObject user = login();
        String oldPhone = user.get("phone").getAsString();
        AccountSecurityActivity account = start(AccountSecurityActivity.class, new Intent());
        // The phone is shown masked, with digits 4 to 7 replaced: 13912345678 becomes 139****5678,
        // so the number must have at least 7 characters.
        assertEquals(oldPhone.substring(0, 3) + "****" + oldPhone.substring(7), text(account, R.id.tv_account_phone));
        click(account, R.id.rl_account_phone);
        PhoneNumBindActivity bound = opened(account, PhoneNumBindActivity.class);
        click(bound, R.id.btn_change_phone);

        InputCodeActivity oldCode = opened(bound, InputCodeActivity.class);
        // The old phone's code has to be entered before the new-phone screen opens; the next test
        // shows that skipping this step is refused.
        typeCode(oldCode, sentCode(oldPhone, "old-phone"));
        PhoneNumNewActivity newPhone = opened(oldCode, PhoneNumNewActivity.class);
        String phone = newPhone();
        type(newPhone, R.id.et_new_phone, phone);
        click(newPhone, R.id.btn_new_phone_next);

        InputCodeActivity newCode = opened(newPhone, InputCodeActivity.class);
        typeCode(newCode, sentCode(phone, "new-phone"));
        PhoneNumBindActivity rebound = opened(newCode, PhoneNumBindActivity.class);
        // The code screen must close itself and the bind screen open again, this time showing the
        // new number masked the same way.
        assertTrue(newCode.isFinishing());
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(rebound, R.id.tv_bind_phone));
        // assertSame checks that the store now finds the very same user object under the new
        // phone, not a copy, and nothing under the old phone.
        assertSame(user, Backend.shared().store.user(phone));
        assertNull(Backend.shared().store.user(oldPhone));
    }

    /** A wrong code for the old phone is refused; the new phone is bound only after the old phone's code. */
    @Test
    public void codesAreCheckedOldPhoneFirst() {
        JsonObject user = login();
        String oldPhone = user.get("phone").getAsString();
        // The code screen is opened directly with from 2 and the old phone, without going through
        // the bind screen.
        InputCodeActivity oldCode = start(InputCodeActivity.class, new Intent().putExtra("from", 2).putExtra("phone", oldPhone));
        String code = sentCode(oldPhone, "old-phone");
        // Adding one modulo 1000000 always gives a different six-digit code: "012345" becomes
        // "012346", and "999999" wraps round to "000000".
        typeCode(oldCode, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        toast("验证码错误");
        // A refused code must start no further screen.
        assertNull(shadowOf(oldCode).getNextStartedActivity());

        String phone = newPhone();
        // from 3 with an unbound phone asks for the new phone's code while the old phone is still
        // unverified in this session.
        InputCodeActivity newCode = start(InputCodeActivity.class, new Intent().putExtra("from", 3).putExtra("phone", phone));
        typeCode(newCode, sentCode(phone, "new-phone"));
        toast("请先验证原手机号");
        assertTrue(newCode.isFinishing());
        assertNull(shadowOf(newCode).getNextStartedActivity());
        // The correct new-phone code still binds nothing, because the old phone was never
        // verified.
        assertNull(Backend.shared().store.user(phone));
    }

    /** A phone that another account holds gets no code; the screen says so and closes. */
    @Test
    public void boundPhoneGetsNoCode() {
        login();
        // addUser registers the fresh number to a second account, so it already counts as bound
        // when the code screen opens for it.
        String taken = Backend.shared().store.addUser(newPhone()).get("phone").getAsString();
        InputCodeActivity newCode = start(InputCodeActivity.class, new Intent().putExtra("from", 3).putExtra("phone", taken));
        toast("该手机号已被绑定");
        assertTrue(newCode.isFinishing());
        // No "new-phone" code is stored for the taken number, so no code was ever issued for it.
        assertNull(Backend.shared().store.smsCode(taken, "new-phone"));
    }

    /** A8: the code sent to the bound phone, then the new password; back on the account screen. */
    @Test
    public void changesThePassword() {
        JsonObject user = login();
        AccountSecurityActivity account = start(AccountSecurityActivity.class, new Intent());
        click(account, R.id.rl_account_psw);
        InputCodeActivity code = opened(account, InputCodeActivity.class);
        typeCode(code, sentCode(user.get("phone").getAsString(), "change-pwd"));
        PasswordNewActivity password = opened(code, PasswordNewActivity.class);

        // "abc1234" has 7 characters, one short of the 8-16 rule, so the screen shows a toast and
        // stays open.
        type(password, R.id.et_new_psw, "abc1234");
        click(password, R.id.btn_new_psw_next);
        toast("请输入8-16位密码");
        assertFalse(password.isFinishing());
        type(password, R.id.et_new_psw, "abc12345");
        click(password, R.id.btn_new_psw_next);
        toast("密码修改成功！");
        opened(password, AccountSecurityActivity.class);
        // The stored password is compared with the screen's own md5 of the accepted input, so the
        // check holds whatever hash form md5 produces.
        assertEquals(password.md5("abc12345"), user.get("password").getAsString());
    }
}
