/*
 * Creates a WelcomeInjectorFactory from the stored component on each get(), and the component's
 * map uses it for WelcomeActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class WelcomeInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public WelcomeInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.WelcomeInjectorFactory(component.self, null);
    }
}
