// Stand-in for TakePhoto's IDCardCamera ImageUtils (TakePhoto is not served by a registry).
package org.devio.takephoto.idcardcamera.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null || path.isEmpty()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The rotation the file's EXIF data asks for, in degrees. */
    public static int readPictureDegree(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degrees, Bitmap bitmap) {
        return rotateBitmap(bitmap, degrees);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes one NV21 camera preview frame (a Y plane, then V and U interleaved at half size) here
     * rather than through YuvImage's native JPEG codec, which the host doesn't have.
     */
    public static Bitmap getBitmapFromByte(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            int uv = width * height + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                float y = 1.164f * Math.max(0, (data[row * width + col] & 0xff) - 16);
                int v = (data[uv + (col & ~1)] & 0xff) - 128;
                int u = (data[uv + (col & ~1) + 1] & 0xff) - 128;
                argb[row * width + col] = 0xff000000 | channel(y + 1.596f * v) << 16
                        | channel(y - 0.813f * v - 0.391f * u) << 8 | channel(y + 2.018f * u);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int channel(float value) {
        return Math.min(255, Math.max(0, (int) value));
    }
}
