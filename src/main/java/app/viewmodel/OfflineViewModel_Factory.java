package app.viewmodel;

import app.bravelio.dao.BraveLioDao;

import javax.inject.Provider;

/**
 * get() creates a new OfflineViewModel each time, using whatever DAO its offlineDaoProvider returns.
 */
public final class OfflineViewModel_Factory implements Provider {
    public final Provider<BraveLioDao> offlineDaoProvider;

    @Override
    public Object get() {
        return new OfflineViewModel(this.offlineDaoProvider.get());
    }

    public OfflineViewModel_Factory(Provider<BraveLioDao> offlineDaoProvider) {
        this.offlineDaoProvider = offlineDaoProvider;
    }
}
