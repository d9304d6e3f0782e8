/*
 * Supplies an OkHttp response cache kept in an "http-cache" folder inside the application's cache
 * directory, creating a new Cache object on each get().
 */
package app.di.module;

import android.app.Application;

import java.io.File;

import okhttp3.Cache;
import okhttp3.internal.io.FileSystem;

import javax.inject.Provider;

public final class CacheProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public CacheProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        File cacheDir = application.getCacheDir();
        File file = new File(cacheDir, "http-cache");
        // The size limit below is in bytes: 10 × 1024 × 1024 = 10485760. FileSystem.SYSTEM makes
        // the cache read and write real files.
        FileSystem system = FileSystem.SYSTEM;
        // 10 MiB HTTP cache in the app's cache directory
        return new Cache(file, 10485760L, system);
    }
}
