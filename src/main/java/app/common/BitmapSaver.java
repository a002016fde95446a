/*
 * Saves a Bitmap as a PNG in a folder under external storage, registers the file in the MediaStore
 * images table and shows a success toast. The work goes through the single static companion
 * instance. saveBitmap creates the folder, opens a file named after the current time, hands the
 * stream to compressTo, then inserts a record built by createImageValues. Failures surface as the
 * original exceptions, checked ones included, because both methods pass them through rethrow.
 */
package app.common;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapSaver {

    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
            // Companion is a singleton - no instances needed
        }

        public final void saveBitmap(final Bitmap bitmap, Context context, String folderName) {
            try {
                // The mkdirs result is not checked. If the folder cannot be created, opening the
                // stream fails with FileNotFoundException.
                File folder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + folderName);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Names the file after the current time in milliseconds, followed by .png.
                String currentTimeMillis = String.valueOf(System.currentTimeMillis());
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis);
                sb.append(".png");
                File imageFile = new File(folder, sb.toString());
                OutputStream fio = new FileOutputStream(imageFile);
                // compressTo prints and rethrows its own exceptions, so the media insert and the
                // success toast only run after a successful write.
                compressTo(bitmap, fio);
                if (imageFile.getAbsolutePath() != null) {
                    ContentValues values = createImageValues();
                    // _data carries the absolute path, so the new media entry points at this file.
                    values.put("_data", imageFile.getAbsolutePath());
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    DebounceToast.showToastShort(context, "保存成功");
                }
            } catch (FileNotFoundException e) {
                // 不声明受检异常，原样向调用方抛出
                throw rethrow(e);
            }
        }

        public final ContentValues createImageValues() {
            ContentValues values = new ContentValues();
            values.put("mime_type", "image/png");
            // date_added is stored in seconds and datetaken in milliseconds, matching the units of
            // those MediaStore columns.
            values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            return values;
        }

        public final void compressTo(Bitmap bitmap, OutputStream outputStream) {
            // A null stream is ignored. When compress returns false, the stream is still closed
            // before the IOException is thrown.
            if (outputStream != null) {
                try {
                    boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    if (!written) {
                        throw new IOException("PNG compression failed");
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    throw rethrow(e);
                }
            }
        }

        /**
         * Throws any Throwable without the compiler requiring it to be declared, because T is
         * inferred as RuntimeException at the call site and the cast is erased at run time. The
         * RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
         * that branch as ending.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
