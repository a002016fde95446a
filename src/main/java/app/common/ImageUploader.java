package app.common;

import android.content.Context;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.DataNullBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import listener.ProgressListener;
import api.RetrofitManager;
import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.SchedulerTransformer;

public class ImageUploader {

    private Context context;
    private UploadDialogView uploader;

    public UploadCallback callback;

    private String filePath;
    private String orderId;
    private String type;
    private String extra;

    /**
     * 上传文件
     */
    public ImageUploader(Context context) {
        this.context = context;
        // One progress view is created per uploader and reused across uploads.
        uploader = new UploadDialogView(context);
    }

    /**
     * 显示上传进度对话框并构建带进度回调的文件请求体
     */
    private RequestBody buildRequestBody(File file) {
        // Shows a non-cancelable progress dialog before the request is sent. Only onFailure or
        // onSuccess closes it, through CommonDialog.dismissDialog.
        CommonDialog.showDialog(context, uploader.getView(), false);
        return new ProgressRequestBody(file, "image/jpeg", new ProgressListener() {
            // Forwards a percent only when it changes, so repeated values do not refresh the view.
            int lastPercent = 0;

            @Override
            public void onProgress(int percent) {
                if (lastPercent != percent) {
                    lastPercent = percent;
                    uploader.setProgress(percent);
                }
            }
        });
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 一次单张图片上传
     */
    public void upload() {
        // With no type or no file path, the method returns without a dialog, a request or a
        // callback.
        if (AppUtils.isTextEmpty(type)) {
            return;
        }
        if (AppUtils.isTextEmpty(filePath)) {
            return;
        }

        MediaType imgOrFileType = MediaType.parse("image/jpeg");
        MediaType textType = MediaType.parse("text/plain");

        // 构建表单数据
        Map<String, RequestBody> params = new HashMap<>();

        //上传文件类型
        RequestBody typeBody = RequestBody.create(textType, type);
        RequestBody orderBody;
        if (type.equals("original_license") ||
                type.equals("vice_license") ||
                type.equals("idcardfront") ||
                type.equals("idcardback") ||
                type.equals("headimg")) {
            //会员id
            orderBody = RequestBody.create(textType, SharedPrefsHelper.getInstance(context, SharedPrefsHelper.PREFS_NAME)
                    .getString("sp_login_id", ""));
        } else {
            orderBody = RequestBody.create(textType, "");
        }
        //订单Id
        orderBody = RequestBody.create(textType, orderId);
        // Form fields are sent as text/plain parts next to the file part.
        params.put("type", typeBody);
        params.put("orderid", orderBody);

        // 构建图片上传部分
        File file = new File(filePath);
        RequestBody requestBody = buildRequestBody(file);

        // The server reads the file from the form field "upload", keeping the local file name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);

        // 调用上传方法
        RetrofitManager.getInstance().getApiService().uploadImage(params, imagePart)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        // Closes whichever dialog CommonDialog holds last, which is the progress
                        // dialog unless another was shown meanwhile.
                        CommonDialog.dismissDialog();
                        // Prefers the server message and falls back to a generic retry string. The
                        // callback is not called on failure.
                        if (!AppUtils.isTextEmpty(message)) {
                            ToastUtils.showShortToast(context, message);
                        } else {
                            ToastUtils.showShortToast(context,
                                    context.getResources().getString(R.string.upload_img_error_again_str));
                        }

                    }

                    @Override
                    public void onSuccess(ArrayList<DataNullBean> result) {
                        CommonDialog.dismissDialog();
                        // The callback must be set before upload. Only true is ever passed.
                        callback.onResult(true);
                    }
                });
    }

    /**
     * 保存结果 true表示成功，false表示失败
     */
    public interface UploadCallback {
        void onResult(boolean result);
    }

}
