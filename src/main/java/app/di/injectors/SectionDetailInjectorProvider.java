/*
 * Produces a fresh SectionDetailInjectorFactory per get() from the stored component, which the
 * dispatching injector uses for SectionDetailActivity instances.
 */
package app.di.injectors;

import javax.inject.Provider;

public class SectionDetailInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public SectionDetailInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SectionDetailInjectorFactory(component.self, null);
    }
}
