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
    public final Provider<ApiService> repositoryProvider;
    public final Provider<BraveLioDao> offlineDaoProvider;

    @Override
    public Object get() {
        return new MainViewModel((ApiService)this.repositoryProvider.get(), (BraveLioDao)this.offlineDaoProvider.get());
    }

    public MainViewModel_Factory(Provider<ApiService> provider, Provider<BraveLioDao> provider2) {
        this.repositoryProvider = provider;
        this.offlineDaoProvider = provider2;
    }
}
