// Stand-in for TakePhoto's TakePhotoImpl (TakePhoto is not served by a registry): sends the system
// camera or picker intent, and on its result writes the photo into the given file, turns it
// upright, crops it to the asked size around its centre, compresses it under the asked size, and
// hands the file to the TakeResultListener.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.idcardcamera.utils.ImageUtils;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x7A01;
    private static final int REQUEST_PICK = 0x7A02;
    private static final String KEY_OUT = "takephoto_out_uri";
    private static final String KEY_CROP = "takephoto_crop";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog appears while the photo is
        // compressed, unlike TakePhoto's TakePhotoImpl, which shows one when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Activity activity = contextWrap.getActivity();
        try {
            Uri shared = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(outPutUri.getPath()));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, shared)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contextWrap.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            listener.takeFail(null, "camera not available: " + e.getMessage());
        }
    }

    @Override
    public void onPickFromDocuments(Uri outPutUri) {
        onPickFromDocumentsWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            contextWrap.startActivityForResult(intent, REQUEST_PICK);
        } catch (RuntimeException e) {
            listener.takeFail(null, "picker not available: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File file = new File(outPutUri.getPath());
        try {
            if (requestCode == REQUEST_PICK) {
                if (data == null || data.getData() == null) {
                    listener.takeFail(null, "no image picked");
                    return;
                }
                copy(data.getData(), file);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                listener.takeFail(null, "not an image: " + file);
                return;
            }
            if (takePhotoOptions != null && takePhotoOptions.correctImage) {
                bitmap = upright(bitmap, file);
            }
            if (cropOptions != null && cropOptions.outputX > 0 && cropOptions.outputY > 0) {
                bitmap = cropCenter(bitmap, cropOptions.outputX, cropOptions.outputY);
            }
            byte[] raw = jpeg(bitmap, 90);
            write(raw, file);
            String path = file.getPath();
            if (compressConfig != null) {
                path = compress(bitmap, raw, file).getPath();
            }
            listener.takeSuccess(new TResult(new TImage(path)));
            listener.cropResult(file.getPath());
        } catch (IOException e) {
            listener.takeFail(null, e.toString());
        }
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + source);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static Bitmap upright(Bitmap bitmap, File file) throws IOException {
        return ImageUtils.rotateBitmap(bitmap, new ExifInterface(file.getPath()).getRotationDegrees());
    }

    /** Cuts the largest centred area of the wanted aspect and scales it to width x height. */
    private static Bitmap cropCenter(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = Math.min(w, h * width / height);
        int cropH = Math.min(h, w * height / width);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    /** Lowers the JPEG quality from 90 (raw, the bitmap at 90), then halves the size, until the file fits maxSize. */
    private File compress(Bitmap bitmap, byte[] raw, File file) throws IOException {
        File target = compressConfig.reserveRaw
                ? new File(file.getParentFile(), "compress_" + file.getName()) : file;
        int quality = 90;
        byte[] bytes = raw;
        while (bytes.length > compressConfig.maxSize && (quality > 10 || bitmap.getWidth() > 1)) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / 2, 1),
                        Math.max(bitmap.getHeight() / 2, 1), true);
            }
            bytes = jpeg(bitmap, quality);
        }
        write(bytes, target);
        return target;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(byte[] bytes, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
