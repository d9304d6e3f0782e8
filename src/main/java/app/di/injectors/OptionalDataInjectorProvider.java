/*
 * Hands out a new OptionalDataInjectorFactory on every get(), using the component given at
 * construction and keyed by OptionalDataActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class OptionalDataInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public OptionalDataInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.OptionalDataInjectorFactory(component.self, null);
    }
}
