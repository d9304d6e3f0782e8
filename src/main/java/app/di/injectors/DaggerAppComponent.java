package app.di.injectors;

import android.app.Application;

import app.di.module.AppModule;
import app.di.module.DatabaseModule;

import dagger.internal.Preconditions;

/**
 * Entry point of the object graph: the builder collects the modules and the Application, and
 * build() makes the AppComponent that holds the providers.
 */
public final class DaggerAppComponent {

    private DaggerAppComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;
        private DatabaseModule databaseModule;
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Modules not given are made here; the Application must have been given.
         */
        public AppComponent build() {
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new AppComponent(appModule, databaseModule, application, appModule, databaseModule, null);
        }
    }
}
