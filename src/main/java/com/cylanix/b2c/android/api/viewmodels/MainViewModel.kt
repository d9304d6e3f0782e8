/*
 * Serves news, collections, tags, suggestions, related items and favourites from the API to
 * callers as JSONObject callbacks, and keeps a local copy of items through the DAO. Each network
 * method builds an RxJava Single from NewsRepository and hands three things to
 * retryWithTokenRefresh: that Single, the refresh request from refreshToken, and a factory that
 * builds the request again. The result then goes to a small function class that turns it into JSON
 * with toJsonResponse or errorToJson before calling the listener. Offline methods run DAO calls on
 * the io scheduler and deliver on the main thread. Every subscription is added to the shared
 * disposables, which onCleared disposes.
 */
package com.cylanix.b2c.android.api.viewmodels

import android.util.Log
import app.viewmodel.BaseViewModel
import app.net.billing.NewsRepository
import app.api.service.ApiService
import app.bravelio.dao.BraveLio
import app.bravelio.dao.BraveLioDao
import prefs.PrefUtils
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.Hit
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * apiService is only handed to NewsRepository, and later code reaches it again through
 * repository.apiService rather than keeping its own reference.
 */
class MainViewModel(
    apiService: ApiService,
    val offlineDao: BraveLioDao
) : BaseViewModel() {
    val repository = NewsRepository(apiService)
    var newsLiveData: MutableLiveData<String> = MutableLiveData("news")
    /**
     * Disposing the shared container cancels the subscriptions that every method below adds, so no
     * listener is called after the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Both arguments default to null. The same pair is captured in the retry lambda, so a retried
     * request asks for the same cursor and start date as the first one.
     */
    fun getNews(
        cursor: String? = null,
        startDate: String? = null,
        listener: (response: JSONObject) -> Unit
    ) {
        val disposable = retryWithTokenRefresh(
                repository.getNews(cursor, startDate),
                refreshToken(),
                { repository.getNews(cursor, startDate) }
            )
            .subscribeBy(
                onSuccess = NewsSuccess(listener),
                onError = NewsError(listener),
            )
        // Registering the subscription is what lets onCleared cancel it; each network and DAO
        // method below ends the same way.
        disposables.add(disposable)
    }

    fun getSelvaRiaCollection(
        params: Map<String, String>,
        listener: (response: JSONObject) -> Unit
    ) {
        // This Single serves only the first attempt; the lambda builds a new request from the same
        // params if a retry is needed.
        val single: Single<Response<ResponseBody>> = repository.fetchWithParams(params)
        val disposable = retryWithTokenRefresh(
                single,
                refreshToken(),
                { repository.fetchWithParams(params) }
            )
            .subscribeBy(
                onSuccess = SelvaRiaCollectionSuccess(listener),
                onError = SelvaRiaCollectionError(listener),
            )
        disposables.add(disposable)
    }

    /**
     * Requests two collections and delivers them together as one JSON object, with the first under
     * "sur" and the second under "agi" (see CollectionSuccess).
     */
    fun getSelvaRiaCollections(
        surParams: Map<String, String>,
        agiParams: Map<String, String>,
        listener: (response: JSONObject) -> Unit
    ) {
        // These two Singles are used only for the first attempt.
        val surCall = repository.fetchWithParams(surParams)
        val agiCall = repository.fetchWithParams(agiParams)
        // Both requests must succeed. zip fails as soon as either fails, and that error goes to
        // CollectionError. The retry builds both requests again, so they carry the new token.
        val disposable = retryWithTokenRefresh(
                CollectionZip(surCall, agiCall)(),
                refreshToken(),
                { CollectionZip(repository.fetchWithParams(surParams), repository.fetchWithParams(agiParams))() }
            )
            .subscribeBy(
                onSuccess = CollectionSuccess(listener),
                onError = CollectionError(listener),
            )
        disposables.add(disposable)
    }

    fun getNewsDetail(
        newsId: String,
        listener: (response: JSONObject) -> Unit
    ) {
        // The path is the R.string.show text followed directly by newsId, with no separator added,
        // so any separator must already be part of the resource.
        val disposable = retryWithTokenRefresh(
                repository.fetchPathDefault(getStringResource(R.string.show)+newsId),
                refreshToken(),
                { repository.fetchPathDefault(getStringResource(R.string.show)+newsId) }
            )
            .subscribeBy(
                onSuccess = NewsDetailSuccess(listener),
                onError = NewsDetailError(listener),
            )
        disposables.add(disposable)
    }

    /**
     * Builds the PUT request that each network method passes to retryWithTokenRefresh as its
     * refresh step. The JSON body holds one key, refreshToken. The second argument is the
     * R.string.refresh_token text.
     */
    fun refreshToken() : Single<Response<ResponseBody>> {
        val jsonObject = JSONObject()
        // getString returns null when nothing is stored under this key.
        val refreshToken = PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null)
        // A missing token is sent as the empty string rather than null, so the body is then
        // {"refreshToken":""}.
        jsonObject.put(
            "refreshToken",
            refreshToken?:""
        )
        val body = getStringResource(R.string.refresh_token)
        // The Bearer header is read from repository.getAccessToken() when this method runs, not
        // when the request is later subscribed.
        return repository.apiService.putEndpointWithAuth(
            "Bearer ${repository.getAccessToken()}",
            body,
            toRequestBody(jsonObject.toString())
        )
    }

    /**
     * collection may be null and is passed to fetchTopTags as it is; getNewsAndTopTags passes null
     * explicitly.
     */
    fun getTopTags(
        collection: String?,
        listener: (response: JSONObject) -> Unit
    ) {
        val disposable = retryWithTokenRefresh(
                repository.fetchTopTags(collection),
                refreshToken(),
                { repository.fetchTopTags(collection) }
            )
            .subscribeBy(
                onSuccess = TopTagsSuccess(listener),
                onError = TopTagsError(listener),
            )
        disposables.add(disposable)
    }

    // Updates the stored item when it already exists, otherwise inserts it.
    fun insertOrUpdateOffline(hit: Hit, json:String){
        // hit.id must not be null, or the !! throws before any DAO call. The lookup ends in
        // onSuccess when a row with this id exists, which leads to update, and in onComplete when
        // none exists, which leads to insert. The write is a second subscription, also added to
        // disposables, so it starts only after the lookup has answered.
        val disposable = offlineDao.getItemById(hit.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    disposables.add(scheduleCompletable(offlineDao.update(hit.toOfflineItem(json))).subscribeBy(
                        onComplete = {Log.d(tag, "updateOffline Complete: ")},
                        onError = {Log.e(tag, "updateOffline Error: ",it)})
                    )
                },
                onComplete = {
                    disposables.add( scheduleCompletable(offlineDao.insert(hit.toOfflineItem(json))).subscribeBy(
                        onComplete = {Log.d(tag, "insertOffline Complete: ")},
                        onError = {Log.e(tag, "insertOffline Error: ",it)}))
                },
                onError = {
                    Log.e(tag, "insertOrUpdateOffline Error: ",it)
                }
            )
        disposables.add(disposable)
    }

    /**
     * Maps a Hit to a stored row. The type checks run in order, so a hit flagged both as video and
     * as podcast is stored as "video", and a hit with none of the three flags falls through to
     * "agi:sur". deleteOffline repeats this mapping, so keep the two identical.
     */
    fun Hit.toOfflineItem(json: String): BraveLio = BraveLio(
        id = this.id!!,
        favorite = this.isFavorite,
        type = this.let {
            when {
                it.isVideo -> "video"
                it.isPodcast -> "podcast"
                it.isBravoVo -> "agi:agiselection"
                else -> "agi:sur"
            }
        },
        json = json
    )

    /**
     * Looks up one stored item. A found row goes to onSuccess. Both an empty result and a DAO
     * error go to onFailed, and only the error is also logged.
     */
    fun getOfflineItem(
        newsId: String,
        onSuccess: (BraveLio) -> Unit,
        onFailed: () -> Unit
    ) {
        val disposable = offlineDao.getItemById(newsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = OfflineItemSuccess(onSuccess),
                onComplete = OfflineItemComplete(onFailed),
                onError = OfflineItemError(onFailed),
            )
        disposables.add(disposable)
    }

    /**
     * A null or empty param selects the unfiltered getList(); anything else goes to
     * getList(param).
     */
    fun getOfflineList(
        param: String? = null,
        listener: (response: MutableList<BraveLio>) -> Unit
    ) {
        val disposable = (if(param.isNullOrEmpty()) offlineDao.getList() else offlineDao.getList(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // On success or on an empty result the listener always gets a list, and in the empty case
        // that list is a new ArrayList. On error the listener is not called at all; the error is
        // only logged.
        disposables.add(disposable.subscribeBy(
            onSuccess = OfflineListSuccess(listener),
            onComplete = OfflineListComplete(listener),
            onError = OfflineListError(),
        ))
    }

    /**
     * Deletes by id together with the same type string that toOfflineItem writes. onSuccess runs
     * only on completion, and errors are only logged.
     */
    fun deleteOffline(
        item: Hit,
        onSuccess: () -> Unit
    ) {
        val disposable = offlineDao.delete(
            item.id,
            item.let {
                // The order of these checks must match toOfflineItem, so that a hit with several
                // flags maps to the same type in both places.
                when {
                    it.isVideo -> "video"
                    it.isPodcast -> "podcast"
                    it.isBravoVo -> "agi:agiselection"
                    else -> "agi:sur"
                }
            }
        )
        disposables.add(scheduleCompletable(disposable).subscribeBy(
            onComplete = DeleteOfflineComplete(onSuccess),
            onError = DeleteOfflineError(),
        ))
    }

    /**
     * Asks for the default news page (no cursor, no start date) and the tags for no collection,
     * and delivers both as one JSON object. Because zip fails as soon as either request fails, the
     * caller then gets a single error.
     */
    fun getNewsAndTopTags(
        listener: (response: JSONObject) -> Unit
    ) {
        val disposable = retryWithTokenRefresh(
                Single.zip(
                    repository.getNews(),
                    repository.fetchTopTags(null),
                    { news, tags -> CollectionResponse(news, tags) }
                ),
                refreshToken(),
                {
                    // This builds the same zip as above from new repository calls, for use on the
                    // retry path.
                    Single.zip(
                        repository.getNews(),
                        repository.fetchTopTags(null),
                        { news, tags -> CollectionResponse(news, tags) }
                    )
                }
            )
            .subscribeBy(
                onSuccess = NewsAndTopTagsSuccess(listener),
                onError = NewsAndTopTagsError(listener),
            )
        disposables.add(disposable)
    }

    fun getNewsBundle(
        newsId: String,
        listener: (response: JSONObject) -> Unit
    ) {
        // NewsBundleCall is itself a () -> Single. One instance is invoked for the first request
        // and a second is passed unchanged as the factory for the retry.
        val disposable = retryWithTokenRefresh(
                NewsBundleCall(newsId)(),
                refreshToken(),
                NewsBundleCall(newsId)
            )
            .subscribeBy(
                onSuccess = NewsBundleSuccess(listener),
                onError = NewsBundleError(listener),
            )
        disposables.add(disposable)
    }

    fun getSuggestions(
        input: String,
        listener: (response: JSONObject) -> Unit
    ) {
        // The same pattern as getNewsBundle, with SuggestionsCall building each request.
        val disposable = retryWithTokenRefresh(
                SuggestionsCall(input)(),
                refreshToken(),
                SuggestionsCall(input)
            )
            .subscribeBy(
                onSuccess = SuggestionsSuccess(listener),
                onError = SuggestionsError(listener),
            )
        disposables.add(disposable)
    }

    fun getRelatedJson(
        newsId: String,
        type: String,
        listener: (response: JSONObject) -> Unit
    ) {
        // The same pattern as getNewsBundle: one RelatedJsonCall instance gives the first request
        // and a second serves as the retry factory.
        val disposable = retryWithTokenRefresh(
                RelatedJsonCall(newsId, type)(),
                refreshToken(),
                RelatedJsonCall(newsId, type)
            )
            .subscribeBy(
                onSuccess = RelatedJsonSuccess(listener),
                onError = RelatedJsonError(listener),
            )
        disposables.add(disposable)
    }

    fun addFavouriteOrRemove(
        hit: Hit,
        json: String,
        listener: (response: JSONObject) -> Unit
    ) {
        // Sends an add or a remove request, chosen by hit.isFavorite inside AddFavouriteCall. On
        // an accepted response, AddFavouriteSuccess also stores hit and json offline.
        val disposable = retryWithTokenRefresh(
                AddFavouriteCall(hit)(),
                refreshToken(),
                AddFavouriteCall(hit)
            )
            .subscribeBy(
                onSuccess = AddFavouriteSuccess(
                    hit,
                    json,
                    listener
                ),
                onError = AddFavouriteError(listener),
            )
        disposables.add(disposable)
    }

    /**
     * Each Error class here passes the throwable through errorToJson to the same listener the
     * success path uses, so callers tell the two outcomes apart from the JSON alone.
     */
    private inner class SelvaRiaCollectionError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    /**
     * Each Success class gives toJsonResponse its own label, here "getSelvaRiaCollection", along
     * with the raw response.
     */
    private inner class SelvaRiaCollectionSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getSelvaRiaCollection")
            )
        }

    }

    private inner class NewsError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }
    }

    private inner class NewsSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getNews")
            )
        }
    }

    private inner class NewsDetailError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    private inner class NewsDetailSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getNewsDetail")
            )
        }

    }

    private inner class NewsAndTopTagsError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    private inner class NewsAndTopTagsSuccess(val listener: (response: JSONObject) -> Unit) :
        (CollectionResponse) -> Unit {
        /**
         * The zip has already succeeded when this runs, yet each half is converted separately by
         * toJsonResponse, so the HTTP status of one half does not decide the other.
         */
        override fun invoke(p1: CollectionResponse) {
            listener(
                JSONObject().apply {
                    put(
                        "news",
                        toJsonResponse(p1.first, "getNews")
                    )
                    put(
                        "tags",
                        toJsonResponse(p1.second, "getTopTags")
                    )
                }
            )
        }

    }

    private inner class TopTagsError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    private inner class TopTagsSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getTopTags")
            )
        }

    }

    private inner class OfflineListSuccess(val listener: (response: MutableList<BraveLio>) -> Unit) :
        (MutableList<BraveLio>) -> Unit {
        override fun invoke(p1: MutableList<BraveLio>) {
            listener(p1)
        }

    }

    /**
     * An empty lookup means there are no rows, so the listener gets a new empty list rather than
     * no call at all.
     */
    private inner class OfflineListComplete(val listener: (response: MutableList<BraveLio>) -> Unit) :
        () -> Unit {
        override fun invoke() {
            listener(ArrayList())
        }

    }

    /**
     * Unlike the other list callbacks, this one only logs and never calls the caller's listener.
     */
    private inner class OfflineListError() :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e(tag, "getOfflineList Error: ",p1)
        }

    }

    private inner class OfflineItemSuccess(val onSuccess: (BraveLio) -> Unit) : (BraveLio) -> Unit {
        override fun invoke(p1: BraveLio) {
            onSuccess(p1)
        }

    }

    /**
     * Reached when the lookup finds no row; to the caller this looks the same as a failure.
     */
    private inner class OfflineItemComplete(val onFailed: () -> Unit) : () -> Unit {
        override fun invoke() {
            onFailed()
        }

    }

    /**
     * Logs the throwable, then reports failure through the same onFailed that a missing item uses.
     */
    private inner class OfflineItemError(val onFailed: () -> Unit) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e(tag, "insertOrUpdateOffline Error: ",p1)
            onFailed()
        }
    }

    /**
     * Logs first, then runs the caller's onSuccess once the delete Completable has finished.
     */
    inner class DeleteOfflineComplete(val onSuccess: () -> Unit) : () -> Unit {
        override fun invoke() {
            Log.d(tag, "deleteOffline Complete: ")
            onSuccess()
        }

    }

    inner class DeleteOfflineError() : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Log.e(tag, "deleteOffline Error: ",p1)
        }

    }

    /**
     * The order matters: first goes under "sur" and second under "agi", matching the order in
     * which CollectionZip places the two calls.
     */
    private inner class CollectionSuccess(val listener: (response: JSONObject) -> Unit) :
        (CollectionResponse) -> Unit {
        override fun invoke(p1: CollectionResponse) {
            listener(
                JSONObject().apply {
                    put("sur", toJsonResponse(p1.first, "SurAgiCollection"))
                    put("agi", toJsonResponse(p1.second, "AgiSelectionCollection"))
                }
            )
        }

    }

    private inner class CollectionError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    /**
     * Zips the two Singles it was built with each time it is invoked. Because it reuses those
     * Singles, the retry factory must construct a new instance from new requests rather than
     * invoke an old one again.
     */
    private inner class CollectionZip(
        private val surCall: Single<Response<ResponseBody>>,
        private val agiCall: Single<Response<ResponseBody>>
    ) : () -> Single<CollectionResponse> {
        override fun invoke(): Single<CollectionResponse> = Single
            .zip(
                surCall,
                agiCall,
                { sur, agi -> CollectionResponse(sur, agi) }
            )
    }

    /**
     * Builds a new request on each invoke, reading the R.string.bundle text at that moment and
     * appending newsId.
     */
    private inner class NewsBundleCall(private val newsId: String) :
        () -> Single<Response<ResponseBody>> {
        override fun invoke(): Single<Response<ResponseBody>> {
            return repository.fetchPath(
                getStringResource(R.string.bundle)+newsId
            )
        }
    }

    /**
     * item.isFavorite is passed to postOrDelete together with the path, and item.id must not be
     * null or invoke throws.
     */
    private inner class AddFavouriteCall(private val item: Hit) :
        () -> Single<Response<ResponseBody>> {
        override fun invoke(): Single<Response<ResponseBody>> {
            return repository.postOrDelete(
                getStringResource(R.string.favorite)+item.id!!,
                item.isFavorite
            )
        }
    }


    private inner class NewsBundleSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getNewsBundle")
            )
        }

    }

    private inner class NewsBundleError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }


    private inner class SuggestionsError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    private inner class SuggestionsSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getSuggestions")
            )
        }

    }

    /**
     * Calls apiService directly rather than a repository helper. The Bearer header is built from
     * getAccessToken() on each invoke, and input is sent as the query parameter q.
     */
    private inner class SuggestionsCall(private val input: String) :
        () -> Single<Response<ResponseBody>> {
        override fun invoke(): Single<Response<ResponseBody>> {
            return repository.apiService.getEndpointWithQuery(
                "Bearer ${repository.getAccessToken()}",
                getStringResource(R.string.suggestions),
                mutableMapOf("q" to input)
            )
        }

    }

    /**
     * Builds the path from R.string.related followed by newsId, and hands type to fetchContentType
     * on each invoke.
     */
    private inner class RelatedJsonCall(
        private val newsId: String,
        private val type: String
    ) : () -> Single<Response<ResponseBody>> {
        override fun invoke(): Single<Response<ResponseBody>> {
            return repository.fetchContentType(
                getStringResource(R.string.related) + newsId,
                type
            )
        }

    }

    private inner class RelatedJsonError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    private inner class RelatedJsonSuccess(val listener: (response: JSONObject) -> Unit) :
        (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            listener(
                toJsonResponse(p1, "getRelatedJson")
            )
        }

    }

    private inner class AddFavouriteError(val listener: (response: JSONObject) -> Unit) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            listener(errorToJson(p1))
        }

    }

    /**
     * Holds the hit and its JSON, so that the offline copy can be written after the server accepts
     * the change.
     */
    private inner class AddFavouriteSuccess(
        private val item: Hit,
        private val json: String,
        private val listener: (response: JSONObject) -> Unit
    ) : (Response<ResponseBody>) -> Unit {
        override fun invoke(p1: Response<ResponseBody>) {
            JSONObject().apply {
                // The infix and and or have equal precedence and run left to right, so this reads
                // as (isSuccessful and code == 201) or code == 204. For example, 201 and 204 take
                // this branch, while 200 goes to toJsonResponse.
                if (p1.isSuccessful.and(p1.raw().code == 201) or (p1.raw().code == 204)) {
                    put("data", JSONObject().apply { put("response", "ok") })
                    // The offline write is started but not awaited, so the listener gets the ok
                    // JSON before the DAO call finishes.
                    insertOrUpdateOffline(item, json)
                    listener(this)
                } else listener(
                    toJsonResponse(p1, "addFavouriteOrRemove")
                )
            }
        }

    }

    /**
     * Pairs two responses from a zip, and the caller decides what each one means: the first and
     * second collections in CollectionZip, and news and tags in getNewsAndTopTags.
     */
    data class CollectionResponse(
        var first: Response<ResponseBody>,
        var second: Response<ResponseBody>
    )

}
