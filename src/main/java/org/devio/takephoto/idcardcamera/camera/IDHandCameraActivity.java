/*
 * Camera screen locked to portrait for photographing documents. A CameraPreview shows the live
 * camera, and the shutter grabs one preview frame through a one-shot callback and stops the
 * preview. A worker thread converts the frame, rotates it 90 degrees and hands it to the UI
 * thread, which shows it in the CropImageView and switches from the capture layout to the result
 * layout. Confirm saves under a type-specific name in Constant.DIR_ROOT and returns the path with
 * result code 17. Cancel restarts the preview and restores the capture layout. Permission handling
 * matches the picked-photo screen: init runs only after every requested permission is granted.
 */
package org.devio.takephoto.idcardcamera.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import org.devio.takephoto.R;
import org.devio.takephoto.idcardcamera.cropper.CropImageView;
import org.devio.takephoto.idcardcamera.cropper.CropListener;
import org.devio.takephoto.idcardcamera.global.Constant;
import org.devio.takephoto.idcardcamera.utils.FileUtils;
import org.devio.takephoto.idcardcamera.utils.ImageUtils;
import org.devio.takephoto.idcardcamera.utils.PermissionUtils;
import org.devio.takephoto.idcardcamera.utils.ScreenUtils;

public class IDHandCameraActivity extends Activity implements View.OnClickListener {

    private FrameLayout mFlCameraOption;
    private CameraPreview mCameraPreview;
    private View mLlCameraCropContainer;
    private ImageView mIvCameraFlash;
    private View mLlCameraOption;
    private View mViewCameraCropLeft;//裁剪layout左侧部分
    private CropImageView mCropImageView;//裁剪的Image
    private View mLlCameraResult;//结果显示
    private ImageView mIvCameraCrop;
    /**
     * Keeps the "open permissions manually" toast to one per permission result pass.
     */
    private boolean isToast = true;
    /**
     * 类型：1 身份证正面 2 身份证反面 3 驾驶证正面 4 驾驶证反面 5 手持身份证 等
     */
    private int mType;

    /**
     * Kept as a field because initView looks it up and initListener attaches the click listener to
     * it.
     */
    private ImageView iv_camera_result_ok;

