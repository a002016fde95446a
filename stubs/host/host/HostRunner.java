package host;

import host.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: starts the one server of this JVM before the app is
 * built (so carok.server is set when the app first reads it), and leaves host.backend to the
 * outer class loader (with Gson, whose objects its store holds), so the launcher and tests see
 * that same server and its store (e.g. Backend.shared().store.smsCode(phone, "login")).
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Backend.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("host.backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
