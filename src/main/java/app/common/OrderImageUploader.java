package app.common;

import android.content.Context;

import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.DataNullBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.BaseResultSubscriber;
import api.ProgressRequestBody;
import api.RetrofitManager;
import api.SchedulerTransformer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import listener.ProgressListener;

/**
 * 订单图片上传器
 */
public class OrderImageUploader {
    private String type;
    private String orderId;
    private String carId;
    private String filePath;
    private Context context;
    private UploadProgressHelper helper;
    public UploadCallback listener;

    public OrderImageUploader(Context context) {
        this.context = context;
        helper = new UploadProgressHelper(context);
    }


    public interface UploadCallback {
        void onResult(boolean success);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }




    /**
     * Returns silently when type or filePath is null, empty or the literal "null"; no callback
     * fires then.
     */
    public void upload() {
        if(AppUtils.isTextEmpty(type)){
            return;
        }
        if(AppUtils.isTextEmpty(filePath)){
            return;
        }

        final MediaType MEDIA_TYPE_TXT =  MediaType.parse("text/plain");

        RequestBody mes_type = RequestBody.create(MEDIA_TYPE_TXT, type);
        // orderId and carId are sent as they were set; unlike type and filePath they are not
        // checked for empty.
        RequestBody mes_orderid = RequestBody.create(MEDIA_TYPE_TXT, orderId);
        RequestBody mes_carid = RequestBody.create(MEDIA_TYPE_TXT, carId);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("type", mes_type);
        params.put("orderid", mes_orderid);
        params.put("carid", mes_carid);

        File file = new File(filePath);

        // This call also opens the progress dialog, so it must stay after the empty-input returns;
        // otherwise a dialog would show with no request to close it.
        RequestBody fileRequestBody = buildProgressBody(file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), fileRequestBody);

        RetrofitManager.getInstance().getWebApi().uploadOrderImage(params,body).
                compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
            @Override
            public void onFailure(String code, Throwable t) {
                // Both outcomes dismiss the dialog opened in buildProgressBody. A non-empty code
                // is shown as the toast text; otherwise the generic retry string is shown.
                DialogHelper.dismissDialog();
                if (!AppUtils.isTextEmpty(code)) {
                    DebounceToast.showToastShort(OrderImageUploader.this.context, code);
                } else {
                    DebounceToast.showToastShort(OrderImageUploader.this.context, OrderImageUploader.this.context.getResources().
                            getString(R.string.upload_img_error_again_str));
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ArrayList<DataNullBean> data) {
                DialogHelper.dismissDialog();
                // Call setListener before upload, because the result is delivered here without a
                // null check. Only success reaches the listener; failure shows a toast instead.
                listener.onResult(true);
            }
        });

    }

    private RequestBody buildProgressBody(File file) {
        DialogHelper.showDialog(context, helper.createView(), false);
        RequestBody fileRequestBody = new ProgressRequestBody(file, "image/jpeg", new ProgressListener() {
            int progress = 0;
            @Override
            public void onProgress(int arg0) {
                // Only changed values go to the helper, so repeated reports of the same percentage
                // cause no update.
                if(progress != arg0){
                    progress = arg0;
                    helper.setProgress(progress);
                }
            }
        });
        return fileRequestBody;
    }
}