    //实时预览帧
    private Bitmap mCropBitmap;
    /**
     * Bound to the main looper because it is created with the activity. The capture thread sends
     * message 1 here when a frame cannot be converted, so the toast runs on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what ==1){
                Toast.makeText(IDHandCameraActivity.this, "图片损坏，请重新拍摄!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Asks the CropImageView to crop its current image and saves the bitmap it delivers. Its
     * type-to-file map covers 1 to 4, 7, 8, 9 and 11, which differs from the map used by the
     * confirm button in onClick.
     */
    private void confirm() {
        //裁剪图片
        mCropImageView.crop(new CropListener() {

            @Override
            public void onFinish(Bitmap bitmap) {
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.crop_fail),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }

                String dir = Constant.DIR_ROOT;
                // An uncreatable directory returns without saving or finishing.
                if (!FileUtils.createOrExistsDir(dir)) {
                    return;
                }

                StringBuffer path = new StringBuffer();
                if (mType == 1) {
                    path.append(dir).append("idcard_positive_photo.jpg");
                } else if (mType == 2) {
                    path.append(dir).append("idcard_negative_photo.jpg");
                } else if (mType == 3) {
                    path.append(dir).append("driving_positive_photo.jpg");
                } else if (mType == 4) {
                    path.append(dir).append("driving_negative_photo.jpg");
                } else if (mType == 8) {
                    path.append(dir).append("car_miles_photo.jpg");
                } else if (mType == 7) {
                    path.append(dir).append("car_bill_photo.jpg");
                }else if (mType == 9) {
                    path.append(dir).append("car_pic_photo.jpg");
                } else if (mType == 11) {
                    path.append(dir).append("header_photo.jpg");
                }

                String photoPath = path.toString();
                boolean result = ImageUtils.save(bitmap, photoPath, Bitmap.CompressFormat.JPEG);
                if (!result) return;
                Intent intent = new Intent();
                intent.putExtra("image_path", photoPath);
                // Success returns the saved path under "image_path" with result code 17, as the
                // other confirm path does.
                setResult(17, intent);
                finish();
            }
        }, true);
    }

    private void cropImage(final Bitmap bitmap) {
        //获取矩形框在屏幕上的四个坐标点
        int l = mViewCameraCropLeft.getWidth();
        int t = mIvCameraCrop.getTop();
        int r = mIvCameraCrop.getRight();
        int b = mIvCameraCrop.getBottom();
        int pWidth = mCameraPreview.getWidth();
        int pHeight = mCameraPreview.getHeight();
        int w = mCameraPreview.getWidth();
        int h = mCameraPreview.getBottom();

        // The raw preview frame is turned 90 degrees before display, matching the portrait lock
        // set in init.
        mCropBitmap = ImageUtils.rotateBitmap(bitmap, 90);
        // A final local is needed for the anonymous Runnable to capture the bitmap.
        final Bitmap showCrop = mCropBitmap;

        // Called from the capture thread, so all view changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The crop view takes the on-screen size of the crop frame before that frame is
                // hidden by setCropLayout.
                mCropImageView.setLayoutParams(new LinearLayout.LayoutParams(
                        mIvCameraCrop.getWidth(), mIvCameraCrop.getHeight()));
                setCropLayout();
                mCropImageView.setImageBitmap(showCrop);
            }
        });
    }

    private void init() {
        setContentView(R.layout.id_hand_camera_activity);
        // The fixed portrait orientation is what the 90-degree rotation in cropImage assumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Defaults to 0 when the caller sends no type.
        mType = getIntent().getIntExtra("take_type", 0);
        initView();
        initListener();
    }

    private void initListener() {
        mCameraPreview.setOnClickListener(this);
        mIvCameraFlash.setOnClickListener(this);
        iv_camera_result_ok.setOnClickListener(this);
        findViewById(R.id.iv_camera_close).setOnClickListener(this);
        findViewById(R.id.iv_camera_take).setOnClickListener(this);
        findViewById(R.id.iv_camera_result_cancel).setOnClickListener(this);
    }

    private void initView() {
        mCameraPreview = findViewById(R.id.camera_preview);
        mLlCameraCropContainer = findViewById(R.id.ll_camera_crop_container);
        mIvCameraCrop = findViewById(R.id.iv_camera_crop);
        mIvCameraFlash = findViewById(R.id.iv_camera_flash);
        mLlCameraOption = findViewById(R.id.ll_camera_option);
        mLlCameraResult = findViewById(R.id.ll_camera_result);
        mCropImageView = findViewById(R.id.crop_image_view);
        mFlCameraOption = findViewById(R.id.fl_camera_option);
        mViewCameraCropLeft = findViewById(R.id.view_camera_crop_left);
        iv_camera_result_ok = findViewById(R.id.iv_camera_result_ok);

        //裁剪框/总 H H = Width*75% ； W = 75/47*H
        float shorted = Math.min(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        float longer = Math.max(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        int h = (int) (shorted * 0.75);
        //比例：75 : 47
        int w = (int) (75 * h / 47f);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        //裁剪框的大小
        LinearLayout.LayoutParams lpIvCrop = new LinearLayout.LayoutParams(w, h);
        //裁剪左右的View的大小
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams((int) ((longer - w) / 2),
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLlCameraCropContainer.setLayoutParams(lp);
        // INVISIBLE keeps the crop frame's layout space while hiding it.
        mIvCameraCrop.setVisibility(View.INVISIBLE);
        //延迟显示预览
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCameraPreview.setVisibility(View.VISIBLE);
                    }
                });

            }
        }, 500);
    }

    /**
     * Result layout: hides the camera views and option bar and shows the captured image with the
     * confirm and cancel buttons.
     */
    private void setCropLayout() {
        mIvCameraCrop.setVisibility(View.GONE);
        mCameraPreview.setVisibility(View.GONE);
        mLlCameraOption.setVisibility(View.GONE);
        mCropImageView.setVisibility(View.VISIBLE);
        mLlCameraResult.setVisibility(View.VISIBLE);
    }

    /**
     * Capture layout, the reverse of setCropLayout; it also refocuses, since the preview is
     * visible again.
     */
    private void setTakePhotoLayout() {
        mIvCameraCrop.setVisibility(View.VISIBLE);
        mCameraPreview.setVisibility(View.VISIBLE);
        mLlCameraOption.setVisibility(View.VISIBLE);
        mCropImageView.setVisibility(View.GONE);
        mLlCameraResult.setVisibility(View.GONE);
        mCameraPreview.focus();
    }

    /**
     * Disabling the preview stops taps on it from triggering focus while a frame is being
     * captured. CameraUtils.getCamera() must return the camera the preview opened, or the call
     * fails.
     */
    private void takePhoto() {
        mCameraPreview.setEnabled(false);
        CameraUtils.getCamera().setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {
                // The size is read from the camera delivering this frame, so the byte array is
                // decoded with the dimensions it was produced at. Stopping the preview freezes the
                // screen on the captured frame.
                Camera.Size size = camera.getParameters().getPreviewSize();
                camera.stopPreview();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int w = size.width;
                        int h = size.height;
                        // A null result from the conversion is reported through the handler and
                        // leaves the result layout hidden.
                        Bitmap cameraBitmap = ImageUtils.getBitmapFromByte(bytes, w, h);
                        if (cameraBitmap != null) {
                            cropImage(cameraBitmap);
                        } else {
                            handler.sendEmptyMessage(1);
                        }

                    }
                }).start();

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_preview) {
            mCameraPreview.focus();
        } else if (id == R.id.iv_camera_close) {
            finish();
        } else if (id == R.id.iv_camera_take) {
            takePhoto();
        } else if (id == R.id.iv_camera_flash) {
            // switchFlashLight returns the new flash state, and the icon follows it.
            boolean isOpen = mCameraPreview.switchFlashLight();
            mIvCameraFlash.setImageResource(isOpen ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
        } else if (id == R.id.iv_camera_result_ok) {
            // This saves mCropBitmap, the full rotated frame. Its map covers types 1 to 5 and 11.
            String dir = Constant.DIR_ROOT;

            // Returning here leaves the result layout on screen so the user can cancel.
            if (!FileUtils.createOrExistsDir(dir)) return;

            StringBuffer path = new StringBuffer();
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
            } else if (mType == 11) {
                path.append(dir).append("header_photo.jpg");
            }

            String photoPath = path.toString();
            boolean result = ImageUtils.save(mCropBitmap, photoPath, Bitmap.CompressFormat.JPEG);
            if (!result) return;
            Intent intent = new Intent();
            intent.putExtra("image_path", photoPath);
            setResult(17, intent);
            finish();
        } else if (id == R.id.iv_camera_result_cancel) {
            // Undoes takePhoto: re-enables tap-to-focus, reattaches the preview callback and
            // restarts the preview it stopped. The flash icon is reset to off, then the capture
            // layout returns.
            mCameraPreview.setEnabled(true);
            mCameraPreview.addCallback();
            mCameraPreview.startPreview();
            mIvCameraFlash.setImageResource(R.mipmap.camera_flash_off);
            setTakePhotoLayout();
        }
    }

    /**
     * 拍照或者是打开摄像头需要动态申请权限
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 18. init runs here only when every permission is already held; otherwise
        // onRequestPermissionsResult decides.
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
                // After a denial, a false rationale flag usually means the system will no longer
                // prompt, so a one-time hint points the user to settings.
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
            // Performs the setup that onCreate deferred; any denied permission closes the screen
            // instead.
            init();
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mCameraPreview stays null until init runs, which may come only after the permission
        // dialog, so both lifecycle hooks check it first.
        if (mCameraPreview != null)
            mCameraPreview.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCameraPreview != null)
            mCameraPreview.onStop();
    }


}
