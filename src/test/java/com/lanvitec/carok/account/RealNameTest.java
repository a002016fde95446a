package com.lanvitec.carok.account;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.RealNamingActivity;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;
import com.lanvitec.carok.activity.uploadimg.VerifyIdCardActivity;

import app.common.AuthManager;
import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class RealNameTest {

    /** Both sides of the card taken with the camera screen, the front's photo reading as the text. */
    private static ScanIdCardActivity photographed(String front) throws Exception {
        ScanIdCardActivity scan = start(ScanIdCardActivity.class, new Intent());
        takePhoto(scan, R.id.upload_idcard_positive_tv, photo("front", front));
        takePhoto(scan, R.id.upload_idcard_negative_tv, photo("back", "2015.01.01|2035.01.01"));
        return scan;
    }

    /** A11: both sides photographed, the card read and checked; the status screen opens. */
    @Test
    public void checksTheCard() throws Exception {
        JsonObject user = login();
        ScanIdCardActivity scan = photographed("王小明|11010519491231002X");
        click(scan, R.id.upload_card_commit);
        RealNamingActivity status = opened(scan, RealNamingActivity.class);
        assertEquals("实名认证审核中", text(status, R.id.tv_status));
        assertEquals("2", user.get("auth_state").getAsString());
        assertEquals("11010519491231002X", user.get("idcardno").getAsString());
    }

    /** A number whose check digit is wrong fails the check (status 3, to submit again). */
    @Test
    public void wrongNumberFails() throws Exception {
        JsonObject user = login();
        click(photographed("王小明|110105194912310021"), R.id.upload_card_commit);
        until(() -> user.has("auth_state") && user.get("auth_state").getAsString().equals("3"));
    }

    /** With no photo of the front the screen asks for it and sends nothing. */
    @Test
    public void needsBothSides() {
        JsonObject user = login();
        ScanIdCardActivity scan = start(ScanIdCardActivity.class, new Intent());
        click(scan, R.id.upload_card_commit);
        toast(scan.getString(R.string.please_upload_idcard_positive_str));
        settle();
        assertTrue(!user.has("img_front"));
    }

    /** A call that answers 200408 gets a new signed token; the next try goes through with it. */
    @Test
    public void refreshesTheTokenOn200408() throws Exception {
        login();
        AuthManager.setToken("expired");
        ScanIdCardActivity scan = photographed("王小明|11010519491231002X");
        click(scan, R.id.upload_card_commit);
        until(() -> Backend.shared().store.session(AuthManager.getToken()));
        assertNull(shadowOf(scan).getNextStartedActivity());
        click(scan, R.id.upload_card_commit);
        opened(scan, RealNamingActivity.class);
    }

    /** The card sent from the typed form: both sides uploaded and checked, the screen closes with OK and keeps the image names. */
    @Test
    public void typedCardIsKept() throws Exception {
        login();
        VerifyIdCardActivity form = start(VerifyIdCardActivity.class, new Intent());
        takePhoto(form, R.id.idcard_positive_img, jpeg("front", 64, 48).getPath());
        takePhoto(form, R.id.idcard_negative_img, jpeg("back", 64, 48).getPath());
        type(form, R.id.idcard_name_et, "王小明");
        type(form, R.id.idcard_number_et, "11010519491231002X");
        click(form, R.id.upload_card_commit);
        until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        until(() -> !prefs().getString("sp_img_front", "").isEmpty());
    }
}
