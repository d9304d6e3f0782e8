/*
 * On each get(), wraps the stored component in a new PersonalDataInjectorFactory; AppComponent
 * keys this provider by PersonalDataActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class PersonalDataInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public PersonalDataInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.PersonalDataInjectorFactory(component.self, null);
    }
}
