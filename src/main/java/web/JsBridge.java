/*
 * Each @JavascriptInterface method posts one call to the main-thread handler, and the listener is
 * looked up only when that post runs.
 */
package web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * H5 页面调用 Android 的接口，页面里以 window.android.xxx() 调用。
 * JS 回调跑在 WebView 的后台线程，这里转到主线程再交给 H5Listener。
 */
public class JsBridge {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * May be null or replaced at any time; a post that runs while it is null is dropped.
     */
    private H5Listener listener;

    public void setListener(H5Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void close() {
        handler.post(() -> {
            if (listener != null) listener.onClose();
        });
    }

    @JavascriptInterface
    public void pay(final String price) {
        // price goes through exactly as the page sent it, unparsed.
        handler.post(() -> {
            if (listener != null) listener.onPay(price);
        });
    }

    @JavascriptInterface
    public void share() {
        handler.post(() -> {
            if (listener != null) listener.onShare();
        });
    }

    @JavascriptInterface
    public void invite() {
        handler.post(() -> {
            if (listener != null) listener.onInvite();
        });
    }
}
