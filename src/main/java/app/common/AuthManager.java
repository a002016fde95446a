/*
 * Obtains an access token in two network steps and keeps it. requestToken signs a fixed parameter
 * set with MD5 and asks for a token. Its success handler passes the returned client appid, uid and
 * access token to authenticate. That call's success handler stores the returned info in the static
 * token field and in preferences under "authentication". Both requests go through
 * SchedulerTransformer.applySchedulers and report through BaseResultSubscriber callbacks; failures
 * do nothing, so the token keeps its previous value.
 */
package app.common;

import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.bean.AuthenticationBean;
import com.lanvitec.carok.bean.TokenBean;
import com.tencent.smtt.utils.Md5Utils;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

public class AuthManager {

    public static String token = "";

    private static String signKeySuffix = "&key=YOUR_SIGN_KEY"; //app key
    private static String appId = "YOUR_APP_ID";
    private static String mobile = "13800000000";
    private static String nonce = "3IMFATVQM5";
    /**
     * Taken once when the class initializes, so every requestToken call in the same process sends
     * the same timestamp and therefore the same sign.
     */
    private static String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    static void authenticate(String client_id, String uid, String authToken) {
        requestAuthentication(client_id, uid, authToken);
    }
    /**
     * Static fields initialize in textual order, so this string must stay below the four fields it
     * joins; its keys appear in alphabetical order.
     */
    private static String signParams = "appid=" + appId + "&mobile=" + mobile + "&nonce=" + nonce + "&timestamp=" + timestamp;


    private static void requestAuthentication(String client_id, String uid, String authToken) {
        RetrofitManager.getInstance().getApi().authenticate(client_id, uid, authToken)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<AuthenticationBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {

                    }

                    @Override
                    public void onSuccess(AuthenticationBean result) {
                        if (result != null) {
                            setToken(result.getInfo());
                            PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName).putString2("authentication", result.getInfo());

                        }
                    }
                });
    }

    public static String getToken() {
        return token;
    }

    public static void requestToken() {
        // The key suffix goes into the hash but is never sent as a parameter; the digest is
        // lower-cased before it is sent as "sign".
        String sign = Md5Utils.getMD5(signParams + signKeySuffix).toLowerCase();
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("mobile", mobile);
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        RetrofitManager.getInstance().getApi().getToken(params)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new BaseResultSubscriber<TokenBean>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(String message, Throwable e) {

                    }

                    @Override
                    public void onSuccess(TokenBean result) {
                        // Without a client object there is no appid or uid to pass on, so the
                        // second step is not started.
                        if (result != null && result.getClient() != null)
                            authenticate(result.getClient().getAppid(), result.getClient().getUid(), result.getAccess_token());
                    }
                });
    }



    public static void setToken(String toke) {
        token = toke;
    }
}
