/*
 * Singleton with no per-call state; each crop decodes the whole file into memory, rotates it by
 * the angle ImageUtils.readPictureDegree reads from the file, and writes it beside the source, so
 * a second crop of the same type overwrites the first.
 */
package photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.devio.takephoto.idcardcamera.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 证件照片裁剪：按拍摄方向摆正后另存为该类型的固定文件，再回调新文件路径。
 * 类型同拍照页：1 身份证正面 2 身份证反面 3 驾驶证正面
 */
public class PhotoCropper {
    private static final String[] NAMES = {"idcard_positive_photo.jpg", "idcard_negative_photo.jpg",
            "driving_positive_photo.jpg"};

    private static PhotoCropper instance;

    public static PhotoCropper getInstance() {
        if (instance == null) {
            instance = new PhotoCropper();
        }
        return instance;
    }

    /**
     * 图片读不出或写不进时不回调
     */
    public void crop(int type, String path, CropCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        bitmap = ImageUtils.rotaingImageView(ImageUtils.readPictureDegree(path), bitmap);
        // Types 1 to 3 select NAMES[0] to NAMES[2], e.g. type 2 gives idcard_negative_photo.jpg;
        // type 0 or 4 falls back to photo_0.jpg or photo_4.jpg.
        String name = type >= 1 && type <= NAMES.length ? NAMES[type - 1] : "photo_" + type + ".jpg";
        // Saved in the source file's directory, so cropping a file that already has this name
        // replaces it after it has been decoded.
        File out = new File(new File(path).getParentFile(), name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return;
        }
        if (callback != null) {
            callback.onCropped(out.getPath());
        }
    }

    public interface CropCallback {
        void onCropped(String path);
    }
}
