// Stand-in for TakePhoto's IDCardCamera CropListener (TakePhoto is not served by a registry).
package org.devio.takephoto.idcardcamera.cropper;

import android.graphics.Bitmap;

public interface CropListener {
    void onFinish(Bitmap bitmap);
}
