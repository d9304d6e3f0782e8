package app.viewmodel;

import com.cylanix.b2c.android.api.viewmodels.BravoVoModel;

import app.api.service.ApiService;

import javax.inject.Provider;

/**
 * get() builds a new BravoVoModel each time, taking the ApiService from the apiServiceProvider on every
 * call.
 */
public final class BravoVoModel_Factory implements Provider {
    public final Provider<ApiService> apiServiceProvider;

    @Override
    public Object get() {
        return new BravoVoModel(this.apiServiceProvider.get());
    }

    public BravoVoModel_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }
}
