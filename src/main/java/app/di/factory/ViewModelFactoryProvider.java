package app.di.factory;

import e.q.b0;

import java.util.Map;

/**
 * Each get() reads the current map from the injected provider and wraps it in a new
 * ViewModelFactory.
 */
public final class ViewModelFactoryProvider implements i.a.a {
    public final i.a.a<Map<Class<? extends b0>, i.a.a<b0>>> viewModelProviders;

    public ViewModelFactoryProvider(
            i.a.a<Map<Class<? extends b0>, i.a.a<b0>>> viewModelProviders
    ) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    public Object get() {
        Map<Class<? extends b0>, i.a.a<b0>> mapped = viewModelProviders.get();
        return new ViewModelFactory(mapped);
    }
}
