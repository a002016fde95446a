/*
 * Captures the front of a vehicle license and uploads it for recognition, returning the recognized
 * VehicleBean to the caller. The image comes from one of two sources. From the live preview,
 * takePhoto grabs one frame and decodes it off the main thread, then cropBitmap crops it to the
 * on-screen frame and rotates it, and the result is saved as JPEG before upload. From the album,
 * the picked file is uploaded as is. uploadImage sends the file behind a progress dialog: success
 * finishes with RESULT_OK and the bean under 'vehicle', while the manual-input button or the
 * recognition-error dialog finishes with result code 110.
 */
package com.lanvitec.carok.activity.mycar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvitec.carok.R;
import com.lanvitec.carok.base.BaseActivity;
import com.lanvitec.carok.bean.VehicleBean;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.view.FrameLayoutWithHole;

import app.common.AppUtils;
import app.common.DebounceToast;
import app.common.DialogHelper;
import app.common.UploadProgressHelper;

import app.dialog.OcrErrorDialog;

import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.idcardcamera.camera.CameraPreview;
import org.devio.takephoto.idcardcamera.camera.CameraUtils;
import org.devio.takephoto.idcardcamera.global.Constant;
import org.devio.takephoto.idcardcamera.utils.FileUtils;
import org.devio.takephoto.idcardcamera.utils.ImageUtils;
import org.devio.takephoto.idcardcamera.utils.PermissionUtils;

import listener.ProgressListener;

