// The device's start of the app's process under Robolectric, where every test is a new launch of the
// app but the libraries' process-wide objects would live on from the last test: these start anew
// (the start-up initialisers, WorkManager, the process lifecycle), and each content provider that the
// manifest declares is created, as Android does when it starts the process.
package stub.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

public final class ProcessStart {
    private ProcessStart() {
    }

    /** Before the App is created: what the last test's process held is gone. */
    public static void newProcess() throws ReflectiveOperationException {
        set(AppInitializer.class, null, "sInstance", null);
        set(WorkManagerImpl.class, null, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        set(ProcessLifecycleOwner.class, owner, "mStartedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mResumedCounter", 0);
        set(ProcessLifecycleOwner.class, owner, "mPauseSent", true);
        set(ProcessLifecycleOwner.class, owner, "mStopSent", true);
        set(ProcessLifecycleOwner.class, owner, "mRegistry", new LifecycleRegistry(owner));
    }

    /** Creates each provider of the manifest (Robolectric builds the App first, a device after them). */
    public static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value)
            throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
