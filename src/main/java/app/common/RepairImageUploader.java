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

/**
 * 图片上传工具
 */
public class RepairImageUploader {

    private Context context;
    private UploadDialogView uploader;

    public UploadCallback callback;

    private String filePath;
    private String repairId;
    private String orderId;
    private String type;

    /**
     * 上传文件
     */
    public RepairImageUploader(Context context) {
        this.context = context;
        // One progress view is created per uploader and reused across uploads.
        uploader = new UploadDialogView(context);
    }

    /**
     * 显示上传进度对话框并构建带进度回调的文件请求体
     *
     * @param file 要上传的文件
     * @return RequestBody
     */
    private RequestBody buildRequestBody(File file) {
        // Shows a non-cancelable progress dialog before the request starts. Only the request
        // callbacks close it.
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

    public void setRepairId(String repairId) {
        this.repairId = repairId;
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
        // All form fields are sent as text/plain parts next to the file part.
        MediaType textType = MediaType.parse("text/plain");

        // 构建表单数据
        Map<String, RequestBody> params = new HashMap<>();

        //上传文件类型
        RequestBody typeBody = RequestBody.create(textType, type);
        //报修单Id
        RequestBody repairIdBody = RequestBody.create(textType, repairId);
        //订单Id
        RequestBody orderBody = RequestBody.create(textType, orderId);
        params.put("type", typeBody);
        params.put("orderid", repairIdBody);
        params.put("repairid", orderBody);

        // 构建图片上传部分
        File file = new File(filePath);
        RequestBody requestBody = buildRequestBody(file);

        // The server reads the file from the form field "upload", keeping the local file name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);

        // 调用上传方法
        RetrofitManager.getInstance().getApiService().uploadRepairImage(params, imagePart)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
                    @Override
                    public void onStart() {
                        //请求进行时

                    }

                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        //请求失败时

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
                        // Closes whichever dialog CommonDialog holds last, normally this upload's
                        // progress dialog.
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
