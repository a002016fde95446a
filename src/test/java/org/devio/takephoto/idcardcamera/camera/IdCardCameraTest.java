/*
 * Tests the ID card camera path: the back-side choice on the scan screen opens the camera screen,
 * a preview frame serves as the shot, and the result goes back. Robolectric's shadow camera
 * delivers a preview frame only when asked. The test therefore fixes the preview size and feeds
 * one frame of the matching size.
 */
package org.devio.takephoto.idcardcamera.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.uploadimg.ScanIdCardActivity;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ID card camera: a shot for a card side is kept under that side's name and handed back (17); album photos go through the crop screen (Steps.takePhoto). */
@RunWith(HostRunner.class)
public class IdCardCameraTest {

    private static ScanIdCardActivity scanScreen() {
        login();
        // The camera permission is granted before the scan screen starts, so the camera screen can
        // open.
        allowCamera();
        return start(ScanIdCardActivity.class, new Intent());
    }

    /** The camera screen, opened for the card's back, shows the next preview frame after the shutter and keeps it on OK. */
    @Test
    public void shotIsKeptForItsSide() {
        ScanIdCardActivity scan = scanScreen();
        click(scan, R.id.upload_idcard_negative_tv);
        // The take-photo entry of the choice dialog opens the camera screen.
        click(dialog(R.id.take_photo_tv), R.id.take_photo_tv);
        IDHandCameraActivity camera = opened(scan, IDHandCameraActivity.class);
        Camera device = CameraUtils.getCamera();
        Camera.Parameters size = device.getParameters();
        size.setPreviewSize(40, 30);
        device.setParameters(size);
        camera.findViewById(R.id.iv_camera_take).performClick();
        // A 40×30 frame in the default NV21 preview format takes 1.5 bytes a pixel: 40 * 30 * 3 /
        // 2 = 1800 bytes.
        shadowOf(device).invokePreviewCallback(new byte[40 * 30 * 3 / 2]);
        until(() -> ((ImageView) camera.findViewById(R.id.crop_image_view)).getDrawable() != null);
        camera.findViewById(R.id.iv_camera_result_ok).performClick();
        assertEquals(17, shadowOf(camera).getResultCode());
        String saved = shadowOf(camera).getResultIntent().getStringExtra("image_path");
        // The file is named after the card side, and it must not be empty.
        assertTrue(saved.endsWith("/IDCardCamera/idcard_negative_photo.jpg") && new File(saved).length() > 0);
        returned(scan, camera);
        // Back on the scan screen, the back side shows its delete button, so the returned path was
        // taken in.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.idcard_negative_delete_bt).getVisibility());
    }
}
