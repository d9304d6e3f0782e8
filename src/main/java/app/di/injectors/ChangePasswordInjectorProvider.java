/*
 * Supplies a new ChangePasswordInjectorFactory on every get(), tied to the owning component, which
 * maps ChangePasswordActivity.class to this provider.
 */
package app.di.injectors;

import javax.inject.Provider;

public class ChangePasswordInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public ChangePasswordInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.ChangePasswordInjectorFactory(component.self, null);
    }
}
