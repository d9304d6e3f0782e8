package app.di.module;

import android.app.Application;

import java.io.File;

import okhttp3.internal.io.FileSystem;

public final class CacheProvider implements i.a.a {
    public final AppModule module;
    public final i.a.a<Application> applicationProvider;

    public CacheProvider(AppModule module, i.a.a<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        File cacheDir = application.getCacheDir();
        // Android may delete files under getCacheDir() when storage runs low, so cached responses
        // are never guaranteed to persist.
        File file = new File(cacheDir, "http-cache");
        FileSystem system = FileSystem.SYSTEM;
        // 10 MiB HTTP cache in the app's cache directory
        return new l.d_2(file, 10485760L, system);
    }
}
