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

    Maybe<BraveLio> getItemById(String id);

    /**
     * The favourite rows; an empty list when there are none.
     */
    Maybe<List<BraveLio>> getList();

    /**
     * The favourite rows of one content type.
     */
    Maybe<List<BraveLio>> getList(String type);

    Completable delete(String newsId, String contentType);

    Completable deleteNotFavorites();

    Completable deleteAll();

}
