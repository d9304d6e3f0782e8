/*
 * Abstract Room database that exposes a BraveLioDao, with a shared volatile INSTANCE field and an
 * empty Companion alongside it.
 */
package com.cylanix.b2c.android.database;

import androidx.room.RoomDatabase;

import app.bravelio.dao.BraveLioDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDatabase extends RoomDatabase {

  public abstract BraveLioDao braveLioDao();

  public static volatile AppDatabase INSTANCE;

  public static final Companion Companion = new Companion(null);

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

  }
}
