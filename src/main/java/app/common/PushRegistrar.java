/*
 * Sends the device's JPush registration ID together with the given token to the server through
 * bindRegistrationId. Nothing is sent when either value is empty.
 */
package app.common;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanvitec.carok.BaseApplication;

import api.BaseResultSubscriber;
import api.RetrofitManager;
import api.SchedulerTransformer;

public class PushRegistrar {
    public static void uploadPushToken(String deviceToken) {
        String userId = JPushInterface.getRegistrationID(BaseApplication.a());
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceToken)) {
            return;
        }
        // Fire-and-forget: all three callbacks are empty, so a failed bind is neither retried nor
        // reported.
        RetrofitManager.getInstance()
            .getApi()
            .bindRegistrationId(userId, deviceToken)
            .compose(SchedulerTransformer.applySchedulers())
            .subscribe(new BaseResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String code, Throwable t) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
