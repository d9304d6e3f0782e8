/*
 * Builds ViewModels for ViewModelProvider from an injected map of ViewModel classes to Providers.
 * It first looks for an exact key match. Failing that, it takes the first key assignable to the
 * requested class. A class with no match raises IllegalArgumentException.
 */
package app.di.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // The search follows the map's iteration order. For example, asking for a base class
            // returns the provider of whichever registered subclass comes first.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T?
                    ?: throw NullPointerException("null cannot be cast to non-null type T of com.cylanix.b2c.android.di.factory.ViewModelFactory.create")
        } catch (e: Exception) {
            // Every exception thrown by the provider or the null check reaches the caller wrapped
            // in a RuntimeException.
            throw RuntimeException(e)
        }

    }
}
