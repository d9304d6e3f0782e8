/*
 * Builds an OkHttp client on each get(). It attaches the injected HTTP cache, the network cache
 * interceptor, a logging interceptor and a header interceptor, and it sets the connect and read
 * timeouts.
 */
package app.di.module;

import app.net.headers.ApiHeaderInterceptor;
import app.net.headers.NetworkCacheInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

public final class OkHttpClientProvider implements Provider {
    public final AppModule module;
    public final Provider<Cache> cacheProvider;
    public final Provider<NetworkCacheInterceptor> interceptorProvider;

    public OkHttpClientProvider(AppModule module, Provider<Cache> cacheProvider, Provider<NetworkCacheInterceptor> interceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Object get() {
        Cache cache = this.cacheProvider.get();
        NetworkCacheInterceptor networkInterceptor = this.interceptorProvider.get();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass every call through without logging
        // anything.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // Application interceptors run in the order they were added, so the network cache
        // interceptor sees each call before the logging one does.
        builder.interceptors().add(networkInterceptor);
        builder.interceptors().add(interceptor);
        // As a network interceptor, this one runs only for requests that actually reach the
        // network, not for responses served from the cache.
        ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor();
        // ApiHeaderInterceptor goes into the separate network interceptor list, not alongside the
        // other two.
        builder.networkInterceptors().add(headerInterceptor);
        // 30 second timeouts
        TimeUnit unit = TimeUnit.SECONDS;
        // The builder rejects negative or overflowing values and stores milliseconds, so 30
        // seconds becomes 30000.
        builder.connectTimeout(30L, unit);
        // The write timeout is left unset, so it keeps OkHttp's default.
        builder.readTimeout(30L, unit);
        return builder.build();
    }
}
