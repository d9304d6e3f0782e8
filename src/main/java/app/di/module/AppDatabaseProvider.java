/*
 * Supplies the app's Room database. It reuses the instance stored in AppDatabase.INSTANCE when
 * that is set, and otherwise builds one and stores it there for later calls.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cylanix.b2c.android.database.AppDatabase;

import javax.inject.Provider;

public final class AppDatabaseProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<Application> applicationProvider;

    public AppDatabaseProvider(DatabaseModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Context context = this.applicationProvider.get();
        AppDatabase.Companion companion = AppDatabase.Companion;
        AppDatabase instance = AppDatabase.INSTANCE;
        // Builds the Room database once and keeps it as the shared instance
        if (instance == null) {
            // Building and storing happen while holding the companion object's lock, so other code
            // that locks the same object cannot interleave with them.
            synchronized (companion) {
                // The application context is used so the database keeps no shorter-lived context.
                RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database").build();
                instance = (AppDatabase) database;
                AppDatabase.INSTANCE = instance;
            }
        }
        return instance;
    }
}
