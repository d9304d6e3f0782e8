package app.di.module;

import app.api.service.ApiService;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import o.t;
import o.x;
import o.y;

public final class ApiServiceProvider implements i.a.a {
    public final AppModule module;
    public final i.a.a<y> retrofitProvider;

    public ApiServiceProvider(AppModule module, i.a.a<y> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        y retrofit = this.retrofitProvider.get();
        // Validates the service interface and creates its proxy, as Retrofit's create() does
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and every interface it extends, breadth-first. A generic type anywhere
        // among them is rejected before any proxy is made.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                // The message mentions ApiService separately only when the generic type is one of
                // its super-interfaces.
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.f is set, each non-static method is handed to retrofit.b here. Default
        // methods are skipped only when platform.a is also set.
        if (retrofit.f) {
            t platform = t.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // The proxy routes every ApiService call to the handler given here, built from this
        // retrofit instance.
        Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new x(retrofit, ApiService.class));
        return (ApiService) service;
    }
}
