package org.devio.takephoto.idcardcamera.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.lanvitec.carok.account.AccountSteps.click;
import static com.lanvitec.carok.account.AccountSteps.login;
import static com.lanvitec.carok.account.AccountSteps.start;
import static com.lanvitec.carok.account.AccountSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID card camera: a shot or an album photo for a card side is kept under that side's name and handed back (17). */
@RunWith(HostRunner.class)
public class IdCardCameraTest {

    private static ScanIdCardActivity scanScreen() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(ScanIdCardActivity.class, new Intent());
    }

    /** The camera screen, opened for the card's back, shows the next preview frame after the shutter and keeps it on OK. */
    @Test
    public void shotIsKeptForItsSide() {
        ScanIdCardActivity scan = scanScreen();
        click(scan, R.id.upload_idcard_negative_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_tv).performClick();
        Intent toCamera = shadowOf(scan).getNextStartedActivity();
        IDHandCameraActivity camera = Robolectric.buildActivity(IDHandCameraActivity.class, toCamera).setup().get();
        Camera device = CameraUtils.getCamera();
        Camera.Parameters size = device.getParameters();
        size.setPreviewSize(40, 30);
        device.setParameters(size);
        camera.findViewById(R.id.iv_camera_take).performClick();
        shadowOf(device).invokePreviewCallback(new byte[40 * 30 * 3 / 2]);
        until(() -> ((ImageView) camera.findViewById(R.id.crop_image_view)).getDrawable() != null);
        camera.findViewById(R.id.iv_camera_result_ok).performClick();
        assertEquals(17, shadowOf(camera).getResultCode());
        String saved = shadowOf(camera).getResultIntent().getStringExtra("image_path");
        assertTrue(saved.endsWith("/IDCardCamera/idcard_negative_photo.jpg") && new File(saved).length() > 0);
        shadowOf(scan).receiveResult(toCamera, 17, shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.idcard_negative_delete_bt).getVisibility());
    }

    /** An album photo goes through the crop screen first. */
    @Test
    public void albumPhotoIsCroppedAndReturned() throws Exception {
        ScanIdCardActivity scan = scanScreen();
        File picked = new File(scan.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(scan, R.id.upload_idcard_positive_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_album_tv).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent toCrop = shadowOf(scan).getNextStartedActivity();
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, toCrop).setup().get();
        until(() -> ((ImageView) crop.findViewById(R.id.iv_camera_prieview)).getDrawable() != null);
        crop.findViewById(R.id.iv_camera_result_ok).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(17, shadowOf(crop).getResultCode());
        String saved = shadowOf(crop).getResultIntent().getStringExtra("image_path");
        assertTrue(saved.endsWith("/IDCardCamera/idcard_positive_photo.jpg") && new File(saved).length() > 0);

        shadowOf(scan).receiveResult(toCrop, 17, shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.idcard_positive_delete_bt).getVisibility());
    }
}
