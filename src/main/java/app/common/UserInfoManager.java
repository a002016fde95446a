/*
 * Fetches the logged-in user's profile from the API, copies its fields into PrefsStore, and then
 * notifies listeners. The login id comes from the "sp_login_id" preference and is empty when
 * absent. userInfoCallback is a standing listener notified on each success, while doneCallback,
 * set through refreshUserInfo, is notified once and then cleared.
 */
package app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvitec.carok.bean.GetUserInfoBean;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class UserInfoManager {
    private Context context;
    private static UserInfoManager instance;
    public UserInfoCallback userInfoCallback;
    private DoneCallback doneCallback;
    public UserInfoManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for every later call, though the public constructor still
     * allows separate instances.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }



    public void fetchUserInfo() {
        RetrofitManager.getInstance().getApi().getUserInfo(PrefsStore.getInstance(context, PrefsStore.prefsName).getString("sp_login_id", ""))
                .compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseResultSubscriber<GetUserInfoBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        // A failure shows a debounced toast only when the message is non-empty. No
                        // callback runs, so a pending doneCallback stays set until the next
                        // successful fetch.
                        if (!AppUtils.isTextEmpty(msg)) {
                            DebounceToast.showToastShort(context, msg);
                        }
                    }

                    @Override
                    public void onSuccess(GetUserInfoBean data) {
                        PrefsStore ps = PrefsStore.getInstance(context, PrefsStore.prefsName);
                        ps.putString2("sp_verify_status", data.auth_state);
                        ps.putString2("sp_image", data.image);
                        ps.putString2("wx_unionid", data.wx_unionid);
                        ps.putInt2("sp_level", data.level);
                        ps.putString2("sp_code", data.code);
                        ps.putString2("sp_vip", data.isCarokVip);
                        ps.putString2("sp_quota", data.quota);
                        Gson gson = new Gson();
                        // Gson stores vip_right as a JSON string, so readers must parse it back.
                        ps.putString2("sp_vip_right", gson.toJson(data.vip_right));
                        ps.putString2("sp_vip_code", data.vip_code);
                        ps.putString2("sp_vip_date", data.cardpurchasedate);
                        ps.putString2("sp_vip_date_limit", data.cardexpirationdate);
                        ps.putString2("sp_sex", data.sex);
                        if (userInfoCallback != null) {
                            userInfoCallback.onUserInfoLoaded(data);
                        }
                        // Clearing after the call makes the done callback one-shot. If
                        // refreshUserInfo is called twice before a response, only the second
                        // callback is kept, and it runs on whichever success arrives first.
                        if (doneCallback != null) {
                            doneCallback.onDone();
                            doneCallback = null;
                        }
                    }
                });
    }

    public void refreshUserInfo(DoneCallback doneCallback) {
        this.doneCallback = doneCallback;
        fetchUserInfo();
    }

    public void setUserInfoListener(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    public interface UserInfoCallback {
        void onUserInfoLoaded(GetUserInfoBean userInfoBean);
    }

    public interface DoneCallback {
        void onDone();
    }
}
