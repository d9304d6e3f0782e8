/*
 * Supplies the BraveLioDao by fetching the AppDatabase from its provider and asking it for the
 * DAO.
 */
package app.di.module;

import app.bravelio.dao.BraveLioDao;

import com.cylanix.b2c.android.database.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class DaoProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> appDatabaseProvider;

    public DaoProvider(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = this.appDatabaseProvider.get();
        BraveLioDao dao = database.braveLioDao();
        // A null DAO fails here with a NullPointerException carrying this message, before it can
        // reach the code that injects it.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
