/*
 * Tests the settings screen and the start-up ad: avatar upload, logout, the real-name entry, the
 * privacy page, and the ad leading on to the splash. Most tests log in, start SettingActivity,
 * press one row and check the screen opened next, the user object in the Backend store and the
 * saved preferences. The ad test needs no login and checks what AdImgActivity saves before it
 * moves on.
 */
package com.lanvitec.carok.account;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.login.AdImgActivity;
import com.lanvitec.carok.activity.login.LoginActivity;
import com.lanvitec.carok.activity.login.PangleSplashActivity;
import com.lanvitec.carok.activity.my.SettingActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;

import app.common.AppConfig;
import host.HostRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import static android.os.Looper.getMainLooper;
import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class SettingTest {

    /** A10: a photo from the camera screen becomes the avatar on the server and in the login. */
    @Test
    public void uploadsTheAvatar() throws Exception {
        JsonObject user = login();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        // jpeg builds a 64 by 64 image file, and its path is handed to the avatar button as the
        // camera result.
        takePhoto(setting, R.id.setting_avatar_img, jpeg("center_avatar_photo", 64, 64).getPath());
        toast("上传成功");
        // The upload counts as done only when the server's image field and the sp_image preference
        // hold the same value.
        until(() -> user.has("image") && user.get("image").getAsString().equals(prefs().getString("sp_image", "")));
    }

    /** A12: logging out ends the login on the server and here, leaves no saved VIP or real-name state, and opens the login screen. */
    @Test
    public void logsOut() {
        // The user is made a member and verified first, so the VIP and real-name preferences exist
        // and their removal can be seen.
        JsonObject user = verified(member());
        // A known token is put on the user so the test can see the server drop it at logout.
        user.addProperty("token", "t0ken");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.sign_out_bt);
        opened(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(prefs().getBoolean("sp_login_status", false));
        // getString returns the "x" default only when the key is gone, so an empty string left
        // behind would fail these checks.
        assertEquals("x", prefs().getString("sp_login_id", "x"));
        assertEquals("x", prefs().getString("sp_vip", "x"));
        assertEquals("x", prefs().getString("sp_vip_date_limit", "x"));
        assertEquals("x", prefs().getString("sp_verify_status", "x"));
        assertFalse(user.has("token"));
    }

    /** Real-name: unchecked opens the ID scan; checked opens nothing. */
    @Test
    public void realNameOpensTheScanUntilChecked() {
        JsonObject user = login();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.rl_realname);
        opened(setting, ScanIdCardActivity.class);
        // The screen is started again after verified(user), so it shows the new state from its
        // start and the row's label reads as verified.
        verified(user);
        setting = start(SettingActivity.class, new Intent());
        assertEquals(setting.getString(R.string.already_vertifi_str), text(setting, R.id.real_name_vertifi_tv));
        click(setting, R.id.rl_realname);
        // Once verified, pressing the real-name row starts nothing.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** A6: the privacy page opens on the web screen without its title bar (type 5). */
    @Test
    public void opensThePrivacyPage() {
        login();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.img_privacy);
        H5Activity page = opened(setting, H5Activity.class);
        // The page is opened with its title bar hidden, and the web view loads privacy.html under
        // AppConfig.h5BaseUrl.
        assertEquals(View.GONE, page.findViewById(R.id.rl_h5_title).getVisibility());
        assertEquals(AppConfig.h5BaseUrl + "privacy.html", shadowOf((WebView) page.findViewById(R.id.h5_webview)).getLastLoadedUrl());
    }

    /** The start-up ad: today's ad is kept for the next start, then the splash opens after a second. */
    @Test
    public void showsTheStartAdThenTheSplash() {
        AdImgActivity ad = start(AdImgActivity.class, new Intent());
        // The ad's image URL and colour are saved to preferences for the next start, so the test
        // waits for them first.
        until(() -> prefs().getString("img_url", "").equals(AppConfig.baseUrl + "img/advert/start.png"));
        assertEquals("#1E88E5", prefs().getString("img_color", ""));
        // One second of main-looper time has to pass before the splash screen opens.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        opened(ad, PangleSplashActivity.class);
    }
}
