/*
 * Supplies a fresh SubscriptionInjectorFactory on every get(), bound to the stored component and
 * keyed in AppComponent by SubscriptionActivity.class.
 */
package app.di.injectors;

import javax.inject.Provider;

public class SubscriptionInjectorProvider implements Provider<Object> {
    public final AppComponent component;

    public SubscriptionInjectorProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new AppComponent.SubscriptionInjectorFactory(component.self, null);
    }
}
