// Plain stand-in for the one-key login SDK's PhoneNumberAuthHelper (a sign-in service through the
// carrier, vendor distributed, not rebuilt). The environment is never available here: the check
// says so, and a token request fails, so the app takes its own SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** The answer to a token request: one-key login can't be used on this device. */
    public static final String CODE_ENV_UNAVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The secret is ignored here, while the real SDK needs it set before it can authorise a token
     * request.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public Reporter getReporter() {
        return reporter;
    }

    /** Whether one-key login can be used here: never. */
    public boolean checkEnvAvailable() {
        // This is a fixed false, while the real check looks at the device's SIM and mobile
        // network.
        return false;
    }

    /** Answers on the main thread with a failure, since the environment is unavailable. */
    public void getLoginToken(Context context, int timeout) {
        TokenResultListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onTokenFailed(unavailable());
            }
        });
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("code", CODE_ENV_UNAVAILABLE)
                    .put("msg", "one-key login is not available").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the one-key login page's style and a view of the app's own shown on it; no page is ever shown here. */
    public void setAuthPage(int pageStyle, View customView) {
    }

    /** Closes the one-key login page; none is ever shown here. */
    public void quitLoginPage() {
    }

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
