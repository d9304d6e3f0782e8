/*
 * Implements the braveLio data access with Room and RxJava 3. Each write becomes a Completable
 * that opens a transaction, runs its statement and commits. The one-shot reads become Maybes that
 * turn cursor rows into BraveLio objects, and getFavorites becomes a Flowable that queries again
 * whenever Room reports the table changed. The constructor sets up the insert and update adapters
 * and three reusable delete statements once, and later calls borrow them through acquire and
 * release. Read queries are bound when the method is called, not when it is subscribed, and each
 * is handed back to Room's pool only in its callable's finalize.
 */
package app.bravelio.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Room-backed DAO over the braveLio table. No method runs a query before its source is
 * subscribed, and each subscription repeats the work.
 */
public final class BraveLioDaoImpl implements BraveLioDao {
  /**
   * Every adapter, shared statement and query runs against this database. Writes use its
   * transaction calls, and reads go through DBUtil.query on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes one row with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
   * instead of the insert failing.
   */
  public final EntityInsertionAdapter<BraveLio> __insertionAdapterOfBraveLio;

  /**
   * Rewrites all four columns of the row whose id equals the entity's id. The entity's id is bound
   * twice: once as the new value and once in the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<BraveLio> __updateAdapterOfBraveLio;

  /**
   * A reusable statement. A caller must acquire it before binding and running it, and release it
   * afterwards; each delete method releases it in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteNotFavorites;

  /**
   * Takes id, then type, and both must match for a row to be removed. The values are bound anew
   * after each acquire.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Has no arguments and removes every row, whatever its favorite value.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statement holders; no SQL runs here.
   */
  public BraveLioDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBraveLio = new EntityInsertionAdapter<BraveLio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `braveLio` (`id`,`favorite`,`type`,`json`) VALUES (?,?,?,?)";
      }

      // Binds the four columns in the order of the column list. favorite is stored as 1 for true
      // and 0 for false, and a null string field is bound as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement __stmt, final BraveLio value) {
        if (value.id == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.id);
        }
        __stmt.bindLong(2, value.favorite ? 1L : 0L);
        if (value.type == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, value.type);
        }
        if (value.json == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.json);
        }
      }
    };
    this.__updateAdapterOfBraveLio = new EntityDeletionOrUpdateAdapter<BraveLio>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `braveLio` SET `id` = ?,`favorite` = ?,`type` = ?,`json` = ? WHERE `id` = ?";
      }

      // Parameter 5 is the WHERE id and takes the same value as parameter 1. So an object whose id
      // was changed after loading updates the row that holds the new id, or no row at all.
      @Override
      public void bind(final SupportSQLiteStatement __stmt, final BraveLio value) {
        if (value.id == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindString(1, value.id);
        }
        __stmt.bindLong(2, value.favorite ? 1L : 0L);
        if (value.type == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindString(3, value.type);
        }
        if (value.json == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindString(4, value.json);
        }
        if (value.id == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.id);
        }
      }
    };
    // Removes only rows whose favorite column is 0, which is what bind stores for false.
    this.__preparedStmtOfDeleteNotFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM braveLio WHERE favorite = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM braveLio WHERE id = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM braveLio";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final BraveLio braveLio) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Room checks that this blocking call is not made inside a suspending transaction. It runs
        // before beginTransaction, so misuse fails before any write.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful() runs only after the write returns without throwing;
        // endTransaction() in finally runs on every path, so a throw skips the first and still
        // reaches the second.
        try {
          __insertionAdapterOfBraveLio.insert(braveLio);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final BraveLio braveLio) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Binds and executes the update, handing the shared statement back afterwards.
          __updateAdapterOfBraveLio.handle(braveLio);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<BraveLio>> getFavorites() {
    // The SQL is the same as getList(), but here it is run again on every invalidation rather than
    // once.
    final String _sql = "SELECT * FROM braveLio WHERE favorite = 1";
    // Acquired once per getFavorites call, with no arguments. Every query the returned Flowable
    // runs reuses it, and it goes back to the pool only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final RoomDatabase database = __db;
    // An invalidation of these tables makes the Flowable query again.
    final String[] tableNames = new String[]{"braveLio"};
    final Callable<List<BraveLio>> callable = new Callable<List<BraveLio>>() {
      @Override
      public List<BraveLio> call() throws Exception {
        // false means the cursor is not first copied into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          // getCount() sizes the list in advance. With no favourite rows, the Flowable emits an
          // empty list rather than skipping the emission.
          final List<BraveLio> _result = new ArrayList<BraveLio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BraveLio _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero integer reads as true, for example 1 or 2; only 0 reads as false.
            _tmpFavorite = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _item = new BraveLio(_tmpId,_tmpFavorite,_tmpType,_tmpJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to Room's pool only when the callable is garbage-collected, because
        // every re-run reuses the same query.
        _statement.release();
      }
    };
    // Re-run the query on the database's query executor whenever the table is invalidated.
    final Object nothing = RxRoom.NOTHING;
    // Room's query executor runs the subscription, the cancellation and each re-run of the query.
    final Executor executor = database.getQueryExecutor();
    // Wraps the executor as a Scheduler whose workers are neither interruptible nor fair.
    final ExecutorScheduler scheduler = new ExecutorScheduler(executor, false, false);
    // Runs the list query once per invalidation signal; each signal subscribes to this same Maybe
    // again.
    final MaybeFromCallable<List<BraveLio>> maybe = new MaybeFromCallable<>(callable);
    // Emits a first signal on subscription and another each time Room's invalidation tracker
    // reports that braveLio changed.
    final RxRoom.InvalidationSource onSubscribe = new RxRoom.InvalidationSource(tableNames, database);
    // LATEST keeps only the newest undelivered signal. For example, five writes made while a query
    // runs lead to one more query, not five.
    final BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    final int bufferSize = Flowable.bufferSize();
    Objects.requireNonNull(strategy, "mode is null");
    final FlowableCreate create = new FlowableCreate<>(onSubscribe, strategy);
    // Subscribing, cancelling and observing all run on the same scheduler, so neither registering
    // with the tracker nor the query runs on the subscriber's thread.
    final FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(create, scheduler, false);
    final FlowableUnsubscribeOn unsubscribeOn = new FlowableUnsubscribeOn<>(subscribeOn, scheduler);
    final int observeBufferSize = Flowable.bufferSize();
    ObjectHelper.verifyPositive(observeBufferSize, "bufferSize");
    final FlowableObserveOn observeOn = new FlowableObserveOn<>(unsubscribeOn, scheduler, false, observeBufferSize);
    final RxRoom.QueryOnSignal<List<BraveLio>> mapper = new RxRoom.QueryOnSignal<>(maybe);
    ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
    // With delayErrors false, any query error ends the Flowable. The callable either returns a
    // list or throws, so each successful signal emits exactly one list.
    return new FlowableFlatMapMaybe<>(observeOn, mapper, false, Integer.MAX_VALUE);
  }

  @Override
  public Maybe<BraveLio> getItemById(final String id) {
    final String _sql = "SELECT * FROM braveLio WHERE id = ?";
    // The id is bound when getItemById is called, not on subscription. A null id binds NULL, and
    // because id = NULL is never true in SQL, the Maybe then completes empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new MaybeFromCallable<>(new Callable<BraveLio>() {
      @Override
      public BraveLio call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final BraveLio _result;
          // Only the first row is read. With no row, the callable returns null, and
          // MaybeFromCallable turns that into an empty completion rather than an error.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            _result = new BraveLio(_tmpId,_tmpFavorite,_tmpType,_tmpJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released together with the callable, so each new subscription to the same Maybe reuses
        // the id bound at call time.
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteNotFavorites() {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the write and handed back in finally after endTransaction(), on success
        // and failure alike.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotFavorites.acquire();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Favourites survive. For example, three rows with favorite 1, 0 and 0 leave one row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNotFavorites.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<List<BraveLio>> getList() {
    // The SQL matches getFavorites, but it is read once per subscription and is not tracked for
    // invalidation.
    final String _sql = "SELECT * FROM braveLio WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __listOf(_statement);
  }

  @Override
  public Maybe<List<BraveLio>> getList(final String type) {
    final String _sql = "SELECT * FROM braveLio WHERE favorite = 1 AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL, which type = NULL never matches, so the result is an empty list and
    // not all favourites.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return __listOf(_statement);
  }

  @Override
  public Completable delete(final String newsId, final String contentType) {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The arguments are bound after acquire and before the transaction, so the shared
        // statement carries this call's values only while it is held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (newsId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, newsId);
        }
        if (contentType == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, contentType);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          // Both columns must match. For example, a row with id "a" and type "x" stays in place
          // after delete("a", "y").
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return new CompletableFromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Unlike deleteNotFavorites, this removes favourites as well.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs the query on each subscription and emits every row it finds, as a list (an empty list
   * when none match).
   */
  private Maybe<List<BraveLio>> __listOf(final RoomSQLiteQuery _statement) {
    return new MaybeFromCallable<>(new Callable<List<BraveLio>>() {
      @Override
      public List<BraveLio> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final List<BraveLio> _result = new ArrayList<BraveLio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Values are read straight from the cursor with no isNull check, unlike getFavorites
            // and getItemById. As elsewhere, any non-zero favorite reads as true.
            _result.add(new BraveLio(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfFavorite) != 0,
                    _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfJson)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is finalized, so every subscription reuses the query
        // built and bound in getList or getList(type).
        _statement.release();
      }
    });
  }
}
