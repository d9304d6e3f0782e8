/*
 * Adds the given BraveLioDao to BaseViewModel's helpers; the constructor rejects a null DAO.
 */
package app.viewmodel;

import app.bravelio.dao.BraveLioDao;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineViewModel extends BaseViewModel {
    public final BraveLioDao offlineDao;

    public OfflineViewModel(BraveLioDao offlineDao) {
        super();
        Intrinsics.checkNotNullParameter(offlineDao, "offlineDao");
        this.offlineDao = offlineDao;
    }
}
