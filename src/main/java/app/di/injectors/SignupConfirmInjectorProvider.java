/*
 * Returns a new SignupConfirmInjectorFactory built from the stored component on each get(), for
 * SignupConfirmActivity lookups in the injector map.
 */
package app.di.injectors;

import javax.inject.Provider;

public class SignupConfirmInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public SignupConfirmInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SignupConfirmInjectorFactory(component.self, null);
    }
}
