/*
 * Returns a new MainInjectorFactory per get(), over this provider's component, whenever the
 * dispatching injector resolves MainActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class MainInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public MainInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.MainInjectorFactory(component.self, null);
    }
}
