/*
 * Supplies a ViewModelFactory built around the map from ViewModel classes to their providers,
 * which it fetches from the injected Provider whenever get() is called.
 */
package app.di.factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders
    ) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    public Object get() {
        // Nothing is cached: every call fetches the map again and wraps it in a new factory.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> mapped = viewModelProviders.get();
        return new ViewModelFactory(mapped);
    }
}
