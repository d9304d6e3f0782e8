/*
 * Each get() returns a fresh LoginInjectorFactory bound to the component this provider was built
 * with, for LoginActivity.class lookups.
 */
package app.di.injectors;

import javax.inject.Provider;

public class LoginInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public LoginInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.LoginInjectorFactory(component.self, null);
    }
}