public class OCRDriverActivity extends BaseActivity {
    @BindView(R.id.camera_preview)
    CameraPreview mCameraPreview;
    @BindView(R.id.holeView)
    FrameLayoutWithHole holeView;
    @BindView(R.id.showView)
    ImageView showView;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    /**
     * Supplies the progress view shown during upload and receives each progress update.
     */
    private UploadProgressHelper uploadHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_driver;
    }

    @OnClick(R.id.iv_album)
    public void clickAlbum(View v) {
        openAlbum();
    }

    @OnClick(R.id.iv_input)
    public void clickInput(View v) {
        // Returns result code 110 with no data, the same code the recognition-error dialog returns
        // when choice 0 is picked.
        setResult(110);
        finish();
    }

    @OnClick(R.id.iv_photo)
    public void clickTakePhoto(View v) {
        takePhoto();
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        uploadHelper = new UploadProgressHelper(this);
        // Storage permissions cover writing the cropped photo and reading album files; camera
        // permission covers the preview.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        // Request code 18 ties this check to onRequestPermissionsResult; when the check returns
        // false, the preview starts only after that callback finds every permission granted.
        if (PermissionUtils.checkPermissionFirst(this, 18, permissions)) {
            startCamera();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 19 is the album request from openAlbum; a cancelled pick is ignored, and the picked
        // file is uploaded without cropping or rotation.
        if (requestCode == 19 && resultCode == RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            File file = FileUtils.getFileFromUri(uri, getContext());
            uploadImage(file.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 18:
                // An empty grantResults array leaves this true, so the preview starts in that case
                // too.
                boolean isAllGranted = true;
                //判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    //权限全部授予后打开相机预览
                    startCamera();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCameraPreview != null) {
            mCameraPreview.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart restarts the preview when the screen becomes visible again.
        if (mCameraPreview != null) {
            mCameraPreview.onStop();
        }
    }

    private void startCamera() {
        // Re-enables the preview disabled by takePhoto; the retry paths in uploadImage repeat the
        // same three calls.
        mCameraPreview.setEnabled(true);
        mCameraPreview.addCallback();
        mCameraPreview.startPreview();
        // The preview view is made visible only after 500 ms; this Handler is created on the main
        // thread, and runOnUiThread keeps the visibility change there.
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
        if (mCameraPreview != null) {
            mCameraPreview.onStart();
        }
    }

    //跳转相册并返回数据
    public void openAlbum() {
        Intent intent = new Intent();
        // The first Intent is replaced; the pick targets external images and answers in
        // onActivityResult with request code 19.
        intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 19);
    }

    private int retryCount = 3;
    private Bitmap photoBitmap;

    /**
     * Created on the main thread, so the decoding thread in takePhoto can report a failed frame
     * through it and the toast appears on the main thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;

            switch (id) {
                case 1:

                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(getContext(), "图片损坏，请重新拍摄!", 0).show();
                    break;
            }
        }
    };

    /**
     * Runs on the decoding thread started by takePhoto. Each frame edge becomes a fraction of the
     * preview size and is applied to the bitmap, so a preview and a frame of different sizes still
     * line up. For example, with the hole's left edge at 100 of a 1000 px wide preview and its
     * right edge at 900, left is 0.1 and right is 0.9; on a 1920 px wide bitmap the crop starts at
     * x 192 and is 1536 px wide.
     */
    private void cropBitmap(Bitmap bitmap) {
        // 取景框四边在预览区域中的相对位置
        float l = holeView.getDot()[0];
        float t = holeView.getDot()[1];
        float r = holeView.getDot()[2];
        float b = holeView.getDot()[3];
        float left = l / mCameraPreview.getWidth();
        float top = t / mCameraPreview.getHeight();
        float right = r / mCameraPreview.getWidth();
        float bottom = b / mCameraPreview.getBottom();
        photoBitmap = Bitmap.createBitmap(bitmap, (int) (bitmap.getWidth() * left),
                (int) (bitmap.getHeight() * top), (int) ((right - left) * bitmap.getWidth()),
                (int) ((bottom - top) * bitmap.getHeight()));
        photoBitmap = ImageUtils.rotateBitmap(photoBitmap, 90);

        // Saving, and the upload with its dialog, are moved onto the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveCroppedPhoto();
            }
        });
    }

    /**
     * Shows the upload dialog as a side effect, so each call relies on the dismiss in the
     * callbacks of uploadImage.
     */
    private RequestBody buildProgressBody(File file) {
        DialogHelper.showDialog(OCRDriverActivity.this, uploadHelper.createView(), false);
        return new ProgressRequestBody(file, "image/jpeg", new ProgressListener() {
            int lastProgress = 0;

            @Override
            public void onProgress(int progress) {
                // Forwards only changed values, so repeated callbacks with the same percentage do
                // not update the progress view again.
                if (lastProgress != progress) {
                    lastProgress = progress;
                    uploadHelper.setProgress(progress);
                }
            }
        });
    }


    private void saveCroppedPhoto() {
        // Each capture is written to the same file name under this directory; if the directory
        // cannot be created or saving fails, nothing is uploaded and no message is shown.
        String path = Constant.DIR_ROOT;
        if (FileUtils.createOrExistsDir(path)) {
            StringBuffer photoPathBuffer = new StringBuffer(path).append("driving_positive_photo.jpg");
            String photoPath = photoPathBuffer.toString();
            if (ImageUtils.save(photoBitmap, photoPath, Bitmap.CompressFormat.JPEG)) {
                Log.e("imagepath", photoPath);
                uploadImage(photoPath);
            }
        }
    }

    /**
     * Disables the preview, takes the next preview frame once, stops the preview, and decodes the
     * frame on a new thread using the preview size, since raw preview bytes carry no dimensions. A
     * frame that fails to decode sends message 1 to messageHandler; otherwise cropBitmap runs on
     * that same thread.
     */
    private void takePhoto() {
        //拍摄
        mCameraPreview.setEnabled(false);

        Camera camera = CameraUtils.getCamera();
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                final Camera.Size previewSize = camera.getParameters().getPreviewSize();
                // The preview stays stopped until a failed upload or a retry choice in the error
                // dialog restarts it.
                camera.stopPreview();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int width = previewSize.width;
                        int height = previewSize.height;
                        Bitmap bitmap = ImageUtils.getBitmapFromByte(data, width, height);
                        if (bitmap != null) {
                            cropBitmap(bitmap);

                        } else {
                            messageHandler.sendEmptyMessage(1);
                        }
                    }
                }).start();


            }
        });

    }

    public void uploadImage(String localPath) {
        Map<String, RequestBody> params = new HashMap<>();
        //vehicle_license_side  front-正面
        RequestBody rbIDNo = RequestBody.create(MediaType.parse("text/plain"), "front");
        params.put("vehicle_license_side", rbIDNo);


        File file = new File(localPath);
        RequestBody build = buildProgressBody(file);
        // The image goes in the 'file' part under its own file name, and its body reports progress
        // as it is written.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), build);
        RetrofitManager.getInstance().getWebApi().uploadVehicleLicense(params, part).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<VehicleBean>() {
                    @Override
                    public void onFinish() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void onFailure(String errorMsg, Throwable e) {
                        DialogHelper.dismissDialog();
                        if (!AppUtils.isTextEmpty(errorMsg)) {
                            DebounceToast.showToastShort(getContext(), errorMsg);
                        } else {
                            DebounceToast.showToastShort(getContext(), getResources().getString(R.string.upload_img_error_again_str));
                        }
                        // Restarts the preview stopped in takePhoto so the user can capture again.
                        mCameraPreview.setEnabled(true);
                        mCameraPreview.addCallback();
                        mCameraPreview.startPreview();
                    }

                    @Override
                    public void onNext(HttpResult<VehicleBean> value) {
                        // Status 0 continues to the base subscriber's handling; any other status
                        // skips it and lets the user choose between result 110 (choice 0) and a
                        // new attempt with the preview restarted.
                        if (value.status == 0) {
                            super.onNext(value);
                        } else {
                            OcrErrorDialog.newInstance().showDialog(getContext(), new OcrErrorDialog.OcrErrorListener() {
                                @Override
                                public void onChoice(int choice) {
                                    if (choice == 0) {
                                        setResult(110);
                                        finish();
                                    } else {
                                        mCameraPreview.setEnabled(true);
                                        mCameraPreview.addCallback();
                                        mCameraPreview.startPreview();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(VehicleBean data) {
                        // A null bean leaves the screen open with no message; otherwise the bean
                        // is put on this activity's own intent, which is returned as the result.
                        if (data != null) {
                            getIntent().putExtra("vehicle", data);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    }
                });
    }
}
