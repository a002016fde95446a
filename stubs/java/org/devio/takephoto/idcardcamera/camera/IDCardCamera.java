// Stand-in for TakePhoto's IDCardCamera (TakePhoto is not served by a registry): opens the app's
// camera screen (IDHandCameraActivity) or the system picker for one photo type, sends a picked
// image to the app's crop screen (CropPhotoActivity), and reads the path those screens return.
// The camera and crop screens are asked under the photo type and answer with result code 17 and
// "image_path"; the album pick is asked under 19, the request the app's screens hand to TakePhotoUtil.
package org.devio.takephoto.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class IDCardCamera {
    private static final String CAMERA_SCREEN = "org.devio.takephoto.idcardcamera.camera.IDHandCameraActivity";
    private static final String CROP_SCREEN = "org.devio.takephoto.idcardcamera.camera.CropPhotoActivity";
    private static final int FROM_CAMERA = 1;
    private static final int PICK_REQUEST = 19;

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** from 1 opens the camera screen; any other value the system image picker. */
    public void openPhoto(int type, int from) {
        Intent intent;
        if (from == FROM_CAMERA) {
            intent = new Intent().setClassName(activity, CAMERA_SCREEN).putExtra("take_type", type);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        }
        activity.startActivityForResult(intent, from == FROM_CAMERA ? type : PICK_REQUEST);
    }

    /** Shows the picked image on the crop screen, which saves it under the type's file name. */
    public void intentCamera(int type, int from, Uri photo) {
        Intent intent = new Intent().setClassName(activity, CROP_SCREEN)
                .putExtra("take_type", type)
                .putExtra("photoStr", photo == null ? null : photo.toString());
        activity.startActivityForResult(intent, type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra("image_path");
    }
}
