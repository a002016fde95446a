/*
 * Keeps the single Application object in a static field set in onCreate, so static helpers can
 * reach a Context without one being passed in. The push SDK is not started here but later, when
 * privacy consent is given.
 */
package com.lanvitec.carok;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：持有全局 Context，供静态工具类读取
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Set by the main screen when the user leaves with a double back press.
     */
    public static boolean isExiting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance, getContext and a() all depend on this assignment.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Returns the application context rather than a screen, so holders do not keep an activity
        // alive.
        return instance.getApplicationContext();
    }

    /**
     * The application context, as the push SDK wants it.
     */
    public static Context a() {
        return getContext();
    }

    /**
     * Called when the user agrees to the privacy policy on the guide: only then does the push SDK
     * start and get the registration id that login and the sign-in reminder send.
     */
    public static void onPrivacyAccepted() {
        JPushInterface.init(getContext());
    }
}
