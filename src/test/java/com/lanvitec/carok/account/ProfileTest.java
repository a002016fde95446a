/*
 * Tests the profile screens: changing the nickname, refusing an empty one, and the invitation
 * screen. Nickname changes are checked in three places: the result code of the closing screen, the
 * user object in the Backend store, and the sp_nickname preference. The invitation test first
 * registers two users whose referrerid is the logged-in user's id, then reads the code, the invite
 * URL, the QR image size and the invited count off InviteActivity.
 */
package com.lanvitec.carok.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.login.InviteActivity;
import com.lanvitec.carok.activity.my.NickNameChangeActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class ProfileTest {

    /** A9: the new nickname is saved on the server and in the login, and the caller is told. */
    @Test
    public void changesTheNickname() {
        JsonObject user = login();
        NickNameChangeActivity screen = start(NickNameChangeActivity.class, new Intent());
        type(screen, R.id.nickname_tv, "老司机");
        click(screen, R.id.nickname_save_tv);
        // until polls rather than asserting at once, so the screen may finish after the save
        // request is answered.
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("老司机", user.get("nickname").getAsString());
        assertEquals("老司机", prefs().getString("sp_nickname", ""));
    }

    /**
     * Clearing the field with the close icon and pressing save must show the enter-nickname toast,
     * leave the screen open and leave the stored nickname unchanged.
     */
    @Test
    public void emptyNicknameIsNotSent() {
        JsonObject user = login();
        String before = user.get("nickname").getAsString();
        NickNameChangeActivity screen = start(NickNameChangeActivity.class, new Intent());
        click(screen, R.id.nickname_close_img);
        click(screen, R.id.nickname_save_tv);
        toast("请输入昵称");
        // settle runs pending work before the checks, so a request sent late would still be
        // caught.
        settle();
        assertFalse(screen.isFinishing());
        assertEquals(before, user.get("nickname").getAsString());
    }

    /** A13: the invitation code, its QR code and how many registered with it. */
    @Test
    public void showsTheInvitation() {
        JsonObject user = login();
        for (int i = 0; i < 2; i++) {
            // Setting referrerid to the logged-in user's userid counts each new user as invited by
            // them.
            Backend.shared().store.addUser(newPhone()).addProperty("referrerid", user.get("userid").getAsString());
        }
        InviteActivity screen = start(InviteActivity.class, new Intent());
        assertEquals(user.get("code").getAsString(), text(screen, R.id.tv_code));
        // The invite URL must end with the user's userid and invitation code as its last two query
        // parameters.
        assertTrue(screen.getInviteUrl().endsWith("userid=" + user.get("userid").getAsString() + "&invitationcode=" + user.get("code").getAsString()));
        // The QR code is drawn as a bitmap 500 pixels wide in iv_code.
        assertEquals(500, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_code)).getDrawable()).getBitmap().getWidth());
        // The count is polled, because the invited number is shown only once it has been fetched.
        until(() -> text(screen, R.id.tv_invited).equals("成功邀请2人"));
    }
}
