package app.di.module;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import l.a0;
import l.w;

import o.p;
import o.t;
import o.y;

public final class RetrofitProvider implements i.a.a {
    public final AppModule module;
    public final i.a.a<Gson> gsonProvider;
    public final i.a.a<a0> okHttpClientProvider;

    public RetrofitProvider(AppModule module, i.a.a<Gson> gsonProvider, i.a.a<a0> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        Gson gson = this.gsonProvider.get();
        a0 okHttpClient = this.okHttpClientProvider.get();
        // Same steps as building Retrofit with the Gson converter, the call adapter and the client
        t platform = t.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new o.e0.a.a(gson));
        callAdapterFactories.add(new o.d0.a.f_2(null, true));
        // Two different enum constants are never equal, so base_url_production is always the
        // string read.
        String string = App.getContext()
                .getString(EnvEnum.PROD == EnvEnum.STAGING ? R.string.base_url_staging : R.string.base_url_production);
        w.a urlBuilder = new w.a();
        urlBuilder.d(null, string);
        w baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // The last path segment is empty only with a trailing slash. A path of /api/ gives
        // segments "api" and "". Without it, relative endpoints would replace the last segment.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // The same executor goes to the default call adapter factory and to the y instance.
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        o.i_2 defaultFactory = new o.i_2(executor);
        // Added factories come first and the defaults are appended after them, so the added ones
        // are asked first.
        adapterFactories.addAll(platform.a ? Arrays.asList(new o.e_2.a[]{o.g_2.a, defaultFactory}) : Collections.singletonList(defaultFactory));
        // Capacity is the Gson factory count, plus one for o.c, plus one when platform.a is set:
        // at most 1 + 1 + 1 = 3.
        ArrayList converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // o.c is placed ahead of the Gson converter.
        converters.add(new o.c());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(p.a) : Collections.emptyList());
        // Both lists are wrapped unmodifiable, so nothing holding the y instance can change them
        // through these views.
        y retrofit = new y(okHttpClient, baseUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);
        return retrofit;
    }
}
