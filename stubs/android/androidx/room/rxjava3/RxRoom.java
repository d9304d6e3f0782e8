// Stands in for Room's RxJava 3 bridge (androidx.room:room-rxjava3), which the registry does not
// serve: the pieces a DAO puts together into a Flowable that runs its query again each time one
// of its tables changes.
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Set;

public final class RxRoom {
    /**
     * The item emitted for "query again"; it carries no data.
     */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /**
     * Emits NOTHING once on subscription and again whenever the database's invalidation tracker
     * reports a change to one of the tables. Cancelling the subscription removes the observer.
     */
    public static final class InvalidationSource implements FlowableOnSubscribe<Object> {
        private final String[] tableNames;
        private final RoomDatabase database;

        public InvalidationSource(String[] tableNames, RoomDatabase database) {
            this.tableNames = tableNames;
            this.database = database;
        }

        @Override
        public void subscribe(FlowableEmitter<Object> emitter) {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposable.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(NOTHING);
            }
        }
    }

    /**
     * Maps each NOTHING to the query, so every signal runs it once more.
     */
    public static final class QueryOnSignal<T> implements Function<Object, MaybeSource<T>> {
        private final Maybe<T> query;

        public QueryOnSignal(Maybe<T> query) {
            this.query = query;
        }

        @Override
        public MaybeSource<T> apply(Object signal) {
            return query;
        }
    }
}
