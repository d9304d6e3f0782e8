// The host side of a device for the app under Robolectric: before the App is created in a test's
// sandbox, the Android keystore that its encrypted preferences need is installed there and the
// process starts anew; after it, the manifest's providers are created (ProcessStart) and the Play
// billing service (which answers unpaid) is made bindable.
package stub.host;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        sandbox.bootstrappedClass(AndroidKeyStoreProvider.class).getMethod("install").invoke(null);
        Class<?> processStart = sandbox.bootstrappedClass(ProcessStart.class);
        processStart.getMethod("newProcess").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class<?> application = sandbox.bootstrappedClass(android.app.Application.class);
        Object app = sandbox.bootstrappedClass(RuntimeEnvironment.class).getMethod("getApplication").invoke(null);
        processStart.getMethod("createProviders", application).invoke(null, app);
        sandbox.bootstrappedClass(PlayBillingService.class).getMethod("install", application).invoke(null, app);
    }
}
