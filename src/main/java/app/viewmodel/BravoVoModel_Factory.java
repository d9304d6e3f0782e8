package app.viewmodel;

import com.cylanix.b2c.android.api.viewmodels.BravoVoModel;

import app.api.service.ApiService;

import javax.inject.Provider;

/**
 * get() builds a new BravoVoModel each time, taking the ApiService from the provider on every
 * call.
 */
public final class BravoVoModel_Factory implements Provider {
    public final Provider<ApiService> repositoryProvider;

    @Override
    public Object get() {
        return new BravoVoModel((ApiService)this.repositoryProvider.get());
    }

    public BravoVoModel_Factory(Provider<ApiService> provider) {
        this.repositoryProvider = provider;
    }
}
