/*
 * Runs tests in a Robolectric sandbox that differs from a plain RobolectricTestRunner in three
 * ways. host.backend and Gson stay in the outer class loader, so tests and server share one store.
 * Before each test it waits up to 3 s for backend calls, resets loopers and clears the singletons'
 * static self-typed fields. It also pauses the Choreographer, so frames follow the looper clock.
 */
package host;

import host.backend.Backend;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the backend stand-in: starts the one server of this JVM before the app is
 * built (so carok.server is set when the app first reads it), and leaves host.backend to the
 * outer class loader (with Gson, whose objects its store holds), so the launcher and tests see
 * that same server and its store (e.g. Backend.shared().store.smsCode(phone, "login")).
 */
public class HostRunner extends RobolectricTestRunner {

    /** The app's singletons: each keeps a context, screen or dialog of the test that made it. */
    private static final String[] SINGLETONS = {
            "app.common.PrefsStore", "service.UserSession", "app.common.UserInfoManager",
            "app.ui.PayDialog", "app.dialog.PayDialog", "app.common.ShareDialog",
            "app.widget.LoadingFragment", "app.common.AddressPicker",
            "manager.PrepaidManager", "manager.ActivityStackManager", "service.PayManager",
            "service.ServiceNavigator", "photo.PhotoCropper", "image.ImageCompressor"};

    /*
     * The URL connections are the phone's, OkHttp's (which, as on the phone, sends a POST body
     * written after setDoOutput(false)), not the JDK's; set once per JVM, as Java allows.
     */
    static {
        URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.shared();
    }

    /**
     * Each test starts as a new app process would: what an earlier test left in flight (backend
     * answers, the frames they ask for) lands before it and is dropped, not run as the app starts;
     * the singletons an earlier test made are dropped, and ButterKnife's click debounce, which an
     * earlier test may have left shut, is open.
     * Frames come as the looper's clock moves on, so an endless animation (the loading view's)
     * can't hold the looper.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (long end = System.currentTimeMillis() + 3000; Backend.shared().busy(100) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        for (String name : SINGLETONS) {
            Class<?> type = loader.loadClass(name);
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field enabled = loader.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        loader.loadClass("org.robolectric.shadows.ShadowChoreographer").getMethod("setPaused", boolean.class).invoke(null, true);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("host.backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
