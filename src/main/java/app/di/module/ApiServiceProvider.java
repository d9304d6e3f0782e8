/*
 * Supplies the ApiService implementation from the injected Retrofit. It first checks that
 * ApiService is an interface and that neither it nor any interface it extends declares type
 * parameters, then lets Retrofit create the proxy.
 */
package app.di.module;

import app.api.service.ApiService;

import java.util.ArrayDeque;
import java.util.Collections;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        Retrofit retrofit = this.retrofitProvider.get();
        // Validates the service interface and creates its proxy, as Retrofit's create() does
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // This walks the hierarchy breadth-first: each interface taken off the front has its own
        // superinterfaces appended, so every level is checked, and the queue empties once the
        // interfaces extend nothing more.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                // The extra clause applies when the generic type is a superinterface. For example,
                // a parent declared as Base<T> gives "...unsupported on Base which is an interface
                // of ApiService", with full class names.
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // The proxy routes every ApiService call to the service methods Retrofit builds from this
        // retrofit instance.
        Object service = retrofit.create(ApiService.class);
        return (ApiService) service;
    }
}
