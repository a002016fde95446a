// Stand-in for TakePhoto's TakePhoto interface (TakePhoto is not served by a registry): take a
// photo with the system camera or pick one with the system picker, optionally cropped and
// compressed, and hand the file back to a TakeResultListener (takeSuccess, then cropResult).
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Takes a photo with the camera into outPutUri, a file: Uri. */
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Copies a picked image into outPutUri, a file: Uri. */
    void onPickFromDocuments(Uri outPutUri);

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();

        /** After takeSuccess: the path of the taken or cropped file, under the file name the caller gave. */
        void cropResult(String path);
    }
}
