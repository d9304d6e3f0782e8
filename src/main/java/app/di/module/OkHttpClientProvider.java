package app.di.module;

import app.net.headers.ApiHeaderInterceptor;
import app.net.headers.NetworkCacheInterceptor;

import java.util.concurrent.TimeUnit;

import l.a0;

import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements i.a.a {
    public final AppModule module;
    public final i.a.a<l.d_2> cacheProvider;
    public final i.a.a<NetworkCacheInterceptor> interceptorProvider;

    public OkHttpClientProvider(AppModule module, i.a.a<l.d_2> cacheProvider, i.a.a<NetworkCacheInterceptor> interceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Object get() {
        l.d_2 cache = this.cacheProvider.get();
        NetworkCacheInterceptor networkInterceptor = this.interceptorProvider.get();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor stays in the chain but logs nothing.
        interceptor.level(HttpLoggingInterceptor.Level.NONE);
        a0.a builder = new a0.a();
        builder.k = cache;
        // Both entries go into the same list in this order. Swapping them changes which one sees
        // the other's effects.
        builder.c_3.add(networkInterceptor);
        builder.c_3.add(interceptor);
        ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor();
        // ApiHeaderInterceptor goes into a separate list, builder.d, not alongside the other two.
        builder.d.add(headerInterceptor);
        // 30 second timeouts
        TimeUnit unit = TimeUnit.SECONDS;
        // Util.checkDuration rejects negative or overflowing values and stores milliseconds, so 30
        // seconds becomes 30000.
        builder.y = Util.checkDuration("timeout", 30L, unit);
        builder.z = Util.checkDuration("timeout", 30L, unit);
        return new a0(builder);
    }
}
