/*
 * Builds a NewsDetailInjectorFactory around the stored component on each get(); nothing is cached,
 * so each injection gets its own.
 */
package app.di.injectors;

import javax.inject.Provider;

public class NewsDetailInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public NewsDetailInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.NewsDetailInjectorFactory(component.self, null);
    }
}
