// Stand-in for TakePhoto's IDCardCamera CameraUtils (TakePhoto is not served by a registry): the
// one camera the preview has open.
package org.devio.takephoto.idcardcamera.camera;

import android.hardware.Camera;

public class CameraUtils {
    private static Camera camera;

    /** Opens the back camera, or the first one there is; null when there is none. */
    static Camera open() {
        if (camera == null) {
            try {
                camera = Camera.open();
                if (camera == null && Camera.getNumberOfCameras() > 0) {
                    camera = Camera.open(0);
                }
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        return camera;
    }

    static void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public static Camera getCamera() {
        return camera;
    }
}
