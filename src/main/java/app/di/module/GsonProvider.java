/*
 * Supplies a Gson with default settings, building a new one from a fresh GsonBuilder on each get()
 * call.
 */
package app.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class GsonProvider implements Provider {
    public final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // GsonBuilder().create()
        Gson gson = new GsonBuilder().create();
        return gson;
    }
}
