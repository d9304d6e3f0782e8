/*
 * get() builds a new WebInfoInjectorFactory over the stored component each time, serving the
 * WebInfoActivity entry in the dispatching injector's map.
 */
package app.di.injectors;

import javax.inject.Provider;

public class WebInfoInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public WebInfoInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.WebInfoInjectorFactory(component.self, null);
    }
}
