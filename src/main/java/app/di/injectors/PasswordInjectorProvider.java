/*
 * Creates a PasswordInjectorFactory for the stored component whenever get() runs, serving the
 * PasswordActivity.class entry in the component's injector map.
 */
package app.di.injectors;

import javax.inject.Provider;

public class PasswordInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public PasswordInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PasswordInjectorFactory(component.self, null);
    }
}
