/*
 * Supplies a new NetworkCacheInterceptor on each get() call, built with the context taken from the
 * injected Application.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import app.net.headers.NetworkCacheInterceptor;

import javax.inject.Provider;

public final class NetworkCacheInterceptorProvider implements Provider {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public NetworkCacheInterceptorProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        // The application context is passed rather than a shorter-lived one, so the interceptor
        // can be held for the life of the process.
        Context applicationContext = application.getApplicationContext();
        return new NetworkCacheInterceptor(applicationContext);
    }
}
