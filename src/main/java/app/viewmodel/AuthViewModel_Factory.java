package app.viewmodel;

import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;

import app.api.service.ApiService;

import javax.inject.Provider;

/**
 * get() builds a new AuthViewModel each time, taking the ApiService from the apiServiceProvider on every
 * call.
 */
public final class AuthViewModel_Factory implements Provider {
    public final Provider<ApiService> apiServiceProvider;

    @Override
    public Object get() {
        return new AuthViewModel(this.apiServiceProvider.get());
    }

    public AuthViewModel_Factory(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }
}
