/*
 * Shows a photo picked elsewhere so the user can accept it, then saves it as a JPEG whose file
 * name depends on the requested type. The photo URI and the type come in as the intent extras
 * "photoStr" and "take_type". Setup runs in init(). onCreate calls it directly when the storage
 * and camera permissions are already held; otherwise onRequestPermissionsResult calls it once
 * every permission is granted. A worker thread decodes and rotates the image into mCropBitmap, and
 * the UI thread displays it. Confirming writes that bitmap and returns its path with result code
 * 17.
 */
package org.devio.takephoto.idcardcamera.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import org.devio.takephoto.R;
import org.devio.takephoto.idcardcamera.global.Constant;
import org.devio.takephoto.idcardcamera.utils.FileUtils;
import org.devio.takephoto.idcardcamera.utils.ImageUtils;
import org.devio.takephoto.idcardcamera.utils.PermissionUtils;

import java.io.File;

/**
 *  预览并保存选择的图片
 */
public class CropPhotoActivity extends Activity implements View.OnClickListener {
    /**
     * Limits the "open permissions manually" toast to one per permission result; it is reset to
     * true after each pass.
     */
    private boolean isToast = true;
    /**
     * 类型：1 身份证正面 2 身份证反面 3 驾驶证正面 4 驾驶证反面 5 手持身份证 6 银行卡 等
     */
    private int mType;

    /**
     * Receives the decoded photo in cropImage; it is looked up in initView, which runs before the
     * loading thread starts.
     */
    private ImageView iv_camera_prieview;

    //待保存的图片
    private Bitmap mCropBitmap;
    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread
     * creating the activity, the main thread. This lets the worker thread in init show a toast by
     * sending message 1.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent only when rotation yields no bitmap.
            if(msg.what ==1){
                Toast.makeText(CropPhotoActivity.this, "图片损坏，请选择其它图片!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Displays the field mCropBitmap, which the worker has just assigned, rather than the
     * argument. The call is posted to the UI thread because it comes from the loading thread.
     */
    private void cropImage(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_camera_prieview.setImageBitmap(mCropBitmap);
            }
        });

    }

    private void init() {
        setContentView(R.layout.crop_photo_activity);
        // Defaults to 0 when the extra is absent.
        mType = getIntent().getIntExtra("take_type", 0);
        final Uri photoStr ;
        // A missing or empty extra leaves photoStr null, so nothing is loaded and the preview
        // stays blank.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("photoStr"))){
            photoStr = Uri.parse(getIntent().getStringExtra("photoStr"));
        }else {
            photoStr = null;
        }
        initView();
        initListener();
        if(photoStr!=null)
        {
            // Decoding and rotation run off the main thread so a large file does not block the UI.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //1.将选择的照片显示出来
                    File file = FileUtils.getFileFromUri(photoStr,CropPhotoActivity.this);
                    String path = file.getPath();
                    Bitmap cameraBitmap = BitmapFactory.decodeFile(path);
                    // A file that cannot be decoded ends the thread with no toast and no image.
                    if (cameraBitmap == null) return;
                    //1.解决拍照旋转问题
                    int degress = ImageUtils.readPictureDegree(path);
                    // The rotation angle is read from the file at the same path, so a sideways
                    // photo is shown upright.
                    mCropBitmap = ImageUtils.rotaingImageView(degress, cameraBitmap);
                    if (mCropBitmap != null)
                    {
                       cropImage(mCropBitmap);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    private void initListener() {
        findViewById(R.id.iv_camera_result_ok).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    private void initView() {
        iv_camera_prieview = findViewById(R.id.iv_camera_prieview);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_result_ok) {
            String dir = Constant.DIR_ROOT;

            // If the directory cannot be created, nothing is saved and the screen stays open.
            if (!FileUtils.createOrExistsDir(dir)) return;

            StringBuffer path = new StringBuffer();

            // Each type has a fixed file name, so a new photo of the same type replaces the
            // earlier one. For example, mType 6 gives DIR_ROOT followed by "bank_card_photo.jpg".
            if (mType == 1) {
                path.append(dir).append("idcard_positive_photo.jpg");
            } else if (mType == 2) {
                path.append(dir).append("idcard_negative_photo.jpg");
            } else if (mType == 3) {
                path.append(dir).append("driving_positive_photo.jpg");
            } else if (mType == 4) {
                path.append(dir).append("driving_negative_photo.jpg");
            } else if (mType == 5) {
                path.append(dir).append("idcard_handheld_photo.jpg");
            } else if (mType == 6) {
                path.append(dir).append("bank_card_photo.jpg");
            }else if (mType == 7) {
                path.append(dir).append("car_bill_photo.jpg");
            }else if (mType == 8) {
                path.append(dir).append("car_miles_photo.jpg");
            }else if (mType == 9) {
                path.append(dir).append("car_pic_photo.jpg");
            } else if (mType == 11) {
                path.append(dir).append("header_photo.jpg");
            } else if (mType == 12) {
                path.append(dir).append("car_err_photo.jpg");
            } else if (mType == 13) {
                path.append(dir).append("car_err2_photo.jpg");
            } else if (mType == 14) {
                path.append(dir).append("car_bill_p_photo.jpg");
            } else if (mType == 15) {
                path.append(dir).append("car_certify_p_photo.jpg");
            }

            String photoPath = path.toString();
            boolean result = ImageUtils.save(mCropBitmap, photoPath, Bitmap.CompressFormat.JPEG);
            // A failed save returns without setting a result, so the user can retry.
            if (!result) return;
            Intent intent = new Intent();
            intent.putExtra("image_path", photoPath);
            // Result code 17 together with the "image_path" extra is what the caller receives on
            // success.
            setResult(17, intent);
        } else if (id != R.id.iv_camera_result_cancel) {
            return;
        }
        finish();
    }


    /**
     * 拍照或者是打开摄像头需要动态申请权限
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 18 comes back to onRequestPermissionsResult. init runs here only when the
        // permissions are already held.
        if (PermissionUtils.checkPermissionFirst(this, 18,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA})) {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean commit = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale flag usually means the system will not ask
                // again. In that case only a manual change in settings helps, so the user is told
                // once.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]) && isToast) {
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                    isToast = false;
                }
                commit = false;
            }
        }
        isToast = true;
        if (commit) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            // Runs the setup that onCreate skipped while permission was pending; any denial closes
            // the screen instead.
            init();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }
    }
}
