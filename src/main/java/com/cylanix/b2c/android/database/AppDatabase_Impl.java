/*
 * Concrete Room database that builds the SQLite open helper, clears data and hands out the DAO.
 * createOpenHelper wraps a delegate that creates, drops and validates the braveLio table and
 * records an identity hash. Room calls that delegate while it opens or migrates the file. onOpen
 * stores the database and starts invalidation tracking before any user callbacks run.
 * clearAllTables deletes every row inside a transaction, then checkpoints and vacuums the file.
 * braveLioDao builds one shared BraveLioDaoImpl on first use.
 */
package com.cylanix.b2c.android.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bravelio.dao.BraveLioDao;
import app.bravelio.dao.BraveLioDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room database with one table, braveLio, at schema version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in braveLioDao sees a fully built instance published by another
   * thread.
   */
  public volatile BraveLioDao _braveLioDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL and id is the primary key. This DDL must match the TableInfo
        // built in onValidateSchema, or opening an existing file reports a schema mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `braveLio` (`id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `type` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, and the hash stored here is
        // the same string as the first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef42259d052cf6df77fab4550d48d86a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `braveLio`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker initialised before user onOpen
        // callbacks run, so those callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before migrating so that migration steps can change tables
        // freely.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBraveLio = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, notNull, primary-key position, default value and origin.
        // Only id has position 1, which matches PRIMARY KEY(`id`).
        _columnsBraveLio.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBraveLio.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsBraveLio.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBraveLio.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBraveLio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBraveLio = new HashSet<TableInfo.Index>(0);
        final TableInfo _expectedBraveLio = new TableInfo("braveLio", _columnsBraveLio, _foreignKeysBraveLio, _indicesBraveLio);
        final TableInfo _existingBraveLio = TableInfo.read(db, "braveLio");
        // The expected and found descriptions are put in the failure message so that a mismatch
        // shows exactly which column or constraint differs.
        if (! _expectedBraveLio.equals(_existingBraveLio)) {
          return new RoomOpenHelper.ValidationResult(false, "braveLio(com.cylanix.b2c.android.database.offlineNews.BraveLio).\n"
                  + " Expected:\n" + _expectedBraveLio + "\n"
                  + " Found:\n" + _existingBraveLio);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ef42259d052cf6df77fab4550d48d86a", "87a72267fc13492129efec30e70dd175");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context is rejected, while a null name is passed through unchanged to the helper
    // configuration.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room reports an error if this runs on the main thread, because the work below blocks on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction so it either removes all rows or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `braveLio`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in the finally block, so the checkpoint and vacuum run even when the
      // DELETE throws.
      super.endTransaction();
      // The FULL checkpoint writes the WAL back into the main file, and its cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while a transaction is open, because SQLite does not allow VACUUM inside
      // a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(BraveLioDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only braveLio is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "braveLio");
  }

  @Override
  public BraveLioDao braveLioDao() {
    // The fast path reads without locking. The second check inside synchronized ensures that only
    // one BraveLioDaoImpl is created when threads race.
    if (_braveLioDao != null) {
      return _braveLioDao;
    } else {
      synchronized(this) {
        if(_braveLioDao == null) {
          _braveLioDao = new BraveLioDaoImpl(this);
        }
        return _braveLioDao;
      }
    }
  }
}
