/*
 * Builds a new Retrofit instance on each get(). It combines a base URL read from a string
 * resource, the injected OkHttpClient, a Gson converter using the injected Gson, and an RxJava 3
 * call adapter.
 */
package app.di.module;

import com.cylanix.b2c.android.App;
import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.enums.EnvEnum;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public final class RetrofitProvider implements Provider {
    public final AppModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitProvider(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        Gson gson = this.gsonProvider.get();
        OkHttpClient okHttpClient = this.okHttpClientProvider.get();
        // The resource is picked by comparing the PROD and STAGING enum constants: the staging URL
        // when they are the same constant, the production URL otherwise.
        String string = App.getContext()
                .getString(EnvEnum.PROD == EnvEnum.STAGING ? R.string.base_url_staging : R.string.base_url_production);
        // HttpUrl.get throws IllegalArgumentException when the string is not a valid http or https
        // URL.
        HttpUrl baseUrl = HttpUrl.get(string);
        List<String> pathSegments = baseUrl.pathSegments();
        // A trailing slash leaves an empty last path segment. For example, a path of /v1/ gives
        // ["v1", ""] and passes, while /v1 gives ["v1"] and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // Retrofit with the Gson converter, the call adapter and the client. The added factories
        // are asked before Retrofit's defaults; calls run asynchronously on OkHttp's threads.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit;
    }
}
