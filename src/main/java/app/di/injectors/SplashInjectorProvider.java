/*
 * Gives a new SplashInjectorFactory per get() over the stored component; component.self is that
 * same component, because AppComponent sets self to this.
 */
package app.di.injectors;

import javax.inject.Provider;

public class SplashInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public SplashInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SplashInjectorFactory(component.self, null);
    }
}
