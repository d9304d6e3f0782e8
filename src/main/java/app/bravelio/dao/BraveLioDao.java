package app.bravelio.dao;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * Storage for offline news rows; writes return Completable, reads Flowable or Maybe.
 */
public interface BraveLioDao {

    Completable insert(BraveLio braveLio);

    Completable update(BraveLio braveLio);

    Flowable<List<BraveLio>> getFavorites();

    Maybe<BraveLio> findById(String id);

    Completable deleteNotFavorites();

}
