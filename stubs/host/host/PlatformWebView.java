/*
 * Stands in for Android's WebView with a provider that fetches the page as plain text, estimates
 * its height and scrolls it by drag, instead of rendering it.
 */
package host;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's WebView: Robolectric's, which loads nothing, with a provider that does the little of
 * a phone's that the app sees. The page at the loaded URL is fetched from its server as text (tags
 * dropped) and laid out at the view's width in 16dp lines; the view takes the frame its parent
 * gives it, and a finger's drag scrolls the page within that height through overScrollBy, as the
 * platform's provider does, so the view's scroll and over-scroll callbacks run.
 */
@Implements(WebView.class)
public class PlatformWebView extends ShadowWebView {

    @RealObject
    private WebView real;
    private String url;
    private String text = "";
    private float lastY;

    /** The loaded URL (scripts run in the page aside) and the page's text, as its server serves it, tags dropped. */
    public String page() {
        String loaded = getLastLoadedUrl();
        if (loaded != null && !loaded.startsWith("javascript:") && !loaded.equals(url)) {
            url = loaded;
            text = loaded.startsWith("http") ? fetch(loaded) : "";
        }
        return url == null ? "(no page loaded)" : url + " " + text.replace('\n', ' ');
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Tags are stripped by regular expressions rather than parsed, so entities stay
                // encoded and no layout, images or scripts apply, unlike a real WebView.
                return html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "")
                        .replaceAll("(?i)<(br|/p|/h\\d|/div|/li|/tr)\\b[^>]*>", "\n")
                        .replaceAll("<[^>]*>", "").replaceAll("[ \\t\\r]+", " ").replaceAll(" *\\n\\s*", "\n").trim();
            }
        } catch (IOException e) {
            return "(" + e + ")";
        }
    }

    /** The page's height in CSS pixels (dp here): its text in 16dp lines, with the body's 8dp margins. */
    private int contentHeight() {
        page();
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(16 * density());
        int width = Math.max(1, real.getWidth() - (int) (16 * density()));
        StaticLayout lines = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
        return (int) Math.ceil(lines.getHeight() / density()) + 16;
    }

    private float density() {
        return real.getResources().getDisplayMetrics().density;
    }

    /**
     * The provider: Robolectric's, which does nothing, except for the page's height and scale, the
     * view's frame, a drag and the over-scroll it makes.
     */
    @Override
    @Implementation
    public void ensureProviderCreated() {
        // Every provider call not intercepted below goes to this proxy, which does nothing,
        // whereas a real provider renders, runs scripts and navigates.
        WebViewProvider quiet = ReflectionHelpers.createDeepProxy(WebViewProvider.class);
        WebViewProvider.ViewDelegate quietViews = quiet.getViewDelegate();
        WebView.PrivateAccess access = real.new PrivateAccess();
        ClassLoader loader = WebViewProvider.class.getClassLoader();
        Object views = Proxy.newProxyInstance(loader, new Class<?>[]{WebViewProvider.ViewDelegate.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setFrame":
                            return access.super_setFrame((int) args[0], (int) args[1], (int) args[2], (int) args[3]);
                        case "onTouchEvent":
                            return drag(access, (MotionEvent) args[0]);
                        case "onOverScrolled":
                            access.super_scrollTo((int) args[0], (int) args[1]);
                            return null;
                        default:
                            return method.invoke(quietViews, args);
                    }
                });
        Object provider = Proxy.newProxyInstance(loader, new Class<?>[]{WebViewProvider.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getViewDelegate":
                            return views;
                        case "getContentHeight":
                            return contentHeight();
                        case "getScale":
                            return density();
                        default:
                            return method.invoke(quiet, args);
                    }
                });
        ReflectionHelpers.setField(real, "mProvider", provider);
    }

    /** A drag moves the page with the finger, clamped to its height (overScrollBy reports the clamp). */
    private boolean drag(WebView.PrivateAccess access, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            // Only vertical drags scroll, with no fling, and the range comes from a text-line
            // estimate rather than rendered content.
            int range = Math.max(0, (int) (contentHeight() * density()) - real.getHeight());
            int dy = (int) (lastY - event.getY());
            access.overScrollBy(0, dy, real.getScrollX(), real.getScrollY(), 0, range, 0, 0, true);
        }
        lastY = event.getY();
        return true;
    }
}
