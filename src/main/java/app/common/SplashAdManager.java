/*
 * Holds splash-ad state for the whole process. A lazily created singleton keeps the ad, its view,
 * a shown flag, and layout values computed once from the application context.
 */
package app.common;

import android.app.Application;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lanvitec.carok.BaseApplication;

import java.lang.ref.SoftReference;

public class SplashAdManager {
    private static volatile SplashAdManager instance;
    
    /**
     * Held through a SoftReference so the garbage collector may reclaim the ad under memory
     * pressure.
     */
    private SoftReference<CSJSplashAd> splashAdRef;

    private View splashView;

    private int marginPx = 0;
    private int heightPx = 0;
    private int animStyle = 0;
    private int animDuration = 0;
    private int[] position=new int[2];

    private boolean shown = false;

    private SplashAdManager() {
        Application app =  BaseApplication.getInstance();
        marginPx = AppUtils.dp2px(app, 16.0F);
        heightPx = AppUtils.dp2px(app, 100.0F);
        animStyle = 1;
        animDuration = 300;
    }

    public static SplashAdManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the ad and view references but leaves shown and the layout values as they are.
     */
    public void clear() {
        splashAdRef = null;
        splashView = null;
    }

    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
}
