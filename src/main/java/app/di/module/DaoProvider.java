package app.di.module;

import app.bravelio.dao.BraveLioDao;

import com.cylanix.b2c.android.database.AppDatabase;

import java.util.Objects;

public final class DaoProvider implements i.a.a {
    public final DatabaseModule module;
    public final i.a.a<AppDatabase> appDatabaseProvider;

    public DaoProvider(DatabaseModule module, i.a.a<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = this.appDatabaseProvider.get();
        BraveLioDao dao = database.braveLioDao();
        // A null DAO fails here with this message instead of being injected.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
