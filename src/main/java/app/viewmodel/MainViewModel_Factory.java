package app.viewmodel;

import com.cylanix.b2c.android.api.viewmodels.MainViewModel;

import app.api.service.ApiService;
import app.bravelio.dao.BraveLioDao;

import javax.inject.Provider;

/**
 * get() creates a new MainViewModel each time, passing ApiService and BraveLioDao from their
 * providers in constructor order.
 */
public final class MainViewModel_Factory implements Provider {
    public final Provider<ApiService> apiServiceProvider;
    public final Provider<BraveLioDao> offlineDaoProvider;

    @Override
    public Object get() {
        return new MainViewModel(this.apiServiceProvider.get(), this.offlineDaoProvider.get());
    }

    public MainViewModel_Factory(Provider<ApiService> apiServiceProvider, Provider<BraveLioDao> offlineDaoProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.offlineDaoProvider = offlineDaoProvider;
    }
}
