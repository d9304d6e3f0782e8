package app.di.module;

import com.google.gson.Gson;

/**
 * Each get() builds a new Gson without setting any builder options first.
 */
public final class GsonProvider implements i.a.a {
    public final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // GsonBuilder().create()
        Gson gson = new f.e.e.d_2().a();
        return gson;
    }
}
