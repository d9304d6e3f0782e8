/*
 * Each call to get() yields a new SignUpInjectorFactory over the stored component, registered in
 * AppComponent under SignUpActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class SignUpInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public SignUpInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SignUpInjectorFactory(component.self, null);
    }
}
