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
 * 车辆图片上传器
 */
public class CarImageUploader {
    private String type;
    private String carId;
    private String filePath;
    private Context context;
    private UploadProgressHelper helper;
    public UploadCallback listener;

    public CarImageUploader(Context context) {
        this.context = context;
        helper = new UploadProgressHelper(context);
    }


    public interface UploadCallback {
        void onResult(boolean success);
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
     * Same flow as OrderImageUploader without the orderid field. Returns silently when type or
     * filePath is null, empty or "null"; no callback fires then.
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
        // carId is sent as it was set and is not checked for empty.
        RequestBody mes_carid = RequestBody.create(MEDIA_TYPE_TXT, carId);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("type", mes_type);
        params.put("carid", mes_carid);

        File file = new File(filePath);

        // This call also opens the progress dialog, so it must stay after the empty-input returns;
        // otherwise a dialog would show with no request to close it.
        RequestBody fileRequestBody = buildProgressBody(file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), fileRequestBody);

        RetrofitManager.getInstance().getWebApi().uploadCarImage(params,body).
                compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<ArrayList<DataNullBean>>() {
            @Override
            public void onFailure(String code, Throwable t) {
                // Both outcomes dismiss the progress dialog. A non-empty code becomes the toast
                // text, else the generic retry string.
                DialogHelper.dismissDialog();
                if (!AppUtils.isTextEmpty(code)) {
                    DebounceToast.showToastShort(CarImageUploader.this.context, code);
                } else {
                    DebounceToast.showToastShort(CarImageUploader.this.context, CarImageUploader.this.context.getResources().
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
                // null check. Only success reaches the listener.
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
                // Only changed values go to the helper, so repeated percentages cause no update.
                if(progress != arg0){
                    progress = arg0;
                    helper.setProgress(progress);
                }
            }
        });
        return fileRequestBody;
    }
}
